/*
 * Read-only record of one policy whose Live Update submission failed; LiveUpdateEvent fills its
 * package-private fields directly.
 */
package vrts.nbu.admin.icache.liveupdate;

public class FailedLUPolicyInfo {
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getPolicyName() {
        return policyName;
    }

    String policyName;
    String errorCode;
    String errorDescription;
}
