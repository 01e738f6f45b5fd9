package vrts.nbu.admin.icache.reports;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * A ReportAgent is a gateway class to Reports APIs Services.
 *********************************************************************************************
 */

public class ReportAgentForCLI  extends Agent {


	
	private Subject      m_subject = null;
	/**
	 * Handed to every helper the report methods create; each call builds its own helper from it.
	 */
	private String       m_serverName = null;
	

	/**
     * Construct a ReportAgent instance.
     *
     * @param subject
     *        The subject.
     * @param serverName
     *        The server name.
     */
	public ReportAgentForCLI(Subject subject,String serverName) {
		super(subject,serverName);
		m_subject = subject;
		m_serverName = serverName;
		
	}





	// ----------------------------------------------------------------------------------------
	
	/**
	 * Get Images On Media report
	 * 
	 * @param  clientName  The client name.
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	
	protected ReportsMediaInfo[] getImagesOnMediaReport(String clientName)throws PortalException{

		// Builds one command line and sends it. On status 0 the reply is parsed; any other status
		// throws a PortalException, so this method returns normally only after a successful
		// command.
		String[]                  cmdlines;
		ReportsMediaInfo[]      retval=null;
		ServerPacket            pkt=null;
		ImagesOnMediaHelper     objImagesOnMediaHelper=null;
		
		debugPrint("getImagesOnMediaReport: Call Construction of CLI Start");
		//Create Object of Image On The Media Helper Class
		objImagesOnMediaHelper = new ImagesOnMediaHelper(m_serverName);
		
		//Get Images On Media CLI
		cmdlines    = new String[1];
		cmdlines[0] = objImagesOnMediaHelper.getImagesOnMediaRptCmd(clientName);
		
		//RUN COMMAND
		pkt = sendToServer(false, cmdlines);
		// Status 0 is the only success. srpException sets -1 for a missing reply or a
		// network-layer exception, so those cases also throw here, with code -1.
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getImagesOnMediaReport: Call Parsing Start");
			retval = objImagesOnMediaHelper.parseImagesOnMedia(pkt.getMessages());
		} else {
			debugPrint("getImagesOnMediaReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}
		return retval;

	}
	
	/**
	 * Get Images On Tape report
	 * 
	 * @param  clientName The client name.
	 * @param  mediaID  The media ID.
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsMediaTapeInfo[] getImagesOnTapeReport(String clientName,String mediaID)throws PortalException{

		// Parses the reply into ReportsMediaInfo entries, then builds one ReportsMediaTapeInfo per
		// entry: common fields first, then tape fields.
		String[]                  cmdlines;
		ReportsMediaInfo[]      objtempReportsMediaInfo=null;
		ReportsMediaTapeInfo[]  objReportsMediaTapeInfo=null;
		ReportsMediaTapeInfo    retval[]=null;
		ServerPacket            pkt=null;
		ImagesOnMediaHelper     objImagesOnMediaHelper=null;
		
		debugPrint("getImagesOnTapeReport: Call Construction of CLI Start");
		//Create Object of Image On The Media Helper Class
		objImagesOnMediaHelper = new ImagesOnMediaHelper(m_serverName);
		
		//Get Images On Tape CLI
		cmdlines    = new String[1];
		cmdlines[0] = objImagesOnMediaHelper.getImagesOnTapeRptCmd(clientName,mediaID);
		
		//RUN COMMAND
		pkt = sendToServer(false, cmdlines);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getImagesOnTapeReport: Call Parsing Start");
			objtempReportsMediaInfo = objImagesOnMediaHelper.parseImagesOnMedia(pkt.getMessages());
			if( objtempReportsMediaInfo != null ) {
			//Allocate Memory For Tape
			objReportsMediaTapeInfo = new ReportsMediaTapeInfo[objtempReportsMediaInfo.length];
			// Each slot gets a fresh object before commonFillInfoObject fills it, and both arrays
			// have the same length.
			for (int i = 0; i < objtempReportsMediaInfo.length; i++) {
				objReportsMediaTapeInfo[i] = new ReportsMediaTapeInfo();
			}

			// The cast succeeds only if the returned array is a ReportsMediaTapeInfo[] at run
			// time, such as the one passed in. Any other array type throws ClassCastException
			// here.
			objReportsMediaTapeInfo = (ReportsMediaTapeInfo[])objImagesOnMediaHelper.commonFillInfoObject(objReportsMediaTapeInfo,objtempReportsMediaInfo);
			// Tape-specific fields are filled after the common ones, from the same parsed entries.
			retval = objImagesOnMediaHelper.fillInfoForTape(objReportsMediaTapeInfo,objtempReportsMediaInfo);
			}
		} else {
			debugPrint("getImagesOnTapeReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}
		return retval;

	}


	/**
	 * Get Images On Disk report
	 * 
	 * @param  clientName  The client name.
	 * @param  diskPath  The disk path.
	 * @param  diskType  The disk type.
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsMediaDiskInfo[] getImagesOnDiskReport(String clientName,String diskPath,int diskType)throws PortalException{

		// Same flow as the tape report, but it fills ReportsMediaDiskInfo objects and checks the
		// parsed result for null.
		String[]                  cmdlines;
		ReportsMediaInfo[]      objtempReportsMediaInfo=null;
		ReportsMediaDiskInfo[]  objReportsMediaDiskInfo=null;
		ReportsMediaDiskInfo    retval[]=null;
		ServerPacket            pkt=null;
		ImagesOnMediaHelper     objImagesOnMediaHelper=null;
		
		debugPrint("getImagesOnDiskReport: Call Construction of CLI Start");
		//Create Object of Image On The Media Helper Class
		objImagesOnMediaHelper = new ImagesOnMediaHelper(m_serverName);
		
		//Get Images On Disk CLI
		cmdlines    = new String[1];
		cmdlines[0] = objImagesOnMediaHelper.getImagesOnDiskRptCmd(clientName,diskPath,diskType);
		
		//RUN COMMAND
		pkt = sendToServer(false, cmdlines);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getImagesOnDiskReport: Call Parsing Start");
			objtempReportsMediaInfo = objImagesOnMediaHelper.parseImagesOnMedia(pkt.getMessages());
			// A null parse result is not treated as an error. With status 0 the method then
			// returns null instead of throwing, so callers must handle null.
			if( objtempReportsMediaInfo != null )
			{
				//Allocate Memory For DiskInfo
				objReportsMediaDiskInfo = new ReportsMediaDiskInfo[objtempReportsMediaInfo.length];
				for (int i = 0; i < objtempReportsMediaInfo.length; i++) {
					objReportsMediaDiskInfo[i] = new ReportsMediaDiskInfo();
				}

				// Same cast rule as the tape report: the returned array must be a
				// ReportsMediaDiskInfo[] at run time.
				objReportsMediaDiskInfo = (ReportsMediaDiskInfo[])objImagesOnMediaHelper.commonFillInfoObject(objReportsMediaDiskInfo,objtempReportsMediaInfo);
				retval = objImagesOnMediaHelper.fillInfoForDisk(objReportsMediaDiskInfo,objtempReportsMediaInfo);
			}
		} else {
			debugPrint("getImagesOnDiskReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}
		return retval;

	}

	/**
	 * Get Images On Disk Group report
	 * 
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsMediaDiskInfo[] getImagesOnDiskGroupReport(String clientName,String path,String diskType,String diskGroupName,String diskVolumeName)throws PortalException{

		// Differs from the disk report only in the command it builds and in using
		// parseImagesOnDiskGroup. The result is still filled as disk info.
		String[]                  cmdlines;
		ReportsMediaInfo[]      objtempReportsMediaInfo=null;
		ReportsMediaDiskInfo[]  objReportsMediaDiskInfo=null;
		ReportsMediaDiskInfo    retval[]=null;
		ServerPacket            pkt=null;
		ImagesOnMediaHelper     objImagesOnMediaHelper=null;
		
		debugPrint("getImagesOnDiskGroupReport: Call Construction of CLI Start");
		//Create Object of Image On The Media Helper Class
		objImagesOnMediaHelper = new ImagesOnMediaHelper(m_serverName);
		
		//Get Images On Disk Group CLI
		cmdlines    = new String[1];
		cmdlines[0] = objImagesOnMediaHelper.getImagesOnDiskGroupRptCmd(clientName,path,diskType,diskGroupName,diskVolumeName);
		
		//RUN COMMAND
		pkt = sendToServer(false, cmdlines);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getImagesOnDiskGroupReport: Call Parsing Start");
			objtempReportsMediaInfo = objImagesOnMediaHelper.parseImagesOnDiskGroup(pkt.getMessages());
			// As in the disk report, a null parse result gives a null return on success.
			if( objtempReportsMediaInfo != null)
			{
				//Allocate Memory For DiskInfo
				objReportsMediaDiskInfo = new ReportsMediaDiskInfo[objtempReportsMediaInfo.length];
				for (int i = 0; i < objtempReportsMediaInfo.length; i++) {
					objReportsMediaDiskInfo[i] = new ReportsMediaDiskInfo();
				}

				objReportsMediaDiskInfo = (ReportsMediaDiskInfo[])objImagesOnMediaHelper.commonFillInfoObject(objReportsMediaDiskInfo,objtempReportsMediaInfo);
				retval = objImagesOnMediaHelper.fillInfoForDisk(objReportsMediaDiskInfo,objtempReportsMediaInfo);
			}
		} else {
			debugPrint("getImagesOnDiskGroupReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}
		return retval;

	}
	
	/**
	 * Get MediaLogs report
	 * 
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsLogsBaseInfo[] getMediaLogsReport(String mediaServer,long startTime,long endTime) throws PortalException{

		// The three log reports share this pattern and the one parser, parseMediaLogs. None of
		// them reworks the parsed entries.
		ReportsLogsBaseInfo  retInfo[] = null;
		
		String[] cmdLine = null;
		ServerPacket pkt = null;
		LogsHelper objLogsHelper=null;
		
		debugPrint("getMediaLogsReport: Call Construction of CLI Start");
		//Create Object of Logs Helper Class
		objLogsHelper = new LogsHelper(m_serverName);

		//Get Media Logs CLI
		cmdLine = new String[1];
		cmdLine[0] = objLogsHelper.getMediaLogsRptCmd(mediaServer, startTime,endTime);

		//RUN COMMAND
		pkt = sendToServer(false, cmdLine);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getMediaLogsReport: Call Parsing Start");
			retInfo = objLogsHelper.parseMediaLogs(pkt.getMessages());
		} else {
			debugPrint("getMediaLogsReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}

		return retInfo;

	}
	/**
	 * Get Tape Logs report
	 * 
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsLogsInfo[] getTapeLogsReport(String mediaServer,long startTime,long endTime) throws PortalException{

		ReportsLogsInfo  retInfo[] = null;
		
		String[] cmdLine = null;
		ServerPacket pkt = null;
		LogsHelper objLogsHelper=null;
		
		debugPrint("getTapeLogsReport: Call Construction of CLI Start");
		//Create Object of Logs Helper Class
		objLogsHelper = new LogsHelper(m_serverName);

		//Get Tape Logs CLI
		cmdLine = new String[1];
		cmdLine[0] = objLogsHelper.getTapeLogsRptCmd(mediaServer, startTime,endTime);

		//RUN COMMAND
		pkt = sendToServer(false, cmdLine);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getTapeLogsReport: Call Parsing Start");
			// This assignment compiles only while parseMediaLogs is declared to return
			// ReportsLogsInfo[] or a subtype array. Widening that return type to
			// ReportsLogsBaseInfo[] breaks this line.
			retInfo = objLogsHelper.parseMediaLogs(pkt.getMessages());
		} else {
			debugPrint("getTapeLogsReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}

		return retInfo;

	}
	
	/**
	 * Get Disk Logs report 
	 * 
	 * @exception      PortalException if a protocol- or server-reported exception occured.  
	 */

