package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * A drive that several hosts share. Each host's path to it is a DriveSharingHostInfo; the host
 * of this entry comes first.
 */
public class MultihostedDriveInfo extends DriveInfo {

    /** Built on first use and kept, so edits of the paths stay with the drive. */
    private DriveSharingHostInfo[] sharingHosts_ = null;
    /** Set by the shared drive wizard: the drive is new, its hosts are known, its robot's host. */
    private boolean newMultihostedDrive_ = false;
    private boolean hostListRetrieved_ = false;
    private String wizardDeviceHostname_ = "";

    public MultihostedDriveInfo() {
        super("");
        setMultihosted(true);
    }

    /**
     * From the tokens of a device configuration DRIVE line.
     */
    public MultihostedDriveInfo(String[] tokens) {
        super(tokens[12]);
        copyFrom(VmoprcmdCommandParser.parseDriveInfoOutput(tokens, tokens[12]));
        setMultihosted(true);
    }

    /**
     * The paths of this drive: its own, then those of its entries on the other hosts (an entry
     * listed with another host's drive finds them through that drive).
     */
    public synchronized DriveSharingHostInfo[] getDriveSharingHosts() {
        if (sharingHosts_ == null) {
            DriveInfo first = (getListingDrive() == null) ? this : getListingDrive();
            DriveInfo[] others = first.getDriveInfoList();
            Vector<DriveSharingHostInfo> paths = new Vector<DriveSharingHostInfo>();
            paths.add(new DriveSharingHostInfo(this));
            if (!equals(first)) {
                paths.add(new DriveSharingHostInfo(first));
            }
            for (int i = 0; i < others.length; i++) {
                if (!equals(others[i])) {
                    paths.add(new DriveSharingHostInfo(others[i]));
                }
            }
            sharingHosts_ = paths.toArray(new DriveSharingHostInfo[paths.size()]);
        }
        return sharingHosts_;
    }

    /**
     * The path of the host the drive was configured on; null for a drive not yet configured.
     */
    public DriveSharingHostInfo getConfigHost() {
        if (getDeviceHostname().length() == 0) {
            return null;
        }
        return getDriveSharingHosts()[0];
    }

    /**
     * Where the drive is: its robot and drive number, as "TLD(0) 1", or "" when standalone.
     */
    public String getResidence() {
        if (!isRobotic()) {
            return "";
        }
        RobotInfo robot = getRobotInfo();
        String robotName = (robot != null) ? robot.getDisplayName()
                                           : getRobotTypeIdentifier().toUpperCase() + "(" + getRobotNumberString() + ")";
        return robotName + " " + getRobotDriveNumberString();
    }

    public boolean isNewMultihostedDrive() {
        return newMultihostedDrive_;
    }

    public void setIsNewMultihostedDrive(boolean isNew) {
        newMultihostedDrive_ = isNew;
    }

    public boolean isHostListRetrieved() {
        return hostListRetrieved_;
    }

    public void setHostListRetrieved(boolean retrieved) {
        hostListRetrieved_ = retrieved;
    }

    /**
     * The host that controls the robot the drive is in, as typed in the wizard.
     */
    public String getWizardDeviceHostname() {
        return wizardDeviceHostname_;
    }

    public void setWizardDeviceHostname(String hostname) {
        wizardDeviceHostname_ = (hostname == null) ? "" : hostname.trim();
    }
}
