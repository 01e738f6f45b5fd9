/*
 * Declares two drive calls over DriveInfo. One takes an array and returns a String array; the
 * other takes a DeviceManager and a PropertyChangeHistory and returns a String.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;

public interface IDriveAgent {
	
	public abstract String[] cleanDrive(DriveInfo drives[], int cleaningAction, int cleaningCount)
	throws PortalException;

	/**
	 * IllegalArgumentException is unchecked, so listing it only documents it; callers are not
	 * forced to catch it.
	 */
	public abstract String configureDrive(DeviceManager devicemanager, DriveInfo driveinfo, PropertyChangeHistory propertychangehistory)
	throws IllegalArgumentException, PortalException;
}
