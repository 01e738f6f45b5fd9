package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 * Display info of a Zfs file system or volume on the
 * edit configuration panel.
*/

public class PoolViewInnerBoxZfs extends DiskViewInnerBox {
	/** 
	 * Create the label to show in the inner box
	 */
	 public PoolViewInnerBoxZfs(EditConfigurationDialog editConf, Object vol, int orgination) {
		 super(editConf, vol, orgination);
	 }

	/**
	 * Initialize the inner box based on the given file system, or Volume
	 */
	protected void initialize(Object vol) {
		// Without a BMR object in context nothing is set, and m_text and m_tooltipText keep their
		// previous contents.
		if (getBmrObjectInContext() == null){
			return;
		}

		// There are four rows: name, mount point, used/available space and reservation. Both
		// arrays are sized to match.
		m_tooltipText = new String[4];

		// default
		String volName = LocalizedConstants.ST_3Dots;
		String mountPoint = LocalizedConstants.ST_3Dots;
		String usedSpace = LocalizedConstants.ST_3Dots;
		String avSpace = LocalizedConstants.ST_3Dots;
		String reservation = LocalizedConstants.ST_3Dots;
		
		m_vol = vol;
		
		int curNum =0;
		m_text = new String[4];

		// is it a file system?
		if (vol instanceof ZfsFileSystem  ) {
			ZfsFileSystem fileSys = (ZfsFileSystem)vol;
			volName = fileSys.getName();
			mountPoint = fileSys.getMountPoint();
			
			m_topBandColor = BMRConstants.getZfsFileSystemColor();
			usedSpace = Utilities.sizeToString(fileSys.getUsed());
			avSpace   = Utilities.sizeToString(fileSys.getAvailable());
			reservation = Utilities.sizeToString(fileSys.getReservation()); 

			// The mapping is checked against the editable BMR object's file system list, whichever
			// pane this box is in.
			determineIfMapped(((ZfsFileSystem)m_vol).getId(), m_editConf.getBmrObject().m_vZfsFileSystem );
            
		}  // is it a volume
		else if (vol instanceof ZfsVolume) {
			ZfsVolume zfsVol = (ZfsVolume)vol;
			volName = zfsVol.getName();
			// A volume has no mount point, so the device path is shown instead. For example,
			// volume "tank/v1" gives "/dev/zvol/dsk/tank/v1".
			mountPoint = "/dev/zvol/dsk/" + volName;
			
			m_topBandColor = BMRConstants.getZfsVolumeColor();
			// Used and available space are not shown for volumes; only the reservation is.
			usedSpace = "-";
			avSpace   = "-";
			reservation = Utilities.sizeToString(zfsVol.getReservation());

			determineIfMapped(((ZfsVolume)m_vol).getId(), m_editConf.getBmrObject().m_vZfsVolume );
		}

		// curNum moves through the rows in a fixed order and ends at 3. A fifth row would need
		// both arrays enlarged.
		m_text[curNum] = volName;
		if (vol instanceof ZfsFileSystem) {
			m_tooltipText[curNum] = Util.format(LocalizedConstants.TT_FileSystemName, volName);
		} else if (vol instanceof ZfsVolume) {
			m_tooltipText[curNum] = Util.format(LocalizedConstants.TT_VolumeName, volName); 
		}
		curNum++;
        
		m_text[curNum] = mountPoint;
		m_tooltipText[curNum] = Util.format(LocalizedConstants.TT_MountPoint, mountPoint);
		curNum++;

		m_text[curNum] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String [] {usedSpace, avSpace});
        
		m_tooltipText[curNum] = Util.format(LocalizedConstants.TT_UsedAVSpace, new String [] {usedSpace, avSpace});
		curNum++;
		
		m_text[curNum] = reservation;
		m_tooltipText[curNum] = Util.format(LocalizedConstants.TT_Reservation, reservation);
	}

	/**
	 * Show dialog to show the properties for this disk or file system.
	 */
	protected void showPropertiesDialog() {
		ECVolumesHelper.showPoolPropertiesDialog(m_editConf, getSelectedVolume(), m_pane);
	}

	/**
	 *  Show the mapping wizard for the selected volume
	 */
	protected void showMappingWizrad() {
		ECVolumesHelper.showPoolMapWizard(m_editConf, getSelectedVolume());
	}
}
