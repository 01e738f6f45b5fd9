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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.config.HostsPanel;

/**
 * The Host Properties node. Its view lists the kinds of hosts; its children show the master
 * servers, media servers, clients (views 1 to 3 of the hosts panel) and index servers (view 4).
 * The node and its children share one hosts panel.
 */
public class NBEHostPropertiesObject extends NBEAbstractParentNode implements Exportable, PrintCapable {

    /** The view of the hosts panel that lists the kinds of hosts. */
    private static final int HOST_TYPES_VIEW = 0;

    private HostsPanel hostsPanel;

    public NBEHostPropertiesObject(UIArgumentSupplier args) {
        super(args);
    }

    /** The hosts panel of the node and its children, created on first use. */
    public HostsPanel getHostsPanel() {
        if (hostsPanel == null) {
            hostsPanel = new HostsPanel(argumentSupplier_);
            hostsPanel.setChild(getChildren());
        }
        return hostsPanel;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            children_ = new UIObject[] {
                new NBEHostsObject(argumentSupplier_, NBEHostsObject.MASTER_SERVERS),
                new NBEHostsObject(argumentSupplier_, NBEHostsObject.MEDIA_SERVERS),
                new NBEHostsObject(argumentSupplier_, NBEHostsObject.CLIENTS),
                new NBEIndexingServerPropertiesObject(argumentSupplier_) };
            for (int i = 0; i < children_.length; i++) {
                children_[i].setParent(this);
            }
        }
        return children_;
    }

    public Component getDisplayComponent() {
        return getHostsPanel().getDisplayPane(HOST_TYPES_VIEW);
    }

    public Icon getIcon() {
        if (icon_ == null) {
            icon_ = new ImageIcon(URL_GF_HostProperties);
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_HostProperties;
    }

    public UIObject makeCopy(UIArgumentSupplier args) {
        return new NBEHostPropertiesObject(args);
    }

    public JToolBar getAppToolBar() {
        return getHostsPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getHostsPanel().getMenuBar();
    }

    public void doAction(int action) {
    }

    public void activate(boolean fromWithinApp) {
        getHostsPanel().activate(HOST_TYPES_VIEW, fromWithinApp);
    }

    public void deactivate(boolean fromWithinApp) {
        getHostsPanel().deactivate(HOST_TYPES_VIEW, fromWithinApp);
        argumentSupplier_.showStatus("");
    }

    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_HOST_PROPERTIES);
    }

    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic(topic, "HostPropertiesMainHelp", window);
    }

    /** Also removes the listeners the hosts panel keeps on the server's models. */
    public void close() {
        super.close();
        if (hostsPanel != null) {
            hostsPanel.close();
        }
    }

    public boolean isExportable() {
        return getHostsPanel().isExportable();
    }

    public Transferable getTransferable() {
        return getHostsPanel().getTransferable();
    }

    public boolean isPrintCapable() {
        return getHostsPanel().isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return getHostsPanel().getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return getHostsPanel().getPrintData(pageFormat);
    }
}
