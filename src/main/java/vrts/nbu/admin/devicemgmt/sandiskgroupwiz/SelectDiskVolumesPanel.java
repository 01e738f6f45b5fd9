/*
 * Wizard step that lists the disk volumes of the chosen storage server and lets the user tick
 * which ones go into the pool. initialize notices a changed server, clears the table and asks the
 * disk group portal for its volumes, passing this panel as the listener.
 * openStorageServerVolumesFetched then splits the volumes into snapshot and backup arrays, derives
 * the filter check box locks, picks the pool type and fills the table. Combo and check box events,
 * and updatePanel, rebuild the rows through updateTable, which filters the current array and
 * re-ticks kept rows. m_diskVolumes, m_TableModel and m_tablePane switch together between the two
 * types, while one check box map serves both tables; getNextArgument hands the ticked volumes on.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Implements the fetch listener so the portal delivers volume results and failures straight to
 * this panel.
 */
public class SelectDiskVolumesPanel extends NBDGWizardPanel implements OpenStorageFetchListener, LocalizedConstants, NBDGWizardConstants
{
	private JPanel cardPanel;
	private CardLayout cardLayout;
	/**
	 * The enable flags tell whether each filter box may be changed. The select flags give the
	 * value a disabled box is forced to. initializeCheckBoxes derives both from the snapshot
	 * volumes.
	 */
	private boolean enableReplicationSourceCheckBox = true;
	private boolean enableReplicationTargetCheckBox = true;
	private boolean enablePrimaryCheckBox = true;
	private boolean selectReplicationSourceCheckBox = false;
	private boolean selectReplicationTargetCheckBox = false;
	private boolean selectPrimaryCheckBox = false;

	public SelectDiskVolumesPanel(NBDGWizardInfo nbdgWizardInfo)
	{
		super(PANEL_SELECTOPENSTORAGEPANEL, nbdgWizardInfo, LB_NBDG_wizard_SelectVolumes_MH, LB_NBDG_wizard_SelectVolumes);

		// Kept for pack and progress status calls, which this panel makes repeatedly.
		m_wizard = (NBDGWizard) m_NBDGWizardInfo.getWizard();
		setFooterText(LB_To_continue_click_Next);
	}

	public void initialize(Object passed)
	{
		// Compared by reference, so returning to this step with the same server object keeps the
		// loaded rows and ticks instead of fetching again.
		if (selectedStorageServer != m_NBDGWizardInfo.getSelectedOpenStorageServer())
		{
			selectedStorageServer = m_NBDGWizardInfo.getSelectedOpenStorageServer();
			m_lblStorageServer.setText(m_NBDGWizardInfo.getSelectedOpenStorageServer().getName());
			m_lblStorageServerType.setText(m_NBDGWizardInfo.getSelectedSTSType());
			// Empties the old server's rows first, so they are not shown while the new list is
			// requested.
			resetTable();
			fetchVolumeList();
			updateTotalSizeLabels();
			// Restores the filter flags to their defaults for the new server.
			enableReplicationSourceCheckBox = true;
			enableReplicationTargetCheckBox = true;
			enablePrimaryCheckBox = true;
			selectReplicationSourceCheckBox = false;
			selectReplicationTargetCheckBox = false;
			selectPrimaryCheckBox = false;

		}
		setFirstTimeShown(false);
		// Resizes the wizard to fit the labels and table just changed.
		m_wizard.pack();
	}

	/**
	 * Update this panel
	 */
	public void updatePanel()
	{

		// construct does nothing, so all the work happens in finished.
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				return null;
			}

