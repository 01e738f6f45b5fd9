/*
 * Builds the bpplinfo command line that modifies a policy's attributes. Callers fill the public
 * fields and call the setters. Most two-argument setters compare an original and a new value and
 * leave a wrapper field null when nothing changed, so the matching private getter writes no flag.
 * buildactivateDeactivateBuilder writes the fixed options in a set order, then appends each
 * optional flag. It also records the request's PC setting in m_isPC, which the getters that escape
 * client, proxy and Hyper-V names read later. getOtherArgs returns the snapshot arguments and
 * keyword as a separate string, since the main string omits snapshot arguments on 6.5.2 or higher.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

public class ChangeClassAttributesCommand extends ChangeClassOrScheduleCommand {
    public static final String COMMAND = "bpplinfo";
    /**
     * Extra characters escaped in the keyword phrase, both in the main command and in
     * getOtherArgs.
     */
    private static final String SHELL_CHARS_TO_ESCAPE = "$`";
    /**
     * Used as an index into ClassTypeStrings.classTypeOptionStrings, so it must be a valid index
     * into that array.
     */
    public int classType;
    public int priority;
    public int maxJobsPerClass;
    public String keywordPhrase;

    public boolean active;
    public boolean compression;
    public boolean followNFS;
    public boolean crossMountPoints;
    public boolean trueImageRecovery;
    public boolean tirMoveDetection;
    public boolean ifrfr;
    public int encryption;

    /**
     * In this field and the other Boolean and Integer wrapper fields, null means the flag is left
     * out of the command; a value writes the flag followed by 1/0 or the number.
     */
    private Boolean disasterRecovery;
    private Boolean bareMetalRestore;

    private boolean granularRestore;
    private boolean enableAccelerator;

    public boolean blockLevelIncr;
    private Boolean concurrentDS;
    private Boolean frozenImage;
    private Date effectiveDate;

    private Boolean checkpointRestart;
    private Integer checkpointRestartInterval;
    private Boolean retainSnapshots;
    private Boolean offhostBackup;

    private Boolean useAlternateClient;
    private String alternateClientName;
    private Boolean useDataMover;
    private Boolean m_useVirtualMachine;
    private String m_vmProxyServerName;
    private Integer dataMoverType;

    private String snapshotMethod;
    private Properties snapshotMethodArgs;
    private String m_dataClassification;
    private boolean m_isResSS;
    private boolean m_useHyperv;
	private int exchangeDbBackupSource;

    private String m_hyperVMachineName;
    /**
     * Written after -use_virtual_machine when Hyper-V is selected, in place of the 1/0 that
     * getUseVirtualMachineOption writes.
     */
    private String m_hyperVOptionValue = " 2";
    public boolean isNBUVersion652OrHigher = false;
    public boolean ignoreClientDirect;
    /**
     * Copied from the request at the start of each build, so that getters with no request
     * parameter can escape names; those getters must run after it is set.
     */
    private boolean m_isPC;
    
    /**
     * Appended right after the policy name; a subclass may replace it.
     */
    protected String commandSpecificString = " -modify";

    public ChangeClassAttributesCommand() {
        super(COMMAND);
    }

    /*
     * Build the command string to invoke the original NBU client command to
     * update a policy and return a String with the command to invoke. The
     * string starts with the fully qualified command and the policy name,
     * followed by the command specific options.
     */
    public String buildactivateDeactivateBuilder(ServerRequest req) {
        // Must be stored before any getter below runs, because several getters escape values using
        // m_isPC.
        boolean isPC = req.getPC();
        m_isPC = isPC;

        StringBuffer buf = new StringBuffer();
        buf.append(getFullyQualifiedCommand(req));
        buf.append(" " + className + commandSpecificString);
        buf.append(" -clienttype ");
        buf.append(ClassTypeStrings.classTypeOptionStrings[classType]);
        // This class makes setCopyCountOption do nothing, so the inherited copy count stays unset.
        // Only the first storage unit, volume pool and share group, or *NULL*, is written.
        appendStorageUnitOption(buf, isPC);
        appendVolumePoolOption(buf, isPC);
        buf.append(" -priority ");
        buf.append(getOptionString(priority));
        // The generation option is included only when the 6.5.2-or-higher flag is set.
        if (isNBUVersion652OrHigher()) {
            buf.append(" -generation ");
            buf.append(getGeneration());

        }
        buf.append(" -classjobs ");
        buf.append(getOptionString(maxJobsPerClass));
        buf.append(" -keyword ");
        // A null keyword is sent as *NULL*, escaped with SHELL_CHARS_TO_ESCAPE in addition to the
        // usual shell escaping.
        buf.append(Util.getShellSafeString(keywordPhrase == null ? "*NULL*"
                : keywordPhrase, SHELL_CHARS_TO_ESCAPE, isPC));
        buf.append(" -data_class ");
        // setDataClassification stores *NULL* for null, so the value written here is usually a
        // class name or that marker.
        buf.append(shellArg(m_dataClassification, isPC));
        buf.append(" -res_is_stl ");
        buf.append(getOptionString(m_isResSS));

        appendShareGroupOption(buf, isPC);

        // Activity is a bare flag with no 1/0 value, unlike the options that follow.
        buf.append(active ? " -active" : " -inactive");
        buf.append(" -compress ");
        buf.append(getOptionString(compression));
        buf.append(" -follownfs ");
        buf.append(getOptionString(followNFS));
        buf.append(" -crossmp ");
        buf.append(getOptionString(crossMountPoints));
        buf.append(" -collect_tir_info ");
        buf.append(getTIROption());
        buf.append(" -rfile ");
        buf.append(getOptionString(ifrfr));
        buf.append(" -encrypt ");
        buf.append(getOptionString(encryption));
        buf.append(" -blkincr ");
        buf.append(getOptionString(blockLevelIncr));
        buf.append(" -ignore_client_direct ");
        buf.append(getOptionString(ignoreClientDirect));
        // Each of these getters returns "" when its option is unset, so only changed or explicitly
        // set options add text.
        buf.append(getEffectiveDateOption());
        buf.append(getDisasterRecoveryOption());
        buf.append(getBareMetalRestoreOption());
        buf.append(getGranularRestoreOption());
        buf.append(getEnableAcceleratorOption());
        buf.append(getConcurrentDSOption());
        buf.append(getFrozenImageOption());
        buf.append(getCheckpointRestartOption());
        buf.append(getRetainSnapshotsOption());
        buf.append(getOffhostBackupOption());
        buf.append(getUseAlternateClientOption());
        buf.append(getUseDataMoverOption());
        buf.append(getUseVirtualMachineOption());
        buf.append(getUseHyperVoption());
        buf.append(getSnapshotMethodOption(isPC));
        // Snapshot method args are only part of this command before 6.5.2;
        // otherwise they are passed through getOtherArgs.
        if (!isNBUVersion652OrHigher())
            buf.append(getSnapshotMethodArgsOption(isPC));
		// Always written; it is 0 if setExchangeDbBackupSource was never called.
		buf.append(" -ExchangeSource ");
		buf.append(getExchangeDbBackupSource());
		
		buf.append(" -tzo ");
		// Timezone offset comes from the shared AdjustTimeZone instance at the moment of building.
		buf.append(AdjustTimeZone.getInstance().getOffset());

        return buf.toString();
    }

    /**
     * Null passes through as null rather than being escaped.
     */
    private static String shellArg(String value, boolean isPC) {
        return value == null ? null : Util.getShellSafeString(value, isPC);
    }

    /**
     * Gives "0" when TIR is off, whatever tirMoveDetection is; "1" for TIR without move detection;
     * "2" for TIR with it. For example, trueImageRecovery=true with tirMoveDetection=false gives
     * "1".
     */
    private String getTIROption() {
        String value = "0";

        if (trueImageRecovery) {
            if (tirMoveDetection) {
                value = "2";
            } else {
                value = "1";
            }
        }

        return value;
    }

    /**
     * Records a value only when the setting changed. (true,true) leaves it null and no flag is
     * written; (true,false) stores FALSE, which writes " -concurrent_data 0".
     */
    public void setConcurrentDSOption(boolean isOriginallyOn, boolean isOn) {
        if (isOriginallyOn != isOn) {
            concurrentDS = new Boolean(isOn);
        } else {
            concurrentDS = null;
        }
    }

    /**
     * Always records the value, so the flag is written even if it matches the policy's current
     * setting.
     */
    public void setConcurrentDSOption(boolean isOn) {
        concurrentDS = new Boolean(isOn);
    }

    private String getConcurrentDSOption() {
        String option = "";
        if (concurrentDS != null) {
            option = " -concurrent_data "
                    + getOptionString(concurrentDS.booleanValue());
        }
        return option;
    }

	/**
	 * Same changed-only rule as the concurrent data option, for the -disaster flag.
	 */
	public void setDisasterRecoveryOption(boolean isOriginallyOn, boolean isOn) {
        if (isOriginallyOn != isOn) {
			disasterRecovery = new Boolean(isOn);
        } else {
			disasterRecovery = null;
        }
    }
    
    /**
     * A null argument removes the flag from the command.
     */
    public void setDisasterRecoveryOption(Boolean cleanupFlag)
    {
		this.disasterRecovery = cleanupFlag;
    }
    
    private String getDisasterRecoveryOption() {
        String option = "";
        if ( disasterRecovery != null) {
			option = " -disaster " + getOptionString(disasterRecovery.booleanValue());
        }
        return option;
	}

    /**
     * Writes -collect_bmr_info only when the setting changed; an unchanged setting clears any
     * value set earlier.
     */
    public void setBareMetalRestoreOption(boolean isOriginallyOn, boolean isOn) {
        if ( isOriginallyOn != isOn ) {
            bareMetalRestore = new Boolean(isOn);
        } else {
            bareMetalRestore = null;
        }
    }

    /**
     A method that sets the bare metal restore option.
     @param  status  bare metal restore value
     **/
    public void setBareMetalRestoreOption(Boolean status)
    {
        this.bareMetalRestore = status;
    }

    private String getBareMetalRestoreOption() {
        String option = "";
        if (bareMetalRestore != null) {
            option = " -collect_bmr_info "
                    + getOptionString(bareMetalRestore.booleanValue());
        }
        return option;
    }

    /**
     * A plain boolean, so -granular_restore_info is written on every build, as 0 unless set.
     */
    public void setGranularRestoreOption(boolean isOn) {
        granularRestore = isOn;
    }

    public void setEnableAcceleratorOption(boolean isOn){
        enableAccelerator = isOn;
    }

    private String getGranularRestoreOption() {
        return " -granular_restore_info " + getOptionString(granularRestore);
    }

    /**
     * Written on every build from enableAccelerator, as 0 by default.
     */
    private String getEnableAcceleratorOption() {
        return " -fscp " + getOptionString(enableAccelerator);
    }

    /**
     * Changed-only rule for the -fi flag.
     */
    public void setFrozenImageOption(boolean isOriginallyOn, boolean isOn) {
        if ( isOriginallyOn != isOn ) {
            frozenImage = new Boolean(isOn);
        } else {
            frozenImage = null;
        }
    }

    public void setFrozenImageOption(Boolean status)
    {
        this.frozenImage = status;
    }

    private String getFrozenImageOption() {
        String option = "";
        if ( frozenImage != null ) {
            option = " -fi " + getOptionString(frozenImage.booleanValue());
        }
        return option;
    }

    public void setCheckpointRestartOption(boolean isOriginallyOn, boolean isOn) {
        if ( isOn != isOriginallyOn ) {
            checkpointRestart = isOn ? Boolean.TRUE : Boolean.FALSE;
        } else {
            checkpointRestart = null;
        }
    }

    /**
     * Tracked apart from checkpointRestart. A changed interval is sent even when the checkpoint
     * flag itself is unchanged.
     */
    public void setCheckpointRestartIntervalOption(int originalSetting, int newSetting) {
        if ( newSetting != originalSetting ) {
            checkpointRestartInterval = new Integer(newSetting);
        } else {
            checkpointRestartInterval = null;
        }
    }

    /**
     * The two flags are independent. For example, with checkpoint unchanged and an interval going
     * from 60 to 30, the result is " -chkpt_intrvl 30" alone.
     */
    private String getCheckpointRestartOption() {
        String option = "";
        if ( checkpointRestart != null ) {
            option = " -chkpt " + getOptionString(checkpointRestart.booleanValue());
        }
        if (checkpointRestartInterval != null)
        {
            option = option + " -chkpt_intrvl "
                + getOptionString(checkpointRestartInterval.intValue());
        }
        return option;
    }

    /**
     * A null new date omits the option. A non-null date is sent when it differs from the original
     * by Date.equals, including when the original is null.
     */
    public void setEffectiveDateOption(Date originalDate, Date newDate) {
        if (newDate != null && !newDate.equals(originalDate)) {
            effectiveDate = newDate;
        } else {
            effectiveDate = null;
        }
    }

    public void setEffectiveDateOption(Date newDate) {
        effectiveDate = newDate;
    }

    private String getEffectiveDateOption() {
        String option = "";

        if (effectiveDate != null) {
            // Sends whole seconds since the epoch; integer division drops milliseconds, so
            // getTime() of 1000500 gives "1000".
            option = " -ut -ef "
                    + String.valueOf(effectiveDate.getTime() / 1000);
        }

        return option;
    }

    /**
     * Overrides the superclass method; this command does not set the copy
     * count, so the value is ignored.
     * 
     * @param copyCount
     */
    public void setCopyCountOption(Integer copyCount) {
    }

    /**
     * Overrides the superclass method; this command does not set the copy
     * count, so the values are ignored.
     * 
     * @param originalCopyCount
     * @param newCopyCount
     */
    public void setCopyCountOption(int originalCopyCount, int newCopyCount) {
    }

    /**
     * Numeric counterpart of the inherited boolean getOptionString; it writes the number as
     * decimal text.
     */
    private String getOptionString(int info) {
        return String.valueOf(info);
    }

    /**
     * Changed-only rule for the -enable_pfi flag.
     */
    public void setRetainSnapshotsOption(boolean isOriginallyOn, boolean isOn) {
        if (isOn != isOriginallyOn) {
            retainSnapshots = isOn ? Boolean.TRUE : Boolean.FALSE;
        } else {
            retainSnapshots = null;
        }
    }

    public void setRetainSnapshotsOption(Boolean status) {
        retainSnapshots = status;
    }

    private String getRetainSnapshotsOption() {
        String option = "";

        if (retainSnapshots != null) {
            option = " -enable_pfi "
                + getOptionString(retainSnapshots.booleanValue());
        }
        return option;
    }

    /**
     * Unlike the changed-only setters, this omits the flag only when both values are off.
     * (false,false) gives null; (true,true) stores TRUE and writes " -offhost_backup 1";
     * (true,false) stores FALSE and writes 0.
     */
    public void setOffhostBackupOption(boolean isOriginallyOn, boolean isOn) {
        if (!isOn && isOn == isOriginallyOn) {
            offhostBackup = null;
        } else {
            offhostBackup = isOn ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    public void setOffhostBackupOption(Boolean status) {
        offhostBackup = status;
    }

    private String getOffhostBackupOption() {
        String option = "";

        if (offhostBackup != null) {
            option = " -offhost_backup "
                + getOptionString(offhostBackup.booleanValue());
        }
        return option;
    }

    /**
     * Same rule as the offhost setter: the flag is omitted only when it is off both before and
     * after.
     */
    public void setUseAlternateClientOption(boolean isOriginallyOn, boolean isOn) {
        if (!isOn && isOn == isOriginallyOn) {
            useAlternateClient = null;
        } else {
            useAlternateClient = isOn ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    public void setUseAlternateClientOption(Boolean status) {
        useAlternateClient = status;
    }

    /*
     * @param c data classification, or null for none
     */
    public void setDataClassification(String c) {

        // The *NULL* marker is what gets written after -data_class for "none".
        if (c == null) {
            m_dataClassification = "*NULL*";
        } else {
            m_dataClassification = c;
        }

    }

    /*
     * get data classification.
     */

    public String getDataClassification() {

        return m_dataClassification;
    }

    /**
     * Sent as -res_is_stl 1/0 on every build.
     */
    public void setIsResSS(boolean setTo) {

        m_isResSS = setTo;
    }

    public boolean IsResSS() {
        return m_isResSS;
    }
    
    
    
    /**
     * Compares by reference with !=, so equal text in two distinct String objects counts as
     * changed. Only the same reference, or both null, leaves the name null. A change to null is
     * sent as *NULL*.
     */
    public void setAlternateClientNameOption(String originalValue, String newValue) {
        if ( newValue != originalValue ) {
            if (newValue != null) {
                alternateClientName = newValue;
            } else {
                alternateClientName = "*NULL*";
            }
        } else {
            alternateClientName = null;
        }
    }

    public void setAlternateClientNameOption(String alternateClientName_) {
        alternateClientName = alternateClientName_;
    }

    /**
     * The alternate client name is written only together with -use_alt_client. A name set while
     * useAlternateClient is null is dropped.
     */
    private String getUseAlternateClientOption() {
        String option = "";
        if ( useAlternateClient != null ) {
            option = " -use_alt_client " + getOptionString(useAlternateClient.booleanValue());
            if ( alternateClientName != null ) {
                option = option
                    + " -alt_client_name "
                    + shellArg(alternateClientName, m_isPC);
            }
        }
        return option;
    }
    
    /**
     * Same reference-comparison rule as the alternate client name; a change to null becomes
     * *NULL*.
     */
    public void setVMProxyServerOption(String originalValue, String newValue) {
        if ( newValue != originalValue ) {
            if (newValue != null) {
                m_vmProxyServerName = newValue;
            } else {
                m_vmProxyServerName = "*NULL*";
            }
        } else {
            m_vmProxyServerName = null;
        }
    }

    /**
     * Returns a one-element array holding the snapshot method arguments, which may be empty,
     * followed by the keyword. The keyword is escaped the same way as in the main command.
     */
    public String[] getOtherArgs(ServerRequest req)
    {
        String[] otherArgsArray = new String[1];
        StringBuffer otherArgsBuf = new StringBuffer();
        
        otherArgsBuf.append(getSnapshotMethodArgsOption(req.getPC()));
        otherArgsBuf.append(" -keyword ");
        otherArgsBuf.append(Util.getShellSafeString(keywordPhrase == null ?
                "*NULL*" : keywordPhrase, SHELL_CHARS_TO_ESCAPE, req.getPC()));
        otherArgsArray[0] = otherArgsBuf.toString();
        
        return otherArgsArray;
    }
    
    /**
     * The flag is omitted only when virtual machine use is off both before and after; any other
     * combination sends 1 or 0.
     */
    public void setUseVirtualMachineOption(boolean isOriginallyOn, boolean isOn) {
        if (!isOn && isOn == isOriginallyOn) { 
            m_useVirtualMachine = null;
        } else {
            m_useVirtualMachine = isOn ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    public void setUseVirtualMachineOption(Boolean status) {
        m_useVirtualMachine = status;
    }
    
    public void setVMPRoxyServerNameOption(String proxyServerName) {
        m_vmProxyServerName = proxyServerName;
    }

    public void setuseHyperVMachine(boolean isChecked)
    {
        m_useHyperv = isChecked;
    }

    /**
     * When both values are off, the call leaves m_useHyperv as it was. Otherwise it stores isOn,
     * so (false,true) turns Hyper-V off.
     */
    public void setuseHyperVMachine(boolean isOriginallyOn, boolean isOn)
    {
        if(isOn || isOn != isOriginallyOn)
        {
            m_useHyperv = isOn;
        }
    }

    public boolean isUseHyperV()
    {
        return m_useHyperv;
    }

    /**
     * Reference comparison: the same reference, or both null, clears the name. Unlike the
     * alternate client, a change to null stays null, so no -hyperv_server is written.
     */
    public void setHyperVMachineName(String originalValue,
        String newValue)
    {
        if(newValue != originalValue)
        {
           m_hyperVMachineName = newValue;
        }
        else
        {
            m_hyperVMachineName = null;
        }
    }

    public void setHyperVMachineName(String machineName)
    {
        m_hyperVMachineName = machineName;
    }

    public String getHyperVMachineName()
    {
        return m_hyperVMachineName;
    }


    /**
     * The proxy name is written only when virtual machine use is TRUE. A FALSE value writes "
     * -use_virtual_machine 0" alone.
     */
    private String getUseVirtualMachineOption() {
        StringBuffer option = new StringBuffer();
        if ( m_useVirtualMachine != null ) {
            option.append(" -use_virtual_machine ");
            option.append(getOptionString(m_useVirtualMachine.booleanValue()));
            if (m_useVirtualMachine.booleanValue() && m_vmProxyServerName != null) {
                option.append(" -virt_mach_proxy_name ");
                option.append(shellArg(m_vmProxyServerName, m_isPC));
            }
        }
        return option.toString();
    }

    /**
     * Writes nothing unless Hyper-V is selected. The server name is added only when it is non-null
     * and not empty.
     */
    private String getUseHyperVoption() {

        StringBuffer option = new StringBuffer();
        if(isUseHyperV())
        {
            option.append(" -use_virtual_machine ");
            option.append(m_hyperVOptionValue);

            if(getHyperVMachineName() != null && !getHyperVMachineName().equals(""))
            {
                option.append(" -hyperv_server ");
                option.append(shellArg(getHyperVMachineName(), m_isPC));

            }
        }
        return option.toString();
    }

    /**
     * Same off-both-times rule as the offhost and virtual machine setters.
     */
    public void setUseDataMoverOption(boolean isOriginallyOn, boolean isOn) {
        if (!isOn && isOn == isOriginallyOn) {
            useDataMover = null;
        } else {
            useDataMover = isOn ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    public void setUseDataMoverOption(Boolean status) {
        useDataMover = status;
    }

    public void setDataMoverTypeOption(int originalValue, int newValue) {
        // A negative new value is treated as unset. For example, (2,-1) and (3,3) give null, while
        // (1,3) stores 3.
        if (newValue < 0 || newValue == originalValue ) {
            dataMoverType = null;
        } else {
            dataMoverType = new Integer(newValue);
        }
    }

    public void setDataMoverTypeOption(Integer status) {
        dataMoverType = status;
    }

    /**
     * The data mover type is written only together with -use_data_mover.
     */
    private String getUseDataMoverOption() {
        String option = "";
        if ( useDataMover != null ) {
            option = " -use_data_mover " + getOptionString(useDataMover.booleanValue());
            if ( dataMoverType != null ) {
                option = option
                    + " -data_mover_type "
                    + getOptionString(dataMoverType.intValue());
            }
        }
        return option;
    }

    /**
     * A non-null new value is always sent, even if unchanged. A null new value with a non-null
     * original sends *NULL* to clear the method. Both null leaves the option out.
     */
    public void setSnapshotMethodOption(String originalValue, String newValue) {
        snapshotMethod = null;   // Necessary since this could have had a setting and want to update to null.
        if ( newValue != null ) {
            snapshotMethod = newValue;
        } else if ( originalValue != null ) {
            snapshotMethod = "*NULL*";
        }
    }

    public void setSnapshotMethodOption(String newValue) {
        snapshotMethod = newValue;
    }

    private String getSnapshotMethodOption(boolean isPC) {
        String option = "";
        
        if ( snapshotMethod != null ) {
            option = " -snapshot_method "
                + Util.getShellSafeString(snapshotMethod, isPC);
        }
        
        return option;
    }

    /**
     * BackupPoliciesUtil decides whether the argument sets differ; equal sets leave the field
     * null, so no arguments are sent.
     */
    public void setSnapshotMethodArgsOption(Properties originalValue, Properties newValue) {
        if ( BackupPoliciesUtil.areSnapshotMethodArgsDifferent(newValue,
            originalValue) ) {
            snapshotMethodArgs = newValue;
        } else {
            snapshotMethodArgs = null;
        }
    }

    public void setSnapshotMethodArgsOption(Properties newValue) {
        snapshotMethodArgs = newValue;
    }

    /**
     * Joins entries as key=value with commas, skipping null or empty values. Order follows the
     * Properties key enumeration. An empty Properties sends *NULL*. For example, {a=1, b=""} gives
     * "a=1". Each key must be a String, or the cast throws.
     */
    private String getSnapshotMethodArgsOption(boolean isPC) {
        String analStr = "";
        if ( snapshotMethodArgs != null ) {
            StringBuffer analBuf = new StringBuffer();
            if(snapshotMethodArgs.size()==0){
            	analBuf.append("*NULL*");
            }else{
                Enumeration analKeys = snapshotMethodArgs.keys();
                boolean firstPass = true;
                while ( analKeys.hasMoreElements() ) {
                    String analKeyCurrent = (String)analKeys.nextElement();
                    String analValue = snapshotMethodArgs.getProperty(analKeyCurrent);
                    // Need to bypass bad data. i.e. don't want = with no keyword.
                    if (analValue != null && analValue.length() > 0) {
                        if ( firstPass ) {
                            firstPass = false;
                        } else {
                            analBuf.append(",");
                        }
                        analBuf.append(analKeyCurrent);
                        analBuf.append("=");
                        analBuf.append(analValue);
                    }
                }
            }
            analStr = Util.getShellSafeString(analBuf.toString(), isPC);
        }
        // An empty string at this point means the flag is omitted.
        if (!analStr.equals("")) {
            analStr = " -snapshot_method_args " + analStr;
        }

        return analStr;
    }

    /**
     * Read by the build method to decide on -generation and on whether snapshot method arguments
     * go into the main string.
     */
    public synchronized boolean isNBUVersion652OrHigher() {
        return isNBUVersion652OrHigher;
    }

    public synchronized void setNBUVersion652OrHigher(boolean isNBUVersion652OrHigher_) {
        isNBUVersion652OrHigher = isNBUVersion652OrHigher_;
    }

	/**
	 * Written after -ExchangeSource on every build.
	 */
	public int getExchangeDbBackupSource() {
		return(exchangeDbBackupSource);
	}

	public void setExchangeDbBackupSource(int exchangeDbBackupSource) {
		this.exchangeDbBackupSource = exchangeDbBackupSource;
	}
    
}
