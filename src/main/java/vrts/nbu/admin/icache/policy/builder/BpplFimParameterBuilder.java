/*
 * Builds command strings for bpclient, bpplinfo and bpsnapconfig that query, validate and
 * configure snapshot methods. Each method quotes the admin command path with the executable name
 * through a temporary StringBuilder, then joins its arguments by plain string concatenation
 * without getOption. Arguments are inserted as given, so a null becomes the literal text null, and
 * any spacing the arguments need must come from the caller.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This is the class to build bp command.
 *
 */

public class BpplFimParameterBuilder extends AbstractCommandBuilder {

	public static String buildgetAvaibleMethodsCommand(String clientName,String serverName,String commandText){
		
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
		sbfCommand.append(" -client "+ clientName);
		sbfCommand.append(" -M "+ serverName);
		// commandText is appended directly after the server name, so it must begin with a space;
		// with " -x" the end of the command reads -M srv -x -fimlist.
		sbfCommand.append(commandText + " -fimlist");
		return sbfCommand.toString();
		
	}

	public static String buildGetAvailableSnapShotMethodsCommand(String serverName)
	{

		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpplinfo").append("\"").toString());
		// The whole list comes from one flag plus the server, with no client involved.
		sbfCommand.append(" -snapshot_list_all -M "+ serverName);
		return sbfCommand.toString();
	}

	public static String buildGetAvailableClientSnapshotMethodsCommand(String serverName, String clientName)
	{

		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpplinfo").append("\"").toString());
		// Narrows the list to one client by naming it after -vfm_client_name.
		sbfCommand.append(" -snapshot_list_all_for_client -M "+ serverName + " -vfm_client_name " + clientName);
		return sbfCommand.toString();
	}

	public static String buildGetClientSnapconfigInfoCommand(String bpsnapconfigAssetSuffix,String serverName,String method,
	String bpsnapconfiooptions)
	{
		StringBuffer sbfCommand = new StringBuffer();
		// The closing quote is followed by a space, so the asset suffix needs no leading space of
		// its own.
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
		sbfCommand.append(bpsnapconfigAssetSuffix + " -M " + serverName + " -c " + method + " " +bpsnapconfiooptions );
		return sbfCommand.toString();
	}


	public static String buildSnapconfigCreateMirrorCommand(String bpsnapconfigAssetSuffix,String serverName,String method,
	String bpsnapconfiooptions, String mirrorType)
	{
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
		// Same as the snapconfig query command, except that mirrortype= and the given type follow
		// the options, with no space after the equals sign.
		sbfCommand.append(bpsnapconfigAssetSuffix + " -M " + serverName + " -c " + method + " " +bpsnapconfiooptions + " mirrortype=" +mirrorType );
		return sbfCommand.toString();

	}

	public static String buildValidateSnapshotPolicyCommand(String serverName,String scheduleName)
	{
		StringBuffer sbfCommand = new StringBuffer();

		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
		// The scheduleName argument is the value given to -policy.
		sbfCommand.append(" -M "+ serverName + " -policy " + scheduleName + " -validate -force -fi" );
		return sbfCommand.toString();

	}


	public static String buildGetFrozenImageAttributesCommand(String clientName,String serverName,String commandText)
	{
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpclient").append("\"").toString());
		// commandText must start with a space because it is joined directly to the server name,
		// before -FI.
		sbfCommand.append(" -client "+ clientName + " -M " + serverName + commandText + " -FI" );
		return sbfCommand.toString();

	}

	public static String buildvalidateClientCacheDeviceCommand(String serverName, String method,
	String additionalCommands, String bpsnapConfg) {
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
		sbfCommand.append(bpsnapConfg + " -M " + serverName + " -c " + method);
		// additionalCommands is always preceded by a space, even when it is empty.
		sbfCommand.append(" " + additionalCommands);
		return sbfCommand.toString();
	}


	public static String buildSelectMethodCommand(String bpsnapAssetString, String serverName, String selectedMethod,
			String assetType, String selMehIsCentral, boolean isIr, boolean isRep) {
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
		sbfCommand.append(bpsnapAssetString +" -M " + serverName + " -c " + selectedMethod);
		// selMehIsCentral is attached directly to the asset type, so it must carry its own leading
		// space; the booleans print as true or false, for example ir=true rep=false.
		sbfCommand.append(" assettype=" + assetType + selMehIsCentral + " ir=");
		sbfCommand.append(isIr + " rep=" + isRep);
		return sbfCommand.toString();
	}
	
	
	
	public static String buildGetServerSnapconfigInfoCommand(String bpsnapAssetString,String masterServerName, String bpsnapconfiooptions) {				
		StringBuffer sbfCommand = new StringBuffer();
		sbfCommand.append(new StringBuilder().append("\"").append(getNbAdminCmdPath()).append("bpsnapconfig").append("\" ").toString());
		// Takes only the master server and the options, with no -c method, unlike the client
		// query.
		sbfCommand.append(bpsnapAssetString + " -M " + masterServerName+  " " +bpsnapconfiooptions );
		return sbfCommand.toString();
	}
}
