package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.EventListener;

/**
 * ScheduleWindowModelListener informs listeners that the windows held by
 * a ScheduleWindowModel have changed.  Clients (including the schedule
 * window graphic itself) rely on this.
 */

public interface ScheduleWindowModelListener extends EventListener {

    /* Inform that the ScheduleWindowModel has changed */

    public void scheduleWindowChanged(ScheduleWindowModelEvent event);

}
