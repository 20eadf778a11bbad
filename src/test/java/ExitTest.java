/*
 * Firing Exit must leave MicroEmulator with a current MIDlet other than the started LaBomba.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Phone
  {
	@Test
	public void exitEndsTheMIDlet() throws Exception
	  {
		start(9000);
		command("Exit");
		assertTrue(MIDletBridge.getCurrentMIDlet()!=bomba);
	  }
  }
