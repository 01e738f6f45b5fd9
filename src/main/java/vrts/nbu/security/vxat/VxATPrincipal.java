package vrts.nbu.security.vxat;

/**
 * This class implements the java.security.Principal interface
 * that represents a user identity authenticated through a VxAT
 * authentication broker.
 */ 
public class VxATPrincipal implements java.security.Principal {
    
    /**
     * removePrincipals finds this class by type, so logout removes the first instance it meets in
     * the Subject.
     */
    private String name_;
    private String domainName_;
    private String domainType_;
    private String brokerName_;
    private short  brokerPort_;
    
    /**
     * Create a VxATPrincipal with a VxAT username.
     * @param name the username for this user.
     */
    public VxATPrincipal(String name, String domainName, String domainType, String brokerName, short brokerPort) {
        // Values are stored as given, with no null or range checks; the login module fills them
        // from the authentication result.
        name_ = name;
        domainName_ = domainName;
        domainType_ = domainType;
        brokerName_ = brokerName;
        brokerPort_ = brokerPort;
    }
    
    /**
     * Return the name for this user.
     * @return the name for this user.
     */ 
    public String getName() {
        return name_;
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

    public short getBrokerPort() {
        return brokerPort_;
    }
}
