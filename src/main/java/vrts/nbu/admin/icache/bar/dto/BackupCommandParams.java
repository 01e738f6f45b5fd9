/*
 * Holds the eight values one constructor call supplies for a backup command: server and client
 * names, a client type code, an archive flag, a keyword, the selected file paths and two log
 * settings. Each field has a setter for later changes, and no method checks, converts or copies
 * anything, so null strings and arrays are kept as given.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BackupCommandParams {
	private String serverName;
	private boolean archive;
	private String keyword;
	private int clientType;
	private String client;
	private String[] selectedFiles;
	private boolean isDefaultLogUsed;
	private String redirectLogFileName;

	public BackupCommandParams(String serverName, boolean archive, String keyword,
			int clientType, String client, String[] selectedFiles, boolean isDefaultLogUsed,
			String redirectLogFileName) {
		super();
		this.serverName = serverName;
		this.archive = archive;
		this.keyword = keyword;
		this.clientType = clientType;
		this.client = client;
		// The array is kept by reference. Later edits to the caller's array show up through
		// getSelectedFiles, and edits made through the returned array reach this object.
		this.selectedFiles = selectedFiles;
		this.isDefaultLogUsed = isDefaultLogUsed;
		this.redirectLogFileName = redirectLogFileName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String[] getSelectedFiles() {
		return selectedFiles;
	}

	public void setSelectedFiles(String[] selectedFiles) {
		this.selectedFiles = selectedFiles;
	}

	public boolean isDefaultLogUsed() {
		return isDefaultLogUsed;
	}

	/**
	 * The setter drops the is prefix, so bean tools see a property named defaultLogUsed, read by
	 * isDefaultLogUsed.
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

}
