package vrts.common.utilities;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A spinner of whole numbers between a minimum (0 unless set) and a maximum (Integer.MAX_VALUE
 * unless set). Change listeners hear of each new value, with this spinner as the source.
 */
public class CommonNumberSpinner extends JPanel {

    private final SpinnerNumberModel model_;
    private final JSpinner spinner_;
    private final EventListenerList changeListeners_ = new EventListenerList();

    public CommonNumberSpinner() {
        this(0, 1, 5);
    }

    /**
     * @param value     the first value
     * @param increment the step of the arrows
     * @param columns   the width of the number field, in columns
     */
    public CommonNumberSpinner(int value, int increment, int columns) {
        super(new BorderLayout());
        model_ = new SpinnerNumberModel(Integer.valueOf(Math.max(0, value)), Integer.valueOf(0),
                Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(increment));
        spinner_ = new JSpinner(model_);
        ((JSpinner.DefaultEditor) spinner_.getEditor()).getTextField().setColumns(columns);
        add(spinner_, BorderLayout.CENTER);
        model_.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                fireStateChanged();
            }
        });
    }

    public int getCurrentValue() {
        return ((Number) model_.getValue()).intValue();
    }

    /**
     * Sets the value, kept within the minimum and maximum.
     */
    public void setCurrentValue(int value) {
        model_.setValue(Integer.valueOf(clamp(value)));
    }

    public int getMinimumValue() {
        return ((Number) model_.getMinimum()).intValue();
    }

    public void setMinimumValue(int minimum) {
        model_.setMinimum(Integer.valueOf(minimum));
        setCurrentValue(getCurrentValue());
    }

    public void setMaximumValue(int maximum) {
        model_.setMaximum(Integer.valueOf(maximum));
        setCurrentValue(getCurrentValue());
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner_.setEnabled(enabled);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners_.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners_.remove(ChangeListener.class, listener);
    }

    private void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : changeListeners_.getListeners(ChangeListener.class)) {
            l.stateChanged(event);
        }
    }

    private int clamp(int value) {
        int min = getMinimumValue();
        int max = ((Number) model_.getMaximum()).intValue();
        return Math.max(min, Math.min(max, value));
    }
}
