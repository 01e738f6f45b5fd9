/*
 * Maps one process entry from a status reply: its name, an English message under "EN_MESSAGE" and
 * a localized one under "L10N_MESSAGE"; ProcessStatus uses it for both failed and warned
 * processes.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for a failed process
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FailedProcess {

    @JsonProperty("EN_MESSAGE")
    String errorMessage;

    /**
     * Either message can be null when the reply leaves its key out; no fallback from one to the
     * other happens here.
     */
    @JsonProperty("L10N_MESSAGE")
    String l10NMessage;

    @JsonProperty("NAME")
    String processName;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getL10NMessage() {
        return this.l10NMessage;
    }

    public void setL10NMessage(String l10NMessage) {
        this.l10NMessage = l10NMessage;
    }
}
