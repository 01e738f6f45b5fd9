/*
 * Routes the backup selection added, deleted and replaced callbacks to one abstract modelChanged,
 * so a subclass handles every selection change alike.
 */
package vrts.nbu.admin.icache;

public abstract class PolicyModelBkupSelAdapter implements PolicyModelBkupSelListener
{

   public void backupSelectionAdded(PolicyModelBkupSelEvent e)
   {
      modelChanged(e);
   }


   public void backupSelectionDeleted(PolicyModelBkupSelEvent e)
   {
      modelChanged(e);
   }

   public void backupSelectionReplaced(PolicyModelBkupSelEvent e)
   {
      modelChanged(e);
   }

   public abstract void modelChanged(PolicyModelBkupSelEvent e);
}
