/*
 * Shows a read-only properties dialog for one HP-UX volume group by filling in the hooks of
 * BaseDDRPropertiesDialog. initialize caches the group from the argument supplier and sets the
 * title, and the name, icon and panel methods read from that cache. getIconURL shows a gray icon
 * when, in pane 0, the edited configuration already holds a mapped target for the group.
 * getPropertiesPanel counts the group's physical and logical volumes in the supplier's
 * configuration and adds a size and free-space panel.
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
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

public class HpuxVolumeGroupPropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    private HpuxVolumeGroup m_hpuxVolGrp;

    HpuxVolumeGroupPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast throws ClassCastException if the supplier holds any other kind of object, and
        // every later override relies on this field being set.
        m_hpuxVolGrp = (HpuxVolumeGroup) m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Group_Properties;
    }

    /** 
     * Abstract methods defined in <code> BaseDDRPropertiesDialog</code> that
     * needs to be implemented.
     */
    protected String getEntityName() {
        return m_hpuxVolGrp.getName();
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr",
                "BMRDialogForHpuxVolumeGroupProperties", Util.getWindow(this));
    }

    /**
     * Based on where the dialog is opened from, the this methods return the 
     * corresponding icon url for the HP-UX Volume Group being shown by this 
     * dialog.
     */
    protected java.net.URL getIconURL() {
        if (m_propArgs.pane == 0) {
            // Only for pane 0 is the parent cast to EditConfigurationDialog and searched by the
            // group id; every other pane gets the plain disk-group icon.
            if (VolFind.findMappedTarget(m_hpuxVolGrp.getId(),
                    ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().
                    m_vHpuxVolumeGroup) != null) {

                return URL_GF_DiskGroupGray;
            }
            return URL_GF_DiskGroup;
        } else {
            return URL_GF_DiskGroup;
        }
    }

    /**
     * Creates the <code> PropertiesPanel </code> that displays the actual 
     * properties of this HP-UX volume group.
     */
    protected JPanel getPropertiesPanel() {

        JPanel propertiesPanel = new JPanel();
        propertiesPanel.setLayout(new GridBagLayout());

        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets txtFieldInsets = new Insets(0, 0, 0, 0);
        // Unlike the partition dialog, y starts at 0 and the first label uses it directly, so
        // later rows pre-increment and run from 0 to 4.
        int y = 0, x = 0;

        // Number of Physical Volumes
        CommonLabel nPhyVolLabel = new CommonLabel(LBc_Physical_Volumes);
        // Widens the first label to 250 pixels, which holds the single column at least that wide
        // for every row below it.
        Dimension scanDisksLabelDim = new Dimension(nPhyVolLabel.getPreferredSize());
        scanDisksLabelDim.width = 250;
        nPhyVolLabel.setPreferredSize(scanDisksLabelDim);

        Utilities.constrain(nPhyVolLabel, propertiesPanel, x, y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 1, 1);

        // Counts the physical volumes in m_propArgs.bmr, not in the parent's edited configuration,
        // whose group id equals this group's id. Appending "" turns the number into a String for
        // the field.
        DefaultTextField numDisks =
                new DefaultTextField(
                VolCalculations.getNumDisksInDiskGroup(
                m_propArgs.bmr.m_vHpuxPhysicalVolume,
                m_hpuxVolGrp.getId()) + "");
        numDisks.setEditable(false);

        Utilities.constrain(numDisks, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, 1.0, 1.0, 1, 1);

        // Number of Logical Volumes
        CommonLabel nLogVolLabel = new CommonLabel(LBc_Logical_Volumes);
        Utilities.constrain(nLogVolLabel, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, 1.0, 1.0, 1, 1);

        // Counts logical volumes the same way, from the same configuration.
        DefaultTextField numVols =
                new DefaultTextField(
                VolCalculations.getNumVolsInDiskGroup(
                m_propArgs.bmr.m_vHpuxLogicalVolume,
                m_hpuxVolGrp.getId()) + "");
        numVols.setEditable(false);

        Utilities.constrain(numVols, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, 1.0, 1.0, 1, 1);

        long volSpace =
                VolCalculations.getHpuxVolumeGroupSize(m_propArgs.bmr,
                m_hpuxVolGrp.getId());

        // Free space is the group size minus the space already used. For example, a size of 2048
        // with 512 used gives 1536.
        long free =
                volSpace -
                VolCalculations.getHpuxVolumeGroupUsedSize(m_propArgs.bmr,
                m_hpuxVolGrp.getId());

        // getSizeFreeSpacePanel, from the base dialog, renders both values, and the panel takes
        // the last row with horizontal fill.
        JPanel totalFreePanel =
                getSizeFreeSpacePanel(volSpace, free);
        Utilities.constrain(totalFreePanel, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, 1.0, 1.0, 1, 1);


        return propertiesPanel;
    }
}
