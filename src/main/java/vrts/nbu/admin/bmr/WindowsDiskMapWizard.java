package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 *  The wizard dialog that allows the user to add, change or
 *  delete mappings for a Windows disk
 */
public class WindowsDiskMapWizard extends BMRBaseFormattedWizard {
    /**
     * Must equal the number of addWizardPanel calls in addWizardPanels.
     */
    private static final int NUM_PANELS = 2;

    /**
     * Creates a new Windows disk map wizard
     */
    WindowsDiskMapWizard( EditConfigurationDialog parent, WindowsDisk diskObj ) {
        super( parent, Util.getImage( LocalizedConstants.URL_GF_WaterDiskMapping ),
               NUM_PANELS, LocalizedConstants.DG_DiskMappingWizard, diskObj );
    }
    
    /**
     * Adds the panels to the wizard
     */
    protected void addWizardPanels() {
        // the wizard dialog contains only two panels
        addWizardPanel( new DDRWizardIntro( this, WIZ_DiskMapHeader ) );
        addWizardPanel( new WindowsDiskWizDiskSel( this ) );
    }

    public WindowsDisk getWindowsDiskObject() {
        // The wizard is constructed with a WindowsDisk, so this cast holds.
        return ( WindowsDisk ) getSourceObject();
    }

    protected void sendCommand() {
        // Panel index 1 is the second panel, a WindowsDiskWizDiskSel. It extends
        // DiskMapWizDiskSelPanel, so the cast holds.
        m_bmrClientConfigPortal.mapDisk( getWindowsDiskObject(),
                             getEditableConfigObj(),
                             ( ( DiskMapWizDiskSelPanel )
                               getPanel( PAGE_ONE ) ).
                                getSelectedDisks(),
                             true, m_bmrConfigModelAdapter );
    }
    
    /**
     * Returns disks vector
     */
    protected Vector getDisksVector() {
        return getEditableConfig().m_vWindowsDisk;
    }

}
