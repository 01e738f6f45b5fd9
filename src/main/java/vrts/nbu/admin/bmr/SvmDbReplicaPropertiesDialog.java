/*
 * Properties dialog for an SVM database replica that overrides the hooks of
 * BaseDDRPropertiesDialog. initialize takes the SvmVolume and title from the property arguments.
 * The subtitle is the name of the Solaris slice that VolFind finds for the volume's name. The
 * panel shows the offset and length of the first sub disk that VolFind returns for the volume.
 * Each value falls back to ST_Unknown when its lookup gives null.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;

public class SvmDbReplicaPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants
{
    /**
     * Set in initialize rather than in the constructor, from the bmrObject of the property
     * arguments.
     */
    private SvmVolume        m_svmVolume;

    // ---------------------------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------------------------
    /** Constructor */
    SvmDbReplicaPropertiesDialog(DDRPropertiesArgsSupplier propArgs)
    {
        super(propArgs);
    }

    // ---------------------------------------------------------------
    // initialize the data members
    // ---------------------------------------------------------------
    protected void initialize()
    {
        // bmrObject must be an SvmVolume, or this cast throws ClassCastException.
        m_svmVolume    = (SvmVolume)m_propArgs.bmrObject;
        m_DG_Title     = DG_DBReplica_Properties;
    }
    
    // ---------------------------------------------------------------
    // get the sub-title i.e. name of the object whose property is shown
    // ---------------------------------------------------------------
    protected String getEntityName()
    {
        // The slice is looked up in the configuration by volume name; if none is found, the
        // subtitle reads ST_Unknown.
        SolarisSlice slice =
            VolFind.findSliceforDbReplica(m_propArgs.bmr
            , m_svmVolume.getName());
        if(slice != null)
            return slice.getName();
        else
            return ST_Unknown;
    }

    protected URL getIconURL()
    {
        return (URL_GF_Volumes);
    }

    protected void showHelpTopic()
    {
        Util.showHelpTopic("Bmr", "BMRSvmDBReplicaProperties",
            Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        Insets insetTop10         = new Insets(10, 0, 0, 0);
        Insets insetBlankTopBtm   = new Insets( 0,  0, 0, 0);

        int   i                 = 0;
        int   j                 = 0;
        // Every cell uses weight 1.0 both ways, so extra space is shared evenly among the rows.
        double wx               = 1.0;
        double wy               = 1.0;

        // now add the fields
        CommonLabel first_block_label = new CommonLabel(LBc_FirstBlock);
        // Keeps the label's preferred height but sets its preferred width to 250 pixels, which
        // sets the width the single column asks for.
        Dimension d = new Dimension(first_block_label.getPreferredSize());
        d.width = 250;
        first_block_label.setPreferredSize(d);
        Utilities.constrain(first_block_label, panel
                , i, j, GridBagConstraints.WEST
                , GridBagConstraints.NONE, insetTop10, wx, wy, 1, 1);

        // Only the first sub disk is read; a null vector leaves subDisk null, and both fields then
        // show ST_Unknown.
        Vector subDiskV = VolFind.findSubDisks(m_propArgs.bmr,
                                                m_svmVolume);
        SvmSubDisk subDisk = null;
        if (subDiskV != null)
        {
            subDisk = (SvmSubDisk)subDiskV.firstElement();
        }

        // The offset is formatted by Utilities.sizeToString, not shown raw.
        String offString = ST_Unknown;
        if (subDisk != null)
        {
            offString = Utilities.sizeToString(subDisk.getOffset());
        }
        DefaultTextField offField = new DefaultTextField(offString);

        /* disbale input */
        offField.setEditable(false);
        // j is pre-incremented and i stays 0, so the rows run in one column: first-block label at
        // row 0, its field at row 1, length label at row 2, length field at row 3.
        Utilities.constrain(offField, panel, i, ++j
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                , insetBlankTopBtm, wx, wy, 1, 1);

        // 2nd row
        CommonLabel length_label = new CommonLabel(LBc_Length);
        Utilities.constrain(length_label, panel, i, ++j
                , GridBagConstraints.WEST, GridBagConstraints.NONE
                , insetTop10, wx, wy, 1, 1);
        // Same fallback as the offset: without a sub disk the length shows ST_Unknown.
        String lengthString = ST_Unknown;
        if (subDisk != null)
        {
            lengthString = Utilities.sizeToString(subDisk.getLength());
        }
        DefaultTextField lengthField = new DefaultTextField(lengthString);

        /* disbale input */
        lengthField.setEditable(false);
        Utilities.constrain(lengthField, panel, i, ++j
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                , insetBlankTopBtm, wx, wy, 1, 1);

        return panel;
    }
}
