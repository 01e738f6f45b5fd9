package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.BackupTestPanel;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.icache.PolicyActionListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Lets the user pick the policy of the first test backup among those a BackupTester offers (in a
 * BackupTestPanel), and starts the test when the user asked for it. The test runs in the
 * background; a refusal of the server is shown when it arrives.
 */
public class BackupTestSelector extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final BackupTestPanel panel_ = new BackupTestPanel();
    private BackupTester tester_ = null;

    public BackupTestSelector()
    {
        super(new BorderLayout());
        add(panel_, BorderLayout.CENTER);
    }

    /** Shows the policies of the tester (none, and disabled, for null). */
    public void initialize(BackupTester tester)
    {
        tester_ = tester;
        panel_.initialize((tester == null) ? null : tester.getModel());
    }

    public boolean classesAreAvailableForTest()
    {
        return panel_.getModel() != null && panel_.getModel().getTestPolicyCount() > 0;
    }

    /** Starts the test backup of the selected policy, when the user checked it. */
    public void runSelectedBackupTest() throws NBUCommandExecutionException, ServerException
    {
        if (tester_ == null)
            return;
        panel_.runSelectedBackupTest(tester_.getPolicyPortal(), new PolicyActionListener()
        {
            public void actionCompleted()
            {
            }

            public void portalException(PortalExceptionEvent event)
            {
                AttentionDialog.showMessageDialog(SwingUtilities.getWindowAncestor(BackupTestSelector.this),
                    event.getPortalException().getMessage(), LocalizedConstants.GETTING_STARTED_WIZARD_TITLE,
                    JOptionPane.ERROR_MESSAGE);
            }
        });
    }
}
