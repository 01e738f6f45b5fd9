package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;

/**
 * The parent is named in full because it has the same simple name as this interface. A field
 * declared here with the same name as one in the parent hides it for code that reaches it through
 * this interface. None of these fields are compile-time constants, so their values are computed
 * when the interface is first initialized and are not inlined into callers.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
	/*
	 * Generic Labels 
	 */
  	public static final String CH_Boot = ResourceTranslator.translateDefaultBundle("JnBbmrCH0047", "Boot");
  	
  	
	/*
	 * Labels 
	 */
  	public static final String LB_HpspHpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhspa", "HPSP Partition");
  	/**
  	 * {0} is the unit name. The text after the bar is part of the stored value, not a format
  	 * argument.
  	 */
  	public static final String LBc_Sizein = ResourceTranslator.translateDefaultBundle("JnBbmrLSizIn", "Size in {0}:|Z");
  	public static final String LBc_SizeinPercent = ResourceTranslator.translateDefaultBundle("JnBbmrL.SizP", "Size in percent:|T");
  	public static final String LBc_Percentage = ResourceTranslator.translateDefaultBundle("JnBbmrL.Pers", "%");
  	/**
  	 * The partition ids 130 and 191 in this text must stay in step with the two option labels that
  	 * follow.
  	 */
  	public static final String LBc_Solaris_Native_Partition_Description = ResourceTranslator.translateDefaultBundle("JnBbmrL.SoNP", "Solaris native disks can have maximum 4 partitions out of which only one is active at any given time. The active partition identifier can either be 130 (SOLARIS) or 191 (SOLARIS2).");
  	public static final String LBc_SOLARIS_PARTITION_130 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S130", "SOLARIS (Partition id 130)");
  	public static final String LBc_SOLARIS2_PARTITION_191 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S191", "SOLARIS2 (Partition Id 191)");
  	
  	
	/*
	 * Strings 
	 */
  	public static final String ST_FAT16 = ResourceTranslator.translateDefaultBundle("JnBbmrST0000", "FAT16");
  	public static final String ST_FAT32 = ResourceTranslator.translateDefaultBundle("JnBbmrST0001", "FAT32");
  	public static final String ST_FD = ResourceTranslator.translateDefaultBundle("JnBbmrST0002", "FD");
  	public static final String ST_HFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0003", "HFS");
  	public static final String ST_JFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0004", "JFS");
  	public static final String ST_UFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0005", "UFS");
  	public static final String ST_JFS2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0006", "JFS2");
  	public static final String ST_LOFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0007", "LOFS"); 
  	public static final String ST_NFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0008", "NFS");
  	public static final String ST_NFS2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0009", "NFS2");
  	public static final String ST_NTFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0010", "NTFS");
  	/**
  	 * Key numbers do not follow declaration order: this one is 0041 while EXT4 below is 0040. Find
  	 * the next free key from the highest number used, not from the last line.
  	 */
  	public static final String ST_REFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0041", "REFS");
  	public static final String ST_PROC = ResourceTranslator.translateDefaultBundle("JnBbmrST0011", "PROC");
  	public static final String ST_PROCFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0012", "PROCFS");
  	/**
  	 * The text is "REISER", not the constant's name, so match it through the constant rather than
  	 * the literal name.
  	 */
  	public static final String ST_REISERFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0013", "REISER");
  	/**
  	 * This is a separate constant from ST_Swap further down. It has a different key and different
  	 * capitalization, so the two may translate differently.
  	 */
  	public static final String ST_SWAP = ResourceTranslator.translateDefaultBundle("JnBbmrST0014", "SWAP");
  	public static final String ST_TMPFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0015", "TMPFS");
  	public static final String ST_VxFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0016", "VxFS");
  	public static final String ST_EXT2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0017", "EXT2");
  	public static final String ST_EXT3 = ResourceTranslator.translateDefaultBundle("JnBbmrST0018", "EXT3"); 
  	public static final String ST_EXT4 = ResourceTranslator.translateDefaultBundle("JnBbmrST0040", "EXT4"); 
  	public static final String ST_Basic = ResourceTranslator.translateDefaultBundle("JnBbmrST0019", "Basic");
  	public static final String ST_Dynamic = ResourceTranslator.translateDefaultBundle("JnBbmrST0020", "Dynamic"); 
  	public static final String ST_System = ResourceTranslator.translateDefaultBundle("JnBbmrST0021", "System"); 
  	public static final String ST_Page = ResourceTranslator.translateDefaultBundle("JnBbmrST0022", "Page");
  	public static final String ST_BasicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0023", "Basic Disk"); 
  	public static final String ST_DynamicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0024", "Dynamic Disk"); 
  	public static final String ST_CDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0025", "CD-ROM"); 
  	public static final String ST_DVDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0026", "DVD-ROM"); 
  	/**
  	 * Aliases CH_Boot, so both constants always hold the same text and share one resource key.
  	 * This works only because CH_Boot is declared above. The qualified name escapes Java's
  	 * forward-reference check, so moving CH_Boot below this line would still compile but leave
  	 * ST_Boot null.
  	 */
  	public static final String ST_Boot = LocalizedConstants.CH_Boot; 
  	public static final String ST_Root = ResourceTranslator.translateDefaultBundle("JnBbmrST0027", "Root");
  	public static final String ST_Swap = ResourceTranslator.translateDefaultBundle("JnBbmrST0028", "Swap");
  	public static final String ST_Stand = ResourceTranslator.translateDefaultBundle("JnBbmrST0029", "Stand");
  	public static final String ST_Usr = ResourceTranslator.translateDefaultBundle("JnBbmrST0030", "Usr");
  	public static final String ST_Var = ResourceTranslator.translateDefaultBundle("JnBbmrST0031", "Var");
  	public static final String ST_Home = ResourceTranslator.translateDefaultBundle("JnBbmrST0032", "Home");
  	public static final String ST_AlternateSector = ResourceTranslator.translateDefaultBundle("JnBbmrST0033", "Alternate Sector");
  	public static final String ST_Cache = ResourceTranslator.translateDefaultBundle("JnBbmrST0034", "Cache");
  	public static final String ST_PublicRegion = ResourceTranslator.translateDefaultBundle("JnBbmrST0035", "Public Region");
  	public static final String ST_PrivateRegion = ResourceTranslator.translateDefaultBundle("JnBbmrST0036", "Private Region");
  	public static final String ST_FixedMedia = ResourceTranslator.translateDefaultBundle("JnBbmrST0037", "Fixed Media");
  	public static final String ST_3Dots = ResourceTranslator.translateDefaultBundle("JnBbmrST0038", "...");
  	public static final String ST_DatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrST0039", "Database Replica");
  	public static final String ST_Other = ResourceTranslator.translateDefaultBundle("JnBbmrSTOthr", "Other");
  	public static final String ST_Redhat = ResourceTranslator.translateDefaultBundle("JnBbmrSTRHat", "Redhat");
  	public static final String ST_SuSE = ResourceTranslator.translateDefaultBundle("JnBbmrSTSuSE", "SuSE");
  	public static final String ST_MasterServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMstS", "Master Server");
  	public static final String ST_MediaServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMedS", "Media Server");
  	public static final String ST_DNSServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTDNSS", "DNS Server");
  	public static final String ST_Client = ResourceTranslator.translateDefaultBundle("JnBbmrSTClnt", "Client");
  	public static final String ST_ClientRequiredInterface = ResourceTranslator.translateDefaultBundle("JnBbmrSTClRI", "Client Required Interface");
  	public static final String ST_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCRFS", "Create and restore file system");
  	public static final String ST_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrSTCBDR", "Create and mount file system but do not restore it");
  	public static final String ST_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCDNM", "Create but do not mount or restore file system");
  	public static final String ST_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTDCFS", "Do not create file system");
  	public static final String ST_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrSTSelD", "Selected disks:");
  	public static final String ST_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrSTLogD", "Logical Partition");
  	public static final String ST_SelectVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlVG", "Select Volume Group");
  	public static final String ST_SelectGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlGr", "Select Group");
  	public static final String ST_Ready = ResourceTranslator.translateDefaultBundle("JnBbmrSTRedy", "Ready");
  	public static final String ST_Damaged_Recoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmRe", "Damaged Recoverable");
  	public static final String ST_Damaged_Unrecoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmUn", "Damaged Unrecoverable");
  	public static final String ST_Locked_Write = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkWr", "Locked Write");
  	public static final String ST_Locked_Read = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkRe", "Locked Read");
  	public static final String ST_Partition = ResourceTranslator.translateDefaultBundle("JnBbmrSTPart", "Partition");
  	public static final String ST_PointInTime = ResourceTranslator.translateDefaultBundle("JnBbmrSTRetr", "Point in Time");
  	/**
  	 * {0} is the version value.
  	 */
  	public static final String ST_VxVMVersionVal = ResourceTranslator.translateDefaultBundle("JnBbmrSTvxvr", "Symantec Volume Manager {0}");
  	public static final String ST_PhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrST__pv", "Physical Volume");
	public static final String ST_NetBackupMP = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbMP", "NetBackup Maintenance Pack");
	public static final String ST_NetBackupLangPack = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbLP", "NetBackup Language Pack");
	public static final String ST_ICSCO = ResourceTranslator.translateDefaultBundle("JnBbmrST_ics", "Symantec Infrastructure Core Services");
	public static final String ST_PBX = ResourceTranslator.translateDefaultBundle("JnBbmrST_pbx", "Symantec Private Branch Exchange");
	public static final String ST_NetBackupServer =  ResourceTranslator.translateDefaultBundle("JnBbmrSTnbsr", "NetBackup Server");
	public static final String ST_WindowsNativeDriver =  ResourceTranslator.translateDefaultBundle("JnBbmrSTwnnd", "Windows Native Driver");
	public static final String ST_NoMatchingDriver =  ResourceTranslator.translateDefaultBundle("JnBbmrSTnomd", "No matching driver");
	public static final String ST_IDE_ATA_ATAPI_controller =  ResourceTranslator.translateDefaultBundle("JnBbmrSTiaac", "IDE ATA/ATAPI controller");
	public static final String ST_SCSI_and_RAID_controller =  ResourceTranslator.translateDefaultBundle("JnBbmrSTsarc", "SCSI and RAID controller");
	public static final String ST_Network_adapter =  ResourceTranslator.translateDefaultBundle("JnBbmrSTnadp", "Network adapter");
	public static final String ST_Hardware_abstraction_layer =  ResourceTranslator.translateDefaultBundle("JnBbmrST_hal", "Hardware abstraction layer");
	public static final String ST_DVD_CDROM_drive =  ResourceTranslator.translateDefaultBundle("JnBbmrSTdcdr", "DVD/CD-ROM drive");
	public static final String ST_Floppy_disk_drive =  ResourceTranslator.translateDefaultBundle("JnBbmrSTfddr", "Floppy disk drive");
	public static final String ST_Floppy_disk_controller =  ResourceTranslator.translateDefaultBundle("JnBbmrSTfdct", "Floppy disk controller");
	public static final String ST_Virtual_Network_Driver =  ResourceTranslator.translateDefaultBundle("JnBbmrSTvndr", "Virtual network driver");
        
        
	/*
	 * Strings that needs formats applied
	 */
  	public static final String FMT_CopySRTSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0000", "Shared Resource Tree ''{0}'' copied successfully.");
  	/**
  	 * The doubled apostrophes follow the MessageFormat pattern rule, which these placeholders use.
  	 * A single apostrophe starts quoted text and would keep {0} from being replaced, while a
  	 * doubled one prints as one apostrophe around the name. Keep them doubled in any text here
  	 * that has placeholders.
  	 */
  	public static final String FMT_SRTHasBeenDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSS0001", "Shared Resource Tree ''{0}'' has been deleted.");
  	
  	/**
  	 * Takes three arguments in this order: client, configuration, then shared resource tree.
  	 */
  	public static final String FMT_PtRSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0002", "The Bare metal restore client ''{0}'' is ready to be restored with configuration ''{1}'' and shared resource tree ''{2}''. Please boot the client to proceed.");
  	public static final String FMT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrSS0003", "{0} {1}");
  	/**
  	 * Argument positions shift between the variants of this text. Here Size is {3} and Free is
  	 * {4}, but in the NoState variant below they are {2} and {3}. A caller switching variants has
  	 * to remove the state argument from the middle, not trim the last one.
  	 */
  	public static final String FMT_DiskViewEltString = ResourceTranslator.translateDefaultBundle("JnBbmrSS0004", "{0}, {1} ({2})  Size: {3}  Free: {4}");
 	public static final String FMT_DiskViewEltStringNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvns", "{0}, {1}  Size: {2}  Free: {3}");
  	public static final String FMT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0005", "{0} ({1})");
  	/**
  	 * Takes only the name. Unlike FMT_VolNameLayout above, no second value is shown.
  	 */
  	public static final String FMT_SolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0105", "{0}");
   	/**
   	 * {0} is the subdisk size and {1} is the volume size, matching the constant name.
   	 */
   	public static final String FMT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrSS0006", "{0} / {1}");
  	public static final String FMT_DiskViewEltStringNativeDisk = ResourceTranslator.translateDefaultBundle("JnBbmrSSDVND", "{0} (Native) ({1})  Size: {2}  Free: {3}");
  	/**
  	 * Layout is the fourth argument, {3}. The WithoutLayout text takes only the first three
  	 * arguments.
  	 */
  	public static final String FMT_PoolViewEltStringTitleWithLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTL", "{0} Size: {1}  Free: {2} ({3})");
  	public static final String FMT_PoolViewEltStringTitleWithoutLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTN", "{0} Size: {1}  Free: {2})");
  	public static final String FMT_DiskViewEltStringNoDGName = ResourceTranslator.translateDefaultBundle("JnBbmrSS0007", "{0} ({1})  Size: {2}  Free: {3}");
  	public static final String FMT_DiskViewEltStringNoDGNameNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvnd", "{0}  Size: {1}  Free: {2}");
   	public static final String FMT_DiskViewEltStringNativeDiskNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSndns", "{0} (Native)  Size: {1}  Free: {2}");
   	public static final String FMT_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrSS0008", "Free Space: {0}");
   	/**
   	 * Here and in the two lines below, {0} is the unit, shown in parentheses after the column
   	 * title.
   	 */
   	public static final String FMT_FreeSpaceWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSFSWU", "Free ({0})");
   	public static final String FMT_SizeWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSSPWU", "Size ({0})");
   	public static final String FMT_SpaceUsedByVGWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSspvg", "Space Used by VG ({0})");
   	/**
   	 * This takes six arguments, {0} to {5}: two leading name values, the DG name and state, then
   	 * Size and Free. The three variants below drop the DG name, the state or both, and renumber
   	 * the remaining arguments.
   	 */
   	public static final String FMT_DiskViewEltStringIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvin", "{0} ({1}), {2} ({3})  Size: {4}  Free: {5}");
 	public static final String FMT_DiskViewEltStringNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvsi", "{0} ({1}), {2}  Size: {3}  Free: {4}");
   	public static final String FMT_DiskViewEltStringNoDGNameIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdngi", "{0} ({1}) ({2})  Size: {3}  Free: {4}");
   	public static final String FMT_DiskViewEltStringNoDGNameNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvni", "{0} ({1})  Size: {2}  Free: {3}");
    public static final String FMT_ClientMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScltD", "The information about client ''{0}'' could not be retrieved. The client might have been deleted.");
    /**
     * Configuration is {0} and client is {1}.
     */
    public static final String FMT_ConfigMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScfgD", "The information about configuration ''{0}'' for client ''{1}'' could not be retrieved. The configuration might have been deleted.");
    public static final String FMT_NetBackupServerMP =  ResourceTranslator.translateDefaultBundle("JnBbmrSSnsmp", "NetBackup Server {0}");
    /**
     * Only the SRT name is passed, and the legacy marker is fixed text.
     */
    public static final String FMT_SrtNameLegacyDOSBased =  ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtW", "{0} (Legacy DOS based)");
    public static final String FMT_SrtNameLegacyOSBased =  ResourceTranslator.translateDefaultBundle("JnBbmrSSSNLO", "{0} (Legacy OS based)");
    /**
     * {0} is the SRT name and {1} is the OS.
     */
    public static final String FMT_SRTNameOS =  ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtO", "{0} ({1})");
	public static final String FMT_LengthVal =  ResourceTranslator.translateDefaultBundle("JnBbmrSSlen0", "Length: {0}");
    
	/**
	 * Status text with no placeholder; the trailing dots are part of the value.
	 */
	public static final String	SL_ConstructingChangeConfigDialog = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL0000", "Constructing the change configuration dialog...");
    public static final String	SL_PreparingToRestore = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL_ptr", "Preparing to restore...");
	public static final String	SL_VerifyClientConfig = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL_vcc", "Verifying client configuration...");
	
	public static final String FMTq_DeleteSRT = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0000", "Are you sure you want to delete shared resource tree ''{0}''?");
  
	public static final String FMTq_DeleteDiscoveredConfiguration = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0001", "Are you sure you want to delete the discovered configuration ''{0}''?");

	public static final String FMTq_DeleteClient = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0002", "Are you sure you want to delete Bare Metal Restore client ''{0}''?");
	
	public static final String FMTq_UnmapPhysicalVolume = ResourceTranslator
	.translateDefaultBundle("JnBbmrFqUnPV", "This action will unmap all the volumes in this physical volume. Do you also want to remove this physical volume from the volume group?");
	
	public static final String FMTq_UnmapDisk = ResourceTranslator
	.translateDefaultBundle("JnBbmrFqUnDk", "This action will unmap all the volumes in this disk. Do you also want to remove this disk from the disk group?");
	
	/**
	 * Takes the configuration name as {0} and the client name as {1}. FMTq_DeleteABF below uses
	 * the opposite order, so the same argument array cannot be passed to both.
	 */
	public static final String FMTq_DeleteConfiguration = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0003", "Are you sure you want to delete configuration ''{0}'' for Bare Metal Restore client ''{1}''?");
	
	public static final String FMTq_DeleteClientExplanantion = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDCEX", "The client ''{0}'' has been successfully removed. However, if a backup of the client is performed while the policy attribute to collect Bare Metal Restore information is checked this client will be created again. Uncheck the Bare Metal Restore option in the client's policy to prevent the client from being created again.");

	public static final String FMTq_DeletePackage = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0004", "Are you sure you want to delete package ''{0}''?");
     
	/**
	 * Despite the FMTq prefix, this text has no placeholder and takes no arguments. The same holds
	 * for the unmap, task-log, exit and initialize prompts.
	 */
	public static final String FMTq_CleanupTasks = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFq0006", "Are you sure you want to cleanup the selected tasks?");

	/**
	 * Client is {0} and configuration is {1}, the reverse of FMTq_DeleteConfiguration and
	 * FMT_ConfigMightBeDeleted.
	 */
	public static final String FMTq_DeleteABF = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFq0007", "Are you sure you want to delete the boot floppy image for client ''{0}'' and configuration ''{1}''?");
	
	public static final String FMTq_DeleteTaskLogs = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFq0008", "Are you sure you want to delete the selected task logs?");

	public static final String FMTq_ExitWizard = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFq0009", "Are you sure you want to cancel this operation?");
	
	public static final String FMTq_UnmapAllNetwork = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFqUmpN", "This action will clear all the attributes on all the interfaces. Are sure you want to unmap all interfaces?");
	
	public static final String FMTq_UnmapAllVolume = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFqUmpV", "This action will clear all the disks, and any mapping that you have done will be lost. Are you sure you want to unmap all the volumes?");
	
	public static final String FMTq_DeleteBS = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDlBS", "Are you sure you want to delete boot server ''{0}''?");
	
	public static final String FMTq_DeleteSelectedBS = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDSBS", "Are you sure you want to delete the selected boot servers?");
	
	public static final String FMTq_InitializeDriversOfDevices = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqidri", "Are you sure you want to initialize the drivers of the devices for this configuration?");
	
	//Error messages
	public static final String ERROR_EnterHostName = ResourceTranslator
			.translateDefaultBundle("JnBbmrER0000", "Please specify a valid host name.");
}
