package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ListDelegateComboBoxModel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class CopyScheduleDialog extends BackupPolicyEditDialog implements LocalizedString {

	public static int DEBUG_LEVEL = 16;

	// preferred sized
	private static int minimumWidth = 350;

	private static int minimumHeight = 200;

	private ListDelegateComboBoxModel classComboBoxModel;

	// puts restrictions on the new schedule name
	private ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();

	JLabel newScheduleLabel;

	DefaultTextField newScheduleField;

	JLabel classLabel;

	LightComboBox classComboBox;

	/**
	 * CopyScheduleDialog Constructor
	 * 
	 */
	public CopyScheduleDialog(Frame parent) {
		super(parent, true, CHANGE_MODE, NORTH_EAST, "");

		//
		// gbc layout
		//
		GridBagLayout gbl = new java.awt.GridBagLayout();
		mainPanel.setLayout(gbl);
		// ---------------------------------------label
		newScheduleLabel = new JLabel(NEW_SCHEDULE_LABEL);
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(30, 30, 0, 20);
		((GridBagLayout) mainPanel.getLayout()).setConstraints(newScheduleLabel, gbc);
		// ------------------------------add label
		mainPanel.add(newScheduleLabel);

		// -----------------------------------------field
		newScheduleField = new DefaultTextField();
		// The focus listener selects the default text on first focus; see focusGained.
		newScheduleField.addFocusListener(this);
		newScheduleField.requestFocus();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 30, 0, 20);
		((GridBagLayout) mainPanel.getLayout()).setConstraints(newScheduleField, gbc);
		// -----------------------------------add field
		mainPanel.add(newScheduleField);

		// ---------------------------------------class label
		classLabel = new JLabel(ADD_TO_CLASS_LABEL);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 30, 0, 20);
		((GridBagLayout) mainPanel.getLayout()).setConstraints(classLabel, gbc);
		// -----------------------------------add class label
		mainPanel.add(classLabel);

		// ---------------------------------------class combo
		classComboBoxModel = new ListDelegateComboBoxModel();
		classComboBox = new LightComboBox(classComboBoxModel);
		classComboBox.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 30, 30, 20);
		((GridBagLayout) mainPanel.getLayout()).setConstraints(classComboBox, gbc);
		// ------------------------------add field
		mainPanel.add(classComboBox);

		// 
		// dialog setup
		//
		innerButtonPanel.remove(helpButton);
		setTitle(" ");
		pack();
		setWantsFocusOnOpen(newScheduleField);
	}

	/**
	 * CopyScheduleDialog Constructor
	 * 
	 */
	public CopyScheduleDialog(Frame parent, String title) {
		this(parent);
		setTitle(title);
	}

	/**
	 * focusGained
	 * 
	 */
	public void focusGained(FocusEvent event) {
		debugPrintln(DEBUG_LEVEL, "focusGained(): " + event);

		// Select the whole name on first focus, then stop listening so later focus changes keep
		// the caret where the user left it.
		if (newScheduleField.equals(event.getSource())) {
			debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
			newScheduleField.setCaretPosition(0);
			newScheduleField.selectAll();
			newScheduleField.removeFocusListener(this);
		}
	}

	/**
	 * getNewScheduleName
	 * 
	 */
	public String getNewScheduleName() {
		return newScheduleField.getText();
	}

	/**
	 * requestNewScheduleFieldFocus
	 * 
	 */
	public void requestNewScheduleFieldFocus() {
		// Re-arms the one-shot select-all behaviour before focusing the field again.
		newScheduleField.addFocusListener(this);
		newScheduleField.requestFocus();
	}

	/**
	 * Validates the new schedule name
	 * 
	 * @returns true it valid, otherwise false
	 */
	public boolean validateInput() {
		boolean isValid = true;

		try {
			// verify the name is valid
			scheduleNameValidator.validate(newScheduleField.getText());

		} catch (NodeNameException e) {
			// show an error
			showErrorMessage(e.getMessage());

			// ensure the user fixes the bad name
			newScheduleField.select(e.getInvalidCharStart(), e.getInvalidCharEnd());
			// The exception gives the range of the offending characters, which is selected so the
			// user sees exactly what to change.
			newScheduleField.requestFocus();

			// not valid
			isValid = false;
		}

		return isValid;
	}

	/**
	 * Fill the class list from the class collection of the given schedule.
	 */
	public void initialize(ScheduleNode node) {

		// set backup policy name for dialog (display for property editors)
		setServerName(((DefaultPolicyResources) node.getPolicyResources()).getServerName());

		// get the class of the schedule and its collection
		ClassNode classNode = node.getClassNode();
		classNode.getClassType();
		// The combo lists every class in the schedule's collection, and the schedule's own class
		// is preselected.
		ClassCollection classes = classNode.getClassCollection();

		// set the list of classes
		classComboBoxModel.changeListModel(classes.getClassNodeListModel());

		// select the class of the schedule
		classComboBox.setSelectedItem(classNode);
	}

	/**
	 * get class choice.
	 *  
	 */
	public String getClassChoice() {
		String choice;
		try {
			// A null selection or any other failure yields an empty string, so callers must treat
			// "" as no class chosen.
			choice = classComboBox.getSelectedItem().toString();
		} catch (Exception ex) {
			choice = "";
		}
		return choice;
	}

	/**
	 * getMinimumWidth
	 * 
	 */
	public int getMinimumWidth() {
		return minimumWidth;
	}

	/**
	 * getMinimumHeight
	 * 
	 */
	public int getMinimumHeight() {
		return minimumHeight;
	}

	/**
	 * doCleanup
	 * Clears the model of the class combobox. Because it delegates
	 * to the internal class list, clearing it may throw an exception
	 * that is of no use and is ignored.
	 */
	protected void doCleanup() {

		try {
			classComboBoxModel.changeListModel(null);
		} catch (Exception ex) {
		}

	}
}
