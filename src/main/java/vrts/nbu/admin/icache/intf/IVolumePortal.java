package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumeModelListener;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Portal interface for volume, volume group and volume pool operations
 */
public interface IVolumePortal extends Portal {

    /**
     * Change Media Owner for a list of medias
     * 
     * @param list
     *            a list of medias to change owner
     * @param owner
     *            new owner
     * @param aListener
     *            volume model listener
     */
    void changeMediaOwner(String[] list, String owner,
            VolumeModelListener aListener);

    /**
     * Delete volume group(s) from NetBackup
     * 
     * @param volumeGroups
     *            a list of volume groups to delete
     * @param aListener
     *            volume model listener
     */
    void deleteVolumeGroups(VolumeModelListener aListener,
            VolumeGroupInfo[] volumeGroups);

    /**
     * Freeze a list of medias
     * 
     * @param toFreeze
     *            media to freeze
     * @param aListener
     *            volume model listener
     */
    void freezeMedias(String[] toFreeze, VolumeModelListener aListener);

    /**
     * Unfreeze a list of medias
     * 
     * @param toUnFreeze
     *            media to unfreeze
     * @param aListener
     *            volume model listener
     */
    void unFreezeMedias(String[] toUnFreeze, VolumeModelListener aListener);

    /**
     * Delete volume pool(s) from NetBackup
     * 
     * @param volumePools
     *            a list of volume pools to delete
     * @param aListener
     *            volume model listener
     */
    void deleteVolumePools(VolumeModelListener aListener,
            VolumePoolInfo[] volumePools);

    /**
     * Suspend a list of medias from NetBackup
     * 
     * @param toSuspend
     *            medias to suspend
     * @param aListener
     *            volume model listener
     */
    void suspendMedias(String[] toSuspend, VolumeModelListener aListener);

    /**
     * Unsuspend a list of medias from NetBackup
     * 
     * @param toUnsuspend
     *            medias to unsuspend
     * @param aListener
     *            volume model listener
     */
    void unsuspendMedias(String[] toUnsuspend, VolumeModelListener aListener);

    /**
     * Get media manager version information
     * 
     * @param host
     *            host to get version for
     * @return media manager version information
     * @throws PortalException
     *             if an error occurs
     */
    MediaManagerInfo getMediaManagerInfo(String host) throws PortalException;

    /**
     * Get media manager version information
     * 
     * @param host
     *            host to get version for
     * @param refresh
     *            synchronous retrieval from database if true
     * @return media manager version information
     * @throws PortalException
     *             if an error occurs
     */
    MediaManagerInfo getMediaManagerInfo(String host, boolean refresh)
            throws PortalException;

    /**
     * Get media manager version information (local host)
     * 
     * @param refresh
     *            synchronous retrieval from database if true
     * @return media manager version information
     * @throws PortalException
     *             if an error occurs
     */
    MediaManagerInfo getMediaManagerInfo(boolean refresh) throws PortalException;



    /**
     * Get assigned media info for a robot.
     * 
     * @param aListener
     *            volume model listener
     */
    void fetchAssignedMediaInfo(VolumeModelListener aListener);

    /**
     * Abort the eject command currently being executed
     * 
     * @throws PortalException
     *             if an error occurs
     */
    void abortEject() throws PortalException;

    /**
     * Add a volume group listener to be notified of model events
     * 
     * @param aListener
     *            volume model listener
     */
    void addVolumeGroupInfoListener(VolumeModelListener aListener);


    /**
     * Add a volume listener to be notified of model events
     * 
     * @param aListener
     *            volume model listener
     */
    void addVolumeInfoListener(VolumeModelListener aListener);

    /**
     * Add a volume pool listener to be notified of model events
     * 
     * @param aListener
     *            volume model listener
     */
    void addVolumePoolInfoListener(VolumeModelListener aListener);

    /**
     * Fetch volume information
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     * @param mustRefresh
     *            synchronous retrieval from database if true
     * @throws IllegalArgumentException
     *             if data input is not appropriate
     */
    void fetchVolumeInfo(VolumeModelListener aListener,
            VolumePortalInfo volumePortalInfo, boolean mustRefresh)
            throws IllegalArgumentException;

