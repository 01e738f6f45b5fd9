package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import vrts.common.swing.JVLabel;

/**
 *  This is a link lablel. When clicked on this anchor text it handles the click event through 
 *  implementing the interface
 */

public class HyperLinkLabel extends JVLabel implements LinkLabelInterface , MouseListener
{
    
    /**
     * Receives every click. It is used without a null check, so a null constructor argument makes
     * each click throw NullPointerException.
     */
    LinkLabelInterface obj;
    Cursor defaultCursor = null;
    
    /**
     * The constructor takes in the instance through which it calls the click handler method,
     * this instance would implement the LinkLabelInterface, and  add itself as the MouseListener 
     * @param lablelInterface The interface implemented by the user class
     */
	public HyperLinkLabel(LinkLabelInterface lablelInterface) {
		super();
		// The label listens to its own mouse events. Without this the hand cursor and the click
		// forwarding never happen.
		addMouseListener(this);
		obj=lablelInterface;	
	}

	/**
	 * Override this method to handler the text that the hyperlink would show, The text would be underlined to 
	 * do so.
	 * 
	 * @param text The Text to set
	 */
	public void setText(String text)
	{
	 // The caller's text is wrapped in HTML underline tags, so getText returns the wrapped string,
	 // not the value passed in.
	 super.setText("<html><u>"+text+"</u></html>");
	 setForeground(Color.blue);
	}
	
    /* (non-Javadoc)
     * @see vrts.nbu.common.vsphereRestoreWizard.LinkLabelInterface#handleHyperLabelClick()
     */
    public void handleHyperLabelClick() 
    {
       
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent event)
    {
        // The click goes to the object given to the constructor, not to this label's own empty
        // handleHyperLabelClick. Every button and click count is forwarded.
        obj.handleHyperLabelClick();
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent event)
    {
        // changing the cursor shape to hand, remembering the current one
        defaultCursor = getCursor();
        // The old cursor is saved first so mouseExited can restore it. If an exit arrives without
        // an enter, null is restored, and the component then uses its parent's cursor.
        setCursor(new Cursor(Cursor.HAND_CURSOR));

    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent event)
    {
        //changing the curser shaprwhen the mouse pointer exits the hypertext label
        setCursor(defaultCursor);
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent event)
    {
        
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent event)
    {
      
    }
}
