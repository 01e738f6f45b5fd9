package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;

/**
 * ORBInitializer that registers the ErrorInterceptor with the ORB.
 */
public class ErrorInterceptorORBInitializer extends org.omg.CORBA.LocalObject 
			  implements org.omg.PortableInterceptor.ORBInitializer{


	private String debugHeader_ = "ICACHE.FTPipe.ErrorInterceptorORBInitializer-> ";
	private static final int DEBUG_LEVEL = 262144;


	/**
	 * Nothing needs to be set up before the ORB starts; the interceptor is registered in
	 * post_init.
	 */
	public void pre_init(org.omg.PortableInterceptor.ORBInitInfo info) { }

	/**
	 * Register the Interceptors...
	 *  
	 */
	public void post_init(org.omg.PortableInterceptor.ORBInitInfo info)
	{
		// The interceptor's name() is "ErrorInterceptor", so the ORB rejects a second registration
		// under that name. That case is only logged and does not fail ORB initialization.
		try
		{
			//add the default request interceptor
			info.add_client_request_interceptor( new ErrorInterceptor() );
			debugPrint("Initialization and registration of Error Interpretor "
					+ " Interceptor completed.");
		}
		catch(org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName dne)
		{
			debugPrint("ErrorInterceptor already added to ORB.");	
		}
	}

	/**
	 * Utility method for trace logging formatting.
	 * 
	 * @param debugMessage
	 */
	private void debugPrint(String debugMessage)
	{
		Debug.println(DEBUG_LEVEL, debugHeader_ + debugMessage, true);
	}

}
