package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryAgent;

/**
 * Method to build the commands needed to fetch,construct and delete the
 * vmrule cmd in the media Manager
 *
 */
public class VmRuleCommandBuilder extends AbstractCommandBuilder implements VMConstants {

    /**
     * Get the barcode rule list. Wrapper method for vmrule command.
     * Command syntax used:
     *	vmrule -listall -b
     *
     * @param mserver NetBackup media server
     *
     * @return command to perform this request
     */
    public static StringBuffer buildGetBarCodeRulesCommand(
	String mserver) {
	StringBuffer cmd_base = new StringBuffer(200);

	cmd_base.append("\"");
	cmd_base.append(getNbVmAdminCmdPath());
	cmd_base.append("vmrule\" -h ");
	cmd_base.append(mserver);

	cmd_base.append(" -listall -b");

	return cmd_base;
    }


    /**
     * Add or change a bar code rule.
     *
     * @param mserver the media server on which the command
     *          would be issued.
     * @param barCodeRule containes barcode rule, when the action adds/changes.
     * @param action is add (1) or change (2) a barcode rule
     * @param isPC PCompatible flag
     *
     * @return the vmrule command and its options.
     * @exception IllegalArgumentException if the host is empty or the tag is invalid
     */
    public static String[] buildAddChangeBarCodeCommand(
	String mserver,
	BarcodeRuleInfo barCodeRule,
	int action,
	boolean isPC)
	throws IllegalArgumentException {

	String tag = Util.nullToEmptyString(barCodeRule.getTag());
	String volPool = Util.nullToEmptyString(barCodeRule.getVolumePool());
	String mediaID = barCodeRule.getMediaTypeIdentifier();
	String maxMountsAndCleanings = barCodeRule.getMaxMountsCleanings();
	String desc = Util.nullToEmptyString(barCodeRule.getDescription());

	if (Util.nullToEmptyString(mserver).trim().length() < 1) {
	    Debug.println("createBarcodeCommandLine(): " +
		"Empty mm hostname.");
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_NO_HOST);
	}

	tag = tag.trim();
	if (tag.length() < 1) {
	    Debug.println("createBarcodeCommandLine(): " +
		"Invalid barcode tag.");
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);
	}

	// Verifying if the label is valid or not when adding.
	if (action == RobotInventoryAgent.ADD_RULE && !tag.equals("<NONE>")
	    && !tag.equals("NONE") && !tag.equals("<DEFAULT>")
	    && !tag.equals("DEFAULT")) {
	    DefaultLabelValidator labelValidator = new DefaultLabelValidator();
	    if (!labelValidator.isValid(tag)) {
		throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);
	    }
	}

	// Verifying if the value of volume pool is valid or not
	if (volPool.length() < 1) {
	    volPool = "NetBackup";
	}

	// Verifying if the value of description is valid or not.
	if (desc.length() < 1) {
	    desc = "---";
	}

	StringBuffer cmd1 = new StringBuffer(200);
	StringBuffer cmd2 = new StringBuffer(100);
	String cmdArr[] = new String[2];

	// cmd1 represents the command vmrule which changes/adds barcode rules
	cmd1.append("\"");
	cmd1.append(getNbVmAdminCmdPath());
	cmd1.append("vmrule\" -h ");
	cmd1.append(mserver);
	cmd1.append(" -verbose ");

	// the different options of the vmrule command.
	if (action == RobotInventoryAgent.CHANGE_RULE) {
	    cmd2.append(" -change ");
	} else {
	    cmd2.append(" -add ");
	}
	cmd2.append(Util.getShellSafeString(tag, isPC));
	cmd2.append(" ");
	cmd2.append(mediaID);
	cmd2.append(" ");
	cmd2.append(Util.getShellSafeString(volPool, isPC));
	cmd2.append(" ");
	cmd2.append(maxMountsAndCleanings);
	cmd2.append(" ");
	cmd2.append(Util.getShellSafeString(desc, isPC));

	// add the command and options into the array and return.
	cmdArr[0] = cmd1.toString();
	cmdArr[1] = cmd2.toString();
	return cmdArr;
    }


    /**
     * Delete a bar code rule
     *
     * @param barCodeRule the barcode rule to delete.
     * @param mserver the media server on which the command
     *          would be issued.
     * @param isPC PCompatible flag
     *
     * @return the vmrule command and its options; empty if barCodeRule is null.
     */
    public static String[] buildDeleteBarCodeRulesCommand(
	BarcodeRuleInfo barCodeRule, String mserver, boolean isPC) {

	String cmdArr[] = new String[2];
	if (barCodeRule == null) {
	    return cmdArr;
	}
	StringBuffer cmd1 = new StringBuffer(200);
	StringBuffer cmd2 = new StringBuffer(100);

	// command vmrule
	cmd1.append("\"");
	cmd1.append(getNbVmAdminCmdPath());
	cmd1.append("vmrule\" -h ");
	cmd1.append(mserver);
	cmd1.append(" -verbose ");

	// options for the vmrule
	cmd2.append(" -delete ");

	cmdArr[0] = cmd1.toString();

	// Verifying if the tag label value is valid or not.
	String tag = Util.nullToEmptyString(barCodeRule.getTag()).trim();
	if (tag.length() < 1) {
	    Debug.println("deleteBarcodeRules(): " +
		"WARNING - null/empty tag.");
	}

	// Now add the tag to complete the command for deleting the barcode rules.
	cmd2.append(Util.getShellSafeString(tag, isPC));

	cmdArr[1] = cmd2.toString();
	return cmdArr;
    }
}
