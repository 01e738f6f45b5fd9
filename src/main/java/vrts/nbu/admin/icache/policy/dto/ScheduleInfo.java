/*
 * Holds the settings of one schedule: type, multiplexing, frequency, copy count, calendar include
 * and exclude days, one start window per weekday, and per-copy storage units and volume pools. An
 * instance is built empty or by name, or from command tokens through ScheduleInfoParser, whose
 * result fields are copied into the new object. The nested StartWindow type also carries parse
 * methods that fill a given ScheduleInfo's arrays from single text lines, each skipping one
 * leading token. The storage-unit and volume-pool parsers size their arrays from copyCount_, so
 * that count must be set before they run. Identity is the schedule name alone: getKey, equals and
 * every compareTo use it, and clone gives the copy its own arrays.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.text.ParsePosition;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.icache.policy.parser.ScheduleInfoParser;

public class ScheduleInfo extends BaseInfo implements Comparable
{

	/**
	 * Used as the key by getKey, equals and the compareTo methods; it stays null after the
	 * no-argument constructor.
	 */
	public String scheduleName_ ;
	public int scheduleType_ 		= 0 ;
	public int maxMediaMultiplexing_ = 0;
	public long frequency_ 			= 0 ;
	/**
	 * Defaults to one copy; parseStorageUnits and parseVolumePools size their arrays from this
	 * value and read that many tokens.
	 */
	public int copyCount_ 			= 1 ;

	public boolean syntheticBackupEnabled_ = false;
	public boolean indexingEnabled_ = false;
	public boolean checksumValidationEnabled_ = false;
	public boolean diskOnlyBackupEnabled_ = false;
	private boolean calendarSelected=false;
	private boolean retryAfterRundayAllowed=false;
	private boolean afterEachBackupSession=false;
	private boolean isInternal =false;
	private  String clearOption = "";


	/**
	 * Pairs of arrays follow: the plain ones are chosen when a selector argument equals 1, the
	 * x-prefixed ones for any other value.
	 */
	public int calendar_ 			= 0 ;
	public long[] includeDates_ 	= null;
	private DayOfWeek[] daysOfWeek_ 	= null;
	private DayOfWeek[] xdaysOfWeek_ 	= null;
	private int[] daysOfMonth_ 		= null;
	private int[] xdaysOfMonth_ 	= null;
	private long[] excludeDates_ 	= null;
	/**
	 * Starts as a copy of the all-days-closed week, so setStartWindow writes into this instance's
	 * array and leaves the shared static array untouched.
	 */
	private StartWindow[] startWindows_ = WEEK_NOT_ALLOWED.clone();
	private String[] storageUnits_ 	= null;
	private String[] volumePools_ 	= null;

	public String[] m_ShareGroups = null;

	public int []retentionLevels_ 	= null;
	public boolean m_isResSS ;

	public boolean[] failOnError_ 	= null;
	public boolean m_isSLPScheduleInfo=false;
	public int duplicationPriority_ = 0;
	public String alternateReadServer_ = null;


	/**
	 * Week indexes from 0 to 4 and day indexes from 0 to 6 are the ranges DayOfWeek.checkSanity
	 * accepts.
	 */
	public static int FIRST_WEEK = 0;
	public static int SECOND_WEEK = 1;
	public static int THIRD_WEEK = 2;
	public static int FOURTH_WEEK = 3;
	public static int LAST_WEEK = 4;
	public static int SUNDAY = 0;
	public static int MONDAY = 1;
	public static int TUESDAY = 2;
	public static int WEDNESDAY = 3;
	public static int THURSDAY = 4;
	public static int FRIDAY = 5;
	public static int SATURDAY = 6;
	public static int DAYS_IN_WEEK = 7;
	public static int LAST_DAY = 31;


	/**
	 * Zero start and zero duration; the shared instance fills every slot of WEEK_NOT_ALLOWED.
	 */
	public static final StartWindow DAY_NOT_ALLOWED = new StartWindow(0,0);
	private ClassAttributeRule rule;


	/**
	 * Each preset week array holds the same single StartWindow object in all seven slots.
	 */
	public static final StartWindow[] WEEK_NOT_ALLOWED = new StartWindow[DAYS_IN_WEEK];
	static
	{
		for(int i=0;i<DAYS_IN_WEEK;i++)
			WEEK_NOT_ALLOWED[i] = DAY_NOT_ALLOWED;
	}

	/**
	 * Starts at 18*3600 = 64800 seconds and runs 11*3600 = 39600 seconds, so it ends 05:00 the
	 * next morning.
	 */
	public static final StartWindow DAY_OFF_HOURS = new StartWindow(18*3600,11*3600);
	public static final StartWindow[] WEEK_OFF_HOURS = new StartWindow[DAYS_IN_WEEK];
	static
	{
		for(int i=0;i<DAYS_IN_WEEK;i++)
			WEEK_OFF_HOURS[i] = DAY_OFF_HOURS;
	}

	/**
	 * Starts at 0 and lasts 24*3600 = 86400 seconds, a full day.
	 */
	public static final StartWindow DAY_ALL_DAY = new StartWindow(0,24*3600);
	public static final StartWindow[] WEEK_ALL_DAY = new StartWindow[DAYS_IN_WEEK];
	static
	{
		for(int i=0;i<DAYS_IN_WEEK;i++)
			WEEK_ALL_DAY[i] = DAY_ALL_DAY;
	}

	/**
	 * Starts at 6*3600 = 21600 seconds (06:00) and lasts 12 hours, ending at 18:00.
	 */
	public static final StartWindow DAY_WORK_HOURS = new StartWindow(6*3600,12*3600);
	public static final StartWindow[] WEEK_WORK_HOURS = new StartWindow[DAYS_IN_WEEK];
	static
	{
		for(int i=0;i<DAYS_IN_WEEK;i++)
			WEEK_WORK_HOURS[i] = DAY_WORK_HOURS;
	}

 	/**
 	 * Static icons are loaded once on first request and then shared by every instance.
 	 */
 	private static ImageIcon smallIcon_ = null ;
	private static ImageIcon largeIcon_ = null ;

    /* Constuctors */

	public ScheduleInfo( String scheduleName )
	{
		// Only the name is set; all other fields keep their declared defaults.
		debugHeader_ = "ICACHE.ScheduleInfo-> " ;
		scheduleName_ = scheduleName ;
    }

	/* Constuctors */
    ScheduleInfo (  String[] tokens ) throws NBUCommandOutputException
    {
    	// Passes a null position on to the two-argument constructor.
    	this( tokens, null);
    }

	public ScheduleInfo ( String[] tokens, ParsePosition pos ) throws NBUCommandOutputException
	{
		debugHeader_ = "ICACHE.ScheduleInfo-> " ;
		// The parser fills an object of its own; this one takes each value the parser reads.
		ScheduleInfo parsed = ScheduleInfoParser.parseScheduleInfo(tokens, pos);
		// Fields absent from this list, such as the indexing, checksum and SLP flags, keep their
		// declared defaults. Arrays are taken by reference, so this object and the parsed one
		// share them.
		scheduleName_ = parsed.scheduleName_;
		scheduleType_ = parsed.scheduleType_;
		maxMediaMultiplexing_ = parsed.maxMediaMultiplexing_;
		frequency_ = parsed.frequency_;
		alternateReadServer_ = parsed.alternateReadServer_;
		calendar_ = parsed.calendar_;
		copyCount_ = parsed.copyCount_;
		syntheticBackupEnabled_ = parsed.syntheticBackupEnabled_;
		diskOnlyBackupEnabled_ = parsed.diskOnlyBackupEnabled_;
		duplicationPriority_ = parsed.duplicationPriority_;
		m_isResSS = parsed.m_isResSS;
		includeDates_ = parsed.includeDates_;
		daysOfWeek_ = parsed.daysOfWeek_;
		xdaysOfWeek_ = parsed.xdaysOfWeek_;
		daysOfMonth_ = parsed.daysOfMonth_;
		xdaysOfMonth_ = parsed.xdaysOfMonth_;
		excludeDates_ = parsed.excludeDates_;
		startWindows_ = parsed.startWindows_;
		storageUnits_ = parsed.storageUnits_;
		volumePools_ = parsed.volumePools_;
		retentionLevels_ = parsed.retentionLevels_;
		failOnError_ = parsed.failOnError_;
		m_ShareGroups = parsed.m_ShareGroups;
	}


	/* Accessor Methods */

	public String getScheduleName() { return scheduleName_; }
	public void setScheduleName(String scheduleName) { scheduleName_ = scheduleName; }

	public int getScheduleType() { return scheduleType_; }
	public void setScheduleType(int scheduleType) { scheduleType_ = scheduleType; }

	public int getMaxMediaMultiplexing() { return maxMediaMultiplexing_; }
	public void setMaxMediaMultiplexing(int max) { maxMediaMultiplexing_ = max; }

	public long getFrequency() { return frequency_; }
	public void setFrequency(long freq) { frequency_ = freq; }

	public int getCopyCount() { return copyCount_; }
	public void setCopyCount(int copyCount) { copyCount_ = copyCount; }

	public boolean isIndexingEnabled() { return indexingEnabled_; }
	public void setIndexingEnabled(boolean b) { indexingEnabled_ = b; }

	public boolean isSyntheticBackupEnabled() { return syntheticBackupEnabled_; }
	public void setSyntheticBackupEnabled(boolean b) { syntheticBackupEnabled_ = b; }

	public boolean isChecksumValidationEnabled() { return checksumValidationEnabled_; }
	public void setChecksumValidationEnabled(boolean b) { checksumValidationEnabled_ = b; }

	public boolean isDiskOnlyBackupEnabled() { return diskOnlyBackupEnabled_; }
	public void setDiskOnlyBackupEnabled(boolean b) { diskOnlyBackupEnabled_ = b; }

	public int getCalendar() { return calendar_; }
	public void setCalendar(int calendar) { calendar_ = calendar; }

    public long[] getIncludeDates() { return includeDates_; }
	public void setIncludeDates(long[] dates) { includeDates_ = dates; }

	/**
	 * A selector of 1 returns daysOfWeek_; any other value returns xdaysOfWeek_. The setters below
	 * use the same rule.
	 */
	public DayOfWeek[] getDaysOfWeek(short userdefined) { return userdefined==1 ?daysOfWeek_ :xdaysOfWeek_; }
	public void setDaysOfWeek(short userdefined,DayOfWeek[] days) {
			if (userdefined==1)
				daysOfWeek_ =days;
			else
				xdaysOfWeek_=days;
			}

    public int[] getDaysOfMonth(short userdefined) { return userdefined==1 ?	daysOfMonth_ :xdaysOfMonth_; }
	public void setDaysOfMonth(short userdefined,int[] days) {
			if (userdefined==1)
				daysOfMonth_ =days;
				else
				xdaysOfMonth_=days;
	}
	public long[] getExcludeDates() { return excludeDates_; }
	public void setExcludeDates(long[] dates) { excludeDates_ = dates; }

	public StartWindow[] getStartWindows() { return startWindows_; }
	/**
	 * Checks run in order: null array, then length other than seven, then any null slot. The array
	 * is stored as given, so later changes the caller makes to it show through here.
	 */
	public void setStartWindows(StartWindow[] startWindows)
	{
		if (startWindows==null)
		{
			throw new NullPointerException("Start Windows cannot be null.");
		}
		else if (startWindows.length != DAYS_IN_WEEK)
		{
			throw new IllegalArgumentException("Invalid Number Of days: "  + startWindows.length );
		}
		for(int i =0; i < startWindows.length; i++)
		{
			if (startWindows[i] == null)
			{
				throw new NullPointerException("Cannot set Start Windows null: "+ i );
			}
		}
		startWindows_ = startWindows;
	}

    /**
    * Get the <CODE>StartWindow</CODE> the backup window for the day.
    * The day must be one of the following values:<BR>
    * <PRE>
    *      SUNDAY
    *      MONDAY
    *      TUESDAY
    *      WEDNESDAY
    *      THURSDAY
    *      FRIDAY
    *      SATURDAY
    * </PRE>
    *
    * @param day
    **/
	public StartWindow getStartWindow(int day)
	{
		// Accepts 0 (SUNDAY) through 6 (SATURDAY) and returns the stored window directly.
		if (day < SUNDAY || day > SATURDAY)
			throw new IllegalArgumentException("Invalid Day: day=" + day);

		return startWindows_[day];
	}

    /**
    * Set the <CODE>StartWindow</CODE> the backup window for the day.
    * The day must be one of the following values:<BR>
    * <PRE>
    *      SUNDAY
    *      MONDAY
    *      TUESDAY
    *      WEDNESDAY
    *      THURSDAY
    *      FRIDAY
    *      SATURDAY
    * </PRE>
    *
    * @param day
    * @param sw
    **/
	public void setStartWindow(int day, StartWindow sw)
	{
		// Day and window are both checked before the slot is written, so a failed call leaves the
		// array unchanged.
		if (day < SUNDAY || day > SATURDAY)
			throw new IllegalArgumentException("Invalid Day: day=" + day);

		if (sw == null)
		{
			throw new NullPointerException("Cannot set Start Windows null");
		}

		startWindows_[day] = sw;
	}

	public String[] getStorageUnits() { return storageUnits_; }
	public void setStorageUnits(String[] storageUnits) { storageUnits_ = storageUnits; }

	public String[] getVolumePools() { return volumePools_; }
	public void setVolumePools(String[] volumePools) { volumePools_ = volumePools; }


	/**
	 * returns share group values.
	 * @return String[] m_ShareGroups.
	 */
	public String[] getShareGroups() {
		return m_ShareGroups;
	}

	/**
	 * Sets the share group values.
	 * @param ShareGroups the share group values.
	 */
	public void setShareGroups(String[] ShareGroups) {
		m_ShareGroups = ShareGroups;
	}

	public boolean isResidenceSS() { return this.m_isResSS; }
	public void setIsResidenceSS( boolean val) { this.m_isResSS = val; }
	public boolean isSLPScheduleInfo() { return this.m_isSLPScheduleInfo; }
	public void setIsSLPScheduleInfo( boolean val) { this.m_isSLPScheduleInfo = val; }

	public int[] getRetentionLevels() { return retentionLevels_; }
	public void setRetentionLevels(int[] retentionLevels) { retentionLevels_=retentionLevels; }

	public boolean[] getFailOnError() { return failOnError_;    }
	public void setFailOnError(boolean[] failOnError) { failOnError_=failOnError; }

	public void setDuplicationPriority(int priority){
		duplicationPriority_ = priority;
	}
	public int getDuplicationPriority() { return duplicationPriority_; }

	public void setAlternateReadServer(String server){
		alternateReadServer_ = server;
	}
	public String getAlternateReadServer() { return alternateReadServer_; }

	public Icon getSmallIcon()
	{
		// The image is fetched only while the cached icon is null; later calls return the same
		// object.
		if(smallIcon_ == null)
		{
			Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Schedule);
			smallIcon_ = new ImageIcon(smallImage);
		}
		return smallIcon_;
	}

	public Icon getLargeIcon()
	{
		if(largeIcon_ == null)
		{
			Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Schedule);
			largeIcon_ = new ImageIcon(largeImage);
		}
		return largeIcon_;
	}




	/* Public methods */

	/**
    * Clones this object to return an object with all the same values
    * but that is not a reference to this object.
	**/
	public Object clone()
	{
		// Each array gets its own shallow copy, so swapping elements in the copy does not affect
		// this object, but element objects such as StartWindow are shared. m_ShareGroups, rule and
		// the String fields are not in this list and keep whatever super.clone gave them.
		ScheduleInfo si = (ScheduleInfo)super.clone();
		si.daysOfMonth_ = (daysOfMonth_==null ?null :daysOfMonth_.clone());
		si.xdaysOfMonth_ =(xdaysOfMonth_==null ?null :xdaysOfMonth_.clone());
		si.daysOfWeek_ = (daysOfWeek_==null ?null :daysOfWeek_.clone());
		si.xdaysOfWeek_ =(xdaysOfWeek_==null ?null :xdaysOfWeek_.clone());
		si.excludeDates_ = (excludeDates_==null ?null :excludeDates_.clone());
		si.failOnError_ = (failOnError_==null ?null :failOnError_.clone());
		si.includeDates_ = (includeDates_==null ?null :includeDates_.clone());
		si.retentionLevels_ = (retentionLevels_==null ?null :retentionLevels_.clone());
		si.startWindows_ = (startWindows_==null ?null :startWindows_.clone());
		si.storageUnits_ = (storageUnits_==null ?null :storageUnits_.clone());
		si.volumePools_ = (volumePools_==null ?null :volumePools_.clone());
		return si;
	}

	public String toString()
	{

		// Each array is rendered through PolicyInfo.stringify before being joined into one
		// bracketed line.
		String includDatesStr = PolicyInfo.stringify(includeDates_);
		String daysOfWeekStr = PolicyInfo.stringify(daysOfWeek_);
		String xdaysOfWeekStr = PolicyInfo.stringify(xdaysOfWeek_);
		String daysOfMonthStr = PolicyInfo.stringify(daysOfMonth_);
		String xdaysOfMonthStr = PolicyInfo.stringify(xdaysOfMonth_);
		String excludDatesStr = PolicyInfo.stringify(excludeDates_);
		String startWindowsStr = PolicyInfo.stringify(startWindows_);
		String storageUnitsStr = PolicyInfo.stringify(storageUnits_);
		String volumePoolsStr = PolicyInfo.stringify(volumePools_);
		String retentionLevelsStr = PolicyInfo.stringify(retentionLevels_);
		String failOnErrorStr = PolicyInfo.stringify(failOnError_);
		return (getClass().getName() + "[" +
				"scheduleName=" + scheduleName_ +
				",scheduleType=" + scheduleType_ +
				",maxMediaMultiplexing=" + maxMediaMultiplexing_ +
				",frequency=" + frequency_ +
				",copyCount=" + copyCount_ +
				",syntheticBackupEnabled=" + syntheticBackupEnabled_ +
				",diskOnlyBackupEnabled=" + diskOnlyBackupEnabled_ +
				",calendar=" + calendar_ +
				",includeDates=" + includDatesStr +
				",daysOfWeek=" + daysOfWeekStr +
				",daysOfMonth=" + daysOfMonthStr +
				",excludeDates=" + excludDatesStr +
				",startWindows=" + startWindowsStr +
				",storageUnits=" + storageUnitsStr +
				",volumePools=" + volumePoolsStr +
				",retentionLevels=" + retentionLevelsStr +
				",failOnError=" + failOnErrorStr + "]" );
	}


	public int compareTo(Object o)
	{
	    // A String argument is compared with the schedule name; any other argument is cast to
	    // ScheduleInfo, so a different type throws ClassCastException and null reaches
	    // compareTo(ScheduleInfo) and fails on the dereference.
	    if (o instanceof String)
	    	return compareTo((String)o);
	    else
		    return compareTo((ScheduleInfo)o);
	}

	public int compareTo(ScheduleInfo si)
	{
		// String.compareTo orders by character code, so case matters: "Full" sorts before "diff"
		// because 'F' (70) is below 'd' (100).
		return getScheduleName().compareTo(si.getScheduleName());
	}

	public int compareTo(String si)
	{
		return getScheduleName().compareTo(si);
	}

	public boolean equals(BaseInfo si)
	{
		// Two infos match when the other is a ScheduleInfo whose key, its schedule name, equals
		// this one's.
		return (si!=null && (si instanceof ScheduleInfo) ) && si.getKey().equals(getKey());
	}

	public String getKey()
	{
		return scheduleName_;
	}


	/* static classes */

	/**
    * A class representing a day of the week
    **/
	public static class DayOfWeek
	{
		/**
		 * Both start at -1 but every constructor replaces them with checked values in range.
		 */
		private int day_ 	= -1;
		private int week_ 	= -1;
		public DayOfWeek(int day, int week)
		{
			checkSanity(day, week);
			day_ = day;
			week_ = week;
		}

		/**
		 * Unpacks the form getDayWeek produces: the low four bits give the day and the bits from 8
		 * up give the week. For example, 515 (0x203) gives day 515 & 0xF = 3 and week 515 >> 8 =
		 * 2. Bits 4 to 7 are ignored.
		 */
		public DayOfWeek(short dayOfWeek )
		{
			int day = (dayOfWeek & 0xF);
			int week = (dayOfWeek >> 8);
			checkSanity(day, week);
			day_ = day;
			week_ = week;
		}

		public int getDay() { return day_; }
		public int getWeek() { return week_; }

		/**
		 * Packs the week above bit 8 and the day in the low bits. For example, week 2 and day 3
		 * give (2 << 8) | 3 = 515.
		 */
		public short getDayWeek() { return (short)(week_ << 8 | day_); }

		private static void checkSanity(int day, int week)
		{
			// Out-of-range input throws, so no DayOfWeek holds a day outside 0..6 or a week
			// outside 0..4.
			if (day < SUNDAY || day > SATURDAY || week < ScheduleInfo.FIRST_WEEK || week > ScheduleInfo.LAST_WEEK)
				 throw new IllegalArgumentException("Invalid Day of Week: day=" + day + " week=" + week);
		}

		public String toString()
		{
			return (getClass().getName() + "[" +
				"day=" + day_ +
				",week=" + week_ + "]" );
		}

		public boolean equals(Object obj)
		{
			if ( obj == null || !(obj instanceof DayOfWeek) )
			{
				return false;
			}

			DayOfWeek day = (DayOfWeek)obj;
			return (this.day_ == day.day_ && this.week_ == day.week_);
		}

		// Orders by week first, then by day
		private static Comparator comparator = null;

		/**
		 * The comparator is built on the first call and the same instance is returned afterwards.
		 */
		public static Comparator getComparator()
		{
			if (comparator == null)
			{
				comparator = new Comparator()
					{
						public int compare(Object o1, Object o2)
						{
							// A null or non-DayOfWeek argument falls through to 0, so it compares
							// equal to anything.
							if (o1 != null && o2 != null && o1 instanceof DayOfWeek &&
														  o2 instanceof DayOfWeek )
							{
								DayOfWeek first = (DayOfWeek) o1;
								DayOfWeek second = (DayOfWeek) o2;
								// Week differences return plus or minus 2 and day differences plus
								// or minus 1; callers that check only the sign see ordinary
								// ordering.
								if (first.getWeek() < second.getWeek())
								{
									return -2;
								}
								if (first.getWeek() > second.getWeek())
								{
									return 2;
								}
								if (first.getDay() < second.getDay())
								{
									return -1;
								}
								if (first.getDay() > second.getDay())
								{
									return 1;
								}
							}
							return 0;
						}
					};
			}
			return comparator;
		}
	}

	/**
    * Represents a time windows that we can start a backup.
    * The time is represented as the difference in time between the
    * start of backup time and midnight of the day in seconds.
    **/
	public static class StartWindow
	{
		/**
		 * startTime_ is measured from midnight and duration_ from the start; equals compares both
		 * values.
		 */
		private long startTime_ 	= 0;
		private long duration_ 		= 0;

		public StartWindow()
		{
			this(0,0);
		}

		public StartWindow(long startTime, long duration)
		{
			startTime_ = startTime;
			duration_ = duration;
		}

		public long getStartTime() { return startTime_; }
		public long getDuration() { return duration_; }

		public String toString()
		{
			return (getClass().getName() + "[" +
				"startTime=" + startTime_ +
				",duration=" + duration_ + "]" );
		}

		public boolean equals(Object obj)
		{
			if ( obj == null || !(obj instanceof StartWindow) )
			{
				return false;
			}
			StartWindow sw = (StartWindow)obj;
			return ( this.startTime_ == sw.startTime_ &&
				  	 this.duration_ == sw.duration_ );
		}


		/**
		 * Reads day and week pairs after the first token, splitting on spaces, commas and
		 * semicolons. Both numbers are 1-based in the text and stored 0-based. For example, "X 2,1
		 * 7,5" yields DayOfWeek(1,0) and DayOfWeek(6,4). A selector of 1 fills daysOfWeek_; any
		 * other value fills xdaysOfWeek_.
		 */
		public void parseCalendarDayOfWeek( short daywk,ScheduleInfo scheduleInfo, String tmp)
		{

			StringTokenizer tokenizer = new StringTokenizer(tmp, " ,;");
			tokenizer.nextToken();
			int len = tokenizer.countTokens();
			// Halving drops an odd trailing token, because only whole pairs are read.
			len = len/2;
			if (daywk==1)
				scheduleInfo.daysOfWeek_ = new ScheduleInfo.DayOfWeek[len];
			else
				scheduleInfo.xdaysOfWeek_ = new ScheduleInfo.DayOfWeek[len];
			for (int k = 0; k < len; k++)
			{
				// Values outside 1..7 for the day or 1..5 for the week make the DayOfWeek
				// constructor throw IllegalArgumentException partway through, leaving later slots
				// null.
				int day = Integer.parseInt(tokenizer.nextToken()) - 1;
				int week = Integer.parseInt(tokenizer.nextToken()) - 1;
				if (1 == daywk)
				{
				 scheduleInfo.daysOfWeek_[k] = new ScheduleInfo.DayOfWeek(day, week);
				}
				else
				{
					scheduleInfo.xdaysOfWeek_[k] = new ScheduleInfo.DayOfWeek(day, week);
				}
			}
		 }


		 /**
		  * Splits on whitespace only, skips the first token, and stores each remaining number
		  * minus one, so "X 1 15" gives {0, 14}. A selector of 1 targets daysOfMonth_; any other
		  * value targets xdaysOfMonth_.
		  */
		 public void parseCalendarDayOfMonth(short daymnth,ScheduleInfo	scheduleInfo, String tmp)
		 {
			 int len;
			 StringTokenizer tokenizer = new StringTokenizer(tmp);
			 tokenizer.nextToken();
			 len = tokenizer.countTokens();
			 if (daymnth==1)
			 	scheduleInfo.daysOfMonth_ = new int[len];
			 else
			 	scheduleInfo.xdaysOfMonth_ = new int[len];
			 for (int k = 0; k < len; k++)
			 {
				 if (daymnth ==1)
				 	scheduleInfo.daysOfMonth_[k] = Integer.parseInt(tokenizer.nextToken()) - 1;
				 else
				 	scheduleInfo.xdaysOfMonth_[k] = Integer.parseInt(tokenizer.nextToken()) - 1;
			 }
        }

        /**
         * Every token after the first is multiplied by 1000 before it is stored; for example,
         * 86400 becomes 86400000.
         */
        public void parseCalendarExcludeDates(ScheduleInfo scheduleInfo, String tmp)
        {
			int len ;
			StringTokenizer tokenizer = new StringTokenizer(tmp);
			tokenizer.nextToken();
			len = tokenizer.countTokens();
			scheduleInfo.excludeDates_ = new long[len];
			for (int k = 0; k < len; k++)
			{
				scheduleInfo.excludeDates_[k] =  Long.parseLong(tokenizer.nextToken())* 1000;
			}
		}

		/**
		 * Expects at least fourteen numbers after the leading token, read as start and duration
		 * for each of the seven days in order. Fewer tokens make StringTokenizer throw
		 * NoSuchElementException; extra tokens are ignored.
		 */
		public void parseStartWindows(ScheduleInfo scheduleInfo, String tmp)
		{
			StringTokenizer tokenizer = new StringTokenizer(tmp);
		    tokenizer.nextToken();
			int length = ScheduleInfo.DAYS_IN_WEEK;
			scheduleInfo.startWindows_ = new ScheduleInfo.StartWindow[length];
			for(int i = 0; i < length; i++)
			{
				long startTime = Long.parseLong(tokenizer.nextToken());
				long duration = Long.parseLong(tokenizer.nextToken());
				scheduleInfo.startWindows_[i] = new ScheduleInfo.StartWindow(startTime, duration);
			}
		}

		/**
		 * Reads exactly copyCount_ tokens after the first, passing each through nullToNull. A line
		 * with fewer names makes nextToken throw, and a copyCount_ of zero yields an empty array.
		 */
		public void parseStorageUnits(ScheduleInfo scheduleInfo, String tmp)
		{
			StringTokenizer tokenizer = new StringTokenizer(tmp);
		    tokenizer.nextToken();
		    scheduleInfo.storageUnits_ = new String[scheduleInfo.copyCount_];
			for(int i = 0; i < scheduleInfo.copyCount_; i++)
			{
				scheduleInfo.storageUnits_[i] = scheduleInfo.nullToNull(tokenizer.nextToken());
			}
		}


		/**
		 * Follows the same copyCount_-driven reading as parseStorageUnits, filling volumePools_
		 * instead.
		 */
		public void parseVolumePools(ScheduleInfo scheduleInfo, String tmp)
		{
			StringTokenizer tokenizer = new StringTokenizer(tmp);
		    tokenizer.nextToken();
		    scheduleInfo.volumePools_ = new String[scheduleInfo.copyCount_];
			for(int i = 0; i < scheduleInfo.copyCount_; i++)
			{
				scheduleInfo.volumePools_[i] = scheduleInfo.nullToNull(tokenizer.nextToken());
			}
		 }
	}

	   /**
     * Constructor for ScheduleInfo.
     */
    public ScheduleInfo(){

		// The name stays null here, so getKey returns null and any compareTo call fails until
		// setScheduleName is used.
		debugHeader_ = "ICACHE.ScheduleInfo-> " ;
	}

   /**
     * This is a wrapper method to get the following field ClassAttributeRule
     *
     *
     */
    public synchronized ClassAttributeRule getRule() {
		// These accessors lock on this instance. The public fields and the accessors above take no
		// lock, so the lock guards only these six fields.
		return rule;
	}


	public synchronized void setRule(ClassAttributeRule rule) {
		this.rule = rule;
	}


	public synchronized boolean isCalendarSelected() {

		return calendarSelected;
	}

	public synchronized void setCalendarSelected(boolean calendarSelected) {

		this.calendarSelected = calendarSelected;
	}

	public synchronized boolean isRetryAfterRundayAllowed() {

		return retryAfterRundayAllowed;
	}


	public synchronized void setRetryAfterRundayAllowed(
			boolean retryAfterRundayAllowed) {

		this.retryAfterRundayAllowed = retryAfterRundayAllowed;
	}


	public synchronized boolean isAfterEachBackupSession() {

		return afterEachBackupSession;
	}


	public synchronized void setAfterEachBackupSession(boolean afterEachBackupSession) {

		this.afterEachBackupSession = afterEachBackupSession;
	}


	public synchronized boolean isInternal() {
		return isInternal;
	}


	public synchronized void setInternal(boolean isInternal) {
		this.isInternal = isInternal;
	}

	/**
	 * Starts as an empty string rather than null.
	 */
	public synchronized String getClearOption() {

		return clearOption;
	}


	public synchronized void setClearOption(String clearOption) {

		this.clearOption = clearOption;
	}
}
