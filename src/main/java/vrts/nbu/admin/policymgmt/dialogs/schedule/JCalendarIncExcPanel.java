/*
 * Builds the include or exclude dates calendar from a summary view and three editors for weekdays,
 * days of the month and specific dates. The summary spans the top row, and the three editors sit
 * side by side below it. Each editor is handed the same summary view, and the summary gets links
 * back to all three, so they can update one another. The public methods pass schedule, limit and
 * refresh calls down to either the editors or the summary.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import vrts.nbu.admin.policymgmt.util.JSchedUISettings;
import vrts.nbu.admin.policymgmt.util.JSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class JCalendarIncExcPanel extends JPanel
{

	JSchedule curSchedule;
	public JSchedUISummaryPanel summaryView;
	public JSchedUIDaysOfTheMonthPanel dayofmonthView;
	public JSchedUIWeekDaysPanel weekdayView;
	public JSchedUISpecificDatesPanel specificDates;
    public JCalendarIncExcPanel(short incExcType)
	{
		JSchedUISettings.InitializeUISettings();
		this.setFont(JSchedUISettings.FONT);

        GridBagLayout  gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(gridbag);

		
		Font fon = new Font("Serif", Font.BOLD, 18);
		Border empty = BorderFactory.createEmptyBorder();
		Color Greencolor = new Color(0,200,0);
		Color Redcolor = new Color(255,0,0);
		// Type 2 gets the red excluded-days title. Any other value, such as the 1 the include
		// panel passes, gets the green included-days title, centred below the panel.
		if(incExcType == 2)
		{
		this.setBorder(BorderFactory.createTitledBorder(empty,LocalizedString.EXCDAYS,TitledBorder.CENTER,TitledBorder.BOTTOM,fon,Redcolor));
		}
		else
		{
		this.setBorder(BorderFactory.createTitledBorder(empty,LocalizedString.INCDAYS,TitledBorder.CENTER,TitledBorder.BOTTOM,fon,Greencolor));
		}

		c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        // REMAINDER makes the summary fill the whole first row above the three editors.
        c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridx=0;
		c.gridy=0;
		c.weightx = 0;
		c.weighty = 1;
		summaryView = new JSchedUISummaryPanel();
		summaryView.SetType(incExcType);
		this.add(summaryView,c);

		// The same constraints object is reused, so fill, insets and weighty carry over to row 1,
		// while gridwidth drops back to one cell per editor.
		c.gridwidth = 1;
		c.gridx=1;
		c.gridy=1;
		dayofmonthView = new JSchedUIDaysOfTheMonthPanel(incExcType,summaryView);
		this.add(dayofmonthView, c);

		// This anchor also stays in force for the specific-dates panel, which is added later with
		// the same constraints.
		c.anchor = GridBagConstraints.PAGE_END;
		c.gridx=0;
		c.gridy=1;
		weekdayView = new JSchedUIWeekDaysPanel(incExcType,summaryView);
		this.add(weekdayView, c);

		c.gridx=2;
		c.gridy=1;
		specificDates = new JSchedUISpecificDatesPanel(incExcType,summaryView);
		// Mouse input on the summary is tied to the specific-dates panel before that panel is
		// added to the layout.
		summaryView.setMouseInputEnable(true,incExcType,specificDates);
		summaryView.setPanelLinks(dayofmonthView,weekdayView,specificDates);


		this.add(specificDates, c);
	}
	public void setLowerLimit(Date currentDate)
	{
		summaryView.setLowerLimit(currentDate);
	}
	/**
	 * Only the three editors receive the schedule here, and the summary gets its schedule through
	 * InitializeCalendar instead.
	 */
	public void SetSchedule(JSchedule sched)
	{
		curSchedule = sched;
		dayofmonthView.SetSchedule(sched);
		weekdayView.SetSchedule(sched);
		specificDates.setSchedule(sched);
	}
	public void InitializeCalendar(JSchedule sched )
	{
		summaryView.InitializeCalendar(sched);
	}
	public void UpdatePanel()
	{
		summaryView.UpdatePanel();
	}
}
