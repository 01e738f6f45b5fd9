package vrts.nbu.admin.icache.liveupdate;

/**
 * Contract for launching Live Update on named policies, reporting through a listener.
 */
public interface ILiveUpdatePortal {

    public void runLiveUpdate(LiveUpdateJobStatusListener jobStatusListener, String[] policyNames);

}
