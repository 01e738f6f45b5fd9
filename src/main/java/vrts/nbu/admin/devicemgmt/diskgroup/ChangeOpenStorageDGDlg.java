/*
 * Runs a non-modal dialog for editing one disk group, showing the advanced panel when the group is
 * a third-party OS type and the OpenStorage panel otherwise; every later step tests the same flag
 * to pick the panel that exists. OK asks that panel whether anything changed and whether the input
 * is valid, then passes its editable properties to the delegate with a DiskGroupListener callback.
 * The dialog closes when that callback reports success or an error. Disposing always unregisters
 * the dialog from ChangeDGDialogManager by group name and refreshes the main disk group table.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

@SuppressWarnings("serial")
public class ChangeOpenStorageDGDlg extends BaseDialog implements
		LocalizedConstants {

	private NBDiskGroupInfo m_diskGroupObj;
	private IDiskGroupDelegate m_dgPortal;
	private UIArgumentSupplier m_uiArgSup;
	private HostGenderPortal m_hostGenderPortal;
	private ChangeAdvancedDGPanel advPanel;
	private ChangeOpenStoragePanel openStoragePanel;
	private Frame parent;
	DeviceMgmtInf deviceMgmtInf;

	public ChangeOpenStorageDGDlg(UIArgumentSupplier arg,
			DeviceMgmtInf deviceMgmtInf, HostGenderPortal hostGenderPortal,
			IDiskGroupDelegate dgPortal, NBDiskGroupInfo diskgroup) {
		super(deviceMgmtInf.getFrame(), DG_Change_Disk_Group, false, null);
		m_dgPortal = dgPortal;
		m_diskGroupObj = diskgroup;
		m_uiArgSup = arg;
		m_hostGenderPortal = hostGenderPortal;
		parent = deviceMgmtInf.getFrame();
		this.deviceMgmtInf = deviceMgmtInf;

		// initialize reads m_diskGroupObj, m_uiArgSup and the portals, so every field must be
		// assigned before this call.
		initialize();
		setLocationRelativeTo(parent);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
	}

	/**
	 * Removing the registration under the group name lets DiskGroupAction.doChangeAction build a
	 * new dialog next time; the cast requires deviceMgmtInf to be a DeviceMgmt at runtime.
	 */
	public void dispose() {
		ChangeDGDialogManager
				.removeChangeOpenStorageDGDialog(m_diskGroupObj.getName());
		((DeviceMgmt) deviceMgmtInf).updateNBDGTable();
		super.dispose();
	}

	/**
	 * With no changes OK just closes; with invalid input nothing is sent and the dialog stays
	 * open. The wait cursor set here stays on until DiskGroupListener clears it.
	 */
	public void okButton_clicked() {

		if (havePropertiesChanged()) {
			if (isValidInput()) {

				setWaitCursor(true);

				// The two branches send different trailing flags: true and false for third-party
				// groups, false and the group's snapshot setting otherwise.
				if (m_diskGroupObj.isThirdPartyOSType()) {

					m_dgPortal
							.updateNBDGProperties(
									advPanel.getNBDGEditableProperties(),
									new DiskGroupListener(),
									true,
									false);
				} else {

					m_dgPortal
							.updateNBDGProperties(
									openStoragePanel.getNBDGEditableProperties(),
									new DiskGroupListener(),
									false,
									m_diskGroupObj.isSnapShotEnabled());
				}
			}
		} else {
			dispose();
		}
	}

	public void cancelButton_clicked() {
		dispose();
	}

	/**
	 * Only the panel built by initialize is non-null, so this must branch on the same flag.
	 */
	private boolean isValidInput() {
		if (m_diskGroupObj.isThirdPartyOSType()) {
			return advPanel.isValidInput();
		} else {
			return openStoragePanel.isValidInput();
		}
	}

	private boolean havePropertiesChanged() {
		if (m_diskGroupObj.isThirdPartyOSType()) {
			return advPanel.havePropertiesChanged();
		} else {
			return openStoragePanel.havePropertiesChanged();
		}
	}

	public void helpButton_clicked() {
		String helpFile = null;
		String helpTopic;

		// The help topic follows the same panel choice as initialize.
		if (m_diskGroupObj.isThirdPartyOSType()) {

			helpTopic = "HSIDD_CHANGE_OPENSTORAGE_DISK_GROUP";
		} else {

			helpTopic = "HSIDD_CHANGE_OSTFIM_DISK_GROUP";
		}
		Util.showHelpTopic("Main", helpTopic, Util.getWindow(this));
	}

	/**
	 * The chosen panel goes in row 0 and fills both directions; the button panel goes in row 1,
	 * anchored east with no fill.
	 */
	protected void initialize() {

		JPanel bigPanel = new JPanel(new GridBagLayout());

		int row = 0;

		if (m_diskGroupObj.isThirdPartyOSType()) {
			advPanel = new ChangeAdvancedDGPanel(m_uiArgSup, parent,
					m_hostGenderPortal, m_dgPortal, m_diskGroupObj, this);
			GUIHelper.addTo(bigPanel, advPanel, 0, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2,
					0, 10, 0), 1.0, 1.0, 0, 1);
		} else {
			openStoragePanel = new ChangeOpenStoragePanel(m_uiArgSup,
					m_hostGenderPortal, m_dgPortal, m_diskGroupObj, this);
			// The replication update button is wired only for the OpenStorage panel, the only case
			// where openStoragePanel exists.
			openStoragePanel.getBtnUpdateReplication().addActionListener(
					new UpdateReplicationAction());
			GUIHelper.addTo(bigPanel, openStoragePanel, 0, row++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					new Insets(2, 0, 10, 0), 1.0, 1.0, 0, 1);
		}

		GUIHelper.addTo(bigPanel, createButtonPanel(), 0, row++, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 10), 1.0, 0.0, 0, 1);

		setDefaultButton(getButton("OK"));

		Container contentPane = getContentPane();

		contentPane.setLayout(new GridBagLayout());
		GUIHelper.addTo(contentPane, bigPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 10,
				0, 0), 1.0, 1.0);
		pack();
	}

	/**
	 * Fetches the refreshed volume list asynchronously; RefreshDiskVolumeListListener clears the
	 * wait cursor.
	 */
	private class UpdateReplicationAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setWaitCursor(true);
			m_dgPortal.fetchRefreshedDiskVolumeList(m_diskGroupObj,
					new RefreshDiskVolumeListListener());

		}
	}

	private class RefreshDiskVolumeListListener implements
			OpenStorageFetchListener {

		/**
		 * Server lists are not requested by this dialog, so this callback is left empty.
		 */
		public void openStorageServerListFetched(
				StorageServerInfo[] serverInfoArr) {
		}

		/**
		 * A null array leaves the panel unchanged, but the dialog is still repacked because the
		 * panel's content may have changed size.
		 */
		public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolArr) {
			setWaitCursor(false);
			if (diskVolArr != null) {
				openStoragePanel.setUpdatedVolume(diskVolArr);
			}
			pack();
		}

		public void portalException(PortalExceptionEvent e) {

			setWaitCursor(false);
			// The error box uses the parent frame and its title, not this dialog.
			CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(),
					e.getPortalException().getStatusCode(), e
							.getPortalException().getMessages());
		}
	}

	/**
	 * Both outcomes end with dispose, so a failed update closes the dialog after the error is
	 * shown instead of leaving it open for another try.
	 */
	class DiskGroupListener extends NBDGModelAdapter {

		public void diskGroupUpdated(NBDGModelEvent e) {
			setWaitCursor(false);
			setVisible(false);
			allowInput();
			dispose();
		}

		public void portalException(PortalExceptionEvent e) {
			allowInput();
			setWaitCursor(false);
			CommonBaseDialog.displayNBUErrorMessage(parent, parent.getTitle(),
					e.getPortalException().getStatusCode(), e
							.getPortalException().getMessages());
			dispose();
		}

	}
}
