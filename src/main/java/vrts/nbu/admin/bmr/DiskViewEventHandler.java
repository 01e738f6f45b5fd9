package vrts.nbu.admin.bmr;

import java.util.Vector;

/**
 * Picks up events from DiskView objects
 */

class DiskViewEventHandler {
    Vector listeners = null;

    DiskViewEventHandler() {
        this.listeners = new Vector();
    }
    /**
     * Adds specified listener
     *@param listener object to be added 
     **/
    public void addListener(DiskViewSelectionListener listener) {
       // A listener already registered is not added twice, so it is notified once per event.
       if (!listeners.contains(listener))
          listeners.add(listener);
    }

    /**
     * Removes specified listener
     *@param listener object to remove 
     **/
    public void removeListener(DiskViewSelectionListener listener) {
        listeners.remove(listener);
    }

   /**
    * Removes all listeners.
    **/
    public void removeAllListeners() {
        listeners.removeAllElements();
    }
    
    /**
     * Fires event when volume is selected
     *@param vol object which is selected
     */
    public void fireVolumeSelected(Object vol) {
        // Listeners are notified in registration order. The size is read on every pass, so a
        // listener added during dispatch is also called in that pass.
        for (int i = 0; i < listeners.size(); i++) 
        ((DiskViewSelectionListener) listeners.get(i)).volumeSelected(vol);
    }
   
   /**
    * Fires event when disk is selected
     *@param disk object which is selected
    */
    public void fireDiskSelected(Object disk) {
        for (int i = 0; i < listeners.size(); i++)
        ((DiskViewSelectionListener) listeners.get(i)).diskSelected(disk);
    }

}
