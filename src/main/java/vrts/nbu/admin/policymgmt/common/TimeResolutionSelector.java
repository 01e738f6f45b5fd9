/*
 * Spinner that cycles through the fixed time resolutions of 5, 10, 15 and 30 minutes, showing the
 * matching label in a read-only edit field. Up and down keys in that field fire spins with
 * modifier 64 or 128. The action listener turns each spin into a step forward or back that wraps
 * at both ends, updates the label and notifies the attribute listeners. TimeField reads
 * getResolution when notified and uses it as its step.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.event.EventListenerList;

import pv.jfcx.JPVEdit;

import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * <code>TimeResolutionSelector</code> allows a user to specify the time
 * resolution for a <code>TimeField</code>.
 * 
 */
public class TimeResolutionSelector extends EnhancedSpinner implements AttributeChange, LocalizedString {
    /**
     * Shared position in both resolutions and choices, always kept in the range 0 to 3.
     */
    private int index = 0;
    private JPVEdit editField;
    private EventListenerList attributeListeners = new EventListenerList();
    /**
     * Minutes, parallel to choices entry by entry.
     */
    private static int[] resolutions = { 5, 10, 15, 30 };
    private static String[] choices = {
            Util.format(FMT_min, new Integer[] { new Integer(resolutions[0]) }),
            Util.format(FMT_min, new Integer[] { new Integer(resolutions[1]) }),
            Util.format(FMT_min, new Integer[] { new Integer(resolutions[2]) }),
            Util.format(FMT_min, new Integer[] { new Integer(resolutions[3]) }) };

    public TimeResolutionSelector() {
        super();

        // Only KEY_PRESSED for up or down is handled; other key events are not passed to the
        // superclass, so the field ignores them.
        editField = new JPVEdit() {
            public void processKeyEvent(KeyEvent e) {

                // up key -> spin up, down key -> spin down
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    int code = e.getKeyCode();

                    if (code == KeyEvent.VK_UP) {
                        fireSpin(64);
                        e.consume();
                    } else if (code == KeyEvent.VK_DOWN) {
                        fireSpin(128);
                        e.consume();
                    }
                }
            }
        };

        editField.setEditable(false);
        editField.setText(choices[index]);
        setObject(editField);

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Modifier 64 means up; any other value, including the 128 sent for the down key,
                // steps back.
                int direction = evt.getModifiers() == 64 ? 1 : -1;

                // Adding choices.length keeps the sum non-negative before the modulo. Stepping
                // back from 0 gives 0 + 3 = 3, which is 30 minutes. Stepping up from 3 gives 3 + 5
                // = 8, and 8 % 4 = 0, which wraps to 5 minutes.
                index += (direction + choices.length);
                index = index % choices.length;
                editField.setText(choices[index]);

                // Listeners such as TimeField's then read the new value through getResolution.
                BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
            }
        });
    }

    /**
     * Returns minutes; TimeField converts the value to seconds for its step size.
     */
    int getResolution() {
        return resolutions[index];
    }

    public void addAttributeChangeListener(AttributeChangeListener listener) {
        attributeListeners.add(AttributeChangeListener.class, listener);
    }

    public void removeAttributeChangeListener(AttributeChangeListener listener) {
        attributeListeners.remove(AttributeChangeListener.class, listener);
    }
}
