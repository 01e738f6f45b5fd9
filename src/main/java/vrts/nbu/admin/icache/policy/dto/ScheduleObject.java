/*
 * Carries the settings of one schedule in a single mutable value, so a caller can gather them once
 * and hand the bundle on instead of passing each value separately. The constructor fills every
 * field, and each one is then read or replaced through a getter and setter pair; nothing here
 * validates, copies or derives a value. The day-of-month and day-of-week lists are the only values
 * chosen by an argument: a dayType of 1 addresses the unprefixed list and any other value the
 * x-prefixed one.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.util.Date;

import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class ScheduleObject {

    /**
     * The command, node, view and attributes node are kept as references next to the plain
     * settings; no method here calls them, it only hands them back through the getters.
     */
    private AddScheduleCommand command;
    private ScheduleNode changedNode;
    private String serverName;
    private String policyName;
    private String scheduleName;
    private int scheduleType;
    private boolean indexingEnabled_;
    private boolean syntheticBackupEnabled_;
    private boolean checksumValidationEnabled_;
    private boolean diskOnlyBackupEnabled_;
    /**
     * Arrays are kept by reference, so a caller that changes an element after construction or
     * after a set call also changes what later getters return. No length relation among these
     * arrays, or between them and copyCount, is checked here.
     */
    private int[] retentionLevels;
    private long frequency;
    private String[] storageUnits;
    private String[] volumePools;
    private int copyCount;
    private boolean[] failOnError;
    private int maxMediaMultiplexing;
    private ClassAttributeRule rule;
    private boolean calendarSelected;
    /**
     * These date arrays and the four day lists below may be null; no getter substitutes an empty
     * array.
     */
    private Date[] excludeDates_;
    private Date[] includeDates_;
    /**
     * daysOfMonth_ and daysOfWeek hold the lists for dayType 1, and the x-prefixed fields hold the
     * lists for any other dayType. From outside, they are reached only through the dayType
     * accessors further down.
     */
    private int[] daysOfMonth_;
    private int[] xdaysOfMonth_;
    private short[] daysOfWeek;
    private short[] xdaysOfWeek;
    private boolean retryAfterRundayAllowed;
    private boolean afterEachBackupSession;
    private boolean isResSS;
    private String[] shareGroups;
    private BackupPoliciesView activeView;
    private AttributesNode attributesNode;


    /**
     * Stores each argument in the field of the same name without checks, so null references and
     * empty arrays are accepted and only cause trouble when a reader uses them. Several
     * neighbouring parameters share a type, so the argument order matters: swapping excludeDates_
     * and includeDates_, or daysOfMonth_ and xdaysOfMonth_, still compiles but puts the lists in
     * the wrong fields.
     */
    public ScheduleObject(AddScheduleCommand command,
            ScheduleNode changedNode,
            String serverName,
            String policyName,
            String scheduleName,
            int scheduleType,
            boolean indexingEnabled_,
            boolean syntheticBackupEnabled_,
            boolean checksumValidationEnabled_,
            boolean diskOnlyBackupEnabled_,
            int[] retentionLevels,
            long frequency,
            String[] storageUnits,
            String[] volumePools,
            int copyCount,
            boolean[] failOnError,
            int maxMediaMultiplexing,
            ClassAttributeRule rule,
            boolean calendarSelected,
            Date[] excludeDates_,
            Date[] includeDates_,
            int[] daysOfMonth_,
            int[] xdaysOfMonth_,
            short[] daysOfWeek,
            short[] xdaysOfWeek,
            boolean retryAfterRundayAllowed,
            boolean afterEachBackupSession,
            boolean isResSS,
            String[] shareGroups,
            BackupPoliciesView activeView,
            AttributesNode attributesNode) {
        this.command = command;
        this.changedNode = changedNode;
        this.serverName = serverName;
        this.policyName = policyName;
        this.scheduleName = scheduleName;
        this.scheduleType = scheduleType;
        this.syntheticBackupEnabled_ = syntheticBackupEnabled_;
        this.checksumValidationEnabled_ = checksumValidationEnabled_;
        this.indexingEnabled_ = indexingEnabled_;
        this.diskOnlyBackupEnabled_ = diskOnlyBackupEnabled_;
        this.retentionLevels = retentionLevels;
        this.frequency = frequency;
        this.storageUnits = storageUnits;
        this.volumePools = volumePools;
        this.copyCount = copyCount;
        this.failOnError = failOnError;
        this.maxMediaMultiplexing = maxMediaMultiplexing;
        this.rule = rule;
        this.calendarSelected = calendarSelected;
        this.excludeDates_ = excludeDates_;
        this.includeDates_ = includeDates_;
        this.daysOfMonth_ = daysOfMonth_;
        this.xdaysOfMonth_ = xdaysOfMonth_;
        this.daysOfWeek = daysOfWeek;
        this.xdaysOfWeek = xdaysOfWeek;
        this.retryAfterRundayAllowed = retryAfterRundayAllowed;
        this.afterEachBackupSession = afterEachBackupSession;
        this.isResSS = isResSS;
        this.shareGroups = shareGroups;
        this.activeView = activeView;
        this.attributesNode = attributesNode;
    }


    /*******************************
     *
     * All GETTERS and SETTERS.
     *
     *******************************/


    public AddScheduleCommand getCommand() {
        return command;
    }


    public void setCommand(AddScheduleCommand command) {
        this.command = command;
    }


    public ScheduleNode getChangedNode() {
        return changedNode;
    }


    public void setChangedNode(ScheduleNode changedNode) {
        this.changedNode = changedNode;
    }


    public String getServerName() {
        return serverName;
    }


    public void setServerName(String serverName) {
        this.serverName = serverName;
    }


    public String getPolicyName() {
        return policyName;
    }


    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }


    public String getScheduleName() {
        return scheduleName;
    }


    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }


    public int getScheduleType() {
        return scheduleType;
    }


    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }


    /**
     * The boolean accessors drop the Enabled_ suffix, so bean-style tools see the properties
     * indexing, syntheticBackup, checksumValidation and diskOnlyBackup.
     */
    public boolean isIndexing() {
        return indexingEnabled_;
    }


    public void setIndexing(boolean indexingEnabled_) {
        this.indexingEnabled_ = indexingEnabled_;
    }


    public boolean isSyntheticBackup() {
        return syntheticBackupEnabled_;
    }


    public void setSyntheticBackup(boolean syntheticBackupEnabled_) {
        this.syntheticBackupEnabled_ = syntheticBackupEnabled_;
    }


    public boolean isChecksumValidation() {
        return checksumValidationEnabled_;
    }


    public void setChecksumValidation(boolean checksumValidationEnabled_) {
        this.checksumValidationEnabled_ = checksumValidationEnabled_;
    }


    public boolean isDiskOnlyBackup() {
        return diskOnlyBackupEnabled_;
    }


    public void setDiskOnlyBackup(boolean diskOnlyBackupEnabled_) {
        this.diskOnlyBackupEnabled_ = diskOnlyBackupEnabled_;
    }


    public int[] getRetentionLevels() {
        return retentionLevels;
    }


    public void setRetentionLevels(int[] retentionLevels) {
        this.retentionLevels = retentionLevels;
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


    public int getCopyCount() {
        return copyCount;
    }


    public void setCopyCount(int copyCount) {
        this.copyCount = copyCount;
    }


    public boolean[] getFailOnError() {
        return failOnError;
    }


    public void setFailOnError(boolean[] failOnError) {
        this.failOnError = failOnError;
    }


    /**
     * getMpx and setMpx read and write maxMediaMultiplexing; the short accessor name is the only
     * way to reach that field from outside.
     */
    public int getMpx() {
        return maxMediaMultiplexing;
    }


    public void setMpx(int maxMediaMultiplexing) {
        this.maxMediaMultiplexing = maxMediaMultiplexing;
    }


    public ClassAttributeRule getRule() {
        return rule;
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


    /**
     * Date is mutable, so changing an element of the returned array also changes the stored
     * schedule.
     */
    public Date[] getExcludeDates() {
        return excludeDates_;
    }


    public void setExcludeDates(Date[] excludeDates_) {
        this.excludeDates_ = excludeDates_;
    }


    public Date[] getIncludeDates() {
        return includeDates_;
    }


    public void setIncludeDates(Date[] includeDates_) {
        this.includeDates_ = includeDates_;
    }


    // dayType 1 selects the included days, any other value the excluded ones
    public int[] getDaysOfMonth(short dayType) {
        if (dayType == 1) {
            return daysOfMonth_;
        }
        return xdaysOfMonth_;
    }


    /**
     * Mirrors getDaysOfMonth: dayType 1 replaces daysOfMonth_, and any other value, such as 0 or
     * 2, replaces xdaysOfMonth_. The other list is left untouched, so setting both takes two
     * calls.
     */
    public void setDaysOfMonth(short dayType, int[] daysOfMonth_) {
        if (dayType == 1) {
            this.daysOfMonth_ = daysOfMonth_;
        } else {
            this.xdaysOfMonth_ = daysOfMonth_;
        }
    }


    /**
     * Uses the same choice as the month lists: 1 returns daysOfWeek and anything else returns
     * xdaysOfWeek, so an unexpected code reads the x-prefixed list without any error.
     */
    public short[] getDaysOfWeek(short dayType) {
        if (dayType == 1) {
            return daysOfWeek;
        }
        return xdaysOfWeek;
    }


    /**
     * dayType 1 writes daysOfWeek and any other value writes xdaysOfWeek; the parameter shadows
     * the field, which is why the this. prefix is needed.
     */
    public void setDaysOfWeek(short dayType, short[] daysOfWeek) {
        if (dayType == 1) {
            this.daysOfWeek = daysOfWeek;
        } else {
            this.xdaysOfWeek = daysOfWeek;
        }
    }


    public boolean isRetryAfterRundayAllowed() {
        return retryAfterRundayAllowed;
    }


    public void setRetryAfterRundayAllowed(boolean retryAfterRundayAllowed) {
        this.retryAfterRundayAllowed = retryAfterRundayAllowed;
    }


    public boolean isAfterEachBackupSession() {
        return afterEachBackupSession;
    }


    public void setAfterEachBackupSession(boolean afterEachBackupSession) {
        this.afterEachBackupSession = afterEachBackupSession;
    }


    /**
     * The field and the getter share the name isResSS, while the setter is setResSS, so the bean
     * property is resSS.
     */
    public boolean isResSS() {
        return isResSS;
    }


    public void setResSS(boolean isResSS) {
        this.isResSS = isResSS;
    }


    public String[] getShareGroups() {
        return shareGroups;
    }


    public void setShareGroups(String[] shareGroups) {
        this.shareGroups = shareGroups;
    }


    /**
     * The view and the attributes node are stored and returned as given; no method here reads
     * them.
     */
    public BackupPoliciesView getActiveView() {
        return activeView;
    }


    public void setActiveView(BackupPoliciesView activeView) {
        this.activeView = activeView;
    }


    public AttributesNode getAttributesNode() {
        return attributesNode;
    }


    public void setAttributesNode(AttributesNode attributesNode) {
        this.attributesNode = attributesNode;
    }

}
