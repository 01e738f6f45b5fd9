/*
 * Builds argument strings for the bprestore command line, one builder per restore kind, each
 * reading its own parameter object. Every builder returns an empty string when the client or
 * server name is empty. Otherwise it appends space-prefixed flags to a StringBuffer in a fixed
 * order and returns the result. Values are wrapped with the inherited getQuoteString(), and the
 * job log name feeds both the -L value (with ".log" added) and the -f value. buildRestoreCommand
 * and buildVMRestoreCommand put the quoted bin path and command name in front of their Args
 * counterparts, and getVHDOptions is shared by two builders; all methods are static and keep no
 * state between calls.
 */
package vrts.nbu.admin.icache.bar.builder;

import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;

public class BprestoreCommandBuilder extends AbstractCommandBuilder {

	/**
	 * Executable name placed after getNbBinPath() and between quote strings by the two
	 * full-command builders.
	 */
	public static final String 	COMMAND_BPRESTORE = "bprestore";
    
    /**
     * Construct bprestore command for HVVM restore
     * @param param :
     * @param jobLogName :
     * @param dynamicArgs :
     * @return command
     */
    public static String buildHyperVMRestoreCommandArgs(HyperVRestoreCommandParams param, String jobLogName, String dynamicArgs)
    {
        String cmd;
        // The keep flag controls overwriting: when it is false, " -K " is appended after the
        // priority.
        boolean overWrite = param.isKeepFlag();
        // Client and server name must be non-null because length() is called on them; an empty
        // value of either yields "" instead of a partial argument string.
        if(param.getClient().length() < 1)
            return "";
        if(param.getServerName().length() < 1)
            return "";
        StringBuffer at = new StringBuffer(256);
        String quoteString = getQuoteString();
        int clType = param.getTypeOfClient();
        at.append(" -S " + param.getServerName());
        at.append(" -C " + param.getClient());
        at.append(" -vmproxy " + param.getSelectedProxyServer());
        // An empty dynamicArgs skips -R entirely; otherwise the whole string is wrapped in one
        // pair of quote strings so it reaches -R as a single value.
        if(!"".equals(dynamicArgs))
        {
            at.append(" -R ");
            at.append(quoteString);
            at.append(dynamicArgs);
            at.append(quoteString);
        }
        at.append(" -t " + clType);
        at.append(" -M");
        // Option 1 gives " -vmhv ", option 2 gives " -vmhvnew ", and any other value, 0 included,
        // gives both " -vmdk -vmhv ".
        if(param.getSelectedRestoreOption() == 1)
        {
            at.append(" -vmhv ");
        } else
        if(param.getSelectedRestoreOption() == 2)
        {
            at.append(" -vmhvnew ");
        } else
        {
            at.append(" -vmdk -vmhv ");
        }
        at.append(" -k ");
        at.append(quoteString);
        at.append(param.getKeyword());
        at.append(quoteString);
        // A negative priority omits the flag, while 0 is still written, for example " -priority
        // 0".
        if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
        if(!overWrite)
            at.append(" -K ");
        // With jobLogName "job1" and a double-quote quote string, the tail reads: -L "job1.log" -W
        // -f "job1".
        at.append(" -L " + quoteString + jobLogName + ".log" + quoteString);
        at.append(" -W");
        at.append(" -f " + quoteString +jobLogName+ quoteString);
        cmd = at.toString();
        debugPrint("getHyperVMRestoreCommand():" + cmd);
        return cmd;
    }
    
    /**
     * Construct bprestore command.
     * @param param
     * @param jobLogName
     * @param dynamicArgs
     * @return String
     */
    public static String buildRestoreCommand(BprestoreCommandParams param, String jobLogName, String dynamicArgs) {
    	// Result is quote + bin path + "bprestore" + quote + space + arguments; when the argument
    	// builder returns "", the command ends with that trailing space and no arguments.
    	StringBuffer command = new StringBuffer();
    	command.append( getQuoteString() ); 
    	command.append( getNbBinPath()); 
    	command.append( COMMAND_BPRESTORE );
    	command.append( getQuoteString() );
    	command.append( " " );
    	command.append( buildRestoreCommandArgs( param, jobLogName, dynamicArgs ) );
    	return command.toString();
    }
    
