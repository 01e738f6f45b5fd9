/*
 * Funnels the policy added, deleted, changed and refresh callbacks into one abstract modelChanged,
 * so a subclass handles every policy event in one place.
 */
package vrts.nbu.admin.icache;

public abstract class PolicyModelAdapter implements PolicyModelListener
{
   public void policyAdded(PolicyModelEvent e)
   {
	  modelChanged(e);
   }

   public void policyDeleted(PolicyModelEvent e)
   {
	  modelChanged(e);
   }

   public void policyChanged(PolicyModelEvent e)
   {
	  modelChanged(e);
   }

   public void policyRefresh(PolicyModelEvent e)
   {
	  modelChanged(e);
   }

   public abstract void modelChanged(PolicyModelEvent e);
}
