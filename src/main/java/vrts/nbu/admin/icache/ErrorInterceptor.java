package vrts.nbu.admin.icache;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.intf.IErrorStateListener;

/**
 *   Error Interceptor: The primary job of the Error Interceptor is to 
 * collect the error details sent to the client by the the server, and store them
 * for later use. It is intended to store these details for the duration of the 
 * thread. Usual ORB interception mechanisms are relied on for achieving this.
 *   The setting of the Error Context in the Interceptor, is done as follows: 
 * <ul>
 *  <li> Check for the existence of Error Context.
 * 		<ul>
 * 		<li> If the context exists, switch over to set the context in the
 * 			thread local variable.
 * 		<li> If the context does not exist, unset the thread local variable.
 * 		</ul>
 * <li> A BAD_PARAM while looking for the service context with the ORB is an 
 * 	         indicator that ErrorInfo does not exist. We unset the thread local
 * 	         variable and return.
 * <li> When the context exists we:
 * 		<ul>
 * 		<li> Unmarshal the raw context data into an IDL PartialErrorInfo.
 * 		<li> Copy the error code and messages into an ErrorInfo stored for the thread.
 *         </ul>
 *         </ul>
 */
public class ErrorInterceptor extends org.omg.CORBA.LocalObject 
			  implements org.omg.PortableInterceptor.ClientRequestInterceptor {

	private static final int DEBUG_LEVEL = 262144;
	private String debugHeader_ = "ErrorHandler--->";
	/**
	 * Static, so every interceptor instance writes to the same slot. Each thread sees only the
	 * error from the last reply it received, and the next reply on that thread overwrites it.
	 */
	private static ThreadLocal errorContext = new ThreadLocal(); // per thread error information relevant to presentation

	/**
	 * Used for registration of Interceptor with CORBA infrastructure
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#name()
	 */
	public String name() { return "ErrorInterceptor"; }


	/**
	 * Termination operation. Nothing to release.
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#destroy()
	 */	
	public void destroy() { }


	/** 
	 * Not used.
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#send_request(org.omg.PortableInterceptor.ClientRequestInfo)
	 */
	public void send_request(org.omg.PortableInterceptor.ClientRequestInfo ri)
										throws org.omg.PortableInterceptor.ForwardRequest { }
							
	/**
	 * Not used.
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#send_poll(org.omg.PortableInterceptor.ClientRequestInfo)
	 */
	public void send_poll(org.omg.PortableInterceptor.ClientRequestInfo ri) {  }


	/**
	 *  We are only interested in the process of extracting "ErrorInfo".
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#receive_reply(org.omg.PortableInterceptor.ClientRequestInfo)
	 */
	public void receive_reply(org.omg.PortableInterceptor.ClientRequestInfo ri) {
		// Only BAD_PARAM is caught. The ORB raises it when the reply carries no service context
		// with this id, so the thread's earlier error is cleared rather than left to look like
		// this call's error.
		try
		{
			// get the error info serialized in the context replied by the ORB service, and 
			// return it to the GUI.
			org.omg.IOP.ServiceContext serviceContext = 
				ri.get_reply_service_context(1322);
		
			// The context data is a CDR encapsulation. Its first byte is the byte-order flag, and
			// the marshalled PartialErrorInfo follows it.
			byte[] rawPartialErrorInfo = serviceContext.context_data;
			
			// check first if the serviceContext was not found or unable to get created (return)...
			if( rawPartialErrorInfo == null )
			{
				// The error is cleared here too, so getErrorInfo never returns an earlier call's
				// error for this request.
				debugPrint("No data received");
				//Unset the error context...
				errorContext.set(null);
				return;
			}
			
			// fetch the endianess... available as first byte of the encapsulation (non-zero means little endian)
			boolean little_endian = (rawPartialErrorInfo[0] != 0 ); 

			// Use the raw byte[], and endianess to build a stream of marshalled bytes...
			org.jacorb.orb.CDRInputStream stream = 
				new org.jacorb.orb.CDRInputStream( org.omg.CORBA.ORB.init(), rawPartialErrorInfo, little_endian );
			// skip the byte-order flag that starts the encapsulation
			stream.read_octet();
			
			// Deserialize into a IDL PartialErrorInfo 
			Symantec.NetBackup.SL.PartialErrorInfo idlPartialErrorInfo = 
				Symantec.NetBackup.SL.PartialErrorInfoHelper.read(stream);
				
			// Initialize transient PartialErrorInfo and store in Thread Context...
			ErrorInfo errorInfo = new ErrorInfo();
			
			//set the request id and op name
			errorInfo.setRequestId( ri.request_id() );
			// The request id and operation name let a caller match the stored error to the call
			// that produced it.
			errorInfo.setOperationName( ri.operation() );
			
			//set the error code
			errorInfo.setErrorCode( idlPartialErrorInfo.errorCode );
			
			// set the localized, and description messages; the strings hold
			// raw UTF-8 bytes, so they are re-decoded here...
			try{ 
				// Each char of the received string holds one raw byte. Encoding it as ISO8859_1
				// gets those bytes back unchanged, and decoding them as UTF-8 restores the text.
				// For example, "é" sent as bytes C3 A9 arrives as the two chars "Ã©", which turn
				// back into C3 A9 and then decode to "é".
				errorInfo.setErrorMessage( new String( idlPartialErrorInfo.localizedMsg.getBytes("ISO8859_1"),"UTF-8") );
				// An error whose localized message is empty is still stored for the thread, but no
				// event is fired for it.
				errorInfo.setAdditionalErrorMessage( new String (idlPartialErrorInfo.additionalMsg.getBytes("ISO8859_1"),"UTF-8") ); 
			}catch(java.io.UnsupportedEncodingException uee){}
			
			// stored in Thread Context.
			errorContext.set( errorInfo );						

			// status code is printed...
			debugPrint("(" + ri.operation() + ") Status Code: " 
				        	+ errorInfo.getErrorCode() 
				        	+ " -> " + errorInfo.getErrorMessage() + "." 
				        	+ errorInfo.getAdditionalErrorMessage());
				        	
			// start the listeners job in processing the error...		
			if(errorInfo.getErrorMessage() != null && !(errorInfo.getErrorMessage().equals("")))
				fireErrorStatusEvent(new ErrorEvent(this, errorInfo));
		}
		catch(org.omg.CORBA.BAD_PARAM e)
		{
			// Same handling as an empty context: this call carried no error information.
			errorContext.set( null );
		}			
    }

	/**
	 * Not used.
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#receive_other(org.omg.PortableInterceptor.ClientRequestInfo)
	 */
	public void receive_other(org.omg.PortableInterceptor.ClientRequestInfo ri)
				throws org.omg.PortableInterceptor.ForwardRequest { }


	/**
	 * @see org.omg.PortableInterceptor.ClientRequestInterceptorOperations#receive_exception(org.omg.PortableInterceptor.ClientRequestInfo)
	 */
	public void receive_exception(org.omg.PortableInterceptor.ClientRequestInfo ri)
						  throws org.omg.PortableInterceptor.ForwardRequest { receive_reply(ri); }


	/*
	 /////////////////////////////////////////////////////////////////////////
	* 
	*                  A P P L I C A T I O N   B L O C K 
	*
	*          Interfaces to be used by the Application to get
	*               error information from Thread Context.
	*/
	
	/**
	 * Returns the current context dependent ErrorInfo object
	 */
	public static ErrorInfo getErrorInfo(){	return (ErrorInfo)errorContext.get();	}
	

    /*
     /////////////////////////////////////////////////////////////////////////
     *
     *				A  P  I     B  L  O  C  K
     *				===========================
     *	...Responsible for managing the listener list and firing APIs for
     *	   the various feedback messages from the server
     */
	
	// List of objects wishing to listen for the ErrorEvents
	private static Object errorStatusListenersLock = new Object();
	/**
	 * Static, so a listener registered once is told about errors from every interceptor instance
	 * and every thread. It is called on the thread that received the reply.
	 */
	private static javax.swing.event.EventListenerList errorStatusListeners =
				new javax.swing.event.EventListenerList();
		
	/**
	 * Utility method for trace logging.
	 * @param logMessage
	 */
	private void debugPrint( String logMessage ){
		Debug.println( DEBUG_LEVEL, debugHeader_ + logMessage, false );
	}
	
	/**
	 * Adds an object that is interested in listening for fired events.
	 * @param listener The object to be added to the list
	 * @see fireErrorStatusEvent(ErrorEvent event)
	 */
	public static void addErrorStatusListener(IErrorStateListener listener){

		// The same lock is used when firing, so add and remove never interleave with a
		// notification pass.
		synchronized(errorStatusListenersLock){
			errorStatusListeners.add(IErrorStateListener.class, listener);
		}
		
	}

	/**
	 * Removes an object listening for fired events.
	 * @param listener The object to be removed from the list.
	 * @see fireErrorStatusEvent(ErrorEvent event)
	 */
	public static void removeErrorStatusListener(IErrorStateListener listener){

		// Removing a listener that is not registered leaves the list unchanged.
		synchronized(errorStatusListenersLock){
			errorStatusListeners.remove(IErrorStateListener.class, listener);
		}

	}
	
	/**
	 * Notify ErrorListeners of a new error
	 * @param event
	 * @see addErrorStatusListener(IErrorStateListener listener)
	 * @see removeErrorStatusListener(IErrorStateListener listener)
	 */
	private void fireErrorStatusEvent(ErrorEvent event){
		
		// Listeners run while this lock is held. A listener on another thread that calls add or
		// remove waits until every listener has been notified.
		synchronized(errorStatusListenersLock){		
			
			// The array holds pairs laid out as class, listener, class, listener. Stepping by 2
			// from the end notifies the most recently added listener first. With two listeners the
			// length is 4, so i takes the values 2 and then 0.
			Object[] listeners = errorStatusListeners.getListenerList();
			for ( int i = listeners.length-2; i >= 0; i-=2 ) {
				if (listeners[i]==IErrorStateListener.class) {
					((IErrorStateListener)listeners[i+1]).updateError(event);
				}
			}
		}
	}


}
