/*
 * Disk selection page of the SFW volume wizard, placed second. It works out each disk's used space
 * from the SFW disk list and free space calculations, and raises the minimum disk count by one
 * when the layout page shows code 4 with logs selected.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;

public class SfwVolWizDiskSel extends VolWizDiskSel {

    SfwVolWizDiskSel(DefaultWizardPanelArgSupplier wizArgSupplier) {
        super(wizArgSupplier, 2); //Always set wizard panel index
    }
    
    /**
     * Used space is length minus computed free space, clamped at 0; length 100 with free 120 gives
     * 0, and an unknown disk id also gives 0.
     */
    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
        
        long usedSpace = 0;
        Object obj = Bmr.getObjectById(bmr.m_vSfwDisk, diskId);
        if(obj != null) {
            long freeSpace = VolCalculations.calculateFreeSpace(bmr, (SfwDisk) obj);
            usedSpace = ((SfwDisk) obj).getLength() - freeSpace;
            if(usedSpace < 0) usedSpace = 0;
        }    

        return usedSpace;
    }
    /**
     * Reads the chosen layout code from the first page each time, so the minimum follows changes
     * made there; for code 4 with logs on, a base of 3 becomes 4.
     */
    protected int getMinDisksNeeded() {
        
        int retVal = super.getMinDisksNeeded();
        // RAID-5 with logging enabled needs one more disk
        int selLayout = ((SfwVolMapWizardLayoutPage) getWizardArgSupp().getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedLayoutInt();
        if ((selLayout == 4) &&  
           ((SfwVolMapWizardLayoutPage) getWizardArgSupp().getPanel(BMRBaseFormattedWizard.PAGE_ONE)).isEnableLogsSelected()) {

            return retVal+1;
        } else {
            return retVal;
        }
      
    }
}
