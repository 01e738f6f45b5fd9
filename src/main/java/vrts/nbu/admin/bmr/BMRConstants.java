package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.db.Srt;

public class BMRConstants {


        public static final int NODE_CONFIG_SUMMARY = 0;
        public static final int SOLARISBLOCKS=512;

    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_PROPERTIES                 = 0x00000000;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_REFRESH                    = 0x00000001;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_COPY_SRT                   = 0x00000002;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_SRT                    = 0x00000003;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_PREPARE_TO_RESTORE         = 0x00000004;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_EXPORT		      = 0x00000005;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_PREPARE_TO_DISCOVER	      = 0x00000006;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_NEW_CONFIGURATION	      = 0x00000007;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_CHANGE_CONFIGURATION       = 0x00000008;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DELETE_CLIENT_OR_CONFIG    = 0x00000009;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_PACKAGE		      = 0x0000000A;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_DISC_CONFIG            = 0x0000000B;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_TASKLOG                = 0x0000000C;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_CANCEL_TASK                = 0x0000000D;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_ABF		      = 0x0000000E;
    /**
     * Bit position in the properties master button of the tool bar.
     */
    public  static  final int  BIT_DEL_BS		      = 0x0000000F;
    

    /**
     * File system create options
     */
    public static final int CREATE_RESTORE_FS = 0;
    /**
     * <p>Creates a file system. </p>
     */
    public static final int CREATE_ONLY_FS = 1;
    /**
     * <p>Creates, but does not mount a file system.</p>
     */
    public static final int CREATE_DO_NOT_MOUNT_FS = 2;
    /**
     * <p>Does not create any file system.</p>
     */
    public static final int DO_NOT_CREATE_FS = 3;

      

    /**
     * <p>Should specify the min stripes for,Stripe, Stripe with copies and Striped Mirror ,</p>
     * <p>The stripe Min stripe value can be 2</p>
     */
    public static final int MIN_STRIPES = 2;
     
    /**
     * <p>This field Should specify the min stripes for, RAID5, </p>
     * <p>The stripe Min stripe value can be 3</p>
     */
    public static final int MIN_STRIPES_RAID5 = 3;

    /**
     * <p>This field specifies the step value for , Stripe with copies and Striped mirror devices ,</p>
     * <p>The Step value is 1</p>
     */
    public static final int STRIPE_SIZE_STEP = 1;
     

    /**
     * Specifies the minimum default Stripe size for the stripe devices and by default this is in KB,
     * <p>any value between the MIN & MAX is used as default value</p>
     * @see #MAX_STRIPE_SIZE
     * @see #DEFAULT_STRIPE_SIZE
     */
    public static final int MIN_STRIPE_SIZE = 4;


    /**
     * Specifies the maximum default Stripe size for the stripe devices and by default this is in KB
     * <p>any value between the MIN & MAX is used as default value ,</p>
     * @see #MIN_STRIPE_SIZE
     * @see #DEFAULT_STRIPE_SIZE
     */
    public static final int MAX_STRIPE_SIZE = 64;

    /**
     * Specifies the default stripe size for stripe devices with any intermediate value between min and max and by default this is in KB,
     * @see #MIN_STRIPE_SIZE
     * @see #MAX_STRIPE_SIZE
     */
    public static final int DEFAULT_STRIPE_SIZE = 8;

    /**
     * ----------------------------------------------------------------------------
     * --  changes for AIX
     * ----------------------------------------------------------------------------
     */
    /*
     * <b>Following are for stripe size and size step</b></br>
     * Minimum stripe size
     */
    public static final int AIX_MIN_STRIPE_SIZE = 4;
    /**
     * Maximum stripe size
     */
    public static final int AIX_MAX_STRIPE_SIZE = 128;
    /**
     * Maximum stripe size, applicable on OS 5.3 versions
     */
    public static final int AIX_53_MAX_STRIPE_SIZE = 131072;
    /**
     * Default stripe size
     */
    public static final int AIX_DEFAULT_STRIPE_SIZE = 16;

    /**
     * ----------------------------------------------------------------------------
     * --  changes for HPUX
     * ----------------------------------------------------------------------------
     */
    /*
     * <b>Following are for stripe size and size step</b></br>
     * Minimum stripe size
     */
    public static final int HP_MIN_STRIPE_SIZE = 4;
    /**
     * Maximum stripe size
     */
    public static final int HP_MAX_STRIPE_SIZE = 64;
    /**
     * Default stripe size
     */
    public static final int HP_DEFAULT_STRIPE_SIZE = 8;


    /**
     * ----------------------------------------------------------------------------
     * --  following are for the Vxvm in solaris
     * ----------------------------------------------------------------------------
     */
    public static final int VXVM_MIN_STRIPE_SIZE = 8;
    /**
     * Specifies the Vxvm Max. stripe size for  striped Mirror , striped PRO , third type of Stripe is either
     * <b>Simple/Spanned, Concatenated, Concatenated Mirror, Mirror, Soft Partition, Striped Mirror, Striped PRO & Striped
     * </b><br/>
     */
    public static final int VXVM_MAX_STRIPE_SIZE = 8192;
    /**
     * For Vxvm  <b>default</b> stripe size for  striped Mirror , striped PRO , third type of Stripe is either
     * <b>Simple/Spanned, Concatenated, Concatenated Mirror, Mirror, Soft Partition, Striped Mirror, Striped PRO & Striped
     * </b><br/>
     */
    public static final int VXVM_DEFAULT_STRIPE_SIZE = 64;

    /**
     * ------------------------------------------------------------------------------
     * --  following are for the SFW in windows
     * -------------------------------------------------------------------------------
     */
    public static final int SFW_MIN_STRIPE_SIZE = 4;
    /**
     * Specifies the Vxvm WINDOWS, Max. stripe size for  striped Mirror , striped PRO , third type of Stripe is either
     * <b>Simple/Spanned, Concatenated, Concatenated Mirror, Mirror, Soft Partition, Striped Mirror, Striped PRO & Striped
     * </b><br/>
     */
    public static final int SFW_MAX_STRIPE_SIZE = 64;
    /**
     * For SFW (Vxvm) <b>default</b> stripe size for  striped Mirror , striped PRO , third type of Stripe is either
     * <b>Simple/Spanned, Concatenated, Concatenated Mirror, Mirror, Soft Partition, Striped Mirror, Striped PRO & Striped
     * </b><br/>
     */
    public static final int SFW_DEFAULT_STRIPE_SIZE = 8;

