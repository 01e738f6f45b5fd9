/*
 * Shows the read-only properties of one disk group as a two-column grid of labels above
 * non-editable text fields. initialize takes the group from the properties arguments and sets the
 * title. getEntityName, getIconURL and getPropertiesPanel all read that stored group, so
 * initialize has to run before them or they fail on a null field. Counts, size and free space come
 * from VolCalculations over the configuration carried in the arguments. On the source pane, the
 * icon depends on whether the group is mapped in the parent editing dialog's configuration.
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
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDiskGroupPropertiesDialog extends BaseDDRPropertiesDialog
	implements LocalizedConstants{

	//Holds the source object.
	private SfwDiskGroup m_sfwDiskGroup;

	//Creates the dialog from the given arguments.
	SfwDiskGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

	protected void initialize() {
			// The cast throws ClassCastException if the arguments carry any object other than a
			// disk group.
			m_sfwDiskGroup = (SfwDiskGroup) m_propArgs.bmrObject;
			m_DG_Title = DG_Disk_Group_Properties;
	}

	//Returns the name of the disk group.
	protected String getEntityName() {
			return (m_sfwDiskGroup.getName());
	}

	//Intelligently build the icon file for diks group.
	protected URL getIconURL() {
		URL reply = URL_GF_DiskGroup;
		// On the source pane the icon turns gray once VolFind finds a mapped target for this
		// group's id among the disk groups of the parent dialog's editable configuration. That
		// parent must be an EditConfigurationDialog or the cast fails. Any other pane keeps the
		// colored icon.
		if (m_propArgs.pane == 0) //source pane
			reply = (VolFind.findMappedTarget(m_sfwDiskGroup.getId(),
						((EditConfigurationDialog)m_propArgs.parent).
						getBmrObject().m_vSfwDiskGroup) != null)
							? URL_GF_DiskGroupGray : URL_GF_DiskGroup;

		return reply;
	}

	protected void showHelpTopic() {
		// Opens the disk group topic of the Bmr help set, owned by the window that holds this
		// dialog.
		Util.showHelpTopic("Bmr", "BMRSFWDiskGroupProperties",
					Util.getWindow(SfwDiskGroupPropertiesDialog.this));
	}

	//Override to return our own custom panel.
	protected JPanel getPropertiesPanel() {
		JPanel reply = new JPanel();
		reply.setLayout(new GridBagLayout());
		Insets space = new Insets(10, 0, 0, 0);  //Between labels.
		Insets noSpace = new Insets(0, 0, 0, 0); //Between label and text field.

		//Grid definition.
		int x = 0;
		// x is the grid column and y the row. y is bumped before each component so every label and
		// every field gets a row of its own, and every cell gets the same weights.
		int y = 0;
		double weightx = 1.0;
		double weighty = 1.0;

		CommonLabel diskGroupId = new CommonLabel(LBc_Id);
		// The preferred size is copied so only its width becomes 250, which keeps this column wide
		// while the label keeps its own height.
		Dimension newD = new Dimension(diskGroupId.getPreferredSize());
		newD.width = 250;
		diskGroupId.setPreferredSize(newD);
		Utilities.constrain(diskGroupId, reply, x, y, GridBagConstraints.WEST /* anchor */, GridBagConstraints.NONE /*fill*/,
				space, weightx, weighty, 1 /* width in columns */, 1 /* height in rows */);
		DefaultTextField diskGroupIdText = new DefaultTextField(m_sfwDiskGroup.getDgId());
		diskGroupIdText.setEditable(false);
		++y; //start drawing in the next row.
		// The ID field spans two columns, so rows 0 and 1 belong to the ID alone; this is why the
		// second column starts at row 2 further down.
		Utilities.constrain(diskGroupIdText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 2, 1);

		//Add the header for diks in group.
		CommonLabel diskInGroupLabel = new CommonLabel(LBc_Disks);
		++y;
		Utilities.constrain(diskInGroupLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// Counts the disks for this group's id in the disk list of the argument's configuration,
		// then turns the int into text.
		String dataString = new Integer(
				VolCalculations.getNumDisksInDiskGroup(
					m_propArgs.bmr.m_vSfwDisk, m_sfwDiskGroup.getId())).toString();
		DefaultTextField diskInGroupText = new DefaultTextField(dataString);
		diskInGroupText.setEditable(false);
		++y;
		Utilities.constrain(diskInGroupText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add the current version field.
		CommonLabel currVersionLabel = new CommonLabel(LBc_CurrentVersion);
		++y;
		Utilities.constrain(currVersionLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// Booleans are shown as the localized yes or no text.
		dataString = (m_sfwDiskGroup.getCurrentVersion() == true) ? LB_Yes : LB_No;
		DefaultTextField currVersionText = new DefaultTextField(dataString);
		currVersionText.setEditable(false);
		++y;
		Utilities.constrain(currVersionText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add recovery needed field.
		CommonLabel needsRecoveryLabel = new CommonLabel(LBc_RecoveryNeeded);
		++y;
		Utilities.constrain(needsRecoveryLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = (m_sfwDiskGroup.getNeedsRecovery() == true) ? LB_Yes : LB_No;
		DefaultTextField needsRecoveryText = new DefaultTextField(dataString);
		needsRecoveryText.setEditable(false);
		++y;
		Utilities.constrain(needsRecoveryText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Display the size.
		CommonLabel sizeLabel = new CommonLabel(LBc_Size);
		++y;
		Utilities.constrain(sizeLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		// The group size is computed from the whole configuration for this group's id and
		// formatted as a size string.
		dataString = Utilities.sizeToString(VolCalculations.getSfwDiskGroupSize(m_propArgs.bmr, m_sfwDiskGroup.getId()));
		DefaultTextField sizeText = new DefaultTextField(dataString);
		sizeText.setEditable(false);
		++y;
		Utilities.constrain(sizeText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//The second column begins here.
		x = 1;
		// Row 2 lines the volumes label up with the disks label, so both columns fill rows 2 to 9
		// in pairs: a label on each even row and its field on the odd row below.
		y = 2;
		// The extra 20 pixels on the left separate the second column from the first.
		space = new Insets(10, 20, 0, 0); //indent left as well as top for the other column.
		noSpace = new Insets(0, 20, 0, 0); //indent the text field.

		//Start relaying out the second column.
		CommonLabel volumeInGroupLabel = new CommonLabel(LBc_Volumes);
		Dimension maxD = new Dimension(volumeInGroupLabel.getPreferredSize());
		// Same fixed 250 width as the ID label, so both columns get an equal label width.
		maxD.width = 250;
		volumeInGroupLabel.setPreferredSize(maxD);
		Utilities.constrain(volumeInGroupLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
									 space, weightx, weighty, 1, 1);
		// Counted the same way as the disks, but over the configuration's volume list.
		dataString = new Integer(
				VolCalculations.getNumVolsInDiskGroup(
					m_propArgs.bmr.m_vSfwVolume,
					m_sfwDiskGroup.getId())).toString();
		DefaultTextField volumeInGroupText = new DefaultTextField(dataString);
		volumeInGroupText.setEditable(false);
		++y;
		Utilities.constrain(volumeInGroupText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add the version label
		CommonLabel versionLabel = new CommonLabel(LBc_Version);
		++y;
		Utilities.constrain(versionLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = new Integer(m_sfwDiskGroup.getVersion()).toString();
		DefaultTextField versionText = new DefaultTextField(dataString);
		versionText.setEditable(false);
		++y;
		Utilities.constrain(versionText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		//Add shared field.
		CommonLabel sharedLabel = new CommonLabel(LBc_Shared);
		++y;
		Utilities.constrain(sharedLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		dataString = (m_sfwDiskGroup.getShared() == true) ? LB_Yes : LB_No;
		DefaultTextField sharedText = new DefaultTextField(dataString);
		sharedText.setEditable(false);
		++y;
		Utilities.constrain(sharedText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);

		CommonLabel freeSpaceLabel = new CommonLabel(LBc_Free_Space);
		++y;
		Utilities.constrain(freeSpaceLabel, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.NONE, space,
				weightx, weighty, 1, 1);
		long freeSpace = VolCalculations.getSfwDiskGroupFreeSize(m_propArgs.bmr, m_sfwDiskGroup.getId());
		// A negative free size is shown as zero, so for example -512 displays as the size string
		// for 0.
		if (freeSpace < 0) freeSpace = 0;
		DefaultTextField freeSpaceText = new DefaultTextField(Utilities.sizeToString(freeSpace));
		freeSpaceText.setEditable(false);
		++y;
		Utilities.constrain(freeSpaceText, reply, x, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, noSpace,
				weightx, weighty, 1, 1);
		// A new panel is built on each call; nothing is kept between calls.
		return reply;
	}
}
