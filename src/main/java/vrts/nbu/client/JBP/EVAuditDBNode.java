/*
 * Selectable tree node with the audit database icon, created with -1 and the given supplier, that
 * builds each child node from the child's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVAuditDBNode extends RestoreTreeNode {
    
	protected static ImageIcon image = null;
    static {
		// If creating the icon throws, image stays null and getImage returns null.
		try {
	    	image = new ImageIcon(URL_EV_TR_EV_AUDIT_DB);
		}
		catch (Exception e) {
		}
    }

	public EVAuditDBNode(String name, RestoreTreeNodeArgSupplier supplier) {
		super(name, -1, supplier);
		setSelectable(true);
	}
	
	protected SelectableTreeNode createChildNode(SelectableTableObject info) {
		return createChildNode(info.getDisplayName());
	}
	
	public ImageIcon getImage() {
		return image;
		}
}
