package vrts.nbu.admin.policymgmt.util;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import vrts.common.swing.AbstractVAction;

/**
 * Base for actions whose work goes in processCommand.
 */
public abstract class CommandAdapter extends AbstractVAction {

    /**
     * Construct a command item with the given name and the given icon.
     * @param name java.lang.String name to be used
     * @param icon javax.swing.Icon icon to be used
     */
    public CommandAdapter(
        String name,
        Icon icon) {
        super(name, icon);
    }

    /**
     * Construct a command item with the given name.
     * @param name java.lang.String name to be used
     */
    public CommandAdapter(
        String name) {
        super(name);
    }

    public CommandAdapter() {
        super();
    }

    /**
     * Performs the action specified by this command by calling processCommand,
     * unless the command is already being processed.
     * <p>
     * @param ev An ActionEvent describing the action to be performed
     */
    public void actionPerformed(ActionEvent ev) {
        // setBusy returns the previous state, so an event that arrives while the command is still
        // running returns without calling processCommand.
        if (!setBusy(true)) {
            try {
                processCommand(ev);
            } finally {
                setBusy(false);
            }
        }
    }

    protected abstract void processCommand(ActionEvent ev);

    // used to indicate a process is busy handling this command
    private boolean busyState = false;

    /**
     * Sets the flag and returns its old value under one lock, so two threads cannot both see
     * false.
     */
    private boolean setBusy(boolean value) {
        boolean ret;
        synchronized ( this ) {
            ret = busyState;
            busyState = value;
        }
        return ret;
    }
}
