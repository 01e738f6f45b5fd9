package vrts.nbu.admin.icache.mediadevices.dto;

/**
 * The outcome of a volume operation: its status and the server's messages.
 */
public class VolumeResultsInfo {

    private int statusCode_;
    private String[] messages_;

    public VolumeResultsInfo(int statusCode, String[] messages) {
        statusCode_ = statusCode;
        messages_ = messages;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public String[] getMessages() {
        return messages_;
    }
}
