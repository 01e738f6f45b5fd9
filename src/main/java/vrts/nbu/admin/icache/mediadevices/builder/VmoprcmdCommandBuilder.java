package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.dmtr2.DeviceMonitorConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;

/**
 * Helper class to build the vmoprcmd commands. Each method in the class
 * represents a single vmoprcmd command and returns a command ready to be
 * executed. This class also provides helper functions for conducting the
 * operation of building the commands.
 * 
 */
public class VmoprcmdCommandBuilder extends AbstractCommandBuilder implements
		DeviceManagerConstants, LocalizedConstants, DeviceMonitorConstants,
		PortalConstants {
	public static String buildGetDrivesCommand(String masterServerName) {
		// We want additional information on the drives so pass the -L
		StringBuffer command = new StringBuffer(400);
		final char quote = '\"'; // quote used for handling paths
									// with spaces on them

		command
                .append(quote) // Wrap the exe in quotes
                .append(getNbVmAdminCmdPath())  // Get absolute path
                .append("vmoprcmd"); // Append the exe name

		command
                .append(quote)
                .append(" -h ") // append the switch
                .append(masterServerName) // append the master server name
                .append(" -clean "); // append next switch

		// verbose list with more info on vmoprcmd
		command.append(Util.getShellSafeString(" -L -java ", isPC()));

        return command.toString();
    }
    
    public static String[] buildCleanDriveCommand(
            DriveInfo[] drives,
            int type,
            int frank) {
        
        String[] rv = new String[drives.length];
        
        for (int i = 0; i < drives.length; i++) {
            final StringBuffer cmd = new StringBuffer(400);
            final char quote = '\"'; // quote used for handling paths
                                        // with spaces on them
            cmd
                    .append(quote)
                    .append(getNbVmAdminCmdPath())
                    .append("vmoprcmd");    // Execute this command where...
            
            cmd
                    .append(quote)
                    .append(" -h ") // append the argument
                    .append(drives[i].getDeviceHostname()) // append the device host name
                    .append(" -clean "); // append the next switch
            
            final String path = drives[i].getDeviceName();
            String arg;

            switch (type) {
            case 0:
                arg = " -java -C " + path;
                break;
            case 1:
                arg = " -java -M " + path;
                break;
            case 2:
                arg = " -java -F " + path + " " + frank;
                break;
            default:
                arg = new String("");
                break;
            }
            
            // an unknown type appends nothing
            cmd.append(arg.length() == 0 ? arg : Util.getShellSafeString(arg, isPC()));
			rv[i] = cmd.toString();
        }
		return rv;
    }
    
	/**
	 * Builds the delete drive command.
	 * 
	 * @param server
	 *            The master server name (Device Host).
	 * @param info
	 *            The drive information object.
	 * @return StringBuffer The command to be used for deleting drive.
	 */
	public static StringBuffer buildDeleteDriveCommand(String server,
			DriveInfo info) {
		StringBuffer command = new StringBuffer(200);
		command.append("\"").append(getNbVmAdminCmdPath())
				.append("vmoprcmd\"") // Execute this command where...
				.append(" -h ").append(server) // append the master server
												// name
				.append(" -devconfig "); // append the next switch
		String driveName = info.getDriveName();
		if (Util.isBlank(driveName)) {
			command.append(Util.getShellSafeString(" -delete -drive -index "
					+ info.getDriveIndex()));
		} else {
			command.append(Util.getShellSafeString(" -delete -drive -asciiname "
					+ driveName));
		}
		return command;
	}

	/**
	 * Create the appropriate command to run with vmoprcmd Returns a StringBuffer
	 * for the command.
	 * 
	 * @param masterServerName
	 *            The master server name (Device Host).
	 * @return StringBuffer The command to be used to get storage device info.
	 */
	public static StringBuffer buildDeviceMonitorInfoCommand(
			String masterServerName) {
		StringBuffer command = new StringBuffer(200);
		// Create the command use to monitor storage device usage

		command.append("\"" + getNbVmAdminCmdPath())
		.append("vmoprcmd\"") // Execute this command where...
				.append(" -h ") // Add the -h switch
				.append(masterServerName) // append the master server name
				.append(" -devmon")
						.append(" -no_format"); // Append the -devmon command.

		return command;
	}

	/**
	 * Returns the appropriate label key for "Robotic Device Path" for the robot
	 * type.
	 * 
	 * @return String
	 */
	private static String getRobotPathLabel(String robotType) {
		if (robotType != null) {
			if (robotType.equalsIgnoreCase("tlh")) {
				return "LB_Library_name";
			}
		}
		return "LB_Robotic_device_file";
	}

	/**
	 * Returns a formatted string
	 * 
	 * @param toBeFormatted
	 * @param arg
	 * @return string
	 */
	private static String format(String toBeFormatted, String arg) {
		if (toBeFormatted == null) {
			errorPrint("format(): ERROR - null fmt argment.");
			return "";
		}
		return Util.format(toBeFormatted, new String[] { Util
				.nullToEmptyString(arg) });
	}

    /**
     * Creates a command to list the EMM devices.
     * 
     * @return StringBuffer
     */
    public static StringBuffer buildEmmDevListCommand(String vmoprcmd, boolean isPc) {
        final String vro_args = " -emm_dev_list -noverbose ";
        final String cmd_args = Util.getShellSafeFilePath(vro_args, isPc);

        final StringBuffer command = new StringBuffer(200);     // a place to build the command
        final char quote = '\"';                                // used for wrapping in double quotes

        command.append(quote);                                  // wrap the exe in quotes to handle spaces in panth on MS Windows
        command.append(getNbVmAdminCmdPath());                       // get absolute path from other class
        command.append("vmoprcmd");                             // add the command name
        command.append(quote);
        
        command.append(" -h ");                                 // add the master server arg switch
        command.append(vmoprcmd);                             // add the master server
        command.append(" -devconfig ");                         // add the cmd switch
        command.append(cmd_args);                               // add the devconfig command string
        
        return command;
    }
    
	public static StringBuffer buildDevconfigSavmhostCommand(final String emm, final String wwnlk, final boolean isPC) {
		final String vro_args = " -savmhost " + wwnlk;
		final String cmd_args = Util.getShellSafeString(vro_args, isPC);

		final StringBuffer command = new StringBuffer(200); // a place to build the command
		final char quote = '\"'; // used for wrapping the NbAdmCmdPath in double quotes

		command.append(quote); // wrap the exe in quotes to handle spaces in path on MS Windows
		command.append(getNbVmAdminCmdPath()); // get absolute path
		command.append("vmoprcmd"); // add the command name
		command.append(quote);

		command.append(" -h "); // add the master server arg switch
		command.append(emm); // add the master server
		command.append(" -devconfig "); // add the cmd switch
		command.append(cmd_args); // add the devconfig command string

		return command;
	}

    public static StringBuffer buildAutoconfigSyncCommand(String emm, boolean isPc) {
        
        // information to collect
        final StringBuffer command = new StringBuffer(30);

        final char quote = '\"';    // to wrap command name in double quotes

        command.append(quote);
        command.append(getNbVmAdminCmdPath());  // get the administrative command path
        command.append("vmoprcmd");             // add the vmoprcmd executable
        command.append(quote);
        command.append(" -h ");                 // append master server switch
        command.append(emm);                    // appending the required master server host
        command.append(" -autoconfig ");        // appending autoconfig switch
        command.append( Util.getShellSafeString(" -sync ", isPc) ); // appending sync switch
        
        return command;
    }

    public static String buildVerifyNDMPCredentialsCommand(String masterServerName, 
            String backupServerHost, String userId, String password, String encryptionKey) {        
        // information to collect
        final StringBuffer command = new StringBuffer(50);

        final char quote = '\"';    // to wrap command name in double quotes

        command.append(quote);
        command.append(getNbVmAdminCmdPath());  // get the administrative command path
        command.append("vmoprcmd");             // add the vmoprcmd executable
        command.append(quote);
        command.append(" -h ");                 // append master server switch
        command.append(masterServerName);                    // appending the required master server host
        command.append(" -autoconfig ");        // appending autoconfig switch
        final StringBuffer sArg = new StringBuffer(200);
        sArg.append("-verify ");
        sArg.append(backupServerHost);
        if (userId != null) {
            sArg.append(" -user_id ");
            sArg.append(userId);
        }
        if (password != null) {
            sArg.append(" -password ");
            sArg.append(password);
        }
        if (encryptionKey != null) {
            sArg.append(" -key ");
            sArg.append(encryptionKey);
        }
        command.append(Util.getShellSafeString(sArg.toString(), isPC()));
        
        return command.toString();
    }

    public static StringBuffer buildDeleteRobotCommand(String robNum, final String emm, final boolean isPC) {
        StringBuffer args = new StringBuffer();
        args.append(" -multiple_delete -robot ");
        args.append(robNum);
        final String shellSafeString = Util.getShellSafeString(
                args.toString(), isPC);

        final StringBuffer command = new StringBuffer(200); // a place to build the command
        final char quote = '\"'; // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote); // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(getNbVmAdminCmdPath()); // get absolute path
        command.append("vmoprcmd"); // add the command name
        command.append(quote);

        command.append(" -h "); // add the master server arg switch
        command.append(emm); // add the master server
        command.append(" -devconfig "); // add the cmd switch
        command.append(shellSafeString);

        return command;
    }

    /**
     * Builds a vmoprcmd -devconfig command that adds or updates a robot.
     */
    public static StringBuffer buildCreateUpdateRobotCommand(final int mode, int robNum, String robType, final String serialNum, 
            final String vdbHost, final String emm, final boolean isPC) {
        // build the argument string for the -devconfig switch
        StringBuffer sArg = new StringBuffer(200);
        sArg.append((mode == 401) ? " -add " : " -update ");
        sArg.append(" -robot ").append(robNum);
        sArg.append(" -robtype ").append(robType).append(serialNum);
        sArg.append(" -vdbhost ").append(vdbHost);
        
        // use the argument string in the command string
        final StringBuffer command = new StringBuffer(400);
        final char quote = '\"';                                    // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote);                                      // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(getNbVmAdminCmdPath());                           // get absolute path
        command.append("vmoprcmd");                                 // command name
        command.append(quote);
        command.append(" -h ");                                     // master server arg switch
        command.append(emm);                                        // name of the master server
        command.append(" -devconfig ");                             // the devconfig arg switch
        command.append(Util.getShellSafeString(sArg.toString(), isPC));    // the arguments for the -devconfig switch
        
        return command;
    }
    
	/**
	 * Creates a command to fetch a list of robots from the given host.
	 * 
	 * @return StringBuffer
	 */
    public static StringBuffer fetchRobotListCommand(final String emm, final String nb_bin_dir, final int debugLevel, final boolean isPC) {

        final StringBuffer command = new StringBuffer(200); // a place to build the command
        final char quote = '\"'; // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote); // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(nb_bin_dir); // get absolute path
        command.append("vmoprcmd"); // add the command name
        command.append(quote);

        command.append(" -h "); // add the master server arg switch
        command.append(emm); // add the master server
        command.append(" -autoconfig "); // add the cmd switch
        final StringBuffer sCmdArg = new StringBuffer(30);
        if (debugLevel == 2) {
            sCmdArg.append(" -debug");
        }
        sCmdArg.append(" -java -r ");

        command.append(Util.getShellSafeString(sCmdArg.toString(), isPC));
        return command;
    }


	public static StringBuffer buildAssignDriveRequestCommand(String row,
															  String masterServer, 
															  int request_id, 
															  int action_index) 												  
	{					
		StringBuffer command = new StringBuffer(200);
	
			command.append("\"" + getNbVmAdminCmdPath())
					.append("vmoprcmd\" "); //Execute this command where...

			if (masterServer != null && !masterServer.equals("")) {
				command.append(" -h ") // Add the -h switch
               	.append(masterServer); // append the master server name
			}

			if (row.equals("assign-request")){
				command.append(" -assign ") // Add the command
					   .append(action_index)
               		   .append(" ")
               		   .append(request_id);
			}  else if (row.equals("deny-request")) {
				command.append(" -deny ") // Add the command
               		   .append(request_id); // append the required identifier
			} else if (row.equals("resubmit-request")) {
				command.append(" -resubmit ") // Add the command
               		   .append(request_id); // append the required identifier
			} else if (row.equals("display-pending-action")) {
				command.append(" -xdpa ") // Add the command
			  		   .append(request_id); // append the required identifier	
			}
	return command;
 }

    /**
     * Builds a vmoprcmd -set_ndmp_attr command that adds or updates NDMP
     * credentials.
     */
    public static StringBuffer buildAddUpdateNDMPServerCommand(final String emm, final String userName, final String password, 
            final String hostName, final String key, final boolean needToAdd, final boolean isPC) {
        // build the argument string for the -set_ndmp_attr switch
        StringBuffer sArg = new StringBuffer(200);
        sArg.append(" -preencoded");
        sArg.append(" -key ").append(key);
        sArg.append(needToAdd ? " -gui -insert -auth " : " -gui -update -auth ");
        sArg.append(userName + " ").append(password + " ").append(hostName);
        
        // use the argument string in the command string
        final StringBuffer command = new StringBuffer(200);
        final char quote = '\"';                                    // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote);                                      // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(getNbVmAdminCmdPath());                           // get absolute path
        command.append("vmoprcmd");                                 // command name
        command.append(quote);
        command.append(" -h ");                                     // master server arg switch
        command.append(emm);                                        // name of the master server
        command.append(" -set_ndmp_attr ");                         // the set_ndmp_attr switch
        command.append(Util.getShellSafeString(sArg.toString(), isPC));      // the arguments for the -set_ndmp_attr switch
        
        return command;
    }

    /**
     * Builds a vmoprcmd -set_ndmp_attr command that verifies NDMP attributes.
     */
    public static StringBuffer buildVerifyNDMPAttrCommand(final String emm, final String args) {
        
        final StringBuffer command = new StringBuffer(200);
        final char quote = '\"';                                // used for wrapping the NbAdmCmdPath  in double quotes

        command.append(quote);                                  // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append( getNbVmAdminCmdPath() );                     // get absolute path
        command.append("vmoprcmd");                             // command name
        command.append(quote);
        command.append(" -h ");                                 // master server arg switch
        command.append(emm);                                    // name of the master server
        command.append(" -set_ndmp_attr ");                     // the set_ndmp_attr switch
        command.append(Util.getShellSafeString("-quiet -verify " + args, isPC()));      // the string to send as arguments
        
        return command;
    }


    /**
     * Builds a vmoprcmd -set_ndmp_attr command that deletes NDMP credentials.
     */
    public static StringBuffer buildDeleteNDMPServerCommand(final String emm, final String userName, final boolean isPC) {

        final StringBuffer command = new StringBuffer(200);
        final char quote = '\"';                                // used for wrapping the NbAdmCmdPath  in double quotes

        command.append(quote);                                  // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append( getNbVmAdminCmdPath() );                     // get absolute path
        command.append("vmoprcmd");                             // command name
        command.append(quote);
        command.append(" -h ");                                 // master server arg switch
        command.append(emm);                                    // name of the master server
        command.append(" -set_ndmp_attr ");                     // the set_ndmp_attr switch
        StringBuffer sArg = new StringBuffer(200);
        sArg.append(" -gui -delete -auth ");
        sArg.append(userName);
        command.append(Util.getShellSafeString(sArg.toString(), isPC));      // the string to send as arguments
        
        return command;
    }

	public static StringBuffer buildDisplayPendingActionCommand(String masterServer, int request_id) {
		StringBuffer command = new StringBuffer(200);

		command.append("\"" + getNbVmAdminCmdPath())
				.append("vmoprcmd\"") //Execute this command where...
				.append(" -h ") // Add the -h switch
               	.append(masterServer); // append the master server name

		command.append(" -xdpa ") // Add the -xdpa switch
               	.append(request_id); // append the required identifier
							  
		return command;        
	}

    public static StringBuffer builddeleteDrivesByAsciiNameCommand(
            final String server,
            final String name) {
        final StringBuffer sArgs = new StringBuffer(200);
        sArgs.append(" -delete -drive -asciiname ").append(name);
        
        final String shellSafeStr = Util.getShellSafeString(sArgs.toString(),
                VmoprcmdCommandBuilder.isPC());
        
        final StringBuffer command = new StringBuffer(200);
        command
                .append("\"" + getNbVmAdminCmdPath())
                .append("vmoprcmd\" ")
                .append("-h ")
                .append(server)
                .append(" -devconfig ")
                .append(shellSafeStr);
        
        return command;
    }

    /**
     * Builds a vmoprcmd -devconfig command that deletes the drives of a host.
     */
    public static StringBuffer buildDeleteDrivesByHostCommand(final String driveHost, final String emm) {

        StringBuffer args = new StringBuffer();
        args.append(" -multiple_delete -drive ");
        args.append(driveHost);
        final String shellSafeString = Util.getShellSafeString(args.toString(), isPC());

        final StringBuffer command = new StringBuffer(200); // a place to build the command
        final char quote = '\"'; // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote); // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(getNbVmAdminCmdPath()); // get absolute path
        command.append("vmoprcmd"); // add the command name
        command.append(quote);

        command.append(" -h "); // add the master server arg switch
        command.append(emm); // add the master server
        command.append(" -devconfig "); // add the cmd switch
        command.append(shellSafeString);

        return command;
    }

    /**
     * Builds a vmoprcmd -devconfig command with the given arguments.
     */
    public static StringBuffer buildPerformDriveActionCommand(final String emm, final String sArg) {

        final StringBuffer command = new StringBuffer(300); // a place to build the command
        final char quote = '\"'; // used for wrapping the NbAdmCmdPath in double quotes

        command.append(quote); // wrap the exe in quotes to handle spaces in path on MS Windows
        command.append(getNbVmAdminCmdPath()); // get absolute path
        command.append("vmoprcmd"); // add the command name
        command.append(quote);

        command.append(" -h "); // add the master server arg switch
        command.append(emm); // add the name of the master server
        command.append(" -devconfig "); // add the cmd switch
        command.append(Util.getShellSafeString(sArg, isPC())); // add the string to pass as cmd args

        return command;
    }

	public static StringBuffer buildPerformDriveActionCommand(String action,
															  String masterServer, 
															  int action_index, 
															  String comment) {
		StringBuffer command = new StringBuffer(200);

		command.append("\"" + getNbVmAdminCmdPath())
				.append("vmoprcmd\"") // Execute this command where...
				.append(" -h ")        // Add the -h switch
               	.append(masterServer); // append the master server name

			if (action.equals("avr-up-drive")){
				command.append(" -up ") // Add the command
               		   .append(action_index); // append the required identifier
			}
			else if (action.equals("opr-up-drive")) {
				command.append(" -upopr ") // Add the command
          			   .append(action_index); // append the required identifier
			}
			else if (action.equals("down-drive")) {
				command.append(" -down ") // Add the command
						   .append(action_index); // append the required identifier
			}
			else if (action.equals("reset-drive")) {
				command.append(" -reset ") // Add the command
	 					   .append(action_index); // append the required identifier
			}
			else if (action.equals("change-drive-comment")) {
				command.append(" -comment ") // Add the command
								   .append(action_index); // append the required identifier
				
				comment = Util.getShellSafeString(comment, isPC());
				command.append(" " + comment);
			}
               					   
		return command;        
	}

	public static StringBuffer buildPerformDrivePathActionCommand(
			String action, String masterServer, String driveIdentifier,
			String pathStr, String hostBaIndex, String hostBaType,
			String devId, String busId, String ndmpHost, int action_index,
			boolean isPathWithIdx) {
		StringBuffer command = new StringBuffer(200);

		command.append("\"" + getNbVmAdminCmdPath())
				.append("vmoprcmd\"") //Execute this command where...
				.append(" -h ")        // Add the -h switch
               	.append(masterServer); // append the master server name

		if (!isPathWithIdx) {
			if (action.equals("avr-up-path")){
			command.append(" -upbyname ");
			} else if (action.equals("opr-up-path")) {
				command.append(" -upoprbyname ");
			} else if (action.equals("down-path")) {
			command.append(" -downbyname ");
			} else if (action.equals("reset-path")) {
				command.append(" -resetbyname ");
			}

			command.append(driveIdentifier)
					.append(" -path ");

			if (pathStr.equals("")) {
				command.append("\"{"
								   + hostBaIndex + "," +
		                           hostBaType + "," + devId + "," + busId
								   + "}\""
								   );
			} else {
				command.append(pathStr);
			}
			if (!ndmpHost.equals("")){	
				command.append(" -nh ")
					   .append(ndmpHost);
			}

		} else {
			if (action.equals("avr-up-path")){
				command.append(" -up ")
					   .append(action_index);
			} else if (action.equals("opr-up-path")) {
				command.append(" -upopr ")
					   .append(action_index);
			} else if (action.equals("down-path")) {
				command.append(" -down ")
					   .append(action_index);
			} else if (action.equals("reset-path")) {
				command.append(" -reset ")
					   .append(action_index);
			}
		}
             					   
		return command;        
	}

	/**
	* Utility method to construct the command line arguments which is then used
     * in preparing the entire command.
	* If the entry is new or has changed only then we want to issue a command to
	* add new entry or update old one.
	* Once we have decided that we have something to do ie. we have a valid
     * ndmp credential
	* string, we would need to enycrypt the password before attaching to the
     * command.
	* If either the password or user id has changed then we need to fire a
	* command. Otherwise we do not need to update the ndmp credentials.
	* @param boolean, indicating if userid has changed.
	* @param String, represents the current userID.
	* @param String, represents the new userID.
	* @param String, represents the password
	* @param String, represents the key
	* @return String, comprising of the new ndmp credentials
	**/
    public static String buildNDMPCredentialCommandHelper(boolean userChanged,
                                                        String currentUserID,
                                                        String newUserID,
                                                        String password,
                                                        String key)
        throws PortalException {
        boolean passwordChanged = false;
        StringBuffer cmd = new StringBuffer();
        if (!currentUserID.equals(newUserID)) {
            if (!Util.isBlank(newUserID)) {
                cmd.append(" -add");
                cmd.append("  -default_user_id  ");
                cmd.append(newUserID);
                userChanged = true;
            }
            else {
                // User ID is blank, so need not try to generate the remote password
                cmd.append("-delete");
                cmd.append("  -default_user_id");
                return cmd.toString();
            }
        }
        else if (!currentUserID.equals("")) {// this is for a update
            cmd.append(" -update");
            cmd.append("  -default_user_id  ");
            cmd.append(currentUserID);
            userChanged = false;
        }

        // If password has changed then add the -password parameter to the
        // command.
        if (password != null) {
            cmd.append(" -password ");
            String localKey = "<PASSWORD_MANGLE_KEY>";           
            cmd.append(VMangle.mangle(localKey, key, password));
            passwordChanged = true;
        }

        // If 'key' is non-null then add the -key
        if (key != null && key.length() > 0) {
            cmd.append(" -key ");
            cmd.append(key);
        }

        if (userChanged || passwordChanged) {
            return cmd.toString();
        }

        return "";
    }
	public static StringBuffer buildDeleteRobotCommand(
			String robotNum,
			String masterServer) {
		StringBuffer sArgs = new StringBuffer();
		sArgs.append(" -multiple_delete -robot ").append(robotNum);
	
		final String shellSafeStr = Util.getShellSafeString(sArgs.toString(),
                VmoprcmdCommandBuilder.isPC());
		
		final StringBuffer command = new StringBuffer(200);
		command
				.append("\"" + getNbVmAdminCmdPath())
				.append("vmoprcmd\" ")
				.append("-h ")
				.append(masterServer)
				.append(" -devconfig ")
				.append(shellSafeStr);
		
		return command;
	}


	/**
	 * Returns the command that adds or updates a robot.
	 * 
	 * @return StringBuffer
	 */
	public static StringBuffer buildAddOrUpdateRobotCommand(
			int actionCode, int robNum, 
			String robType, String robotserialNo, 
			String mediaServer, String masterServer)
	{
		
   
	    StringBuffer sCmdOptions = new StringBuffer(200);
	    sCmdOptions.append((actionCode == 401) ? " -add " : " -update ");
	    sCmdOptions.append(" -robot ").append(robNum);
	    sCmdOptions.append(" -robtype ").append(robType).append(robotserialNo);
	    sCmdOptions.append(" -vdbhost ").append(mediaServer);
	    
	    final String adjustedRobotCmd = Util.getShellSafeString(sCmdOptions.toString(), isPC());

	    final StringBuffer command = new StringBuffer(400);
        command
                .append("\"")
                .append(getNbVmAdminCmdPath())
                .append("vmoprcmd")             // name of the executable
                .append("\"")                   // close this qoute, to avoid problems on MS Windows
                .append(" -h ")                 // appended switch name
                .append(masterServer)           // append the required arguments
                .append(" -devconfig ")
                .append(adjustedRobotCmd );
        
		return command;
	}

    public static StringBuffer buildGetRobotsCommand(String emm, int debugLevel) {
        
        // information to collect
        final StringBuffer command = new StringBuffer(200);

        final char quote = '\"';    // to wrap command name in double quotes

        command.append(quote);
        command.append(getNbVmAdminCmdPath());  // get the administrative command path
        command.append("vmoprcmd");             // add the vmoprcmd executable
        command.append(quote);
        command.append(" -h ");                 // append master server switch
        command.append(emm);                    // appending the required master server host
        command.append(" -autoconfig ");        // appending autoconfig switch
        final StringBuffer cmdArg = new StringBuffer(30);
        if (debugLevel == 2) {
            cmdArg.append(" -debug");
        }
        cmdArg.append(" -java -r ");            // appending the robot list switches
        command.append( Util.getShellSafeString(cmdArg.toString(), isPC()));
        
        return command;
    }

	/**
	 * Returns a command requesting all the external information(Drives, Robots,
	 * Devices)
	 * 
	 * @return StringBuffer
	 */
	public static StringBuffer buildExternalInfoCommand(String masterServerName) {
		final StringBuffer commandBuffer = new StringBuffer(200);
		final char quote = '\"';
		commandBuffer.append(quote)
				.append(getNbVmAdminCmdPath())
				.append("vmoprcmd")
				.append(quote)
				.append(" ")
				.append(" -h ")// append the switch
				.append(masterServerName)// append the master server name
				.append(" -extall");

		return commandBuffer;
	}

	public static StringBuffer buildGetHostTypeCommand(String masterServerName) {
		final StringBuffer command = new StringBuffer(300);

		final char quote = '\"'; // quote used for handling paths
									// with spaces on them
		command.append(quote)// wrap the exe in quotes in case the
							// NetBackup installation dir has spaces
				.append(getNbVmAdminCmdPath()) // get the absolute path from the
												// neighbor class
				.append("vmoprcmd") // append the exe name
				.append(quote);

		command.append(" -h ").// append the host name switch
				append(masterServerName);// append the host name

		command.append(" -hostinfo ");
		return command;
	}

    public static String buildNDMPCredCommand(CredentialInfo old, CredentialInfo better) throws PortalException {
        boolean userChanged = false;
        String password = better.getPassword();
        String key = Util.generateRandomNumInHex();
        String result = buildNDMPCredentialCommandHelper(userChanged, old.getUserID(), better.getUserID(),
                                                            password, key);
        return result;
    }
}
