package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the state of a task (the codes of BMRConstants.getTaskStateString), as the
 * column travels in BMR XML.
 */
public class TASK_STATE {

    private static final CodeNames s_names = new CodeNames(1,
            "queued", "active", "done", "waiting", "editing");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
