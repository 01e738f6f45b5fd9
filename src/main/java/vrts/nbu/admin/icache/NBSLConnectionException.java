package vrts.nbu.admin.icache;

import org.omg.CORBA.SystemException;

import vrts.common.utilities.Util;

/**
 * An exception for symbolizing an CORBA SystemException for communication to
 * NetBackup service layer.
 */
public class NBSLConnectionException extends NBSLCommunicationException {
    /**
     * Constructor
     * @param e org.omg.CORBA.SystemException which is the 
     * CORBA.SystemException which we are encapsulating with our own exception.
     */
    protected NBSLConnectionException(SystemException e) {
        // Keeps the messages the superclass set; only the host-naming constructor below replaces
        // them.
        super(e);
    }
    
    /**
     * Constructor.
     * This constructor is to be invoked when upstream code sees an
     * org.omg.CORBA.SystemException while trying to connect to the service 
     * layer on host nb_host.
     * @param nb_host String which is the host to which we tried to connect.
     * @param e org.omg.CORBA.SystemException which is the SystemException.
     */
    public NBSLConnectionException(String nb_host, SystemException e) {
        /* invoke constructor */
        super(e);
        
        /* create message */
        String msgVal = Util.format(LocalizedConstants.ERRMSG_OBJSVC_CONN, nb_host);
        // Replaces the messages with one localized line naming the host.
        messages_ = new String[] {msgVal};
    }
}
