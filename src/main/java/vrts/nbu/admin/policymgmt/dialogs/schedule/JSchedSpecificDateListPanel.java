package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
 * A specific-date list that also edits and saves a JSchedule through JPanelSettings.
 */
public interface JSchedSpecificDateListPanel extends JPanelSettings
{
	/**
	 * Sets the selected date to be the given date
	*/
	public void setSelectedDate(Date dt);

	public boolean isDateListed(Date dt);
	/**
	 * incExcType takes the same short values passed to JCalendarIncExcPanel.
	 */
	public void update(short incExcType,Date dt, JSchedule sched);
	
}
