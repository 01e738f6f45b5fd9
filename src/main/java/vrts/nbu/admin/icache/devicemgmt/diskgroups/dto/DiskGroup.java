package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.Properties;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Common base for disk group transfer objects. The framework key is the name, so two groups with
 * the same name share one key. Subclasses fill the protected fields directly, and the sizes are
 * plain longs with no check that the usable size stays at or below the raw size.
 */
public abstract class DiskGroup extends BaseInfo {

	/**
	 * The disk group's name
	 */
	protected String m_name;


	/**
	 * Total size of all the volumes, which can be used to store the images
	 */
	protected long   m_usableSize;

	/**
	 * Total size of all the volumes
	 */
	protected long   m_rawSize;


	/**
	 * The type of the disk group configuration
	 */
	protected String m_serverType;


	/**
	 * The media servers that have access to this disk group
	 */
	protected String[] m_mediaServerList;


	/**
	 * The disk volumes for this disk group
	 */
	protected String[] m_volumeList;

	/**
	 * The detailed asset info for the disk volumes for this disk group 
	 */
	protected DiskVolumeInfo[] m_diskVolumeInfoList;


	/**
	 * A collection of other properties that were specific to a certain
	 * server type
	 */
	protected Properties m_propertyList;


	/**
	 * @return The disk group's name
	 */
	public String getName() {
		return m_name;
	}


	/**
	 * Sets the disk group's name
	 *
	 * @param name
	 */
	protected void setName(String name) {
		m_name = name;
	}


	/**
	 * @return The disk group's name
	 */
	public String toString() {
		return m_name;
	}

	/**
	 * @return Total size of all the volumes
	 */
	public long getRawSize() {
		return m_rawSize;
	}


	/**
	 * Sets the total size of all assets in the disk group
	 * @param rawSize
	 */
	public void setRawSize(long rawSize) {
		m_rawSize = rawSize;
	}


	/**
	 * @return m_usableSize
	 */
	public long getUsableSize() {
		return m_usableSize;
	}


	/**
	 * Sets the total usable size of all assets in the disk group
	 * @param usableSize
	 */
	public void setUsableSize(long usableSize) {
		m_usableSize = usableSize;
	}


	/**
	 * @return m_mediaServerList
	 */
	public String[] getMediaServerList() {
		return m_mediaServerList;
	}

	/**
	 * sets the m_mediaServerList
	 * @param mediaServerList
	 */
	public void setMediaServerList(String[] mediaServerList) {
		m_mediaServerList = mediaServerList;
	}

	/**
	 * @return the number of media servers in this disk group
	 */
	public int getNumberOfMediaServers() {
		// A null media server list counts as zero servers rather than raising an error.
		if (m_mediaServerList != null)
			return m_mediaServerList.length;
		else
			return 0;
	}

	/**
	 * @see vrts.common.utilities.framework.BaseInfo#getKey()
	 */
	public String getKey() {
		// The key is the name, so renaming a group through setName also changes its key.
		return getName();
	}


	/**
	 * @return m_volumeList The disk volumes for this disk group
	 */
	public String[] getVolumeList()
	{
                // The names are built on first call from m_diskVolumeInfoList and cached from then
                // on. Later changes to the volume info list do not show up here. If neither list
                // has been set, the length access throws NullPointerException.
                if (m_volumeList == null)
                {
                    m_volumeList = new String[m_diskVolumeInfoList.length];
                    for (int i = 0; i < m_diskVolumeInfoList.length; i++)
                    {
                        m_volumeList[i] = m_diskVolumeInfoList[i].getName();
                    }
                }
                return m_volumeList;
	}


	/**
	 * @return the number of volumes in this disk group
	 */
	public int getNumberOfVolumes() {
		// The count comes from the volume info list, not from m_volumeList, so a group with only
		// names set reports zero volumes.
		if (m_diskVolumeInfoList == null){
			return 0;
		}
		return m_diskVolumeInfoList.length;
	}


	/**
	 * @return m_propertyList
	 */
	public Properties getPropertyList()
	{
		return m_propertyList;
	}


	/**
	 * Sets the m_propertyList
	 * @param propertyList
	 */
	public void setPropertyList(Properties propertyList)
	{
		m_propertyList = propertyList;
	}


	/**
	 * @return the server type
	 */
	public String getServerType() {
		return m_serverType;
	}


	/**
	 * Sets the m_serverType
	 * @param serverType
	 */
	public void setServerType(String serverType) {
		m_serverType = serverType;
	}


	/**
	 * @return the detailed info for the disk volumes for this disk group
	 */
	public DiskVolumeInfo[] getDiskVolumeInfoList() {
		return m_diskVolumeInfoList;
	}


	/**
	 * Sets the m_diskVolumeInfoList
	 * @param diskVolumeInfoList
	 */
	public void setDiskVolumeInfoList(DiskVolumeInfo[] diskVolumeInfoList) {
		m_diskVolumeInfoList = diskVolumeInfoList;
	}
}
