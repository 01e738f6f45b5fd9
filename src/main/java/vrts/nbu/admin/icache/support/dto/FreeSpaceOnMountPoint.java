package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The space on one mount point of a host, as the server reports it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeSpaceOnMountPoint {

    @JsonProperty("MOUNT_POINT")
    private String mountPoint;

    @JsonProperty("FREE_SPACE")
    private String freeSpace;

    @JsonProperty("TOTAL_SPACE")
    private String totalSpace;

    public String getMountPoint() {
        return mountPoint;
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public String getTotalSpace() {
        return totalSpace;
    }
}
