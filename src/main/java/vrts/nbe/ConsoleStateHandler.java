package vrts.nbe;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Keeps the console-state listeners and asks them before the console exits, closes a window or
 * changes server. A veto stops the change and its message is shown; an optional veto lets the
 * user decide. Afterwards every listener hears whether the change will occur or was cancelled.
 */
public class ConsoleStateHandler implements LocalizedConstants
{
    private static final Vector listeners_ = new Vector();

    public static void addConsoleStateListener(ConsoleStateListener listener)
    {
        if (listener != null && !listeners_.contains(listener))
        {
            listeners_.addElement(listener);
        }
    }

    public static void removeConsoleStateListener(ConsoleStateListener listener)
    {
        listeners_.removeElement(listener);
    }

    /**
     * Asks every listener whether the change in the event may go ahead, with dialogs owned by
     * parent. Returns true when it may; the listeners have then been told it will occur.
     */
    public static boolean requestConsoleStateChange(ConsoleStateEvent event, Component parent)
    {
        Object[] listeners = listeners_.toArray();
        boolean allowed = true;
        for (int i = 0; i < listeners.length && allowed; i++)
        {
            try
            {
                ((ConsoleStateListener) listeners[i]).consoleStateChangeRequested(event);
            }
            catch (ConsoleStateOptionalVetoException e)
            {
                allowed = JOptionPane.showConfirmDialog(parent,
                              e.getDisplayMessage() + "\n\n" + LB_Continue_anyway,
                              vrts.nbu.LocalizedConstants.ST_NetBackup_Administration,
                              JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)
                          == JOptionPane.YES_OPTION;
            }
            catch (ConsoleStateVetoException e)
            {
                JOptionPane.showMessageDialog(parent, e.getDisplayMessage(),
                              vrts.nbu.LocalizedConstants.ST_NetBackup_Administration,
                              JOptionPane.WARNING_MESSAGE);
                allowed = false;
            }
        }
        for (int i = 0; i < listeners.length; i++)
        {
            if (allowed)
            {
                ((ConsoleStateListener) listeners[i]).consoleStateChangeWillOccur(event);
            }
            else
            {
                ((ConsoleStateListener) listeners[i]).consoleStateChangeCancelled(event);
            }
        }
        return allowed;
    }
}
