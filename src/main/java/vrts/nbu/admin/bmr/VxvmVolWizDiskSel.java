package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.VxvmDisk;

/**
 * Adds specific functionality into VolWizDiskSel class for showing
 * DiskSelection Page in the specific case of adding a new VxVM volume.
 * @see VolWizDiskSel
 */
public class VxvmVolWizDiskSel
	extends VolWizDiskSel 
{
	
	/**
	 * This is the contructor for the action interface.
	 */
	VxvmVolWizDiskSel(DefaultWizardPanelArgSupplier supp)
	{
		// The 2 sits next to the layout page's 1; getMinDisksNeeded reaches that page through
		// getPanel(1).
		super(supp, 2);
	}
	
	
	/**
	 *  Gets used disk space (in bytes) for the specified VxVM disk.
	 *  Negative values are treated as 0.
	 */ 	
	protected long getUsedSpaceOnDisk(Bmr bmr, long diskId)
	{
		long dataSize = 0;
			
		dataSize = VolCalculations.getVxvmDiskUsedSpace(bmr, diskId);
		if(dataSize < 0) // shouldn't happen, but just in case...
			dataSize = 0;
			
		return dataSize;
	}

	/**
	 * Returns an amount of free disk space (in bytes) for the provided
	 * Disk object: its length minus the used space.
	 *
	 * @param objDisk The object to get free space for.
	 * @return Free space (in bytes).	
	 */	
	protected long getFreeSpaceOnDisk(Disk objDisk)
	{
		// Unlike the table's free-space column, this value is not clamped. It goes negative when
		// the used space exceeds the length.
		return ((VxvmDisk)objDisk).getLength() - getUsedSpaceOnDisk(objDisk.getId());
	}

	/**
	 * Counts the log disk as well: a RAID5 volume with logs enabled
	 * needs one more disk.
	 */
	protected int getMinDisksNeeded()
	{
		int minNeeded = super.getMinDisksNeeded();
		
		// if user selected RAID5 layout (4), and EnableLog, we need 1 more disk
		int sLayout = ((VxvmVolMapWizardLayoutPage)getWizardArgSupp().getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedLayoutInt();
		// Panel 1 must be a VxvmVolMapWizardLayoutPage or this cast fails. Code 4 is RAID5.
		if(sLayout == 4)
			if(((VxvmVolMapWizardLayoutPage)getWizardArgSupp().getPanel(BMRBaseFormattedWizard.PAGE_ONE)).isEnableLogsSelected())
				minNeeded++;
				
		return minNeeded;
	}
	
}
