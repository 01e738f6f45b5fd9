package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.HiddenFrame;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.common.DialogDisplayDataTableModel;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.ClientListModelConstants;
import vrts.nbu.admin.policymgmt.common.table.DefaultClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * Dialog for Install Software on Multiple Clients
 */

public class InstallSoftwareDialog extends BackupPolicyEditDialog implements ClientListModelConstants
{
    /**
     * Constructor
     * 
     * @param parent
     *            Frame, parent frame of this dialog
     */
    public InstallSoftwareDialog(Frame parent)
    {
        super(new HiddenFrame(parent), INSTALL_SOFTWARE_TITLE, false, DISPLAY_MODE, SOUTH_EAST);

        // create gui
        initialize();
    }

    private void initialize()
    {
        // setup main panel for this dialog
        mainPanel.setLayout(new BorderLayout());
        Color bg = getBackground();

        // panel for label area (north)
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridBagLayout());
        mainPanel.add("North", labelPanel);

        // margins for the label panel
        int imageLeft = 15, imageTop = 15, imageRight = 0, imageBottom = 10;
        int labelLeft = 15, labelTop = 15, labelRight = 15, labelBottom = 10;

        Image noticeImage = Util.getImage(URLs.INFOBUBBLE_GIF);
        LightImageCanvas noticeIcon = new LightImageCanvas(noticeImage, this);

        // icon for label area
        GUIHelper.addTo(labelPanel, noticeIcon, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(imageTop, imageLeft, imageBottom, imageRight), 0);

        // label explaining this dialog
        MultilineLabel installSoftwareLabel = new MultilineLabel(ONLY_UNIX_CLIENTS_INSTALLED_STRING);
        // The label is bounded to the dialog's minimum width less its side margins: 600 - (15 + 15
        // + 15) = 555. The height of 1 is a placeholder.
        installSoftwareLabel.setSize(minimumWidth - (imageLeft + labelRight + labelLeft), 1);
        GUIHelper.addTo(labelPanel, installSoftwareLabel, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(labelTop, labelLeft, labelBottom, labelRight), 0);

