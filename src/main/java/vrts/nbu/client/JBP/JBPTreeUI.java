package vrts.nbu.client.JBP;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

public class JBPTreeUI extends BasicTreeUI {


    protected KeyListener createKeyListener() {
	return new FixKeyHandler();
    }

    class FixKeyHandler extends KeyHandler {

	/**
	  * Passes the key typed on to the default handler
	  * only if Control, Alt, or Meta is not pressed.
	  *
	  * @param e	KeyEvent describing the key typed
	  */
	 public void keyTyped(KeyEvent e) {
	 	// Typed characters with Control, Alt or Meta held are swallowed, so shortcut keystrokes do
	 	// not drive the default handler's typed-character handling.
	 	if((e.getModifiers() & (KeyEvent.CTRL_MASK|KeyEvent.ALT_MASK|KeyEvent.META_MASK)) == 0)
		{
			super.keyTyped(e);
	 	}
	 }
    }


    protected MouseListener createMouseListener()
    {
   	    return new JBPMouseHandler();
    }


    public class JBPMouseHandler extends MouseAdapter
    {
	    public void mousePressed(MouseEvent event)
        {
            // Clicks on a missing or disabled tree do nothing, not even take focus.
            if (tree == null || !tree.isEnabled() )
                return;
            
            tree.requestFocus();
            // Get the place we were pressed
            TreePath path = getClosestPathForLocation(tree, event.getX(), event.getY() );

            // We only care about paths that are valid
            if (path != null) {
                Rectangle b = getPathBounds(tree, path);
                int  y = event.getY();
                
                // getClosestPathForLocation returns the nearest row even for clicks in the empty
                // area below the last row; those clicks are ignored here.
                if ( y > b.y + b.height )
                   return;    // Ignore clicks below the node

                int  x = event.getX();

                // First check for a click in the expand control
                if (SwingUtilities.isLeftMouseButton(event) )
                    checkForClickInExpandControl( path, x, y);
                
                // See if they clicked on the label part of the node
                if ( x > b.x && x <= (b.x + b.width) )
                {
                    // Compute vertical center of node
                    int iconCenterVertical = b.y + (b.height / 2);

                    // Compute how far we are from centers
                    int ddxIcon = x - b.x;
                    int dDeltaVertical = y - iconCenterVertical;
                    
                    // Clicks within a small zone near the left of the row are neither edited nor
                    // selected: offsets 3 to 13 from the row's left edge, and within 4 pixels of
                    // its vertical centre. For example, with row bounds x=20, y=40, height 16 the
                    // centre is 48. A click at (25,46) gives offsets 5 and -2 and is left alone,
                    // while a click at (40,46) edits or selects.
                    if ( ( ddxIcon <= 2 || ddxIcon >= 14 ) || // HORIZONTAL RANGE
                       ( dDeltaVertical < -4  || dDeltaVertical > 4 ) ) // VERTICAL RANGE
                    {
                        if ( !startEditing(path, event) )
                           selectPathForEvent(path, event);
                    }
                }
            }
	    }
    }
}
