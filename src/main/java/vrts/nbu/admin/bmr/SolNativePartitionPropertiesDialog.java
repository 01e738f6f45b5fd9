/*
 * Shows a read-only properties dialog for one Solaris native partition. initialize takes the
 * partition from the argument supplier and sets the title, and getEntityName, getIconURL and
 * getPropertiesPanel all read the stored partition, so initialize has to run before them. The
 * panel stacks four label and non-editable field pairs in a single GridBag column: partition
 * identifier, active flag, starting offset and length. The icon turns gray on pane 0 when the
 * partition already appears as a mapping target in the edited configuration.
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
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

public class SolNativePartitionPropertiesDialog extends BaseDDRPropertiesDialog
implements LocalizedConstants {

	/**
	 * Null until initialize runs; every other method here reads it.
	 */
	private SolarisNativePartition m_solNativePart;

    // Constructor
    SolNativePartitionPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast requires the supplier's bmrObject to be a SolarisNativePartition.
        m_solNativePart = (SolarisNativePartition) m_propArgs.bmrObject;
        m_DG_Title = DG_SolNativePartition_Properties;
    }

    protected String getEntityName() {
        return m_solNativePart.getName();
    }

    protected URL getIconURL() {
        // Only pane 0 looks for a mapping, and only there is the parent cast to
        // EditConfigurationDialog to reach the edited configuration.
        if (m_propArgs.pane == 0) {
            EditConfigurationDialog editDialog = (EditConfigurationDialog) m_propArgs.parent;
            Bmr bmr = editDialog.getBmrObject();
            // A non-null result means the partition's id is already mapped in that configuration's
            // partition vector, so the gray icon is returned.
            if (VolFind.findMappedTarget(
					m_solNativePart.getId(), bmr.m_vSolarisNativePartition) != null)
                return URL_GF_VolumeGray; // GRAYED icon if NOT Available
        }
        return URL_GF_Volumes;
    }

    protected void showHelpTopic() {
        Util.showHelpTopic(
            "Bmr",
            "BMRDialogForSolNativePartitionProperties",
            Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );

        // Labels get a 10-pixel top inset that separates each pair from the field above it; fields
        // sit flush under their label.
        Insets labelInsets = new Insets( 10,0,0,0 );
        Insets fieldInsets = new Insets( 0,0,0,0 );

        // x stays 0 and y grows by one per component, so the label of pair k lands in row 2k and
        // its field in row 2k+1: Partition Id in rows 0 and 1, Active in 2 and 3, Starting offset
        // in 4 and 5, Length in 6 and 7.
        int x = 0;
        int y = 0;

        double fWeightx = 0.5;
        double fWeighty = 1.0;

        CommonLabel lblTemp;

        //------------------------------
        // Partition Id
        // LBc_PartitionId
        lblTemp = new CommonLabel(LBc_PartitionId);
        // Fixing the first label's preferred width at 250 widens the one shared column, which sets
        // the width for every field below it.
        Dimension d = new Dimension(lblTemp.getPreferredSize());
        d.width = 250;
        lblTemp.setPreferredSize(d);
        Utilities.constrain(
            lblTemp,
            panel,
            x,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            labelInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        // The numeric identifier is shown as plain decimal text.
        DefaultTextField tfTemp = new DefaultTextField(
        		new Integer(m_solNativePart.getPartitionIdentifier()).toString());
        // Every field in this dialog is display-only.
        tfTemp.setEditable(false);

        y++;
        Utilities.constrain(
            tfTemp,
            panel,
            x,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            fieldInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        //------------------------------
        // Active
        // LBc_Active
        lblTemp = new CommonLabel(LBc_Active);

        y++;
        Utilities.constrain(
            lblTemp,
            panel,
            x,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            labelInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        // The boolean active flag is shown as the localized Yes or No text.
        tfTemp = new DefaultTextField((m_solNativePart.getActive())?LB_Yes:LB_No);
        tfTemp.setEditable(false);
        y++;
        // Passes the literal 0 as the column, which equals x because x never changes.
        Utilities.constrain(
            tfTemp,
            panel,
            0,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            fieldInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        //------------------------------
        // Starting offset
        // LBc_StartingOffset
        lblTemp = new CommonLabel(LBc_StartingOffset);

        y++;
        Utilities.constrain(
            lblTemp,
            panel,
            x,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            labelInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        // The offset is shown as a raw decimal number, while the length below is formatted with
        // Utilities.sizeToString.
        tfTemp = new DefaultTextField(
           new Long(m_solNativePart.getOffset()).toString());
        tfTemp.setEditable(false);
        y++;
        Utilities.constrain(
            tfTemp,
            panel,
            0,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            fieldInsets,
            fWeightx,
            fWeighty,
            1, 1 );
        //------------------------------
        // Length
        // LBc_Length
        lblTemp = new CommonLabel(LBc_Length);

        y++;
        Utilities.constrain(
            lblTemp,
            panel,
            x,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,
            labelInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        // The length goes through Utilities.sizeToString rather than being shown as a raw number
        // like the offset.
        tfTemp = new DefaultTextField(
           Utilities.sizeToString(m_solNativePart.getLength()));
        tfTemp.setEditable(false);
        y++;
        Utilities.constrain(
            tfTemp,
            panel,
            0,
            y,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            fieldInsets,
            fWeightx,
            fWeighty,
            1, 1 );

        return panel;
    }
}
