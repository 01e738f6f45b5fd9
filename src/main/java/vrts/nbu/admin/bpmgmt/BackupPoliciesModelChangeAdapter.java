package vrts.nbu.admin.bpmgmt;

import java.util.EventListener;

/**
 * Listener of the older policy model: told of every change of the policies.
 */
public abstract class BackupPoliciesModelChangeAdapter implements EventListener
{
    public abstract void modelChanged(BackupPoliciesModelEvent event);
}
