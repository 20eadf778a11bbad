/*
 * A form wrapping one time-only date field, so callers set and read a single time through setDate
 * and getDate.
 */
import java.util.Date;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;

class TimeEditForm extends Form {
	/**
	 * TIME mode lets the user edit only the time of day.
	 */
	private DateField dfTime = new DateField("Detonation time", DateField.TIME);
	
	public TimeEditForm(String title) {
		super(title);  
		this.append(dfTime);
	}
	
	public void setDate(Date date){
		dfTime.setDate(date);
	}

	public Date getDate() {
		return dfTime.getDate();
	}
	
	
}
