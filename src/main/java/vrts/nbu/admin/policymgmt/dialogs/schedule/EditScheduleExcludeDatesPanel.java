/*
 * Schedule-editor tab that hosts a JExcludeDatesPanel for picking dates to exclude. After
 * construction, setSchedule passes the schedule in and initializes the calendar, setLowerLimit
 * forwards a minimum date, and UpdatePanel forwards a refresh.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.Schedule;

public class EditScheduleExcludeDatesPanel extends JPanel implements EditScheduleTabPanel, NBUHelpConstants
{
     public EditScheduleExcludeDatesPanel()
     {
          setLayout( new BorderLayout() );

          try
          {
               // A load failure here is only printed and leaves excludeDatesPanel null, yet every
               // later method calls through it.
               excludeDatesPanel = new JExcludeDatesPanel();
               add( "Center", excludeDatesPanel );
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

     public void setLowerLimit( Date lowerLimit )
     {
          excludeDatesPanel.setLowerLimit( lowerLimit );
     }

     public void setSchedule( Schedule schedule )
     {
          this.sigSchedule = schedule;

          // This requires a JSchedule, or a ClassCastException is thrown, and the schedule is set
          // before the calendar is initialized from it.
          excludeDatesPanel.SetSchedule( (JSchedule)schedule );
          excludeDatesPanel.InitializeCalendar( (JSchedule)schedule );

     }

     public String getHelpID()
     {
          return "BPMSchedulesExcludeHelp";
     }

     public void UpdatePanel()
     {
          excludeDatesPanel.UpdatePanel();
     }
     /**
      * Tells the tab to do whatever is necessary to be brought to the front.
      */
     public void tabToFront()
     {
     }

     private JExcludeDatesPanel excludeDatesPanel;
     private Schedule sigSchedule;

}
