/*
 * Asks a server for attributes of a named host and turns each reply into a result or a
 * PortalException. Each public method builds a command string for the host, sends it through the
 * inherited sendToServer, and checks the reply packet in the same order. A null packet gives
 * status -1 and a default message. A nonzero status is copied into the agent's status code and
 * messages_ before the throw. getExternalInfo also keeps a per-host backoff table: after a
 * status-70 reply the host is skipped for three times the measured round trip, and a successful
 * reply clears the entry. A public static flag makes getExternalInfo parse a built-in block of
 * canned output instead of contacting the server.
 */
package vrts.nbu.admin.icache.common;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HostType;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.intf.IHostAttrAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BpclntCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * An agent for getting host attributes which are used for configuring devices properly in
 * Device Manager applet.
 */
public final class HostAttrAgent extends Agent implements IHostAttrAgent {
    /**
     * Hands the subject and local server name to the Agent constructor, then sets debugHeader_ to
     * the prefix that names this agent.
     */
    public HostAttrAgent(Subject subject, String localServerName) {
        super(subject, localServerName);
        // The prefix is set after super(...) returns, so anything the Agent constructor itself
        // logs runs before it is assigned.
        debugHeader_ = "ICACHE.HostAttrAgent-> ";
    }

    /**
     * Being static and public, the flag is shared by every instance. When true, getExternalInfo
     * returns the parsed testingServerData for any non-blank host and sends nothing to the server.
     */
    public static boolean completeSimulation_ = false;
    /**
     * Holds host name to a Long expiry time in epoch milliseconds. Only getExternalInfo adds
     * entries, on a status-70 reply. Entries leave on a later successful reply, or when
     * failedRecently finds them expired.
     */
    Hashtable failedHostHash = new Hashtable();    // hostName vs timeinms (when its expired) in MilliSeconds

    /**
     * Reports whether the host is still inside its backoff window, and drops the entry once the
     * window has passed. For example, with a stored expiry of 10000: at time 9500 it returns true;
     * at time 10000 the strict comparison fails, so the entry is removed and it returns false.
     */
    private boolean failedRecently(String hostName) {
        // A host with no entry has never failed, or its entry was already cleared, so the request
        // may go ahead.
        if (failedHostHash.get(hostName) == null) {
            return false;
        }
        long timeinms = ((Long)failedHostHash.get(hostName)).longValue();

        // Strictly less-than, so the window ends at the stored instant itself, not one millisecond
        // later.
        if (System.currentTimeMillis() < timeinms) {
            return true;
        }

        // Removing the expired entry here means later calls skip the cast and the comparison until
        // the host fails again.
        failedHostHash.remove(hostName);
        return false;
    }

