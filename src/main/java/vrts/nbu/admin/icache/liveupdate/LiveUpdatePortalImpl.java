/*
 * Runs Live Update for a set of policies off the calling thread and reports the outcome to a
 * listener. The constructor builds one LiveUpdateNBSLAgent for the subject and host, and each
 * runLiveUpdate call reuses it. Each call wraps the agent call in a SwingWorker: construct returns
 * either the LiveUpdateEvent or the caught PortalException as a plain Object, and finished reads
 * it back with getValue and routes it to the matching listener method.
 */
package vrts.nbu.admin.icache.liveupdate;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;

public class LiveUpdatePortalImpl extends PortalImpl implements ILiveUpdatePortal {
    public LiveUpdatePortalImpl(Subject subject, String hostToConnect) {
        super(subject, hostToConnect);
        debugHeader_ = "icache.liveupdate.LiveUpdatePortalImpl-> ";

        debugPrint("Creating LiveUpdateNBSLAgent");
        // The agent's constructor looks up the host session portal, so that lookup happens once
        // here rather than on each run.
        luAgent = new LiveUpdateNBSLAgent(subject, hostToConnect);
    }

    @Override
    public void runLiveUpdate(LiveUpdateJobStatusListener jobStatusListener, String[] policyNames) {

        debugPrint("Entered runLiveUpdate() method in LiveUpdatePortalImpl");

        SwingWorker jobWorker = new SwingWorker() {
            public Object construct() {

                try {
                    debugPrint("Before calling runLiveUpdate() method on agent.");
                    // policyNames and jobStatusListener are captured by the anonymous worker, so
                    // they must stay effectively final.
                    return luAgent.runLiveUpdate(policyNames);
                } catch (PortalException portEx) {
                    debugPrint("PortalException > " + portEx.getMessage());
                    // Returned instead of thrown so that finished can tell failure from success by
                    // the result's type.
                    return portEx;
                }

            } // construct()

            public void finished() {
                debugPrint("Inside finished() method of job worker");
                Object result = getValue();
                // Any result that is not a PortalException is cast to LiveUpdateEvent, which is
                // the only other value construct returns.
                if (result instanceof PortalException) {
                    jobStatusListener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                } else {
                    // We probably should examine the LiveUpdateEvent object
                    // returned, and do something based on it, but
                    // for the present, no.
                    jobStatusListener.liveUpdateJobSubmitted((LiveUpdateEvent) result);
                }
            }
        };

        jobWorker.start();
        debugPrint("Exiting runLiveUpdate() method in LiveUpdatePortalImpl");
    }

    private LiveUpdateNBSLAgent luAgent;

} // class LiveUpdatePortalImpl
