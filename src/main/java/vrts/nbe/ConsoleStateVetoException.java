package vrts.nbe;

/**
 * The <code>ConsoleStateVetoException</code> class is used by
 * ConsoleStateListeners when they should engage in an interaction
 * with the end user to decide whether to cancel the change of state
 *
 * @see         ConsoleStateEvent
 * @see         ConsoleStateListener
 * @see         NBEFrame
 */
public class ConsoleStateVetoException extends Exception
{
    /**
     * Kept apart from the Exception message. super() is called without one, so getMessage()
     * returns null.
     */
    private String displayMessage;
    /**
     * @param displayMessage  - The message to be displayed to the user when
     *                          the listener cancels the restart of the GUI.
     */
    public ConsoleStateVetoException(String displayMessage)
    {
        super();
        // Null is rejected, so getDisplayMessage never returns null. An empty string is still
        // accepted.
        if (displayMessage == null)
        {
           throw new IllegalArgumentException("Display Message cannot be null");
        }
        this.displayMessage = displayMessage;
    }

    /**
     * Returns the message to be displayed when the user vetoes the ConsoleState
     * change
     *
     * @return - The message to be displayed to the end user
     */
    public String getDisplayMessage()
    {
        return displayMessage;
    }


}