    /**
     * Construct bprestore command arguments
     * @param param
     * @param jobLogName
     * @param dynamicArgs
     * @return String
     */
    public static String buildRestoreCommandArgs(BprestoreCommandParams param, String jobLogName, String dynamicArgs) {
    	
    	// Copied into a local because backup type 5 replaces it with 12 before it is written after
    	// -t.
    	int clType = param.getClientType();
    	boolean overwrite = param.isOverwrite();
        
    	if(param.getClient().length() < 1)
            return "";
        if(param.getServerName().length() < 1)
            return "";
        StringBuffer at = new StringBuffer(256);
        // The archive flag takes precedence: when set, only -A is written and the backup type is
        // not consulted.
        if(param.isArchive())
            at.append(" -A");
        else
        {
            // Backup types without a case here, for example 1, 2 or 8, add no flag at all.
            switch(param.getBackupType())
            {
            case 3:
                at.append(" -T");
                break;

            case 4:
                at.append(" -r");
                break;
            // Type 5 writes the same -r as type 4 and differs only in forcing the client type to
            // 12.
            case 5:
            	at.append(" -r");
                clType = 12;
                break;
            case 6:
                // Appends the literal number directly, giving " -F 524288".
                at.append(" -F ");
                at.append(524288);
                break;

            case 7:
                at.append(" -rb");
                break;

            case 9:
        		// The two appends produce " -optimized_backup  1 " with a double space, which
        		// still splits into the same tokens.
        		at.append(" -optimized_backup ");
        		at.append(" 1 ");
                break;
           }
        }
        // When both link options are set, the single -l replaces the separate -H and -y flags.
        if(param.isHardLinks() && param.isSoftLinks())
            at.append(" -l");
        else
        {
            if(param.isHardLinks())
                at.append(" -H");
            if(param.isSoftLinks())
                at.append(" -y");
        }
        if(param.isNoCrossMounts())
            at.append(" -O");
        if(param.isNoAccessControl())
            at.append(" -drs");
        at.append(" -S " + param.getServerName());
        
        // A null or empty media server omits -disk_media_server entirely.
        if(param.getMediaServer() != null && !"".equals(param.getMediaServer()))
        {
            at.append(" -disk_media_server ");
            at.append(param.getMediaServer());
        }
        
        // -D is written only for a root user and only when restoreTo is not the same host as the
        // login server according to HostnameValidator.
        if(param.isRootUser() && 
                !HostnameValidator.isSameHost(param.getRestoreTo(), getLoginServer()))
        {
            at.append(" -D " + param.getRestoreTo());
        }
        
        at.append(" -C " + param.getClient());
        if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
        // Both dates must be present; if either is null, the whole " -X -s ... -e ..." group is
        // left out.
        if(param.getStart_date() != null && param.getEnd_date() != null)
            at.append(" -X -s " + param.getStart_date().longValue() + " -e " + param.getEnd_date().longValue());
        // dynamicArgs must be non-null here because length() is called on it; an empty string
        // skips -R.
        if(dynamicArgs.length() > 0)
        {
            at.append(" -R ");
            at.append(getQuoteString());
            at.append(dynamicArgs);
            at.append(getQuoteString());
        }
        if(!overwrite)
            at.append(" -K");
        if(param.isForceSnapshotRoolbackState())
            at.append(" -J");
        
     
        // clType reflects the override made for backup type 5.
        at.append(" -t " + clType);
        at.append(" -M");
        at.append(" -k ");
        at.append(getQuoteString());
        at.append(param.getKeyword());
        at.append(getQuoteString());
        // Extra arguments are appended verbatim with no separator, so a non-empty value needs its
        // own leading space to stay apart from the keyword's closing quote.
        at.append(param.getExtraArgs());
        at.append(" -L " + getQuoteString() + jobLogName + ".log" + getQuoteString());
        at.append(" -W");
        at.append(" -f " + getQuoteString() +jobLogName+ getQuoteString());
        
        // VHD options follow -f and add nothing when the VHD flag is off.
        at.append(getVHDOptions(param.isVhd(),param.getVhdPath(), param.getVhdType(), param.getVhdSize(), param.getDelOnFailure()));
        if(param.isEVMigratorData())
            at.append(" -ev_migrated_data  ");
        
		// The string is built here only for the debug message; the return builds the same string
		// again.
		String cmd = at.toString();
		debugPrint("getRestoreCommand:" + cmd);
        return at.toString();
    }
    
