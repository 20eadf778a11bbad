/*
 * Checks that the clock's text begins with the English weekday and date and ends with the version,
 * and that its big digits read 06:00.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class StartTest extends Phone
  {
	@Test
	public void clockShowsDayDateBigTimeAndVersion() throws Exception
	  {
		start(9000);
		// the zone's local time, 06:00
		Date now=new Date();
		Screen clock=screen();
		assertTrue(clock.text,clock.text.startsWith(new SimpleDateFormat("EEEE\ndd.MM.\n",Locale.ENGLISH).format(now)));
		assertTrue(clock.text.endsWith("V1.0\n"));
		// Five-cell glyphs 0, 6, colon, 0 and 0 in colour 0xa3ffff; each glyph's fifth column
		// stays dark.
		assertEquals(
			"####.####......####.####.\n"+
			"#..#.#.........#..#.#..#.\n"+
			"#..#.#.....##..#..#.#..#.\n"+
			"#..#.####......#..#.#..#.\n"+
			"#..#.#..#..##..#..#.#..#.\n"+
			"#..#.#..#......#..#.#..#.\n"+
			"####.####......####.####.\n",clock.digits(0xa3ffff));
	  }
  }
