/*
 * Receives the results of media-server credential operations for one AdditionalMediaServersPanel
 * and its STSCredentialPanelPresenter. For add and delete results it reverts the panel's selection
 * for each server whose status is not "true", lists those failures in one error message and tells
 * the presenter the operation finished. A portal exception shows its message and resets the check
 * boxes to their original state. Fetched credentials are handed to the presenter after the busy
 * state is cleared.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;

public class MediaServerCredentialListener implements
		ISTSCredentialActionListener {
	private AdditionalMediaServersPanel view = null;
	private STSCredentialPanelPresenter stsCredentialPanelPresenter = null;
	/**
	 * A server's status must equal this string exactly to count as success; any other text,
	 * including a different case, is treated as a failure.
	 */
	private static final String STS_CRUD_OP_SUCCESSFUL = "true";

	public MediaServerCredentialListener(AdditionalMediaServersPanel view,
			STSCredentialPanelPresenter stsCredentialPanelPresenter) {
		this.view = view;
		this.stsCredentialPanelPresenter = stsCredentialPanelPresenter;
	}

	@Override
	public void portalException(PortalExceptionEvent portalExceptionEvent) {
		showNotBusy(true);
		AttentionDialog.showMessageDialog(view.getParent(), portalExceptionEvent
				.getPortalException().getLocalizedMessage(), LocalizedConstants.DG_Change_Storage_Server, JOptionPane.ERROR_MESSAGE);
		
		/* reset the check boxes to original selected state on add/delete failure */
		stsCredentialPanelPresenter.resetToOriginalCheckedState();
	}

	@Override
	public void stsCredentialActionPerformed(STSCredentialActionEvent event) {
		// Maps media server name to status string; a null map skips the message and the panel
		// update, but the busy state and completion are still reported.
		HashMap hashMap = (HashMap) event.getData();
		if (hashMap != null) {
			Iterator iter = hashMap.keySet().iterator();

			StringBuffer strBuff = new StringBuffer();
			/* operation 1 is add, 3 is delete */
			if (event.getOperation() == 1)
				strBuff.append(LocalizedConstants.StsCredAddOperationFailed);
			else
				strBuff.append(LocalizedConstants.StsCredDeleteOperationFailed);

			// Any operation code other than 1 gets the delete heading.
			strBuff.append("\n");
			boolean showErrorDlg = false;
			// HashMap iteration order is not fixed, so the failure lines may appear in any order.
			while (iter.hasNext()) {
				String msg = (String) iter.next();
				String statusMsg = (String) hashMap.get(msg);
				if (!statusMsg.equals(STS_CRUD_OP_SUCCESSFUL)) {
					showErrorDlg = true;
					strBuff.append(msg);
					strBuff.append(": ");
					strBuff.append(statusMsg);
					strBuff.append("\n");
				}
			}
			
			// The panel is reverted before any error is shown; for example, adding a and b with
			// results a="true" and b="timeout" unchecks b, then shows the heading and "b:
			// timeout".
			updateCredentialsPanel(hashMap, event.getOperation());
			if ( showErrorDlg ) {
				AttentionDialog.showMessageDialog(view.getParent(), strBuff.toString(), LocalizedConstants.DG_Change_Storage_Server, JOptionPane.ERROR_MESSAGE);
			}
		}
		showNotBusy(false);
		// Completion is reported only for operations 1 and 3, and any other code just clears the
		// busy state.
		if (event.getOperation() == 1)
			stsCredentialPanelPresenter.addOperationComplete();
		else if (event.getOperation() == 3)
			stsCredentialPanelPresenter.deleteOperationComplete();
	}

	/**
	 * Starts from the servers currently selected in the view and undoes each failed change: a
	 * failed add is removed and a failed delete is added back, while other operation codes change
	 * nothing before the list goes to the presenter.
	 */
	private void updateCredentialsPanel(HashMap hashMap, int operation) {
		
		/* get the current list of media servers with credentials shown in the panel */
		ArrayList currentMediaServerCredList = view.getSelectedMediaServers();
		
		Iterator it = hashMap.keySet().iterator();
		while (it.hasNext()) {
			String mediaServer = (String) it.next();
			String statusMsg = (String) hashMap.get(mediaServer);
			if (!statusMsg.equals(STS_CRUD_OP_SUCCESSFUL)) {
				switch (operation) {
				case 1:
					currentMediaServerCredList.remove(mediaServer);
					break;
				case 3:
					currentMediaServerCredList.add(mediaServer);
					break;
				}
			}
		}
		
		/* update the view */
		stsCredentialPanelPresenter.updateMediaServerCredsDefinedList(currentMediaServerCredList);		
	}

	private void showNotBusy(boolean showError) {
		stsCredentialPanelPresenter.showNotBusy(showError);
	}

	@Override
	public void stsCredentialFetched(STSCredentialActionEvent event) {
		// The busy state is cleared before the fetched array is passed to the presenter as is.
		showNotBusy(false);
		StorageServerCredentialInfo[] credInfoSet = (StorageServerCredentialInfo[]) event
				.getData();
		stsCredentialPanelPresenter.updateCredentialsPanel(credInfoSet, 2);
	}
}
