/*
 * Schedule-editor tab that hosts a JIncludeDatesPanel calendar for dates to include. The
 * constructor builds the calendar, setSchedule hands it a schedule and initializes it, and
 * UpdatePanel forwards to it.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.Schedule;

public class EditScheduleCalendarPanel extends JPanel implements EditScheduleTabPanel, NBUHelpConstants
{
     public EditScheduleCalendarPanel()
     {
          setLayout( new BorderLayout() );

          try
          {
               // If the calendar class or a native library fails to load, the error is only
               // printed and calendarPanel stays null, so setSchedule and UpdatePanel rely on
               // construction having succeeded.
               calendarPanel = new JIncludeDatesPanel();
               add( "Center", calendarPanel );
          }
          catch( UnsatisfiedLinkError err )
          {
               err.printStackTrace();
          }
          catch( NoClassDefFoundError err )
          {
               err.printStackTrace();
          }

     }

     public void setSchedule( Schedule schedule )
     {
          this.sigSchedule = schedule;

          // The schedule must be a JSchedule or the cast throws, and it is set on the calendar
          // before InitializeCalendar runs.
          calendarPanel.SetSchedule( (JSchedule)schedule );
          calendarPanel.InitializeCalendar( (JSchedule)schedule );

     }

     public String getHelpID()
     {
          return "BPMSchedulesCalendarHelp";
     }

     public void UpdatePanel()
     {
          calendarPanel.UpdatePanel();
     }

     /**
      * Tells the tab to do whatever is necessary to be brought to the front.
      */
     public void tabToFront()
	 {
	 }

     private JIncludeDatesPanel calendarPanel;
     private Schedule sigSchedule;

}
