/*
 * Lets the user choose client problem categories from a check-box table and, optionally, type
 * extra process names in the enable-log wizard. createMainPanel builds the table from the info's
 * client categories, and initialize reloads those categories on each display. On the first
 * display, or when the info holds a different job object, initialize clears the choices and
 * preselects them from that job or, when none is set and logging was enabled before, from the case
 * detail. Listeners on the table, the check box and the text field keep the Next button and the
 * selected-row count in the header up to date. validatePage checks the process names only when the
 * box is ticked, and populateInformation writes the chosen category texts, the keys and the
 * process names into the summary info.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.HostProcessSelection;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProcessValidator;
import vrts.nbu.admin.support.common.Utilities;

/**
 * Host logging selection panel.
 */
public class ClientLogsPanel extends EnableLogWizardPanel implements EnableLogWizardConstants {
	
	private static final long serialVersionUID = -2564877474323886099L;
	private JVTable m_table;
	private HostProblemCategory clientLogsInfoList[];
	private MasterLogsTableModel m_model;
	private CheckBoxTableMap m_checkBoxMap;
	private JVTablePane tablePane;
	private CommonTextField tfProcessNames;
	private MultilineCheckBox additionalProcesses;
	private ProcessValidator processValidator;
	private MultilineLabel lblClientLogging;
	/**
	 * The job is compared by reference, so a new JobDetail object with the same content still
	 * counts as a refresh.
	 */
	private JobDetail oldJob = null;//keep track of refresh

	public ClientLogsPanel(EnableLogWizard caller, EnableLogWizardInfo enableLogInfo) {
		super(PANEL_SELECT_CLIENT_LOGS, caller, enableLogInfo, LB_EnableLog_wizard_SelectClientLogging_Header, LB_EnableLog_wizard_SelectHostLogging_SubHeader);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
	}

	@Override
	public void initialize(Object arg) {
		// The category list is read again on every display and replaces the model's data.
		clientLogsInfoList = getClientLogsInfoList();
		m_model.setData(clientLogsInfoList);

		// Populate panel from Job List selection
		JobDetail job = getEnableLogWizardInfo().getJobDetail();
		// In any other case the earlier selections are not reset.
		if (firstTimeShown || isJobRefreshed(job)) {
			resetSelections(); // reset all components
			// oldJob changes only when a job is present, so once a job has been seen, each later
			// display with no job counts as a refresh and resets the choices again.
			if (job != null) {
				populateProcessSelectionFromJob(job);
				oldJob = job;
			} else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
				SupportCaseDetail selectedCaseDetail = getEnableLogWizardInfo().getCaseDetail();
				if (selectedCaseDetail != null) {
					populateProcessSelectionFromCaseDetail(selectedCaseDetail);
				}
			}
		}

