/*
 * Carries the choices for one eject request: whether to eject for a vault or for a session,
 * whether to generate reports, and the vault, profile and session names that pick the target. The
 * constructor sets every field at once, and each setter replaces one field with no checks, so both
 * eject flags may be true or both false.
 */
package vrts.nbu.admin.icache.vault.dto;

public class EjectCommandParameter {
	
	/**
	 * Arguments are stored exactly as given; null names stay null.
	 */
	public EjectCommandParameter(boolean ejectAVault, boolean ejectASession, boolean generateReports, String vaultName, String profileName, String sessionID) {			
		this.ejectAVault = ejectAVault;
		this.ejectASession = ejectASession;
		this.generateReports = generateReports;
		this.vaultName = vaultName; 
		this.profileName = profileName;
		this.sessionID = sessionID;
	}  
	
	public boolean isEjectAVault() {
		return ejectAVault;
	}
	public void setEjectAVault(boolean ejectAVault) {
		this.ejectAVault = ejectAVault;
	}
	public boolean isEjectASession() {
		return ejectASession;
	}
	public void setEjectASession(boolean ejectASession) {
		this.ejectASession = ejectASession;
	}
	public boolean isGenerateReports() {
		return generateReports;
	}
	public void setGenerateReports(boolean generateReports) {
		this.generateReports = generateReports;
	}
	public String getVaultName() {
		return vaultName;
	}
	public void setVaultName(String vaultName) {
		this.vaultName = vaultName;
	}
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public String getSessionID() {
		return sessionID;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}	
	
	private boolean ejectAVault;
	private boolean ejectASession;
	private boolean generateReports;
	private String vaultName; 
	private String profileName;
	private String sessionID;

}
