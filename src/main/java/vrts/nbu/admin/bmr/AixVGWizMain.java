/*
 * Supplies the AIX volume-group specifics of the volume-group mapping wizard page: labels, help
 * topic, and the original group's disk count, size, used size and disks. These figures come from
 * VolCalculations and VolFind over the source configuration and the volume group id held by the
 * AixVolGroupMapWizard. Free space per disk is length minus used space, with a negative used value
 * treated as zero.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;

public class AixVGWizMain extends VolGroupWizMainPanel {
	AixVGWizMain( DefaultWizardPanelArgSupplier args) {
		super( args ,
			   1,
			   WIZ_VolumeGroupMappingUtility,
			   WIZ_ChooseDisksToAddToVolGroup );
	}

	protected DiskGroup getObjectInRefrConfig( Bmr bmr ) {
		// Matches by name in the given configuration's AIX volume groups; a missing name yields
		// null.
		Object obj = Bmr.getObjectByName(
				bmr.m_vAixVolumeGroup,
				((AixVolumeGroup)getWizardArgSupp().getSourceObject()).getName() );
		return  obj==null ? null : (DiskGroup) obj;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(
				getBmrHelpSetId(),
				"BMRDDRWizardAIXVGPage");
	}

	protected boolean canShowSimplifyVGCheckBox() { return true; }

	protected String getVolumeGroupName() {
		// Every getWizardArgSupp cast in this class requires the supplier to be an
		// AixVolGroupMapWizard.
		return ((AixVolGroupMapWizard)getWizardArgSupp())
				.getVolGroupObject()
				.getName();
	}

	protected int getOriginalNumDisks() {
		return VolCalculations.getNumDisksInDiskGroup(
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getSourceConfig()
				.m_vAixPhysicalVolume,
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getVolGroupObject()
				.getId() );
	}

	protected long getOriginalVGSize() {
		return VolCalculations.getAixVolumeGroupSize(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getVolGroupObject()
				.getId() );
	}

	protected long getOriginalVGUsedSpace() {
		return VolCalculations.getAixUsedVolumeGroupSize(
			((AixVolGroupMapWizard)getWizardArgSupp()).getSourceConfig(),
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getVolGroupObject()
				.getId() );
	}

	protected void setOriginalDisks() {
		// Only the source configuration's physical volumes that belong to this group id are kept,
		// then loaded into m_originalDisksModel together with the source configuration.
		Vector vDisks = VolFind.findByAixVolumeGroupId(
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getSourceConfig()
				.m_vAixPhysicalVolume,
			((AixVolGroupMapWizard)getWizardArgSupp())
				.getVolGroupObject()
				.getId() );
		setDisks( m_originalDisksModel,  vDisks,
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

	protected long getFreeSpaceOnDisk(  Bmr m_bmr, Disk aDisk ){
    // The cast requires an AixPhysicalVolume. Length 500 with used 200 gives 300; a used value of
    // -1 is raised to 0, giving 500.
    long used =  VolCalculations.getAixPhysicalVolumeUsedSpace(
						m_bmr, ((AixPhysicalVolume)aDisk).getId() );
    if(used < 0) {
				used=0;
		}
		return aDisk.getLength() - used;
	}
}
