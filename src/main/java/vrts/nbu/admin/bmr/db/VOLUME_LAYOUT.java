package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the layout of a volume or plex (the codes of
 * BMRConstants.getVolumeLayoutString), as the column travels in BMR XML. bmrconfig lists the
 * viable layouts of a volume by these names.
 */
public class VOLUME_LAYOUT {

    private static final CodeNames s_names = new CodeNames(1,
            "concat", "mirror", "stripe", "raid5", "mirror-stripe", "stripe-mirror",
            "softpartition", "slice", "primary", "extended", "concat-mirror", "mirror-concat");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
