/*
 * Renders and sorts the data mover type column for policy attribute rows. getStringValue shows the
 * node's display string. compare ranks rows first by whether the node's rule allows editing the
 * data mover type, then by BackupCopyTypeStrings.compareStrings on the two integer types. A node
 * without a rule counts as editable.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 *         This class provides the TableCellRenderer for DataMoverType
 */
public class AttributesDataMoverTypeRenderer extends PolicyTableCellRenderer {
    @Override
    public String getStringValue(Object node) {
        AttributesNode nodeNode = (AttributesNode) node;
        return nodeNode.getDataMoverTypeDisplayString();
    }

    /**
     * Defaults to true, so a node whose getRule returns null is treated as editable and sorts with
     * the editable rows.
     */
    protected boolean isEditable(AttributesNode nodeNode) {
        boolean editable = true;
        ClassAttributeRule rule = nodeNode.getRule();

        if (rule != null) {
            editable = rule.dataMoverTypeEditable;
        }
        return editable;
    }

    protected int getType(AttributesNode nodeNode) {
        return nodeNode.getDataMoverType();
    }

    @Override
    public int compare(Object o1, Object o2) {
        AttributesNode nodeNode0 = (AttributesNode) o1;
        AttributesNode nodeNode1 = (AttributesNode) o2;

        boolean editable0 = false;
        boolean editable1 = false;

        // A NullPointerException stops the remaining isEditable call and leaves its flag false.
        // The pair is then ordered by the non-editable branch.
        try {
            editable0 = isEditable(nodeNode0);
            editable1 = isEditable(nodeNode1);
        } catch (NullPointerException ex) {}

        // Example: editable0 true and editable1 false returns -1. Only when both are editable does
        // the type comparison decide.
        int rc = 0;
        if (!editable0) {
            // non-editable entries sort after editable ones
          return editable1 ? 1 : 0;
        } else if (!editable1) {
            return -1;
        } else {
        																	// both are editable
            rc = BackupCopyTypeStrings.compareStrings(
                getType(nodeNode0),
                getType(nodeNode1));
        }
        return rc;
    }
}