    /**
     * Returns "" when isvhd is false. Otherwise it writes a quoted path, the raw type, and a
     * quoted size unless the size is exactly "0", followed by the raw delete-on-failure value.
     * vhdSize must be non-null when isvhd is true.
     */
    private static String getVHDOptions(boolean isvhd, String vhdPath, String vhdType, String vhdSize, String delOnFailure)
    {		
        StringBuffer at;
		at = new StringBuffer(256);
        if(isvhd)
        {
            at.append(" -vhd_fn ");
            at.append(getQuoteString()+ vhdPath +getQuoteString());
            at.append(" -vhd_type ");
            at.append(vhdType);
            if(!vhdSize.equals("0"))
            {
                at.append(" -vhd_dsize ");
                at.append(getQuoteString()+ vhdSize + getQuoteString());
            }
            at.append(" -vhd_dof ");
            at.append(delOnFailure);
        }
        return at.toString();
    }
    
    /**
     * Same assembly as buildRestoreCommand: the quoted bin path and command name, a space, then
     * the VM argument string, which may be empty.
     */
    public static String buildVMRestoreCommand(BprestoreVMCommandParams param, String jobLogName, String dynamicArgs)
    {
    	StringBuffer command = new StringBuffer();
    	command.append( getQuoteString() );
    	command.append( getNbBinPath());
    	command.append( COMMAND_BPRESTORE );
    	command.append( getQuoteString() );
    	command.append(" ");
    	command.append (buildVMRestoreCommandArgs( param, jobLogName, dynamicArgs ));
    	return command.toString();
    }

