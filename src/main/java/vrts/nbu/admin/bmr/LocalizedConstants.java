/*
 * Holds the text of the restore-administration screens as interface constants: button and menu
 * captions, titles, headers, labels, messages, icon paths and the URLs built from them. Most
 * fields are set by calling translateDefaultBundle with a twelve-character key and an English
 * string, and keep whatever that call returns. Each URL_ field passes the path string of its GF_
 * partner to Util.getURL. A few fields hold another field's value, or one taken from another
 * interface, instead of making their own call. No initializer is a compile-time constant, so the
 * first read of any field runs every initializer from top to bottom, and a field that reads
 * another must come after it.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.ResourceTranslator;
import java.net.URL;
import vrts.common.utilities.Util;
import static vrts.common.utilities.ResourceTranslator.translateDefaultBundle;

/**
 * Interface fields are always public, static and final, so the later "final static String" entries
 * that omit public are just as public and fixed as the ones that spell it out. Inside this body
 * the simple name LocalizedConstants means this interface, not the parent it extends; that is why
 * LocalizedConstants.GF_X below reads this interface's own field. If a field here shares a name
 * with one in the parent, code that names it through this interface gets this one. If any
 * initializer throws, the JVM raises ExceptionInInitializerError, and every later use of the
 * interface fails with NoClassDefFoundError.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
    /**
     * Each value is what translateDefaultBundle returns for the key; the English caption goes in
     * as the second argument. The keys follow one shape: the prefix JnBbmr, a two-character group
     * tag (BT for these buttons), then four id characters. In "Remove|R" the part before the bar
     * is the caption, and the single letter after it is what this file's doc comments further down
     * call the mnemonic.
     */
    static public final String BT_Remove =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0001", "Remove|R");

    /**
     * The three dots come before the bar, so they belong to the caption text and not to the
     * letter. "Initialize...|I" therefore pairs the caption "Initialize..." with the letter I.
     */
    static public final String BT_Initialize =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0002", "Initialize...|I");

    /**
     * The id part of this key is letters (inde), while its neighbour uses digits (0002). Both
     * styles appear throughout the file, so the four id characters are not a sequence to continue.
     * A new key only has to differ from every other key.
     */
    static public final String BT_InitializeDevices =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTinde", "Initialize Devices...|I");

    static public final String BT_MapDrivers =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTmpdr", "Map Drivers...|M");

    /**
     * The letter M is also used by BT_MapDrivers above and BT_RemoveAllArrow below. A letter is a
     * property of its own string and is not reserved anywhere in this interface, so nothing here
     * prevents two captions from carrying the same letter.
     */
    static public final String BT_AutoMap =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0003", "Auto Map|M");

    static public final String BT_UnmapAll =
        ResourceTranslator.translateDefaultBundle("JnBbmrBT0004", "Unmap All|U");

    /**
     * The arrow glyphs ">", ">>", "<" and "<<" are literal caption text on either side of the
     * words. For these four buttons the letters are A, D, R and M. In "Add All >>|D" the D is the
     * second character of Add, and in "<< Remove All|M" the M comes from Remove. A letter need not
     * be the first character of its caption, but each one here does occur in it.
     */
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

    /**
     * The field name ends in Arrow, but the caption "Keep Original|K" has no arrow glyph. Go by
     * the string, not the name, when placing this text next to the arrow buttons above.
     */
    static public final String BT_KeepOriginalArrow =
        ResourceTranslator.translateDefaultBundle("JnBbmrBTKpOr", "Keep Original|K");

    /**
     * The BTe_ fields use the dotted group tag "B." in their keys (JnBbmrB.0009) instead of BT,
     * and their captions end in "...". In this file the same dotted form appears for MNe_ (M.) and
     * for most LBc_ (L.) keys. BTe_Properties near the end is an exception: it uses JnBbmrBTProp.
     */
    static public final String BTe_ChangeLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.0009", "Change License Key...|C");

    static public final String BTe_AddLicenseKey =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.Addd", "Add License Key...|A");

    /**
     * The _g at the end of the field name repeats the letter G after the bar. That letter matches
     * the lower-case g inside "Change", not the first letter.
     */
    static public final String BTe_Change_g =
        ResourceTranslator.translateDefaultBundle("JnBbmrB.Chan", "Change...|G");

    /**
     * These three strings have no bar and therefore no letter. The matching TT_TableView and
     * TT_DiskView further down hold lower-case versions under their own keys, and GF_TableView and
     * GF_DiskView hold the icon paths. Each of these is a separate entry that changes separately.
     * TB_PoolView has no TT_ or GF_ partner in this interface.
     */
    static public final String TB_TableView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0000", "Table View");

    static public final String TB_DiskView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0001", "Disk View");

    static public final String TB_PoolView =
        ResourceTranslator.translateDefaultBundle("JnBbmrTB0002", "Pool View");

    /**
     * The menu entries use the MN tag in their keys. Their letters repeat freely: U appears on
     * most of the unmap entries below and G on the two group entries. The interface does nothing
     * to keep letters apart.
     */
    static public final String MN_Cleanup =
        ResourceTranslator.translateDefaultBundle("JnBbmrMN0000", "Cleanup|C");

    static public final String MN_Unmap_Disk =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumdi", "Unmap Disk|U");

    static public final String MN_Unmap_Physical_Volume =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumpv", "Unmap Physical Volume|U");

    static public final String MN_Unmap_Disk_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumdg", "Unmap Disk Group|G");

    /**
     * This string has no bar, so it carries text only and no letter. The other disk-set entries,
     * MNe_Disk_Set_Properties and MNe_Map_Disk_Set, are also bare, as is MNe_ChangeLicenseKey.
     * Code that expects a letter after every menu text gets none from these four.
     */
    static public final String MN_Unmap_Disk_Set =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumds", "Unmap Disk Set");

    static public final String MN_Unmap_Volume_Group =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNumvg", "Unmap Volume Group|G");

    static public final String MN_Unmap =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNUnMp", "Unmap|U");

    /**
     * Restrict and Remove Restriction are a pair, with letters R and E. The E in "Remove
     * Restriction" is the second character of Remove, which leaves R to the shorter entry.
     */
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

    /**
     * These two fields are named RAM_CPU_ instead of using one of the usual prefixes. Their texts
     * have the label shape, a word, a colon and a letter ("Original:|O", "New:|N"), like the LBc_
     * labels. Their keys use the RM tag (JnBbmrRMCPor, JnBbmrRMCPne).
     */
    static public final String RAM_CPU_Original =
        ResourceTranslator.translateDefaultBundle("JnBbmrRMCPor", "Original:|O");

     static public final String RAM_CPU_New =
        ResourceTranslator.translateDefaultBundle("JnBbmrRMCPne", "New:|N");

     /**
      * The text ends in "..." like the MNe_ entries, but the field has the plain MN_ prefix and
      * its key uses MN (JnBbmrMNPrDD), not the dotted M. The link between field prefix and key tag
      * is a habit of this file, not a rule anything checks.
      */
     static public final String MN_PromoteToDynamicDiskgroup =
        ResourceTranslator.translateDefaultBundle("JnBbmrMNPrDD", "Promote to Dynamic Diskgroup...|Y");
 
    /**
     * The prepare-to-restore action has separate strings for its menu text (here), its tooltip
     * (TT_PrepareToRestore), its dialog titles (DG_PrepareToRestore, DG_PrepareToRestoreClient)
     * and its icon path (GF_PrepareToRestore). Each has its own key, so retranslating one leaves
     * the others as they are.
     */
    static public final String MNe_PrepareToRestore =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0000", "Prepare to Restore...|E");

    static public final String MNe_PrepareToDiscover =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0001", "Prepare to Discover...|I");

    static public final String MNe_Map =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.0002", "Map...|M");

    /**
     * The English text matches BTe_ChangeLicenseKey except for the letter. This one has no bar,
     * and its key is JnBbmrM.0004 rather than JnBbmrB.0009. The menu and button versions are
     * therefore separate entries that may be translated differently.
     */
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

    /**
     * The five typed properties entries below hold separate texts, each naming its object type,
     * with the letters P, V, P, D and none. MNe_Properties above is the untyped form. Picking
     * between them happens outside this interface.
     */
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
     * This string has three bar-separated parts instead of two: the text, the letter N, and
     * "control N". Convert_TO_VM_Configuration just below has the same shape with C and "control
     * C". Splitting either string at every bar, as String.split("\\|") does, yields three pieces
     * instead of the two the other entries give.
     */
    static public final String MNe_New_Client_Configuration =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.nwcc", "New Client Configuration...|N|control N");

    /**
     * The field name drops the MNe_ prefix its neighbours use, but the key still carries the
     * dotted M. tag (JnBbmrM.c2vm) and the text still ends in "...". Unlike most captions, the
     * letter C here is also the first letter of the text.
     */
    static public final String Convert_TO_VM_Configuration =
        ResourceTranslator.translateDefaultBundle("JnBbmrM.c2vm", "Convert to virtual machine...|C|control C");

    /**
     * The TA_ strings are written in java.text.MessageFormat pattern syntax, where {0} is the
     * first argument shown as text. Read that way, with "server1" as the only argument, the
     * English pattern ends in "... Hosts for server1". Patterns with no braces or quotes, like
     * several TA_ headings further down, come out unchanged.
     */
    static public final String TA_BMRHostsFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0000", "Bare Metal Restore Hosts for {0}");

    /**
     * {0,number} and {1,number} format their arguments with the locale's number format. In an
     * English locale, 12 and 3 produce "12 ... Boot Servers (3 selected)", and a total of 1500
     * shows as "1,500" because of digit grouping. In every count title here the total is {0} and
     * the selected count is the last number-formatted argument.
     */
    static public final String TA_BMRBootServers =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0001", "{0,number} Bare Metal Restore Boot Servers ({1,number} selected)");

    static public final String TA_BMRClients =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0002", "{0,number} Bare Metal Restore Clients ({1,number} selected)");

    /**
     * This is the same two-argument shape as TA_BMRClients just above, with a different noun,
     * under a key whose id differs only in its first digit (TA1002 against TA0002). The TA_ and
     * DG_ entries in this file often pair a restore string with its VM-conversion counterpart this
     * way.
     */
    static public final String TA_B2VClients =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1002", "{0,number} VM Conversion Clients ({1,number} selected)");

    /**
     * The single {0} is plain text, so a server name goes in as written. A Number passed here
     * instead would be formatted with the locale's number format, because MessageFormat formats
     * Number arguments that way even without ",number".
     */
    static public final String TA_BMRResourcesFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0003", "Bare Metal Restore Resources for {0}");

    static public final String TA_BMRSRTs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0004", "{0,number} Bare Metal Restore Shared Resource Trees ({1,number} selected)");

    static public final String TA_BMRPackages =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0005", "{0,number} Bare Metal Restore Packages ({1,number} selected)");

    static public final String TA_BMRDiscoveredConfigs =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0006", "{0,number} Bare Metal Restore Discovered Configurations ({1,number} selected)");

    /**
     * This pattern takes four arguments: {0} is the count (number), {1} the client, {2} the
     * configuration and {3} the selected count (number). With 4, "hostA", "current" and 1 the
     * English text reads "4 Network Interfaces for Client hostA and Configuration current (1
     * selected)". The Volumes, Devices, Driver Packages, Hosts, CPU, RAM and Disks titles below
     * use the same four-argument order.
     */
    static public final String TA_NetworkInterfacesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0007", "{0,number} Network Interfaces for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * This adds a fifth argument, {4}, the default gateway as plain text after the selected count.
     * MessageFormat prints a placeholder whose argument is missing as the placeholder itself.
     * Calling this with only the four values used by the other configuration titles therefore
     * leaves the literal "{4}" in the output.
     */
    static public final String TA_NetworkRoutesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAnwrt", "{0,number} Network Routes for Client {1} and Configuration {2} ({3,number} selected) (Default Gateway: {4})");
    
    /**
     * This pattern takes three arguments: {0} the count, {1} the client, {2} the selected count.
     * With 2, "hostA" and 0 it reads "2 Configurations for ... Client hostA (0 selected)". Unlike
     * the configuration titles above, there is no configuration argument.
     */
    static public final String TA_ConfigsForBMRClient =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0008", "{0,number} Configurations for Bare Metal Restore Client {1} ({2,number} selected)");

    static public final String TA_ConfigsForB2VClient =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1008", "{0,number} Configurations for VM Conversion Client {1} ({2,number} selected)");

    /**
     * There are two text arguments, client then configuration, and no counts. The client-first
     * order here is the opposite of TA_HostsForConfig and DG_ChangeConfiguration below, where the
     * configuration is {0}.
     */
    static public final String TA_DetailInformationForConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0009", "Detailed Information for Bare Metal Restore Client {0} and Configuration {1}");

    static public final String TA_DetailInformationForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1009", "Detailed Information for VM Conversion Client {0} and Configuration {1}");

    static public final String TA_VolumesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0011", "{0,number} Volumes for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_DevicesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADscD", "{0,number} Devices for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * The same four arguments as the other configuration titles. The longer English text makes no
     * difference to argument positions, which are fixed only by the numbers in the braces.
     */
    static public final String TA_DriverPackagesForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAdpfc", "{0,number} Driver Packages to be used during restore for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_HostsForBMRConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0012", "{0,number} Hosts for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * This key starts JnBb2v instead of JnBbmr. It shares its last six characters (TA1012) with
     * TA_DisksForB2VConfiguration below, whose key is JnBbmrTA1012. The two keys differ only in
     * the prefix, so changing either prefix to match the other would make them collide.
     */
    static public final String TA_CPUForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBb2vTA1012", "{0,number} CPU for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * The RAM title uses id TA1112 and the CPU title uses TA1012 under the other prefix. The
     * shared four-argument order means both can be filled from the same argument array.
     */
    static public final String TA_RAMForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1112", "{0,number} RAM for Client {1} and Configuration {2} ({3,number} selected)");

    static public final String TA_DisksForB2VConfiguration =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1012", "{0,number} Disks for Client {1} and Configuration {2} ({3,number} selected)");

    /**
     * Restore and VM-conversion variants pair up by id here: TA0013 and TA1013, as with
     * TA0002/TA1002, TA0008/TA1008 and TA0009/TA1009 above. Both task titles take the total as {0}
     * and the selected count as {1}.
     */
    static public final String TA_BMRTasks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0013", "{0,number} Bare Metal Restore Tasks ({1,number} selected)");

    static public final String TA_B2VTasks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA1013", "{0,number} VM Conversion Tasks ({1,number} selected)");

    /**
     * This heading and TA_NewNetworkInformation below are a fixed-text pair with no arguments.
     * TA_NetworkInterface just after them takes the interface name as {0}.
     */
    static public final String TA_OriginalNetworkInformation =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0014", "Original Network Information");

    static public final String TA_NewNetworkInformation =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0015", "New Network Information");

    static public final String TA_NetworkInterface =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0016", "Network Interface {0}");

    /**
     * This is a two-number title like the boot server title: the total is {0} and the selected
     * count is {1}.
     */
    static public final String TA_BMRArchBootFloppies =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0017", "{0,number} Bare Metal Restore Customized DOS Floppy Images ({1,number} selected)");

    /**
     * Argument order here is configuration {0}, then client {1}. "current" and "hostA" give "Hosts
     * for Configuration current for Client hostA". Swapping the arguments would not fail, it would
     * silently print the names in the wrong places.
     */
    static public final String TA_HostsForConfig =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0018", "Hosts for Configuration {0} for Client {1}");

    static public final String TA_InstalledSoftware =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0019", "Installed Software");

    /**
     * The original and new layout titles each take the client name as their only argument. Their
     * keys are consecutive (TA0020, TA0021).
     */
    static public final String TA_OriginalVolumeLayout =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0020", "Original Volume Layout for Client {0}");

    static public final String TA_NewVolumeLayout =
        ResourceTranslator.translateDefaultBundle("JnBbmrTA0021", "New Volume Layout for Client {0}");

    /**
     * From here to the single-object titles, these are plain headings with no braces or quotes.
     * Read as MessageFormat patterns they come out unchanged, so it does not matter whether a
     * caller formats them.
     */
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

    /**
     * Each of these single-object titles has one argument, the object's name, after a fixed kind
     * label and a colon. "dg01" gives "...Disk Group: dg01". The kind label is part of the
     * pattern, so callers pass only the name.
     */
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
     * The ids are not in field order: the ZFS file system title uses TA0041, the ZFS volume title
     * TA0042, and the LVM volumes heading below TA0040. The pool key JnBbmrTAB042 differs from the
     * volume key JnBbmrTA0042 in a single character.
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

    /**
     * These three hotfix headings cover the hotfixes originally in the system, those available,
     * and those to be used during restore. None has an argument.
     */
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

    /**
     * TA_Devices, TA_Disks, TA_PhysicalVolumes and TA_NetworkInterfaces repeat texts that other
     * groups hold under other keys (TR_Disks, TR_Physical_Volumes, CH_PhysicalVolumes,
     * TR_NetworkInterfaces). Each is retranslated on its own.
     */
    static public final String TA_Devices =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADevc", "Devices");

    static public final String TA_Disks =
        ResourceTranslator.translateDefaultBundle("JnBbmrTADisk", "Disks");

    static public final String TA_PhysicalVolumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrTAPhVl", "Physical Volumes");

    static public final String TA_NetworkInterfaces =
        ResourceTranslator.translateDefaultBundle("JnBbmrTANtIx", "Network Interfaces");

    /**
     * The CH_ strings carry no bar and no placeholder, so each value is the header text itself.
     * None needs formatting before display.
     */
    static public final String CH_Name =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0000", "Name");

    static public final String CH_State =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0001", "State");

    static public final String CH_Type =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0002", "Type");

    static public final String CH_Path =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0003", "Path");

    /**
     * This key uses VM01 as its id, a mix of letters and digits, while its neighbours use four
     * digits. Keys here are matched as whole strings, so the style of the id carries no meaning.
     */
    static public final String CH_VM_NAME =
        ResourceTranslator.translateDefaultBundle("JnBbmrCHVM01", "VM Name");

    static public final String CH_BootServer =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0004", "Boot Server");
    
    /**
     * The same English text appears again as CH_SharedResourceTree under key CH0029. The two
     * entries are separate, so a translation may word them differently.
     */
    static public final String CH_SRT =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0005", "Shared Resource Tree");

    static public final String CH_HostType =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0006", "Host Type");

    static public final String CH_Host =
        ResourceTranslator.translateDefaultBundle("JnBbmrCH0007", "Host");

    /**
     * CH_Operating_System near the end holds the same English text under key JnBbmrCHOpSy. The two
     * field names differ only by an underscore, so it is easy to pick the wrong one.
     */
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

    /**
     * This key (CH1015) differs from the IP address key (CH0015) in one digit. The 1xxx ids in the
     * CH_ group sit next to a 0xxx neighbour in this way.
     */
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

    /**
     * From here the CH_ fields are declared "final static" without public. As interface fields
     * they are public, static and final regardless, so callers see no difference from the fields
     * above.
     */
    final static String CH_DSRRequired = ResourceTranslator.translateDefaultBundle("JnBbmrCHDSRR", "Dissimilar System Restore Requirement");
    final static String CH_Role = ResourceTranslator.translateDefaultBundle("JnBbmrCH0019", "Role");
    final static String CH_Gateway = ResourceTranslator.translateDefaultBundle("JnBbmrCH0020", "Gateway");
    // The destination network address of the route
    final static String CH_Destination = ResourceTranslator.translateDefaultBundle("JnBbmrCHDstn", "Destination");
    // The metric/cost of the route
    final static String CH_Metric = ResourceTranslator.translateDefaultBundle("JnBbmrCHMetr", "Metric");
    /**
     * CH_Interface ("Interface") and CH_NetworkInterface ("Network Interface") are two different
     * header texts under different keys. Pick by the text wanted, since both names suggest the
     * same subject.
     */
    final static String CH_Interface = ResourceTranslator.translateDefaultBundle("JnBbmrCHIntf", "Interface");
    final static String CH_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0021", "Volume Name");
    final static String CH_Size = ResourceTranslator.translateDefaultBundle("JnBbmrCH0022", "Size");
    /**
     * The Units header (CH1022) sits next to the Size header (CH0022). Like the other 1xxx ids, it
     * differs from its neighbour in the first digit.
     */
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
    /**
     * The keys for CH_Configuration (CH0028), CH_VirtualServer (CH1028) and CH_VirtualServerType
     * (CH1128) differ only in the first two id digits. A typo in one of those digits would point a
     * field at its neighbour's text.
     */
    final static String CH_VirtualServer = ResourceTranslator.translateDefaultBundle("JnBbmrCH1028", "Virtual Server");
    final static String CH_VirtualServerType = ResourceTranslator.translateDefaultBundle("JnBbmrCH1128", "Virtual Server Type");
    /**
     * This is the second "Shared Resource Tree" header; see CH_SRT above, which holds the same
     * text under key CH0005.
     */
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
     * The "#" is literal text. It has no special meaning in a MessageFormat pattern outside a
     * choice format, so this header reads "# Disks" whether or not it is formatted.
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

    /**
     * The storage pool and reservation headers (CHstpo, CHrsvt) come with the pool support further
     * down. TT_Reservation and ZFS_Reservation hold other reservation texts under other keys.
     */
    final static String CH_Storage_Pool = ResourceTranslator.translateDefaultBundle("JnBbmrCHstpo", "Storage Pool");
    final static String CH_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrCHrsvt", "Reservation");

    /**
     * The DG_ strings are title patterns. Read as MessageFormat, "hostA" gives "Prepare to Restore
     * Client : hostA", keeping the space before the colon that the pattern contains. The
     * //$NON-NLS-1$ markers are ordinary line comments to the compiler and do nothing at run time.
     */
    final static String DG_PrepareToRestoreClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0000", "Prepare to Restore Client : {0}"); //$NON-NLS-1$

    final static String DG_CopyBMRSRT = ResourceTranslator.translateDefaultBundle("JnBbmrDG0001", "Copy Bare Metal Restore Shared Resource Tree : {0}"); //$NON-NLS-1$

    /**
     * This is the argument-free title of the same action. The client-specific form is
     * DG_PrepareToRestoreClient just above, so a caller without a client name uses this one.
     */
    final static String DG_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrDG0002", "Prepare to Restore"); //$NON-NLS-1$

    final static String DG_ClientSelectionForPtR = ResourceTranslator.translateDefaultBundle("JnBbmrDGClSe", "Bare Metal Restore Client Selection for Restore");

    final static String DG_InitializeFromConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0003", "Initialize from Configuration"); //$NON-NLS-1$

    final static String DG_BMRMgt = ResourceTranslator.translateDefaultBundle("JnBbmrDG0004", "Bare Metal Restore Management"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The {0} is the tree's name. DG_CopyBMRSRT above takes the same one argument, so both titles
     * can be filled from the same value.
     */
    final static String DG_SrtProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0005", "Bare Metal Restore Shared Resource Tree Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_DiscoveredConfigProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsPr", "Bare Metal Restore Discovered Configuration Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Both task titles (restore here, discover below) take the client name as {0}. Their keys are
     * JnBbmrDG0006 and JnBbmrDGDTPr, so only the restore key follows the numbered sequence.
     */
    final static String DG_RTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0006", "Restore Task Properties for Client {0}"); //$NON-NLS-1$

    final static String DG_DTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDTPr", "Discover Task Properties for Client {0}"); //$NON-NLS-1$

    final static String DG_BootServerProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0007", "Bare Metal Restore Boot Server Properties : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrDG0008", "Prepare to Discover"); //$NON-NLS-1$

    /**
     * The new-configuration title for restore clients uses DG0009, and its VM-conversion
     * counterpart below uses DGB010. Both take the client as {0}.
     */
    final static String DG_NewConfigurationForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0009", "New Configuration for Bare Metal Restore Client {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_NewConfigurationForB2vClient = ResourceTranslator.translateDefaultBundle("JnBbmrDGB010", "New Configuration for VM Conversion Restore Client {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Two arguments: {0} is the configuration and {1} the client, as in TA_HostsForConfig.
     * "current" and "hostA" give "Change Configuration current for Client hostA".
     */
    final static String DG_ChangeConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0010", "Change Configuration {0} for Client {1}"); //$NON-NLS-1$ //$NON-NLS-2$

    // The title of the network interface mapping dialog
    final static String DG_MapNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0011", "Map Network Interface : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * This is paired with DG_MapNetworkInterface above. Both take the interface name as {0} and
     * differ only in the verb and the key (DG0012 against DG0011).
     */
    final static String DG_ChangeNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0012", "Change Network Interface : {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The Add and Change titles for network identities, hosts and license keys below have no
     * arguments. Each pair differs only in the verb, and each title has its own key.
     */
    final static String DG_AddNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0013", "Add Network Identity"); //$NON-NLS-1$

    final static String DG_ChangeNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0014", "Change Network Identity"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_ChangeHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0015", "Change Host"); //$NON-NLS-1$

    final static String DG_AddHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0016", "Add Host"); //$NON-NLS-1$

    final static String DG_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDG0017", "Change License Key"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_AddLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDGAadd", "Add License Key"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * "Properties of {0}" is the generic title. The typed forms below add the object kind
     * ("Properties of Disk: {0}"), so a caller that has the kind picks a typed field and passes
     * just the name.
     */
    final static String DG_Properties_Title = ResourceTranslator.translateDefaultBundle("JnBbmrDG0018", "Properties of {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_Disk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0019", "Properties of Disk: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String DG_ZFS_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF20", "Properties of ZFS Pool: {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The word order here ("ZFS File System Properties: {0}") differs from the neighbouring
     * "Properties of ...: {0}" forms. It still takes one name argument.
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
    /**
     * These six typed properties titles each take one name argument. Their keys use letter ids
     * (DGDsSt, DGDBRp and so on), not the DG00nn numbers.
     */
    final static String DG_Disk_Set_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsSt", "Properties of Disk Set: {0}");
    final static String DG_DBReplica_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDBRp", "Properties of Data Base Replica: {0}");
    final static String DG_Hot_Spare_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHtSP", "Properties of Hot Spare Pool: {0}");
    final static String DG_Solaris_Slice_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGSSPr", "Properties of Solaris Slice: {0}");
    final static String DG_SolNativeDisk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGndPr", "Properties of Solaris Native Disk: {0}");
    final static String DG_SolNativePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGnpPr", "Properties of Solaris Native Partition: {0}");

    /**
     * This typed properties title also takes one name argument, with its key id in letters
     * (DGHpvp).
     */
    final static String DG_HpuxPhysicalVolumePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHpvp", "Properties of HP-UX IA64 Partition: {0}");

    /**
     * The wizard titles from here down take no arguments. Their keys mix numbered (DG0023) and
     * letter ids (DGVGMW, DGwzsl).
     */
    final static String DG_VolumeMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDG0023", "Symantec Bare Metal Restore Volume Mapping Wizard");
    /**
     * DG_SystemVolumeSizeChange sits among the wizard titles but is a plain title with no argument
     * and does not share their wording.
     */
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
     * DG_AddMirrorToSystemVolume is a plain title with no argument, under a letter id (DGAMSV).
     */
    final static String DG_AddMirrorToSystemVolume = ResourceTranslator.translateDefaultBundle("JnBbmrDGAMSV", "Add Mirror to System Volume");

    /**
     * The text "Add to Volume Group" matches MNe_AddToVolumeGroup without its dots and letter. The
     * two fields have separate keys.
     */
    final static String DG_AddPhysicalVolumeToVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGPVVG", "Add to Volume Group");

    // The dynamic disk group wizard name for Dynamic  Disk Group Assignment Panel 
    final static String DG_AddDiskToDynamicDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGDDDG", "Add Disk to Dynamic Diskgroup");

    // The properties panel title of the Device Driver
    final static String DG_DriverProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDrPr", "Driver Properties: {0}");

    // The properties panel title of the Device
    final static String DG_Device_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDvPr", "Device Properties: {0}");

    /**
     * TR_ tree texts fill {0} the same way as the TA_ titles. TR_B2VClientsFor below uses the
     * JnBb2v prefix in its key, as TA_CPUForB2VConfiguration does.
     */
    final static String TR_BareMetalRestoreClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTR0000", "Bare Metal Restore Clients for {0}");
    final static String TR_B2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBb2vTR0000", "VM Conversion Clients for {0}"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Restore and VM-conversion node texts pair by id, TR0001 and TR1001, matching the TA_ pairing
     * above.
     */
    final static String TR_BMRClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR0001", "Bare Metal Restore Clients");
    final static String TR_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR1001", "VM Conversion Clients"); //$NON-NLS-1$ //$NON-NLS-2$

    final static String TR_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrTR0002", "Network Interfaces");
    /**
     * The route node (TRNwRt) has a letter id and is placed next to the numbered network interface
     * node, TR0002.
     */
    final static String TR_NetworkRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrTRNwRt", "Network Routes");

    final static String TR_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0004", "Volumes");
    final static String TR_Hosts = ResourceTranslator.translateDefaultBundle("JnBbmrTR0005", "Hosts");
    final static String TR_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrTR0006", "Configuration");

    /**
     * LB_True sits among the TR_ entries, while its pair LB_False is declared far below. Both are
     * plain words with no bar, so they compare and display as written.
     */
    final static String LB_True = ResourceTranslator.translateDefaultBundle("JnBbmrLBTrue", "True");

    /**
     * LB_SymantecVolumeManager further down is set to this very String, not from its own key, so
     * both fields always hold the same text. That assignment uses the simple name, so moving it
     * above this line would be rejected by the compiler as a forward reference.
     */
    final static String TR_SymantecVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0007", "Symantec Volume Manager");

    final static String TR_DiskGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0008", "Disk Groups");

    final static String TR_VolumeSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0009", "Volume Sets");

    final static String TR_SolarisVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0010", "Solaris Volume Manager");

    final static String TR_DiskSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0011", "Disk Sets");

    /**
     * This key id (TRDscD) matches the one in TA_DevicesForBMRConfiguration (TADscD) except for
     * the group tag.
     */
    final static String TR_DevicesAndDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTRDscD", "Devices and Drivers");

    /**
     * The RAM and CPU node texts have no argument. The counted titles with the same subjects are
     * TA_RAMForB2VConfiguration and TA_CPUForB2VConfiguration.
     */
    final static String TR_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrTRRAMD", "RAM");
    final static String TR_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrTRCPUD", "CPU");

    /**
     * The id "_hsp" uses an underscore to make up the fixed length, as in other keys such as
     * JnBbmrST__pv and JnBbmrLB__TB.
     */
    final static String TR_HotSparePools = ResourceTranslator.translateDefaultBundle("JnBbmrTR_hsp", "Hot Spare Pools");

    final static String TR_EmptyDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0014", "Empty Disks");

    final static String TR_Slices = ResourceTranslator.translateDefaultBundle("JnBbmrTR0016", "Slices");

    final static String TR_LogicalVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0017", "Logical Volume Manager");

    final static String TR_VolumeGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0018", "Volume Groups");
    
    // tree node names
    public static final String TR_LogicalDiskManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0019",
        "Windows Disk Management");

    /**
     * The call spans two lines, but the two arguments are still a key and its English text.
     */
    public static final String TR_StateDatabaseReplicas = ResourceTranslator.translateDefaultBundle("JnBbmrTR0020",
        "State Database Replicas");
    
    public static final String TR_NonManaged = ResourceTranslator.translateDefaultBundle("JnBbmrTR0022", "Non-Managed");

    /**
     * "Disks" is also held by TA_Disks under a different key, so the two can be translated
     * differently.
     */
    public static final String TR_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0023", "Disks");

    public static final String TR_Partitions = ResourceTranslator.translateDefaultBundle("JnBbmrTR0024", "Partitions");

    public static final String TR_MultiDeviceVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0025", "Multi Device Volumes");

    public static final String TR_NativeDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTRndsk", "Native Disks");

    /**
     * "Physical Volumes" appears here, in TA_PhysicalVolumes and in CH_PhysicalVolumes, each under
     * its own key. This field's name has an underscore that the others lack.
     */
    public static final String TR_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTRpvol", "Physical Volumes");

    // tooltips or long descriptions
    public static final String TT_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrTT0000", "Prepare to restore Bare Metal Restore client");
    /**
     * Ids pair again: the conversion tooltip is TT1000 and the prepare-to-restore tooltip TT0000.
     * The same goes for TT0001/TT1001 and TT0006/TT1006 below.
     */
    public static final String TT_Convert2VM = ResourceTranslator.translateDefaultBundle("JnBbmrTT1000", "Convert to Virtual Machine");
    /**
     * One argument, the server name, as in TR_BareMetalRestoreClientsFor. The tooltip and tree
     * text are separate entries with separate keys.
     */
    public static final String TT_AllBMRClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT0001", "All Bare Metal Restore clients for {0}");
    public static final String TT_AllB2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT1001", "All VM Conversion clients for {0}");
    public static final String TT_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrTT0002", "Clean-up");
    public static final String TT_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0003", "Table view");
    public static final String TT_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0004", "Disk view");
    /**
     * "Client: {0}" and the operating system tooltip below each take one value after a fixed label
     * and a colon.
     */
    public static final String TT_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0005", "Client: {0}");
    public static final String TT_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTTOpSy", "Operating System: {0}");
    /**
     * The configuration is {0} and the client {1}. "current" and "hostA" give "... configuration
     * current for client hostA". The VM-conversion form just below uses the same order.
     */
    public static final String TT_BMRConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0006", "Bare Metal Restore configuration {0} for client {1}");
    public static final String TT_B2VConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT1006", "VM Conversion configuration {0} for client {1}");
    public static final String TT_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrTT0007", "Prepare to discover Bare Metal Restore client");
    public static final String TT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0008", "Initialize");
    public static final String TT_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrTT0009", "Auto map");
    public static final String TT_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrTT0010", "Unmap all");
    /**
     * Two arguments, name then layout. "vol01" and "Mirror" give "Volume Name: vol01 Layout:
     * Mirror", with one space between the two parts.
     */
    public static final String TT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0011", "Volume Name: {0} Layout: {1}");
    public static final String TT_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrTT0012", "Mount Point: {0}");
    /**
     * The key TT0112 sits next to TT0012 of the mount point tooltip. Its {0} is the reservation
     * value as text.
     */
    public static final String TT_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrTT0112", "Reservation: {0}");

    public static final String TT_PoolName = ResourceTranslator.translateDefaultBundle("JnBbmrTTPoNa", "PoolName: {0}");
    public static final String TT_FileSystemName = ResourceTranslator.translateDefaultBundle("JnBbmrTTFsNa", "File System Name: {0}");
    public static final String TT_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrTTVoNa", "Volume Name: {0}");
    public static final String TT_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrTTPaNu", "Partition number: {0}");

    /**
     * Subdisk size first, volume size second. FMT_SubDiskSizeVolSize further down holds a short
     * form of the same pair ("{0} / {1}") under another key.
     */
    public static final String TT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0013", "Subdisk size: {0} Volume size: {1}");
    public static final String TT_MountPointLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0014", "Mount Point: {0} Layout: {1}");
    public static final String TT_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrTT0015", "Usage: {0}");
    public static final String TT_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrTT0016", "Slice: {0}");
    public static final String TT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrTT0017", "Size: {0}");
    public static final String TT_OperationSummary = ResourceTranslator.translateDefaultBundle("JnBbmrTTMOpS", "Mapping operation summary");
    /**
     * These three tooltips each take two size strings. In TT_UsedFSSpaceVolSize, for example, "2
     * GB" and "10 GB" give "Used file system space: 2 GB Volume size: 10 GB".
     */
    public static final String TT_UsedFSSpaceVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFVS", "Used file system space: {0} Volume size: {1}");
    public static final String TT_UsedAVSpace = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFAV", "Used space: {0} Avaliable space: {1}");
    public static final String TT_UsedFSSpaceSubdiskSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFSS", "Used file system space: {0} Subdisk size: {1}");
    /**
     * The key "JnBbmrTTUSS_" ends in an underscore that makes up its twelve characters. It takes
     * used space as {0} and size as {1}.
     */
    public static final String TT_UsedAndSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUSS_", "Used space: {0} Size: {1}");
    public static final String TT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrTTinde", "Initialize devices for selected configuration");
    public static final String TT_NewClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTTNCfg", "New client configuration");
    public static final String TT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTTmpDr", "Map drivers for selected configuration");
    
    // icon file names
    public static final String GF_BMRMgmt = ResourceTranslator.translateDefaultBundle("JnBbmrGF0000", "vrts/nbu/admin/bmr/images/BMR_16.gif"); //NOT18N
    /**
     * The GF_ path goes through the same keyed call as display text, so the URL is built from
     * whatever that call returns for the key, not straight from the literal. The reference is
     * qualified (LocalizedConstants.GF_...), which the compiler accepts even above the referenced
     * field. Placed above its GF_ field, a URL_ field would get null passed in, because
     * initializers run top to bottom.
     */
    public static final URL URL_GF_BMRMgmt = Util.getURL(LocalizedConstants.GF_BMRMgmt);
    
    public static final String GF_BMRHosts = ResourceTranslator.translateDefaultBundle("JnBbmrGF0001", "vrts/nbu/admin/bmr/images/Hosts_16.gif"); //NOT18N
    public static final URL URL_GF_BMRHosts = Util.getURL(LocalizedConstants.GF_BMRHosts);
    
    public static final String GF_BootServers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0002", "vrts/nbu/admin/bmr/images/Servers_16.gif"); //NOT18N
    public static final URL URL_GF_BootServers = Util.getURL(LocalizedConstants.GF_BootServers);
    
    /**
     * Both path fields come before either URL field, so each URL_ line sees an initialized path.
     * The only ordering rule is path first, then URL.
     */
    public static final String GF_AllClients = ResourceTranslator.translateDefaultBundle("JnBbmrGF0003", "vrts/nbu/admin/bmr/images/MultipleClients_16.gif"); //NOT18N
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
    /**
     * The VM-conversion icons (b2vclient.gif, b2vtask.gif, convert-vm.gif, cpu.gif, ram.gif) have
     * lower-case names without the _16 suffix the others carry. The path is used exactly as
     * returned, so a new icon must match its real file name character for character.
     */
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
     * GF_CPU comes right after the driver URL and before the hotfix path. Its URL field follows on
     * the next line, which keeps the path-then-URL order.
     */
    public static final String GF_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V7", "vrts/nbu/admin/bmr/images/cpu.gif"); //NOT18N
    public static final URL URL_GF_CPU = Util.getURL(LocalizedConstants.GF_CPU);
    
    public static final String GF_HotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrGFHtFx", "vrts/nbu/admin/bmr/images/Hotfix_16.gif"); //NOT18N
    public static final URL URL_GF_HotFixes = Util.getURL(LocalizedConstants.GF_HotFixes);
    
    public static final String GF_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrGF0016", "vrts/nbu/admin/bmr/images/Volume_16.gif"); //NOT18N
    public static final URL URL_GF_Volumes = Util.getURL(LocalizedConstants.GF_Volumes);
    
    public static final String GF_HostsToUse = ResourceTranslator.translateDefaultBundle("JnBbmrGF0017", "vrts/nbu/admin/bmr/images/Host_16.gif"); //NOT18N
    public static final URL URL_GF_HostsToUse = Util.getURL(LocalizedConstants.GF_HostsToUse);
    /**
     * The RAM path and URL pair sits between the hosts icon and the prepare-to-discover icon. Like
     * GF_CPU, it uses a lower-case name without the size suffix.
     */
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
     * The URL for this path is declared only after the ZFS path block below. Any initializer
     * placed between here and there that read URL_GF_DiskContainer would get null, since that
     * field is not yet set.
     */
    public static final String GF_DiskContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0025", "vrts/nbu/admin/bmr/images/Diskcontainer_16.gif"); //NOT18N
    
    /* ZFS support :: Start :: */
    public static final String GF_ZFS_POOLS = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS1", "vrts/nbu/admin/bmr/images/zfs-pool.gif"); //NOT18N
    /**
     * The six ZFS paths are declared together, before their six URL fields. That satisfies the
     * path-first rule, though it breaks the one-pair-per-group layout used elsewhere.
     */
    public static final String GF_ZFS_VOLUME = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS2", "vrts/nbu/admin/bmr/images/zfs-volume.gif"); //NOT18N
    public static final String GF_ZFS_FILESYSTEM = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS3", "vrts/nbu/admin/bmr/images/zfs-filesystem.gif"); //NOT18N  
    public static final String GF_ZFS_POOLS_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS4", "vrts/nbu/admin/bmr/images/zfs-pool-group.gif"); //NOT18N
    public static final String GF_ZFS_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS5", "vrts/nbu/admin/bmr/images/zfs-volume-group.gif"); //NOT18N
    public static final String GF_ZFS_FILESYSTEM_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS6", "vrts/nbu/admin/bmr/images/zfs-filesystem-group.gif"); //NOT18N
    /* ZFS support :: End :: */
    
    public static final URL URL_GF_DiskContainer = Util.getURL(LocalizedConstants.GF_DiskContainer);
    /* ZFS support :: Start :: */
    public static final URL URL_GF_ZFS_POOLS = Util.getURL(LocalizedConstants.GF_ZFS_POOLS);
    /**
     * Each ZFS URL reads its path through the qualified name. All six paths are set above, so none
     * of these calls gets a null argument.
     */
    public static final URL URL_GF_ZFS_FILESYSTEM = Util.getURL(LocalizedConstants.GF_ZFS_FILESYSTEM);
    public static final URL URL_GF_ZFS_VOLUME = Util.getURL(LocalizedConstants.GF_ZFS_VOLUME);
    public static final URL URL_GF_ZFS_POOLS_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_POOLS_GROUP);
    public static final URL URL_GF_ZFS_FILESYSTEM_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_FILESYSTEM_GROUP);
    public static final URL URL_GF_ZFS_VOLUME_GROUP = Util.getURL(LocalizedConstants.GF_ZFS_VOLUME_GROUP);
    /* ZFS support :: End :: */
    
    public static final String GF_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrGF0026", "vrts/nbu/admin/bmr/images/Disk_16.gif"); //NOT18N
    public static final URL URL_GF_Disk = Util.getURL(LocalizedConstants.GF_Disk);
    
    /**
     * This path ends in DiskGroup_16.gif, while GF_DiskGroup uses Diskgroup_16.gif. The two differ
     * only in letter case, and JAR entry names are case-sensitive, so these are two distinct
     * names.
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
    
    public static final String GF_VolumeGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFVolG", "vrts/nbu/admin/bmr/images/Volume_gray_16.gif"); //NOT18N
    public static final URL URL_GF_VolumeGray = Util.getURL(LocalizedConstants.GF_VolumeGray);
    
    public static final String GF_DiskGroupGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDGGr", "vrts/nbu/admin/bmr/images/DiskGroup_gray_16.gif"); //NOT18N
    public static final URL URL_GF_DiskGroupGray = Util.getURL(LocalizedConstants.GF_DiskGroupGray);
    
    public static final String GF_DiskGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDkGr", "vrts/nbu/admin/bmr/images/Disk_gray_16.gif"); //NOT18N
    public static final URL URL_GF_DiskGray = Util.getURL(LocalizedConstants.GF_DiskGray);
    
    /**
     * The two job-state icons (waiting, editing) use the GFwait and GFedit key ids. They are
     * separate from the LB_Waiting and LB_Editing texts further down.
     */
    public static final String GF_Job_State_Waiting = ResourceTranslator.translateDefaultBundle("JnBbmrGFwait", "vrts/nbu/admin/bmr/images/Waiting_16.gif"); //NOT18N
    public static final URL URL_GF_Job_State_Waiting = Util.getURL(LocalizedConstants.GF_Job_State_Waiting);
    
    public static final String GF_Job_State_Editing = ResourceTranslator.translateDefaultBundle("JnBbmrGFedit", "vrts/nbu/admin/bmr/images/Editing_16.gif"); //NOT18N
    public static final URL URL_GF_Job_State_Editing = Util.getURL(LocalizedConstants.GF_Job_State_Editing);
    
    public static final String GF_PITConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFpitC", "vrts/nbu/admin/bmr/images/ConfigRetrieved_16.gif"); //NOT18N
    public static final URL URL_GF_PITConfig = Util.getURL(LocalizedConstants.GF_PITConfig);
    
    /**
     * This path has no //NOT18N marker, which does not affect anything because it is only a
     * comment. The next line uses the simple name GF_TableView, which the compiler rejects if
     * placed before the field. The qualified form above has no such check.
     */
    public static final String GF_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrGFtabV", "vrts/nbu/admin/bmr/images/TableView_16.gif");
     public static final URL URL_GF_TableView =
          Util.getURL (GF_TableView);

     /**
      * From here the path and URL pairs are written across several lines and use simple names for
      * the path fields. The compiler therefore rejects a URL line placed before its path.
      */
     public static final String GF_DiskView =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFdisV",
               "vrts/nbu/admin/bmr/images/DiskView_16.gif");
     public static final URL URL_GF_DiskView =
          Util.getURL (GF_DiskView);

     public static final String GF_NetworkRoutes =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFnrot",
               "vrts/nbu/admin/bmr/images/NetworkRoutes_16.gif");
     public static final URL URL_GF_NetworkRoutes =
          Util.getURL (GF_NetworkRoutes);

     public static final String GF_Properties =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFProp",
               "vrts/nbu/admin/bmr/images/Properties_16.gif");
     public static final URL URL_GF_Properties =
          Util.getURL (GF_Properties);

     /**
      * The three mapping images (WaterDiskGroupMapping.gif, WaterDiskMapping.gif,
      * WaterVolumeMapping.gif) have no size suffix in their names. Each still goes through the
      * keyed call before Util.getURL.
      */
     public static final String GF_WaterDGMapping =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFWiDG",
               "vrts/nbu/admin/bmr/images/WaterDiskGroupMapping.gif");
     public static final URL URL_GF_WaterDGMapping =
          Util.getURL (GF_WaterDGMapping);

     public static final String GF_WaterDiskMapping =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFWiDi",
               "vrts/nbu/admin/bmr/images/WaterDiskMapping.gif");
     public static final URL URL_GF_WaterDiskMapping =
          Util.getURL (GF_WaterDiskMapping);

     public static final String GF_WaterVolMapping =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFWiVl",
               "vrts/nbu/admin/bmr/images/WaterVolumeMapping.gif");
     public static final URL URL_GF_WaterVolMapping =
          Util.getURL (GF_WaterVolMapping);

     public static final String GF_NewConfig =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGFNCfg",
               "vrts/nbu/admin/bmr/images/NewConfig_16.gif");
     public static final URL URL_GF_NewConfig =
          Util.getURL (GF_NewConfig);

     /**
      * This path and the network adapters path below point under vrts/nbu/images, not
      * vrts/nbu/admin/bmr/images like the rest. They are built into URLs the same way.
      */
     public static final String GF_MassStorageDevices =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrGF_msd",
               "vrts/nbu/images/MassStorageDevices_16.gif");
     public static final URL URL_GF_MassStorageDevices =
          Util.getURL (GF_MassStorageDevices);

     public static final String GF_NetworkAdapters =
          ResourceTranslator.translateDefaultBundle (
              "JnBbmrGFnwAd",
              "vrts/nbu/images/NetworkAdapters_16.gif");
      public static final URL URL_GF_NetworkAdapters =
           Util.getURL (GF_NetworkAdapters);

     // Label resources bundle keys and values
     public static final String LBc_Fqdn =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.fqdn", 
               "Fully qualified domain name:|F");
     
     /**
      * In pairs like this one and LBc_ClientNameE below, the first holds the bare label and the
      * second adds a bar and a letter. The capital at the end of the second name repeats that
      * letter (E here). The pairs for configuration, shared resource tree, operating system, boot
      * server, path, IP address, network mask, architecture and gateway follow the same pattern.
      */
     public static final String LBc_ClientName =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0000",
               "Client:");

     public static final String LBc_ClientNameE =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.ClnE",
          "Client:|E");


     /**
      * LBc_NewConfigurationName further down holds the same English text, "New configuration
      * name:|N", under key L.0022 instead of L.0001. The two are separate entries.
      */
     public static final String LBc_NewConfigName =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0001",
               "New configuration name:|N");

     public static final String LBc_SourceClient =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0002",
               "Source client:");

     public static final String LBc_SourceConfiguration =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0003",
               "Source configuration:|S");

     public static final String LBc_EndDate =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0004",
               "End date:|E");

     public static final String LBc_Configuration =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0005",
               "Configuration:");

     public static final String LBc_ConfigurationN =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.CnfN",
          "Configuration:|N");

     /**
      * This LBc_ field's key uses the LB tag (JnBbmrLBCnfA), not the dotted L. form most labels
      * here use. The key for a new label cannot be worked out from its field prefix alone.
      */
     public static final String LBc_ConfigArchitecture =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrLBCnfA",
          "Configuration Architecture:");

     public static final String LBc_Operation =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0006",
               "Operation:");

     public static final String LBc_SharedResourceTree =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0007",
               "Shared resource tree:");

     public static final String LBc_SharedResourceTreeS =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.SrtS",
          "Shared resource tree:|S");

     public static final String LBc_OperatingSystem =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0008",
               "Operating system:");

     public static final String LBc_OperatingSystemP =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.OSMP",
          "Operating system:|P");

     public static final String LBc_NetBackupVersion =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0009",
               "NetBackup Version:");

     public static final String LBc_BootServer =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0010",
               "Boot server:");

     public static final String LBc_BootServerB =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.BSrB",
          "Boot server:|B");

     public static final String LBc_Path =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0011",
               "Path:");
     
     public static final String LBc_PathP =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.PatP",
          "Path:|P");

     /**
      * The letter B here is also the letter of LBc_BootServerB. The two labels have nothing else
      * in common.
      */
     public static final String LBc_BMRClient =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0012",
               "Bare Metal Restore client:|B");

     public static final String LBc_Server =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0013",
               "Server:");

     public static final String LBc_RestoreOSOnly =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0014",
               "Restore operating system only:");

     public static final String LBc_Status =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0015",
               "Status:");

     public static final String LBc_IPAddress =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0016",
               "IP address:");

     public static final String LBc_IPAddressI =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.IPaI",
          "IP address:|I");

     public static final String LBc_Port =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0017",
               "Port:");

     public static final String LBc_BareMetalRestoreVersion =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0018",
               "Bare Metal Restore version:");

     public static final String LBc_NetworkMask =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0019",
               "Network mask:");

     public static final String LBc_NetworkMaskM =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.NtMM",
          "Network mask:|M");

     /**
      * Three network labels carry different letters for similar subjects: this one uses I (from
      * Interface), LBc_Netmask uses N, and LBc_NetworkMaskM uses M. LBc_Netmask's text "Netmask:"
      * differs from "Network mask:" as well.
      */
     public static final String LBc_NetworkInterface =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.NwIc",
          "Network Interface:|I");

     public static final String LBc_Netmask =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.NtMs",
          "Netmask:|N");

     public static final String LBc_DestinationIP =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.DsIP",
          "Destination IP:|D");

     /**
      * The letter W comes from inside "Hardware", not from its first character.
      */
     public static final String LBc_HardwareMACAddress =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0020",
               "Hardware MAC address:|W");

     /**
      * This key's id (SRPA) is in capitals, where most lettered ids here are mixed case. Keys are
      * compared as whole strings, so case matters.
      */
     public static final String LBc_ServicePack =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.SRPA",
          "Service pack:");

     public static final String LBc_Architecture =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0021",
               "Architecture:");

     public static final String LBc_ArchitectureA =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.ArcA",
          "Architecture:|A");

     /**
      * This is the second "New configuration name:|N" entry; see LBc_NewConfigName above, which
      * uses key L.0001.
      */
     public static final String LBc_NewConfigurationName =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0022",
               "New configuration name:|N");

     public static final String LBc_ConfigState =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0023",
               "Configuration state:");

     public static final String LBc_VolumeName =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0024",
               "Volume name:");

     public static final String LBc_OriginalVolume =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmOV",
               "Original volume:");

     public static final String LBc_VolumeLayout =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmVL",
               "Volume layout:");

     /**
      * "Total size:|T" uses a letter, while the other size labels nearby (LBc_OriginalSize,
      * LBc_VolumeSize) have none.
      */
     public static final String LBc_TotalSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmTS",
               "Total size:|T"); 

     public static final String LBc_NewVolume =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmNV",
               "New volume:");

     public static final String LBc_NewPartition =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmNp",
               "New partition:");

    public static final String LBc_CreationSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.LmCs",
               "Creation size:"); 

     public static final String LBc_State =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0025",
               "State:");

     public static final String LBc_Version =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0026",
               "Version:");

     public static final String LBc_CurrentVersion =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.CrVr",
          "Current version:");

     public static final String LBc_RecoveryNeeded =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.RcNd",
          "Recovery needed:");

     public static final String LBc_PhysicalPartitionSize =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.PhPS",
          "Physical partition size:");

     public static final String LBc_Quorum =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.Qurm",
          "Quorum:");

     /**
      * There are three bare and lettered pairs in a row: concurrent capable (N), auto concurrent
      * (A) and enhanced concurrent capable (E). The lettered field in each pair ends with its
      * letter.
      */
     public static final String LBc_ConcurrentCapable =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.CnCb",
          "Concurrent capable:");

     public static final String LBc_ConcurrentCapableN =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.CnCN",
          "Concurrent capable:|N");

     public static final String LBc_AutoConcurrent =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.AuCn",
          "Auto concurrent:");

     public static final String LBc_AutoConcurrentA =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.AuCA",
          "Auto concurrent:|A");

     public static final String LBc_EnhancdConcCapable =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.EnCC",
          "Enhanced concurrent capable:");

     public static final String LBc_EnhancdConcCapableE =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.ECCE",
          "Enhanced concurrent capable:|E");

     /**
      * The volume group type pair follows the same rule, with V after the bar in the lettered form
      * only.
      */
     public static final String LBc_VolumeGroupType =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.VGty",
          "Volume group type:");

     public static final String LBc_VolumeGroupTypeV =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.VGtv",
          "Volume group type:|V");

     public static final String LBc_NumberOfDisks =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.NmDs",
          "Number of disks:");

     public static final String LBc_NumberOfVolumes =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.NVol",
          "Number of volumes:");

     public static final String LBc_Shared =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.Shrd",
          "Shared:");

     public static final String LBc_LUN =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.LUNr",
          "Logical unit number:");

     public static final String LBc_DeviceName =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.DvNm",
          "Device name:");

     public static final String LBc_DevicePath =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.DvPt",
          "Device path:");

     public static final String LBc_LastModification =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0027",
               "Last modification:");

     /**
      * The letters V and E come from inside the texts. V is the second character of "Available",
      * and E is the first e in "Driver packages to be used".
      */
     public static final String LBc_AvailableDrivers =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0028",
               "Available driver packages:|V");

     public static final String LBc_DriversToBeUsedDuringRestore =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0029",
               "Driver packages to be used during restore:|E");

     public static final String LBc_Gateway =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0030",
               "Gateway:");

     public static final String LBc_GatewayG =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.GtwG",
          "Gateway:|G");

     public static final String LBc_MapToInterface =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0031",
               "Map to interface:|M");

     public static final String LBc_Role =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0032",
               "Role:|R");

     /**
      * This pair is declared lettered first, bare second, the reverse of the other pairs. The
      * fields are independent, so their order does not matter here.
      */
     public static final String LBc_NameN =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.NamN",
               "Name:|N");

     public static final String LBc_Name =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.Name",
               "Name:");

     public static final String LBc_SelectedLayout =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0033",
               "Selected layout:");

     public static final String LBc_NumberOfDisksNeeded =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0034",
               "Number of disks needed:");

     public static final String LBc_OriginalSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0035",
               "Original size:");

     /**
      * This used-space label and the total-space labels below take no arguments. Any size shown
      * next to them is a separate string.
      */
     public static final String LBc_UsedFSSpaceMinSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0036",
               "Used file system space (minimum size):");

     public static final String LBc_TotalSpaceInSelectedDisks =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0037",
               "Total space available in selected disks:");

     public static final String LBc_SpaceOnSelDisk =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0038",
               "Space on selected disk:");

     /**
      * LBc_TotalCreationSize1 just below holds the same text without the letter. The trailing 1 in
      * its name is not a letter code, and its key uses the L tag without the dot (JnBbmrLTCsiz).
      */
     public static final String LBc_TotalCreationSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0039",
               "Total creation size:|S");
     public static final String LBc_TotalCreationSize1 =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrLTCsiz",
               "Total creation size:");    
     
     public static final String LBc_CreationSizeOnSelDisk =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0040",
               "Creation size on selected disk:");

     public static final String LBc_SelectedDisks =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0041",
               "Selected disks:|L");

     public static final String LBc_AvailableDisks =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0042",
               "Available disks:|V");

     public static final String LBc_DiskSet =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0043",
               "Disk set:");


     public static final String LBc_DesiredNoOfComponents =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0044",
               "Desired number of components:");

     /**
      * The letter Z is the first z in "Interlace size". ERROR_InterlaceSizeIncorrect further down
      * states the accepted range in its text.
      */
     public static final String LBc_InterlaceSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0045",
               "Interlace size:|Z");

     public static final String LBc_TotalMirrors =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0046",
               "Total mirrors:|A");

     public static final String LBc_VolumeSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0048",
               "Volume size:");

     public static final String LBc_MapTo =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0050",
               "Map to:");

     public static final String LBc_Type =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0051",
               "Type:");

     public static final String LBc_CreationTime =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0052",
               "Creation time:");

     public static final String LBc_RunExternalProcedures =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0053",
               "Run external procedures:");

     public static final String LBc_UseCachedCatalogs =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0054",
               "Use cached catalogs:");

     public static final String LBc_Logging =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0055",
               "Logging:");

     /**
      * LB_UseQuickFormatting further down holds a lettered, full-sentence form of the same option
      * under another key.
      */
     public static final String LBc_QuickFormat =
          ResourceTranslator.translateDefaultBundle(
               "JnBbmrL.0056",
               "Quick format:");

     public static final String LBc_DoNotImportNonSystemVolumeGroups =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0057",
               "Do not import non system volume groups:");

     public static final String LBc_DissimilarDiskRestore =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0058",
               "Dissimilar Disk Restore:");

     public static final String LBc_PreloadValuesFromInterface =
          ResourceTranslator.translateDefaultBundle(
               "JnBbmrL.0059",
               "Preload values from interface:|R");
     
     public static final String LBc_LicenseKey =
          ResourceTranslator.translateDefaultBundle(
               "JnBbmrL.0060",
               "License key:|L");

     public static final String LBc_DiskGroup =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0061",
               "Disk group:");

     public static final String LBc_Columns =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0062",
               "Columns:");

     public static final String LBc_StripeUnitSize =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0063",
               "Stripe unit size:");

     public static final String LBc_Location =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0064",
               "Location:");

     /**
      * CH_Persistent_Name above holds the header form of the same subject under key CHPerN. This
      * label's key is L.PerN.
      */
     public static final String LBc_PersistentName =
          ResourceTranslator.translateDefaultBundle(
          "JnBbmrL.PerN",
          "Persistent name:");

     public static final String LBc_Connection =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0065",
               "Connection:");

     public static final String LBc_Size =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0066",
               "Size:");

     public static final String LBc_Free_Space =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0067",
               "Free space:");

     public static final String LBc_MinVolumeSize =
          ResourceTranslator.translateDefaultBundle(
               "JnBbmrL.MnVS",
               "Minimum volume size:");

     /**
      * ERROR_ChangeSizeCriteriaFailed below states, in its text, that the value labelled here must
      * be equal to or more than the value labelled by LBc_MinVolumeSize. Nothing in this interface
      * checks it.
      */
     public static final String LBc_NewSystemVolumeSize =
          ResourceTranslator.translateDefaultBundle(
               "JnBbmrL.NSVS",
               "New system volume size:|N");

     /**
      * LBc_PhysicalVolumes further down holds the same text, "Physical volumes:", under key
      * L.SPVs. The two field names differ only by an underscore.
      */
     public static final String LBc_Physical_Volumes =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0068",
               "Physical volumes:");

     public static final String LBc_Logical_Volumes =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0069",
               "Logical Volumes:");

     public static final String LBc_Volume_Group =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0070",
               "Volume group:");

     public static final String LBc_Volume_GroupG =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.VolG",
          "Volume group:|G");
     
     public static final String LBc_Dynamic_Diskgroups =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.DyDG",
          "Dynamic Diskgroups:|D");

     public static final String LBc_Copies =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0071",
               "Copies:");

     /**
      * The allocation, consistency recovery, scheduling policy, bad block, access permission and
      * bad block policy labels each come as a bare and lettered pair. The lettered fields end in
      * the letter they carry (A, N, S, B, P, B).
      */
     public static final String LBc_Allocation =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0072",
               "Allocation:");

     public static final String LBc_AllocationA =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.AlcA",
          "Allocation:|A");

     public static final String LBc_Consistency_Recovery =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0073",
               "Consistency recovery:");

     public static final String LBc_Consistency_RecoveryN =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.CRcN",
          "Consistency recovery:|N");

     public static final String LBc_Scheduling_Policy =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0074",
               "Scheduling policy:");
     
     public static final String LBc_Scheduling_PolicyS =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.SPlS",
          "Scheduling policy:|S");

     public static final String LBc_Bad_Block =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0075",
               "Bad block:");

     public static final String LBc_Bad_BlockB =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.BdBl",
          "Bad block:|B");

     public static final String LBc_Access_Permission =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0076",
               "Access permission:");

     public static final String LBc_Access_PermissionP =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.AcPP",
          "Access permission:|P");

     /**
      * LBc_FileSystem further down holds the same text, "File system:", under key L.0090. This one
      * uses L.FSys.
      */
     public static final String LBc_File_System =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.FSys",
          "File system:");

     public static final String LBc_File_System_Type =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0077",
               "File system type:");

     public static final String LBc_Mount_Point =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0078",
               "Mount point:");

     public static final String LBc_Layout =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0079",
               "Layout:");

     public static final String LBc_Bad_Block_Policy =
          ResourceTranslator.translateDefaultBundle (
               "JnBbmrL.0081",
               "Bad block policy:");

     /**
      * After this field, entries call translateDefaultBundle with no class name, through the
      * static import at the top. It is the same method whether or not the call is qualified.
      */
     public static final String LBc_Bad_Block_PolicyB =
          ResourceTranslator.translateDefaultBundle (
          "JnBbmrL.BBPB",
          "Bad block policy:|B");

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
  	
  	
	/*
	 * Labels 
	 */
  	public static final String LB_HpspHpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhspa", "HPSP Partition");
  	/**
  	 * This string has both a placeholder and a letter. Read as MessageFormat with LB_MB as {0},
  	 * the English pattern gives "Size in MB:|Z", so the bar and letter survive formatting and stay
  	 * at the end. Its key uses the L tag with no dot.
  	 */
  	public static final String LBc_Sizein = ResourceTranslator.translateDefaultBundle("JnBbmrLSizIn", "Size in {0}:|Z");
  	public static final String LBc_SizeinPercent = ResourceTranslator.translateDefaultBundle("JnBbmrL.SizP", "Size in percent:|T");
  	/**
  	 * The string is only "%". The percent sign has no meaning in a MessageFormat pattern, so it
  	 * shows as written.
  	 */
  	public static final String LBc_Percentage = ResourceTranslator.translateDefaultBundle("JnBbmrL.Pers", "%");
  	/**
  	 * The two partition ids in this description are the same numbers that the next two labels put
  	 * in parentheses. They are plain text in three separate strings, so changing one does not
  	 * change the others.
  	 */
  	public static final String LBc_Solaris_Native_Partition_Description = ResourceTranslator.translateDefaultBundle("JnBbmrL.SoNP", "Solaris native disks can have maximum 4 partitions out of which only one is active at any given time. The active partition identifier can either be 130 (SOLARIS) or 191 (SOLARIS2).");
  	public static final String LBc_SOLARIS_PARTITION_130 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S130", "SOLARIS (Partition id 130)");
  	public static final String LBc_SOLARIS2_PARTITION_191 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S191", "SOLARIS2 (Partition Id 191)");
  	
  	
	/*
	 * Strings 
	 */
  	public static final String ST_FAT16 = ResourceTranslator.translateDefaultBundle("JnBbmrST0000", "FAT16");
  	/**
  	 * The ST_ values are plain words with no placeholders or letters. Their ids run up from ST0000
  	 * in field order, except ST_REFS (ST0041) and ST_EXT4 (ST0040), which sit among lower numbers.
  	 */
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
  	public static final String ST_REFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0041", "REFS");
  	public static final String ST_PROC = ResourceTranslator.translateDefaultBundle("JnBbmrST0011", "PROC");
  	public static final String ST_PROCFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0012", "PROCFS");
  	/**
  	 * The text is "REISER", without the FS at the end of the field name. Code that compares
  	 * against this value must use the text, not the name.
  	 */
  	public static final String ST_REISERFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0013", "REISER");
  	/**
  	 * ST_SWAP ("SWAP") and ST_Swap ("Swap") further down are two fields whose names differ only in
  	 * case, which Java treats as distinct. They have different texts and different keys.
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
  	/**
  	 * The disk-kind words come in short and long forms: ST_Basic and ST_Dynamic above,
  	 * ST_BasicDisk and ST_DynamicDisk here. Each has its own key.
  	 */
  	public static final String ST_BasicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0023", "Basic Disk"); 
  	public static final String ST_DynamicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0024", "Dynamic Disk"); 
  	public static final String ST_CDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0025", "CD-ROM"); 
  	public static final String ST_DVDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0026", "DVD-ROM"); 
  	/**
  	 * ST_Boot holds the same String as CH_Boot rather than having its own key. The qualified name
  	 * would still compile if this line moved above CH_Boot, but the field would then be null. It
  	 * relies on CH_Boot being declared far above.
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
  	/**
  	 * "..." is its own entry. This value is what translateDefaultBundle returns for its key, not
  	 * just a typed literal.
  	 */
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
  	/**
  	 * These four file-system handling texts match the RB_ radio labels further down word for word,
  	 * minus the bar and letter. They use their own keys (STCRFS and so on).
  	 */
  	public static final String ST_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCRFS", "Create and restore file system");
  	public static final String ST_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrSTCBDR", "Create and mount file system but do not restore it");
  	public static final String ST_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCDNM", "Create but do not mount or restore file system");
  	public static final String ST_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTDCFS", "Do not create file system");
  	/**
  	 * LBc_SelectedDisks holds the same words with the letter L. This bare form is a separate
  	 * entry.
  	 */
  	public static final String ST_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrSTSelD", "Selected disks:");
  	/**
  	 * The text is "Logical Partition" even though the field name ends in Drive. It matches
  	 * LB_LogicalPartition's text but uses its own key.
  	 */
  	public static final String ST_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrSTLogD", "Logical Partition");
  	public static final String ST_SelectVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlVG", "Select Volume Group");
  	public static final String ST_SelectGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlGr", "Select Group");
  	public static final String ST_Ready = ResourceTranslator.translateDefaultBundle("JnBbmrSTRedy", "Ready");
  	/**
  	 * The four state words (ready, damaged recoverable, damaged unrecoverable, locked write,
  	 * locked read) are fixed text with letter ids (STRedy, STDmRe and so on).
  	 */
  	public static final String ST_Damaged_Recoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmRe", "Damaged Recoverable");
  	public static final String ST_Damaged_Unrecoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmUn", "Damaged Unrecoverable");
  	public static final String ST_Locked_Write = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkWr", "Locked Write");
  	public static final String ST_Locked_Read = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkRe", "Locked Read");
  	public static final String ST_Partition = ResourceTranslator.translateDefaultBundle("JnBbmrSTPart", "Partition");
  	public static final String ST_PointInTime = ResourceTranslator.translateDefaultBundle("JnBbmrSTRetr", "Point in Time");
  	/**
  	 * One argument follows the fixed product label. Passing a version string as {0} appends it
  	 * after a single space.
  	 */
  	public static final String ST_VxVMVersionVal = ResourceTranslator.translateDefaultBundle("JnBbmrSTvxvr", "Symantec Volume Manager {0}");
  	/**
  	 * The id "__pv" uses two underscores to make up the twelve characters.
  	 */
  	public static final String ST_PhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrST__pv", "Physical Volume");
	public static final String ST_NetBackupMP = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbMP", "NetBackup Maintenance Pack");
	public static final String ST_NetBackupLangPack = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbLP", "NetBackup Language Pack");
	public static final String ST_ICSCO = ResourceTranslator.translateDefaultBundle("JnBbmrST_ics", "Symantec Infrastructure Core Services");
	public static final String ST_PBX = ResourceTranslator.translateDefaultBundle("JnBbmrST_pbx", "Symantec Private Branch Exchange");
	public static final String ST_NetBackupServer =  ResourceTranslator.translateDefaultBundle("JnBbmrSTnbsr", "NetBackup Server");
	/**
	 * The device class texts below are fixed strings with lower-case letter ids (wnnd, nomd, iaac
	 * and so on).
	 */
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
  	 * Doubled single quotes are MessageFormat's escape for one quote. With "srt1" as {0}, the
  	 * English pattern yields "Shared Resource Tree 'srt1' has been deleted.", the same quoting as
  	 * in FMT_CopySRTSuccessful above.
  	 */
  	public static final String FMT_SRTHasBeenDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSS0001", "Shared Resource Tree ''{0}'' has been deleted.");
  	
  	/**
  	 * There are three arguments, client {0}, configuration {1} and shared resource tree {2}, each
  	 * shown between single quotes through the doubled-quote escape.
  	 */
  	public static final String FMT_PtRSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0002", "The Bare metal restore client ''{0}'' is ready to be restored with configuration ''{1}'' and shared resource tree ''{2}''. Please boot the client to proceed.");
  	/**
  	 * This joins a value and a unit with one space. "512" and LB_MB give "512 MB". A Number passed
  	 * as {0} is formatted with the locale's number format, so 1536.5 becomes "1,536.5 MB" in an
  	 * English locale.
  	 */
  	public static final String FMT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrSS0003", "{0} {1}");
  	/**
  	 * There are five arguments: name, group, state, size, free. "disk01", "dg01", "Mapped", "10
  	 * GB" and "2 GB" give "disk01, dg01 (Mapped)  Size: 10 GB  Free: 2 GB", with two spaces before
  	 * Size and before Free as in the pattern.
  	 */
  	public static final String FMT_DiskViewEltString = ResourceTranslator.translateDefaultBundle("JnBbmrSS0004", "{0}, {1} ({2})  Size: {3}  Free: {4}");
 	/**
 	 * This is the same line without the state, so everything after the group moves down one index:
 	 * size is {2} and free is {3}. Passing the five-argument array used for the full form would
 	 * put the state where the size should be.
 	 */
 	public static final String FMT_DiskViewEltStringNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvns", "{0}, {1}  Size: {2}  Free: {3}");
  	/**
  	 * The name is followed by the layout in parentheses: "vol01" and "Striped" give "vol01
  	 * (Striped)". FMT_SolNameLayout below keeps only {0}, so a second argument passed to it is
  	 * ignored.
  	 */
  	public static final String FMT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0005", "{0} ({1})");
  	public static final String FMT_SolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0105", "{0}");
   	public static final String FMT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrSS0006", "{0} / {1}");
  	/**
  	 * "(Native)" is literal text between the name and the state. The remaining three arguments
  	 * keep their places: state {1}, size {2}, free {3}.
  	 */
  	public static final String FMT_DiskViewEltStringNativeDisk = ResourceTranslator.translateDefaultBundle("JnBbmrSSDVND", "{0} (Native) ({1})  Size: {2}  Free: {3}");
  	/**
  	 * The pool title puts the layout last, as {3}. The without-layout form below drops it and
  	 * keeps {0} to {2} unchanged, so both can take the same first three values.
  	 */
  	public static final String FMT_PoolViewEltStringTitleWithLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTL", "{0} Size: {1}  Free: {2} ({3})");
  	public static final String FMT_PoolViewEltStringTitleWithoutLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTN", "{0} Size: {1}  Free: {2}");
  	/**
  	 * Without a group name, {1} is the state in parentheses. "disk02", "Unmapped", "20 GB" and "20
  	 * GB" give "disk02 (Unmapped)  Size: 20 GB  Free: 20 GB".
  	 */
  	public static final String FMT_DiskViewEltStringNoDGName = ResourceTranslator.translateDefaultBundle("JnBbmrSS0007", "{0} ({1})  Size: {2}  Free: {3}");
  	/**
  	 * This is the shortest disk line: name, size and free only, as {0} to {2}.
  	 */
  	public static final String FMT_DiskViewEltStringNoDGNameNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvnd", "{0}  Size: {1}  Free: {2}");
   	public static final String FMT_DiskViewEltStringNativeDiskNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSndns", "{0} (Native)  Size: {1}  Free: {2}");
   	public static final String FMT_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrSS0008", "Free Space: {0}");
   	/**
   	 * These three header patterns wrap a unit in parentheses. LB_GB as {0} gives "Free (GB)",
   	 * "Size (GB)" or "Space Used by VG (GB)".
   	 */
   	public static final String FMT_FreeSpaceWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSFSWU", "Free ({0})");
   	public static final String FMT_SizeWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSSPWU", "Size ({0})");
   	public static final String FMT_SpaceUsedByVGWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSspvg", "Space Used by VG ({0})");
   	/**
   	 * The IntName forms insert a second name in parentheses after {0}, so every later index moves
   	 * up by one compared with FMT_DiskViewEltString. "disk01", "c0t0d0", "dg01", "Mapped", "10 GB"
   	 * and "2 GB" fill all six.
   	 */
   	public static final String FMT_DiskViewEltStringIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvin", "{0} ({1}), {2} ({3})  Size: {4}  Free: {5}");
 	/**
 	 * The no-state variant with the extra name has five arguments: name, second name, group, size,
 	 * free.
 	 */
 	public static final String FMT_DiskViewEltStringNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvsi", "{0} ({1}), {2}  Size: {3}  Free: {4}");
   	/**
   	 * The no-group variant with the extra name has five arguments: name, second name, state, size,
   	 * free. Size and free sit at {3} and {4}, as in the variant above.
   	 */
   	public static final String FMT_DiskViewEltStringNoDGNameIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdngi", "{0} ({1}) ({2})  Size: {3}  Free: {4}");
   	/**
   	 * Without group or state, only the extra name remains in parentheses, so size is {2} and free
   	 * is {3}, the same indexes as FMT_DiskViewEltStringNoState but with different meanings.
   	 */
   	public static final String FMT_DiskViewEltStringNoDGNameNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvni", "{0} ({1})  Size: {2}  Free: {3}");
    public static final String FMT_ClientMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScltD", "The information about client ''{0}'' could not be retrieved. The client might have been deleted.");
    /**
     * The configuration comes first and the client second, each shown between single quotes
     * through the doubled-quote escape.
     */
    public static final String FMT_ConfigMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScfgD", "The information about configuration ''{0}'' for client ''{1}'' could not be retrieved. The configuration might have been deleted.");
    public static final String FMT_NetBackupServerMP =  ResourceTranslator.translateDefaultBundle("JnBbmrSSnsmp", "NetBackup Server {0}");
    /**
     * These two suffix patterns append a fixed parenthesised tag to the name in {0}. FMT_SRTNameOS
     * below takes the tag as a second argument instead.
     */
    public static final String FMT_SrtNameLegacyDOSBased =  ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtW", "{0} (Legacy DOS based)");
    public static final String FMT_SrtNameLegacyOSBased =  ResourceTranslator.translateDefaultBundle("JnBbmrSSSNLO", "{0} (Legacy OS based)");
    public static final String FMT_SRTNameOS =  ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtO", "{0} ({1})");
	/**
	 * There is one argument after a fixed label, the same shape as FMT_FreeSpace.
	 */
	public static final String FMT_LengthVal =  ResourceTranslator.translateDefaultBundle("JnBbmrSSlen0", "Length: {0}");
    
	/**
	 * The SL_ texts are fixed status lines ending in "..." with no arguments.
	 */
	public static final String	SL_ConstructingChangeConfigDialog = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL0000", "Constructing the change configuration dialog...");
    public static final String	SL_PreparingToRestore = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL_ptr", "Preparing to restore...");
	public static final String	SL_VerifyClientConfig = ResourceTranslator
			.translateDefaultBundle("JnBbmrSL_vcc", "Verifying client configuration...");
	
	/**
	 * Each FMTq_ question with a {0} wraps it in escaped quotes. "srt1" gives "Are you sure you
	 * want to delete shared resource tree 'srt1'?".
	 */
	public static final String FMTq_DeleteSRT = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0000", "Are you sure you want to delete shared resource tree ''{0}''?");
  
	public static final String FMTq_DeleteDiscoveredConfiguration = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0001", "Are you sure you want to delete the discovered configuration ''{0}''?");

	public static final String FMTq_DeleteClient = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0002", "Are you sure you want to delete Bare Metal Restore client ''{0}''?");
	
	/**
	 * This FMTq_ text has no placeholder, so it needs no arguments despite the prefix.
	 * FMTq_UnmapDisk below has the same shape.
	 */
	public static final String FMTq_UnmapPhysicalVolume = ResourceTranslator
	.translateDefaultBundle("JnBbmrFqUnPV", "This action will unmap all the volumes in this physical volume. Do you also want to remove this physical volume from the volume group?");
	
	public static final String FMTq_UnmapDisk = ResourceTranslator
	.translateDefaultBundle("JnBbmrFqUnDk", "This action will unmap all the volumes in this disk. Do you also want to remove this disk from the disk group?");
	
	/**
	 * The configuration is {0} and the client {1}. FMTq_DeleteABF below takes the client as {0}
	 * and the configuration as {1}, the opposite order.
	 */
	public static final String FMTq_DeleteConfiguration = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0003", "Are you sure you want to delete configuration ''{0}'' for Bare Metal Restore client ''{1}''?");
	
	public static final String FMTq_DeleteClientExplanantion = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDCEX", "The client ''{0}'' has been successfully removed. However, if a backup of the client is performed while the policy attribute to collect Bare Metal Restore information is checked this client will be created again. Uncheck the Bare Metal Restore option in the client's policy to prevent the client from being created again.");

	public static final String FMTq_DeletePackage = ResourceTranslator
			.translateDefaultBundle("JnBbmrFq0004", "Are you sure you want to delete package ''{0}''?");
     
	/**
	 * There are no placeholders. The question covers a whole selection, so no count or name is
	 * passed in.
	 */
	public static final String FMTq_CleanupTasks = ResourceTranslator
	        .translateDefaultBundle("JnBbmrFq0006", "Are you sure you want to cleanup the selected tasks?");

	/**
	 * Client first, configuration second, the opposite of FMTq_DeleteConfiguration. "hostA" and
	 * "current" give "...boot floppy image for client 'hostA' and configuration 'current'?".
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
	
	/**
	 * The single boot server form takes the name as {0}. The selected-servers form below has no
	 * argument.
	 */
	public static final String FMTq_DeleteBS = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDlBS", "Are you sure you want to delete boot server ''{0}''?");
	
	public static final String FMTq_DeleteSelectedBS = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqDSBS", "Are you sure you want to delete the selected boot servers?");
	
	public static final String FMTq_InitializeDriversOfDevices = ResourceTranslator
			.translateDefaultBundle("JnBbmrFqidri", "Are you sure you want to initialize the drivers of the devices for this configuration?");
	
	//Error messages
	public static final String ERROR_EnterHostName = ResourceTranslator
			.translateDefaultBundle("JnBbmrER0000", "Please specify a valid host name.");

	// Error messages
	public static final String ERROR_EnterLicenseKey = 
                                   ResourceTranslator.translateDefaultBundle("JnBbmrERLcKy","Please specify a valid license key.");
	/**
	 * The ERROR_ texts here are whole sentences. Only the ones with braces, such as
	 * ERROR_NoConfigsFoundForClient, need formatting.
	 */
	public static final String ERROR_EnterClientName =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0001", "Please specify a valid client name.");
    public static final String ERROR_EnterDestSRTname =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0002", "Please specify a valid shared resource tree name.");
    public static final String ERROR_NoSRTsDefinedOnThisServer =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0003", "No shared resource trees defined on this server.");
    /**
     * The client name is shown between single quotes through the doubled-quote escape. "hostA"
     * gives "No configurations found for client 'hostA'."
     */
    public static final String ERROR_NoConfigsFoundForClient =
									ResourceTranslator.translateDefaultBundle("JnBbmrER0004", "No configurations found for client ''{0}''.");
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
     * The limits, 8 KB and 100 MB, are literal text in this message. If the allowed range changes,
     * this English text and its translations must change by hand.
     */
    public static final String ERROR_InterlaceSizeIncorrect = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0014", "The interlace size cannot be less than 8 KB and greater than 100 MB.");
    public static final String ERROR_VolCreationSizeIncorrect = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0015", "Please specify a valid creation size.");
    /**
     * This message and the one below share their first sentence, and a blank line from "\n\n"
     * separates it from the detail. Here {0} is the creation size and {1} the free space: "120 GB"
     * and "100 GB" end in "Creation size (120 GB) is more than the free space on the selected
     * disks (100 GB)".
     */
    public static final String ERROR_CreationSizeIncorrect_MoreThanFreeSpace =
									ResourceTranslator.translateDefaultBundle("JnBbmrERCSMF", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is more than the free space on the selected disks ({1})");
    /**
     * In the used-space variant, {1} is the used space: "5 GB" and "8 GB" end in "Creation size (5
     * GB) is less than the used space (8 GB)".
     */
    public static final String ERROR_CreationSizeIncorrect_LessThanUsedSpace =
									ResourceTranslator.translateDefaultBundle("JnBbmrERCSLU", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is less than the used space ({1})");
    /**
     * {0} appears twice, once as a number and once as a choice. As a ChoiceFormat, 1 picks "disk"
     * and 2 or more pick "disks", so 3 gives "select 3 more disks". The bar inside the braces
     * separates choices and belongs to the pattern.
     */
    public static final String ERROR_SelectMoreDisks = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0016", "You need to select {0,number} more {0,choice,1#disk|2#disks} for the selected volume layout.");
    /**
     * {0} is the number of disks required and {1} the number available, with the choice applied to
     * {1}. 4 and 2 give "requires a minimum of 4 disks. However only 2 disks are available."
     */
    public static final String ERROR_InsufficientDisksForMapping =
									ResourceTranslator.translateDefaultBundle("JnBbmrERIDFM", "This map operation requires a minimum of {0,number} disks. However only {1,number} {1,choice,1#disk|2#disks} are available.");
    public static final String ERROR_SelectAtLeastOneDisk =  
									ResourceTranslator.translateDefaultBundle("JnBbmrER1Dsk", "You need to select at least one disk.");
    public static final String ERROR_SelectAtLeastOneDevice =   
                                    ResourceTranslator.translateDefaultBundle("JnBbmrER1Dvc", "You need to select at least one device.");
    /**
     * The two-, three- and four-device texts match the counts stated in the ZFS layout messages
     * further down (mirror and RAIDZ1 two, RAIDZ2 three, RAIDZ3 four).
     */
    public static final String ERROR_SelectAtLeastTwoDevice =
									ResourceTranslator.translateDefaultBundle("JnBbmrER2Dvc", "You need to select at least two devices.");
	/**
	 * This key uses the EJ tag (JnBbmrEJ2Dvc), not ER like the error keys around it.
	 */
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
	 * The "\n" splits this into two lines, the same first sentence as ERROR_NotEnoughDisksForMapOp
	 * followed by a suggestion.
	 */
	public static final String ERROR_NotEnoughDisksChooseLayoutOrAddDisks	= 
									ResourceTranslator.translateDefaultBundle("JnBbmrERNECA", "There are not enough disks available for this map operation.\nYou may want to choose some other volume layout type or add more disks.");
	/**
	 * This wraps another message. With ERROR_NotEnoughDisksForMapOp as {0}, it gives that
	 * sentence, a line break, then "Do you want to continue?". A two-line message like
	 * ERROR_NotEnoughDisksChooseLayoutOrAddDisks gives three lines.
	 */
	public static final String ERROR_DoYouWantToContinue = 
									ResourceTranslator.translateDefaultBundle("JnBbmrER0018", "{0}\nDo you want to continue?"); 

	// Informational Messages
    public static final String INFO_PtDSuccessful =
								   	ResourceTranslator.translateDefaultBundle("JnBbmrIN0000", "The prepare to discover operation has been successfully completed. Please network or CDROM boot the client machine.");
    /**
     * This and INFO_LiPrimaryPartitionDescr below differ only where "basic disk" becomes "disk".
     * Choosing between them happens outside this interface.
     */
    public static final String INFO_PrimaryPartitionDescr =
								    ResourceTranslator.translateDefaultBundle("JnBbmrIN0002", "A primary partition consists of a contiguous region on a basic disk. A basic disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");
    public static final String INFO_LiPrimaryPartitionDescr =
								    ResourceTranslator.translateDefaultBundle("JnBbmrINLiPP", "A primary partition consists of a contiguous region on a disk. A disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");      
	/**
	 * The INFO_ descriptions are fixed text with no arguments. Several layouts have a generic text
	 * and per-manager texts further down (INFO_AIXStripedVolumeDescr, INFO_SVM..., INFO_Vx...).
	 */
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
	
	/**
	 * The striped-volume description exists in five forms: generic, AIX, HPUX, SVM and Vx. Each
	 * has its own key, so changing one does not affect the rest.
	 */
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
	 * This is a longer, three-sentence message with no arguments.
	 */
	public static final String INFO_VxvmDGOnSlice =
									ResourceTranslator.translateDefaultBundle("JnBbmrINDGSl", "The selected disk contains one or more slices that are part of a Symantec Volume Manager disk group. Because of this, the operation cannot be completed on the disk. Please perform the operation on each individual slice.");
    // Radio button labels for partition and volume types
	public static final String RB_PrimaryPartition =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0000", "Primary partition|Y");
	/**
	 * The RB_ texts repeat LB_ texts with a letter added, for example RB_MirrorRAID1 "Mirrored
	 * (RAID-1)|M" against LB_MirrorRAID1. The keys are separate, so the two forms are translated
	 * separately.
	 */
	public static final String RB_SpannedVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0001", "Spanned volume|P");
	public static final String RB_SimpleVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0002", "Simple volume|E");
	public static final String RB_MirroredVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0003", "Mirrored volume|M");
	public static final String RB_MirrorRAID1 =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBLiMR", "Mirrored (RAID-1)|M");
	public static final String RB_StripedVolume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0004", "Striped volume|S");
	public static final String RB_StripedRAID0 =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBLiSR", "Striped (RAID-0)|S");
	public static final String RB_RAID5Volume =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0005", "RAID-5 volume|I");

	// Radio button labels for file system handling
	public static final String RB_CreateAndRestoreFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0006", "Create and restore file system|R");
	public static final String RB_CreateFileSystemButDoNotRestoreIt =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0007", "Create and mount file system but do not restore it|L");
	public static final String RB_CreateDoNotMountFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRBCDNM", "Create but do not mount or restore file system|D");
	public static final String RB_DoNotCreateFileSystem =
									ResourceTranslator.translateDefaultBundle("JnBbmrRB0008", "Do not create file system|D");

	// Radio button labels for volume management
	public static final String RB_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrRB0009", "Slice");
	public static final String RB_Concatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRB0010", "Concatenated|O");
	public static final String  RB_ConcatenatedLinear = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiCl", "Concatenated (linear)|O");
	public static final String RB_Stripe = ResourceTranslator.translateDefaultBundle("JnBbmrRB0011", "Striped|S");
	public static final String RB_RAID5 = ResourceTranslator.translateDefaultBundle("JnBbmrRB0012", "RAID-5|I");
	public static final String RB_Mirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0013", "Mirror|M");
	public static final String RB_SoftPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0014", "Soft partition|T");
	public static final String RB_EnableLogs = ResourceTranslator.translateDefaultBundle("JnBbmrRB0015", "Enable logs");
	public static final String RB_ManuallyMapComponents =	ResourceTranslator.translateDefaultBundle("JnBbmrRB0016", "Manually map components");
	public static final String RB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrRB0017", "Add database replica");

	// Radio button labels for mirror layouts
	public static final String RB_ConcatenatedMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0018", "Concatenated mirror");
	/**
	 * This field holds the same String as LB_StripedMirror, written with the full package name,
	 * which here also means this interface. The qualified form would compile above
	 * LB_StripedMirror but then read null. It works because LB_StripedMirror is declared earlier.
	 */
	public static final String RB_StripedMirror  = vrts.nbu.admin.bmr.LocalizedConstants.LB_StripedMirror;
	public static final String RB_CreateMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0019", "Create mirror|M");

	// Radio button labels for moving disks to a volume group
	public static final String RB_AutoMapInVolGrp = 
									ResourceTranslator.translateDefaultBundle("JnBbmrRBAMVG", "Automatically map volumes in this volume group|T");
	public static final String RB_CreateVolGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrVg", "Create volume group only|E");
	
	// Check box labels
	public static final String CB_Enable_Log =  ResourceTranslator.translateDefaultBundle("JnBbmrCBelog", "Enable Log|G");
	/**
	 * This check-box text matches RB_AddDatabaseReplica above except for the added letter B. They
	 * are separate entries.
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
	/**
	 * The layered layout radio labels carry the letters W, I, A, E, T and M. "Mirror-Striped|M"
	 * and "Mirrored-Stripe|E" just below are two different texts under two keys.
	 */
	public static final String RB_StripeWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBStWC", "Striped with copies|I");
	public static final String RB_ConcatenatedPro = ResourceTranslator.translateDefaultBundle("JnBbmrRBCPro", "Concatenated-Pro|A");
	public static final String RB_StripePro = ResourceTranslator.translateDefaultBundle("JnBbmrRBSPro", "Striped-Pro|E");
	public static final String RB_MirrorConcatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiCo", "Mirror-Concatenated|T");
	public static final String RB_MirrorStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiSt", "Mirror-Striped|M");
   
    public static final String RB_MirroredStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBmirs", "Mirrored-Stripe|E");
    
    // Radio button labels for volume group and physical volume re-creation
    public static final String RB_RecreateVGPVOriginal = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGE","Recreate the volume group exactly as the original and map the volumes in it.");
    /**
     * These full-sentence option texts have no bar, so they carry no letter, unlike most radio
     * labels above.
     */
    public static final String RB_RecreateVGPVMap= ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGM","Recreate the volume group in different physical volumes and try to map the volumes in it.");
    public static final String RB_RecreateVGPVOnly= ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGO","Recreate the volume group in different physical volumes only.");
    public static final String RB_RmPartitionCreatePV= ResourceTranslator.translateDefaultBundle("JnBbmrRBRPWD","Remove partition table and use the whole disk for this physical volume (not recommended).");
    public static final String RB_CreatePVOnFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVFS","Create the physical volume on a partition on the remaining free space.");

    /**
     * From here the calls use the statically imported translateDefaultBundle without its class
     * name. Nothing about the call changes.
     */
    public final static String RB_CreatePVOnPartition =
			       translateDefaultBundle("JnBbmrRBPVOP",
				   "Create the physical volume on a partition.");
    public final static String RB_LogicalDrive =
			       translateDefaultBundle("JnBbmrRBLoDr",
				   "Logical Partition|A");
    public final static String RB_LogicalVolumeManager =
			       translateDefaultBundle("JnBbmrRB_LVM",
				   "Logical Volume Manager|L");
    public final static String RB_VxVM =
			       translateDefaultBundle("JnBbmrRBvxvm",
				   "Acme Volume Manager|V");
    public final static String RB_SolarisVolumeManager =
			       translateDefaultBundle("JnBbmrRB_svm",
				   "Solaris Volume Manager|S");
     /**
      * This long label has its letter M at the first character of "Make".
      */
     public final static String RB_MakeAvailableVolsOnNonRestoredDisks =
			         translateDefaultBundle("JnBbmrRBavnr",
				     "Make available volumes on non-restored disks after the system is restored|M");
    public final static String RB_ForceInstallDriver =
			         translateDefaultBundle("JnBbmrRBbdis",
				     "Force installation of this driver instead of Windows supplied or newer drivers|D");
    public final static String RB_BootableDriverTextMode =
			         translateDefaultBundle("JnBbmrRBboot",
				     "Bootable driver to be used during text mode portion of the installation|B");
    /**
     * The three simplify options each use S. Their texts differ only in the object named.
     */
    public final static String RB_SimplifyVolumeGroup = translateDefaultBundle("JnBbmrRBsmvg",
                                                              "Simplify volume group|S");

    public final static String RB_SimplifyDiskGroup = translateDefaultBundle("JnBbmrRBsmdg",
                                                              "Simplify disk group|S");

    public final static String RB_SimplifyDiskSet = translateDefaultBundle("JnBbmrRBsmds",
                                                              "Simplify disk set|S");

    /**
     * The three literals joined with + are constants, so the compiler folds them into a single
     * argument string. "\n" + "\n" after the first sentence puts an empty line between the welcome
     * sentence and the description.
     */
    public final static String WIZ_VolMapHeader =
				  translateDefaultBundle("JnBbmrWZ0001",
					  "Welcome to the Bare Metal Restore volume mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a volume to a new set of disks.");
    public final static String WIZ_VolMapMainText = translateDefaultBundle("JnBbmrWZ0003",
							 "Bare Metal Restore uses this feature to generate a configuration capable of restoring your client using different disks than the ones originally installed when the last backup occurred.");

    public final static String WIZ_VolumeMappingUtility = translateDefaultBundle("JnBbmrWZ0004",
							      "Volume mapping utility");

    public final static String WIZ_SelectTheNewVolumeLayout =
			       translateDefaultBundle("JnBbmrWZ0005",
				   "Select the new volume layout.");

    /**
     * This one-sentence instruction has no arguments. The slice, partition and disk versions
     * further down have the same shape with their own keys.
     */
    public final static String WIZ_SelectDisksWhereVolBeMapped =
			       translateDefaultBundle("JnBbmrWZ0006",
				   "Select the disks where this volume will be mapped and set its size.");

    public final static String WIZ_DatabaseReplicaMappingUtility =
			       translateDefaultBundle("JnBbmrWZDbMU",
				   "Database Replica mapping utility");

    public final static String WIZ_SelectSlicesWhereDbReplicaBeMapped =
			       translateDefaultBundle("JnBbmrWZSSDb",
				   "Select the disk where this database replica will be mapped.");

    public final static String WIZ_DbReplicaMapHeader =
				  translateDefaultBundle("JnBbmrWZDbRH",
					  "Welcome to the Bare Metal Restore Database Replica mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a database replica to a new disk.");
    /**
     * The four Slice_Flag fields cover each combination of writable or read-only with mountable or
     * unmountable once. The suffixes 0, 1, 10 and 11 appear only in the field names, not in the
     * texts.
     */
    public final static String Slice_Flag_0 = translateDefaultBundle("JnBbmrL.SsF0",
						   "Writable, Mountable");
    public final static String Slice_Flag_1 = translateDefaultBundle("JnBbmrL.SsF1",
						   "Writable, Unmountable");
    public final static String Slice_Flag_10 = translateDefaultBundle("JnBbmrL.SF10",
						    "Read-Only, Mountable");
    public final static String Slice_Flag_11 = translateDefaultBundle("JnBbmrL.SF11",
						    "Read-Only, Unmountable");

   public final static String WIZ_VolumeGroupMappingUtility =
			      translateDefaultBundle("JnBbmrWZvgmu",
				  "Volume Group Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToVolGroup =
			      translateDefaultBundle("JnBbmrWZCDVG",
				  "Choose the disks that you want to add to the volume group.");

   /**
    * Same construction as WIZ_VolMapHeader: folded literals with a blank line after the welcome
    * sentence.
    */
   public final static String WIZ_VolGroupMapHeader =
				  translateDefaultBundle("JnBbmrWZvgmh",
					  "Welcome to the Bare Metal Restore volume group mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a volume group to a new set of disks.");

    public final static String WIZ_SliceMappingUtility =
			       translateDefaultBundle("JnBbmrWZmpsl",
				   "Slice mapping utility");

    public final static String WIZ_PartitionMappingUtility =
			       translateDefaultBundle("JnBbmrWZmppa",
				   "Partition mapping utility");

    public final static String WIZ_DiskMappingUtility =
			       translateDefaultBundle("JnBbmrWZmpdi",
				   "Disk mapping utility");

     public final static String WIZ_SelectDisksWhereSliceBeMapped =
			        translateDefaultBundle("JnBbmrWZmsld",
				    "Select the disks where this slice will be mapped and set its size.");

     public final static String WIZ_SelectDisksWherePartitionBeMapped =
			        translateDefaultBundle("JnBbmrWZmspa",
				    "Select the disks on which this partition will be mapped and set its size.");

     public final static String WIZ_SelectDisksWhereDiskBeMapped =
			        translateDefaultBundle("JnBbmrWZmdis",
				    "Select the disks to which this disk will be mapped.");

     public final static String WIZ_SliceMapHeader =
				  translateDefaultBundle("JnBbmrWZslhe",
					  "Welcome to the Bare Metal Restore slice mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a slice to a new disk.");

     public final static String WIZ_PartitionMapHeader =
				  translateDefaultBundle("JnBbmrWZlphe",
					  "Welcome to the Bare Metal Restore partition mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a partition to a new disk.");

     /**
      * This welcome text follows the same two-paragraph shape. The disk set header below differs
      * only in the object named.
      */
     public final static String WIZ_DiskGroupMapHeader =
				  translateDefaultBundle("JnBbmrWZdgmh",
					  "Welcome to the Bare Metal Restore disk group mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk group to a new set of disks.");
    public final static String WIZ_DiskGroupMappingUtility =
			      translateDefaultBundle("JnBbmrWZdgmu",
				  "Disk Group Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToDiskGroup =
			      translateDefaultBundle("JnBbmrWZCDDG",
				  "Choose the disks that you want to add to the disk group.");
    public final static String WIZ_DiskSetMappingUtility =
			      translateDefaultBundle("JnBbmrWZdsmu",
				  "Disk Set Mapping Utility");

   public final static String WIZ_ChooseDisksToAddToDiskSet =
			      translateDefaultBundle("JnBbmrWZCDDS",
				  "Choose the disks that you want to add to the disk set.");

   public final static String WIZ_DiskSetMapHeader =
				  translateDefaultBundle("JnBbmrWZdsmh",
					  "Welcome to the Bare Metal Restore disk set mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk set to a new set of disks.");

   public final static String WIZ_ChooseDisksForNewPVs =
			      translateDefaultBundle("JnBbmrWZLDSP",
				  "Choose the disks where the new physical volumes will be created.");

   public final static String WIZ_PVCreationOnDisk =
			      translateDefaultBundle("JnBbmrWZPVOD",
				  "Specify how the physical volume will be created on the disk.");

   public final static String WIZ_SelectVGMappingOption =
			      translateDefaultBundle("JnBbmrWZLVGO",
				  "Select the mapping option that you want to use.");

   public final static String WIZ_DiskMapHeader =
				  translateDefaultBundle("JnBbmrWZDiHe",
					  "Welcome to the Bare Metal Restore disk mapping wizard.\n" +
					  "\n" +
					  "This wizard will help you to relocate a disk to a new disk.");
   /**
    * The ZF_ fields and Empty are declared as Object, not String. Code that needs a String must
    * cast them or call toString. equals still dispatches to the runtime class of the stored value.
    */
   public final static Object ZF_Concatenated =
                  translateDefaultBundle("JnBbmrZF0010",
				  "Concatenated");
   public final static Object ZF_Mirror =
                  translateDefaultBundle("JnBbmrZF0011",
				  "Mirror");
   public final static Object ZF_Raidz1 =
                  translateDefaultBundle("JnBbmrZF0012",
				  "Raidz1");
   public final static Object ZF_Raidz2 =
                  translateDefaultBundle("JnBbmrZF0013",
				  "Raidz2");
   public final static Object ZF_Raidz3 =
                  translateDefaultBundle("JnBbmrZF1013",
				  "Raidz3");
   public final static Object ZF_Spare =
                  translateDefaultBundle("JnBbmrZF0014",
				  "Spare");

   public final static Object ZF_Log =
                  translateDefaultBundle("JnBbmrZF0015",
				  "Log");

   public final static Object ZF_Cache =
                  translateDefaultBundle("JnBbmrZF0016",
				  "Cache");

   /**
    * The field name Empty does not describe its value, which is the keyed call's result for
    * "Empty". It is typed Object like the ZF_ fields above.
    */
   public final static Object Empty =
                  translateDefaultBundle("JnBbmrZF0017",
				  "Empty");

   /**
    * The ZFS strings from here use the ZF tag in their keys, whatever their field prefix.
    */
   public final static String ZFS_FileSystem =
                  translateDefaultBundle("JnBbmrZF0018",
                          "ZFS File Systems");

   public final static String ZFS_Volume =
                  translateDefaultBundle("JnBbmrZF0019",
                          "ZFS Volumes");

   public final static String ZFS_Manager =
                  translateDefaultBundle("JnBbmrZF0020",
                          "ZFS Manager");

   public final static String ZFS_Pools =
                  translateDefaultBundle("JnBbmrZF0021",
                          "ZFS Pools");

   public final static String ZFS_General_Properties =
                  translateDefaultBundle("JnBbmrZF0022",
                          "General Properties");

   public final static String ZFS_Storage_Properties =
                  translateDefaultBundle("JnBbmrZF0023",
                          "Storage Properties");

   public final static String ZFS_Other_Properties =
                  translateDefaultBundle("JnBbmrZF0024",
                          "Other Properties");

   public final static String ZFS_Pool_Name =
                  translateDefaultBundle("JnBbmrZF0025",
                          "Pool name:");

   public final static String ZFS_Filesystem_Name =
                  translateDefaultBundle("JnBbmrZF0026",
                          "File system name:");

   public final static String ZFS_Volume_Name =
                  translateDefaultBundle("JnBbmrZF0027",
                          "Volume name:");

   public final static String ZFS_User_Defined_Properties =
                  translateDefaultBundle("JnBbmrZF0028",
                          "User defined properties");

   /**
    * Two literals are folded into one. The "\n" ends the first sentence, and the second literal
    * begins with a space, so the second line starts with that space.
    */
   public final static String ZFS_Storage_Information =
                  translateDefaultBundle("JnBbmrZF0029",
                          "Specify a quota to limit capacity, or a reservation to ensure availaible space.\n" +
                            " To disable either setting, set it to zero.");

   /**
    * This and the two texts below state relations between quota, reservation and used or available
    * space. They are fixed sentences, and this interface enforces none of the relations.
    */
   public final static String ZFS_StorageQuote_Information =
                  translateDefaultBundle("JnBbmrZF0030",
                          "The quota must be at least as large as the reservation or the space used within this dataset.");

   public final static String ZFS_StorageResrvation_Information =
                  translateDefaultBundle("JnBbmrZF0031",
                          "The reservation must not exceed the quota or the availiable pool space.");
   public final static String ZFS_VolumeResrvation_Information =
                  translateDefaultBundle("JnBbmrZF1031",
                          "The reservation must not exceed the size or the availiable volume space.");
   /**
    * The quota and reservation labels use Q and R. ZFS_Reservation further down holds another
    * "Reservation:" text with the letter S under key ZF0079.
    */
   public final static String ZFS_StorageQuote =
                  translateDefaultBundle("JnBbmrZF0032",
                          "Quota:|Q");

   public final static String ZFS_StorageReservation =
                  translateDefaultBundle("JnBbmrZF0033",
                          "Reservation:|R");

   public final static String ZFS_Sharing =
                  translateDefaultBundle("JnBbmrZF0034",
                          "Sharing:");

   public final static String ZFS_Checksum =
                  translateDefaultBundle("JnBbmrZF0035",
                          "Checksum:|K");

   public final static String ZFS_Compression =
                  translateDefaultBundle("JnBbmrZF0037",
                          "Compression:|P");

   /**
    * This has the same text as LBc_Devices ("Devices:|D") under a ZF key. ZFS_DevicesMessage below
    * is its explanatory line.
    */
   public final static String ZFS_Devices =
                  translateDefaultBundle("JnBbmrZF0039",
                          "Devices:|D");

   public final static String ZFS_DevicesMessage =
                  translateDefaultBundle("JnBbmrZF0040",
                          "Allow use of device specific files");

   /**
    * Each property label from here has a ...Message partner holding its explanation. Label and
    * message are separate keys.
    */
   public final static String ZFS_AccessTime =
                  translateDefaultBundle("JnBbmrZF0041",
                          "Access time:|A");

   public final static String ZFS_AccessTimeMessage =
                  translateDefaultBundle("JnBbmrZF0042",
                          "Update file access times for read only operations");

   public final static String ZFS_Exec =
                  translateDefaultBundle("JnBbmrZF0043",
                          "ZFS exec:|E");

   public final static String ZFS_ExecMessage =
                  translateDefaultBundle("JnBbmrZF0044",
                          "Allow program execution");

   public final static String ZFS_Setuid =
                  translateDefaultBundle("JnBbmrZF0045",
                          "Setuid:|T");

   public final static String ZFS_SetuidMessage =
                  translateDefaultBundle("JnBbmrZF0046",
                          "Enable/Disable SetUID and SetGID execution");

   public final static String ZFS_Readonly =
                  translateDefaultBundle("JnBbmrZF0047",
                          "ReadOnly:|R");

   public final static String ZFS_ReadonlyMessage =
                  translateDefaultBundle("JnBbmrZF0048",
                          "Prevent modification of dataset content");

   public final static String ZFS_SnapshotDir =
                  translateDefaultBundle("JnBbmrZF0049",
                          "Snapshot dir:|N");

   public final static String ZFS_SnapshotDirMessage =
                  translateDefaultBundle("JnBbmrZF0050",
                          "Specify visibility of ZFS directory the root of the file system");

   public final static String ZFS_Aclinherit =
                  translateDefaultBundle("JnBbmrZF0051",
                          "aclinherit:|L");

   public final static String ZFS_AclinheritMessage =
                  translateDefaultBundle("JnBbmrZF0052",
                          "Specify how ACL enteries are inherited when files and directories are created");

   public final static String ZFS_Zoned =
                  translateDefaultBundle("JnBbmrZF0053",
                          "Zoned:|Z");

   public final static String ZFS_ZonedMessage =
                  translateDefaultBundle("JnBbmrZF0054",
                          "Enable/Disable exporting to local zone");

   public final static String ZFS_Aclmode =
                  translateDefaultBundle("JnBbmrZF0055",
                          "Aclmode:|M");

   public final static String ZFS_AclmodeMessage =
                  translateDefaultBundle("JnBbmrZF0056",
                          "Specify how ACL enteries are modified during chmod(2)");

   public final static String ZFS_Xattr =
                  translateDefaultBundle("JnBbmrZF0057",
                          "Xattr:|X");

   public final static String ZFS_MountPoint =
                  translateDefaultBundle("JnBbmrZF0058",
                          "Mount point:");

   /**
    * Despite the CH_ prefix, this key uses the ZF tag (JnBbmrZF0059), as does the value header
    * below.
    */
   public final static String CH_ZFS_USERDEFINED_PROPERTY_NAME =
                  translateDefaultBundle("JnBbmrZF0059",
                          "Property");

   public final static String CH_ZFS_USERDEFINED_PROPERTY_VALUE =
                  translateDefaultBundle("JnBbmrZF0060",
                          "Value");

   public final static String NO_PROPERTIES_AVAILABLE =
                  translateDefaultBundle("JnBbmrZF0061",
                          "No user defined properties are currently available.");

   /**
    * This field and ZFS_User_Defined_Properties above have names that differ only in case and hold
    * the same English text under different keys (ZF0062, ZF0028).
    */
   public final static String ZFS_USER_DEFINED_PROPERTIES =
                  translateDefaultBundle("JnBbmrZF0062",
                          "User defined properties");

   public final static String ZFS_Orignal_Layout =
                  translateDefaultBundle("JnBbmrZF0063",
                          "Orignal layout:");

   public final static String ZFS_Select_Layout =
                  translateDefaultBundle("JnBbmrZF0064",
                          "Select new layout:");

   /**
    * The letters T, M, 1, 2 and 3 of the layout options include digits. A digit after the bar is
    * stored the same way as a letter.
    */
   public final static String ZFS_Concatenated_Layout =
                  translateDefaultBundle("JnBbmrZF0065",
                          "Concatenated|T");

    /**
     * The device-count notes are fixed text: mirror and RAIDZ1 two devices, RAIDZ2 three, RAIDZ3
     * four. ERROR_SelectAtLeastTwoDevice, ThreeDevice and FourDevice above carry the same counts.
     */
    public final static String ZFS_Mirror_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0066",
                          "(Requires at least two devices of the same length)");

    public final static String ZFS_Mirror_Layout =
                  translateDefaultBundle("JnBbmrZF0067",
                          "Mirror|M");

    public final static String ZFS_RAIDZ1_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0068",
                          "(Requires at least two devices)");

    public final static String ZFS_RAIDZ1_Layout =
                  translateDefaultBundle("JnBbmrZF0069",
                          "RAIDZ1|1");

    public final static String ZFS_RAIDZ2_Layout_Message =
                  translateDefaultBundle("JnBbmrZF0070",
                          "(Requires at least three devices)");
    public final static String ZFS_RAIDZ3_Layout_Message =
                  translateDefaultBundle("JnBbmrZF1070",
                          "(Requires at least four devices)");

    public final static String ZFS_RAIDZ2_Layout =
                  translateDefaultBundle("JnBbmrZF0071",
                          "RAIDZ2|2");
    public final static String ZFS_RAIDZ3_Layout =
                  translateDefaultBundle("JnBbmrZF1071",
                          "RAIDZ3|3");


    public final static String ZFS_New_Selected_Layout =
                     translateDefaultBundle("JnBbmrZF0072",
                          "New layout selected:");
    public final static String ZFS_Pool_Size =
                     translateDefaultBundle("JnBbmrZF0074",
                          "Total pool size:");
    public final static String ZFS_Layout=
                     translateDefaultBundle("JnBbmrZF0075",
                          "Layout:");
    public final static String ZFS_Bootfs =
                     translateDefaultBundle("JnBbmrZF0076",
                          "BootFS:");
     public final static String ZFS_Copies =
                     translateDefaultBundle("JnBbmrZF0077",
                          "Copies:");
     public final static String ZFS_Health =
                     translateDefaultBundle("JnBbmrZF0078",
                          "Health:");
     public final static String ZFS_Reservation =
                     translateDefaultBundle("JnBbmrZF0079",
                          "Reservation:|S");
     public final static String ZFS_Shareiscsi =
                     translateDefaultBundle("JnBbmrZF0080",
                          "shareiscsi:");
    /**
     * The minimum and maximum notes each take one value inside fixed parentheses. "1 GB" gives
     * "(Minimum: 1 GB)".
     */
    public final static String ZFS_LblMinimum =
                    translateDefaultBundle("JnBbmrZF0081",
                         "(Minimum: {0})");
     public final static String ZFS_LblMaximum =
                     translateDefaultBundle("JnBbmrZF0082",
                          "(Maximum: {0})");
     public final static String ZFS_StoragePoolMappingWizard =
                     translateDefaultBundle("JnBbmrZFSPW1",
                          "Acme Bare Metal Restore ZFS Pool Mapping Wizard");

     public final static String ZFS_StoragePoolMappingUtility =
                     translateDefaultBundle("JnBbmrZF0084",
                          "ZFS Pool Layout");
     public final static String ZFS_StoragePoolMappingLayout =
                     translateDefaultBundle("JnBbmrZF0085",
                          "Select the layout you want to apply to the ZFS pool.");
    public final static String ZFS_DiskSlices =
                     translateDefaultBundle("JnBbmrZF0086",
                          "Disks and slices from:|D");
    public final static String ZFS_StoragePoolDisksSlicesUtility =
                    translateDefaultBundle("JnBbmrZF0087",
                         "Disks and Slices");

    public final static String ZFS_StoragePoolDisksSlicesLayout =
                    translateDefaultBundle("JnBbmrZF0088",
                         "Select the disks and slices from the available list.");
    public final static String ZFS_KeepOrignal_Layout =
                     translateDefaultBundle("JnBbmrZF0089",
                          "Keep orignal layout of disks/slices");
    public final static String ZFS_CreateNew_Layout =
                     translateDefaultBundle("JnBbmrZF0090",
                          "Create new layout of disks/slices");
    public final static String ZFS_AvaialableSize =
                     translateDefaultBundle("JnBbmrZF0091",
                          "Available size:");
    public final static String ZFS_UsedSize =
                     translateDefaultBundle("JnBbmrZF0092",
                          "Used size:");
    /**
     * This welcome text is built the same way as the other WIZ_ headers, with folded literals and
     * a blank line after the first sentence.
     */
    public final static String WIZ_ZfsPoolMapHeader =
                                  translateDefaultBundle("JnBbmrWZzfsp",
					  "Welcome to the Bare Metal Restore ZFS Storage Pool mapping wizard.\n" +
					  "\n" +
					  "This wizard enables (or helps) you to map the ZFS Storage Pool to a new set of disks.");

    public final static String ZFS_ZfsFileSystemMappingWizard =
                     translateDefaultBundle("JnBbmrZFFMW1",
                          "Acme Bare Metal Restore ZFS File System Mapping Wizard");

    public final static String ZFS_ZfsVolumeMappingWizard =
                     translateDefaultBundle("JnBbmrZFVMW1",
                          "Acme Bare Metal Restore ZFS Volume Mapping Wizard");

    /**
     * This extends the LB_SunOS7 to LB_SunOS10 series. Its key is JnBbmrLB1042, while LB_SunOS10
     * uses LB0042.
     */
    public final static String LB_SunOS11 =
                     translateDefaultBundle("JnBbmrLB1042",
                         "SunOS 5.11");

    /**
     * Generic labels, menus and messages the BMR screens read through this interface.
     */
    final static String ST_NA = translateDefaultBundle("JnBbmrSTNotA", "N/A");
    /**
     * Several of the generic names below, such as TT_Refresh and BT_Add, are names the parent
     * interface may also declare. If it does, code that names them through this interface gets
     * these values.
     */
    final static String ST_Backup = translateDefaultBundle("JnBbmrSTBkup", "Backup");
    final static String ST_Connected = translateDefaultBundle("JnBbmrSTConn", "Connected");
    final static String ST_Disconnected = translateDefaultBundle("JnBbmrSTDcon", "Disconnected");
    final static String TT_Refresh = translateDefaultBundle("JnBbmrTTRfsh", "Refresh");
    final static String TT_Delete = translateDefaultBundle("JnBbmrTTDelt", "Delete");
    final static String TT_Change = translateDefaultBundle("JnBbmrTTChng", "Change");
    final static String BT_Add = translateDefaultBundle("JnBbmrBTAdd0", "Add");
    /**
     * The field has the BTe_ prefix, but the key uses the BT tag (JnBbmrBTProp) instead of the
     * dotted B. form. Its text and letter match MNe_Properties above.
     */
    final static String BTe_Properties = translateDefaultBundle("JnBbmrBTProp", "Properties...|P");
    final static String CH_Active = translateDefaultBundle("JnBbmrCHActv", "Active");
    final static String CH_Client = translateDefaultBundle("JnBbmrCHClnt", "Client");
    final static String CH_Device = translateDefaultBundle("JnBbmrCHDevc", "Device");
    final static String CH_Enabled = translateDefaultBundle("JnBbmrCHEnbl", "Enabled");
    /**
     * The same text as CH_OperatingSystem above under a different key (CHOpSy against CH0008). The
     * two names differ only by an underscore.
     */
    final static String CH_Operating_System = translateDefaultBundle("JnBbmrCHOpSy", "Operating System");
    final static String CH_Version = translateDefaultBundle("JnBbmrCHVers", "Version");
    final static String CH_Volume_Group = translateDefaultBundle("JnBbmrCHVlGr", "Volume Group");
    /**
     * LB_Client and LBc_Client differ by the trailing colon. LBc_Client's text, "Client:", is also
     * held by LBc_ClientName under key L.0000.
     */
    final static String LB_Client = translateDefaultBundle("JnBbmrLBClnt", "Client");
    final static String LB_Description = translateDefaultBundle("JnBbmrLBDesc", "Description");
    final static String LBc_Client = translateDefaultBundle("JnBbmrLBcCln", "Client:");
    final static String LBc_Date = translateDefaultBundle("JnBbmrLBcDat", "Date:");
    final static String LBc_Description = translateDefaultBundle("JnBbmrLBcDsc", "Description:");
    final static String LB_NetworkConnections = translateDefaultBundle("JnBbmrLBNtCn", "Network Connections");
    final static String LB_RecoveryOptions = translateDefaultBundle("JnBbmrLBRcOp", "Recovery Options");
    final static String LB_VMOptions = translateDefaultBundle("JnBbmrLBVmOp", "Virtual Machine Options");
    /**
     * Despite the Vsphere_ prefix, this field uses its own key (LBVmNm). The fields from
     * Vsphere_proxyServerNLabel on are the ones taken from another interface.
     */
    final static String Vsphere_VM_NAME = translateDefaultBundle("JnBbmrLBVmNm", "Virtual Machine Name:");
    final static String ERROR_null_IP_address_is_not_valid = translateDefaultBundle("JnBbmrERIpNl", "An empty IP address is not valid.");
    /**
     * The text describes the dotted four-part form with each part from 0 to 255. It is fixed text
     * and checks nothing.
     */
    final static String ERROR_InvalidIPAddressformat = translateDefaultBundle("JnBbmrERIpFm", "An IP address must have the form n.n.n.n, each n from 0 to 255.");

    /**
     * The physical-to-virtual task properties show the labels of the client's virtual machine
     * restore.
     */
    final static String Vsphere_proxyServerNLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_proxyServerNLabel;
    /**
     * These fields take their values from the same-named fields of
     * vrts.nbu.client.JBP.LocalizedConstants, not from keys of their own. Reading them during this
     * interface's initialization can also start the initialization of that interface.
     */
    final static String Vsphere_vCentreRadioLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_vCentreRadioLabel;
    final static String Vsphere_esxServerLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_esxServerLabel;
    final static String Vsphere_datacentreFolderLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_datacentreFolderLabel;
    final static String Vsphere_folderLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_folderLabel;
    final static String Vsphere_resourcePoolNLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_resourcePoolNLabel;
    final static String Vsphere_UseDataStoreForAll = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_UseDataStoreForAll;
    final static String Vsphere_stripNetworkLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_stripNetworkLabel;
    final static String Vsphere_powerOnVMAfterRestoreLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_powerOnVMAfterRestoreLabel;
    final static String Vsphere_overWriteCheckBoxLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_overWriteCheckBoxLabel;
    final static String Vsphere_RestoreVirtualMachineOption_FormatTitile = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreVirtualMachineOption_FormatTitile;
    /**
     * This is the one copied field whose source name differs: it reads Vsphere_ISOPathNLabel into
     * Vsphere_ISOPathLabel.
     */
    final static String Vsphere_ISOPathLabel = vrts.nbu.client.JBP.LocalizedConstants.Vsphere_ISOPathNLabel;
}
