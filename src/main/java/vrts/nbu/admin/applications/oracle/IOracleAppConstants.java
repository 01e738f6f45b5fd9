/*
 * Holds the integer codes that the Oracle classes share: dialog modes, registration modes and
 * report kinds for the error dialog.
 */
package vrts.nbu.admin.applications.oracle;

public interface IOracleAppConstants {
    int ADD_MODE = 0;
    int PROPERTIES_MODE = 1;
    int ADD_BLANK_GROUP_MODE = 2;
    int REGISTER_ONLY_MODE = 0;
    int REGISTER_AND_EDIT_MODE = 1;
    int VALIDATE_REPORT = 1;
    int INSTANCE_FAILURE_REPORT = 2;
    int INSTANCE_GROUP_FAILURE_REPORT = 3;
}
