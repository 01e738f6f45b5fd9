package vrts.nbu.admin.icache;

import vrts.common.utilities.Util;
import vrts.nbu.admin.SCSIInfo;

/**
 * One host's path to a drive that several hosts share.
 */
public class DriveSharingHostInfo {

    private String hostname_;
    private String drivePath_;
    private String ndmpHostname_ = "";
    private SCSIInfo scsiInfo_ = null;
    private boolean pathEnabled_ = true;
    private String scsiProtection_ = "";
    private boolean changed_ = false;

    public DriveSharingHostInfo(String hostname, String drivePath) {
        hostname_ = Util.nullToEmptyString(hostname);
        drivePath_ = Util.nullToEmptyString(drivePath);
    }

    /**
     * The path entry of one drive entry.
     */
    DriveSharingHostInfo(DriveInfo drive) {
        this(drive.getDeviceHostname(), drive.getDrivePath());
        scsiInfo_ = drive.getSCSIInfo();
        pathEnabled_ = drive.isPathEnabled();
        ndmpHostname_ = drive.getNDMPHostname();
        scsiProtection_ = drive.getSCSIProtection();
    }

    public String getHostname() {
        return hostname_;
    }

    public String getDrivePath() {
        return drivePath_;
    }

    public void setDrivePath(String drivePath) {
        if (!Util.nullToEmptyString(drivePath).equals(drivePath_)) {
            drivePath_ = Util.nullToEmptyString(drivePath);
            changed_ = true;
        }
    }

    public String getNDMPHostname() {
        return ndmpHostname_;
    }

    public void setNDMPHostname(String hostname) {
        if (!Util.nullToEmptyString(hostname).equals(ndmpHostname_)) {
            ndmpHostname_ = Util.nullToEmptyString(hostname);
            changed_ = true;
        }
    }

    /**
     * The path is an NDMP path when it names an NDMP host.
     */
    public boolean isNdmpFlag() {
        return ndmpHostname_.length() > 0;
    }

    /**
     * Port, bus, target and lun of the path; all -1 when they are not known.
     */
    public SCSIInfo getSCSIInfo() {
        if (scsiInfo_ == null) {
            scsiInfo_ = new SCSIInfo();
            scsiInfo_.port = -1;
            scsiInfo_.bus = -1;
            scsiInfo_.target = -1;
            scsiInfo_.lun = -1;
        }
        return scsiInfo_;
    }

    public void setSCSIInfo(SCSIInfo info) {
        scsiInfo_ = info;
        changed_ = true;
    }

    public boolean isPathEnabled() {
        return pathEnabled_;
    }

    public void setPathEnabled(boolean enabled) {
        if (enabled != pathEnabled_) {
            pathEnabled_ = enabled;
            changed_ = true;
        }
    }

    /**
     * The path's SCSI reservation as the configuration lists it (see DriveInfo).
     */
    public String getSCSIProtection() {
        return scsiProtection_;
    }

    /**
     * True once a value was changed after the path was read from the server.
     */
    public boolean isChanged() {
        return changed_;
    }
}
