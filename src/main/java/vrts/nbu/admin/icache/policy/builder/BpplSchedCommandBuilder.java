/*
 * Builds quoted bpplsched command lines as strings for adding, deleting and listing a policy's
 * schedules, and assembles the schedule option string used both when adding and when modifying a
 * schedule (the modify form is also called by BpplSchedRepCommandBuilder). Each public builder
 * writes the quoted command path, then the policy name passed through Util.getShellSafeString with
 * the isPC() flag, then action flags. getScheduleOptions and getScheduleOptionsForModify call the
 * same private append helpers in the same sequence on one StringBuffer. They differ in two ways:
 * modify always writes -number_copies, and modify makes the calendar builders add the -ci through
 * -cxd flags. Per-copy lists such as retention levels, storage units, pools, share groups and
 * fail-on-error are sized by the schedule's copy count. No state is kept between calls beyond the
 * constants.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;

/**
 * This class is for building the bpplsched commands
 * with args.
 * @see AbstractCommandBuilder
 * @see PolicyInfo
 */
public class BpplSchedCommandBuilder extends AbstractCommandBuilder{


	private static final String COMMAND_BPPLSCHED = "bpplsched";
	/**
	 * Placeholder written for a per-copy string entry when the source array is null, is shorter
	 * than the copy index, or holds null at that index, so every copy still takes its place in the
	 * comma-separated list.
	 */
	public static final String NULL_POINTER = "*NULL*";

    /**
     * Build Add Schedule Command
     * @return String
     */
	public  static String
	buildAddScheduleCommand(PolicyInfo iPolInfo, 
		String sSchedName,
		AdjustTimeZone oAdjust,
		String server){
		
		StringBuffer sbScheduleCommand = new StringBuffer(100);
		// The path and command name are wrapped in double quotes so that a path containing spaces
		// stays a single token on the command line.
		sbScheduleCommand.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\"");
		sbScheduleCommand.append(" ")
		.append(Util.getShellSafeString(iPolInfo.getPolicyName(), isPC()))
		.append(" -M ").append(server);

		// The policy generation is added only when isNBUVersion652OrHigher() is true; the delete
		// builder below writes it unconditionally.
		if(isNBUVersion652OrHigher()){
			sbScheduleCommand.append(" -generation ");
			sbScheduleCommand.append(iPolInfo.getAttributes().getGeneration());
		}

