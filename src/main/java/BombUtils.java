import javax.microedition.lcdui.Graphics;

// helpers shared by the screens and the configuration
class BombUtils
  {
	// ------------------------------------------------
	// day names
	// ------------------------------------------------

	// index 0 is Monday through 6 Sunday, as in BombConfig's alarm array
	public final static String[] weekDayNames={"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};

	// maps Calendar.DAY_OF_WEEK (SUNDAY=1 .. SATURDAY=7) to the 0..6 index
	public static int dowToIndex(int dow)
	  {
		// Sunday (1) gives (1+5)%7=6 and Monday (2) gives 0, so the week starts on Monday.
		return (dow+5)%7;
	  }

	public static String dowToDayName(int dow)
	  {
		return weekDayNames[dowToIndex(dow)];
	  }

	// ------------------------------------------------
	// formatting
	// ------------------------------------------------

	// the value padded on the left with '0' to at least digits chars
	public static String addLeadingZeros(int value,int digits)
	  {
		String str=String.valueOf(value);
		// A value already digits or more chars long comes back unpadded, as 123 for 2 digits.
		while (str.length()<digits)
			str="0"+str;
		return str;
	  }

	// ------------------------------------------------
	// big digits
	// ------------------------------------------------

	// 0..9 and the colon (10), seven rows of four cells each, top row in the highest nibble
	private final static int[] glyphs={0xF99999F,0x2622227,0xF11F88F,0xF11711F,0x999F111,0xF88F11F,0xF88F99F,0xF112444,0xF99F99F,0xF99F11F,0x0060600};

	/*
	 * draw one glyph 5 cells wide and 7 cells high at (x,y), each cell dw by dh pixels; the fifth
	 * column stays dark to keep neighbouring glyphs apart
	 */
	public static void drawDigit(Graphics g,int x,int y,int dw,int dh,int digit,int color,int backColor)
	  {
		// digit must be 0 to 10, or the array index throws.
		int bits=glyphs[digit];
		for (int row=0;row<7;row++)
			for (int col=0;col<5;col++)
			  {
				// Row 0, column 0 reads bit 27, the top nibble's highest bit; row 6, column 3
				// reads bit 0.
				boolean lit=col<4&&((bits>>((6-row)*4+3-col))&1)!=0;
				g.setColor(lit?color:backColor);
				g.fillRect(x+col*dw,y+row*dh,dw,dh);
			  }
	  }
  }
