/*
 * Holds the string keys, marker values and release numbers that the cloud storage server wizard
 * code refers to by name, so the same literal is used everywhere. The KEY_ strings name provider
 * properties, the underscore-prefixed ones name cloud-specific entries in the stsi file, and a few
 * entries give separators and values.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

public class CloudConstants
{

    // Properties that can be fetched based on maps
    public static final String KEY_USER_NAME = "USER_NAME";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_STORAGE_POOL_NAME = "STORAGE_POOL_NAME";
    public static final String KEY_CLOUD_PROVIDER_NAME = "CLOUD_PROVIDER_NAME";
    public static final String KEY_LOGO_PATH = "LOGO_PATH";
    public static final String KEY_CLOUD_PROVIDER_DESC = "CLOUD_PROVIDER_DESC";
    public static final String KEY_CLOUD_PROVIDER_URL = "CLOUD_PROVIDER_URL";
    public static final String KEY_CLOUD_PROVIDER_SHORT_NAME = "CLOUD_PROVIDER_SHORT_NAME";
    public static final String KEY_CLOUD_PROVIDER_PREFIX = "CLOUD_PROVIDER_PREFIX";
    public static final String KEY_DEFAULT_STORAGE_SERVER_NAME = "DEFAULT_STORAGE_SERVER_NAME";
    public static final String KEY_CREDENTIAL_PANEL_CLASS = "CREDENTIAL_PANEL_CLASS";
    public static final String KEY_PREFERRED_COLUMN_WIDTH = "PREFERRED_COLUMN_WIDTH";
    /**
     * Unlike most KEY_ constants, whose text is the name without the KEY_ prefix, this one and
     * KEY_CRYPT_KMS_SERVER contain a colon.
     */
    public static final String KEY_THR = "THR:";
    public static final String KEY_CHILD_ACCOUNT_NAME = "CHILD_ACCOUNT_NAME";
    public static final String KEY_CHILD_ACCOUNT_SIZE = "CHILD_ACCOUNT_SIZE";
    public static final String KEY_VOLUME_PANEL_CLASS = "VOLUME_PANEL_CLASS";
    public static final String KEY_CLOUD_PROVIDER_ACCOUNT_TYPE = "CLOUD_PROVIDER_ACCOUNT_TYPE";
    public static final String KEY_CRYPT_KMS_SERVER = "CRYPT:KMS_SERVER";
    public static final String KEY_TYPE = "TYPE";
    /**
     * These three lack the KEY_ prefix, and each holds a string equal to its own name.
     */
    public static final String PUBLIC_SERVICE_PROVIDER = "PUBLIC_SERVICE_PROVIDER";
    public static final String PRIVATE_SERVICE_PROVIDER = "PRIVATE_SERVICE_PROVIDER";
    public static final String PUBLIC_PROVIDER = "PUBLIC_PROVIDER";

    /* Key constants to fetch properties in stsi file specific to cloud */

    public static final String KEY_RAW = "_raw";
    public static final String KEY_CRYPT = "_crypt";
    public static final String KEY_SURESCALE = "_SureScale";
    public static final String KEY_REGION = "region";

    /* Key name for reading volume config from STSI file. */
    public static final String STSI_PROP_DV_CONFIG = "volume_config";
    public static final String VOLUME_CONFIG = "VolumeConfig";
    /**
     * Two separators for the volume_config property: a colon and, within a value, a comma.
     */
    public static final String STSI_PROP_DV_CONFIG_DELIMITER = ":";
    public static final String STSI_PROP_DV_CONFIG_VALUE_DELIMITER = ",";

    public static final String KEY_REGION_SUPPORT = "REGION_SUPPORT";
    public static final String VALUE_REGION_YES = "YES";
    /**
     * Plain ints, so releases compare numerically: 7506 < 7507 < 7602.
     */
    public static final int RELEASE_7602 = 7602;
    public static final int RELEASE_7507 = 7507;
    public static final int RELEASE_7506 = 7506;
}
