package vrts.nbu.admin.icache.mediadevices;

import java.util.ArrayList;
import java.util.Collection;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IRobotInventoryAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmCheckXXXCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmRuleCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmUpdateCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmQueryCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmRuleCommandParser;

/**
 * Implement the functions for configuring and updating the Media Manager EMM Database (MMDB) from robotic media and barcode rules.
 * 
 */
public final class RobotInventoryAgent extends Agent implements LocalizedConstants, MediaManagerConstants, IRobotInventoryAgent {
	/**
	 * Holds only the most recent async request started by execute(); stop() cancels and clears it.
	 * A second execute() overwrites the reference without stopping the earlier request.
	 */
	private ServerRequestThread robotServerRequestThread_;
	/**
	 * The option numbers that addBarcodeRule and updateBarcodeRule pass to executeBarcode.
	 */
	public static final int ADD_RULE = 1;
	public static final int CHANGE_RULE = 2;

	public RobotInventoryAgent(Subject subject, String loginServerName) {
		super(subject, loginServerName);
		debugHeader_ = "ICACHE.RobotInventoryAgent-> ";
	}

	/**
	 * start an async operation to show (but do not update) the contents of the specified robot.
	 */
	@Override
	public int showRobotContents(MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener) {
		// Operations other than perform update pass 0 for both slot numbers, and execute() reads
		// the slot range only for sub-command 4.
		return execute(1, masterServer, robotInfo, listener, null, null, 0, 0);
	}

	/**
	 * Start an async operation to verify that the contents of the specified robot match those in EMM Database (MMDB).
	 */
	@Override
	public int compareRobotContents(MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener) {
		return execute(2, masterServer, robotInfo, listener, null, null, 0, 0);
	}

	/**
	 * Start an async operation to preview an update of the MMDB for the specified robot, update options, and media ID prefix.
	 */
	@Override
	public int previewUpdate(MediaManagerInfo masterServer, RobotInfo roboInfo, SRTListener listener, UpdateOptions updateOptions, String mediaIdPrefix) {
		return execute(3, masterServer, roboInfo, listener, updateOptions, mediaIdPrefix, 0, 0);
	}

	/**
	 * Start an async operation to update the MMDB for the specified robot, update options, and media ID prefix.
	 */
	@Override
	public int performUpdate(MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener, UpdateOptions updateOptions, String mediaIdPrefix) {
		// The overload without a slot range passes the same 0, 0 pair, leaving its meaning to the
		// update command builder.
		return performUpdate(masterServer, robotInfo, listener, updateOptions, mediaIdPrefix, 0, 0);
	}

	/**
	 * Start an async operation to update the MMDB for the specified robot, update options, media ID prefix and slot range.
	 */
	@Override
	public int performUpdate(MediaManagerInfo masterServer, RobotInfo roboInfo, SRTListener listener, UpdateOptions updateOptions, String mediaIdPrefix, int startSlotNumber, int endSlotNumber) {
		return execute(4, masterServer, roboInfo, listener, updateOptions, mediaIdPrefix, startSlotNumber, endSlotNumber);
	}

	/**
	 * cancel an already running operation;
	 */
	@Override
	public void stop() {
		debugPrint("stop");
		// The null check makes stop() callable repeatedly; after the first call the reference is
		// cleared and later calls do nothing.
		if (robotServerRequestThread_ != null) {
			robotServerRequestThread_.stop();
			robotServerRequestThread_ = null;
		}
	}

