package vrts.nbu.admin.icache;

import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Util;

/**
 * An exception for symbolizing a connection timeout during 
 * NetBackup service layer communication.
 */
public class NBSLConnectionTimeoutException extends NBSLConnectionException {
    /**
     * Constructor
     * @param nb_host String which is the hostname where the connection timed out.
     * @param npe org.omg.CORBA.TIMEOUT which is the system exception
     * where connection timeout occured.
     */
    public NBSLConnectionTimeoutException(String nb_host, TIMEOUT npe) {
	/* invoke constructor */
	super(npe);
	
	/* add message */
	String msgValue = 
	    Util.format(LocalizedConstants.ERRMSG_OBJSVC_CONN_TIMEOUT, nb_host);
	// Replaces the messages set by the superclass with one localized timeout line naming the host.
	messages_ = new String[] {msgValue};
    }
}
