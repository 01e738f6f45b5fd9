/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Veritas.NetBackup.ActionAppMessage;
import Veritas.NetBackup.ActionEvent;
import Veritas.NetBackup.ActionEventId;
import Veritas.NetBackup.ActionEventMessage;
import Veritas.NetBackup.ActionFailedException;

/**
 * The two exceptions the services raise, built from a status code (the codes of
 * <code>data/fs/.../statuscodes.txt</code>) and a message.
 */
public final class Faults {

    /** The request failed; the message gives the reason. */
    public static final int FAILED = 1;
    /** The host is not known. */
    public static final int UNKNOWN_HOST = 46;
    /** The entry asked for does not exist. */
    public static final int NO_ENTRY = 227;
    /** The server does not answer this kind of request. */
    public static final int UNKNOWN_REQUEST = 505;

    private Faults() {
    }

    public static NBSLOpException opFailed(String host, int code, String message) {
        return opFailed(host, code, message, 0);
    }

    /** A failure about one input of a request that takes several: index is that input's place. */
    public static NBSLOpException opFailed(String host, int code, String message, int index) {
        return new NBSLOpException(new ErrorRecord[] {new ErrorRecord(code, message, "", index)}, host);
    }

    public static ActionFailedException actionFailed(int code, String message) {
        ActionEventMessage msg = new ActionEventMessage();
        msg.appMsg(new ActionAppMessage(message));
        return new ActionFailedException(new ActionEvent[] {new ActionEvent(msg, new ActionEventId(code))});
    }
}
