package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import java.util.ArrayList;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Helper class
 */
public class DGPortalClientHelper {

    /**
     * Apply filters, if any, and then returns the STS types
     *
     * @param storageServerArray
     * @param stuSubType         filters STS types
     * @return
     */
    public static String[] listStorageSTSTypesOfType(StorageServerInfo[] storageServerArray, int stuSubType) {
        String[] stsTypesArray = null;
        if (storageServerArray != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < storageServerArray.length; i++) {
                if (stuSubType != 0) {
                    if (storageServerArray[i].getStuSubType() == stuSubType
                            && !storageServerArray[i].getName().equalsIgnoreCase("cloud_global")) {
                        // cloud enabled servers are listed under a cloud storage label
                        if (storageServerArray[i].isCloudEnabled()
                                && !list.contains(
                                "Cloud Storage (" + storageServerArray[i].getStsType() + ")")) {
                            list.add(
                                    "Cloud Storage (" + storageServerArray[i].getStsType() + ")");
                        } else if (!storageServerArray[i].isCloudEnabled()
                                && !list.contains(storageServerArray[i].getStsType())) {
                            list.add(storageServerArray[i].getStsType());
                        }
                    }
                } else {
                    if (!list.contains(storageServerArray[i].getStsType())) {
                        list.add(storageServerArray[i].getStsType());
                    }
                }
            }
            stsTypesArray = (String[]) list.toArray(new String[0]);
        }
        return stsTypesArray;

    }

    /**
     * Get the list of NBDiskGroupInfo objects that match the given STS type
     *
     * @param nbdgModelEvent
     * @param stsType
     * @return
     */
    public static NBDiskGroupInfo[] filterNBDGsBySTSType(NBDGModelEvent nbdgModelEvent, String stsType) {
        NBDiskGroupInfo[] filteredArray = null;
        if (stsType != null && nbdgModelEvent != null && nbdgModelEvent.getNBDGModel() != null
                && nbdgModelEvent.getNBDGModel().length != 0) {
            NBDiskGroupInfo[] infoArray = nbdgModelEvent.getNBDGModel();
            ArrayList list = new ArrayList();
            for (int i = 0; i < infoArray.length; i++) {
                if (infoArray[i].getServerType().equals(stsType)) {
                    list.add(infoArray[i]);
                }
            }
            filteredArray = (NBDiskGroupInfo[]) list.toArray(new NBDiskGroupInfo[0]);
        }
        return filteredArray;
    }

    /**
     * Get a list of StorageServerInfo that match the given STS type
     *
     * @param infoArray
     * @param stsType
     * @return
     */
    public static StorageServerInfo[] filterStorageServersBySTSType(StorageServerInfo[] infoArray, String stsType) {
        StorageServerInfo[] filteredArray = null;
        if (stsType != null && infoArray != null && infoArray.length != 0) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < infoArray.length; i++) {
                if (infoArray[i].getStsType().equals(stsType)) {
                    list.add(infoArray[i]);
                }
            }
            filteredArray = (StorageServerInfo[]) list.toArray(new StorageServerInfo[0]);
        }
        return filteredArray;
    }

    /**
     * List Storage Server names with optional STU subtype filtering <br>
     * With a non-zero subtype, only cloud enabled storage servers of that
     * subtype are listed. "cloud_global" is always omitted.
     *
     * @param storageServerArray
     * @param stuSubType         filters STS types
     * @return
     */
    public static String[] listStorageServerNames(StorageServerInfo[] storageServerArray, int stuSubType) {
        String[] serverNames = null;
        if (storageServerArray != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < storageServerArray.length; i++) {
                if (stuSubType != 0) {
                    if (storageServerArray[i].getStuSubType() == stuSubType
                            && !storageServerArray[i].getName().equalsIgnoreCase("cloud_global")) {
                        if (storageServerArray[i].isCloudEnabled()) {
                            list.add(storageServerArray[i].getName());
                        }
                    }
                } else {
                    if (!storageServerArray[i].getName().equalsIgnoreCase("cloud_global")) {
                        list.add(storageServerArray[i].getName());
                    }
                }
            }
            serverNames = (String[]) list.toArray(new String[0]);
        }
        return serverNames;
    }

    /**
     * Gets the list of STS types given the Storage Server name<br>
     *
     * @param storageServerArray
     * @param StorageServerName
     * @return
     */
    public static String[] listStorageSTSTypesOfType(StorageServerInfo[] storageServerArray, String StorageServerName) {
        String[] stsTypesArray = null;
        if (storageServerArray != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < storageServerArray.length; i++) {
                if (storageServerArray[i].getName().equalsIgnoreCase(StorageServerName)) {
                    if (!list.contains(storageServerArray[i].getStsType())) {
                        list.add(storageServerArray[i].getStsType());
                    }
                }
            }
            stsTypesArray = (String[]) list.toArray(new String[0]);
        }
        return stsTypesArray;

    }

    /**
     * Get list of media server names where any of the storage server matching the
     * name passed has a tie with media server
     *
     * @param storageServerArray
     * @param storageServerName
     * @param stsType
     * @return
     */
    public static String[] listMediaServerNames(StorageServerInfo[] storageServerArray, String storageServerName,
                                                String stsType) {
        String[] mediaServerArray = null;
        if (storageServerArray != null) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < storageServerArray.length; i++) {
                if (storageServerArray[i].getName().equalsIgnoreCase(storageServerName)
                        && storageServerArray[i].getStsType().equalsIgnoreCase(stsType)) {
                    // need to get media servers for only the given type of storage servers.
                    String[] mSList = storageServerArray[i].getMediaServerList();
                    if (mSList != null) {
                        for (int j = 0; j < mSList.length; j++) {
                            if (!list.contains(mSList[j])) {
                                list.add(mSList[j]);
                            }
                        }
                    }
                }
            }
            mediaServerArray = (String[]) list.toArray(new String[0]);
        }

        return mediaServerArray;

    }

    /**
     * Get the StorageServerInfo having the given name & STS type
     *
     * @param storageServerArray
     * @param StorageServerName
     * @param stsType
     * @return
     */
    public static StorageServerInfo findStorageServer(StorageServerInfo[] storageServerArray, String StorageServerName,
                                                      String stsType) {
        StorageServerInfo storageServerInfo = null;
        if (storageServerArray != null) {
            for (int i = 0; i < storageServerArray.length; i++) {
                if (storageServerArray[i].getName().equalsIgnoreCase(StorageServerName)) {
                    if (stsType == null) {
                        storageServerInfo = storageServerArray[i];
                        break;
                    } else if (storageServerArray[i].getStsType().equalsIgnoreCase(stsType)) {
                        storageServerInfo = storageServerArray[i];
                        break;
                    }

                }
            }
        }
        return storageServerInfo;
    }

    /**
     * Helper method to list DV names
     *
     * @param diskVolumeArray
     * @return
     */
    public static String[] listDiskVolumeNames(DiskVolumeInfo[] diskVolumeArray) {
        String[] diskVolumeNames = null;
        if (diskVolumeArray != null) {
            ArrayList dvNames = new ArrayList();
            for (int count = 0; count < diskVolumeArray.length; count++) {

                dvNames.add(diskVolumeArray[count].getName());

            }
            diskVolumeNames = (String[]) dvNames.toArray(new String[0]);
        }

        return diskVolumeNames;
    }

    /**
     * Check if any of the media server names with tie to STS are cloud enabled
     * storage servers
     *
     * @param storageServerArray
     * @param mStr - name of the media server
     * @return
     */
    public static boolean isMediaServerNameCloudEnabled(StorageServerInfo[] storageServerArray, String mStr) {

        String[] mSServers = null;
        boolean isCloudEnabled = false;
        if (storageServerArray != null) {

            for (int count = 0; count < storageServerArray.length; count++) {
                if (storageServerArray[count].isCloudEnabled()) {
                    mSServers = storageServerArray[count].getMediaServerList();
                    if (mSServers != null) {
                        for (int y = 0; y < mSServers.length; y++) {
                            if (mStr.equalsIgnoreCase(mSServers[y])) {
                                isCloudEnabled = true;
                                break;
                            }

                        }
                    }
                }
            }
        }
        Debug.println("In isMediaServerNameCloudEnabled flag" + isCloudEnabled);
        return isCloudEnabled;
    }

    /**
     * Gets the NBDiskGroupInfo object tied to given Storage Server name and STS
     * type from the array of NBDiskGroupInfo objects
     *
     * @param nbdgInfoArray
     * @param storageServerName name of the storage server
     * @param stsType           sts type
     * @return
     */
    public static NBDiskGroupInfo findDiskGroup(NBDiskGroupInfo[] nbdgInfoArray, String storageServerName,
                                                String stsType) {
        NBDiskGroupInfo nbdgInfo = null;
        if (nbdgInfoArray != null) {
            StorageServerInfo tempSSInfo = null;
            for (int count = 0; nbdgInfo == null && count < nbdgInfoArray.length; count++) {
                StorageServerInfo[] ssInfoArray = nbdgInfoArray[count].getStorageServerList();
                for (int count1 = 0; count1 < ssInfoArray.length; count1++) {
                    tempSSInfo = ssInfoArray[count1];
                    if (tempSSInfo.getName().equalsIgnoreCase(storageServerName)
                            && tempSSInfo.getStsType().equalsIgnoreCase(stsType)) {
                        nbdgInfo = nbdgInfoArray[count];
                        break;
                    }

                }
            }
        }
        return nbdgInfo;
    }
}
