/*
 * Supplies the VxVM-specific parts of the volume mapping wizard built on VolMapWizBase: a layout
 * page and a disk selection page, plus lookups that tie the source volume to its disk group, file
 * system and disks in either the source or a reference configuration. getDDRWizSpecificArgSup
 * turns the choices on the layout page into column, copy, stripe and disk group settings on the
 * argument supplier. It expects the panel at PAGE_ONE to be a VolumeMapWizardLayoutPage, so the
 * cast there depends on the pages added here.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/** This class is used to create set of panels used in Volume mapping Wizard
 * for VXVM Volume
 */
public class VxvmVolumeMapWizard extends VolMapWizBase
{
    public VxvmVolumeMapWizard(EditConfigurationDialog parent,
        VxvmVolume sourceVxvmVol) 
    {
        super(parent, (Volume)sourceVxvmVol);
    }
    
    protected void addSpecificWizPanels()
    {
        // The layout page is added before the disk selection page; getDDRWizSpecificArgSup later
        // fetches the panel at PAGE_ONE and casts it to a layout page.
        addWizardPanel(new VxvmVolMapWizardLayoutPage(this));
        addWizardPanel(new VxvmVolWizDiskSel(this));
    }
    
    public VxvmVolume getVolumeObject()
    {
        return (VxvmVolume) m_sourceObj;
    }
    
    protected void getDDRWizSpecificArgSup(DDRVolWizArgSup argSup)
    {
        // One column and one copy are the defaults, and they stand unless the layout page enables
        // stripe or mirror settings below.
        argSup.setColumns(1);
        argSup.setCopies(1);
        
        VolumeMapWizardLayoutPage volPage = 
            (VolumeMapWizardLayoutPage)getPanel(PAGE_ONE);
            
        if ( volPage.isStripeInfoEnabled() )
        {
            // When striping is on, the stripe count becomes the column count and the stripe size
            // becomes the width; for example, 4 stripes gives 4 columns.
            argSup.setColumns( volPage.getNumStripes() );
            argSup.setStripeWidth( volPage.getStripeSize() );
        }
        
        if ( volPage.isMirrorInfoEnabled() )
        {
            argSup.setCopies( volPage.getNumCopies() );
        }
        
        // The disk group is found by id in the edit dialog's read-only configuration; if no group
        // matches, the supplier's group name is simply left unset.
        VxvmDiskGroup vxDG = (VxvmDiskGroup) 
            Bmr.getObjectById
            (
                m_editConf.getReadOnlyBmrObject().m_vVxvmDiskGroup ,
                ((VxvmVolume) getSourceObject()).getVxvmDiskGroupId()
            );
            
        if ( vxDG != null )
        {
            argSup.setDisk_VolGroupName( vxDG.getName() );
        }
        
        argSup.setPassLoggingAttribInCommand(true);
    }
    
    protected VxvmFileSystem getFileSystem()
    {
        return VolFind.findVxFileSystem
            (
                getSourceConfig().m_vVxvmFileSystem ,
                getVolumeObject().getId()
            );
    }
    
    public String getLabel()
    {
        return null;
    }
    
    protected Vector getOriginalDisks()
    {
        return VolFind.findDisks(getSourceConfig(), getVolumeObject());
    }
    
    protected Vector getNewDisks( Bmr refrConfig, Volume newVolume )
    {
        return VolFind.findDisks(refrConfig, (VxvmVolume) newVolume );
    }
    
    public Object getObjectInRefrConfig(Bmr refrConfig)
    {
        // Matching across configurations goes by names rather than ids. The disk group is found in
        // the source configuration, and its toString value, or null when the id is unknown, is
        // passed with the volume name to VolFind.
        Object diskGroup = Bmr.getObjectById
            (
                getSourceConfig().m_vVxvmDiskGroup,
                getVolumeObject().getVxvmDiskGroupId()
            );
            
        String dgName = null;
        
        if ( diskGroup != null )
        {
            dgName = diskGroup.toString();
            
        }
        
        VxvmVolume vol = VolFind.findVxvmVolume
            (
                refrConfig,
                dgName,
                getVolumeObject().getName()
            );
            
        return (vol == null) ? null : (Object)vol;
        
    }		
    
    protected Vector getDisksVector()
    {
        // The disks offered for the new volume come from the editable configuration, not from the
        // source configuration used by getOriginalDisks.
        return getEditableConfig().m_vVxvmDisk;
    }
}