			public void finished()
			{
				// Collects every ticked row of the current model into selectedvolumes, creating
				// the vector on first use and skipping volumes already in it.
				for (int i = 0; i < m_checkBoxMap.getRowCount(); i++)
				{
					if (m_checkBoxMap.isSelected(i))
					{
						DiskVolumeInfo diskVolumeInfo = (DiskVolumeInfo) m_TableModel.getRowObject(i);
						if (selectedvolumes == null)
						{
							selectedvolumes = new Vector<DiskVolumeInfo>();

						}
						if (!selectedvolumes.contains(diskVolumeInfo))
							selectedvolumes.add(diskVolumeInfo);
					}
				}
				// The order matters. updateCheckboxes reads the first collected volume to lock the
				// filters, and updateTable filters and re-ticks rows from the same list before it
				// is emptied.
				updateCheckboxes();
				updateTable();
				selectedvolumes.clear();
				updateTotalSizeLabels();

			}
		};
		worker.start();
	}

	/**
	 * Only the first volume in selectedvolumes is consulted. In snapshot mode (combo index above
	 * 0), a volume with any of the three roles forces all three boxes to its roles. Backup mode
	 * checks only the two replication roles. Example: in snapshot mode, a first volume that is a
	 * replication source only leaves primary unticked, source ticked and target unticked, all
	 * disabled.
	 */
	private void updateCheckboxes()
	{
		// check if any volumes had been selected; only the first one decides the filter
		DiskVolumeInfo diskVol;
		boolean disableCb = false;
		if (selectedvolumes != null && selectedvolumes.size() > 0)
		{
			Iterator itr = selectedvolumes.iterator();
			if (itr.hasNext())
			{
				diskVol = (DiskVolumeInfo) itr.next();
				if (cmbDiskPoolType.getSelectedIndex() > 0)
				{
					if (diskVol.isPrimary() || diskVol.isReplicationSource() || diskVol.isReplicationTarget())
					{
						cbPrimary.setSelected(diskVol.isPrimary());
						cbReplicationSource.setSelected(diskVol.isReplicationSource());
						cbReplicationTarget.setSelected(diskVol.isReplicationTarget());
						disableCb = true;
					}
				}
				else if (diskVol.isReplicationSource() || diskVol.isReplicationTarget())
				{
					cbReplicationSource.setSelected(diskVol.isReplicationSource());
					cbReplicationTarget.setSelected(diskVol.isReplicationTarget());
					disableCb = true;
				}

			}
		}

		// A box is enabled only if its server-derived flag allows it and no ticked volume locked
		// it. With nothing ticked, the flags alone decide.
		cbPrimary.setEnabled(enablePrimaryCheckBox && !disableCb);
		cbReplicationSource.setEnabled(enableReplicationSourceCheckBox && !disableCb);
		cbReplicationTarget.setEnabled(enableReplicationTargetCheckBox && !disableCb);

	}

	/**
	 * Rebuilds the rows from m_diskVolumes through the filter. It points the shared check box map
	 * at the current model, reinstalls the check box editor on column 0 of the visible table and
	 * clears every tick.
	 */
	private void updateTable()
	{
		m_TableModel.setData(getStorageServerVolumesData(m_diskVolumes));
		m_checkBoxMap.setModel(m_TableModel);
		CheckBoxCellEditToolkit ctkTable = new CheckBoxCellEditToolkit();
		ctkTable.install(m_tablePane.getTable(), 0);
		resetCheckBoxMap();

		// Re-ticks rows whose object is the very instance in selectedvolumes. This works because
		// the filter returns the same objects held in m_diskVolumes.
		if (selectedvolumes != null && selectedvolumes.size() > 0)
		{
			Iterator itr = selectedvolumes.iterator();
			DiskVolumeInfo diskVol;

			while (itr.hasNext())
			{
				diskVol = (DiskVolumeInfo) itr.next();

				for (int i = 0; i < m_TableModel.getRowCount(); i++)
				{
					DiskVolumeInfo diskVolume = (DiskVolumeInfo) m_TableModel.getRowObject(i);

					if (diskVol == diskVolume)
						m_checkBoxMap.setSelected(true, i);
				}

			}
			setEnabled(8102, true);
			// selectedvolumes only lives for one update pass, so the next pass starts from the
			// boxes actually ticked.
			selectedvolumes.clear();
		}
		else
			setEnabled(8102, false);
	}

	private void resetTable()
	{
		// Runs only when the model holds rows, replacing them with an empty array.
		if (m_TableModel.getData() != null && m_TableModel.getData().length > 0)
		{
			m_TableModel.setData(new DiskVolumeInfo[0]);
			resetCheckBoxMap();
		}
	}

	public void resetCheckBoxMap()
	{
		for (int i = 0; i < m_TableModel.getRowCount(); i++)
		{
			m_checkBoxMap.setSelected(false, i);
		}
	}

	/**
	 * Two-column grid: server name and type on rows 0 and 1, a separator spanning both columns on
	 * row 2, the pool type combo on row 3 and the properties panel on row 4.
	 */
	protected Component createMainPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		storageServer = new JVLabel(LBc_StorageServer);
		JVLabel typeLabel = new JVLabel(LBc_StorageServerType);

		m_lblStorageServer = new JVLabel("");
		m_lblStorageServerType = new JVLabel("");

		footerNote = new MultilineLabel(LB_NBDG_Wizard_Volume_Selection_Panel_Note, 3, 45);

		JVLabel cmDiskPoolTypeLabel = new JVLabel(LB_DiskGrpType);
		// The order is relied on elsewhere. Index 0 is backup and index 1 is snapshot:
		// getSelectedIndex() > 0 means snapshot, and the fetch callback sets 0 or 1 directly.
		String[] cmbDiskPoolTypeValues = {LB_DiskGrpTypeBackup,LB_DiskGrpTypeSnapshot};
		cmbDiskPoolType = new LightComboBox(cmbDiskPoolTypeValues);
		cmbDiskPoolType.addActionListener(new VolumesActionListner());
		// Must run before createDiskPoolPropertiesPanel, which adds both table panes to the card
		// panel.
		initializeTable();

		GUIHelper.addTo(panel, storageServer, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblStorageServer, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, typeLabel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, m_lblStorageServerType, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 1, 1);

		JSeparator separator = new JSeparator();
		GUIHelper.addTo(panel, separator, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 1.0, 0.0, 2, 1);

		GUIHelper.addTo(panel, cmDiskPoolTypeLabel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, cmbDiskPoolType, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 150), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, createDiskPoolPropertiesPanel(), 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 0.0, 2, 1);

		return panel;
	}

	private Component createDiskPoolPropertiesPanel()
	{
		Insets controlInsets = new Insets(5, 5, 0, 5);

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(LB_NBDG_Wizard_DiskPoolProperties_Volumes));

		JPanel checkBoxpanel = new JPanel();
		checkBoxpanel.setLayout(new GridBagLayout());

		cbPrimary = new JVCheckBox(LB_NBDG_Wizard_Primary);
		cbReplicationSource = new JVCheckBox(LB_NBDG_Wizard_ReplicationSource);
		cbReplicationTarget = new JVCheckBox(LB_NBDG_Wizard_ReplicationTarget);
		// Hidden at first because the backup card is shown first. showSnapshotVolumes makes it
		// visible.
		cbPrimary.setVisible(false);
		cbPrimary.addActionListener(new VolumesActionListner());
		cbReplicationSource.addActionListener(new VolumesActionListner());
		cbReplicationTarget.addActionListener(new VolumesActionListner());
		cbReplicationTarget.addActionListener(new VolumesActionListner());

		GUIHelper.addTo(checkBoxpanel, cbPrimary, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(checkBoxpanel, cbReplicationSource, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 35), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(checkBoxpanel, cbReplicationTarget, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 35), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, new MultilineLabel(LB_NBDG_Wizard_DiskPoolProperties_VolumesMSG, 2, 15), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, controlInsets, 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, new MultilineLabel(LB_NBDG_Wizard_DiskPoolPropertiesVolumesFilter, 1, 15), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, controlInsets, 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, checkBoxpanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, new JVLabel(LB_NBDG_Select_Volumes_mesg), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0.0, 0.0, 0, 1);
		// The cards are keyed by the same strings the combo shows, so the listener and the show
		// methods switch cards by label.
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		cardPanel.add(m_SnapshotTablePane,LB_DiskGrpTypeSnapshot);
		cardPanel.add(m_BackupTablePane,LB_DiskGrpTypeBackup);
		cardLayout.show(cardPanel, LB_DiskGrpTypeBackup);
		GUIHelper.addTo(panel, cardPanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, controlInsets, 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panel, getTotalSizePanel(), 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);

		return panel;
	}

	/**
	 * Splits the fetched volumes by isSnapShotEnabled, keeping fetch order. Example: [A snapshot,
	 * B not, C snapshot] gives snapshot [A, C] and backup [B]. An empty input gives two empty
	 * arrays.
	 */
	protected void populateSnapshotBackupVolumes(DiskVolumeInfo[] volumes)
	{
		ArrayList<DiskVolumeInfo> tempSnapshotList = new ArrayList<DiskVolumeInfo>();
		ArrayList<DiskVolumeInfo> tempBackupList = new ArrayList<DiskVolumeInfo>();
		for (int i = 0; i < volumes.length; i++)
		{
			DiskVolumeInfo info = volumes[i];
			if (info.isSnapShotEnabled())
			{
				tempSnapshotList.add(info);
			}
			else
			{
				tempBackupList.add(info);
			}
		}
		m_SnapshotdiskVolumes = new DiskVolumeInfo[tempSnapshotList.size()];
		m_BackupDiskVolumes = new DiskVolumeInfo[tempBackupList.size()];
		tempBackupList.toArray(m_BackupDiskVolumes);
		tempSnapshotList.toArray(m_SnapshotdiskVolumes);

	}

	/**
	 * Initializes the table
	 */
	private void initializeTable()
	{
		// Both panes wrap the one CheckBoxTableMap, so ticks follow row indexes of whichever model
		// the map currently holds. Backup is the starting model and pane, matching the card shown
		// first.
		m_SnapshotTableModel = new DiskVolumesTableModelSnapshot(this);
		m_BackupTableModel = new DiskVolumesTableModel(this);
		m_checkBoxMap = new CheckBoxTableMap(m_BackupTableModel);
		m_SnapshotTablePane = new JVTablePane(m_checkBoxMap);
		m_BackupTablePane = new JVTablePane(m_checkBoxMap);
		m_tablePane = m_BackupTablePane;
		prepareTable(m_BackupTablePane);
		prepareTable(m_SnapshotTablePane);
		m_TableModel = m_BackupTableModel;

	}

	/**
	 * Single row selection, a fixed preferred and maximum size of 400 by 150, and the check box
	 * editor on column 0.
	 */
	private void prepareTable(JVTablePane m_tablePane)
	{
		JVTable table = m_tablePane.getTable();
		table.setMultipleSelectionAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		Dimension tableSize = new Dimension(400, 150);
		m_tablePane.setPreferredSize(tableSize);
		m_tablePane.setMaximumSize(tableSize);

		CheckBoxCellEditToolkit ctkTable = new CheckBoxCellEditToolkit();
		ctkTable.install(m_tablePane.getTable(), 0);
	}

	/**
	 * Gets the object representing the response of this panel. This is to be passed on to the next panel.
	 *
	 * @return the object representing the response of this panel.
	 */
	public Object getNextArgument()
	{
		// Stores the ticked volumes of the current model and whether snapshot is selected (index
		// above 0), then returns the stored list.
		m_NBDGWizardInfo.setSelectedDiskVolumeList(getSelectedVolumes());
		m_NBDGWizardInfo.setSnapshotEnabled(cmbDiskPoolType.getSelectedIndex()>0?true:false);
		return m_NBDGWizardInfo.getSelectedDiskVolumeList();
	}

	/**
	 * Sums the usable and raw sizes of ticked rows, stopping at the first ticked primary volume.
	 * If that primary is reached and a sum is still 0, the label shows "---". The raw total is
	 * formatted in the unit chosen for the usable total, so both read in one unit. Example: a
	 * single ticked primary volume with usable 0 and raw 0 shows "---" twice.
	 */
	private void updateTotalSizeLabels()
	{
		long totalUsableSize=0;
		long totalRawSize=0;
		boolean isPrimaryExist=false;
		for (int i = 0; i < m_checkBoxMap.getRowCount(); i++)
		{
			if (m_checkBoxMap.isSelected(i))
			{
				DiskVolumeInfo info = (DiskVolumeInfo) m_TableModel.getRowObject(i);

				totalUsableSize += info.getUsableSize();
				totalRawSize += info.getRawSize();
				if(info.isPrimary())
				{
					isPrimaryExist=true;
					break;
				}
			}
		}
		m_lblTotalUsableSize.setText(((totalUsableSize==0)&&isPrimaryExist)?"---":Util.sizeToString(totalUsableSize));
		m_lblTotalRawSize.setText(((totalRawSize==0)&&isPrimaryExist)?"---":Util.sizeToStringInReqUnit(totalRawSize,Util.getSizeUnit(totalUsableSize)));
	}

	/**
	 * Navigation is fixed and does not depend on what was ticked.
	 */
	public int getNextPanel()
	{
		return PANEL_DISKPOOLPROPERTIES;
	}

	public int getPreviousPanel()
	{
		return PANEL_STORAGESERVERS;
	}

	private void fetchVolumeList()
	{
		// The busy state is cleared by showNotBusy in both listener callbacks,
		// openStorageServerVolumesFetched and portalException.
		showBusy();
		m_NBDGWizardInfo.getDiskGroupPortal().fetchOpenStorageServerVolumeList(m_NBDGWizardInfo.getSelectedOpenStorageServer(), this);
	}

	/**
	 * Works in two modes. If a volume was ticked, it keeps only volumes whose primary, source,
	 * target, mirror and independent mirror flags all equal those of the first ticked volume, so
	 * the ticked set stays uniform. Otherwise each ticked box requires its role and an unticked
	 * box allows anything. Example: with only source ticked, a volume that is a source passes
	 * whatever its other roles, and a non-source volume is dropped.
	 */
	private DiskVolumeInfo[] getStorageServerVolumesData(DiskVolumeInfo[] diskVolumes)
	{
		ArrayList tmpVolumeList = new ArrayList();
		DiskVolumeInfo diskVolume;
		DiskVolumeInfo diskVol;
		boolean isFilteredPrimary = cbPrimary.isSelected();
		boolean isFilteredReplicationSou = cbReplicationSource.isSelected();
		boolean isFilteredReplicationTar = cbReplicationTarget.isSelected();

		if (selectedvolumes != null && selectedvolumes.size() > 0)
		{
			diskVol = selectedvolumes.get(0);

			for (int i = 0; i < diskVolumes.length; i++)
			{
				diskVolume = diskVolumes[i];

				if (diskVol.isPrimary() == diskVolume.isPrimary() && diskVol.isReplicationSource() == diskVolume.isReplicationSource() && diskVol.isReplicationTarget() == diskVolume.isReplicationTarget()
						&& diskVol.isMirror() == diskVolume.isMirror() && diskVol.isIndependentMirror() == diskVolume.isIndependentMirror())
					tmpVolumeList.add(diskVolume);
			}

		}
		else
		{

			for (int i = 0; i < diskVolumes.length; i++)
			{
				diskVolume = diskVolumes[i];
				if (((!isFilteredPrimary) || (isFilteredPrimary == diskVolume.isPrimary())) && ((!isFilteredReplicationSou) || (isFilteredReplicationSou == diskVolume.isReplicationSource()))
						&& ((!isFilteredReplicationTar) || (isFilteredReplicationTar == diskVolume.isReplicationTarget())))

					tmpVolumeList.add(diskVolume);
			}
		}

		// Returns a new array; the caller's array is not changed.
		diskVolumes = (DiskVolumeInfo[]) tmpVolumeList.toArray(new DiskVolumeInfo[0]);
		tmpVolumeList.clear();
		return diskVolumes;
	}

	private void showBusy()
	{
		// Starts the wizard progress status and disables wizard controls while the fetch is
		// outstanding.
		m_wizard.startProgressStatus(LB_NBDG_Wizard_FetchingDiskVolumeList);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	private void showNotBusy()
	{
		// Undoes showBusy.
		m_wizard.stopProgressStatus();
		setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, false);
	}

	/**
	 * Reads ticks against the current m_TableModel and returns an empty array when nothing is
	 * ticked.
	 */
	private DiskVolumeInfo[] getSelectedVolumes()
	{
		DiskVolumeInfo[] selectedVolumeList = null;
		ArrayList tmpList = new ArrayList();
		for (int i = 0; i < m_checkBoxMap.getRowCount(); i++)
		{
			if (m_checkBoxMap.isSelected(i))
				tmpList.add((DiskVolumeInfo) m_TableModel.getRowObject(i));
		}
		selectedVolumeList = new DiskVolumeInfo[tmpList.size()];
		tmpList.toArray(selectedVolumeList);
		return selectedVolumeList;
	}

	private JPanel getTotalSizePanel()
	{
		JPanel totalSizePanel = new JPanel(new GridBagLayout());

		JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
		JVLabel lblTotalAvailableSize = new JVLabel(LBc_Total_Available_Space);

		// These are the two labels updateTotalSizeLabels writes, so this panel must be built
		// before totals are computed.
		m_lblTotalRawSize = new JVLabel();
		m_lblTotalUsableSize = new JVLabel();

		Insets controlInsets = new Insets(5, 5, 0, 5);

		GUIHelper.addTo(totalSizePanel, lblTotalRawSize, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, controlInsets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(totalSizePanel, m_lblTotalRawSize, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, controlInsets, 1.0, 0.0, 1, 1);

		GUIHelper.addTo(totalSizePanel, lblTotalAvailableSize, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, controlInsets, 0.0, 0.0, 1, 1);
		GUIHelper.addTo(totalSizePanel, m_lblTotalUsableSize, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, controlInsets, 1.0, 0.0, 1, 1);

		return totalSizePanel;
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		// Created on first request and cached afterwards.
		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo("Wizard", "MM_NBDG_SELECT_OSTFIM_VOLUMES");
		return m_helpTopicInfo;
	}

	//--------------------- Private Classes -------------------------------
	class VolumesActionListner implements ActionListener
	{

		/**
		 * Shared by the pool type combo and the check boxes. A combo change switches the model and
		 * card, then resets each box to unticked and enabled unless its flag locks it. Every event
		 * ends by rebuilding the table.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			if (evt.getSource() == cmbDiskPoolType)
			{
				if (((String)cmbDiskPoolType.getSelectedItem()).equals(LB_DiskGrpTypeSnapshot))
				{
					showSnapshotVolumes();
				}
				else
				{
					showBackupVolumes();
				}
				cbPrimary.setSelected(false);
				cbPrimary.setEnabled(true);
				// Example: if every snapshot volume is primary, enablePrimaryCheckBox is false and
				// selectPrimaryCheckBox is true, so the box stays ticked and disabled.
				if(!enablePrimaryCheckBox)
				{
					cbPrimary.setSelected(selectPrimaryCheckBox);
					cbPrimary.setEnabled(false);
				}
				cbReplicationSource.setSelected(false);
				cbReplicationSource.setEnabled(true);
				if(!enableReplicationSourceCheckBox)
				{
					cbReplicationSource.setSelected(selectReplicationSourceCheckBox);
					cbReplicationSource.setEnabled(false);
				}
				cbReplicationTarget.setSelected(false);
				cbReplicationTarget.setEnabled(true);
				if(!enableReplicationTargetCheckBox)
				{
					cbReplicationTarget.setSelected(selectReplicationTargetCheckBox);
					cbReplicationTarget.setEnabled(false);
				}
				((NBDGWizard) m_NBDGWizardInfo.getWizard()).pack();
			}
			updateTable();
		}

	}

	/**
	 * m_diskVolumes, m_TableModel and m_tablePane must change together, since updateTable,
	 * getSelectedVolumes and the totals read them as a set. Primary is unticked so the hidden box
	 * does not filter backup rows.
	 */
	private void showBackupVolumes()
	{
		cbPrimary.setSelected(false);
		cbPrimary.setVisible(false);
		m_diskVolumes = m_BackupDiskVolumes;
		m_TableModel = m_BackupTableModel;
		m_tablePane = m_BackupTablePane;
		cardLayout.show(cardPanel,LB_DiskGrpTypeBackup);
	}

	/**
	 * Shows the primary box without changing its tick; the caller sets that.
	 */
	private void showSnapshotVolumes()
	{
		cbPrimary.setVisible(true);
		m_TableModel = m_SnapshotTableModel;
		m_tablePane = m_SnapshotTablePane;
		m_diskVolumes = m_SnapshotdiskVolumes;
		cardLayout.show(cardPanel,LB_DiskGrpTypeSnapshot);
	}

	//--------------------- Listener's -------------------------------

	public void openStorageServerListFetched(StorageServerInfo[] storageServerList)
	{

	}

	/**
	 * Backup is shown whenever backup volumes exist. The combo is enabled only when both kinds
	 * exist. With only snapshot volumes, index 1 is shown and locked. With none, the empty backup
	 * list is shown and the combo disabled.
	 */
	public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumes)
	{
		populateSnapshotBackupVolumes(diskVolumes);
		initializeCheckBoxes();
		if ((m_BackupDiskVolumes != null)&&(m_BackupDiskVolumes.length>0))
		{
			if((m_SnapshotdiskVolumes!=null)&&(m_SnapshotdiskVolumes.length>0))
			{
				cmbDiskPoolType.setSelectedIndex(0);
				cmbDiskPoolType.setEnabled(true);
				showBackupVolumes();
			}
			else
			{
				cmbDiskPoolType.setSelectedIndex(0);
				cmbDiskPoolType.setEnabled(false);
				showBackupVolumes();
			}

		}
		else
		{
			if((m_SnapshotdiskVolumes!=null)&&(m_SnapshotdiskVolumes.length>0))
			{
				cmbDiskPoolType.setSelectedIndex(1);
				cmbDiskPoolType.setEnabled(false);
				showSnapshotVolumes();
			}
			else
			{
				cmbDiskPoolType.setSelectedIndex(0);
				cmbDiskPoolType.setEnabled(false);
				showBackupVolumes();
			}

		}
		// Runs after the card switch so rows come from the array now in m_diskVolumes.
		updateTable();
		m_wizard.setDefaultButton();
		showNotBusy();
	}

	/**
	 * For each role, counts the snapshot volumes that have it. If all have it, the box is locked
	 * ticked. If none have it, the box is locked unticked. A mixed count leaves the flags
	 * unchanged. Example: 4 volumes with 4 primary, 2 source and 0 target lock primary on, lock
	 * target off and leave source as it was. With no snapshot volumes, all three are locked
	 * unticked.
	 */
	private void initializeCheckBoxes()
	{

		int primaryVolCount = 0;
		int replicationSourceCount = 0;
		int replicationTargetCount = 0;
		if(m_SnapshotdiskVolumes==null||m_SnapshotdiskVolumes.length==0)
		{
			enablePrimaryCheckBox = false;
			enableReplicationSourceCheckBox = false;
			enableReplicationTargetCheckBox = false;
			selectPrimaryCheckBox = false;
			selectReplicationSourceCheckBox = false;
			selectReplicationTargetCheckBox = false;
		}
		else
			{
				for(DiskVolumeInfo info: m_SnapshotdiskVolumes)
				{
					if(info.isPrimary())
						primaryVolCount++;
					if(info.isReplicationSource())
						replicationSourceCount++;
					if(info.isReplicationTarget())
						replicationTargetCount++;
				}
				if(primaryVolCount==m_SnapshotdiskVolumes.length)
				{
					enablePrimaryCheckBox = false;
					selectPrimaryCheckBox = true;
				}
				else if(primaryVolCount==0)
				{
					enablePrimaryCheckBox = false;
					selectPrimaryCheckBox = false;

				}

				if(replicationSourceCount==m_SnapshotdiskVolumes.length)
				{
					enableReplicationSourceCheckBox = false;
					selectReplicationSourceCheckBox = true;
				}
				else if(replicationSourceCount==0)
				{
					enableReplicationSourceCheckBox = false;
					selectReplicationSourceCheckBox = false;

				}
				if(replicationTargetCount==m_SnapshotdiskVolumes.length)
				{
					enableReplicationTargetCheckBox = false;
					selectReplicationTargetCheckBox = true;

				}
				else if(replicationTargetCount==0)
				{
					enableReplicationTargetCheckBox = false;
					selectReplicationTargetCheckBox = false;

				}
		}
	}

	public void portalException(final PortalExceptionEvent e)
	{
		// Shows the portal's message over the parent and leaves the table as reset by initialize.
		AttentionDialog.showMessageDialog(getParent(), e.getPortalException().getMessage(), LB_NBDG_Wizard_MediaServers);
		showNotBusy();
	}

	public void cleanUp()
	{
		// Acts only when volumes are loaded and a selection list exists. It empties the current
		// array and clears the filters, then rebuilds the now empty table and totals.
		if (m_diskVolumes != null && selectedvolumes != null && m_diskVolumes.length > 0)
		{
			m_diskVolumes = new DiskVolumeInfo[0];
			selectedvolumes.clear();
			cbPrimary.setSelected(false);
			cbReplicationSource.setSelected(false);
			cbReplicationTarget.setSelected(false);
			updateTable();
			updateTotalSizeLabels();
		}
	}

	//private fields
	private DiskVolumeInfo[] m_diskVolumes;
    /**
     * The two arrays hold the fetched volumes split by snapshot support. m_diskVolumes points at
     * one of them for the type shown.
     */
    private DiskVolumeInfo[] m_SnapshotdiskVolumes;
    private DiskVolumeInfo[] m_BackupDiskVolumes;
	/**
	 * Points at either the snapshot or the backup model; showBackupVolumes and showSnapshotVolumes
	 * swap it.
	 */
	private DiskVolumesTableModel m_TableModel;
	private DiskVolumesTableModel m_SnapshotTableModel;
	private DiskVolumesTableModel m_BackupTableModel;
	private JVTablePane m_SnapshotTablePane;
    private JVTablePane m_BackupTablePane;
	private JVTablePane m_tablePane;
	/**
	 * Shared by both table panes; its model is swapped in updateTable.
	 */
	private CheckBoxTableMap m_checkBoxMap;
	private NBDGWizard m_wizard;
	/**
	 * The server last loaded, compared by reference in initialize.
	 */
	private StorageServerInfo selectedStorageServer;
	private JVLabel m_lblStorageServer;
	private JVLabel m_lblStorageServerType;
	private JVLabel m_lblTotalRawSize;
	private JVLabel m_lblTotalUsableSize;
	private JVLabel storageServer;
	private MultilineLabel footerNote;
	private LightComboBox cmbDiskPoolType;
	private JVCheckBox cbPrimary;
	private JVCheckBox cbReplicationSource;
	private JVCheckBox cbReplicationTarget;
	/**
	 * Created in updatePanel on first use and emptied after each update pass. Only its first
	 * element drives filtering and check box locks.
	 */
	private Vector<DiskVolumeInfo> selectedvolumes;
}
