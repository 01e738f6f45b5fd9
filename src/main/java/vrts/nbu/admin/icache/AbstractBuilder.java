package vrts.nbu.admin.icache;

import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;

//
// Base class for creating commands for server/agent and
// building commands for server.  Also provides command
// related utilities such as any expansion/
// generation and common command options
//
public class AbstractBuilder {

	public static final int DEFAULT_DEBUG_LEVEL = 2;
	protected static final String SINGLE_QUOTE  = "\'";
	protected static final String DOUBLE_QUOTE  = "\"";

	public static boolean isPC()
	{
		return ServerRequestPool.isPC();
	}

	public static String getLoginServer()
	{
		return ServerRequestPool.getLoginServer();
	}

	protected static String getFileSeperator() {
		// Backslash when ServerRequestPool reports a PC, forward slash otherwise; the pool is
		// asked again on every call.
		return (isPC()    ? "\\" : "/" );
	}

	//
	// The following is single quote for UNIX, and double quote for PC
	// Used for enclosing arguments that might contain spaces
	//
	public static String getQuoteString() {
		return (isPC() ? DOUBLE_QUOTE : SINGLE_QUOTE);
	}

	protected static void debugPrint(final String msg) {
		Debug.println(DEFAULT_DEBUG_LEVEL, msg);
	}

	protected static void errorPrint(final String msg) {
		// Logs at level 4, above DEFAULT_DEBUG_LEVEL 2, and passes the extra true flag that
		// debugPrint leaves out.
		Debug.println(4, msg, true);
	}

}
