/*
 * Fills the action table for a client node on top of EndNodeOperationSet, whose constructor runs
 * first. The creation keys reuse the client-new and backup-selection operations, and change and
 * manual backup use the end-node generic operation. Change properties and install each get their
 * own shared operation, and delete uses MULTI_SELECT_IFENABLED.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * ClientNodeOperationSet class
 * This class defines operation set for client node.
 */
public class ClientNodeOperationSet extends EndNodeOperationSet
{
   public ClientNodeOperationSet()
   {
      setOperation(OperationKey.NEW, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_SCHEDULE, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_CLIENT, SharedOperations.getSharedClientNewOperation());
      setOperation(OperationKey.NEW_BACKUP_SELECTION, SharedOperations.getSharedFileCollectionNewOperation());
      setOperation(OperationKey.CHANGE, SharedOperations.getSharedEndNodeGenericOperation());
      // EndNodeOperationSet has already set MANUAL_BACKUP to MULTI_SELECT_IFENABLED before this
      // line runs, so this key is set twice.
      setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedEndNodeGenericOperation());
      setOperation(OperationKey.CHANGE_PROPERTIES, SharedOperations.getSharedClientNodeChangePropertiesOperation());
      setOperation(OperationKey.INSTALL_SOFTWARE, SharedOperations.getSharedClientNodeInstallOperation());
      setOperation(OperationKey.DELETE, MULTI_SELECT_IFENABLED);
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLIENT);
      setTooltip(OperationKey.DELETE, LocalizedString.TOOLTIP_DELETE_CLIENT);
      setTooltip(OperationKey.CHANGE, LocalizedString.TOOLTIP_CHANGE_CLIENT);
   }
}
