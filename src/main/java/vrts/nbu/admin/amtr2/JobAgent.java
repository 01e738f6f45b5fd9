/*
 * Each request is a bpdbjobs command line under the admin command path, sent through the Agent
 * base, and run turns a missing reply or a nonzero status into a PortalException. fetchJobs builds
 * a JobData from each output line and drops the lines the JobData constructor rejects.
 */
package vrts.nbu.admin.amtr2;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;

/**
 * Reads the jobs of the master server and changes their priority (bpdbjobs).
 */
public class JobAgent extends Agent implements ActivityMonitorConstants
{
    public JobAgent(Subject subject, String serverName)
    {
        super(subject, serverName);
        debugHeader_ = "AMTR2.JobAgent-> ";
    }

    /**
     * The jobs the server lists; lines that are no job are left out.
     */
    public JobData[] fetchJobs() throws PortalException
    {
        // -all_columns gives the comma-separated lines that JobData parses, and -M names the
        // master server.
        ServerRequestPacket packet = run(" -report -all_columns -M " + getServerName());
        Vector jobs = new Vector();
        // No output data gives an empty array, not null.
        for (int i = 0; packet.dataFromServer != null && i < packet.dataFromServer.length; i++)
        {
            try
            {
                jobs.add(new JobData(packet.dataFromServer[i]));
            }
            catch (IllegalArgumentException e)
            {
                // A rejected line is only logged and the rest are still read.
                debugPrint("fetchJobs(): " + e.getMessage());
            }
        }
        return (JobData[]) jobs.toArray(new JobData[jobs.size()]);
    }

    /**
     * Sets the priority of the jobs (PRIORITY_SET), or raises (PRIORITY_INCREASE) or lowers
     * (PRIORITY_DECREASE) it by value.
     */
    public void changePriority(long[] jobIds, int choice, int value) throws PortalException
    {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < jobIds.length; i++)
        {
            // Example: IDs {12, 15} give "12,15".
            ids.append((i == 0) ? "" : ",").append(jobIds[i]);
        }
        // Decrease sends a negative amount: PRIORITY_DECREASE with 5 gives " -change_priority_by
        // -5". Any choice other than SET and DECREASE raises the priority.
        String change = (choice == PRIORITY_SET) ? " -change_priority_to " + value
            : " -change_priority_by " + ((choice == PRIORITY_DECREASE) ? -value : value);
        run(change + " -jobid " + ids + " -M " + getServerName());
    }

    private ServerRequestPacket run(String arguments) throws PortalException
    {
        // The command path is quoted, so a path that contains spaces stays one word.
        ServerRequestPacket packet = sendToServer("\"" + getNbAdminCmdPath() + "bpdbjobs\"" + arguments);
        if (packet == null)
        {
            // A null packet uses the exception_ the base class recorded; without one, it raises
            // status -1 with the default message.
            throw (exception_ == null) ? new PortalException(-1, LocalizedConstants.ERRORMSG_DEFAULT)
                : new PortalException(exception_);
        }
        if (packet.statusCode != 0)
        {
            throw new PortalException(packet.statusCode, new String[] {packet.errorMessage});
        }
        return packet;
    }
}
