package vrts.nbu.admin.icache;

/**
 * The result of a server operation as agents hand it on and ICache keeps it: the status code, the
 * exception that stopped the request (if any), the server's messages and the parsed objects.
 */
public class ServerPacket {

    private int statusCode_;
    private Exception exception_;
    private String[] messages_;
    private Object[] objects_;

    public ServerPacket(int statusCode, Exception exception, String[] messages, Object[] objects) {
        statusCode_ = statusCode;
        exception_ = exception;
        messages_ = messages;
        objects_ = objects;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public Exception getException() {
        return exception_;
    }

    public String[] getMessages() {
        return messages_;
    }

    public Object[] getObjects() {
        return objects_;
    }

    /**
     * The non-blank messages on one line each; the exception's text when there are none, else "".
     */
    public String getCompressedMessages() {
        StringBuffer sb = new StringBuffer();
        if (messages_ != null) {
            for (int i = 0; i < messages_.length; i++) {
                if (messages_[i] == null || messages_[i].trim().length() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(messages_[i].trim());
            }
        }
        if (sb.length() == 0 && exception_ != null) {
            sb.append(exception_.getLocalizedMessage() != null
                      ? exception_.getLocalizedMessage() : exception_.toString());
        }
        return sb.toString();
    }

    /**
     * The message to show for a failed operation: the server's own messages, else the default
     * error text with the status code.
     */
    public String getLocalizedNBUErrorMessage() {
        String msg = getCompressedMessages();
        if (msg.length() > 0) {
            return msg;
        }
        return LocalizedConstants.ERRORMSG_DEFAULT + " (" + statusCode_ + ")";
    }

    /**
     * As getLocalizedNBUErrorMessage; null when the operation succeeded, so nothing is shown.
     */
    public String getLocalizedMMErrorMessage() {
        if (statusCode_ == 0 && exception_ == null) {
            return null;
        }
        return getLocalizedNBUErrorMessage();
    }
}
