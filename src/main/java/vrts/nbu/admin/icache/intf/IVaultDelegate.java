/*
 * Declares the vault operations that callers use to create, read, update and delete vaults, vault
 * robots and profiles, and to read or change vault preferences. It also covers running work:
 * eject, preview, starting a vault session and terminating an operation. Vaults are looked up by
 * robot number, profiles by vault name, and robots by number or by name. Every method except
 * copyProfile, getRobotInfoObjectByID and terminateVaultOperation declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

public interface IVaultDelegate {

    /**
     * Unlike most methods here it declares no PortalException; the target is named by a string
     * while the source is a full VaultInfo.
     */
    public ProfileInfo copyProfile(String toVaultName, VaultInfo fromVault,
            ProfileInfo toSave);

    public void createProfile(ProfileInfo profile) throws PortalException;

    /**
     * Vault settings arrive as separate fields rather than a DTO; eject_days is passed together
     * with the by_days flag, and the vault is tied to a robot by its number.
     */
    public VaultInfo createVault(int robotNumber, String onsite, String offsite,
            String email, String vaultPath, int eject_days, String vtype,
            boolean by_days, String[] mediaServers, int[] catalog_types)
            throws PortalException;

    public VaultRobotInfo createVaultRobot(int robotNumber, String vaultRobot,
            String acsLs_path, String hostname, String ssiHost, boolean status)
            throws PortalException;

    /**
     * Returns an array; a vault with several profiles yields several entries.
     */
    public ProfileInfo[] fetchProfilesByVaultName(String vaultName)
            throws PortalException;

    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException;

    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException;

    public VaultInfo[] fetchVaultsByRobot(int robotNumber)
            throws PortalException;

    /**
     * Each triplet comes back as a single String; the ForDefEject variant below has the same
     * shape.
     */
    public String[] fetchAllProfileTriplets() throws PortalException;

    public String[] fetchAllProfileTripletsForDefEject() throws PortalException;

    public ProfileInfo fetchVaultProfiles(String vaultName, String profileName)
            throws PortalException;

    /**
     * Takes the same roboutID that updateVaultRobot takes as its first argument, and declares no
     * PortalException.
     */
    public VaultRobotInfo getRobotInfoObjectByID(int roboutID);

    public String[] fetchTripletSessionList(String triplet)
            throws PortalException;

    public String[] fetchTripletSessionListForDefEject(String triplet)
            throws PortalException;

    public String[] fetchVaultNamesForDejEject() throws PortalException;

    public boolean isProfileUnique(String profileName, String streetAddr)
            throws PortalException;

    public boolean isVaultReadyToRun() throws PortalException;

    /**
     * Takes a ProfileInfo and returns a ProfileInfo; fetchVault and fetchVaultRobot below follow
     * the same object-in, object-out pattern.
     */
    public ProfileInfo fetchProfile(ProfileInfo profile)
            throws PortalException;

    public VaultInfo fetchVault(VaultInfo vault) throws PortalException;

    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo vault_robot)
            throws PortalException;

    public void deleteProfile(String profileName, String vaultName)
            throws PortalException;

    public void deleteVault(String vaultName) throws PortalException;

    /**
     * Overloaded with the String version below, so a robot can be removed by number or by name.
     */
    public void deleteVaultRobot(int robotNumber) throws PortalException;

    public void deleteVaultRobot(String robotName) throws PortalException;

    public void updateProfile(ProfileInfo profile) throws PortalException;

    /**
     * Takes the same field list as createVault, but names the vault by vData and adds a trailing
     * VaultInfo argument named type.
     */
    public VaultInfo updateVault(String vData, String onsite, String offsite,
            String email, String vaultPath, int eject_days, String vtype,
            boolean by_days, String[] mediaServers, int[] catalog_types,
            VaultInfo type) throws PortalException;

    public VaultPropertiesInfo updateVaultPreferences(
            VaultPreferencesParameter parameter) throws PortalException;

    /**
     * Takes the same fields as createVaultRobot with roboutID placed first.
     */
    public VaultRobotInfo updateVaultRobot(int roboutID, int robotNumber,
            String vaultRobot, String acsLs_path, String hostname,
            String ssiHost, boolean status) throws PortalException;

    public void performVaultEject(EjectCommandParameter parameter,
            String vaultType) throws PortalException;

    /**
     * Unlike performVaultEject, which returns nothing, this returns a PreviewOutputParameter built
     * from the same EjectCommandParameter.
     */
    public PreviewOutputParameter performVaultPreview(String compVault,
            EjectCommandParameter ejectParam) throws PortalException;

    public void performStartVaultSession(StartVaultSessionParameter parameter)
            throws PortalException;

    public String[] fetchCatalogPaths() throws PortalException;

    public String[] fetchACSRobotNames(int robotNumber, String vaultRobotName,
            String hostName, String catalogPath) throws PortalException;

    /**
     * Returns a boxed Integer rather than an int.
     */
    public Integer fetchTLDTL8RobotInfo(int drNumber, String deviceName,
            String drPath) throws PortalException;

    /**
     * Takes no arguments, returns nothing and declares no exception.
     */
    public void terminateVaultOperation();
}
