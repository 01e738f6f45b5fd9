/*
 * Backs a one-column Swing table of storage units with a Vector of StorageUnitInfo, showing each
 * unit's label. The add, remove and update methods edit that Vector, then fire a data-changed
 * event so attached views refresh. moveRow reorders a block in place and reports only the touched
 * row range. Changes made through the Vector that getData returns bypass these events.
 */
package vrts.nbu.admin.sumgmt2;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class StorageUnitTableModel extends AbstractTableModel implements vrts.nbu.admin.devicemgmt.sandiskgroupwiz.LocalizedConstants, VTableModel, VTableEnhancedModel {

    /**
     * Moves rows start..end (inclusive) so the block begins at index to, by rotating the span that
     * covers both the block and its destination. Example: for [a,b,c], moveRow(0,0,2) rotates span
     * 0..2 by 2 to give [b,c,a]; moveRow(2,2,0) rotates it by -2 to give [c,a,b]; a shift of 0
     * changes nothing.
     */
    public void moveRow(int start, int end, int to) {
        int shift = to - start;
        int first;
        int last;
        if (shift < 0) {
            first = to;
            last = end;
        } else {
            first = start;
            last = to + end - start;
        }

        rotate(this.m_StorageUnitList, first, last + 1, shift);
        this.fireTableRowsUpdated(first, last);
    }

    // Rotates the elements in [from, to) by shift positions, one cycle at a time.
    private static void rotate(Vector vector, int from, int to, int shift) {
        // Each slot target takes the element at (target + remaining) % size, so elements move
        // shift places along and wrap inside the span; a negative shift makes remaining exceed
        // size, which the modulo still handles.
        int size = to - from;
        int remaining = size - shift;
        // The rotation splits into this many independent cycles; size 3 with remaining 1 gives one
        // cycle through all three slots.
        int cycles = gcd(size, remaining);

        for (int cycle = 0; cycle < cycles; ++cycle) {
            int target = cycle;
            Object saved = vector.elementAt(from + cycle);

            for (int source = (target + remaining) % size; source != cycle;
                 source = (target + remaining) % size) {
                vector.setElementAt(vector.elementAt(from + source), from + target);
                target = source;
            }

            vector.setElementAt(saved, from + target);
        }
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * Returns the model's own Vector, so edits made through it fire no table events.
     */
    public Vector<StorageUnitInfo> getData() {
        return m_StorageUnitList;
    }

    private static final int COLUMN_COUNT = 1;
    private static final String[] COLUMN_NAMES = new String[]{
            StorageUnitTableModel.CH_Storage_Unit_Name
    };

    private static final int COL_STORAGE_UNIT_NAME = 0;
    protected Vector<StorageUnitInfo> m_StorageUnitList = new Vector<>();

    private static final String MODEL_IDENTIFIER = "SelectStorageUnit";

    private static final String[] COLUMN_IDENTIFIERS = new String[]{
            "StorageUnitName"
    };

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public int getRowCount() {
        return (m_StorageUnitList == null ? 0 : m_StorageUnitList.size());
    }

    public Object getValueAt(int row, int column) {
        switch (column) {
            case COL_STORAGE_UNIT_NAME:
                return m_StorageUnitList.get(row).getLabel();
            default: // Invalid
                return null;
        }
    }

    public Class getColumnClass(int column) {
        return String.class;
    }

    public String getColumnIdentifier(int column) {
        return COLUMN_IDENTIFIERS[column];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * The row key is the unit's label, the same text the single column shows.
     */
    public Object getRowKey(int row) {

        return getValueAt(row, 0);
    }

    @Override
    public Object getRowObject(int index) {

        // Indexes outside 0..size-1 give null instead of an exception.
        if (index < 0 || index + 1 > m_StorageUnitList.size()) {
            return null;
        }

        return m_StorageUnitList.elementAt(index);
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    public void addRows(StorageUnitInfo[] dpi) {
        if (dpi == null)
            return;
        for (int i = 0; i < dpi.length; i++) {
            // Null entries are skipped; an empty array still fires a change event.
            if (dpi[i] != null)
                m_StorageUnitList.addElement(dpi[i]);
        }
        fireTableDataChanged();
    }

    public void addRow(StorageUnitInfo dpi) {
        if (dpi == null)
            return;
        m_StorageUnitList.addElement(dpi);
        fireTableDataChanged();
    }

    public void addRows(Vector<StorageUnitInfo> dpiv) {
        // dpiv must not be null, since isEmpty is called on it; unlike the array form, null
        // elements are added as they are.
        if (dpiv.isEmpty())
            return;
        for (int i = 0; i < dpiv.size(); i++) {
            m_StorageUnitList.addElement(dpiv.get(i));
        }
        fireTableDataChanged();
    }

    public void removeRows(Vector<StorageUnitInfo> dpiv) {
        if (dpiv.isEmpty())
            return;
        for (int i = 0; i < dpiv.size(); i++) {
            // removeElement drops only the first element equal to each given unit, so a duplicated
            // unit loses one copy per occurrence in dpiv.
            m_StorageUnitList.removeElement(dpiv.get(i));
        }
        fireTableDataChanged();
    }

    public void removeRow(StorageUnitInfo dpi) {
        if (dpi == null)
            return;
        m_StorageUnitList.removeElement(dpi);
        fireTableDataChanged();
    }

    public void removeRow(int row) {
        if (row < 0 || row >= m_StorageUnitList.size())
            return;
        m_StorageUnitList.removeElementAt(row);
        fireTableDataChanged();
    }

    public void removeAllRows() {
        int rc = m_StorageUnitList.size();
        m_StorageUnitList.clear();
        // Listeners are notified only if the table had rows.
        if (rc > 0)
            fireTableDataChanged();
    }

    public void updateModel(StorageUnitInfo[] dpi) {
        m_StorageUnitList.clear();
        addRows(dpi);
    }

    public void updateModel(List<StorageUnitInfo> dpi) {
        m_StorageUnitList.clear();
        // dpi must not be null; going through an array sends the elements to the null-skipping
        // addRows.
        addRows(dpi.toArray(new StorageUnitInfo[0]));
    }

    public void updateModel(Vector<StorageUnitInfo> dpiv) {
        m_StorageUnitList.clear();
        if (dpiv == null)
            return;
        // Copying into an array lets addRows drop null elements, which the Vector form of addRows
        // would keep.
        StorageUnitInfo[] dpi = new StorageUnitInfo[dpiv.size()];
        dpiv.copyInto(dpi);
        addRows(dpi);
    }

}
