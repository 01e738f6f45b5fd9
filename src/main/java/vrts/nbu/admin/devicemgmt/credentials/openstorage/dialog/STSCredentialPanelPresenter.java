package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.ChangeSTSDialogManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 * Presenter behind the additional media servers panel. It keeps the list of media servers that
 * already have credentials and compares it with the current check box selection. Adds run before
 * deletes, and the change dialog closes only when both have finished.
 */
public class STSCredentialPanelPresenter {

    public static final int DEBUG_LEVEL_DEFAULT = 64;

    private StorageServerInfo storageServerInfo = null;

    private AdditionalMediaServersPanel view = null;

    private ServerPortal serverPortal = null;

    private MediaServerCredentialListener mediaServerCredentialListener = null;

    private MediaServerObjectAdapter mediaServerObjectListener = null;

    private ArrayList<String> mediaServerCredsDefinedList = null;

    private StorageServerCredentialInfo credentials = null;

    private boolean addOperationComplete = true;

    private boolean deleteOperationComplete = true;

    private ArrayList<String> deleteList = null;

    private final OpenStorageServersListener openStorageServersListener;

    private IServerGroupDelegate serverGroupDelegate = null;

    /**
     * Constructor
     * 
     * @param sts
     */
    public STSCredentialPanelPresenter(StorageServerInfo sts, UIArgumentSupplier argSupplier) {

        storageServerInfo = sts;
        view = new AdditionalMediaServersPanel(getStorageTypeOption(sts));
        serverPortal = PortalControl.getServerPortal(argSupplier);
        serverGroupDelegate = serverPortal.getServerGroupDelegate();
        mediaServerCredentialListener = new MediaServerCredentialListener(view, this);
        mediaServerObjectListener = new MediaServerObjectAdapter();
        openStorageServersListener = new OpenStorageServersListener();
    }

    /**
     * Returns 0 when the name or type is null. It returns 3 for OpenStorage and for any type it
     * does not recognize. For PureDisk it returns 1 when the server's own name is in its media
     * server list, otherwise 2. The value picks the panel variant in the constructor.
     */
    public static int getStorageTypeOption(StorageServerInfo sts) {
        if (sts.getName() != null && sts.getStsType() != null) {
            if (sts.getStsType().equals("OpenStorage")) {
                return 3;
            } else if (sts.getStsType().equals("PureDisk")) {
                // check if PureDisk media server list does not contain the name
                // of PureDisk Storage server
                // to determine it is being used as Dedupe Storage.
                String stsName = sts.getName();
                String[] mediaServerList = sts.getMediaServerList();

                if (mediaServerList != null) {
                    for (int i = 0; i < mediaServerList.length; i++) {
                        if (stsName.equals(mediaServerList[i])) {
                            return 1;
                        }
                    }
                }
                return 2;
            } else {
                return 3;
            }
        }
        return 0;
    }

    public void init(StorageServerInfo sts) {
        storageServerInfo = sts;
        populateMediaServers();
    }

    public void fetchMediaServerCredentialInfo() {
        showBusy();

        // for Media Servers
        getServerPortal().getStorageServerPortalAdapter().fetchCredentialInformation(storageServerInfo,
                mediaServerCredentialListener);
    }

    public AdditionalMediaServersPanel getView() {
        return view;
    }

    public ServerPortal getServerPortal() {
        return this.serverPortal;
    }

    /**
     * The cursor is always restored, but the OK button is re-enabled only on success, so after a
     * failure it stays disabled. Nothing happens to the button when no change dialog is registered
     * for this server.
     */
    public void showNotBusy(boolean errorOccurred) {

        view.setCursor(Cursor.getDefaultCursor());

        // enable the 'OK' button
        if (getChangeStorageServerPresenter() != null) {
            if (!errorOccurred) {
                getChangeStorageServerPresenter().enableCredOkButton(true);
            }
        }
    }

    private void showBusy() {

        view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // disable the 'OK' button
        if (getChangeStorageServerPresenter() != null) {
            getChangeStorageServerPresenter().enableCredOkButton(false);
        }
    }

