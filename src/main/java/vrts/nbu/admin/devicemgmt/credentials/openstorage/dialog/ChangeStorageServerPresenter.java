/*
 * Drives a ChangeStorageServerDialog by filling in the server name and type, building the dialog,
 * wiring button and tab listeners and then showing it. The selected tab decides what OK and Apply
 * do: tab 0 saves media servers and the other tabs save properties. The presenter remembers each
 * tab's OK state so switching tabs restores it. Closing removes the server's presenters from
 * ChangeSTSDialogManager and nulls the dialog reference, after which the null-guarded methods do
 * nothing.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class ChangeStorageServerPresenter {

	private ChangeStorageServerDialog changeSTSDialog;
	private StorageServerInfo stsInfo;
	private ServerPortal serverPortal = null;
	/**
	 * True while tab 0 is selected, and it starts true because the first tab is shown first; it
	 * decides whether OK and Apply save media servers or properties.
	 */
	private boolean credentialsTabShowing = true;
	/**
	 * Last requested OK state for each tab, replayed onto the shared OK button when that tab is
	 * selected.
	 */
	private boolean credentialsOkEnabled = false;
	private boolean propertiesSaveEnabled = false;
	/**
	 * Set by Apply and consumed by the next disposeDialog call, which then keeps the dialog open
	 * instead of closing it.
	 */
	private boolean applyButtonClicked = false;

	public ChangeStorageServerPresenter(
			ChangeStorageServerDialog changeSTSDialog,
			UIArgumentSupplier uIArgumentSupplier, StorageServerInfo stsInfo) {
		this.changeSTSDialog = changeSTSDialog;
		this.stsInfo = stsInfo;
		this.serverPortal = PortalControl.getServerPortal(uIArgumentSupplier);
	}

	/**
	 * Order matters: the name and type must be set before initAndShow builds the header, and
	 * listeners can only be added once initAndShow has created the buttons and tab pane.
	 */
	public void init() {

		setStorageServerNameAndType(stsInfo);
		changeSTSDialog.initAndShow();

		addListeners();

		// Closing from the window frame goes straight to disposeChangeSTSDialog, so it closes and
		// unregisters even right after Apply.
		changeSTSDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				disposeChangeSTSDialog();
			}
		});

		changeSTSDialog.setVisible(true);

	}

	private void setStorageServerNameAndType(StorageServerInfo stsInfo) {
		changeSTSDialog.setStorageServerNameAndType(stsInfo.getName(),
				stsInfo.getStsType());
	}

	private void addListeners() {
		changeSTSDialog.addActionListener(new OkCancelListener());
		changeSTSDialog.addChangeListener(new TabListener());
	}

	public ChangeStorageServerDialog getView() {
		return this.changeSTSDialog;
	}

	public ServerPortal getServerPortal() {
		return this.serverPortal;
	}

	/**
	 * Action listener for the ok, cancel, apply and help buttons
	 */
	class OkCancelListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {

			String command = e.getActionCommand();

			// Cancel goes through disposeDialog, so while applyButtonClicked is still set this
			// press only clears the flag and the dialog stays open.
			if (command.equals(ChangeStorageServerDialog.BTN_CANCEL)) {
				disposeDialog();
			}

			if (command.equals(ChangeStorageServerDialog.BTN_OK)
					|| command.equals(ChangeStorageServerDialog.BTN_APPLY)) {

				if (command.equals(ChangeStorageServerDialog.BTN_APPLY)) {
					applyButtonClicked = true;
				}

				// Properties are saved from both the properties tab and the replication tab, since
				// only tab 0 sets credentialsTabShowing to true.
				if (credentialsTabShowing == false) {
					updateStorageServerProperties();
				} else {
					updateAdditionalMediaServers();
				}
			}

			if (command.equals(ChangeStorageServerDialog.BTN_HELP)) {

				// Scalable dedup is checked first, so its help topic is shown whatever type option
				// is returned; option values other than 1, 2 and 3 show no help.
				int stsType = STSCredentialPanelPresenter.getStorageTypeOption(stsInfo);
				
				if(stsInfo.isScalableDedupType()){
					Util.showHelpTopic("Main",
							"HSIDD_STS_CHANGE_PROPS_SURESCALE_HELP",
							Util.getWindow(changeSTSDialog));
				} else if(stsType == 3)
				{
					Util.showHelpTopic("Main",
							"HSIDD_STS_CHANGE_PROPS_OS_HELP",
							Util.getWindow(changeSTSDialog));

				} else if(stsType == 1 || stsType == 2)
				{
					Util.showHelpTopic("Main",
							"HSIDD_STS_CHANGE_PROPS_PDDE_HELP",
							Util.getWindow(changeSTSDialog));

				}

			}
		}
	}

	private void updateAdditionalMediaServers() {
		STSCredentialPanelPresenter stsCredentialPanelPresenter = ChangeSTSDialogManager
				.getSTSCredentialPanelPresenter(stsInfo.getName());
		// With no registered credential presenter, or no media server with credentials, OK does
		// nothing and the dialog stays open.
		if (stsCredentialPanelPresenter != null) {
			if (stsCredentialPanelPresenter
					.checkCredsDefinedForAtLeastOneMediaServer()) {
				stsCredentialPanelPresenter.saveAdditionalMediaServers();
			}
		}
	}

	private void updateStorageServerProperties() {
		STSPropertiesPanelPresenter stsPropertiesPanelPresenter = ChangeSTSDialogManager
				.getSTSPropertiesPanelPresenter(stsInfo.getName());
		// The dialog closes only when havePropertiesChanged reports false after the update; if
		// Apply was pressed, disposeDialog just clears the flag.
		stsPropertiesPanelPresenter.updateStorageServerProperties();
		if (stsPropertiesPanelPresenter.havePropertiesChanged() == false) {
			disposeDialog();
		}
	}

	/**
	 * Runs each time tab 1 is selected, so the properties are reloaded on every visit to that tab.
	 */
	private void getStorageServerProperties() {
		STSPropertiesPanelPresenter stsPropertiesPanelPresenter = ChangeSTSDialogManager
				.getSTSPropertiesPanelPresenter(stsInfo.getName());
		STSCredentialPanelPresenter stsCredentialPanelPresenter = ChangeSTSDialogManager
				.getSTSCredentialPanelPresenter(stsInfo.getName());

		if (stsCredentialPanelPresenter != null) {
			/*
			 * Load the properties only while a credential panel presenter
			 * is registered
			 */
			stsPropertiesPanelPresenter.init();
		}
	}

	/**
	 * For example, Apply on the properties tab with no changes sets the flag, so this call clears
	 * it and returns, leaving the dialog open for further edits.
	 */
	public void disposeDialog() {
		if (applyButtonClicked) {
			applyButtonClicked = false;
			return;
		}
		disposeChangeSTSDialog();
	}

	/**
	 * Removes this server's three manager entries, so the next dialog for the same name builds
	 * fresh presenters, then disposes the dialog and drops the reference.
	 */
	private void disposeChangeSTSDialog() {
		ChangeSTSDialogManager
				.removeChangeStorageServerPresenter(stsInfo.getName());
		ChangeSTSDialogManager
				.removeChangeStorageServerPropertiesPresenter(stsInfo.getName());
		ChangeSTSDialogManager
				.removeSTSCredentialPanelPresenter(stsInfo.getName());
		changeSTSDialog.dispose();
		changeSTSDialog = null;
	}

	/**
	 * Handle tab selection events
	 */
	class TabListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			// Indices follow the tab order set in ChangeStorageServerDialog.initComponents.
			CommonTabbedPane tabbedPane = (CommonTabbedPane) e.getSource();
			int selected = tabbedPane.getSelectedIndex();

			switch (selected) {
			case 0:
				credentialsTabShowing = true;
				if (changeSTSDialog != null) {
					changeSTSDialog.setSaveLabelOnButton(false);
					changeSTSDialog.enableOkButton(credentialsOkEnabled);
				}

				break;
			case 1:
				credentialsTabShowing = false;
				// Properties are loaded before OK is relabeled to Save and set from
				// propertiesSaveEnabled.
				getStorageServerProperties();
				if (changeSTSDialog != null) {
					changeSTSDialog.setSaveLabelOnButton(true);
					changeSTSDialog.enableOkButton(propertiesSaveEnabled);
				}

				break;
			case 2:
				credentialsTabShowing = false;
				if (changeSTSDialog != null) {
					changeSTSDialog.setSaveLabelOnButton(false);
					// On the replication tab OK is always enabled and Apply always disabled,
					// whatever the stored flags say.
					changeSTSDialog.enableOkButton(true);
					changeSTSDialog.enableApplyButton(false);
					changeSTSDialog.fetchReplicationTargets();
				}
				break;
			}
		}
	}

	/**
	 * set the ok button enabled or not
	 * 
	 * @param flag
	 */
	public void enableCredOkButton(boolean flag) {
		// The flag is stored and applied only while the dialog exists; when another tab is showing
		// it is kept and applied the next time tab 0 is selected.
		if (changeSTSDialog != null) {
			credentialsOkEnabled = flag;
			if (credentialsTabShowing) {
				changeSTSDialog.enableOkButton(credentialsOkEnabled);
			}
		}
	}

	/**
	 * set the save button enabled or not
	 * 
	 * @param flag
	 */
	public void enablePropSaveButton(boolean flag) {
		if (changeSTSDialog != null) {
			// Applied at once unless tab 0 is showing, and always stored for the next switch to
			// tab 1.
			if (credentialsTabShowing == false) {
				changeSTSDialog.enableOkButton(flag);
			}
			propertiesSaveEnabled = flag;
		}
	}

	/**
	 * enable the properties tab
	 */
	public void enablePropertiesTab() {
		if (changeSTSDialog != null) {
			changeSTSDialog.enablePropertiesTab();
		}
	}
}
