package vrts.common.utilities;

import java.util.EventListener;

/**
 * Told when an operation that was started on behalf of another one, for instance a wizard
 * started from a wizard, has finished.
 */
public interface ChildOperationListener extends EventListener {

    void childOperationFinished(ChildOperationEvent event);
}
