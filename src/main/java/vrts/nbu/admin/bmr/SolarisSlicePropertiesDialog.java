/*
 * Shows a read-only properties page for one Solaris slice. initialize() must run first, because it
 * takes the slice from the supplied arguments and sets the title that the other methods rely on.
 * getPropertiesPanel stacks labelled rows for usage tag, access flags, size and free space, and
 * file system and mount point, looking each one up in the configuration in m_propArgs. The icon is
 * greyed when the slice already has a mapped target in the configuration being edited.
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
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;

public class SolarisSlicePropertiesDialog
    extends BaseDDRPropertiesDialog
    implements LocalizedConstants {
    private SolarisSlice m_solSlice;

    SolarisSlicePropertiesDialog(DDRPropertiesArgsSupplier aObj) {
	super(aObj);
    }

    protected void initialize() {
	// The cast assumes the argument supplier was built for a slice, so any other object type fails
	// here with ClassCastException.
	m_solSlice = (SolarisSlice)m_propArgs.bmrObject;
	m_DG_Title = DG_Solaris_Slice_Properties;
    }

    protected String getEntityName() {
	return m_solSlice.getName();
    }
    
    protected URL getIconURL() {
	URL localIconURL = null;
	
	// Only pane 0 checks the mapping. There, the parent must be an EditConfigurationDialog, and
	// the slice's id is searched for among that dialog's slices. A match gives the grey icon;
	// every other case gives the coloured one.
	if(m_propArgs.pane == 0) {
	    if(VolFind.findMappedTarget(m_solSlice.getId(),
				 ((EditConfigurationDialog)m_propArgs.parent).getBmrObject().m_vSolarisSlice) != null) {
		localIconURL = URL_GF_VolumeGray;
	    } else {
		localIconURL = URL_GF_Volumes;
	    }
	} else {
	    localIconURL = URL_GF_Volumes;
	}

	return localIconURL;
    }

    protected void showHelpTopic() {
	Util.showHelpTopic("Bmr", "BMRDialogForSolarisSlicesProperties", 
                            Util.getWindow(this));
    }

    protected JPanel getPropertiesPanel() {
        JPanel retPanel = new JPanel();
        retPanel.setLayout(new GridBagLayout());

	// Each label row gets a 10-pixel top inset so the label and value pairs read as separate
	// groups, while value rows sit directly under their label.
	Insets startValueInsets = new Insets(10,0,0,0);
	Insets endValueInsets = new Insets(0,0,0,0);
	// Everything goes in column x = 0. Each added row pre-increments y, so the rows run from 0 to
	// 5 in the order they are built.
	int x = 0;
	int y = 0;
	double weightx=0.5, weighty=1.0;

	CommonLabel tempLabel = new CommonLabel(LBc_UsedFor);
	Dimension d = new Dimension(tempLabel.getPreferredSize());
	// The first label's preferred width is fixed at 250 pixels, which sets the width of the single
	// column for the whole panel.
	d.width = 250;
	tempLabel.setPreferredSize(d);
        Utilities.constrain(tempLabel, retPanel, x, y, GridBagConstraints.WEST,
                GridBagConstraints.NONE, startValueInsets, weightx, weighty, 1, 1);

	DefaultTextField temp = new DefaultTextField(BMRConstants.getSliceTagString(m_solSlice.getTag()));
	temp.setEditable(false);
        Utilities.constrain(temp, retPanel, x, ++y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, endValueInsets, weightx, weighty, 1, 1);

	tempLabel = new CommonLabel(LBc_Access);
        Utilities.constrain(tempLabel, retPanel, x, ++y, GridBagConstraints.WEST,
                GridBagConstraints.NONE, startValueInsets, weightx, weighty, 1, 1);

	temp = new DefaultTextField(getAccessFlagsString(m_solSlice.getFlags()));
	temp.setEditable(false);
        Utilities.constrain(temp, retPanel, x, ++y, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, endValueInsets, weightx, weighty, 1, 1);

	// Free space is computed from the configuration in m_propArgs.bmr, not taken from the slice,
	// so it reflects the volumes currently placed in the slice.
	JPanel sizeFreeSpacePanel = getSizeFreeSpacePanel(m_solSlice.getLength(),
							  VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_solSlice));
	Utilities.constrain(sizeFreeSpacePanel, retPanel, x, ++y, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, endValueInsets, weightx, weighty, 1, 1);

	// Either lookup may return null when the slice holds no file system or mount point, and both
	// results are passed on to getFSMountPointPanel as they are.
	SolarisFileSystem solFS = VolFind.findFileSystemInSlice(m_propArgs.bmr, m_solSlice);
	SolarisMountPoint solMP = VolFind.findMountPointInSlice(m_propArgs.bmr, m_solSlice);

	JPanel fsMountPointPanel = getFSMountPointPanel(solFS, solMP);
	Utilities.constrain(fsMountPointPanel, retPanel, x, ++y, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, endValueInsets, weightx, weighty, 1, 1);

        return retPanel;
    }

    private String getAccessFlagsString(int flags) {
	String accessFlagString = null;

	// The case labels match the flag values 0, 1, 10 and 11 (01 is an octal literal equal to 1).
	// Any other value leaves the result null.
	switch(flags) {
	case 00:
	    accessFlagString = Slice_Flag_0;
	    break;
	case 01:
	    accessFlagString = Slice_Flag_1;
	    break;
	case 10:
	    accessFlagString = Slice_Flag_10;
	    break;
	case 11:
	    accessFlagString = Slice_Flag_11;
	    break;
	}

	return accessFlagString;
    }
}
