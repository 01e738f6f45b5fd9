/*
 * SharePoint resources node, marked with setV2Type(true) at construction, whose children are again
 * of this class. The node named "Microsoft SharePoint Resources" gets its own icon. When
 * selections are collected, it records on the supplier whether this node is selected at all.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreSharePointResourcesNode
        extends RestoreTreeNode {

    public RestoreSharePointResourcesNode(String sharePointResources, RestoreTreeNodeArgSupplier supplier) {
        super(sharePointResources, -1, supplier);
        setV2Type(true);
    }

    
    protected SelectableTreeNode createChildNode(SelectableTableObject visObj) {
        return createChildNode(visObj.getDisplayName());
    }
    
    protected SelectableTreeNode createChildNode(String s) {
        return new RestoreSharePointResourcesNode(s, argSupplier);
    }

    public ImageIcon getImage() {
        // The match ignores case; every other name falls back to the inherited icon.
        if (getText().equalsIgnoreCase("Microsoft SharePoint Resources")) {
            return spNodeIcon_;
        }
        
        return super.getImage();
    }
    
    public void getSelectedObjects(Vector selectedObjects, DirectoryDateObject ddo) {
        // Set before delegating. Partial and full selection both count; only UNSELECTED clears the
        // flag.
        argSupplier.setDoingSharePoint2003(getSelectionState()!=SelectableTableObject.UNSELECTED);
        super.getSelectedObjects(selectedObjects, ddo);
    }
    protected static ImageIcon spNodeIcon_ = null;
    static {
        try {
            spNodeIcon_ = new ImageIcon(URL_SP_NODE);
        } catch (Exception e) {
        }
    }



}