    // Solaris SVM stripe sizes
    public static final int SVM_MIN_STRIPE_SIZE = 8;
    /**
     * The SVM range is 8 to 102400, with the default 16 inside it. The other stripe size constants
     * use the same min, max and default pattern.
     */
    public static final int SVM_MAX_STRIPE_SIZE = 102400;
    public static final int SVM_DEFAULT_STRIPE_SIZE = 16;
    /**
     * ------------------------------------------------------------------------
     * --  following are for the Linux
     * -----------------------------------------------------------------------
     */
    /** For Linux Minimum stripe size */
    public static final int LIN_MIN_STRIPE_SIZE = 4;
    /** For linux Maximum stripe size  */
    public static final int LIN_MAX_STRIPE_SIZE = 512;
    /** For Linux <b>default</b> stripe size  */
    public static final int LIN_DEFAULT_STRIPE_SIZE = 64;

    /**
     * ------------------------------------------------------------------------
     * --  following are for the Linux Multidevices
     * -----------------------------------------------------------------------
     */
    /** For Linux <b>Multidevices</b> Maximum stripe size  */
    public static final int LIN_MD_MAX_STRIPE_SIZE = 4096;

    /** For Linux <b>multi devices</b> default stripe size  */
    public static final int LIN_MD_DEFAULT_STRIPE_SIZE = 64;

    /** Should specify the min copies for, all the mirror RAID devices
     *  <p>The Min copies value can be 2</p>
     */
    public static final int MIN_COPIES = 2;

    /**
     * Should specify the max copies for, all the mirror RAID devices
     * <p>The max copies value can be 3</p>
     */
    public static final int MAX_COPIES = 3;

    /**
     * Should specify the default copies for, mirror device
     */
    public static final int DEFAULT_COPIES = 2;




    /**
     * Should specify the Step value for Mirror,Mirror with concatenated , PRO
     *
     */
    public static final int COPIES_STEP = 1;


    /** Following are the Min ,Max & default copies for the Vxvm Mirrors */
    public static final int VXVM_MIN_COPIES = 2;
    /**
     * VxVM allows up to 32 copies, far more than the general MAX_COPIES of 3.
     */
    public static final int VXVM_MAX_COPIES = 32;
    public static final int VXVM_DEFAULT_COPIES = 2;


    /**
     * ---------------------------------------------------------------------
     * --  following are for the SFW  Mirror in Windows
     * ---------------------------------------------------------------------
     */


    public static final int SFW_MIN_COPIES = 2;

    /**
     * Minimum and maximum are both 2, so an SFW mirror always has exactly two copies.
     */
    public static final int SFW_MAX_COPIES = 2;

    public static final int SFW_DEFAULT_COPIES = 2;

    public static final int ZFS_MIN_COPIES = 2;

    public static final int ZFS_MAX_COPIES = 3;

    public static final int ZFS_DEFAULT_COPIES = 2;


    public static final int LDM_MIN_COPIES = 2;
    /**
     * As with SFW, the minimum equals the maximum, fixing LDM mirrors at two copies.
     */
    public static final int LDM_MAX_COPIES = 2;
    public static final int LDM_DEFAULT_COPIES = 2;


    /**
     * SVM is the only layout here whose minimum is a single copy.
     */
    public static final int SVM_MIN_COPIES = 1;

    // Wizard dimensions.
    public static final int WIZ_WIDTH = 500;
    public static final int WIZ_HEIGHT = 600;


    /**
     * Tag values 0x0b to 0x0d are not defined here, and getSliceTagString shows them as unknown.
     */
    public static final int SOLARIS_SLICE_UNASSIGNED_TAG = 0x00;
    public static final int SOLARIS_SLICE_BOOT_TAG = 0x01;
    public static final int SOLARIS_SLICE_ROOT_TAG = 0x02;
    public static final int SOLARIS_SLICE_SWAP_TAG = 0x03;
    public static final int SOLARIS_SLICE_USR_TAG = 0x04;
    public static final int SOLARIS_SLICE_BACKUP_TAG = 0x05;
    public static final int SOLARIS_SLICE_STAND_TAG = 0x06;
    public static final int SOLARIS_SLICE_VAR_TAG = 0x07;
    public static final int SOLARIS_SLICE_HOME_TAG = 0x08;
    public static final int SOLARIS_SLICE_ALTSCTR_TAG = 0x09;
    public static final int SOLARIS_SLICE_CACHE_TAG = 0x0a;
    public static final int SOLARIS_SLICE_VXVM_PUBLIC_TAG = 0x0e;
    public static final int SOLARIS_SLICE_VXVM_PRIVATE_TAG = 0x0f;
    /**
     * Code 2 is not assigned. GPT basic is 7 and GPT dynamic is 6, so the GPT codes are not in the
     * same order as their MBR counterparts.
     */
    public static final int DEV_TYPE_DYN_DISK = 1;
    public static final int DEV_TYPE_CD_ROM = 3;
    public static final int DEV_TYPE_BSC_DISK = 4;
    public static final int DEV_TYPE_GPT_BSC_DISK = 7;
    public static final int DEV_TYPE_GPT_DYN_DISK = 6;
    public static final int DEV_TYPE_DVD_DISK = 5;
    /** Device type value for fixed disks */
    public static final int DEV_TYPE_FIX_DISK = 12;

    /** Device class names */
    public static final String DEV_CLASS_IDE = "hdc";
    /**
     * getDeviceClassString compares these without regard to case.
     */
    public static final String DEV_CLASS_SCSI = "scsiadapter";
    public static final String DEV_CLASS_NET = "net";
    public static final String DEV_CLASS_HAL = "computer";
    public static final String DEV_CLASS_CDROM = "cdrom";
    public static final String DEV_CLASS_FLOPPY = "floppydisk";
    public static final String DEV_CLASS_FDC = "fdc";
    public static final String DEV_CLASS_SYSTEM = "system";

    /** Values for Initialize task */
    public static final int INIT_NETWORK = 1;
    public static final int INIT_DISK = 2;
    public static final int INIT_DEVICE = 3;
    public static final int INIT_DRIVER = 4;

    public static final int OPER_RESTRICT = 1;
    public static final int OPER_UNRESTRICT = 2;
    public static final int OPER_PROMOTE = 3;
    public static final int OPER_DEMOTE = 4;
    /** Flag value for hidden Windows disks */
    public static final int HIDDEN_WINDOWSDISK = 0x20;

