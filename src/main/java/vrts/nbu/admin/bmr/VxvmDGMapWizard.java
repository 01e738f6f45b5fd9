/*
 * A two-panel wizard for mapping a VxVM disk group: an intro panel followed by the main mapping
 * panel. The disk group is handed to the base class as the source object. getDisksVector picks the
 * candidate disks from the editable configuration based on the client's OS code.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

public class VxvmDGMapWizard extends BMRBaseFormattedWizard
{
    private final static int NUM_PANELS = 2;

	public VxvmDGMapWizard(EditConfigurationDialog ec, VxvmDiskGroup dg )
	{
        super(ec,
              Util.getImage( LocalizedConstants.URL_GF_WaterDGMapping ),
              NUM_PANELS, LocalizedConstants.DG_DiskGroupMappingWizard, dg);

	}

    protected void addWizardPanels()
    {
        addWizardPanel( new DDRWizardIntro( this, WIZ_DiskGroupMapHeader ));
        addWizardPanel( new VxvmDGWizMain( this ));
    }

    public VxvmDiskGroup getDiskGroupObject()
    {
        return (VxvmDiskGroup) m_sourceObj;
    }

    protected Vector  getDisksVector()
    {
        // OS codes: 3 = HP-UX, 4 = AIX, 2 = Solaris
        if(getClient().getOs() == 3)
        {
           return getEditableConfig().m_vHpuxPhysicalVolume;
        }
        if(getClient().getOs() == 4)
        {
           return getEditableConfig().m_vAixPhysicalVolume;
        }
        if(getClient().getOs() == 2)
        {
           return VolFind.getPossibleAvailableSolDisks(getEditableConfig());
        }

        // Any other OS code gives no disk list.
        return null;
    }

}