	/*
	 * subCommand: 1 = show contents, 2 = compare contents, 3 = preview update, 4 = perform update.
	 */
	private int execute(int subCommand, MediaManagerInfo masterServer, RobotInfo robotInfo, SRTListener listener,
			UpdateOptions options, String mediaIdPrefix, int startSlotNumber, int endSlotNumber) {
		/* sanity checks */
		if (masterServer == null || Util.isBlank(masterServer.getHostname())) {
			// These early failures return 1 without calling the listener, so the caller must check
			// the return value.
			debugPrint("execute(): ERROR - null Media Manager arg; aborting operation.");
			return 1;
		} else if (listener == null) {
			debugPrint("execute() - ERROR null SRTListener");
			return 1;
		}

		String cmd = null;

		/* do this checking OUTSIDE of the preview/performUpdate branches so that if it generates an error, the
		 * error message is fed back to the SRTListener
		 */
		String robArg = null;

		// The robot argument is built before the null robotInfo check below. An
		// IllegalArgumentException from the builder is reported through the listener and closed
		// with Done(null), so the user sees the text.
		try {
			robArg = VmCheckXXXCommandBuilder.buildRobotArguments(robotInfo);
		} catch (IllegalArgumentException e) {
			listener.AppendData(null, e.getMessage());
			listener.Done(null);
			return 1;
		}

		// Reached only when the builder accepted a null robotInfo without throwing.
		if (robotInfo == null) {
			listener.AppendData(null, ERRORMSG_MISSING_ROBOT);
			listener.Done(null);
			return 1;
		}

		// Defaults to an empty string so sub-commands 3 and 4 still get a keyword string when
		// options is null.
		String updateOptionKeywords = "";

		/* update options are relevant only to the preview and perform update commands */
		if (options != null &&
				(subCommand == 3 || subCommand == 4)) {
			try {
				updateOptionKeywords = VmCheckXXXCommandBuilder.buildOptionsArguments(options, robotInfo, isPC());
			} catch (IllegalArgumentException e) {
				listener.AppendData(null, e.getMessage());
				listener.Done(null);
				return 1;
			}
		}

		String masterServerName = masterServer.getHostname();

		// The public entry points pass only 1 through 4, so the default branch is reached only by
		// a new caller passing another value.
		switch (subCommand) {
			case 1:
				cmd = VmCheckXXXCommandBuilder.buildVmCheckXXXShowContentsCommand(robArg, masterServerName);
				break;
			case 2:
				cmd = VmCheckXXXCommandBuilder.buildVmCheckXXXCompareContentsCommand(robArg, masterServerName);
				break;
			case 3:
				cmd = VmUpdateCommandBuilder.buildVmUpdatePreviewUpdateCommand(mediaIdPrefix, robArg, updateOptionKeywords, masterServerName);
				break;
			case 4:
				cmd = VmUpdateCommandBuilder.buildVmUpdatePerformUpdateCommand(mediaIdPrefix, startSlotNumber, endSlotNumber, robArg, updateOptionKeywords, masterServerName);
				break;
			default:
				debugPrint("execute() - ERROR unknown operation: " + subCommand + "  Aborting execute");
				listener.Done(null);
				return 1;
		}

		debugPrint("SEND TO SERVER: " + cmd);

		// A fresh request thread is created per operation, and the listener receives all further
		// output and the Done notification.
		robotServerRequestThread_ = new ServerRequestThread(listener);

		/* All VMCheckXXX invocations MUST return data so bypass the interactive filter */
		robotServerRequestThread_.execCommand(cmd, true);

		// 0 means the command was sent; success or failure of the command itself arrives through
		// the listener.
		return 0;
	}

	@Override
	public BarcodeRuleInfo[] fetchBarCodeRules() throws PortalException {
		// Queries serverName_ from the Agent base class.
		return fetchBarcodeRules(serverName_);
	}

	@Override
	public BarcodeRuleInfo[] fetchBarcodeRules(String server) throws PortalException {
		BarcodeRuleInfo[] results = null;

		ServerRequestPacket srPacket = fetchBarCodeRulesFromServer(server);

		// A null packet returns null without throwing, while a non-zero status throws. Callers
		// must handle both outcomes.
		if (srPacket == null) {
			setStatusCode(-1);

			if (Debug.doDebug(4)) {
				errorPrint("getVolumeList(): Null packet");
			}
		} else if (srPacket.statusCode == 0) {
			results = VmRuleCommandParser.parseGetBarCodeRulesCmdOutput(srPacket, serverName_);

		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
			throw new PortalException(getStatusCode(), messages_);
		}

		return results;
	}

	@Override
	public ServerPacket getBarcodeRules(String server) {
		// Non-throwing variant: status, exception and messages travel back inside the
		// ServerPacket, and objects stay null unless the status was 0.
		ServerRequestPacket srPacket = null;
		BarcodeRuleInfo[] results = null;
		srPacket = fetchBarCodeRulesFromServer(server);

		if (srPacket == null) {
			setStatusCode(-1);

			if (Debug.doDebug(4)) {
				errorPrint("getVolumeList(): Null packet");
			}
		} else if (srPacket.statusCode == 0) {
			results = VmRuleCommandParser.parseGetBarCodeRulesCmdOutput(srPacket, serverName_);

		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
		}

		return new ServerPacket(getStatusCode(), exception_, messages_, results);
	}

