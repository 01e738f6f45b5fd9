/*
 * Builds the Change Storage Server window, which has a read-only name and type header, a tabbed
 * area and an OK, Cancel, Apply and Help button row. The media-server tab and the properties tab
 * come from presenters cached in ChangeSTSDialogManager under the storage server's name. A
 * presenter created on first opening is reused until it is removed there. The replication tab is
 * added only for some server kinds. Callers must set the name and type before initAndShow, because
 * the header fields copy them when built, and must register listeners only after it, since the
 * buttons and tab pane exist only from then on.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The view for changing the storage server
 */
public class ChangeStorageServerDialog extends BaseDialog {

	private JVLabel severName;
	private JVLabel severType;
	private CommonTextField txtServerType;
	private CommonTextField txtServerName;
	/**
	 * Copied into the read-only header field when initComponents runs, and null shows an empty
	 * field; setting it later does not update the field.
	 */
	private String serverName = null;
	private String serverType = null;
	private JVButton btnOk;
	private JVButton btnCancel;
	private JVButton btnHelp;
	private JVButton btnApply;
	private CommonTabbedPane tabbedPane;
	private StorageServerInfo storageServerInfo;
	private UIArgumentSupplier uIArgumentSupplier;
	/* Constants */
	public static final String BTN_CANCEL = "Cancel";
	/**
	 * Action commands set on the buttons; ChangeStorageServerPresenter compares event commands
	 * against these, not against the localized button text.
	 */
	public static final String BTN_OK = "Ok";
	public static final String BTN_HELP = "Help";
	public static final String BTN_APPLY = "Apply";
	/**
	 * Stays null unless initComponents added the replication tab, and fetchReplicationTargets
	 * relies on it being set.
	 */
	private STSReplicationPanel replicationPanel = null;

	/**
	 * Only stores its arguments; no components exist until initAndShow, so the listener and tab
	 * methods must wait until then.
	 */
	public ChangeStorageServerDialog(Frame parent,
			StorageServerInfo storageServerInfo,
			UIArgumentSupplier uIArgumentSupplier) {
		super(parent, LocalizedConstants.DG_Change_Storage_Server, true, null);
		this.storageServerInfo = storageServerInfo;
		this.uIArgumentSupplier = uIArgumentSupplier;
	}

	/**
	 * Only builds and packs the components; showing the window is left to the caller, as
	 * ChangeStorageServerPresenter.init does with setVisible.
	 */
	public void initAndShow() {
		initComponents();
	}

