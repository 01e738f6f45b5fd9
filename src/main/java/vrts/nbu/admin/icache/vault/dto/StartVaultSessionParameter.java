package vrts.nbu.admin.icache.vault.dto;

/**
 * <p>Title: StartVaultSessionParameter.java / vrts.nbu.admin.icache.vault.dto </p>
 * <p>Description: Data transfer object holding the parameters used to start a vault session<p>
 */
public class StartVaultSessionParameter {
    /**
     * All five values are stored exactly as passed, with no check for null or empty text. The
     * robot number is kept as a String here, while VaultRobotInfo.getRobotNumber returns an int.
     */
    private String hostName;
    private String profileName;
    private String vaultName;
    private String robotNumber;
    private String binPathString;

    /**
     * The order is host, profile, vault, robot number, bin path. Every argument is a String, so
     * swapping two of them still compiles.
     */
    public StartVaultSessionParameter(String hostName, String profileName, String vaultName, String robotNumber,
            String binPathString) {
        this.hostName = hostName;
        this.profileName = profileName;
        this.vaultName = vaultName;
        this.robotNumber = robotNumber;
        this.binPathString = binPathString;
    }

    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @param hostName The hostName to set.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return Returns the profileName.
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * @param profileName The profileName to set.
     */
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * @return Returns the vaultName.
     */
    public String getVaultName() {
        return vaultName;
    }

    /**
     * @param vaultName The vaultName to set.
     */
    public void setVaultName(String vaultName) {
        this.vaultName = vaultName;
    }

    /**
     * @return Returns the robotNumber.
     */
    public String getRobotNumber() {
        return robotNumber;
    }

    /**
     * @param robotNumber The robotNumber to set.
     */
    public void setRobotNumber(String robotNumber) {
        this.robotNumber = robotNumber;
    }

    /**
     * @return Returns the binPathString.
     */
    public String getBinPathString() {
        return binPathString;
    }

    /**
     * @param binPathString The binPathString to set.
     */
    public void setBinPathString(String binPathString) {
        this.binPathString = binPathString;
    }
}
