/*
 * Builds nbemmcmd command lines that delete media, virtual machine or NDMP hosts, list media
 * servers or application clusters, and read or change settings on a host. Most builders quote the
 * path plus "nbemmcmd" as a single token. buildChangeEmmSettingsCommand depends on
 * extractEMMConfParameters, which turns recognized keys in a Hashtable into command-line flags and
 * removes those keys from the table. If the table holds none of those keys, the change-settings
 * builder returns null instead of a command.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Hashtable;

import vrts.common.utilities.Util;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Title: NbEmmCommandBuilder Description:Builds commands that can be used to
 * launch nbemmcmd
 * 
 */
public class NbEmmCommandBuilder
extends AbstractCommandBuilder
implements HPConstants {

    /**
     * This function returns a string of nbemmcmd command to the requester.
     * nbemmcmd -deletehost -machinename mac -machinetype media
     * @param machineName the media server to be deleted
     * @return StringBuffer nbemmcmd command
     */

    public static StringBuffer buildDeleteHostCommand(String machineName){

        // The path and the executable name are wrapped in one pair of quotes so a directory with
        // spaces stays a single token. The result is "\"<path>nbemmcmd\"  -deletehost -machinename
        // <name> -machinetype media ".
        StringBuffer command = new StringBuffer(200);
        command.append("\"");
        command.append(getNbAdminCmdPath());
        command.append("nbemmcmd\" ");
        command.append(" -deletehost -machinename ");
        command.append(machineName);
        command.append(" -machinetype media ");
		return command;
    }

    /**
     * Identical to the media-host delete except for the machine type "virtual_machine".
     */
    public static StringBuffer buildDeleteVMHostCommand(String machineName){

        StringBuffer command = new StringBuffer(200);
        command.append("\"");
        command.append(getNbAdminCmdPath());
        command.append("nbemmcmd\" ");
        command.append(" -deletehost -machinename ");
        command.append(machineName);
        command.append(" -machinetype virtual_machine ");
		return command;
    }

  /**
     * This function returns a string of nbemmcmd command to the requester.
     * nbemmcmd -listhosts -nbservers -masterserver masterServer -emmname emmDBName -brief
     * @param masterServerName
     * @param binDirectory
     * @param emmDBName
     * @return String nbemmcmd command
     */

    public static String buildMediaServersListCommand(String masterServerName, String binDirectory,
                                           String emmDBName) {
        // The binDirectory argument replaces getNbAdminCmdPath(), and "nbemmcmd" is appended right
        // after it, so the caller's directory must already end with a separator.
        StringBuffer command = new StringBuffer(50);
        command.append("\"");
        command.append(binDirectory);
        command.append("nbemmcmd\"");
        command.append(" -listhosts -nbservers");
        command.append(" -masterserver ");
        command.append(masterServerName);

        command.append(" -emmname ").append(emmDBName);

        command.append(" -brief");
        return command.toString();
    }

  /**
     * This function returns a string of nbemmcmd command to the requester.
     * nbemmcmd -listhosts -list_app_clusters -masterserver masterServerName -emmname emmDBName -brief
     * @return String nbemmcmd command
     */

    public static String buildAppClusterListCommand(String masterServerName, String emmDBName) {
        // Same shape as the media server list, but with -list_app_clusters and the standard admin
        // command path.
        StringBuffer command = new StringBuffer(50);
        command.append("\"");
        command.append(AbstractCommandBuilder.getNbAdminCmdPath());
        command.append("nbemmcmd\"");
        command.append(" -listhosts -list_app_clusters");
        command.append(" -masterserver ");
        command.append(masterServerName);
        command.append(" -emmname ").append(emmDBName);
        command.append(" -brief");
        return command.toString();
    }

    /**
     * This function returns a string of nbemmcmd command to the requester.
     * nbemmcmd -deletehost -machinename ndmphost -machinetype ndmp
     * @param machineName the NDMP host to be deleted
     * @param cmdPath directory of nbemmcmd
     * @return StringBuffer nbemmcmd command
     */

    public static StringBuffer buildDeleteNDMPHostCommand(String machineName, String cmdPath){

        // As in the media server list, cmdPath comes from the caller and must end with a
        // separator.
        StringBuffer command = new StringBuffer(200);
        command.append("\"");
        command.append(cmdPath);
        command.append("nbemmcmd\"");
        command.append(" -deletehost -machinename ");
        command.append(machineName);
        command.append(" -machinetype ndmp");
		return command;
    }

     /**
     * This function returns a string of nbemmcmd command to the requester.
     * nbemmcmd -listsettings -emmname server1 -emmport 396 -machinename himself -brief
     *
     * @return String nbemmcmd command
     */
    public static String buildNbemmcmdCommand(String machineName, String host, String port){

            // The args array is ordered host, port, machineName to match the {0}, {1} and {2}
            // placeholders after -emmname, -emmport and -machinename.
            String[] args = {host, port, machineName};
            return Util.format(
                 "\"" + getNbAdminCmdPath() + "nbemmcmd\" -brief -listsettings -emmname {0} -emmport {1} -machinename {2} ", args);
    }


    /**
     * Appends a flag and its value for each recognized key and removes that key from the caller's
     * table, so unrecognized keys stay behind afterwards. Values are cast to String, so a
     * non-String value throws ClassCastException. For example, with the table
     * {SCSI_PROTECTION=SPR, OTHER=x}, the method returns the command plus " -scsi_protection SPR"
     * and leaves {OTHER=x} in the table.
     */
    public static String extractEMMConfParameters(String sCOBcommand, Hashtable _hashFlags)
    {
        String sParameter = null;
        // Records whether any flag was appended; the final return depends on it.
        boolean bParamsExtracted = false;

       // The checks run in a fixed sequence, so flags appear in the output in this order no matter
       // how the Hashtable iterates.
       if ( _hashFlags.containsKey("MEDIA_ID_PREFIX") ){
        	sParameter = (String)_hashFlags.get("MEDIA_ID_PREFIX");
        	_hashFlags.remove("MEDIA_ID_PREFIX");
        	bParamsExtracted = true;
        	sCOBcommand += " -non_robotic_media_id_prefix " + sParameter;
        	}
        	
	if ( _hashFlags.containsKey("MUST_USE_LOCAL_DRIVE") ) {
		sParameter = (String) _hashFlags.get("MUST_USE_LOCAL_DRIVE");
		_hashFlags.remove("MUST_USE_LOCAL_DRIVE");
		bParamsExtracted = true;
		sCOBcommand += " -must_use_local_drive " + sParameter;
	}
	
	if ( _hashFlags.containsKey("MEDIA_REQUEST_DELAY") ) {
		sParameter = (String) _hashFlags.get("MEDIA_REQUEST_DELAY");
		_hashFlags.remove("MEDIA_REQUEST_DELAY");
		bParamsExtracted = true;
		sCOBcommand += " -media_request_delay " + sParameter;
	}

        if ( _hashFlags.containsKey("DISABLE_STANDALONE_DRIVE_EXTENSIONS") ){
            sParameter = (String)_hashFlags.get ("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
            _hashFlags.remove("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
            bParamsExtracted = true;
            sCOBcommand += " -disable_standalone_drive_extensions "+ sParameter;
        }

        if ( _hashFlags.containsKey("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA") ){
            sParameter = (String)_hashFlags.get ("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
            _hashFlags.remove("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
            bParamsExtracted = true;
            sCOBcommand += " -allow_multiple_retentions_per_media " + sParameter;
        }


       if ( _hashFlags.containsKey("DISABLE_BACKUPS_SPANNING_DISK") ){
            sParameter = (String)_hashFlags.get ("DISABLE_BACKUPS_SPANNING_DISK");
            _hashFlags.remove("DISABLE_BACKUPS_SPANNING_DISK");
            bParamsExtracted = true;
            sCOBcommand += " -disable_backups_spanning_disk "+ sParameter;
        }
        
        if ( _hashFlags.containsKey("SCSI_PROTECTION") ){
            sParameter = (String)_hashFlags.get ("SCSI_PROTECTION");
            _hashFlags.remove("SCSI_PROTECTION");
            bParamsExtracted = true;
            sCOBcommand += " -scsi_protection " + sParameter;
        }
        
        if ( _hashFlags.containsKey("UNRESTRICTED_SHARING") ){
            sParameter = (String)_hashFlags.get ("UNRESTRICTED_SHARING");
            _hashFlags.remove("UNRESTRICTED_SHARING");
            bParamsExtracted = true;
            sCOBcommand += " -unrestricted_sharing " + sParameter;
        }

        // Only this value is wrapped in quotes, so a mount point with spaces stays one argument;
        // the flag keeps the upper-case key spelling.
        if ( _hashFlags.containsKey("SHAREDDISK_MOUNT_POINT") ){
            sParameter = (String)_hashFlags.get ("SHAREDDISK_MOUNT_POINT");
            _hashFlags.remove("SHAREDDISK_MOUNT_POINT");
            bParamsExtracted = true;
            sCOBcommand += " -SHAREDDISK_MOUNT_POINT \"" + sParameter+"\"";
        }
       
        // The NBUFS flags, like the mount point flag, reuse the upper-case key name as the flag
        // name.
        if ( _hashFlags.containsKey("NBUFS_DESTINATION_DSU") ){
            sParameter = (String)_hashFlags.get ("NBUFS_DESTINATION_DSU");
            _hashFlags.remove("NBUFS_DESTINATION_DSU");
            bParamsExtracted = true;
            sCOBcommand += " -NBUFS_DESTINATION_DSU " + sParameter;
        }

        if ( _hashFlags.containsKey("NBUFS_DUP_TSU_TO_DSU") ){
            sParameter = (String)_hashFlags.get ("NBUFS_DUP_TSU_TO_DSU");
            _hashFlags.remove("NBUFS_DUP_TSU_TO_DSU");
            bParamsExtracted = true;
            sCOBcommand += " -NBUFS_DUP_TSU_TO_DSU " + sParameter;
        }

        if ( _hashFlags.containsKey("NBUFS_RETENTION_LEVEL") ){
            sParameter = (String)_hashFlags.get ("NBUFS_RETENTION_LEVEL");
            _hashFlags.remove("NBUFS_RETENTION_LEVEL");
            bParamsExtracted = true;
            sCOBcommand += " -NBUFS_RETENTION_LEVEL " + sParameter;
        }

        // A null result tells the caller that no recognized setting was present.
        if ( bParamsExtracted == true )
            return (sCOBcommand);
        else
            return null;
    }
    
    
    /**
     * Formats the header in the order emmdbName, rpcPort, sHostName, then appends the setting
     * flags drawn from _hashEMMDB.
     */
    public static String buildChangeEmmSettingsCommand(String sHostName, String emmdbName, String rpcPort, Hashtable _hashEMMDB)
    {
        String command = null;
        String[] args = {emmdbName, rpcPort, sHostName};
        command = Util.format("\"" + AbstractCommandBuilder.getNbAdminCmdPath()
                + "nbemmcmd\" -brief -emmname {0} -emmport {1} -machinename {2}  -changesetting ", args);
        // The returned value is null when the table has no recognized key, and _hashEMMDB loses
        // every key that was used.
        command = extractEMMConfParameters ( command, _hashEMMDB);
        return command;
    }
    
}
