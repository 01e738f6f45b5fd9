/*
 * Manages access control user groups by running text commands on the server. Each public operation
 * holds serverRequestLock_ so its commands do not interleave with another operation on the same
 * agent. BpnbazCommandBuilder builds the commands and run sends each one. run throws a
 * PortalException on a null packet or a nonzero status, which stops the remaining commands;
 * commands that already ran are not undone. Fetching runs one list command and then one member
 * command per group.
 */
package vrts.nbu.admin.icache.accessmgmt;

import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.intf.IUserGroupAgent;

/**
 * Agent: lists, creates, changes and deletes the user groups of the access control service with
 * bpnbaz. The group list gives one group name a line, a member list one user a line.
 */
public final class UserGroupAgent extends Agent implements IUserGroupAgent {

    /**
     * All public operations synchronize on this private lock, not on the agent, so outside code
     * cannot hold it.
     */
    private final Object serverRequestLock_ = new Object();

    public UserGroupAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.UserGroupAgent-> ";
    }

    /**
     * Each group with its members.
     */
    public UserGroupInfo[] fetchUserGroupInfo() throws PortalException {
        synchronized (serverRequestLock_) {
            // Each output line is one group name.
            String[] names = run(BpnbazCommandBuilder.buildGetUserGroupCommand());
            Vector<UserGroupInfo> groups = new Vector<UserGroupInfo>();
            for (int i = 0; i < names.length; i++) {
                // Names are trimmed and blank lines are skipped. The trimmed name is used both for
                // the member command and for the returned group.
                String name = names[i].trim();
                if (name.length() == 0) {
                    continue;
                }
                String[] members = run(BpnbazCommandBuilder.buildGroupMemberListCommand(name));
                Vector<UserInfo> users = new Vector<UserInfo>();
                for (int j = 0; j < members.length; j++) {
                    // Blank member lines are skipped, and each remaining line is trimmed before
                    // parsing.
                    if (!Util.isBlank(members[j])) {
                        users.add(BpnbazCommandParser.parseUserInfo(members[j].trim()));
                    }
                }
                // Groups are returned with an empty permission set. Permissions come separately
                // from fetchPermissionsForGroups.
                groups.add(new UserGroupInfo(name, users.toArray(new UserInfo[users.size()]),
                                             new PermissionSet[0]));
            }
            return groups.toArray(new UserGroupInfo[groups.size()]);
        }
    }

    public UserGroupPermissions[] fetchPermissionsForGroups() throws PortalException {
        synchronized (serverRequestLock_) {
            // The permission lines are parsed as a whole into one entry per group.
            return BpnbazCommandParser.parseGroupPerms(run(BpnbazCommandBuilder.buildGroupPermissionsCommand()));
        }
    }

    /**
     * Creates the group, adds its members and grants its permissions.
     */
    public boolean create(UserGroupInfo group) throws PortalException {
        synchronized (serverRequestLock_) {
            // The steps run in order: group, members, permissions. If any command fails it throws,
            // and the later steps are skipped.
            run(BpnbazCommandBuilder.buildAddGroupCommand(group));
            runAll(BpnbazCommandBuilder.buildAddUserCommands(group, group.getAssignedUsers()));
            runAll(BpnbazCommandBuilder.buildSetPermissionsCommand(group, group.getAllPermissions()));
            // Returns true only when every command succeeds, because each failure throws instead.
            return true;
        }
    }

    /**
     * Makes the group's members and permissions those given: members not in the list are taken
     * out, new ones added, and changed permissions set.
     */
    public boolean change(UserGroupInfo group, UserInfo[] users, PermissionSet[] permissions)
        throws PortalException {
        synchronized (serverRequestLock_) {
            // The current members are taken from the group object, not fetched again. Deletions
            // run before additions. For example, current {a, b} and target {b, c} delete a, then
            // add c.
            UserInfo[] current = group.getAssignedUsers();
            runAll(BpnbazCommandBuilder.buildDeleteUserCommands(group, missingFrom(current, users)));
            runAll(BpnbazCommandBuilder.buildAddUserCommands2(group, missingFrom(users, current)));
            // A null permission array leaves the permissions unchanged.
            if (permissions != null) {
                runAll(BpnbazCommandBuilder.buildSetPermsCommands(group, permissions, group.getAllPermissions()));
            }
            return true;
        }
    }

    public boolean delete(UserGroupInfo[] groups) throws PortalException {
        synchronized (serverRequestLock_) {
            // Each delete command runs in turn, and the first failure throws and skips the rest.
            String[] commands = BpnbazCommandBuilder.buildDeleteUserGroupCommands(groups);
            for (int i = 0; i < commands.length; i++) {
                run(commands[i]);
            }
            return true;
        }
    }

    /**
     * The users of from that are not in other.
     */
    private static UserInfo[] missingFrom(UserInfo[] from, UserInfo[] other) {
        // Users are matched by getKey, and the inner loop stops at the first match. A null from
        // gives an empty result, and a null other gives all of from.
        Vector<UserInfo> result = new Vector<UserInfo>();
        for (int i = 0; from != null && i < from.length; i++) {
            boolean found = false;
            for (int j = 0; other != null && j < other.length && !found; j++) {
                found = from[i].getKey().equals(other[j].getKey());
            }
            if (!found) {
                result.add(from[i]);
            }
        }
        return result.toArray(new UserInfo[result.size()]);
    }

    /**
     * Each element of the raw list is cast to String before it is run.
     */
    private void runAll(List commands) throws PortalException {
        for (int i = 0; i < commands.size(); i++) {
            run((String) commands.get(i));
        }
    }

    /**
     * Runs the command; its output lines, or a PortalException with its status and messages.
     */
    private String[] run(String command) throws PortalException {
        // sendToServer is inherited from Agent and returns null when it gets no packet.
        ServerRequestPacket srp = sendToServer(command);
        if (srp == null) {
            // The status is set to -1 before throwing. The exception Agent recorded is preferred
            // over the default message.
            setStatusCode(-1);
            errorPrint("run(): Null packet for " + command);
            if (exception_ != null) {
                throw new PortalException(exception_);
            }
            throw new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT);
        }
        // The status and the output are recorded before the status check, so they remain available
        // on the agent after a failure.
        setStatusCode(srp.statusCode);
        messages_ = srp.dataFromServer;
        if (srp.statusCode != 0) {
            // The server's error message is used when it is not blank, and otherwise the output
            // lines serve as the messages.
            throw new PortalException(srp.statusCode,
                Util.isBlank(srp.errorMessage) ? messages_ : new String[] {srp.errorMessage});
        }
        // A null output becomes an empty array so callers can loop over it without a null check.
        return (messages_ == null) ? new String[0] : messages_;
    }
}
