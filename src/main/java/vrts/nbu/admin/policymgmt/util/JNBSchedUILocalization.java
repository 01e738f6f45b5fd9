package vrts.nbu.admin.policymgmt.util;

import java.util.Locale;

/**
 * Utility class for maintaining application specific parameters.
	The purpose of this class is mainly to hold all parameters related
	to localization in one place, as well as to provide a quick way to
	get them.
*/


public class JNBSchedUILocalization
{
	private static final String defResLocation = "vrts.calendar.resources";
	private static final String defResBaseName = "SchedUI";
	/**
	 * All settings are static, so a setter called on one instance changes them for every instance.
	 */
	private static Locale locale = java.util.Locale.getDefault();
	private static String resLocation = defResLocation;
	private static String resBaseName = defResBaseName; 

	public void setLocale(java.util.Locale locale)
	{
		if (locale == null)
		{
			// Null resets the locale to the JVM default as read at this call.
			JNBSchedUILocalization.locale = java.util.Locale.getDefault();
		}
		else
		{
			JNBSchedUILocalization.locale = locale;
		}
	}

	public java.util.Locale getLocale()
	{
		return locale;
	}

	public void setResourceBundleLocation(String location)
	{
		if (location == null)
		{
			resLocation = defResLocation;
		}
		else
		{
			// Only null falls back to the default location. A blank string is kept as an empty
			// string, unlike the bundle name below.
			resLocation = location.trim();
		}
	}

	public String getResourceBundleLocation()
	{
		return resLocation;
	} 

	public void setResourceBundleName(String name)
	{
		if ((name == null) || (name.trim().equals("")))
		{
			resBaseName = defResBaseName;
		}
		else
		{
			resBaseName = name.trim();
		}
	}

	public String getResourceBundleName()
	{
		return resBaseName;
	}
}
