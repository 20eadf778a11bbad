/*
 * Edits Wednesday's time through the form: OK stores 07:15 in the list row, while Abort leaves
 * both the row and the time that the form offers next unchanged.
 */
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class EditTimeTest extends Phone
  {
	@Test
	public void editShowsTheDayOkStoresAndAbortDoesNot() throws Exception
	  {
		start(9000);
		command("Config");
		List list=(List)display.getCurrent();
		list.setSelectedIndex(2,true);
		command("Edit");
		Form form=(Form)display.getCurrent();
		assertEquals("Wednesday",form.getTitle());
		assertEquals(830,time(form));
		setTime(form,7,15);
		command("OK");
		assertEquals(list,display.getCurrent());
		assertEquals("07:15 - Wednesday",list.getString(2));
		// The form is not fetched again, so the test relies on Edit showing the same Form object
		// each time.
		command("Edit");
		setTime(form,9,45);
		command("Abort");
		assertEquals("07:15 - Wednesday",list.getString(2));
		command("Edit");
		assertEquals(715,time(form));
	  }

	// the form's time as HHMM
	static int time(Form form)
	  {
		Calendar c=Calendar.getInstance();
		c.setTime(((DateField)form.get(0)).getDate());
		// For example, 07:15 gives 7*100+15=715.
		return c.get(Calendar.HOUR_OF_DAY)*100+c.get(Calendar.MINUTE);
	  }
  }
