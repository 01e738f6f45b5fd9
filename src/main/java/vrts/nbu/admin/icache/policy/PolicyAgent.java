/*
 * Manages backup policies on one server by building command lines with the builder classes,
 * sending them with sendToServer, and turning the replies into policy, schedule, client, backup
 * selection and disaster recovery objects. Most calls follow one path: build the command, send it,
 * pass the reply packet to setServerReturnVals to set the agent's status code and messages, then
 * test isSuccess. A failure is raised as a PortalException built from that state, and a successful
 * change increments the generation cached in the caller's PolicyInfo. Multi-record replies are
 * parsed by a ParsePosition that each parser moves forward through the message lines. Virtual
 * machine listing and policy validation go over CORBA instead, through a PolicyManager that
 * initializePolicyMgr creates lazily and resetConnection discards. Status, messages and exception
 * are agent-wide fields that every request rewrites, so a caller must read them before sending the
 * next request on the same agent.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyQueryFacetHelper;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import Veritas.NetBackup.ActionFailedException;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.NbjConfig;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.policy.builder.BpBackupCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplCatDrInfoCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplClientsCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplIncludeCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplInfoProtocolBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplSchedCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplSchedRepCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplShedWinCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplValidCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BpplinfoCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BppllistCommandBuilder;
import vrts.nbu.admin.icache.policy.builder.BppolicynewCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;
import vrts.nbu.admin.icache.policy.parser.ClassAttributeRulesParser;
import vrts.nbu.admin.icache.policy.parser.DisasterRecoveryParser;
import vrts.nbu.admin.icache.policy.parser.ScheduleInfoParser;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.VMServerType;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * Adds the policy commands and the CORBA policy manager path to the command sending, status and
 * message state that it inherits from Agent.
 */
public class PolicyAgent extends Agent implements IpolicyAgent
{

	/**
	 * Session portal for the CORBA path; initializePolicyMgr looks it up again on every call and
	 * resetConnection resets it.
	 */
	private HostSessionPortal m_hostSessionPortal;
	/**
	 * Cached CORBA policy manager. initializePolicyMgr creates it only while it is null, and
	 * resetConnection sets it back to null; while it is null, both facet getters narrow null.
	 */
	private PolicyManager m_PolicyManager;
	/**
	 * Characters given to Util.getShellSafeString for escaping when a policy name is placed into a
	 * delete command line, in both deletePolicies overloads.
	 */
	public static final String SHELL_CHARS_TO_ESCAPE = "$`";
	public static final int DR_PWD_ENCRYPTED = 1;
	/**
	 * Set once by the constructor from the host's version check, then passed to the command
	 * builders, either as an argument or through their static setters.
	 */
	public boolean isNBUVersion652OrHigher = false;
	private int PARTIALSUCCESS = 128;
	/**
	 * Type names indexed by numeric policy type code. Codes without an entry, which are 5, 31, 32,
	 * 34, 37, 38 and 42, read as null, and codes 9 and 13 share one name.
	 */
	public static final String[] policyTypes = new String[43];
	/**
	 * Schedule type names by code. Only codes 0 to 4 are filled, so codes 5 to 8 read as null;
	 * doManualBackupTest searches for code 0.
	 */
	public static final String[] scheduleTypes = new String[9];
	static
	{
		policyTypes[0] = "Standard";
		policyTypes[1] = "Proxy";
		policyTypes[2] = "Non-Standard";
		policyTypes[3] = "Apollo-wbak";
		policyTypes[4] = "Oracle";
		policyTypes[6] = "Informix-On-BAR";
		policyTypes[7] = "Sybase";
		policyTypes[8] = "MS-SharePoint";
		policyTypes[16] = "MS-Exchange-Server";
		policyTypes[15] = "MS-SQL-Server";
		policyTypes[17] = "SAP";
		policyTypes[18] = "DB2";
		policyTypes[19] = "NDMP";
		policyTypes[11] = "DataTools-SQL-BackTrack";
		policyTypes[12] = "Auspex-FastBackup";
		policyTypes[33] = "Macintosh";
		policyTypes[10] = "NetWare";
		policyTypes[9] = "MS-Windows";
		policyTypes[13] = "MS-Windows";
		policyTypes[14] = "OS/2";
		policyTypes[20] = "FlashBackup";
		policyTypes[21] = "Split-Mirror";
		policyTypes[29] = "FlashBackup-Windows";
		policyTypes[22] = "AFS";
		policyTypes[23] = "DFS";
		policyTypes[24] = "DataStore";
		policyTypes[25] = "Lotus-Notes";
		policyTypes[26] = "Teradata";
		policyTypes[27] = "OpenVMS";
		policyTypes[28] = "MPE/iX";
		policyTypes[30] = "Vault";
		policyTypes[35] = "NBU-Catalog";
		policyTypes[36] = "Generic";
		policyTypes[39] = "Enterprise-Vault";
                policyTypes[40] = "VMware";
                policyTypes[41] = "Hyper-V";

		scheduleTypes[0] = "FULL";
		scheduleTypes[1] = "INCR";
		scheduleTypes[2] = "UBAK";
		scheduleTypes[3] = "UARC";
		scheduleTypes[4] = "CINC";
	}

