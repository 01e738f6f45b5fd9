package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
 * JExcludeDatesPanel - This class represents the contents of the Exclude Dates sub-panel in
 * the schedule panel
*/
public class JExcludeDatesPanel extends JPanel
{

	JSchedule curSchedule;


	/**
	 * Constructor
	*/
    public JExcludeDatesPanel()
	{
		// Cal comes from a field initializer, so it already exists here.
		this.add(Cal);
		Cal.addAncestorListener(new MyAncestorListener());
	}

	/**
	 * Sets the schedule to be manipulated by this panel
	*/
	public void SetSchedule(JSchedule sched)
	{
		Cal.SetSchedule(sched);
	}
	/**
	 * Causes the calendar and all its sub-panels to be initialized
	*/
	public void InitializeCalendar(JSchedule sched )
	{
		Cal.InitializeCalendar(sched);
	}


	private class MyAncestorListener implements AncestorListener
	{
		public void ancestorAdded(AncestorEvent evt) 
		{
			// The calendar is shown when a container above this panel is added. The panel itself
			// as ancestor is ignored.
			if (!(evt.getAncestor() instanceof JExcludeDatesPanel))
			{
				// show the calendar only when an ancestor above this panel is added
				Cal.setVisible(true);
			}
		}

		public void ancestorMoved(AncestorEvent event)
		{
		}

		public void ancestorRemoved(AncestorEvent event)
		{
		}
	}

	public void UpdatePanel()
	{
		Cal.UpdatePanel();
	}

	/**
	 * Sets the earliest date that the user can select to be the date given
	*/
	public void setLowerLimit(Date currentDate)
	{
		Cal.setLowerLimit(currentDate);
	}
	
	/**
	 * Type 2 makes the calendar an exclude calendar.
	 */
	public JCalendarIncExcPanel Cal = new JCalendarIncExcPanel((short) 2);
}
