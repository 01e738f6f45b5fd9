package vrts.nbe;

import java.awt.Rectangle;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.SwingTree;

/**
 * Derived from the SwingTree class; repaints the tree immediately around
 * each selection change.
 */
class NBETree extends SwingTree {
   /** Create a default SwingTree **/
   public NBETree() {
      super();
   }

   /*
    * Create a new nbe tree and install the (specified) tree cell renderer to
    * this tree.
    * @param rend the tree cell renderer
    * @see JTree#setCellRenderer  
    */
   public NBETree(DefaultTreeCellRenderer rend) {
      super(rend);
   }

    /**
     * Refreshes the tree view each time a new selection is made.
     * @param e The TreeSelctionEvent that has fired.
     */
    protected void handleTreeSelection(TreeSelectionEvent e) {
        // Repaint the tree before and after forwarding the selection event.
	Rectangle bounds = tree.getVisibleRect();
        // paintImmediately paints synchronously, so the tree is redrawn before the listeners run
        // and again after they return, without waiting for the event queue.
        tree.paintImmediately(bounds);
        sendTreeSelectionEvent(e);
        tree.paintImmediately(bounds);
    }
}
