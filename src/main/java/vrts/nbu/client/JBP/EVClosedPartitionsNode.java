/*
 * Non-selectable tree node with the closed-partitions icon, created with -1 and the given
 * supplier, that builds each child node from the child's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVClosedPartitionsNode extends RestoreTreeNode {
    
	protected static ImageIcon image = null;
    static {
		// If creating the icon throws, image stays null and getImage returns null.
		try {
	    	image = new ImageIcon(URL_EV_TR_EV_CLOSEPARTITIONS);
		}
		catch (Exception e) {
		}
    }

	public EVClosedPartitionsNode(String name, RestoreTreeNodeArgSupplier supplier) {
		super(name, -1, supplier);
		setSelectable(false);
	}
	
	protected SelectableTreeNode createChildNode(SelectableTableObject info) {
		return createChildNode(info.getDisplayName());
	}
	
	public ImageIcon getImage() {
		return image;
		}
}
