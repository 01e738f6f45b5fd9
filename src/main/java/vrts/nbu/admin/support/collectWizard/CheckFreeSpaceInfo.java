/*
 * A plain holder for what CheckFreeSpaceDialog shows: the master name, the total estimated log
 * size as text, and the per-mount-point free space list.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.List;

import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPoint;

public class CheckFreeSpaceInfo {
	String mastername;
	String totalLogSize;
	List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList;
	
	public CheckFreeSpaceInfo(){
		
	}
	/**
	 * The list reference is stored as given, so later changes to the caller's list show up here.
	 */
	public CheckFreeSpaceInfo(String name, String totalSize, List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList){
		this.setMastername(name);
		this.setTotalLogSize(totalSize);
		this.setFreeSpaceOnMountPointList(freeSpaceOnMountPointList);
	}

	public String getMastername() {
		return mastername;
	}

	public void setMastername(String mastername) {
		this.mastername = mastername;
	}

	public String getTotalLogSize() {
		return totalLogSize;
	}

	public void setTotalLogSize(String totalLogSize) {
		this.totalLogSize = totalLogSize;
	}

	public List<FreeSpaceOnMountPoint> getFreeSpaceOnMountPointList() {
		return freeSpaceOnMountPointList;
	}

	public void setFreeSpaceOnMountPointList(List<FreeSpaceOnMountPoint> freeSpaceOnMountPointList) {
		this.freeSpaceOnMountPointList = freeSpaceOnMountPointList;
	}
}