	private ServerRequestPacket fetchBarCodeRulesFromServer(String server) {
		return sendToServer(VmRuleCommandBuilder.buildGetBarCodeRulesCommand(server).toString());
	}

	@Override
	public String[] addBarcodeRule(BarcodeRuleInfo rule) {
		return executeBarcode(rule, ADD_RULE);
	}

	@Override
	public String[] updateBarcodeRule(BarcodeRuleInfo rule) {
		return executeBarcode(rule, CHANGE_RULE);
	}

	/**
	 * option is 1 for add and 2 for change (ADD_RULE / CHANGE_RULE). A null rule returns null and
	 * sends nothing.
	 */
	private String[] executeBarcode(BarcodeRuleInfo ruleInfo, int option) {
		if (ruleInfo == null) {
			debugPrint("execute(): ERROR - NULL rule.  Aborting operation.");
			return null;
		}

		ServerRequestPacket srPacket;

		srPacket = sendToServerBypassSanityChecks(VmRuleCommandBuilder.buildAddChangeBarCodeCommand(serverName_, ruleInfo, option, isPC()));

		debugPrint("RECEIVED SERVER REPLY: " + srPacket);

		if (srPacket == null) {
			setStatusCode(-1);
		} else if (srPacket.statusCode != 0) {
			setStatusCode(srPacket.statusCode);
			debugPrint("PACKET INDICATED FAILURE: statusCode=" + srPacket.statusCode);

			if (!Util.isBlank(srPacket.errorMessage)) {
				/* format the error message we want returned up the food-chain: prepend srPacket.statusCode */
				String errMsgFmt = FMT_MMErrStat;

				// Status codes from 500 through 599 use FMT_ErrStat; every other code uses
				// FMT_MMErrStat. For example, 599 gets FMT_ErrStat and 600 gets FMT_MMErrStat.
				if (srPacket.statusCode >= 500 &&
						srPacket.statusCode < 600) {
					errMsgFmt = FMT_ErrStat;
				}

				// Argument order is error text first, then status code, matching both format
				// strings.
				String message = Util.format(errMsgFmt, new Object[] { srPacket.errorMessage, new Integer(srPacket.statusCode) });
				messages_ = new String[] { message };
			} else {
				// Without an error message, the raw server output lines are returned instead.
				messages_ = srPacket.dataFromServer;
			}
		}

		return messages_;
	}

	/**
	 * delete Barcode Rules from vmrule database (synchronous operation);
	 */
	@Override
	public String[] deleteBarcodeRules(BarcodeRuleInfo[] rules) {
		debugPrint("deleteBarcodeRules()");

		// Null or empty input returns null, the same value as "no rule produced messages".
		if (rules == null || rules.length < 1) {
			debugPrint("deleteBarcodeRules() - WARNING - null/empty BarcodeRulesInfo[]");
			return null;
		}

		ArrayList listOfErrorStrings_ = new ArrayList();

		String errorMessages[] = null;

		/* for each rule, invoke vmrule -delete and store any returned messages in the errorMessages array */
		for (int i = 0; i < rules.length; i++) {
			// Each rule is deleted with its own server call, and a failure does not stop the
			// remaining rules.
			errorMessages = deleteBarcodeRule(rules[i]);

			// Any non-null result counts, including output from a zero-status delete. Output is a
			// tag line followed by that rule's messages. For example, two rules returning 2 and 1
			// messages give 5 strings.
			if (errorMessages != null) {
				/* to clarify which BarcodeRuleInfo.tag is associated with error messages, preface the
				 * error messages with a string identifying the tag of the rule that failed to delete.
				 */
				listOfErrorStrings_.add(getPrefaceMessage(rules[i].getTag()));
				listOfErrorStrings_.addAll(convertMessagesIntoCollection(errorMessages));
			}
		}

		// Null, not an empty array, when no rule returned messages.
		if (listOfErrorStrings_.size() == 0) {
			return null;
		} else {
			// The typed array argument makes toArray return String[], so the cast holds.
			return (String[]) listOfErrorStrings_.toArray(new String[] {});
		}
	}

