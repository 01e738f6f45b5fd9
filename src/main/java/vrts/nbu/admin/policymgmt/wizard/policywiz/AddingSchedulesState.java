package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.ArrayList;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * AddingSchedulesState - is the wizard helper driving class for the finale
 * wizard panels where the information that is setup is converted into a schedule
 * definitions for the task that they are classified for the resulting schedule
 * names for the tasks.
 */
public class AddingSchedulesState implements WizardHelperState {
    /**
     * AddingSchedulesState - constructs and sets up references for the class
     * which are critical to the information transfer out of the wizard data to
     * saving all the schedules required.
     * 
     * @param policy_
     *            PolicyInfo - the policy that is having the schedules added to.
     * @param policyPortal_
     *            IPolicyPortal - the management access to the schedule portal
     *            for the adding.
     * @param wizardHelper_
     *            WizardHelper - the driver for the state transitions and error
     *            conditions for the finale wizard states and panels.
     * @param view_
     *            BackupPoliciesView - the wizard base panel for showing error
     *            messages after possible error conditions.
     */
    public AddingSchedulesState(PolicyInfo policy_,
            IPolicyPortal policyPortal_, WizardHelper wizardHelper_,
            BackupPoliciesView view_) {
        this.policy_ = policy_;
        this.policyPortal_ = policyPortal_;
        this.wizardHelper_ = wizardHelper_;
        this.view_ = view_;
    }

    /**
     * beginState - sets up the schedules required by the data sent from the
     * wizard panels when the finish base is shown.
     * 
     * @param wizard
     *            BackupPoliciesWizard - the object which contains the data that
     *            requires that the list of schedules be set up.
     * @param resources
     *            DefaultPolicyResources - the parsed out resources for a base
     *            policy definition. Not used in this method.
     */
    public void beginState(BackupPoliciesWizard wizard,
            DefaultPolicyResources resources) {
        // The list gathers one schedule per selected backup kind, in a fixed order: full,
        // differential, cumulative, user, archive.
        ArrayList list = new ArrayList();

        if (wizard.isFullBackupSelected()) {
            ScheduleInfo fullSched = buildSchedule(
                    LocalizedString.WIZ_FULL_SCHEDULE_NAME,
                    0,
                    wizard.getFullFrequency(),
                    wizard.getScheduledBackupStartTimes(),
                    wizard.getScheduledBackupDurations(), wizard);

            list.add(fullSched);
        }

        if (wizard.isDifferentialBackupSelected()) {
            // Differential and cumulative schedules both take the incremental frequency.
            ScheduleInfo incrSched = buildSchedule(
                    LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME,
                    1,
                    wizard.getIncrementalFrequency(),
                    wizard.getScheduledBackupStartTimes(),
                    wizard.getScheduledBackupDurations(), wizard);

            list.add(incrSched);
        }

        if (wizard.isCumulativeBackupSelected()) {
            ScheduleInfo cumuSched = buildSchedule(
                    LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME,
                    4,
                    wizard.getIncrementalFrequency(),
                    wizard.getScheduledBackupStartTimes(),
                    wizard.getScheduledBackupDurations(), wizard);

            list.add(cumuSched);
        }

        if (wizard.isUserBackupSelected()) {
            // The user schedule takes its frequency from the rule defaults at index 2 and uses the
            // user start times and durations, not the scheduled ones.
            ScheduleInfo dfltUsrSched = buildSchedule(
                    LocalizedString.WIZ_USER_SCHEDULE_NAME,
                    2, wizard
                            .getClassAttributeRule().frequencyDefaults[2],
                    wizard.getUserBackupStartTimes(), wizard
                            .getUserBackupDurations(), wizard);

            list.add(dfltUsrSched);
        }

        if (wizard.isArchiveBackupSelected()) {
            ScheduleInfo redoSched = buildSchedule(
                    LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME,
                    5,
                    wizard.getArchiveFrequency(),
                    wizard.getScheduledBackupStartTimes(),
                    wizard.getScheduledBackupDurations(), wizard);

            list.add(redoSched);
        }

        // If no backup kind is selected, no schedule is created and the wizard moves straight on
        // to the disaster recovery step.
        if (list.size() == 0) {
            AddingDisasterRecoveryMethodsState drState = new AddingDisasterRecoveryMethodsState(
                    policy_, policyPortal_, wizardHelper_, view_);

            wizardHelper_.runStateLater(drState);

        } else {
            // The status shows how many schedules are being saved; for example, with full and user
            // selected it is formatted with 2.
            String msg = Util.format(
                    LocalizedString.WIZ_FINALE_SAVING_SCHEDULES,
                    new Integer(list.size()));

            wizardHelper_.setStatus(msg);

            // make the real list we will use from this point
            ScheduleInfo[] scheds = new ScheduleInfo[list.size()];
            list.toArray(scheds);

            SchedulesAddedListener listener = new SchedulesAddedListener(
                    scheds);

            // One listener is registered before any createSchedule call and serves all of them. It
            // is removed only in finish().
            policyPortal_.addPolicyModelScheduleListener(listener);

            for (int i = 0; i < scheds.length; i++) {
                // Only the schedule name goes to createSchedule. Type, frequency, multiplexing,
                // retention and windows are applied later in scheduleAdded through changeSchedule.
                policyPortal_.createSchedule(policy_, scheds[i]
                        .getScheduleName(), listener);
            }
        }
    }

