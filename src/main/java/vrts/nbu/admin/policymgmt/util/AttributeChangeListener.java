/*
 * Funnels action, document, change, item and text events into one abstract attributeChanged call,
 * so a subclass registered on any of these listener types only implements that one method.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Receives notification from another object that an attribute change has occured.
 *
 */

public abstract class AttributeChangeListener implements ActionListener,
                                            DocumentListener, ChangeListener,
                                            ItemListener, TextListener
{
    public void actionPerformed(ActionEvent event) { attributeChanged(); }
    /**
     * The three DocumentListener methods behave the same, so edits, insertions and removals are
     * not told apart.
     */
    public void changedUpdate(DocumentEvent e) { attributeChanged(); }
    public void insertUpdate(DocumentEvent e) { attributeChanged(); }
    public void removeUpdate(DocumentEvent e) { attributeChanged(); }
    public void stateChanged(ChangeEvent e) { attributeChanged(); }
    public void itemStateChanged(ItemEvent e) { attributeChanged(); }
    public void textValueChanged(TextEvent e) { attributeChanged(); }
    /**
     * No event is passed on, so subclasses must read the new state from its source.
     */
    public abstract void attributeChanged();
}
