/*
 * Drives the main page of the HP-UX volume group mapping wizard by giving VolGroupWizMainPanel the
 * lookups, sizes and label strings it needs for an HP-UX volume group. Most methods cast the
 * wizard argument supplier to HpVolGroupMapWizard, then use its source configuration and the id of
 * its volume group. VolCalculations and VolFind then count, size or collect the physical volumes
 * whose group is that id.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

public class HpuxVGWizMain extends VolGroupWizMainPanel {

    HpuxVGWizMain(DefaultWizardPanelArgSupplier ws) {
        super(ws,
                1,
                WIZ_VolumeGroupMappingUtility,
                WIZ_ChooseDisksToAddToVolGroup);

    }

    /**
     * Matches the source volume group to the reference configuration by name, not by id, and
     * returns null when that configuration has no group with that name.
     */
    protected DiskGroup getObjectInRefrConfig(Bmr refConfig) {
        Object obj = Bmr.getObjectByName(refConfig.m_vHpuxVolumeGroup,
                ((HpuxVolumeGroup) getWizardArgSupp().getSourceObject()).getName());
        return ((obj == null) ? null : (DiskGroup) obj);
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(),
                "BMRDDRWizardHPUXVGPage");
    }

    /**
     * Always true, so the base page offers the simplify-volume-group check box for HP-UX groups.
     */
    protected boolean canShowSimplifyVGCheckBox() {
        return true;
    }

    protected String getVolumeGroupName() {
        return ((HpVolGroupMapWizard) getWizardArgSupp()).getVolGroupObject().getName();
    }

    protected int getOriginalNumDisks() {
        HpVolGroupMapWizard hpWiz = (HpVolGroupMapWizard) getWizardArgSupp();
        // Counts the physical volumes in the source configuration whose volume group id equals
        // this group's id.
        return VolCalculations.getNumDisksInDiskGroup(
                hpWiz.getSourceConfig().m_vHpuxPhysicalVolume,
                hpWiz.getVolGroupObject().getId());
    }

    protected long getOriginalVGSize() {
        HpVolGroupMapWizard hpWiz = (HpVolGroupMapWizard) getWizardArgSupp();

        return VolCalculations.getHpuxVolumeGroupSize(hpWiz.getSourceConfig(),
                hpWiz.getVolGroupObject().getId());

    }

    protected long getOriginalVGUsedSpace() {
        HpVolGroupMapWizard hpWiz = (HpVolGroupMapWizard) getWizardArgSupp();

        return VolCalculations.getHpuxVolumeGroupUsedSize(hpWiz.getSourceConfig(),
                hpWiz.getVolGroupObject().getId());
    }

    protected void setOriginalDisks() {
        // We need all the disks that are used in the volume group
        // which is being modified.

        HpVolGroupMapWizard hpWiz = (HpVolGroupMapWizard) getWizardArgSupp();
        // Collects the source configuration's physical volumes that belong to the group being
        // modified, then loads them into m_originalDisksModel.
        Vector vOriginalDisksInGroup = VolFind.findByHpuxVolumeGroupId(
                hpWiz.getSourceConfig().m_vHpuxPhysicalVolume,
                hpWiz.getVolGroupObject().getId());

        setDisks(m_originalDisksModel,
                vOriginalDisksInGroup,
                wizard.getSourceConfig());
    }

    protected String getGroupLabelStr() {
        return LBc_Volume_Group;
    }

    protected String getGroupInfoLabelStr() {
        return LB_VolumeGrpInfo;
    }

    protected String getCreateOnlyStr() {
        return RB_CreateVolGrpOnly;
    }

    protected String getAutoMapStr() {
        return RB_AutoMapInVolGrp;
    }

    protected String getNewGroupSizeStr() {
        return LBc_NewVolGrpSize;
    }

    protected String getOrigGroupSizeStr() {
        return LBc_OriginalVolGroupSize;
    }

    protected long getFreeSpaceOnDisk(Bmr bmrdata, Disk disk) {

        // Used space is computed from the given configuration, so the same disk can show different
        // free space in the source and edited configurations.
        long usedSpace = VolCalculations.getHpuxPhysicalVolumeUsedSpace(bmrdata,
                ((HpuxPhysicalVolume) disk).getId());
        // A negative used value is treated as zero, so free space never exceeds the disk length.
        // For example, length 1000 with used -1 gives 1000, and used 300 gives 700.
        if (usedSpace < 0) {
            usedSpace = 0;
        }
        long available = disk.getLength() - usedSpace;

        return available;
    }
}