    /**
     * Construct bprestore command arguments for VM restore
     * @param param
     * @param jobLogName
     * @param dynamicArgs
     * @return String
     */
    public static String buildVMRestoreCommandArgs( BprestoreVMCommandParams param, String jobLogName, String dynamicArgs )
    {
        if(param.getClient().length() < 1)
            return "";
        if(param.getServerName().length() < 1)
            return "";
        StringBuffer at = new StringBuffer(256);
        // The client type goes unchanged to -t; unlike the plain restore, no backup type can
        // override it.
        int clType = param.getTypeOfClient();
        at.append(" -S " + param.getServerName());
        at.append(" -C " + param.getClient());
        
        if(param.getMediaServer() != null && !"".equals(param.getMediaServer()))
        {
            at.append(" -disk_media_server ");
            at.append(param.getMediaServer());
        }
        
        // A partial restore writes only " -vmdk " and skips the replace, id, network and backing
        // flags and -vmserver; a whole-VM restore writes -vm or -vmnr plus those optional flags.
        if(!param.isRestoreEntireVM())
        {
            at.append(" -vmdk ");
        } else
        {
            if(param.isReplaceExistingVM())
                at.append(" -vm ");
            else
                at.append(" -vmnr ");
            if(param.isUniversalUniqueIdentifierSelected())
                at.append(" -vmid ");
            if(param.isNetworkInterfaceSelected())
                at.append(" -vmsn ");
            // " -vmrb" has no trailing space, which is fine because the next append begins with
            // one.
            if(param.isBackingDeviceSelected())
                at.append(" -vmrb");
            at.append(" -vmserver " + param.getSelectedVMServer());
        }
        // -vmproxy is written for both partial and whole-VM restores, even when the selected proxy
        // is empty.
        at.append(" -vmproxy " + param.getSelectedProxyServer());
        if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
        if(dynamicArgs.length() > 0)
        {
            at.append(" -R ");
            at.append(getQuoteString());
            at.append(dynamicArgs);
            at.append(getQuoteString());
        }
        at.append(" -t " + clType);
        at.append(" -M");
        at.append(" -k ");
        at.append(getQuoteString());
        at.append(param.getKeyword());
        at.append(getQuoteString());
        at.append(" -L " + getQuoteString() + jobLogName + ".log" + getQuoteString());
        at.append(" -W");
        at.append(" -f " + getQuoteString() + jobLogName + getQuoteString());
        String cmd = at.toString();
        // Each call prints the assembled arguments to standard output.
        System.out.println("getRestoreCommand:" + cmd);
        return at.toString();
    }
    /**
     * Create bprestore command to restore a virtual machine to original configuration
     * @param param
     * @param jobLogName
     * @param dynamicArgs
     * @return
     */
    public static String buildVsphereRestoreToOriginalConfigurationCommand(BprestoreVMCommandParams param, String jobLogName, String dynamicArgs)
    {
        // The buffer is allocated before the empty-name checks, which still return "" for an empty
        // client or server name.
        StringBuffer at = new StringBuffer(256);
        if(param.getClient().length() < 1)
            return "";
        if(param.getServerName().length() < 1)
            return "";
        
        int clType = param.getTypeOfClient();
        at.append(" -S " + param.getServerName());
        at.append(" -C " + param.getClient());
        
        if(param.getMediaServer() != null && !"".equals(param.getMediaServer()))
        {
            at.append(" -disk_media_server ");
            at.append(param.getMediaServer());
        }
                
        if(param.isUniversalUniqueIdentifierSelected())
            at.append(" -vmid ");
    
        // -vix is always written; this builder has no branch that leaves it out.
        at.append(" -vix ");
        
        //USe Disk Format
        if(param.isCreateFlatDisks())
        {
            at.append(" -vmfd ");
        }
        if(param.isCreateThinDisks())
        {
            at.append(" -vmtd ");
        }
        if(param.isCreateThickDisks())
        {
            at.append(" -vmbz ");
        }
        
        if(param.isPowerOnVM())
        {
            at.append(" -vixpo ");
        }
        
        // For a vCloud restore, -vcd is followed by -vcdrte for an existing vApp, or by -vcdovw
        // otherwise.
        if(param.isVCloudRestore())
        {
            at.append(" -vcd ");
        
            if(param.isRestoreIntoExistingvApp())
                at.append(" -vcdrte ");
            else
                at.append(" -vcdovw ");
        }
        
        // The transfer type value is written as returned, with no quoting.
        at.append(" -vmtm " + param.getTransferTypeValue());
        if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
        if(dynamicArgs.length() > 0)
        {
            at.append(" -R ");
            at.append(getQuoteString());
            at.append(dynamicArgs);
            at.append(getQuoteString());
        }

        at.append(" -vmserver " + param.getSelectedVMServer());
        // The double space after -vmproxy only adds whitespace between tokens.
        at.append(" -vmproxy  " + param.getSelectedProxyServer());
        if(param.isNetworkInterfaceSelected())
            at.append(" -vmsn ");
        // -K is added when the existing VM is not to be replaced.
        if(!param.isReplaceExistingVM())
            at.append(" -K ");
        if(param.getStartDate() != null && param.getEndDate() != null)
        {
            at.append(" -X -s " + param.getStartDate().longValue());
            at.append(" -e " + param.getEndDate().longValue());
        }
        at.append(" -t " + clType);
        at.append(" -M");
        // Unlike the file, Hyper-V, AD and EV builders, this one writes no -k keyword.
        at.append(" -L " + AbstractCommandBuilder.getQuoteString() + jobLogName + ".log" + AbstractCommandBuilder.getQuoteString());
        at.append(" -W");
        // -vmrb and -vmkeephv come between -W and the final -f.
        if(param.isRemoveBackingInfo())
            at.append(" -vmrb");
        if(param.isRetainOrigHWVersion())
            at.append(" -vmkeephv");
        at.append(" -f " + AbstractCommandBuilder.getQuoteString() + jobLogName + AbstractCommandBuilder.getQuoteString());
        return at.toString();
    }

