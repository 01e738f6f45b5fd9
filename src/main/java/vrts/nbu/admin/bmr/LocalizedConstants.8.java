package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;

/**
 * Every field is filled by a lookup call, so none is a compile-time constant. Callers read them at
 * run time instead of inlining them, and each value is resolved once, when this interface is first
 * initialized. A field declared here with the same name as one in the parent interface hides the
 * parent's value for code that reads it through this type.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	/**
	 * This field must stay above RB_StripedMirror. Interface fields initialize in textual order,
	 * and the qualified reference there would compile even if this line moved below it, but it
	 * would then read null.
	 */
	public static final String LB_StripedMirror = ResourceTranslator.translateDefaultBundle("JnBbmrLB0055", "Striped Mirrored");

	// Error messages
	public static final String ERROR_EnterLicenseKey = 
                                   ResourceTranslator.translateDefaultBundle("JnBbmrERLcKy","Please specify a valid license key.");
	/**
	 * Each constant has its own key. The second argument is the English text written beside the
	 * key. Reusing a key for a different message would tie the two texts to one translation.
	 */
	public static final String ERROR_EnterClientName =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0001", "Please specify a valid client name.");
    public static final String ERROR_EnterDestSRTname =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0002", "Please specify a valid shared resource tree name.");
    public static final String ERROR_NoSRTsDefinedOnThisServer =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0003", "No shared resource trees defined on this server.");
    /**
     * The doubled quotes are MessageFormat's escape for one literal quote. The client name "alpha"
     * prints as 'alpha'. A single quote would instead start a quoted run and stop {0} from being
     * replaced.
     */
    public static final String ERROR_NoConfigsFoundForClient =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0004", "No configurations found for client ''{0}''.");
    /**
     * The same quote rule as the no-configurations message applies: ''{0}'' yields the client name
     * wrapped in single quotes.
     */
    public static final String ERROR_UnableToRetrieveClientInfoForBMRClient =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0005", "Unable to retrieve information for Bare Metal Restore client ''{0}''.");
    public static final String ERROR_InvalidValueForIPAddress =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0006", "Please specify a valid IP address.");
    public static final String ERROR_InvalidValueForNetworkMask =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0007", "Please specify a valid network mask.");
    public static final String ERROR_NoMatchingSRTs =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0008", "No shared resource trees matching this clients operating system found.");
    public static final String ERROR_NoMatchingSRTsforConfiguration =
									ResourceTranslator.translateDefaultBundle("JnBbmrERNMSC", "No shared resource tree found for the selected configuration");    

	public static final String ERROR_EnterDestSRTPath =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0009", "Please specify a valid path for the destination shared resource tree.");
    public static final String ERROR_InvalidValueForMACAddress =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0010", "Please specify a valid MAC address.");
    public static final String ERROR_EnterNewConfigName =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0011", "Please specify a valid name for the new configuration.");
    public static final String ERROR_EnterConsoleDeviceName =
									ResourceTranslator.translateDefaultBundle("JnBbmrERCnDN", "Please specify a valid name for the console device.");
    public static final String ERROR_EnterArchitecture = 
                                    ResourceTranslator.translateDefaultBundle("JnBbmrERArch", "Please specify a valid architecture for the selected operating system.");
	public static final String ERROR_EnterNBUMasterIPAddress = 
                                    ResourceTranslator.translateDefaultBundle("JnBbmrERNBUM", "Please specify a valid IP Address for the NBU Master Server.");
    public static final String ERROR_NoSRTsAreAvailableForThisClient = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNSRT", "There are no shared resource trees available for this client.");
    public static final String ERROR_EnterNBUMasterGateway = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNBUG","Please specify a valid gateway for the NetBackup master server.");
    public static final String ERROR_InvalidValueForEndDate = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0012", "Please specify a valid backup end date.");
    public static final String ERROR_InvalidValueForGateway = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0013", "Please specify a valid gateway.");
    /**
     * The 8 KB and 100 MB limits are only words in this message; nothing here enforces them.
     */
    public static final String ERROR_InterlaceSizeIncorrect = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0014", "The interlace size cannot be less than 8 KB and greater than 100 MB.");
    public static final String ERROR_VolCreationSizeIncorrect = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0015", "Please specify a valid creation size.");
    /**
     * Argument 0 is the creation size and argument 1 is the free space on the selected disks. The
     * first paragraph matches the used-space message word for word, so the two should be
     * translated together.
     */
    public static final String ERROR_CreationSizeIncorrect_MoreThanFreeSpace =
									ResourceTranslator.translateDefaultBundle("JnBbmrERCSMF", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is more than the free space on the selected disks ({1})");
    /**
     * Argument 0 is the creation size and argument 1 is the used space, in that order. The blank
     * line comes from the two \n characters in the text.
     */
    public static final String ERROR_CreationSizeIncorrect_LessThanUsedSpace =
									ResourceTranslator.translateDefaultBundle("JnBbmrERCSLU", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is less than the used space ({1})");
    /**
     * This is a MessageFormat pattern. The choice picks "disk" for 1 and "disks" for 2 or more, so
     * 1 gives "select 1 more disk" and 3 gives "select 3 more disks". A value of 0 is below the
     * first limit, so ChoiceFormat falls back to the first choice and prints "0 more disk". The
     * number format follows the locale, so 1000 prints as "1,000" in English.
     */
    public static final String ERROR_SelectMoreDisks = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0016", "You need to select {0,number} more {0,choice,1#disk|2#disks} for the selected volume layout.");
    /**
     * Argument 0 is the required minimum and argument 1 is the count available; only argument 1
     * drives the disk/disks choice. For example, (4, 1) reads "a minimum of 4 disks. However only
     * 1 disk".
     */
    public static final String ERROR_InsufficientDisksForMapping =
									ResourceTranslator.translateDefaultBundle("JnBbmrERIDFM", "This map operation requires a minimum of {0,number} disks. However only {1,number} {1,choice,1#disk|2#disks} are available.");
    public static final String ERROR_SelectAtLeastOneDisk =  
									ResourceTranslator.translateDefaultBundle("JnBbmrER1Dsk", "You need to select at least one disk.");
    public static final String ERROR_SelectAtLeastOneDevice =   
                                    ResourceTranslator.translateDefaultBundle("JnBbmrER1Dvc", "You need to select at least one device.");
    public static final String ERROR_SelectAtLeastTwoDevice =
									ResourceTranslator.translateDefaultBundle("JnBbmrER2Dvc", "You need to select at least two devices.");
	public static final String ERROR_SelectCopiesDevice =
									ResourceTranslator.translateDefaultBundle("JnBbmrEJ2Dvc", "You need to select devices equal to number of copies.");
    public static final String ERROR_SelectAtLeastThreeDevice =
									ResourceTranslator.translateDefaultBundle("JnBbmrER3Dvc", "You need to select at least three devices.");
    public static final String ERROR_SelectAtLeastFourDevice =
									ResourceTranslator.translateDefaultBundle("JnBbmrER4Dvc", "You need to select at least four devices.");
    public static final String ERROR_SelectOneDisk =
                                    ResourceTranslator.translateDefaultBundle("JnBbmrERR1Ds", "There are no disks selected for this operation to succeed. Please select a disk.");
    public static final String ERROR_VolGroupSizeIncorrect =
                                    ResourceTranslator.translateDefaultBundle("JnBbmrER0017", "The new volume group size is less than the used space in the original volume group.");
    public static final String ERROR_NotEnoughSpaceOnSelDisk = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERnesp", "The selected disks do not have enough space for this operation to succeed."); 
	public static final String ERROR_PleaseSelectOneOrMoreDisks = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERpsmd", "Please select one or more disks."); 
    public static final String ERROR_NoDiscoveredConfigsAreAvailableForThisClient = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNDsC", "There are no discovered configurations available. Please select a configuration from another client.");
    public static final String ERROR_NoBMRClientsOnThisServer =
									ResourceTranslator.translateDefaultBundle("JnBbmrERNCli", "This server does not have any clients protected by Bare Metal Restore.");
	public static final String ERROR_EnterValidVolumeSize = 
									ResourceTranslator.translateDefaultBundle("JnBbmrEREVSZ", "Please specify a valid volume size.");
	public static final String ERROR_ChangeSizeCriteriaFailed = 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNVSI", "Please check that the new system volume size is equal to or more than the minimum volume size."); 
	public static final String ERROR_NotEnoughDisksForMapOp	= 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNEDM", "There are not enough disks available for this map operation.");
	/**
	 * The first sentence repeats ERROR_NotEnoughDisksForMapOp exactly, and the second follows
	 * after a line break. Translations of the two keys should keep the shared sentence identical.
	 */
	public static final String ERROR_NotEnoughDisksChooseLayoutOrAddDisks	= 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNECA", "There are not enough disks available for this map operation.\nYou may want to choose some other volume layout type or add more disks.");
	/**
	 * This wraps another message. The text passed as {0} is inserted as is, so it should already
	 * be formatted. For example, passing ERROR_NotEnoughSpaceOnSelDisk gives that sentence, a line
	 * break, then the question.
	 */
	public static final String ERROR_DoYouWantToContinue = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0018", "{0}\nDo you want to continue?"); 

	// Informational Messages
    public static final String INFO_PtDSuccessful =
								   	ResourceTranslator.translateDefaultBundle("JnBbmrIN0000", "The prepare to discover operation has been successfully completed. Please network or CDROM boot the client machine.");
    /**
     * This is the variant that names basic disks. INFO_LiPrimaryPartitionDescr below drops that
     * term but is otherwise the same text.
     */
    public static final String INFO_PrimaryPartitionDescr =
								    ResourceTranslator.translateDefaultBundle("JnBbmrIN0002", "A primary partition consists of a contiguous region on a basic disk. A basic disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");
    public static final String INFO_LiPrimaryPartitionDescr =
								    ResourceTranslator.translateDefaultBundle("JnBbmrINLiPP", "A primary partition consists of a contiguous region on a disk. A disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");      
	public static final String INFO_MirroredVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0003", "A fault-tolerant volume that maintains identical copies of the data on two disks.");
    public static final String INFO_RAID5VolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0004", "A fault-tolerant volume that arranges regions across two or more disks. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
    public static final String INFO_SimpleVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0005", "A simple volume consists of a contiguous region on a single dynamic disk.");
    public static final String INFO_SpannedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0006", "A spanned volume consists of two or more regions on one or more disks.");
    public static final String INFO_StripedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0007", "A volume that arranges regions across two or more disks. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
    public static final String INFO_ConcatenatedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrIN0008", "A volume whose data is organized serially and adjacently across components forming one logical storage unit.");
	public static final String INFO_SoftPartitionVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINSpvd", "A logical division of a slice in order to increase the number of subdivisions of disks or logical volumes.");	
	public static final String INFO_ConcatenatedWithCopiesVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINCCVD", "A fault-tolerant volume that maintains two or three identical copies of the data on different disks.");
	public static final String INFO_StripedWithCopiesVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINSCVD", "A high-performance redundant volume that spreads data in a logical volume across several disk drives and maintains two or three identical copies on different disks.");
	public static final String INFO_ConcatenatedProVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINCPVD", "A concatenated-pro or concatenated-mirror volume is created by concatenating several mirrored volumes. This provides faster recovery as the failure of a single disk does not force the entire mirror offline.");
	public static final String INFO_StripedProVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINSPVD", "A striped-pro or striped-mirror volume is created by configuring several mirrored volumes as the columns of a striped volume. This layout offers the same benefits as a non-layered mirrored-stripe volume. In addition it provides faster recovery as the failure of single disk does not force an entire striped plex offline.");
	public static final String INFO_MirrorConcatenatedVolumeDescr =
 									ResourceTranslator.translateDefaultBundle("JnBbmrINMCVD", "A volume with multiple data plexes that duplicate the information contained in a volume.");
	public static final String INFO_MirrorStripedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINMSVD", "A volume that is configured as a striped plex and another plex that mirrors the striped one. The advantages of this layout are increased performance by spreading data across multiple disks and redundancy of data.");
	public static final String INFO_LogicalDriveVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINLDVD", "A logical partition consists of a contiguous region on an extended partition so more than four partitions can be created in a disk.");
	
	public static final String INFO_AIXStripedVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINASVD", "A high-performance volume that spreads data in a logical volume across several disk drives in such a way that the I/O capacity of the disk drives can be used in parallel to access data on the logical volume.");	
	public static final String INFO_HPUXStripedVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINHSVD", "A high-performance logical volume that spans multiple disks, allowing successive blocks of data to go to logical extents on different disks.");	

	public static final String INFO_SVMStripedVolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINSSVD", "A volume that arranges data across one or more components. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
	public static final String INFO_SVMRAID5VolumeDescr = 
									ResourceTranslator.translateDefaultBundle("JnBbmrINSRVD", "Similar to a stripe but with parity distributed across all components. If one component fails, its data can be rebuilt from the distributed data parity.");
	public static final String INFO_SVMMirroredVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINSMVD", "A volume that maintains identical copies of the data in stripe or concatenation volumes.");
	
	public static final String INFO_VxStripedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINVSVD", "A volume with data spread evenly across multiple disks. Stripes are equal-sized fragments that are allocated alternately and evenly to the subdisks of a single plex.");
	public static final String INFO_VxConcatenatedVolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINVCVD", "A volume whose subdisks are arranged both sequentially and contiguously within a plex. Concatenation allows a volume to be created from multiple regions of one or more disks.");
	public static final String INFO_VxRAID5VolumeDescr =
									ResourceTranslator.translateDefaultBundle("JnBbmrINVRVD", "A volume that uses striping to spread data and parity evenly across multiple disks in an array.");
	/**
	 * This message tells the user to act on each slice separately instead of the whole disk.
	 */
	public static final String INFO_VxvmDGOnSlice =
									ResourceTranslator.translateDefaultBundle("JnBbmrINDGSl", "The selected disk contains one or more slices that are part of a Symantec Volume Manager disk group. Because of this, the operation cannot be completed on the disk. Please perform the operation on each individual slice.");
    // Radio button labels for partition and volume types
	public static final String RB_PrimaryPartition =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0000", "Primary partition|Y");
	/**
	 * Labels in this group end in '|' followed by one letter that also appears in the label text.
	 * The value keeps that suffix, so showing it as plain text would display the '|' too.
	 */
	public static final String RB_SpannedVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0001", "Spanned volume|P");
	public static final String RB_SimpleVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0002", "Simple volume|E");
	public static final String RB_MirroredVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0003", "Mirrored volume|M");
	/**
	 * This reuses the letter M that RB_MirroredVolume has, under a different key and text.
	 */
	public static final String RB_MirrorRAID1 =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBLiMR", "Mirrored (RAID-1)|M");
	public static final String RB_StripedVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0004", "Striped volume|S");
	/**
	 * This reuses the letter S that RB_StripedVolume has.
	 */
	public static final String RB_StripedRAID0 =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBLiSR", "Striped (RAID-0)|S");
	public static final String RB_RAID5Volume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0005", "RAID-5 volume|I");

	// Radio button labels for file system handling
	public static final String RB_CreateAndRestoreFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0006", "Create and restore file system|R");
	public static final String RB_CreateFileSystemButDoNotRestoreIt =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0007", "Create and mount file system but do not restore it|L");
	/**
	 * The letter D here is also used by RB_DoNotCreateFileSystem in the same group.
	 */
	public static final String RB_CreateDoNotMountFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBCDNM", "Create but do not mount or restore file system|D");
	public static final String RB_DoNotCreateFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0008", "Do not create file system|D");

	// Radio button labels for volume management
	public static final String RB_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrRB0009", "Slice");
	/**
	 * Slice, Enable logs, Manually map components and Add database replica in this group carry no
	 * '|' suffix, unlike the rest.
	 */
	public static final String RB_Concatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRB0010", "Concatenated|O");
	/**
	 * The suffix letter O is the same as in RB_Concatenated, so either label can stand for the
	 * concatenated choice with the same letter.
	 */
	public static final String  RB_ConcatenatedLinear = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiCl", "Concatenated (linear)|O");
	public static final String RB_Stripe = ResourceTranslator.translateDefaultBundle("JnBbmrRB0011", "Striped|S");
	public static final String RB_RAID5 = ResourceTranslator.translateDefaultBundle("JnBbmrRB0012", "RAID-5|I");
	public static final String RB_Mirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0013", "Mirror|M");
	public static final String RB_SoftPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0014", "Soft partition|T");
	/**
	 * The wording differs from CB_Enable_Log ("Enable logs" here, "Enable Log|G" there), and each
	 * has its own key.
	 */
	public static final String RB_EnableLogs = ResourceTranslator.translateDefaultBundle("JnBbmrRB0015", "Enable logs");
	public static final String RB_ManuallyMapComponents =	ResourceTranslator.translateDefaultBundle("JnBbmrRB0016", "Manually map components");
	/**
	 * This is a different key and text from CB_AddDatabaseReplica further down, which adds "|B".
	 * Changing one label does not change the other.
	 */
	public static final String RB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrRB0017", "Add database replica");

	// Radio button labels for mirror layouts
	public static final String RB_ConcatenatedMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0018", "Concatenated mirror");
	/**
	 * This is the same String object as LB_StripedMirror, not a separate lookup. One translation
	 * key drives both the label and the radio button, so retranslating either changes both.
	 */
	public static final String RB_StripedMirror  = vrts.nbu.admin.bmr.LocalizedConstants.LB_StripedMirror;
	public static final String RB_CreateMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0019", "Create mirror|M");

	// Radio button labels for moving disks to a volume group
	public static final String RB_AutoMapInVolGrp = 
									ResourceTranslator.translateDefaultBundle("JnBbmrRBAMVG", "Automatically map volumes in this volume group|T");
	/**
	 * Each grouping uses the same letters across its two choices: T and E here, matching the disk
	 * group and disk set pairs below.
	 */
	public static final String RB_CreateVolGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrVg", "Create volume group only|E");
	
	// Check box labels
	public static final String CB_Enable_Log =  ResourceTranslator.translateDefaultBundle("JnBbmrCBelog", "Enable Log|G");
	/**
	 * The check box form keeps its own key even though the radio-button text without the suffix is
	 * the same words.
	 */
	public static final String CB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrCBDbRe","Add database replica|B");

    // Radio button labels for moving disks to a disk group
	public static final String RB_AutoMapInDiskGrp = 
									ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDG", "Automatically map volumes in this disk group|T");
	public static final String RB_CreateDiskGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDg", "Create disk group only|E");
	
	// Radio button labels for moving disks to a disk set
	public static final String RB_AutoMapInDiskSet = 
									ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDS", "Automatically map volumes in this disk set|T");
	public static final String RB_CreateDiskSetOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDs", "Create disk set only|E");
	
	// Radio button labels for layered volume layouts
	public static final String RB_ConcatenatedWithCopies =  ResourceTranslator.translateDefaultBundle("JnBbmrRBCoWC", "Concatenated with copies|W");
	public static final String RB_StripeWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBStWC", "Striped with copies|I");
	public static final String RB_ConcatenatedPro = ResourceTranslator.translateDefaultBundle("JnBbmrRBCPro", "Concatenated-Pro|A");
	public static final String RB_StripePro = ResourceTranslator.translateDefaultBundle("JnBbmrRBSPro", "Striped-Pro|E");
	public static final String RB_MirrorConcatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiCo", "Mirror-Concatenated|T");
	public static final String RB_MirrorStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiSt", "Mirror-Striped|M");
   
    /**
     * This key and text are separate from RB_MirrorStripe ("Mirror-Striped"), although both
     * describe a mirror combined with stripes.
     */
    public static final String RB_MirroredStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBmirs", "Mirrored-Stripe|E");
    
    // Radio button labels for volume group and physical volume re-creation
    public static final String RB_RecreateVGPVOriginal = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGE","Recreate the volume group exactly as the original and map the volumes in it.");
    public static final String RB_RecreateVGPVMap= ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGM","Recreate the volume group in different physical volumes and try to map the volumes in it.");
    public static final String RB_RecreateVGPVOnly= ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGO","Recreate the volume group in different physical volumes only.");
    /**
     * This option takes the whole disk for the physical volume. RB_CreatePVOnFreeSpace below uses
     * only the remaining free space.
     */
    public static final String RB_RmPartitionCreatePV= ResourceTranslator.translateDefaultBundle("JnBbmrRBRPWD","Remove partition table and use the whole disk for this physical volume (not recommended).");
    public static final String RB_CreatePVOnFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVFS","Create the physical volume on a partition on the remaining free space.");
}
