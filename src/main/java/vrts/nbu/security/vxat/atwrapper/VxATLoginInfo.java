package vrts.nbu.security.vxat.atwrapper;

/**
 * Immutable object, containing information about VxAT user/broker/credential
 */
public interface VxATLoginInfo {

    /**
     * The user "principal".
     * 
     * @return the user name
     */
    public String getUserName();

    /**
     * The user's domain.
     * 
     * @return the domain name
     */
    public String getDomainName();

    /**
     * The user's authentication domain type.  Examples "unixpwrd", "nt"
     * 
     * @return the domain type
     */
    public String getDomainType();

    /**
     * The name of the broker used to authenticate
     * against for this domain.
     * 
     * @return the broker name
     */  
    public String getBrokerName();

    /**
     * The port of the broker used to authenticate
     * against for this domain.
     * 
     * @return the broker port
     */  
    public short getBrokerPort();

    /**
     * The string returned by AT representing this
     * user/domain.
     * 
     * @return the certificate string
     */
    public String getCertificateString();

}
