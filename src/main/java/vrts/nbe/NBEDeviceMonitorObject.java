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
import vrts.nbu.admin.dmtr2.DeviceMonitorMgmt;

/**
 * The Device Monitor node of media and device management: shows the drives, pending requests
 * and disk pools of the master server, refreshed automatically while the node is shown.
 */
public class NBEDeviceMonitorObject extends NBEObject
{
    private DeviceMonitorMgmt deviceMonitorMgmt_ = null;

    public NBEDeviceMonitorObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    /**
     * The view of the node, created on first use.
     */
    public DeviceMonitorMgmt getDeviceMonitorMgmt()
    {
        if (deviceMonitorMgmt_ == null)
        {
            deviceMonitorMgmt_ = new DeviceMonitorMgmt(argumentSupplier_, this);
        }
        return deviceMonitorMgmt_;
    }

    public Component getDisplayComponent()
    {
        return getDeviceMonitorMgmt().getPanel();
    }

    /**
     * 2 (status changed): the device state is read again. The automatic refresh follows
     * activate and deactivate.
     */
    public void doAction(int code)
    {
        if (code == 2)
        {
            getDeviceMonitorMgmt().refreshDisplay(null, false, false);
        }
    }

    /**
     * Selected: the device state is read now and then automatically.
     */
    public void activate(boolean fromWithinApp)
    {
        getDeviceMonitorMgmt().setActive(true);
    }

    public void deactivate(boolean fromWithinApp)
    {
        if (deviceMonitorMgmt_ != null)
        {
            deviceMonitorMgmt_.setActive(false);
        }
    }

    public String getDisplayName()
    {
        return TR_Device_Monitor;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(new ImageLoader().getImage(GF_Device_Monitor, new JPanel()));
        }
        return icon_;
    }

    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_DEVICE_MONITOR);
    }

    public JMenuBar getAppMenuBar()
    {
        return getDeviceMonitorMgmt().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getDeviceMonitorMgmt().getToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        return getDeviceMonitorMgmt().getPopupMenu();
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEDeviceMonitorObject(argumentSupplier);
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        Util.showHelpTopic("Main", "DeviceMonitorHelp", parent);
    }

    public void close()
    {
        if (deviceMonitorMgmt_ != null)
        {
            deviceMonitorMgmt_.close();
        }
        super.close();
    }
}
