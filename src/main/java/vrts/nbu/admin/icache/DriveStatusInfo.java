package vrts.nbu.admin.icache;

import java.util.Collection;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

/**
 * The state of one drive on one host, from a device monitor line (vmoprcmd -devmon). The line
 * starts with DRIVESTATUS, DRIVESTATUS3.2 or "OPR_DISP60 DRIVE"; the fields follow, separated by
 * blanks, "-" for an empty field and "~" for a blank inside a field:
 * <pre>
 *  0 drive index       1 drive name        2 drive type        3 control (state, as TLD or DOWN-TLD)
 *  4 user              5 recorded media ID 6 external media ID 7 ready (Yes/No)
 *  8 write enabled     9 labeled          10 request ID       11 robot type
 * 12 robot number     13 assigned host    14 drive path       15 port
 * 16 bus              17 target           18 lun              19 NDMP host
 * 20 shared (0/1)     21 last cleaned     22 last mounted     23 cluster
 * 24 comment          25 device host (the host of this path)
 * (times in seconds since 1970, 0 or "-" for never)
 * </pre>
 * A shared drive then lists its paths on the other hosts, ten fields each: host, control, drive
 * index, drive path, NDMP host, port, bus, target, lun, comment.
 */
public class DriveStatusInfo extends BaseInfo {

    private static final int FIELDS = 26;
    private static final int SHARED_FIELDS = 10;

    private String hostname_;
    private String driveIndex_ = "-1";
    private String driveName_ = "";
    private String driveType_ = "";
    private String control_ = "";
    private String user_ = "";
    private String rvsn_ = "";
    private String evsn_ = "";
    private String ready_ = "";
    private String writeEnabled_ = "";
    private String label_ = "";
    private String requestID_ = "";
    private String robotType_ = "";
    private String robotNumber_ = "";
    private String mhAssignHost_ = "";
    private String drivePath_ = "";
    private String port_ = "";
    private String bus_ = "";
    private String target_ = "";
    private String lun_ = "";
    private String ndmpHostname_ = "";
    private boolean multihosted_ = false;
    private String cleaningDate_ = "";
    private String lastMountTime_ = "";
    private String clusterName_ = "";
    private String comment_ = "";
    private final Vector<DriveStatusInfo> sharingHosts_ = new Vector<DriveStatusInfo>();

    /**
     * @param hostname the host the line was read from; the line names the drive's own host
     * @param line a drive line of the device monitor output
     */
    public DriveStatusInfo(String hostname, String line) {
        debugHeader_ = "ICACHE.DriveStatusInfo-> ";
        hostname_ = Util.nullToEmptyString(hostname);
        String[] tokens = tokenize(line);
        int first = (tokens.length > 1 && tokens[0].equals("OPR_DISP60")) ? 2 : 1;
        if (tokens.length - first < FIELDS) {
            errorPrint("not enough fields in drive status line: " + line);
            return;
        }
        String[] f = new String[tokens.length - first];
        for (int i = 0; i < f.length; i++) {
            f[i] = stripTilde(dashToEmptyString(tokens[first + i]));
        }
        driveIndex_ = f[0];
        driveName_ = f[1];
        driveType_ = f[2];
        control_ = f[3];
        user_ = f[4];
        rvsn_ = f[5];
        evsn_ = f[6];
        ready_ = f[7];
        writeEnabled_ = f[8];
        label_ = f[9];
        requestID_ = f[10];
        robotType_ = f[11];
        robotNumber_ = f[12];
        mhAssignHost_ = f[13];
        drivePath_ = f[14];
        port_ = f[15];
        bus_ = f[16];
        target_ = f[17];
        lun_ = f[18];
        ndmpHostname_ = f[19];
        multihosted_ = f[20].equals("1");
        cleaningDate_ = AbstractCommandParser.parseDate(f[21]);
        lastMountTime_ = AbstractCommandParser.parseDate(f[22]);
        clusterName_ = f[23];
        comment_ = f[24];
        hostname_ = f[25];
        for (int i = FIELDS; i + SHARED_FIELDS <= f.length; i += SHARED_FIELDS) {
            DriveStatusInfo other = new DriveStatusInfo(f[i], driveName_, f[i + 3], f[i + 5], f[i + 6],
                                                        f[i + 7], f[i + 8], f[i + 4], parseInt(f[i + 2], -1));
            other.control_ = f[i + 1];
            other.comment_ = f[i + 9];
            other.multihosted_ = true;
            sharingHosts_.add(other);
        }
    }

