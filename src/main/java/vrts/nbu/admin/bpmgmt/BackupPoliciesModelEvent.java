package vrts.nbu.admin.bpmgmt;

import java.util.EventObject;

/**
 * Tells the users of the older policy model that the policies changed.
 */
public class BackupPoliciesModelEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    public BackupPoliciesModelEvent(BackupPoliciesModel source)
    {
        super(source);
    }

    public BackupPoliciesModel getModel()
    {
        return (BackupPoliciesModel) getSource();
    }
}
