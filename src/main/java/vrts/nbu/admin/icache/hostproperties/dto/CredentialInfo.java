/*
 * Holds a client name, master server, user name, password and mangle key. All five are set only by
 * the constructor, and no method here changes them afterwards.
 */
package vrts.nbu.admin.icache.hostproperties.dto;

/**
 * DTO for Credential Information.
 */
public class CredentialInfo {
	    private String m_clientName;
	    private String m_masterServer;
	    private String m_userName;
	    private String m_passWord;
	    private String m_mangleKey;
	    
	    /**
	     * Credential Information.
	     *
	     * @param clientName
	     * @param masterServer
	     * @param userName
	     * @param passWord
	     * @param mangleKey
	     */
	    public CredentialInfo(String clientName, String masterServer, String userName, String passWord, String mangleKey) {
	        // Arguments are stored exactly as given, with no null or empty checks, so any getter
	        // may return null.
	        m_clientName = clientName;
	        m_masterServer = masterServer;
	        m_userName = userName;
	        m_passWord = passWord;
	        m_mangleKey = mangleKey;
	    }

		public String getClientName() {
			return m_clientName;
		}

		public String getMasterServer() {
			return m_masterServer;
		}

		public String getUserName() {
			return m_userName;
		}

		public String getPassWord() {
			return m_passWord;
		}
		
		public String getMangleKey() {
			return m_mangleKey;
		}
}
