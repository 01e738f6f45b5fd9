/*
 * Static helpers that create a JNICalendarSchedule, write whole include or exclude lists into any
 * Schedule, and test whether a Schedule already holds given lists. Each setter clears the matching
 * list and then adds the new entries, so passing null leaves that list empty. The comparers expect
 * arrays in the order the schedule reports its entries, such as the packed, week-then-day sorted
 * lists built by ScheduleBulkData, and they return false at the first mismatch. Day-of-week values
 * use the packed form with the week in the high byte.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Calendar;
import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.dialogs.schedule.JSchedUISummaryPanel;

public class SigScheduleUI {

  private static boolean initialized = false;
  private static void loadLibrary(final String libname) {
  }

  public static void initialize() {
      initialized = true;
  }

  
  private static final Calendar calendar = Calendar.getInstance();

  /**
   * Returns null instead of throwing when the schedule class or its native library cannot be
   * loaded. The error is printed, and callers must check for null.
   */
  public static JNICalendarSchedule createJSchedule() {
    JNICalendarSchedule sched = null;
    try{
        initialize();
        sched = new JNICalendarSchedule();
    } catch (UnsatisfiedLinkError ire) { 
        ire.printStackTrace();
    } catch (java.lang.NoClassDefFoundError ncdfe) {
        ncdfe.printStackTrace();
    }
    return sched;
  }

  /**
   * Record an estimate of a change that was made directly to JNICalendarSchedule.  
   */
  public static void notifyJScheduleChanged() {
    // Lets the summary panel count a change that was made outside it.
    JSchedUISummaryPanel.incrementChangeCounterExternally();
  }

  // A packed day-of-week value holds the week index in the high byte
  // and the day index in the low bits.
  public static byte extractDayIndex(final short dayOfWeek) {
    // Keeps only the low four bits, which is enough for day indices 0–6: 0x0203 gives 3.
    return (byte) (dayOfWeek & 15);
  }
  public static byte extractWeekIndex(final short dayOfWeek) {
    // Shifts out the low byte: 0x0203 gives week 2.
    return (byte) (dayOfWeek >> 8);
  }

  public static void setIncludeDates(final Schedule schedule, final Date[] dates) {
    SigScheduleUI.setSpecificDates(schedule, dates, Schedule.TYPE_INCLUDE);
  }
  public static void setExcludeDates(final Schedule schedule, final Date[] dates) {
    SigScheduleUI.setSpecificDates(schedule, dates, Schedule.TYPE_EXCLUDE);
  }
  public static void setSpecificDates(final Schedule schedule, final Date[] dates, final short type) {
    schedule.ClearSpecificDateList(type);
    if (dates != null) {
      for (final Date date : dates) {
        schedule.AddSpecificDate(type, date);
      }
    }
  }

  public static void setDaysOfWeek(final short type, final Schedule schedule, final short[] dayIndices) { // can be null
    schedule.ClearDayOfWeekList(type);
    if (dayIndices != null) {
      for (final short dayIndex : dayIndices) {
          schedule.AddDayOfWeek(type, extractDayIndex(dayIndex), extractWeekIndex(dayIndex));
      }
    }
  }

  public static void setDaysOfMonth(final short type, final Schedule schedule, final int[] dayIndices) { // can be null
    schedule.ClearDateOfMonthList(type);
    if (dayIndices != null) {
      for (final int dayIndex : dayIndices) {
          schedule.AddDateOfMonth(type, (short) dayIndex);
      }
    }
  }

  public static boolean areIncludeDatesEqual(final Schedule schedule, final Date[] dates) {
    return SigScheduleUI.areSpecificDatesEqual(schedule, dates, Schedule.TYPE_INCLUDE);
  }

  public static boolean areExcludeDatesEqual(final Schedule schedule, final Date[] dates) {
    return SigScheduleUI.areSpecificDatesEqual(schedule, dates, Schedule.TYPE_EXCLUDE);
  }

  /**
   * Dates count as equal when they fall on the same calendar day of the same year, so time of day
   * is ignored, and the lists must match position by position. The static calendar is reused for
   * each conversion, and a null array equals an empty list.
   */
  public static boolean areSpecificDatesEqual(final Schedule schedule, final Date[] dates, final short type) {
    final boolean log = Debug.doDebug(8192);
    if (log) {
      Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): start");
    }
    try {     
        final long scount = schedule.GetSpecificDatesCount(type);
        if (scount != (dates == null ? 0 : dates.length)) return false;

        for (int idx = 0; idx < scount; idx++) {
          calendar.setTime(schedule.GetSpecificDate(type, idx));
          final int y1 = calendar.get(Calendar.YEAR);
          final int d1 = calendar.get(Calendar.DAY_OF_YEAR);
          calendar.setTime(dates[idx]);
          if (d1 != calendar.get(Calendar.DAY_OF_YEAR)) return false;
          if (y1 != calendar.get(Calendar.YEAR)) return false;
        }
    
        return true;
    } finally {
        if (log) {
            Debug.println(SigScheduleUI.class, 8192, "areSpecificDatesEqual(): end");
        }
    }   
  }

  public static boolean areDaysOfWeekEqual(final short type, final Schedule schedule, final short[] dayIndices) { // can be null
    final boolean log = Debug.doDebug(8192);
    if (log) {
      Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): start");
    }
    try {
        final int desired = (dayIndices == null ? 0 : dayIndices.length);
        // A disabled day-of-week list cannot match a non-empty request; with an empty request, the
        // scan below still runs.
        if (!schedule.IsDayOfWeekEnabled(type) && desired > 0) return false;
        
        int count = 0;
        byte week = 0;
        byte day = 0;
        
        for (week = 0; week < 5; week++) {
            for (day = 0; day < 7; day++) {
                if (schedule.GetDayOfWeek(type, day, week)) {
                    // Each set slot, visited in week-then-day order, must equal the next packed
                    // entry, and a set slot beyond the end of the array fails at once.
                    if (dayIndices == null || count >= dayIndices.length) return false;
                    final byte wd = extractDayIndex(dayIndices[count]);
                    final byte ww = extractWeekIndex(dayIndices[count]);
                    if (!(wd == day && ww == week)) return false;
                    count++;
                }
            }
        }
        
        // Catches arrays that have more entries than the schedule has set slots.
        return count == desired;
    } finally {
        if (log) {
            Debug.println(SigScheduleUI.class, 8192, "areDaysOfWeekEqual(): end");
        }
    }   
  }

  public static boolean areDaysOfMonthEqual(final short type, final Schedule schedule, final int[] dates) { // can be null
    final boolean log = Debug.doDebug(8192);
    if (log) {
      Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): start");
    }
    try {
        final int desired = (dates == null ? 0 : dates.length);
        int count = 0;
        
        final short scount = schedule.GetDateOfMonthCount(type);
        for (short idx = 0; idx < scount; idx++) {
          final boolean state = schedule.GetDateOfMonth(type, idx);
          if (state) {        
              // When dates is null, desired is 0, so this returns before dates is indexed.
              if (count >= desired) return false;
              if (idx != dates[count]) return false;
              count++;
          }
        }
        
        return count == desired;
    } finally {
        if (log) {
            Debug.println(SigScheduleUI.class, 8192, "areDaysOfMonthEqual(): end");
        }
    }   
  }
}
