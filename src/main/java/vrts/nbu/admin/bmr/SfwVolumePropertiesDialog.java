package vrts.nbu.admin.bmr;

import java.awt.Component;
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
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SfwVolume;

/**
 * This class represents the properties dialog box for SfwVolume.
 * It lets the user view, and may be edit SfwVolume object's properties.
 */
public class SfwVolumePropertiesDialog 
	extends BaseDDRPropertiesDialog 
	implements LocalizedConstants {

	/**
	 * m_sfwFS stays null when no file system in the Bmr matches this volume's id; the panel then
	 * shows ST_Unknown for the label and file system and leaves the compress value empty.
	 */
	private SfwVolume 		m_sfwVol				= null;
	private SfwFileSystem	m_sfwFS					= null;
	private DefaultTextField m_txtLabel				= null;
	private LightComboBox	m_cmbCompress			= null;
	/**
	 * m_boolChangedCompressed, m_boolCompressed and m_strNewLabel are filled only by
	 * getDDRChangePropertiesArgSupplier and read by updateCache, so that method must run first or
	 * updateCache writes nothing.
	 */
	private boolean			m_boolChangedCompressed = false;
	private boolean			m_boolCompressed;
	private String			m_strNewLabel			= null;

	/**
	 * Creates this dialog.
	 */
	SfwVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

	
	/**
	 * Initializes the variables used for this dialog.
	 */
	protected void initialize() {
		m_sfwVol = (SfwVolume)m_propArgs.bmrObject;
		// The file system is looked up by the volume's id, not by a field on the volume.
		m_sfwFS = VolFind.findSfwFileSystem(
			m_propArgs.bmr.m_vSfwFileSystem, m_sfwVol.getId());
		// set dialog title
		m_DG_Title = DG_Volume_Properties;
	}

	/**
	 * Gets the name of the SfwVolume instance for this properties dialog.
	 * 
	 * @return: the name of the SfwVolume instance for this properties dialog.
	 */
	protected String getEntityName() {
		return m_sfwVol.getName();
	}
	
	/** 
	 * Gets the URL object of the icon to be used on this dialog.
	 * 
	 * @return the URL object of the icon to be used on this dialog.
	 */	
	protected URL getIconURL(){
		// Only the left pane (pane 0) checks for a mapping. The parent must be an
		// EditConfigurationDialog or the cast fails. A volume already mapped to a target in the
		// parent's Bmr gets the grayed icon.
		if (m_propArgs.pane == 0) {
			Object obj = VolFind.findMappedTarget(m_sfwVol.getId(),
				((EditConfigurationDialog)m_propArgs.parent).getBmrObject().
				m_vSfwVolume);
			if (obj != null) return URL_GF_VolumeGray;
		}
		return URL_GF_Volumes;
	}

	
	/**
	 * When the Help button is clicked, this method will show the help topic 
	 * with the topic id "BMRSFWVolumeProperties".
	 */
	protected void showHelpTopic() {
		Util.showHelpTopic(
			"Bmr", "BMRSFWVolumeProperties", 
			Util.getWindow(this));
	}
	

	/**
	 * Creates and returns the panel for this dialog which contains all the UI 
	 * components we needed for showing the properties for this Windows Volume.
	 * 
	 * @return the panel which contains all the UI components for showing
	 * 	the properties for this Windows Volume.
	 */
	protected JPanel getPropertiesPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		// the left panel contains info of SfwVolume
		int column = 0;
		int row = 0;		
		double weightx = 1.0;
		double weighty = 1.0;

		// DiskGroup Label and Value
		CommonLabel  lblDiskGroup = new CommonLabel(LBc_DiskGroup);
		// The label's preferred size is copied, then its width is fixed at 250 so the first column
		// keeps the same width whatever the label text.
		Dimension loDimension1    = new Dimension(lblDiskGroup.getPreferredSize());
		loDimension1.width = 250;
		lblDiskGroup.setPreferredSize(loDimension1);
		// Labels get a 10 pixel top gap to separate each label/value pair; values use zero insets
		// so they sit directly under their label.
		Insets defaultInsets = new Insets(10, 0, 2, 0);
		Insets defaultInsets_0 = new Insets(0, 0, 0, 0);
		Utilities.constrain(lblDiskGroup, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, 
			weightx, weighty, 
			1, 1);		

		// The text stays ST_Unknown when the volume's disk group id matches no disk group.
		DefaultTextField txtDiskGroup
			= new DefaultTextField(ST_Unknown);

		SfwDiskGroup diskgroup
			=(SfwDiskGroup)
				Bmr.getObjectById(m_propArgs.bmr.m_vSfwDiskGroup,
					m_sfwVol.getSfwDiskGroupId());
		if (diskgroup != null) {
			txtDiskGroup.setText(diskgroup.getName());		
		}
		txtDiskGroup.setEditable(false);
		// Each pair takes two rows, label on the even row and value on the odd row. Column 0 runs
		// Disk Group 0/1, Copies 2/3, Boot 4/5, Log 6/7, Device Path 8/9, Label 10/11, Size 12/13,
		// Free Space 14/15.
		row++;		
		Utilities.constrain(txtDiskGroup, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);

		// Copies Label and Value
		CommonLabel  lblCopies = new CommonLabel(LBc_Copies);
		row++;		
		Utilities.constrain(lblCopies, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);
		DefaultTextField txtCopies 
			= new DefaultTextField((new Integer(m_sfwVol.getCopies())).toString());
		txtCopies.setEditable(false);
		row++;		
		Utilities.constrain(txtCopies, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);


		// BootVolume Label and Value
		CommonLabel lblBootVolume = new CommonLabel(LBc_BootVolume);
		row++;		
		Utilities.constrain(lblBootVolume, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);
		String strYesOrNo	= m_sfwVol.getIsBoot()?LB_Yes:LB_No;
		DefaultTextField txtBootVolume = new DefaultTextField(strYesOrNo);
		txtBootVolume.setEditable(false);
		row++;		
		Utilities.constrain(txtBootVolume, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);


		// HasLog Label and Value
		CommonLabel lblHasLog = new CommonLabel(LBc_Log);
		row++;		
		Utilities.constrain(lblHasLog, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);

		boolean boolHasLog = VolFind.volumeHasLog(m_propArgs.bmr, m_sfwVol);
		strYesOrNo	= boolHasLog?LB_Yes:LB_No;
		DefaultTextField txtHasLog = new DefaultTextField(strYesOrNo);
		txtHasLog.setEditable(false);
		row++;		
		Utilities.constrain(txtHasLog, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);
		
		// DevicePath Label and Value
		CommonLabel  lblDevicePath = new CommonLabel(LBc_DevicePath);
		row++;		
		Utilities.constrain(lblDevicePath, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);
		DefaultTextField txtDevicePath 
			= new DefaultTextField(m_sfwVol.getDeviceName());
		txtDevicePath.setEditable(false);
		row++;		
		Utilities.constrain(txtDevicePath, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 2, 1);

		// label Label and Value
		CommonLabel lblLabel = new CommonLabel();
		row++;		
		Utilities.constrain(lblLabel, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);
		// get the file system label
		String fsLabel = ST_Unknown;
		if (m_sfwFS != null) {
			fsLabel = m_sfwFS.getLabel();
		}
		m_txtLabel = new DefaultTextField(fsLabel);
		// The label text is the only editable field in column 0. In edit mode the label uses
		// LBc_LabelL and is tied to the field with setLabelFor; view mode uses the plain
		// LBc_Label.
		m_txtLabel.setEditable(m_propArgs.editable);
		if (m_propArgs.editable) {
			lblLabel.setText(LBc_LabelL);
			lblLabel.setLabelFor(m_txtLabel);
		} else {
			lblLabel.setText(LBc_Label);
		}
		row++;		
		Utilities.constrain(m_txtLabel, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);

		// Size Label and Value
		CommonLabel lblSize = new CommonLabel(LBc_Size);
		row++;		
		Utilities.constrain(lblSize, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);
		// fsRow is the Size label's row (12). Column 1 restarts there so File System lines up
		// beside Size and Drive Letter beside Free Space.
		int fsRow	 = row;
		long volSize = m_sfwVol.getLength();
		String strSize = Utilities.sizeToString(volSize);
		DefaultTextField txtSize = new DefaultTextField(strSize);
		txtSize.setEditable(false);
		row++;		
		Utilities.constrain(txtSize, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);

		// freeSpace Label and Value
		CommonLabel lblFreeSpace = new CommonLabel(LBc_Free_Space);
		row++;		
		Utilities.constrain(lblFreeSpace, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, weightx, weighty, 1, 1);

		long volFreeSpace =
			VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_sfwVol);
		// A negative free space is shown as 0 rather than as a negative size.
		if (volFreeSpace < 0) {
			volFreeSpace = 0;
		}
		String strFreeSpace = Utilities.sizeToString(volFreeSpace);
		DefaultTextField txtFreeSpace = new DefaultTextField(strFreeSpace);
		txtFreeSpace.setEditable(false);
		row++;		
		Utilities.constrain(txtFreeSpace, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);


		// start second column of info of SfwVolume
		column = 1;
		row = 0;		
		// The 20 pixel left inset on every column 1 cell separates it from column 0.
		int column_inserts    = 20;
		Insets defaultInsets1 = new Insets(10, column_inserts, 0, 0);
		Insets defaultInsets_1 = new Insets(0, column_inserts, 0, 0);

		// Layout Label and Value
		CommonLabel  lblLayout = new CommonLabel(LBc_Layout);
		Dimension loDimension2    = new Dimension(lblLayout.getPreferredSize());
		loDimension2.width = 250;
		lblLayout.setPreferredSize(loDimension2);
		Utilities.constrain(lblLayout, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			weightx, weighty, 
			1, 1);
			
		Integer intLayout = null;
		String	strLayout = ST_Unknown;
		// first, check whether volume is mounted.
		// if the volume is not mounted, show Unknown for field Layout,
		// and field DriveLetter
		SfwMountPoint oMount = (SfwMountPoint)VolFind.
			findMountPointByVolumeId(m_propArgs.bmr.m_vSfwMountPoint,
				m_sfwVol.getId());
		// Layout and drive letter are only known for a mounted volume; with no mount point both
		// stay ST_Unknown. oMount is reused for the drive letter below.
		if (oMount != null) {
			intLayout = new Integer(m_sfwVol.getLayout());
			strLayout =	
				BMRConstants.getVolumeLayoutString(intLayout.intValue(),
					2);
		}

		DefaultTextField txtLayout 
			= new DefaultTextField(strLayout);
		txtLayout.setEditable(false);
		row++;		
		Utilities.constrain(txtLayout, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			weightx, weighty, 
			1, 1);


		// Columns Label and Value
		CommonLabel  lblColumns = new CommonLabel(LBc_Columns);
		row++;		
		Utilities.constrain(lblColumns, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			weightx, weighty, 
			1, 1);
		DefaultTextField txtColumns 
			= new DefaultTextField((new Integer(m_sfwVol.getColumns())).toString());
		txtColumns.setEditable(false);
		row++;		
		Utilities.constrain(txtColumns, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			weightx, weighty, 
			1, 1);

				
		// IsSystemVolume Label and Value
		CommonLabel  lblSystemVolume = new CommonLabel(LBc_SystemVolume);
		row++;		
		Utilities.constrain(lblSystemVolume, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			weightx, weighty, 
			1, 1);
		// Whether it is a system volume	
		DefaultTextField	txtSystemVolume = new DefaultTextField(
			m_sfwVol.getIsSystem()?LB_Yes:LB_No);
		txtSystemVolume.setEditable(false);
		row++;		
		Utilities.constrain(txtSystemVolume, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			weightx, weighty, 
			1, 1);

		// Do we need to compress the file system on this volume?	
		CommonLabel  lblCompress = new CommonLabel();
		row++;		
		Utilities.constrain(lblCompress, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			1.0, 1.0, 
			1, 1);
		Component cmpCompress = null;
		if (m_propArgs.editable) {
			// Editable mode
			String result[] = {LB_No,LB_Yes};
			m_cmbCompress = new LightComboBox(result);
			m_cmbCompress.setMaximumRowCount(2);
			m_cmbCompress.setUsingSteppedPopup(true);
			m_cmbCompress.setEnabled(true);
			lblCompress.setText(LBc_CompressM);
			lblCompress.setLabelFor(m_cmbCompress);
			// set the default value from the file system cache
			if (m_sfwFS != null) {
				boolean compressed = m_sfwFS.getBmrCompressed();
				if (compressed) {
					m_cmbCompress.setSelectedItem(LB_Yes);
				} else {
					m_cmbCompress.setSelectedItem(LB_No);
				}
			}
			cmpCompress = m_cmbCompress;
		} else {
			// view-only mode
			lblCompress.setText(LBc_Compress);
			DefaultTextField	txtCompress = new DefaultTextField();
			// set the value from the file system cache
			if (m_sfwFS != null) {
				boolean compressed = m_sfwFS.getBmrCompressed();
				if (compressed) {
					txtCompress.setText(LB_Yes);
				} else {
					txtCompress.setText(LB_No);
				}
			}
			txtCompress.setEditable(false);				
			cmpCompress = txtCompress;
		}
		row++;		
		Utilities.constrain(cmpCompress, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			1.0, 1.0, 
			1, 1);

		// FileSystem Label and Value, placed beside the Size row
		CommonLabel  lblFS = new CommonLabel(LBc_FileSystem);
		// row goes back to fsRow (12). File System takes rows 12/13 and Drive Letter rows 14/15 of
		// column 1.
		row = fsRow;		
		Utilities.constrain(lblFS, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			weightx, weighty, 1, 1);
		String strFS = ST_Unknown;
		if (m_sfwFS != null) {
			int type = m_sfwFS.getType();
			strFS = BMRConstants.getFSTypeString(type);
		}
		DefaultTextField txtFS 
			= new DefaultTextField(strFS);
		txtFS.setEditable(false);
		row++;		
		Utilities.constrain(txtFS, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			weightx, weighty, 
			1, 1);

		// DriveLetter Label and Value
		CommonLabel  lblDriveLetter = new CommonLabel(LBc_DriveLetter);
		row++;		
		Utilities.constrain(lblDriveLetter, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets1, 
			weightx, weighty, 
			1, 1);
		String strDriveLetter = ST_Unknown;
		if (oMount != null) {
			strDriveLetter = oMount.getLocation();
		}
		DefaultTextField txtDriveLetter 
			= new DefaultTextField(strDriveLetter);
		txtDriveLetter.setEditable(false);
		row++;		
		Utilities.constrain(txtDriveLetter, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_1, 
			weightx, weighty, 
			1, 1);

		return panel;
	}

	/**
	 * Gets the DDRChangePropertiesArgSupplier instance holding the changed
	 * properties of this volume's file system.
	 * 
	 * @return - DDRChangePropertiesArgSupplier instance with the changed
	 *           attributes, or null if nothing was changed.
	 */
	protected DDRChangePropertiesArgSupplier 
		getDDRChangePropertiesArgSupplier() {
		// Each changed attribute becomes one entry wrapped in quotes with a space on each side.
		// Turning compression on gives ' "compressed=true" '; relabelling to DATA gives '
		// "label=DATA" '. null means nothing differs from the cache.
		Vector value = new Vector();
		// m_cmbCompress is only created in edit mode, so compression is never reported from a
		// view-only dialog.
		if (m_cmbCompress != null
			&& m_cmbCompress.getSelectedItem() != null
			&& m_sfwFS != null
			) {
			m_boolCompressed =
				((String)m_cmbCompress.getSelectedItem()).equals(LB_Yes);
			if (m_boolCompressed != m_sfwFS.getBmrCompressed()) {
				m_boolChangedCompressed = true;
				String str = new String(" \"compressed"
					+ "=" + m_boolCompressed + "\" ");
				value.add(str); /* has value(s), add to vector */	
			}
		}
		// The label is compared with the cached file system label, so retyping the same text
		// yields no entry.
		if (m_txtLabel != null 
			&& m_sfwFS != null
			&& !m_txtLabel.getText().equals(m_sfwFS.getLabel())) {
			m_strNewLabel = m_txtLabel.getText();
			String str = new String(" \"label"
				+ "=" + m_strNewLabel + "\" ");
			value.add(str); /* has value(s), add to vector */	
		}

		if (value.isEmpty()) {
			return null;
		}

		DDRChangePropertiesArgSupplier ddrChangePropertiesArgs 
			= new DDRChangePropertiesArgSupplier();
		ddrChangePropertiesArgs.setAttributes(value);		
		// The parent must be an EditConfigurationDialog. The resource is the file system, but the
		// resource name is the volume's name.
		ddrChangePropertiesArgs.setEditableConfig(
			((EditConfigurationDialog)m_propArgs.parent).getConfig());
		ddrChangePropertiesArgs.setResource(m_sfwFS);		
		ddrChangePropertiesArgs.setResourceName(m_sfwVol.getName());		
		ddrChangePropertiesArgs.setResourceType(
			DDRWizardHelper.getFileSystemResourceLabel());	

		return ddrChangePropertiesArgs;
	}
	
	/**
	 * Copies into the cached file system only the values that getDDRChangePropertiesArgSupplier
	 * recorded as changed.
	 */
	protected void updateCache() {
		if (m_boolChangedCompressed) {
			m_sfwFS.setBmrCompressed(m_boolCompressed);
		}
		if (m_strNewLabel != null) {
			m_sfwFS.setLabel(m_strNewLabel);
		}
	}

}
