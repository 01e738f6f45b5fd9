/*
 * Shows the properties of a Windows volume and, when the arguments are editable, lets the user
 * change its file system's label and compression flag. initialize stores the volume and looks up
 * its Windows file system, which may be null. getPropertiesPanel creates m_txtLabel and, through
 * getFSCompressPanel, m_cmbCompress; these are the widgets that getDDRChangePropertiesArgSupplier
 * later compares against the file system to build change attributes. That method also records what
 * changed, and updateCache relies on those records. Because of this, the panel must be built
 * before changes are collected, and changes must be collected before the cache is updated.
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
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 *	This <B>WindowsLdmVolumePropertiesDialog</B> class is used to create the properties dialog for 
 *	WindowsVolume objects.
 */

public class WindowsLdmVolumePropertiesDialog extends BaseDDRPropertiesDialog 
	implements LocalizedConstants {
	 //Constructor
	WindowsLdmVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}
    protected void initialize(){
		m_winVol = (WindowsVolume)m_propArgs.bmrObject;
		m_DG_Title = DG_Volume_Properties;
		
        // m_winFS stays null when no file system matches the volume id. Every later read either
        // checks it or runs only after a change was recorded, which requires it to be non-null.
        m_winFS = VolFind.findWindowsFileSystem(m_propArgs.bmr.m_vWindowsFileSystem, m_winVol.getId());
    }
    
    protected String getEntityName(){
    	return VolFind.getWinVolString(m_winVol, m_propArgs.bmr);
    }
    
	protected URL getIconURL() {
		return URL_GF_Volumes;
	}
	
	/**
	 * Returns null when nothing differs from the cached file system. Otherwise each change becomes
	 * a quoted attribute string; for example, choosing Yes on an uncompressed file system and
	 * typing Data over label Old yields ' "compressed=true" ' and ' "label=Data" '.
	 */
	protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier(){
		Vector newAttrs = new Vector();

		// The combo exists only in editable mode, so in read-only mode compression is never
		// reported.
		if(m_cmbCompress != null && m_cmbCompress.getSelectedItem() != null){
			m_boolCompressed = ((String) m_cmbCompress.getSelectedItem()).
				equals(LB_Yes);
			// Only a real difference sets m_boolChangedCompressed, and that flag is what
			// updateCache reads.
			if(m_winFS != null && m_boolCompressed != m_winFS.getBmrCompressed()){
				m_boolChangedCompressed = true;
				newAttrs.add(new String(
					" \"compressed=" +
						Boolean.toString(m_boolCompressed) + "\" "));
			}
		}

		if(m_txtLabel != null){
			// When no file system was found, the field shows ST_Unknown and no label change is
			// ever reported.
			if(m_winFS != null && !m_txtLabel.getText().equals(m_winFS.getLabel())){
				m_strNewLabel = m_txtLabel.getText();
				newAttrs.add(new String(
					" \"label=" +
					m_strNewLabel + "\" "));
			}
		}

		if(newAttrs.isEmpty()){
			return null;
		}else{
			DDRChangePropertiesArgSupplier changePropsArgSupplier =
				new DDRChangePropertiesArgSupplier();
			changePropsArgSupplier.setAttributes(newAttrs);
			// The parent must be an EditConfigurationDialog, otherwise this cast throws
			// ClassCastException.
			changePropsArgSupplier.setEditableConfig(
				((EditConfigurationDialog)(m_propArgs.parent)).getConfig());
			changePropsArgSupplier.setResource(m_winFS);
			changePropsArgSupplier.setResourceName(m_winVol.getName());
			changePropsArgSupplier.setResourceType(
				DDRWizardHelper.getResourceLabel(m_winFS, null));
			return changePropsArgSupplier;
		}
	}
	
	/**
	 * Writes the changes recorded by the last getDDRChangePropertiesArgSupplier call into the
	 * cached file system. The flags are not reset here.
	 */
	protected void updateCache(){
		if(m_boolChangedCompressed){
			m_winFS.setBmrCompressed(m_boolCompressed);
		}
		if(m_strNewLabel != null){
			m_winFS.setLabel(m_strNewLabel);
		}
	}
	
    protected void showHelpTopic(){
		Util.showHelpTopic("Bmr", "BMRLDMVolumeProperties", Util.getWindow(this));
    }
	
	protected JPanel getPropertiesPanel()
	{
		JPanel controlPanel = new JPanel(); //panel to return
		controlPanel.setLayout(new GridBagLayout());
		//Create a DefaultTextField and display the drive letter of the Volume
		int xpos = 0, ypos = 0;
		Insets tinsets = new Insets(10, 0, 2, 0);
		Insets finsets = new Insets(0, 0, 0, 0);
		
		// The mount point may be missing; the fields below fall back to the volume name or
		// ST_Unknown.
		WindowsMountPoint mp = (WindowsMountPoint) VolFind.findMountPointByVolumeId(
			m_propArgs.bmr.m_vWindowsMountPoint, m_winVol.getId());
			
		/*
		 *	consider this as a virtual origin: (xpos, ypos) = (0, 0)
		 */
		CommonLabel labLoc = new CommonLabel(LBc_DriveLetter);
	    Dimension labDim = new Dimension(labLoc.getPreferredSize());
	    labDim.width = 250;
	    labLoc.setPreferredSize(labDim);
		
		Utilities.constrain(labLoc, controlPanel, 
    		xpos, ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfLocation = new DefaultTextField(mp != null? mp.getLocation() : m_winVol.getName());
    	tfLocation.setEditable(false);
    	Utilities.constrain(tfLocation, controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);



		// The label text is chosen after the field exists. Only the editable form is tied to the
		// field with setLabelFor.
		CommonLabel labLabel = new CommonLabel();
    	Utilities.constrain(labLabel, controlPanel,
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	m_txtLabel = new DefaultTextField(m_winFS!=null ? 
    		m_winFS.getLabel() : ST_Unknown);
    	m_txtLabel.setEditable(m_propArgs.editable);
    	if(m_propArgs.editable){
        	labLabel.setText(LBc_LabelL);
        	labLabel.setLabelFor(m_txtLabel);
		}else{
			labLabel.setText(LBc_Label);
		}
    	// A grid width of 2 lets the label field span both columns, which occupies row 3 on the
    	// right side as well.
    	Utilities.constrain(m_txtLabel, controlPanel,
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 2, 1);

		Utilities.constrain(new CommonLabel(LBc_SystemVolume), controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfSystem = new DefaultTextField( m_winVol.getIsSystem()? LB_Yes : LB_No);
    	tfSystem.setEditable(false);
    	Utilities.constrain(tfSystem, controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);

		Utilities.constrain(new CommonLabel(LBc_BootVolume), controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfBoot = new DefaultTextField( m_winVol.getIsBoot()? LB_Yes : LB_No);
    	tfBoot.setEditable(false);
    	Utilities.constrain(tfBoot, controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
    	
   		JPanel sp = getSizeFreeSpacePanel(m_winVol.getLength(), 
   			VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_winVol));
   		Utilities.constrain(sp, controlPanel,
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
    	
    	// Remembers the row of the size panel (row 8) so the compression panel can sit on the same
    	// row in the right column.
    	int bottomRowYPos = ypos;

		//right hand side components
		xpos = 1;
		ypos = 0;
		tinsets = new Insets(10, 20, 2, 0);
		finsets = new Insets(0, 20, 0, 0);
		CommonLabel labLayout = new CommonLabel(LBc_Layout);
	    labDim = new Dimension(labLayout.getPreferredSize());
	    labDim.width = 250;
	    labLayout.setPreferredSize(labDim);

		Utilities.constrain(labLayout, controlPanel, 
    		xpos, ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfLayout = new DefaultTextField(BMRConstants.getVolumeLayoutString(m_winVol.getLayout(), 
    		1));
	   	tfLayout.setEditable(false);
    	Utilities.constrain(tfLayout, controlPanel, 
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
    	
    	// Skips rows 2 and 3, because the label field from the left column spans into row 3 here.
    	// The location label therefore lands on row 4 and its field on row 5.
    	ypos += 2;
    	Utilities.constrain(new CommonLabel(LBc_Location), controlPanel,
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfLocation2 = new DefaultTextField(mp != null? mp.getLocation() : ST_Unknown);
    	tfLocation2.setEditable(false);
    	Utilities.constrain(tfLocation2, controlPanel,
    		xpos, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);

    	// This file system is looked up separately from m_winFS and may also be null.
    	FileSystem fs = VolFind.findFileSystemByVolumeId(m_propArgs.bmr.m_vWindowsFileSystem, m_winVol.getId());	
    	JPanel fscp = getFSCompressPanel(fs);
    	Utilities.constrain(fscp, controlPanel,
    		xpos, bottomRowYPos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
    	
    	return controlPanel;
    }

	/**
	 * Builds a small sub-panel showing the file system type and its compression state. A null fs
	 * leaves the type at 0 before it is converted to a display string. In editable mode it creates
	 * m_cmbCompress, offering No and Yes; otherwise it shows a read-only field, which stays empty
	 * when m_winFS is null.
	 */
	protected JPanel getFSCompressPanel(FileSystem fs){
		Insets tinsets = new Insets(10, 0, 2, 0);
		Insets finsets = new Insets(0, 0, 0, 0);

		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new GridBagLayout());

		int hackFstype = 0;
		if(fs != null){
			hackFstype = fs.getType();
		}
		int ypos = 0;
		CommonLabel labFsType = new CommonLabel(LBc_File_System);
	    Dimension labDim = new Dimension(labFsType.getPreferredSize());
	    labDim.width = 250;
	    labFsType.setPreferredSize(labDim);
    	Utilities.constrain(labFsType, tmpPanel,
        	0, ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
    	DefaultTextField tfFsType = new DefaultTextField();
    	tfFsType.setText(BMRConstants.getFSTypeString(hackFstype));
    	tfFsType.setEditable(false);
    	Utilities.constrain(tfFsType, tmpPanel,
        	0, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);

    	CommonLabel labCompress = new CommonLabel();
    	Utilities.constrain(labCompress, tmpPanel,
       		0, ++ypos, GridBagConstraints.WEST, GridBagConstraints.NONE, tinsets, 1.0, 1.0, 1, 1);
		if(m_propArgs.editable){
			String[] saCompOpts = new String[2];
			saCompOpts[0] = LB_No;
			saCompOpts[1] = LB_Yes;
			// m_cmbCompress is assigned only on this branch, which is why
			// getDDRChangePropertiesArgSupplier checks it for null.
			m_cmbCompress = new LightComboBox(saCompOpts);
			m_cmbCompress.setMaximumRowCount(2);
			m_cmbCompress.setUsingSteppedPopup(true);
			m_cmbCompress.setEnabled(m_propArgs.editable);
	    	labCompress.setText(LBc_CompressM);
    		labCompress.setLabelFor(m_cmbCompress);
    		// With no file system found, the combo's selection is left untouched.
    		if(m_winFS != null){
				m_cmbCompress.setSelectedItem(
					m_winFS.getBmrCompressed() ?
					LB_Yes : LB_No);
			}
			Utilities.constrain(m_cmbCompress, tmpPanel,
    	    	0, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
		}else{
	    	labCompress.setText(LBc_Compress);
	    	DefaultTextField tfCompressed = new DefaultTextField();
    		if(m_winFS != null){
    			tfCompressed.setText(
					m_winFS.getBmrCompressed() ?
					LB_Yes : LB_No);
    		}
    		tfCompressed.setEditable(false);
	    	Utilities.constrain(tfCompressed, tmpPanel,
    	    	0, ++ypos, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, finsets, 1.0, 1.0, 1, 1);
		}

		return tmpPanel;
	}
		
    //member variables
    private WindowsVolume m_winVol;
    private WindowsFileSystem m_winFS;
    private LightComboBox m_cmbCompress;
    private DefaultTextField m_txtLabel;
    /**
     * Set only when the chosen compression differs from the file system's; it guards the write in
     * updateCache.
     */
    private boolean m_boolChangedCompressed = false;
    private boolean m_boolCompressed;
    /**
     * Stays null unless the typed label differs from the file system's label.
     */
    private String m_strNewLabel = null;
}
