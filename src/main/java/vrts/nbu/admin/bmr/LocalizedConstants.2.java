package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;

/*
 * Localized string constants for the bare metal restore screens: column headers, dialog titles,
 * wizard names and tree labels.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * Every field in an interface is implicitly public, static and final. The values here come
     * from a method call, so they are not compile-time constants. Each one is computed once, when
     * the interface is first initialized, and then stays fixed for the life of the class.
     */
    final static String CH_DSRRequired = ResourceTranslator.translateDefaultBundle("JnBbmrCHDSRR", "Dissimilar System Restore Requirement");
    final static String CH_Role = ResourceTranslator.translateDefaultBundle("JnBbmrCH0019", "Role");
    final static String CH_Gateway = ResourceTranslator.translateDefaultBundle("JnBbmrCH0020", "Gateway");
    // The destination network address of the route
    final static String CH_Destination = ResourceTranslator.translateDefaultBundle("JnBbmrCHDstn", "Destination");
    // The metric/cost of the route
    final static String CH_Metric = ResourceTranslator.translateDefaultBundle("JnBbmrCHMetr", "Metric");
    final static String CH_Interface = ResourceTranslator.translateDefaultBundle("JnBbmrCHIntf", "Interface");
    final static String CH_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0021", "Volume Name");
    final static String CH_Size = ResourceTranslator.translateDefaultBundle("JnBbmrCH0022", "Size");
    final static String CH_Units = ResourceTranslator.translateDefaultBundle("JnBbmrCH1022", "Units");
    final static String CH_Persistent_Name = ResourceTranslator.translateDefaultBundle("JnBbmrCHPerN", "Persistent Name");
    final static String CH_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrCHParN", "Partition Number");
    final static String CH_PartitionType = ResourceTranslator.translateDefaultBundle("JnBbmrCHParT", "Partition Type");
    final static String CH_Native = ResourceTranslator.translateDefaultBundle("JnBbmrCHNTDS", "Native Disk");
    final static String CH_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrCH0023", "Free Space");
    final static String CH_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrCH0024", "Layout");
    final static String CH_Architecture = ResourceTranslator.translateDefaultBundle("JnBbmrCH0025", "Architecture");
    final static String CH_DiscoveryTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0026", "Discovery Time");
    final static String CH_EndTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0027", "End Time");
    final static String CH_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrCH0028", "Configuration");
    final static String CH_VirtualServer = ResourceTranslator.translateDefaultBundle("JnBbmrCH1028", "Virtual Server");
    final static String CH_VirtualServerType = ResourceTranslator.translateDefaultBundle("JnBbmrCH1128", "Virtual Server Type");
    final static String CH_SharedResourceTree = ResourceTranslator.translateDefaultBundle("JnBbmrCH0029", "Shared Resource Tree");
    final static String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBbmrCH0030", "Operation");
    final static String CH_NetworkMask = ResourceTranslator.translateDefaultBundle("JnBbmrCH0031", "Network Mask");
    final static String CH_Default = ResourceTranslator.translateDefaultBundle("JnBbmrCH0032", "Default");
    final static String CH_GroupName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0033", "Group Name");
    final static String CH_PhysicalPartitionSize = ResourceTranslator.translateDefaultBundle("JnBbmrCH0034", "Physical Partition Size");
    final static String CH_Quorum = ResourceTranslator.translateDefaultBundle("JnBbmrCH0035", "Quorum");
    final static String CH_LogicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrCH0036", "Logical Volume");
    final static String CH_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrCH0037", "Disk Set");

    final static String CH_DriveLetter = ResourceTranslator.translateDefaultBundle("JnBbmrCH0039", "Drive Letter");
    final static String CH_Location = ResourceTranslator.translateDefaultBundle("JnBbmrCH0040", "Location");
    final static String CH_Length = ResourceTranslator.translateDefaultBundle("JnBbmrCH0041", "Length");
    final static String CH_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrCH0042", "Disk Group");
    final static String CH_Details = ResourceTranslator.translateDefaultBundle("JnBbmrCH0043", "Details");
    final static String CH_Key = ResourceTranslator.translateDefaultBundle("JnBbmrCH0044", "Key");
    final static String CH_ProductName = ResourceTranslator.translateDefaultBundle("JnBbmrCHPdNm", "Product Name");
    final static String CH_CDS = ResourceTranslator.translateDefaultBundle("JnBbmrCH0045", "CDS");
    final static String CH_SSB = ResourceTranslator.translateDefaultBundle("JnBbmrCH0046", "SSB");
    final static String CH_Boot = ResourceTranslator.translateDefaultBundle("JnBbmrCH0047", "Boot");
    final static String CH_InternalName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0048", "Internal Name");
    final static String CH_Used = ResourceTranslator.translateDefaultBundle("JnBbmrCH0049", "Used");
    final static String CH_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrCH0050", "Usage");
    final static String CH_FileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrCH0051", "File System");
    final static String CH_Log = ResourceTranslator.translateDefaultBundle("JnBbmrCH0052", "Log");
    final static String CH_ConcurrentCapable = ResourceTranslator.translateDefaultBundle("JnBbmrCH0053", "Concurrent Capable");
    final static String CH_Label = ResourceTranslator.translateDefaultBundle("JnBbmrCH0054", "Label");
    final static String CH_ActivationMode = ResourceTranslator.translateDefaultBundle("JnBbmrCH0055", "Activation Mode");
    final static String CH_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrCH0056", "Mount Point");
    final static String CH_Adapter = ResourceTranslator.translateDefaultBundle("JnBbmrCH0057", "Adapter");
    final static String CH_Vendor = ResourceTranslator.translateDefaultBundle("JnBbmrCH0058", "Vendor");
    final static String CH_CurrentVersion = ResourceTranslator.translateDefaultBundle("JnBbmrCH0059", "Current Version");
    /**
     * The leading "#" is literal text in the header, not a placeholder.
     */
    final static String CH_NumDisks = ResourceTranslator.translateDefaultBundle("JnBbmrCH0060", "# Disks");
    final static String CH_NumVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCH0061", "# Volumes");
    final static String CH_CylinderRange = ResourceTranslator.translateDefaultBundle("JnBbmrCH0062", "Cylinder Range");
    final static String CH_UsedFor = ResourceTranslator.translateDefaultBundle("JnBbmrCH0063", "Used For");
    final static String CH_NetworkDriver = ResourceTranslator.translateDefaultBundle("JnBbmrCHNetD", "Network Driver");
    final static String CH_UsedSpace = ResourceTranslator.translateDefaultBundle("JnBbmrCHUsSp", "Used Space");
    final static String CH_Date = ResourceTranslator.translateDefaultBundle("JnBbmrCHDate", "Date");
    final static String CH_Fqdn = ResourceTranslator.translateDefaultBundle("JnBbmrCHFqdn", "Fully Qualified Domain Name");
    final static String CH_SectorRange = ResourceTranslator.translateDefaultBundle("JnBbmrCHSeRa", "Sector Range");
    final static String CH_Level = ResourceTranslator.translateDefaultBundle("JnBbmrCHLevl", "Level");
    final static String CH_PhysicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCHPhyV", "Physical Volumes");
    final static String CH_LogicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCHLogV", "Logical Volumes");
    final static String CH_Writable = ResourceTranslator.translateDefaultBundle("JnBbmrCHWrit", "Writable");
    final static String CH_Number = ResourceTranslator.translateDefaultBundle("JnBbmrCHNumb", "Number");
    final static String CH_ForceDriverUse = ResourceTranslator.translateDefaultBundle("JnBbmrCHdisc", "Force Driver Use");
    // Associated Driver for this device
    final static String CH_Driver = ResourceTranslator.translateDefaultBundle("JnBbmrCHdriv", "Driver");
    final static String CH_PartitionId = ResourceTranslator.translateDefaultBundle("JnBbmrCHprId", "Partition Identifier");
    final static String CH_StartOffset = ResourceTranslator.translateDefaultBundle("JnBbmrCHstof", "Starting Offset");

    final static String CH_Storage_Pool = ResourceTranslator.translateDefaultBundle("JnBbmrCHstpo", "Storage Pool");
    final static String CH_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrCHrsvt", "Reservation");

    /**
     * The {0} is an argument slot that the caller fills. A translation must keep it, or that value
     * is dropped from the title.
     */
    final static String DG_PrepareToRestoreClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0000", "Prepare to Restore Client : {0}"); //$NON-NLS-1$

    final static String DG_CopyBMRSRT = ResourceTranslator.translateDefaultBundle("JnBbmrDG0001", "Copy Bare Metal Restore Shared Resource Tree : {0}"); //$NON-NLS-1$

    final static String DG_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrDG0002", "Prepare to Restore"); //$NON-NLS-1$

    final static String DG_ClientSelectionForPtR = ResourceTranslator.translateDefaultBundle("JnBbmrDGClSe", "Bare Metal Restore Client Selection for Restore");

    final static String DG_InitializeFromConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0003", "Initialize from Configuration"); //$NON-NLS-1$

    /**
     * This title has no argument slot, even though it carries markers for both literals.
     */
    final static String DG_BMRMgt = ResourceTranslator.translateDefaultBundle("JnBbmrDG0004", "Bare Metal Restore Management"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * If these patterns are formatted with MessageFormat, an apostrophe in a translation must be
     * written twice. Otherwise it starts a quoted section and the {0} after it is not replaced.
     */
    final static String DG_SrtProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0005", "Bare Metal Restore Shared Resource Tree Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_DiscoveredConfigProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsPr", "Bare Metal Restore Discovered Configuration Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The client name fills {0}. Unlike the properties titles above, there is no colon before the
     * slot.
     */
    final static String DG_RTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0006", "Restore Task Properties for Client {0}"); //$NON-NLS-1$

    final static String DG_DTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDTPr", "Discover Task Properties for Client {0}"); //$NON-NLS-1$

    final static String DG_BootServerProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0007", "Bare Metal Restore Boot Server Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrDG0008", "Prepare to Discover"); //$NON-NLS-1$

    /**
     * This title and the VM conversion title below take the same single argument, so a caller can
     * pick either one without changing what it passes.
     */
    final static String DG_NewConfigurationForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0009", "New Configuration for Bare Metal Restore Client {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_NewConfigurationForB2vClient = ResourceTranslator.translateDefaultBundle("JnBbmrDGB010", "New Configuration for VM Conversion Restore Client {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * This title takes two arguments: {0} is the configuration and {1} is the client. Callers must
     * pass them in that order. A translation may move the slots around, but it must keep both
     * indexes.
     */
    final static String DG_ChangeConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0010", "Change Configuration {0} for Client {1}"); //$NON-NLS-1$ //$NON-NLS-2$

    // The title of the network interface mapping dialog
    final static String DG_MapNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0011", "Map Network Interface : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_ChangeNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0012", "Change Network Interface : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_AddNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0013", "Add Network Identity"); //$NON-NLS-1$

    final static String DG_ChangeNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0014", "Change Network Identity"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_ChangeHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0015", "Change Host"); //$NON-NLS-1$

    final static String DG_AddHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0016", "Add Host"); //$NON-NLS-1$

    final static String DG_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDG0017", "Change License Key"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_AddLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDGAadd", "Add License Key"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * This is the generic properties title. The DG_*_Properties constants below are the per-object
     * variants, and each takes the same single {0} argument.
     */
    final static String DG_Properties_Title = ResourceTranslator.translateDefaultBundle("JnBbmrDG0018", "Properties of {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_Disk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0019", "Properties of Disk: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_ZFS_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF20", "Properties of ZFS Pool: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The wording differs from its neighbours ("ZFS File System Properties" rather than
     * "Properties of ..."), but it still takes one argument.
     */
    final static String DG_ZFS_FileSystems_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF21", "ZFS File System Properties: {0}"); //$NON-NLS-1$ //$NON-NLS-2$
    final static String DG_ZFS_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF22", "Properties of ZFS Volume: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_PhysicalVolume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGPvPr", "Properties of Physical Volume: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_Volume_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0020", "Properties of Volume Group: {0}");

    final static String DG_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0021", "Properties of Volume: {0}");

    final static String DG_LinuxPartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGPrtn", "Properties of Partition: {0}");

    final static String DG_MultiDeviceVolume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGMlDV", "Properties of Multi Device Volume: {0}");

    final static String DG_Disk_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0022", "Properties of Disk Group: {0}");

    //The Title of the Network Route Properties panel for the 'Add' instance
    final static String DG_AddNetworkRoute = ResourceTranslator.translateDefaultBundle("JnBbmrDGANwR", "Add Network Route");
    //The Title of the Network Route Properties panel for the 'Change' instance
    final static String DG_ChangeNetworkRoute = ResourceTranslator.translateDefaultBundle("JnBbmrDGChNR", "Change Network Route");
    final static String DG_Disk_Set_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsSt", "Properties of Disk Set: {0}");
    final static String DG_DBReplica_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDBRp", "Properties of Data Base Replica: {0}");
    final static String DG_Hot_Spare_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHtSP", "Properties of Hot Spare Pool: {0}");
    final static String DG_Solaris_Slice_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGSSPr", "Properties of Solaris Slice: {0}");
    final static String DG_SolNativeDisk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGndPr", "Properties of Solaris Native Disk: {0}");
    final static String DG_SolNativePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGnpPr", "Properties of Solaris Native Partition: {0}");

    final static String DG_HpuxPhysicalVolumePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHpvp", "Properties of HP-UX IA64 Partition: {0}");

    /**
     * The wizard titles take no argument and carry no markers.
     */
    final static String DG_VolumeMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDG0023", "Symantec Bare Metal Restore Volume Mapping Wizard");
    final static String DG_SystemVolumeSizeChange = ResourceTranslator.translateDefaultBundle("JnBbmrDGSVSC", "System Volume Size Change");
    final static String DG_VolGroupMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGVGMW", "Symantec Bare Metal Restore Volume Group Mapping Wizard");
    final static String DG_SliceMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzsl", "Symantec Bare Metal Restore Slice Mapping Wizard");
    final static String DG_PartitionMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzlp", "Symantec Bare Metal Restore Partition Mapping Wizard");
    final static String DG_DiskGroupMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzdg", "Symantec Bare Metal Restore Disk Group Mapping Wizard");
    final static String DG_DiskSetMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzds", "Symantec Bare Metal Restore Disk Set Mapping Wizard");
    final static String DG_DiskMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzdi", "Symantec Bare Metal Restore Disk Mapping Wizard");
    final static String DG_DbReplicaMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGDbMW", "Symantec Bare Metal Restore Database Replica Mapping Wizard");

    // Localized String for prepare to discover a client
    final static String DG_PrepareToDiscoverClient = ResourceTranslator.translateDefaultBundle("JnBbmrDGPtDC", "Prepare to Discover Client: {0}");

    /**
     * These three titles take no argument. The object being added to is not named in the text.
     */
    final static String DG_AddMirrorToSystemVolume = ResourceTranslator.translateDefaultBundle("JnBbmrDGAMSV", "Add Mirror to System Volume");

    final static String DG_AddPhysicalVolumeToVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGPVVG", "Add to Volume Group");

    // The dynamic disk group wizard name for Dynamic  Disk Group Assignment Panel 
    final static String DG_AddDiskToDynamicDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGDDDG", "Add Disk to Dynamic Diskgroup");

    // The properties panel title of the Device Driver
    final static String DG_DriverProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDrPr", "Driver Properties: {0}");

    // The properties panel title of the Device
    final static String DG_Device_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDvPr", "Device Properties: {0}");

    /**
     * Each Bare Metal Restore tree label here is paired with a VM Conversion label on the
     * following line. Within each pair the argument count is the same: one slot here and none in
     * the pair at 200.
     */
    final static String TR_BareMetalRestoreClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTR0000", "Bare Metal Restore Clients for {0}");
    /**
     * The key prefix differs from the other keys in this interface, so a search for the shared
     * prefix will not find this entry.
     */
    final static String TR_B2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBb2vTR0000", "VM Conversion Clients for {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String TR_BMRClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR0001", "Bare Metal Restore Clients");
    final static String TR_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR1001", "VM Conversion Clients"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The TR_ constants are tree node labels. None of them takes an argument.
     */
    final static String TR_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrTR0002", "Network Interfaces");
    final static String TR_NetworkRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrTRNwRt", "Network Routes");

    final static String TR_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0004", "Volumes");
    final static String TR_Hosts = ResourceTranslator.translateDefaultBundle("JnBbmrTR0005", "Hosts");
    final static String TR_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrTR0006", "Configuration");

    /**
     * This is the only LB_ constant in the interface. It sits among the tree labels but is a plain
     * label, not a tree node.
     */
    final static String LB_True = ResourceTranslator.translateDefaultBundle("JnBbmrLBTrue", "True");

    final static String TR_SymantecVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0007", "Symantec Volume Manager");

    final static String TR_DiskGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0008", "Disk Groups");

    final static String TR_VolumeSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0009", "Volume Sets");

    final static String TR_SolarisVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0010", "Solaris Volume Manager");

    final static String TR_DiskSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0011", "Disk Sets");

    final static String TR_DevicesAndDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTRDscD", "Devices and Drivers");

    /**
     * The English text of these two tree labels is an abbreviation, and it is shown as is.
     */
    final static String TR_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrTRRAMD", "RAM");
    final static String TR_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrTRCPUD", "CPU");

    /**
     * This key contains an underscore, unlike most keys here. It must be matched exactly in the
     * bundle.
     */
    final static String TR_HotSparePools = ResourceTranslator.translateDefaultBundle("JnBbmrTR_hsp", "Hot Spare Pools");

    final static String TR_EmptyDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0014", "Empty Disks");

    final static String TR_Slices = ResourceTranslator.translateDefaultBundle("JnBbmrTR0016", "Slices");

    final static String TR_LogicalVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0017", "Logical Volume Manager");

    final static String TR_VolumeGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0018", "Volume Groups");
}
