/*
 * Builds a text report of the hosts in a HostDetail whose status is non-zero, grouped as master
 * server, media server and client. getFailedHostFormattedString filters each group through
 * getFailedHosts and renders each non-empty group with formatHostInfo. Every block starts with a
 * newline, and the first character of the joined text is dropped at the end.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostStatus;
import vrts.nbu.admin.support.LocalizedConstants;

public class HostDetailUtil implements LocalizedConstants 
{
	HostDetail m_hostDetail;

	public HostDetailUtil(HostDetail hostDetail) 
	{
		m_hostDetail = hostDetail;
	}

	/**
	 * Returns null, not an empty array, both for null or empty input and when no entry has a
	 * non-zero status, so callers must check for null.
	 */
	public HostStatus[] getFailedHosts(HostStatus[] hostStatusList) 
	{
		ArrayList failedHosts = new ArrayList();
		HostStatus[] result = null;
		if (hostStatusList == null || hostStatusList.length == 0) 
		{
			return null;
		}
		
		for (int ii = 0; ii < hostStatusList.length; ii++) 
		{
			if (hostStatusList[ii].getStatus() != 0) 
			{
				failedHosts.add(hostStatusList[ii]);
			}
		}
		int resultLength = failedHosts.size();
		if (resultLength > 0) 
		{
			result = new HostStatus[resultLength];
			for (int ii = 0; ii < resultLength; ii++) 
			{
				result[ii] = (HostStatus) failedHosts.get(ii);
			}
		}
		return result;
	}

	public String getFailedHostFormattedString() 
	{
		if (m_hostDetail == null)
		{
			return "";
		}
		// An overall status of 0 gives an empty report without looking at the host lists.
		if (m_hostDetail.getStatus() == 0) 
		{	
			return "";
		}
		StringBuffer failedHostsString = new StringBuffer();
		HostStatus[] hostStatusList = getFailedHosts(m_hostDetail.getMaster());
		failedHostsString.
			append(formatHostInfo(LBc_MasterServer,	hostStatusList));
		hostStatusList = getFailedHosts(m_hostDetail.getMedia());
		failedHostsString.
			append(formatHostInfo(LBc_MediaServer, hostStatusList));
		hostStatusList = getFailedHosts(m_hostDetail.getClient());
		failedHostsString.append(formatHostInfo(LBc_Client, hostStatusList));
		// Every block begins with "\n", so dropping the first character removes the leading
		// newline. Text of length 0 or 1 is returned unchanged.
		if (failedHostsString.length() > 1) 
		{
			return failedHostsString.substring(1);
		}
		return failedHostsString.toString();
	}

	private String formatHostInfo
	(String hostType, HostStatus[] hostStatusList) 
	{
		StringBuffer hostInfo = new StringBuffer();
		if (hostStatusList == null || hostStatusList.length <= 0) 
		{
			return hostInfo.toString();
		} 
		else 
		{
			hostInfo.append("\n");
			hostInfo.append(hostType);
			for (int ii = 0; ii < hostStatusList.length; ii++) 
			{
				hostInfo.append("\n    ");
				hostInfo.append(hostStatusList[ii].getHostName());
				hostInfo.append(" (");
				String nbuVersion = hostStatusList[ii].getNbuVersion();
				// The version label and " - " are added only when the version string is non-empty;
				// otherwise the entry reads "host1 (error text)".
				if (!nbuVersion.equals("")) 
				{
					hostInfo.append(LBc_NetBackupVersion);
					hostInfo.append(nbuVersion);
					hostInfo.append(" - ");
				}
				hostInfo.append(hostStatusList[ii].getErrorMessage());
				hostInfo.append(")");
			}
		}
		return hostInfo.toString();
	}
}
