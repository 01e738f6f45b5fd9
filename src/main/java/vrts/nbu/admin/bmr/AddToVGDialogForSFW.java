/*
 * Lists the managed SFW disk groups of the configuration as the choices for adding a disk, and
 * turns the selected group into a quoted diskgroup option on commit. getVMOptionsPanel returns
 * null instead of an options panel.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.JPanel;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class AddToVGDialogForSFW extends AddToVGDialog{

	AddToVGDialogForSFW( EditConfigurationDialog editConf,
						Disk disk){
		super(editConf, disk);
		Vector vSFWDG = getSFWDGs(m_editConf.getBmrObject());
		setVGs( vSFWDG );
	}

	JPanel getVMOptionsPanel(){ return null; }

	protected String getDialogTitle(){ return DG_AddDiskToDynamicDiskGroup; }

	protected String getGourpLabel(){ return LBc_Dynamic_Diskgroups; }

	protected String getTitledBorder(){ return ST_SelectGroup; }


	/**
	 * Returns an empty vector when nothing is selected; otherwise one entry, e.g. selection DG1
	 * gives ` "diskgroup=DG1" ` with its spaces and quotes.
	 */
	Vector getAttributeVecForCommit() {
		Vector vBRMOptions = new Vector();
		if (m_cmbVGs.getSelectedItem() != null ) {
			String sfwName = m_cmbVGs.getSelectedItem().toString();
			vBRMOptions.add(new String( " \"diskgroup=" + sfwName + "\" "));
		}

		return vBRMOptions;
	}

	/**
	 * Returns null, not an empty vector, when the configuration has no SFW disk groups; if groups
	 * exist but none is managed, the result is an empty vector.
	 */
	public static Vector getSFWDGs( Bmr m_bmr ){
		Vector vSFWDG = new Vector();
		if( m_bmr.m_vSfwDiskGroup != null && ! m_bmr.m_vSfwDiskGroup.isEmpty() ){

			for( int i=0; i<m_bmr.m_vSfwDiskGroup.size();i++){
				if(((SfwDiskGroup)(m_bmr.m_vSfwDiskGroup.get(i))).getManaged() ){
					vSFWDG.add(m_bmr.m_vSfwDiskGroup.get(i));
				}
			}

			return vSFWDG;
		}else{
			return null;
		}
	}
}
