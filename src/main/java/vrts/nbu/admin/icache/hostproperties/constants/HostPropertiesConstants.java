/*
 * Pairs a string error key with a numeric code for a null command.
 */
package vrts.nbu.admin.icache.hostproperties.constants;

public interface HostPropertiesConstants {
	public static final String ERROR_COMMAND_NULL = "ERROR_COMMAND_NULL";
	public static final int COMMAND_NULL = -1099;
}
