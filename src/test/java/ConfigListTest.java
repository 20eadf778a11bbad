/*
 * Opens the configuration list and checks its title and one row per weekday, Monday first, each
 * with the default 08:30 and the checked image; Back must return to the clock.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ConfigListTest extends Phone
  {
	@Test
	public void configListsSevenArmedDaysAndBackReturns() throws Exception
	  {
		start(9000);
		command("Config");
		List list=(List)display.getCurrent();
		assertEquals("Detonation time",list.getTitle());
		String[] days={"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};
		assertEquals(7,list.size());
		for (int i=0;i<7;i++)
		  {
			// Each row reads "HH:MM - Day".
			assertEquals("08:30 - "+days[i],list.getString(i));
			assertTrue(days[i],armed(list,i));
		  }
		command("Back");
		assertTrue(display.getCurrent() instanceof ClockScreen);
	  }
  }
