/*
 * Declares the same two drive methods as IDriveAgent with matching types, so an implementation can
 * pass calls straight through. Only the DriveInfo parameter name of configureDrive differs.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;

public interface IDriveDelegate {
	
	public abstract String configureDrive(DeviceManager devicemanager,
            DriveInfo drivedata, PropertyChangeHistory propertychangehistory)
            throws IllegalArgumentException, PortalException;
	 public abstract String[] cleanDrive(DriveInfo drives[], int cleaningAction, int cleaningCount)
      throws PortalException;
}
