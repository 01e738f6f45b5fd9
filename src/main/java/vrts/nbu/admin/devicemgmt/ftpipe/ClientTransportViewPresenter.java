/*
 * Drives the transport view for one SAN client. createView builds the client dialog. getPipeList
 * marks the view busy and asks the FT pipe delegate to fetch this client's pipes, passing an inner
 * listener. The listener fills the view only for events whose host name equals this client. On a
 * portal error it clears the busy state and shows an error dialog with the status code and
 * messages. m_View and m_ftPipePortalAdapter are inherited.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.ISANClientsModelListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;

public class ClientTransportViewPresenter extends TransportViewPresenter 
    implements vrts.nbu.admin.devicemgmt.LocalizedConstants {

    private String m_sanClientName = null;
    private ISANClientsModelListener m_clientModelListener = null;
    
    public ClientTransportViewPresenter(DeviceMgmtInf deviceMgmt, FTPipeDelegate ftaPortalAdapter, String sanClientName) {
        super(deviceMgmt, ftaPortalAdapter);
        
        // The name is set before initializeView so that it is in place for any createView call
        // made while the view is set up.
        m_sanClientName = sanClientName;
        
        initializeView(deviceMgmt);
        
        // getPipeList passes this listener, so a call before this line would hand the delegate
        // null.
        m_clientModelListener = new SANClientModelListener();
    }
    
    protected TransportViewDialog createView(Frame parentFrame) {
        return new ClientTransportViewDialog(parentFrame, m_sanClientName);
    }
    
    class SANClientModelListener extends SANClientsModelAdapter {
        
        public void clientFTPipesRefreshed(FTPipeModelEvent event) {
        
            // Events for other hosts are dropped and leave the busy state as it is; for client
            // "sanA", an event for "sanB" changes nothing. A null host name would throw here.
            if (event.getHostName().equals(m_sanClientName)) {
                m_View.setActiveConnectionsList(event.getFTPipesModel());
                m_View.setDialogBusy(false);
            }
        }
        
        public void portalException(PortalExceptionEvent pee) {
            
            // Busy is cleared before the error dialog so the view does not stay busy after a
            // failed fetch.
            m_View.setDialogBusy(false);
            
            CommonBaseDialog.displayNBUErrorMessage(m_View,
                                                    m_View.getTitle(),
                                                    pee.getPortalException().getStatusCode(),
                                                    pee.getPortalException().getMessages());
        }
        
    }
    
    void getPipeList() {
        // Busy is set here and cleared again on one of the listener's two paths: a matching
        // refresh or a portal exception.
        m_View.setDialogBusy(true);
        m_ftPipePortalAdapter.fetchClientPipeList(m_sanClientName, m_clientModelListener);
    }
}
