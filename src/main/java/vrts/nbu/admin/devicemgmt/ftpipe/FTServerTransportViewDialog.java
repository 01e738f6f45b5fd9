/*
 * Makes the transport view dialog specific to one media server. It sets a title with the server
 * name, the server image and header text, and model type 1. On dispose it removes that server's
 * presenter from TransportViewDialogManager.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;
import java.net.URL;

import vrts.common.utilities.Util;

public class FTServerTransportViewDialog extends TransportViewDialog {

    private String m_ftServerName = null; 
    
    public FTServerTransportViewDialog(Frame parentFrame, String ftServerName) {
        
        // The super constructor runs before m_ftServerName is set, so the title is built
        // afterwards.
        super(parentFrame);
        
        m_ftServerName = ftServerName;
        updateDialogTitle();
    }
    
    protected void updateDialogTitle() {
        // Formats DG_MediaServer_Transport_View with the server name in its {0} slot.
        setTitle(Util.format(DG_MediaServer_Transport_View, m_ftServerName));
    }
    
    protected URL getImageURL() {
        return URL_GF_Server_FT_Connections;
    }
    
    protected String getHeaderText() {
        return LBc_FTServer_Transport_View_Hdr;
    }
    
    protected int getModelType() {
        return 1;
    }
    
    public void dispose(){
        // Removes the entry under the same server name the dialog was built with, before the
        // superclass dispose.
        TransportViewDialogManager.removeServerTransportViewPresenter(m_ftServerName);
        super.dispose();
    }
    
    
    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "H1IDD_TRANSPORT_MONITOR_SERVER_VIEW", Util.getWindow(this));
    }
}
