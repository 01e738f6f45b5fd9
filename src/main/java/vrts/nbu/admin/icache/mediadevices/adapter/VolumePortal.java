/*
 * Connects the volume and media-manager screens to a backend VolumeDelegate and keeps a per-host
 * cache of volume, volume-group and volume-pool data. Each change operation calls the delegate on
 * a background SwingWorker. A failure goes back to the caller's listener as a PortalExceptionEvent
 * with an operation-specific code, and most operations then start refreshes of the volume list and
 * media-manager info. A refresh of each kind runs at most once at a time: a lock and a working
 * flag guard a single worker, and callers who arrive while it runs only attach their listeners to
 * it. Results are stored in VolumeHostInfo records kept in a static vector shared by all
 * instances. They are delivered to the worker's own listeners and to listeners registered in three
 * EventListenerLists, newest registration first.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MediaInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumeModelEvent;
import vrts.nbu.admin.icache.VolumeModelListener;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.VolumePortalHelper;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.icache.mediadevices.VolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeHostInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;

/**
 * Most public operations fall into three groups: asynchronous ones that start a SwingWorker and
 * return at once, thin synchronous pass-throughs to the delegate, and cache readers that answer
 * from VolumeHostInfo or fall back to a refresh.
 */
public class VolumePortal extends PortalImpl implements IVolumePortal, LocalizedConstants, VMConstants, MediaManagerConstants, FrameworkConstants, AgentIntf {
    /**
     * Performs every backend call made here; it is created with the same subject and server name
     * as the portal.
     */
    private VolumeDelegate m_VolumeDelegate = null;
    /**
     * The running volume-list refresh worker; it is non-null only between its creation and its
     * finished call, which sets it back to null.
     */
    private PortalSwingWorker m_VolumeInfoWorker;
    /**
     * Guards m_VolumeInfoWorking and m_VolumeInfoWorker together, so deciding whether to start a
     * refresh or join the running one happens as one step.
     */
    private Object m_VolumeInfoWorkerLock = new Object();
    /**
     * True from the moment a volume refresh is claimed until its finished runs;
     * isVolumeInfoThreadLive reports it.
     */
    private boolean m_VolumeInfoWorking = false;
    /**
     * Running media-manager (groups and pools) refresh worker, handled with its lock and flag the
     * same way as the volume worker.
     */
    private PortalSwingWorker m_MMInfoWorker;
    private Object m_MMInfoWorkerLock = new Object();
    private boolean m_MMInfoWorking = false;
    /**
     * Lock, flag and worker for the pool-only fetch started by getVolumePoolInfo(listener,
     * boolean).
     */
    private Object m_VPInfoWorkerLock = new Object();
    private boolean m_VPInfoWorking = false;
    private PortalSwingWorker m_VPInfoWorker;
    /**
     * Lock, flag and worker for the group-only fetch started by getVolumeGroupInfo(listener,
     * boolean).
     */
    private Object m_VGInfoWorkerLock = new Object();
    private boolean m_VGInfoWorking = false;
    private PortalSwingWorker m_VGInfoWorker;
    /**
     * Each registered-listener list has its own lock, used both for add/remove and for taking the
     * snapshot that notification iterates.
     */
    private Object m_VolumeInfoListenersLock = new Object();
    private EventListenerList m_VolumeInfoListeners = new EventListenerList();
    private Object m_VolumeGroupListenersLock = new Object();
    private EventListenerList m_VolumeGroupListeners = new EventListenerList();
    private Object m_VolumePoolListenersLock = new Object();
    private EventListenerList m_VolumePoolListeners = new EventListenerList();
    public Object mmInfoWorkerLock_ = new Object();
    public boolean mmInfoWorking_ = false;
    public Object volumeInfoWorkerLock_ = new Object();
    public boolean volumeInfoWorking_ = false;
    /**
     * Static, so every VolumePortal in the process shares the same per-host cache entries; all
     * access goes through getVolumeHostInfo, which locks on this vector.
     */
    private static Vector hostVector_ = new Vector();
    /**
     * Static but assigned in every constructor, so all instances use the helper created by the
     * most recent construction.
     */
    private static VolumePortalHelper m_PortalUtility;

    public VolumePortal(Subject subject, String serverName) {
        super(subject, serverName);
        // Backend access uses the same subject and server as the inherited portal state.
        m_VolumeDelegate = new VolumeDelegate(subject, serverName);
        m_PortalUtility = new VolumePortalHelper();
        // Sets the prefix that the inherited debug output uses for this portal.
        debugHeader_ = "ICACHE.volumes.NBSLVolumePortal-> ";
    }

    @Override
    public void reconnect() {
        // Only the delegate is reconnected; cached VolumeHostInfo data is left as it was.
        m_VolumeDelegate.reconnect();
    }

