/*
 * Wizard panel in which the user picks the target disks that an original disk is mapped onto, by
 * moving rows between an available-disks table and a selected-disks table. The constructor lays
 * out the panel. getDiskSelPanel creates both models and registers the panel as table-model and
 * selection listener, so the button states and size fields follow each change. setAvailableDisks
 * turns each candidate Disk into a DiskData holding its free space, which is its length minus the
 * used space a subclass reports for the editable configuration. validateOnFinish passes only when
 * at least one disk is selected and their summed free space covers the original disk's used space
 * in the source configuration.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * Subclasses supply getUsedSpaceOnDisk(Bmr, long), which feeds the free-space figures of candidate
 * disks and the used-space figure of the original disk.
 */
abstract class DiskMapWizDiskSelPanel
	extends BaseWizDiskSel
	implements
	ListSelectionListener,
	TableModelListener,
	ActionListener {
	/**
	 * Both models hold DiskData rows and share one size unit; actionPerformed adds rows taken from
	 * one model into the other.
	 */
	protected Name_FreeSpaceTableModel m_avlDisksModel;
	protected Name_FreeSpaceTableModel m_selDisksModel;

	/**
	 * Shows the free space of the rows currently highlighted in the selected-disks table,
	 * refreshed by valueChanged.
	 */
	private DefaultTextField m_txtSpaceSelDisk;
	/**
	 * Shows the free space summed over every row of the selected-disks model, refreshed by
	 * tableChanged, which checks it for null first.
	 */
	protected DefaultTextField m_txtTotalSpace;

	protected JVTablePane m_jvpAvlDisks;
	protected JVTablePane m_jvpSelDisks;

	protected JVTable m_AvlDisksTable;
	protected JVTable m_SelDisksTable;

	/**
	 * Zero insets go under labels; mid insets (5 below, 10 right) under left-column values; end
	 * insets (5 below) under right-column values.
	 */
	private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
	private Insets m_midValueInsets = new Insets(0, 0, 5, 10);
	private Insets m_endValueInsets = new Insets(0, 0, 5, 0);

	/**
	 * The buttons are created disabled in getAddRemoveButtonSetPanel; valueChanged and
	 * tableChanged then set them from the selection and row counts.
	 */
	private CommonImageButton m_cmdAdd = null;
	private CommonImageButton m_cmdAddAll = null;
	private CommonImageButton m_cmdRemove = null;
	private CommonImageButton m_cmdRemoveAll = null;

	DiskMapWizDiskSelPanel(DefaultWizardPanelArgSupplier wizArgSupp,
		int panelId) {
		super(panelId, null, wizArgSupp,
			WIZ_DiskMappingUtility,
			WIZ_SelectDisksWhereDiskBeMapped,
			null,
			null);
		// getSizesPanel runs here and calls the abstract getUsedSpaceOnDisk before a subclass's
		// own field initializers have run, so implementations must work from their arguments and
		// inherited state.
		constructPane();
	}

	/**
	 * Subclasses should implement this functionality.
	 */
	protected abstract long getUsedSpaceOnDisk(Bmr inBMRobj, long diskId);

	/**
	 * Assumes initializeDisksModels has run, since both models are dereferenced without null
	 * checks; each model is cleared only when it has rows.
	 */
	protected void resetDisksModels() {
		if (m_selDisksModel.getRowCount() > 0) {
			m_selDisksModel.removeAllRows();
		}
		if (m_avlDisksModel.getRowCount() > 0) {
			m_avlDisksModel.removeAllRows();
		}
	}

	/*
	 * Create the available and selected disks models if not yet created.
	 */
	protected void initializeDisksModels() {
		// The null check on the available model guards both, so the two models are always created
		// together and only once.
		if (m_avlDisksModel == null) {
			// The unit comes from the original disk's length, so both tables show sizes in the
			// same unit as the disk being mapped.
			int iUnit =
				vrts.nbu.admin.bmr.Utilities.getUnit(getDiskObject().
					getLength());
			m_avlDisksModel = new Name_FreeSpaceTableModel(iUnit);
			m_selDisksModel = new Name_FreeSpaceTableModel(iUnit);
		}
	}

	protected Disk getDiskObject() {
		// Throws ClassCastException if the wizard's source object is not a Disk.
		return (Disk) getWizardArgSupp().getSourceObject();
	}

	public boolean canFinishHere() {
		// Finish is always offered; validateOnFinish decides whether it goes through.
		return true;
	}

	//check if there are sufficient space present on the target disks to
	//do the mapping
	public boolean validateOnFinish() {

		//check if enough disks are selected.
		if (m_selDisksModel.getRowCount() == 0) {
			promptSelectDisk();
			return false;
		}
		// Equality passes. Example: the original disk uses 8 GB in the source configuration;
		// selected disks with 5 GB and 4 GB free give 9 GB and pass, while 5 GB and 2 GB give 7 GB
		// and raise the error dialog.
		if (getSpaceOnSelDisks() >= getUsedSpaceOnOrgDisk()) {
			return true;
		} else {
			//show the attention dialog
			notEnoughSpaceOnSelDisk();
			return false;
		}
	}

	private void notEnoughSpaceOnSelDisk() {
		AttentionDialog.showMessageDialog(this,
			ERROR_NotEnoughSpaceOnSelDisk,
			DG_BMRMgt,
			JOptionPane.ERROR_MESSAGE);
	}

	private void promptSelectDisk() {
		AttentionDialog.showMessageDialog(this,
			ERROR_SelectAtLeastOneDisk,
			DG_BMRMgt,
			JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Calculate space on all selected disks put in selected disk table.
	 */
	protected long getSpaceOnSelDisks() {
		// Sums the free space stored in each DiskData when it was built, not a recomputed value;
		// returns 0 when the model is null or empty.
		long retSpace = 0;
		if (m_selDisksModel != null) {
			for (int iRowCounter = 0; iRowCounter <
				m_selDisksModel.getRowCount(); iRowCounter++)
				retSpace += ((DiskData) m_selDisksModel.
					getRowObject(iRowCounter)).getFreeSpace();
		}
		return retSpace;
	}

	/**
	 * Returns the selected DiskData objects.
	 */
	protected Vector getSelectedRowObjects() {
		// Returns null rather than an empty Vector when no row of the available table is selected,
		// so callers must check for null.
		Vector selRowsObj = null;
		int[] iaSelRows = m_AvlDisksTable.getSelectedDataModelRows();
		for (int iCounter = 0; iCounter < iaSelRows.length; iCounter++) {
			if (null == selRowsObj) {
				selRowsObj = new Vector();
			}
			selRowsObj.add(
				(DiskData) m_avlDisksModel.getRowObject(iaSelRows[iCounter]));
		}
		return selRowsObj;
	}

	/**
	 * Returns all the disks objects kept in DiskData object in selected disk.
	 */
	protected Vector getSelectedDisks() {
		// Null when the model is missing or empty; otherwise the underlying Disk objects in row
		// order.
		if (null == m_selDisksModel || 0 == m_selDisksModel.getRowCount()) {
			return null;
		} else {
			Vector vRet = new Vector();
			for (int ii = 0; ii < m_selDisksModel.getRowCount(); ii++) {
				vRet.add(
					((DiskData) m_selDisksModel.getRowObject(ii)).getDiskObj());
			}
			return vRet;
		}
	}

	/**
	 * Fetch disk command to fetch target disks available.
	 */
	protected void fireFetchDiskCommand(BMRClientConfigurationPortal portal) {
		// The candidate disks come back through disksModelAdapter rather than as a return value.
		portal.fetchDisksForMappingDisk((Disk) wizard.getSourceObject(),
			wizard.getEditableConfigObj(),
			true,
			wizard.getDisksVector(),
			disksModelAdapter);
	}

	/**
	 * Update the available disks model i.e. m_avlDisksModel.
	 */
	protected void setAvailableDisks(Disk[] diskArray) {
		// A null array leaves the available model untouched.
		if (null != diskArray) {
			DiskData[] diskDataCollect = new DiskData[diskArray.length];
			Object obj = null;
			long initialSize = 0;
			for (int ii = 0; ii < diskArray.length; ii++) {
				obj = diskArray[ii];
				// Free space is measured against the editable configuration and is not clamped at
				// zero. Example: a 100 GB disk with 30 GB used there gives a DiskData with 70 GB
				// free.
				long freeSpace = getFreeSpaceOnDisk((Disk) obj);
				diskDataCollect[ii] = new DiskData((Disk) obj,
					((Disk) obj).getName(),
					freeSpace);
			}
			m_avlDisksModel.updateModel(diskDataCollect);
		}
	}

	/**
	 * Calculated free space (in bytes) on the target disk.
	 */
	protected long getFreeSpaceOnDisk(Disk disk) {
		// Length minus the used space reported for this disk id in the editable configuration.
		return disk.getLength() - getUsedSpaceOnDisk(disk.getId());
	}

	protected long getUsedSpaceOnDisk(long configDiskId) {
		return getUsedSpaceOnDisk(getEditableConfig(), configDiskId);
	}

	protected long getUsedSpaceOnOrgDisk() {
		// Measured in the unedited source configuration; this is the amount validateOnFinish
		// requires the selected disks to cover.
		return getUsedSpaceOnDisk(getSourceConfig(),
			getDiskObject().getId());
	}

	/**
	 * Called whenever the value of the selection changes.
	 * @param e the event that characterizes the change.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// The panel listens to both tables' selection models, so any selection event re-evaluates
		// both the Add and the Remove button.
		m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
		m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);
		// Free space here is recomputed through getFreeSpaceOnDisk for each highlighted row, not
		// read from the stored DiskData value.
		m_txtSpaceSelDisk.setText(vrts.nbu.admin.bmr.Utilities.
			sizeToString(getSpaceOnSelDisk()));
	}

	/**
	 * This fine grain notification tells listeners the exact range
	 * of cells, rows, or columns that changed.
	 */
	public void tableChanged(TableModelEvent e) {
		// Add All and Remove All follow row counts, while Add and Remove follow the selection in
		// valueChanged.
		m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
		m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);
		if (null != m_txtTotalSpace) {
			m_txtTotalSpace.setText(vrts.nbu.admin.bmr.Utilities.
				sizeToString(getTotalSpaceInAvlDisks()));
		}
	}

	/**
	 * Calculates total space in selected disks.
	 */
	protected long getTotalSpaceInAvlDisks() {
		// Iterates over the selected-disks model and recomputes each disk's free space from the
		// editable configuration.
		long size = 0;
		for (int iCounter = 0; iCounter < m_selDisksModel.getRowCount();
			iCounter++) {
			size += getFreeSpaceOnDisk(((DiskData) m_selDisksModel.
				getRowObject(iCounter)).getDiskObj());
		}
		return size;
	}

	/**
	 * Calculate total space on the rows selected in the selected disks table.
	 */
	protected long getSpaceOnSelDisk() {
		long size = 0;
		int[] rows = m_SelDisksTable.getSelectedDataModelRows();
		for (int iCounter = 0; iCounter < rows.length; iCounter++)
			size += getFreeSpaceOnDisk(((DiskData) m_selDisksModel.
				getRowObject(rows[iCounter])).getDiskObj());
		return size;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Buttons are identified by source reference, not action command. Add and Remove carry the
		// highlighted rows across; Add All and Remove All carry every row of the opposite model.
		if (ae.getSource() == m_cmdAdd) {
			m_selDisksModel.addRows(Utilities.extractSelectedObjects(
				m_jvpAvlDisks));

		} else if (ae.getSource() == m_cmdRemove) {
			m_avlDisksModel.addRows(Utilities.extractSelectedObjects(
				m_jvpSelDisks));

		} else if (ae.getSource() == m_cmdAddAll) {
			m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));

		} else if (ae.getSource() == m_cmdRemoveAll) {
			m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
		}
	}

	private void constructPane() {
		JPanel bodyPnl = new JPanel(new GridBagLayout());
		int iRowCtr = 0;
		// The sizes panel is built first, so both size text fields exist before getDiskSelPanel
		// registers the listeners that write to them without a null check.
		JPanel sizesPnl = getSizesPanel();

		// Four rows stacked in column 0: label, original disk name, disk selection panel, sizes
		// panel.
		Utilities.constrain(new CommonLabel(LBc_OriginalDisk),
			bodyPnl,
			0,
			iRowCtr++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		DefaultTextField txtOrgDisk =
			new DefaultTextField(getDiskObject().getName());
		txtOrgDisk.setEditable(false);

		Utilities.constrain(txtOrgDisk,
			bodyPnl,
			0,
			iRowCtr++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_midValueInsets,
			1.0,
			1.0,
			1,
			1);

		Utilities.constrain(getDiskSelPanel(), //disk selection panel.
			bodyPnl,
			0,
			iRowCtr++,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(5, 0, 5, 0),
			1.0,
			1.0,
			1,
			1);

		Utilities.constrain(sizesPnl, //size panel.
			bodyPnl,
			0,
			iRowCtr++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(5, 5, 5, 0),
			1.0,
			1.0,
			1,
			1);

		setBody(bodyPnl);
	}

	private JPanel getDiskSelPanel() {
		// Buttons and models must exist before the listeners are registered, since valueChanged
		// and tableChanged dereference both.
		JPanel btnPnl = getAddRemoveButtonSetPanel();
		initializeDisksModels();

		// Three columns: available disks, the button stack, selected disks.
		int iColCount = 0;

		JPanel diskSelPnl = new JPanel(new GridBagLayout());
		JPanel availDiskPnl = new JPanel(new GridBagLayout());
		CommonLabel availDiskLabel = new CommonLabel(LBc_AvailableDisks);
		Utilities.constrain(availDiskLabel,
			availDiskPnl,
			0,
			0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 100),
			1.0,
			0.0,
			1,
			1);

		m_avlDisksModel.addTableModelListener(this);
		m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
		m_AvlDisksTable = m_jvpAvlDisks.getTable();
		// One renderer instance serves the Double columns of both tables.
		BMRVTableDoubleRenderer vTableDoubleRenderer =
			new BMRVTableDoubleRenderer();
		m_AvlDisksTable.setDefaultRenderer(Double.class, vTableDoubleRenderer);
		m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);

		availDiskLabel.setLabelFor(m_AvlDisksTable);
		Utilities.constrain(m_jvpAvlDisks,
			availDiskPnl,
			0,
			1,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		Utilities.constrain(availDiskPnl, diskSelPnl, //availableDisks
			iColCount++,
			0,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);
		// Zero weights keep the button column at its preferred size, so extra width goes to the
		// two table panels.
		Utilities.constrain(btnPnl,
			diskSelPnl,
			iColCount++,
			0,
			GridBagConstraints.SOUTH,
			GridBagConstraints.NONE,
			m_zeroInsets,
			0.0,
			0.0,
			1,
			1);

		JPanel selDiskPnl = new JPanel(new GridBagLayout());
		CommonLabel selDiskLabel = new CommonLabel(LBc_SelectedDisks);
		Utilities.constrain(selDiskLabel,
			selDiskPnl,
			0,
			0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 100),
			1.0,
			0.0,
			1,
			1);

		m_selDisksModel.addTableModelListener(this);
		m_jvpSelDisks = new JVTablePane(m_selDisksModel);
		m_SelDisksTable = m_jvpSelDisks.getTable();
		m_SelDisksTable.setDefaultRenderer(Double.class, vTableDoubleRenderer);
		m_SelDisksTable.getSelectionModel().addListSelectionListener(this);

		selDiskLabel.setLabelFor(m_SelDisksTable);
		Utilities.constrain(m_jvpSelDisks,
			selDiskPnl,
			0,
			1,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		Utilities.constrain(selDiskPnl,
			diskSelPnl,
			iColCount++,
			0,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);
		//set preferred size for JVTablePane.
		Dimension dim =
			new Dimension((getPreferredWidth() - btnPnl.getPreferredSize().
			width -
			10) / 2, btnPnl.getPreferredSize().height);
		// Each table pane gets half the width left after the button column and a 10-pixel gap, and
		// the button column's height. Example: width 600 and buttons 80 wide give (600 - 80 - 10)
		// / 2 = 255.
		m_jvpAvlDisks.setPreferredSize(dim);
		m_jvpSelDisks.setPreferredSize(dim);
		return diskSelPnl;
	}

	private JPanel getAddRemoveButtonSetPanel() {
		// Four buttons stacked in one column with 3-pixel gaps, inside a wrapper with 3-pixel side
		// margins.
		JPanel btnSetPanel = new JPanel(new GridLayout(4, 1, 3, 3));
		JPanel panel = new JPanel(new BorderLayout(3, 3));
		panel.setBorder(new EmptyBorder(0, 3, 0, 3));

		m_cmdAdd = new CommonImageButton(BT_AddArrow);
		m_cmdAdd.setActionCommand(BT_AddArrow);
		m_cmdAdd.setEnabled(false);
		m_cmdAdd.addActionListener(this);
		btnSetPanel.add(m_cmdAdd);

		m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
		m_cmdAddAll.setActionCommand(BT_AddAllArrow);
		m_cmdAddAll.setEnabled(false);
		m_cmdAddAll.addActionListener(this);
		btnSetPanel.add(m_cmdAddAll);

		m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
		m_cmdRemove.setActionCommand(BT_RemoveArrow);
		m_cmdRemove.setEnabled(false);
		m_cmdRemove.addActionListener(this);
		btnSetPanel.add(m_cmdRemove);

		m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
		m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
		m_cmdRemoveAll.setEnabled(false);
		m_cmdRemoveAll.addActionListener(this);
		btnSetPanel.add(m_cmdRemoveAll);

		panel.add(btnSetPanel, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Two columns: the left holds the original disk's size and used space, the right holds the
	 * space on highlighted selected disks and the total across selected disks.
	 */
	private JPanel getSizesPanel() {
		JPanel sizesPnl = new JPanel(new GridBagLayout());
		int iRowCounter = 0;
		DefaultTextField txtOrgDiskSize;
		DefaultTextField txtUsedSpaceOnOrgDisk;

		// constraint for disk size label
		Utilities.constrain(new CommonLabel(LBc_OriginalSize), //label.
			sizesPnl,
			0,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		// disk size itself.
		txtOrgDiskSize = new DefaultTextField(vrts.nbu.admin.bmr.Utilities.
			sizeToString(getDiskObject().getLength()));
		txtOrgDiskSize.setEditable(false);
		Utilities.constrain(txtOrgDiskSize,
			sizesPnl,
			0,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_midValueInsets,
			1.0,
			1.0,
			1,
			1);

		// label for used space on disk
		Utilities.constrain(new CommonLabel(LBc_OriginalUsedSpace),
			sizesPnl,
			0,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		// Computed once at construction from the source configuration and never refreshed.
		txtUsedSpaceOnOrgDisk = new DefaultTextField((vrts.nbu.admin.bmr.
			Utilities.sizeToString(getUsedSpaceOnOrgDisk())));
		txtUsedSpaceOnOrgDisk.setEditable(false);

		Utilities.constrain(txtUsedSpaceOnOrgDisk,
			sizesPnl,
			0,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_midValueInsets,
			1.0,
			1.0,
			1,
			1);

		// Restarts the row count so the second column lines up with the first.
		iRowCounter = 0;
		Utilities.constrain(new CommonLabel(LBc_SpaceOnSelDisk),
			sizesPnl,
			1,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		// Shows a size of 0 until the first selection or table event updates it.
		m_txtSpaceSelDisk = new DefaultTextField(Utilities.sizeToString(0));
		m_txtSpaceSelDisk.setEditable(false);
		Utilities.constrain(m_txtSpaceSelDisk,
			sizesPnl,
			1,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_endValueInsets,
			1.0,
			1.0,
			1,
			1);

		Utilities.constrain(new CommonLabel(LBc_TotalSpaceInSelectedDisks),
			sizesPnl,
			1,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_zeroInsets,
			1.0,
			1.0,
			1,
			1);

		m_txtTotalSpace = new DefaultTextField(Utilities.sizeToString(0));
		m_txtTotalSpace.setEditable(false);
		Utilities.constrain(m_txtTotalSpace,
			sizesPnl,
			1,
			iRowCounter++,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_endValueInsets,
			1.0,
			1.0,
			1,
			1);

		// An etched titled border sits inside a 5-pixel top and bottom margin.
		sizesPnl.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(5, 0, 5, 0),
			BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),
			LB_Sizes)));
		return sizesPnl;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(),
			"BMRDDRWizardDiskSelection");
	}

}