    /**
     * This method will fetch list of available/configured media servers
     */
    private void populateMediaServers() {
        showBusy();

        // Cloud-enabled servers take a longer path: open storage list, then server groups or
        // cloud-configured media servers. Both paths end in initializeMediaServersTable.
        if (storageServerInfo.isCloudEnabled()) {
            getServerPortal().getDiskGroupDelegate().fetchOpenStorageServerList(openStorageServersListener);

        } else {
            getServerPortal().getServerObjectPortal().getServerObjects(mediaServerObjectListener);
        }
    }

    /**
     * Receives media server lists from the server object portal, either all server objects or only
     * the cloud-configured ones.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {

        private ServerObjectInfo[] m_ServerObjectInfos = null;

        public void portalException(PortalExceptionEvent e) {
            showNotBusy(true);
        }

        public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent e) {
            Debug.println("Inside  cloudEnabledMediaServerListFetched event " + e);
            String[] cloudEnabledMediaServerList = e.getCloudEnabledMediaServerList();

            ArrayList<String> mediaServerList = new ArrayList<String>();
            for (int i = 0; i < cloudEnabledMediaServerList.length; i++) {
                mediaServerList.add(cloudEnabledMediaServerList[i]);
            }
            initializeMediaServersTable(mediaServerList);
        }

        public void serverObjectRefreshed(ServerObjectModelEvent e) {
            Debug.println("Inside  serverObjectRefreshed event " + e);
            m_ServerObjectInfos = e.getCompleteServerObjectInfo();
            ArrayList<String> mediaServerList = getMediaServers();

            if (null == mediaServerList) {
                Debug.println("Error, a null MediaServerList was returned");
                mediaServerList = new ArrayList<String>();
            }

            initializeMediaServersTable(mediaServerList);
        }

        /**
         * Returns null when no media server names could be read from the last refresh, otherwise a
         * new list in the same order.
         */
        public ArrayList<String> getMediaServers() {
            ArrayList<String> mediaServerList = null;
            String[] mediaInfoString = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);

