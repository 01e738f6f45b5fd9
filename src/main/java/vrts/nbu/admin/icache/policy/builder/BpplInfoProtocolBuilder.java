package vrts.nbu.admin.icache.policy.builder;

import java.util.Enumeration;
import java.util.Properties;

import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Contains methods for building command lines for bpplinfo
 */

public class BpplInfoProtocolBuilder
	extends AbstractCommandBuilder
{
    public static final String COMMAND = "bpplinfo";
    private static String commandSpecificString = " -modify";
    /**
     * Placeholder sent in place of a missing value, such as a null data class, keyword or list
     * entry.
     */
    public static final String NULL_POINTER = "*NULL*";
    /**
     * Extra characters passed to getShellSafeString for the keyword only.
     */
    private static final String SHELL_CHARS_TO_ESCAPE = "$`";
    
    /**
     * Decides how many list entries appendStringListOption emits. While it is null the count is 0.
     */
    private static Integer copyCount = null;
    
    

    /**
     * Builds the backup policy information command line string
     * @param backupPolicy class containing the values to set in the policy
     * @param masterServer the master server for the policy
     * @return String of bpplinfo command
     */    
    public static String buildBpplinfoProtocol(PolicyInfo backupPolicy,
            String masterServer )
    {
        PolicyAttrInfo attr = backupPolicy.getAttributes();
        
	    StringBuffer sb = new StringBuffer( );
	    sb.append( "\"" );
        sb.append( getNbAdminCmdPath() );
        sb.append( COMMAND ).append( "\" " );
	    
        //policy name
        sb.append( " " + Util.getShellSafeString(backupPolicy.getPolicyName(), isPC()) + commandSpecificString);

        //type of policy
        sb.append( " -clienttype " );
        // Indexed by policy type, so a type outside the table throws
        // ArrayIndexOutOfBoundsException.
        sb.append( ClassTypeStrings.classTypeOptionStrings[attr.getPolicyType()] );
        sb.append( appendStorageUnitOption(attr, isPC() ) );
        sb.append( appendVolumePoolOption(attr ) );
        // priority
        sb.append( " -priority " );
        sb.append( getOptionString( attr.getPriority() ) );
        
        // Generation is placed only for 6.5.2 or higher. For older versions, snapshot method args
        // are appended near the end instead.
        if(isNBUVersion652OrHigher())
        {
        	sb.append(" -generation ");
        	sb.append(attr.getGeneration());  
        }
        sb.append( " -classjobs " );
        sb.append( getOptionString( attr.getMaxPolicyJobs() ) );
        sb.append( " -data_class " );
        sb.append( attr.getDataClassification() == null ?
                        NULL_POINTER : Util.getShellSafeString(attr.getDataClassification(), isPC())    );
        //STL option
        sb.append( " -res_is_stl " );
        sb.append( getOptionString( attr.isResidenceSS() ) );
        // share group
        sb.append( appendShareGroupOption(attr ) );
        //Policy status, active/inactive
        sb.append( attr.isActive() ? " -active" : " -inactive"); 
        //Compression
        sb.append( " -compress " );
        sb.append( getOptionString( attr.isCompressionEnabled() ) );
        //follow nfs
        sb.append( " -follownfs " );
        sb.append( getOptionString( attr.isFollowNFSEnabled() ) );
        //Cross mount points
        sb.append( " -crossmp " );
        sb.append( getOptionString( attr.isCrossMountPointsEnabled() ) );
        
        // True Image Restore option                                                                   
        sb.append( " -collect_tir_info " );                                           
        // Appended as returned, not mapped through getOptionString.
        sb.append( attr.getTrueImageRecovery() );   

        // ignore client direct?
        sb.append( " -ignore_client_direct " );
        sb.append( getOptionString( attr.isIgnoreClientDirectEnabled() ) );

        // individual file restore from raw
        sb.append( " -rfile " );
        sb.append( getOptionString( attr.isIndividualFileRestoreFromRawEnabled() ) );

        // encrypt
        sb.append( " -encrypt " );
        sb.append( getOptionString( attr.getEncryption() ) );

        // block level incrementals
        sb.append( " -blkincr " );
        sb.append( getOptionString( attr.isBlockLevelIncrementalsEnabled() ) );

        // start at datetime
        sb.append( getEffectiveDateOption( attr ) );

        // bare metal restore
        sb.append( getBareMetalRestoreOption( attr ) );
        
        // The option helpers each add their own leading flag. getUseVirtualMachineOption runs
        // before getUseHyperVoption, so a Hyper-V value of 2 follows the earlier
        // -use_virtual_machine flag.
        sb.append( getGranularRestoreOption( attr ) );

        // multiple data streams
        sb.append( getConcurrentDSOption( attr ) );

        // Frozen Image 
        sb.append( getFrozenImageOption( attr ) );

        // Checkpoint Restart
        sb.append( getCheckpointRestartOption( attr ) );

        // Snapshot retention
        sb.append(getRetainSnapshotsOption(attr));
        
        //FT Backup type
        sb.append( getOffhostBackupOption( attr ) );

        // FT Backup Option
        sb.append( getUseAlternateClientOption( attr ) );

        // FT Backup Option
        sb.append( getUseDataMoverOption( attr ) );

        // Virtual Backup
         sb.append( getUseVirtualMachineOption( attr ) );

        // Hyper-V Backup
        sb.append( getUseHyperVoption( attr ) );

        // FT Method Option
        sb.append( getSnapshotMethodOption( isPC(), attr ) );
        
        // From 6.5.2 on, snapshot method args are left out here. getOtherArgs builds them
        // separately.
        if(!isNBUVersion652OrHigher())
        {
        	// FT Method Args Option
        	sb.append( getSnapshotMethodArgsOption( attr ) );
        }
        
        sb.append( " -tzo " );
        // Offset taken from AdjustTimeZone at build time, not stored in the policy.
        sb.append( AdjustTimeZone.getInstance().getOffset() );

        // Exchange data source
        sb.append( " -ExchangeSource " );
        sb.append( attr.getExchangeDbBackupSource() );
        // get back the command
        return sb.toString();
    }


    /**
     * Builds the command for playback of Secondary Snapshots
     * @param backupPolicy class containing the values of the policy
     * @param masterServer the master server for the policy
     * @return String of bpplinfo command
     */
    public static String buildListSnapshotMethodCommand(PolicyInfo backupPolicy,
            String masterServer )
    {
        PolicyAttrInfo attr = backupPolicy.getAttributes();
        StringBuffer sb = new StringBuffer( );
        sb.append( "\"" ).append( getNbAdminCmdPath() ).append( COMMAND )
        .append( "\" " );
        //policy name
        sb.append( " " + Util.getShellSafeString(backupPolicy.getPolicyName(), isPC()) +" -snapshot_list_policy");

        //type of policy
        sb.append( " -clienttype " );
        sb.append( ClassTypeStrings.classTypeOptionStrings[attr.getPolicyType()] );
        sb.append( appendStorageUnitOption(attr, isPC() ) );
        sb.append( appendVolumePoolOption(attr ) );
        // priority
        sb.append( " -priority " );
        sb.append( getOptionString( attr.getPriority() ) );
        
        if(isNBUVersion652OrHigher())
        {
        	sb.append(" -generation ");
        	sb.append(attr.getGeneration());  
        }
        
        
        sb.append( " -classjobs " );
        sb.append( getOptionString( attr.getMaxPolicyJobs() ) );
        
        // Keyword
        String keyphrase = attr.getKeywordPhrase();

        sb.append(" -keyword ");        
        // A null keyword becomes *NULL* before escaping, so the placeholder also passes through
        // getShellSafeString.
        sb.append(Util.getShellSafeString((keyphrase == null) ?NULL_POINTER :keyphrase, SHELL_CHARS_TO_ESCAPE, isPC())); 

        sb.append( " -data_class " );
        sb.append( attr.getDataClassification() == null ?
                        NULL_POINTER : Util.getShellSafeString(attr.getDataClassification(), isPC()) );
        //STL option

        sb.append( " -res_is_stl " );
        sb.append( getOptionString( attr.isResidenceSS() ) );
        // share group
        sb.append( appendShareGroupOption(attr ) );
        //Policy status, active/inactive
        sb.append( attr.isActive() ? " -active" : " -inactive");
        //Compression
        sb.append( " -compress " );
        sb.append( getOptionString( attr.isCompressionEnabled() ) );
        //follow nfs
        sb.append( " -follownfs " );
        sb.append( getOptionString( attr.isFollowNFSEnabled() ) );
        //Cross mount points
        sb.append( " -crossmp " );
        sb.append( getOptionString( attr.isCrossMountPointsEnabled() ) );
        // True Image Restore option
        sb.append( " -collect_tir_info " );
        sb.append( attr.getTrueImageRecovery() );
        // ignore client direct?
        sb.append( " -ignore_client_direct " );
        sb.append( getOptionString( attr.isIgnoreClientDirectEnabled() ) );
        // individual file restore from raw
        sb.append( " -rfile " );
        sb.append( getOptionString( attr.isIndividualFileRestoreFromRawEnabled() ) );
        // encrypt
        sb.append( " -encrypt " );
        sb.append( getOptionString( attr.getEncryption() ) );
        // block level incrementals
        sb.append( " -blkincr " );
        sb.append( getOptionString( attr.isBlockLevelIncrementalsEnabled() ) );
        // start at datetime
        sb.append(getEffectiveDateOption( attr ));
        // bare metal restore
        sb.append( getBareMetalRestoreOption( attr ) );
        sb.append( getGranularRestoreOption( attr ) );
        // multiple data streams
        sb.append( getConcurrentDSOption( attr ) );
        // Frozen Image
        sb.append( getFrozenImageOption( attr ) );
        // Checkpoint Restart
        sb.append( getCheckpointRestartOption( attr ) );
        // Snapshot retention
        sb.append(getRetainSnapshotsOption(attr));
        // Offhost Backup type.
        sb.append( getOffhostBackupOption( attr ) );
        // FT Backup Option
        sb.append( getUseAlternateClientOption( attr ) );
        // FT Backup Option
        sb.append( getUseDataMoverOption( attr ) );

        // Virtual Backup
         sb.append( getUseVirtualMachineOption( attr ) );

        // Hyper-v Backup
        sb.append( getUseHyperVoption( attr ) );
        // FT Method Option
        sb.append( getSnapshotMethodOption( isPC(), attr ) );
        // FT Method Args Option
        if(!isNBUVersion652OrHigher())
        {
        	// Snapshot Method Args option is only sent before NBU 6.5.2
        	sb.append( getSnapshotMethodArgsOption( attr ) );
        }
                
        sb.append( " -tzo " );
        sb.append( AdjustTimeZone.getInstance().getOffset() );
        
        // Exchange data source
        sb.append( " -ExchangeSource " );
        sb.append( attr.getExchangeDbBackupSource() );

        // get back the command
        return sb.toString();
    }


    /** returns string for cmd line to activate *
     * @param policyInfo the policyInfo class for the policy being modified
     * @param activate a boolean which if true, will make the policy active, false makes it inactive
     * @param useGeneration whether to pass the policy generation
     * @param serverName the server to run the command against
     * @return the command to activate the policy
     */ 
    public static String buildactivateDeactivateCommand( PolicyInfo policyInfo,
                                                        boolean activate, boolean useGeneration, String serverName )
    {
        
        StringBuffer sb = new StringBuffer( );
        sb.append("\"").append(getNbAdminCmdPath()).append(COMMAND).append("\" ");
        sb.append(Util.getShellSafeString(policyInfo.getPolicyName(), isPC()) + " ");
        // The trailing spaces leave doubled blanks, which only separate arguments.
        if(useGeneration)
            sb.append(" -generation " + policyInfo.getAttributes().getGeneration() + " ");
        sb.append( " -modify " );
        if( activate )
            sb.append("-active");
        else
            sb.append("-inactive");
        sb.append(" -M ");
        sb.append(serverName);
        
        return sb.toString();
    }

        
    /**
     * appendStorageUnitOption
     *   Takes the information from the PolicyAttrInfo and formats
     *      the option for the storage units.
     * @param attr the PolicyAttrInfo class containing the policy attributes
     * @param isPC whether the values are made shell safe for a PC
     * @return a String containing the formatted command line arguments for
     *         the storage unit piece of the policy backup command
     */ 
    private static String appendStorageUnitOption( PolicyAttrInfo attr, 
                                                   boolean isPC )
    {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append(" -residence ");
        returnValue.append(appendStringListOption(attr.getStorageUnits(), isPC) );
        return returnValue.toString();
    }

    /**
     *  appendVolumePoolOption
     *   Takes the information from the PolicyAttrInfo and formats
     *      the option for the volume pools.
     * @param attr PolicyAttrInfo class containing the PolicyAttrInfo
     * @return a String containing the formatted command argument of the
     *         volume pool argument for the bpplinfo command
     */ 
    private static String appendVolumePoolOption( PolicyAttrInfo attr )
    {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append(" -pool ");
        returnValue.append( appendStringListOption(attr.getVolumePools(), isPC()) );
        return returnValue.toString();
    }
   
    /**
     *  appendShareGroupOption
     *  A Helper method to construct the buffer for the 
     *  share group values
     */
    private static String appendShareGroupOption(PolicyAttrInfo attr )
    {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append( " -sg " );
        returnValue.append( appendStringListOption(attr.getShareGroups(), isPC()) );
        return returnValue.toString();
    }

    /**
     * Returns a one-element array holding snapshot method args followed by the keyword. If both
     * are empty, it is just " -keyword " plus the escaped value.
     */
    public static String[] getOtherArgs(PolicyInfo policyInfo)
    {
    	String[] otherArgs = new String[1];

		PolicyAttrInfo attr = policyInfo.getAttributes();
		String keyphrase = attr.getKeywordPhrase();

		StringBuffer sb = new StringBuffer();    	
		sb.append(getSnapshotMethodArgsOption( policyInfo.getAttributes() ));
		sb.append(" -keyword ");  
		sb.append(Util.getShellSafeString((keyphrase == null) ?NULL_POINTER :keyphrase, SHELL_CHARS_TO_ESCAPE, isPC())); 

		otherArgs[0] = sb.toString();
		return otherArgs;
	}
	
    /**
     * Small helper method to extract a value from an array without
     * throwing an ArrayIndexOutOfBoundsException.
     * 
     * @param inputArray the array to read from
     * @param index the index to read
     * @return the value, or NULL_POINTER if missing
     */
    private static String getStringOptionFromArray (String[] inputArray, int index)
    {
        String returnValue = null;
        // A null array or an index past the end gives *NULL* instead of throwing. A null element
        // also gives *NULL*.
        if ( inputArray != null && inputArray.length > index )
            returnValue = inputArray[index];
        
        if ( returnValue == null )
            returnValue = NULL_POINTER;
        
        return returnValue;
    }
    

    /**
     * Concatenates a string list as comma-delimited values to be
     * inserted into the command.
     * 
     * @param list the values to join
     * @param isPC whether the values are made shell safe for a PC
     * @return the comma-delimited values
     */
    private static String appendStringListOption (String[] list, boolean isPC)
    {
        StringBuffer returnValue = new StringBuffer();
        returnValue.append(Util.getShellSafeString(getStringOptionFromArray(list, 0), isPC));

        // Entries after the first are emitted only up to the copy count. With no count set, the
        // loop does not run. For example, {"a","b"} with count 0 gives "a", and with count 3 gives
        // "a,b,*NULL*".
        for(int i = 1, count = getCopyCountIntValue(); i < count; i++ )
        {
            returnValue.append(",").append(Util.getShellSafeString(getStringOptionFromArray(list, i), isPC));
        }
        return returnValue.toString();
    }

    private static int getCopyCountIntValue()
    {
        // No copy count set counts as 0, so only entry 0 is emitted.
        if ( copyCount == null )
            return 0;
        return copyCount.intValue();
    }

    public void setCopyCountOption( Integer cc )
    {
    }
    
    public void setCopyCountOption( int cc, int type )
    {
    }

    private static String getConcurrentDSOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -concurrent_data ";
        returnValue += getOptionString( attr.isMultipleDataStreamsEnabled() );
        return returnValue;
    }

    private static String getBareMetalRestoreOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -collect_bmr_info "; 
        returnValue += getOptionString( attr.isBareMetalRestoreEnabled() );

        return returnValue;
    }

    private static String getGranularRestoreOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -granular_restore_info ";
        returnValue += getOptionString( attr.isGranularRestore() ); 
        return returnValue;
    }

    private static String getFrozenImageOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -fi "; 
        returnValue += getOptionString( attr.isSnapshotBackupEnabled() );
        return returnValue;
    }

    private static String getCheckpointRestartOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -chkpt "; 
        returnValue += getOptionString( attr.isCheckpointEnabled() );
        returnValue += " -chkpt_intrvl ";
        // Interval is sent even when checkpointing is off.
        returnValue += getOptionString( attr.getCheckpointInterval() );
        return returnValue;
    }

    private static String getEffectiveDateOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        // Only a positive date emits the option. Zero or negative leaves it out entirely.
        if ( attr.getEffectiveDate() > 0 )
        {
            // set format for unixtime epoch or: seconds since 1970 GMT
            returnValue += " -ut -ef ";
            // Milliseconds to seconds, truncating. For example, 1500000000123 becomes 1500000000.
            returnValue += String.valueOf( attr.getEffectiveDate() / 1000 );
        }

        return returnValue;
    }

    private static String getOptionString( int value )
    {
        return String.valueOf(value);
    }

    private static String getOptionString( boolean newValue )
    {
        if ( newValue )
            return "1";
        else
            return "0";
    }

    private static String getOffhostBackupOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -offhost_backup "; 
        returnValue += getOptionString( attr.isOffhostBackupEnabled() );
        return returnValue;
    }

    private static String getUseAlternateClientOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        returnValue += " -use_alt_client "; 
        returnValue += getOptionString( attr.isUseAlternateClientEnabled() );
        // Add the client host option if present.

        if ( attr.getAlternateClientName() != null )
        {
            returnValue += " -alt_client_name "; 
            returnValue += Util.getShellSafeString(attr.getAlternateClientName(), isPC());
        }

        return returnValue;        
    }

    private static String getUseVirtualMachineOption( PolicyAttrInfo attr )
    {
        StringBuffer sb = new StringBuffer();

        sb.append( " -use_virtual_machine " );
        sb.append( getOptionString( attr.isUseVirtualMachine() ) );

        // The proxy name goes out only with VM use on and a non-null name.
        if (attr.isUseVirtualMachine() && attr.getVMProxyServerName() != null)
        {
            sb.append( " -virt_mach_proxy_name " );
            sb.append( Util.getShellSafeString(attr.getVMProxyServerName(), isPC()) );
        }

        return sb.toString();
    }
    
    /**
     * Value sent with -use_virtual_machine when Hyper-V is used.
     */
    private static String m_hyperVOptionValue  = " 2";

    private static String getUseHyperVoption( PolicyAttrInfo attr )
    {
    	StringBuffer sb = new StringBuffer();
    	// Nothing is emitted when Hyper-V is off.
    	if ( attr.isUseHyperV() )
    	{
    		sb.append( " -use_virtual_machine ");
            sb.append( m_hyperVOptionValue );
            // A null or empty server name omits -hyperv_server.
            if(attr.getHyperVMachineName() != null && !attr.getHyperVMachineName().equals(""))
            {
            	sb.append(" -hyperv_server ");
                sb.append(Util.getShellSafeString(attr.getHyperVMachineName(), isPC()));
            
            }
        }
        return sb.toString();
    }
    
    private static String getUseDataMoverOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        // default data mover type when none is set
        int type = 1;
        // Zero or negative types fall back to 1, so -data_mover_type always has a positive value.
        if ( attr.getDataMoverType() > 0 )
            type = attr.getDataMoverType();
        
        returnValue += " -use_data_mover "; 
        // The flag and type are sent even when the data mover is disabled.
        returnValue += getOptionString( attr.isUseDataMoverEnabled() );
        returnValue += " -data_mover_type ";
        returnValue += getOptionString( type );

        return returnValue;        
    }

    private static String getSnapshotMethodOption( boolean isPC, PolicyAttrInfo attr )
    {
        String returnValue = "";
        // A null method omits the option. An empty string still emits the flag.
        if (attr.getSnapshotMethod() != null )
        {
            returnValue += " -snapshot_method "; 
            returnValue += Util.getShellSafeString(attr.getSnapshotMethod(), isPC );
        }

        return returnValue;        
    }

    private static String getRetainSnapshotsOption(PolicyAttrInfo attr)
    {
        String snapshotRetentionString = "";
      
        snapshotRetentionString += " -enable_pfi ";
        snapshotRetentionString += getOptionString(attr.isRetainSnapshotsEnabled());
        
        return snapshotRetentionString;
    }

    private static String getSnapshotMethodArgsOption( PolicyAttrInfo attr )
    {
        String returnValue = "";
        Properties tempProperties = attr.getSnapshotMethodArgs();
        // A null Properties gives no option at all. An empty one sends *NULL*, marking the set as
        // empty rather than undefined.
        if ( tempProperties != null )
        {
            // return buffer
            StringBuffer sb = new StringBuffer();
            // indicates the looping state
            boolean firstKey = true;

            if ( tempProperties.size() == 0 )
            {
                // indicate that the default set is empty not undefined
                sb.append("*NULL*");
            }
            else
            {
                // Properties enumeration order is unspecified, so the key order in the output can
                // vary between runs.
                for (Enumeration e = tempProperties.keys() ; e.hasMoreElements() ;)
                {
					String key = (String)e.nextElement();
					String value = tempProperties.getProperty(key);
					// add on comma
					if (value != null && value.length() > 0)
					{
						if ( firstKey )
						{
							firstKey = false;
						}
						else
						{
							sb.append(",");
						}
						// add on value one by one
                        sb.append( key );
                        sb.append( "=" );
                        // Only the value is escaped; the key is appended as is.
                        sb.append( Util.getShellSafeString(value, isPC()) );
					}
				}
			}

			returnValue = sb.toString();
		}
		// conditionally add on the preamble to the string
		if ( ! returnValue.equals("") )
		{
			returnValue = " -snapshot_method_args " + returnValue;  
		}
		return returnValue;        
	}

}