    /**
     * Fetch volume pool information
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     */
    void fetchVolumePoolInfo(VolumeModelListener aListener,
            VolumePortalInfo volumePortalInfo);

    /**
     * Set the volume group name of volumes
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     */
    void setVolumeGroupName(VolumeModelListener aListener,
            VolumePortalInfo volumePortalInfo);

    /**
     * Assign volume(s) to other name spaces depending on type of media resident
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     * @throws IllegalArgumentException
     *             if data input is not appropriate
     */
    void setVolumeResidence(final VolumeModelListener aListener,
            final VolumePortalInfo volumePortalInfo)
            throws IllegalArgumentException;

    /**
     * Changes volume info for a list of volumes
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     */
    void changeVolumes(VolumeModelListener aListener,
            VolumePortalInfo volumePortalInfo);

    /**
     * Changes volume pool info for a list of volume pools
     * 
     * @param aListener
     *            volume model listener
     * @param volumePortalInfo
     *            volume portal data
     */
    void changeVolumePoolInfo(VolumeModelListener aListener,
            VolumePortalInfo volumePortalInfo);

    /**
     * Check if ACS robot eject is completed
     * 
     * @throws PortalException
     *             if an error occurs
     */
    void queryACSEjectComplete() throws PortalException;

    /**
     * continueEject takes no arguments, so any eject it acts on must be state the implementing
     * portal keeps between calls. That state is set up through initializeMultipleEject or
     * ejectAction, which take the volumes and robot name. The other eject calls
     * (queryACSEjectComplete, pollVolumeEjectStatus, abortEject) likewise take no arguments and
     * rely on that same state. None of these take a listener. Unlike the listener-based methods in
     * this interface, which return void and report through VolumeModelListener, the eject calls
     * report failure only by throwing PortalException, so every caller must handle it.
     * pollVolumeEjectStatus, initializeMultipleEject and ejectAction return a VolumePortalInfo,
     * which is the only way their results reach the caller.
     */
    void continueEject() throws PortalException;

    /**
     * Delete a list of volumes
     * 
     * @param aListener
     *            volume model listener
     * @param volumes
     *            a list of volumes to delete
     */
    void deleteVolumeInfo(VolumeModelListener aListener, VolumeInfo[] volumes);

    /**
     * Eject volumes from a media server within a robot
     * 
     * @param robotName
     *            name of robot
     * @return volume portal data
     * @throws PortalException
     *             if an error occurs
     */
    VolumePortalInfo ejectAction(String robotName) throws PortalException;

    /**
     * Get list of volume groups
     * 
     * @param aListener
     *            volume model listener to notify
     */
    void getVolumeGroupInfo(VolumeModelListener aListener);

    /**
     * Get list of volume groups
     * 
     * @param aListener
     *            volume model listener to notify
     * @param mustRefresh
     *            synchronous retrieval from database if true
     */
    void getVolumeGroupInfo(VolumeModelListener aListener, boolean mustRefresh);


    /**
     * Get list of volumes
     * 
     * @param aListener
     *            volume model listener to notify
     */
    void getVolumeInfo(VolumeModelListener aListener);

    /**
     * Get list of volume pools
     * 
     * @param aListener
     *            volume model listener to notify
     */
    void getVolumePoolInfo(VolumeModelListener aListener);

    /**
     * Get list of volume pools
     * 
     * @param aListener
     *            volume model listener to notify
     * @param mustRefresh
     *            synchronous retrieval from database if true
     */
    void getVolumePoolInfo(VolumeModelListener aListener, boolean mustRefresh);


