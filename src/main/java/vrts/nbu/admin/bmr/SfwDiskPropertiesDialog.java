/*
 * Shows the read-only properties of one disk in a single column of labels above non-editable text
 * fields: its disk group name, device name, port, LUN, target ID, size and free space. initialize
 * takes the disk from the properties arguments and sets the title. getEntityName and
 * getPropertiesPanel read that stored disk, so initialize has to run first. The group name and the
 * free space are looked up in the configuration carried in the arguments.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDiskPropertiesDialog extends BaseDDRPropertiesDialog
			implements LocalizedConstants {
	//Holds the source object.
	private SfwDisk m_sfwDisk;

	//Creates the dialog from the given arguments.
	SfwDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

	protected void initialize() {
			// The cast throws ClassCastException if the arguments carry any object other than a
			// disk.
			m_sfwDisk = (SfwDisk) m_propArgs.bmrObject;
			m_DG_Title = DG_Disk_Properties;
	}

	//Returns the name of the disk.
	protected String getEntityName() {
			return (m_sfwDisk.getName());
	}

	//Returns the disk icon.
	protected URL getIconURL() {
		// The icon is fixed: unlike the disk group dialog, it does not depend on the pane or on
		// any mapping.
		URL reply = URL_GF_Disk;

		return reply;
	}

	protected void showHelpTopic() {
		// Opens the disk topic of the Bmr help set, owned by the window that holds this dialog.
		Util.showHelpTopic("Bmr", "BMRSFWDiskProperties",
					Util.getWindow(SfwDiskPropertiesDialog.this));
	}

	//Get the @JPanel which will hold the actual properties.
	protected JPanel getPropertiesPanel() {
		JPanel returnPanel = new JPanel();
		returnPanel.setLayout(new GridBagLayout());

		Insets space = new Insets(10, 0, 0, 0);  //Between labels.
		Insets noSpace = new Insets(0, 0, 0, 0); //Between label and text field.

		//Grid definition.
		int x = 0;
		// x stays 0, so every component lands in one column. y is bumped before each component so
		// each label and each field gets its own row.
		int y = 0;
		double weightx = 1.0;
		double weighty = 1.0;

		CommonLabel diskGroupId = new CommonLabel(LBc_DiskGroup);
		Dimension newD = new Dimension(diskGroupId.getPreferredSize());
		// Only the width is forced to 250, which sets the column's preferred width; the label
		// keeps its own height.
		newD.width = 250;
		diskGroupId.setPreferredSize(newD);
		Utilities.constrain(diskGroupId, returnPanel, x, y, GridBagConstraints.WEST /* anchor */, GridBagConstraints.NONE /*fill*/,
				space, weightx, weighty, 1 /* width in columns */, 1 /* height in rows */);
		// The disk holds only its group's id, so the name is found by id in the configuration's
		// disk group list. If no group has that id, the field shows ST_Unknown.
		long id = m_sfwDisk.getSfwDiskGroupId();
		String dataString = ST_Unknown;
		Object cdg = Bmr.getObjectById(m_propArgs.bmr.m_vSfwDiskGroup, id);
		if (cdg != null) dataString = ((SfwDiskGroup)cdg).getName();
		DefaultTextField sourceDiskText = new DefaultTextField(dataString);
		sourceDiskText.setEditable(false);
		++y; //start drawing in the next row.
		// This field is given two columns even though the panel fills only one.
		Utilities.constrain(sourceDiskText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 2, 1);

		//Add the device name.
		CommonLabel deviceNameLabel = new CommonLabel(LBc_DeviceName);
		++y;
		Utilities.constrain(deviceNameLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = m_sfwDisk.getDeviceName();
		DefaultTextField deviceNameText = new DefaultTextField(dataString);
		deviceNameText.setEditable(false);
		++y;
		Utilities.constrain(deviceNameText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add the device port.
		CommonLabel portLabel = new CommonLabel(LBc_Port);
		++y;
		Utilities.constrain(portLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// Port, LUN and target ID are longs turned into plain decimal text.
		dataString = new Long(m_sfwDisk.getPort()).toString();
		DefaultTextField portText = new DefaultTextField(dataString);
		portText.setEditable(false);
		++y;
		Utilities.constrain(portText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add the LUN field.
		CommonLabel lunLabel = new CommonLabel(LBc_LUN);
		++y;
		Utilities.constrain(lunLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = new Long(m_sfwDisk.getLunNumber()).toString();
		DefaultTextField lunText = new DefaultTextField(dataString);
		lunText.setEditable(false);
		++y;
		Utilities.constrain(lunText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add target ID field.
		CommonLabel targetIdLabel = new CommonLabel(LBc_TargetId);
		++y;
		Utilities.constrain(targetIdLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = new Long(m_sfwDisk.getTargetId()).toString();
		DefaultTextField targetIdText = new DefaultTextField(dataString);
		targetIdText.setEditable(false);
		++y;
		Utilities.constrain(targetIdText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add length field.
		CommonLabel sizeLabel = new CommonLabel(LBc_Size);
		++y;
		Utilities.constrain(sizeLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// The size is the disk's own length, formatted as a size string.
		dataString = Utilities.sizeToString(m_sfwDisk.getLength());
		DefaultTextField sizeText = new DefaultTextField(dataString);
		sizeText.setEditable(false);
		++y;
		Utilities.constrain(sizeText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Display free space label.
		CommonLabel freeSpaceLabel = new CommonLabel(LBc_Free_Space);
		++y;
		Utilities.constrain(freeSpaceLabel, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// Free space is worked out by VolCalculations from the disk and the configuration in the
		// arguments, then formatted the same way as the size.
		long freeSpace = VolCalculations.calculateFreeSpace(m_propArgs.bmr, m_sfwDisk);
		DefaultTextField freeSpaceText = new DefaultTextField(Utilities.sizeToString(freeSpace));
		freeSpaceText.setEditable(false);
		++y;
		Utilities.constrain(freeSpaceText, returnPanel, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		// A new panel is built on each call.
		return returnPanel;
	}
}
