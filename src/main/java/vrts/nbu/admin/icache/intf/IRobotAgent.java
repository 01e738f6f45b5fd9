/*
 * Declares robot configuration calls, each declaring PortalException: deleting, adding or
 * updating, and listing robots for a server, plus updateRobot, which takes a DeviceManager and a
 * PropertyChangeHistory and returns a String.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;

public interface IRobotAgent {

	void deleteRobot(String robotName, String serverName) throws PortalException;

	void addOrUpdateRobot(int flag, int robotType, String serverName, String barcodeLen, String barcodeRules, String robotOptions) throws PortalException;

	String updateRobot(DeviceManager deviceManager, RobotInfo robotInfo, PropertyChangeHistory propertychangehistory) throws IllegalArgumentException, PortalException;

	RobotInfo[] fetchRobotList(String serverName) throws PortalException;

}
