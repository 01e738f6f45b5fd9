package vrts.nbu.security.vxat.atwrapper;

import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;

/**
 * Immutable object, containing information about VxAT user/broker/credential
 */
class VxATLoginInfoImpl implements VxATLoginInfo {

    /**
     * Fields are set only in the constructor and have no setters, which keeps the immutability
     * promised by VxATLoginInfo.
     */
    private String userName_;
    private String domainName_;
    private String domainType_;
    private String brokerName_;
    private short brokerPort_;
    private String certificateString_;

    /**
     * userInfo, its domain info and brokerInfo must be non-null. credentialStr is kept as given,
     * even when null.
     */
    public VxATLoginInfoImpl( AtUserInfo userInfo, AtBrokerInfo brokerInfo, String credentialStr ) {
        AtDomainInfo domainInfo;

        domainInfo = userInfo.getDomainInfo();
        userName_ = userInfo.getUserName();

        domainName_ = domainInfo.getDomainName();
        domainType_ = domainInfo.getDomainType();
        brokerName_ = brokerInfo.getBrokerName();
        // Ports above 32767 read back negative, for example 40000 as -25536.
        brokerPort_ = (short) brokerInfo.getPort();
        certificateString_ = credentialStr;
    }

    /**
     * The user "principal".
     * 
     * @return the user name
     */
    public String getUserName() {
        return userName_;
    }

    /**
     * The user's domain.
     * 
     * @return the domain name
     */
    public String getDomainName() {
        return domainName_;
    }

    /**
     * The user's authentication domain type.  Examples "unixpwrd", "nt"
     * 
     * @return the domain type
     */
    public String getDomainType() {
        return domainType_;
    }

    /**
     * The name of the broker used to authenticate
     * against for this domain.
     * 
     * @return the broker name
     */  
    public String getBrokerName() {
        return brokerName_;
    }

    /**
     * The port of the broker used to authenticate
     * against for this domain.
     * 
     * @return the port
     */  
    public short getBrokerPort() {
        return brokerPort_;
    }

    /**
     * The string returned by AT representing this
     * user/domain.
     * 
     * @return the certificate string
     */
    public String getCertificateString() {
        return certificateString_;
    }

}
