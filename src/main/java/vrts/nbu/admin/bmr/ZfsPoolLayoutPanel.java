/*
 * Builds a wizard page for one ZFS storage pool. It resolves the pool's devices from the source
 * configuration into disks and slices, sorts them by device type into data, spare, log and cache
 * lists, and shows them in two tables. The right-hand table is switched between spare, log and
 * cache by a combo box. Five radio buttons offer pool layouts: buttons whose layout code the
 * wizard does not report as viable are disabled, the pool's original layout is preselected, and
 * the chosen code is kept in m_selLayout. The constructor must create the table models before
 * building the pane, because building the pane fills those models and hands them to the tables.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;

/**
 *  Wizard panel that shows the original disks of a ZFS pool and lets the
 *  user select the pool layout.
 */

public class ZfsPoolLayoutPanel extends BMRBaseFormattedWizardPanel
{
	/**
	 * Data devices, meaning every device whose link type is not 6, 7 or 8. Built lazily by
	 * prepareOriginalDisksVector and left null when the pool has none.
	 */
	private Vector                   m_originalDisks;

	/**
	 * Devices whose link type is 6 (spare). Null until the first such device is found.
	 */
	private Vector                   m_originalSpareDisks;

	/**
	 * Devices whose link type is 7 (log). Null until the first such device is found.
	 */
	private Vector                   m_originalLogDisks;

	/**
	 * Devices whose link type is 8 (cache). Null until the first such device is found.
	 */
	private Vector                   m_originalCacheDisks;

	/**
	 * Row model for the left table. All four models are created together in initializeDisksModels.
	 */
	protected BMRBaseTableModel      m_originalDisksModel                      = null;

	protected BMRBaseTableModel      m_originalSpareDisksModel                 = null;

	protected BMRBaseTableModel      m_originalLogDisksModel                   = null;

	protected BMRBaseTableModel      m_originalCacheDisksModel                 = null;

	/**
	 * Left table, bound to the data-device model for the life of the panel.
	 */
	private JVTablePane              m_jvpOriginalDisks                        = null;

	/**
	 * Right table, whose model the combo box listener swaps between spare, log and cache.
	 */
	private JVTablePane              m_jvpOriginalSelectedDisks                = null;

	private CommonRadioButton        m_radConcatenated                         = null;

	private CommonRadioButton        m_radMirror                               = null;

	private CommonRadioButton        m_radRAIDZ1                               = null;

	private CommonRadioButton        m_radRAIDZ2                               = null;

	private CommonRadioButton        m_radRAIDZ3                               = null;

	/**
	 * Lists the spare, log and cache type names in that order; the listener relies on this order
	 * through the selected index.
	 */
	private LightComboBox           diskSelectionType;

	/**
	 * One listener instance shared by all five layout buttons.
	 */
	private RadioButtonListener     radioButtonListener;

	/**stored selected layout*/
	public int						m_selLayout;
	/**
	 * Constructor - creates the disk models and builds the panel contents.
	 * 
	 * @param wizardArgSupp the argument supplier for this wizard
	 */
	public ZfsPoolLayoutPanel(DefaultWizardPanelArgSupplier wizardArgSupp)
	{
		super(1, null, wizardArgSupp,
				ZfsPoolLayoutPanel.ZFS_StoragePoolMappingUtility,
				ZfsPoolLayoutPanel.ZFS_StoragePoolMappingLayout, null, null,
				2);

		// Order matters here: constructPane calls setOriginalDisks and passes the models to the
		// tables. With null models, setOriginalDisks would return early and the tables would get
		// null models.
		initializeDisksModels();
		constructPane();

	}

