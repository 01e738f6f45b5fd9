package vrts.nbu.admin.reports2;

import vrts.nbu.admin.LoadInProgressWorker;

/**
 * This class will be used to register a LoadInProgressWorker with a
 * SwingWorker
 */
public class LoadInProgressManager {
    /**
     * Only the latest worker is held. Starting a new load replaces it without stopping the earlier
     * one, so stopLoad reaches only the newest.
     */
    private LoadWorker commonWorker;
    
    public LoadInProgressManager() {
    }

    public void startLoad(String serverName, Object object, LoadInProgressWorker worker) {
        String[] serverNames = new String[1];
        serverNames[0] = serverName;
        startLoad(serverNames, object, worker);
    }

     /**
     * Loads the data for the given servers in the background.
     */
    public void startLoad(String[] serverNames, Object object, LoadInProgressWorker worker) {
        commonWorker = new LoadWorker(serverNames, object, worker);
        commonWorker.start();
    }

    /**
     * Calls interruptLoad on LoadWorker.
     */
    public void stopLoad() {
        // Calling this before any load has started does nothing.
        if(commonWorker != null) {
            commonWorker.interruptLoad();
        }
    }

}// end of class LoadInProgressManager
