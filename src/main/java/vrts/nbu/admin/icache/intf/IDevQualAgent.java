/*
 * Declares an agent for device qualification tests: starting, stopping, continuing, deleting and
 * emailing test results, reading step and property details, listing available tests by device
 * type, and reading history. Host-side operations throw PortalException. Test-list lookups, step
 * descriptions and the two running-state checks declare none.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

public interface IDevQualAgent {
    /**
     * Interface fields are implicitly public static final, so every implementer sees this one
     * constant.
     */
    int DEBUG_LEVEL = 2;

    void fetchQualificationTestInfo() throws PortalException;

    /**
     * testMode and the options string are passed alongside the test identity.
     */
    void startQualificationTest(String hostName, String deviceName, String testType, String testName, int testMode, String options) throws PortalException;

    void stopQualificationTest(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    void deleteQualificationTest(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    String emailQualificationTestResults(String hostName, String deviceName, String testName, String sessionId, String recipient, String sender, String subject, String comments) throws PortalException;

    /**
     * Identified by host and sessionId only, without device or test name, and returns a String.
     */
    String continueQualificationTest(String hostName, String sessionId, String response) throws PortalException;

    String[] fetchTestStepInformation(String hostName, String deviceName, String testName, String sessionId, String stepIndex) throws PortalException;

    String fetchDriveQualTestProperties(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    String fetchDriveProperties(String hostName, String driveName) throws PortalException;

    String fetchRobotProperties(String hostName, int robotNumber) throws PortalException;

    /**
     * This lookup and the three test-list fetches below declare no checked exception.
     */
    String getStepDescriptionFromIndex(String stepIndex);

    /**
     * Lists are chosen by an int deviceType and returned as untyped Object rows.
     */
    Object[][] fetchCustomTests(int deviceType);

    Object[][] fetchFullTests(int deviceType);

    Object[][] fetchDiagnosticTests(int deviceType);

    /**
     * History is a two-dimensional String array selected by host and device type.
     */
    String[][] fetchDriveQualTestHistory(String hostName, int deviceType) throws PortalException;

    /**
     * This check and isResultOngoing take no arguments and throw nothing, unlike isSuperUser.
     */
    boolean isQualTestStillRunning();

    boolean isSuperUser() throws PortalException;

    String[][] fetchTestResultSteps(String hostName, String deviceName, String testName, String sessionId) throws PortalException;

    boolean isResultOngoing();
}
