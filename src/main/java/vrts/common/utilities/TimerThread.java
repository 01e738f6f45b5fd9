package vrts.common.utilities;

/**
 * A thread that runs runMethod() again and again, waiting the delay before each run, until
 * stopTimer() is called. Interrupting the thread ends the current wait early and starts a new
 * one with the delay as it is then, so that a changed delay applies at once.
 */
public abstract class TimerThread extends Thread {

    private volatile int delay_;
    private volatile boolean running_ = false;

    /**
     * @param delay milliseconds to wait before each run
     */
    public TimerThread(int delay) {
        super("TimerThread");
        delay_ = delay;
        setDaemon(true);
    }

    /**
     * The work done after each wait.
     */
    protected abstract void runMethod() throws InterruptedException;

    public void setDelay(int delay) {
        delay_ = delay;
    }

    /**
     * @return whether the thread was started and has not been stopped
     */
    public boolean isRunning() {
        return running_ && isAlive();
    }

    /**
     * Stops the thread after the run in progress, if any.
     */
    public void stopTimer() {
        running_ = false;
        interrupt();
    }

    public synchronized void start() {
        running_ = true;
        super.start();
    }

    public void run() {
        while (running_) {
            try {
                Thread.sleep(delay_);
            } catch (InterruptedException e) {
                continue;
            }
            try {
                runMethod();
            } catch (InterruptedException e) {
                // An interrupt during the run only cuts the run short.
            }
        }
    }
}