	public void initComponents() {
		setLayout(new GridBagLayout());
		tabbedPane = new CommonTabbedPane();
		btnOk = new JVButton(LocalizedConstants.BT_OK);
		btnApply = new JVButton(LocalizedConstants.BT_Apply);

		/*
		 * Additional Media Servers Panel
		 */
		STSCredentialPanelPresenter stsCredentialPanelPresenter = ChangeSTSDialogManager
				.getSTSCredentialPanelPresenter(this.storageServerInfo
						.getName());
		// A presenter already registered for this server name is reused as is; only a new one is
		// initialized with the server info and registered, so its state survives reopening until
		// the manager entry is removed.
		if (stsCredentialPanelPresenter == null) {
			stsCredentialPanelPresenter = new STSCredentialPanelPresenter(
					storageServerInfo, uIArgumentSupplier);
			stsCredentialPanelPresenter.init(storageServerInfo);
			ChangeSTSDialogManager.addSTSCredentialPanelPresenter(
					this.storageServerInfo.getName(),
					stsCredentialPanelPresenter);
		}

		AdditionalMediaServersPanel additionalMediaServersPanel = stsCredentialPanelPresenter
				.getView();
		tabbedPane.add(LocalizedConstants.CH_Media_Servers,
				additionalMediaServersPanel);
		/*
		 * Properties Panel
		 */
		STSPropertiesPanelPresenter stsPropertiesPanelPresenter = ChangeSTSDialogManager
				.getSTSPropertiesPanelPresenter(this.storageServerInfo
						.getName());
		// Unlike the credential presenter, a new properties presenter is not initialized here; its
		// data is loaded when the properties tab is selected, through the presenter's TabListener.
		if (stsPropertiesPanelPresenter == null) {
			stsPropertiesPanelPresenter = new STSPropertiesPanelPresenter(
					storageServerInfo, uIArgumentSupplier);

			ChangeSTSDialogManager.addSTSPropertiesPanelPresenter(
					this.storageServerInfo.getName(),
					stsPropertiesPanelPresenter);

		}

		STSPropertiesPanel propertiesPanel = stsPropertiesPanelPresenter
				.getView();
		tabbedPane.add(LocalizedConstants.DG_Properties_tab_title,
				propertiesPanel);

		// The replication tab, at index 2, is added only for a PureDisk or scalable-dedup server
		// that is not snapshot-enabled; for example, a PureDisk server with snapshots enabled gets
		// just two tabs.
		if ((this.storageServerInfo.getStsType()
				.equals("PureDisk") || this.storageServerInfo
				.isScalableDedupType()) && !this.storageServerInfo.isSnapshotEnabled()) {
			replicationPanel = new STSReplicationPanel(
					this.storageServerInfo, this.uIArgumentSupplier);
			tabbedPane.add(LocalizedConstants.DG_Replication_tab_title,
					replicationPanel);
		}

		/* set initially Properties panel disabled */
		tabbedPane.setEnabledAt(1, false);

		// Three rows in one column: the header at y 0 fills the width, the tab pane at y 1 takes
		// all extra height through weighty 1.0, and the button row at y 2 sits at the bottom
		// right.
		GUIHelper.addTo(this, getServerNameServerTypePanel(), 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(this, tabbedPane, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0, 1.0, 1,
				1);
		GUIHelper.addTo(this, createOkCancelButtonPanel(), 0, 2,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
				new Insets(10, 10, 10, 10), 0.5, 0.1, 1, 1);
		pack();
	}

	/*
	 * Create panel for the ok, cancel, help and apply buttons.
	 */
	private Component createOkCancelButtonPanel() {
		final int WIDTH = 80;
		JPanel okCancelPanel = new JPanel(new GridBagLayout());

		btnOk.setActionCommand(BTN_OK);
		btnCancel = new JVButton(LocalizedConstants.BT_Cancel);
		btnCancel.setActionCommand(BTN_CANCEL);

		btnHelp = new JVButton(LocalizedConstants.BT_Help);
		btnHelp.setActionCommand(BTN_HELP);

		btnApply.setActionCommand(BTN_APPLY);

		// Every button gets OK's preferred height and a fixed width of 80 so the row lines up
		// whatever the label length.
		Dimension preferredBtnSize = new Dimension(btnOk.getPreferredSize());
		preferredBtnSize.width = WIDTH;

		btnOk.setPreferredSize(preferredBtnSize);
		btnCancel.setPreferredSize(preferredBtnSize);
		btnHelp.setPreferredSize(preferredBtnSize);
		btnApply.setPreferredSize(preferredBtnSize);

		// Grid columns, not call order, fix the visual order: OK at 0, Cancel at 1, Apply at 2 and
		// Help at 3.
		GUIHelper.addTo(okCancelPanel, btnOk, 0, 0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(okCancelPanel, btnCancel, 1, 0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0,
						10, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(okCancelPanel, btnHelp, 3, 0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(okCancelPanel, btnApply, 2, 0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0.0, 0.0, 1, 1);

		return okCancelPanel;
	}

	/*
	 * creates and returns the panel displaying server name and type fields
	 */
	private JPanel getServerNameServerTypePanel() {
		JPanel serverNameServerTypePanel = new JPanel(new GridBagLayout());
		severName = new JVLabel(LocalizedConstants.LBc_Server_Name);
		severType = new JVLabel(LocalizedConstants.LBc_Server_Type);
		if (serverName != null) {
			txtServerName = new CommonTextField(serverName);
		} else {
			txtServerName = new CommonTextField("");
		}
		// Non-editable and borderless so the values read as plain text next to their labels.
		txtServerName.setEditable(false);

		txtServerName.setBorder(BorderFactory.createEmptyBorder());

		if (serverType != null) {
			txtServerType = new CommonTextField(serverType);
		} else {
			txtServerType = new CommonTextField("");
		}
		txtServerType.setEditable(false);
		txtServerType.setBorder(BorderFactory.createEmptyBorder());
		GUIHelper.addTo(serverNameServerTypePanel, severName, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 0, 0.0, 1, 1);
		// Only the two text fields have horizontal weight, so extra width goes to them and not to
		// the labels.
		GUIHelper.addTo(serverNameServerTypePanel, txtServerName, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 1.0d, 0.0, 1, 1);
		GUIHelper.addTo(serverNameServerTypePanel, severType, 2, 0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 15, 0, 0), 0, 0.0, 1, 1);
		GUIHelper.addTo(serverNameServerTypePanel, txtServerType, 3, 0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 5), 1.0, 0, 1, 1);

		return serverNameServerTypePanel;
	}

	/**
	 * Sets the fields read by getServerNameServerTypePanel, so it must run before initComponents;
	 * it also appends "- " and the name to the current title, for example name sts1 gives
	 * "<title>- sts1", and each further call appends again.
	 */
	public void setStorageServerNameAndType(String storageServerName,
			String storageServerType) {
		this.setServerType(storageServerType);
		this.setServerName(storageServerName);
		this.setTitle(this.getTitle() + "- " + storageServerName);
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	/**
	 * Sends all four buttons' events to one listener, which tells them apart by the BTN_* action
	 * commands; call only after initComponents, because btnCancel is created there.
	 */
	@Override
	public void addActionListener(ActionListener actionListener) {
		btnCancel.addActionListener(actionListener);
		btnOk.addActionListener(actionListener);
		btnHelp.addActionListener(actionListener);
		btnApply.addActionListener(actionListener);
	}

	/**
	 * Adds a listener for tab selection changes
	 * 
	 * @param listener
	 *            the tab change listener
	 */
	public void addChangeListener(ChangeListener listener) {
		// The presenter's TabListener reads the selected index, so the tab order of 0 credentials,
		// 1 properties and 2 replication must stay fixed.
		tabbedPane.addChangeListener(listener);
	}

	/**
	 * Only the OK button's text changes; its action command stays BTN_OK, so the handler treats
	 * Save and OK alike.
	 */
	public void setSaveLabelOnButton(boolean value) {
		if (value == true) {
			btnOk.setText(LocalizedConstants.BT_Save);
		} else {
			btnOk.setText(LocalizedConstants.BT_OK);
		}
	}

	/**
	 * Apply follows OK here, and enableApplyButton can then set Apply separately, as the
	 * replication tab does; the null checks let this run before the buttons are built.
	 */
	public void enableOkButton(boolean value) {
		if (btnOk != null) {
			btnOk.setEnabled(value);
		}
		if (btnApply != null) {
			btnApply.setEnabled(value);
		}
	}

	public void enableApplyButton(boolean value) {
		if (btnApply != null) {
			btnApply.setEnabled(value);
		}
	}

	/**
	 * Index 1 is the properties tab, which initComponents disables until the presenter enables it.
	 */
	public void enablePropertiesTab() {
		tabbedPane.setEnabledAt(1, true);
	}

	/*
	 * Fetch the replication targets from server.
	 */
	public void fetchReplicationTargets() {
		// Requires the replication tab to exist; the presenter calls this only when tab index 2 is
		// selected, and that tab exists only when replicationPanel was created.
		this.replicationPanel.fetchReplicationTargets();
	}
}
