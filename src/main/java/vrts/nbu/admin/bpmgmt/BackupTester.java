package vrts.nbu.admin.bpmgmt;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * The policies a first test backup can use (those with a full schedule and at least one client)
 * and the test backup itself: an immediate backup of the chosen policy's first full schedule.
 */
public class BackupTester
{
    private DefaultPolicyResources resources_;
    private List policies_ = new ArrayList();

    public BackupTester(DefaultPolicyResources resources, PolicyInfo[] policies)
    {
        resources_ = resources;
        for (int i = 0; policies != null && i < policies.length; i++)
        {
            if (isTestable(policies[i]))
                policies_.add(policies[i]);
        }
    }

    static boolean isTestable(PolicyInfo policy)
    {
        if (policy == null || policy.getClients() == null || policy.getClients().length == 0)
            return false;
        ScheduleInfo[] schedules = policy.getSchedules();
        for (int i = 0; schedules != null && i < schedules.length; i++)
        {
            if (schedules[i].getScheduleType() == 0)
                return true;
        }
        return false;
    }

    /** The policies that can be tested. */
    public PolicyInfo[] getTestablePolicies()
    {
        return (PolicyInfo[]) policies_.toArray(new PolicyInfo[policies_.size()]);
    }

    /** Starts the test backup of a policy on the server; waits for the server's answer. */
    public void runTest(PolicyInfo policy) throws PortalException
    {
        new vrts.nbu.admin.icache.policy.PolicyAgent(resources_.getSubject(), resources_.getServerName())
            .doManualBackupTest(policy);
    }

    public void dispose()
    {
        policies_.clear();
        resources_ = null;
    }
}
