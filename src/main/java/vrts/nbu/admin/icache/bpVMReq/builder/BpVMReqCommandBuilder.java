package vrts.nbu.admin.icache.bpVMReq.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Command builder to generate the bpVMreq CLI commands
 * 
 */

public class BpVMReqCommandBuilder extends AbstractCommandBuilder {

	public static String buildBpVMReqBrowseProxyCommand(String masterServerName, String proxyServerName,
            String browsePath)
    {

	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";
		
		command += proxyServerName;
		command += " ";
		command += "14";
		command += " ";
		command += "0";
		command += " ";
		command += "\"";
		
		command += browsePath;
		command += "\"";
		command += " ";
		command += "_NONE_";
		command += " ";
		command += masterServerName;
		return command;
	}

	/**
	 * Function to build command for the proxy server list.
	 * 
	 * @param masterServerArg
	 *            Master Server
	 * @return command
	 */
	public static String buildBpVMReqProxyServersCommand(String masterServerArg) {

		String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += " ";
		command += "_NONE_";
		command += " ";
		command += "9";
		command += " ";
		command += "0";
		command += " ";
		command += "_NONE_";
		command += " ";
		command += "_NONE_";
		command += " ";
		command += masterServerArg;

		return command;
	}

	/**
	 * 
	 * @param masterServerArg
	 *            Master server
	 * @param proxyServerArg
	 *            Proxy server
	 * @return command
	 */
    public static String buildBpVMReqTransferTypesCommand(
            String masterServerArg, String proxyServerArg)
    {

	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += proxyServerArg;
		command += " ";
		command += "16";
		command += " ";
		command += "1";
		command += " ";
		command += "_NONE_";
		command += "  ";
		command += "_NONE_";
		command += " ";
		command += masterServerArg;
		
		return command;
	}

	/**
	 * Function to build command to check if the proxy server is HyperV server
	 * 
	 * @param masterServerArg
	 *            Master Server
	 * @param sprServerArg
	 *            Server to check
	 * @return command
	 */
    public static String buildBpVMReqIsHypervServerCommand(
            final String masterServerArg, final String sprServerArg)
    {
		
	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += sprServerArg;
		command += " ";
		command += "18";
		command += " ";
		command += "0";
		command += " ";
		command += "_NONE_";
		command += "  ";
		command += "_NONE_";
		command += " ";
		command += masterServerArg;

		return command;
	}

	/**
	 * Function to build command to get the vCenter/ESXi Server details.
	 * 
	 * @param master
	 *            master server
	 * @return command
	 */
	public static String buildBpVMReqVCEsxListCommand(final String master) {

		String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";
		
		command += " ";
		command += "_NONE_";
		command += " ";
		command += "10";
		command += " ";
		command += "0";		
		command += " ";
		command += "_NONE_";
		command += " ";		
		command += "_NONE_";
		command += " ";
		command += master;
				
		return command;
	}

	/**
	 * Function to build "vmhierarchy" command.
	 * 
	 * @param master
	 *            Master Server
	 * @param vCenterNameIP
	 *            VCenter IP/Server Name
	 * @param viewType
	 *            View type
	 * @return command
	 */
	public static String buildBpVMReqVcHierarchyCommand(final String master,
			final String vCenterNameIP, final String viewType) {

		String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vCenterNameIP;
		command += " ";
		command += "7";
		command += " ";
		command += "0";		
		command += " ";
		command += "_NONE_";
		command += " ";
		command += viewType;		
		command += " ";
		command += master;
		
		return command;
	}

	/**
	 * 
	 * @param master
	 *            Master server
	 * @param vcESxIPServerName
	 *            vCenter/ESX server
	 * @param userId
	 *            Username
	 * @param password
	 *            Password
	 * 
	 * @return command
	 */
    public static String buildBpVMReqDataStoreListCommand(
            final String master, final String vcESxIPServerName,
            final String userId, final String password)
    {

	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vcESxIPServerName;
		command += " ";
		command += "12";
		command += " ";
		command += "0";
		command += " ";
		command += " ";
		command += password;
		command += " ";
		command += userId;
		command += " ";
		command += master;
		
		return command;
	}
	
