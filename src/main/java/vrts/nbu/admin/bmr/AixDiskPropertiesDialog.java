/*
 * Shows the read-only properties of an AIX physical volume from the configuration. initialize
 * takes the volume from the argument supplier and sets the title. getPropertiesPanel lays out
 * location, connection and a size and free-space panel in one column. Free space is the volume
 * length minus the used space VolCalculations finds for this volume id.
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
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;

public class AixDiskPropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {

	private AixPhysicalVolume m_AixDisk;

	AixDiskPropertiesDialog( DDRPropertiesArgsSupplier dDRPropArgs ){
		super( dDRPropArgs );
	}

	protected void initialize() {
		// The cast requires the supplied bmrObject to be an AixPhysicalVolume; the other hooks
		// read m_AixDisk, so this must have run first.
		m_AixDisk = (AixPhysicalVolume)m_propArgs.bmrObject;
		m_DG_Title = DG_Disk_Properties;
	}

	protected String getEntityName(){ return m_AixDisk.getName(); }

	protected URL getIconURL(){ return URL_GF_Disk; }

	protected void showHelpTopic(){
		Util.showHelpTopic("Bmr", "BMRDialogForAixPhysicalVolumeProperties",
			Util.getWindow(this));
	}

	protected JPanel getPropertiesPanel(){

		JPanel propertiesPanel = new JPanel();
		propertiesPanel.setLayout(new GridBagLayout());

		Insets insetsForLabel = new Insets(10,0,0,0);
		Insets insetsForField = new Insets(0,0,0,0);

		int numRowNextToBase = 0;

			//------Location---------	  
		CommonLabel lblLocation = new CommonLabel(LBc_Location);

		Dimension dim = new Dimension(lblLocation.getPreferredSize() );
		// Only the width is forced to 250 pixels, which widens the single column and keeps the
		// label's own height.
		dim.width = 250;
		lblLocation.setPreferredSize(dim);

		// Each numRowNextToBase++ moves down one row: location label and field take rows 0 and 1,
		// connection rows 2 and 3, size panel row 4.
		Utilities.constrain(lblLocation, propertiesPanel, 0, numRowNextToBase++,
			GridBagConstraints.WEST,GridBagConstraints.NONE,	insetsForLabel, 1.0, 1.0,1,1);
		DefaultTextField txtLocation = new DefaultTextField(m_AixDisk.getLocation() );
		txtLocation.setEditable(false);
		Utilities.constrain(txtLocation, propertiesPanel, 0, numRowNextToBase++,
			GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
  												insetsForField, 1.0, 1.0, 1, 1);

			//------Connection---------	  
		CommonLabel lblConnection= new CommonLabel(LBc_Connection);

		Utilities.constrain(lblConnection, propertiesPanel, 0, numRowNextToBase++,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
																				insetsForLabel, 1.0, 1.0,1,1);
		DefaultTextField txtConnection = new DefaultTextField(m_AixDisk.getConnection() );
		txtConnection.setEditable(false);
		Utilities.constrain(txtConnection, propertiesPanel, 0, numRowNextToBase++,
			GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
  												insetsForField, 1.0, 1.0, 1, 1);

			//------Size/Free Space----------------------
		long freeSpace = m_AixDisk.getLength() - VolCalculations.getAixPhysicalVolumeUsedSpace(
			m_propArgs.bmr, m_AixDisk.getId() );

		JPanel sizeFreePanel = getSizeFreeSpacePanel(
											m_AixDisk.getLength(), freeSpace);

		Utilities.constrain(sizeFreePanel, propertiesPanel, 0, numRowNextToBase++,
			GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
  							insetsForField, 1.0, 1.0,1,1);
		
		return propertiesPanel;
	}
}
