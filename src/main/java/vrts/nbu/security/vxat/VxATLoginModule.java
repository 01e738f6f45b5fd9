/*
 * Authenticates a user for NetBackup Access Control as a JAAS login module, through the VxAT
 * wrapper classes. login first asks the callback handler whether NBAC is on and checks that the
 * VxAT libraries can be used. It then gathers user name, password, domain, domain type, broker
 * host and port in one batch of callbacks, trims and checks them into instance fields, and calls
 * the wrapper, which may first need the user to agree to set up trust with the broker. Failures
 * become VLoginException values tagged with string ids, and the user is asked whether to carry on
 * without this module. initialize must run before login; commit turns the stored login info into a
 * VxATPrincipal on the Subject, and logout or abort removes it and clears the stored fields.
 */
package vrts.nbu.security.vxat;

import java.util.Iterator;

import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;

import vrts.common.server.VLoginException;
import vrts.nbu.security.callback.BrokerNameCallback;
import vrts.nbu.security.callback.BrokerPortCallback;
import vrts.nbu.security.callback.DomainNameCallback;
import vrts.nbu.security.callback.DomainTypeCallback;
import vrts.nbu.security.callback.UsingNBACCallback;

public class VxATLoginModule implements javax.security.auth.spi.LoginModule {
    
    /**
     * Set by initialize; commit adds the principal to this Subject and removePrincipals takes it
     * away again.
     */
    protected javax.security.auth.Subject subject_;
    /**
     * Every prompt, choice and status message goes through this handler, so a null handler makes
     * login fail at its first message.
     */
    protected javax.security.auth.callback.CallbackHandler callbackHandler_;
    protected java.util.Map sharedState_;
    protected java.util.Map options_;


    // options
    private boolean using_;
    /**
     * True only once login has reached its end without an early return or exception; commit adds
     * nothing while it is false.
     */
    private boolean succeeded_;
    
    // authentication credentials
    String userName_;
    String domainName_;
    String domainType_;
    String brokerName_;
    /**
     * Held as a decimal string so it can be passed straight to the wrapper; processBrokerPort
     * always supplies a value.
     */
    String brokerPort_;
    
    // authentication results
    private vrts.nbu.security.vxat.atwrapper.VxATLoginInfo loginInfo_;


    // related to error exceptions
    private static final String VXSS_AUTH_LIBS_NOT_FOUND_ID     = "vxssauthlibsnotfound";
    /**
     * Ids attached to each VLoginException with setId; when an id is set, login hands it to
     * OptionalChoiceCallback along with the continue question.
     */
    private static final String VXSS_AUTH_FAILED_ID             = "vxssauthfailed";
    private static final String VXSS_AUTH_INVALID_PARAMS_ID     = "vxssauthinvalidparams";
    private static final String VXSS_AUTH_UNEXPECTED_TRUST_ERR_ID = "vxssauthunexpectedtrusterr";
    private static final String VXSS_AUTH_TRUST_FAILED_ID       = "vxssauthtrustfailed";
    private static final String VXSS_AUTH_NO_TRUST_ID           = "vxssauthnotrust";
    private static final String VXSS_AUTH_LIB_ERR_ID            = "vxssauthliberr";
    /**
     * Only a prefix: handleVxATException appends the wrapper's numeric error id, so error 5 gives
     * the id vxssautherr5.
     */
    private static final String VXSS_AUTH_ERROR                 = "vxssautherr";


