package vrts.nbu.admin.icache;

import org.omg.CORBA.SystemException;

import vrts.common.utilities.Util;

/**
 * A container for exceptions and status messages during NetBackup service
 * layer communication.
 */
public class NBSLCommunicationException extends PortalException {

    /**
     * Constructor
     * @param e org.omg.CORBA.SystemException which is the
     * CORBA.SystemException which we are encapsulating with our own 
     * exception.
     */
    protected NBSLCommunicationException(SystemException e) {
        super(e);
    }

    /**
     * appends the passed in status and appends to the error messages
     * @param status String to append to the messages list
     */
    public void appendStatus(String status) {
        // make sure the status is valid
        if (status==null) {
            return;
        } else if ( status.length() <= 0 ) {
            return;
        }
        // Null or empty statuses have already returned with no change. The result keeps a single
        // entry: the first message combined with status. Any later entries are dropped, and a
        // missing first message counts as "".
        String msgVal;
        if (messages_ != null && messages_.length > 0 && messages_[0] != null) {
            msgVal = messages_[0];
        } else {
            msgVal = "";
        }
        String[] args = {msgVal, status};
        msgVal = Util.format(LocalizedConstants.ERRMSG_NBSL_ERR_APPEND_FMT,
                              args);
        messages_ = new String[] {msgVal};
    }
    
    /**
     * appends the passed in status and appends to the error messages
     * @param status int to append to the messages list
     */
    public void appendStatus(int status) {
        // Any int, including 0, gives a non-empty string, so it is always appended.
        appendStatus(""+status);
    }
}
