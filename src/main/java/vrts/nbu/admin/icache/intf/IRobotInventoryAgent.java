/*
 * Declares robot inventory operations: showing and comparing robot contents, previewing and
 * performing an update, and stopping a running command. It also declares fetch, add, update and
 * delete calls for barcode rules, media ID prefixes and media generation rules. The inventory
 * commands return an int, take an SRTListener and declare no checked exception, while most rule
 * and prefix calls declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.SRTListener;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

public interface IRobotInventoryAgent {
	/**
	 * Each inventory command takes the media manager, the robot and an SRTListener. The preview
	 * and update calls add UpdateOptions and a server name.
	 */
	public abstract int showRobotContents(
			MediaManagerInfo mediamanagerinfo, 
			RobotInfo robotinfo,
			SRTListener vrtsjobhandle
	);

	public abstract int compareRobotContents(
			MediaManagerInfo mediamanagerinfo, 
			RobotInfo robotinfo,
			SRTListener vrtsjobhandle
	);

	public abstract int previewUpdate(
			MediaManagerInfo mediamanagerinfo,
			RobotInfo robotinfo, 
			SRTListener srtlistener, 
			UpdateOptions updateoptions,
			String serverName 
	);

	public abstract int performUpdate(
			MediaManagerInfo mediamanagerinfo, 
			RobotInfo robotinfo, 
			SRTListener vrtsjobhandle, 
			UpdateOptions updateoptions,  
			String serverName
	);

	/**
	 * This overload adds slotNumber and slotCount to the performUpdate arguments.
	 */
	public abstract int performUpdate(
			MediaManagerInfo mediamanagerinfo, 
			RobotInfo robotinfo, 
			SRTListener vrtsjobhandle, 
			UpdateOptions updateoptions,
			String serverName, 
			int slotNumber, 
			int slotCount
	);
	
	/**
	 * Stops a running command.
	 */
	public abstract void stop();

	/**
	 * The no-argument fetch is spelled fetchBarCodeRules, while IRobotInventoryDelegate spells it
	 * fetchBarcodeRules. A class that implements both interfaces therefore has two separate
	 * methods.
	 */
	public BarcodeRuleInfo[] fetchBarCodeRules() throws PortalException;	
	
	public BarcodeRuleInfo[] fetchBarcodeRules(String serverName) throws PortalException;
	/**
	 * Returns a ServerPacket and declares no exception, whereas the delegate's getBarcodeRules
	 * declares PortalException.
	 */
	public ServerPacket getBarcodeRules(String serverName);

	/**
	 * The add, update and delete barcode rule calls return String arrays and declare no checked
	 * exception.
	 */
	public String[] addBarcodeRule(BarcodeRuleInfo barcoderuleinfo);

	public String[] updateBarcodeRule(BarcodeRuleInfo barcoderuleinfo);

	public String[] deleteBarcodeRules(BarcodeRuleInfo abarcoderuleinfo[]);
	
	public String[] fetchMediaIdPrefixes() throws PortalException;

	/**
	 * Both prefix calls return an int and may throw IllegalArgumentException as well as
	 * PortalException.
	 */
	public int addMediaIdPrefix(String prefix) throws IllegalArgumentException, PortalException;

	public int deleteMediaIdPrefix(String prefix)throws IllegalArgumentException, PortalException;

	/**
	 * Returns the rules as a two-dimensional string array; deleteMediaGenRule takes the same shape
	 * back.
	 */
	public String[][] fetchMediaGenRuleList() throws PortalException;

	public String[] updateMediaGenRule(int robotNumber, int barcodeLength, String rule)throws PortalException;

	public String[] addMediaGenRule(int robotNumber, int barcodeLength, String rule) throws PortalException;

	public String[] deleteMediaGenRule(String rules[][]) throws PortalException;
	
	public String getLoginServerName();
}
