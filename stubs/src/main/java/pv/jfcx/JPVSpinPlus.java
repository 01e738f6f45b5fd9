/*
 * Stand-in for a third-party widget library (pv.jfcx), which no package registry serves: a small
 * Swing replacement with only the members the console calls. JPVSpinPlus is its spin box.
 */
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An edit component (the object) with up and down buttons. A spin is reported to the action
 * listeners with the modifiers UP (64) or DOWN (128). With auto spin on, the spin box also steps
 * the object itself when it is a number or a date field; holding a button down repeats the spin.
 */
public class JPVSpinPlus extends JPanel {

    public static final int UP = 64;
    public static final int DOWN = 128;

    private Component object_ = null;
    private JPanel buttons_ = new JPanel(new GridLayout(2, 1));
    private boolean autoSpin_ = true;
    private int columns_;

    /**
     * @param columns the width of the edit area in characters, used until an object is set
     */
    public JPVSpinPlus(int columns) {
        super(new BorderLayout());
        columns_ = columns;
        buttons_.add(createButton(SwingConstants.NORTH, UP));
        buttons_.add(createButton(SwingConstants.SOUTH, DOWN));
        add(buttons_, BorderLayout.EAST);
    }

    private JButton createButton(int arrow, final int direction) {
        final JButton button = new BasicArrowButton(arrow);
        final Timer repeat = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireSpin(direction);
            }
        });
        repeat.setInitialDelay(400);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireSpin(direction);
            }
        });
        button.getModel().addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                if (button.getModel().isPressed() && button.getModel().isArmed()) {
                    repeat.start();
                } else {
                    repeat.stop();
                }
            }
        });
        return button;
    }

    public void setButtonWidth(int width) {
        buttons_.setPreferredSize(new Dimension(width, buttons_.getPreferredSize().height));
        revalidate();
    }

    public void setAutoSpin(boolean autoSpin) {
        autoSpin_ = autoSpin;
    }

    public Component getObject() {
        return object_;
    }

    public void setObject(Component object) {
        if (object_ != null) {
            remove(object_);
        }
        object_ = object;
        if (object != null) {
            add(object, BorderLayout.CENTER);
        }
        revalidate();
    }

    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    /**
     * Spins once in the direction (UP or DOWN): steps the object when auto spin is on, then tells
     * the action listeners.
     */
    public void fireSpin(int direction) {
        if (autoSpin_ && object_ instanceof JPVNumeric) {
            ((JPVNumeric) object_).spin(direction == UP);
        } else if (autoSpin_ && object_ instanceof JPVDate) {
            ((JPVDate) object_).shiftField(-1, direction == UP);
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", direction);
        ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    public Dimension getPreferredSize() {
        if (object_ != null || isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        Dimension size = super.getPreferredSize();
        size.width += columns_ * getFontMetrics(getFont()).charWidth('0');
        return size;
    }
}
