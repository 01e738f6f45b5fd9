/*
 * Renders and sorts the effective date column for policy attribute rows. A row shows a formatted
 * date only when its rule allows editing the date and the date is positive. It shows an empty cell
 * when the date is editable but unset, and dashes when it is not editable. compare puts
 * non-editable rows before editable ones and orders editable rows by time. A missing rule or date
 * is read as not editable or as time 0.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.util.Date;

import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 *         This class is the renderer for the AttributesNode's EffectiveDate.
 */
public class AttributesEffectiveDateRenderer
    extends PolicyTableCellRenderer {
    /**
     * One formatting renderer is reused for every cell. Each call sets its date and reads back its
     * text.
     */
    private ExtendedDateRenderer dateRenderer_ = new ExtendedDateRenderer();

    @Override
    public String getStringValue(Object node) {
        AttributesNode nodeNode = (AttributesNode) node;
        boolean effectiveDateEditable = false;
        Date date = null;
        try {
            // If getRule returns null, the exception is swallowed, editability stays false and
            // date stays null, so the cell shows dashes.
            effectiveDateEditable =
                nodeNode.getRule().effectiveDateEditable;
            date = nodeNode.getEffectiveDate();
        } catch (NullPointerException ex) {}
        // A zero or negative time counts as no date. An editable row with such a date falls
        // through to the empty string.
        if (effectiveDateEditable
            && (date != null && date.getTime() > 0)) {
            dateRenderer_.setDate(nodeNode.getEffectiveDate());
            return dateRenderer_.getText();
        } else {
            if (effectiveDateEditable) {
                return "";
            } else {
                return LocalizedString.LABEL_DASHES;
            }
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        AttributesNode nodeNode0 = (AttributesNode) o1;
        AttributesNode nodeNode1 = (AttributesNode) o2;

        boolean editable0 = false;
        boolean editable1 = false;

        // A node with no rule is treated as not editable.
        try {
            // Each node is probed in its own try, so a null rule on the first node does not skip
            // reading the second.
            editable0 = nodeNode0.getRule().effectiveDateEditable;
        } catch (NullPointerException ex) {}
        try {
            editable1 = nodeNode1.getRule().effectiveDateEditable;
        } catch (NullPointerException ex) {}

        int rc = 0;
        if (editable0) {
            if (editable1) {
                // both editable, compare dates
                {
                    long time0 = 0;
                    long time1 = 0;
                    // A null effective date leaves the time at 0. For example, a missing date
                    // against time 1000 compares as 0 < 1000 and sorts first.
                    try {
                        time0 = nodeNode0.getEffectiveDate().getTime();
                    } catch (NullPointerException ex) {}
                    try {
                        time1 = nodeNode1.getEffectiveDate().getTime();
                    } catch (NullPointerException ex) {}
                    if (time0 < time1) {
                        rc = -1;
                    } else if (time0 > time1) {
                        rc = 1;
                    }
                }
            } else {
                rc = 1;
            }
        } else if (editable1) {
            rc = -1;
        }
        return rc;
    }

    
    /**
     * Exposes the inherited setValue through setDate, so the outer renderer can format a Date and
     * read the result with getText.
     */
    class ExtendedDateRenderer
        extends DefaultVTableDateTimeRenderer {
        protected void setDate(Date date) {
            super.setValue(date);
        }
    }

}
