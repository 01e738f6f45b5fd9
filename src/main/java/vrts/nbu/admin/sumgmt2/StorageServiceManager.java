/*
 * Keeps one shared set of providers, held in static fields, that load server data for storage
 * service panels: retention levels, volume pools, server groups, data classifications, media
 * servers, storage units, copy limits, disk groups and target master servers with their SLPs. Each
 * fetch reads the subject and server name from the argument supplier, so setArgSupplier must run
 * first. Most providers extend LoadNotifier: a fetch stores a result or an error message and then
 * calls notifyLoadListeners, and callers read the data through a provide or get method that throws
 * the stored error instead. Several caches live in static fields that reset clears. Disk groups
 * must be loaded before storage units are classified, and fetchDiskGroups ensures this by starting
 * the storage unit refresh itself.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilterUnspecifiedPolicies;
import vrts.nbu.admin.VolumePoolListFactory;
import vrts.nbu.admin.VolumePoolListProvider;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationModelAdapter;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.icache.vault.adapter.ConfigPortal;

/**
 * Static holder of providers that fetch and cache server information
 * for the storage service panels
 */

public class StorageServiceManager {

    private static DataClassificationProvider dcListProvider = new DataClassificationProvider();
    private static SStorageUnitDataProvider stuDataProvider = new SStorageUnitDataProvider();
    /**
     * Source of the subject and server name used by every fetch; null until setArgSupplier runs,
     * and each fetch dereferences it.
     */
    private static UIArgumentSupplier m_argumentSupplier = null;
    private static AlternateReadServerProvider arsProvider = new AlternateReadServerProvider();
    private static VolumePoolProvider volumeProvider = new VolumePoolProvider();
    private static MediaOwnerProvider mediaOwnerProvider = new MediaOwnerProvider();
    private static RetentionListProvider retentionListProvider = new RetentionListProvider();
    private static MaxBackupCopyProvider maxCopyProvider = new MaxBackupCopyProvider();
    /**
     * Read by the storage unit checks for disk types 2 and 6, so its list must be loaded before
     * those checks run.
     */
    private static DiskGroupProvider dgProvider = new DiskGroupProvider();
    private static NewSLPTargetProvider nerSLPTargetProvider = new NewSLPTargetProvider();
    /**
     * Cached volume pool names; null means none are loaded yet, which makes the next lookup ask
     * the factory to reload.
     */
    private static String volumePool[] = null;

    /**
     * Server group names shared with MediaOwnerProvider; an empty vector is what triggers a fetch,
     * and after any fetch it starts with the Any and None entries.
     */
    private static Vector vSGNames = new Vector();
    /**
     * Sorted media server names; null until the first successful fetch and again after reset.
     */
    private static String mediaServers[] = null;

    /**
     * Labels of storage units kept after filtering, in server order; null means the list has not
     * been loaded, which refreshStorageUnitList uses to decide whether to fetch.
     */
    private static Vector unitsList = null;
    /**
     * Replication target details per storage unit label, created on first use; a label whose fetch
     * failed has no entry.
     */
    private static HashMap<String, TargetStorageUnitInfo[]> replicationTargetInfoHash;
    /**
     * Default number of max copies until it is fetched from the server.
     */
    private static final int DEFAULT_MAX_COPIES = 4;

    /**
     * Set the Argument Supplier
     */
    public static void setArgSupplier(UIArgumentSupplier argSupp) {
        m_argumentSupplier = argSupp;
    }

    /**
     * Clears all the cached data
     */
    public static void reset() {
        // Only the static caches are cleared; data held inside provider objects, such as disk
        // groups, data classifications, copy limits and the storage unit lookup table, stays until
        // the next fetch replaces it.
        volumePool = null;
        // Emptying rather than replacing keeps the same vector that earlier provideShareGroups
        // callers hold, and an empty vector makes the next fetchMediaGroups go to the server.
        vSGNames.clear();
        mediaServers = null;
        unitsList = null;
        replicationTargetInfoHash = null;
    }

    /**
     * Returns Data Classification provider object
     */
    public static DataClassificationProvider getDataClassificationProvider() {
        return dcListProvider;
    }

    /**
     * Returns Media Provider object
     */
    public static MediaOwnerProvider getMediaOwnerProvider() {
        return mediaOwnerProvider;
    }

    /**
     * Returns Storage Unit Data provider
     */
    public static SStorageUnitDataProvider getStorageUnitDataProvider() {
        return stuDataProvider;
    }

