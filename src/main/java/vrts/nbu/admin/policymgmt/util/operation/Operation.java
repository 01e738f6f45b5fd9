/*
 * Decides whether one action is available in a given context.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public interface Operation {

    public boolean isEnabled(OperationContext opContext);
}
