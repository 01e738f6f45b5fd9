package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

/**
 * What the device configuration wizards ask of a server: the NDMP attributes a media server
 * holds (its AUTH lines of NDMP credentials).
 */
public class DeviceWizardPortal extends PortalImpl {

    public DeviceWizardPortal(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.DeviceWizardPortal-> ";
    }

    /**
     * @param host the media server to ask
     * @return its NDMP attribute lines
     */
    public String[] getNDMPAttrs(String host) throws PortalException {
        debugPrint("getNDMPAttrs(" + host + ")");
        return PortalControl.getServerPortal(getSubject(), getServerName()).getDeviceDiscoveryPortal()
            .fetchNDMPAttrs(host);
    }
}
