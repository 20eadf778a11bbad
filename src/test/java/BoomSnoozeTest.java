/*
 * Lets the alarm run out to the boom screen, then snoozes and expects the clock with a delay
 * notice and about 300 seconds left.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoomSnoozeTest extends Phone
  {
	@Test
	public void snoozeOnTheBoomScreenDelaysFiveMinutes() throws Exception
	  {
		start(2);
		waitFor(BoomScreen.class,4);
		command("Snooze");
		assertTrue(display.getCurrent() instanceof ClockScreen);
		Thread.sleep(600);
		assertTrue(screen().text.contains("Detonation delayed..."));
		assertNear(300,detonation());
	  }
  }
