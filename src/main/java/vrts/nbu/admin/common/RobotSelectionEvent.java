package vrts.nbu.admin.common;

import java.util.EventObject;

/**
 * Tells a RobotSelectionListener that the robot selection of its source changed.
 */
public class RobotSelectionEvent extends EventObject {

    public RobotSelectionEvent(Object source) {
        super(source);
    }
}
