/*
 * Builds bpplschedrep command lines that replace an existing schedule's settings, given a policy,
 * a schedule, a time zone offset and a master server. buildBpplSchedRepCommand writes options from
 * its own buildOptions, which includes the start windows.
 * buildBpplSchedRepCommandWithoutScheduleWindow instead uses
 * BpplSchedCommandBuilder.getScheduleOptionsForModify, which writes no start windows. Both end
 * with -tzo and -M, followed by -generation when isNBUVersion652OrHigher() is true. In
 * buildOptions, the list-style options return an empty string for a null or empty array, so an
 * unset list simply leaves its flag out.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;

/**
 * This class is for building the bpplschedrep commands
 * with args.
 * @see AbstractCommandBuilder
 */
public class BpplSchedRepCommandBuilder extends AbstractCommandBuilder{

	private static final String COMMAND_BPPLSCHEDREP = "bpplschedrep";
	
         public  static String buildBpplSchedRepCommand(PolicyInfo iPolInfo, 
			ScheduleInfo iSchedInfo,
			AdjustTimeZone oAdjust,
			String server){
		//bpplschedrep <policy_name> <schedule_name> <schd_options> -tzo <tzoffset> -M <master_server>
		StringBuffer sbScheduleRepCommand = new StringBuffer(200);
		sbScheduleRepCommand.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHEDREP).append("\"");
		// The policy and schedule names are each shell-quoted for the isPC() case, and a trailing
		// space separates them from the options.
		sbScheduleRepCommand.append(" ").append(Util.getShellSafeString(iPolInfo.getPolicyName(), isPC())).append(" ").append(Util.getShellSafeString(iSchedInfo.getScheduleName(), isPC())+" ");
		sbScheduleRepCommand.append(buildOptions(iSchedInfo));
		sbScheduleRepCommand.append(" -tzo ").append(oAdjust.getOffset());
		sbScheduleRepCommand.append(" -M ").append(server);

		// Here the generation comes after -M, whereas the bpplsched add builder puts it before
		// -add.
		if(isNBUVersion652OrHigher()){
			sbScheduleRepCommand.append(" -generation ");
			sbScheduleRepCommand.append(iPolInfo.getAttributes().getGeneration());
		}
		
