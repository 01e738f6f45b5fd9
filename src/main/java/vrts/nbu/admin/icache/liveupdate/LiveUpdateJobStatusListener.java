package vrts.nbu.admin.icache.liveupdate;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Receives the LiveUpdateEvent after submission; failures arrive through the inherited
 * portalException callback.
 */
public interface LiveUpdateJobStatusListener extends PortalExceptionListener {
    public void liveUpdateJobSubmitted(LiveUpdateEvent jobStatus);
}
