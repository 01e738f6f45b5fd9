package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.Volume;

public class HpuxVolWizDiskSel extends VolWizDiskSel {

    HpuxVolWizDiskSel(DefaultWizardPanelArgSupplier ws) {
        // Index 2 places this page after the layout page, which uses index 1.
        super(ws, 2);
    }

    /**
     * Calculates the amount of space used on a disk.
     *
     * @param refbmr the configuration to look in
     * @param diskId the id of the disk for which used space is desired
     * @return the used space on the disk, never negative
     */
    protected long getUsedSpaceOnDisk(Bmr refbmr, long diskId) {

        long uspace = VolCalculations.getHpuxPhysicalVolumeUsedSpace(refbmr, diskId);
        // A negative result counts as 0, so callers never see negative used space.
        if (uspace < 0)
            uspace = 0;
        return uspace;
    }

    /**
     * Returns the used space in the volume being mapped, or 0 if there is none.
     */
    public long getUsedSpace() {

        Volume vol = getVolumeObject();
        // When there is no volume object the result is 0, not an exception.
        if (vol != null)
            return VolCalculations.getUsedSpaceInVolume(wizard.getSourceConfig(),
                    (HpuxLogicalVolume) vol);
        else
            return 0;
    }
}
