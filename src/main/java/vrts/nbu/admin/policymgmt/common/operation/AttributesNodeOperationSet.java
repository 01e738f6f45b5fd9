/*
 * Maps the action keys offered on the Attributes node to the operation objects that decide whether
 * each action is enabled, and attaches a tooltip to CHANGE. The constructor fills the whole table.
 * New client, new backup selection, activate and deactivate reuse operations from
 * SharedOperations, while new schedule, change and manual backup use the inherited
 * SINGLE_SELECT_IFENABLED.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * 
 * AttributesNodeOperationSet class
 * This class provides a set of operation for Attributes Node
 */
public class AttributesNodeOperationSet extends OperationSet
{
   public AttributesNodeOperationSet()
   {
      setOperation(OperationKey.NEW_SCHEDULE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.CHANGE, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.MANUAL_BACKUP, SINGLE_SELECT_IFENABLED);
      setOperation(OperationKey.ACTIVATE, SharedOperations.getSharedClassNodeActivateOperation());
      setOperation(OperationKey.DEACTIVATE, SharedOperations.getSharedClassNodeDeactivateOperation());
      setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_ATTRIBUTES);
   }
}
