/*
 * Builds one bpplschedwin command line: the quoted admin command path and name, the policy and
 * schedule names, a generation option only when crsFl is set, the window options, and last -M with
 * the master server.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;

public class BpplShedWinCommandBuilder extends AbstractCommandBuilder{

    private static String COMMAND = "bpplschedwin";

    public static String buildbpplshedWinCommand(ScheduleWindowInfo schedWinInfo, PolicyInfo policyInfo,
	    boolean crsFl, String masterServer) {
	StringBuffer buffer = new StringBuffer();

	buffer.append("\"");
	buffer.append(getNbAdminCmdPath());
	buffer.append(BpplShedWinCommandBuilder.COMMAND).append("\" ");
	buffer.append(policyInfo.getPolicyName()+" "+schedWinInfo.getScheduleName()+" ");
	if (crsFl) {
	    buffer.append("  -generation "+policyInfo.getAttributes().getGeneration()+" ");
	}
	buffer.append(getWindowOptions(schedWinInfo));
	buffer.append(" -M "+masterServer);

	return buffer.toString();
    }

    private static String getWindowOptions(ScheduleWindowInfo schedWinInfo) {
	StringBuffer buffer = new StringBuffer();
	if (schedWinInfo.isInternal()) {
	    buffer.append(" -internal ");
	}
	// Each index i adds "-i start duration"; for example, start times {0, 3600} with durations
	// {7200, 1800} give "-0 0 7200 -1 3600 1800" after trimming. The durations array needs at
	// least as many entries as the start times.
	for (int i = 0; i < schedWinInfo.getStartTimes().length; ++i) {
	    buffer = buffer.append("-" + i + " " + schedWinInfo.getStartTimes()[i]
		    + " " + schedWinInfo.getDurations()[i] + " ");
	}

	return buffer.toString().trim();
    }
}
