package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * The class encapsulates credential info (user ID, password and
 * credential type).
 */
public class CredentialInfo extends BaseInfo {

    private String m_userID;
    private String m_password;
    /**
     * Stays 0 until setCredentialType is called, because the constructor does not set it.
     */
    private int m_credType;

    /**
     * Constructor.
     *
     * @param userID The Username.
     * @param password The password for the user.
     */
    public CredentialInfo(String userID, String password) {
        m_userID = userID;
        m_password = password;
    }

    /**
     * Returns the Userid that was used for instantiation.
     *
     * @return The userID.
     */
    public String getUserID() {
        return m_userID;
    }

    /**
     * Returns the password used for instantiation.
     *
     * @return The password.
     */
    public String getPassword() {
        return m_password;
    }

    /**
     * Determines if this credentials object has the same user ID
     * (ignoring case) as the other credentials object passed in.
     *
     * @param other The credentials object to compare against.
     * @return True, if the two objects have the same user ID.
     *         False, otherwise.
     */
    public boolean equals(Object other) {
        // Compares user IDs only, ignoring case; password and credential type are not compared. A
        // null argument throws NullPointerException and any other type throws ClassCastException.
        return (m_userID.equalsIgnoreCase(((CredentialInfo)other).getUserID()));
    }

    /**
     * Method to uniquely identify this object
     * @see BaseInfo
     *
     * @return key
     */
    public String getKey() {
        // The key keeps the user ID's original case while equals ignores case, so two equal
        // credentials can have different keys.
        return m_userID;
    }

    /**
     * @return Returns the credentialType
     */
    public int getCredentialType() {
        return m_credType;
    }

    /**
     * @param credentialType Sets the Credential type
     */
    public void setCredentialType(int credentialType) {
        this.m_credType = credentialType;
    }
}
