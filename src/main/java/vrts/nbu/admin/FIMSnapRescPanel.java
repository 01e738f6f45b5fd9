package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;

/**
 * This Class displays a table of snapshot resources with three columns:
 * array serial number, source and snapshot devices.
 */
public class FIMSnapRescPanel extends JPanel
        implements FrozenImageLocalizedStrings, TableModelListener,
        ActionListener, LocalizedConstants, ListSelectionListener {

    private JVTable m_snapRescTable;
    private FIMSnapRescTableModel m_snapRescTableModel;

    private CommonImageButton m_addButton;
    private CommonImageButton m_changeButton;
    private CommonImageButton m_removeButton;
    private CommonImageButton m_removeAllButton;

    private FIMAddChangeSnapResc m_addChangeDialog;
    private boolean m_changeMode; // change mode if true. add mode if false
    /**
     * This is a model index taken when the change dialog opens; okOnAddChangeDialog overwrites
     * that row, so it must still point to the same record on OK.
     */
    private int m_selectedRowInModel;

    private static final int MIN_ROWS = 3;
    private JVTablePane m_snapRescPane;

    /**
     * construct the panel.
     */
    public FIMSnapRescPanel() {

        // initPanel must run first because it creates the table, its pane and the buttons that
        // setTableProperties reads.
        initPanel();

        setTableProperties();
    }


    /**
     * this method is responsible for setting the data from original
     * external format to the layout of FIMSnapRescPanel.
     *
     * @param tableData, table data in original format.
     */
    public void setTableData(String tableData) {

        m_snapRescTableModel.setData(tableData);
    }


    /**
     * this method is responsible for extracting the data from
     * FIMSnapRescPanel layout to the external format.
     *
     * @return table data in original external format.
     */
    public String getTableData() {

        return m_snapRescTableModel.getData();
    }


    /**
     * enable or disable all components in the panel.
     * The table is clear if disable.
     */
    public void setEnabled(boolean enabledFlag) {
        if (enabledFlag) {

            m_addButton.setEnabled(true);
            // Change and Remove stay off until a row is selected, and valueChanged then enables
            // them. Remove All is re-enabled by tableChanged on the next model change.
            m_changeButton.setEnabled(false);
            m_removeButton.setEnabled(false);
            m_removeAllButton.setEnabled(false);

            m_snapRescTable.setEnabled(true);

        } else {

            m_addButton.setEnabled(false);
            m_changeButton.setEnabled(false);
            m_removeButton.setEnabled(false);
            m_removeAllButton.setEnabled(false);

            m_snapRescTable.setEnabled(false);
            // Disabling also empties the model, so getTableData returns an empty string
            // afterwards.
            m_snapRescTableModel.removeAllRows();
        }
    }


    /**
     * Implement TableModelListener.
     */
    public void tableChanged(TableModelEvent e) {

        // prohibit "Remove All" when table is empty
        m_removeAllButton.setEnabled(m_snapRescTable.getRowCount() != 0);

        // highlight the first row if the table has rows but none is selected
        if (m_snapRescTable.getRowCount() > 0
                && m_snapRescTable.getSelectedRow() == -1) {
            // Selecting row 0 fires valueChanged, which in turn enables Change and Remove.
            m_snapRescTable.setSelectedViewRows(new int[]{0});
        }

    }


    /**
     * Implement ListSelectionListener. Enable or disable
     * "Change" and "Remove" buttons.
     */
    public void valueChanged(ListSelectionEvent e) {

        m_changeButton.setEnabled(m_snapRescTable.getSelectedRowCount() != 0);
        m_removeButton.setEnabled(m_snapRescTable.getSelectedRowCount() != 0);
    }


    /**
     * Implement ActionListener.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == m_addButton) {    // add button
            showAddDialog();

        } else if (e.getSource() == m_changeButton) { // change button
            showChangeDialog();

        } else if (e.getSource() == m_removeButton) { // remove button
            // The selected row is a view index and is converted before removal, since the model
            // row can differ from it.
            int rowInModel =
                    m_snapRescTable.convertRowIndexToTableModel(
                            m_snapRescTable.getSelectedRow());
            m_snapRescTableModel.removeRow(rowInModel);

        } else if (e.getSource() == m_removeAllButton) {
            // removeAll button
            m_snapRescTableModel.removeAllRows();

        } else if (e.getActionCommand() == BT_OK) {
            okOnAddChangeDialog();

        } else if (e.getActionCommand() == BT_Cancel) {
            m_addChangeDialog.hide();

        } else if (e.getActionCommand() == BT_Help) {
            helpOnAddChangeDialog();
        }
    }


    /*
     * @return int preferred height for the panel
     */
    public int getPreferredHeight() {

        // The height allows three rows, two header heights and four button heights. For example,
        // with row height 16, margin 1, header 20 and button 25: 3*17 + 2*20 + 4*25 = 191.
        return 3 * ( m_snapRescTable.getRowHeight() + m_snapRescTable.getRowMargin() )
                + 2 * m_snapRescTable.getTableHeader().getPreferredSize().height
                + 4 * m_changeButton.getPreferredSize().height;
    }    // getPreferredHeight


    /**
     * Initiate the panel.
     */
    private void initPanel() {

        setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createEmptyBorder(2, 2, 2, 2),
                        BorderFactory.createTitledBorder(
                                BorderFactory.createEtchedBorder(),
                                SNAPSHOT_RESOURCES_LABEL)));

        setLayout(new GridBagLayout());

        // add snapshot table at the top of this panel
        GUIHelper.addTo(this, getTablePanel(),
                0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 2, 5), 1.0, 1.0,
                1, 2);

        // add buttons panel at the bottom
        GUIHelper.addTo(this, getButtonsPanel(), 0, 2,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5),
                1.0, 0.0, 1, 1);

    }    // initPanel


    /**
     * jump to help topic for the add/change dialog.
     */
    private void helpOnAddChangeDialog() {

        Util.showHelpTopic("AdvancedClient",
                "ADD_CHANGE_SNAP_RESC", m_addChangeDialog);
    }


    /**
     * This method creates the table pane contains 3 columns.
     * @return JVTablePane the pane for table.
     */
    private JVTablePane getTablePanel() {

        m_snapRescTableModel = new FIMSnapRescTableModel();
        // The panel listens to its own model, so the Remove All state and the first-row selection
        // follow every model change.
        m_snapRescTableModel.addTableModelListener(this);
        m_snapRescPane = new JVTablePane(m_snapRescTableModel);
        m_snapRescTable = m_snapRescPane.getTable();
        return m_snapRescPane;
    }    // getTablePanel


    private void setTableProperties() {
        // set column width
        TableColumnModel colsModel = m_snapRescTable.getColumnModel();
        TableColumn columnArraySN = colsModel.getColumn(
                FIMSnapRescTableModel.COL_ARRAY_SN);
        TableColumn columnSource = colsModel.getColumn(
                FIMSnapRescTableModel.COL_SOURCE);
        TableColumn columnSnapshotDevs = colsModel.getColumn(
                FIMSnapRescTableModel.COL_SHAPSHOT_DEVS);
        // The width leaves room for two scrollbar widths. The snapshot-device column takes half of
        // it, the array serial number two thirds of that half, and the source one third, all with
        // integer division. For example, with 400: 200, 133 and 66.
        int tableWidth = m_snapRescPane.getPreferredSize().width
                - (2 * m_snapRescPane.getScrollPane()
                .getVerticalScrollBar().getPreferredSize().width);
        columnSnapshotDevs.setWidth(tableWidth / 2);
        columnSnapshotDevs.setPreferredWidth(tableWidth / 2);
        columnArraySN.setWidth((tableWidth / 2) * 2 / 3);
        columnArraySN.setPreferredWidth((tableWidth / 2) * 2 / 3);
        columnSource.setWidth((tableWidth / 2) / 3);
        columnSource.setPreferredWidth((tableWidth / 2) / 3);

        // set listener
        m_snapRescTable.addListSelectionListener(this);

        // set single selection
        m_snapRescTable.setMultipleSelectionAllowed(false);
    }


    /**
     * This method creates the buttons panel.
     * @return JPanel the panel for 4 buttons.
     */
    private JPanel getButtonsPanel() {

        JPanel buttonsPanel = new JPanel();

        m_addButton = new CommonImageButton(BT_Add);
        m_changeButton = new CommonImageButton(BTg_Change);
        m_removeButton = new CommonImageButton(BT_Remove);
        m_removeAllButton = new CommonImageButton(REMOVE_ALL_BUTTON);

        m_addButton.addActionListener(this);
        m_changeButton.addActionListener(this);
        m_removeButton.addActionListener(this);
        m_removeAllButton.addActionListener(this);

        buttonsPanel.setLayout(new GridBagLayout());

        final Insets leftIns = new Insets(2, 10, 2, 5);
        final Insets regularIns = new Insets(2, 5, 2, 5);
        final Insets rightIns = new Insets(2, 5, 2, 0);

        GUIHelper.addTo(buttonsPanel, m_addButton, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, leftIns, 1.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonsPanel, m_changeButton, 1, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, regularIns, 1.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonsPanel, m_removeButton, 2, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, regularIns, 1.0, 1.0, 1, 1);
        GUIHelper.addTo(buttonsPanel, m_removeAllButton, 3, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, rightIns, 1.0, 1.0, 1, 1);

        // the change and remove buttons always initially disabled
        m_changeButton.setEnabled(false);
        m_removeButton.setEnabled(false);
        return buttonsPanel;
    }    // getButtonsPanel


    /**
     * create the add/change dialog if it doesn't exist.
     * @return FIMAddChangeSnapResc dialog.
     */
    private FIMAddChangeSnapResc getAddChangeDialogInstance() {

        if (m_addChangeDialog == null) {
            // The top-level ancestor is cast to Dialog, so this panel must sit inside a Dialog.
            // The dialog is created once and reused for both add and change.
            m_addChangeDialog = new FIMAddChangeSnapResc((Dialog) this.getTopLevelAncestor(), this);

            m_addChangeDialog.pack();
            m_addChangeDialog.clearData();
        }
        return m_addChangeDialog;
    }    // getAddChangeDialogInstance


    /**
     * display the empty add/change Dialog.
     */
    private void showAddDialog() {

        FIMAddChangeSnapResc dlg = getAddChangeDialogInstance();

        // okOnAddChangeDialog reads this flag to choose between appending and overwriting a row.
        m_changeMode = false;
        dlg.clearData();
        dlg.pack();    // fit to the text length
        dlg.setLocationRelativeTo(getTopLevelAncestor());
        dlg.show();
    }    // showAddDialog


    /**
     * fill in the old data, and then display the add/change Dialog.
     */
    private void showChangeDialog() {

        FIMAddChangeSnapResc dlg = getAddChangeDialogInstance();
        // The column indices are converted to view order because getValueAt on the table takes
        // view columns.
        String oldArraySN = (String) m_snapRescTable.getValueAt(
                m_snapRescTable.getSelectedRow(),
                m_snapRescTable.convertColumnIndexToView(
                        FIMSnapRescTableModel.COL_ARRAY_SN));
        String oldSource = (String) m_snapRescTable.getValueAt(
                m_snapRescTable.getSelectedRow(),
                m_snapRescTable.convertColumnIndexToView(
                        FIMSnapRescTableModel.COL_SOURCE));
        String oldSnapshotDevs = (String) m_snapRescTable.getValueAt(
                m_snapRescTable.getSelectedRow(),
                m_snapRescTable.convertColumnIndexToView(
                        FIMSnapRescTableModel.COL_SHAPSHOT_DEVS));

        m_changeMode = true;
        // The model row is stored now because the selection can change before OK is pressed.
        m_selectedRowInModel =
                m_snapRescTable.convertRowIndexToTableModel(m_snapRescTable
                        .getSelectedRow());
        dlg.setData(oldArraySN, oldSource, oldSnapshotDevs);
        dlg.pack();    // fit to the text length
        dlg.setLocationRelativeTo(getTopLevelAncestor());
        dlg.show();
    }    // showChangeDialog


    /**
     * Accept changes made in the add/change dialog and apply them
     * to the table model.
     */
    private void okOnAddChangeDialog() {

        if (m_changeMode) { // change mode

            m_snapRescTableModel
                    .setRow(m_selectedRowInModel,
                            m_addChangeDialog.getArraySN(), m_addChangeDialog
                                    .getSource(), m_addChangeDialog
                                    .getSnapDev());
        } else {    // add mode

            m_snapRescTableModel
                    .addRow(m_addChangeDialog.getArraySN(), m_addChangeDialog
                            .getSource(), m_addChangeDialog.getSnapDev());
        }

        // scroll table automatically so that the last row is visible
        m_snapRescTable
                .scrollRectToVisible(m_snapRescTable
                        .getCellRect(m_snapRescTable.getRowCount() - 1, 0, true));
        m_addChangeDialog.hide();
    }    // okOnAddChangeDialog

}