    /**
     * Lookup tables built on first use by their getters and then reused. Each inverse table must
     * stay in step with its forward table.
     */
    private static Hashtable s_osHash = null;
    private static Hashtable s_osInvHash = null;
    private static Hashtable s_osLevelHash = null;
    private static Hashtable s_roleHash = null;
    private static Hashtable s_MirrorWriteOptionHash = null;
    private static Hashtable s_MirrorWriteOptionInvHash = null;
    private static Hashtable s_MirrorReadOptionHash = null;
    private static Hashtable s_MirrorReadOptionInvHash = null;
    private static Hashtable s_MWC_TypeHash = null;
    private static Hashtable s_MWC_TypeInvHash = null;
    private static Hashtable s_partitionTypeHash = null;
    // public constants
    public static final String REDHAT_QUALIFIER = "RHEL";
    /**
     * Compared exactly against the kernelVersion argument of getDisplayableOSValue for Linux
     * hosts.
     */
    public static final String SuSE_QUALIFIER = "SLES";
    /**
     * Appended directly to a Windows version such as "6.1" to form keys in getOSLevelHash.
     */
    public static final String SERVER_CLASS = "Server Class";
    public static final String WORKSTATION_CLASS = "Workstation Class";
    /**
     * Upper-case forms. getDeviceClassString matches them against the lower-case DEV_CLASS values
     * because it ignores case.
     */
    public static final String DEVICE_CLASS_SCSIADAPTER = "SCSIADAPTER";
    public static final String DEVICE_CLASS_HDC = "HDC";
    public static final String DEVICE_CLASS_NET = "NET";

    /**Constant used to check for earlier versions */
    public static final String SOLARIS_10_UPDATE6_KERNEL_VERS = "Generic_137137-09";
    public static final String ARCH_I86PC = "i86pc";

    public static final String ARCH_HPUXIA64 = "ia64";
    public static final int SOLx64_NATIVE = 512;
    public static final int HPUXIA64 = 528;

    /**
     * Version passed to isReleaseVersionCompatible when labelling type 1 Windows SRTs.
     */
    static final String BMR_VERSION_7_0_1 = "7.0.1";

