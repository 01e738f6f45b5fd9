/*
 * Holds the logged-on user's credential details, loaded lazily by the first getInstance call and
 * kept in a static field until deinit clears it. init fetches the data through
 * UserDelegate.fetchUserCredentialData and maps the outcome onto the private constructors. On
 * success, the domain, broker and WhoAmIInfo fields are filled and isVxSSUsed is set.
 * PortalException codes 12, 106 and 71 give an empty instance with status 0, while any other
 * PortalException or a ServerException keeps its code and message. If the fetch returns null, init
 * returns null.
 */
package vrts.nbu.security.bootstrap;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.adapter.UserDelegate;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

/**
 * A static information container class intended to carry information
 * obtained about the user's logged on credentials (via bpjava):
 *   <ul>
 *   <li> Domain Name
 *   <li> Domain Type
 *   <li> Authentication Broker's Name
 *   <li> Authentication Broker's Port
 *   <li> <code>WhoAmIInfo</code>
 *   </ul>
 * Information in any of these fields may be null; they are only
 * filled in when <code>isVxSSUsed()</code>.
 * 
 * <p> <c> Errors </c> This info container may also contain error information
 * (status code and message) if an error occurs communicating with bpjava.
 */
public final class BpjavaNBACInfo {
    
    /**
     * True only through the five-argument constructor; whenever it is false, the domain, broker
     * and WhoAmIInfo fields are null.
     */
    private boolean vxSSUsed_;
    /**
     * 0 both on success and for the three PortalException codes init treats as not in use, so 0
     * alone does not mean credentials were found.
     */
    private int statusCode_;
    private String errorMessage_;
    
    private String domainName_;
    private String domainType_;
    private String brokerName_;
    private String brokerPort_;
    
    private WhoAmIInfo whoAmIInfo_;
    
    private static final int DEBUG_LEVEL = 2;
    private static final String DEBUG_HEADER = "GET_BPJAVA_USER_CRED-> ";
    
    // Cached instance; null until initialized
    private static BpjavaNBACInfo instance = null;
    
    public static boolean isInitialized() {
        return (instance != null);
    }
    
    /**
     * A null result from init is not cached, so the fetch is repeated on the next call.
     */
    public static BpjavaNBACInfo getInstance() {
        if (!isInitialized())
            instance = init();
        return instance;
    }
    
    private static BpjavaNBACInfo init() {
        BpjavaNBACInfo info = null;

        try {
            UserCredentialData userCredentialData = 
                UserDelegate.fetchUserCredentialData();
            if (userCredentialData != null) {
                // WhoAmIInfo takes the localized domain type, while domainType_ gets the
                // unlocalized getDomainType value.
                WhoAmIInfo whoAmIInfo = new WhoAmIInfo(
                    userCredentialData.getUserName(),
                    userCredentialData.getDomainName(),
                    userCredentialData.getIssuedBy(),
                    userCredentialData.getExpirationDate(),
                    userCredentialData.getLocalizedDomainType());
                info = new BpjavaNBACInfo(
                    userCredentialData.getDomainName(),
                    userCredentialData.getDomainType(),
                    userCredentialData.getBrokerName(),
                    userCredentialData.getBrokerPort(),
                    whoAmIInfo);
                debugPrintln("Got bpjava user certificate data.  Using NBAC" );
            }
        } catch (PortalException e) {
            // These three codes give the same empty instance and differ only in the debug message;
            // the exception's message is dropped.
            if(e.getStatusCode() == 12){
                info = new BpjavaNBACInfo();
                debugPrintln("bpjava unable to load VxAT library." );
            } else if(e.getStatusCode() == 106) {
                info = new BpjavaNBACInfo();
                debugPrintln("NBAC not, yet configured on peer." );
            } else if(e.getStatusCode() == 71) {
                info = new BpjavaNBACInfo();
                debugPrintln("NBAC no longer configured on peer." );
            } else {
                // Any other status keeps its code and message; for example, a status 5 exception
                // yields getStatusCode() 5 and isVxSSUsed() false.
                info = new BpjavaNBACInfo(e.getStatusCode(), e.getLocalizedMessage() );
                debugPrintln("Unknown error issued: " + e.getStatusCode() );
            }
        } catch (ServerException e) {
            // Communication failures fill the same fields as portal errors, so this object alone
            // cannot tell the two sources apart.
            info = new BpjavaNBACInfo(e.getErrorCode(), e.getErrorMsg() );
            debugPrintln("Communication error while loading: " + e.getErrorCode() + ": " + e.getErrorMsg() );
        }
        return info;
    }

    // Fills a packet with sample data for testing client code paths.
    private static void test(ServerRequestPacket packet) {
        packet.statusCode=0;
        packet.dataFromServer= new String[] {
            "testuser",
            "auth.example",
            "Me!",
            "never >D",
            "NIS", 
            "broker.auth.example",
            "2821",
            "nis"
        };
    }

    /**
     * Resets to the 'uninitialized' state, so that the next
     * <code>getInstance()</code> loads the information again.
     */
    public static void deinit() {
        instance = null;
    }
    
    /**
     * Delegates with status 0 and no message, giving an all-null instance that is not in use.
     */
    private BpjavaNBACInfo() {
        this(0, null); 
    }

    private BpjavaNBACInfo(
            int statusCode,
            String errorMessage) {
        this(false, statusCode, errorMessage, 
                null, null, null, null, null);
    }
    
    private BpjavaNBACInfo(
            String domainName,
            String domainType,
            String brokerName,
            String brokerPort,
            WhoAmIInfo whoAmIInfo) {
        this(true, 0, null, 
                domainName, domainType, brokerName, brokerPort,
                whoAmIInfo);
    }
    
    /**
     * Every other constructor delegates here, so this is the only place the eight fields are
     * assigned.
     */
    private BpjavaNBACInfo(
            boolean vxSSUsed, 
            int statusCode,
            String errorMessage,
            String domainName,
            String domainType,
            String brokerName,
            String brokerPort,
            WhoAmIInfo whoAmIInfo) {
        vxSSUsed_ = vxSSUsed;
        statusCode_ = statusCode;
        errorMessage_ = errorMessage;
        domainName_ = domainName;
        domainType_ = domainType;
        brokerName_ = brokerName;
        brokerPort_ = brokerPort;
        whoAmIInfo_ = whoAmIInfo;
    }
    
    public boolean isVxSSUsed() {
        return vxSSUsed_;
    }
    
    public int getStatusCode() {
        return statusCode_;
    }
    
    public String getErrorMessage() {
        return errorMessage_;
    }
    
    public String getDomainName() {
        return domainName_;
    }
    
    public String getDomainType() {
        return domainType_;
    }
    
    public String getBrokerName() {
        return brokerName_;
    }

    public String getBrokerPort() {
        return brokerPort_;
    }
    
    public WhoAmIInfo getWhoAmIInfo()
    {
        return whoAmIInfo_;
    }
    
    private static void debugPrintln(String msg) {
        Debug.println(DEBUG_LEVEL, DEBUG_HEADER + msg);
    }
}
