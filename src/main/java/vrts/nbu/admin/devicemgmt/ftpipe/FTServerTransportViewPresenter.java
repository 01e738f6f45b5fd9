/*
 * Drives the transport view for one media server. createView builds the server dialog. getPipeList
 * marks the view busy and asks the FT pipe delegate to fetch this server's pipes through an inner
 * listener. That listener fills the view only for events whose host name equals this server. On a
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
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.IFTServersModelListener;

public class FTServerTransportViewPresenter extends TransportViewPresenter
    implements vrts.nbu.admin.devicemgmt.LocalizedConstants {
    
    private String m_ftServerName = null;
    private IFTServersModelListener m_ftServersModelListener = null;
    
    public FTServerTransportViewPresenter(DeviceMgmtInf deviceMgmt, FTPipeDelegate ftaPortalAdapter, String ftServerName) {
        super(deviceMgmt, ftaPortalAdapter); 
        
        // The server name is set before initializeView so any createView call during view setup
        // can use it.
        m_ftServerName = ftServerName;
        
        initializeView(deviceMgmt);
        
        // getPipeList passes this listener, so it has to exist before any fetch.
        m_ftServersModelListener = new FTServersModelListener();
    }
    
    protected TransportViewDialog createView(Frame parentFrame) {
        return new FTServerTransportViewDialog(parentFrame, m_ftServerName);
    }
    
    class FTServersModelListener extends FTServersModelAdapter {
        
        public void serverFTPipesRefreshed(FTPipeModelEvent event) {
            
            // Refreshes for other servers are ignored and leave the view busy; a null host name
            // would throw here.
            if (event.getHostName().equals(m_ftServerName)) {
                m_View.setActiveConnectionsList(event.getFTPipesModel());
                m_View.setDialogBusy(false);
            }
        }
        
        public void portalException(PortalExceptionEvent pee) {
            
            // Busy is cleared first so a failed fetch does not leave the view busy.
            m_View.setDialogBusy(false);
            
            CommonBaseDialog.displayNBUErrorMessage(m_View,
                                                    m_View.getTitle(),
                                                    pee.getPortalException().getStatusCode(),
                                                    pee.getPortalException().getMessages());            
        }
    }
    
    void getPipeList() {
        // Busy is set here and reset only by the listener, through a matching refresh or a portal
        // exception.
        m_View.setDialogBusy(true);
        m_ftPipePortalAdapter.fetchServerPipeList(m_ftServerName, m_ftServersModelListener);
    }
    
}
