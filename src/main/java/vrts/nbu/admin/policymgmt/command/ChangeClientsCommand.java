/*
 * Builds a command that modifies the hardware and OS of one or more clients in a policy. It writes
 * one "-modify host -hardware hw -os os" clause per host name, all sharing the same hardware and
 * OS values. The clauses follow the command, the policy name, the MoM option and an optional
 * generation.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ChangeClientsCommand extends ListClientsCommand{
    public String[] hostNames = null;
    public String hardware = "";
    public String os = "";
    private boolean is652AndAbove;
    public String buildactivateDeactivateBuilder(ServerRequest req)
    {
        // Always builds the non-MoM form of the command.
        return this.getCommand(false,req);
    }

    protected String getCommand(boolean isMoM_,ServerRequest req)
    {
        StringBuffer clientCmd = new StringBuffer();
        boolean isPC = req.getPC();
        // hostNames must be non-null. An empty array yields no -modify clauses.
        for(int i=0;i<hostNames.length;i++)
        {
            clientCmd.append("-modify "+
                    Util.getShellSafeString(hostNames[i],isPC)+" -hardware "+
                    Util.getShellSafeString(hardware,isPC)+" -os "+
                    Util.getShellSafeString(os,isPC)+" ");
        }
        StringBuffer cmd = new StringBuffer(20);
        cmd.append(getFullyQualifiedCommand(req)+" "+getClassName());
        cmd.append(getMoMOption(isMoM_)+" ");
        // The generation option is included only when the 6.5.2-and-above flag has been set.
        if(isIs652AndAbove())
        {
        	cmd.append(" -generation "+getGeneration() + " ");
        }
        // Trimming removes the space left after the last clause.
        cmd.append(clientCmd.toString().trim());
        return cmd.toString();
    }
    
	public synchronized boolean isIs652AndAbove() {
		return is652AndAbove;
	}

	public synchronized void setIs652AndAbove(boolean is652AndAbove) {
		this.is652AndAbove = is652AndAbove;
	}
}