    /**
     * The path of a drive on a host, for a command on that path.
     */
    public DriveStatusInfo(String hostname, String driveName, String drivePath, String port, String bus,
                           String target, String lun, String ndmpHostname, int driveIndex) {
        debugHeader_ = "ICACHE.DriveStatusInfo-> ";
        hostname_ = Util.nullToEmptyString(hostname);
        driveName_ = Util.nullToEmptyString(driveName);
        drivePath_ = Util.nullToEmptyString(drivePath);
        port_ = Util.nullToEmptyString(port);
        bus_ = Util.nullToEmptyString(bus);
        target_ = Util.nullToEmptyString(target);
        lun_ = Util.nullToEmptyString(lun);
        ndmpHostname_ = Util.nullToEmptyString(ndmpHostname);
        driveIndex_ = Integer.toString(driveIndex);
    }

    public String getKey() {
        return driveName_ + "@" + hostname_;
    }

    /**
     * The host the drive is controlled from, the one the state was read from.
     */
    public String getControlHostname() {
        return hostname_;
    }

    public String getDriveName() {
        return driveName_;
    }

    public String getDisplayName() {
        return driveName_;
    }

    public int getDriveIndex() {
        return parseInt(driveIndex_, -1);
    }

    public String getDriveIndexString() {
        return driveIndex_;
    }

    public String getDriveType() {
        return driveType_;
    }

    public String getControl() {
        return control_;
    }

    public String getUser() {
        return user_;
    }

    public String getRvsn() {
        return rvsn_;
    }

    public String getEvsn() {
        return evsn_;
    }

    public String getReady() {
        return ready_;
    }

    public String getWriteEnabled() {
        return writeEnabled_;
    }

    public String getLabel() {
        return label_;
    }

    public String getRequestID() {
        return requestID_;
    }

    public String getRobotType() {
        return robotType_;
    }

    public String getRobotNumber() {
        return robotNumber_;
    }

    public String getMHAssignHost() {
        return mhAssignHost_;
    }

    public String getDrivePath() {
        return drivePath_;
    }

    public String getPort() {
        return port_;
    }

    public String getBus() {
        return bus_;
    }

    public String getTarget() {
        return target_;
    }

    public String getLun() {
        return lun_;
    }

    public String getNDMPHostname() {
        return ndmpHostname_;
    }

    public boolean isMultihosted() {
        return multihosted_;
    }

    public String getCleaningDate() {
        return cleaningDate_;
    }

    public String getLastMountTime() {
        return lastMountTime_;
    }

    public String getClusterName() {
        return clusterName_;
    }

    public String getComment() {
        return comment_;
    }

    /**
     * The comment on one line.
     */
    public String getDisplayComment() {
        return comment_.replace('\n', ' ').replace('\r', ' ');
    }

    /**
     * The state of the drive's paths on the other hosts sharing it.
     */
    public Collection getCollection() {
        return sharingHosts_;
    }

    /**
     * The path of the drive on this host as a DriveInfo.
     */
    public DriveInfo getDriveInfo() {
        DriveInfo drive = new DriveInfo(hostname_);
        drive.setDeviceName(driveName_);
        drive.setDeviceHostname(hostname_);
        drive.setDrivePath(drivePath_);
        drive.setNdmpHostname_(ndmpHostname_);
        drive.setNdmpDriveFlag_(ndmpHostname_.length() > 0);
        drive.setDriveIndex_(driveIndex_);
        drive.setPort(parseInt(port_, -1));
        drive.setBus(parseInt(bus_, -1));
        drive.setTarget(parseInt(target_, -1));
        drive.setLun(parseInt(lun_, -1));
        drive.setMultihosted(multihosted_);
        drive.setRobotTypeIdentifier(robotType_);
        drive.setRobotNumber(robotNumber_);
        drive.setRobotic(robotNumber_.length() > 0);
        return drive;
    }

    public String toString() {
        return toString(false);
    }

    public String toString(boolean longForm) {
        StringBuffer sb = new StringBuffer();
        sb.append("DriveStatusInfo: ").append(driveName_).append(" (").append(driveIndex_).append(") on ")
          .append(hostname_).append(" control=").append(control_);
        if (longForm) {
            sb.append(" type=").append(driveType_).append(" user=").append(user_).append(" rvsn=").append(rvsn_)
              .append(" evsn=").append(evsn_).append(" ready=").append(ready_).append(" write=")
              .append(writeEnabled_).append(" label=").append(label_).append(" request=").append(requestID_)
              .append(" robot=").append(robotType_).append('(').append(robotNumber_).append(") assigned=")
              .append(mhAssignHost_).append(" path=").append(drivePath_).append(" scsi=").append(port_)
              .append(',').append(bus_).append(',').append(target_).append(',').append(lun_).append(" ndmp=")
              .append(ndmpHostname_).append(" shared=").append(multihosted_).append(" cleaned=")
              .append(cleaningDate_).append(" mounted=").append(lastMountTime_).append(" cluster=")
              .append(clusterName_).append(" comment=").append(comment_).append(" sharingHosts=")
              .append(sharingHosts_.size());
        }
        return sb.toString();
    }
}
