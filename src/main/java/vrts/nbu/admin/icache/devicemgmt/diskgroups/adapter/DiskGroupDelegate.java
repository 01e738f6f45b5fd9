/*
 * Runs disk group, storage server and replication operations against a DiskGroupPortal created for
 * the master server, and keeps a name-keyed cache of NBDiskGroupInfo objects for later operations.
 * Most asynchronous methods share one pattern: a SwingWorker's construct makes the blocking portal
 * call and returns either the result or the caught PortalException, and finished updates the
 * cache, tells the caller's listener, then fires the matching event to the registered
 * NBDGModelListeners. Operations that take disk group names (capacity, up, down, delete) look the
 * objects up in that cache, so the list must be loaded by fetchNBDGList or refreshNBDGList first.
 * Full refreshes are coalesced: a refresh requested while one is running only attaches its
 * listeners to the running worker. The replication and optimized duplication methods parse and
 * build '##'-separated property tuples exchanged with the portal.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSDedupReplicationTargetsInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSOptimizedDuplicationTargetsInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.SupportedMediaServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.intf.IDiskGroupPortal;

/**
 *
 * Proxy class for intercepting and delegating the calls from client to orignating server.
 *
 *
 */

public class DiskGroupDelegate extends PortalImpl implements IDiskGroupDelegate {
    /**
     * Listener for model changes.
     */
    private EventListenerList m_NBDGModelListeners = new EventListenerList();
    /**
     * Guards add, remove and the iteration in the fire methods over m_NBDGModelListeners. It stays
     * held while each listener runs, so a slow listener delays other threads that add or remove
     * listeners at the same time.
     */
    private Object m_NBDGModelListenersLock = new Object();

    /**
     * Thread to fetch list of disk groups
     */
    private PortalSwingWorker m_refreshWorker;
    /**
     * Guards m_refreshWorker and m_refreshInProgress as a pair. refreshNBDGList tests and sets
     * both under it, and the refresh worker's finished clears both under it, so a second caller
     * either joins the running worker or starts a new one, never a half-started one.
     */
    private Object m_refreshWorkerLock = new Object();
    /**
     * True from the moment a refresh worker is being created until that worker's finished runs;
     * while it is true, new refresh requests add their listeners to m_refreshWorker and return
     * without fetching.
     */
    private boolean m_refreshInProgress = false;

    /**
     * Copy of NBDiskGroupInfo objects (hash table key is the NBDG name). This list
     * is used as a cache so NBDS operations that take a NBDiskGroupInfo array as
     * input don't have to fetch the list of disk groups first.
     */
    private Hashtable m_NBDGInfoList = new Hashtable();

    /**
     * Every disk group and storage server operation in this class calls this object; initPortal
     * sets it from the constructor, so it is set once construction returns.
     */
    private IDiskGroupPortal diskGroupPortal = null;
    /**
     * Property name whose values are '##'-separated optimized duplication tuples; field 0 is the
     * source volume, 1 the target volume, 2 the storage server type and 3 the storage server name,
     * as parsed by the topology methods and built by generateOptimizedDuplicationTargetTupple.
     */
    private static final String PROPERTY_DEDUP_OPTDUPLICATION_TARGET = "DEDUP:DUP_TARGET";
    /**
     * Property name of inbound replication entries; their '##'-separated values are read at fields
     * 0, 1, 8, 9 and 10, so each needs at least eleven fields.
     */
    private static final String PROPERTY_DEDUP_REPLICATION_TARGET = "DEDUP:REP_TARGET";
    /**
     * Matched ignoring case; its value lists replication targets separated by single spaces, and
     * entries equal to MSDP_NONE are dropped.
     */
    private static final String PROPERTY_MSDP_REPLICATION_TARGET = "replication_target(s)";
    /**
     * Separator between the fields of every tuple parsed or built here; String.split treats it as
     * a regular expression, and '##' has no special characters, so it splits on the literal pair.
     */
    private static final String DELIMITER = "##";
    private static final String MSDP_DELIMITER=" ";
    private static final String MSDP_NONE="none";

    /**
     * Storage server type set on a clone of each destination server; the properties fetched under
     * this type are the ones ranked in generateOptimizedDuplicationTargetTupple.
     */
    private static final String CLOUD_GLOBAL_STYPE="cloud_global";

    /**
     * Prefixes of the configuration property names searched for the dedup server; full names are
     * built as prefix/server or prefix/server/volume using '/' as separator.
     */
    private static final String PROPERTY_DEDUP_SERVER_TARGET="DEDUP:DEDUP_SERVER";
    private static final String PROPERTY_DEDUP_SERVER_FLS_TARGET="DEDUP:DEDUP_SERVER_FLS";
    private static final String PROPERTY_DEDUP_SERVER_CRS_TARGET="DEDUP:DEDUP_SERVER_CRS";
    /**
     * Prefix of the properties whose colon-separated values fill the three credential-related
     * fields of each tuple.
     */
    private static final String PROPERTY_DEDUP_SERVER_CRED_TARGET="DEDUP:DEDUP_SERVER_CRED";
    /**
     * Compared ignoring case with the resolved dedup server; for a scalable storage server that
     * value is then replaced by the storage server's own name.
     */
    private static final String LOCALHOST="localhost";


    /**
     * DiskGroupDelegate constructor
     * @param s Subject
     * @param serverName dispatcher name to connect
     */
    public DiskGroupDelegate(Subject s, String serverName) {
        // PortalImpl keeps the subject and server name, which initPortal reads back through
        // getSubject and getServerName; the debug header is set before initPortal so its first
        // debugPrint already carries it.
        super(s, serverName);
        debugHeader_ = "icache.devicemgmt.diskgroups.DiskGroupPortalImpl-> ";
        initPortal();
    }

    /**
     * To initialize the diskGroupPortal to perform EMM operations
     */
    protected void initPortal() {
        debugPrint("Using DiskGroupAgentNBSLImpl");
        String masterServerName = null;
        try {
            // The DiskGroupPortal is built with both the connected server and the master server;
            // on a PortalException here the connected server's name is passed for both.
            masterServerName = PortalControl.getServerPortal(getSubject(), getServerName()).getServerObjectPortal()
                    .getMasterServerName();
        } catch (PortalException ex) {
            // This should never be thrown.  But if something goes wrong
            // using the proxy approach, then just use the original server name.
            System.out.println("DiskGroupPortalImpl Error! Could not retrive master server name");
            masterServerName = getServerName();
        }
        diskGroupPortal = new DiskGroupPortal(getSubject(), getServerName(), masterServerName);
    }

    /*
     * ************************************************************************************
     *
     *
     *                        Refactored OpenStorage code
     *
     *
     * ************************************************************************************************************
     */
    /**
     * Fetch Open Storage Server List
     *
     * @param
     *            OpenStorageFetchListener
     */

    public void fetchOpenStorageServerList(final OpenStorageFetchListener osail) {
        // Create the update status thread
        SwingWorker thread_ = new SwingWorker() {
            // Returns the portal's result or the caught PortalException as the worker's value, so
            // a failure reaches finished instead of ending construct; finished tells the two apart
            // with instanceof, and the other workers in this class repeat this pattern.
            public Object construct() {
                debugPrint("getOpenStorageServerList: thread created");

                try {
                    return diskGroupPortal.fetchOpenStorageServerList();

                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getOpenStorageServerList: thread finished");

                Object object = getValue();
                // Inside the anonymous worker, this refers to the SwingWorker, so the exception
                // event's source is the worker object and not the delegate.
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    osail.portalException(pee);
                } else {
                    // A null value from the portal also lands here, since null is not an instance
                    // of PortalException, and is passed on as a null array.
                    StorageServerInfo[] theDisks = (StorageServerInfo[]) getValue();
                    osail.openStorageServerListFetched(theDisks);
                }
            }
        };
        thread_.start();

    }

