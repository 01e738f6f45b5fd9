package vrts.nbu.admin.icache;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Vector;

/**
 * Carries what a device portal produced: the device configuration, the drive name rules, NDMP
 * credentials, a PureDisk server's information, or the host whose device daemon needs a restart.
 */
public class DeviceModelEvent extends EventObject {

    private GlobalInfo globalInfo_ = null;
    private HashMap driveNameRuleInfo_ = null;
    private CredentialInfo credentialInfo_ = null;
    private PureDiskInfo pureDiskInfo_ = null;
    private String hostname_ = null;

    public DeviceModelEvent(Object source, GlobalInfo globalInfo) {
        super(source);
        globalInfo_ = globalInfo;
    }

    public DeviceModelEvent(Object source, HashMap driveNameRuleInfo) {
        super(source);
        driveNameRuleInfo_ = driveNameRuleInfo;
    }

    public DeviceModelEvent(Object source, CredentialInfo credentialInfo) {
        super(source);
        credentialInfo_ = credentialInfo;
    }

    public DeviceModelEvent(Object source, PureDiskInfo pureDiskInfo) {
        super(source);
        pureDiskInfo_ = pureDiskInfo;
    }

    public DeviceModelEvent(Object source, String hostname) {
        super(source);
        hostname_ = hostname;
    }

    public GlobalInfo getGlobalInfo() {
        return globalInfo_;
    }

    public HashMap getDriveNameRuleInfo() {
        return driveNameRuleInfo_;
    }

    public CredentialInfo getCredentialInfo() {
        return credentialInfo_;
    }

    public PureDiskInfo getPureDiskObject() {
        return pureDiskInfo_;
    }

    /**
     * The logical device names of the PureDisk server; empty when there is none.
     */
    public Vector getPureDiskLogicalDeviceName() {
        return (pureDiskInfo_ == null || pureDiskInfo_.getLogDeviceNameArray() == null)
            ? new Vector() : new Vector(pureDiskInfo_.getLogDeviceNameArray());
    }

    /**
     * The host whose device daemon must be restarted for a change to take effect.
     */
    public String getHostname() {
        return hostname_;
    }
}