    /**
     * Takes a long, so the int constants are widened for the comparisons. MBR and GPT forms of the
     * same disk kind share one label.
     */
    public static String getWindowsDiskDeviceTypeString(long type) {
        if (type == DEV_TYPE_BSC_DISK || type == DEV_TYPE_GPT_BSC_DISK) {
            return LocalizedConstants.ST_BasicDisk;
        } else if (type == DEV_TYPE_CD_ROM) {
            return LocalizedConstants.ST_CDROM;
        } else if (type == DEV_TYPE_DYN_DISK || type == DEV_TYPE_GPT_DYN_DISK) {
            return LocalizedConstants.ST_DynamicDisk;
        } else if (type == DEV_TYPE_DVD_DISK) {
            return LocalizedConstants.ST_DVDROM;
        } else if (type == DEV_TYPE_FIX_DISK) {
            return LocalizedConstants.ST_FixedMedia;
        } else {
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
     * Unassigned (0x00), and 0x0b to 0x0d, which have no constants, all fall through to
     * ST_Unknown.
     */
    public static String getSliceTagString(int tag) {
        switch (tag) {
        case SOLARIS_SLICE_BOOT_TAG:
            return LocalizedConstants.ST_Boot;

        case SOLARIS_SLICE_ROOT_TAG:
            return LocalizedConstants.ST_Root;

        case SOLARIS_SLICE_SWAP_TAG:
            return LocalizedConstants.ST_Swap;

        case SOLARIS_SLICE_USR_TAG:
            return LocalizedConstants.ST_Usr;

        case SOLARIS_SLICE_BACKUP_TAG:
            return LocalizedConstants.ST_Backup;

        case SOLARIS_SLICE_STAND_TAG:
            return LocalizedConstants.ST_Stand;

        case SOLARIS_SLICE_VAR_TAG:
            return LocalizedConstants.ST_Var;

        case SOLARIS_SLICE_HOME_TAG:
            return LocalizedConstants.ST_Home;

        case SOLARIS_SLICE_ALTSCTR_TAG:
            return LocalizedConstants.ST_AlternateSector;

        case SOLARIS_SLICE_CACHE_TAG:
            return LocalizedConstants.ST_Cache;

        case SOLARIS_SLICE_VXVM_PUBLIC_TAG:
            return LocalizedConstants.ST_PublicRegion;

        case SOLARIS_SLICE_VXVM_PRIVATE_TAG:
            return LocalizedConstants.ST_PrivateRegion;

        default:
            return LocalizedConstants.ST_Unknown;

        }
    }

    /**
     * Maps a multi-device level onto the volume layout codes, and the codes are not in the same
     * order. Level 2 becomes layout 3 (stripe), level 3 becomes layout 2 (mirror), and levels 4
     * and 5 both become layout 4 (RAID5). Level 1 goes through the one-argument overload with
     * flags 0, so it reads Concatenated, never SimpleSpanned. Level 6 has no layout code and uses
     * its own label.
     */
    public static String getMultiDeviceLevelString (int level) {
        switch (level) {
        case 1:
            return getVolumeLayoutString(1);
        case 2:
            return getVolumeLayoutString(3);
        case 3:
            return getVolumeLayoutString(2);
        case 4:
        case 5:
            return getVolumeLayoutString(4);
        case 6:
            return LocalizedConstants.LB_RAID6;
        }
        return LocalizedConstants.ST_Unknown;
    }

    /**
     * Built on first use and kept in a static field for reuse. Codes: 1 Windows, 2 SunOS, 3 HP-UX,
     * 4 AIX, 5 Linux. getDisplayableOSValue and getOSLevelHash use these same numbers.
     */
    public static Hashtable getOsHash() {
        if (s_osHash == null) {
            s_osHash = new Hashtable();
            s_osHash.put(new Integer(1), LocalizedConstants.LB_Windows);
            s_osHash.put(new Integer(4), LocalizedConstants.LB_AIX);
            s_osHash.put(new Integer(3), LocalizedConstants.LB_HPUX);
            s_osHash.put(new Integer(2), LocalizedConstants.LB_SunOS);
            s_osHash.put(new Integer(5), LocalizedConstants.LB_Linux);
        }
        return s_osHash;
    }

    /**
     * Returns null for a code that has no entry.
     */
    public static String getOsString(int osType) {
        return (String)getOsHash().get(new Integer(osType));
    }

    /**
     * Reverse of getOsHash. Both tables have to list the same pairs, or a label shown to the user
     * will not convert back to its code.
     */
    public static Hashtable getOsInvHash() {
        if (s_osInvHash == null) {
            s_osInvHash = new Hashtable();
            s_osInvHash.put(LocalizedConstants.LB_Windows, new Integer(1));
            s_osInvHash.put(LocalizedConstants.LB_AIX, new Integer(4));
            s_osInvHash.put(LocalizedConstants.LB_HPUX, new Integer(3));
            s_osInvHash.put(LocalizedConstants.LB_SunOS, new Integer(2));
            s_osInvHash.put(LocalizedConstants.LB_Linux,new Integer(5));
        }
        return s_osInvHash;
    }

    /**
     * Expects a label from getOsHash. An unknown name has no entry, and unboxing the null throws
     * NullPointerException. The same holds for the other IntValue lookups in this class.
     */
    public static int getOsIntValue(String osName) {
        return((Integer)getOsInvHash().get(osName)).intValue();
    }

    /**
     * Code 1 uses the same ST_Ready label as operational state 1.
     */
    public static String getSRTStateString(int state) {
        switch (state) {
            case 1:
                return LocalizedConstants.ST_Ready;
            case 2:
                return LocalizedConstants.ST_Damaged_Unrecoverable;
            case 3:
                return LocalizedConstants.ST_Damaged_Recoverable;
            case 4:
                return LocalizedConstants.ST_Locked_Write;
            case 5:
                return LocalizedConstants.ST_Locked_Read;
            default:
                break;
        }
        return LocalizedConstants.ST_Unknown;
    }

    /**
     * A null SRT gives ST_Unknown rather than throwing.
     */
    public static String getSRTTypeString(Srt srt) {
        if (null == srt) {
            return LocalizedConstants.ST_Unknown;
        }

        int os = srt.getOs();

        switch (srt.getType()) {
            // Types 2 and 4 both show as CD based, so the label alone cannot tell them apart.
            case 2:
                return LocalizedConstants.LB_CDBased;
            case 3:
                return LocalizedConstants.LB_NetworkBased;
            case 4:
                return LocalizedConstants.LB_CDBased;
            // The existing comment covers the Windows case. os 1 is the Windows key in getOsHash.
            // For any other OS, a type 1 SRT is labelled network based, the same as type 3.
            case 1:
                // Legacy SRT type; on Windows the label depends on the SRT's BMR version
                if (os == 1) {
                    if (HostGenderInfoProvider.isReleaseVersionCompatible(srt.getBmrVersion(), BMR_VERSION_7_0_1)) {
                        return LocalizedConstants.LB_Legacy_OS_Based;
                    } else {
                        return LocalizedConstants.LB_Legacy_DOS_Based;
                    }
                }
                return LocalizedConstants.LB_NetworkBased;
            default:
                break;
        }
        return LocalizedConstants.ST_Unknown;
    }

    public static String getDiskTypeString(int diskType) {

        switch (diskType) {
        case 1:
            return LocalizedConstants.LB_SCSI;
        case 2:
            return LocalizedConstants.LB_IDE;
        case 3:
            return LocalizedConstants.LB_CCISS;
        default :
            break;
        }
        return LocalizedConstants.ST_Unknown;
    }

    /**
     * Codes 1 to 19 are contiguous. Any other value gives ST_Unknown.
     */
    public static String getOperationalStateString(int state) {
        switch (state) {
            case 1:
                return LocalizedConstants.ST_Ready;
            case 2:
                return LocalizedConstants.LB_Initializing;
            case 3:
                return LocalizedConstants.LB_Mapping;
            case 4:
                return LocalizedConstants.LB_Mapped;
            case 5:
                return LocalizedConstants.LB_Formatting;
            case 6:
                return LocalizedConstants.LB_Restoring;
            case 7:
                return LocalizedConstants.LB_Finalizing;
            case 8:
                return LocalizedConstants.LB_WaitingForReboot;
            case 9:
                return LocalizedConstants.LB_PreFormatEP;
            case 10:
                return LocalizedConstants.LB_PreRestoreEP;
            case 11:
                return LocalizedConstants.LB_PostRestoreEP;
            case 12:
                return LocalizedConstants.LB_FirstBootEP;
            case 13:
                return LocalizedConstants.LB_DiscoveryEP;
            case 14:
                return LocalizedConstants.LB_Failed;
            case 15:
                return LocalizedConstants.LB_RestoreAborted;
            case 16:
                return LocalizedConstants.LB_UserInputRequested; 
            case 17:
                return LocalizedConstants.LB_VM_Creating; 
            case 18:
                return LocalizedConstants.LB_VM_Configuring; 
            case 19:
                return LocalizedConstants.LB_VM_Booting; 
            default :
                break;
        }
        return LocalizedConstants.ST_Unknown;
    }

    /**
     * Codes outside 1 to 5 give ST_Unknown.
     */
    public static String getTaskStateString(int state) {
        switch (state) {
            case 1:
                return LocalizedConstants.LB_Queued;
            case 2:
                return LocalizedConstants.LB_Active;
            case 3:
                return LocalizedConstants.LB_Done;
            case 4:
                return LocalizedConstants.LB_Waiting;
            case 5:
                return LocalizedConstants.LB_Editing;
            default :
                break;
        }
        return LocalizedConstants.ST_Unknown;
    }


    /**
     * returns the Hashtable of mirror read option values and their names.
     */
    public static Hashtable getMirrorReadOptionHashtable() {
        if (s_MirrorReadOptionHash == null) {
            s_MirrorReadOptionHash = new Hashtable();
            s_MirrorReadOptionHash.put(new Integer(1), "Round Robin");
            s_MirrorReadOptionHash.put(new Integer(2), "Geometric");
            s_MirrorReadOptionHash.put(new Integer(3), "First");
            s_MirrorReadOptionHash.put(new Integer(4), "Prefer");
            s_MirrorReadOptionHash.put(new Integer(5), "Select");
            s_MirrorReadOptionHash.put(new Integer(6), "Raid");
        }
        return s_MirrorReadOptionHash;
    }

    public static String getMirrorReadOptionString(int option) {
        return (String)getMirrorReadOptionHashtable().get(new Integer(option));
    }

    /**
     * Must hold the same six pairs as getMirrorReadOptionHashtable, inverted.
     */
    public static Hashtable getMirrorReadOptionInvHashtable() {
        if (s_MirrorReadOptionInvHash == null) {
            s_MirrorReadOptionInvHash = new Hashtable();
            s_MirrorReadOptionInvHash.put("Round Robin", new Integer(1));
            s_MirrorReadOptionInvHash.put("Geometric", new Integer(2));
            s_MirrorReadOptionInvHash.put("First", new Integer(3));
            s_MirrorReadOptionInvHash.put("Prefer", new Integer(4));
            s_MirrorReadOptionInvHash.put("Select", new Integer(5));
            s_MirrorReadOptionInvHash.put("Raid", new Integer(6));
        }
        return s_MirrorReadOptionInvHash;
    }

    public static int getMirrorReadOptionIntValue(String optionName) {
        return ((Integer)getMirrorReadOptionInvHashtable().get(optionName)).intValue();
    }

    /**
     * returns the Mirror write option as String. (Parallel or Sequential) on the data.
     */
    public static String getMirrorWriteOptionString(int option) {
        return (String)getMirrorWriteOptionHashtable().get(new Integer(option));
    }

    public static Hashtable getMirrorWriteOptionHashtable() {
        if (s_MirrorWriteOptionHash == null) {
            s_MirrorWriteOptionHash = new Hashtable();
            s_MirrorWriteOptionHash.put(new Integer(1), "Parallel");
            s_MirrorWriteOptionHash.put(new Integer(2), "Sequential");
            s_MirrorWriteOptionHash.put(new Integer(3), "Parallel Sequential");
            s_MirrorWriteOptionHash.put(new Integer(4), "Parallel Round Robin");
        }
        return s_MirrorWriteOptionHash;
    }


    /**
     * Must mirror getMirrorWriteOptionHashtable exactly, including the two-word names.
     */
    public static Hashtable getMirrorWriteOptionInvHashtable() {
        if (s_MirrorWriteOptionInvHash == null) {
            s_MirrorWriteOptionInvHash = new Hashtable();
            s_MirrorWriteOptionInvHash.put("Parallel", new Integer(1));
            s_MirrorWriteOptionInvHash.put("Sequential", new Integer(2));
            s_MirrorWriteOptionInvHash.put("Parallel Sequential", new Integer(3));
            s_MirrorWriteOptionInvHash.put("Parallel Round Robin", new Integer(4));
        }
        return s_MirrorWriteOptionInvHash;
    }

    public static int getMirrorWriteOptionIntValue(String optionName) {
        return ((Integer)getMirrorWriteOptionInvHashtable().get(optionName)).intValue();
    }

    /**
    * <p>Returns the Hashtable of the Mirror  Write Cache Type Integer and String type. </p>
     * <p>key is Integer type and Value is String</p>
     * @return Hashtable String & Int type of write cache
     */
    public static Hashtable getMWC_TypeHashtable() {
        if (s_MWC_TypeHash == null) {
            s_MWC_TypeHash = new Hashtable();
            s_MWC_TypeHash.put(new Integer(1), "Active");
            s_MWC_TypeHash.put(new Integer(2), "Passive");
            s_MWC_TypeHash.put(new Integer(3), "Off");
        }
        return s_MWC_TypeHash;
    }


    /**
      * <p>Returns a String depending on the int input given </p>
     * @param type Integer Type of the  Write cache
     * @return String type of write cache
     */
    public static String getMWC_TypeString(int type) {
        return (String)getMWC_TypeHashtable().get(new Integer(type));
    }



    /**
    * <p>Returns the Hashtable of the Mirror  Write Cache Type String and Int type. </p>
     * <p>key is String type and Value is Integer</p>
     * @return Hashtable  write cache
     */
    public static Hashtable getMWC_TypeInvHash() {
        if (s_MWC_TypeInvHash == null) {
            s_MWC_TypeInvHash = new Hashtable();
            s_MWC_TypeInvHash.put("Active", new Integer(1));
            s_MWC_TypeInvHash.put("Passive", new Integer(2));
            s_MWC_TypeInvHash.put("Off", new Integer(3));
        }
        return s_MWC_TypeInvHash;
    }

    /**
     *<p> Returns the int value of the given write cache type name.</p>
     * @param typeName String type of the write cache type
     * @return int type of the write cache type
     */
    public static int getMWC_TypeIntValue(String typeName) {
        return ((Integer)getMWC_TypeInvHash().get(typeName)).intValue();
    }

    /**
     * Two-level table: the outer key is the OS code from getOsHash, and the inner table maps a
     * version string to its label. Only codes 1 and 2 have inner tables, and getDisplayableOSValue
     * fetches an inner table for those two codes only. Windows 6.x keys are the version joined
     * directly to SERVER_CLASS or WORKSTATION_CLASS, with no separator.
     */
    public static Hashtable getOSLevelHash() {
        if (s_osLevelHash == null) {
            s_osLevelHash = new Hashtable();

            Hashtable hashtable = new Hashtable();
            hashtable.put("4.0", LocalizedConstants.LB_WindowsNT);
            hashtable.put("5.0", LocalizedConstants.LB_Windows2000);
            hashtable.put("5.1", LocalizedConstants.LB_WindowsXP);
            hashtable.put("5.2", LocalizedConstants.LB_Windows2003);
            hashtable.put("6.0" + SERVER_CLASS, LocalizedConstants.LB_Win2008);
            hashtable.put("6.0" + WORKSTATION_CLASS, LocalizedConstants.LB_WinVista);
            hashtable.put("6.1" + SERVER_CLASS, LocalizedConstants.LB_Win2008_R2);
            hashtable.put("6.1" + WORKSTATION_CLASS, LocalizedConstants.LB_Win7);
            hashtable.put("6.2" + SERVER_CLASS, LocalizedConstants.LB_Win2012);
            hashtable.put("6.2" + WORKSTATION_CLASS, LocalizedConstants.LB_Win8);
            hashtable.put("6.3" + SERVER_CLASS, LocalizedConstants.LB_Win2012_R2);
            hashtable.put("6.3" + WORKSTATION_CLASS, LocalizedConstants.LB_Win8_1);
            s_osLevelHash.put(new Integer(1), hashtable);

            hashtable = new Hashtable();
            hashtable.put("7", LocalizedConstants.LB_SunOS7);
            hashtable.put("8", LocalizedConstants.LB_SunOS8);
            hashtable.put("9", LocalizedConstants.LB_SunOS9);
            hashtable.put("10", LocalizedConstants.LB_SunOS10);
            hashtable.put("11", LocalizedConstants.LB_SunOS11);
            s_osLevelHash.put(new Integer(2), hashtable);
        }
        return s_osLevelHash;
    }

    /**
     * Any osType without an entry in getOsHash gives ST_Unknown before anything else is looked up.
     * The later branches rely on this, because they call toString on that entry without a null
     * check.
     */
    public static String getDisplayableOSValue(
                int osType, String osVersion, String kernelVersion) {

        if (getOsHash().get(new Integer(osType)) == null) {
            return LocalizedConstants.ST_Unknown;
        }

        if (osType == 1 || osType == 2) {
            Hashtable osVersionHash = (Hashtable)getOSLevelHash().get(new Integer(osType));
            // The version is tried on its own first, which covers keys like "5.2". Failing that,
            // it is tried with kernelVersion appended: "6.1" with SERVER_CLASS becomes "6.1Server
            // Class" and finds LB_Win2008_R2. A null kernelVersion turns into the text "null",
            // which matches no key.
            Object foundVersion = osVersionHash.get(osVersion);
            if (foundVersion == null) {
                foundVersion = osVersionHash.get(osVersion + kernelVersion);
            }
            // When neither key matches, the result is the OS label, a space and the raw version.
            // Solaris version "12" would show as the SunOS label followed by " 12".
            if (foundVersion == null) {
                return getOsHash().get(new Integer(osType)).toString() + " " + osVersion;
            } else {
                return (foundVersion.toString());
            }
        } else if (osType == 5) {
            String OSName = null;

            if (kernelVersion != null) {
                if (kernelVersion.equals(REDHAT_QUALIFIER)) {
                    OSName = LocalizedConstants.ST_Redhat;
                } else if (kernelVersion.equals(SuSE_QUALIFIER)) {
                    OSName = LocalizedConstants.ST_SuSE;
                }
            }
            return (OSName == null ? "" : OSName + " ") + getOsHash().get(new Integer(osType)).toString() + " " + osVersion;
        } else {
            return getOsHash().get(new Integer(osType)).toString() + " " + osVersion;
        }
    }

     /**
     * This method returns the hash of host role values and their display strings.
     */
    public static Hashtable getHostRolesHash() {
        if (s_roleHash == null) {
            s_roleHash = new Hashtable();
            s_roleHash.put(new Integer(1), LocalizedConstants.ST_MasterServer);
            s_roleHash.put(new Integer(2), LocalizedConstants.ST_MediaServer);
            s_roleHash.put(new Integer(3), LocalizedConstants.ST_DNSServer);
            s_roleHash.put(new Integer(5), LocalizedConstants.ST_ClientRequiredInterface);
        }
        return s_roleHash;
    }

     /**
     * This method returns the role string value from the role hash.
     */
    public static String getHostRoleString(int role) {
        Object obj = getHostRolesHash().get(new Integer(role));
        return obj == null ? null : obj.toString();
    }

     /**
     * This method returns the role int value from the role hash.
     * if not found returns 0
     */
    public static int getHostRoleInt(String roleName) {
        Enumeration enumtn = getHostRolesHash().keys();
        while (enumtn.hasMoreElements()) {
            Object key = enumtn.nextElement();
            if (getHostRolesHash().get(key).toString().equals(roleName)) {
                return ((Integer)key).intValue();
            }
        }
        return 0;
    }

    /**
     * Codes 3 and 7 both read as Copied. Codes 4 and 6 have no label and give ST_Unknown.
     */
    public static String getConfigTypeString(int type) {
        switch (type) {
            case 1:
                return LocalizedConstants.LB_Discovered;
            case 2:
                return LocalizedConstants.LB_Saved;
            case 3:
            case 7:
                return LocalizedConstants.LB_Copied;
            case 5:
                return LocalizedConstants.ST_PointInTime;
            default :
                break;
        }
        return LocalizedConstants.ST_Unknown;
    }
        
       

    /**
     * Uses flags 0, which selects the default label of each flag-dependent layout. Layout 1 gives
     * Concatenated and layout 6 gives StripedMirror.
     */
    public static String getVolumeLayoutString(int layoutType){


        return getVolumeLayoutString(layoutType,0);
    }

    /**
     * The flags are compared by exact equality, not as bit masks, so a combined value falls to the
     * default label of its layout. For example, layout 6 with flags 36 (4 | 32) gives
     * LB_StripedMirror, not StripedPro or StripeWithCopies. Only layouts 1, 2, 6 and 11 look at
     * flags at all.
     */
    public static String getVolumeLayoutString(int layoutType,  int flags) {
        switch(layoutType) {
            case 1:

                // Flags 1 and 512 both give the simple or spanned label for layout 1. Every other
                // value, including 0, gives Concatenated.
                if (flags == 1 ||
                    flags == 512)
                    return LocalizedConstants.LB_SimpleSpanned;
                else
                    return LocalizedConstants.LB_Concatenated;

            case 3:
                return LocalizedConstants.LB_Stripe;
            case 2:

                if (flags == 4)
                    return LocalizedConstants.LB_ConcatenatedWithCopies;
                else if (flags == 32)
                    return LocalizedConstants.LB_MirrorConcatenated;
                else
                    return LocalizedConstants.LB_Mirror;

            case 4:
                return LocalizedConstants.LB_RAID5;

            case 5:
                return LocalizedConstants.LB_MirroredStripe;

            // Layout 11 with flags 32 is labelled ConcatenatedPro. Layout 2 with flags 32 gives
            // MirrorConcatenated, which is a different label from the MirroredConcatenated that
            // layout 12 returns.
            case 11:

                if (flags == 32)
                    return LocalizedConstants.LB_ConcatenatedPro;
                else
                    return LocalizedConstants.LB_ConcatenatedMirrored;

            case 12:
                return LocalizedConstants.LB_MirroredConcatenated;

            case 6:

                if (flags == 32)
                    return LocalizedConstants.LB_StripedPro;

                else if (flags == 4)
                    return LocalizedConstants.LB_StripeWithCopies;

                else
                    return LocalizedConstants.LB_StripedMirror;

            case 7:
                return LocalizedConstants.LB_SoftPartition;

            case 8:
                return LocalizedConstants.LB_Slice;

            case 9:
                return LocalizedConstants.LB_PrimaryPartition;

            case 10:
                return LocalizedConstants.LB_ExtendedPartition;


            default :
        }

        return LocalizedConstants.ST_Unknown;
    }


    public static Hashtable getPartitionTypeHash() {
        if (s_partitionTypeHash == null) {
            s_partitionTypeHash = new Hashtable();

            s_partitionTypeHash.put(new Integer(2),
                                       LocalizedConstants.LB_ExtendedPartition);
            s_partitionTypeHash.put(new Integer(4),
                                       LocalizedConstants.LB_FreePartition);
            s_partitionTypeHash.put(new Integer(3),
                                       LocalizedConstants.LB_LogicalPartition);
            s_partitionTypeHash.put(new Integer(5),
                                       LocalizedConstants.LB_MetaPartition);
            s_partitionTypeHash.put(new Integer(1),
                                       LocalizedConstants.LB_PrimaryPartition);
        }
        return s_partitionTypeHash;
    }

    /**
     * Unlike getOsString, this never returns null. Codes outside 1 to 5 give ST_Unknown.
     */
    public static String getPartitionTypeString(int type) {
        Object partType = getPartitionTypeHash().get(new Integer(type));
        if (partType != null) {
            return partType.toString();
        } else {
            return LocalizedConstants.ST_Unknown;
        }

    }



    public static String getRestoreTaskRunModeString(int runMode){
        switch(runMode) {
        case 1:
            return LocalizedConstants.LB_Restore;
        case 2:
            return LocalizedConstants.LB_Discover;
        default:
           return LocalizedConstants.ST_Unknown;
        }

    }

    /**
     * getArchVector() returns the String Vector for the matching architecture,
     * or null for an unknown architecture.
     */
     public static Vector getArchVector(int arch){
         Vector vec = new Vector();
         switch (arch) {
             case 1:
                 vec.add("x86");
             break;
             case 2:
                 vec.add("sun4u");
                 vec.add("sun4ul");
                 vec.add("sun4us");
             break;
             case 3:
                 vec.add("9000/785");
                 vec.add("9000/800");
                 vec.add("ia64");
             break;
             case 4:
                 vec.add("chrp");
             break;
			 case 5:
                 vec.add("i686");
                 vec.add("x86_64");
             break;
             default:
                 vec = null;
         }
         return vec;
    }

    /** This Fuction return the corrosponding Type String for requested Embedded resource type
      * This funtion takes a int x and return a corrosponding String
      * @param x  int
      * @return String
    */
    public static String getEmbeddedTypeString (int x,String version){
        switch (x) {
        case 1:
            return LocalizedConstants.LB_NetBackupClient;
        case 2:
            return LocalizedConstants.LB_StorageFoundationForWindows;
        case 3:
            return LocalizedConstants.LB_ServicePack;
        case 4:
            return LocalizedConstants.LB_SymantecVolumeManager;
        case 5 :
            return LocalizedConstants.LB_SymantecFileSystem;
        case 6 :
            return LocalizedConstants.LB_SymantecLicense;
        case 7 :
            return LocalizedConstants.LB_SymantecProductAuthentication;
        case 8 :
            return LocalizedConstants.LB_SymantecProductAuthorization;
        case 9 :
            return LocalizedConstants.ST_NetBackupMP;
        case 10 :
            return LocalizedConstants.ST_NetBackupLangPack;
        case 11 :
            return LocalizedConstants.ST_ICSCO;
        case 12 :
            return LocalizedConstants.ST_PBX;
        case 13 :
            return LocalizedConstants.ST_NetBackupServer;
        case 14 :
            return Util.format(LocalizedConstants.FMT_NetBackupServerMP, version);
        case 15 :
            return LocalizedConstants.LB_StorageFoundationForWindowsMP;
        case 16 :
            return LocalizedConstants.ST_Other;
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
    * This Function returns the corrosponding type string for requested package type
    * This function takes String devcls and int type and returns a corrosponding String.
    * @param devcls  String
    * @param type  int
    * @return String
    */
    public static String getPackageTypeString (String devcls,int type){
        // A null or empty device class selects the label by package type. Any other device class
        // decides the label alone, and type is then ignored.
        if (devcls == null || devcls.isEmpty()) {
            switch (type) {
            case 1:
                return LocalizedConstants.LB_WindowsMassStorageDriver;
            case 2:
                return LocalizedConstants.LB_WindowsNetworkDriver;
            case 3:
                return LocalizedConstants.LB_WindowsHotfix;
            case 4:
                return LocalizedConstants.LB_BMR60WindowsDriver;
            default :
                return LocalizedConstants.ST_Unknown;
            }
        }

        return getDeviceClassString(devcls);

    }

    /**This Function returns the corrosponding device class string for requested device class type
    * This function takes a String devcls and return a corrosponding String
    * @param devcls String
    * @return String
    */
    public static String getDeviceClassString(String devcls){
        // The match ignores case, so the upper-case DEVICE_CLASS_HDC, DEVICE_CLASS_SCSIADAPTER and
        // DEVICE_CLASS_NET values map to the same labels as their lower-case DEV_CLASS
        // counterparts. devcls must not be null. getPackageTypeString only calls this with a
        // non-empty string.
        if (devcls.equalsIgnoreCase(DEV_CLASS_IDE)) {
            return LocalizedConstants.ST_IDE_ATA_ATAPI_controller;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_SCSI)) {
            return LocalizedConstants.ST_SCSI_and_RAID_controller;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_NET)) {
            return LocalizedConstants.ST_Network_adapter;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_HAL)) {
            return LocalizedConstants.ST_Hardware_abstraction_layer;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_CDROM)) {
            return LocalizedConstants.ST_DVD_CDROM_drive;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_FLOPPY)) {
            return LocalizedConstants.ST_Floppy_disk_drive;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_FDC)) {
            return LocalizedConstants.ST_Floppy_disk_controller;
        } else if (devcls.equalsIgnoreCase(DEV_CLASS_SYSTEM)) {
            return LocalizedConstants.ST_Virtual_Network_Driver;
        }

        return LocalizedConstants.ST_Unknown;
    }

     /**
    * This Function returns the corrosponding FS type string for requested FS type
    * This function takes a int type and return a corrosponding String
    * @param type int
    * @return String
    */
    public static String getFSTypeString(int type){
        // Code 20 has no case and reads as unknown, like any code outside 1 to 22.
        switch (type) {
        case 2:
            return LocalizedConstants.ST_HFS;
        case 3:
            return LocalizedConstants.ST_JFS;
        case 1:
            return LocalizedConstants.ST_UFS;
        case 4:
            return LocalizedConstants.ST_JFS2;
        case 5 :
            return LocalizedConstants.ST_VxFS;
        case 6:
            return LocalizedConstants.ST_FD;
        case 7:
            return LocalizedConstants.ST_PROCFS;
        case 8:
            return LocalizedConstants.ST_TMPFS;
        case 9:
            return LocalizedConstants.ST_FAT16;
        case 10:
            return LocalizedConstants.ST_FAT32;
        case 11:
            return LocalizedConstants.ST_NTFS;
        case 12:
            return LocalizedConstants.ST_SWAP;
        case 13:
            return LocalizedConstants.ST_NFS2;
        case 14:
            return LocalizedConstants.ST_NFS;
        case 15:
            return LocalizedConstants.ST_LOFS;
        case 16:
            return LocalizedConstants.ST_PROC;
        case 17:
            return LocalizedConstants.ST_EXT2;
        case 18:
            return LocalizedConstants.ST_EXT3;
        case 19:
            return LocalizedConstants.ST_REISERFS;
        case 21:
            return LocalizedConstants.ST_EXT4;
		case 22:
            return LocalizedConstants.ST_REFS;
        default:
            return LocalizedConstants.ST_Unknown;
        }// end of switch
    }
    
    /**
     * Only codes 1 to 3 have labels. getProductTypeVal converts back only codes 1 and 3.
     */
    public static String getProductTypeString(int productType) {
    	switch(productType) {
	    	case 1: 
	    		return LocalizedConstants.LB_SymantecVolumeManager;
	    	case 2: 
	    		return LocalizedConstants.LB_ServicePack;
	    	case 3: 
	    		return LocalizedConstants.LB_SymantecFileSystem;
    	}
    	return LocalizedConstants.ST_Unknown;
    }
    
    /**
     * Not the full inverse of getProductTypeString. The service pack label (type 2) and any other
     * name give 0. productName must not be null.
     */
    public static int getProductTypeVal(String productName) {
    	if (productName.equals(LocalizedConstants.LB_SymantecVolumeManager))
    		return 1;
    	else if (productName.equals(LocalizedConstants.LB_SymantecFileSystem))
    		return 3;
    	else
    		return 0;
    }

    /**
     * Uses the same layout codes as getVolumeLayoutString. Codes 8 and 9 share a colour, as do 7
     * and 10, and 2 and 12. Any other code is drawn white. A new Color is created on each call.
     */
    public static Color getVolLayoutColor(int layoutType) {
        if (layoutType == 1)
        return new Color(128, 0, 128);
        else if (layoutType == 2)
        return new Color(128, 0, 0);
        else if (layoutType == 3)
        return new Color(0, 128, 128);
        else if (layoutType == 4)
        return new Color(0, 255, 255);
        else if (layoutType == 5)
        return new Color(159, 181, 21);
        else if (layoutType == 6)
        return new Color(0, 140, 255);
        else if (layoutType == 7)
        return new Color(0, 255, 0);
        else if (layoutType == 8)
        return new Color(72, 46, 143);
        else if (layoutType == 9)
        return new Color(72, 46, 143);
        else if (layoutType == 10)
        return new Color(0, 255, 0);
        else if (layoutType == 11)
        return new Color(255, 0, 10);
        else if (layoutType == 12)
        return new Color(128, 0, 0);
        else
        return new Color(255, 255, 255);
    }

    public static Color getDbReplicaColor() {
        return new Color(0, 0, 0);
    }

    public static Color getZfsFileSystemColor() {
        return new Color(217, 217, 0);
    }

    public static Color getZfsVolumeColor() {
        return new Color(0, 169, 251);
    }

    public static Color getZfsPoolColor() {
        return new Color(198, 99, 0);
    }

    public static Color getLinPVColor() {
        return new Color(0, 0, 0);
    }

    public static Color getActiveSolNativePartColor() {
        return new Color(0, 255, 0);
    }

    public static Color getInactiveSolNativePartColor() {
        return new Color(72, 46, 143);
    }

    public static Color getEmptyHpuxIA64PartColor() {
        return new Color(255, 255, 255);
    }

    public static Color getEfiHpuxIA64PartColor() {
        return new Color(255, 0, 0);
    }

    public static Color getHpuxIA64PartColor() {
        return new Color(0, 176, 80);
    }

    public static Color getHpspHpuxIA64PartColor() {
        return new Color(255, 192, 0);
    }
    
    public static Color getHpdumpHpuxIA64PartColor(){
    	return new Color(112, 48, 160);
    }
    
    public static Color getRAID6Color(){
    	return new Color(20, 120, 220);
    }

    /**
    * This Function returns the corrosponding windows volume type string
    * This function takes a int type and return a corrosponding String
    * @param volumeType int
    * @return String
    */
    public static String getWindowsVolumeTypeString(int volumeType) {
        switch (volumeType) {
        case 1:
            return LocalizedConstants.ST_Basic;
        case 2:
            return LocalizedConstants.ST_Dynamic;
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    public static String getNetItfStatusString(int status) {
        switch (status) {
        case 1:
            return LocalizedConstants.ST_Connected;
        case 2:
            return LocalizedConstants.ST_Disconnected;
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

     /**
      * A separator is added only when something is already in the buffer, so flags are joined by
      * ", " with no leading comma. Boot and page without system give CH_Boot + ", " + ST_Page. All
      * three false give an empty string.
      */
     public static String getWindowsFlags(boolean isBoot, boolean isSystem, boolean isPage) {
        StringBuffer sBuffer = new StringBuffer();
        
        if (isBoot) {
            sBuffer.append(LocalizedConstants.CH_Boot);
        }
        if (isSystem) {
            // if  sBuffer is not empty add ,
            if (sBuffer.length() > 0) {
                sBuffer.append(", ");
            }
            sBuffer.append(LocalizedConstants.ST_System);
        }
        if (isPage) {
            if (sBuffer.length() > 0) {
                sBuffer.append(", ");
            }
            sBuffer.append(LocalizedConstants.ST_Page);
        }
        return sBuffer.toString();
    }

    //ZFS Related methods
    /**
     * Returns the display string of a ZFS device type
     */
    public static Object getZfsDeviceTypeString(int type) {
        switch (type) {
        case 0:
            return LocalizedConstants.Empty;
        case 1:
            return LocalizedConstants.ZF_Concatenated;
        case 2:
            return LocalizedConstants.ZF_Mirror;
        case 3:
            return LocalizedConstants.ZF_Raidz1;
        case 4:
            return LocalizedConstants.ZF_Raidz2;
        case 5:
            return LocalizedConstants.ZF_Raidz3;
        case 6:
            return LocalizedConstants.ZF_Spare;
        case 7:
            return LocalizedConstants.ZF_Log;
        case 8:
            return LocalizedConstants.ZF_Cache;
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
     * Returns ZFS Compression property value
     */
    public static String getZfsCompressionString(int compression) {
        switch (compression) {
        case 1:
            return "on";
        case 2:
            return "Off";
        case 3:
            return "lzjb";
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
     * Returns ZFS checksum property value
     */
    public static String getZfsChecksumString(int checksum) {
        switch (checksum) {
        case 1:
            return "on";
        case 2:
            return "off";
        case 3:
            return "fletcher2";
        case 4:
            return "fletcher4";
        case 5:
            return "sha256";
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
     * Returns ZFS acl mode property value
     */
    public static String getZfsAclModeString(int aclMode) {
        switch (aclMode) {
        case 1:
            return "discard";
        case 2:
            return "groupmask";
        case 3:
            return "passthrough";
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }

    /**
     * Returns ZFS acl inherit property value
     */
    public static String getZfsAclinheritString(int aclInherit) {
        switch (aclInherit) {
        case 1:
            return "discard";
        case 2:
            return "noallow";
        case 3:
            return "restricted";
        case 4:
            return "secure";
        case 5:
            return "passthrough";
        case 6:
            return "passthrough_x";
        default :
            return LocalizedConstants.ST_Unknown;
        }
    }
}
