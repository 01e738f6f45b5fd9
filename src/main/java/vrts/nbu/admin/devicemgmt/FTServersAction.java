/*
 * Starts or stops fibre transport services on the host currently selected in device management,
 * depending on the action command. The constructor takes the FTPipeDelegate from the portal and
 * keeps the listener it is given. actionPerformed casts the selected object to HostInfo and passes
 * its display name and that listener to the delegate.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.IFTServersModelListener;

public class FTServersAction extends DeviceMgmtAction implements PortalConstants {

    private FTPipeDelegate ftPipeDelegate = null;
    private IFTServersModelListener m_ftServersModelListener = null;
    public FTServersAction( DeviceMgmtInf  dmi, ServerPortal portal, IFTServersModelListener listener ) {
	super( dmi, portal );
	ftPipeDelegate = portal.getFTPipeDelegate();

        m_ftServersModelListener = listener;
    }    
    /**
     * Start/Stop services on Fibre transport media server
     */
    public void actionPerformed( ActionEvent e ) {
         // Any command other than these two is ignored; the selection must be a HostInfo, or the
         // cast throws ClassCastException.
         if ( e.getActionCommand().equals( "enable-ft-services" ) ) {
		System.out.println( "event.getActionCommand() " + e.getActionCommand() );
		ftPipeDelegate.enableFTServer( ((HostInfo)deviceMgmtInf_.getSelectedObject()).getDisplayName(), m_ftServersModelListener );
	} else if ( e.getActionCommand().equals( "disable-ft-services" ) ) {
		System.out.println( "event.getActionCommand() " + e.getActionCommand() );
		ftPipeDelegate.disableFTServer( ((HostInfo)deviceMgmtInf_.getSelectedObject()).getDisplayName(), m_ftServersModelListener );
        }
    }
}