    /**
     * Returns AlternateReadServerProvider object
     */
    public static AlternateReadServerProvider getAlternateReadServerProvider() {
        return arsProvider;
    }

    /**
     * Returns Volume Pool Provider
     */
    public static VolumePoolProvider getVolumePoolProvider() {
        return volumeProvider;
    }

    /**
     * Returns Retention List Provider
     */
    public static RetentionListProvider getRetentionListProvider() {
        return retentionListProvider;
    }

    /**
     * Returns MaxBackupCopy Provider
     */
    public static MaxBackupCopyProvider getMaxBackupCopyProvider() {
        return maxCopyProvider;
    }

    /**
     * Returns DiskGroupProvider
     *
     * @return Disk Group Provider
     */
    public static DiskGroupProvider getDiskGroupProvider() {
        return dgProvider;
    }

    /**
     * Returns NewSLPTargetProvider
     */
    public static NewSLPTargetProvider getNewSLPTargetProvider() {
        return nerSLPTargetProvider;
    }

    /**
     * Loads the retention level list and tells listeners when the load ends; on failure list keeps
     * what it held and errMessage holds a formatted message.
     */
    public static class RetentionListProvider extends LoadNotifier {
        public String errMessage = null;
        RetentionLevelList list = null;

        /**
         * Fetch RetentionList
         */
        public void fetchRetentionLevelList() {
            ((SwingWorker)new SwingWorker() {
                public Object construct() {
                    try {
                        list = RetentionLevelList.getInstance(m_argumentSupplier.getSubject(),
                                                              m_argumentSupplier.getServerName());
                    } catch (ServerException se) {
                        Debug.println("getRetentionLevelList(): ServerException " + "while building retention level list: " + se.getErrorMsg(true));
                        // The formatted message is kept for provideRetentionLevelList to throw.
                        errMessage = Util.format(LocalizedConstants.CANT_GET_RETLEVEL_MSG,
                                                 se.getErrorMsg());
                    } catch (NBUCommandExecutionException e) {
                        Debug.println("getRetentionLevelList(): " + "NBUCommandExecutionException " + "while building retention level list: " + e.getMessage());
                        // When the command failed with status 25 and gave no text, a connection
                        // message is filled in so the formatted message is not blank.
                        if ((e.errorMessage == null || e.errorMessage.length() == 0) &&
                            e.statusCode == 25) {
                            e.errorMessage =
                                    LocalizedConstants.CANNOT_CONNECT_ON_SOCKET_MSG;
                        }
                        errMessage = Util.format(LocalizedConstants.CANT_GET_RETLEVEL_MSG,
                                                 e.errorMessage);
                    }
                    return list;
                }

                public void finished() {
                    // Listeners are notified after success and failure alike; they must call
                    // provideRetentionLevelList to tell which happened.
                    notifyLoadListeners();
                }
            }).start();
        }

        public RetentionLevelList provideRetentionLevelList() throws
                Exception {
            // The error is left set after throwing, so each later call throws the same message.
            if (errMessage != null)
                throw new Exception(errMessage);
            else
                return list;
        }
    }

    /**
     * VolumePoolListProvider
     */

    static class VolumePoolProvider implements VolumePoolListProvider {
        /**
         * Only the enclosing class creates the single instance held in volumeProvider.
         */
        private VolumePoolProvider() {
        }

        public String[] getVolumePoolList(StorageUnitSelectionProvider
                                          unitSelProvider) {
            IStorageUnitData suData =
                unitSelProvider.getSelectedStorageUnit();
            // Now get rid of the disk pool policies
            VolumePoolFilterUnspecifiedPolicies filter =
                new VolumePoolFilterUnspecifiedPolicies();
            boolean reload = true;

            if (suData != null) {
                // A labelled unit with type ID 0 gets no pools at all, so callers see an empty
                // array rather than the cached list.
                if (suData.getLabel() != null && suData.getSUDataTypeID() == 0) {
                    return new String[0];
                }

                VolumePoolListFactory instance =
                    VolumePoolListFactory.getInstance();
                // Reload only when no list has been cached yet
                if (volumePool != null) {
                    reload = false;
                }
                // The factory is called on every selection, with reload false once something is
                // cached; its result replaces volumePool either way.
                volumePool =
                        instance.createVolumePoolList(m_argumentSupplier.getSubject(),
                                                      m_argumentSupplier.getServerName(),
                                                      filter, reload);

            }
            // With no selected unit the factory is not called and the cached array is returned as
            // is, which is null before the first load.
            return volumePool;

        }
    }