    /**
     * Stores the objects the framework supplies and resets the flags so a reused instance starts
     * fresh; using_ starts true and is cleared only by the NBAC check.
     */
    public void initialize(javax.security.auth.Subject subject, javax.security.auth.callback.CallbackHandler callbackHandler, java.util.Map sharedMap, java.util.Map options) {

        subject_ = subject;
        callbackHandler_ = callbackHandler;
        sharedState_ = sharedMap;
        options_ = options;

        using_ = true;
        succeeded_ = false;
        loginInfo_ = null;
    }


    
    /**
     * Returns false when this module should be ignored (NBAC off, or the user chose to continue
     * without it), true after a real authentication, and throws when the user declines to
     * continue.
     */
    public boolean login() throws javax.security.auth.login.LoginException {
        
        char[] password = null;
        
        // Only VLoginException is caught below; the FailedLoginException thrown by the helpers for
        // a blank name, domain, type or broker leaves login directly, with only the finally block
        // run.
        try {
            
            // Does the product use NBAC?
            if (! checkIsNBACConfigured()) {
                // no NBAC means no VxAT.
                return false;
            }
            
            // Are the VxAT libraries available?
            if (! checkForVxATLibraries()) {
                return false;
            }
            
            // ask the user for her login credentials
            inform(vrts.LocalizedConstants.LST_authenticating_user);
            // Fills userName_, domainName_, domainType_, brokerName_ and brokerPort_ as a side
            // effect and returns the password array, which the finally block wipes.
            password = loginCallbacks();
            
            // Echoes the connection settings, but not the user name or password, to standard
            // output as a log.
            System.out.println("Using NetBackup Access Control.");
            System.out.println("DOMAIN=" + domainName_);
            System.out.println("DOMAIN_TYPE=" + domainType_);
            System.out.println("AUTHENTICATION_BROKER=" + brokerName_);
            System.out.println("PORT=" + brokerPort_);
            System.out.println();
            
            // authenticate the user
            boolean authSuccess = authenticate(userName_, password, domainName_, domainType_, brokerName_, brokerPort_, true );
            if (! authSuccess) {
                return false;
            }
            
            // If authentication "succeeded" but no info was returned for some reason, then
            // act as if authentication failed.
            // i.e. don't return an invalid user.
            if (loginInfo_ == null) {
                // A rejected credential is swallowed inside authenticate and leaves loginInfo_
                // null, so a wrong password ends up here and then gets the continue-anyway
                // question in the catch below.
                warn(vrts.LocalizedConstants.LST_authenticating_user_failure);
                VLoginException ex = new VLoginException(vrts.LocalizedConstants.LSTER_user_did_not_authenticate);
                ex.setId(VXSS_AUTH_FAILED_ID);
                throw ex;
            }

        } catch (VLoginException ex) {

	    // If the user has already been informed of this error,
	    // simply forward the exception.
            if (ex.isUserAlreadyInformed()) {
                // An exception already marked as shown to the user skips the question and
                // propagates unchanged.
                throw (javax.security.auth.login.LoginException) ex;
            }
	    
            String msg;
            String[] items;
            
            // ask if the user wants to continue with NetBackup
            msg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_continue_anyway, ex.getMessage());
            // Index 0 is Yes, which is also the default choice given to the callback.
            items = new String[] { vrts.LocalizedConstants.LB_Yes, vrts.LocalizedConstants.LB_No };
            
            javax.security.auth.callback.Callback cb;
            
            // When the exception has an id, OptionalChoiceCallback receives it together with the
            // question; otherwise a plain ChoiceCallback is used.
            if (ex.isIdSet()) {
                cb = new vrts.common.server.OptionalChoiceCallback(msg, items, 0, ex.getId(), false);
            } else {
                cb = new javax.security.auth.callback.ChoiceCallback(msg, items, 0, false);
            }

            // ask
            try {
                // If the handler cannot ask, login fails outright with the handler's message
                // instead of the original error.
                callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
            } catch (Exception e) {
                inform(vrts.LocalizedConstants.LST_authenticating_user_failure);
                throw new javax.security.auth.login.FailedLoginException(e.getMessage());
            }
            
            // if "Yes", continue without this login module
            if (((javax.security.auth.callback.ChoiceCallback) cb).getSelectedIndexes()[0] == 0) {
                // By the LoginModule contract, false means this module should be ignored, so the
                // user carries on without VxAT credentials.
                return false;
            }
            
            // Marked so that a later catch which checks isUserAlreadyInformed forwards it without
            // asking again.
            ex.setUserAlreadyInformed(true);
            
            // Otherwise throw the exception so that its detail
            // can be displayed.
            throw ex;
            
        } finally { // try-finally lets us clear the password in memory under any outcome
            
            // clear the password if needed
            if (password != null) {
                // Runs on every exit, returns and exceptions alike, overwriting each character
                // with NUL so the password does not stay in this array.
                for (int i = 0; i < password.length; i++) {
                    password[i] = '\0';
                }
                password = null;
            }
        }
        
