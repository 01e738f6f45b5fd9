package vrts.nbu.admin.icache.mediadevices.adapter;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import javax.security.auth.Subject;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.intf.IRobotDelegate;
import vrts.nbu.admin.icache.mediadevices.RobotDelegate;

/**
 * 
 * Title: RobotPortal Description: handles robot devices
 * 
 */
public class RobotPortal implements IRobotDelegate, PortalConstants, AgentIntf {

	private IRobotDelegate robotDelegate = null;

	/**
	 * This constructor creates an instance for method calls.
	 * 
	 * @param requestorID
	 *            Representing the user name of requesting NBU console.
	 * @param serverName
	 *            representing the NBU media server control over which the
	 *            portal requests were handled.
	 */
	public RobotPortal(Subject requestorID, String serverName) {
		this.robotDelegate = new RobotDelegate(requestorID, serverName);
	}

	/**
	 * This method adds a robot or updates an existing one.
	 * 
	 * @param classId
	 *            type of robot (like TL8)
	 * @param robotNum
	 *            robot number
	 * @param robotName
	 *            device path
	 * @param robotHost
	 *            device host
	 * @param detailsStr
	 *            robot's manufacturer name, product id, and vendor.
	 * @param emmServerName
	 *            NBU master server name.
	 * 
	 * @exception PortalException
	 */
	@Override
	public void addOrUpdateRobot(int classId, int robotNum, String robotName, String robotHost, String detailsStr,
			String emmServerName) throws PortalException {
		this.robotDelegate.addOrUpdateRobot(classId, robotNum, robotName, robotHost, detailsStr, emmServerName);
	}

	/**
	 * This method updates the robot related properties.
	 * 
	 * @param updateObj
	 *            device manager object.
	 * @param robotInfo
	 *            robot to be updated.
	 * @param updateLocOp
	 *            history of the changed properties
	 * @return result of the update.
	 * @exception PortalException
	 */
	@Override
	public String updateRobot(DeviceManager updateObj, RobotInfo robotInfo, PropertyChangeHistory updateLocOp)
			throws IllegalArgumentException, PortalException {
		return this.robotDelegate.updateRobot(updateObj, robotInfo, updateLocOp);
	}

	/**
	 * This method deletes the robot.
	 * 
	 * @param robotName
	 *            device name.
	 * @param serverName
	 *            media server name.
	 * 
	 * @exception PortalException
	 */

	@Override
	public void deleteRobot(String robotName, String serverName) throws PortalException {
		this.robotDelegate.deleteRobot(robotName, serverName);
	}

	/**
	 * This method fetches all the robot info.
	 * 
	 * @param serverName
	 *            media server name.
	 * @return array of RobotInfo objects.
	 * 
	 * @exception PortalException
	 */
	@Override
	public RobotInfo[] fetchRobotList(String serverName) throws PortalException {
		return this.robotDelegate.fetchRobotList(serverName);
	}

	/**
	 * This method deletes the robot and reports a failure to the listener.
	 * 
	 * @param listener
	 *            receives the exception if the deletion fails.
	 * @param robotName
	 *            contains robot name.
	 * @param emmServerName
	 *            media server name.
	 */
	public void deleteRobot(DeviceModelListener listener, String robotName, String emmServerName) {
		try {
			this.robotDelegate.deleteRobot(robotName, emmServerName);
		} catch (PortalException pe) {
			listener.portalException(new PortalExceptionEvent(this, pe, 405));
		}
	}

	/**
	 * This method re-establishes the communication channel.
	 * 
	 */
	@Override
	public void reconnect() {
		this.robotDelegate.reconnect();
	}

}
