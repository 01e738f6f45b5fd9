package vrts.nbu.admin.policymgmt.util;

import java.awt.Window;
import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * The BackupPolicyObject is the base class for objects that
 * wish to access some basic support like "translate" and "format".
 */
public class BackupPolicyObject implements BackupPoliciesConstants
{
    protected static String translate(String s1, String s2, String s3)
    {
        return ResourceTranslator.translateDefaultBundle(s1, s2, s3);
    }

    protected static String translate(String s1, String s2)
    {
        return ResourceTranslator.translateDefaultBundle(s1, s2);
    }

    protected static String format(String s, String as[])
    {
        return Util.format(s, as);
    }

    protected static String format(String s, Object aobj[])
    {
        return Util.format(s, aobj);
    }

    protected static String format(String s, String s1)
    {
        return Util.format(s, s1);
    }

	protected static String format(String s, Object obj)
    {
        return Util.format(s, obj);
    }

    /**
     * Log a debug message.
     */
	void debugPrintln(String message)
	{
		// Output has the form "ClassName-> message"; caller must be non-null since its class name
		// is read.
		debugPrintln (this, message);
	}

    /**
     * Log a debug message from another Object than this one.
     */
	void debugPrintln(Object caller, String message)
	{
		// Prefix the message with the caller's class name.
		Debug.println(caller.getClass ().getName() + "-> " + message);
	}
	
   // Allow sub-classes to print log debug statements w/o having 
   // to provide the flexibility of Debug.println()..
	public void debugPrintln(int flag, String message)
	{
		debugPrintln (this, flag, message);
	}
    
   /**
    * Log a debug message from another Object than this one.
    */
	void debugPrintln(Object caller, int flag, String message)
	{
		Debug.println (caller, flag, message);
	}


    /**
     * Log an error message.
     */
	protected void errorPrintln(String message)
	{
		// Errors bypass Debug and are printed straight to System.out with the same class-name
		// prefix.
		errorPrintln(this, message);
	}

    /**
     * Log an error message from another Object than this one.
     */
	public void errorPrintln(Object caller, String message)
	{
		// Prefix the message with the caller's class name.
		System.out.println(caller.getClass ().getName() + "-> " + message);
	}

   protected Date getDateFromUnixTimeString(String timeString)
   {
      return BackupPoliciesUtil.getDateFromUnixTimeString(timeString);
   }

   protected String[] cloneArray(String[] source)
   {
      return BackupPoliciesUtil.cloneArray(source);
   }

   public void showHelp(String helpTopic, Window parent)
   {
       Util.showHelpTopic("Main", helpTopic, parent);
   }   
}
