/*
 * Builds and drives the General page of a restore dialog. It covers the destination choice
 * (original location, one alternate directory, per-item destinations in a table, or a VHD target),
 * the restore option check boxes, the media server list, job priority and log redirection.
 * loadTable fills the selections table from restore objects and derives a common path that becomes
 * the default source and destination; the change, add and remove actions then open the rename
 * dialog or edit the table's new-destination column. validatePath, selectBadText and
 * showPathErrDlg turn a typed path into an error code, a highlighted span and a message, and
 * getAltPaths turns the chosen mode (renameType) plus the table or text field into
 * source/destination pairs. setFileSeparator must run before the path methods, and setRenameDlg
 * before any action opens the rename dialog.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseMgmt;

/**
 * Class RestoreGeneralPanel defines the restore General panel
 *
 */

public class RestoreGeneralPanel extends JPanel implements LocalizedConstants, ClientConstants {
    /**
     * Once addRsgCBListener has been called, checking this box disables every destination choice,
     * and clearing it restores their saved enabled states; setJobPriorityVisibility shows and
     * hides it together with the priority panel.
     */
    protected JVCheckBox rsgCB;
    /**
     * cbp, optionsPanel and cbpButtonsPanel are given new instances in createGeneralPanel, which
     * every constructor calls, so the objects made by these initializers are replaced before the
     * panel is used.
     */
    protected JPanel cbp = new JPanel();
    protected JPanel optionsPanel = new JPanel();
    protected JPanel cbpButtonsPanel = new JPanel(new GridLayout(2, 2, 6, 6));
    /**
     * Holds sameDirFileRB, altDirRB, altDirFileRB and vhdOptions, so only one destination mode can
     * be selected at a time.
     */
    protected ButtonGroup destCBGroup;
    protected JVRadioButton sameDirFileRB;
    protected JVRadioButton altDirRB;
    protected CommonLabel m_restoreToLB;
    protected CommonTextField restoreToTF;
    protected JVRadioButton altDirFileRB;
    protected JVTablePane tablePane_;
    protected JVTable table_;
    private CommonPopupMenu popup;
    protected JVButton replaceButton = null;
    protected JVButton replaceAllButton = null;
    protected JVButton addDestinationButton = null;
    protected JVButton removeDestinationButton = null;
    protected JVCheckBox overwriteCB;
    protected JVCheckBox renameHardLinksCB;
    protected JVCheckBox noCrossMountsCB;
    protected JVCheckBox renameSoftLinksCB;
    protected JVCheckBox accessControlCB;
    protected JVCheckBox snapshotRoolbackCB;

    // Priority
    protected JPanel jobPriorityPanel;

    protected CommonCheckBox overrideDefaultPriority;
    protected CommonLabel jobLabel;
    protected CommonLabel jobInfoLabel;

    protected JVNumberSpinner jobPrioritySpinner;

    // Debug Log
    protected JVCheckBox useDefaultLogCB;
    protected CommonLabel m_redirectLogLabel;
    protected CommonTextField redirectLogTF;
    /**
     * Set by the three-argument constructor before the panel is built, so it picks the overwrite
     * check box label there and later, in loadTable, disables the same-location button.
     */
    boolean doingRollback_ = false;

    protected JPanel generalPanel;
    /**
     * Common path computed by loadTable, in display (possibly PC) form; getSourcePath and
     * getDestPath return these when asked for a default and no row is selected.
     */
    protected String m_defaultSrc = null;
    /**
     * When true, paths are shown in PC form through FileUtil.getPCPath and turned back into Unix
     * form with getUnixPath before they are compared or returned as alternate paths.
     */
    protected boolean m_PCFormat = false;
    protected RestoreSelectionsTableModel restoreSelectionsTableModel_;
    // Set when a selection refers to an AFS vicep* path
    boolean m_vicepStar = false;
    /**
     * Numeric client kind compared against fixed values throughout: 22 turns on the vicep path
     * handling, 24 adds the EV migrator panel, and several other values disable the VHD or link
     * options.
     */
    private int clientType = 0;
    protected int restoreType = 0;
    /**
     * Empty until setFileSeparator runs; with an empty delimiter set, StringTokenizer returns each
     * whole path as one token, so getCommonPath and validatePath depend on this being set first.
     */
    protected String m_fileSeparator = "";
    private static final String AFS = "/AFS";
    /**
     * Marker searched for in selection paths; a match switches loadTable, showRenameDlg and
     * getAltPaths to the client-qualified form.
     */
    static final String VICEP_STAR_STR = "vicep*";
    /**
     * Used to build the placeholder destination "<client>/<vicep>" in loadTable;
     * validateClientName rejects any name containing either bracket, so the placeholder text
     * cannot pass as a client name.
     */
    protected static final String OPEN_BRACKET = "<";
    protected static final String CLOSE_BRACKET = ">";
    String m_clientName = null;
    private boolean m_bDoingTIR = false;
    /**
     * Copied into each restore object's m_startDate by loadTable when m_bDoingTIR is set and the
     * client is not type 22.
     */
    private long m_tirStartDate = 0;
    /**
     * Common path stored by loadTable before any PC conversion; getRestoreFromPath trims it, so
     * loadTable has to run before that call.
     */
    private String m_restoreFromPath;
    protected String m_defaultDest = null;
    // Type of rename indicator
    private static final int NO_RENAME = 0;
    static final int RENAME_DIR = 1;
    static final int RENAME_FILES = 2;
    /**
     * Mirrors the selected destination mode; processSelectionChange acts only for RENAME_FILES,
     * and getAltPaths picks its single-pair or per-row branch from it.
     */
    private int renameType = NO_RENAME;
    // Path validation error codes
    private static final int INVALID_CLIENT_NAME = 1;
    private static final int NO_VHD_PATH = 8;
    private static final int NO_VHD_PATH_EXT = 9;
    private static final int INVALID_VICEP = 2;
    private static final int INVALID_VOLUME = 3;
    static final int DEST_REQUIRED_VICEP_STAR = 4;
    private static final int INVALID_SRC = 5;
    private static final int INVALID_DEST = 6;
    /**
     * Path segment after which only the remainder of a path is shown, both in the table's original
     * column and in restoreToTF.
     */
    private static final String VMROOT = "ALL_LOCAL_DRIVES";

    // maximum AFS volume name length
    private int m_maxAFSLength = 22;
    private ActionMenuItem replace = null;
    private ActionMenuItem replaceAll = null;
    private ActionMenuItem addToList = null;
    private ActionMenuItem remove = null;
    /**
     * Each action backs both a button and a popup menu item, so enabling or disabling an action
     * updates both controls at once.
     */
    protected RemoveDestinationsAction removeDestinationsAction = new RemoveDestinationsAction();
    protected ChangeSelectedAction changeSelectedAction = new ChangeSelectedAction();
    protected ChangeAllAction changeAllAction = new ChangeAllAction();
    protected AddDestinationAction addDestinationAction = new AddDestinationAction();
    /**
     * Must be supplied through setRenameDlg before showRenameDlg runs, because that method writes
     * to it without a null check.
     */
    private RenameDialog renameDlg = null;
    private AttentionDialog pathErrDlg = null;
    /**
     * Tracks whether the popup is attached to table_, so armMouse attaches or detaches it only
     * when the state actually changes.
     */
    private boolean bMouseArmed = false;
    protected boolean bOnAPC = false;
    /**
     * Prefix that getAltPaths puts before AFS source and destination names, unless the original
     * name contains "vicep*", in which case "/AFS" is used instead.
     */
    private String afsBasePath = null;
    /**
     * Enabled states of the three destination buttons, saved when rsgCB is checked and written
     * back when it is cleared.
     */
    boolean m_sameDirFileRB_State = false;
    boolean m_altDirRB_State = false;
    boolean m_altDirFileRB_State = false;
    // VHD restore option
    public CommonRadioButton vhdOptions = null;
    public CommonTextField vhdDiskPath = null;
    public JButton vhdSettingBT = null;

    private ButtonGroup m_destCBGroup = null;
    public VhdPropertiesDialog vhdPropertiesDialog = null;
    /**
     * Cast to RestoreDialog when the VHD settings button is pressed; it stays null when the
     * no-argument constructor is used.
     */
    private JDialog m_parent = null;
    private LightComboBox mediaCombo;

    // check box for evmigratedata
    private JVCheckBox evMigratorRestoreCheckbox;
    private CommonLabel evMigratedDataNoteLabel;
    private JPanel evMigratorDataPanel;

    JPanel vhdoptionsPanel;

    /**
     * clientType stays 0 and doingRollback_ false here, so the EV migrator panel is not added and
     * the VHD options stay enabled.
     */
    public RestoreGeneralPanel(JDialog parent) {
        m_parent = parent;
        createGeneralPanel();
    }

    /**
     * The fields are assigned before createGeneralPanel because building the panel reads
     * doingRollback_ for the overwrite label and clientType for the EV panel and VHD check.
     */
    public RestoreGeneralPanel(JDialog parent, int clientType, boolean doingRollback) {
        m_parent = parent;
        this.clientType = clientType;
        doingRollback_ = doingRollback;
        createGeneralPanel();
    }

    public RestoreGeneralPanel() {
        createGeneralPanel();
    }

    /**
     * Builds all components of the panel.
     */
    void createGeneralPanel() {
        // row counts the generalPanel grid rows: the destination box goes at row 0, options and
        // media server at 1, priority at 2, the default-log box at 3, the log label at 4, the log
        // field at 5, and the EV panel at 6 only for client type 24.
        int row = 0;

        generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());
        rsgCB = new JVCheckBox(LAB_RSG);

        cbp = new JPanel();
        cbp.setBorder(new TitledBorder(LAB_DESTDIR));
        cbp.setLayout(new GridBagLayout());
        // destDirPanel
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = row;
        gridBagConstraints11.weightx = 1.0D;
        gridBagConstraints11.weighty = 1.0D;
        gridBagConstraints11.gridwidth = 2;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(cbp, gridBagConstraints11);
        generalPanel.add(cbp);

        // sameDirFileRB is created selected, so a new panel starts in restore-to-original-location
        // mode.
        destCBGroup = new ButtonGroup();

        sameDirFileRB = new JVRadioButton(LAB_RESTSAME, true);
        destCBGroup.add(sameDirFileRB);
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();

        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.weightx = 1.0;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.fill = GridBagConstraints.NONE;
        gridBagConstraints18.insets = new Insets(0, 0, 0, 00);
        ((GridBagLayout) cbp.getLayout()).setConstraints(sameDirFileRB, gridBagConstraints18);
        cbp.add(sameDirFileRB);

