/*
 * Unwraps a log-size estimate reply whose payload sits under "calclogsize", binding it to a
 * HostLogSizeList of per-host entries and a total; other top-level keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO wrapper
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostLogSizeListWrapper {

    @JsonProperty("calclogsize")
    HostLogSizeList hostLogSizeList;

    public HostLogSizeList getHostLogSizeList() {
        return this.hostLogSizeList;
    }

    public void setHostLogSizeList(HostLogSizeList hostLogSizeList) {
        this.hostLogSizeList = hostLogSizeList;
    }

}