		setFirstTimeShown(false);
		setNextButtonState();
		updateTableHeaderText();
	}

	private boolean isJobRefreshed(JobDetail job) {
		if (this.oldJob == job) {
			return false;
		}
		return true;
	}

	private void populateProcessSelectionFromJob(JobDetail job) {
		HostProcessSelection client = job.getClient();
		if (client != null) {
			populateProcessSelection(client);
			populateProblemCategory(client);
		}
	}

	private void populateProcessSelectionFromCaseDetail(SupportCaseDetail caseDetail) {
		HostProcessSelection clientProcessSelection = caseDetail.getClientSelection();
		if (clientProcessSelection != null) {
			this.populateProcessSelection(clientProcessSelection);
			this.populateProblemCategory(clientProcessSelection);
		}
	}

	private void populateProcessSelection(HostProcessSelection client) {
		// Nothing changes unless logging is enabled for the host and at least one process is
		// listed; for example, the list {a, b} ticks the box and fills the field with those names
		// joined by commas.
		if (client != null && client.isEnableLogs()) {
			String[] processList = client.getProcessList();
			if (processList.length > 0) {
				additionalProcesses.setSelected(true);
				tfProcessNames.setText(Utilities.getCommaSeperatedStringFromArray(processList));
			}
		}
	}

	private void populateProblemCategory(HostProcessSelection client) {
		// A row is checked when its key equals any entry in the category array, so duplicate
		// entries just select the same row again. Rows with no match keep their state, which is
		// why callers reset first.
		String[] category = client.getCategory();
		for (int i = 0; i < m_model.getRowCount(); i++) {
			HostProblemCategory infoObj = (HostProblemCategory) m_model.getRowObject(i);

			for (int index = 0; index < category.length; index++) {
				if ((infoObj.getKey()).equals(category[index])) {
					m_checkBoxMap.setSelected(true, i);
					infoObj.setSelected(true);
				}
			}
		} // end for outerloop
	}

	private HostProblemCategory[] getClientLogsInfoList() {
		return m_enableLogInfo.getClientProblemCategory();
	}

	/**
	 * Create the main panel later declared in setBody(...)
	 */
	protected Component createMainPanel() {

		// The count starts at 0, and updateTableHeaderText replaces it with the real count of
		// checked rows.
		String title = Util.format(LB_Select_Host_Logging_For_Case, 0);

		lblClientLogging = new MultilineLabel(title, 1, 40);

		additionalProcesses = new MultilineCheckBox(LB_AdditionalProcessName);
		additionalProcesses.addItemListener(new CheckBoxListener());

		tfProcessNames = new CommonTextField("", 40);
		// The field stays read-only until the check box is ticked; CheckBoxListener turns editing
		// on and off.
		tfProcessNames.setEditable(false);
		processValidator = new ProcessValidator();
		tfProcessNames.addValidator(processValidator);
		// Each edit recomputes the Next button, so an empty field disables Next while the box is
		// ticked.
		tfProcessNames.addTextListener(new TextListener() {
			public void textValueChanged(TextEvent arg0) {
				setNextButtonState();
			}
		});

		// Create the this panel from bottom up
		setTableProperties();

		JPanel mainPanel = new JPanel(new GridBagLayout());

		// Rows 0 to 4 hold the title, the table, the category note, the check box and the process
		// field. Only the table has vertical weight, so it takes any extra height.
		GUIHelper.addTo(mainPanel, lblClientLogging, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 5, 5, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(mainPanel, new CommonLabel(LB_Info_Gen_Problem_Category), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 5, 10, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, additionalProcesses, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, tfProcessNames, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 10, 5), 1.0, 0.0, 1, 1);
		return mainPanel;
	}

	/**
	 * validate the fields on this panel
	 */
	protected boolean validatePage() {
		// When the box is unticked, the text is ignored and the page always passes.
		if (additionalProcesses.isSelected()) {
			if (!validProcess()) {
				AttentionDialog.showMessageDialog(getEnableLogWizard(), ERROR_Invalid_Process_Names, ST_Invalid_Input);
				tfProcessNames.requestFocus();
				return false;
			}
		}
		return true;
	}

	private boolean validProcess() {
		boolean isValid = false;
		// Leading and trailing spaces are trimmed before the text is checked, although
		// setNextButtonState tests the text without trimming.
		String processName = tfProcessNames.getText().trim();
		isValid = processValidator.isValid(processName);
		if (isValid) {
			return true;
		} else {
			return false;
		}
	}

	// ==============================
	// WizardPanel Overrides
	// ==============================
	@Override
	public int getNextPanel() {
		return PANEL_SUMMARY;
	}

	@Override
	public int getPreviousPanel() {
		// Goes back to the last host page that was enabled: media logs first, then master logs,
		// otherwise host selection. For example, with only master logging enabled, Back leads to
		// the master-logs page.
		if (getSummaryInfo().isMedia_enableLog())
			return PANEL_SELECT_MEDIA_LOGS;
		else if (getSummaryInfo().isMaster_enableLog()) {
			return PANEL_SELECT_MASTER_LOGS;
		} else {
			return PANEL_SELECT_HOSTS;
		}
	}

	@Override
	public Object getNextArgument() {
		return null;
	}

	// ==============================
	// HelpTopic Overrides
	// ==============================
	@Override
	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is built on first request and then reused.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_SETUP_CLIENT_LOGGING");
		}
		return m_helpTopicInfo;
	}

	private void resetSelections() {
		// The check box and text field are cleared inside the loop, so with an empty category list
		// they keep their earlier values.
		for (int i = 0; i < m_model.getRowCount(); i++) {
			((HostProblemCategory) m_model.getRowObject(i)).setSelected(false);
			m_checkBoxMap.setSelected(false, i);
			additionalProcesses.setSelected(false);
			tfProcessNames.setText("");
		}
	}

	private void setTableProperties() {
		m_model = new MasterLogsTableModel();
		clientLogsInfoList = getClientLogsInfoList();
		m_model.setData(clientLogsInfoList);

		// The check-box map wraps the model and supplies column 0, where the toolkit below
		// installs the check-box editor.
		m_checkBoxMap = new CheckBoxTableMap(m_model);
		tablePane = new JVTablePane(m_checkBoxMap);
		m_table = tablePane.getTable();
		m_table.setMultipleSelectionAllowed(true);
		m_table.addListSelectionListener(new ListSelectionChangeListener());

		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.autoAdjustColumnsToViewportSize(new double[] { .05, .45, .5 }, 25);

		// The same 400 by 200 size serves as both the preferred and the maximum size, so the table
		// area does not grow past it.
		Dimension d = new Dimension(400, 200);
		tablePane.setPreferredSize(d);
		tablePane.setMaximumSize(d);

		new CheckBoxCellEditToolkit().install(m_table, 0);
	}

	protected void populateInformation() {
		// The two arrays run in parallel in row order. For example, with rows 1 and 3 checked,
		// each array has two entries, and index 0 comes from row 1.
		HostProblemCategory[] categoryObjList = getSelectedServerObjs();

		int size = categoryObjList.length;
		String displayCategoryList[] = new String[size];
		String categoryKeyList[] = new String[size];

		for (int index = 0; index < size; index++) {
			displayCategoryList[index] = categoryObjList[index].getCategoryWithProcessNames();
			categoryKeyList[index] = categoryObjList[index].getKey();
		}

		getSummaryInfo().setClient_selCategoryWithProcess(displayCategoryList);
		getSummaryInfo().setClient_SelCategoryKey(categoryKeyList);

		// set the dynamically entered process names to backend
		if (additionalProcesses.isSelected()) {
			// set the addition process names
			String addnProcessNames = Utilities.removeWhiteSpaces(tfProcessNames.getText());
			// The whitespace-stripped field text is stored as one string.
			getSummaryInfo().setClient_selAddnProcesses(addnProcessNames);
		} else {
			// With the box unticked, an empty string is stored, so any text left in the field is
			// not sent.
			getSummaryInfo().setClient_selAddnProcesses("");
		}

	}

	// ===================================
	// Local Methods
	// ===================================

	private void setNextButtonState() {
		// With the box ticked, Next depends only on the field being non-empty, so text made of
		// spaces still enables Next until validatePage checks it. Otherwise Next needs at least
		// one checked row.
		if (additionalProcesses.isSelected()) {
			if (tfProcessNames.getText().equals("")) {
				nextButton.setEnabled(false);
			} else
				nextButton.setEnabled(true);
			return;
		} else {
			int size = m_model.getRowCount();
			for (int i = 0; i < size; i++) {
				if (m_checkBoxMap.isSelected(i)) {
					// when atleast one is selected
					nextButton.setEnabled(true);
					return;
				}
			}
			// when no selection is made
			nextButton.setEnabled(false);
			// With nothing selected, the wizard is asked to reset its default button after Next is
			// disabled.
			getEnableLogWizard().setDefaultButton();
		}
	}

	private void updateTableHeaderText() {
		String title = Util.format(LB_Select_Host_Logging_For_Case, getSelectedRowCount());
		lblClientLogging.setText(title);
	}

	/**
	 * Counts the checked rows for the header; for example, 2 checked rows out of 5 shows 2.
	 */
	private int getSelectedRowCount() {
		int rowCount = m_model.getRowCount();
		int retVal = 0;
		for (int i = 0; i < rowCount; i++) {
			if (m_checkBoxMap.isSelected(i)) {
				retVal++;
			}
		}

		return retVal;
	}

	private HostProblemCategory[] getSelectedServerObjs() {
		// Checked rows are collected in table order and then copied into an array sized to match,
		// which is empty when nothing is checked.
		ArrayList<HostProblemCategory> lsitCategoryObjs = new ArrayList<HostProblemCategory>();

		for (int j = 0; j < m_checkBoxMap.getRowCount(); j++) {
			if (m_checkBoxMap.isSelected(j)) {
				HostProblemCategory categoryObj = (HostProblemCategory) m_model.getRowObject(j);
				lsitCategoryObjs.add(categoryObj);
			}
		}
		int size = lsitCategoryObjs.size();
		HostProblemCategory[] categoryList = new HostProblemCategory[size];

		for (int i = 0; i < size; i++) {// copy
			categoryList[i] = lsitCategoryObjs.get(i);
		}
		return categoryList;
	}

	/**
	 * This is a list selection change listener
	 */

	class ListSelectionChangeListener implements ListSelectionListener {
		/**
		 * Any change in the table's selection refreshes both the Next button and the header count.
		 */
		public void valueChanged(ListSelectionEvent evt) {
			setNextButtonState();
			updateTableHeaderText();
		}
	}

	/**
	 * This is the checkbox listener class
	 */
	class CheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent ie) {
			Object src = ie.getSource();
			// To Enable the Additional Process Names
			if (ie.getStateChange() == ItemEvent.DESELECTED) {
				if (src == additionalProcesses) {
					tfProcessNames.setEditable(false);
				}
			}

			if (ie.getStateChange() == ItemEvent.SELECTED) {
				if (src == additionalProcesses) {
					tfProcessNames.setEditable(true);
				}
			}
			setNextButtonState();
		}
	}
}