        // create selection panel -- wrap in an etched border panel
        JPanel selectionPanel = createSelectionPanel();
        // The empty border leaves an outer margin, and the etched line is drawn inside it.
        selectionPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 10, 15, 10), new EtchedBorder()));
        mainPanel.add("Center", selectionPanel);

        // create progress panel
        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new GridBagLayout());
        mainPanel.add("South", progressPanel);

        // progress label
        GUIHelper.addTo(progressPanel, new JVLabel(PROGRESS_LABEL), 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0);

        // progress text area
        progressTextArea = new ProgressArea(10, 50);
        progressTextArea.setBackground(Color.white);
        progressTextArea.setEditable(false);

        // use the default tab and backtab focus traversal keys here
        progressTextArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        progressTextArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // wrap progress area in a scroll pane and add focused border
        JVScrollPane progressScrollPane = new JVScrollPane(progressTextArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Here the focus border sits inside the scroll pane's own border. The tables below put
        // theirs outside.
        FocusedLineBorder progressScrollPaneFocusBorder = new FocusedLineBorder(bg, progressTextArea, progressScrollPane);
        progressScrollPane.setBorder(new CompoundBorder(progressScrollPane.getBorder(), progressScrollPaneFocusBorder));

        // progress text area
        GUIHelper.addTo(progressPanel, progressScrollPane, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 15, 10, 15), 0);

        // cause dialog to resize itself
        pack();
    }

    /**
     * Inner class for progress text area. The Enter key is not processed by this text area, so it is left to the dialog.
     */

    @SuppressWarnings("serial")
    class ProgressArea extends JTextArea
    {

        public ProgressArea(int rows, int columns)
        {
            super(rows, columns);
        }

        protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
        {
            // Enter is not consumed here, so it reaches the dialog and triggers its default button
            // instead of inserting a newline in the read-only log.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) return false;

            return super.processKeyBinding(ks, e, condition, pressed);
        }
    }

    public int getMinimumWidth()
    {
        return minimumWidth;
    }

    public int getMinimumHeight()
    {
        return minimumHeight;
    }

    /**
     * Method to cleanup the list of nodes that are being displayed for multi-selection
     */
    protected void doCleanup()
    {
        // The progress log is cleared along with both lists; button states are left as they are.
        progressTextArea.setText("");

        // cleanup both lists
        cleanupInstallList();
        cleanupDontInstallList();
    }

    /**
     * Method for setting the list of nodes which do not have software installed
     * 
     * @param nodes
     *            Collection (of ClientNode)
     */
    public void setClientList(Collection nodes)
    {
        setClientList(nodes.iterator());
    }

    /**
     * Method for setting the list of nodes which do not have software installed
     * 
     * @param nodes
     *            Iterator of client nodes
     */
    public void setClientList(Iterator nodes)
    {
        // reset the dialog
        reset();

        // populate backing store for this table
        while (nodes.hasNext())
        {
            // Every element must be a ClientNode, or the cast throws and the rows added so far
            // remain.
            ClientNode node = (ClientNode) (nodes.next());
            // Rows are appended in iterator order, all into the don't-install list.
            dontInstallModel.addLastRow(node);
        }

        // fire a data changed event to repaint the table
        dontInstallModel.fireTableDataChanged();
    }

    /**
     * Method for setting the list of nodes which do not have software installed
     * 
     * @param nodes
     *            Array (of ClientNode)
     */
    public void setClientList(ClientNode[] nodes)
    {
        // reset dialog
        reset();

        // populate backing store for this table
        for (int inx = 0; inx < nodes.length; inx++)
            dontInstallModel.addLastRow(nodes[inx]);

        // fire event to repaint the table
        dontInstallModel.fireTableDataChanged();
    }

    /**
     * helper method to reset the state of dialog
     */
    private void reset()
    {
        // reset progress area
        progressTextArea.setText("");

        // disable selection add and remove buttons
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);

        // cleanup both lists
        cleanupInstallList();
        cleanupDontInstallList();
    }

    /**
     * Method for determining the next client to install software on. If the system has work for the caller, then it returns ClientNode value and disables all operations on dialog.
     * Otherwise, it returns null and enables the operations again.
     * 
     * @return ClientNode to install software on, if any. Otherwise, null.
     */
    public ClientNode getNextSelection()
    {
        ClientNode result = null;

        // Callers loop on this until it returns null. Each non-null return removes one client and
        // keeps the dialog disabled. The first call on an empty install list re-enables it, so one
        // extra call is needed after the last client.
        if (installTable.getRowCount() > 0)
        {
            disableOperations();

            // get the row at position 0 and create a client node to return
            int rowInModel = installTable.convertRowIndexToTableModel(0);
            result = installModel.getClientNodeAtRow(rowInModel);

            // remove the row from the backing store, then tell the table to remove the row
            installModel.removeRow(rowInModel);
            // The delete notice uses the model index, matching the row just removed from the
            // backing store.
            installModel.fireTableRowsDeleted(rowInModel, rowInModel);

            // repaint table
            installTable.repaint();
        }
        else
        {
            // we are all out of work, so enable all operations
            enableOperations();
        }

        // return work
        return result;
    }

    /**
     * Method to access the clients that still reside on the install list
     * 
     * @return Enumeration (of ClientNode objects)
     */
    public Enumeration selectedClients()
    {
        return new Enumeration()
        {

            // The row count is fixed when the enumeration is created, and rows are read by model
            // index. The order is therefore model order, not the sorted view order.
            int rowCount = installTable.getRowCount();
            int index = 0;

            public boolean hasMoreElements()
            {
                return index < rowCount;
            }

            public Object nextElement()
            {
                ClientNode result = null;

                if (index < rowCount)
                {
                    result = installModel.getClientNodeAtRow(index++);
                }
                else
                {
                    throw new NoSuchElementException();
                }

                return result;
            }
        };
    }

    /**
     * helper method for disabling all GUI operations
     */
    private void disableOperations()
    {
        // disable all buttons
        cancelCloseButton.setEnabled(false);
        installSoftwareButton.setEnabled(false);
        selectionAddButton.setEnabled(false);
        selectionRemoveButton.setEnabled(false);

        // turn off row selection
        installTable.setRowSelectionAllowed(false);
        // With selection off, TableSelectionListener also ignores events from both tables until
        // enableOperations runs.
        dontInstallTable.setRowSelectionAllowed(false);

        // figure out new default button
        resetDefaultButton();
    }

    /**
     * helper method for enabling GUI operations
     */
    private void enableOperations()
    {
        // enable close and install buttons
        cancelCloseButton.setEnabled(true);
        // The add and remove buttons stay disabled here. They come back only through the next
        // selection change in a table.
        installSoftwareButton.setEnabled(true);

        // turn on row selection
        installTable.setRowSelectionAllowed(true);
        dontInstallTable.setRowSelectionAllowed(true);

        // figure out new default button
        resetDefaultButton();
    }

    /**
     * helper method to append a line to the text area on the dialog
     */
    private void updateProgress(String message)
    {
        // Each message becomes its own line in the log.
        progressTextArea.append(message);
        progressTextArea.append("\n");
    }

    /**
     * method for logging the result and output of a client install
     */
    public void clientInstallDone(int ecode, String outputs[], ClientNode node)
    {
        // An ecode of 0 is logged as success and any other value as failure.
        String statusString = (ecode == 0 ? Util.format(SOFTWARE_INSTALL_SUCCEEDED_STRING, node.toString()) : Util.format(SOFTWARE_INSTALL_FAILED_STRING, node.toString()));

        // log result of install to dialog
        updateProgress(statusString);

        // figure out if we got output
        if (outputs.length > 0)
        {
            updateProgress(SOFTWARE_INSTALL_OUTPUT_STRING);
            for (int inx = 0; inx < outputs.length; inx++)
            {
                updateProgress(outputs[inx]);
            }
        }
    }

    /**
     * method for logging the start of a client install
     */
    public void startingClientInstall(ClientNode node)
    {
        // put separator and time stamp in progress area
        updateProgress(DELIMITER);
        updateProgress(ResourceTranslator.formatDateTime());

        // announce the install
        updateProgress(Util.format(INSTALLING_SOFTWARE_STRING, node.toString()));
    }

    /**
     * helper method to create the panel that holds the installed clients & non-installed clients tables as well as the the button panel between the tables
     * 
     * @return JPanel
     */
    private JPanel createSelectionPanel()
    {
        // GUI definitions
        int selectionBorderMargin = 2;
        int selectionLeft = 10, selectionTop = 10, selectionRight = 10, selectionBottom = 10;
        int selectionButtonBorderSize = 10;

        // create labels
        dontInstallLabel = new JVLabel(DONT_INSTALL_CLIENTS_STRING);
        installLabel = new JVLabel(DO_INSTALL_CLIENTS_STRING);

        // create buttons
        installSoftwareButton = new JVButton(INSTALL_CLIENT_SOFTWARE_BUTTON);

        // determine preferred width based of labels and buttons
        Dimension dontInstallPreferredSize = dontInstallLabel.getPreferredSize();
        Dimension doInstallPreferredSize = installLabel.getPreferredSize();
        int maxLabelPreferredWidth = Math.max(dontInstallPreferredSize.width, doInstallPreferredSize.width);
        // This is the extra width the install button needs beside it, 2 * 2 + 10 = 14. The panel
        // width is the largest of the widest label, the button width + 14, and 275. For example,
        // labels of 120 and 140 with a 200 button give 214, which is raised to 275.
        int preferredWidth = 2 * selectionBorderMargin + selectionButtonBorderSize;

        Dimension buttonPreferredSize = installSoftwareButton.getPreferredSize();
        if ((buttonPreferredSize.width + preferredWidth) > maxLabelPreferredWidth) maxLabelPreferredWidth = buttonPreferredSize.width + preferredWidth;

        if (PANEL_PREFERRED_WIDTH > maxLabelPreferredWidth) maxLabelPreferredWidth = PANEL_PREFERRED_WIDTH;

        // Both table scroll panes get this same preferred size, so the two lists start equal.
        Dimension tableBorderPanelSize = new Dimension(maxLabelPreferredWidth, PANEL_PREFERRED_HEIGHT);

        // table border
        Color bg = getBackground();
        BevelBorder tableBorder = new BevelBorder(BevelBorder.LOWERED);

        // panel for host list and buttons
        JPanel selectionPanel = new JPanel();
        selectionPanel.setLayout(new GridBagLayout());

        // panel for client list that are not be serviced
        JPanel dontInstallPanel = new JPanel();
        dontInstallPanel.setLayout(new BorderLayout());
        dontInstallPanel.add("North", dontInstallLabel);

        dontInstallModel = new InstallSoftwareModel();
        dontInstallPane = new JVTablePane(dontInstallModel);
        dontInstallTable = dontInstallPane.getTable();

        dontInstallModel.getColumnModel().initializeTableCellRenderers(dontInstallTable);
        dontInstallTable.autoAdjustColumnsToViewportSize();
        // Only this table draws rows disabled, using InstallSoftwareModel.isEnabled. Unsupported
        // clients can only ever appear here.
        dontInstallTable.setRowEnabledRendering(true);

        FocusedLineBorder dontInstallTableBorder = new FocusedLineBorder(bg, selectionBorderMargin, dontInstallTable, dontInstallPane);

        // add focused table border around existing table border
        dontInstallPane.setBorder(new CompoundBorder(dontInstallTableBorder, dontInstallPane.getBorder()));

        // add border panel to panel
        dontInstallPane.getScrollPane().setPreferredSize(tableBorderPanelSize);
        dontInstallPanel.add("Center", dontInstallPane);

        // table holding non-installed clients
        GUIHelper.addTo(selectionPanel, dontInstallPanel, 0, 0, 1, 1, 0.5, 5.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(selectionTop, selectionLeft, 0, 0), 0);

        // button panel
        JPanel buttonPanel = new JPanel();
        Font normalFont = getFont();
        if (normalFont == null) {
            // a window whose owners have no font set yet has none of its own
            normalFont = javax.swing.UIManager.getFont("Button.font");
        }
        // This is the dialog font in bold at the same size, used for both arrow buttons.
        Font boldFont = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());
        buttonPanel.setLayout(new GridBagLayout());

        // button adding to install list
        selectionAddButton = new JVButton(ADD_TO_SELECTION_BUTTON);
        selectionAddButton.setFont(boldFont);
        GUIHelper.addTo(buttonPanel, selectionAddButton, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(selectionButtonBorderSize, 4, 0, 4), 10);

        // button removing from install list
        selectionRemoveButton = new JVButton(REMOVE_FROM_SELECTION_BUTTON);
        selectionRemoveButton.setFont(boldFont);
        GUIHelper.addTo(buttonPanel, selectionRemoveButton, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(3, 4, selectionButtonBorderSize, 4), 10);

        GUIHelper.addTo(selectionPanel, buttonPanel, 1, 0, 1, 1, 0.0, 5.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(selectionTop, 0, selectionBottom, 0), 0);

        // panel for client list that will be serviced
        JPanel installPanel = new JPanel();
        installPanel.setLayout(new BorderLayout());
        installPanel.add("North", installLabel);

        installModel = new InstallSoftwareModel();
        installPane = new JVTablePane(installModel);
        installTable = installPane.getTable();

        installModel.getColumnModel().initializeTableCellRenderers(installTable);
        installTable.autoAdjustColumnsToViewportSize();

        FocusedLineBorder installedTableBorder = new FocusedLineBorder(bg, selectionBorderMargin, installTable, installPane);

        // add focused table border around existing table border
        installPane.setBorder(new CompoundBorder(installedTableBorder, installPane.getBorder()));

        // add border panel to panel
        installPane.getScrollPane().setPreferredSize(tableBorderPanelSize);
        installPanel.add("Center", installPane);

        // table holding installed clients
        GUIHelper.addTo(selectionPanel, installPanel, 2, 0, 1, 1, 0.5, 5.0, GridBagConstraints.EAST,
                GridBagConstraints.BOTH, new Insets(selectionTop, 0, 0, selectionRight), 0);

        // button for installing software on clients
        GUIHelper.addTo(selectionPanel, installSoftwareButton, 2, 1, 1, 1, 0.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(selectionTop, selectionBorderMargin, 0, selectionRight
                        + selectionBorderMargin), selectionButtonBorderSize);

        // listeners
        TableSelectionListener tableListener = new TableSelectionListener();
        installTable.addListSelectionListener(tableListener);
        installTable.addActionListener(tableListener);
        dontInstallTable.addListSelectionListener(tableListener);
        dontInstallTable.addActionListener(tableListener);

        // listener for action for selection add & remove buttons
        selectionAddButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ev)
            {
                selectionAddButtonAction(ev);
            }
        });
        selectionRemoveButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ev)
            {
                selectionRemoveButtonAction(ev);
            }
        });
        installSoftwareButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent ev)
            {
                // The result is set to 0 before the event is passed on, so anything handling the
                // event sees it.
                setResult(0);
                processActionEvent(ev);
            }
        });

        return selectionPanel;
    }

    /**
     * method invoked if action is generated from selection add button
     * 
     * @param ev
     *            Action event object
     */
    void selectionAddButtonAction(ActionEvent ev)
    {
        // move rows from does not get software list to does get software list
        moveSelection(dontInstallTable, installTable);
    }

    /**
     * method invoked if action is generated from selection remove button
     * 
     * @param ev
     *            Action event object
     */
    void selectionRemoveButtonAction(ActionEvent ev)
    {
        // move rows from does get software list to does not get software list
        moveSelection(installTable, dontInstallTable);
    }

    /**
     * method invoked if action is generated from a table
     * 
     * @param table
     *            JVTable that generated the action
     */
    private void moveSelection(JVTable table)
    {
        // The target is always the other table, so an action on either list moves rows across.
        moveSelection(table, table.equals(installTable) ? dontInstallTable : installTable);
    }

    /**
     * method invoked when selection should be moved from source to target
     * 
     * @param source
     *            table to move selection from
     * @param target
     *            table to move selection to
     */
    private void moveSelection(JVTable source, JVTable target)
    {
        Cursor saveCursor = getCursor();
        // The wait cursor covers the move and the original cursor is restored afterwards.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The selected objects are captured before the selection is cleared, since clearing leaves
        // nothing to read back.
        Object[] selectedClients = source.getSelectedRowObjects();
        // Clearing fires a selection change, which runs processTableSelectionChange on an empty
        // selection and disables this table's add or remove button.
        source.clearSelection();

        InstallSoftwareModel sourceTableModel = (InstallSoftwareModel) (source.getDataModel());

        InstallSoftwareModel targetTableModel = (InstallSoftwareModel) (target.getDataModel());

        for (int inx = 0; inx < selectedClients.length; inx++)
        {
            ClientNode selectedClient = (ClientNode) selectedClients[inx];
            // Only clients that support install are moved; any others stay selected-out in the
            // source table. Because of this rule, the install table only ever holds supported
            // clients.
            if (selectedClient.isSoftwareInstallSupported())
            {
                sourceTableModel.removeRow(selectedClient);
                targetTableModel.addLastRow(selectedClient);
            }
        }

        // Both tables get one full refresh after the loop rather than one event per moved row.
        sourceTableModel.fireTableDataChanged();
        targetTableModel.fireTableDataChanged();

        source.repaint();
        setCursor(saveCursor);

        // The move changes which buttons are enabled and whether the install list has rows, so the
        // default is chosen again.
        resetDefaultButton();
    }

    /**
     * method to reset the the default button (for dialog)
     */
    private void resetDefaultButton()
    {
        JButton defaultButton = null;

        // The default button is picked by priority: add, then remove, then install (only if the
        // install list has rows), then close, then help. If none is enabled, the previous default
        // stays.
        if (selectionAddButton.isEnabled()) defaultButton = selectionAddButton;

        else if (selectionRemoveButton.isEnabled()) defaultButton = selectionRemoveButton;

        else if ((installTable.getRowCount() > 0) && installSoftwareButton.isEnabled()) defaultButton = installSoftwareButton;

        else if (cancelCloseButton.isEnabled()) defaultButton = cancelCloseButton;

        else if (helpButton.isEnabled()) defaultButton = helpButton;

        // cause new default button to be set
        if (defaultButton != null) setDefaultButton(defaultButton);
    }

    /**
     * method invoked when selection changes
     * 
     * @param table
     *            table that caused selection
     */
    private void processTableSelectionChange(JVTable table)
    {
        // The add button serves the don't-install table and the remove button serves the install
        // table.
        JButton addOrRemoveButton = (table.equals(dontInstallTable) ? selectionAddButton : selectionRemoveButton);

        Object[] selectedClients = table.getSelectedRowObjects();

        // see if selected clients contains at least one client that can have
        // software installed
        boolean canAdd = false;
        // An empty selection leaves canAdd false, so the button is disabled.
        if (selectedClients.length > 0)
        {
            for (int inx = 0; inx < selectedClients.length; inx++)
            {
                if (((ClientNode) (selectedClients[inx])).isSoftwareInstallSupported())
                {
                    canAdd = true;
                    break;
                }
            }
        }

        // caused right button to be enabled or disabled
        addOrRemoveButton.setEnabled(canAdd);

        // The enabled state changes with the selection, so the default button is chosen again.
        resetDefaultButton();
    }

    /**
     * helper method to cleanup the the install list (table)
     */
    private void cleanupInstallList()
    {
        // The model is null until createSelectionPanel has run, so cleanup before that does
        // nothing.
        if (installModel != null)
        {
            installModel.removeAllRows();
            installModel.fireTableDataChanged();
        }
    }

    /**
     * helper method to cleanup the the don't install list (table)
     */
    private void cleanupDontInstallList()
    {
        if (dontInstallModel != null)
        {
            dontInstallModel.removeAllRows();
            dontInstallModel.fireTableDataChanged();
        }
    }

    // fields for this dialog
    private JTextArea progressTextArea;
    JVLabel dontInstallLabel;
    JVLabel installLabel;
    /**
     * This value is static and shared by every instance. It also sets the wrap width of the top
     * label.
     */
    private static int minimumWidth = 600;
    private static int minimumHeight = 650;

    // table panes
    private JVTablePane dontInstallPane;
    private JVTable dontInstallTable;
    private InstallSoftwareModel dontInstallModel;

    private JVTablePane installPane;
    private JVTable installTable;
    private InstallSoftwareModel installModel;

    // selection buttons
    private JVButton selectionAddButton;
    private JVButton selectionRemoveButton;
    private JVButton installSoftwareButton;

    int specialLabelWidth = 0;

    private static final int PANEL_PREFERRED_WIDTH = 275;
    private static final int PANEL_PREFERRED_HEIGHT = 150;
    private static String DELIMITER = "--------------------------------------------------------";

    /**
     * Event listener for list selection and action events of the tables
     */

    class TableSelectionListener implements ListSelectionListener, ActionListener
    {

        public void valueChanged(ListSelectionEvent ev)
        {
            JVTable table = (JVTable) (ev.getSource());
            // Selection changes are ignored while row selection is turned off, which is the case
            // during an install run.
            if (table.getRowSelectionAllowed()) processTableSelectionChange(table);
        }

        public void actionPerformed(ActionEvent ev)
        {
            // An action on a table, such as activating a row, moves its selection to the other
            // table. It is ignored while row selection is off.
            if (((JVTable) (ev.getSource())).getRowSelectionAllowed()) moveSelection((JVTable) (ev.getSource()));
        }
    }

    /**
     * Columns in client multi selection tableviews.
     */

    private static final String columnHeaders[] = { HEADER_CLIENT_NAME, HEADER_OS };

    /**
     * Column model for client tableview.
     */

    static class ColumnModel extends DefaultClientListColumnModel
    {

        /**
         * This is 2, one view column per header in columnHeaders.
         */
        private static int NUMBER_OF_COLUMNS = columnHeaders.length;
        /**
         * The map is indexed by model column. Model columns 0 (name) and 2 (OS) map to view
         * columns 0 and 1, and -1 marks a column that is not shown.
         */
        private static final int tableModelToViewMap[] = new int[6]; // indexed by model column
        private static final int tableViewToModelMap[] = new int[NUMBER_OF_COLUMNS]; // indexed by view column
        private static final int NAME_VIEW_OFFSET = 0;
        private static final int OS_VIEW_OFFSET = 1;

        static
        {
            tableModelToViewMap[0] = NAME_VIEW_OFFSET;
            tableModelToViewMap[1] = -1;
            tableModelToViewMap[2] = OS_VIEW_OFFSET;
            tableModelToViewMap[3] = -1;
            tableModelToViewMap[4] = -1;
            tableModelToViewMap[5] = -1;

            // This is the reverse of tableModelToViewMap; view column 0 reads model column 0 and
            // view column 1 reads model column 2.
            tableViewToModelMap[NAME_VIEW_OFFSET] = 0;
            tableViewToModelMap[OS_VIEW_OFFSET] = 2;
        }

        public int[] getModelToViewMapper()
        {
            return tableModelToViewMap;
        }

        public int convertViewIndexToModel(int viewIndex)
        {
            return tableViewToModelMap[viewIndex];
        }

        public int getNumberOfColumns()
        {
            return NUMBER_OF_COLUMNS;
        }

        public String getModelID()
        {
            return null;
        }
    }

    /**
     * This inner class is the table model being used for this table. It holds the client nodes for the rows being displayed.
     */

    class InstallSoftwareModel extends DialogDisplayDataTableModel implements VTableRowEnabledModel
    {
        InstallSoftwareModel()
        {
            super(new ColumnModel());
        }

        /**
         * Is this node a child of a part of the display tree. In this case, we discard non-client nodes.
         * 
         * @param node
         *            Policy manager node to check for display.
         * 
         * @return <code>true</code> if this node is a client node, <code>false</code> else.
         */

        public boolean isDisplayChild(BackupPolicyNode node)
        {
            // Only ClientNode entries are kept as rows; other policy nodes are dropped.
            return (node instanceof ClientNode);
        }

        public Icon getDisabledIcon(int row)
        {
            ClientNode node = getClientNodeAtRow(row);
            // A row with no client node has no disabled icon.
            if (node != null) return node.getDisabledIcon();

            return null;
        }

        public boolean isEnabled(int row)
        {
            ClientNode node = getClientNodeAtRow(row);
            // A row with no client node counts as disabled.
            if (node != null) return node.isSoftwareInstallSupported();

            return false;
        }

        ClientNode getClientNodeAtRow(int row)
        {
            return (ClientNode) (super.getNodeAtRow(row));
        }
    }
}
