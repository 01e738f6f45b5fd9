/*
 * Declares the same inventory, barcode rule, prefix and media generation rule calls as
 * IRobotInventoryAgent, plus reconnect. Its no-argument fetch is spelled fetchBarcodeRules, not
 * fetchBarCodeRules, and its getBarcodeRules declares PortalException where the agent's does not.
 * The update calls name their last string parameter storageUnitParams where the agent uses
 * serverName.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.SRTListener;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Robot inventory operations: fetching, adding, modifying and
 * deleting barcode rules, media ID prefixes and media generation
 * rules, and running robot inventory commands.
 */
public interface IRobotInventoryDelegate {
	/**
	 * There are two barcode rule fetches, one with no argument and one for a given server;
	 * getBarcodeRules returns a ServerPacket for a server instead.
	 */
	public BarcodeRuleInfo[] fetchBarcodeRules() throws PortalException;

	public BarcodeRuleInfo[] fetchBarcodeRules(String serverName) throws PortalException;
	
	public ServerPacket getBarcodeRules(String serverName)throws PortalException;
	public String[][] fetchMediaGenRuleList() throws PortalException;
	
	/**
	 * Returns a String array and, like updateBarcodeRule and deleteBarcodeRules, declares no
	 * checked exception.
	 */
	public String[] addBarcodeRule(BarcodeRuleInfo barcoderuleinfo);
	
	String getLoginServerName();

	public String[] fetchMediaIdPrefixes() throws PortalException;

	/**
	 * Both prefix calls return an int and list IllegalArgumentException alongside PortalException.
	 */
	public int addMediaIdPrefix(String prefix) throws IllegalArgumentException, PortalException;

	public int deleteMediaIdPrefix(String prefix) throws IllegalArgumentException, PortalException;    

	public String[] updateMediaGenRule(int robotNumber, int barcodeLength, String rule) throws PortalException;

	public String[] addMediaGenRule(int robotNumber, int barcodeLength, String rule) throws PortalException;

	/**
	 * Takes the same two-dimensional string array shape that fetchMediaGenRuleList returns.
	 */
	public String[] deleteMediaGenRule(String rules[][]) throws PortalException;

	public String[] updateBarcodeRule(BarcodeRuleInfo barcoderuleinfo);

	public String[] deleteBarcodeRules(BarcodeRuleInfo abarcoderuleinfo[]);
	
	/**
	 * Inventory commands return an int and take an SRTListener. The update calls add UpdateOptions
	 * and a string, and one performUpdate also takes a slot number and slot count.
	 */
	public abstract int showRobotContents(
			MediaManagerInfo mediaManagerInfo, 
			RobotInfo robotInfo,
			SRTListener vrtsJobHandle
	) ;
	public abstract int compareRobotContents(
			MediaManagerInfo mediaManagerInfo, 
			RobotInfo robotInfo,
			SRTListener vrtsJobHandle
	) ;
	public abstract int previewUpdate(
			MediaManagerInfo mediaManagerInfo,
			RobotInfo robotInfo, 
			SRTListener vrtsJobHandle, 
			UpdateOptions updateOptions,
			String storageUnitParams 
	) ;
	public abstract int performUpdate(
			MediaManagerInfo mediaManagerInfo, 
			RobotInfo robotInfo, 
			SRTListener vrtsJobHandle, 
			UpdateOptions updateOptions,  
			String storageUnitParams
	) ;
	public abstract int performUpdate(
		MediaManagerInfo mediaManagerInfo, 
		RobotInfo robotInfo, 
		SRTListener vrtsJobHandle, 
		UpdateOptions updateOptions,
		String storageUnitParams, 
		int slotNumber, 
		int slotCount
	) ;
	
	/**
	 * Stops a running command.
	 */
	public abstract void stop() ;	
	
	/**
	 * Appears only on the delegate, not on IRobotInventoryAgent, and declares no exception.
	 */
	public void reconnect() ;
}
