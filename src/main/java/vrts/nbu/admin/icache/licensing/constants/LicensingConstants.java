/*
 * Integer codes for licensing operations (OP_*) and for the unit a feature's capacity is counted
 * in (CAPACITY_UNIT_*), none of them used within these files.
 */
package vrts.nbu.admin.icache.licensing.constants;

public class LicensingConstants {
    public static final int OP_REFRESH_LIC_KEYS = 1;
    public static final int OP_REFRESH_LIC_FEATURES = 2;
    public static final int OP_ADD_LIC_KEY = 3;
    public static final int OP_REMOVE_LIC_KEY = 4;

    public static final int CAPACITY_UNIT_NOT_APPLICABLE = 0;
    public static final int CAPACITY_UNIT_COUNT = 1;
    public static final int CAPACITY_UNIT_BYTES = 2;
}
