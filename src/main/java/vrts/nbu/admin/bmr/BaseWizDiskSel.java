package vrts.nbu.admin.bmr;

import java.awt.Image;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRDDRDisksModelEvent;
import vrts.nbu.admin.icache.BMRDDRDisksModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Abstract base class for the disk selection wizard for both p2v and p2p.
 * Implements the inner class <code>DisksModelAdapter</code> which listens
 * to the model defined in the interface <code>BMRDDRDisksModelListener</code>.
 */
abstract class BaseWizDiskSel 
    extends BMRBaseFormattedWizardPanel 
{
    ///// Instance Variable declarations /////
    
    protected BMRBaseFormattedWizard wizard;
    
    /** A reference to BMRClientConfigurationPortal object */
    protected BMRClientConfigurationPortal portal;
    
    /** A reference to the associated editConfDialog */
    protected EditConfigurationDialog editConf;
    
    /** The inner class which defines the model for Disks */
    protected DisksModelAdapter disksModelAdapter;
    
    ////// Class Variable declarations //////
    
    /** Possible result of the checkCreationSize function,
        implies creationSize matches neither the total size
        nor the used space */
    public static int MATCH_NONE = 0;
    
    /** Possible result of the checkCreationSize function,
        implies creationSize matches the total size*/
    public static int MATCH_OS = 1;
    
    /** Possible result of the checkCreationSize function,
        implies creationSize matches the used space*/
    public static int MATCH_US = 2;
    
    //////////////////////////////////////////////////////////
    //  Constructors
    //////////////////////////////////////////////////////////
    
   /**
     * Constructor for derived classes.
     * The constructor invokes the super class' constructor
     * and initializes the reference to the wizard, and editConfDialog objects.
     * @param bmrWizardPageID the identifier for this wizard page
     * @param hdr0l the first line of the header
     * @param hdr1l the second line of the header
     * @param hdr2l the third line of the header
     * @param hdrImgFname the file name of the image for this wizard page's header
     */
    public BaseWizDiskSel( 
            int  bmrWizardPageID, Image img,
            DefaultWizardPanelArgSupplier wizArgSupp,
            String  hdr0l, String  hdr1l, String  hdr2l, String  hdrImgFname)
    {
        // Delegates with a helpCntxID of -1.
        this( bmrWizardPageID , img, wizArgSupp, 
              hdr0l, hdr1l, hdr2l, hdrImgFname, -1 );
    }
    
    /**
     * Constructor for derived classes.
     * The constructor invokes the super class' constructor
     * and initializes the reference to the wizard, and editConfDialog objects.
     * @param bmrWizardPageID the identifier for this wizard page
     * @param hdr0l the first line of the header
     * @param hdr1l the second line of the header
     * @param hdr2l the third line of the header
     * @param hdrImgFname the file name of the image for this wizard page's header
     * @param helpCntxID the help context to use with this wizard page
     */
    public BaseWizDiskSel(
            int bmrWizardPageID, Image img,
            DefaultWizardPanelArgSupplier wizArgSupp,
            String hdr0l, String hdr1l, String hdr2l, String hdrImgFname, int helpCntxID )
    {
        super(bmrWizardPageID, img, wizArgSupp, hdr0l, hdr1l, hdr2l, hdrImgFname, helpCntxID );
        m_wizArgSupp = wizArgSupp;
        // The wizard argument supplier must be a BMRBaseFormattedWizard, or this cast throws
        // ClassCastException.
        wizard = (BMRBaseFormattedWizard) getWizardArgSupp();
        editConf =  wizard.getEditConfDialog();
    }
    
    ///////////////////////////////////////////////////////////
    //       Utility
    ///////////////////////////////////////////////////////////
    protected void setAvailableDisks(Object[] disks)
    {
        // A null or empty array is ignored, so the Disk[] overload never receives one.
        if(disks != null && disks.length > 0)
        {
            Disk[] bmrDisks = new Disk[disks.length];
            // The array is copied only when its first element is a Disk, and then every element
            // must be a Disk for the cast to succeed.
            if(disks[0] instanceof Disk)
            {
                for(int i=0; i<disks.length; i++)
                {
                    Disk aDisk = ((Disk)disks[i]);
                    bmrDisks[i] = aDisk;
                }
            }  
            // The static type Disk[] selects the abstract overload, so this is not a recursive
            // call.
            setAvailableDisks(bmrDisks);
        }
    }
    
    protected abstract void setAvailableDisks(Disk[] disks);
    
    /**
     * The disk models are set up on every call, but disks are fetched only on the first, while
     * portal is still null.
     */
    public void initialize( Object settings )
    {
        initializeDisksModels();
        if(portal==null)
        {
            // The adapter and portal must exist before the listener is added. The listener is
            // added before the fetch is fired, so the reply is not missed.
            initializePortal();
            resetDisksModels();
            // The progress status started here is stopped in fetchedDisks or in
            // handleFetchDiskPortalException.
            wizard.startProgressStatus(LB_Fetching_Disks, true);
            portal.addDDRDisksModelListener(disksModelAdapter);
            fireFetchDiskCommand(portal);
        }
    }
    
    protected abstract void fireFetchDiskCommand(BMRClientConfigurationPortal portal);
    
    protected abstract void initializeDisksModels();
    
    protected abstract void resetDisksModels();
    
    protected void initializePortal()
    {
        //Set up the call back  function
        if ( portal == null )
        {
            // The adapter and portal are created together, so a non-null portal implies a non-null
            // adapter.
            disksModelAdapter = new DisksModelAdapter();
            portal = wizard.getClientConfigPortal();
        }
    }
    
   ////////////////////////////////////////////
    // Inner Class Definitions
    ///////////////////////////////////////////    
    
    /**
     * Defines an asynchronous model of Disks. 
     * See interface <code>BMRDDRDisksModelListener</code>
     * for details.
     * This class defines how to handle an exception event as well.
     */
    class DisksModelAdapter implements BMRDDRDisksModelListener
    {
        /** The disk information of a client has been retrieved  */
        Object[] m_arrDisks = null;
        
        /**
         * Receives control from the model. Compiles the list of disks of
         * the client to restore.
         *
         * @param e the model event
         */
        public void fetchedDisks(  BMRDDRDisksModelEvent e )
        {
            // stop the progress status bar
            wizard.stopProgressStatus();
            // Each registration serves one fetch; later disk events from the portal are not
            // delivered here.
            portal.removeDDRDisksModelListener(disksModelAdapter);
            
            m_arrDisks = e.getCompleteDisksInfo();
            setAvailableDisks(m_arrDisks);
            // An empty or null result shows an error and disposes the wizard.
            validateDisks(m_arrDisks);
        }
        
        /**
         * Receives exception information from the model.
         *
         * @param e the exception event
         */
        public void portalException( PortalExceptionEvent e)
        {
            handleFetchDiskPortalException(e);
        }
        
    } // class DisksModelAdapter
    
    /**
     * @param e the exception event
     */
    protected void handleFetchDiskPortalException(PortalExceptionEvent e)
    {
        // Failure gets the same cleanup as success, then ends the whole wizard.
        wizard.stopProgressStatus();
        portal.removeDDRDisksModelListener(disksModelAdapter);
        Utilities.handlePortalException(e, editConf);
        wizard.dispose();
    }
    
    protected boolean validateDisks(Object[] disks)
    {
        boolean retVal = true;
        // At least one disk is required; otherwise the wizard is disposed and false is returned.
        if(disks == null || disks.length < 1)
        {
            AttentionDialog.showMessageDialog(
                     editConf, 
                     ERROR_NotEnoughDisksForMapOp,
                     editConf.getTitle(),
                        JOptionPane.ERROR_MESSAGE);
            retVal = false;
            getWizardArgSupp().dispose();
        }
        return retVal;
    }
    
    /** Utility function to compare the creation size
     * with the total size and the used space.
     *
     * @param totalSize This string is the size of an unmounted
     *        volume (no file system) on the client, or the total
     *        size of the volume (if there is a file system) on
     *        the client.
     * @param usedSpace This string is the used space on the volume
     *        on the client.
     * @param creationSize This string is the size at which the
     *        volume is to be created on the backup server.
     */
    protected static int checkCreationSize ( String totalSize, String usedSpace,
            String creationSize )
    {
        // The comparison is textual: each value goes through the same trim helper, and values
        // match only if the trimmed strings are identical.
        String totalSizeTrim =
                Utilities.trimTrailZerosAfterDecPt( totalSize );
        String creationSizeTrim =
                Utilities.trimTrailZerosAfterDecPt( creationSize );
        
        // Check:  totalSize == creationSize
        if ( totalSizeTrim.equals( creationSizeTrim ) )
        {
            return MATCH_OS;
        }
        
        // Used space is trimmed only once the total size has failed to match.
        String usedSpaceTrim =
                Utilities.trimTrailZerosAfterDecPt( usedSpace );
        
        
        // Check:  usedSpace == creationSize
        if ( usedSpaceTrim.equals( creationSizeTrim ) )
        {
            return MATCH_US;
        }
        
        return MATCH_NONE;
    }
    
    protected void creationSizeLessThanUsedSpace( String creationSize, String usedSpace,
            CommonTextField target )
    {
        // Argument order fills the message: creation size first, then used space.
        String[] args = { creationSize, usedSpace };    
        
        AttentionDialog.showMessageDialog(
                     this,
                     Util.format(ERROR_CreationSizeIncorrect_LessThanUsedSpace,
                     args ),
                     DG_BMRMgt,
                     JOptionPane.ERROR_MESSAGE );
        
        // Focus returns to the offending field so the user can correct it; a null target just
        // skips this.
        if ( target != null )
        {
            target.requestFocus();
        }
    }
    
    protected void creationSizeMoreThanFreeSpace( String creationSize, String freeSpace,
            CommonTextField target )
    {
        // Argument order fills the message: creation size first, then free space.
        String[] args = { creationSize, freeSpace };    
        
        AttentionDialog.showMessageDialog(
                    this,
                    Util.format(ERROR_CreationSizeIncorrect_MoreThanFreeSpace, args ),
                    DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE );
        
        if ( target != null )
        {
            target.requestFocus();
        }
    }
    
    protected void creationSizeIncorrect( CommonTextField target )
    {
        AttentionDialog.showMessageDialog(
                    this,
                    ERROR_VolCreationSizeIncorrect,
                    DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE );
        
        if ( target != null )
        {
            target.requestFocus();
        }
    }
    
    //////////// End of Utility Functions /////////////    
}//end of BaseWizDiskSel class
