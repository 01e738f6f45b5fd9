/*
 * Disk-selection step of the Linux logical volume wizard, in which the selectable disks are
 * LinuxPhysicalVolume objects. It feeds the base selection step with used and free space figures
 * from VolCalculations, and fills the available-disks model with each volume's name and free
 * space.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;

public class LinuxLVWizDiskSel extends VolWizDiskSel {

    LinuxLVWizDiskSel(DefaultWizardPanelArgSupplier wizardPanelArgs) {
        super(wizardPanelArgs, 2);
    }

    /**
     * Looks up the physical volume by id in the given configuration, then hands it to the object
     * overload.
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
        return getUsedSpaceOnDisk(bmr, Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume,
                                                         diskId));
    }

    protected long getUsedSpaceOnDisk(Bmr bmr, Object diskObject) {
        LinuxPhysicalVolume disk = (LinuxPhysicalVolume)diskObject;

        return VolCalculations.getLinuxPhysicalVolumeUsedSpace(bmr, disk);
    }

    /**
     * Returns 0 for anything that is not a LinuxPhysicalVolume, including null. Free space is
     * measured against the wizard's editable configuration.
     */
    protected long getFreeSpaceOnDiskObject(Object diskObject) {
        long        freeSpace = 0;

        if (diskObject instanceof LinuxPhysicalVolume) {
            LinuxPhysicalVolume disk = (LinuxPhysicalVolume)diskObject;
            freeSpace = VolCalculations.getFreeSpaceInVolume(wizard.getEditableConfig(),
                                                             disk);
        }
        
        return freeSpace;
    }

    /**
     * A null array leaves the model unchanged, and an element of any other type throws a
     * ClassCastException.
     */
    protected void setAvailableDisks(Object[] disks) {
        if (disks != null) {
            DiskData[] disksData = new DiskData[disks.length];
            LinuxPhysicalVolume disk = null;
            long        freeSpace = 0;

            for (int i = 0, l = disks.length; i < l; i++) {
                disk = (LinuxPhysicalVolume)disks[i];

                freeSpace = getFreeSpaceOnDiskObject(disk);

                disksData[i] = new DiskData(disk, disk.getName(), freeSpace);
            }

            m_avlDisksModel.updateModel(disksData);
        }
    }

    /**
         * Return the amount of used space in the current volume.
         *
         * @return used space
         */
    public long getUsedSpace() {
        LinuxLogicalVolume source = (LinuxLogicalVolume)wizard.getSourceObject();
        long freeSpace = 0;
        
        if (source != null) {
            freeSpace = VolCalculations.getFreeSpaceInVolume(wizard.getSourceConfig(),
                                                             source);
            // Free space is clamped so used space never exceeds the length. For example, length
            // 1000 with free space -50 gives 1000, not 1050.
            if(freeSpace < 0) {
                freeSpace = 0;
            }
            return source.getLength() - freeSpace;
        } else {
            return 0;
        }
    }
}
