package vrts.common.utilities.resettable;

import java.util.Arrays;
import java.util.BitSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigInfoInf;

/**
 * The model behind a ConfigDisplayerPanelAbs: the values of a fixed number of properties, keyed
 * 0 to n-1, and whether each applies. Changes are collected as "specs" in a bit set, both the
 * keys that changed and the kinds of change (the spec ids below), and sent to the listeners with
 * fireChangeEvent().
 */
public abstract class ConfigDisplayerModelAbs {

    /** Spec id: new configuration information was loaded; every value is new. */
    public static final int SPEC_NEW_INFO = 1001;
    /** Spec id: whether a property applies changed. */
    public static final int SPEC_APPLICABLE = 1002;
    /** Spec id: the information was cleared; no value is left. */
    public static final int SPEC_CLEARED = 1003;
    /** Spec id: a property's value changed. */
    public static final int SPEC_VALUE = 1004;

    private final Object[] values_;
    private final boolean[] applicable_;
    private final BitSet changedSpecs_ = new BitSet();
    private final EventListenerList listeners_ = new EventListenerList();
    private final String debugHeader_;

    /**
     * @param propertyCount the number of properties
     * @param debugHeader the text debug messages start with
     */
    public ConfigDisplayerModelAbs(int propertyCount, String debugHeader) {
        values_ = new Object[propertyCount];
        applicable_ = new boolean[propertyCount];
        Arrays.fill(applicable_, true);
        debugHeader_ = debugHeader;
    }

    /**
     * Takes the new information's settings, such as which properties apply.
     *
     * @return whether listeners are to be told about the new information
     */
    protected abstract boolean processNewConfigInfo(ConfigInfoInf newInfo, Object[] clientData);

    /**
     * Shows new configuration information, or none for null: the values are read from it
     * and the listeners told.
     */
    public void setConfigInfo(ConfigInfoInf info, Object[] clientData) {
        clearChangedSpecs();
        if (info == null) {
            Arrays.fill(values_, null);
            changedSpecs_.set(SPEC_CLEARED);
        } else {
            if (!processNewConfigInfo(info, clientData)) {
                return;
            }
            for (int i = 0; i < values_.length; i++) {
                values_[i] = info.getPropertyValue(i);
            }
            changedSpecs_.set(SPEC_NEW_INFO);
        }
        changedSpecs_.set(0, values_.length);
        fireChangeEvent();
    }

    public int getPropertyCount() {
        return values_.length;
    }

    public Object getCurrentValue(int propertyKey) {
        return values_[propertyKey];
    }

    public boolean isApplicable(int propertyKey) {
        return applicable_[propertyKey];
    }

    /**
     * Sets a property's value (SPEC_VALUE) or whether it applies (SPEC_APPLICABLE, with a
     * Boolean), and records the change in the specs.
     *
     * @return whether anything changed
     */
    protected boolean set(int propertyKey, int specId, Object value) {
        boolean changed;
        if (specId == SPEC_APPLICABLE) {
            boolean applicable = ((Boolean) value).booleanValue();
            changed = (applicable_[propertyKey] != applicable);
            applicable_[propertyKey] = applicable;
        } else if (specId == SPEC_VALUE) {
            Object old = values_[propertyKey];
            changed = (old == null ? value != null : !old.equals(value));
            values_[propertyKey] = value;
        } else {
            throw new IllegalArgumentException("invalid spec id: " + specId);
        }
        if (changed) {
            changedSpecs_.set(propertyKey);
            changedSpecs_.set(specId);
        }
        return changed;
    }

    /**
     * @return a copy of the changes recorded since clearChangedSpecs()
     */
    public BitSet getChangedSpecs() {
        return (BitSet) changedSpecs_.clone();
    }

    protected void clearChangedSpecs() {
        changedSpecs_.clear();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners_.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners_.remove(ChangeListener.class, listener);
    }

    /**
     * Tells the listeners about the changes recorded.
     */
    protected void fireChangeEvent() {
        ChangeEvent event = new ChangeEvent(this);
        ChangeListener[] listeners = listeners_.getListeners(ChangeListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].stateChanged(event);
        }
    }

    protected void debugPrint(String message) {
        Debug.println(32, debugHeader_ + message);
    }

    protected void errorPrint(String message) {
        Debug.println(-1, debugHeader_ + message);
    }
}
