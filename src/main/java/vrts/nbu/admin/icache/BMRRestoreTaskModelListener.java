/*
 * Receives restore task model events, separately for task refreshes and for log refreshes.
 */
package vrts.nbu.admin.icache;

public interface BMRRestoreTaskModelListener extends PortalExceptionListener {

public void tasksRefreshed(BMRRestoreTaskModelEvent evt );

public void logsRefreshed(BMRRestoreTaskModelEvent evt );

}