	/**
	 * 
	 * @param master
	 *            Master server
	 * @param cluster
	 *            Cluster name
	 * @param userId
	 *            User ID
	 * @param password
	 *            password
	 * 
	 * @return command
	 */
    public static String buildBpVMReqDataStoreListInClusterCommand(
            final String master, final String cluster, final String userId,
            final String password)
    {

        String command = "\"";
        command += getNbBinPath();
        command += "bpVMreq";
        command += "\" ";

        command += cluster;
        command += " ";
        command += "22";
        command += " ";
        command += "0";
        command += " ";
        command += " ";
        command += password;
        command += " ";
        command += userId;
        command += " ";
        command += master;
        
        return command;
    }
	
	/**
	 * Function to build command to get the resource pools under a given hypervisor name.
	 * 
	 * @param master
	 *            Master server
	 * @param vCenterNameIP
	 *            VCenter IP/Server Name
	 * @param userId
	 *            User ID
	 * @param password
	 *            password
	 * @return command
	 */
    public static String buildBpVMReqResourcePoolListCommand(
            final String master, final String vCenterNameIP, final String userId,
            final String password)
    {

	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vCenterNameIP;
		command += " ";
		command += "11";
		command += " ";
		command += "0";
		command += " ";
		command += userId;
		command += " ";
		command += password;
		command += " ";
		command += master;

		return command;
	}		
    
    /**
     * Function to build command to do a pre restore P2V validation of the selected
     * VM(s) for restore
     * 
     * @param master
     *            Master server
     * @param vCenterNameIP
     *            VCenter IP/Server Name
     * @param validationArg
     *            Quoted validation argument
     * @param userId
     *            User ID
     * @return command
     */
    public static String buildBpVMReqPreRestoreValidationCommand(
            final String master,
            final String vCenterNameIP,
            final String validationArg,
            final String userId)
    {

	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";
		
		command += vCenterNameIP;
		command += " ";
		command += "4";
		command += " ";
		command += "0";
		command += " ";
		command += "\"";
		command += validationArg;
		command += "\" ";
		command += userId;
		command += " ";
		command += master;
		
		return command;
	}	
    
    public static String[] buildBpVMReqvAppExistsCommand(
            final String master,
            final String vCloudServer,
            final String userId,
            final String orgName,
            final String vAppName,
            final String catalogName,
            final boolean isApplicable)
    {
	    final String[] commonArgs = new String[2];

		String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vCloudServer;
		command += " ";
		command += "30"; //vApp Exists
		command += " ";
		
		if(isApplicable) {
		    command += "4 "; //search all orgs and catalogs			
		} else {
		    command += "0 "; //search through orgs			
		}
		
		final String encVappName = Util.encodePercentageChar(vAppName, isPC());
		final String encOrgName = Util.encodePercentageChar(orgName, isPC());
		final String encCatalog = Util.encodePercentageChar(catalogName, isPC());
		
		final StringBuffer xml = new StringBuffer();
		xml.append("\"");
		xml.append("<vApp>");
		xml.append("<name>");
		xml.append(encVappName);
		xml.append("</name>");
		xml.append("<orgName>");
		xml.append(encOrgName);
		xml.append("</orgName>");
		
		if(isApplicable) {
		    xml.append("<catalogName>");
		    xml.append(encCatalog);
		    xml.append("</catalogName>");
		}		
		xml.append("</vApp>");
		xml.append("\"");							
		xml.append(" "); 
		xml.append(userId);
		xml.append(" "); 
		xml.append(master);
		
		
		commonArgs[0] = command;
		commonArgs[1] = xml.toString();
		
		return commonArgs;
	}
    
    /**
     * Returns cloud conector vcenter server.
     * @param master server name
     * @param vCenterNameIP
     * @param userId
     * @return command to fetch cloud conector vcenter server
     */	
    public static String buildBpVMReqvCloudServerCommand(
            final String master, final String vCenterNameIP, final String userId)
    {
	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vCenterNameIP;
		command += " ";
		command += "24";
		command += " ";
		command += "0";
		command += " ";
		command += "_NONE_";
		command += " ";
		command += userId;
		command += " ";
		command += master;
		
		return command;
	}
    
    /**
     * Returns cloud director vcenter server.
     * @param master server name
     * @param vCloudName
     * @param userId
     * @return command to fetch cloud director vcenter server
     */	
    public static String buildBpVMReqvCloudVCenterServerCommand(
            final String master, final String vCloudName, final String userId)
    {
	    String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += vCloudName;
		command += " ";
		command += "25";
		command += " ";
		command += "0";
		command += " ";
		command += "_NONE_";
		command += " ";
		command += userId;
		command += " ";
		command += master;
		
		return command;
	}
    
