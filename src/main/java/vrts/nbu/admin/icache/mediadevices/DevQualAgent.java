/*
 * Drives device qualification tests on a server by building dtest command lines, running them and
 * parsing the replies with DTestCommandParser. Every request funnels through the 11-argument
 * getServerRequestPacket, which stores the reply in the packet field and turns any status other
 * than 0 or 163 into a PortalException. fetchQualificationTestInfo loads step, test and status
 * definitions into static tables shared by all instances. The static lookups return null until
 * those tables are loaded, and the fetch*Tests methods need them loaded before they are called.
 * -newtest and -stoptest are started in the background and yield no packet, while the other
 * commands wait for the server's reply.
 */
package vrts.nbu.admin.icache.mediadevices;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IDevQualAgent;
import vrts.nbu.admin.icache.mediadevices.builder.DTestCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.DevQualParameterInfo;
import vrts.nbu.admin.icache.mediadevices.parser.DTestCommandParser;

public class DevQualAgent extends Agent implements DevQualConstants, LocalizedConstants, IDevQualAgent {
    /**
     * Reply to the most recent request. It is cleared at the start of each request, and it still
     * holds a failing reply when the status check throws, which isSuperUser reads.
     */
    private ServerRequestPacket packet = null;
    private String errorMessage = null;
    /**
     * Set from the last row parsed by fetchDriveQualTestHistory.
     */
    private boolean isQualTestStillRunning = false;
    private boolean isResultOngoing = false;
    private Object[][] fullTest = null;//calling functions initialize this array & return it
    private Object[][] diagnosticTest = null;
    private Object[][] customTest = null;

    public DevQualAgent(Subject subject, String serverName) {
        super(subject , serverName);
        // Replaces the server name kept by Agent with the one the server portal reports for this
        // subject and name.
        serverName_ = PortalControl.getServerPortal(subject, serverName).getServerName();
    }

    /**
     * Fetches test information from the server & calls parse functions..
     */
    public void fetchQualificationTestInfo() throws PortalException {
        // Step definitions load first; each load throws on a failing status, which stops the loads
        // after it.
        fetchDriveQualTestSteps();
        fetchTestDefs();
        fetchTestStatusDefs();
        setTestType();
    }

    public void startQualificationTest(String driveSerial, String driveName, String driveType,
            String densityList, int fullTest, String logDir) throws PortalException {
        // A null drive serial sends nothing.
        if (driveSerial == null) {
            return;
        }

        // Takes the background path, so no reply packet is kept.
        getServerRequestPacket("-newtest", driveSerial, driveName, driveType,
                densityList, String.valueOf(fullTest), logDir);
    }

    public void stopQualificationTest(String driveSerial, String driveName, String driveType,
            String logDir) throws PortalException {
        // The 5-argument overload keeps logDir in slot 4 and leaves slots 5 and 6 null.
        getServerRequestPacket("-stoptest", driveSerial, driveName, driveType, logDir);

    }

    public void deleteQualificationTest(String runID, String driveName, String driveType,
            String logDir) throws PortalException {
        packet = getServerRequestPacket("-deletetest", runID, driveName, driveType, logDir);
    }

    public String emailQualificationTestResults(String runID, String driveName,
            String driveType, String logDir, String emailID, String includeSteps,
            String emailDetails, String subject) throws PortalException {
        packet = getServerRequestPacket("-sendtest", runID, driveName, driveType,
                logDir, null, null, emailID, includeSteps, emailDetails, subject);
        if (packet != null) {
            // Only the first reply line is returned.
            return packet.dataFromServer[0];
        }
        return null;
    }

    public String continueQualificationTest(String runID, String driveType, String logDir) throws PortalException {
        packet = getServerRequestPacket("-continue", runID, driveType, null, logDir);
        if (packet != null && packet.dataFromServer.length > 0) {
            return packet.dataFromServer[0];
        }
        return null;
    }

    public String[] fetchTestStepInformation(String testeeId, String driveName,
            String driveType, String logDir, String testStepName) throws PortalException {

        // The step name becomes its index through stepIndexHT, which is null until the step
        // definitions are loaded; the 6-argument overload places that index in slot 6 and leaves
        // slot 5 null.
        packet = getServerRequestPacket("-getstepdetails", testeeId, driveName, driveType, logDir,
                getIndexFromStep(testStepName));

        if (packet != null) {
            return packet.dataFromServer;
        }

        return null;
    }

