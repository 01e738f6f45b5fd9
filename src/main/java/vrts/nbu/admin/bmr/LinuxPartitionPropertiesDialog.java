/*
 * Fills a read-only properties form for one Linux partition taken from the dialog arguments.
 * initialize caches the partition and its file system, which the panel builder and the icon choice
 * then reuse; the mount point is looked up only while the panel is built, and only when a file
 * system exists. Each text row is a label stacked above a non-editable field, with a size and
 * free-space panel last.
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
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * Read-only properties dialog for one Linux partition: number, type, size and free space, and the
 * file system and mount point on it (LB_None when there is none).
 */
public class LinuxPartitionPropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    private LinuxPartition m_linuxPartition;
    private LinuxFileSystem m_linuxFS;

    LinuxPartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The argument object must be a LinuxPartition, or this cast throws ClassCastException;
        // every later method reads the partition from this field.
        m_linuxPartition = (LinuxPartition) m_propArgs.bmrObject;
        // Null when no file system is found for the partition; the panel then shows LB_None for
        // both file system type and mount point.
        m_linuxFS = VolFind.findLinuxFileSystem(m_propArgs.bmr, m_linuxPartition);
        m_DG_Title = DG_LinuxPartition_Properties;
    }

    protected String getEntityName() {
        return m_linuxPartition.getName();
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRLinuxPartitionProperties", Util.getWindow(this));
    }

    /**
     * A partition that already has a mapped target in the editable configuration is grayed in
     * pane 0.
     */
    protected URL getIconURL() {
        // The parent must be an EditConfigurationDialog here, since its configuration's Linux
        // partition list is searched for a target mapped from this partition's id.
        if (m_propArgs.pane == 0 &&
            VolFind.findMappedTarget(m_linuxPartition.getId(),
                    ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().
                    m_vLinuxPartition) != null) {
            return URL_GF_VolumeGray;
        }
        return URL_GF_Volumes;
    }

    protected JPanel getPropertiesPanel() {
        JPanel propertiesPanel = new JPanel(new GridBagLayout());
        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets txtFieldInsets = new Insets(0, 0, 0, 0);
        // y starts at -1 so the first ++y puts the first label on grid row 0.
        int x = 0, y = -1;
        double wtx = 0.5, wty = 1;

        LinuxMountPoint mountPoint = (m_linuxFS == null) ? null
                : VolFind.findMountPoint(m_propArgs.bmr, m_linuxFS);
        // Label and value pairs in display order; each pair takes two grid rows, so these four
        // fill rows 0 to 7 and the size panel lands on row 8.
        String[][] rows = {
            { LBc_PartitionNumber, String.valueOf(m_linuxPartition.getNumber()) },
            { LBc_PartitionType, BMRConstants.getPartitionTypeString(m_linuxPartition.getType()) },
            { LBc_File_System_Type, (m_linuxFS == null) ? LB_None
                    : BMRConstants.getFSTypeString(m_linuxFS.getType()) },
            { LBc_Mount_Point, (mountPoint == null) ? LB_None : mountPoint.getName() },
        };
        for (int i = 0; i < rows.length; i++) {
            Utilities.constrain(new CommonLabel(rows[i][0]), propertiesPanel, x, ++y,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    labelInsets, wtx, wty, 1, 1);
            DefaultTextField field = new DefaultTextField(rows[i][1]);
            field.setEditable(false);
            Utilities.constrain(field, propertiesPanel, x, ++y,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    txtFieldInsets, wtx, wty, 1, 1);
        }

        // The partition length and its free space in the same Bmr are handed to the inherited size
        // panel.
        long length = VolCalculations.getPartitionLength(m_linuxPartition);
        Utilities.constrain(getSizeFreeSpacePanel(length,
                    VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_linuxPartition)),
                propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);
        return propertiesPanel;
    }
}
