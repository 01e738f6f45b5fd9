/*
 * Supplies the disk-selection page of the volume mapping wizard for this volume type, changing how
 * disk space is measured and which table models list the disks. Free space on Solaris native disks
 * comes from VolCalculations against the editable configuration, and any other disk falls back to
 * the parent's rule. Used space is measured with one of two calculation modes picked by the source
 * volume's layout.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

public class SvmVolWizDiskSel extends VolWizDiskSel {
    
    SvmVolWizDiskSel(DefaultWizardPanelArgSupplier argSupplier){
	super(argSupplier, 2);
    }
    
    protected long getFreeSpaceOnDisk(Disk dk){
        if ( dk instanceof SolarisNativeDisk ) {
            return VolCalculations.getSolarisNativeDiskFreeLength
                ( getEditableConfig(), (SolarisNativeDisk)dk );
        }
        return super.getFreeSpaceOnDisk(dk);
    }

    /**
     * Overriden method to get the used space on each disk.
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId){
        long size = 0;
        // Layout 7 is the value the layout page maps to the soft-partition button; only that
        // layout passes 3 as the mode, and every other layout passes 1.
        if(getVolumeObject().getLayout() == 7) {
            size = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId,
                                        3 );
        } else {
            size = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId,
                                        1);
        }
        // A negative result is reported as zero, so callers never get negative used space.
        if(size < 0) size = 0;
        return size;
    }
    
    
    /**
     * Initializes the available disks and selected disk model.
     * If the system is Solaris x64, uses Name_Free_Native_TableModel
     * Otherwise calls super.initializeDisksModels()
     */
     
	protected void initializeDisksModels(){ 
        vrts.nbu.admin.bmr.db.System sSystem = 
            (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(getSourceConfig().m_vSystem);
        // Only an x64 Solaris source system gets the native-disk table models; other systems keep
        // the parent's models.
        if (Utilities.isSolx64(sSystem)) {
            // The models are built once; later calls keep the existing models and the unit chosen
            // on the first call.
            if (m_avlDisksModel == null){
                m_unitToUse = Utilities.getUnit(getVolLengthInBytes());
                m_avlDisksModel = new  Name_Free_Native_TableModel(m_unitToUse);            
                m_selDisksModel = new  Name_Free_Native_TableModel(m_unitToUse);   
            }
        } else {
            super.initializeDisksModels();
        }
    }
}
