package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;

import javax.security.auth.Subject;

import vrts.common.utilities.PropertyChangeHistory;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.intf.IRobotDelegate;

/**
 * RobotDelegate is a delegate class for the RobotAgent class.
 * This class is a delegate for Robot related operations like add, update etc.
 * This class contains one to one implementation of methods defined in RobotAgent.
 */

public class RobotDelegate implements IRobotDelegate {
	
	/**
	 * subject and serverName only record values. The agent is built once from the constructor
	 * arguments, so the setters below do not change the server or user the agent works with.
	 */
	private Subject subject;
	private String serverName;
	private RobotAgent robotAgent = null;
	
	/**
	 * Constructor for the RobotDelegate class.
	 * @param serverName
	 * @param subject
	 */
	public RobotDelegate(Subject subject,String serverName){
		this.subject = subject;
		this.serverName=serverName;
		this.robotAgent = new RobotAgent(subject,serverName);
	}
		
	/**
	 * This method is delegated call for addOrUpdateRobot method in Robot Agent.
	 */ 
	public void addOrUpdateRobot(int robotNumber, int robotType, String hostName, 
									String robotName, String serialNumber, String robotVendorKey) 
																			throws PortalException{
		robotAgent.addOrUpdateRobot(robotNumber, robotType, hostName, robotName, serialNumber, robotVendorKey);
		
	}
	/**
	 * This method is delegated call for deleteRobot method in Robot Agent.
	 */ 
	public void deleteRobot(String serverName ,String robotName) throws PortalException{
		// The serverName argument is passed through, not the field.
		this.robotAgent.deleteRobot(serverName,robotName);
	}
	
	/**
	 * This method is delegated call for fetchRobotList method in Robot Agent.
	 */
	public RobotInfo[] fetchRobotList(String hostName) throws PortalException{
		return this.robotAgent.fetchRobotList(hostName);
	}
	
	/**
	 * This method is delegated call for updateRobot method in Robot Agent.
	 */
	public String updateRobot(DeviceManager dm, RobotInfo robot,PropertyChangeHistory history)
     													throws IllegalArgumentException, PortalException{
		return this.robotAgent.updateRobot(dm,robot,history);
	}
	
	public Subject getSubject(){
		return subject;
	}
	
	public void setSubject(Subject subject)	{
		this.subject = subject;
	}
	
	public String getServerName(){
		return serverName;
	}
	
	public void setServerName(String serverName){
			this.serverName = serverName;
	}
	
	/**
	 * Reconnect goes through the same agent, so it uses the subject and server given at
	 * construction.
	 */
	public void reconnect() {
		this.robotAgent.reconnect();
	}
}
