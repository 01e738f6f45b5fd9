/*
 * Pairs each Troubleshooter with a sequential Integer ID, starting at 1, and stores both
 * directions in one Hashtable, so getInstance resolves an ID and removeInstance drops both
 * entries.
 */
package vrts.nbu;

import java.util.Hashtable;

class InstanceTracker {

    private Hashtable instanceHash = new Hashtable();
    private Integer instanceID    = new Integer(0);


    public InstanceTracker() {

    }

    private synchronized Integer getNextID() {
        instanceID = new Integer( instanceID.intValue() + 1 );
        return instanceID;

    }

    public synchronized Integer addInstance(Troubleshooter inst) {

        Integer retVal = getNextID();
        instanceHash.put(retVal, inst);
        // The reverse entry lets removeInstance find the ID from the object alone.
        instanceHash.put(inst, retVal);
        return retVal;
    }

    public synchronized void removeInstance(Troubleshooter inst) {
        Object key = instanceHash.get(inst);
        instanceHash.remove(inst);
        instanceHash.remove(key);
    }

    public synchronized Troubleshooter getInstance(Integer instID) {
        return (Troubleshooter)instanceHash.get(instID);
    }



}
