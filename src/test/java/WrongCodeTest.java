/*
 * A wrong code on the alarm screen must take five to six seconds off the count shown.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WrongCodeTest extends Phone
  {
	@Test
	public void wrongCodePlaysAndTakesFiveSeconds() throws Exception
	  {
		start(20);
		waitFor(AlarmScreen.class,1);
		int before=alarmSeconds();
		ByteArrayOutputStream err=new ByteArrayOutputStream();
		PrintStream stderr=System.err;
		// Standard error is captured while typing, with autoflush on, so a printed trace that
		// names onWrongCode fails the test.
		System.setErr(new PrintStream(err,true));
		type("123");
		Thread.sleep(600);
		// Standard error is restored before the assertions, so a failure's own output goes to the
		// console.
		System.setErr(stderr);
		int after=alarmSeconds();
		assertTrue(before+" then "+after,before-after>=5&&before-after<=6);
		// a failed start of the wrong-code player prints its trace
		assertFalse(err.toString(),err.toString().contains("onWrongCode"));
	  }
  }
