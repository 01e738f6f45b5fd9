/*
 * Gathers a master server's licensed features, wizards and limits into public fields, filled in
 * one of two ways. The ParameterList constructor fills everything from the GLOBALS line; the text
 * setters fill one attribute at a time. Flags go through isTrue, so "1", "true", "yes" or "y" (any
 * case, blanks trimmed) mean allowed, and anything else, including a missing key, means not
 * allowed. The constructor throws on a limit that is not a number. The text setters instead turn a
 * null or unreadable limit into 0. Fields start as not allowed with zero limits, except isDC,
 * which starts true.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.ParameterList;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * The global attributes of a master server: which licensed features and wizards it allows and its
 * limits. Filled either from the GLOBALS line of bpplvalid (one key=value parameter per attribute,
 * named as the service layer's attributes, 1 = allowed) or field by field from the service layer.
 * An attribute the server does not report counts as not allowed.
 */
public class GlobalAttrInfo {

    /**
     * These fields are read directly. The boolean setters write the same fields, so code using the
     * field or the setter sees one value.
     */
    public boolean allowBackupPolicyWizard = false;
    public boolean allowBlockLevelIncrementals = false;
    public boolean allowBMR = false;
    public boolean allowCalendarSchedules = false;
    public boolean allowCatalogBackupWizard = false;
    public boolean allowConfigureDeviceWizard = false;
    public boolean allowCoreFI = false;
    public boolean allowDataCenterDeviceWizard = false;
    public boolean allowDataCenterGettingStartedWizard = false;
    public boolean allowDiskStaging = false;
    public boolean allowDQTS = false;
    public boolean allowDuplicateImages = false;
    public boolean allowEncryption = false;
    public boolean allowExchange = false;
    public boolean allowFlashBackup = false;
    public boolean allowGettingStartedWizard = false;
    public boolean allowImportImages = false;
    public boolean allowInlineCloning = false;
    public boolean allowLotusNotes = false;
    public boolean allowMediaWizard = false;
    public boolean allowMultihostedDriveWizard = false;
    public boolean allowNBAR = false;
    public boolean allowNDMP = false;
    public boolean allowPerClientSnapshot = false;
    public boolean allowPersistentFrozenImage = false;
    public boolean allowRemoteMediaServers = false;
    public boolean allowSharePoint = false;
    public boolean allowSplitMirror = false;
    public boolean allowSSO = false;
    public boolean allowTroubleshootingWizard = false;
    public boolean allowVault = false;
    public boolean allowVerifyImages = false;
    /**
     * In the constructor this flag comes from the use_fast_backup_allowed key, and GDM comes from
     * mom_allowed.
     */
    public boolean allowEnableAccelerator = false;
    public boolean ignoreClientDirect = false;
    public boolean GDM = false;
    /** Business server: no media servers besides the master. */
    public boolean isBS = false;
    /** Data center: remote media servers may be configured. */
    public boolean isDC = true;

    /**
     * These private flags are read through isABOAllowed, isAdvancedDiskAllowed and
     * isOpenStorageSTUAllowed, and written through the setM_ setters.
     */
    private boolean m_allowABO = false;
    private boolean m_allowAdvancedDisk = false;
    private boolean m_allowOpenStorageSTU = false;
    private boolean m_allowPureDiskSTU = false;
    private boolean m_allowSANClient = false;

    /**
     * A limit stays 0 when GLOBALS lacks its key, because number() defaults to "0". A text setter
     * also gives 0 when it cannot parse the value.
     */
    public long maxClients = 0;
    public long maxConcurrentJobsPerClient = 0;
    public long maxDrives = 0;
    public int maxMultiplexingPerDrive = 0;
    public long maxRobotsPerServer = 0;
    public long maxSimultaneousCopies = 0;
    public long maxStandAloneDrives = 0;
    public long maxStorageUnits = 0;
    /**
     * Stays null when the GLOBALS line has no soft_exp, since that lookup passes null as its
     * default.
     */
    public String softwareExpiration = null;

    /**
     * Leaves every field at its default, for filling through the setters.
     */
    public GlobalAttrInfo() {
    }

