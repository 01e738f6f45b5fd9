/*
 * Builds a read-only properties dialog for one Linux volume group. initialize takes the group from
 * the base dialog's arguments and sets the title, insets and weights. getPropertiesPanel then
 * stacks a top panel and a middle panel. Each panel is a GridBagLayout grid of columns, with each
 * label placed directly above a non-editable text field filled from one of the group's getters.
 * getEntityName, getIconURL and both panel builders dereference m_linuxVolumeGroup, so they need
 * initialize to have run first; otherwise the field is still null and they throw
 * NullPointerException.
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
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxVolumeGroupPropertiesDialog
        extends BaseDDRPropertiesDialog
        implements LocalizedConstants {
    /////////////////////////////////////////////////////////////////////////
    //
    // Stores the LinuxVolumeGroup object whose properties will be displayed.
    //
    private LinuxVolumeGroup m_linuxVolumeGroup;
    //
    // The following attribute is used in the layout algorithm.
    //
    private Insets m_labelInsets;
    //
    // The following attribute is used in the layout algorithm.
    //
    private Insets m_valueInsets;
    //
    // The following attribute is used in the layout algorithm.
    //
    private double m_weightx;
    //
    // The following attribute is used in the layout algorithm.
    //
    private double m_weighty;
    /////////////////////////////////////////////////////////////////////////
    //
    // Constructs the dialog for viewing the properties of a
    // LinuxVolumeGroup object.
    //
    LinuxVolumeGroupPropertiesDialog(
            DDRPropertiesArgsSupplier argsSupplier) {
        // The constructor sets no fields of its own, so the group reference, insets and weights
        // stay null or zero until initialize runs.
        super(argsSupplier);
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Initializer method.
    //
    protected void initialize() {
        // Properties of the volume group
        m_linuxVolumeGroup = (LinuxVolumeGroup) m_propArgs.bmrObject;
        // This sets the inherited title field; only the text comes from this class.
        m_DG_Title = DG_Volume_Group_Properties;
        // Both weights are 1 so the top and middle panels, and the middle panel's rows, share
        // extra space. getTopPanel passes literal 1s instead of these fields.
        m_weightx = 1;
        m_weighty = 1;
        // A label gets a 10-pixel top gap from the value above it, while its value field gets no
        // gap, so each field sits directly under its label.
        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Returns the name of the LinuxVolumeGroup object.
    //
    protected String getEntityName() {
        // This is read through the cached group, so it only works after initialize has set
        // m_linuxVolumeGroup.
        return m_linuxVolumeGroup.getName();
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Returns the icon associated with the LinuxVolumeGroup object.
    //
    protected URL getIconURL() {
        //
        // In the left pane, a volume group that already has a mapped
        // target gets the grayed icon.
        //              
        if (m_propArgs.pane == 0 &&
                VolFind.findMappedTarget(
                        m_linuxVolumeGroup.getId(),
                        ((EditConfigurationDialog) m_propArgs.parent).
                                getBmrObject().m_vLinuxVolumeGroup) != null)
            return URL_GF_DiskGroupGray;
        else
            return URL_GF_DiskGroup;
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Displays the help for this dialog.
    //
    protected void showHelpTopic() {
        // Opens the fixed help topic for this dialog, using the window that contains this
        // component as the owner.
        Util.showHelpTopic(
                "Bmr",
                "BMRLinuxVolumeGroupProperties",
                Util.getWindow(this));
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Returns the JPanel containing the properties for a LinuxVolumeGroup
    // object.
    //
    protected JPanel getPropertiesPanel() {
        //
        //         Volume Group
        // +--------------------------+
        // |       <TopPanel>         |
        // +--------------------------+
        // |      <MiddlePanel>       |
        // +--------------------------+
        //
        JPanel propertiesPanel = new JPanel();
        // One column and two rows: the top panel at (0,0) and the middle panel at (0,1).
        propertiesPanel.setLayout(
                new GridBagLayout());
        // Each constrain call passes y and then increments it, so the first panel lands on row 0
        // and the second on row 1, leaving y at 2.
        int x = 0, y = 0;
        //
        // Top panel
        //
        Utilities.constrain(
                getTopPanel(),
                propertiesPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0),
                m_weightx, m_weighty, 1, 1);
        //
        // Middle panel
        //
        Utilities.constrain(
                getMiddlePanel(),
                propertiesPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 10, 0),
                m_weightx, m_weighty, 1, 1);

        // The middle panel's larger top inset of 20 separates the two groups of fields visually.
        return propertiesPanel;
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Returns the top panel
    //
    protected JPanel getTopPanel() {
        // Three columns of label/value pairs. Column 0 holds major and minor, column 1 holds
        // number and physical extent size, and column 2 holds writable and available. Within each
        // column the rows run label 0, value 1, label 2, value 3.
        JPanel topPanel = new JPanel(
                new GridBagLayout());
        int x = 0, y = 0;
        //
        // Major 
        // 
        CommonLabel linuxVolumeGroupMajorNumberLabel =
                new CommonLabel(LBc_MajorNumber);
        // Copying the preferred size keeps the label's natural height while overriding only the
        // width.
        Dimension d = new Dimension(linuxVolumeGroupMajorNumberLabel.
                getPreferredSize());
        // A fixed 145-pixel width makes column 0 at least that wide whatever the label text's
        // length. Column 2 gets the same treatment through the Available label.
        d.width = 145;
        linuxVolumeGroupMajorNumberLabel.setPreferredSize(d);

        Utilities.constrain(
                linuxVolumeGroupMajorNumberLabel,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_labelInsets, 1, 1, 1, 1);

        // The int major number is boxed only to be turned into its decimal text; for example, 8
        // shows as "8".
        DefaultTextField linuxVolumeGroupMajorNumberField =
                new DefaultTextField(
                        (new Integer(m_linuxVolumeGroup.getMajor())).toString());
        // Every field in this dialog is set non-editable, so the dialog only displays values and
        // never changes the group.
        linuxVolumeGroupMajorNumberField.setEditable(false);

        // The y++ on the label call left y at 1, so this field goes into row 1, right under the
        // major label.
        Utilities.constrain(
                linuxVolumeGroupMajorNumberField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_valueInsets, 1, 1, 1, 1);
        //
        // Minor 
        // 
        CommonLabel linuxVolumeGroupMinorNumberLabel =
                new CommonLabel(LBc_MinorNumber);

        // y is now 2, so the minor label starts the second pair and gets the 10-pixel top gap from
        // m_labelInsets.
        Utilities.constrain(
                linuxVolumeGroupMinorNumberLabel,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_labelInsets, 1, 1, 1, 1);

        DefaultTextField linuxVolumeGroupMinorNumberField =
                new DefaultTextField(
                        (new Integer(m_linuxVolumeGroup.getMinor())).toString());
        linuxVolumeGroupMinorNumberField.setEditable(false);

        // Row 3 completes column 0, leaving y at 4 before the switch to the next column.
        Utilities.constrain(
                linuxVolumeGroupMinorNumberField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_valueInsets, 1, 1, 1, 1);
        //
        // VG number
        //

        x++;
        // Moving to column 1 and resetting y to 0 lines the number pair up with the major pair,
        // row for row.
        y = 0;

        // Columns 1 and 2 build their insets inline, adding a 20-pixel left gap that separates
        // them from the column to their left.
        Utilities.constrain(
                new CommonLabel(LBc_Number),
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The volume group number is shown as plain decimal text, like the major and minor
        // numbers.
        DefaultTextField linuxVolumeGroupNumberField = new DefaultTextField(
                (new Integer(m_linuxVolumeGroup.getNumber())).toString());
        linuxVolumeGroupNumberField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupNumberField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);
        //
        // PE
        //
        Utilities.constrain(
                new CommonLabel(LBc_PhysicalExtentSize),
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The physical extent size is printed as a raw integer from the getter, without the unit
        // formatting used for the size in the middle panel.
        DefaultTextField linuxVolumeGroupPhysicalExtentSizeField = new DefaultTextField(
                (new Integer(m_linuxVolumeGroup.getPhysicalExtentSize())).toString());
        linuxVolumeGroupPhysicalExtentSizeField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupPhysicalExtentSizeField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);
        //
        // Writable
        //
        x++;
        // Column 2 starts again at row 0, so writable lines up with major and number.
        y = 0;

        Utilities.constrain(
                new CommonLabel(LBc_Writable),
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The boolean is mapped to the localized Yes or No label rather than printed as true or
        // false.
        DefaultTextField linuxVolumeGroupWritableField = new DefaultTextField(
                (m_linuxVolumeGroup.getWriteable() ? LB_Yes : LB_No));
        linuxVolumeGroupWritableField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupWritableField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);
        //
        // Available
        //
        CommonLabel linuxVolumeGroupUsableLabel =
                new CommonLabel(LBc_Available);
        // Fixing this label at 145 pixels sets a minimum width for column 2, matching column 0.
        d = new Dimension(linuxVolumeGroupUsableLabel.
                getPreferredSize());
        d.width = 145;
        linuxVolumeGroupUsableLabel.setPreferredSize(d);

        Utilities.constrain(
                linuxVolumeGroupUsableLabel,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The available flag is shown the same way as writable: Yes when true, No when false.
        DefaultTextField linuxVolumeGroupUsableField = new DefaultTextField(
                (m_linuxVolumeGroup.getAvailable() ? LB_Yes : LB_No));
        linuxVolumeGroupUsableField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupUsableField,
                topPanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);

        // The panel is rebuilt on every call, so each call returns new components filled from the
        // group's current values.
        return topPanel;
    }
    /////////////////////////////////////////////////////////////////////////
    //
    // Returns the middle panel
    //
    protected JPanel getMiddlePanel() {
        // Column 0 holds the UUID, size and allocated-extents pairs in rows 0 to 5. Column 1 holds
        // the maximum physical and logical volume pairs in rows 2 to 5.
        JPanel middlePanel = new JPanel(
                new GridBagLayout());
        // Unlike the top panel, every row here uses the m_weightx and m_weighty fields, which
        // initialize sets to 1.
        int x = 0, y = 0;
        //
        // UUID
        //
        Utilities.constrain(
                new CommonLabel(LBc_Uuid),
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_labelInsets, m_weightx, m_weighty, 2, 1);

        // The UUID string from the group is passed straight to the field without any formatting.
        DefaultTextField linuxVolumeGroupUuidField =
                new DefaultTextField(
                        m_linuxVolumeGroup.getUuid());
        linuxVolumeGroupUuidField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupUuidField,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_valueInsets, m_weightx, m_weighty, 2, 1);
        //
        // Size
        //
        CommonLabel linuxVolumeGroupSizeLabel =
                new CommonLabel(LBc_Size);
        // The 200-pixel width fixes column 0 of this panel, independent of the top panel's
        // 145-pixel columns, because each panel has its own GridBagLayout.
        Dimension d = new Dimension(linuxVolumeGroupSizeLabel.
                getPreferredSize());
        d.width = 200;
        linuxVolumeGroupSizeLabel.setPreferredSize(d);

        Utilities.constrain(
                linuxVolumeGroupSizeLabel,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                m_labelInsets, m_weightx, m_weighty, 1, 1);

        // SizeInUnits wraps the group's length, and its toString gives the displayed text. This is
        // the only value in the dialog not shown as a plain number or Yes/No.
        DefaultTextField linuxVolumeGroupSizeField =
                new DefaultTextField(
                        (new SizeInUnits(
                                m_linuxVolumeGroup.getLength())).toString());
        linuxVolumeGroupSizeField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupSizeField,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_valueInsets, m_weightx, m_weighty, 1, 1);
        //
        // Allocated Physical Extent
        //
        CommonLabel linuxVolumeGroupAllocatedPartitionsLabel =
                new CommonLabel(LBc_AllocatedPhysicalExtents);

        // This pair takes rows 4 and 5 of column 0, after size at rows 2 and 3.
        Utilities.constrain(
                linuxVolumeGroupAllocatedPartitionsLabel,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_labelInsets, m_weightx, m_weighty, 1, 1);

        // The allocated physical extent count is shown as a raw decimal integer.
        DefaultTextField linuxVolumeGroupAllocatedPartitionsField =
                new DefaultTextField(
                        (new Integer(
                                m_linuxVolumeGroup.getAllocatedPhysicalExtents())).toString());
        linuxVolumeGroupAllocatedPartitionsField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupAllocatedPartitionsField,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                m_valueInsets, m_weightx, m_weighty, 1, 1);
        //
        // Rest of dialog
        //
        x++;
        // Column 1 starts at row 2, level with the size label, leaving rows 0 and 1 to the UUID
        // label and field. Those are the only components here given 2 rather than 1 in the
        // second-to-last argument.
        y = 2;
        //
        // Maximum Physical Volumes
        //
        CommonLabel linuxVolumeGroupMaximumPhysicalVolumesLabel =
                new CommonLabel(LBc_MaximumPhysicalVolumes);
        // This 200-pixel width matches column 0, so the two columns of this panel have the same
        // minimum width.
        d = new Dimension(linuxVolumeGroupMaximumPhysicalVolumesLabel.
                getPreferredSize());
        d.width = 200;
        linuxVolumeGroupMaximumPhysicalVolumesLabel.setPreferredSize(d);

        Utilities.constrain(
                linuxVolumeGroupMaximumPhysicalVolumesLabel,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The maximum physical volume count takes row 3, directly under its label.
        DefaultTextField linuxVolumeGroupMaximumPhysicalVolumesField =
                new DefaultTextField(
                        (new Integer(
                                m_linuxVolumeGroup.getMaxPhysicalVolumes())).toString());
        linuxVolumeGroupMaximumPhysicalVolumesField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupMaximumPhysicalVolumesField,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);
        //
        // Maximum Logical Volumes
        //
        Utilities.constrain(
                new CommonLabel(LBc_MaximumLogicalVolumes),
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(10, 20, 0, 0), 1, 1, 1, 1);

        // The maximum logical volume count takes row 5, level with the allocated extents value in
        // column 0.
        DefaultTextField linuxVolumeGroupMaximumLogicalVolumesField =
                new DefaultTextField(
                        (new Integer(
                                m_linuxVolumeGroup.getMaxLogicalVolumes())).toString());
        linuxVolumeGroupMaximumLogicalVolumesField.setEditable(false);

        Utilities.constrain(
                linuxVolumeGroupMaximumLogicalVolumesField,
                middlePanel,
                x, y++,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 20, 0, 0), 1, 1, 1, 1);

        // As with the top panel, a new panel is built on every call.
        return middlePanel;
    }
}