	/**
	 * Constructor for this Agent.
	 */
	public PolicyAgent(Subject subject, String serverName){

		// The superclass binds the agent to the subject and the server. The version check runs
		// only here, so the flag stays fixed for the lifetime of this agent.
		super(subject, serverName);
		debugHeader_ = "ICACHE.PolicyAgent-> ";
                isNBUVersion652OrHigher = HostGenderInfoProvider.isHostVersionCompatible(subject,serverName,"6.5.2");

	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#createPolicy(java.lang.String, boolean)
	 */
	public void createPolicy(String policyName, boolean internal) throws vrts.nbu.admin.icache.PortalException
	{
		// No PolicyInfo exists yet for a new policy, so unlike the change methods there is no
		// generation to increment; the only outcomes are success or a PortalException.
		ServerRequestPacket server_packet = sendToServer(BppolicynewCommandBuilder.buildBpplnewCommand(policyName, internal, getServerName()));
		setServerReturnVals(server_packet);
		if (!isSuccess(server_packet))
			throw new PortalException(getStatusCode(), getMessages());
	}

	public boolean copyToNewPolicy(String newPolicyName, String existingPolicyName) throws vrts.nbu.admin.icache.PortalException
	{
		// The copy is done on the server with one command; the method returns true or throws, and
		// never returns false.
		ServerRequestPacket server_packet = sendToServer(BppolicynewCommandBuilder.buildCopyPolicyCommand(newPolicyName, existingPolicyName, getServerName()));
		setServerReturnVals(server_packet);
		if (!isSuccess(server_packet))
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		return true;
	}

	public boolean updatePolicyAttrs(PolicyInfo polInfo, PolicyAttrInfo attrInfo,boolean truncateLog) throws vrts.nbu.admin.icache.PortalException
	{
		ServerRequestPacket server_packet;
		// The builder receives the time zone adjuster and the version flag along with the policy
		// and the new attributes, and truncateLog is passed through unchanged.
		server_packet = sendToServer(BpplinfoCommandBuilder.buildBpplinfoCommand(polInfo, attrInfo, truncateLog,AdjustTimeZone.getInstance(), getServerName(),isNBUVersion652OrHigher));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// The cached generation is incremented only after the server accepts the change, and
			// later commands built from polInfo use it, such as the delete command's -generation
			// argument. A failure leaves it unchanged and throws with the server's status and
			// error text.
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	@Override
	public boolean isPC()
	{
		// Platform flag taken from the request pool; it is passed to getShellSafeString so that
		// escaping follows the pool's platform.
		return ServerRequestPool.isPC();
	}



	/**
	 * Sends one delete command per policy and neither stops nor throws when the server refuses
	 * one. Afterwards the agent's status and messages describe only the last policy sent, so a
	 * caller must compare the returned array with the input to find the refusals.
	 */
	public PolicyInfo[] deletePolicies(PolicyInfo[] polInfo, boolean internal)
	{

		ServerPacket[] serverPacket = new ServerPacket[polInfo.length];
		Vector policiesDeleted = new Vector();
		StringBuffer b = new StringBuffer(100);
		b.append("\"").append(getNbAdminCmdPath()).append("bppldelete\" ");
		// replaceStartPos marks the slot just after the quoted executable where each policy's name
		// and generation go. The fixed -M and -internal options are appended once, after that
		// slot.
		int replaceStartPos = b.length();
		int replaceEndPos = replaceStartPos;

		b.append(" -M ").append(getServerName());
		
                if ( internal )
                    b.append (" -internal ");

		for (int i = 0; i < polInfo.length; i++)
		{
			String replaceText = Util.getShellSafeString(polInfo[i].getPolicyName(), SHELL_CHARS_TO_ESCAPE, isPC()) + " -generation " + polInfo[i].getAttributes().getGeneration();
			// On the first pass the slot is empty because the end equals the start, so the text is
			// inserted. Each later pass replaces exactly the previous text. For example, with the
			// slot at 40 and a first text of 25 characters, the text fills 40 to 65; the next pass
			// removes 40 to 65 and inserts the new text, and the options after it stay unchanged.
			b.replace(replaceStartPos, replaceEndPos, replaceText);
			replaceEndPos = replaceStartPos + replaceText.length();
			ServerRequestPacket server_packet = sendToServer(b.toString());
			setServerReturnVals(server_packet);
			// Only the policies the server deleted are returned, in input order; one it refused
			// is left out, so the caller keeps it listed.
			if (isSuccess(server_packet))
				policiesDeleted.addElement(polInfo[i]);
			serverPacket[i] = new ServerPacket(getStatusCode(), exception_, messages_, new PolicyInfo[] { polInfo[i] });
		}

		PolicyInfo[] deleted = new PolicyInfo[policiesDeleted.size()];
		policiesDeleted.copyInto(deleted);
		return deleted;
	}

	/**
	 * Single-policy form: it builds the same command directly and throws a PortalException on
	 * refusal instead of leaving the policy out of a result.
	 */
	public boolean deletePolicies(PolicyInfo polInfo, boolean internal) throws vrts.nbu.admin.icache.PortalException
	{
		StringBuffer b = new StringBuffer(100);
		b.append("\"").append(getNbAdminCmdPath()).append("bppldelete\" ");
		b.append(Util.getShellSafeString(polInfo.getPolicyName(), SHELL_CHARS_TO_ESCAPE, isPC()) + " -generation " + polInfo.getAttributes().getGeneration());
		b.append(" -M ").append(getServerName());
                if ( internal )
                    b.append (" -internal ");

		ServerRequestPacket server_packet = sendToServer(b.toString());
		setServerReturnVals(server_packet);

		if (isSuccess(server_packet))
			return true;
		else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#fetchPolicy(java.lang.String, boolean)
	 */
	public PolicyInfo[] fetchPolicy(String policyName, boolean internal) throws vrts.nbu.admin.icache.PortalException
	{
		// Lists only the named policy and parses the output as one record, with no ParsePosition.
		// On a parse error the status becomes -1, the exception text is placed first in the
		// messages, and null is returned instead of an exception.
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		PolicyInfo[] policiesList = null;
		ServerRequestPacket server_packet = sendToServer(BppllistCommandBuilder.buildBpplistCommand(getServerName(), policyName, internal, adjustTimeZone));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			try
			{
				policiesList = new PolicyInfo[] { BpplinfoParser.parseBpplinfo(getMessages(), null) };
			} catch (NBUCommandOutputException e)
			{
				setStatusCode(-1);
				exception_ = e;
				addExceptionToMessagesArray();

			}
			return policiesList;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#fetchPoliciesList(boolean)
	 */
	public ServerPacket fetchPoliciesList(boolean fetchSchedules)
	{
		// This method never throws. A server failure returns a packet with the server's status and
		// a null policy array, and a parse error returns a null array with status -1.
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		Vector policiesListFromServerList_ = new Vector();
		PolicyInfo[] policiesList = null;

		ServerRequestPacket server_packet = sendToServer(BppllistCommandBuilder.buildFetchPolicyListCommand(fetchSchedules, adjustTimeZone, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			try
			{
				messages_ = getMessages();
				ParsePosition pos = new ParsePosition(0);
				// Each parseBpplinfo call moves pos past the record it read, so the loop takes one
				// policy per pass until every message line has been used. An empty reply skips the
				// loop and gives an empty array.
				while (pos.getIndex() < messages_.length)
				{
					policiesListFromServerList_.addElement(BpplinfoParser.parseBpplinfo(messages_, pos));
				}
				policiesList = new PolicyInfo[policiesListFromServerList_.size()];
				policiesListFromServerList_.copyInto(policiesList);
			} catch (NBUCommandOutputException e)
			{
				setStatusCode(-1);
				exception_ = e;
				addExceptionToMessagesArray();

			}

		}
		return new ServerPacket(getStatusCode(), exception_, messages_, policiesList);
	}

	/**
	 * Runs the same listing as fetchPoliciesList, with schedules always requested. Here a parse
	 * error throws a PortalException with status -1, but a server failure does not throw and
	 * returns null.
	 */
	public PolicyInfo[] fetchLiveUpdatePolicies() throws vrts.nbu.admin.icache.PortalException
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		Vector policiesListFromServerList_ = new Vector();
		PolicyInfo[] policiesList = null;

		ServerRequestPacket server_packet = sendToServer(BppllistCommandBuilder.buildFetchPolicyListCommand(true, adjustTimeZone, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			try
			{
				messages_ = getMessages();
				ParsePosition pos = new ParsePosition(0);
				while (pos.getIndex() < messages_.length)
				{
					policiesListFromServerList_.addElement(BpplinfoParser.parseBpplinfo(messages_, pos));
				}
				policiesList = new PolicyInfo[policiesListFromServerList_.size()];
				policiesListFromServerList_.copyInto(policiesList);
			} catch (NBUCommandOutputException e)
			{
				setStatusCode(-1);
				exception_ = e;
				throw new PortalException(-1, e.getLocalizedMessage());

			}

		}
		return policiesList;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#createSchedule(vrts.nbu.admin.icache.policy.dto.PolicyInfo, java.lang.String)
	 */
	public boolean createSchedule(PolicyInfo polInfo, String schedName) throws vrts.nbu.admin.icache.PortalException
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
                // The builder takes the version flag through a static setter rather than as an
                // argument, so this call must come before the build on the next line.
                BpplSchedCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		ServerRequestPacket server_packet = sendToServer(BpplSchedCommandBuilder.buildAddScheduleCommand(polInfo, schedName, adjustTimeZone, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// Adding the schedule counts as a policy change, so the cached generation goes up by
			// one, as it does after an attribute update.
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#updateSchedule(vrts.nbu.admin.icache.policy.dto.PolicyInfo, vrts.nbu.admin.icache.policy.dto.ScheduleInfo)
	 */
	public boolean updateSchedule(PolicyInfo polInfo, ScheduleInfo schedInfo) throws vrts.nbu.admin.icache.PortalException
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
                // Replaces the whole schedule definition. The method below differs only in its
                // builder method and in passing isLiveUpdate.
                BpplSchedRepCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		ServerRequestPacket server_packet = sendToServer(BpplSchedRepCommandBuilder.buildBpplSchedRepCommand(polInfo, schedInfo, adjustTimeZone, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#updateScheduleInfoWithoutWindoOption(PolicyInfo polInfo, ScheduleInfo schedInfo, boolean isLiveUpdate)
	 */
	public boolean updateScheduleInfoWithoutWindoOption(PolicyInfo polInfo, ScheduleInfo schedInfo,boolean isLiveUpdate) throws vrts.nbu.admin.icache.PortalException
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
                BpplSchedRepCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		// Same flow as updateSchedule, but the builder's variant without the schedule window is
		// used, and isLiveUpdate is passed through to it.
		ServerRequestPacket server_packet = sendToServer(BpplSchedRepCommandBuilder.buildBpplSchedRepCommandWithoutScheduleWindow(polInfo, schedInfo, adjustTimeZone, getServerName(), isLiveUpdate));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public boolean deleteSchedule(PolicyInfo polInfo, ScheduleInfo[] schedules) throws vrts.nbu.admin.icache.PortalException
	{
		// All the given schedules are deleted by one command, so the generation goes up by exactly
		// one, however many schedules are in the array.
		ServerRequestPacket server_packet = sendToServer(BpplSchedCommandBuilder.buildDeleteScheduleCommand(polInfo, schedules, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#fetchSchedule(vrts.nbu.admin.icache.policy.dto.PolicyInfo, java.lang.String)
	 */
	public ScheduleInfo[] fetchSchedule(PolicyInfo polInfo, String scheduleName) throws vrts.nbu.admin.icache.PortalException
	{
		AdjustTimeZone adjustTimeZone = AdjustTimeZone.getInstance();
		ScheduleInfo[] schedInfo = null;
		ServerRequestPacket server_packet = sendToServer(BpplSchedCommandBuilder.buildFetchScheduleCommand(polInfo, scheduleName, adjustTimeZone, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// A policy without schedules gives empty messages; indexing
			// "getMessages()[0]" would then fail.
			if (getMessages().length == 0)
				return new ScheduleInfo[0];
			int i = 0;
			// Leading blank lines are skipped so that parsing starts at the first line with text.
			// For example, with the messages "", "  " and "x", parsing starts at index 2.
			while ("".equals(getMessages()[i].trim()))
				i++;
			ParsePosition pos = new ParsePosition(i);
			try
			{
				schedInfo = new ScheduleInfo[] { ScheduleInfoParser.parseScheduleInfo(getMessages(), pos) };
			} catch (NBUCommandOutputException e)
			{
				// On a parse error the status is set to -1. The caller gets null with the
				// exception text at the head of the messages.
				setStatusCode(-1);
				exception_ = e;
				addExceptionToMessagesArray();

			}
			return schedInfo;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public void createBackupSelection(PolicyInfo polInfo, BackupSelectionInfo[] backUpSelInfo) throws vrts.nbu.admin.icache.PortalException
	{
		// The selections are written to a file on the server, whose name
		// is then passed to the include command.
		String remoteFileName = null;
		// The selection file is written with its own pooled request. A nonzero status there throws
		// before any include command is sent, using the status and messages that
		// setServerReturnVals set during the write.
		ServerPacket temp = createBackupSelectionsFile(backUpSelInfo);
		if (temp.getStatusCode() != 0)
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		// Element 0 of the returned objects is the first data line of the write reply, and it is
		// used as the remote file name.
		remoteFileName = (String) temp.getObjects()[0];
                // Only the include builder receives the version flag before building; the delete
                // path below builds without setting it.
                BpplIncludeCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		ServerRequestPacket server_packet = sendToServer(BpplIncludeCommandBuilder.buildBpplincludeCommand(polInfo, remoteFileName, getServerName()));
		setServerReturnVals(server_packet);

		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}

	}

	public void deleteBackupSelection(PolicyInfo polInfo, BackupSelectionInfo[] backupSelections) throws vrts.nbu.admin.icache.PortalException
	{
		String remoteFileName = null;
		// Delete uses the same file write as create. The names to remove reach the server as a
		// file and not on the command line.
		ServerPacket temp = createBackupSelectionsFile(backupSelections);
		if (temp.getStatusCode() != 0)
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		remoteFileName = (String) temp.getObjects()[0];
		// build the command
		ServerRequestPacket server_packet = sendToServer(BpplIncludeCommandBuilder.buildDeleteBackupSelectionCommand(polInfo, remoteFileName, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public BackupSelectionInfo[] fetchBackupSelectionList(PolicyInfo polInfo) throws vrts.nbu.admin.icache.PortalException
	{
		Vector backUpSelectionsVector = new Vector();
		BackupSelectionInfo[] backUpSelectionsArray = null;
		// Each parseBackupSelection call moves pos past one entry, so the result keeps the order
		// of the server's reply. On a parse error null is returned with status -1.
		ServerRequestPacket server_packet = sendToServer(BpplIncludeCommandBuilder.buildFetchIncludeListCommand(polInfo, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// For Include List
			try
			{
				ParsePosition pos = new ParsePosition(0);
				while (pos.getIndex() < messages_.length)
				{
					backUpSelectionsVector.addElement(BpplinfoParser.parseBackupSelection(messages_, pos));
				}
				backUpSelectionsArray = new BackupSelectionInfo[backUpSelectionsVector.size()];
				backUpSelectionsVector.copyInto(backUpSelectionsArray);
			} catch (NBUCommandOutputException e)
			{
				setStatusCode(-1);
				exception_ = e;
				addExceptionToMessagesArray();

			}
			return backUpSelectionsArray;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}

	}

	/**
	 * Helper shared by the create and delete selection methods. Status, exception and messages are
	 * cleared first, so when the write returns no packet, the exception reported belongs to this
	 * write and not to an earlier request.
	 */
	ServerPacket createBackupSelectionsFile(BackupSelectionInfo[] backUpSelectionInfo)
	{
		// write the file
		String[] backupSelections = new String[backUpSelectionInfo.length];

		for (int i = 0; i < backupSelections.length; i++)
		{
			// Only the selection names are written, one array element for each BackupSelectionInfo
			// and in the same order.
			backupSelections[i] = backUpSelectionInfo[i].getSelectionName();
		}

		String[] data_FromServer = null;
		setStatusCode(0);
		exception_ = null;
		messages_ = null;
		ServerRequestPacket server_packet = null;

		ServerRequest server_request = getServerRequest();
		try
		{
			// The request is taken from the pool and pushed back in the finally block, so it is
			// returned even when writeFile throws. The exception is kept in exception_, and
			// setServerReturnVals turns it into a status and messages when it receives the null
			// packet.
			server_packet = server_request.writeFile(backupSelections);

		} catch (Exception e)
		{
			exception_ = e;
		}
		finally
		{
			pushServerRequest(server_request);
		}

		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// The data lines are returned only on success; otherwise the packet carries a null
			// array along with the failure status.
			data_FromServer = server_packet.dataFromServer;
		}

		return new ServerPacket(getStatusCode(), exception_, messages_, data_FromServer);

	}

	public void createClient(PolicyInfo polInfo, ClientInfo clientInfo, boolean isEditingPolicy) throws vrts.nbu.admin.icache.PortalException
	{
		// build the command
                BpplClientsCommandBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
		// isEditingPolicy is passed to the builder unchanged, after the version flag has been set
		// on the builder class.
		ServerRequestPacket server_packet = sendToServer(BpplClientsCommandBuilder
				.buildCreateClientCommand(polInfo, clientInfo, isEditingPolicy, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public boolean renameClient(PolicyInfo polInfo, ClientInfo clientInfoOld, ClientInfo clientInfoNew, boolean isEditingPolicy)
			throws vrts.nbu.admin.icache.PortalException
	{
		// A rename returns true or throws, and unlike the other client changes it leaves the
		// cached generation unchanged.
		ServerRequestPacket server_packet = sendToServer(BpplClientsCommandBuilder.buildRenameClientCommand(polInfo, clientInfoOld,
				clientInfoNew, isEditingPolicy, getServerName()));
		setServerReturnVals(server_packet);
		if (!isSuccess(server_packet))
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		return true;
	}

	public void updateClient(PolicyInfo polInfo, ClientInfo[] clientInfo, boolean isEditingPolicy) throws vrts.nbu.admin.icache.PortalException

	{
		ServerRequestPacket server_packet = null;

		// The whole array of clients goes in one change command, so one success increments the
		// generation by one.
		server_packet = sendToServer(BpplClientsCommandBuilder.buildChangeClientListCommand(polInfo, clientInfo, isEditingPolicy, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public void deleteClient(PolicyInfo polInfo, ClientInfo clientInfo[], boolean isEditingPolicy) throws vrts.nbu.admin.icache.PortalException
	{
		// build the command
		ServerRequestPacket server_packet = sendToServer(BpplClientsCommandBuilder.buildDeleteClientListCommand(polInfo, clientInfo, isEditingPolicy, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#fetchClients(vrts.nbu.admin.icache.policy.dto.PolicyInfo, boolean)
	 */
	public ClientInfo[] fetchClients(PolicyInfo polInfo, boolean internal) throws vrts.nbu.admin.icache.PortalException
	{
		Vector vectorToGetValuesFromServer = new Vector();
		ClientInfo[] finalArray = null;
		ServerRequestPacket server_packet = sendToServer(BpplClientsCommandBuilder.buildFetchClientListCommand(polInfo, internal, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			try
			{
				ParsePosition pos = new ParsePosition(0);
				// Each ClientInfo constructor reads one client record from the message lines and
				// moves pos forward, so the array order follows the reply. A parse error returns
				// null with status -1.
				while (pos.getIndex() < messages_.length)
				{
					vectorToGetValuesFromServer.addElement(new ClientInfo(messages_, pos));
				}
				finalArray = new ClientInfo[vectorToGetValuesFromServer.size()];
				vectorToGetValuesFromServer.copyInto(finalArray);
			} catch (NBUCommandOutputException e)
			{
				setStatusCode(-1);
				exception_ = e;
				addExceptionToMessagesArray();

			}
			return finalArray;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#fetchCatalogDisasterRecovery(vrts.nbu.admin.icache.policy.dto.PolicyInfo)
	 */
	@SuppressWarnings("deprecation")
	public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo polInfo) throws vrts.nbu.admin.icache.PortalException
	{
		DisasterRecoveryInfo[] catFinalArray = null;
		ServerRequestPacket server_packet = sendToServer(BpplCatDrInfoCommandBuilder.buildDisasterRecoveryCommand(polInfo, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// An empty reply means there are no disaster recovery settings, and it gives an empty
			// array without parsing. A parse error gives null with status -1.
			if (messages_.length == 0)
			{
				catFinalArray = new DisasterRecoveryInfo[0];
			} else
			{
				try
				{
					catFinalArray = new DisasterRecoveryInfo[] { DisasterRecoveryParser.parseDisasterRecoveryInfo(messages_, null) };
				} catch (NBUCommandOutputException e)
				{
					setStatusCode(-1);
					exception_ = e;
					addExceptionToMessagesArray();

				}
			}
			return catFinalArray;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IpolicyAgent#updateCatalogDisasterRecovery(vrts.nbu.admin.icache.policy.dto.PolicyInfo, vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo)
	 */
	public boolean updateCatalogDisasterRecovery(PolicyInfo polInfo, DisasterRecoveryInfo disInfo) throws vrts.nbu.admin.icache.PortalException
	{
		ServerRequestPacket server_packet = sendToServer(BpplCatDrInfoCommandBuilder.buildChangeDisasterRecoveryCommand(polInfo, disInfo, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			// Only a successful change increments the generation; a refused change throws, and
			// polInfo keeps its old generation.
			polInfo.getAttributes().setGeneration(polInfo.getAttributes().getGeneration() + 1);
			return true;
		} else
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
	}

	public boolean validateCatalogDisasterRecovery(PolicyInfo polInfo,DisasterRecoveryInfo disInfo) throws vrts.nbu.admin.icache.PortalException
	{
		// Asks the server to check the given settings. The generation is not changed, and the
		// method returns true or throws.
		ServerRequestPacket server_packet = sendToServer(BpplCatDrInfoCommandBuilder.buildValidateCDRCommand(polInfo, disInfo, getServerName()));
		setServerReturnVals(server_packet);
		if (!isSuccess(server_packet))
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		return true;
	}

	public boolean doManualBackupTest(PolicyInfo polInfo) throws vrts.nbu.admin.icache.PortalException
	{
		ScheduleInfo[] schedArray = polInfo.getSchedules();
		int controllerpos = 0;
		String scheduleName = "";
		// The loop condition ends the search at the first FULL schedule, because controllerpos
		// becomes 1. If there is no FULL schedule, the empty name is passed to the builder.
		for (int i = 0;controllerpos == 0 && i<schedArray.length;i++)
		{
			// first schedule of type 0 (FULL)
			if(schedArray[i].getScheduleType() == 0)
			{
				controllerpos = 1;
				scheduleName = schedArray[i].getScheduleName();
			}
		}
		
		ServerRequestPacket server_packet = sendToServer(BpBackupCommandBuilder.buildManualBackupCommand(polInfo, scheduleName, getServerName()));
		setServerReturnVals(server_packet);
		if (!isSuccess(server_packet))
		{
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
		}
		return true;
	}

	/**
	 * Synchronized with resetConnection, so the cached manager cannot be cleared while it is being
	 * created. The host session portal is looked up on every call, but the manager is requested
	 * only while the cache is null.
	 */
	private synchronized void initializePolicyMgr(Subject subject, String serverName) throws PortalException
	{
		//Get the host session portal of the server
		m_hostSessionPortal = PortalControl.getServerPortal(subject, serverName).getHostSessionPortal();
		if (m_PolicyManager == null)
		{
			try
			{
				m_PolicyManager = m_hostSessionPortal.getPolicyManager();
			} catch (NO_PERMISSION noPerm)
			{
				NBSLAccessDeniedException nbAccDenial = new NBSLAccessDeniedException(
						getServerName(), noPerm);
				nbAccDenial.appendStatus(188);
				throw nbAccDenial;
			} catch (TIMEOUT to)
			{
				NBSLTimeoutException nbTO = new NBSLTimeoutException(to);
				nbTO.appendStatus(195);
				throw nbTO;
			} catch (SystemException se)
			{
				resetConnection();
				throw new PortalException(se);
			} catch (ActionFailedException nbe)
			{
				throw new PortalException(nbe);
			} catch (Exception nbe)
			{
				// Any other exception is printed and swallowed, leaving m_PolicyManager null. The
				// facet getters then narrow null, which fetchVMsList reports as a PortalException
				// with status -1.
				nbe.printStackTrace();
			}
		}
	}

	/**
	 * Clears the cached manager and resets the session portal, so the next initializePolicyMgr
	 * call requests a new manager.
	 */
	private synchronized void resetConnection()
	{
		m_PolicyManager = null;
		m_hostSessionPortal.reset();
	}

	public String validateHyperVMachine(String inputCredential)
			throws PortalException
	{
		VMVirtualServerCredStatus facetcredStatus = null;

		try
		{
			// Catching the PortalException here only rethrows it; the credential is checked only
			// after the manager exists.
			initializePolicyMgr(getSubject(), getServerName());
		} catch (PortalException nbe)
		{
			throw nbe;
		}

		try
		{
			PolicyControlFacet controlFacet = getPolicyControlFacet();
			// The result is the error string of the returned credential status. CORBA system
			// exceptions are not mapped here and reach the caller as the unchecked exceptions they
			// are.
			facetcredStatus = controlFacet.validateHyperVCredential(inputCredential);

		} catch (NBSLOpException nb)
		{
			throw new PortalException(nb);
		}
		return facetcredStatus.errString;
	}

	public void validateEVPolicy(String inputPolicyName) throws PortalException
	{
		initializePolicyMgr(getSubject(), getServerName());
		try
		{
			PolicyControlFacet controlFacet = getPolicyControlFacet();
			// The name is trimmed before it is sent, so surrounding spaces do not affect
			// validation; a null name fails with a NullPointerException before any remote call.
			controlFacet.validateEVPolicy(inputPolicyName.trim());
		} catch (NBSLOpException nb)
		{
			throw new PortalException(nb);
		} catch (NO_PERMISSION noperm)
		{
			NBSLAccessDeniedException nbaccdenied = new NBSLAccessDeniedException(getServerName(), noperm);
			nbaccdenied.appendStatus(188);
			throw nbaccdenied;

		} catch (TIMEOUT to)
		{
			NBSLTimeoutException nbslto = new NBSLTimeoutException(to);
			nbslto.appendStatus(195);
			throw nbslto;
		} catch (SystemException se)
		{
			resetConnection();
			throw new PortalException(se); 
		}
	}

	public VMVirtualMachineServerInfo fetchVMsList(String inputFilter,int iterations) throws PortalException
	{
		PolicyQueryFacet queryFacet = null;
		VMVirtualMachineServerInfo vmvserverinfo = null;

		try
		{
			debugPrint("Inside getAllVMsList");
			initializePolicyMgr(getSubject(), getServerName());
			debugPrint("getAllVMsList --> Overriding policyManager corba timeout to nbj.conf long timeout");
			queryFacet = getPolicyQueryFacet();
			if (queryFacet == null)
				throw new PortalException(-1, "Query Facet not Created");

			// The long timeout from the configuration is set on the facet only, for the duration
			// of the list call. The finally block puts back the default timeout even when the call
			// fails, and setTimeout skips a null facet, so the finally block also works when
			// creating the facet failed.
			setTimeout(NbjConfig.getCORBALongTimeout(), queryFacet);
			VMVirtualServerInfo[] vmVSrvInfo  = queryFacet.getVMVirtualServerInfoList(inputFilter,iterations);
			// The flat server list from CORBA is turned into one tree node; iterations was passed
			// unchanged to the query above.
			vmvserverinfo = convertToVMVirtualServerInfos_v2(vmVSrvInfo);
		} catch (NBSLOpException nb)
		{
			throw new PortalException(nb);
		} catch (NO_PERMISSION noperm)
		{
			NBSLAccessDeniedException nbaccdenied = new NBSLAccessDeniedException(getServerName(), noperm);
			nbaccdenied.appendStatus(188);
			throw nbaccdenied;

		} catch (TIMEOUT to)
		{
			NBSLTimeoutException nbslto = new NBSLTimeoutException(to);
			nbslto.appendStatus(195);
			throw nbslto;

		} catch (SystemException se)
		{
			resetConnection();
			throw new PortalException(se); 
		} finally
		{
			debugPrint("getAllVMsList --> Reset the timeout to default");
			setTimeout(NbjConfig.getCORBADefaultTimeout(), queryFacet);
		}
		debugPrint("Finished getAllVMsList");

		return vmvserverinfo;
	}
	
	// Wraps the servers under a "ROOT" node unless one of them already is the root.
	private VMVirtualMachineServerInfo convertToVMVirtualServerInfos_v2(VMVirtualServerInfo[] inputvservers){
	    
	    VMVirtualMachineServerInfo[] vmvserver = null;
	    VMVirtualMachineServerInfo vmVServerInfo = null;
	    boolean isroot = false;

	    // Each CORBA record is wrapped in its own VMVirtualMachineServerInfo, keeping the input
	    // order.
	    vmvserver = new VMVirtualMachineServerInfo[inputvservers.length];
            for (int i = 0; i < inputvservers.length; i++) {
                vmvserver[i] = new VMVirtualMachineServerInfo(inputvservers[i]);
                if (vmvserver[i].getType().getType().equals("ROOT")) {
                    isroot = true;
                }
            }

            // For example, two servers that are not ROOT give a new ROOT node named "Host and
            // Clusters", with both servers as children and an empty virtual machine list. An empty
            // input gives that root with no children. When any element has type ROOT, element 0 is
            // returned.
            if (isroot != true) {
                vmVServerInfo = new VMVirtualMachineServerInfo();
                vmVServerInfo.setVServerName("Host and Clusters");
                vmVServerInfo.setType(new VMServerType("ROOT"));
                vmVServerInfo.setVirtualMachineInfos(new VmMachineInfo[0]);
                vmVServerInfo.setVirtualServerInfos(vmvserver);
            } else
                vmVServerInfo = vmvserver[0];
            
         return vmVServerInfo;
	}

	private VMVirtualMachineServerInfo convertToVMVirtualServerInfos_v7_1(VMVirtualMachineServerInfo[] inputvservers){
	    
            VMVirtualMachineServerInfo[] vmvserver = null;
            VMVirtualMachineServerInfo vmVServerInfo = null;
            boolean isroot = false;

            vmvserver = new VMVirtualMachineServerInfo[inputvservers.length];
            for (int i = 0; i < inputvservers.length; i++) {
                vmvserver[i] = new VMVirtualMachineServerInfo(inputvservers[i]);
                if (vmvserver[i].getType().getType().equals("ROOT")) {
                    isroot = true;
                }
            }

            if (isroot != true) {
                vmVServerInfo = new VMVirtualMachineServerInfo();
                vmVServerInfo.setVServerName("Host and Clusters");
                vmVServerInfo.setType(new VMServerType("ROOT"));
                vmVServerInfo.setVirtualServerInfos(vmvserver);
            } else
                vmVServerInfo = vmvserver[0];

         return vmVServerInfo;
	}
	

	/**
	 * Asks the cached manager for its generic query facet and narrows it to the policy query type.
	 * With no manager, the request is skipped and null is narrowed.
	 */
	private PolicyQueryFacet getPolicyQueryFacet() throws PortalException
	{
		QueryableFacet queryFacetGen = null;
		try
		{
			if (m_PolicyManager != null)
				queryFacetGen = m_PolicyManager.aqueryFacet();		
		} catch (NBSLOpException nb)
		{
			throw new PortalException(nb);
		}

		return PolicyQueryFacetHelper.narrow(queryFacetGen);
	}

	/**
	 * Works the same way for the control facet; validateHyperVMachine and validateEVPolicy use it
	 * after initializePolicyMgr.
	 */
	private PolicyControlFacet getPolicyControlFacet() throws PortalException
	{
		ControlFacet controlFacetGen = null;
		try
		{
			if (m_PolicyManager != null)
				controlFacetGen = m_PolicyManager.acontrolFacet();
		} catch (NBSLOpException nb)
		{
			throw new PortalException(nb);
		}

		return PolicyControlFacetHelper.narrow(controlFacetGen);
	}

	private void setTimeout(long timeoutInSecs)
	{

		RelativeRoundtripTimeoutPolicy roundPolicy = new RelativeRoundtripTimeoutPolicy(timeoutInSecs * 1000 * 10);
		Policy[] policies = new Policy[1];
		policies[0] = roundPolicy;
		m_PolicyManager._set_policy_override(policies, SetOverrideType.ADD_OVERRIDE);
	}

	private void setTimeout(long timeoutInSecs, org.omg.CORBA.Object Facetobj)
	{

		// The relative round-trip timeout value is timeoutInSecs * 1000 * 10, so 60 gives 600000.
		// It is added as an override on the facet reference.
		RelativeRoundtripTimeoutPolicy roundPolicy = new RelativeRoundtripTimeoutPolicy(timeoutInSecs * 1000 * 10);
		Policy[] policies = new Policy[1];
		policies[0] = roundPolicy;
		if (Facetobj != null)
		{
			// The cast means that only a policy query facet may be passed; any other CORBA object
			// would fail with ClassCastException.
			PolicyQueryFacet test = (PolicyQueryFacet) Facetobj;
			test._set_policy_override(policies, SetOverrideType.ADD_OVERRIDE);

		}
	}

	/**
	 * A null packet counts as a failure, and status 0 or 108 counts as success. The same test
	 * decides whether setServerReturnVals keeps the data lines or the error message.
	 */
	public boolean isSuccess(ServerRequestPacket server_Packet)
	{	
		return (server_Packet != null && (server_Packet.statusCode == 0 || server_Packet.statusCode == 108));
	}

	/**
	 * Sets the agent's status and messages from one reply. With no packet, a ServerException
	 * supplies its code and text; any other case gives status -1 with the exception text. With a
	 * packet, success keeps all the data lines, and failure keeps only the single error message.
	 */
	public void setServerReturnVals(ServerRequestPacket server_packet)
	{
		if (server_packet == null)
		{
			if (exception_ != null && exception_ instanceof ServerException)
			{
				ServerException servEx = (ServerException) exception_;
				setStatusCode(servEx.getErrorCode());
				setMessages(new String[] { servEx.getErrorMsg() });
			} else
			{
				setStatusCode(-1);
				addExceptionToMessagesArray();
			}
		} else
		{
			setStatusCode(server_packet.statusCode);
			if (isSuccess(server_packet))
				setMessages(server_packet.dataFromServer);
			else
				setMessages(new String[] { server_packet.errorMessage });
		}
	}

	/**
	 * Places the exception text before any existing messages. For example, the messages "a" and
	 * "b" become the exception text followed by "a" and "b". With no messages yet, the result is
	 * just the exception text, or an empty array when there is no exception.
	 */
	private void addExceptionToMessagesArray()
	{
		if (messages_ == null)
		{
			if (exception_ != null)
				messages_ = new String[] { exception_.toString() };
			else
				messages_ = new String[] {};
		} else
		{
			String[] mesgs = new String[messages_.length + 1];
			mesgs[0] = exception_.toString();
			System.arraycopy(messages_, 0, mesgs, 1, messages_.length);
			messages_ = mesgs;
		}
	}








	public String getOption(String option, boolean ifInternal)
	{
	    // Delegates to the builder so that this agent and the builder produce option strings in
	    // the same way.
	    return BpplinfoCommandBuilder.getOption(option, ifInternal);
	}
	
	private String getOptionalOption(String option, String param)
	{
		return getOptionalOption(option, true, param);
	}

	private String getOptionalOption(String option, boolean escape, String param)
	{
		String ret = "";
		if (param != null && param.trim().length() > 0)
		{
			ret = option + (escape ? Util.getShellSafeString(param, SHELL_CHARS_TO_ESCAPE, isPC()) : param);
		}
		return ret;
	}

	public String getSnapshotMethodArgsOption(Properties properties,int scheduleType)
	{
	    // Delegates to the shared builder, passing the snapshot properties and the schedule type
	    // code unchanged.
	    return AbstractCommandBuilder.getSnapshotMethodArgsOption(properties, scheduleType);
	}

        public void activateDeactivateProcessInBackgrnd(PolicyInfo polInfo , boolean activate) throws vrts.nbu.admin.icache.PortalException
	{
		// The activate or deactivate choice and the version flag go to the builder as arguments,
		// not through a static setter; a success increments the generation.
		ServerRequestPacket server_packet = sendToServer(BpplInfoProtocolBuilder.buildactivateDeactivateCommand(polInfo, activate,isNBUVersion652OrHigher, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes()
					.getGeneration() + 1);
		} else {
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(),
					getMessages());
		}
	}


    public void updatePolicyAttributes(PolicyInfo origPol, String modifiedPol, boolean isLiveUpdate)
                    throws vrts.nbu.admin.icache.PortalException {
        ServerRequestPacket result = null;
        ServerRequest serverReq = null;
        BpplInfoProtocolBuilder.setNBUVersion652OrHigher(isNBUVersion652OrHigher);
        // Builds a protocol string from the original policy and the modified attribute text. The
        // string is then sent by a pooled request's modify-attributes call instead of
        // sendToServer.
        String policyAttrInfoStr = BpplInfoProtocolBuilder.buildBpplinfoProtocol(origPol, modifiedPol);
        
        try {
            serverReq = getServerRequest();
            result = serverReq.execModifyPolicyAttributesCommand(policyAttrInfoStr,
                            BpplInfoProtocolBuilder.getOtherArgs(origPol)[0], isNBUVersion652OrHigher);
            setServerReturnVals(result);
        } catch (ServerException e) {
            // A ServerException becomes a PortalException with its own error code and message, and
            // the reply check below is skipped.
            throw new PortalException(e.getErrorCode(), e.getMessage());
        } finally {
            // The request is returned to the pool in the finally block; it is null only when
            // getServerRequest did not return one.
            if (serverReq != null)
                returnServerRequest(serverReq);
                
        }

        if (isSuccess(result))
            origPol.getAttributes().setGeneration(origPol.getAttributes().getGeneration() + 1);
        else
            throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
    }

    /**
     * Pushes the request back to the shared pool instance, whereas createBackupSelectionsFile uses
     * the inherited pushServerRequest.
     */
    private void returnServerRequest(ServerRequest sReq) {
        ServerRequestPool.getInstance().pushServerRequest(sReq);
    }

	public void createOrUpdateSchedule(PolicyInfo polInfo, ScheduleInfo schedInfo,boolean isLiveUpdate) throws vrts.nbu.admin.icache.PortalException
	{
		ServerRequestPacket server_packet = sendToServer(BpplSchedCommandBuilder.buildAddScheduleCommand(schedInfo, polInfo,isNBUVersion652OrHigher, getServerName(),isLiveUpdate));
		setServerReturnVals(server_packet);
                if (isSuccess(server_packet)) {
			polInfo.getAttributes().setGeneration(polInfo.getAttributes()
					.getGeneration() + 1);
                } else {
                    // On failure, any data lines that came with the error are joined into one
                    // message, each followed by a newline, so the exception carries the full
                    // output. For example, "x" and "y" become "x\ny\n". Without data lines, the
                    // single error message from setServerReturnVals is kept.
                    if (server_packet != null && server_packet.dataFromServer != null && server_packet.dataFromServer.length > 0){
                        StringBuilder errmsg = new StringBuilder();
                        for(int i=0;i<server_packet.dataFromServer.length;i++){
                            errmsg.append(server_packet.dataFromServer[i]);
                            errmsg.append("\n");
                        }
                        setMessages(new String[] {errmsg.toString()});
                    }  
                    throw new vrts.nbu.admin.icache.PortalException( getStatusCode(), getMessages());
                }
	}

	public void changeScheduleWindow(PolicyInfo polInfo,ScheduleWindowInfo schedWin) throws vrts.nbu.admin.icache.PortalException{
		// The schedule window and the version flag go to the builder together; a success counts as
		// a policy change and increments the generation.
		ServerRequestPacket server_packet = sendToServer(BpplShedWinCommandBuilder.buildbpplshedWinCommand(schedWin, polInfo,isNBUVersion652OrHigher, getServerName()));
		setServerReturnVals(server_packet);
		if (isSuccess(server_packet))
		{
			polInfo.getAttributes().setGeneration(polInfo.getAttributes()
					.getGeneration() + 1);
		} else {
			throw new vrts.nbu.admin.icache.PortalException(getStatusCode(),
					getMessages());
		}
	}


    public ClassAttributeRules fetchClassAttributeRule() throws vrts.nbu.admin.icache.PortalException, CommandOutputException {
        // On success the raw data lines are parsed into rules for this server. A
        // CommandOutputException from the parser is passed to the caller and is not stored in the
        // agent.
        ServerRequestPacket server_packet = sendToServer(BpplValidCommandBuilder.buildBpplValidCommand(getServerName()));
        setServerReturnVals(server_packet);
        if (isSuccess(server_packet))
            return ClassAttributeRulesParser.parseClassArrtibuteRules(server_packet.dataFromServer, getServerName());
        throw new vrts.nbu.admin.icache.PortalException(getStatusCode(),getMessages());
    }

    public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws vrts.nbu.admin.icache.PortalException
    {
        // The snapshot method names are returned as raw reply lines, with no parsing.
        ServerRequestPacket server_packet = sendToServer(BpplInfoProtocolBuilder.buildListSnapshotMethodCommand(policyInfo,
            getServerName()));
        setServerReturnVals(server_packet);
        if (isSuccess(server_packet))
            return server_packet.dataFromServer;
        else
            throw new vrts.nbu.admin.icache.PortalException(getStatusCode(),
                getMessages());
    }

    public PolicyInfo[] fetchPolicyInfoList(boolean fetchSchedules) throws PortalException
    {
        return null;
    }

    public boolean deletePolicy(PolicyInfo polInfo, boolean internal) throws PortalException
    {
        return false;
    }

    public TemplatesList fetchTemplates() throws PortalException
    {
        return null;
    }

    public Vector fetchClientOS() throws PortalException
    {
        return null;
    }

    public void deleteLiveUpdateBackupSelection(PolicyInfo policyInfo, BackupSelectionInfo[] infos) throws PortalException
    {
        // These live-update builders receive no server name, unlike the other builders in this
        // class; a success still increments the generation.
        ServerRequestPacket server_packet = sendToServer(BpplIncludeCommandBuilder.buildBpplLiveUpdateDeleteCommand(policyInfo, infos));
        setServerReturnVals(server_packet);
        if (isSuccess(server_packet))
        {
            policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
        } else
        {
            throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
        }        
    }

    public void createLiveUpdateBackupSelection(PolicyInfo policyInfo, boolean isIncludeFile, String filePath) throws PortalException
    {
        // isIncludeFile and filePath are passed to the builder unchanged, and the result is
        // handled in the same way as the live-update delete above.
        ServerRequestPacket server_packet = sendToServer(BpplIncludeCommandBuilder.buildBpplLiveUpdateincludeCommand(policyInfo, isIncludeFile, filePath));
        setServerReturnVals(server_packet);
        if (isSuccess(server_packet))
        {
            policyInfo.getAttributes().setGeneration(policyInfo.getAttributes().getGeneration() + 1);
        } else
        {
            throw new vrts.nbu.admin.icache.PortalException(getStatusCode(), getMessages());
        }

    }

    public Vector fetchPreferredServersList(String mediaServerRHKey) throws PortalException
    {
        return null;
    }

    public void updatePreferredServersList(String policyName, int index, Vector prefServers) throws PortalException
    {        
    }

    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, String policyName, String planUuid, ScheduleInfo scheduleInfo) 
            throws PortalException
    {
        return null;
    }

    public void validateFastBackupResidence(PolicyInfo policyInfo, boolean skipLogVerify) throws PortalException
    {
    }

    public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException
    {
        return null;
    }

    public void addInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instanceToAdd) throws PortalException
    {      
    }

    public void deleteInstances(PolicyInfo policyInfo, OracleInstanceInfo[] instanceToDelete) throws PortalException
    {
    }

    public void createInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroupsToAdd) throws PortalException
    {
    }

    public void deleteInstanceGroups(PolicyInfo policyInfo, OracleInstanceGroupsInfo[] instanceGroupsToDel) throws PortalException
    {
    }

    public ClientInfo[] expandPolicyInstanceGroups(PolicyInfo policyInfo) throws PortalException
    {
        ArrayList<ClientInfo> clientInfoList = new ArrayList<>();
        ServerRequestPacket server_packet = sendToServer(BpplClientsCommandBuilder.buildExpandInstanceGroupCommand(policyInfo.getPolicyName(),
                        getServerName()));
        setServerReturnVals(server_packet);
        if (isSuccess(server_packet))
        {
            try
            {
                ParsePosition pos = new ParsePosition(0);
                // Each parseClientAttrInfo call reads one client record and moves pos forward,
                // adding the records in reply order.
                while (pos.getIndex() < messages_.length)
                {
                     clientInfoList.add(BpplinfoParser.parseClientAttrInfo(messages_, pos));
                }
                
            } catch (NBUCommandOutputException e)
            {
                // Clients parsed before a parse error stay in the list, so a partial array is
                // returned with status -1 rather than null.
                setStatusCode(-1);
                exception_ = e;
                addExceptionToMessagesArray();
            }
        } else if(server_packet == null || server_packet.statusCode != 222)
            // 222: the policy has no instance group
            throw new vrts.nbu.admin.icache.PortalException(getStatusCode(),getMessages());
        
        // Returns the parsed clients, or an empty array when the reply had no records or carried
        // status 222.
        return clientInfoList.toArray(new ClientInfo[clientInfoList.size()]);
        
    }
}
