package vrts.nbu.admin.reports2;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * This class will make LoadInProgressWorker get registered with SwingWorker so
 * that loading of data is done in a background thread.
 */
class LoadWorker extends SwingWorker {
    private boolean interrupted = false;
    private String[] serverNames;
    private Object object;
    private LoadInProgressWorker worker;

    public LoadWorker(String[] serverNames, Object object, LoadInProgressWorker worker) {
        this.serverNames = serverNames;
        this.object = object;
        this.worker = worker;
    }
    
    /** Stops worker from loading data. */
    public void interruptLoad() {
        // A repeat call does nothing, so worker.interrupted() is reported at most once.
        if (!interrupted) {
            interrupted = true;
            interrupt();
            worker.interrupted();
        }
    }

     /**
     * Loads the data for each server in the background, stopping early if
     * the thread is interrupted.
     */
    public Object construct() {
      for(int i = 0; i < serverNames.length; i++) {
	worker.loadData(serverNames[i], object);
	// Interruption is checked only after each server's loadData returns, so the server in progress
	// is always finished first.
	if(Thread.currentThread().isInterrupted()) {
	    break;
	}
      }
	return object;
    }// end of construct

     /**
     * Notifies the worker once loading is done, unless it was interrupted.
     */
    public void finished() {
	// This is a call back method on the main event dispatching thread.
        if(!interrupted) {
	    worker.finished();
        }
    }// end of finished

}// end of class LoadWorker
