package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * Wizard page listing the Oracle instances selected for the policy.
 **/
public class BPMWizOraInstancePage extends BackupPoliciesWizardPage implements RowCollectionSource {
	/**
	 * help topic Info
	 */
	HelpTopicInfo helpTopicInfo = null; 
    /**
     * Instance browser dialog
     */
    private OracleInstancesSelectionDialog addInstDlg = null;
    //****** Table support variables *****
    /**
     * Data model for the selected instance listing
     */
    private PolicyTableModel tableModel;
    /**
     * List where instances are added
     */
    private JVTable table = null;
    private JVScrollPane tableScroller;
    //**************************************
    private OracleInstanceCollection instList = null;
    private JVButton newButton;
    private JVButton deleteButton;

    /**
     * Create a BPMWizOraInstancePage
     * @param panelName name for this panel
     * @param wiz wizard that controls this panel
     **/
    public BPMWizOraInstancePage(int panelName, BackupPoliciesWizard wiz) {
        super(panelName, wiz);

        //Find the preferred width of description text that will be used
        //throughout the entire wizard - including the header
        getPreferredTextWidth();

        int docNum = 0;
        String s = Util.format(WIZ_CLIENT_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCE);
        String s1 = Util.format(WIZ_CLIENT_SUB_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCES);
        // addHeader returns the grid row below the header; docNum++ places the table there and
        // then advances the row.
        docNum = addHeader(s, s1);

        //Create table panel
        Insets tableInsets = new Insets(10, 10, 20, 10);

        //Create a table with the appropriate columns
        tableModel = new PolicyTableModel(this, new DefaultOracleInstanceListColumnModel());

        table = new JVTable(tableModel);
        tableScroller = new JVScrollPane(table);
        // A 0x0 preferred size stops the table's row count from sizing the page; its space comes
        // from the BOTH fill and the 5.0 weights below.
        tableScroller.setPreferredSize(new Dimension(0, 0));

        table.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    processTableActionEvent();
                }
            });

        //Create the buttons for the table
        JVButton[] tableButtons = createButtons(table);

        addTo(
            this,
            tableScroller,
            table,
            tableButtons,
            0,
            docNum++,
            1,
            1,
            5.0,
            5.0,
            GridBagConstraints.SOUTHWEST,
            GridBagConstraints.BOTH,
            tableInsets);
    }

    //************************ Table Action support **********************************

    private JVButton[] createButtons(JVTable insTable) {
        newButton = createAddButton(insTable, new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                addAction();
            } // buttonClicked
        }, NEW_ELLIPSE_BUTTON); // new action

        deleteButton = createDeleteButton(insTable, new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                deleteAction();
            } // buttonClicked
        }); // delete action

        // The order here is the order in which the buttons are handed to addTo beside the table.
        JVButton[] extraButtons = new JVButton[2];
        extraButtons[0] = newButton;
        extraButtons[1] = deleteButton;
        return extraButtons;
    } // createButtons

    /**
     * These methods implement the actions of the table column buttons
     */
    private void processTableActionEvent() {
        System.out.println("Table is clicked");
    }

    /**
     * A new dialog is built on every click. processAddInstanceResults disposes it and clears this
     * field on both OK and cancel.
     */
    private void addAction() {
        // Display browse dialog
        addInstDlg =
            new OracleInstancesSelectionDialog(
                wizard,
                wizard,
                ORACLE_BROWSE_INSTANCE_TITLE,
                true, null);

        Cursor preCursor = addInstDlg.getCursor();
        // The wait cursor shows while refreshPanel loads the dialog, and it is put back before the
        // dialog is shown.
        addInstDlg.setCursor(waitCursor);
        // use the global waitcursor
        addInstDlg.addActionListener(
            new ButtonAdapter() {
                @Override
                public void buttonClicked(ActionEvent e) {
                    processAddInstanceResults(e);
                } // buttonClicked
            }); // addDlg Action
        addInstDlg.setResizable(false);
        // Preloads the current selection into the dialog. instList must be set by initializePage
        // or resetPage before Add is used.
        addInstDlg.setSelectedInstances(instList.getSelectedInstances());
        addInstDlg.refreshPanel();
        addInstDlg.setCursor(preCursor);
        addInstDlg.setVisible(true);
    } // addAction

    /**
     * Selected rows are OracleInstanceNode objects held in instList. Removing them from their
     * parent takes them out of the collection the table reads.
     */
    private void deleteAction() {
        //Retrieve the selected rows from the table
        Object[] tableRows = table.getSelectedRowObjects();

        //Remove the selected instances from the list
        if (tableRows.length > 0) {
            Object mountable = null;
            for (int i = 0; i < tableRows.length; i++) {
                ((OracleInstanceNode) tableRows[i]).removeFromParent();
            } // for all
            // The table is refreshed once after all removals. An empty selection changes nothing.
            tableModel.fireTableDataChanged();
        } // if any rows selected

    } // deleteAction

    /**
     * This method is called when the panel is added to its container.
     */
    @Override
    public void addNotify() {
        super.addNotify();
    }

    /**
     * Return the OracleInstances as an array
     *
     * @return an array of OracleInstances objects.
     */
    public OracleInstanceNode[] getInstances() {
        return OracleInstanceNode.castNodeArray(instList.getChildren());
    }

    /**
     * A fresh empty collection drops any earlier selection. The model reads rows through
     * getSelectedRowCollection, so it must be told the data changed.
     */
    private void doInitialization() {
        instList = new OracleInstanceCollection();
        tableModel.fireTableDataChanged();
    }

    //
    // Methods from wizard page
    //
    @Override
    protected void initializePage(String pageName, DefaultPolicyResources resources) {
        doInitialization();
    }
    @Override
    protected void resetPage(String pageName) {
        doInitialization();
    }
    @Override
    protected void cleanupPage() {
        // Until the page is initialized again, getSelectedRowCollection returns null and
        // getInstances cannot be used.
        instList = null;
        tableModel.fireTableDataChanged();
    }

    private void processAddInstanceResults(ActionEvent e) {
        // Any command other than "OK" is handled as a cancel in the else branch.
        if (e.getActionCommand().equals("OK")) {
            Cursor preCursor = addInstDlg.getCursor();
            addInstDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Update the list of selected instances.
            List instances = addInstDlg.getSelectedInstances();
            Object crossPlatform = null;
            for (Iterator it = instances.iterator(); it.hasNext();) {
                // Each instance chosen in the dialog is added as a new node, and rows already
                // listed are kept.
                new OracleInstanceNode((OracleInstanceInfo) it.next()).addToParent(instList);
            }

            //Scroll the table to the display the last item
            int lastRow = tableModel.getRowCount() - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(lastRow);
            // The dialog is released only after its selection has been read above.
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;

            //Update the table
            table.repaint();

            //Return the cursor to the appropriate state
            if (addInstDlg != null)
                addInstDlg.setCursor(preCursor);
        } // if this was the action
        else {
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;

            //Update the table
            table.repaint();
        } // else if it was cancel that terminated the dialog
    } // processAddInstanceResults

    public int getNextPanel() {
        return 36;
    }

    /**
     * Get the collection of selected rows in the table.
     *
     * @return the entire collection of table rows.
     **/
    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        // The table model gets its rows from here. This is null before initialization and after
        // cleanup.
        return instList;
    }

    /**
     * Return the help topic information for BPMWizOraInstancePage
     * @return HelpTopicInfo object
     */	  	
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo(
                    "Wizard",
                    "HJIDD_ORACLE_INSTANCES_PANEL");
        }  
        return helpTopicInfo;
    }   

}