    /**
     * @param serverName the master server the attributes were read from (not kept)
     * @param params the parameters of the GLOBALS line
     * @throws NBUCommandOutputException when a limit is not a number
     */
    public GlobalAttrInfo(String serverName, ParameterList params) throws NBUCommandOutputException {
        setAllowBackupPolicyWizard(flag(params, "abo_allowed"));
        // Must come after the line above. It copies the wizard flag just read from abo_allowed
        // into m_allowABO, so isABOAllowed and allowBackupPolicyWizard agree.
        setM_allowABO(allowBackupPolicyWizard);
        setAllowBlockLevelIncrementals(flag(params, "block_incrementals_allowed"));
        setAllowBMR(flag(params, "bmr_allowed"));
        setAllowCalendarSchedules(flag(params, "calendar_scheds_allowed"));
        setAllowCoreFI(flag(params, "fi_allowed"));
        setAllowDiskStaging(flag(params, "disk_staging_allowed"));
        setAllowDQTS(flag(params, "device_qualification_allowed"));
        setAllowEncryption(flag(params, "encryption_allowed"));
        setAllowExchange(flag(params, "exchange_allowed"));
        setAllowFlashBackup(flag(params, "flashbackup_allowed"));
        setAllowInlineCloning(flag(params, "inline_cloning_allowed"));
        setAllowLotusNotes(flag(params, "lotus_allowed"));
        setAllowNBAR(flag(params, "nbar_allowed"));
        setAllowNDMP(flag(params, "ndmp_allowed"));
        setAllowPerClientSnapshot(flag(params, "per_client_snapshot_configuration_allowed"));
        setAllowPersistentFrozenImage(flag(params, "persistent_fi_allowed"));
        setAllowSharePoint(flag(params, "sharepoint_allowed"));
        setAllowSplitMirror(flag(params, "split_mirror_allowed"));
        setAllowSSO(flag(params, "sso_allowed"));
        setAllowVault(flag(params, "vault_allowed"));
        setGDM(flag(params, "mom_allowed"));
        setM_allowAdvancedDisk(flag(params, "advanced_disk_allowed"));
        setM_allowOpenStorageSTU(flag(params, "sts_enabled_allowed"));
        setM_allowPureDiskSTU(flag(params, "pure_disk_allowed"));
        setM_allowSANClient(flag(params, "san_client_allowed"));
        setIgnoreClientDirect(flag(params, "ignore_client_direct_allowed"));
        setAllowEnableAccelerator(flag(params, "use_fast_backup_allowed"));
        // These flags are assigned directly. flag() already yields a boolean, and the setters for
        // these fields take text.
        allowDuplicateImages = flag(params, "duplicate_images");
        allowImportImages = flag(params, "import_images");
        allowVerifyImages = flag(params, "verify_images");
        allowCatalogBackupWizard = flag(params, "w_catalog");
        allowConfigureDeviceWizard = flag(params, "w_device");
        // No separate key exists for the data center device wizard. It mirrors w_device, so both
        // flags are true or both false.
        allowDataCenterDeviceWizard = allowConfigureDeviceWizard;
        allowDataCenterGettingStartedWizard = flag(params, "w_dcstart");
        allowGettingStartedWizard = flag(params, "w_start");
        allowMediaWizard = flag(params, "w_media");
        allowMultihostedDriveWizard = flag(params, "w_multidrv");
        allowTroubleshootingWizard = flag(params, "w_troub");
        allowRemoteMediaServers = flag(params, "remote_media_server");
        // A missing or false remote_media_server marks a business server and clears isDC. Example:
        // remote_media_server=0 gives isBS true and isDC false. When the key is true, both keep
        // their defaults, false and true.
        if (!allowRemoteMediaServers) {
            setBS(true);
            setDC(false);
        }
        maxClients = number(params, "max_clients");
        maxConcurrentJobsPerClient = number(params, "concurrent_jobs_per_client");
        maxDrives = number(params, "max_drives_per_server");
        // The cast keeps the low 32 bits of the long. A value of 4294967297 (2^32 + 1) becomes 1.
        setMaxMultiplexingPerDrive((int) number(params, "max_mpx_per_drive"));
        maxRobotsPerServer = number(params, "max_robots_per_server");
        maxSimultaneousCopies = number(params, "max_simultaneous_copies");
        maxStandAloneDrives = number(params, "max_standalone_drives_per_stu");
        maxStorageUnits = number(params, "max_storage_units");
        // Kept as given, neither trimmed nor parsed.
        softwareExpiration = params.getParameter("soft_exp", null);
    }

    /**
     * The default "0" makes an absent key read as not allowed.
     */
    private static boolean flag(ParameterList params, String key) {
        return isTrue(params.getParameter(key, "0"));
    }

