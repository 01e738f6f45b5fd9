/*
 * Wizard page where the user picks the time span of logs to collect and sets the Nbsu collect
 * flag. Three radio buttons in one group choose all logs, a preset period from a combo, or a
 * custom start and end range from two date-time spinners. Item listeners enable only the controls
 * of the selected option. populateInformation copies the choice into the shared summary info as
 * mode 0, 1 or 2, plus a duration string or two dates. The Calculate button runs a worker that
 * fills the summary, asks the wizard's delegate for log sizes and shows them in a dialog.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;

public class CollectLogTimePeriod extends CollectLogWizardPanel implements
        CollectLogWizardConstants {

    private static final long serialVersionUID = 8292261584529640489L;

    private CommonRadioButton rbCollectAllAvailable;
    private CommonRadioButton rbCollectForGivenPeriod;
    private CommonRadioButton rbCollectForCustomPeriod;
    /**
     * Groups the three radio buttons so selecting one deselects the others; that deselection fires
     * the DESELECTED events the listeners rely on.
     */
    private ButtonGroup dateTimeButtonGroup;
    /**
     * Entry order matters: populateInformation maps the selected index, not the text, to a
     * duration string.
     */
    private LightComboBox timePeriodCombo;
    private DateTimeSpinner startSpinner;
    private DateTimeSpinner endSpinner;
    private JVCheckBox cbCollectNbsu;
    private JLabel lbCalculate;
    private CommonImageButton calculateButton;
    private final CollectLogWizard m_wizard;
    private JPanel jpDateTime;
    private CommonLabel lbFrom;
    private CommonLabel lbTo;
    /**
     * Created on the first Calculate click and reused for every later click.
     */
    private CalculateFreeSpaceWorker m_LoadWorker;

    public CollectLogTimePeriod(CollectLogWizard wizard,
            CollectLogWizardInfo wInfo) {
        super(PANEL_LOGS_TIME_PERIOD,
                wizard,
                wInfo,
                LB_CollectLog_wizard_SelectTimePeriod_Header,
                LB_CollectLog_wizard_SelectTimePeriod_SubHeader);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        m_wizard = wizard;
    }

    public void initialize(Object arg) {
        if (firstTimeShown) {

        }
        setFirstTimeShown(false);
        // Lets the wizard choose its default button each time the page is initialized.
        setNextButtonState();
    }

    /**
     * Builds every control used by the layout methods and by enableDateTimeSpinnerPanel, so it
     * must run before them; createMainPanel calls it first. The all-available button starts
     * selected.
     */
    private void initComponents() {
        dateTimeButtonGroup = new ButtonGroup();
        rbCollectAllAvailable = new CommonRadioButton(
                CB_CollectLogsForEntirePeriod, true);
        dateTimeButtonGroup.add(rbCollectAllAvailable);

        rbCollectForGivenPeriod = new CommonRadioButton(
                CB_CollectLogsSpanningThisTimePeriod, false);
        dateTimeButtonGroup.add(rbCollectForGivenPeriod);
        // Handles both SELECTED and DESELECTED, so the combo is enabled exactly while this button
        // is selected.
        rbCollectForGivenPeriod.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    enableTimePeriodListPanel(true);
                } else {
                    enableTimePeriodListPanel(false);
                }
            }
        });

        rbCollectForCustomPeriod = new CommonRadioButton(
                CB_CollectLogsFOrSpecificTimePeriod, false);
        dateTimeButtonGroup.add(rbCollectForCustomPeriod);
        // Same pattern for the custom range: the spinners and their labels are enabled only while
        // this button is selected.
        rbCollectForCustomPeriod.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    enableDateTimeSpinnerPanel(true);
                } else {
                    enableDateTimeSpinnerPanel(false);
                }
            }
        });

        // Index 0 to 3 here becomes 24h, 2d, 3d and 7d in populateInformation.
        timePeriodCombo = new LightComboBox();
        timePeriodCombo.addItem(LT_LAST_24_HOURS);
        timePeriodCombo.addItem(LT_LAST_2_DAYS);
        timePeriodCombo.addItem(LT_LAST_3_DAYS);
        timePeriodCombo.addItem(LT_LAST_7_DAYS);

        cbCollectNbsu = new JVCheckBox(CB_CollectNbsu, false);
        lbCalculate = new CommonLabel(LB_clickCalculate);
        calculateButton = new CommonImageButton(BT_Calculate);
        // startWork runs getHostLogSize directly inside this call, on the thread that delivered
        // the click; the listener passed in is ignored by the worker.
        calculateButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (m_LoadWorker == null) {
                    m_LoadWorker = new CalculateFreeSpaceWorker();
                }
                m_LoadWorker.startWork(this);
            }
        });
        // Creates both spinners here because getDateTimeSpinnerPanel adds them to its layout
        // later.
        setDateTimeSpinner();
    }

    /**
     * Writes mode 0 for all logs, 1 for a preset period and 2 for a custom range. Start and end
     * dates are only written in mode 2, and the duration only in mode 1. getHostLogSize also calls
     * this, so a size calculation always uses the current selections.
     */
    protected void populateInformation() {
        getCollectLogSummaryInfo().setCollectNbsu(cbCollectNbsu.isSelected());
        if (rbCollectAllAvailable.isSelected()) {
            collectLogSummaryInfo.setLogDurationMode(0);
        } else if (rbCollectForGivenPeriod.isSelected()) {
            collectLogSummaryInfo.setLogDurationMode(1);
            String duration = "";
            // Example: the third entry selected gives index 2 and duration 3d. An index outside 0
            // to 3 leaves the duration as the empty string set above.
            int selectedIndex = timePeriodCombo.getSelectedIndex();
            if (selectedIndex == 0) {
                duration = "24h";
            } else if (selectedIndex == 1) {
                duration = "2d";
            } else if (selectedIndex == 2) {
                duration = "3d";
            } else if (selectedIndex == 3) {
                duration = "7d";
            }
            collectLogSummaryInfo.setDuration(duration);
        } else if (rbCollectForCustomPeriod.isSelected()) {
            collectLogSummaryInfo.setLogDurationMode(2);
            collectLogSummaryInfo.setStartDate(startSpinner.getDate());
            collectLogSummaryInfo.setEndDate(endSpinner.getDate());
        }
    }

    /**
     * The range check compares the two spinners whichever option is selected. On failure it shows
     * an error dialog, moves focus to the start spinner and returns false.
     */
    protected boolean validatePage() {
        if (!validDate()) {
            AttentionDialog.showMessageDialog(getCollectLogWizard(),
                    ERROR_Invalid_Date, ST_Invalid_Input,
                    JOptionPane.ERROR_MESSAGE);
            startSpinner.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only a start strictly later than the end fails. Equal times pass, and start 10:00 with end
     * 09:00 on the same day fails.
     */
    private boolean validDate() {
        if (startSpinner.getDate().getTime() > endSpinner.getDate().getTime()) {
            return false;
        }
        return true;
    }

    public int getNextPanel() {
        return PANEL_UPLOAD_LOGS;
    }

    public int getPreviousPanel() {
        return PANEL_HOST_PROCESS_DETAILS;
    }

    public Object getNextArgument() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                    "HZOIDD_COLLECT_LOGS");
        }

        return m_helpTopicInfo;
    }

    private void setNextButtonState() {
        getCollectLogWizard().setDefaultButton();
    }

    protected Component createMainPanel() {
        String serverTime[] = new String[1];
        if (getCollectLogWizardInfo().getEnableLogTime() != null) {
            serverTime[0] = getCollectLogWizardInfo().getEnableLogTime().toString();
        }

        // Components must exist before the layout helpers below place them and before the enable
        // calls touch them.
        initComponents();
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel freePanel = getCalculatePanel();
        GUIHelper.addTo(panel, getLogsDurationPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, cbCollectNbsu, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, freePanel, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
        // Listeners fire only on changes, so the preset and custom controls are disabled here by
        // hand to match the initial all-available selection.
        enableTimePeriodListPanel(false);
        enableDateTimeSpinnerPanel(false);
        return panel;
    }

    private JPanel getLogsDurationPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel listPanel = getTimePeriodOptionsPanel();
        JPanel dateTimePanel = getDateTimePanel();
        GUIHelper.addTo(panel, rbCollectAllAvailable, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
                        5, 5, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, listPanel, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, dateTimePanel, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1.0, 0.0, 1, 1);
        panel.setBorder(new TitledBorder(LB_Specify_Log_Duration));
        return panel;
    }

    private JPanel getDateTimePanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(
                panel,
                rbCollectForCustomPeriod,
                0,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0.0, 0.0,
                1, 1);
        GUIHelper.addTo(
                panel,
                getDateTimeSpinnerPanel(),
                1,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 7, 0, 5), 1.0, 0.0, 1, 1);
        return panel;
    }
    
    private void setDateTimeSpinner(){
        Date today = new Date();
        Calendar calLimit = GregorianCalendar.getInstance();
        calLimit.setTime(today);
        // upper limit: end of the current day
        calLimit.add(Calendar.HOUR, 23 - calLimit.get(Calendar.HOUR_OF_DAY));
        // After the hour step, a time of 14:20:35 has become 23:20:35. Adding 59 - 20 = 39 minutes
        // and then 59 - 35 = 24 seconds gives 23:59:59, with milliseconds unchanged.
        calLimit.add(Calendar.MINUTE, 59 - calLimit.get(Calendar.MINUTE));
        calLimit.add(Calendar.SECOND, 59 - calLimit.get(Calendar.SECOND));
                
        // Both spinners are built from the same current time and the same end-of-day value
        // computed above.
        startSpinner = new DateTimeSpinner(today,
                true,
                null,
                calLimit.getTime());
    	
    	startSpinner.setUseDefaultDateLimits(false);
        endSpinner = new DateTimeSpinner(today,
                true,
                null,
                calLimit.getTime());
    	
    	endSpinner.setUseDefaultDateLimits(false);
        startSpinner.setParent(m_wizard);
        startSpinner.setDialogTitle(DG_Calender);
        endSpinner.setParent(m_wizard);
        endSpinner.setDialogTitle(DG_Calender);
        
        // Both spinners get the start spinner's preferred size as their minimum, so GridBagLayout
        // keeps them equally wide and does not collapse them when space is short.
        Dimension size = startSpinner.getPreferredSize();
        startSpinner.setMinimumSize(size);
        endSpinner.setMinimumSize(size);
        
        // Defaults are end = now and start = one calendar day earlier; for example end today
        // 14:20, start yesterday 14:20, which passes validDate.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        endSpinner.setDate(cal.getTime());
        cal.add(Calendar.DATE, -1);
        startSpinner.setDate(cal.getTime());
        
    }

    /**
     * The panel and labels are kept in fields because enableDateTimeSpinnerPanel toggles them;
     * this method must therefore run before any enable call.
     */
    private JPanel getDateTimeSpinnerPanel() {
        jpDateTime = new JPanel(new GridBagLayout());
        
        lbFrom = new CommonLabel(LBc_From);
        lbTo = new CommonLabel(LBc_To);
        GUIHelper.addTo(jpDateTime, lbFrom, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0, 1, 1);
        // Each spinner spans two grid columns beside its label in column 0.
        GUIHelper.addTo(jpDateTime,
                startSpinner,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 5), 0, 0, 2, 1);
        GUIHelper.addTo(jpDateTime, lbTo, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0, 1, 1);
        GUIHelper.addTo(jpDateTime,
                endSpinner,
                1,
                1,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 5), 0, 0, 2, 1);
        jpDateTime.setBorder(new TitledBorder(LB_DateTimeRange));
        return jpDateTime;
    }
    
    private JPanel getTimePeriodOptionsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, rbCollectForGivenPeriod, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, timePeriodCombo, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 1.0,
                0.0, 1, 1);
        return panel;
    }

    private JPanel getCalculatePanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, lbCalculate, 0, 0, GridBagConstraints.EAST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel, calculateButton, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0.0,
                0.0, 1, 1);

        return panel;
    }

    /**
     * Disabling a Swing container does not disable its children, so each spinner and label is
     * switched individually as well as the panel.
     */
    private void enableDateTimeSpinnerPanel(boolean isEnabled) {
        startSpinner.setEnabled(isEnabled);
        endSpinner.setEnabled(isEnabled);
        lbFrom.setEnabled(isEnabled);
        lbTo.setEnabled(isEnabled);
        jpDateTime.setEnabled(isEnabled);
    }

    private void enableTimePeriodListPanel(boolean isEnabled) {
        timePeriodCombo.setEnabled(isEnabled);
    }

    /**
     * Returns without doing anything when the case id is null or blank. Otherwise it shows the
     * wait cursor, fills the summary from the current selections, requests sizes and shows them in
     * a CalculateDialog.
     */
    private void getHostLogSize() {
        String caseId = getCollectLogWizardInfo().getCaseId();
        if (caseId == null || caseId.trim().equals("")) {
            return;
        }

        try {
            setWaitCursor(true);
            populateInformation();
            HostLogSizeList hostLogSizeList = getCollectLogWizard().getSupportValetDelegate()
                    .calculateLogSize(getCollectLogSummaryInfo());
            // The wait cursor is cleared before the dialog opens; the catch block clears it on a
            // PortalException.
            setWaitCursor(false);
            CalculateDialog dialog = new CalculateDialog(getCollectLogWizard(),
                    getCollectLogSummaryInfo(), hostLogSizeList);
            dialog.setVisible(true);
        } catch (PortalException e) {
            e.printStackTrace();
            AttentionDialog.showMessageDialog(getCollectLogWizard(),
                    e.getMessage(), ERROR_Calculate_Disk_Space,
                    JOptionPane.ERROR_MESSAGE);
            setWaitCursor(false);
        }

    }

    /**
     * BusyWorker adapter whose startWork only runs getHostLogSize and returns null; its finish and
     * interrupt callbacks do nothing.
     */
    class CalculateFreeSpaceWorker implements BusyWorker {

        public void workFinished(Object worker) {
        }

        public void workInterrupted() {
        }

        public Object startWork(Object worker) {
            getHostLogSize();
            return null;
        }
    }

}
