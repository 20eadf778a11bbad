/*
 * Checks BombUtils' padding and weekday mapping directly, and feeds keys to a fresh AlarmScreen
 * whose callback counts wrong codes and records a defusal.
 */
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class RulesTest extends Phone
  {
	@Test
	public void paddingAndDayMapping()
	  {
		assertEquals("05",BombUtils.addLeadingZeros(5,2));
		assertEquals("00",BombUtils.addLeadingZeros(0,2));
		assertEquals("123",BombUtils.addLeadingZeros(123,2));
		assertEquals(0,BombUtils.dowToIndex(Calendar.MONDAY));
		assertEquals(5,BombUtils.dowToIndex(Calendar.SATURDAY));
		assertEquals(6,BombUtils.dowToIndex(Calendar.SUNDAY));
		assertEquals("Sunday",BombUtils.dowToDayName(Calendar.SUNDAY));
	  }

	// a wrong code keeps the tail that can still start 007
	@Test
	public void codeEntryKeepsATailThatStartsTheCode() throws Exception
	  {
		start(9000);
		assertEquals("1 wrong, defused",enter("1007"));
		// "120" counts as one wrong code, but its tail "0" can start 007, so the following "07"
		// completes the code.
		assertEquals("1 wrong, defused",enter("12007"));
		// "123" has no tail that starts 007, so it counts as one wrong code and the next three
		// keys form 007 alone.
		assertEquals("1 wrong, defused",enter("123007"));
		// "123" and "107" are two wrong codes, and no tail of "107" starts 007, so nothing is
		// defused.
		assertEquals("2 wrong, ",enter("123107"));
	  }

	static String enter(String keys)
	  {
		final String[] events={"",""};
		// Final one-element arrays let the anonymous callback change values that enter reads
		// afterwards.
		final int[] wrong={0};
		AlarmScreen screen=new AlarmScreen(new AlarmCallBack()
		  {
			public void onExplode() {}
			public void onDefused() { events[1]="defused"; }
			public void onWrongCode() { wrong[0]++; }
		  });
		for (int i=0;i<keys.length();i++)
			screen.keyPressed(keys.charAt(i));
		return wrong[0]+" wrong, "+events[1];
	  }
  }
