package vrts.nbu.admin.configure.catwiz;

import java.util.Vector;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;

/**
 * What the catalog paths dialog needs from whoever opens it: its parent window, the media
 * servers whose paths are missing, the server and the host information.
 */
interface CatalogPathsDialogArgSupplier {
    CommonDialog getCommonDialog();
    CommonFrame getCommonFrame();
    HostGenderPortal getHostGenderAgent();
    String getMasterServer();
    Vector getOriginalServerNames();
    ServerInfo getServerInfo();
    boolean isWizardMode();
}
