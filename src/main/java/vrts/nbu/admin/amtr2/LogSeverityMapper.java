/*
 * Maps numeric log severity codes, each a distinct power of two from 1 to 32, to localized display
 * text, and falls back to the text for code 1 when a code has no entry.
 */
package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

/**
 * This class provides mapping of severity value to localized String.
 *
 */
public class LogSeverityMapper implements ActivityMonitorConstants
{

	/**
	 * Codes are kept as strings and parsed back into Integer keys in the constructor; the
	 * localized texts are looked up once, when the class loads.
	 */
	private static String[][] LOG_SEVERITY_MAPPING = {
		{Integer.valueOf(1).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-unknown")},
		{Integer.valueOf(2).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-debug")},
		{Integer.valueOf(4).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-info")},
		{Integer.valueOf(8).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-warning")},
		{Integer.valueOf(16).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-error")},
		{Integer.valueOf(32).toString(), StringLocalizer.localizeMiscellaneousText("log-severity-critical")}
	};

	private Hashtable severityMap = new Hashtable();

	public LogSeverityMapper()
	{
		for (int i = 0; i < LOG_SEVERITY_MAPPING.length; i++)
		{
			severityMap.put(new Integer(LOG_SEVERITY_MAPPING[i][0]), LOG_SEVERITY_MAPPING[i][1]);
		}
	}

	public String getDisplayString(Integer severityValue)
	{
		// Hashtable rejects a null key, so severityValue must not be null. A code such as 3, which
		// is not a listed value, returns the code-1 text.
		Object retObj = severityMap.get(severityValue);
		if (retObj == null)
		{
			// return unknown severity value.
			return (String) severityMap.get(Integer.valueOf(1));
		}
		else
		{
			return (String) retObj;
		}
	}

}
