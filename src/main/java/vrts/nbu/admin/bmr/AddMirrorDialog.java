package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * This is a dialog which prompts you for the info. needed to create 
 * a mirror for a system volume
 */
public class AddMirrorDialog extends CommonDialog implements LocalizedConstants, ActionListener
{
	private CommonLabel m_clOriginalSize = null;
	private CommonTextField m_ctOriginalSize = null;

	private CommonLabel m_clDiskForPrimaryCopy = null;
	private CommonTextField m_ctDiskForPrimaryCopy = null;
	private CommonLabel m_clSelectDisk = null;
	private Name_FreeSpaceTableModel m_avlDisksModel;
	private JVTablePane m_avlDisks;
	private JVTable m_avlDisksTable;

	// "OK" , "Cancel" and "Help" buttons
	private AnimationStatusButtonPanel southPanel;

	private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
	private BMRClientConfigurationPortal m_bmrConfigPortal = null;

	// model of the system volume to which
	// mirror needs to be added
	private Volume	m_vol;

	private EditConfigurationDialog		m_editConf = null;

	AddMirrorDialog( EditConfigurationDialog editConf, Volume vol )
	{
		super( editConf, true );

		// Only WindowsVolume and SfwVolume are accepted. For any other type the constructor
		// returns here, so nothing is built and m_vol, m_editConf, the portal and the adapter all
		// stay null.
		if( vol instanceof WindowsVolume ||
			vol instanceof SfwVolume )
		{
			m_vol = vol;
		} 
		else
			return;

		m_editConf = editConf;
		constructDialog();
		setLocationRelativeTo ( editConf );
		// get handle to the portal object we created in
		// the previous dialog
		m_bmrConfigPortal = m_editConf.getConfigPortal();
		// The adapter is only created here. It is registered with the portal on OK, not at
		// construction.
		m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter ();
		pack();
	}

