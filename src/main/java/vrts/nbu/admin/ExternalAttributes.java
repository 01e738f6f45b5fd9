package vrts.nbu.admin;

/**
 * The licensed features and limits of a media server, as vmoprcmd reports them in ATTRIBUTE
 * lines. The defaults allow nothing: a feature counts as licensed only when the server says so.
 */
public class ExternalAttributes {

    public boolean allowRemoteHosts = false;
    public boolean allowLibrarySharing = false;
    public boolean allowNDMP = false;
    public boolean allowMHDrives = false;
    public boolean allowDeviceQual = false;
    public boolean allowDiskOptimization = false;
    public boolean allowSnapVaultSupport = false;
    public long maxRobotsPerServer = 0;
    public long maxDrivesPerServer = 0;
    public long maxSlotsPerServer = 0;

    /**
     * True for a device configuration server, false for a media server only; the opposite of isBS.
     */
    public boolean isDC = false;
    public boolean isBS = true;

    private String hostname_ = null;

    /**
     * A new set of attributes with every feature unlicensed.
     */
    public static ExternalAttributes getDefaults() {
        return new ExternalAttributes();
    }

    public void setHostname(String hostname) {
        hostname_ = hostname;
    }

}
