/*
 * Reads a Schedule's include or exclude calendars into plain arrays. It reads from the schedule
 * given at construction or, through the static overloads, from any schedule passed in. Each list
 * method returns null rather than an empty array when the schedule is null or nothing is set.
 */
package vrts.nbu.admin.policymgmt.util;

public class ScheduleBulkData {

    public ScheduleBulkData(final Schedule sched) {
        schedule = sched;
    }

    private Schedule schedule = null;
    
    public short[] GetDayOfWeekList( short nType )
    {
      return GetDayOfWeekList(nType, schedule);
    }
    
    /**
     * Scans weeks 0–4 and days 0–6 in that order, so the result is sorted by week and then by day.
     * At most 35 entries are possible, which is the size of the scratch array.
     */
    public static short[] GetDayOfWeekList(final short nType, final Schedule sched ) {
        if (sched == null) return null;
        byte week = 0;
        int idx = 0;
        // packed entries: week index in the high byte, day index in the low byte
        final short[] fish = new short[35];
        for (byte day = 0; week < 5; week++) {
            for (day = 0; day < 7; day++) {
                if (sched.GetDayOfWeek(nType, day, new Byte(week).byteValue())) {
                    // Packs the pair as week<<8 | day. Week 2, day 3 gives 0x0203 (515), which
                    // SigScheduleUI.extractWeekIndex and extractDayIndex split back into 2 and 3.
                    fish[idx] = (short)(week<<8);
                    fish[idx] |= day;
                    idx++;
                }
            }
        }

        short list[] = null;
        if (idx > 0) {
         list = new short[idx];
          for (int q = 0; q < idx; q++) {
            list[q] = fish[q];
          }
        }

        return list;
    }

    public int[] GetDateOfMonthList(final short nType) {
      return GetDateOfMonthList(nType, schedule);
    }
    
    public static int[] GetDateOfMonthList(final short nType, final Schedule sched) {
        if (sched == null) return null;
        final short nCount = sched.GetDateOfMonthCount(nType);
        int idx = 0;

        // Sized to the slot count so it can hold every slot; only the indices of set slots are
        // then copied into a right-sized array.
        final int[] fish = new int[nCount];

        for ( short day = 0; day < nCount; day++) {
            if (sched.GetDateOfMonth(nType, day)) {
                fish[idx] = day;
                idx++;
            }
        }

        int[] list = null;
        if (idx > 0) {
            list = new int[idx];
            for (int q = 0; q < idx; q++) {
                list[q] = fish[q];
            }
        }

        return list;
    }

    public java.util.Date[] GetSpecificDateList(short nType) {
        return GetSpecificDateList( schedule, nType);
    }
    
    public static java.util.Date[] GetSpecificDateList(final Schedule sched, final short nType) {
        if (sched == null) return null;
        // The long count is narrowed to int so it can size and index the array.
        final int fdcount = (int) sched.GetSpecificDatesCount(nType);
        java.util.Date[] list = null;
        if (fdcount > 0 ) {
            list = new java.util.Date[fdcount];
            for (int idx = 0; idx < fdcount; idx++) {
                list[idx] = sched.GetSpecificDate(nType, idx);
            }
        }

        return list;
    }

}
