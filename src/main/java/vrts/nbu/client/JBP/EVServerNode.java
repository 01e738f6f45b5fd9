package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

// EV Support
public class EVServerNode extends RestoreTreeNode {

	protected static ImageIcon image = null;
	static {
		// Loaded once per class. Any failure is swallowed and leaves image null, so getImage may
		// return null.
		try {
			image = new ImageIcon(URL_EV_TR_EV_EVSERVER);
		} catch (Exception e) {
		}
	}

	public EVServerNode(String name, RestoreTreeNodeArgSupplier data) {
		super(name, -1, data);
		// Server nodes cannot be selected themselves.
		setSelectable(false);
	}

	/**
	 * Creates the next level of nodes in the tree based on the display name of the given object.
	 *
	 * @return a node to be added to the tree
	 */
	protected SelectableTreeNode createChildNode(SelectableTableObject selectableTableObject) {
		// Children are built from the display name alone.
		return createChildNode(selectableTableObject.getDisplayName());
	}

	/**
	 * Obtains the image for the node.
	 *
	 * @return The image for the node.
	 */
	public ImageIcon getImage() {
		return image;
	}

}
// EV Support
