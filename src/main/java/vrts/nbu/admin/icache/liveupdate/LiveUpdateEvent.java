/*
 * Summarizes one Live Update submission from the per-policy error records returned for it. The
 * constructor derives every value once, turning each error record into a FailedLUPolicyInfo and
 * the record count into the success count and the full and partial flags; the getters only read
 * these results.
 */
package vrts.nbu.admin.icache.liveupdate;

import Symantec.NetBackup.SL.ErrorRecord;

import java.util.ArrayList;

public class LiveUpdateEvent {

    public LiveUpdateEvent(ErrorRecord[] errRec, String[] policyNames) {
        this.jobSubmissionStatus = errRec;
        fullJobSubmission = true;

        failedJobs = new ArrayList();
        // Null means no failures; a zero-length array also keeps fullJobSubmission true, because
        // the loop never runs.
        if (errRec != null) {
            for (int ii = 0; ii < errRec.length; ii++) {
                fullJobSubmission = false;

                FailedLUPolicyInfo failedParams = new FailedLUPolicyInfo();
                // recIndex picks the failed policy by its position in policyNames, so it must be
                // within that array's bounds.
                failedParams.policyName = policyNames[errRec[ii].recIndex];
                failedParams.errorCode = String.valueOf(errRec[ii].errorCode);
                failedParams.errorDescription = errRec[ii].localizedMsg;
                failedJobs.add(failedParams);
            }
            // Example: 5 policies with 2 error records give successJobCount 3, fullJobSubmission
            // false and partialJobSubmission true.
            successJobCount = policyNames.length - errRec.length;
        } else {
            successJobCount = policyNames.length;
        }
        partialJobSubmission = !fullJobSubmission;
    }

    public ErrorRecord[] getJobSubmissionStatus() {
        return jobSubmissionStatus;
    }

    public boolean isFullJobSubmission() {
        return fullJobSubmission;
    }

    public boolean isPartialJobSubmission() {
        return partialJobSubmission;
    }

    public int getSuccessJobCount() {
        return successJobCount;
    }

    public FailedLUPolicyInfo[] getFailedJobs() {
        // Copies into a new array on each call, so callers cannot change the internal list.
        FailedLUPolicyInfo failParams[] = new FailedLUPolicyInfo[failedJobs.size()];
        failParams = (FailedLUPolicyInfo[]) failedJobs.toArray(failParams);
        return failParams;
    }

    private ErrorRecord[] jobSubmissionStatus;
    private boolean fullJobSubmission;
    private boolean partialJobSubmission;
    private int successJobCount = 0;
    private ArrayList failedJobs;
}
