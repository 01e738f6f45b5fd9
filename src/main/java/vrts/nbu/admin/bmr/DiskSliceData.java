/*
 * DiskData built from either a Disk or a SolarisSlice. A Disk sets the disk, its name and the
 * caller's free space, and flags isDiskObject. A SolarisSlice is kept in sliceObj, clears the disk
 * and uses the slice length as free space, ignoring the freeSpace argument. Any other object sets
 * nothing here.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisSlice;

/**
 * A class to associate arbitrary object to disk name and free space
 */
public class DiskSliceData extends DiskData {

    private Object sliceObj;
    private boolean isDiskObject;

    DiskSliceData(Object sliceObject, long freeSpace) {
	if (sliceObject instanceof Disk) {
	    Disk diskObj = (Disk)sliceObject;
	    setDiskObj(diskObj);
	    setName(diskObj.getName());
	    setFreeSpace(freeSpace);
	    setIsDiskObject(true);
	} else if (sliceObject instanceof SolarisSlice) {
	    sliceObj = sliceObject;
	    setDiskObj(null);
	    SolarisSlice slice = (SolarisSlice)sliceObject;
	    setName(slice.getName());
	    setFreeSpace(slice.getLength());
	    setIsDiskObject(false);
	}
    }

    public Object getSliceObj() {
        return sliceObj;
    }

    public void setSliceObj(Object sliceObj) {
        this.sliceObj = sliceObj;
    }
    
    public boolean isDiskObject() {
        return isDiskObject;
    }

    public void setIsDiskObject(boolean isDiskObject) {
        this.isDiskObject = isDiskObject;
    }

}
