package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTDeviceState;

/**
 * Encapsulates the information for the FT target device
 *
 */
public class FTTargetDeviceInfo extends BaseInfo {
	
	private int m_iClientHBAPortNumber;
	private int m_iServerHBAPortNumber;
	private int m_iServerLUNID;
	private String m_strName;
	private String m_strDeviceServerName;	
	private IFTDeviceState m_deviceStatus;
	
	/**
	 * Default constructor for the class
	 */
	public FTTargetDeviceInfo() {
		// NOTACTIVE_STATE is only the default; the full constructor replaces it with whatever
		// status is passed, including null.
		m_deviceStatus = IFTDeviceState.NOTACTIVE_STATE;
	}
	
	public FTTargetDeviceInfo(
		String strDeviceServerName,
		String strName,
		int iClientHBAPortNumber,
		int iServerHBAPortNumber,
		int iServerLUNID,
		IFTDeviceState deviceStatus) {
		
		this();
		
		this.setDeviceServerName(strDeviceServerName);
		this.setName(strName);
		this.setClientHBAPortNumber(iClientHBAPortNumber);
		this.setServerHBAPortNumber(iServerHBAPortNumber);
		this.setDeviceStatus(deviceStatus);
		this.setServerLUNID(iServerLUNID);
	}
		
	/**
	 * Returns the port number for the client HBA
	 * @return int
	 */
	public int getClientHBAPortNumber() {
		return this.m_iClientHBAPortNumber;
	}
	
	/**
	 * Sets the port number for the client HBA
	 * @param iClientHBAPortNumber int 
	 */
	public void setClientHBAPortNumber(int iClientHBAPortNumber) {
		this.m_iClientHBAPortNumber = iClientHBAPortNumber;
	}
	
	/**
	 * Returns the port number for the server HBA
	 * @return int
	 */
	public int getServerHBAPortNumber() {
		return this.m_iServerHBAPortNumber;
	}
	
	/**
	 * Sets the port number for the server HBA
	 * @param iServerHBAPortNumber int
	 */
	public void setServerHBAPortNumber(int iServerHBAPortNumber) {
		this.m_iServerHBAPortNumber = iServerHBAPortNumber;
	}
	
	/**
	 * Returns the device name of the device server
	 * @return String
	 */
	public String getDeviceServerName() {
		return this.m_strDeviceServerName;
	}
	
	/**
	 * Sets the device server name 
	 * @param strDeviceServerName String
	 */
	public void setDeviceServerName(String strDeviceServerName) {
		this.m_strDeviceServerName = strDeviceServerName;
	}
	
	/**
	 * Returns the LUN id of the Server LUN 
	 * @return int
	 */
	public int getServerLUNID() {
		return this.m_iServerLUNID;
	}
	
	/** 
	 * Sets the server LUN device ID
	 * @param iServerLUNID int
	 */
	public void setServerLUNID(int iServerLUNID) {
		this.m_iServerLUNID = iServerLUNID;
	}
	
	/**
	 * Returns the name for the device
	 * @return String
	 */
	public String getName() {
		return this.m_strName;
	}
	
	/**
	 * Sets the name for the device
	 * @param strName String
	 */
	public void setName(String strName) {
		this.m_strName = strName;
	}
	
	/**
	 * Returns the status of the device
	 * @return IFTDeviceState
	 */
	public IFTDeviceState getDeviceStatus() {
		return this.m_deviceStatus;
	}
	
	/**
	 * Sets the status for the device
	 * @param deviceStatus IFTDeviceState
	 */
	public void setDeviceStatus(IFTDeviceState deviceStatus) {
		this.m_deviceStatus = deviceStatus;
	}
	
	/**
	 * The key to be used to uniquely identify this object
	 * @return String
	 */
	public String getKey() {
		// The parts are joined with a ':' separator, so server "srv" with port 1 and LUN 23 gives
		// "srv:1:23" and port 12 with LUN 3 gives "srv:12:3". A null server name is appended as "null".
		StringBuffer strKey = new StringBuffer();
		strKey.append(this.getDeviceServerName());
		strKey.append(':');
		strKey.append(this.getServerHBAPortNumber());
		strKey.append(':');
		strKey.append(this.getServerLUNID());
		return strKey.toString();
	}
	
	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		boolean bResult = (obj == this);
		
		if (bResult == false) {
			if (obj instanceof FTTargetDeviceInfo) {
				FTTargetDeviceInfo ftTargetDeviceInfo = (FTTargetDeviceInfo)obj;
				// Uses the same three fields as the key; name, client port and status are ignored.
				// An unset device server name never matches another instance. Equal objects share
				// a key.
				bResult = (
					this.m_strDeviceServerName != null &&
					this.m_strDeviceServerName.equals(ftTargetDeviceInfo.m_strDeviceServerName) &&
					(this.m_iServerHBAPortNumber == ftTargetDeviceInfo.m_iServerHBAPortNumber) &&
					(this.m_iServerLUNID == ftTargetDeviceInfo.m_iServerLUNID));
			}
		}

		return bResult;
	}
	
	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return getKey().toString();
	}
}