	/**  Sets Original Disks to the table. */
	protected void setOriginalDisks()
	{

		// The device lists are built once; later calls only refill the models from the cached
		// lists.
		prepareOriginalDisksVector();
		if (m_originalDisksModel == null)
			return;
		// Rows are removed from each model before it is refilled, so calling this again does not
		// stack old rows under new ones.
		m_originalDisksModel.removeAllRows();
		if (m_originalSpareDisksModel != null)
			m_originalSpareDisksModel.removeAllRows();
		if (m_originalLogDisksModel != null)
			m_originalLogDisksModel.removeAllRows();
		if (m_originalCacheDisksModel != null)
			m_originalCacheDisksModel.removeAllRows();

		// Each list feeds its own model. A list that is null or empty reaches updateModel as null
		// via prepareModel.
		prepareModel(m_originalDisks, m_originalDisksModel);
		prepareModel(m_originalSpareDisks, m_originalSpareDisksModel);
		prepareModel(m_originalLogDisks, m_originalLogDisksModel);
		prepareModel(m_originalCacheDisks, m_originalCacheDisksModel);
	}

	/**
	 * Copies the vector into an array and turns each entry into a DiskSliceData row carrying its
	 * free space. A null or empty vector passes null to constructDiskSliceDataObjects, which
	 * returns null. The model itself is not null-checked.
	 */
	private void prepareModel(Vector vdisk, BMRBaseTableModel model)
	{
		if (vdisk != null && vdisk.size() != 0)
		{
			Object[] disks = new Object[vdisk.size()];
			vdisk.copyInto(disks);
			model.updateModel(constructDiskSliceDataObjects(disks,
					getWizardArgSupp().getSourceConfig()));
		}
		else model.updateModel(constructDiskSliceDataObjects(null,
				getWizardArgSupp().getSourceConfig()));
	}

	/**
	 * Walks from the pool to its device-to-pool links, then to the pool devices, then to a disk or
	 * slice mapping, and finally to the Disk or SolarisSlice object. Each object is filed into a
	 * list chosen by the link's device type.
	 */
	private void prepareOriginalDisksVector()
	{
		// A non-null data or spare list means an earlier call already ran, so the walk is skipped.
		if (m_originalDisks != null || m_originalSpareDisks != null) return;
		ZfsStoragePool zfsPool = (ZfsStoragePool) getWizardArgSupp()
				.getSourceObject();
		Vector vZfsDevToPool = getWizardArgSupp().getSourceConfig().m_vZfsDeviceToStoragePool;
		Vector vDevObj = VolFind.findByZfsStoragePoolId(vZfsDevToPool,
				zfsPool.getId());
		// A pool with no links leaves all four lists null, so every model later receives null
		// rows.
		if (vDevObj == null || vDevObj.isEmpty()) return;
		for (Iterator iter = vDevObj.iterator(); iter.hasNext();)
		{
			ZfsDeviceToStoragePool zfsDevPool = (ZfsDeviceToStoragePool) iter
					.next();
			Vector vDevToPC =  getWizardArgSupp()
			.getSourceConfig().m_vZfsStoragePoolDevice;
			Vector vDeviceObj = VolFind.findByZfsDeviceToStoragePoolId(vDevToPC,
					zfsDevPool.getId());
			// A link with no pool devices contributes nothing.
			if (vDeviceObj == null || vDeviceObj.isEmpty()) continue;
			for (Iterator diskIter = vDeviceObj.iterator(); diskIter.hasNext();)
			{
				Object obj = null;
				ZfsStoragePoolDevice zfsDev = (ZfsStoragePoolDevice) diskIter
						.next();
				Vector vSolDiskToZfsDev = getWizardArgSupp().getSourceConfig().m_vZfsStoragePoolDeviceToSolarisDisk;
				// Only the first disk mapping and the first slice mapping of each device are
				// looked at.
				ZfsStoragePoolDeviceToSolarisDisk diskDev = (ZfsStoragePoolDeviceToSolarisDisk) Utilities
						.findFirstinVector(VolFind.findByZfsStoragePoolDeviceId(
								vSolDiskToZfsDev, zfsDev.getId()));
				Vector vSolSliceToZfsDev = getWizardArgSupp().getSourceConfig().m_vZfsStoragePoolDeviceToSolarisSlice;
				ZfsStoragePoolDeviceToSolarisSlice sliceDev = (ZfsStoragePoolDeviceToSolarisSlice) Utilities
						.findFirstinVector(VolFind.findByZfsStoragePoolDeviceId(
								vSolSliceToZfsDev, zfsDev.getId()));
				// A disk mapping takes precedence; the slice is used only when no disk mapping
				// exists.
				if (diskDev != null)
				{
					Vector vSDToZfsDev = getWizardArgSupp().getSourceConfig().m_vSolarisDisk;
					obj = (Disk) Bmr.getObjectById(vSDToZfsDev, diskDev.getSolarisDiskId());
				}
				else if (sliceDev != null)
				{
					Vector vSolSliceToZfsDeve = getWizardArgSupp().getSourceConfig().m_vSolarisSlice;
					obj = (SolarisSlice) Bmr.getObjectById(vSolSliceToZfsDeve, sliceDev
							.getSolarisSliceId());
				}
				if (obj != null)
				{
					Vector tmp = null;
					// Codes 6, 7 and 8 are the same ones whose names fill the combo box. For
					// example, a link of type 7 sends its disk to the log list; any other code
					// sends it to the data list.
					switch (zfsDevPool.getDeviceType())
					{
						case 6: // spare
							tmp = (m_originalSpareDisks == null ? m_originalSpareDisks = new Vector()
									: m_originalSpareDisks);
							break;
						case 7: // log
							tmp = (m_originalLogDisks == null ? m_originalLogDisks = new Vector()
									: m_originalLogDisks);
							break;
						case 8: // cache
							tmp = (m_originalCacheDisks == null ? m_originalCacheDisks = new Vector()
									: m_originalCacheDisks);
							break;
						default:
							tmp = (m_originalDisks == null ? m_originalDisks = new Vector()
									: m_originalDisks);
							break;
					}
					// Duplicates are detected by toString: a disk reached through two links is
					// added once. Two distinct objects with equal text also count as one. The scan
					// does not stop at the first match.
					boolean chk = false;
					for (Iterator iterator = tmp.iterator(); iterator.hasNext();)
					{
						Object element = iterator.next();
						if (element.toString().equals(obj.toString()))
						{
							chk = true;
						}
					}
					if (!chk) tmp.add(obj);
				}
			}
		}
	}

