package vrts.nbu.admin.icache.mediadevices;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MediaInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.intf.IVolumeAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BplabelCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.BpmedialistCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmDeleteCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmPoolCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.mediadevices.parser.BpmedialistCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmQueryCommandParser;

/**
 * Agent class that provide the communication interface to the agent side
 */
public final class VolumeAgent
    extends Agent
    implements VMConstants, LocalizedConstants, MediaManagerConstants, IVolumeAgent
{

    /**
     * Creates a new VolumeAgent.
     * @param subject   subject
     * @param serverName    server name
     */
    public VolumeAgent(Subject subject,
        String serverName)
    {
        super(subject, serverName);            
        // Prefix for this agent's debug and error output.
        debugHeader_  = "ICACHE.VolumeAgent-> ";
        vsnValidator_ =  new VSNValidator();
        volumeGroupNameValidator_ =  new VolumeGroupNameValidator();
    }

    /**
     * Reports whether the list of all the volumes is already cached
     * for the given server.  No caching is done, so this always
     * returns false.
     *
     * @param volDBHost the server to check.
     * @return whether the list of all the volumes is already cached
     * on a per-server basis.
     */
    public final boolean isVolumeListCached(String volDBHost)
    {
        // The host is not consulted; the answer is false for every server.
        return false;
    }

    /************************************************************************************/

    /**
     * Sets the maximum number of records for a time based query and
     * retrieves the list of the volumes for the current server.
     *
     * @param timeQueryMaxRecord_ the maximum number of records for a
     * time based query
     *
     * @return packet, containing an array of objects of type VolumeInfo.
     */
    public final ServerPacket fetchVolumeList(long timeQueryMaxRecord_)
    {
        // The limit is used only by the incremental query; full and robot queries ignore it. It
        // stays set for later calls on this agent.
        this.timeQueryMaxRecord = timeQueryMaxRecord_;

        // The agent's own server is used as the volume database host.
        return fetchVolumeList(serverName_);
    }

    /**
     * Retrieves a list of the volumes that are configured for all the
     * media servers.  If a last query time has been recorded, an
     * incremental (vs. complete) list of all the volumes currently
     * configured on all the media servers will be returned.
     *
     * @return packet, containing an array of objects of type VolumeInfo.
     */
    public final ServerPacket fetchVolumeList()
    {
        return fetchVolumeList(serverName_);
    }

    /**
     *  <b>Retrieves a list of the volumes that are configured for all the media servers.
     *  If a last query time has been recorded, an incremental
     *  (vs. complete) list of all the volumes currently configured on all the media servers
     *  will be returned.<P></b>
     *
     *  @param volumeDBHost Must provide a non-null value.  Returned VolumeInfo objects
     *  will be associated with the volume database host supplied.
     *
     * @return packet, containing an array of objects of type VolumeInfo.
     */
    public final ServerPacket fetchVolumeList(String volumeDBHost)
    {
        return fetchVolumeList(volumeDBHost, (Integer)null, (RobotType)null);
    }

    /**
     * Retrieves a list of the volumes that are configured for the
     * indicated robot.  Standalone drives are treated as a robot.
     *
     * @param volDBHost must provide a non-null value.
     * @param robotNumber should be null for standalone drives; otherwise
     * specifies the robot for which to retrieve the volume list.  Can't
     * be specified along with <code>robotType</code>.
     * @param robotType may be null; otherwise specifies the robot
     * type for which to retrieve the volume list.  Can't be specified
     * along with <code>robotNumber</code>.
     * @return the volume list, if operation suceeded.  Returned VolumeInfo
     * objects will be associated with the volume database host supplied.
     */
    private final ServerPacket fetchVolumeList(String    volDBHost,
					       Integer   robotNumber, 
                                               RobotType robotType) 
    {
	// Starts true and is cleared only on the paths that run a full query. Robot number and robot
	// type queries leave it true, so their results are never marked 184.
	boolean  vmQueryIsIncremental        = true;

	// A robot number and a robot type select different queries. Passing both is rejected rather
	// than letting one silently win.
	if (robotNumber != null && robotType != null) {
	    throw new IllegalArgumentException("robotNumber and " 
						  + "robotType args are both non-null");
	}

        if ( Debug.doDebug(8) ) {
            debugPrint( "getVolumeList(): volDBHost = " + volDBHost 
			+ ", robotNumber = " + robotNumber
			+ ", robotType = " 
			+ (robotType == null 
			   ? "null" : robotType.getDisplayName()));
	}

        ServerRequestPacket  rpacket      = null;
        VolumeInfo[]         arVolumeInfo = null;
        
        // IF a robot number has been specified, then get the volumes that are contained in that robot, ignoring any value 
        // that may have been supplied for the last query time:
        if ( robotNumber != null ) {
            rpacket = sendToServerVMQueryRobotNumber(volDBHost, robotNumber);
	} else if ( robotType != null ) {
            // Ignore any last query time value & get the volumes of the robot type:
	    rpacket = sendToServerVMQueryRobotType(volDBHost,
						   robotType.getCommandIdentifier());
	} else if ( this.lastQueryTime > 0 ) {
            // Use the last query time for an incremental query:
            rpacket = sendToServer(VmQueryCommandBuilder.getVolumeListCommand(volDBHost, this.lastQueryTime, this.timeQueryMaxRecord));

            // When the incremental query answers with status 184, the same host is queried again
            // in full, and the flag is cleared so the result is marked as a full list below.
            if( rpacket != null 
		&& rpacket.statusCode == 184 ) {
                vmQueryIsIncremental = false;

                // Fall back to a full query:
                rpacket = sendToServerVMQueryAll(volDBHost);
            }
        } else {
            // No last query time, send command that cause all the volumes to be returned in the response
            // from the server: 
            vmQueryIsIncremental = false;
            rpacket              = sendToServerVMQueryAll(volDBHost);
        }

        debugPrint("getVolumeList(): DONE executing vmquery command for " 
                   + volDBHost );
        
        // Check for a null rpacket.
        if ( rpacket == null ) {
            // -1 marks a missing reply throughout this class, since no server status exists then.
            statusCode_ = -1;

            if ( Debug.doDebug(4) ) {
                errorPrint("getVolumeList(): Null packet");
            }
        } else {
            
            // Check the status code.
            if( rpacket.statusCode != 0 ) {
                // On a server error the volume array stays null and the server's output is passed
                // back as the messages.
                statusCode_ = rpacket.statusCode;
                messages_   = rpacket.dataFromServer;
            } else {
                arVolumeInfo = VmQueryCommandParser.parseVolumeInfo(rpacket.dataFromServer, lastQueryTime);

                if ( arVolumeInfo != null ) {
                    for (int i=0; i<arVolumeInfo.length; i++) {
                        
                        // Associate each volume with its volume database host.
                        arVolumeInfo[i].setMediaManagerHostname(volDBHost);
                    }
                    
                } // if
                else {
                    // A successful query with nothing parsed yields an empty array. On success the
                    // packet therefore always carries a non-null array, and only failures carry
                    // null.
                    arVolumeInfo = new VolumeInfo[0];
                }
            } // if (rpacket.statusCode == 0)
        } // if (rpacket == null)
       
        // GC:
        if ( rpacket != null ) {
            // The parsed array no longer needs the raw output, so dropping the reference lets it
            // be collected. On the error path messages_ holds its own reference and is unaffected.
            rpacket.dataFromServer = null;
        }
        rpacket = null;

        // A successful full (non-incremental) query is reported with status 184.
        if (statusCode_ == 0 && !vmQueryIsIncremental) {
            // 184 doubles as the marker of a complete list. A full query that ended with status 0
            // is returned as 184, so callers must treat 184 as success with a non-incremental
            // result. Incremental and robot results keep status 0.
            statusCode_ = 184;
        }	

        return new ServerPacket(statusCode_, exception_, messages_, arVolumeInfo);
    }

    public final ServerPacket fetchVolumeList(RobotInfo  robot)
    {
        if (robot == null) {
            throw new IllegalArgumentException("robot arg is null");
        }
        // A non-null robot number sends the query down the robot path. The robot type is left null
        // so the check against passing both holds.
        return fetchVolumeList(robot.getVolumeDatabaseHost(), new Integer(robot.getRobotNumber()), (RobotType)null);
    }

    /**
     * The returned volume list will be guranteed to include volumes
     * that are associated with the specified robot type, and <it>not</it> 
     * with an actual, configured robot that exists in the volume database.
     *
     * @param volDBHost the volume database host; must be non-null.
     * @param standaloneType the robot type; if null, the non-robotic type
     * from the fail-safe list is used
     * @return the ServerPacket that will contain the volume list, or null
     * if no non-robotic type could be found.
     */
    public final ServerPacket fetchStandaloneVolumeList(String    volDBHost,
							RobotType standaloneType) 
    {
	if (standaloneType == null) {
	    RobotType[] rts = RobotTypeProvider.getFailSafeDefaultInfo();

	    // Go find the non-robot in the fail-safe list:
	    for (int i = 0; i < rts.length; i++) {
		int ordinal = rts[i].getOrdinal();
		// Ordinal 0 identifies the non-robotic entry, and the first match is taken.
		if (ordinal == 0) {
		    standaloneType = rts[i];
		    break;
		}
	    }
	}

	// If we can't find the standalone type in the fail-safe list, don't proceed.
	if (standaloneType == null) {
	    String msg = "getStandaloneVolumeList(): ERROR - " 
		         + "couldn't find non-robotic type in fail-safe "
                         + "robot type list";
	    errorPrint(msg);

            // Callers must handle null here; no query is sent.
            return null;
	}

	return fetchVolumeList(volDBHost, (Integer)null, standaloneType);
    }

    /************************************************************************************/
    /**
     * <b>Sends a rescan command with a list of barcodes to the server</b><Br><br>
     * Returns the messages returned by the server<BR>
     *
     * @param volDBHost the volume database host
     * @param listBarcodes list of barcodes
     * @throws PortalException
     */

    public final String[] rescanBarCodeList(String volDBHost, String listBarcodes) throws PortalException
    {
        ServerRequestPacket rpacket =null;

        // The barcode list goes to the builder as one string and is sent as a single request.
        rpacket = sendToServer(VmQueryCommandBuilder.buildRescanBarCodesCommand(volDBHost, listBarcodes).toString());

        // Check for a null rpacket.
        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) ) {
                errorPrint("rescanBarCodes(): Null packet");
            }
            throw new PortalException(statusCode_, "rescanBarCodes(): Null packet");
        }
        // Check the status code.
        if (rpacket.statusCode != 0) {
            debugPrint("VolumePortalImplAgent - rescanBarCodeInfo failed");
            // statusCode_ is not updated on a server error; the code travels in the exception.
            throw new PortalException(rpacket.statusCode, rpacket.dataFromServer);
        }

        messages_ = rpacket.dataFromServer;
        return messages_;
    }

    /************************************************************************************/

    /**
     * Add a list of volumes to a media server.
     *
     * @return messages_ Any messages returned by the server.
     * @throws PortalException
     */

    public final String[] addVolumeList(String[] commands)
            throws PortalException
    {
        ServerRequestPacket rpacket = sendToServer( commands, true );

        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("addVolumes(): ERROR - Null packet");
            
            throw new PortalException(statusCode_, "ddVolumes(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        // With more than one command the batch status is ignored and 0 is recorded, so only a
        // single-command call reports the server's status. Neither case throws on a non-zero
        // status; failures show up only in the returned messages.
        if (commands.length>1)
            statusCode_ = 0;

        messages_ = rpacket.dataFromServer;
        return messages_;
    }

    /**
     * <b>Move Volume List</b> 
     *
     * @throws IllegalArgumentException, PortalException
     */

    public final String[] moveVolumeList(String[] commands)
        throws IllegalArgumentException, PortalException
    {
        ServerRequestPacket rpacket = sendToServer( commands, true );

        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("addVolume(): Null packet");
            
            throw new PortalException(statusCode_, "addVolume(): Null packet");
        }
        statusCode_ = rpacket.statusCode;
        // Same status rule as addVolumeList: the server status is kept only for a single command.
        if (commands.length>1)
            statusCode_ = 0;

        messages_ = rpacket.dataFromServer;
        return messages_;
    }
    
    /**
     * Update a volume list on the server.
     *
     * @param vpi Contains the volumes to update & information on how to
     * update them.
     *
     * @return messages_ Any messages returned by the server.
     * @throws PortalException
     */
    public final String[] updateVolumeList(VolumePortalInfo vpi)
        throws PortalException
    {
        String[] cmdLines = VmChangeCommandBuilder.buildChangeVolumeCommand(vpi, serverName_);

        // Null means there is nothing to send. No request is made and messages_ is returned with
        // whatever value it already held.
        if ( cmdLines == null ) {
            debugPrint("execute(): null cmdline[]; apparently none of the changes "
                       + "applied to the volumes...perhaps the change only applied to cleaning tapes and "
			+ "none of the volumes were cleaning tapes.  " );
        } else {
            ServerRequestPacket rpacket = sendToServer( cmdLines, true );

            // Throws on a missing reply or a non-zero status, so rpacket is non-null past this
            // call.
            doSanityCheck(rpacket, 
                          "changeVolume(): Null packet", 
                          "VolumeAgent - could not change volumes");        
            
            messages_ = rpacket.dataFromServer;
        } // if ( cmdLines == null )
        return messages_;

    }
    

    /**
     * Update a Volume Group
     *
     * @param vpi Contains the volume group change information
     * @throws PortalException
     */

    public final String[] updateVolumeGroup(VolumePortalInfo vpi)
        throws PortalException
    {
        String[]          cmdline    = VmChangeCommandBuilder.changeVolumeGroupCommand(vpi, serverName_);
        ServerRequestPacket rpacket  = sendToServer( cmdline, true);

        doSanityCheck(rpacket, 
                      "changeVolume(): Null packet", 
                      "VolumeAgent - could not change volume group");        

        messages_ = rpacket.dataFromServer;
        return messages_;
    }

    /**
     * <b>Update a Volume Pool</b>
     *
     * @param poolName to add to the volume pool list
     */
    public final String[] updateVolumePool(String poolName, VolumePortalInfo vpi)
        throws PortalException
    {
        // commands[0] must exist. The first command has its own error handling and decides whether
        // the rest run at all.
        String[] commands = VmPoolCommandBuilder.createVolumePoolCommand(poolName, vpi, serverName_);
             

        // First run a vmpool command to update the volume pool:
        ServerRequestPacket rpacket = sendToServer( commands[0], true);

        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("volumePool(): Null packet");
            
            throw new PortalException(statusCode_, "volumePool(): Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;

        // The second and third commands run only after the first succeeded, in that order, and
        // either one failing throws. messages_ ends as the output of the last command run. Entries
        // past the third are never sent.
        if (statusCode_ == 0)
        {
            if (commands.length>1)
            {
                // Then, if necessary, run the second command
                rpacket = sendToServer( commands[1], true);

                doSanityCheck(rpacket, 
                              "volumePool(): Null packet", 
                              "VolumeAgent - could not change volume group");        

                messages_ = rpacket.dataFromServer;
            }
            if (commands.length>2)
            {
                // Then, if necessary, run the third command
                rpacket = sendToServer( commands[2], true);

                doSanityCheck(rpacket, 
                              "volumePool(): Null packet", 
                              "VolumeAgent - could not change volume group");        

                messages_ = rpacket.dataFromServer;
            }
            return messages_;
        }
        else
        {
            throw new PortalException(statusCode_, messages_);
        }
    }

    /**
     * Shared check for calls that must fully succeed. A missing reply sets statusCode_ to -1. A
     * non-zero status is thrown with the server's output but leaves statusCode_ untouched.
     */
    private void doSanityCheck(ServerRequestPacket packet,
                               String              nullPacketMessage,
                               String              nonZeroStatusCodeMessage) 
        throws PortalException 
    {
        if ( packet == null ) {
            statusCode_ = -1;
            if ( Debug.doDebug(4) ) errorPrint("volumePool(): Null packet");
            throw new PortalException(statusCode_, nullPacketMessage);
        }

        // Check the status code.
        if ( packet.statusCode != 0 ) {
            debugPrint(nonZeroStatusCodeMessage);
            throw new PortalException(packet.statusCode, packet.dataFromServer);
        }

    }

    /************************************************************************************/

    /** 
     * Delete the list of volumes.
     *
     * @param volList The array of VolumeInfo instances that represent the volumes to delete.
     * @return the status code and messages of the operation.
     *
     */
    public final VolumeResultsInfo deleteVolumeList(VolumeInfo[] volList)
        throws PortalException
    {
        return deleteVolumeList(serverName_, volList);
    }

    /** 
     * Delete the list of volumes from the volume database for the specified host.
     *
     * @param volDBHost            the volume database host.
     * @param volumes The array of VolumeInfo instances that represent the volumes to delete.
     * @return the status code and messages of the operation.
     *
     */
    public final VolumeResultsInfo deleteVolumeList(String volDBHost,
				                    VolumeInfo[] volumes) 
        throws PortalException
    {
        String[] cmdLine = VmDeleteCommandBuilder.buildDeleteVolumeCommand( volDBHost, volumes );

        ServerRequestPacket rpacket = sendToServer( cmdLine, true);

        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("deleteVolumes(): ERROR - Null packet");
            
            throw new PortalException(statusCode_, "deleteVolumes(): ERROR - Null packet");
        }

        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;
        if (statusCode_ != 0)
        {
            // Unlike the other delete calls here, a non-zero status throws instead of being
            // returned in the result.
            throw new PortalException( statusCode_, messages_ );
        }
        return new VolumeResultsInfo(statusCode_, messages_);
    }

    /**
     * Delete all the volumes having the specified list of volume group ids.
     * <b>
     * @param volGroupList The array of VolumeGroupInfo instances that represent the volume groups to delete.
     * @return VolumeResultsInfo is returned
     *
     * Volumes configured for a group id is deleted when the group id is deleted.
     */
    public final VolumeResultsInfo deleteVolumeGroupList(VolumeGroupInfo[] volGroupList)
        throws PortalException
    {
        
        String[] cmdLine = VmDeleteCommandBuilder.buildDeleteVolumeGroupCommand( volGroupList, serverName_ );
        ServerRequestPacket rpacket = sendToServer( cmdLine, true);
        
        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("deleteVolumeGroups(): Null packet");
            
            throw new PortalException(statusCode_, "deleteVolumeGroups(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;

        // A non-zero server status is returned in the result rather than thrown, so callers must
        // check it.
        return new VolumeResultsInfo(statusCode_, messages_);
    }

    /**
     * Delete all the volumes having the volume pool in the specified
     * list of volume pool ids.  <b>
     * @param volumePoolList The array of VolumePoolInfo instances that represent the volume pools to delete.
     * @return VolumeResultsInfo is returned
     *
     * Volumes configured for a pool id is deleted when the pool id is deleted.
     */
    public final VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] volumePoolList)
        throws PortalException
    {
        
        String[] cmdLine = VmPoolCommandBuilder.buildDeleteVolumePoolCommand( volumePoolList, serverName_ );
        ServerRequestPacket rpacket = sendToServer( cmdLine, true);
        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("deleteVolumePools(): Null packet");
            
            throw new PortalException(statusCode_, "deleteVolumePoolList(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;
        // As with volume groups, a non-zero status is returned, not thrown.
        return new VolumeResultsInfo(statusCode_, messages_);
    }
    
    /**
     * Get the volumes having the volume group and move them to new group.
     *
     * @param cmdLine The command line to execute the operation
     * @return VolumeResultsInfo of the operation.
     */
    public final VolumeResultsInfo moveVolumeGroup(String  cmdLine)
        throws PortalException
    {
        ServerRequestPacket rpacket = sendToServer( cmdLine, true );

        if(rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("deleteVolume(): Null packet");
            
            throw new PortalException(statusCode_, "moveVolumeGroup(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;

        // A non-zero status is returned in the result, not thrown.
        return new VolumeResultsInfo(statusCode_, messages_);
    }

    /**
     * Run the command to validate the format of the specified label(s) 
     *
     * @param volList The array of VolumeInfo instances that represent the volume to relabel.
     * @param label The new volume label
     * @throws PortalException
     */

    public final void verifyLabel (VolumeInfo[] volList, String label)
        throws PortalException
    {
        // The last three builder flags select the operation. Here they are false, false, true,
        // which validates the label. Relabel uses false, false, false; quick erase uses true,
        // false, false; long erase uses true, true, false.
        String[] cmdLine = BplabelCommandBuilder.buildRelabelVolumeCommands(volList, label, false, false, false, true);
                
        ServerRequestPacket  rpacket = sendToServer( cmdLine, true);
        if( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("relabelVolumes(): Null packet");
            
            throw new PortalException(statusCode_, "validateLabel(): ERROR - Null packet");
        }

        if( rpacket.statusCode != 0 ) {
            debugPrint("VolumePortalImplAgent - could not validate bplabel command");
            throw new PortalException(rpacket.statusCode, rpacket.dataFromServer);
        } 

        // Only reached on status 0, so statusCode_ is always 0 here.
        statusCode_ = rpacket.statusCode;
        messages_   = rpacket.dataFromServer;
    }


    /************************************************************************************/

    /**
     * Relabels a list of volumes while preserving the contents of the disk
     * by invoking the command line label command 'bplabel'.
     *
     * @param volList The array of VolumeInfo instances that represent the volume to relabel.
     * @param label The new volume label
     * @param overwriteBarCode boolean if barcode has to be overwritten
     * @return VolumeResultsInfo
     * @throws PortalException
     */

    public final VolumeResultsInfo relabelVolumeList(VolumeInfo[] volList, 
						     String label, 
						     boolean overwriteBarCode)
        throws PortalException
    {
        String[] cmdLine = BplabelCommandBuilder.buildRelabelVolumeCommands(volList, label, overwriteBarCode, false, false, false);
        ServerRequestPacket rpacket = sendToServer( cmdLine, true );
        
        if ( rpacket == null ) 
        {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("relabelVolumes(): Null packet");
            
            throw new PortalException(statusCode_, "relabelVolumes(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;

        // A non-zero status is returned in the result, not thrown; the same holds for both erase
        // calls below.
        return new VolumeResultsInfo(statusCode_, messages_);
    }
    /**************************************************************************
     * Relabels a list of volumes and erases the contents of the disk
     * by invoking the command line label command 'bplabel' with the overwrite
     * option.
     * @param volList The array of VolumeInfo instances that represent the volume to relabel.
     * @param label The new volume label
     * @param overwriteBarCode boolean if barcode has to be overwritten
     * @return VolumeResultsInfo
     * @throws PortalException
     */

    public final VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volList, 
                                                        String label, 
                                                        boolean overwriteBarCode)
        throws PortalException
    {
        String[] cmdLine = BplabelCommandBuilder.buildRelabelVolumeCommands(volList, label, overwriteBarCode, true, false, false);
        ServerRequestPacket rpacket = sendToServer( cmdLine, true);
    	if (rpacket == null ) 
    	{
    	    statusCode_ = -1;

    	    if ( Debug.doDebug(4) )
    		errorPrint("quickEraseVolume(): Null packet");
    	    
    	    throw new PortalException(statusCode_, "quickEraseVolumes(): ERROR - Null packet");
    	}
    	statusCode_ = rpacket.statusCode;
    	messages_ = rpacket.dataFromServer;

    	return new VolumeResultsInfo(statusCode_, messages_);
    }

    public final VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volList, 
						       String label, 
						       boolean overwriteBarCode)
        throws PortalException
    {
        // Differs from quick erase only in the fifth argument being true.
        String[] cmdLine = BplabelCommandBuilder.buildRelabelVolumeCommands(volList, label, overwriteBarCode, true, true, false);
        ServerRequestPacket rpacket = sendToServer( cmdLine, true);
        
        if ( rpacket == null ) {
            statusCode_ = -1;

            if ( Debug.doDebug(4) )
                errorPrint("longEraseVolume(): Null packet");
            
            throw new PortalException(statusCode_, "longEraseVolume(): ERROR - Null packet");
        }
        statusCode_ = rpacket.statusCode;
        messages_ = rpacket.dataFromServer;

        return new VolumeResultsInfo(statusCode_, messages_);
    }

    /************************************************************************************/

    public final MediaInfo[] fetchAssignedMediaInfo(String mediadb) throws PortalException
    {
        ServerRequestPool pool       = ServerRequestPool.getInstance();
        ServerRequestPacket  rpacket = null;
        ServerRequest   server       = null;

        MediaInfo returnMediaInfo[]  = null;
        Vector infoFromServerVector = null; // vector of mediaInfo strings needed by parser

        // 50 is only the starting capacity; the vector grows if the parser adds more.
        infoFromServerVector = new Vector(50);

        try
        {
            // Grab an available connection
            server = pool.popServerRequest();
            // The connection comes from the shared pool and has to be pushed back so other
            // requests can use it.
            rpacket = server.execCommand (BpmedialistCommandBuilder.getMediaIdsCmd(mediadb), true);

        }
        catch (ServerException spe)
        {
            throw new PortalException(-1, spe.getMessage());
        }
        finally
        {
            // Return the connection to the pool for other requests
            if (server != null)
                pool.pushServerRequest(server);
        }
        statusCode_ = (rpacket == null) ? -1 : rpacket.statusCode;
        if (rpacket != null)
            messages_ = rpacket.dataFromServer;
        if (statusCode_ == 0)
        {
            returnMediaInfo = BpmedialistCommandParser.parseGetMediaIdsResponse(mediadb, rpacket, infoFromServerVector);
        }
        else
        {
            throw new PortalException(statusCode_, messages_);
        }
        return returnMediaInfo;
    }
    /************************************************************************************/

    public String [] formatVolumeList(VolumePortalInfo m_info) throws PortalException {
	
	// The command lines go through addVolumeList, so its status rule applies: with more than one
	// line the recorded status is 0.
	String[] lines = VmQueryCommandBuilder.buildAddVolumeCommand(m_info, serverName_, false);
	// Every generated command line is echoed to standard output before anything is sent.
	for(int x=0;x<lines.length;x++) System.out.println("NBSLVolumePortalImplCorba.lines= "+lines[x]);
	return addVolumeList(lines);
    }
    
    /************************************************************************************/
    public final static int NBR_MEDIA_LIST_FIELDS = 26;
    public  VSNValidator vsnValidator_;
    public VolumeGroupNameValidator volumeGroupNameValidator_;
 
    
    /* 
     * Seconds since epoch of the last media list query; 0L means a full query is done.
     */
    private long lastQueryTime         = 0L;
    /*
     * This is the time query max records value.
     */

    private long timeQueryMaxRecord = 100;
}
