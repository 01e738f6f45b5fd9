/*
 * Holds one row of the preferred network table: the three strings parsed from one entry of a
 * host's PREFERRED_NETWORK property. equals and hashCode use only these three fields and no
 * inherited state, so two rows read from different hosts with the same text compare equal.
 */
package vrts.nbu.admin.config;

// this is the object we keep in the table model
class PreferredNetworkData extends TriStateTableRowObject {
    /**
     * First space-separated token of the entry; specifiedAs and specifiedInterface take the second
     * and third.
     */
    private String network;
    private String specifiedAs;
    private String specifiedInterface;

    PreferredNetworkData(HPD hpd) {
        super(hpd);
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSpecifiedAs(String  specifiedAs) {
        this.specifiedAs = specifiedAs;
    }

    public void setSpecifiedInterface(String specifiedInterface) {
        this.specifiedInterface = specifiedInterface;
    }

    public String getNetwork() {
        return network;
    }

    public String getSpecifiedAs() {
        return specifiedAs;
    }

    public String getSpecifiedInterface() {
        return specifiedInterface;
    }

    /**
     * Standard 31-multiplier hash in which a null field counts as 0. For example, with all three
     * fields null it gives ((1*31+0)*31+0)*31+0 = 29791.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((network == null) ? 0 : network.hashCode());
        result = prime * result + ((specifiedAs == null) ? 0 : specifiedAs.hashCode());
        result = prime * result + ((specifiedInterface == null) ? 0 : specifiedInterface.hashCode());
        return result;
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a PreferredNetworkData.
     * A null field matches only another null field.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PreferredNetworkData other = (PreferredNetworkData) obj;
        if (network == null) {
            if (other.network != null) {
                return false;
            }
        } else if (!network.equals(other.network)) {
            return false;
        }
        if (specifiedAs == null) {
            if (other.specifiedAs != null) {
                return false;
            }
        } else if (!specifiedAs.equals(other.specifiedAs)) {
            return false;
        }
        if (specifiedInterface == null) {
            if (other.specifiedInterface != null) {
                return false;
            }
        } else if (!specifiedInterface.equals(other.specifiedInterface)) {
            return false;
        }
        return true;
    }

}
