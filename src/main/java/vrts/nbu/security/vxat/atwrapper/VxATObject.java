package vrts.nbu.security.vxat.atwrapper;

import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;

/**
 * VxAT object for authenticating users
 */
public interface VxATObject {

	/**
	 * Authenticate a user against a domain, broker.
	 * 
	 * @param userName
	 *           User Name
	 * @param password
	 *           char[] containing User Password
	 * @param domainName
	 *           domain name
	 * @param domainType
	 *           type of the domain name
	 * @param brokerName
	 *           authentication broker name
	 * @param brokerPort
	 *           port of the authentication broker
	 * @return the login information of the authenticated user
	 * @throws VxATException
	 */
	public VxATLoginInfo authenticate(String userName, char[] password, String domainName,
			String domainType, String brokerName, String brokerPort) throws VxATException;


        /**
         * Setup trust to an authentication broker.
         * 
         * @param brokerName
	 *           authentication broker name
	 * @param brokerPort
	 *           port of the authentication broker
         */
    public void setupTrust (String brokerName, String brokerPort) throws VxATException;

    /*
     * This method wraps a Authenticator class's method: vrtsAtGetDomainInfos(long vrtsAtHandle, AtBrokerInfo atBrokerInfo)
     * Returns all supported Domains on a Authentication Broker.
     */
    public AtDomainInfo[] getDomainInfo(String brokerName) throws VRTSAtException;
}
