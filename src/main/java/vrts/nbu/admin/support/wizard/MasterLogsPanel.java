/*
 * Runs the wizard page where the user picks master-server problem categories to log and can type
 * extra process names. createMainPanel builds the header label, a checkbox table (a
 * MasterLogsTableModel wrapped by a CheckBoxTableMap) and the additional-process checkbox and text
 * field; it must run before initialize, which uses m_model. initialize reloads the categories each
 * time the page is shown and, on first display or when the job detail object changes, clears
 * selections and restores them from the job or the case detail. Table, checkbox and text events
 * all lead to setNextButtonState; validatePage checks process names before populateInformation
 * copies the choices into the summary info.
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

public class MasterLogsPanel extends EnableLogWizardPanel implements EnableLogWizardConstants {

    private static final long serialVersionUID = 9154470488697522259L;
    private JVTable m_table;
    private HostProblemCategory[] masterLogsInfoList;
    private MasterLogsTableModel m_model;
    private CheckBoxTableMap m_checkBoxMap;
    private JVTablePane tablePane;
    private CommonTextField tfProcessNames;
    private MultilineCheckBox additionalProcesses;
    private ProcessValidator processValidator;
    private MultilineLabel lblMasterLogging;
    /**
     * Job detail last used to restore selections; isJobRefreshed compares against it by reference.
     */
    private JobDetail oldJob = null;

    public MasterLogsPanel(EnableLogWizard owner, EnableLogWizardInfo enableLogInfo) {
        super(PANEL_SELECT_MASTER_LOGS, owner, enableLogInfo, LB_EnableLog_wizard_SelectMasterLogging_Header,
                LB_EnableLog_wizard_SelectHostLogging_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }

    public void initialize(Object arg) {
        // The category list is fetched again on every show, and setData fires a table data-changed
        // event.
        masterLogsInfoList = getMasterLogsInfoList();
        m_model.setData(masterLogsInfoList);

        JobDetail jobDetail = getEnableLogWizardInfo().getJobDetail();

        // Selections are rebuilt only on first display or for a different job object, so picks
        // made earlier survive going Back and Next again.
        if (firstTimeShown || isJobRefreshed(jobDetail)) {
            resetSelections();

            // A job detail takes priority; the case detail is used only when there is no job and
            // logging has been enabled at least once.
            if (jobDetail != null) {
                populateProcessSelectionFromJob(jobDetail);
                oldJob = jobDetail;
            } else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
                SupportCaseDetail caseDetail = getEnableLogWizardInfo().getCaseDetail();
                if (caseDetail != null) {
                    populateProcessSelectionFromCaseDetail(caseDetail);
                }
            }
        }
        setFirstTimeShown(false);
        setNextButtonState();
        updateTableHeaderText();
    }

    private boolean isJobRefreshed(JobDetail jobDetail) {
        // Identity check, not equals: a new but equal JobDetail instance still counts as refreshed
        // and resets the page.
        if (oldJob == jobDetail) {
            return false;
        }
        return true;
    }

    private void populateProcessSelectionFromJob(JobDetail jobDetail) {
        HostProcessSelection machineSelection = jobDetail.getMaster();
        if (machineSelection != null) {
            populateProcessSelection(machineSelection);
            populateProblemCategory(machineSelection);
        }
    }

    private void populateProcessSelectionFromCaseDetail(SupportCaseDetail caseDetail) {
        HostProcessSelection machineSelection = caseDetail.getMasterSelection();
        if (machineSelection != null) {
            populateProcessSelection(machineSelection);
            populateProblemCategory(machineSelection);
        }
    }

    private void populateProcessSelection(HostProcessSelection machineSelection) {
        // Runs after resetSelections, so when the host has logging off the checkbox and field stay
        // cleared.
        if ((machineSelection == null) || !machineSelection.isEnableLogs()) {
            return;
        }
        String[] processList = machineSelection.getProcessList();
        // An empty process list leaves the checkbox off; selecting it fires CheckBoxListener,
        // which makes the field editable.
        if (processList.length > 0) {
            additionalProcesses.setSelected(true);
            tfProcessNames.setText(Utilities.getCommaSeperatedStringFromArray(processList));
        }
    }

    private void populateProblemCategory(HostProcessSelection machineSelection) {
        // Each category key is matched against every row key; keys with no row are ignored. Both
        // the checkbox map and the row object are marked, since the table shows the map while the
        // model reads the object.
        String[] category = machineSelection.getCategory();
        for (int i = 0; i < m_model.getRowCount(); i++) {
            HostProblemCategory rowObj = (HostProblemCategory) m_model.getRowObject(i);
            for (int j = 0; j < category.length; j++) {
                if (rowObj.getKey().equals(category[j])) {
                    m_checkBoxMap.setSelected(true, i);
                    rowObj.setSelected(true);
                }
            }
        }
    }

    private HostProblemCategory[] getMasterLogsInfoList() {
        return m_enableLogInfo.getMasterProblemCategory();
    }

    protected Component createMainPanel() {
        // The header starts with a count of 0; updateTableHeaderText replaces it with the real
        // count.
        String strHeader = Util.format(LB_Select_Host_Logging_For_Case, Integer.valueOf(0));
        lblMasterLogging = new MultilineLabel(strHeader, 1, 40);

        additionalProcesses = new MultilineCheckBox(LB_AdditionalProcessName);
        additionalProcesses.addItemListener(new CheckBoxListener());
        tfProcessNames = new CommonTextField("", 40);
        // Read-only until the additional-process checkbox is selected (see CheckBoxListener).
        tfProcessNames.setEditable(false);
        processValidator = new ProcessValidator();
        tfProcessNames.addValidator(processValidator);
        // Keeps the Next button in step with each keystroke.
        tfProcessNames.addTextListener(new TextListener() {

            public void textValueChanged(TextEvent e) {
                setNextButtonState();
            }
        });
        // Creates m_model and tablePane, which the layout below and later methods depend on.
        setTableProperties();
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // Components sit in grid rows 0 to 4; only the table has vertical weight, so it takes any
        // extra height.
        GUIHelper.addTo(mainPanel, lblMasterLogging, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 5), 0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(mainPanel, tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 1.0D, 1.0D, 1, 1);
        GUIHelper.addTo(mainPanel, new CommonLabel(LB_Info_Gen_Problem_Category), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 10, 5),
                0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(mainPanel, additionalProcesses, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0D, 0.0D, 1, 1);
        GUIHelper.addTo(mainPanel, tfProcessNames, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 10, 5), 1.0D, 0.0D, 1, 1);
        return mainPanel;
    }

    protected boolean validatePage() {
        // Process names are checked only while the checkbox is selected; the text is trimmed
        // before the validator sees it.
        if (additionalProcesses.isSelected() && !validProcess()) {
            AttentionDialog.showMessageDialog(getEnableLogWizard(), ERROR_Invalid_Process_Names, ST_Invalid_Input);
            tfProcessNames.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validProcess() {
        String strProcessNames = tfProcessNames.getText().trim();
        if (processValidator.isValid(strProcessNames)) {
            return true;
        }
        return false;
    }

    public int getNextPanel() {
        // Pages are visited in the order media, then client, then summary, skipping any whose
        // logging is not enabled.
        if (getSummaryInfo().isMedia_enableLog())
            return PANEL_SELECT_MEDIA_LOGS;
        if (getSummaryInfo().isClient_enableLog())
            return PANEL_SELECT_CLIENT_LOGS;
        return PANEL_SUMMARY;
    }

    public int getPreviousPanel() {
        return PANEL_SELECT_HOSTS;
    }

    public Object getNextArgument() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_SETUP_MASTER_LOGGING");
        return m_helpTopicInfo;
    }

    /**
     * Clears both the row objects and the checkbox map, which hold the selection separately.
     */
    private void resetSelections() {
        for (int i = 0; i < m_model.getRowCount(); i++) {
            ((HostProblemCategory) m_model.getRowObject(i)).setSelected(false);
            m_checkBoxMap.setSelected(false, i);
            additionalProcesses.setSelected(false);
            tfProcessNames.setText("");

        }
    }

    private void setTableProperties() {
        // The table shows the CheckBoxTableMap built over the model, and row indexes used
        // elsewhere are passed to both the map and the model.
        m_model = new MasterLogsTableModel();
        masterLogsInfoList = getMasterLogsInfoList();
        m_model.setData(masterLogsInfoList);
        m_checkBoxMap = new CheckBoxTableMap(m_model);
        tablePane = new JVTablePane(m_checkBoxMap);

        m_table = tablePane.getTable();
        m_table.setMultipleSelectionAllowed(true);
        m_table.addListSelectionListener(new ListSelectionChangeListener());
        m_table.getTableHeader().setReorderingAllowed(false);

        // Fractions of the viewport width for the checkbox, problem and process-name columns: 5%,
        // 45% and 50%.
        double widthPercentArray[] = { 0.050000000000000003D, 0.45000000000000001D, 0.5D };
        m_table.autoAdjustColumnsToViewportSize(widthPercentArray, 25);

        // The same 400 by 200 size is used as preferred and maximum size.
        Dimension dim = new Dimension(400, 200);
        tablePane.setPreferredSize(dim);
        tablePane.setMaximumSize(dim);
        CheckBoxCellEditToolkit checkBoxToolKit = new CheckBoxCellEditToolkit();
        // Column 0 is the model's COL_SELECTED Boolean column.
        checkBoxToolKit.install(m_table, 0);
    }

    protected void populateInformation() {
        // Builds two arrays aligned by index: entry i of each comes from the same selected row, in
        // table order.
        HostProblemCategory masterObjs[] = getSelectedServerObjs();
        int noOfRows = masterObjs.length;
        String categoryWithProcess[] = new String[noOfRows];
        String categoryKey[] = new String[noOfRows];
        for (int i = 0; i < noOfRows; i++) {
            categoryWithProcess[i] = masterObjs[i].getCategoryWithProcessNames();
            categoryKey[i] = masterObjs[i].getKey();
        }

        getSummaryInfo().setMs_selCategoryWithProcess(categoryWithProcess);
        getSummaryInfo().setMs_SelCategoryKey(categoryKey);
        if (additionalProcesses.isSelected()) {
            // Whitespace is stripped before storing; when the checkbox is off an empty string is
            // stored even if text remains in the field.
            getSummaryInfo().setMs_selAddnProcesses(Utilities.removeWhiteSpaces(tfProcessNames.getText()));
        } else
            getSummaryInfo().setMs_selAddnProcesses("");
    }

    private void setNextButtonState() {
        // With the checkbox on, Next depends only on the field being non-empty (untrimmed, so
        // spaces count) and ignores the table.
        if (additionalProcesses.isSelected()) {
            if (!tfProcessNames.getText().equals(""))
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
            return;
        }
        int rowCount = m_model.getRowCount();
        // Otherwise one checked row is enough to enable Next.
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                nextButton.setEnabled(true);
                return;
            }
        }

        // Only this disabled path resets the wizard's default button.
        nextButton.setEnabled(false);
        getEnableLogWizard().setDefaultButton();
    }

    private void updateTableHeaderText() {
        String strHeader = Util.format(LB_Select_Host_Logging_For_Case, Integer.valueOf(getSelectedRowCount()));
        lblMasterLogging.setText(strHeader);
    }

    /**
     * Counts checked rows in the checkbox map; for example, 2 of 5 checked gives a header built
     * with 2.
     */
    private int getSelectedRowCount() {
        int rowCount = m_model.getRowCount();
        int selCount = 0;

        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                selCount++;
            }
        }
        return selCount;
    }

    private HostProblemCategory[] getSelectedServerObjs() {
        // Collects checked rows in row order, then copies them into a typed array; no checked rows
        // give an empty array.
        ArrayList selServerList = new ArrayList();
        int rowCount = m_checkBoxMap.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            if (m_checkBoxMap.isSelected(i))
                selServerList.add((HostProblemCategory) m_model.getRowObject(i));
        }

        int array_size = selServerList.size();
        HostProblemCategory masterObjs[] = new HostProblemCategory[array_size];

        for (int i = 0; i < array_size; i++) {
            masterObjs[i] = (HostProblemCategory) selServerList.get(i);
        }

        return masterObjs;
    }

    /**
     * Runs on table selection changes, refreshing the Next button and the header count.
     */
    class ListSelectionChangeListener implements ListSelectionListener {

        ListSelectionChangeListener() {
        }

        public void valueChanged(ListSelectionEvent e) {
            setNextButtonState();
            updateTableHeaderText();
        }
    }

    class CheckBoxListener implements ItemListener {

        /**
         * Only toggles editability; deselecting keeps the text, but populateInformation ignores it
         * while the box is off.
         */
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();

            if (e.getStateChange() == ItemEvent.DESELECTED && source == additionalProcesses) {
                tfProcessNames.setEditable(false);
            }
            if (e.getStateChange() == ItemEvent.SELECTED && source == additionalProcesses) {
                tfProcessNames.setEditable(true);
            }
            setNextButtonState();
        }
    }
}
