package vrts.nbu.admin;

/**
 * Implemented by classes that want to be able to launch
 * PureJava apps by sys config name.
 */
public interface NBUApplicationLauncher {
    /**
     * Start the application specified by the name. (i.e. "nbcmdw")
     */
    public void startApp(String sysConfigName);
}
