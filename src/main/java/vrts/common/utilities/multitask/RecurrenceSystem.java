package vrts.common.utilities.multitask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import vrts.common.utilities.Debug;

/**
 * Runs a set of operations again and again while it is started: each run executes every
 * operation definition on a pool thread, with its own clone of the executor, tells the
 * listener about each result and then about the end of the run, and waits the interval before
 * the next run.
 */
public class RecurrenceSystem {

    private final RecurrenceListener listener_;
    private final long minInterval_;
    private final OperationExecutor executor_;
    private final ThreadPoolExecutor pool_;
    private final List<OperationDefinition> definitions_ = new ArrayList<OperationDefinition>();

    private long interval_;
    private Thread scheduler_ = null;
    private boolean runNow_ = false;

    /**
     * @param listener told about each result and the end of each run
     * @param minInterval the shortest interval between runs, in milliseconds; also the first
     *        interval
     * @param executor carries out the operations
     * @param minThreads pool threads kept even when idle
     * @param maxThreads the most operations run at the same time; more wait for a free thread
     */
    public RecurrenceSystem(RecurrenceListener listener, long minInterval, OperationExecutor executor,
            int minThreads, int maxThreads) {
        listener_ = listener;
        minInterval_ = minInterval;
        interval_ = minInterval;
        executor_ = executor;
        pool_ = new ThreadPoolExecutor(minThreads, maxThreads, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "RecurrenceSystem worker");
                    t.setDaemon(true);
                    return t;
                }
            }, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Adds an operation to the runs, unless an equal one is already there.
     */
    public synchronized void add(OperationDefinition definition) {
        for (OperationDefinition d : definitions_) {
            if (d.equals(definition)) {
                return;
            }
        }
        definitions_.add(definition.cloneIt());
    }

    /**
     * Removes the operation equal to the definition from the runs.
     */
    public synchronized void remove(OperationDefinition definition) {
        for (int i = 0; i < definitions_.size(); i++) {
            if (definitions_.get(i).equals(definition)) {
                definitions_.remove(i);
                return;
            }
        }
    }

    /**
     * @param interval milliseconds between runs, at least the minimum interval
     * @throws IllegalArgumentException for a shorter interval
     */
    public synchronized void setInterval(long interval) {
        if (interval < minInterval_) {
            throw new IllegalArgumentException("interval " + interval + " ms is below the minimum of "
                + minInterval_ + " ms");
        }
        interval_ = interval;
        notifyAll();
    }

    /**
     * Ends the wait for the next run, so that the next run starts at once.
     */
    public synchronized void resetInterval() {
        runNow_ = true;
        notifyAll();
    }

    /**
     * Starts the runs, the first one at once.
     */
    public synchronized void start() {
        if (scheduler_ != null) {
            return;
        }
        runNow_ = true;
        scheduler_ = new Thread("RecurrenceSystem") {
            public void run() {
                schedule(this);
            }
        };
        scheduler_.setDaemon(true);
        scheduler_.start();
    }

    /**
     * Stops the runs after the one in progress.
     */
    public synchronized void stop() {
        scheduler_ = null;
        notifyAll();
    }

    public synchronized boolean isRunning() {
        return scheduler_ != null;
    }

    private void schedule(Thread self) {
        while (waitForRun(self)) {
            long start = System.currentTimeMillis();
            List<OperationDefinition> definitions;
            synchronized (this) {
                definitions = new ArrayList<OperationDefinition>(definitions_);
            }
            final CountDownLatch done = new CountDownLatch(definitions.size());
            for (final OperationDefinition definition : definitions) {
                pool_.execute(new Runnable() {
                    public void run() {
                        try {
                            runOperation(definition);
                        } finally {
                            done.countDown();
                        }
                    }
                });
            }
            try {
                done.await();
            } catch (InterruptedException e) {
                return;
            }
            listener_.recurrenceActivityFinished(start);
        }
    }

    private void runOperation(OperationDefinition definition) {
        Object result = null;
        try {
            result = executor_.cloneIt().execute(definition);
        } catch (RuntimeException e) {
            e.printStackTrace(Debug.out);
        }
        listener_.recurrenceEventFinished(new RecurrenceEvent(this, definition, result));
    }

    /**
     * Waits the interval, or until a run is asked for at once.
     *
     * @return false when the system was stopped
     */
    private synchronized boolean waitForRun(Thread self) {
        long waitStart = System.currentTimeMillis();
        while (scheduler_ == self && !runNow_) {
            long left = waitStart + interval_ - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                return false;
            }
        }
        runNow_ = false;
        return scheduler_ == self;
    }
}
