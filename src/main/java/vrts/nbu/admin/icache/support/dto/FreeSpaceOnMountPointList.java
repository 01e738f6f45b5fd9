/*
 * Maps a reply whose "diskspace" key holds a list of FreeSpaceOnMountPoint entries; other keys are
 * skipped.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for disk space available on mountpoint
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeSpaceOnMountPointList {

    /**
     * The same "diskspace" key is read as a HostFreeSpace array by HostFreeSpaceList, so which
     * class applies depends on the caller.
     */
    @JsonProperty("diskspace")
    List<FreeSpaceOnMountPoint> diskspace;

    public List<FreeSpaceOnMountPoint> getDiskspace() {
        return diskspace;
    }

    public void setDiskspace(List<FreeSpaceOnMountPoint> diskspace) {
        this.diskspace = diskspace;
    }
}