    /**
     * Trims before parsing, so " 12 " gives 12 and a missing key gives 0. A value like "abc", or
     * one that is blank after trimming, throws an exception naming the key and the value.
     */
    private static long number(ParameterList params, String key) throws NBUCommandOutputException {
        String value = params.getParameter(key, "0").trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new NBUCommandOutputException("GLOBALS: " + key + " is not a number: " + value);
        }
    }

    /**
     * Example: " Yes " trims to "Yes" and returns true. "2", "" and null all return false.
     */
    private static boolean isTrue(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes")
            || v.equalsIgnoreCase("y");
    }

    /**
     * Unlike number(), this never throws. null, "" and "x" all give 0, and " 5 " gives 5.
     */
    private static long toLong(String value) {
        try {
            return (value == null) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each getter returns what the constructor or the matching setter stored last.
     */
    public boolean isAdvancedDiskAllowed() {
        return m_allowAdvancedDisk;
    }

    public boolean isOpenStorageSTUAllowed() {
        return m_allowOpenStorageSTU;
    }

    public boolean isABOAllowed() {
        return m_allowABO;
    }

    /**
     * Returns the same value as the public field allowRemoteMediaServers.
     */
    public boolean isAllowRemoteMediaServers() {
        return allowRemoteMediaServers;
    }

    public void setAllowBackupPolicyWizard(boolean b) { allowBackupPolicyWizard = b; }
    public void setAllowBlockLevelIncrementals(boolean b) { allowBlockLevelIncrementals = b; }
    public void setAllowBMR(boolean b) { allowBMR = b; }
    public void setAllowCalendarSchedules(boolean b) { allowCalendarSchedules = b; }
    public void setAllowCoreFI(boolean b) { allowCoreFI = b; }
    public void setAllowDiskStaging(boolean b) { allowDiskStaging = b; }
    public void setAllowDQTS(boolean b) { allowDQTS = b; }
    public void setAllowEncryption(boolean b) { allowEncryption = b; }
    public void setAllowExchange(boolean b) { allowExchange = b; }
    public void setAllowFlashBackup(boolean b) { allowFlashBackup = b; }
    public void setAllowInlineCloning(boolean b) { allowInlineCloning = b; }
    public void setAllowLotusNotes(boolean b) { allowLotusNotes = b; }
    public void setAllowNBAR(boolean b) { allowNBAR = b; }
    public void setAllowNDMP(boolean b) { allowNDMP = b; }
    public void setAllowPerClientSnapshot(boolean b) { allowPerClientSnapshot = b; }
    public void setAllowPersistentFrozenImage(boolean b) { allowPersistentFrozenImage = b; }
    public void setAllowSharePoint(boolean b) { allowSharePoint = b; }
    public void setAllowSplitMirror(boolean b) { allowSplitMirror = b; }
    public void setAllowSSO(boolean b) { allowSSO = b; }
    public void setAllowVault(boolean b) { allowVault = b; }
    public void setAllowEnableAccelerator(boolean b) { allowEnableAccelerator = b; }
    public void setIgnoreClientDirect(boolean b) { ignoreClientDirect = b; }
    public void setGDM(boolean b) { GDM = b; }
    /**
     * setBS and setDC are independent; neither changes the other. Only the GLOBALS constructor
     * sets the two together.
     */
    public void setBS(boolean b) { isBS = b; }
    public void setDC(boolean b) { isDC = b; }
    /**
     * These setters write the private flags behind the is...Allowed getters.
     */
    public void setM_allowABO(boolean b) { m_allowABO = b; }
    public void setM_allowAdvancedDisk(boolean b) { m_allowAdvancedDisk = b; }
    public void setM_allowOpenStorageSTU(boolean b) { m_allowOpenStorageSTU = b; }
    public void setM_allowPureDiskSTU(boolean b) { m_allowPureDiskSTU = b; }
    public void setM_allowSANClient(boolean b) { m_allowSANClient = b; }

    /*
     * The service layer reports these attributes as text.
     */
    public void setAllowCatalogBackupWizard(String s) { allowCatalogBackupWizard = isTrue(s); }
    /**
     * Each text setter parses its argument with isTrue, so null or unrecognised text stores false.
     */
    public void setAllowConfigureDeviceWizard(String s) { allowConfigureDeviceWizard = isTrue(s); }
    public void setAllowDataCenterDeviceWizard(String s) { allowDataCenterDeviceWizard = isTrue(s); }
    public void setAllowDataCenterGettingStartedWizard(String s) { allowDataCenterGettingStartedWizard = isTrue(s); }
    public void setAllowGettingStartedWizard(String s) { allowGettingStartedWizard = isTrue(s); }
    public void setAllowMediaWizard(String s) { allowMediaWizard = isTrue(s); }
    public void setAllowMultihostedDriveWizard(String s) { allowMultihostedDriveWizard = isTrue(s); }
    public void setAllowTroubleshootingWizard(String s) { allowTroubleshootingWizard = isTrue(s); }
    public void setAllowDuplicateImages(String s) { allowDuplicateImages = isTrue(s); }
    public void setAllowImportImages(String s) { allowImportImages = isTrue(s); }
    public void setAllowVerifyImages(String s) { allowVerifyImages = isTrue(s); }
    /**
     * Unlike the constructor, this setter leaves isBS and isDC unchanged whatever it parses.
     */
    public void setAllowRemoteMediaServers(String s) { allowRemoteMediaServers = isTrue(s); }
    /**
     * The max setters parse with toLong, so bad or null text stores 0 rather than throwing.
     */
    public void setMaxClients(String s) { maxClients = toLong(s); }
    public void setMaxConcurrentJobsPerClient(String s) { maxConcurrentJobsPerClient = toLong(s); }
    public void setMaxDrives(String s) { maxDrives = toLong(s); }
    public void setMaxRobotsPerServer(String s) { maxRobotsPerServer = toLong(s); }
    public void setMaxSimultaneousCopies(String s) { maxSimultaneousCopies = toLong(s); }
    public void setMaxStandAloneDrives(String s) { maxStandAloneDrives = toLong(s); }
    public void setMaxStorageUnits(String s) { maxStorageUnits = toLong(s); }
    public void setSoftwareExpiration(String s) { softwareExpiration = s; }
    /**
     * Takes an int directly. The constructor reaches it through a cast of the parsed long.
     */
    public void setMaxMultiplexingPerDrive(int n) { maxMultiplexingPerDrive = n; }
}
