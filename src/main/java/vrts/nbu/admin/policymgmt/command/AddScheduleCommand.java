/*
 * Assembles the command line that adds a schedule to the class named by className. Callers set
 * public fields and setters first; buildactivateDeactivateBuilder then joins the fully qualified
 * command, the class name option, an optional generation option, "-add" with the schedule name,
 * the options from getScheduleOptions and a time-zone offset. getScheduleOptions calls a fixed
 * sequence of package-private append hooks, which subclasses override to drop options or add their
 * own. Calendar output depends on the rule field, and doCleanup resets most calendar state between
 * uses.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Date;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;

/**
 * AddScheduleCommand.java
 * The command builder for AddSchedule
 */

public class AddScheduleCommand extends ChangeClassOrScheduleCommand {

    /**
     * Used by the public constructor; subclasses pass their own command name through the
     * package-private constructor.
     */
    public static final String COMMAND = "bpplsched";
    public String scheduleName = "";
    /**
     * Index into scheduleTypes, so it must be 0 to 5; for example, 1 emits "-type INCR".
     */
    public int scheduleType = 0;
    /**
     * Null leaves out -synthetic. The public setter maps false to null, so through it only "1" is
     * ever emitted; the package setter can pass FALSE to emit "0".
     */
    private Boolean syntheticBackup;
	private boolean m_isResSS = false;
    private Boolean diskOnlyBackup;  
    /**
     * Needs at least one entry, and at least copy-count entries when the copy count is nonzero, or
     * the retention option indexes past the end.
     */
    public int[] retentionLevels;

    //Derived parameters
    public boolean calendarSelected = false;

    /**
     * Emitted as -freq unless the schedule runs after each backup session or uses an editable
     * calendar that is selected.
     */
    public long frequency;
    
    public int mpxMax;

    /**
     * Null means no limits: MPX is always emitted and no calendar options are written.
     */
    public ClassAttributeRule rule;

    //Calendar options
    public Date[] excludeDates = null;
    public Date[] includeDates = null;
    public int[] daysOfMonth = null;
    public short[] daysOfWeek = null;
    public int[] xdaysOfMonth = null;
    public short[] xdaysOfWeek = null;
    public boolean retryAfterRundayAllowed = false;

    /**
     * When true, the frequency is forced to "-freq 0" whatever frequency holds.
     */
    private boolean afterEachBackupSessionSelected = false;
    private boolean m_isInternal = false;
    private boolean is652AndAbove;;

    public static final String[] scheduleTypes = {"FULL", "INCR", "UBAK", "UARC", "CINC", "TLOG"};

    AddScheduleCommand(String command) {
        super(command);
    }

