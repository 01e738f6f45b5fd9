package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the kind of software embedded in an SRT (the codes of
 * BMRConstants.getEmbeddedTypeString), as the column travels in BMR XML.
 */
public class EMBEDDED_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "backupclient", "winvolumemanager", "servicepack", "volumemanager", "filesystem",
            "license", "authentication", "authorization", "clientpatch", "languagepack",
            "securityservices", "privatebranchexchange", "backupserver", "serverpatch",
            "winvolumemanagerpatch", "other");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