    /**
     * Create bprestore command to restore a virtual machine to different location
     * @param param
     * @param jobLogName
     * @param dynamicArgs
     * @return
     */
    public static String buildVsphereRestoreToDifferentConfigurationCommand(BprestoreVMCommandParams param, String jobLogName, String dynamicArgs)
    {
        // Follows the original-configuration builder, but always adds -vixred, uses -vcdred with
        // independent vApp options in place of -vcd/-vcdovw, and can add -vmvmxd.
        StringBuffer at = new StringBuffer(256);
        if(param.getClient().length() < 1)
            return "";
        if(param.getServerName().length() < 1)
            return "";
        
        int clType = param.getTypeOfClient();
        at.append(" -S " + param.getServerName());
        at.append(" -C " + param.getClient());
        
        if(param.getMediaServer() != null && !"".equals(param.getMediaServer()))
        {
            at.append(" -disk_media_server ");
            at.append(param.getMediaServer());
        }
                
        if(param.isUniversalUniqueIdentifierSelected())
            at.append(" -vmid ");
    
        at.append(" -vix ");
        
        //USe Disk Format
        if(param.isCreateFlatDisks())
        {
            at.append(" -vmfd ");
        }
        if(param.isCreateThinDisks())
        {
            at.append(" -vmtd ");
        }
        if(param.isCreateThickDisks())
        {
            at.append(" -vmbz ");
        }
        
        //transfer type
        at.append(" -vmtm " + param.getTransferTypeValue());
        
        at.append(" -vixred ");
        if(param.isPowerOnVM())
        {
            at.append(" -vixpo ");
        }
        
        if(param.isVCloudRestore())
        {	
        	// Each vCloud option below is independent; without an existing vApp, no counterpart
        	// flag like -vcdovw is written.
        	at.append(" -vcdred ");
	        if(param.isRestoreIntoExistingvApp())
	        {
	        	at.append(" -vcdrte ");
	        	
	        }
	        if(param.isCreatevAppAsTemplate()) {
	            at.append(" -vcdtemplate ");
	        }
	        if(param.isUseMaxSpaceAvailableDataStore()) {
	        	
	            at.append(" -vcdlfree ");
	            
	        }
	        if(param.isRemovevAppAfterCapture()) {
	        	
	            at.append(" -vcdremv ");
	            
	        }
        }
        if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
        if(dynamicArgs.length() > 0)
        {
            at.append(" -R ");
            at.append(getQuoteString());
            at.append(dynamicArgs);
            at.append(getQuoteString());
        }

        at.append(" -vmserver " + param.getSelectedVMServer());
        at.append(" -vmproxy  " + param.getSelectedProxyServer());
        if(param.isNetworkInterfaceSelected())
            at.append(" -vmsn ");
        if(!param.isReplaceExistingVM())
            at.append(" -K ");
        if(param.getStartDate() != null && param.getEndDate() != null)
        {
            at.append(" -X -s " + param.getStartDate().longValue());
            at.append(" -e " + param.getEndDate().longValue());
        }
        at.append(" -t " + clType);
        at.append(" -M");
        at.append(" -L " + getQuoteString() + jobLogName + ".log" + getQuoteString());
        at.append(" -W");
        if(param.isRemoveBackingInfo())
            at.append(" -vmrb");
        // -vmvmxd is the one flag this builder adds that the original-configuration builder lacks.
        if(param.isUseDataStoreForAllVMDKs())
            at.append(" -vmvmxd");
        if(param.isRetainOrigHWVersion())
            at.append(" -vmkeephv");
        
        at.append(" -f " + getQuoteString() + jobLogName + getQuoteString());
        return at.toString();
    }
    /**
	 *  Create bprestore command for active directory restore.
	 * @param jobLogName
	 * @param dynamicString
	 * @param param
	 * @return
	 */
	public static String buildActiveDirectoryRestoreCommand(String jobLogName, String dynamicString,
			BprestoreADCommandParams param) 
	{
		StringBuffer at;
		if (param.getClient().length() < 1)
			return "";

		if (param.getServerName().length() < 1)
			return "";

		// When overwrite is false, -K is appended after -R.
		boolean overWrite = param.isOverwrite();

		at = new StringBuffer(256);
		int clType = param.getTypeOfClient();
		at.append(" -S " + param.getServerName());

		// -D is written only for a root user whose restore-to client differs from the connected
		// host, not from the login server used by the plain and EV builders.
		if (param.isRootUser()) {
			if (!HostnameValidator.isSameHost(
					param.getRestoreToClient(), param.getConnectedToHost())) {
				at.append(" -D " + param.getRestoreToClient());
			}
		}

		at.append(" -C " + param.getClient());

		String quoteString = AbstractBuilder.getQuoteString();

		// "".equals tests for an empty dynamicString, which skips -R.
		if (!"".equals(dynamicString)) {
			at.append(" -R ");
			at.append(quoteString);
			at.append(dynamicString);
			at.append(quoteString);
		}

		if (!overWrite)
			at.append(" -K");

		at.append(" -t " + clType);
		at.append(" -M");
		at.append(" -k ");
		at.append(quoteString);
		at.append(param.getKeyword());
		at.append(quoteString);
		
		// Here priority follows the keyword, while the plain and EV builders write it earlier; the
		// flag order differs but the same pairs are passed.
		if( param.getPriority() >= 0)
        	at.append(" -priority " +  param.getPriority());
		
		at.append(" -L " + quoteString + jobLogName + ".log" + quoteString);
		at.append(" -W");
		at.append(" -f " + quoteString + jobLogName + quoteString);

		return at.toString();
	}
	
