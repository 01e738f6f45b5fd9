package vrts.nbu.admin.icache.policy.dto;

/**
 * The start windows of one schedule of a policy: for each day from Sunday on, the window's start
 * and duration in seconds. An internal schedule is one the server keeps for its own use.
 */
public class ScheduleWindowInfo {

    private String serverName_;
    private String policyName_;
    private String scheduleName_;
    private long[] startTimes_;
    private long[] durations_;
    private boolean internal_;

    public ScheduleWindowInfo(String serverName, String policyName, String scheduleName, long[] startTimes,
                              long[] durations, boolean internal) {
        serverName_ = serverName;
        policyName_ = policyName;
        scheduleName_ = scheduleName;
        startTimes_ = startTimes;
        durations_ = durations;
        internal_ = internal;
    }

    public String getServerName() {
        return serverName_;
    }

    public String getPolicyName() {
        return policyName_;
    }

    public String getScheduleName() {
        return scheduleName_;
    }

    public long[] getStartTimes() {
        return startTimes_;
    }

    public long[] getDurations() {
        return durations_;
    }

    public boolean isInternal() {
        return internal_;
    }
}