    public String fetchDriveQualTestProperties(String logDir, String testeeId,
            String testeeName, String testType) throws PortalException {
        packet = getServerRequestPacket("-gettestprop", logDir, testeeId, testeeName, testType);
        if (packet != null) {
            return packet.dataFromServer[0];
        }
        return null;
    }

    public String fetchDriveProperties(String testeeId, String driveType) throws PortalException {
        // The 4-argument overload sends testeeId and driveType in slots 1 and 2 and nulls in slots
        // 3 to 6.
        packet = getServerRequestPacket("-getdriveprop", testeeId, driveType, null);
        if (packet != null) {
            return packet.dataFromServer[0];
        }
        return null;
    }

    public String fetchRobotProperties(String testeeId, int type) throws PortalException {
        // The robot type number travels as text in slot 3.
        packet = getServerRequestPacket("-getrobotprop", testeeId, null, String.valueOf(type));
        if (packet != null) {
            return packet.dataFromServer[0];
        }
        return null;
    }

    //local to this class
    private static Hashtable indexDataHT = null;
    /**
     * These tables are static, so the definitions loaded by one instance serve every DevQualAgent
     * and the static lookups below.
     */
    private static Hashtable indexStepHT = null;
    private static Hashtable indexDescHT = null;
    private static Hashtable stepIndexHT = null;
    private static Vector shortDriveStepVector = null;
    private static Vector longDriveStepVector = null;
    private static Vector manualDriveStepVector = null;
    private static Vector shortRobotStepVector = null;
    private static Vector longRobotStepVector = null;
    private static Vector manualRobotStepVector = null;
    /**
     * Status tables filled by fetchTestStatusDefs, one from index to name and one from name to
     * index.
     */
    private static Hashtable indexStatusHT = null;
    private static Hashtable statusIndexHT = null;
    /**
     * Test type tables, filled in code by setTestType rather than from the server.
     */
    private static Hashtable indexTypeHT = null;
    private static Hashtable typeIndexHT = null;

    private void setTestType() {
        indexTypeHT = new Hashtable();

        // Two index codes map to each test type name.
        indexTypeHT.put("410", ST_Diagnostic);
        indexTypeHT.put("420", ST_Full_Qual);
        indexTypeHT.put("430", ST_Custom);

        indexTypeHT.put("440", ST_Diagnostic);
        indexTypeHT.put("450", ST_Full_Qual);
        indexTypeHT.put("460", ST_Custom);
        // to get the index from the name
        typeIndexHT = new Hashtable();

        typeIndexHT.put(ST_Diagnostic,"410");
        typeIndexHT.put(ST_Full_Qual,"420");
        typeIndexHT.put(ST_Custom,"430");

        // Each name is put a second time and Hashtable keeps the later value, so
        // getTestIndexFromName(ST_Diagnostic) returns "440", not "410".
        typeIndexHT.put(ST_Diagnostic,"440");
        typeIndexHT.put(ST_Full_Qual,"450");
        typeIndexHT.put(ST_Custom,"460");
    }

    /**
     * Returns null until setTestType has run.
     */
    public static String getTestNameFromIndex(String index) {
        if (index != null && indexTypeHT != null) {
            return (String) indexTypeHT.get(index);
        }
        return null;
    }

    public static String getTestIndexFromName(String testname)
    {
    	if( testname != null && typeIndexHT != null )
    	{
    		return ( String )typeIndexHT.get(testname);
    	}
    	
    	return null;
    }
    
    private void fetchTestStatusDefs() throws PortalException {
        // The tables are recreated only when a packet comes back; a failing status throws first
        // and the old tables stay.
        packet = getServerRequestPacket("-getstatdefs");
        if (packet != null) {
            String[] dataFromServer = packet.dataFromServer;
            indexStatusHT = new Hashtable();
            statusIndexHT = new Hashtable();
            DTestCommandParser.parserGetstatdefsOutput(dataFromServer, 
                    indexStatusHT, statusIndexHT);
        }
    }

