/*
 * Holds one row of the resilient network table: a host and its resiliency text, parsed from one
 * entry of a host's RESILIENT_NETWORK property. equals and hashCode use only these two fields and
 * no inherited state, so matching entries from different hosts compare equal.
 */
package vrts.nbu.admin.config;

// this is the object we keep in the table model
class ResilientNetworkData extends TriStateTableRowObject {
    private String host;
    /**
     * The renderer shows exactly "ON" as on and any other value as off.
     */
    private String resiliency;

    ResilientNetworkData(HPD hpd) {
        super(hpd);
    }
    
    public void setHost(String host) {
        this.host = host;
    }
    
    public void setResiliency(String resiliency) {
        this.resiliency = resiliency;
    }
    
    public String getHost() {
        return host;
    }
    
    public String getResiliency() {
        return resiliency;
    }

    /**
     * Same 31-multiplier scheme with null as 0. For example, two null fields give (1*31+0)*31+0 =
     * 961.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((host == null) ? 0 : host.hashCode());
        result = prime * result + ((resiliency == null) ? 0 : resiliency.hashCode());
        return result;
    }

    /**
     * The getClass comparison means subclass instances never match, and a null field equals only a
     * null field.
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
        ResilientNetworkData other = (ResilientNetworkData) obj;
        if (host == null) {
            if (other.host != null) {
                return false;
            }
        } else if (!host.equals(other.host)) {
            return false;
        }
        if (resiliency == null) {
            if (other.resiliency != null) {
                return false;
            }
        } else if (!resiliency.equals(other.resiliency)) {
            return false;
        }
        return true;
    }
}