    /**
     * Media Group Provider
     */
    public static class MediaOwnerProvider extends LoadNotifier {
        public String errMessage = null;

        /**
         * Goes to the server only when the shared vector is empty; otherwise it notifies listeners
         * right away so callers get the same callback either way.
         */
        public void fetchMediaGroups() {
            if (vSGNames.size() == 0) {
                errMessage = null;
                // The result arrives through the listener below, and in this branch listeners are
                // notified only from there.
                PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                              m_argumentSupplier.getServerName()).getServerGroupDelegate().getServerGroupNames(new ServerGroupNameListener() {

                     public void serverGroupNamesFetched(ServerGroupNameEvent sgne) {
                         String[] sgNames = sgne.getServerGroupNames();

                         // Resulting order is Any, None, then the server names; for names X and Y
                         // the vector becomes Any, None, X, Y.
                         vSGNames.clear();
                         vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                         vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                         for (int i = 0; i < sgNames.length; i++)
                             vSGNames.add(sgNames[i]);
                         notifyLoadListeners();
                     }

                     public void serverGroupNamesUpdated(ServerGroupNameEvent sgne) {
                     }

                     // On error the vector still gets Any and None, so it is no longer empty and
                     // later fetches return it without asking the server until reset clears it.
                     public void portalException(PortalExceptionEvent pe) {
                         errMessage = pe.getPortalException().getMessage();
                         vSGNames.clear();
                         vSGNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                         vSGNames.add(vrts.nbu.LocalizedConstants.NONE_STRING);
                         notifyLoadListeners();
                     }
                 });
            } else {
                notifyLoadListeners();
            }

        }

