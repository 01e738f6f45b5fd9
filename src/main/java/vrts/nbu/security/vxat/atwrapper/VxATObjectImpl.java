/*
 * Wraps the AT SDK Authenticator as a lazily created singleton. The constructor gets the
 * Authenticator and opens a session handle, which authenticate, setupTrust and getDomainInfo all
 * pass to the SDK, and finalize closes that session. The private create helpers turn caller names,
 * passwords and ports into SDK structures, replacing nulls with empty strings, while unparsable
 * ports fall back to a fixed default. Authentication failures are mapped to this package's
 * exception types by decimal error code, trust setup failures to the base type, and domain lookup
 * lets the SDK exception through unchanged.
 */
package vrts.nbu.security.vxat.atwrapper;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtRootTrustHandlingInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.comm.struct.AtVersionInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;
import vrts.vss.sdk.at.lib.core.Authenticator;

class VxATObjectImpl implements VxATObject {

    private final static int DEBUG_LEVEL = 2;
    private static final String DEBUG_HEADER = "VXAT_AUTHENTICATE-> ";

    /**
     * Non-null only while a session is open; cleanup and a failed init both set it to null.
     */
    private Authenticator authenticator_;
    /**
     * Session handle returned by vrtsAtInit and passed to every SDK call; cleanup sets it to -1
     * once the session is terminated.
     */
    private long handle_;
    /**
     * True from a successful init until cleanup, so terminate is called at most once per opened
     * handle.
     */
    private boolean running_;

    private static VxATObjectImpl instance;

    /**
     * Creates the singleton on the first call. If construction throws, the trace is printed, null
     * is returned and instance stays null, so the next call tries again.
     */
    public static VxATObject getInstance() {
        if (instance == null) {
            try {
                instance = new VxATObjectImpl();
            } catch (VRTSAtException ex) {
                ex.printStackTrace();
                instance = null;
            }
        }
        return instance;
    }

    private VxATObjectImpl() throws VRTSAtException {
        init();
    }

    protected void finalize() throws Throwable {
        super.finalize();
        cleanup();
    }

    /**
     * cleanup runs first so any open session is terminated before a new handle is opened; on a
     * fresh object running_ is false and it does nothing. running_ is set only after vrtsAtInit
     * returns, so a failed init leaves it false.
     */
    private void init() throws VRTSAtException {
        cleanup();
        try {
            authenticator_ = Authenticator.getAuthenticator();
            handle_ = authenticator_.vrtsAtInit(new AtVersionInfo(4, 2));
            running_ = true;
        } catch (VRTSAtException ex) {
            authenticator_ = null;
            throw ex;
        }
    }

    /**
     * Errors from terminate are swallowed so that the state reset below still runs once a session
     * was open.
     */
    private void cleanup() {
        if (running_) {
            try {
                authenticator_.vrtsAtTerminate(handle_);
            } catch (Exception ex) {}
            running_ = false;
            authenticator_ = null;
            handle_ = -1;
        }
    }

    public VxATLoginInfo authenticate( String userName, char[] password, String domainName, String domainType,
            String brokerName, String brokerPort ) throws VxATException {


        AtDomainInfo atDomainInfo	= createDomainInfo( domainName, domainType );
        String debugPassword		= ( (password != null) ? ( new String(password) ) : "null" );
        AtUserInfo requestUser		= createUserInfo( atDomainInfo, userName, password );
        int port;
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so both a null port
            // and one such as "abc" take the default below.
            port					= Integer.parseInt( brokerPort );
        } catch (NumberFormatException e) {
            // default authentication broker port
            port					= 13783;
        }
        AtBrokerInfo atBrokerInfo	= createBrokerInfo( brokerName, port );
        String credentialStr;


        try {
            credentialStr = authenticator_.vrtsAtAuthenticate(handle_, requestUser, atBrokerInfo);
        } catch (VRTSAtException e) {
            debugPrintln("Error: " + e.getDecError() + ": " + e.getErrorMessage());
           
            // Errors are sorted by decimal code: two codes get specific subclasses and every other
            // code gets the base type, each keeping the SDK's hex id, its message and the SDK
            // exception as cause.
            int errCode = e.getDecError();
            String msgStr = e.getErrorMessage();

            
            // 24587: access denied
            if (errCode == 24587) {
                throw new VxATAuthFailedException(
                    e.getErrorId(), msgStr, e
                );
            }
            // 24583: broker not trusted
            else if (errCode == 24583) {
                throw new VxATNoBrokerTrustException(
                    brokerName, e.getErrorId(), msgStr, e
                );
            }
            else {
                throw new VxATException(
                    e.getErrorId(), msgStr, e
                );
            }
        }
        
