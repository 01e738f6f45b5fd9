package vrts.nbu.admin.icache.support.dto;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for log size required on selected hosts
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSizeList {

    /**
     * HOSTLOGSIZE holds one entry per host and is null when the key is absent.
     */
    @JsonProperty("HOSTLOGSIZE")
    List<HostLogSize> hostLogSizeList;

    /**
     * TOTALSIZE is a string as sent, not a sum computed here.
     */
    @JsonProperty("TOTALSIZE")
    String totalSize;

    // host level space info list
    public List<HostLogSize> getHostLogSizeList() {
        return this.hostLogSizeList;
    }

    public void setHostLogSizeList(List<HostLogSize> hostLogSizeList) {
        this.hostLogSizeList = hostLogSizeList;
    }

    // total log size
    public String getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

}
