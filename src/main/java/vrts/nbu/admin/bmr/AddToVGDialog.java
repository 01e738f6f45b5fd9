/*
 * Builds a modal dialog for adding one disk to a volume group: a read-only disk name, a
 * subclass-supplied options panel, and a combo of group names. On OK it sends a change-attributes
 * request for the disk to the configuration portal, then waits with OK and Cancel disabled.
 * Subclasses provide the options panel and the attribute strings, and fill the combo through
 * setVGs. An inner adapter watches portal events: when a config change is triggered by this same
 * disk object it unregisters and closes the dialog; on a portal exception it reports the error,
 * unregisters and unlocks the dialog for another try.
 */
package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

 /**
 * This is a dialog which prompts you for the info. needed to include a
 * physical volume into a volume group for an AIX/HPUX machine
 */
public abstract class AddToVGDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
	/**
	 * Created once per dialog; it is registered with the portal only while a commit request is
	 * pending.
	 */
	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
	private BMRClientConfigurationPortal m_bmrConfigPortal = null;

	/**
	 * Supplies the portal, the editable configuration and the Bmr object that subclasses query for
	 * group lists.
	 */
	protected	EditConfigurationDialog		m_editConf = null;
	// available disk name
	protected	Disk		m_disk = null;

	/**
	 * Protected so subclasses can build these radio buttons in getVMOptionsPanel and read their
	 * state when committing.
	 */
	protected CommonRadioButton	m_radNative = null;
	protected CommonRadioButton	m_radVxvm = null;
	protected LightComboBox		m_cmbVGs = null;
	/**
	 * Backs m_cmbVGs; setVGs replaces its contents.
	 */
	protected DefaultVectorComboBoxModel m_vgsModel = null;

	private BottomButtonPanel m_buttonPanel = null;

	// get the contents of the panel which has radio buttons for AIX vg and HPUX vg
	abstract JPanel getVMOptionsPanel();

	// get the required Vector containing attributes for BMR communication
	abstract Vector getAttributeVecForCommit();

	/**
	 * The portal and adapter are set only after the UI is built; they are first used in
	 * actionPerformed and in the adapter, not while the dialog is being built.
	 */
	AddToVGDialog(EditConfigurationDialog editConf, Disk disk)
	{
		super( editConf, true );

		m_disk = disk;
		m_editConf = editConf;
		constructDialog();
		m_bmrConfigPortal = m_editConf.getConfigPortal();
		m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter ();
		pack();
	}

	protected String getDialogTitle()
	{
		return DG_AddPhysicalVolumeToVolumeGroup;
	}

	private void constructDialog()
	{
		setTitle( getDialogTitle() );
		// Must exist before getSelVGPanel runs, because the shown subclasses select a radio button
		// inside getVMOptionsPanel, which fires itemStateChanged and then setVGs on this model
		// before the combo itself is created.
		m_vgsModel = new DefaultVectorComboBoxModel();
		// Set up geometry layout
		JPanel geomLayout = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		geomLayout.setLayout(gridBag);

		// Pre-increment places the label, text field and group panel in rows 1, 2 and 3; the
		// button panel sits at fixed row 7, and GridBagLayout gives the empty rows between them no
		// height.
		int row = 0;
		// we need to have a label for the disk
		CommonLabel diskLabel = new CommonLabel( LBc_SelectedDisk );
		Utilities.constrain(diskLabel, geomLayout,  
			 0, ++row,					// x/y coord
			 GridBagConstraints.WEST,	// anchor
			 GridBagConstraints.NONE,	// fill
			 new Insets( 20, 20, 0, 30 ),	// insets
			 1.0, 1.0,					// x wgt, y wgt
			 1, 1						// w, h
		);

		CommonTextField diskTextField = new CommonTextField( m_disk.getName() );
		diskTextField.setEditable( false );

		Utilities.constrain(diskTextField, geomLayout,  
			0, ++row,						// x/y coord
			GridBagConstraints.WEST,		// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			new Insets( 2, 20, 2, 30 ),		// insets
			1.0, 1.0,						// x wgt, y wgt
			1, 1							// w, h
		);

		JPanel saveType = getSelVGPanel();

		Utilities.constrain(saveType, geomLayout,  
			 0, ++row,						// x/y coord
			 GridBagConstraints.WEST,		// anchor
			 GridBagConstraints.HORIZONTAL,	// fill
			 new Insets( 0, 0, 0, 0 ),	// insets
			 1.0, 1.0,					// x wgt, y wgt
			 1, 1						// w, h
		);

		// Create OK/Cancel/Help button panel
		m_buttonPanel = new BottomButtonPanel();
		// Makes Enter trigger the commit path.
		setDefaultButton( m_buttonPanel.getButtonReference( BottomButtonPanel.OK_BUTTON ) );
		m_buttonPanel.addActionListener( this );

		Utilities.constrain(m_buttonPanel, geomLayout,  
			0, 7,							// x/y coord
			GridBagConstraints.EAST,		// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			new Insets(0, 0, 0, 0) ,		// insets
			1.0, 0,						// x wgt, y wgt
			1, 1						// w, h
		);
		add(geomLayout);

		// Closing from the title bar disposes the dialog without sending any request.
		addWindowListener(
			new WindowAdapter() {

				public void windowClosing(WindowEvent e) { 
					dispose();
				}
			}
		); 
	}

	protected String getGourpLabel()
	{
		return LBc_Volume_GroupG;
	}

	private JPanel getSelVGPanel()
	{
		JPanel copyTypePanel = new JPanel( new GridBagLayout() );

		int row = 0;
		Insets radIns = new Insets(5, 20, 2, 30);

		// A null options panel is skipped. With a panel present, row goes 0 then 1, so the label
		// lands at row 2 and the combo at row 3; without one, they land at rows 1 and 2.
		JPanel vmOptions = getVMOptionsPanel();
		if( vmOptions != null )
		{
			Utilities.constrain(vmOptions, copyTypePanel,  
				0, row++,					// x/y coord
				GridBagConstraints.WEST,	// anchor
				GridBagConstraints.HORIZONTAL,	// fill
				new Insets( 0, 0, 0, 0 ),	// insets
				1.0, 1.0,					// x wgt, y wgt
				1, 1						// w, h
			);
		}

		CommonLabel filesL = new CommonLabel( getGourpLabel() );
		Utilities.constrain(filesL, copyTypePanel,  
			0, ++row,					// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			radIns,						// insets
			1.0, 1.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		m_cmbVGs = new LightComboBox( m_vgsModel );
		// Copies the preferred size so that only the width is forced to 270 and the height stays
		// as computed.
		Dimension prfSiz = new Dimension( m_cmbVGs.getPreferredSize() );
		prfSiz.width = 270;
		m_cmbVGs.setMaximumRowCount( 4 );
		m_cmbVGs.setPreferredSize( prfSiz );
		m_cmbVGs.setUsingSteppedPopup(true);
		filesL.setLabelFor( m_cmbVGs );
		Utilities.constrain(m_cmbVGs, copyTypePanel, 
			0, ++row,						// x/y coord
			GridBagConstraints.WEST,		// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			new Insets( 0, 20, 2, 30 ),		// insets
			1.0, 1.0,						// x wgt, y wgt
			1, 1							// w, h
		);

		copyTypePanel.setBorder( BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(10, 20, 20, 30),
							BorderFactory.createTitledBorder( 
							BorderFactory.createEtchedBorder(), getTitledBorder() )
				));

		return copyTypePanel;
	}

	protected String getTitledBorder()
	{
		return ST_SelectVolumeGroup;
	}

	private CommonDialog getDialog()
	{
		return this;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if (e.getActionCommand().equals(BT_OK))
		{

			DDRChangePropertiesArgSupplier ddrChangePrpsArgSuppObj = 
				new DDRChangePropertiesArgSupplier();

			ddrChangePrpsArgSuppObj.setEditableConfig( m_editConf.getConfig() );
			ddrChangePrpsArgSuppObj.setResource( m_disk );
			ddrChangePrpsArgSuppObj.setResourceName( m_disk.getName() );
			// Only SfwDisk resources ask the portal to force the change.
			if( m_disk instanceof SfwDisk )
				ddrChangePrpsArgSuppObj.setForceNeeded( true );

			ddrChangePrpsArgSuppObj.setResourceType( DDRWizardHelper.getResourceLabel( m_disk, null ) );

			// The shown subclasses return one quoted entry, for example " \"volumegroup=vg1\" " or
			// " \"diskgroup=dg1\" ", depending on the selected radio button.
			ddrChangePrpsArgSuppObj.setAttributes( getAttributeVecForCommit() );

			m_bmrConfigPortal.addClientConfigurationModelListener( m_bmrConfigModelAdapter );
			m_bmrConfigPortal.changeResourceAttributes( ddrChangePrpsArgSuppObj, m_bmrConfigModelAdapter );
			// The wait cursor and disabled OK/Cancel prevent a second commit until the adapter
			// answers; Help stays usable.
			setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			enableButtons( false );
		}
		if (e.getActionCommand().equals(BT_Help))
			Util.showHelpTopic ( "Bmr", "BMRDDRAddToVGDialog", Util.getWindow(this) );
			
		if (e.getActionCommand().equals(BT_Cancel))
			dispose();
	}

	private void enableButtons( boolean status )
	{
		m_buttonPanel.enableButton( BottomButtonPanel.OK_BUTTON, status );
		m_buttonPanel.enableButton( BottomButtonPanel.CANCEL_BUTTON, status );
	}

	/**
	 * A null or empty vector leaves the current combo entries unchanged. Otherwise the passed
	 * vector itself is sorted in place by NameComparator, so the caller's ordering changes too,
	 * and the first sorted name becomes the selection.
	 */
	public void setVGs( Vector vVGs )
	{
		if( vVGs == null || vVGs.isEmpty() )
		{
			return;
		}

		Collections.sort( vVGs, new NameComparator() );

		m_vgsModel.changeModel( vVGs );
		m_vgsModel.setSelectedItem( vVGs.firstElement() );
	}

	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
	{
		public void clientConfigChanged( BMRConfigChangeModelEvent ev )
		{
			if( m_disk == null )
				return;

			// Compares by identity, so only the event for this exact disk object closes the
			// dialog; events from other resources are ignored while the listener stays registered.
			if( ev.getTrigger() == m_disk )
			{
				m_bmrConfigPortal.removeClientConfigurationModelListener( m_bmrConfigModelAdapter );
				dispose();
				return;
			}
		}

		/**
		 * Unlike a success, an error keeps the dialog open and restores the buttons and cursor so
		 * the user can pick another group and retry.
		 */
		public void portalException ( PortalExceptionEvent e )
		{
			Utilities.handlePortalException ( e, getDialog() );
			m_bmrConfigPortal.removeClientConfigurationModelListener ( m_bmrConfigModelAdapter );
			enableButtons( true );
			setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		}
	}
}
