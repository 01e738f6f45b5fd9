/*
 * Adapts the generic volume-group mapping page to software disk groups. It supplies the group's
 * name, its disk count, size and used space in the source configuration, its original disks and
 * its match in a reference configuration, along with the disk-group label strings. Every lookup
 * uses the id or name of the SfwDiskGroup held by the owning SfwDGMapWizard.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDGWizMain extends VolGroupWizMainPanel {
	
	/**
	 * The value 1 is passed unchanged to the base panel constructor.
	 */
	SfwDGWizMain( DefaultWizardPanelArgSupplier argSup ) 
	{
		super(	argSup, 
				1, 
				WIZ_DiskGroupMappingUtility, 
				WIZ_ChooseDisksToAddToDiskGroup 
			);
	}
	
	/**
	 * The match is found by the source group's name in the reference configuration's SFW disk
	 * groups; null when no group has that name.
	 */
	protected DiskGroup getObjectInRefrConfig( Bmr refrConfig ) {
		Object v = Bmr.getObjectByName( refrConfig.m_vSfwDiskGroup, ((SfwDiskGroup)getWizardArgSupp().getSourceObject()).getName() );
		if ( v == null ) {
			return null;
		}
		return (DiskGroup)v;
	}

	protected String getVolumeGroupName() {
		return ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getName();
	}
	
	protected int getOriginalNumDisks() {
		return VolCalculations.getNumDisksInDiskGroup(
			((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig().m_vSfwDisk,
			((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId()
		);
	}
	protected long getOriginalVGSize() {
		return VolCalculations.getSfwDiskGroupSize(((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(), ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
	}

	protected long getOriginalVGUsedSpace() {
		long origFreeSpace=VolCalculations.getSfwDiskGroupFreeSize(((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(), ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject().getId());
		// A negative free size is clamped to zero, so the used space never exceeds the total. For
		// example, size 100 with free -5 gives used 100.
		origFreeSpace= origFreeSpace < 0 ? 0 : origFreeSpace;
		
		return getOriginalVGSize() - origFreeSpace;
	}
	/**
	 * Disks are found in the source configuration through the wizard's disk group and loaded into
	 * the original-disks model.
	 */
	protected void setOriginalDisks() {
		Vector v=VolFind.findDisksInDiskGroup(((SfwDGMapWizard)getWizardArgSupp()).getSourceConfig(), ((SfwDGMapWizard)getWizardArgSupp()).getDiskGroupObject());
		setDisks( m_originalDisksModel, v, wizard.getSourceConfig() );
	}

	protected String getGroupLabelStr() {
		return LBc_DiskGroup;
	}

	protected String getGroupInfoLabelStr() {
		return LB_DiskGrpInfo;
	}

	protected String getAutoMapStr() {
		return RB_AutoMapInDiskGrp;
	}

	protected String getCreateOnlyStr() {
		return RB_CreateDiskGrpOnly;
	}

	protected String getNewGroupSizeStr() {
		return LBc_NewDiskGrpSize;
	}

	protected String getOrigGroupSizeStr() {
		return LBc_OriginalDiskGroupSize;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSFWDGPage"); //$NON-NLS-1$
	}
	
	/**
	 * The disk is cast to SfwDisk, so only SFW disks may be passed here.
	 */
	protected long getFreeSpaceOnDisk(Bmr config, Disk disk) {
		return VolCalculations.calculateFreeSpace(config, (SfwDisk)disk);
	}
}