	protected ReportsLogsBaseInfo[] getDiskLogsReport(String mediaServer, String diskType, long startTime,long endTime) throws PortalException{


		ReportsLogsBaseInfo retInfo[] = null;
		
		String[] cmdLine = null;
		ServerPacket pkt = null;
		LogsHelper objLogsHelper=null;
		
		debugPrint("getDiskLogsReport: Call Construction of CLI Start");
		//Create Object of Logs Helper Class
		objLogsHelper = new LogsHelper(m_serverName);

		//Get Disk Logs CLI
		cmdLine = new String[1];
		cmdLine[0] = objLogsHelper.getDiskLogsRptCmd(mediaServer,diskType, startTime,endTime);

		//RUN COMMAND
		pkt = sendToServer(false, cmdLine);
		if (pkt.getStatusCode() == 0 ) {
			debugPrint("getDiskLogsReport: Call Parsing Start");
			retInfo = objLogsHelper.parseMediaLogs(pkt.getMessages());			
		} else {
			debugPrint("getDiskLogsReport: Set Portal Exception");
			throw new PortalException(pkt.getStatusCode(), pkt.getMessages());
		}

		return retInfo;

	}


	/**
	 * One frame of the protocol (the command send and any response).
	 */

	private ServerPacket sendToServer(boolean parse, String cmdlines[]) {

		// Gives every report a ServerPacket whose status and messages follow the rules in
		// srpException.
		debugPrint("ReportAgentForCLI: sendToServer");
		// The inherited overload takes (String[], boolean). Swapping the arguments here would call
		// this method again and recurse until the stack overflows.
		ServerRequestPacket srp = sendToServer(cmdlines, parse);
		
		debugPrint("ReportAgentForCLI: Creation of Server Packet");

		return srpException(srp, cmdlines);

	}
	/**
	 * Reconnect
	 */
	public void reconnect() {

	}

