/*
 * Three seconds before the alarm, the alarm screen shows, and the boom screen follows within five
 * seconds.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExplosionTest extends Phone
  {
	@Test
	public void atZeroTheBoomScreenShows() throws Exception
	  {
		start(3);
		assertTrue(waitFor(AlarmScreen.class,1) instanceof AlarmScreen);
		assertTrue(waitFor(BoomScreen.class,5) instanceof BoomScreen);
	  }
  }
