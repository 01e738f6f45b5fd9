package vrts.nbu.admin.icache;

import org.omg.PortableInterceptor.ORBInitInfo;

import vrts.common.utilities.Debug;

/**
 * ORB initializer that installs InsecureCredentialsInterceptor as a client request interceptor on
 * the ORB being initialized.
 */
public class InsecureCredentialsInitializer extends org.omg.CORBA.LocalObject
	implements org.omg.PortableInterceptor.ORBInitializer {



    // debug
    private static final int DEBUG_LEVEL = 262144;
    private String debugHeader_ = "ICACHE.PBXIOPCredsInit-> ";


	/**
	 * Creates an InsecureCredentialsInterceptor instance and installs it in the ORB.
	 * 
	 * @param info the ORBInitInfo object for the ORB being initialized.
	 */
	public void post_init( ORBInitInfo info ) {
        // The server name is read once at init time. The interceptor sends that same value on
        // every later request.
        String serverName = (String)PortalObjectServiceCorbaImpl.corbaServer.get();
		try {
			info.add_client_request_interceptor(  new InsecureCredentialsInterceptor( serverName ));
			debugPrint("Initialization and registration of Credentials Interceptor completed.");
		} catch (org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName e) {
			// DuplicateName means an interceptor with this name is already registered. It is
			// logged, and initialization continues.
			debugPrint("NBORBLogger already added to ORB.");
		}
	}

	
	/**
	 * Unused pre_init method.
	 */
	public void pre_init( ORBInitInfo info ) { }


    /**
     * debugPrint - writes a debug message prefixed with the debug header.
     *
     * @param s the actual message being written out.
     */
     private void debugPrint(String s) {
		Debug.println(DEBUG_LEVEL, debugHeader_ + s, true);
	}

}