    /**
     * Initialize the eject of a list of volumes
     * 
     * @param volumes
     *            a list of volumes to eject
     * @param robotName
     *            name of robot
     * @return volume portal data
     * @throws PortalException
     *             if an error occurs
     */
    VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes,
            String robotName) throws PortalException;

    /**
     * Determines if volume info is loaded
     * 
     * @return a flag to indicate if volume info has been loaded or not
     */
    boolean isVolumeInfoLoaded();

    /**
     * Determines if volume info thread is running or done
     * 
     * @return a flag to indicate if volume info thread is running or done
     */
    boolean isVolumeInfoThreadLive();

    /**
     * Determines if volume pool info thread is running or done
     * 
     * @return a flag to indicate if volume pool info thread is running or done
     */
    boolean isVolumePoolInfoThreadLive();

    /**
     * Determines if volume group info thread is running or done
     * 
     * @return a flag to indicate if volume group info thread is running or done
     */
    boolean isVolumeGroupInfoThreadLive();

    /**
     * Long erase a list of volumes
     * 
     * @param volumes
     *            a list of volumes to erase
     * @param barcodeRules
     *            barcode rules to apply
     * @param preserveExpTime
     *            whether to preserve the expiration time
     */
    void longEraseVolumeInfo(VolumeInfo[] volumes, String barcodeRules,
            boolean preserveExpTime);

    /**
     * Move a volume group from one namespace to another
     * 
     * @param aListener
     *            which members to fire events to
     * @param volumePortalInfo
     *            which object to take data from
     * @throws IllegalArgumentException
     *             if data input is not appropriate
     */
    void moveVolumeGroup(final VolumeModelListener aListener,
            final VolumePortalInfo volumePortalInfo)
            throws IllegalArgumentException;

    /**
     * Polls Volume Eject status
     * 
     * @throws PortalException
     *             if an error occurs
     */
    VolumePortalInfo pollVolumeEjectStatus() throws PortalException;

    /**
     * Quickly erase a list of volumes
     * 
     * @param volumes
     *            a list of volumes to erase
     * @param barcodeRules
     *            barcode rules to apply
     * @param preserveExpTime
     *            whether to preserve the expiration time
     */
    void quickEraseVolumeInfo(VolumeInfo[] volumes, String barcodeRules,
            boolean preserveExpTime);

    /**
     * Refresh media manager information
     * 
     * @param listenerExc
     *            portal error listener
     */
    void refreshMediaManagerInfo(final PortalExceptionListener listenerExc);

    /**
     * Refresh volume information models (volumes, volume groups, and volume
     * pools)
     * 
     * @param listenerExc
     *            portal error listener
     */
    void refreshVolumeInfo(final PortalExceptionListener listenerExc);

    /**
     * Label a list of volumes
     * 
     * @param volumes
     *            a list of volumes to relabel
     * @param barcodeRules
     *            barcode rules to apply
     * @param preserveExpTime
     *            whether to preserve the expiration time
     */
    void labelVolumeInfo(VolumeInfo[] volumes, String barcodeRules,
            boolean preserveExpTime);

    /**
     * Remove a volume group listener from the list of listener
     * 
     * @param aListener
     *            a listener to remove
     */
    void removeVolumeGroupInfoListener(VolumeModelListener aListener);


    /**
     * Remove a volume listener from the list of listener
     * 
     * @param aListener
     *            a listener to remove
     */
    void removeVolumeInfoListener(VolumeModelListener aListener);

    /**
     * Remove a volume pool listener from the list of listener
     * 
     * @param aListener
     *            a listener to remove
     */
    void removeVolumePoolInfoListener(VolumeModelListener aListener);

    /**
     * Rescan the barcode list
     * 
     * @param barcodeRule
     *            barcode rule
     * @param volumes
     *            a list of volumes to rescan
     * @param outputListener
     *            output stream listener
     * @param portalExcListener
     *            portal exception listener
     */
    void rescanBarCodeInfo(String barcodeRule, VolumeInfo[] volumes,
            CommandOutputListener outputListener,
            PortalExceptionListener portalExcListener);

    /**
     * Verify label of a list of volumes
     * 
     * @param volumes
     *            a list of volumes to verify label
     * @param barcodeRule
     *            barcode rule
     */
    void verifyLabelVolumeInfo(VolumeInfo[] volumes, String barcodeRule)
            throws PortalException;

    /**
     * Add a list of volumes
     * 
     * @param volumesStr
     *            a list of volumes to add
     * @return array of messages about the add volume command output
     * @throws PortalException
     *             if an error occurs
     */
    String[] addVolumes(String[] volumesStr) throws PortalException;

    /**
     * Delete a list of volumes
     * 
     * @param volumes
     *            a list of volumes to delete
     * @return array of messages about the delete volume command output
     * @throws PortalException
     *             if an error occurs
     */
    String[] deleteVolumes(VolumeInfo[] volumes) throws PortalException;

}