	/**
	 * Turns the raw reply into a ServerPacket. Status is -1 for a null reply or a held exception,
	 * otherwise the server's code. Messages are the server's data lines on 0 and a single error
	 * message on any other code.
	 */
	private  ServerPacket srpException( ServerRequestPacket srp, String cmdlines[]) {

		if (srp == null) {
			setStatusCode(-1);
			// Reads cmdlines[0], so the array must have at least one element; every caller here
			// passes exactly one.
			String msg = "sendToServer(): ERROR - Null packet; cmdlines[0] = "
					+ cmdlines[0];
			errorPrint(msg);
			setMessages(new String[] { msg });
		} // NULL PACKET (NETWORK ERROR)

		else if (getException() != null) {
			// A held exception overrides whatever status the reply carries, and the messages are
			// cleared.
			setStatusCode(-1);
			setMessages(null);
		} else {
			/** *
			 * There was not an exception thrown from the network layer.
			 */

			setStatusCode(srp.statusCode);
			if (getStatusCode() == 0)
				setMessages(srp.dataFromServer);
			else {
				// A failing status keeps only the server's error text, wrapped as a one-element
				// array so it travels in the same slot as data lines.
				String messages[] = new String[1];
				messages[0] = srp.errorMessage;
				setMessages(messages);
			} // An error status was returned from the server
		}
		// The packet is read back from the agent's own state. It reflects the values just set and
		// the current exception, including on the null-reply path.
		return new ServerPacket(getStatusCode(), getException(), getMessages(),
				null);

	}

	
}
