/*
 * Runs device, drive, NDMP and disk-volume administration commands on a server through the Agent
 * base class: each method builds a command with a builder class, sends it with sendToServer or
 * sendToServerBpcdExecWithStat, checks the reply packet, and then returns its data lines, hands
 * them to a parser, or throws PortalException. Every reply's status is written to statusCode_ and,
 * on error, the server's message to messages_; these fields belong to the base class, so each call
 * overwrites what the previous one left. A null reply sets statusCode_ to -1. Drive deletion and
 * basic-volume queries compare a host's media manager release number with ArapahoReleaseNumber to
 * pick or refuse a command form.
 */
package vrts.nbu.admin.icache.mediadevices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.dmtr2.DeviceMonitorConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BpstsInfoCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.TpAutoConfCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.BpstsInfoCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.TpAutoConfCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

public class DeviceAgent extends Agent implements VMConstants, DeviceMonitorConstants, IDeviceAgent {
    /**
     * Release threshold: drives on device hosts below it are deleted one at a time by ASCII name,
     * and fetchBasicVolumeInfo refuses application hosts below it.
     */
    private static final int ArapahoReleaseNumber = 600000;

    /**
     * The actions updateDriveSeedRules accepts for each rule.
     */
    public static final String ADD_RULE_COMMAND = "add";
    public static final String UPDATE_RULE_COMMAND = "upd";
    public static final String DELETE_RULE_COMMAND = "del";

    protected DeviceAgent(Subject sub, String serverName) {
        super(sub, serverName);
    }

    /**
     * Sends one vmoprcmd drive action and returns the first data line, or null when a successful
     * reply carries no lines or a null first line; a nonzero status throws with the server's error
     * message. updateGlobalCredentials also calls this with a host name in the driveName slot.
     */
    public String performDriveAction(String driveName, String driveAction) throws PortalException {
        String versionInfo = null;
        ServerRequestPacket packet = sendToServer(VmoprcmdCommandBuilder.buildPerformDriveActionCommand(driveName, driveAction).toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performDriveAction(): Null packet");
            throw new PortalException(statusCode_, "performDriveAction(): Null packet");

        }
        statusCode_ = packet.statusCode;
        if (statusCode_ == 0) {
            // Guards against a missing or empty data array so an empty success yields null rather
            // than an index error.
            if (packet.dataFromServer != null && packet.dataFromServer.length > 0) {
                if (packet.dataFromServer[0] != null)
                    versionInfo = packet.dataFromServer[0];
            }
        } else {
            messages_ = new String[]{packet.errorMessage};
            throw new PortalException(statusCode_, messages_);
        }
        return versionInfo;
    }

