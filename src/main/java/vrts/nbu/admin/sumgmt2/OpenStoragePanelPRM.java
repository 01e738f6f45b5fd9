/*
 * Extends the OpenStorage storage unit panel with a choice between a backup and a snapshot storage
 * unit, plus Primary, Replication Source and Replication Target checkboxes that narrow the disk
 * pool dropdown. setStorageUnitObj and setDiskGroupList share m_mode, m_suInfoObj and m_dgList,
 * and can arrive in either order: the one that finds the other's data already set fills the
 * controls from the saved unit. getSnapshotEnabledDiskGroups splits m_dgList into snapshot and
 * non-snapshot lists, and filterDiskGroupsOnCriteria narrows one of them by the ticked checkboxes.
 * actionPerformed routes events from the type combo, the checkboxes, the dropdown and the
 * properties button.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class OpenStoragePanelPRM extends OpenStoragePanel implements
		LocalizedConstants, ItemListener, ActionListener {

	/**
	 * SNAPSHOT and BACKUP are item indexes in cmbStuConfiguredFor and match the order in which
	 * createBackupSnapshotPanel adds its items: Backup at 0, then Snapshot at 1.
	 */
	private final static int SNAPSHOT = 1;
	private final static int BACKUP = 0;
	private final static int GAP = 4;
	private JVLabel lblStorageUnitConfigure;
	private LightComboBox cmbStuConfiguredFor;
	private JVCheckBox chkPrimary, chkReplicationSource, chkReplicationTarget;
	private JPanel snapshotOptionsPanel;
	private MultilineLabel lblDPSnapshots;
	/**
	 * Both lists are rebuilt by getSnapshotEnabledDiskGroups and stay null until m_dgList has been
	 * split once; filterDiskGroupsOnCriteria clones one of them, so it relies on that split having
	 * happened.
	 */
	private ArrayList<NBDiskGroupInfo> arrListSnapshotEnabled, arrListNotSnapshotEnabled;

	/**
	 * Holds the snapshot options in row 0 and the superclass panel in row 1; the getPanel override
	 * returns it in place of the superclass panel.
	 */
	private JPanel mainPanel = new JPanel(new GridBagLayout());

	public OpenStoragePanelPRM(final Subject subject, final String sPrevHelpTopic) {
		super(subject, sPrevHelpTopic);
		init();
	}

	private void init() {
		this.snapshotOptionsPanel = createBackupSnapshotPanel();
		GUIHelper.addTo(mainPanel, this.snapshotOptionsPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0,
				0, 10), 1.0, 1.0, 2, 1);
		// super.getPanel() is named explicitly because the override in this class returns
		// mainPanel, and calling it here would add mainPanel into itself.
		GUIHelper.addTo(mainPanel, super.getPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10),
				1.0, 1.0, 2, 1);
	}

	private JPanel createBackupSnapshotPanel() {
		final JPanel pnlSnapshotOptions = new JPanel(new GridBagLayout());
		// Label - Storage unit configure for: Backup/ Snapshot
		this.lblStorageUnitConfigure = new JVLabel(LB_STORAGE_CONFIGURED_FOR);

		this.cmbStuConfiguredFor = new LightComboBox();
		// The order of these two addItem calls fixes the BACKUP and SNAPSHOT index constants.
		this.cmbStuConfiguredFor.addItem(new String(
				vrts.nbu.admin.icache.LocalizedConstants.LBc_Backup));
		this.cmbStuConfiguredFor.addItem(new String(
				vrts.nbu.admin.icache.LocalizedConstants.LB_SS_DEstination_Snapshot));
		// With this listener, a change of type runs actionPerformed, which swaps the disk pool
		// list, clears the checkboxes and repacks the dialog.
		this.cmbStuConfiguredFor.addActionListener(this);

		GUIHelper.addTo(pnlSnapshotOptions, this.lblStorageUnitConfigure, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				INSET_TOP_LEFT, 1.0, 0.0, 0, 1);
		GUIHelper.addTo(pnlSnapshotOptions, this.cmbStuConfiguredFor, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, GAP, 0, 0), 1.0, 0.0, 1, 1);
		this.lblStorageUnitConfigure.setLabelFor(this.cmbStuConfiguredFor);

		this.lblDPSnapshots = new MultilineLabel(LB_Disk_Pool_Snapshots_Msg);

		GUIHelper.addTo(pnlSnapshotOptions, this.lblDPSnapshots, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				INSET_TOP_LEFT, 1.0, 0.0, 1, 1);

		this.chkPrimary = new JVCheckBox(LB_Primary);
		this.chkReplicationSource = new JVCheckBox(LB_Replication_Source);
		this.chkReplicationTarget = new JVCheckBox(LB_Replication_Target);

		// Each checkbox click runs filterDiskGroupsOnCriteria with the current state of all three
		// boxes.
		this.chkPrimary.addActionListener(this);
		this.chkReplicationSource.addActionListener(this);
		this.chkReplicationTarget.addActionListener(this);

		GUIHelper.addTo(pnlSnapshotOptions, this.chkPrimary, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT, 0.0,
				0.0, 1, 1);
		GUIHelper.addTo(pnlSnapshotOptions, this.chkReplicationSource, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				INSET_LEFT, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(pnlSnapshotOptions, this.chkReplicationTarget, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				INSET_LEFT, 0.0, 0.0, 1, 1);

		return pnlSnapshotOptions;
	}

	@Override
	public void setMode(final String sMode) {
		// Only enabled states change here; the lists and selections are not reloaded.
		this.m_mode = sMode;
		configureComponentsByMode();
	}

	private void configureComponentsByMode() {
		// Mode strings are compared case-sensitively here. Any mode other than these three leaves
		// enabled states as they were.
		if (this.m_mode.equals("new")) {
			// Enable Disk Pool dropdown.
			this.m_diskGroupsDropOSDSK.setEnabled(true);
		} else if (this.m_mode.equals("change")) {
			this.m_diskGroupsDropOSDSK.setEnabled(false);
			this.cmbStuConfiguredFor.setEnabled(false);
		} else if (this.m_mode.equals("copy")) {
			this.m_diskGroupsDropOSDSK.setEnabled(true);
		}
	}

	/**
	 * Copies the saved unit into the controls; m_suInfoObj must be non-null, since both branches
	 * below dereference it.
	 */
	private void initDiskPoolAndMediaServers() {

		if (this.m_mode.equalsIgnoreCase("change") || this.m_mode.equalsIgnoreCase("copy")) {
			if (m_suInfoObj.isSnapshotEnabled()) {
				this.cmbStuConfiguredFor.setSelectedIndex(SNAPSHOT);
			} else {
				this.cmbStuConfiguredFor.setSelectedIndex(BACKUP);
			}
			// The checkboxes are copied from the unit and locked only in change mode; copy mode
			// leaves them for the user to set.
			if (this.m_mode.equalsIgnoreCase("change")) {
				setCheckBoxes();
			}
		}

		// The unit's media server setting picks one of the two radio buttons, and only the
		// selected-servers case marks rows in the table.
		if (m_suInfoObj.isMediaServerAnyAvailable() == true) {
			m_useAnyMediaServerOSDSK.setSelected(true);
		} else {
			m_useSelectedMediaServersOSDSK.setSelected(true);
			m_mediaServersListOSDSK.setSelectedRows(m_suInfoObj.getMediaServerList());
		}
	}

	private void setCheckBoxes() {
		this.chkPrimary.setSelected(this.m_suInfoObj.isPrimary());
		this.chkReplicationSource.setSelected(this.m_suInfoObj.isReplicationSource());
		this.chkReplicationTarget.setSelected(this.m_suInfoObj.isReplicationTarget());

		this.chkPrimary.setEnabled(false);
		this.chkReplicationSource.setEnabled(false);
		this.chkReplicationTarget.setEnabled(false);
	}

	/**
	 * True means snapshot: the Primary checkbox is shown and the fragment size fields are
	 * disabled; false does the reverse. The replication checkboxes stay visible either way.
	 */
	private void showSnapshotBackupControls(final boolean sSnapshotEnabled) {
		this.chkPrimary.setVisible(sSnapshotEnabled);
		this.fragLabel.setEnabled(!sSnapshotEnabled);
		this.m_txtFragSize.setEnabled(!sSnapshotEnabled);
		this.mbLabel.setEnabled(!sSnapshotEnabled);
		getSnapshotEnabledDiskGroups(sSnapshotEnabled);
	}

	/**
	 * Puts each disk group into exactly one of the two lists, then loads the list for the
	 * requested type into the dropdown. For example, with three pools of which one is
	 * snapshot-enabled, true leaves one item and false leaves two. Nothing happens while m_dgList
	 * is null.
	 */
	private void getSnapshotEnabledDiskGroups(final boolean sSnapshot) {
		if (this.m_dgList != null) {
			this.arrListSnapshotEnabled = new ArrayList<NBDiskGroupInfo>();
			this.arrListNotSnapshotEnabled = new ArrayList<NBDiskGroupInfo>();

			for (int iIndex = 0, iLen = this.m_dgList.length; iIndex < iLen; iIndex++) {
				if (this.m_dgList[iIndex].isSnapShotEnabled()) {
					this.arrListSnapshotEnabled.add(this.m_dgList[iIndex]);
				} else {
					this.arrListNotSnapshotEnabled.add(this.m_dgList[iIndex]);
				}
			}

			if (sSnapshot) {
				m_diskGroupNamesModel.changeModel(arrListSnapshotEnabled
						.toArray(new NBDiskGroupInfo[0]));
			} else {
				m_diskGroupNamesModel.changeModel(arrListNotSnapshotEnabled
						.toArray(new NBDiskGroupInfo[0]));
			}

			// New mode selects the first pool if there is one; other modes reselect the unit's own
			// pool when getDGObj returns a group for its name.
			if (this.m_mode.equals("new")) {
				if ((sSnapshot ? arrListSnapshotEnabled : arrListNotSnapshotEnabled).size() > 0) {
					m_diskGroupsDropOSDSK.setSelectedIndex(0);
				}
			} else if (this.m_suInfoObj != null
					&& getDGObj(m_suInfoObj.getDiskGroupName()) != null) {
				this.m_diskGroupsDropOSDSK
						.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
			}
		}
	}

	/**
	 * A cleared checkbox adds no condition, and a ticked one keeps only groups whose matching flag
	 * is true. For example, with Primary and Target ticked, a group that is primary and a target
	 * but not a source is kept, while a primary group that is not a target is dropped. Filtering
	 * starts from the list for the selected type, so it never shows pools of the other type.
	 */
	private void filterDiskGroupsOnCriteria(final boolean sPrimary,
			final boolean sReplicationSrc, final boolean sReplicationTarget) {
		final int iLen;

		if (this.m_dgList != null) {
			final ArrayList<NBDiskGroupInfo> arrLst = new ArrayList<NBDiskGroupInfo>();
			ArrayList<NBDiskGroupInfo> arrCloned = new ArrayList<NBDiskGroupInfo>();
			NBDiskGroupInfo objDskGrp;

			if (this.cmbStuConfiguredFor.getSelectedIndex() == BACKUP) {
				arrCloned = (ArrayList<NBDiskGroupInfo>) this.arrListNotSnapshotEnabled.clone();
			} else {
				arrCloned = (ArrayList<NBDiskGroupInfo>) this.arrListSnapshotEnabled.clone();
			}
			iLen = arrCloned.size();
			for (int iIndex = 0; iIndex < iLen; iIndex++) {
				objDskGrp = arrCloned.get(iIndex);
				if (!sPrimary || sPrimary == objDskGrp.isPrimary()) {
					if (!sReplicationSrc || sReplicationSrc == objDskGrp.isReplicationSource()) {
						if (!sReplicationTarget
								|| sReplicationTarget == objDskGrp.isReplicationTarget()) {
							arrLst.add(objDskGrp);
						}
					}
				}
			}
			// Once done filtering, now bind the model to the combo
			m_diskGroupNamesModel.changeModel(arrLst.toArray(new NBDiskGroupInfo[0]));
			// With no match the dropdown is left empty and no selection is made.
			if (arrLst.size() > 0) {
				this.m_diskGroupsDropOSDSK.setSelectedIndex(0);
			}
		}
	}

	/**
	 * If disk groups are already loaded, the controls are filled now; otherwise setDiskGroupList
	 * fills them later. suInfoObj must be non-null, because the spinner and fragment size are
	 * always read from it.
	 */
	@Override
	public void setStorageUnitObj(final StorageUnitInfo suInfoObj, final String mode) {

		this.m_mode = mode;
		this.m_suInfoObj = suInfoObj;

		if (m_dgList != null) {
			initDiskPoolAndMediaServers();
		}

		m_maxConcJobsSpinnerOSDSK.setValue(suInfoObj.getMaxConcurrentJobs());
		m_txtFragSize.setText(String.valueOf(suInfoObj.getMaxFragmentSize()));
	}

	/**
	 * New mode starts on Backup with the non-snapshot pools. Other modes pick the list from the
	 * saved pool's snapshot flag, which needs getDGObj to find that pool by name.
	 */
	@Override
	public void setDiskGroupList(final NBDiskGroupInfo[] dgList) {
		if (dgList != null) {
			this.m_dgList = dgList;

			if ("new".equals(this.m_mode)) {
				getSnapshotEnabledDiskGroups(false);
				showSnapshotBackupControls(false);
				this.cmbStuConfiguredFor.setSelectedIndex(0);
			} else if (!"new".equals(this.m_mode) && this.m_suInfoObj != null) {
				if (getDGObj(m_suInfoObj.getDiskGroupName()).isSnapShotEnabled()) {
					getSnapshotEnabledDiskGroups(true);
				} else {
					getSnapshotEnabledDiskGroups(false);
				}

				this.m_diskGroupsDropOSDSK
						.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
				initDiskPoolAndMediaServers();
			}
		} else {
			// A null list replays a dropdown event, so the properties button and media server
			// radios follow whatever the dropdown currently holds.
			actionPerformed(new ActionEvent(this.m_diskGroupsDropOSDSK,
					ActionEvent.ACTION_FIRST, "click"));
		}
	}

	@Override
	public void actionPerformed(final ActionEvent evt) {
		if (evt.getSource() == this.m_diskGroupsDropOSDSK) {
			final NBDiskGroupInfo diskGroupObj = (NBDiskGroupInfo) m_diskGroupsDropOSDSK
					.getSelectedItem();
			if (diskGroupObj != null) {
				// Refills the media server table from the selected pool. The properties button and
				// the media server radios are enabled only while a pool is selected.
				m_mediaServersListOSDSK.populateTable(diskGroupObj.getMediaServerList());
				dgPropertiesButtonADSK_.setEnabled(true);

				m_useAnyMediaServerOSDSK.setEnabled(true);
				m_useSelectedMediaServersOSDSK.setEnabled(true);
			} else {
				dgPropertiesButtonADSK_.setEnabled(false);
				m_useAnyMediaServerOSDSK.setEnabled(false);
				m_useSelectedMediaServersOSDSK.setEnabled(false);
			}
		} else if (evt.getSource() == dgPropertiesButtonADSK_) {
			// The cast needs the panel's window to be a Dialog.
			final Window owner = Util.getWindow(mainPanel);
			final DiskGroupPropertiesDialog dgPropertiesDialog = new DiskGroupPropertiesDialog(
					(Dialog) owner, (NBDiskGroupInfo) m_diskGroupsDropOSDSK.getSelectedItem());
			dgPropertiesDialog.show();
		} else if (evt.getSource() == this.chkPrimary
				|| evt.getSource() == this.chkReplicationSource
				|| evt.getSource() == this.chkReplicationTarget) {
			filterDiskGroupsOnCriteria(this.chkPrimary.isSelected(),
					this.chkReplicationSource.isSelected(),
					this.chkReplicationTarget.isSelected());
		}

		// This check is separate from the chain above; the type combo is not one of that chain's
		// sources.
		if (evt.getSource() == this.cmbStuConfiguredFor) {
			if (this.cmbStuConfiguredFor.getSelectedIndex() == BACKUP) {
				showSnapshotBackupControls(false);
			} else {
				showSnapshotBackupControls(true);
			}
			// Clearing the boxes matches the list just loaded, which showSnapshotBackupControls
			// left unfiltered.
			resetCheckBoxes();

			if (parentDialog != null) {
				// Repacking is needed because the Primary checkbox may have been shown or hidden.
				parentDialog.pack();
			}
		}
	}

	private void resetCheckBoxes() {
		this.chkReplicationSource.setSelected(false);
		this.chkReplicationTarget.setSelected(false);
		this.chkPrimary.setSelected(false);
	}

	@Override
	public boolean isSnapshotEnabled() {
		// An index of -1 (nothing selected) counts as not snapshot.
		return this.cmbStuConfiguredFor.getSelectedIndex() == SNAPSHOT;
	}

	/**
	 * These getters return the live checkbox state, not the values copied from m_suInfoObj.
	 */
	public boolean isPrimary() {
		return this.chkPrimary.isSelected();
	}

	public boolean isReplicationSource() {
		return this.chkReplicationSource.isSelected();
	}

	public boolean isReplicationTarget() {
		return this.chkReplicationTarget.isSelected();
	}

	/**
	 * Overrides the superclass panel so that the snapshot options are shown above it.
	 */
	@Override
	protected JPanel getPanel() {
		return this.mainPanel;
	}

}