    public static String getTestStateFromIndex(String index) {
        if (index != null && indexStatusHT != null) {
            return (String) indexStatusHT.get(index);
        }
        return null;
    }

    public static String getIndexFromTestState(String status) {
        if (status != null && statusIndexHT != null) {
            return (String) statusIndexHT.get(status);
        }
        return null;
    }

    private void fetchTestDefs() throws PortalException {
        packet = getServerRequestPacket("-gettestdefs");
        if (packet != null) {
            String[] dataFromServer = packet.dataFromServer;
            // The six vectors are refilled together: short, long and manual step lists for drives
            // and for robots.
            shortDriveStepVector = new Vector();
            longDriveStepVector = new Vector();
            manualDriveStepVector = new Vector();
            shortRobotStepVector = new Vector();
            longRobotStepVector = new Vector();
            manualRobotStepVector = new Vector();
            DTestCommandParser.parseTestDefs(dataFromServer, shortDriveStepVector,
                    longDriveStepVector, manualDriveStepVector, shortRobotStepVector,
                    longRobotStepVector, manualRobotStepVector);
        }
    }

    /**
     * Returns the reply so isSuperUser can read its status; with no packet it returns null and the
     * old tables stay in place.
     */
    private ServerRequestPacket fetchDriveQualTestSteps() throws PortalException {
        packet = getServerRequestPacket("-getstepdefs");
        if (packet != null) {
            String[] dataFromServer = packet.dataFromServer;
            indexDataHT = new Hashtable();
            indexStepHT = new Hashtable();
            indexDescHT = new Hashtable();
            stepIndexHT = new Hashtable();
            DTestCommandParser.parseStepDefs(dataFromServer, indexDataHT,
                    indexStepHT, indexDescHT, stepIndexHT);
        } else {
            return null;
        }
        return packet;
    }

    /**
     * Returns null until fetchDriveQualTestSteps has loaded stepIndexHT.
     */
    public static String getIndexFromStep(String stepName) {
        if (stepName != null && stepIndexHT != null) {
            return (String) stepIndexHT.get(stepName);
        }
        return null;
    }

    public static String getStepFromIndex(String index) {
        if (index != null && indexStepHT != null) {
            return (String) indexStepHT.get(index);
        }
        return null;
    }

    /**
     * This lookup is an instance method, though it reads the same static table as its neighbours.
     */
    public String getStepDescriptionFromIndex(String index) {
        if (index != null && indexDescHT != null) {
            return (String) indexDescHT.get(index);
        }
        return null;
    }

    /**
     * Type 0 picks the drive list and any other value picks the robot list; the tables from
     * fetchQualificationTestInfo must be loaded first.
     */
    public Object[][] fetchCustomTests(int type) {
        Vector vector = null;
        if (type == 0) {
            vector = manualDriveStepVector;
        } else {
            vector = manualRobotStepVector;
        }
        int size = vector.size();
        customTest = new Object[size][2];
        String data = null;
        for (int index = 0; index < size; index++) {
            // Each vector element is a step index whose indexDataHT entry holds a name and a
            // description separated by '#'.
            data = (String) indexDataHT.get(vector.elementAt(index));
            // StringTokenizer treats "##" as a set of delimiter characters, so any run of '#'
            // splits: "A##B" gives "A" and "B". A value with only one token leaves column 1 null.
            StringTokenizer st = new StringTokenizer(data, "##");
            if (st.hasMoreTokens()) {
                customTest[index][0] = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                customTest[index][1] = st.nextToken();
            }
        }
        return customTest;
    }

    /**
     * Same two-column layout as fetchCustomTests, built from the long step lists.
     */
    public Object[][] fetchFullTests(int type) {
        Vector vector = null;
        if (type == 0) {
            vector = longDriveStepVector;
        } else {
            vector = longRobotStepVector;
        }
        int size = vector.size();
        fullTest = new Object[size][2];
        String data = null;
        for (int index = 0; index < size; index++) {
            data = (String) indexDataHT.get(vector.elementAt(index));
            StringTokenizer st = new StringTokenizer(data, "##");
            if (st.hasMoreTokens()) {
                fullTest[index][0] = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                fullTest[index][1] = st.nextToken();
            }
        }
        return fullTest;
    }

