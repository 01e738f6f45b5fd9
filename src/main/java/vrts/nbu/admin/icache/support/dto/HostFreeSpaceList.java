/*
 * Maps a reply whose "diskspace" key holds an array of HostFreeSpace entries, one per host; an
 * absent key leaves the array null and other keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HostFreeSpaceList {

    @JsonProperty("diskspace")
    HostFreeSpace[] hostFreeSpaceArr;

    // host free space list
    public HostFreeSpace[] getHostFreeSpaceArr() {
        return this.hostFreeSpaceArr;
    }

    public void setHostFreeSpaceArr(HostFreeSpace[] hostFreeSpaceArr) {
        this.hostFreeSpaceArr = hostFreeSpaceArr;
    }
}
