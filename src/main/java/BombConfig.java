import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

// stores the alarm setting of LaBomba
class BombConfig
  {
	// ------------------------------------------------
    // static (application wide) config
	// ------------------------------------------------
    
    // the alarm will be set off again after this duration when snooze is pressed (in seconds)
    public final static long snoozeDuration=1*60*5;
    // the duration of a timer tick: i.e. the amount of time for the display to update (in milliseconds)
    public final static int timerInterval=500;
    // time to countdown after alarm went off (in seconds)
    public final static int countDownTime=30;
    // time penalty in seconds if wrong code is entered
    public final static long penaltyTime=5;
    // the code required to prevent detonation
    public final static String defuseCode="007";
    // LaBomba version
    public final static String laBombaVersion="V1.0";
   
	// ------------------------------------------------
    // members
 	// ------------------------------------------------
    
    // array of alarm times for every day
    private AlarmTime[] alarmTimes;

	// ------------------------------------------------
    // construction
 	// ------------------------------------------------
    
 	  public BombConfig()
	  {
    	// Index 0 is Monday through 6 Sunday; every getter and setter checks dow against this
    	// range.
    	alarmTimes=new AlarmTime[]{new AlarmTime("Mo"),new AlarmTime("Tu"),new AlarmTime("We"),new AlarmTime("Th"),new AlarmTime("Fr"),new AlarmTime("Sa"),new AlarmTime("Su")};
	  }
    
 	  // ------------------------------------------------
     // access
 	// ------------------------------------------------
     
     /**
 	  * store config settings
 	  */
     public void saveConfig()
      {
    	 for (int i=0;i<alarmTimes.length;i++)
    	   {
    		 // Each day writes its own record store.
    		 alarmTimes[i].save();
    	   }
       }
     
     /**
   	  * load config settings
   	  */
       public void loadConfig()
        {
    	 for (int i=0;i<alarmTimes.length;i++)
      	   {
      		 alarmTimes[i].load();
      	   }
        }
      
      // get alarm time for specific day
 	public int getAlarmTimeHour(int dow)
 	  {
 	  	// Out of range days return -1 rather than throwing.
 	  	if (dow>=0&&dow<alarmTimes.length)
 			return alarmTimes[dow].hour();
 		else
 			return -1;
 	  }

 	// get alarm time for specific day
 	public int getAlarmTimeMinute(int dow)
 	  {
 	  	if (dow>=0&&dow<alarmTimes.length)
 	  		return alarmTimes[dow].minute();
 		else
 			return -1;
    	  }
 	  
 	// get alarm time for specific day
 	public AlarmTime getAlarmTime(int dow)
 	  {
 	  	if (dow>=0&&dow<alarmTimes.length)
 	  		return alarmTimes[dow];
 		else
 			return null;
    	  }

 	// set alarm time for specific day
    public boolean setAlarmTime(int dow,int hour,int minute)
 	  {
    	if (dow>=0&&dow<alarmTimes.length)
    	  {
    		alarmTimes[dow].set(hour,minute);
     		return true;
    	  }
    	else
    		return false;
     	  }

    // set alarm time for specific day
    public boolean setAlarmTime(int dow,Date time)
 	  {
    	if (dow>=0&&dow<alarmTimes.length)
    	  {
        	// Only hour and minute of the given date are kept, read in the default time zone.
        	Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        	calendar.setTime(time);
        	// Delegates so the range check and storage stay in one place.
        	return setAlarmTime(dow,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
    	  }
    	else
    		return false;
     	  }

    public boolean getAlarmEnableFlag(int dow)
 	  {
 	  	if (dow>=0&&dow<alarmTimes.length)
			return alarmTimes[dow].isEnabled();
 		else
 			return false;
     }
    
 	
    /**
     * Only changes memory; saveConfig must run to persist it.
     */
    public boolean setAlarmEnableFlag(int dow,boolean enable)
 	  {
    	if (dow>=0&&dow<alarmTimes.length)
    	  {
    		alarmTimes[dow].set(enable);
     		return true;
    	  }
    	else
    		return false;
     	  }
 	
  }
