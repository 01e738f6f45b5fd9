package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * Wizard for mapping a Linux partition.
 *  
 */
public class LinuxPartitionMapWizard extends BMRBaseFormattedWizard {

    /**
     * One intro panel plus the mapping panel at index 1, which getDDRWizArgSup reads.
     */
    private static final int NUM_PANELS = 2;

    /**
     * Creates a new <B>LinuxPartitionMapWizard </B> instance for the given
     * partition.
     * 
     */
    LinuxPartitionMapWizard(EditConfigurationDialog config, LinuxPartition linuxPartition) {
        super(config, NUM_PANELS, LocalizedConstants.DG_PartitionMappingWizard, linuxPartition);
    }

    protected void addWizardPanels() {
        addWizardPanel(new DDRWizardIntro(this, WIZ_PartitionMapHeader));
        addWizardPanel(new LinuxPartitionMapWizardPanel(this, 1));
    }

    /**
     * Retrieve the Source object.
     * 
     * @return a <B>LinuxPartition</B> object
     */
    public LinuxPartition getLinuxPartitionObject() {
        return (LinuxPartition) getSourceObject();
    }

    /**
     * Get DDRWizArgSup object for MapPartition type (LIST or SEND Disks
     * command).
     * 
     * @param isList
     *            : true for LIST command, false for SEND command.
     * 
     * @return an DDRWizArgSupp object for interface command (LIST or SEND Disks
     *         command)
     */
    protected DDRVolWizArgSup getDDRWizArgSup(boolean isList) {
        DDRVolWizArgSup ddrWizArgSupp = new DDRVolWizArgSup();
        // The cast holds because addWizardPanels puts a LinuxPartitionMapWizardPanel at index 1.
        LinuxPartitionMapWizardPanel linuxPartitionMapWizardPanel = (LinuxPartitionMapWizardPanel) getWizard()
            .getPanel(PAGE_ONE);
        ddrWizArgSupp.setSelFSOption(linuxPartitionMapWizardPanel.getSelectedFileSysOption());
        Vector selDisks = new Vector();
        // A partition maps to exactly one disk, so the vector holds just the selected disk.
        selDisks.add(linuxPartitionMapWizardPanel.getSelectedDisk());
        ddrWizArgSupp.setSelDisks(selDisks);
        // SEND uses the full size to create. LIST uses the space already in use, which can be -1
        // when free space cannot be computed.
        if (!isList)
            ddrWizArgSupp.setCreationSize(linuxPartitionMapWizardPanel.getTotalCreationSize());
            else
            ddrWizArgSupp.setCreationSize(linuxPartitionMapWizardPanel.getUsedSpace());
        ddrWizArgSupp.setEditableConfigObj(getEditableConfigObj());
        ddrWizArgSupp.setResource(getLinuxPartitionObject());
        ddrWizArgSupp.setResourceLabel(DDRWizardHelper.getResourceLabel(getSourceObject(), null));
        ddrWizArgSupp.setListDisk(isList);
        return ddrWizArgSupp;
    }

    /**
     * false builds the SEND arguments. The panel builds LIST arguments with true when fetching
     * disks.
     */
    protected void sendCommand() {
        m_bmrClientConfigPortal.mapPartition(getDDRWizArgSup(false), m_bmrConfigModelAdapter);
    }

    public LinuxPartition getObjectInRefrConfig(String linuxPartitionName, Bmr refrConfig) {
        Object refrObj = Bmr.getObjectByName(refrConfig.m_vLinuxPartition, linuxPartitionName);
        // Returns null when the reference configuration has no partition with this name.
        return (refrObj == null ? null : (LinuxPartition) refrObj);
    }

    /**
     * Retrieve the disks of the configuration.
     * 
     * @return the disks of the configuration
     */
    protected Vector getDisksVector() {
        return getEditableConfig().m_vLinuxDisk;
    }

}
