package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.sumgmt2.StorageServiceMgmt;

/**
 * The node that marks the entry point to the Storage Service
 */
public class NBEStorageServiceObject extends NBEAbstractParentNode
            implements LocalizedConstants, Exportable, PrintCapable
{

    private static ImageIcon IMAGE_ICON = null;
    /**
     * Created lazily by getStorageServiceMgmt or getDisplayComponent, or injected through
     * setStorageServiceMgmt. Once set, it is kept.
     */
    private StorageServiceMgmt m_StorageServiceMgmt=null;

    /**
     * calls the abstract parent node constructor 
     * @param argumentSupplier
     */
    public NBEStorageServiceObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
    }

    /**
     * protected method that sets the Storage Service Manager instance. 
     * @param storageServiceMgmt
     */
    protected void setStorageServiceMgmt( StorageServiceMgmt storageServiceMgmt )
    {
        // Replaces any existing manager. Passing null makes the next getter call create a fresh
        // instance.
        this.m_StorageServiceMgmt=storageServiceMgmt;
    }

    /**
     * Returns specific instance of StorageServiceMgmt if it is created OR
     * creates a new instance if it is null
     * @return StorageServiceMgmt
     */
    public StorageServiceMgmt getStorageServiceMgmt()
    {
        if(m_StorageServiceMgmt==null)
        {
            m_StorageServiceMgmt = new StorageServiceMgmt( argumentSupplier_, this);
        }
        return m_StorageServiceMgmt;
    }

    /**
     * Called by UI Framework when this object becomes active in a server scoped window.
     */
    public void activate( boolean mainLevel )
    {
        // Activation never creates the manager, so before the first display or getter call it does
        // nothing.
        if(mainLevel && null!=m_StorageServiceMgmt )
        {
            // do any necessary initialization/setup for the view.
            m_StorageServiceMgmt.initializeView();
        }
    }

    /**
     * Event handler notification method. This method is called by the
     * framework in response to various actions and events throughout the
     * system.
     */
    public void doAction( int code )
    {
    }

    /**
     * Returns the Menu Bar used by the Storage Service
     * @return JMenuBar for storage service
     */
    public JMenuBar getAppMenuBar()
    {
        JMenuBar jmb=null;
        // The menu bar, toolbar and pop-up menu are null until the manager exists. These getters
        // do not create it.
        if(null!=m_StorageServiceMgmt)
        {
            jmb=m_StorageServiceMgmt.getMenuBar();
        }
        return jmb;
    }

    /**
     *  Returns the tool bar used by the Storage Service
     */
    public JToolBar getAppToolBar()
    {
        if(null!=m_StorageServiceMgmt)
        {
            return m_StorageServiceMgmt.getToolBar();
        }
        return null;
    }

    /**
     * Returns the pop-up menu for this node.
     */
    public CommonPopupMenu getPopupMenu()
    {
        if(null!=m_StorageServiceMgmt)
        {
            return m_StorageServiceMgmt.getPopupMenu();
        }
        return null;
    }

    /**
     * This method will be called when this node is selected in the tree view.
     */
    public Component getDisplayComponent()
    {
        // The first selection creates the manager, with this node passed as its owner.
        if(m_StorageServiceMgmt==null)
            m_StorageServiceMgmt = new StorageServiceMgmt( argumentSupplier_, this);
        return m_StorageServiceMgmt.getPanel();
    }

    /**      
     * Get the user-displayable name for this node.   This name will
     * be used as the node label in the Tree View panels.
     */
    public String getDisplayName()
    {
        return TR_StorageService;
    }

    /**
     * Returns the icon for this object.     
     */
    public Icon getIcon()
    {
        if( IMAGE_ICON == null )
        {
            try
            {
                IMAGE_ICON = new ImageIcon( URL_GF_Storage_Service );
            } catch (Exception ex) {
                ex.printStackTrace(Debug.out);
                // The failure is logged and null is returned. IMAGE_ICON stays null, so the next
                // call retries the load.
                return null;
            }
        }
        return IMAGE_ICON;
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return new NBEStorageServiceObject( argumentSupplier );
    }

    /**
     * Returns true; the view of this node can always be exported.
     */
    public boolean isExportable()
    {
        return true;
    }

    public boolean isAuthorized()
    {
        // Needs both the parent's authorization and an ABO license. The license is not checked
        // when the parent already denies.
        return( getParent().isAuthorized() && ABOLicenseVerifier.isABOLicensed( argumentSupplier_ ));
    }

    /**
     * Implementation of the Exportable interface. This method is
     * called when the view component of this node is ready for
     * export. The implementors are expected to return a model
     * appropriate for export.
     */
    public Transferable getTransferable()
    {
        // Reads the field without creating the manager, so it relies on the node having been
        // displayed or the getter called. getDocFlavor and getPrintData depend on the same thing.
        return m_StorageServiceMgmt.getTransferable();
    }

    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor    getDocFlavor()
    {
        return m_StorageServiceMgmt.getDocFlavor();
    }

    public Object getPrintData( PageFormat MargFormat )
    {
        return m_StorageServiceMgmt.getPrintData( MargFormat );
    }
    
    public void showHelpTopic(String t, Window parent)
    {
        // Uses the same help id as the SLP window node.
        Util.showHelpTopic(t, "H8IDD_STORAGE_SERVICE_MAIN", parent);
    }
}
