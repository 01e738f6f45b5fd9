/*
 * JAAS login module whose login succeeds when the ServerRequest stored in shared state grants the
 * "Admin", "JBP" authorization with status code 0. login calls authenticate, which calls
 * getAuthorization. A non-zero status becomes a user-name login error, a ServerException becomes a
 * FailedLoginException carrying its code and message, and I/O or unsupported callback failures
 * become LoginExceptions. commit always succeeds, and abort reports whether login had succeeded.
 */
package vrts.nbu.client.JBP;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import vrts.common.server.AbstractServerLoginModule;
import vrts.common.server.LoginErrorCallback;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;

public class JBPAuthLoginModule extends AbstractServerLoginModule {

	private boolean succeeded = false;

	public JBPAuthLoginModule() {
		super();
	}
	
    public boolean abort() {
    	cleanup();
        // Reports whether the prior login succeeded, as the result of this abort.
        return succeeded;
    }

    public boolean logout() {
        return true;
    }

    public boolean commit() throws LoginException {
    	cleanup();
        return true;
    }

    private void cleanup() {
    }

    public void initialize( Subject subject
                            , CallbackHandler callbackHandler
                            , Map sharedState, Map options
                          ) {
        if( debug )
            debug( "JBP login module initialize" );

        // The superclass keeps the shared state map that getAuthorization reads the ServerRequest
        // from.
        super.initialize(subject, callbackHandler, sharedState, options);

        // Initial state
        succeeded = false;
    }

    public boolean login() throws LoginException {
        if( debug ) {
            debug( "login called" );
        }

        try {
	        authenticate();
	        succeeded = true;
	        return true;
        } catch( IOException ioe ) {
            throw new LoginException( ioe.toString() );
        } catch( UnsupportedCallbackException ce ) {
            throw new LoginException(
                Util.format(ERR_Unsupported_Callback,
                ce.getCallback().toString()));
        }
    }

    private void authenticate() throws IOException, UnsupportedCallbackException
                                       , LoginException, FailedLoginException {

        // Cleared first so any exception below leaves the module marked as failed.
        succeeded = false;


		try {
			succeeded = getAuthorization();
		}  
		catch( PortalException oPortalException ) {
			// A non-zero authorization status reaches this as a PortalException and is reported
			// against the user name.
			loginError( LoginErrorCallback.USER_NAME_ERROR
				    , oPortalException.getLocalizedMessage());	
		} 
		catch (ServerException se) {
	            // The error text is formatted with the server error code followed by the server's
	            // message.
	            throw(new FailedLoginException(Util.format(ERR_Unable_to_login
	            		, new String[]{String.valueOf(se.getErrorCode())
	            	                              , se.getErrorMsg()
	            	                              }
	            		)
	            		)
	            	);
		}    
   
    }

	private boolean getAuthorization()
		throws LoginException, ServerException, PortalException
	{
		// Another login module must have placed the ServerRequest in shared state under this key
		// before this module runs.
		ServerRequest request = (ServerRequest)sharedState.get( "vrts.common.server.ServerRequest" );
		if( request != null ) {
			ServerRequestPacket packet =
				request.getAuthorization( "Admin", "JBP" );
			if( packet.statusCode == 0 ) {
		        return true;
			} else {
				// Non-zero status codes are passed on with the server's message so authenticate
				// can report them.
				throw new PortalException(packet.statusCode,packet.errorMessage);
			}
		} else {
			nullServerRequestError();
			return false;
		}
	}

   
}