        // Reached only when the try block neither returned early nor threw.
        inform(vrts.LocalizedConstants.LST_authenticating_user_success);
        succeeded_ = true;
        return true;
    }
    
    /**
     * Removes the VxAT principal and clears the stored fields; it always returns true.
     */
    public boolean logout() throws javax.security.auth.login.LoginException {
        removePrincipals();
        removeCredentials();
        cleanup();
        return true;
    }
    
    /**
     * Builds the principal from the wrapper's login info, never from the raw user input, and only
     * after a successful login.
     */
    public boolean commit() throws javax.security.auth.login.LoginException {
        if (! succeeded_) {
            return false;
        }
        
        if (! using_) {
            return true;
        }
        
        // Add the authenticated principal to the current (authenticated) Subject
        VxATPrincipal principal = new VxATPrincipal(
            loginInfo_.getUserName(),
            loginInfo_.getDomainName(),
            loginInfo_.getDomainType(),
            loginInfo_.getBrokerName(), 
            loginInfo_.getBrokerPort() 
        );
        // Added to the Subject's principal set, where removePrincipals later finds it by type.
        subject_.getPrincipals().add(principal);
        
        // After this, the credential fields and loginInfo_ are null, so the principal is the only
        // record left of the login.
        cleanup();
        
        return true;
    }
    
    /**
     * Undoes any committed principal through logout.
     */
    public boolean abort() throws javax.security.auth.login.LoginException {
        logout();
        return true;
    }

    // ------------------------------------------------------------------------
    // Private Methods
    // ------------------------------------------------------------------------


    /**
     * Utility method for removing current principals from the
     * authenticated Subject.
     */
    private void removePrincipals() {
        // Does nothing when initialize was never called or the Subject is read-only.
        if (subject_ != null) {
            if (! subject_.isReadOnly()) {
                java.util.Set principals = subject_.getPrincipals();
                Iterator it = principals.iterator();
                boolean done = false;
                // At most one VxATPrincipal is removed per call; setting done stops the loop right
                // after remove, so the iterator is not advanced over the changed set.
                while (it.hasNext() && ! done) {
                    Object o = it.next();
                    if (o instanceof VxATPrincipal) {
                        principals.remove(o);
                        done = true;
                    }
                }
            }
        }
    }

    
    /**
     * Sends a UsingNBACCallback and reports the answer to the user; every false result also
     * returns false from login, so the module is skipped rather than failing.
     */
    private boolean checkIsNBACConfigured() throws javax.security.auth.login.LoginException {
        boolean usingNBAC = true;
        
        UsingNBACCallback cb = new UsingNBACCallback();
        inform(vrts.LocalizedConstants.LST_check_for_NBAC);
        try {
            callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
        } catch (javax.security.auth.callback.UnsupportedCallbackException e) {
            // A handler that does not know UsingNBACCallback is taken to mean NBAC is off.
            usingNBAC = false;
            using_ = false;
        } catch (java.io.IOException e) {
            // An I/O failure is shown as a warning and logged, then treated as no NBAC.
            warn(e.getMessage());
            System.out.println(e.getMessage());
            usingNBAC =  false;
        }
        // The flag defaults to false, so a handler that accepts the callback without setting it
        // also yields no NBAC.
        if (! cb.isUsingNBAC()) {
            usingNBAC = false;
            using_ = false;
        }
        if (usingNBAC) {
            inform(vrts.LocalizedConstants.LST_check_for_NBAC_yes);
        } else {
            inform(vrts.LocalizedConstants.LST_check_for_NBAC_no);
        }
        return usingNBAC;
    }
    
    /**
     * Returns true or throws a VLoginException with the libraries-not-found id, which login turns
     * into the continue-anyway question.
     */
    private boolean checkForVxATLibraries() throws javax.security.auth.login.LoginException {
        
        boolean atLibrariesFound;
        
        // try to use the product authentication library
        inform(vrts.LocalizedConstants.LST_check_for_at_libs);
        atLibrariesFound = vrts.nbu.security.vxat.atwrapper.VxATSupplier.isVxATAvailable();
        
        if (! atLibrariesFound) {
            // Symantec Product Authentication libraries were not found.
            inform(vrts.LocalizedConstants.LST_check_for_at_libs_not_found);
            // Logs the default install location for the current OS, chosen by the file separator;
            // other separators log no location.
            printAtLibraryInfoToLog();
            VLoginException ex = new VLoginException(vrts.LocalizedConstants.LSTER_at_lib_not_found);
            ex.setId(VXSS_AUTH_LIBS_NOT_FOUND_ID);
            throw ex;
        }
        
        inform(vrts.LocalizedConstants.LST_check_for_at_libs_found);        
        return true;
    }
    
    /**
     * Asks for all six values in one handle call, then checks each in order; a blank user name,
     * domain, domain type or broker name throws FailedLoginException, while the port always gets a
     * value.
     */
    private char[] loginCallbacks() throws javax.security.auth.login.LoginException {
        
        NameCallback unCB = new NameCallback(vrts.LocalizedConstants.LBc_User_name);
        PasswordCallback pwCB = new PasswordCallback(vrts.LocalizedConstants.LBc_Password, true);
        DomainNameCallback domainNameCB = new DomainNameCallback();
        DomainTypeCallback domainTypeCB = new DomainTypeCallback();
        BrokerNameCallback brokerNameCB = new BrokerNameCallback();
        BrokerPortCallback brokerPortCB = new BrokerPortCallback();
        
        javax.security.auth.callback.Callback[] callbacks = new javax.security.auth.callback.Callback[] { 
            unCB, pwCB, domainNameCB, domainTypeCB, brokerNameCB, brokerPortCB
        };
        
        // Process the callbacks
        
        try {
            callbackHandler_.handle(callbacks);
        } catch (RuntimeException re) {
            // Runtime exceptions from the handler are rethrown unchanged, after the failure
            // message.
            inform(vrts.LocalizedConstants.LST_authenticating_user_failure);
            throw re;
        } catch (Exception e) {
            // Any checked exception, such as an unsupported custom callback, is reported as
            // invalid parameters.
            inform(vrts.LocalizedConstants.LST_authenticating_user_failure);
            VLoginException ex = new VLoginException(vrts.LocalizedConstants.LSTER_invalid_params);
            ex.setId(VXSS_AUTH_INVALID_PARAMS_ID);
            throw ex;
        }
        
        // Transfer Callbacks to Login members
        
        // retrieve username entered, with domain part stripped off
        userName_ = processUserName(unCB);
        
        // retrieve password entered
        char[] password = processPassword(pwCB);

	// domain
        domainName_ = processDomainName(domainNameCB);
        domainType_ = processDomainType(domainTypeCB);
        
        // authentication broker
        brokerName_ = processBrokerName(brokerNameCB);
        brokerPort_ = processBrokerPort(brokerPortCB);
        
        return password;
    }
    
    /**
     * Returns true or throws; whether the credentials were accepted shows only in loginInfo_,
     * which is set from the wrapper's result and set to null when they are rejected. firstAuth
     * limits trust setup to one attempt.
     */
    private boolean authenticate(String userName, char[] password, String domainName, String domainType,
        String brokerName, String brokerPort, boolean firstAuth) throws javax.security.auth.login.LoginException {
        
        vrts.nbu.security.vxat.atwrapper.VxATObject at = vrts.nbu.security.vxat.atwrapper.VxATSupplier.getVxATObject();
        
        if (at != null) {
            
            try {
                // loginInfo_ is set when authentication succeeds.
                loginInfo_ = at.authenticate(userName, password, domainName, domainType, brokerName, brokerPort);
                
            } catch (vrts.nbu.security.vxat.atwrapper.VxATAuthFailedException ae) {
                
                // authentication failed (invalid credentials etc.)
                loginInfo_ = null;
                
                // A rejected credential is only logged here; control falls through to return true
                // with loginInfo_ null.
                System.out.println("Symantec Product Authentication Failed: ");
                System.out.println("VxAt: " + ae.getMessage());
                
            } catch (vrts.nbu.security.vxat.atwrapper.VxATNoBrokerTrustException nte) {
                
                // authentication is expected to fail if the broker is not trusted,
                // but we'll try to establish trust and then authenticate again
                
                String msg;
                String[] items;
                
                // On the retry after trust setup, a second no-trust error goes to
                // handleVxATException, which always throws, so trust is set up at most once per
                // login.
                if (! firstAuth) {
                    // we'll try to establish trust only once
                    handleVxATException(nte);
                }
                
                System.out.println("No Trust with Authentication Broker: " + nte.getBrokerName());
                System.out.println("VxAt: " + nte.getMessage());
                
                // we'll ask the user if she wants to establish trust or not
                msg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_setup_trust, new String[] { nte.getMessage(), nte.getBrokerName() });
                // Index 0 is Yes and is the default; any other choice ends the login with the
                // no-trust id.
                items = new String[] { vrts.LocalizedConstants.LB_Yes, vrts.LocalizedConstants.LB_No };
                javax.security.auth.callback.Callback cb = new javax.security.auth.callback.ChoiceCallback(msg,items,0,false);
                
                // ask
                try {
                    callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
                } catch (RuntimeException re) {
                    inform(vrts.LocalizedConstants.LST_authenticating_user_failure);
                    throw re;
                } catch (Exception e) {
                    inform(vrts.LocalizedConstants.LST_authenticating_user_failure);
                    String errMsg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_unexpected_error_trying_trust, nte.getBrokerName());
                    VLoginException ex = new VLoginException(errMsg);
                    ex.setId(VXSS_AUTH_UNEXPECTED_TRUST_ERR_ID);
                    throw ex;
                }
                
                // if "No", then authentication fails
                if (((javax.security.auth.callback.ChoiceCallback) cb).getSelectedIndexes()[0] != 0) {
                    String errMsg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_trust_not_established, nte.getBrokerName());
                    VLoginException ex = new VLoginException(errMsg);
                    ex.setId(VXSS_AUTH_NO_TRUST_ID);
                    throw ex;
                }
                
                // ok, so let's try to establish trust, then authenticate again.
                try {
                    // Trust is set up with the broker values the user entered, while messages name
                    // the broker from the exception. The recursive call that follows repeats the
                    // credential check and overwrites loginInfo_; its result is not needed, since
                    // it only returns true or throws.
                    at.setupTrust(brokerName, brokerPort);
                } catch (vrts.nbu.security.vxat.atwrapper.VxATException e) {
                    String errMsg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_unexpected_error_trust, new String[] { nte.getBrokerName(), String.valueOf(e.getVxATErrorId()), e.getMessage() });
                    VLoginException ex = new VLoginException(errMsg);
                    ex.setId(VXSS_AUTH_TRUST_FAILED_ID);
                    throw ex;
                }
                
                // ok, we have established trust; retry authentication
                authenticate(userName, password, domainName, domainType, brokerName, brokerPort, false);
                
            } catch (vrts.nbu.security.vxat.atwrapper.VxATException exception) {
                
                // Any other wrapper error is logged, shown as a warning and rethrown as a
                // VLoginException by handleVxATException.
                handleVxATException(exception);
                
            }
            
            return true;
            
        } else {
            // A null wrapper object means the libraries cannot be used even though the earlier
            // library check passed.
            warn(vrts.LocalizedConstants.LST_error_accessing_at_libs);
            VLoginException ex = new VLoginException(vrts.LocalizedConstants.LSTER_at_lib_problem);
            ex.setId(VXSS_AUTH_LIB_ERR_ID);
            throw ex;
        }
    }
    
    /**
     * Always throws: logs the wrapper's error id and message, shows a warning, then raises a
     * VLoginException whose id is the prefix followed by the error id.
     */
    private void handleVxATException(vrts.nbu.security.vxat.atwrapper.VxATException nte) throws javax.security.auth.login.LoginException {
        
        System.out.println("Unexpected error occurred during  authentication: " + nte.getVxATErrorId());
        System.out.println("VxAt: " + nte.getMessage());
        
        // an unexpected error occured during authentication.
        // Report back anyway.
        String[] msgParams = { String.valueOf(nte.getVxATErrorId()), nte.getMessage() };
        
        // print warning
        warn(vrts.common.utilities.Util.format(vrts.LocalizedConstants.LST_at_reported_error, msgParams));
        
        String msg = vrts.common.utilities.Util.format(vrts.LocalizedConstants.LSTER_unexpected_error_auth, msgParams);
        VLoginException ex = new VLoginException(msg);
        ex.setId(VXSS_AUTH_ERROR + nte.getVxATErrorId());
        throw ex;
    }
    
    private void printAtLibraryInfoToLog() {
        System.out.println("Could not locate Symantec Product Authentication client libraries");
        String platform = System.getProperty("file.separator");
        if (platform != null && platform.equals("/")) {
            System.out.println("Default library location: /opt/VRTSat/lib");
        } else if (platform != null && platform.equals("\\")) {
            System.out.println("Default library location: Program Files\\VERITAS\\Security\\Authentication\\bin");
        }
    }
    
    private void removeCredentials() {
    }
    
    /**
     * Clears every credential field and the wrapper result; the password is never kept in a field,
     * so login wipes it separately.
     */
    private void cleanup() {
        userName_ = null;
        domainName_ = null;
        domainType_ = null;
        brokerName_ = null;
        brokerPort_ = null;
        loginInfo_ = null;
    }
    
    /* HELPER DISPLAY MESSAGE FUNCTIONS */

    // send an informational message to the callback handler
    private void inform(String infoMsg) {
        // Handler errors are ignored, so a handler that cannot show text output just shows nothing
        // and login goes on.
        TextOutputCallback cb = new TextOutputCallback(TextOutputCallback.INFORMATION,infoMsg);
        try {
            callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
        } catch (javax.security.auth.callback.UnsupportedCallbackException e) {
        } catch (java.io.IOException e) {
        }
    }

    // send a warning message to the callback handler
    private void warn(String infoMsg) {
        // Same as inform but at WARNING level; display failures are likewise ignored.
        TextOutputCallback cb = new TextOutputCallback(TextOutputCallback.WARNING,infoMsg);
        try {
            callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
        } catch (javax.security.auth.callback.UnsupportedCallbackException e) {
        } catch (java.io.IOException e) {
        }
    }

    // send an error message to the callback handler
    private void fatal(String infoMsg) {
        TextOutputCallback cb = new TextOutputCallback(TextOutputCallback.ERROR,infoMsg);
        try {
            callbackHandler_.handle(new javax.security.auth.callback.Callback[] { cb });
        } catch (javax.security.auth.callback.UnsupportedCallbackException e) {
        } catch (java.io.IOException e) {
        }
    }

    /* HELPER CALLBACK PROCESSING FUNCTIONS */

    private static String processUserName(NameCallback un) throws javax.security.auth.login.FailedLoginException {
        // We are not modifying the user name, we are just stripping off the domain info from the input name.

        String userName = un.getName();
        if (userName != null) {
            userName = userName.trim();
            if (userName.length() != 0) {
                
                // Avoid passing in a userName with a domain
                if ((userName.indexOf('\\') != -1)) {
                    userName = userName.substring(userName.indexOf('\\') + 1);
                }
                return userName;
            }
        }
        throw new javax.security.auth.login.FailedLoginException(vrts.LocalizedConstants.LST_user_name_required);
    }

    /**
     * Never returns null: a missing password becomes an empty array, which is sent to the wrapper
     * as it is.
     */
    private static char[] processPassword(PasswordCallback pw) throws javax.security.auth.login.FailedLoginException {
        // A null password is passed on as an empty one.

        char[] password = pw.getPassword();
        // Clears the callback's own stored password after reading it, so it does not stay in the
        // callback object.
        pw.clearPassword();
        if (password == null) {
            password = new char[0];
        }
        return password;
    }

    /**
     * Returns the trimmed domain; null or whitespace-only input throws FailedLoginException.
     */
    private static String processDomainName(DomainNameCallback hn) throws javax.security.auth.login.FailedLoginException {
        String hostname = hn.getHostname();
        if (hostname != null) {
            hostname = hostname.trim();
            if (hostname.length() != 0) return hostname;
        }
        throw new javax.security.auth.login.FailedLoginException(vrts.LocalizedConstants.LST_domain_name_required);
    }

    /**
     * Same trim-and-require rule as the domain name, with its own message.
     */
    private static String processDomainType(DomainTypeCallback domainType) throws javax.security.auth.login.FailedLoginException {
        String type = domainType.getDomainType();
        if (type != null) {
            type = type.trim();
            if (type.length() != 0) return type;
        }
        throw new javax.security.auth.login.FailedLoginException(vrts.LocalizedConstants.LST_domain_type_required);
    }
    
    /**
     * Same trim-and-require rule for the broker host name.
     */
    private static String processBrokerName(BrokerNameCallback hn) throws javax.security.auth.login.FailedLoginException {
        String hostname = hn.getHostname();
        if (hostname != null) {
            hostname = hostname.trim();
            if (hostname.length() != 0) return hostname;
        }
        throw new javax.security.auth.login.FailedLoginException(vrts.LocalizedConstants.LST_broker_name_required);
    }

    /**
     * Uses the callback's port when it is positive; zero or negative falls back to 13783, so 0
     * gives "13783" and 1556 gives "1556".
     */
    private static String processBrokerPort(BrokerPortCallback brokerPortCB) throws javax.security.auth.login.FailedLoginException {
        // No failure is possible with this one; a missing port falls back to the default.
        int port = 13783;
        if (brokerPortCB.getPort() > 0) {
            port = brokerPortCB.getPort();
        }
        return String.valueOf(port);
    }
}
