/*
 * Disarms Monday and sets Sunday to 07:05, then reads the raw record stores and a fresh BombConfig
 * to check that both changes persist.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SavedSettingsTest extends Phone
  {
	@Test
	public void armedFlagsAndTimesAreThereAtTheNextStart() throws Exception
	  {
		start(9000);
		command("Config");
		List list=(List)display.getCurrent();
		list.setSelectedIndex(0,true);
		select();
		list.setSelectedIndex(6,true);
		command("Edit");
		setTime((Form)display.getCurrent(),7,5);
		command("OK");
		// each day's record: the armed flag, then HHMM
		assertEquals("00830",new String(RecordStore.openRecordStore("alarmTimeMo",false).getRecord(1)));
		assertEquals("10705",new String(RecordStore.openRecordStore("alarmTimeSu",false).getRecord(1)));
		// A new BombConfig reads the same in-memory record stores that start's "--rms memory" set
		// up.
		BombConfig next=new BombConfig();
		assertEquals(false,next.getAlarmEnableFlag(0));
		assertEquals(8,next.getAlarmTimeHour(0));
		assertEquals(true,next.getAlarmEnableFlag(6));
		assertEquals(7,next.getAlarmTimeHour(6));
		assertEquals(5,next.getAlarmTimeMinute(6));
	  }
  }
