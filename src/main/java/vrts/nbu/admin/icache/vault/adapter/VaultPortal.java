/*
 * Gives callers the IVaultDelegate operations on vault robots, vaults, profiles, preferences,
 * eject, preview and sessions by forwarding every call to one VaultDelegate. The constructor hands
 * the same subject and host to both the PortalImpl superclass and that delegate, so both act for
 * the same identity and server. Each method passes its arguments through unchanged and returns the
 * delegate's result as is. No state is kept beyond the delegate reference, and any exception the
 * delegate throws reaches the caller.
 */
package vrts.nbu.admin.icache.vault.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IVaultDelegate;
import vrts.nbu.admin.icache.vault.VaultDelegate;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

public class VaultPortal extends PortalImpl implements IVaultDelegate {

    /**
     * Held as the interface type and assigned only in the constructor; every method below
     * dereferences it.
     */
    private IVaultDelegate vaultDelegate;

    public VaultPortal(Subject sub, String host) {
        super(sub, host);
        // Created after super(...) has run, with the identical subject and host.
        vaultDelegate = new VaultDelegate(sub, host);
    }

    @Override
    public ProfileInfo copyProfile(String new_vlt_name, VaultInfo with_vault, ProfileInfo from_profile) {
        return vaultDelegate.copyProfile(new_vlt_name, with_vault, from_profile);
    }

    @Override
    public void createProfile(ProfileInfo profInfo) throws PortalException {
        vaultDelegate.createProfile(profInfo);
    }

    @Override
    public VaultInfo createVault(int robot_no, String vault_name, String group_id, String server_id, String session_id, int media_type, String clone_id, boolean clone_id_state, String[] c, int[] d) throws PortalException {
        return vaultDelegate.createVault(robot_no, vault_name, group_id, server_id, session_id, media_type, clone_id, clone_id_state, c, d);
    }

    @Override
    public VaultRobotInfo createVaultRobot(int robot_type, String robot_host, String robot_name, String external_name, String description, boolean support_barcode) throws PortalException {
        return vaultDelegate.createVaultRobot(robot_type, robot_host, robot_name, external_name, description, support_barcode);
    }

    @Override
    public ProfileInfo[] fetchProfilesByVaultName(String vault_name) throws PortalException {
        return vaultDelegate.fetchProfilesByVaultName(vault_name);
    }

    @Override
    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException {
        return vaultDelegate.fetchVaultPreferences();
    }

    @Override
    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException {
        return vaultDelegate.fetchVaultRobotList();
    }

    @Override
    public VaultInfo[] fetchVaultsByRobot(int robot_no) throws PortalException {
        return vaultDelegate.fetchVaultsByRobot(robot_no);
    }

    @Override
    public String[] fetchAllProfileTriplets() throws PortalException {
        return vaultDelegate.fetchAllProfileTriplets();
    }

    @Override
    public String[] fetchAllProfileTripletsForDefEject() throws PortalException {
        return vaultDelegate.fetchAllProfileTripletsForDefEject();
    }

    @Override
    public ProfileInfo fetchVaultProfiles(String vault_name, String profile_name) throws PortalException {
        return vaultDelegate.fetchVaultProfiles(vault_name, profile_name);
    }

    @Override
    public VaultRobotInfo getRobotInfoObjectByID(int robot_no) {
        return vaultDelegate.getRobotInfoObjectByID(robot_no);
    }

    @Override
    public String[] fetchTripletSessionList(String triplet) throws PortalException {
        return vaultDelegate.fetchTripletSessionList(triplet);
    }

    @Override
    public String[] fetchTripletSessionListForDefEject(String triplet) throws PortalException {
        return vaultDelegate.fetchTripletSessionListForDefEject(triplet);
    }

    @Override
    public String[] fetchVaultNamesForDejEject() throws PortalException {
        return vaultDelegate.fetchVaultNamesForDejEject();
    }

