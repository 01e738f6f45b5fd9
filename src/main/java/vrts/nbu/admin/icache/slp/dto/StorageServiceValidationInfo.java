/*
 * Holds one validation result as an error code, an error string and an slpIndex, filled either
 * from the three values directly or by copying the same-named fields of an SLPValidationInfo;
 * setters let each field be replaced later.
 */
package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.SLPValidationInfo;

public class StorageServiceValidationInfo{

    private int errorCode;
    private String errorString;
    private int slpIndex;
    
    public StorageServiceValidationInfo(int errorCode, String errorString, int slpIndex){
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.slpIndex = slpIndex;
    }
    
    /**
     * Reads the fields of info directly, so a null info throws NullPointerException here.
     */
    public StorageServiceValidationInfo(SLPValidationInfo info){
        this.errorCode = info.errorCode;
        this.errorString = info.errorString;
        this.slpIndex = info.slpIndex;
    }
    
    public int getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorString() {
        return errorString;
    }
    public int getSlpIndex() {
        return slpIndex;
    }
    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
    public void setSlpIndex(int slpIndex) {
        this.slpIndex = slpIndex;
    }
}
