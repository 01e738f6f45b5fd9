package vrts.nbu.licensing;

/**
 * One row of the table of all license keys: a key with one of its features. A key with several
 * features gives several rows that share the key, host, time and state.
 */
public class LicKeyRowObj {

    String m_licKey;
    String m_hostName;
    long m_timeAdded;
    String m_featureName;
    boolean m_valid;

    /**
     * @param licKey the key string
     * @param hostName the host the key is registered on
     * @param timeAdded when the key was added, in CORBA time
     * @param featureName the feature this row shows
     * @param valid whether the key is valid
     */
    public LicKeyRowObj(String licKey, String hostName, long timeAdded, String featureName,
                        boolean valid) {
        m_licKey = licKey;
        m_hostName = hostName;
        m_timeAdded = timeAdded;
        m_featureName = featureName;
        m_valid = valid;
    }

    public String getLicKeyStr() {
        return m_licKey;
    }

    public long getTimeAdded() {
        return m_timeAdded;
    }

    public String getFeatureName() {
        return m_featureName;
    }

    public boolean isValid() {
        return m_valid;
    }
}