		return sbScheduleRepCommand.toString();
	}
	
	public  static String buildBpplSchedRepCommandWithoutScheduleWindow(PolicyInfo iPolInfo, 
			ScheduleInfo iSchedInfo,
			AdjustTimeZone oAdjust,
			String server,
			boolean internalPolicy){
		StringBuffer sbScheduleRepCommand = new StringBuffer();
		sbScheduleRepCommand.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLSCHEDREP).append("\"");
		sbScheduleRepCommand.append(" ").append(Util.getShellSafeString(iPolInfo.getPolicyName(), isPC())).append(" ").append(Util.getShellSafeString(iSchedInfo.getScheduleName(), isPC())+" ");
		// This uses the modify option set, so the copy count, calendar clear flags and
		// copy-count-sized lists follow the BpplSchedCommandBuilder rules rather than
		// buildOptions.
		sbScheduleRepCommand.append(BpplSchedCommandBuilder.getScheduleOptionsForModify(iSchedInfo , internalPolicy));
		sbScheduleRepCommand.append(" -tzo ").append(oAdjust.getOffset());
		sbScheduleRepCommand.append(" -M ").append(server);

		
		if(isNBUVersion652OrHigher()){
			sbScheduleRepCommand.append(" -generation ");
			sbScheduleRepCommand.append(iPolInfo.getAttributes().getGeneration());
		}
		
		return sbScheduleRepCommand.toString();
	}
        /**
         * Lists here are sized by their own array lengths rather than by the copy count. A null
         * start-window array throws NullPointerException in getStartWindowOption.
         */
        public static String buildOptions(ScheduleInfo iSchedInfo){
                 StringBuffer sbOptions = new StringBuffer();                 
		 sbOptions.append(getStartWindowOption(iSchedInfo.getStartWindows()));
		 sbOptions.append(getOption(" -freq ", iSchedInfo.getFrequency()));
		 sbOptions.append(getOption(" -mpxmax ", iSchedInfo.getMaxMediaMultiplexing()));
		 sbOptions.append(getCopyCountOption(iSchedInfo.getCopyCount()));		
	 	 sbOptions.append(getScheduleTypeOption(iSchedInfo.getScheduleType()));
		 sbOptions.append(getOption(" -cal ", iSchedInfo.isCalendarSelected()));
		 // The six calendar flags after -ut are always written, ahead of any new day-of-month,
		 // weekday and date lists.
		 sbOptions.append(" -ut ").append(" -ci ").append(" -ce ").append(" -cw ").append(" -cxw ")
		 .append(" -cd ").append(" -cxd ");
		 sbOptions.append(getDayOfMonthOption((short) 1, 
		 		iSchedInfo.getDaysOfMonth((short) 1)));
		 sbOptions.append(getDayOfMonthOption((short) 2, 
		 		iSchedInfo.getDaysOfMonth((short) 2)));
		 sbOptions.append(getDayOfWeekOption((short) 1, 
		 		iSchedInfo.getDaysOfWeek((short) 1)));
		 sbOptions.append(getDayOfWeekOption((short) 2, 
		 		iSchedInfo.getDaysOfWeek((short) 2)));
		 sbOptions.append(getTimeOptionList(" -incl", iSchedInfo.getIncludeDates()));
		 sbOptions.append(getTimeOptionList(" -excl", iSchedInfo.getExcludeDates()));
		 sbOptions.append(getFailOnErrorOption(iSchedInfo.getFailOnError()));
		 sbOptions.append(getListOption(" -pool ", iSchedInfo.getVolumePools(), null));
		 sbOptions.append(getListOption(" -residence ", iSchedInfo.getStorageUnits(), null));
  		 sbOptions.append(getOption(" -res_is_stl ", getOptionString(iSchedInfo.isResidenceSS())));
		 sbOptions.append(getListOption(" -sg ", iSchedInfo.getShareGroups(), null));
		 sbOptions.append(getRetentionLevelsOption(iSchedInfo.getRetentionLevels()));
		 return sbOptions.toString();
	}

	private static String getOptionString(boolean iValue){
			return (iValue?"1":"0");
	}
        /**
         * Each level is followed by a comma and the last comma is then removed, so {3,5} gives "
         * -rl 3,5". A null or empty array gives "".
         */
        private static String getRetentionLevelsOption(int[] iRetentionLevels){
		StringBuffer retlevels = new StringBuffer();
                String strRetentionLevel = "";
                if((iRetentionLevels != null) && (iRetentionLevels.length > 0)){
			retlevels.append( " -rl " );
		        int i =0;
		        for( i=0; i<iRetentionLevels.length; i++)
			   retlevels.append( iRetentionLevels[i] ).append(",");
                        retlevels.deleteCharAt(retlevels.lastIndexOf(","));
			strRetentionLevel =  retlevels.toString();
                }
		return strRetentionLevel;
        }
             private static String getScheduleTypeOption(int iScheduleType){
		// This builder names the type with -st, where BpplSchedCommandBuilder uses -type; both
		// index AddScheduleCommand.scheduleTypes.
		return " -st " + AddScheduleCommand.scheduleTypes[iScheduleType];
	}

	/**
	 * Writes the option name followed by each time as a raw long, for example " -incl 100 200". It
	 * returns "" when the array is null or empty.
	 */
	private static String getTimeOptionList(String iOptionName, long[] iTimes){
		StringBuffer times = new StringBuffer();
		String strListOption = "";
		if((iTimes != null) && (iTimes.length > 0)){
			times.append(iOptionName);
		        int i =0;
			for( i=0; i<iTimes.length; i++)
				times.append(" ").append(iTimes[i]);

			strListOption =  times.toString();
		}
		return strListOption;
	}


	/**
	 * Each flag is written as "1," or "0," and the final comma is then removed, so {true,false}
	 * gives " -fail_on_error 1,0".
	 */
	private static String getFailOnErrorOption(boolean[] iFailOnError){
		StringBuffer failOnError = new StringBuffer();
		String strFailOnErrorOption = "";
		if((iFailOnError != null) && (iFailOnError.length > 0)){
			failOnError.append(" -fail_on_error ");
		        int i =0;
			for( i=0; i<iFailOnError.length; i++)
				failOnError.append(iFailOnError[i]?"1,":"0,");
			failOnError.deleteCharAt(failOnError.lastIndexOf(","));
			strFailOnErrorOption =  failOnError.toString();
		}
		return strFailOnErrorOption;
	}


	/**
	 * Type 1 selects -weekday and any other value selects -xweekday. Each entry writes its day and
	 * then its week plus one, so day 3 in week 0 gives " 3 1".
	 */
	private static String getDayOfWeekOption(short iDayOfWeekType, ScheduleInfo.DayOfWeek[] iDays){
		String strDayOfTheWeek = "";
		StringBuffer days = null;
		if( iDays != null && iDays.length > 0 ){
			if(iDayOfWeekType == 1){
				days = new StringBuffer(" -weekday");
			}
			else{
				days = new StringBuffer(" -xweekday");
			}
			for( int i=0; i< iDays.length; i++ ){
                            days.append(" ").append(iDays[i].getDay()).append(" ").append(iDays[i].getWeek()+1);
			}
			strDayOfTheWeek = days.toString();
		}
		return strDayOfTheWeek;
	}

	

     	/**
     	 * Window i is written as " -i start duration", so window 0 with start 3600 and duration
     	 * 7200 gives " -0 3600 7200". An empty array writes nothing.
     	 */
     	private static String getStartWindowOption(ScheduleInfo.StartWindow[] iStartWindows) {
	    		StringBuffer sb = new StringBuffer();
			for(int i=0; i < iStartWindows.length; i++){
	    			sb.append(" -").append(i).append(" ").append(iStartWindows[i].getStartTime()).append(" ").append(iStartWindows[i].getDuration());
	    		}
	    		return sb.toString();
	    }


    	/**
    	 * Type 1 selects -dayomonth and any other value selects -xdayomonth. Days are written one
    	 * higher than stored, and 31 is written as "l".
    	 */
    	private static String getDayOfMonthOption(short iDayOfMonthType, int[] iDays){
	    	String strDayOfTheMonth = "";
		StringBuffer days = null;
	    	if( iDays != null && iDays.length > 0 )
	    	{
				if(iDayOfMonthType == 1){
					days = new StringBuffer(" -dayomonth");
				}
				else{
					days = new StringBuffer(" -xdayomonth");
				}
	    		for( int i=0; i< iDays.length; i++ )
	    		{
	    			// 31 denotes the last day of the month
	    			days.append(" ").append (iDays[i] == 31?"l":String.valueOf(iDays[i] + 1));
	    		}
	    		strDayOfTheMonth = days.toString();
	    	}
	    		return strDayOfTheMonth;
	    	}

}
