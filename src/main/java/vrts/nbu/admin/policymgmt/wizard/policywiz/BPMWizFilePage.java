/*
 * Collects the files and folders to back up in an editable FileTable, with an all-local-drives
 * option that replaces the list with one ALL_LOCAL_DRIVES row and locks the table. The constructor
 * lays out the instructions, the checkbox and the table with its Add, Insert, Change and Delete
 * buttons. initializePage empties the table, and initialize(data) decides from the wizard's policy
 * type whether the checkbox may be used. The table's editable flag is the shared state:
 * setEnabledButtons and the shouldEnable overrides read it, so it must be set before the buttons
 * are refreshed. canShowNext ends any open edit before validating, and getAbsolutePaths hands the
 * table's paths to the wizard.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;
import vrts.nbu.admin.policymgmt.wizard.FileTable;

public class BPMWizFilePage extends BackupPoliciesWizardPage
  implements BPMWizAbstractFileSelector
{
    // Help Info ----------------------------------------------------------
    protected HelpTopicInfo helpTopicInfo = null;

    // Components --------------------------------------------------------
    private JVCheckBox allLocalDrivesCheckbox =
      new JVCheckBox(ALL_LOCAL_DRIVES_CHECKBOX_LABEL);
    /**
     * Created in the constructor. The four buttons are assigned in createButtons, which has to run
     * before setEnabledButtons is first called.
     */
    private FileTable fileTable; 
    private JVButton addButton;
    private JVButton insertButton;
    private JVButton deleteButton;
    private JVButton changeButton;

    // Constructor -------------------------------------------------------
    public BPMWizFilePage(int step, BackupPoliciesWizard wizard) {

        super(step, wizard);

        // The label width
        int width = getPreferredTextWidth();

        // widgetY is the next free grid row and is advanced after each component is added.
        int widgetY =
          addHeader(WIZ_FILE_HEADER, WIZ_FILE_SUB_HEADER);

        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10; 
        insets.bottom = 0; 
        insets.left = 10; 
        insets.right = 10;

        // Instructions label 1
        MultilineLabel label1 = new MultilineLabel(WIZ_FILE_P1);
        label1.setSize(width, 1);
        addTo(this, label1,
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
              0);

        insets.top = 10;
        insets.bottom = 0;

        // Instructions label 2
        MultilineLabel label2 = new MultilineLabel(WIZ_FILE_P2);
        label2.setSize(width, 1);
        addTo(this, label2,
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
              0);

        // Add Checkbox
        addTo(this, allLocalDrivesCheckbox, 
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
              insets, 0);

        // Table of files to backup
        fileTable = new FileTable(wizard);

        // The table gets 5 pixels above it and 20 below.
        insets.top = 5;
        insets.bottom = 20;
        // Item events from the table are passed to processTableSelectionEvent, which only acts on
        // events with id 702.
        fileTable.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processTableSelectionEvent(e);

            } 
          }
        );

        // createButtons fills the four button fields and returns them in the order add, insert,
        // change, delete for addTo to place with the table.
        JVButton[] buttons = createButtons(fileTable);
        addTo(this, fileTable, buttons,
              0, widgetY++, 1, 1, 1.0, 1.0, 
              GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, insets);

        // Toggling the checkbox switches between the locked single-row mode and the editable list.
        allLocalDrivesCheckbox.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    processAllLocalDrivesEvent();
                } 
          }
        );
    }

    //initializePage -----------------------------------------------------
    /**
     * Sets up the selection table to be empty.
     **/
    protected void initializePage(String title, DefaultPolicyResources dpr) {
        // Empties the table, clears the checkbox and unlocks editing. Editing must be on before
        // setEnabledButtons, because the shouldEnable overrides check it. A new empty row is then
        // opened for editing at the end.
        fileTable.removeAllRows();
        allLocalDrivesCheckbox.setSelected(false);
        fileTable.setEditable(true);
        setEnabledButtons(true);   // set button states

        //start editing
        fileTable.startNewEditAtEnd();

        // Set the templates list
        fileTable.setTemplatesList(dpr.getTemplatesList());
   }

    // initialize --------------------------------------------------------
    public void initialize(Object data) {

        // Stays false if the lookup throws, so the checkbox is then disabled.
        boolean enableAllCheckbox = false;
        int policyType = wizard.getPolicyType();
        try {
            enableAllCheckbox = ClassTypeStrings.allowAllLocalDrivesOption(
                                                           policyType, 
                                                           false, false);
        } catch (Exception e) {
        }

        allLocalDrivesCheckbox.setEnabled(enableAllCheckbox);
        // setSelected does not fire the checkbox's action listener, so when the option is no
        // longer allowed the table is reset here directly to drop the ALL_LOCAL_DRIVES row and
        // restore editing.
        if (!enableAllCheckbox && allLocalDrivesCheckbox.isSelected()) {
            allLocalDrivesCheckbox.setSelected(false);
            resetFileTable();
        }
        // The table is given the current policy type each time the page is initialized.
        fileTable.setClassType(policyType);
    }
 
    // resetPage ---------------------------------------------------------
    protected void resetPage(String which) {
        // While all local drives is checked, the single ALL_LOCAL_DRIVES row is kept. Otherwise
        // the list is emptied and reopened for editing.
        if (!allLocalDrivesCheckbox.isSelected()) {
            resetFileTable();
        }
    }
 
    // clean up ----------------------------------------------------------
    protected void cleanupPage() {
	// Only the rows are removed. The checkbox state and the table's editable flag stay as they
	// are.
	fileTable.removeAllRows();
    }
 
    // resetFileTable ----------------------------------------------------
    /**
     * Removes all rows and sets table to startNewEdit.
     **/
    private void resetFileTable() {
        // Same order as initializePage: unlock the table before refreshing the buttons, then open
        // an empty row at the end.
        fileTable.removeAllRows();
        fileTable.setEditable(true);
        setEnabledButtons(true);   // set button states
        fileTable.startNewEditAtEnd();
    }

    // processTableSelectionEvent ----------------------------------------
    private void processTableSelectionEvent(ItemEvent e) {
        // Events with id 702 from the table start editing the selected row
        if (e.getID() == 702) { 
          // Starts editing the first selected row, like the Change button.
          changeAction();
        }
    }

    // processAllLocalDrivesEvent ----------------------------------------
    private void processAllLocalDrivesEvent() {
        // When checked, the table is emptied and locked before the buttons are refreshed, so all
        // four are disabled. ALL_LOCAL_DRIVES is then inserted as the only row.
        if (allLocalDrivesCheckbox.isSelected()) {
            fileTable.removeAllRows();
            fileTable.setEditable(false);
            setEnabledButtons(false);   // set button states
            fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
        } else if (!fileTable.isEditable()) {
            fileTable.setEditable(true);
            setEnabledButtons(true);   // set button states
            fileTable.removeAllRows();
            fileTable.startNewEditAtEnd();
        }
    }

    // setEnabledButtons -------------------------------------------------
    private void setEnabledButtons(boolean isFileTblEditable) {
        // Add depends only on the flag. Insert, Change and Delete also need the checks from the
        // base class for the current table.
        addButton.setEnabled(isFileTblEditable);
        JVTable table = fileTable.getTable();
        insertButton.setEnabled(isFileTblEditable && shouldEnableInsertButton(table)); 
        changeButton.setEnabled(isFileTblEditable && shouldEnableChangeButton(table)); 
        deleteButton.setEnabled(isFileTblEditable && shouldEnableDeleteButton(table));
    }

    // createButtons -----------------------------------------------------
    private JVButton[] createButtons(FileTable fileTable) {

        // The Add button
        addButton = createAddButton(fileTable.getTable(),
                                    new ButtonAdapter() {
                                        public void buttonClicked(
                                          ActionEvent e) {
                                            addAction();
                                        } 
                                  }
                                                 );

        // The Insert button
        insertButton = createInsertButton(fileTable.getTable(),
                                          new ButtonAdapter() {
                                              public void buttonClicked(
                                                ActionEvent e) {
                                                  insertAction();
                                              } 
                                        }
                                                 );

        // The Change button
        changeButton = createChangeButton(fileTable.getTable(),
                                          new ButtonAdapter() {
                                              public void buttonClicked(
                                                ActionEvent e) {
                                                  changeAction();
                                              } 
                                        }
                                                 );

        // The Delete button
        deleteButton = createDeleteButton(fileTable.getTable(),
                                          new ButtonAdapter() {
                                              public void buttonClicked(
                                                ActionEvent e) {
                                                  deleteAction();
                                              } 
                                        }
                                                 );

        // Create the array
        JVButton[] buttons = new JVButton[4];
        buttons[0] = addButton;
        buttons[1] = insertButton;
        buttons[2] = changeButton;
        buttons[3] = deleteButton;

        return buttons;
    }
 
    // shouldEnableInsertButton ------------------------------------------
    /**
     * @param table - JVTable on page
     * @return true if insert button should be enabled (only while the table is editable)
     **/
    protected boolean shouldEnableInsertButton(JVTable table) {
        // Each override adds the table's editable flag, so in all-local-drives mode these buttons
        // stay off whatever is selected.
        return fileTable.isEditable() && super.shouldEnableInsertButton(table);
    }

    // shouldEnableChangeButton ------------------------------------------
    /**
     * @param table - JVTable on page
     * @return true if change button should be enabled (only while the table is editable)
     **/
    protected boolean shouldEnableChangeButton(JVTable table) {
        return fileTable.isEditable() && super.shouldEnableChangeButton(table);
    }

    // shouldEnableDeleteButton ------------------------------------------
    /**
     * @param table - JVTable on page
     * @return true if delete button should be enabled (only while the table is editable)
     **/
    protected boolean shouldEnableDeleteButton(JVTable table) {
        return fileTable.isEditable() && super.shouldEnableDeleteButton(table);
    }

    // addAction ---------------------------------------------------------
    private void addAction() {
        fileTable.startNewEditAtEnd();
    }

    // insertAction ------------------------------------------------------
    private void insertAction() {
        // Opens the new row before the first selected row, for example before row 2 when rows {2,
        // 5} are selected. Nothing happens with no selection.
        int[] rows = fileTable.getSelectedRows();
        if (rows.length > 0) {
          fileTable.startNewEditBeforeRow(rows[0]);
        }
    }
 
    // changeAction ------------------------------------------------------
    private void changeAction() {
        int[] rows = fileTable.getSelectedRows();
        if (rows.length > 0) {
          // With several rows selected, only the first one is opened for editing.
          fileTable.startEditing(rows[0]);
        }
    }
 
    // deleteAction ------------------------------------------------------
    private void deleteAction() {
      // Removes every selected row in one call. With no selection an empty array is passed.
      int[] rows = fileTable.getSelectedRows();
      fileTable.removeRows(rows);
    }
 
    // getNextPanel ------------------------------------------------------
    public int getNextPanel() {
        // Always returns page index 4 as the next page.
        return 4;
    }

    // canShowNext -------------------------------------------------------
    /**
     * Override canShowNext to stop any editing before checking
     * whether we can go on.
     **/
    protected boolean canShowNext() {
       // Ends any edit still in progress before the base class validates the page.
       fileTable.stopEditing();
       return super.canShowNext();
    }

    // getAbsolutePaths --------------------------------------------------
    /**
     * We know how to get absolute paths
     * @return list of file path names
     */
    public String[] getAbsolutePaths() {
        // Paths come straight from the table, so in all-local-drives mode they come from the
        // single ALL_LOCAL_DRIVES row.
        return fileTable.getAbsolutePaths();
    } 
 
    // getHelpTopicInfo --------------------------------------------------
    /**
     * Return the help information for this dialog.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built lazily on the first call and then reused.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_FILES");
        }
        return helpTopicInfo;
    }
 
}
