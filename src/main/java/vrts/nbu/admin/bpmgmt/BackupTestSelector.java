package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import vrts.common.server.ServerException;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Lets the user pick the policy of the first test backup among those a BackupTester offers, and
 * runs the test.
 */
public class BackupTestSelector extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final JList list_ = new JList();
    private BackupTester tester_ = null;
    private PolicyInfo[] policies_ = new PolicyInfo[0];

    public BackupTestSelector()
    {
        super(new BorderLayout());
        list_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(list_), BorderLayout.CENTER);
    }

    /** Shows the policies of the tester (none for null). */
    public void initialize(BackupTester tester)
    {
        tester_ = tester;
        policies_ = (tester == null) ? new PolicyInfo[0] : tester.getTestablePolicies();
        String[] names = new String[policies_.length];
        for (int i = 0; i < names.length; i++)
            names[i] = policies_[i].getPolicyName();
        list_.setListData(names);
        if (names.length > 0)
            list_.setSelectedIndex(0);
    }

    public boolean classesAreAvailableForTest()
    {
        return policies_.length > 0;
    }

    /** Runs the test backup of the selected policy, if one is selected. */
    public void runSelectedBackupTest() throws NBUCommandExecutionException, ServerException
    {
        int index = list_.getSelectedIndex();
        if (tester_ == null || index < 0 || index >= policies_.length)
            return;
        try
        {
            tester_.runTest(policies_[index]);
        }
        catch (PortalException pe)
        {
            throw new NBUCommandExecutionException(pe.getStatusCode(), pe.getMessage());
        }
    }
}
