/*
 * Disk-selection page for AIX logical volume mapping that reports space through AIX-specific
 * calculations: used space per physical volume, and the space used by the volume being mapped in
 * the source configuration.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;

public class AixVolWizDiskSel extends vrts.nbu.admin.bmr.VolWizDiskSel{
    AixVolWizDiskSel(DefaultWizardPanelArgSupplier supplier) {
        super(supplier,2);
    }

    protected long getUsedSpaceOnDisk(Bmr om, long diskId) {
        long i = VolCalculations.getAixPhysicalVolumeUsedSpace(om, diskId);
        // A negative result is clamped so that callers never see less than zero used space.
        if (i < 0)
            i = 0;
        return i;
    }

    public long getUsedSpace(){
        Volume vol =  getVolumeObject();
        long result = 0;
        // With no volume object the used space stays 0.
        if(vol != null) {
           result = VolCalculations.getUsedSpaceInVolume(wizard.getSourceConfig(),(AixLogicalVolume)vol);
        }
        return result;
    }


}
