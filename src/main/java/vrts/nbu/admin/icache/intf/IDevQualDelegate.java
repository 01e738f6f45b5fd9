/*
 * Declares a delegate for device qualification tests with the same nineteen methods as
 * IDevQualAgent, plus isDQTSAllowed. It has no DEBUG_LEVEL constant. Host-side calls throw
 * PortalException, while test-list lookups and state checks declare no checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

public interface IDevQualDelegate {
    /**
     * Continuing needs only host, sessionId and a response String, not device or test names.
     */
    String continueQualificationTest(String hostName, String sessionId, String response) throws PortalException;

    void deleteQualificationTest(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    /**
     * This method, fetchDiagnosticTests and fetchFullTests each take an int deviceType, return
     * Object rows and throw nothing.
     */
    Object[][] fetchCustomTests(int deviceType);

    String getStepDescriptionFromIndex(String stepIndex);

    Object[][] fetchDiagnosticTests(int deviceType);

    String fetchDriveProperties(String hostName, String driveName) throws PortalException;

    Object[][] fetchFullTests(int deviceType);

    /**
     * Returns a two-dimensional String array for one session, keyed like the other per-session
     * methods.
     */
    String[][] fetchTestResultSteps(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    String fetchRobotProperties(String hostName, int robotNumber) throws PortalException;

    String[] fetchTestStepInformation(String hostName, String deviceName, String testName, String sessionId, String stepIndex) throws PortalException;

    String fetchDriveQualTestProperties(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    String[][] fetchDriveQualTestHistory(String hostName, int deviceType) throws PortalException;

    /**
     * The only method not in IDevQualAgent. It throws PortalException, as isSuperUser does.
     */
    boolean isDQTSAllowed() throws PortalException;

    /**
     * These two state checks take no arguments and throw nothing.
     */
    boolean isResultOngoing();

    boolean isSuperUser() throws PortalException;

    boolean isQualTestStillRunning();

    /**
     * Takes recipient, sender, subject and comments as separate Strings after the session
     * identity, and returns a String.
     */
    String emailQualificationTestResults(String hostName, String deviceName, String testName, String sessionId, String recipient, String sender, String subject, String comments) throws PortalException;

    /**
     * testType and testMode appear only here. The stop and delete methods identify a test by
     * sessionId instead.
     */
    void startQualificationTest(String hostName, String deviceName, String testType, String testName, int testMode, String options) throws PortalException;

    void stopQualificationTest(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    void fetchQualificationTestInfo() throws PortalException;
}
