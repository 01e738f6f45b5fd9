package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.accessmgmt.PermissionAgent;
import vrts.nbu.admin.icache.accessmgmt.UserAgent;
import vrts.nbu.admin.icache.common.ServerObjectAgentImpl;

/**
 * Finds out how the master server secures access, for the console to decide who administers it.
 * getVxssInfo answers a packet of seven Booleans:
 * <ol start="0">
 * <li>the authentication service is in use (host setting USE_VXSS is REQUIRED or AUTOMATIC)</li>
 * <li>the user holds credentials of the authentication service</li>
 * <li>the user is a security administrator (asked only when [1] holds)</li>
 * <li>an authorization service is configured (host setting AUTHORIZATION_SERVICE is set)</li>
 * <li>enhanced authentication: [0] and [1] without [3]; admin rights then come from [2]</li>
 * <li>authentication is required (USE_VXSS is REQUIRED)</li>
 * <li>access control is fully configured: [0], [1] and [3]</li>
 * </ol>
 */
public class RoleBasedSecurityAgent extends Agent {

    public static final int VXSS_IN_USE = 0;
    public static final int HAS_CREDENTIALS = 1;
    public static final int IS_SECURITY_ADMIN = 2;
    public static final int AUTHORIZATION_IN_USE = 3;
    public static final int ENHANCED_AUTH = 4;
    public static final int VXSS_REQUIRED = 5;
    public static final int NBAC = 6;

    /**
     * Statuses of the credential query that mean the user has no credentials.
     */
    private static final int[] NO_CREDENTIALS = {12, 71, 106};

    /**
     * Status of a host setting that is not set.
     */
    private static final int NO_ENTRY = 227;

    public RoleBasedSecurityAgent(UIArgumentSupplier argSupplier) {
        this(argSupplier.getSubject(), argSupplier.getServerName());
    }

    public RoleBasedSecurityAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.RoleBasedSecurityAgent-> ";
    }

    public ServerPacket getVxssInfo() {
        Boolean[] info = new Boolean[7];
        try {
            ServerObjectAgentImpl config = new ServerObjectAgentImpl(getSubject(), getServerName());
            String useVxss = hostSetting(config, "USE_VXSS");
            boolean vxss = "REQUIRED".equalsIgnoreCase(useVxss) || "AUTOMATIC".equalsIgnoreCase(useVxss);
            boolean credentials = hasCredentials();
            boolean authorization = hostSetting(config, "AUTHORIZATION_SERVICE").length() > 0;
            boolean secAdmin = credentials
                && new PermissionAgent(getSubject(), getServerName()).isVxssSecAdmin();

            info[VXSS_IN_USE] = Boolean.valueOf(vxss);
            info[HAS_CREDENTIALS] = Boolean.valueOf(credentials);
            info[IS_SECURITY_ADMIN] = Boolean.valueOf(secAdmin);
            info[AUTHORIZATION_IN_USE] = Boolean.valueOf(authorization);
            info[ENHANCED_AUTH] = Boolean.valueOf(vxss && credentials && !authorization);
            info[VXSS_REQUIRED] = Boolean.valueOf("REQUIRED".equalsIgnoreCase(useVxss));
            info[NBAC] = Boolean.valueOf(vxss && credentials && authorization);
            setStatusCode(0);
            messages_ = null;
            return new ServerPacket(0, null, null, info);
        } catch (PortalException e) {
            setStatusCode(e.getStatusCode());
            messages_ = e.getMessages();
            exception_ = e;
            errorPrint("getVxssInfo(): " + e.getMessage());
            return new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
    }

    public boolean isNbacConfigured(ServerPacket packet) {
        return flag(packet, NBAC);
    }

    public boolean isEnhAuthConfigured(ServerPacket packet) {
        return flag(packet, ENHANCED_AUTH);
    }

    public boolean hasEnhAuthAdminPrivileges(ServerPacket packet) {
        return flag(packet, IS_SECURITY_ADMIN);
    }

    private static boolean flag(ServerPacket packet, int index) {
        if (packet == null || packet.getStatusCode() != 0 || packet.getObjects() == null
            || packet.getObjects().length <= index) {
            return false;
        }
        return Boolean.TRUE.equals(packet.getObjects()[index]);
    }

    /**
     * The setting's value, "" when the host has none.
     */
    private static String hostSetting(ServerObjectAgentImpl config, String key) throws PortalException {
        try {
            String[] values = config.getHostConfigEntries(key);
            return (values == null || values.length == 0 || values[0] == null) ? "" : values[0].trim();
        } catch (PortalException e) {
            if (e.getStatusCode() == NO_ENTRY) {
                return "";
            }
            throw e;
        }
    }

    private boolean hasCredentials() throws PortalException {
        try {
            UserAgent.fetchUserCredentialData();
            return true;
        } catch (ServerException e) {
            throw new PortalException(e);
        } catch (PortalException e) {
            for (int i = 0; i < NO_CREDENTIALS.length; i++) {
                if (e.getStatusCode() == NO_CREDENTIALS[i]) {
                    return false;
                }
            }
            throw e;
        }
    }
}
