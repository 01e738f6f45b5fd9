/*
 * Supplies the Solaris native disk selection page with space figures and a fixed help topic. Used
 * space is computed for a given disk size and clamped at zero. Free space comes from the Solaris
 * native calculation for Solaris native disks and from the base page for any other disk.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SolarisNativeDiskWizDiskSel extends DiskMapWizDiskSelPanel {

	SolarisNativeDiskWizDiskSel(DefaultWizardPanelArgSupplier argSup) {
		super( argSup, 1 );
	}


	protected long getUsedSpaceOnDisk (Bmr icfg, long disk_size)
	{
		long used= VolCalculations.getSolarisNativeDiskUsedLength( icfg, disk_size);
		if (used < 0) {
			used = 0; // negative values are defaulted to zero
		}
		return(used);	
	}


	public HelpTopicInfo getHelpTopicInfo()
	{
		HelpTopicInfo helpTopicInfo= new HelpTopicInfo(
			getBmrHelpSetId(),
			"BMRDDRWizardSolNativeDiskMapPage"
		);
		return(helpTopicInfo);
	}


	protected long getFreeSpaceOnDisk(Disk disk)
	{
 		if (disk instanceof SolarisNativeDisk)
 			return VolCalculations.getSolarisNativeDiskFreeLength(getEditableConfig(), (SolarisNativeDisk)disk);

 		// all other case will be delegated to super
 		return super.getFreeSpaceOnDisk(disk);
	}

	
}
