/*
 * Holds a header name, an array of FimParamInfo entries, a default value and an enabled flag;
 * setters store references as given, without copying.
 */
package vrts.nbu.admin.icache.hostproperties;

public class FimMethodInfo {

    private String headerName = null;

    private FimParamInfo[] fimParamInfos = null;

    private String defaultValue = null;

    /**
     * Starts true, so a new instance counts as enabled until setEnabled(false) is called.
     */
    private boolean isEnabled = true;

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public FimParamInfo[] getFimParamInfos() {
        return fimParamInfos;
    }

    public void setFimParamInfos(FimParamInfo[] fimParamInfos) {
        this.fimParamInfos = fimParamInfos;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

}
