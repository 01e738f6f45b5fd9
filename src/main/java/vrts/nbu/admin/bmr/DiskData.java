package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Disk;

/**
 * This holds a disk object of any type together with its name and space. Constructors without a
 * usedSpace argument leave it at 0.
 */
class DiskData{ 

	private String name;
	private long freeSpace;
	private long usedSpace;
	private Object m_obj;


	//This class stores a disk object together with its name and space.
	//The type of the object is kept general so the class
	//can be used for all kinds of disk objects.

	DiskData(Object disk, String name, long freeSpace) {
		m_obj = disk;
		this.name = name;
		this.freeSpace = freeSpace;
	}

	DiskData(Disk disk, String name, long freeSpace) {
		m_obj = disk;
		this.name = name;
		this.freeSpace = freeSpace;
	}

	DiskData(Disk disk, String name, long usedSpace, long freeSpace) {
		m_obj = disk;
		this.name = name;
		this.usedSpace = usedSpace;
		this.freeSpace = freeSpace;
	}
	
	public DiskData(){
	}
	
	public void setObject(Object disk){
		m_obj = disk;
	}
	
	public void setDiskObj(Disk disk){
		m_obj = disk;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setFreeSpace(long space){
		this.freeSpace = space;
	}
	
	public void setUsedSpace(long space){
		this.usedSpace = space;
	}

	public Object getDiskObject() {
		return m_obj;
	}

	/**
	 * This cast fails with a ClassCastException when the stored object is not a Disk;
	 * getDiskObject avoids that.
	 */
	public Disk getDiskObj() {
		return (Disk)m_obj;
	}

	public String getDiskName() {
		return name;
	}

	public long getFreeSpace() {
		return freeSpace;
	}

	public long getUsedSpace() {
		return usedSpace;
	}


}
