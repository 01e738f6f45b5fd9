/*
 * Disk-selection page of the HP-UX physical volume mapping wizard. Used space per disk comes from
 * the IA64 disk calculation with negatives clamped to 0. Free space for an HpuxPhysicalVolume is
 * computed against the editable configuration, and other disks fall back to the parent
 * calculation.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

public class HpuxPhysicalVolWizDiskSel extends DiskMapWizDiskSelPanel
{
	HpuxPhysicalVolWizDiskSel (DefaultWizardPanelArgSupplier wizArgSupplier) {
	    super (wizArgSupplier, 1);
	}

	/**
	 * Overrides DiskMapWizDiskSelPanel method. Returns the used length
	 * of the disk; negative results are reported as 0.
	 */
	protected long getUsedSpaceOnDisk (Bmr bmr, long diskId) 
    {
		long used = VolCalculations.getHpuxIA64DiskUsedLength (bmr, diskId);
        if (used < 0) 
        {
			used = 0;
		}
        return used;
	}
    
    public HelpTopicInfo getHelpTopicInfo ()
    {
        return new HelpTopicInfo (
		getBmrHelpSetId(), "BMRDDRWizardHpuxIA64DiskMapPage");
    }

	protected long getFreeSpaceOnDisk (Disk disk) {
        
        if (disk instanceof HpuxPhysicalVolume) {
            // The calculation uses the editable configuration, so free space reflects the edits
            // made in the wizard.
            return VolCalculations.calculateFreeSpace (
                getEditableConfig(), (HpuxPhysicalVolume)disk);
        } else {
            return super.getFreeSpaceOnDisk (disk);
        }
    }
}
