/*
 * Two-page wizard for mapping an SVM disk set: an intro page, then SvmDiskSetWizMain, with the
 * disk set as the source object and the possible available Solaris disks of the editable
 * configuration as candidates.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SvmDiskSet;

public class SvmDiskSetMapWizard extends BMRBaseFormattedWizard {
    /**
     * Matches the two panels added in addWizardPanels.
     */
    private static final int NUM_PANELS = 2;

    SvmDiskSetMapWizard( EditConfigurationDialog parent, SvmDiskSet ds ) {
        super( parent, Util.getImage( URL_GF_WaterDGMapping ), NUM_PANELS, DG_DiskSetMappingWizard, ds );
    }

    protected void addWizardPanels() {
        addWizardPanel( new DDRWizardIntro( this, WIZ_DiskSetMapHeader ) );     
        addWizardPanel( new SvmDiskSetWizMain( this ) );
    }
 
    public SvmDiskSet getDiskSetObject() {
        return ( SvmDiskSet )m_sourceObj;
    }

    protected Vector getDisksVector() {
        return VolFind.getPossibleAvailableSolDisks( getEditableConfig() );
    }

}//end of class
