/*
 * Turns the text lines a server returns for robot queries and eject commands into data for eject
 * screens: access-port names, a single numeric field, or VolumePortalInfo results. Each parser
 * walks packet.dataFromServer, splits lines into tokens and branches on the first token
 * (VOLUME_INFO, MAP_INFO, LIBRARY_STATUS, ROBOT_INFO, EJECT_STATUS, MAILSLOT_STATUS) and on the
 * robot-type code it is given. The two status helpers turn numeric per-volume codes into localized
 * text and append error messages to a Vector owned by the caller. The polling parser reads and
 * writes the EjectAgent's last verify output, so each poll is compared against the previous one.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.EjectAgent;
import vrts.nbu.admin.icache.mediadevices.IEjectAgentConstants;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Utility class that helps parsing output of robot and vmchange command calls.
 */
public class VmChangeCommandParser extends AbstractCommandParser implements LocalizedConstants, VMConstants {

    /**
     * Extracts the access port names from the MAP_INFO lines of an ACS robot.
     * @param packet
     * @return String[]
     */
    public static String[] parseACSRobotOutput(ServerRequestPacket packet) {

        // This is the packet's own array, so the trimming below writes back into
        // packet.dataFromServer and later readers see trimmed lines; a null array would fail at
        // data.length.
        String[] data = packet.dataFromServer;
        Vector hostv = new Vector();

        if (data.length > 0) {
	        for (int i = 0; i < data.length; i++) {
	            data[i] = data[i].trim();
	            if (data[i].startsWith("MAP_INFO")) {
	                StringTokenizer tok = new StringTokenizer(data[i]);
	                // Only lines with at least four tokens are used, and the third token is kept,
	                // e.g. "MAP_INFO a P b" contributes "P"; shorter MAP_INFO lines are skipped.
	                if (tok.countTokens() > 3) {
	                    tok.nextToken(); // MAP_INFO
	                    tok.nextToken();
	                    hostv.add(tok.nextToken());
	                }
	            }
	        }
        }

        // Names keep the order of their MAP_INFO lines; with no matches the result is a
        // zero-length array rather than null.
        String hosts[] = new String[hostv.size()];
        for (int i = 0; i < hostv.size(); i++) {
            hosts[i] = (String)hostv.get(i);
        }

        return hosts; 
    }

    
    /**
     * Extracts the eighth token of the first output line of a TLD/TL8 robot.
     * @param packet
     * @return Integer, or null if the line has too few tokens
     */
    public static Integer parseTLDTL8RobotOutput(ServerRequestPacket packet) {

        Integer numExtra  = null;
        // Only the first line is read, so an empty data array throws instead of returning null.
        StringTokenizer tok = new StringTokenizer(packet.dataFromServer[0]);            
        // At least eight tokens are needed; the eighth is parsed as a decimal integer, and a
        // non-numeric token throws NumberFormatException.
        if (tok.countTokens() > 7) {
            tok.nextToken(); // ROBOT_INFO
            tok.nextToken(); // robot type
            tok.nextToken(); // drives
            tok.nextToken(); // slots
            tok.nextToken(); // available slots
            tok.nextToken(); // extra slots
            tok.nextToken(); // map size
            numExtra = new Integer(tok.nextToken());
        }

        return numExtra;
    }

    
    /**
     * Parses the output of an eject validation command.
     * @param volumes
     * @param packet
     * @param actionType
     * @return VolumePortalInfo
     */
    public static VolumePortalInfo parseEjectVolumeCommandOutput (
                          VolumeInfo[] volumes,
                          ServerRequestPacket packet,
                          int actionType) {
        
        // initialization...
        String[] mediaIds       = null;
        String[] statuses       = null;
        String[] mailslots      = null;
        String[] accessPorts    = null;
        String   defaultCap      = null;
        Vector   accessPortsVector = new Vector(5);
        Vector   messagesVector    = new Vector(5);
        String[] messages       = null;
        // Starts true and is only ever cleared, by a failing LIBRARY_STATUS, a missing access port
        // or a bad ROBOT_INFO line.
        boolean  success        = true;
        
        // volumes must be non-null and non-empty, because volumes[0] is read unconditionally near
        // the end to set the robot type.
        int volumeCount   = volumes.length;
        // A null data array is treated as no output, which for the ACS/TLH/TLM branch ends with
        // the no-access-port failure.
        int numberOfLines = 
            (packet.dataFromServer==null) ? 0 : packet.dataFromServer.length;

        // The three types share VOLUME_INFO parsing; MAP_INFO and LIBRARY_STATUS lines are read
        // differently for ACS than for TLH/TLM.
        if (actionType == IEjectAgentConstants.TYPE_ACS 
            || actionType == IEjectAgentConstants.TYPE_TLH 
            || actionType == IEjectAgentConstants.TYPE_TLM) {
            // 
            // VOLUME_INFO 000001 - 0 0 10
            // 00          01       02 03 04 05           
            mediaIds = new String[volumeCount];
            mailslots = new String[volumeCount];
            statuses  = new String[volumeCount];
            
            // Parse the command output
            int v = 0;
            // v counts VOLUME_INFO lines only, so more such lines than volumes overflow the
            // arrays, and fewer leave trailing entries null.
            for (int i=0; i<numberOfLines; i++) {
                String aLine = packet.dataFromServer[i];
                debugPrint("Line["+i+"]: "+aLine);
                if (Util. isBlank(aLine)) {        
                    continue;
                }

                String tokens[] = BaseInfo.tokenize(aLine);              
                if (tokens[0].equals("VOLUME_INFO")) {              
                    // Entries are filled in the order of the VOLUME_INFO lines.
                    mediaIds[v] = new String(tokens[1]);
                    // With six tokens, tokens[3] is the action status, tokens[4] the media manager
                    // status and tokens[5] the mailslot; e.g. "VOLUME_INFO 000001 - 0 0 10" gives
                    // mailslot "10" and the eject-successful text with no messages added.
                    if (tokens.length == 6) {
                        mailslots[v] = new String(tokens[5]);
                        statuses[v]  = getVolumeStatusString(
                            mediaIds[v], tokens[3], tokens[4], 
                            messagesVector);
                    } else {
                        debugPrint("doAction(): ERROR - "+
                                           "wrong number of tokens.");
                        // A malformed line still takes a slot, filled with a single-space
                        // placeholder, so later volumes keep their positions.
                        mailslots[v] = new String(" ");
                        statuses[v]  = new String(" ");
                    } 
                    v++;

                } else if (actionType == IEjectAgentConstants.TYPE_ACS
                            && tokens[0].equals("MAP_INFO")) {
                    // ACS MAP_INFO needs exactly eight tokens: tokens[2] is the port name,
                    // tokens[3] its availability, tokens[4] its state and tokens[7] a default
                    // flag.
                    if (tokens.length == 8) {
                        // The label comes from the first volume's robot type; "acs" in any case
                        // yields ST_CAP, anything else ST_MAP.
                        String ST_For_CAP = 
                            (isCartridgeAccessPort(volumes[0].getRobotType())) ? 
                            ST_CAP : ST_MAP;
                        // Only state 7 can make a port usable, and then only when the availability
                        // value is 10; otherwise a message naming the port is added.
                        switch ((new Integer(tokens[4])).intValue()) {     
                        case 7:        // 7 - Online and available
                            // Check the MAP availability
                            if ((new Integer(tokens[3])).intValue() 
                                    == 10) {
                                accessPortsVector.add(tokens[2]);
                                // The first usable port flagged "1" becomes the default; later
                                // flagged ports do not replace it.
                                if ((defaultCap == null)
                                   && tokens[7].equals("1")) {
                                    defaultCap = tokens[2];
                                }
                            } else {
                                String[] args = { ST_For_CAP, tokens[2] };
                                messagesVector.add(Util.format(
                                                FMT_Access_Port_is_unavailable, args));
                            }
                            break;
                        default:
                            // all other status - all un-available
                            String[] args = { ST_For_CAP, tokens[2] };
                            messagesVector.add(Util.format(
                                            FMT_Access_Port_is_offline_and_unavailable, args));
                            break;
                        }
                        
                    }
                } else if ((actionType == IEjectAgentConstants.TYPE_TLH 
                    || actionType == IEjectAgentConstants.TYPE_TLM)
                    && tokens[0].equals("MAP_INFO")) {
                    // Same eight-token layout as the ACS case, but state and availability are
                    // judged separately by two switches.
                    if (tokens.length == 8) {      
                        // CAP or MAP?
                        String ST_For_CAP = 
                            (isCartridgeAccessPort(volumes[0].getRobotType())) ?
                            ST_CAP : ST_MAP;
        
                        // State 53 adds nothing, 52 adds an inject-mode message, and any other
                        // value adds the unknown-state text followed by the raw number.
                        int lmState = (new Integer(tokens[4])).intValue();
                        switch (lmState) {
                        case 53:
                            break;
                        case 52:
                            {
                                String[] args = { ST_For_CAP, tokens[2] };
                                messagesVector.add(Util.format(
                                   FMT_Access_Port_is_in_inject_mode, args));
                            }
                            break;
                        default:
                            messagesVector.add(ST_Library_state_unknown_state
                                       + tokens[4]);
                            break;
                        }
                        
                        // Availability is checked regardless of the state above, so a port with
                        // value 50 is listed even when its state was 52 or unknown.
                        int availValue = (new Integer(tokens[3])).intValue();
            
                        switch (availValue) {
                        case 50:
                            accessPortsVector.add(tokens[2]);
                            if ((defaultCap == null)
                                && tokens[7].equals("1")) {
                                defaultCap = tokens[2];
                            }
                            break;
                
                        default:
                            String[] args = { ST_For_CAP, tokens[2] };
                            messagesVector.add(Util.format(
                                               FMT_Access_Port_is_unavailable, args));
                            break;
                        }
                    } // if tokens length
                } else if ((actionType == IEjectAgentConstants.TYPE_ACS) 
                           && tokens[0].equals("LIBRARY_STATUS")) {
                    // Exactly two tokens are required; codes 1 to 4 each add their own message and
                    // fail, 0 passes silently, and any other code adds the unknown-status text
                    // with the raw code and fails.
                    if (tokens.length == 2) {
                        if (tokens[1].equals("1")) {
                            messagesVector.add(
                                               ST_Library_status_eject_in_progress);
                            success = false;
                        } else if (tokens[1].equals("2")) {
                            messagesVector.add(
                                               ST_Library_status_eject_is_pending);
                            success = false;
                        } else if (tokens[1].equals("3")) {
                            messagesVector.add(
                                               ST_Library_status_enter_in_progress);
                            success = false;
                        } else if (tokens[1].equals("4")) {
                            messagesVector.add(
                                               ST_Library_status_enter_is_pending);
                            success = false;
                        } else if (tokens[1].equals("0")) {
                            //
                            // Success. No pending eject or enter.
                            //
                        } else {
                            messagesVector.add(ST_Library_status_unknown_status 
                                          + tokens[1]);
                            success = false;
                        }
                    }
                } else if (((actionType == IEjectAgentConstants.TYPE_TLH)
                             || (actionType == IEjectAgentConstants.TYPE_TLM))
                           && tokens[0].equals("LIBRARY_STATUS")) {
                    // 0 - ready, 1 - the robot could not be opened
                    int ejectStatus = (new Integer(tokens[1])).intValue();                 
                    // Unlike the ACS branch, the token count is not checked here, so tokens[1]
                    // must exist and be numeric.
                    switch (ejectStatus) {
                    case 0:
                        break;
                    case 1:
                        success = false;
                        messagesVector.add(ST_Robot_open_failure);
                        break;             
                    default:
                        success = false;
                        messagesVector.add(ST_Library_status_unknown_status 
                                    + tokens[1]);     
                    };  
                }
            } // for numberOfLines

            // collect the available access ports
            int numberOfAPFound = accessPortsVector.size();
            // Ports are copied in MAP_INFO line order, giving the caller the same ordering as the
            // server output.
            if (numberOfAPFound > 0) {
                accessPorts = new String[numberOfAPFound];
                for (int i=0; i<numberOfAPFound; i++) {
                    accessPorts[i] = (String)accessPortsVector.get(i);
                }
            } else {
                // With no usable port accessPorts stays null, a message using the long port name
                // is added and the result fails.
                String ST_For_CAP2 = 
                    (isCartridgeAccessPort(volumes[0].getRobotType())) ?
                    ST_Cartridge_Access_Port : ST_Media_Access_Port;
                messagesVector.add(Util.format(
                                   FMT_There_are_no_available_Access_Ports,
                                   ST_For_CAP2));
                success = false;
            }
        } else if (actionType == IEjectAgentConstants.TYPE_TL8_TLD) {
            // Check the media access port reported by ROBOT_INFO
            try {
                // Only the first line is read; tokens[6] is treated as the MAP size and tokens[7]
                // as the count of its empty slots.
                String tokens[] = BaseInfo.tokenize(packet.dataFromServer[0]);
                if (tokens[0].equals("ROBOT_INFO")) {
                    int mapSize = (new Integer(tokens[6])).intValue();
                    int emptyMapSlots = (new Integer(tokens[7])).intValue();
                    // E.g. mapSize 4 with 4 empty adds nothing; 4 with 1 empty adds the
                    // already-contains-media message but still succeeds; 4 with 0 empty also
                    // fails.
                    if (mapSize == 0) {
                        messagesVector.add(ST_Robot_does_not_have_a_media_access_port);
                        success = false;
                    } else if (mapSize != emptyMapSlots) {
                        messagesVector.add(ST_Media_access_port_already_contains_media);
                        if (emptyMapSlots == 0) {
                            success = false;
                        }
                    }
                }
            } catch (Exception e) {
                messagesVector.add(ST_Could_not_initialize_eject);
                success = false;
            }
            // For this type the ids and slots come from the requested volumes, not the output;
            // statuses and accessPorts stay null.
            mediaIds = new String[volumeCount];
            mailslots = new String[volumeCount];
            for (int i=0; i<volumeCount; i++) {
                mediaIds[i] = volumes[i].getMediaID();
                mailslots[i] = volumes[i].getRobotSlot();
            }
        }
        
        // prepare and return response 
        int numberOfMessages = messagesVector.size();
        // messages stays null when nothing was reported, so callers see null rather than an empty
        // array.
        if (numberOfMessages > 0) {
            messages = new String[numberOfMessages];
            for (int i=0; i<numberOfMessages; i++) {
                messages[i] = (String)messagesVector.get(i);
            }
        }
        VolumePortalInfo aPortalInfo = new VolumePortalInfo (
                                        mediaIds, 
                                        mailslots, 
                                        statuses, 
                                        accessPorts, 
                                        messages,
                                        success);
        // defaultCap is null when no usable port carried the flag "1", and for TL8_TLD or
        // unmatched action types.
        aPortalInfo.setDefaultCap(defaultCap);
        String robotType = volumes[0].getRobotType();
        aPortalInfo.setRobotType(robotType);
        aPortalInfo.setIsCap(isCartridgeAccessPort(robotType));
        return aPortalInfo;
    }

    
    /**
     * Parses the output of an eject polling command.
     * @param packet
     * @param volumeCount
     * @param thisRobotType
     * @param ejectAgent
     * @return VolumePortalInfo
     */
    public static VolumePortalInfo parseEjectPollingStatusCommandOutput(
                                               ServerRequestPacket packet,
                                               int volumeCount, 
                                               int thisRobotType,
                                               EjectAgent ejectAgent) {
        
        // initialization...
        String[] mediaIds       = null;
        // For a nonzero status code these arrays stay null and only the raw output lines are
        // returned as messages.
        String[] statuses       = null;
        String[] mailslots      = null;
        Vector   messagesVector = new Vector(5);
        String[] messages       = null;
        // done is the completion flag passed to VolumePortalInfo where the eject parser passes its
        // success flag.
        boolean  done           = false;
        boolean  failed         = false;
        // Counts volumes in a terminal state; the poll is done only when it equals volumeCount
        // exactly.
        int      finishedCount  = 0;
        // Set by any MAILSLOT_STATUS code 3 and used only for TL8_TLD to decide whether to report
        // "Full".
        boolean  mapIsFull      = false;
        
        int numberOfLines = 
            (packet.dataFromServer==null) ? 0 : packet.dataFromServer.length;
         
        // On a failed command each raw line becomes a message and the EjectAgent's stored output
        // is left untouched.
        if (packet.statusCode != 0) {
            messages = new String[numberOfLines];
            for (int i=0; i<numberOfLines; i++) {
                messages[i] = new String(packet.dataFromServer[i]);
            }
        } else {
            // Parse the polling ouput    
            mediaIds = new String[volumeCount];
            mailslots = new String[volumeCount];
                         
            // pre-allocate one more space for the library status
            statuses  = new String[volumeCount+1];
            statuses[volumeCount] = null;
            
            // Entries are indexed by line number, not by a separate counter, so status line i
            // fills slot i; blank or unrecognized lines leave null entries, and a status line at
            // index volumeCount or beyond overflows mediaIds.
            for (int i=0; i<numberOfLines; i++) {
                String aLine = packet.dataFromServer[i];
                debugPrint("Line["+i+"]: "+aLine);
                if (Util.isBlank(aLine)) {        
                    continue;
                }
                    
                String tokens[] = BaseInfo.tokenize(aLine);
                                
                if (tokens[0].equals("EJECT_STATUS")) {
                    // EJECT_STATUS 000001 72 0 0
                    // 00           01     02 03 04

                    mediaIds[i] = new String(tokens[1]);
                    // Five tokens are required: tokens[2] is the eject status, tokens[3] the media
                    // manager status (used only for ACS) and tokens[4] the mailslot.
                    if (tokens.length == 5) {
                        mailslots[i] = new String(tokens[4]);
                        if (thisRobotType == IEjectAgentConstants.TYPE_ACS) {
                            statuses[i]  = getVolumeStatusString(
                                               mediaIds[i], tokens[2], 
                                               tokens[3], messagesVector);
                        } else {
                            statuses[i]  = getVolumeStatusStringTLx(
                                               mediaIds[i], tokens[2], 
                                               messagesVector);
                        }
                        Integer eStatus = new Integer(tokens[2]);
                        // For ACS every code except 72 counts as finished and any nonzero code
                        // marks failure; since failed is only reported once all volumes are
                        // finished, a 72 still in progress never produces the failure message.
                        if (thisRobotType == IEjectAgentConstants.TYPE_ACS) {
                            if (eStatus.intValue() != 72) {
                                finishedCount++;
                            }
                            if (eStatus.intValue() != 0) {
                                failed = true;
                            } 
                        } else {
                            // For other types codes 1 and 3 are still pending and only 6 counts as
                            // success, so e.g. code 8 is finished and failed.
                            if (eStatus.intValue() != 1 
                            && eStatus.intValue() != 3) {
                                finishedCount++;
                            }
                            if (eStatus.intValue() != 6) {
                                failed = true;
                            }
                        } 
                    } else {
                        debugPrint("pollingAction(): ERROR - "+
                                             "wrong number of tokens.");
                        mailslots[i] = new String(" ");                        
                        statuses[i]  = new String(" ");
                    }   
                } else if (tokens[0].equals("MAILSLOT_STATUS")) {
                    // MAILSLOT_STATUS 0 000001 - 0x11 2 8 
                    // 00              01 02      03  04 05 06                   
                    mediaIds[i] = new String(tokens[2]);
                    // Seven tokens are required; a mailslot of "-1" is stored as an empty string
                    // and tokens[6] holds the status code.
                    if (tokens.length == 7) {
                        if (tokens[4].equals("-1")) {
                            mailslots[i] = "";
                        } else {
                            mailslots[i] = new String(tokens[4]);
                        }
                        statuses[i]  = getVolumeStatusStringTLx(
                            mediaIds[i], tokens[6], messagesVector);
                        Integer eStatus = new Integer(tokens[6]);
                        // Codes 6, 8, 10 and 12 are terminal; of these only 6 leaves failed
                        // unchanged.
                        if ((eStatus.intValue() == 6)
                            || (eStatus.intValue() == 8)
                            || (eStatus.intValue() == 12)
                           || (eStatus.intValue() == 10)) {
                            finishedCount++;
                            if (eStatus.intValue() != 6) {
                                failed = true;
                            } 
                        }    
                        // Code 3 is not terminal, so the volume keeps the poll running while the
                        // full-MAP check below runs.
                        if (eStatus.intValue() == 3) { // if the MAP is full
                            mapIsFull = true;
                        }     
                    } else {
                        debugPrint("pollingAction(): ERROR - "+
                                             "wrong number of tokens.");
                        mailslots[i] = new String(" ");
                        statuses[i]  = new String(" ");
                    }
                }
            } // for numberOfLines

            // compare with the output of the previous poll
            String[] oldOutput = ejectAgent.getLastVerifyOutput_();
            // "Full" is reported when a full MAP first appears or its output changes; while the
            // output repeats unchanged the slot stays null and the stored lines are kept.
            if ((thisRobotType == IEjectAgentConstants.TYPE_TL8_TLD) && mapIsFull) { // if the MAP is full
                if (oldOutput != null) {
                    for (int i = 0; i < numberOfLines; i++) {
                        // A current output with more lines than the stored one counts as changed,
                        // while fewer lines that match the stored prefix count as unchanged.
                        if (i >= oldOutput.length
                            || !packet.dataFromServer[i].equals(oldOutput[i])) {
                            // if the output differs from the previous one,
                            //  forget old output and set library status to "Full"
                            statuses[volumeCount] = "Full";
                            // Clearing the stored lines means the next full-MAP poll takes the
                            // no-old-output path, reports "Full" again and stores that output.
                            oldOutput = null;
                            break;
                        }
                    }
                } else {
                    // no old output, keep the current output as old.
                    // set library status to "Full".
                    statuses[volumeCount] = "Full";
                    oldOutput = new String[numberOfLines];
                    for (int i = 0; i < numberOfLines; i++) {
                        oldOutput[i] = packet.dataFromServer[i];
                    }
                }
            } else {
                // Any poll without a full TL8_TLD MAP drops the stored lines, so a later full MAP
                // is reported afresh.
                oldOutput = null;
                // A TL8_TLD poll with no output lines ends the operation and returns no media ids.
                if (thisRobotType == IEjectAgentConstants.TYPE_TL8_TLD && numberOfLines == 0) {
                    // nothing left to report
                    done = true;
                    mediaIds = null;
                }
            }
            // remember the latest output
            ejectAgent.setLastVerifyOutput_(oldOutput);
        }

        // all volumes have finished
        if (finishedCount == volumeCount) {
            done = true;
            if (failed) {
                messagesVector.add(ST_The_eject_operation_has);
            }
        }

        // prepare and return response
        int numberOfMessages = messagesVector.size();
        // The Vector only replaces messages when it has entries, so the raw lines set for a failed
        // command are kept when nothing was added.
        if (numberOfMessages > 0) {
            messages = new String[numberOfMessages];
            for (int i=0; i<numberOfMessages; i++) {
                messages[i] = (String)messagesVector.get(i);
            }
        }

        // Access ports are not part of a polling result and are passed as null.
        VolumePortalInfo aPollingStatus = new VolumePortalInfo(
                                           mediaIds,
                                           mailslots,
                                           statuses,
                                           null,
                                           messages,
                                           done);
        
	return aPollingStatus;
    }


