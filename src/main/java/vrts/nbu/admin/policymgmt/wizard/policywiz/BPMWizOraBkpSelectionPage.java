/*
 * Lets the user choose what an Oracle policy backs up (whole database, tablespaces, datafiles or
 * the FRA directive) and keeps those entries in a FileCollection that the table displays. The
 * radio buttons set bkpListType: types 1 and 4 replace the list with one directive string and
 * disable the edit buttons, while types 2 and 3 clear the list and enable New, Browse, Change and
 * Delete. The New/Change and Browse dialogs report back through callbacks that edit fileList and
 * refresh the table model. initializePage or resetPage must create fileList before pageShown
 * attaches it to a fresh ClassNode built from the wizard's snapshot or standard policy data.
 * canShowNext and getAbsolutePaths export the entries, and getNextPanel chooses the following
 * page.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.FileCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.table.DialogFileListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;

/**
 * Serves as the table's RowCollectionSource, so the rows shown are the children of whatever
 * fileList currently holds.
 */
public class BPMWizOraBkpSelectionPage extends BackupPoliciesWizardPage
        implements BPMWizAbstractFileSelector, LocalizedConstants, RowCollectionSource {

    private HelpTopicInfo helpTopicInfo = null;
    private PolicyTableModel tableModel;
    private JVTable table = null;
    private JVScrollPane tableScroller;
    /**
     * Null until doInitialization runs and set back to null by cleanupPage; it is attached to a
     * ClassNode only in pageShown.
     */
    private FileCollection fileList = null;
    /**
     * Set by browseAddAction, then hidden, disposed and set to null by processAddResults whichever
     * button closed it.
     */
    private OracleBackupFilesSelectionDialog bkpSelectionDlg = null;
    private JVButton newButton, changeButton, browseButton, deleteButton;
    private JRadioButton rdoWholeDB, rdoDatafileDB, rdoTablespaceDB, rdoFRADB;
    // 1 = whole database, 2 = tablespaces, 3 = datafiles, 4 = FRA
    private int bkpListType = 0, clientListType = 0;
    /**
     * One instance is shared by all four radio buttons, so a single handler compares the event
     * source to decide the list type.
     */
    private RadioButtonActionListener actionListner;
    /**
     * dialog that allows user to change selected object.
     */
    private EditFileDialog newFileDialog = null;

    /**
     * Constructor that takes index of panel and wizard as args.
     */
    public BPMWizOraBkpSelectionPage(int pnlIndex, BackupPoliciesWizard wizard) {
        super(pnlIndex, wizard);
        getPreferredTextWidth();
        // addHeader returns the next free grid row, and currHeight is incremented after each row
        // added below it.
        int currHeight = addHeader(SNAPSHOT_WIZ_FILE_HEADER, SNAPSHOT_WIZ_FILE_SUB_HEADER);
        Insets delBtnInset = new Insets(10, 10, 20, 10);
        Insets nullInsets = new Insets(10, 10, 0, 0);

        JVLabel label = new JVLabel(LocalizedString.BPM_POLICY_WIZ_SELECTION_HEADER);
        rdoWholeDB = new JVRadioButton(LABEL_BACKUP_WHOLE_DATABASE);
        rdoTablespaceDB = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_TABLE);
        rdoDatafileDB = new JVRadioButton(LABEL_BACKUP_PARTIAL_DB_FILES);
        rdoFRADB = new JVRadioButton(LABEL_BACKUP_FRA);
        ButtonGroup bg = new ButtonGroup();
        bg.add(rdoWholeDB);
        bg.add(rdoTablespaceDB);
        bg.add(rdoDatafileDB);
        bg.add(rdoFRADB);
        JPanel jp = new JPanel(new GridBagLayout());
        addTo(jp, label, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, nullInsets, 0);
        Insets p = new Insets(0, 20, 0, 0);
        addTo(jp, rdoWholeDB, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, p, 0);
        addTo(jp, rdoTablespaceDB, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, p, 0);
        addTo(jp, rdoDatafileDB, 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, p, 0);
        addTo(jp, rdoFRADB, 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, p, 0);
        addTo(this, jp, 0, currHeight++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0);
        // The model gets its rows from this page through getSelectedRowCollection rather than
        // holding its own copy.
        tableModel = new PolicyTableModel(this, new DialogFileListColumnModel());
        table = new JVTable(tableModel);
        table.getColumnModel().getColumn(0).setPreferredWidth(500);
        tableScroller = new JVScrollPane(table);
        // A zero preferred size keeps the scroller from asking for space based on the table's
        // contents, so the 5.0 weights in the addTo call below decide its size.
        tableScroller.setPreferredSize(new Dimension(0, 0));
        tableScroller.setViewportView(table);
        tableScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        table.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {

            }
        });
        JVButton[] buttons = createButtons(table);
        addTo(this, tableScroller, table, buttons, 0, currHeight++, 1, 1, 5.0, 5.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.BOTH, delBtnInset);
        // Listeners are attached last, so the doClick calls in resetPage and pageShown can fire
        // them only after every widget exists.
        addActionListner();
    }

    private void addActionListner() {
        if (actionListner == null) {
            actionListner = new RadioButtonActionListener();
        }
        rdoWholeDB.addActionListener(actionListner);
        rdoDatafileDB.addActionListener(actionListner);
        rdoTablespaceDB.addActionListener(actionListner);
        rdoFRADB.addActionListener(actionListner);
    }

    private JVButton[] createButtons(JVTable table) {
        newButton = createAddButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                newAction();
            }
        }, NEW_ELLIPSE_BUTTON);
        browseButton = createAddButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                browseAddAction();
            }
        }, BROWSE_N_ADD_BUTTON);
        changeButton = createChangeButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                changeAction();
            }
        }, CHANGE_ELLIPSE_BUTTON);

        deleteButton = createDeleteButton(table, new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                deleteAction();
            }
        });
        JVButton[] buttons = { newButton, browseButton, changeButton, deleteButton };
        return buttons;
    }

    /**
     * Change is enabled only for list types other than 1 and 4 and only when at least one row is
     * selected; for example, type 2 with two rows selected gives true, and type 1 gives false
     * whatever the selection.
     */
    protected boolean shouldEnableChangeButton(JVTable table) {
        return (bkpListType != 1 && bkpListType != 4) ? (table.getSelectedRows().length >= 1) : false;
    }

    protected boolean shouldEnableDeleteButton(JVTable table) {
        return (bkpListType != 1 && bkpListType != 4) ? (table.getSelectedRows().length >= 1) : false;
    }

    /**
     * Opens an add-mode EditFileDialog for the current class node, passing an empty platform
     * string and the node's selection list type; results come back through
     * processAddFileNodeResults.
     */
    private void newAction() {
        ClassNode classNode = fileList.getClassNode();
        String helpLabel = Util.format(ADD_BACKUP_SELECTION_TITLE, classNode.getPolicyName());
        String platform = "";
        newFileDialog = new EditFileDialog(wizard, helpLabel, classNode.getAttributes().getClassType(),
                BackupPolicyDialogConstants.ADD_MODE, platform, classNode.getAttributes().getBackupSelectionListType());
        newFileDialog.initialize(fileList, wizard.getUIArgumentSupplier().getServerName(), null);
        newFileDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                processAddFileNodeResults(newFileDialog, fileList, event, wizard);
            }
        });
        newFileDialog.setVisible(true);
        // For a modal dialog, setVisible returns only after it closes, so it can be disposed here;
        // a non-modal dialog stays referenced for its callback.
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }

    }

    void processAddFileNodeResults(EditFileDialog editFileDialog, FileCollection fileList, ActionEvent event,
            BackupPoliciesView wizard2) {

        int result = editFileDialog.getResult();
        // Result OK adds the entries and closes the dialog. Results ADD and INSERT add them and clear the
        // path so the dialog stays open for another entry. Result HELP leaves the dialog open
        // untouched, and any other result closes it.
        if (result == BackupPolicyDialogConstants.OK || result == BackupPolicyDialogConstants.ADD || result == BackupPolicyDialogConstants.INSERT) {
            String[] selectedPaths = editFileDialog.getAbsolutePaths();
            // Drops paths already in the list. If every returned path is a duplicate, the array is
            // empty, absolutePath stays "" and the dialog just closes without adding anything.
            selectedPaths = getUniqueFilePathList(selectedPaths, fileList);
            String absolutePath = "";
            if (selectedPaths.length > 0) {
                absolutePath = selectedPaths[0];
            }

            if (null == absolutePath || 0 == absolutePath.trim().length()) {
                editFileDialog.setVisible(false);
            } else {
                absolutePath = absolutePath.trim();
                FileNode fileNode = null;
                //adding to the collection
                for (int iCount = 0; iCount < selectedPaths.length; iCount++) {
                    fileNode = new FileNode(selectedPaths[iCount]);
                    // New nodes go into this.fileList, the page's own collection, rather than the
                    // fileList parameter; newAction passes the same object.
                    fileNode.addToParent(this.fileList);
                }
                if (result == BackupPolicyDialogConstants.OK) {
                    editFileDialog.setVisible(false);

                } else {
                    editFileDialog.setAbsolutePath("");
                }

            }
            tableModel.fireTableDataChanged();
        } else if (result != BackupPolicyDialogConstants.HELP) {
            editFileDialog.setVisible(false);
        }
    }

    /**
     * Keeps input order and removes only paths that already name a child of fileList. Repeats
     * inside the input array are not compared with each other, so ["/a","/b","/a"] with "/b"
     * already listed gives ["/a","/a"].
     */
    private String[] getUniqueFilePathList(String[] filePathList, FileCollection fileList) {
        ArrayList al = new ArrayList(filePathList.length);
        for (int i = 0; i < filePathList.length; i++) {
            Enumeration e = fileList.findChildrenWithName(filePathList[i]);
            if (!e.hasMoreElements()) {
                al.add(filePathList[i]);
            }
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    private void browseAddAction() {
        ClassNode classNode = fileList.getClassNode();
        // Pushes the current list type into the policy data first, so the dialog built below sees
        // the same type as the page.
        resetWizardSelectionListType();
        // For client list type 1 the wizard's instances, and for type 2 its instance groups, are
        // wrapped in a new collection and attached to the class node; any other type attaches
        // nothing.
        switch (clientListType) {

        case 1:
            OracleInstanceNode[] instanceNodes = wizard.getInstances();
            OracleInstanceCollection instanceColl = new OracleInstanceCollection();
            for (OracleInstanceNode iNode : instanceNodes) {
                iNode.addToParent(instanceColl);
            }
            instanceColl.addToParent(classNode);
            break;
        case 2:
            OracleInstanceGroupNode[] groupNodes = wizard.getInstanceGroups();
            OracleInstanceGroupCollection groupColl = new OracleInstanceGroupCollection();
            for (OracleInstanceGroupNode groupNode : groupNodes) {
                groupNode.addToParent(groupColl);
            }
            groupColl.addToParent(classNode);
            break;
        default:
            break;
        }
        bkpSelectionDlg = new OracleBackupFilesSelectionDialog(wizard, wizard,
                Util.format(ADD_BACKUP_SELECTION_TITLE, classNode.getPolicyName()), true, null, classNode);
        bkpSelectionDlg.setResizable(false);
        // The wait cursor is shown while the dialog is seeded and refreshed, then the previous
        // cursor is restored before it is displayed.
        Cursor prevCursor = bkpSelectionDlg.getCursor();
        bkpSelectionDlg.setCursor(waitCursor);
        bkpSelectionDlg.addActionListener(new ButtonAdapter() {

            public void buttonClicked(final ActionEvent event) {
                processAddResults(event);
            }

        });
        // Seeds the dialog with the files already selected so it opens showing the current
        // choices.
        bkpSelectionDlg.setSelectedFiles(fileList.getSelectedFiles());
        bkpSelectionDlg.refreshPanel();
        bkpSelectionDlg.setCursor(prevCursor);
        bkpSelectionDlg.setVisible(true);

    }

    private void changeAction() {
        ClassNode classNode = fileList.getClassNode();
        String helpLabel = Util.format(CHANGE_BACKUP_SELECTION_TITLE, classNode.getPolicyName());
        int classtype = classNode.getClassType();
        int listType = classNode.getAttributes().getBackupSelectionListType();
        newFileDialog = new EditFileDialog(wizard, helpLabel, classtype, BackupPolicyDialogConstants.CHANGE_MODE, listType);
        // Only the first selected row is edited, even when several are selected.
        final FileNode obj = (FileNode) table.getSelectedRowObjects()[0];
        newFileDialog.initialize(obj, wizard.getUIArgumentSupplier().getServerName());

        newFileDialog.addActionListener(new ButtonAdapter() {
            public void buttonClicked(final ActionEvent event) {
                processChangeFileNode(newFileDialog, obj, event, wizard, fileList);
            }
        });
        newFileDialog.setVisible(true);
        if (newFileDialog.isModal()) {
            newFileDialog.dispose();
            newFileDialog = null;
        }

    }

    /**
     * OK with a blank path shows an error and leaves the dialog open. A trimmed path equal to the
     * current one changes nothing. A new path that already names another entry is silently
     * ignored, but the dialog still closes.
     */
    private void processChangeFileNode(EditFileDialog editFileDialog, FileNode fileNode, ActionEvent event,
            BackupPoliciesView wizard2, FileCollection fileList) {

        if (editFileDialog.getResult() == BackupPolicyDialogConstants.OK) {
            String absolutePath = editFileDialog.getAbsolutePath();
            if (null == absolutePath || 0 == absolutePath.trim().length()) {
                ErrorDisplayUtil.showErrorMessage(editFileDialog, BLANK_PATH_NAME_MSG);
            } else {
                absolutePath = absolutePath.trim();
                if (!absolutePath.equals(fileNode.toString())) {
                    Enumeration e = this.fileList.findChildrenWithName(absolutePath);
                    if (!e.hasMoreElements()) {
                        fileNode.setNodeString(absolutePath);
                    }
                }
                editFileDialog.setVisible(false);
            }
        } else {
            editFileDialog.setVisible(false);
        }
        tableModel.fireTableDataChanged();
    }

    /**
     * Removes every selected node from its parent collection and refreshes once; with nothing
     * selected it does nothing.
     */
    private void deleteAction() {
        Object[] selNodeObjs = table.getSelectedRowObjects();
        if (selNodeObjs.length > 0) {
            for (int iCount = 0; iCount < selNodeObjs.length; iCount++) {
                ((FileNode) selNodeObjs[iCount]).removeFromParent();
            }
            tableModel.fireTableDataChanged();
        }
    }

    public void addNotify() {
        super.addNotify();
    }

    /**
     * Returns the FileNode contents of this collection.
     * @return all children as FileNodes
     */
    public FileNode[] getBkpSelections() {
        // Reads straight from fileList, so it needs initializePage or resetPage to have run first.
        return FileNode.castToFileNodeArray(fileList.getChildren());
    }

    /**
     * Creates a fresh, empty file list and refreshes the table.
     */
    private void doInitialization() {
        // Replaces any earlier collection; the new one has no ClassNode parent until pageShown
        // attaches it.
        fileList = new FileCollection();
        tableModel.fireTableDataChanged();
    }

    /**
     * Called by the wizard to initialize the page.
     */
    protected void initializePage(String pageName, DefaultPolicyResources resource) {
        doInitialization();
        initializeBkpSelection();
    }

    /**
     * Resets the page to an empty file list with the whole database selected.
     */
    protected void resetPage(String pageName) {

        doInitialization();
        initializeBkpSelection();
        // initializeBkpSelection has just set bkpListType to 0, so this click counts as a change
        // to 1: the listener clears the list, adds the WHOLE_DATABASE entry and disables the edit
        // buttons.
        rdoWholeDB.doClick();
    }

    protected void cleanupPage() {
        fileList = null;
        // With fileList null, getAbsolutePaths and the listener's removeAllExistingSelections skip
        // their loops through their null checks.
        tableModel.fireTableDataChanged();
    }

    private void initializeBkpSelection() {
        // Swing's setSelected does not fire action events, so bkpListType is set to 0 here
        // directly; a later doClick on any button then registers as a change.
        rdoWholeDB.setSelected(true);
        bkpListType = 0;

    }

    /**
     * Replaces the backup selections with the files chosen in the dialog.
     */
    private void processAddResults(ActionEvent event) {
        // Only the "OK" command is treated as acceptance; it replaces every existing entry with
        // the dialog's list instead of merging. Any other command just closes and disposes the
        // dialog.
        if (event.getActionCommand().equals("OK")) {
            Cursor prevCursor = bkpSelectionDlg.getCursor();
            bkpSelectionDlg.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            List list = bkpSelectionDlg.getSelectedFiles();
            fileList.removeAllChildren();
            FileNode fileNode = null;
            for (String absPath : (List<String>) list) {
                fileNode = new FileNode(absPath);
                fileNode.addToParent(fileList);
            }
            // The last row index is taken before the refresh and used to scroll to the end of the
            // list.
            int rowCount = tableModel.getRowCount();
            int scrollRow = rowCount - 1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(scrollRow);
            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            table.repaint();
            if (bkpSelectionDlg != null)
                bkpSelectionDlg.setCursor(prevCursor);
        } else {
            bkpSelectionDlg.setVisible(false);
            bkpSelectionDlg.dispose();
            bkpSelectionDlg = null;
            table.repaint();
        }
    }

    /**
     * Attaches fileList to a new ClassNode each time the page appears. When the wizard's client
     * list type differs from the one last seen, clicking whole database resets the selection; that
     * click changes nothing if bkpListType is already 1.
     */
    public void pageShown() {

        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            fileListInit4Snapshot();
            if (wizard.policyInfo.clientListType != clientListType) { // hosts change
                rdoWholeDB.doClick();
                clientListType = wizard.policyInfo.clientListType;
            }
        } else {
            fileListInit4Standard();
            if (wizard.polInfo.getAttributes().clientListType != clientListType) { // hosts change
                rdoWholeDB.doClick();
                clientListType = wizard.polInfo.getAttributes().clientListType;
            }
        }
    }

    private void fileListInit4Standard() {
        ClassNode classNode = new ClassNode(wizard.polInfo);
        AttributesNode attrNode = new AttributesNode(wizard.polInfo.getAttributes());
        // The attributes carry the page's list type so that dialogs reading
        // getBackupSelectionListType from the class node see the current choice.
        attrNode.setBackupSelectionListType(bkpListType);
        attrNode.addToParent(classNode);
        fileList.addToParent(classNode);
    }

    private void fileListInit4Snapshot() {

        ClassNode classNode = new ClassNode(wizard.policyInfo.policyName);
        AttributesNode attrNode = new AttributesNode();
        attrNode.setBackupSelectionListType(bkpListType);
        attrNode.addToParent(classNode);
        fileList.addToParent(classNode);

    }

    /**
     * Standard policies go to panel 5. Snapshot policies go to 16 when instant recovery is
     * available, otherwise to 17 when off-host backup is available, and otherwise to 18.
     */
    public int getNextPanel() {
        int nextPanel = 5;
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            if (wizard.instantRecoveryAvailable())
                nextPanel = 16;
            else if (wizard.offHostAvailable())
                nextPanel = 17;
            else
                nextPanel = 18;
        }
        return nextPanel;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.util.table.RowCollectionSource#getSelectedRowCollection()
     */
    public PolicyTableRowCollection getSelectedRowCollection() {
        return fileList;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on first request and reused afterwards.
        if (null == helpTopicInfo) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_ORACLE_BKUP_SELECTION_PANEL");
        }
        return helpTopicInfo;
    }

    /**
     * Pushes the current backup selection list type into the wizard's policy data.
     */
    private void resetWizardSelectionListType() {
        // For snapshot policies, the type is also written onto the attached class node's
        // attributes so dialogs opened later read the new value; standard policies update only the
        // wizard's attributes object.
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            wizard.policyInfo.bkpSelectionListType = bkpListType;
            if (fileList.getClassNode() != null) {
                fileList.getClassNode().getAttributes().setBackupSelectionListType(bkpListType);
            }
        } else {
            wizard.polInfo.getAttributes().selectionListType = bkpListType;
        }
    }

    /**
     * Maps the clicked button to a list type and acts only when that type changes. For example,
     * going from 1 to datafiles sets 3, clears the list, enables the buttons and pushes 3 into the
     * policy data. Clicking the button that is already selected does nothing.
     */
    private class RadioButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            int previousListType = bkpListType;
            if (source == rdoWholeDB) {
                bkpListType = 1;
            } else if (source == rdoDatafileDB) {
                bkpListType = 3;
            } else if (source == rdoTablespaceDB) {
                bkpListType = 2;
            } else if (source == rdoFRADB) {
                bkpListType = 4;
            }
            if (previousListType != bkpListType) {
                removeAllExistingSelections();
                if (bkpListType == 1 || bkpListType == 4) {
                    addDirectiveString(bkpListType);
                } else {
                    enableButtons(true);
                }
                resetWizardSelectionListType();
            }
        }

        private void addDirectiveString(int bkpListType) {
            // The initial value is also the default result, but the listener calls this method
            // only with types 1 and 4.
            String directiveString = "WHOLE_DATABASE";
            switch (bkpListType) {
            case 1:
                directiveString = "WHOLE_DATABASE";
            break;
            case 4:
                directiveString = "FRA";
            break;
            default:
            break;
            }
            FileNode fileNode = new FileNode(directiveString);
            fileNode.addToParent(fileList);
            tableModel.fireTableDataChanged();
            // The directive is the only entry for these types, so adding, browsing, changing and
            // deleting are all turned off.
            enableButtons(false);
        }

        private void enableButtons(boolean enable) {
            newButton.setEnabled(enable);
            browseButton.setEnabled(enable);
            // Change and Delete also need a selected row. Right after a type switch the list is
            // empty, so both start disabled.
            changeButton.setEnabled(enable && shouldEnableChangeButton(table));
            deleteButton.setEnabled(enable && shouldEnableDeleteButton(table));

        }

        private void removeAllExistingSelections() {
            // The null check lets a type switch run even when no collection exists; the table is
            // refreshed either way.
            if (null != fileList && fileList.hasChildren()) {
                fileList.removeAllChildren();
            }
            tableModel.fireTableDataChanged();
        }

    }

    protected boolean canShowNext() {
        if (wizard.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.SNAPSHOT) {
            // Only snapshot policies copy the entries into the wizard's policy info here, before
            // the base class decides whether Next is allowed.
            wizard.policyInfo.backupSelections = getAbsolutePaths();
        }
        return super.canShowNext();
    }

    public String[] getAbsolutePaths() {
        // The array is sized by the table's row count and filled from fileList's children in
        // order. For example, the single directive row gives ["WHOLE_DATABASE"].
        String[] paths = new String[tableModel.getRowCount()];
        if (null != fileList && fileList.hasChildren()) {
            Enumeration en = fileList.children();
            BackupPolicyNode node = null;
            int index = 0;
            while (en.hasMoreElements()) {
                node = (BackupPolicyNode) en.nextElement();
                paths[index++] = node.getNodeString();
            }
        }
        return paths;
    }

}
