package vrts.common.utilities.multitask;

/**
 * Describes one operation a RecurrenceSystem runs again and again.
 */
public interface OperationDefinition {

    /**
     * @return a copy of this definition
     */
    OperationDefinition cloneIt();

    /**
     * @return whether the other definition stands for the same operation
     */
    boolean equals(OperationDefinition other);
}
