/*
 * Message patterns for program start and end, each looked up once in the default bundle under a
 * JcLch key, with its English text, when the interface is initialised.
 */
package vrts.common.launch;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the program start and end.
 */
public interface LocalizedConstants {

	/**
	 * {0} takes a status and {1} the server's text.
	 */
	public static final String FMT_Role_Based_Security_Error_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchFMTRole_Based_Security_Error",
			"The user's access rights could not be read from the server (status {0}): {1}");

	/**
	 * {0} takes the reason the exit was refused.
	 */
	public static final String FMT_Shutdown_Vetoed_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchFMTShutdown_Vetoed", "The program was not closed: {0}");

	/**
	 * {0} takes the context and {1} the server.
	 */
	public static final String FMT_Cant_Admin_Context_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchFMTCant_Admin_Context", "You are not allowed to use {0} on {1}.");

	public static final String FMT_No_Admin_Privileges_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchFMTNo_Admin_Privileges", "You have no administration rights on {0}.");

	public static final String Unknown_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchUnknown", "unknown");

	public static final String Null_Packet_Returned_Msg = ResourceTranslator.translateDefaultBundle(
			"JcLchNull_Packet_Returned", "The server returned no answer.");
}
