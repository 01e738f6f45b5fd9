/*
 * Declares vault administration for an agent at four levels: robots, global preferences, vaults
 * within a robot, and profiles within a vault. Robots are addressed by number or by name, vaults
 * by name or by robot number, and profiles by profile name and vault name together. Most methods
 * report failure as PortalException, but getRobotInfoObjectByID and copyProfile do not declare it.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

public interface IVaultAgent
{
    public boolean isVaultReadyToRun() throws PortalException;

    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException;

    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo vaultRobotInfo)
            throws PortalException;

    /**
     * Takes each robot field as a separate argument and returns the result as a VaultRobotInfo.
     */
    public VaultRobotInfo createVaultRobot(int robotNumber, String robotType,
            String robotHost, String robotName, String description,
            boolean isAllowedMultipleMount) throws PortalException;

    /**
     * Deletion is overloaded by robot number and by robot name; passing an int or a String selects
     * the overload at compile time.
     */
    public void deleteVaultRobot(int robotNumber) throws PortalException;

    public void deleteVaultRobot(String robotName) throws PortalException;

    /**
     * Takes resultObjectID ahead of the robot fields. Both it and robotNumber are ints, so swapped
     * arguments would still compile.
     */
    public VaultRobotInfo updateVaultRobot(int resultObjectID, int robotNumber,
            String robotType, String robotHost, String robotName,
            String description, boolean isAllowedMultipleMount)
            throws PortalException;

    // below two methods are for vault preferences

    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException;

    public VaultPropertiesInfo updateVaultPreferences(
            VaultPreferencesParameter vaultPreferencesParameter)
            throws PortalException;

    // from this method vault related APIs start

    public VaultInfo[] fetchVaultsByRobot(int robotNumber)
            throws PortalException;

    public VaultInfo fetchVault(VaultInfo vaultInfo) throws PortalException;

    /**
     * profileVector and profileChoiceList are separate arrays, and the interface does not require
     * them to have equal lengths.
     */
    public VaultInfo createVault(final int robotNumber, final String vaultName,
            final String description, final String mediaType,
            final String confGroup, final int slots,
            final String eliminateQualification, final boolean trackMediaStatus,
            final String[] profileVector, final int[] profileChoiceList)
            throws PortalException;

    public void deleteVault(String vaultToBeDeleted) throws PortalException;

    /**
     * Takes both selectedVault and vaultName as Strings, plus the earlier VaultInfo, so the caller
     * supplies the previous state alongside the new values.
     */
    public VaultInfo updateVault(final String selectedVault,
            final String vaultName, final String description,
            final String mediaType, final String confGroup, final int slots,
            final String eliminationQualification,
            final boolean trackMediaStatus, final String[] profileHdrVec,
            final int[] profileChoiceList, VaultInfo oldVaultInfo)
            throws PortalException;

    // below methods are for vaultProfile

    public ProfileInfo[] fetchProfilesByVaultName(String vaultName)
            throws PortalException;

    public ProfileInfo fetchProfile(ProfileInfo vaultProfileHdr)
            throws PortalException;

    /**
     * The profile name is checked together with a vault name, so uniqueness is tested within that
     * vault.
     */
    public boolean isProfileUnique(String profileName, String vaultName)
            throws PortalException;

    public void updateProfile(ProfileInfo vaultProfileHdr)
            throws PortalException;

    public void createProfile(ProfileInfo vaultProfileHdr)
            throws PortalException;

    public void deleteProfile(String profileName, String vaultName)
            throws PortalException;

    /**
     * This method declares no PortalException, so an implementation cannot throw that checked
     * exception here and must report failure some other way.
     */
    public VaultRobotInfo getRobotInfoObjectByID(int robotID);

    /**
     * Like getRobotInfoObjectByID, this declares no PortalException, unlike the other profile
     * methods.
     */
    public ProfileInfo copyProfile(String oldProfileName,
            VaultInfo selectedVaultInfo, ProfileInfo selectedProfile);

    public ProfileInfo fetchVaultProfile(String vaultName, String profileName)
            throws PortalException;

    public VaultProfileTripletInfo fetchVaultSessions() throws PortalException;
}
