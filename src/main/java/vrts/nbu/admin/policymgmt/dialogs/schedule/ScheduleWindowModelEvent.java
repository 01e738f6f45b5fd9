/*
 * Event a schedule window model sends its listeners, whose type, WINDOW_CHANGED unless given,
 * separates window edits from undo-state changes.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.EventObject;

public class ScheduleWindowModelEvent extends EventObject {

    public static final int WINDOW_CHANGED = 0;
    public static final int UNDO_STATE_CHANGED = 1;

    private int type;

    public ScheduleWindowModelEvent(Object source) {
        this(source, WINDOW_CHANGED);
    }

    public ScheduleWindowModelEvent(Object source, int type) {
        super(source);
        this.type = type;
    }
}
