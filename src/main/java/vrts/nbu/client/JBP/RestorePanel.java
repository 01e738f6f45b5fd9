/*
 * Builds the restore browsing tab: a restore-type chooser, keyword and date-range controls, a
 * directory field and tree on the left, and a card-switched file table on the right with preview
 * and restore buttons. The date range, keyword, restore type and most-recent flag are kept in
 * fields and handed to the tree and tables, which receive this panel, through getters and
 * getRestoreListCommandParams. Changing the type, keyword, dates or directory clears the tree and
 * tables and calls doUpdate, which normalizes the directory field and asks the tree to reload.
 * Likely start dates, preview data and backup history come from a lazily fetched BARDelegate.
 * History runs on a SwingWorker, with input blocked until its finished step.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVToggleButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButtonMenuItem;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;

/**
 * Also registered as the item listener of the config's info panel in the constructor, so each
 * SELECTED event there re-decides which table card is shown and which actions are enabled;
 * resetPanel removes that registration again.
 */
public class RestorePanel extends BaseJBPPanel implements ItemListener {
    /**
     * Alias of this that the inner action, listener and worker classes use as dialog parent and
     * cursor target, where a bare this would name the inner object.
     */
    RestorePanel myself;

    /**
     * Shared calendar: its constructed time seeds both date fields below, and getDateEOD
     * overwrites its time on every call, so after construction it is scratch state rather than a
     * fixed date.
     */
    GregorianCalendar gCal = new GregorianCalendar(1980, 0, 1, 0, 1, 0);
    Date m_startDate = gCal.getTime();
    Date m_endDate = gCal.getTime();
    int m_depth = 1;
    /**
     * Restore type code chosen in BackupSourceAction: 1 normalBackupMI, 2 archiveBackupMI, 3
     * trueImageBackupMI, 4 rawPartitionBackupMI, 6 backupExecMI, 7 rollbackMI, 8 vmBackupMI, 9
     * optimizedBackupMI. Starts at 1 to match the normal item that createRestoreMenu selects, and
     * is copied to jbpConfig_ on every change.
     */
    int m_backupType = 1;

    /**
     * Mirrors the most-recent and show-all toggles; starts true because the constructor selects
     * m_mostRecentButton. Passed to FindFilesDlg.getSelectedFiles and, through setMostRecent, to
     * RestoreTable.
     */
    boolean m_mostRecent = true;

    boolean m_bFrameSet = false;

    // dialogs / modal children
    AttentionDialog FindErrorDialog = null;

    FindFilesDlg findFilesDlg = null;
    RestoreDialog restDlg = null;

    JBPCalendarDlg calendarDlg = null;

    ButtonGroup RestoreTypeGroup = null;
    CommonRadioButtonMenuItem normalBackupMI = null;
    CommonRadioButtonMenuItem archiveBackupMI = null;
    CommonRadioButtonMenuItem rawPartitionBackupMI = null;
    CommonRadioButtonMenuItem trueImageBackupMI = null;
    CommonRadioButtonMenuItem backupExecMI = null;
    CommonRadioButtonMenuItem rollbackMI = null;
    CommonRadioButtonMenuItem vmBackupMI = null;
    CommonRadioButtonMenuItem optimizedBackupMI = null;
    private JVMenu m_restoreTypeMenu = null;

    // actions
    KeywordAction keywordAction_ = null;
    CalendarAction calendarAction_ = null;
    HistoryAction historyAction_ = null;
    FindAction findAction_ = null;
    RestoreAction restoreAction_ = null;
    PreviewAction previewAction_ = null;
    ShowAllAction showAllAction_ = null;
    ShowMostRecentAction showMostRecentAction_ = null;
    BackupSourceAction backupSourceAction_ = null;
    private static int MAX_MEDIA_LENGTH = 6;

    Runtime myRunTime = Runtime.getRuntime();

    /**
     * Re-entry guards: each is set before its synchronous work and cleared after it, so a second
     * trigger that arrives while the first is still inside a modal dialog or a server call is
     * dropped rather than nested.
     */
    private boolean m_bDoingRestore = false;
    private boolean m_bDoingFind = false;
    private boolean m_bDoingMark = false;
    private boolean m_bDoingUnmark = false;
    private boolean m_bDoingUpdate = false;
    private boolean m_bSettingDate = false;

    // this is the Server Folder Separator
    String m_fileSeparator = "/";
    private static final String m_UnixFileSeparator = "/";

    // true while restoring true image backups
    boolean m_bDoingTIR = false;

    // set for Oracle and DB2 clients
    boolean m_bDoingOracle = false;
    boolean m_bDoingDB2 = false;

    // true while doing a point-in-time rollback
    boolean m_bDoingRollback = false;

    // true while restoring virtual machine backups
    boolean m_bDoingVMBackup = false;

    private String m_changeString = "change ";
    private String m_toString = " to ";

    // flag to prevent continually setting the app's end to today's date
    private boolean m_endDateDefault = true;
    private static final int MEDIA_ID_POS = 9;
    private static final int KEYWORD_WIDTH = 100;
    /**
     * Card names under which backupTable and restoreTable are added to tableHolder;
     * itemStateChanged shows one or the other through cardLayout.
     */
    private static final String backupLabel = "BACKUPTABLE";
    private static final String restoreLabel = "RESTORETABLE";
    private String keyword_ = "";
    /**
     * Filled together by addRadioMI in menu order. The vector becomes the combo box's item list,
     * so combo index i is the i-th menu label, and the map turns that label back into its menu
     * item for BackupSourceAction.
     */
    HashMap m_restoreTypeHash = new HashMap(7);
    Vector m_restoreTypeVector = new Vector(7);
    /**
     * Uses backupSourceAction_, the same action as the restore-type menu items, so picking a type
     * in either place runs one handler.
     */
    LightComboBox m_sourceChoice = null; // backuptype

    /**
     * Fetched from the server portal by the first of getLikelyDate, PreviewAction or
     * RetrieveHistoryWorker that needs it, then reused by all of them.
     */
    private BARDelegate barDelegate;

