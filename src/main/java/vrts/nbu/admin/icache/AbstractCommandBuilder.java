package vrts.nbu.admin.icache;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.Util;

//
// Base class for creating commands for server/agent and
// building commands for server.  Also provides command
// related utilities such as any expansion/
// generation and common command options
//
public class AbstractCommandBuilder extends AbstractBuilder {

    /**
     * One instance shared by every caller; getTimeZoneFormat resets its time zone before handing
     * it out.
     */
    private static SimpleDateFormat devQualFormat = new SimpleDateFormat(vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants.ST_Date_Time_Format, Locale.getDefault());

    /**
     * These UNIX defaults are used only when ServerRequestPool has no value for the matching path.
     */
    protected static String NBVM_HOME = "/usr/openv/";

    private static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";

    private static String NB_BIN_PATH        = "/usr/openv/netbackup/bin/";

    private static String NB_ADMINCMD_PATH   = "/usr/openv/netbackup/bin/admincmd/";

    private static String NB_BIN_SUPPORT_PATH   = "/usr/openv/netbackup/bin/support/";

    private static boolean isNBUVersion652OrHigher = false;
	public static final String DOTEXE = ".exe";
    protected static final String QUOTE = DOUBLE_QUOTE;

    public static String getNbBinPath() {
        String r = ServerRequestPool.getNbBinPath();
        if( r != null )
            return r;
        else
            return NB_BIN_PATH;
    }

    public static String getNbAdminCmdPath() {
        String s = ServerRequestPool.getNbAdminCmdPath();

        if (s != null) {
            return s;
        }
        return NB_ADMINCMD_PATH;
    }

    public static String getNbVmAdminCmdPath() {
        String s = ServerRequestPool.getNbVmAdminCmdPath();

        if (s != null) {
            return s;
        }
        return NBVM_ADMINCMD_PATH;
    }

    protected static String getNbVmHomePath() {
    	String s = ServerRequestPool.getNbVmBasePath();
    	if (s != null)
    		return s;
    	else
    		return NBVM_HOME;
	}

    /**
     * The BpcdExecCmd variants always return the fixed UNIX defaults and never consult
     * ServerRequestPool.
     */
    protected static String getNbBinPathForBpcdExecCmd() {
        return NB_BIN_PATH;
    }

    protected static String getNbAdminCmdPathForBpcdExecCmd() {
        return NB_ADMINCMD_PATH;
    }

    protected static String getNbVmAdminCmdPathForBpcdExecCmd() {
        return NBVM_ADMINCMD_PATH;
    }

	/**
	 * Example: a pool bin path of /usr/openv/netbackup/bin/ gives
	 * /usr/openv/netbackup/bin/support/, with the trailing separator taken from the pool.
	 */
	public static String getBinSupportCmdPath() {
	    String r = ServerRequestPool.getNbBinPath();
	    if( r != null )
	        return r + "support" + ServerRequestPool.getFileSeparator();
	    else
	         return NB_BIN_SUPPORT_PATH;
	}

	public static String getOption(final String opt, final int value) {
		return opt + value;
	}

	// A copy count of 1 is passed as 0
	public static String getCopyCountOption(final int value) {
		return " -number_copies " + (value == 1 ? 0 : value);
	}

	/**
	 * compose an option using the supplied parameters-- this is used
	 * for options that may have shell unfriendly characters in the
	 * value, but where a quote character would not do the trick
	 */
	public static String getOption (final String optName,
									final boolean unescape,
									final String value,
									final String nullKeyword) {
		// A null value falls back to nullKeyword, and to *NULL* when that is null too, so the
		// option always carries a value.
		String nk = (nullKeyword == null ? "*NULL*" : nullKeyword);
		String val = (value == null ? nk : value);
		// With unescape false the value is appended exactly as given.
		return optName + (unescape == true ?
						  Util.getShellSafeString(val, "$`", isPC()) : val);
	}

	/**
	 * compose an option using the supplied parameters
	 */
	public static String getOption (final String opt,
									final boolean value) {
		return opt + (value ? "1" : "0");
	}

	/**
	 * compose an option using the supplied parameters
	 */
	public static String getListOption (final String opt,
										final String sep,
										final String[] elements,
										String nullKeyword) {
		// Example with the default comma and plain values: {"a","b"} gives opt + "a,b". Null or
		// empty elements give the null keyword alone.
		StringBuffer listOptionBuffer = new StringBuffer();
		if (elements == null || elements.length == 0) {
			listOptionBuffer.append(getOption("", true, null, nullKeyword));
		} else {
			for (int i = 0; i < elements.length; i++) {
				listOptionBuffer.append(getOption("", true, elements[i], nullKeyword)).append(sep);
			}
			// remove the last separator
			listOptionBuffer.deleteCharAt(listOptionBuffer.lastIndexOf(sep));
		}
		return opt + listOptionBuffer.toString();
	}

	public static String getListOption (final String opt,
										final String[] elements,
										String nullKeyword) {
		return getListOption(opt, ",", elements, nullKeyword);
	}


    public static String getOption(final String opt, final long value) {
		return opt + value;
    }

    public static String getOption(final String value) {
		return getOption("", true, value, null);
    }

    public static boolean isNBUVersion652OrHigher() {
    	// Guarded by the class lock so a value set on one thread is seen on others; false until
    	// set.
    	synchronized(AbstractCommandBuilder.class) {
    		return isNBUVersion652OrHigher;
    	}
    }

    public static void setNBUVersion652OrHigher(boolean isNBUVersion652OrHigher) {
    	synchronized(AbstractCommandBuilder.class) {
    		AbstractCommandBuilder.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
    	}
    }


    public static String getOption(final String opt, final String value) {
		return getOption(opt, true, value, null);
    }

    // Helper method that formats the argument for -snapshot_method_args <arg>
    public static String getSnapshotMethodArgsOption(final Properties p, final int srcPolType) {
		StringBuffer sb = new StringBuffer();

		// A null property set or a srcPolType of 0 sends the literal *NULL*.
		if (p == null || srcPolType == 0) {
			sb.append("*NULL*");
		} else {
			Enumeration e = p.propertyNames();

			while (e.hasMoreElements()) {
    			String s = (String) e.nextElement();
    			String value = p.getProperty(s);
    			// Entries with empty values are dropped. Order follows the Properties enumeration,
    			// so {a=1,b=2} may give a=1,b=2 or b=2,a=1.
    			if (value != null && value.length() > 0)
    				sb.append(s).append('=').append(value).append(',');
			}

			// remove the last ","
			int lastIndex = sb.lastIndexOf(",");
			// With no entries there is no comma, lastIndex is -1 and the empty string is still
			// sent.
			if(lastIndex != -1)
				sb.deleteCharAt(lastIndex);

		}

		return " -snapshot_method_args " + Util.getShellSafeString(sb.toString(), isPC());
    }// getSnapshotMethodArgsOption(Properties p, int srcPolType)

    // Helper method that prepares (and returns) the SimpleDateFormat class.
    // It uses the time zone supplied by AdjustTimeZone
    public static SimpleDateFormat getTimeZoneFormat() {
        // The zone is reapplied on each call, so a changed AdjustTimeZone setting applies to the
        // next caller of this shared instance.
        devQualFormat.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
        return devQualFormat;
    }
}
