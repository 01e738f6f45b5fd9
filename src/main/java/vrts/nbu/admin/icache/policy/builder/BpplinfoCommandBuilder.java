/*
 * Builds the bpplinfo -modify command line that writes a policy's attributes to the master server.
 * The policy supplies only its name and, when refreshMaster is set, its stored generation. Every
 * other value comes from newAttribs, turned into option text by the inherited getOption overloads
 * and the helpers here. Options go out in a fixed order that ends with the time zone offset, the
 * master server, the optional generation and the Exchange source.
 */
package vrts.nbu.admin.icache.policy.builder;

import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class BpplinfoCommandBuilder extends AbstractCommandBuilder {

    private final static String COMMAND_BPPLINFO = "bpplinfo";

    /**
     * Maps the numeric policy type to its name by indexing PolicyAgent.policyTypes, so the type
     * must be a valid index into that array.
     */
    private static String getPolicyTypeOption(int policyType) {
    	return " -pt " + PolicyAgent.policyTypes[policyType];
        }

    /**
     * Ignores the agent argument and forwards to the inherited four-argument getOption.
     */
    private static String getOption(IpolicyAgent ins, String option, boolean stringValue, String newValue,
            String defaultValue) {
	return getOption(option, stringValue, newValue, defaultValue);
    }

    private static String getActiveOption(boolean newValue) {
	return ((newValue) ? " -active" : " -inactive");
    }

    /**
     * Converts milliseconds to whole seconds by integer division; for example, 90500 gives the
     * option text followed by 90.
     */
    private static String getTimeOption(String option, long value) {
	return (option + (value / 1000L));
    }

    private static String getSnapshotMethodArgsOption(IpolicyAgent ins, Properties properties, int argCount) {
	return getSnapshotMethodArgsOption(properties, argCount);
    }

    public static String buildBpplinfoCommand(PolicyInfo strPolicy, PolicyAttrInfo newAttribs,
	    boolean crsFl, AdjustTimeZone timeZone, String masterServer, boolean refreshMaster) {
	StringBuffer buf = new StringBuffer(200);

	buf.append("\"").append(getNbAdminCmdPath()).append(BpplinfoCommandBuilder.COMMAND_BPPLINFO).append("\" ")
		    .append(strPolicy.getPolicyName()).append(" -modify");

	// When crsFl is set, -internal is placed right after -modify.
	if (crsFl) {
	    buf.append(" -internal ");
	}

	buf.append(getActiveOption(newAttribs.isActive()));
	buf.append(getOption(" -blkincr ", newAttribs.isBlockLevelIncrementalsEnabled()));
	buf.append(getOption(" -collect_tir_info ", newAttribs.getTrueImageRecovery()));
	buf.append(getOption(" -compress ", newAttribs.isCompressionEnabled()));
	buf.append(getOption(" -crossmp ", newAttribs.isCrossMountPointsEnabled()));
	buf.append(getOption(" -collect_bmr_info ", newAttribs.isBareMetalRestoreEnabled()));
	buf.append(getOption(" -granular_restore_info ", newAttribs.isGranularRestore()));
	// The effective date is sent in seconds through getTimeOption, with -ut placed before -ef.
	buf.append(getTimeOption(" -ut -ef ", newAttribs.getEffectiveDate()));
	buf.append(getOption(" -encrypt ", newAttribs.getEncryption()));
	buf.append(getOption(" -follownfs ", newAttribs.isFollowNFSEnabled()));
	buf.append(getOption(" -ignore_client_direct ", newAttribs.isIgnoreClientDirectEnabled()));
	buf.append(getOption(" -keyword ", true, newAttribs.getKeywordPhrase(), null));
	buf.append(getOption(" -data_class ", true, newAttribs.getDataClassification(), null));
	// Only the first element of the share group, volume pool and storage unit arrays is used, so
	// each array needs at least one entry. The share group passes *ANY* as its default value; the
	// others pass null.
	buf.append(getOption(" -sg ", true, newAttribs.getShareGroups()[0], "*ANY*"));
	buf.append(getOption(" -res_is_stl ", newAttribs.isResidenceSS()));
	buf.append(getOption(" -multiple_streams ", newAttribs.isMultipleDataStreamsEnabled()));
	buf.append(getOption(" -policyjobs ", newAttribs.getMaxPolicyJobs()));
	buf.append(getOption(" -pool ", true, newAttribs.getVolumePools()[0], null));
	buf.append(getOption(" -priority ", newAttribs.getPriority()));
	buf.append(getPolicyTypeOption(newAttribs.getPolicyType()));
	buf.append(getOption(" -residence ", true, newAttribs.getStorageUnits()[0], null));
	buf.append(getOption(" -rfile ", newAttribs.isIndividualFileRestoreFromRawEnabled()));
	buf.append(getOption(" -chkpt ", newAttribs.isCheckpointEnabled()));
	buf.append(getOption(" -chkpt_intrvl ", newAttribs.getCheckpointInterval()));
	
	// The job subtype is sent only for the exact value LIVEUPDATE; any other subtype, or null,
	// adds nothing.
	if ("LIVEUPDATE".equals(newAttribs.getJobSubType())) {
	    buf.append(" -job_subtype "+newAttribs.getJobSubType());
	}
	buf.append(getOption(" -fi ", newAttribs.isSnapshotBackupEnabled()));
	buf.append(getOption(" -enable_pfi ", newAttribs.isRetainSnapshotsEnabled()));
	buf.append(getOption(" -offhost_backup ", newAttribs.isOffhostBackupEnabled()));

	// Off-host sub-options are written only when off-host backup is on. Each name option
	// (alternate client, data mover type, proxy name) is added only when its own switch is also
	// on.
	if (newAttribs.isOffhostBackupEnabled()) {
	    buf.append(getOption(" -use_alt_client ", newAttribs.isUseAlternateClientEnabled()));

	    if (newAttribs.isUseAlternateClientEnabled()) {
		buf.append(getOption(" -alt_client_name ", true, newAttribs.getAlternateClientName(), null));
	    }
	    buf.append(getOption(" -use_data_mover ", newAttribs.isUseDataMoverEnabled()));
	    if (newAttribs.isUseDataMoverEnabled()){
		buf.append(getOption(" -data_mover_type ", newAttribs.getDataMoverType()));
	    }
	    buf.append(getOption(" -use_virtual_machine ", newAttribs.isUseVirtualMachine()));
	    if (newAttribs.isUseVirtualMachine()){
		buf.append(getOption(" -virt_mach_proxy_name ", true, newAttribs.getVMProxyServerName(), null));
	    }
	}

	buf.append(getOption(" -snapshot_method ", true, newAttribs.getSnapshotMethod(), null));
	buf.append(getSnapshotMethodArgsOption(newAttribs.getSnapshotMethodArgs(),newAttribs.getSnapshotMethodArgCount()));
	// The time zone offset and master are always sent. The generation follows only on
	// refreshMaster, and it is taken from the policy's stored attributes rather than from
	// newAttribs.
	buf.append(" -tzo ").append(timeZone.getOffset()).append(" -M ").append(masterServer);
	if(refreshMaster) {
		buf.append(" -generation ");
		buf.append(strPolicy.getAttributes().getGeneration());
	}
	buf.append(" -ExchangeSource ");
	buf.append(newAttribs.getExchangeDbBackupSource());
	return buf.toString();
    }
}