    /**
     * Unlike the other overload, this one returns nothing and leaves all the reply's data lines in
     * messages_ for the caller to read after a successful call.
     */
    public void performDriveAction(String drivename, String inputString, int mode, String slaveHost) throws PortalException {
        StringBuffer randomCommand = VmoprcmdCommandBuilder.buildPerformDriveActionCommand(drivename, inputString, mode, slaveHost);
        if (Debug.doDebug(8))
            debugPrint("performDriveAction2(): cmdline: " + randomCommand);

        ServerRequestPacket packet = sendToServer(randomCommand.toString());
        if (Debug.doDebug(8))
            debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("performDriveAction2(): Null packet");
            throw new PortalException(statusCode_, "performDriveAction2(): Null packet");
        }
        statusCode_ = packet.statusCode;
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
        } else {
            messages_ = new String[]{packet.errorMessage};
            debugPrint("DeviceMonitorAgent - could not retrieve DeviceMonitorInfo");
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * Splits the selection in two: drives whose device host reports a release below
     * ArapahoReleaseNumber are deleted singly by host and ASCII name, while all others, including
     * drives with no host info, are grouped by host name so each host gets one command with
     * colon-joined indexes. Example: indexes 1 and 3 on new hostA plus drive tape5 on old hostB
     * give one hostA delete with "1:3", then one hostB/tape5 delete. Grouped deletes run first,
     * and the first failure throws and skips the rest.
     */
    public void deleteDriveList(DriveInfo[] driveSelected) throws PortalException {
        List driveHostInfoList = new ArrayList();
        List driveHostDoubleList = new ArrayList();

        for (int i = 0; i < driveSelected.length; i++) {
            if (driveSelected[i].getDeviceHostInfo() != null && driveSelected[i].getDeviceHostInfo().getMMReleaseVersionNumber() < ArapahoReleaseNumber) {
                driveHostDoubleList.add(driveSelected[i]);
            } else {
                DriveHostMapping map = null;
                // Linear search over the mappings built so far; a host gets a new mapping only
                // when none matches, so each host name appears once in the list.
                Iterator iter = driveHostInfoList.iterator();
                while (iter.hasNext()) {
                    DriveHostMapping element = (DriveHostMapping) iter.next();
                    if (element.hostName.equals(driveSelected[i].getDeviceHostname())) {
                        map = element;
                    }
                }
                if (map == null) {
                    map = new DriveHostMapping(driveSelected[i].getDeviceHostname());
                    driveHostInfoList.add(map);
                }
                // A drive is always added right after its mapping is created, which keeps every
                // mapping non-empty for getDriveList.
                map.addDrive(driveSelected[i].getDriveIndexString());
            }
        }
        for (Iterator iter = driveHostInfoList.iterator(); iter.hasNext();) {
            DriveHostMapping driveMap = (DriveHostMapping) iter.next();
            deleteDrivesByHost(driveMap.getDriveList(), driveMap.hostName);
        }
        for (int i = 0; i < driveHostDoubleList.size(); i++) {
            DriveInfo driveInfo = (DriveInfo) driveHostDoubleList.get(i);
            deleteDrivesByAsciiName(driveInfo.getDeviceHostname(), driveInfo.getDriveName());
        }
    }

    /**
     * Collects the drive index strings for one device host in insertion order so they can be
     * deleted with a single command.
     */
    class DriveHostMapping {
        final String hostName;
        final List driveList = new ArrayList();

        DriveHostMapping(String hostname) {
            hostName = hostname;
        }

        public void addDrive(String driveIndex) {
            driveList.add(driveIndex);
        }

        /**
         * Joins the indexes with ":" and drops the trailing separator, e.g. ["2","7"] becomes
         * "2:7:" then "2:7". Requires at least one drive; an empty list would make deleteCharAt
         * throw StringIndexOutOfBoundsException.
         */
        public String getDriveList() {
            Iterator iter = driveList.iterator();
            StringBuffer buffer = new StringBuffer();
            while (iter.hasNext()) {
                buffer.append(iter.next());
                buffer.append(":");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            return buffer.toString();
        }
    }

    private void deleteDrivesByAsciiName(String deviceHost, String asciiName) throws PortalException {
        StringBuffer randomCommand = VmoprcmdCommandBuilder.builddeleteDrivesByAsciiNameCommand(deviceHost, asciiName);
        ServerRequestPacket packet = sendToServer(randomCommand.toString());
        checkError(packet);
    }

    private void deleteDrivesByHost(String drives, String deviceHost) throws PortalException {

        StringBuffer randomCommand = VmoprcmdCommandBuilder.buildDeleteDrivesByHostCommand(drives, deviceHost);
        ServerRequestPacket packet = sendToServer(randomCommand.toString());
        checkError(packet);
    }

    /**
     * Shared reply check for the two delete helpers: null reply gives status -1 and an exception,
     * nonzero status throws with the server's error text, and success leaves the data lines in
     * messages_.
     */
    private void checkError(ServerRequestPacket packet) throws PortalException {
        if (Debug.doDebug(8))
            debugPrint(8, "deleteDriveInfo(): RECEIVED SERVER REPLY: " + packet);
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("deleteDriveInfo(): Null packet");
            throw new PortalException(statusCode_, "deleteDriveInfo(): Null packet");
        }
        statusCode_ = packet.statusCode;
        if (statusCode_ == 0) {
            messages_ = packet.dataFromServer;
        } else {
            messages_ = new String[]{packet.errorMessage};
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * It excutes command on the server
     * 
     * @param cmd
     *            It contains the command names
     * @return the servepacket contains the output in the object array
     * 
     * @throws PortalException
     */
    private ServerPacket executeServerCommands(String[] cmd) throws PortalException {
        // Sends all commands in one request; on success the result wraps status 0 and the reply's
        // data lines, and a nonzero server status throws with the error text. Callers still test
        // getStatusCode() on the returned packet before using its objects.
        ServerRequestPacket packet = sendToServer(cmd);
        Object[] outputs = null;
        // Cleared before sending so a successful result carries no message left over from an
        // earlier call.
        messages_ = null;
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("executeServerCommands(): Null packet");
                throw new PortalException(statusCode_, "executeServerCommands(): Null packet");
            }

        } else {
            if (packet.statusCode != 0) {
                statusCode_ = packet.statusCode;
                messages_ = new String[]{packet.errorMessage};
                throw new PortalException(statusCode_, messages_);
            } else {
                statusCode_ = packet.statusCode;
                outputs = packet.dataFromServer;
            }
        }

        return new ServerPacket(statusCode_, null, messages_, outputs);

    }

    /**
     * Any nonzero server status is rethrown with status 1 and the server's error text, so the real
     * status is not passed on; a null reply throws the default localized message with status -1.
     */
    public void deleteNDMPHost(String hostNameToDelete) throws PortalException {
        String vmAttr = null;
        ServerRequestPacket packet = sendToServer(NbEmmCommandBuilder.buildDeleteNDMPHostCommand(hostNameToDelete, getNbAdminCmdPath()).toString());
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("addOrDeleteHostInfo(): Null packet");
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);

        }
        if (packet.statusCode != 0) {
            debugPrint("DevicePortal - could not create/change drive");
            vmAttr = packet.errorMessage;
            throw new PortalException(1, vmAttr);
        }

    }

    /**
     * Returns the first output line of the credential check, or null when the reply has no lines.
     */
    public String verifyNDMPCredential(String appHostName, String userId, String password, String deliveryMechanism, String version) throws PortalException {
        // building verify ndmp credential command
        String command = VmoprcmdCommandBuilder.buildVerifyNDMPCredentialsCommand(appHostName, userId, password, deliveryMechanism, version);
        ServerPacket serverPacket = executeServerCommands(new String[]{command});
        if (serverPacket.getStatusCode() != 0) {
            PortalException pex = new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
            throw pex;
        }

        if (serverPacket.getObjects().length < 1)
            return null;
        else
            return (String) serverPacket.getObjects()[0];

    }

    /**
     * Reply lines are Strings, so the cast of the objects array holds; the media server name is
     * passed to the parser only to label the result and is not where the command runs.
     */
    public DiskInfo fetchSnapVaultVolumeInfo(String host, String storageUnitName) throws PortalException {
        String command = TpAutoConfCommandBuilder.buildSnapVaultVolumeListCommand(storageUnitName);
        ServerPacket serverPacket = executeServerCommands(new String[]{command});
        if (serverPacket.getStatusCode() != 0) {
            PortalException pex = new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
            throw pex;
        }
        return TpAutoConfCommandParser.parseSnapVaultVolumeData(host, storageUnitName, (String[]) serverPacket.getObjects());
    }

    /**
     * Validates the current device host before contacting the server: a blank name, or one with
     * whitespace after trimming such as "host a", returns null with no command sent. Success
     * returns ""; the reply lines go to messages_ whatever the status, so a failure exception
     * carries the output lines rather than errorMessage.
     */
    public String changeStandaloneVolumeHost(String deviceHost, String newDeviceHost) throws PortalException {
        if (Util.isBlank(deviceHost)) {
            debugPrint("changeStandaloneVolumeHost(): ERROR -  null/blank device host. Aborting operation");
            return null;
        }
        if (Util.containsWhitespace(deviceHost.trim())) {
            debugPrint("changeStandaloneVolumeHost(): ERROR  device hostname is invalid because it contains white space [" + deviceHost
                    + "]  Aborting operation.");
            return null;
        }
        ServerRequestPacket packet = sendToServer(VmoprcmdCommandBuilder.buildDevconfigSavmhostCommand(deviceHost, newDeviceHost, isPC()).toString());
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("changeStandaloneVolumeHost(): Null packet");
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);

        }
        statusCode_ = packet.statusCode;
        messages_ = packet.dataFromServer;
        if (statusCode_ != 0)
            throw new PortalException(statusCode_, messages_);

        return "";
    }

    /**
     * The parser receives the whole packet, not just its lines; messages_ is set to the error text
     * before the status check, so it holds that text even after success. The map created at the
     * top is replaced by the parser's result.
     */
    public HashMap fetchDriveSeedFields() throws PortalException {
        HashMap hm = new HashMap();

        StringBuffer command = TpAutoConfCommandBuilder.buildGetFieldNamesCommand();
        ServerRequestPacket srp1 = sendToServer(command.toString());

        if (srp1 == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("getDriveSeedFields(): Null packet");
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        }
        statusCode_ = srp1.statusCode;
        messages_ = new String[]{srp1.errorMessage};
        if (statusCode_ != 0)
            throw new PortalException(statusCode_, messages_);
        hm = TpAutoConfCommandParser.parseGetFieldNamesCommandOutput(srp1);

        return hm;

    }

    /**
     * Same reply handling as fetchDriveSeedFields, for the rule list instead of the field names.
     */
    public HashMap fetchDriveSeedRules() throws PortalException {
        HashMap hm;
        StringBuffer command = TpAutoConfCommandBuilder.buildDriveRulesCommand();
        ServerRequestPacket packet = sendToServer(command.toString());
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("fetchDriveSeedRules(): Null packet");
            throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_DEFAULT);
        }
        statusCode_ = packet.statusCode;
        messages_ = new String[]{packet.errorMessage};
        if (statusCode_ != 0)
            throw new PortalException(statusCode_, messages_);
        hm = TpAutoConfCommandParser.parseDriveRulesCommandOutput(packet);
        return hm;
    }

    /**
     * Runs the commands on the given host through bpcd exec and keeps only lines that are not
     * blank and do not start with "EXIT STATUS". Example: ["vol1", "", "EXIT STATUS 0"] yields
     * ["vol1"]. A successful call with nothing left returns an empty array, never null.
     */
    public String[] executeBpstsinfoCmd(String[] cmd, String host) throws PortalException {
        ServerRequestPacket packet = sendToServerBpcdExecWithStat(null, host, cmd, false, false);
        Object[] outputs = new String[0];
        messages_ = null;
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4))
                errorPrint("executeBpstsinfoCmd(): Null packet");
            throw new PortalException(statusCode_, "executeBpstsinfoCmd(): Null packet");

        } else {
            if (packet.statusCode != 0) {
                statusCode_ = packet.statusCode;
                messages_ = new String[]{packet.errorMessage};
                throw new PortalException(statusCode_, messages_);
            } else {
                statusCode_ = packet.statusCode;
                ArrayList al = new ArrayList();
                String[] tmp = new String[0];
                // Each line is trimmed only for the blank test; kept lines are returned untrimmed,
                // and the prefix test uses the untrimmed line.
                for (int i = 0; i < packet.dataFromServer.length; i++) {
                    if (packet.dataFromServer[i].trim().length() != 0 && !packet.dataFromServer[i].startsWith("EXIT STATUS")) {
                        al.add(packet.dataFromServer[i]);
                    }
                }
                if (al.size() > 0)
                    outputs = (String[]) al.toArray(tmp);
            }
        }
        return (String[]) outputs;

    }

    /**
     * Execute media server info on a master and parses the response.
     */
    public String[] fetchMediaServerInfo(String masterServer, String cmdParam) throws PortalException {
        // A nonzero status returned here yields an empty array, whereas fetchAppClusterInfo yields
        // null for the same case, so callers must handle both shapes.
        String command = NbEmmCommandBuilder.buildMediaServersListCommand(masterServer, AbstractCommandBuilder.getNbAdminCmdPath(), cmdParam);
        ServerPacket serverPacket = executeServerCommands(new String[]{command});

        if (serverPacket.getStatusCode() != 0) {
            return new String[0];
        } else {
            return (String[]) serverPacket.getObjects();
        }
    }

    /**
     * Execute Application cluster list which returns the application cluster
     * info on the master server.
     */
    public String[] fetchAppClusterInfo(String masterServer, String cmdParam) throws PortalException {
        String command = NbEmmCommandBuilder.buildAppClusterListCommand(masterServer, cmdParam);
        ServerPacket serverPacket = executeServerCommands(new String[]{command});

        if (serverPacket.getStatusCode() != 0) {
            return null;
        } else {
            return (String[]) serverPacket.getObjects();
        }
    }

    /**
     * Query the Array volume info
     */
    public DiskInfo fetchBasicVolumeInfo(String mediaServer, HostInfo appHost) throws PortalException {

        // Checked before any command is sent; the error text is formatted with the application
        // host's release version string.
        if (appHost.getMMReleaseVersionNumber() < ArapahoReleaseNumber) {
            throw new PortalException(-1, Util.format(LocalizedConstants.ERROR_Properties_Invalid,
                    appHost.getMMReleaseVersion()));
        }

        String command = BpstsInfoCommandBuilder.buildBasicVolumeListCommand();
        // The volume list command runs on the media server, not on the application host.
        return BpstsInfoCommandParser.parseBasicVolumeData(mediaServer, executeBpstsinfoCmd(new String[]{command}, mediaServer));
    }

    public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo basicDiskVolume, String volumename) throws PortalException {
        String command = BpstsInfoCommandBuilder.buildBasicDiskVolumePropertiesCommand(volumename);
        // The command runs on the media server recorded in the given DiskInfo, and the parser
        // fills in that same object.
        return BpstsInfoCommandParser.parseBasicVolumePropertiesData(basicDiskVolume, executeBpstsinfoCmd(new String[]{command},
                basicDiskVolume.getMediaServerName()));
    }

    public DiskInfo fetchNearStoreVolumeInfo(String mediaServer, String stuName, String nsUser) throws PortalException

    {
        String command = BpstsInfoCommandBuilder.buildNearStoreVolumeListCommand(stuName, nsUser);
        String[] data = executeBpstsinfoCmd(new String[]{command}, mediaServer);
        return BpstsInfoCommandParser.parseNearStoreVolumeData(mediaServer, stuName, data);
    }

    /**
     * Returns whatever list the parser builds from the filtered output lines.
     */
    public ArrayList fetchNearStoreServerCapabilityInfo(String mediaServer, String stuName) throws PortalException {

        String command = BpstsInfoCommandBuilder.buildNearStoreServerCapabilityCommand(stuName);
        String[] data = executeBpstsinfoCmd(new String[]{command}, mediaServer);
        return BpstsInfoCommandParser.parseNearStoreServerCapabilityInfo(data);
    }

    public PureDiskInfo fetchPureDiskLogicalDeviceInfo(String mediaServer, String stuName) throws PortalException {

        PureDiskInfo puredisk = null;
        String command = BpstsInfoCommandBuilder.buildPureDiskLogDeviceNameListCommand(stuName);
        try {
            String[] data = executeBpstsinfoCmd(new String[]{command.toString()}, mediaServer);
            puredisk = BpstsInfoCommandParser.parsePureDiskLogicalDeviceData(data);
        } catch (PortalException pex) {
            throw pex;
        }
        return puredisk;
    }

    /**
     * When the user id changes from a non-blank previous id to a new id that is not the empty
     * string, the default user id is deleted first. Then the builder's credential command is sent
     * if it is non-empty. Example: previous "admin", new "ops" gives the delete followed by the
     * set command; previous blank gives only the set command. Both go through the first
     * performDriveAction overload with the host as its first argument.
     */
    public void updateGlobalCredentials(CredentialInfo credInfo, CredentialInfo prvCredInfo, String host) throws PortalException {
        try {
            String newUserId = credInfo.getUserID();
            String prvUserId = prvCredInfo.getUserID();

            // user id change
            if (!newUserId.equals(prvUserId) && !Util.isBlank(prvUserId) && !newUserId.equals("")) {
                performDriveAction(host, "-delete  -default_user_id ");
            }

            String command = VmoprcmdCommandBuilder.buildNDMPCredCommand(credInfo, prvCredInfo);

            if (command != null && command.length() > 0)
                performDriveAction(host, command);

        } catch (PortalException pex) {
            throw pex;
        }
    }

    /**
     * ruleNames, ruleValues and actions are parallel arrays indexed together; actions and
     * ruleValues need at least as many entries as ruleNames, and ruleValues is not read for
     * deletes. All commands go to the server in one request, and one nonzero status fails the
     * whole call.
     */
    public void updateDriveSeedRules(String[] ruleNames, String[] ruleValues, String[] actions) throws PortalException {
        ServerPacket sr = null;
        String[] commands = new String[ruleNames.length];
        for (int i = 0; i < ruleNames.length; i++) {
            String rule = ruleNames[i];
            String option = actions[i];
            if (option.equals(ADD_RULE_COMMAND)) {
                commands[i] = TpAutoConfCommandBuilder.buildAddDriveRuleCommand(rule, ruleValues[i]);
            } else if (option.equals(UPDATE_RULE_COMMAND)) {
                commands[i] = TpAutoConfCommandBuilder.buildUpdateDriveRuleCommand(rule, ruleValues[i]);
            } else if (option.equals(DELETE_RULE_COMMAND)) {
                commands[i] = TpAutoConfCommandBuilder.buildDeleteDriveRuleCommand(rule);
            }

        }

        try {
            sr = executeServerCommands(commands);
        } catch (PortalException pex) {
            throw pex;
        }

        if (sr.getStatusCode() != 0) {
            throw new PortalException(sr.getStatusCode(), sr.getMessages());

        }
    }

    public String activateDeviceHost(String dHost, boolean activate) throws PortalException {
        // The command comes from the parser class here, unlike the other methods that use builder
        // classes. Success returns "".
        StringBuffer command = VmoprcmdCommandParser.buildActivateDeviceHostCmd(dHost, activate);
        ServerPacket serverPacket = executeServerCommands(new String[]{command.toString()});
        if (serverPacket.getStatusCode() != 0) {
            debugPrint("DeviceAgent - could not create/change drive");
            throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
        }
        return "";
    }

    /**
     * True only when the command succeeds and leaves at least one non-blank, non-"EXIT STATUS"
     * line; since executeBpstsinfoCmd returns an empty array rather than null on success, an empty
     * reply means false. Any PortalException, whatever its status, also yields false instead of
     * propagating.
     */
    public boolean fetchSupportedStorageServerTypeInfo(String mediaServer, String stuName) throws PortalException {
        boolean exists = false;
        String[] data;
        String command = BpstsInfoCommandBuilder.buildSupportedStorageServerTypeCommand(stuName);
        try {
            data = executeBpstsinfoCmd(new String[]{command.toString()}, mediaServer);
            if (data != null && data.length > 0)
                exists = true;
        } catch (PortalException pex) {
            if (pex.getStatusCode() != 0)
                exists = false;
            else
                exists = false;
        }

        return exists;
    }
}
