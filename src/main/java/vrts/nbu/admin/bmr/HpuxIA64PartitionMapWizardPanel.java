/*
 * Wizard page that lets the user pick one target disk for a single HP-UX IA64 partition. The
 * constructor takes the partition from the owning HpuxIA64PartitionMapWizard, and getLength,
 * getUpperPanel and the disk model's size unit all read it. The disk list is fetched through the
 * configuration portal, and results go to disksModelAdapter. The page reports no file system, no
 * swap and zero used space.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * Wizard panel for selecting the disk an HP-UX IA64 partition is mapped to.
 */
public class HpuxIA64PartitionMapWizardPanel extends BaseWizSingleDiskSel
    implements ListSelectionListener
{
    protected DefaultTextField  m_txtPartitionName;
    protected DefaultTextField  m_txtPartitionUsage;
    /**
     * Partition being mapped, set in the constructor before constructPane; getLength and
     * getUpperPanel read it, so it must not be null when they run.
     */
    private HpuxPhysicalVolumePartition m_HpuxIA64Partition; 

    HpuxIA64PartitionMapWizardPanel (DefaultWizardPanelArgSupplier wizArgSupp
        , int panelId)
    {
        super (
            panelId, null, wizArgSupp
            , WIZ_PartitionMappingUtility
            , WIZ_SelectDisksWherePartitionBeMapped
            , null, null);

        // The cast assumes the argument supplier is an HpuxIA64PartitionMapWizard; any other
        // supplier throws ClassCastException here.
        HpuxIA64PartitionMapWizard wiz = (HpuxIA64PartitionMapWizard)getWizardArgSupp();
        m_HpuxIA64Partition = wiz.getHpuxIA64PartitionObject();
        constructPane ();
    }

    
    protected void initializeDisksModels () {
        // The model is created once; later calls keep the existing model and its unit, even if the
        // partition length changes.
        if (m_selDisksModel == null) {
            //It is a selectable disks table, so construct its model, 
            //with Name-Location-Free space columns.
            m_unitToUse = Utilities.getUnit (getLength ());
            // The size unit is picked from the partition length, so free space shows in the same
            // unit as the partition being placed.
            m_selDisksModel = new Name_Loc_Free_TableModel (
                m_unitToUse);
        }
    } 
    
    protected void fireFetchDiskCommand(BMRClientConfigurationPortal portal) {
	    // The DDR argument supplier (requested with true), the wizard's disk vector and the
	    // adapter that receives the fetched disks all go to the portal in one call.
	    portal.fetchDisksForMappingVolume( 
                ((HpuxIA64PartitionMapWizard)wizard).getDDRWizArgSup(true),
	            wizard.getDisksVector (), 
	            disksModelAdapter); 
    }
    
    
    protected long getLength () {
        return m_HpuxIA64Partition.getLength ();
    }

    /**
     * Returns the used length of the disk; negative results are
     * reported as 0.
     */
    protected long getUsedSpaceOnDisk (Bmr bmr, long diskId) {
        long used = VolCalculations.getHpuxIA64DiskUsedLength (bmr, diskId);
	
        // A negative used length is clamped, e.g. -512 gives 0, so free-space figures derived from
        // it are never inflated by a negative value.
        if (used < 0) {
            used = 0;
        }
        return used;
    }
    
    protected boolean isSwapFS () {
        return false;
    }
    
    protected boolean volumeHasFS () {
        return false;
    }

    protected JPanel getUpperPanel () {
    	JPanel panelInfo = new JPanel (new GridBagLayout ());
	    int anchor = GridBagConstraints.WEST;
    	Insets blankInsets = m_zeroInsets;
    	// label for Partition name
        Utilities.constrain (new CommonLabel (LBc_PartitionName), panelInfo, 
    		0, 0,
		    anchor, GridBagConstraints.NONE, 
		    blankInsets, 1.0, 0.0, 1, 1);
	    //partition name value text field here
        m_txtPartitionName = new DefaultTextField (
                    m_HpuxIA64Partition.getName());
        // Name is shown read-only, since the partition is fixed for this wizard.
        m_txtPartitionName.setEditable(false);
        Utilities.constrain (m_txtPartitionName, panelInfo, 
    		0, 1,
		    anchor, GridBagConstraints.HORIZONTAL, 
		    m_midValueInsets, 1.0, 0.0, 1, 1);

        CommonLabel lbDisk = new CommonLabel (LBc_SelectedDisk);
	    Utilities.constrain (lbDisk, panelInfo, 
		    0, 2,
		    anchor, GridBagConstraints.NONE, 
		    blankInsets, 1.0, 0.0, 1, 1);
	    //sel disk value text field here
        m_txtSelDisk = new DefaultTextField ();
        // Read-only; no typed value reaches this field, it only displays the selected disk.
        m_txtSelDisk.setEditable(false);
        // Bottom 5 and right 10 pixel insets leave space under the last row, unlike the zero
        // insets used for the labels.
        Utilities.constrain (m_txtSelDisk, panelInfo, 
    		    0, 3,
		        anchor, GridBagConstraints.HORIZONTAL, 
		        new Insets (0, 0, 5, 10), 1.0, 0.0, 1, 1);
	    return panelInfo;
    }

    public HelpTopicInfo getHelpTopicInfo () {
        return new HelpTopicInfo (getBmrHelpSetId(), 
		"BMRDDRWizardHpuxIA64PartitionMapPage");
    }

    /**
     * @return false for this class
     */
    protected boolean isFSPanelshown () {
        return false;
    }

    /**
     * @return always 0
     */
    protected long getUsedSpace () {
        return 0;
    }
}
