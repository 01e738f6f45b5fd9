/*
 * Shows two groups of radio buttons, one for the scheduled backup window and one for the user
 * backup window, and lets each choose off hours, working hours or all day. The page listens to
 * wizard property changes: a new "classType" of the catalog policy type forces the scheduled
 * window to all day, and any other type picks off hours. Each time the page is initialized, each
 * selector is enabled or disabled from the choices on the backup type page. The getters return
 * seven-element arrays of start times and durations in seconds, one entry per weekday, or an empty
 * array when that selector is disabled.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class BPMWizScheduleWindowPage extends BackupPoliciesWizardPage
    implements PropertyChangeListener
{

    // Default window start times and durations, in seconds
    public static long OFF_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(18);
    public static long OFF_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(11);

    public static long WORKING_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(6);
    public static long WORKING_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(12);

    /**
     * Also serves as the modulus in getEndTime, which wraps end times past midnight back into one
     * day.
     */
    public static long ALL_DAY_DURATION = NBUTimeUtil.hoursToSeconds(24);

    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Used for full, differential, cumulative and archive backups; the format strings receive each
     * window's start and end times.
     */
    WindowSelector scheduledBackupWindowSelector = new WindowSelector(
        LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW,
        LocalizedString.WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_FULL,
        LocalizedString.WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL,
        LocalizedString.WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL);

    WindowSelector userBackupWindowSelector = new WindowSelector(
        LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW,
        LocalizedString.WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER,
        LocalizedString.WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER,
        LocalizedString.WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_USER);

    // Construct the GUI
    public BPMWizScheduleWindowPage(int pageIndex, BackupPoliciesWizard wizard)
    {
	super(pageIndex, wizard);

	// addHeader returns the first free grid row below the header.
	int row = addHeader(WIZ_SCHEDULE_WINDOW_HEADER, WIZ_SCHEDULE_WINDOW_SUB_HEADER);
	Insets insets = new Insets(0, 0, 0, 0);

	// Scheduled backup window using standard border insets. 
	insets.top = 5;
	insets.bottom = 0;
	insets.left = 10;
	insets.right = 10;
	addTo(this, scheduledBackupWindowSelector, 0, row++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
	    GridBagConstraints.HORIZONTAL, insets, 0);

	// User backup window using standard border insets, except bottom.
	insets.top = 15;
	insets.bottom = 20;
	// A weighty of 1.0 lets this last selector take the extra vertical space, which keeps both
	// selectors packed at the top.
	addTo(this, userBackupWindowSelector, 0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, 
	    GridBagConstraints.HORIZONTAL, insets, 0);

	// Without this registration, classType changes would never reach propertyChange.
	wizard.addWizardPropertyChangeListener(this);
    }


    /** Respond to a change in policy class type */
    public void propertyChange(PropertyChangeEvent pe)
    {
	if (pe.getPropertyName().equals("classType"))
	{
	    // A null new value carries no policy type, so the current selection is kept.
	    if (pe.getNewValue() == null)
		return ;

	    int classType = ((Integer) pe.getNewValue()).intValue();
	    // When the selector is disabled, select() only records the choice, and it is applied once
	    // the selector is enabled again.
	    if (classType == NBCatalogWizardHelper.CATALOG_POLICY_TYPE)
	    {
		// Force Scheduled window selector to use All Day
		scheduledBackupWindowSelector.selectAllDay();
	    }
	    else // Default to Off Hours
	    {
		scheduledBackupWindowSelector.selectOffHours();
	    }

	}
    }


    /** Disable both selectors and default the user window to working hours */
    protected void initializePage(String uniquePolicyName,
				  DefaultPolicyResources policyResources)
    {
	scheduledBackupWindowSelector.setEnabled(false);
	userBackupWindowSelector.setEnabled(false);

	// Both selectors are already disabled here, so this only sets oldSelection; working hours then
	// appear when setEnabled(true) restores it.
	userBackupWindowSelector.selectWorkingHours();	  
    }


    // From Wizard Page callback interface
    public void initialize(Object data)
    {
	// Runs again each time the page is initialized, so changes made on the backup type page are
	// picked up.
	enableWindowSelection();
    }

    private void enableWindowSelection()
    {
	BPMWizAbstractBackupType backupType = wizard.getBackupTypePage();
	// The scheduled window applies if any of the four scheduled backup types is chosen; the user
	// window applies only to user backups.
	scheduledBackupWindowSelector.setEnabled(
	    backupType.isFullBackupSelected() ||
	    backupType.isDifferentialBackupSelected() ||
	    backupType.isCumulativeBackupSelected() ||
	    backupType.isArchiveBackupSelected());

	userBackupWindowSelector.setEnabled(
	    backupType.isUserBackupSelected());
    }


    private long[] getStartTimes(WindowSelector selector)
    {
	return selector.getScheduleStartTimes();
    }

    private long[] getDurations(WindowSelector selector)
    {
	return selector.getScheduleDurations();
    }

    public long[] getScheduledBackupStartTimes()
    {
	return getStartTimes(scheduledBackupWindowSelector);
    }

    public long[] getScheduledBackupDurations()
    {
	return getDurations(scheduledBackupWindowSelector);
    }

    public long[] getUserBackupStartTimes()
    {
	return getStartTimes(userBackupWindowSelector);
    }

    public long[] getUserBackupDurations()
    {
	return getDurations(userBackupWindowSelector);
    }

    
    /** Get the next wizard panel to show, based on the policy type */
    public int getNextPanel()
    {
	// Catalog policies continue to panel 8 and every other policy type to panel 10.
	if (wizard.getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE)
	    return 8;

	return 10;
    }

    /** Get the helpTopicKey associated with this panel */
    public HelpTopicInfo getHelpTopicInfo()
    {
	// The help topic is built on first request and then cached.
	if (helpTopicInfo == null)
	{
	    helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_START_WNDO");
	}
	return helpTopicInfo;
    }


    /** Inner class to contain the window selector */
    class WindowSelector extends Container
    {
	/**
	 * All three buttons share this group, so at most one window is selected at a time.
	 */
	ButtonGroup windowGroup 		= new ButtonGroup();
	/**
	 * Holds the choice to restore when the selector goes from disabled back to enabled.
	 */
	ButtonModel oldSelection 		= null;
	WindowCheckbox offHoursCheckbox 	= new WindowCheckbox(OFF_HOURS_DEFAULT_START, OFF_HOURS_DEFAULT_DURATION, windowGroup);
	WindowCheckbox workingHoursCheckbox 	= new WindowCheckbox(WORKING_HOURS_DEFAULT_START, WORKING_HOURS_DEFAULT_DURATION, windowGroup);
	/**
	 * All day starts at 0 and lasts 24 hours; it uses a plain label rather than a formatted start
	 * and end.
	 */
	WindowCheckbox allDayCheckbox 		= new WindowCheckbox("", 0, ALL_DAY_DURATION, windowGroup);
	MultilineLabel description;

	public WindowSelector(String description, String offHoursFormat, String workingHoursFormat,
	    String allDayLabel)
	{
	    // For example, off hours with a pattern holding two time fields shows 18:00 and 05:00,
	    // both formatted in GMT.
	    offHoursCheckbox.setText(format(offHoursFormat, offHoursCheckbox.getStartTime(), offHoursCheckbox.getEndTime()));
	    workingHoursCheckbox.setText(format(workingHoursFormat, workingHoursCheckbox.getStartTime(), workingHoursCheckbox.getEndTime()));
	    allDayCheckbox.setText(allDayLabel);

	    int row = 0;
	    setLayout(new GridBagLayout());
	    Insets insets = new Insets(0, 0, 0, 0);
	    this.description = new MultilineLabel(description);	
	    // Gives the multiline label a width to wrap its text against.
	    this.description.setSize(getPreferredTextWidth(), 1);
	    addTo(this, this.description, 0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0);

	    addTo(this, offHoursCheckbox, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
	    addTo(this, workingHoursCheckbox, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
	    addTo(this, allDayCheckbox, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
	}

	void selectOffHours()
	{
	    select(offHoursCheckbox);
	}

	void selectWorkingHours()
	{
	    select(workingHoursCheckbox);
	}

	void selectAllDay()
	{
	    select(allDayCheckbox);
	}

	private void select(WindowCheckbox windowCheckbox)
	{
	    // A disabled selector must keep its group selection clear, so only oldSelection is
	    // updated, and the change takes effect on re-enable.
	    if (isEnabled())
		windowGroup.setSelected(windowCheckbox.getModel(), true);

	    oldSelection = windowCheckbox.getModel();
	}

	public void setEnabled(boolean enabled)
	{
	    // Read before super.setEnabled so the transition between states can be detected.
	    boolean wasEnabled = super.isEnabled();

	    // If the state is changing from enabled to disabled,
	    //    save off the current selection in windowGroup
	    if (wasEnabled != enabled && !enabled)
		oldSelection = windowGroup.getSelection();

	    super.setEnabled(enabled);

	    description.setEnabled(enabled);
	    offHoursCheckbox.setEnabled(enabled);
	    workingHoursCheckbox.setEnabled(enabled);
	    allDayCheckbox.setEnabled(enabled);

	    // If the container is disabled, the windowGroup selection needs to be removed
	    if (enabled == false)
	    {
		windowGroup.clearSelection();
	    }
	    // If just now being enabled, need to reselect oldSelection
	    else if (wasEnabled != enabled)
	    {
		// Restores the saved choice, or the one requested through select() while disabled.
		windowGroup.setSelected(oldSelection, true);
	    }

	}

	long[] getScheduleStartTimes()
	{
	    // A disabled selector contributes no window at all.
	    if (!isEnabled())
		return new long[0];

	    // Every button in windowGroup is given a WindowCheckboxButtonModel by its constructor, so
	    // this cast holds and leads back to the checkbox's start and duration.
	    WindowCheckboxButtonModel windowModel = (WindowCheckboxButtonModel) windowGroup.getSelection();
	    WindowCheckbox window = windowModel.getCheckbox();
	    return createTimeArray(window.start);
	}

	long[] getScheduleDurations()
	{
	    if (!isEnabled())
		return new long[0];

	    WindowCheckboxButtonModel windowModel = (WindowCheckboxButtonModel) windowGroup.getSelection();
	    WindowCheckbox window = windowModel.getCheckbox();
	    return createTimeArray(window.duration);
	}

	// One value per day of the week
	private long[] createTimeArray(long time)
	{
	    // The same value is copied to all seven days; for example, off hours gives seven copies of
	    // its 18-hour start.
	    long values[] = new long[7];
	    for (int i = 0; i < values.length; i++)
		values[i] = time;
	    return values;
	}

    } // WindowSelector


    /** Inner class for the checkboxes used to select the backup window */
    class WindowCheckbox extends JVRadioButton
    {
	/**
	 * Start time in seconds after midnight; duration is also in seconds.
	 */
	long start;
	long duration;

	public WindowCheckbox(long start, long duration, ButtonGroup group)
	{
	    this("", start, duration, group);
	}

	public WindowCheckbox(String label, long start, long duration, ButtonGroup group)
	{
	    super(label, false);
	    // The model is replaced before group.add so that the group tracks this model, which
	    // getSchedule* later casts back to reach this checkbox.
	    setModel(new WindowCheckboxButtonModel(this));
	    group.add(this);

	    this.start = start;
	    this.duration = duration;
	}

	Date getStartTime()
	{
	    // Seconds become milliseconds after the epoch; when formatted in GMT, this reads as a
	    // clock time, so 18 hours shows as 18:00.
	    return new Date(start * 1000);
	}

	Date getEndTime()
	{
	    // The end wraps at 24 hours: off hours gives (18 + 11) mod 24 = 5, which is 05:00, and all
	    // day gives 24 mod 24 = 0, which is 00:00.
	    return new Date(((start + duration) % ALL_DAY_DURATION) * 1000);
	}
    }

    class WindowCheckboxButtonModel extends JToggleButton.ToggleButtonModel
    {
	WindowCheckbox checkbox;

	public WindowCheckboxButtonModel(WindowCheckbox checkbox)
	{
	    this.checkbox = checkbox;
	}

	WindowCheckbox getCheckbox()
	{
	    return checkbox;
	}
    }


    /*****************************************************************
     * The MyTimeFormat class uses the pattern of a given
     * SimpleDateFormat but formats the times in GMT.
     ****************************************************************/
    class MyTimeFormat extends java.text.SimpleDateFormat
    {

	/**
	 * GMT keeps a time of day stored as an epoch offset from shifting by the local zone's offset.
	 */
	public MyTimeFormat( java.text.SimpleDateFormat df )
	{
	    // Make sure all times are in GMT
	    setTimeZone(TimeZone.getTimeZone("GMT"));

	    // Set the time format 
	    applyPattern( df.toPattern() );

	}
    }

    /**
     * Every SimpleDateFormat sub-format in the localized pattern is swapped for a GMT copy, and
     * then the pattern is filled with start as argument 0 and end as argument 1.
     */
    private String format(String format, Date start, Date end)
    {
	MessageFormat formatter = new MessageFormat(format);
	StringBuffer buffer = new StringBuffer();
	Format[] forms = formatter.getFormats();
	for(int j = 0; j < forms.length; j++)
	    if (forms[j] != null && forms[j] instanceof SimpleDateFormat)
		formatter.setFormat(j, new MyTimeFormat((SimpleDateFormat)forms[j]));
	Object[] args = {start, end};
	buffer = formatter.format(args, buffer, null);
	return buffer.toString();
    }

}
