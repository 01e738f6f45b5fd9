package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for the comprehensive job status as returned by support valet service.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressInfo {

    /**
     * Only PROGRESSFILEPATH is read; every other key in this object is ignored.
     */
    @JsonProperty("PROGRESSFILEPATH")
    private String progressFilePath;

    public String getProgressFilePath() {
        return this.progressFilePath;
    }

    public void setProgressFilePath(String progressFilePath) {
        this.progressFilePath = progressFilePath;
    }

}
