/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.comm.struct;

/** The SDK version a caller asks for. */
public class AtVersionInfo {

    private final int major;
    private final int minor;

    public AtVersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
