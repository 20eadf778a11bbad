/*
 * Started 33 seconds early, the alarm screen must appear within five seconds, with the code prompt
 * and 28 to 30 seconds in big digits.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountdownTest extends Phone
  {
	@Test
	public void lastThirtySecondsShowTheAlarmScreen() throws Exception
	  {
		start(33);
		assertTrue(display.getCurrent() instanceof ClockScreen);
		assertTrue(waitFor(AlarmScreen.class,5) instanceof AlarmScreen);
		assertTrue(screen().text.startsWith("Enter code to deactivate:\n"));
		int shown=alarmSeconds();
		assertTrue(""+shown,shown>=28&&shown<=30);
	  }
  }
