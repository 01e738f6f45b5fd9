/*
 * Panel showing a heading and a check-box table of policies for ImportClientsFromPolicyDlg. Its
 * rows come from a PolicyTableModel wrapped in a CheckBoxTableMap, which keeps track of which rows
 * are checked. When a value is set on the model, the model reads that map and calls back into this
 * panel to rebuild the dialog's client lists. Every callback casts parent to
 * ImportClientsFromPolicyDlg, so the panel works only inside that dialog.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.common.VMTableModel;

public class PolicyTable extends JPanel implements LocalizedString{

    public JVTable m_table;
    private JVMultiViewPane m_tablePane;
    /**
     * PolicyTableModel reads this to find which policy rows are checked.
     */
    public CheckBoxTableMap m_checkBoxMap;
    public PolicyTableModel clientTableModel;
    public VMTableModel vm_tableModel;
    private JVLabel lblTableHeading = new JVLabel(AVAILABE_POLICY_NAME);
    private JDialog parent = null;

    public PolicyTable(JDialog parent) {
        this.parent = parent;
        createMainPanel();
    }

    /**
     * The model and check-box map are created here, so this must run before any model call; the
     * constructor reaches it through createMainPanel.
     */
    private void initializeTable(){
        clientTableModel = new PolicyTableModel(this);
        m_checkBoxMap = new CheckBoxTableMap(clientTableModel);
        m_tablePane = new JVMultiViewPane(m_checkBoxMap);
        // Set the header of the table pane.
        m_tablePane.setTableTitleText(" ", false);

        m_table  = m_tablePane.getTable();
        m_table.autoAdjustColumnsToViewportSize(); // make sure the columns filled the viewport
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_table.setMultipleSelectionAllowed(true);

        // The renderer, editor and handlers below are all bound to column 0, where the check boxes
        // sit.
        CheckBoxCellEditToolkit toolkit = new CheckBoxCellEditToolkit(0);

        //set checkbox cell renderer for the check boxes of the table
        m_table.setColumnCellRenderer(0,toolkit.createTableCellRenderer());
        //	set check box editor for the custom check boxes.
        m_table.setDefaultEditor(m_table.getColumnClass(0),
                toolkit.createTableCellEditor());
        //	set the custom check box handlers for the table.
        toolkit.install(m_table,0);
    }

    /**
     * Passes the clients of the checked policies to the dialog's bottom model; the model calls
     * this after a value change.
     */
    public void updateClientModel(Vector vector) {
        ((ImportClientsFromPolicyDlg)parent).updateBottomModel(vector);
    }
    public void updateselectedClientModel(Vector vector) {
        ((ImportClientsFromPolicyDlg)parent).updateBottomSelectedModel(vector);
    }
    /**
     * Gives the model the clients already selected in the dialog, so that they are left out of the
     * offered clients.
     */
    public ArrayList getSelectedList() {
        return ((ImportClientsFromPolicyDlg)parent).getSelectedList();

    }

    /**
     * Replaces all policy rows; the model skips null entries and sorts the rest.
     */
    public void updateModel(Vector vector) {
        clientTableModel.updateModel(vector);
    }

    public ArrayList getAvailableList() {
        return ((ImportClientsFromPolicyDlg)parent).getAvlList();
    }

    /**
     * Builds the table first, then adds the heading and the table pane to the grid.
     */
    protected void createMainPanel() {
        setLayout(new GridBagLayout());

        initializeTable();

        GUIHelper.addTo(this, lblTableHeading, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 10),
                0.5, 0.0, 2, 1);

        GUIHelper.addTo(this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 1.0, 1.0,
                0, 1);


    }

    /**
     * this method enables/disable the panel based on the flag passed
     * @param enable
     */
    public void setEnabledState(boolean enable){
        // enable or disable the tablepane
        m_tablePane.setEnabled(enable);
    }

    /**
     * The model calls this at the start of a client-list rebuild.
     */
    public void setBusyCursor(){
        ((ImportClientsFromPolicyDlg)parent).setBusyCursor();
    }

}
