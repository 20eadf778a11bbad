import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Implements the canvas to show the explosion
class BoomScreen extends Canvas
  {
	// ------------------------------------------------
	// members
	// ------------------------------------------------
	
    private int textColor = 0xffffff;
    private int timeColor = 0xa3ffff;
    private int backColor = 0x7F0000;
    private Image bombImage;
    
    // ------------------------------------------------
    // construction
    // ------------------------------------------------
    
    public BoomScreen()
	  {
		// A missing image is only logged and leaves bombImage null.
		try {bombImage=Image.createImage("/boom.png");} catch (Exception e) {e.printStackTrace();}
	  }

    // ------------------------------------------------
	// drawing
	// ------------------------------------------------

	/*
	 * custom paint routine to draw the explosion screen
	 */
	public void paint(Graphics g)
	  {
		int y=20; // base y
		int w=getWidth();
		int h=getHeight();
		
    	// fill  background
    	g.setColor(backColor);
    	g.fillRect(0,0,w,h);

    // bomb
    	g.drawImage(bombImage,getWidth()/2,getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
    }
  }
