package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;

/**
 * Holds the Bare Metal Restore display strings. Every field is implicitly public, static and
 * final, and is filled by a method call when the interface is initialized. None is a compile-time
 * constant, so classes that read them get the looked-up value at run time rather than a copy fixed
 * at compile time. A field here with the same name as one in the parent interface hides the
 * parent's field for code that reaches it through this type.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
    /**
     * Each entry pairs a bundle key with the default text passed beside it. Keys must stay unique
     * across the file, because two fields sharing a key would receive the same translation
     * whatever their defaults say. Many defaults end in '|' and a single letter after the label. A
     * bundle entry under the same key replaces the whole string, so it should keep the same '|'
     * layout as the default.
     */
    static public final String BT_Remove =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0001", "Remove|R");

    static public final String BT_Initialize =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0002", "Initialize...|I");

    static public final String BT_InitializeDevices =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTinde", "Initialize Devices...|I");

    static public final String BT_MapDrivers =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTmpdr", "Map Drivers...|M");

    static public final String BT_AutoMap =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0003", "Auto Map|M");

    static public final String BT_UnmapAll =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0004", "Unmap All|U");

    static public final String BT_AddArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0005", "Add >|A");

    static public final String BT_AddAllArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0006", "Add All >>|D");

    static public final String BT_RemoveArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0007", "< Remove|R");

    static public final String BT_RemoveAllArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0008", "<< Remove All|M");

    static public final String BT_RemoveLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTRmLK", "Remove License Key|R");

    static public final String BT_KeepOriginalArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTKpOr", "Keep Original|K");

    /**
     * Every BTe_ and MNe_ default in this file ends its label with '...' before any '|' part. New
     * entries under these prefixes follow that pattern.
     */
    static public final String BTe_ChangeLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.0009", "Change License Key...|C");

    static public final String BTe_AddLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.Addd", "Add License Key...|A");

    static public final String BTe_Change_g =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.Chan", "Change...|G");

    static public final String TB_TableView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0000", "Table View");

    static public final String TB_DiskView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0001", "Disk View");

    static public final String TB_PoolView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0002", "Pool View");

    static public final String MN_Cleanup =
        ResourceTranslator.translateDefaultBundle("JnBbmrMN0000", "Cleanup|C");

    static public final String MN_Unmap_Disk =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumdi", "Unmap Disk|U");

    static public final String MN_Unmap_Physical_Volume =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumpv", "Unmap Physical Volume|U");

    static public final String MN_Unmap_Disk_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumdg", "Unmap Disk Group|G");

    /**
     * This default has no '|' part, unlike its neighbours, so code reading these values meets both
     * forms.
     */
    static public final String MN_Unmap_Disk_Set =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumds", "Unmap Disk Set");

    static public final String MN_Unmap_Volume_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumvg", "Unmap Volume Group|G");

    static public final String MN_Unmap =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNUnMp", "Unmap|U");

    static public final String MN_Restrict =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNResD", "Restrict|R");

    static public final String MN_RemoveRestriction =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNRemR", "Remove Restriction|E");

    static public final String MN_PromoteToDynamicDisk =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNProD", "Promote to Dynamic Disk|D");

    static public final String MN_DemoteToBasicgroup =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNDeBG", "Demote to Basicgroup|B");

    static public final String MN_RevertToBasicDisk =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNRevB", "Revert to Basic Disk|B");

    static public final String MN_RemoveMirror =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNRemM", "Remove Mirror|R");

    static public final String MN_Unmap_Volume =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumvl", "Unmap Volume|U");

    static public final String RAM_CPU_Original =
        ResourceTranslator.translateDefaultBundle("JnBbmrRMCPor", "Original:|O");

     static public final String RAM_CPU_New =
        ResourceTranslator.translateDefaultBundle("JnBbmrRMCPne", "New:|N");

     static public final String MN_PromoteToDynamicDiskgroup =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNPrDD", "Promote to Dynamic Diskgroup...|Y");
 
    static public final String MNe_PrepareToRestore =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0000", "Prepare to Restore...|E");

    static public final String MNe_PrepareToDiscover =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0001", "Prepare to Discover...|I");

    static public final String MNe_Map =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0002", "Map...|M");

    static public final String MNe_ChangeLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0004", "Change License Key...");

    static public final String MNe_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0005", "Properties...|P");

    static public final String MNe_ChangeSize =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0006", "Change Size...|G");

    static public final String MNe_AddMirror =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0007", "Add Mirror...|A");

    static public final String MNe_AddToVolumeGroup =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0008", "Add to Volume Group...|A");

    static public final String MNe_Physical_Volume_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.pvpr", "Physical Volume Properties...|P");

    static public final String MNe_Volume_Group_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.vgpr", "Volume Group Properties...|V");

    static public final String MNe_Disk_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.dipr", "Disk Properties...|P");

    static public final String MNe_Disk_Group_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.dgpr", "Disk Group Properties...|D");

    static public final String MNe_Disk_Set_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.dspr", "Disk Set Properties...");

    static public final String MNe_Map_Disk =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdi", "Map Disk...|A");

    static public final String MNe_Map_Disk_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdg", "Map Disk Group...|M");

    static public final String MNe_Map_Disk_Set =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.mpds", "Map Disk Set...");

    static public final String MNe_Map_Volume_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvg", "Map Volume Group...|M");

    static public final String MNe_Map_Volume =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvl", "Map Volume...|A");

    static public final String MNe_Volume_Properties =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.prvl", "Volume Properties...|O");

    /**
     * Splitting this default on '|' gives three parts, the last being 'control N', where most
     * entries give two or one.
     */
    static public final String MNe_New_Client_Configuration =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.nwcc", "New Client Configuration...|N|control N");

    static public final String Convert_TO_VM_Configuration =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.c2vm", "Convert to virtual machine...|C|control C");

    /**
     * From here the defaults are java.text.MessageFormat patterns. In that syntax a single quote
     * starts quoted text, so an apostrophe in a translation has to be written as two quotes, and
     * any brace that is not a placeholder must be quoted. Indices name the argument position, not
     * the order of appearance. A translation may therefore put {1} before {0} without any change
     * to callers.
     */
    static public final String TA_BMRHostsFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0000", "Bare Metal Restore Hosts for {0}");

    /**
     * Takes two arguments, the total and the selected count. With 1234 and 2 in an English locale
     * the result is '1,234 Bare Metal Restore Boot Servers (2 selected)', because {0,number}
     * applies the locale's digit grouping.
     */
    static public final String TA_BMRBootServers =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0001", "{0,number} Bare Metal Restore Boot Servers ({1,number} selected)");

    static public final String TA_BMRClients =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0002", "{0,number} Bare Metal Restore Clients ({1,number} selected)");

    static public final String TA_B2VClients =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1002", "{0,number} VM Conversion Clients ({1,number} selected)");

    static public final String TA_BMRResourcesFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0003", "Bare Metal Restore Resources for {0}");

    static public final String TA_BMRSRTs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0004", "{0,number} Bare Metal Restore Shared Resource Trees ({1,number} selected)");

    static public final String TA_BMRPackages =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0005", "{0,number} Bare Metal Restore Packages ({1,number} selected)");

    static public final String TA_BMRDiscoveredConfigs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0006", "{0,number} Bare Metal Restore Discovered Configurations ({1,number} selected)");

    /**
     * Takes four arguments in this order: count, client, configuration, selected count. The other
     * 'for Client {1} and Configuration {2}' patterns below use the same order.
     */
    static public final String TA_NetworkInterfacesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0007", "{0,number} Network Interfaces for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * Same four arguments as the interface pattern plus a fifth, {4}, for the gateway text.
     * MessageFormat leaves a placeholder whose index is past the end of the argument array as
     * literal text, so a caller passing only four values shows '{4}' in the title.
     */
    static public final String TA_NetworkRoutesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAnwrt", "{0,number} Network Routes for Client {1} and Configuration {2} ({3,number} selected) (Default Gateway: {4})");
    
    /**
     * Here the client is {1} and the selected count moves to {2}. There is no configuration
     * argument, so the four-argument order above does not apply.
     */
    static public final String TA_ConfigsForBMRClient =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0008", "{0,number} Configurations for Bare Metal Restore Client {1} ({2,number} selected)");

    static public final String TA_ConfigsForB2VClient =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1008", "{0,number} Configurations for VM Conversion Client {1} ({2,number} selected)");

    /**
     * The client is {0} and the configuration {1}, with no count, unlike the count-first patterns
     * around it.
     */
    static public final String TA_DetailInformationForConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0009", "Detailed Information for Bare Metal Restore Client {0} and Configuration {1}");

    static public final String TA_DetailInformationForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1009", "Detailed Information for VM Conversion Client {0} and Configuration {1}");

    static public final String TA_VolumesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0011", "{0,number} Volumes for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_DevicesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADscD", "{0,number} Devices for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_DriverPackagesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAdpfc", "{0,number} Driver Packages to be used during restore for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_HostsForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0012", "{0,number} Hosts for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * This key's numeric part matches the key of TA_DisksForB2VConfiguration, but the prefixes
     * differ. They are distinct strings and are looked up separately, so a bundle must define
     * both.
     */
    static public final String TA_CPUForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBb2vTA1012", "{0,number} CPU for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_RAMForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1112", "{0,number} RAM for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_DisksForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1012", "{0,number} Disks for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_BMRTasks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0013", "{0,number} Bare Metal Restore Tasks ({1,number} selected)");

    static public final String TA_B2VTasks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1013", "{0,number} VM Conversion Tasks ({1,number} selected)");

    static public final String TA_OriginalNetworkInformation =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0014", "Original Network Information");

    static public final String TA_NewNetworkInformation =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0015", "New Network Information");

    /**
     * {0} has no format type. A String argument is inserted unchanged, but a Number argument is
     * still formatted with the locale's number format, so 1000 would show as '1,000' in an English
     * locale.
     */
    static public final String TA_NetworkInterface =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0016", "Network Interface {0}");

    static public final String TA_BMRArchBootFloppies =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0017", "{0,number} Bare Metal Restore Customized DOS Floppy Images ({1,number} selected)");

    /**
     * The argument order is reversed compared with the detail patterns: {0} is the configuration
     * and {1} the client.
     */
    static public final String TA_HostsForConfig =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0018", "Hosts for Configuration {0} for Client {1}");

    static public final String TA_InstalledSoftware =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0019", "Installed Software");

    /**
     * Takes one argument, the client, which may be of any type. A non-String, non-Number argument
     * is rendered through its toString.
     */
    static public final String TA_OriginalVolumeLayout =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0020", "Original Volume Layout for Client {0}");

    static public final String TA_NewVolumeLayout =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0021", "New Volume Layout for Client {0}");

    static public final String TA_LvmVGs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0022", "Logical Volume Manager Volume Groups");

    static public final String TA_VxvmDGs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0023", "Symantec Volume Manager Disk Groups");

    static public final String TA_VxvmVolumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0024", "Symantec Volume Manager Volumes");

    static public final String TA_SvmDiskSets =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0025", "Solaris Volume Manager Disk Sets");

    static public final String TA_SvmVolumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0026", "Solaris Volume Manager Volumes");

    static public final String TA_SvmDbRep =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0027", "Solaris Volume Manager State Database Replicas");

    static public final String TA_SvmHSPs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0028", "Solaris Volume Manager Hot Spare Pools");

    static public final String TA_NonManagedDisks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0029", "Non-Managed Disks");

    static public final String TA_NonManagedSlices =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0030", "Non-Managed Slices");

    static public final String TA_WindowsDiskMgtDisks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0031", "Windows Disk Management Disks");

    static public final String TA_WindowsDiskMgtVolumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0032", "Windows Disk Management Volumes");

    static public final String TA_SingleVxvmDG =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0033", "Symantec Volume Manager Disk Group: {0}");

    static public final String TA_SingleVxvmVol =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0034", "Symantec Volume Manager Volume: {0}");

    static public final String TA_SingleSvmDiskSet =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0035", "Solaris Volume Manager Disk Set: {0}");

    static public final String TA_SingleSvmVolume =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0036", "Solaris Volume Manager Volume: {0}");

    static public final String TA_SingleLvmVG =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0037", "Logical Volume Manager Volume Group: {0}");

    static public final String TA_SingleLvmVolume =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0038", "Logical Volume Manager Volume: {0}");

    static public final String TA_SingleWinLdmVolume =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0039", "Windows Disk Management Volume: {0}");

    /**
     * Within the ZFS group, each title takes a single {0} that is inserted without a format type.
     * Adding a second placeholder in a translation would print literally unless callers pass a
     * second value.
     */
    static public final String TA_SingleZFS_FS =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0041", "ZFS Manager File System: {0}");

    static public final String TA_SingleZFS_Volume =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0042", "ZFS Manager Volume: {0}");

    static public final String TA_SingleZFS_Pool =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAB042", "ZFS Manager Pool: {0}");

    static public final String TA_LvmVols =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0040", "Logical Volume Manager Volumes");

    static public final String TA_HostRoutes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAHsRt", "Host Routes");

    static public final String TA_OriginalHotFixesInTheSystem =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAOrHt", "Original Hotfixes in the System");

    static public final String TA_AvailableHotFixes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAAvHt", "Available Hotfixes");

    static public final String TA_HotFixesToBeUsed =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAHtTU", "Hotfixes to be used during restore");

    static public final String TA_NonManagedPartitions =
        ResourceTranslator.translateDefaultBundle("JnBbmrTANMPa", "Non-Managed Partitions");

    static public final String TA_NonManagedMDVols =
        ResourceTranslator.translateDefaultBundle("JnBbmrTANMMD", "Non-Managed Multi Device Volumes");

    static public final String TA_Devices =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADevc", "Devices");

    static public final String TA_Disks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADisk", "Disks");

    static public final String TA_PhysicalVolumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAPhVl", "Physical Volumes");

    static public final String TA_NetworkInterfaces =
        ResourceTranslator.translateDefaultBundle("JnBbmrTANtIx", "Network Interfaces");

    /**
     * No placeholders or '|' parts from here on. These entries are plain labels whose defaults
     * hold only the visible text.
     */
    static public final String CH_Name =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0000", "Name");

    static public final String CH_State =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0001", "State");

    static public final String CH_Type =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0002", "Type");

    static public final String CH_Path =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0003", "Path");

    static public final String CH_VM_NAME =
        ResourceTranslator.translateDefaultBundle("JnBbmrCHVM01", "VM Name");

    static public final String CH_BootServer =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0004", "Boot Server");
    
    static public final String CH_SRT =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0005", "Shared Resource Tree");

    static public final String CH_HostType =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0006", "Host Type");

    static public final String CH_Host =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0007", "Host");

    static public final String CH_OperatingSystem =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0008", "Operating System");

    static public final String CH_StartTime =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0009", "Start Time");

    static public final String CH_ResourceType =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0011", "Resource Type");

    static public final String CH_Time =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0012", "Time");

    static public final String CH_ConfigurationDetails =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0013", "Configuration Details");

    static public final String CH_MACAddress =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0014", "MAC Address");

    static public final String CH_IPAddress =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0015", "IP Address");

    static public final String CH_NetworkInterface =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH1015", "Network Interface");

    static public final String CH_DHCP =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0016", "DHCP");

    static public final String CH_Bootable =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0017", "Bootable");

    static public final String CH_InstallDate =
        ResourceTranslator.translateDefaultBundle("JnBbmrCHInDt", "Install Date");

    static public final String CH_Description =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0018", "Description");

}
