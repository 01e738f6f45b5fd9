package vrts.nbu.admin.icache.common.constants;

public interface HostAgentConstants {
	//
	// Global rule key
	//
	public final static String GLOBAL_RULE = "GLOBAL";

	//
	// Operation tokens for different commands
	//
	public final static String ADD_HOST = " -add_host ";
	public final static String DELETE_HOST = " -delete_host ";

	//
	// Initial tokens
	//
	public final static String INITIAL_GDBHOST = "GDBHOST"; // a token for the global database host
	public final static String INITIAL_MMRELVERSION_TOKEN = "MMRELVERSION"; // a token for the media product software version
	public final static String INITIAL_HOSTTYPE_TOKEN = "HOSTTYPE"; // a token for the host type
	public final static String INITIAL_SAVDBHOST = "SAVDBHOST";
	public final static String INITIAL_DEVICEHOST = "DEVICEHOST"; // an initial token for the device host
	public final static String INITIAL_ROBOT = "ROBOT"; // an initial token for the robot
	public final static String INITIAL_DEVVOLGROUP = "DEVVOLGROUP"; // an initial device volume group
}
