package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * NBDGEditableProperties which are needs to be displayed and edited for 
 * Add and edit Disk Pool. This is exposed to UI Layer so in order to separate
 * other DTO objects which are not directly related to UI Layer this class used.
 * 
 */
public class NBDGEditableProperties {

	/**
	 * The disk group's name
	 */
	private String m_name;

	/**
	 * The media servers that have access to this disk group
	 */
	private String[] m_mediaServerList;

	/**
	 * The StorageServer Details for this disk group
	 */
	private StorageServerInfo[] m_storageServerList;

	/**
	 * The level at which storage is almost full and the retention policy should
	 * start removing images
	 */
	private int m_highWaterMark;

	/**
	 * The maximum number of I/O streams for this disk pool
	 */
	private int m_maxIOStreams;

	/**
	 * The level at which the retention policy should stop removing images from
	 * this disk pool
	 */
	private int m_lowWaterMark;

	/**
	 * Comment for this disk pool
	 */
	private String m_comment;

    /**
     * Additional DiskVolumeInfo associated with NBU Array
     */
    private DiskVolumeInfo[] additionalVolumes;

	/**
	 * Constructor
	 */
	public NBDGEditableProperties(String name_) {
		// The name can only be set here, since there is no setter, so it stays fixed for the life
		// of the object. All other fields start at 0 or null. The water marks and stream count are
		// stored without range checks or any check that the low mark is below the high mark.
		m_name = name_;
	}

	public String getComment() {
		return m_comment;
	}

	public void setComment(String comment_) {
		m_comment = comment_;
	}

	public int getHighWaterMark() {
		return m_highWaterMark;
	}

	public void setHighWaterMark(int highWaterMark_) {
		m_highWaterMark = highWaterMark_;
	}

	public int getMaxIOStreams() {
		return m_maxIOStreams;
	}

	public void setMaxIOStreams(int maxIOStreams_) {
		m_maxIOStreams = maxIOStreams_;
	}

	public int getLowWaterMark() {
		return m_lowWaterMark;
	}

	public void setLowWaterMark(int lowWaterMark_) {
		m_lowWaterMark = lowWaterMark_;
	}

	/**
	 * @return m_mediaServerList
	 */
	public String[] getMediaServerList() {
		// The array is stored and returned as the same reference, so changes made through it show
		// up in this object.
		return m_mediaServerList;
	}

	/**
	 * sets the m_mediaServerList
	 * 
	 * @param mediaServerList_
	 */
	public void setMediaServerList(String[] mediaServerList_) {
		m_mediaServerList = mediaServerList_;
	}

	/**
	 * @return the StorageServer Details for this disk group
	 */
	public StorageServerInfo[] getStorageServerList() {
		return m_storageServerList;
	}

	/**
	 * sets the m_storageServerList
	 * 
	 * @param storageServerList_
	 */
	public void setStorageServerList(StorageServerInfo[] storageServerList_) {
		m_storageServerList = storageServerList_;
	}

    /**
     * @return the additionalVolumes
     */
    public DiskVolumeInfo[] getAdditionalVolumes() {
        return additionalVolumes;
    }

    
    /**
     * @param additionalVolumes the additionalVolumes to set
     */
    public void setAdditionalVolumes(DiskVolumeInfo[] additionalVolumes) {
        this.additionalVolumes = additionalVolumes;
    }

    /**
	 * @return The disk group's name
	 */
	public String getName() {
		return m_name;
	}
}
