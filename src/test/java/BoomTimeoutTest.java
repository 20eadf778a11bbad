/*
 * Drives the timer by hand: 560 ticks, or 280 seconds, keep the boom screen, and 40 more, 600
 * ticks or five minutes, bring the clock back.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoomTimeoutTest extends Phone
  {
	@Test
	public void afterFiveMinutesTheClockShowsAgain() throws Exception
	  {
		start(2);
		waitFor(BoomScreen.class,4);
		// the timer ticks every 500 ms
		for (int i=0;i<560;i++)
			bomba.timerTick();
		assertTrue(display.getCurrent() instanceof BoomScreen);
		for (int i=0;i<40;i++)
			bomba.timerTick();
		assertTrue(waitFor(ClockScreen.class,1) instanceof ClockScreen);
	  }
  }
