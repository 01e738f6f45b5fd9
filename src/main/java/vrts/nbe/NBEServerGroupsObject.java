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
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/**
 * Tree node for server groups. It shows a view of the DeviceMgmt supplied by its parent
 * NBEDeviceObject.
 */
public class NBEServerGroupsObject extends NBEObject implements Exportable, PrintCapable, Troubleshooter.NotSupported
{

    private static ImageIcon IMAGE_ICON = null;
    /**
     * In this class it is assigned only in getDisplayComponent. doAction, activate, export and
     * print dereference it without a null check.
     */
    protected DeviceMgmt deviceMgmt_ = null;

    /**
     * Constructs the server groups node.  It is not automatically added
     * to the tree view.
     * @param argument UIArgumentSupplier object providing information about the environment in which
     *                 this object is created.
     **/
    public NBEServerGroupsObject( UIArgumentSupplier argument ) {
        super(argument);
    }

    /**
     * Event handler notification method. This method is called by the
     * framework in response to various actions and events throughout the
     * system.
     */
    public void doAction( int code )
    {
        // Only code 1 is handled; any other code is ignored.
        if (code == 1)
        {
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }
    }

    /**
     * Called by UI Framework when this object becomes active in a server scoped window.
     */
    public void activate( boolean mainLevel )
    {
        if(mainLevel)
        {
                // do any necessary initialization/setup for the view.
                deviceMgmt_.initializeView();
        }
    }

    /**
     * Called by UI Framework when this object is no longer active in a server scoped window.
     */
    public void deactivate( boolean mainLevel )
    {
        // Deactivation is handed to the parent rather than handled here.
        parent_.deactivate( mainLevel );
    }

	public JMenuBar getAppMenuBar() {
		return parent_.getAppMenuBar();
	}

	public JToolBar getAppToolBar() {
		return parent_.getAppToolBar();
	}
    
	/**
     * Returns the pop-up menu for this node.
     */
    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu pm = null;
        if( deviceMgmt_ != null )
            pm = deviceMgmt_.getPopupMenu( DeviceMgmtConstants.SERVER_GROUP_POPUP );
        return pm;
    }

	/**
	 * This method will be called when this node is selected in the
	 * tree view.
	 **/
	public Component getDisplayComponent() {
		if( deviceMgmt_ == null )
        {
            // The cast requires the parent to be an NBEDeviceObject.
            deviceMgmt_ = ((NBEDeviceObject)parent_).getDeviceMgmt();
        }
        // The view name is set on every selection, not only on first fetch, so the panel always
        // shows the server group view.
        deviceMgmt_.setCurrentView("server_group_display");
		return deviceMgmt_.getPanel();
	}

	/**
	 * Get the user-displayable name for this node.
	 **/
	public String getDisplayName() {
		return(TR_Server_Groups);
	}

	/**
	 * Returns the icon for this object.
	 **/
	public Icon getIcon() {
		if (IMAGE_ICON == null) {
			try {
				IMAGE_ICON = new ImageIcon( Util.getURL(GF_Server_Groups) );
				}
			catch (Exception ex) {
				ex.printStackTrace(Debug.out);
				// The failure is logged and null is returned. IMAGE_ICON stays null, so the next
				// call retries.
				return null;
			}
		}
		return IMAGE_ICON;
	}

    public UIObject makeCopy(UIArgumentSupplier argument) {
        return new NBEServerGroupsObject(argument);
    }


    /**
     * Returns true; the view of this node can always be exported.
     */
    public boolean isExportable()
    {
        return true;
    }

    /**
     * Implementation of the Exportable interface. This method is
     * called when the view component of this node is ready for
     * export. The implementors are expected to return a model
     * appropriate for export.
     */
    public Transferable getTransferable()
    {
        return deviceMgmt_.getTransferable();
    }



    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor    getDocFlavor()
    {
        return deviceMgmt_.getDocFlavor();
    }

    public Object getPrintData( PageFormat MargFormat )
    {
        return deviceMgmt_.getPrintData(MargFormat);
    }
    
    public void showHelpTopic(String t, Window parent)
    {
        Util.showHelpTopic(t, "H8IDD_SERVER_GROUP_MAIN", parent);
    }
}
