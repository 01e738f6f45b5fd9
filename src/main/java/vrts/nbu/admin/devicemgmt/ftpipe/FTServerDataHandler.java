/*
 * Listens to the FT server model of the server portal's FT pipe delegate and passes results on to
 * DeviceMgmt. A model update becomes an FTServerInfo array for ftServerListingLoaded, and a portal
 * error is forwarded as is. fetchFTMediaServer picks between the delegate's two list calls, and
 * both report back to this handler.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.Collection;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;

public class FTServerDataHandler extends FTServersModelAdapter{
    private ServerPortal m_serverPortal;
    private FTPipeDelegate ftPipeDelegate;
    private Collection ftServerModel;
    private DeviceMgmt deviceMgmt;
    
    /** Creates a new instance of FTServerDataHandler */
    public FTServerDataHandler(UIArgumentSupplier adminAppInfo, DeviceMgmt deviceMgmt) {
        this.deviceMgmt = deviceMgmt;
        m_serverPortal = PortalControl.getServerPortal(adminAppInfo);
        ftPipeDelegate = m_serverPortal.getFTPipeDelegate();
        // The handler registers in its own constructor, so later model updates reach modelUpdated
        // without further setup.
        ftPipeDelegate.addFTServerModelListener(this);
        
    }
    
    public void modelUpdated(FTServersModelEvent modelEvent){
        // Keeps the last collection received in the field.
        ftServerModel =  modelEvent.getFTServersModel();
        FTServerInfo ftServerArray[] = new FTServerInfo[0];
        // The model is a raw Collection, so the cast is needed. Passing a zero-length FTServerInfo
        // array makes toArray allocate a typed array of the collection's size: an empty model
        // gives an empty array, and a non-FTServerInfo element throws ArrayStoreException.
        ftServerArray = (FTServerInfo[])ftServerModel.toArray(ftServerArray);
        deviceMgmt.ftServerListingLoaded(ftServerArray);
    }
    
    public void portalException(PortalExceptionEvent pee) {
        deviceMgmt.portalException(pee);        
    }
    
    public void fetchFTMediaServer(boolean fetchFlag) {
        // true calls fetchFTServersList and false calls getFTServersList; both pass this handler
        // as the listener.
        if(fetchFlag) {
            ftPipeDelegate.fetchFTServersList(this);
        } else {
            ftPipeDelegate.getFTServersList(this);
        }
    }
    
    
}
