/*
 * Tree node for the activity monitor: its view, menus, toolbar and popup all come from one
 * ActivityMonitorMgmt, created on the first request. activate starts monitoring and builds the
 * view if needed. deactivate and close stop monitoring only if the view exists, so closing a node
 * that was never shown creates nothing. Authorization is checked against the activity-monitor
 * permission of the argument supplier.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.ImageLoader;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.amtr2.ActivityMonitorMgmt;

/**
 * The Activity Monitor node: shows the jobs of the master server, kept current while the node is
 * shown.
 */
public class NBEActivityMonitorObject extends NBEObject
{
    /**
     * Null until the first getter call; deactivate tests it so that stopping never builds the
     * view.
     */
    private ActivityMonitorMgmt activityMgmt_ = null;

    public NBEActivityMonitorObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    /**
     * The view of the node, created on first use.
     */
    public ActivityMonitorMgmt getActivityMonitorMgmt()
    {
        if (activityMgmt_ == null)
        {
            // Built with this node as its owner and the supplier kept by the base class.
            activityMgmt_ = new ActivityMonitorMgmt(argumentSupplier_, this);
        }
        return activityMgmt_;
    }

    public Component getDisplayComponent()
    {
        return getActivityMonitorMgmt().getPanel();
    }

    /**
     * 2 (status changed): the jobs are read again. Monitoring itself follows activate and
     * deactivate.
     */
    public void doAction(int code)
    {
        // Any other code does nothing.
        if (code == 2)
        {
            getActivityMonitorMgmt().refreshDisplay(null, false, false);
        }
    }

    /**
     * Selected: the jobs are read now and every refresh interval.
     */
    public void activate(boolean fromWithinApp)
    {
        getActivityMonitorMgmt().startMonitoring();
    }

    public void deactivate(boolean fromWithinApp)
    {
        if (activityMgmt_ != null)
        {
            activityMgmt_.stopMonitoring();
        }
    }

    public String getDisplayName()
    {
        return TR_Activity_Monitor;
    }

    public Icon getIcon()
    {
        // Loaded once and then kept in the base class's icon_.
        if (icon_ == null)
        {
            icon_ = new ImageIcon(new ImageLoader().getImage(GF_Activity_Monitor, new JPanel()));
        }
        return icon_;
    }

    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_ACTIVITY_MONITOR);
    }

    public JMenuBar getAppMenuBar()
    {
        return getActivityMonitorMgmt().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getActivityMonitorMgmt().getToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        return getActivityMonitorMgmt().getPopupMenu();
    }

    /**
     * The copy starts without a view; its own ActivityMonitorMgmt is built on first use with the
     * new supplier.
     */
    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEActivityMonitorObject(argumentSupplier);
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        // The helpPath argument is not used; the fixed Main help set and the activity monitor
        // topic are always shown.
        Util.showHelpTopic("Main", "ActivityMonitorHelp", parent);
    }

    public void close()
    {
        // Monitoring stops before the base close runs; a node whose view was never built stays
        // without one.
        deactivate(true);
        super.close();
    }
}
