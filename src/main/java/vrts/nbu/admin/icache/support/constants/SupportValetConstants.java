package vrts.nbu.admin.icache.support.constants;

/**
 * Constant Interface for Support Valet Controller
 *
 */
public interface SupportValetConstants {
    // Error Code
    int COMMAND_NULL = -1099;

    // Error Code
    String ERROR_COMMAND_NULL = "ERROR_COMMAND_NULL";
}
