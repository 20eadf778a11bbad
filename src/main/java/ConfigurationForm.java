/*
 * Shows the seven daily detonation times as an implicit list with one row per day, each with a
 * checked or unchecked icon for that day's enabled state. The constructor fills seven placeholder
 * rows. setItemText and setItemSelected then replace a row's text or icon while keeping the other
 * part, and getCurrentIndex reports the highlighted row.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

// list of the detonation times, one item per day
class ConfigurationForm extends List
  {
	// ------------------------------------------------
	// members
	// ------------------------------------------------

	private Image imgChecked;
	private Image imgUnchecked;
	
	// ------------------------------------------------
    // construction
 	// ------------------------------------------------
    
    public ConfigurationForm(String title)
	  {
    	super("Detonation time",List.IMPLICIT);
		try {imgChecked=Image.createImage("/checked.png");} catch (Exception e) {e.printStackTrace();}
		try {imgUnchecked=Image.createImage("/unchecked.png");} catch (Exception e) {e.printStackTrace();}
		// Seven placeholder rows, all unchecked until setItemSelected and setItemText change them.
		append("???",imgUnchecked);
		append("???",imgUnchecked);
		append("???",imgUnchecked);
		append("???",imgUnchecked);
		append("???",imgUnchecked);
		append("???",imgUnchecked);
		append("???",imgUnchecked);
	  }

    // ------------------------------------------------
    // access
 	// ------------------------------------------------

    // set the text of an item
    public boolean setItemText(int index,String text)
	  {
    	// An index outside the list returns false and leaves the list unchanged.
    	if (index>=0&&index<size())
    	  {
         	set(index,text,getImage(index));
    		return true;
    	  }
    	else
    		return false;
     	  }

    // set selection state of an item
    public boolean setItemSelected(int index,boolean selected)
	  {
    	if (index>=0&&index<size())
    	  {
    		// set needs text and an image together, so the current text is read back and only the
    		// icon changes.
    		if (selected)
    			set(index,getString(index),imgChecked);
    		else
                set(index,getString(index),imgUnchecked);
    		return true;
    	  }
    	else
    		return false;
     	  }

 	public int getCurrentIndex()
	  {
    	// Returns -1 when the list has no rows, as the List API defines.
    	return getSelectedIndex();
	  }
  }
