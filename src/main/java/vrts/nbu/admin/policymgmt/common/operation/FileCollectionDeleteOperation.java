/*
 * Enables deleting backup selections under the same context test that
 * FileCollectionChangeOperation uses, on top of the base DefaultOperation check.
 */
package vrts.nbu.admin.policymgmt.common.operation;

import vrts.nbu.admin.policymgmt.util.operation.DefaultOperation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;

/**
 * FileCollectionDeleteOperation class
 * This class represents the operation performed to delete a file backup selection
 */
public class FileCollectionDeleteOperation extends DefaultOperation
{
   public FileCollectionDeleteOperation()
   {
      this(true, true);
   }

   /**
    * Lets callers choose the selection flags; the no-argument constructor delegates here with both
    * flags set to true.
    */
   public FileCollectionDeleteOperation(boolean singleSelectAllowed, boolean multiSelectAllowed)
   {
      super(singleSelectAllowed, multiSelectAllowed);
   }

   public boolean isEnabled(OperationContext context)
   {
      boolean enabled = super.isEnabled(context)
         && context.selectionContainsUnchangeableBackupSelection();

      return enabled;
   }
}
