/*
 * Makes the transport view dialog specific to one SAN client. It sets a title with the client's
 * name, the client image and header text, and model type 0. On dispose it removes that client's
 * presenter from TransportViewDialogManager.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;
import java.net.URL;

import vrts.common.utilities.Util;

public class ClientTransportViewDialog extends TransportViewDialog {

    private String m_sanClientName = null; 
    
    public ClientTransportViewDialog(Frame parentFrame, String sanClientName) {
        
        // The super constructor runs before m_sanClientName is assigned, so the title can only be
        // built after the assignment below.
        super(parentFrame);
        
        m_sanClientName = sanClientName;
        // Formats DG_SANClient_Transport_View with the client name filling its {0} slot.
        updateDialogTitle();
    }
    
    protected void updateDialogTitle() {
        setTitle(Util.format(DG_SANClient_Transport_View, m_sanClientName));
    }
    
    protected URL getImageURL() {
        return URL_GF_Client_FT_Connections;
    }
    
    protected String getHeaderText() {
        return LBc_SANClient_Transport_View_Hdr;
    }
    
    protected int getModelType() {
        return 0;
    }
    
    public void dispose(){
        // Removes the entry under the same name the dialog was built with, before the superclass
        // dispose runs.
        TransportViewDialogManager.removeClientTransportViewPresenter(m_sanClientName);
        super.dispose();
    }
    
    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "H1IDD_TRANSPORT_MONITOR_CLIENT_VIEW", Util.getWindow(this));
    }

}
