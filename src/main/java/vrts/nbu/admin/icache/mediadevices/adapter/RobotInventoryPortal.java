package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.SRTListener;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IRobotInventoryDelegate;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryDelegate;

/**
 * Title: RobotInventoryPortal Description: Interface to invoke the wrapper classes
 * on the server side. Defines the methods associated with the Robot Inventory
 * operation
 */
public class RobotInventoryPortal extends PortalImpl implements IRobotInventoryDelegate, AgentIntf {

	private final IRobotInventoryDelegate delegate;

	/**
	 * Constructor This object is not immutable.
	 * 
	 * @param requestorID
	 *            Representing the requesting NBU console.
	 * @param serverName
	 *            representing the NBU master server control over which the
	 *            portal requests were handled.
	 */
	public RobotInventoryPortal(Subject requestorID, String serverName) {
		super(requestorID, serverName);
		this.delegate = new RobotInventoryDelegate(requestorID, serverName);

	}

	/**
	 * Retrieves the barcode rules
	 * 
	 * @return rules : Barcode rules
	 */
	@Override
	public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException {
		return delegate.fetchBarcodeRules();
	}

	/**
	 * Retrieves the barcode rules from master server
	 * 
	 * @param serverName
	 *            Name of the master server
	 * @return rules : Barcode rules
	 */
	@Override
	public BarcodeRuleInfo[] fetchBarcodeRules(String serverName) throws PortalException {
		return delegate.fetchBarcodeRules(serverName);
	}

	@Override
	public ServerPacket getBarcodeRules(String serverName) throws PortalException {

		return delegate.getBarcodeRules(serverName);
	}

	/**
	 * Retrieves a list of media generation rules at a master server
	 * 
	 * @return String[][] : return array of media generation rules Each sub array
	 *         is a rule with 2 elements: mediaType and rule text
	 */
	@Override
	public String[][] fetchMediaGenRuleList() throws PortalException {
		return delegate.fetchMediaGenRuleList();
	}

	/**
	 * This method allows user to enter and store barcode rules at the regular
	 * versus multiple robot level.
	 * 
	 * @param ruleInfo
	 *            Rule information for adding to the barcode rule list
	 * @return status : Status of addition of barcode rules
	 */
	@Override
	public String[] addBarcodeRule(BarcodeRuleInfo ruleInfo) {
		return delegate.addBarcodeRule(ruleInfo);
	}

	/**
	 * Adds specified media id prefix(s) to policy data file in EMM db
	 * 
	 * @param prefixes typed-column comma-separated prefixes. Used to format
	 *         input field.
	 */
	@Override
	public int addMediaIdPrefix(String prefixes) throws IllegalArgumentException, PortalException {
		return delegate.addMediaIdPrefix(prefixes);
	}

	/**
	 * Deletes specified media id prefix(s) from policy data file in EMM db
	 * 
	 * @param prefixes prefixes to be deleted
	 */
	@Override
	public int deleteMediaIdPrefix(String prefixes) throws IllegalArgumentException, PortalException {
		return delegate.deleteMediaIdPrefix(prefixes);
	}

	@Override
	public String getLoginServerName() {
		return delegate.getLoginServerName();
	}

	/**
	 * Retrieves list of media id prefixes that is stored in the policy data file
	 * in EMM db
	 */
	@Override
	public String[] fetchMediaIdPrefixes() throws PortalException {
		return delegate.fetchMediaIdPrefixes();
	}

	/**
	 * This method allows user to update barcode rules at the regular versus
	 * multiple robot level.
	 * 
	 * @param ruleInfo
	 *            Rule information for updating to the barcode rule list
	 * @return status : Status of updation of barcode rules
	 */
	@Override
	public String[] updateBarcodeRule(BarcodeRuleInfo ruleInfo) {
		return delegate.updateBarcodeRule(ruleInfo);
	}

	/**
	 * Adds media generation rule for the specified media and returns the status
	 * 
	 * @param mediaType
	 *            Media type, values correspond List in MediaInfo.java
	 * @param medSubtype
	 *            Media subtype, values correspond to pltfrm.TypeOfStorageUnit
	 * @param ruleText
	 *            Rule text, such as "{A-Z}{0-5}"
	 * @return String[]: return added media generation rules, only one rule at a
	 *         time
	 */
	@Override
	public String[] addMediaGenRule(int mediaType, int medSubtype, String ruleText) throws PortalException {
		return delegate.addMediaGenRule(mediaType, medSubtype, ruleText);
	}

