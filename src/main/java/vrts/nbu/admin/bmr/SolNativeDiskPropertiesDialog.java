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
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * View-only properties dialog for a SolarisNativeDisk. It shows size, used space and free space in
 * one column and defines no change arguments, so nothing here is edited.
 */
public class SolNativeDiskPropertiesDialog
	extends BaseDDRPropertiesDialog 
	implements LocalizedConstants {

	private SolarisNativeDisk m_solNativeDisk = null;

	/**
	 * Creates this dialog.
	 */
	SolNativeDiskPropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
		super(propArgs);
	}

	/**
	 * Initializes the variables used for this dialog.
	 */
	protected void initialize() {
		m_solNativeDisk = (SolarisNativeDisk)m_propArgs.bmrObject;
		// set dialog title
		m_DG_Title = DG_SolNativeDisk_Properties;
	}

	/**
	 * Gets the name of the SolarisNativeDisk instance for this properties dialog.
	 * 
	 * @return: the name of the SolarisNativeDisk instance for this properties dialog.
	 */
	protected String getEntityName() {
		return m_solNativeDisk.getName();
	}
	
	/** 
	 * Gets the URL object of the icon to be used on this dialog.
	 * 
	 * @return the URL object of the icon to be used on this dialog.
	 */	
	protected URL getIconURL() {
		return URL_GF_Disk;
	}
	

	/**
	 * When the Help button is clicked, this method will show the help topic 
	 * with the topic id "BMRDialogForSolNativeDiskProperties".
	 */
	protected void showHelpTopic() {
		Util.showHelpTopic(
			"Bmr", "BMRDialogForSolNativeDiskProperties", Util.getWindow(this));
	}
		
	/**
	 * Creates and returns the panel for this dialog which contains all the UI 
	 * components we needed for showing the properties for this Disk.
	 * 
	 * @return the panel which contains all the UI components for showing
	 * 	the properties for this Disk.
	 */
	protected JPanel getPropertiesPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		// the left panel contains info of Disk
		int column = 0;
		int row = 0;		
		// weightx is 0.5 here, against 1.0 in the volume dialog. With a single column this only
		// affects how extra width is spread.
		double weightx = 0.5;
		double weighty = 1.0;

		// Size Label and Value
		CommonLabel  lblSize = new CommonLabel(LBc_Size);
		// The Size label's preferred size is copied and its width fixed at 250. That sets the
		// column's minimum width for all three pairs.
		Dimension loDimension1    = new Dimension(lblSize.getPreferredSize());
		loDimension1.width = 250;
		lblSize.setPreferredSize(loDimension1);
		// Labels get a 10 pixel top gap and values none, so each value sits under its label. Rows
		// run Size 0/1, Used 2/3, Free 4/5.
		Insets defaultInsets = new Insets(10, 0, 0, 0);
		Insets defaultInsets_0 = new Insets(0, 0, 0, 0);
		Utilities.constrain(lblSize, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, 
			weightx, weighty, 
			1, 1);

		// The size comes from VolCalculations rather than a stored field. Used and free space also
		// need the whole Bmr, so their values depend on the other objects in it.
		long nativeDiskLength = 
			VolCalculations.getSolarisNativeDiskLength(m_solNativeDisk);
		String strVolumeLength = Utilities.sizeToString(nativeDiskLength);
		DefaultTextField txtVolumeSize = new DefaultTextField(strVolumeLength);
		txtVolumeSize.setEditable(false);
		row++;		
		Utilities.constrain(txtVolumeSize, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, weightx, weighty, 1, 1);


		// UsedSpace Label and Value
		CommonLabel  lblUsedSpace = new CommonLabel(LBc_UsedSpace);
		row++;		
		Utilities.constrain(lblUsedSpace, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, 
			weightx, weighty, 
			1, 1);
		long nativeDiskUsedLength = 
			VolCalculations.getSolarisNativeDiskUsedLength(
				m_propArgs.bmr, m_solNativeDisk);
		strVolumeLength = Utilities.sizeToString(nativeDiskUsedLength);
		DefaultTextField txtUsedSpace = new DefaultTextField(strVolumeLength);
		txtUsedSpace.setEditable(false);
		row++;		
		Utilities.constrain(txtUsedSpace, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, 
			weightx, weighty, 
			1, 1);


		// FreeSpace Label and Value
		CommonLabel  lblFreeSpace = new CommonLabel(LBc_Free_Space);
		row++;		
		Utilities.constrain(lblFreeSpace, 
			panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			defaultInsets, 
			weightx, weighty, 
			1, 1);
		// Free space is shown exactly as returned. Unlike the volume dialog, it is not floored at
		// 0.
		long nativeDiskFreeLength = 
			VolCalculations.getSolarisNativeDiskFreeLength(
				m_propArgs.bmr, m_solNativeDisk);		
		strVolumeLength = Utilities.sizeToString(nativeDiskFreeLength);
		DefaultTextField txtFreeSpace = new DefaultTextField(strVolumeLength);
		txtFreeSpace.setEditable(false);
		row++;		
		Utilities.constrain(txtFreeSpace, panel, column, row, 
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			defaultInsets_0, 
			weightx, weighty, 
			1, 1);
	 
		return panel;
	}

}
