package vrts.nbu.admin.policymgmt.util;

/**
 * The schedule calendar under its other name: CalendarSchedule builds on it, and it is the
 * JSchedule calendar the schedule dialogs use.
 */
public abstract class JPSchedule extends JSchedule {
}