    /**
     * Same two-column layout, built from the short step lists.
     */
    public Object[][] fetchDiagnosticTests(int type) {
        Vector vector = null;
        if (type == 0) {
            vector = shortDriveStepVector;
        } else {
            vector = shortRobotStepVector;
        }
        int size = vector.size();
        diagnosticTest = new Object[size][2];
        String data = null;
        for (int index = 0; index < size; index++) {
            data = (String) indexDataHT.get(vector.elementAt(index));
            StringTokenizer st = new StringTokenizer(data, "##");
            if (st.hasMoreTokens()) {
                diagnosticTest[index][0] = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                diagnosticTest[index][1] = st.nextToken();
            }
        }
        return diagnosticTest;
    }

    public String[][] fetchDriveQualTestHistory(String path, int driveType) throws PortalException {
        packet = getServerRequestPacket("-gettests", path);
        String[][] superSet = null;//will be populated after parsing
        if (Debug.doDebug(2)) {
            System.out.println("DQAgent.getTests():packet= " + packet);
        }
        if (packet != null) {
            String[] dataFromServer = packet.dataFromServer;
            // Reset before parsing, so a reply with no rows reports false.
            isQualTestStillRunning = false;
            superSet = parseGetTestsOutput(driveType, dataFromServer);
        }
        return superSet;
    }

    private String[][] parseGetTestsOutput(int driveType, String[] dataFromServer) {
        DevQualParameterInfo infoObj = null;
        String[][] superSet = null;
        String[] subSet;

        Vector vector = new Vector();
        // Each reply line is parsed on its own, and lines that yield no tests are skipped.
        for (int index = 0; index < dataFromServer.length; index++) {
            infoObj = DTestCommandParser.parseGetTestsOutput(dataFromServer[index], driveType);
            subSet = infoObj.getTests();
            // Overwritten by every row, so the flag ends as the last row's result.
            isQualTestStillRunning = infoObj.getResult();
            if (subSet != null) {
                vector.addElement(subSet);
            }
        }
        // With no rows kept the method returns null, not an empty array.
        if (vector.size() > 0) {
            superSet = new String[vector.size()][];
            vector.copyInto(superSet);
        }
        return superSet;
    }

    public  boolean isQualTestStillRunning() {
        return isQualTestStillRunning;
    }

    /**
     * Reloads the step definitions as a side effect and decides from the reply status.
     */
    public boolean isSuperUser() throws PortalException {
        ServerRequestPacket packet;
        try {
            // This local shadows the field; on success both refer to the same reply.
            packet = fetchDriveQualTestSteps();
        } catch (PortalException e) {
            // The failing reply is kept in the packet field; status 3 means not a super user.
            if (this.packet != null && this.packet.statusCode == 3) {
                return false;
            }
            throw e;
        }
        if (packet != null) {
            if (packet.statusCode == 3) {
                return false;
            }
        } else {
            System.out.println("DQA.isSuperUser():packet == null");
            // No reply is treated as not a super user.
            return false;
        }
        return true;
    }

    public String[][] fetchTestResultSteps(String runID, String execAdd, String driveIndex, String logDir)
    throws PortalException {
        packet = getServerRequestPacket("-getsteps", runID, execAdd, driveIndex, logDir);
        String[][] superSet = null;
        if (packet != null) {
            String[] dataFromServer = packet.dataFromServer;
            // This initial array is replaced by each parsed row.
            String[] subSet = new String[3];
            Vector vector = new Vector();
            isResultOngoing = false;
            for (int index = 0; index < dataFromServer.length; index++) {
                DevQualParameterInfo infoObj =
                        DTestCommandParser.parseGetStepsOutput(dataFromServer[index]);
                subSet = infoObj.getTests();
                // As in the history parse, the last row decides isResultOngoing.
                isResultOngoing = infoObj.getResult();
                if (subSet != null) {
                    vector.addElement(subSet);
                }
            }
            if (vector.size() > 0) {
                superSet = new String[vector.size()][];
                vector.copyInto(superSet);
            }
        }
        return superSet;
    }

