/*
 * Shows a read-only properties page for one VxVM disk group. initialize takes the group from the
 * supplied arguments, and the other methods use it to supply the entity name, the icon and the
 * fields panel. The panel lays out labelled, non-editable text fields in two grid columns. The
 * left column holds id, disk count, version, CDS, size, free space and comment, and the right
 * column holds volume count and the boot and default flags. Counts and sizes are computed from the
 * Bmr configuration in the properties arguments, matched by the group's id.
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
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * VxVM disk group properties dialog.
 * 
 * @see VxvmDiskGroup
 */
public class VxvmDiskGroupPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    
    /**
     * The group being shown, set in initialize and read by the entity name, icon and panel
     * methods, so it stays null until initialize has run.
     */
    private VxvmDiskGroup       m_VxvmDiskGroup;
    
    
    VxvmDiskGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }
    
    protected void initialize() {
        m_VxvmDiskGroup = (VxvmDiskGroup) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Group_Properties;
    }
    
    
    /**
     * Gets the disk groups entity name.
     * @return The disk groups entity name.
     */
    protected String getEntityName() {
        return m_VxvmDiskGroup.getName();
    }
    
    protected URL getIconURL() {
        // The icon is grayed only on pane 0, and only when the parent configuration's disk groups
        // hold a mapped target for this group. The parent must be an EditConfigurationDialog for
        // the cast to succeed.
        if (m_propArgs.pane == 0) {
            if (VolFind.findMappedTarget(m_VxvmDiskGroup.getId(), ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vVxvmDiskGroup) != null) {
                return URL_GF_DiskGroupGray;
            }
        }
        return URL_GF_DiskGroup;
    }
    
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForVxvmDiskGroupProperties",
            Util.getWindow(VxvmDiskGroupPropertiesDialog.this));
    }
    
    protected JPanel getPropertiesPanel() {
        JPanel            mainPanel;
        
        mainPanel       = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        
        int        row              = 0;
        int        col              = 0;
        // The right column starts at row 2 of grid column 1 so that its volume count lines up with
        // the left column's disk count. The left column fills rows 0 to 13.
        int        volPaneTopRow    = 2;
        int        volPaneLeftCol   = 1;
        Insets     lblInsets        = new Insets(10, 0, 2, 0);
        Insets     ctrlInsets       = new Insets(0, 0, 0, 0);
        Insets     volPaneLblInsets = new Insets(10, 20, 2, 0);
        Insets     volPaneCtrlInsets= new Insets(0, 20, 0, 0);
        
        CommonLabel jlDiskGroupId = new CommonLabel(LBc_Id);
        Dimension prefSize = new Dimension(jlDiskGroupId.getPreferredSize());
        // Fixing the first label of each column at 250 pixels wide gives the columns a common
        // width whatever the label text.
        prefSize.width = 250;
        jlDiskGroupId.setPreferredSize(prefSize);
        Utilities.constrain(jlDiskGroupId, mainPanel, col, row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        DefaultTextField jtfDiskGroupId = new DefaultTextField(m_VxvmDiskGroup.getDgId());
        jtfDiskGroupId.setEditable(false);
        // This field spans two grid columns, which fits because row 1 lies above where the right
        // column begins.
        Utilities.constrain(jtfDiskGroupId, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 2, 1);
        
        CommonLabel jlDisks = new CommonLabel(LBc_Disks);
        prefSize = new Dimension(jlDisks.getPreferredSize());
        prefSize.width = 250;
        jlDisks.setPreferredSize(prefSize);
        Utilities.constrain(jlDisks, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        // Counts the disks in the configuration whose group id matches this group.
        int                 numDisks = VolCalculations.getNumDisksInDiskGroup(m_propArgs.bmr.m_vVxvmDisk, m_VxvmDiskGroup.getId());
        DefaultTextField jtfDisks   = new DefaultTextField((new Integer(numDisks)).toString());
        jtfDisks.setEditable(false);
        Utilities.constrain(jtfDisks, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlVersion = new CommonLabel(LBc_Version);
        Utilities.constrain(jlVersion, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        DefaultTextField jtfVersion = new DefaultTextField((new Integer(m_VxvmDiskGroup.getVersion())).toString());
        jtfVersion.setEditable(false);
        Utilities.constrain(jtfVersion, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlCds = new CommonLabel(LBc_CDS);
        Utilities.constrain(jlCds, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        String cdsVal;
        if(m_VxvmDiskGroup.getCds()) {
            cdsVal = LB_Yes;
        } else {
            cdsVal = LB_No;
        }
        DefaultTextField jtfCds = new DefaultTextField(cdsVal);
        jtfCds.setEditable(false);
        Utilities.constrain(jtfCds, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlSize = new CommonLabel(LBc_Size);
        Utilities.constrain(jlSize, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, lblInsets, 1.0, 1.0, 1, 1);
        
        long           nGrpSize = VolCalculations.getVxvmDiskGroupSize(m_propArgs.bmr, m_VxvmDiskGroup.getId());
        DefaultTextField jtfSize = new DefaultTextField(Utilities.sizeToString(nGrpSize));
        jtfSize.setEditable(false);
        Utilities.constrain(jtfSize, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlFreeSpace = new CommonLabel(LBc_Free_Space);
        Utilities.constrain(jlFreeSpace, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, lblInsets, 1.0, 1.0, 1, 1);
        
        // Free space is the group size minus its used size; for example, a 500-unit group with 120
        // used shows 380.
        long           freeSpace   = nGrpSize - VolCalculations.getVxvmDiskGroupUsedSize(m_propArgs.bmr, m_VxvmDiskGroup.getId());        
        DefaultTextField jtfFreeSpace = new DefaultTextField(Utilities.sizeToString(freeSpace));
        jtfFreeSpace.setEditable(false);
        Utilities.constrain(jtfFreeSpace, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlComment = new CommonLabel(LBc_Comment);
        Utilities.constrain(jlComment, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        DefaultTextField jtfComment = new DefaultTextField(m_VxvmDiskGroup.getDcomment());
        jtfComment.setEditable(false);
        // The comment field sits at row 13 and spans two columns, below the right column's last
        // row, 9.
        Utilities.constrain(jtfComment, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 2, 1);
        
        CommonLabel jlVolume = new CommonLabel(LBc_Volumes);
        prefSize = new Dimension(jlVolume.getPreferredSize());
        prefSize.width = 250;
        jlVolume.setPreferredSize(prefSize);
        Utilities.constrain(jlVolume, mainPanel, volPaneLeftCol, volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.NONE, volPaneLblInsets, 1.0, 1.0, 1, 1);
        
        // Counts the configuration's VxVM volumes whose group id matches this group.
        int                 numVols = VolCalculations.getNumVolsInVxvmDiskGroup(m_propArgs.bmr.m_vVxvmVolume, m_VxvmDiskGroup.getId());
        DefaultTextField jtfVolume = new DefaultTextField((new Integer(numVols)).toString());
        jtfVolume.setEditable(false);
        Utilities.constrain(jtfVolume, mainPanel, volPaneLeftCol, ++volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, volPaneCtrlInsets, 1.0, 1.0, 1, 1);
        
        // Leaves rows 4 and 5 of the right column empty, across from Version. The boot flag then
        // takes rows 6 and 7 beside CDS, and the default flag takes rows 8 and 9 beside size.
        volPaneTopRow += 2;
        
        CommonLabel jlBootDg = new CommonLabel(LBc_BootDiskGroup);
        Utilities.constrain(jlBootDg, mainPanel, volPaneLeftCol, ++volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.NONE, volPaneLblInsets, 1.0, 1.0, 1, 1);
        
        String dgBootVal;
        if(m_VxvmDiskGroup.getBootDg()) {
            dgBootVal = LB_Yes;
        } else {
            dgBootVal = LB_No;
        }
        // The id field variable is reused for the boot flag; the id field added earlier stays in
        // the panel.
        jtfDiskGroupId = new DefaultTextField(dgBootVal);
        jtfDiskGroupId.setEditable(false);
        Utilities.constrain(jtfDiskGroupId, mainPanel, volPaneLeftCol, ++volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, volPaneCtrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlDefaultDg = new CommonLabel(LBc_DefaultDiskGroup);
        Utilities.constrain(jlDefaultDg, mainPanel, volPaneLeftCol, ++volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.NONE, volPaneLblInsets, 1.0, 1.0, 1, 1);
        
        String dgDefltVal;
        
        if(m_VxvmDiskGroup.getDefaultDg()) {
            dgDefltVal = LB_Yes;
        } else {
            dgDefltVal = LB_No;
        }
        
        DefaultTextField jtfDefaultDg = new DefaultTextField(dgDefltVal);
        jtfDefaultDg.setEditable(false);
        Utilities.constrain(jtfDefaultDg, mainPanel, volPaneLeftCol, ++volPaneTopRow, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, volPaneCtrlInsets, 1.0, 1.0, 1, 1);
        
        return mainPanel;
    }
}
