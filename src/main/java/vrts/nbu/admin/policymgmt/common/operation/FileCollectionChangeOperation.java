/*
 * Enables change on backup selections when the base check passes and
 * selectionContainsUnchangeableBackupSelection returns true.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * FileCollectionChangeOperation class
 */
public class FileCollectionChangeOperation extends DefaultOperation
{
   public FileCollectionChangeOperation()
   {
      // The two flags match the singleSelectAllowed and multiSelectAllowed parameters seen in
      // FileCollectionDeleteOperation.
      super(true, false);
   }

   public boolean isEnabled(OperationContext context)
   {
      boolean enabled = super.isEnabled(context)
                        && context.selectionContainsUnchangeableBackupSelection();

      return enabled;
   }
}
