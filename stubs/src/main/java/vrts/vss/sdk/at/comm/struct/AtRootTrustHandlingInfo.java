/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.comm.struct;

/** How trust in a broker's root is granted: certificates, grant period and flags. */
public class AtRootTrustHandlingInfo {

    private final byte[][] certificates;
    private final int grantPeriod;
    private final int flags;

    public AtRootTrustHandlingInfo(byte[][] certificates, int grantPeriod, int flags) {
        this.certificates = certificates;
        this.grantPeriod = grantPeriod;
        this.flags = flags;
    }
}
