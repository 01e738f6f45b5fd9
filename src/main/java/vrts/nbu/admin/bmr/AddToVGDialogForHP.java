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

 /**
 * This is a dialog which prompts you for the info. needed to include a
 * physical volume into a volume group for an HPUX machine
 */
public class AddToVGDialogForHP extends AddToVGDialog implements ItemListener
{

	AddToVGDialogForHP( EditConfigurationDialog editConf, Disk disk )
	{
		super( editConf, disk );
	}

	JPanel getVMOptionsPanel()
	{
		JPanel copyTypePanel = new JPanel( new GridBagLayout() );

		int row = 0;
		Insets radIns = new Insets(5, 20, 2, 30);

		ButtonGroup typeOfCopyButtonGroup = new ButtonGroup();
		// see if it is HPUXLDM or VxVM, enable only the ones that has valid VGs
		m_radNative = new CommonRadioButton( RB_LogicalVolumeManager );
		typeOfCopyButtonGroup.add( m_radNative );
		m_radNative.addItemListener( this );

		Utilities.constrain(m_radNative, copyTypePanel,  
			0, row++,					// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			radIns,						// insets
			1.0, 1.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		m_radVxvm = new CommonRadioButton( RB_VxVM );
		typeOfCopyButtonGroup.add( m_radVxvm );
		m_radVxvm.addItemListener( this );
		Utilities.constrain(m_radVxvm, copyTypePanel,  
			0, row++,					// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			radIns,						// insets
			1.0, 1.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		// Run before choosing the default so a native option with no groups is never selected. If
		// both are disabled, VxVM is selected anyway and the list stays empty.
		determineWhatToEnable();

		if( m_radNative.isEnabled() )
			m_radNative.setSelected( true );
		else 
			m_radVxvm.setSelected( true );

		return copyTypePanel;
	}

	private void determineWhatToEnable()
	{
		Vector vVGs = getHPVGs( m_editConf.getBmrObject() );
		if( vVGs == null || vVGs.size() == 0 )
		{
			m_radNative.setEnabled( false );
		}

		vVGs = getVxvmDGs( m_editConf.getBmrObject() );
		if( vVGs == null || vVGs.size() == 0 )
		{
			m_radVxvm.setEnabled( false );
		}
	}

	Vector getAttributeVecForCommit()
	{
		// The group name goes into the attribute, e.g. "vg01" gives ` "volumegroup=vg01" ` for the
		// native manager.
		String vg = m_cmbVGs.getSelectedItem().toString();
			
		Vector vAttrs = new Vector();

		if( m_radNative.isSelected() )
		{
			vAttrs.add( new String( " \"volumegroup=" + vg + "\" " ) );
		}
		else if( m_radVxvm.isSelected() )
		{
			vAttrs.add( new String( " \"diskgroup=" + vg + "\" " ) );
		}

		return vAttrs;
	}


	public void itemStateChanged(ItemEvent e) 
	{
		// Deselection also raises item events; only the button that became selected repopulates
		// the list.
		if( e.getSource() == m_radNative &&
			m_radNative.isSelected() )
		{
			// need to display HPLDM VGs
			Vector vHPVGs = getHPVGs( m_editConf.getBmrObject() );
			setVGs( vHPVGs );

		} else if( e.getSource() == m_radVxvm &&
			  m_radVxvm.isSelected() )
		{
			// need to display VxVM VGs
			Vector vVxvmVGs = getVxvmDGs( m_editConf.getBmrObject() );
			setVGs( vVxvmVGs );
		}
	}

	public static Vector getHPVGs( Bmr bmr )
	{
		return VolFind.getHpuxLdmVolumeGroups( bmr );
	}

	public static Vector getVxvmDGs( Bmr bmr )
	{
		// This hands out the Bmr object's own vector, which setVGs reorders when sorting.
		return bmr.m_vVxvmDiskGroup;
	}

}
