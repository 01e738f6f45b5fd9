package vrts.nbe;

/**
 *
 * The <code>ConsoleStateOptionalVetoException</code> class is used by
 * ConsoleStateListeners when they are optionally involved in an restart
 * of the GUI.
 *
 */
public class ConsoleStateOptionalVetoException extends ConsoleStateVetoException
{
    /**
    *
    * @param displayMessage  - The message to be displayed to the user when
    *                          the listener cancels the restart of the GUI.
    */
	public ConsoleStateOptionalVetoException(String displayMessage)
	{
		// A null message throws here too. Callers that catch both types must catch this subclass
		// first.
		super(displayMessage);
	}


}