        altDirRB = new JVRadioButton(LAB_RESTALT, false);
        destCBGroup.add(altDirRB);
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();

        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.weightx = 1.0;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.fill = GridBagConstraints.NONE;
        gridBagConstraints21.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout) cbp.getLayout()).setConstraints(altDirRB, gridBagConstraints21);
        cbp.add(altDirRB);

        // altDirPanel
        JPanel altDirPanel = new JPanel();
        // Holds the destination label and text field used only by altDirRB; both start disabled
        // until alternateDirectoryCBChanged enables them.
        altDirPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.insets = new Insets(0, 15, 0, 5);
        ((GridBagLayout) cbp.getLayout()).setConstraints(altDirPanel, gridBagConstraints10);
        cbp.add(altDirPanel);

        m_restoreToLB = new CommonLabel(LAB_DESTINATION);
        m_restoreToLB.setEnabled(false);
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.weightx = 1.0;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.fill = GridBagConstraints.NONE;
        gridBagConstraints8.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) altDirPanel.getLayout()).setConstraints(m_restoreToLB, gridBagConstraints8);
        altDirPanel.add(m_restoreToLB);

        restoreToTF = new CommonTextField();
        // Read-only and disabled at first; loadTable fills it with the common path, and selecting
        // altDirRB makes it editable.
        restoreToTF.setEnabled(false);
        restoreToTF.setEditable(false);
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) altDirPanel.getLayout()).setConstraints(restoreToTF, gridBagConstraints9);
        altDirPanel.add(restoreToTF);

        altDirFileRB = new JVRadioButton(LAB_RESTDIFF, false);
        destCBGroup.add(altDirFileRB);
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();

        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.weightx = 1.0;
        gridBagConstraints28.anchor = GridBagConstraints.WEST;
        gridBagConstraints28.fill = GridBagConstraints.NONE;
        gridBagConstraints28.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout) cbp.getLayout()).setConstraints(altDirFileRB, gridBagConstraints28);
        cbp.add(altDirFileRB);

        // call this prior to tablePane_ listSelectionModel
        restoreSelectionsTableModel_ = new RestoreSelectionsTableModel();

        // The model must exist first because the pane builds its table and selection model around
        // it; table_ is that table and is the one every selection query reads.
        tablePane_ = new JVTablePane(restoreSelectionsTableModel_, false);
        tablePane_.setTableTitleText(" ");
        tablePane_.setPreferredSize(new Dimension(150, 250));
        table_ = tablePane_.getTable();
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Column 0 holds original file names, so it gets the renderer that looks for a font able
        // to draw them.
        table_.setColumnCellRenderer(0, new RestoreGeneralPanel.HeaderRenderer());
        table_.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Events that are still adjusting are skipped so processSelectionChange runs once
                // per completed selection change instead of on every drag step.
                if (e.getValueIsAdjusting()) {
                    return;
                } else {
                    processSelectionChange();
                }
            }
        });

        // Built now but attached to the table only through armMouse, which happens when the
        // per-item destination mode is chosen.
        popup = createPopupMenu();
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.weightx = 1.0;
        gridBagConstraints19.weighty = 1.0;
        gridBagConstraints19.fill = GridBagConstraints.BOTH;
        gridBagConstraints19.insets = new Insets(0, 15, 5, 5);
        ((GridBagLayout) cbp.getLayout()).setConstraints(tablePane_, gridBagConstraints19);
        cbp.add(tablePane_);

        // Two by two grid with 6-pixel gaps holding the change, change-all, add and remove
        // buttons.
        cbpButtonsPanel = new JPanel(new GridLayout(2, 2, 6, 6));
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();

        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.weightx = 1.0;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout) cbp.getLayout()).setConstraints(cbpButtonsPanel, gridBagConstraints24);
        cbp.add(cbpButtonsPanel);

        replaceButton = new JVButton(changeSelectedAction);
        replaceButton.setText(MNe_Change_Destination);

        replaceAllButton = new JVButton(changeAllAction);
        replaceAllButton.setText(MNe_Global_Change_Destination);

        addDestinationButton = new JVButton(addDestinationAction);
        addDestinationButton.setText(MNe_Add_Destination);

        removeDestinationButton = new JVButton(removeDestinationsAction);
        removeDestinationButton.setText(MN_Remove_Destination);

        cbpButtonsPanel.add(replaceButton);
        cbpButtonsPanel.add(replaceAllButton);
        cbpButtonsPanel.add(addDestinationButton);
        cbpButtonsPanel.add(removeDestinationButton);
        // All four actions begin disabled; enableTable turns them on only when the per-item
        // destination mode is chosen.
        changeSelectedAction.setEnabled(false);
        changeAllAction.setEnabled(false);
        addDestinationAction.setEnabled(false);
        removeDestinationsAction.setEnabled(false);

        // VHD Option
        vhdOptions = new CommonRadioButton(LAB_VHDOption);
        // Placed in the same group as the other destination buttons, so choosing the VHD target
        // deselects the other modes.
        destCBGroup.add(vhdOptions);
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.weightx = 1.0;
        gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints22.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout) cbp.getLayout()).setConstraints(vhdOptions, gridBagConstraints22);

        cbp.add(vhdOptions);
        // The disk path field is read-only at first; setVHdEnable makes it editable only while
        // vhdOptions is selected.
        vhdDiskPath = new CommonTextField(30);

        vhdDiskPath.setPreferredSize(new Dimension(10, 30));

        vhdDiskPath.setEditable(false);

        vhdSettingBT = new JButton(LAB_BTSETTING);
        // The handler casts m_parent to RestoreDialog, so this button works only when the panel
        // was built with a RestoreDialog parent.
        vhdSettingBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                ((RestoreDialog) m_parent).invokeVhdSetting();
            }
        });

        vhdoptionsPanel = new JPanel();
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.weightx = 1.0;
        gridBagConstraints23.weighty = 0.0;
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(0, 0, 5, 4);

        // create vhdoptionsPanel
        vhdoptionsPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) vhdoptionsPanel.getLayout()).setConstraints(vhdDiskPath, gridBagConstraints23);

        vhdoptionsPanel.add(vhdDiskPath);
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.weightx = 0.0;
        gridBagConstraints35.weighty = 0.0;
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.fill = GridBagConstraints.BOTH;
        gridBagConstraints35.insets = new Insets(0, 0, 5, 4);

        ((GridBagLayout) vhdoptionsPanel.getLayout()).setConstraints(vhdSettingBT, gridBagConstraints35);

        vhdoptionsPanel.add(vhdSettingBT);
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.weightx = 1.0;
        gridBagConstraints36.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.insets = new Insets(0, 15, 5, 4);

        ((GridBagLayout) cbp.getLayout()).setConstraints(vhdoptionsPanel, gridBagConstraints36);
        cbp.add(vhdoptionsPanel);
        // Disabled until setVHdEnable runs with the VHD option selected.
        vhdSettingBT.setEnabled(false);

        // restore options panel
        optionsPanel = new JPanel();
        optionsPanel.setBorder(new TitledBorder(LAB_OPTIONS));
        optionsPanel.setLayout(new GridBagLayout());
        row++;

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = row;
        gridBagConstraints16.gridwidth = 1;
        // gridheight 2 lets the options box span both the media server row and the priority row in
        // the right-hand column.
        gridBagConstraints16.gridheight = 2;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(optionsPanel, gridBagConstraints16);
        generalPanel.add(optionsPanel);

        String lab;
        // In rollback mode the first option check box carries the force-rollback label instead of
        // the overwrite label; either way it is read through isOverwriteExistingFilesSelected.
        if (doingRollback_) {
            lab = LocalizedConstants.LAB_FORCE_ROLLBACK;
        } else {
            lab = LocalizedConstants.LAB_OVEREX;
        }
        //
        // Overwrite existing files
        //
        overwriteCB = new JVCheckBox(lab);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(overwriteCB, gridBagConstraints1);
        optionsPanel.add(overwriteCB);
        //
        // -dontcrossmountpoints option
        //
        noCrossMountsCB = new JVCheckBox(LAB_NCROSSMOUNTS);
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.fill = GridBagConstraints.NONE;
        gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(noCrossMountsCB, gridBagConstraints4);
        optionsPanel.add(noCrossMountsCB);
        //
        // Restore ACLs or EAs
        //
        accessControlCB = new JVCheckBox(LAB_ACCESS_CONTROL);
        GridBagConstraints gridBagConstraints100c = new GridBagConstraints();
        gridBagConstraints100c.weightx = 1.0;
        gridBagConstraints100c.gridx = 0;
        gridBagConstraints100c.anchor = GridBagConstraints.WEST;
        gridBagConstraints100c.fill = GridBagConstraints.NONE;
        gridBagConstraints100c.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(accessControlCB, gridBagConstraints100c);
        optionsPanel.add(accessControlCB);

        //
        // Hard link breaking
        //
        renameHardLinksCB = new JVCheckBox(LAB_RNHARDLINK);
        GridBagConstraints gridBagConstraints101c = new GridBagConstraints();
        gridBagConstraints101c.weightx = 1.0;
        gridBagConstraints101c.gridx = 0;
        gridBagConstraints101c.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints101c.fill = GridBagConstraints.NONE;
        gridBagConstraints101c.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(renameHardLinksCB, gridBagConstraints101c);
        optionsPanel.add(renameHardLinksCB);
        //
        // Soft link breaking
        //
        renameSoftLinksCB = new JVCheckBox(LAB_RNSOFTLINK);
        GridBagConstraints gridBagConstraints102c = new GridBagConstraints();
        gridBagConstraints102c.weightx = 1.0;
        gridBagConstraints102c.gridx = 0;
        gridBagConstraints102c.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints102c.fill = GridBagConstraints.NONE;
        gridBagConstraints102c.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(renameSoftLinksCB, gridBagConstraints102c);
        optionsPanel.add(renameSoftLinksCB);
        // Enable independent snapshot rollback
        snapshotRoolbackCB = new JVCheckBox(LAB_ALLOW_SNAPSHOT_CONTROL);
        GridBagConstraints gridBagConstraints50d = new GridBagConstraints();
        gridBagConstraints50d.weightx = 1.0;
        gridBagConstraints50d.gridx = 0;
        gridBagConstraints50d.anchor = GridBagConstraints.WEST;
        gridBagConstraints50d.fill = GridBagConstraints.NONE;
        gridBagConstraints50d.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) optionsPanel.getLayout()).setConstraints(snapshotRoolbackCB, gridBagConstraints50d);
        optionsPanel.add(snapshotRoolbackCB);

        // Media Server
        JPanel creatMediaServerPanel = creatMediaServerPanel();
        // Placed at column 1 of row 1, to the right of the options box.
        GridBagConstraints gridBagConstraints11a = new GridBagConstraints();
        gridBagConstraints11a.gridx = 1;
        gridBagConstraints11a.gridy = row;
        gridBagConstraints11a.gridwidth = 1;
        gridBagConstraints11a.gridheight = 1;
        gridBagConstraints11a.anchor = GridBagConstraints.WEST;
        gridBagConstraints11a.fill = GridBagConstraints.BOTH;
        gridBagConstraints11a.insets = new Insets(0, 0, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(creatMediaServerPanel, gridBagConstraints11a);
        generalPanel.add(creatMediaServerPanel);

        // Priority
        jobPriorityPanel = new JPanel();
        jobPriorityPanel.setBorder(new TitledBorder(""));
        jobPriorityPanel.setLayout(new GridBagLayout());

        overrideDefaultPriority = new CommonCheckBox(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_OVERRIDE);

        GridBagConstraints gridBagConstraints15a = new GridBagConstraints();
        gridBagConstraints15a.gridx = 0;
        gridBagConstraints15a.gridy = 0;
        gridBagConstraints15a.weightx = 1.0;
        gridBagConstraints15a.anchor = GridBagConstraints.WEST;
        gridBagConstraints15a.fill = GridBagConstraints.NONE;
        gridBagConstraints15a.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(overrideDefaultPriority, gridBagConstraints15a);
        jobPriorityPanel.add(overrideDefaultPriority);
        // Enable or disable the priority controls, depending on whether
        // the override checkbox is checked or not
        overrideDefaultPriority.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                // The listener reacts only to this check box and ties the spinner and both labels
                // to its selected state.
                Object source = ie.getSource();
                if (source == overrideDefaultPriority) {
                    // check if the current state is selected
                    if (overrideDefaultPriority.isSelected()) {
                        setJobPriorityState(true);
                    }
                    // the current state is unselected
                    else {
                        setJobPriorityState(false);
                    }
                }
            }
        });

        jobLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_SET_JOB_PRIORITY);

        GridBagConstraints gridBagConstraints17a = new GridBagConstraints();
        gridBagConstraints17a.gridx = 0;
        gridBagConstraints17a.gridy = 1;
        gridBagConstraints17a.weightx = 0.5;
        gridBagConstraints17a.anchor = GridBagConstraints.WEST;
        gridBagConstraints17a.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17a.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobLabel, gridBagConstraints17a);
        jobPriorityPanel.add(jobLabel);

        jobInfoLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_INFO);

        GridBagConstraints gridBagConstraints17b = new GridBagConstraints();
        gridBagConstraints17b.gridx = 0;
        gridBagConstraints17b.gridy = 2;
        gridBagConstraints17b.weightx = 0.0;
        gridBagConstraints17b.anchor = GridBagConstraints.WEST;
        gridBagConstraints17b.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17b.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel,gridBagConstraints17b);
        jobPriorityPanel.add(jobInfoLabel);

        // Accepts whole numbers from 0 to 99999 in steps of 1; getJobPriority reads it only while
        // the override box is checked.
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

        GridBagConstraints gridBagConstraints19a = new GridBagConstraints();
        gridBagConstraints19a.weightx = 0.0;
        gridBagConstraints19a.gridy = 1;
        gridBagConstraints19a.gridx = 1;
        gridBagConstraints19a.anchor = GridBagConstraints.WEST;
        gridBagConstraints19a.fill = GridBagConstraints.NONE;
        gridBagConstraints19a.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobPrioritySpinner, gridBagConstraints19a);
        jobPriorityPanel.add(jobPrioritySpinner);

        // Starts at 90000 so the override begins from that value.
        jobPrioritySpinner.setValue(90000);

        row++;

        GridBagConstraints gridBagConstraints18b = new GridBagConstraints();
        gridBagConstraints18b.gridx = 1;
        gridBagConstraints18b.gridy = row;
        gridBagConstraints18b.gridwidth = 1;
        gridBagConstraints18b.gridheight = 1;
        gridBagConstraints18b.anchor = GridBagConstraints.WEST;
        gridBagConstraints18b.fill = GridBagConstraints.BOTH;
        gridBagConstraints18b.insets = new Insets(0, 0, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(jobPriorityPanel, gridBagConstraints18b);
        generalPanel.add(jobPriorityPanel);

        // Override the default debug log
        row++;

        // Checked at first, so the log label and field stay disabled until SymItem sees it
        // cleared.
        useDefaultLogCB = new JVCheckBox(LAB_USE_DEFAULT_LOG);
        useDefaultLogCB.setSelected(true);
        // bOnAPC is still false while the panel is built, so this enables the box; later setBOnAPC
        // calls do not change it, but isDefaultLogUsed still reports true when bOnAPC is set.
        useDefaultLogCB.setEnabled(!bOnAPC);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = row;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.fill = GridBagConstraints.NONE;
        gridBagConstraints5.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(useDefaultLogCB, gridBagConstraints5);
        generalPanel.add(useDefaultLogCB);

        // Redirected log file
        row++;

        m_redirectLogLabel = new CommonLabel(LAB_PROGRESS_LOG_FILENAME);
        // Enabled together with redirectLogTF when useDefaultLogCB is cleared.
        m_redirectLogLabel.setEnabled(false);
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = row;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.fill = GridBagConstraints.NONE;
        gridBagConstraints13.insets = new Insets(0, 20, 0, 0);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(m_redirectLogLabel, gridBagConstraints13);
        generalPanel.add(m_redirectLogLabel);

        row++;

        redirectLogTF = new CommonTextField();
        redirectLogTF.setEnabled(false);
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = row;
        gridBagConstraints14.weightx = 1.0;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(0, 20, 10, 10);
        ((GridBagLayout) generalPanel.getLayout()).setConstraints(redirectLogTF, gridBagConstraints14);
        generalPanel.add(redirectLogTF);

        // Import Data Panel
        evMigratorRestoreCheckbox = new vrts.common.swing.JVCheckBox(LAB_EV_MIGRATOR);

        // The check box and note are always created but placed in the panel only for client type
        // 24; isEVMigratorData still reads the box for other types.
        evMigratedDataNoteLabel = new CommonLabel(LAB_EV_MIGRATOR_NOTE);

        evMigratorDataPanel = new JPanel();
        evMigratorDataPanel.setBorder(new TitledBorder(""));
        evMigratorDataPanel.setLayout(new GridBagLayout());

        // Only client type 24 gets the EV migrator panel, which takes the next generalPanel row.
        if (getClientType() == 24) {
            GridBagConstraints evMigrateGC = new GridBagConstraints();
            evMigrateGC.gridx = 0;
            evMigrateGC.gridy = 0;
            evMigrateGC.weightx = 1.0;
            evMigrateGC.weighty = 0.0;
            evMigrateGC.fill = GridBagConstraints.HORIZONTAL;
            evMigrateGC.insets = new Insets(0, 5, 0, 0);

            ((GridBagLayout) evMigratorDataPanel.getLayout()).setConstraints(evMigratorRestoreCheckbox, evMigrateGC);
            evMigratorDataPanel.add(evMigratorRestoreCheckbox);

            // Set the label
            GridBagConstraints evMigrateNoteGC = new GridBagConstraints();
            evMigrateNoteGC.gridx = 0;
            evMigrateNoteGC.gridy = 1;
            evMigrateNoteGC.weightx = 1.0;
            evMigrateNoteGC.weighty = 0.0;
            evMigrateNoteGC.fill = GridBagConstraints.HORIZONTAL;
            evMigrateNoteGC.insets = new Insets(0, 24, 0, 0);
            ((GridBagLayout) evMigratorDataPanel.getLayout()).setConstraints(evMigratedDataNoteLabel, evMigrateNoteGC);
            evMigratorDataPanel.add(evMigratedDataNoteLabel);

            row++;
            GridBagConstraints evMigratorDataPanelGC = new GridBagConstraints();
            evMigratorDataPanelGC.gridx = 0;
            evMigratorDataPanelGC.gridy = row;
            evMigratorDataPanelGC.gridwidth = 2;
            evMigratorDataPanelGC.anchor = GridBagConstraints.WEST;
            evMigratorDataPanelGC.fill = GridBagConstraints.HORIZONTAL;
            evMigratorDataPanelGC.insets = new Insets(0, 10, 10, 10);
            ((GridBagLayout) generalPanel.getLayout()).setConstraints(evMigratorDataPanel, evMigratorDataPanelGC);
            generalPanel.add(evMigratorDataPanel);
        }

        // Disable the VHD options for client types that don't support them
        checkVhdOptionsValid();
    }

    /**
     * Disables the VHD options for client types that don't support them
     */
    private void checkVhdOptionsValid() {
        // Runs once at the end of createGeneralPanel, so a later setClientType call does not
        // disable the VHD options again.
        if (getClientType() == 25 || getClientType() == 6 || getClientType() == 8
                || getClientType() == 16 || getClientType() == 15
                || getClientType() == 7 || getClientType() == 17 || getClientType() == 18
                || getClientType() == 4) {
            disableVhdOptions();
        }
    }

    /**
     * Called during construction; it assigns mediaCombo, which getSelectedMediaServer and
     * setMediaServerList both need.
     */
    public JPanel creatMediaServerPanel() {

        /*
         * MediaPanel with a combo box listing the media servers
         */
        JPanel mediaPanel = new JPanel();
        mediaPanel.setLayout(new GridBagLayout());
        mediaPanel.setBorder(new TitledBorder(LAB_MEDIA_SERVER));

        mediaCombo = new LightComboBox();
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 0;
        gridBagConstraints20.weightx = 1.0;
        gridBagConstraints20.weighty = 1.0;
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout) mediaPanel.getLayout()).setConstraints(mediaCombo, gridBagConstraints20);
        mediaPanel.add(mediaCombo);
        return mediaPanel;
    }

    // Disable the VHD selection
    public void disableVhdOptions() {
        // Each control is checked for null, so the method can be called before or after all VHD
        // controls exist.
        if (vhdOptions != null) {
            vhdOptions.setEnabled(false);
        }
        if (vhdDiskPath != null) {
            vhdDiskPath.setEnabled(false);
        }
        if (vhdSettingBT != null) {
            vhdSettingBT.setEnabled(false);
        }
    }

    // Enable or disable the VHD selection
    protected void enableVhdOptions(boolean enable) {
        // Changes only the VHD radio button; the disk path field and settings button follow
        // setVHdEnable instead.
        if (vhdOptions != null) {
            vhdOptions.setEnabled(enable);
        }

    }

    /**
     * Validate the VHD disk path and return an error code, or 0 if it is
     * accepted.
     *
     */
    public int validateVHDPath() {
        int errCode = 0;
        // Returns 0 when the VHD option is not selected; with it selected, an empty disk path
        // yields NO_VHD_PATH.
        if (vhdOptions.isSelected()) {
            if (vhdDiskPath.getText() == null
                    || (vhdDiskPath.getText() != null && vhdDiskPath.getText().equals(""))) {
                errCode = NO_VHD_PATH;
            }
            if (checkForExt("vhd", vhdDiskPath.getText())) {
                errCode = NO_VHD_PATH_EXT;
            }
        }
        return errCode;
    }

    public boolean isEVMigratorData() {
        // Returns the check box state even when the EV panel was not added for this client type.
        if (evMigratorRestoreCheckbox != null) {
            return evMigratorRestoreCheckbox.isSelected();
        } else {
            return false;
        }
    }

    /**
     * Compares, case-sensitively, the text after the last dot with ext; a dot at index 0 does not
     * count, so ".vhd" gives false, "disk.vhd" gives true and "disk.VHD" gives false.
     */
    public boolean checkForExt(String ext, String path) {
        boolean hasExt = false;
        int pos = path.lastIndexOf('.');

        if (pos > 0) {
            if (path.substring(path.lastIndexOf(".") + 1).equals(ext)) {
                hasExt = true;
            }
        }
        return hasExt;
    }

    /**
     * Table model whose rows are RestoreSelectionsEntry objects held in data_, with columns for
     * original name, new destination, backup date and modified date.
     */
    public class RestoreSelectionsTableModel extends AbstractTableModel {
        private Vector data_ = new Vector();
        /**
         * The header order matches the COL_ constants below, which index both this array and
         * columnClasses.
         */
        private String[] columnHeaders = {
                LAB_ORIGINAL,
                LAB_NEWDEST,
                LAB_BDATE_C,
                LAB_MOD_C};

        protected static final int COL_ORIGINAL = 0;
        protected static final int COL_NEWDEST = 1;
        protected static final int COL_BDATE = 2;
        protected static final int COL_MOD = 3;
        protected static final int NUM_COLS = 4;

        /**
         * The date columns report Date so the table formats them as dates rather than as strings.
         */
        private Class[] columnClasses = new Class[NUM_COLS];

        public RestoreSelectionsTableModel() {
            columnClasses[COL_ORIGINAL] = String.class;
            columnClasses[COL_NEWDEST] = String.class;
            columnClasses[COL_BDATE] = Date.class;
            columnClasses[COL_MOD] = Date.class;
        }

        @Override
        public int getColumnCount() {
            return NUM_COLS;
        }

        @Override
        public int getRowCount() {
            return data_.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnHeaders[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            // A row outside the vector throws from Vector.elementAt; callers pass indices from
            // table_, which shares this model.
            RestoreSelectionsEntry restoreSelection = (RestoreSelectionsEntry) data_.elementAt(row);
            switch (col) {
                case COL_ORIGINAL:
                    // Show only the part of the path after the VM root
                    String v = restoreSelection.getOriginalName();
                    // Only the text after the root marker is returned, e.g.
                    // "/ALL_LOCAL_DRIVES/C/dir" becomes "/C/dir"; the lower-case form has the same
                    // length, so one offset serves both. changeDestination, getSourcePath and
                    // getAltPaths all read this shortened value.
                    if (v.contains(VMROOT)) {
                        v = v.substring((v.indexOf(VMROOT) + VMROOT.length()), v.length());
                    } else if (v.contains(VMROOT.toLowerCase())) {
                        v = v.substring((v.indexOf(VMROOT.toLowerCase()) + VMROOT.length()), v.length());
                    }
                    return v;
                case COL_NEWDEST:
                    return restoreSelection.getNewDestination();
                case COL_BDATE:
                    return restoreSelection.getBackupDate();
                case COL_MOD:
                    return restoreSelection.getModifiedDate();
                default:

                    // Unknown columns yield an empty string rather than an exception.
                    return "";
            }
        }

        @Override
        public void setValueAt(Object obj, int row, int col) {
            RestoreSelectionsEntry restoreSelection = (RestoreSelectionsEntry) data_.elementAt(row);
            switch (col) {
                case COL_ORIGINAL:
                    restoreSelection.setOriginalName((String) obj);
                    break;
                case COL_NEWDEST:

                    restoreSelection.setNewDestination((String) obj);
                    break;
                case COL_BDATE:
                    restoreSelection.setBackupDate((Date) obj);
                    break;
                case COL_MOD:
                    restoreSelection.setModifiedDate((Date) obj);
                    break;
                default:
                    break;
            }
            // Firing the update after each write lets the table repaint just the changed cell.
            fireTableCellUpdated(row, col);
        }

        public void setData(Vector data) {
            // Stores the caller's vector itself, so later changes to it show up in the table after
            // the next repaint.
            data_ = data;
            fireTableDataChanged();
        }

        public void add(RestoreSelectionsEntry restoreSelection) {
            // Appends only when a data vector exists, then refreshes the whole table.
            if (data_ != null) {
                data_.addElement(restoreSelection);
                fireTableDataChanged();
            }
        }

        public void setIconAt(Icon icon, int i) {
        }

        public Icon getIcon(int i) {
            return null;
        }

        @Override
        public Class getColumnClass(int col) {
            return columnClasses[col];
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // No cell can be edited in place; destinations change only through setValueAt calls
            // made by this panel's code.
            return false;
        }

        public Object getRowObject(int i) {
            return data_.elementAt(i);
        }

        /**
         * Removing a row shifts later rows up by one, which is why removeDestinations walks the
         * selection from last to first.
         */
        public void removeRow(int row) {
            data_.remove(row);
            fireTableDataChanged();
        }
    }

    /**
     * Plain holder for one table row: the original name, the new destination and two dates; rows
     * added by addAltPath leave both dates null.
     */
    public class RestoreSelectionsEntry extends Component {
        private String originalName_ = null;
        private String newDestination_ = null;
        private Date backupDate_ = null;
        private Date modifiedDate_ = null;

        public String getOriginalName() {
            return originalName_;
        }

        public void setOriginalName(String originalName) {
            originalName_ = originalName;
        }

        public String getNewDestination() {
            return newDestination_;
        }

        public void setNewDestination(String newDestination) {
            newDestination_ = newDestination;
        }

        public Date getBackupDate() {
            return backupDate_;
        }

        public void setBackupDate(Date backupDate) {
            backupDate_ = backupDate;
        }

        public Date getModifiedDate() {
            return modifiedDate_;
        }

        public void setModifiedDate(Date modifiedDate) {
            modifiedDate_ = modifiedDate;
        }
    }

    /**
     * Builds one table row per restore object and, alongside, a list of applicable directories
     * whose common prefix becomes the default source and destination. It resets m_vicepStar first
     * because a vicep* entry anywhere in this batch must set it afresh.
     */
    public void loadTable(Vector files) {

        // start off assuming we're not dealing with a vicep* backup
        m_vicepStar = false;

        int numItems = files.size();
        int curItem;
        Vector myFiles = new Vector(numItems);
        Vector selections = new Vector();
        int startIndex = (clientType == 22) ? 1 : 0;

        for (curItem = 0; curItem < numItems; curItem++) {
            RestoreSelectionsEntry restoreSelection = new RestoreSelectionsEntry();
            RestoreInfoObject rio = (RestoreInfoObject) files.elementAt(curItem);
            String path = rio.m_path;
            // DirectoryDateObject entries already carry the full path in m_path; every other entry
            // gets its file name appended.
            if (!(rio instanceof DirectoryDateObject)) {
                path = path + rio.m_fileName;
            }
            // directories end with a separator
            if (rio instanceof RestoreDirectoryObject && !path.endsWith(m_fileSeparator) && restoreType != RESTORE_RAW_PARTITION) {
                // Directories end with the separator so the common-path logic treats them as
                // containers; raw partition restores are left unchanged.
                path = path + m_fileSeparator;
            }

            if (m_PCFormat) {
                // Conversion happens after the separator is added, so the PC form also keeps the
                // trailing separator.
                path = FileUtil.getPCPath(path);
            }

            restoreSelection.setOriginalName(path);
            restoreSelection.setNewDestination("");

            String defaultAFSRenameFile = "";

            String applicablePath = rio.m_path;
            String m_path = path;
            // For client type 22 every row gets a default new destination of its parent path plus
            // the R-prefixed name from getDefaultAFSRenameFile.
            if (clientType == 22) {
                defaultAFSRenameFile = getDefaultAFSRenameFile(rio.m_fileName);
                restoreSelection.setNewDestination(rio.m_path + defaultAFSRenameFile);
                if (m_path.indexOf(VICEP_STAR_STR) != -1) {

                    m_vicepStar = true;

                    // vicep* rows show the client name before the path, and their destination
                    // becomes a placeholder such as "/<client>/<vicep>/Rname" that the user must
                    // replace.
                    restoreSelection.setOriginalName(m_fileSeparator + m_clientName + m_path);
                    restoreSelection.setNewDestination(m_fileSeparator + OPEN_BRACKET + LAB_CLIENT_NAME
                            + CLOSE_BRACKET + m_fileSeparator + OPEN_BRACKET + "vicep" + CLOSE_BRACKET
                            + m_fileSeparator + defaultAFSRenameFile);
                    // The applicable path gets the same client prefix so the common path matches
                    // the displayed names.
                    applicablePath = m_fileSeparator + m_clientName + applicablePath;
                }
            } else if (m_bDoingTIR) {
                // Each restore object carries the point-in-time start date that setTIRStartDate
                // stored.
                rio.m_startDate = m_tirStartDate;
            }

            // Date takes milliseconds, so the raw timestamps are scaled by 1000 as seconds; a raw
            // value of 60 becomes 60000 ms.
            restoreSelection.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000));
            restoreSelection.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000));
            // The parent directory needs a trailing separator before getCommonPath tokenizes it,
            // so "/home/a" and "/home/a/" produce the same components.
            if (!applicablePath.endsWith(m_fileSeparator)) {
                applicablePath += m_fileSeparator;
            }

            // if we're dealing with a PC and even though we have
            // a filename, we actually have a unique shadow copy item
            //
            if (m_PCFormat && rio.m_fileName != null && rio.m_fileName.startsWith("\\\\.\\")) {
                // In PC format a file name beginning with two backslashes, a dot and a backslash
                // is kept whole, without a trailing separator, so the item itself rather than its
                // parent is used.
                applicablePath = rio.m_path + rio.m_fileName;
            } else if (isShadowCopyOrSystemState(rio.m_fileName)) {
                // These two special names are treated as directories: their full path plus a
                // separator goes into the common-path list.
                applicablePath = rio.m_path + rio.m_fileName
                        + m_fileSeparator;
            } else if (files.size() == 1 && clientType != 22 && rio instanceof RestoreDirectoryObject) {
                // With exactly one directory selected (not type 22), that directory rather than
                // its parent becomes the common path, so the default destination points inside it.
                applicablePath = rio.m_path + rio.m_fileName;
                if (!applicablePath.endsWith(m_fileSeparator)) {
                    applicablePath += m_fileSeparator;
                }
            }
            myFiles.addElement(applicablePath);
            selections.addElement(restoreSelection);
        }

        // For applicable paths "/home/a/" and "/home/b/" this gives "/home/"; with a single entry
        // it is returned unchanged.
        String commonPath = getCommonPath(myFiles);
        // Stored before PC conversion so getRestoreFromPath and getAltPaths get the Unix form.
        m_restoreFromPath = commonPath;
        // disable alternate directory option for AFS paths outside /vicep
        //
        if (clientType == 22 && !commonPath.startsWith("/vicep")) {
            // For client type 22 the alternate-directory mode is offered only when the common path
            // starts with "/vicep".
            altDirRB.setEnabled(false);
        }
        if (m_PCFormat) {
            commonPath = FileUtil.getPCPath(commonPath);
        }
        m_defaultSrc = commonPath;
        m_defaultDest = commonPath;
        // For BACKUPEXEC and RAW_PARTITION restore types the field is left empty; for all others
        // it shows the common path after the root marker.
        if (restoreType != RESTORE_BACKUPEXEC && restoreType != RESTORE_RAW_PARTITION) {
            // Show only the part of the path after the VM root
            String v = commonPath;
            if (v.contains(VMROOT)) {
                v = v.substring((v.indexOf(VMROOT) + VMROOT.length()), v.length());
            } else if (v.contains(VMROOT.toLowerCase())) {
                v = v.substring((v.indexOf(VMROOT.toLowerCase()) + VMROOT.length()), v.length());
            }
            restoreToTF.setText(v);
        } else {
            // no default destination for these restore types
            restoreToTF.setText("");
        }
        // restoring to the same location is not offered for vicep*
        // selections or rollbacks
        sameDirFileRB.setEnabled(!m_vicepStar && !doingRollback_);

        // The rows are installed last, after all row fields and defaults are set, so the table is
        // refreshed once.
        restoreSelectionsTableModel_.setData(selections);
    }

    /**
     * get the media server name
     *
     * @return media server name
     */
    public String getSelectedMediaServer() {
        // Returns "" when nothing is selected or the default entry is selected, otherwise the
        // chosen server name.
        return (mediaCombo.getSelectedItem() != null) && !LAB_DEFAULT.equals(mediaCombo.getSelectedItem())
                ? mediaCombo.getSelectedItem().toString() : "";
    }

    /**
     * Method to set the media server in the combo box
     * If media servers are found then it will enable the selection
     * otherwise disable it
     *
     * @param list the list of media servers
     */
    public void setMediaServerList(List<String> list) {
        // The default entry is always the first item; with a null or empty list it is the only one
        // and the combo box is disabled.
        mediaCombo.removeAllItems();
        mediaCombo.addItem(LAB_DEFAULT);
        if (list != null && list.size() > 0) {
            mediaCombo.setEnabled(true);
            for (int i = 0; i < list.size(); i++) {
                mediaCombo.addItem(list.get(i));
            }
        } else {
            mediaCombo.setEnabled(false);
        }
    }

    /**
     * Rows added here have no dates, so removeDestinations deletes them from the table instead of
     * only clearing their destination.
     */
    public void addAltPath(String s1, String s2) {
        RestoreSelectionsEntry restoreSelection = new RestoreSelectionsEntry();
        restoreSelection.setOriginalName(s1);
        restoreSelection.setNewDestination(s2);
        restoreSelectionsTableModel_.add(restoreSelection);
    }

    private boolean isShadowCopyOrSystemState(String s1) {
        // Names are compared exactly, so case or spacing differences do not match.
        return s1.equals("Shadow Copy Components") || s1.equals("System State");
    }

    /**
     * For each row considered whose shortened original name starts with from, the new destination
     * becomes to plus the rest of that name: with from "/home/" and to "/tmp/", "/home/a/x" gets
     * "/tmp/a/x". Returns whether any row changed.
     */
    protected boolean changeDestination(String from, String to, boolean allRows) {
        boolean changed = false;
        String origValue;
        String replaceValue;
        if (allRows == true) {
            for (int row = 0; row < table_.getRowCount(); row++) {
                origValue = (String) restoreSelectionsTableModel_.getValueAt(row, RestoreSelectionsTableModel.COL_ORIGINAL);
                if (origValue.startsWith(from)) {
                    changed = true;
                    replaceValue = to + origValue.substring(from.length());
                    restoreSelectionsTableModel_.setValueAt(replaceValue, row, RestoreSelectionsTableModel.COL_NEWDEST);
                }
            }
        } else {
            // Change only the selected rows
            int[] rows = table_.getSelectedRows();
            for (int loop = 0; loop < rows.length; loop++) {
                origValue = (String) restoreSelectionsTableModel_.getValueAt(rows[loop],
                        RestoreSelectionsTableModel.COL_ORIGINAL);
                if (origValue.startsWith(from)) {
                    changed = true;
                    replaceValue = to + origValue.substring(from.length());
                    restoreSelectionsTableModel_.setValueAt(replaceValue, rows[loop],
                            RestoreSelectionsTableModel.COL_NEWDEST);
                }
            }
        }
        return (changed);
    }

    /**
     * Returns the separator-delimited prefix shared by every path, with a leading and trailing
     * separator. Example: "/a/b/c/" and "/a/b/d/" give "/a/b/"; "/a/x/" and "/b/y/" give "/"; an
     * empty vector gives "" and a single path comes back unchanged.
     */
    String getCommonPath(Vector rawPath) {
        boolean good = true;
        String curPath;
        StringTokenizer pathTokenizer;
        int commonPathSize;
        int size = rawPath.size();
        int i;
        int j;
        String path = "";

        // handle path==0 and path==1 cases properly
        //
        if (size == 0) {
            return path;
        }
        String firstPath = (String) rawPath.elementAt(0);
        if (size == 1) {
            return firstPath;
        }
        pathTokenizer = new StringTokenizer(firstPath, m_fileSeparator);
        int firstSize = pathTokenizer.countTokens();
        String[] commonComps = new String[firstSize];
        for (i = 0; i < firstSize; i++) {
            commonComps[i] = pathTokenizer.nextToken();
        }
        commonPathSize = firstSize;
        for (i = 1; i < size; i++) {
            curPath = (String) rawPath.elementAt(i);
            // A path equal to the first cannot shorten the common prefix, so it is skipped without
            // tokenizing.
            if (!firstPath.equals(curPath)) {
                pathTokenizer = new StringTokenizer(curPath, m_fileSeparator);
                int compSize = pathTokenizer.countTokens();
                good = true;
                for (j = 0; good && j < commonPathSize && j < compSize; j++) {
                    curPath = pathTokenizer.nextToken();
                    good = false;
                    if (commonComps[j].equals(curPath)) {
                        good = true;
                    } else {
                        break;
                    }
                }
                // reset common size to get to last common path
                commonPathSize = j;
                // Once no component is shared, later paths cannot add any back, so the scan stops
                // early.
                if (commonPathSize == 0) {
                    break;
                }
            }
        }

        // The prefix is rebuilt from the first path's components, so separators repeated in the
        // inputs collapse into one.
        String startPart = m_fileSeparator;
        for (j = 0; j < commonPathSize; j++) {
            startPart += commonComps[j];
            startPart += m_fileSeparator;
        }
        path = startPart;

        return path;
    }

    /**
     * With defaultIfNothing true and no selected row, the stored default is returned; with it
     * false and no selection, getCommonPath gets an empty vector and returns "".
     */
    String getSourcePath(boolean defaultIfNothing) {
        String origValue = "";
        int rows[] = table_.getSelectedRows();
        if (defaultIfNothing == true && rows.length == 0) {
            return m_defaultSrc;
        }

        int numRows = rows.length;
        Vector path = new Vector(numRows);

        for (int loop = 0; loop < rows.length; loop++) {
            origValue = (String) restoreSelectionsTableModel_.getValueAt(rows[loop],
                    RestoreSelectionsTableModel.COL_ORIGINAL);
            if (m_PCFormat) {
                // Rows are converted back to Unix form because getCommonPath splits on
                // m_fileSeparator.
                origValue = FileUtil.getUnixPath(origValue);
            }
            path.addElement(origValue);
        }
        return (getCommonPath(path));
    }

    /**
     * Returns the common prefix of the selected rows' destinations, "" when any selected row has
     * no destination, and m_defaultDest when defaultIfNothing is set and nothing is selected.
     */
    String getDestPath(boolean defaultIfNothing) {
        String origValue = "";
        // Look at all selected rows, not only the lead selection
        int[] rows = table_.getSelectedRows();
        if (defaultIfNothing == true && rows.length == 0) {
            return m_defaultDest;
        }

        int numRows = rows.length;
        boolean sawEmptyDest = false;
        Vector path = new Vector(numRows);
        for (int loop = 0; loop < rows.length; loop++) {
            origValue = (String) restoreSelectionsTableModel_.getValueAt(rows[loop],
                    RestoreSelectionsTableModel.COL_NEWDEST);

            // A single blank destination stops the scan, since no common destination can include
            // it.
            if (origValue == null || origValue.trim().length() <= 0) {
                sawEmptyDest = true;
                break;
            } else {
                if (m_PCFormat) {
                    origValue = FileUtil.getUnixPath(origValue);
                }
                path.addElement(origValue);
            }
        }
        if (sawEmptyDest == false) {
            return (getCommonPath(path));
        }

        return (origValue = "");
    }

    protected void removeDestinations() {
        int rows[] = table_.getSelectedRows();
        // Rows are handled from the last selected index down, so removing a row does not shift the
        // indices still to be processed.
        for (int loop = rows.length - 1; loop >= 0; loop--) {
            Date bDate = (Date) restoreSelectionsTableModel_.getValueAt(rows[loop],
                    RestoreSelectionsTableModel.COL_BDATE);
            // Adding a directory where there was none
            // Remove row from table instead of just setting the destination
            // to ""
            //
            if (bDate == null) {
                // A null backup date marks a row made by addAltPath, which has no backed-up item
                // behind it, so the whole row goes.
                restoreSelectionsTableModel_.removeRow(rows[loop]);
            } else {
                restoreSelectionsTableModel_.setValueAt("", rows[loop], RestoreSelectionsTableModel.COL_NEWDEST);
            }
        }
        // Every selected destination is now gone, so the remove action has nothing left to act on.
        removeDestinationsAction.setEnabled(false);
    }

    CommonPopupMenu createPopupMenu() {
        CommonPopupMenu menu = new CommonPopupMenu();
        // Disabling lightweight popups makes the menu a heavyweight window, which keeps it from
        // being hidden behind heavyweight components.
        menu.setLightWeightPopupEnabled(false);

        replace = BaseMgmt.createMenuItem((MNe_Change_Destination), changeSelectedAction);
        menu.add(replace);

        replaceAll = BaseMgmt.createMenuItem((MNe_Global_Change_Destination), changeAllAction);
        menu.add(replaceAll);

        addToList = BaseMgmt.createMenuItem((MNe_Add_Destination), addDestinationAction);
        menu.add(addToList);

        remove = BaseMgmt.createMenuItem((MN_Remove_Destination), removeDestinationsAction);
        menu.add(remove);

        return (menu);
    }

    // Default AFS rename target: 'R' followed by the volume name; long names
    // lose their first character
    private String getDefaultAFSRenameFile(String m_fileName) {

        // Short names get an "R" in front, e.g. "home.user" becomes "Rhome.user". Names of 22 or
        // more characters drop their first character, so "abcdefghijklmnopqrstuv" (22) becomes
        // "Rbcdefghijklmnopqrstuv", still 22 long, which keeps the result within m_maxAFSLength.
        String defaultFile = "R";

        if (m_fileName.length() < 22) {
            defaultFile += m_fileName;
        } else {
            defaultFile += m_fileName.substring(1);
        }
        return (defaultFile);
    }

    /**
     * Updates the change and remove actions for the selected rows, but only
     * when renaming individual files
     */
    public void processSelectionChange() {
        // Only the per-item mode uses the change and remove actions, so selection changes in other
        // modes leave them as they are.
        if (RENAME_FILES == renameType) {

            int[] selectedRows = table_.getSelectedRows();
            int numSelected = selectedRows.length;
            // With no selection this is "", which disables the change action.
            String srcPath = getSourcePath(false);
            int checkLength = 1;

            if (m_PCFormat) {
                // In PC format a usable source needs at least two characters, against one
                // otherwise.
                checkLength = 2;
            }
            changeSelectedAction.setEnabled(srcPath.length() >= checkLength);

            updateRemoveButton();
        }
    }

    /**
     * Enables remove when at least one selected row has a non-blank destination, so there is
     * something to clear or delete.
     */
    protected void updateRemoveButton() {
        // loop through the rows to see if any have non-empty
        // destination
        // if so, enable the button
        int[] rows = table_.getSelectedRows();
        int numRows = rows.length;
        boolean needToEnable = false;

        for (int loop = 0; loop < rows.length; loop++) {
            try {
                String destPath = (String) restoreSelectionsTableModel_.getValueAt(rows[loop],
                        RestoreSelectionsTableModel.COL_NEWDEST);
                if (destPath != null && destPath.trim().length() > 0) {
                    needToEnable = true;
                    break;
                }
            } catch (Exception e) {
                // Recovery is not really possible
            }
        }
        removeDestinationsAction.setEnabled(needToEnable);
    }

    /**
     * Consumes one token and reports whether it was the separator; this only works because
     * validatePath builds its tokenizer with separators returned as tokens.
     */
    private boolean foundSeparator(StringTokenizer stk) {
        boolean sep = false;
        String fsep = m_fileSeparator;
        if (stk.hasMoreTokens()) {
            sep = stk.nextToken().equals(fsep);
        }
        return sep;
    }

    /**
     * Accepts "vicep" followed by one lower-case letter a to z, or two letters where the first is
     * a to h with any second letter, or the first is i with a second letter a to v, so "vicepa",
     * "vicephz" and "vicepiv" pass while "vicepja" and "vicepiw" fail. With allowStar, "vicep*"
     * passes as well. Any string that does not start with "vicep" is rejected.
     */
    private boolean validVicep(String str, boolean allowStar) {
        final String headr = "vicep";
        boolean isValid = str.startsWith(headr);
        int pos = headr.length();
        int len = str.length();

        if (isValid) {
            int nxtch;

            // One or two characters must follow "vicep"
            //
            if (pos >= len || len > 7) {
                // The name must be six or seven characters long, that is one or two characters
                // after "vicep".
                return false;
            }
            nxtch = str.charAt(pos++);
            isValid = (nxtch >= 'a' && nxtch <= 'z');
            if (isValid) {
                if (pos < len) {
                    int secondCh = str.charAt(pos++);
                    // Only first letters below j can carry a second letter.
                    if (nxtch < 'j') { // j..z can't have a second letter
                        if (nxtch < 'i') {
                            isValid = (secondCh >= 'a' && secondCh <= 'z');
                        } else { // nxtch == i
                            isValid = (secondCh >= 'a' && secondCh <= 'v');
                        }
                    } else {
                        isValid = false;
                    }
                }
            } else if (allowStar) {
                // The star is tried only when the first character is not a lower-case letter, and
                // it must be the last character, which the check below enforces.
                isValid = (nxtch == '*');
            }
            // nothing may remain
            if (isValid) {
                isValid = (pos >= len);
            }
        }
        return isValid;
    }

    /**
     * Rejects a bare separator, any bracket, any space and any name starting with "vicep", so that
     * a vicep component cannot be taken as the client name.
     */
    private boolean validateClientName(String cName) {
        if (cName.equals(m_fileSeparator) || cName.indexOf(OPEN_BRACKET) != -1 || cName.indexOf(CLOSE_BRACKET) != -1
                || cName.indexOf(" ") != -1 || cName.startsWith("vicep")) {
            return (false);
        }
        return (true);

    }

    /**
     * Returns 0 for a valid path or an error code. For client type 22, "/vicepa/vol" is valid with
     * match false; with match true a client component must come first, as in "/client/vicepa/vol".
     * For other clients, PC paths need a drive spec or a UNC prefix and Unix paths must start with
     * the separator.
     */
    public int validatePath(String path, boolean inclusive, boolean src, boolean match) {
        boolean valid = false;
        path = path.trim();
        int cause = 0;
        if (22 == clientType) {

            // Separators come back as tokens so foundSeparator can demand one between each
            // component; "/vicepa//vol" therefore yields a separator where the volume should be.
            StringTokenizer stk = new StringTokenizer(path, m_fileSeparator, true);
            String curTok = null;

            // Sequence must be "/<clientName>/vicep" | "/vicep"
            //
            valid = foundSeparator(stk);
            if (valid) {
                valid = false;
                if (stk.hasMoreTokens()) {
                    curTok = stk.nextToken();
                    // With match, the first component is a client name that must pass
                    // validateClientName and be followed by a separator before the vicep
                    // component.
                    if (match) {
                        if (validateClientName(curTok) == false) {
                            return (INVALID_CLIENT_NAME);
                        }

                        if (foundSeparator(stk) && stk.hasMoreTokens()) {
                            curTok = stk.nextToken();
                            valid = true;
                        }
                    } else {
                        valid = true;
                    }
                }
            }
            if (valid) {
                // Only source paths may use the "vicep*" form.
                valid = validVicep(curTok, src);
            }
            if (valid == false) {
                cause = INVALID_VICEP;
            } else {
                valid = foundSeparator(stk);
                if (valid) {
                    if (stk.hasMoreTokens()) {
                        String volume = stk.nextToken();
                        // A second separator in a row means an empty volume name, which is
                        // rejected.
                        valid = !volume.equals(m_fileSeparator);
                        if (valid) {
                            valid = (volume.length() <= m_maxAFSLength);
                            // Nothing may follow the volume
                            if (valid) {
                                // A trailing separator or extra component after the volume, as in
                                // "/vicepa/vol/", gives INVALID_VOLUME.
                                valid = !stk.hasMoreTokens();
                            }
                        }
                    } else {
                        // A path ending right after the vicep separator, as in "/vicepa/", is
                        // valid only when inclusive is set.
                        valid = inclusive;
                    }
                    if (valid == false) {
                        cause = INVALID_VOLUME;
                    }
                }
            }
        } else {
            if (m_PCFormat) {
                // a Windows UNC name should be in form "\\servername\sharename"
                int driveSpecFound = path.indexOf(":\\");
                // Two leading backslashes, optionally after a single slash, mark a UNC path, which
                // is accepted without further checks.
                boolean uncSpecFound = false;
                if (path.startsWith("\\\\") || path.startsWith("/\\\\")) {
                    uncSpecFound = true;
                }
                // The drive colon must follow at least one character, and no further colon may
                // appear, so "C:\dir" passes and "C:\a:b" fails.
                if (driveSpecFound > 0) {
                    valid = true;
                    if (valid) // no more drive specifiers after the drive
                    {
                        valid = path.indexOf(":", driveSpecFound + 1) == -1;
                    }
                } else if (uncSpecFound) {
                    valid = true;
                }
            } else {
                valid = path.startsWith(m_fileSeparator);
            }
        }

        // Failures without a more specific code, including a missing separator after the vicep
        // component, are reported as a bad source or destination depending on src.
        if (valid == false && 0 == cause) {
            if (src) {
                cause = INVALID_SRC;
            } else {
                cause = INVALID_DEST;
            }
        }
        return cause;
    }

    /**
     * Selects the part of the text that the error code points at. Boundaries are collected from
     * separator positions, plus 0 when the text does not start with a separator and the last index
     * when it does not end with one. For "/vicepa/vol" these are 0, 7 and 10; INVALID_VOLUME
     * without inclusive picks 7 to 10, the leading separator is skipped and the end is pushed past
     * the last character, selecting "vol".
     */
    public void selectBadText(JTextField jtf, int cause, boolean inclusive) {
        String text = jtf.getText();
        // An empty field has nothing to select and no character to read below.
        if (text.length() == 0) {
            return;
        }
        Vector indicies = new Vector();
        int startIndex = 0;

        if (!text.startsWith(m_fileSeparator)) {
            indicies.addElement(new Integer(0));
        }
        while ((startIndex = text.indexOf(m_fileSeparator, startIndex)) != -1) {
            indicies.addElement(new Integer(startIndex));
            startIndex++;
        }
        if (!text.endsWith(m_fileSeparator)) {
            indicies.addElement(new Integer(text.length() - 1));
        }
        indicies.trimToSize();
        Integer positions[] = new Integer[indicies.size()];
        indicies.copyInto(positions);
        int startPosition = 0;
        int endPosition = 1;

        // For INVALID_VICEP without inclusive, boundaries 0 and 1 are used, so "/vicepa/vol"
        // selects "vicepa"; INVALID_CLIENT_NAME also uses 0 and 1, covering the first component.
        switch (cause) {
            case INVALID_CLIENT_NAME:
                break;
            case INVALID_VICEP:
                if (inclusive) {
                    startPosition = 1;
                    endPosition = 2;
                }
                break;
            case INVALID_VOLUME:
                if (inclusive) {
                    startPosition = 2;
                } else {
                    startPosition = 1;
                }
                endPosition = positions.length - 1;
                break;
            case INVALID_DEST:
            case INVALID_SRC:
            default:
                endPosition = positions.length - 1;
                break;
        }
        startIndex = 0;
        int endIndex = text.length();
        // If the chosen boundaries do not exist in this text, the whole text is selected instead.
        if (startPosition <= endPosition && startPosition < positions.length && endPosition < positions.length) {
            startIndex = positions[startPosition].intValue();
            endIndex = positions[endPosition].intValue();
        }
        char c = text.charAt(startIndex);

        // The selection begins after a separator so only the component itself is highlighted.
        if (c == m_fileSeparator.charAt(0)) {
            startIndex++;
        }
        // The last boundary points at the final character, so it is pushed one further to include
        // that character when the text has no trailing separator.
        if (endIndex == text.length() - 1 && !text.endsWith(m_fileSeparator)) {
            endIndex++;
        }
        jtf.setCaretPosition(startIndex);
        // need to handle an empty field
        if (endIndex > startIndex) {
            jtf.moveCaretPosition(endIndex);
        }
    }

    /**
     * Unknown codes, including 0, return without showing anything. The dialog is created on first
     * use and reused, with only its text replaced, on later calls.
     */
    public void showPathErrDlg(int cause) {
        String msg = null;

        switch (cause) {
            case INVALID_CLIENT_NAME:
                msg = ERR_CLIENT_NAME_REQUIRED;
                break;
            case INVALID_VICEP:
                msg = ERR_INVALID_VICEP;
                break;
            case INVALID_VOLUME:
                msg = ERR_INVALID_VOLUME;
                break;
            case DEST_REQUIRED_VICEP_STAR:
                msg = ERR_VICEP_DEST_REQUIRED;
                break;
            case INVALID_SRC:
                msg = ERR_INV_SRC_PATH;
                break;
            case INVALID_DEST:
                msg = ERR_INV_DEST_PATH;
                break;
            case 7:
                // Code 7 has no named constant here and maps to the no-destination-changed
                // message.
                msg = ERR_NO_DEST_CHANGED;
                break;
            case NO_VHD_PATH:
                msg = ERR_NO_VHD_FILENAME;
                break;
            case NO_VHD_PATH_EXT:
                msg = ERR_NO_VHD_FILENAME_EXT;
                break;
            default:
                return;

        }
        if (pathErrDlg == null) {
            pathErrDlg = new AttentionDialog(Util.getFrame(this), msg, PATH_PROBLEM_TITLE);
        } else {
            pathErrDlg.setText(msg);
        }
        // Resized on each call because the message text may have changed.
        AttentionDialog.resizeDialog(pathErrDlg);
        pathErrDlg.setVisible(true);
    }

    protected class ChangeSelectedAction extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent ae) {
            // NO_RENAME opens the dialog with a read-only source; changeDestinations switches to
            // RENAME_DIR when nothing is selected.
            changeDestinations(NO_RENAME);
            updateRemoveButton();
        }
    }

    protected class ChangeAllAction extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent ae) {
            // RENAME_DIR lets the user edit the source prefix as well as the destination.
            changeDestinations(RENAME_DIR);
            updateRemoveButton();
        }
    }

    protected class AddDestinationAction extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent ae) {
            // Adding a destination starts from the root for both paths, whatever the selection.
            showRenameDlg("/", "/", RENAME_FILES);
        }
    }

    protected class RemoveDestinationsAction extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent ae) {
            removeDestinations();
        }
    }

    /**
     * Uses the selection's common source and destination. An empty source forces RENAME_DIR so the
     * user can type one, and an empty destination starts out equal to the source; both are
     * converted to PC form for display when needed.
     */
    protected void changeDestinations(int rType) {
        String path = getSourcePath(false);
        String dest = getDestPath(false);

        // convert the paths to PC form
        if (path.length() > 0 && m_PCFormat) {
            path = FileUtil.getPCPath(path);
        }
        if (path.length() == 0) {
            // invoke same rename directory if nothing selected
            //
            rType = RENAME_DIR;
        }

        if (dest == null || dest.length() == 0) {
            dest = path;
        } else if (m_PCFormat) {
            dest = FileUtil.getPCPath(dest);
        }
        showRenameDlg(path, dest, rType);
    }

    /**
     * The source field is editable in every mode except NO_RENAME. For client type 22, a source
     * outside "/vicep" without "vicep*" is replaced by "/vicep" and made editable, and a
     * destination not starting with "/vicep" is replaced unless the source holds "vicep*".
     */
    protected void showRenameDlg(String source, String dest, int rType) {
        boolean editable = rType != NO_RENAME;

        renameDlg.doingAFS = (clientType == 22);
        if (renameDlg.doingAFS) {
            // Fall back to "/vicep" when the path is not an AFS vice path
            if (!source.startsWith("/vicep") && source.indexOf(VICEP_STAR_STR) == -1) {
                source = "/vicep";
                editable = true;
            }
            if (!dest.startsWith("/vicep") && source.indexOf(VICEP_STAR_STR) == -1) {
                dest = "/vicep";
            }
        }
        renameDlg.setSourcePath(source);
        renameDlg.setSourceEnabled(editable);
        renameDlg.setDestinationPath(dest);

        renameDlg.setRenameType(rType);

        if (rType == NO_RENAME) {
            renameDlg.setTitle(Change_Dest_Title);
        } else if (rType == RENAME_DIR) {
            renameDlg.setTitle(Global_Change_Dest_Title);
        } else {
            renameDlg.setTitle(Add_Dest_Title);
        }
        // Showing the dialog happens last, after the paths, type and title are all set.
        renameDlg.setVisible(true);
    }

    public void setDoingTIR(boolean tir) {
        m_bDoingTIR = tir;
    }

    public void setTIRStartDate(long startDate) {
        m_tirStartDate = startDate;
    }

    /**
     * Every path method splits and joins on m_fileSeparator, so this must run before loadTable and
     * validatePath.
     */
    public void setFileSeparator(String fSep) {
        // always a forward slash
        m_fileSeparator = "/";
    }

    /**
     * Enable or disable the table of selected files and its actions
     *
     * @param enable true to enable, false to disable
     */
    void enableTable(boolean enable) {
        // table_ is changed only when its state differs, avoiding a needless property change.
        if (table_.isEnabled() != enable) {
            table_.setEnabled(enable);
        }
        int[] rows = table_.getSelectedRows();
        // Change and remove need at least one selected row; change-all and add need only the table
        // to be enabled.
        changeSelectedAction.setEnabled(enable && rows.length > 0);
        removeDestinationsAction.setEnabled(enable && rows.length > 0);
        changeAllAction.setEnabled(enable);
        addDestinationAction.setEnabled(enable);
    }

    /**
     * Method to disable or enable the options like Hardlink, softlink etc.
     *
     * @param enable True to enable, false to disable
     */
    void setLinksStatus(boolean enable) {
        // Client types 10, 16, 8, 13 and 14 keep both link options off; for all others both are
        // enabled and checked together, and disabling also clears them.
        boolean status = enable && (clientType != 10) && (clientType != 16)
                && (clientType != 8) && (clientType != 13) && (clientType != 14);
        renameHardLinksCB.setEnabled(status);
        renameHardLinksCB.setSelected(status);
        renameSoftLinksCB.setEnabled(status);
        renameSoftLinksCB.setSelected(status);
    }

    /**
     * Listener for the default-log box and the destination buttons. For destination events it
     * decides every setting from which component fired, then clears the table selection and sets
     * renameType to match.
     */
    public class SymItem implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            Object chkfrom = e.getSource();
            if (chkfrom == useDefaultLogCB) {
                // The log label and field are usable only while the default log is not used.
                m_redirectLogLabel.setEnabled(!useDefaultLogCB.isSelected());
                redirectLogTF.setEnabled(!useDefaultLogCB.isSelected());
            } else {
                //
                // Make Destination Area Active
                //
                alternateDirectoryCBChanged((chkfrom == altDirRB) ? true : false);
                //
                // The link options are off when restoring to the same location
                //
                setLinksStatus((chkfrom == sameDirFileRB) ? false : true);

                //
                // Make VHD Setting button enable.
                setVHdEnable(vhdOptions.isSelected());
                //
                // Determine whether the mouse needs to be armed based on which
                // checkbox is selected
                //
                armMouse((chkfrom == altDirFileRB) ? true : false);
                // Row selection is allowed only in the per-item mode, where the change and remove
                // actions act on selected rows.
                table_.setRowSelectionAllowed((chkfrom == altDirFileRB) ? true : false);
                //
                // Only enable the list of altpaths chosen when this style is
                // chosen
                //
                enableTable((chkfrom == altDirFileRB) ? true : false);
                // Clearing the selection after switching modes leaves nothing selected that the
                // new mode should not act on.
                table_.clearSelection();
                if (chkfrom == altDirRB) {
                    renameType = RENAME_DIR;
                } else if (chkfrom == altDirFileRB) {
                    renameType = RENAME_FILES;
                } else {
                    renameType = NO_RENAME;

                }
            }
        }
    }

    /**
     * The disk path becomes editable and the settings button usable only together.
     */
    private void setVHdEnable(boolean enable) {
        vhdDiskPath.setEnabled(enable);
        vhdDiskPath.setEditable(enable);
        vhdSettingBT.setEnabled(enable);
    }

    /**
     * Enables or disables the destination field used when restoring to an
     * alternate directory
     *
     * @param alt True to enable, false to disable
     */
    void alternateDirectoryCBChanged(boolean alt) {
        m_restoreToLB.setEnabled(alt);
        restoreToTF.setEnabled(alt);
        restoreToTF.setEditable(alt);
    }

    /**
     * Attaches the popup to table_ when arm is true and detaches it otherwise, doing nothing if it
     * is already in the requested state.
     */
    void armMouse(boolean arm) {
        if (arm != bMouseArmed) {
            if (arm) {
                popup.armMouse(table_);
                bMouseArmed = true;
            } else {
                popup.disarmMouse(table_);
                bMouseArmed = false;
            }
        }
    }

    /**
     * Used by the override check box listener; it does not change the spinner's value.
     */
    void setJobPriorityState(boolean enabled) {

        jobPrioritySpinner.setEnabled(enabled);
        jobLabel.setEnabled(enabled);
        jobInfoLabel.setEnabled(enabled);

    }

    public boolean getHardLinkState() {
        return renameHardLinksCB.isSelected();
    }

    public boolean getSoftLinkState() {
        return renameSoftLinksCB.isSelected();
    }

    public boolean getDontCrossMntsState() {
        return noCrossMountsCB.isSelected();
    }

    public boolean getAlternateDirectoryState() {
        return altDirRB.isSelected();
    }

    public boolean getAccessControlState() {
        return accessControlCB.isSelected();
    }

    public boolean getSnapshotRoolbackState() {
        return snapshotRoolbackCB.isSelected();
    }

    /**
     * Method for getting the status of selection of the option use default debug log
     *
     * @return true if user selected it, false otherwise.
     */
    public boolean isDefaultLogUsed() {
        // When bOnAPC is set this reports the default log as used regardless of the check box.
        return bOnAPC || useDefaultLogCB.isSelected();
    }

    /**
     * Method for getting the redirect log file name specified by the user.
     *
     * @return The redirect log file.
     */
    public String getRedirectLogFileName() {
        // Leading and trailing spaces are removed from the typed log file name.
        return redirectLogTF.getText().trim();
    }

    /**
     * Method for getting the source path chosen by user for the alternate dir
     * The original directory
     *
     *
     * @return The ALT directory
     */
    public String getRestoreFromPath() {
        // m_restoreFromPath is set only by loadTable, so this call needs loadTable to have run
        // first.
        return m_restoreFromPath.trim();
    }

    /**
     * Method for getting the destination path chosen by user for the alternate
     * dir
     *
     *
     * @return The ALT directory
     */
    public String getRestoreToPath() {
        // Returns the trimmed field text as typed, which may be the shortened form that loadTable
        // put there.
        return restoreToTF.getText().trim();
    }

    /**
     * Resets the default log option and clears the redirect log file name
     */
    public void resetDefaultLogState() {
        // The field is cleared but its enabled state is not changed here.
        useDefaultLogCB.setSelected(true);
        redirectLogTF.setText("");
    }

    /**
     * Returns null in NO_RENAME mode or when nothing differs. RENAME_DIR gives one pair from the
     * stored source path and the typed destination; RENAME_FILES gives one pair per table row
     * whose new destination is set and differs from its original name.
     */
    public AltPaths[] getAltPaths() {
        AltPaths altPaths[] = null;
        if (NO_RENAME != renameType) {
            if (RENAME_DIR == renameType) {
                String src = getRestoreFromPath();
                String dest = getRestoreToPath();
                if (m_PCFormat) {
                    dest = FileUtil.getUnixPath(dest);
                }
                // The destination gets a trailing separator to match the source's form, so "/tmp"
                // becomes "/tmp/" and is compared with a source such as "/home/".
                if (!dest.endsWith(m_fileSeparator)) {
                    dest += m_fileSeparator;
                }
                if (src != null && dest != null) {
                    // A destination equal to the source is not a redirect, so no pair is produced.
                    if (!src.equals(dest)) {
                        altPaths = new AltPaths[1];
                        altPaths[0] = new AltPaths(src, dest);
                    }
                }
            } else {
                // Rename files and (incomplete) directories
                //
                Vector pathVector = new Vector(20);
                AltPaths path;
                for (int i = 0; i < table_.getRowCount(); i++) {
                    //
                    // Newdest will contain user input if this dir/file is
                    // impacted
                    //
                    String newDest = (String) restoreSelectionsTableModel_.getValueAt(i,
                            RestoreSelectionsTableModel.COL_NEWDEST);

                    // Rows with no new destination are left out of the result.
                    if (newDest != null && newDest.length() != 0) {
                        String originalName = (String) restoreSelectionsTableModel_.getValueAt(i,
                                RestoreSelectionsTableModel.COL_ORIGINAL);

                        if (m_PCFormat) {
                            originalName = FileUtil.getUnixPath(originalName);
                            newDest = FileUtil.getUnixPath(newDest);
                        }

                        if (originalName != null && newDest != null) {
                            if (!originalName.equals(newDest)) {
                                if (clientType == 22) {
                                    // AFS clients always restore to full path
                                    //
                                    String path1 = afsBasePath;

                                    // Rows in the vicep* form get the "/AFS" prefix instead of
                                    // afsBasePath on both sides of the pair.
                                    if (originalName.indexOf(VICEP_STAR_STR) != -1) {
                                        path1 = AFS;
                                    }
                                    path = new AltPaths(path1 + originalName, path1 + newDest);

                                } else {
                                    path = new AltPaths(originalName, newDest);
                                }
                            // Each pair is added through VectorSorter.addSortedElementByKey rather
                            // than appended directly.
                            VectorSorter.addSortedElementByKey(pathVector, path, false, false);
                            }
                        }
                    }
                }
                pathVector.trimToSize();
                // An empty result stays null instead of becoming a zero-length array.
                if (pathVector.size() > 0) {
                    altPaths = new AltPaths[pathVector.size()];
                    pathVector.copyInto(altPaths);
                }
            }
        }
        return (altPaths);
    }

    /**
     * Method for getting the value set by user for job priority
     *
     *
     * @return The priority chosen by user
     */
    public int getJobPriority() {
        if (overrideDefaultPriority.isSelected()) {
            return jobPrioritySpinner.getCurrentValue();
        } else {
            // A caller sees -1 as "use the default priority"; any value the spinner allows is 0 or
            // more, so the two never collide.
            return -1; // return -1 in case override priority selection is not set.
        }
    }

    public void setJobPriorityVisibility(boolean bState) {
        // Hides or shows rsgCB together with the priority panel.
        jobPriorityPanel.setVisible(bState);
        rsgCB.setVisible(bState);
    }

    public JVButton getReplaceAllButton() {
        return replaceAllButton;
    }

    public void setReplaceAllButton(JVButton replaceAllButton) {
        this.replaceAllButton = replaceAllButton;
    }

    public JVButton getReplaceButton() {
        return replaceButton;
    }

    public void setReplaceButton(JVButton replaceButton) {
        this.replaceButton = replaceButton;
    }

    public JVButton getAddDestinationButton() {
        return addDestinationButton;
    }

    public void setAddDestinationButton(JVButton addDestinationButton) {
        this.addDestinationButton = addDestinationButton;
    }

    public JVButton getRemoveDestinationButton() {
        return removeDestinationButton;
    }

    public void setRemoveDestinationButton(JVButton removeDestinationButton) {
        this.removeDestinationButton = removeDestinationButton;
    }

    public JVCheckBox getOverwriteCB() {
        return overwriteCB;
    }

    public void setOverwriteCB(JVCheckBox overwriteCB) {
        this.overwriteCB = overwriteCB;
    }

    public JCheckBox getNoCrossMountsCB() {
        return noCrossMountsCB;
    }

    public void setNoCrossMountsCB(JVCheckBox noCrossMountsCB) {
        this.noCrossMountsCB = noCrossMountsCB;
    }

    public JVCheckBox getRenameSoftLinksCB() {
        return renameSoftLinksCB;
    }

    public void setRenameSoftLinksCB(JVCheckBox renameSoftLinksCB) {
        this.renameSoftLinksCB = renameSoftLinksCB;
    }

    public JVCheckBox getAccessControlCB() {
        return accessControlCB;
    }

    public JVCheckBox getSnapshotRoolbackCB() {
        return snapshotRoolbackCB;
    }

    public void setAccessControlCB(JVCheckBox accessControlCB) {
        this.accessControlCB = accessControlCB;
    }

    public void setSnapshotRoolbackCB(JVCheckBox snapshotRoolbackCB) {
        this.snapshotRoolbackCB = snapshotRoolbackCB;
    }

    public JVCheckBox getUseDefaultLogCB() {
        return useDefaultLogCB;
    }

    public void setUseDefaultLogCB(JVCheckBox useDefaultLogCB) {
        this.useDefaultLogCB = useDefaultLogCB;
    }

    public CommonTextField getRedirectLogTF() {
        return redirectLogTF;
    }

    public void setRedirectLogTF(CommonTextField redirectLogTF) {
        this.redirectLogTF = redirectLogTF;
    }

    public JVCheckBox getRsgCB() {
        return rsgCB;
    }

    public void setRsgCB(JVCheckBox rsgCB) {
        this.rsgCB = rsgCB;
    }

    public JVRadioButton getSameDirFileRB() {
        return sameDirFileRB;
    }

    public void setSameDirFileRB(JVRadioButton sameDirFileRB) {
        this.sameDirFileRB = sameDirFileRB;
    }

    public JVRadioButton getAltDirRB() {
        return altDirRB;
    }

    public void setAltDirRB(JVRadioButton altDirRB) {
        this.altDirRB = altDirRB;
    }

    public CommonTextField getRestoreToTF() {
        return restoreToTF;
    }

    public void setRestoreToTF(CommonTextField restoreToTF) {
        this.restoreToTF = restoreToTF;
    }

    public JVRadioButton getAltDirFileRB() {
        return altDirFileRB;
    }

    public void setAltDirFileRB(JVRadioButton altDirFileRB) {
        this.altDirFileRB = altDirFileRB;
    }

    public JVTable getTable_() {
        return table_;
    }

    public void setTable_(JVTable table_) {
        this.table_ = table_;
    }

    public CommonPopupMenu getPopup() {
        return popup;
    }

    public void setPopup(CommonPopupMenu popup) {
        this.popup = popup;
    }

    public JPanel getGeneralPanel() {
        return generalPanel;
    }

    public void setGeneralPanel(JPanel generalPanel) {
        this.generalPanel = generalPanel;
    }

    public RestoreSelectionsTableModel getRestoreSelectionsTableModel_() {
        return restoreSelectionsTableModel_;
    }

    public void setRestoreSelectionsTableModel_(RestoreSelectionsTableModel restoreSelectionsTableModel_) {
        this.restoreSelectionsTableModel_ = restoreSelectionsTableModel_;
    }

    public int getClientType() {
        return clientType;
    }

    /**
     * Changing the type here does not rebuild the panel, so the EV panel and the VHD check from
     * construction stay as they were.
     */
    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getRestoreType() {
        return restoreType;
    }

    public void setRestoreType(int restoreType) {
        this.restoreType = restoreType;
    }

    public String getFileSeparator() {
        return m_fileSeparator;
    }

    public int getRenameType() {
        return renameType;
    }

    /**
     * Setting this directly does not change the radio buttons, so getAltPaths may then disagree
     * with the visible mode.
     */
    public void setRenameType(int renameType) {
        this.renameType = renameType;
    }

    public RenameDialog getRenameDlg() {
        return renameDlg;
    }

    /**
     * Needed before any change, change-all or add action runs, since showRenameDlg uses this
     * dialog without checking it.
     */
    public void setRenameDlg(RenameDialog renameDlg) {
        this.renameDlg = renameDlg;
    }

    public boolean isBMouseArmed() {
        return bMouseArmed;
    }

    /**
     * armMouse compares against this flag, so setting it directly can make armMouse skip attaching
     * or detaching the popup.
     */
    public void setBMouseArmed(boolean mouseArmed) {
        bMouseArmed = mouseArmed;
    }

    public boolean isBOnAPC() {
        return bOnAPC;
    }

    /**
     * Affects isDefaultLogUsed right away but not the default-log check box's enabled state, which
     * was set during construction.
     */
    public void setBOnAPC(boolean onAPC) {
        bOnAPC = onAPC;
    }

    public String getAfsBasePath() {
        return afsBasePath;
    }

    /**
     * Used as the prefix for AFS alternate paths in getAltPaths.
     */
    public void setAfsBasePath(String afsBasePath) {
        this.afsBasePath = afsBasePath;
    }

    public boolean isSameDirFileRBSelected() {
        return sameDirFileRB.isSelected();
    }

    public boolean isAltDirRBSelected() {
        return altDirRB.isSelected();
    }

    public boolean isAltDirFileRBSelected() {
        return altDirFileRB.isSelected();
    }

    public String getRestoreToTFText() {
        return restoreToTF.getText();
    }

    /**
     * Adds the rsgCB listener; calling it more than once adds more listeners, each of which saves
     * and restores the states.
     */
    void addRsgCBListener() {
        getRsgCB().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                Object source = ie.getSource();
                if (source == getRsgCB()) {
                    if (getRsgCB().isSelected()) {
                        // disable same directory
                        m_sameDirFileRB_State = getSameDirFileRB().isEnabled();
                        getSameDirFileRB().setEnabled(false);

                        // disable alternate directory
                        m_altDirRB_State = getAltDirRB().isEnabled();
                        getAltDirRB().setEnabled(false);
                        getRestoreToTF().setEnabled(false);
                        getRestoreToTF().setEditable(false);

                        m_altDirFileRB_State = getAltDirFileRB().isEnabled();
                        getAltDirFileRB().setEnabled(false);
                        getReplaceButton().setEnabled(false);
                        getReplaceAllButton().setEnabled(false);
                        getAddDestinationButton().setEnabled(false);
                        getRemoveDestinationButton().setEnabled(false);
                    } else {
                        getSameDirFileRB().setEnabled(m_sameDirFileRB_State);

                        getAltDirRB().setEnabled(m_altDirRB_State);
                        // set to state defined by alternate directory checkbox
                        if (getAltDirRB().isEnabled() && getAltDirRB().isSelected()) {
                            // set alternate directory option components to enabled
                            getRestoreToTF().setEnabled(true);
                            // The destination field is turned back on only when the
                            // alternate-directory mode is both enabled and selected.
                            getRestoreToTF().setEditable(true);
                        }

                        getAltDirFileRB().setEnabled(m_altDirFileRB_State);
                        // The four table buttons come back only when the per-item mode is both
                        // enabled and selected, using its saved state.
                        if (getAltDirFileRB().isEnabled() && getAltDirFileRB().isSelected()) {
                            // set alternate directory option components to enabled
                            getReplaceButton().setEnabled(m_altDirFileRB_State);
                            getReplaceAllButton().setEnabled(m_altDirFileRB_State);
                            getAddDestinationButton().setEnabled(m_altDirFileRB_State);
                            getRemoveDestinationButton().setEnabled(m_altDirFileRB_State);
                        }
                    }
                }
            }
        });
    }

    /**
     * Method to check whether or not Overwrite Existing Files Is selected
     */
    public boolean isOverwriteExistingFilesSelected() {
        // In rollback mode this same check box carries the force-rollback label, so this reports
        // that choice instead.
        return overwriteCB.isSelected();
    }

    /**
     * Programmatically selects or deselects the Overwrite Existing Files CB.
     *
     * @param selectOverwriteExistingFiles true to select, false to deselect
     */
    public void selectOverwriteExistingFilesSelected(boolean selectOverwriteExistingFiles) {
        // Sets the box's state directly.
        overwriteCB.setSelected(selectOverwriteExistingFiles);
    }

    public JVCheckBox getRenameHardLinksCB() {
        return renameHardLinksCB;
    }

    public void setRenameHardLinksCB(JVCheckBox renameHardLinksCB) {
        this.renameHardLinksCB = renameHardLinksCB;
    }

    /**
     * Renderer for the original-name column; it swaps in another installed font when the current
     * one cannot draw the file name.
     */
    private static class HeaderRenderer extends DefaultVTableCellRenderer implements vrts.nbu.LocalizedConstants {
        @Override
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            Component theTableCellRendererComponent = super.getTableCellRendererComponent(
                    table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);
            // Selection colors are set explicitly here; unselected cells get only the table's
            // foreground color.
            if (isSelected) {
                theTableCellRendererComponent.setForeground(table.getSelectionForeground());
                theTableCellRendererComponent.setBackground(table.getSelectionBackground());
            } else {
                theTableCellRendererComponent.setForeground(table.getForeground());
            }
            // canDisplayUpTo returns -1 when every character can be drawn, so any other value
            // means the current font falls short.
            if (value != null && column == 0) {
                // Check for fonts that cannot render file names
                //
                if ((((JLabel) theTableCellRendererComponent).getFont() != null
                        && ((JLabel) theTableCellRendererComponent).getFont().canDisplayUpTo(
                        ((JLabel) theTableCellRendererComponent).getText()) != -1)) {

                    // Try and find another font that can display the file
                    // name(s)
                    //
                    Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
                    int fontIndex = -1;
                    // Takes the first installed font that can draw the whole name; the scan is
                    // repeated on each render of such a cell.
                    for (int ii = 0; ii < fonts.length; ii++) {
                        if (fonts[ii].canDisplayUpTo(((JLabel) theTableCellRendererComponent).getText()) == -1) {
                            fontIndex = ii;
                            break;
                        }
                    }

                    // The chosen font is used as plain 12-point, whatever size the original font
                    // had.
                    if (fontIndex != -1 && fonts[fontIndex] != null) {
                        ((JLabel) theTableCellRendererComponent).setFont(new Font(fonts[fontIndex].getFontName(),
                                Font.PLAIN,
                                12));
                        return theTableCellRendererComponent;
                    } else {
                        // With no suitable font the cell keeps its original font and a debug line
                        // records the name.
                        Debug.println("Matching font not found for " + ((JLabel) theTableCellRendererComponent).getText());
                        return theTableCellRendererComponent;
                    }
                }
            }

            return theTableCellRendererComponent;
        }
    }
}
