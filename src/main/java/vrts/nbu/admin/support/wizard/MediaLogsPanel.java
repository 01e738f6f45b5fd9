/*
 * Wizard page where the user picks media-server problem categories from a check-box table and can
 * also type extra process names, then hands those choices to the summary info. createMainPanel
 * builds the widgets and, through setTableProperties, the table model, so it has to run before
 * initialize. On first display, or when the job object changes, initialize clears every selection
 * and restores it from the job's media selection or, failing that, the case detail's. Table
 * selection, the check box and text edits all feed setNextButtonState. validatePage checks the
 * process names, and populateInformation copies the chosen categories and processes into the
 * summary info.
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
import javax.swing.table.JTableHeader;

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

public class MediaLogsPanel extends EnableLogWizardPanel implements EnableLogWizardConstants
{

/**Serial Version ID to represent compatible versions*/
    private static final long serialVersionUID = -3180790801907942743L;
    private JVTable                       m_table;
    /**
     * Rows currently loaded into the model, re-read from the wizard info's media problem
     * categories each time the page is initialized.
     */
    private HostProblemCategory[]                     mediaLogsInfoList2DArray;
    private MasterLogsTableModel                      m_model;
    private CheckBoxTableMap              m_checkBoxMap;
    private JVTablePane                   tablePane;
    private CommonTextField        tfProcessNames;
    private MultilineCheckBox              additionalProcesses;
    private ProcessValidator processValidator;
    private MultilineLabel                  lblMediaLogging;
    /**
     * Job whose selections were last restored; isJobRefreshed compares against it by reference.
     */
    private JobDetail oldJob = null;

    public MediaLogsPanel(EnableLogWizard enableLogWizard, EnableLogWizardInfo enableLogInfo) {
        super(PANEL_SELECT_MEDIA_LOGS, enableLogWizard, enableLogInfo, LB_EnableLog_wizard_SelectMediaLogging_Header, LB_EnableLog_wizard_SelectHostLogging_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }

    @Override
    public void initialize(Object arg) {
        // The category list is reloaded on every visit so the table reflects the wizard info as it
        // is now, before any selections are restored.
        mediaLogsInfoList2DArray = getMediaLogsInfoList();
        m_model.setData(mediaLogsInfoList2DArray);
        JobDetail jobInfo = getEnableLogWizardInfo().getJobDetail();

        // If we are displaying this panel the first time, or the job has changed,
        // then populate the selection from the job info.
        if (firstTimeShown || isJobRefreshed(jobInfo)) {
            resetSelections();
            if (jobInfo != null) {
                populateProcessSelectionFromJob(jobInfo);
                // Remembering the job means a later visit with the same job object keeps the
                // user's edits instead of wiping them.
                oldJob = jobInfo;
            } else if (getEnableLogWizardInfo().getLogEnabledAtLeastOnce()) {
                // Without a job, the case's stored selection is restored only if logging has been
                // enabled at least once in this wizard.
                SupportCaseDetail caseDetail = getEnableLogWizardInfo()
                        .getCaseDetail();
                if (caseDetail != null) {
                    populateProcessSelectionFromCaseDetail(caseDetail);
                }
            }
        }
        // From here on, revisits keep the user's choices unless the job object changes.
        setFirstTimeShown(false);
        setNextButtonState();
        updateTableHeaderText();
    }

    /**
     * Checks if the object has changed
     * @param jobInfo
     */

    private boolean isJobRefreshed(JobDetail jobInfo) {
        // Uses reference identity, not equals: a different JobDetail instance with identical
        // content still counts as refreshed, and going from null to a job does too; two nulls
        // count as unchanged.
        if (oldJob == jobInfo) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This method populates the checkboxes associated to each problem category
     * to check those categories which were specified in the job
     * @param jobInfo
     * 
     */
    private void populateProcessSelectionFromJob(JobDetail jobInfo) {
        // A job with no media selection leaves everything as resetSelections cleared it.
        HostProcessSelection mediaProcessSelection = jobInfo.getMedia();
        if (mediaProcessSelection != null) {

            populateProcessSelection(mediaProcessSelection);

            populateProblemCategory(mediaProcessSelection);

        }
    }

    private void populateProcessSelectionFromCaseDetail(
            SupportCaseDetail caseDetail) {
        HostProcessSelection mediaProcessSelection = caseDetail
                .getMediaSelection();
        if (mediaProcessSelection != null) {
            populateProcessSelection(mediaProcessSelection);
            
            populateProblemCategory(mediaProcessSelection);

        }
    }

    private void populateProcessSelection(HostProcessSelection mediaProcessSelection) {
        // Process names are restored only when the stored selection has logging enabled; an empty
        // process list leaves the check box unchecked and the text field empty.
        if (mediaProcessSelection != null && mediaProcessSelection.isEnableLogs()) {
            String[] processList = mediaProcessSelection.getProcessList();
            if (processList.length > 0) {
                additionalProcesses.setSelected(true);
                // The stored process array is turned into one string by Utilities and shown in the
                // text field, which populateInformation later reads back.
                tfProcessNames.setText(Utilities
                        .getCommaSeperatedStringFromArray(processList));
            }
        }

    }

    private void populateProblemCategory(
            HostProcessSelection mediaProcessSelection) {
        // Check the category checkboxes which were added to the
        // task before
        String[] addnSubSystems = mediaProcessSelection.getCategory();
        // Each table row is compared with every stored category key; a match checks both the
        // check-box map and the category object, repeated keys just set it again, and keys with no
        // matching row are ignored.
        for (int i = 0; i < m_model.getRowCount(); i++) {
            HostProblemCategory problemCategory = (HostProblemCategory) m_model.getRowObject(i);
            for (int j = 0; j < addnSubSystems.length; j++) {
                if (problemCategory.getKey().equals(addnSubSystems[j])) {
                    m_checkBoxMap.setSelected(true, i);
                    problemCategory.setSelected(true);
                }
            }
        }
    }

    private HostProblemCategory[] getMediaLogsInfoList() {
        return m_enableLogInfo.getMediaProblemCategory();
    }

    /**
     * updates the count of selected problem categories shown in the header label
     */
    private void updateTableHeaderText() {
        // Shows how many rows are checked, for example two checked rows give the formatted label
        // with 2.
        lblMediaLogging.setText(Util.format(
                                    LB_Select_Host_Logging_For_Case,
                                    Integer.valueOf(getSelectedRowCount())));
    }

    private int getSelectedRowCount() {
        int count = 0;
        int rows = m_model.getRowCount();
        // Counts checked boxes in the map, not rows highlighted by table selection.
        for (int i = 0; i < rows; i++) {
            if (m_checkBoxMap.isSelected(i))
                count++;
        }
        return count;
    }

    protected Component createMainPanel() {
        // Starts with a count of 0 because no row is checked when the panel is built.
        String lblMedia = Util.format(
                                LB_Select_Host_Logging_For_Case,
                                Integer.valueOf(0));
        lblMediaLogging = new MultilineLabel(lblMedia, 1,
                40);

        additionalProcesses = new MultilineCheckBox(
                LB_AdditionalProcessName);
        additionalProcesses.addItemListener(new CheckBoxListener1());

        tfProcessNames = new CommonTextField("", 40);
        // Read-only until the additional-processes check box is selected; CheckBoxListener1
        // toggles this.
        tfProcessNames.setEditable(false);
        processValidator = new ProcessValidator();
        tfProcessNames.addValidator(processValidator);
        // Every edit re-evaluates Next, so clearing the text disables it while the check box is
        // selected.
        tfProcessNames.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                setNextButtonState();
            }
        });

        // Builds the model, map and table pane that the layout below adds at row 1.
        setTableProperties();

        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, lblMediaLogging, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(
                        15, 5, 5, 5), 0d, 0d, 1, 1);
        // The table pane is the only component with vertical weight, so it absorbs any extra
        // height.
        GUIHelper.addTo(panel, tablePane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(
                        0, 5, 5, 5), 1d, 1d, 1, 1);
        GUIHelper.addTo(panel, new CommonLabel(LB_Info_Gen_Problem_Category), 0, 2, 
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(
                        0, 5, 10, 5), 0d, 0d,1,1);
        GUIHelper.addTo(panel, additionalProcesses, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, tfProcessNames, 0, 4,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 10, 5), 1.0, 0.0,1,1);

        return panel;
    }

    protected boolean validatePage() {

        // Validating additional process names
        if (additionalProcesses.isSelected()) {
            // Names are validated only while the check box is selected; text left in the field
            // when it is unchecked is ignored.
            if (!validProcess()) {
                AttentionDialog.showMessageDialog(
                        getEnableLogWizard(),
                        ERROR_Invalid_Process_Names,
                        ST_Invalid_Input
                        );
                tfProcessNames.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * To check whether the process names provided by the user are valid
     * @return true if process names are valid false otherwise
     */
    private boolean validProcess() {
        // Leading and trailing blanks are trimmed before the validator sees the text.
        String txt = tfProcessNames.getText().trim();
        if (processValidator.isValid(txt))
            return true;
        return false;
    }

    public int getNextPanel() {
        // The next page depends on whether client logging is enabled in the summary info; the
        // previous page in the same way depends on master logging.
        if( getSummaryInfo().isClient_enableLog() == true )
            return PANEL_SELECT_CLIENT_LOGS;
        else
            return PANEL_SUMMARY;
    }

    public int getPreviousPanel() {
        if( getSummaryInfo().isMaster_enableLog() == true )
            return PANEL_SELECT_MASTER_LOGS;
        else
            return PANEL_SELECT_HOSTS;
    }

    public Object getNextArgument() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if( m_helpTopicInfo == null ) {
            // Created lazily on first request and reused afterwards.
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_SETUP_MEDIA_LOGGING" );
        }
        return m_helpTopicInfo;
    }

    /**
     *  This method resets all the selections involved with the panel
     */

    private void resetSelections() {

        // Clears the selected flag on each category object and the matching check box, so both
        // stores of selection agree before any restore.
        for (int i = 0; i < m_model.getRowCount(); i++) {
            ((HostProblemCategory) m_model.getRowObject(i)).setSelected(false);
            // Deselect all checkboxes 
            m_checkBoxMap.setSelected(false, i);
            // Deselect additional processes
            additionalProcesses.setSelected(false);
            // Reset Process names textfield
            tfProcessNames.setText("");
        }
    }

    /**
     * This method sets all the properties of table
     */

    private void setTableProperties() {

        // Created empty of selections here; initialize sets the data again on each visit.
        m_model = new MasterLogsTableModel();

        mediaLogsInfoList2DArray = getMediaLogsInfoList();
        m_model.setData(mediaLogsInfoList2DArray);

        // Check-box state lives in this map, indexed by model row, and the table pane is built on
        // the map rather than the model.
        m_checkBoxMap = new CheckBoxTableMap(m_model);

        tablePane = new JVTablePane(m_checkBoxMap);
        m_table = tablePane.getTable();

        // Make sure the table supports multiple selections.
        m_table.setMultipleSelectionAllowed(true);

        // Install change listener
        m_table.addListSelectionListener(new ListSelectionChangeListener());

        // Make sure that users don't dnd columns in table ... otherwise we'll have
        // to make all the indices dependent
        JTableHeader ht = m_table.getTableHeader();
        ht.setReorderingAllowed(false);

        // Column widths as fractions of the viewport (5%, 45%, 50%, summing to 1); the narrow
        // first column holds the check boxes.
        m_table.autoAdjustColumnsToViewportSize(new double[] { .05, .45, .5 }, 25);

        // Preferred and maximum size are the same 400 by 200, so the pane does not grow past that.
        Dimension dim = new Dimension(400, 200);
        tablePane.setPreferredSize(dim);
        tablePane.setMaximumSize(dim);

        // Install the Cell editor toolkit
        CheckBoxCellEditToolkit obj = new CheckBoxCellEditToolkit();
        // Makes column 0 edit as check boxes, which drive m_checkBoxMap.
        obj.install(m_table, 0);
    }

    protected void populateInformation() {
        // The two arrays run in parallel: index i of each refers to the same checked category, in
        // table order; both are empty when nothing is checked.
        HostProblemCategory[] selSubsystems = getSelectedServerObjs();
        String[] selCategoryWithProcess = new String[selSubsystems.length];
        String[] selCategoryKey = new String[selSubsystems.length];
        //This operation populates selCategoryWithProcess and selCategoryKey to be set in Summary Info.
        for (int i = 0; i < selCategoryWithProcess.length; i++) {
            selCategoryWithProcess[i] = selSubsystems[i].getCategoryWithProcessNames();
            selCategoryKey[i] = selSubsystems[i].getKey();
        }
        getSummaryInfo().setMes_selCategoryWithProcess(selCategoryWithProcess);
        getSummaryInfo().setMes_SelCategoryKey(selCategoryKey);
        // Stored with whitespace removed; when the check box is unchecked an empty string is
        // stored whatever the field holds.
        if (additionalProcesses.isSelected()) {
            String txt = tfProcessNames.getText();
            getSummaryInfo().setMes_selAddnProcesses(Utilities.removeWhiteSpaces(txt));
        } else {
            getSummaryInfo().setMes_selAddnProcesses("");
        }

    }

    private void setNextButtonState() {

        // When the check box is selected only the text decides: checked with empty text disables
        // Next even if categories are checked.
        if (additionalProcesses.isSelected()) {
            if (!tfProcessNames.getText().equals("")) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
            return;
        }
        // Otherwise any one checked row is enough to enable Next.
        int rows = m_model.getRowCount();
        for (int i = 0; i < rows; i++) {
            if (m_checkBoxMap.isSelected(i)) {
                nextButton.setEnabled(true);
                return;
            }
        }
        nextButton.setEnabled(false);
        // Reached only when Next has just been disabled through the category path.
        getEnableLogWizard().setDefaultButton();
    }

    /**
     * Returns all HostProblemCategory objects corresponding to the check boxes selected by the user
     * @return the selected problem categories
     */
    private HostProblemCategory[] getSelectedServerObjs() {
        ArrayList info_list = new ArrayList();
        // Loops over the map's row count and collects checked rows in table order.
        int selectedRowCount = m_checkBoxMap.getRowCount();
        for (int i = 0; i < selectedRowCount; i++) {

            if (m_checkBoxMap.isSelected(i)) {
                HostProblemCategory info = (HostProblemCategory) m_model.getRowObject(i);
                info_list.add(info);
            }
        }
        // Copies the collected rows into a typed array of the same length and order.
        HostProblemCategory[] selectedServersInfoArray = new HostProblemCategory[info_list.size()];
        for (int i = 0; i < selectedServersInfoArray.length; i++) {
            selectedServersInfoArray[i] = (HostProblemCategory) info_list.get(i);
        }
        return selectedServersInfoArray;
    }

    /**
     * Table selection changes refresh both the Next state and the count in the header label.
     */
    class ListSelectionChangeListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            setNextButtonState();
            updateTableHeaderText();
        }

    }

    /**
     * Ties the text field's editability to the additional-processes check box; unchecking keeps
     * the typed text but makes it read-only.
     */
    class CheckBoxListener1 implements ItemListener {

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
