/*
 * Represents a node in a selectable group tree that also carries an integer instance id, alongside
 * the name and either a group name or a selection state passed to the superclass. loadData builds
 * no server request and returns null, and getImage creates a new icon from the Oracle instance
 * image URL on each call.
 */
package vrts.nbu.admin.policymgmt.common;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.LocalizedConstants;

public class OracleInstancesSelectableTreeNode extends GroupSelectableTreeNode {
    private int instanceId;

    public OracleInstancesSelectableTreeNode(String name, String groupName, int instanceId, DialogArgumentSupplier argumentSupplier) {
        super(name, groupName, argumentSupplier);
        this.instanceId = instanceId;
    }

    public OracleInstancesSelectableTreeNode(String name, int instanceId, int selectedState, DialogArgumentSupplier argumentSupplier) {
        super(name, selectedState, argumentSupplier);
        this.instanceId = instanceId;
    }

    protected ServerRequestPacket loadData(Object obj) {
        return null;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public ImageIcon getImage() {
        return new ImageIcon(LocalizedConstants.URL_Oracle_Instance);
    }
}
