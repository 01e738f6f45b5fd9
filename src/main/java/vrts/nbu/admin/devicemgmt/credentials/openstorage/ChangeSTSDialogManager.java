/*
 * Keeps three registries of open presenters, one each for a storage server's change dialog, its
 * credential page and its properties page, all keyed by server name. Every method is static and
 * synchronized on the class, so callers on different threads always see one consistent set of
 * maps. An add for a server that is already present replaces the earlier presenter, a get returns
 * null when nothing is registered, and an entry stays until its matching remove method is called.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.util.HashMap;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerPresenter;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSCredentialPanelPresenter;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSPropertiesPanelPresenter;

/**
 * The change dialogs open for storage servers, keyed by server name, so that a server being
 * changed gets its open dialog back instead of a second one, and the dialog's pages can find
 * each other.
 */
public class ChangeSTSDialogManager {

    /**
     * Raw maps; each is filled only through its own typed add method, which is what lets the
     * matching get method cast its value safely.
     */
    private static final HashMap changePresenters_ = new HashMap();
    private static final HashMap credentialPresenters_ = new HashMap();
    private static final HashMap propertiesPresenters_ = new HashMap();

    /**
     * Never instantiated; all access goes through the static methods.
     */
    private ChangeSTSDialogManager() {
    }

    /**
     * Returns null when no change dialog is registered for this server.
     */
    public static synchronized ChangeStorageServerPresenter getChangeStorageServerPresenter(String server) {
        return (ChangeStorageServerPresenter) changePresenters_.get(server);
    }

    public static synchronized void addChangeSTSPresenter(String server, ChangeStorageServerPresenter presenter) {
        // Adding a second presenter for the same server replaces the first, and the first can no
        // longer be found here.
        changePresenters_.put(server, presenter);
    }

    public static synchronized void removeChangeStorageServerPresenter(String server) {
        changePresenters_.remove(server);
    }

    public static synchronized STSCredentialPanelPresenter getSTSCredentialPanelPresenter(String server) {
        return (STSCredentialPanelPresenter) credentialPresenters_.get(server);
    }

    public static synchronized void addSTSCredentialPanelPresenter(String server, STSCredentialPanelPresenter presenter) {
        credentialPresenters_.put(server, presenter);
    }

    public static synchronized void removeSTSCredentialPanelPresenter(String server) {
        credentialPresenters_.remove(server);
    }

    public static synchronized STSPropertiesPanelPresenter getSTSPropertiesPanelPresenter(String server) {
        return (STSPropertiesPanelPresenter) propertiesPresenters_.get(server);
    }

    public static synchronized void addSTSPropertiesPanelPresenter(String server, STSPropertiesPanelPresenter presenter) {
        propertiesPresenters_.put(server, presenter);
    }

    /**
     * Forgets the properties page of the change dialog of server.
     */
    public static synchronized void removeChangeStorageServerPropertiesPresenter(String server) {
        // This is the counterpart of addSTSPropertiesPanelPresenter, despite its different name.
        propertiesPresenters_.remove(server);
    }
}
