package vrts.nbu;

import java.util.HashMap;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

/**
 * Class to retrieve job priority defaults from the master server.
 * 
 */
public class JobPriorityDefaultsProvider {

	/**
	 * One cache for the whole JVM, filled by the first call whatever the server or subject, and
	 * reused until resetJobPriorityDefaults.
	 */
	private static HashMap jobMap = new HashMap();

	private static String debugHeader_ = "JobPriorityDefaultsProvider-> ";

	/**
	 * Returns the priority values for a single job type.
	 * 
	 * @param serverName name of the server for which the priorities are required
	 * @param jobType the job type (backup, restore, etc. )
	 * @return default priority values associated with the job type.
	 */
	public static synchronized String getPriorityForJobType(Subject subject, String serverName, String jobType) {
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
	public static synchronized String[] getPriorityForJobTypes(Subject subject, String serverName, String[] jobTypes)
	{
		String priorityList = null;		
		String[] returnPriorities = new String[jobTypes.length];

		// If the fetch fails the map stays empty, so the next call tries again.
		if (jobMap.isEmpty() == true)
		{
			try
			{
				priorityList = PortalControl.getServerPortal(subject, serverName).getServerObjectPortal().getJobPriority();
				int j = 0;
				StringTokenizer tokenizer = new StringTokenizer(priorityList, " ");

				while (tokenizer.hasMoreTokens()) 
				{
					String keyString = tokenizer.nextToken();
					// Keys are position strings, so job type "1" matches but "01" does not.
					jobMap.put(String.valueOf(j), keyString);
					j++;
				}
			} 
			catch (PortalException pe) 
			{
				Debug.println(16, debugHeader_+pe.getMessage());
  			}
		}

		for(int i=0; i<jobTypes.length; i++)
		{
			// Unknown job types leave null in the result.
			if (jobMap.containsKey(jobTypes[i]) == true)
			{
		 		returnPriorities[i] = (String) jobMap.get(jobTypes[i]);
			}
		}
		
		return returnPriorities;
	} 
	
	/**
	 * Clears the cached job priority defaults.
	 * 
	 */
	public static synchronized void resetJobPriorityDefaults()
	{
		jobMap.clear();
	}
}
