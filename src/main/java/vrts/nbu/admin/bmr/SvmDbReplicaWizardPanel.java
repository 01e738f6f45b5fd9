/*
 * Builds the wizard page where the user picks the one disk that will hold the SVM database
 * replicas and enters the replica length in blocks. The constructor calls constructPane, which
 * creates the disk model first and then a single-selection table over it. Beside the table it adds
 * a read-only field that follows the selection through valueChanged, and a digits-only length
 * field. setAvailableDisks fills the table with one row per disk and that disk's computed free
 * space, then selects the first row if nothing is selected yet. Finishing is allowed only while
 * exactly one row is selected, and getLength turns the entered block count into bytes.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/** Panel of the svm db replicas mapping wizard.
 *  This panel asks the user for the disk where the replicas will be located. 
 */

public class SvmDbReplicaWizardPanel extends BaseWizDiskSel implements ListSelectionListener {

    protected Name_FreeSpaceTableModel m_avlDisksModel;
    protected JVTablePane m_jvpAvlSlices;
    protected JVTable m_AvlSlicesTable; 

    private Insets m_zeroInsets = new Insets( 0, 0, 0, 0 );
    private Insets m_midValueInsets = new Insets( 0, 0, 5, 10 );
    private Insets m_endValueInsets = new Insets( 0, 0, 5, 0 );

    /**
     * Length in blocks that is shown in the length field at start and used again whenever the
     * field's text cannot be parsed; 8192 blocks * 512 gives 4194304 from getLength.
     */
    private long m_defaultDbReplicaLength = 8192;

    /** Field with the selected disk's name. */
    private CommonTextField m_txtSelDisk;

    /** Text Field with default replica length in blocks. */
    private CommonTextField m_txtReplicaLength;
    
    /**
     * Holds the argument supplier cast once in the constructor; fireFetchDiskCommand narrows it
     * further to SvmDbReplicaMapWizard, so this panel only works inside that wizard.
     */
    protected BMRBaseFormattedWizard wizard;
    
    public SvmDbReplicaWizardPanel (      
      DefaultWizardPanelArgSupplier wizardPanelArgSup, 
      int type
    ) {
           
        super (    
	    type, 
	    null,
	    wizardPanelArgSup,
	    WIZ_DatabaseReplicaMappingUtility,
	    WIZ_SelectSlicesWhereDbReplicaBeMapped,
	    null,
	    null
        );
        
        
        // The cast throws ClassCastException unless the supplier passed to the constructor is a
        // BMRBaseFormattedWizard.
        wizard = ( BMRBaseFormattedWizard ) getWizardArgSupp ();
        constructPane();
    }

    //ListSelectionListener interface Implementation ********
    public void valueChanged( ListSelectionEvent lse ) {
        // Shows LB_None when the selection is cleared, because getSelDiskName falls back to it
        // when no disk is selected.
        m_txtSelDisk.setText( getSelDiskName() );
    }

    protected String getSelDiskName() {
        String diskName = LB_None;
        Disk selDisk = getSelectedDisk();
        if( selDisk != null )
            diskName = selDisk.getName();

        return diskName;
    }

    public Disk getSelectedDisk() {
        Disk rDisk = null;
        // Rows of the table are the DiskData objects built in setAvailableDisks, so the selected
        // row object is unwrapped to get the Disk back; null means no row is selected.
        DiskData selectedDisk = ( DiskData ) Utilities.getSelectedObject( m_jvpAvlSlices );
        if( selectedDisk != null )
            rDisk = selectedDisk.getDiskObj();      
        return rDisk;
    }

    protected void initializeDisksModels() {
        // Creates the model only once, so calling this again keeps the existing rows.
        if( m_avlDisksModel == null ) {
            int unit = 1;
	    // The first System of the source configuration decides the model: on Solaris x64 a
	    // native-disk model is used, otherwise the plain name/free-space model; both get unit 1.
	    if ( Utilities.isSolx64( ( vrts.nbu.admin.bmr.db.System )Utilities.findFirstinVector( getSourceConfig().m_vSystem ) ) ) {
		m_avlDisksModel = new Name_Free_Native_TableModel( unit );
	    }    else { 
		m_avlDisksModel = new Name_FreeSpaceTableModel( unit );
	    }
        }
    }

    protected void fireFetchDiskCommand( BMRClientConfigurationPortal client ) {
        // Passes the DDR argument supplier, the wizard's candidate disks and disksModelAdapter to
        // the portal, which reports the fetched disks through that adapter.
        client.fetchDisksForMappingVolume( ( ( SvmDbReplicaMapWizard ) wizard ).getDDRWizArgSup(true), wizard.getDisksVector(), disksModelAdapter );
    }

