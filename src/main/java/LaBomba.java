import com.nokia.mid.ui.DeviceControl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

// La Bomba is a mobile bomb-simulator...
public class LaBomba extends MIDlet implements CommandListener, AlarmCallBack, PlayerListener {
	private Display disp;

	Calendar bombCalendar = Calendar.getInstance(TimeZone.getDefault());
	private Timer timer;
	private BombTimerTask aBombTimerTask;
	private BombConfig bombConfig;
	private long snoozeTime = 0;	// in seconds
	private long penalty = 0;
	private boolean isDefused = false;
	private Player boomPlayer = null;
	private Player wrongcodePlayer = null;
	private long boomScreenDisplayedDuration = 0; // in milliseconds
	private long lastSecondsUntilDetonation = -1;
	
	// ---UI stuff-------------------------------------------------------
	private Command cmdConfig;
	private Command cmdExit;
	private Command cmdBackToClock;
	private Command cmdEditTime;
	private Command cmdConfirmTime;
	private Command cmdBackToConfig;
	private Command cmdSelect;
	private Command cmdSnooze;
	private Command cmdStop;

	private ConfigurationForm configurationForm;
	private TimeEditForm timeEditForm;
	private ClockScreen clockScreen;
	private AlarmScreen alarmScreen;
	private BoomScreen boomScreen;
	
