/*
 * Edits an SLP schedule window through an SLPScheduleWindowPanel and hands the result to the
 * owning manager, which must be an SLPWindowMgmt because OK handling and name validation cast to
 * it. The constructor builds the panel, so setScheduleInfo and setStorageServiceList can be called
 * afterwards to load it. On OK the dialog checks the name in NEW_MODE, copies the panel's name,
 * exclude dates, day selections and start windows into a fresh ScheduleInfo whose other fields are
 * fixed, and either creates a new window or, in CHANGE_MODE, updates the loaded one only if the
 * panel reports a change.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

public class EditSLPWindowDialog extends CommonBaseDialog implements LocalizedConstants {

    /**
     * Values compared against mode: NEW_MODE resets the panel with a first argument of true and
     * turns on name validation, and CHANGE_MODE selects the update path on OK.
     */
    public static int NEW_MODE = 0;
    public static int CHANGE_MODE = 1;
    public static int COPY_MODE = 2;

    private SLPScheduleWindowPanel windowPanel;
    /**
     * The schedule loaded by setScheduleInfo; in CHANGE_MODE it is passed to changeOrAddWindow
     * alongside the newly built schedule.
     */
    private ScheduleInfo scheduleInfo = null;
    private CommonBaseMgmt parent = null;
    int mode = 0;
    private StorageServiceInfo[] storageServiceList;

    public EditSLPWindowDialog(Frame parent, CommonBaseMgmt parentMgmt, int mode) {
        super(parent, LocalizedConstants.DG_EDIT_SLP_WINDOW_TITLE, true, null);
        this.parent = parentMgmt;
        this.mode = mode;
        addComponents();
    }

    public void addComponents() {

        this.setLayout(new GridBagLayout());

        windowPanel = new SLPScheduleWindowPanel(this);
        windowPanel.setBorder(null);
        // Only NEW_MODE calls resetComponents with true as its first argument; CHANGE_MODE and
        // COPY_MODE both pass false.
        if (mode == NEW_MODE) {
            windowPanel.resetComponents(true, false);
        } else
            windowPanel.resetComponents(false, false);

        GUIHelper.addTo(this, windowPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);

        JPanel buttonPanel = createButtonPanel();
        GUIHelper.addTo(this, buttonPanel, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), 0, 0);

        setDefaultButton(getButton("OK"));

        // Sizes the dialog from the panel's preferred size plus a margin instead of packing; a
        // panel preferring 500 by 300 gives a 540 by 380 dialog.
        this.setSize(windowPanel.getPreferredSize().width + 40, windowPanel.getPreferredSize().height + 80);
        this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        // A null reference centers the dialog on the screen.
        setLocationRelativeTo(null);
    }

    public void setScheduleInfo(ScheduleInfo info) {
        this.scheduleInfo = info;
        // A null info leaves the panel as resetComponents left it.
        if (info != null) {
            windowPanel.initializePanel(scheduleInfo);
        }
    }

    @Override
    protected void okButton_clicked() {
        // Name validation runs only in NEW_MODE; a failed check returns with the dialog still
        // open.
        if (mode == NEW_MODE) {
            if (!validateScheduleName())
                return;

        }

        // Fields other than the name, exclude dates, day selections and start windows are set to
        // fixed values here rather than read from the panel.
        ScheduleInfo schedule = new ScheduleInfo();
        schedule.setScheduleName(windowPanel.getScheduleWindowName());
        schedule.setIsSLPScheduleInfo(true);
        schedule.setInternal(true);
        schedule.setCalendarSelected(false);
        schedule.setCopyCount(0);
        schedule.setMaxMediaMultiplexing(1);
        schedule.setRetentionLevels(new int[] { 1 });
        schedule.setAfterEachBackupSession(false);
        schedule.setScheduleType(2);
        schedule.setExcludeDates(BackupPoliciesUtil.convertDateToLong(windowPanel.getExcludeDates()));
        schedule.setDaysOfMonth((short) 1, windowPanel.getDaysOfMonth((short) 1));
        schedule.setDaysOfWeek((short) 1, BackupPoliciesUtil
                .convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 1)));
        schedule.setDaysOfMonth((short) 2, windowPanel.getDaysOfMonth((short) 2));
        schedule.setDaysOfWeek((short) 2, BackupPoliciesUtil
                .convertShortToDayOfWeek(windowPanel.getDaysOfWeek((short) 2)));

        // One StartWindow per start time, pairing startTimes[i] with durations[i]; two start times
        // and two durations give two windows, so the durations array must be at least as long as
        // the start times.
        ScheduleInfo.StartWindow[] window = new ScheduleInfo.StartWindow[windowPanel.getScheduleStartTimes().length];

        long[] startTimes = windowPanel.getScheduleStartTimes();
        long[] durations = windowPanel.getScheduleDurations();
        for (int i = 0; i < window.length; i++) {
            window[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);

        }

        schedule.setStartWindows(window);

        // The wait cursor covers the manager call and is restored before the dialog is disposed.
        this.setCursor(CommonBaseDialog.WAIT_CURSOR);
        // In CHANGE_MODE the manager is called only when the panel reports a parameter or window
        // change, passing both the new and the loaded schedule; every other mode, COPY_MODE
        // included, creates a new window.
        if (mode == CHANGE_MODE) {
            if (hasParameterChanged() || isWindowChanged()) {
                ((SLPWindowMgmt) parent).changeOrAddWindow(schedule, scheduleInfo);
            }
        } else {
            ((SLPWindowMgmt) parent).createNewWindow(schedule);
        }
        this.setCursor(CommonBaseDialog.DEFAULT_CURSOR);

        this.dispose();
    }

    @Override
    protected void cancelButton_clicked() {
        this.dispose();
    }

    @Override
    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG", Util.getWindow(this));
    }

    public boolean hasParameterChanged() {
        return windowPanel.hasParameterChanged();
    }

    public boolean isWindowChanged() {
        return windowPanel.isWindowChanged();
    }

    /**
     * @return Returns the storageServiceList.
     */
    public StorageServiceInfo[] getStorageServiceList() {
        return storageServiceList;
    }

    /**
     * @param storageServiceList
     *            The storageServiceList to set.
     */
    public void setStorageServiceList(StorageServiceInfo[] storageServiceList) {
        // Also forwards the list to the panel, which relies on the panel the constructor built.
        this.storageServiceList = storageServiceList;
        windowPanel.setStorageServiceList(storageServiceList);
    }

    public boolean validateScheduleName() {
        boolean isValid = true;
        String errMsg = null;
        String scheduleName = windowPanel.getScheduleWindowName();
        // An empty name is rejected; names of 1 to 128 characters are checked for an exact,
        // case-sensitive match against the manager's existing windows; longer names are rejected
        // without that check, so a 129-character name gets LB_Max_SLP_Window_Name_Msg.
        if (scheduleName.length() == 0) {
            errMsg = LB_Empty_SLP_Window_Name_Msg;
            isValid = false;
        } else if (scheduleName.length() <= 128) {
            ArrayList sWindowList = ((SLPWindowMgmt) parent).getSLPWindowList();
            for (int i = 0; i < sWindowList.size(); i++) {
                if (((ScheduleInfo) sWindowList.get(i)).getScheduleName().equals(scheduleName)) {
                    errMsg = LB_Duplicate_Window_Name_Error;
                    isValid = false;
                    break;
                }
            }
        } else {
            errMsg = LB_Max_SLP_Window_Name_Msg;
            isValid = false;
        }

        // At most one message is set, so the error dialog shows a single detail line.
        if (errMsg != null) {
            String detailMessages[] = new String[1];
            detailMessages[0] = errMsg;

            displayNBUErrorMessage(this, getTitle(), 0, detailMessages);
        }

        return isValid;
    }
}
