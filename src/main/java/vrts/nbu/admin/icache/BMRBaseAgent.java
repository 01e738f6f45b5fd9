/*
 * Agent base class for BMR server calls. It sends command strings to the server and turns the
 * resulting packets into a status code and messages. XML auxiliary data is converted into a Bmr
 * object. fetchBMRRegistered serves cached data when present, otherwise it queries the server and
 * stores the result in ICache. The cache check, the server request and the cache update all run
 * under serverRequestLock_.
 */
package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.bmr.Utilities;
import vrts.nbu.admin.bmr.db.Bmr;

public class BMRBaseAgent extends Agent {

	protected BMRBaseAgent(final Subject subject, final String serverName) {
		super(subject, serverName);

		// The lock is built per agent instance, after the Agent constructor has run.
		serverRequestLock_ = new Object();
	}

	protected static final String VERSION_STR = " -_version ";
	protected static final String VERSION_VAL = " 1 ";

	protected static final int STATUS_CANCELED = 150;

	protected Object serverRequestLock_ = null;
	
	/*
	 * purpose:sends the command without character translation
	 * parameters:command arguments
	 * return:server packet 
	 */
	protected ServerRequestPacket sendToServerNoCharTrans(final String command)
	{
		// Passes false and true as the two flags, unlike the two-argument call in
		// fetchBMRRegistered.
		return sendToServer(command,false,true);
	}

	// Parses the incoming xml bytes and processes error messages
	protected Bmr parseXmlAuxData(final ServerRequestPacket resultPacket) throws Exception {
		// A null packet sets status -1 and yields null instead of throwing.
		if (resultPacket == null) {
			setStatusCode(-1);
			errorPrint("Null packet received from sendToServer");
			return null;
		}

		setStatusCode(resultPacket.statusCode);

		messages_ = resultPacket.dataFromServer;

		// A non-zero status or missing aux data returns null, leaving the status and messages for
		// the caller to read.
		if (getStatusCode() != 0 ||
			resultPacket.auxData == null) {
			return null;
		}

		Byte[] xmlData = (Byte []) resultPacket.auxData;
		byte[] xmlAuxData = null;
		if(xmlData != null)
		{
		    xmlAuxData = new byte[xmlData.length];
		}
		// Unboxes each Byte into the primitive array that the XML parser expects.
		for(int i=0; i<xmlData.length; i++)
		{
		    xmlAuxData[i] = xmlData[i];
		}

		// Process xml data
		return (getStatusCode() == 0) ? Utilities.parseCommandOutput(xmlAuxData) : null;
	}

	// processes any exceptions occured while parsing the incoming byte array containing xml data
	protected ServerPacket excepOccuredWhileParsing(Exception e) {
		// Errors are reported as a ServerPacket with status -1, the exception and a generic
		// localized message, not rethrown.
		e.printStackTrace();
		errorPrint("Exception occured while parsing command output: " + e.toString());
		return new ServerPacket(-1, e, new String[] { LocalizedConstants.ERR_Exception_Occurred_Check_Log }, null);
	}

	public ServerPacket fetchBMRRegistered()  throws PortalException {

		ServerPacket          packet = null;

		synchronized(serverRequestLock_){
			// A cached packet returns at once without contacting the server.
			packet = ICache.getCachedData(27, serverName_);
			if( packet != null ) {
				return (packet);
			}

			// No cached data, we have to go to the server and get it
			StringBuffer commandStr = new StringBuffer(100);

			// The path is quoted because the bin directory may contain spaces. The version flag
			// appended below yields " -_version  1 ".
			commandStr.append("\"" + getNbBinPath() + "bmrs" + "\"");
			commandStr.append(" -operation query -res masterserver");
			commandStr.append(VERSION_STR).append(VERSION_VAL);

			ServerRequestPacket resultPacket = sendToServer(commandStr.toString(), false);

			if (resultPacket == null) {
				statusCode_  = -1;
				errorPrint("isBMRRegistered(): Null packet");
				throw new PortalException(statusCode_, LocalizedConstants.ERRORMSG_UNKNOWN);
			}

			statusCode_ = resultPacket.statusCode;
			messages_   = resultPacket.dataFromServer;

			if (statusCode_ != 0) {
				// Any non-zero status becomes a PortalException carrying the server messages, and
				// nothing is cached.
				throw new PortalException(statusCode_, messages_);
			}

			// Only successful results, with status 0 and the server messages, are cached.
			packet = new ServerPacket(statusCode_, null, messages_, null);      
			ICache.updateCache(27, serverName_, packet);
			return (packet);
		}

	}
}
