package vrts.nbu.admin.bpmgmt;

import vrts.nbu.BackupTestModel;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * The first test backup of a master server: the policies it can use (the active policies with a
 * full schedule, a backup selection and the master among their clients, as BackupTestModel picks
 * them) and the policy portal that starts the test backup of the one chosen.
 */
public class BackupTester
{
    private BackupTestModel model_;
    private IPolicyPortal portal_;

    public BackupTester(DefaultPolicyResources resources, PolicyInfo[] policies)
    {
        // the test backs up the master itself, so the master is the client the policies need
        model_ = new BackupTestModel(policies, resources.getServerName());
        portal_ = PortalControl.getServerPortal(resources.getSubject(), resources.getServerName()).getPolicyPortal();
    }

    /** The policies that can be tested. */
    public BackupTestModel getModel()
    {
        return model_;
    }

    /** The portal that runs the test backup. */
    public IPolicyPortal getPolicyPortal()
    {
        return portal_;
    }

    public void dispose()
    {
        model_ = null;
        portal_ = null;
    }
}
