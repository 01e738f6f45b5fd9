/*
 * Mutable holder for one licensed feature: its ID and name, the unit its capacity is counted in,
 * licensed and used capacity, and a compliance flag. Values are stored exactly as passed, and no
 * member computes or checks any of them.
 */
package vrts.nbu.admin.icache.licensing.dto;

public class LicenseFeature {
    private int featureID;
    private String featureName = null;
    /**
     * Any int is accepted; nothing here ties it to the CAPACITY_UNIT_* codes in
     * LicensingConstants.
     */
    private int capacityUnit;
    private long licensedCapacity;
    private long usedCapacity;
    /**
     * Set on its own, not derived from comparing usedCapacity with licensedCapacity.
     */
    private boolean inCompliance;

    /**
     * Leaves the numbers at 0, inCompliance false and featureName null until setters run, as
     * LicensingConverter does.
     */
    public LicenseFeature() {
    }

    public LicenseFeature(int featureID, String featureName, int capacityUnit, long licensedCapacity,
            long usedCapacity, boolean inCompliance) {
        super();
        this.featureID = featureID;
        this.featureName = featureName;
        this.capacityUnit = capacityUnit;
        this.licensedCapacity = licensedCapacity;
        this.usedCapacity = usedCapacity;
        this.inCompliance = inCompliance;
    }

    public int getFeatureID() {
        return featureID;
    }

    public void setFeatureID(int featureID) {
        this.featureID = featureID;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public int getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(int capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public long getLicensedCapacity() {
        return licensedCapacity;
    }

    public void setLicensedCapacity(long licensedCapacity) {
        this.licensedCapacity = licensedCapacity;
    }

    public long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public boolean isInCompliance() {
        return inCompliance;
    }

    public void setInCompliance(boolean inCompliance) {
        this.inCompliance = inCompliance;
    }
}
