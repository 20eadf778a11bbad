/*
 * Defusing on the alarm screen returns to the clock with a defused notice, and over six seconds
 * later the boom screen has still not appeared.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefuseTest extends Phone
  {
	@Test
	public void codeOnTheAlarmScreenDefusesAndNothingExplodes() throws Exception
	  {
		start(5);
		waitFor(AlarmScreen.class,1);
		type("007");
		assertTrue(display.getCurrent() instanceof ClockScreen);
		Thread.sleep(600);
		assertTrue(screen().text.contains("Bomb has been defused!"));
		Thread.sleep(6000);
		assertTrue(display.getCurrent() instanceof ClockScreen);
	  }
  }
