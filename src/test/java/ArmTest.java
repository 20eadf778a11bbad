/*
 * Toggles today's armed flag in the configuration list and checks that the clock's countdown moves
 * to tomorrow's alarm, then returns to today's once the day is armed again.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ArmTest extends Phone
  {
	@Test
	public void selectDisarmsAndArmsTodayAndTheClockFollows() throws Exception
	  {
		start(9000);
		assertNear(9000,detonation());
		command("Config");
		List list=(List)display.getCurrent();
		list.setSelectedIndex(today(),true);
		select();
		assertFalse(armed(list,today()));
		command("Back");
		Thread.sleep(600);
		// tomorrow's 08:30 is next
		assertNear(9000+86400,detonation());
		command("Config");
		select();
		assertTrue(armed(list,today()));
		command("Back");
		Thread.sleep(600);
		assertNear(9000,detonation());
	  }

	// the 0..6 index, Monday 0, of today in the default zone
	static int today()
	  {
		Calendar now=Calendar.getInstance();
		// This is the same mapping as BombUtils.dowToIndex: Sunday, 1, gives (1+5)%7=6, and
		// Monday, 2, gives 0.
		return (now.get(Calendar.DAY_OF_WEEK)+5)%7;
	  }
  }