    public AddScheduleCommand() {
        super(COMMAND);
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    /**
     * The ScheduleNode argument is unused; false becomes null so the option is left out rather
     * than sent as "0".
     */
    public void setSyntheticBackupOption(ScheduleNode scheduleNode, boolean syntheticBackup) {     
		this.syntheticBackup = syntheticBackup ? Boolean.TRUE : null;
    }

    void setSyntheticBackupOption(Boolean syntheticBackup) {
       this.syntheticBackup = syntheticBackup;
    }

    /**
     * Same mapping as the synthetic option: false becomes null and -pfi_fast_recovery is omitted.
     */
    public void setDiskOnlyBackupOption(ScheduleNode scheduleNode, boolean doDiskOnlyBackup){
        this.diskOnlyBackup = doDiskOnlyBackup ? Boolean.TRUE : null;
    }

    void setDiskOnlyBackupOption(Boolean doDiskOnlyBackup) {
        this.diskOnlyBackup = doDiskOnlyBackup;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public String[] getStorageUnits() {
        return storageUnits;
    }

    public void setStorageUnits(String[] storageUnits) {
        this.storageUnits = storageUnits;
    }

    public String[] getVolumePools() {
        return volumePools;
    }

    public void setVolumePools(String[] volumePools) {
        this.volumePools = volumePools;
    }

    public String[] getShareGroups() {
        return shareGroups;
    }

    public void setShareGroups(String[] shareGroups) {
        this.shareGroups = shareGroups;
    }

    public boolean[] getFailOnError() {
        return failOnError;
    }

    public void setFailOnError(boolean[] failOnError) {
        this.failOnError = failOnError;
    }

    public void setRule(ClassAttributeRule rule) {
        this.rule = rule;
    }

    public boolean isCalendarSelected() {
        return calendarSelected;
    }

    public void setCalendarSelected(boolean calendarSelected) {
        this.calendarSelected = calendarSelected;
    }

    public Date[] getExcludeDates() {
        return excludeDates;
    }

    public void setExcludeDates(Date[] excludeDates) {
        this.excludeDates = excludeDates;
    }

    public Date[] getIncludeDates() {
        return includeDates;
    }

    public void setIncludeDates(Date[] includeDates) {
        this.includeDates = includeDates;
    }

    /**
     * A weight of 1 selects the include-days array; any other value selects the exclusion (x)
     * array. The setter below uses the same rule.
     */
    public int[] getDaysOfMonth(short weight) {
        if (weight == 1) {
            return daysOfMonth;
        }else {
            return xdaysOfMonth;
        }
    }

    public void setDaysOfMonth(short weight, int[] daysOfMonth) {
        if (weight == 1) {
            this.daysOfMonth = daysOfMonth;
        }else {
            xdaysOfMonth = daysOfMonth;
        }
    }

    public short[] getDaysOfWeek(short weight) {
        if (weight == 1) {
            return daysOfWeek;
        }else {
            return xdaysOfWeek;
        }
    }

    public void setDaysOfWeek(short weight, short[] daysOfWeek) {
        if (weight == 1 ) {
            this.daysOfWeek = daysOfWeek;
        }else {
            xdaysOfWeek = daysOfWeek;
        }
    }

    public boolean isRetryAfterRundayAllowed() {
        return retryAfterRundayAllowed;
    }

    public void setRetryAfterRundayAllowed(boolean retryAfterRundayAllowed) {
        this.retryAfterRundayAllowed = retryAfterRundayAllowed;
    }

    public boolean isAfterEachBackupSessionSelected() {
        return afterEachBackupSessionSelected;
    }

    public void setAfterEachBackupSessionSelected(boolean afterEachBackupSessionSelected) {
        this.afterEachBackupSessionSelected = afterEachBackupSessionSelected;
    }

    public void setInternalPolicy(boolean isInternal){
        m_isInternal = isInternal;
    }

    /** 
     * Overwritten from ClassCommand to append Arguments specific to each command
     * @param request
     * @return command String
     */
    public String buildactivateDeactivateBuilder(ServerRequest request) {
        AdjustTimeZone adjustTZ = AdjustTimeZone.getInstance();
        StringBuffer commandBuilder = new StringBuffer();
        // The generation option carries its own leading and trailing spaces, so it slots in after
        // the class name.
        if (this.isIs652AndAbove()) {
            commandBuilder.append(" -generation " + getGeneration() + " ");
        }
        commandBuilder.append(" -add " + scheduleName + " ");
        commandBuilder.append(getScheduleOptions(request));
        // The time-zone offset comes from the AdjustTimeZone singleton and is always the last
        // option.
        commandBuilder.append(" -tzo " + adjustTZ.getOffset());
        return (getFullyQualifiedCommand(request) + getClassNameOption() + commandBuilder.toString());
    }
    String getClassNameOption() {
        return " " + className;
    }
    /**
     * The option order here is the order on the command line. "-type" has no leading space and
     * relies on the trailing space of " -add name " or " -internal "; every other hook starts its
     * text with a space.
     */
    protected String getScheduleOptions(ServerRequest request) {
        boolean showPCOnUI = request.getPC();
        StringBuffer codeBuilder = new StringBuffer();

        appendInternalPolicyOption(codeBuilder);
        appendScheduleTypeOption(codeBuilder);
        appendSyntheticBackupOption(codeBuilder);
        appendDiskOnlyBackupOption(codeBuilder);
        appendCopyCountOption(codeBuilder);
        appendRetentionLevelOption(codeBuilder);
        codeBuilder.append(getFrequencyOption());
        appendStorageUnitOption(codeBuilder,showPCOnUI);
        appendVolumePoolOption(codeBuilder,showPCOnUI);
        appendShareGroupOption(codeBuilder,showPCOnUI);
        appendFailOnErrorOption(codeBuilder);    
        // Always emitted, as 1 or 0 from the residence flag.
        appendResidenceIsSSOption(codeBuilder);
        appendMPXOption(codeBuilder);
        codeBuilder.append(getCalendarOptions());
        appendStagePriorityOption(codeBuilder);
        appendAlternateReadServerOption(codeBuilder);
        return codeBuilder.toString();
    }

    void appendScheduleTypeOption(StringBuffer codeBuilder) {
        codeBuilder.append("-type " + scheduleTypes[scheduleType]);
    }

    void appendInternalPolicyOption(StringBuffer codeBuilder) {
        if (m_isInternal) {
            codeBuilder.append(" -internal ");
        }
    }

	void appendResidenceIsSSOption(StringBuffer codeBuilder) {
		codeBuilder.append(" -res_is_stl " + (m_isResSS? "1" : "0"));
	}

    void appendSyntheticBackupOption(StringBuffer codeBuilder) {
        if (syntheticBackup != null) {
            codeBuilder.append(" -synthetic " 
                + (syntheticBackup.booleanValue() ? "1" : "0"));
        }
    }

    void appendDiskOnlyBackupOption(StringBuffer codeBuilder) {
        if (diskOnlyBackup != null) {
            codeBuilder.append(" -pfi_fast_recovery "
                + (diskOnlyBackup.booleanValue() ? "1" : "0" ));
        }
    }

    void appendMPXOption(StringBuffer codeBuilder) {
        // MPX is sent when there is no rule, or when the rule allows a maximum for this schedule
        // type.
        if (rule == null || rule.isMaxMPXAllowed(scheduleType))
            codeBuilder.append(" -mpxmax " + mpxMax);
    }

    void appendRetentionLevelOption(StringBuffer codeBuilder) {
        // A copy count of 0 sends one -retlevel. Otherwise -rl lists the first copyCount levels
        // joined by commas; for example, copy count 3 with levels {1,3,5} gives " -rl 1,3,5".
        int copyCount = getCopyCountIntValue();
        if (copyCount == 0) {
            codeBuilder.append(" -retlevel " + retentionLevels[0]);
        }else {
            codeBuilder.append(" -rl ");
            codeBuilder.append(String.valueOf(retentionLevels[0]));
            for (int i=1; i<copyCount; i++) {
                codeBuilder.append(",");
                codeBuilder.append(String.valueOf(retentionLevels[i]));
            }
        }
    }

    /**
     * There are three outcomes. After each session gives " -freq 0". No calendar selected, no
     * rule, or a non-editable calendar gives " -freq " with the frequency. A selected, editable
     * calendar gives an empty string, and getCalendarOptions takes over.
     */
    String getFrequencyOption() {
        String frequencyOption = "";
        if (afterEachBackupSessionSelected) {
            frequencyOption = " -freq 0";
        }else if (!calendarSelected || rule == null || !rule.calendarEditable) {
            frequencyOption = " -freq " + frequency;
        }
        return frequencyOption;
    }

    String getCalendarOptions() {
        StringBuffer calendarCodeBuilder = new StringBuffer();
        // Calendar options are written only under an editable rule. -ut comes first, then the
        // clear-options hook, which is empty here.
        if (rule != null && rule.calendarEditable) {
            calendarCodeBuilder.append(" -ut");
            calendarCodeBuilder.append(getCalendarClearOptions());

            if (calendarSelected) {
                calendarCodeBuilder.append(" -cal ");
                // -cal is 2 when a retry after the run day is allowed and 1 otherwise. The else
                // branch sends -cal 0. Include dates are sent only when the calendar is selected.
                int retryAutoSched = retryAfterRundayAllowed ? 2 : 1;
                calendarCodeBuilder.append(retryAutoSched);

                /*NB, external Calender dates*/
                if (includeDates != null && includeDates.length > 0) {
                    calendarCodeBuilder.append(" -incl"); 
                    int includeDatesLen = includeDates.length;
                    for (int num = 0; num < includeDatesLen; ++num) {
                        calendarCodeBuilder.append(" " 
                            + BackupPoliciesUtil.getUnixTimeStringFromDate(includeDates[num]));
                    }
                }
            }else {
                calendarCodeBuilder.append(" -cal 0");
            }

            // Exclude dates and the day lists below are emitted whether or not the calendar is
            // selected, as long as their arrays are non-empty.
            if (excludeDates != null && excludeDates.length > 0) {
                calendarCodeBuilder.append(" -excl");
                int excludeDatesLen = excludeDates.length;
                for (int num = 0; num < excludeDatesLen; ++num) {
                    calendarCodeBuilder.append(" " 
                        + BackupPoliciesUtil.getUnixTimeStringFromDate(excludeDates[num]));
                }
            }

            if (daysOfWeek != null && daysOfWeek.length > 0) {
                calendarCodeBuilder.append(" -weekday");
                int daysOfWeekLen = daysOfWeek.length;
                for (int num = 0; num < daysOfWeekLen; ++num) {
                    // Each packed short becomes two numbers: SigScheduleUI's day index, then its
                    // week index plus one.
                    short day = daysOfWeek[num];
                    calendarCodeBuilder.append(getDaysOfWeekDayParameter(day));
                    calendarCodeBuilder.append(getDaysOfWeekWeekParameter(day));
                }
            }

            if (xdaysOfWeek != null && xdaysOfWeek.length > 0) {
                calendarCodeBuilder.append(" -xweekday");
                int xdaysOfWeekLen = xdaysOfWeek.length;
                for (int num = 0; num < xdaysOfWeekLen; ++num) {
                    short day = xdaysOfWeek[num];
                    calendarCodeBuilder.append(getDaysOfWeekDayParameter(day));
                    calendarCodeBuilder.append(getDaysOfWeekWeekParameter(day));
                }
            }

            if (daysOfMonth != null && daysOfMonth.length > 0) {
                calendarCodeBuilder.append(" -dayomonth");
                int daysOfMonthLen = daysOfMonth.length;
                for (int num = 0; num < daysOfMonthLen; ++num) {
                    calendarCodeBuilder.append(getDaysOfMonthParameter(daysOfMonth[num]));
                }
            }

            if (xdaysOfMonth != null && xdaysOfMonth.length > 0) {
                calendarCodeBuilder.append(" -xdayomonth");
                int daysOfMonthLen = xdaysOfMonth.length;
                for (int num = 0; num < daysOfMonthLen; ++num) {
                    calendarCodeBuilder.append(getDaysOfMonthParameter(xdaysOfMonth[num]));
                }
            }
        }
        return calendarCodeBuilder.toString();
    }

    private String getDaysOfWeekDayParameter(short dayOfWeek) {
        return " " + SigScheduleUI.extractDayIndex(dayOfWeek);
    }

    private String getDaysOfWeekWeekParameter(short dayOfWeek) {
        return " " + String.valueOf(SigScheduleUI.extractWeekIndex(dayOfWeek) + 1);
    }

    private String getDaysOfMonthParameter(int day) {
        // Days are sent one-based, so 0 becomes "1" and 30 becomes "31"; the value 31 alone is
        // sent as "l".
        return " " + (day == 31 ? "l" : String.valueOf(day + 1) );
    }

    /**
     * Hook for subclasses; the empty default adds nothing after -ut.
     */
    String getCalendarClearOptions() {
        return "";
    }

    public void setCopyCountOption(ScheduleNode scheduleNode, int copyCount) {
        // A copy count of zero or less is stored as null; the ScheduleNode argument is unused.
        setCopyCountOption(copyCount > 0 ? Integer.valueOf(copyCount) : null);
    }

    /**
     * Hook left empty here; AddDSSUScheduleCommand fills it, and the DSSU hook that follows as
     * well.
     */
    protected void appendStagePriorityOption(StringBuffer codeBuilder) {
        //Do nothing but Intentionally blank.
        //Refer to the overriding method in AddDSSUScheduleCommand.
    }

    protected void appendAlternateReadServerOption(StringBuffer codeBuilder) {
        //Do nothing but Intentionally blank.
        //Refer to the overriding method in AddDSSUScheduleCommand.
    }

    /**
     * Resets the calendar flag, rule, include and exclude dates, daysOfWeek, daysOfMonth and the
     * retry flag. The x day arrays, schedule name, type and other fields keep their values.
     */
    public void doCleanup() {
        super.doCleanup();
        calendarSelected = false;
        rule = null;

        excludeDates = null;
        includeDates = null;
        daysOfWeek = null;
        daysOfMonth = null;
        retryAfterRundayAllowed = false;        
    }

	public boolean isResSS() {
		return m_isResSS;
	}

	public void setIsResSS(boolean isResSS) {
		m_isResSS = isResSS;
	}
    /**
     * This flag is separate from the one in AddClientCommand, and its accessors are synchronized.
     */
    public synchronized boolean isIs652AndAbove() {
        return is652AndAbove;
    }
    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }
}
