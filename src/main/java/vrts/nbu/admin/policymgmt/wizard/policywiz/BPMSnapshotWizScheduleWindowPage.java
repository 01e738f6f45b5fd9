/*
 * Lets the user pick a schedule window for the snapshot, full, incremental and archive backups,
 * each as one of three radio choices: off hours, working hours or all day. Each time the page is
 * shown, pageShown rebuilds the four selectors from the wizard's policyInfo. canShowNext writes
 * the chosen windows back into policyInfo. The public getters expand the chosen window into seven
 * per-day start and duration arrays measured in seconds. The page keeps the last selectors and a
 * cached previous-panel number between calls, and cleanupPage resets both.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.NBUTimeUtil;

public class BPMSnapshotWizScheduleWindowPage extends BackupPoliciesWizardPage
	implements LocalizedConstants
{

	/**
	 * Window defaults in seconds. Off hours starts at 18 hours and runs 11 hours, so it ends at 29
	 * hours, which wraps to 5 hours. ALL_DAY_DURATION is also the modulus for that wrap in
	 * getEndTime.
	 */
	private static long OFF_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(18);
	private static long OFF_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(11);
	private static long WORKING_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(6);
	private static long WORKING_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(12);
	private static long ALL_DAY_START = 0;
	private static long ALL_DAY_DURATION = NBUTimeUtil.hoursToSeconds(24);

	/**
	 * Built lazily on the first getHelpTopicInfo call.
	 */
	protected HelpTopicInfo helpTopicInfo = null;
	private BackupPoliciesWizard wizard = null;
	private WindowSelector snapshotWindowSelector = null;
	private WindowSelector fullWindowSelector = null;
	private WindowSelector incrementalWindowSelector = null;
	private WindowSelector archiveWindowSelector = null;
	/**
	 * Holds the page number that was before this one. getNextPanel caches it and cleanupPage
	 * resets it; -1 means nothing is cached yet.
	 */
	private int previousPanel = -1;

	public BPMSnapshotWizScheduleWindowPage(int pageNum, BackupPoliciesWizard wiz)
	{
		super(pageNum, wiz);
		wizard = wiz;
	}

	/**
	 * When the page is shown, the GUI is rebuilt from the wizard's policy information.
	 */
	protected void pageShown()
	{
		removeAll();	// clears the page
		invalidate();	// marks the page for re-layout
		super.pageShown();
		// Returns the next free grid row below the header, so the four titled panels stack from
		// there, one per y++.
		int y = addHeader(SNAPSHOT_WIZ_SCHEDULE_WINDOW_HEADER, SNAPSHOT_WIZ_SCHEDULE_WINDOW_SUB_HEADER);
		int textWidth = getPreferredTextWidth();
		Insets subHeaderInsets = new Insets(0, 10, 0, 10);
		Insets checkboxInsets = new Insets(0,0,0,0);
		{
			JPanel divPanel = null;
			divPanel = new JPanel(new GridBagLayout());
			addTo(this, divPanel, 0, y++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0);
			divPanel.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
						new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_SCHEDULE_SNAPSHOT_TITLE)));
			int row = 0;
			// The selector places its three radio buttons straight into divPanel, starting at this
			// row.
			snapshotWindowSelector = new WindowSelector(divPanel, row++);
			// Whether each group is enabled comes from its own policy flag: useInstantRecovery,
			// full, incremental or archive.
			snapshotWindowSelector.setEnabled(
						wizard.policyInfo.useInstantRecovery);
			// A window code other than the three known ones leaves no button selected.
			snapshotWindowSelector.setWindowSelection(
						wizard.policyInfo.snapshotWindow);
			addTo(divPanel, snapshotWindowSelector, 0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, checkboxInsets, 0);
		}
		{
			JPanel divPanel = null;
			divPanel = new JPanel(new GridBagLayout());
			addTo(this, divPanel, 0, y++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0);
			divPanel.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
						new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_SCHEDULE_FULL_TITLE)));
			int row = 0;
			fullWindowSelector = new WindowSelector(divPanel, row++);
			fullWindowSelector.setEnabled(wizard.policyInfo.full);
			fullWindowSelector.setWindowSelection(wizard.policyInfo.fullWindow);
			addTo(divPanel, fullWindowSelector, 0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, checkboxInsets, 0);
		}
		{
			JPanel divPanel = null;
			divPanel = new JPanel(new GridBagLayout());
			addTo(this, divPanel, 0, y++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0);
			divPanel.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
						new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_SCHEDULE_INCREMENTAL_TITLE)));
			int row = 0;
			incrementalWindowSelector = new WindowSelector(divPanel, row++);
			incrementalWindowSelector.setEnabled(wizard.policyInfo.incremental);
			incrementalWindowSelector.setWindowSelection(wizard.policyInfo.incrementalWindow);
			addTo(divPanel, incrementalWindowSelector, 0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, checkboxInsets, 0);
		}
		{
			JPanel divPanel = null;
			divPanel = new JPanel(new GridBagLayout());
			addTo(this, divPanel, 0, y++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0);
			divPanel.setBorder(new CompoundBorder(new EmptyBorder(0,0,0,0),
						new TitledBorder(new EtchedBorder(), SNAPSHOT_WIZ_SCHEDULE_ARCHIVE_TITLE)));
			int row = 0;
			archiveWindowSelector = new WindowSelector(divPanel, row++);
			archiveWindowSelector.setEnabled(wizard.policyInfo.archive);
			archiveWindowSelector.setWindowSelection(wizard.policyInfo.archiveWindow);
			addTo(divPanel, archiveWindowSelector, 0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, checkboxInsets, 0);
		}
		// The page was emptied and invalidated at the start of this method, so this relays out the
		// newly added panels.
		validate();
	}

	public void initialize(Object data)
	{
	}

	/**
	 * Resets the widgets to their default choices (all day for snapshot, off hours for the rest)
	 * without touching policyInfo. It also drops the cached previous panel so the next pass looks
	 * it up again.
	 */
	protected void cleanupPage()
	{
		previousPanel = -1;

		// The selectors are null until the page has been shown once, so each reset is guarded.
		if (snapshotWindowSelector != null)
			snapshotWindowSelector.setWindowSelection(SnapshotPolicyInfo.ALL_DAY_WINDOW);
		if (fullWindowSelector != null)
			fullWindowSelector.setWindowSelection(SnapshotPolicyInfo.OFF_HOURS_WINDOW);
		if (incrementalWindowSelector != null)
			incrementalWindowSelector.setWindowSelection(SnapshotPolicyInfo.OFF_HOURS_WINDOW);
		if (archiveWindowSelector != null)
			archiveWindowSelector.setWindowSelection(SnapshotPolicyInfo.OFF_HOURS_WINDOW);
	}

	/**
	 * Each getter returns null if the page was never shown, an empty array if the selector reports
	 * itself disabled, and otherwise seven equal entries.
	 */
	public long[] getSnapshotStartTimes()		{ return snapshotWindowSelector != null ? snapshotWindowSelector.getScheduleStartTimes() : null; }
	public long[] getSnapshotDurations()		{ return snapshotWindowSelector != null ? snapshotWindowSelector.getScheduleDurations() : null; }
	public long[] getFullStartTimes()			{ return fullWindowSelector != null ? fullWindowSelector.getScheduleStartTimes() : null; }
	public long[] getFullDurations()			{ return fullWindowSelector != null ? fullWindowSelector.getScheduleDurations() : null; }
	public long[] getIncrementalStartTimes()	{ return incrementalWindowSelector != null ? incrementalWindowSelector.getScheduleStartTimes() : null; }
	public long[] getIncrementalDurations()		{ return incrementalWindowSelector != null ? incrementalWindowSelector.getScheduleDurations() : null; }
	public long[] getArchiveStartTimes()		{ long[] times = null; if (archiveWindowSelector != null) times = archiveWindowSelector.getScheduleStartTimes(); return times; }
	public long[] getArchiveDurations()			{ long[] times = null; if (archiveWindowSelector != null) times = archiveWindowSelector.getScheduleDurations(); return times; }

	/**
	 * Always allows moving on. Before that it copies each selector's current window code into
	 * policyInfo, which is the only place the selections are saved; a group with no button
	 * selected stores -1.
	 */
	protected boolean canShowNext()
	{
		boolean canShowNext = true;

		if (snapshotWindowSelector != null)
			wizard.policyInfo.snapshotWindow = snapshotWindowSelector.getWindowSelection();
		if (fullWindowSelector != null)
			wizard.policyInfo.fullWindow = fullWindowSelector.getWindowSelection();
		if (incrementalWindowSelector != null)
			wizard.policyInfo.incrementalWindow = incrementalWindowSelector.getWindowSelection();
		if (archiveWindowSelector != null)
			wizard.policyInfo.archiveWindow = archiveWindowSelector.getWindowSelection();

		return canShowNext;
	}

	public int getNextPanel()
	{
		// Caches the previous panel on the first forward move, so getPreviousPanel can return it
		// until cleanupPage clears it.
		if (previousPanel < 0)
			previousPanel = super.getPreviousPanel();

		// The next page depends only on whether the wizard reports that snapshot mirror
		// configuration is required.
		if (wizard.snapshotMirrorConfigurationRequired())
			return 23;
		
		return 27;
	}

	public int getPreviousPanel()
	{
		int prevPanel = previousPanel;

		// Falls back to the base class's answer when nothing is cached.
		if (prevPanel < 0)
			prevPanel = super.getPreviousPanel();

		return prevPanel;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null) {
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_START_WNDO");
		}
		return helpTopicInfo;
	}

	/**
	 * Groups three mutually exclusive radio buttons that share one ButtonGroup. It turns the
	 * selected button into a window code or into per-day time arrays.
	 */
	class WindowSelector extends Container
	{

		ButtonGroup windowGroup = new ButtonGroup();
		/**
		 * Each button carries its own start and duration. The ButtonGroup lets only one be
		 * selected at a time.
		 */
		WindowCheckbox offHoursCheckbox = new WindowCheckbox(OFF_HOURS_DEFAULT_START, OFF_HOURS_DEFAULT_DURATION, windowGroup);
		WindowCheckbox workingHoursCheckbox = new WindowCheckbox(WORKING_HOURS_DEFAULT_START, WORKING_HOURS_DEFAULT_DURATION, windowGroup);
		WindowCheckbox allDayCheckbox = new WindowCheckbox(SNAPSHOT_WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL, ALL_DAY_START, ALL_DAY_DURATION, windowGroup);

		public WindowSelector(JPanel parent, int podRow)
		{
			// The off-hours and working-hours labels show their start and end times through the
			// page's format helper. The all-day button is given its label directly.
			offHoursCheckbox.setText(
				format(SNAPSHOT_WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT,
						offHoursCheckbox.getStartTime(),
						offHoursCheckbox.getEndTime()));
			workingHoursCheckbox.setText(
				format(SNAPSHOT_WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT,
						workingHoursCheckbox.getStartTime(),
						workingHoursCheckbox.getEndTime()));

			setLayout(new GridBagLayout());
			Insets labelInsets = new Insets(0,20,0,0);
			// The buttons go into the parent panel rather than into this container, one grid row
			// each, at podRow, podRow+1 and podRow+2.
			addTo(parent, offHoursCheckbox, 0, podRow++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0);
			addTo(parent, workingHoursCheckbox, 0, podRow++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0);
			addTo(parent, allDayCheckbox, 0, podRow++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0);
		}

		void setWindowSelection(int window)
		{
			if (window == SnapshotPolicyInfo.OFF_HOURS_WINDOW)
				select(offHoursCheckbox);
			else if (window == SnapshotPolicyInfo.WORKING_HOURS_WINDOW)
				select(workingHoursCheckbox);
			else if (window == SnapshotPolicyInfo.ALL_DAY_WINDOW)
				select(allDayCheckbox);
		}

		/**
		 * Returns the code of the selected button, or -1 when none is selected.
		 */
		int getWindowSelection()
		{
			int window = -1;

			if (offHoursCheckbox.isSelected())
				window = SnapshotPolicyInfo.OFF_HOURS_WINDOW;
			else if (workingHoursCheckbox.isSelected())
				window = SnapshotPolicyInfo.WORKING_HOURS_WINDOW;
			else if (allDayCheckbox.isSelected())
				window = SnapshotPolicyInfo.ALL_DAY_WINDOW;

			return window;
		}

		private void select(WindowCheckbox checkbox)
		{
			if (isEnabled())	// Do select if container is enabled (checkboxes display selected)
				windowGroup.setSelected(checkbox.getModel(), true);
		}

		/**
		 * Enables or disables the three buttons one by one.
		 */
		public void setEnabled(boolean enabled)
		{
			offHoursCheckbox.setEnabled(enabled);
			workingHoursCheckbox.setEnabled(enabled);
			allDayCheckbox.setEnabled(enabled);
		}

		/**
		 * The selected ButtonModel is cast back to WindowCheckboxButtonModel to reach the button
		 * and its start value. This works because every WindowCheckbox installs that model.
		 */
		long[] getScheduleStartTimes()
		{
			if (!isEnabled())
				return new long[0];

			WindowCheckboxButtonModel checkboxModel = (WindowCheckboxButtonModel)windowGroup.getSelection();
			WindowCheckbox checkbox = checkboxModel.getCheckbox();
			return createTimeArray(checkbox.start);
		}

		long[] getScheduleDurations()
		{
			if (!isEnabled())
				return new long[0];

			WindowCheckboxButtonModel checkboxModel = (WindowCheckboxButtonModel)windowGroup.getSelection();
			WindowCheckbox checkbox = checkboxModel.getCheckbox();
			return createTimeArray(checkbox.duration);
		}

		/**
		 * Repeats one value seven times, once per day of the week. For off hours that gives seven
		 * entries of the 18-hour start.
		 */
		private long[] createTimeArray(long time)
		{
			long[] times = new long[7];
			for (int dayOfWeek = 0; dayOfWeek < times.length; dayOfWeek++)
				times[dayOfWeek] = time;
			return times;
		}
	}

	/**
	 * A radio button that also stores a window start and duration in seconds past midnight.
	 */
	class WindowCheckbox extends JRadioButton
	{

		long start;
		long duration;

		public WindowCheckbox(long start, long duration, ButtonGroup group)
		{
			this("", start, duration, group);
		}

		public WindowCheckbox(String text, long start, long duration, ButtonGroup group)
		{
			super(text, false);
			// Replaces the default model so the group's selection can be traced back to this
			// button. This must happen before group.add, so the group tracks the new model.
			setModel(new WindowCheckboxButtonModel(this));
			group.add(this);
			this.start = start;
			this.duration = duration;
		}

		Date getStartTime()
		{
			// Seconds are turned into milliseconds since the epoch. Formatted in GMT, this shows
			// as the time of day.
			return new Date(start * 1000);
		}

		Date getEndTime()
		{
			// Wraps past midnight. For example, 18h plus 11h equals 29h, and mod 24h that is 5h,
			// so the label shows an end of 05:00 instead of the next day.
			return new Date(((start + duration) % ALL_DAY_DURATION) * 1000);
		}
	}

	/**
	 * Links a ToggleButtonModel back to the button that owns it, for lookups in
	 * getScheduleStartTimes and getScheduleDurations.
	 */
	class WindowCheckboxButtonModel extends JToggleButton.ToggleButtonModel
	{

		WindowCheckbox checkbox;

		public WindowCheckboxButtonModel(WindowCheckbox checkbox)
		{ this.checkbox = checkbox; }

		WindowCheckbox getCheckbox()
		{ return checkbox; }
	}

	/**
	 * A copy of a date format that reuses only the source pattern and renders in GMT.
	 */
	class MyTimeFormat extends SimpleDateFormat
	{
		public MyTimeFormat(SimpleDateFormat src)
		{
			// The Dates built from second offsets are epoch-based. Formatting them in GMT keeps
			// 18h shown as 18:00 whatever the local time zone is.
			setTimeZone(TimeZone.getTimeZone("GMT"));
			applyPattern(src.toPattern());
		}
	}

    /**
     * Fills a message pattern with two times as arguments {0} and {1}. Each date subformat is
     * swapped for a GMT copy so the offsets print as clock times.
     */
    private String format(String fmt, Date timeA, Date timeB)
    {
		MessageFormat mfmt = new MessageFormat(fmt);
		StringBuffer buffer = new StringBuffer();
		Format[] formats = mfmt.getFormats();

		// Subformats that are not date formats, and arguments with no format, keep their default
		// behavior.
		for (int i = 0; i < formats.length; i++)
			if (formats[i] != null && formats[i] instanceof SimpleDateFormat)
				mfmt.setFormat(i, new MyTimeFormat((SimpleDateFormat)formats[i]));
		mfmt.format(new Object[] {timeA, timeB}, buffer, null);

		return buffer.toString();
    }
}
