package vrts.common.utilities.multitask;

/**
 * Carries out operations. A RecurrenceSystem runs each operation on its own clone of the
 * executor, so that operations running at the same time share no state.
 */
public interface OperationExecutor {

    /**
     * @return the result of the operation
     */
    Object execute(OperationDefinition definition);

    OperationExecutor cloneIt();
}
