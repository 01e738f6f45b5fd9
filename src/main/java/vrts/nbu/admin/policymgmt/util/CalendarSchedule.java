/*
 * Wraps a JPSchedule as a calendar schedule whose include dates, exclude dates, day-of-week and
 * day-of-month lists are read through static ScheduleBulkData calls and written through static
 * SigScheduleUI calls, each given this schedule.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Date;

public class CalendarSchedule extends JPSchedule {

    public CalendarSchedule() {
	// Start with cleared day-of-week lists.
	ClearDayOfWeekList ((short) 2);
	// Calls ClearDayOfWeekList for list types 2 and 1 on construction, before any setter can run.
	ClearDayOfWeekList ((short) 1);
    }
	
    public Date[] getIncludeDates() {
	// Type 1 selects the include-date list here, while getExcludeDates passes type 2.
	return ScheduleBulkData.GetSpecificDateList(this, 
	  (short) 1);
    }

    public void setIncludeDates(Date[] dates) {
	vrts.nbu.admin.policymgmt.util.SigScheduleUI.
	  setIncludeDates(this, dates);
    }
	
    public Date[] getExcludeDates() {
	return ScheduleBulkData.GetSpecificDateList(this, 
	  (short) 2);
    }
	
    public void setExcludeDates(Date[] dates) {
	vrts.nbu.admin.policymgmt.util.SigScheduleUI.
	  setExcludeDates(this, dates);
    }
	
    /**
     * The type value is passed straight through unchanged.
     */
    public short[] getDaysOfWeek(short type) {
	return ScheduleBulkData.GetDayOfWeekList(type, this);
    }
	
    public void setDaysOfWeek(short type, short[] data) {
	vrts.nbu.admin.policymgmt.util.SigScheduleUI.
	  setDaysOfWeek(type, this, data);
    }
	
    public int[] getDaysOfMonth(short type) {
	return ScheduleBulkData.GetDateOfMonthList(type, this);
    }
	
    public void setDaysOfMonth(short type, int[] data) {
	vrts.nbu.admin.policymgmt.util.SigScheduleUI.
	  setDaysOfMonth(type, this, data);
    }
}