    /**
     * Sync a disk volume with emm
     *
     * @param
     * @param DiskVolumeInfo
     *            theVolume
     * @param NBDGModelListener
     *            listener
     */
    public void syncDiskVolumeWithEMM(final NBDiskGroupInfo theNBDGInfo, final NBDGModelListener listener) {
        // Create the update status thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("syncDiskVolumeWithEMM: thread created");
                try {
                    return diskGroupPortal.syncDiskVolumeWithEMM(theNBDGInfo);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("syncDiskVolumeWithEMM: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) object;
                    // The refreshed group replaces the cached entry of the same name before the
                    // event is built, so the event's model array already contains it. The caller's
                    // listener hears first, then every registered listener through
                    // fireDGUpdatedEvent, which reaches the caller a second time if it is also
                    // registered.
                    updateDiskGroupInModel(diskGroupInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(this, diskGroupInfo, getNBDGModelArray());
                    listener.diskGroupUpdated(nme);
                    fireDGUpdatedEvent(nme);

                }
            }
        };
        refreshNBDGModelThread.start();

    }

    
    /**
     * Blocking variant used by the dedup replication worker below; it throws the PortalException
     * to its caller instead of routing it to a listener.
     */
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException {
        return diskGroupPortal.fetchOpenStorageServerList();
    }  
    /**
     * Fetch Open Storage Server volume list
     *
     * @param
     * @param StorageServerInfo
     *            server info
     * @param OpenStorageFetchListener
     *            listener
     */
    public void fetchOpenStorageServerVolumeList(final StorageServerInfo openStorageServerInfo,
            final OpenStorageFetchListener listener) {
        // Create the update status thread
        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getOpenStorageServerDiskVolumeList: thread created");
                try {
                    return diskGroupPortal.fetchOpenStorageServerVolumeList(openStorageServerInfo);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getOpenStorageServerDiskVolumeList: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    // Volume lists do not touch the disk group cache; only the passed listener is
                    // told, and no registered listener gets an event.
                    DiskVolumeInfo[] theDisks = (DiskVolumeInfo[]) getValue();
                    listener.openStorageServerVolumesFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * Create OpenStorage Disk Group.
     *
     * @param
     * @param server
     * @param values
     * @param disks
     * @param listener
     */
    public void createOpenStorageDiskGroup(final StorageServerInfo server, final DiskVolumeInfo[] diskVolumeInfo,
            final NBDGEditableProperties values, final boolean isSnapShotEnabled, final NBDGModelListener listener) {
        // Create the update status thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("createOpenStorageDiskGroup: thread created");
                try {
                    // The portal takes the snapshot flag before the editable values, the reverse
                    // of this method's parameter order.
                    NBDiskGroupInfo diskGroupInfo = diskGroupPortal.createOpenStorageDiskGroup(server, diskVolumeInfo,
                            isSnapShotEnabled, values);
                    return diskGroupInfo;
                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("createOpenStorageDiskGroup: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) object;
                    // addDiskGroupToModel may skip caching when the cache is empty and no listener
                    // is registered; the event's model array then reflects the unchanged cache.
                    // The event source is the storage server that was passed in.
                    addDiskGroupToModel(diskGroupInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(server, diskGroupInfo, getNBDGModelArray());
                    listener.diskGroupAdded(nme);
                    fireDGAddedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Import Enclosure.
     *
     * @param
     * @param enclInfo
     * @param values
     * @param listener
     */
    public void importEnclosure(EnclosureInfo enclInfo, NBDGEditableProperties values, NBDGModelListener listener) {
        // Copies the parameters into finals so the anonymous worker can capture them; the other
        // methods declare their parameters final for the same reason.
        final EnclosureInfo enclosure = enclInfo;
        final NBDGEditableProperties editableValues = values;
        final NBDGModelListener listenr = listener;
        // Create the update status thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("importEnclosure: thread created");
                try {
                    NBDiskGroupInfo diskGroupInfo = diskGroupPortal.importEnclosure(enclosure, editableValues);

                    return diskGroupInfo;
                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("importEnclosure: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listenr.portalException(pee);
                } else {
                    NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) object;
                    // Same add-then-notify order as the creation methods; here the event source is
                    // the enclosure.
                    addDiskGroupToModel(diskGroupInfo);

                    NBDGModelEvent nme = new NBDGModelEvent(enclosure, diskGroupInfo, getNBDGModelArray());
                    listenr.diskGroupAdded(nme);
                    fireDGAddedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /*
     * ***************************************************************************************
     * 
     *                          End - Refactored OpenStorage code
     * 
     * ***************************************************************************************
     */

    /**
     * Add a listener to get changes to the NetBackup disk group model.
     * @param listener The listener to be added
     */
    public void addNBDGModelListener(NBDGModelListener listener) {

        synchronized (m_NBDGModelListenersLock) {
            // EventListenerList stores class/listener pairs and does not check for duplicates, so
            // adding the same listener twice makes it receive each event twice.
            m_NBDGModelListeners.add(NBDGModelListener.class, listener);
        }
    }

    /**
     * Removes a listener for changes to the NetBackup disk group model.
     * 
     * @param listener The listener to be removed
     */
    public void removeNBDGModelListener(NBDGModelListener listener) {

        synchronized (m_NBDGModelListenersLock) {
            // Removes one matching pair if present; removing a listener that was never added does
            // nothing.
            m_NBDGModelListeners.remove(NBDGModelListener.class, listener);
        }
    }

    /**
     * Fetch disk group list
     * 
     * @param listener The listener for any exceptions when getting the list.
     */
    public void fetchNBDGList(NBDGModelListener listener) {

        // An empty cache is treated as not loaded, so if the server has no disk groups every call
        // starts a full refresh. Otherwise the listener is answered at once on the calling thread
        // with the cached groups in Hashtable order, and no registered listener is notified.
        if (m_NBDGInfoList.size() == 0) {
            // We don't have a cache of the NBDG model, so we have to go fetch all the
            // NBDGs
            refreshNBDGList(listener, listener);
        } else {
            // Here this is the delegate itself, unlike inside the workers.
            NBDGModelEvent nme = new NBDGModelEvent(this, getNBDGModelArray());
            listener.diskGroupModelUpdated(nme);
        }
    }

    /**
     * Reloads the disk group list. This will trigger the fireModelRefreshedEvent method, as well
     * as the listener's diskGroupModelUpdated method.
     * 
     * @param listener The listener for any exceptions when getting the list.
     */
    public void refreshNBDGList(NBDGModelListener listener) {
        // Passes the same listener for both the model and exception roles of the private overload.
        refreshNBDGList(listener, listener);
    }

    /**
     * Change name and/or description of a disk group.
     * 
     * @param newDiskGroup This contains the old and new property values. The name field is the 
     *            new name of the disk group to be updated.
     * @param listener For notification of the result of the change.
    * @param storageServerListChanged Whether the list of storage servers changed.
          * @param snapShotEnabled Whether snapshot replication is enabled 

     */
    public void updateNBDGProperties(final NBDGEditableProperties newDiskGroup, final NBDGModelListener listener,
            boolean storageServerListChanged, boolean snapShotEnabled) {

        // Read on the calling thread before the worker starts, so oldDG is the cached state from
        // before the update. It is looked up by the name held in newDiskGroup and is used both by
        // the portal call and for the media server comparison after it returns.
        final NBDiskGroupInfo oldDG = (NBDiskGroupInfo) m_NBDGInfoList.get(newDiskGroup.getName());

        // Create the update status thread
        final boolean checkStorageServersList_ = storageServerListChanged;
        final boolean isSnapshotEnabled = snapShotEnabled;
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("updateNBDGProperties: thread created");
                try {
                    // The portal receives the new values, the storage server flag, the old cached
                    // group and the snapshot flag.
                    NBDiskGroupInfo newDiskGroupInfo = diskGroupPortal.updateNBDGProperties(newDiskGroup,
                            checkStorageServersList_, oldDG, isSnapshotEnabled);

                    return newDiskGroupInfo;
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("updateNBDGProperties: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo newDiskGroupInfo = (NBDiskGroupInfo) object;
                    updateDiskGroupInModel(newDiskGroupInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(newDiskGroup, newDiskGroupInfo, getNBDGModelArray());
                    // Records on the event whether the media server list differs between the
                    // cached group and the returned one, as computed by
                    // NBDiskGroupInfo.isMediaServerListChanged.
                    nme.setMediaServerListChanged(oldDG.isMediaServerListChanged(newDiskGroupInfo));
                    listener.diskGroupUpdated(nme);
                    fireDGUpdatedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Fetch update capacity of a disk group
     *
     * @param
     *            String NBDG name
     * @param Listener
     *            object
     */
    public void fetchUpdatedNBDGCapacity(final String NBDGName, final NBDGInventoryListener listener) {
        // Create the update status thread
        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getUpdatedNBDGCapacity: thread created");
                try {
                    // Look up the disk group in the model cache
                    NBDiskGroupInfo NBDGInfo = getNBDGObjectFromCache(NBDGName);
                    // The cache lookup happens inside the worker, so the group must already be
                    // cached when it runs. The result goes only to the passed inventory listener;
                    // the cache is not updated.
                    return diskGroupPortal.fetchUpdatedNBDGCapacity(NBDGInfo);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getUpdatedNBDGCapacity: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    // The failure event uses the disk group name as its source, so the listener
                    // can tell which group failed.
                    PortalExceptionEvent pee = new PortalExceptionEvent(NBDGName, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo resultInfo = (NBDiskGroupInfo) object;
                    NBDGInventoryEvent ie = new NBDGInventoryEvent(NBDGName, resultInfo);
                    listener.NBDGInventoryUpdate(ie);
                }
            }
        };
        thread_.start();
    }

    /**
     * Update capacity of a disk group.
     * 
     * @param NBDGName Name of disk group
     * @param listener Listener for any action by user
     */
    public void updateNBDGCapacity(final String NBDGName, final NBDGModelListener listener) {
        // Create the update status thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("updateNBDGCapacity: thread created");
                try {
                    // Look up the disk group in the model cache
                    NBDiskGroupInfo NBDGInfo = getNBDGObjectFromCache(NBDGName);
                    // Unlike fetchUpdatedNBDGCapacity, the returned group replaces the cached one
                    // in finished and a capacity event goes to every registered listener.
                    return diskGroupPortal.updateNBDGCapacity(NBDGInfo);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("updateNBDGCapacity: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(NBDGName, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo newNBDGInfo = (NBDiskGroupInfo) object;
                    updateDiskGroupInModel(newNBDGInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(NBDGName, newNBDGInfo, getNBDGModelArray());
                    listener.diskGroupCapacityUpdated(nme);
                    fireDGCapacityUpdatedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Delete a disk group.
     * 
     * @param NBDGNames Names of disk groups to be deleted
     * @param listener Listener for any changes to the disk group model
     */
    public void deleteNBDG(final String[] NBDGNames, final NBDGModelListener listener) {

        // Create the delete thread
        SwingWorker deleteNBDGThread = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteNBDGs: thread created");
                try {
                    // Look up the disk groups in the model cache
                    NBDiskGroupInfo[] NBDGInfo = getNBDGObjectsFromCache(NBDGNames);

                    diskGroupPortal.deleteNBDG(NBDGInfo);
                    // Success is signalled by a null value, which finished tests first; any other
                    // value is the caught exception.
                    return null;
                } catch (PortalException pe) {
                    // Force a refresh in case of exception when deleting a NBDG
                    refreshNBDGList(null, null);
                    return pe;
                }
            }

            public void finished() {
                debugPrint("deleteNBDGs: thread finished");
                Object object = getValue();
                if (object == null) {
                    // Names are removed only after the portal call succeeded; removing a name that
                    // is not cached does nothing.
                    deleteDiskGroupsFromModel(NBDGNames);
                    NBDGModelEvent nme = new NBDGModelEvent(NBDGNames, getNBDGModelArray());
                    listener.diskGroupsDeleted(nme);
                    fireDGsDeletedEvent(nme);
                } else {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(NBDGNames, pe);
                    listener.portalException(pee);
                }
            }
        };
        deleteNBDGThread.start();
    }

    /**
     * Bring selected disk groups up.
     * 
     * @param NBDGNames Names of disk groups to be brought up
     * @param listener Listener for any changes to the disk group model
     */
    public void upNBDG(final String[] NBDGNames, final NBDGModelListener listener) {

        // Create the thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("upNBDG: thread created");
                try {
                    // Look up the disk groups in the model cache
                    NBDiskGroupInfo[] NBDGInfo = getNBDGObjectsFromCache(NBDGNames);

                    // The portal returns the groups in their new state; finished writes each one
                    // over the cached entry of its name.
                    return diskGroupPortal.upNBDG(NBDGInfo);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("upNBDG: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(NBDGNames, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo[] updatedNBDGInfo = (NBDiskGroupInfo[]) object;
                    updateDiskGroupsInModel(updatedNBDGInfo);

                    NBDGModelEvent nme = new NBDGModelEvent(NBDGNames, updatedNBDGInfo, getNBDGModelArray());
                    // The caller's state callback is optional here; registered listeners are
                    // notified whether or not a listener was passed.
                    if (listener != null) {
                        listener.diskGroupStateChanged(nme);
                    }
                    fireDGStateChangedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Bring selected disk groups down.
     * 
     * @param NBDGNames Names of disk groups to be brought down
     * @param listener Listener for any changes to the disk group model
     */
    public void downNBDG(final String[] NBDGNames, final NBDGModelListener listener) {

        // Create the thread
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("downNBDG: thread created");
                try {
                    // Look up the disk groups in the model cache
                    NBDiskGroupInfo[] NBDGInfo = getNBDGObjectsFromCache(NBDGNames);

                    // Mirror of upNBDG using the portal's down call; the same cache update and
                    // events follow.
                    return diskGroupPortal.downNBDG(NBDGInfo);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("downNBDG: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(NBDGNames, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo[] updatedNBDGInfo = (NBDiskGroupInfo[]) object;
                    updateDiskGroupsInModel(updatedNBDGInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(NBDGNames, updatedNBDGInfo, getNBDGModelArray());
                    if (listener != null) {
                        listener.diskGroupStateChanged(nme);
                    }
                    fireDGStateChangedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Loads the disk group list.
     * @param modelListener The listener for when the model has been updated.
     * @param exceptionListener The listener for any exceptions when getting the list.
     */
    private void refreshNBDGList(final NBDGModelListener modelListener,
            final PortalExceptionListener exceptionListener) {

        // The in-progress test and the creation of the worker happen under one lock, so two
        // concurrent callers cannot both start a fetch; the later one only attaches its listeners.
        synchronized (m_refreshWorkerLock) {
            if (m_refreshInProgress) {
                if (modelListener != null) {
                    // A joining caller's listeners are added to the running worker, which notifies
                    // them along with its own when its single fetch completes.
                    m_refreshWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }

                // We don't want to start multiple threads to retrieve the NBDG list
                return;
            }

            // Set under the lock before the worker exists, so no other caller can see the flag
            // false while this one is creating a worker.
            m_refreshInProgress = true;

        // Create the refresh thread
        m_refreshWorker = new PortalSwingWorker() {
            public Object construct() {
                debugPrint("refreshNBDGList: thread created");
                if (modelListener != null) {
                    // The starting caller's listeners are registered on the worker inside
                    // construct; joining callers register theirs through m_refreshWorker from
                    // outside.
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }

                try {
                    return diskGroupPortal.fetchNBDGList();
                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("refreshNBDGList: thread finished");
                // The flag and the field are cleared before any listener runs, so a listener that
                // asks for another refresh starts a new worker instead of joining this finished
                // one.
                synchronized (m_refreshWorkerLock) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }

                Object object = getValue(); // Returns NBDiskGroupInfo array or
                // PortalException
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    // Only the listeners gathered on this worker hear the failure; the cache keeps
                    // its previous contents and no registered listener is told.
                    notifyExceptionListeners(pe);
                } else {
                    NBDiskGroupInfo[] NBDGInfo = (NBDiskGroupInfo[]) object;
                    // setNBDGModel replaces the whole cache. The event carries the fetched array
                    // itself rather than a copy from the cache, and the worker's own listeners
                    // hear before the registered ones.
                    setNBDGModel(NBDGInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(this, NBDGInfo);
                    notifyModelListeners(nme);
                    fireModelRefreshedEvent(nme);
                }
            }
        };

        // Started while the lock is still held, so whenever m_refreshInProgress is true a joining
        // caller finds m_refreshWorker already set.
        m_refreshWorker.start();
        }
    }

    /**
     * set Shared Disk Global Attribute settings
     * 
     * @param 
     *  attributeName
     *
     * @param 
     *  SSOGlobalAttrModelListener listener
     */

    public void setSharedDiskGlobalAttribute(final String attributeName, final String settingValue,
            final SSOGlobalAttrModelListener listener) {
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("setSharedDiskGlobalAttribute: thread created");
                // Any value that is not a PortalException marks success; this fresh object is only
                // checked by that instanceof test.
                Object result = new Object();
                try {
                    diskGroupPortal.setSharedDiskGlobalAttribute(attributeName, settingValue);
                    return result;

                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("setSharedDiskGlobalAttribute: thread finished");

                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    // The event echoes the attribute name and the value that was sent, not a value
                    // read back from the server.
                    SSOGlobalAttrEvent nme = new SSOGlobalAttrEvent(this, attributeName, settingValue);
                    listener.globalAttrSettingUpdated(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * get Shared Disk Global Attribute settings
     * 
     * @param String
     *            attributeName
     * @param SSOGlobalAttrModelListener
     *            listener
     */
    public void fetchSharedDiskGlobalAttribute(final String attributeName, final SSOGlobalAttrModelListener listener) {
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {

                debugPrint("getSharedDiskGlobalAttribute: thread created");

                try {
                    // The fetched string is passed to the listener as returned; a null string
                    // would also pass the instanceof test and reach the listener as null.
                    String returnValue = diskGroupPortal.fetchSharedDiskGlobalAttribute(attributeName);

                    return returnValue;

                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("getSharedDiskGlobalAttribute: thread finished");

                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    String returnValue = (String) object;
                    SSOGlobalAttrEvent nme = new SSOGlobalAttrEvent(this, attributeName, returnValue);
                    listener.globalAttrSettingFetched(nme);
                }
            }
        };
        refreshNBDGModelThread.start();

    }

    /**
     * @param servers
     * @param disks
     * @param values
     * @param listener
     */
    public void createDiskGroupBySTServers(final StorageServerInfo[] servers, final DiskVolumeInfo[] disks,
            final NBDGEditableProperties values, final NBDGModelListener listener) {
        SwingWorker refreshNBDGModelThread = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskGroupBySTServers: thread created");
                try {
                    // The portal takes the disks first and the servers last; the new group is
                    // cached through addDiskGroupToModel and announced with the server array as
                    // event source.
                    return diskGroupPortal.createDiskGroupBySTServers(disks, values, servers);
                } catch (PortalException ei) {
                    return ei;
                }
            }

            public void finished() {
                debugPrint("createDiskGroupBySTServers: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    NBDiskGroupInfo diskGroupInfo = (NBDiskGroupInfo) object;

                    addDiskGroupToModel(diskGroupInfo);
                    NBDGModelEvent nme = new NBDGModelEvent(servers, diskGroupInfo, getNBDGModelArray());
                    listener.diskGroupAdded(nme);
                    fireDGAddedEvent(nme);
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Fetch disk volumes of all storage servers.
     * 
     * @param servers storage servers
     * @param openStorageFetchListener
     */
    public void fetchDiskVolumesForStorageServers(final StorageServerInfo[] servers,
            final OpenStorageFetchListener listener) {

        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getDiskVolumesForStorageServers : thread created");
                try {
                    // The combined volume list reaches only the passed listener, through the same
                    // volumes-fetched callback used by the single-server fetch.
                    return diskGroupPortal.fetchDiskVolumesForStorageServers(servers);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getDiskVolumesForStorageServers : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    DiskVolumeInfo[] theDisks = (DiskVolumeInfo[]) getValue();
                    listener.openStorageServerVolumesFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * Fetch the storage servers that could be used for a disk group.
     * 
     * @param diskGroupInfo disk group
     * @param listener
     */
    public void fetchPotentialStorageServerListForDG(final NBDiskGroupInfo diskGroupInfo,
            final OpenStorageFetchListener listener) {

        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("getPotentialStorageServerListForDG : thread created");
                try {
                    // The candidate servers are reported through openStorageServerListFetched, the
                    // same callback as the full server list fetch.
                    return diskGroupPortal.fetchPotentialStorageServerListForDG(diskGroupInfo);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getPotentialStorageServerListForDG : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    StorageServerInfo[] theDisks = (StorageServerInfo[]) object;
                    listener.openStorageServerListFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * Set the new model in the copy of the NBDG list. This is used to avoid calling the
     * NBDG portal to get the full list of NBDG every time a NBDS operation is
     * called.
     * @param NBDGInfo
     */
    private void setNBDGModel(NBDiskGroupInfo[] NBDGInfo) {

        // Clear the old cache
        m_NBDGInfoList.clear();

        // The cache is cleared first, so a null array leaves it empty and fetchNBDGList then
        // treats it as not loaded. Entries are keyed by name, so a later group with the same name
        // overwrites an earlier one.
        if (NBDGInfo != null) {
            for (int i = 0; i < NBDGInfo.length; i++) {
                m_NBDGInfoList.put(NBDGInfo[i].getName(), NBDGInfo[i]);
            }
        }
    }

    /**
     * Returns the cached NBDG list in array form.
     * @return The NBDiskGroupInfo[] containing the NBDG list.
     */
    private NBDiskGroupInfo[] getNBDGModelArray() {
        // Builds a fresh array on each call, so callers may keep it, but the NBDiskGroupInfo
        // objects in it are the cached instances. The order follows Hashtable iteration, not the
        // order the server returned.
        NBDiskGroupInfo[] retValue = new NBDiskGroupInfo[m_NBDGInfoList.size()];

        Object[] objArray = m_NBDGInfoList.values().toArray();

        for (int i = 0; i < objArray.length; i++) {
            retValue[i] = (NBDiskGroupInfo) objArray[i];
        }

        return retValue;
    }

    /**
     * Add a single disk group to the cache model.
     * @param NBDGInfo
     */
    private void addDiskGroupToModel(NBDiskGroupInfo NBDGInfo) {
        /*
         * We don't want to force the fetching of all NBDGs when an NBDG is created in
         * the if cache was not already filled because an internal frame had not been
         * opened yet (for instance BrowseServer).
         */
        if (m_NBDGInfoList.size() == 0 && m_NBDGModelListeners.getListenerCount() == 0) {
            return;
        }

        m_NBDGInfoList.put(NBDGInfo.getName(), NBDGInfo);
    }

    /**
     * Update a disk groups in the cache model.
     * @param NBDGInfo
     */
    private void updateDiskGroupInModel(NBDiskGroupInfo NBDGInfo) {
        // Puts without the guard used by addDiskGroupToModel, replacing any entry with the same
        // name or adding a new one.
        m_NBDGInfoList.put(NBDGInfo.getName(), NBDGInfo);
    }

    /**
     * Update a disk groups that were modified by a NBDS operation.
     * @param NBDGInfo
     */
    private void updateDiskGroupsInModel(NBDiskGroupInfo[] NBDGInfo) {

        // Each returned group overwrites the cached entry of its name; groups not yet cached are
        // added.
        for (int i = 0; i < NBDGInfo.length; i++) {
            m_NBDGInfoList.put(NBDGInfo[i].getName(), NBDGInfo[i]);
        }
    }

    /**
     * Delete disk groups that have been deleted by a NBDS operation.
     * @param NBDGNames Names of the disk groups to delete
     */
    private void deleteDiskGroupsFromModel(String[] NBDGNames) {

        for (int i = 0; i < NBDGNames.length; i++) {
            m_NBDGInfoList.remove(NBDGNames[i]);
        }
    }

    /**
     * Fire an event for every listener of disk group additions.
     * @param nme The information about the disk group added.
     */
    private void fireDGAddedEvent(NBDGModelEvent nme) {

        synchronized (m_NBDGModelListenersLock) {
            // EventListenerList keeps a flat array of class/listener pairs, so index i holds the
            // class and i + 1 the listener; walking from the end in steps of two notifies the most
            // recently added listener first.
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {
                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupAdded(nme);
                }
            }
        }
    }

    /**
     * Fire an event for every listener of disk group model refresh.
     * @param nme The new disk group model information.
     */
    private void fireModelRefreshedEvent(NBDGModelEvent nme) {
        // Calls diskGroupModelUpdated, the same callback fetchNBDGList uses when it answers from
        // the cache.
        synchronized (m_NBDGModelListenersLock) {
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {
                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupModelUpdated(nme);
                }
            }
        }
    }

    /**
     * Fire an event for every listener of disk group model updates.
     * @param nme The new disk group model information.
     */
    private void fireDGUpdatedEvent(NBDGModelEvent nme) {

        // Same reverse pair walk as fireDGAddedEvent, calling diskGroupUpdated on each registered
        // listener.
        synchronized (m_NBDGModelListenersLock) {
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {
                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupUpdated(nme);
                }
            }
        }
    }

    /**
     * Fire an event for every listener of disk group capacity updates.
     * @param nme The new disk group model information.
     */
    private void fireDGCapacityUpdatedEvent(NBDGModelEvent nme) {

        // Same reverse pair walk, calling diskGroupCapacityUpdated on each registered listener.
        synchronized (m_NBDGModelListenersLock) {
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {
                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupCapacityUpdated(nme);
                }
            }
        }
    }

    /**
     * Fire an event for every listener of disk group removal.
     * @param nme The disk groups that have been deleted.
     */
    private void fireDGsDeletedEvent(NBDGModelEvent nme) {

        // Same reverse pair walk, calling diskGroupsDeleted on each registered listener.
        synchronized (m_NBDGModelListenersLock) {
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {
                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupsDeleted(nme);
                }
            }
        }
    }

    /**
     * Fire an event for every listener of disk group state updates.
     * @param nme The disk groups that have been updated.
     */
    private void fireDGStateChangedEvent(NBDGModelEvent nme) {

        // Same reverse pair walk, calling diskGroupStateChanged; used by both upNBDG and downNBDG.
        synchronized (m_NBDGModelListenersLock) {
            Object[] listeners = m_NBDGModelListeners.getListenerList();

            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == NBDGModelListener.class) {

                    // Pass the event to the listener.
                    ((NBDGModelListener) listeners[i + 1]).diskGroupStateChanged(nme);
                }
            }
        }
    }

    /**
     * Get an array of NBDiskGroupInfo objects from the model cache.
     * @param NBDGNames The NBDG names for which we want the objects
     * @return Array of NBDiskGroup objects for the passed in names
     */
    private NBDiskGroupInfo[] getNBDGObjectsFromCache(String[] NBDGNames) {

        // The result has one slot per name in the same order; a name missing from the cache leaves
        // null in its slot.
        NBDiskGroupInfo[] NBDGInfo = new NBDiskGroupInfo[NBDGNames.length];
        for (int i = 0; i < NBDGNames.length; i++) {
            NBDGInfo[i] = getNBDGObjectFromCache(NBDGNames[i]);
        }
        return NBDGInfo;
    }

    /**
     * Get a NBDiskGroupInfo objects from the model cache.
     * @param NBDGName The NBDG name for which we want the object
     * @return NBDiskGroupInfo object for the passed in name
     */
    private NBDiskGroupInfo getNBDGObjectFromCache(String NBDGName) {

        return (NBDiskGroupInfo) m_NBDGInfoList.get(NBDGName);
    }

    /**
     * Sends debugging print statement. Includes debugging header so all messages from this
     * class are packaged in a consistent way.
     * @param message To be printed to the terminal
     */
    protected void debugPrint(String message) {

        // Routes every message through Debug with this class's header prefixed, passing the
        // numeric first argument and the false flag as given.
        Debug.println(262144, debugHeader_ + message, false);
    }

    public StorageServerInfo createStorageServer(StorageServerInfo stsInfo) throws PortalException {
        // The methods from here to updateConfigProperties call the portal directly and block the
        // caller; they neither read nor change the disk group cache, and a PortalException reaches
        // the caller unchanged.
        return diskGroupPortal.createStorageServer(stsInfo);
    }

    public void removeStorageServer(StorageServerInfo stsInfo) throws PortalException {
        diskGroupPortal.removeStorageServer(stsInfo);
    }

    public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo stsInfo) throws PortalException {
        return diskGroupPortal.fetchCredentialInfo(stsInfo);
    }

    /**
     * To synch storage server with emm
     */
    public void synchStorageServerWithEMMDB(StorageServerInfo stsInfo) throws PortalException {
        diskGroupPortal.synchStorageServerWithEMMDB(stsInfo);
    }

    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo stsInfo) throws PortalException {
        return diskGroupPortal.fetchStorageServerProperties(stsInfo);
    }

    public void updateStorageServerProperties(StorageServerProperty[] props, StorageServerInfo stsInfo)
            throws PortalException {
        diskGroupPortal.updateStorageServerProperties(props, stsInfo);
    }

    public void addReplicationTargetForPDSts(StorageServerProperty[] props, StorageServerInfo stsInfo)
            throws PortalException {
        diskGroupPortal.addReplicationTargetForPDSts(props, stsInfo);
    }

    public void deleteReplicationTargetForPDSts(StorageServerProperty[] props, StorageServerInfo stsInfo)
            throws PortalException {
        diskGroupPortal.deleteReplicationTargetForPDSts(props, stsInfo);
    }

    public HashMap addStorageServerCredentials(StorageServerInfo stsInfo, ArrayList tupples) throws PortalException {
        // The list is passed to the portal as given, and the returned map comes straight from the
        // portal; the update and delete variants below follow the same shape.
        return diskGroupPortal.addStorageServerCredentials(stsInfo, tupples);
    }

    public HashMap updateStorageServerCredentials(StorageServerInfo stsInfo, ArrayList tupples) throws PortalException {
        return diskGroupPortal.updateStorageServerCredentials(stsInfo, tupples);
    }

    public HashMap deleteStorageServerCredentials(StorageServerInfo stsInfo, ArrayList tupples) throws PortalException {
        return diskGroupPortal.deleteStorageServerCredentials(stsInfo, tupples);
    }

    public ConfigProperty[] fetchConfigProperties(String sectionName) throws PortalException {
        return diskGroupPortal.fetchConfigProperties(sectionName);
    }

    public void updateConfigProperties(ConfigProperty[] props, String sectionName) throws PortalException {
        diskGroupPortal.updateConfigProperties(props, sectionName);
    }

    public void createDiskVolume(final DiskVolumeInfo[] diskVolumes, final String grpName,
            final OpenStorageFetchListener listener) {

        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskVolume : thread created");
                try {
                    // Created volumes are reported through openStorageServerVolumesFetched, the
                    // same callback as a fetched list; the disk group cache is not changed.
                    return diskGroupPortal.createDiskVolume(diskVolumes, grpName);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("createDiskVolume : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    DiskVolumeInfo[] theDisks = (DiskVolumeInfo[]) getValue();
                    listener.openStorageServerVolumesFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * @param nbDiskGrpInfo
     * @param listener
     */
    public void deleteNBDG(final NBDiskGroupInfo nbDiskGrpInfo, final NBDGModelListener listener) {
        // Create the delete thread
        SwingWorker deleteNBDGThread = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteNBDGs: thread created");
                try {
                    // The caller supplies the group object, so no cache lookup is needed; it is
                    // wrapped in a one-element array for the portal's delete call.
                    diskGroupPortal.deleteNBDG(new NBDiskGroupInfo[] { nbDiskGrpInfo });
                    return null;
                } catch (PortalException pe) {
                    // Force a refresh in case of exception when deleting a NBDG
                    refreshNBDGList(null, null);
                    // As in the name-based overload, a failure starts a listener-less full refresh
                    // from inside the worker before the exception is returned.
                    return pe;
                }
            }

            public void finished() {
                debugPrint("deleteNBDGs: thread finished");
                Object object = getValue();
                if (object == null) {
                    // The cache entry is removed by the group's name, and both the success event
                    // and the exception event carry that name in a one-element array.
                    deleteDiskGroupsFromModel(new String[] { nbDiskGrpInfo.getName() });
                    NBDGModelEvent nme = new NBDGModelEvent(new String[] { nbDiskGrpInfo.getName() },
                            getNBDGModelArray());
                    listener.diskGroupsDeleted(nme);
                    fireDGsDeletedEvent(nme);
                } else {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(new String[] { nbDiskGrpInfo.getName() }, pe);
                    listener.portalException(pee);
                }
            }
        };
        deleteNBDGThread.start();
    }

    /**
     * @param nbDiskGroupInfo
     * @param listener
     */
    public void fetchRefreshedDiskVolumeList(final NBDiskGroupInfo nbDiskGroupInfo,
            final OpenStorageFetchListener listener) {
        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("fetchRefreshedDiskVolumeList : thread created");
                try {
                    // Refreshed volumes go only to the passed listener through the volumes-fetched
                    // callback; nothing is cached.
                    return diskGroupPortal.fetchRefreshedDiskVolumeList(nbDiskGroupInfo);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("fetchRefreshedDiskVolumeList : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    DiskVolumeInfo[] theDisks = (DiskVolumeInfo[]) getValue();
                    listener.openStorageServerVolumesFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * @param fileURL
     * @param stsInfos
     * @param listener
     */
    public void createDiskVolumeForSTS(final String fileURL, final StorageServerInfo[] stsInfos,
            final OpenStorageFetchListener listener) {
        SwingWorker thread_ = new SwingWorker() {
            public Object construct() {
                debugPrint("createDiskVolumeForSTS : thread created");
                try {
                    // The file URL and the server array go to the portal unchanged, and the
                    // resulting volumes are reported through the volumes-fetched callback.
                    return diskGroupPortal.createDiskVolumeForSTS(fileURL, stsInfos);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("createDiskVolumeForSTS : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    DiskVolumeInfo[] theDisks = (DiskVolumeInfo[]) getValue();
                    listener.openStorageServerVolumesFetched(theDisks);
                }
            }
        };
        thread_.start();
    }

    /**
     * Update Server Properties of MSDP 
     * @param StorageServerProperty[] propertys
     * @param StorageServerInfo[] infos
     * @return HashMap
     */
    public HashMap updateStorageServerProperties(StorageServerProperty[] propertys, StorageServerInfo[] infos)
            throws PortalException {
        // Overload for several servers that returns the portal's map; like the single-server
        // version it blocks the caller.
        return diskGroupPortal.updateStorageServerProperties(propertys, infos);
    }
    /**
     * This is used to retrieve the replication topolopy for MSDP Storageserver
     * @param sts
     * @param rvlistener
     */
     public void fetchDedupReplicationTargets(final StorageServerInfo sts,final ReplicationVolumeListener rvlistener){
         SwingWorker thread_ = new SwingWorker() {
             public Object construct() {
                 debugPrint("fetchDedupReplicationTargets : thread created");
                 try {
                     return populateDedupReplicationTopology(sts);
                 } catch (PortalException pe) {
                     return pe;
                 }
             }

             // Builds a three-element list in fixed order: element 0 holds replication entries,
             // both from the space-separated property and from inbound tuples; element 1 the
             // optimized duplication targets; element 2 the PortalExceptions met on the way. A
             // failure in one stage is recorded in element 2 and the next stage still runs, so the
             // lists may be partial.
             private Object populateDedupReplicationTopology(StorageServerInfo sts) throws PortalException {
                 ArrayList topology = new ArrayList();
                 ArrayList msdpTopology = new ArrayList();
                 ArrayList issues=new ArrayList();
                 StorageServerProperty[] repProps = null;
                 // Only a non-scalable server has its space-separated replication target property
                 // read; scalable servers skip this stage.
                 if(!sts.isScalableDedupType()){
                     try {
                         repProps= fetchStorageServerProperties(sts);
                         
                         for(int i=0;i<repProps.length;i++){
                             if(PROPERTY_MSDP_REPLICATION_TARGET.equalsIgnoreCase(repProps[i].getName())){
                                 String repTargetValue = (String) repProps[i].getValue();
                                 // Example: a value 'hostA hostB' gives two entries, and a value
                                 // 'none' gives none. The search stops at the first property with
                                 // the matching name.
                                 String repTargetValues[] = repTargetValue.split(MSDP_DELIMITER);
                                 if (repTargetValues != null) {
                                     for (int j = 0; j < repTargetValues.length; j++) {
                                         if(!MSDP_NONE.equalsIgnoreCase(repTargetValues[j].trim())){
                                             STSDedupReplicationTargetsInfo stsReplication = new STSDedupReplicationTargetsInfo(repProps[i].getName(), LocalizedConstants.LB_Puredisk_disk_type, repTargetValues[j].trim(),true);
                                             msdpTopology.add(stsReplication);
                                         }
                                     }
                                 }
                                 break;
                             }
                         }
                         
                     } catch (PortalException e) {
                         issues.add(e);
                     }    
                 }

                 StorageServerProperty[] stsProps = null;
                 ArrayList repTopology = new ArrayList();
                 try {
                     // The topology is requested with an empty second argument. The server and
                     // disk group lists are fetched once here so every tuple can be matched
                     // without further portal calls.
                     stsProps = diskGroupPortal.getReplicationTopology(sts, "");
                     StorageServerInfo[] allStsInfo = null;
                     NBDiskGroupInfo[] allDGInfo = null;
                     NBDiskGroupInfo selectedDGInfo = null;
                     StorageServerInfo targetSTSInfo=null;
                     
                     
                     allStsInfo = fetchOpenStorageServerList();
                     allDGInfo = diskGroupPortal.fetchNBDGList();
                     for (int i = 0; i < stsProps.length; i++) {
                         if (PROPERTY_DEDUP_REPLICATION_TARGET.equalsIgnoreCase(stsProps[i].getName())) {
                             String dedupRepTopologyInfo[] = ((String) stsProps[i].getValue()).split(DELIMITER);
                             // Fields 0, 8, 9, 10 and 1 of the inbound tuple go to the constructor
                             // in that order, and the raw value is kept as the tuple.
                             STSDedupReplicationTargetsInfo inboundTargetInfo = new STSDedupReplicationTargetsInfo(dedupRepTopologyInfo[0], dedupRepTopologyInfo[8], dedupRepTopologyInfo[9], dedupRepTopologyInfo[10], dedupRepTopologyInfo[1], false);
                             inboundTargetInfo.setTuple((String) stsProps[i].getValue());
                             msdpTopology.add(inboundTargetInfo);

                         } else if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET.equalsIgnoreCase(stsProps[i].getName())) {
                             STSOptimizedDuplicationTargetsInfo stsOptmDupTarget = new STSOptimizedDuplicationTargetsInfo();
                             String stsOptDupInfo = (String) stsProps[i].getValue();
                             // Fields 0 and 1 are the source and target volumes, field 2 the
                             // target server type and field 3 its name; both helper lookups take
                             // the name first and the type second.
                             String stsopDupInfoTuppleParts[] = stsOptDupInfo.split(DELIMITER);
                             
                             stsOptmDupTarget.setSourceVolumeName(stsopDupInfoTuppleParts[0]);
                             stsOptmDupTarget.setTargetVolumeName(stsopDupInfoTuppleParts[1]);
                             targetSTSInfo=DGPortalClientHelper.findStorageServer(allStsInfo, stsopDupInfoTuppleParts[3] , stsopDupInfoTuppleParts[2]);
                             // A target whose storage server is not in the fetched list is left
                             // out of the result and only reported on the console.
                             if(targetSTSInfo!=null){
                                 selectedDGInfo=DGPortalClientHelper.findDiskGroup(allDGInfo,stsopDupInfoTuppleParts[3],stsopDupInfoTuppleParts[2]);
                                 stsOptmDupTarget.setDiskGroupInfo(selectedDGInfo);
                                 stsOptmDupTarget.setTupple(stsOptDupInfo);
                                 stsOptmDupTarget.setTargetStorageServerInfo(targetSTSInfo);
                                 repTopology.add(stsOptmDupTarget);    
                             }else{
                                 System.out.println("Storage server " + stsopDupInfoTuppleParts[3]+" not found in this master domain, hence rejecting this optimized duplication target");
                             }
                         }
                     }
                 } catch (PortalException e) {
                     issues.add(e);
                 }
                 topology.add(msdpTopology);
                 topology.add(repTopology);
                 topology.add(issues);
                 return topology;
             }

             public void finished() {
                 debugPrint("fetchDedupReplicationTargets : thread finished");
                 Object object = getValue();
                 if (object instanceof PortalException) {
                     PortalException pe = (PortalException) object;
                     PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                     rvlistener.portalException(pee);
                 } else {
                     ArrayList replicationTopology = (ArrayList) object;
                     rvlistener.dedupReplicationTopologyFetched(replicationTopology);
                 }
             }
         };
         thread_.start();
     }




     public void updateReplicationTopology(StorageServerInfo sts, StorageServerProperty[] updatedProperties) throws PortalException {
         // Blocking pass-through; addOptimizedDuplicationTarget uses it to write a source server's
         // new tuples in one call.
         diskGroupPortal.updateReplicationTopology(sts,updatedProperties);
     }

     /**
      * get the optimized duplication topology
      * @param sts
      * @param rvlistener
      */
      public void fetchOptimizedDuplicationTargets(final StorageServerInfo sts,final OptimizedDuplicationVolumeListener rvlistener){
          SwingWorker thread_ = new SwingWorker() {
              public Object construct() {
                  debugPrint("fetchOptimizedDuplicationTargets : thread created");
                  try {
                      return populateOptimizedDuplicationTopology(sts);
                  } catch (PortalException pe) {
                      return pe;
                  }
              }

              // Unlike the dedup variant, no server or disk group list is fetched: each target's
              // StorageServerInfo is built from tuple fields 3 (name) and 2 (type) alone, and no
              // disk group is attached. A PortalException from the topology call ends the whole
              // fetch and reaches the listener as an exception.
              private Object populateOptimizedDuplicationTopology(StorageServerInfo sts) throws PortalException {
                  StorageServerProperty[] stsProps = null;
                  ArrayList repTopology = new ArrayList();
                      stsProps = diskGroupPortal.getReplicationTopology(sts, "");
                      StorageServerInfo targetSTSInfo=null;
                      for (int i = 0; i < stsProps.length; i++) {
                          if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET.equalsIgnoreCase(stsProps[i].getName())) {
                              STSOptimizedDuplicationTargetsInfo stsOptmDupTarget = new STSOptimizedDuplicationTargetsInfo();
                              String stsOptDupInfo = (String) stsProps[i].getValue();
                              String stsopDupInfoTuppleParts[] = stsOptDupInfo.split(DELIMITER);
                              
                              stsOptmDupTarget.setSourceVolumeName(stsopDupInfoTuppleParts[0]);
                              stsOptmDupTarget.setTargetVolumeName(stsopDupInfoTuppleParts[1]);
                              targetSTSInfo=new StorageServerInfo();
                              targetSTSInfo.setName(stsopDupInfoTuppleParts[3]);
                              targetSTSInfo.setStsType(stsopDupInfoTuppleParts[2]);
                              stsOptmDupTarget.setTupple(stsOptDupInfo);
                              stsOptmDupTarget.setTargetStorageServerInfo(targetSTSInfo);
                              repTopology.add(stsOptmDupTarget);    
                          }
                      }
                  
                  return repTopology;
              }

              public void finished() {
                  debugPrint("fetchOptimizedDuplicationTargets : thread finished");
                  Object object = getValue();
                  if (object instanceof PortalException) {
                      PortalException pe = (PortalException) object;
                      PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                      rvlistener.portalException(pee);
                  } else {
                      ArrayList replicationTopology = (ArrayList) object;
                      rvlistener.optimizedDuplicationTopologyFetched(replicationTopology);
                  }
              }
          };
          thread_.start();
      }

      /**
       * Returns all disk groups if the named disk group is a SureScale one,
       * otherwise an empty array.
       *  
       * @param 
       *   cloudSTSName 
       *
       * @return
       *  array 
       * 
       * @throws
       *  PortalException
       */

      public NBDiskGroupInfo[] showOptimizedDuplicationMessage(String cloudSTSName) throws PortalException {
          // Runs on the caller's thread. Returns the full disk group list when a SureScale group
          // has exactly the given name, compared case-sensitively, and an empty array otherwise,
          // including when the fetch fails, which is only logged. Example: with groups A
          // (SureScale) and B, name 'A' gives [A, B] and name 'B' gives an empty array.
          debugPrint("showOptimizedDuplicationMessage() : thread created");
          NBDiskGroupInfo[] allDisks_ = null;
          NBDiskGroupInfo interestedDisk=null;

          /*
           * Get all the disk groups
           */
          try {
              allDisks_ = diskGroupPortal.fetchNBDGList();
              if (null != allDisks_) {
                  /*
                   * Loop thro each disk group and compare with the cloudSTSName passed
                   */
                  for (int i = 0; i < allDisks_.length; i++) {
                      interestedDisk = allDisks_[i];
                      if (interestedDisk.isSureScale() && cloudSTSName.equals(interestedDisk.getName())) {
                          return allDisks_;
                      }
                  }
              }

          } catch (PortalException pe) {
              debugPrint("PortalException thrown in showOptimizedDuplicationMessage() call:" + pe.getLocalizedMessage());
          }

          return new NBDiskGroupInfo[0];
      }

  /**
   * Add optimized duplication targets from the selected dedupe disk groups to the given disk groups.
   *
   * @param
   *   selectedDedupes source disk group names
   * @param
   *   availableClouds target disk group names
   * @throws
   *   PortalException
   * 
   */

  public void addOptimizedDuplicationTarget(String[] selectedDedupes, String[] availableClouds) throws PortalException {
      // Runs on the caller's thread and may make many portal calls. Each source group that is
      // found and whose first storage server is scalable gets new optimized duplication tuples for
      // every other named group, built per destination storage server, followed by one topology
      // update; failures for a source or destination are collected and the loops continue.
      debugPrint("addOptimizedDuplicationTarget() : thread created");

      // Validate the input
      if (selectedDedupes == null || (selectedDedupes != null && selectedDedupes.length == 0))
          return;

      // Null or empty input on either side returns before any portal call.
      if (availableClouds == null || (availableClouds != null && availableClouds.length == 0))
          return;

      /*
       * Get all the disk groups
       */
      NBDiskGroupInfo[] allDisks_ = diskGroupPortal.fetchNBDGList();

      /*
       * Get all the storageServer info
       */
      StorageServerInfo[] stsInfo = diskGroupPortal.fetchOpenStorageServerList();

      // Declared outside the loops, so the final debug message names the last source and
      // destination that were tried.
      String dedupName = null;
      String cloudName = null;
      // Messages of all failures are appended without separators and errorCode keeps the status of
      // the last one; both go into the single exception thrown at the end.
      StringBuffer errorBuffer = new StringBuffer();
      int errorCode = 0;
      for (int cnt = 0; cnt < selectedDedupes.length; cnt++) {
          try {
          // A fresh list per source collects the tuples for all of that source's destinations.
          ArrayList optDupTargets =new ArrayList();
              dedupName = selectedDedupes[cnt];

              DiskVolumeInfo disks[] = null;
              StorageServerInfo diskServer = null;
              StorageServerProperty[] props = null;
              NBDiskGroupInfo[] interestedDisk = null;
              /*
               * Get the server which matches the desired serverName
               */
              if (null != allDisks_) {
                  // Exact name lookup; the group's volumes become the source volumes of every
                  // tuple, and its first storage server is the one whose topology is read and
                  // later updated.
                  for (int i = 0; i < allDisks_.length; i++) {
                      interestedDisk = allDisks_;
                      if (dedupName.equals(interestedDisk[i].getName())) {
                          disks = interestedDisk[i].getDiskVolumeInfoList();
                          diskServer = interestedDisk[i].getStorageServerList()[0];
                          break;
                      }
                  }
              }

              if (dedupName != null && diskServer.isScalableDedupType()) {
                  // The existing tuples are read once per source and reused for every destination
                  // server.
                  props = diskGroupPortal.getReplicationTopology(diskServer, "");

                  /*
                   * Now we need to loop thro each cloudSTS and similarly do whatever we did for fetching the Dedup server
                   */
                  for (int cnt1 = 0; cnt1 < availableClouds.length; cnt1++) {
                      try {
                          cloudName = availableClouds[cnt1];
                          // A group is not paired with itself; an equal destination name is
                          // skipped.
                          if (dedupName != null && cloudName != null && !dedupName.equals(cloudName)) {
                              DiskVolumeInfo destdisks[] = null;
                              String destTargetVolumeName = null;
                              StorageServerInfo destdiskServer = null;
                              StorageServerInfo[] destdiskServerList = null;

                              if (null != allDisks_) {
                                  for (int i = 0; i < allDisks_.length; i++) {
                                      interestedDisk = allDisks_;
                                      if (cloudName.equals(interestedDisk[i].getName())) {
                                          destdisks = interestedDisk[i].getDiskVolumeInfoList();
                                          // All storage servers of the destination group are kept,
                                          // and a set of tuples is generated for each of them.
                                          destdiskServerList = interestedDisk[i].getStorageServerList();
                                          destdiskServer = destdiskServerList[0];
                                          break;
                                      }
                                  }
                              }

                              // Since the source is already known to be scalable, this reduces to
                              // both servers being non-null and the destination group's first
                              // server also being scalable.
                              if (diskServer != null && destdiskServer != null && diskServer.isScalableDedupType()
                                      && (!diskServer.isScalableDedupType() || destdiskServer.isScalableDedupType())) {
                                  for (StorageServerInfo storageServerInfo : destdiskServerList) {
                                      // Written as the last tuple field: 1 when no existing tuple
                                      // names this destination server, 3 when one does.
                                      int existingPresent = 1;
                                      destTargetVolumeName = null;
                                      StorageServerInfo fetchedForDestServer = storageServerInfo;
                                      // Reuse the target volume of an existing duplication target for this server
                                      for (int j1 = 0; j1 < props.length; j1++) {

                                          if (PROPERTY_DEDUP_OPTDUPLICATION_TARGET
                                                  .equalsIgnoreCase(props[j1].getName())) {
                                              String destRepTopologyInfo = (String) props[j1]
                                                      .getValue();
                                              String destRepTopologyInfoParts[] = destRepTopologyInfo
                                                      .split(DELIMITER);

                                              // Matches on fields 3 and 2, server name and type;
                                              // the first matching tuple's target volume, field 1,
                                              // is reused.
                                              if (destRepTopologyInfoParts[3]
                                                      .equals(fetchedForDestServer.getName())
                                                      && destRepTopologyInfoParts[2]
                                                              .equals(fetchedForDestServer.getStsType())) {
                                                  destTargetVolumeName = destRepTopologyInfoParts[1];
                                                  existingPresent = 3;

                                                  break;
                                              }
                                          }
                                      }

                                      if (destTargetVolumeName == null) {
                                          // With no existing tuple for this server, the
                                          // destination group's first volume becomes the target
                                          // volume.
                                          if (destdisks.length > 0    ) {
                                              destTargetVolumeName = destdisks[0].getName();
                                          }
                                      }

                                      // The server object from the full server list is the one
                                      // written into the tuples; the type change to
                                      // CLOUD_GLOBAL_STYPE is made on the object returned by clone
                                      // and used only to fetch configuration properties.
                                      StorageServerInfo stsServerInfo = DGPortalClientHelper.
                                      findStorageServer(stsInfo, fetchedForDestServer.getName(), fetchedForDestServer.getStsType());
                                      StorageServerInfo cnfgPropServerInfo = ((StorageServerInfo)stsServerInfo.clone());
                                      cnfgPropServerInfo.setStsType(CLOUD_GLOBAL_STYPE);
                                    
                                      StorageServerProperty[] confProps = fetchStorageServerProperties(cnfgPropServerInfo);  
                                      optDupTargets.addAll(generateOptimizedDuplicationTargetTupple(confProps, disks,
                                              destTargetVolumeName, stsServerInfo, String.valueOf(existingPresent)));
                                              
                                  }
                              }
                          }
                      } catch (PortalException e) {
                          // A failure for one destination is recorded and the next destination is
                          // tried; the source's update still runs with the tuples gathered so far.
                          errorBuffer.append(e.getLocalizedMessage());
                          errorCode = e.getStatusCode();
                      }
                  }

                  StorageServerProperty optDupTuples[] = (StorageServerProperty[]) optDupTargets.toArray(new StorageServerProperty[0]);
                      
                  if (optDupTuples != null) {
                      // The topology update is sent only when at least one tuple was built for
                      // this source.
                      if(optDupTuples.length > 0){
                      updateReplicationTopology(diskServer, optDupTuples);
                      }
                  }
              }
      } catch (PortalException e) {
          // A failure anywhere for this source, including its topology update, is recorded and the
          // next source is tried.
          errorBuffer.append(e.getLocalizedMessage());
          errorCode = e.getStatusCode();
      }

      }
      if (errorBuffer.length() > 0) {
          debugPrint("PortalException thrown in addOptimizedDuplicationTarget() call:" + Util.format(
                  vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.StsOptimized_Duplication_Failed, new String[] {dedupName, cloudName}) 
                  + ". Error message is : " + errorBuffer);
          
          // Thrown only after every source has been tried; updates already sent for earlier
          // sources are not undone.
          throw new PortalException(errorCode, errorBuffer.toString());
      }
  }


  private ArrayList<StorageServerProperty> generateOptimizedDuplicationTargetTupple(StorageServerProperty[] properties, DiskVolumeInfo[] sourceDisks,
          String destTargetVolumeName, StorageServerInfo stInfo, String counter) {
      // Resolves the dedup host and port, then the credential tokens, from the given properties,
      // and builds one tuple per source volume with ten '##'-separated fields: source volume,
      // target volume, server type, server name, dedup host, port, the second, third and first
      // credential tokens, and the counter.
      ArrayList<StorageServerProperty> targetProps = new ArrayList<StorageServerProperty>();

      // Separator inside property names, as in 'DEDUP:DEDUP_SERVER_FLS/server/volume'.
      String DATA_SEP = "/";

      String stsServerName = stInfo.getName();
      String stsServerType = stInfo.getStsType();

      // Rank of the best matching property found so far; the more specific the property, the higher the rank
      int serverMatch = 0;
      // Ranks of the best server and credential matches so far; each branch below rank 7 requires
      // a smaller current rank, so a lower-ranked property never overwrites a higher one.
      int credMatch = 0;
      
      // Fields that no property supplies are written into the tuple as empty strings.
      String dedupServer="";
      String dedupServerPort="";

      String dedupServerCredentials="";
      String dedupSserverCredsHost="";
      String dedupServerHost="";

      //DEDUP:DEDUP_SERVER_FLS, DEDUP:DEDUP_SERVER_CRS and DEDUP:DEDUP_SERVER values are <host>:<port>
      for (int i = 0; i < properties.length; i++) {
          String propName = properties[i].getName();
          String stsFLSProp = PROPERTY_DEDUP_SERVER_FLS_TARGET + DATA_SEP + stsServerName;
          String stsCRSProp = PROPERTY_DEDUP_SERVER_CRS_TARGET + DATA_SEP + stsServerName;
          String stsProp = PROPERTY_DEDUP_SERVER_TARGET + DATA_SEP + stsServerName;

          int match = 0;
          // With server 'cs1' and volume 'v1': a name containing 'DEDUP:DEDUP_SERVER_FLS/cs1/v1'
          // ranks 7 and ends the search, 'DEDUP:DEDUP_SERVER_FLS/cs1' ranks 6,
          // 'DEDUP:DEDUP_SERVER_CRS/cs1/v1' 5, 'DEDUP:DEDUP_SERVER_CRS/cs1' 4,
          // 'DEDUP:DEDUP_SERVER/cs1/v1' 3, 'DEDUP:DEDUP_SERVER/cs1' 2. indexOf means a name only
          // has to contain the pattern.
          if (propName.indexOf(stsFLSProp + DATA_SEP + destTargetVolumeName) != -1) {
              match = 7;
          } else if (serverMatch < 6 && propName.indexOf(stsFLSProp) != -1) {
              match = 6;
          } else if (serverMatch < 5 && propName.indexOf(stsCRSProp + DATA_SEP + destTargetVolumeName) != -1) {
              match = 5;
          } else if (serverMatch < 4 && propName.indexOf(stsCRSProp) != -1) {
              match = 4;
          } else if (serverMatch < 3 && propName.indexOf(stsProp + DATA_SEP + destTargetVolumeName) != -1) {
              match = 3;
          } else if (serverMatch < 2 && propName.indexOf(stsProp) != -1) {
              // This catch-all also matches FLS, CRS and CRED names, since each contains the base
              // prefix, which is why it is tested last and ranked lowest.
              match = 2;
          } else if (serverMatch < 1 && propName.indexOf(PROPERTY_DEDUP_SERVER_TARGET) != -1) {
              match = 1;
          }

          if (match > 0) {
              String PDDedupServerValue = (String) properties[i].getValue();
              // A value 'hostA:1234' gives dedupServer 'hostA' and port '1234'; a value without
              // ':' sets only the host and leaves any port from an earlier, lower-ranked match.
              StringTokenizer PDDedupServerTokeninzer = new StringTokenizer(PDDedupServerValue, ":");
              if (PDDedupServerTokeninzer.hasMoreTokens()){
                  dedupServer = PDDedupServerTokeninzer.nextToken();
              }
              if (PDDedupServerTokeninzer.hasMoreTokens()){
                  dedupServerPort = PDDedupServerTokeninzer.nextToken();
              }
              if (match == 7) {
                  // Rank 7 is final, so the loop ends here without recording the rank.
                  break;
              }
              serverMatch = match;
          }
      }
      
      //DEDUP:DEDUP_SERVER_CRED
      for (int i = 0; i < properties.length; i++) {
          String propName = properties[i].getName();
          String stsCredentialProp = PROPERTY_DEDUP_SERVER_CRED_TARGET + DATA_SEP;

          int match = 0;
          // Rank 7 needs 'DEDUP:DEDUP_SERVER_CRED/' followed by the resolved dedup server; any
          // other CRED name ranks 6, and only the first such one is taken. When dedupServer is
          // empty the rank-7 pattern is the prefix with '/', so the first CRED property containing
          // it wins.
          if (propName.indexOf(stsCredentialProp + dedupServer) != -1) {
              match = 7;
          } else if (credMatch < 6 && propName.indexOf(PROPERTY_DEDUP_SERVER_CRED_TARGET) != -1) {
              match = 6;
          }

          if (match > 0) {
              String PDDedupServerValue = (String) properties[i].getValue();
              // Up to three ':'-separated tokens fill the creds host, the credentials and the host
              // fields, in that order; missing tokens keep their previous values.
              StringTokenizer PDDedupServerTokeninzer = new StringTokenizer(PDDedupServerValue, ":");
              if (PDDedupServerTokeninzer.hasMoreTokens()){
                  dedupSserverCredsHost = PDDedupServerTokeninzer.nextToken();
              }
              if (PDDedupServerTokeninzer.hasMoreTokens()){
                  dedupServerCredentials = PDDedupServerTokeninzer.nextToken();
              }
              if (PDDedupServerTokeninzer.hasMoreTokens()){
                  dedupServerHost = PDDedupServerTokeninzer.nextToken();
              }
              if (match == 7) {
                  break;
              }
              credMatch = match;
          }
      }
      //End of DEDUP:DEDUP_SERVER_CRED
      
      if(LOCALHOST.equalsIgnoreCase(dedupServer) && stInfo.isScalableDedupType()){
          // For a scalable server a dedup host of 'localhost', in any case, is replaced by the
          // storage server's name; the credential search above has already run with 'localhost'.
          dedupServer=stsServerName;
      }

      // One property per source volume: with volumes s1 and s2, target v1, type T and server cs1,
      // the values begin 's1##v1##T##cs1##' and 's2##v1##T##cs1##'. An empty source list yields no
      // properties.
      for (int i = 0; i < sourceDisks.length; i++) {

          StringBuffer tupleForTargetId = new StringBuffer();
          //<Source Volume Name>##<Target Volume Name>##<Dedupe type>##<Cloud name>##<Dedup Host>##...
          tupleForTargetId.append(sourceDisks[i].getName());
          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(destTargetVolumeName);
          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(stsServerType);
          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(stsServerName);
          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(dedupServer);

          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(dedupServerPort);

          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(dedupServerCredentials);

          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(dedupServerHost);

          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(dedupSserverCredsHost);

          tupleForTargetId.append(DELIMITER);
          tupleForTargetId.append(counter);

          StorageServerProperty targetProperty = new StorageServerProperty();
          targetProperty.setName(PROPERTY_DEDUP_OPTDUPLICATION_TARGET);
          targetProperty.setValue(tupleForTargetId.toString());
          // Marked as a string property; the topology methods read these values back by casting to
          // String.
          targetProperty.setIntDataType(StorageServerProperty.CDT_STRING);
          targetProps.add(targetProperty);
      }
      return targetProps;
  }
  
      
      
    /**
     * Validate the replication topology of a storage server against a dedup server.
     */
    public void validateReplicationTopology(final String srcStorageServerName, final String dedupServerName,
            final String username, final String password, final String port,
            final ValidateReplicationTopologyListener listener) {

        SwingWorker refreshNBDGModelThread = new SwingWorker() {

            public Object construct() {
                debugPrint("validateReplicationTopology: thread created");
                try {
                    // The credentials are passed straight to the portal inside the worker and are
                    // not stored in any field of this class; success is signalled by the
                    // empty-string value.
                    diskGroupPortal.validateReplicationTopology(srcStorageServerName, dedupServerName, username,
                            password, port);
                    return "";
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("validateReplicationTopology: thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    // The success callback takes no arguments; the listener learns only that
                    // validation passed.
                    listener.replicationTopologyValidated();
                }
            }
        };
        refreshNBDGModelThread.start();
    }

    /**
     * Fetch the regions supported by a storage server type.
     * 
     * @param stsName
     * @param stsType
     * @param listener
     */
    public void fetchSupportedRegions(final String stsName, final String stsType, final SupportedMediaServerListener listener) {

        SwingWorker thread = new SwingWorker() {

            public Object construct() {
                debugPrint("fetchSupportedRegions : thread created");
                try {
                    // The portal's region pairs go unchanged to the listener; nothing is cached
                    // and no registered listener is notified.
                    return diskGroupPortal.fetchSupportedRegions(stsName, stsType);
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("fetchSupportedRegions : thread finished");
                Object object = getValue();
                if (object instanceof PortalException) {
                    PortalException pe = (PortalException) object;
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
                    listener.portalException(pee);
                } else {
                    SRKeyValuePair[] regionList = (SRKeyValuePair[]) object;
                    listener.supportedRegionListFetched(regionList);
                }
            }
        };

        thread.start();

    }

   
    }
