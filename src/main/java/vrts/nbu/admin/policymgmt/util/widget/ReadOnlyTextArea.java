/*
 * Non-editable white text area that passes Tab, Shift-Tab and Enter to its surroundings.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class ReadOnlyTextArea extends JTextArea
{
    public ReadOnlyTextArea(int rows, int columns)
    {
	super(rows, columns);
	
	setEditable(false);
	setBackground(Color.white);
	
	// Null makes both key sets inherit from the focus cycle root, so Tab moves focus out.
	setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			      null);
	setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			      null);
    }
    
    
    protected boolean processKeyBinding(KeyStroke ks,
					KeyEvent e,
					int condition,
					boolean pressed)
    {
	// Returning false leaves Enter for enclosing components' bindings, such as a default button.
	if (e.getKeyCode() == KeyEvent.VK_ENTER)
	    return false;
	
	return super.processKeyBinding(ks, e, condition, pressed);
    }
    
}	// Class ReadOnlyTextArea