    @Override
    public void fetchVolumeInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo, final boolean isOptical) throws IllegalArgumentException {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    // If the add throws, construct returns the exception with success false and
                    // formatting is never attempted.
                    m_VolumeDelegate.addVolumeInfo(volumePortalInfo);
                } catch (PortalException e) {
                    success = false;
                    return e;
                }
                // Only optical requests go on to formatting; any other request yields an empty
                // message array, so finished reports nothing on success.
                if (isOptical) {
                    String[] messages = null;
                    try {
                        // Formatting output is returned as the worker's value; when formatting
                        // throws, its messages are returned instead and success stays true, so
                        // those messages are reported as warnings rather than as a failure.
                        return m_VolumeDelegate.formatVolumeList(volumePortalInfo);
                    } catch (PortalException pe) {
                        messages = pe.getMessages();
                    }
                    return messages;
                } // if optical robot
                else {
                    return new String[0];
                } // not optical
            }

            public void finished() {
                if (success == true) {
                    String[] messages = (String[]) getValue();
                    // Any messages, whether normal formatting output or text from a formatting
                    // failure, are first reported all together under code 201.
                    if (messages.length > 0) {
                        PortalException pe = new PortalException(0, messages);
                        listener.portalException(new PortalExceptionEvent(this, pe, 201));
                        // We probably have tpformat errors that need to be
                        // passed up to the interface as warnings.
                        // These messages are in 'pe'.
                        if (isOptical == true) {
                            // For optical requests the messages are scanned a second time, and
                            // those starting with "tpformat:" are reported again in their own
                            // event.
                            boolean wasTP = false;
                            Vector tempVector = new Vector();
                            if (messages != null) {
                                int idx = 0;
                                for (idx = 0; idx < messages.length; idx++) {
                                    // Example: messages {"tpformat: A", "other"} puts only
                                    // "tpformat: A" into tempVector and sets wasTP.
                                    if (messages[idx].startsWith("tpformat:")) {
                                        tempVector.addElement(messages[idx]);
                                        wasTP = true;
                                    } // if
                                } // for messages messages
                            } // if
                            if (wasTP == true) {
                                // One extra slot holds the ERRORMSG_TPFORMAT_WARNING header at
                                // index 0; in the example above tpMessages becomes {header,
                                // "tpformat: A"}, length 2.
                                String[] tpMessages = new String[tempVector.size() + 1];
                                tpMessages[0] = new String(ERRORMSG_TPFORMAT_WARNING);
                                for (int idx = 0; idx < tempVector.size(); idx++) {
                                    tpMessages[idx + 1] = (String) tempVector.elementAt(idx);
                                } // for tpMessages
                                PortalException pe2 = new PortalException(0, tpMessages);
                                // This second event uses the same code 201, so the listener
                                // receives two events when tpformat lines are present.
                                listener.portalException(new PortalExceptionEvent(this, pe2, 201));
                            } // if wasTP
                        } // isOptical == true
                    } // if messages.length > 0
                } // success == true
                else
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 201));
                // Refreshes run after success, and also after a failed add when the request
                // covered more than one volume; a failed single-volume add skips both refreshes.
                if (success == true || volumePortalInfo.getNumberOfVolumes() > 1) {
                    refreshVolumeInfo(listener);
                    refreshMediaManagerInfo(listener);
                } // if success
            }
        };
        worker.start();
    }

    @Override
    public void changeVolumes(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                // A null description becomes an empty string, and a blank but non-null one is
                // replaced by a dash placeholder before it reaches VolumeInfo.
                String description = volumePortalInfo.getNewDescription();
                if (description != null) {
                    if (Util.isBlank(description))
                        description = new String("-----"); //$NON-NLS-1$

                } // end if string returned not null
                else
                    description = new String(""); //$NON-NLS-1$

                // Each optional numeric field falls back to -1 when not supplied; for example, a
                // null expiration date and a pool number of 3 give expDate -1 and volPoolNumber 3.
                long expDate = (volumePortalInfo.getNewExpirationDate() != null) ? volumePortalInfo.getNewExpirationDate().longValue() : -1;
                int volPoolNumber = (volumePortalInfo.getNewVolumePoolNumber() != null) ? volumePortalInfo.getNewVolumePoolNumber().intValue() : -1;
                // Cleaning count and maximum mounts go through new Integer(...) before intValue,
                // so the values from VolumePortalInfo are converted rather than cast.
                int cleanings = (volumePortalInfo.getNewCleaningCount() != null) ? (new Integer(volumePortalInfo.getNewCleaningCount())).intValue() : -1;
                int maxMounts = (volumePortalInfo.getNewMaximumMounts() != null) ? (new Integer(volumePortalInfo.getNewMaximumMounts())).intValue() : -1;
                VolumeInfo volInfo = new VolumeInfo(description, expDate, volPoolNumber, cleanings, maxMounts);
                try {
                    // Volume IDs come from the selected volumes; a PortalException from the ID
                    // lookup or the update ends construct with success false.
                    String[] volIDs = m_PortalUtility.getVolumeIDs(volumePortalInfo.getVolumes());
                    m_VolumeDelegate.updateVolume(volInfo, volIDs);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                // Any non-exception value works here; finished only looks at the success flag.
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                // finished runs after construct completes; on failure the stored PortalException
                // is reported with code 206 before the refreshes start.
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 206));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void deleteVolumeInfo(final VolumeModelListener listener, final VolumeInfo volumes[]) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    String[] ids = m_PortalUtility.getVolumeIDs(volumes);
                    String[] robotHosts = m_PortalUtility.getOriginHosts(volumes);
                    m_VolumeDelegate.deleteVolumeInfo(ids, robotHosts);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                // Failure is reported with code 209; both refreshes run either way so the view
                // reflects whatever the backend now holds.
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 209));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void setVolumeResidence(final VolumeModelListener listener, final VolumePortalInfo volPortalInfo) throws IllegalArgumentException {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                String groupName = volPortalInfo.getVolumeGroup();
                // A null or whitespace-only group name is replaced by a dash placeholder before
                // the delegate call.
                if (groupName == null || Util.isBlank((groupName).trim()))
                    groupName = new String("---"); //$NON-NLS-1$

                try {
                    String[] volIds = m_PortalUtility.getVolumeIDs(volPortalInfo.getVolumes());
                    // A missing first slot number is sent as 0.
                    int slotNumber = (volPortalInfo.getFirstSlotNumber() == null) ? 0 : volPortalInfo.getFirstSlotNumber().intValue();
                    RobotInfo robotInfo = volPortalInfo.getRobot();
                    m_VolumeDelegate.volumeResidence(groupName, volIds, slotNumber, robotInfo);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }

                return ""; //$NON-NLS-1$

            }

            public void finished() {
                // Failures carry code 203, and refreshes follow in every case.
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 203));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void fetchVolumePoolInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    // The helper builds the VolumePoolInfo; its PortalException is reported the
                    // same way as the delegate's.
                    VolumePoolInfo volPoolInfo = m_PortalUtility.createVolumePoolInfo(volumePortalInfo);
                    m_VolumeDelegate.addVolumePoolInfo(volPoolInfo);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 202));
                // Only media-manager info (groups and pools) is refreshed here, not the volume
                // list, unlike the other change operations.
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void changeVolumePoolInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    VolumePoolInfo volPoolInfo = m_PortalUtility.createVolumePoolInfo(volumePortalInfo);
                    m_VolumeDelegate.updateVolumePoolInfo(volPoolInfo);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 208));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void deleteVolumePools(final VolumeModelListener listener, final VolumePoolInfo volumePools[]) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    String[] volumePoolIds = m_PortalUtility.getVolumePoolIDs(volumePools);
                    m_VolumeDelegate.deleteVolumePoolInfo(volumePoolIds);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 210));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void setVolumeGroupName(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    String[] volIDs = m_PortalUtility.getVolumeIDs(volumePortalInfo.getVolumes());
                    String volumeGroupName = volumePortalInfo.getNewVolumeGroup();
                    m_VolumeDelegate.volumeGroupName(volIDs, volumeGroupName);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 207));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void moveVolumeGroup(final VolumeModelListener listener, final VolumePortalInfo volGroupInfo) throws IllegalArgumentException {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    String groupName = volGroupInfo.getNewVolumeGroup();
                    RobotInfo robotInfo = volGroupInfo.getRobot();
                    m_VolumeDelegate.volumeGroupResidence(groupName, robotInfo);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 204));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void deleteVolumeGroups(final VolumeModelListener listener, final VolumeGroupInfo volumeGroups[]) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    String[] groupNames = m_PortalUtility.getVolumeGroupNames(volumeGroups);
                    m_VolumeDelegate.deleteVolumeGroupInfo(groupNames);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {

                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 211));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void queryACSEjectComplete() throws PortalException {
        // The eject methods below are synchronous pass-throughs that run on the caller's thread
        // and let the delegate's PortalException propagate.
        m_VolumeDelegate.queryACSEjectComplete();
    }

    @Override
    public void continueEject() throws PortalException {
        m_VolumeDelegate.continueEject();
    }

    @Override
    public VolumePortalInfo ejectAction(String selectedHost) throws PortalException {
        return m_VolumeDelegate.ejectAction(selectedHost);
    }

    @Override
    public VolumePortalInfo initializeMultipleEject(VolumeInfo volInfo[], String selectedHost) throws PortalException {
        return m_VolumeDelegate.initializeMultipleEject(volInfo, selectedHost);
    }

    @Override
    public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
        return m_VolumeDelegate.pollVolumeEjectStatus();
    }

    @Override
    public void rescanBarCodeInfo(final String robotHost, final VolumeInfo[] volumes, final CommandOutputListener outputListener, final PortalExceptionListener listener) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                // One delegate call per index, each given the full array and the current index; an
                // empty array makes no calls and reports nothing.
                for (int index = 0; index < volumes.length; index++) {
                    try {
                        // messages is final so the Runnable below can capture it; every iteration
                        // posts its own Runnable.
                        final String[] messages = m_VolumeDelegate.rescanBarCodeList(robotHost, volumes, index);
                        // Output is handed to outputListener through CommonUtil.invokeLater rather
                        // than being called from the worker thread.
                        CommonUtil.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                outputListener.commandDone(messages);
                            }
                        });
                    } catch (PortalException e) {
                        // The first PortalException ends the loop; outputs already posted for
                        // earlier indexes still reach outputListener.
                        return e;
                    }
                }
                // A plain Object marks completion without error, so finished tests only for
                // PortalException.
                return new Object();
            }

            public void finished() {
                Object obj = getValue();
                if (obj instanceof PortalException) {
                    // This event uses the constructor without an operation code, unlike the change
                    // operations above.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
                }
            }
        };

        worker.start();
    }

    @Override
    public void abortEject() throws PortalException {
        m_VolumeDelegate.abortEject();
    }

    @Override
    public void longEraseVolumeInfo(final VolumeInfo[] volumes, final String robotServer, final boolean rescan) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    return m_VolumeDelegate.longEraseVolumeList(volumes, robotServer, rescan);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
            }
        };
        worker.start();
    }

    @Override
    public void quickEraseVolumeInfo(final VolumeInfo volumes[], final String robotServer, final boolean rescan) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    return m_VolumeDelegate.quickEraseVolumeList(volumes, robotServer, rescan);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
            }
        };
        worker.start();
    }

    @Override
    public void labelVolumeInfo(final VolumeInfo volumes[], final String robotServer, final boolean rescan) {

        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    return m_VolumeDelegate.relabelVolumeList(volumes, robotServer, rescan);
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
            }
        };
        worker.start();
    }

    @Override
    public void verifyLabelVolumeInfo(final VolumeInfo[] volInfo, final String selectedHost) throws PortalException {
        m_VolumeDelegate.verifyLabel(volInfo, selectedHost);
    }

    @Override
    public void changeMediaOwner(final String[] volumesIds, final String mediaOwner, final VolumeModelListener listener) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    m_VolumeDelegate.mediaOwner(volumesIds, mediaOwner);
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
                return ""; //$NON-NLS-1$

            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 212));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void freezeMedias(final String[] volumesIds, final VolumeModelListener listener) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    return new Boolean(m_VolumeDelegate.freezeMedias(volumesIds));
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 213));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void unFreezeMedias(final String[] volumesIds, final VolumeModelListener listener) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    return new Boolean(m_VolumeDelegate.unfreezeMedias(volumesIds));
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 214));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void suspendMedias(final String[] volumesIds, final VolumeModelListener listener) {
        final SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    return new Boolean(m_VolumeDelegate.suspendMedias(volumesIds));
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 215));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void unsuspendMedias(final String[] volumesIds, final VolumeModelListener listener) {
        SwingWorker worker = new SwingWorker() {
            boolean success = true;

            public Object construct() {
                try {
                    return new Boolean(m_VolumeDelegate.unsuspendMedias(volumesIds));
                } catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                if (success == false)
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 216));
                refreshVolumeInfo(listener);
                refreshMediaManagerInfo(listener);
            }
        };
        worker.start();
    }

    @Override
    public void refreshMediaManagerInfo(PortalExceptionListener listener) {
        refreshMediaManagerInfo(listener, false);
    }

    @Override
    public MediaManagerInfo getMediaManagerInfo(String aHost, boolean refresh) throws PortalException {
        return getUpdatedMediaManagerInfo(aHost, refresh);
    }

    @Override
    public MediaManagerInfo getMediaManagerInfo(String aHost) throws PortalException {
        return getUpdatedMediaManagerInfo(aHost, false);
    }

    @Override
    public MediaManagerInfo getMediaManagerInfo(boolean refresh) throws PortalException {
        // Uses the portal's own server as the host.
        return getUpdatedMediaManagerInfo(getServerName(), refresh);
    }

    @Override
    public void refreshVolumeInfo(PortalExceptionListener listener) {
        refreshVolumeInfo(listener, false);
    }

    @Override
    public void addVolumeGroupInfoListener(VolumeModelListener listener) {
        // EventListenerList does not reject duplicates, so adding the same listener twice makes it
        // receive each event twice.
        synchronized (m_VolumeGroupListenersLock) {
            m_VolumeGroupListeners.add(VolumeModelListener.class, listener);
        }
    }

    @Override
    public void addVolumeInfoListener(VolumeModelListener listener) {
        synchronized (m_VolumeInfoListenersLock) {
            m_VolumeInfoListeners.add(VolumeModelListener.class, listener);
        }
    }

    @Override
    public void addVolumePoolInfoListener(VolumeModelListener listener) {
        synchronized (m_VolumePoolListenersLock) {
            m_VolumePoolListeners.add(VolumeModelListener.class, listener);
        }
    }

    @Override
    public void removeVolumeGroupInfoListener(VolumeModelListener listener) {
        // remove drops a single matching registration, so a listener added twice needs two
        // removals.
        synchronized (m_VolumeGroupListenersLock) {
            m_VolumeGroupListeners.remove(VolumeModelListener.class, listener);
        }
    }

    @Override
    public void removeVolumeInfoListener(VolumeModelListener listener) {
        synchronized (m_VolumeInfoListenersLock) {
            m_VolumeInfoListeners.remove(VolumeModelListener.class, listener);
        }
    }

    @Override
    public void removeVolumePoolInfoListener(VolumeModelListener listener) {
        synchronized (m_VolumePoolListenersLock) {
            m_VolumePoolListeners.remove(VolumeModelListener.class, listener);
        }
    }

    /**
     * Starts a volume-list refresh, or joins the one already running so that concurrent requests
     * cause one backend call.
     */
    private void refreshVolumeInfo(final PortalExceptionListener listener, final boolean informListener) {
        synchronized (m_VolumeInfoWorkerLock) {
            // Joining adds the caller's listener to the running worker; it is notified when that
            // worker finishes, and no new worker is created.
            if (m_VolumeInfoWorking == true) {
                m_VolumeInfoWorker.addExceptionListener(listener);
                if (informListener)
                    m_VolumeInfoWorker.addWorkerListener(listener);
                return;
            } // if working...
            // The claim is made under the lock, but the worker is built and started after the lock
            // is released.
            m_VolumeInfoWorking = true;
        } // modify working state...
        m_VolumeInfoWorker = new PortalSwingWorker() {
            boolean success = true;

            public Object construct() {
                // The starting caller's listeners are attached inside construct, on the worker
                // thread, using the same lists that joining callers add to.
                addExceptionListener(listener);
                if (informListener)
                    addWorkerListener(listener);
                try {
                    // now that construct is executed in a thread get
                    // hostname
                    // in that thread instead of before it goes into
                    // thread
                    return updateVolumeInfoCache(getServerName(), m_VolumeDelegate.changedVolumeInfo());
                } // end try
                catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                synchronized (m_VolumeInfoWorkerLock) {
                    // The flag is cleared before any listener runs, so a listener that asks for
                    // another refresh starts a new worker instead of joining this finished one.
                    m_VolumeInfoWorking = false;
                    m_VolumeInfoWorker = null;
                } // synchronized working
                if (success) { // success

                    VolumeInfo[] volumeInfo = (VolumeInfo[]) getValue();

                    // Worker listeners (callers that passed informListener true) are notified
                    // first, then every listener registered for volume info.
                    notifyVolumeInfoWorkerListener(volumeInfo);
                    notifyVolumeInfoModelListener(volumeInfo);

                    // The cache entry is set again with the same array that updateVolumeInfoCache
                    // already stored.
                    VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
                    if (vhi != null) {
                        vhi.setVolumeInfo(volumeInfo);
                    }
                } // success
                else {
                    // Failures go only to this worker's exception listeners, with code 200.
                    notifyExceptionListener(new PortalExceptionEvent(this, (PortalException) getValue(), 200));
                } // exception handles
            } // finished
        }; // anonymous PortalSwingWorker

        m_VolumeInfoWorker.start();
    } // refreshVolumeInfo

    public void refreshVolumeGroupInfo(final PortalExceptionListener listener, final boolean informListener) {
        // The listener is cast to VolumeModelListener, so passing any other
        // PortalExceptionListener throws ClassCastException.
        this.getVolumeGroupInfo((VolumeModelListener) listener, informListener);
    }

    public void refreshVolumePoolInfo(final PortalExceptionListener listener, final boolean informListener) {
        // Same cast requirement as refreshVolumeGroupInfo.
        this.getVolumePoolInfo((VolumeModelListener) listener, informListener);
    }

    /**
     * Same start-or-join scheme as refreshVolumeInfo, applied to groups and pools together.
     */
    private void refreshMediaManagerInfo(final PortalExceptionListener listener, final boolean informListener) {

        synchronized (m_MMInfoWorkerLock) {
            if (m_MMInfoWorking == true) {
                m_MMInfoWorker.addExceptionListener(listener);
                if (informListener)
                    m_MMInfoWorker.addWorkerListener(listener);
                return;
            } // if working...
            m_MMInfoWorking = true;
        } // modify working state...
        m_MMInfoWorker = new PortalSwingWorker() {
            boolean success = true;

            public Object construct() {
                addExceptionListener(listener);
                if (informListener)
                    addWorkerListener(listener);
                try {
                    // refresh true makes getUpdatedMediaManagerInfo always read groups and pools
                    // from the backend and store them.
                    return getUpdatedMediaManagerInfo(getServerName(), true);
                } // end try
                catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                synchronized (m_MMInfoWorkerLock) {
                    m_MMInfoWorking = false;
                    m_MMInfoWorker = null;
                } // synchronized working
                if (success) { // success

                    MediaManagerInfo mmi = (MediaManagerInfo) getValue();

                    // Groups then pools go to worker listeners, then the same order goes to
                    // registered model listeners.
                    notifyVolumeGroupInfoWorkerListener(mmi.getVolumeGroups());
                    notifyVolumePoolInfoWorkerListener(mmi.getVolumePools());
                    notifyVolumeGroupInfoModelListener(mmi.getVolumeGroups());
                    notifyVolumePoolInfoModelListener(mmi.getVolumePools());

                    VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
                    if (vhi != null) {
                        vhi.setVolumeGroupInfo(mmi.getVolumeGroups());
                        vhi.setVolumePoolInfo(mmi.getVolumePools());
                    }
                } // success
                else {
                    // Failure is reported to this worker's exception listeners with code 101.
                    notifyExceptionListener(new PortalExceptionEvent(this, (PortalException) getValue(), 101));
                } // exception handles
            } // finished
        }; // anonymous PortalSwingWorker

        m_MMInfoWorker.start();
    } // refreshMediaManagerInfo

    /**
     * Synchronized on the portal, so at most one cache read or backend reload of groups and pools
     * runs on an instance at a time.
     */
    private synchronized MediaManagerInfo getUpdatedMediaManagerInfo(String aHost, boolean refresh) throws PortalException {

        MediaManagerInfo mmInfo = null;
        VolumeHostInfo vhi = getVolumeHostInfo(aHost);
        // Cache hit when refresh is false and either array is present; for example, cached groups
        // with null pools return a MediaManagerInfo whose pools are null.
        if (refresh == false && (null != vhi.getVolumeGroupInfo() || null != vhi.getVolumePoolInfo())) {
            mmInfo = new MediaManagerInfo(aHost, vhi.getVolumePoolInfo(), vhi.getVolumeGroupInfo(), 0);
        } else {
            // Groups are fetched before pools, and both are stored only after both calls succeed,
            // so a pool failure leaves the cached groups unchanged.
            VolumeGroupInfo[] vgi = m_VolumeDelegate.getAllVolumeGroupInfo();
            VolumePoolInfo[] vpi = m_VolumeDelegate.getAllVolumePoolInfo();
            vhi.setVolumeGroupInfo(vgi);
            vhi.setVolumePoolInfo(vpi);
            mmInfo = new MediaManagerInfo(aHost, vpi, vgi, 0);
        } // else refresh = true

        return mmInfo;
    } // getUpdatedMediaManagerInfo

    /**
     * Stores the array in the host's cache entry and returns the same array, so the caller's
     * worker value and the cache share one object.
     */
    private synchronized VolumeInfo[] updateVolumeInfoCache(String aHost, VolumeInfo[] volumeInfo) throws PortalException {
        VolumeHostInfo vhi = getVolumeHostInfo(aHost);
        vhi.setVolumeInfo(volumeInfo);
        return volumeInfo;
    } // updateVolumeInfoCache

    /**
     * Notifies every registered group listener with one shared event.
     */
    protected void notifyVolumeGroupInfoModelListener(VolumeGroupInfo[] vgArray) {
        Object[] listeners;
        synchronized (m_VolumeGroupListenersLock) {
            // getListenerList hands back the current array, and EventListenerList replaces that
            // array on add or remove, so this snapshot is unaffected by changes made during
            // notification.
            listeners = m_VolumeGroupListeners.getListenerList();
        }
        VolumeModelEvent event = new VolumeModelEvent(this, vgArray);

        // notify in reverse order
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == VolumeModelListener.class)
                ((VolumeModelListener) listeners[i + 1]).volumeGroupInfoUpdate(event);
        }
    } // notifyVolumeGroupInfoModelListener

    protected void notifyVolumePoolInfoModelListener(VolumePoolInfo[] vpInfo) {
        Object[] listeners;
        synchronized (m_VolumePoolListenersLock) {
            listeners = m_VolumePoolListeners.getListenerList();
        }
        VolumeModelEvent event = new VolumeModelEvent(this, vpInfo);

        // notify in reverse order
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == VolumeModelListener.class)
                ((VolumeModelListener) listeners[i + 1]).volumePoolInfoUpdate(event);
        }
    } // notifyVolumePoolInfoModelListener

    protected void notifyVolumeInfoModelListener(VolumeInfo[] visArray) {
        Object[] listeners;
        synchronized (m_VolumeInfoListenersLock) {
            listeners = m_VolumeInfoListeners.getListenerList();
        }
        VolumeModelEvent event = new VolumeModelEvent(this, visArray);

        // notify in reverse order
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == VolumeModelListener.class)
                ((VolumeModelListener) listeners[i + 1]).volumeInfoUpdate(event);
        }
    } // notifyVolumeInfoModelListener

    /** Inner class to support standard worker thread operation */
    private abstract class PortalSwingWorker extends SwingWorker {
        /**
         * Exception listeners; every caller that starts or joins the run is added here.
         */
        EventListenerList eListeners_ = new EventListenerList();
        /**
         * Data listeners, added only for callers that asked to be informed; each entry is stored
         * under VolumeModelListener.class.
         */
        EventListenerList wListeners_ = new EventListenerList();

        public void addExceptionListener(PortalExceptionListener listener) {
            eListeners_.add(PortalExceptionListener.class, listener);
        }

        public void addWorkerListener(PortalExceptionListener listener) {
            // The cast means only VolumeModelListener instances can be added as worker listeners.
            wListeners_.add(VolumeModelListener.class, (VolumeModelListener) listener);
        }

        protected void notifyExceptionListener(PortalExceptionEvent event) {
            Object[] listeners = eListeners_.getListenerList();
            // Same newest-first pair walk as the registered-listener notifiers.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == PortalExceptionListener.class)
                    ((PortalExceptionListener) listeners[i + 1]).portalException(event);
            }
        }

        protected void notifyVolumeGroupInfoWorkerListener(VolumeGroupInfo[] vgArray) {
            Object[] listeners = wListeners_.getListenerList();
            VolumeModelEvent event = new VolumeModelEvent(this, vgArray);
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == VolumeModelListener.class)
                    ((VolumeModelListener) listeners[i + 1]).volumeGroupInfoUpdate(event);
            } // for
        } // notifyVolumeGroupInfoWorkerListener

        protected void notifyVolumeInfoWorkerListener(VolumeInfo[] visArray) {
            Object[] listeners = wListeners_.getListenerList();
            VolumeModelEvent event = new VolumeModelEvent(this, visArray);
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == VolumeModelListener.class)
                    ((VolumeModelListener) listeners[i + 1]).volumeInfoUpdate(event);
            } // for
        } // notifyVolumeInfoWorkerListener

        protected void notifyVolumePoolInfoWorkerListener(VolumePoolInfo[] vpArray) {
            Object[] listeners = wListeners_.getListenerList();
            VolumeModelEvent event = new VolumeModelEvent(this, vpArray);
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == VolumeModelListener.class)
                    ((VolumeModelListener) listeners[i + 1]).volumePoolInfoUpdate(event);
            } // for
        } // notifyVolumePoolInfoWorkerListener
    } // class PortalSwingWorker extends SwingWorker

    @Override
    public void getVolumeGroupInfo(VolumeModelListener listener) {
        String host = getServerName();
        VolumeHostInfo vhi = getVolumeHostInfo(host);

        VolumeGroupInfo[] vgi = vhi.getVolumeGroupInfo();

        if (vgi == null) {

            // refresh only when nothing is cached yet
            refreshVolumeGroupInfo(listener, true);
        } else {
            VolumeModelEvent event = new VolumeModelEvent(this, vgi);
            // Cache hits call the listener directly on the caller's thread, while misses call it
            // later from a worker.
            listener.volumeGroupInfoUpdate(event);
        }
    }

    @Override
    public void getVolumeInfo(VolumeModelListener listener) {
        VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
        VolumeInfo[] visArray = vhi.getVolumeInfo();

        if ((visArray == null) || (visArray.length == 0)) {
            // informListener true makes the listener receive the volume data from the worker as
            // well as any exception.
            refreshVolumeInfo(listener, true);
        } else {
            VolumeModelEvent event = new VolumeModelEvent(this, visArray);
            listener.volumeInfoUpdate(event);
        }
    } // getVolumeInfo

    @Override
    public void getVolumePoolInfo(VolumeModelListener listener) {
        VolumePoolInfo[] vpinfo = null;
        VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
        vpinfo = vhi.getVolumePoolInfo();

        if (vpinfo == null) {
            // refresh only when nothing is cached yet
            refreshVolumePoolInfo(listener, true);
        } else {
            VolumeModelEvent event = new VolumeModelEvent(this, vpinfo);
            listener.volumePoolInfoUpdate(event);
        }
    } // getVolumePoolInfo

    @Override
    public void getVolumePoolInfo(final VolumeModelListener listener, final boolean informListener) {
        if (informListener == false) {
            this.getVolumePoolInfo(listener); // refresh
        }
        synchronized (m_VPInfoWorkerLock) {
            // A caller that arrives while a pool fetch is running joins it and gets both
            // exceptions and data from it.
            if (m_VPInfoWorking == true) {
                m_VPInfoWorker.addExceptionListener(listener);
                m_VPInfoWorker.addWorkerListener(listener);
                return;
            } // if working...
            m_VPInfoWorking = true;
        } // modify working state...
        m_VPInfoWorker = new PortalSwingWorker() {
            boolean success = true;

            public Object construct() {
                addExceptionListener(listener);
                addWorkerListener(listener);
                try {
                    // Pools are read straight from the delegate, bypassing
                    // getUpdatedMediaManagerInfo and its lock.
                    return m_VolumeDelegate.getAllVolumePoolInfo();
                } // end try
                catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                synchronized (m_VPInfoWorkerLock) {
                    m_VPInfoWorking = false;
                    m_VPInfoWorker = null;
                } // synchronized working
                if (success) { // success
                    // Only worker listeners are notified; listeners registered through
                    // addVolumePoolInfoListener do not receive this result.
                    notifyVolumePoolInfoWorkerListener((VolumePoolInfo[]) getValue());
                    VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
                    if (vhi != null) {
                        // Stores the fetched pools in the cache entry; groups are left as they
                        // were.
                        vhi.setVolumePoolInfo((VolumePoolInfo[]) getValue());
                    }
                } // success
                else {
                    notifyExceptionListener(new PortalExceptionEvent(this, (PortalException) getValue(), 101));
                } // exception handles
            } // finished
        }; // anonymous PortalSwingWorker

        m_VPInfoWorker.start();
    } // getVolumePoolInfo

    @Override
    public void getVolumeGroupInfo(final VolumeModelListener listener, final boolean informListener) {
        if (informListener == false) {
            this.getVolumeGroupInfo(listener); // refresh
        }
        synchronized (m_VGInfoWorkerLock) {
            if (m_VGInfoWorking == true) {
                m_VGInfoWorker.addExceptionListener(listener);
                m_VGInfoWorker.addWorkerListener(listener);
                return;
            } // if working...
            m_VGInfoWorking = true;
        } // modify working state...
        m_VGInfoWorker = new PortalSwingWorker() {
            boolean success = true;

            public Object construct() {
                addExceptionListener(listener);
                addWorkerListener(listener);
                try {
                    return m_VolumeDelegate.getAllVolumeGroupInfo();
                } // end try
                catch (PortalException pe) {
                    success = false;
                    return pe;
                }
            }

            public void finished() {
                synchronized (m_VGInfoWorkerLock) {
                    m_VGInfoWorking = false;
                    m_VGInfoWorker = null;
                } // synchronized working
                if (success) { // success
                    // As with pools, only worker listeners are notified here, and only the group
                    // half of the cache is updated.
                    notifyVolumeGroupInfoWorkerListener((VolumeGroupInfo[]) getValue());
                    VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
                    if (vhi != null) {
                        vhi.setVolumeGroupInfo((VolumeGroupInfo[]) getValue());
                    }
                } // success
                else {
                    notifyExceptionListener(new PortalExceptionEvent(this, (PortalException) getValue(), 101));
                } // exception handles
            } // finished
        }; // anonymous PortalSwingWorker

        m_VGInfoWorker.start();
    } // getVolumeGroupInfo

    @Override
    public boolean isVolumeInfoLoaded() {

        VolumeHostInfo vhi = getVolumeHostInfo(getServerName());
        VolumeInfo[] visArray = vhi.getVolumeInfo();

        if ((visArray == null) || (visArray.length == 0))
            return false;

        return true;
    } // isVolumeInfoLoaded

    @Override
    public boolean isVolumeInfoThreadLive() {
        if (m_VolumeInfoWorking == false) {
            return (m_MMInfoWorking);
        } else
            return (true);
    } // isVolumeInfoThreadLive

    @Override
    public boolean isVolumePoolInfoThreadLive() {
        return (m_VPInfoWorking);
    } // isVolumePoolInfoThreadLive

    @Override
    public boolean isVolumeGroupInfoThreadLive() {
        return (m_VGInfoWorking);
    } // isVolumeGroupInfoThreadLive

    /**
     * Finds or creates the cache entry for a host; entries are appended and never removed.
     */
    public synchronized VolumeHostInfo getVolumeHostInfo(String aHost) {

        // The portal monitor covers only this instance, while the lock on the static vector also
        // serializes lookups from other portals.
        synchronized (hostVector_) {
            int size = hostVector_.size();

            // aHost can't be null
            if (Util.isBlank(aHost))
                throw new IllegalArgumentException("Hostname is blank or null"); //$NON-NLS-1$

            // iterate through the Vector looking for the correct VolumeHostInfo
            for (int i = 0; i < size; i++) {

                VolumeHostInfo vmhiNext = (VolumeHostInfo) hostVector_.get(i);

                // Linear search with HostnameValidator.isSameHost rather than string equality; the
                // first match wins.
                if (HostnameValidator.isSameHost(aHost, vmhiNext.getHostname()))
                    return vmhiNext;
            } // end for

            // not found -- create a new VolumeHostInfo
            VolumeHostInfo vhi = new VolumeHostInfo(aHost);
            // A miss appends an empty entry, so every lookup after it, for this or another portal,
            // returns the same object.
            hostVector_.add(vhi);

            return vhi;
        } // synchronized hostVector_
    } // getVolumeHostInfo

    @Override
    public void fetchAssignedMediaInfo(final VolumeModelListener listener) {
        SwingWorker worker = new SwingWorker() {
            // The result is kept in this field, and finished builds the event from it rather than
            // from getValue.
            MediaInfo[] mInfo = null;

            public Object construct() {
                String host;
                try {
                    host = getServerName();
                    mInfo = m_VolumeDelegate.fetchAssignedMediaInfo(host);
                } catch (PortalException pe) {
                    return pe;
                }
                return mInfo;
            }

            public void finished() {
                Object obj = getValue();
                if (obj instanceof PortalException) {
                    // Exception event without an operation code.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) obj));
                } else {
                    VolumeModelEvent event = new VolumeModelEvent(this, mInfo);
                    listener.mediaInfoFetch(event);
                } // else non-exception object
            } // finished
        }; // anonymous SwingWorker
        worker.start();
    } // fetchAssignedMediaInfo

    @Override
    public String[] deleteVolumes(VolumeInfo[] volInfo) throws PortalException {
        VolumeResultsInfo vri = m_VolumeDelegate.deleteVolumeList(volInfo);

        String[] messages = vri.getMessages();

        // For example, messages {"x"} raise a PortalException carrying the result's status code,
        // even when that code is 0.
        if (messages != null && messages.length > 0)
            throw new PortalException(vri.getStatusCode(), vri.getMessages());

        return messages;
    } // deleteVolumes

    @Override
    public String[] addVolumes(String[] barCodes) throws PortalException {
        // Synchronous add; messages are returned as-is, with no failure check here.
        return m_VolumeDelegate.addVolumeList(barCodes);
    } // addVolumes

    /**
     * The fetchVolumeList overloads and isVolumeListCached are synchronous pass-throughs that
     * differ only in how the volume set is selected.
     */
    public ServerPacket fetchVolumeList(String poolName) {
        return m_VolumeDelegate.fetchVolumeList(poolName);
    } // fetchVolumeList

    public boolean isVolumeListCached(String serverName) {
        return m_VolumeDelegate.isVolumeListCached(serverName);
    } // isVolumeListCached

    public ServerPacket fetchVolumeList(RobotInfo robotInfo) {
        return m_VolumeDelegate.fetchVolumeList(robotInfo);
    } // fetchVolumeList

    public ServerPacket fetchStandaloneVolumeList(String poolName) {
        return m_VolumeDelegate.fetchStandaloneVolumeList(poolName);
    } // fetchStandaloneVolumeList

    public ServerPacket fetchVolumeList() {
        return m_VolumeDelegate.fetchVolumeList();
    } // fetchVolumeList

    public ServerPacket fetchVolumeList(long volGroup) {
        return m_VolumeDelegate.fetchVolumeList(volGroup);
    } // fetchVolumeList

    /**
     * Any message returned by the move counts as failure and is thrown with status 0; otherwise
     * the null or empty result is returned.
     */
    public String[] moveVolumes(String[] barCodes) throws PortalException {
        String[] messages = m_VolumeDelegate.moveVolumeList(barCodes);

        if (messages != null && messages.length > 0)
            throw new PortalException(0, messages);

        return messages;
    } // moveVolumes

    public String moveVolumeGroup(String volGroup) throws PortalException {
        VolumeResultsInfo vri = m_VolumeDelegate.moveVolumeGroup(volGroup);
        // A nonzero status is logged and thrown with the result's code and messages; success
        // returns an empty string.
        if (vri.getStatusCode() != 0) {
            debugPrint("VolumePortalImplAgent - could not move volumes"); //$NON-NLS-1$
            throw new PortalException(vri.getStatusCode(), vri.getMessages());
        }
        return ""; //$NON-NLS-1$

    } // moveVolumeGroup

    /**
     * Synchronous reload of groups and pools that also updates the cache; the host entry is looked
     * up first, so it exists for the catch block.
     */
    public MediaManagerInfo refreshMediaManagerInfo() throws PortalException {
        VolumeHostInfo vhi = null;
        vhi = getVolumeHostInfo(getServerName());
        try {
            // refresh true forces the backend read, which already stores both arrays; the two
            // setters repeat that with the same values.
            MediaManagerInfo mmi = getMediaManagerInfo(getServerName(), true);
            vhi.setVolumeGroupInfo(mmi.getVolumeGroups());
            vhi.setVolumePoolInfo(mmi.getVolumePools());
            return mmi;
        } catch (PortalException pe) {
            debugPrint("VolumePortalImplAgent - could not retrieve VolumePoolInfo or VolumeGroupInfo for " + getServerName()); //$NON-NLS-1$
            // On failure both cached arrays are cleared, so the next non-refresh read misses and
            // goes to the backend, and the exception is rethrown.
            vhi.setVolumeGroupInfo(null);
            vhi.setVolumePoolInfo(null);
            throw pe;
        }
    } // refreshMediaManagerInfo

    /**
     * Synchronous update that leaves the caches unchanged; callers refresh them separately if
     * needed.
     */
    public void changeVolumes(VolumePortalInfo cmp) throws PortalException {
        m_VolumeDelegate.updateVolumeList(cmp);
    } // changeVolumes

    /**
     * Synchronous pool update for the named server, passing the PortalException through.
     */
    public void volumePool(String serverName, VolumePortalInfo cmp) throws PortalException {
        m_VolumeDelegate.updateVolumePool(serverName, cmp);
    } // volumePool

} // class VolumePortal
