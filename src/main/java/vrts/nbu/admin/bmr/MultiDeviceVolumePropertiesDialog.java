/*
 * Shows a read-only properties view of one Linux multi-device volume. `initialize()` takes the
 * device from the property arguments and looks up its file system once. The panel builders read
 * both fields, so `initialize()` must have run before them. `getPropertiesPanel()` stacks four
 * sections in one column: a grid of device numbers and flags, a grid with level and device count,
 * a table of the member partitions and multi-device disks, and a grid with size, free space, mount
 * and file-system details. When no file system or mount point is found, the fields that depend on
 * it show `LB_None`.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class MultiDeviceVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

	/**
	 * The device being displayed, cast from `m_propArgs.bmrObject`; every section reads its values
	 * from here.
	 */
	private LinuxMultiDevice m_linuxMultiDevice;
	/**
	 * File system found for the device, or null when the lookup finds none; in that case the
	 * file-system type, inodes, free inodes and both mount fields fall back to `LB_None`.
	 */
	private LinuxFileSystem m_linuxFS;

	/**
	 * Label insets put a 10-pixel gap above each label; value insets are zero, so each value sits
	 * directly under its label.
	 */
	private Insets m_labelInsets;
	private Insets m_valueInsets;
	/**
	 * Grid weights shared by the sections; `initialize()` sets both to 1, so cells share extra
	 * space evenly.
	 */
	private double m_weightx;
	private double m_weighty;


	/**
	 * Package-private; all state comes from the supplied arguments, which the base class stores as
	 * `m_propArgs`.
	 */
	MultiDeviceVolumePropertiesDialog(DDRPropertiesArgsSupplier args) {
		super(args);
	}
	
	/**
	 * The cast fails with a `ClassCastException` if the property object is not a
	 * `LinuxMultiDevice`. The file system is looked up once here and shared by the middle panel's
	 * fields.
	 */
	protected void initialize() {
		m_linuxMultiDevice = (LinuxMultiDevice) m_propArgs.bmrObject;
		m_linuxFS = VolFind.findLinuxFileSystem(
			m_propArgs.bmr, m_linuxMultiDevice);
		m_DG_Title = DG_MultiDeviceVolume_Properties;
		m_weightx = 1;
		m_weighty = 1;
		m_labelInsets = new Insets(10,0,0,0);
		m_valueInsets = new Insets(0,0,0,0);

	}

	/**
	 * The device's own name is used as the entity name.
	 */
	protected  String getEntityName() {
		return m_linuxMultiDevice.getName();
	}

	/**
	 * Only pane 0 checks the mapping. There the parent must be an `EditConfigurationDialog`, or
	 * the cast throws. The device id is searched among that dialog's multi-devices. Every other
	 * pane, and an unmapped device, gets the normal volume icon.
	 */
	protected URL getIconURL() {
		// Pane 0: a device that is already mapped is shown grayed out
		if (m_propArgs.pane == 0) {
			Object mappedTarget =
				VolFind.findMappedTarget(m_linuxMultiDevice.getId(),
					((EditConfigurationDialog) m_propArgs.parent).getBmrObject().m_vLinuxMultiDevice);
			if (mappedTarget != null) {
				return URL_GF_VolumeGray;
			}
		}

		return URL_GF_Volumes;
	}

	/**
	 * Opens the help topic for this properties view, parented to the window that contains it.
	 */
	protected void showHelpTopic()
	{
		Util.showHelpTopic( 
			"Bmr", "BMRLinuxMultiDeviceVolumeProperties", 
			Util.getWindow( this ) );
	}

	/**
	 * Each section goes in column 0, with `index` advancing one row per section (0 to 3). The
	 * table uses fixed weights of 1, while the other sections use the shared weights.
	 */
	protected JPanel getPropertiesPanel() {
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new GridBagLayout());
		int index = 0;
		Utilities.constrain(getTopPanel(), topPanel,
			0, index, GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(0, 0, 10, 0), m_weightx, m_weighty,
			1, 1);

		Utilities.constrain(getSecondTopPanel(), topPanel,
			0, ++index, GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(0, 0, 10, 0), m_weightx, m_weighty,
			1, 1);

		// Partitions come first, then multi-device disks. A null from either lookup is skipped, so
		// with both null the table is empty rather than failing.
		Vector partitionVector =
			VolFind.getPartitions(m_propArgs.bmr, m_linuxMultiDevice);
		Vector multiDevicesVector =
			VolFind.getMultiDeviceDisks(m_propArgs.bmr, m_linuxMultiDevice);

		Vector devicesTVector = new Vector();
		if (partitionVector != null)
			devicesTVector.addAll(partitionVector);
		if (multiDevicesVector != null)
			devicesTVector.addAll(multiDevicesVector);

		MDVolProp_PartitionsTableModel pvttm = new MDVolProp_PartitionsTableModel();
		pvttm.updateModel(devicesTVector);
		JVTablePane pvttp = new JVTablePane(pvttm);
		JVTable partsTable = pvttp.getTable();

		// The table is display-only: no row, column or multiple selection is allowed.
		partsTable.setMultipleSelectionAllowed(false);
		partsTable.setRowSelectionAllowed(false);
		partsTable.setColumnSelectionAllowed(false);
		partsTable.setShowGrid(false);
		partsTable.autoAdjustColumnsToViewportSize();
		pvttp.setTableTitleText(TA_Devices);
		Utilities.setColumnRendererRightAlign(pvttp, pvttm);
		// The preferred size is copied, then its height is fixed at 100 pixels so the table's
		// height does not depend on how many devices it lists; the width stays as the pane
		// computed it.
		Dimension pSize = new Dimension(pvttp.getPreferredSize());
		pSize.height = 100;
		pvttp.setPreferredSize(pSize);
		Utilities.constrain(pvttp,
			topPanel, 0, ++index, GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(10, 0, 10, 0), 1, 1, 1, 1);

		JPanel middlePanel = getMiddlePanel();
		Utilities.constrain(middlePanel,
			topPanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0),
			m_weightx, m_weighty, 1, 1);

		return topPanel;
	}

	/**
	 * Builds a 3-column grid. Each column holds two label/value pairs, with labels on rows 0 and 2
	 * and values on rows 1 and 3. Column 0 is major/minor, column 1 is superblock/rounding, and
	 * column 2 is spare devices/writable. Columns 1 and 2 add a 20-pixel left inset to separate
	 * them.
	 */
	protected JPanel getTopPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());
		CommonLabel majorLabel = new CommonLabel(LBc_MajorNumber);
		Utilities.constrain(majorLabel,
			topPanel, 0, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets, 1, 1, 1, 1);

		// Numeric fields are turned into text through their wrapper's `toString`; spare devices
		// use `Long`, the other counts use `Integer`.
		DefaultTextField major =
			new DefaultTextField(new Integer(
				m_linuxMultiDevice.getMajor()).toString());
		major.setEditable(false);
		Utilities.constrain(major,
			topPanel, 0, 1, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, 1, 1, 1, 1);

		CommonLabel minorLabel = new CommonLabel(LBc_MinorNumber);
		Utilities.constrain(minorLabel,
			topPanel, 0, 2, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets, 1, 1, 1, 1);

		DefaultTextField minor =
			new DefaultTextField(new Integer(
				m_linuxMultiDevice.getMinor()).toString());
		minor.setEditable(false);
		Utilities.constrain(minor,
			topPanel, 0, 3, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, 1, 1, 1, 1);

		CommonLabel deviceLabel = new CommonLabel(LBc_DeviceSuperBlock);
		Utilities.constrain(deviceLabel,
			topPanel, 1, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 0, 0), 1, 1, 1, 1);

		// Booleans are shown as the localized `LB_True` or `LB_False` rather than raw
		// `true`/`false`.
		DefaultTextField device = new DefaultTextField(
			(m_linuxMultiDevice.getHasDeviceSuperBlock() ? LB_True : LB_False));
		device.setEditable(false);
		Utilities.constrain(device,
			topPanel, 1, 1, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		CommonLabel roundingLabel = new CommonLabel(LBc_Rounding);
		Utilities.constrain(roundingLabel,
			topPanel, 1, 2, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 0, 0), 1, 1, 1, 1);


		DefaultTextField rounding = new DefaultTextField(
			new Integer(m_linuxMultiDevice.getRounding()).toString());
		rounding.setEditable(false);
		Utilities.constrain(rounding,
			topPanel, 1, 3, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		CommonLabel spareDeviceLabel =
			new CommonLabel(LBc_SpareDevices);
		Utilities.constrain(spareDeviceLabel,
			topPanel, 2, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 0, 0), 1, 1, 1, 1);

		DefaultTextField spareDevices = new DefaultTextField(
			new Long(m_linuxMultiDevice.getSpareDevices()).toString());
		spareDevices.setEditable(false);
		Utilities.constrain(spareDevices,
			topPanel, 2, 1, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		CommonLabel writableLabel = new CommonLabel(LBc_Writable);
		Utilities.constrain(writableLabel,
			topPanel, 2, 2, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 0, 0), 1, 1, 1, 1);

		DefaultTextField writable = new DefaultTextField(
			(m_linuxMultiDevice.getWriteable() ? LB_True : LB_False));
		writable.setEditable(false);
		Utilities.constrain(writable,
			topPanel, 2, 3, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		return topPanel;
	}
	
	/**
	 * Two label/value columns: RAID-style level in column 0 and device count in column 1. Both
	 * labels are forced to 200 pixels wide, so the column widths do not depend on the length of
	 * the localized label text.
	 */
	protected JPanel getSecondTopPanel() {
		JPanel topPanel = new JPanel(new GridBagLayout());
		CommonLabel LevelLabel = new CommonLabel(LBc_Level);
		Dimension preferredSize = new Dimension(LevelLabel.getPreferredSize()) ;
		preferredSize.width = 200;
		LevelLabel.setPreferredSize(preferredSize);
		Utilities.constrain( LevelLabel, topPanel, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				m_labelInsets, 1, 1, 1, 1);

		// The numeric level is turned into display text by `BMRConstants`, not shown as a raw
		// number.
		DefaultTextField level = new DefaultTextField(BMRConstants.getMultiDeviceLevelString(m_linuxMultiDevice.getLevel()) );
		level.setEditable(false);
		Utilities.constrain(level, topPanel, 0, 1,
				GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
				m_valueInsets, 1,    1, 1,    1);
		
		CommonLabel deviceLabel = new CommonLabel(LBc_NumberOfDevices);
		preferredSize = new Dimension( deviceLabel.getPreferredSize()) ;
		preferredSize.width = 200;
		deviceLabel.setPreferredSize(preferredSize);
		Utilities.constrain(deviceLabel,
			topPanel, 1, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 0, 0), 1, 1, 1, 1);

		DefaultTextField deviceValue = new DefaultTextField(
			new Integer(m_linuxMultiDevice.getNumberOfDevices()).toString());
		deviceValue.setEditable(false);
		Utilities.constrain(deviceValue,
			topPanel, 1, 1, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

				
		return topPanel;
	}	

	/**
	 * Column 0 uses `index` from 0 to 9: UUID label/value (spanning two columns), size, free
	 * space, mount options, then mount point (spanning two columns). Column 1 uses hard-coded rows
	 * 2 to 7 for file-system type, inodes and free inodes, beside size, free space and mount
	 * options. Inserting or removing a row in column 0 therefore misaligns column 1 unless its row
	 * numbers change too.
	 */
	protected JPanel getMiddlePanel() {
		JPanel MiddlePanel = new JPanel(new GridBagLayout());
		int index = 0;
		CommonLabel uuidLabel = new CommonLabel(LBc_Uuid);
		Utilities.constrain(uuidLabel,
			MiddlePanel, 0, index,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets, m_weightx, m_weighty, 2, 1);

		DefaultTextField uuid =
			new DefaultTextField(m_linuxMultiDevice.getUuid());
		uuid.setEditable(false);
		Utilities.constrain(uuid,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, m_weightx, m_weighty, 2, 1);

		CommonLabel sizeLabel = new CommonLabel(LBc_Size);
		Dimension preferredSize = new Dimension(sizeLabel.getPreferredSize()) ;
		// The 200-pixel width matches the file-system type label in column 1, so the two columns
		// start evenly.
		preferredSize.width = 200;
		sizeLabel.setPreferredSize(preferredSize);
		Utilities.constrain(sizeLabel,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			m_labelInsets, m_weightx, m_weighty, 1, 1);

		// The device length is shown through `SizeInUnits`; free space below uses the same
		// formatting.
		DefaultTextField size = new DefaultTextField(
			new SizeInUnits(m_linuxMultiDevice.getLength()).toString());
		size.setEditable(false);
		Utilities.constrain(size,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, m_weightx, m_weighty, 1, 1);

		CommonLabel freeSpaceLabel = new CommonLabel(LBc_Free_Space);
		Utilities.constrain(freeSpaceLabel,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_labelInsets, m_weightx, m_weighty, 1, 1);

		// Free space is not stored on the device; `VolCalculations` derives it from the
		// configuration and the device.
		DefaultTextField freeSpace = new DefaultTextField(
			new SizeInUnits(
				VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_linuxMultiDevice)).toString());
		freeSpace.setEditable(false);
		Utilities.constrain(freeSpace,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, m_weightx, m_weighty, 1, 1);

		CommonLabel mountOptionsLabel = new CommonLabel(LBc_MountOptions);
		Utilities.constrain(mountOptionsLabel,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_labelInsets, m_weightx, m_weighty, 1, 1);

		// The mount point is only looked up when a file system exists. A null result leaves both
		// mount options and mount point name as `LB_None`.
		LinuxMountPoint mountPoint = null;
		if (m_linuxFS != null) {
			mountPoint = 
				VolFind.findMountPoint(m_propArgs.bmr, m_linuxFS);
		}
		String mountOptionsString = LB_None;
		if (mountPoint != null)
			mountOptionsString = mountPoint.getMountOptions();

		DefaultTextField mountOptions = 
			new DefaultTextField(mountOptionsString);
		mountOptions.setEditable(false);

		Utilities.constrain(mountOptions,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, m_weightx, m_weighty, 1, 1);

		CommonLabel mountPointLabel = new CommonLabel(LBc_Mount_Point);
		Utilities.constrain(mountPointLabel,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_labelInsets, m_weightx, m_weighty, 2, 1);

		String mountPointStr = LB_None;
		if (mountPoint != null)
			mountPointStr = mountPoint.getName();

		DefaultTextField mountPointName = 
			new DefaultTextField(mountPointStr);
		mountPointName.setEditable(false);
		Utilities.constrain(mountPointName,
			MiddlePanel, 0, ++index,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			m_valueInsets, m_weightx, m_weighty, 2, 1);

		CommonLabel FSTypeLabel = new CommonLabel(LBc_File_System_Type);
		preferredSize = new Dimension(FSTypeLabel.getPreferredSize());
		preferredSize.width = 200;
		FSTypeLabel.setPreferredSize(preferredSize);
		// Column 1 labels use a 2-pixel bottom inset and a 20-pixel left inset, unlike the shared
		// label insets used in column 0.
		Utilities.constrain(FSTypeLabel,
			MiddlePanel, 1, 2, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 2, 0), 1, 1, 1, 1);

		String fsTypeStr = LB_None;
		if (m_linuxFS != null)
			fsTypeStr = BMRConstants.getFSTypeString(m_linuxFS.getType());
		DefaultTextField FSType = new DefaultTextField(fsTypeStr);
		FSType.setEditable(false);
		Utilities.constrain(FSType,
			MiddlePanel, 1, 3, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		CommonLabel inodesLabel = new CommonLabel(LBc_Inodes);
		Utilities.constrain(inodesLabel,
			MiddlePanel, 1, 4, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 2, 0), 1, 1, 1, 1);

		// Inode counts are `long` values and are shown in decimal through `Long.toString`.
		String inodesStr = LB_None;
		if (m_linuxFS != null)
			inodesStr = 
				new Long(m_linuxFS.getInodes()).toString();

		DefaultTextField inodes = new DefaultTextField(inodesStr);
		inodes.setEditable(false);
		Utilities.constrain(inodes,
			MiddlePanel, 1, 5, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);

		CommonLabel freeInodesLabel = new CommonLabel(LBc_FreeInodes);
		Utilities.constrain(freeInodesLabel,
			MiddlePanel, 1, 6, GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 20, 2, 0), 1, 1, 1, 1);

		String freeinodesStr = LB_None;
		if (m_linuxFS != null) {
			freeinodesStr = 
				new Long(m_linuxFS.getFreeInodes()).toString();
		}
		DefaultTextField freeInodes = new DefaultTextField(freeinodesStr);
		freeInodes.setEditable(false);
		Utilities.constrain(freeInodes,
			MiddlePanel, 1, 7, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0, 20, 0, 0), 1, 1, 1, 1);


		return MiddlePanel;
	}
}