    /**
     * Method to get the host type information of the specified host.
     * 
     * @param hostName The name of the host from which the info is to be retrieved.
     * @return HostType The type of the host.
     * @exception PortalException
     */
    @Override
    public HostType getHostType(String hostName) throws PortalException {

        // Stays null only on the blank-name path below. Callers must handle a null result there,
        // because no exception is thrown for a blank name in this method.
        HostType hType = null;
        // Null host name will give inconsistent result for grouping, so return directly
        if (Util.isBlank(hostName)) {
            debugPrint("getHostType(): ERROR - null/empty hostname");
            return hType;
        }

        String command = VmoprcmdCommandBuilder.buildGetHostTypeCommand(hostName).toString();

        // Blocks until the inherited sendToServer returns. Every outcome other than a packet with
        // status 0 ends in a PortalException below.
        ServerRequestPacket packet = sendToServer(command);

        // The status code is set to -1 before throwing, so a caller that catches the exception
        // reads -1 from getStatusCode.
        if (packet == null) {
            setStatusCode(-1);
            if (Debug.doDebug(4))
                errorPrint("getHostType(): Null packet");
            // Uses the generic localized message, because no server text exists for a null packet.
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // The server's own code and output lines become both the agent's state (status code and
        // messages_) and the exception contents. Callers can therefore read either one after
        // catching.
        if (packet.statusCode != 0) {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;
            throw new PortalException(packet.statusCode, packet.dataFromServer);
        }

        // On success the whole server output is handed to the parser. What it returns, null
        // included, is passed straight back to the caller.
        hType = VmoprcmdCommandParser.parseVmoprcmdHostTypeOutput(packet.dataFromServer);

        return hType;
    }

    /**
     * Returns a port number read from the last line of the server's output for the named host.
     * Unlike getHostType, a blank host name throws instead of returning. The line is converted
     * with new Integer(String) and then unboxed. A non-numeric last line therefore raises
     * NumberFormatException, and an empty output array raises ArrayIndexOutOfBoundsException;
     * neither is wrapped in PortalException.
     */
    @Override
    public int getPBXPort(String hostName) throws PortalException {
        Integer rval = null;

        // A blank name throws with code -1 but does not call setStatusCode, so the agent's stored
        // status keeps whatever the previous call left.
        if (Util.isBlank(hostName)) {
            debugPrint("getExternalInfo(): ERROR - null/blank hostname.");
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // The builder returns a StringBuffer, which is turned into the command text only when it
        // is sent.
        StringBuffer commandBuffer = BpclntCommandBuilder.buildGetPBXPortCommand(hostName);

        ServerRequestPacket packet = sendToServer(commandBuffer.toString());

        // Same null-packet handling as getHostType: status -1, then the default localized message.
        if (packet == null) {
            setStatusCode(-1);
            if (Debug.doDebug(4))
                errorPrint("getExternalInfo(): Null packet");
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // A nonzero status is stored along with the server's lines before the throw, so the output
        // is never parsed as a port.
        if (packet.statusCode != 0) {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;
            throw new PortalException(packet.statusCode, packet.dataFromServer);
        }

        // The port is on the last line of the server output
        return new Integer(packet.dataFromServer[packet.dataFromServer.length - 1]);
    }

    /**
     * Method to get the External info such as devices, and pathnames of the specified host.
     * 
     * @param hostName The name of the host from which the configuration is to be retrieved.
     * @return ExternalInfo Object containing the configuration of the specified host.
     * @exception PortalException
     */
    @Override
    public ExternalInfo getExternalInfo(String hostName) throws PortalException {

        // Returned as null only for a blank host name. Every other path either returns a parsed
        // ExternalInfo or throws.
        ExternalInfo info = null;

        // Null host name will give inconsistent result for grouping, so return directly
        if (Util.isBlank(hostName)) {
            debugPrint("getExternalInfo(): ERROR - null/blank hostname.");
            return info;
        }

        // For testing...
        if (completeSimulation_) {
            // Runs before the backoff check. Simulation therefore ignores failedHostHash, sends
            // nothing and does not change the status code.
            return VmoprcmdCommandParser.parseExternalInfoOutput(hostName, testingServerData);
        }

        // If operation has failed earlier. fail now
        if (failedRecently(hostName)) {
            // A one-line localized message with the host name filled in, built to match the
            // String[] form used for server output.
            String[] msg = new String[] {
                Util.format(LocalizedConstants.FMT_could_not_connection_to_vmd, hostName)
            };
            debugPrint("Skipping " + hostName);
            throw new PortalException(70, msg);
        }

        // The clock starts after the command is built, so utime covers only the sendToServer round
        // trip. That includes a slow failed connection attempt, which is what the backoff length
        // is based on.
        StringBuffer commandBuffer = VmoprcmdCommandBuilder.buildExternalInfoCommand(hostName);
        long startTime = System.currentTimeMillis();

        // send the request to the server!
        ServerRequestPacket packet = sendToServer(commandBuffer.toString());
        // Elapsed milliseconds for this request. It is used only to size the backoff window when
        // the reply has status 70.
        long utime = System.currentTimeMillis() - startTime;

        // A null packet never creates a backoff entry and never clears one, so any earlier window
        // is left as it was.
        if (packet == null) {
            setStatusCode(-1);
            if (Debug.doDebug(4))
                errorPrint("getExternalInfo(): Null packet");
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // The status is stored first, so that getStatusCode on the next line reads this reply's
        // code.
        if (packet.statusCode != 0) {
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;

            // We are not able to connect
            if (getStatusCode() == 70) {
                // The wait grows with how long the failed attempt took. For example, if the
                // attempt took 2000 ms, the window is 6000 ms and calls for the next six seconds
                // fail immediately. If utime is 0, the expiry equals the current time and
                // failedRecently lets the very next call through.
                long timeToretry_ms = 3 * utime;
                // put replaces any earlier entry for the host, so only the most recent failure's
                // window counts.
                failedHostHash.put(hostName, new Long(System.currentTimeMillis() + (timeToretry_ms)));
                // Dividing by 1000.0 gives fractional seconds in the log, e.g. 6000 ms prints as
                // 6.0.
                debugPrint("Will not try extall for " + hostName + " in next " + timeToretry_ms / 1000.0 + " Sec");
            }
            throw new PortalException(packet.statusCode, packet.dataFromServer);
        }
        // A successful reply clears any backoff entry still held for this host before parsing
        // starts, so a later status-70 failure begins a new window.
        failedHostHash.remove(hostName);
        // parse all the Robots and Contents...
        // returns as ExternalInfo's

        info = VmoprcmdCommandParser.parseExternalInfoOutput(hostName, packet.dataFromServer);

        // The ExternalInfo comes from the parser given this host name and the server's full
        // output, the same parser the simulation branch uses with the canned lines.
        return info;
    }

    // Canned server output used when completeSimulation_ is set
    String testingServerData[] = {
                                                                                                            "ROBOTIC 0 none NONE 1073741823 1048575 13 11 -1 -1 -1 -1 1 0 0 NONE - Not Robotic",
                                                                                                            "ROBOTIC 1 acs ACS 251918401 200200 6 6 0 0 -1 -1 3 268435454 0 ACS - Automated Cartridge System",
                                                                                                            "ROBOTIC 17 lmf LMF 16793665 66568 6 6 0 0 -1 256 0 14 0 LMF - Library Management Facility",
                                                                                                            "ROBOTIC 5 odl ODL 7 64 9 1 1 490 980 12 0 0 0 ODL - Optical Disk Library",
                                                                                                            "ROBOTIC 18 rsm RSM 1058013040 474889 6 6 0 0 -1 256 0 950270 0 RSM - Removable Storage Manager",
                                                                                                            "ROBOTIC 7 tl4 TL4 1537 256 12 9 1 15 15 2 0 0 0 TL4 - Tape Library 4MM",
                                                                                                            "ROBOTIC 6 tl8 TL8 806092849 274578 16 4 0 16000 16000 -1 1 0 0 TL8 - Tape Library 8MM",
                                                                                                            "ROBOTIC 8 tld TLD 1070594161 507400 13 11 1 16000 16000 -1 3 0 0 TLD - Tape Library DLT",
                                                                                                            "ROBOTIC 12 tlh TLH 16793665 66568 6 6 0 0 -1 256 1 62 0 TLH - Tape Library Half-inch",
                                                                                                            "ROBOTIC 13 tlm TLM 1070595703 507866 6 6 0 0 -1 250 1 1249910 0 TLM - Tape Library Multimedia",
                                                                                                            "ROBOTIC 2 ts8 TS8 806092849 274578 16 4 0 20 21 2 0 0 0 TS8 - Tape Stacker 8MM",
                                                                                                            "ROBOTIC 10 tsd TSD 201529345 133632 13 11 0 13 14 1 0 0 0 TSD - Tape Stacker DLT",
                                                                                                            "ROBOTIC 11 tsh TSH 50389057 66568 6 6 1 10 10 1 0 0 0 TSH - Tape Stacker Half-inch",
                                                                                                            "DENSITY 12 4mm 270977 9 0 0 4mm - 4mm Cartridge",
                                                                                                            "DENSITY 16 8mm 270661 4 0 0 8mm - 8mm Cartridge",
                                                                                                            "DENSITY 17 8mm2 270661 18 0 0 8mm2 - 8mm Cartridge 2",
                                                                                                            "DENSITY 22 8mm3 270661 28 0 0 8mm3 - 8mm Cartridge 3",
                                                                                                            "DENSITY 13 dlt 271619 11 0 0 dlt - DLT Cartridge",
                                                                                                            "DENSITY 15 dlt2 271619 16 0 0 dlt2 - DLT Cartridge 2",
                                                                                                            "DENSITY 21 dlt3 271619 26 0 0 dlt3 - DLT Cartridge 3",
                                                                                                            "DENSITY 19 dtf 8449 22 0 0 dtf - DTF Cartridge",
                                                                                                            "DENSITY 6 hcart 407811 6 0 0 hcart - 1/2 Inch Cartridge",
                                                                                                            "DENSITY 14 hcart2 407811 14 0 0 hcart2 - 1/2 Inch Cartridge 2",
                                                                                                            "DENSITY 20 hcart3 407811 24 0 0 hcart3 - 1/2 Inch Cartridge 3",
                                                                                                            "DENSITY 9 odiskwm 8225 1 0 0 odiskwm - Optical Disk Write-Many",
                                                                                                            "DENSITY 10 odiskwo 8225 2 0 0 odiskwo - Optical Disk Write-Once",
                                                                                                            "DENSITY 0 qscsi 262145 8 0 0 qscsi - 1/4 Inch Cartridge",
                                                                                                            "DRIVETYPE 0 qscsi 0 8 1/4\" Cartridge (qscsi)",
                                                                                                            "DRIVETYPE 3 hcart 6 6 1/2\" Cartridge (hcart)",
                                                                                                            "DRIVETYPE 10 hcart2 14 14 1/2\" Cartridge 2 (hcart2)",
                                                                                                            "DRIVETYPE 16 hcart3 20 24 1/2\" Cartridge 3 (hcart3)",
                                                                                                            "DRIVETYPE 8 4mm 12 9 4mm Cartridge (4mm)",
                                                                                                            "DRIVETYPE 12 8mm 16 4 8mm Cartridge (8mm)",
                                                                                                            "DRIVETYPE 13 8mm2 17 18 8mm Cartridge 2 (8mm2)",
                                                                                                            "DRIVETYPE 18 8mm3 22 28 8mm Cartridge 3 (8mm3)",
                                                                                                            "DRIVETYPE 9 dlt 13 11 DLT Cartridge (dlt)",
                                                                                                            "DRIVETYPE 11 dlt2 15 16 DLT Cartridge 2 (dlt2)",
                                                                                                            "DRIVETYPE 17 dlt3 21 26 DLT Cartridge 3 (dlt3)",
                                                                                                            "DRIVETYPE 15 dtf 19 22 DTF Cartridge (dtf)",
                                                                                                            "DRIVETYPE 6 odisk 9 1 Optical Disk (odisk)",
                                                                                                            "MEDIATYPE 0 default DEFAULT  0 0 DEFAULT",
                                                                                                            "MEDIATYPE 8 qcart QCART    1 0 1/4\" cartridge tape",
                                                                                                            "MEDIATYPE 6 hcart HCART    8 0 1/2\" cartridge tape",
                                                                                                            "MEDIATYPE 14 hcart2 HCART2   1024 0 1/2\" cartridge tape 2",
                                                                                                            "MEDIATYPE 24 hcart3 HCART3   65536 0 1/2\" cartridge tape 3",
                                                                                                            "MEDIATYPE 9 4mm 4MM      256 0 4MM cartridge tape",
                                                                                                            "MEDIATYPE 4 8mm 8MM      4242 0 8MM cartridge tape",
                                                                                                            "MEDIATYPE 18 8mm2 8MM2     8192 0 8MM cartridge tape 2",
                                                                                                            "MEDIATYPE 28 8mm3 8MM3     262144 0 8MM cartridge tape 3",
                                                                                                            "MEDIATYPE 11 dlt DLT      512 0 DLT cartridge tape",
                                                                                                            "MEDIATYPE 16 dlt2 DLT2     2048 0 DLT cartridge tape 2",
                                                                                                            "MEDIATYPE 26 dlt3 DLT3     131072 0 DLT cartridge tape 3",
                                                                                                            "MEDIATYPE 22 dtf DTF      32768 0 DTF cartridge tape",
                                                                                                            "MEDIATYPE 1 odiskwm REWR_OPT 64 0 Optical disk rewritable",
                                                                                                            "MEDIATYPE 2 odiskwo WORM_OPT 64 0 Optical disk WORM",
                                                                                                            "MEDIATYPE 13 hcart_clean HC_CLN   8 0 1/2\" cleaning tape",
                                                                                                            "MEDIATYPE 15 hcart2_clean HC2_CLN  1024 0 1/2\" cleaning tape 2",
                                                                                                            "MEDIATYPE 25 hcart3_clean HC3_CLN  65536 0 1/2\" cleaning tape 3",
                                                                                                            "MEDIATYPE 10 4mm_clean 4MM_CLN  256 0 4MM cleaning tape",
                                                                                                            "MEDIATYPE 5 8mm_clean 8MM_CLN  4242 0 8MM cleaning tape",
                                                                                                            "MEDIATYPE 19 8mm2_clean 8MM2_CLN 8192 0 8MM cleaning tape 2",
                                                                                                            "MEDIATYPE 29 8mm3_clean 8MM3_CLN 262144 0 8MM cleaning tape 3",
                                                                                                            "MEDIATYPE 12 dlt_clean DLT_CLN  512 0 DLT cleaning tape",
                                                                                                            "MEDIATYPE 17 dlt2_clean DLT2_CLN 2048 0 DLT cleaning tape 2",
                                                                                                            "MEDIATYPE 27 dlt3_clean DLT3_CLN 131072 0 DLT cleaning tape 3",
                                                                                                            "MEDIATYPE 23 dtf_clean DTF_CLN  32768 0 DTF cleaning tape",
                                                                                                            "ATTRIBUTE PRODUCT_ID 6",
                                                                                                            "ATTRIBUTE REMOTE_HOST_SUPPORT y",
                                                                                                            "ATTRIBUTE LIBRARY_SHARING y",
                                                                                                            "ATTRIBUTE NDMP y",
                                                                                                            "ATTRIBUTE MAX_ROBOTS_PER_SERVER 128",
                                                                                                            "ATTRIBUTE MAX_DRIVES_PER_SERVER 128",
                                                                                                            "ATTRIBUTE MAX_SLOTS_PER_DEVICE 0",
                                                                                                            "ATTRIBUTE DEVICE_QUALIFICATION y",
                                                                                                            "ATTRIBUTE MULTIHOSTED_DRIVES y",
                                                                                                    };
} // class
