package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.common.ApplicationConstants;

// Abstract class that defines common methods and fields for all
// portal implementation classes.
public abstract class PortalImpl
implements Portal, PortalConstants, ApplicationConstants {
	// debug stuff
	protected final static int DEFAULT_DEBUG_LEVEL = 8;
	// Security subject
	private Subject subject_ = null;
	
	// Nameserver
	private String serverName_ = null;
	
	// String used within debug statements
	protected String debugHeader_;
	
	/**
	 * Subclasses may replace debugHeader_ after this so their messages carry their own prefix.
	 */
	protected PortalImpl(Subject subject, String serverName) {
		subject_ = subject;
		serverName_ = serverName;
		debugHeader_ = "ICACHE.PortalImpl-> ";
	}
	
	// Returns the Java security Subject associated with the Portal
	public Subject getSubject() {
		return subject_;
	}
	
	// Returns the name of the server associated with the Portal
	public String getServerName() {
		return serverName_;
	}
	
	// call Debug with level=8 and appropriate message
	protected void debugPrint(String message) {
		// Every message is prefixed with the current debugHeader_, so the subclass value applies
		// once set.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
	}
}
