package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.nbu.AppsPermission;

/**
 * A supplier for code that runs without the console's tree. Subclasses give the subject (and
 * whatever else they know); from the subject it takes the server request and the login host,
 * asks the server which applications the user may run, parents dialogs on the active frame,
 * and writes status lines to the debug log. It has no tree of its own: tree requests go to
 * the UI context when there is one.
 */
public abstract class UIArgumentSupplierAdapter implements UIArgumentSupplier {

    private AppsPermission appsPermission_ = null;

    public UIArgumentSupplierAdapter() {
    }

    /**
     * The login subject; null when the supplier has none.
     */
    public Subject getSubject() {
        return null;
    }

    public ServerRequest getServerRequest() {
        Subject subject = getSubject();
        return subject == null ? null : AuthenticationUtil.getServerRequest(subject);
    }

    public String getServerName() {
        Subject subject = getSubject();
        return subject == null ? null : AuthenticationUtil.getLoginHostName(subject);
    }

    /**
     * The frame of the active window, else the frame JOptionPane parents its dialogs on.
     */
    public Frame getFrame() {
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (window != null && !(window instanceof Frame)) {
            window = window.getOwner();
        }
        return window != null ? (Frame) window : JOptionPane.getRootFrame();
    }

    /**
     * None: the supplier has no tree.
     */
    public UIContext getUIContext() {
        return null;
    }

    public void showStatus(String status) {
        Debug.println(getClass().getName() + ": " + status);
    }

    /**
     * The server is taken as not clustered.
     */
    public String getClusterName() {
        return "";
    }

    /**
     * The server is taken as a master server (0).
     */
    public int getServerType() {
        return 0;
    }

    public synchronized boolean isAppAuthorized(int appId) {
        if (appsPermission_ == null) {
            appsPermission_ = new AppsPermission(this);
        }
        return appsPermission_.isAppAuthorized(appId);
    }

    public void addChildrenToTree(UIParentNode parent) {
        UIContext context = getUIContext();
        if (context != null) {
            context.addChildrenToTree(parent);
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        UIContext context = getUIContext();
        if (context instanceof PropertyChangeListener) {
            ((PropertyChangeListener) context).propertyChange(event);
        }
    }
}
