package vrts.nbu.admin.policymgmt.dialogs.schedule;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
 * JIncludeDatesPanel - This class represents the contents of the Include Dates sub-panel in
 * the schedule panel
*/
public class JIncludeDatesPanel extends JPanel
{

	JSchedule curSchedule;


	/**
	 * Constructor
	*/
    public JIncludeDatesPanel()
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
			if (!(evt.getAncestor() instanceof JIncludeDatesPanel))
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
	 * Type 1 makes the calendar an include calendar.
	 */
	public JCalendarIncExcPanel Cal = new JCalendarIncExcPanel((short) 1);
}
