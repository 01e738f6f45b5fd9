/*
 * Packages the eleven values one constructor call supplies for a restore command. These are a
 * keyword, a priority, an overwrite flag, a client name and type, a server name, a default-log
 * flag, a redirect log file name, a root-user flag, a restore-to client and a connected-to host.
 * Setters let each value be replaced later and none of them validates input, so nulls and any int
 * pass through.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BprestoreADCommandParams
{
	private String keyword;
	private int priority;
	private boolean overwrite;
	private String client;
	private int typeOfClient;
	private String serverName;
	private boolean isDefaultLogUsed;
	private String redirectLogFileName;
	private boolean isRootUser = false;
	private String restoreToClient;
	private String connectedToHost;

	/**
	 * The String parameters client, serverName, redirectLogFileName, restoreToClient and
	 * connectedToHost can be passed in the wrong slots without a compile error. Callers must match
	 * the declared order exactly.
	 */
	public BprestoreADCommandParams(String keyword, int priority, boolean overwrite,
			String client, int typeOfClient, String serverName, boolean isDefaultLogUsed,
			String redirectLogFileName, boolean isRootUser, String restoreToClient,
			String connectedToHost)
    {
		super();
		this.keyword = keyword;
		this.priority = priority;
		this.overwrite = overwrite;
		this.client = client;
		this.typeOfClient = typeOfClient;
		this.serverName = serverName;
		this.isDefaultLogUsed = isDefaultLogUsed;
		this.redirectLogFileName = redirectLogFileName;
		this.isRootUser = isRootUser;
		this.restoreToClient = restoreToClient;
		this.connectedToHost = connectedToHost;
    }

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Returned exactly as stored; no default or bounds apply.
	 */
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public int getTypeOfClient() {
		return typeOfClient;
	}

	public void setTypeOfClient(int typeOfClient) {
		this.typeOfClient = typeOfClient;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public boolean isDefaultLogUsed() {
		return isDefaultLogUsed;
	}

	/**
	 * The setter drops the is prefix, so bean tools expose the property as defaultLogUsed;
	 * setRootUser below does the same for rootUser.
	 */
	public void setDefaultLogUsed(boolean isDefaultLogUsed) {
		this.isDefaultLogUsed = isDefaultLogUsed;
	}

	public String getRedirectLogFileName() {
		return redirectLogFileName;
	}

	public void setRedirectLogFileName(String redirectLogFileName) {
		this.redirectLogFileName = redirectLogFileName;
	}

	public boolean isRootUser() {
		return isRootUser;
	}

	public void setRootUser(boolean isRootUser) {
		this.isRootUser = isRootUser;
	}

	public String getRestoreToClient() {
		return restoreToClient;
	}

	public void setRestoreToClient(String restoreToClient) {
		this.restoreToClient = restoreToClient;
	}

	public String getConnectedToHost() {
		return connectedToHost;
	}

	public void setConnectedToHost(String connectedToHost) {
		this.connectedToHost = connectedToHost;
	}

}
