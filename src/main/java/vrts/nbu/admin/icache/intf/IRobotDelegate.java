/*
 * Declares the same four robot calls as IRobotAgent, with matching signatures, plus reconnect,
 * which declares no exception. updateRobot here also lists IllegalArgumentException alongside
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;

public interface IRobotDelegate {
	
	void addOrUpdateRobot(int flag, int robotType, String serverName, String barcodeLen, String barcodeRules, String robotOptions)throws PortalException;

	void deleteRobot(String robotName, String serverName) throws PortalException;

	RobotInfo[] fetchRobotList(String serverName) throws PortalException;

	String updateRobot(DeviceManager deviceManager, RobotInfo robotInfo, PropertyChangeHistory propertychangehistory) throws IllegalArgumentException, PortalException;
	
	void reconnect();

}
