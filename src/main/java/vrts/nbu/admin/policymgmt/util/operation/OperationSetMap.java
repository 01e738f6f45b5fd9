/*
 * Maps node classes to their OperationSet, comparing keys and values by identity, so a subclass
 * gets no entry from its superclass. containsNodeClass is true for a class mapped to null, but
 * containsOperationSetForNodeClass is false for it.
 */
package vrts.nbu.admin.policymgmt.util.operation;

import java.util.IdentityHashMap;
import java.util.Map;

public class OperationSetMap {

    private Map /* Class, OperationSet */operationSets_ = new IdentityHashMap();

    public OperationSet get(Class key) {
        return (OperationSet) operationSets_.get(key);
    }

    public void put(Class key, OperationSet operationSet) {
        operationSets_.put(key, operationSet);
    }

    public boolean containsOperationSetForNodeClass(Class nodeClass) {
        return operationSets_.get(nodeClass) != null;
    }

    public boolean containsNodeClass(Class nodeClass) {
        return operationSets_.containsKey(nodeClass);
    }

    public boolean containsOperationSet(OperationSet operationSet) {
        return operationSets_.containsValue(operationSet);
    }

}