    protected void resetDisksModels() {
        // Clears rows only when there are some, so an empty model is left untouched.
        if( m_avlDisksModel.getRowCount() > 0 ) 
            m_avlDisksModel.removeAllRows();
    }

    protected  long getLength() {
	// Converts the block count to bytes at 512 bytes per block, for example 100 blocks give 51200.
	return getReplicaLength() * 512;
    }
    
    protected void constructPane() {
        JPanel bodyPane = new JPanel( new GridBagLayout() );

        JPanel upperRPane = new JPanel( new GridBagLayout() );

        // The disk table goes in the first cell of the body, and the right-hand panel built below
        // goes in the next column of the same row.
        Utilities.constrain( getSlicesPanel(), 
                             bodyPane, 
                             0,0,
                             GridBagConstraints.WEST, 
                             GridBagConstraints.BOTH, 
                             new Insets( 10, 0, 10, 0 ),
                             1, 1,
                             1,2 );

        Utilities.constrain( getSideUpperPanel(), 
                             upperRPane, 
                             0,0, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.HORIZONTAL, 
                             new Insets( 20, 10, 5, 10 ),
                             1, 1,
                             1,1 );

        Utilities.constrain( getSizesPanel(), 
                             upperRPane, 
                             0,1,
                             GridBagConstraints.WEST, 
                             GridBagConstraints.HORIZONTAL, 
                             new Insets( 0, 10, 0, 10 ),
                             1, 1,
                             1,1 );

        
        Utilities.constrain( upperRPane, 
                             bodyPane, 
                             1,0, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.HORIZONTAL, 
                             m_zeroInsets,
                             1, 1,
                             1, 1 );
        // Hands the finished layout to the base wizard panel as this page's body.
        setBody( bodyPane );
    }
    
    private JPanel getSlicesPanel() {

        JPanel completePanel = new JPanel( new GridBagLayout() );

        CommonLabel availDiskLabel = new CommonLabel( LBc_AvailableDisks );
        Utilities.constrain(
                             availDiskLabel, 
                             completePanel, 
                             0, 0, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.NONE, 
                             new Insets( 0, 0, 2, 0 ),
                             1, 0,
                             1, 1 );

	// The model must exist before the JVTablePane below is created on it.
	initializeDisksModels();
	
        m_jvpAvlSlices = new JVTablePane( m_avlDisksModel );
	m_AvlSlicesTable = m_jvpAvlSlices.getTable();
        m_AvlSlicesTable.setDefaultRenderer( Double.class, new BMRVTableDoubleRenderer() );
        // Registers this panel so valueChanged keeps the selected-disk field in step with the
        // table.
        m_AvlSlicesTable.getSelectionModel().addListSelectionListener( this ); 
        // Single selection matches validateOnFinish, which accepts exactly one selected row.
        m_AvlSlicesTable.setMultipleSelectionAllowed( false );
        m_AvlSlicesTable.autoAdjustColumnsToViewportSize();
        availDiskLabel.setLabelFor( m_AvlSlicesTable );
	
        Dimension dim = new Dimension( m_jvpAvlSlices.getPreferredSize() );
        // Fixes the preferred size at 200 by 120 instead of the size the pane computes from its
        // rows.
        dim.height = 120;
        dim.width = 200;
        m_jvpAvlSlices.setPreferredSize( dim );
        Utilities.constrain(
                             m_jvpAvlSlices, 
                             completePanel, 
                             0, 1, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.BOTH, 
                             m_zeroInsets,
                             1, 1,
                             1, 1 );

        return completePanel;
    }

    protected JPanel getSideUpperPanel() {       
        JPanel rPanel = new JPanel( new GridBagLayout() );
	int row = 0;
	Utilities.constrain( 
			    new CommonLabel( LBc_SelectedDisk ), 
			    rPanel, 
			    0, row++, 
			    GridBagConstraints.WEST, 
			    GridBagConstraints.NONE, 
			    new Insets( 0, 0, 2, 0 ),
			    1, 0,
			    1, 1 );

        m_txtSelDisk = new CommonTextField();
        // Read-only; its text is set only from valueChanged.
        m_txtSelDisk.setEditable( false );
        Utilities.constrain( m_txtSelDisk, rPanel, 
			     0, row++,
			     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			     m_endValueInsets,
			     1, 0,
			     1, 1 );
        return rPanel;
    }
    
