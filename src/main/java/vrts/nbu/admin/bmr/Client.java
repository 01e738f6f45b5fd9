/*
 * Holds a backup client's host name, numeric OS code, OS level and qualifier, architecture,
 * version and a B2V flag as plain get/set properties. Identity rests on the host name alone:
 * equals and hashCode both use only m_name. Two clients with the same host name but different OS
 * details are therefore equal and land in the same hash bucket.
 */
package vrts.nbu.admin.bmr;

public class Client {
    private String m_name = null;
    private int m_os = 0;
    private String m_osLevel = null;
    private String m_osQualifier = null;
    private String m_version = null;
    private String m_architecture = null;
    /**
     * The six-argument constructor does not set this flag, so it stays false until setB2VClient is
     * called.
     */
    private boolean isB2VClient = false;

    /**
     * Leaves every field null, zero or false.
     */
    public Client() {
    }

    public Client(String name, int os, String osLevel, String osQualifier, String architecture, String version) {
        m_name = name;
        m_os = os;
        m_osLevel = osLevel;
        m_osQualifier = osQualifier;
        m_architecture = architecture;
        m_version = version;
    }

    public String getHostName() {
        return m_name;
    }

    public int getOs() {
        return m_os;
    }

    public String getOsLevel() {
        return m_osLevel;
    }

    public String getOsQualifier() {
        return m_osQualifier;
    }

    public String getArchitecture() {
        return m_architecture;
    }

    public String getVersion() {
        return m_version;
    }

    public void setHostName(String hostname) {
        m_name = hostname;
    }

    public void setOs(int os) {
        m_os = os;
    }

    public void setOsLevel(String osLevel) {
        m_osLevel = osLevel;
    }

    public void setOsQualifier(String osQualifier) {
        m_osQualifier = osQualifier;
    }

    public void setArchitecture(String architecture) {
        m_architecture = architecture;
    }

    public void setVersion(String version) {
        m_version = version;
    }

    public boolean isB2VClient() {
        return isB2VClient;
    }

    public void setB2VClient(boolean isB2VClient) {
        this.isB2VClient = isB2VClient;
    }

    /**
     * Lists and combo boxes that render this object show the host name, or null if none was set.
     */
    public String toString() {
        return getHostName();
    }

    /**
     * Calls equals on the other client's host name, so a Client argument with a null name throws
     * NullPointerException. A null m_name compared against a named client returns false.
     */
    public boolean equals(Object obj) {
        if((obj instanceof Client) && (((Client)obj).getHostName().equals(m_name))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null name hashes to 0; otherwise this matches equals, which also compares only names.
     */
    public int hashCode() {
        return m_name == null ? 0 : m_name.hashCode();
    }

}
