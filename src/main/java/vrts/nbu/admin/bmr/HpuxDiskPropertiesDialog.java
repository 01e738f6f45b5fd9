/*
 * Shows read-only properties of one HP-UX physical volume from a configuration. The volume comes
 * from the supplied arguments and is stored by initialize. getPropertiesPanel then lays out a
 * column of labels and values: an optional persistent name, the location, and a size and
 * free-space panel.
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
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

/**
 * Dialog to show the properties of an HP-UX physical volume.
 */

public class HpuxDiskPropertiesDialog extends BaseDDRPropertiesDialog
    implements LocalizedConstants {
    
    /**
     * Set only in initialize, so getEntityName and getPropertiesPanel need initialize to have run
     * first.
     */
    private HpuxPhysicalVolume m_hpuxDisk;
    
    HpuxDiskPropertiesDialog(DDRPropertiesArgsSupplier p_propArgs) {
        super(p_propArgs);
    }
    
    protected void initialize() {
        m_hpuxDisk = (HpuxPhysicalVolume) m_propArgs.bmrObject;
        m_DG_Title = DG_Disk_Properties;
    }

    protected String getEntityName() {
        return m_hpuxDisk.getName();
    } 

    protected URL getIconURL() {
        return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        Util.showHelpTopic(
            "Bmr", "BMRDialogForHpuxPhysicalVolumeProperties",
            Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel panel = new JPanel();
        
        CommonLabel name;
        DefaultTextField nameValue;
        CommonLabel location;
        // Each row pre-increments y, so starting at -1 puts the first component in grid row 0
        // whichever optional rows are left out.
        int y = -1;
        Insets topMargin = new Insets(10,0,0,0);
        Insets zeroMargin = new Insets(0,0,0,0);        
        panel.setLayout(new GridBagLayout());

	// The configuration's first System decides the platform; the persistent name rows are added
	// only when Utilities.isHPUXia64 accepts it.
	vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System)
	    Utilities.findFirstinVector(m_propArgs.bmr.m_vSystem);
	// persistent name is shown only for IA-64 systems
	if(Utilities.isHPUXia64(system)) {
	    name = new CommonLabel(LBc_PersistentName);
	    Dimension dmName = new Dimension(name.getPreferredSize());
	    // Labels are forced to 250 pixels wide, keeping the persistent name and location labels
	    // the same width.
	    dmName.width = 250;
	    name.setPreferredSize(dmName);
    	    Utilities.constrain(name, panel, 
                0, ++y, GridBagConstraints.WEST, GridBagConstraints.NONE, 
                topMargin, 1.0, 1.0, 1, 1);

    	    nameValue = new DefaultTextField(
        	m_hpuxDisk.getPersistentName());
	    nameValue.setEditable(false);
    	    Utilities.constrain(nameValue, panel,
        	0, ++y,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
        	    zeroMargin, 1.0, 1.0, 1, 1);	
	}

        location = new CommonLabel(LBc_Location);
        Dimension dm = new Dimension(location.getPreferredSize());
        dm.width = 250;
        location.setPreferredSize(dm);
        Utilities.constrain(location,panel, 0, ++y,
                GridBagConstraints.WEST, GridBagConstraints.NONE, topMargin,
                1.0, 1.0, 1, 1);
        
        DefaultTextField locationValue = new DefaultTextField(
            m_hpuxDisk.getLocation());
        locationValue.setEditable(false);
        
        Utilities.constrain(locationValue, panel, 0, ++y,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            zeroMargin, 1.0, 1.0, 1, 1);
        
        JPanel sizePanel = null;
        // Free space is the disk's length minus the space VolCalculations counts as used on this
        // disk's id; with a length of 1000 and 400 used, the panel gets 1000 and 600.
        sizePanel = getSizeFreeSpacePanel(
            m_hpuxDisk.getLength(),
            m_hpuxDisk.getLength() - VolCalculations.getHpuxPhysicalVolumeUsedSpace(m_propArgs.bmr,
            m_hpuxDisk.getId()));
        Utilities.constrain(sizePanel, panel, 0, ++y,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            zeroMargin, 1.0, 1.0, 1, 1);
        
        return panel;
    } // protected JPanel getPropertiesPanel()

} // public class HpuxDiskPropertiesDialog extends BaseDDRPropertiesDialog
