/*
 * Lets the user pick a Bare Metal Restore client, optionally filtered by operating system, and
 * then opens the prepare-to-restore dialog for it. The constructor attaches a client-model
 * listener to the server's BMR portal, builds the two combo boxes and asks the portal for client
 * data. Each refresh or deletion callback reaches setClients, which regroups the clients by OS
 * name and refills the OS combo. Choosing an OS fills the client combo from that grouping. OK
 * closes this dialog and opens or reuses a prepare-to-restore dialog. dispose detaches the
 * listener and drops this dialog's entry from SelectPtRDialogManager, so the next request creates
 * a new instance.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.BMRClientModelAdapter;
import vrts.nbu.admin.icache.BMRClientModelEvent;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

public class SelectPtRDialog extends CommonDialog 
	implements LocalizedConstants, ActionListener {

	private LightComboBox m_cmbOSs = null;
	private LightComboBox m_cmbClient = null;
	private DefaultVectorComboBoxModel m_osModel = null;
	private DefaultVectorComboBoxModel m_clientModel = null;

	private UIArgumentSupplier m_uiArgSup;
	private BMRPortal m_bmrHostsPortal;
	private MyBMRClientModelAdapter m_bmrClientModelAdapter;
	/**
	 * Maps an OS display string to a Vector of Client objects with that OS; it stays null until
	 * setClients receives a non-null array.
	 */
	private Hashtable m_hashOStoClients = null;

	SelectPtRDialog( UIArgumentSupplier argSup, boolean modal) {
		super( argSup.getFrame(), modal);
		
		m_uiArgSup = argSup;
		
		ServerPortal serverPortal = null;
		
		// An existing server portal is looked up first; a RuntimeException from the lookup leads
		// to creating a portal for this subject and server.
		try {

			serverPortal = PortalControl.getServerPortal( m_uiArgSup );

		} catch( RuntimeException rtEx ) {
			
			serverPortal = 
				PortalControl.createServerPortal(	m_uiArgSup, 
													m_uiArgSup.getSubject(), 
													m_uiArgSup.getServerName()
												);

		}

		m_bmrHostsPortal = 	serverPortal.getBMRPortal();
		m_bmrClientModelAdapter = new MyBMRClientModelAdapter();
		
		// The listener must be registered before the refresh below, or the client data it delivers
		// would not reach setClients.
		m_bmrHostsPortal.addClientModelListener( m_bmrClientModelAdapter );

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing (  WindowEvent we ) {
				dispose();
			}
		});

		// Built before the refresh because setClients writes into m_osModel and m_cmbOSs.
		constructDialog();

		// set the wait cursor
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) ); 

		// Get the clients from the server.
		m_bmrHostsPortal.refreshClientInfo( m_bmrClientModelAdapter );

		// The wait cursor set above is reset by the listener's clientsRefreshed callback.
		pack();

	}

	private void constructDialog() {
		// Grid row counter: the OS label sits in row 0, the OS combo in 1, the client label in 2
		// and the client combo in 3.
		int y = 0;
		Insets clientListInsets = new Insets( 0,20,20,30 );

		setTitle( DG_ClientSelectionForPtR );
		setLayout( new BorderLayout() );

		JPanel osPane = new JPanel();
		osPane.setLayout( new GridBagLayout() );

		CommonLabel lblOS = new CommonLabel( LBc_FilterByOS );
		Utilities.constrain( 
							lblOS,
							osPane,
							0, y, 
							GridBagConstraints.WEST, 
							GridBagConstraints.HORIZONTAL,
							new Insets( 20, 20, 2, 10 ), 
							1.0, 1.0, 1, 1 
						 );

		m_osModel = new DefaultVectorComboBoxModel();
		m_cmbOSs = new LightComboBox( m_osModel );
		lblOS.setLabelFor( m_cmbOSs );
		m_cmbOSs.setMaximumRowCount( 4 );
		m_cmbOSs.setUsingSteppedPopup( true );
		m_cmbOSs.addActionListener( this );
		Utilities.constrain(
						m_cmbOSs,
						osPane,
						0, ++y,
						GridBagConstraints.WEST, 
						GridBagConstraints.HORIZONTAL,
						clientListInsets, 
						1.0, 1.0, 1, 1 
						);

		CommonLabel lblClient = new CommonLabel( LBc_BMRClient );		
		Utilities.constrain( 
							lblClient,
							osPane,
							0, ++y, 
							GridBagConstraints.WEST, 
							GridBagConstraints.NONE,
							new Insets( 0, 20, 2, 10 ), 
							1.0, 1.0, 1, 1 
						 );
		
		m_clientModel = new DefaultVectorComboBoxModel();
		m_cmbClient = new LightComboBox( m_clientModel );
		lblClient.setLabelFor( m_cmbClient );
		m_cmbClient.setMaximumRowCount( 4 );
		m_cmbClient.setUsingSteppedPopup( true );
		m_cmbClient.addActionListener( this );
		
		Utilities.constrain(
						m_cmbClient,
						osPane,
						0, ++y,
						GridBagConstraints.WEST, 
						GridBagConstraints.HORIZONTAL,
						clientListInsets, 
						1.0, 1.0, 1, 1 
						);

		BottomButtonPanel bottomPane = new BottomButtonPanel();
		setDefaultButton( bottomPane.getButtonReference( BottomButtonPanel.OK_BUTTON ) );
		// Bottom-panel buttons reach the same actionPerformed and are told apart by their action
		// command.
		bottomPane.addActionListener( this ); 

		add( osPane, BorderLayout.CENTER );
		add( bottomPane, BorderLayout.SOUTH );

	}

	/**
	 * Reached from window closing, Cancel, OK through showPtRDialog, and setClients when no
	 * clients exist.
	 */
	public void dispose() {

		// remove the listener
		m_bmrHostsPortal.removeClientModelListener( m_bmrClientModelAdapter );
		// remove the dialog's entry from the Select To Restore Dialog
		//	Manager object.
		SelectPtRDialogManager.removeSelectPtRDialog( m_uiArgSup.getServerName() );
		super.dispose();
	}
	
	public void actionPerformed( ActionEvent evt ) {

		if ( evt.getSource() == m_cmbOSs ) {
			Client savedClient = null;
			// The current client is kept so it can be reselected after the client list is
			// replaced.
			if( m_clientModel.getSelectedItem() != null ) {
				savedClient = (Client)m_clientModel.getSelectedItem();
			}

			Vector clientVector=null;
			// The "all OSs" entry is never a key in the map, so choosing it, or having no
			// selection, merges every OS group into one new Vector.
			if( m_osModel.getSelectedItem() != null && 
				m_hashOStoClients.containsKey( (String)m_osModel.getSelectedItem()) ) {

				clientVector = (Vector)m_hashOStoClients.get( (String)m_osModel.getSelectedItem() );
			} else {
				Enumeration clientListEnum = m_hashOStoClients.elements();
				clientVector = new Vector();
				while ( clientListEnum.hasMoreElements() ) {
					clientVector.addAll((Vector)clientListEnum.nextElement());
				}

			}

			if( clientVector != null  ) {
				if (clientVector.isEmpty()) return;
				// When a single OS is chosen, this sorts the map's own Vector in place.
				Collections.sort( clientVector, new NameComparator() );
				m_clientModel.changeModel( clientVector );
				// try to re-select the saved selection
				int i = 0;
				// Reselection by host name. Example: a saved client "hostB" at index 2 of the new
				// list stops the loop at i = 2 and stays selected. If it is absent, i ends at size
				// and the first element is chosen. With no saved client, i stays 0 and the first
				// element is chosen.
				if (savedClient != null ) {
					String name = savedClient.getHostName();
					for (  i = 0; i < clientVector.size(); i++ ) {
						if ( name.equals( ((Client)clientVector.get( i )).getHostName() ) ) {
							m_clientModel.setSelectedItem( (Client) clientVector.get( i ) );
							break;
						}
					}
				}
									
				if (i == 0 || i >= clientVector.size() ) {
					m_clientModel.setSelectedItem( clientVector.firstElement() );
				}
				
			}

		}
		else if ( evt.getActionCommand().equals( BT_OK ) ) {

			// OK does nothing while no client is selected.
			if ( m_cmbClient.getSelectedItem() != null ) {
				showPtRDialog( (Client) m_cmbClient.getSelectedItem() );
			}
		}
		else if ( evt.getActionCommand().equals( BT_Cancel ) ) {
			dispose();
		}
		else if ( evt.getActionCommand().equals( BT_Help ) ) {
			
			Util.showHelpTopic(
							   "Bmr", //$NON-NLS-1$
							   "BMRDialogToSelectAClientToPrepareToRestore", //$NON-NLS-1$
							   Util.getWindow(this));
		}

	}

	/**
	 * This dialog is closed before the next one opens. The manager key is the formatted title plus
	 * the server name, so one prepare-to-restore dialog is kept per client per server.
	 */
	private void showPtRDialog( Client client ) {
		
		dispose();	
		
		String dialogTitle = Util.format ( 
										  DG_PrepareToRestoreClient, 
										  client.getHostName()
										);

		PrepareToRestoreDialog d =
			PrepareToRestoreDialogManager.getPrepareToRestoreDialog( 
																   dialogTitle +
																   m_uiArgSup.getServerName()
																 );
		if ( d != null ) {
			d.hide();
			d.show();
		} else {
			d = new PrepareToRestoreDialog( 
										   m_uiArgSup, 
										   false, 
										   client,
										   null
										  );

			// The new dialog is shown and registered only if it is still displayable after its
			// constructor has run.
			if ( d.isDisplayable() ) {
				d.setTitle( dialogTitle );
				d.setLocationRelativeTo( (Component)m_uiArgSup.getFrame() );
				d.setVisible( true );
				d.toFront();
	
				PrepareToRestoreDialogManager.addPrepareToRestoreDialog( 
																	   dialogTitle +
																	   m_uiArgSup.getServerName(),
																	   d
																	  );
			}
		}
	}

	/**
	 * Lets the inner adapter pass the outer dialog to the portal exception handler.
	 */
	private CommonDialog getDialog() {
		return this;
	}

	public void setClients( Client[] clients ) {

		String savedOsType = null;
		if ( m_osModel.getSelectedItem() != null ) {
			// Copied before the OS model is rebuilt, so the previous filter can be restored
			// afterward.
			savedOsType = new String( (String) m_osModel.getSelectedItem() );
		}
		
		Vector osVector = new Vector();
		if ( clients != null ) {
			m_hashOStoClients = new Hashtable();
			Hashtable hashOS = BMRConstants.getOsHash();
			for ( int i = 0; i < clients.length; i++ ) {
				
				// The numeric OS code is turned into its display string. Each distinct string
				// enters osVector once, on its first client.
				String strOS = (String)(hashOS.get( new Integer( clients[i].getOs() ) ) );
				if ( m_hashOStoClients.containsKey( strOS ) ) {
					((Vector)m_hashOStoClients.get( strOS )).add(clients[i]);	
				} else {
					osVector.add( strOS );
					Vector v = new Vector();
					v.add( clients[i] );
					m_hashOStoClients.put( strOS, v );
				}
				
			}
		}
		Collections.sort( osVector, new NameComparator() );
		// With no clients, or a null array, an error is shown and the dialog is disposed.
		if ( osVector.isEmpty() ) {
			AttentionDialog.showMessageDialog(
											this,
											ERROR_NoBMRClientsOnThisServer,
											DG_BMRMgt,
											JOptionPane.ERROR_MESSAGE 
										 );
			dispose();
		}
		// Inserted after sorting so the no-filter entry always stays at index 0.
		osVector.add( 0, LB_NoFilter_AllOSs );

		// The listener is detached while the model is swapped. The selection made after it is
		// re-attached is what triggers actionPerformed to rebuild the client list.
		m_cmbOSs.removeActionListener( this );
		m_osModel.changeModel( osVector );
		m_cmbOSs.addActionListener( this );

		// The saved OS is kept if it still exists; otherwise the selection falls back to the
		// no-filter entry.
		if ( savedOsType == null || !osVector.contains( savedOsType ) ) {
			m_cmbOSs.setSelectedIndex( 0 );
		} else {
			m_osModel.setSelectedItem( savedOsType );
		}

	}

	class MyBMRClientModelAdapter extends BMRClientModelAdapter {
		public MyBMRClientModelAdapter() {
			super();
		}
									 
		/**
		 * A deletion event carries the full remaining client list, so the same rebuild is used as
		 * for a refresh.
		 */
		public void clientsDeleted ( BMRClientModelEvent event ) {
			
			// set the wait cursor on the dialog
			SelectPtRDialog.this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

			// refresh the client list from the portal
			setClients( event.getCompleteClientInfo() );

			// set the cursor back to default for the dialog
			SelectPtRDialog.this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

		}

		/**
		 * This also resets the wait cursor the constructor set before requesting the client data.
		 */
		public void clientsRefreshed( BMRClientModelEvent event ) {

			// get the updated list of Clients from the portal
			setClients( event.getCompleteClientInfo() );
			
			// reset the cursor for the dialog
			SelectPtRDialog.this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		}

		/**
		 * After reporting the error, the owning frame's cursor is reset rather than the dialog's.
		 */
		public void portalException( PortalExceptionEvent event ) {
			
			Utilities.handlePortalException( 
                                            event, 
                                            SelectPtRDialog.this.getDialog()
                                           );

			// set the cursor back to default for the frame
			SelectPtRDialog.this.m_uiArgSup.getFrame().setCursor( Cursor.getPredefinedCursor( 
																						Cursor.DEFAULT_CURSOR )
																	);
		}
	}

}
