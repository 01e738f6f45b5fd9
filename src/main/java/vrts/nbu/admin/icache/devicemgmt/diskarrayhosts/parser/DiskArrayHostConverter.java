/*
 * Copies server-side disk array credential and storage server records into the local DTO types,
 * index by index, so output order matches input order.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.parser;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;

import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

public class DiskArrayHostConverter {

    /**
     * subTypeName fills both the type string and the DiskArrayInfo ordinal. No password is copied,
     * so getPassWord() returns null on the results. A null source throws, and an empty one yields
     * an empty array.
     */
    public static DiskArrayHostInfo[] convertToDiskArrayHostInfo(DiskArrayCredentialInfo[] sourceArray) {
        DiskArrayHostInfo[] destinationArray = new DiskArrayHostInfo[sourceArray.length];
        for (int i = 0; i < sourceArray.length; i++) {
            destinationArray[i] = new DiskArrayHostInfo();
            destinationArray[i].setDiskArrayType(sourceArray[i].subTypeName);
            destinationArray[i].setHostName(sourceArray[i].appServerName);
            destinationArray[i].setUserName(sourceArray[i].userName);
            destinationArray[i].setPortNumber(sourceArray[i].port);
            destinationArray[i].setDiskArray(new DiskArrayInfo(sourceArray[i].subTypeName, sourceArray[i].displayName));
        }
        return destinationArray;
    }

    /**
     * Unlike the method above, null or empty input returns null rather than an empty array, so
     * callers must check for null.
     */
    public static ArrayDiskStorageServerInfo[] convertToArrayDiskStorageServerInfo(
            StorageServerMcInfo[] sourceArray) {
        ArrayDiskStorageServerInfo[] destinationArray = null;
        if (sourceArray != null && sourceArray.length > 0) {
            destinationArray = new ArrayDiskStorageServerInfo[sourceArray.length];
            for (int i = 0; i < sourceArray.length; i++) {
                destinationArray[i] = new ArrayDiskStorageServerInfo(sourceArray[i].ssName, sourceArray[i].stsOS);
            }
        }
        return destinationArray;
    }

}
