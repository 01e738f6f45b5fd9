/*
 * Provides the disk selection page of the Solaris disk mapping wizard. It overrides how free and
 * used space are measured, and on a Solaris x64 source system it swaps in native-disk table models
 * for the available and selected lists.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SolarisDiskWizDiskSel extends DiskMapWizDiskSelPanel {

    SolarisDiskWizDiskSel(DefaultWizardPanelArgSupplier argsSupplier) {
        super(argsSupplier, 1);
    }

    /**
     * Native disks get their free length from VolCalculations against the editable configuration;
     * any other disk uses the base calculation.
     */
    protected long getFreeSpaceOnDisk(Disk disk) {
		if (disk instanceof SolarisNativeDisk) {
			return VolCalculations.getSolarisNativeDiskFreeLength(
						getEditableConfig(), (SolarisNativeDisk) disk);
		}
		else
			return super.getFreeSpaceOnDisk(disk);
	}

    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
		long usedLength = 0;

		usedLength = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId);

		// A negative used length becomes 0, so a result of -40 shows as no space used.
		if (usedLength < 0)
			usedLength = 0;

		return usedLength;
	}

	protected void initializeDisksModels() {
		// Only the first System entry of the source configuration decides whether this is Solaris
		// x64.
		if (Utilities.isSolx64((vrts.nbu.admin.bmr.db.System)
				Utilities.findFirstinVector(getSourceConfig().m_vSystem))) {
			
			// The models are built only once, and later calls leave the existing ones untouched.
			if (m_avlDisksModel == null) {
				// Both models get the same unit, taken from the length of the disk being mapped,
				// so their sizes are shown in matching units.
				int gUnit = Utilities.getUnit(
								getDiskObject().getLength());
	
				m_avlDisksModel =
					new Name_Free_Native_TableModel(gUnit);
	
				m_selDisksModel =
					new Name_Free_Native_TableModel(gUnit);
			}
		}
		else
			super.initializeDisksModels();
	}

}