    /**
     * Function to build command to check whether the vm exists in the vCenter/ESX server.
     * 
     * @param master
     *            Master server
     * @param hypervisorIP
     *            Hypervisor IP/Server Name
     * @param vmUUID
     *            VM UUID
     * @param userId
     *            User ID
     * @param vmName
     *            VM name
     * @param isTruePowerON
     *            Power ON flag
     * @param isPowerOnVM
     *            Whether to look up by name only
     * @return command
     */
	public static String[] buildBpVMReqVMExistsCommand(final String master,
			final String hypervisorIP, final String vmUUID, final String userId,
			final String vmName, final boolean isTruePowerON,
			final boolean isPowerOnVM) 
    {
		final String[] commonArgs = new String[2];

		String command = "\"";
		command += getNbBinPath();
		command += "bpVMreq";
		command += "\" ";

		command += hypervisorIP;
		command += " ";
		command += "13";
		command += " ";
		
		if (isTruePowerON) {
			command += "1 "; // Power ON VM.
		} else {
			command += "0 "; // Power OFF VM.
		}

		String xml = "";
		if(isPowerOnVM) {
		//Append VM Name
		xml = "\"<VirtualMachine><Name>" + vmName + "</Name>"
				+ "</VirtualMachine>\"";		
		} else {			
		xml = "\"<VirtualMachine><Name>" + vmName + "</Name>"
				+ "<uuid>" + vmUUID + "</uuid>"
				+ "</VirtualMachine>\"";		
		}

		xml += " ";
		xml += userId;
		xml += " ";
		xml += master;
		commonArgs[0] = command;
		commonArgs[1] = xml;
		return commonArgs;
	}	

	
	/**
	 * Function to build command to get the networks under a given hypervisor name.
	 * 
	 * @param master
	 *            Master server
	 * @param hypervisor
	 *            Hypervisor
	 * @param userName
	 *            Username
	 * @param pwd
	 *            Password
	 * @return command
	 */
    public static String buildBpVMReqNetworkOptionsCommand(
            final String master,
            final String hypervisor,
            final String userName,
            final String pwd)
    {
        String command = "\"";
        command += getNbBinPath();
        command += "bpVMreq";
        command += "\" ";

        command += hypervisor;

        command += " ";
        command += "17";
        command += " ";
        command += "0";
        command += " ";
        command += " ";
        command += pwd;
        command += " ";
        command += userName;
        command += " ";
        command += master;

        return command;
    }
	
	/**
	 * @param master
	 *            Master Server
	 * @param hypervisor
	 *            Hypervisor
	 * @param userId
	 *            Username
	 * @param folderPath
	 *            Folder path
	 * @return command
	 */
    public static String[] buildBpVMReqFolderListCommand(
            final String master,
            final String hypervisor,
            final String userId,
            final String folderPath)
    {

	    final String commonArgs[] = new String[2];
		
		commonArgs[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";
		
		commonArgs[1] = hypervisor
						+ " 19 0 " 
						+ "\""
						+ folderPath
						+ "\" " 
						+ userId
						+ " "
						+ master; 
		
		return commonArgs;
	}

    public static String[] buildBpVMReqFilterListCommand(final String master) {

        final String commonArgs[] = new String[2];

        commonArgs[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";

        commonArgs[1] = "\"vmsearch:/;reqType=listFields\"" + " "
                + "31 "
                + master;

        return commonArgs;
    }

    public static String[] buildBpVMReqOperationListCommand(
            final String master, final String filterFeild)
    {

        final String commonArgs[] = new String[2];

        commonArgs[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";

        commonArgs[1] = "\"vmsearch:/;reqType=listOps;fieldName="
                + filterFeild + "\"" + " "
                + "31 "
                + master;

        return commonArgs;
    }

    public static String[] buildBpVMReqSearchResultListCommand(
            final String master, final String query)
    {
        final String encodedQuery = Util
                .encodePercentageChar(query, isPC());
        final String commonArgs[] = new String[2];

        commonArgs[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";

        commonArgs[1] = "\"vmsearch:/;reqType=search?filter="
                + encodedQuery + "\"" + " "
                + "31 "
                + master;

        return commonArgs;
    }

    public static String[] buildBpVMReqBrowseListCommand(final String master, final String viewType) {

        final String commonArgs[] = new String[2];

        commonArgs[0] = "\"" + getNbBinPath() + "bpVMreq" + "\" ";

        commonArgs[1] = "\"vmsearch:/;reqType=browse;viewType="
                + viewType + "\"" + " "
                + "31 "
                + master;

        return commonArgs;
    }		
}
