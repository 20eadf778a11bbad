/*
 * Snoozing with 10 seconds left returns to the clock with a delay notice and about 310 seconds to
 * go, the remaining 10 plus five minutes.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SnoozeTest extends Phone
  {
	@Test
	public void snoozeOnTheAlarmScreenDelaysFiveMinutes() throws Exception
	  {
		start(10);
		waitFor(AlarmScreen.class,1);
		command("Snooze");
		assertTrue(display.getCurrent() instanceof ClockScreen);
		Thread.sleep(600);
		assertTrue(screen().text.contains("Detonation delayed..."));
		assertNear(310,detonation());
	  }
  }
