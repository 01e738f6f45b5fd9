/*
 * Action that opens file-transport connection views for the selected nodes and vetoes console
 * state changes while any of those views is open. actionPerformed only reacts to the
 * "view-fat-transports" command. For each selected FTClientInfo it opens a client transport view,
 * and for each selected HostInfo it opens a server transport view, keyed by host name.
 * TransportViewDialogManager holds the presenters per host, so an existing visible view is brought
 * to the front instead of being duplicated. A listener registered at construction walks every
 * registered presenter whenever a console state change is requested.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.Debug;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.ftpipe.ClientTransportViewPresenter;
import vrts.nbu.admin.devicemgmt.ftpipe.FTServerTransportViewPresenter;
import vrts.nbu.admin.devicemgmt.ftpipe.TransportViewDialogManager;
import vrts.nbu.admin.devicemgmt.ftpipe.TransportViewPresenter;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;

public class ViewFTConnectionsAction extends DeviceMgmtAction implements PortalConstants {
	
	/**
	 * Taken from the server portal at construction and handed to every presenter this action
	 * creates.
	 */
	private FTPipeDelegate ftPipeDelegate = null;

	public ViewFTConnectionsAction(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal) {
		super(deviceMgmtInf, serverPortal);
		ftPipeDelegate = serverPortal.getFTPipeDelegate();     
		// Each constructed action registers its own console state listener.
		ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
	}

	/**
	 * Implements the event listener for the Actions - Menu/Button
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand().equals("view-fat-transports")) {
			System.out.println("event.getActionCommand() " + event.getActionCommand());
			Object [] selectedNodes = deviceMgmtInf_.getSelectedObjects();
			// Selected nodes of any other type are skipped. A mixed selection opens one view per
			// matching node.
			for (int i = 0; i < selectedNodes.length; i++) { 
				if (selectedNodes[i] instanceof FTClientInfo) {
					showSANClientTransportView(((FTClientInfo)selectedNodes[i]).getHostName());
				} else if (selectedNodes[i] instanceof HostInfo) {
					showFTServerTransportView(((HostInfo)selectedNodes[i]).getHostname());
				}
			}
		}
	}
	
	private void showSANClientTransportView(String clientHostName){
		//check if dlg is already open
		ClientTransportViewPresenter clientTransportViewPresenter = TransportViewDialogManager.getClientTransportViewPresenter(clientHostName);		
		// A stored presenter is reused only while its view is visible. A missing presenter, or one
		// whose view is hidden, leads to a new presenter being built and registered under the same
		// host name.
		if(clientTransportViewPresenter != null && clientTransportViewPresenter.getView().isVisible()){
			// Bringing an existing view forward also clears the wait cursor on the device
			// management window.
			clientTransportViewPresenter.getView().toFront();	
			((DeviceMgmt) deviceMgmtInf_).setWaitCursor(false);
		}else{
			clientTransportViewPresenter = new ClientTransportViewPresenter(
					deviceMgmtInf_, ftPipeDelegate, clientHostName);
			// Registration under the host name happens before init is called.
			TransportViewDialogManager.addClientTransportViewPresenter(clientHostName, clientTransportViewPresenter);
			clientTransportViewPresenter.init();
		}		
	}
	
	/**
	 * Same reuse-or-create flow as the client view, but for FT server hosts and the manager's
	 * server presenter map.
	 */
	private void showFTServerTransportView(String serverHostName){
		FTServerTransportViewPresenter serverTransportViewPresenter = TransportViewDialogManager.getServerTransportViewPresenter(serverHostName);
		if(serverTransportViewPresenter != null && serverTransportViewPresenter.getView().isVisible()){
			serverTransportViewPresenter.getView().toFront();
			((DeviceMgmt) deviceMgmtInf_).setWaitCursor(false);
		}else{
			serverTransportViewPresenter = new FTServerTransportViewPresenter(
					deviceMgmtInf_, ftPipeDelegate, serverHostName);
			TransportViewDialogManager.addServerTransportViewPresenter(serverHostName, serverTransportViewPresenter);
			serverTransportViewPresenter.init();
		}
	}

	/**
	 * Vetoes (optionally) a console state change while any transport view
	 * is still open.
	 */ 
	class HandleConsoleState implements ConsoleStateListener
	{

		/**
		 * Throws an optional veto on the first presenter found whose view exists and is visible.
		 * With no presenters, a null collection, or only hidden views, the method returns normally
		 * and raises no veto.
		 */
		public void consoleStateChangeRequested (ConsoleStateEvent ce)
				throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
			Debug.println("consoleStateChangeRequested.....");
			Collection presenterList = TransportViewDialogManager.getAllPresenters();
			if(presenterList != null){
				Iterator itr = presenterList.iterator();
				while(itr.hasNext()){
					TransportViewPresenter presenter = (TransportViewPresenter)itr.next();
					if(presenter.getView() != null && presenter.getView().isVisible()){
						throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_View_FT_Connections_open);
					}
				}
			}			
		}

		/**
		 * These two callbacks only log; nothing is cleaned up when the change goes ahead or is
		 * cancelled.
		 */
		public void consoleStateChangeWillOccur (ConsoleStateEvent ce) {
			Debug.println("consoleStateChangeWillOccur.....");
		}

		public void consoleStateChangeCancelled (ConsoleStateEvent ce) {
			Debug.println("consoleStateChangeCancelled.....");
		}
	}	
}