    private JPanel getSizesPanel() {
        JPanel completePanel = new JPanel( new GridBagLayout() );
	int row = 0;
	CommonLabel replicaLengthLabel = new CommonLabel( LBc_ReplicaLength );
        Utilities.constrain( 
                             replicaLengthLabel, 
                             completePanel, 
                             0, row, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.NONE, 
                             new Insets( 0, 0, 2, 0 ),
                             1, 1,
                             1, 1 );
    

        // Starts with the default replica length as text.
        m_txtReplicaLength = new CommonTextField( m_defaultDbReplicaLength + "" );
        // Restricts typing to decimal digits, so getReplicaLength normally sees only digits or an
        // empty string.
        m_txtReplicaLength.addValidator( new CharValidator( "0123456789" ) );
        replicaLengthLabel.setLabelFor( m_txtReplicaLength );
        Utilities.constrain( m_txtReplicaLength, 
			     completePanel, 
			     0, ++row,
			     GridBagConstraints.WEST, 
			     GridBagConstraints.HORIZONTAL, 
                             m_midValueInsets,
			     1, 1,
			     1, 1 );

        // Puts the blocks unit label in the next column, on the same row as the length field.
        Utilities.constrain( new CommonLabel( LB_Blocks  ), completePanel,
			     1, row,
                             GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
                             m_midValueInsets,
			     0, 1,
			     1, 1 );

        
        return completePanel;
    }

    /**
     * Text that is empty or too large for a long gives the default replica length.
     */
    protected long getReplicaLength() {
	long retLength = 0;
	try {
	    // Parsing an empty string or a number of more than 19 digits that overflows a long throws
	    // NumberFormatException, which selects the default below.
	    retLength = new Long( m_txtReplicaLength.getText() ).longValue();
	} catch( NumberFormatException e ) {
	    retLength = m_defaultDbReplicaLength;
	}
	return retLength;
    }
    
    /**
     * Replaces the table rows with one DiskData per disk, holding the disk, its name and its free
     * space; a null array leaves the rows as they are but still applies the default selection.
     */
    protected void setAvailableDisks( Disk[] disks ) {
	
        if( disks != null ) {
            DiskData[] dData = new DiskData[ disks.length ];
            DiskData data = null;
            
            Long n = null;
            long t = 0; //total;
            
            for( int i=0; i < disks.length; i++ ) {                
                Disk disk = disks[ i ];
                t = getFreeSpaceOnDisk( disk );
                    
                data = new DiskData( disk, disk.getName(), t );
                dData[ i ] = data;
            }
            // Hands the whole array to the model in a single update, in the same order as the
            // input disks.
            m_avlDisksModel.updateModel( dData );
        }    
        setDefSelectedDisk();
    }
    
    private void setDefSelectedDisk() {
        // Does nothing before the table is built or while the model has no rows.
        if( m_AvlSlicesTable == null || m_avlDisksModel == null || m_avlDisksModel.getRowCount() == 0 ) {
            return;
        }
        else {
            if(  m_AvlSlicesTable.getSelectedRowCount() == 0 
                 && m_AvlSlicesTable.getRowCount() > 0 ) {
                //Nothing selected yet: select the first disk by default
                m_AvlSlicesTable.setSelectedViewRows( new int[] { 0 } );
            }
        }
    }

    /**
     * Native Solaris disks get their free length directly from VolCalculations; any other disk
     * gets its length minus the used space reported for its id.
     */
    private  long getFreeSpaceOnDisk( Disk currDisk ) {
        long freeSpace = 0;
        if( currDisk instanceof SolarisNativeDisk ) {
            freeSpace =  VolCalculations.getSolarisNativeDiskFreeLength( getEditableConfig(), ( SolarisNativeDisk ) currDisk );
        }
        else {
            long used = VolCalculations.getSolarisDiskUsedSpace( getWizardArgSupp().getEditableConfig(), 
								 currDisk.getId(), 4 );

            // A negative used value is treated as zero, so free space is then the full disk
            // length; for example length 2000 with used -1 gives 2000, and with used 500 gives
            // 1500.
            if( used < 0 ) 
		used = 0;
	    
            freeSpace = currDisk.getLength() - used;
        }
        return freeSpace;
    }

    public boolean validateOnFinish() {
        //exactly one disk must be selected
	int selDisksCount = m_AvlSlicesTable.getSelectedRowCount();
        if( selDisksCount != 1 ) {
            promptOneDisksNeeded();
            return false;
        }
	return true;
    }


    private void promptOneDisksNeeded() {
        AttentionDialog.showMessageDialog( this, ERROR_SelectOneDisk, DG_BMRMgt, JOptionPane.ERROR_MESSAGE );
    }


    /**
     * Always allows Finish on this page; the actual check happens in validateOnFinish.
     */
    public boolean canFinishHere() {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo( this.getBmrHelpSetId(), "BMRDDRWizardSvmDBPage" );
    }

}//end of class
