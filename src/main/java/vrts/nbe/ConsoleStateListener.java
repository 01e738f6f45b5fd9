package vrts.nbe;

import java.util.EventListener;

/**
 *
 * Any class that needs to know about an NBEFrame request to close 
 * an NBEFrame or close the console should implement this interface. 
 *
 * The <code>ConsoleStateListener</code> interface gives the ability to veto
 * or allow a change to a <code>ConsoleState</code>
 *
 */
public interface ConsoleStateListener extends EventListener
{
    /**
     * Invoked to give NBEFrames and Observers an opportunity to query the
     * end user for permission to handle the specific ConsoleState change.
     *
     * @param e  The <code>ConsoleStateEvent</code> object
     * @exception <code>ConsoleStateVetoException</code> if the listener wants to prevent
     *  or cancel the application from exiting.
     * @exception <code>ConsoleStateOptionalVetoException</code> if the listener's
     *  interest in the state change session is optional.
     */
    public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException,
        ConsoleStateOptionalVetoException;

    /*
     * Invoked to notify NBEFrames and Observers that they should clean and prepare
     * to handle the ConsoleState change.
     *
     * @param e  - The <code>ConsoleStateEvent</code> object
     */
    public void consoleStateChangeWillOccur(ConsoleStateEvent e);

    /**
     * Invoked to notify NBEFrames and Observers that the state change
     * request has been cancelled, so a state Change will NOT
     * take place.
     *
     * @param e  - The <code>ConsoleStateEvent</code> object
     */
    public void consoleStateChangeCancelled(ConsoleStateEvent e);

}