    /**
     * Utility to get numeric volume action status into approprivate string
     *
     * @param volumeID String
     * @param statusStr String
     * @param curStatus String
     * @param messagesV Vector
     * @return String
     */
    public static String getVolumeStatusString(
                            String volumeID, 
                            String statusStr, 
                            String curStatus, 
                            Vector messagesV) {
        
        // Both codes must be decimal strings; new Integer throws NumberFormatException otherwise,
        // and the switches below unbox the values.
        String statusString=null;
        Integer statusVal = new Integer(statusStr);
        Integer curStatusInt = new Integer(curStatus);
        // Codes 37, 23, 32, 25 and unknown values also add a per-volume error message; 0, 49, 72,
        // 90, 91 and 92 only set the returned text.
        switch (statusVal) {
	        case 0:
	            statusString = new String(ST_Eject_successful);
	            break;
	        case 37:
	            statusString = new String(ST_Volume_in_use);
	            {
	                String[] args = { volumeID, ST_Volume_in_use };
	                messagesV.add(Util.format(FMT_Media_error, args));
	            }
	            break;
	        case 23:
	            statusString = new String(ST_Robot_busy);
	            {
	                String[] args = { volumeID, ST_Robot_busy };
	                messagesV.add(Util.format(FMT_Media_error, args));
	            }
	            break;
	        case 49:
	            statusString = new String(ST_Volume_home);
	            break;
	        case 72:
	            statusString = new String(ST_Media_eject_in_progress);
	            break;
	        case 32:
	            statusString = new String(ST_Volume_not_in_library);
	            {
	                String[] args = 
	                    { volumeID, ST_Volume_not_in_library };
	                messagesV.add(Util.format(FMT_Media_error, args));
	            }
	            break;
	        case 25:
	            statusString = new String(ST_Robot_hardware_error);
	            {
	                String[] args = 
	                    { volumeID, ST_Robot_hardware_error };
	                messagesV.add(Util.format(FMT_Media_error, args));
	            }
	            break;
	        case 90:
	            statusString = new String(ST_In_robotic_library);
	            break;
	        case 91:
	            statusString = new String(ST_In_media_drive);
	            break;
	        case 92:
	            statusString = new String(ST_In_transit);
	            break;
	            
	        default:
	            // Unknown codes are shown as the media-status prefix followed by the raw code,
	            // both as text and in the message.
	            statusString = new String(ST_Media_status + statusStr);
	            {
	                String[] args = 
	                { volumeID, ST_Media_status + statusStr };
	                messagesV.add(Util.format(FMT_Media_error, args));
	            }
        }
                                
        // Check the volume manager status
        switch (curStatusInt) {
	        case 8:
	            String[] args = 
	            { volumeID, ST_ERRORMSG_EC_INVALID_MEDIA_ID };
	            messagesV.add(Util.format(FMT_Media_error, args));
	            break;
	            
        	case 0:
        	    break;
	        // Any nonzero code other than 8 adds a message made of the manager-status prefix and
	        // the raw code.
	        default:
	            String[] args2 = 
	            { volumeID, ST_Media_Manager_status + curStatus };
	            messagesV.add(Util.format(FMT_Media_error, args2));
            	}
        
         return statusString;
    }


