package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * Transfer object
 * 
 */
public class EnclosureInfo {

    /**
     * The enclosure's name, serial number or WWN
     */
    private String m_name;

    /**
     * Total size of all the volumes
     */
    private long m_rawSize;

    /**
     * The media servers that have access to this enclosure
     */
    private String[] m_mediaServerList;

    /**
     * If 'true' then this enclosure is connected. 
     */
    private boolean m_connected;

    /**
     * If 'true', then this enclosure is available for allocation. 
     */
    private boolean m_available;

    /**
     * The disk array type of this enclosure.
     */
    private int m_arrayType;

    /**
     * Constructor
     */
    public EnclosureInfo(String name_) {
        // Only the name is set here. The size starts at 0, both flags at false, the array type at
        // 0 and the server list at null until the setters run.
        m_name = name_;
    }

    /**
     * @return This enclosure's name, serial number or WWN
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return Total size of all the volumes
     */
    public long getRawSize() {
        return m_rawSize;
    }

    /**
     * Sets the total size of all assets in this enclosure
     * 
     * @param rawSize_
     */
    public void setRawSize(long rawSize_) {
        m_rawSize = rawSize_;
    }

    /**
     * @return The media servers that have access to this enclosure
     */
    public String[] getMediaServerList() {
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
     * @return the number of media servers in this enclosure
     */
    public int getNumberOfMediaServers() {
        // A null media server list counts as zero servers.
        if (m_mediaServerList != null)
            return m_mediaServerList.length;
        else
            return 0;
    }

    /**
     * @return true if the enclosure is available for allocation purpose.
     */
    public boolean isAvailable() {
        return m_available;
    }

    public void setAvailable(boolean available_) {
        m_available = available_;
    }

    /**
     * @return true if the enclosure is connected.
     */
    public boolean isConnected() {
        return m_connected;
    }

    public void setConnected(boolean connected_) {
        m_connected = connected_;
    }

    /**
     * @return Returns the arrayType.
     */
    public int getArrayType() {
        return m_arrayType;
    }

    /**
     * @param arrayType_ The arrayType to set.
     */
    public void setArrayType(int arrayType_) {
        m_arrayType = arrayType_;
    }
}
