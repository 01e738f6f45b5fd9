package vrts.nbu.admin.bpmgmt;

/**
 * Told how a load of the older policy model ended (succeeded, failed, interrupted) and of the
 * messages of the load.
 */
public interface BackupPoliciesModelCallback
    extends vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback
{
}
