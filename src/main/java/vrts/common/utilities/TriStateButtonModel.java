package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * The button model behind the tri-state check boxes. Its state is UNSELECTED (0), MIXED (1) or
 * SELECTED (2); MIXED stands for values that differ between the objects being edited. Item
 * events carry the new state as their state change. A click on a MIXED box selects it; after
 * that the box toggles between SELECTED and UNSELECTED. MIXED can be set only while the
 * tri-state behaviour is on.
 */
class TriStateButtonModel extends JToggleButton.ToggleButtonModel {

    static final int UNSELECTED = 0;
    static final int MIXED = 1;
    static final int SELECTED = 2;

    private boolean triStateBehavior_ = true;
    private boolean mixed_ = false;

    /**
     * Installs the model and the icon that marks the MIXED state on a check box.
     */
    static TriStateButtonModel install(AbstractButton box, int state) {
        TriStateButtonModel model = new TriStateButtonModel();
        box.setModel(model);
        box.setIcon(new MixedIcon(model, UIManager.getIcon("CheckBox.icon")));
        model.setState(state);
        return model;
    }

    int getState() {
        if (mixed_) {
            return MIXED;
        }
        return isSelected() ? SELECTED : UNSELECTED;
    }

    void setState(int state) {
        if (state == MIXED) {
            if (triStateBehavior_ && !mixed_) {
                mixed_ = true;
                if (isSelected()) {
                    super.setSelected(false);
                } else {
                    fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
                            ItemEvent.DESELECTED));
                    fireStateChanged();
                }
            }
        } else {
            setSelected(state == SELECTED);
        }
    }

    boolean isTriState() {
        return mixed_;
    }

    void setTriStateBehavior(boolean on) {
        triStateBehavior_ = on;
        if (!on && mixed_) {
            setSelected(false);
        }
    }

    public void setSelected(boolean selected) {
        if (mixed_) {
            mixed_ = false;
            if (isSelected() == selected) {
                fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
                        ItemEvent.SELECTED));
                fireStateChanged();
                return;
            }
        }
        super.setSelected(selected);
    }

    /**
     * Replaces the SELECTED/DESELECTED state change of the events the model sends with the
     * tri-state value.
     */
    protected void fireItemStateChanged(ItemEvent e) {
        super.fireItemStateChanged(new ItemEvent(e.getItemSelectable(), e.getID(), e.getItem(),
                getState()));
    }

    /**
     * The look and feel's check box icon, with a filled square over it in the MIXED state.
     */
    private static class MixedIcon implements Icon {
        private final TriStateButtonModel model_;
        private final Icon base_;

        MixedIcon(TriStateButtonModel model, Icon base) {
            model_ = model;
            base_ = base;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (base_ != null) {
                base_.paintIcon(c, g, x, y);
            }
            if (model_.isTriState()) {
                int w = getIconWidth();
                int h = getIconHeight();
                Color fg = c.isEnabled() ? c.getForeground()
                        : UIManager.getColor("CheckBox.disabledText");
                g.setColor(fg == null ? Color.GRAY : fg);
                g.fillRect(x + w / 4 + 1, y + h / 4 + 1, w / 2 - 1, h / 2 - 1);
            }
        }

        public int getIconWidth() {
            return (base_ == null) ? 13 : base_.getIconWidth();
        }

        public int getIconHeight() {
            return (base_ == null) ? 13 : base_.getIconHeight();
        }
    }
}
