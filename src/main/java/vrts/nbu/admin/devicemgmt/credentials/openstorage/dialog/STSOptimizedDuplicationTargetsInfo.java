/*
 * Plain mutable holder that groups a target storage server and a disk group with a source volume
 * name, a target volume name and a tupple string. Every field starts null, and each one is read
 * and written only through its own getter and setter, with no checks.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class STSOptimizedDuplicationTargetsInfo {

    /**
     * Kept by reference, so later changes made to the same StorageServerInfo object show through
     * the getter.
     */
    private StorageServerInfo targetStorageServerInfo;

    private String tupple;

    private String sourceVolumeName;

    private String targetVolumeName;

    /**
     * Stored as given with no null check; getDiskGroupInfo returns null until the setter has been
     * called.
     */
    private NBDiskGroupInfo diskGroupInfo;

    public NBDiskGroupInfo getDiskGroupInfo() {

        return diskGroupInfo;
    }

    public void setDiskGroupInfo( NBDiskGroupInfo diskGroupInfo ) {

        this.diskGroupInfo = diskGroupInfo;
    }

    public StorageServerInfo getTargetStorageServerInfo() {

        return targetStorageServerInfo;
    }

    public void setTargetStorageServerInfo( StorageServerInfo targetStorageServerInfo ) {

        this.targetStorageServerInfo = targetStorageServerInfo;
    }

    public String getTupple() {
        return tupple;
    }

    public void setTupple( String tupple ) {
        this.tupple = tupple;
    }

    public String getSourceVolumeName() {
        return sourceVolumeName;
    }

    public void setSourceVolumeName( String sourceVolumeName ) {
        this.sourceVolumeName = sourceVolumeName;
    }

    public String getTargetVolumeName() {
        return targetVolumeName;
    }

    public void setTargetVolumeName( String targetVolumeName ) {
        this.targetVolumeName = targetVolumeName;
    }
}
