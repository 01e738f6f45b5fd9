/*
 * One page of the slice-mapping wizard, where the user picks a single target disk for a Solaris
 * slice from the source configuration. The constructor reads the slice from the owning
 * SolarisSliceMapWizard before building the page. The base class then calls the protected hooks
 * here to get the table model, fetch candidate disks, work out the space needed and pick a
 * recommended disk. When the slice holds a swap file system, the space needed is one cylinder of
 * the source disk instead of the volume's used space.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

public class SolarisSliceWizardPanel extends BaseWizSingleDiskSel
	implements ListSelectionListener
{

    protected DefaultTextField m_txtSliceName;
    protected DefaultTextField m_txtSliceUsage;
   
    private SolarisSlice m_slice = null;

    SolarisSliceWizardPanel(DefaultWizardPanelArgSupplier aObj, int how) {
        super(how, null, aObj, WIZ_SliceMappingUtility, WIZ_SelectDisksWhereSliceBeMapped,
		        null, null);

	// m_slice is set before constructPane() because getUpperPanel and the space and file-system
	// methods dereference it.
	m_slice = ((SolarisSliceMapWizard)getWizardArgSupp()).getSolarisSliceObject();

	constructPane();
    }

    protected void initializeDisksModels() {
	// The model is created only once. Later calls keep the existing model and its unit.
	if (m_selDisksModel == null) {
            // set unit for the model
            m_unitToUse = Utilities.getUnit(((SolarisSliceMapWizard)wizard).getSolarisSliceObject().getLength());

            vrts.nbu.admin.bmr.db.System sysHost =
                (vrts.nbu.admin.bmr.db.System)Utilities.findFirstinVector(getSourceConfig().m_vSystem);
	    // The first System in the source configuration decides the model. A Solaris x64 host gets
	    // the model with the extra native column.
	    if (Utilities.isSolx64(sysHost)) {
		m_selDisksModel = new Name_Free_Native_TableModel(m_unitToUse);
	    } else {
		m_selDisksModel = new Name_FreeSpaceTableModel(m_unitToUse);
	    }
        }
    }

    protected void fireFetchDiskCommand(BMRClientConfigurationPortal fe) {
        fe.fetchDisksForMappingVolume(((SolarisSliceMapWizard)wizard).getDDRWizArgSup(true),
                wizard.getDisksVector(), disksModelAdapter);
    }

    protected long getUsedSpace() {
	// For swap, the used space of the volume is not used. The requirement is instead the byte size
	// of one cylinder of the slice's source disk. For example, 512 bytes per sector × 63 sectors
	// per track × 255 tracks per cylinder gives 8,225,280. If the source disk is not found, the
	// result is 0.
	if (isSwapFS()) {
	    SolarisDisk dsk = (SolarisDisk)Bmr.getObjectById(
		    wizard.getSourceConfig().m_vSolarisDisk, m_slice.getSolarisDiskId());

	    // swap slice: size of one cylinder of the source disk
	    long diskSize = 0;
	    if (dsk != null) {
		diskSize = dsk.getBytesPerSector() *
			   dsk.getSectorsPerTrack() *
			   dsk.getTracksPerCylinder();
	    }
	    return diskSize;
	} else {
	    return VolCalculations.getUsedSpaceInVolume(getSourceConfig(), m_slice);
	}
    }

    protected long getLength() {
	return m_slice.getLength();
    }

    protected long getUsedSpaceOnDisk(Bmr bmr, long diskId) {
	long usedSpace=0;

	usedSpace = VolCalculations.getSolarisDiskUsedSpace(bmr, diskId);

        // A negative used-space result is clamped to 0, so callers never subtract a negative
        // amount from a disk's capacity.
        if (usedSpace < 0)
	    usedSpace = 0;

	return usedSpace;
    }

    protected Disk getRecommendedDisk(Disk[] diskArr){

	Disk candidate = null;

	// The source disk is looked up by the slice's disk id in the source configuration. The best
	// fit is attempted only when that disk exists, and it is checked against the editable target
	// configuration.
	Object srcSd = Bmr.getObjectById(
		getWizardArgSupp().getSourceConfig().m_vSolarisDisk, 
		m_slice.getSolarisDiskId());

	Vector vecDisks = Utilities.copyArrayToVector(diskArr);


        if(srcSd != null) {
	    candidate  = VolFind.findBestFit(m_slice, (SolarisDisk)srcSd, vecDisks, 
			    getWizardArgSupp().getEditableConfig());
        }

	// set recommended
        if(candidate != null){
            m_txtRecDisk.setText(candidate.toString());
        }

	return candidate;

    }

    protected JPanel getUpperPanel() {
	// A two-column grid. Each label row is followed by its value row: name and usage first, then
	// the recommended and selected disks. The value fields are read-only.
	JPanel uPanel = new JPanel(new GridBagLayout());
	int row=0;

	Utilities.constrain(new CommonLabel(LBc_SliceName), uPanel, 0, row, GridBagConstraints.WEST,
		GridBagConstraints.NONE, m_zeroInsets, 1.0, 0f, 1, 1);
	Utilities.constrain(new CommonLabel(LBc_SliceUsage), uPanel, 1, row, GridBagConstraints.WEST,
		GridBagConstraints.NONE, m_zeroInsets, 1.0, 0f, 1, 1);

	m_txtSliceName  = new DefaultTextField(m_slice.getName());
    	m_txtSliceName.setEditable(false);
	Utilities.constrain(m_txtSliceName, uPanel, 0, ++row, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 0f, 1, 1);

	m_txtSliceUsage = new DefaultTextField(BMRConstants.getSliceTagString(m_slice.getTag()));
    	m_txtSliceUsage.setEditable(false);
	Utilities.constrain(m_txtSliceUsage, uPanel, 1, row, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, m_endValueInsets, 1.0, 0f, 1, 1);

	Utilities.constrain(new CommonLabel(LBc_RecommendedDisk), uPanel, 0, ++row, GridBagConstraints.WEST,
		GridBagConstraints.NONE, m_zeroInsets, 1.0, 0f, 1, 1);
	Utilities.constrain(new CommonLabel(LBc_SelectedDisk), uPanel, 1, row, GridBagConstraints.WEST,
		GridBagConstraints.NONE, m_zeroInsets, 1.0, 0f, 1, 1);

	m_txtRecDisk = new DefaultTextField(LB_None);
    	m_txtRecDisk.setEditable(false);
	Utilities.constrain(m_txtRecDisk, uPanel, 0, ++row, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 0f, 1, 1);

	// m_txtSelDisk starts empty. It is filled by selection handling outside this class.
	m_txtSelDisk = new DefaultTextField();
    	m_txtSelDisk.setEditable(false);
	Utilities.constrain(m_txtSelDisk, uPanel, 1, row, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, m_endValueInsets, 1.0, 0f, 1, 1);

	return uPanel;
    }

    protected FileSystem findFS() {
	return VolFind.findFileSystemInSlice(getSourceConfig(), m_slice);
    }

    protected boolean volumeHasFS() {
	if (findFS() != null)
	    return true;
	else
	    return false;
    }

    protected boolean isSwapFS() {
	FileSystem fileSystem = findFS();
	
	if (fileSystem != null) {
	    // A file-system type of 12 is reported as swap here. The same test in
	    // SolarisSlicesTableModel shows such slices as swap.
	    if(fileSystem.getType() == 12)  // solaris swap
		return true;
	}

	return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
	return new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardSolSlicePage");
    }
}