    /**
     * Utility to get numeric volume action status into approprivate string
     * @param mediaId
     * @param statusStr
     * @param messagesV
     * @return String
     */
    public static String getVolumeStatusStringTLx(
                            String mediaId, 
                            String statusStr, 
                            Vector messagesV) {
        
        String  statusString = null;
        
        // statusStr must be a decimal string; unlike getVolumeStatusString no second code is
        // checked.
        Integer statusCode = new Integer(statusStr);
        
        // Each code from 0 to 12 maps to its own text; only 10, 11, 12 and unknown codes also
        // append a message naming the media id.
        switch (statusCode) {
            case 0:
                statusString = new String(ST_Success);
                break;
    
            case 1:
                statusString = new String(ST_Media_eject_in_progress);
                break;
    
            case 2:
                statusString = new String(ST_In_transit);
                break;
    
            case 3:
                statusString = new String(ST_Remove_media);
                break;
    
            case 4:
                statusString = new String(ST_Load_media_in_MAP);
                break;
                
            case 5:
                statusString = new String(ST_Scanning_for_media);
                break;
    
            case 6:
                statusString = new String(ST_Eject_successful);
                break;
    
            case 7:
                statusString = new String(ST_Inject_successful);
                break;
    
            case 8:
                statusString = new String(ST_Eject_aborted);
                break;
            
            case 9:
                statusString = new String(ST_Inject_aborted);
                break;
                
            case 10:
                statusString = new String(ST_Media_not_in_slot);
                {
                    String[] args = { mediaId, ST_The_slot_number_specified };
                    messagesV.add(Util.format(FMT_Media_error, args));
                }
                break;
                    
            case 11:
                statusString = new String(ST_No_empty_mailslots);
                {
                    String[] args = { mediaId, ST_There_are_no_empty_slots };
                    messagesV.add(Util.format(FMT_Media_error, args));
                }
                break;
    
            case 12:
                statusString = new String(ST_In_media_drive);
                {
                    String[] args = { mediaId, ST_In_media_drive };
                    messagesV.add(Util.format(FMT_Media_error, args));
                }
                break;
                
            // Unknown codes return the media-status prefix with the raw code and add the same text
            // as a message.
            default:
                statusString = new String(ST_Media_status + statusStr);
                {
                    String[] args = { mediaId, ST_Media_status + statusStr };
                    messagesV.add(Util.format(FMT_Media_error, args));
                }
                break;
        }

    
        return statusString;
    }

    
    /**
     * Tells whether the robot type uses a cartridge access port (ACS).
     * @return boolean
     */
    public static boolean isCartridgeAccessPort(String aRobotType) {        
        // Comparison ignores case, so "ACS" and "acs" both return true; a null robot type throws
        // NullPointerException.
        if (aRobotType.equalsIgnoreCase("acs")) {
            return true;
        }
        return false;
    }
    
}