        /**
         * A stored error is thrown once and then cleared, so the next call returns the vector,
         * which after an error holds just Any and None.
         */
        public Vector provideShareGroups() throws Exception {
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return vSGNames;
        }
    }


    /**
     * Data Classification Provider object
     */
    public static class DataClassificationProvider extends LoadNotifier {
        private Vector vDCNames = new Vector();
        private String errMessage = null;

        /**
         * Clears any old error, then asks the delegate for names; listeners are notified only from
         * the callback, so a null delegate leaves them without any call.
         */
        public void fetchDataClassificationList() {
            errMessage = null;
            IDataClassificationDelegate dcDelegate =
                    PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                                  m_argumentSupplier.getServerName()).getDataClassificationDelegate();
            if (dcDelegate != null)
                dcDelegate.fetchDataClassificationNameList(new DataClassificationModelAdapter() {
                     public void
                     dataClassificationListFetched(DataClassificationEvent dce) {
                         // The list is rebuilt from scratch with No classification first and Any
                         // second, ahead of the server names in the order given.
                         List dcList = dce.getDCNamesList();
                         vDCNames.clear();
                         vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                         vDCNames.add(vrts.nbu.LocalizedConstants.ANY_STRING);
                         Iterator it = dcList.iterator();
                         while (it.hasNext()) {
                             vDCNames.add(it.next());
                         }
                         notifyLoadListeners();
                     }

                     public void
                     portalException(PortalExceptionEvent pe) {
                         // An error keeps the names from the last successful fetch in vDCNames.
                         errMessage = pe.getPortalException().getMessage();
                         notifyLoadListeners();
                     }
                 });


        }

        public Vector provideDataClassification() throws Exception {
            if (errMessage != null)
                throw new Exception(errMessage);
            else {
                // Before any fetch has filled it the vector gets a single No classification entry,
                // so callers get at least that entry.
                if (vDCNames.size() == 0)
                    vDCNames.add(vrts.nbu.LocalizedConstants.NO_CLASSIFICATION);
                return vDCNames;
            }
        }
    }


    /**
     * AlternateReadServerProvider. Fetches list of media servers from
     * server portal
     */
    public static class AlternateReadServerProvider extends LoadNotifier {

        private IServerObjectPortal srvPortal;
        private String errMessage = null;

        /**
         * Fetch list of media servers
         */
        public void fetchAlternateReadServer() {
            // Goes to the server only while the static mediaServers cache is null; a cached list
            // is reported to listeners at once.
            if (mediaServers == null) {
                srvPortal =
                        PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                                      m_argumentSupplier.getServerName()).getServerObjectPortal();
                // The listener below fills mediaServers or errMessage and then notifies listeners.
                srvPortal.getServerObjects(new ServerObjModelListener());
            } else {
                notifyLoadListeners();
            }
        }

        public String[] provideAlternateServer() throws Exception {

            // A pending error is thrown once and cleared; mediaServers stays null after a failed
            // fetch, so the next fetch tries the server again.
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return mediaServers;
        }

        private class ServerObjModelListener extends ServerObjectModelAdapter {

            public void serverObjectRefreshed(ServerObjectModelEvent event) {
                mediaServers = ServerObjectUtilities.getMediaServerNames(event.getCompleteServerObjectInfo());
                // Sorting happens in place on the cached array, so every later caller sees the
                // names in sorted order.
                Arrays.sort(mediaServers);
                notifyLoadListeners();
            }

            public void portalException(PortalExceptionEvent pe) {
                PortalException e = pe.getPortalException();
                // All messages are joined with no separator; messages A and B become AB.
                String[] msgs = e.getMessages();
                StringBuffer messages = new StringBuffer();
                for (int i = 0; i < msgs.length; i++)
                    messages.append(msgs[i]);
                Debug.println("fetchAlternateReadServer(): ServerException while building Alternate Read Server: " + messages.toString());
                errMessage = messages.toString();
                notifyLoadListeners();
            }
        }

    }


    /**
     * Loads the storage unit list for the panels, keeps a lookup table from label to unit data,
     * and answers questions about single units from that table.
     */
    public static class SStorageUnitDataProvider extends LoadNotifier
            implements
            StorageUnitDataProvider {
        private IStorageUnitAgent agent;
        private StorageUnitPortal portalAdp;
        /**
         * Status of the last execCommand: 0 on success, otherwise the PortalException status code.
         */
        public int returnCode = 0;
        public String commandErrorMessage = "";
        /**
         * Maps every fetched label, plus the any-available entry, to unit data; it also holds
         * units filtered out of unitsList, so lookups work for them too.
         */
        private Hashtable unitInfoHash;
        private String errMessage = null;

        /**
         * Return number of storage units in the list
         */
        public int getStorageUnitCount() {
            // Counts only units that passed the filters, and 0 before the list is loaded.
            return (unitsList != null ? unitsList.size() : 0);
        }

        /**
         * Return storage unit type
         */
        public int getStorageUnitType(String label) {
            return getStorageUnitInfo(label).getSUDataTypeID();
        }

        private IStorageUnitData getStorageUnitInfo(String label) {
            // Returns null until the list has been loaded or when the label is unknown.
            if (unitInfoHash != null) {
                // A null label maps to the "any available" entry stored under this provider
                Object key = (label != null ? label : this);
                return (IStorageUnitData)unitInfoHash.get(key);
            }
            return null;
        }

        public StorageUnitDataEnumeration getStorageUnitEnumeration() throws
                Exception {
            // A pending error is thrown once and then cleared.
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            // The enumeration walks the shared label list and looks each label up, so it yields
            // unit data only for units that passed the filters in initializeList.
            final Enumeration elements =
                StorageServiceManager.unitsList.elements();
            return new StorageUnitDataEnumeration() {
                public boolean hasMoreElements() {
                    return elements.hasMoreElements();
                }

                public IStorageUnitData nextElement() throws
                        NoSuchElementException {
                    return getStorageUnitInfo((String)elements.nextElement());
                }
            };
        }

        /**
         * Runs synchronously on the calling thread and records failure in returnCode and
         * commandErrorMessage instead of throwing.
         */
        public void execCommand() {
            if (Debug.doDebug(Debug.debugLevel))
                Debug.println(Debug.debugLevel, "library call is: BPCD_GET_STUNIT_LIST");
            // Agent and adapter are fetched again on every call; initializeReplicationHash relies
            // on portalAdp being set here.
            agent =
                    PortalControl.getServerPortal(m_argumentSupplier).getStorageUnitAgent();
            portalAdp =
                    PortalControl.getServerPortal(m_argumentSupplier).getStorageUnitAdapter();
            IStorageUnitData[] unitInfo = null;
            // Reset first so that initializeList, which checks returnCode, and the caller both see
            // a success that follows an earlier failure.
            returnCode = 0;
            try {
                // On a PortalException initializeList is skipped, so unitsList keeps its previous
                // value.
                unitInfo = agent.fetchStorageUnitDataList(false);
                initializeList(unitInfo);
            } catch (PortalException pe) {
                Debug.println(Debug.debugLevel,
                              "execCommand(): detected error status code " +
                              pe.getStatusCode());
                returnCode = pe.getStatusCode();
                commandErrorMessage = pe.getMessage();
            }
            if (Debug.doDebug(8192))
                Debug.println(8192, "execCommand(): end");
        }

        /**
         * Sets portalAdp lazily for callers that may run before execCommand.
         */
        private StorageUnitPortal getStuPortal() {
            if (portalAdp == null)
                portalAdp =
                        PortalControl.getServerPortal(m_argumentSupplier).getStorageUnitAdapter();
            return portalAdp;
        }

        private void initializeList(IStorageUnitData[] unitInfo) {
            // A null array still yields an empty list with capacity 1 and a table holding only the
            // any-available entry.
            int cInfoList = (unitInfo != null) ? unitInfo.length : 1;
            unitsList = new Vector(cInfoList);
            unitInfoHash = new Hashtable();
            IStorageUnitData data = new AnyAvailableStorageUnitData();
            // Stored under this provider as key so that a null label maps to it, and under the
            // any-available text so it can be looked up by name.
            unitInfoHash.put(this, data);
            unitInfoHash.put(vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING, data);
            if (returnCode == 0 && unitInfo != null) {
                for (int i = 0; i < unitInfo.length; i++) {
                    IStorageUnitData sud = unitInfo[i];
                    String label = sud.getLabel();
                    // Each unit goes into the table before it is tested, because the two checks
                    // below look it up by label.
                    unitInfoHash.put(label, sud);
                    // A unit is listed only if it is not disk staging and passes the lifecycle
                    // check; a unit with type ID 0 and disk type 1, for example, is dropped from
                    // the list yet stays in the table.
                    if (!storageUnitIsDiskStage(label)) {
                        if (isStorageUnitLifeCycleEnabled(label)) {
                            unitsList.addElement(label);
                            // Each kept unit costs one extra server call here to fetch its
                            // replication targets.
                            initializeReplicationHash(label);
                        }
                    }
                }
            }

        }

        private void initializeReplicationHash(String label) {
            // The map is created on first use and is not cleared here; StorageServiceManager.reset
            // sets it back to null.
            if (replicationTargetInfoHash == null)
                replicationTargetInfoHash = new HashMap();
            try {
                TargetStorageUnitInfo[] targetStUnits =
                    portalAdp.fetchReplicationtargetStatus(m_argumentSupplier.getServerName(),
                                                           label);
                replicationTargetInfoHash.put(label, targetStUnits);
            } catch (PortalException e) {
                Debug.println("Error while fetchReplicationtargetStatus for " +
                              label + " : " + e.getMessage());
            }
        }

        /**
         * Serves from the cache and fetches on a miss; it returns null when that fetch fails.
         */
        public TargetStorageUnitInfo[] getTargetStorageUnitInfos(String label) {
            TargetStorageUnitInfo[] targetStUnits = replicationTargetInfoHash != null ?
                    replicationTargetInfoHash.get(label) : null;
            if (targetStUnits == null) {
                // initializeReplicationHash uses the portalAdp field directly, so it must be set
                // before the call.
                getStuPortal();
                initializeReplicationHash(label);
                targetStUnits =
                        replicationTargetInfoHash.get(label);
            }

            return targetStUnits;

        }

        /**
         * Looks up any fetched label, including units left out of the enumerated list; a null
         * label gives the any-available entry.
         */
        public IStorageUnitData getStorageUnit(String label) {
            return getStorageUnitInfo(label);
        }

        /**
         * Any exception turns into an empty enumeration; a stored error message is cleared in the
         * process and not reported.
         */
        public StorageUnitDataEnumeration enumerateStorageUnits() {
            try {
                return getStorageUnitEnumeration();
            } catch (Exception e) {
                return new StorageUnitDataEnumeration() {
                    public boolean hasMoreElements() {
                        return false;
                    }

                    public IStorageUnitData nextElement() throws
                            NoSuchElementException {
                        throw new NoSuchElementException();
                    }
                };
            }
        }

        /**
         * Refresh the Storage unit data.
         *
         */
        public void refreshStorageUnitList() {
            // The list is loaded only when unitsList is null; a failed load leaves it null, so the
            // next refresh tries again.
            if (unitsList == null) {
                ((SwingWorker)new SwingWorker() {

                    public Object construct() {

                        execCommand();

                        // Status 227 selects NO_STORAGE_UNITS_DEFINED_MSG with the server name;
                        // any other nonzero status is reported with the server, the code and the
                        // command's message.
                        if (returnCode == 227)
                            errMessage =
                                    Util.format(LocalizedConstants.NO_STORAGE_UNITS_DEFINED_MSG,
                                                m_argumentSupplier.getServerName());
                        else if (returnCode != 0)
                            errMessage =
                                    Util.format(LocalizedConstants.CANT_GET_STORAGE_UNIT_INFO_MSG,
                                                new String[] {
                                                m_argumentSupplier.getServerName(),
                                                String.valueOf(returnCode),
                                                commandErrorMessage});
                        return null;
                    }

                    public void finished() {
                        // Listeners are notified after success and failure; they should call
                        // getStorageUnitEnumeration, which throws the stored message if there was
                        // one.
                        notifyLoadListeners();
                    }

                }).start();
            } else {
                notifyLoadListeners();
            }
        }

        /**
         * Return true if SU is disk staging
         */
        public boolean storageUnitIsDiskStage(String suName) {
            boolean retValue = false;
            // Null or unknown names yield false.
            if (suName != null) {
                IStorageUnitData suData = getStorageUnit(suName);
                if (suData != null) {
                    // A type ID of -2 marks a group, which counts as disk staging when any member
                    // does; the loop stops at the first such member, so for members A and B where
                    // A qualifies, B is not checked.
                    if (-2 == suData.getSUDataTypeID()) {
                        String[] sus =
                            ((StorageUnitGroup)suData).getMembers();
                        if (sus != null && sus.length > 0) {
                            retValue = false;
                            int i = 0;
                            while (!retValue && i < sus.length) {
                                retValue = storageUnitIsDiskStage(sus[i++]);
                            }
                        }
                    } else {
                        // Any other type is cast to StorageUnitInfo and answers directly.
                        retValue =
                            ((StorageUnitInfo)suData).isDiskStaging();
                    }
                }
            }
            return retValue;
        }

        /**
         * Return true if SU is Lifecycle enabled
         */
        public boolean isStorageUnitLifeCycleEnabled(String suName) {
            if (suName != null) {
                IStorageUnitData suData = getStorageUnit(suName);
                if (suData != null) {
                    // Only type ID 0 is decided by disk type: 2 is enabled, 6 depends on its disk
                    // group, and 1, 3 and any other value are not; every other type ID counts as
                    // enabled.
                    if (suData.getSUDataTypeID() == 0) {
                        int diskpooltype =
                            suData.getSUDiskType();
                        switch (diskpooltype) {
                        case 1:
                            return false;
                        case 2:
                            return (true);
                        case 3:
                            return false;
                        case 6:
                            // The value of property 26 is used as the disk group name for the
                            // lookup in dgProvider, so disk groups must already be loaded.
                            NBDiskGroupInfo dssuData =
                                dgProvider.getDGObj((String)suData.getPropertyValue(26));
                            if (dssuData != null &&
                                dssuData.isLifeCycleSupported())
                                return true;
                            else
                                return false;
                        default:
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Return the first storage server of the SU's disk group,
         * else return "--"
         */
        public String getStorageServer(String suName) {
            if (suName != null) {
                IStorageUnitData suData = getStorageUnit(suName);
                if (suData != null &&
                    suData.getSUDataTypeID() == 0) {
                    int diskpooltype =
                        suData.getSUDiskType();
                    // Only disk types 2 and 6 consult a disk group; everything else, including a
                    // group or server list that cannot be found, falls through to the placeholder.
                    if (diskpooltype == 2 ||
                        diskpooltype == 6) {
                        NBDiskGroupInfo dssuData =
                            dgProvider.getDGObj((String)suData.getPropertyValue(26));
                        StorageServerInfo[] storageServerList =
                            dssuData != null ? dssuData.getStorageServerList() : null;
                        // Only the first server in the group's list is reported.
                        if (storageServerList != null)
                            return storageServerList[0].getName();
                    }
                }
            }
            return "--";
        }

        /**
         * check for selected SU is for targeted Replication
         */
        public boolean isTargetedReplication(String suName) {
            if (suName != null) {
                IStorageUnitData suData = getStorageUnit(suName);
                if (suData != null &&
                    suData.getSUDataTypeID() == 0) {
                    int diskpooltype =
                        suData.getSUDiskType();
                    if (diskpooltype == 2 ||
                        diskpooltype == 6) {
                        NBDiskGroupInfo dssuData =
                            dgProvider.getDGObj((String)suData.getPropertyValue(26));
                        // A disk group that cannot be found counts as not targeted.
                        return dssuData != null && dssuData.isTargetedReplication();
                    }
                }
            }
            return false;
        }

        public boolean isCapacityManagedRetentionSupported(String suName) {
            if (suName != null) {
                IStorageUnitData suData = getStorageUnit(suName);
                if (suData != null) {
                    // Unlike the lifecycle check, disk type 2 also consults its disk group here;
                    // non-zero type IDs are treated as supported.
                    if (suData.getSUDataTypeID() == 0) {
                        int diskpooltype =
                            suData.getSUDiskType();
                        switch (diskpooltype) {
                        case 1:
                            return false;
                        case 3:
                            return false;
                        case 2:
                        case 6:
                            NBDiskGroupInfo dssuData =
                                dgProvider.getDGObj((String)suData.getPropertyValue(26));
                            if (dssuData != null &&
                                dssuData.isCapacityManagedRetentionSupported())
                                return true;
                            else
                                return false;
                        default:
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Provides max supported copies of NBS
     */
    public static class MaxBackupCopyProvider {

        /**
         * Starts at the default and keeps its last value if the global attributes cannot be read.
         */
        int maxCopies = DEFAULT_MAX_COPIES;
        /**
         * Zero until fetchMaxCopies runs.
         */
        int configuredMaxCopies = 0;
        String errMessage = null;

        /**
         * Fetch max / configured max copies
         */
        public void fetchMaxCopies() {

            try {
                GlobalAttrInfo globals =
                    NBAttributes.getInstance(m_argumentSupplier.getSubject(),
                                             m_argumentSupplier.getServerName()).getGlobals();
                if (globals != null) {
                    // The server's limit is cast to int.
                    maxCopies = (int)globals.maxSimultaneousCopies;
                }
            } catch (Exception e) {
                errMessage = e.getLocalizedMessage();
            }

            ConfigPortal configPortal =
                PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                              m_argumentSupplier.getServerName()).getConfigPortal();

            try {
                configuredMaxCopies = configPortal.fetchConfigList(true).getMaxBackupCopies();
            } catch (PortalException e) {
                // On failure the configured value falls back to maxCopies, so the comparison below
                // leaves maxCopies unchanged.
                configuredMaxCopies = maxCopies;
                // This error replaces any from the global lookup, so only the last message is
                // reported.
                errMessage = e.getLocalizedMessage();
            }

            // The effective maximum is the smaller of the two; a server limit of 10 with a
            // configured 4 gives 4, while a configured 12 leaves 10.
            if (configuredMaxCopies < maxCopies)
                maxCopies = configuredMaxCopies;
            Debug.println("fetching maxCopies done:" + maxCopies);

        }

        /**
         * Return max copies
         */
        public int getMaxCopies() throws Exception {
            // The error is shared by both getters: whichever is called first throws and clears it,
            // and the other then returns its value.
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return maxCopies;
        }

        /**
         * Return configured max copies
         */
        public int getConfiguredMaxCopies() throws Exception {
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return configuredMaxCopies;
        }
    }

    /**
     * Disk Group Provider. Fetches NBDiskGroup Object information
     */
    public static class DiskGroupProvider extends LoadNotifier {
        /**
         * Fetched again on every call to fetchDiskGroups.
         */
        private IDiskGroupDelegate dgDelegate;
        private NBDiskGroupInfo[] allNBDGList;
        private String errMessage = null;

        /**
         * fetch DiskGroupInfo
         */
        public void fetchDiskGroups() {
            dgDelegate =
                    PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                                  m_argumentSupplier.getServerName()).getDiskGroupDelegate();
            dgDelegate.refreshNBDGList(new NBDGModelAdapter() {

                // On success this provider's own listeners are not notified; completion is
                // reported through the storage unit provider's listeners once its refresh ends.
                public void diskGroupModelUpdated(NBDGModelEvent dce) {

                    // Stored before the storage unit refresh starts, because classifying units of
                    // disk types 2 and 6 looks groups up here.
                    allNBDGList = dce.getNBDGModel();
                    /**
                     * Fetch StorageUnits after DSSU list is fetched
                     */
                    getStorageUnitDataProvider().refreshStorageUnitList();
                }

                public void portalException(PortalExceptionEvent pe) {
                    Debug.println("Encountered error trying to fetch Disk Group List");
                    errMessage =
                            pe.getPortalException().getLocalizedMessage();
                    // On error only this provider's listeners hear about it, and the storage unit
                    // refresh does not start.
                    notifyLoadListeners();
                }
            });

        }

        /**
         * Return Disk group info for all
         */
        public NBDiskGroupInfo[] getDiskGroups() throws Exception {
            // A pending error is thrown once and then cleared.
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return allNBDGList;
        }

        /**
         * Return disk group object
         */
        public NBDiskGroupInfo getDGObj(String dgName) {
            // Linear search by exact name that returns null when no group matches; the list must
            // have been fetched first.
            for (int i = 0; i < allNBDGList.length; i++) {
                if (allNBDGList[i].getName().equals(dgName))
                    return allNBDGList[i];

            }
            return null;
        }

    }


    /**
     * NewSLPTargetProvider. Fetches list of slp from Target master
     */
    public static class NewSLPTargetProvider extends LoadNotifier {

        private HostPropertiesDelegate hpDelegate;
        private String[] allMasterServerList;
        private String[] slpList;
        private String errMessage = null;

        /**
         * fetch target master
         */
        public void fetchTargetMasterServers() {
            // Runs synchronously and notifies listeners whether or not the call succeeded.
            ServerPortal serverPortal =
                PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                              m_argumentSupplier.getServerName());
            Debug.println("fetching Target master servers");
            try {
                allMasterServerList =
                        serverPortal.getHostPropertiesDelegate().getAllTargetMasterServers();
            } catch (PortalException pe) {
                Debug.println("Encountered error trying to fetch Target master servers");
                // A failure leaves the previous master server list in place.
                errMessage = pe.getLocalizedMessage();
            }
            notifyLoadListeners();
        }

        /**
         * Fetch import slp form target master
         * @param masterServer
         * @param user
         * @param domain
         */
        public void fetchImportSLPForMasterServer(String masterServer,
                                                  String user, String domain) {
            ServerPortal serverPortal =
                PortalControl.getServerPortal(m_argumentSupplier.getSubject(),
                                              m_argumentSupplier.getServerName());
            try {
                // A failure leaves the previous SLP list in place.
                slpList =
                        serverPortal.getHostPropertiesDelegate().getImportSLPsFromTargetMaster(masterServer,
                                                                                               user,
                                                                                               domain);
            } catch (PortalException pe) {
                Debug.println("Encountered error trying to fetch Target master servers");
                // Both fetches write the same errMessage, so a failure here can surface from
                // getMasterServerList as well.
                errMessage = pe.getLocalizedMessage();
            }
            notifyLoadListeners();
        }


        /**
         * Return Master server list
         */
        public String[] getMasterServerList() throws Exception {
            // A pending error is thrown once and then cleared, whichever fetch set it.
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return allMasterServerList;
        }

        /**
         * Return SLP list
         */
        public String[] getSLPList() throws Exception {
            if (errMessage != null) {
                String message = errMessage;
                errMessage = null;
                throw new Exception(message);
            }
            return slpList;
        }

        /**
         * Clears this provider's data and any pending error; StorageServiceManager.reset does not
         * call it.
         */
        public void reset() {
            allMasterServerList = null;
            slpList = null;
            errMessage = null;
        }
    }


    /**
     * Holds the listener list for one provider; register, deregister and notify all lock that
     * provider, so a notify runs against a stable list.
     */
    private static class LoadNotifier {
        private ArrayList loadListenerList = new ArrayList();

        public LoadNotifier() {
        }

        public synchronized void registerLoadListener(IDataLoadedListener listener) {
            loadListenerList.add(listener);
        }

        /**
         * Removes one occurrence, so a listener added twice stays registered once.
         */
        public synchronized void deRegisterLoadListener(IDataLoadedListener listener) {
            loadListenerList.remove(listener);
        }

        /**
         * Calls dataLoaded on each registered listener in registration order, on the thread that
         * finished the load; a listener registered twice is called twice.
         */
        public synchronized void notifyLoadListeners() {
            if (loadListenerList.size() > 0) {
                Iterator it = loadListenerList.iterator();
                while (it.hasNext())
                    ((IDataLoadedListener)it.next()).dataLoaded();
            }
        }
    }


}
