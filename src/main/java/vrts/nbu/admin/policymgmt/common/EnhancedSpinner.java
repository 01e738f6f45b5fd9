package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

import pv.jfcx.JPVDate;
import pv.jfcx.JPVSpinPlus;

import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * An enhanced version of the spinner.
 * It adds few features:
 * - It shifts the field of a JPVDate object when the spinner fires an action.
 * - Add attribute change listener support, notified on every spin.
 */
public class EnhancedSpinner extends JPVSpinPlus
{
    EventListenerList eventListenerList = new EventListenerList();
    
    public EnhancedSpinner()
    {
        // Nine is the default width passed on to the superclass.
        this ( 9 );
    }

    public EnhancedSpinner(int width)
    {
        super(width);
        setButtonWidth ( 15 );
    }

    /**
     * Set the object in the editor.
     * If the object is a JPVDate, auto spin is turned off and each action
     * shifts the date field; the shift flag is set when the modifiers are
     * exactly SHIFT_DOWN_MASK.
     *
     */
    public void setObject(Component object)
    {
        // Each call with a JPVDate registers another listener, so calling this twice shifts the
        // field twice per action.
        if ( object instanceof JPVDate )
        {
            setAutoSpin(false);
            addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        // The current object is read at action time, so the listener acts on
                        // whatever object is set then.
                        JPVDate date = (JPVDate)getObject();
                        if ( date != null)
                        {
                            // The flag is true only when the modifiers equal that exact value. Any
                            // additional modifier makes it false.
                            date.shiftField(-1,(e.getModifiers() == 64));
                        }
                    }
                });
        }
        super.setObject(object);
        // object must not be null. The spinner takes its size from the object as it is at this
        // call.
        Dimension dim = object.getPreferredSize();
        setPreferredSize(dim);
        setMinimumSize(dim);
    }

    /**
	 * Spins the spinner and notifies the registered attribute change
	 * listeners of this EnhancedSpinner.
	 */

    public void fireSpin(int direction)
    {
        // The spin happens first, so attribute listeners see the new value.
        super.fireSpin(direction);
        fireAttributeChanged();
    }
        
    /**
	 * Add listener to this EnhancedSpinner. 
	 *
	 */
    public void addAttributeChangeListener(AttributeChangeListener l)
    {
        eventListenerList.add(AttributeChangeListener.class, l);
    }

    /**
	 * Remove listener of this EnhancedSpinner
	 *
	 */

    public void removeAttributeChangeListener(AttributeChangeListener l)
    {
        eventListenerList.remove(AttributeChangeListener.class, l);
    }

    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.
     *
     *
     * @see EventListenerList
     */
    public void fireAttributeChanged()
    {
        BackupPoliciesUtil.fireAttributeChanged(eventListenerList);
    }
}
