/*
 * Defines an abstract schedule calendar that keeps three sets each for the include type and the
 * exclude type: specific dates, dates of the month, and week/weekday slots. Subclasses supply the
 * storage behind the abstract accessors. The one concrete method, Copy, rebuilds this schedule
 * from another: it clears this schedule with ResetAll and then replays every set entry of the
 * source through the Add methods.
 */
package vrts.nbu.admin.policymgmt.util;

public abstract class Schedule {

    /* Schedule type enum */
    public final static short TYPE_INCLUDE = (short)0x0001;
    public final static short TYPE_EXCLUDE = (short)0x0002;
    public final static String DUMMY_ID = "{00000000-0000-0000-0000-000000000000}";


    public abstract boolean isJSchedule();

    abstract public boolean GetDirty();

    abstract public boolean PutDirty(boolean bDirty);

    abstract public boolean AddDayOfWeek(short nType, byte nDay, byte nWeek);

    abstract public boolean GetDayOfWeek(short nType, byte nDay, byte nWeek);

    abstract public boolean ClearDayOfWeek(short nType, byte nDay, byte nWeek);

    abstract public boolean ClearDayOfWeekList(short nType);

    abstract public boolean IsDayOfWeekEnabled(short nType);

    abstract public boolean AddDateOfMonth(short nType, short nDateOfMonth);

    abstract public boolean GetDateOfMonth(short nType, short nDateOfMonth);

    abstract public boolean ClearDateOfMonth(short nType, short nDateOfMonth);

    abstract public boolean ClearDateOfMonthList(short nType);

    abstract public short GetDateOfMonthCount(short nType);

    abstract public boolean AddSpecificDate(short nType, java.util.Date SpecificDate);

    abstract public java.util.Date GetSpecificDate(short nType, long nIndex);

    abstract public boolean ClearSpecificDate(short nType, java.util.Date SpecificDate);

    abstract public boolean ClearSpecificDateList(short nType);

    abstract public long GetSpecificDatesCount(short nType);

    abstract public boolean ResetAll();

    /**
     * Copy calls ResetAll first so that entries already in this schedule do not survive next to
     * the copied ones, and the source is only read. It copies both specific-date lists by index
     * and probes each date-of-month slot below the source's count. It then probes all 35
     * week/weekday slots (5 weeks by 7 days). It returns true regardless of what the Add calls
     * return.
     */
    public boolean Copy(final Schedule sched) {

        ResetAll();

        long dcount = sched.GetSpecificDatesCount(TYPE_INCLUDE);

        for (long idx = 0; idx < dcount; idx++) {
            AddSpecificDate(TYPE_INCLUDE, sched.GetSpecificDate(TYPE_INCLUDE, idx));
        }
        
        long dcount2 = sched.GetSpecificDatesCount(TYPE_EXCLUDE);
        for (long idx = 0; idx < dcount2; idx++) {
            AddSpecificDate(TYPE_EXCLUDE, sched.GetSpecificDate(TYPE_EXCLUDE, idx));
        }

        // Exclude-days-of-month calendar
        long mdcount1 = sched.GetDateOfMonthCount(TYPE_EXCLUDE);

        // GetDateOfMonthCount gives the number of slots to probe, not how many are set. Each slot
        // index is copied only when the source reports it set, so a count of 31 with slots 0 and
        // 14 set adds just those two.
        for (short idx = 0; idx < mdcount1; idx++) {
            if ( sched.GetDateOfMonth(TYPE_EXCLUDE, idx) ) {
                AddDateOfMonth(TYPE_EXCLUDE, idx);
            }
        }
        
        // Include-days-of-month calendar
        long mdcount2 = sched.GetDateOfMonthCount(TYPE_INCLUDE);

        for (short idx = 0; idx < mdcount2; idx++) {
            if ( sched.GetDateOfMonth(TYPE_INCLUDE, idx )) {
                AddDateOfMonth(TYPE_INCLUDE, idx);
            }
        }

        // Exclude days-of-week calendar
        for (byte week = 0; week < 5; week++) {
            for (byte weekday = 0; weekday < 7; weekday++) {
                if ( sched.GetDayOfWeek(TYPE_EXCLUDE, weekday, week) ) 
                    AddDayOfWeek(TYPE_EXCLUDE, weekday, week);
            }
        }

        // Include days-of-week calendar
        for (byte week = 0; week < 5; week++) {
            for (byte weekday = 0; weekday < 7; weekday++) {
                if ( sched.GetDayOfWeek(TYPE_INCLUDE, weekday, week) ) 
                    AddDayOfWeek(TYPE_INCLUDE, weekday, week);
            }
        }

        return true;
    }

    abstract public boolean IsValid();

    abstract public boolean IsDirty();

}
