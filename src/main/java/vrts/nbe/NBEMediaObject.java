/*
 * Shows the media view through one MediaManagerMgmt. It is built on first use and then reused for
 * the panel, the menu bar, the tool bar and the popup menu. The node's authorization comes from
 * its own application permission only.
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
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;

/**
 * The Media node of media and device management: shows the media view (volumes by pool, group
 * and robot, and the volume actions).
 */
public class NBEMediaObject extends NBEObject
{
    private MediaManagerMgmt mediaMgmt_ = null;

    public NBEMediaObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    /**
     * The view of the node, created on first use.
     */
    public MediaManagerMgmt getMediaManagerMgmt()
    {
        if (mediaMgmt_ == null)
        {
            mediaMgmt_ = new MediaManagerMgmt(argumentSupplier_, this);
        }
        return mediaMgmt_;
    }

    public Component getDisplayComponent()
    {
        return getMediaManagerMgmt().getPanel();
    }

    /**
     * 1 (selected): the view loads its data.
     */
    public void doAction(int code)
    {
        // NBEMain calls doAction(1) on every selection, before activate, so the view loads its
        // data again each time the node is selected; other codes do nothing here.
        if (code == 1)
        {
            getMediaManagerMgmt().initializeView();
        }
    }

    public String getDisplayName()
    {
        return TR_Media;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            // The image is read through ImageLoader with a new JPanel as its component, and the
            // icon is then cached in icon_ for later calls.
            icon_ = new ImageIcon(new ImageLoader().getImage(GF_Media, new JPanel()));
        }
        return icon_;
    }

    public boolean isAuthorized()
    {
        // Overrides the base check, so neither the parent's authorization nor childrenPermission_
        // plays a part.
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_MEDIA_DEVICE_MGMT);
    }

    public JMenuBar getAppMenuBar()
    {
        return getMediaManagerMgmt().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getMediaManagerMgmt().getToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        return getMediaManagerMgmt().getPopupMenu();
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEMediaObject(argumentSupplier);
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        // The given help path is ignored; the Main topic of the media help opens every time.
        Util.showHelpTopic("Main", "MMMediaHelp", parent);
    }

    /**
     * The view stops listening to the server's volume changes.
     */
    public void close()
    {
        // The check keeps close from building a view that was never shown just to close it.
        if (mediaMgmt_ != null)
        {
            mediaMgmt_.close();
        }
        super.close();
    }
}
