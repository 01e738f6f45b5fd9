/*
 * Shows the read-only properties of one ZFS storage pool inside the shared properties dialog
 * frame. initialize takes the pool from the supplied arguments and sets the title. The other
 * overrides then give the frame its entity name, icon, help topic and body panel. The body stacks
 * label and field pairs in a single GridBagLayout column: name, layout and used space, then a size
 * and free-space panel from the base class. Because getEntityName and getPropertiesPanel both read
 * m_ZfsStoragePool, initialize must have run before either is called.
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
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

public class ZfsPoolPropertiesDialog extends BaseDDRPropertiesDialog
        implements LocalizedConstants {
    private ZfsStoragePool m_ZfsStoragePool; // The ZFS storage pool that this object represents

    ZfsPoolPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    protected void initialize() {
        // The cast expects bmrObject to be a ZfsStoragePool; any other type throws
        // ClassCastException here.
        m_ZfsStoragePool = (ZfsStoragePool)(m_propArgs.bmrObject);
        m_DG_Title = DG_ZFS_Pool_Properties;

    }

    protected String getEntityName() {
        return m_ZfsStoragePool.getName();
    }

    protected URL getIconURL() {
        return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        final String aliasHelp = "BMRDialogForZfsPoolProperties";
        final String bookHelp = "Bmr";
        // Opens the pool-properties topic in the help book, parented to the window that holds this
        // dialog.
        Util.showHelpTopic(bookHelp, aliasHelp, Util.getWindow(this));

    }

    protected JPanel getPropertiesPanel() {
        JPanel jpTypeAndLocation = new JPanel(); // panel to return
        jpTypeAndLocation.setLayout(new GridBagLayout());
        // Labels get 10 pixels above and 2 below to set each pair apart from the one before, while
        // fields sit flush under their labels.
        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets compInsets = new Insets(0, 0, 0, 0);

        // currentRow is incremented before each add, so every component gets its own row in column
        // 0: name label 0, name field 1, layout label 2, layout field 3, used label 4, used field
        // 5, size and free-space panel 6.
        int currentRow = 0;
        CommonLabel lbName = new CommonLabel(CH_Name);
        // Copying the preferred size keeps the label's natural height, and only the width is
        // forced to 250; the single column takes this width, and the HORIZONTAL fields below fill
        // it.
        Dimension uDim = new Dimension(lbName.getPreferredSize());
        uDim.width = 250;
        lbName.setPreferredSize(uDim);
        Utilities.constrain(lbName, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField name = new DefaultTextField(m_ZfsStoragePool.getName());

        name.setEditable(false);
        ++currentRow;
        Utilities.constrain(name, jpTypeAndLocation, 0, currentRow, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, compInsets, 1.0, 1.0, 1, 1);

        CommonLabel lbLayout = new CommonLabel(CH_Layout);
        ++currentRow;
        Utilities.constrain(lbLayout, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        // The layout is not read from the pool itself but derived from the owning Bmr's
        // device-to-pool mappings, looked up by the pool id.
        String layout = VolCalculations.findZFSLayout(m_propArgs.bmr.m_vZfsDeviceToStoragePool, m_ZfsStoragePool.getId());
        DefaultTextField dfLayout = new DefaultTextField(layout);
        dfLayout.setEditable(false);
        ++currentRow;
        Utilities.constrain(dfLayout, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, compInsets, 1.0, 1.0, 1, 1);

        CommonLabel lbUsed = new CommonLabel(CH_Used);
        ++currentRow;
        Utilities.constrain(lbUsed, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        DefaultTextField dfUsed = new DefaultTextField(
                Utilities.sizeToString(m_ZfsStoragePool.getUsed()));
        dfUsed.setEditable(false);
        ++currentRow;
        Utilities.constrain(dfUsed, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, compInsets, 1.0, 1.0, 1, 1);

        // Total size comes from getLength and free space from getAvailable, and the base-class
        // helper lays them out.
        JPanel jpSize_FreeSp = getSizeFreeSpacePanel(m_ZfsStoragePool.getLength(),
                m_ZfsStoragePool.getAvailable());

        ++currentRow;
        Utilities.constrain(jpSize_FreeSp, jpTypeAndLocation, 0, currentRow,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, compInsets, 1.0, 1.0, 1, 1);

        return jpTypeAndLocation;
    }
}