	/**
	 * Updates the media generation rule for specified media and returns the
	 * status
	 * 
	 * @param mediaType
	 *            Media type, values correspond List in MediaInfo.java
	 * @param medSubtype
	 *            Media subtype, values correspond to pltfrm.TypeOfStorageUnit
	 * @param ruleText
	 *            Rule text, such as "{A-Z}{0-5}"
	 * @return String[]: return updated media generation rules, only one rule
	 */
	@Override
	public String[] updateMediaGenRule(int mediaType, int medSubtype, String ruleText) throws PortalException {
		return delegate.updateMediaGenRule(mediaType, medSubtype, ruleText);
	}

	/**
	 * Compares the contents of the robot against the database reference
	 * 
	 * @param mmgrInfo
	 *            Information about a Media Server
	 * @param robotInfo
	 *            Object having the robot information
	 * @param srtListener
	 *            An object encapsulating call back for progress updates
	 * @return integer: Status of the call
	 */
	@Override
	public int compareRobotContents(MediaManagerInfo mmgrInfo, RobotInfo robotInfo, SRTListener srtListener) {
		return delegate.compareRobotContents(mmgrInfo, robotInfo, srtListener);
	}

	/**
	 * Deletes the specified list of barcode rules from server
	 * 
	 * @param ruleInfo
	 *            Rules to be deleted from the barcode rule list
	 * @return status : Status of deletion of barcode rules
	 */
	@Override
	public String[] deleteBarcodeRules(BarcodeRuleInfo[] ruleInfo) {
		return delegate.deleteBarcodeRules(ruleInfo);
	}

	/***
	 * This method allows user to delete media generation rules
	 * 
	 * @param rules
	 *            Multi-dimensional array of media generation rules Each sub
	 *            array is a rule with 2 elements: mediaType and rule text
	 * @return String[]: result of the deletion
	 */
	@Override
	public String[] deleteMediaGenRule(String[][] rules) throws PortalException {
		return delegate.deleteMediaGenRule(rules);
	}

	/**
	 * Executes the Inventory update command
	 * 
	 * @param mediaServer
	 *            Information about a Media Server
	 * @param robotInfo
	 *            Information about the robot
	 * @param options
	 *            Inventory Options
	 * @param catalogProgress
	 *            An object encapsulating call back for progress updates
	 * @return integer: Status of the call
	 */
	@Override
	public int performUpdate(MediaManagerInfo mediaServer, RobotInfo robotInfo, SRTListener catalogProgress,
			UpdateOptions options, String duid) {
		return delegate.performUpdate(mediaServer, robotInfo, catalogProgress, options, duid);
	}

	/**
	 * Executes the Inventory Update Preview command
	 * 
	 * @param mediaServer
	 *            Information about a Media Server
	 * @param robotInfo
	 *            Information about the robot
	 * @param options
	 *            Inventory Options
	 * @param catalogProgress
	 *            An object encapsulating call back for progress updates
	 * @return integer: Status of the call
	 */
	@Override
	public int previewUpdate(MediaManagerInfo mediaServer, RobotInfo robotInfo, SRTListener catalogProgress,
			UpdateOptions options, String duid) {
		return delegate.previewUpdate(mediaServer, robotInfo, catalogProgress, options, duid);
	}

	/**
	 * Executes the Inventory command
	 * 
	 * @param mediaServer
	 *            Information about a Media Server
	 * @param robotInfo
	 *            Information about the robot
	 * @param catalogProgress
	 *            An object encapsulating call back for progress updates
	 * @return integer: Status of the call
	 */
	@Override
	public int showRobotContents(MediaManagerInfo mediaServer, RobotInfo robotInfo, SRTListener catalogProgress) {
		return delegate.showRobotContents(mediaServer, robotInfo, catalogProgress);
	}

	/**
	 * Implements the stop() of the command execution object
	 * 
	 */
	@Override
	public void stop() {
		delegate.stop();
	}

	/**
	 * Executes the Inventory update command
	 * 
	 * @param mediaServer
	 *            Information about a Media Server
	 * @param robotInfo
	 *            Information about the robot
	 * @param options
	 *            Inventory Options
	 * @param catalogProgress
	 *            An object encapsulating call back for progress updates
	 * @return integer: Status of the call
	 */
	@Override
	public int performUpdate(MediaManagerInfo mediaServer, RobotInfo robotInfo, SRTListener catalogProgress,
			UpdateOptions options, String duid, int slot, int pool) {
		return delegate.performUpdate(mediaServer, robotInfo, catalogProgress, options, duid, slot, pool);
	}

	/**
	 * Helper function to establish a communication channel.
	 * 
	 */
	@Override
	public void reconnect() {
		delegate.reconnect();
	}
}
