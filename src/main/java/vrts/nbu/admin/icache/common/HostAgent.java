/*
 * Carries out host-level administration requests for the media and device cache. Each request is a
 * command line built by one of the builder classes and sent through the inherited sendToServer.
 * The returned ServerRequestPacket is then turned into a return value, a ServerPacket or a
 * PortalException. Most methods follow the same path: a null packet sets statusCode_ to -1, a
 * nonzero packet status is copied into statusCode_ and often messages_, and successful output goes
 * to a parser class or straight into HostInfo, GlobalInfo or MediaManagerInfo objects.
 * statusCode_, messages_ and exception_ are inherited fields shared by every call on one agent, so
 * a returned ServerPacket reflects whatever the latest calls left in them.
 */
package vrts.nbu.admin.icache.common;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.ApplicationConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.intf.IHostAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmGlobCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmInitListsCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmPoolCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmdareqCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmInitListsCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmPoolCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmdareqCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * Holds no fields of its own; results pass through the inherited statusCode_, messages_ and
 * exception_ fields, which the requests overwrite, so those fields should be read right after the
 * call they describe.
 */
public final class HostAgent
    extends Agent
    implements IHostAgent, vrts.nbu.admin.icache.LocalizedConstants,
               ApplicationConstants, VMConstants
{
    public HostAgent(Subject aSubject, String aServerName)
    {
        super(aSubject, aServerName);
        // The inherited debugHeader_ is given this class's label once the superclass has been
        // constructed.
        debugHeader_ = "ICACHE.HostAgent-> ";
    }
    
	/**
	 * @return the global database host fetched from the database
	 * for the specified host.
	 */
	@Override
    public String fetchGlobalDBHost(String host)
    throws PortalException
	{	
		// Any exception from building or sending the command is kept in exception_ and rethrown as
		// a PortalException with status -1 and the exception's localized message; a null reply
		// also gives -1, and a nonzero reply status is thrown with the server's own code and
		// message.
		ServerRequestPacket packet = null;
		StringBuffer command;
		
		try
		{
			command = VmGlobCommandBuilder.buildVmGlobGetGdbHostCommand(host);
			packet = sendToServer(command.toString());
		}
		catch (Exception ex) {
			exception_ = ex;
			statusCode_ = -1;
			throw new PortalException(statusCode_, ex.getLocalizedMessage());
		}

		debugPrint("RECEIVED SERVER REPLY: " + packet);
		
		if (packet == null) {
			statusCode_ = -1;
			throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
		}
		statusCode_ = packet.statusCode;
		if (statusCode_ == 0) {
		    // On success the first line of the server's data is taken as the global database host
		    // name.
		    return packet.dataFromServer[0];
		} else {
			throw new PortalException(packet.statusCode, packet.errorMessage);
		}
	}
	
	/**
	 * Sets the globaldb host information.
	 *
	 * @param host
	 *        Hostname on which the information is to be set.
	 * @param globalDBHost
	 *        Name of host on which the global-database is stored.
	 * @param info
	 *        Global Information object
	 */
	@Override
    public ServerPacket setGlobalDBHost(GlobalInfo info, String host, String globalDBHost)
	throws PortalException {
		// Unlike fetchGlobalDBHost, a failure while building or sending is only recorded and
		// printed; the packet then stays null and the null-packet branch below throws, so the
		// caller still gets a PortalException.
		ServerRequestPacket packet = null;
		boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
		String dbgPrefix = "";

		// Blank arguments are rejected before any request is sent, and the caller receives null
		// rather than an exception.
		if ( Util.isBlank(host) || Util.isBlank(globalDBHost))
		{
            errorPrint("setGlobalDBHost(" + host + "," + globalDBHost +
                        "): ERROR - null/blank hostname or gdbhost arg");
            return null;
		}

		// The prefix is only built when debug output is on, so the string concatenation is skipped
		// otherwise.
		if (debug)
		{
		    dbgPrefix = "setGlobalDBHost(" + host + "," + globalDBHost + "): ";
		}

		try
		{
			StringBuffer command = VmGlobCommandBuilder.
			                             buildVmGlobSetGdbHostCommand(host, globalDBHost);

			if (debug)
			    debugPrint(dbgPrefix + "cmd = " + command);

			packet = sendToServer(command.toString());
		}
		catch (Exception exc)
		{
			exception_ = exc;
			statusCode_ = -1;
			exc.printStackTrace(Debug.out);
		}
                // The cached HostInfo is looked up only when a GlobalInfo is supplied; with info
                // null the server is still asked to change but no cache entry is touched.
                HostInfo hi = null;
                if(info != null)
                  hi = info.getHostInfo(host);
                
		if (packet == null)
		{
			statusCode_ = -1;
			// A failed request marks the cached host's information as incomplete before the
			// exception is thrown.
			if (hi != null)
                           hi.setInfoComplete(false);
			errorPrint("setGlobalDBHost(" + host + "," + globalDBHost + "): " +
			            "ERROR - null packet");
			throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
		}
        
        if (debug)
            debugPrint(dbgPrefix + "RECEIVED SERVER REPLY: " + packet);
		
		statusCode_ = packet.statusCode;
		
	        if (statusCode_ == 0) {
                    // On success the server's output lines become messages_ and travel in the
                    // returned ServerPacket, which carries no warnings.
                    messages_ = packet.dataFromServer;
        
                    if (hi != null) {
                        // This method updates the cached HostInfo only after the server reports
                        // status 0, so the cache is not given a value the server refused.
                        hi.setGlobalDatabaseHost(globalDBHost);
                    }
			ServerPacket servPacket = new ServerPacket(statusCode_, exception_, messages_, null);
			if (debug)
			    debugPrint(dbgPrefix + "packet: " + servPacket );
                    return servPacket;
                } else {
                    // On failure messages_ holds just the server's error message, and the
                    // exception carries the server's status code.
                    messages_ = new String[] { packet.errorMessage };
                    throw new PortalException(packet.statusCode, packet.errorMessage);
                }
	}
	
	/**
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#fetchMediaManagerInfo(java.lang.String)
	 */
	@Override
    public MediaManagerInfo fetchMediaManagerInfo(String host) throws PortalException {

		// first send a request to list the device and host info.
		ServerRequestPacket packet = null;
		// Three requests are made in order: the device-host listing, then the scratch pool list
		// and the catalog backup pool list for the same host; only the first reply is checked here
		// before the others are sent.
		ServerRequestPacket packet1 = null;
		ServerRequestPacket packet2 = null;
		// The EMM device-host command is built with host as its first argument, mode 7 and no
		// HostInfo, whereas executeEMMServerDevHostCommand passes serverName_ first and the host
		// second.
		packet = sendToServer( VmInitListsCommandBuilder.buildEMMServerDevHostCommand(host, null, 7, null).toString());

		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("getMediaManagerInfo(): Null packet");
            }
			throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
		} else if (packet.statusCode != 0) {
			statusCode_ = packet.statusCode;
			// A blank server error message is replaced by the default message, so the exception
			// always carries text.
			messages_ = new String[] { Util.isBlank(packet.errorMessage) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : packet.errorMessage };
			throw new PortalException(statusCode_,messages_);
		} else {
			// A blank host still costs the first request; only after that request succeeds does
			// the method return null without asking for pool data.
			if (Util.isBlank(host))
				return null;
			if (packet == null)
				return null;
			packet1 = sendToServer(VmPoolCommandBuilder.buildVMPoolListScratchCommand(host).toString());
			packet2 = sendToServer(VmPoolCommandBuilder.buildVMPoolListCatalogBackupCommand(host).toString());
			return parseMediaManagerOutout(host,packet,packet1,packet2);
		}
	}

	private MediaManagerInfo parseMediaManagerOutout(String host, ServerRequestPacket pPacket, ServerRequestPacket pPacket1, ServerRequestPacket pPacket2){
		
		// Builds the result in three steps: the device-host reply yields the pools and groups, the
		// scratch and catalog backup replies are applied to that same pool array, and a new
		// MediaManagerInfo is made from the arrays.
		MediaManagerInfo mmi = null;
		VolumeGroupInfo[] volGroups = null;
		VolumePoolInfo[] volPools = null;
		
		mmi = VmInitListsCommandParser.parseEMMServerDevHostOutput(null, null, pPacket);
		volPools = mmi.getVolumePools();
		volGroups = mmi.getVolumeGroups();
                
		// The return values of the two pool parsers are not used, so whatever they contribute has
		// to land in the VolumePoolInfo objects held in volPools.
		VmPoolCommandParser.parseScratchCommandOutput(volPools, pPacket1);
		VmPoolCommandParser.parseCatalogBackupCommandOutput(volPools, pPacket2);
		// The object from the first parser only supplies the arrays; the returned object is new,
		// built with the first reply's status (0 on the path from fetchMediaManagerInfo) and then
		// given status 0 explicitly.
		MediaManagerInfo retMMINfo = new MediaManagerInfo(host, volPools , volGroups, pPacket.statusCode);
		retMMINfo.setStatus(0);
		return retMMINfo;
		
	}
	
	/**
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#updateGlobalDBHost(java.lang.String, java.lang.String)
	 */
	@Override
    public boolean updateGlobalDBHost(String master,String globalDBHost) {
		
		// Sends the same vmglob set command as setGlobalDBHost but reports the outcome as a
		// boolean, never throws and touches no cached HostInfo; details are left in statusCode_
		// and messages_.
		ServerRequestPacket packet = null;
		boolean retStatus = false;
		
		packet = sendToServer( VmGlobCommandBuilder.buildVmGlobSetGdbHostCommand(master, globalDBHost).toString());
		
        if (packet == null) {
            statusCode_ = -1;
            if (Debug.doDebug(4)) {
                errorPrint("addOrDeleteGlobalHostInfo(): Null packet");
            }
        } else {
            statusCode_ = packet.statusCode;
            // messages_ takes the error message even when the status is 0.
            messages_ = new String[] { packet.errorMessage };
            if (statusCode_ == 0)
                retStatus = true;
        }
		return retStatus;
	}

        /*
         * @see vrts.nbu.admin.icache.intf.IHostAgent#performAutoconfigSync(vrts.nbu.admin.icache.HostInfo,java.lang.String)
         */
        @Override
        public boolean performAutoconfigSync(HostInfo host, String globalDBHost) {
        
                // Returns false instead of throwing; on a null reply statusCode_ becomes -1 and
                // messages_ is left as it was.
                ServerRequestPacket packet = null;
                packet = sendToServer(VmoprcmdCommandBuilder.buildAutoconfigSyncCommand(globalDBHost, isPC()).toString());
        
                debugPrint("RECEIVED SERVER REPLY: " + packet);
        
                if (packet == null) {
                        statusCode_ = -1;
                        if (Debug.doDebug(4)) {
                                errorPrint("synchronizeGlobalDatabase(): Null packet");
                        }
                        return false;

                } else if (packet.statusCode != 0) {
                        statusCode_ = packet.statusCode;
                        String[] msgArray;
                        String tmpMsg = Util.isBlank(packet.errorMessage) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : packet.errorMessage;
                        // For status 5 a second, fixed message follows the server's text, e.g. a
                        // status-5 reply with a blank error yields ERRORMSG_DEFAULT then
                        // ERRORMSG_DEV_SYNC_FAILED; any other failure gives a one-element array.
                        if (statusCode_ == 5 ) {
                            msgArray = new String[] { tmpMsg, ERRORMSG_DEV_SYNC_FAILED };
                        } else {
                            msgArray = new String[] { tmpMsg };
                        }
                       messages_ = msgArray;
            
                        return false;
                }

                return true;
        }
	
		/* (non-Javadoc)
		 * @see vrts.nbu.admin.icache.intf.IHostAgent#setHostInfoDevices(java.lang.String, java.lang.String[], vrts.nbu.admin.icache.HostInfo, vrts.nbu.admin.icache.GlobalInfo, boolean)
		 */
		@Override
        public ServerPacket setHostInfoDevices(String aHostname, String[] lines, HostInfo aHostInfo,GlobalInfo global, boolean wantGlobalCheck)
		{
			// Fills a HostInfo from output lines already fetched from the server, then works out a
			// status for the caller: the host's own status, possibly replaced by a global database
			// mismatch warning or an old-version warning.
			Vector warningMessages = new Vector(10);
			int warningId = -1;
                        
			HostInfo hostObj = null;
                        // With no HostInfo given, the host is looked up in global, so global must
                        // then be non-null and hold aHostname; global is also read later when
                        // wantGlobalCheck is true.
                        if (aHostInfo == null) {
                           hostObj = global.getHostInfo(aHostname);
                        } else {
                            hostObj = aHostInfo;
                        }
                                
	
			/*
			 * Parse the lines retrieved from the server
			 * and set them on the host object
			 */
                        hostObj.setVolumeDatabaseHost(false); // don't yet know if the host is the svdb
			String line;
			String tmpStr;
		    String msg = null;
		    String msgArray[] = null;

			// Lines are matched by keyword prefix after trimming; lines with no known prefix are
			// ignored, and a later line with the same keyword overwrites what an earlier one set.
			for (int i = 0; i < lines.length; i++) {
				line = lines[i];
	
				// Null entries in the array are skipped rather than treated as an error.
				if (line ==null)
					continue;
			
				tmpStr = line.trim();
	
				/* break up the string into tokens */
				String tokens[] = AbstractCommandParser.getTokenize(tmpStr);
				// HOSTTYPE, and SAVDBHOST below, read tokens[1] without a length check, so those
				// lines need at least two tokens.
				if (tmpStr.startsWith("HOSTTYPE")) {
					hostObj.setHostType(new Integer(tokens[1]));
				} else if(tmpStr.startsWith("MMRELVERSION")) {
					// Both MMRELVERSION values are optional: a line such as MMRELVERSION 6.5
					// 650000 sets version 6.5 and number 650000, while MMRELVERSION alone sets
					// both to null.
					String mmVer = null;
                                        String mmVerNum = null;
                                        
					if (tokens.length > 1) {
                                                mmVer = tokens[1];
                                        }
                                        hostObj.setMMReleaseVersion(mmVer);
					if (tokens.length > 2) {
                                                mmVerNum = tokens[2];
                                                hostObj.setMMReleaseVersionNumber(mmVerNum);
                                        } else {
                                                hostObj.setMMReleaseVersionNumber(null);
                                        }
				} else if (tmpStr.startsWith("DEVVOLGROUP")) { 

					// we have a device host that is also a svdb host
					hostObj.setVolumeDatabaseHost(true);
				} else if(tmpStr.startsWith("DEVICEHOST")) {
					/* only the four-token form carries the host status */
					if (tokens.length == 4) {
						// tokens[3] becomes the status read after the loop; a DEVICEHOST line in
						// any other form leaves the previous status in place.
						hostObj.setStatus(new Integer(tokens[3]));
					}
                } else if(tmpStr.startsWith("SAVDBHOST")) {
      
                    hostObj.setVolDBHost(tokens[1]);
				} else if (tmpStr.startsWith("GDBHOST")) {
                    // A GDBHOST line with no value leaves the host's global database host
                    // unchanged.
                    if (tokens.length > 1)
				    hostObj.setGlobalDatabaseHost(tokens[1]);


                }   
			}

                    // the checks below may overwrite the status with a warning,
                    // so success is handled here
                    int status = hostObj.getStatus();
                    // Only status 0 here, or status 7 below, marks the host information as
                    // complete.
                    if (status == 0) {
                         hostObj.setInfoComplete(true);
                    } else {

                        // if 'aHostname' is empty, the error applies to hostObj.getHostname()
                        String hname = aHostname;
                        if (Util.isBlank(aHostname)) {
                            hname = hostObj.getHostname();
                        }
                        
                        // Any nonzero status replaces messages_ with one localized message naming
                        // the host.
                        msg = HostUtil.localizeStatusErrorMsg(hostObj.getStatus(), hname);
                        msgArray = new String[] { msg };
            
                        messages_ = msgArray;
                        if (status == 7) {
                            // this is actually ok, so set info complete to true
                            hostObj.setInfoComplete(true);
                        }
                    }
                    
        // The mismatch check runs only when asked, when status is not 70 and when the host reports
        // a version number of 450000 or more; e.g. status 0, number 650000, host database A and
        // global database B gives status 153 with one warning, while a host reporting 0 is not
        // compared.
        if (wantGlobalCheck && status != 70 &&
            hostObj.getMMReleaseVersionNumber()  >= 450000 && 
            !HostnameValidator.isSameHost(hostObj.getGlobalDatabaseHost(), global.getGlobalDatabaseHost())) {
            status = 153;
            messages_ = new String[] {
                Util.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_Warning_Global_Database_Mismatch,
                            hostObj.getHostname()) };
        }
			
                    
			// The two version checks exclude each other, since one needs 450000 or more and this
			// one less; e.g. status 0 and number 400000 give status 146 with a version message,
			// while a number of 0 is left alone.
			if (status != 70  &&
                    hostObj.getMMReleaseVersionNumber() < 450000 && hostObj.getMMReleaseVersionNumber() > 0) {
				status = 146;
				messages_ = new String[] {
				    Util.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_version_of_NetBackup,
				                hostObj.getHostname()) };
			}
                            
                    // Warnings are copied into a plain array only when there are any, so the
                    // packet's warning slot is null otherwise.
                    String[] wa = null;
                            
                    if (warningMessages.size() > 0) {
                        wa = new String[warningMessages.size()];
                        warningMessages.copyInto(wa);
                        }
                            
	            // The returned status is the local, possibly overridden value; hostObj keeps the
	            // status taken from its DEVICEHOST line.
	            return new ServerPacket(status, exception_, messages_, wa);
		}

    /*
     * Reports the device allocation host of a multi-hosted drive, read with the
     * javalist command for the drive's control host.
     */
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#getDAHost(vrts.nbu.admin.icache.DriveStatusInfo, boolean)
	 */
    @Override
    public String getDAHost(DriveStatusInfo drive, boolean ui)
    throws PortalException
	{
               	// Returns a parsed value only for a multihosted drive with a control host name
               	// whose javalist reply has data; a null reply or a nonzero status throws, and
               	// every other case returns null.
               	String returnedStr = null;
        
        if ( drive != null && drive.isMultihosted()) {
            String dbgPrefix = "getDAHost(" + drive.getDisplayName() + "): ";
            String deviceHost = drive.getControlHostname();
        
            if ( Util.isBlank(deviceHost) ) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                    debugPrint(dbgPrefix + "ERROR - Drive obj has null/blank device hostname");
                }
                return null;
            }
        
            // The command is built for the drive's control host, not for the server this agent
            // talks to.
            StringBuffer cmdBuf =
                VmInitListsCommandBuilder.buildJavaListDevHostCommand(deviceHost);
        
            ServerRequestPacket reqPkt =
                sendToServer(cmdBuf.toString());
                    
            if (reqPkt == null) {
                    	statusCode_ = -1;
                if (Debug.doDebug(4)) {
                        errorPrint("getDAHost(): Null packet");
                }
                throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }
        
            if (reqPkt.statusCode != 0) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                    debugPrint("PACKET STATUS CODE INDICATED FAILURE");
                    debugPrint(dbgPrefix + "WARNING - unable to retrieve mhdrive's D.A. host");
            }
            
                    	throw new PortalException(reqPkt.statusCode, reqPkt.errorMessage);
                }
                
            String[] info = reqPkt.dataFromServer;
            if ( info == null || info.length < 1 ) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                    debugPrint(dbgPrefix + "WARNING - empty packet data; unable to retrieve mhdrive's D.A. host");
                }
                return null;
            }
       	  	// The parser receives the subject and server name as well as the drive, the control
       	  	// host and the reply lines, with null as its fifth argument.
       	  	returnedStr = VmInitListsCommandParser.parseJavaListDevHostCommandOutput(getSubject(),getServerName(), drive, deviceHost, null, info );
        
            return returnedStr;        
        } else { // not multihosted
            return null;
        }
    }

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#executeVmglobCommand(java.lang.String, vrts.nbu.admin.icache.GlobalInfo)
	 */
	@Override
    public GlobalInfo executeVmglobCommand(String serverName, GlobalInfo globalInfo) throws PortalException {
        // Builds the vmoprcmd line by hand rather than through a builder: with admin path P and
        // server S it reads "Pvmoprcmd" -h S -devconfig followed by the shell-safe form of the
        // -emm_dev_list -noverbose options, so P has to end with a path separator.
        String extraStr =
            Util.getShellSafeFilePath(" -emm_dev_list -noverbose ",
                                          isPC());
        
        StringBuffer cmdBuf = new StringBuffer(200);
        
        // The quotes surround only the path and program name, so a path containing spaces stays
        // one shell word.
        cmdBuf.append("\"");
        cmdBuf.append(getNbVmAdminCmdPath());
        cmdBuf.append("vmoprcmd\" -h ");
        cmdBuf.append(serverName);
        cmdBuf.append(" -devconfig ");
        cmdBuf.append(extraStr);

        ServerRequestPacket reqPkt = sendToServer(cmdBuf.toString());
                
			debugPrint("RECEIVED SERVER REPLY: " + reqPkt );
        	
            if (reqPkt == null) {
                    	statusCode_ = -1;
                if (Debug.doDebug(4)) {
                        errorPrint("getGlobalInfo(): Null packet");
                }
                throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
            } else if (reqPkt.statusCode != 0) {
            	// A blank server message is replaced by ERRORMSG_EMM_DEV_LIST_FETCH_FAILED so the
            	// exception always explains the failure.
            	throw new PortalException(reqPkt.statusCode, (Util.isBlank(reqPkt.errorMessage) ? ERRORMSG_EMM_DEV_LIST_FETCH_FAILED : reqPkt.errorMessage) );
            }
        
        	// The master server name is set on the passed GlobalInfo before the parser fills it,
        	// and that same object is returned, so callers may use either reference.
        	globalInfo.setMasterServerName(getMasterServerName());

        String[] commandResults= reqPkt.dataFromServer;
        
        VmoprcmdCommandParser.parseVmoprcmdOutput(globalInfo, getSubject(), getServerName() ,commandResults);
        
        return globalInfo;
    }

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#addOrDeleteHostInfo(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ServerPacket addOrDeleteHostInfo(String host, String command, String actionLabel) {

        // Never throws: a null reply sets statusCode_ to -1 and leaves messages_ as it was, and
        // the returned ServerPacket is built from the shared fields, including whatever exception_
        // already holds.
        ServerRequestPacket packet = 
             sendToServer(VmQueryCommandBuilder.buildVmQueryAddDeleteCommand(host, command, actionLabel).toString());

		if (packet == null) {
                    	statusCode_ = -1;
            if (Debug.doDebug(4)) {
                    errorPrint("addOrDeleteHostInfo(): Null packet");
            }
        } else {
                statusCode_ = packet.statusCode;
                // messages_ takes the error message even when the status is 0.
                messages_ = new String[] { packet.errorMessage };
        }
            
	return new ServerPacket(statusCode_, exception_, messages_, null);
    }

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#deleteNDMPHost(java.lang.String)
	 */
	@Override
    public void deleteNDMPHost(String host) throws PortalException
	{
		ServerRequestPacket packet;
		
		// The deletion command is built with the administrative command path supplied by the
		// superclass.
		packet = sendToServer(NbEmmCommandBuilder.buildDeleteNDMPHostCommand(host, getNbAdminCmdPath()).toString());

		if (packet == null) {
                	statusCode_ = -1;
            if (Debug.doDebug(4)) {
                    errorPrint("addOrDeleteHostInfo(): Null packet");
            }
            throw new PortalException(statusCode_, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else if (packet.statusCode != 0) {
        	debugPrint("DevicePortal - could not create/change drive");
        	// Any nonzero server status is reported as status 1 with the server's message, so
        	// callers do not see the server's own code.
        	throw new PortalException(1, packet.errorMessage);
        }

	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#executeEMMServerDevHostCommand(java.lang.String, vrts.nbu.admin.icache.HostInfo, int)
	 */
	@Override
    public ServerRequestPacket executeEMMServerDevHostCommand(String host, HostInfo hostInfo, int mode) throws PortalException {
        // Create the command string and send it to the server
        ServerRequestPacket packet = sendToServer(VmInitListsCommandBuilder.buildEMMServerDevHostCommand(serverName_, host, mode, hostInfo).toString());
                    
        // Returns the raw packet for the caller to parse; only a successful reply gets through, a
        // null reply giving -1 and a failure giving its server code with the error text or the
        // default message.
        debugPrint("RECEIVED SERVER REPLY: " + packet);
        	
           if (packet == null) {
                   	statusCode_ = -1;
               if (Debug.doDebug(4)) {
                       errorPrint("getMediaManagerInfo(): Null packet");
               }
        		throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
           } else if (packet.statusCode != 0) {
                   	statusCode_ = packet.statusCode;
               messages_ = new String[] { Util.isBlank(packet.errorMessage) ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : packet.errorMessage };
               throw new PortalException(statusCode_,messages_);
           } else {
        	   return packet;
           }
	}
	
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#executeVmGlobDeleteDevHostCmd(java.lang.String)
	 */
	@Override
    public void executeVmGlobDeleteDevHostCmd(String host) throws PortalException {
        // Create the command string and send it to the server
        ServerRequestPacket packet = sendToServer(VmGlobCommandBuilder.buildVmGlobDeleteDevHostCmd(host, serverName_).toString());

            // Null replies throw -1 without setting statusCode_; nonzero replies throw with the
            // server's code and message.
            if (packet == null) {
                if (Debug.doDebug(4)) {
                        errorPrint("addOrDeleteGlobalHostInfo(): Null packet");
                }
                throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
            }
            else if (packet.statusCode != 0)
            	throw new PortalException(packet.statusCode,packet.errorMessage);
	}
	
	/**
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#executeDeleteHostCommand(java.lang.String)
	 */
	@Override
    public void executeDeleteHostCommand(String host) throws PortalException {

        // Create the command string and send it to the server
        ServerRequestPacket packet = sendToServer(NbEmmCommandBuilder.buildDeleteHostCommand(host).toString());

            if (packet == null) {
                	statusCode_ = -1;
                if (Debug.doDebug(4)) {
                        errorPrint("addOrDeleteHostInfo(): Null packet");
                }
                throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
            } else if (packet.statusCode != 0) {

           		// On failure the thrown messages are the error message followed by every data
           		// line, e.g. two data lines give a three-element array; dataFromServer has to be
           		// non-null on this path.
           		messages_ = new String[(packet.dataFromServer.length) + 1];
           		messages_[0] = packet.errorMessage;
           		for (int i=0; i<packet.dataFromServer.length;i++ ) {
           			messages_[i+1]= new String(packet.dataFromServer[i]);
           		}

           		throw new PortalException(packet.statusCode, messages_);
        	}
	}
    
	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#getDAHostInfo(java.lang.String, boolean)
	 */
	@Override
    public Hashtable getDAHostInfo(String aHost, boolean wantEMM)
    throws PortalException
	{
        StringBuffer cmdBuf;
	    Hashtable ret = null;

        // Only a status-0 reply reaches the parser, so the method returns null only when the
        // parser itself does.
        cmdBuf = VmdareqCommandBuilder.buildDeviceAllocationHostInfoCommand(aHost);
                
            ServerRequestPacket reqPkt = 
                sendToServer(cmdBuf.toString());
                    
            if (reqPkt == null) {
                    	statusCode_ = -1;
                if (Debug.doDebug(4)) {
                        errorPrint("getDAHostInfo(): Null packet");
                }
                    	throw new PortalException(-1,vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        } else {
            if (reqPkt.statusCode != 0) {
                    	statusCode_ = reqPkt.statusCode;
                    	messages_ = new String[] { reqPkt.errorMessage };
                    	throw new PortalException(statusCode_, messages_);
                } else {

                    ret = VmdareqCommandParser.parseDeviceAllocationHostOutput(aHost, reqPkt);

            	}
            }
	return ret;
    }

	/**
	 * @see vrts.nbu.admin.icache.intf.IHostAgent#getDADriveInfo(java.lang.String, java.util.Hashtable)
	 */
	@Override
    public Vector getDADriveInfo(String deviceHost, Hashtable params)
	throws PortalException
	{
	    String[] info;
        StringBuffer cmd_buff = VmdareqCommandBuilder.buildVmDaReqJavaCommand(deviceHost);

            ServerRequestPacket reqPkt = sendToServer(cmd_buff.toString());
                
            if (reqPkt == null) {
                    	statusCode_ = -1;
                if (Debug.doDebug(4)) {
                        errorPrint("getDADriveInfo(): Null packet");
                }
                throw new PortalException(-1,ERRORMSG_DEFAULT);
            } else if (reqPkt.statusCode != 0) {
    			statusCode_ = reqPkt.statusCode;
                messages_ = new String[] { reqPkt.errorMessage };
                // The thrown message is formatted from the device host and the server's error
                // text, the latter replaced by ERRORMSG_DEFAULT when blank, while messages_ still
                // records the raw error text.
                String msg = reqPkt.errorMessage;
                if (Util.isBlank(msg))
                	msg = ERRORMSG_DEFAULT;
                String detail[] = { deviceHost, msg };
    			throw new PortalException(reqPkt.statusCode, Util.format(vrts.nbu.admin.dmtr2.LocalizedConstants.ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA, detail));
            } 

            info = reqPkt.dataFromServer;
      
            // Empty or missing data is only logged; the parser is still called with it, along with
            // the caller's params.
            if ( (info ==null ) || (info.length < 1)) {
                debugPrint("loadData(): no DA_DRIVE_INFO data for host " + deviceHost);
            } 

       	  	return VmdareqCommandParser.parseVmDaReqJavaOutput(deviceHost, params, info);
	}
}
