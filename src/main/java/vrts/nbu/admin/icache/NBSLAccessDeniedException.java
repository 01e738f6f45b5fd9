package vrts.nbu.admin.icache;

import org.omg.CORBA.NO_PERMISSION;

import vrts.common.utilities.Util;

/**
 * An exception for symbolizing an access denied during 
 * NetBackup service layer communication.
 */
public class NBSLAccessDeniedException extends NBSLCommunicationException {
    /**
     * Constructor
     * @param nb_host String which is the hostname having access denied.
     * @param npe org.omg.CORBA.NO_PERMISSION which is the system exception
     * where access was denied.
     */
    public NBSLAccessDeniedException(String nb_host, NO_PERMISSION npe) {
	/* invoke constructor */
	super(npe);
	
	/* add message */
	String msgValue = 
	    Util.format(LocalizedConstants.ERRMSG_OBJSVC_ACCESS_DENIED, nb_host);
	// Replaces whatever messages the superclass set with a single localized line naming the host.
	messages_ = new String[] {msgValue};
    }
}
