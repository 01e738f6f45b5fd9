package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Gives the global attributes of a master server, as its policy attribute rules carry them.
 */
public class GlobalAttrPortal extends PortalImpl {

    public GlobalAttrPortal(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.GlobalAttrPortal-> ";
    }

    /**
     * @param server the master server to ask
     * @throws PortalException when the server cannot be asked or its answer cannot be read
     */
    public GlobalAttrInfo getGlobalAttributes(String server) throws PortalException {
        debugPrint("getGlobalAttributes(" + server + ")");
        try {
            return PortalControl.getServerPortal(getSubject(), server).getPolicyPortal()
                .fetchClassAttributeRule().globals;
        } catch (CommandOutputException e) {
            throw new PortalException(-1, e.getLocalizedMessage());
        }
    }
}
