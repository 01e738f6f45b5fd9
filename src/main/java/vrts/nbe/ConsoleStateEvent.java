package vrts.nbe;

import java.util.EventObject;

/**
 *
 * The <code>ConsoleStateEvent</code> class bundles the information about
 * a User request to the <code>NBEFrame</code> to change its state.
 *
 * The supported types are APPLICATION_EXIT, WINDOW_CLOSE, CLOSE_AND_EXIT
 * and SERVER_CHANGE.
 */
public class ConsoleStateEvent extends EventObject
{
    /*
     * Application exit request type.  Launch NBEFrame issues this
     * event type to listeners when it has received a main Application
     * window close event
     */
    public static final int APPLICATION_EXIT = 1;

    /*
     * Window close event type.  Specific listeners can query user
     * to determine if a particular Window should be closed.
     */
    public static final int WINDOW_CLOSE     = 2;

    /**
     * Combination convenience type.  Listeners should finish any listener
     * specific processing, then perform an application exit.
     */
    public static final int CLOSE_AND_EXIT   = 3;

    /*
     * Server change event type.  Specific listeners can query
     * user to determine if the server can be changed
     */
    public static final int SERVER_CHANGE    = 4;

    /**
     * 0 is not one of the defined types. The constructor does not check the value, so any int
     * reaches the listeners unchanged.
     */
    private int type = 0;

    /**
     * Constructs a ConsoleStateEvent object.
     * The reference to the frame is passed to registered listeners.
     * @param frame - the NBEFrame firing the ConsoleState request
     * @param type - The type of request
     */
    public ConsoleStateEvent(NBEFrame frame, int type)
    {
        // The frame becomes the event source, so getSource() returns it. EventObject rejects a
        // null source with IllegalArgumentException.
        super(frame);
        this.type = type;
    }


    /**
     * Returns the ConsoleState event type.
     * 
     * @return int  - The type of event
     */
    public int getType()
    {
        return type;
    }


}
