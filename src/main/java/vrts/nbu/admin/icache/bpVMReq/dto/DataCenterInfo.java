package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * Store data related with a particular data center along with its individual ESX servers names.
 */
public class DataCenterInfo {    
    private String dataCenterName = null;
    private String[] eSXServerNames = null;
    
    public DataCenterInfo(final String dataCenterName) {
        this.dataCenterName = dataCenterName;
    }
    
    /**
     * @return the eSXServerNames
     */
    public String[] getESXServerNames() {
        return eSXServerNames;
    }
    /**
     * @param serverNames the eSXServerNames to set
     */
    public void setESXServerNames(String[] serverNames) {
        // The array is kept by reference, not copied, so later changes by the caller show through
        // getESXServerNames.
        eSXServerNames = serverNames;
    }
    /**
     * @return the dataCenterName
     */
    public String getDataCenterName() {
        return dataCenterName;
    }
    /**
     * @param dataCenterName the dataCenterName to set
     */
    public void setDataCenterName(String dataCenterName) {
        this.dataCenterName = dataCenterName;
    }
    
    /**
     * Never returns null: an unset name yields an empty string, so callers can display or
     * concatenate the result without a null check.
     */
    public String toString() {
        if (getDataCenterName() != null) {
            return getDataCenterName();
        } else {
            return "";
        }
    }
}
