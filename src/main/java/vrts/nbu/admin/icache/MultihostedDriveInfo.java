package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * A drive that several hosts share. Each host's path to it is a DriveSharingHostInfo; the host
 * the drive was first configured on comes first.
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
     * The paths of this drive: its own, then those of its entries on other hosts.
     */
    public synchronized DriveSharingHostInfo[] getDriveSharingHosts() {
        if (sharingHosts_ == null) {
            DriveInfo[] others = getDriveInfoList();
            sharingHosts_ = new DriveSharingHostInfo[others.length + 1];
            sharingHosts_[0] = new DriveSharingHostInfo(this);
            for (int i = 0; i < others.length; i++) {
                sharingHosts_[i + 1] = new DriveSharingHostInfo(others[i]);
            }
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
