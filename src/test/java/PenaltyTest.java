/*
 * Two wrong codes with nine seconds left, each costing five seconds as WrongCodeTest shows, exceed
 * the remaining time and explode at once.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PenaltyTest extends Phone
  {
	@Test
	public void penaltiesPastTheRemainingTimeExplodeAtOnce() throws Exception
	  {
		start(9);
		waitFor(AlarmScreen.class,1);
		type("111222");
		assertTrue(waitFor(BoomScreen.class,2) instanceof BoomScreen);
	  }
  }
