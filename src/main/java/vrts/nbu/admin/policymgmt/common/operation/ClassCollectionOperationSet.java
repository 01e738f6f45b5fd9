/*
 * Fills the action table for the Class Collection node in its constructor, binding each key to an
 * operation from SharedOperations.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * 
 * ClassCollectionOperationSet class
 * This class holds an operation set for the Class Collection node
 */
public class ClassCollectionOperationSet extends OperationSet
{
   public ClassCollectionOperationSet()
   {
      // NEW_POLICY and MANUAL_BACKUP take their operation from the same getter, so a change to
      // that operation's enablement rule affects both keys.
      setOperation(OperationKey.NEW_POLICY, SharedOperations.getSharedClassCollectionOperation());
      setOperation(OperationKey.MANUAL_BACKUP, SharedOperations.getSharedClassCollectionOperation());
      setOperation(OperationKey.REFRESH, SharedOperations.getSharedClassCollectionRefreshOperation());
      setOperation(OperationKey.INSTALL_SOFTWARE, SharedOperations.getSharedClassCollectionInstallOperation());
      setTooltip(OperationKey.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
   }
}
