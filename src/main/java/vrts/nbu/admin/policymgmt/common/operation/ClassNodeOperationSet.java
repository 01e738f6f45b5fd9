/*
 * Builds the action table for a policy (class) node, pairing each key with the operation that
 * decides whether it is enabled for the current selection, and then attaches tooltips to four
 * keys. New, new schedule and copy use SINGLE_SELECT_IFENABLED, while delete, change and manual
 * backup use MULTI_SELECT_IFENABLED, so the selection-count rule differs between those two groups.
 * Refresh, activate, deactivate and the client and backup-selection creation keys come from
 * SharedOperations.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * ClassNodeOperationSet class
 * This class defines an operation set for class node
 */
public class ClassNodeOperationSet extends OperationSet
{
   public ClassNodeOperationSet()
   {
      setOperation(OperationKey.NEW, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_SCHEDULE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.COPYTO, SINGLE_SELECT_IFENABLED);
      // Refresh uses the Class Collection node's refresh getter, so the policy node refreshes
      // under the same rule as its collection node.
      setOperation(OperationKey.REFRESH, SharedOperations.getSharedClassCollectionRefreshOperation());
      setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.CHANGE, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.MANUAL_BACKUP, MULTI_SELECT_IFENABLED);
      setOperation(OperationKey.ACTIVATE, SharedOperations.getSharedClassNodeActivateOperation());
      setOperation(OperationKey.DEACTIVATE, SharedOperations.getSharedClassNodeDeactivateOperation());
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
      setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_CLASS);
      setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLASS);
      setTooltip(OperationKey.COPYTO, LocalizedString.TOOLTIP_COPY_CLASS);
   }
}
