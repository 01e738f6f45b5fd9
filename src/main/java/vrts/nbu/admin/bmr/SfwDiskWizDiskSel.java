package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;

/**
 * A wizard panel to select disks for mapping.
 */
public class SfwDiskWizDiskSel extends DiskMapWizDiskSelPanel
{
	SfwDiskWizDiskSel(DefaultWizardPanelArgSupplier pArgs) {
		// Pane 1 is the target pane, so disks are chosen from the target configuration.
		super(pArgs, 1); //target pane
	}

	//Used space is the disk length less its free space.
	protected long getUsedSpaceOnDisk(Bmr pBmr, long disk_id) {

		// An unknown disk id gives 0. For example, a length of 1000 with 300 free gives 700 used.
		long freeSpace = 0;
		Object oSfwDisk = Bmr.getObjectById(pBmr.m_vSfwDisk, disk_id);
		if (oSfwDisk != null) {
			freeSpace = VolCalculations.calculateFreeSpace(pBmr, (SfwDisk)oSfwDisk);
			freeSpace = ((SfwDisk)oSfwDisk).getLength() - freeSpace;
		}
		return freeSpace;
	}

}
