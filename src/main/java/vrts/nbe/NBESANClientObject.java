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
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;

/**
 * Tree node for the SAN client view. It owns no manager of its own and uses the DeviceMgmt of its
 * parent, which must be an NBEDeviceObject.
 */
public class NBESANClientObject extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported
{
    /**
     * Assigned only on the first call to getDisplayComponent. Until then, export, print, doAction
     * and activate have no manager to delegate to.
     */
    private DeviceMgmt m_DeviceMgmt = null;

    public NBESANClientObject( UIArgumentSupplier argumentSupplier )
    {
        super( argumentSupplier );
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
        return m_DeviceMgmt.getTransferable();
    }


    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor getDocFlavor()
    {
        return m_DeviceMgmt.getDocFlavor();
    }

    public Object getPrintData( PageFormat MargFormat )
    {
        return m_DeviceMgmt.getPrintData( MargFormat );
    }

    public boolean isAuthorized()
    {
        // Needs both the parent's authorization and a SAN client license. Because &&
        // short-circuits, the license is checked only when the parent authorizes.
        return( getParent().isAuthorized() && SANClientLicenseVerifier.isSANClientLicensed( argumentSupplier_ ));
    }

    /**
     * This method is invoked when this node is selected in the tree
     * view and the view needs to display a component.
     */
    public Component getDisplayComponent()
    {
        if( m_DeviceMgmt == null )
        {
            // The cast throws ClassCastException if this node is placed under any other parent
            // type.
            m_DeviceMgmt = ((NBEDeviceObject)parent_).getDeviceMgmt();
        }
        // The view name is set on every call, not only when the manager is first fetched, so each
        // selection shows the SAN client view.
        m_DeviceMgmt.setCurrentView("san_client_display");

        return m_DeviceMgmt.getPanel();
    }

    /**
     * Returns the icon for this object.
     */
    public Icon getIcon()
    {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(Util.getURL(GF_SAN_CLIENT_Icon));
            }
            catch (Exception ex) {
                // A failed load returns null and leaves icon_ null, so the next call tries again.
                return null;
            }
        }
        return icon_;
    }

    /**
     * Get the user-displayable name for this node.   This name will
     * be used as the node label in the Tree View panels.
     */
    public String getDisplayName()
    {
        return TR_SAN_Client;
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBESANClientObject(argumentSupplier);
    }

    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        return parent_.getAppMenuBar();
    }

    /**
     * Returns the pop-up menu for this node.
     */
    public CommonPopupMenu getPopupMenu()
    {
        CommonPopupMenu pm = null;
        if( m_DeviceMgmt != null )
            pm = m_DeviceMgmt.getPopupMenu( DeviceMgmtConstants.SAN_CLIENT_POPUP );
        return pm;
    }

    /**
     * Event handler notification method. This method is called by the
     * framework in response to various actions and events throughout the
     * system.
     */
    public void doAction(int code)
    {
        // Only code 1 is handled; any other code is ignored.
        if (code == 1)
        {
            m_DeviceMgmt.resetTopologyWidgets(false);
            m_DeviceMgmt.resetMenuAndToolbarWidgets(true);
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
            m_DeviceMgmt.initializeView();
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

    public void showHelpTopic(String t, Window parent)
    {
        Util.showHelpTopic(t, "HAIDD_SAN_CLIENT_MAIN", parent);
    }
}
