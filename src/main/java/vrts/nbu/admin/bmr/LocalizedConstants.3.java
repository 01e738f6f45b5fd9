package vrts.nbu.admin.bmr;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * this interface is used to have localized constants for localization
 * will extend from the LocalizedConstants from vrts.nbu.admin package
 * that has constants used for localizing the values required by config.jar
 * additional constants needed by the bmr package can be placed into this
 * interface
 *
 */

public interface LocalizedConstants extends
	vrts.nbu.admin.LocalizedConstants {
    
    // tree node names
    public static final String TR_LogicalDiskManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0019",
        "Windows Disk Management");

    /**
     * Each tree node label is looked up by its key, and the English text is passed along with that
     * key.
     */
    public static final String TR_StateDatabaseReplicas = ResourceTranslator.translateDefaultBundle("JnBbmrTR0020",
        "State Database Replicas");
    
    public static final String TR_NonManaged = ResourceTranslator.translateDefaultBundle("JnBbmrTR0022", "Non-Managed");

    public static final String TR_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0023", "Disks");

    public static final String TR_Partitions = ResourceTranslator.translateDefaultBundle("JnBbmrTR0024", "Partitions");

    public static final String TR_MultiDeviceVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0025", "Multi Device Volumes");

    public static final String TR_NativeDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTRndsk", "Native Disks");

    public static final String TR_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTRpvol", "Physical Volumes");

    // tooltips or long descriptions
    public static final String TT_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrTT0000", "Prepare to restore Bare Metal Restore client");
    /**
     * The key JnBbmrTT1000 is the VM Conversion counterpart of JnBbmrTT0000 above it.
     */
    public static final String TT_Convert2VM = ResourceTranslator.translateDefaultBundle("JnBbmrTT1000", "Convert to Virtual Machine");
    /**
     * {0} is filled in by the caller. A translated text must keep the placeholder so the value
     * still appears.
     */
    public static final String TT_AllBMRClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT0001", "All Bare Metal Restore clients for {0}");
    /**
     * VM Conversion keys mirror the Bare Metal Restore ones with 1 in the thousands digit. For
     * example, JnBbmrTT0001 pairs with JnBbmrTT1001 and JnBbmrTT0006 with JnBbmrTT1006.
     */
    public static final String TT_AllB2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT1001", "All VM Conversion clients for {0}");
    public static final String TT_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrTT0002", "Clean-up");
    public static final String TT_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0003", "Table view");
    public static final String TT_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0004", "Disk view");
    public static final String TT_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0005", "Client: {0}");
    public static final String TT_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTTOpSy", "Operating System: {0}");
    /**
     * {0} takes the configuration and {1} the client, in the order the caller passes them. A
     * translation may move the two within the sentence but must keep each index tied to its
     * meaning.
     */
    public static final String TT_BMRConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0006", "Bare Metal Restore configuration {0} for client {1}");
    public static final String TT_B2VConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT1006", "VM Conversion configuration {0} for client {1}");
    public static final String TT_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrTT0007", "Prepare to discover Bare Metal Restore client");
    public static final String TT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0008", "Initialize");
    public static final String TT_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrTT0009", "Auto map");
    public static final String TT_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrTT0010", "Unmap all");
    /**
     * {0} is the volume name and {1} the layout. Both are positional, so callers must pass them in
     * that order.
     */
    public static final String TT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0011", "Volume Name: {0} Layout: {1}");
    public static final String TT_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrTT0012", "Mount Point: {0}");
    /**
     * The key JnBbmrTT0112 differs from JnBbmrTT0012 by one digit. Keys have to stay distinct,
     * because each one names a single bundle entry.
     */
    public static final String TT_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrTT0112", "Reservation: {0}");

    /**
     * {0} receives the pool name. The fields from here to TT_PartitionNumber each take a single
     * argument.
     */
    public static final String TT_PoolName = ResourceTranslator.translateDefaultBundle("JnBbmrTTPoNa", "PoolName: {0}");
    public static final String TT_FileSystemName = ResourceTranslator.translateDefaultBundle("JnBbmrTTFsNa", "File System Name: {0}");
    public static final String TT_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrTTVoNa", "Volume Name: {0}");
    /**
     * The partition number arrives as {0}, already in whatever form the caller passes.
     */
    public static final String TT_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrTTPaNu", "Partition number: {0}");

    /**
     * With arguments "2 GB" and "4 GB" this reads "Subdisk size: 2 GB Volume size: 4 GB". Swapping
     * the indices in a translation would swap the two sizes shown.
     */
    public static final String TT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0013", "Subdisk size: {0} Volume size: {1}");
    /**
     * Same two-argument pattern as TT_VolNameLayout: mount point first, layout second.
     */
    public static final String TT_MountPointLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0014", "Mount Point: {0} Layout: {1}");
    public static final String TT_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrTT0015", "Usage: {0}");
    public static final String TT_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrTT0016", "Slice: {0}");
    public static final String TT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrTT0017", "Size: {0}");
    public static final String TT_OperationSummary = ResourceTranslator.translateDefaultBundle("JnBbmrTTMOpS", "Mapping operation summary");
    /**
     * {0} is the used file system space and {1} the volume size, and callers must supply both.
     */
    public static final String TT_UsedFSSpaceVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFVS", "Used file system space: {0} Volume size: {1}");
    public static final String TT_UsedAVSpace = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFAV", "Used space: {0} Avaliable space: {1}");
    /**
     * {0} is the used space and {1} the subdisk size. Compare TT_SubDiskSizeVolSize, where the
     * subdisk size is {0}.
     */
    public static final String TT_UsedFSSpaceSubdiskSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFSS", "Used file system space: {0} Subdisk size: {1}");
    public static final String TT_UsedAndSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUSS_", "Used space: {0} Size: {1}");
    public static final String TT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrTTinde", "Initialize devices for selected configuration");
    public static final String TT_NewClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTTNCfg", "New client configuration");
    public static final String TT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTTmpDr", "Map drivers for selected configuration");
    
    // icon file names
    public static final String GF_BMRMgmt = ResourceTranslator.translateDefaultBundle("JnBbmrGF0000", "vrts/nbu/admin/bmr/images/BMR_16.gif"); //NOT18N
    /**
     * Reading any field of this interface initializes all of it, so every translation lookup and
     * every Util.getURL call in this file runs then, top to bottom. None of these values is a
     * compile-time constant, so other classes read them at run time and do not copy them in.
     */
    public static final URL URL_GF_BMRMgmt = Util.getURL(LocalizedConstants.GF_BMRMgmt);
    
    /**
     * The image path itself goes through the translation lookup, so a bundle entry under this key
     * can point a locale at another image. The URL below is built from whatever path the lookup
     * returns, and this holds for every GF_ entry.
     */
    public static final String GF_BMRHosts = ResourceTranslator.translateDefaultBundle("JnBbmrGF0001", "vrts/nbu/admin/bmr/images/Hosts_16.gif"); //NOT18N
    public static final URL URL_GF_BMRHosts = Util.getURL(LocalizedConstants.GF_BMRHosts);
    
    public static final String GF_BootServers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0002", "vrts/nbu/admin/bmr/images/Servers_16.gif"); //NOT18N
    public static final URL URL_GF_BootServers = Util.getURL(LocalizedConstants.GF_BootServers);
    
    public static final String GF_AllClients = ResourceTranslator.translateDefaultBundle("JnBbmrGF0003", "vrts/nbu/admin/bmr/images/MultipleClients_16.gif"); //NOT18N
    /**
     * Both client icon paths come before both URLs. Only each URL has to follow its own string;
     * the pairs do not have to sit side by side.
     */
    public static final String GF_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V3", "vrts/nbu/admin/bmr/images/b2vclient.gif"); //NOT18N
    public static final URL URL_GF_AllClients = Util.getURL(LocalizedConstants.GF_AllClients);
    public static final URL URL_GF_B2VClients = Util.getURL(LocalizedConstants.GF_B2VClients);
    
    public static final String GF_BMRResources = ResourceTranslator.translateDefaultBundle("JnBbmrGF0004", "vrts/nbu/admin/bmr/images/Resources_16.gif"); //NOT18N
    public static final URL URL_GF_BMRResources = Util.getURL(LocalizedConstants.GF_BMRResources);
    
    public static final String GF_SRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0005", "vrts/nbu/admin/bmr/images/SharedResourceTree_16.gif"); //NOT18N
    public static final URL URL_GF_SRT = Util.getURL(LocalizedConstants.GF_SRT);
    
    public static final String GF_Packages = ResourceTranslator.translateDefaultBundle("JnBbmrGF0006", "vrts/nbu/admin/bmr/images/Packages_16.gif"); //NOT18N
    public static final URL URL_GF_Packages = Util.getURL(LocalizedConstants.GF_Packages);
    
    public static final String GF_DiscoveredConfigurations = ResourceTranslator.translateDefaultBundle("JnBbmrGF0007", "vrts/nbu/admin/bmr/images/DiscoveredConfigs_16.gif"); //NOT18N
    public static final URL URL_GF_DiscoveredConfigurations = Util.getURL(LocalizedConstants.GF_DiscoveredConfigurations);
    
    public static final String GF_ArchivedBootFloppies = ResourceTranslator.translateDefaultBundle("JnBbmrGF0008", "vrts/nbu/admin/bmr/images/ArchiveBootFloppies_16.gif"); //NOT18N
    public static final URL URL_GF_ArchivedBootFloppies = Util.getURL(LocalizedConstants.GF_ArchivedBootFloppies);
    
    public static final String GF_RestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGF0009", "vrts/nbu/admin/bmr/images/RestoreTasks_16.gif"); //NOT18N
    public static final URL URL_GF_RestoreTasks = Util.getURL(LocalizedConstants.GF_RestoreTasks);
    public static final String GF_B2VRestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V9", "vrts/nbu/admin/bmr/images/b2vtask.gif"); //NOT18N
    public static final URL URL_GF_B2VRestoreTasks = Util.getURL(LocalizedConstants.GF_B2VRestoreTasks);
    
    public static final String GF_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrGF0010", "vrts/nbu/admin/bmr/images/PrepareRestore_16.gif"); //NOT18N
    public static final URL URL_GF_PrepareToRestore = Util.getURL(LocalizedConstants.GF_PrepareToRestore);
    
    public static final String GF_ConvertToVM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V8", "vrts/nbu/admin/bmr/images/convert-vm.gif"); //NOT18N
    public static final URL URL_GF_ConvertToVM = Util.getURL(LocalizedConstants.GF_ConvertToVM);
    
    public static final String GF_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrGF0011", "vrts/nbu/admin/bmr/images/bmrClients_16.gif"); //NOT18N
    public static final URL URL_GF_BMRClient = Util.getURL(LocalizedConstants.GF_BMRClient);
    
    public static final String GF_BMRCurrentConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0012", "vrts/nbu/admin/bmr/images/Config2_16.gif"); //NOT18N
    public static final URL URL_GF_BMRCurrentConfiguration = Util.getURL(LocalizedConstants.GF_BMRCurrentConfiguration);
    
    public static final String GF_BMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0013", "vrts/nbu/admin/bmr/images/Config_16.gif"); //NOT18N
    public static final URL URL_GF_BMRConfiguration = Util.getURL(LocalizedConstants.GF_BMRConfiguration);
    
    public static final String GF_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrGF0014", "vrts/nbu/admin/bmr/images/InterfaceCard_16.gif"); //NOT18N
    public static final URL URL_GF_NetworkInterfaces = Util.getURL(LocalizedConstants.GF_NetworkInterfaces);
    
    public static final String GF_Drivers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0015", "vrts/nbu/admin/bmr/images/Drivers_16.gif"); //NOT18N
    public static final URL URL_GF_Drivers = Util.getURL(LocalizedConstants.GF_Drivers);
    /**
     * GF_CPU and GF_RAM use keys in the B2V series, not the numbered series around them.
     */
    public static final String GF_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V7", "vrts/nbu/admin/bmr/images/cpu.gif"); //NOT18N
    public static final URL URL_GF_CPU = Util.getURL(LocalizedConstants.GF_CPU);
    
    public static final String GF_HotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrGFHtFx", "vrts/nbu/admin/bmr/images/Hotfix_16.gif"); //NOT18N
    public static final URL URL_GF_HotFixes = Util.getURL(LocalizedConstants.GF_HotFixes);
    
    public static final String GF_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrGF0016", "vrts/nbu/admin/bmr/images/Volume_16.gif"); //NOT18N
    public static final URL URL_GF_Volumes = Util.getURL(LocalizedConstants.GF_Volumes);
    
    public static final String GF_HostsToUse = ResourceTranslator.translateDefaultBundle("JnBbmrGF0017", "vrts/nbu/admin/bmr/images/Host_16.gif"); //NOT18N
    public static final URL URL_GF_HostsToUse = Util.getURL(LocalizedConstants.GF_HostsToUse);
    public static final String GF_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V2", "vrts/nbu/admin/bmr/images/ram.gif"); //NOT18N
    public static final URL URL_GF_RAM = Util.getURL(LocalizedConstants.GF_RAM);
    
    public static final String GF_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrGF0018", "vrts/nbu/admin/bmr/images/PrepareDiscover_16.gif"); //NOT18N
    public static final URL URL_GF_PrepareToDiscover = Util.getURL(LocalizedConstants.GF_PrepareToDiscover);
    
    public static final String GF_CleanupRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0020", "vrts/nbu/admin/bmr/images/Cleanup_16.gif"); //NOT18N
    public static final URL URL_GF_CleanupRT = Util.getURL(LocalizedConstants.GF_CleanupRT);
    
    public static final String GF_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrGF0021", "vrts/nbu/admin/bmr/images/Diskgroup_16.gif"); //NOT18N
    public static final URL URL_GF_DiskGroup = Util.getURL(LocalizedConstants.GF_DiskGroup);
    
    public static final String GF_VolumeContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0022", "vrts/nbu/admin/bmr/images/Volumecontainer_16.gif"); //NOT18N
    public static final URL URL_GF_VolumeContainer = Util.getURL(LocalizedConstants.GF_VolumeContainer);
    
    public static final String GF_DGContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0023", "vrts/nbu/admin/bmr/images/Diskgroupcontainer_16.gif"); //NOT18N
    public static final URL URL_GF_DGContainer = Util.getURL(LocalizedConstants.GF_DGContainer);
    
    public static final String GF_VolMgr = ResourceTranslator.translateDefaultBundle("JnBbmrGF0024", "vrts/nbu/admin/bmr/images/Volmgr_16.gif"); //NOT18N
    public static final URL URL_GF_VolMgr = Util.getURL(LocalizedConstants.GF_VolMgr);
    /**
     * The URL for this path is declared further down, below the ZFS paths. Any move of either line
     * must keep this string above URL_GF_DiskContainer.
     */
    public static final String GF_DiskContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0025", "vrts/nbu/admin/bmr/images/Diskcontainer_16.gif"); //NOT18N
    
    /* ZFS support :: Start :: */
    public static final String GF_ZFS_POOLS = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS1", "vrts/nbu/admin/bmr/images/zfs-pool.gif"); //NOT18N
    public static final String GF_ZFS_VOLUME = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS2", "vrts/nbu/admin/bmr/images/zfs-volume.gif"); //NOT18N
    public static final String GF_ZFS_FILESYSTEM = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS3", "vrts/nbu/admin/bmr/images/zfs-filesystem.gif"); //NOT18N  
    /**
     * The _GROUP entries name their own image files, so each has its own key and its own URL
     * below.
     */
    public static final String GF_ZFS_POOLS_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS4", "vrts/nbu/admin/bmr/images/zfs-pool-group.gif"); //NOT18N
    public static final String GF_ZFS_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS5", "vrts/nbu/admin/bmr/images/zfs-volume-group.gif"); //NOT18N
    public static final String GF_ZFS_FILESYSTEM_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS6", "vrts/nbu/admin/bmr/images/zfs-filesystem-group.gif"); //NOT18N
    /* ZFS support :: End :: */
    
    public static final URL URL_GF_DiskContainer = Util.getURL(LocalizedConstants.GF_DiskContainer);
    /* ZFS support :: Start :: */
    public static final URL URL_GF_ZFS_POOLS = Util.getURL(LocalizedConstants.GF_ZFS_POOLS);
    public static final URL URL_GF_ZFS_FILESYSTEM = Util.getURL(LocalizedConstants.GF_ZFS_FILESYSTEM);
    public static final URL URL_GF_ZFS_VOLUME = Util.getURL(LocalizedConstants.GF_ZFS_VOLUME);
    public static final URL URL_GF_ZFS_POOLS_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_POOLS_GROUP);
    public static final URL URL_GF_ZFS_FILESYSTEM_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_FILESYSTEM_GROUP);
    public static final URL URL_GF_ZFS_VOLUME_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_VOLUME_GROUP);
    /* ZFS support :: End :: */
    
    public static final String GF_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrGF0026", "vrts/nbu/admin/bmr/images/Disk_16.gif"); //NOT18N
    public static final URL URL_GF_Disk = Util.getURL(LocalizedConstants.GF_Disk);
    
    /**
     * This path differs from GF_DiskGroup's only in letter case (DiskGroup_16.gif against
     * Diskgroup_16.gif). On a case-sensitive lookup these are two separate files.
     */
    public static final String GF_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrGF0027", "vrts/nbu/admin/bmr/images/DiskGroup_16.gif"); //NOT18N
    public static final URL URL_GF_DiskSet = Util.getURL(LocalizedConstants.GF_DiskSet);
    
    public static final String GF_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrGFAutM", "vrts/nbu/admin/bmr/images/AutoMap_16.gif"); //NOT18N
    public static final URL URL_GF_AutoMap = Util.getURL(LocalizedConstants.GF_AutoMap);
    
    public static final String GF_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrGFInit", "vrts/nbu/admin/bmr/images/Initialize_16.gif"); //NOT18N
    public static final URL URL_GF_Initialize = Util.getURL(LocalizedConstants.GF_Initialize);
    
    public static final String GF_Map = ResourceTranslator.translateDefaultBundle("JnBbmrGFxMap", "vrts/nbu/admin/bmr/images/Map_16.gif"); //NOT18N
    public static final URL URL_GF_Map = Util.getURL(LocalizedConstants.GF_Map);
    
    public static final String GF_Unmap = ResourceTranslator.translateDefaultBundle("JnBbmrGFUmap", "vrts/nbu/admin/bmr/images/Unmap_16.gif"); //NOT18N
    public static final URL URL_GF_Unmap = Util.getURL(LocalizedConstants.GF_Unmap);
    
    public static final String GF_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrGFUAll", "vrts/nbu/admin/bmr/images/UnmapAll_16.gif"); //NOT18N
    public static final URL URL_GF_UnmapAll = Util.getURL(LocalizedConstants.GF_UnmapAll);
    
    /**
     * The _gray variants name their own image files and are separate from Volume_16.gif,
     * DiskGroup_16.gif and Disk_16.gif.
     */
    public static final String GF_VolumeGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFVolG", "vrts/nbu/admin/bmr/images/Volume_gray_16.gif"); //NOT18N
    public static final URL URL_GF_VolumeGray = Util.getURL(LocalizedConstants.GF_VolumeGray);
    
    public static final String GF_DiskGroupGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDGGr", "vrts/nbu/admin/bmr/images/DiskGroup_gray_16.gif"); //NOT18N
    public static final URL URL_GF_DiskGroupGray = Util.getURL(LocalizedConstants.GF_DiskGroupGray);
    
    public static final String GF_DiskGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDkGr", "vrts/nbu/admin/bmr/images/Disk_gray_16.gif"); //NOT18N
    public static final URL URL_GF_DiskGray = Util.getURL(LocalizedConstants.GF_DiskGray);
    
    /**
     * Job state icons: waiting here, editing below. Each has its own key and URL.
     */
    public static final String GF_Job_State_Waiting = ResourceTranslator.translateDefaultBundle("JnBbmrGFwait", "vrts/nbu/admin/bmr/images/Waiting_16.gif"); //NOT18N
    public static final URL URL_GF_Job_State_Waiting = Util.getURL(LocalizedConstants.GF_Job_State_Waiting);
    
    public static final String GF_Job_State_Editing = ResourceTranslator.translateDefaultBundle("JnBbmrGFedit", "vrts/nbu/admin/bmr/images/Editing_16.gif"); //NOT18N
    public static final URL URL_GF_Job_State_Editing = Util.getURL(LocalizedConstants.GF_Job_State_Editing);
    
    /**
     * The key JnBbmrGFpitC maps to the ConfigRetrieved image path.
     */
    public static final String GF_PITConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFpitC", "vrts/nbu/admin/bmr/images/ConfigRetrieved_16.gif"); //NOT18N
    public static final URL URL_GF_PITConfig = Util.getURL(LocalizedConstants.GF_PITConfig);
    
    /**
     * This path is declared with no URL_ field derived from it, so callers get only the string.
     */
    public static final String GF_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrGFtabV", "vrts/nbu/admin/bmr/images/TableView_16.gif");
}
