/*
 * Maps one host's result for a host-level operation: name, numeric status, the NBUVERSION string
 * and English and localized messages. Unlike most classes in the package it carries no
 * ignoreUnknown annotation, so whether extra keys in an entry are tolerated depends on how the
 * mapper is configured.
 */
package vrts.nbu.admin.icache.support.dto;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DTO for Host level operation success/failure indicator
 */
public class HostStatus {

    @JsonProperty("HOST")
    String hostName;
    /**
     * Defaults to 0 when "STATUS" is missing, so an absent status cannot be told apart from a
     * reply that sent 0.
     */
    @JsonProperty("STATUS")
    int status;
    @JsonProperty("NBUVERSION")
    String nbuVersion;
    @JsonProperty("EN_MESSAGE")
    String errorMessage;
    @JsonProperty("L10N_MESSAGE")
    String l10NMessage;

    // Host Name
    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    // STATUS
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // NBUVERSION
    public String getNbuVersion() {
        return this.nbuVersion;
    }

    public void setNbuVersion(String nbuVersion) {
        this.nbuVersion = nbuVersion;
    }

    // EN_MESSAGE
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    // L10N_MESSAGE
    public String getL10NMessage() {
        return this.l10NMessage;
    }

    public void setL10NMessage(String l10NMessage) {
        this.l10NMessage = l10NMessage;
    }

}
