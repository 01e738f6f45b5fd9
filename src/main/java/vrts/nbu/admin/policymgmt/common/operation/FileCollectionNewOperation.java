package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 *
 * FileCollectionNewOperation class
 * This class represents the backup selection New operation.
 */
public class FileCollectionNewOperation extends DefaultOperation
{
   public FileCollectionNewOperation()
   {
      super(true, true);
   }

   /**
    * Unlike Insert, this does not test for an empty or summary selection, so New can be enabled
    * with nothing selected if the other checks pass.
    */
   public boolean isEnabled(OperationContext context)
   {
      boolean enabled = super.isEnabled(context)
         // ENBL only when selection is not automatic discovery.
         && !context.isAutomaticDiscoverySelected()
         // ENBL only when backup selections may be added.
         && context.isBackupSelectionAllowed()
         && context.selectionContainsUnchangeableBackupSelection();

      return enabled;
   }
}
