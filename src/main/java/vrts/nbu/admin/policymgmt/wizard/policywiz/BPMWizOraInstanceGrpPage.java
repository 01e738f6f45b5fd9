package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstanceGroupsSelectionDialog;
import vrts.nbu.admin.policymgmt.common.OracleInstancesPreviewDialog;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * Page for entering a list of Oracle instance groups.
 */
public class BPMWizOraInstanceGrpPage extends BackupPoliciesWizardPage implements
    RowCollectionSource {

    HelpTopicInfo helpTopicInfo = null;

    private OracleInstanceGroupsSelectionDialog addInstGrpDlg = null;
    private OracleInstancesPreviewDialog previewDlg = null;

    private PolicyTableModel tableModel;
    private JVTable table = null;
    private JVScrollPane tableScroller;
    private OracleInstanceGroupCollection instGrpList = null;
    private OracleInstanceGroupNode selectedGrpNode = null;
    private JVButton newButton;
    private JVButton deleteButton;
    private JVButton previewButton;

    /**
     * Constructor
     */
    public BPMWizOraInstanceGrpPage(int index, BackupPoliciesWizard wizard) {
        super(index, wizard);

        getPreferredTextWidth();

        String title1 = Util.format(WIZ_CLIENT_HEADER,
            BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP);
        String title2 = Util.format(WIZ_CLIENT_SUB_HEADER,
            BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP);

        // add heading information
        int y = addHeader(title1, title2);

        // stuff common to both label and component
        Insets tableInsets = new Insets(10, 10, 20, 10);

        tableModel = new PolicyTableModel(this, new DefaultOracleInstanceGroupListColumnModel());
        table = new JVTable(tableModel);

        // put instance group list in a table.
        tableScroller = new JVScrollPane(table);
        // A zero preferred size lets the layout weights, not the table content, decide the
        // scroller's size.
        tableScroller.setPreferredSize(new Dimension(0, 0));
        table.autoAdjustColumnsToViewportSize();

        table.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events while a selection is being dragged are ignored. Only the
                // final selection is processed.
                if (!e.getValueIsAdjusting())
                    processTableActionEvent();
            }
        });

        JVButton[] buttons = createButtons(table);

        // add the table to the page
        addTo(BPMWizOraInstanceGrpPage.this, tableScroller, table, // component
            // and column
            buttons, // buttons
            0, y++, 1, 1, 5, 5, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.BOTH, tableInsets);
    }

    /**
     * @param table
     *            table for which buttons need to be created
     * @return array containing new, delete and preview buttons
     */
    private JVButton[] createButtons(JVTable table) {

        newButton = createAddButton(table, new ButtonAdapter() {

            public void buttonClicked(ActionEvent e) {
                addAction();
            }

        }, NEW_ELLIPSE_BUTTON);

        deleteButton = createDeleteButton(table, new ButtonAdapter() {

            public void buttonClicked(ActionEvent e) {
                deleteAction();
            }
        });

        previewButton = createChangeButton(table, new ButtonAdapter() {

            public void buttonClicked(ActionEvent e) {
                previewAction();
            }
        }, PREVIEW_INSTANCES_BUTTON);

        JVButton[] buttons = { newButton, deleteButton, previewButton };
        return buttons;
    }

    /**
     * process user selections for changing/resetting a table cell value
     * 
     */
    private void processTableActionEvent() {

        // The row is -1 when nothing is selected. selectedGrpNode then keeps its earlier value.
        int row = table.getSelectedRow();

        /*
         * update the change data info for later use/validation
         */
        if (row >= 0) {
            // The table row index is used directly as the child index in instGrpList.
            selectedGrpNode = (OracleInstanceGroupNode) instGrpList.getChild(row);
        }

    }

    /**
     * "New" button was clicked when dealing with instance groups
     * 
     */
    private void addAction() {
        addInstGrpDlg = new OracleInstanceGroupsSelectionDialog(wizard,
            ORACLE_BROWSE_INSTANCE_GROUP_TITLE, true, null, wizard);
        addInstGrpDlg.setResizable(false);
        Cursor oldCursor = addInstGrpDlg.getCursor();
        // A wait cursor is shown while refreshPanel loads the dialog content. It is restored
        // before the dialog is shown.
        addInstGrpDlg.setCursor(waitCursor);
        addInstGrpDlg.addActionListener(new ButtonAdapter() {

            public void buttonClicked(ActionEvent e) {
                processAddInstanceGrpResults(e);
            }
        });
        // The dialog is preloaded with the groups already in the list.
        addInstGrpDlg.setSelectedInstanceGroups(instGrpList.getSelectedGroups());
        addInstGrpDlg.refreshPanel();
        addInstGrpDlg.setCursor(oldCursor);
        addInstGrpDlg.setVisible(true);
    }

    /**
     * "Delete" button was clicked. Remove the selected rows from the table.
     * 
     */
    private void deleteAction() {
        Object[] rows = table.getSelectedRowObjects();

        if (rows.length > 0) {
            OracleInstanceGroupNode node = null;
            for (int i = 0; i < rows.length; i++) {
                node = (OracleInstanceGroupNode) rows[i];
                // Each selected node is detached from the collection. A single
                // fireTableDataChanged then refreshes all rows.
                node.removeFromParent();
            }

            tableModel.fireTableDataChanged();
        }
    }

    /**
     * "Preview" button was clicked.
     * 
     */
    private void previewAction() {
        // Only one element can be selected for preview.
        if (selectedGrpNode != null) {
            OracleInstanceGroupNodeInfoModel model = (OracleInstanceGroupNodeInfoModel) selectedGrpNode
                .getModel();
            OracleInstanceGroupsInfo instanceGroupInfo = model.getInfo();

            previewDlg = new OracleInstancesPreviewDialog(wizard, INSTANCES_SELECT, true, null,
                wizard, instanceGroupInfo);
            Cursor oldCursor = previewDlg.getCursor();
            previewDlg.setCursor(waitCursor);
            previewDlg.addActionListener(new ButtonAdapter() {

                public void buttonClicked(ActionEvent e) {
                    previewDlg.setVisible(false);
                }
            });
            previewDlg.refreshPanel();
            previewDlg.setCursor(oldCursor);
            previewDlg.setVisible(true);

            // For a modal dialog, setVisible blocks until it closes, so disposing here happens
            // after the user is done.
            if (previewDlg.isModal()) {
                previewDlg.dispose();
                previewDlg = null;
            }
        }
    }

    /**
     * Add notify to this page
     */
    public void addNotify() {
        super.addNotify();
    }

    /**
     * Get instance groups.
     * 
     * @return instance groups
     */
    public OracleInstanceGroupNode[] getInstanceGroups() {
        return OracleInstanceGroupNode.castNodeArray(instGrpList.getChildren());
    }

    /**
     * Does panel initialization logic
     */
    private void doInitialization() {
        // A fresh empty collection on every initialize or reset discards any groups chosen before.
        instGrpList = new OracleInstanceGroupCollection();
        tableModel.fireTableDataChanged();
    }

    protected void initializePage(String policyName, DefaultPolicyResources resources) {
        doInitialization();
    }

    protected void resetPage(String policyName) {
        doInitialization();
    }

    /**
     * clean up wizard page so that data/actions are disconnected from the underlying policy data
     * model
     * 
     */
    protected void cleanupPage() {
        // Until the next initializePage or resetPage, getSelectedRowCollection returns null.
        instGrpList = null;
        tableModel.fireTableDataChanged();
    }

    /**
     * This method gets called after the results of the add instance group dialog box have been
     * determined.
     */
    private void processAddInstanceGrpResults(ActionEvent e) {

        // Any action command other than "OK" is handled as a cancel.
        if (e.getActionCommand().equals("OK")) {
            // Create a wait cursor
            Cursor oldCursor = addInstGrpDlg.getCursor();
            addInstGrpDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            OracleInstanceGroupNode node = null;

            OracleInstanceGroupsInfo[] instGrpInfo = addInstGrpDlg.getSelectedInstanceGroups();
            for (OracleInstanceGroupsInfo info : instGrpInfo) {
                node = new OracleInstanceGroupNode(info);
                // Each group selected in the dialog is appended as a new node in instGrpList.
                node.addToParent(instGrpList);
            }
            int lastRow = tableModel.getRowCount() - 1;

            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(lastRow);
            // cleanup
            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;

            // Redraw the table (necessary for resizing) because the List Dialog has gone away
            // and the table as not been redrawn at that point.
            table.repaint();

            if (addInstGrpDlg != null) {
                addInstGrpDlg.setCursor(oldCursor);
            }
        } else {
            // The user cancelled.
            addInstGrpDlg.setVisible(false);
            addInstGrpDlg.dispose();
            addInstGrpDlg = null;

            // Redraw the table (necessary for resizing) because the List Dialog has gone away
            // and the table as not been redrawn at that point.
            table.repaint();
        }

    }

    /**
     * @return the next panel index
     */
    public int getNextPanel() {
        // Always 36, whatever groups were chosen.
        return 36;
    }

    public PolicyTableRowCollection getSelectedRowCollection() {
        return instGrpList;
    }

    /**
     * Get help-topic info for this wizard panel
     * 
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_INSTANCE_GROUPS_PANEL");
        }
        return helpTopicInfo;
    }
}
