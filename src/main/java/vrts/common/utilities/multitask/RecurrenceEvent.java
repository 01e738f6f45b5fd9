/*
 * Carries one finished operation's definition and result from RecurrenceSystem to its listener;
 * the result is null when execute returned null and also when the executor threw a
 * RuntimeException.
 */
package vrts.common.utilities.multitask;

import java.util.EventObject;

/**
 * Reports an operation that has finished, with its result.
 */
public class RecurrenceEvent extends EventObject {

    private final OperationDefinition definition_;
    private final Object result_;

    public RecurrenceEvent(Object source, OperationDefinition definition, Object result) {
        super(source);
        definition_ = definition;
        result_ = result;
    }

    public OperationDefinition getDefinition() {
        return definition_;
    }

    public Object getResult() {
        return result_;
    }
}
