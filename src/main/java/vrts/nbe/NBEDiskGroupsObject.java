/*
 * Disk groups tree node that takes its panel, popup menu, print data and export data from the
 * DeviceMgmt held by its parent device node. The reference is fetched from the parent on the first
 * getDisplayComponent call and reused after that. That call therefore has to come before the
 * print, export, doAction and activate methods, which use the field without a null check. Toolbar,
 * menu bar and deactivation go straight to the parent, and authorization needs both the parent's
 * authorization and a disk pools license.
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
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;

public class NBEDiskGroupsObject extends NBEObject implements Exportable, PrintCapable, Troubleshooter.NotSupported {

    /**
     * Taken from the parent node; null until getDisplayComponent runs.
     */
    private DeviceMgmt m_DeviceMgmt = null;

    public NBEDiskGroupsObject(UIArgumentSupplier uiargumentsupplier) {
        super(uiargumentsupplier);
    }

    public boolean isExportable() {
        return true;
    }

    public Transferable getTransferable() {
        return (m_DeviceMgmt.getTransferable());
    }

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return (m_DeviceMgmt.getDocFlavor());
    }

    public Object getPrintData(PageFormat pageformat) {
        return (m_DeviceMgmt.getPrintData(pageformat));
    }

    /**
     * The disk groups view is set on every call, not just the first, before the panel is returned.
     */
    public Component getDisplayComponent() {
        if (m_DeviceMgmt == null)
            m_DeviceMgmt = ((NBEDeviceObject)parent_).getDeviceMgmt();
        m_DeviceMgmt.setCurrentView("disk_groups_display");
        return m_DeviceMgmt.getPanel();
    }

    /**
     * A failed load returns null and leaves icon_ null, so the next call tries again.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.common.utilities.Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_Disk_Group));
            } catch (Exception _ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_Disk_Groups;
    }

    public UIObject makeCopy(UIArgumentSupplier uiargumentsupplier) {
        return new NBEDiskGroupsObject(uiargumentsupplier);
    }

    public JToolBar getAppToolBar() {
       return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
       return parent_.getAppMenuBar();
    }

    public void showHelpTopic(String topic, Window window) {
			Util.showHelpTopic(topic,
							"HSIDD_DISK_GROUPS_NODE",
							window);
    }

    /**
     * Returns null until getDisplayComponent has fetched the DeviceMgmt.
     */
    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu menu = null;
        if (m_DeviceMgmt != null)
            menu = m_DeviceMgmt.getPopupMenu(DeviceMgmtConstants.DISK_GROUPS_POPUP);

            return menu;
    }

    /**
     * Only action 1 is handled: it resets the topology widgets with false and the menu and toolbar
     * widgets with true. Any other value does nothing.
     */
    public void doAction(int action) {
        if (action == 1) {
            m_DeviceMgmt.resetTopologyWidgets(false);
            m_DeviceMgmt.resetMenuAndToolbarWidgets(true);
        }
    }

    /**
     * The && skips the license check when the parent is not authorized.
     */
    public boolean isAuthorized() {
        return (getParent().isAuthorized() && DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_));
    }

    /**
     * Only a menu activation initializes the view; isMenu false does nothing.
     */
    public void activate(boolean isMenu){
        if (isMenu == true) {
            m_DeviceMgmt.initializeView();
        }
    }

    public void deactivate(boolean isMenu){
        parent_.deactivate(isMenu);
    }
}
