package vrts.nbu.admin.bmr;

import static vrts.common.utilities.ResourceTranslator.translateDefaultBundle;

/*
 * Localized label and button strings for the BMR screens, each looked up from
 * the default resource bundle.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{

	/**
	 * Label to write verify
	 */
	public static final String LBc_Write_Verify = translateDefaultBundle("JnBbmrL.0082","Write verify:");
	/**
	 * Label to write verify mnemonic W
	 */
	public static final String LBc_Write_VerifyW = translateDefaultBundle("JnBbmrL.WrVr","Write verify:|W");
	/**
	 * Label to mirror write consistency
	 */
	public static final String LBc_Mirror_Write_Consistency = translateDefaultBundle("JnBbmrL.0083","Mirror write consistency:");
	/**
	 * Label to mirror write consistency mnemomic M
	 */
	public static final String LBc_Mirror_Write_ConsistencyM = translateDefaultBundle("JnBbmrL.MrWC","Mirror write consistency:|M");
	/**
	 * Label to relocatable
	 */
	public static final String LBc_Relocatable = translateDefaultBundle("JnBbmrL.0084","Relocatable:");
	/**
	 * Label to relocatable mnemomic R
	 */
	public static final String LBc_RelocatableR = translateDefaultBundle("JnBbmrL.RelR","Relocatable:|R");
	/**
	 * Label to Inter policy
	 */
	public static final String LBc_Inter_Policy = translateDefaultBundle("JnBbmrL.0085","Inter policy:");
	/**
	 * Label to Inter policy mnemomic I
	 */
	public static final String LBc_Inter_PolicyI = translateDefaultBundle("JnBbmrL.InPI","Inter policy:|I");
	/**
	 * Label to Intra policy
	 */
	public static final String LBc_Intra_Policy = translateDefaultBundle("JnBbmrL.0086","Intra policy:");
	/**
	 * Label to Intra policy mnemomic P
	 */
	public static final String LBc_Intra_PolicyP = translateDefaultBundle("JnBbmrL.InPP","Intra policy:|P");
	/**
	 * Label to number of stripes mnemomic U
	 */
	public static final String LBc_NumberOfStripes = translateDefaultBundle("JnBbmrL.0087","Number of stripes:|U");
	/**
	 * Label to stripe size mnemomic Z
	 */
	public static final String LBc_StripeSize = translateDefaultBundle("JnBbmrL.0088","Stripe size:|Z");
	/**
	 * Label to volume label
	 */
	public static final String LBc_VolumeLabel = translateDefaultBundle("JnBbmrL.0089","Volume label:");
	/**
	 * Label to file system
	 */
	public static final String LBc_FileSystem = translateDefaultBundle("JnBbmrL.0090","File system:");
	/**
	 * Label to file system space
	 */
	public static final String LBc_UsedFSSpace = translateDefaultBundle("JnBbmrL.0091","Used file system space:");
	/**
	 * Label to Disks
	 */
	public static final String LBc_Disks = translateDefaultBundle("JnBbmrL.0092","Disks:");
	/**
	 * Label to disk
	 */
	public static final String LBc_Disk = translateDefaultBundle("JnBbmrL.Disk","Disk:");
	/**
	 * Label to Used for
	 */
	public static final String LBc_UsedFor = translateDefaultBundle("JnBbmrL.UsdF","Used for:");
	/**
	 * Label to Access
	 */
	public static final String LBc_Access = translateDefaultBundle("JnBbmrL.Acss","Access:");
	/**
	 * Label to Label
	 */
	public static final String LBc_Label = translateDefaultBundle("JnBbmrL.Labl","Label:");
	/**
	 * Label to Label mnemomic L
	 */
	public static final String LBc_LabelL = translateDefaultBundle("JnBbmrL.LblL","Label:|L");
	/**
	 * Label to Drive Letter
	 */
	public static final String LBc_DriveLetter = translateDefaultBundle("JnBbmrL.DrLt","Drive letter:");
	/**
	 * Label to System Volume
	 */
	public static final String LBc_SystemVolume = translateDefaultBundle("JnBbmrL.SysV","System volume:");
	/**
	 * Label to Boot Volume
	 */
	public static final String LBc_BootVolume = translateDefaultBundle("JnBbmrL.BotV","Boot volume:");
	/**
	 * Label to Bus Type
	 */
	public static final String LBc_BusType = translateDefaultBundle("JnBbmrL.BusT","Bus type:");
	/**
	 * Label to Vendor
	 */
	public static final String LBc_Vendor = translateDefaultBundle("JnBbmrL.Vndr","Vendor:");
	/**
	 * Label to Adpter name
	 */
	public static final String LBc_AdapterName = translateDefaultBundle("JnBbmrL.AdpN","Adapter name:");
	/**
	 * Label to Target id
	 */
	public static final String LBc_TargetId = translateDefaultBundle("JnBbmrL.TrgI","Target id:");
	/**
	 * Label to Compress
	 */
	public static final String LBc_Compress = translateDefaultBundle("JnBbmrL.Cmpr","Compress:");
	/**
	 * Label to Compress Mnemonic M
	 */
	public static final String LBc_CompressM = translateDefaultBundle("JnBbmrL.CmpM","Compress:|M");
	/**
	 * Label to Comment
	 */
	public static final String LBc_Comment = translateDefaultBundle("JnBbmrL.Cmnt","Comment:");
	/**
	 * Label to Comment Mnemomic M
	 */
	public static final String LBc_CommentM = translateDefaultBundle("JnBbmrL.CmnM","Comment:|M");
	/**
	 * Label to Cross platform data sharing
	 */
	public static final String LBc_CDS = translateDefaultBundle("JnBbmrL.CDSs","Cross platform data sharing:");
	/**
	 * Label to Log
	 */
	public static final String LBc_Log = translateDefaultBundle("JnBbmrL.Logg","Log:");
	/**
	 * Label to Usage
	 */
	public static final String LBc_Usage = translateDefaultBundle("JnBbmrL.Usag","Usage:");
	/**
	 * Label to Id
	 */
	public static final String LBc_Id = translateDefaultBundle("JnBbmrL.IiDd","Id:");
	/**
	 * Label to Volumes
	 */
	public static final String LBc_Volumes = translateDefaultBundle("JnBbmrL.Vols","Volumes:");
	/**
	 * Label to Boot Disk Group
	 */
	public static final String LBc_BootDiskGroup = translateDefaultBundle("JnBbmrL.BDgr","Boot disk group:");
	/**
	 * Label to Default Disk Group
	 */
	public static final String LBc_DefaultDiskGroup = translateDefaultBundle("JnBbmrL.DDgr","Default disk group:");
	/**
	 * Label to Default Disk Group, Mnemonic D
	 */
	public static final String LBc_DefaultDiskGroupD = translateDefaultBundle("JnBbmrL.DDgD","Default disk group:|D");
	/**
	 * Label to Number of copies Mnemonic P
	 */
	public static final String LBc_NumberOfCopies = translateDefaultBundle("JnBbmrL.NCop","Number of copies:|P");
	/**
	 * Label to Default Gateway Mnemonic D
	 */
	public static final String LBc_DefaultGateway = translateDefaultBundle("JnBbmrL.DfGw","Default gateway:|D");
	/**
	 * Label to Original Disk Mnemonic O
	 */
	public static final String LBc_OriginalDisks = translateDefaultBundle("JnBbmrL.OrlD","Original disks:|O");
	/**
	 * Label to original no. of disks.
	 */
	public static final String LBc_OriginalNoOfDisks = translateDefaultBundle("JnBbmrL.OrND","Original number of disks:");
	/**
	 * Label to original no. of Physical Volume
	 */
	public static final String LBc_OriginalNoOfPV = translateDefaultBundle("JnBbmrL.ONPV","Original number of physical volumes:");
	/**
	 * Label to Available space
	 */
	public static final String LBc_AvailableSpace = translateDefaultBundle("JnBbmrL.VGAS","Available space:");
	/**
	 * Label to Physical volume size
	 */
	public static final String LBc_PhysicalVolumeSize = translateDefaultBundle("JnBbmrL.LPVS","Physical volume size:");
	/**
	 * Label to physical volumes
	 */
	public static final String LBc_PhysicalVolumes = translateDefaultBundle("JnBbmrL.SPVs","Physical volumes:");

	/**
	 * Label to mapped volumes
	 */
	public static final String LBc_MappedVolumes = translateDefaultBundle("JnBbmrL.SMav","Mapped volumes:");

	/**
	 * Label to original disk group size
	 */
	public static final String LBc_OriginalDiskGroupSize = translateDefaultBundle("JnBbmrL.ODGS","Original disk group size:");
	/**
	 * Label to new no. of disks
	 */
	public static final String LBc_NewNoOfDisks = translateDefaultBundle("JnBbmrL.NnOD","New number of disks:");
	/**
	 * Label to new disk group size
	 */
	public static final String LBc_NewDiskGrpSize = translateDefaultBundle("JnBbmrL.Ndgs","New disk group size:");
	/**
	 * Label to original used space
	 */
	public static final String LBc_OriginalUsedSpace = translateDefaultBundle("JnBbmrL.OUdS","Original used space:");
	/**
	 * Label to sliceName
	 */
	public static final String LBc_SliceName = translateDefaultBundle("JnBbmrL.slna","Slice name:");
	/**
	 * Label to partition name
	 */
	public static final String LBc_PartitionName = translateDefaultBundle("JnBbmrL.lppn","Partition name:");
	/**
	 * Label to partition number
	 */
	public static final String LBc_PartitionNumber = translateDefaultBundle("JnBbmrL.pnum","Partition number:");
	/**
	 * Label to partition identifier
	 */
	public static final String LBc_PartitionId = translateDefaultBundle("JnBbmrL.lppi","Partition identifier:");
	/**
	 * Label to partition type
	 */
	public static final String LBc_PartitionType = translateDefaultBundle("JnBbmrL.lpty","Partition type:");
	/**
	 * Label to Partition ID Mnemonic P
	 */
	public static final String LBc_PartitionID = translateDefaultBundle("JnBbmrLBPIde","Partition identifier:|P");
	/**
	 * Label to slice Offset
	 */
	public static final String LBc_StartingOffset = translateDefaultBundle("JnBbmrL.stof","Starting Offset:");
	/**
	 * Label to slice Active
	 */
	public static final String LBc_Active = translateDefaultBundle("JnBbmrL.acti","Active:");
	/**
	 * Label to slice usage
	 */

	public static final String LBc_SliceUsage = translateDefaultBundle("JnBbmrL.slus","Slice usage:");
	/**
	 * Label to recommended disk
	 */
	public static final String LBc_RecommendedDisk = translateDefaultBundle("JnBbmrL.redi","Recommended disk:");

	/**
	 * Label to select a disk
	 */
	public static final String LBc_SelectADisk = translateDefaultBundle("JnBbmrL.sedi","Select a disk:|E");
	/**
	 * Label to Disk Group
	 */
	public static final String LBc_Disk_Group = translateDefaultBundle("JnBbmrL.digr","Disk Group:");

	/**
	 * Label to operation summary
	 */
	public static final String LBc_OperationSummary = translateDefaultBundle("JnBbmrL.MOpS","Mapping operation summary:");

	/**
	 * Label to new size
	 */
	public static final String LBc_NewSize = translateDefaultBundle("JnBbmrL.NewS","New size:");

	/**
	 * Label to New disks used
	 */
	public static final String LBc_NewDisksUsed = translateDefaultBundle("JnBbmrL.NDiU","New disks used:");

	/**
	 * Label to Volumes mapped
	 */
	public static final String LBc_VolumesMapped = translateDefaultBundle("JnBbmrL.VolM","Volumes mapped:");
	/**
	 * Label to First Block
	 */
	public static final String LBc_FirstBlock = translateDefaultBundle("JnBbmrL.FrBl","First block:");

	/**
	 * Label to Length
	 */
	public static final String LBc_Length = translateDefaultBundle("JnBbmrL.Lnth","Length:");

	/**
	 * Label to Submirrors
	 */
	public static final String LBc_Submirrors = translateDefaultBundle("JnBbmrL.SbMr","Submirrors:");

	/**
	 * Label to Mirror write policy
	 */
	public static final String LBc_MirrorWritePolicy = translateDefaultBundle("JnBbmrL.MrWP","Mirror write policy:");
	/**
	 * Label to Mirror write policy, Mnemonic W
	 */
	public static final String LBc_MirrorWritePolicyW = translateDefaultBundle("JnBbmrL.MWPW","Mirror write policy:|W");
	/**
	 * Label to Mirror Read policy
	 */
	public static final String LBc_MirrorReadPolicy = translateDefaultBundle("JnBbmrL.MrRP","Mirror read policy:");
	/**
	 * Label to Mirror Read policy, Mnemonic R
	 */
	public static final String LBc_MirrorReadPolicyR = translateDefaultBundle("JnBbmrL.MRPR","Mirror read policy:|R");
	/**
	 * Label to Slices
	 */
	public static final String LBc_Slices = translateDefaultBundle("JnBbmrL.Slcs","Slices:");

	/**
	 * Label to Policy
	 */
	public static final String LBc_Policy = translateDefaultBundle("JnBbmrL.Polc","Policy:|P");

	/**
	 * Label to original volume group size
	 */
	public static final String LBc_OriginalVolGroupSize = translateDefaultBundle("JnBbmrL.OVGS","Original volume group size:");

	/**
	 * Label to new voume group size
	 */
	public static final String LBc_NewVolGrpSize = translateDefaultBundle("JnBbmrL.Nvgs","New volume group size:");

	/**
	 * Label to original diskset size
	 */
	public static final String LBc_OriginalDiskSetSize = translateDefaultBundle("JnBbmrL.ODSS","Original disk set size:");

	/**
	 * Label to new diskset size
	 */
	public static final String LBc_NewDiskSetSize = translateDefaultBundle("JnBbmrL.Ndss","New disk set size:");

	/**
	 * Label to NetBackup master server IP address
	 */
	public static final String LBc_NBUMasterServerIPAddress = translateDefaultBundle("JnBbmrL.NBMS","NetBackup master server IP address:|B");

	/**
	 * Label to gateway to the NetBackup master server
	 */
	public static final String LBc_NBUMasterServerGateway = translateDefaultBundle("JnBbmrL.GNBM","Gateway to the NetBackup master server:|T");

	/**
	 * Label to Console device Name
	 */
	 public static final String LBc_ConsoleDeviceName = translateDefaultBundle("JnBbmrL.CNDN","Console device name:|V");
	 /**
	  * LabelConsole.
	  */
	 public static final String LBc_Console = translateDefaultBundle("JnBbmrL.CNSL","Console:");

	 /**
	  * Label to MAC Address
	  */
	 public static final String LBc_MACAddress = translateDefaultBundle("JnBbmrL.MacA","MAC address:");
	 
	 /**
	  * Label to filter by OS
	  */
	 public static final String LBc_FilterByOS = translateDefaultBundle("JnBbmrL.FbOS","Filter by operating system:|F");
  
	 /**
	  * Label to Selected disk
	  */
	 public static final String LBc_SelectedDisk = translateDefaultBundle("JnBbmrL.SelD","Selected disk:");

	 /**
	  * Label to available slices
	  */
	 public static final String LBc_AvailableSlices = translateDefaultBundle("JnBbmrL.AvSl","Available slices:|V");  

	 /**
	  * Label to selected slices
	  */
	 public static final String LBc_SelectedSlices = translateDefaultBundle("JnBbmrL.SeSl","Selected slices:|L"); 


	 /**
	  * Label to replicaLength
	  */
	 public static final String LBc_ReplicaLength = translateDefaultBundle("JnBbmrL.ReLe","Replica length:|P"); 


	 /**
	  * Label to noOfSlicesPerReplica
	  */
	 public static final String LBc_NoOfSlicesPerReplica = translateDefaultBundle("JnBbmrL.NoSl","Number of slices per replica:");


	 /**
	  * Label to existingLayout
	  */
	 public static final String LBc_OriginalLayout = translateDefaultBundle("JnBbmrL.OLay","Original layout:");

	 /**
	  * Label to newLayout
	  */
	 public static final String LBc_NewLayout = translateDefaultBundle("JnBbmrL.NLay","New layout:");

	 /**
	  * Label to fsCreateOption
	  */
	 public static final String LBc_FileSystemCreateOption = translateDefaultBundle("JnBbmrL.FsCO","File system create option:");

	 /**
	  * Label to Disk for Primary copy
	  */
	 public static final String LBc_DiskForPrimaryCopy = translateDefaultBundle("JnBbmrL.DFPC","Disk for primary copy:");

	 /**
	  * Label to select a disk from the available list #S mnemonic
	  */
	 public static final String LBc_SelectDiskFromAvailableList = translateDefaultBundle("JnBbmrL.SDFA","Select a disk from the available list:|S");

	 /**
	  * Label to Original disk
	  */
	 public static final String LBc_OriginalDisk = translateDefaultBundle("JnBbmrL.OrgD","Original disk:");

	   
	 /**
	  * Label to idenifier
	  */
	 public static final String LBc_Identifier = translateDefaultBundle("JnBbmrL.Idnt","Identifier:");

	 /**
	  * Label to majorNumber
	  */
	 public static final String LBc_MajorNumber = translateDefaultBundle("JnBbmrL.MjNm","Major number:");

	 /**
	  * Label to minorNumber
	  */
	 public static final String LBc_MinorNumber = translateDefaultBundle("JnBbmrL.MnNm","Minor number:");

	 /**
	  * Label to startSector
	  */
	 public static final String LBc_StartSector = translateDefaultBundle("JnBbmrL.StSc","Start sector:");


	 /**
	  * Label to endSector
	  */
	 public static final String LBc_EndSector = translateDefaultBundle("JnBbmrL.EnSc","End sector:");

	 /**
	  * Label to Uuid
	  */
	 public static final String LBc_Uuid = translateDefaultBundle("JnBbmrL.Uuid","Uuid:");
	 
	 /**
	  * Label to iNodes
	  */
	 public static final String LBc_Inodes = translateDefaultBundle("JnBbmrL.Inod","Inodes:");


	 /**
	  * Free inodes label.
	  */
	 public static final String LBc_FreeInodes = translateDefaultBundle("JnBbmrL.FIND","Free inodes:");


	 /**
	  * Mount Options label.
	  */
	 public static final String LBc_MountOptions = translateDefaultBundle("JnBbmrL.MntO","Mount options:");
	 
	
	 /**
	  * Device super block label.
	  */
	 public static final String LBc_DeviceSuperBlock = translateDefaultBundle("JnBbmrL.DvSB","Device super block:");


	 /**
	  * Label to rounding
	  */
	 public static final String LBc_Rounding = translateDefaultBundle("JnBbmrL.Roun","Rounding:");
	 
     /**
      * Label to spare devices
      */
	 public static final String LBc_SpareDevices =  translateDefaultBundle("JnBbmrL.SpDv","Spare devices:");
	 
	 /**
      * Label to Writable        
      */
	 public static final String LBc_Writable =  translateDefaultBundle("JnBbmrL.Wrbl","Writable:");
	 
	 /**
      * Label to level
      */
	 public static final String LBc_Level =  translateDefaultBundle("JnBbmrL.Levl","Level:");
	 
	 /**
      * Label to Number of devices
      */
	 public static final String LBc_NumberOfDevices =  translateDefaultBundle("JnBbmrL.NODv","Number of devices:");
	 
	 /**
      * Label to volume group name
      */
     public static final String LBc_VolumeGroupName = translateDefaultBundle("JnBbmrL.VGrN","Volume group name:");

     /**
      * Label to read ahead sectors
      */
     public static final String LBc_ReadAheadSectors = translateDefaultBundle("JnBbmrL.RAhS","Read ahead sectors:");
     
     /**
      * Label to number
      */
     public static final String LBc_Number = translateDefaultBundle("JnBbmrL.Nmbr","Number:");
     
     /**
      * Label to available
      */
     public static final String LBc_Available = translateDefaultBundle("JnBbmrL.Avbl","Available:");
     
     /**
      * Label to physical extent size
      */
     public static final String LBc_PhysicalExtentSize = translateDefaultBundle("JnBbmrL.PhES","Physical extent size:");

     /**
      * Label to allocatedPhysicalExtents
      */
     public static final String LBc_AllocatedPhysicalExtents = translateDefaultBundle("JnBbmrL.AlPE","Allocated physical extents:");

     /**
      * Label to maximum physical volumes
      */
     public static final String LBc_MaximumPhysicalVolumes = translateDefaultBundle("JnBbmrL.MxPV","Maximum physical volumes:");

     /**
      * Label to maximum logical volumes
      */
     public static final String LBc_MaximumLogicalVolumes = translateDefaultBundle("JnBbmrL.MxLV","Maximum logical volumes:");

     /**
      * Label to SCSI_ID
      */
     public static final String LBc_SCSI_ID = translateDefaultBundle("JnBbmrL.SCID","SCSI id:");

     /**
      * Label to SCSI_LUN
      */
     public static final String LBc_SCSI_LUN = translateDefaultBundle("JnBbmrL.SCLU","SCSI LUN:");

     /**
      * Label to SCSI_Channel
      */
     public static final String LBc_SCSI_Channel = translateDefaultBundle("JnBbmrL.SCCH","SCSI channel:");

     /**
      * Label to SCSI_Host
      */
     public static final String LBc_SCSI_Host = translateDefaultBundle("JnBbmrL.SCHs","SCSI host:");

     /**
      * Label to disk type
      */
     public static final String LBc_DiskType = translateDefaultBundle("JnBbmrL.DsTy","Disk type:");

     /**
      * Label to heads
      */
     public static final String LBc_Heads = translateDefaultBundle("JnBbmrL.Head","Heads:");

     /**
      * Label to Cylinders
      */
     public static final String LBc_Cylinders = translateDefaultBundle("JnBbmrL.Clnd","Cylinders:");

     /**
      * Label to bytesPerSector
      */
     public static final String LBc_BytesPerSector = translateDefaultBundle("JnBbmrL.ByPS","Bytes per sector:");

     /**
      * Label to sectorsPerTrack
      */
     public static final String LBc_SectorsPerTrack = translateDefaultBundle("JnBbmrL.SpTr","Sectors per track:");

     /**
      * Label to sectorsPerCylinder
      */
     public static final String LBc_SectorsPerCylinder = translateDefaultBundle("JnBbmrL.SPCl","Sectors per cylinder:");

     /**
      * Label to hostDevice
      */
     public static final String LBc_HostDevice = translateDefaultBundle("JnBbmrL.HsDv","Host device:");

     /**
      * Label to discoveryTime
      */
     public static final String LBc_DiscoveryTime = translateDefaultBundle("JnBbmrL.DsTm","Discovery time:");

     /**
      * Label to product
      */
     public static final String LBc_Product = translateDefaultBundle("JnBbmrL.Prdt","Product:");

     /**
      * Label to product Mnemonic P
      */
     public static final String LBc_ProductP = translateDefaultBundle("JnBbmrL.PrdP","Product:|P");

     /**
      * Label to vxvmVersion
      */
     public static final String LBc_VxvmVersion = translateDefaultBundle("JnBbmrL.vxvr","Symantec Volume Manager version:");     

     /**
      * Label to autotakeDiskset
      */
     public static final String LBc_AutotakeDiskSet = translateDefaultBundle("JnBbmrL.atds","Auto-take disk set:");     

     /**
      * Label to Devices
      */
     public static final String LBc_Devices = translateDefaultBundle("JnBbmrL.devc","Devices:|D");     
     
     /**
      * Label to hardwareIDs
      */
     public static final String LBc_Hardware_Ids = translateDefaultBundle("JnBbmrL.hwId","Hardware Ids:");

     /**
      * Label to Compatible Ids
      */
     public static final String LBc_Compatible_Ids = translateDefaultBundle("JnBbmrL.cmId","Compatible Ids:");

     /**
      * Label to Plug and Play Ids
      */
     public static final String LBc_Plug_And_Play_Ids = translateDefaultBundle("JnBbmrL.ppId","Plug and Play Ids:");

     /**
      * Label to UsedSpace
      */
     public static final String LBc_UsedSpace = translateDefaultBundle("JnBbmrL.ussp","Used space:");
     
    
      
    /**
     *Label to Driver packages
     */
    public static final String LB_DriverPackages = translateDefaultBundle("JnBbmrLBDPkg","Driver Packages");

    /**
     * Label to IDE
     */
     public static final String LB_IDE = translateDefaultBundle("JnBbmrLBIDEE","IDE");     
                       
    /**
     * Label to SCSI
     */
     public static final String LB_SCSI = translateDefaultBundle("JnBbmrLBSCSI","SCSI");
     
    /**
     * Label to CCIss
     */
     public static final String LB_CCISS = translateDefaultBundle("JnBbmrLBCCIS","CCISS");
      
      
     /**
      * Blocks button.
      */
     public static final String LB_Blocks = translateDefaultBundle("JnBbmrLBBloc","Blocks");
    
    /**
     * Replicas button.
     */ 
     public static final String LB_Replicas = translateDefaultBundle("JnBbmrLBRepl","Replicas");     

     /**
      * Mnemonic to copy a configuration radio button.
      */
     public static final String LB_CopyConfig = translateDefaultBundle("JnBbmrLB0000", "Copy a configuration|Y");

	  /**
       * Button to allow retrieval of a point in time data.
       */
      public static final String LB_RetrieveAPITConfig = translateDefaultBundle("JnBbmrLB0001","Retrieve a ''Point in Time'' Configuration|R");

      /**
       * Mnemonic to Discovered configurations button:.
       */
     public static final String LB_DiscoveredConfig = translateDefaultBundle("JnBbmrLBDsCn","Discovered configurations|D");

      /**
       * Select from another client configuration   
       */
      public static final String LB_SelectFromAnotherClientConfig = translateDefaultBundle("JnBbmrLBACCn","Select from another client configuration|S");
      
      /**
       * Use Policy 
       */
      public static final String LB_UsePolicy = translateDefaultBundle("JnBbmrLBplcy","Use Policy|P");
      
      /**
       * Restore system disks/volumes only
       */
      public static final String LB_RestoreSysDisksOnly = translateDefaultBundle("JnBbmrLB0002","Restore system disks/volumes only|R");
      
	  /**
	   * Run external procedures
       */
      public static final String LB_RunEP = translateDefaultBundle("JnBbmrLB0003","Run external procedures|X");

}
