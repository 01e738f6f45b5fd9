/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.comm.struct;

/** A user signing in: domain, name and password. */
public class AtUserInfo {

    private final AtDomainInfo domainInfo;
    private final String userName;
    private final String password;

    public AtUserInfo(AtDomainInfo domainInfo, String userName, String password) {
        this.domainInfo = domainInfo;
        this.userName = userName;
        this.password = password;
    }

    public AtDomainInfo getDomainInfo() {
        return domainInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
