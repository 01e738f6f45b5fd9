package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;

/**
 * Localized BMR label and message constants for partitions, volumes,
 * operating systems, and status or progress messages, each looked up
 * from a resource bundle.
 */
public interface LocalizedConstants
    extends vrts.nbu.admin.LocalizedConstants
{
    
    /**
     * Layout
     */
    public static final String CH_Layout = 
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0024","Layout");   
    
    
    /**
     * Symantec Volume Manager
     */
    public static final String TR_SymantecVolumeManager = 
        ResourceTranslator.translateDefaultBundle("JnBbmrTR0007","Symantec Volume Manager"); 
    
    
    
    /**
     * Enable logging Label button
     */
    public static final String LB_EnableLogging = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0004","Enable logging|G");
    
    
    /**
     * Source
     */
    public static final String LB_Source = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0005","Source");
    
    
    /**
     * Destination
     */
    public static final String LB_Destination = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0006","Destination");
    
    /**
     * Source shared resource tree
     */
    public static final String LB_SourceSRT = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0007","Source shared resource tree");
    
    
    /**
     * NetBackup Client
     */
    public static final String LB_NetBackupClient = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0008","NetBackup Client");
    
    
    /**
     * Host to discover
     */
    public static final String LB_HostToDiscover = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0010","Host to discover");
    
    
    /**
     * Configuration
     */
    public static final String LB_Configuration = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0011","Configuration");
    
    /**
     * Use DHCP|U 
     */
    public static final String LB_UseDHCP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0012","Use DHCP|U");
    
    
    
    /**
     * Windows
     */
    public static final String LB_Windows = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0013","Windows");
    
    
    
    /**
     * AIX
     */
    public static final String LB_AIX = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0014","AIX");
    
    /**
     * HP-UX
     */
    public static final String LB_HPUX = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0015","HP-UX");
    
    
    /**
     * Sun OS
     */
    public static final String LB_SunOS = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0016","SunOS");
    
    /**
     * Defined
     */
    public static final String LB_Defined = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0017","Defined");
    
    
    /**
     * Service Pack
     */
    public static final String LB_ServicePack = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0018","Service Pack");
    
    
    /**
     * Network Based
     */
    public static final String LB_NetworkBased = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0019","Network Based");
    
    
    /**
     * CD Based
     */
    public static final String LB_CDBased = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0020","CD Based");
    
    /**
     * Legacy DOS Based
     */
    public static final String LB_Legacy_DOS_Based = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB_pxe","Legacy DOS Based");
     
    /**
     * Legacy OS Based
     */
    public static final String LB_Legacy_OS_Based = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBLeOB","Legacy OS Based");
    
    
    
    /**
     * Initializing
     */
    public static final String LB_Initializing = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0022","Initializing");
    
    
    
    /**
     * General
     */
    public static final String LB_General = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0023","General");
    
    
    
    /**
     * Mapping
     */
    public static final String LB_Mapping = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0024","Mapping");
    
    
    
    /**
     * Formatting
     */
    public static final String LB_Formatting = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0025","Formatting");
    
    
    
    /**
     * Restoring
     */
    public static final String LB_Restoring = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0026","Restoring");
    
    
    
    /**
     * Finalizing
     */
    public static final String LB_Finalizing = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0027","Finalizing");
    
    
    
    /**
     * Waiting for reboot
     */
    public static final String LB_WaitingForReboot = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0028","Waiting for reboot");
    
    
    
    /**
     * Restore options
     */
    public static final String LB_RestoreOptions = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0029","Restore options");
    
    
    /**
     * Discover options
     */
    public static final String LB_DiscoverOptions = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBDsOp","Discover options");
    
    
    /**
     * Pre-format External Procedure
     */
    public static final String LB_PreFormatEP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0030","Pre-format External Procedure");
    
    /**
     * Pre-restore External Procedure
     */
    public static final String LB_PreRestoreEP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0031","Pre-restore External Procedure");
    
    /**
     * Post-restore External Procedure
     */
    public static final String LB_PostRestoreEP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0032","Post-restore External Procedure");
    
    
    /**
     * First Boot External Procedure
     */
    public static final String LB_FirstBootEP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0033","First Boot External Procedure");
    
    
    /**
     * Discovery External Procedure
     */
    public static final String LB_DiscoveryEP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0034","Discovery External Procedure");
    
    
    /**
     * Windows NT
     */
    public static final String LB_WindowsNT = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0035","Windows NT");
    
    /**
     * Windows 2000
     */
    public static final String LB_Windows2000 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0036","Windows 2000");
    
    /**
     * Windows XP
     */
    public static final String LB_WindowsXP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0037","Windows XP");
    
    /**
     * Windows Server 2003
     */
    public static final String LB_Windows2003 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0038","Windows Server 2003");

    /**
     * Windows Server 2008
     */
    public static final String LB_Win2008 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP60","Windows Server 2008");
    
    /**
     * Windows 2008 R2
     */
    public static final String LB_Win2008_R2 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP61","Windows 2008 R2");
    
    /**
     * Windows Server 2012
     */
    public static final String LB_Win2012 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP62","Windows Server 2012");
    
    /**
     * Windows Vista
     */
    public static final String LB_WinVista = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP63","Windows Vista");
    
    /**
     * Windows 7
     */
    public static final String LB_Win7 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP64","Windows 7");  

    /*
     * Windows Server 2012 R2 
     */
    public static final String LB_Win2012_R2 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP65","Windows Server 2012 R2");

    /*
    * Windows 8
    */
    public static final String LB_Win8 =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP66","Windows 8");

    /*
     * Windows 8.1
    */
    public static final String LB_Win8_1 =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBWP67","Windows 8.1");
    
    /**
     * SunOS 5.7
     */
    public static final String LB_SunOS7 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0039","SunOS 5.7");
    
    /**
     * SunOS 5.8
     */
    public static final String LB_SunOS8 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0040","SunOS 5.8");
    
    /**
     * SunOS 5.9
     */
    public static final String LB_SunOS9 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0041","SunOS 5.9");
    
    /**
     * SunOS 5.10
     */
    public static final String LB_SunOS10 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0042","SunOS 5.10");
    
    
    /**
     * Configuration Summary
     */
    public static final String LB_ConfigurationSummary = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0043","Configuration Summary");
    
    
    /**
     * Enabled
     */
    public static final String LB_Enabled = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0044","Enabled");
    
    
    /**
     * Disabled
     */
    public static final String LB_Disabled = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0045","Disabled");
    
    
    /**
     * Discovered
     */
    public static final String LB_Discovered = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0047","Discovered");
    
    
    /**
     * Saved
     */
    public static final String LB_Saved = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0048","Saved");
    
    
    /**
     * Copied
     */
    public static final String LB_Copied = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0049","Copied");
    
    
    /**
     * Concatenated
     */
    public static final String LB_Concatenated = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0050","Concatenated");
    
    
    /**
     * Mirror
     */
    public static final String LB_Mirror = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0051","Mirror");
    
    
    /**
     * Striped
     */
    public static final String LB_Stripe = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0052","Striped");
    
    
    /**
     * RAID 5
     */
    public static final String LB_RAID5 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0053","RAID 5");
    
    /**
     * RAID 6
     */
    public static final String LB_RAID6 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBrad6","RAID 6");
    
    
    /**
     * Mirrored Stripe
     */
    public static final String LB_MirroredStripe = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0054","Mirrored Stripe");
    
    
    /**
     * Striped Mirrored
     */
    public static final String LB_StripedMirror = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0055","Striped Mirrored");
    
    
    /**
     * Concatenated Pro
     */
    public static final String LB_ConcatenatedPro = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCPro","Concatenated Pro");
    
    /**
     * Concatenated (linear)
     */
    public static final String LB_ConcatenatedLinear = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCnLi","Concatenated (linear)");
    
     
    /**
     * Striped (RAID-0)
     */
    public static final String LB_StripedRAID0 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBLiSR","Striped (RAID-0)");
    
    /**
     * Mirrored (RAID-1)
     */
    public static final String LB_MirrorRAID1 = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBLiMR","Mirrored (RAID-1)");
    
    /**
     * Striped Pro
     */
    public static final String LB_StripedPro = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSPro","Striped Pro");
    
    
    /**
     * Concatenated with copies
     */
    public static final String LB_ConcatenatedWithCopies = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCoWC","Concatenated with copies");
    
    
    /**
     * Simple/Spanned
     */
    public static final String LB_SimpleSpanned = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSmSp","Simple/Spanned");
    
    
    /**
     * Striped with copies
     */
    public static final String LB_StripeWithCopies = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBStWC","Striped with copies");
    
    
    /**
     * Mirror-Concatenated 
     */
    public static final String LB_MirrorConcatenated = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBMiCo","Mirror-Concatenated");
    
    
    /**
     * Soft Partition
     */
    public static final String LB_SoftPartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0056","Soft Partition");
    
    
    /**
     * Slice
     */
    public static final String LB_Slice = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0057","Slice");
    
    
    /**
     * Primary Partition
     */
    public static final String LB_PrimaryPartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0058","Primary Partition");
    
    
    /**
     * Extended Partition
     */
    public static final String LB_ExtendedPartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0059","Extended Partition");
    
    
    /**
     * Logical Partition
     */
    public static final String LB_LogicalPartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBLogP","Logical Partition");
    
    
    /**
     * Meta Partition
     */
    public static final String LB_MetaPartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBMTAP","Meta Partition");
    
    
    /**
     * Free Partition
     */
    public static final String LB_FreePartition = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBFREP","Free Partition");
    


    
    /**
     * Restore
     */
    public static final String LB_Restore = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0063","Restore");
    
    
    /**
     * Discover
     */
    public static final String LB_Discover = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0064","Discover");
   

    /**
     * NetBackup client
     * 
     */
    public static final String LB_NetBackupclient = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0067","NetBackup client");
    
    
    
    
    /**
     * Bootable
     * 
     */
    public static final String LB_Bootable = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0068","Bootable|B");
    
    
    
    /**
     * Completed
     */
    public static final String LB_Completed = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0069","Completed");
    
    
    
    /**
     * Failed
     */
    public static final String LB_Failed = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0070","Failed");
    
    
    /**
     * Canceled
     */
    public static final String LB_Canceled = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0071","Canceled");
    
    
    /**
     * Restore canceled
     */
    public static final String LB_RestoreAborted = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0072","Restore canceled");
    
    
    /**
     * Done
     */
    public static final String LB_Done = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0073","Done");
    
    
    /**
     * New Partition or Volume Type
     * 
     */
    public static final String LB_NewPartitionOrVolumeType = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0074","New Partition or Volume Type");

    /**
     * Select the new volume or partition type
     */
    public static final String LB_SelectTheNewVolumeOrPartitionType =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0075","Select the new volume or partition type");
    
    
    /**
     * Free Region
     */
    public static final String LB_FreeRegion =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0076","Free Region");
    
    /**
     * FileSystem
     */
    public static final String LB_FileSystem =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0077","File system");
    
    
    /**
     * Sizes
     */
    public static final String LB_Sizes =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0078","Sizes");
    
    /**
     * Volume Layout
     */
    public static final String LB_VolumeLayout =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0079","Volume layout");
    
    /**
     * As extended
     */
    public static final String LB_AsExtended =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0080","As extended");

    /**
     * Layout
     */
    public static final String LB_Layout = CH_Layout;


    
    /**
     * MB
     */
    public static final String LB_MB =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0081","MB");
    
        
    /**
     * KB
     */
    public static final String LB_KB =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0082","KB");
    
    
    /**
     * Queued
     */
    public static final String LB_Queued = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0083","Queued");
    
    
    /**
     * Active
     */
    public static final String LB_Active = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBacti","Active");
    
    /**
     * Waiting
     */
    public static final String LB_Waiting = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0085","Waiting");
    
    
    /**
     * Use quick formatting
     */
    public static final String LB_UseQuickFormatting = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0086","Use quick formatting|Q");
    
    
    /**
     * Dissimilar Disk Restore
     */
    public static final String LB_DissimilarDiskRestore = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0087","Dissimilar Disk Restore");
    
    
    
    /**
     * Storage Foundation for Windows 
     */
    public static final String LB_StorageFoundationForWindows = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB_sfw",
                                                  "Storage Foundation for Windows");
    
    /**
     * Storage Foundation for Windows Service Pack
     */
    public static final String LB_StorageFoundationForWindowsMP = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBsfw1",
                                                  "Storage Foundation for Windows Service Pack");
    
    /**
     * BMR 6.0 Windows Mass Storage Driver (BMR 6.0 drivers will not show up for a specific device)
     */
    public static final String LB_WindowsMassStorageDriver = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0088",
                                                  "BMR 6.0 Windows Mass Storage Driver (BMR 6.0 drivers will not show up for a specific device)");
    
    /**
     * BMR 6.0 Windows Network Driver (BMR 6.0 drivers will not show up for a specific device)
     */
    public static final String LB_WindowsNetworkDriver = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0089",
                                                  "BMR 6.0 Windows Network Driver (BMR 6.0 drivers will not show up for a specific device)");
    
    /**
     * BMR 6.0 Windows Hotfix (BMR 6.0 drivers will not show up for a specific device)
     */
    public static final String LB_WindowsHotfix = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0090",
                                                  "BMR 6.0 Windows Hotfix (BMR 6.0 drivers will not show up for a specific device)");
    
    /**
     * BMR 6.0 Windows Driver (BMR 6.0 drivers will not show up for a specific device)
     */
    public static final String LB_BMR60WindowsDriver= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBwdri",
                                                  "BMR 6.0 Windows Driver (BMR 6.0 drivers will not show up for a specific device)");
    
    /**
     * Symantec Volume Manager
     */
    public static final String LB_SymantecVolumeManager= TR_SymantecVolumeManager;      
    
    
    /**
     * Symantec File System
     */
    public static final String LB_SymantecFileSystem = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0091","Symantec File System");      
    
     
    
    /**
     * Network properties
     */
    public static final String LB_NetworkProperties= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0092","Network properties");

    
    /**
     * GB
     */
    public static final String LB_GB= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0093","GB");     

    
    
    
    
    /**
     * Mapped
     */
    public static final String LB_Mapped= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0096","Mapped");     
    
    
    /**
     * Unmapped
     */
    public static final String LB_Unmapped= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0097","Unmapped");
    
    
    /**
     * Restricted
     */
    public static final String LB_Restricted= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0098","Restricted");

    
    /**
     * Primary mirror mapping
     */
    public static final String LB_PrimaryMirrorMapping= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0099","Primary mirror mapping");

    
    
    /**
     * Mirrored
     */
    public static final String LB_Mirrored= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0100","Mirrored");   
    
    
    /**
     * Mirror Information
     */
    public static final String LB_MirrorInformation= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0101","Mirror information");

    
    
    /**
     * Stripe Information
     * 
     */
    public static final String LB_StripeInformation= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBStIn","Stripe information");
    
    
    /**
     * Enable log
     * 
     */
    public static final String LB_EnableLog= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0102","Enable log");

    
    /**
     * Compress
     * 
     */
    public static final String LB_Compress= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCmpr","Compress");
    

    
    /**
     * Spanned volume
     */
    public static final String LB_SpannedVolume= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSpan","Spanned volume");
    
    
    /**
     * Simple volume
     */
    public static final String LB_SimpleVolume= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSimp","Simple volume");
    
    
    /**
     * Mirrored volume
     */
    public static final String LB_MirroredVolume= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBMirr","Mirrored volume");

    
    /**
     * Striped volume
     */
    public static final String LB_StripedVolume= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBStri","Striped volume");
    
    /**
     * Raid-5 volume
     */
    public static final String LB_RAID5Volume= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBRAID","RAID-5 volume");
    
    
    /**
     * Concatenated Mirrored
     */
    public static final String LB_ConcatenatedMirrored= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBConM","Concatenated Mirrored");
    
    /**
     * Mirrored Concatenated
     */
    public static final String LB_MirroredConcatenated= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBMirC","Mirrored Concatenated");
    
    /**
     * Creating
     */
    public static final String LB_Creating= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCrea","Creating");
    
    /**
     * VolumeGroup Information
     */
    public static final String LB_VolumeGrpInfo= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBVgrI","Volume group information");
 
    /**
     * License Inventory Manager
     */
    public static final String LB_SymantecLicense= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBVLic","Symantec License Inventory Manager");

    /**
     * New volume type
     */
    public static final String LB_NewVolumeType= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBVolT","New volume type");
    
    
    /**
     * Disk group information
     */
    public static final String LB_DiskGrpInfo= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBDgrI","Disk group information");
  

    /**
     * Disk set information
     */
    public static final String LB_DiskSetInfo= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBDseI","Disk set information");

    
    /**
     * ON
     */
    public static final String LB_On= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBOOnn","On");
   
    /**
     * OFF
     */
    public static final String LB_Off= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBOOff","Off");    
    
    
    /**
     * False
     */
    public static final String LB_False= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBFals","False");
    
    
    /**
     * Hidden
     */
    public static final String LB_Hidden= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBOHid","Hidden");      
    
    /**
     * Visible
     */
    public static final String LB_Visible= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBOVis","Visible");
    
 
    /**
     * All Operating Systems (no filter)
     * 
     */
    public static final String LB_NoFilter_AllOSs = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBNFOs","All operating systems (No filter)");
    
    
    /**
     * Linux
     */
    public static final String LB_Linux = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBLinx","Linux");
    
    
    
    /**
     * User input requested
     */
    public static final String LB_UserInputRequested = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBUsrR","User input requested");

    
    
    /**
     * Creating VM
     */
    public static final String LB_VM_Creating = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCrVM","Creating VM");
    
    /**
     * Booting VM
     */
    public static final String LB_VM_Booting = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBBoVM","Booting VM");

    /**
     * Configuring VM
     */
    public static final String LB_VM_Configuring = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCoVM","Configuring VM");

    
    /**
     * Copying
     */
    public static final String LB_Copying = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCpng","Copying");
    
    /**
     * TeraBytes
     */
    public static final String LB_TB = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB__TB","TB");
    
    
    /**
     * Editing
     */
    public static final String LB_Editing = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBEdtg","Editing");
    
    
    
    /**
     * Symantec Product Authentication
     */
    public static final String LB_SymantecProductAuthentication = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSSAT","Symantec Product Authentication");
    
    /**
     * Symantec Product Authorization
     */
    public static final String LB_SymantecProductAuthorization = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSSAZ","Symantec Product Authorization");

    
    
    
    /**
     * Saving Changes
     */
    public static final String LB_Saving_Changes = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBECSc","Saving changes...");

    /**
     * Removing License Key
     */
    public static final String LB_RemovingLicenseKey = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBRmLK","Removing license key...");

    /**
     * Constructing map wizard
     */
    public static final String LB_ConstructingMapWizard = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCoMW","Constructing map wizard...");

    /**
     * Fetching Disks
     */
    public static final String LB_Fetching_Disks = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBFDis","Fetching disks...");

    
    
    /**
     * Fetching Data
     */
    public static final String LB_Fetching_Data = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBFDat","Fetching data...");

    
    
    /**
     * Refreshing Data
     */
    public static final String LB_Refreshing_Data = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBReDa","Refreshing data...");

    
    /**
     * Enable this device|E
     */
    public static final String LB_EnableThisDevice = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBentd","Enable this device|E");

    /**
     * Active Partition
     */
    public static final String LB_ActivePartition= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBacpa","Active Partition");
    
    /**
     * Inactive Partition
     */
    public static final String LB_InactivePartition= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBinpa","Inactive Partition");
    
    /**
     * HPDUMP Partition
     */
    public static final String LB_HpdumpHpuxIA64Partition= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBhdpa","HPDump Partition");
    
    /**
     * EFI Partition
     */
    public static final String LB_EfiHpuxIA64Partition= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBefpa","EFI Partition");
    
    /**
     * HPUX IA64 Partition
     */
    public static final String LB_HpuxIA64Partition= 
        ResourceTranslator.translateDefaultBundle("JnBbmrLBhupa","HPUX Partition");
    
}
