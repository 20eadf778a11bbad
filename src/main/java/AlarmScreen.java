/*
 * Draws the countdown screen shown after the alarm goes off and collects the defuse code typed on
 * the keypad. The owner feeds the remaining seconds through setRemainingTime, and paint draws them
 * as two large digits above a prompt, a bomb image and a white box showing the digits typed so
 * far. Each key press extends the entered code. A full-length match reports onDefused to the
 * callback, a mismatch reports onWrongCode, and cleanUp resets the entry.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Implements the canvas to show the alarm
class AlarmScreen extends Canvas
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
    
    // seconds until detonation
    private int										secondsUntilDetonation;
    private int textColor = 0xffffff;
    private int timeColor = 0xffffff;
    private int backColor = 0x7F0000;
    private Image bombImage;
    
    private String strCode="";
    private AlarmCallBack alarmCallback=null;

    // ------------------------------------------------
    // construction
    // ------------------------------------------------
    
    public AlarmScreen(AlarmCallBack alarmCallback)
	  {
		// A failed image load is only printed, and bombImage then stays null for paint.
		try {bombImage=Image.createImage("/LaBomba.png");} catch (Exception e) {e.printStackTrace();}
		this.alarmCallback=alarmCallback;
	  }

    // ------------------------------------------------
    // manage code editor
	// ------------------------------------------------
    
    protected void keyPressed(int keyCode)
	  {
		// Only positive key codes count. The numeric keys in MIDP use their ASCII digit values, so
		// the cast to char appends the digit that was typed.
		if (keyCode>0)
		  {
			strCode+=(char)keyCode;
			// Keeps a sliding window of the last three characters: substring(1,4) drops the oldest
			// one when a fourth arrives, which relies on the code being three characters long.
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
			    	alarmCallback.onWrongCode();
			    	// After a mismatch the entry is trimmed to any tail that could still begin the
			    	// code, so a correct code typed right after wrong digits still matches. A tail
			    	// equal to the code's first two characters keeps those two, a tail equal to
			    	// its first character keeps one, and anything else clears the entry.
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
	// drawing functions
    // ------------------------------------------------

	/*
	 * draw the remaining seconds as two digits
	 */
	public int drawRemainingTime(Graphics g,int x,int y)
	  {
		int w=getWidth();
		int spacing=2;
    	int digitCount=5;
    	// With x=45 on a 240-pixel-wide screen, dw=(240-90)/10=15, and the second digit starts 75
    	// pixels right of the first.
    	int dw=(w-2*x)/(digitCount*spacing); 
    	int dh=dw;
    	BombUtils.drawDigit(g,x,y,dw,dh,secondsUntilDetonation/10,timeColor,backColor);
    	x+=dw*digitCount;
    	BombUtils.drawDigit(g,x,y,dw,dh,secondsUntilDetonation%10,timeColor,backColor);
    	// Returned as the vertical space used, so paint can place the next line below the digits.
    	return dh*7;
	  }
	
	// ------------------------------------------------
	// set values	
    // ------------------------------------------------

    public void setRemainingTime(int seconds)
	  {
    	this.secondsUntilDetonation=seconds;	
	  }
    
    // ------------------------------------------------
	// drawing
	// ------------------------------------------------

	/*
	 * custom paint routine to draw the alarm screen
	 */
	public void paint(Graphics g)
	  {
		int y=20; // base y
		int smY=10; // small y seperation
		int w=getWidth();
		int h=getHeight();
    	int fw,fh;
    	Font font;
		
    	// fill  background
    	g.setColor(backColor);
    	g.fillRect(0,0,w,h);

    	Font fontText=Font.getFont(0,0,0);
    	font=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE);
    	// y moves past the countdown digits plus a 10-pixel gap before the prompt.
    	y+=drawRemainingTime(g,45,y)+smY;
    	g.setColor(textColor);
    	g.setFont(fontText);
    	g.drawString("Enter code to deactivate:",getWidth()/2,y,Graphics.HCENTER|Graphics.TOP);
    	y+=fontText.getHeight()+smY;

    // bomb
    	g.drawImage(bombImage,getWidth()/2,getHeight(),Graphics.HCENTER|Graphics.BOTTOM);
    	g.setColor(0xffffff);
    	int pad=5; // padding around the code box
    	// The box fits four large monospace characters plus 5 pixels of padding on each side, wide
    	// enough for the three-character entry.
    	fw=font.stringWidth("1234")+pad*2;
    	fh=font.getHeight()+pad*2;
    	g.fillRect((getWidth()-fw)/2,y,fw,fh);
    	g.setColor(0x000000);
    	g.setFont(font);
    	g.drawString(strCode,getWidth()/2,y+pad,Graphics.HCENTER|Graphics.TOP);
    	y+=fh;
	  }
  }
