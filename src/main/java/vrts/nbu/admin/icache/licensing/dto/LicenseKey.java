package vrts.nbu.admin.icache.licensing.dto;

/**
 * Plain holder filled field by field by LicensingConverter. Nothing here checks hostName, licKey
 * or the times.
 */
public class LicenseKey {
    private String hostName = null;
    private String licKey = null;
    private int productID;
    private String productName = null;
    /**
     * Exposed as the bean property "valid" through isValid and setValid, not "isValid".
     */
    private boolean isValid;
    /**
     * Held by reference. The constructor, getter and setter never copy the array, so a change made
     * through any of them is seen by all. It may be null when the source key listed no features.
     */
    private LicenseFeature[] features;
    private long timeAdded;
    private long expirationTime;

    /**
     * Leaves the strings and features null, the numbers zero and isValid false.
     */
    public LicenseKey() {
    }

    /**
     * Stores the features array as passed, without copying it.
     */
    public LicenseKey(String hostName, String licKey, int productID, String productName, boolean isValid,
            LicenseFeature[] features, long timeAdded, long expirationTime) {
        super();
        this.hostName = hostName;
        this.licKey = licKey;
        this.productID = productID;
        this.productName = productName;
        this.isValid = isValid;
        this.features = features;
        this.timeAdded = timeAdded;
        this.expirationTime = expirationTime;
    }

    /**
     * @return Returns the hostName.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @param hostName
     *            The hostName to set.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * @return Returns the licKey.
     */
    public String getLicKey() {
        return licKey;
    }

    /**
     * @param licKey
     *            The licKey to set.
     */
    public void setLicKey(String licKey) {
        this.licKey = licKey;
    }

    /**
     * @return Returns the productID.
     */
    public int getProductID() {
        return productID;
    }

    /**
     * @param productID
     *            The productID to set.
     */
    public void setProductID(int productID) {
        this.productID = productID;
    }

    /**
     * @return Returns the productName.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName
     *            The productName to set.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return Returns the isValid.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * @param isValid
     *            The isValid to set.
     */
    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * @return Returns the features.
     */
    public LicenseFeature[] getFeatures() {
        return features;
    }

    /**
     * @param features
     *            The features to set.
     */
    public void setFeatures(LicenseFeature[] features) {
        this.features = features;
    }

    /**
     * @return Returns the timeAdded.
     */
    public long getTimeAdded() {
        return timeAdded;
    }

    /**
     * @param timeAdded
     *            The timeAdded to set.
     */
    public void setTimeAdded(long timeAdded) {
        this.timeAdded = timeAdded;
    }

    /**
     * @return Returns the expirationTime.
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * @param expirationTime
     *            The expirationTime to set.
     */
    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
