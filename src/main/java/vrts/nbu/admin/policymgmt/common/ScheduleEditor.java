package vrts.nbu.admin.policymgmt.common;

import java.util.Date;

import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;

/**
 * The <code>ScheduleEditor</code> is the abstract interface to get/set the propertes 
 * in the schedule editor panel.
 * 
 *
 */

public interface ScheduleEditor extends ClassVariableEditor {
	/**
	 * @param classVars
	 */
	void setClassVariables(ClassNode classVars);


	/**
	 * Sets the schedule's name.
	 * 
	 * @param name 
	 */
    void setScheduleName(String name);
    
    /**
     * Brings focus to the schedule name text field.
     */
    void requestScheduleNameFocus();

    /**
     * Returns the schedule's name.
     * 
     * @return The schedule's name.
     */
    String getScheduleName();

    /**
     * Sets the type of this schedule.  See the constants in 
     * <code>Criteria</code> for a list of available types.
     * 
     * @param type Type of schedule.
     * 
     * @see Criteria
     */
    void setScheduleType(int type);

    /**
     * Returns the type of this schedule.  See the constants in
     * <code>Criteria</code> for a list of available types.
     * 
     * @return The shedule's type.
     * 
     * @see Criteria
     */
    int getScheduleType();
    
    /**
     * Set Indexing property editable
     */
    void setIndexingEditable();
    
    /**
     * Tell if Indexing property is editable
     */
    boolean isIndexingEditable();  
    
    /**
     * Enable or disable indexing for this schedule.
     *
     * @param value value of indexing
     */
    void setIndexingEnabled(boolean value);
    
    /**
     * Tell if indexing is enabled
     *
     * @return boolean value of indexing property
     */
    boolean isIndexingEnabled();

    /**
     * Setter paired with isSyntheticBackup for the schedule being edited.
     */
    void setSyntheticBackup(boolean enabled);
    boolean isSyntheticBackup();

    /**
     * Setter paired with isChecksumValidation.
     */
    void setChecksumValidation(boolean enabled);
    boolean isChecksumValidation();

    /**
     * Setter paired with isDiskOnlyBackup.
     */
    void setDiskOnlyBackup(boolean enabled);
    boolean isDiskOnlyBackup();

    /**
     * Sets the start time(s) for users windows.
     * 
     */
    void initializeScheduleTimes();

    /**
     * Sets the start time(s) for schedule.
     * 
     * @param startTimes User's window start times.
     * @param durations User's window durations for the start times.
     */
    void setScheduleTimes(long startTimes[], long durations[]);

    /**
     * Returns the start times for schedule's windows.
     * 
     * @return The array of schedule's window start times.
     */
    long [] getScheduleStartTimes();

    /**
     * Returns the duration at each start time for schedule's windows.
     * 
     * @return The array of schedule's window durations.
     */
    long [] getScheduleDurations();

    /**
     * Returns the retention levels set for this schedule's windows.
     * @return Array with all window retention levels.
     */
    int[] getRetentionLevels();

    /**
     * Sets the retention level list.
     * 
     * @param list List of retention levels.
     */
    void setRetentionLevelList(RetentionLevelList list);

    /**
     * Returns if the frequency field is selected.
     * 
     * @return <CODE>true</CODE> if frequency is selected.  <CODE>false</CODE>
     *         otherwise.
     */
    boolean isFrequencySelected();

    /**
     * Sets the frequency field as being selected.
     * 
     * @param selected <CODE>true</CODE> to select the frequency field.
     *                 <CODE>false</CODE> to un-select it.
     */
    void setFrequencySelected(boolean selected);

    /**
     * Returns the value (in seconds) set for the schedules frequency.
     * 
     * @return Value (in seconds) for schedule's frequency.
     */
    long getFrequency();

    /**
     * Sets the schedule's frequency.
     * 
     * @param frequency Value to use for schedule's frequency.
     */
    void setFrequency(long frequency);

    /**
     * Returns if the calendar field is selected.
     * 
     * @return <CODE>true</CODE> if calendar is selected.  <CODE>false</CODE>
     *         otherwise.
     */
    boolean isCalendarSelected();

    /**
     * Sets the calendar field as being selected.
     * 
     * @param selected <CODE>true</CODE> to select the calendar field.
     *                 <CODE>false</CODE> to un-select it.
     */
    void setCalendarSelected(boolean selected);

    /**
     * Returns if the retry after rundays field is selected.
     * 
     * @return <CODE>true</CODE> if "retry after rundays" is selected.
     *         <CODE>false</CODE> otherwise.
     */
    boolean isRetryAfterRundayAllowed();

    /**
     * Sets the retry after rundays field as being selected.
     * 
     * @param allowed <CODE>true</CODE> to select the "retry after rundays"
     *                field.
     *                <CODE>false</CODE> to un-select it.
     */
    void setRetryAfterRundayAllowed(boolean allowed);

    /**
     * Returns if the "after each backup session" field is selected.
     * 
     * @return <CODE>true</CODE> if field is selected.  <CODE>false</CODE>
     *         otherwise.
     */
    boolean isAfterEachBackupSessionSelected();

