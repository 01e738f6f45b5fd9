/*
 * Specializes the volume-group mapping page for an SVM disk set by supplying its labels, help
 * topic, table models and free-space rule. The original disk count, size, used space and disks all
 * come from the wizard's source configuration and its disk set, which requires the argument
 * supplier to be an SvmDiskSetMapWizard. On Solaris x64 it builds its own native-disk models;
 * otherwise it leaves model creation to the base panel. The matching disk set in a reference
 * configuration is found by name, not by id.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;

public class SvmDiskSetWizMain extends VolGroupWizMainPanel {

    SvmDiskSetWizMain( DefaultWizardPanelArgSupplier wizardParamSup ) {
        super( wizardParamSup, 1, WIZ_DiskSetMappingUtility, WIZ_ChooseDisksToAddToDiskSet );
    }

    protected void initializeDisksModels() {
	// The first System of the source configuration decides whether the native models below are
	// used.
	if ( Utilities.isSolx64( ( vrts.nbu.admin.bmr.db.System )Utilities.findFirstinVector( getSourceConfig().m_vSystem ) ) ) {
	    // Builds the models only once, keyed on the original-disks model being unset.
	    if( m_originalDisksModel == null ) {
		// All three models share a unit chosen by Utilities.getUnit from the original disk set
		// size.
		int unit = Utilities.getUnit( getOriginalVGSize() );
		m_originalDisksModel = new Name_SizeTableModel( unit );
	        // The available and selected tables use the native model, while the original-disks
	        // table uses the plain name/size model.
	        m_avlDisksModel = new Name_Size_NativeTableModel( unit );
		m_selDisksModel = new Name_Size_NativeTableModel( unit );
            }
	} else {
	    super.initializeDisksModels();
	}
    }
    
    protected DiskGroup getObjectInRefrConfig( Bmr refrBmr ) {
	// Matches by disk set name because ids may differ between configurations; null when the
	// reference configuration has no set with that name.
	Object obj = Bmr.getObjectByName( refrBmr.m_vSvmDiskSet, ( ( SvmDiskSet ) getWizardArgSupp().getSourceObject() ).getName() );
	if( obj == null )
            return null;

	return  ( DiskGroup ) obj;
    }

    protected boolean canShowSimplifyVGCheckBox() {
        return true;
    }
    
    protected String getSimplifyVGText() {
        return RB_SimplifyDiskSet;
    }
    
    protected String getVolumeGroupName() {
        return ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getDiskSetObject().getName();
    }
    
    protected int getOriginalNumDisks() {
        return VolCalculations.getNumDisksInDiskGroup( ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getSourceConfig(), 
                                                   ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getDiskSetObject() );
    }
    
    protected long getOriginalVGSize() {
        return VolCalculations.getSvmDiskSetSize( ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getSourceConfig(), 
                                                   ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getDiskSetObject() );
    }
    
    protected long getOriginalVGUsedSpace() {
        return VolCalculations.getSvmDiskSetUsedSize( ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getSourceConfig(), 
                                                   ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getDiskSetObject().getId() );
    }


    protected void setOriginalDisks() {
        Vector disks = VolFind.findDisksInDiskSet( ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getSourceConfig(), 
                                                   ( (SvmDiskSetMapWizard)getWizardArgSupp() ).getDiskSetObject() );
        // Loads the disks of the original disk set from the source configuration into the
        // original-disks table.
        setDisks( m_originalDisksModel, disks, wizard.getSourceConfig() );
    }

    protected String getGroupLabelStr() {
        return LBc_DiskSet;
    }

    protected String getGroupInfoLabelStr() {
        return LB_DiskSetInfo;
    }

    protected String getAutoMapStr() {
        return RB_AutoMapInDiskSet;
    }

    protected String getCreateOnlyStr() {
        return RB_CreateDiskSetOnly;
    }

    protected String getNewGroupSizeStr() {
        return LBc_NewDiskSetSize;
    }

    protected String getOrigGroupSizeStr() {
        return LBc_OriginalDiskSetSize;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo( this.getBmrHelpSetId(), "BMRDDRWizardSvmDSPage" );
    }


    /**
     * Native disks get their free length from VolCalculations; any other disk must be a
     * SolarisDisk, because it is cast to get its id for the used-space lookup.
     */
    protected long getFreeSpaceOnDisk( Bmr refConf, Disk disk ) {
	if ( disk instanceof SolarisNativeDisk ) {
	    return VolCalculations.getSolarisNativeDiskFreeLength( refConf, ( SolarisNativeDisk )disk );
	}
	else {
	    long used = VolCalculations.getSolarisDiskUsedSpace( refConf, ( ( SolarisDisk ) disk ).getId() );
	    // A negative used value counts as zero, so free space is at most the disk length; length
	    // 4000 with used 1500 gives 2500.
	    if ( used < 0 ) 
		used = 0;

	    return disk.getLength() - used;
	}
    }
}//end of class
