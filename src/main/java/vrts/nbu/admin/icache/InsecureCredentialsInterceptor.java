package vrts.nbu.admin.icache;

import java.io.UnsupportedEncodingException;

import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;

import vrts.common.utilities.Debug;

/**
 * Client interceptor that attaches the server name to every outgoing request as a service context.
 * All reply and poll hooks do nothing.
 */
public class InsecureCredentialsInterceptor extends org.omg.CORBA.LocalObject
	implements org.omg.PortableInterceptor.ClientRequestInterceptor {
	 
	private String serverName_;
	
	private static final String MY_NAME = "PBXIOPCredsHandler"; 
	/**
	 * Used as the service context id. The receiving side must look for the same value.
	 */
	private static final int CREDENTIALS_CONTEXT_ID = -246; 
     
    // debug
    private static final int DEBUG_LEVEL = 262144;
    private String debugHeader_ = "ICACHE.PBXIOPCredsHandler-> ";

	public InsecureCredentialsInterceptor(String serverName) {
		serverName_ = serverName;
	}

	public void destroy() { }
	
	
	public String name() {
		return MY_NAME;
	}
	

	/**
	 * Adds the server name, encoded as US-ASCII, to the SERVICE CONTEXT of 
	 * the client_request_info that was passed in as the parameter.
	 *
	 * @param ri ClientRequestInfo object
	 */
	public void send_request(ClientRequestInfo ri) {
		byte[] credentialsInBytes = null;

		try {
			// US-ASCII is always available in Java. Characters outside ASCII become '?' in the
			// bytes sent.
			credentialsInBytes = serverName_.getBytes("US-ASCII");
		} catch ( UnsupportedEncodingException e ) {
			debugPrint("Could not encode credentials.");
			return;
		}
		// false means no existing context with this id is replaced. Under CORBA rules, adding a
		// second one raises BAD_INV_ORDER.
		ri.add_request_service_context(new ServiceContext(CREDENTIALS_CONTEXT_ID, credentialsInBytes), false);
		debugPrint("ServiceContext registered."); 
	}
	
	
	public void send_poll(ClientRequestInfo ri) { }
	
	public void receive_reply(ClientRequestInfo ri) {}

	public void receive_exception(ClientRequestInfo ri) { }

	public void receive_other(ClientRequestInfo ri) { }
	

    /**
     * debugPrint - writes a debug message prefixed with the debug header.
     *
     * @param s the actual message being written out.
     */
     private void debugPrint(String s) {
        Debug.println(DEBUG_LEVEL, debugHeader_+s, false);
    }

}
