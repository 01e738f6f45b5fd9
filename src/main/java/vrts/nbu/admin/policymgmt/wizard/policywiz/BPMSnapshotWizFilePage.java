/*
 * Collects the backup selection list for a snapshot policy: an editable table of paths with add,
 * insert, change and delete buttons, plus a checkbox that replaces the whole list with a single
 * read-only ALL_LOCAL_DRIVES row. The table and buttons are built once in the constructor, while
 * pageShown rebuilds the layout on each showing. initialize reads the policy type and virtual
 * machine settings from wizard.policyInfo to decide whether the checkbox is offered or forced on.
 * canShowNext commits any open cell edit and copies the paths into
 * wizard.policyInfo.vmBackupFiles.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.admin.policymgmt.wizard.FileTable;

public class BPMSnapshotWizFilePage extends BackupPoliciesWizardPage implements BackupPolicyDialogConstants,
		LocalizedConstants {

	protected HelpTopicInfo helpTopicInfo = null;

	/**
	 * When selected, the table holds only the ALL_LOCAL_DRIVES row and is locked against editing,
	 * and the four buttons are disabled.
	 */
	private JVCheckBox allLocalDrivesCheckbox = new JVCheckBox(ALL_LOCAL_DRIVES_CHECKBOX_LABEL);

	private FileTable fileTable;
	private JVButton addButton;
	private JVButton insertButton;
	private JVButton changeButton;
	private JVButton deleteButton;
	/**
	 * Holds the add, insert, change and delete buttons in that order; it is passed with the table
	 * to addTo, which lays them out together.
	 */
	private JVButton[] buttons;

	public BPMSnapshotWizFilePage(int next, BackupPoliciesWizard wizard) {
		super(next, wizard);

		this.wizard = wizard;

		// Must run before pageShown, initializePage or initialize, because all of them use
		// fileTable and the button fields it creates.
		initializeComponents();
	}

	private void initializeComponents() {
		fileTable = new FileTable(wizard);
		buttons = createButtons(fileTable);
	}

	/**
	 * show the page this class represents
	 * <p>
	 */
	protected void pageShown() {
		// Clears the previous build, so showing the page again does not add a second copy of each
		// component.
		super.removeAll();
		super.invalidate();

		super.pageShown();

		int labelWidth = getPreferredTextWidth();

		// Add header text to this panel
		addHeader(SNAPSHOT_WIZ_FILE_HEADER, SNAPSHOT_WIZ_FILE_SUB_HEADER);

		JPanel allLocalDrivesPanel = new JPanel(new GridBagLayout());
		MultilineLabel allLocalDrivesLabel = new MultilineLabel(SNAPSHOT_WIZ_FILE_P1);
		// Fixes the label's width to the page's preferred text width so the text wraps inside it.
		allLocalDrivesLabel.setSize(labelWidth, 1);

		int iRow = 0;
		addTo(allLocalDrivesPanel, allLocalDrivesLabel, 0, iRow, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0);

		iRow++;
		addTo(allLocalDrivesPanel, allLocalDrivesCheckbox, 0, iRow, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0);

		// Add the file table.
		fileTable.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				processTableSelectionEvent(e);
			}
		});
		JPanel tablePanel = new JPanel(new GridBagLayout());
		Insets tableInsets = new Insets(10, 10, 10, 10);
		// The table panel gets weight 1.0 both ways and fill BOTH, so it takes up any extra space
		// on the page.
		addTo(tablePanel, fileTable, buttons, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
				GridBagConstraints.BOTH, tableInsets);

		addTo(this, allLocalDrivesPanel, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);
		addTo(this, tablePanel, 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0);

		allLocalDrivesCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processAllLocalDrivesEvent();
			}
		});

		validate();
	}

	/**
	 * Starts from an empty, editable table with the checkbox cleared and a new row already open
	 * for editing at the end.
	 */
	protected void initializePage(String myPanelName, DefaultPolicyResources policyResources) {
		fileTable.removeAllRows();
		allLocalDrivesCheckbox.setSelected(false);
		fileTable.setEditable(true);
		setEnabledButtons(true);
		fileTable.startNewEditAtEnd();

		// Supply the policy templates to the file table
		fileTable.setTemplatesList(wizard.getPolicyResources().getTemplatesList());
	}

	public void initialize(Object parameter) {

		// enable the all local drives checkbox only if the policy type
		// allows that option
		boolean allowAllLocalDrivesOption = false;
		int classType = wizard.policyInfo.policyType;
		try {
			// allowAllLocalDrivesOption stays false if this lookup throws, which leaves the
			// checkbox disabled.
			allowAllLocalDrivesOption = ClassTypeStrings.allowAllLocalDrivesOption(classType, false,
					wizard.policyInfo.useVirtualMachine);
		} catch (Exception e) {
		}

		// virtual machine backups always use all local drives
		if (wizard.policyInfo.vmBackupType == 1
				|| wizard.policyInfo.vmBackupType == 2
				|| wizard.policyInfo.useHyperv) {
			allLocalDrivesCheckbox.setSelected(true);
			allLocalDrivesCheckbox.setEnabled(false);
			fileTable.removeAllRows();
			fileTable.setEditable(false);
			setEnabledButtons(false);
			fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
		}
		// other classes
		else {
			allLocalDrivesCheckbox.setEnabled(allowAllLocalDrivesOption);
		}

		fileTable.setClassType(classType);
	}

	protected void resetPage(String buttonCausingReset) {
		// if the user came back to this page from a previous page
		// then don't modify anything they've already entered
		if (allLocalDrivesCheckbox.isSelected() == false) {
			resetFileTable();
		}
	} // end resetPage

	protected void cleanupPage() {
		fileTable.removeAllRows();
	}

	private void resetFileTable() {
		fileTable.removeAllRows();
		fileTable.setEditable(true);
		setEnabledButtons(true);
		fileTable.startNewEditAtEnd();
	}

	/*************************************************************************************************************
	 * Action event methods
	 **************************************************************************************************************/
	private void processTableSelectionEvent(ItemEvent e) {
		// Only item events with ID 702 open the first selected row for editing; other event IDs
		// are ignored.
		if (e.getID() == 702) {
			changeAction();
		}
	}

	private void processAllLocalDrivesEvent() {
		// Checking the box throws away any rows already entered.
		if (allLocalDrivesCheckbox.isSelected()) {
			fileTable.removeAllRows();
			fileTable.setEditable(false);
			setEnabledButtons(false);
			fileTable.insertRow(0, "ALL_LOCAL_DRIVES");
		} else {
			// Unchecking resets the table only when it was locked. If it is already editable, the
			// user's rows are left as they are.
			if (!fileTable.isEditable()) {
				fileTable.setEditable(true);
				setEnabledButtons(true);
				fileTable.removeAllRows();				
				fileTable.startNewEditAtEnd();

			}
		}
	}

	private void setEnabledButtons(boolean enable) {
		// The add button follows the flag alone. The other three also need the table-state checks
		// from the overrides below.
		addButton.setEnabled(enable);
		JVTable table = fileTable.getTable();
		insertButton.setEnabled(enable && shouldEnableInsertButton(table));
		changeButton.setEnabled(enable && shouldEnableChangeButton(table));
		deleteButton.setEnabled(enable && shouldEnableDeleteButton(table));
	}

	/**
	 * Besides returning the array, this assigns the four button fields that setEnabledButtons
	 * relies on.
	 */
	private JVButton[] createButtons(FileTable fileTable) {
		addButton = createAddButton(fileTable.getTable(), new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {
				addAction();
			}
		});
		insertButton = createInsertButton(fileTable.getTable(), new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {
				insertAction();
			}
		});
		changeButton = createChangeButton(fileTable.getTable(), new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {
				changeAction();
			}
		});
		deleteButton = createDeleteButton(fileTable.getTable(), new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {
				deleteAction();
			}
		});
		JVButton[] v = new JVButton[4];
		v[0] = addButton;
		v[1] = insertButton;
		v[2] = changeButton;
		v[3] = deleteButton;
		return v;
	}

	/**
	 * Should the insert button be enabled?
	 */
	protected boolean shouldEnableInsertButton(JVTable table) {
		// Uses the base class rule only while the table is editable, so a locked ALL_LOCAL_DRIVES
		// table keeps the insert button off whatever is selected.
		return fileTable.isEditable() && super.shouldEnableInsertButton(table);
	}

	/**
	 * Should the change button be enabled?
	 */
	protected boolean shouldEnableChangeButton(JVTable table) {
		return fileTable.isEditable() && super.shouldEnableChangeButton(table);
	}

	/**
	 * Should the delete button be enabled?
	 */
	protected boolean shouldEnableDeleteButton(JVTable table) {
		return fileTable.isEditable() && super.shouldEnableDeleteButton(table);
	}

	private void addAction() {
		fileTable.startNewEditAtEnd();
	}

	private void insertAction() {
		int[] rows = fileTable.getSelectedRows();
		if (rows.length > 0) {
			// The new row goes before the first selected row. With no selection, nothing happens.
			fileTable.startNewEditBeforeRow(rows[0]);
		}
	}

	private void changeAction() {
		int[] rows = fileTable.getSelectedRows();
		if (rows.length > 0) {
			fileTable.startEditing(rows[0]);
		}
	}

	private void deleteAction() {
		int[] rows = fileTable.getSelectedRows();
		// Removes every selected row, not just the first.
		fileTable.removeRows(rows);
	}

	/*************************************************************************************************************
	 * helpers
	 **************************************************************************************************************/

	/**
	 * determines the correct next panel for this page
	 */
	public int getNextPanel() {
		// The page number after this one is 20 by default and 21 only when useInstantRecovery is
		// true and nonSnapshotCopies is false. Both flags are written by the instant recovery
		// page's saveSelections.
		int ret = 20;

		// snapshot-only instant recovery continues with a different page
		if (wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.nonSnapshotCopies) {
			ret = 21;
		}
		return ret;
	}

	/**
	 * attempts to move to the next panel
	 */
	protected boolean canShowNext() {

		// Committing the open edit first ensures that a cell still being typed is included in the
		// saved paths.
		fileTable.stopEditing();

		wizard.policyInfo.vmBackupFiles = getAbsolutePaths();

		return super.canShowNext();
	}

	// Provide access to the Absolute paths
	public String[] getAbsolutePaths() {
		return (fileTable.getAbsolutePaths());
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null) {
			// Created on first request and reused afterwards.
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_VM_BACKUP_SELECTION_PAGE");
		}
		return helpTopicInfo;

	}

}
