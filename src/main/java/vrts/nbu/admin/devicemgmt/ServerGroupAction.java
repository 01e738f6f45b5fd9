/*
 * Handles the server-group commands of the device management view: create, change and delete.
 * actionPerformed dispatches on the action command. New and change hand off to a
 * ServerGroupPresenter, while delete shows a table confirmation and, once the user confirms, asks
 * the delegate to delete each selected group. Change presenters are kept by group name in a static
 * table shared by every instance, so a repeated change request for the same group brings the open
 * dialog to the front. A console-state listener reads the same table to offer a veto while any of
 * those dialogs is visible. Groups of type "HAAppliance" are refused for both change and delete.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.TableDialog;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public class ServerGroupAction extends DeviceMgmtAction
		implements
			PortalConstants,
			LocalizedConstants {

	private IServerGroupDelegate m_ServerGroupDelegate = null;
	private DeviceMgmt.ServerGroupListener m_ServerGroupListener = null;
	/**
	 * Static, so shared by all instances and their console listeners; keyed by server group name
	 * and filled only by handleChange, which replaces the entry whenever it opens a new dialog for
	 * that name.
	 */
	private static Hashtable m_serverGroupDialogs = new Hashtable();
	

	public ServerGroupAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModel,
			ServerPortal serverPortal, DeviceMgmt.ServerGroupListener serverGroupListener) {
		
		super(deviceMgmtInf, serverPortal);
		
		this.m_ServerGroupListener = serverGroupListener;

		m_ServerGroupDelegate = serverPortal.getServerGroupDelegate();
	
		 // Each constructed action registers one more listener; all of them read the same static
		 // presenter table.
		 ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
	
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// Each command is accepted in a long and a short form. The wait cursor is set before new
		// and change; handleChange clears it itself when it shows its error or reuses an open
		// dialog.
		if (actionEvent.getActionCommand().equals("new-server-group") //$NON-NLS-1$
				|| actionEvent.getActionCommand().equals("new")) { //$NON-NLS-1$
			((vrts.nbu.admin.devicemgmt.DeviceMgmt) deviceMgmtInf_)
					.setWaitCursor(true);
			handleNew();
		} else if (actionEvent.getActionCommand().equals("change-server-group") //$NON-NLS-1$
				|| actionEvent.getActionCommand().equals("change")) { //$NON-NLS-1$
			((vrts.nbu.admin.devicemgmt.DeviceMgmt) deviceMgmtInf_)
					.setWaitCursor(true);
			handleChange();
		} else if (actionEvent.getActionCommand().equals("delete-server-group") //$NON-NLS-1$
				|| actionEvent.getActionCommand().equals("delete")) { //$NON-NLS-1$
			// If any selected group is an HA appliance group, nothing is deleted, not even the
			// other selected groups; the loop stops at the first one found and the method returns
			// after the error message.
			boolean isHAServerGroup = false;
			// The cast assumes the current selection holds server groups whenever a delete command
			// arrives.
			ServerGroupInfo[] serverGroupInfoArray = (ServerGroupInfo[]) deviceMgmtInf_
					.getSelectedObjects();
			String data[];
			for (int i = 0; i < serverGroupInfoArray.length; i++) {
				data = new String[]{serverGroupInfoArray[i].getServerGroupName(),
						serverGroupInfoArray[i].getServerGroupType()};
				if ("HAAppliance" //$NON-NLS-1$
						.equals(serverGroupInfoArray[i].getServerGroupType())) {
					isHAServerGroup = true;
					break;
				}
			}
			if(isHAServerGroup){
				AttentionDialog.showMessageDialog(deviceMgmtInf_
						.getFrame(), LocalizedConstants.ERRORMSG_CONFIRM_HA_SERVER_GROUP_DELETION,
						LocalizedConstants.DG_DELETE_SERVER_GROUP,
						JOptionPane.ERROR_MESSAGE );
				return;
			}
			// No deletion happens here; it runs only from ConfirmDialog.actionPerformed when the
			// user confirms.
			ConfirmDialog confirmDialog = new ConfirmDialog(
					serverGroupInfoArray);
			confirmDialog.show();
			
		}
	}

	private void handleNew() {
		ServerGroupInfo serverGroupInfo = m_ServerGroupDelegate
				.createEmptyServerGroup();
		ServerGroupPresenter presenter = new ServerGroupPresenter(
				deviceMgmtInf_, m_ServerGroupDelegate);
		presenter.init(true, serverGroupInfo);
	}

	private void handleChange() {
		// The dialog edits the result of clone() on the selected group, not the selected object
		// itself.
		ServerGroupInfo serverGroupInfo1 = (ServerGroupInfo) ((ServerGroupInfo) deviceMgmtInf_
				.getSelectedObject()).clone();
		if ("HAAppliance".equals(serverGroupInfo1 //$NON-NLS-1$
				.getServerGroupType())) {
			((vrts.nbu.admin.devicemgmt.DeviceMgmt) deviceMgmtInf_)
			.setWaitCursor(false);
			AttentionDialog.showMessageDialog(frame, LocalizedConstants.ERRORMSG_CONFIRM_HA_SERVER_GROUP_CHANGE,
					LocalizedConstants.FMT_Change_Server_Group,
					JOptionPane.ERROR_MESSAGE );
			return; 
		}

		// A presenter that is found and visible is reused. A missing or hidden one is replaced by
		// a new presenter stored under the same group name, before init is called on it.
		ServerGroupPresenter presenter = (ServerGroupPresenter) m_serverGroupDialogs
				.get(serverGroupInfo1.getServerGroupName());
		if ((presenter != null) && (presenter.getView().isVisible())) {
			presenter.getView().toFront();
			((vrts.nbu.admin.devicemgmt.DeviceMgmt) deviceMgmtInf_)
					.setWaitCursor(false);
		} else {
			presenter = new ServerGroupPresenter(deviceMgmtInf_,m_ServerGroupDelegate);
			m_serverGroupDialogs.put(serverGroupInfo1.getServerGroupName(), presenter);
			presenter.init(false, serverGroupInfo1);
		}
	}

	/**
	 * show() creates the TableDialog with this object as its action listener, so show must run
	 * before actionPerformed, which hides that dialog.
	 */
	class ConfirmDialog implements ActionListener {
		private ServerGroupInfo[] serverGroupInfo;
		private TableDialog comfirmDialog = null;

		ConfirmDialog(ServerGroupInfo serverGroupInfo[]) {
			this.serverGroupInfo = serverGroupInfo;
		}

		public void actionPerformed(ActionEvent actionEvent) {
			((vrts.nbu.admin.devicemgmt.DeviceMgmt) deviceMgmtInf_)
					.showBusyAnimation();

			// One delete request per selected group, each reporting to the shared listener; the
			// dialog is hidden after all requests are issued.
			for (int i = 0; i < serverGroupInfo.length; i++) {
				m_ServerGroupDelegate.deleteServerGroup(serverGroupInfo[i], m_ServerGroupListener);
			}
			comfirmDialog.setVisible(false);
		}

		public void show() {
			String serverGroupNameTitle[] = new String[]{
					vrts.nbu.LocalizedConstants.CH_Sever_Group,
					vrts.nbu.LocalizedConstants.CH_Server_Group_Type};
			comfirmDialog = new TableDialog(
					deviceMgmtInf_.getFrame(),
					DG_DELETE_SERVER_GROUP,
					TableDialog.DEFAULT_IMAGE,
					ST_Deleting_following_server_groups,
					serverGroupNameTitle,
					false,
					this,
					true,
					ST_Are_you_sure_to_delete_following_server_groups,
					false) {
				// Select-all is narrowed to the first row only, and only when the table exists and
				// has rows, so the confirmation opens with one row highlighted.
				@Override
				public void selectAllRows() {
					if (null != dialogTable_) {
						if (dialogTable_.getRowCount() > 0) {
							dialogTable_.setSelectedViewRows(new int[]{0});
						}
					}
				}
			};

			comfirmDialog.removeRows();
			// One row per group, as name and type, in the order of the selection.
			for (int i = 0; i < serverGroupInfo.length; i++) {
				String data[] = new String[]{
						serverGroupInfo[i].getServerGroupName(),
						serverGroupInfo[i].getServerGroupType()};
				comfirmDialog.addRow(data);
			}
			comfirmDialog.selectAllRows();
			comfirmDialog.setVisible(true);
		}
	}
	/**
	 * Lets the console offer a veto of a state change while any server group change dialog is
	 * open.
	 */
	class HandleConsoleState implements ConsoleStateListener {

		@Override
		public void consoleStateChangeRequested(ConsoleStateEvent arg0)
				throws ConsoleStateVetoException,
				ConsoleStateOptionalVetoException {
			Debug.println("consoleStateChangeRequested.....");
			Enumeration e = m_serverGroupDialogs.keys();
			ServerGroupPresenter presenter;
			while (e.hasMoreElements()) {
				presenter = (ServerGroupPresenter) m_serverGroupDialogs
						.get(e.nextElement());
				// Presenters whose view is null or hidden do not block; the first visible one
				// stops the loop with an optional veto carrying the open-dialog message.
				if (presenter.getView() != null && presenter.getView().isVisible() ) {
					throw new ConsoleStateOptionalVetoException(ERROR_Server_Group_dialog_open);
				}
			}

		}

		@Override
		public void consoleStateChangeWillOccur(ConsoleStateEvent arg0) {
			Debug.println("consoleStateChangeWillOccur.....");

		}

		@Override
		public void consoleStateChangeCancelled(ConsoleStateEvent arg0) {
			Debug.println("consoleStateChangeCancelled.....");

		}

	}
}
