/*
 * Drives an STSPropertiesPanel for one storage server. It asks the server portal to fetch the
 * server's properties and server-group node names, then fills the view from the asynchronous
 * callbacks of its two inner listeners. After each fetch or save it keeps a copy of the property
 * values, and it compares against that copy to decide whether a save is needed, or restores from
 * it after a failed save. init() triggers the fetch only while needToUpdateSTSProperties is true.
 * Busy feedback is shown before each request it issues through its own listener and cleared in
 * every callback of that listener.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Cursor;
import javax.swing.JOptionPane;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;

public class STSPropertiesPanelPresenter {

    public static final int DEBUG_LEVEL_DEFAULT = 0x00000040;

    private StorageServerInfo storageServerInfo = null;

    private STSPropertiesPanel view = null;

    private ServerPortal serverPortal = null;

    private StorageServerPropertyListener storageServerPropertyListener = null;

    /**
     * Copy of each property's value and read-only flag, taken at the last fetch or save and
     * index-aligned with the view's rows. It is null until the first fetch.
     */
    private StorageServerProperty[] cachedSSPropertyList = null;

    private BusyAnimation busyAnimation_ = null;

    /**
     * Null until MediaListener answers, and set to an empty array if that lookup fails.
     */
    private String[] serverList = null;

    private MediaListener mediaListener;

    /**
     * Starts true so the first init() fetches; it is cleared after each init() and set true again
     * only by a portal error.
     */
    private boolean needToUpdateSTSProperties = true;

    public STSPropertiesPanelPresenter( StorageServerInfo storageServerInfo,
            UIArgumentSupplier args ) {

        this.storageServerInfo = storageServerInfo;
        this.view = new STSPropertiesPanel();
        this.serverPortal = PortalControl.getServerPortal( args );
        this.storageServerPropertyListener = new StorageServerPropertyListener();

        mediaListener = new MediaListener();
        // The panel is built here so getView() returns a usable panel straight after construction.
        view.buildPanel();
    }

    public void init() {

        if ( needToUpdateSTSProperties ) {
            showBusy( vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Fetching_SS_Properties );
            fetchStorageServerProperties( storageServerInfo, storageServerPropertyListener );
            // Asked at the same time as the properties; its answer decides the multiple-change
            // label and the note shown before a save.
            serverPortal.getServerGroupDelegate().fetchAllMediaServerNodesbyApplianceServerGroup(
                    storageServerInfo.getName(), mediaListener );
        }
        // Cleared even though the fetch is still pending; a failure callback sets it back so the
        // next init() retries.
        needToUpdateSTSProperties = false;
    }

    /**
     * Fetches for a new storage server but routes the result to the caller's listener, so no busy
     * indicator is shown and cachedSSPropertyList is not refreshed.
     */
    public void init( StorageServerInfo storageServerInfo, ISTSPropertiesActionListener listener ) {

        this.storageServerInfo = storageServerInfo;
        fetchStorageServerProperties( storageServerInfo, listener );
    }

    public void fetchStorageServerProperties( StorageServerInfo stsInfo,
            ISTSPropertiesActionListener listener ) {

        getServerPortal().getStorageServerPortalAdapter().fetchStorageServerProperties( stsInfo,
                listener );
    }

    public void updateStorageServerProperties() {

        // Does nothing, and shows no busy state, when no editable value differs from the cache.
        if ( havePropertiesChanged() ) {
            showBusy( vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.LB_Saving_SS_Properties );

            // More than two server names brings up a note before the save. For example, three
            // names show it and two do not; the save goes ahead either way.
            if ( serverList != null && serverList.length > 2 ) {
                AttentionDialog.showMessageDialog( view.getParent(),
                        LocalizedConstants.MULTIPLE_CHANGE_PROPERTIES_NOTE,
                        LocalizedConstants.DG_Properties_tab_title,
                        JOptionPane.ERROR_MESSAGE );
            }

            // view.getProperties() commits any open cell edit, so the saved values include it.
            getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(
                    view.getProperties(), storageServerInfo, storageServerPropertyListener );
        }
    }

    public boolean havePropertiesChanged() {

        // Reading the view's properties also ends any edit in progress.
        return checkIfPropertiesHaveChanged( cachedSSPropertyList, view.getProperties() );
    }

    private boolean checkIfPropertiesHaveChanged( StorageServerProperty[] oldProperties,
            StorageServerProperty[] newProperties ) {

        boolean propertiesHaveChanged = false;

        String newValue = null;
        String oldValue = null;

        // If there is no cache yet, or no view data, the answer is "unchanged".
        if ( oldProperties != null && newProperties != null ) {
            for ( int i = 0; i < newProperties.length; i++ ) {

                // Read-only rows are skipped; index i is used in both arrays, so they must have
                // the same order and length as at the last caching.
                if ( newProperties[i].isReadOnly() )
                    continue;

                newValue = (String) newProperties[i].getValue();
                oldValue = (String) oldProperties[i].getValue();

                // For example, old "10" and new "10" is unchanged, old null and new "" is changed,
                // and both null is unchanged.
                if ( newValue == null && oldValue == null )
                    continue;

                if ( ( newValue == null && oldValue != null )
                     || ( newValue != null && oldValue == null ) ) {
                    propertiesHaveChanged = true;
                    break;
                }

                if ( !newValue.equals( oldValue ) ) {
                    propertiesHaveChanged = true;
                    break;
                }
            }

            System.out.println( "propertiesHaveChanged = " + propertiesHaveChanged );
            return propertiesHaveChanged;
        }

        return false;
    }

    /**
     * Saves straight away through the caller's listener, without a change check, busy state or
     * cache update.
     */
    public void updateStorageServerProperties( ISTSPropertiesActionListener listener ) {

        getServerPortal().getStorageServerPortalAdapter().updateStorageServerProperties(
                view.getProperties(), storageServerInfo, listener );
    }

    private void showNotBusy() {

        view.setCursor( Cursor.getDefaultCursor() );
        if ( busyAnimation_ != null ) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * A second call while already busy keeps the first animation and its text; only the cursor is
     * set again.
     */
    private void showBusy( String text ) {

        view.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

        if ( busyAnimation_ == null ) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText( text );
            busyAnimation_.showPane( view );
        }
    }

    public STSPropertiesPanel getView() {

        return view;
    }

    /**
     * Clearing the table leaves the label visibility alone, so the heading is shown explicitly
     * afterwards.
     */
    public void resetPropertiesPanel() {

        view.updatePropertiesTable( null );
        view.showNoPropertiesAvailableForDisplayLabel( true );
    }

    public ServerPortal getServerPortal() {

        return serverPortal;
    }

    public void setNeedToUpdateSTSProperties( boolean needToUpdateSTSProperties ) {

        this.needToUpdateSTSProperties = needToUpdateSTSProperties;
    }

    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        /**
         * Storage server type for which a successful save also shows
         * StsOnPropertiesChgDaemonRestartMsg.
         */
        private static final String PUREDISK = "PureDisk";

        @Override
        public void stsPropertiesFetched( STSCredentialActionEvent evt ) {

            showNotBusy();
            getChangeSTSPresenter().enablePropSaveButton( true );

            StorageServerProperty[] property =
                    (StorageServerProperty[]) evt.getData();
            // The table is filled before caching, so the cache keeps values after the integer
            // cleanup. For example, an integer value "abc" is stored as "" in both the view and
            // the cache.
            view.updatePropertiesTable( property );
            cacheStorageServerPropertyList( property );

        }

        private void cacheStorageServerPropertyList( StorageServerProperty[] property ) {

            if ( property == null ) {
                cachedSSPropertyList = null;
                return;
            }

            // The array is reused only when its length matches, but each entry is replaced by a
            // new object below either way.
            if ( cachedSSPropertyList == null || cachedSSPropertyList.length != property.length ) {
                cachedSSPropertyList = new StorageServerProperty[property.length];
            }

            for ( int i = 0; i < property.length; i++ ) {
                // Fresh objects keep edits made to the fetched objects from reaching the cache;
                // only the value and the read-only flag are copied.
                cachedSSPropertyList[i] = new StorageServerProperty();

                String value = (String) property[i].getValue();

                cachedSSPropertyList[i].setValue( value );
                cachedSSPropertyList[i].setReadOnly( property[i].isReadOnly() );
            }
        }

        private ChangeStorageServerPresenter getChangeSTSPresenter() {

            // Looked up by storage server name and may be null, which the save and error callbacks
            // check for.
            return ChangeSTSDialogManager.getChangeStorageServerPresenter(
                    storageServerInfo.getName() );
        }

        @Override
        public void stsPropertiesSaved( STSCredentialActionEvent evt ) {

            showNotBusy();

            if ( storageServerInfo.getStsType().equals( PUREDISK ) ) {
                AttentionDialog.showMessageDialog( view.getParent(),
                        (LocalizedConstants.StsOnPropertiesChgDaemonRestartMsg),
                        LocalizedConstants.DG_Properties_tab_title,
                        JOptionPane.ERROR_MESSAGE );
            }

            if ( getChangeSTSPresenter() != null ) {
                getChangeSTSPresenter().enablePropSaveButton( true );
            }
            // Re-caching after a save means the next change check compares against the values just
            // saved.
            cacheStorageServerPropertyList( view.getProperties() );

            if ( getChangeSTSPresenter() != null ) {
                getChangeSTSPresenter().disposeDialog();
            }
        }

        @Override
        public void portalException( PortalExceptionEvent e ) {

            String portalExceptionMessage = null;
            // Forces a refetch on the next init() after either a failed fetch or a failed save.
            setNeedToUpdateSTSProperties( true );

            showNotBusy();

            // operation 1: fetching the properties, operation 2: saving them
            if ( e.getOperation() == 1 ) {

                // A failed fetch (operation 1) shows the "no properties" heading and disables the
                // save button.
                view.showNoPropertiesAvailableForDisplayLabel( true );
                portalExceptionMessage =
                        LocalizedConstants.StsPropFetchOperationFailed
                                + e.getPortalException().getLocalizedMessage();

                if ( getChangeSTSPresenter() != null ) {
                    getChangeSTSPresenter().enablePropSaveButton( false );
                }
            }
            else if ( e.getOperation() == 2 ) {

                portalExceptionMessage =
                        LocalizedConstants.StsPropSaveOperationFailed
                                + e.getPortalException().getLocalizedMessage();
                // A failed save (operation 2) puts the cached values back into the editable rows
                // of the table.
                undoPropertyValueChanges();
            }

            AttentionDialog.showMessageDialog( view.getParent(), portalExceptionMessage,
                    LocalizedConstants.DG_Properties_tab_title,
                    JOptionPane.ERROR_MESSAGE );
        }

        /**
         * Rows are matched by index, so this relies on the table still holding the rows that were
         * cached; read-only rows are left untouched.
         */
        private void undoPropertyValueChanges() {

            if ( cachedSSPropertyList == null )
                return;

            int len = cachedSSPropertyList.length;

            for ( int i = 0; i < len; i++ ) {
                if ( !cachedSSPropertyList[i].isReadOnly() ) {
                    view.setValueAt( cachedSSPropertyList[i].getValue(), i );
                }
            }
        }
    }

    /**
     * Receives the server-group node names fetched in init() and toggles the multiple-change label
     * from their count.
     */
    private class MediaListener implements ServerGroupNameListener {

        @Override
        public void serverGroupNamesFetched( ServerGroupNameEvent evt ) {

            serverList = evt.getServerGroupNames();
            // For example, three names show the label, while two, none or null hide it.
            if ( serverList != null && serverList.length > 2 ) {
                view.showMultipleChangePropertiesLabel( true );
            }
            else {
                view.showMultipleChangePropertiesLabel( false );
            }
        }

        @Override
        public void serverGroupNamesUpdated( ServerGroupNameEvent evt ) {

            serverGroupNamesFetched( evt );
        }

        @Override
        public void portalException( PortalExceptionEvent e ) {

            // An empty array makes the check in updateStorageServerProperties skip the
            // multiple-server note.
            serverList = new String[0];
            view.showMultipleChangePropertiesLabel( false );

        }
    }
}
