/*
 * Forwards device qualification test operations to a DevQualAgent bound to one subject and server,
 * and forwards the static test-state, test-name and step lookups to DevQualAgent's static methods.
 * The constructor resolves a ServerPortal for the subject and server, keeps that portal's host
 * attribute portal and the server name the portal reports, then creates the agent for the same
 * subject and server. Every instance method except isDQTSAllowed passes its arguments through
 * unchanged and lets any PortalException from the agent propagate. Only isDQTSAllowed uses the
 * host attribute portal.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IDevQualAgent;
import vrts.nbu.admin.icache.intf.IDevQualDelegate;

public class DevQualDelegate implements IDevQualDelegate {
    /**
     * Receives every instance call in this class except the license check; created once in the
     * constructor and never replaced.
     */
    private IDevQualAgent agent;
    /**
     * Set once from the ServerPortal in the constructor; isDQTSAllowed queries it for the device
     * qualification license.
     */
    private HostAttrPortal hostAttrPortal_ = null ;
    /**
     * Taken from the ServerPortal rather than from the constructor argument, and used only as the
     * host passed to the license query.
     */
    private String serverName_ = null ;

    public DevQualDelegate( Subject sub, String serverName ) {
    	// The portal is looked up first because both the host attribute portal and the server name
    	// come from it; the agent is built from the raw subject and serverName, not from the
    	// portal.
    	ServerPortal svr = PortalControl.getServerPortal( sub, serverName ) ;
    	hostAttrPortal_ = svr.getHostAttrPortal();
        agent = new DevQualAgent(sub, serverName);
        serverName_ = svr.getServerName() ;
    }
    /**
     * Returns the agent's reply string as is.
     */
    public  String continueQualificationTest(String driveIndex, String stepIndex,String hostName)
            throws PortalException {
        return agent.continueQualificationTest(driveIndex, stepIndex,hostName);
    }

    public  void deleteQualificationTest( String hostname, String driveIndex, String driveName, String result_path
    )
            throws PortalException {
    	agent.deleteQualificationTest(hostname,driveIndex, driveName, result_path);
    }

    public Object[][] fetchCustomTests(int libraryType) {
        return agent.fetchCustomTests(libraryType);
    }

    public String getStepDescriptionFromIndex(String index) {
    	return agent.getStepDescriptionFromIndex(index);
    }

    public  Object[][] fetchDiagnosticTests(int libraryType) {
        return agent.fetchDiagnosticTests(libraryType);
    }

    public String fetchDriveProperties(String driveIndex, String hostname) throws PortalException {
        return agent.fetchDriveProperties(driveIndex, hostname);
    }
    
    public Object[][] fetchFullTests(int type) {
        return agent.fetchFullTests(type);
    }

    public String[][] fetchTestResultSteps(String hostname,String libraryIndex, String result_path,String testIndex)
            throws PortalException {
        return agent.fetchTestResultSteps(hostname,libraryIndex,result_path,testIndex);
    }

    public  String fetchRobotProperties(String robotIndex, int selectedRobotType)
            throws PortalException {
    	return agent.fetchRobotProperties(robotIndex,selectedRobotType);
    }

    public String[] fetchTestStepInformation( String hostname,String libraryIndex, String result_path,String testIndex,String stepIndex)
            throws PortalException {
    	return agent.fetchTestStepInformation(hostname,libraryIndex,result_path,testIndex,stepIndex);
    }

    public String fetchDriveQualTestProperties( String hostname, String driveIndex, String driveName, String result_path
    )
            throws PortalException {
        return agent.fetchDriveQualTestProperties( hostname, driveIndex, driveName, result_path);
    }

    public String[][] fetchDriveQualTestHistory( String hostname, int deviceType)
            throws PortalException {
        return agent.fetchDriveQualTestHistory(hostname,deviceType);
    }

    /**
     * State is held by the agent, so this answer reflects whatever calls were last made through
     * the same agent.
     */
    public boolean isResultOngoing() {
    	return agent.isResultOngoing();
    }

    public boolean isSuperUser()
            throws PortalException {
        return agent.isSuperUser();
    }
    public boolean isQualTestStillRunning(){
    	return agent.isQualTestStillRunning();
    }
    public String emailQualificationTestResults(String emailBody, String hostindex, String testname, String stepname, String emailid, String slibname, String sdrivename,String sresultpath)
    		throws PortalException{
    	return agent.emailQualificationTestResults(emailBody,hostindex, testname, stepname, emailid, slibname, sdrivename,sresultpath);
    }

    public void startQualificationTest( String hostname, String cmdType, String cmdOption, String optParams, int selectedQuickMedia_, String libraryIndex
    )
            throws PortalException {
    	agent.startQualificationTest(hostname, cmdType, cmdOption, optParams, selectedQuickMedia_, libraryIndex );
    }

    public void stopQualificationTest(String hostname, String driverIndex, String QTestIndex,String isDrvErrLogFile)
            throws PortalException{
    	agent.stopQualificationTest(hostname,driverIndex,QTestIndex,isDrvErrLogFile);
    }
    public void fetchQualificationTestInfo()
            throws PortalException{
    	agent.fetchQualificationTestInfo();
    }
    /**
     * These static lookups need no instance or server connection, so they are usable before a
     * delegate exists.
     */
    public static String getIndexFromTestState(String teststate) {
    	return DevQualAgent.getIndexFromTestState(teststate);
    }
    public static String getTestStateFromIndex(String index) {
    	return DevQualAgent.getTestStateFromIndex(index);
    }

    public static String getTestNameFromIndex(String index) {
       return DevQualAgent.getTestNameFromIndex(index);
    }

    public static String getIndexFromStep(String stepname) {
    	return DevQualAgent.getIndexFromStep(stepname);
    }
    /**
     * A failed license lookup is logged and reported as false, so callers cannot tell a missing
     * license from an unreachable server; despite the throws clause, the PortalException from the
     * query does not escape.
     */
    public boolean  isDQTSAllowed() throws PortalException{
    	try {
			return hostAttrPortal_.hasDeviceQualLicense( serverName_);
		}
		catch (PortalException pe) {
			Debug.print("isDQTSAllowed(): Could not get Global Attributes - " + pe.getMessage());
			return false;
		}
		
	}
    }
