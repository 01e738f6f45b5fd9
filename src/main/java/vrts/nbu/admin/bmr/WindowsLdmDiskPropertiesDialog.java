/*
 * Builds a read-only properties dialog for a single Windows disk taken from the property
 * arguments. initialize stores the disk in m_windowsDisk, which getEntityName and
 * getPropertiesPanel both dereference, so it has to run before either of them. getPropertiesPanel
 * lays out two GridBag columns of label-over-field pairs. The left column holds location, device
 * type, target id and a size/free-space panel. The right column holds vendor and adapter name.
 * Every text field is set non-editable, so this dialog never produces changes.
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
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 *	This <B>WindowsLdmDiskPropertiesDialog</B> class is used to create the properties dialog for 
 *	WindowsLdmDisk objects.
 */

public class WindowsLdmDiskPropertiesDialog extends BaseDDRPropertiesDialog 
	implements LocalizedConstants {
	 //Constructor
		WindowsLdmDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
			super(propArgs);
		}
	    protected void initialize(){
			// The cast throws ClassCastException if the supplied object is not a WindowsDisk.
			m_windowsDisk = (WindowsDisk)m_propArgs.bmrObject;
			m_DG_Title = DG_Disk_Properties;
	    }
	    protected String getEntityName(){
			return m_windowsDisk.getName();
	    }
		protected URL getIconURL() {
			return URL_GF_Disk;
		}
	    protected void showHelpTopic(){
			Util.showHelpTopic("Bmr", "BMRLDMDiskProperties", Util.getWindow(this));
	    }
		
		protected JPanel getPropertiesPanel()
		{		
			JPanel controlPanel = new JPanel(); //panel to return
			controlPanel.setLayout(new GridBagLayout());
			
			//Create a DefaultTextField and display the location of the Disk
			int xpos = 0, ypos = 0;
			Insets tinsets = new Insets(10, 0, 0, 0);
			Insets finsets = new Insets(0, 0, 0, 0);
			
			/*
			 *	consider this as a virtual origin: (xpos, ypos) = (0, 0)
			 */
	    	CommonLabel labLocation = new CommonLabel(LBc_Location);
	    	// Copies the label's preferred size and forces only the width to 250, keeping the
	    	// height, so this first label holds its column at least that wide.
	    	Dimension labDim = new Dimension(labLocation.getPreferredSize());
	    	labDim.width = 250;
	    	labLocation.setPreferredSize(labDim);
			
			// The label uses tinsets, which leave a 10-pixel gap above it, while the field below
			// uses zero insets, so each field sits directly under its label.
			Utilities.constrain(labLocation, controlPanel, 
        		xpos, ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 0.5, 1.0, 1, 1);
        	DefaultTextField tfLocation = new DefaultTextField(m_windowsDisk.getLocation());
        	tfLocation.setEditable(false);
        	// The pre-increment moves to the next row before placing, so the left column fills
        	// rows 0 through 6 in turn.
        	Utilities.constrain(tfLocation, controlPanel, 
	    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 0.5, 1.0, 1, 1);

        	Utilities.constrain(new CommonLabel(LBc_Type), controlPanel, 
        		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
        	DefaultTextField tfType = new DefaultTextField(BMRConstants.getWindowsDiskDeviceTypeString(m_windowsDisk.getDeviceType()));
        	tfType.setEditable(false);
        	Utilities.constrain(tfType, controlPanel, 
	    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);

        	Utilities.constrain(new CommonLabel(LBc_TargetId), controlPanel, 
        		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
        	DefaultTextField tfId = new DefaultTextField(new Integer(m_windowsDisk.getTargetId()).toString());
        	tfId.setEditable(false);
        	Utilities.constrain(tfId, controlPanel, 
	    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
	   		
	   		// Free space is the disk length minus the used space VolCalculations reports for this
	   		// disk id; for example, length 100 with 40 used shows 100 and 60.
	   		JPanel sp = getSizeFreeSpacePanel(m_windowsDisk.getLength(), m_windowsDisk.getLength() - VolCalculations.getWindowsDiskUsedSpace(m_propArgs.bmr, m_windowsDisk.getId()));
	   		Utilities.constrain(sp, controlPanel,
    			xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
   		
	   		//right hand side components
			xpos = 1;
			ypos = 0;
			tinsets = new Insets(10, 20, 0, 0);
			finsets = new Insets(0, 20, 0, 0);

			CommonLabel labVendor = new CommonLabel(LBc_Vendor);
	    	labDim = new Dimension(labVendor.getPreferredSize());
	    	labDim.width = 250;
	    	labVendor.setPreferredSize(labDim);
			Utilities.constrain(labVendor, controlPanel, 
        		xpos, ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 0.5, 1.0, 1, 1);
        	DefaultTextField tfVendor = new DefaultTextField(m_windowsDisk.getVendor());
        	tfVendor.setEditable(false);
        	Utilities.constrain(tfVendor, controlPanel, 
	    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 0.5, 1.0, 1, 1);

			Utilities.constrain(new CommonLabel(LBc_AdapterName), controlPanel, 
        		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 0.5, 1.0, 1, 1);
        	DefaultTextField tfAdapterName = new DefaultTextField(m_windowsDisk.getAdapterName());
        	tfAdapterName.setEditable(false);
        	Utilities.constrain(tfAdapterName, controlPanel, 
	    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 0.5, 1.0, 1, 1);
        	return controlPanel;
		}
	//Member variable
	private WindowsDisk    m_windowsDisk;
}