    public boolean isResultOngoing() {
        return isResultOngoing;
    }

    private ServerRequestPacket getServerRequestPacket(String command) throws PortalException {
        // The shorter overloads only pad with nulls; the 11-argument form builds and sends the
        // command.
        return getServerRequestPacket(command, null);
    }

    private ServerRequestPacket getServerRequestPacket(String command, String arg1)
    throws PortalException {
        return getServerRequestPacket(command, arg1, null, null, null);
    }

    private ServerRequestPacket getServerRequestPacket(String command, String arg1,
            String arg2, String arg3) throws PortalException {
        // Fills slots 4 to 6 with null.
        return getServerRequestPacket(command, arg1, arg2, arg3, null, null, null);
    }

    private ServerRequestPacket getServerRequestPacket(String command, String arg1,
            String arg2, String arg3, String arg4) throws PortalException {
        return getServerRequestPacket(command, arg1, arg2, arg3, arg4, null);
    }

    private ServerRequestPacket getServerRequestPacket(String command, String arg1,
            String arg2, String arg3, String arg4, String arg5) throws PortalException {
        // arg5 is moved to slot 6, leaving slot 5 null; fetchTestStepInformation uses this to send
        // the step index as the sixth value.
        return getServerRequestPacket(command, arg1, arg2, arg3, arg4, null, arg5);
    }

    private ServerRequestPacket getServerRequestPacket(String command, String arg1,
            String arg2, String arg3, String arg4, String arg5, String arg6)
    throws PortalException {
        // Slots 7 to 10 are filled only by emailQualificationTestResults, which calls the full
        // form directly.
        return getServerRequestPacket(command, arg1, arg2, arg3, arg4, arg5, arg6,
                null, null, null, null);
    }

           /**
            * Builds the dtest command line and runs it. -newtest and -stoptest
            * are executed in the background and pushed to the server request pump;
            * all other commands are sent to the server and their status is checked.
            */
        private ServerRequestPacket getServerRequestPacket(String command, String arg1,
                String arg2, String arg3, String arg4, String arg5, String arg6,
                String arg7, String arg8, String arg9, String arg10) throws PortalException {
            // Cleared first, so the background commands, which never set it, return null.
            packet = null;
            //If command= null,will give  null pointer exception below
            StringBuffer cmdLineArgs = DTestCommandBuilder.buildDtestCommand(command, arg1, arg2, arg3, arg4,
                                                                         arg5, arg6, arg7, arg8, arg9, arg10);
            if (Debug.doDebug(2)) {
                System.out.println("DevQualAgent.getSRPacket():Command Line= " + cmdLineArgs);
            }
            // These two commands are queued without waiting, so there is no reply for the status
            // check below.
            if (command.equals("-newtest") || command.equals("-stoptest")) {
                try {
                    ServerRequest sreq = this.getServerRequest();
                    sreq.execInBackground(cmdLineArgs.toString());
                    //now give this client request to the server request pump
                    this.pushServerRequest(sreq);
                } catch (Exception e) {
                    // Any failure while starting the background request becomes a PortalException
                    // with code -1.
                    throw new PortalException(-1, e.getMessage());
                }
            } else {
                packet = sendToServer(cmdLineArgs.toString());
            }
            if (packet != null) {
                // Codes 0 and 163 both count as success. Any other code stores the server's error
                // text and throws with that code, and packet keeps the failing reply.
                if (packet.statusCode != 0 &&
                        packet.statusCode != 163) {
                    errorMessage = packet.errorMessage;
                    if (Debug.doDebug(2)) {
                        System.out.println("DQAgent.getServerRPacket():error message= "
                                + errorMessage + " status code= " + packet.statusCode);
                    }
                    throw new PortalException(packet.statusCode, packet.errorMessage);
                }
                if (Debug.doDebug(2)) {
                    String[] temp = packet.dataFromServer;
                    for (int index = 0; index < temp.length; index++) {
                        System.out.println("DQAgent.getServerRPacket():data" + index + "= " + temp[index]);
                    }
                }
            }
            return packet;
    }

    protected void setArgumentSupplierAgentSpecific() {
        // do nothing here
    }
}
