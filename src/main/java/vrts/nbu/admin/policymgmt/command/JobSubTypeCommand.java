/*
 * Builds a bpplinfo -modify line for one policy at its current generation. The line sets policy
 * type Generic, BMR info collection 0 and job subtype LIVEUPDATE, names the server with -M and
 * passes the local time-zone offset with -tzo. Set the policy name and server through the setters
 * before the line is built; an unset value is appended as the text null.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;

public class JobSubTypeCommand extends ClassCommand
{
    private static final String COMMAND = "bpplinfo";

    public JobSubTypeCommand()
    {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest pkt)
    {
        StringBuffer sb = new StringBuffer();
        AdjustTimeZone tzoffset = AdjustTimeZone.getInstance();

        sb.append(getFullyQualifiedCommand(pkt));
        sb.append(" ");
        sb.append(policyName);
        sb.append(" -generation ");
        sb.append(getGeneration());
        sb.append(" -modify ");
        sb.append(" -pt ");
        sb.append("Generic");
        sb.append(" -collect_bmr_info ");
        sb.append("0");
        sb.append(" -job_subtype ");
        sb.append("LIVEUPDATE");
        sb.append(" -M ");
        sb.append(mServerName);
        sb.append(" -tzo ");
        // The offset comes from the shared AdjustTimeZone instance, so every command built at the
        // same moment carries the same value.
        sb.append(tzoffset.getOffset());
        sb.append(" -internal " );
        return sb.toString();
    }
    
    public String getMServerName() {
		return mServerName;
	}

	public void setMServerName(String serverName) {
		mServerName = serverName;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}


	private String mServerName;
    private String policyName;
}
