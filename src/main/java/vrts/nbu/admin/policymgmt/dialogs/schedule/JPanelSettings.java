package vrts.nbu.admin.policymgmt.dialogs.schedule;

import javax.swing.ImageIcon;

import vrts.nbu.admin.policymgmt.util.JSchedule;

/**
* A generic interface allowing a JSchedule to be associated
* with a panel of settings.
*/
public interface JPanelSettings
{
	/*
	*  Update the panel based on the data contained within
	*  sched */
	public void Edit(JSchedule sched);

	/*
	*  Returns a schedule updated from the values in the panel
	*/
	public JSchedule Save();
		
	/*
	* Indicates true that the panel has been added to a schedule
	* or false if it has been removed from a schedule
	*/
	public boolean isSelected();

	/*
	* Gets ImageIcon version of this schedule type enabled
	*/
	public ImageIcon getEnabledImageIcon();

	/*
	* Gets ImageIcon version of this schedule type disabled
	*/
	public ImageIcon getDisabledImageIcon();

	
}
