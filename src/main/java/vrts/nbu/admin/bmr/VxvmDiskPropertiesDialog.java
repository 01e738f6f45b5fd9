/*
 * Shows a read-only properties page for one VxVM disk: its location, the CDS flag of the group it
 * belongs to, its size and free space, and its comment. initialize takes the disk from the
 * supplied arguments. The panel method reads that disk and looks up related data in the arguments'
 * Bmr configuration. Fields are stacked in a single grid column, each label row above its value
 * row.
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
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * VxVM disk properties dialog.
 * 
 * @see VxvmDisk
 */
public class VxvmDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    
    private VxvmDisk m_vxvmDisk;
    
    
    VxvmDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }
    
    
    protected void initialize() {
        // Sets the disk that getEntityName and getPropertiesPanel read, so it must run before
        // either of them.
        m_vxvmDisk = (VxvmDisk) m_propArgs.bmrObject;
        
        m_DG_Title = DG_Disk_Properties;
    }
    
    
    /**
     * Gets the disk's entity name.
     * @return The disk's entity name.
     */
    protected String getEntityName() {
        return m_vxvmDisk.getName();
    }
    
    protected URL getIconURL() {
        return URL_GF_Disk;
    }
    
    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForVxvmDiskProperties",
            Util.getWindow(VxvmDiskPropertiesDialog.this));
    }
    
    protected JPanel getPropertiesPanel() {
        JPanel            mainPanel;
        
        mainPanel       = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        
        int col = 0;
        int row = 0;
        Insets     lblInsets  = new Insets(10, 0, 2, 0);
        Insets     ctrlInsets = new Insets(0, 0, 0, 0);
        
        CommonLabel jlName = new CommonLabel(LBc_Location);
        Dimension prefSize = new Dimension(jlName.getPreferredSize());
        prefSize.width = 250;
        // A fixed 250-pixel label width sets the column width whatever the label text.
        jlName.setPreferredSize(prefSize);
        Utilities.constrain(jlName, mainPanel, col, row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        DefaultTextField jtfName = new DefaultTextField(m_vxvmDisk.getLocation());
        jtfName.setEditable(false);
        Utilities.constrain(jtfName, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlCds = new CommonLabel(LBc_CDS);
        Utilities.constrain(jlCds, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        String cdsVal;
        // The CDS value comes from the disk's group, not from the disk itself. The group must be
        // present in the configuration's disk group list, because the result is used without a
        // null check.
        VxvmDiskGroup vxvmDG = VolFind.findVxvmDiskGroup(m_propArgs.bmr.m_vVxvmDiskGroup, m_vxvmDisk.getVxvmDiskGroupId());
        
        if(vxvmDG.getCds()) {
            cdsVal = LB_Yes;
        } else {
            cdsVal = LB_No;
        }
        DefaultTextField jtfCds = new DefaultTextField(cdsVal);
        jtfCds.setEditable(false);
        Utilities.constrain(jtfCds, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        long           nDiskSize = m_vxvmDisk.getLength();
        // Free space is the disk length minus its used space; for example, a 1000-unit disk with
        // 250 used gives 750. Both numbers go into one combined size panel built by the base
        // dialog.
        long           freeSpace   = nDiskSize - VolCalculations.getVxvmDiskUsedSpace(m_propArgs.bmr, m_vxvmDisk.getId());
        
        JPanel jpSizeFreeSpace = getSizeFreeSpacePanel(nDiskSize, freeSpace);
        Utilities.constrain(jpSizeFreeSpace, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        CommonLabel jlComment = new CommonLabel(LBc_Comment);
        Utilities.constrain(jlComment, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.NONE, lblInsets, 1.0, 1.0, 1, 1);
        
        DefaultTextField jtfComment = new DefaultTextField(m_vxvmDisk.getDcomment());
        jtfComment.setEditable(false);
        Utilities.constrain(jtfComment, mainPanel, col, ++row, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, ctrlInsets, 1.0, 1.0, 1, 1);
        
        return mainPanel;
    }
}
