package vrts.nbu.security.callback;

/** 
 * e.g. the authentication broker port.
 *
 */
public class BrokerPortCallback extends vrts.common.server.PortCallback {

    public BrokerPortCallback() {
        super();
    }

    /**
     * Return a prompt to describe the port value.
     * @return a prompt to describe the port value.
     */
    public String getPrompt() {
        // Only the prompt differs; a port of zero or less makes the login module fall back to
        // 13783.
        return vrts.LocalizedConstants.LBc_Broker_port;
    }
}