	/**
	 * For a Disk, returns its length minus the used space reported by the editable config, with
	 * negative usage treated as zero. For example, length 1000 and used 300 gives 700, and used -5
	 * gives 1000. A SolarisSlice returns its full length; null or any other type returns 0.
	 */
	protected long getFreeSpaceOnDiskSliceObject(Object obj)
	{
		long result = 0L;
		if (obj != null)
		{
			if (obj instanceof Disk)
			{
				result = VolCalculations.getSolarisDiskUsedSpace(getEditableConfig(), ((Disk) obj).getId());
				 if(result <0 ) result = 0;
				result = ((Disk) obj).getLength() - result;
			}
			else if (obj instanceof SolarisSlice)
			{
				result = ((SolarisSlice) obj).getLength();
			}
		}

		return result;
	}

	protected void initializeDisksModels()
	{
		// All four models are made only when the data model is missing, so a second call keeps the
		// existing models and their rows.
		if (m_originalDisksModel == null)
		{
			m_originalDisksModel = new ZFSNameSizeTableModel(2);
			m_originalSpareDisksModel = new ZFSNameSizeTableModel(2);
			m_originalLogDisksModel = new ZFSNameSizeTableModel(2);
			m_originalCacheDisksModel = new ZFSNameSizeTableModel(2);
		}
	}

	/**
	 * Lays out the grid: row 0 holds the pool name, row 1 holds the original layout and, in
	 * columns 2–3, the device-type combo. Row 2 holds the two tables across four columns, and row
	 * 3 holds the layout buttons.
	 */
	private void constructPane()
	{

		JPanel panel = new JPanel(new GridBagLayout());

		Utilities.constrain(new CommonLabel(ZfsPoolLayoutPanel.ZFS_Pool_Name),
				panel, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(15, 5, 5, 5), 0, 0, 1, 1);

		String fsName = ((ZfsStoragePool) getWizardArgSupp().getSourceObject()).getName();
		DefaultTextField tmpTxt = new DefaultTextField(fsName);
		tmpTxt.setEditable(false);
		Utilities.constrain(tmpTxt, panel, 1, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 0), 1, 0,
				1, 1);
		Utilities.constrain(new CommonLabel(
				ZfsPoolLayoutPanel.ZFS_Orignal_Layout), panel, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0, 1, 1);
		Vector zfsPoolDev = getWizardArgSupp().getSourceConfig().m_vZfsDeviceToStoragePool;
		// The same layout text is looked up again in selectOriginalLayout to preselect a button.
		String tmpStr = VolCalculations.findZFSLayout(zfsPoolDev, ((ZfsStoragePool) getWizardArgSupp().getSourceObject()).getId());
		DefaultTextField zfsLayout = new DefaultTextField(tmpStr);
		zfsLayout.setEditable(false);
		Utilities.constrain(zfsLayout, panel, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1, 0, 1,
				1);