	private void constructDialog()
	{
		Insets inTop = new Insets( 5, 20, 2, 30 ) ;  // inset from top label
		Insets inTopEnd = new Insets( 30, 20, 2, 30 ) ;  // inset for end label
		Insets inIndent = new Insets( 0, 20, 5, 30 ) ;  // inset for indented item below
		Insets inIndentEnd = new Insets( 0, 20, 15, 30 ) ;  // inset for indented item below
		setTitle( DG_AddMirrorToSystemVolume );

		// Set up geometry layout
		JPanel geomLayout = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		geomLayout.setLayout(gridBag);

		// set up group panel
		m_clOriginalSize = new CommonLabel( LBc_OriginalSize );
		m_ctOriginalSize = new CommonTextField(
								Utilities.sizeToString( m_vol.getLength() ) );
		m_ctOriginalSize.setEditable( false );

		Bmr bmr = m_editConf.getBmrObject();

		Vector vDisks = null;
		if( m_vol instanceof WindowsVolume )
			vDisks = VolFind.findDisks( bmr, (WindowsVolume)m_vol );
		
		else if( m_vol instanceof SfwVolume )
			vDisks = VolFind.findDisks( bmr, (SfwVolume)m_vol );
			
		// The primary copy is shown as the first disk the volume was found on. If none is found
		// the field stays empty.
		Disk firstDisk = null;
		if( vDisks != null && vDisks.size() > 0 )
			firstDisk = (Disk)vDisks.get( 0 );

		m_clDiskForPrimaryCopy = new CommonLabel( LBc_DiskForPrimaryCopy );
		m_ctDiskForPrimaryCopy = new CommonTextField();
		if( firstDisk != null )
			m_ctDiskForPrimaryCopy.setText( firstDisk.getName() );

		m_ctDiskForPrimaryCopy.setEditable( false );

		m_clSelectDisk = new CommonLabel( LBc_SelectDiskFromAvailableList );
		// The free-space column uses the unit chosen from the volume's length, so it reads in the
		// same unit as the original size field.
		m_avlDisksModel = new Name_FreeSpaceTableModel( Utilities.getUnit( m_vol.getLength() ) );
		Vector vDD = VolFind.getDiskDataForAddMirror( bmr, m_vol );
		if( vDD != null )
			m_avlDisksModel.updateModel( vDD );

		m_avlDisks = new JVTablePane( m_avlDisksModel );
		m_clSelectDisk.setLabelFor( m_avlDisks );
		m_avlDisksTable = m_avlDisks.getTable();
		m_avlDisksTable.setMultipleSelectionAllowed(false);
		m_avlDisksTable.autoAdjustColumnsToViewportSize();

		JPanel middleLayout = new JPanel();
		middleLayout.setLayout(new GridBagLayout());

		// Create button panel
		// create a south panel with OK/Cancel/Help buttons
		southPanel = new AnimationStatusButtonPanel();
		setDefaultButton( southPanel.getButtonReference( AnimationStatusButtonPanel.OK_BUTTON ) );
		southPanel.addActionListener( this );

		// size the table relative to the button panel
		{	Dimension vpRefSize = new Dimension( southPanel.getPreferredSize().width - 10, southPanel.getPreferredSize().height * 2 );
			// The table size comes from the button panel, e.g. a 300x30 panel gives 290x60.
			// Setting the minimum as well stops GridBagLayout from shrinking the table below this.
			m_avlDisks.setPreferredSize( vpRefSize );
			m_avlDisks.setMinimumSize( vpRefSize );
		}

		// Now add components to geometry layout panel.
		Utilities.constrain(m_clOriginalSize, geomLayout,  
			0, 0,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.NONE,	// fill
			inTopEnd,					// insets
			1.0, 0.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		Utilities.constrain(m_ctOriginalSize, geomLayout,  
			0, 1,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			inIndent,					// insets
			1.0, 0.0,					// x wgt, y wgt
			1, 1						// w, h
		);
		
		Utilities.constrain(m_clDiskForPrimaryCopy, geomLayout,  
			0, 2,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.NONE,	// fill
			inTop,						// insets
			1.0, 0.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		Utilities.constrain(m_ctDiskForPrimaryCopy, geomLayout,  
			0, 3,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			inIndent,					// insets
			1.0, 0.0,					// x wgt, y wgt
			1, 1						// w, h
		);

		Utilities.constrain(m_clSelectDisk, geomLayout,  
			0, 4,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.NONE,	// fill
			inTop,						// insets
			1.0, 0.0,					// x wgt, y wgt
			1, 1						// w, h
		);
		// The table spans grid rows 5 and 6, which is why the buttons go in row 7. It is the only
		// component with a vertical weight, so it takes all extra height.
		Utilities.constrain(m_avlDisks, geomLayout,  
			0, 5,						// x/y coord
			GridBagConstraints.WEST,	// anchor
			GridBagConstraints.BOTH,	// fill
			inIndentEnd,				// insets
			1.0, 1.0,					// x wgt, y wgt
			1, 2						// w, h
		);

		// Now add southPanel to the dialog's lower layout. 
		Utilities.constrain(southPanel, geomLayout,  
			0, 7,							// x/y coord
			GridBagConstraints.EAST,		// anchor
			GridBagConstraints.HORIZONTAL,	// fill
			new Insets(10, 0, 0, 0) ,		// insets
			1.0, 0.0,						// x wgt, y wgt
			1, 1						// w, h
		);

		add(geomLayout);

		// if the selection is empty, then select the first row as default
		if( m_avlDisksTable.getSelectedRowCount() == 0 
			&& m_avlDisksTable.getRowCount() >0 )
			m_avlDisksTable.setSelectedViewRows( new int[]{ 0 } );

		addWindowListener (
			new WindowAdapter (){
				public void windowClosing( WindowEvent e ) {
					dispose();
				}
			} 
		); 
	}

	private CommonDialog getDialog()
	{
		return this;
	}

	private void startProgressStatus()
	{
		southPanel.start();
		// Input stays blocked until stopProgressStatus runs from the adapter, so OK cannot send a
		// second request while one is pending.
		blockInput( true );
	}

	private void stopProgressStatus()
	{
		southPanel.stop();
		allowInput();
	}

	public void actionPerformed(ActionEvent e) 
	{
		if (e.getActionCommand().equals(BT_OK))
		{
			// we would want to communicate with the portal stuff from here
			Disk disk = null;
			int row[] = m_avlDisksTable.getSelectedDataModelRows();
			// Multiple selection is off, so only the first selected row matters. With no
			// selection, for example on an empty table, OK does nothing and the dialog stays open.
			if( row.length > 0 )
				disk = ( (DiskData)m_avlDisksModel.getRowObject( row[ 0 ] ) ).getDiskObj();

			if( disk == null )
				return;

			DDRChangePropertiesArgSupplier ddrChangePrpsArgSuppObj = 
				new DDRChangePropertiesArgSupplier();

			ddrChangePrpsArgSuppObj.setEditableConfig( m_editConf.getConfig() );
			ddrChangePrpsArgSuppObj.setResource( m_vol );
			ddrChangePrpsArgSuppObj.setResourceName(  m_vol.getName() );
			ddrChangePrpsArgSuppObj.setResourceType( "volume" );

			Vector vAttrs = new Vector();
			String layoutAttr = new String( " \"layout=mirror\" " );
			vAttrs.add( layoutAttr );

			// Each attribute is quoted and padded with spaces, e.g. disk "Harddisk1" gives `
			// "disk=Harddisk1" `.
			String diskAttr = new String( " \"disk=" + disk.getName() + "\" " );
			vAttrs.add( diskAttr );
			ddrChangePrpsArgSuppObj.setAttributes( vAttrs );

			// The listener is registered before the request is sent, so a quick reply is not
			// missed. Both the success and the exception paths remove it.
			m_bmrConfigPortal.addClientConfigurationModelListener( m_bmrConfigModelAdapter );
			m_bmrConfigPortal.changeResourceAttributes( ddrChangePrpsArgSuppObj, m_bmrConfigModelAdapter );
			startProgressStatus();
		}
		if (e.getActionCommand().equals(BT_Help))
			Util.showHelpTopic ( "Bmr", "BMRAddMirrorToWindowsSystemVolumeDialog", Util.getWindow(this) );
			
		if (e.getActionCommand().equals(BT_Cancel))
			dispose();
	}

	/**
	 * Handles the portal's reply to the mirror request. On success it closes the dialog; on
	 * failure it keeps the dialog open and unblocks input.
	 */
	class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter
	{
		public void clientConfigChanged( BMRConfigChangeModelEvent ev )
		{
			if( m_vol == null )
				return;

			// This compares references, so only an event whose trigger is this exact volume object
			// ends the wait. Events for other resources are ignored and the listener stays
			// registered.
			if( ev.getTrigger() == m_vol )
			{
				m_bmrConfigPortal.removeClientConfigurationModelListener( m_bmrConfigModelAdapter );
				stopProgressStatus();
				dispose();
				return;
			}
		}

		public void portalException ( PortalExceptionEvent e )
		{
			// The dialog stays open and input is re-enabled, so the user can pick another disk or
			// cancel.
			Utilities.handlePortalException ( e, getDialog() );
			m_bmrConfigPortal.removeClientConfigurationModelListener ( m_bmrConfigModelAdapter );
			stopProgressStatus();
		}

	}

}
