package vrts.nbu.admin.common;

import java.util.EventListener;

/**
 * EventListener to be implemented by classes that want to be notified
 * of robot selections.
 *
 */
public interface RobotSelectionListener extends EventListener
{
    /**
     * Notification.
     */
    public void robotSelectionChanged(RobotSelectionEvent e);
}