	/* builds the message identifying the tag of a rule whose messages follow it */
	private String getPrefaceMessage(String tag) {
		String[] list = { tag };
		return Util.format(ERRORMSG_DELETE_BARCODE_RULE_TAG, list);
	}

	/* just makes it simpler to code; to prepare a collection of warning/messages returned for each BarcodeRuleInfo.tag */
	private Collection convertMessagesIntoCollection(String[] messages) {
		// A null messages array yields an empty collection, so addAll above never receives null.
		Collection tmp = new ArrayList();
		if (messages == null) {
			return tmp;
		}

		for (int i = 0; i < messages.length; i++) {
			tmp.add(messages[i]);
		}

		return tmp;
	}

	/**
	 * delete a Barcode Rule from vmrule database (synchronous operation);
	 */
	@SuppressWarnings("deprecation")
	public String[] deleteBarcodeRule(BarcodeRuleInfo rules) {
		debugPrint("deleteBarcodeRule()");

		if (rules == null) {
			debugPrint("deleteBarcodeRule() - WARNING - null/empty BarcodeRulesInfo[]");
			return null;
		}

		String[] cmd = VmRuleCommandBuilder.buildDeleteBarCodeRulesCommand(rules, serverName_, isPC());

		if (cmd.length < 2) {
			/* the command holds no rule to delete, so there is nothing to send */
			debugPrint("deleteBarcodeRule(): WARNING: no rules to delete");
			return null;
		}

		/** bypass the interactive output filter since the expected return value is a confirmation message **/
		ServerRequestPacket srPacket = sendToServerBypassSanityChecks(cmd, true);

		debugPrint("RECEIVED SERVER REPLY: " + srPacket);

		if (srPacket == null) {
			setStatusCode(-1);
		} else if (srPacket.statusCode != 0) {
			debugPrint("PACKET INDICATED FAILURE: statusCode=" + srPacket.statusCode);
			setStatusCode(srPacket.statusCode);

			if (!Util.isBlank(srPacket.errorMessage)) {
				String message = Util.format(FMT_MMErrStat, new Object[] { srPacket.errorMessage, new Integer(srPacket.statusCode) });
				messages_ = new String[] { message };
			} else {
				messages_ = srPacket.dataFromServer;
			}
		} else {
			/* vmrule -delete may return a zero status code while still returning messages; log this and
			 * pass packet.dataFromServer to the callers.
			 */
			debugPrint("deleteBarcodeRules(): WARNING! 'vmrule -delete' returned a zero status code (indicating success) but error msgs went to stdout.  Command needs editing.");
			// Output returned on success still reaches deleteBarcodeRules as non-null, where it is
			// listed under the rule's tag.
			messages_ = srPacket.dataFromServer;
		}

		return messages_;
	}

	/** token positions for media ID prefix data **/
	public static int TOKEN_INQUIRY_STRING = 0;
	/**
	 * Index positions within one media ID prefix record; NUM_TOKENS_MEDIA_ID_PREFIX is the count
	 * of those positions (0 and 1, so 2).
	 */
	public static int TOKEN_MEDIA_ID_PREFIX = 1;
	public static int NUM_TOKENS_MEDIA_ID_PREFIX = 2;
	public static final String INITIAL_MEDIA_PREFIX_TOKEN = "MEDIA_ID_PREFIX";

	@Override
	public String[] fetchMediaIdPrefixes() throws PortalException {
		ServerRequestPacket srPacket = sendToServer(VmQueryCommandBuilder.buildGetMediaIDPrefixesCommand(serverName_).toString());

		// A null packet is raised as a PortalException with status -1 rather than returned as
		// null.
		if (srPacket == null) {
			errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
			throw new PortalException(getStatusCode(), messages_);
		}

		if (srPacket.statusCode == 0) {
			String[] mediaIdPrefixes = VmQueryCommandParser.parseGetMediaIdPrefixesCommandOutput(srPacket);
			if (mediaIdPrefixes == null) {
				return null;
			} else {
				return mediaIdPrefixes;
			}
		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
			throw new PortalException(getStatusCode(), messages_);
		}
	}

