/*
 * Declares a command object that holds the settings of a DSSU schedule and then runs it on a
 * server. The setters and getters cover server and schedule name, frequency, storage destinations,
 * calendar include and exclude dates, day selections, retry and duplication options. execCommand
 * starts the run as the given Subject, reports through the callback, and returns an Interruptible
 * that can stop it. The status of the run is read back through getReturnCode and
 * getCommandErrorMessage. The interface leaves to implementations how these values become command
 * arguments.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Date;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.Interruptible;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;

/*
 * This interface is implemented by classes, which are responsible for executing 
 * the bpschedule command to modify a Policy and or Add/Modify Schedule(s).
 */
public interface EditDSSUScheduleCommandI {
	public void setServerName(String serverName);

	public void setScheduleName(String scheduleName);

	public long getFrequency();

	public void setFrequency(long frequency);

	public void setCopyCountOption(ScheduleNode node, int maxOrgCount);
	
	public String[] getStorageUnits();

	public void setStorageUnits(String[] storageUniys);
	
	public String[] getShareGroups();

	public void setShareGroups(String[] shareGroups);

	public String[] getVolumePools();

	public void setVolumePools(String[] volumePools);

	public boolean[] getFailOnError();

	public void setFailOnError(boolean[] failOnError);
	
	public void setRule(ClassAttributeRule rule);

	public boolean isCalendarSelected();

	public void setCalendarSelected(boolean isCalSelection);

	public Date[] getExcludeDates();

	public void setExcludeDates(Date[] excludeDates);

	public Date[] getIncludeDates();

	public void setIncludeDates(Date[] includeDates);
	
	/**
	 * The short argument selects which day list is read or written, so one getter and setter pair
	 * serves more than one list of days.
	 */
	public int[] getDaysOfMonth(short recurringDayOrRunday);

	public void setDaysOfMonth(short recurringDayOrRunday, int[] daysOfMonth);
	
	public short[] getDaysOfWeek(short recurringDayOrRunday);

	public void setDaysOfWeek(short recurringDayOrRunday, short[] daysOfWeek);
	
	public boolean isRetryAfterRundayAllowed();
	
	public void setRetryAfterRundayAllowed(boolean isRetryAfterRundayAllowed);
	
	public void setDuplicationPriority(int duplicationPriority);
	
	/**
	 * Returns the duplication priority for the policy.
	 */
	public int getDuplicationPriority();
	
	
	public void setAlternateReadServer(String alternateReadServer);

	public String getAlternateReadServer();

	public int getReturnCode();

	public String getCommandErrorMessage();

	/**
	 * A ServerException may be thrown instead of a result reaching the callback.
	 */
	public Interruptible execCommand(Subject subj,
			Command.ResultCallback callback) throws ServerException;
}
