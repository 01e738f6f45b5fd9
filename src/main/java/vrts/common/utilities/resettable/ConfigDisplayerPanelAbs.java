package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;

/**
 * A panel that shows the properties of a ConfigDisplayerModelAbs: one control and one caption
 * component for each property key. init() creates them and calls addControlPanels() to lay them
 * out; afterwards each change of the model is applied to the controls of the keys it touched.
 */
public abstract class ConfigDisplayerPanelAbs extends JPanel implements ChangeListener {

    /** getControlType() value for a property shown by a ResettableLabel. */
    protected static final String CONTROL_TYPE_LABEL = "LABEL";

    private final ConfigDisplayerModelAbs model_;
    private final String debugHeader_;
    private ResettableControl[] controls_ = new ResettableControl[0];
    private Component[] captions_ = new Component[0];

    public ConfigDisplayerPanelAbs(ConfigDisplayerModelAbs model, LayoutManager layout, String debugHeader) {
        super(layout);
        model_ = model;
        debugHeader_ = debugHeader;
    }

    /**
     * Lays out the controls (getControls()) and the caption components.
     */
    protected abstract void addControlPanels();

    /**
     * Creates the controls and their captions, lays them out and starts listening to the model.
     */
    public void init() {
        int count = model_.getPropertyCount();
        controls_ = new ResettableControl[count];
        captions_ = new Component[count];
        for (int i = 0; i < count; i++) {
            controls_[i] = (CONTROL_TYPE_LABEL.equals(getControlType(i)) ? new ResettableLabel() : null);
            captions_[i] = createControlPanel(i, controls_[i]);
        }
        addControlPanels();
        model_.addChangeListener(this);
    }

    /**
     * @return the controls by property key; null for a key shown some other way
     */
    public ResettableControl[] getControls() {
        return controls_;
    }

    /**
     * @return CONTROL_TYPE_LABEL, or null for a property the subclass shows itself
     */
    protected String getControlType(int propertyKey) {
        return CONTROL_TYPE_LABEL;
    }

    /**
     * @return the caption component of a property
     */
    protected Component createControlPanel(int propertyKey, ResettableControl control) {
        return new JLabel(getControlPanelText(propertyKey));
    }

    protected String getControlPanelText(int propertyKey) {
        return "";
    }

    /**
     * Applies the model's changes to the controls of the keys they touched.
     */
    public void stateChanged(ChangeEvent event) {
        BitSet specs = model_.getChangedSpecs();
        int[] ids = {ConfigDisplayerModelAbs.SPEC_NEW_INFO, ConfigDisplayerModelAbs.SPEC_APPLICABLE,
            ConfigDisplayerModelAbs.SPEC_CLEARED, ConfigDisplayerModelAbs.SPEC_VALUE};
        for (int i = 0; i < ids.length; i++) {
            if (!specs.get(ids[i])) {
                continue;
            }
            for (int key = specs.nextSetBit(0); key >= 0 && key < controls_.length; key = specs.nextSetBit(key + 1)) {
                applyValueToControl(ids[i], key);
            }
        }
    }

    /**
     * Shows a property's change in its control and caption.
     *
     * @param id the kind of change, one of the model's spec ids
     */
    protected void applyValueToControl(int id, int propertyKey) {
        ResettableControl control = controls_[propertyKey];
        if (id == ConfigDisplayerModelAbs.SPEC_APPLICABLE) {
            boolean applicable = model_.isApplicable(propertyKey);
            if (captions_[propertyKey] != null) {
                captions_[propertyKey].setVisible(applicable);
            }
            if (control != null) {
                control.setApplicable(applicable);
            }
        } else if (control != null) {
            if (id == ConfigDisplayerModelAbs.SPEC_CLEARED) {
                control.reset();
            } else {
                control.setValue(model_.getCurrentValue(propertyKey));
            }
        }
    }

    protected void debugPrint(String message) {
        Debug.println(32, debugHeader_ + message);
    }

    protected void errorPrint(String message) {
        Debug.println(-1, debugHeader_ + message);
    }
}
