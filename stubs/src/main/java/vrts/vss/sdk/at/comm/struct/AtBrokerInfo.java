/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.comm.struct;

/** The sign-in broker: host name and port. */
public class AtBrokerInfo {

    private final String brokerName;
    private final int port;

    public AtBrokerInfo(String brokerName, int port) {
        this.brokerName = brokerName;
        this.port = port;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public int getPort() {
        return port;
    }
}
