/*
 * Builds a two-table picker panel: an available table, a column of four arrow buttons and a
 * selected table, laid out side by side under one label. The static flag m_isfromFile is set by
 * the constructor. It chooses between an AvailableClientsModel of ParsedClientInfo rows that carry
 * a status and an AvailabLeItemModel of ClientInfo rows, and most methods branch on it. Button
 * clicks move row objects between the models through the static extract helpers, which remove the
 * rows from the source model and return them for addRows on the other side. This panel listens to
 * both models and both selections to re-enable the buttons, restore the cursor and let the owning
 * dialog enable its OK button.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.LocalizedConstants;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ClientInfo;

/**
 * class ClientsIncludeExclude this class represents the Panel that consists of
 * Available Client/Disks like JLists and Selected like JLists and the ">" , ">>
 * and "<", "<<" buttons and their functionality is
 * written here
 * 
 */
public class ClientsIncludeExclude
    extends JPanel
    implements LocalizedConstants, ActionListener, ListSelectionListener, TableModelListener {
    /**
     * All four arrow buttons start disabled in getAddRemoveButtonSetPanel; valueChanged enables
     * Add and Remove from the table selections, and tableChanged enables Add All and Remove All
     * from the row counts.
     */
    private CommonImageButton m_cmdAdd = null;
    private CommonImageButton m_cmdAddAll = null;
    private CommonImageButton m_cmdRemove = null;
    private CommonImageButton m_cmdRemoveAll = null;
    /**
     * Model to represent the list of Available Disks like list that can be
     * selected/unselected
     */
    protected AvailabLeItemModel m_avlDisksModel = null;
    /**
     * Model to represent the list of Disks that are selected before
     */
    protected SelectedItemModel m_selDisksModel = null;
    /**
     * Model to represent the list of Available Clients like list that can be
     * selected/unselected
     */
    protected AvailableClientsModel m_avlClientsModel = null;
    /**
     * JVTable to display the Available Disks
     */
    protected JVTablePane m_jvpAvlDisks = null;
    /**
     * JVTable to display selected Disks
     */
    protected JVTablePane m_jvpSelDisks = null;
    /**
     * JVTable to display the Available Disks
     */
    protected JVTable m_AvlDisksTable = null;
    /**
     * JVTable to display selected Disks
     */
    protected JVTable m_SelDisksTable = null;
    /**
     * Static, so every construction overwrites it for all instances; the static extract helpers
     * read it to decide whether rows are ParsedClientInfo objects whose status must be checked.
     */
    protected static boolean m_isfromFile = false;
    /**
     * Scratch holder for the columns that are given a renderer in getMiddlePanel.
     */
    protected TableColumn col;
    /**
     * Created in getMiddlePanel with no text in file mode, so there setAvailableLable supplies the
     * caption.
     */
    protected CommonLabel lblAvlDisks;

    /**
     * Compared against ParsedClientInfo.getStatus(); rows whose status is Invalid or Incomplete
     * are not moved to the selected table and are drawn in gray, while Available rows get a
     * checkmark.
     */
    protected static String Invalid_String = "Invalid";
    protected static String Incomplete_String = "Incomplete";
    protected static String Available_String = "Available";
    /**
     * Static like m_isfromFile; setBusyCursor, tableChanged and toggleOkButton act on it, and
     * toggleOkButton casts it to a concrete import dialog.
     */
    protected static CommonBaseDialog parent = null;

    /**
     * Holds the cursor saved by setBusyCursor; tableChanged puts it back on an INSERT or UPDATE
     * event.
     */
    private Cursor cursor;

    /**
     * The flag and parent are stored before constructPane runs, because its choice of model and
     * renderer reads them.
     */
    public ClientsIncludeExclude(boolean isLocal, CommonBaseDialog parent) {
        m_isfromFile = isLocal;
        ClientsIncludeExclude.parent = parent;
        constructPane();
    }

    /**
     * Creates one available model, chosen by m_isfromFile; the other stays null, so callers must
     * branch on the same flag. This panel starts listening to the available model here, while the
     * selected model gets its listener later in getMiddlePanel.
     */
    protected void initializeDisksModels() {
        if (m_avlClientsModel == null) {
            if (m_isfromFile) {
                m_avlClientsModel = new AvailableClientsModel();
                m_avlClientsModel.addTableModelListener(this);
            }
            else {
                m_avlDisksModel = new AvailabLeItemModel();
                m_avlDisksModel.addTableModelListener(this);
            }
            m_selDisksModel = new SelectedItemModel();
        }
    }

    /**
     * Returns whatever the selected model's getSelectedList gives; getSelectedModelItems returns
     * the same.
     */
    public ArrayList getSelectedModelList() {
        return m_selDisksModel.getSelectedList();
    }

    /**
     * Builds a new ArrayList from the available model's backing collection (m_Clients in file
     * mode, the m_label Vector otherwise), casting each element, so an element of another type
     * throws ClassCastException.
     */
    public ArrayList getAvlModelList() {
        ArrayList avlList = new ArrayList();
        if (m_isfromFile) {
            for (int i = 0; i < m_avlClientsModel.m_Clients.size(); i++) {
                avlList.add((ParsedClientInfo) m_avlClientsModel.m_Clients
                        .get(i));
            }
        }
        else {
            for (int i = 0; i < m_avlDisksModel.m_label.size(); i++) {
                avlList.add((ClientInfo) m_avlDisksModel.m_label.elementAt(i));
            }
        }
        return avlList;
    }

    /**
     * Usable only after construction, since lblAvlDisks is created in getMiddlePanel.
     */
    public void setAvailableLable(String label) {
        lblAvlDisks.setText(label);
    }

    /**
     * Routes the vector to whichever available model initializeDisksModels created.
     */
    public void updateModel(Vector model) {
        if (m_isfromFile) {
            m_avlClientsModel.updateModel(model);
        }
        else {
            m_avlDisksModel.updateModel(model);
        }
    }

    public void updateselectedModel(Vector model) {
        m_selDisksModel.updateModel(model);
    }

    public ArrayList getSelectedModelItems() {
        return m_selDisksModel.getSelectedList();
    }

    /**
     * getMiddlePanel creates and returns the middle panel used in the constructPane
     * method. The right and left panels are generated and placed in their positions
     * using GridBagLayout. The middle panel is returned.
     */
    private JPanel getMiddlePanel() {
        JPanel middlePanel;

        // The buttons are built before the models and tables so that the m_cmd fields exist when
        // the selection and model listeners first run.
        JPanel buttonPanel = getAddRemoveButtonSetPanel();

        // Must run before the renderers below are constructed, because they read
        // m_avlClientsModel.m_Clients as they are created.
        initializeDisksModels();
        ///////////////////////////////////////////////////////////////////////////////
        // Available policies table
        ///////////////////////////////////////////////////////////////////////////////
        if (m_isfromFile) {
            m_jvpAvlDisks = new JVTablePane(m_avlClientsModel);
        }
        else {
            m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
        }

        m_AvlDisksTable = m_jvpAvlDisks.getTable();
        m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
        // Each column gets its own renderer instance: column 0 colours client names by status, and
        // column 1 shows a checkmark for Available.
        if (m_isfromFile) {
            col = m_AvlDisksTable.getColumnModel().getColumn(0);
            col.setCellRenderer(new FileImportClientCellRenderer());
            col = m_AvlDisksTable.getColumnModel().getColumn(1);
            col.setCellRenderer(new FileImportClientCellRenderer());
        }

        m_AvlDisksTable.autoAdjustColumnsToViewportSize();
        m_AvlDisksTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // gridy is passed as the x position (addTo takes x, y, width, height, as labelled in
        // constructPane), so the available table, the buttons and the selected table land in
        // columns 0, 1 and 2 of row 1, under the label that spans all three columns of row 0.
        int gridy = 0;
        GridBagLayout gbl = new GridBagLayout();
        middlePanel = new JPanel(gbl);

        if (m_isfromFile)
            lblAvlDisks = new CommonLabel();
        else
            lblAvlDisks = new CommonLabel(AVL_POL_TITLE);

        GUIHelper.addTo(middlePanel, lblAvlDisks, 0, 0, 3, 1, 1.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(
                        5,
                        5,
                        0,
                        5),
                0,
                0);
        GUIHelper.addTo(middlePanel, m_jvpAvlDisks, gridy++, 1, 1, 1, 1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(
                        5,
                        5,
                        5,
                        5),
                0,
                0);
        // Zero weights with fill NONE keep the buttons at their preferred size, centered between
        // the tables.
        GUIHelper.addTo(middlePanel, buttonPanel, gridy++, 1, 1, 1, 0.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(
                        0,
                        5,
                        0,
                        5),
                0,
                0);

        ///////////////////////////////////////////////////////////////////////////////
        // Selected policies table
        ///////////////////////////////////////////////////////////////////////////////
        m_selDisksModel.addTableModelListener(this);
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        m_SelDisksTable = m_jvpSelDisks.getTable();
        m_SelDisksTable.autoAdjustColumnsToViewportSize();
        m_SelDisksTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_SelDisksTable.getSelectionModel().addListSelectionListener(this);

        // GridBagLayout gives a row the largest weighty among its cells, so this 1.0 lets row 1
        // grow vertically and, with fill BOTH, both tables stretch; columns 0 and 2 share extra
        // width through their 1.0 weightx.
        GUIHelper.addTo(middlePanel, m_jvpSelDisks, gridy++, 1, 1, 1, 1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(
                        5,
                        5,
                        5,
                        5),
                0,
                0);

        return middlePanel;
    }

    /**
     * constructPane places the middle panel generated by the getMiddlePanel method
     * into a panel using GridBagLayout and the GUI is formed.
     */
    private void constructPane() {

        JPanel thisPanel;

        GridBagLayout thisPanelGBL = new GridBagLayout();
        this.setLayout(thisPanelGBL);

        //
        // now fit the middle panel in the big panel
        //
        GridBagLayout gbl = new GridBagLayout();
        thisPanel = new JPanel(gbl);
        thisPanel.setSize(
                new Dimension(
                        800,
                        400));

        // The middle panel fills this panel's single cell, and its 1.0 weights pass all resizing
        // on to the tables.
        GUIHelper.addTo(this, getMiddlePanel(), 0, 0, // x - y
                1, 1, // w - h
                1.0, 1.0, // x - y weights
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), // no internal pad and no insets
                0,
                0);
    }

    /**
     * getAddRemoveButtonSet generates the "add" and "remove" buttons used in
     * the middle panel of the GUI. The ">", ">>" and "<<" and "<" buttons are
     * generated and are placed in the center of a panel using BorderLayout.
     * The panel is returned for use in the middle panel
     */
    private JPanel getAddRemoveButtonSetPanel() {

        int rows = 4;
        int columns = 1;
        int HGAP = 3;
        int VGAP = 3;
        JPanel bigPanel;
        JPanel buttonPanel;

        // Four rows in one column stack the buttons as Add, Add All, Remove, Remove All, each the
        // same size, with 3-pixel gaps and a 3-pixel border left and right.
        buttonPanel = new JPanel(new GridLayout(rows, columns, HGAP, VGAP));
        bigPanel = new JPanel(new BorderLayout(HGAP, VGAP));
        bigPanel.setBorder(new EmptyBorder(0, HGAP, 0, HGAP));

        // first add command button
        // the ">" >

        m_cmdAdd = new CommonImageButton(BT_AddArrow);
        // actionPerformed tells the buttons apart by event source, not by this action command.
        m_cmdAdd.setActionCommand(BT_AddArrow);
        m_cmdAdd.setEnabled(false);
        m_cmdAdd.addActionListener(this);

        buttonPanel.add(m_cmdAdd);

        // then add all command button
        // the ">>" >>

        m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
        m_cmdAddAll.setActionCommand(BT_AddAllArrow);
        m_cmdAddAll.setEnabled(false);
        m_cmdAddAll.addActionListener(this);
        buttonPanel.add(m_cmdAddAll);

        // then remove command button
        // the "<" <

        m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
        m_cmdRemove.setActionCommand(BT_RemoveArrow);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);

        buttonPanel.add(m_cmdRemove);

        // then remove all command button
        // the "<<" <<

        m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
        m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
        m_cmdRemoveAll.setEnabled(false);
        m_cmdRemoveAll.addActionListener(this);

        buttonPanel.add(m_cmdRemoveAll);

        bigPanel.add(buttonPanel, BorderLayout.CENTER);

        return bigPanel;
    }

    /**
     * The saved cursor is restored only in tableChanged on an INSERT or UPDATE event, so the wait
     * cursor stays until a model reports added rows.
     */
    public void setBusyCursor() {
        // Keeps the dialog's current cursor in the instance field so tableChanged can put it back.
        cursor = parent.getCursor();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * actionPerformed is the handler for all button clicks. Based on the button
     * clicked, this method performs the required action.
     */

    public void actionPerformed(ActionEvent evt) {
        // Every click sets the wait cursor first, even when no rows end up moving.
        setBusyCursor();

        if (evt.getSource() == m_cmdAdd) {
            // Add moves the highlighted available rows into the selected model; in file mode
            // extractSelectedObjects leaves Invalid and Incomplete rows behind.
            Object[] objArray = extractSelectedObjects(m_jvpAvlDisks);
            m_selDisksModel.addRows(objArray);

        }
        else if (evt.getSource() == m_cmdRemove) {
            if (m_isfromFile) {
                Object[] objArray = extractSelectedObjects(m_jvpSelDisks);
                // Remove sends rows back to whichever available model exists for the current mode.
                m_avlClientsModel.addRows(objArray);
            }
            else {
                Object[] objArray = extractSelectedObjects(m_jvpSelDisks);
                m_avlDisksModel.addRows(objArray);
            }

        }
        else if (evt.getSource() == m_cmdAddAll) {
            if (m_isfromFile) {
                // The extractAllRows overload that runs is chosen at compile time from the
                // argument's declared type.
                Object[] objArray = extractAllRows(m_avlClientsModel);
                m_selDisksModel.addRows(objArray);
            }
            else {
                Object[] objArray = extractAllRows(m_avlDisksModel);
                m_selDisksModel.addRows(objArray);
            }

        }
        else if (evt.getSource() == m_cmdRemoveAll) {
            if (m_isfromFile) {
                // The SelectedItemModel overload copies every row with no status check, then
                // clears the model.
                Object[] objArray = extractAllRows(m_selDisksModel);
                m_avlClientsModel.addRows(objArray);
            }
            else {
                Object[] objArray = extractAllRows(m_selDisksModel);
                m_avlDisksModel.addRows(objArray);
            }

        }
        // Runs after the rows have moved, so the OK button reflects the new selected count.
        toggleOkButton();
    }

    /**
     * Enables the parent's OK button only when the selected list is non-empty. parent must be an
     * ImportClientsFromFileDlg in file mode and an ImportClientsFromPolicyDlg otherwise, or the
     * cast throws ClassCastException.
     */
    public void toggleOkButton() {
        if (m_isfromFile) {
            if (m_selDisksModel.getSelectedList().size() == 0) {
                ((ImportClientsFromFileDlg) parent).toggleOkButton(false);
            }
            else {
                ((ImportClientsFromFileDlg) parent).toggleOkButton(true);
            }
        }
        else {
            if (m_selDisksModel.getSelectedList().size() == 0) {
                ((ImportClientsFromPolicyDlg) parent).toggleOkButton(false);
            }
            else {
                ((ImportClientsFromPolicyDlg) parent).toggleOkButton(true);
            }
        }
    }

    /**
     * Removes the highlighted rows from the pane's model and returns them in ascending row order.
     * It returns null when the model is empty or nothing is selected.
     */
    public static Object[] extractSelectedObjects(JVTablePane table) {
        JVTable t = table.getTable();
        SelectionBaseTableModel model = (SelectionBaseTableModel) t.getDataModel();
        int selRows[] = t.getSelectedDataModelRows();
        // Sorting lets the loop below walk from the highest row down, so removing a row never
        // shifts indexes still to be read; with rows 1 and 3 of 5 selected, row 3 goes first and
        // row 1 is still row 1.
        Arrays.sort(selRows);
        Object objArray[] = null;
        int count = model.getRowCount();
        ParsedClientInfo PClient = null;
        if (count > 0) {
            if (selRows.length == count) {
                // model is declared as SelectionBaseTableModel, so this picks that overload, which
                // in file mode also skips Invalid and Incomplete rows; returning here skips the
                // reselection below.
                return extractAllRows(model);
            }
            else if (selRows.length > 0) {
                // Slots follow positions in the sorted selection, so rows skipped for their status
                // leave null entries in the returned array.
                objArray = new Object[selRows.length];
                int i;
                for (
                    i = selRows.length - 1;
                    i >= 0;
                    i--) {
                    // Rows of the selected table are also read as ParsedClientInfo in file mode,
                    // so both models must hold that type.
                    if (m_isfromFile) {
                        PClient = (ParsedClientInfo) model
                                .getRowObject(selRows[i]);
                        if (PClient.getStatus().equals(Invalid_String)
                                || PClient.getStatus().equals(Incomplete_String))
                            continue;
                        objArray[i] = model.getRowObject(selRows[i]);
                        model.removeRow(selRows[i]);
                    }
                    else {
                        objArray[i] = model.getRowObject(selRows[i]);
                        model.removeRow(selRows[i]);
                    }
                }
            }
        }

        // Make the first Available row selected in Available Clients List
        if (m_isfromFile) {
            // Selects the first remaining row whose status is Available, if any; the new selection
            // fires valueChanged, which re-evaluates Add.
            for (int i = 0; i < model.getRowCount(); i++) {
                if (((ParsedClientInfo) model.getRowObject(i)).getStatus()
                        .equals(Available_String)) {
                    int[] indexes = new int[1];
                    indexes[0] = i;
                    t.setSelectedDataModelRows(indexes);
                    break;
                }
            }
        }
        else {
            // Outside file mode row 0 is selected, whatever remains.
            int[] indexes = new int[1];
            indexes[0] = 0;
            t.setSelectedDataModelRows(indexes);
        }

        return objArray;
    }

    /**
     * In file mode, moves only rows not marked Invalid or Incomplete and leaves those in the
     * model; the array is sized to the full row count, so each row left behind shows up as a
     * trailing null. Otherwise copies every row, then clears the model in one call.
     */
    public static Object[] extractAllRows(SelectionBaseTableModel model) {

        Object[] objArray = null;
        int count = model.getRowCount();
        if (count > 0) {
            objArray = new Object[model.getRowCount()];
            ParsedClientInfo PClient = null;
            int index = 0;
            for (int i = 0; i < model.getRowCount(); i++) {
                if (m_isfromFile) {
                    PClient = (ParsedClientInfo) model.getRowObject(i);
                    if (PClient.getStatus().equals(Incomplete_String)
                            || PClient.getStatus().equals(Invalid_String))
                        continue;
                    // Example: with rows A (Available), B (Invalid) and C (Available), A is taken
                    // and the scan restarts on B and C. B is skipped, C is taken into slot 1, and
                    // a final pass over B alone ends it, returning A, C, null with B kept in the
                    // model.
                    objArray[index] = model.getRowObject(i);
                    model.removeRow(i);
                    // restart the scan, the rows have shifted
                    i = -1;
                    index++;
                }
                else {
                    // Each row is copied to its own position and all rows are removed together
                    // below, so no index shifting happens in this branch.
                    objArray[i] = model.getRowObject(i);
                }
            }
            if (!m_isfromFile) {
                model.removeAllRows();
            }
        }
        return objArray;
    }

    /**
     * Chosen when the argument's declared type is AvailabLeItemModel. It copies every row in order
     * with no status check and then clears the model; it returns null for an empty model.
     */
    public static Object[] extractAllRows(AvailabLeItemModel model) {

        Object[] objArray = null;
        int count = model.getRowCount();
        if (count > 0) {
            objArray = new Object[model.getRowCount()];
            int i;
            for (
                i = 0;
                i < model.getRowCount();
                i++) {
                objArray[i] = model.getRowObject(i);
            }
            model.removeAllRows();
        }
        return objArray;
    }

    /**
     * Same as the AvailabLeItemModel overload but for the selected model: copies all rows in order
     * without a status check, clears the model, and returns null when it is empty.
     */
    public static Object[] extractAllRows(SelectedItemModel model) {
        Object[] objArray = null;
        int count = model.getRowCount();
        if (count > 0) {
            objArray = new Object[model.getRowCount()];
            int i;
            for (
                i = 0;
                i < model.getRowCount();
                i++) {
                objArray[i] = model.getRowObject(i);
            }
            model.removeAllRows();
        }
        return objArray;
    }

    /**
     * Runs for selection changes in either table and recomputes Add and Remove together. In file
     * mode, Add is enabled only when at least one available row is highlighted and none of them is
     * Invalid or Incomplete, so one such row in the selection disables it. Remove follows whether
     * the selected table has any highlighted row.
     */
    public void valueChanged(ListSelectionEvent evt) {
        boolean enable = true;

        if (m_isfromFile) {
            Object[] objArray = m_jvpAvlDisks.getTable()
                    .getSelectedRowObjects();
            for (int i = 0; i < objArray.length; i++) {
                ParsedClientInfo PClient = (ParsedClientInfo) objArray[i];
                if (PClient.getStatus().equals(Invalid_String)
                        || PClient.getStatus().equals(Incomplete_String))
                    enable = false;
            }
            if (objArray.length < 1)
                m_cmdAdd.setEnabled(false);
            else
                m_cmdAdd.setEnabled(enable);
        }
        else {
            m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
        }
        m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);
    }

    /**
     * Called for changes in both models. In file mode, Add All is enabled only when some available
     * row has Available status, so a table holding only Invalid or Incomplete rows keeps it off;
     * otherwise any row enables it. Remove All follows the selected row count.
     */
    public void tableChanged(TableModelEvent e) {

        boolean enable = false;
        if (m_isfromFile) {
            SelectionBaseTableModel model = (SelectionBaseTableModel) m_jvpAvlDisks
                    .getTable().getDataModel();
            for (int i = 0; i < model.getRowCount(); i++) {
                if (((ParsedClientInfo) model.getRowObject(i)).getStatus()
                        .equals(Available_String)) {
                    enable = true;
                }
            }
            m_cmdAddAll.setEnabled(enable);
        }
        else {
            m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
        }

        m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);

        // Adding rows ends the busy state started by setBusyCursor. The sorted models report an
        // add as a data change (UPDATE), since the new rows may land anywhere.
        switch ( e.getType() ) {
        case TableModelEvent.INSERT:
        case TableModelEvent.UPDATE:
            // If setBusyCursor has not run yet, cursor is still null, and AWT's setCursor(null)
            // makes the dialog take its parent's cursor.
            parent.setCursor(cursor);
            break;
        default:
            break;
        }

        //
        //  Adjust the columns to match the JVTable size ( doesnot do this automatically for the
        //  AvalableItems JVTable )
        //
        m_AvlDisksTable.autoAdjustColumnsToViewportSize();
        m_SelDisksTable.autoAdjustColumnsToViewportSize();

    }

    /**
     * Renderer for the two available-table columns in file mode. DefaultTableCellRenderer reuses
     * one component for every cell, so each branch sets the colour or icon on every call to clear
     * what the previous cell left.
     */
    public class FileImportClientCellRenderer extends DefaultTableCellRenderer {
        private final static int CLIENT_NAME_COLUMN = 0;

        ParsedClientInfo ps;
        /**
         * Read once when the renderer is created, so lookups use the list object that m_Clients
         * referred to at that moment.
         */
        ArrayList model = m_avlClientsModel.m_Clients;

        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            // super sets the text and the selection colours; the status colouring below then
            // overrides the foreground even for selected rows.
            Component htmlRend = super.getTableCellRendererComponent(
                    table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);

            if (column == CLIENT_NAME_COLUMN) {
                // Find the ParsedClientInfo object corresponding to the client
                // in the current cell.
                for (int i = 0; i < model.size(); i++) {
                    // Matches by client name and stops at the first match, so rows sharing a name
                    // all get the colour of the first one found; if no name matches, the
                    // foreground stays as super set it.
                    if (((ParsedClientInfo) model.get(i)).getClientName()
                            .equals(value.toString())) {
                        ps = (ParsedClientInfo) model.get(i);
                        if (ps != null) {
                            if (ps.getStatus().equals(Incomplete_String)
                                    || ps.getStatus().equals(Invalid_String))
                                htmlRend.setForeground(Color.GRAY);
                            else
                                htmlRend.setForeground(new Color(0, 0, 0));
                        }
                        break;
                    }
                }
                return htmlRend;
            }
            else {
                // Cells with Available status show only the green checkmark, with their text
                // cleared; other statuses keep their text and lose any icon left by an earlier
                // cell.
                if (value.toString().equals(Available_String)) {
                    Image imageAdd = Util.getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Green_Checkmark);
                    setIcon(new ImageIcon(imageAdd));
                    setText("");
                }
                else {
                    setIcon(null);
                }
            }
            return this;
        }

    }
}
