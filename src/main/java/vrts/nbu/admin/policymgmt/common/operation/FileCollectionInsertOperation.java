package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * FileCollectionInsertOperation class
 * This class represents the operation performed to insert a file backup selection in to a list.
 */
public class FileCollectionInsertOperation extends DefaultOperation
{
   public FileCollectionInsertOperation()
   {
      super(true, true);
   }

   public boolean isEnabled(OperationContext context)
   {
      // The selection-state checks follow the base check, so they are evaluated only if it passes.
      // All five conditions must hold.
      boolean enabled = super.isEnabled(context)
         // ENBL not when no selection, or when summary node is selected
         // or when automatic discovery node is selected
         && !context.isNoSelection() && !context.isSummaryNodeSelected()
         && !context.isAutomaticDiscoverySelected()
         && context.selectionContainsUnchangeableBackupSelection();

      return enabled;
   }
}
