package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;

/**
 * The manager against the in-process stand-in: it loads the policies into the tree the view shows
 * (job 1), a policy copied through the portal arrives under the new name with the source's parts
 * (job 6: the copy passes the names in the agent's order), and a deactivation shows in the tree.
 */
class BackupPoliciesManagerTest {

    private static Subject subject;
    private static DefaultPolicyResources resources;
    private static BackupPoliciesModel model;

    @BeforeAll
    static void load() throws Exception {
        subject = StandInSession.start();
        BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
        resources = manager.createPolicyResources("localhost", subject, null);
        model = resources.getPolicyModel();
        manager.loadModel(resources, null, false);
        waitFor(() -> model.isModelLoaded());
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            final boolean[] ok = new boolean[1];
            EventQueue.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception e) {
                    ok[0] = false;
                }
            });
            if (ok[0]) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private static ClassNode policy(String name) {
        ClassCollection root = model.getRootNode();
        return root == null ? null : root.findClass(name);
    }

    @Test
    void loadsEveryPolicyWithItsBranches() throws Exception {
        ClassNode daily = policy("daily_fs");
        assertNotNull(daily);
        assertEquals(2, daily.getSchedules().getChildCount());
        assertEquals(2, daily.getClients().getChildCount());
        assertEquals(3, daily.getFiles().getChildCount());
        assertNotNull(policy("weekly_db").getInstances());
        assertEquals(2, policy("weekly_db").getInstances().getChildCount());
        assertNotNull(policy("catalog_backup"));
        assertTrue(resources.getPolicyAttributes().getRules()[0].activeEditable);
    }

    @Test
    void aCopiedPolicyArrivesWithTheSourcesParts() throws Exception {
        PolicyInfo source = ((ClassNodeInfoModel) policy("win_daily").getModel()).getInfo();
        PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .copyToNewPolicy(source, "win_daily_copy", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("win_daily_copy") != null && policy("win_daily_copy").getSchedules() != null
            && policy("win_daily_copy").getSchedules().getChildCount() == 2);
        assertEquals(1, policy("win_daily_copy").getClients().getChildCount());
        assertEquals(13, policy("win_daily_copy").getClassType());
    }

    @Test
    void aChangedAttributeShowsInTheTree() throws Exception {
        PolicyInfo policy = ((ClassNodeInfoModel) policy("daily_fs").getModel()).getInfo();
        PolicyAttrInfo attrs = (PolicyAttrInfo) policy.getAttributes().clone();
        attrs.setPriority(77);
        PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .changePolicyAttributes(policy, attrs, e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("daily_fs").getAttributes().getPriority() == 77);
    }
}
