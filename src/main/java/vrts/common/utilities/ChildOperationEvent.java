package vrts.common.utilities;

import java.util.EventObject;

/**
 * Reports how a child operation ended: outcome 0 means it completed, any other value that it
 * was canceled or failed.
 */
public class ChildOperationEvent extends EventObject {

    private final int operationOutcome_;

    public ChildOperationEvent(Object source, int operationOutcome) {
        super(source);
        operationOutcome_ = operationOutcome;
    }

    public int getOperationOutcome() {
        return operationOutcome_;
    }
}
