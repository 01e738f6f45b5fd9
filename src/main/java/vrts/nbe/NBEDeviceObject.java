/*
 * Builds and parents the six child nodes once, and creates on demand the single DeviceMgmt view
 * that it and its children share. Showing this node switches that view to its host display and the
 * drive child switches it to the drive display, so one panel, one menu bar and one tool bar serve
 * the branch. Selection, activation, print and export delegate to the view, and several use the
 * field without creating it, so the view must first have been made by getDisplayComponent or a bar
 * request.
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
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/**
 * The Devices node: it shows the device hosts (media servers) and owns the one DeviceMgmt that
 * its children (drives, robots, topology, disk pools, server groups, SAN clients) show their views
 * in, with its menus and tool bar.
 */
public class NBEDeviceObject extends NBEAbstractParentNode
    implements Exportable, PrintCapable, Troubleshooter.NotSupported
{
    private DeviceMgmt deviceMgmt_ = null;

    public NBEDeviceObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    /**
     * The view of the branch, made on first use.
     */
    public DeviceMgmt getDeviceMgmt()
    {
        if (deviceMgmt_ == null)
        {
            deviceMgmt_ = new DeviceMgmt(argumentSupplier_, this);
        }
        return deviceMgmt_;
    }

    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            // Built once; each child gets this node as parent, which NBEDriveObject needs since it
            // casts its parent to reach getDeviceMgmt.
            children_ = new UIObject[] {
                new NBEDriveObject(argumentSupplier_),
                new NBEDeviceRobotObject(argumentSupplier_),
                new NBEDiskGroupsObject(argumentSupplier_),
                new NBEServerGroupsObject(argumentSupplier_),
                new NBESANClientObject(argumentSupplier_),
                new NBETopologyObject(argumentSupplier_),
            };
            for (int i = 0; i < children_.length; i++)
            {
                children_[i].setParent(this);
            }
        }
        return children_;
    }

    public Component getDisplayComponent()
    {
        // The shared panel shows whichever view was set last, so the host view is selected again
        // on every display.
        getDeviceMgmt().setCurrentView("host_display");
        // The field is non-null here because getDeviceMgmt just made sure of it.
        return deviceMgmt_.getPanel();
    }

    public String getDisplayName()
    {
        return TR_Devices;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(Util.getURL(GF_Devices));
        }
        return icon_;
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDeviceObject(argumentSupplier);
    }

    public JMenuBar getAppMenuBar()
    {
        return getDeviceMgmt().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getDeviceMgmt().getToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        // Null until the view exists, so no popup is offered before the node was first shown or
        // asked for its bars.
        return (deviceMgmt_ == null) ? null : deviceMgmt_.getPopupMenu(DeviceMgmtConstants.HOST_POPUP);
    }

    /**
     * 1 (selected): the menus and tool bar follow the view's selection.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            // deviceMgmt_ is used unchecked, relying on the view having been made when the node
            // was displayed.
            deviceMgmt_.resetTopologyWidgets(false);
            deviceMgmt_.resetMenuAndToolbarWidgets(true);
        }
    }

    public void activate(boolean fromWithinApp)
    {
        if (fromWithinApp)
        {
            // The view is initialized only when activation comes from within the application.
            deviceMgmt_.initializeView();
        }
    }

    /**
     * The node of the media and device management rights (application 0).
     */
    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_MEDIA_DEVICE_MGMT);
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        // helpPath is passed through as the help area; the topic is fixed.
        Util.showHelpTopic(helpPath, "MM_DEVICES_VIEW", parent);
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
