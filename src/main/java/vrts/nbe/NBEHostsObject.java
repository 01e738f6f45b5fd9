/*
 * Represents one of three host lists under Host Properties (master servers, media servers or
 * clients), chosen by the view number passed in. The node holds no panel of its own. Display,
 * activation, bars, troubleshooting, export and printing all go to the hosts panel owned by its
 * parent. The parent must therefore be set before any of these are called, as
 * NBEHostPropertiesObject.getChildren does. Whether a list appears for a server is decided by
 * supportsHostType, which asks the parent first.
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;

/**
 * The master servers, media servers or clients under Host Properties: one view of the parent's
 * hosts panel. Master servers are listed on a master; media servers on a master or media server;
 * clients on a master or client.
 */
public class NBEHostsObject extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {

    /** Views of the hosts panel. */
    public static final int MASTER_SERVERS = 1;
    public static final int MEDIA_SERVERS = 2;
    public static final int CLIENTS = 3;

    /**
     * One of MASTER_SERVERS, MEDIA_SERVERS or CLIENTS; the same number picks the panel's display
     * pane and is passed on activate and deactivate.
     */
    private final int view_;

    public NBEHostsObject(UIArgumentSupplier args, int view) {
        super(args);
        view_ = view;
    }

    /**
     * The cast fails unless the parent is a NBEHostPropertiesObject, and getParent returns null
     * until setParent has been called.
     */
    private NBEHostPropertiesObject getHostProperties() {
        return (NBEHostPropertiesObject) getParent();
    }

    public Component getDisplayComponent() {
        return getHostProperties().getHostsPanel().getDisplayPane(view_);
    }

    public Icon getIcon() {
        if (icon_ == null) {
            // Any view number other than 1 or 2 gets the clients icon, just as getDisplayName
            // falls back to the clients name.
            icon_ = new ImageIcon(view_ == MASTER_SERVERS ? URL_GF_MasterServers
                                  : view_ == MEDIA_SERVERS ? URL_GF_MediaServers : URL_GF_Clients);
        }
        return icon_;
    }

    public String getDisplayName() {
        return view_ == MASTER_SERVERS ? TR_MasterServers : view_ == MEDIA_SERVERS ? TR_MediaServers : TR_Clients;
    }

    /** A new window starts at the Host Properties node. */
    public UIObject makeCopy(UIArgumentSupplier args) {
        return getParent().makeCopy(args);
    }

    public JToolBar getAppToolBar() {
        // The parent's bars come from the same shared hosts panel, so all three lists and the Host
        // Properties node show one tool bar and menu bar.
        return getParent().getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getParent().getAppMenuBar();
    }

    public void doAction(int action) {
    }

    public void activate(boolean fromWithinApp) {
        getHostProperties().getHostsPanel().activate(view_, fromWithinApp);
    }

    public void deactivate(boolean fromWithinApp) {
        getHostProperties().getHostsPanel().deactivate(view_, fromWithinApp);
    }

    /** Host type 0 is a master, 1 a media server, 2 a client. */
    public boolean supportsHostType(int hostType) {
        // The parent's answer is checked first. For example, host type 1 gives false under
        // MASTER_SERVERS, and true under MEDIA_SERVERS if the parent allows it.
        if (!getParent().supportsHostType(hostType)) {
            return false;
        }
        switch (view_) {
            case MASTER_SERVERS:
                return hostType == 0;
            case MEDIA_SERVERS:
                return hostType == 0 || hostType == 1;
            // Covers CLIENTS and any other view number. NBEMain passes 2 when it cannot read the
            // server's type, so such a server shows the clients list but not the master or media
            // server lists.
            default:
                return hostType == 0 || hostType == 2;
        }
    }

    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic(topic, "HostPropertiesMainHelp", window);
    }

    public void showTroubleshooter() {
        getHostProperties().getHostsPanel().showTroubleshooter();
    }

    public boolean isExportable() {
        return getHostProperties().getHostsPanel().isExportable();
    }

    public Transferable getTransferable() {
        return getHostProperties().getHostsPanel().getTransferable();
    }

    public boolean isPrintCapable() {
        return getHostProperties().getHostsPanel().isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return getHostProperties().getHostsPanel().getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return getHostProperties().getHostsPanel().getPrintData(pageFormat);
    }
}
