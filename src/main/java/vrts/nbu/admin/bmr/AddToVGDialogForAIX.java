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
 * physical volume into a volume group for an AIX machine
 */
public class AddToVGDialogForAIX extends AddToVGDialog implements ItemListener
{

	AddToVGDialogForAIX( EditConfigurationDialog editConf, Disk disk )
	{
		super( editConf, disk );
	}

	JPanel getVMOptionsPanel()
	{
		JPanel copyTypePanel = new JPanel( new GridBagLayout() );

		int row = 0;
		Insets radIns = new Insets(5, 20, 2, 30);

		ButtonGroup typeOfCopyButtonGroup = new ButtonGroup();
		// see if it is AIXLDM or VxVM, enable only the ones that has valid VGs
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

		// This must run before the selection below so that a disabled native button is never
		// picked. If neither kind has groups, VxVM is still selected and the list stays empty.
		determineWhatToEnable();

		if( m_radNative.isEnabled() )
			m_radNative.setSelected( true );
		else 
			m_radVxvm.setSelected( true );

		return copyTypePanel;
	}

	private void determineWhatToEnable()
	{
		Vector vVGs = getAixVGs( m_editConf.getBmrObject() );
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
		// The item's toString is the group name placed in the attribute, e.g. "datavg" gives `
		// "volumegroup=datavg" `.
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
		// Item events arrive for deselection too. Checking isSelected means only the newly chosen
		// button reloads the list.
		if( e.getSource() == m_radNative &&
			m_radNative.isSelected() )
		{
			// need to display AIXLDM VGs
			Vector vAixVGs = getAixVGs( m_editConf.getBmrObject() );
			setVGs( vAixVGs );

		} else if( e.getSource() == m_radVxvm &&
			  m_radVxvm.isSelected() )
		{
			// need to display VxVM VGs
			Vector vVxvmVGs = getVxvmDGs( m_editConf.getBmrObject() );
			setVGs( vVxvmVGs );
		}
	}

	public static Vector getAixVGs( Bmr bmr )
	{
		return VolFind.getAixLdmVolumeGroups( bmr );
	}

	public static Vector getVxvmDGs( Bmr bmr )
	{
		// Returns the Bmr field itself, so setVGs sorts it in place.
		return bmr.m_vVxvmDiskGroup;
	}

}
