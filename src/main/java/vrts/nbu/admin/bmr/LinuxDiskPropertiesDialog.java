/*
 * Shows the read-only properties of one Linux disk, taken from the property arguments passed to
 * the constructor. initialize must run before the other methods, because it stores the disk and
 * the insets and weights that the panel builders read. getPropertiesPanel stacks two grids: a top
 * grid that lays out the disk's type and geometry in three label-over-value columns, and a middle
 * grid that holds the SCSI address fields and the disk label. Every value appears in a text field
 * that is set non-editable, so the dialog never changes the disk.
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
import vrts.nbu.admin.bmr.db.LinuxDisk;

public class LinuxDiskPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants {
    /**
     * Set only in initialize, by casting the property arguments' object, so any other object type
     * fails there with a ClassCastException.
     */
    private LinuxDisk m_linuxDisk;
    private Insets    m_labelInsets;
    private Insets    m_valueInsets;
    /**
     * Shared cell weights for the outer panel and the middle panel; the top panel passes literal
     * 1.0 weights for its own cells.
     */
    private double    m_weightx,
                      m_weighty;

    /**
     ** Constructor.
     **
     ** @param propArgs property dialog arguments
     */
    LinuxDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // A null bmrObject passes the cast, but getEntityName and the panel builders would then
        // throw a NullPointerException.
        m_linuxDisk = (LinuxDisk)m_propArgs.bmrObject;

        m_DG_Title = DG_Disk_Properties;

        //
        // layout settings for the properties panel
        //
        m_weightx = 1.0;
        m_weighty = 1.0;
        // A label gets a 10-pixel top gap to separate it from the value above it; a value gets no
        // gap so it sits directly under its label.
        m_labelInsets = new Insets(10, 0, 0, 0);
        m_valueInsets = new Insets(0, 0, 0, 0);
    }

    protected String getEntityName() {
        return m_linuxDisk.getName();
    }

    protected URL getIconURL() {
        // Pane 0 is the source side. There the disk is drawn gray once a target disk is mapped to
        // its id in the parent's Linux disk list, so the parent must be an
        // EditConfigurationDialog. Pane 1 always gets the colored icon.
        if (m_propArgs.pane == 0 &&
            VolFind.findMappedTarget(m_linuxDisk.getId(),
                                     ((EditConfigurationDialog)m_propArgs.parent).
                                            getBmrObject().m_vLinuxDisk) != null)
        {
            return URL_GF_DiskGray;
        }
        else
        {
            return URL_GF_Disk;
        }
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRLinuxDiskProperties", Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        // A one-column grid: the top panel goes in row 0 and the middle panel in row 1, with a
        // 20-pixel gap above and a 10-pixel gap below.
        JPanel       propPanel = new JPanel(new GridBagLayout());
        int          x = 0;
        int          y = 0;

        //
        // add top panel
        //
        Utilities.constrain(getTopPanel(), propPanel,
                            x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(10, 0, 0, 0),
                            m_weightx, m_weighty,
                            1, 1);

        //
        // add middle panel
        //
        Utilities.constrain(getMiddlePanel(), propPanel,
                            x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(20, 0, 10, 0),
                            m_weightx, m_weighty,
                            1, 1);


        return propPanel;
    }

    /**
     ** Gets the top panel for properties dialog.
     **
     ** @return JPanel
     */
    protected JPanel getTopPanel() {
        // Three columns of label/value pairs, each filled top-down by incrementing y. Column 0
        // holds disk type, bytes per sector and sectors per cylinder in rows 0 to 5. Column 1
        // holds size and sectors per track in rows 0 to 3. Column 2 holds heads and cylinders in
        // rows 0 to 3.
        JPanel propPanel = new JPanel(new GridBagLayout());
        int    x = 0;
        int    y = 0;

        DefaultTextField tf;

        //
        // Construct the disk-type components.
        //
        CommonLabel diskTypeLabel = new CommonLabel(LBc_DiskType);
        Dimension d = new Dimension(diskTypeLabel.getPreferredSize());

        // The width is forced to 150 while the preferred height is kept, so the first labels of
        // each column share one width and the columns line up.
        d.width = 150; // adhoc
        diskTypeLabel.setPreferredSize(d);
        Utilities.constrain(diskTypeLabel, propPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_labelInsets, 1.0, 1.0, 1, 1);


        // The numeric disk type is turned into display text rather than shown raw.
        tf = new DefaultTextField(BMRConstants.getDiskTypeString(
                                        m_linuxDisk.getDiskType()));
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets, 1.0, 1.0, 1, 1);

        //
        // Construct the bytes/sector components.
        //
        CommonLabel bytesPerSectorLabel = new CommonLabel(LBc_BytesPerSector);
        Utilities.constrain(bytesPerSectorLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_labelInsets, 1.0, 1.0, 1, 1);

        
        // The integer is shown in plain decimal with no unit or grouping; the other geometry
        // fields below use the same pattern.
        tf = new DefaultTextField(
                    new Integer(m_linuxDisk.getBytesPerSector()).toString());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets, 1.0, 1.0, 1, 1);

        //
        // Construct the sectors/cylinder components.
        //
        CommonLabel sectPerCylLabel = new CommonLabel(LBc_SectorsPerCylinder);
        Utilities.constrain(sectPerCylLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_labelInsets, 1.0, 1.0, 1, 1);

         
        tf = new DefaultTextField(
                    new Integer(m_linuxDisk.getSectorsPerCylinder()).toString());

        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets, 1.0, 1.0, 1, 1);

        //
        // Construct the DiskSize components.
        //
        x = 1;
        // Resets to the top row for the second column; x was just set to 1.
        y = 0;

        CommonLabel diskSizeLabel = new CommonLabel(LBc_Size);
        // d is replaced by the size label's height at 150 width, and this same Dimension is reused
        // below for the heads and cylinders labels.
        d = new Dimension(diskSizeLabel.getPreferredSize());

        d.width = 150; // adhoc
        diskSizeLabel.setPreferredSize(d);
        // The 20-pixel left inset puts a gap between column 0 and column 1; every cell in columns
        // 1 and 2 uses it.
        Utilities.constrain(diskSizeLabel, propPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);



        // SizeInUnits formats the disk length in bytes as a size with units, the same way the size
        // columns of the volume tables show it.
        tf = new DefaultTextField(new SizeInUnits(m_linuxDisk.getLength()).toString());

        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        //
        // Construct sectors/track components.
        //
        CommonLabel sectPerTrackLabel = new CommonLabel(LBc_SectorsPerTrack);
        Utilities.constrain(sectPerTrackLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);


        
        tf = new DefaultTextField(
                    new Integer(m_linuxDisk.getSectorsPerTrack()).toString());

        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);


        //
        // Construct the heads components.
        //
        x = 2;
        // Starts the third column at the top row.
        y = 0;

        CommonLabel headLabel = new CommonLabel(LBc_Heads);
        // Reuses the 150-wide size from the size label so the heads label matches the width of the
        // other column headers.
        headLabel.setPreferredSize(d);
        Utilities.constrain(headLabel, propPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);


        tf = new DefaultTextField(
                    new Integer(m_linuxDisk.getHeads()).toString());
        
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        //
        // Construct the cylinders components.
        //
        CommonLabel cylLabel = new CommonLabel(LBc_Cylinders);
        // Same fixed width as the heads label; no new Dimension is made.
        cylLabel.setPreferredSize(d);
        Utilities.constrain(cylLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);

        tf = new DefaultTextField(
                    new Integer(m_linuxDisk.getCylinders()).toString());
        
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);
                            
        return propPanel;
    }

    /**
     ** Get the middle part of properties dialog.
     **
     ** @return JPanel
     */
    protected JPanel getMiddlePanel() {
        // The rows are laid out as follows. Rows 0 and 1 hold SCSI host, id and channel side by
        // side in columns 0, 1 and 2. Rows 2 and 3 hold the LUN, and rows 4 and 5 hold the disk
        // label, each spanning all three columns.
        JPanel propPanel = new JPanel(new GridBagLayout());
        int    x = 0;
        int    y = 0;

        DefaultTextField tf;

        //
        // Construct the SCSI host components.
        //
        CommonLabel scsiHostLabel = new CommonLabel(LBc_SCSI_Host);
        Dimension d = new Dimension(scsiHostLabel.getPreferredSize());

        d.width = 150; // adhoc
        scsiHostLabel.setPreferredSize(d);
        // m_labelInsets and the instance weights must already have been set by initialize, or this
        // cell is placed with null insets.
        Utilities.constrain(scsiHostLabel, propPanel, x, y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_labelInsets, m_weightx, m_weighty, 1, 1);


        tf = new DefaultTextField(m_linuxDisk.getScsiHost());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets, m_weightx, m_weighty, 1, 1);


        //
        // Construct the SCSI id components.
        //
        CommonLabel scsiIdLabel = new CommonLabel(LBc_SCSI_ID);
        scsiIdLabel.setPreferredSize(d);
        // Fixed coordinates are used here because y already stands at 1 after the host field; id
        // and channel sit beside host in rows 0 and 1.
        Utilities.constrain(scsiIdLabel, propPanel, 1, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);

        tf = new DefaultTextField(m_linuxDisk.getScsiId());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, 1, 1,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);


        //
        // Construct the SCSI channel components.
        //
        CommonLabel scsiChannelLabel = new CommonLabel(LBc_SCSI_Channel);
        scsiChannelLabel.setPreferredSize(d);
        Utilities.constrain(scsiChannelLabel, propPanel, 2, 0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(10, 20, 0, 0), 1.0, 1.0, 1, 1);

        tf = new DefaultTextField(m_linuxDisk.getScsiChannel());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, 2, 1,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);

        //
        // Construct the SCSI LUN components.
        //
        CommonLabel scsiLunLabel = new CommonLabel(LBc_SCSI_LUN);
        // Here y goes from 1 to 2, so the LUN starts below the three SCSI columns, and a grid
        // width of 3 spans all of them.
        Utilities.constrain(scsiLunLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            m_labelInsets,
                            m_weightx, m_weighty, 3, 1);

        tf = new DefaultTextField(m_linuxDisk.getScsiLun());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets,
                            m_weightx, m_weighty,
                            3, 1);

        //
        // Construct the disk label components.
        //
        CommonLabel diskLabelLabel = new CommonLabel(LBc_Label);
        // The 30-pixel top inset sets the disk label apart from the SCSI fields, and horizontal
        // fill lets the label stretch across the full three-column span.
        Utilities.constrain(diskLabelLabel, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(30, 0, 0, 0), m_weightx, m_weighty, 3, 1);



        tf = new DefaultTextField(m_linuxDisk.getLabel());
        tf.setEditable(false);
        Utilities.constrain(tf, propPanel, x, ++y,
                            GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL,
                            m_valueInsets, m_weightx,
                            m_weighty, 3, 1);

        return propPanel;
    }
}
