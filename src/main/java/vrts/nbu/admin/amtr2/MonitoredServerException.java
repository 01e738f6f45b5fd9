package vrts.nbu.admin.amtr2;

/**
 * Exception carrying the originating object and an error code.
 *
 */
public class MonitoredServerException extends Exception
{
	/**
	 * Both are fixed at construction. getSource returns whatever object was passed, possibly null.
	 */
	Object eventSource;
	int errorCode;

	public MonitoredServerException(Object source, String msg, int code)
	{
		super(msg);
		eventSource = source;
		errorCode = code;
	}

	/**
	 * Originator of the exception
	 */
	public Object getSource()
	{
		return eventSource;
	}

	/**
	 * Thrown exception error code
	 */
	public int getErrorCode()
	{
		return errorCode;
	}

}
