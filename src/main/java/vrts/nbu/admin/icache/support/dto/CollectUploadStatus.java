package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for the comprehensive job status as returned by support valet service.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectUploadStatus {

    /**
     * Bound to "progressinfo"; other keys in the response are dropped because of ignoreUnknown.
     */
    @JsonProperty("progressinfo")
    private ProgressInfo progressInfo;

    // Progress Info
    public ProgressInfo getProgressInfo() {
        return this.progressInfo;
    }

    public void setProgressInfo(ProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
    }
}
