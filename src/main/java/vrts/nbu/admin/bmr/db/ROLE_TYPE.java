package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the role of a host a client uses (the codes of
 * BMRConstants.getHostRolesHash; 4 is the client itself), as the column travels in BMR XML. They
 * are the role names bmrconfig takes (DDRWizardHelper.getHostRoleStringForCmdline).
 */
public class ROLE_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "masterserver", "mediaserver", "dnsserver", "client",
            "client (interface required)");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
