/*
 * Supplies the Windows-specific parts of the volume mapping wizard on VolMapWizBase: a Windows
 * layout page and an LDM disk selection page, plus lookups of the source volume's file system,
 * label and disks. A matching volume in a reference configuration is found by name.
 * getDDRWizSpecificArgSup reads the selected layout value from PAGE_ONE and, for some values, the
 * selected disks from PAGE_TWO, then sets columns or copies on the argument supplier.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * This class is used to create set of panels used in Volume mapping Wizard
 * for Windows Volumes
 */
 public class WinVolMapWizard extends VolMapWizBase
{
    public WinVolMapWizard(EditConfigurationDialog parent, WindowsVolume vol)
    {
        super(parent, vol);
    }
    
    protected void addSpecificWizPanels()
    {
        addWizardPanel(new WinVolWizLayout(this));
        addWizardPanel(new WinLdmVolWizDiskSel(this));
    }
    
    public WindowsVolume getWindowsVolumeObject()
    {
        return (WindowsVolume)getSourceObject();
    }
    
    protected WindowsFileSystem getFileSystem()
    {
        return VolFind.findWindowsFileSystem(getSourceConfig().m_vWindowsFileSystem, getWindowsVolumeObject().getId());
    }
    
    public String getLabel()
    {
        // The label is taken from the source volume's file system, or is null when none is
        // recorded for its id.
        if(getFileSystem() != null)
            return getFileSystem().getLabel();
        return null;
    }
    
    protected Vector getOriginalDisks()
    {
        return VolFind.findDisks(getSourceConfig(), (WindowsVolume)getSourceObject());
    }		
    
    protected Vector getNewDisks( Bmr bmr, Volume newVol)
    {           
        return VolFind.findDisks(bmr, (WindowsVolume)newVol);
    }
    
    public Object getObjectInRefrConfig(Bmr sysConf)
    {
        // Matching is by the source volume's name in the reference configuration's Windows volume
        // list, and the result is null when no name matches.
        Object vol = Bmr.getObjectByName(sysConf.m_vWindowsVolume, ((Volume)getSourceObject()).getName());
        if(vol != null)
            return vol;
        return null;
    }		
    
    protected Vector getDisksVector()
    {			
        return getEditableConfig().m_vWindowsDisk;		
    }
    
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup)
    {
        VolumeMapWizardLayoutPage volPage = (VolumeMapWizardLayoutPage)getPanel(PAGE_ONE);	
        int layoutInt = volPage.getSelectedLayoutInt();
        // For layout value 3, the column count is the number of selected disks. If no disks are
        // selected, it falls back to the source volume's own column count.
        if (layoutInt == 3) 
        {
            VolWizDiskSel diskSel = (VolWizDiskSel) getPanel(PAGE_TWO);
            Vector selDisks = diskSel.getSelectedDisks();
            if ( selDisks != null && selDisks.size() != 0 )
                argSup.setColumns( selDisks.size() );
            else
                argSup.setColumns( ((WindowsVolume)getSourceObject()).getColumns() );
        }

	// Layout value 2 sets two copies and leaves the columns unset.
	if( layoutInt == 2)
        {
            argSup.setCopies( 2 );
        }

	// Layout value 4 also takes the selected disk count, but its fallback has a floor of 2: a
	// source volume with 0 or 1 columns gets 2, and one with 3 keeps 3.
	if( layoutInt == 4) 
        {
            VolWizDiskSel diskSel = (VolWizDiskSel) getPanel(PAGE_TWO);
            Vector selDisks = diskSel.getSelectedDisks();
            if ( selDisks != null && selDisks.size() != 0 )
                argSup.setColumns( selDisks.size() );
            else
            {
                int columns = ((WindowsVolume)getSourceObject()).getColumns();
                if(columns <= 1)
                    columns = 2;
                argSup.setColumns( columns);
            }
        }

    }
    
}