		// Models are filled before the table panes are created around them.
		setOriginalDisks();
		m_jvpOriginalDisks = new JVTablePane(m_originalDisksModel);
		m_jvpOriginalDisks.getTable().setDefaultRenderer(Double.class,
				new BMRVTableDoubleRenderer());
		// The right table starts on the spare model, matching the combo's initial index 0.
		m_jvpOriginalSelectedDisks = new JVTablePane(m_originalSpareDisksModel);
		m_jvpOriginalSelectedDisks.getTable().setDefaultRenderer(Double.class,
				new BMRVTableDoubleRenderer());
		JPanel jDisksPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		jDisksPanel.add(m_jvpOriginalDisks);
		jDisksPanel.add(m_jvpOriginalSelectedDisks);
		Utilities.constrain(jDisksPanel, panel, 0, 2,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1, 1, 4, 1);

		CommonLabel diskSelect = new CommonLabel(ZfsPoolLayoutPanel.ZFS_DiskSlices);
		Utilities.constrain(diskSelect, panel, 2, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1, 0, 1,
				1);
		String[] values = new String[]
		{ ZFSPOOL_DEVICE_TYPE.getStringVal(6),
				ZFSPOOL_DEVICE_TYPE.getStringVal(7),
				ZFSPOOL_DEVICE_TYPE.getStringVal(8) };
		diskSelectionType = new LightComboBox(values);
		diskSelectionType.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JComboBox cb = (JComboBox) e.getSource();
				// An index of -1 (nothing selected) matches no case and leaves the table's model
				// unchanged.
				int index = cb.getSelectedIndex();
				// combo entries are spare, log and cache in that order
				switch (index)
				{
					case 0:
						m_jvpOriginalSelectedDisks.getTable().setModel(m_originalSpareDisksModel);
						break;
					case 1:
						m_jvpOriginalSelectedDisks.getTable().setModel(m_originalLogDisksModel);
						break;
					case 2:
						m_jvpOriginalSelectedDisks.getTable().setModel(m_originalCacheDisksModel);
						break;
				}

			}
		});

		diskSelect.setLabelFor(diskSelectionType);
		Utilities.constrain(diskSelectionType, panel, 3, 1,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1, 0, 1, 1);
		// The layout-button panel spans all four grid columns.
		Utilities.constrain(getBottomtPanel(), panel, 0, 3,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 1, 0, 4, 1);

		// Each table gets half the preferred width less 10 pixels for the gap between them; for
		// example, width 610 gives 300 each. The height is taken from the right table's current
		// preferred height.
		Dimension paneDim = new Dimension(
				(getPreferredWidth() - 10) / 2,
				m_jvpOriginalSelectedDisks.getPreferredSize().height);
		// The panel's preferred size is fixed at 500 by 400, whatever the tables request.
		panel.setPreferredSize(new Dimension(500, 400));

		m_jvpOriginalDisks.setPreferredSize(paneDim);
		m_jvpOriginalSelectedDisks.setPreferredSize(paneDim);
		setBody(panel);
	}

	private JPanel getTopPanel()
	{
		return new JPanel(new GridBagLayout());
	}

	/**
	 * Builds one row per layout, each radio button followed by an explanatory label. The buttons
	 * share a ButtonGroup, so selecting one deselects the others.
	 */
	private Component getBottomtPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		Utilities.constrain(new CommonLabel(ZfsPoolLayoutPanel.ZFS_Select_Layout),
				panel, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0, 1, 1);

		ButtonGroup radioGroup = new ButtonGroup();

		// The listener is attached before selectOriginalLayout runs, so the initial selection also
		// sets m_selLayout.
		radioButtonListener = new RadioButtonListener();

		m_radConcatenated = new CommonRadioButton(
				ZfsPoolLayoutPanel.ZFS_Concatenated_Layout);
		radioGroup.add(m_radConcatenated);
		m_radConcatenated.addItemListener(radioButtonListener);

		Utilities.constrain(m_radConcatenated, panel, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		m_radMirror = new CommonRadioButton(ZfsPoolLayoutPanel.ZFS_Mirror_Layout);
		radioGroup.add(m_radMirror);
		m_radMirror.addItemListener(radioButtonListener);

		Utilities.constrain(m_radMirror, panel, 0, 2, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		Utilities.constrain(new CommonLabel(
				ZfsPoolLayoutPanel.ZFS_Mirror_Layout_Message), panel, 1, 2,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 0, 5), 0, 0, 1, 1);

		m_radRAIDZ1 = new CommonRadioButton(ZfsPoolLayoutPanel.ZFS_RAIDZ1_Layout);
		radioGroup.add(m_radRAIDZ1);
		m_radRAIDZ1.addItemListener(radioButtonListener);

		Utilities.constrain(m_radRAIDZ1, panel, 0, 3,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0, 0, 1, 1);

		Utilities.constrain(new CommonLabel(
				ZfsPoolLayoutPanel.ZFS_RAIDZ1_Layout_Message), panel, 1, 3,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 0, 5), 0, 0, 1, 1);

		m_radRAIDZ2 = new CommonRadioButton(ZfsPoolLayoutPanel.ZFS_RAIDZ2_Layout);
		radioGroup.add(m_radRAIDZ2);
		m_radRAIDZ2.addItemListener(radioButtonListener);

		Utilities.constrain(m_radRAIDZ2, panel, 0, 4,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0, 1, 1);

		Utilities.constrain(new CommonLabel(
				ZfsPoolLayoutPanel.ZFS_RAIDZ2_Layout_Message), panel, 1, 4,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0, 1, 1);

		m_radRAIDZ3 = new CommonRadioButton(ZfsPoolLayoutPanel.ZFS_RAIDZ3_Layout);
		radioGroup.add(m_radRAIDZ3);
		m_radRAIDZ3.addItemListener(radioButtonListener);

		Utilities.constrain(m_radRAIDZ3, panel, 0, 5,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0, 1, 1);

		Utilities.constrain(new CommonLabel(
				ZfsPoolLayoutPanel.ZFS_RAIDZ3_Layout_Message), panel, 1, 5,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 0, 0, 1, 1);
		// An empty label in row 6, with non-zero values where the other labels pass zeros, keeps
		// the filled rows above it.
		Utilities.constrain(new CommonLabel(""), panel, 1, 6,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 5, 5, 5), 1, 1, 1, 1);
		// Disabling happens first, but selectOriginalLayout can still select a disabled button,
		// since Swing allows setSelected on disabled buttons.
		disableSomeZFSLayouts();
		selectOriginalLayout();
		return panel;
	}

	/**
	 * This is the method that is called when wizard finishes.
	 *
	 * @return always true.
	 */
	public boolean validateOnFinish()
	{
		// The page applies no check when the wizard finishes.
		return true;
	}

	/**
	 * Returns the HelpTopicInfo object for this panel.
	 *
	 * @return HelpTopicInfo object associated with this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		// Help topic shown for this page within the BMR help set.
		return new HelpTopicInfo(getBmrHelpSetId(),
				"BMRDDRWizardZFSPoolLayoutPage");
	}
	/**
	 * Stores the layout code of the selected radio button:
	 * 1 concatenated, 2 mirror, 3 RAIDZ1, 4 RAIDZ2, 5 RAIDZ3.
	 */
	class RadioButtonListener implements ItemListener
	{
		/**
		 * Only SELECTED events are handled. The matching DESELECTED event of the previous button
		 * in the group is ignored, so m_selLayout tracks the most recent choice.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if (e.getSource() == m_radConcatenated)
				{
					m_selLayout = 1;
				}
				else if (e.getSource() == m_radMirror)
				{
					m_selLayout = 2;
				}
				else if (e.getSource() == m_radRAIDZ1)
				{
					m_selLayout = 3;
				}
				else if (e.getSource() == m_radRAIDZ2)
				{
					m_selLayout = 4;
				}
				else if (e.getSource() == m_radRAIDZ3)
				{
					m_selLayout = 5;
				}

			}
		} // end of method itemStateChanged
	} // end of class RadioButtonListener

	// disables the layout buttons whose layout code is not viable for the wizard
	private void disableSomeZFSLayouts()
	{
		// The argument supplier must be a ZfsStoragePoolMapWizard, or the cast throws
		// ClassCastException. Codes 1–5 match those stored by RadioButtonListener.
		int[] allViableLayout = ((ZfsStoragePoolMapWizard) getWizardArgSupp()).getViableLayouts();
		if (!Utilities.contains(allViableLayout, 1))
		{
			m_radConcatenated.setEnabled(false);
		}
		if (!Utilities.contains(allViableLayout, 2))
		{
			m_radMirror.setEnabled(false);
		}
		if (!Utilities.contains(allViableLayout, 3))
		{
			m_radRAIDZ1.setEnabled(false);
		}
		if (!Utilities.contains(allViableLayout, 4))
		{
			m_radRAIDZ2.setEnabled(false);
		}
		if (!Utilities.contains(allViableLayout, 5))
		{
			m_radRAIDZ3.setEnabled(false);
		}
	}

	// selects the button of the pool's original layout, concatenated if unknown
	private void selectOriginalLayout()
	{
		// The computed layout text is compared with the localized layout names.
		Vector zfsPoolDev = getSourceConfig().m_vZfsDeviceToStoragePool;
		String zfsLayout = VolCalculations.findZFSLayout(zfsPoolDev, ((ZfsStoragePool) getWizardArgSupp().getSourceObject()).getId());

		CommonRadioButton tmp = null;
		if (zfsLayout.equals(LocalizedConstants.ZF_Concatenated))
			tmp = m_radConcatenated;
		else if (zfsLayout.equals(LocalizedConstants.ZF_Mirror))
			tmp = m_radMirror;
		else if (zfsLayout.equals(LocalizedConstants.ZF_Raidz1))
			tmp = m_radRAIDZ1;
		else if (zfsLayout.equals(LocalizedConstants.ZF_Raidz2))
			tmp = m_radRAIDZ2;
		else if (zfsLayout.equals(LocalizedConstants.ZF_Raidz3))
			tmp = m_radRAIDZ3;
		// Text that matches none of the five names falls back to the concatenated button.
		tmp = (tmp == null ? m_radConcatenated : tmp);
		// Selecting fires RadioButtonListener, which sets m_selLayout to the matching code.
		tmp.setSelected(true);
	}

	/**Method to construct DiskSliceData[] object
	 * @param disksOrSlices list of devices
	 * @param config source configuration 
	 * @return the list of DiskSliceData objects
	 */
	protected DiskSliceData[] constructDiskSliceDataObjects(
			Object[] disksOrSlices, Bmr	config)
	{
		// Null input yields null rather than an empty array; prepareModel relies on this for empty
		// lists.
		if (disksOrSlices == null) return null;
		DiskSliceData[] result = new DiskSliceData[disksOrSlices.length];

		for (int i = 0; i < disksOrSlices.length; i++)
		{
			long freeSpace = getFreeSpaceOnDiskSliceObject(disksOrSlices[i]);
			if (freeSpace == 0) freeSpace = 0;
			// Each row pairs the device object with the free space computed by
			// getFreeSpaceOnDiskSliceObject.
			result[i] = new DiskSliceData(disksOrSlices[i], freeSpace);
		}
		return result;
	}

	/** @return selected layout */
	public int getSelectedLayoutInt()
	{
		// After construction this holds a code from 1 to 5, because selectOriginalLayout always
		// selects a button.
		return m_selLayout;
	}
	/**
	 * Table model that shows the name, location and size of each disk or
	 * slice.
	 */
	class ZFSNameSizeTableModel extends Name_SizeTableModel
	{
		/**
		 * Constructor -
		 *
		 * @param unit the size unit this model uses
		 */
		public ZFSNameSizeTableModel(int unit)
		{
			super(unit);
		}

		/**
		 * Provides the value for an individual cell.
		 *
		 * @param rowIndex the row that we want stuff for
		 * @param columnIndex the column that we want stuff for
		 * @return the thing we want.
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// Rows come from the inherited m_label vector; a row that is not DiskSliceData shows
			// empty cells.
			Object obj = m_label.elementAt(rowIndex);

			if (!(obj instanceof DiskSliceData))
			{
				return null;
			}

			DiskSliceData dsd = (DiskSliceData) obj;
			switch (columnIndex)
			{
			case 0: // name

				// A short name ending in s2, such as "c0t0d0s2", is shown as "c0t0d0"; other names
				// are shown unchanged.
				String name = VolFind.getShortName(dsd.getDiskName());
				// drop the whole-disk slice suffix
				if (name.endsWith("s2"))
					return name.substring(0, name.length() - 2);
				return name;
			case 1: // Location
			{
				// For a slice, the parent disk is looked up by id in the source config first, then
				// in the editable config.
				Object sourceObj = dsd.getDiskObj();
				Disk disk = null;
				if (!dsd.isDiskObject())
				{
					sourceObj = dsd.getSliceObj();
					disk = (Disk) Bmr.getObjectById(ZfsPoolLayoutPanel.this
							.getSourceConfig().m_vSolarisDisk,
							((SolarisSlice) sourceObj).getSolarisDiskId());
					if (disk == null) disk = (Disk) Bmr.getObjectById(ZfsPoolLayoutPanel.this.getEditableConfig().m_vSolarisDisk,
							((SolarisSlice) sourceObj).getSolarisDiskId());
				}
				else
					disk = (Disk) sourceObj;
				return disk.getLocation();
			}
			// Size is formatted in the model's sizeUnit and then parsed back, so the column holds
			// a Double and uses the Double renderer set on both tables.
			case 2: // size
			{
				Object sourceObj = dsd.getDiskObj();
				String sizeAsStr = null;
				if (!dsd.isDiskObject())
				{
					sourceObj = dsd.getSliceObj();
					SolarisSlice slice = (SolarisSlice) sourceObj;
					sizeAsStr = Utilities.sizeToString(slice
							.getLength(), sizeUnit);
				}

				else
				{
					sizeAsStr = Utilities.sizeToString(
							((Disk) sourceObj).getLength(),
							sizeUnit);
				}
				// NumberFormat uses the default locale. parse reads the leading number and ignores
				// any trailing text; text without a leading number fails, and the cell shows 0.0
				// after a debug message.
				NumberFormat frmt = NumberFormat.getInstance();
				Number sizeInNum = null;
				try
				{
					sizeInNum = frmt.parse(sizeAsStr);
				}

				catch (ParseException prserr)
				{
					Debug.println("Name_SizeTableModel: getValueAt() -> "
							+ "parse exception : " + sizeAsStr);
					return Double.valueOf(0.0);
				}
				return new Double(sizeInNum.doubleValue());
			}
			// Columns past the name, location and size columns are empty.
			default:
				return null;
			}
		}
	}
	/**
	 * @return the m_originalDisksModel
	 */
	public BMRBaseTableModel getOriginalDisksModel()
	{
		// Returns the same model instance shown in the left table, so changes made through it
		// appear on the page.
		return m_originalDisksModel;
	}
	/**
	 * @return the m_originalSpareDisksModel
	 */
	public BMRBaseTableModel getOriginalSpareDisksModel()
	{
		// Returns the same model instance the right table shows when spare is chosen in the combo.
		return m_originalSpareDisksModel;
	}
	/**
	 * @return the m_originalLogDisksModel
	 */
	public BMRBaseTableModel getOriginalLogDisksModel()
	{
		// Returns the same model instance the right table shows when log is chosen in the combo.
		return m_originalLogDisksModel;
	}
	/**
	 * @return the m_originalCacheDisksModel
	 */
	public BMRBaseTableModel getOriginalCacheDisksModel()
	{
		// Returns the same model instance the right table shows when cache is chosen in the combo.
		return m_originalCacheDisksModel;
	}

}