		sbScheduleCommand.append(" -add ");
		sbScheduleCommand.append(Util.getShellSafeString(sSchedName, isPC()));		
		// The time zone offset comes from the AdjustTimeZone instance passed in by the caller.
		sbScheduleCommand.append(" -tzo ").append(oAdjust.getOffset());
		return sbScheduleCommand.toString();	
	}

    /**
     * Build Delete Schedule Command
     * @return String
     */
	public static String
	buildDeleteScheduleCommand(PolicyInfo iPolInfo, ScheduleInfo [] iSchedInfoList, String server){
		StringBuffer sbScheduleCommand = new StringBuffer(100);
		sbScheduleCommand.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\"");
		sbScheduleCommand.append(" ")
		.append(Util.getShellSafeString(iPolInfo.getPolicyName(), isPC()))
		.append(" -M ").append(server)	
		.append(" -generation ").append(iPolInfo.getAttributes().getGeneration());
		sbScheduleCommand.append(" -delete ");
		// Each schedule name is shell-quoted and prefixed with a space. An empty array leaves
		// "-delete " with no names after it, and a null array throws NullPointerException.
		for (int i = 0; i < iSchedInfoList.length ; i++){
			sbScheduleCommand.append(" "+Util.getShellSafeString(iSchedInfoList [i].getScheduleName(), isPC()));
		}
		sbScheduleCommand.append(" -M ").append(server);
		return sbScheduleCommand.toString();
	}

    /**
     * Build Fetch Schedule Command
     * @return String
     */
	public static String
	buildFetchScheduleCommand(PolicyInfo iPolInfo, 
		String sSchedName, 
		AdjustTimeZone oAdjust,
		String server){
	
		StringBuffer sbScheduleCommand = new StringBuffer(100);
		sbScheduleCommand.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHED).append("\"");
		
		// The fetch form names the schedule with -label and lists it with -l; it carries no
		// -generation value.
		sbScheduleCommand.append(" ").append(Util.getShellSafeString(iPolInfo.getPolicyName(), isPC()))
		.append(" -label ").append(Util.getShellSafeString(sSchedName, isPC()))
		.append(" -l ")
		.append(" -tzo ").append(oAdjust.getOffset())
		.append(" -M ").append(server);
		return sbScheduleCommand.toString();
	}


	/**
	 * Appends the "-internal" option that should be sent to bpplsched.
	 */
	private static void  appendInternalPolicyOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
		if(iSchedInfo.isInternal()){
			sbOptions.append(" -internal ");
		}
	}
	/**
	 * Appends the "-type schedule_type" option that should be sent to bpplsched.
	 */        
	public static void appendScheduleTypeOption(StringBuffer sbOptions,ScheduleInfo iSchedInfo){
		// The schedule type is used as an index into AddScheduleCommand.scheduleTypes, so a type
		// outside that array's range throws ArrayIndexOutOfBoundsException.
		sbOptions.append("-type "+ AddScheduleCommand.scheduleTypes[iSchedInfo.getScheduleType()]);
	}
		
	/**
	 * Appends the "-synthetic 0/1"  option that should be sent to bpplsched.
	*/
	private static void appendSyntheticBackupOption(StringBuffer sbOptions,ScheduleInfo iSchedInfo){
		sbOptions.append(" -synthetic "+ (iSchedInfo.isSyntheticBackupEnabled()?"1":"0"));
	}

	/**
	 * Appends the "-checksum_change_detection 0/1"  option that should be sent to bpplsched.
	*/	
	private static void appendChecksumValidationOption(StringBuffer sbOptions,ScheduleInfo iSchedInfo){
		sbOptions.append(" -checksum_change_detection "+ (iSchedInfo.isChecksumValidationEnabled()?"1":"0"));
	}

	/**
	 * Appends the "-pfi_fast_recovery  0/1"  option that should be sent to bpplsched.
	*/
	private static void appendDiskOnlyBackupOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
		sbOptions.append(" -pfi_fast_recovery "+ (iSchedInfo.isDiskOnlyBackupEnabled()?"1":"0"));
	}	
	
	/**
	 * Appends the "-retlevel retention_level" or "-rl" option that should be sent to bpplsched.
	 */
	private static void appendRetentionLevelOption(StringBuffer sbOptions,ScheduleInfo iSchedInfo){
		// A copy count of 0 writes a single -retlevel taken from index 0. Otherwise -rl lists the
		// first iCopies levels, so copies 2 with levels {3,5} gives " -rl 3,5". The array must
		// hold at least max(1, copies) entries.
		int iCopies =  iSchedInfo.getCopyCount();
		if (iCopies == 0) {
			sbOptions.append(" -retlevel " + iSchedInfo.getRetentionLevels()[0]);
		} 
		else {
			sbOptions.append(" -rl ");
			sbOptions.append(String.valueOf(iSchedInfo.getRetentionLevels()[0]));
			for (int i=1; i < iCopies; i++){
				sbOptions.append(",");
				sbOptions.append(String.valueOf(iSchedInfo.getRetentionLevels()[i]));
			}	
		}
	}
	
	/**
	 * Returns NULL_POINTER whenever the array is null, the index is past its end, or the element
	 * is null. For example, array {"p1"} at index 1 gives "*NULL*".
	 */
	private static String getStringOptionFromArray(String[]   array,    int index){
		String  option = null;
		if (array != null){
			if (array.length > index){
				option = array[index];
			}
		}
		if (option == null){
			option = NULL_POINTER;
		}
		return option;
	}
		
	/**
	 * The entry at index 0 is always written, and entries 1 to copies-1 follow, each after a
	 * comma, so a copy count of 0 or 1 yields one value. With copies 3 and array {"a", null}, the
	 * values are "a", "*NULL*" and "*NULL*", each passed through Util.getShellSafeString.
	 */
	private static void appendStringListOption(StringBuffer sbOptions, String[] iStrList,boolean ispcvm,ScheduleInfo iSchedInfo){    
			sbOptions.append(Util.getShellSafeString(getStringOptionFromArray(iStrList,0),ispcvm) );
			int iCopies = iSchedInfo.getCopyCount();
			if ( iCopies > 1){
				for (int i=1; i < iCopies; i++){
					sbOptions.append(",");
					sbOptions.append(Util.getShellSafeString(getStringOptionFromArray(iStrList,i),ispcvm) );
				}
			}
	}

	/**
	 * Appends the "-pool volume_pool"  option that should be sent to bpplsched.
	 */
	private static void appendVolumePoolOption(StringBuffer sbOptions,boolean ispcvm,ScheduleInfo iSchedInfo){
		sbOptions.append(" -pool ");
		appendStringListOption(sbOptions,iSchedInfo.getVolumePools(),ispcvm,iSchedInfo);
		
	}
	
	/**
	 * Appends the "-sg share_group"  option that should be sent to bpplsched.
	 */
	private static void appendShareGroupOption(StringBuffer sbOptions, boolean ispcvm, ScheduleInfo iSchedInfo){
		sbOptions.append(" -sg ");
		appendStringListOption(sbOptions,iSchedInfo.getShareGroups(),ispcvm,iSchedInfo);
	
	
	}
	
	/**
	 * Written only when there is more than one copy, with one 0/1 flag per copy. The fail-on-error
	 * array must have at least that many entries.
	 */
	private static void appendFailOnErrorOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
		int iCopies = iSchedInfo.getCopyCount();
		if (iCopies > 1 ) {
				sbOptions.append(" -fail_on_error ");
				sbOptions.append(getOptionString(iSchedInfo.getFailOnError()[0]));
				for (int i=1; i < iCopies; i++) {
					sbOptions.append(",");
					sbOptions.append(getOptionString(iSchedInfo.getFailOnError()[i]));
				}
		}
	}
	
	private static String getOptionString(boolean iValue){
			return (iValue?"1":"0");
	}

	private static void appendResidenceIsSSOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
			// Always written, as "1" when the residence is an SLP (isResidenceSS) and "0"
			// otherwise.
			sbOptions.append(" -res_is_stl " + getOptionString(iSchedInfo.isResidenceSS()));
	}

	/**
	 * Appends the "-mpxmax max_media_multiplexing"  option that should be sent to bpplsched.
	 */
	private static void appendMPXOption(StringBuffer sbOptions,ScheduleInfo iSchedInfo){
		// Max multiplexing is written when the schedule has no rule, or when its rule allows it
		// for this schedule type; otherwise the option is left out.
		if (iSchedInfo.getRule() == null ||
		    iSchedInfo.getRule().isMaxMPXAllowed(iSchedInfo.getScheduleType())) {
		    sbOptions.append(" -mpxmax " + iSchedInfo.getMaxMediaMultiplexing());
		    }	
	}
	
	private static void appendStagePriorityOption(StringBuffer sbOptions){	
	}
	
	/**
	 * Returns all the options that used by bpplsched.
	 * @return All command options
	 */
	public static String getScheduleOptions(ScheduleInfo iSchedInfo, boolean internalPolicy){
		
		// Option string for adding a schedule. The order is: internal flag, type, synthetic,
		// checksum, disk-only, copy count, retention, frequency, residence, pool, share group,
		// fail-on-error, res_is_stl, mpxmax, calendar, indexing.
		StringBuffer sbOptions = new StringBuffer();
		
		appendInternalPolicyOption(sbOptions,iSchedInfo);
		appendScheduleTypeOption(sbOptions,iSchedInfo);
		appendSyntheticBackupOption(sbOptions,iSchedInfo);
		appendChecksumValidationOption(sbOptions,iSchedInfo);
		appendDiskOnlyBackupOption(sbOptions,iSchedInfo);
		appendCopyCountOption(sbOptions, iSchedInfo);
		appendRetentionLevelOption(sbOptions,iSchedInfo);
		// Internal policies get no frequency option; other schedules get whatever
		// getFrequencyOption decides, which may also be empty.
		if (internalPolicy) {
			sbOptions.append("");
		}else {
			sbOptions.append(getFrequencyOption(iSchedInfo));
		}
		appendStorageUnitOption(sbOptions, isPC(), iSchedInfo);
		appendVolumePoolOption(sbOptions,isPC(),iSchedInfo);
		appendShareGroupOption(sbOptions,isPC(),iSchedInfo);
		appendFailOnErrorOption(sbOptions,iSchedInfo);
		appendResidenceIsSSOption(sbOptions,iSchedInfo);
		appendMPXOption(sbOptions,iSchedInfo);
		if (internalPolicy) {
			// Passing true tells the calendar builder that this is an add, so the -ci through -cxd
			// flags are not written.
			sbOptions.append(getCalendarOptionsForInternalPolicy(iSchedInfo, true));
		}
		else {
			sbOptions.append(getCalendarOptions(iSchedInfo, true));
		}
		appendStagePriorityOption(sbOptions);
		appendAlternateReadServerOption(sbOptions);
		appendIndexingOption(sbOptions, iSchedInfo);
		
		return sbOptions.toString();
	
	}

	/**
	 * Returns all the options that used by bpplsched when modifying a schedule.
	 * @return All command options
	 */
	public static String getScheduleOptionsForModify(ScheduleInfo iSchedInfo, boolean internalPolicy){
		
		StringBuffer sbOptions = new StringBuffer();
		
		appendInternalPolicyOption(sbOptions,iSchedInfo);
		appendScheduleTypeOption(sbOptions,iSchedInfo);
		appendSyntheticBackupOption(sbOptions,iSchedInfo);
		appendChecksumValidationOption(sbOptions,iSchedInfo);
		appendDiskOnlyBackupOption(sbOptions,iSchedInfo);
		// Unlike the add path, -number_copies is written even when the copy count is 0.
		sbOptions.append(" -number_copies "+ iSchedInfo.getCopyCount());
		appendRetentionLevelOption(sbOptions,iSchedInfo);
		if (internalPolicy) {
			sbOptions.append("");
		}else {
			sbOptions.append(getFrequencyOption(iSchedInfo));
		}
		appendStorageUnitOption(sbOptions, isPC(), iSchedInfo);
		appendVolumePoolOption(sbOptions,isPC(),iSchedInfo);
		appendShareGroupOption(sbOptions,isPC(),iSchedInfo);
		appendFailOnErrorOption(sbOptions,iSchedInfo);
		appendResidenceIsSSOption(sbOptions,iSchedInfo);
		appendMPXOption(sbOptions,iSchedInfo);
		if (internalPolicy) {
			// Passing false makes the calendar builder write the -ci, -ce, -cw, -cxw, -cd and -cxd
			// flags before the new calendar values.
			sbOptions.append(getCalendarOptionsForInternalPolicy(iSchedInfo, false));
		}
		else {
			sbOptions.append(getCalendarOptions(iSchedInfo, false));
		}
		appendStagePriorityOption(sbOptions);
		appendAlternateReadServerOption(sbOptions);
		appendIndexingOption(sbOptions, iSchedInfo);
		
		return sbOptions.toString();
	
	}

	private static void appendIndexingOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
		// Always written, as "1" or "0" depending on isIndexingEnabled.
		sbOptions.append(" -sched_indexing " + (iSchedInfo.isIndexingEnabled()?"1":"0"));		
	}

	private static void appendCopyCountOption(StringBuffer sbOptions, ScheduleInfo iSchedInfo){
		// Used only by the add path; a copy count of 0 or less leaves the option out.
		if(iSchedInfo.getCopyCount() > 0){
			sbOptions.append(" -number_copies " + iSchedInfo.getCopyCount());
		}
	}
	
	private static void appendStorageUnitOption( 
		StringBuffer sbOptions, 
		boolean ispcvm,
		ScheduleInfo iSchedInfo){
			sbOptions.append(" -residence ");
			// Storage units use the same copy-count-sized list as pools and share groups, so a
			// missing unit shows up as "*NULL*".
			appendStringListOption(sbOptions, iSchedInfo.getStorageUnits(),ispcvm,iSchedInfo);
	}


	/**
	 * Full add command: the quoted path, the policy name, an optional -generation written only
	 * when bcheckMPXOption is true, -add with the schedule name, every option from
	 * getScheduleOptions, and the -tzo offset at the end.
	 */
	public static String buildAddScheduleCommand(ScheduleInfo iSchedInfo,PolicyInfo iPolInfo, boolean bcheckMPXOption,String server, boolean internalPolicy ){

		// The offset is read from the AdjustTimeZone singleton here, whereas the other add
		// overload receives it as a parameter.
		AdjustTimeZone oAdjust = AdjustTimeZone.getInstance();


		StringBuffer sbScheduleCommand = new StringBuffer();		
		sbScheduleCommand.append("\"");
		sbScheduleCommand.append(getNbAdminCmdPath());
		sbScheduleCommand.append(COMMAND_BPPLSCHED).append("\" ");

		sbScheduleCommand.append(getClassNameOption(iPolInfo));
		
		if(bcheckMPXOption){
			sbScheduleCommand.append(" -generation "+iPolInfo.getAttributes().getGeneration()+" " );
		}

		sbScheduleCommand.append(" -add "+Util.getShellSafeString(iSchedInfo.getScheduleName(), isPC())+" ");

		sbScheduleCommand.append(getScheduleOptions(iSchedInfo, internalPolicy));

		sbScheduleCommand.append(" -tzo "+ oAdjust.getOffset());
		
		return sbScheduleCommand.toString();
	}

	private static String getClassNameOption(PolicyInfo iPolInfo){

			// The leading space separates the shell-quoted policy name from the command token
			// before it.
			return  " "+Util.getShellSafeString(iPolInfo.getPolicyName(), isPC()) ;
	}
	private static void  appendAlternateReadServerOption(StringBuffer sbOptions){
			
			
	}
	/**
	 * SLP schedules get no frequency. After-each-backup-session schedules get -freq 0. A selected
	 * calendar under an editable rule gets none. All other schedules get -freq with the stored
	 * frequency.
	 */
	private static String getFrequencyOption(ScheduleInfo iSchedInfo){
			String sOption = "" ;
			if(!iSchedInfo.isSLPScheduleInfo()){
				if(iSchedInfo.isAfterEachBackupSession()){//afterEachBackupSession has freq 0
					sOption =  " -freq 0";
				}else if(iSchedInfo.isCalendarSelected() && iSchedInfo.getRule() != null && iSchedInfo.getRule().calendarEditable){
					//do not send freq in this case
				}else{
					sOption =  " -freq "+iSchedInfo.getFrequency();
				}
			}
			return sOption;
	}

	private static String getCalendarOptions(ScheduleInfo iSchedInfo, boolean isAddSchedule){
		
		StringBuffer sbOptions = new StringBuffer();        
		// All calendar options depend on a non-null rule whose calendarEditable is set; without
		// that the method returns an empty string.
		if(iSchedInfo.getRule() != null && iSchedInfo.getRule().calendarEditable) {
			
				sbOptions.append(" -ut");
				
				if(!isAddSchedule){
					sbOptions.append(" -ci ");
					sbOptions.append(" -ce ");
					sbOptions.append(" -cw ");
					sbOptions.append(" -cxw ");
					sbOptions.append(" -cd ");
					sbOptions.append(" -cxd ");
				}
				
				// The clear option text from ScheduleInfo is appended as it is, after -ut and any
				// -ci..-cxd flags.
				sbOptions.append(iSchedInfo.getClearOption());
				
				//add calendar based options
                                if(iSchedInfo.isCalendarSelected()){
				    // -cal is 2 when retry after runday is allowed and 1 when it is not; if no
				    // calendar is selected, -cal 0 is written and include dates are skipped.
				    sbOptions.append(" -cal ");
				    //determine run day type "RETRY after rundays not allowed" or "RETRY after rundays allowed"
                                    sbOptions.append(iSchedInfo.isRetryAfterRundayAllowed()?"2":"1");

                                    //if calendar is selected then add include rundays only in this case
				    if( iSchedInfo.getIncludeDates() != null && iSchedInfo.getIncludeDates().length > 0 ){
					    sbOptions.append(" -incl");
					    for(int i = 0, iLength = iSchedInfo.getIncludeDates().length; i < iLength; i++){
							    sbOptions.append(" "+ iSchedInfo.getIncludeDates()[i]) ;
					    }
                                    }
                                }else{
		                        sbOptions.append(" -cal 0");
                                }
				
                                // Exclude dates are written whether or not a calendar is selected,
                                // each as a raw long after a space.
                                if( iSchedInfo.getExcludeDates() != null && iSchedInfo.getExcludeDates().length > 0 ){
					sbOptions.append(" -excl");
					for(int i = 0, iLength = iSchedInfo.getExcludeDates().length; i < iLength; i++){
							sbOptions.append(" "+iSchedInfo.getExcludeDates()[i]) ;
					}
				}
				
				// Add day of the week include
				if( iSchedInfo.getDaysOfWeek((short) 1) != null
										&& iSchedInfo.getDaysOfWeek((short) 1).length > 0 ){
					// Each entry becomes a day value followed by a one-based week value. For
					// example, day 2 in week index 0 is written as " 2 1". Type 1 gives the
					// include list and type 2 the exclude list.
					sbOptions.append(" -weekday");
					for(int i = 0, iLength = iSchedInfo.getDaysOfWeek((short) 1).length; i < iLength; i++){
						ScheduleInfo.DayOfWeek dofw = iSchedInfo.getDaysOfWeek((short) 1)[i];
						sbOptions.append(getDaysOfWeekDayParameter(dofw)) ;
						sbOptions.append(getDaysOfWeekWeekParameter(dofw)) ;
					}
				}

				// Add day of the week exclude
				if( iSchedInfo.getDaysOfWeek((short) 2) != null
										&& iSchedInfo.getDaysOfWeek((short) 2).length > 0 ){
					sbOptions.append(" -xweekday");
					for(int i = 0, iLength = iSchedInfo.getDaysOfWeek((short) 2).length; i < iLength; i++){
						ScheduleInfo.DayOfWeek dofw = iSchedInfo.getDaysOfWeek((short) 2)[i];
						sbOptions.append(getDaysOfWeekDayParameter(dofw)) ;
						sbOptions.append(getDaysOfWeekWeekParameter(dofw)) ;
					}
				}
				
				// Add day of the month include
				if( iSchedInfo.getDaysOfMonth((short) 1) != null
										&& iSchedInfo.getDaysOfMonth((short) 1).length > 0 ){
					// Each day goes through getDaysOfMonthParameter, so stored days 0 and 30
					// become "1" and "31", and a stored 31 becomes "l".
					sbOptions.append(" -dayomonth");
					for(int i = 0, iLength = iSchedInfo.getDaysOfMonth((short) 1).length; i < iLength; i++){
						sbOptions.append(getDaysOfMonthParameter(iSchedInfo.getDaysOfMonth((short) 1)[i])) ;
					}
				}
				
				// Add day of the month exclude
				if( iSchedInfo.getDaysOfMonth((short) 2) != null
										&& iSchedInfo.getDaysOfMonth((short) 2).length > 0 ){
					sbOptions.append(" -xdayomonth");
					for(int i = 0, iLength = iSchedInfo.getDaysOfMonth((short) 2).length; i < iLength; i++){
						sbOptions.append(getDaysOfMonthParameter(iSchedInfo.getDaysOfMonth((short) 2)[i])) ;
					}
				}
				
		}
		return sbOptions.toString();
	}
	
	/**
	 * Same output as getCalendarOptions but without the rule and calendarEditable check, so -ut,
	 * the clear option and the -cal value are always written for internal policies.
	 */
	private static String getCalendarOptionsForInternalPolicy(ScheduleInfo iSchedInfo, boolean isAddSchedule){
		
		StringBuffer sbOptions = new StringBuffer();        
				
				sbOptions.append(" -ut");
				
				if(!isAddSchedule){
					sbOptions.append(" -ci ");
					sbOptions.append(" -ce ");
					sbOptions.append(" -cw ");
					sbOptions.append(" -cxw ");
					sbOptions.append(" -cd ");
					sbOptions.append(" -cxd ");
				}
				
				sbOptions.append(iSchedInfo.getClearOption());
				
				//add calendar based options
                                if(iSchedInfo.isCalendarSelected()){
				    sbOptions.append(" -cal ");
				    //determine run day type "RETRY after rundays not allowed" or "RETRY after rundays allowed"
                                    sbOptions.append(iSchedInfo.isRetryAfterRundayAllowed()?"2":"1");

                                    //if calendar is selected then add include rundays only in this case
				    if( iSchedInfo.getIncludeDates() != null && iSchedInfo.getIncludeDates().length > 0 ){
					    sbOptions.append(" -incl");
					    for(int i = 0, iLength = iSchedInfo.getIncludeDates().length; i < iLength; i++){
							    sbOptions.append(" "+ iSchedInfo.getIncludeDates()[i]) ;
					    }
                                    }
                                }else{
		                        sbOptions.append(" -cal 0");
                                }
				
                                if( iSchedInfo.getExcludeDates() != null && iSchedInfo.getExcludeDates().length > 0 ){
					sbOptions.append(" -excl");
					for(int i = 0, iLength = iSchedInfo.getExcludeDates().length; i < iLength; i++){
							sbOptions.append(" "+iSchedInfo.getExcludeDates()[i]) ;
					}
				}
				
				// Add day of the week include
				if( iSchedInfo.getDaysOfWeek((short) 1) != null
										&& iSchedInfo.getDaysOfWeek((short) 1).length > 0 ){
					sbOptions.append(" -weekday");
					for(int i = 0, iLength = iSchedInfo.getDaysOfWeek((short) 1).length; i < iLength; i++){
						ScheduleInfo.DayOfWeek dofw = iSchedInfo.getDaysOfWeek((short) 1)[i];
						sbOptions.append(getDaysOfWeekDayParameter(dofw)) ;
						sbOptions.append(getDaysOfWeekWeekParameter(dofw)) ;
					}
				}

				// Add day of the week exclude
				if( iSchedInfo.getDaysOfWeek((short) 2) != null
										&& iSchedInfo.getDaysOfWeek((short) 2).length > 0 ){
					sbOptions.append(" -xweekday");
					for(int i = 0, iLength = iSchedInfo.getDaysOfWeek((short) 2).length; i < iLength; i++){
						ScheduleInfo.DayOfWeek dofw = iSchedInfo.getDaysOfWeek((short) 2)[i];
						sbOptions.append(getDaysOfWeekDayParameter(dofw)) ;
						sbOptions.append(getDaysOfWeekWeekParameter(dofw)) ;
					}
				}
				
				// Add day of the month include
				if( iSchedInfo.getDaysOfMonth((short) 1) != null
										&& iSchedInfo.getDaysOfMonth((short) 1).length > 0 ){
					sbOptions.append(" -dayomonth");
					for(int i = 0, iLength = iSchedInfo.getDaysOfMonth((short) 1).length; i < iLength; i++){
						sbOptions.append(getDaysOfMonthParameter(iSchedInfo.getDaysOfMonth((short) 1)[i])) ;
					}
				}
				
				// Add day of the month exclude
				if( iSchedInfo.getDaysOfMonth((short) 2) != null
										&& iSchedInfo.getDaysOfMonth((short) 2).length > 0 ){
					sbOptions.append(" -xdayomonth");
					for(int i = 0, iLength = iSchedInfo.getDaysOfMonth((short) 2).length; i < iLength; i++){
						sbOptions.append(getDaysOfMonthParameter(iSchedInfo.getDaysOfMonth((short) 2)[i])) ;
					}
				}
				
		
		return sbOptions.toString();
	}

	private static String getDaysOfWeekWeekParameter(ScheduleInfo.DayOfWeek dofw){
		// The stored week index is zero-based and is written one higher, so week 0 becomes "1".
		return " "+String.valueOf(extractWeekIndex(dofw) + 1);
	}

	private static String getDaysOfWeekDayParameter(ScheduleInfo.DayOfWeek dofw){
		return " "+extractDayIndex(dofw);
	}
	private static byte extractDayIndex(ScheduleInfo.DayOfWeek dofw) {
		System.out.println("***");
		System.out.println("***"+dofw.getDay());
		// The day value is narrowed to a byte before it is written.
		return (byte)dofw.getDay();
	}
	
	private static byte extractWeekIndex(ScheduleInfo.DayOfWeek dofw ) {
		return  (byte)dofw.getWeek();
		
	}
	
	// 31 denotes the last day of the month
	private static String getDaysOfMonthParameter(int iDayOfMonth){
		// Stored days are zero-based and written one higher, so 0 becomes "1" and 29 becomes "30".
		// The value 31 is written as "l".
		return " "+(iDayOfMonth == 31?"l":String.valueOf(iDayOfMonth + 1));
	}

	

}
