/*
 * Maps the JSON reply to a logging-mode change: one LoggingStatus object under the key
 * "loggingstatus", with any other top-level keys skipped by ignoreUnknown.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for POST response while changing Logging Mode (enable/disable)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangeLoggingStatus {

    /**
     * Stays null when the reply carries no "loggingstatus" key.
     */
    @JsonProperty("loggingstatus")
    LoggingStatus loggingStatus;
    
    // logging status
    public LoggingStatus getLoggingStatus() {
        return this.loggingStatus;
    }

    public void setLoggingStatus(LoggingStatus loggingStatus) {
        this.loggingStatus = loggingStatus;
    }

}
