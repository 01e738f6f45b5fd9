package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;

/** This class represents the disk selection page for the NT LDM volumes
 */
public class WinLdmVolWizDiskSel extends VolWizDiskSel
{
	WinLdmVolWizDiskSel( DefaultWizardPanelArgSupplier basePanelArgs)
	{
		super( basePanelArgs, 2 );
	}
	
	protected long getUsedSpaceOnDisk(Bmr bmr, long objId)
	{
		// Negative used space is reported as 0.
		long usedSpace = VolCalculations.getWindowsDiskUsedSpace( bmr, objId );
		if( usedSpace < 0 )
			usedSpace = 0;
		return usedSpace;
	}
	
	protected int getMinDisksNeeded()
	{
		//layout -1 needs one disk, layout -2 needs two disks
		int layout = layoutPage.getSelectedLayoutInt();
		// The starting value of 1 is always replaced; layouts other than -1 and -2 take the base
		// class minimum.
		int disks = 1;
		if( layout == -1)
			disks = 1;
		else if( layout == -2)
			disks = 2;
		else
			disks = super.getMinDisksNeeded(); 

		return disks;
	}
}
