/*
 * Entering 007 on the clock screen, two and a half hours before the alarm, defuses it and removes
 * the countdown line.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClockDefuseTest extends Phone
  {
	@Test
	public void codeOnTheClockDefusesTodaysAlarm() throws Exception
	  {
		start(9000);
		type("007");
		Thread.sleep(600);
		assertTrue(screen().text.contains("Bomb has been defused!"));
		assertEquals(-1,detonation());
	  }
  }
