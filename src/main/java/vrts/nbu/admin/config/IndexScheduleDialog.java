package vrts.nbu.admin.config;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleCalendarPanel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleExcludeDatesPanel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleWindowPanel;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.JNICalendarSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;

/**
 * A user interface for editing schedules
 * 
 */

class IndexScheduleDialog extends CommonDialog implements LocalizedString,
	NBUHelpConstants {
    // buttons at the bottom
    private CommonImageButton addButton;
    private CommonImageButton okButton;
    private CommonImageButton cancelButton;
    private CommonImageButton helpButton;

    // tabbed panels
    private JNICalendarSchedule sigSchedule;
    private AttributesPanel attributesPanel;
    private EditScheduleWindowPanel startWindowPanel;
    private EditScheduleExcludeDatesPanel excludeDatesPanel;
    private EditScheduleCalendarPanel calendarPanel;
    private CommonTabbedPane tabbedPane;
    public UIArgumentSupplier m_uiArgSup_;
    public static final int OK = 0;
    public static final int CANCEL = 1;
    public static final int ADD = 2;
    public static final int HELP = 3;

    private int result = CANCEL;

    private int[] originalDaysOfMonth = null;
    private short[] originalDaysOfWeek = null;

    private Object actionListenerLock = new Object();

    boolean editMode = false;

    public IndexScheduleDialog(Frame frame,
	    IndexScheduleCollection scheduleCollection, String hostname,
	    HPD hpd, boolean bEditMode) {
	// Modal, so showing the dialog blocks the caller until it is hidden; callers read getResult()
	// afterwards.
	super(frame, true); // Modal
	editMode = bEditMode;

	// hpd is also the component the dialog is centred on below.
	m_uiArgSup_ = hpd.getUIArgumentSupplier();
	tabbedPane = new CommonTabbedPane();

	// ------------ Edit Schedule ---------------//
	attributesPanel = new AttributesPanel();
	// Tab order is attributes, start window, exclude dates. The calendar tab is not added here; it
	// appears only while the calendar checkbox is selected.
	tabbedPane.addTab(TAB_INDEXING_SCHED_ATTRIBUTES,
		Icons.SCHEDULE_ATTRIBUTES_ICON, attributesPanel);
	// -------------------------------------- -----//

	// ------------ Start Window ----------------//
	startWindowPanel = new EditScheduleWindowPanel();
	tabbedPane.addTab(TAB_SCHED_START_WINDOW,
		Icons.SCHEDULE_START_WINDOW_ICON, startWindowPanel);
	// ------------------------------------------//

	sigSchedule = SigScheduleUI.createJSchedule();
	// ---------- TAB_SCHED_EXCLUDE_DATES ------------//
	excludeDatesPanel = new EditScheduleExcludeDatesPanel();
	// The exclude-dates and calendar panels share one schedule object, so dates edited on one tab
	// show up on the other.
	excludeDatesPanel.setSchedule(sigSchedule);
	tabbedPane.addTab(TAB_SCHED_EXCLUDE_DATES,
		Icons.SCHEDULE_EXCLUDE_DATES_ICON, excludeDatesPanel);
	// ------------------------------------------//

	// -------- TAB_SCHED_CALENDAR_SCHEDULE ----------//
	calendarPanel = new EditScheduleCalendarPanel();
	calendarPanel.setSchedule(sigSchedule);

	// In edit mode there is no Add button and addButton stays null; every later use is guarded by
	// the same test.
	if (!editMode)
	    addButton = new CommonImageButton(ADD_BUTTON);
	okButton = new CommonImageButton(OK_BUTTON);
	cancelButton = new CommonImageButton(CANCEL_BUTTON);
	helpButton = new CommonImageButton(HELP_BUTTON);

	if (!editMode)
	    addButton.addActionListener(new AddAction());
	okButton.addActionListener(new OKAction());
	cancelButton.addActionListener(new CancelAction());
	helpButton.addActionListener(new HelpAction());

	setLayout(new BorderLayout());

	// Only the 770x500 size survives; setLocationRelativeTo below replaces the position.
	setBounds(250, 100, 770, 500);

	setLocationRelativeTo(hpd);

	// A GridLayout with one row sizes its columns from the component count, so edit mode gets
	// three equal buttons rather than a gap.
	JPanel p = new JPanel(new GridLayout(1, 4, 3, 3));
	JPanel p2 = new JPanel(new BorderLayout());
	p2.setBorder(new EmptyBorder(3, 2, 3, 5));

	if (!editMode)
	    p.add(addButton);
	p.add(okButton);
	p.add(cancelButton);
	p.add(helpButton);
	// Switching tabs refreshes the calendar and exclude panels so each shows schedule changes made
	// on the other.
	tabbedPane.addChangeListener(new ChangeListener() {
	    public void stateChanged(ChangeEvent ce) {
		UpdateStuff();
	    }
	});
	p2.add(p, BorderLayout.EAST);
	add(p2, BorderLayout.SOUTH);
	add(tabbedPane, BorderLayout.CENTER);

	setIconImage(Util
		.getImage(Util.getURL(vrts.nbu.LocalizedConstants.GF_IconAdministration)));
    }

    /**
     * Runs on every tab change. It must stay cheap and must not itself change the selected tab.
     */
    protected void UpdateStuff() {
	calendarPanel.UpdatePanel();

	excludeDatesPanel.UpdatePanel();

    }

    // sets the focus into the schedule name text field
    boolean firstTime = true;

    public void requestScheduleNameFocus(boolean force) {
	// when forced, the schedule name only gets the focus the
	// first time; otherwise it always does
	if (!force || firstTime) {
	    firstTime = false;
	    attributesPanel.requestScheduleNameFocus();
	    tabbedPane.setSelectedComponent(attributesPanel);
	}
    }

    /**
     * Returns the help id of this dialog.
     * 
     * @return String the help id
     */
    public String getHelpID() {
	return "HostIndexSchedHelp";
    }

    /**
     * Returns the button that closed the dialog.
     * 
     * @return int
     */
    public int getResult() {
	return result;
    }

    /**
     * Sets the result of the dialog.
     * 
     * @param result
     *            the new result
     */
    public void setResult(int result) {
	this.result = result;
    }

    /**
     * Tests whether the exclude dates have changed
     * 
     * @param newDates
     *            the new exclude dates
     * @return boolean true if the new and old exclude dates differ
     */
    public boolean haveExcludeDatesChanged(Date[] newDates) {
	// When the exclude tab is absent, no exclude dates exist to compare, so any non-empty new list
	// counts as a change.
	return tabbedPane.indexOfComponent(excludeDatesPanel) >= 0 ? !SigScheduleUI
		.areExcludeDatesEqual(sigSchedule, newDates)
		: newDates != null && newDates.length > 0;
    }

    /**
     * Tests whether the include dates have changed
     * 
     * @param newDates
     *            the new include dates
     * @return boolean true if the new and old include dates differ
     */
    public boolean haveIncludeDatesChanged(Date[] newDates) {
	return !SigScheduleUI.areIncludeDatesEqual(sigSchedule, newDates);
    }

    /**
     * Tests whether the days of week match the old ones
     * 
     * @param week
     *            which week of the month to add by day of week
     * @return boolean true if the new and old days of week differ
     */
    public boolean haveDaysOfWeekChanged(short week) {
	return !SigScheduleUI.areDaysOfWeekEqual(week, sigSchedule,
		originalDaysOfWeek) ? true : originalDaysOfWeek != null
		&& originalDaysOfWeek.length > 0;
    }

    /**
     * Tests whether the days of month match the old ones
     * 
     * @param week
     *            which week of the month to add by day of week
     * @return boolean true if the new and old days of month differ
     */
    public boolean haveDaysOfMonthChanged(short week) {
	return !SigScheduleUI.areDaysOfMonthEqual(week, sigSchedule,
		originalDaysOfMonth) ? true : originalDaysOfMonth != null
		&& originalDaysOfMonth.length > 0;
    }

    /**
     * Returns the include dates from the underlying schedule object.
     * 
     * @return the include dates
     */
    public Date[] getIncludeDates() {
	return sigSchedule.getIncludeDates();
    }

    /**
     * Sets the include dates of the schedule. They are only taken when the
     * calendar option is selected.
     * 
     * @param dates
     *            the include dates
     */
    public void setIncludeDates(Date[] dates) {
	// Include dates are applied only in calendar mode. Otherwise a non-empty list is printed to
	// standard output and dropped, and null or empty is ignored silently.
	if (isCalendarSelected()) {
	    sigSchedule.setIncludeDates(dates);
	    SigScheduleUI.notifyJScheduleChanged();
	} else if ((dates != null) && (dates.length > 0)) {
	    System.out.println(CALENDAR_SCHEDULING_NOT_ENABLED_MSG);
	}
    }

    /**
     * Returns the exclude dates from the underlying schedule object.
     * 
     * @return the exclude dates, which may be null
     */
    public Date[] getExcludeDates() {
	return sigSchedule.getExcludeDates();
    }

    /**
     * Sets the exclude dates of the schedule.
     * 
     * @param dates
     *            the exclude dates
     */
    public void setExcludeDates(Date[] dates) {
	// The calendar panel is rebound first so it observes the same schedule object that receives
	// the dates.
	calendarPanel.setSchedule(sigSchedule);
	sigSchedule.setExcludeDates(dates);
	SigScheduleUI.notifyJScheduleChanged();
    }

    /**
     * Gets the days of the week a run may commence in the given week
     * 
     * @param week
     *            the week of the month
     * @return short[] the days of the week a job might run
     */
    public short[] getDaysOfWeek(short week) {
	return sigSchedule.getDaysOfWeek(week);
    }

    /**
     * Sets the days of the week a run may commence in the given week
     * 
     * @param week
     *            the week of the month
     * @param daysOfWeek
     *            the days of the week a job might run
     */
    public void setDaysOfWeek(short week, short[] daysOfWeek) {
	sigSchedule.setDaysOfWeek(week, daysOfWeek);
	SigScheduleUI.notifyJScheduleChanged();
    }

    /**
     * Returns an array of int that contains the days of month on which backups
     * should run. The day depends on the week passed in to this function.
     * 
     * @param week
     *            the week of the month
     * @return the included days of month
     */
    public int[] getDaysOfMonth(short week) {
	return sigSchedule.getDaysOfMonth(week);
    }

    /**
     * Convert the array of date into an array of seconds.
     * 
     * @param newDates
     *            the array of date to convert, may be null
     */
    public long[] convertDateToLong(Date[] newDates) {
	// Null in gives null out. A null element inside the array throws NullPointerException.
	long[] longValues = null;
	if (newDates != null) {
	    longValues = new long[newDates.length];
	    for (int index = 0; index < newDates.length; index++) {
		// Milliseconds to whole seconds; integer division truncates toward zero, e.g. 1500 gives 1
		// and -1500 gives -1.
		longValues[index] = newDates[index].getTime() / 1000;
	    }
	}
	return longValues;
    }

    /**
     * Sets an array of int that contains the days of month on which backups
     * should run. The day depends on the week passed in to this function.
     * 
     * @param dayOfMonth
     *            the week of the month
     * @param daysOfMonth
     *            the days of the month to set
     */
    public void setDaysOfMonth(short dayOfMonth, int[] daysOfMonth) {
	sigSchedule.setDaysOfMonth(dayOfMonth, daysOfMonth);
	SigScheduleUI.notifyJScheduleChanged();
    }

    /**
     * Sets the windows for this schedule.
     * 
     * @param times
     *            the window start time
     * @param durations
     *            the window duration
     */
    public void setWindows(long times[], long durations[]) {
	startWindowPanel.initializeWindows(times, durations);
    }

    /**
     * Gets the windows start times. An array is used because the there may be
     * more than one window.
     */
    public long[] getScheduleStartTimes() {
	return startWindowPanel.getWindowStartTimes();
    }

    /**
     * Gets the windows durations. An array is used because the there may be
     * more than one window.
     */
    public long[] getScheduleDurations() {
	return startWindowPanel.getWindowDurations();
    }

    /**
     * Allow retry-after-runday
     * 
     * @param isAllowed
     *            true if retry-after-runday is allowed for this schedule
     */
    public void setRetryAfterRundayAllowed(boolean isAllowed) {
	attributesPanel.scheduleOptionSelector
		.setRetryAfterRundayAllowed(isAllowed);
    }

    // ====================================================================
    // This is the panel that is used to enter attributes associated with this
    // schedule and also to indicate which type of schedule this is
    public class AttributesPanel extends JPanel implements LocalizedString,
	    NBUHelpConstants {
	private JVLabel nameLabel;
	private DefaultTextField nameField;
	private int yOffset; // lays out vertically
	private CalendarOptionSelector scheduleOptionSelector;
	private JNICalendarSchedule saveCalendarChanges;
	private JNICalendarSchedule sigSchedule;

	public static final String CALENDAR_ENABLED_STATE_CHANGED = "calendarEnabledState";

	private ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();
	private Component lastErrorComponentTab;
	private Component lastErrorComponent;

	// ------------------------------------------------------------------------
	/**
	 * Default constructor i the class.
	 */
	public AttributesPanel() {
	    super();

	    // The error targets stay null until validation fails, so requestLastErrorFocus does
	    // nothing before the first failure.
	    lastErrorComponentTab = null;
	    lastErrorComponent = null;

	    setLayout(new GridBagLayout());
	    setLayout(new BorderLayout(0, 0));
	    setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
	    // Only this last layout is in effect: a one-row, two-column grid holding the single
	    // attributes sheet.
	    setLayout(new GridLayout(1, 2));
	    JPanel attributesSheet = new JPanel(new GridBagLayout());
	    yOffset = 0;

	    // name field information

	    nameLabel = new JVLabel(NAME_LABEL);
	    GUIHelper.addTo(attributesSheet, nameLabel, 0, yOffset++, 1, 1, 1.0,
		    0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0);

	    nameField = new DefaultTextField();
	    nameLabel.setLabelFor(nameField);
	    GUIHelper.addTo(attributesSheet, nameField, 0, yOffset++, 1, 1,
		    1.0, 0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0);

	    // This empty label takes the second column with equal weight, so the name field gets only
	    // half the sheet width.
	    GUIHelper.addTo(attributesSheet, new JVLabel(""), 1, yOffset, 1, 1,
		    1.0, 0.0, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0);

	    scheduleOptionSelector = new CalendarOptionSelector();
	    // The selector spans both columns and takes the vertical weight, so extra height goes to
	    // it.
	    GUIHelper.addTo(attributesSheet, scheduleOptionSelector, 0,
		    yOffset++, 2, 1, 1.0, 0.6, GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, new Insets(40, 5, 15, 5), 0);

	    add(attributesSheet);
	}

	// ------------------------------------------------------------------------
	public void requestScheduleNameFocus() {
	    // Resetting the caret and selecting everything means the first keystroke replaces the
	    // whole name.
	    nameField.setCaretPosition(0);
	    nameField.selectAll();
	    nameField.requestFocus();
	}

	// ------------------------------------------------------------------------
	/**
	 * Sets the schedule name in the name field
	 * 
	 * @param scheduleName
	 *            the new schedule name
	 */
	public void setScheduleName(String scheduleName) {
	    nameField.setText(scheduleName);
	}

	// ------------------------------------------------------------------------
	/**
	 * Gets the schedule name from the name field
	 * 
	 * @return nameField name of the schedule
	 */
	public String getScheduleName() {
	    return nameField.getText();
	}

	// ------------------------------------------------------------------------
	public boolean validateInput() {
	    // Returns true or throws; it never returns false.
	    String errorMessage = null;

	    // this checks for validity and throws an exception if needed
	    try {
		scheduleNameValidator.validate(getScheduleName());
	    } catch (NodeNameException e) {
		errorMessage = e.getMessage();
		// Highlights the offending characters so the user sees where the name fails.
		nameField.select(e.getInvalidCharStart(), e
			.getInvalidCharEnd());
		lastErrorComponent = nameField;
		// Remembered so requestLastErrorFocus can bring the attributes tab forward before focusing
		// the field.
		lastErrorComponentTab = attributesPanel;
	    }

	    if (errorMessage != null)
		throw new EditorInputException(errorMessage);
	    else
		return true;
	}

	// ------------------------------------------------------------------------
	public void requestLastErrorFocus() {
	    if (lastErrorComponentTab != null) {
		// The tab is selected before focus is requested, because a component on a hidden tab is
		// not showing and cannot take focus.
		tabbedPane.setSelectedComponent(lastErrorComponentTab);
		// Both targets are cleared after use so a later call does not jump back to an error
		// already handled.
		lastErrorComponentTab = null;
	    }
	    if (lastErrorComponent != null) {
		lastErrorComponent.requestFocus();
		lastErrorComponent = null;
	    }
	}

	// ------------------------------------------------------------------------
	public DefaultTextField getNameField() {
	    return nameField;
	}

	// ------------------------------------------------------------------------
	/*
	 * small helper class used to construct the options (checkboxes) to go
	 * with the schedule name
	 */
	class CalendarOptionSelector extends JPanel {
	    ButtonGroup scheduleOptionGroup;
	    JCheckBox calendarCheckbox;
	    JCheckBox retryAfterRundayCheckbox;
	    JCheckBox clearSelectionButton;

	    // state of the retry checkbox, saved when the calendar checkbox
	    // is unselected and restored when it is selected again
	    private boolean saveRetryAfterRundayState;
	    private ButtonModel oldSelection = null;

	    public CalendarOptionSelector() {
		super();

		scheduleOptionGroup = new ButtonGroup();
		setLayout(new GridBagLayout());
		setBorder(new TitledBorder(new EtchedBorder(),
			SCHEDULE_TYPE_LABEL, TitledBorder.LEFT,
			TitledBorder.TOP));

		// This box is added to the button group but never to the layout, so it stays hidden.
		clearSelectionButton = new JCheckBox(""); // we don't
		// want this
		// one to
		// show
		scheduleOptionGroup.add(clearSelectionButton);

		int yOffset = 0;

		calendarCheckbox = new JCheckBox(CALENDAR_SCHEDULE_LABEL);
		GUIHelper.addTo(this, calendarCheckbox, 0, yOffset++, 1, 1, 1.0,
			0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(40, 2, 0, 2), 0);

		retryAfterRundayCheckbox = new JCheckBox(
			RETRIES_AFTER_RUN_DAY_LABEL);
		GUIHelper.addTo(this, retryAfterRundayCheckbox, 0, yOffset++, 1,
			1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(2, 25, 40, 25), 0);

		retryAfterRundayCheckbox.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent ie) {
		    }
		});

		calendarCheckbox.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent ie) {
			processCalendarSelectionChange();
			// The index is read before the state test; -1 means the calendar tab is not currently
			// present.
			int index = tabbedPane
				.indexOfComponent(calendarPanel);

			// Selecting re-reads the checkbox and adds the tab only if absent. Deselecting just
			// removes the tab and leaves the schedule untouched.
			if (ie.getStateChange() == ItemEvent.SELECTED)
			    // add the tab if it's not there
			    processCalendarEnabledStateChange();
			else if (index >= 0)
			    // remove tab if it's there
			    tabbedPane.removeTabAt(index);
		    }
		});
	    }

	    private void processCalendarEnabledStateChange() {
		// this updates the gui
		setCalendarTabVisible(scheduleOptionSelector
			.isCalendarSelected());
	    }

	    /**
	     * Here sigSchedule is AttributesPanel's own field, which shadows the dialog's field of the
	     * same name.
	     */
	    private void setCalendarTabVisible(boolean isVisible) {

		// If the calendar tab is currently visible
		int index = tabbedPane.indexOfComponent(calendarPanel);

		if (isVisible) {
		    if (index < 0) {
			addCalendarTab();

			// Restores calendar dates saved when the tab was last hidden. The saved copy is
			// cleared so the restore happens only once.
			if (saveCalendarChanges != null) {
			    sigSchedule.copyCalendarDates(saveCalendarChanges);
			    saveCalendarChanges = null;
			    SigScheduleUI.notifyJScheduleChanged();
			}
		    }
		} else {
		    // make sure the tab is not showing
		    if (index >= 0)
			tabbedPane.removeTabAt(index);

		    // save the calendar schedule and start a fresh one that
		    // keeps only the exclude dates
		    Date[] excludeDates = sigSchedule.getExcludeDates();
		    // The old schedule is kept whole while a fresh one carries over only the exclude
		    // dates; both panels are then rebound to the fresh one.
		    saveCalendarChanges = sigSchedule;
		    sigSchedule = SigScheduleUI.createJSchedule();

		    if (excludeDates != null && excludeDates.length > 0)
			sigSchedule.setExcludeDates(excludeDates);

		    // set the dependency in the excludeDates panel as well
		    excludeDatesPanel.setSchedule(sigSchedule);

		    calendarPanel.setSchedule(sigSchedule);
		}
	    }

	    private void addCalendarTab() {
		tabbedPane.addTab(TAB_SCHED_CALENDAR_SCHEDULE,
			Icons.SCHEDULE_CALENDAR_ICON, calendarPanel);

	    }

	    /**
	     * Indicates whether or not the calendar schedule was checked.
	     * 
	     * @return true if the checkbox was checked, false if not.
	     */
	    public boolean isCalendarSelected() {
		return calendarCheckbox.isSelected();
	    }

	    /**
	     * Sets up the checkboxes for calendar rundays.
	     * 
	     * @param newValue
	     *            true if the calendar scheduling should be chosen
	     */
	    public void setCalendarSelected(boolean newValue) {
		calendarCheckbox.setSelected(newValue);
	    }

	    /**
	     * Indicates whether or not the run-after-rundays option was checked.
	     * 
	     * @return true if the checkbox was checked, false if not.
	     */
	    public boolean isretryAfterRundaySelected() {
		return retryAfterRundayCheckbox.isSelected();
	    }

	    /**
	     * Checks or unchecks the run-after-rundays option.
	     * 
	     * @param allowed
	     *            true if the run-after-rundays option should be checked
	     */
	    public void setRetryAfterRundayAllowed(boolean allowed) {
		retryAfterRundayCheckbox.setSelected(allowed);
		saveRetryAfterRundayState = allowed;
	    }

	    /*
	     * if the user changes the selection state of the calendar checkbox
	     */
	    private void processCalendarSelectionChange() {
		// The retry state is read before it is changed, so unchecking calendar saves the user's
		// choice, not the forced false.
		boolean current = retryAfterRundayCheckbox.isSelected();
		boolean selected = calendarCheckbox.isSelected();

		retryAfterRundayCheckbox.setEnabled(selected);
		if (!selected) {
		    // the retry box has to be unchecked while the calendar
		    // box is
		    retryAfterRundayCheckbox.setSelected(false);
		    saveRetryAfterRundayState = current;
		} else {
		    // the calendar checkbox has been enabled so put it in
		    // the state as it was before he diabled calendar
		    // rundays.
		    retryAfterRundayCheckbox
			    .setSelected(saveRetryAfterRundayState);
		}

		fireCalendarEnabledPropertyChange();
	    }

	    /*
	     * has to be called AFTER the state of the button group has changed
	     */
	    private void fireCalendarEnabledPropertyChange() {
		// Records the group selection as it is after the change, which is why it must run last.
		oldSelection = scheduleOptionGroup.getSelection();
	    }
	}
    }

    // ====================================================================
    private abstract class ButtonAction implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    // If validation fails, the result is unchanged and listeners are not notified, so the
	    // dialog stays open with the error shown.
	    if (validateInput()) {
		setResult(e);
		processActionEvent(e);
	    }
	}

	abstract void setResult(ActionEvent e);
    }

    // ====================================================================
    private abstract class ButtonActionNoValidate implements ActionListener {
	/**
	 * Cancel and Help skip validation so an invalid name never blocks leaving the dialog or
	 * getting help.
	 */
	public void actionPerformed(ActionEvent e) {
	    setResult(e);
	    processActionEvent(e);
	}

	abstract void setResult(ActionEvent e);
    }

    // ====================================================================
    protected ActionListener actionListener = null;

    /**
     * Passes the event on to the registered action listeners.
     */
    protected void processActionEvent(ActionEvent e) {
	// Null until a listener is added; the event is then dropped.
	if (actionListener != null) {
	    actionListener.actionPerformed(e);
	}
    }

    // ====================================================================
    // ====================================================================
    private class AddAction extends ButtonAction {
	void setResult(ActionEvent e) {
	    addButton_Action(e);
	}
    }

    void addButton_Action(ActionEvent e) {
	result = ADD;
    }

    // ====================================================================
    // ====================================================================
    private class OKAction extends ButtonAction {
	void setResult(ActionEvent e) {
	    okButton_Action(e);
	}
    }

    protected void okButton_Action(ActionEvent e) {
	result = OK;
    }

    // ====================================================================
    // ====================================================================
    private class CancelAction extends ButtonActionNoValidate {
	void setResult(ActionEvent e) {
	    cancelCloseButton_Action(e);
	}
    }

    protected void cancelCloseButton_Action(ActionEvent e) {
	result = CANCEL;
    }

    // ====================================================================
    // ====================================================================
    private class HelpAction extends ButtonActionNoValidate {
	void setResult(ActionEvent e) {
	    HelpButton_Action(e);
	}
    }

    protected void HelpButton_Action(ActionEvent e) {
	result = HELP;
    }

    // ====================================================================

    /**
     * Gets the name of the schedule from the AttributesPanel
     * 
     * @return String the schedule name
     */
    public String getScheduleName() {
	return attributesPanel.getScheduleName();
    }

    /**
     * Sets the schedule name in the AttributesPanel
     * 
     * @param scheduleName
     *            the schedule name
     */
    public void setScheduleName(String scheduleName) {
	attributesPanel.setScheduleName(scheduleName);
    }

    /**
     * Validates the schedule information.
     * 
     * @return boolean true if the information was valid
     */
    public boolean validateInput() {
	boolean isValid = false;
	try {
	    isValid = attributesPanel.validateInput();
	} catch (EditorInputException e) {
	    // Focus moves to the bad field first, then the message is shown over it.
	    requestLastErrorFocus();

	    showErrorMessage(e.getMessage());
	    // Shown again because the error dialog may have hidden this one.
	    setVisible(true); // in case the erorr message hid this
	}

	return isValid;
    }

    /**
     * Sets the focus on the last panel that had an error.
     */
    public void requestLastErrorFocus() {
	attributesPanel.requestLastErrorFocus();
    }

    /**
     * Display an error message on the popup dialog box.
     * 
     * @param s
     *            the error message to display.
     */
    protected void showErrorMessage(String s) {
	ErrorDisplayUtil.showErrorMessage(this, s);
    }

    /**
     * Indicates whether or not the calendar schedule was selected.
     * 
     * @return true if the checkbox was checked, false if not.
     */
    public boolean isCalendarSelected() {
	return attributesPanel.scheduleOptionSelector.isCalendarSelected();
    }

    /**
     * Sets the schedule to calendar-based, so that the calendar tab will
     * appear or disappear, as appropriate.
     * 
     * @param state
     *            true if the calendar option should be checked
     */
    public void setCalendarSelected(boolean state) {
	attributesPanel.scheduleOptionSelector.setCalendarSelected(state);
    }

    /**
     * Indicates whether or not the run after rundays option was selected.
     * 
     * @return true if the checkbox was checked, false if not.
     */
    public boolean isRetryAfterRundayAllowed() {
	return attributesPanel.scheduleOptionSelector.isretryAfterRundaySelected();
    }

    /**
     * Add an ActionListener.
     * 
     * @param listener
     *            the action listener
     */
    public void addActionListener(ActionListener listener) {
	synchronized (actionListenerLock) {
	    // AWTEventMulticaster chains listeners; adding null leaves the chain unchanged. The lock
	    // keeps concurrent add and remove from losing an update.
	    actionListener = AWTEventMulticaster.add(actionListener, listener);
	}
    }

    /**
     * Remove an ActionListener.
     * 
     * @param listener
     *            the action listener to remove
     */
    public void removeActionListener(ActionListener listener) {
	synchronized (actionListenerLock) {
	    actionListener = AWTEventMulticaster
		    .remove(actionListener, listener);
	}
    }
}