    /**
     * buildSchedule - packages up a schedule based on the defaults for the base
     * policy definition and the frequency and start time for the policy. It
     * determines all the defaults for the multiple backups MPX and the
     * retention level for the schedule to be returned.
     * 
     * @param name -
     *            schedule name
     * @param type -
     *            schedule type for the schedule.
     * @param freq -
     *            relative frequency for the schedule
     * @param startTimes -
     *            starting times alloted for individual schedule attempts
     * @param duration -
     *            the sizing of the windows for the given starting times.
     * @param wizard -
     *            the object that contains all the data for the given setup of
     *            the wizard.
     * @return ScheduleInfo - a packaged schedule based on the
     *         definition/customization of the settings of the wizard data.
     */
    private ScheduleInfo buildSchedule(String name, int type, long freq,
            long[] startTimes, long[] duration, BackupPoliciesWizard wizard) {
        // The type value also indexes schedMaxMPXDefaults and getRetentionLevel, so it must be a
        // valid index into both.
        int multi = wizard.getClassAttributeRule().schedMaxMPXDefaults[type];

        // Exactly one retention level is set per schedule.
        int[] retentionLevel = new int[1];
        retentionLevel[0] = wizard.getRetentionLevel(type);

        ScheduleInfo sched = new ScheduleInfo(name);
        sched.setScheduleType(type);
        sched.setFrequency(freq);
        sched.setMaxMediaMultiplexing(multi);
        sched.setRetentionLevels(retentionLevel);
        sched.setStartWindows(buildStartWindow(startTimes, duration));

        return sched;
    }

    /**
     * buildStartWindow - builds an array of start windows based on the starting
     * times and durations that are allowed back
     * 
     * @param startTimes -
     *            an array of start times for a particular overhead allotment for
     *            setting the size of the windows.
     * @param durations -
     *            an array of durations that define how big the start times
     *            allotment windows should be for the given schedule.
     * @return ScheduleInfo.StartWindow[] - a list of start windows aligned with
     *         start times and respective durations to construct a start window
     *         from the given data of the wizard.
     */
    private ScheduleInfo.StartWindow[] buildStartWindow(long[] startTimes,
            long[] durations) {

        // There is one window per start time. durations must have at least as many entries as
        // startTimes, and any extra durations are ignored. For example, 7 start times give 7
        // windows from durations[0] to durations[6].
        ScheduleInfo.StartWindow[] windows = new ScheduleInfo.StartWindow[startTimes.length];
        for (int i = 0; i < windows.length; i++) {
            windows[i] = new ScheduleInfo.StartWindow(startTimes[i],
                    durations[i]);
        }

        return windows;
    }

    /**
     * SchedulesAddedListener - a callback that gets fired when the portal
     * finishes adding the schedules to the policy definition. There can be
     * exceptions occurred thus it does as much as it can to put up exception
     * dialogs and finishing out the states of the helper driver for the base
     * navigation and flow for the state.
     */
    private class SchedulesAddedListener implements PolicyModelScheduleListener {
        /**
         * SchedulesAddedListener - callback listener registered with any policy
         * schedule updates of any sort that occur for the policy definition
         * model.
         * 
         * @param scheds
         *            ScheduleInfo[] - the array of schedules that this code
         *            supports.
         */
        public SchedulesAddedListener(ScheduleInfo[] scheds) {

            this.schedules_ = scheds;
            // This fixed count is the number of change events scheduleChanged waits for before
            // moving on.
            this.scheduleTotal_ = schedules_.length;
        }

