/*
 * Implements IDriveDelegate by forwarding drive cleaning, drive configuration and reconnect
 * unchanged to a DriveDelegate created for the given subject and server. Return values and
 * exceptions pass straight through.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import javax.security.auth.Subject;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDriveDelegate;
import vrts.nbu.admin.icache.mediadevices.DriveDelegate;

public class DrivePortal implements IDriveDelegate, AgentIntf
{
	/**
	 * Created once per portal from the constructor's subject and server, and used by every
	 * forwarded call.
	 */
	private DriveDelegate driveDelegate = null;
    
public DrivePortal(Subject s, String server) 
{
	driveDelegate = new DriveDelegate(s, server);
}
@Override
public String[] cleanDrive(DriveInfo[] drives, int autoEjectMessage, int noMessage) throws PortalException
{
	return driveDelegate.cleanDrive(drives, autoEjectMessage, noMessage);
}

@Override
public String configureDrive(DeviceManager dm, DriveInfo info, PropertyChangeHistory driveChangeHistory) throws IllegalArgumentException, PortalException
{
	return driveDelegate.configureDrive(dm, info, driveChangeHistory);
}
@Override
public void reconnect()
{
	 driveDelegate.reconnect();
}
}
