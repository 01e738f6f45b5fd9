/*
 * Renders the maximum jobs per policy column for attribute rows, right-aligned. Cells show the
 * node's display string. compare sorts rows in ascending order of the integer from
 * getMaxJobsPerClass.
 */
package vrts.nbu.admin.policymgmt.common.node;

import javax.swing.SwingConstants;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 *         Table cell renderer for the maximum jobs per policy attribute.
 */
public class AttributesMaxPolicyJobsRenderer extends PolicyTableCellRenderer {
    public AttributesMaxPolicyJobsRenderer() {
        		// align the data in the cell to the 'right side'
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public String getStringValue(Object node) {
        AttributesNode nodeNode = (AttributesNode) node;
        return nodeNode.getMaxJobsPerClassDisplayString();
    }

    /**
     * Uses explicit less-than and greater-than tests rather than subtraction, so extreme values
     * cannot overflow. For example, 3 against 7 gives -1, and equal counts give 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        AttributesNode nodeNode0 = (AttributesNode) o1;
        AttributesNode nodeNode1 = (AttributesNode) o2;
        int maxJobsPerClass0 = nodeNode0.getMaxJobsPerClass();
        int maxJobsPerClass1 = nodeNode1.getMaxJobsPerClass();

        int rc = 0;
        if (maxJobsPerClass0 < maxJobsPerClass1) {
            rc = -1;
        } else if (maxJobsPerClass0 > maxJobsPerClass1) {
            rc = 1;
        }

        return rc;
    }
}
