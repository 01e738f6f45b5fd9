package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the step a restore or discover task is at (the codes of
 * BMRConstants.getOperationalStateString), as the column travels in BMR XML.
 */
public class OPERATIONAL_STATE {

    private static final CodeNames s_names = new CodeNames(1,
            "ready", "initializing", "mapping", "mapped", "formatting", "restoring", "finalizing",
            "waitingforreboot", "preformatep", "prerestoreep", "postrestoreep", "firstbootep",
            "discoveryep", "failed", "aborted", "userinputrequested", "vmcreating",
            "vmconfiguring", "vmbooting");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
