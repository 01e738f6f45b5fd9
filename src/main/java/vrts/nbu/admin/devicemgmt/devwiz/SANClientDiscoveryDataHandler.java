/*
 * Connects the SAN client discovery wizard page to the server portal's FT pipe delegate. The page
 * asks this handler to fetch the client list, add a client or change a usage preference. Each
 * request passes this handler to the delegate as the listener. The delegate's callbacks (model
 * updated, client added, usage preference changed, portal exception) are then forwarded back to
 * the page. The delegate is looked up once in the constructor, from the portal found for the
 * supplied arguments.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.util.Collection;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

public class SANClientDiscoveryDataHandler extends SANClientsModelAdapter
{
    private ServerPortal m_serverPortal;
    private FTPipeDelegate ftPipeDelegate;
    private SANClientDiscoveryPage m_discoveryPage;

    public SANClientDiscoveryDataHandler(UIArgumentSupplier argumentsSupplier,
        SANClientDiscoveryPage discoveryPage)
    {
        this.m_discoveryPage = discoveryPage;
        this.m_serverPortal = PortalControl.getServerPortal(argumentsSupplier);
        // Every later request reuses this delegate and passes this handler, so results come back
        // through the callback methods below.
        ftPipeDelegate = m_serverPortal.getFTPipeDelegate();
    }

    /**
     * Notify when the SAN Clients model is updated
     */
    public void modelUpdated(SANClientsModelEvent event)
    {
        Collection storageServers = event.getSANClientsModel();
        m_discoveryPage.sanClientsListLoaded(storageServers);
    }

    public void sanClientAdded(SANClientsModelEvent event)
    {
        // An added client is reported with the whole client model, so the page reloads its full
        // list, the same way it does after a fetch.
        m_discoveryPage.sanClientsListLoaded(event.getSANClientsModel());
    }

	public void usagePrefChanged(SANClientsModelEvent event) {
		// Only the changed clients are forwarded, so the page updates their usage preferences
		// rather than reloading the whole list.
		m_discoveryPage.ftUsageChanged(event.getChangedSANClients());
	}
    /**
     * Notify when a Portal Exception occurs
     */
    public void portalException(PortalExceptionEvent portalExceptionEvent)
    {
        m_discoveryPage.handlePortalException(portalExceptionEvent
            .getPortalException());
    }

    public void fetchSANClientListing()
    {
    	// When the portal gives no delegate, no request is sent, so no callback arrives to end the
    	// page's busy state.
    	if(ftPipeDelegate != null)
    		ftPipeDelegate.getSANClientsList(this);
    }
    public void addNewSANClient(String hostName)
    {
    	ftPipeDelegate.addSANClient(hostName,this);
    }
    
    public void fireUsagePreferenceChanged(FTClientInfo clientInfo,
    	FTUsageInfo usageInfo, int uPref){
		// Of the client, only its host name is sent, together with the preference value and the
		// usage info.
		ftPipeDelegate.changeUsagePrefInfo(clientInfo
				.getHostName(), uPref, usageInfo, this);
    }
}
