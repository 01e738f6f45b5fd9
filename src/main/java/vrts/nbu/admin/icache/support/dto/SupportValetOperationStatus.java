/*
 * Holds the status code and message of a JSON reply whose keys are statusCode and message; unknown
 * keys are skipped, and an absent key leaves its field at 0 or null.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The outcome of a support operation: its status and message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportValetOperationStatus {

    @JsonProperty("statusCode")
    private int statusCode;

    @JsonProperty("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