	/**
	 * Create bprestore command arguments for an EV restore.
	 * @param param
	 * @param jobLogName
	 * @param dynamicString
	 * @return
	 */
    public static String buildEVRestoreCommand(BpRestoreEVCommandParams param, String jobLogName, String dynamicString)
    {
        StringBuffer at;
		if (param.getClient().length() < 1)
			return "";

		if (param.getServerName().length() < 1)
			return "";

		boolean overWrite = param.isOverwrite();

		at = new StringBuffer(256);
		int clType = param.getTypeOfClient();
		at.append(" -S " + param.getServerName());

		// -D is written for a root user only when the destination client differs from the login
		// server.
		if (param.isRootUser()) {
			if (!HostnameValidator.isSameHost(
					param.getDestClient(), AbstractBuilder.getLoginServer())) {
				at.append(" -D " + param.getDestClient());
			}
		}
		
		at.append(" -C " + param.getClient());
		
		if( param.getPriority() >= 0)
			at.append(" -priority " +  param.getPriority());

		String quoteString = AbstractBuilder.getQuoteString();
		
		// dynamicString must be non-null because length() is called; an empty value skips -R.
		if (dynamicString.length() > 0) {
			at.append(" -R ");
			at.append(quoteString);
			at.append(dynamicString);
			at.append(quoteString);
		}

		if (!overWrite)
			at.append(" -K");

		at.append(" -t " + clType);
		at.append(" -M");
		at.append(" -k ");
		at.append(quoteString);
		at.append(param.getKeyword());
		at.append(quoteString);
		at.append(" -L " + quoteString + jobLogName + ".log" + quoteString);
		at.append(" -W");
		at.append(" -f " + quoteString + jobLogName + quoteString);       
        // VHD options come last, after -f, as in the plain restore builder.
        at.append(getVHDOptions(param.isVhd(),param.getVhdPath(), param.getVhdType(), param.getVhdSize(), param.getDelOnFailure()));        

		return at.toString();
    }
    
}
