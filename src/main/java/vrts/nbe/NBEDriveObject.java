/*
 * Shows the drives as a view of its parent's shared DeviceMgmt: on first display it fetches that
 * object from the parent, then switches it to the drive display each time it is shown. Menus, tool
 * bar, deactivation and help are forwarded to the parent, while the popup, selection, activation,
 * print and export go to the fetched view. Those later calls therefore need the node to have been
 * displayed first.
 */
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

/**
 * Tree node for the drives (one row for each path of each drive). It shows the drive view of the
 * DeviceMgmt of its parent, which must be an NBEDeviceObject, and uses the parent's menus.
 */
public class NBEDriveObject extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported
{
    /**
     * Not owned here: it is the parent's view, fetched on first display.
     */
    private DeviceMgmt deviceMgmt_ = null;

    public NBEDriveObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public Component getDisplayComponent()
    {
        if (deviceMgmt_ == null)
        {
            // The parent must already be set and be an NBEDeviceObject, else the cast throws; the
            // call also creates the parent's view if needed.
            deviceMgmt_ = ((NBEDeviceObject) parent_).getDeviceMgmt();
        }
        // Set on every display because the parent node switches the same panel to its host view.
        deviceMgmt_.setCurrentView("drive_display");
        return deviceMgmt_.getPanel();
    }

    public boolean hasChildren()
    {
        return false;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(Util.getURL(GF_Drives));
        }
        return icon_;
    }

    public String getDisplayName()
    {
        return TR_Drives;
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDriveObject(argumentSupplier);
    }

    public JToolBar getAppToolBar()
    {
        return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        // The same bars as the parent, since both work on one DeviceMgmt.
        return parent_.getAppMenuBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        // Null before the first display, while the field is still unset.
        return (deviceMgmt_ == null) ? null : deviceMgmt_.getPopupMenu(DeviceMgmtConstants.DRIVE_POPUP);
    }

    public boolean allowServerChange()
    {
        return false;
    }

    /**
     * 1 (selected): the menus and tool bar follow the view's selection.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }
    }

    public void activate(boolean fromWithinApp)
    {
        if (fromWithinApp)
        {
            // Only activation from within the application initializes the view.
            deviceMgmt_.initializeView();
        }
    }

    public void deactivate(boolean fromWithinApp)
    {
        // Deactivation is handed to the parent, which owns the shared view.
        parent_.deactivate(fromWithinApp);
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        parent_.showHelpTopic(helpPath, parent);
    }

    public boolean isExportable()
    {
        return true;
    }

    public Transferable getTransferable()
    {
        return deviceMgmt_.getTransferable();
    }

    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor getDocFlavor()
    {
        return deviceMgmt_.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat)
    {
        return deviceMgmt_.getPrintData(pageFormat);
    }
}