	@Override
	public int addMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {
		if (Util.isBlank(mediaIdPrefix)) {
			errorPrint("addMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
		}

		ServerRequestPacket srPacket = sendToServer(VmQueryCommandBuilder.buildAddMediaIdPrefixCommand(mediaIdPrefix, serverName_).toString());

		if (srPacket == null) {
			errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
			throw new PortalException(getStatusCode(), messages_);
		}

		if (srPacket.statusCode == 0) {
			// Returns the agent's stored status code; this method does not set it on success.
			return getStatusCode();
		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
			throw new PortalException(getStatusCode(), messages_);
		}
	}

	@Override
	public int deleteMediaIdPrefix(String mediaIdPrefix) throws IllegalArgumentException, PortalException {
		/* do sanity test first; blank, default and not-used prefixes cannot be deleted */
		if (Util.isBlank(mediaIdPrefix) || mediaIdPrefix.equals(LB_DEFAULT) || mediaIdPrefix.equals(LB_NOT_USED)) {
			errorPrint("deleteMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
			throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
		}

		ServerRequestPacket srPacket = sendToServer(VmQueryCommandBuilder.buildRemoveMediaIdPrefixCommand(mediaIdPrefix, serverName_).toString());

		if (srPacket == null) {
			errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
			// -1 is the same value just stored by setStatusCode.
			throw new PortalException(-1, messages_);
		}

		if (srPacket.statusCode == 0) {
			return getStatusCode();
		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
			throw new PortalException(getStatusCode(), messages_);
		}
	}

	/** token positions for media generation rule data, including the robot number **/
	public static int TOKEN_ROBOT_NUMBER = 2;
	public static int TOKEN_BARCODE_LENGTH = 3;
	public static int TOKEN_BARCODE_CHARS = 4;
	public static int NUM_TOKENS_MEDIA_BARCODE_CHARS = 5;

	@Override
	public String[][] fetchMediaGenRuleList() throws PortalException {
		String[][] returnList = null;

		ServerRequestPacket srPacket = null;

		// Media generation rules are queried on loginServerName_, not serverName_.
		srPacket = sendToServer(VmQueryCommandBuilder.buildGetListMediaGenRuleCommand(loginServerName_).toString());

		// Unlike the media ID prefix methods, both a null packet and a non-zero status return null
		// here instead of throwing.
		if (srPacket == null) {
			errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
		} else if (srPacket.statusCode == 0) {
			returnList = VmQueryCommandParser.parseGetListMediaGenRuleCmdOutput(srPacket);
		} else {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
		}

		return returnList;
	}

	@Override
	public String[] updateMediaGenRule(int ruleNumber, int status, String barcodeRuleId) throws PortalException {
		return mediaGenRule(ruleNumber, status, barcodeRuleId, false);
	}

	@Override
	public String[] addMediaGenRule(int ruleNumber, int status, String barcodeRuleId) throws PortalException {
		return mediaGenRule(ruleNumber, status, barcodeRuleId, true);
	}

	/**
	 * isAdd selects add (true) or change (false). Any failure throws; on success messages_ is
	 * returned, which this method does not set.
	 */
	private String[] mediaGenRule(int ruleNumber, int status, String barcodeRuleId, boolean isAdd) throws PortalException {
		ServerRequestPacket srPacket = null;

		srPacket = sendToServer(VmQueryCommandBuilder.buildAddOrChangeMediaGenRuleCmd(ruleNumber, status, barcodeRuleId, isAdd, loginServerName_, isPC()).toString());

		if (srPacket == null) {
			errorPrint("addMediaGenRule(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
			throw new PortalException(getStatusCode(), messages_);
		}

		if (srPacket.statusCode != 0) {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
			throw new PortalException(getStatusCode(), messages_);
		}

		return messages_;
	}

	@Override
	public String[] deleteMediaGenRule(String[][] rules) throws PortalException {
		ServerRequestPacket srPacket = null;

		// The second argument true is passed along with the built command, which is not converted
		// with toString() as the other calls are.
		srPacket = sendToServer(VmQueryCommandBuilder.buildDeleteMediaGenRuleCommand(rules, loginServerName_), true);

		// Failures are recorded in the status code and messages_ only; this method never throws
		// despite its throws clause.
		if (srPacket == null) {
			errorPrint("deleteMediaGenRule(): ERROR - sendToServer returned null packet.");
			setStatusCode(-1);
		} else if (srPacket.statusCode != 0) {
			setStatusCode(srPacket.statusCode);
			messages_ = srPacket.dataFromServer;
		}

		return messages_;
	}
}
