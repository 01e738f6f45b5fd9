package vrts.nbu.admin.icache;

import org.omg.CORBA.TIMEOUT;

public class NBSLTimeoutException extends NBSLCommunicationException {
    /**
     * Constructor.
     * 
     * @param e {@link org.omg.CORBA.SystemException} which is the timeout exception
     */
    public NBSLTimeoutException(TIMEOUT e) {
        super(e);
        // A fixed message that carries no host name.
        messages_ = new String[] {LocalizedConstants.ERRMSG_NBSL_TIMEOUT};
    }
}
