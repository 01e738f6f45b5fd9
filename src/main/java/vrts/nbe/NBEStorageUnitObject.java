/*
 * Tree node for storage units that hands menu and toolbar requests to its parent node and takes
 * its display panel from the parent, cast to NBEStorageObject, under the key
 * "storage-unit-display". The StorageUnitMgmt is not created here; it arrives through
 * setStorageUnitMgmt, and until then doAction does nothing and getPopupMenu returns null. The icon
 * is held in a static field, so all instances share one loaded image.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;

public class NBEStorageUnitObject extends NBEObject
    implements Exportable    
{
    
    private StorageUnitMgmt sumgmt_ = null;
    private static ImageIcon IMAGE_ICON = null;
    
    public NBEStorageUnitObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public void doAction( int code )
    {
        // Only action code 1 is forwarded, and only after a manager has been set; any other code,
        // or a null manager, is ignored.
        if (code == 1 && sumgmt_ != null)        
        {
            sumgmt_.suInfoTreeNodeSelected(); 
        }
    }
    
    /**
     * Returns the Menu Bar to be used by this node.
     **/
    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }
    
    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu pm = null;
        if (sumgmt_ != null)
        {
            // The key matches the one used by getDisplayComponent to fetch the panel from the
            // parent.
            pm = sumgmt_.getTreePopupMenu(
                "storage-unit-display");
        }
        return pm;
    }
        
    /**
     * Get the user-displayable name for this node.
     **/
    public String getDisplayName()
    {
        return(TR_Storage_Unit_Management);
    }
    
    /**
     * Returns the icon for this object.
     **/
    public Icon getIcon()
    {
        // Loaded on first use; if loading throws, null is returned and the static stays null, so
        // the next call tries again.
        if( IMAGE_ICON == null )
        {
            try
            {
                IMAGE_ICON = new ImageIcon( URL_GF_Storage_Units );
		    }
            catch (Exception ex)
            {
                ex.printStackTrace(Debug.out);
                return null;
            }
        }
        return IMAGE_ICON;
    }
    
    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEStorageUnitObject(argumentSupplier);
    }
    
    /**
     * Returns the application tool bar to be used by this node.
     **/
    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }
    
    public void setStorageUnitMgmt( StorageUnitMgmt storageUnitMgmt )
    {
        sumgmt_ = storageUnitMgmt;
    }
    
    // Returns a display component to the caller.
    public Component getDisplayComponent()
    {
        // Unauthorized users get a label with a permission message in place of the parent's panel.
        if (!this.isAuthorized())
        {
            return new JLabel(FMT_No_Permission_for_Storage_Units);
        }
        else
        {
            return (((NBEStorageObject)getParent()).getPanel("storage-unit-display"));
        }
    }
    
    public Transferable	
        getTransferable()
    {
        return sumgmt_.getTransferable();
    }
    
    /**
     * Returns true; the view of this node can always be exported.
     **/
    public boolean isExportable()
    {
        return( true );
    }
}
