package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;

import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/** {@link vrts.nbu.admin.icache.policy.dto.ScheduleInfo ScheduleInfo}-based
 *  implementation of the {@link
 *  vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel
 *  ScheduleNodeModel} interface.
 */
public class ScheduleNodeInfoModel implements ScheduleNodeModel, Cloneable {
    /** Schedule info object **/
    private ScheduleInfo info_;

    /** Frequency hint value **/
    private long frequencyHint_ = 1;

    /** Retry after runday hint value **/
    private boolean retryAfterRundayHint_ = false;

    /** Creates a model with a default ScheduleInfo object. **/
    public ScheduleNodeInfoModel() {
        // Null selects the default-info path of the one-argument constructor.
        this(null);
    }

    /** Creates a model which will delegate operations to the specified
     *  ScheduleInfo object.  If a null value is specified, the constructor
     *  will use a default ScheduleInfo object instead.
     *  @param info object to which method calls will be delegated.
     */
    public ScheduleNodeInfoModel(ScheduleInfo info) {
        // Null becomes a ScheduleInfo with an empty name, so info_ is never null; the hint fields
        // keep their defaults of 1 and false.
        if(info == null) {
            this.info_ = new ScheduleInfo("");
        } else {
            this.info_ = info;
        }
    }

    /** Returns the underlying ScheduleInfo object.
     */
    public ScheduleInfo getInfo() {
        return this.info_;
    }

    /** Sets the underlying ScheduleInfo object.
     *  @exception NullPointerException If the indicated  ScheduleInfo
     *   object is null.
     */
    public void setInfo(ScheduleInfo info) {
        // Refusing null keeps the non-null invariant; the hint fields are not reset when the info
        // is swapped.
        if (info == null){
            throw new NullPointerException("ScheduleInfo cannot be null for " +
                                           "model.");
        }
        this.info_ = info;
    }

    /**
     *  {@inheritDoc}
     **/
    public String getScheduleName() {
        return this.info_.getScheduleName();
    }

    /**
     *  {@inheritDoc}
     **/
    public void setScheduleName(String scheduleName) {
        this.info_.setScheduleName(scheduleName);
    }

    /**
     *  {@inheritDoc}
     **/
    public int getScheduleType() {
        return this.info_.getScheduleType();
    }

    /**
     *  {@inheritDoc}
     **/
    public void setScheduleType(int scheduleType) {
        this.info_.setScheduleType(scheduleType);
    }

    /**
     * {@inheritDoc}
     **/
    public int getMaxMediaMultiplexing() {
        return(this.info_.getMaxMediaMultiplexing());
    }

    /**
     * {@inheritDoc}
     **/
    public void setMaxMediaMultiplexing(int maxMediaMultiplexing) {
        this.info_.setMaxMediaMultiplexing(maxMediaMultiplexing);
    }