    @Override
    public boolean isProfileUnique(String vaultName, String profile_name) throws PortalException {
        return vaultDelegate.isProfileUnique(vaultName, profile_name);
    }

    @Override
    public boolean isVaultReadyToRun() throws PortalException {
        return vaultDelegate.isVaultReadyToRun();
    }

    @Override
    public ProfileInfo fetchProfile(ProfileInfo profile) throws PortalException {
        return vaultDelegate.fetchProfile(profile);
    }

    @Override
    public VaultInfo fetchVault(VaultInfo vault) throws PortalException {
        return vaultDelegate.fetchVault(vault);
    }

    @Override
    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo vRobotInfo) throws PortalException {
        return vaultDelegate.fetchVaultRobot(vRobotInfo);
    }

    @Override
    public void deleteProfile(String vault_name, String profile_name) throws PortalException {
        vaultDelegate.deleteProfile(vault_name, profile_name);
    }

    @Override
    public void deleteVault(String vault_name) throws PortalException {
        vaultDelegate.deleteVault(vault_name);
    }

    @Override
    public void deleteVaultRobot(int robot_no) throws PortalException {
        vaultDelegate.deleteVaultRobot(robot_no);
    }

    /**
     * This overload of the int form above names the robot by a string key instead of a robot
     * number, and the argument type chooses which one runs.
     */
    @Override
    public void deleteVaultRobot(String robotInfoKey) throws PortalException {
        vaultDelegate.deleteVaultRobot(robotInfoKey);
    }

    @Override
    public void updateProfile(ProfileInfo profInfo) throws PortalException {
        vaultDelegate.updateProfile(profInfo);
    }

    @Override
    public VaultInfo updateVault(String robotInfoKey, String vault_name, String group_id, String server_id, String session_id, int media_type, String clone_id, boolean clone_id_state, String[] c, int[] d, VaultInfo vaultInfo) throws PortalException {
        return vaultDelegate.updateVault(robotInfoKey, vault_name, group_id, server_id, session_id, media_type, clone_id, clone_id_state, c, d, vaultInfo);
    }

    @Override
    public VaultPropertiesInfo updateVaultPreferences( VaultPreferencesParameter vPrefsParam) throws PortalException {
        return vaultDelegate.updateVaultPreferences(vPrefsParam);
    }

    @Override
    public VaultRobotInfo updateVaultRobot(int robot_no, int robot_type, String robot_host, String robot_name, String external_name, String description, boolean support_barcode) throws PortalException {
        return vaultDelegate.updateVaultRobot(robot_no, robot_type, robot_host, robot_name, external_name, description, support_barcode);
    }

    @Override
    public void performVaultEject(EjectCommandParameter commandParams, String tempFileName) throws PortalException {
        vaultDelegate.performVaultEject(commandParams, tempFileName);
    }

    @Override
    public PreviewOutputParameter performVaultPreview(String commandFileName,EjectCommandParameter commandParams) throws PortalException {
        return vaultDelegate.performVaultPreview(commandFileName, commandParams);
    }

    @Override
    public void performStartVaultSession( StartVaultSessionParameter vStartSessParams) throws PortalException {
        vaultDelegate.performStartVaultSession(vStartSessParams);
    }

    @Override
    public String[] fetchCatalogPaths() throws PortalException {
        return vaultDelegate.fetchCatalogPaths();
    }

    @Override
    public String[] fetchACSRobotNames(int vaultNumber, String acsNumber, String segment, String robot) throws PortalException {
        return vaultDelegate.fetchACSRobotNames(vaultNumber, acsNumber, segment, robot);
    }

    @Override
    public Integer fetchTLDTL8RobotInfo(int vRobotNumber, String vRobotHost, String vRobotDevice) throws PortalException {
        return vaultDelegate.fetchTLDTL8RobotInfo(vRobotNumber, vRobotHost, vRobotDevice);
    }

    @Override
    public void terminateVaultOperation() {
        vaultDelegate.terminateVaultOperation();
    }
}
