/*
 * Draws the idle clock screen with the day name, the date, a large digit clock, two status lines
 * and the version tag, and accepts keypad entry of the defuse code. The owner pushes the current
 * date and time through setDateTime and the status text through setDetonationString. paint reads
 * only these stored fields, so a repaint is needed afterwards for changes to show. Key presses
 * fill a three-character sliding window that reports onDefused to the callback when it matches the
 * defuse code. Unlike the alarm screen, this screen does not report a mismatch.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Implements the canvas to show the current time and enter the defuse code
class ClockScreen extends Canvas
  {
	// ------------------------------------------------
	// members
	// ------------------------------------------------
	
	// current date and time
    private int	      iHour;
    private int	      iMinute;
    private int	      iSecond;
    private int       iYear;
    private int       iMonth;
    private int       iDate;
    private int       iDow;
    
    // text lines
    private String[] detonationStrings=new String[]{"",""};
    
    private int textColor = 0xffffff;
    private int timeColor = 0xa3ffff;
    private int versionColor = 0x444444;
    private int backColor = 0x000000;
    private Image bombImage;

    private String strCode="";
    private AlarmCallBack alarmCallback=null;

    // ------------------------------------------------
	// construction
    // ------------------------------------------------
    
    public ClockScreen(AlarmCallBack alarmCallback)
	  {
		try {bombImage=Image.createImage("/LaBomba.png");} catch (Exception e) {e.printStackTrace();}
		this.alarmCallback=alarmCallback;
	  }

    // ------------------------------------------------
    // manage code editor
	// ------------------------------------------------
    
    protected void keyPressed(int keyCode)
	  {
		// Same entry rules as the alarm screen: positive key codes are appended as characters, and
		// the oldest of four characters is dropped.
		if (keyCode>0)
		  {
			strCode+=(char)keyCode;
			if (strCode.length()>BombConfig.defuseCode.length())
				strCode=strCode.substring(1,4);
			if (strCode.length()==BombConfig.defuseCode.length())
			  {
		    	if (strCode.equals(BombConfig.defuseCode))
		    	  {
					if (null!=alarmCallback)
						alarmCallback.onDefused();
		    		cleanUp();
			      }
			    else
			      {
			    	// On a full-length mismatch, a tail equal to the code's first two characters
			    	// is kept, else a tail equal to its first character, else the entry is
			    	// cleared.
			    	if (strCode.endsWith(BombConfig.defuseCode.substring(0,2)))
			    		strCode=BombConfig.defuseCode.substring(0,2);
			    	else if (strCode.endsWith(BombConfig.defuseCode.substring(0,1)))
			    		strCode=BombConfig.defuseCode.substring(0,1);
			    	else
			    		cleanUp();
			      }
			  }
		  }
	  }
	
	public void cleanUp()
	  {
		strCode="";
	  }
	
    // ------------------------------------------------
    // set values	
	// ------------------------------------------------

    public void setDateTime(int hour,int minute, int second, int year, int month, int date, int dow)
	  {
    	// The values are only stored here. paint formats them, and BombUtils.dowToDayName turns
    	// iDow into a day name.
    	this.iHour=hour;
    	this.iMinute=minute;
    	this.iSecond=second;
    	this.iYear=year;
    	this.iMonth=month;
    	this.iDate=date;
    	this.iDow=dow;
	  }
    
    public void setDetonationString(String line1,String line2)
	  {
    	this.detonationStrings[0]=line1;
    	this.detonationStrings[1]=line2;
	  }
	
    // ------------------------------------------------
    // drawing functions
	// ------------------------------------------------

	/*
	 * draw "00:00"
	 */
	public int drawTime(Graphics g,int x,int y)
	  {
    	int w=getWidth();
    	int spacing=5; // x spacing between digits
    	int digitCount=5;
    	// Five slots of digitCount*dw pixels each span at most w-2x. With x=7 on a 240-pixel
    	// screen, dw=226/25=9, so slots start 45 pixels apart and cover 225 pixels.
    	int dw=(w-2*x)/(digitCount*spacing); // width and height of digit
    	int dh=dw;
    	BombUtils.drawDigit(g,x,y,dw,dh,iHour/10,timeColor,backColor);
    	x+=dw*digitCount;
    	BombUtils.drawDigit(g,x,y,dw,dh,iHour%10,timeColor,backColor);
    	x+=dw*digitCount;
    	// The value 10 fills the middle slot, between hours and minutes.
    	BombUtils.drawDigit(g,x,y,dw,dh,10,timeColor,backColor);
    	x+=dw*digitCount;
    	BombUtils.drawDigit(g,x,y,dw,dh,iMinute/10,timeColor,backColor);
    	x+=dw*digitCount;
    	BombUtils.drawDigit(g,x,y,dw,dh,iMinute%10,timeColor,backColor);
    	// Reports seven digit heights as the block's height so paint can place the status lines
    	// beneath it.
    	return dh*7;
	  }

	// ------------------------------------------------
	// drawing
	// ------------------------------------------------

	/*
	 * custom paint routine to draw the clock screen
	 */
	public void paint(Graphics g)
	  {
		int y=20; // base y
		int w=getWidth();
		int h=getHeight();
		Font def=g.getFont();
		
    	// fill  background
    	g.setColor(backColor);
    	g.fillRect(0,0,w,h);

      	// Font.getFont(0,0,0) gives the system face, plain style and medium size, used for the
      	// status lines.
      	def=Font.getFont(0,0,0);

    	Font fontDay=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE);
    	Font fontDate=Font.getFont(0,0,Font.SIZE_LARGE);
    	Font fontVersion=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
    	Font fontTime=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE);
    	
    	// Day then month, each passed through addLeadingZeros with width 2 and followed by a dot.
    	String strDate=BombUtils.addLeadingZeros(iDate,2)+"."+BombUtils.addLeadingZeros(iMonth,2)+".";
    	String strTime=BombUtils.addLeadingZeros(iHour,2)+":"+BombUtils.addLeadingZeros(iMinute,2)+":"+BombUtils.addLeadingZeros(iSecond,2);
    	
    	// day of week
    	g.setColor(textColor);
    	g.setFont(fontDay);
    	g.drawString(BombUtils.dowToDayName(iDow),getWidth()/2,y,Graphics.HCENTER|Graphics.TOP);
    	g.setFont(fontDate);
    	g.drawString(strDate,getWidth()/2,y+fontDay.getHeight(),Graphics.HCENTER|Graphics.TOP);
    	// The clock block starts below the day and date lines plus an extra gap of one large font
    	// height.
    	int time_h=drawTime(g,7,y+fontDay.getHeight()+fontDate.getHeight()+fontTime.getHeight());
    	
    	g.setFont(def);
    	g.setColor(textColor);
    	// The first status line sits 40 pixels below the bottom of the clock block (3*y against
    	// the clock's starting y of y), and the second line sits 20 pixels below the first.
    	g.drawString(detonationStrings[0],7,time_h+3*y+fontDay.getHeight()+fontDate.getHeight()+fontTime.getHeight(),Graphics.LEFT|Graphics.TOP);
    	g.drawString(detonationStrings[1],7,time_h+4*y+fontDay.getHeight()+fontDate.getHeight()+fontTime.getHeight(),Graphics.LEFT|Graphics.TOP);

    	g.setFont(fontVersion);
    	g.setColor(versionColor);
    	// Placed 4 pixels in from the bottom-right corner.
    	g.drawString(BombConfig.laBombaVersion,getWidth()-fontVersion.stringWidth(BombConfig.laBombaVersion)-4,getHeight()-fontVersion.getHeight()-4,Graphics.LEFT|Graphics.TOP);
	  }
  }