    /**
     * Sets the "frequency after each backup session" field as being selected.
     * 
     * @param selected <CODE>true</CODE> to select the field.
     *                 <CODE>false</CODE> to un-select it.
     */
    void setAfterEachBackupSessionSelected(boolean selected);

    /**
     * Returns if user has changed the exclude dates for schedule.
     * 
     * @return <CODE>true</CODE> if exclude dates have been changed.
     *         <CODE>false</CODE> if they are the same.
     */
    boolean haveExcludeDatesChanged();

    /**
     * Returns the array of exclude dates that have been set for this
     * schedule.
     * 
     * @return Array with the schedule exclude dates.
     */
    Date[] getExcludeDates();

    /**
     * Returns if user has changed the include dates for schedule.
     * 
     * @return <CODE>true</CODE> if include dates have been changed.
     *         <CODE>false</CODE> if they are the same.
     */
    boolean haveIncludeDatesChanged();

    /**
     * Gets the include dates.
     * 
     * @return The array with the schedule include dates.
     */
    Date[] getIncludeDates();

    /**
     * Returns true if the given day of week run options have changed.
     * 
     * @param dayOfWeekRunOption Constant of day of week that options 
     *                           are checked for.
     * 
     * @return <CODE>true</CODE> if options for given day have changed.
     *         <CODE>false</CODE> if they are the same.
     * 
     * @see Criteria
     * @see CriteriaBase
     */
    boolean haveDaysOfWeekChanged(short dayOfWeekRunOption);

    /**
     * Gets the daysOfWeek.
     * 
     * @param dayOfWeekRunOption Constant of day of week that options 
     *                           are checked for.
     *                          
     * @return Array with which days of the week are selected.
     * 
     * @see Criteria
     * @see CriteriaBase
     */
    short[] getDaysOfWeek(short dayOfWeekRunOption);

    /**
     * Returns true if the day of month options have changed.
     * 
     * @param dayOfMonthRunOption Constant of day of month that options 
     *                            are checked for.
     * 
     * @return <CODE>true</CODE> if options for given month have changed.
     *         <CODE>false</CODE> if they are the same.
     * 
     * @see Criteria
     */
    boolean haveDaysOfMonthChanged(short dayOfMonthRunOption);

    /**
     * Gets the daysOfMonth.
     * 
     * @param dayOfMonthRunOption Constant of day of month that options 
     *                            are checked for.
     *                          
     * @return Array with which days of the month are selected.
     * 
     * @see Criteria
     * @see CriteriaBase
     */
    int[] getDaysOfMonth(short dayOfMonthRunOption);

    /**
     * Sets the exclude dates to use.
     * 
     * @param excludeDates Array of exclude dates.
     */
    void setExcludeDates(Date excludeDates[]);

    /**
     * Sets the include dates to use.
     * 
     * @param includeDates Array of include dates.
     */
    void setIncludeDates(Date includeDates[]);

    /**
     * Sets the day of week that runs are scheduled for.
     * 
     * @param dayOfWeekRunOption The schedule type that sets the
     *                            days use.
     * @param daysOfWeek A <code>short</code> array with the week days
     *                   to run schedule on.
     * 
     * @see Criteria
     */
    void setDaysOfWeek(short dayOfWeekRunOption,
                       short daysOfWeek[]);

    /**
     * Sets the day of month that runs using this schedule happen.
     * 
     * @param dayOfMonthRunOption The schedule type that sets the
     *                        days use.
     * @param daysOfMonth An <code>int</code> array with the month 
     *                    days to run the schedule.
     * 
     * @see Criteria
     */
    void setDaysOfMonth(short dayOfMonthRunOption,
                        int daysOfMonth[]);
    /**
     * Gets the multiplexing value from the multiplex panel.
     */
    int getMPX();

    /**
     * Sets the multiplexing value in the multiplex panel.
     */
    void setMPX(int value);

	/**
	 * Setter paired with isResidenceSS.
	 */
	void setIsResidenceSS(boolean value);   
    boolean isResidenceSS();
    
    /*
	 * Sets the duplication priority.
	 */
	void setDuplicationPriority(int duplicationPriority);
	
	/*
	 * Gets the duplication priority.
	 */
	int getDuplicationPriority();
	
	/*
	 * Sets the use alternate read server value.
	 */
	void setUseAlternateReadServer(boolean useAlternateReadServer);
	
	/*
	 * Gets the use alternate read server value.
	 */
	boolean getUseAlternateReadServer();
	
	/**
	 * Sets the server name paired with getUseAlternateReadServer; getSelectedAlternateReadServer
	 * returns it.
	 */
	void setSelectedAlternateReadServer(String selectedAlternateReadServer);
	
	String getSelectedAlternateReadServer();


    /**
     * This method is used to setSelectedValues to the multiplecopies panel.
     * @param columnNumber the column number.
     * @param elements the elements.
     * @param values the values.
     * @param rows the rows.
     * @param columns the columns.
     * @param selections the selections.
     */
    void setCopyDestinationOptions(
                            int columnNumber,
                            String elements[],
                            String values[],
                            int rows[],
                            String columns[],
                            boolean selections[]);



	/**
	 * Returns the help ID for context-sensitive help.
	 */
	public String getHelpID();
}//END OF:ScheduleEditor