    /**
     *  {@inheritDoc}
     **/
    public long getFrequency() {
        // A stored 0 means after-each-backup-session, so the last non-zero frequency is reported
        // instead; before any is set that is 1.
        long value = this.info_.getFrequency();
        return(value == 0L ?
               this.frequencyHint_ : value);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setFrequency(long value) {
        // Only non-zero values update the hint, so it can restore the frequency later. Example:
        // setFrequency(3600), then after-each-session on stores 0, getFrequency still gives 3600,
        // and turning it off stores 3600 again.
        if(value != 0L) {
            this.frequencyHint_ = value;
        }

        this.info_.setFrequency(value);
    }

    /**
     *  Returns true if after-each-backup-session is enabled (i.e. if the
     *  underlying ScheduleInfo frequency value is zero).
     */
    public boolean isAfterEachBackupSessionEnabled() {
        return(this.info_.getFrequency() == 0L);
    }

    /**
     *  Sets the frequency on the underlying ScheduleInfo object to zero if
     *  the indicated value is true, or to the cached hint frequency value if
     *  the indicated value is false.
     */
    public void setAfterEachBackupSessionEnabled(boolean value) {
        // A frequency that only came in with the ScheduleInfo is not in the hint, so switching on
        // then off stores 1 unless setFrequency gave a non-zero value.
        this.info_.setFrequency(value? 0L :
                                this.frequencyHint_);
    }

    /**
     *  {@inheritDoc}
     **/
    public int getCopyCount(){
        // A stored copy count of '1' means there are no additional
        // copies, so it is reported as '0'.  setCopyCount() maps '0'
        // back to '1'.

	int copyCount = info_.getCopyCount();

	if (copyCount == 1) {
		return 0;
	}

        return copyCount;
    }

    /**
     *  {@inheritDoc}
     **/
    public void setCopyCount(int copyCount){
        this.info_.setCopyCount( (copyCount == 0? 1 : copyCount) );
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean isIndexingEnabled(){
        return(this.info_.isIndexingEnabled());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setIndexingEnabled(boolean isIndexingEnabled){
        this.info_.setIndexingEnabled(isIndexingEnabled);
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean isSyntheticBackupEnabled() {
        return(this.info_.isSyntheticBackupEnabled());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setSyntheticBackupEnabled(boolean isSyntheticBackupEnabled) {
        this.info_.setSyntheticBackupEnabled(isSyntheticBackupEnabled);
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean isChecksumValidationEnabled(){
        return(this.info_.isChecksumValidationEnabled());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setChecksumValidationEnabled(boolean isChecksumValidationEnabled){
        this.info_.setChecksumValidationEnabled(isChecksumValidationEnabled);
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean isDiskOnlyBackupEnabled() {
        return(this.info_.isDiskOnlyBackupEnabled());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setDiskOnlyBackupEnabled(boolean isDiskOnlyBackupEnabled) {
        this.info_.setDiskOnlyBackupEnabled(isDiskOnlyBackupEnabled);
    }

    /**
     *  Returns true if the underlying ScheduleInfo object's calendar-based
     *  value is set to anything but zero.
     */
    public boolean isCalendarEnabled(){
        // Calendar values used here are 0 for off, 1 for on, and 2 for on with retry after run
        // day.
        return(this.info_.getCalendar() != 0);
    }

    /**
     *  Sets the calendar-based value on the underlying ScheduleInfo object
     *  to indicate whether or not the calendar is enabled or not.  If the
     *  retry-after-runday flag is also set, refers to the setting of that
     *  flag when setting the calendar-based value.
     *  @see #setRetryAfterRundayEnabled
     */
    public void setCalendarEnabled(boolean value){
        if(value) {
            // Enabling picks 2 or 1 from the cached retry hint, so a retry choice made while
            // disabled is applied now.
            this.info_.setCalendar((this.retryAfterRundayHint_?
                                    2 :
                                    1));
        } else {
            // Disabling drops the 2, but the hint still remembers retry for the next enable.
            this.info_.setCalendar(0);
        }
    }

    /**
     *  Returns true if the calendar-based flag set to "retry on next run day".
     *  Refers to the flag setting on the underlying ScheduleInfo object if
     *  calendar-based scheduling is enabled.  Otherwise, refers to the
     *  internally cached hint value.
     */
    public boolean isRetryAfterRundayEnabled() {
        // The stored value decides while the calendar is on; the hint counts only while it is
        // off.
        return(isCalendarEnabled() ?
               this.info_.getCalendar() == 2 :
               this.retryAfterRundayHint_);
    }

    /**
     *  Sets the "retry on next run day" calendar-based flag.  Always modifies
     *  the internally cached hint value.  Additionally, if calendar-based
     *  scheduling is enabled, modifies the calendar-based value on the
     *  underlying ScheduleInfo object to reflect the desired setting of this
     *  flag.
     */
    public void setRetryAfterRundayEnabled(boolean isRetryAfterRunDayEnabled) {
        // Only touches the stored value when the calendar is on; writing 1 or 2 while off would
        // enable it.
        if(isCalendarEnabled()) {
            this.info_.setCalendar(isRetryAfterRunDayEnabled ?
                                   2 :
                                   1);
        }

        this.retryAfterRundayHint_ = isRetryAfterRunDayEnabled;
    }

    /**
     *  {@inheritDoc}
     **/
    public Date[] getIncludeDates() {
        long[] times = this.info_.getIncludeDates();
        Date[] result;

        // Null from ScheduleInfo reads as an empty array, so callers never get null, and
        // setIncludeDates(null) reads back as empty.
        if(times == null) {
            result = new Date[0];
        } else {
            result = new Date[times.length];

            for(int i = 0; i < times.length; i++) {
                result[i] = new Date(times[i]);
            }
        }

        return(result);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setIncludeDates(Date[] dates) {
        long[] times;

        if(dates == null) {
            times = null;
        } else {
            times = new long[dates.length];

            for(int i = 0; i < dates.length; i++) {
                // A null element throws NullPointerException; a null array is passed on as null.
                times[i] = dates[i].getTime();
            }
        }

        this.info_.setIncludeDates(times);
    }

    /**
     *  {@inheritDoc}
     **/
    public short[] getDaysOfWeek(short frequencyType){
        ScheduleInfo.DayOfWeek[] weekdays = this.info_.getDaysOfWeek(frequencyType);
        short[] result;

        // Null reads as an empty array, as with the dates.
        if(weekdays == null) {
            result = new short[0];
        } else {
            result = new short[weekdays.length];

            for(int i = 0; i < weekdays.length; i++) {
                result[i] = weekdays[i].getDayWeek();
            }
        }

        return(result);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setDaysOfWeek(short frequencyType, short[] daysOfWeek){
        ScheduleInfo.DayOfWeek[] weekdays;

        if(daysOfWeek == null) {
            weekdays = null;
        } else {
            weekdays = new ScheduleInfo.DayOfWeek[daysOfWeek.length];

            for(int i = 0; i < daysOfWeek.length; i++) {
                // Each short is wrapped as given; no range check on the day value is made here.
                weekdays[i] = new ScheduleInfo.DayOfWeek(daysOfWeek[i]);
            }
        }

        this.info_.setDaysOfWeek(frequencyType, weekdays);
    }

    /**
     *  {@inheritDoc}
     **/
    public int[] getDaysOfMonth(short frequencyType){
        int[] monthDays = this.info_.getDaysOfMonth(frequencyType);

        // Non-null arrays are returned as received from ScheduleInfo; only null is turned into an
        // empty array.
        return(monthDays == null ? new int[0] : monthDays);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setDaysOfMonth(short frequencyType, int[] daysOfMonth){
        this.info_.setDaysOfMonth(frequencyType, daysOfMonth);
    }

    /**
     *  {@inheritDoc}
     **/
    public Date[] getExcludeDates() {
        long[] times = this.info_.getExcludeDates();
        Date[] result;

        if(times == null) {
            result = new Date[0];
        } else {
            result = new Date[times.length];

            for(int i = 0; i < times.length; i++) {
                result[i] = new Date(times[i]);
            }
        }

        return(result);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setExcludeDates(Date[] dates){
        long[] times;

        if(dates == null) {
            times = null;
        } else {
            times = new long[dates.length];

            for(int i = 0; i < dates.length; i++) {
                times[i] = dates[i].getTime();
            }
        }

        this.info_.setExcludeDates(times);
    }

    /**
     *  {@inheritDoc}
     **/
    public long[] getStartTimes(){
        // There is no null check here, unlike the date getters; the window array is used as
        // returned.
        ScheduleInfo.StartWindow[] startWindows = this.info_.getStartWindows();

        long[] result = new long[startWindows.length];

        for(int i = 0; i < startWindows.length; i++){
            result[i] = startWindows[i].getStartTime();
        }

        return(result);
    }

    /**
     *  {@inheritDoc}
     **/
    public long[] getDurations(){
        ScheduleInfo.StartWindow[] startWindows = this.info_.getStartWindows();

        long[] result = new long[startWindows.length];

        for(int i = 0; i < startWindows.length; i++){
            result[i] = startWindows[i].getDuration();
        }

        return(result);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setStartWindows(long[] startTimes, long[] durations){
        // Length follows startTimes, so durations must be at least as long or this throws
        // ArrayIndexOutOfBoundsException, and extra durations are dropped; a null startTimes
        // throws NullPointerException.
        ScheduleInfo.StartWindow[] startWindows =
            new ScheduleInfo.StartWindow[startTimes.length];

        for(int i = 0; i < startWindows.length; i++) {
            // Pairs are matched by index, so startTimes[i] goes with durations[i].
            startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i],
                                                           durations[i]);
        }

        this.info_.setStartWindows(startWindows);
    }

    /**
     *  {@inheritDoc}
     **/
    public String[] getStorageUnits(){
        return(this.info_.getStorageUnits());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setStorageUnits(String[] storageUnits){
        this.info_.setStorageUnits(storageUnits);
    }

    /**
     *  {@inheritDoc}
     **/
    public String[] getVolumePools(){
        return(this.info_.getVolumePools());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setVolumePools(String[] volumePools){
        this.info_.setVolumePools(volumePools);
    }

    /**
     *  {@inheritDoc}
     **/
    public String[] getShareGroups(){
        return(this.info_.getShareGroups());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setShareGroups(String[] groups){
        this.info_.setShareGroups(groups);
    }

    /**
     *  {@inheritDoc}
     **/
    public int[] getRetentionLevels(){
        return(this.info_.getRetentionLevels());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setRetentionLevels(int[] retentionLevels){
        this.info_.setRetentionLevels(retentionLevels);
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean[] getFailOnError() {
        return(this.info_.getFailOnError());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setFailOnError(boolean[] value) {
        this.info_.setFailOnError(value);
    }

    /**
     *  {@inheritDoc}
     **/
    public void setDuplicationPriority(int dupPriority){
        this.info_.setDuplicationPriority(dupPriority);
    }

    /**
     *  {@inheritDoc}
     **/
    public int getDuplicationPriority(){
        return (this.info_.getDuplicationPriority());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setAlternateReadServer(String alternateReadServer){
        this.info_.setAlternateReadServer(alternateReadServer);
    }

    /**
     *  {@inheritDoc}
     **/
    public String getAlternateReadServer(){
        return (this.info_.getAlternateReadServer());
    }

    /**
     *  {@inheritDoc}
     **/
    public Object clone(){
        ScheduleNodeInfoModel model;

	try {
            // The field copy shares info_ with this model until it is replaced below; the hint
            // fields are copied with it.
            model = (ScheduleNodeInfoModel)super.clone();
	} catch(CloneNotSupportedException e) {
	    // Should never happen.
	    model = new ScheduleNodeInfoModel();

            // Carry over some state that might otherwise get
            // lost after creating a new object.
            model.frequencyHint_ = this.frequencyHint_;
            model.retryAfterRundayHint_ = this.retryAfterRundayHint_;
	}

        // Without the cloned info, edits on the copy would change this schedule too.
        ScheduleInfo info = (ScheduleInfo)this.info_.clone();
        model.setInfo(info);
        return(model);
    }
    
    @Override
    public boolean isResidenceSS() {
        return info_.isResidenceSS();
    }
    
    @Override
    public void setIsResidenceSS(boolean isResidenceSS) {
        info_.setIsResidenceSS(isResidenceSS);
    }
}
