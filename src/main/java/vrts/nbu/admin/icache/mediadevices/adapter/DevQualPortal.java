/*
 * Implements IDevQualDelegate for drive qualification by forwarding each call unchanged to one
 * DevQualDelegate built from the given Subject and host. Test start, continue, stop, delete,
 * result and email calls pass the server name, device path and id token straight through, so the
 * delegate decides how they relate. Four static helpers map test states, test names and steps to
 * and from indexes by calling the matching static methods on DevQualDelegate, so they need no
 * portal instance.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.DevQualDelegate;

public class DevQualPortal implements IDevQualDelegate {
	/**
	 * Set once in the constructor; every instance method goes through it.
	 */
	private IDevQualDelegate delegate;
	
	public DevQualPortal( Subject subject, String hostName ) {
		delegate = new DevQualDelegate( subject, hostName );
	}

	@Override
	public String continueQualificationTest(String serverName, String devicePath, String idToken) throws PortalException {
		return delegate.continueQualificationTest(serverName, devicePath, idToken);
	}

	@Override
	public void deleteQualificationTest(String serverName, String devicePath, String idToken, String mediaId) throws PortalException {
		delegate.deleteQualificationTest(serverName, devicePath, idToken, mediaId);
	}

	/**
	 * Like fetchDiagnosticTests and fetchFullTests, this declares no checked exception and returns
	 * the delegate's table as is.
	 */
	@Override
	public Object[][] fetchCustomTests(int testType) {
		return delegate.fetchCustomTests(testType);
	}

	@Override
	public String getStepDescriptionFromIndex(String sel) {
		return delegate.getStepDescriptionFromIndex(sel);
	}
	@Override
	public Object[][] fetchDiagnosticTests(int testType) {
		return delegate.fetchDiagnosticTests(testType);
	}

	@Override
	public String fetchDriveProperties(String serverName, String devicePath) throws PortalException {
		return delegate.fetchDriveProperties(serverName, devicePath);
	}
	@Override
	public Object[][] fetchFullTests(int testType) {
		return delegate.fetchFullTests( testType );
	}

	@Override
	public String[][] fetchTestResultSteps(String serverName, String devicePath, String idToken, String sel) throws PortalException {
		return delegate.fetchTestResultSteps(serverName, devicePath, idToken, sel);
	}

	@Override
	public String fetchRobotProperties(String serverName, int robotType) throws PortalException {
		return delegate.fetchRobotProperties(serverName, robotType);
	}

	@Override
	public String[] fetchTestStepInformation(String serverName, String devicePath, String idToken, String sel1, String sel2) throws PortalException {
		return delegate.fetchTestStepInformation(serverName, devicePath, idToken, sel1, sel2);
	}

	@Override
	public String fetchDriveQualTestProperties(String serverName, String devicePath, String idToken, String sel) throws PortalException {
		return delegate.fetchDriveQualTestProperties(serverName, devicePath, idToken, sel);
	}

	@Override
	public String[][] fetchDriveQualTestHistory(String serverName, int deviceType) throws PortalException {
		return delegate.fetchDriveQualTestHistory(serverName, deviceType);
	}

	@Override
	public boolean isDQTSAllowed() throws PortalException {
		return delegate.isDQTSAllowed();
	}
	/**
	 * Both this and isQualTestStillRunning are plain queries on the delegate's current state and
	 * declare no checked exception.
	 */
	@Override
	public boolean isResultOngoing()
	{
		return delegate.isResultOngoing();
	}
	@Override
	public boolean isSuperUser() throws PortalException {
		return delegate.isSuperUser();
	}

	@Override
	public boolean isQualTestStillRunning() {
		return delegate.isQualTestStillRunning();
	}

	@Override
	public String emailQualificationTestResults(String serverName, String devicePath, String idToken, String mediaId,
									   			String address, String user, String message, String subject) throws PortalException {
		// All eight arguments are passed in the same order they arrive.
		return delegate.emailQualificationTestResults(serverName, devicePath, idToken, mediaId,
												   address, user, message, subject);
	}

	@Override
	public void startQualificationTest(String serverName, String devicePath, String idToken, String mediaId, int index, String qual) throws PortalException {
		delegate.startQualificationTest(serverName, devicePath, idToken, mediaId, index, qual);
	}

	@Override
	public void stopQualificationTest(String serverName, String devicePath, String idToken, String mediaId) throws PortalException {
		delegate.stopQualificationTest(serverName, devicePath, idToken, mediaId);
	}
	@Override
	public void fetchQualificationTestInfo() throws PortalException {
		delegate.fetchQualificationTestInfo();
	}
	/**
	 * Static mappers. Every parameter is named status, and the delegate names differ:
	 * getStatusFromIndex calls getTestStateFromIndex, and getTypeFromIndex calls
	 * getTestNameFromIndex.
	 */
	public static String getIndexFromStatus(String status) {
		return DevQualDelegate.getIndexFromTestState( status );
	}
	public static String getStatusFromIndex(String status) {
		return DevQualDelegate.getTestStateFromIndex( status );
	}
	public static String getTypeFromIndex(String status) {
		return DevQualDelegate.getTestNameFromIndex( status );
	}
	public static String getIndexFromStep(String status) {
		return DevQualDelegate.getIndexFromStep( status );
	}
}
