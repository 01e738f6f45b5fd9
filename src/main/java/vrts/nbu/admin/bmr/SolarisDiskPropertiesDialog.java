/*
 * Shows a read-only properties dialog for one Solaris disk. initialize stores the disk and sets
 * the title, and the other methods read that stored disk. The panel stacks location and label
 * fields in one GridBag column, then adds a size and free-space panel built from the disk length
 * and the used space in the supplied configuration. The icon is always the plain disk icon,
 * whatever the pane.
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
import vrts.nbu.admin.bmr.db.SolarisDisk;

public class SolarisDiskPropertiesDialog extends BaseDDRPropertiesDialog
implements LocalizedConstants {

	/**
	 * Null until initialize runs.
	 */
	private SolarisDisk m_solarisDisk;

    // Constructor
    SolarisDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast requires the supplier's bmrObject to be a SolarisDisk.
        m_solarisDisk = (SolarisDisk) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }

    protected String getEntityName() {
        return m_solarisDisk.getName();
    }

    protected URL getIconURL() {
    	return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        Util.showHelpTopic(
            "Bmr",
            "BMRSolarisDiskProperties",
            Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );

        // Labels get 10 pixels above and 2 below; fields sit flush under their label.
        Insets labelInsets = new Insets( 10,0,2,0 );
        Insets fieldInsets = new Insets( 0,0,0,0 );

        // x stays 0 and y grows once per component: location in rows 0 and 1, label in rows 2 and
        // 3, and the size panel in row 4.
        int x = 0;
        int y = 0;

        double fWeightx = 1.0;
        double fWeighty = 1.0;

        CommonLabel lblTemp;

        //------------------------------
        // Location
        // LBc_Location
        lblTemp = new CommonLabel(LBc_Location);
        // The 250-pixel preferred width of the first label sets the width of the one shared
        // column.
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

        DefaultTextField tfTemp = new DefaultTextField(m_solarisDisk.getLocation());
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
        // Label
        // LBc_Label
        lblTemp = new CommonLabel(LBc_Label);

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

        // The disk's volume name fills the field under the Label caption.
        tfTemp = new DefaultTextField(m_solarisDisk.getVolumeName());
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

        // holds the used space first, then the remaining free space
        long freeSpace = VolCalculations.getSolarisDiskUsedSpace(
        			m_propArgs.bmr, m_solarisDisk.getId());
        // A negative used value counts as zero before subtracting. With a length of 1000, a used
        // value of 300 gives 700 free and -5 gives 1000. Free itself is not clamped, so a used
        // value of 1200 gives -200.
        if (freeSpace < 0) freeSpace = 0;
        freeSpace = m_solarisDisk.getLength() - freeSpace;

        // The base class builds the sub-panel from the total length and the computed free space.
        JPanel freeSizePanel = getSizeFreeSpacePanel(m_solarisDisk.getLength(), freeSpace);

        y++;
        Utilities.constrain(
            freeSizePanel,
            panel,
            x,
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
