package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;

/**
 * The context handed to every node, panel and agent: the server and the login subject, the
 * frame to own dialogs, the status line and the object tree. Nodes report changes of their
 * children ("add_children", "delete_children") and of their actions' state
 * ("update_internal_state") as property changes.
 */
public interface UIArgumentSupplier extends PropertyChangeListener {

    String getServerName();

    Subject getSubject();

    ServerRequest getServerRequest();

    Frame getFrame();

    UIContext getUIContext();

    void showStatus(String status);

    /**
     * The cluster the server belongs to; empty when it is not clustered.
     */
    String getClusterName();

    /**
     * 0 is a master server.
     */
    int getServerType();

    boolean isAppAuthorized(int appId);

    void addChildrenToTree(UIParentNode parent);
}
