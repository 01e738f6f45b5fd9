/*
 * Disk-selection page of the multi-device mapping wizard. It supplies Name_Loc_Free table models
 * for the available and selected disks. It works out used space per disk and in the source volume,
 * and takes the minimum number of disks from the layout page's selected layout.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class LinuxMDWizDiskSel extends VolWizDiskSel 
{
	/**
	 * Filled only by getUsedSpace, so getUsedSpaceString returns null until getUsedSpace has run.
	 */
	private String usedSpaceString;
	
    LinuxMDWizDiskSel(DefaultWizardPanelArgSupplier parent)
    {
        super(parent, 2);
    }
    
    protected BMRBaseTableModel getAvlDisksModel( int masterTab)
    {
        return( new Name_Loc_Free_TableModel(masterTab));
    }


    protected BMRBaseTableModel getSelDisksModel( int masterTab)
    {
        return( new Name_Loc_Free_TableModel(masterTab));
    }

    /**
     * Looks up the disk by id in the configuration's Linux disks, then subtracts its calculated
     * free space from its length with a floor of 0. For example, a 100 GB disk with 30 GB free
     * gives 70 GB.
     */
    protected long getUsedSpaceOnDisk( Bmr config, long diskId)
    {
        long retVal = (long)0;
        LinuxDisk disk = (LinuxDisk)Bmr.getObjectById(config.m_vLinuxDisk, diskId);
        long freeSpace = VolCalculations.calculateFreeSpace(config, disk);
        long diskLength = disk.getLength();
        long usedSpace = diskLength - freeSpace;
        if( usedSpace < (long)0)
            usedSpace = (long)0;
        retVal = usedSpace;
        return( retVal);
    }

    public long getUsedSpace()
    {
        // The source object must be a LinuxMultiDevice, and it is measured in the source
        // configuration rather than the editable one.
        LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject();        
        long freeSpace = VolCalculations.getFreeSpaceInVolume(wizard.getSourceConfig(), multiDevice );
        long usedSpace = multiDevice.getLength() - freeSpace;
        // Negative results are clamped to 0 before being cached as text for getUsedSpaceString.
        if( usedSpace < 0 )
            usedSpace = 0;
        usedSpaceString= Utilities.sizeToString(usedSpace);
        return(usedSpace);
    }
    
    public String getUsedSpaceString()
    {
        return( usedSpaceString );
    }
    
    protected long getVolLengthInBytes()
    {
        LinuxMultiDevice multiDevice = (LinuxMultiDevice)wizard.getSourceObject();        
        return( multiDevice.getLength());
    }


    protected int getMinDisksNeeded()
    {
        // minimum number of disks depends on the selected layout code
        int minDisks = 1;
        // Layout codes 2 and 5 need one disk per stripe, for example 4 stripes gives 4. Code 3
        // needs 2, and every other code needs 1.
        switch( layoutPage.getSelectedLayoutInt() )
        {
        case 2:
        case 5:
            minDisks = layoutPage.getNumStripes();
            break;
        case 3:
            minDisks = 2;
            break;
        }
        return( minDisks);
    }

}
