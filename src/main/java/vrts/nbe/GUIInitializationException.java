package vrts.nbe;

/**
 * GUIInitializationException is thrown by GUIs that wish to
 * report an unrecoverable error during initialization.
 * Examples include inability to load initialization files like
 * *.cfg & .har files etc.
 */
public class GUIInitializationException extends Exception
{
	public GUIInitializationException (String errMsg)
	{
		super(errMsg);
	}
	
	public GUIInitializationException (String errMsg, Throwable root)
	{
		super(errMsg, root);
	}

	/**
	 * With only a cause, the message becomes the cause's toString().
	 */
	public GUIInitializationException (Throwable root)
	{
		super(root);
	}
}