        /**
         * scheduleAdded - the callback which is fired after the schedule has
         * been created and the given schedule fields necessary can be attached
         * to the creation. Once the schedule is created we need to package up
         * the start windows that belong underneath this schedule for packaging
         * up the variations for schedule information.
         * 
         * @param event
         *            PolicyModelScheduleEvent - the callback event provided by
         *            the interface so that the state of the policy can be
         *            changed correctly.
         */
        public void scheduleAdded(PolicyModelScheduleEvent event) {

            // match the event with the policy we changed
            if (event.getEffectedPolicy().getPolicyName()
                    .equals(policy_.getPolicyName())) {
                boolean found = false;

                for (int i = 0; i < schedules_.length && !found; i++) {
                    // Only the first schedule in the event is compared, and it is compared against
                    // each wizard schedule until a name matches.
                    ScheduleInfo respSched = event.getEffectedSchedules()[0];
                    ScheduleInfo wizardSched = schedules_[i];

                    if (respSched.getScheduleName().equals(wizardSched
                            .getScheduleName())) {
                        wizardHelper_
                                .setStatus(LocalizedString.WIZ_FINALE_SETTING_SCHEDULE_WINDOWS);

                        found = true;
                        // The created schedule and the wizard-built one are both passed, so the
                        // wizard settings are applied to the schedule the portal created. Its
                        // result comes back to scheduleChanged.
                        policyPortal_.changeSchedule(policy_, respSched, wizardSched,
                                this);
                    }
                }
            }
        }

        /**
         * scheduleChanged - this is the called back method which is fired by
         * the policy model. It is driven by change events of the windows that
         * occurred for the policy model. If the policy that was interested was
         * updated and everything holds up to the correct points then we can
         * finish up this process of adding schedules and move to the next
         * configuration point of the finale.
         * 
         * @param event
         *            PolicyModelScheduleEvent - the callback fired off as a
         *            event from the policy model for interpretation of all the
         *            setup necessary.
         */
        public void scheduleChanged(PolicyModelScheduleEvent event) {

            // Every change event for this policy counts once, whichever schedule it concerns.
            if (event.getEffectedPolicy().getPolicyName()
                    .equals(policy_.getPolicyName())) {

                scheduleCounter_++;

                // The test is equality, so the next phase is started once. Any extra change events
                // after that do nothing.
                if (scheduleCounter_ == scheduleTotal_) {
                    // we have finished we have to do the next phase
                    wizardHelper_
                            .setStatus(LocalizedString.WIZ_FINALE_SCHEDULES_SAVED);
                    WizardHelperState drState = new AddingDisasterRecoveryMethodsState(
                            policy_, policyPortal_, wizardHelper_, view_);

                    finish(drState);
                }
            }
        }

        /**
         * scheduleDeleted - required by the listener interface; it does nothing
         * in this context since schedules are only added here.
         * 
         * @param event
         *            PolicyModelScheduleEvent - the callback event provided by
         *            the interface so that the state of the policy can be
         *            changed correctly.
         */
        public void scheduleDeleted(PolicyModelScheduleEvent event) {
        } // interface implementation

        /**
         * portalException - this is the handler for reacting to error
         * conditions that occur within the portal context. It is here to help
         * serve the sanity of the wizard driver to dump out of the states and
         * for displaying appropriate error dialogs for setting up the system.
         * 
         * @param event
         *            PortalExceptionEvent - the portal event that can be
         *            handled by the portal exception data class that presents
         *            some information from the information sources.
         */
        public void portalException(PortalExceptionEvent event) {
            // Only the first error shows a dialog and calls finish. Later errors from the
            // remaining schedule requests are dropped.
            if (!errorOccured_) {
                errorOccured_ = true;
                PortalException ex = event.getPortalException();
                String info[] = new String[2];
                info[0] = String.valueOf(ex.getStatusCode());
                info[1] = ex.getMessage();

                ErrorDisplayUtil.showErrorMessage(view_,
                        LocalizedString.ADD_SCHEDULES_FAILED_MSG,
                        info, LocalizedString.BPM_WIZARD_TITLE);

                WizardHelperState state = new FailureState(wizardHelper_);

                finish(state);
            }
        }

        /**
         * finish - this method does the following drives the drop down of the
         * driver of the wizard state and removes the references the callback
         * means of interpreting the policy model.
         * 
         * @param state
         *            WizardHelperState - the next state of the wizard what ever
         *            it may be based on the error or if its just a natural
         *            progression for the wizard to occur.
         */
        private void finish(WizardHelperState state) {
            // Unregistering stops the outstanding create and change callbacks from reaching this
            // listener after the next state is queued.
            policyPortal_.removePolicyModelScheduleListener(this);
            wizardHelper_.runStateLater(state);
        }

        private ScheduleInfo[] schedules_;
        private int scheduleCounter_ = 0;
        private int scheduleTotal_;
        private boolean errorOccured_ = false;
    }

    private PolicyInfo policy_;
    private IPolicyPortal policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;
}
