/*
 * Started 10 seconds before the alarm, the alarm screen shows at once, and its count falls by one
 * or two over 1.5 seconds.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EarlyStartTest extends Phone
  {
	@Test
	public void startedTenSecondsBeforeTheAlarmItCountsDown() throws Exception
	  {
		start(10);
		assertTrue(waitFor(AlarmScreen.class,1) instanceof AlarmScreen);
		int first=alarmSeconds();
		Thread.sleep(1500);
		int later=alarmSeconds();
		assertTrue(first+" then "+later,first<=10&&later<first&&later>=first-2);
	  }
  }
