package vrts.nbu.admin.icache;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.SystemException;

import Symantec.NetBackup.SL.NBSLOpException;
import Veritas.NetBackup.ActionFailedException;
import vrts.common.server.ServerException;

/**
 * The error every portal, delegate and agent reports: a server status code and the messages that
 * go with it. Exceptions from the connection and the CORBA services are turned into one, taking
 * their code and messages. Subclasses may replace messages_ after construction.
 */
public class PortalException extends Exception {

    /**
     * Status used for a CORBA communication failure.
     */
    public static final int STATUS_COMM_ERROR = 195;

    protected int statusCode_ = -1;

    protected String[] messages_ = null;

    public PortalException(int statusCode, String message) {
        statusCode_ = statusCode;
        messages_ = (message == null) ? null : new String[] {message};
    }

    public PortalException(int statusCode, String[] messages) {
        statusCode_ = statusCode;
        messages_ = messages;
    }

    /**
     * Takes the code and messages from the wrapped exception, which stays available as the cause.
     */
    public PortalException(Exception e) {
        super(e);
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            statusCode_ = se.getErrorCode();
            messages_ = new String[] {se.getErrorMsg()};
        } else if (e instanceof NBSLOpException) {
            NBSLOpException oe = (NBSLOpException) e;
            int n = (oe.errRecSeq == null) ? 0 : oe.errRecSeq.length;
            messages_ = new String[n];
            for (int i = 0; i < n; i++) {
                messages_[i] = oe.errRecSeq[i].localizedMsg;
            }
            statusCode_ = (n > 0) ? oe.errRecSeq[0].errorCode : -1;
        } else if (e instanceof ActionFailedException) {
            ActionFailedException ae = (ActionFailedException) e;
            int n = (ae.eventSeq == null) ? 0 : ae.eventSeq.length;
            messages_ = new String[n];
            for (int i = 0; i < n; i++) {
                messages_[i] = ae.eventSeq[i].msg.appMsg().message;
            }
            statusCode_ = (n > 0) ? ae.eventSeq[0].id.number : -1;
        } else if (e instanceof SystemException) {
            // Any failure of the ORB to reach or complete a call counts as a communication error.
            statusCode_ = STATUS_COMM_ERROR;
            messages_ = (e instanceof COMM_FAILURE)
                ? new String[] {LocalizedConstants.ERRMSG_COMM_ERROR}
                : new String[] {LocalizedConstants.ERRMSG_COMM_ERROR, e.toString()};
        } else if (e != null) {
            messages_ = new String[] {(e.getLocalizedMessage() != null) ? e.getLocalizedMessage() : e.toString()};
        }
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public String[] getMessages() {
        return messages_;
    }

    /**
     * The messages joined by line breaks, so a subclass that replaces them is shown as replaced.
     */
    public String getMessage() {
        if (messages_ == null || messages_.length == 0) {
            return super.getMessage();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < messages_.length; i++) {
            if (messages_[i] == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(messages_[i]);
        }
        return sb.toString();
    }
}
