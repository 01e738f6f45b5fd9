package vrts.common.swing;

/**
 * Work run behind a busy animation. startWork runs on a worker thread and its result is handed to
 * workFinished on the event thread; workInterrupted is called instead when the work is stopped.
 */
public interface BusyWorker {

    Object startWork(Object argument);

    void workFinished(Object result);

    void workInterrupted();
}
