/*
 * Fills the action table for the Client Collection node in its constructor. NEW, NEW_SCHEDULE and
 * NEW_CLIENT all take the operation from getSharedClientNewOperation, so all three follow one
 * rule. The backup-selection key uses its own shared operation, and change, refresh and manual
 * backup use SINGLE_SELECT_IFENABLED.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * ClientCollectionOperationSet class
 * This class defines the operation set for the Client Collection Node
 */
public class ClientCollectionOperationSet extends OperationSet {
  public ClientCollectionOperationSet() {
    setOperation(OperationKey.NEW, SharedOperations.getSharedClientNewOperation());
    setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
    setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
    setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
    setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
    setOperation(OperationKey.REFRESH, SINGLE_SELECT_IFENABLED);
    setOperation(OperationKey.MANUAL_BACKUP,SINGLE_SELECT_IFENABLED);
    setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
  }
}
