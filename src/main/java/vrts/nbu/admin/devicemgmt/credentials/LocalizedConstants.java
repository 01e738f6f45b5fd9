/*
 * Localized strings for the credentials screens. Each one is resolved from the default resource
 * bundle by its key, with the English text as fallback. The interface extends the device
 * management constants so that implementers see both sets.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
	/**
	 * Each value is fixed when the interface is first initialized, so a later change of locale is
	 * not reflected.
	 */
	public static final String CH_Credentials = ResourceTranslator.translateDefaultBundle("JnBcreCHCred","Credential");
	public static final String LB_Credentials = ResourceTranslator.translateDefaultBundle("JnBcreLBCred","Credentials");
	public static final String LBc_User_Name_U = ResourceTranslator.translateDefaultBundle("JnBcreLadaun","User name:|U");
	public static final String LBc_Password_P = ResourceTranslator.translateDefaultBundle("JnBcreLadapa","Password:|P");
	public static final String LBc_VMPROXY_HOSTS = ResourceTranslator.translateDefaultBundle("JnBcreLaVmsH","For backup host:|b");
	public static final String LBc_Confirm_Password_W = ResourceTranslator.translateDefaultBundle("JnBcreLadcpa","Confirm password:|W");
	public static final String LBc_PortNumber_O = ResourceTranslator.translateDefaultBundle("JnBcreLportn","Port Number:|O");
	/**
	 * Error texts for rejected password and user name input.
	 */
	public static final String ERR_PROVIDE_VALID_PASSWORD = ResourceTranslator.translateDefaultBundle("JnBcreERPrPa","Invalid password length. Please provide a valid password.");
	public static final String ERR_PROVIDE_USER_NAME = ResourceTranslator.translateDefaultBundle("JnBcreERPrUn","Please provide a valid user name.");

	public static final String LB_Connect_Using_Port_Number = ResourceTranslator.translateDefaultBundle("JnBvmhCadpon","Connect using Port number|M");
}
