/*
 * Mutable holder for details about a logon to a host: the user, whether the server is remote, a
 * base path, the user's home, a file separator and a PC flag. It has no constructor, so each
 * string stays null and each flag false until its setter is called.
 */
package vrts.nbu.admin.icache.bar.dto;

public class HostLogonData 
{
	private String user;
	private boolean isRemoteServer;
	private String nbBasePath;
	private String userHome;
	private String fileSeparator;
	private boolean isPC;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean isRemoteServer() {
		return isRemoteServer;
	}

	public void setRemoteServer(boolean isRemoteServer) {
		this.isRemoteServer = isRemoteServer;
	}

	public String getNbBasePath() {
		return nbBasePath;
	}

	public void setNbBasePath(String nbBasePath) {
		this.nbBasePath = nbBasePath;
	}

	public String getUserHome() {
		return userHome;
	}

	public void setUserHome(String userHome) {
		this.userHome = userHome;
	}

	public String getFileSeparator() {
		return fileSeparator;
	}

	public void setFileSeparator(String fileSeparator) {
		this.fileSeparator = fileSeparator;
	}

	public boolean isPC() {
		return isPC;
	}

	public void setPC(boolean isPC) {
		this.isPC = isPC;
	}
}
