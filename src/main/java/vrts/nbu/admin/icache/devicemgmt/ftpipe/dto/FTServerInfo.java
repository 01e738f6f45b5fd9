package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;

/**
 *
 * Encapsulates the information about a FT Server
 *
 */
public class FTServerInfo extends BaseInfo {
	
	private String m_strHostName;
	private vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState m_FTServiceState;
	private ArrayList m_FTTargetDeviceInfo;
	private int m_iNumConnections;
	
	public FTServerInfo() {
		m_FTServiceState = IFTServiceState.DISABLED_STATE;
		m_FTTargetDeviceInfo = null;
		m_iNumConnections = 0;
	}
	
	/**
	 * Parmeterized constructor
	 * 
	 * @param strHostName String
	 * @param stServiceState IFTServiceState
	 * @param iNumConnections int
	 * @param ftDeviceInfo FTTargetDeviceInfo[]
	 * 
	 */
	public FTServerInfo(
		String strHostName, 
		vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState stServiceState,
		int iNumConnections,
		FTTargetDeviceInfo[] ftDeviceInfo) {
	
		// this() first sets the defaults (state DISABLED_STATE, no device list, zero connections);
		// the setters below then replace every one of them.
		this();
		
		setHostName(strHostName);
		setFTServiceState(stServiceState);
		setFTTargetDeviceInfo(ftDeviceInfo);
		setNumOfConnections(iNumConnections);
	}

	/**
	 * Parmeterized constructor
	 * @param strHostName String
	 * @param stServiceState IFTServiceState
	 * @param iNumConnections int
	 * @param ftDeviceInfo ArrayList
	 */
	public FTServerInfo(
		String strHostName, 
		vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState stServiceState,
		int iNumConnections,
		ArrayList ftDeviceInfo) {
			
		this();
			
		setHostName(strHostName);
		setFTServiceState(stServiceState);
		setFTTargetDeviceInfo(ftDeviceInfo);
		setNumOfConnections(iNumConnections);
	}
	
	/**
	 * Returns the list of FT target devices 
	 * @return List
	 */
	public List getFTTargetDeviceInfo() {
		// Returns the live list, not a copy; it is null after the default constructor until a
		// setter runs.
		return this.m_FTTargetDeviceInfo;
	}
	
	/**
	 * 
	 * @param ftDeviceInfo FTTargetDeviceInfo[]
	 */
	public void setFTTargetDeviceInfo(FTTargetDeviceInfo[] ftDeviceInfo) {
		
		// The existing list object is cleared and refilled rather than replaced, so a list given
		// to the ArrayList setter or returned by the getter is changed in place. A null array
		// makes Arrays.asList throw NullPointerException.
		if (m_FTTargetDeviceInfo != null) { 
			m_FTTargetDeviceInfo.clear();
		} else {
			m_FTTargetDeviceInfo = new ArrayList();
		}
		
		m_FTTargetDeviceInfo.addAll(Arrays.asList(ftDeviceInfo));
	}
	
	/**
	 * 
	 * @param ftDeviceInfo ArrayList
	 */
	public void setFTTargetDeviceInfo(ArrayList ftDeviceInfo) {
		
		// Keeps the caller's list itself; changes made through either reference show in both.
		m_FTTargetDeviceInfo = ftDeviceInfo;
	}
	
	/**
	 * Returns the service state of the FT server 
	 * @return IFTServiceState
	 */
	public IFTServiceState getFTServiceState() {
		return this.m_FTServiceState;
	}
	
	/**
	 * Sets the service state for the FT server
	 * @param stServiceState IFTServiceState
	 */
	public void setFTServiceState(IFTServiceState stServiceState) {
		this.m_FTServiceState = stServiceState;
	}
	
	/**
	 * Returns the host name of the FT server
	 * @return String
	 */
	public String getHostName() {
		return this.m_strHostName;
	}
	
	/**
	 * Sets the host name for the FT server
	 * @param strHostName String
	 */
	public void setHostName(String strHostName) {
		this.m_strHostName = strHostName;
	}
	
	/**
	 * Returns the number of clients configured to use this server
	 * @return int
	 */
	public int getNumOfConnections() {
		return this.m_iNumConnections;
	}
	
	/**
	 * Sets the number of clients that would use this FT server
	 * @param iNumConnections int
	 */
	public void setNumOfConnections(int iNumConnections) {
		this.m_iNumConnections = iNumConnections;
	}

	/**
	 * @see BaseInfo#getKey()
	 */
	public String getKey() {
		return this.getHostName();
	}
	
	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Equality uses the host name only, matching getKey(); state, devices and connection count
		// are ignored. An unset host name never matches another instance.
		boolean bResult = (obj == this);
		
		if (bResult == false) {
			if (obj instanceof FTServerInfo) {
					FTServerInfo ftServerInfo = (FTServerInfo)obj;
					bResult = this.m_strHostName != null && this.m_strHostName.equals(ftServerInfo.m_strHostName);
			}
		}

		return bResult;
	}

	/**
	 * Returns the friendly name for the object
	 * @see Object#toString()
	 */
	public String toString() {
		return String.valueOf(getKey());
	}

}
