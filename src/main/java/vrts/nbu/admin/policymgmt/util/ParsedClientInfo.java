/*
 * Pairs a ClientInfo with a status string. toString and the client-name accessors read or write
 * the wrapped client's clientName_, so they throw NullPointerException while the client is null.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.admin.icache.ClientInfo;

public class ParsedClientInfo {

	private ClientInfo clientInfo = null;
	private String status = null;

	public ParsedClientInfo(ClientInfo aClientInfo, String aStatus) {
		clientInfo = aClientInfo;
		status = aStatus;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setClient(ClientInfo aClientInfo) {
		clientInfo = aClientInfo;
	}

	public void setStatus(String aStatus) {
		status = aStatus;
	}

	public String toString() {
		return clientInfo.clientName_;
	}

	public void setClientName(String clientNameStr) {
		clientInfo.clientName_ = clientNameStr;
	}

	public String getClientName() {
		return clientInfo.clientName_;
	}

}
