/*
 * A calendar schedule whose include and exclude dates, days of month and days of week are read
 * through ScheduleBulkData and written through SigScheduleUI, with this object passed as the
 * target each time.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Date;

// Join operand 1 selects the include lists, 2 the exclude lists.
public class JNICalendarSchedule extends JSchedule
{
	public JNICalendarSchedule()
	{
		super();
		// Both day-of-week lists are cleared right after the base constructor, so a new schedule
		// starts with no weekdays in either the include list or the exclude list.
		this.ClearDayOfWeekList((short) 1);
		this.ClearDayOfWeekList((short) 2);
	}

	public Date[] getIncludeDates()
	{
		return ScheduleBulkData.GetSpecificDateList(this,
			(short) 1);
	}

	public void setIncludeDates(Date[] dates)
	{
		SigScheduleUI.setIncludeDates(this, dates);
	}

	public Date[] getExcludeDates()
	{
		return ScheduleBulkData.GetSpecificDateList(this,
			(short) 2);
	}

	public void setExcludeDates(Date[] dates)
	{
		SigScheduleUI.setExcludeDates(this, dates);
	}

	public int[] getDaysOfMonth(short joinType)
	{
		return ScheduleBulkData.GetDateOfMonthList(joinType, this);
	}

	public void setDaysOfMonth(short joinType, int[] days)
	{
		SigScheduleUI.setDaysOfMonth(joinType, this, days);
	}

	public short[] getDaysOfWeek(short joinType)
	{
		return ScheduleBulkData.GetDayOfWeekList(joinType, this);
	}

	public void setDaysOfWeek(short joinType, short[] days)
	{
		SigScheduleUI.setDaysOfWeek(joinType, this, days);
	}

    public void copyCalendarDates(JNICalendarSchedule cal)
    {
        // Copies all six lists from cal into this schedule through the setters, so cal must not be
        // null.
        this.setIncludeDates(cal.getIncludeDates());
        this.setExcludeDates(cal.getExcludeDates());
        this.setDaysOfMonth((short) 1, cal.getDaysOfMonth((short) 1));
        this.setDaysOfMonth((short) 2, cal.getDaysOfMonth((short) 2));
        this.setDaysOfWeek((short) 1, cal.getDaysOfWeek((short) 1));
        this.setDaysOfWeek((short) 2, cal.getDaysOfWeek((short) 2));
    }
}