	/**
	 * Runs only once per defusal. The flag stays set until the day's alarm time passes or no alarm
	 * is enabled today. This keeps the sound from replaying.
	 */
	public void onDefused() {
		if(false == isDefused) {
			snoozeTime = 0;
			penalty = 0;
			isDefused = true;
			
			disp.setCurrent(clockScreen);

			try {
				Player p = Manager.createPlayer(this.getClass().getResourceAsStream("/defused.mp3"), "audio/mpeg");
				p.addPlayerListener(this);
				p.start();
			} catch(Exception e) {
				try {
					Manager.playTone(70, 500, 100);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	public void onWrongCode() {
		try {
			wrongcodePlayer.start();		
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Each wrong code takes 5 seconds off the countdown. The penalty is applied in timerTick
		// and reset by defusal, Stop, timeout or a config change.
		penalty += BombConfig.penaltyTime;
	}
	
	public void onExplode() {
		// Guards against restarting the boom sound and resetting the timeout counter on every tick
		// while the remaining time stays at zero.
		if(boomScreen != disp.getCurrent()) {
			boomScreenDisplayedDuration = 0;
			disp.setCurrent(boomScreen);
			
			try {
				boomPlayer.start();
			} catch(Exception e) {
				// Media playing failed, try playing a tone instead...
				try {
					Manager.playTone(60, 500, 100);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Called every 500 ms by the timer. It refreshes the clock, works out the seconds to the next
	 * enabled alarm and drives the countdown, explosion and boom-screen timeout.
	 */
	public void timerTick() {
		// Synchronize the local clock...
		Date now = new Date();
		// The calendar reads the fields in the default time zone, so the instant is set as it is.
		bombCalendar.setTime(now);

		// Update the time value in the clockScreen
		int sec = bombCalendar.get(Calendar.SECOND);
		int min = bombCalendar.get(Calendar.MINUTE);
		int hrs = bombCalendar.get(Calendar.HOUR_OF_DAY);
		
		int wkd = bombCalendar.get(Calendar.DAY_OF_WEEK);
		int day = bombCalendar.get(Calendar.DATE);
		int mon = bombCalendar.get(Calendar.MONTH) + 1; // Month is zero based...
		int year = bombCalendar.get(Calendar.YEAR);

		clockScreen.setDateTime(hrs, min, sec, year, mon, day, wkd);

		// Keep the display backlight on
		DeviceControl.setLights(0, 100);
				
		// Retrieve current time as of midnight in seconds
		long lSecondsSinceMidnight = sec + min * 60 + hrs * 3600;
		
		// Calculate the remaining time till the alarm event (explosion...) in seconds, but first
		// go through all active alarm days starting from the current day of the week (dow)...
		// Note: The calendar day of week has to be mapped to the index used by the configuration.
		boolean alarmEnabledFlag = false;
		boolean timerSnoozedFlag = false;
		
		boolean foundAnyAlarmFlag = false;
		int alarmDay = 0;
		long lSecondsUntilAlarm = 0;
		
		if(snoozeTime > 0) {
			timerSnoozedFlag = true;
		}
		
		// Converts the calendar's day-of-week into the 0..6 index used by the configuration and
		// the loop below.
		int dow = BombUtils.dowToIndex(wkd);
			
		// Check the current day-of-week alarm
		if(true == bombConfig.getAlarmEnableFlag(dow)) {
			alarmEnabledFlag = true;
			alarmDay = dow;
			
			int hour = bombConfig.getAlarmTimeHour(alarmDay);
			int minute = bombConfig.getAlarmTimeMinute(alarmDay);

			// Calculate the total amount of seconds to catastrophic event...
			lSecondsUntilAlarm = hour * 3600 + minute * 60 - lSecondsSinceMidnight;

			// ...plus the grace period, if timer has been snoozed
			lSecondsUntilAlarm += snoozeTime;
			
			// The penalty accumulated by wrong code entries needs to be punished - but we'll do so
			// gently, not setting the remaining time to negative values
			if(lSecondsUntilAlarm >= penalty) {
				lSecondsUntilAlarm -= penalty;
			} else if(lSecondsUntilAlarm > 0) {
				lSecondsUntilAlarm = 0;
			}
			
			// If the current date is after the detonation hour & minute, we 
			// clear the alarm state. Tomorrow is another day...   
			 if(lSecondsUntilAlarm < 0) {
				alarmEnabledFlag = false;
				isDefused = false;
				
				alarmScreen.cleanUp();
				clockScreen.cleanUp();
			}
			// Timeout reached on this day, the zero seconds remaining are falling...
			else if(lSecondsUntilAlarm == 0) {
				if( false == isDefused ) {
					onExplode();	
				}
			}
			// Countdown in the last 30 seconds
			else {
				// Only the last 30 seconds of an undefused countdown switch to the alarm screen
				// and beep.
				if( lSecondsUntilAlarm <= BombConfig.countDownTime && !isDefused ) {
					int maxFreq = 95; int minFreq = 65;
					
					if(alarmScreen != disp.getCurrent()) {
						disp.setCurrent(alarmScreen);
					}
					
					alarmScreen.setRemainingTime((int) lSecondsUntilAlarm);

					// Ticks come every 500 ms, so the last-second check limits beeping to once per
					// new second. No beep plays while the wrong-code sound is running.
					if((null == wrongcodePlayer
						|| wrongcodePlayer.getState() != Player.STARTED) &&
					   lastSecondsUntilDetonation != lSecondsUntilAlarm) {
						
						// Beep once per second, rising in pitch towards the detonation
						lastSecondsUntilDetonation = lSecondsUntilAlarm;
						// The pitch rises linearly from 65 at 30 s left to 95 at 0 s. For example,
						// 15 s left gives 65 + 15 * 1 = 80.
						double secondsCountedDown = BombConfig.countDownTime - lSecondsUntilAlarm;
						double pitchStep = (maxFreq - minFreq) / (double) BombConfig.countDownTime;
						double freq = minFreq + (secondsCountedDown * pitchStep); 
						
						try {
							Manager.playTone((int)freq, 400, 100);
						} catch(Exception e) {
							e.printStackTrace();
						}
						
						
					}
				}
			}
		}
		
		// No alarm today, get the amount of seconds to the next alarm
		if(false == alarmEnabledFlag) {
			isDefused = false;
			alarmScreen.cleanUp();
			clockScreen.cleanUp();

			// Figure out where the next alarm is...
			lSecondsUntilAlarm = (24 * 60 * 60) - lSecondsSinceMidnight;

			// The index starts at tomorrow. At i = 6 it wraps back to today's index, so today's
			// alarm counts a week ahead. If no day is enabled, the flag stays false and no time is
			// shown.
			for(int i = 0; i < 7; i++) {
				int idx = dow + i + 1;
				if(idx >= 7) {
					idx -= 7;
				}
				
				if(true == bombConfig.getAlarmEnableFlag(idx)) {
				
					int h = bombConfig.getAlarmTimeHour(idx);
					int m = bombConfig.getAlarmTimeMinute(idx);
				
					// Found the first alarm after this 
					lSecondsUntilAlarm += m * 60 + h * 3600;
					foundAnyAlarmFlag = true;
					break;
				} else {
					lSecondsUntilAlarm += (24 * 60 * 60);
				}
			}
		}
		

		String detonationString = "";
		
		// Always calculate remaining time in order to fullfill detonation special rule...
		int hrsUntilAlarm = (int)(lSecondsUntilAlarm / 3600);
		int minUntilAlarm = (int)((lSecondsUntilAlarm / 60) % 60);
		int secUntilAlarm = (int)(lSecondsUntilAlarm % 60);
		detonationString = "Detonation in " + BombUtils.addLeadingZeros(hrsUntilAlarm, 2) + ":" +
								BombUtils.addLeadingZeros(minUntilAlarm, 2) + ":" +
								BombUtils.addLeadingZeros(secUntilAlarm, 2);	
		
		String detonationRule = "";
		String detonationTime = "";
		
		if(foundAnyAlarmFlag) {
			detonationRule = "";
			detonationTime = detonationString;
		} else if(alarmEnabledFlag) {
			if(!isDefused) {
				if(timerSnoozedFlag) {
					detonationRule = "Detonation delayed...";
				}
				detonationTime = detonationString;
			} else {
				detonationRule = "Bomb has been defused!";
			}
		} else
		{
			detonationRule = "";
			detonationTime = "";
		}
		
		clockScreen.setDetonationString(detonationRule, detonationTime);
		
		// Note: Must repaint alarmscreen, otherwise text won't scroll...
		alarmScreen.repaint();
		clockScreen.repaint();
		
		// -----------------------------------------------------------------
		// check, if boom screen timeout has been exceeded
		// -----------------------------------------------------------------
		if( null != disp 
				&& boomScreen == disp.getCurrent() ) {
			// Counts milliseconds by the timer period set in the constructor.
			boomScreenDisplayedDuration += BombConfig.timerInterval;
			// 5mins = 300000ms
			if( boomScreenDisplayedDuration >= 300000) {
				snoozeTime = 0;
				penalty = 0;
				isDefused = true;
				
				disp.setCurrent(clockScreen);

				try {
					Player p = Manager.createPlayer(this.getClass().getResourceAsStream("/timeout.mp3"), "audio/mpeg");
					p.addPlayerListener(this);
					p.start();
				} catch(Exception e) {
					try {
						Manager.playTone(80, 500, 100);
					} catch(Exception ex) {
						ex.printStackTrace();
					}
				}				
			}
		}
	}
	
	
	public LaBomba() {
		// Initialize bomb configuration
		bombConfig = new BombConfig();

		// Initialize timer instances...
		timer = new Timer();
		// The timer starts in the constructor, before startApp, so the display is fetched here
		// for the first ticks.
		disp = Display.getDisplay(this);
		aBombTimerTask = new BombTimerTask(this);
		
		// Initialize the alarm sound player...
		try {
			boomPlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/laBomba.mp3"), "audio/mpeg");
			// Prefetching reduces the delay before the sound starts when the bomb explodes.
			boomPlayer.prefetch();
			wrongcodePlayer = Manager.createPlayer(
					this.getClass().getResourceAsStream("/wrongcode.mp3"), "audio/mpeg");
			wrongcodePlayer.prefetch();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// ----Instantiate static user interface screens and forms--------------------------------
		configurationForm = new ConfigurationForm("Config");
		timeEditForm = new TimeEditForm("Time Edit");

		// Clock screen
		clockScreen = new ClockScreen(this);

		// Alarm screen (replaces clock screen by a clock displaying more critical infos...)
		alarmScreen = new AlarmScreen(this);
		
		// Boom screen (oh-oh, the bomb went off)
		boomScreen = new BoomScreen();		
		
		// Commands
		cmdExit = new Command("Exit", Command.EXIT, 2);
		cmdConfig = new Command("Config", Command.SCREEN, 1);
		cmdBackToClock = new Command("Back", Command.BACK, 2);
		cmdBackToConfig = new Command("Abort", Command.CANCEL, 2);
		cmdEditTime = new Command("Edit", Command.SCREEN, 1);
		cmdConfirmTime = new Command("OK", Command.SCREEN, 1);
		cmdSelect = new Command("Select", Command.ITEM, 1);
		cmdSnooze = new Command("Snooze", Command.SCREEN, 1);
		cmdStop = new Command("Stop", Command.SCREEN, 0);

		// Ticks every 500 ms starting immediately. timerTick and the boom-screen timeout both
		// depend on this period.
		timer.schedule(aBombTimerTask, 0, BombConfig.timerInterval);
	}
	
	// ------------------------------------------------------------
	// START of overriding default midlet processes...
	// ------------------------------------------------------------
	// Currently, nothing to do on pause and exit
	public void startApp() {  
		// Add commands and assign a CommandListener

		clockScreen.addCommand(cmdExit);
		clockScreen.addCommand(cmdConfig);
		clockScreen.setFullScreenMode(true);
		clockScreen.setCommandListener(this);
		
		alarmScreen.addCommand(cmdSnooze);
		alarmScreen.setFullScreenMode(true);
		alarmScreen.setCommandListener(this);
		
		boomScreen.addCommand(cmdSnooze);
		boomScreen.addCommand(cmdStop);
		boomScreen.setFullScreenMode(true);
		boomScreen.setCommandListener(this);
		
		configurationForm.addCommand(cmdBackToClock);  
		configurationForm.addCommand(cmdEditTime);  
		configurationForm.setCommandListener(this);
		configurationForm.setSelectCommand(cmdSelect);

		// Setup configuration form list items from config values
		updateConfigListItems();

		timeEditForm.addCommand(cmdBackToConfig);
		timeEditForm.addCommand(cmdConfirmTime);
		timeEditForm.setCommandListener(this);

		disp = Display.getDisplay(this);
		disp.setCurrent(clockScreen);
	}
	
	public void pauseApp(){  
		// nothing todo! 
	}
	
	public void destroyApp(boolean unconditional){
		// ... and neither to do on exit 
	}
	// ------------------------------------------------------------
	// END of overriding default midlet processes...
	// ------------------------------------------------------------

	public void commandAction(Command c, Displayable s) {  
		// Process keypressed and other command events

		if(c == cmdExit) {
			notifyDestroyed();  
		} else if(c == cmdConfig) {
			disp.setCurrent(configurationForm);
		}
		// toggle the enable flag of the selected alarm day
		else if(c == cmdSelect) {
			int selectedIndex = configurationForm.getCurrentIndex();
			// Toggles the highlighted day's alarm and saves it. Resetting snooze and penalty keeps
			// old adjustments from carrying over to the changed schedule.
			bombConfig.setAlarmEnableFlag(selectedIndex, !bombConfig.getAlarmEnableFlag(selectedIndex));
			
			updateConfigListItems();
			bombConfig.saveConfig();
			
			// Reset snoozedTime and penalty if a change in config happened
			snoozeTime = 0;
			penalty = 0;
		}
		// Store the active date time field as active date of current alarm 
		// and go back to configurationForm
		else if(c == cmdConfirmTime) {
			int curIdx = configurationForm.getCurrentIndex();
			Date alarmDate = timeEditForm.getDate();
			
			bombConfig.setAlarmTime(curIdx, alarmDate);
		
			updateConfigListItems();
			bombConfig.saveConfig();
			
			// Reset snoozedTime and penalty if a change in config happened
			snoozeTime = 0;
			penalty = 0;
			
			disp.setCurrent(configurationForm);
		}

		else if(c == cmdEditTime) {
			Calendar alarmCalendar = Calendar.getInstance(TimeZone.getDefault());

			int curIdx = configurationForm.getCurrentIndex();
			AlarmTime alarmTime = bombConfig.getAlarmTime(curIdx);
			
			// Only hour and minute come from the config. The rest of the date keeps the current
			// values because DateField.TIME displays only the time.
			alarmCalendar.set(Calendar.HOUR_OF_DAY, alarmTime.hour());
			alarmCalendar.set(Calendar.MINUTE, alarmTime.minute());
			
			timeEditForm.setDate(alarmCalendar.getTime());
			timeEditForm.setTitle(BombUtils.weekDayNames[curIdx]);
			
			disp.setCurrent(timeEditForm);
		}

		else if(c == cmdBackToClock) {
			disp.setCurrent(clockScreen);
		}
		
		else if(c == cmdBackToConfig) {
			updateConfigListItems();
			disp.setCurrent(configurationForm);
		}
		else if(c == cmdSnooze) {
			// Each snooze adds 5 minutes and accumulates. It is cleared by Stop, defusal, the boom
			// timeout or a config change.
			snoozeTime += BombConfig.snoozeDuration;

			alarmScreen.cleanUp();
			clockScreen.cleanUp();
			
			try {
				if(null != boomPlayer) {
					boomPlayer.stop();
					boomPlayer.setMediaTime(0);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}					
			
			disp.setCurrent(clockScreen);

		}
		else if(c == cmdStop) {
			// Stop acts like defusal and keeps the alarm silent until today's alarm time passes.
			snoozeTime = 0;
			penalty = 0;
			isDefused = true;
			try {
				if(null != boomPlayer) {
					boomPlayer.stop();
					boomPlayer.setMediaTime(0);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			disp.setCurrent(clockScreen);
		}
	}
	
	// Closes the one-shot defused and timeout players once their sound has played
	public void playerUpdate(Player player, String event, Object eventData) {
		if(PlayerListener.END_OF_MEDIA.equals(event)) {
			player.close();
		}
	}
	
	// Refresh the text and selection state of all configuration list items
	private void updateConfigListItems() {
		// Always refreshes all seven weekday rows, indexed in the same order as
		// BombUtils.weekDayNames.
		for(int i = 0; i < 7; i++) {
			AlarmTime alarmTime = 
				bombConfig.getAlarmTime(i);
			
			String timeStr = BombUtils.addLeadingZeros(alarmTime.hour(), 2) + ":" +
							BombUtils.addLeadingZeros(alarmTime.minute(), 2);

			String itemStr = timeStr + " - " + BombUtils.weekDayNames[i];
			configurationForm.setItemText(i, itemStr);
			configurationForm.setItemSelected(i, bombConfig.getAlarmEnableFlag(i));
		}
	}
}
