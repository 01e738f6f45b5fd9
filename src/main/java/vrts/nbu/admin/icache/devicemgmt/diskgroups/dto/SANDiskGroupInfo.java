package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * Disk group with SAN availability and connection flags. Both start false, so a new instance is
 * not importable until both setters have been called with true.
 */
public class SANDiskGroupInfo extends DiskGroup {
    private boolean m_available;
    private boolean m_connected;

    public SANDiskGroupInfo(String name) {
        m_name = name;
    }

    public boolean isAvailable() {
        return m_available;
    }

    public void setAvailable(boolean p_isAvailable) {
        m_available = p_isAvailable;
    }

    public boolean isConnected() {
        return m_connected;
    }

    public void setConnected(boolean p_isConnected) {
        m_connected = p_isConnected;
    }

    /**
     * A disk group can be imported only when it is both available and
     * connected.
     * 
     * @return true if the disk group is importable
     */
    public boolean isImportable() {
        if (m_available == true && m_connected == true)
            return true;
        return false;
    }

}