        // The result is built from the request's user and broker structures, so its names are the
        // caller's values after null-to-empty substitution; only the credential string comes from
        // the SDK.
        return new VxATLoginInfoImpl( requestUser, atBrokerInfo, credentialStr );
    }

    public void setupTrust( String brokerName, String brokerPort ) throws VxATException {
        int port;
        try {
            port					= Integer.parseInt( brokerPort );
        } catch (NumberFormatException e) {
            // default authentication broker port
            port					= 13783;
        }
        AtBrokerInfo atBrokerInfo	= createBrokerInfo( brokerName, port );
        // Zero flags and the fixed root trust settings from createRootTrustHandlingInfo are passed
        // on every call.
        int dwFlags					= 0;
        AtRootTrustHandlingInfo atRootTrustHandlingInfo = createRootTrustHandlingInfo();

        try {
            authenticator_.vrtsAtSetupTrust( handle_, atBrokerInfo, dwFlags, atRootTrustHandlingInfo );
        } catch (VRTSAtException e) {

            // Unlike authenticate, every trust setup failure becomes the base exception type, with
            // no subclass for specific codes.
            throw new VxATException(
                e.getErrorId(), e.getErrorMessage(), e
            );
        }
    }

    private AtDomainInfo createDomainInfo(String domainName, String domainType) {
        AtDomainInfo atDomainInfo;
        String domainNameStr;
        String domainTypeStr;


        // A null name or type becomes an empty string; createUserInfo and createBrokerInfo apply
        // the same substitution to their inputs.
        domainNameStr = (domainName != null) ? domainName : "";
        domainTypeStr = (domainType != null) ? domainType : "";

        atDomainInfo = new AtDomainInfo(domainNameStr, domainTypeStr);
        return atDomainInfo;
    }

    private AtUserInfo createUserInfo(AtDomainInfo atDomainInfo, String userName, char[] password) {
        AtUserInfo atUserInfo;
        String userNameStr;
        String passwordStr;


        userNameStr = (userName != null) ? userName : "";
        // A null password becomes an empty string; otherwise the chars are copied into a new
        // String for the SDK structure.
        passwordStr = (password != null) ? (new String(password)) : "";

        atUserInfo = new AtUserInfo(atDomainInfo, userNameStr, passwordStr);
        return atUserInfo;
    }

    private AtBrokerInfo createBrokerInfo(String brokerName, int brokerPort) {
        AtBrokerInfo atBrokerInfo;
        String brokerNameStr;


        brokerNameStr = (brokerName != null) ? brokerName : "";

        atBrokerInfo = new AtBrokerInfo(brokerNameStr, brokerPort);
        return atBrokerInfo;
    }

    private AtRootTrustHandlingInfo createRootTrustHandlingInfo() {
        AtRootTrustHandlingInfo atRootTrustHandlingInfo;

        // No level-2 certificates and a zero one-time grant period are passed together with fixed
        // trust flags, so every trust setup request is built the same way.
        byte[][] arrayOfLevel2Cert = null;
        int		oneTimeTrustGrantPeriod	= 0x00000000;
        int		trustFlags	= 0x00000003;

        atRootTrustHandlingInfo = new AtRootTrustHandlingInfo(arrayOfLevel2Cert, oneTimeTrustGrantPeriod, trustFlags);
        return atRootTrustHandlingInfo;
    }

    private static void debugPrintln(String output) {
        // All messages go out at debug level 2 and carry the fixed prefix, so they can be filtered
        // by either.
        Debug.println( DEBUG_LEVEL, DEBUG_HEADER + output );
    }

	/**
	 * This method wraps a Authenticator class's method: vrtsAtGetDomainInfos(long vrtsAtHandle, AtBrokerInfo atBrokerInfo)
	 * Returns all supported Domains on a Authentication Broker.
	 * 
	 * **/
	public AtDomainInfo[] getDomainInfo(String brokerHost) throws VRTSAtException {
		
		// The host is joined with a fixed suffix to form the broker name; a null host gives a name
		// that begins with "null".
		String brokerNameStr = brokerHost + "!1556!nbatd";
    // default authentication broker port
    AtBrokerInfo atBrokerInfo = createBrokerInfo( brokerNameStr, 13783);
    Vector vxatDomainVector = authenticator_.vrtsAtGetDomainInfos(handle_, atBrokerInfo);
    // The Vector is copied into a typed array of exactly its size, so the returned array holds
    // only the domains the broker reported.
    AtDomainInfo[] vxatDomainArray = (AtDomainInfo[]) vxatDomainVector.toArray(new AtDomainInfo[vxatDomainVector.size()]);
      
    return vxatDomainArray;
   }


}
