/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.comm.struct;

/** A sign-in domain: its name and type. */
public class AtDomainInfo {

    private final String domainName;
    private final String domainType;

    public AtDomainInfo(String domainName, String domainType) {
        this.domainName = domainName;
        this.domainType = domainType;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getDomainType() {
        return domainType;
    }
}
