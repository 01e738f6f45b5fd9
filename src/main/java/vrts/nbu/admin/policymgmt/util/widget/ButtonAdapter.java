package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ButtonAdapter class allows us to add listeners to buttons so that we can be sure that each button is
 * initialized with the appropriate listener. The implementer of this class simply needs to create the button and add
 * it to a listener. We need one of these listeners for each button. The buttonClicked method must be overriden by the
 * implementer.
 */
public abstract class ButtonAdapter implements ActionListener {

    /**
     * When the button is clicked, the buttonClicked method is called on the current thread, unless a previous click
     * is still being handled.
     */
    public void actionPerformed(ActionEvent e) {
        // Test-and-set. A true result means an earlier click is still running, so this click is
        // dropped.
        if (setBusy(true)) {
            return;
        }
        try {
            buttonClicked(e);
        } finally {
            setBusy(false);
        }
    }

    private boolean busyState = false;

    /**
     * Synchronized so the read and the write form one step across threads.
     */
    private synchronized boolean setBusy(boolean set) {
        boolean temp = busyState;

        busyState = set;

        return temp;
    }

    /**
     * This must be overriden! It is called when the button that we are listening to is clicked. We allow the action to
     * come in, and tie up this thread until it completes. That way we can ignore successive requests from a button
     * before that one is complete.
     */
    public abstract void buttonClicked(ActionEvent ae);

}
