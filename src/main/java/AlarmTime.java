/*
 * Holds one weekday's alarm hour, minute and enabled flag, and stores them as a short text record
 * in an RMS record store named after the day. The day constructor opens or creates that store,
 * then either writes the 8:30 enabled default or loads the stored record. The hour/minute
 * constructor opens no store, so load and save do nothing for it. Setters change only memory until
 * save is called.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// a single alarm time
class AlarmTime
  {
	// ------------------------------------------------
	// members
	// ------------------------------------------------
	
	// alarm time
	private int hour;
	private int minute;
	// enable?
	private boolean isEnabled;
	// name:	note, this could contain any chars!
    private String recordName;
    // record store
    private RecordStore recordStore = null; 
    
	// ------------------------------------------------
    // construction
	// ------------------------------------------------
	
    // constructor
    public AlarmTime(String strDow)
    {
    	hour=8;
    	minute=30;
    	isEnabled=true;
    	recordName="alarmTime"+strDow;
    	try
    	  {
    		recordStore=RecordStore.openRecordStore(recordName,true);
    		// An empty store gets the defaults written at once, so later loads find record 1.
    		if (recordStore.getNumRecords()<1)
    		    save();
    	      else
    	    	load();
		  }
    	catch (RecordStoreException e)
		  {
    		e.printStackTrace();
		  }
    }

    // constructor
    public AlarmTime(int hour,int minute)
	  {
    	set(hour,minute);
	  }

    public void set(int hour,int minute)
	  {
     	this.hour=hour;
     	this.minute=minute;
	  }
	
    public void set(boolean isEnabled)
	  {
     	this.isEnabled=isEnabled;
	  }
    // ------------------------------------------------
    // get
  	// ------------------------------------------------
    
  	public int hour()
  	  {
  		return hour;
  	  }
  	
  	public int minute()
  	  {
  		return minute;
  	  }

  	public boolean isEnabled()
	  {
		return isEnabled;
	  }

  	// ------------------------------------------------
     // storage
 	// ------------------------------------------------

  	public void load()
  	  {
   		try
		  {
   			if ((null!=recordStore)&&(recordStore.getNumRecords()>0))
   			  {
   				fromBytes(recordStore.getRecord(1));
			  }
		  }
   		catch (RecordStoreException e)
		  {
   			e.printStackTrace();
		  }
    	}
    
    public void save()
  	  {
   		try
		  {
   			if (null!=recordStore)
   			  {
         		byte[] bytes=getBytes();
   	    		// Only record 1 is used: the first save adds it, since RMS numbers the first
   	    		// record 1, and later saves overwrite it.
   	    		if (recordStore.getNumRecords()<1)
   	    			recordStore.addRecord(bytes, 0, bytes.length);
   	    		else
   	    			recordStore.setRecord(1,bytes,0,bytes.length);
		      }
		  }
   		catch (RecordStoreException e)
		  {
   			e.printStackTrace();
		  }
   	  }


  	public String toString()
  	  {
  		// The text is the enabled flag '1' or '0' followed by hour and minute, each passed through
  		// addLeadingZeros with width 2. fromBytes reads them back at fixed positions.
  		return isEnabled?("1"+BombUtils.addLeadingZeros(hour,2)+BombUtils.addLeadingZeros(minute,2)):("0"+BombUtils.addLeadingZeros(hour,2)+BombUtils.addLeadingZeros(minute,2));
  	  }
  	
  	public byte[] getBytes()
  	  {
  		return toString().getBytes();
  	  }
  	
	public void fromBytes(byte bytes[])
	  {
	  	String strTime=new String(bytes);

	  	String strSub;
	  	
	  	// Parses fixed positions: "10705" gives hour 7 from "07", minute 5 from "05", and enabled
	  	// from the leading '1'.
	  	strSub=strTime.substring(1,1+2);
		hour=Integer.parseInt(strSub);
	  	strSub=strTime.substring(3,3+2);
		minute=Integer.parseInt(strSub);

		if (strTime.charAt(0)=='1')
			set(true);
		else
			set(false);
	  }
  }
