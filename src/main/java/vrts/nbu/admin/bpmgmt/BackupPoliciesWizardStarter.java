package vrts.nbu.admin.bpmgmt;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;

/**
 * Starts the policy wizard for another wizard (the getting-started wizard) and tells it when the
 * policy wizard is closed: outcome 0 when the wizard made a valid policy, 1 otherwise. A
 * BackupTester for the server's policies is then ready for the caller.
 */
public class BackupPoliciesWizardStarter
{
    static final String POLICY_WIZARD_NOT_ALLOWED = ResourceTranslator.translateDefaultBundle(
        "BackupPoliciesWizardStarter.policyWizardNotAllowed", "This server does not allow the policy wizard.");

    private final UIArgumentSupplier supplier_;
    private final boolean gettingStarted_;
    private final EventListenerList listeners_ = new EventListenerList();
    private BackupTester tester_ = null;

    public BackupPoliciesWizardStarter(UIArgumentSupplier supplier, boolean gettingStarted)
    {
        supplier_ = supplier;
        gettingStarted_ = gettingStarted;
    }

    public void addChildOperationListener(ChildOperationListener l)
    {
        listeners_.add(ChildOperationListener.class, l);
    }

    public void removeChildOperationListener(ChildOperationListener l)
    {
        listeners_.remove(ChildOperationListener.class, l);
    }

    /**
     * Opens the policy wizard; the listeners hear of its end. A server that does not allow the
     * policy wizard (as New Policy's check box reads it) has the wizard report so and close.
     */
    public void startChildOperation(Object originator, int operation)
    {
        final BackupPoliciesWizard wizard = PolicyWizardFactory.getPolicyWizard(supplier_);
        ClassAttributeRules rules = wizard.getClassAttributeRules();
        GlobalAttrInfo globals = (rules == null) ? null : rules.getGlobals();
        if (globals != null && !globals.allowBackupPolicyWizard)
            wizard.setErrorToRun(POLICY_WIZARD_NOT_ALLOWED);
        wizard.addComponentListener(new ComponentAdapter()
        {
            public void componentHidden(ComponentEvent e)
            {
                wizard.removeComponentListener(this);
                boolean made = wizard.policyInfo != null && wizard.policyInfo.policyIsValid;
                finished(made ? 0 : 1);
            }
        });
        wizard.start();
    }

    private void finished(int outcome)
    {
        PolicyInfo[] policies = new PolicyInfo[0];
        try
        {
            policies = new vrts.nbu.admin.icache.policy.PolicyNBSLAgent(supplier_.getSubject(),
                supplier_.getServerName()).fetchPolicyInfoList(false);
        }
        catch (Exception e)
        {
            // the tester then offers no policy
        }
        vrts.nbu.admin.policymgmt.common.DefaultPolicyResources res =
            new vrts.nbu.admin.policymgmt.common.DefaultPolicyResources();
        res.setServerName(supplier_.getServerName());
        res.setSubject(supplier_.getSubject());
        tester_ = new BackupTester(res, policies);
        ChildOperationEvent event = new ChildOperationEvent(this, outcome);
        ChildOperationListener[] ls = listeners_.getListeners(ChildOperationListener.class);
        for (int i = 0; i < ls.length; i++)
            ls[i].childOperationFinished(event);
    }

    /** The tester made when the wizard ended; null afterwards until the next end. */
    public BackupTester getAndClearBackupTester()
    {
        BackupTester t = tester_;
        tester_ = null;
        return t;
    }

    public boolean isGettingStarted()
    {
        return gettingStarted_;
    }
}
