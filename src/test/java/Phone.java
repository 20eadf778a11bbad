import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// drives LaBomba in MicroEmulator as its user does; the emulator keeps static state, so each
// test class starts one LaBomba in a JVM of its own
abstract class Phone
  {
	static LaBomba bomba;
	static DisplayAccess display;

	// starts LaBomba with its clock at today's 08:30:00, the default alarm, less the given seconds
	static void start(int secondsBeforeAlarm) throws Exception
	  {
		long day=86400000L;
		// 9000 seconds before gives 06:00, 21600000 ms.
		long wanted=(8*3600+30*60-secondsBeforeAlarm)*1000L;
		// a zone within 12 hours of GMT whose local time is the wanted one
		TimeZone.setDefault(new SimpleTimeZone((int)((wanted-System.currentTimeMillis()%day+day+day/2)%day-day/2),"test"));
		// "memory" keeps the record stores in memory, so each JVM starts with the defaults.
		Headless.main(new String[]{"--rms","memory","--appclassloader","system","LaBomba"});
		bomba=(LaBomba)MIDletBridge.getCurrentMIDlet();
		display=MIDletBridge.getMIDletAccess().getDisplayAccess();
		waitFor(ClockScreen.class,2);
	  }

	// waits at most the given seconds for a screen of that class
	static Displayable waitFor(Class screen,int seconds) throws Exception
	  {
		// Polls every 50 ms and returns the current screen even on timeout, so callers check its
		// class.
		for (int i=0;i<seconds*20&&!screen.isInstance(display.getCurrent());i++)
			Thread.sleep(50);
		return display.getCurrent();
	  }

	static void type(String keys) throws Exception
	  {
		for (int i=0;i<keys.length();i++)
			display.keyPressed(keys.charAt(i));
		// Gives the MIDlet time to handle the keys before the screen is read.
		Thread.sleep(200);
	  }

	// the select key: on the configuration list it fires Select
	static void select() throws Exception
	  {
		display.keyPressed(-5);
		Thread.sleep(200);
	  }

	// fires the current screen's command with this label
	static void command(String label) throws Exception
	  {
		Vector commands=display.getCurrentUI().getCommandsUI();
		for (int i=0;i<commands.size();i++)
		  {
			Command c=((CommandUI)commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label))
			  {
				display.commandAction(c,display.getCurrent());
				Thread.sleep(200);
				return;
			  }
		  }
		// A missing label fails the test.
		throw new AssertionError("no command "+label+" on "+display.getCurrent());
	  }

	// seconds counted down since start leave a little less than expected
	static void assertNear(int expected,int seconds)
	  {
		// Expected 9000 accepts 8991 to 9000.
		Assert.assertTrue(seconds+" for "+expected,seconds<=expected&&seconds>expected-10);
	  }

	// sets the time edit form's time as its user does
	static void setTime(Form form,int hour,int minute)
	  {
		Calendar c=Calendar.getInstance();
		// Only hour and minute change; date and seconds stay the current ones.
		c.set(Calendar.HOUR_OF_DAY,hour);
		c.set(Calendar.MINUTE,minute);
		((DateField)form.get(0)).setDate(c.getTime());
	  }

	// whether the list's row shows the checked image
	static boolean armed(List list,int row) throws Exception
	  {
		// Equal pixel arrays stand for the same image.
		return Arrays.equals(pixels(list.getImage(row)),pixels(Image.createImage("/checked.png")));
	  }

	static int[] pixels(Image image)
	  {
		int[] rgb=new int[image.getWidth()*image.getHeight()];
		image.getRGB(rgb,0,image.getWidth(),0,0,image.getWidth(),image.getHeight());
		return rgb;
	  }

	// the current screen as painted
	static Screen screen()
	  {
		Screen s=new Screen();
		Object current=display.getCurrent();
		if (current instanceof ClockScreen) ((ClockScreen)current).paint(s);
		if (current instanceof AlarmScreen) ((AlarmScreen)current).paint(s);
		return s;
	  }

	// the seconds of the clock's "Detonation in HH:MM:SS" line, or -1 without it
	static int detonation()
	  {
		String text=screen().text;
		int at=text.indexOf("Detonation in ");
		if (at<0)
			return -1;
		// at+14 skips "Detonation in "; "02:30:00" gives 9000.
		String t=text.substring(at+14,at+22);
		return Integer.parseInt(t.substring(0,2))*3600+Integer.parseInt(t.substring(3,5))*60+Integer.parseInt(t.substring(6,8));
	  }

	// the seconds that the alarm screen shows in big digits, or -1
	static int alarmSeconds()
	  {
		// Cells filled with 0xffffff count as lit.
		String shown=screen().digits(0xffffff);
		for (int n=0;n<60;n++)
		  {
			Screen s=new Screen();
			// Draws n with one-pixel cells and compares the pattern, so cell size and position
			// don't matter.
			BombUtils.drawDigit(s,0,0,1,1,n/10,1,0);
			BombUtils.drawDigit(s,5,0,1,1,n%10,1,0);
			if (s.digits(1).equals(shown))
				return n;
		  }
		return -1;
	  }

	// records what a paint draws: the strings a line each, and the filled rectangles
	static class Screen extends Graphics
	  {
		String text="";
		ArrayList<int[]> fills=new ArrayList<int[]>();
		int color;

		public void setColor(int rgb) { color=rgb; }
		public void setFont(Font font) {}
		public Font getFont() { return Font.getDefaultFont(); }
		public void drawImage(Image img,int x,int y,int anchor) {}
		public void drawString(String str,int x,int y,int anchor) { text+=str+"\n"; }
		/**
		 * Keeps x, y, width and colour; the height is dropped.
		 */
		public void fillRect(int x,int y,int w,int h) { fills.add(new int[]{x,y,w,color}); }

		// the big digits' cells, the narrowest fills: a line a row, '#' where lit
		String digits(int lit)
		  {
			int cell=9999,x0=9999,y0=9999,x1=0;
			for (int[] f:fills)
				cell=Math.min(cell,f[2]);
			for (int[] f:fills)
				if (f[2]==cell) { x0=Math.min(x0,f[0]); y0=Math.min(y0,f[1]); x1=Math.max(x1,f[0]); }
			String out="";
			for (int r=0;r<7;r++)
			  {
				// Spans leftmost to rightmost cell; columns never filled stay '\0'.
				char[] row=new char[(x1-x0)/cell+1];
				for (int[] f:fills)
					if (f[2]==cell&&(f[1]-y0)/cell==r)
						row[(f[0]-x0)/cell]=f[3]==lit?'#':'.';
				out+=new String(row)+"\n";
			  }
			return out;
		  }
	  }
  }
