/*
 * Pairs a header name with a Map of values; each accessor locks the instance, but the Map is
 * stored and returned as the same object.
 */
package vrts.nbu.admin.icache.hostproperties;

import java.util.Map;

public class FimParamInfo {

    private String headerName = null;

    private Map paramValues = null;

    public synchronized String getHeaderName() {
        return headerName;
    }

    public synchronized void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public synchronized Map getParamValues() {
        return paramValues;
    }

    public synchronized void setParamValues(Map paramValues) {
        this.paramValues = paramValues;
    }

}
