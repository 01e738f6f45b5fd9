/*
 * Supplies the disk-selection page of the Linux partition mapping wizard. It shows the partition's
 * name, a recommended disk and the chosen disk, and answers the base page's questions about sizes
 * and file systems. Every size starts from the partition held by the wizard. getUsedSpace becomes
 * the creation size when the wizard builds its arguments for fetching candidate disks. The
 * recommended disk is the best fit among the offered disks, compared with the disk that holds the
 * partition now.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * Linux Partition Map Wizard Panel.
 *  
 */
public class LinuxPartitionMapWizardPanel extends BaseWizSingleDiskSel implements ListSelectionListener {

    protected DefaultTextField m_txtPartitionName;

    protected DefaultTextField m_txtPartitionUsage;

    /**
     * The partition being mapped, taken from the wizard. Field initializers run after the
     * superclass constructor returns and before constructPane, so the panel code can use it.
     */
    private LinuxPartition m_linuxPartition = ((LinuxPartitionMapWizard) getWizardArgSupp()).getLinuxPartitionObject();

    /**
     * Creates a new <B>LinuxPartitionMapWizardPanel </B> instance.
     * 
     * @param panelNum
     *            the wizard panel number.
     */
    LinuxPartitionMapWizardPanel(DefaultWizardPanelArgSupplier wizardArgSupp, int panelNum) {
        super(panelNum, null, wizardArgSupp, WIZ_PartitionMappingUtility, WIZ_SelectDisksWherePartitionBeMapped,
            null, null);
        // Builds the page's components; it must come after the field above is set, because
        // getUpperPanel reads the partition name.
        constructPane();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardLinuxPartitionMapPage");
    }

    protected void initializeDisksModels() {
        // The model is built only once. Its unit is picked from the partition length, so every row
        // of the table shows sizes in that unit.
        if (m_selDisksModel == null) {
            m_unitToUse = Utilities.getUnit(getLength());
            m_selDisksModel = new Name_Loc_Free_TableModel(m_unitToUse);
        }
    }

    protected void fireFetchDiskCommand(BMRClientConfigurationPortal bmrClientConfigPortal) {

        bmrClientConfigPortal.fetchDisksForMappingVolume(((LinuxPartitionMapWizard) wizard).getDDRWizArgSup(true),
            wizard.getDisksVector(), disksModelAdapter);
    }

    /**
     * Get used space to be created.
     * 
     * @return the used space to be created
     */
    protected long getUsedSpace() {
        // If the free-space result is negative, -1 is returned in place of a used size.
        long freeSpace = VolCalculations.getFreeSpaceInVolume(getSourceConfig(), m_linuxPartition);
        if (freeSpace < 0) {
            return -1;
        }
        // Used space is the partition length minus its free space; for a length of 1000 and free
        // space of 300, this returns 700.
        return getLength() - freeSpace;
    }

    /**
     * Get size of the volume.
     * 
     * @return the size of the volume
     */
    protected long getLength() {
        return VolCalculations.getPartitionLength(m_linuxPartition);
    }

    /**
     * Get used space on the disk
     */
    protected long getUsedSpaceOnDisk(Bmr refrConfig, long selDiskId) {
        long usedSpc = 0;
        // The disk is looked up by id in the reference configuration. An unknown id leaves the
        // used space at 0.
        LinuxDisk disk = (LinuxDisk) Bmr.getObjectById(refrConfig.m_vLinuxDisk, selDiskId);
        if (disk != null) {
            usedSpc = (disk.getLength() - VolCalculations.calculateFreeSpace(refrConfig, disk));
        }
        // A negative result, where the calculated free space is larger than the disk length, is
        // clamped to 0.
        if (usedSpc < 0)
            usedSpc = 0;
        return usedSpc;
    }

    /**
     * Get recommended disk for the object.
     * 
     * @return a <B>Disk </B> object
     */
    protected Disk getRecommendedDisk(Disk[] disks) {
        LinuxDisk recDisk = null;
        // Finds the disk that holds the partition now in the source configuration. If there is
        // none, no best fit is tried, null is returned, and the recommended-disk field keeps its
        // initial text.
        LinuxDisk disk = (LinuxDisk) Bmr.getObjectById(getWizardArgSupp().getSourceConfig().m_vLinuxDisk,
            m_linuxPartition.getLinuxDiskId());

        Vector disksVec = Utilities.copyArrayToVector(disks);
        if (disk != null) {
            recDisk = VolFind.findBestFit(m_linuxPartition, disk, disksVec, getWizardArgSupp()
                .getEditableConfig());
        }
        if (recDisk != null) {
            // Fills the read-only field created in getUpperPanel; when there is no recommendation,
            // the field is left unchanged.
            m_txtRecDisk.setText(recDisk.toString());
        }
        return recDisk;
    }

    protected JPanel getUpperPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        int currRow = 0;
        // Adds 5 below and 10 to the right; only the selected-disk field, the last row, uses these
        // insets.
        Insets lftPad20 = new Insets(0, 0, 5, 10);

        CommonLabel volumeNameLabel = new CommonLabel(LBc_PartitionName);
        Utilities
            .constrain(volumeNameLabel, panel, 0, currRow, GridBagConstraints.WEST, GridBagConstraints.NONE,
                m_zeroInsets, 1.0, 0.0, 1, 1);
        // Every label and field sits in column 0, and the pre-incremented currRow puts each one on
        // its own row.
        m_txtPartitionName = new DefaultTextField(m_linuxPartition.getName());
        m_txtPartitionName.setEditable(false);
        Utilities.constrain(m_txtPartitionName, panel, 0, ++currRow, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, m_midValueInsets, 1, 0, 1, 1);

        CommonLabel txtLabel = new CommonLabel(LBc_RecommendedDisk);
        Utilities
            .constrain(txtLabel, panel, 0, ++currRow, GridBagConstraints.WEST, GridBagConstraints.NONE,
                m_zeroInsets, 1.0, 0.0, 1, 1);
        m_txtRecDisk = new DefaultTextField(LB_None);
        m_txtRecDisk.setEditable(false);
        Utilities.constrain(m_txtRecDisk, panel, 0, ++currRow, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_midValueInsets, 1, 0, 1, 1);

        CommonLabel txtSelDisk = new CommonLabel(LBc_SelectedDisk);
        Utilities
            .constrain(txtSelDisk, panel, 0, ++currRow, GridBagConstraints.WEST, GridBagConstraints.NONE,
                m_zeroInsets, 1.0, 0.0, 1, 1);
        // Starts empty and is read-only, so the user can only change it through the page's disk
        // selection.
        m_txtSelDisk = new DefaultTextField();
        m_txtSelDisk.setEditable(false);
        Utilities.constrain(m_txtSelDisk, panel, 0, ++currRow, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            lftPad20, 1, 0, 1, 1);

        return panel;

    }
    
    protected LinuxFileSystem findLinuxFS(){		   
		// Searches the source configuration for a file system on this partition; null means none
		// was found.
		return VolFind.findLinuxFileSystem(getSourceConfig(), m_linuxPartition);
	}

    protected boolean volumeHasFS(){
		LinuxFileSystem linuxfs = findLinuxFS();
	
		if (linuxfs != null) return true;
		else return false;		
	}

    /**
     * True only when a file system is found and its type is 12.
     */
    protected boolean isSwapFS(){
		LinuxFileSystem linuxfs = findLinuxFS();
	
		// file system type 12 is Linux swap
		if (linuxfs != null && linuxfs.getType() == 12) return true;
		else return false;		
	}

}
