/*
 * Stop on the boom screen returns to the clock without a delay notice, and the countdown moves to
 * tomorrow's alarm, about 86400 seconds away.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopTest extends Phone
  {
	@Test
	public void stopOnTheBoomScreenLeavesTheBombQuiet() throws Exception
	  {
		start(2);
		waitFor(BoomScreen.class,4);
		command("Stop");
		Thread.sleep(1500);
		assertTrue(display.getCurrent() instanceof ClockScreen);
		assertFalse(screen().text.contains("delayed"));
		// tomorrow's 08:30 is next
		assertNear(86400,detonation());
	  }
  }
