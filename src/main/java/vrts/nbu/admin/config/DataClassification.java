/*
 * Builds the configuration panel that lists data classifications in rank order and lets the user
 * add, rename, re-describe and reorder them. A content provider registers with the server portal's
 * delegate and fetches the list either through listener callbacks or synchronously. Each callback
 * sets m_isRefresh and repopulates the table from a rank-sorted iterator. Dialog edits and Move Up
 * and Move Down change the table rows at once and are also recorded in m_newDCList and
 * m_changedDCList. updateChangedProperties later sends the new entries, then the changed entries
 * that still differ from the fetched copy, and clears both lists; the delegate's callbacks then
 * reload the table.
 */
package vrts.nbu.admin.config;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.DataClassificationEvent;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationDelegate;
import vrts.nbu.admin.icache.dataclassification.adapter.IDataClassificationModelListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

/**
 * Widgets, the table model, the pending-change lists and the counters are instance fields because
 * the inner table model, dialog and content provider all reach them through the enclosing
 * instance; the panel widgets stay null until getMyDisplayComponent has run.
 */
public class DataClassification extends ConfigObject implements
        LocalizedConstants, HPConstants, NBUConstants {

    private CommonImageButton m_NewButton;

    private CommonImageButton m_ChangeButton;

    private CommonImageButton m_MoveUpButton;

    private CommonImageButton m_MoveDownButton;

    private CommonLabel m_ChangeRankLabel;

    private CommonLabel m_BubbleInfoLabel;

    private MultilineLabel m_ChangeRankInfoLabel;

    private MultilineLabel m_errorMsgLabel;

    private JVMultiViewPane m_DataClassificationTablePane;

    private JVTable m_DataClassificationTable;

    private DataClassificationTableModel m_DataClassificationTableModel;

    /**
     * Rank for the next new entry: set to the row count on each repopulation and incremented
     * before use, so with 4 rows loaded the first new entry gets rank 5 and the next gets 6.
     */
    private int m_MaxRank;

    private DataClassificationContentProvider m_contentProvider;

    /**
     * Entries created in the dialog but not yet sent; createNewDataClassification hands a clone of
     * this list to the delegate and then empties it.
     */
    private ArrayList m_newDCList;

    /**
     * Existing entries whose name, description or rank was edited, kept until they are sent;
     * lookups rely on DataClassificationInfo.equals, and the code here adds an entry only when no
     * equal one is already present.
     */
    private ArrayList m_changedDCList;

    /**
     * Gate for repopulating: refreshPanel fetches only while it is true, populateData(iterator)
     * clears it once the table is filled, and every delegate callback sets it again through
     * refreshUI.
     */
    boolean m_isRefresh = true;

    /**
     * Holds no state, so one static instance serves every panel.
     */
    private static DataClassificationComparator s_DataClassificationComparator = new DataClassificationComparator();

    /**
     * Incremented before use, so the first new entry gets "*1" and the second "*2".
     */
    private int m_GUID = 0; // Suffix to produce unique arbitrary GUIDs

    /**
     * Card container with a "BLANK" card for the error text and a "MAIN" card for the table and
     * buttons; populateData chooses between them.
     */
    private JPanel m_BasePanel = null;

    /**
     * Last message from portalException, shown on the BLANK card when no list is available; null
     * until an exception event arrives.
     */
    private String m_errMessage = null;

    /**
     * Orders entries by ascending rank only; entries with equal ranks compare as 0, so their
     * relative order is left to the sort.
     */
    private static class DataClassificationComparator implements Comparator {
        public int compare(Object obj1, Object obj2) {
            DataClassificationInfo dcinfo1 = (DataClassificationInfo) obj1;
            DataClassificationInfo dcinfo2 = (DataClassificationInfo) obj2;

            int value1 = dcinfo1.getRank();
            int value2 = dcinfo2.getRank();

            // Explicit comparison rather than subtraction; ranks 2 and 5 give -1, ranks 5 and 2
            // give 1.
            return value1 > value2 ? 1 : value1 < value2 ? -1 : 0;
        }
    }

    // Constructor
    public DataClassification(HPD pm) {
        super(pm);
        // Creating the provider registers it as a listener with the delegate at once; that
        // registration lasts until cleanUp removes it.
        m_contentProvider = new DataClassificationContentProvider();
        // Both lists start empty and are filled only by dialog edits and row moves.
        m_newDCList = new ArrayList();
        m_changedDCList = new ArrayList();
    }

    String getDisplayName() {
        return vrts.nbu.admin.config.LocalizedConstants.SS_DataClassification;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_DataClassification);
    }

    /**
     * Only the defaults button is touched here, and it is always disabled for this node.
     */
    protected void setBtnsState() {
        btn_defaults.setEnabled(false);
    }

    /**
     * Without this the provider stays registered and its callbacks keep calling populateData on
     * this panel.
     */
    protected void cleanUp() {
        m_contentProvider.deRegisterListener();
    }

    /**
     * Builds both cards on each call and replaces the stored base panel, error label and table
     * widgets, so references taken from an earlier call no longer match the fields.
     */
    protected JPanel getMyDisplayComponent() {
        m_BasePanel = new JPanel();
        m_BasePanel.setLayout(new CardLayout());
        // getting the card 1
        JPanel panelCard1 = new JPanel(new GridBagLayout());
        // m_errMessage is usually still null here; populateData sets the label text again before
        // showing this card.
        m_errorMsgLabel = new MultilineLabel(m_errMessage);
        panelCard1.setBorder(new EmptyBorder(100, 100, 100, 0));
        vrts.common.utilities.GUIHelper.addTo(panelCard1, m_errorMsgLabel, 0,
                0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // getting the card 2
        JPanel panelCard2 = new JPanel(new GridBagLayout());
        JPanel tablePanel = createDataClassificationTablePanel();
        JPanel buttonPanel = createButtonPanel();
        JPanel bubbleInfoPanel = createBubbleInfoPanel();

        GUIHelper.addTo(panelCard2, tablePanel, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelCard2, buttonPanel, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panelCard2, bubbleInfoPanel, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 10, 10), 0, 0);
        // CardLayout first shows the first card added, so the error card is visible until
        // populateData switches to "MAIN".
        m_BasePanel.add(panelCard1, "BLANK");
        m_BasePanel.add(panelCard2, "MAIN");

        return m_BasePanel;

    }

    /**
     * Unlike refreshPanel this passes iscached true, which stores the result and calls
     * pm.setDataClassification without calling populateData, so the table is not redrawn.
     */
    protected void getTransferable() {
        // Fetch synchronously (no animation) instead of through the
        // listener callback
        m_contentProvider.fetchDataClassificationList(true, true);
    }

    /*
     * Panel that holds the Data Classification table
     */
    private JPanel createDataClassificationTablePanel() {
        // Builds the table pane over a fresh DataClassificationTableModel, then wires a
        // double-click handler that opens the change dialog and a selection handler that keeps the
        // Change and move buttons in step with the selected row.
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());
        // Constructing a JVTable1.0
        m_DataClassificationTableModel = new DataClassificationTableModel();

        m_DataClassificationTablePane = new JVMultiViewPane();
        m_DataClassificationTable = m_DataClassificationTablePane.getTable();
        m_DataClassificationTable
                .setDataModel(m_DataClassificationTableModel);
        // Single selection keeps moves and edits on one row; both handlers and
        // performNewChangeAction act only when exactly one row is selected.
        m_DataClassificationTable.setMultipleSelectionAllowed(false);
        // Row position stands for rank here, as the move handlers swap ranks along with positions,
        // so sorting stays off.
        m_DataClassificationTablePane.setSortable(false);
        m_DataClassificationTablePane.setTableTitleText("", false);
        // To make all the columns equal viewport
        m_DataClassificationTable.autoAdjustColumnsToViewportSize();
        m_DataClassificationTablePane.getSortAction().setEnabled(false);
        m_DataClassificationTablePane.getColumnLayoutAction().setEnabled(true);
        m_DataClassificationTablePane.getFindAction().setEnabled(false);
        m_DataClassificationTablePane.getFilterAction().setEnabled(false);
        // End JVTable1.0

        // ActionListener to open the Properties dialog
        // on the Double Click of a row in the
        // DataClassification table
        m_DataClassificationTable.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        DataClassificationInfo selectedDCInfo = null;
                        int[] selectedRows = m_DataClassificationTable
                                .getSelectedDataModelRows();
                        // Without exactly one selected row the double-click does nothing.
                        if ((selectedRows != null) 
                                && (selectedRows.length == 1)) {
                                selectedDCInfo = (DataClassificationInfo) 
                                m_DataClassificationTableModel.getRowObject(selectedRows[0]);
                                (new DataClassificationDialog(
                                        vrts.nbu.admin.config.LocalizedConstants.SS_ChangeDataClassification, 
                                        selectedDCInfo)).setVisible(true);
                        }
                    } // end actionPerformed
                });

        // ListSelectionListener for enabling and
        // disabling the MoveUp and MoveDown buttons
        m_DataClassificationTable.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                    @Override
                    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                        int selectedRows[] = m_DataClassificationTable
                                .getSelectedDataModelRows();
                        // Enables moves only where a neighbour exists: with 4 rows, row 0 disables
                        // Move Up and row 3 disables Move Down; with no row or several rows
                        // selected, all three buttons are disabled.
                        if (selectedRows != null && 
                            selectedRows.length == 1) {
                            m_MoveUpButton.setEnabled(selectedRows[0] != 0);
                            m_MoveDownButton.setEnabled(selectedRows[0] != 
                                        (m_DataClassificationTableModel
                                                .getRowCount() - 1));
                            m_ChangeButton.setEnabled(true);
                        } else
                            setButtonEnablement(false);
                    }
                });

        GUIHelper.addTo(tablePanel, m_DataClassificationTablePane, 0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);

        // Wraps the pane's existing border so the focus line is drawn around it instead of
        // replacing it.
        FocusedLineBorder m_focusBorder = new FocusedLineBorder(tablePanel
                .getBackground(), m_DataClassificationTable,
                m_DataClassificationTablePane);
        m_DataClassificationTablePane.setBorder(new CompoundBorder(
                m_focusBorder, m_DataClassificationTablePane.getBorder()));

        return tablePanel;

    }

    /**
     * Boxed hint row under the buttons with the info icon and the rank-change text; it holds no
     * state.
     */
    private JPanel createBubbleInfoPanel() {
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new GridBagLayout());
        infoPanel.setBorder(javax.swing.BorderFactory
                .createLineBorder(java.awt.Color.gray));

        m_BubbleInfoLabel = new CommonLabel(new ImageIcon(
                URL_GF_infobubble));
        m_ChangeRankInfoLabel = new MultilineLabel(
                vrts.nbu.admin.config.LocalizedConstants.LB_ChangeRankInfo);

        // add all components to the info panel
        GUIHelper.addTo(infoPanel, m_BubbleInfoLabel, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 15, 5, 5), 0, 0);
        GUIHelper.addTo(infoPanel, m_ChangeRankInfoLabel, 1, 0, 1, 1, 0.5,
                0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 15), 0, 0);

        return infoPanel;
    }

    /*
     * Panel that holds the New, Change, Move Up and Move Down buttons & label.
     */
    private JPanel createButtonPanel() {
        // New and Change share one listener, Move Up and Move Down another; each handler tells its
        // buttons apart by comparing the event source with the fields assigned here.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        m_NewButton = new CommonImageButton(BT_New);
        m_ChangeButton = new CommonImageButton(BT_Edit);

        ActionListener newChangeAL = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performNewChangeAction(e.getSource());
            }
        };
        m_NewButton.addActionListener(newChangeAL);
        m_ChangeButton.addActionListener(newChangeAL);

        m_MoveUpButton = new CommonImageButton(BT_Move_Up);
        m_MoveDownButton = new CommonImageButton(BT_Move_Down);

        ActionListener moveUpDownAL = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performMoveUpDownAction(e.getSource());
            }
        };
        m_MoveUpButton.addActionListener(moveUpDownAL);
        m_MoveDownButton.addActionListener(moveUpDownAL);

        m_ChangeRankLabel = new CommonLabel(vrts.nbu.admin.config.LocalizedConstants.LB_ChangeRank);

        // Grid: New and Change on row 0 in columns 2 and 3, the rank label on row 1, Move Up and
        // Move Down on row 2 in columns 0 and 1.
        GUIHelper.addTo(buttonPanel, m_NewButton, 2, 0, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 50, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel, m_ChangeButton, 3, 0, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0, 0);
        GUIHelper.addTo(buttonPanel, m_ChangeRankLabel, 0, 1, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel, m_MoveUpButton, 0, 2, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(buttonPanel, m_MoveDownButton, 1, 2, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 50), 0, 0);

        return buttonPanel;
    }

    protected int getNodeID() {
        return 43;
    }

    /**
     * Fetches asynchronously, so the table is filled later by dataClassificationListFetched or
     * portalException through refreshUI; after a successful fill m_isRefresh is false and further
     * calls do nothing until a callback sets it again.
     */
    protected void refreshPanel(boolean refresh) {
        // m_isRefresh is true when a fresh copy should be fetched from
        // the server.
        if (refresh && m_isRefresh) {
            // The animation and status text started here are stopped and cleared by the listener
            // callbacks.
            hpd.startAnimation();
            hpd.setStatusText(vrts.nbu.admin.config.LocalizedConstants.LBc_Loading_DC);
            m_contentProvider.fetchDataClassificationList(true, false);
        }
    }

    /**
     * Populate Data classification panel with data.
     */
    private void populateData() {
        // Runs only while m_isRefresh is set, which refreshUI does right before calling it; a null
        // iterator, meaning no list has been fetched, switches to the error card showing
        // m_errMessage.
        if (m_isRefresh) {
            DataClassificationIterator dcDataModel = m_contentProvider
                    .getDataClassification();
            CardLayout cl = (CardLayout) m_BasePanel.getLayout();
            if (dcDataModel != null) {
                // show the table card
                cl.show(m_BasePanel, "MAIN");
                populateData(dcDataModel);
            } else {
                // show the error message card
                m_errorMsgLabel.setText(m_errMessage);
                cl.show(m_BasePanel, "BLANK");
            }
        }
    }

    /**
     * Copies the sorted iterator into a new row list, restores the previous selection or selects
     * row 0, and clears m_isRefresh; when the table has not been built yet it changes nothing,
     * m_isRefresh included.
     */
    private void populateData(DataClassificationIterator dcDataModel) {
        // We update table only if it is created.
        if (m_DataClassificationTable != null) {
            // Read before setData replaces the rows, so the same positions can be selected again
            // afterwards.
            int[] selectedRows = m_DataClassificationTable
                    .getSelectedDataModelRows();

            ArrayList dataClassificationList;
            dataClassificationList = new ArrayList(dcDataModel.size());
            while (dcDataModel.hasNext()) {
                DataClassificationInfo dcInfo = dcDataModel
                        .nextDataClassificationInfo();
                // Rows hold clones, so table edits do not change the objects in the provider's
                // container that haveDCAttributesChangedFromOriginal compares against.
                dataClassificationList.add(dcInfo.clone());
            }
            m_DataClassificationTableModel.setData(dataClassificationList);
            // Set maximum rank value
            m_MaxRank = dataClassificationList.size();
            // Buttons are reset first; they are enabled again only through the selection listener.
            setButtonEnablement(false);
            // Positions are reused, not entries: after a reload the same row numbers are selected
            // even if other entries now sit there, and row 0 is requested even for an empty list.
            if (selectedRows != null && selectedRows.length > 0) {
                m_DataClassificationTable.setSelectedDataModelRows(selectedRows);
            } else {
                int[] firstRow = new int[1];
                firstRow[0] = 0;
                m_DataClassificationTable.setSelectedDataModelRows(firstRow);
            }
            m_isRefresh = false;
        }
    }

    /**
     * Switches Move Up, Move Down and Change together; New is never touched, so it stays usable
     * with no selection.
     */
    private void setButtonEnablement(boolean enable) {
        m_MoveUpButton.setEnabled(enable);
        m_MoveDownButton.setEnabled(enable);
        m_ChangeButton.setEnabled(enable);
    }

    /**
     * New opens an empty dialog with a null entry; Change passes the selected row object itself,
     * or null when not exactly one row is selected, in which case the dialog saves a new entry
     * despite its Change title.
     */
    private void performNewChangeAction(Object srcObj) {
        DataClassificationInfo selectedDCInfo = null;
        String dialogTitle = SS_NewDataClassification;
        if (srcObj == m_ChangeButton) {
            dialogTitle = SS_ChangeDataClassification;
            int[] selectedRows = m_DataClassificationTable
                    .getSelectedDataModelRows();
            if ((selectedRows != null) && (selectedRows.length == 1)) {
                selectedDCInfo = (DataClassificationInfo) m_DataClassificationTableModel
                        .getRowObject(selectedRows[0]);
            }
        }
        (new DataClassificationDialog(dialogTitle, selectedDCInfo))
                .setVisible(true);
    }

    /**
     * Moves the selected row one step and records both rows whose ranks were swapped; at the first
     * or last row the model returns the same index and nothing is recorded.
     */
    private void performMoveUpDownAction(Object srcObj) {
        int selectedButtonIndex = 0;
        int selectedRows = m_DataClassificationTable.getSelectedRow();
        if (srcObj == m_MoveUpButton) {
            selectedButtonIndex = m_DataClassificationTableModel
                    .moveUp(selectedRows);

        } else if (srcObj == m_MoveDownButton) {
            selectedButtonIndex = m_DataClassificationTableModel
                    .moveDown(selectedRows);
        }
        // Moving row 2 up returns 1; rows 1 and 2 now hold swapped ranks and both are passed to
        // updateDCStructs.
        if (selectedButtonIndex != selectedRows) {
            // the DC rank has changed, update the localData structure
            updateDCStructs((DataClassificationInfo) m_DataClassificationTableModel
                    .getRowObject(selectedButtonIndex));
            updateDCStructs((DataClassificationInfo) m_DataClassificationTableModel
                    .getRowObject(selectedRows));
        }
        // select the row after move
        if (selectedButtonIndex >= 0) {
            int[] firstRow = new int[1];
            firstRow[0] = selectedButtonIndex;
            m_DataClassificationTable.setSelectedDataModelRows(firstRow);
        }
    }

    /**
     * Records a rank change for one row: if an equal entry is already pending as new or changed,
     * only its rank is copied over; otherwise the row object itself is queued, so later table
     * edits to that row also show in the pending entry.
     */
    private void updateDCStructs(DataClassificationInfo dcInfo) {
        if (m_newDCList.contains(dcInfo)) {
            DataClassificationInfo newDCInfo = (DataClassificationInfo) m_newDCList
                    .get(m_newDCList.indexOf(dcInfo));
            newDCInfo.setRank(dcInfo.getRank());
        } else if (m_changedDCList.contains(dcInfo)) {
            DataClassificationInfo changedDCInfo = (DataClassificationInfo) m_changedDCList
                    .get(m_changedDCList.indexOf(dcInfo));
            changedDCInfo.setRank(dcInfo.getRank());
        } else {
            m_changedDCList.add(dcInfo);
        }
    }

    /**
     * Sends new entries first, then changed entries only when at least one still differs from the
     * fetched copy, and always returns null; results come back through the provider's added and
     * updated callbacks, which reload the table.
     */
    String updateChangedProperties() {
        if (m_newDCList.size() > 0) {
            m_contentProvider.createNewDataClassification();
        }
        if (m_changedDCList.size() > 0) {
            // This call also prunes m_changedDCList of entries identical to their fetched version,
            // so only real differences are sent.
            boolean isChanged = haveDCAttributesChangedFromOriginal();
            if (isChanged == true)
                m_contentProvider.updateDataClassification();
        }
        return null;
    }

    /**
     * Verify if any attributes of any Data Classification policies have changed
     * from the original values. Only then is it necessary to pass changes for
     * commit to the server.
     */
    private boolean haveDCAttributesChangedFromOriginal() {
        // Iterates over a copy because entries are removed from m_changedDCList inside the loop;
        // removing from the list being indexed would skip the entry after each removal. Entries
        // equal to nothing in the server container are kept but do not set the result. Name and
        // description are compared exactly, so an edit that only changes letter case still counts
        // as a change and stays in m_changedDCList.
        boolean isChanged = false;
        DataClassificationInfo udcInfo = null;
        // Container of the provider's last fetched list; getDataClassification resets and sorts it
        // by rank before returning it.
        ArrayList containerLocal = ((ArrayList) m_contentProvider
                .getDataClassification().getContainer());
        ArrayList mChangedDCListCopy = (ArrayList) m_changedDCList.clone();
        int mChangedDCListSize = mChangedDCListCopy.size();

        // Copy [A, B] where A matches its fetched version exactly and B's rank went from 3 to 2
        // leaves only B in m_changedDCList and returns true.
        for (int i = 0; i < mChangedDCListSize; i++) {
            udcInfo = (DataClassificationInfo) mChangedDCListCopy.get(i);
            if (containerLocal.contains(udcInfo)) {
                int oldValueIndx = containerLocal.indexOf(udcInfo);
                DataClassificationInfo diskDC = (DataClassificationInfo) containerLocal
                        .get(oldValueIndx);
                if (diskDC.getName().equals(udcInfo.getName())
                        && (diskDC.getRank() == udcInfo.getRank() && diskDC
                                .getDescription().equals(
                                        udcInfo.getDescription()))) {
                    // remove from the changed so that we dont have to send it
                    // to the server
                    m_changedDCList.remove(udcInfo);
                    continue;
                }
                // any one of the update items in Data Classification is
                // changed.
                isChanged = true;
            }
        }
        return isChanged;
    }

    /**
     * Check input for duplication of name
     * 
     * @param name
     *            Name that should not be duplicated
     * @param guid
     *            GUID of DC policy being modified.
     * @return Flag indicating if policy is duplicated
     * @exception PortalException
     */
    public boolean isDuplicate(String name, String guid) throws PortalException {

        // Checks the table rows first and, only if no clash is found, a forced fresh fetch from
        // the server, so server entries not shown in the table are covered too; the entry being
        // edited is ruled out by its GUID.
        boolean duplicate = false;
        DataClassificationInfo dcInfo = null;
        try {
            // Traverse through the local structures to see if duplicates
            // exist.
            int dcTableLength = m_DataClassificationTableModel.getRowCount();
            for (int i = 0; i < dcTableLength; i++) {
                dcInfo = (DataClassificationInfo) m_DataClassificationTableModel.getRowObject(i);
                // The table check ignores case for both GUID and name: renaming entry X to "GOLD"
                // skips X's own row, while a new "*1" entry named "gold" clashes with another row
                // named "Gold".
                if (! dcInfo.getGUID().equalsIgnoreCase(guid)) 
                        if (dcInfo.getName().equalsIgnoreCase(name)) {
                            duplicate = true;
                            break;
                        }
            }

            if (!duplicate) {
                // Not found in local structures; check in fresh copy from
                // server.
                IDataClassificationDelegate dcDelegate = HPDManager
                        .getServerPortal().getDataClassificationDelegate();

                DataClassificationIterator dcList;
                // A blocking call, made while isValidInput shows the wait cursor.
                dcList = dcDelegate.fetchDataClassificationList(true);// force
                                                                      // refresh
                while (dcList.hasNext()) {
                    dcInfo = dcList
                            .nextDataClassificationInfo();
                    // Here the GUID comparison is exact, unlike the table check above; names still
                    // ignore case.
                    if (!guid.equals(dcInfo.getGUID())) {
                        if (name.equalsIgnoreCase(dcInfo.getName())) {
                            duplicate = true;
                            break;
                        }
                    }
                }
            }
        } catch (PortalException pe) {
            // The exception goes to the caller; isValidInput catches it as a plain Exception and
            // shows its message.
            throw pe;
        }
        return duplicate;
    }

    /**
     * Row list of DataClassificationInfo objects in display order; row position tracks rank
     * because moveUp and moveDown swap ranks along with positions.
     */
    private class DataClassificationTableModel extends AbstractTableModel
            implements VMultiViewModel {

        /**
         * Resolved on the first save and reused after that.
         */
        private Preferences tableRootPrefs;
        private static final String EMPTY_STRING = "";
        private static final String COL_ORDER_DELIMITER = " ";

        /**
         * Four columns: rank, name, description and classification ID; their identifiers are these
         * indexes as text.
         */
        private int[] columnIDs = { 0, 1, 2, 3 };
        private String[] columnHeaders = { LocalizedConstants.CH_Rank,
                LocalizedConstants.CH_Name, LocalizedConstants.CH_Description,
                LocalizedConstants.CH_ClassificationID };
        /**
         * Stored as "0 1 2 -1 ", each value followed by a space, when no column order is saved
         * yet.
         */
        private int[] defaultColumns = { 0, 1, 2, -1 };

        /**
         * Replaced wholesale by setData; addRow and swapObjects change it in place.
         */
        private ArrayList m_Data = new ArrayList(10);

        // Constructor
        public DataClassificationTableModel() {

            // Seeds the preference before any data is set; setData repeats the check, which does
            // nothing once a value is stored.
            saveDefaultColumnOrderPreferences(defaultColumns);

        }

        // Stores the default column order in the preferences if none is saved yet
        private void saveDefaultColumnOrderPreferences(int[] defaultColumnOrder) {
            // Resolves the user node for this class's package, refuses paths under /vrts/common,
            // then descends to JVTable and the model identifier; this package maps to
            // /vrts/nbu/admin/config, so the check passes.
            if (tableRootPrefs == null) {
                tableRootPrefs = Preferences
                        .userNodeForPackage(getClass());
                if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                    throw new IllegalArgumentException("JVTable " + "VTableModel" +
                                    " implementation defined in /vrts/common or sub-directory,"
                                    + " not allowed");
                }
                tableRootPrefs = tableRootPrefs.node("JVTable");
                tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
            }
            String modelColOrder = tableRootPrefs.get(
                    "columnOrders", EMPTY_STRING);
            // Writes the default only when the key is missing or empty, so an already stored order
            // is kept.
            if (modelColOrder.equals(EMPTY_STRING)) {
                StringBuffer colOrderStr = new StringBuffer(
                        defaultColumnOrder.length * 2);
                for (int ii = 0; ii < defaultColumnOrder.length; ++ii) {
                    colOrderStr.append(defaultColumnOrder[ii]);
                    colOrderStr.append(COL_ORDER_DELIMITER);
                }
                tableRootPrefs.put("columnOrders", colOrderStr
                        .toString());
            }
        }

        /**
         * Rank is parsed from the value's text, so a non-numeric rank throws
         * NumberFormatException; an unknown column changes nothing but still fires an update.
         */
        public void setValueAt(Object aValue, int row, int column) {
            DataClassificationInfo dcInfo = (DataClassificationInfo) m_Data
                    .get(row);
            switch (column) {
            case 0:
                dcInfo.setRank((Integer.valueOf(aValue.toString()))
                        .intValue());
                break;
            case 1:
                dcInfo.setName(aValue.toString());
                break;
            case 2:
                dcInfo.setDescription(aValue.toString());
                break;
            case 3:
                dcInfo.setGUID(aValue.toString());
                break;
            default:
                break;
            }
            this.fireTableCellUpdated(row, column);
        }

        /*
         * For setting preloaded data into a table
         */
        public void setData(ArrayList data) {
            // Takes the caller's list itself as the row store, so later changes through this model
            // modify that list.
            m_Data = data;
            saveDefaultColumnOrderPreferences(defaultColumns);
            fireTableDataChanged();
        }

    
        /*
         * Table methods
         */
        /*
         * Get the number of columns in the model to be displayed by the
         * JVTable1.0
         */
        public int getColumnCount() {
            return columnIDs.length;
        }

        /**
         * Every column, rank included, is reported as String, matching getValueAt, which turns the
         * rank into text.
         */
        public Class getColumnClass(int columnIndex) {
            return java.lang.String.class;
        }

        /*
         * Get the column identifier
         */
        public String getColumnIdentifier(int columnIndex) {
            // Column 2 gives "2".
            return String.valueOf(columnIDs[columnIndex]);
        }

        public String getColumnName(int columnIndex) {
            return columnHeaders[columnIndex];
        }

        /*
         * Get the value of the cell
         */
        public Object getValueAt(int row, int column) {
            // Rank 3 is returned as "3"; a column index beyond 3 yields the empty string.
            DataClassificationInfo dcInfo = (DataClassificationInfo) m_Data
                    .get(row);
            String returnValue = null;
            switch (column) {
            case 0:
                returnValue = String.valueOf(dcInfo.getRank());
                break;
            case 1:
                returnValue = dcInfo.getName();
                break;
            case 2:
                returnValue = dcInfo.getDescription();
                break;
            case 3:
                returnValue = dcInfo.getGUID();
                break;
            default:
                returnValue = EMPTY_STRING;
                break;
            }
            return returnValue;
        }

        /*
         * VTable stuff
         */
        public String getModelIdentifier() {
            // Also names the preferences node under JVTable, so renaming or moving this class
            // changes where the column order is stored.
            return DataClassificationTableModel.class.getName();
        }

        /*
         * Row Methods - Defaults for Row functions
         */
        public int getRowCount() {
            return m_Data.size();
        }

        /**
         * Rows are keyed by GUID, including the "*n" values given to unsaved entries.
         */
        public Object getRowKey(int iRow) {
            return ((DataClassificationInfo) m_Data.get(iRow)).getGUID();
        }

        public Object getRowObject(int iRow) {
            return m_Data.get(iRow);
        }

        /**
         * Appends at the end, so a new entry shows last, matching its rank of m_MaxRank plus one.
         */
        public void addRow(Object rowObject) {
            m_Data.add(rowObject);
            this.fireTableDataChanged();
        }

        /*
         * Move the data classification policy down in order
         */
        public int moveDown(int index) {
            // With 4 rows moveDown(3) returns 3 and changes nothing; moveDown(1) swaps rows 1 and
            // 2 and returns 2.
            int newIndex = index;
            if (index < (m_Data.size() - 1)) {
                newIndex = index + 1;
                swapObjects(index, newIndex);
            }
            return newIndex;
        }

        /*
         * Move the data classification policy up
         */
        public int moveUp(int index) {
            // moveUp(0) returns 0 with no change; moveUp(2) swaps rows 2 and 1 and returns 1.
            int newIndex = index;
            if (index > 0) {
                newIndex = index - 1;
                swapObjects(index, newIndex);
            }
            return newIndex;
        }

        /**************************************************************************
         * Swaps two data classification objects.
         * 
         * @param ix
         *            Swap 1 position
         * @param iy
         *            Swap 2 position
         **************************************************************************/
        private void swapObjects(int ix, int iy) {
            // Rows 1 and 2 with ranks 2 and 3 still read 2 and 3 top to bottom after the swap; the
            // objects themselves are changed, so any pending list holding them sees the new ranks.
            DataClassificationInfo dc1 = (DataClassificationInfo) m_Data
                    .get(ix);
            DataClassificationInfo dc2 = (DataClassificationInfo) m_Data
                    .get(iy);
            int temp = dc1.getRank();
            // rank is important, so we have data at ix will carry iy and
            // vice-versa
            dc1.setRank(dc2.getRank());
            dc2.setRank(temp);
            m_Data.set(iy, dc1);
            m_Data.set(ix, dc2);
            this.fireTableDataChanged();

        }// swapObjects
    } // end class DataClassificationTableModel

    /**
     * Dialog for one entry: a null existingDCInfo means create, otherwise rename and re-describe
     * the given table row; it writes straight into the enclosing panel's lists, counters and
     * table.
     */
    private class DataClassificationDialog extends BaseDialog {

        /**
         * Prefix of the temporary GUID given to entries not yet saved, as in "*1".
         */
        public static final String NEW_DC_INDICATOR = "*";

        private CommonLabel nameLabel;
        private CommonLabel descriptionLabel;

        private CommonTextField nameTextField;
        private CommonTextField descriptionTextField;

        /**
         * Row object taken from the table model; setValueAt on the model changes this same object.
         */
        private DataClassificationInfo existingDCInfo;

        /**
         * Shortcut for a new entry.
         */
        public DataClassificationDialog(String title) {
            this(title, null);
        }

        public DataClassificationDialog(String title,
                DataClassificationInfo existingDCInfo) {
            super(DataClassification.this.hpd, title, true, null);
            this.existingDCInfo = existingDCInfo;
            // Components must exist before populateData fills the text fields.
            addComponents();
            populateData();
        }

        /**************************************************************************
         * Sets up the components in the dialog.
         **************************************************************************/
        private void addComponents() {
            JPanel contentPanel;
            JPanel buttonPanel;

            setLayout(new java.awt.BorderLayout());
            contentPanel = new JPanel(new java.awt.GridBagLayout());

            // Data classification name
            nameLabel = new CommonLabel(LocalizedConstants.LBc_DCName);
            nameTextField = new CommonTextField();
            nameLabel.setLabelFor(nameTextField);
            nameTextField.addValidator(new DefaultLabelValidator());
            // The name is limited to 128 characters; no limit is set on the description here.
            nameTextField.setMaximumLength(128);

            descriptionLabel = new CommonLabel(LocalizedConstants.LBc_DCDescription);
            descriptionTextField = new CommonTextField();
            descriptionLabel.setLabelFor(descriptionTextField);
            descriptionTextField
                    .setPreferredSize(new java.awt.Dimension(350, 20));

            JPanel nameAndDescPanel = new JPanel(new GridBagLayout());

            GUIHelper.addTo(nameAndDescPanel, nameLabel, 0, 0, 1, 1, 0.5, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(nameAndDescPanel, nameTextField, 0, 1, 1, 1, 1.0,
                    0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(nameAndDescPanel, descriptionLabel, 0, 2, 1, 1,
                    0.5, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(nameAndDescPanel, descriptionTextField, 0, 3, 1, 1,
                    1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(contentPanel, nameAndDescPanel, 0, 0, 1, 1, 1.0,
                    1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(10, 5, 15, 5), 0, 0);

            buttonPanel = createButtonPanel();
            GUIHelper.addTo(contentPanel, buttonPanel, 0, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                    new Insets(15, 5, 10, 5), 0, 0);

            add(contentPanel, java.awt.BorderLayout.CENTER);

            // Enter in a field triggers OK, which runs okButton_clicked.
            getRootPane().setDefaultButton(getButton("OK"));

            nameTextField.setFocusable(true);
            setHelp();
            pack();
        }

        /**************************************************************************
         * Populate the dialog display elements with data.
         **************************************************************************/
        private void populateData() {
            // Prefills name and description only when editing; a new entry starts with empty
            // fields.
            if (existingDCInfo != null) {
                nameTextField.setText(existingDCInfo.getName());
                descriptionTextField.setText(existingDCInfo.getDescription());
            }
        }

        /**************************************************************************
         * Set the help topic for the dialog.
         **************************************************************************/
        private void setHelp() {
            setHelpTopicInfo(new HelpTopicInfo("Main",
                    "HEIDD_DATA_CLASSIFICATION_NEWCHG"));
        }

        /*
         * User has pressed the OK button.
         */
        protected void okButton_clicked() {
            // The temporary GUID is drawn before validation, so a rejected attempt still uses up a
            // number: a failed "*1" is followed by "*2".
            String guid = null;
            if (existingDCInfo != null)
                guid = existingDCInfo.getGUID();
            else
                guid = NEW_DC_INDICATOR + String.valueOf(++m_GUID);
            String name = nameTextField.getText();
            String description = descriptionTextField.getText();
            // Failed validation leaves the dialog open with its text intact.
            if (!isValidInput(guid))
                return; // stay on the dialog
            // New entry: ranked after all others, queued as pending, appended to the table and
            // selected.
            if (existingDCInfo == null) {
                // New DC
                DataClassificationInfo newDCInfo = new DataClassificationInfo(
                        guid, name, description, ++m_MaxRank);
                // The same object goes into m_newDCList and the table, so later renames or moves
                // of the row show in the pending entry.
                m_newDCList.add(newDCInfo);
                m_DataClassificationTableModel.addRow(newDCInfo);
                int numRows = m_DataClassificationTableModel.getRowCount();
                m_DataClassificationTable
                        .setSelectedDataModelRows(new int[] { numRows - 1 });
            } else {
                DataClassificationInfo dcInfo;
                // Editing an entry that is already pending updates the pending object; for a
                // pending new entry that object is the table row itself.
                if (m_newDCList.contains(existingDCInfo)) {
                    dcInfo = (DataClassificationInfo) m_newDCList.get(m_newDCList
                            .indexOf(existingDCInfo));
                    dcInfo.setName(name);
                    dcInfo.setDescription(description);
                } else if (m_changedDCList.contains(existingDCInfo)) {
                    dcInfo = (DataClassificationInfo) m_changedDCList
                            .get(m_changedDCList.indexOf(existingDCInfo));
                    dcInfo.setName(name);
                    dcInfo.setDescription(description);
                } else {
                    // Changed DC
                    dcInfo = (DataClassificationInfo) existingDCInfo.clone();
                    // First edit of a saved entry: a clone carrying the new text is queued, and
                    // the table row is updated separately below.
                    dcInfo.setName(name);
                    dcInfo.setDescription(description);
                    m_changedDCList.add(dcInfo);
                }
                // Takes the current selection as the row to update, relying on it still pointing
                // at existingDCInfo's row as when the dialog was opened.
                int[] selectedRows = m_DataClassificationTable
                        .getSelectedDataModelRows();
                m_DataClassificationTableModel.setValueAt(name,
                        selectedRows[0], 1);
                m_DataClassificationTableModel.setValueAt(description,
                        selectedRows[0], 2);
            }
            // Reached only after the input passed validation and was recorded.
            dispose();
        }

        /*
         * Check input provided by user.
         */
        private boolean isValidInput(String guid) {
            // Checks, in order, a blank name, the reserved any-string name and duplicates; the
            // first failure is shown in an error dialog and makes the result false.
            boolean valid = true;

            String name = nameTextField.getText();

            Cursor oldCursor = null;
            Window window = vrts.common.utilities.Util.getWindow(this);
            oldCursor = window.getCursor();
            // The wait cursor covers the server fetch in isDuplicate and is restored in finally
            // even when a check throws.
            window.setCursor(WAIT_CURSOR);

            try {
                if (vrts.common.utilities.Util.isBlank(name)) {
                    throw new Exception(LocalizedConstants.ERROR_Invalid_DCName);
                }
                // 
                // Name cannot be any string
                // 
                if (name.equals(vrts.nbu.LocalizedConstants.ANY_STRING)) {
                    // Only an exact match is rejected; the same text in other letter case passes
                    // this check.
                    throw new Exception(vrts.common.utilities.Util.format(
                            vrts.nbu.admin.config.LocalizedConstants.ERROR_Any_DCName_Not_Allowed, name));
                }
                if (isDuplicate(name, guid)) // check for duplicates
                    throw new Exception(vrts.common.utilities.Util.format(LocalizedConstants.ERROR_Duplicate_DCName, name));
            } catch (Exception ex) {
                // Any exception, including a PortalException from the server fetch, ends here and
                // is shown with status 0 and its message.
                valid = false;
                CommonBaseDialog.displayNBUErrorMessage(hpd, this.getTitle(), 0,
                        new String[] { ex.getMessage() });
            } finally {
                if (oldCursor != null)
                    window.setCursor(oldCursor);
            }
            return valid;
        }
    } // end class DataClassificationDialog

    /**
     * Class that acts as content provider to DataClassification attributes.
     * 
     */
    private class DataClassificationContentProvider implements
            IDataClassificationModelListener {
        /**
         * Obtained once in initialize and used for every fetch, create and update.
         */
        private IDataClassificationDelegate dataClassificationDelegate = null;

        /**
         * Latest list from the delegate, replaced by each fetch or callback and read by
         * populateData, haveDCAttributesChangedFromOriginal and pm.setDataClassification.
         */
        private DataClassificationIterator dcIterator = null;

        /**
         * Registration happens during construction, so each provider listens from creation until
         * deRegisterListener.
         */
        public DataClassificationContentProvider() {
            initialize();
        }

        /**
         * Initialize the content provider
         */
        private void initialize() {
            // One instance of delegate is enough
            dataClassificationDelegate = HPDManager.getServerPortal()
                    .getDataClassificationDelegate();

            // From here on the provider receives the list, add, update and exception events of
            // this delegate.
            dataClassificationDelegate.addDCModelListener(this);
        }

        /**
         * Fetch complete list of all the DataClassifications, to refresh the UI
         * 
         * @param all
         *            true = If a refresh is required.
         * @param iscached
         *            true = fetch synchronously instead of through the listener
         */
        public void fetchDataClassificationList(boolean all, boolean iscached) {
            // iscached false starts a fetch whose result arrives through the listener methods;
            // true blocks, stores the result and calls pm.setDataClassification without redrawing
            // the table; with no delegate nothing happens.
            if (dataClassificationDelegate != null) {
                if (!iscached)
                    // Get server attributes
                    dataClassificationDelegate.fetchDataClassificationList(all,
                            this);
                else {
                    try {
                        dcIterator = dataClassificationDelegate
                                .fetchDataClassificationList(all);
                        pm.setDataClassification(dcIterator);
                    } catch (PortalException e) {
                        // On failure dcIterator keeps its previous value and the error is shown;
                        // the exception does not reach the caller.
                        CommonBaseDialog.displayNBUErrorMessage(hpd,
                                getNodeTitle(), e.getStatusCode(),
                                new String[] { e.getMessage() });
                    }
                }
            }
        }

        /**
         * Create new DataClassification policies.
         */
        public void createNewDataClassification() {
            // The list is cloned before it is wrapped, so the delegate gets the entries even
            // though the pending list is emptied right after the call; the animation is stopped by
            // dataClassificationAdded or portalException.
            hpd.startAnimation();

            ArrayList listLocal = (ArrayList) m_newDCList.clone();

            dataClassificationDelegate.createNewDataClassification(
                    new DataClassificationIterator(listLocal), this);
            // Clear stale data.
            m_newDCList.clear();
        }

        /**
         * Update DataClassification policies.
         */
        public void updateDataClassification() {
            // Same pattern for changed entries; the animation is stopped by
            // dataClassificationUpdated or portalException.
            hpd.startAnimation();

            ArrayList changedListLocal = (ArrayList) m_changedDCList.clone();

            dataClassificationDelegate.updateDataClassification(
                    new DataClassificationIterator(changedListLocal), this);
            // Clear stale data.
            m_changedDCList.clear();
        }

        /**
         * Listener method of IDataClassificationModelListener.
         * 
         * @param dce
         *            Event sent by dataClassification delegate
         */
        public void dataClassificationListFetched(DataClassificationEvent dce) {
            // Reply to an asynchronous fetch; clears the status text set by refreshPanel and
            // reloads the table.
            hpd.stopAnimation();
            hpd.setStatusText("");
            dcIterator = dce.getDCListIterator();
            refreshUI();
        }

        /**
         * Listener method of IDataClassificationModelListener.
         * 
         * @param dce
         *            Event sent by dataClassification delegate
         */
        public void dataClassificationAdded(DataClassificationEvent dce) {
            // The event's list replaces dcIterator and the table is reloaded from it.
            hpd.stopAnimation();
            dcIterator = dce.getDCListIterator();
            refreshUI();
        }

        /**
         * Listener method of IDataClassificationModelListener.
         * 
         * @param dce
         *            Event sent by dataClassification delegate
         */
        public void dataClassificationUpdated(DataClassificationEvent dce) {
            hpd.stopAnimation();
            dcIterator = dce.getDCListIterator();
            refreshUI();
        }

        /**
         * Listener method of IDataClassificationModelListener.
         * 
         * @param pe
         *            Event sent by dataClassification delegate
         */
        public void portalException(PortalExceptionEvent pe) {
            // dcIterator is left as it was, so refreshUI shows the error card only when no list
            // was ever loaded and otherwise reloads the table from the previous list.
            hpd.stopAnimation();
            hpd.setStatusText("");
            // Stored so the error card can show it later.
            m_errMessage = pe.getPortalException().getMessage();
            CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), pe
                    .getPortalException().getStatusCode(),
                    new String[] { m_errMessage });
            refreshUI();
        }

        /**
         * m_isRefresh must be set first, since populateData does nothing while it is false.
         */
        private void refreshUI() {
            m_isRefresh = true;
            populateData();
            pm.setDataClassification(dcIterator);
        }

        /**
         * De-Register listener from Delegate to stop delivery of any further
         * events.
         */
        public void deRegisterListener() {
            if (dataClassificationDelegate != null) {
                dataClassificationDelegate.removeDCModelListener(this);
            }
        }

        /**
         * Get a reference to DC iterator to populate data model.
         * 
         * @return iterator over the content
         */
        public DataClassificationIterator getDataClassification() {
            // Resets and sorts the shared iterator on every call, so each caller reads from the
            // first entry in ascending rank order; null is returned when nothing has been fetched.
            if (dcIterator != null) {
                dcIterator.reset();
                dcIterator.sort(s_DataClassificationComparator);
            }
            return dcIterator;
        }
    }
}
// end class DataClassification
