package vrts.nbu.admin.common;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.common.ReplicationDirectorVerifier;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * This is a class attribute rule for part of the effective policy information.
 * This encapsulates the attributes found in the parsed command output.
 */
public class ClassAttributeRule
    implements LocalizedConstants, NBUConstants, BackupPoliciesConstants {

    /** Localized undefined string. */
    private static final String UNDEFINED = ST_undefined;
    private static final String DEFAULT_BACKUP_COPY_RANGE = "0-0:0";

    // constants for the yes/no values
    /** Value for no yes/no value set. */
    public static final int MUST_BE_NO = 0;

    /** Value for yes yes/no value set. */
    public static final int MUST_BE_YES = 1;

    /** Value for either yes or no for yes/no value set. */
    public static final int YES_OR_NO = 2;

    /** Value for a field that cannot be changed. */
    public static final int CANT_CHANGE = 0;

    /** Value for a field that can always be changed. */
    public static final int CAN_CHANGE_ALWAYS = 1;

    /** Maximum true image recovery range value with move detection. */
    public static final int TIR_MAX_MOVE_DETECTION = 2;

    /** Maximum true image recovery range value without move detection. */
    public static final int TIR_MAX_NO_MOVE_DETECTION = 1;

    /** array containing whether yes/no fields are editable. */
    static boolean[] yesNoFieldEditable = {false, false, true};

    /** array containing default yes/no fields. */
    static boolean[] yesNoFieldDefault = {false, true, false};

    /** array containing whether yes/no/maybe fields are editable. */
    static boolean[][] yesNoMaybeFieldEditable = {
	{false, false, false, false, false, false},
	{true, true, true, true, true, true},
	{false, false, true, false, false, false},
	{true, true, false, false, true, true},
	{false, false, true, true, false, true},
	{true, false, false, false, true, false}
    };

    /** Copy Method's Data Mover Type Lists. */
    private static Hashtable dataMoverTypeLists = new Hashtable();

    /**
     * These are indexes into the array from processMinMaxDefaults: min, max, default, and the
     * optional user default.
     */
    private static final int MIN_OFFSET = 0;
    private static final int MAX_OFFSET = 1;
    private static final int DEFAULT_OFFSET = 2;
    private static final int USER_DEFAULT_OFFSET = 3;

    /** Set to true if NFS class type and false if not NFS. */
    public static final BitSet isNFS = new BitSet(ClassTypeStrings.classTypes.length);
    static {
	// BitSet.size() is the allocated bit count, a multiple of 64, which can exceed
	// classTypes.length. Every allocated bit is set, so any type not cleared below reads as NFS.
	for (int i = 0; i < isNFS.size(); i++)
	    isNFS.set(i);
        // Types 13 and 14 are the only ones marked as not supporting NFS.
        isNFS.clear (13);
        isNFS.clear (14);
    }

    /** Set for isNotWizardClass. */
    private static final BitSet isNotWizardClass = new BitSet( ClassTypeStrings.classTypes.length );
    static {
        // set bits for classtypes not supported in the wizard
        isNotWizardClass.set (0x1E);
    }

    /** Set for cannotHaveClients. */
    private static final BitSet cannotHaveClients =
            new BitSet (ClassTypeStrings.classTypes.length);
    static {
        // set bits for classtypes that cannot have clients
        cannotHaveClients.set (0x1E);
        // 0x23 is 35, the type isCatalogBackupPolicyType tests; it cannot have clients.
        cannotHaveClients.set (0x23); /* NBU-Catalog */
    }

    /** Set for dontRequireClientsForManualBackup. */
    private static final BitSet dontRequireClientsForManualBackup = 
                               new BitSet (ClassTypeStrings.classTypes.length);
    static {
        // set bits for classtypes that do not require clients for manual backup
        dontRequireClientsForManualBackup.set (0x1E);
        // Types 30 and 35 allow manual backup with no clients.
        dontRequireClientsForManualBackup.set (0x23); /* NBU-Catalog */
    }

    /**
     *  All available types of RDPolicies
     */
    public static final Integer[] RDPOLICY_TYPES =
    {
        0,
        4,
        13,
        19,
        40
    };

    /**
     *  @return the policy (class) type.
     */
    public int getClassType() {
        return classType;
    }

    // the class type
    /** classType. */
    private int classType;

    // instance variables for class stuff
    /** The collection of schedule types. */
    private ScheduleTypeStrings scheduleTypes = null;
    /** Set to true if the wizard supports this class type. */ 
    public boolean wizardSupported = false;
    /** Set to true if it supports NFS. */
    public boolean nfsSupported = true;
    /** Set to true if clients are allowed for this class. */
    private boolean clientsAllowed = true;
    private boolean clientsRequiredForManualBackup = true;

    // individual class attribute rules
    /**
     * Defines whether the active field is editable on the UI.
     */
    public boolean activeEditable;
    /**
     * Defines whether the active field is selected default on the UI.
     */
    public boolean activeDefault;

    /**
     * Defines whether the compression field is editable on the UI.
     */
    public boolean compressionEditable;

    /**
     * Defines whether the compression field is selected default on the UI.
     */
    public boolean compressionDefault;

    /**
     * Defines whether the follow NFS option is editable.
     */
    public boolean followNFSEditable;

    /**
     * Defines whether the follow NFS mount points option is selected as
     * a default.
     */
    public boolean followNFSDefault;

    /**
     * Defines whether the cross mount points option is editable.
     */
    public boolean crossMountPtEditable;

    /**
     * Defines whether the cross mount points option is selected as a default.
     */
    public boolean crossMountPtDefault;

    /**
     * Defines whether the true image restore option is editable.
     */
    public boolean tirEditable;

    /**
     * Defines whether the true image restore option is selected as a default.
     */
    public boolean tirDefault;

    /**
     * Defines whether the true image restore option is editable with
     * detecting moves/deletes/renames.
     */
    public boolean tirMoveDetectionEditable = false;

    /**
     * Defines whether the true image restore option, with
     * detecting moves/deletes/renames, is selected as a default.
     */
    public boolean tirMoveDetectionDefault = false;

    /**
     * Defines whether the ifrfr option is editable.
     */
    public boolean ifrfrEditable;

    /**
     * Defines whether the ifrfr option is selected as a default.
     */
    public boolean ifrfrDefault;
	
    /**
     * Defines whether the encryption option is editable.
     */
    public boolean encryptionEditable;

    /**
     * Defines whether the encrypion option is selected as a default.
     */
    public int encryptionDefault;

    /**
     * Defines whether the bli option is editable.
     */
    public boolean bliEditable;

    /**
     * Defines whether the bli option is selected as a default.
     */
    public boolean bliDefault;

    /** Defines whether concurrent data streams are editable. */
    public boolean concurrentDSEditable = false;

    /** Defines whether concurrent data streams are defaulted. */
    public boolean concurrentDSDefault = false;

    /** Defines whether effective date scheduling is allowed. */
    public boolean effectiveDateEditable = false;

    /** Define whether calendar scheduling is allowed. */
    public boolean calendarEditable = false;

    /** Defines whether checkpoint and restart is editable. */
    private boolean checkpointRestartEditable = false;

    /** Defines whether checkpoint and restart is defaulted. */
    private boolean checkpointRestartDefault = false;

    /** Defines whether multiple backup copies are allowed. */
    boolean multipleCopiesEditable = false;
    /**
     * These are set from r-cnc in process(); the values of 1 hold only until then.
     */
    int multipleCopiesDefault = 1;
    int multipleCopiesMin = 1;
    int multipleCopiesMax = 1;

    /** Retain Snapshot for Auto Image Recovery options. */
    public boolean retainSnapshotsEditable = false;
    public boolean retainSnapshotsDefault = false;

    /** Hyper-V Backup options */
    public boolean hypervBackupEditable = false;
    public boolean hypervBackupDefault = false;

    /** Off-Host Backup options. */
    boolean offhostBackupEditable = false;
    public boolean offhostBackupDefault = false;
    boolean useAlternateClientEditable = false;
    boolean useAlternateClientDefault = false;
    boolean useDataMoverEditable = false;
    boolean useDataMoverDefault = false;
    boolean useVMEditable = false;
    boolean useVMDefault = false;
    public boolean dataMoverTypeEditable = false;
    int dataMoverTypeMin;
    int dataMoverTypeMax;
    public int dataMoverTypeDefault;
    public boolean alternateClientEditable = false;

    /** Indexing Options. */
    public boolean ignoreClientDirectEditable = false;
    public boolean IndexingEditable = false;
    public boolean enableOptimizedBackup = false;

    /** Use these two for getting defaults for ignoreClientDirect, granular indexing. */
    public boolean ignoreClientDirectDefault = false;
    public boolean indexingDefault = false;

    /** Optimized backup default and Exchange backup source options. */
    public boolean enableOptimizedBackupDefault = false;
    public boolean exchangeBackupSrcEditable = false;
    public boolean exchangeBackupSrcDefault = false;

    /** Bare Metal Restore option support. */
    public boolean bareMetalRestoreEditable = false;
    public boolean bareMetalRestoreDefault = false;

    /** Granular Restore Technology. */
    public boolean granularRestoreEditable = false;
    public boolean granularRestoreDefault = false;

    /** Enable Accelerator option support. */
    public boolean enableAcceleratorEditable = false;
    public boolean enableAcceleratorDefault = false;

    /** Snapshot Backup support. */
    public boolean frozenImageEditable = false;
    public boolean frozenImageDefault = false;

    /** RD policy default when it is enabled.  Defaults to disabled */
    public boolean replicationDirectorDefault = false;

    // Classwise attributes

    /** Class-wide editable fields. */
    public boolean classVolPoolEditable = false;
    public boolean classShareGroupEditable = false;
    public boolean classStorUnitEditable = false;
    public boolean keywordEditable = false;

    /** Class-wide editable limits. */
    public boolean priorityEditable = false;
    public boolean maxJobsPerClassEditable = false;
    boolean maxJobsPerClientEditable = false;

    // Schedulewise attributes
    boolean[] schedMultipleCopiesEditable;
    public boolean[] schedVolPoolEditable;
    public boolean[] schedStorUnitEditable;
    public boolean[] schedShareGroupEditable;
    public boolean[] frequencyEditable;
    public boolean[] schedTypeEditable;
    public boolean[] schedMaxMPXEditable;
    public boolean[] schedRetLevelEditable;

    private boolean[] schedSyntheticBackupsEditable;
    private boolean[] schedDiskOnlyBackupsEditable;    

    /** Ranges and defaults of the appropriate fields. */
    int frequencyMin;
    public int frequencyMax;
    public int[] frequencyDefaults;

    public int priorityMin;
    public int priorityMax;
    public int[] priorityDefaults;

    public int maxJobsPerClassMin;
    public int maxJobsPerClassMax;
    public int[] maxJobsPerClassDefaults;
    int enabledCheckpointRestartMin;
    int enabledCheckpointRestartMax;
    int enabledCheckpointRestartDefault;
    int disabledCheckpointRestartMin;
    int disabledCheckpointRestartMax;
    int disabledCheckpointRestartDefault;
    public boolean[] supportedSchedTypes;
    int schedMultipleCopiesMin;
    int schedMultipleCopiesMax;
    int[] schedMultipleCopiesDefaults;
    public int schedTypeDefault;
    public int schedMaxMPXMin;
    public int schedMaxMPXMax;
    public int[] schedMaxMPXDefaults;
    public int retLevelMin;
    public int retLevelMax;
    public int[] retLevelDefaults;
    int tirMin = 0;
    int tirMax = 0;
    /**
     * Field initializers run in order, so this is 0 until process() assigns the parsed default.
     */
    int tirRangeDefault = tirMax;
    private Vector dataMoverTypeList;

    private static final int DEBUG_LEVEL = 4096;

   /**
    * A very simple container holding the values enabled by a list range,
    * such as the supported schedule types.
    */
    class RangeReference {
         boolean[] range;

         void enableRange(int start, int end) {
              if ( Debug.doDebug( DEBUG_LEVEL ) )
		  Debug.println (this,
			  DEBUG_LEVEL,
			  "enableRange(): range start: " + start
			  + ", range end: " + end);
              
              // Only the first call allocates, sizing the array to the first end seen plus one.
              // Later calls reuse it, and a larger end throws ArrayIndexOutOfBoundsException. A
              // start above the end sets nothing.
              if ( range == null )
                  range = new boolean[end+1];
              for ( int i=start; i<=end; i++ )
                 range[i] = true;
         }

         /**
          * A positive max fixes the size up front. Zero or less leaves range null so that
          * enableRange sizes it from the first range.
          */
         void initialize(int max) {
              if ( max > 0 )
                  range = new boolean[max];
              else
                  range = null;
         }
    }


    /**
     * Interface for policy attributes used to determine
     * if particular settings are editable or not.
     */
    public interface PolicyAttributes {
        boolean getBlockLevelIncrSelection();
	boolean getMultipleDataStreamsSelection();
	boolean getSnapshotBackupSelection();
	boolean getUseDataMoverSelection();
        boolean isUseVirtualMachine();
        int getDataMoverType();
        int getClassType();
        boolean getOffhostBackupSelection();
        boolean getRetainSnapshotsSelection();
        boolean getCheckpointRestartSelection();
        boolean getBareMetalRestoreSelection();
        boolean getEncryptionSelection();
        boolean getGranularRestoreSelection();
        boolean getEnableAcceleratorSelection();
        boolean isUseHyperVMachine();
        boolean isSLPSnapDupeType();
    }


    /**
     *  creates the object.  This builds both the class information
     *  what schedule information exists for this class from the
     *  ParameterList structure passed in.
     *
     *  @param cmdOutput -- the ParameterList object containing the
     *                      parsed command output
     */
    public ClassAttributeRule (ParameterList cmdOutput, GlobalAttrInfo globAttr, int policyMajorVersion)
	throws CommandOutputException {
         
        // Malformed values throw CommandOutputException out of the constructor, so a rule is
        // returned only when every value parsed.
        process (cmdOutput, globAttr, policyMajorVersion);
    }

    private void process (ParameterList cmdOutput, GlobalAttrInfo globAttr, int policyMajorVersion)
	throws CommandOutputException {

	// Revisions below 3 are rejected before any value is read.
	if ( policyMajorVersion < 3 ) {
	    throw new CommandOutputException(
                "invalid revision level " + policyMajorVersion);
	}

        // A missing Type gives -1. BitSet.get then throws IndexOutOfBoundsException rather than
        // CommandOutputException, so Type must be present and non-negative.
        classType = cmdOutput.getIntParameter ("Type", -1);
        nfsSupported = isNFS.get (classType);
        wizardSupported = ! isNotWizardClass.get (classType);
        clientsAllowed = ! cannotHaveClients.get (classType);
        clientsRequiredForManualBackup = 
                                    ! dontRequireClientsForManualBackup.get (classType);

        // Effective date and calendar scheduling depend on the global attributes
        effectiveDateEditable = globAttr.allowCalendarSchedules;
	calendarEditable = globAttr.allowCalendarSchedules;

	RangeReference rangeRef = new RangeReference();

	// processYesNo returns MUST_BE_NO, MUST_BE_YES or YES_OR_NO.
	// The returned value is used as an index to yesNoFieldEditable
	// and yesNoFieldDefault.  Only YES_OR_NO makes the field
	// editable; otherwise the field is fixed to no (MUST_BE_NO)
	// or yes (MUST_BE_YES).

        int retVal = processYesNo (cmdOutput.getParameter ("y-act", UNDEFINED ));
	activeEditable = yesNoFieldEditable[retVal];
	// Unlike the other yes/no options, an editable active flag starts selected; a fixed one takes
	// the yesNoFieldDefault value.
	activeDefault = (activeEditable) ? true : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-comp", UNDEFINED ));
	compressionEditable = yesNoFieldEditable[retVal];
	// Editable options start unselected; only a fixed value of 1 starts selected.
	compressionDefault = (compressionEditable)
	    ? false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-NFS", UNDEFINED ));
	followNFSEditable = yesNoFieldEditable[retVal];
	followNFSDefault = (followNFSEditable) ? false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-mnt_pnts", UNDEFINED ));
	crossMountPtEditable = yesNoFieldEditable[retVal];
	crossMountPtDefault = (crossMountPtEditable)
	    ? false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-tir", UNDEFINED ));
	tirEditable = yesNoFieldEditable[retVal];
	tirDefault = (tirEditable) ? false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-ifrfr", UNDEFINED ));
	ifrfrEditable = yesNoFieldEditable[retVal];
	ifrfrDefault = (ifrfrEditable) ? false : yesNoFieldDefault[retVal];

        // Check to see if we have encryption support
	if(globAttr.allowEncryption) {
	    retVal = processYesNo (cmdOutput.getParameter ("y-encr", UNDEFINED ));
	    encryptionEditable = yesNoFieldEditable[retVal];

	} else {
	    encryptionEditable = false;
            // This value is overwritten before use; the encryption default comes from r-encr
            // below.
            retVal = 0;
	}

        // Support for Block level incrementals
	if(globAttr.allowBlockLevelIncrementals) {
	    retVal = processYesNo (cmdOutput.getParameter ("y-blkinc", UNDEFINED ));
	    bliEditable = yesNoFieldEditable[retVal];

	} else {
	    bliEditable = false;
            // MUST_BE_NO, so bliDefault below is false whenever block level incrementals are not
            // allowed globally.
            retVal = 0;
	}
        bliDefault = (bliEditable) ? false : yesNoFieldDefault[retVal];

	retVal = processYesNo(cmdOutput.getParameter("y-str", UNDEFINED));
	concurrentDSEditable = yesNoFieldEditable[retVal];
	concurrentDSDefault = concurrentDSEditable ?
	    false : yesNoFieldDefault[retVal];

	// Keys read with a "0" fallback may be absent and then count as MUST_BE_NO, leaving the option
	// fixed off.
	retVal = processYesNo (cmdOutput.getParameter ("y-cpr", "0"));
	checkpointRestartEditable = yesNoFieldEditable[retVal];
	checkpointRestartDefault = checkpointRestartEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-fi", "0"));
	frozenImageEditable = yesNoFieldEditable[retVal];
	frozenImageDefault = frozenImageEditable ? 
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo(cmdOutput.getParameter("y-pfi", "0"));
        retainSnapshotsEditable = yesNoFieldEditable[retVal];
        retainSnapshotsDefault = retainSnapshotsEditable ? 
            false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-pohb", "0"));
	offhostBackupEditable = yesNoFieldEditable[retVal];
	offhostBackupDefault = offhostBackupEditable ? 
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-uac", "0"));
	useAlternateClientEditable = yesNoFieldEditable[retVal];
	useAlternateClientDefault = useAlternateClientEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-udm", "0"));
	useDataMoverEditable = yesNoFieldEditable[retVal];
	useDataMoverDefault = useDataMoverEditable ?
	    false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-dmt", "0"));
	// No default is derived here; dataMoverTypeDefault comes from the r-dmt list range below.
	dataMoverTypeEditable = yesNoFieldEditable[retVal];
        
        // Bare Metal Restore support
	if(globAttr.allowBMR) {
	    retVal = processYesNo (cmdOutput.getParameter ("y-bmr", "0"));
	    bareMetalRestoreEditable = yesNoFieldEditable[retVal];

	} else {
	    bareMetalRestoreEditable = false;
            // MUST_BE_NO, so bareMetalRestoreDefault is false whenever bare metal restore is not
            // allowed globally.
            retVal = 0;
	}
        
        bareMetalRestoreDefault = bareMetalRestoreEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-grst", "0"));
	granularRestoreEditable = yesNoFieldEditable[retVal];
	granularRestoreDefault = granularRestoreEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-fscp", "0"));
	enableAcceleratorEditable = yesNoFieldEditable[retVal];
	enableAcceleratorDefault = enableAcceleratorEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-usevm", "0"));
	useVMEditable = yesNoFieldEditable[retVal];
	useVMDefault = useVMEditable ?
	    false : yesNoFieldDefault[retVal];

        // The Hyper-V flags come from the same y-usevm value as the virtual machine flags, so both
        // pairs always carry the same editable and default state.
        retVal = processYesNo (cmdOutput.getParameter ("y-usevm", "0"));
	hypervBackupEditable = yesNoFieldEditable[retVal];
	hypervBackupDefault = hypervBackupEditable ?
	    false : yesNoFieldDefault[retVal];

	retVal = processYesNo (cmdOutput.getParameter ("y-icd", UNDEFINED));
	ignoreClientDirectEditable = yesNoFieldEditable[retVal];
	ignoreClientDirectDefault = ignoreClientDirectEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-emi", UNDEFINED));
	IndexingEditable = yesNoFieldEditable[retVal];
	indexingDefault = IndexingEditable ?
	    false : yesNoFieldDefault[retVal];

        // Example: "1-4:2" gives min 1, max 4 and default 2, and makes multiple copies editable.
        // The fallback "0" gives 0, 0, 0 and leaves it fixed.
        int rangeDefaults[] =
            processMinMaxDefaults (cmdOutput.getParameter ("r-cnc", "0"));
	multipleCopiesMin = getMin(rangeDefaults);
	multipleCopiesMax = getMax(rangeDefaults);
	multipleCopiesEditable = (multipleCopiesMax > 1);
	multipleCopiesDefault =
	    getDefault(rangeDefaults);

        // getDefaults spreads the range default over six schedule types, using the user default
        // for types 2 and 3 when one is present.
        rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ("r-freq", UNDEFINED));
	frequencyMin = getMin(rangeDefaults);
	frequencyMax = getMax(rangeDefaults);
	frequencyDefaults = getDefaults(rangeDefaults);

        rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ("r-pri", UNDEFINED));
	priorityMin = getMin(rangeDefaults);
	priorityMax = getMax(rangeDefaults);
	priorityDefaults = getDefaults(rangeDefaults);

        rangeDefaults = processMinMaxDefaults(cmdOutput.getParameter("r-mxjobcls", UNDEFINED));
	maxJobsPerClassMin = getMin(rangeDefaults);
	maxJobsPerClassMax = getMax(rangeDefaults);
	maxJobsPerClassDefaults = getDefaults(rangeDefaults);

	rangeDefaults = processMinMaxDefaults(cmdOutput.getParameter("r-cpint", "0"));
	enabledCheckpointRestartMin = getMin(rangeDefaults);
	enabledCheckpointRestartMax = getMax(rangeDefaults);
	int[] defaults = getDefaults(rangeDefaults);
	// Only the first per-schedule default is kept. The enabled range applies when checkpoint
	// restart is selected, the disabled one otherwise (see getCheckpointRestartInterval*).
	enabledCheckpointRestartDefault = defaults[0];

	rangeDefaults = processMinMaxDefaults(cmdOutput.getParameter("r-inact_cp", "0"));
	disabledCheckpointRestartMin = getMin(rangeDefaults);
	disabledCheckpointRestartMax = getMax(rangeDefaults);
	defaults = getDefaults(rangeDefaults);
	disabledCheckpointRestartDefault = defaults[0];

        // Offset 9 gives supportedSchedTypes nine entries, so listed schedule types must be 0 to
        // 8. The result is the value after the colon, or else the lowest listed type.
        schedTypeDefault =
            processListRange (cmdOutput.getParameter("r-schtp", UNDEFINED ), rangeRef,
			      9);
        supportedSchedTypes = rangeRef.range;

        // Catalog backup does not allow the vault schedule type
	// if vault is not allowed
	if( isCatalogBackupPolicyType() && 
            ! globAttr.allowVault) { 
            
            // Index 2 is the schedule type that isVaultCatalogBackupSchedule treats as the vault
            // catalog schedule. The array is never null here because it was sized at nine.
            supportedSchedTypes[2] = false;
        }
                                           
	// This must follow the vault clearing so the schedule type strings are built from the final
	// set.
	scheduleTypes = new ScheduleTypeStrings(classType, supportedSchedTypes);

        rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ("r-snc", "0"));
	schedMultipleCopiesMin = getMin(rangeDefaults);
	schedMultipleCopiesMax = getMax(rangeDefaults);
	schedMultipleCopiesDefaults = getDefaults(rangeDefaults);

        rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ("r-maxmpx", UNDEFINED));
	schedMaxMPXMin = getMin(rangeDefaults);
	schedMaxMPXMax = getMax(rangeDefaults);
	schedMaxMPXDefaults  = getDefaults(rangeDefaults);

        rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ( "r-ret", UNDEFINED ));
	retLevelMin = getMin(rangeDefaults);
	retLevelMax = getMax(rangeDefaults);
	retLevelDefaults = getDefaults(rangeDefaults);

	rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ( "r-tir", UNDEFINED ));
	tirMin = getMin(rangeDefaults);
	tirMax = getMax(rangeDefaults);
        tirRangeDefault = getDefault(rangeDefaults);
	// Example: "0-2:2" sets tirMax and the default to 2, so move detection is editable and
	// selected; "0-1:1" leaves both false.
	tirMoveDetectionEditable = (tirMax == TIR_MAX_MOVE_DETECTION);
	tirMoveDetectionDefault = (tirRangeDefault == TIR_MAX_MOVE_DETECTION);

	rangeDefaults = processMinMaxDefaults (cmdOutput.getParameter ( 
                                                       "r-encr", "0-1:0"));
	encryptionDefault = getDefault(rangeDefaults);

        // cache the Data Mover Type Lists per r-dmt value
        // for future use
        String key = cmdOutput.getParameter( "r-dmt", "0" );
        // initialize() gives rangeRef a new array or null instead of clearing the old one, so
        // supportedSchedTypes keeps the schedule type array and is not changed by this second
        // parse.
        dataMoverTypeDefault = processListRange (key, rangeRef, 0);
        dataMoverTypeList = createDataMoverTypeList( rangeRef.range, key );

	classVolPoolEditable = processAlwaysNever (
                                      cmdOutput.getParameter ("g-vpoolc", UNDEFINED ));
	classStorUnitEditable = processAlwaysNever (
                                      cmdOutput.getParameter ("g-stuc", UNDEFINED ));
	// processYesNoMaybe returns a row of the static yesNoMaybeFieldEditable table itself, not a
	// copy. These arrays are therefore shared by every rule that received the same value, and
	// writing into one changes all of them.
	schedVolPoolEditable =
                    processYesNoMaybe (cmdOutput.getParameter ( "g-vpools", UNDEFINED ));
	schedStorUnitEditable =
                          processYesNoMaybe (cmdOutput.getParameter ( "g-stus", UNDEFINED ));
	keywordEditable = processAlwaysNever (
                                           cmdOutput.getParameter ( "g-key", UNDEFINED ));
	frequencyEditable = processYesNoMaybe (
                                         cmdOutput.getParameter ( "g-freq", UNDEFINED ));
	priorityEditable = processAlwaysNever (
                                         cmdOutput.getParameter ( "g-pri", UNDEFINED ));
	maxJobsPerClassEditable = processAlwaysNever (cmdOutput.getParameter (
                                          "g-mjcls", UNDEFINED ));
	maxJobsPerClientEditable = processAlwaysNever (cmdOutput.getParameter (
                                          "g-mjbclnt", UNDEFINED ));
	schedTypeEditable =
                          processYesNoMaybe (cmdOutput.getParameter ( "g-schtp", UNDEFINED ));
	schedMaxMPXEditable = processYesNoMaybe (
                                          cmdOutput.getParameter ( "g-schmpx", UNDEFINED ));
	schedRetLevelEditable = processYesNoMaybe (
                                          cmdOutput.getParameter ( "g-ret", UNDEFINED ));
        schedSyntheticBackupsEditable = processYesNoMaybe (
                                          cmdOutput.getParameter ( "g-syn", "0" ));        

        schedDiskOnlyBackupsEditable = processYesNoMaybe (
                                          cmdOutput.getParameter ( "g-pfido", "0" ));

	classShareGroupEditable = processAlwaysNever (
                                         cmdOutput.getParameter ( "g-sharegp", UNDEFINED ));
	schedShareGroupEditable = processYesNoMaybe (
                                         cmdOutput.getParameter ("g-sharegs", UNDEFINED ));

	// This must run after schedStorUnitEditable and schedMultipleCopiesMax are set above, since it
	// reads both.
	schedMultipleCopiesEditable = processSchedMultipleCopies();

        alternateClientEditable = processAlwaysNever (
                                          cmdOutput.getParameter ("g-acn", "0"));

        retVal = processYesNo (cmdOutput.getParameter ("y-e-src", "0"));
	exchangeBackupSrcEditable = yesNoFieldEditable[retVal];
	exchangeBackupSrcDefault = exchangeBackupSrcEditable ?
	    false : yesNoFieldDefault[retVal];

        retVal = processYesNo (cmdOutput.getParameter ("y-optimized", "0"));
	enableOptimizedBackup = yesNoFieldEditable[retVal];
	enableOptimizedBackupDefault = enableOptimizedBackup ? 
	    false : yesNoFieldDefault[retVal];
    }

    /**
     * Only "0", "1" or "2" are accepted. Anything else, including null, for which parseInt throws
     * NumberFormatException, raises CommandOutputException naming the text.
     */
    int processYesNo (String data) throws CommandOutputException  {

	String message = "Invalid yes/no value '"
	    + data
	    + "' specified for class attribute rule";
	int value = -1;

	try {
	    value = Integer.parseInt( data );
	    if( (value > YES_OR_NO) || (value < MUST_BE_NO)) {
		throw new CommandOutputException( message );
	    }
	} catch ( NumberFormatException nfe ) {
	    throw new CommandOutputException( message );
	}
	return value;
    }

    /**
     * Only 0 and 1 are accepted; any other integer or non-number raises CommandOutputException.
     */
    boolean processAlwaysNever( String data ) throws CommandOutputException {
	boolean value = false;
	String message = "Invalid always/never value '"
	    + data
	    + "' specified for class attribute rule";

	try {	
	    int intValue = Integer.parseInt( data );
	    
	    switch( intValue ) {
		case 0:
		    value = false;
		    break;
		case 1:
		    value = true;
		    break;
		default:
		    throw new CommandOutputException( message );
	    }
	} catch ( NumberFormatException nfe ) {
	    throw new CommandOutputException( message );
	}
	return value;
    }

    /**
     * Values 0 to 5 pick a row of yesNoMaybeFieldEditable, and each row has six entries indexed by
     * schedule type. Row 0 makes nothing editable and row 1 everything; value 2 allows only
     * schedule type 2.
     */
    boolean[] processYesNoMaybe( String data ) throws CommandOutputException {
        String message = "Invalid yes/no/maybe value '"
	    + data
	    + "' specified for class attribute rule";
	
	try {
	    int value = Integer.parseInt(data);
		
	    if ((value > 5) || (value < MUST_BE_NO)) {
		throw new CommandOutputException( message );
	    }
	    return yesNoMaybeFieldEditable[value];
	} catch ( NumberFormatException nfe ) {
	    throw new CommandOutputException( message );
	}
    }

    /**
     * process a string like 8-0:0 (a numeric range possibly with default value).
     * The expected format is "min-max:default" or "min-max:default:userDefault".
     * max and default are optional, i.e., "min" defines min == max == default,
     * and "min-max" defines min-max with default == min.
     *
     * @return the range in an array of integers. The first and the second
     * integer represent the range min and max values, the third is the
     * default value.  A fourth value, the user default, is only present
     * if one was provided.
     */
    int[] processMinMaxDefaults (String data) throws CommandOutputException {
        if( Debug.doDebug( DEBUG_LEVEL ) )
	    Debug.println (this, 
			   DEBUG_LEVEL,
			   "processMinMaxDefaults(): " + data);

        // initialize a four issue array with zeros
        int[] returnValue = { 0, 0, 0, 0 };
        boolean userDefaultExists = false;

        // Examples: "8-0:0" gives [8, 0, 0]; "1-4" gives [1, 4, 1]; "5" gives [5, 5, 5]; "1-4:2:3"
        // gives [1, 4, 2, 3]. A default without a range, such as "3:1", has no '-' and fails to
        // parse.
        try {
            // initialize positions to parse to zero
            int firstIndex = 0;

            // first try to find the position of the min - max range marker ("-")
            int index = data.indexOf ("-");
            // index > 0 means a leading '-' is read as a sign: "-1" takes the single-integer
            // branch and yields [-1, -1, -1], while "-1-2" fails to parse.
            if (index > 0) {
                // if found, assign the integer value between the beginning of
                // the string and the "-" marker to the "min" portion of the
                // return value and set the firstIndex variable right after
                // the "-" marker
                returnValue[MIN_OFFSET] = Integer.parseInt (
					  data.substring (firstIndex, index));
                // initially, assume the max value equals to the min value 
                // and the same for the default value (will be overridden
                // later if the min-max defaults string is more complex)
                returnValue[MAX_OFFSET] = returnValue[MIN_OFFSET];
		returnValue[DEFAULT_OFFSET] = returnValue[MIN_OFFSET];
                firstIndex = index + 1;

                // next try to find the position of the min-max - default 
		// range marker (":")
                index = data.indexOf (":", firstIndex);
                if (index > 0) {
                    // if found, assign the integer value between the "-" 
		    // marker and the ":" marker to the "max" portion of
                    // the return value and set the firstIndex variable right 
		    // after the ":" marker
                    returnValue[MAX_OFFSET] = Integer.parseInt (
					      data.substring (firstIndex, index));
                    firstIndex = index + 1;
		    
		    // a further ":" separates the default from the user default
		    int lastColonIndex = data.indexOf(":", firstIndex);
		    if (lastColonIndex > 0) {
			returnValue[DEFAULT_OFFSET] = Integer.parseInt(
                         data.substring( firstIndex, lastColonIndex ));
			// Everything after the second colon is the user default; a further colon makes
			// parseInt fail.
			returnValue[USER_DEFAULT_OFFSET] = Integer.parseInt(
				data.substring( lastColonIndex + 1 ));
			userDefaultExists = true;
		    } else {	    
			returnValue[DEFAULT_OFFSET] = Integer.parseInt(
				data.substring( firstIndex ));
		    }
		} else {
                    // if the min-max - default range marker is not found, 
		    //then we have just the max
                    returnValue[MAX_OFFSET] = Integer.parseInt (
					      data.substring (firstIndex));
		}
            } else {
                // if the min-max range marker is not found, then we have a 
		// single integer which sets min, max, and default to the same
                // value
                returnValue[MIN_OFFSET] = Integer.parseInt (data);
                returnValue[MAX_OFFSET] = returnValue[MIN_OFFSET];
		returnValue[DEFAULT_OFFSET] = returnValue[MIN_OFFSET];
            }

            // Without a user default, only the first three values are returned.
            if (userDefaultExists == false) {
                // Trimming to three lets callers test length > 3 to tell whether a user default
                // was given, as getDefaults does.
                int[] returnTemp = new int[3];
                System.arraycopy (returnValue, 0, returnTemp, 0, 3);
                returnValue = returnTemp;
            }
        }
        catch (Exception e) {
	    // Catching Exception also turns a null string (NullPointerException from indexOf) into
	    // CommandOutputException.
	    String[] params = { data };
            throw new CommandOutputException (Util.format (
					  INVALID_MIN_MAX_DEFAULT_EXCEPTION, params));
        }
        if( Debug.doDebug( DEBUG_LEVEL ) ) {
	    Debug.print (DEBUG_LEVEL,"defaults: ");
	    for (int i=0; i < returnValue.length; i++)
		Debug.print (DEBUG_LEVEL, returnValue[i] + " ", false);
	    Debug.print (DEBUG_LEVEL, "\n", false);
        }

        return returnValue;
    }

    /**
     * gets minimum value from range defaults.
     */
    int getMin (int[] data) {
        return data[0];
    }

    /**
     * gets maximum value from range defaults.
     */
    int getMax (int[] data) {
        return data[1];
    }

    /**
     * gets default value from range defaults.
     */
    int getDefault (int[] data) {
        return data[2];
    }


    /**
     * gets the per schedule type default values from range defaults.
     * Schedule types 2 and 3 use the user default if one exists.
     */
    int[] getDefaults (int[] data) {
        // Example: [1, 4, 2, 3] gives {2, 2, 3, 3, 2, 2}; [1, 4, 2] gives six 2s.
        int[] defaults = new int[6];
        for (int i=0; i < defaults.length; i++) {
	    if ((data.length > 3)
		&& ((i == 2)
                    || (i == 3)))
		defaults[i] = data[3];
	    else
		defaults[i] = data[2];
	}
	return defaults;
    }

    /**
     * A list range looks something like 0-3,5,7-12:2.  These
     * represent a list of values where the range of 0 to 3 is possible plus
     * the value 5 plus the values from 7 to 12.  The specifier after the colon
     * (:2 in this case), if it exists, defines the default value for the
     * range.  If the colon/specifier does not exist, the lowest enabled
     * value is used as the default.  A range whose start is higher than
     * its end enables no values.
     * @param data the string as shown above
     * @param rangeRef the RangeReference object with all the information
     *                        retrieved from the data string
     * @return the default value according to the prescribed rules above.
     */
    private int processListRange(String data,
                                 RangeReference rangeRef,
                                 int enumToRangeMapOffset) throws CommandOutputException  {

	// With a positive offset the range array has exactly that many entries, so any listed value at
	// or above it throws ArrayIndexOutOfBoundsException, which is reported as
	// CommandOutputException. With offset 0 the array is sized by the first range enabled, which
	// is the rightmost one. Segments must then be in ascending order, because a later segment that
	// reaches past that size fails the same way.
	rangeRef.initialize(enumToRangeMapOffset);
	// -2 marks that no default was given. It is also what the caller receives when nothing is
	// enabled, as for "3-1", whose start is above its end.
	int defaultValue = -2;

	if( Debug.doDebug( DEBUG_LEVEL ) )
	    Debug.println (this,DEBUG_LEVEL,
			   "processListRange(): input = " + data);
	try {
	     // first see if a default value is specified, separated by a colon
	     int colonLocation = data.lastIndexOf (":");
	     // Only the text after the last colon is the default. It is not checked against the
	     // enabled values, so "0-3:7" returns 7.
	     if (colonLocation >= 0) {
	          defaultValue = Integer.parseInt (data.substring (colonLocation+1));
	          data = data.substring (0, colonLocation);
	     }
             else 
	          colonLocation = data.length();

             // The list is scanned from its last character backwards, so segments are handled
             // right to left. A '-' stores the number after it as the end of the next range. A ','
             // or the start of the string closes a range, using the number after it as the start.
             // For "0-3,5,7-12" the calls are enableRange(7,12), then enableRange(5,5), then
             // enableRange(0,3).
             StringCharacterIterator iter = new StringCharacterIterator (data);
             char character = iter.last();
             int rangeEnd = -1;
	     int index;
	     while(true) {
                 if( Debug.doDebug( DEBUG_LEVEL ) )
	         Debug.println(this,DEBUG_LEVEL,
                                "processListRange(): character: " + character);
                 if (character == ',' || character == '-' ||
                                         character == StringCharacterIterator.DONE) {
                       // At the start of the string previous() returns DONE without moving, so the
                       // index stays 0 and is not advanced past a separator.
                       index = iter.getIndex();
                       // the number starts after the separator
                       if (character != StringCharacterIterator.DONE)
                           index ++;
                       if( Debug.doDebug( DEBUG_LEVEL ) ) 
		           Debug.println(this,DEBUG_LEVEL,
                             "processListRange(): firstIndex: " + index +
                                  ", lastIndex: " + colonLocation);
                       if (character == '-') {
                           rangeEnd = Integer.parseInt (data.substring (index, colonLocation));
                           if( Debug.doDebug( DEBUG_LEVEL ) )
		           Debug.println(this,DEBUG_LEVEL, "processListRange(): rangeEnd: " + rangeEnd);
                       } else {
	                   // An empty segment, such as an empty list or the middle of "1,,2", gives an
	                   // empty substring; the NumberFormatException becomes CommandOutputException
	                   // below.
	                   int rangeStart = Integer.parseInt (
			                            data.substring (index, colonLocation));
                           if (rangeEnd == -1) {
                               rangeEnd = rangeStart;
                           }

                           // now that we have a range, just set the extent to
		           // true in the bit set.
                           rangeRef.enableRange(rangeStart, rangeEnd);

                           if(character == StringCharacterIterator.DONE)
                               break;
                           // Reset so that a segment to the left with no '-' is taken as a single
                           // value.
                           rangeEnd = -1;
                       }
                       // -1 to end the next number before the separator
                       colonLocation = index - 1;
                 }
                 character = iter.previous();
	     }
        } /* try */
        catch (Exception e) {
	     if( Debug.doDebug( DEBUG_LEVEL ) ) {
	          e.printStackTrace( System.out );
	          Debug.println(this,DEBUG_LEVEL, "processListRange(): " + e);
             }
	     String[] params = { data };
	     throw new CommandOutputException
		 (Util.format( INVALID_RANGE_EXCEPTION, params));
	} /* catch */

        // without a specified default, use the lowest enabled value
        if (defaultValue == -2 && rangeRef.range != null) {
                if( rangeRef.range.length > 0 ) {
                        for (int i=0; i < rangeRef.range.length; i++) {
                                if (rangeRef.range[i]) {
                                        if( Debug.doDebug( DEBUG_LEVEL ) )
		                        Debug.println(this,DEBUG_LEVEL,
                                                  "processListRange(): setting default value to: " + i);
                                        defaultValue = i;
                                        break;
                                }
                        }
                }
        }
        
	if( Debug.doDebug( DEBUG_LEVEL ) ) {
	    Debug.print(DEBUG_LEVEL, "processListRange(): returning range:", true);
	    for (int j=0; j < rangeRef.range.length; j++)
		Debug.print(DEBUG_LEVEL, " " + rangeRef.range[j], false);
	    Debug.print(DEBUG_LEVEL, "\n", false);
	}

	return defaultValue;
    } /* processListRange */

    /**
     * for schedule backups. Backup copies are allowed for a schedule type
     * if its storage unit is editable and the policy allows more than
     * one copy.
     */
    private boolean[] processSchedMultipleCopies() {
	// One entry per schedule type, six in all, matching the length of the yes/no/maybe rows.
	boolean[] returnValue = new boolean[schedStorUnitEditable.length];

	// We determine whether the general policy is capable
	// of allowing multiple backup copies.
	boolean generalCopies = schedMultipleCopiesMax > 1;

	for (int i = 0; i < returnValue.length; i++) {
	    returnValue[i] = schedStorUnitEditable[i] && generalCopies;
	}

	return returnValue;
    }

    public ScheduleTypeStrings getScheduleTypes() {
        return scheduleTypes;
    }

    public String getScheduleTypeString (int type) {
	String name = null;
	try {
	    name = ScheduleTypeStrings.getScheduleTypeString (type, classType);
	} catch (ArrayIndexOutOfBoundsException e) {
	}
		
	// || short-circuits, so supportedSchedTypes is indexed only after a name was found. A type
	// with no name gets the formatted invalid-type string instead of an exception.
	if (name == null || ! supportedSchedTypes[type]) {
	    name = Util.format (INVALID_SCHEDULE_TYPE_STRING, String.valueOf (type));
        }
	
	return name;
    }
    
    public CollatableString getScheduleTypeCollatableString (int type) {
	CollatableString name = null;
	try {
	    name = ScheduleTypeStrings.getScheduleTypeCollatableString (type, classType);
	} catch (ArrayIndexOutOfBoundsException e) {
	}
		
	if (name == null || ! supportedSchedTypes[type]) {
            name = new CollatableString (Util.format (INVALID_SCHEDULE_TYPE_STRING, 
										  String.valueOf (type)));
        }
	
	return name;
    }
    
    /**
     * @return the Data Mover Type List for this Class Attribute Rule
     */
    public Vector getDataMoverTypeList() {
        return dataMoverTypeList;
    }
    
    /**
     * @param data  the rules for the Data Mover Types for this Class
     * Attribute Rule
     * @return Vector of the list of Data Mover Types that this rule
     * supports
     */    
    private Vector createDataMoverTypeList( boolean[] range, String data ) {
        // Save off the Vector of available Data Mover Types
        Vector list = (Vector) dataMoverTypeLists.get( data );
        // The cache is static and keyed by the raw r-dmt text, including any ":default" suffix.
        // "0-3:1" and "0-3:2" therefore build separate but equal lists, and every rule with the
        // same text gets the same Vector instance from getDataMoverTypeList.
        if( list == null ) {
            list = new Vector( range.length );
            for( int i=0; i < range.length; i++ ) {
                if( range[i] ) {
                    list.addElement( BackupCopyTypeStrings.
                      getBackupCopyTypeString( i ) );
                }
            }
            dataMoverTypeLists.put( data, list );
        }
        return list;
    } 

    /**
     * @return true if the Free UI allows to edit the 'Follow NFS Mounts' 
     *              option
     */
    private boolean isFollowNFSAllowed (PolicyAttributes attr) {
	// Free UI does not allow to follow NFS mounts if Snapshot
	// backup is enabled
	if (attr.getSnapshotBackupSelection()) {
	    return false;
	}

	// Free UI does not allow to follow NFS mounts if Media Server
	// copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}
	return true;
    }

    /**
     * @return true if the 'Follow NFS Mounts' option is editable.
     */
    public boolean isFollowNFSEditable (PolicyAttributes attr) {
	// These editable and default getters return false when the command output fixes the option
	// off. Otherwise they ask the matching is...Allowed check against the current selections, so a
	// blocked option is never reported as selected by default.
	return (followNFSEditable) ? isFollowNFSAllowed (attr) : false;
    }

    /**
     * @return true if the 'Follow NFS Mounts' option is selected by default.
     */
    public boolean getFollowNFSDefault (PolicyAttributes attr) {
	return (followNFSDefault) ? isFollowNFSAllowed(attr) : false;
    }

    /**
     * @return true if the UI allows to edit the 'Cross Mount Points' option
     */
    private boolean isCrossMountPointsAllowed (PolicyAttributes attr) {
	// Free UI does not allow to cross mount points if Snapshot backup is enabled
	if (attr.getSnapshotBackupSelection()) {
	    return false;
	}

	// Free UI does not allow to cross mount points if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}
	return true;
    }

    /**
     * @return true if the 'Cross Mount Points' option is editable.
     */
    public boolean isCrossMountPointsEditable (PolicyAttributes attr) {
	return (crossMountPtEditable) ? isCrossMountPointsAllowed (attr) : false;
    }

    /**
     * @return true if the 'Cross Mount Points' option is selected by default.
     */
    public boolean getCrossMountPointsDefault (PolicyAttributes attr) {
	return(crossMountPtDefault) ? isCrossMountPointsAllowed(attr) : false;
    }


    /**
     * @return true if the UI allows to edit the 'True Image Recovery' option
     */
    private boolean isTrueImageRecoveryAllowed (PolicyAttributes attr) {
	// Free UI does not allow True Image Recovery if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}

	// Free UI does not allow True Image Recovery if Bare Metal Restore 
	// is enabled
	if (attr.getBareMetalRestoreSelection()) {
	    return false;
	}

	return true;
    }

    /**
     * @return true if the 'True Image Recovery' option is editable.
     */
    public boolean isTrueImageRecoveryEditable (PolicyAttributes attr) {
	return (tirEditable) ? isTrueImageRecoveryAllowed(attr) : false;
    }
    
    /**
     * @return true if the 'True Image Recovery' option is selected by default.
     */
    public boolean getTrueImageRecoveryDefault (PolicyAttributes attr) {
	return (tirDefault) ? isTrueImageRecoveryAllowed (attr) : false;
    }


    /**
     * @return true if the UI allows to edit the 'Compression' option
     */
    private boolean isCompressionAllowed (PolicyAttributes attr) {
	// Free UI does not allow compression if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}

	// Free UI does not allow compression for policy type 4 with
	// snapshot backup or block level incrementals
	if (attr.getClassType() == 4
            && (attr.getSnapshotBackupSelection() || attr.getBlockLevelIncrSelection())) {
            return false;
	}

	// Free UI does not allow compression if Granular Restore Technology is enabled
	if (attr.getClassType() == 16
            && granularRestoreEditable
            && attr.getGranularRestoreSelection()) {
            return false;
	}
        
        // Accelerator blocks compression only when this rule lets accelerator be edited.
        if (enableAcceleratorEditable
            && attr.getEnableAcceleratorSelection()) {
            return false;
        }

	return true;
    }

    /**
     * @return true if the 'Compression' option is editable.
     */
    public boolean isCompressionEditable (PolicyAttributes attr) {
	return(compressionEditable) ? isCompressionAllowed (attr) : false;
    }

    /**
     * @return true if the 'Compression' option is selected by default.
     */
    public boolean getCompressionDefault (PolicyAttributes attr) {
	return (compressionDefault) ? isCompressionAllowed (attr) : false;
    }

    /**
     * @return true if the Exchange backup 'Source' option is selected by default.
     */
    public boolean getExchangeBackupSourceDefault (PolicyAttributes attr) {
        return (exchangeBackupSrcDefault) ? isExchangeBackupSourceAllowed (attr) : false;
    }

    private boolean isExchangeBackupSourceAllowed (PolicyAttributes attr) {
        if (attr.getClassType() == 16) {
            return true;
        }
	return false;
    }

    public boolean isExchangeBackupSourceEditable (PolicyAttributes attr) {
	return (exchangeBackupSrcEditable) ? isExchangeBackupSourceAllowed (attr): false;
    }

    /**
     * @return true if the UI allows to edit the 'Encryption' option
     */
    private boolean isEncryptionAllowed (PolicyAttributes attr) {
	// Free UI does not allow encryption if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}

	// Free UI does not allow encryption if Bare Metal Restore is enabled
	if (attr.getBareMetalRestoreSelection()) {
	    return false;
	}

	// Free UI does not allow encryption if Granular Restore Technology is enabled
	if (attr.getClassType() == 16
            && granularRestoreEditable
            && attr.getGranularRestoreSelection()) {
            return false;
	}
        
        if (enableAcceleratorEditable
            && attr.getEnableAcceleratorSelection()) {
            return false;
        }

	return true;
    }

    /**
     * @return true if the 'Encryption' option is editable.
     */
    public boolean isEncryptionEditable (PolicyAttributes attr) {
	return(encryptionEditable) ? isEncryptionAllowed (attr): false;
    }

    /**
     * @return true if the 'Encryption' option is selected by default.
     */
    public boolean getEncryptionDefault (PolicyAttributes attr) {
        return (encryptionIntToBoolean(encryptionDefault)) ?
            isEncryptionAllowed (attr) : false;
    }
        
    /**
     * Return a boolean that a user should see in the UI for Encrption, depending on the value
     * of encryption_int.
     *
     * @param encryption_int is an Integer value
     * @return false for 0 and true for anything else
     */
    public static boolean encryptionIntToBoolean (int encryption_int) {
        // Any non-zero value, including 2 for strong encryption, maps to selected.
        return (encryption_int != 0) ? true : false;  
    }
    
    /**
     * Return encryption integer.  Expected values are:
     * <p>
     *      0 = encryption not used
     *      1 = encryption used
     *      2 = strong encryption used.
     */
    public static int encryptionBooleanToInt (boolean encryption, boolean strongEncryption) {
        // strongEncryption is ignored when encryption is false.
        if (encryption) {
            if (strongEncryption) {
                return 2;
            }
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * @return true if the UI allows to edit the 'Bare Metal Restore' option
     */
    private boolean isBareMetalRestoreAllowed (PolicyAttributes attr) {
	// Free UI does not allow backup with encryption with Bare Metal Restore
	// enabled
	if (attr.getEncryptionSelection()) {
	    return false;
	}

	// Free UI does not allow Bare Metal Restore if Snapshot Backup is enabled
	if (attr.getSnapshotBackupSelection()) {
	    return false;
	}

	// Free UI does not allow Bare Metal Restore if Incremental Mirror
	// is enabled
	if (attr.getBlockLevelIncrSelection()) {
	    return false;
	}
	return true;
    }

    /**
     * @return true if the 'Bare Metal Restore' option is editable.
     */
    public boolean isBareMetalRestoreEditable (PolicyAttributes attr) {
	return (bareMetalRestoreEditable) ? isBareMetalRestoreAllowed (attr): false;
    }

    /**
     * Unlike its neighbours, this ignores attr.
     */
    public boolean isGranularRestoreEditable (PolicyAttributes attr) {
        return granularRestoreEditable;
    }

    public boolean isEnableAcceleratorEditable (PolicyAttributes attr) {
        return (enableAcceleratorEditable) ? isUseAcceleratorAllowed( attr ) : false;
    }

    public boolean isUseAcceleratorAllowed (PolicyAttributes attr) {
        // Free UI does not allow Accelerator for policy type 40 if Snapshot Backup is enabled
        int type = attr.getClassType();
        if((type == 40) && attr.getSnapshotBackupSelection()) {
            return false;
        }
        return true;
    }
    /**
     * @return true if the UI allows to edit the 'Multiple Data Streams' option
     */
    private boolean isMultipleDataStreamsAllowed (PolicyAttributes attr) {
        // Types 40 and 41 never allow multiple data streams, whatever the rule says.
        if (attr.getClassType() == 40
            || attr.getClassType() == 41) {
            return false;
        }
	// Free UI does not allow concurrent data streams with incremental mirror
	// NT policy type selected
	if (attr.getBlockLevelIncrSelection()) {
	    return false;
	}
        
        if ((attr.isUseVirtualMachine() || attr.isUseHyperVMachine())
            && attr.getClassType() == 29) {
            return false;
	}
	
	// Free UI does not allow concurrent data streams if Media Server copy is
	// enabled with data mover type 3
	if (attr.getUseDataMoverSelection()) {
            if (attr.getDataMoverType() == 3) {
                return false;
            }
        }

	return true;
    }
    
    /**
     * @return true if the 'Multiple Data Streams' option is editable.
     */
    public boolean isMultipleDataStreamsEditable (PolicyAttributes attr) {
	return (concurrentDSEditable) ? isMultipleDataStreamsAllowed (attr) : false;
    }
    
    /**
     * @return true if the 'Multiple Data Streams' option is selected by default.
     */
    public boolean getMultipleDataStreamsDefault (PolicyAttributes attr) {
        if (concurrentDSDefault) {
	    return isMultipleDataStreamsAllowed (attr);
	}
        
        // Multiple Data Streams is defaulted to true for data mover type 3
        // unless the policy type is 4
        if (attr.getUseDataMoverSelection() 
            && attr.getDataMoverType() == 3
                && attr.getClassType() != 4) {
            // Here isMultipleDataStreamsAllowed is false for the same selection, so the option
            // shows as selected but not editable. This branch does not depend on
            // concurrentDSEditable.
            return true;
        }
	return false;
    }

    public boolean isSyntheticBackupsEditable(int scheduleType, boolean vaultEnabledAndNotPartialBackup,
         boolean snapshotBackupEnabled) {
         
         // Synthetic backups require snapshot backup off, while disk-only backups below require it
         // on.
         return (!snapshotBackupEnabled
                && vaultEnabledAndNotPartialBackup
                && isSyntheticBackupsEditable(scheduleType));
    }

    public boolean isSyntheticBackupsEditable(int scheduleType) {
        
        // Out-of-range schedule types read as not editable instead of throwing.
        if(scheduleType >= 0 && scheduleType < schedSyntheticBackupsEditable.length) {
            return schedSyntheticBackupsEditable[scheduleType];  
                    
        }   
        
        return false;
    }

    public boolean isDiskOnlyBackupsEditable(int scheduleType, boolean snapshotBackupEnabled) {
        return (snapshotBackupEnabled && isDiskOnlyBackupsEditable(scheduleType));
    }

    public boolean isDiskOnlyBackupsEditable(int scheduleType) {
        if(scheduleType >= 0 && scheduleType < schedDiskOnlyBackupsEditable.length) {
            return schedDiskOnlyBackupsEditable[scheduleType];  
        }
        
        return false;
    }
    
    /**
     * @return true if the UI allows to edit the 'Checkpoint and Restart' option
     */
    private boolean isCheckpointRestartAllowed (PolicyAttributes attr) {
	// Free UI does not allow checkpoint and restart if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}

	// Free UI does not allow checkpoint and restart for the incremental mirror
	// NT policy type
	if (attr.getBlockLevelIncrSelection()) {
	    return false;
	}

	// Free UI does not allow checkpoint and restart for the Snapshot Client
	// Retain Snapshots for Instant Recovery option
	if (attr.getRetainSnapshotsSelection()) {
	    return false;
	}

	return true;
    }

    public boolean isCheckpointRestartEditable (PolicyAttributes attr) {
	return (checkpointRestartEditable) ? isCheckpointRestartAllowed (attr) : false;
    }

    boolean getCheckpointRestartDefault (PolicyAttributes attr) {
	return (checkpointRestartDefault) ? isCheckpointRestartAllowed (attr) : false;
    }

    public boolean isCheckpointRestartEditable() {
        return checkpointRestartEditable;
    }

    public int getCheckpointRestartIntervalMinimum(boolean check) {
        return (check ? enabledCheckpointRestartMin : disabledCheckpointRestartMin);
    }

    public int getCheckpointRestartIntervalMaximum(boolean check) {
        return (check ? enabledCheckpointRestartMax : disabledCheckpointRestartMax);
    }

    public int getCheckpointRestartIntervalDefault(boolean check) {
        return (check ? enabledCheckpointRestartDefault : disabledCheckpointRestartDefault);
    }

    /**
     * @return true if the UI allows to edit the 'Block Level Incrementals 
     * Backups' option
     */
    private boolean isBlockLevelIncrementalAllowed (PolicyAttributes attr) {
	// Free UI does not allow block level incrementals copy with multiple data streams
	if (attr.getMultipleDataStreamsSelection()) {
	    return false;
	}
        
        // Snapshot backup blocks block level incrementals only when no virtual machine is used.
        if (attr.getSnapshotBackupSelection() && !attr.isUseVirtualMachine()) {
	    return false;
	}

	// Free UI does not allow block level incrementals copy if Media Server copy is enabled
	if (attr.getUseDataMoverSelection()) {
	    return false;
	}

	// Free UI does not allow block level incrementals copy if Checkpoint and Restart is enabled
	if (attr.getCheckpointRestartSelection()) {
	    return false;
	}

	// Free UI does not allow block level incrementals copy if Bare Metal Restore is enabled
	if (attr.getBareMetalRestoreSelection()) {
	    return false;
	}

	return true;
    }

    public boolean isBlockLevelIncrementalEditable (PolicyAttributes attr) {
	return (bliEditable) ? isBlockLevelIncrementalAllowed (attr) : false;
    }
    public boolean getBlockLevelIncrementalDefault (PolicyAttributes attr) {
	return (bliDefault) ? isBlockLevelIncrementalAllowed (attr) : false;
    }

    /**
     * @return true if the UI allows to edit the snapshot backup option.
     */
    boolean isSnapshotBackupAllowed (PolicyAttributes attr) {
	if (attr.getBareMetalRestoreSelection()) {
	    return false;
	}
	if (attr.getBlockLevelIncrSelection()) {
	    return false;
	}
        
        if (attr.getClassType() == 40
            && enableAcceleratorEditable
            && attr.getEnableAcceleratorSelection()) {
            return false;
	}
                
        // Types 40 and 19 never allow snapshot backup, whatever else is selected.
        if((attr.getClassType() == 40) 
            || (attr.getClassType() == 19))  {
            return false;
	}
        
	return true;
    }

    public boolean isSnapshotBackupEditable (PolicyAttributes attr) {
	return (frozenImageEditable) ? isSnapshotBackupAllowed (attr) : false;
    }      

    public boolean isOffhostBackupEditable (PolicyAttributes attr) {
        // Free UI does not allow Offhost Backup for policy type 40
        if (attr.getClassType() == 40) {
	    return false;
	}
	// Off-host backup needs snapshot backup selected; the rule's own flag is consulted last.
	if (!attr.getSnapshotBackupSelection()) {
	    return false;
	}
	return offhostBackupEditable;	
    }      
    
    public boolean isRetainSnapshotsEditable (PolicyAttributes attr) {
        // Free UI does not allow Retain Snapshot for policy type 41
        if (attr.getClassType() == 41) {
            return false;
        }
        
	// Free UI does not allow Auto Image Recovery option for Granular
	// Recovery Technology policies
	if (attr.getClassType() == 16 && attr.getGranularRestoreSelection()) {
	    return false;
	}

	if (!attr.getSnapshotBackupSelection()) {
	    return false;
	}

	if (attr.getCheckpointRestartSelection()) {
	    return false;
	}

        if (attr.isUseHyperVMachine()) {
            return false;
        }

	return retainSnapshotsEditable;	
    }      
    
    /**
     * The policy type tested here is this rule's own, not the one from attr.
     */
    public boolean isHyperVEditable (PolicyAttributes attr) {
        // Free UI does not allow HyperV backup for policy types 40 and 41
        if ((getClassType() == 40)
            || (getClassType() == 41)) {
            return false;
        }
        
	// Free UI does not allow HyperV with Non-snapshot backup
	if (!attr.getSnapshotBackupSelection()) {
	    return false;
	}

        // Free UI does not allow HyperV with checkpoint and restart enabled 
        if (attr.getCheckpointRestartSelection()) {
	    return false;
	}

        // Free UI does not allow HyperV with virtual machine backup enabled 
        if (attr.isUseVirtualMachine()) {
	    return false;
	}

        // Free UI does not allow HyperV with RetainSnapshot enabled
        if (attr.getRetainSnapshotsSelection()) {
	    return false;
	}
        
        // Free UI does not allow HyperV with multiple data stream 
        if (attr.getMultipleDataStreamsSelection()) {
            return false;
        }

	return hypervBackupEditable;	
    }      
        
    public boolean isIndexingEditable ()
    {
        return IndexingEditable;	
    }

    public boolean isOptimizedBackupEditable (PolicyAttributes attr)
    {
        return enableOptimizedBackup;	
    }

    public boolean isUseAlternateClientEditable (PolicyAttributes attr)
    {
	// An alternate client needs off-host backup selected.
	return ( attr.getOffhostBackupSelection() && useAlternateClientEditable );
    }

    public boolean isUseVMEditable (PolicyAttributes attr)
    {
        boolean supportedType = true;
        // For type 29, virtual machine use is blocked while multiple data streams are selected.
        if( getClassType() == 29 )
        {
            supportedType = !attr.getMultipleDataStreamsSelection();
        }
	return (useVMEditable &&
                supportedType &&
                attr.getOffhostBackupSelection() &&
                !attr.getRetainSnapshotsSelection() &&
                !attr.isUseHyperVMachine());	
    }

    public boolean isUseVMEnabledForThisClass()
    {
	return useVMEditable;	
    }

    public boolean isUseDataMoverEditable (PolicyAttributes attr)
    {
        // The data mover needs off-host backup selected.
        if (!attr.getOffhostBackupSelection()) {
            return false;
        }
	return useDataMoverEditable;	
    }

    public boolean isMultipleCopiesEditable (int scheduleType,
					     boolean snapshotBackupEnabled,
					     int dataMoverType,
                                             boolean vaultOrSyntheticBackupSelection,
					     boolean manualBackup) {
	if (manualBackup) {
	    return false;
	}

	// Copies are allowed when snapshot backup is off, or when the data mover type is neither 1 nor
	// 3 and no vault or synthetic backup is selected. Manual backups never allow them.
	if (!snapshotBackupEnabled ||
	    ((dataMoverType != 1)
             && (dataMoverType != 3)
             && !vaultOrSyntheticBackupSelection)) {
	    
	    // scheduleType is not range-checked here; it must be 0 to 5, or
	    // ArrayIndexOutOfBoundsException is thrown.
	    if (schedMultipleCopiesEditable[scheduleType]) {
		return true;
	    }
	}
	return false;
    }

    public boolean areClientsAllowed() {
        return clientsAllowed;
    }

    public boolean areClientsRequiredForManualBackup() {
        return clientsRequiredForManualBackup;
    }

    /**
     * This method is used to determine if Catalog Backup and Disaster 
     * Recovery Backup policy type.
     */
    private boolean isCatalogBackupPolicyType () {
        return( classType == 35 );
    }
   
   /**
     * This method is used to determine if Catalog Backup and Disaster 
     * Recovery Backup policy type settings.
     */
    
    public boolean isAfterEachBackupSessionAllowed() {
        return isCatalogBackupPolicyType();
    }
    
    public boolean isAfterEachBackupSessionEditable(int scheduleType) {
        // Only on policy type 35, and only for schedule types 1 and 4.
        return (isAfterEachBackupSessionAllowed() && 
                (scheduleType == 1 ||
                    scheduleType == 4));
    }

    /**
     * This method is used to determine if 'Change...' button on
     * New Schedule dialog should be allowed.
     */
    public boolean isChangeScheduleWindowAllowed (int j) {
	if(isVaultCatalogBackupSchedule(j))
	    return false;
	else 
	    return true;
    }

    /**
     * This method is used to determine if 'Start Window' tab on
     * New Schedule dialog should be allowed.
     */
    public boolean isStartWindowTabAllowed(int j) {
        if(isVaultCatalogBackupSchedule(j) )
	    return false;
	
        return true;
    }
    
    /** this method is used to determine if Max MPX settings are appropriate for 
     * catalog backup policy
     */
    public boolean isMaxMPXAllowed (int j) {
        // Out-of-range schedule types are refused. For any type other than 35 every in-range
        // schedule is allowed; only type 35 consults the g-schmpx row.
        if (j < 0 || j >= schedMaxMPXEditable.length) {
            return false;
        }
        // Can edit value if not Catalog Backup or if at valid MAX_MPX setting
        return (classType != 35 || schedMaxMPXEditable[j]);
        
    }
   
    /**
     * This method is used to determine if the schedule is VAULT Catalog Backup 
     * type or not.
     */
    public boolean isVaultCatalogBackupSchedule(int j) {
        // This matches the schedule type cleared from supportedSchedTypes when vault is not
        // allowed globally.
        return (classType ==  35 && j == 2);
    }

    private boolean isIgnoreClientDirectAllowed (PolicyAttributes attr) {
        return (ignoreClientDirectEditable);
    }

    public boolean isIgnoreClientDirectEditable (PolicyAttributes attr) {
	// The result equals ignoreClientDirectEditable; attr is not consulted.
	return(ignoreClientDirectEditable) ? isIgnoreClientDirectAllowed (attr): false;
    }

    public boolean getIgnoreClientDirectDefault (PolicyAttributes attr) {
	return (ignoreClientDirectDefault) ? isIgnoreClientDirectAllowed (attr) : false;
    }
    
     /**
     * To determine if 'Perform Snapdupe' feature available
     * @return True if the backup policy type supports SLP snapdupe feature false otherwise. 
     */
    public boolean isSLPSnapDupeAllowed(PolicyAttributes attr) {
        int type = attr.getClassType();
        // These are the types in RDPOLICY_TYPES except 40.
        if (type == 0 || type == 4 
                 || type == 13 || type == 19) {
            return true;
        }
        return false;
    }
    
    /**
     * To determine if the replication director is editable.  It is only
     * enabled on the policy types in RDPOLICY_TYPES.
     * @param classType the policy type to check
     */
    public boolean isReplicationDirectorEditable(int classType, 
                                                 UIArgumentSupplier argumentSupplier) {
        // The license check runs first, so without a license every type reports false.
        if(!ReplicationDirectorVerifier.isReplicationDirectorLicensed(argumentSupplier))
        {
            return false; // Replication is not licensed.
        }

        // This checks the classType argument, which shadows the field. The int is boxed, so
        // contains compares Integer values.
        if (!Arrays.asList(RDPOLICY_TYPES).contains(classType)) {
            return false;
        }

        return true;
    }
}
