package vrts.nbu.admin.configure.catwiz;

import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

/**
 * Finds, for the media servers of the catalog paths wizard, their operating system and
 * installation folder from their host information. Servers whose information cannot be read
 * are kept apart with the reason.
 */
class MediaServerWorker implements CatalogPathsConstants {

    private final MediaServerWorkerArgSupplier argSupplier_;
    private final Vector serverNames_;
    private final HostGenderPortal hostGenderPortal_;
    private final Vector serverInfos_ = new Vector();
    private final Vector errors_ = new Vector();

    MediaServerWorker(MediaServerWorkerArgSupplier argSupplier, Vector serverNames, HostGenderPortal hostGenderPortal) {
        argSupplier_ = argSupplier;
        serverNames_ = serverNames;
        hostGenderPortal_ = hostGenderPortal;
    }

    /** Reads the host information of every server. */
    void startLoad() {
        for (int i = 0; serverNames_ != null && i < serverNames_.size(); i++) {
            MediaServerCatInfo info = new MediaServerCatInfo((String) serverNames_.elementAt(i));
            HostGenderInfo host = null;
            try {
                host = hostGenderPortal_.getHostGenderInfo(info.serverName, false);
            } catch (Exception e) {
                info.message = e.getMessage();
            }
            if (host == null) {
                info.downloadError = true;
                if (info.message == null) {
                    info.message = info.serverName;
                }
                errors_.addElement(info);
            } else {
                info.setHostData(host.isWindows() ? WINDOWS : UNIX, host.getNB_BinPath(), host.getInstallPath());
                serverInfos_.addElement(info);
            }
        }
    }

    Enumeration getServerInfoList() {
        return serverInfos_.elements();
    }

    Enumeration getErrorData() {
        return errors_.elements();
    }
}
