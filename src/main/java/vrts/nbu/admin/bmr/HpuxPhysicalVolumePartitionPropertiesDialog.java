/*
 * Shows a read-only properties dialog for one HP-UX physical volume partition by filling in the
 * hooks of BaseDDRPropertiesDialog. initialize takes the partition from the argument supplier and
 * sets the title, and the name, icon and panel methods all read from that cached partition.
 * getIconURL shows a gray icon when, in pane 0, the edited configuration already holds a mapped
 * target for this partition. getPropertiesPanel lays out four label and field pairs in one GridBag
 * column, and none of the fields can be edited.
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
import vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

public class HpuxPhysicalVolumePartitionPropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    /**
     * Set only by initialize; the other overrides dereference it, so initialize must have run
     * before any of them is called.
     */
    private HpuxPhysicalVolumePartition m_hpuxPhysicalVolumePart;

    HpuxPhysicalVolumePartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast throws ClassCastException if the supplier holds any other kind of BMR object.
        m_hpuxPhysicalVolumePart = (HpuxPhysicalVolumePartition) m_propArgs.bmrObject;
        m_DG_Title = DG_HpuxPhysicalVolumePartition_Properties;
    }

    /**
     * Abstract methods defined in <code> BaseDDRPropertiesDialog</code> that
     * needs to be implemented.
     */
    protected String getEntityName() {
        return m_hpuxPhysicalVolumePart.getName();
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForHpuxIA64NativePartitionProperties", Util.getWindow(this));
    }

    /**
     * Based on where the dialog is opened from, this methods return the
     * corresponding icon url for the disk.
     */
    protected java.net.URL getIconURL() {
        // Only for pane 0 is the parent cast to EditConfigurationDialog and searched; every other
        // pane gets the plain volume icon without a lookup.
        if (m_propArgs.pane == 0) {
            // Looks for a mapped target for this partition's id among the edited configuration's
            // HP-UX partitions; a non-null hit selects the gray icon.
            if (VolFind.findMappedTarget(m_hpuxPhysicalVolumePart.getId(),
                    ((EditConfigurationDialog) m_propArgs.parent).getBmrObject().
                    m_vHpuxPhysicalVolumePartition) != null) {

                return URL_GF_VolumeGray;
            } else {
                return URL_GF_Volumes;
            }
        } else {
            return URL_GF_Volumes;
        }
    }

    /**
     * Creates the <code> PropertiesPanel </code> that displays the actual
     * properties of this HP-UX physical volume partition.
     */
    protected JPanel getPropertiesPanel() {

        JPanel propertiesPanel = new JPanel();
        propertiesPanel.setLayout(new GridBagLayout());

        Insets labelInsets = new Insets(10, 0, 0, 0);
        Insets txtFieldInsets = new Insets(0, 0, 0, 0);
        // y starts at -1 so that the first ++y puts the persistent-name label on row 0; every
        // label and field takes its own row, which gives rows 0 to 7 in column 0.
        int x = 0, y = -1;
        double wtx = 0.5, wty = 1;

        // Persistent Name
        CommonLabel pName = new CommonLabel(LBc_PersistentName);
        // Labels get a 10-pixel top inset, which separates each pair from the field above it,
        // while fields sit flush under their label.
        Utilities.constrain(pName, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, wtx, wty, 1, 1);

        DefaultTextField pNameTxtField =
                new DefaultTextField(m_hpuxPhysicalVolumePart.getPersistentName());
        pNameTxtField.setEditable(false);

        Utilities.constrain(pNameTxtField, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);

        // Partition Number
        CommonLabel partNum = new CommonLabel(LBc_PartitionNumber);
        Utilities.constrain(partNum, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, wtx, wty, 1, 1);

        DefaultTextField partiNumTxtField =
                new DefaultTextField(new Integer(m_hpuxPhysicalVolumePart.getNumber()).toString());
        partiNumTxtField.setEditable(false);
        Utilities.constrain(partiNumTxtField, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);

        // Partition type
        CommonLabel partTyp = new CommonLabel(LBc_PartitionType);
        // Copies the label's preferred size and widens it to 250 pixels. Since everything shares
        // one column, this holds the column at least that wide, and the HORIZONTAL fields stretch
        // to match.
        Dimension scanDisksLabelDim = new Dimension(partTyp.getPreferredSize());
        scanDisksLabelDim.width = 250;
        partTyp.setPreferredSize(scanDisksLabelDim);
        Utilities.constrain(partTyp, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, wtx, wty, 1, 1);

        // HPUX_PARTITION_TYPE turns the stored type code into its display string, so the user
        // never sees the raw code.
        DefaultTextField partiTypTxtField =
                new DefaultTextField(HPUX_PARTITION_TYPE.getStringVal
                (m_hpuxPhysicalVolumePart.getType()));
        partiTypTxtField.setEditable(false);
        Utilities.constrain(partiTypTxtField, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);

        // Partition Length
        CommonLabel partLength = new CommonLabel(LBc_Length);
        Utilities.constrain(partLength, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                labelInsets, wtx, wty, 1, 1);

        // Utilities.sizeToString formats the raw length value before it is shown.
        DefaultTextField partLengthTxtField =
                new DefaultTextField(Utilities.sizeToString(m_hpuxPhysicalVolumePart.getLength()));
        partLengthTxtField.setEditable(false);

        Utilities.constrain(partLengthTxtField, propertiesPanel, x, ++y,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                txtFieldInsets, wtx, wty, 1, 1);

        return propertiesPanel;
    }
}
