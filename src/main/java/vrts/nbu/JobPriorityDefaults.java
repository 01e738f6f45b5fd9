package vrts.nbu;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

/**
 *  Provides the job priority defaults for the given job types
 * 
 */
public class JobPriorityDefaults {

	/**
	 * Returns the priority values for a single job type.
	 * 
	 * @param serverName name of the server for which the priorities are required
	 * @param jobType the job type (backup, restore, etc. )
	 * @return default priority values associated with the job type.
	 */
	public static String getPriorityForJobType(Subject subject, String serverName, String jobType) {
		String[] indexes = new String[1];
		indexes[0] = jobType;
		String[] list = getPriorityForJobTypes(subject, serverName, indexes);
		return list[0];
	}
	
	/**
	 *  Returns the priority values for a list of job types.
	 * 
	 * @param serverName name of the server for which the priorities are required
	 * @param jobTypes the list of valid job types
	 * @return default priority values associated with the corresponding job types.
	 */
	public static String[] getPriorityForJobTypes(Subject subject, String serverName, String[] jobTypes) {
		String priorityList = null;		
		HashMap priorityMap = new HashMap();
		String[] returnPriorities = new String[jobTypes.length];
		
		try
		{
			// The reply is a space-separated list whose token at position j is the priority for
			// job type j.
			priorityList = PortalControl.getServerPortal(subject, serverName).getServerObjectPortal().getJobPriority();
		} 
		catch (PortalException pe) 
		{
			throw new RuntimeException(pe);
		}
		
		int j = 0;
		StringTokenizer tokenizer = new StringTokenizer(priorityList, " ");
		
		while (tokenizer.hasMoreTokens()) 
		{
			String keyString = tokenizer.nextToken();
			// Keys are Integer positions, so each job type must be a decimal string; new Integer
			// throws NumberFormatException otherwise.
			priorityMap.put(new Integer(j), keyString);
			j++;
		}
		
		for(int i=0; i<jobTypes.length; i++) 
		{
			// A job type past the end of the list gives a null entry; for a reply "10 20 30", type
			// "2" gives "30".
			returnPriorities[i] = (String)priorityMap.get(new Integer(jobTypes[i])); 

		}
		return returnPriorities;

	}
			
}
