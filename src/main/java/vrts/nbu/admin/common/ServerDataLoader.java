package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.Window;

import vrts.common.utilities.SwingWorker;

/**
 * Loads data from the server, either on the caller's thread (with the wait cursor on a window)
 * or in the background, telling its listener when the load has finished.
 */
public abstract class ServerDataLoader {

    private final ServerDataLoaderListener listener_;
    private boolean errorOccurred_ = false;
    private boolean interrupted_ = false;

    protected ServerDataLoader(ServerDataLoaderListener listener) {
        listener_ = listener;
    }

    /**
     * Does the load; returns false when it failed.
     */
    protected abstract boolean load();

    /**
     * Loads on the caller's thread, with the wait cursor on window (when given), and tells the
     * listener.
     */
    protected void loadAndWait(Window window) {
        Cursor old = (window == null) ? null : window.getCursor();
        if (window != null) {
            window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        try {
            runLoad();
        } finally {
            if (window != null) {
                window.setCursor(old);
            }
        }
        fireLoadFinished();
    }

    /**
     * Loads in the background and tells the listener on the event thread.
     */
    protected void startLoad() {
        new SwingWorker() {
            public Object construct() {
                runLoad();
                return null;
            }

            public void finished() {
                fireLoadFinished();
            }
        }.start();
    }

    private void runLoad() {
        errorOccurred_ = false;
        interrupted_ = false;
        errorOccurred_ = !load();
        interrupted_ = Thread.interrupted();
    }

    private void fireLoadFinished() {
        if (listener_ != null) {
            listener_.loadFinished(new ServerDataLoadEvent(this));
        }
    }

    public boolean getErrorOccurred() {
        return errorOccurred_;
    }

    /**
     * True when the loading thread was interrupted before the load ended.
     */
    public boolean isLoadInterrupted() {
        return interrupted_;
    }
}
