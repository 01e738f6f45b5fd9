package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;

/**  Interface which represents values associated with a schedule in a
 *   policy/schedule or backup selection.
 */
public interface ScheduleNodeModel {
    /**
     *  Returns the schedule's name.
     */
    public String getScheduleName();

    /**
     *  Sets the schedule's name.
     */
    public void setScheduleName(String scheduleName);

    /**
     * Returns the schedule's type.
     */
    public int getScheduleType();

    /**
     *  Sets the schedule's type.
     */
    public void setScheduleType(int scheduleType);

    /**
     *  Returns the maximum media multiplexing.
     */
    public int getMaxMediaMultiplexing();

    /**
     *  Sets the maximum media multiplexing.
     */
    public void setMaxMediaMultiplexing(int maxMediaMultiplexing);

    /**
     * Returns the schedule's frequency.
     */
    public long getFrequency();

    /**
     *  Sets the schedules frequency.
     */
    public void setFrequency(long frequency);

    /**
     * Returns the schedule's after each backup session value
     */
    public boolean isAfterEachBackupSessionEnabled();

    /**
     *  Sets the schedules after each backup session value
     */
    public void setAfterEachBackupSessionEnabled(boolean afterEachBackupSession);

    /**
     *  Returns true if residenceSS (Snapshot storage unit or SLP)
     *  is enable
     */
    public boolean isResidenceSS();

    /**
     *  set residenceSS (Snapshot storage unit or SLP)
     */
    public void setIsResidenceSS(boolean isresidenceSS);

    /**
     * Returns number of additional copies.
     */
    public int getCopyCount();

    /**
     *  Sets number of additional copies.
     */
    public void setCopyCount(int copyCount);

    /**
     * Returns whether indexing is enabled.
     */
    public boolean isIndexingEnabled();

    /**
     *  Set whether indexing is enabled.
     */
    public void setIndexingEnabled(boolean isIndexingEnabled);

    /**
     * Returns whether synthetic backup is enabled
     */
    public boolean isSyntheticBackupEnabled();

    /**
     *  Sets whether synthetic backup is enabled
     */
    public void setSyntheticBackupEnabled(boolean isSyntheticBackupEnabled);

    /** Sets whether checksum validation is enabled
     */
    public void setChecksumValidationEnabled(boolean isChecksumValidationEnabled);

    /** Returns whether checksum validation is enabled
     */
    public boolean isChecksumValidationEnabled();

    /**
     * Returns whether diskonly backup is enabled
     */
    public boolean isDiskOnlyBackupEnabled();

    /**
     *  Sets whether diskonly backup is enabled
     */
    public void setDiskOnlyBackupEnabled(boolean isDiskOnlyBackupEnabled);

    /**
     * Returns whether calendar-based scheduling is enabled.
     */
    public boolean isCalendarEnabled();

    /**
     *  Sets whether calendar-based scheduling is enabled.
     */
    public void setCalendarEnabled(boolean isEnabled);

    /**
     *  Returns true if the calendar-based flag set to "retry on next run day".
     *  Refers to the flag setting on the underlying ScheduleInfo object if
     *  calendar-based scheduling is enabled.  Otherwise, refers to the
     *  internally cached hint value.
     */
    public boolean isRetryAfterRundayEnabled();

    /**
     *  Sets the "retry on next run day" calendar-based flag.  Always modifies
     *  the internally cached hint value.  Additionally, if calendar-based
     *  scheduling is enabled, modifies the calendar-based value on the
     *  underlying ScheduleInfo object to reflect the desired setting of this
     *  flag.
     */
    public void setRetryAfterRundayEnabled(boolean isRetryEnabled);

    /**
     *  Returns an array of include dates.
     */
    public Date[] getIncludeDates();

    /**
     *  Sets include dates.
     */
    public void setIncludeDates(Date[] includeDates);

    /**
     *  Gets the week days represented by the indicated type.
     */
    public short[] getDaysOfWeek(short type);

    /**
     *  Sets the week days represented by the indicated type.
     */
    public void setDaysOfWeek(short type, short[] daysOfWeek);

    /**
     *  Returns the days of the month represented by the indicated type.
     */
    public int[] getDaysOfMonth(short type);

    /**
     *  Sets the days of the month represented by the indicated type.
     */
    public void setDaysOfMonth(short type, int[] daysOfMonth);

    /**
     *  Returns the schedule's exclude dates.
     */
    public Date[] getExcludeDates();

    /**
     *  Sets the schedule's exclude dates.
     */
    public void setExcludeDates(Date[] excludeDates);

    /**
     *  Returns the window start times.
     */
    public long[] getStartTimes();

    /**
     *  Returns the window durations.
     */
    public long[] getDurations();

    /**
     *  Sets the window start time and durations.
     */
    public void setStartWindows(long[] startTimes, long[] durations);

    /**
     *  Returns the storage units.
     */
    public String[] getStorageUnits();

    /**
     *  Sets the storage units.
     */
    public void setStorageUnits(String[] storageUnits);

    /**
     *  Returns the volume pools.
     */
    public String[] getVolumePools();

    /**
     *  Sets the volume pools.
     */
    public void setVolumePools(String[] volumePools);

    /**
     *  Returns the share groups.
     */
    public String[] getShareGroups();

    /**
     *  Sets the share groups.
     */
    public void setShareGroups(String[] groups);

    /**
     *  Returns the retention levels.
     */
    public int[] getRetentionLevels();

    /**
     *  Sets the retention levels.
     */
    public void setRetentionLevels(int[] primaryAlernatePairs);

    /** Returns whether or not to fail a backup or archive job if
     *  there is an error.
     */
    public boolean[] getFailOnError();

    /** Sets whether or not to fail a backup or archive job if there
     *  is an error.
     */
    public void setFailOnError(boolean[] value);

    /**
     *  Sets the duplication priority.
     */
    public void setDuplicationPriority(int dupPriority);

    /**
     *  Gets the duplication priority.
     */
    public int getDuplicationPriority();

    /**
     *  Sets the alternate read server.
     */
    public void setAlternateReadServer(String alternateReadServer);

    /**
     *  Gets the alternate read server.
     */
    public String getAlternateReadServer();

    /**
     *  Returns a clone of this model.
     */
    public Object clone();
}
