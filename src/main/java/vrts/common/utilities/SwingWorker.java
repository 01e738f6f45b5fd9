package vrts.common.utilities;

import java.awt.EventQueue;

/**
 * Runs construct() on a worker thread of its own, then finished() on the event dispatch
 * thread. The value construct() returns is kept for getValue() and get().
 */
public abstract class SwingWorker {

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
        thread_ = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread_ = null;
                    }
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        }, name_);
        thread_.setDaemon(daemon_);
        thread_.start();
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
