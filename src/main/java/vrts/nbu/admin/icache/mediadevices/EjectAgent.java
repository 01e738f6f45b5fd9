package vrts.nbu.admin.icache.mediadevices;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.intf.IEjectAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmChangeCommandParser;

/**
 * Class that handles media eject operations.
 * Extends Agent.
 *
 * @see vrts.nbu.admin.icache.Agent
 */
public final class EjectAgent extends Agent implements VMConstants,
        LocalizedConstants,
        MediaManagerConstants,
        IEjectAgent, IEjectAgentConstants {

    /*-------------------------------------------------------------------------*/
    // DATA MEMBERS
    /*-------------------------------------------------------------------------*/

    /** First volume of the eject operation */
    private VolumeInfo volumeInfo_ = null;

    /** Most recent verify operation's output that should be read for
        results. */
    public String[] lastVerifyOutput_ = null;

    /** Robot host used in eject operations */
    private String robotHost_ = null;

    /** Length of array of volumes to operate upon in multiple eject
        operations */
    private int volumesLength_ = 0;

    /** Vector of errors */
    private Vector errorVector_ = null;

    /** Robot specification to use during eject operations */
    private RobotInfo robot_ = null;

    /** Quoted, colon-separated media ID list of the volumes to eject */
    private String mediaIDList_ = null;

    /**
     * Zero until initializeMultipleEject sets one of the TYPE_* values. The command builders and
     * the map checks below rely on it.
     */
    private int ejectType_ = 0;

    /**
     * Set by ejectVolume. Polling and the request complete command reuse it, so those calls see
     * the map from the last ejectVolume call.
     */
    private String map_ = null;

    /*-------------------------------------------------------------------------*/
    // CONSTRUCTOR
    /*-------------------------------------------------------------------------*/

    /**
     * Constructs the EjectAgent.
     * @param subject subject, for all access to the server
     * @param serverName server to which all requests will be submitted
     */
    public EjectAgent(final Subject subject, final String serverName) {
        super(subject, serverName);
    } // end EjectAgent constructor

    /*-------------------------------------------------------------------------*/
    // EJECT OPERATION METHODS
    /*-------------------------------------------------------------------------*/

    /**
     * Perform an eject operation.
     *
     * @param map Name of MAP for eject operation to call on (may be null
     *            for robot types that do not need one).
     * @return <code>VolumePortalInfo</code> with the eject boolean, or null
     *         if there are no volumes, no required map, or no robot.
     * @throw PortalException if the server could not be reached.
     */
    public VolumePortalInfo ejectVolume(final String map)
            throws PortalException {

        // If there are no volumes or if the map is blank (can be blank
        // if not an ACS, TLH or TLM type of operation), just exit silently.
        if (Util.isBlank(mediaIDList_) ||
            ((ejectType_ == TYPE_ACS ||
              ejectType_ == TYPE_TLH ||
              ejectType_ == TYPE_TLM) &&
             Util.isBlank(map))) {
            // A missing map only stops ACS, TLH and TLM ejects. TL8/TLD ejects go ahead with a
            // blank map. The caller gets null here, not an exception.
            debugPrint("ejectAction(): " +
                       "WARNING - no volumes or map; aborting operation");
            return null;
        }

        // Stored before the robot check. A later poll sees this map even if this call returns null
        // because there is no robot.
        map_ = map;

        // Make sure the volume is in a robot.
        if (robot_ == null) {
            debugPrint("ejectAction(): " +
                       "ERROR - selected volume is not in a robot; " +
                       "aborting eject.");
            return null;
        }

        // The command is built from the state left by initializeMultipleEject: robot, host, media
        // ID list, first volume and eject type.
        ServerRequestPacket packet =
                sendToServer(VmChangeCommandBuilder.
                             buildEjectMediaCommand(
                                     ejectType_, robot_,
                                     map_, serverName_, robotHost_,
                                     mediaIDList_,
                                     volumeInfo_).toString());

        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("ejectAction(): ERROR - " +
                       "sendToServer returned null packet.");
            // The server-down failure uses code 144 here. pollVolumeEjectStatus uses -1 for the
            // same case.
            throw new PortalException(144,
                                      ERRORMSG_SERVER_DOWN);
        }

        VolumePortalInfo localVolumeInfo_ = null;

        // If status was not 0 (success), report a failed eject.
        if (packet.statusCode != 0) {
            errorPrint("ejectAction(): ERROR - sendToServer returned error.");
            // A null data array counts as zero messages.
            int length = packet.dataFromServer == null ?
                         0 :
                         packet.dataFromServer.length;
            String[] errorMessages = new String[length];

            for (int i = 0; i < length; i++) {
                errorMessages[i] = new String(packet.dataFromServer[i]);
            } // end for i

            // A nonzero status is reported only through a false eject flag, not an exception. The
            // returned object carries the server's messages.
            localVolumeInfo_ =
                    new VolumePortalInfo(null, null, null, null, errorMessages, false);
        } else {
            //Nothing needs to be set for eject.
            localVolumeInfo_ =
                    new VolumePortalInfo(null, null, null, null, null, true);
        } // end if status code nonzero

        // Return the VolumePortalInfo object.
        return localVolumeInfo_;

    } // end ejectVolume

    /**
     * Poll the status of the running eject operation.  For ACS and TLM
     * ejects, once the poll reports the eject as done, the request complete
     * command is also issued; any messages it returns are passed back as a
     * second array element.
     *
     * @return VolumePortalInfo array whose first element holds the polled
     *         eject status; a second element with operator messages is
     *         present only if the request complete command reported errors.
     * @throw PortalException if there are no volumes or no required map,
     *        or if the server could not be reached.
     */
    public VolumePortalInfo[] pollVolumeEjectStatus()
            throws PortalException {

        // If there are no volumes or if the map is blank (can be blank
        // if not an ACS or TLM type of operation), fail.
        if (Util.isBlank(mediaIDList_) ||
            ((ejectType_ == TYPE_ACS ||
              ejectType_ == TYPE_TLM) &&
             Util.isBlank(map_))) {
            // Unlike ejectVolume, this throws instead of returning null. A TLH poll may also go
            // ahead with a blank map.
            debugPrint("doAction(): " +
                       "WARNING - no volumes or map; aborting operation");
            PortalException pe = new PortalException(144,
                                                     ERRORMSG_INVALID_INPUT);
            throw pe;
        }

        ServerRequestPacket packet = sendToServer(
                VmChangeCommandBuilder.

                        buildPollingEjectStatusCommand(
                        serverName_,
                        robot_, // robot may be null
                        robotHost_,
                        map_,
                        volumeInfo_,
                        mediaIDList_,
                        ejectType_)
                        .
                                toString());

        // The reply is parsed against volumesLength_, the volume count from
        // initializeMultipleEject.
        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("pollingAction(): ERROR - " +
                       "sendToServer returned null packet.");
            throw new PortalException(-1,
                                      ERRORMSG_SERVER_DOWN);
        }

        // Parse the eject polling return.
        VolumePortalInfo volumeInfo =
                VmChangeCommandParser.parseEjectPollingStatusCommandOutput(
                        packet, volumesLength_, ejectType_, this);

        // Stays null unless the request complete command throws with a non-null message array.
        VolumePortalInfo operatorInfo = null;

        // The request complete command is sent only for ACS and TLM, and only on a poll that
        // reports the eject as done. Every such poll sends it again.
        if (ejectType_ == TYPE_ACS ||
            ejectType_ == TYPE_TLM) {

            // Once the eject is reported as done, issue the request
            // complete command.
            if (volumeInfo.getEjectBoolean()) {

                // A failing request complete command does not fail the poll. Its messages become a
                // second result element. If it throws with null messages, the failure is dropped.
                try {
                    queryACSEjectComplete();

                } catch (PortalException pe) {

                    // Capture the errors as operator messages.
                    String[] messages = pe.getMessages();

                    if (messages != null) {
                        operatorInfo =
                                new VolumePortalInfo(
                                        null,
                                        null,
                                        null,
                                        null,
                                        messages,
                                        volumeInfo.getEjectBoolean());
                    }
                }
            } // end if ejects were finished
        } // end if it was an ACS/TLM

        // Array holds only the eject statuses IF
        // no operator messaging is needed.
        VolumePortalInfo[] retInfo;
        // Element 0 is always the polled status, so callers may always read [0]. Only [1] is
        // optional.
        if (operatorInfo == null) {
            retInfo = new VolumePortalInfo[1];
            retInfo[0] = volumeInfo;
        } else {
            retInfo = new VolumePortalInfo[2];

            // If operator messaging is needed, add it as another object
            // of the array.
            retInfo[0] = volumeInfo;
            retInfo[1] = operatorInfo;
        }

        return retInfo;

    } // end pollVolumeEjectStatus

    /**
     * Continue an interrupted eject operation.
     *
     * @throw PortalException if the server could not be reached or
     *                        returned an error.
     */
    public void continueEject()
            throws PortalException {

        // Continue and abort differ only in this flag. Both go through ejectOperationAction.
        ejectOperationAction(" -continue_ie ");

    } // end continueEject

    /**
     * Abort a running eject operation.
     *
     * @throw PortalException if the server could not be reached or
     *                        returned an error.
     */
    public void abortEject()
            throws PortalException {

        ejectOperationAction(" -abort_ie ");

    } // end abortEject

    /**
     * Performs abort/continue eject operation.
     *
     * @param action type (abort or continue) of eject to perform
     * @throw PortalException if the server could not be reached or
     *                        returned an error.
     */
    private void ejectOperationAction(final String action)
            throws PortalException {

        // Uses the robot and first volume from initializeMultipleEject. The map and the media ID
        // list are not sent.
        ServerRequestPacket packet =
                sendToServer(VmChangeCommandBuilder.buildEjectAbortOrContinueCmd(action,
                                                                                 robot_, volumeInfo_,
                                                                                 serverName_).toString());

        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("pollingAction(): ERROR - " +
                       "sendToServer returned null packet.");
            throw new PortalException(144,
                                      ERRORMSG_SERVER_DOWN);
        }

        // If status was not 0 (success), throw exception with the message.
        if (packet.statusCode != 0) {
            // Unlike the other methods, this keeps the status code and the raw server data on the
            // agent, and passes them to the exception unconverted.
            setStatusCode(packet.statusCode);
            messages_ = packet.dataFromServer;
            throw new PortalException(packet.statusCode, messages_);
            // All operating messages are with the exception object.
        }

    } // end ejectOperationAction

    /**
     * Perform an ACS request complete command.
     *
     * @throw PortalException if the server could not be reached or
     *                        returned an error.
     */
    public void queryACSEjectComplete()
            throws PortalException {

        ServerRequestPacket packet =
                sendToServer(
                        VmChangeCommandBuilder.

                                buildACSEjectCompleteCommand(
                                serverName_,
                                robot_, // robot may be null
                                robotHost_,
                                volumeInfo_,
                                map_, ejectType_).toString());

        debugPrint("RECEIVED SERVER REPLY: " + packet);

        if (packet == null) {
            errorPrint("pollingAction(): ERROR - " +
                       "sendToServer returned null packet for request complete.");
            throw new PortalException(144,
                                      ERRORMSG_SERVER_DOWN);
        }

        VolumeInfo[] volumeInfo = null;

        // A null data array counts as zero messages, so a failure can throw with an empty message
        // array.
        int messageCount = packet.dataFromServer == null ?
                           0 :
                           packet.dataFromServer.length;

        // If status was not 0 (success), throw exception with the messages.
        if (packet.statusCode != 0) {

            String[] localMessageHolder = new String[messageCount];
            for (int j = 0; j < messageCount; j++) {
                localMessageHolder[j] = new String(packet.dataFromServer[j]);
            }

            throw new PortalException(packet.statusCode, localMessageHolder);
            // All operating messages are with the exception object.
        }

    } // end queryACSEjectComplete

    /**
     * Access EjectAgent.lastVerifyOutput_.
     *
     * @return String array with most recent verify output
     */
    public String[] getLastVerifyOutput_() {
        return lastVerifyOutput_;
    } // end getLastVerifyOutput_

    /**
     * Set EjectAgent.lastVerifyOutput_.
     *
     * @param newVerifyOutput String array with latest output from verify
     */
    public void setLastVerifyOutput_(final String[] newVerifyOutput) {
        lastVerifyOutput_ = newVerifyOutput;
    } // end setLastVerifyOutput_

    /*-------------------------------------------------------------------------*/
    // ROFS & ROVS INTERFACE METHODS
    /*-------------------------------------------------------------------------*/

    /**
     * Set up for a multiple eject operation.  All volumes selected MUST
     * be in the same robot (same robot type, robot number and device host).
     * Determines the eject type from the robot type and sends the eject
     * command to the server.
     *
     * @param volumesToEject Array of volumes to eject.  Must NOT be null.
     * @param robotHost robot host to use for the eject.
     * @return volume portal information parsed from the server's reply.
     * @throw PortalException if any of the input is not correct, the server
     *        could not be reached, or the server returned an error.
     */
    public VolumePortalInfo initializeMultipleEject(
            VolumeInfo[] volumesToEject,
            String robotHost)
            throws PortalException {

        // Every IllegalArgumentException raised in this block becomes PortalException 144 with the
        // same message. This includes the validation failures and a null reply. PortalExceptions
        // thrown here pass through unchanged.
        try {

            // These fields are set before any validation. A rejected call still replaces the first
            // volume, the count, the ID list and the robot host. An empty array fails here with
            // ArrayIndexOutOfBoundsException, which is not converted.
            volumeInfo_ = volumesToEject[0];
            volumesLength_ = volumesToEject.length;

            // Builds the list as one quoted string of IDs joined by colons. For IDs A00001 and
            // A00002 the result is "A00001:A00002", including the quotes.
            StringBuffer ejectMediaIDList = new StringBuffer(100);
            ejectMediaIDList.append("\"");
            ejectMediaIDList.append(volumeInfo_.getMediaID());
            for (int i = 1; i < volumesLength_; i++) {
                ejectMediaIDList.append(":" + volumesToEject[i].getMediaID());
            }
            ejectMediaIDList.append("\"");
            mediaIDList_ = ejectMediaIDList.toString();
            robotHost_ = robotHost;

            // Make sure the volumes don't mix robot types, numbers
            // or hostnames.

            String currentRobotType = "";
            // Empty until the first volume fills in the reference values. Every later volume is
            // compared to the first.
            String currentRobotNumber = "";
            String currentRobotHostname = "";
            String allVolumesRobotType = "";
            String allVolumesRobotNumber = "";
            String allVolumesRobotHostname = "";

            for (int i = 0; i < volumesToEject.length; i++) {

                // Type and number must match the first volume's exactly. Hostnames are compared
                // with isSameHost instead. After the loop robot_ holds the last volume's robot, so
                // it is reset from the first volume below.
                robot_ = volumesToEject[i].getRobotInfo();
                if (robot_ == null) {

                    debugPrint("doAction(): " +
                               "ERROR - selected volume is not in a robot; aborting eject.");
                    IllegalArgumentException iae = new IllegalArgumentException(ST_Selected_volumes_are_not);
                    throw iae;
                } else if (i == 0) {

                    currentRobotType = robot_.getRobotTypeIdentifier();
                    currentRobotNumber = robot_.getRobotNumberString();
                    currentRobotHostname = robot_.getDeviceHostname();

                } else {

                    allVolumesRobotType = robot_.getRobotTypeIdentifier();
                    allVolumesRobotNumber = robot_.getRobotNumberString();
                    allVolumesRobotHostname = robot_.getDeviceHostname();

                    if (!allVolumesRobotType.equals(currentRobotType) ||
                        !allVolumesRobotNumber.equals(currentRobotNumber) ||
                        !HostnameValidator.isSameHost(allVolumesRobotHostname,
                                                      currentRobotHostname)) {
                        IllegalArgumentException iae = new IllegalArgumentException(ST_Selected_volumes_are_not);
                        throw iae;
                    }
                }
            } // end for each volume

            // Make sure volumes are in a robot
            robot_ = volumesToEject[0].getRobotInfo();
            if (robot_ == null) {
                debugPrint("doAction(): " +
                           "ERROR - selected volume is not in a robot; aborting eject.");
                IllegalArgumentException iae = new IllegalArgumentException(ST_Selected_volumes_are_not);
                throw iae;
            }

            // This check reads the volume's own robot type, case-insensitively, not the RobotInfo
            // identifier compared above. Only these five types can be ejected.
            if (Util.isBlank(volumesToEject[0].getRobotType()) ||
                (!volumesToEject[0].getRobotType().equalsIgnoreCase("tl8") &&
                 !volumesToEject[0].getRobotType().equalsIgnoreCase("tld") &&
                 !volumesToEject[0].getRobotType().equalsIgnoreCase("tlm") &&
                 !volumesToEject[0].getRobotType().equalsIgnoreCase("tlh") &&
                 !volumesToEject[0].getRobotType().equalsIgnoreCase("acs"))) {

                debugPrint("initializeMultipleEjectCommand(): " +
                           "FYI, ejects not handled from the specified robot type.");
                IllegalArgumentException iae = new IllegalArgumentException(ERRORMSG_INVALID_INPUT);
                throw iae;
            }

            // Determine the eject type from the robot type.
            ejectType_ = 0;
            // tl8 and tld share one eject type. The check above admits only these five types, so
            // ejectType_ is never left at 0 past this point.
            if (volumesToEject[0].getRobotType().equalsIgnoreCase("acs")) {
                ejectType_ = TYPE_ACS;
            } else if (volumesToEject[0].getRobotType().equalsIgnoreCase("tl8") ||
                       volumesToEject[0].getRobotType().equalsIgnoreCase("tld")) {
                ejectType_ = TYPE_TL8_TLD;
            } else if (volumesToEject[0].getRobotType().equalsIgnoreCase("tlh")) {
                ejectType_ = TYPE_TLH;
            } else if (volumesToEject[0].getRobotType().equalsIgnoreCase("tlm")) {
                ejectType_ = TYPE_TLM;
            }

            ServerRequestPacket packet = sendToServer(VmChangeCommandBuilder.
                    buildVolumeEjectCommand(volumesToEject,
                                            ejectType_,
                                            serverName_,
                                            robotHost_).toString());

            debugPrint("RECEIVED SERVER REPLY: " + packet);

            if (packet == null) {
                errorPrint("initializeMultipleEject(): ERROR - " +
                           "sendToServer returned null packet.");
                // Raised as IllegalArgumentException so the catch below turns it into
                // PortalException 144.
                IllegalArgumentException iae = new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
                throw iae;
            } else if (packet.statusCode != 0) {

                // If the command failed, throw the server's messages.
                int length = packet.dataFromServer == null ? 0 : packet.dataFromServer.length;
                String[] messageArray = null;
                messageArray = new String[length];

                for (int i = 0; i < length; i++) {
                    messageArray[i] = new String(packet.dataFromServer[i]);
                } // end for i

                // Not caught below, so the server's own status code reaches the caller.
                throw new PortalException(packet.statusCode, messageArray);

            } else {
                // Return the parsed volume information.
                return VmChangeCommandParser.parseEjectVolumeCommandOutput(
                        volumesToEject,
                        packet,
                        ejectType_);
            } // end if server send operation failed

        } catch (IllegalArgumentException iae) {
            throw new PortalException(144, iae.getMessage());
        }

    } // end initializeMultipleEject
}
