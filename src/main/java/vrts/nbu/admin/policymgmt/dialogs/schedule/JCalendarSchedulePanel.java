/*
 * Wraps one summary calendar view in a panel and reports whether its schedule was modified.
 * Attaching a schedule resets the modified flag and binds F5 so that the view can be refreshed.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
*  JCalendarSchedulePanel - this is the front end portion of the calendar schedule
*/ 
public class JCalendarSchedulePanel extends JPanel
{
	public JCalendarSchedulePanel()
	{
		JSchedUISettings.InitializeUISettings();
		this.setFont(JSchedUISettings.FONT);
        GridBagLayout GB = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(GB);

		c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 2;
		c.weightx = 1;
        // summaryView is already built here, because field initializers run before the constructor
        // body even though the field is declared at the end of the class.
        GB.setConstraints(summaryView, c);
        this.add(summaryView);
	}
	public void SetSchedule(JSchedule sched)
	{
		bUsingExternalSchedule = true;
		curSchedule = sched;
		summaryView.needsRefresh();
		// Clearing the flag makes isScheduleModified report false until the user edits the newly
		// attached schedule.
		summaryView.setScheduleModified(false);

		// Each call registers another F5 action that fires whenever this panel's window has focus.
		KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);
		registerKeyboardAction(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The counter is bumped through a static method on the summary class, so it is
					// not tied to this panel's summaryView instance.
					JSchedUISummaryPanel.incrementChangeCounterExternally();
					setVisible(true);
				}
			},
			k,
			WHEN_IN_FOCUSED_WINDOW
		);

	}
	public boolean isScheduleModified()
	{
		return summaryView.isScheduleModified();
	}
	public void setVisible(boolean b)
	{
		if(b && summaryView.needsRefresh() && bUsingExternalSchedule)
		{
		}
		super.setVisible(b);
	}
	private JSchedUISummaryPanel summaryView = new JSchedUISummaryPanel();
	private JSchedule curSchedule = null;
	private boolean bUsingExternalSchedule = false;
}
