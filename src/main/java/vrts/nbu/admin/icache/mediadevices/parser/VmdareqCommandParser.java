/*
 * Parses vmdareq output into device allocation data: a Hashtable of DeviceAllocationHostInfo keyed
 * by host name, and a Vector of drives with the hosts registered on each. Drive output comes in
 * groups, a DA_DRIVE_1 line followed by the DA_HOST lines for that drive. parseVmDaReqJavaOutput
 * takes a host table such as the one parseDeviceAllocationHostOutput builds and sets the scanning
 * flag on each host it finds scanning a drive, so both methods share the same host objects.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.dmtr2.DeviceAllocationDriveInfo;
import vrts.nbu.admin.dmtr2.DeviceAllocationHostInfo;
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmtConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;

/**
 * Class contains parser methods specific to output(s) from the 
 *  NetBackup vmdareq command.
 */

public class VmdareqCommandParser extends AbstractCommandParser implements DeviceMonitorMgmtConstants {

    public static Hashtable parseDeviceAllocationHostOutput(String master,
                                                            ServerRequestPacket response) 
        throws PortalException {


        String[] results = null;
        Hashtable outputHash = new Hashtable();
        DeviceAllocationHostInfo info = null;
            
        // Fail when the server returned no data
        results = response.dataFromServer;
        // Having no data at all is an error. Output with lines but no DA_HOST_INFO lines gives an
        // empty table instead.
        if(null == results || results.length < 1) {
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        } else { 
            results = response.dataFromServer;
            if(null != results) {
                int numLines = results.length;
                for (int n = 0; n < numLines; n++) {
                    String line = results[n];

                    if (line.startsWith("DA_HOST_INFO")) {
                        info = new DeviceAllocationHostInfo(master, line);
                        // Hashtable.put replaces any entry with the same name, so the last line
                        // for a host wins.
                        outputHash.put(info.getName(), info);
                    }
                }
            }
            return outputHash;
        }
    }

    public static  Vector parseVmDaReqJavaOutput(String master,
                                                 Hashtable deviceAllocationHostsTable,
                                                 String[] results) {

        // Returns null for null input; otherwise a Vector of drives in input order, possibly
        // empty.
        if (results == null) {
            return null;
        }

        int numLines = results.length;
        DeviceAllocationDriveInfo currentDrive = null;
        String hostName = null;
        DeviceAllocationHostInfo tmpHostInfo = null;
        
         // This will contain the list of devices.
        Vector outputVec = new Vector();

        for (int n = 0; n < numLines; n++) {
	
            // A DA_DRIVE_1 line starts a new drive, and each DA_HOST line after it, up to the next
            // drive line, is applied to that drive.
            if (results[n].startsWith("DA_DRIVE_1")) {
                // Parse the current lines worth of data into info fields
                currentDrive = parseDeviceAllocationDriveInfo(master, results[n]);
                // Add this drive info to the vector.
                outputVec.addElement(currentDrive);
            } else if (results[n].startsWith("DA_HOST")) {  
                if (currentDrive == null) {
                    // Syntax error, should not happen
                    debugPrint("ERROR - possible bug; DA_HOST line preceded DA_DRIVE_1 line");
                } else {
                    // Host columns used: index 1 is the host name, 2 the reserved flag and 3 the
                    // scanning flag, each 1 or 0. For example 'DA_HOST hostA 1 0 x' appends 'hostA
                    // ' to the reserved hosts and adds one registered host, leaving the scan list
                    // alone.
                    String[] fields = tokenize(results[n], 5);
                    try {
                        // Both flags are parsed before anything changes, so a bad flag only logs
                        // and leaves this drive as it was.
                        boolean reservedForHost = getBoolean10(fields[2]);
                        boolean currentDriveForHost = getBoolean10(fields[3]);
                        hostName = Util.nullToEmptyString(fields[1]);
                        if (reservedForHost) {
                            // Host names build up separated by spaces, and each one is followed by
                            // a trailing space.
                            currentDrive.setReservedHost(currentDrive.getReservedHost() + hostName  + " ");
                        }
                        if (currentDriveForHost) {
                            currentDrive.setScanHost(currentDrive.getScanHost() + hostName + " ");
                            tmpHostInfo = (DeviceAllocationHostInfo) deviceAllocationHostsTable.get(hostName);
                            if(null != tmpHostInfo) {
                                tmpHostInfo.setScanning(true);
                            }
                        }
                        // Counted for every host line whose flags parse, whether the host is
                        // reserved, scanning, both or neither.
                        currentDrive.setNRegHosts(currentDrive.getNRegHosts() + 1);
                    } catch (Exception e) {
                        e.printStackTrace(Debug.out);
                        debugPrint("ERROR - invalid vmdareq driveInfo: " + results[n]);
                        debugPrint("ERROR - " + e.getMessage());
                    }
                } 
            } else {
                // Unrecognized line
                debugPrint("WARNING - Unrecognized line: " + results[n]);
            }
        }
        return outputVec;
    }

    // method to tokenize string
	private static String[] tokenize(String str, int expecting) {
		// Returns an array of exactly expecting slots. Extra tokens are dropped and missing ones
		// stay null, so 'a b' with 4 gives {a, b, null, null}. Blank input gives null.
		if (Util.isBlank(str)) {
			return null;
		}
        
		String[] rv = new String[expecting];
		StringTokenizer st = new StringTokenizer(str);
		int i = 0;
		for (; st.hasMoreElements() && i < expecting; i++) {
			rv[i] = st.nextToken();
		}
		return rv;
	}
	
    /**
     * Accepts only values that parse to the integers 1 and 0. Blank input, other numbers such as
     * 2, and non-numeric text (through NumberFormatException) all throw.
     */
    private static boolean getBoolean10(String value) throws Exception {
        if (Util.isBlank(value)) {
            throw new Exception("Null/empty boolean field");
        } else { 
            int boolInt = Integer.parseInt(value);
            if (boolInt != 1 &&  boolInt != 0) {
                throw new Exception("Not a boolean field: " + value);
            }
            return boolInt == 1;
        }
    }

    /**
     * Always returns a DeviceAllocationDriveInfo with daHost set to the given name, or empty if
     * that is null. From a DA_DRIVE_1 line, the name, reserved flag and reservation time are
     * filled in that order, and a parse failure keeps whatever was set before it.
     */
    private static DeviceAllocationDriveInfo  parseDeviceAllocationDriveInfo(String daHost, String line) {

        DeviceAllocationDriveInfo baseInfo = new DeviceAllocationDriveInfo();
        baseInfo.setDaHost( Util.nullToEmptyString(daHost) );

        String[] bits = tokenize(line, 4);
        if (bits == null || !bits[0].equals("DA_DRIVE_1")) {
            return baseInfo; // not a drive line
        } else { // valid line that has data to be parsed
            try {
                int pos = 1;
                baseInfo.setName(bits[pos++]);
                baseInfo.reserved_ = getBoolean10(bits[pos++]);
                baseInfo.reservedDateTime_ = parseDate(bits[pos++]);
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
        }
        return baseInfo;
    }
}
