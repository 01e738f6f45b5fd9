package vrts.nbu.admin.icache.common;

/**
 * This class is intended to hold the storage servers which are discovered for a
 * given disk array.
 * 
 */
public class ArrayDiskStorageServerInfo {
	private String m_hostName = null;
	/**
	 * The 99 default never survives, because the only constructor overwrites it.
	 */
	private int m_hostOSOrdinal = 99;

	public ArrayDiskStorageServerInfo(String strStorageServerName,
			int intOSOrdinal) {
		m_hostName = strStorageServerName;
		m_hostOSOrdinal = intOSOrdinal;
	}

	public String getHostName() {
		return m_hostName;
	}

	public int getHostOSInt() {
		return m_hostOSOrdinal;
	}

	public String getHostOSString() {
		// The ordinal is turned into text by NBUHostOSHelper on every call.
		return NBUHostOSHelper.getHostOS(m_hostOSOrdinal);
	}
};
