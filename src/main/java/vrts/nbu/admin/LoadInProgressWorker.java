package vrts.nbu.admin;

/**
 * An interface to a worker class that loads data or
 * otherwise performs work.
 */
public interface LoadInProgressWorker {
    /**
     * Both arguments are untyped here, so each implementation decides their meaning.
     */
    public void loadData(String name, Object data);
    public void interrupted();
    public void finished();
}
