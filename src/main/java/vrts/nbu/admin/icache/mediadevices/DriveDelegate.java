/*
 * Implements the drive delegate interface by passing cleaning, configuration and reconnect calls
 * to a single DriveAgent built in the constructor from the subject and server name.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import javax.security.auth.Subject;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDriveDelegate;

public class DriveDelegate implements IDriveDelegate {

    private Subject subject;
    private String serverName;
    private DriveAgent driveAgent = null;

    public DriveDelegate(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        driveAgent = new DriveAgent(this.subject, this.serverName);
    }

    public String[] cleanDrive(DriveInfo[] driveArray, int cleaningType, int cleaningCountOrMinutes)
            throws PortalException {
        return driveAgent.cleanDrive(driveArray, cleaningType, cleaningCountOrMinutes);
    }

    public String configureDrive(DeviceManager deviceManager, DriveInfo drive,
            PropertyChangeHistory history) throws IllegalArgumentException, PortalException {
        return driveAgent.configureDrive(deviceManager, drive, history);
    }

    public Subject getSubject() {
        return subject;
    }

    /**
     * Changes only this delegate's field, because the agent keeps the subject it was given at
     * construction.
     */
    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Changes only this delegate's field, because the agent keeps the server name it was given at
     * construction.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void reconnect() {
        driveAgent.reconnect();
    }
}
