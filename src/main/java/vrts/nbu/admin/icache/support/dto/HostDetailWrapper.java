/*
 * Unwraps a reply whose host status sits under the key "hosts", binding it to a HostDetail; other
 * top-level keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO wrapper
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HostDetailWrapper {

    @JsonProperty("hosts")
    HostDetail hostDetail;

    public HostDetail getHostDetail() {
        return this.hostDetail;
    }

    public void setHostDetail(HostDetail hostDetail) {
        this.hostDetail = hostDetail;
    }

}
