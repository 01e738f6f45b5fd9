package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A hash table that keeps any number of values under one key, in the order they were put.
 */
public class MultiHash {

    private final Hashtable<String, Vector<Object>> table_ = new Hashtable<String, Vector<Object>>();

    public MultiHash() {
    }

    public synchronized void put(String key, Object value) {
        Vector<Object> values = table_.get(key);
        if (values == null) {
            values = new Vector<Object>();
            table_.put(key, values);
        }
        values.addElement(value);
    }

    /**
     * @return the values under the key; an empty vector when there are none
     */
    public synchronized Vector get(String key) {
        Vector<Object> values = table_.get(key);
        return (values != null) ? values : new Vector<Object>();
    }

    /**
     * Removes one value from under the key; the key goes when its last value goes.
     *
     * @return the removed value, or null when the key did not hold it
     */
    public synchronized Object remove(String key, Object value) {
        Vector<Object> values = table_.get(key);
        if (values == null || !values.removeElement(value)) {
            return null;
        }
        if (values.isEmpty()) {
            table_.remove(key);
        }
        return value;
    }

    public synchronized Enumeration keys() {
        return table_.keys();
    }
}
