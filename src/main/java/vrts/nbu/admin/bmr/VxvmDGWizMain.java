/*
 * Drives the main page of the VxVM disk group mapping wizard by filling in the group-specific
 * hooks of VolGroupWizMainPanel. Sizes, disk counts and the original disk list are read from the
 * wizard's source configuration. Each is keyed by the id of the disk group held by
 * VxvmDGMapWizard. setOriginalDisks resolves each VxVM disk of that group to the platform disk it
 * sits on and loads the result into the original-disks model. getFreeSpaceOnDisk reports the space
 * left on a candidate target disk. For Solaris x64 sources, initializeDisksModels installs its own
 * table models instead of the inherited ones.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * Main Panel for Groups mappning wizard (VxVM)
 * 
 * @see VxvmDGMapWizard
 */
public class VxvmDGWizMain extends VolGroupWizMainPanel {
    
    VxvmDGWizMain(DefaultWizardPanelArgSupplier argSupp) {
        super(argSupp, 1, WIZ_DiskGroupMappingUtility, WIZ_ChooseDisksToAddToDiskGroup);
    }
    
    protected void initializeDisksModels() {
        
        vrts.nbu.admin.bmr.db.System system = (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(
        		getSourceConfig().m_vSystem);
        
        //If it is a solaris 64 disk set a different set of models
        if (Utilities.isSolx64(system)) {
            // Models are built only once, so later calls leave the existing models and their unit
            // unchanged. All three models share one unit taken from the original group size, so
            // the original, available and selected tables show sizes in the same unit.
            if(m_originalDisksModel == null) {
        		int unit;
        		unit = Utilities.getUnit(getOriginalVGSize());
        		// for original disk group
                m_originalDisksModel = new Name_SizeTableModel(unit);
                
        		// for Available disks
                m_avlDisksModel = new Name_Size_NativeTableModel(unit);
                
        		// Selected disk models
                m_selDisksModel = new Name_Size_NativeTableModel(unit);
            }
        } else
            super.initializeDisksModels();
    }
    
	// get the disk group object corresponding to the one in source db
	protected DiskGroup getObjectInRefrConfig(Bmr targetBmr) {
		// Looks up the disk group in the target configuration whose name equals the source group's
		// name. Returns null when no group of that name exists there.
		Object dg = Bmr.getObjectByName(targetBmr.m_vVxvmDiskGroup,
			((VxvmDiskGroup) getWizardArgSupp().getSourceObject()).getName());
		return dg == null ? null : (DiskGroup) dg;
	}
	
	protected String getVolumeGroupName() {
		return ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getName();
	}
	
	protected boolean canShowSimplifyVGCheckBox() {
		return true; //Always true
	}
	
	protected String getSimplifyVGText() {
		return RB_SimplifyDiskGroup;
	}
	
	protected int getOriginalNumDisks() {
		return VolCalculations.getNumDisksInDiskGroup(((VxvmDGMapWizard) getWizardArgSupp())
			.getSourceConfig().m_vVxvmDisk, ((VxvmDGMapWizard) getWizardArgSupp())
			.getDiskGroupObject().getId());
	}
	
	protected long getOriginalVGSize() {
		return VolCalculations.getVxvmDiskGroupSize(((VxvmDGMapWizard) getWizardArgSupp())
			.getSourceConfig(), ((VxvmDGMapWizard) getWizardArgSupp())
			.getDiskGroupObject().getId());
	}
	
	protected long getOriginalVGUsedSpace() {
		return VolCalculations.getVxvmDiskGroupUsedSize(((VxvmDGMapWizard) getWizardArgSupp())
			.getSourceConfig(), ((VxvmDGMapWizard) getWizardArgSupp()).getDiskGroupObject().getId());
	}
	
	protected void setOriginalDisks() {
		Vector vDisks = null;
		// Collects the source VxVM disks that belong to this group. The branches below keep only
		// disks that resolve to a physical disk for the client's OS code (4, 3 or 2). vDisks stays
		// null when this list is null, when nothing resolves or when the code is another value,
		// and setDisks then receives null.
		Vector _tDisks = VolFind.findByVxvmDiskGroupId(((VxvmDGMapWizard) getWizardArgSupp())
			.getSourceConfig().m_vVxvmDisk,((VxvmDGMapWizard) getWizardArgSupp())
			.getDiskGroupObject().getId());
		if (_tDisks != null) {
			if (getWizardArgSupp().getClient().getOs() == 4) {
				AixPhysicalVolume tempAixPV;
				for (int i = 0; i < _tDisks.size(); i++) {
					VxvmDisk disk = (VxvmDisk) _tDisks.get(i);
					tempAixPV = VolFind.findAixDisk(getWizardArgSupp().getSourceConfig(), disk);
					if (tempAixPV != null) {
						if (vDisks == null)
							vDisks = new Vector();
						vDisks.add(tempAixPV);
					}
				}
			} else if (getWizardArgSupp().getClient().getOs() == 3) {
				HpuxPhysicalVolume tempHpuxPV;
				for (int i = 0; i < _tDisks.size(); i++) {
					VxvmDisk disk = (VxvmDisk) _tDisks.get(i);
					tempHpuxPV = VolFind.findHpuxDisk(getWizardArgSupp().getSourceConfig(), disk);
					if (tempHpuxPV != null) {
						if (vDisks == null)
							vDisks = new Vector();
						vDisks.add(tempHpuxPV);
					}
				}
			} else if (getWizardArgSupp().getClient().getOs() == 2) {
				SolarisDisk tempSolarisPV;
				for (int i = 0; i < _tDisks.size(); i++) {
					VxvmDisk disk = (VxvmDisk) _tDisks.get(i);
					tempSolarisPV = VolFind.findSolarisDisk(getWizardArgSupp().getSourceConfig(), disk);
					if (tempSolarisPV != null) {
						if (vDisks == null)
							vDisks = new Vector();
						vDisks.add(tempSolarisPV);
					}
				}
			}
		}
		// The original-disks model is filled from the platform disks gathered above, and from
		// nothing when vDisks is null.
		setDisks(m_originalDisksModel, vDisks, wizard.getSourceConfig());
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
		return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardVxvmDgPage");
	}
	
	protected long getFreeSpaceOnDisk(Bmr targetBmr, Disk disk) {
		
		// Free space is the disk length minus the space used on it in the target configuration;
		// for example, a 1000-unit disk with 300 used gives 700. Solaris native disks skip this
		// and return the helper's free length directly. Any other disk type keeps a used space of
		// 0 and reports its full length.
		long usedSpace = 0;
		
		if (disk instanceof AixPhysicalVolume)
			usedSpace = VolCalculations.getAixPhysicalVolumeUsedSpace(targetBmr, ((AixPhysicalVolume) disk)
				.getId());
		else if (disk instanceof HpuxPhysicalVolume)
			usedSpace = VolCalculations.getHpuxPhysicalVolumeUsedSpace(targetBmr, ((HpuxPhysicalVolume) disk)
				.getId());
		else if (disk instanceof SolarisDisk)
			usedSpace = VolCalculations.getSolarisDiskUsedSpace(targetBmr, ((SolarisDisk) disk).getId());
		else if (disk instanceof SolarisNativeDisk) {
			return VolCalculations.getSolarisNativeDiskFreeLength(targetBmr, (SolarisNativeDisk) disk);
		}
		
		// A negative used-space result is clamped to 0, so the reported free space never exceeds
		// the disk length.
		if (usedSpace < 0)
			usedSpace =0;
		
		return (disk.getLength() - usedSpace);
	}
}
