package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * A configuration type that can also give its display name wrapped in parentheses.
 */
public interface StorageUnitDataTypeI extends ConfigTypeInf {
    
    /**
     * Returns the display name in parentheses.
     * @return String
     */
    public String getDisplayNameInParens();

}
