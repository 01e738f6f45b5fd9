/*
 * Shows a read-only view of one Linux LVM physical volume by filling in the hooks of
 * BaseDDRPropertiesDialog: a title, the entity name, a help topic, an icon and a properties panel.
 * initialize stores the volume taken from the args, and the other hooks read that field, so they
 * rely on initialize having run first. The panel resolves the volume's group and sizes against
 * m_propArgs.bmr, while the icon checks the parent dialog's own Bmr.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

/**
 * Read-only properties dialog for one Linux LVM physical volume: its volume group (LB_None when
 * it is in none), size and free space.
 */
public class LinuxPhysicalVolumePropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    private LinuxPhysicalVolume m_linuxPhysicalVolume;

    LinuxPhysicalVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // Throws ClassCastException if the args carry anything other than a LinuxPhysicalVolume.
        m_linuxPhysicalVolume = (LinuxPhysicalVolume) m_propArgs.bmrObject;
        m_DG_Title = DG_PhysicalVolume_Properties;
    }

    protected String getEntityName() {
        return m_linuxPhysicalVolume.getName();
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRLinuxPhysicalVolumeProperties", Util.getWindow(this));
    }

    /**
     * A physical volume that already has a mapped target in the editable configuration is grayed
     * in pane 0.
     */
    protected URL getIconURL() {
        // The cast to EditConfigurationDialog is reached only in pane 0, because && stops first
        // otherwise. The mapped target is looked for in that dialog's Bmr, not in m_propArgs.bmr.
        if (m_propArgs.pane == 0 &&
            VolFind.findMappedTarget(m_linuxPhysicalVolume.getId(),
                    ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().
                    m_vLinuxPhysicalVolume) != null) {
            return URL_GF_DiskGray;
        }
        return URL_GF_Disk;
    }

    protected JPanel getPropertiesPanel() {
        JPanel propertiesPanel = new JPanel(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets txtFieldInsets = new Insets(0, 0, 0, 0);
        // y starts at -1 so each ++y gives the next row: the label goes in row 0, the group field
        // in row 1 and the size panel in row 2.
        int x = 0, y = -1;
        double wtx = 0.5, wty = 1;

        // A group id that matches no volume group in m_propArgs.bmr gives null, which the field
        // below shows as LB_None.
        LinuxVolumeGroup group = (LinuxVolumeGroup) Bmr.getObjectById(
                m_propArgs.bmr.m_vLinuxVolumeGroup, m_linuxPhysicalVolume.getLinuxVolumeGroupId());
        Utilities.constrain(new CommonLabel(LBc_Volume_Group), propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, wtx, wty, 1, 1);
        DefaultTextField groupField = new DefaultTextField((group == null) ? LB_None : group.getName());
        groupField.setEditable(false);
        Utilities.constrain(groupField, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);

        Utilities.constrain(getSizeFreeSpacePanel(
                    VolCalculations.getPhysicalVolumeSize(m_propArgs.bmr, m_linuxPhysicalVolume),
                    VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_linuxPhysicalVolume)),
                propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);
        return propertiesPanel;
    }
}
