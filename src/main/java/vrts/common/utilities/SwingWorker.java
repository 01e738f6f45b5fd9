package vrts.common.utilities;

import java.awt.EventQueue;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Runs construct() on a worker thread of its own, then finished() on the event dispatch
 * thread. The value construct() returns is kept for getValue() and get(). Workers of one class
 * get finished() in the order they were started, so the newest one's result lands last.
 */
public abstract class SwingWorker {

    /** Per class, the started workers whose finished() is not yet posted, oldest first. */
    private static final Map<Class<?>, LinkedList<SwingWorker>> started_ = new HashMap<>();

    private boolean constructed_;
    private Object value_;
    private Thread thread_;
    private final String name_;
    private final boolean daemon_;

    public SwingWorker() {
        this("SwingWorker");
    }

    public SwingWorker(String name) {
        this(name, true);
    }

    /**
     * @param daemon false to keep the program running until the worker is done
     */
    public SwingWorker(String name, boolean daemon) {
        name_ = name;
        daemon_ = daemon;
    }

    /**
     * The work done on the worker thread.
     *
     * @return the value for getValue() and get()
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread after construct() has returned.
     */
    public void finished() {
    }

    /**
     * @return the value construct() returned, or null while it runs
     */
    public synchronized Object getValue() {
        return value_;
    }

    private synchronized void setValue(Object value) {
        value_ = value;
    }

    /**
     * Starts the worker thread.
     */
    public synchronized void start() {
        synchronized (started_) {
            started_.computeIfAbsent(getClass(), c -> new LinkedList<>()).add(this);
        }
        thread_ = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread_ = null;
                    }
                    postFinished();
                }
            }
        }, name_);
        thread_.setDaemon(daemon_);
        thread_.start();
    }

    /**
     * Posts finished() of this worker and of the constructed workers of its class started after
     * it, unless one of its class started before it is still constructing.
     */
    private void postFinished() {
        synchronized (started_) {
            constructed_ = true;
            LinkedList<SwingWorker> started = started_.get(getClass());
            while (!started.isEmpty() && started.getFirst().constructed_) {
                final SwingWorker worker = started.removeFirst();
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        worker.finished();
                    }
                });
            }
            if (started.isEmpty()) {
                started_.remove(getClass());
            }
        }
    }

    /**
     * Interrupts the worker thread, if it still runs.
     */
    public synchronized void interrupt() {
        if (thread_ != null) {
            thread_.interrupt();
        }
    }

    /**
     * Waits until construct() has returned.
     *
     * @return the value construct() returned; null when the calling thread is interrupted
     *         while it waits
     */
    public Object get() {
        while (true) {
            Thread thread;
            synchronized (this) {
                thread = thread_;
            }
            if (thread == null) {
                return getValue();
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
