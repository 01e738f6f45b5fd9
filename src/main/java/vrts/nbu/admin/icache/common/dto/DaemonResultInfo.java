package vrts.nbu.admin.icache.common.dto;

/**
 * The outcome of starting or stopping one daemon: its status and the messages it gave.
 */
public class DaemonResultInfo {

    private int statusCode_;
    private String[] messages_;

    public DaemonResultInfo(int statusCode, String[] messages) {
        statusCode_ = statusCode;
        messages_ = messages;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public String[] getMessages() {
        return messages_;
    }

    /**
     * The non-blank messages on one line each.
     */
    public String getCompressedMessages() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; messages_ != null && i < messages_.length; i++) {
            if (messages_[i] != null && messages_[i].trim().length() > 0) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(messages_[i].trim());
            }
        }
        return sb.toString();
    }
}