    /**
     * Builds the layout top to bottom: the source panel with type, keyword and date controls, then
     * the splitter with directory field and tree on the left and tables and buttons on the right.
     * If the splitter pane cannot be created it returns at once, leaving an empty panel whose
     * tree, tables and controls stay null.
     */
    public RestorePanel(JBPConfig config, PropertyChangeSupport propChgSupt) {
        super(config);

        myself = this; // for dialog positioning purposes
        this.propChgSupt = propChgSupt;

        // Actions
        restoreAction_ = new RestoreAction();
        previewAction_ = new PreviewAction();
        backupSourceAction_ = new BackupSourceAction();
        // Must run before the combo box is built, because addRadioMI fills m_restoreTypeVector,
        // which becomes the combo's item list.
        createRestoreMenu();

        setLayout(new GridBagLayout());

        try {
            splitterPane = CommonSplitterPane.getInstance(0, false);
        } catch (Exception e) {
            splitterPane = null;
        }
        if (splitterPane == null) {
            // without a splitter pane the panel cannot be built
            return;
        }
        // set likely end/start dates
        if (config.getServerName() != null) {
            // Asked from the server only when a server is named; otherwise the start keeps the
            // calendar's seed time. getLikelyDate also skips the query when the client is blank.
            m_startDate = getLikelyDate();
        }
        // End of today, so the initial range runs up to the current day.
        m_endDate = getDateEOD();
        m_fileSeparator = JBPConfig.getFileSeparator();

        // -----------------SOURCE PANEL------------------------
        sourcePanel = new JPanel();

        sourcePanel.setLayout(new GridBagLayout());

        // The source panel takes the top row of the panel and stretches only horizontally.
        GridBagConstraints gr = new GridBagConstraints();
        gr.gridx = 0;
        gr.gridy = 0;
        gr.weightx = 1.0d;
        gr.anchor = GridBagConstraints.NORTHWEST;
        gr.fill = GridBagConstraints.HORIZONTAL;
        gr.insets = new Insets(5, 5, 0, 5);
        ((GridBagLayout) getLayout()).setConstraints(sourcePanel, gr);
        add(sourcePanel);
        restoreTypePanel = new RestoreTypePanel();
        GridBagLayout gbl = new GridBagLayout();
        restoreTypePanel.setLayout(gbl);
        GridBagConstraints gr0 = new GridBagConstraints();
        gr0.gridx = 0;
        gr0.gridy = 0;
        gr0.weightx = 1.0d;
        gr0.anchor = GridBagConstraints.NORTHWEST;
        gr0.fill = GridBagConstraints.NONE;
        gr0.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) sourcePanel.getLayout()).setConstraints(restoreTypePanel, gr0);
        sourcePanel.add(restoreTypePanel);

        CommonLabel label_0 = new CommonLabel(LAB_RESTORE_TYPE);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 10);
        gbl.setConstraints(label_0, gbc);
        restoreTypePanel.add(label_0);

        // this is backup type chooser
        m_sourceChoice = new LightComboBox(m_restoreTypeVector);
        // BackupSourceAction tells the combo box and the menu items apart by the event source.
        m_sourceChoice.setAction(backupSourceAction_);
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(m_sourceChoice, gbc);
        restoreTypePanel.add(m_sourceChoice);

        bottomPanel = new JPanel();

        bottomPanel.setLayout(new GridBagLayout());
        GridBagConstraints g3 = new GridBagConstraints();
        g3.gridx = 0;
        g3.gridy = 1;
        g3.weightx = 1.0d;
        g3.weighty = 0.0d;
        g3.anchor = GridBagConstraints.NORTHWEST;
        g3.fill = GridBagConstraints.BOTH;
        g3.insets = new Insets(5, 0, 0, 0);
        ((GridBagLayout) sourcePanel.getLayout()).setConstraints(bottomPanel, g3);
        sourcePanel.add(bottomPanel);
        keywordBorderPanel = new JPanel();
        GridBagLayout gbl2 = new GridBagLayout();
        keywordBorderPanel.setLayout(gbl2);
        GridBagConstraints gbc_b = new GridBagConstraints();
        gbc_b.gridx = 0;
        gbc_b.gridy = 0;
        gbc_b.weightx = 1;
        gbc_b.anchor = GridBagConstraints.SOUTHWEST;
        gbc_b.fill = GridBagConstraints.NONE;
        gbc_b.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) bottomPanel.getLayout()).setConstraints(keywordBorderPanel, gbc_b);
        bottomPanel.add(keywordBorderPanel);

        keywordLabelPanel = new JPanel();
        // A 2-row GridLayout with only two children gets a single column, so the keyword caption
        // sits above its value. The date panel below uses the same layout with four children,
        // giving captions in the top row and values beneath.
        keywordLabelPanel.setLayout(new GridLayout(2, 2, 20, 0));
        GridBagConstraints gkl = new GridBagConstraints();
        gkl.gridx = 0;
        gkl.gridy = 0;
        gkl.weightx = 1.0d;
        gkl.anchor = GridBagConstraints.NORTHWEST;
        gkl.fill = GridBagConstraints.NONE;
        gkl.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) keywordBorderPanel.getLayout()).setConstraints(keywordLabelPanel, gkl);
        keywordBorderPanel.add(keywordLabelPanel);
        CommonLabel label_1 = new CommonLabel(LABc_KEYWORD);

        keywordLabelPanel.add(label_1);
        // Width-limited label, so a long keyword cannot push the date controls off the row; it
        // shows LAB_NONE until a keyword is entered.
        m_keywordLB = new ConstrainedCommonLabel(LAB_NONE);
        keywordLabelPanel.add(m_keywordLB);
        keywordAction_ = new KeywordAction();
        m_keywordBTN = new JVButton(keywordAction_);
        m_keywordBTN.setText("");
        m_keywordBTN.setToolTipText(TT_Keyword);
        m_keywordBTN.setMargin(new Insets(1, 1, 1, 1));

        GridBagConstraints gkb = new GridBagConstraints();
        gkb.gridx = 1;
        gkb.gridy = 0;
        // Spans both rows of the keyword grid, so the button sits beside caption and value
        // together.
        gkb.gridheight = 2;
        gkb.anchor = GridBagConstraints.WEST;
        gkb.fill = GridBagConstraints.NONE;
        gkb.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) keywordBorderPanel.getLayout()).setConstraints(m_keywordBTN, gkb);
        keywordBorderPanel.add(m_keywordBTN);

        dateBorderPanel = new JPanel();
        dateBorderPanel.setLayout(new GridBagLayout());
        GridBagConstraints gdb = new GridBagConstraints();
        gdb.gridx = 1;
        gdb.gridy = 0;
        // Weight 2 against the keyword panel's 1 gives this side two thirds of any spare width,
        // and the southeast anchor keeps the dates at the right edge.
        gdb.weightx = 2.0d;
        gdb.weighty = 1.0d;
        gdb.anchor = GridBagConstraints.SOUTHEAST;
        gdb.fill = GridBagConstraints.NONE;
        gdb.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) bottomPanel.getLayout()).setConstraints(dateBorderPanel, gdb);
        bottomPanel.add(dateBorderPanel);
        dateRangePanel = new JPanel();
        dateRangePanel.setLayout(new GridLayout(2, 2, 20, 0));
        GridBagConstraints ldr = new GridBagConstraints();
        ldr.gridx = 0;
        ldr.gridy = 0;
        ldr.weightx = 1.0d;
        ldr.anchor = GridBagConstraints.NORTHEAST;
        ldr.fill = GridBagConstraints.NONE;
        ldr.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) dateBorderPanel.getLayout()).setConstraints(dateRangePanel, ldr);
        dateBorderPanel.add(dateRangePanel);

        CommonLabel label_2 = new CommonLabel(LABc_START_DATE);
        dateRangePanel.add(label_2);

        CommonLabel label_3 = new CommonLabel(LABc_END_DATE);
        dateRangePanel.add(label_3);
        // setStartDate and setEndDate rewrite these labels whenever the date fields change, so
        // they always show the current range.
        m_startDateLB = new CommonLabel(ResourceTranslator.formatDateTime(m_startDate));
        dateRangePanel.add(m_startDateLB);
        m_endDateLB = new CommonLabel(ResourceTranslator.formatDateTime(m_endDate));
        dateRangePanel.add(m_endDateLB);

        calendarAction_ = new CalendarAction();
        m_calendarBTN = new JVButton(calendarAction_);
        m_calendarBTN.setText("");
        m_calendarBTN.setToolTipText(TT_Calendar);
        m_calendarBTN.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints gcb = new GridBagConstraints();
        gcb.gridx = 1;
        gcb.gridy = 0;
        gcb.gridheight = 2;
        gcb.weightx = 0.0d;
        gcb.anchor = GridBagConstraints.EAST;
        gcb.fill = GridBagConstraints.NONE;
        gcb.insets = new Insets(0, 10, 0, 5);
        ((GridBagLayout) dateBorderPanel.getLayout()).setConstraints(m_calendarBTN, gcb);
        dateBorderPanel.add(m_calendarBTN);

        historyAction_ = new HistoryAction();
        m_imageListBTN = new JVButton(historyAction_);
        m_imageListBTN.setText("");
        m_imageListBTN.setToolTipText(TT_Backup_History);
        m_imageListBTN.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints ghb = new GridBagConstraints();
        ghb.gridx = 2;
        ghb.gridy = 0;
        ghb.weightx = 0.0d;
        ghb.gridheight = 2;
        ghb.anchor = GridBagConstraints.EAST;
        ghb.fill = GridBagConstraints.NONE;
        ghb.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) dateBorderPanel.getLayout()).setConstraints(m_imageListBTN, ghb);
        dateBorderPanel.add(m_imageListBTN);

        panel4 = new JPanel();
        panel4.setLayout(new GridBagLayout());
        m_directoryLB = new CommonLabel(LAB_DIRECT);
        GridBagConstraints gxb = new GridBagConstraints();
        gxb.gridx = 0;
        gxb.gridy = 0;
        gxb.anchor = GridBagConstraints.SOUTHWEST;
        gxb.fill = GridBagConstraints.NONE;
        gxb.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panel4.getLayout()).setConstraints(m_directoryLB, gxb);
        panel4.add(m_directoryLB);
        m_directoryTF = new CommonTextField(config.getCurrentDirectory());
        // The directory field is read-only when config.getPC() is true.
        m_directoryTF.setEnabled(!config.getPC());
        GridBagConstraints gyb = new GridBagConstraints();
        gyb.gridx = 0;
        gyb.gridy = 1;
        gyb.weightx = 1.0d;
        gyb.anchor = GridBagConstraints.SOUTHWEST;
        gyb.fill = GridBagConstraints.HORIZONTAL;
        gyb.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panel4.getLayout()).setConstraints(m_directoryTF, gyb);
        panel4.add(m_directoryTF);

        // No gridy is set, so the default relative row places the splitter below sourcePanel;
        // weighty 1 lets it take all extra height.
        GridBagConstraints g1 = new GridBagConstraints();
        g1.gridx = 0;
        g1.weightx = 1.0d;
        g1.weighty = 1.0d;
        g1.anchor = GridBagConstraints.NORTHWEST;
        g1.fill = GridBagConstraints.BOTH;
        g1.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout) getLayout()).setConstraints(splitterPane.getPane(), g1);
        add(splitterPane.getPane());

        // -----------------DIRECTORY PANEL------------------------
        directoryTree = new RestoreTree(config);
        directoryTree.setPropertyChangeSupport(propChgSupt);
        directoryTree.setPanel(myself);
        // Tree and tables are linked both ways: the tree starts with restoreTable, both tables
        // point back at the tree, and currentTable tracks whichever card is showing.
        restoreTable = new RestoreTable(myself, m_fileSeparator);
        directoryTree.setTable(restoreTable);
        currentTable = restoreTable;
        restoreTable.setTree(directoryTree);

        backupTable = new BackupTable();
        backupTable.setTree(directoryTree);

        // Left side of the splitter: directory field above the tree.
        JPanel pp = new JPanel();
        pp.setLayout(new BorderLayout(0, 0));
        pp.add(panel4, "North");
        pp.add(directoryTree, "Center");
        splitterPane.setLeftComponent(pp);

        // -----------------CONTROL PANEL------------------------
        panel9 = new JPanel();
        panel9.setLayout(new GridBagLayout());
        panel8a = new JPanel();
        panel8a.setLayout(new GridBagLayout());
        GridBagConstraints gbc_8a = new GridBagConstraints();
        gbc_8a.gridx = 0;
        gbc_8a.gridy = 0;
        gbc_8a.weightx = 1.0d;
        gbc_8a.weighty = 1.0d;
        gbc_8a.anchor = GridBagConstraints.NORTHWEST;
        gbc_8a.fill = GridBagConstraints.HORIZONTAL;
        gbc_8a.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout) panel9.getLayout()).setConstraints(panel8a, gbc_8a);
        panel9.add(panel8a);
        panel8b = new JPanel();
        panel8b.setLayout(new GridBagLayout());
        GridBagConstraints gbc_8b = new GridBagConstraints();
        gbc_8b.gridx = 1;
        gbc_8b.gridy = 0;
        gbc_8b.anchor = GridBagConstraints.SOUTHWEST;
        gbc_8b.fill = GridBagConstraints.NONE;
        gbc_8b.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout) panel9.getLayout()).setConstraints(panel8b, gbc_8b);
        panel9.add(panel8b);
        // getShowMostRecentAction and getShowAllAction create their actions on first call; these
        // calls create them, so later code such as setButtonState can read the fields directly.
        m_mostRecentButton = new JVToggleButton(getShowMostRecentAction());
        m_mostRecentButton.setText("");
        m_mostRecentButton.setToolTipText(LAB_MOST2);
        m_mostRecentButton.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints cgb = new GridBagConstraints();
        cgb.gridx = 0;
        cgb.gridy = 0;
        cgb.anchor = GridBagConstraints.WEST;
        cgb.fill = GridBagConstraints.NONE;
        cgb.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_mostRecentButton, cgb);
        panel8b.add(m_mostRecentButton);
        m_showAllButton = new JVToggleButton(getShowAllAction());
        m_showAllButton.setText("");
        m_showAllButton.setToolTipText(LAB_ALL2);
        m_showAllButton.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints csb = new GridBagConstraints();
        csb.gridx = 1;
        csb.gridy = 0;
        csb.anchor = GridBagConstraints.WEST;
        csb.fill = GridBagConstraints.NONE;
        csb.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_showAllButton, csb);
        panel8b.add(m_showAllButton);
        // Grouping makes the two toggles exclusive; selecting most-recent matches the initial true
        // of m_mostRecent.
        ButtonGroup ag = new ButtonGroup();
        ag.add(m_mostRecentButton);
        ag.add(m_showAllButton);
        m_mostRecentButton.setSelected(true);

        // Reuses the config's refresh action, so its enabled state is set through jbpConfig_
        // rather than a local action.
        m_updateButton = new JVButton(jbpConfig_.getRefreshAction());
        m_updateButton.setToolTipText(TT_Update_Contents);
        m_updateButton.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints cuc = new GridBagConstraints();
        cuc.gridx = 2;
        cuc.gridy = 0;
        cuc.anchor = GridBagConstraints.WEST;
        cuc.fill = GridBagConstraints.NONE;
        cuc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_updateButton, cuc);
        panel8b.add(m_updateButton);

        findAction_ = new FindAction();

        m_findFileButton = new JVButton(findAction_);
        m_findFileButton.setText("");
        m_findFileButton.setMargin(new Insets(1, 1, 1, 1));
        GridBagConstraints cgf = new GridBagConstraints();
        cgf.gridx = 3;
        cgf.gridy = 0;
        cgf.anchor = GridBagConstraints.WEST;
        cgf.fill = GridBagConstraints.NONE;
        cgf.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) panel8b.getLayout()).setConstraints(m_findFileButton, cgf);
        panel8b.add(m_findFileButton);

        bottomButtonPanel = new JPanel();
        GridBagLayout gbl_cp = new GridBagLayout();
        bottomButtonPanel.setLayout(gbl_cp);
        // preview button
        m_previewButton = new JVButton(previewAction_);
        // Preview and restore start disabled; setButtonState later enables preview only while the
        // tree has a selection.
        previewAction_.setEnabled(false);
        GridBagConstraints gbc_cp0 = new GridBagConstraints();
        gbc_cp0.gridy = 0;
        gbc_cp0.weightx = 1.0d;
        gbc_cp0.anchor = GridBagConstraints.EAST;
        gbc_cp0.fill = GridBagConstraints.NONE;
        gbc_cp0.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout) bottomButtonPanel.getLayout()).setConstraints(m_previewButton, gbc_cp0);
        bottomButtonPanel.add(m_previewButton);
        // restore button
        m_restoreButton = new JVButton(restoreAction_);
        // The tree is handed the restore button here; resetPanel clears that reference again.
        directoryTree.setRestoreButton(m_restoreButton);
        restoreAction_.setEnabled(false);
        GridBagConstraints gbc_cp1 = new GridBagConstraints();
        gbc_cp1.gridy = 0;
        gbc_cp1.anchor = GridBagConstraints.EAST;
        gbc_cp1.fill = GridBagConstraints.NONE;
        gbc_cp1.insets = new Insets(5, 5, 5, 5);
        ((GridBagLayout) bottomButtonPanel.getLayout()).setConstraints(m_restoreButton, gbc_cp1);
        bottomButtonPanel.add(m_restoreButton);

        // ----------------------------------------------
        JPanel pp1 = new JPanel();
        pp1.setLayout(new BorderLayout(0, 0));
        pp1.add(panel9, "North");
        // Both tables live in one CardLayout holder; the restore table is shown first and
        // itemStateChanged swaps cards by client type.
        cardLayout = new CardLayout(0, 0);
        tableHolder = new JPanel();
        tableHolder.setLayout(cardLayout);
        tableHolder.add(restoreLabel, restoreTable);
        tableHolder.add(backupLabel, backupTable);
        cardLayout.show(tableHolder, restoreLabel);
        pp1.add(tableHolder, "Center");
        pp1.add(bottomButtonPanel, "South");

        splitterPane.setRightComponent(pp1);

        // ----------------------------------------------
        config.getInfoPanel().addItemListener(this);

        // One listener handles both Enter (action event) and typing (text event) in the directory
        // field.
        DirectoryListener l = new DirectoryListener();
        m_directoryTF.addActionListener(l);
        m_directoryTF.addTextListener(l);
    }

    /**
     * The size is read before super.addNotify, and each time the panel becomes displayable the end
     * date moves to end of today unless the user fixed it. The inset shift runs only once: with
     * insets of 5 on each side a 400x300 panel becomes 410x310 and a child at (0,0) moves to
     * (5,5); fComponentsAdjusted prevents a second shift if the panel is re-added.
     */
    @Override
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        setEndDateToDefault(false);
        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    JPanel dirFilterPanel;

    JPanel sourcePanel;

    JPanel panel4;

    CommonLabel m_directoryLB;
    CommonTextField m_directoryTF;

    RestoreTree directoryTree;

    JPanel panel5;
    JVButton m_previewButton;

    JPanel rightPanel;

    CommonLabel m_filterLB;

    JPanel panel8a;
    JPanel panel8b;
    JVButton m_findFileButton;
    JVButton m_updateButton;
    JVToggleButton m_mostRecentButton;
    JVToggleButton m_showAllButton;

    RestoreTable restoreTable;
    BackupTable backupTable;
    BaseTable currentTable;
    CardLayout cardLayout;
    JPanel tableHolder; // holds the card layout

    JPanel bottomButtonPanel;

    JVButton m_markAllButton;
    JVButton m_unmarkAllButton;

    JPanel panel7;

    JPanel panel9;
    JVButton m_restoreButton;

    CommonSplitterPane splitterPane;

    CommonLabel m_startDateLB;
    CommonLabel m_endDateLB;
    CommonLabel m_keywordLB;

    JVButton m_calendarBTN;
    JVButton m_imageListBTN;
    JVButton m_keywordBTN;

    JPanel bottomPanel;
    JPanel restoreTypePanel;
    JPanel keywordBorderPanel;
    JPanel keywordLabelPanel;
    JPanel dateBorderPanel;
    JPanel dateRangePanel;

    // finds files
    class FindAction extends AbstractVAction {
        public FindAction() {
            super(MNe_Search_Backups, new ImageIcon(URL_Gs_FIND)); // icon
            putValue(SHORT_DESCRIPTION, TT_Find); // tooltip
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The catch prints any exception from doFind so the flag below is still cleared
            // afterwards.
            if (m_bDoingFind == false) {
                m_bDoingFind = true;
                try {
                    doFind();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                m_bDoingFind = false;
            }
        }
    }

    /**
     * Restores whatever the tree has marked, guarded by m_bDoingRestore; the catch lets the flag
     * be cleared even when doRestore throws.
     */
    class RestoreAction extends AbstractVAction {
        public RestoreAction() {
            super(BT_RESTORE, new ImageIcon(URL_Gs_RESTORE)); // icon
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (m_bDoingRestore == false) {
                m_bDoingRestore = true;
                try {
                    directoryTree.doRestore();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                m_bDoingRestore = false;
            }
        }
    }

    /**
     * Created on the first preview failure and reused; only its text changes on later failures.
     */
    AttentionDialog noMediaRequiredDlg = null;

    // Run preview data
    class PreviewAction extends AbstractVAction {
        public PreviewAction() {
            super(BT_PREVIEW, new ImageIcon(URL_Gs_PREVIEW)); // icon
        }

        /**
         * Runs the preview fetch on the calling thread under a wait cursor. On PortalException,
         * status code 227 or an empty message is shown as LAB_NO_MEDIA_REQ and any other message
         * as it is, and previewVector stays null. Only a non-empty result opens the modal
         * MediaRequiredDlg.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (barDelegate == null) {
                barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
            }
            // this call can take a considerable long time to finish
            myself.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Vector previewVector = null;
            try {
                previewVector = barDelegate.fetchPreviewData(directoryTree.getPreviewRangeVector(), jbpConfig_.getClient(),
                        jbpConfig_.getServerName(), m_backupType, jbpConfig_.getPC());
            } catch (PortalException ex) {
                String errMsg = ex.getLocalizedMessage();
                if (ex.getStatusCode() == 227 || errMsg.length() == 0) {
                    errMsg = LAB_NO_MEDIA_REQ;
                }
                if (noMediaRequiredDlg == null) {
                    noMediaRequiredDlg = new AttentionDialog(Util.getFrame(myself), errMsg, LAB_MEDIA_REQ, true);
                    noMediaRequiredDlg.setImage(Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble));
                }
                noMediaRequiredDlg.setText(errMsg);
                noMediaRequiredDlg.setVisible(true);
            }
            // The cursor goes back to default on both the success and the exception path, before
            // any result dialog opens.
            myself.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            if (previewVector != null && previewVector.size() > 0) {
                MediaRequiredDlg mrd = new MediaRequiredDlg(Util.getFrame(myself), true);
                mrd.setMediaData(previewVector);
                mrd.setVisible(true);
            }

        }
    }

    /**
     * Reloads the current directory unless a refresh is already running, then moves the end date
     * to end of today if the user has not set it.
     */
    public void refresh() {
        if (m_bDoingUpdate == false) {
            m_bDoingUpdate = true;
            doUpdate();
            setEndDateToDefault(false);
            m_bDoingUpdate = false;
        }
    }

    @Override
    public void clearAllSelections() {
        directoryTree.clearAllSelections();
    }

    /**
     * Marks or unmarks every row of whichever table card is currently shown.
     */
    @Override
    public void markDisplayed(boolean mark) {
        currentTable.setSelection(mark);
    }

    // called from menu
    public void findFiles() {
        // Menu route to the same search as FindAction, sharing m_bDoingFind so either ignores a
        // trigger while the other's dialog is open.
        if (m_bDoingFind == false) {
            m_bDoingFind = true;
            doFind();
            m_bDoingFind = false;
        }
    }

    /**
     * The dialog is built once and reused. Before showing it gets the tree's current selection and
     * the TIR flag; a return of 0 means accepted, and then its unselected files are removed from
     * the tree, its selected files (filtered by m_mostRecent) added and the table images
     * refreshed. Either way the dialog's hash tables and table are emptied so the next search
     * starts fresh.
     */
    private void doFind() {
        if (findFilesDlg == null) {
            findFilesDlg = new FindFilesDlg(Util.getFrame(myself), true, jbpConfig_, myself);
        }

        findFilesDlg.m_alreadySelected = directoryTree.getSelectedObjects();
        findFilesDlg.m_bDoingTIR = m_bDoingTIR;

        findFilesDlg.setVisible(true);
        if (findFilesDlg.getReturn() == 0) {
            RestoreInfoObject[] result = findFilesDlg.getSelectedFiles(m_mostRecent);
            RestoreInfoObject[] resultUnselected = findFilesDlg.getUnselectedFiles();
            directoryTree.unselectFiles(resultUnselected);
            directoryTree.addFiles(result);
            directoryTree.getTable().updateImages();
        }
        findFilesDlg.clearHashTables();
        findFilesDlg.resetTable();
    }

    public int getBackupType() {
        return m_backupType;
    }

    public boolean isTIR() {
        return m_bDoingTIR;
    }

    public boolean isRollback() {
        return m_bDoingRollback;
    }

    public Date getStartDate() {
        return m_startDate;
    }

    public Date getEndDate() {
        return m_endDate;
    }

    public String getKeyword() {
        return keyword_;
    }

    /**
     * Resolves the directory to browse and asks the tree to reload it. The tree's current path
     * wins; with none, the normalized field text is used, through getRealDir when links are
     * resolved, otherwise with a leading slash added. Example: field usr//local and no tree path
     * gives /usr/local/, which is written back to the field.
     */
    private void doUpdate() {

        String currentDirectory = null;

        boolean displayType = false;
        int depth = m_depth;
        restoreTable.setEnabled(true); // VM backups disable the table again below

        formatBrowsePath();

        currentDirectory = directoryTree.getCurrentPath();

        if (currentDirectory == null) {
            String tf = m_directoryTF.getText().trim();
            if (jbpConfig_.getResolveLinks()) {
                currentDirectory = jbpConfig_.getRealDir(0, tf);
            } else {
                if (!tf.startsWith("/")) {
                    tf = "/" + tf;
                }
                currentDirectory = tf;
            }
            displayType = true;
        }
        // Guarantees a trailing separator, also on a path returned by the tree or by getRealDir.
        if (currentDirectory.endsWith("/") == false) {
            currentDirectory = currentDirectory + "/";
        }
        String path = currentDirectory;

        // displayType is true only when the path came from the text field; only then is the field
        // rewritten and the client type 22 substitution applied.
        if (displayType) {
            m_directoryTF.setText(currentDirectory);
            // For client type 22 the tree is given getAFSBasePath() plus a slash, while the field
            // keeps showing the typed directory.
            if (jbpConfig_.getTypeOfClient() == 22) {
                path = jbpConfig_.getAFSBasePath() + "/";
                depth = 2;
            }
        }

        directoryTree.doUpdate(path, displayType);
        // The table is enabled at the start of every update and disabled again here for VM backups
        // (type 8) and optimized backups (type 9).
        if (m_backupType == 8 || m_backupType == 9) {
            restoreTable.setEnabled(false);
        }
    }

    // collapses repeated separators in the directory field and ensures a trailing one
    private void formatBrowsePath() {
        // Repeats the replacement until a pass changes nothing, because one replaceAll pass only
        // halves a run: a////b becomes a//b, then a/b, and the third pass sees no change. A blank
        // field ends up as a single slash.
        boolean done = false;
        String trimmed = m_directoryTF.getText().trim();
        while (!done) {

            String result = trimmed.replaceAll("//", "/");
            if (trimmed.equals(result)) {
                done = true;
                trimmed = result;
            }
            trimmed = result;
        }
        if (trimmed.endsWith("/") == false) {
            trimmed = trimmed + "/";
        }
        m_directoryTF.setText(trimmed);
    }

    /**
     * Bundles the panel's current date range, restore type, clients and server with the caller's
     * listing arguments; the archive flag is derived as m_backupType == 2, and m_backupType is
     * also passed whole.
     */
    public BplistCommandParams getRestoreListCommandParams(String filesToList, int depth, int type, boolean mostRecent, String filter,
            boolean getHeader) {
        Date effectiveStartDate = getStartDate();
        Date endDate = getEndDate();
        String srcName = jbpConfig_.getClient();
        String dstName = jbpConfig_.getDestinationClient();

        BplistCommandParams commandParams = new BplistCommandParams(filesToList, depth, effectiveStartDate, endDate, type,
                m_backupType == 2, mostRecent, filter, m_backupType, getHeader, srcName, jbpConfig_.getServerName(),
                jbpConfig_.getTypeOfClient(), dstName, HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.2"),
                jbpConfig_.getConfigurationOK());

        return commandParams;
    }

    /**
     * Blocking server query run on the calling thread. The fallback is the current m_startDate,
     * kept when the client is blank or the portal throws. Whatever results is raised to the
     * configured initial browse search limit when it falls before it, so the range never starts
     * earlier than that limit.
     */
    private Date getLikelyDate() {

        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
        }
        // Initialize the startDate to the current information
        Date startDate = m_startDate;

        try {

            if (jbpConfig_.getClient() != null && jbpConfig_.getClient().trim().length() > 0) {
                startDate = barDelegate.fetchLikelyDate(m_startDate, m_backupType == 2, jbpConfig_.getServerName(),
                        jbpConfig_.getClient(), jbpConfig_.getTypeOfClient(), jbpConfig_.getBackupType(), jbpConfig_.getPC());
            } else {
                Debug.println("RestorePanel: jbpConfig_.getClient() is blank =" + jbpConfig_.getClient());
            }

        } catch (PortalException ex) {
            Debug.println("RestorePanel: Portal exception in getLikelyDate() " + ex);
        }

        // never start before the configured initial browse search limit
        Date limitDate = jbpConfig_.getInitialBrowseSearchLimit();
        if (limitDate != null) {
            if (startDate.before(limitDate)) {
                startDate = limitDate;
            }
        }
        return startDate;
    }

    @Override
    public int getDividerLocation() {
        return splitterPane.getDividerLocation();
    }

    @Override
    public void setDividerLocation(int loc) {
        splitterPane.setDividerLocation(loc);
    }

    /**
     * Empties the tree and both tables, not just the card on show.
     */
    void clearTreeAndTable() {
        directoryTree.clearTree(false);
        restoreTable.clearTable();
        backupTable.clearTable();
    }

    /**
     * Acts only on SELECTED, after clearing tree and tables. Client types 4 and 18 set
     * m_bDoingOracle or m_bDoingDB2 and point the tree at backupTable; any other type points it
     * back at restoreTable and, outside rollback, resets the end date if not user-fixed and
     * re-queries the start. Buttons are then re-derived for the type.
     */
    public void itemStateChanged(ItemEvent e) {

        int x = e.getStateChange();

        if (x == ItemEvent.SELECTED) {
            clearTreeAndTable();
            int tc = jbpConfig_.getTypeOfClient();

            if (tc == 4) {
                m_bDoingOracle = true;
                m_bDoingDB2 = false;
                directoryTree.setTable(backupTable);
                cardLayout.show(tableHolder, backupLabel);
                currentTable = backupTable;
            } else if (tc == 18) {
                m_bDoingOracle = false;
                m_bDoingDB2 = true;
                directoryTree.setTable(backupTable);
                cardLayout.show(tableHolder, backupLabel);
                currentTable = backupTable;
            } else {
                m_bDoingOracle = false; // set to false not DB2
                m_bDoingDB2 = false; // set to false not Oracle
                directoryTree.setTable(restoreTable);
                cardLayout.show(tableHolder, restoreLabel);
                currentTable = restoreTable;
                // Rollback keeps the range picked from its image list, so its dates are left
                // alone.
                if (!m_bDoingRollback) {
                    setEndDateToDefault(false);
                    updateStartDate();
                }
            }
            setButtonState(tc);
        }
    }

    /**
     * Paints the frame's content at once before the blocking getLikelyDate call, because the event
     * thread is busy during that call and queued repaints would not show until it returns.
     */
    private void updateStartDate() {
        Frame f = Util.getFrame(this);
        if (f instanceof JFrame) {
            JComponent jc = (JComponent) ((JFrame) f).getContentPane();
            jc.paintImmediately(jc.getBounds());
        }
        setStartDate(getLikelyDate());
    }

    private void setEndDate(Date d) {
        m_endDate = d;
        m_endDateLB.setText(ResourceTranslator.formatDateTime(m_endDate));
    }

    /**
     * Keeps the start from lying after the end: a later start forces the end to end of today even
     * if the user had fixed it. Example: end at yesterday's close and start set to this morning
     * moves the end to 23:59:59 today.
     */
    private void setStartDate(Date d) {
        m_startDate = d;
        m_startDateLB.setText(ResourceTranslator.formatDateTime(m_startDate));
        if (m_startDate.after(m_endDate)) {
            setEndDateToDefault(true);
        }
    }

    /**
     * For client types 4 and 18, preview, history and every range and view action are off. For
     * others, preview follows whether the tree has a selection, history is on, and find, keyword,
     * calendar and both view toggles are on outside rollback; show-all stays off for backup type
     * 8.
     */
    private void setButtonState(int typeOfClient) {
        boolean enabled = false;

        if (typeOfClient == 4 || typeOfClient == 18) {
            previewAction_.setEnabled(false);
        } else {
            previewAction_.setEnabled(directoryTree.anySelected());
            enabled = !m_bDoingRollback;
        }
        showMostRecentAction_.setEnabled(enabled);
        if (m_backupType == 8) {
            showAllAction_.setEnabled(false);
        } else {
            showAllAction_.setEnabled(enabled);
        }
        findAction_.setEnabled(enabled);
        keywordAction_.setEnabled(enabled);
        calendarAction_.setEnabled(enabled);
        historyAction_.setEnabled(!(typeOfClient == 4 || typeOfClient == 18));

    }

    private void setDefaultButtonState() {
        previewAction_.setEnabled(false);
    }

    public void setDirectory(String dir) {
        m_directoryTF.setText(dir);
    }

    /**
     * Even when asked to enable, the field stays disabled while m_bDoingOracle or m_bDoingDB2 is
     * set.
     */
    public void enableDirectory(boolean enable) {
        m_directoryTF.setEnabled(enable && !m_bDoingOracle && !m_bDoingDB2);
    }

    public void setSourceChoice(int index) {
        m_sourceChoice.setSelectedIndex(index);
    }

    /**
     * The action is shared, so this enables or disables the combo box and every restore-type menu
     * item together.
     */
    public void enableSourceChoice(boolean enable) {
        backupSourceAction_.setEnabled(enable);
    }

    public boolean isSourceChoiceEnabled() {
        return backupSourceAction_.isEnabled();
    }

    public void enableTreeSelection(boolean enable) {

    }

    public boolean getMostRecent() {
        return m_mostRecent;
    }

    @Override
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /**
     * Tears the panel down: clears tree and tables, breaks the tree, table and button links, drops
     * the info panel listener and nulls the tree, tables and card holder. Methods that touch those
     * fields cannot be used afterwards.
     */
    public void resetPanel() {
        directoryTree.clearTree(true);
        restoreTable.setEnabled(true); // reset this to true when doing vmtype backups
        restoreTable.clearTable();
        backupTable.clearTable();

        directoryTree.setTable(null);
        directoryTree.setRestoreButton(null);
        restoreTable.setTree(null);
        backupTable.setTree(null);

        jbpConfig_.getInfoPanel().removeItemListener(this);

        directoryTree.setPropertyChangeSupport(null);
        directoryTree.setPanel(null);

        tableHolder.removeAll();

        directoryTree = null;
        restoreTable = null;
        backupTable = null;
        currentTable = null;
        tableHolder = null;
    }

    /**
     * Makes restore the default button when the tree has a selection, otherwise update; returns
     * that selection state.
     */
    @Override
    public boolean setDefaultButton() {
        boolean enabled = directoryTree.anySelected();

        if (enabled) {
            jbpConfig_.setDefaultButton(m_restoreButton);
        } else {
            jbpConfig_.setDefaultButton(m_updateButton);
        }
        return enabled;
    }

    /**
     * Refresh and type choice simply follow x. Enabling lets the tree update its buttons and
     * re-applies the per-type rules of setButtonState; disabling turns every panel action off.
     */
    @Override
    public void enableActions(boolean x) {
        jbpConfig_.getRefreshAction().setEnabled(x);
        backupSourceAction_.setEnabled(x);
        if (x) {
            directoryTree.updateButtons();
            setButtonState(jbpConfig_.getTypeOfClient());
        } else {

            previewAction_.setEnabled(x);
            restoreAction_.setEnabled(x);
            findAction_.setEnabled(x);
            showAllAction_.setEnabled(x);
            showMostRecentAction_.setEnabled(x);
            historyAction_.setEnabled(x);
            keywordAction_.setEnabled(x);
            calendarAction_.setEnabled(x);
        }
    }

    public BackupTable getBackupTable() {
        return backupTable;
    }

    public RestoreTable getRestoreTable() {
        return restoreTable;
    }

    /**
     * Syncs both toggles with the new value; only RestoreTable holds its own most-recent flag, but
     * whichever table is current is reloaded.
     */
    public void setMostRecent(boolean x) {
        m_mostRecent = x;
        m_mostRecentButton.setSelected(m_mostRecent);
        m_showAllButton.setSelected(!m_mostRecent);
        if (currentTable instanceof RestoreTable) {
            ((RestoreTable) currentTable).setMostRecent(m_mostRecent);
        }
        currentTable.reloadTable();
    }

    /**
     * Reads the toggle rather than m_mostRecent; setMostRecent keeps the two in step.
     */
    public boolean isMostRecent() {
        return m_mostRecentButton.isSelected();
    }

    public AbstractVAction getKeywordAction() {
        return keywordAction_;
    }

    public AbstractVAction getHistoryAction() {
        return historyAction_;
    }

    public AbstractVAction getCalendarAction() {
        return calendarAction_;
    }

    public AbstractVAction getFindAction() {
        return findAction_;
    }

    /**
     * Created on first request; the constructor's call makes the instance that setButtonState and
     * enableActions later use through the field.
     */
    public AbstractVAction getShowAllAction() {
        if (showAllAction_ == null) {
            showAllAction_ = new ShowAllAction();
        }
        return showAllAction_;
    }

    public AbstractVAction getShowMostRecentAction() {
        if (showMostRecentAction_ == null) {
            showMostRecentAction_ = new ShowMostRecentAction();
        }
        return showMostRecentAction_;
    }

    public AbstractVAction getPreviewAction() {
        return previewAction_;
    }

    public AbstractVAction getRestoreAction() {
        return restoreAction_;
    }

    public AbstractVAction getBackupSourceAction() {
        return backupSourceAction_;
    }

    /**
     * Every item shares backupSourceAction_ and the ButtonGroup, so only one type is selected at a
     * time. The text is set after setAction so the label is not taken from the action, then
     * appended to the combo list and mapped back to this item.
     */
    private CommonRadioButtonMenuItem addRadioMI(JVMenu menu, String mn, String name) {

        CommonRadioButtonMenuItem rb = new CommonRadioButtonMenuItem(mn);

        rb.setAction(backupSourceAction_);
        rb.setText(name);
        menu.add(rb);
        RestoreTypeGroup.add(rb);
        m_restoreTypeVector.add((Object) name);
        m_restoreTypeHash.put((Object) name, (Object) rb);
        return rb;
    }

    /**
     * Returns the cached menu after the first call. Item order fixes the combo indices, and the
     * archive and raw-partition items appear only when jbpConfig_ allows them: with archive
     * allowed and raw partitions not, index 0 is normal, 1 archive and 2 true image. Normal starts
     * selected, matching m_backupType 1.
     */
    public JVMenu createRestoreMenu() {
        if (m_restoreTypeMenu != null) {
            return m_restoreTypeMenu;
        }

        JVMenu menu = new JVMenu(MN_Select_Restore_Type);
        RestoreTypeGroup = new ButtonGroup();

        normalBackupMI = this.addRadioMI(menu, MN_NORMAL_BACKUP, LAB_NORMAL_BACKUPS);
        normalBackupMI.setSelected(true);

        if (jbpConfig_.allowArchive()) {
            archiveBackupMI = this.addRadioMI(menu, MN_ARCHIVE, LAB_ARCHIVED_BACKUPS);
        }

        if (jbpConfig_.getRawPartitions()) {
            rawPartitionBackupMI = this.addRadioMI(menu, MN_RAW_PART, LAB_RAW_PARTITION_BACKUPS);
        }

        trueImageBackupMI = this.addRadioMI(menu, MN_TIR, LAB_TRUE_IMAGE_BACKUPS);
        backupExecMI = this.addRadioMI(menu, MN_BACKUPEXEC, LAB_BE_BACKUPS);
        rollbackMI = this.addRadioMI(menu, MN_PIT_ROLLBACK, LAB_POINT_IN_TIME_ROLLBACK);
        vmBackupMI = this.addRadioMI(menu, MN_VM_BACKUP, LAB_VM_BACKUP);
        optimizedBackupMI = this.addRadioMI(menu, MN_OPTIMIZED_BACKUP, LAB_OPTIMIZED_BACKUP);
        m_restoreTypeMenu = menu;
        return menu;
    }

    public JVMenu createDatabaseMenu() {

        JVMenu m = new JVMenu(MN_Database, true);

        return m;

    }

    /**
     * Checks in order: a blank server gives ERR_NBSERVER and a blank client ERR_SRC_CLNT.
     * Otherwise a blank text is replaced by BPLIST_ERR filled with client and server, and the text
     * is wrapped in ERR_EXIT_STATUS with the exit status, such as -1 from the history worker's
     * blank-host case.
     */
    private String getErrorMessage(String text, int exitStatus) {
        String serverList = jbpConfig_.getServerName();
        String srcClnt = jbpConfig_.getClient();

        if (serverList == null || serverList.trim().equals("")) {
            return ERR_NBSERVER;
        }
        if (srcClnt == null || srcClnt.trim().equals("")) {
            return ERR_SRC_CLNT;
        }
        // Something went wrong in either the GUI or bplist
        // layer
        if (text == null || text.trim().equals("")) {
            Object args[] = { jbpConfig_.getClient(), serverList };
            text = Util.format(BPLIST_ERR, args);
        }
        Object args[] = { text, new Integer(exitStatus) };
        return Util.format(ERR_EXIT_STATUS, args);
    }

    /**
     * Blocking input disables the panel actions and shows the wait cursor; unblocking re-enables
     * them through enableActions(true).
     */
    @Override
    protected void setBlockerEnabled(boolean b) {
        enableActions(!b);
        setWaitCursor(b);
    }

    /**
     * Cleared when the user changes the end date in a dialog, so later refreshes stop moving it;
     * only a forced setEndDateToDefault sets it true again.
     */
    private void setEndDateDefault(boolean endDateDefault) {
        m_endDateDefault = endDateDefault;
    }

    private boolean isEndDateDefault() {
        return m_endDateDefault;
    }

    /**
     * Unforced calls apply end of today only while the end is still the default; forced calls,
     * made when a start passes the end, apply it regardless and mark it default again.
     */
    private void setEndDateToDefault(boolean force) {
        if (force || isEndDateDefault()) {
            setEndDate(getDateEOD());
            setEndDateDefault(true);
        }
    }

    // today at 23:59:59
    private Date getDateEOD() {
        // Uses the shared gCal: fields 11, 12 and 13 are Calendar's HOUR_OF_DAY, MINUTE and
        // SECOND, so today's date is kept and the time set to 23:59:59.
        gCal.setTime(new Date());
        gCal.set(11, 23);
        gCal.set(12, 59);
        gCal.set(13, 59);
        return gCal.getTime();
    }

    // restore type panel that never shrinks below its preferred size
    class RestoreTypePanel extends JPanel {
        /**
         * GridBagLayout falls back to minimum sizes when space is short; returning the preferred
         * size keeps the caption and combo box from being squeezed.
         */
        @Override
        public Dimension getMinimumSize() {
            return super.getPreferredSize();
        }
    }

    // label limited to the width left over beside the date panel
    class ConstrainedCommonLabel extends CommonLabel {

        public ConstrainedCommonLabel(String label) {
            super(label);
        }

        /**
         * Caps the width at what bottomPanel leaves after the date panel's minimum width and a
         * 20-pixel gap. Example: bottom panel 600 wide, date panel minimum 350, keyword text 300
         * wide: the cap is 230, so the label gets 230.
         */
        @Override
        public Dimension getPreferredSize() {
            Dimension bs = super.getPreferredSize();
            Dimension ds = dateBorderPanel.getMinimumSize();

            int maxX = bottomPanel.getSize().width - ds.width - 20;
            int x = Math.min(bs.width, maxX);
            return new Dimension(x, bs.height);
        }

        /**
         * The minimum equals the capped preferred size, so layout neither shrinks nor widens the
         * label.
         */
        @Override
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }
    }

    /**
     * construct fetches the likely start date on the worker thread; finished runs the subclass's
     * doFinish and then unblocks input, which pairs with a setBlockInputEnabled(true) made before
     * start, as showHistory does for its worker.
     */
    abstract class LikelyDateWorker extends SwingWorker {
        Date likelyDate = null;

        @Override
        public Object construct() {
            likelyDate = getLikelyDate();
            return likelyDate;
        }

        @Override
        public void finished() {
            doFinish();
            setBlockInputEnabled(false);
        }

        public abstract void doFinish();

    }

    class DirectoryListener implements ActionListener, TextListener {

        /**
         * Stops a nested action event from starting a second update while one is running.
         */
        boolean doingSomething = false;

        @Override
        public void actionPerformed(ActionEvent e) {
            // Enter drops the tree selection, reloads through doUpdate and then applies the
            // end-date default.
            if (!doingSomething) {
                doingSomething = true;
                directoryTree.clearSelection();
                doUpdate();
                setEndDateToDefault(false);

                doingSomething = false;
            }
        }

        @Override
        public void textValueChanged(TextEvent e) {
            // Any edit drops the tree selection, so a selection made under the old directory is
            // not kept while the text changes.
            directoryTree.clearSelection();
        }
    }

    class KeywordAction extends AbstractVAction {

        public KeywordAction() {
            // KEYWORD ACTION HANDLER
            putValue(SMALL_ICON, new ImageIcon(URL_GF_KEYWORD));
        }

        /**
         * A result of 0 means accepted. The trimmed text becomes the label, or LAB_NONE when
         * empty, and the tree reloads only when it differs from keyword_: entering "  tax " while
         * keyword_ is "tax" updates the labels but triggers no reload.
         */
        @Override
        public void actionPerformed(ActionEvent ev) {
            String keyword;

            InputTextDialog kd = new InputTextDialog(Util.getFrame(myself), Change_Keyword_Phrase_Title,
                    LABc_ENTER_NEW_KEYWORD);
            kd.setInputText(keyword_);
            kd.selectAllInputText();
            kd.requestInputFocus();
            kd.setVisible(true);

            if (kd.getResult() == 0) {
                keyword = kd.getInputText().trim();
                if (keyword.length() == 0) {
                    m_keywordLB.setText(LAB_NONE);
                    m_keywordLB.setToolTipText(LAB_NONE);
                } else {
                    m_keywordLB.setText(keyword);
                    m_keywordLB.setToolTipText(keyword);
                }

                if (keyword_.equals(keyword) == false) {
                    // its different update
                    keyword_ = keyword;
                    clearTreeAndTable();
                    doUpdate();
                    setEndDateToDefault(false);
                }
            }
        }
    }

    // Retrieve history
    class RetrieveHistoryWorker extends SwingWorker {
        /**
         * Built in the constructor on the caller's thread, so it captures the type flags as they
         * are when showHistory runs; the first four booleans are archive (type 2), true image
         * (type 3), rollback and VM (type 8).
         */
        private BpclimagelistCommandParams bpclimagelistParams = null;
        private BackupImage[] backupImages = null;

        public RetrieveHistoryWorker() {
            this.bpclimagelistParams = new BpclimagelistCommandParams(m_backupType == 2, m_backupType == 3, m_bDoingRollback,
                    m_backupType == 8, getKeyword(), false, jbpConfig_.getServerName(), jbpConfig_.getClient(),
                    jbpConfig_.getTypeOfClient(), jbpConfig_.getBackupType(), jbpConfig_.getPC());
        }

        /**
         * Worker-thread body: a blank client skips the query and shows the blank-host error, and a
         * PortalException shows its message with its status code; in both cases backupImages stays
         * null.
         */
        @Override
        public Object construct() {
            if (barDelegate == null) {
                barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
            }
            try {
                if (bpclimagelistParams.getClientName() != null && bpclimagelistParams.getClientName().trim().length() > 0) {
                    backupImages = barDelegate.fetchBackupHistory(bpclimagelistParams);
                } else {
                    Debug.println(
                            "RestorePanel: bpclimagelistParams.getClientName() is blank =" + bpclimagelistParams.getClientName());
                    String title = BACKUP_HISTORY_TITLE;
                    AttentionDialog msgDiag = null;
                    msgDiag = new AttentionDialog(Util.getFrame(myself),
                            getErrorMessage(vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME, -1), null, title,
                            false);
                    AttentionDialog.resizeDialog(msgDiag);
                    msgDiag.setVisible(true);
                }
            } catch (PortalException ex) {
                String title = BACKUP_HISTORY_TITLE;
                AttentionDialog msgDiag = null;
                msgDiag = new AttentionDialog(Util.getFrame(myself), getErrorMessage(ex.getLocalizedMessage(), ex.getStatusCode()),
                        null, title, false);
                AttentionDialog.resizeDialog(msgDiag);
                msgDiag.setVisible(true);
            }
            return backupImages;
        }

        /**
         * Opens the rollback or the normal image list only when the query returned images, then
         * always unblocks the input that showHistory blocked.
         */
        @Override
        public void finished() {
            if (backupImages != null) {
                if (m_bDoingRollback) {
                    showRollbackImageListDialog(backupImages);

                } else {
                    showImageListDialog(backupImages);
                }
            }
            setBlockInputEnabled(false);
        }

    }

    /**
     * On return 0, dates are compared at second precision with milliseconds divided away, so
     * 12:00:00.250 and 12:00:00.900 count as unchanged. A moved end stops the end-of-today
     * default, and the tree reloads only if either date changed.
     */
    private void showRollbackImageListDialog(BackupImage[] backupImages) {

        RollbackImageListDialog imgLstDialog = new RollbackImageListDialog(Util.getFrame(myself));
        imgLstDialog.setTitle(LAB_DATE_RANGE);
        imgLstDialog.setStartDate(getStartDate());
        imgLstDialog.setEndDate(getEndDate());
        imgLstDialog.setData(backupImages);
        imgLstDialog.setVisible(true);
        if (imgLstDialog.getReturn() == 0) {
            boolean doUpdate = false;
            boolean endChanged = (m_endDate.getTime() / 1000) != (imgLstDialog.getEndDate().getTime() / 1000);
            if (endChanged) {
                setEndDateDefault(false);
            }
            boolean startChanged = (m_startDate.getTime() / 1000) != (imgLstDialog.getStartDate().getTime() / 1000);
            doUpdate = startChanged || endChanged;
            // End is set first, so setStartDate checks the new start against the dialog's end.
            setEndDate(imgLstDialog.getEndDate());
            setStartDate(imgLstDialog.getStartDate());
            if (doUpdate) {
                clearTreeAndTable();
                doUpdate();
            }
        }
    }

    /**
     * Same acceptance and date handling as the rollback dialog; for backup type 8 the list allows
     * only a single image to be picked.
     */
    private void showImageListDialog(BackupImage[] backupImages) {
        ImageListDlg imgLstDialog = new ImageListDlg(Util.getFrame(this));
        imgLstDialog.setTitle(BACKUP_HISTORY_TITLE);
        imgLstDialog.setStartDate(getStartDate());
        imgLstDialog.setEndDate(getEndDate());
        imgLstDialog.setData(backupImages);
        if (m_backupType == 8) {
            imgLstDialog.setSingleSelection(true);
        }
        imgLstDialog.setVisible(true);
        if (imgLstDialog.getReturn() == 0) {
            boolean endChanged = (m_endDate.getTime() / 1000) != (imgLstDialog.getEndDate().getTime() / 1000);
            if (endChanged) {
                setEndDateDefault(false);
            }

            boolean startChanged = (m_startDate.getTime() / 1000) != (imgLstDialog.getStartDate().getTime() / 1000);
            boolean doUpdate = startChanged || endChanged;
            setEndDate(imgLstDialog.getEndDate());
            setStartDate(imgLstDialog.getStartDate());
            if (doUpdate) {
                clearTreeAndTable();
                doUpdate();
            }
        }

    }

    // called from menu item
    public void showHistory() {
        // Input is blocked here and unblocked in the worker's finished. start returns at once, so
        // m_bSettingDate is only true while the worker is created and started.
        m_bSettingDate = true;
        try {
            RetrieveHistoryWorker rhw = new RetrieveHistoryWorker();
            setBlockInputEnabled(true);
            rhw.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        m_bSettingDate = false;
    }

    class HistoryAction extends AbstractVAction {

        public HistoryAction() {
            // HISTORY ACTION HANDLER
            putValue(SMALL_ICON, new ImageIcon(URL_GF_IMAGE_LIST));

        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            showHistory();
        }

    }

    class CalendarAction extends AbstractVAction {

        public CalendarAction() {
            // CALENDAR ACTION HANDLER
            putValue(SMALL_ICON, new ImageIcon(vrts.LocalizedConstants.URL_GF_OPEN_CAL));

        }

        /**
         * The dialog is created once, under a wait cursor, for single-date picking without ranges
         * or multiple dates. Acceptance handling matches the image-list dialogs: second-precision
         * comparison, the end default cleared if the end moved, and a reload only when a date
         * changed.
         */
        @Override
        public void actionPerformed(ActionEvent ev) {
            m_bSettingDate = true;
            try {
                if (calendarDlg == null) {
                    setWaitCursor(true);
                    calendarDlg = new JBPCalendarDlg(Util.getFrame(myself));
                    calendarDlg.allowRangeSelection(false);
                    calendarDlg.allowMultiDateSelection(false);
                    setWaitCursor(false);
                }
                calendarDlg.setStartDate(getStartDate());
                calendarDlg.setEndDate(getEndDate());
                calendarDlg.setTitle(LAB_DATE_RANGE);
                calendarDlg.setVisible(true);

                if (calendarDlg.getReturn() == 0) {
                    boolean doUpdate = false;

                    boolean endChanged = (m_endDate.getTime() / 1000) != (calendarDlg.getEndDate().getTime() / 1000);
                    if (endChanged) {
                        setEndDateDefault(false);
                    }
                    boolean startChanged = (m_startDate.getTime() / 1000) != (calendarDlg.getStartDate().getTime() / 1000);
                    doUpdate = startChanged || endChanged;

                    setEndDate(calendarDlg.getEndDate());
                    setStartDate(calendarDlg.getStartDate());
                    if (doUpdate) {
                        clearTreeAndTable();
                        doUpdate();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            m_bSettingDate = false;
        }
    }

    class ShowAllAction extends AbstractVAction {

        public ShowAllAction() {
            putValue(SMALL_ICON, new ImageIcon(URL_Gs_SHOWALL));
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            // Panel and config both record the choice, so the current table reloads and the config
            // keeps the show-all mode.
            setMostRecent(false);
            jbpConfig_.setMostRecent(false);
        }
    }

    class ShowMostRecentAction extends AbstractVAction {

        public ShowMostRecentAction() {
            putValue(SMALL_ICON, new ImageIcon(URL_Gs_SHOWLAST));
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            setMostRecent(true);
            jbpConfig_.setMostRecent(true);

        }
    }

    // guards against re-entry while the combo box is synced with the menu
    boolean backupSourceActionBusy = false;

    /**
     * Two entry paths. From the combo box, the selected label is mapped to its menu item and
     * doClick re-enters this action with the item as source. From a menu item, the type code is
     * derived and, if it differs from m_backupType, the combo is synced, tree and current table
     * cleared, TIR passed on, rollback entered or left, the new type stored and a reload queued.
     */
    class BackupSourceAction extends AbstractVAction {

        @Override
        public void actionPerformed(ActionEvent ev) {
            // Set while this action moves the combo box, so the combo's own action event is
            // ignored instead of clicking the menu item again.
            if (backupSourceActionBusy) {
                return;
            }
            Object obj = ev.getSource();
            Object good = null;
            if (obj instanceof LightComboBox) {
                int inx = m_sourceChoice.getSelectedIndex();
                good = m_restoreTypeVector.elementAt(inx);
                obj = m_restoreTypeHash.get(good);
                if (obj != null) {
                    ((CommonRadioButtonMenuItem) obj).doClick();
                }
            } else {

                // Every menu path starts from all three flags false and the table enabled, so only
                // the chosen item's flags end up set.
                m_bDoingTIR = false;
                m_bDoingRollback = false;
                m_bDoingVMBackup = false; // indicates we are not doing any Virtual Machine type backups at the current time
                restoreTable.setEnabled(true);
                int backupType = 1;
                if (obj == normalBackupMI) {
                    backupType = 1;
                } else if (obj == archiveBackupMI) {
                    backupType = 2;
                } else if (obj == rawPartitionBackupMI) {
                    backupType = 4;
                } else if (obj == trueImageBackupMI) {
                    backupType = 3;
                    m_bDoingTIR = true;
                } else if (obj == backupExecMI) {
                    backupType = 6;
                } else if (obj == rollbackMI) {
                    backupType = 7;
                    m_bDoingRollback = true;
                } else if (obj == vmBackupMI) {
                    backupType = 8;
                    m_bDoingVMBackup = true;
                    restoreTable.setEnabled(false);
                } else if (obj == optimizedBackupMI) {
                    backupType = 9;
                    restoreTable.setEnabled(false);
                }

                // Choosing the type already active changes nothing beyond those flags, including
                // when the combo path clicks the current item.
                if (backupType != m_backupType) {
                    CommonRadioButtonMenuItem mi = (CommonRadioButtonMenuItem) obj;
                    for (int x = 0; x < m_sourceChoice.getItemCount(); x++) {
                        String item = (String) m_sourceChoice.getItemAt(x);
                        // Combo items are the same strings addRadioMI gave the menu items, so the
                        // prefix test matches the item's own label.
                        if (mi.getText().startsWith(item)) {
                            backupSourceActionBusy = true;
                            m_sourceChoice.setSelectedIndex(x);
                            backupSourceActionBusy = false;
                            break;
                        }
                    }

                    // means were initiating a change
                    directoryTree.clearTree(false);
                    currentTable.clearTable();

                    if (currentTable instanceof RestoreTable) {
                        ((RestoreTable) currentTable).setDoingTIR(m_bDoingTIR);
                    }
                    directoryTree.setDoingTIR(m_bDoingTIR);
                    int clientType = jbpConfig_.getTypeOfClient();
                    // bset is false for the listed client types; when leaving rollback those keep
                    // the directory fixed at "/" and disabled, while the rest get the field back.
                    boolean bset = !(clientType == 22 || clientType == 4 || clientType == 18 || clientType == 16
                            || clientType == 8 || clientType == 14 || clientType == 10 || clientType == 25
                            || clientType == 13);
                    // Entering rollback fixes the directory at "/" and disables most-recent,
                    // show-all, find and calendar; history opens at once for every client type
                    // except 4.
                    if (m_bDoingRollback) {
                        setDirectory("/");
                        enableDirectory(false);

                        getShowMostRecentAction().setEnabled(false);
                        getShowAllAction().setEnabled(false);
                        findAction_.setEnabled(false);
                        calendarAction_.setEnabled(false);

                        if (clientType != 4) { // Oracle
                            // The new type is stored before showHistory, so
                            // RetrieveHistoryWorker captures the rollback type's flags.
                            // Client type 4 opens no history here.
                            m_backupType = backupType;
                            jbpConfig_.setBackupType(m_backupType);
                            showHistory();
                        }
                    } else {
                        // m_backupType still holds the old code here, so 7 means the user is
                        // leaving rollback and the controls disabled on entry are restored; for
                        // client type 4 the four actions stay as they were.
                        if (m_backupType == 7) {
                            if (bset) {
                                enableDirectory(true);
                            } else {
                                setDirectory("/");
                                enableDirectory(false);
                            }

                            if (clientType != 4) { // Oracle
                                getShowMostRecentAction().setEnabled(true);
                                getShowAllAction().setEnabled(true);
                                findAction_.setEnabled(true);
                                calendarAction_.setEnabled(true);
                            }
                        }
                    }
                    // Assigned after the leaving-rollback check above, because it depends on
                    // reading the old value.
                    m_backupType = backupType;
                    // pass the new backup type on to the config
                    jbpConfig_.setBackupType(m_backupType);

                    // We don't allow mark all for TIR
                    jbpConfig_.setMarkDisplayedEnabled(!m_bDoingTIR);
                    // Outside rollback the start date is re-queried through updateStartDate, a
                    // blocking server call; rollback instead takes its range from the history
                    // dialog.
                    if (!m_bDoingRollback) {
                        // now we always set the date range back
                        // to the default range
                        updateStartDate();
                    }
                    // The reload is queued on the event thread to run after this handler returns,
                    // with the wait cursor set first.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            setWaitCursor(true);
                            doUpdate();
                        }
                    });

                }
            }
        }
    }

    /**
     * True only after vmBackupMI was chosen and until another menu type is picked, unless changed
     * through the setter below.
     */
    public boolean isM_bDoingVMBackup() {
        return m_bDoingVMBackup;
    }

    public void setM_bDoingVMBackup(boolean m_bDoingVMBackup) {
        this.m_bDoingVMBackup = m_bDoingVMBackup;
    }

}
