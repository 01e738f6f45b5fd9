package vrts.nbu.security.callback;

/** 
 * e.g. the authentication broker.
 *
 */
public class BrokerNameCallback extends vrts.common.server.HostnameCallback {

    public BrokerNameCallback() {
        super();
    }

    /**
     * Return a prompt to describe the broker name value.
     * @return a prompt to describe the broker name value.
     */
    public String getPrompt() {
        // Only the prompt differs; the login module reads the value through getHostname and
        // rejects a blank one.
        return vrts.LocalizedConstants.LBc_Broker_name;
    }
}