            if (mediaInfoString == null) {
                return null;
            }
            mediaServerList = new ArrayList<String>();
            for (int i = 0; i < mediaInfoString.length; i++) {
                mediaServerList.add(mediaInfoString[i]);
            }
            return mediaServerList;
        }
    }

    private class OpenStorageServersListener implements OpenStorageFetchListener {
        public void openStorageServerListFetched(StorageServerInfo[] storageServerArray) {
            // Looks for a dedup storage server named by the provider short name plus the dedup
            // suffix. That server's presence decides whether hosts come from server groups or from
            // cloud-configured media servers.
            StorageServerInfo sts = DGPortalClientHelper.findStorageServer(storageServerArray,
                    storageServerInfo.getName(), storageServerInfo.getCloudProviderShortName()
                            + vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);

            // if the dedup storage server exists, it is SureScale (that is why
            // updating informational message on the panel)
            if (sts != null) {
                view.updateHeaderLabel(Util
                        .format(
                                vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Note_SureScale_Media_Servers,
                                new String[] {
                                        storageServerInfo.getCloudProviderShortName()
                                                + vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup,
                                        storageServerInfo.getCloudProviderName() }));

                // The listener is registered before the refresh is requested so the refresh event
                // is not missed.
                ServerGroupListener serverGroupListener = new ServerGroupListener();
                serverGroupDelegate.addServerGroupModelListener(serverGroupListener);

                // refresh serverGroup
                serverGroupDelegate.refreshServerGroups(serverGroupListener);

            } else {
                getServerPortal().getServerObjectPortal().fetchCloudConfiguredMediaServers(mediaServerObjectListener);
            }
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumeArray) {
        }

        public void portalException(PortalExceptionEvent portalEvent) {
            showNotBusy(true);
        }

    }

    class ServerGroupListener extends ServerGroupModelAdapter {

        public void serverGroupRefreshed(ServerGroupModelEvent serverGroupModelEvent) {
            // Deregisters on the first refresh so later refreshes do not rebuild the table again.
            serverGroupDelegate.removeServerGroupModelListener(this);

            ServerGroupInfo[] groups = serverGroupModelEvent.getCompleteServerGroupInfo();

            ArrayList<String> hosts = new ArrayList<String>();
            for (int i = 0; i < groups.length; i++) {
                // Only groups of type "5" or "HAAppliance" contribute hosts. A host in several
                // such groups is added once per group.
                if ("5".equals(groups[i].getServerGroupType())
                        || "HAAppliance".equals(groups[i].getServerGroupType())) {
                    List<ServerGroupServerInfo> list = groups[i].getServers();

                    for (int j = 0; j < list.size(); j++) {
                        ServerGroupServerInfo serverGroupServerInfo = list.get(j);
                        hosts.add(serverGroupServerInfo.getServerName());
                    }
                }
            }
            initializeMediaServersTable(hosts);
        }

        public void portalException(PortalExceptionEvent evt) {
            serverGroupDelegate.removeServerGroupModelListener(this);
            showNotBusy(true);
        }
    }

    /**
     * This method will initialize the checkbox table.
     * 
     * @param mediaServerList
     */
    private void initializeMediaServersTable(ArrayList<String> mediaServerList) {

        showBusy();

        // For Amazon, the first entry of the storage server's media server list is the version
        // reference for filterMediaServers.
        final String[] credentialAddedMediaServers = storageServerInfo.getMediaServerList();
        // if storage is Amazon then filter the media server list for old
        // version servers
        if ("amazon".equals(storageServerInfo.getCloudProviderShortName())
                && credentialAddedMediaServers != null) {
            // Each host needs its own version lookup, so filtering runs in construct(). Table
            // setup and the credential fetch wait for finished().
            SwingWorker swingWorker = new SwingWorker() {

                public Object construct() {
                    String methodName = "initializeMediaServersTable :";
                    Debug.println(methodName + " thread created");
                    ArrayList<String> compatibleMediaServers = filterMediaServers(mediaServerList,
                            credentialAddedMediaServers[0]);
                    return compatibleMediaServers;
                }

                public void finished() {
                    ArrayList<String> compatibleMediaServers = (ArrayList<String>) getValue();
                    view.initializeMediaServersTable(compatibleMediaServers);

                    // Fetch credential info for these MediaServers from NBSL
                    // only
                    fetchMediaServerCredentialInfo();
                    String methodName = "initializeMediaServersTable :";
                    Debug.println(methodName + " thread finished");
                    showNotBusy(false);
                }

            };
            swingWorker.start();
        } else {
            view.initializeMediaServersTable(mediaServerList);
            // Fetch credential info for these MediaServers from NBSL only
            fetchMediaServerCredentialInfo();
            showNotBusy(false);
        }
    }

    /**
     * Splits hosts by the reference host's version. If the reference is 7602 or later, 7506 or
     * 7507, only hosts in that same set are kept; otherwise only hosts outside it. Example:
     * reference 7602 with hosts at 7505, 7507 and 8000 keeps the 7507 and 8000 hosts. If the
     * reference lookup fails, the version stays 0 and the second rule applies. Hosts whose lookup
     * fails are always dropped.
     */
    private ArrayList<String> filterMediaServers(ArrayList<String> mediaServerList,
            String storageServerNameOrHostName) {
        ArrayList<String> newList = new ArrayList(mediaServerList.size());
        int masterVersion = 0;
        boolean isNewerPDE = false;

        try {
            masterVersion = HostGenderInfoProvider.getServerVersion(storageServerNameOrHostName,
                    serverPortal.getSubject(), serverPortal.getServerName(), false);
            // versions 7602 and above, 7506 and 7507 have the newer PDE package
            if (masterVersion >= 7602 || masterVersion == 7506 || masterVersion == 7507) {
                isNewerPDE = true;
            }
        } catch (PortalException e) {
            Debug.println("Could not find the version of media server : "
                    + storageServerNameOrHostName);
        }

        // iterate over each media server from the list and get its version.
        int version = 0;
        String mediaServerName = null;
        Iterator<String> iterator = mediaServerList.iterator();

        while (iterator.hasNext()) {
            mediaServerName = iterator.next();
            try {
                version = HostGenderInfoProvider.getServerVersion(mediaServerName,
                        serverPortal.getSubject(), serverPortal.getServerName(), false);
                if (isNewerPDE) {
                    if (version >= 7602 || version == 7506 || version == 7507) {
                        newList.add(mediaServerName);
                    }
                } else if (version < 7602 && version != 7507 && version != 7506) {
                    // For all other cases we do not require any specific
                    // filtering. As we are only looking for an Exclude list
                    // here.
                    newList.add(mediaServerName);
                }
            } catch (PortalException e) {
                Debug.println("Could not find the version of host : "
                        + mediaServerName);
            }
        }
        // trim
        newList.trimToSize();
        return newList;
    }

    /**
     * This method will fetch list of selected checkbox media servers.
     * 
     * @return
     */
    private ArrayList<String> getSelectedMediaServers() {
        return view.getSelectedMediaServers();
    }

    /**
     * 
     * @param creds
     */
    public void updateCredentialsPanel(StorageServerCredentialInfo[] creds, int operationType) {

        // A null array leaves the panel and the stored state unchanged.
        if (null == creds) {

            return;
        }

        ChangeStorageServerPresenter changeStorageServerPresenter = getChangeStorageServerPresenter();

        // could be null if Add STS type wizard is open.
        if (changeStorageServerPresenter == null) {

            return;
        }

        changeStorageServerPresenter.enablePropertiesTab();

        ArrayList<String> mediaServerNameListSelected = new ArrayList<String>();

        // Only the last entry is kept in credentials. Its user name, password and key become the
        // template for every later add or delete. An empty array clears the baseline and keeps the
        // previous template.
        for (int i = 0; i < creds.length; i++) {
            mediaServerNameListSelected.add(creds[i].getMediaServerName());
            creds[i].getMediaServerName();
            credentials = creds[i];
        }

        // This list is the baseline for Reset and for the add/delete comparison in
        // saveAdditionalMediaServers.
        mediaServerCredsDefinedList = mediaServerNameListSelected;

        view.updateMediaServerSelectionPanel(mediaServerCredsDefinedList);
    }

    /**
     * Reset the 'select' column in the 'media server' table to match the
     * contents of the this list
     * 
     * <code>mediaServerCredsDefinedList</code>. This method is called when the
     * users presses the 'Reset' button.
     */
    public void resetToOriginalCheckedState() {

        view.updateMediaServerSelectionPanel(mediaServerCredsDefinedList);
    }

    /*
     * resetCheckBoxMap if we need to reset the check box map, e.g. when nbsl
     * fails
     */

    public void resetCheckBoxMap() {
        view.resetCheckBoxMap();
    }

    /*
     * updateMediaServerCredsDefinedList changes the list of cred defined media
     * server list to the values from NBSL on any exception resetToOriginakState
     * resets on the basis of this
     */

    public void updateMediaServerCredsDefinedList(ArrayList<String> al) {
        mediaServerCredsDefinedList = al;
        view.updateMediaServerSelectionPanel(mediaServerCredsDefinedList);

    }

    /**
     * The 'save' (or apply) method if this view. First, this method decides
     * whether credentials should be added, removed, or no action is required.
     * Second, this method will determine which 'media servers' are involved for
     * the credential add/removal operation.
     */
    public void saveAdditionalMediaServers() {

        System.out.println("calling saveAdditionalMediaServers");
        // Get the list of selected medias from the MediaServerSelectionPanel.
        ArrayList<String> selectedMediaServerList = getSelectedMediaServers();

        // Create clones since operations on these lists are destructive to list
        ArrayList<String> newSelectedListClone = clone(selectedMediaServerList);
        // Until updateCredentialsPanel has run the baseline is null, so both differences are null.
        // In that case no request is sent and the dialog is not closed.
        ArrayList<String> oldSelectedListClone = clone(mediaServerCredsDefinedList);

        // The arrayList of medias to add
        ArrayList<String> addList = difference(newSelectedListClone, oldSelectedListClone);

        // The arrayList of media, from which the credentials are to be removed
        deleteList = difference(oldSelectedListClone, selectedMediaServerList);

        // If the addList consists of anything (and its valid) then call NBSL to
        // update credentials
        if (addList != null && addList.size() > 0) {
            System.out.println("calling NBSL to add: " + addList.size() + " media servers");

            // Scalable dedup servers take no per-media-server credentials. The selection is
            // reverted and the dialog closed without calling the portal.
            if (storageServerInfo.isScalableDedupType()) {
            	String message = Util.format(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.ERR_Credentials_Not_Needed,storageServerInfo.getName());
                AttentionDialog.showMessageDialog(view,message,
                                vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.DG_StorageServer_wizard,
                                JOptionPane.ERROR_MESSAGE);

                // NBSL is not called here, so reset the check boxes
                view.resetCheckBoxMap();

                getChangeStorageServerPresenter().disposeDialog();
            }

            else {
                ArrayList<StorageServerCredentialInfo> newCreds = buildStorageServerCredList(addList);
                addStorageServerCredentials(newCreds);
            }

        } // if the deleteList consists of anything (and its valid) then call
        // NBSL to update credentials
        else if (deleteList != null && deleteList.size() > 0) {
            System.out.println("calling NBSL to delete: " + deleteList.size() + " media servers");
            if (storageServerInfo.isScalableDedupType()) {
            	String message = Util.format(vrts.nbu.admin.devicemgmt.credentials.openstorage.LocalizedConstants.ERR_Credentials_Not_Needed,storageServerInfo.getName());
                AttentionDialog.showMessageDialog(view,message,
                                vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.DG_StorageServer_wizard,
                                JOptionPane.ERROR_MESSAGE);

                // NBSL is not called here, so reset the check boxes
                view.resetCheckBoxMap();

                getChangeStorageServerPresenter().disposeDialog();
            } else {
                ArrayList<StorageServerCredentialInfo> newCreds = buildStorageServerCredList(deleteList);
                deleteStorageServerCredentials(newCreds);
            }
        }

        // close 'View' if there is nothing to propagate
        if (deleteList != null && deleteList.size() == 0) {
            if (addList != null && addList.size() == 0) {
                getChangeStorageServerPresenter().disposeDialog();
            }
        }
    }

    /**
     * Build the a ArrayList( <code>StorageServerCredentialInfo</code> ) from a
     * list of media server names. This method is used to build a list of
     * credential information to be sent to the AppServer via the
     * <code>ServerPortal</code>.
     * 
     */
    private ArrayList<StorageServerCredentialInfo> buildStorageServerCredList(
            ArrayList<String> mediaServerList) {

        // Every entry copies the user name, password and key from the stored credentials. Before
        // any were fetched, an empty StorageServerCredentialInfo is used as the template.
        if (mediaServerList == null) {
            return null;
        }

        if (null == credentials) {

            System.out.println("Error, STSCredentialPanel: Credentials is null!");
            credentials = new StorageServerCredentialInfo();
        }
        String password = null;
        
        // Build StorageServerCredentialInfo for each media name
        ArrayList<StorageServerCredentialInfo> newCreds = new ArrayList<StorageServerCredentialInfo>();
        for (int i = 0; i < mediaServerList.size(); i++) {
            StorageServerCredentialInfo newCred = new StorageServerCredentialInfo();
            newCred.setMediaServerName(mediaServerList.get(i));

            newCred.setUserName(credentials.getUserName());
            newCred.setPassword(credentials.getPassword());
            newCred.setPasswordKey(credentials.getPasswordKey());
            newCreds.add(newCred);
        }

        return newCreds;
    }

    /**
     * @param newCreds
     */
    private void addStorageServerCredentials(ArrayList<StorageServerCredentialInfo> newCreds) {
        showBusy();

        // Cleared here and set again by the completion callback, so closeChangeDialog waits for
        // the portal reply.
        addOperationComplete = false;
        // for Media Servers
        getServerPortal().getStorageServerPortalAdapter().addStorageServerCredentials(storageServerInfo, newCreds,
                mediaServerCredentialListener);
    }

    /**
     * @param newCreds
     */
    private void deleteStorageServerCredentials(ArrayList<StorageServerCredentialInfo> newCreds) {

        // if any credentials have already been added from previous complete
        // operations
        // "mediaServerCredsDefinedList.size() > 0" then send NSBL delete
        // operation.
        if (mediaServerCredsDefinedList.size() > 0) {
            deleteOperationComplete = false;
            showBusy();

            // for Media Servers
            getServerPortal().getStorageServerPortalAdapter().deleteStorageServerCredentials(storageServerInfo, newCreds,
                    mediaServerCredentialListener);
        } else {
            for (int i = 0; i < deleteList.size(); i++) {
                mediaServerCredsDefinedList.add(deleteList.get(i));
                updateMediaServerCredsDefinedList(mediaServerCredsDefinedList);
            }
        }
    }

    /**
     * @param userList1
     * @param userList2
     * @return <code>ArrayList</code>. A <code>List</code> of elements that are
     *         in list 1 but not in list2.
     */
    private ArrayList<String> difference(ArrayList<String> userList1, ArrayList<String> userList2) {
        // Removes all of list 2 from list 1 in place and returns list 1 itself, so callers pass
        // clones. Example: [a,b,c] minus [b] gives [a,c], and the first list is now [a,c]. Returns
        // null if either list is null.
        ArrayList<String> diffList;
        if (userList1 != null && userList2 != null) {
            ArrayList<String> mediaList1 = userList1;
            ArrayList<String> mediaList2 = userList2;
            diffList = mediaList1;
            diffList.removeAll(mediaList2); // 'mediaList1' is now modified
        } else {
            return null;
        }
        return diffList;
    }

    /*
     * Returns a clone of the newly constructed List<String> based on the
     * parameter passed.
     */

    private ArrayList<String> clone(ArrayList<String> userList) {
        // Shallow copy that keeps null as null, so difference can mutate the copy instead of the
        // caller's list.
        if (userList == null) {
            return null;
        }
        ArrayList<String> buildList = new ArrayList<String>();
        buildList.addAll(userList);
        return buildList;
    }

    /**
     * @return boolean - whether any media servers to be added or whether credentials exist for atleast one of the media servers. 
     */

    public boolean checkCredsDefinedForAtLeastOneMediaServer() {
        // True when at least one server is checked. With none checked, a scalable dedup server's
        // dialog simply closes; any other type gets an error message.
        boolean atleastOneMediaServerPresent = true;

        if (!getSelectedMediaServers().isEmpty()) {
            atleastOneMediaServerPresent = true;
        } else {
            atleastOneMediaServerPresent = false;
        }

        if (!atleastOneMediaServerPresent) {
            if (storageServerInfo.isScalableDedupType()) {
                getChangeStorageServerPresenter().disposeDialog();
            } else {
                AttentionDialog
                        .showMessageDialog(
                                view,
                                vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.ERR_Credentials_Not_Defined,
                                vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.LocalizedConstants.DG_StorageServer_wizard,
                                JOptionPane.ERROR_MESSAGE);
            }
        }
        return atleastOneMediaServerPresent;
    }

    private void closeChangeDialog() {

        // With an operation still pending, the wait cursor is kept and the dialog stays open.
        if (addOperationComplete && deleteOperationComplete) {
            getChangeStorageServerPresenter().disposeDialog();
        } else {
            view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void addOperationComplete() {
        addOperationComplete = true;

        // deleteList was set by saveAdditionalMediaServers. Sending the delete here clears
        // deleteOperationComplete before closeChangeDialog runs, so the dialog stays open for the
        // delete.
        if (deleteList.size() > 0) {
            System.out.println("calling NBSL to delete: " + deleteList.size() + " media servers");
            ArrayList<StorageServerCredentialInfo> newCreds = buildStorageServerCredList(deleteList);
            deleteStorageServerCredentials(newCreds);
        }

        closeChangeDialog();
    }

    public void deleteOperationComplete() {
        deleteOperationComplete = true;
        deleteList = null;
        closeChangeDialog();
    }

    private ChangeStorageServerPresenter getChangeStorageServerPresenter() {
        // Looked up by storage server name. The result is null when no change dialog is open for
        // it, for example from the Add storage server wizard.
        return ChangeSTSDialogManager.getChangeStorageServerPresenter(storageServerInfo.getName());
    }

    public ArrayList<String> getCredsDefinedMediaServerList() {
        return mediaServerCredsDefinedList;
    }

}
