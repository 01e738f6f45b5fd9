/*
 * Keeps a set of calendar rules of two kinds, include and exclude, and answers whether a given day
 * is a run day. Each kind has three forms of entry: a weekday bitmask for each of five week rows,
 * a 32-bit day-of-month mask, and a sorted list of specific dates. The Add, Clear and Reset
 * methods edit these entries and set the dirty flag. isTodayRunDay combines the weekday, month-day
 * and specific-date checks and tests exclusions first. Copy rebuilds this object from another one
 * through the public getters and adders.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class JSchedule extends Schedule {
    protected long CobjID;
    /**
     * These values pick the set a method works on. Most methods send any value other than
     * TYPE_EXCLUDE to the include set. AddSpecificDate and isTodayMonthDay test TYPE_INCLUDE
     * instead, so there an unknown value such as 0 goes to the exclude set.
     */
    public static final short TYPE_INCLUDE = 1;
    public static final short TYPE_EXCLUDE = 2;
    protected void finalize() {
    }
    /**
     * Edits set this to true. Only the constructor and PutDirty set it back to false, and GetDirty
     * and IsDirty both read it.
     */
    private boolean m_dirty = false;
     /**
      * Bit n-1 marks day n of the month, and bit 31 marks the last day of the month whatever its
      * number. This is how isTodayMonthDay reads the mask.
      */
     private long m_monthDay;
     private long m_exmonthDay;
     /**
      * There is one bitmask per week row, and bit d is the Date.getDay value, with 0 for Sunday.
      * Row 4 covers both days 29 to 31 and the last seven days of the month.
      */
     private long m_weekDay[];
     private long m_exweekDay[];
     /**
      * These counters mirror the list sizes. Every add, remove and clear below updates a counter
      * and its list together, which keeps the index loops within bounds.
      */
     private int m_includeDayCount;
     private int m_excludeDayCount;
     /**
      * AddSpecificDate keeps both lists in ascending time order, so index order is chronological.
      */
     private ArrayList<Date> m_includeDays = new ArrayList<Date>();
     private ArrayList<Date> m_excludeDays = new ArrayList<Date>();


    public JSchedule() {
         // There are five rows, one per week of the month, which matches the 0..4 range that the
         // weekday methods accept.
         m_weekDay = new long[5];
         m_exweekDay = new long[5];
        for (int i = 0; i < 5; i++) {
            m_weekDay[i] = 0;
            m_exweekDay[i] = 0;
        }
        m_monthDay = 0;
        m_exmonthDay = 0;
         m_includeDayCount = 0 ;
         m_excludeDayCount = 0 ;
        m_dirty = false;
    }


    public boolean isJSchedule() {
        return true;
    }

    public boolean GetDirty() {
        return m_dirty;
    }

    public boolean PutDirty( boolean dirty ) {
        m_dirty = dirty;
        return true;
    }




    // Day of Week
    public boolean AddDayOfWeek( short nType, byte bWeekDay,byte bWeekly ) {

        // Dirty is set before the range checks, so a rejected call still marks the schedule as
        // changed.
        m_dirty = true;
        if (( bWeekly < 0 ) || ( bWeekly > 4 ))
            return false;
        if (( bWeekDay < 0 ) || ( bWeekDay > 6 ))
            return false;
        // For example, bWeekly 1 with bWeekDay 3 sets value 8 in row 1, which marks the Wednesday
        // of the second week.
        if( nType == TYPE_EXCLUDE)
            m_exweekDay[bWeekly] |= 1 << bWeekDay;
        else
            m_weekDay[bWeekly] |= 1 << bWeekDay;
        return true;
    }

    public boolean GetDayOfWeek( short nType, byte bWeekDay,byte bWeekly ) {
        if (( bWeekly < 0 ) || ( bWeekly > 4 ))
            return false;
        if (( bWeekDay < 0 ) || ( bWeekDay > 6 ))
            return false;
        if( nType == TYPE_EXCLUDE) {
            if(( m_exweekDay[bWeekly] & (1 << bWeekDay)) != 0 )
                return true;
        } else {
            if(( m_weekDay[bWeekly] & (1 << bWeekDay)) != 0 )
                return true;
        }

        return false;
    }

    public boolean ClearDayOfWeek( short nType, byte bWeekDay,byte bWeekly  ) {

        m_dirty = true;
        if (bWeekly < 0 || bWeekly > 4)
            return false;
        if (bWeekDay < 0 || bWeekDay > 6)
            return false;
        // Only the one bit is masked out, so the other days in the row stay set.
        if( nType == TYPE_EXCLUDE)
            m_exweekDay[bWeekly] &= ~(1 << bWeekDay);
        else
            m_weekDay[bWeekly] &= ~(1 << bWeekDay);

        return true;
    }


    public boolean ClearDayOfWeekList( short nType ) {
        m_dirty = true;
       if( nType == TYPE_EXCLUDE)
              for (int i = 0; i < 5; i++)
              m_exweekDay[i] = 0;
       else
            for (int i = 0; i < 5; i++)
              m_weekDay[i] = 0;
        return false;
    }


     /**
      * Returns true as soon as any of the five rows for the type has a weekday bit set.
      */
     public boolean IsDayOfWeekEnabled(short nType)  {

 	   if( nType == TYPE_EXCLUDE) {
	      if ((m_exweekDay[0] == 0) && (m_exweekDay[1] == 0) &&
            	(m_exweekDay[2] == 0) && (m_exweekDay[3] == 0) &&
            	(m_exweekDay[4] == 0) )
               return false;
       } else {
              if ((m_weekDay[0] == 0) && (m_weekDay[1] == 0) &&
            	(m_weekDay[2] == 0) && (m_weekDay[3] == 0) &&
            	(m_weekDay[4] == 0) )
               return false;
       }

        return true;
      }



    // Date of Month
    public boolean AddDateOfMonth( short nType, short wDay ) {

        m_dirty = true;
        // wDay is a bit index, not a calendar day: day 15 is wDay 14, and wDay 31 means the last
        // day of the month.
        if (( wDay < 0 ) || ( wDay > 31 ))
            return false;
         if( nType == TYPE_EXCLUDE)
             m_exmonthDay |= 1L << wDay;
        else
         m_monthDay |= 1L << wDay;
        return true;
    }


    public boolean GetDateOfMonth( short nType, short wDay )     {
        if (( wDay < 0 ) || ( wDay > 31 ))
            return false;

        if( nType == TYPE_EXCLUDE)
        {
            if ((m_exmonthDay & (1L << wDay)) != 0)
                return true;
        }
        else
        {
            if ((m_monthDay & (1L << wDay)) != 0)
                return true;
        }
        return false;
    }

    public boolean ClearDateOfMonth( short nType, short wDay )
    {
        m_dirty = true;
        if( nType == TYPE_EXCLUDE)
            m_exmonthDay &= ~(1L << wDay);
        else
            m_monthDay &= ~(1L << wDay);

        return true;
    }


    public boolean ClearDateOfMonthList( short nType )
    {
        m_dirty = true;
        if( nType == TYPE_EXCLUDE)
        m_exmonthDay = 0;
        else
            m_monthDay = 0;

        return true;
    }

    /**
     * Returns 32 for either type, which is the number of bit positions that Copy walks in the
     * month-day mask.
     */
    public short GetDateOfMonthCount( short nType )
    {
        return ( 32);
    }

    /**
     * Scans the list from the end and matches on year, month and day of month only, so the time of
     * day is ignored. It returns the list index of the match, or -1 if there is none.
     */
    public int FindSpecificDate( short nType, Date cDate) {
        long i = GetSpecificDatesCount( nType);
        Date tmp;
        while (i > 0) {
             tmp = GetSpecificDate( nType, --i);
            if (( tmp.getYear() == cDate.getYear()) &&
                ( tmp.getMonth() == cDate.getMonth()) &&
                ( tmp.getDate() == cDate.getDate()))
                return (int)i;
        }
        return -1;
    }


    // Specific Date
    public boolean AddSpecificDate( short nType, Date cDate )
    {
        int i;
        if ( nType == JSchedule.TYPE_INCLUDE )
        {
            for ( i = 0; i < m_includeDayCount ; i++ )
                if (( m_includeDays.get(i)) == cDate )
                return true;
            m_dirty = true;
            m_includeDayCount++ ;
            m_includeDays.add(cDate);

            // The list is sorted again after each add so that GetSpecificDate indices follow time
            // order. Date.compareTo orders by millisecond value, which is the same order the
            // exclude comparator gives.
            Collections.sort(m_includeDays, new Comparator() {
                public int compare(Object o1, Object o2) {
                Date e1 = (Date) o1;
                Date e2 = (Date) o2;
                return e1.compareTo(e2);
                }
            });

        } else {
            for ( i = 0; i < m_excludeDayCount; i++ )
                if ( m_excludeDays.get(i) == cDate )
                return true;
            m_dirty = true;
            m_excludeDayCount++ ;
            m_excludeDays.add(cDate);
            Collections.sort(m_excludeDays, new Comparator() {
                public int compare(Object lhs, Object rhs) {
                Date l = (Date)lhs;
                Date r = (Date)rhs;
                if (l.getTime() < r.getTime()){
                    return (-1) ;
                } else if(l.getTime() == r.getTime()) {
                    return (0) ;
                } else {
                    return (1) ;
                }
                }
                });

        }
        return true;
    }


    /*  Method: GetNextRunDays
      *  Input:  cFrom        - The earliest day
      *          cTo          - The latest day
      *  Return: int[]        - four entries for each specific date between
      *                         'From' and 'To': year, month, day of week
      *                         and type (include dates first, then exclude)
      */

    public int[] GetNextRunDays( Date cFrom, Date cTo) {

        int  iDayCount      = (int)GetSpecificDatesCount(JSchedule.TYPE_INCLUDE);
        int  iExDayCount    = (int)GetSpecificDatesCount(JSchedule.TYPE_EXCLUDE);
        int  iDaysInRange   = 0;
        int  iIndex         = 0;
        int     i;
        Date cNextDate;

        // Determine how many days will fall between 'From' and 'To'
        for (i = 0; i < iDayCount; i++) {
            cNextDate = GetSpecificDate(JSchedule.TYPE_INCLUDE, i);
            // Both ends of the range are inclusive and are compared to the millisecond. A stored
            // date later in the day than cTo therefore falls outside the range.
            if ((cNextDate.compareTo(cFrom) >= 0) && (cNextDate.compareTo(cTo) <= 0))
                iDaysInRange++;
        }
        for (i = 0; i < iExDayCount; i++) {
            cNextDate = GetSpecificDate(JSchedule.TYPE_EXCLUDE, i);
            if ((cNextDate.compareTo(cFrom) >= 0) && (cNextDate.compareTo(cTo) <= 0))
                iDaysInRange++;
        }

        // One extra group of four is allocated, so the last four slots stay zero after all the
        // matches. For example, two dates in range give length 12, with slots 8 to 11 left at
        // zero.
        int triads [] = new int[(iDaysInRange + 1) * 4];

    for (i = 0 ; i < iDayCount; i++ ){
        cNextDate = GetSpecificDate(JSchedule.TYPE_INCLUDE, i);
        if ((cNextDate.compareTo(cFrom) >= 0) && (cNextDate.compareTo(cTo) <= 0))
        {
                // The year is the Date.getYear value (year minus 1900) and the month is 0-based.
                // For example, 5 March 2024 as an include date gives 124, 2, 2 (Tuesday), 1.
                triads[iIndex++] = cNextDate.getYear();
                triads[iIndex++] = cNextDate.getMonth();
                triads[iIndex++] = cNextDate.getDay();
                triads[iIndex++] = JSchedule.TYPE_INCLUDE;
            }
  }

    for (i = 0; i < iExDayCount; i++ ){
        cNextDate = GetSpecificDate(JSchedule.TYPE_EXCLUDE, i);
        if ((cNextDate.compareTo(cFrom) >= 0) && (cNextDate.compareTo(cTo) <= 0))
        {
                    triads[iIndex++] = cNextDate.getYear();
                    triads[iIndex++] = cNextDate.getMonth();
                    triads[iIndex++] = cNextDate.getDay();
                    triads[iIndex++] = JSchedule.TYPE_EXCLUDE;
            }

        }
        return triads;
    }




    /**
     * The index is cast to int and passed to ArrayList.get, which throws IndexOutOfBoundsException
     * for any index outside 0 to count-1.
     */
    public Date GetSpecificDate( short nType, long iDayNum ){
        if ( nType == JSchedule.TYPE_EXCLUDE )
            return ( m_excludeDays.get((int)iDayNum));
        else
            return ( m_includeDays.get((int)iDayNum));


    }
    public boolean ClearSpecificDate( short nType, Date cTheDate ){

        m_dirty = true;
        // ArrayList.remove(Object) matches through Date.equals, which means the same millisecond
        // value. The counter drops only when an element was actually removed.
        if ( nType == JSchedule.TYPE_EXCLUDE ){
            if ( m_excludeDays.remove(cTheDate) )
                m_excludeDayCount--;
        } else {
            if ( m_includeDays.remove(cTheDate) )
                m_includeDayCount--;
        }
        return true;
    }

    public boolean ClearSpecificDateList( short nType )
    {
        if ( nType == JSchedule.TYPE_EXCLUDE ){
            m_excludeDayCount = 0 ;
           m_excludeDays.clear();
        }
        else {
            m_includeDayCount = 0 ;
           m_includeDays.clear();
        }
        return true;

    }


    /**
     * Returns the tracked counter rather than the list size. The two stay equal as long as the
     * lists are changed only through these methods.
     */
    public long GetSpecificDatesCount ( short nType ){
    if ( nType == JSchedule.TYPE_EXCLUDE )
        return ( m_excludeDayCount );
    else
        return ( m_includeDayCount );


    }


    // General
    public boolean IsValid( )
    {
        return true;

    }

    public boolean ResetAll( )
    {
         // Empties every mask and both lists and marks the schedule dirty.
         m_dirty = true;
        for (int i = 0; i < 5; i++) {
            m_weekDay[i] = 0;
            m_exweekDay[i] = 0;
        }
        m_monthDay = 0;
        m_exmonthDay = 0;
        m_includeDayCount = 0 ;
        m_includeDays.clear();
        m_excludeDayCount = 0 ;
        m_excludeDays.clear();
        return true;

    }

    public boolean Copy(JSchedule schedule)
    {
        // Clearing first makes the result a replacement rather than a merge, and the dirty flag
        // ends up true.
        ResetAll();
        Date cCurDate;
        long i;
        // Specific Days (include and exclude)
        long lSpecDates = schedule.GetSpecificDatesCount(JSchedule.TYPE_INCLUDE);
        for (i = 0; i < lSpecDates; i++)
        {
            cCurDate = schedule.GetSpecificDate(JSchedule.TYPE_INCLUDE, i);
            // AddSpecificDate sorts again on each call. The source list is already ascending, so
            // the order carries over.
            AddSpecificDate(JSchedule.TYPE_INCLUDE, cCurDate);
        }
        lSpecDates = schedule.GetSpecificDatesCount(JSchedule.TYPE_EXCLUDE);
        for (i = 0; i < lSpecDates; i++)
        {
            cCurDate = schedule.GetSpecificDate(JSchedule.TYPE_EXCLUDE, i);
            AddSpecificDate(JSchedule.TYPE_EXCLUDE, cCurDate);
        }

        // Weekly schedules
        for (byte j=0; j < 5; j++)
        {
            // k runs over weekdays 0..6 and j over rows 0..4, which are exactly the ranges
            // GetDayOfWeek accepts.
            for (byte k=0; k < 7; k++)
            {
                if (schedule.GetDayOfWeek(JSchedule.TYPE_INCLUDE, k, j ))
                {
                    AddDayOfWeek(JSchedule.TYPE_INCLUDE, k, j);
                }
                if (schedule.GetDayOfWeek(JSchedule.TYPE_EXCLUDE, k, j ))
                {
                    AddDayOfWeek(JSchedule.TYPE_EXCLUDE, k, j);
                }
            }
        }

        // Monthly schedules
        short nNumDate = schedule.GetDateOfMonthCount(JSchedule.TYPE_INCLUDE);
        // Walks bit positions 0 to 31 of both masks, including bit 31 for the last day of the
        // month.
        for (short l = 0; l < nNumDate; l++)
        {
            if (schedule.GetDateOfMonth(JSchedule.TYPE_INCLUDE, l))
            {
                AddDateOfMonth(JSchedule.TYPE_INCLUDE, l);
            }
            if (schedule.GetDateOfMonth(JSchedule.TYPE_EXCLUDE, l))
            {
                AddDateOfMonth(JSchedule.TYPE_EXCLUDE, l);
            }
        }
        return true;
    }

  public boolean IsDirty()
    {
        return ( m_dirty );
    }

   /**
    * Returns -1 when any exclude rule matches, 1 when any include rule matches, and 0 otherwise.
    * Because exclusions are checked first, a day found in both sets gives -1.
    */
   public int isTodayRunDay(Date date) {
    // exclude takes precedence over include
    if ((isTodayWeekday(date,JSchedule.TYPE_EXCLUDE)) ||
        (isTodayMonthDay(date,JSchedule.TYPE_EXCLUDE)) ||
        (isTodaySpecified(date,JSchedule.TYPE_EXCLUDE)))
        return -1;

    if ((isTodayWeekday(date,JSchedule.TYPE_INCLUDE)) ||
        (isTodayMonthDay(date,JSchedule.TYPE_INCLUDE)) ||
        (isTodaySpecified(date,JSchedule.TYPE_INCLUDE)))
        return 1;

    return 0;
}


    /**
     * Uses the same calendar-day match as FindSpecificDate, but scans forward and stops at the
     * first hit.
     */
    public boolean isTodaySpecified(Date date, short oDir) {
     Date oDate;
     long lDatesCount = GetSpecificDatesCount(oDir);
     for (int i = 0; i < lDatesCount; i++) {
    oDate = GetSpecificDate(oDir, i);
    if ((oDate.getYear() == date.getYear()) &&
        (oDate.getMonth() == date.getMonth()) &&
        (oDate.getDate() == date.getDate()))
        return true;
     }
     return false;
    }


    public boolean isTodayWeekday(Date date, short oDir) {

    // For example, take the 27th of a 30-day month. iFirstDay is 24, so row 4 is checked. Then
    // iWeek is (27-1)/7 = 3, so row 3 is checked too, and a match in either row returns true.
    int iLastDayOfMonth = lastDayOfMonth(date);
    int iFirstDay = iLastDayOfMonth - 6;

    long bWeekDayLast;
    if(oDir == JSchedule.TYPE_EXCLUDE)
       bWeekDayLast = m_exweekDay[4];
    else
       bWeekDayLast = m_weekDay[4];

    if ((date.getDate() >= iFirstDay) &&
       (date.getDate() <= iLastDayOfMonth)) {
       // Row 4 is tested against the last seven days here, so a bit in that row matches any of
       // those days whatever week number they fall in.
       if ((bWeekDayLast & (1<<date.getDay())) != 0)
       return true;
    }
    // Days 1 to 7 map to row 0, days 8 to 14 to row 1, and so on, with days 29 to 31 in row 4.
    int iWeek = (date.getDate()-1) / 7;
    if (iWeek > 4)
       return false;
    long bWeekDay;

    if(oDir == JSchedule.TYPE_EXCLUDE)
       bWeekDay = m_exweekDay[iWeek];
    else
      bWeekDay = m_weekDay[iWeek];

    if ((bWeekDay & (1<<date.getDay())) != 0)
       return true;
    return false;
  }

  public boolean isTodayMonthDay(Date date, short oDir) {
    int iLastDayOfMonth = lastDayOfMonth(date);

    long dwMonthDay;
    if(oDir == JSchedule.TYPE_INCLUDE)
       dwMonthDay = m_monthDay;
    else
       dwMonthDay = m_exmonthDay;
    // check for the last day of the month
    if (((dwMonthDay & (1L<<31)) != 0) && (iLastDayOfMonth == date.getDate()))
      return true;

    // check the date
    if ((dwMonthDay & (1L<<date.getDate()-1)) != 0)
      return true;
    return false;
  }

public int lastDayOfMonth(Date date) {
    // Date months are 0-based, hence the +1.
    switch (date.getMonth() + 1) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        return 31;
      case 4:
      case 6:
      case 9:
      case 11:
        return 30;
      case 2:
        // getYear is the year minus 1900. Since 1900 is a multiple of 100, the %4 and %100 tests
        // give the same result as on the full year, and the %400 test adds 1900 back. For 2024
        // this gives 124%4 = 0 and 124%100 = 24, so the result is 29.
        if (((date.getYear()%4 == 0) && (date.getYear()%100 != 0)) ||
          ((date.getYear() + 1900)%400 == 0))
        return 29;
        else
        return 28;
    }
    // Reached only if getMonth()+1 falls outside 1 to 12, which Date.getMonth does not produce.
    return 31;
  }

}
