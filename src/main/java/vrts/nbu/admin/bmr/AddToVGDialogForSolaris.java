/*
 * Lets the user choose between Solaris native disk sets and VxVM disk groups when adding a disk to
 * a group. getVMOptionsPanel builds two radio buttons and disables each one whose list in the
 * configuration is null or empty. It preselects the native button when that is enabled. Selection
 * changes reach itemStateChanged, which loads the matching list through setVGs.
 * getAttributeVecForCommit then emits a diskset or diskgroup option for the chosen name.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonRadioButton;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;

public class AddToVGDialogForSolaris extends AddToVGDialog implements ItemListener{

	AddToVGDialogForSolaris( EditConfigurationDialog editConf,
										Disk disk){
		super(editConf, disk);
	}


	JPanel getVMOptionsPanel(){
		JPanel dgPanel= new JPanel(new GridBagLayout( ) );

		Insets insetsBtns = new Insets(5, 20, 2, 30);
		ButtonGroup bG=new ButtonGroup();

 		//Native option
		m_radNative = new CommonRadioButton(RB_SolarisVolumeManager);
		bG.add(m_radNative);
		m_radNative.addItemListener(this);
	  Utilities.constrain(m_radNative,dgPanel,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
			  												  																	  				insetsBtns, 1.0, 1.0,1,1  );
 		//VxVM option
		m_radVxvm = new CommonRadioButton (RB_VxVM);
		bG.add(m_radVxvm);
		m_radVxvm.addItemListener(this);

		Utilities.constrain(m_radVxvm,dgPanel,0,1,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
								  																	  				insetsBtns, 1.0, 1.0,1,1  );

		// Must run after both buttons exist, because it disables them and the selection below
		// reads that state. The listeners are already attached, so the selection fires
		// itemStateChanged and loads the first group list.
		determineWhatToEnable();

		if( m_radNative.isEnabled()) {
			m_radNative.setSelected(true);
		}else{
			m_radVxvm.setSelected(true);
		}
		return dgPanel;
	}

	private void determineWhatToEnable(){

		Vector vSVMDS = getSVMDiskSets( m_editConf.getBmrObject() );

		if( vSVMDS == null || vSVMDS.size() == 0 ){

			m_radNative.setEnabled(false);
		}

		// getVxvmDGs only returns the configuration's field, so calling it twice gives the same
		// vector.
		if( getVxvmDGs(m_editConf.getBmrObject() ) == null  ||
							getVxvmDGs( m_editConf.getBmrObject() ).size() == 0 ) {

			m_radVxvm.setEnabled(false);
		}
	}

	Vector getAttributeVecForCommit() {
		Vector vBRMOptions = new Vector();
		// With native selected and name ds1 the entry is ` "diskset=ds1" `; if neither button is
		// selected the vector stays empty.
		String vgName = m_cmbVGs.getSelectedItem().toString();

				if( m_radNative.isSelected() ) {
					vBRMOptions.add(new String( " \"diskset=" + vgName + "\" "));
				} else if( m_radVxvm.isSelected() ){
					vBRMOptions.add(new String( " \"diskgroup=" + vgName + "\" "));
				}
		return vBRMOptions;
	}

	public void itemStateChanged( ItemEvent ie ){

		// Only the select event acts; the deselect event fired for the other button in the group
		// is ignored, so each switch reloads the list once.
		if(  ie.getSource() == m_radNative ) {
			if( m_radNative.isSelected() ) {
				Vector vSVMDS = getSVMDiskSets( m_editConf.getBmrObject() );
				setVGs( vSVMDS );
			}
		}else if( ie.getSource() == m_radVxvm ) {
			if( m_radVxvm.isSelected() ) {
				Vector vVxVMDG = getVxvmDGs( m_editConf.getBmrObject() );
				setVGs( vVxVMDG );
			}
		}
	}

	/**
	 * The configuration's SVM disk set records are passed through VolFind.getDiskSets, and its
	 * result is what the native option offers.
	 */
	public static Vector getSVMDiskSets(  Bmr m_bmr ){

		Vector vDiskSvmDiskSet = m_bmr.m_vSvmDiskSet;
		return VolFind.getDiskSets( vDiskSvmDiskSet  );
	}

	public static Vector getVxvmDGs(  Bmr m_bmr ){
		return m_bmr.m_vVxvmDiskGroup;
	}
}
