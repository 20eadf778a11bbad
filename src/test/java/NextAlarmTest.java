/*
 * Once today's alarm has passed, the countdown targets tomorrow's; after every day is disarmed by
 * toggling all seven rows, the clock shows no countdown.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class NextAlarmTest extends Phone
  {
	@Test
	public void afterTodaysAlarmTheNextArmedDayCountsAndNoneShowsNothing() throws Exception
	  {
		// an hour after today's alarm: tomorrow's 08:30 is next
		start(-3600);
		// 86400-3600 leaves 82800 seconds.
		assertNear(86400-3600,detonation());
		command("Config");
		List list=(List)display.getCurrent();
		for (int i=0;i<7;i++)
		  {
			list.setSelectedIndex(i,true);
			select();
		  }
		command("Back");
		Thread.sleep(600);
		assertEquals(-1,detonation());
	  }
  }
