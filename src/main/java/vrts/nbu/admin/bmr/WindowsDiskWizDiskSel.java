package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

public class WindowsDiskWizDiskSel extends DiskMapWizDiskSelPanel {

    WindowsDiskWizDiskSel( DefaultWizardPanelArgSupplier args ) {
        super(args, 1);
    }
    
    /**
     *  returns the space used by Windows volumes on the disk
     *  with the given serial number; negative values count as zero
     */
    protected long getUsedSpaceOnDisk(Bmr editConfig, long diskSerialNumber)
    {
     
        // disk used by Windows Manager
        long winDiskUsedSpace = 0; 
        
        winDiskUsedSpace = VolCalculations.getWindowsDiskUsedSpace( editConfig,
                                                 diskSerialNumber );
                                                 
        // A negative total is reported as zero, e.g. -4096 becomes 0, so callers never see
        // negative used space.
        if ( winDiskUsedSpace < 0 )     //data is inconsistent
            winDiskUsedSpace = 0;
         
        return winDiskUsedSpace;
    }
    
}
