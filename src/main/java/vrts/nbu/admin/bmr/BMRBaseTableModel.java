/*
 * Read-only table model whose rows are the objects held in m_label, with subclasses supplying the
 * column layout and cell values. Each add or remove fires a Swing table event. An insert is
 * reported as a row range when possible, and bulk changes as a full data change. The updateModel
 * methods replace all rows by clearing the vector and then re-adding through addRows.
 */
package vrts.nbu.admin.bmr;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

public abstract class BMRBaseTableModel
    extends
    BaseInfoTableModel
    implements LocalizedConstants
{
    /**
     * The row store: row n is element n.
     */
    protected Vector m_label = new Vector();

    public abstract String getModelIdentifier();
    public abstract Object getValueAt(int i, int j);
    public abstract int getColumnCount();
    public abstract String getColumnName(int i);

    public Object getRowObject(int rowNum)
    {
        // An index below 0 or at size or beyond returns null. For example, with 3 rows, index 3
        // gives 3+1 > 3, so the result is null.
        if (rowNum < 0 || rowNum + 1 > m_label.size())
            return null;
        return m_label.elementAt(rowNum);
    }


    public int getRowCount()
    {
        if (m_label == null)
            return 0;
        return m_label.size();
    }

    /**
     * Null elements are skipped. A null array adds nothing and fires no event; an array that
     * adds no row fires a data change, as updateModel cleared the rows before.
     */
    public void addRows(Object object[])
    {
        if (object == null)
        {
            return;
        } else
        {
            // With 2 rows already present and 3 non-null objects added, first is 2 and rows 2 to 4
            // are reported as inserted.
            int first = m_label.size();
            for (int i = 0; i < object.length; i++)
                if (object[i] != null)
                    m_label.addElement(object[i]);

            if (m_label.size() > first)
                fireTableRowsInserted(first, m_label.size() - 1);
            else
                fireTableDataChanged();
            return;
        }
    }

    /**
     * A null object is ignored and fires no event.
     */
    public void addRow(Object object)
    {
        if (object == null)
        {
            return;
        } else
        {
            m_label.addElement(object);
            fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
            return;
        }
    }

    /**
     * Unlike the array form, this adds null elements as rows and reports a full data change.
     */
    public void addRows(Vector vector)
    {
        if (!vector.isEmpty())
        {
            for (int i = 0; i < vector.size(); i++)
                m_label.addElement(vector.get(i));

            fireTableDataChanged();
        }
    }

    /**
     * Removes the first equal element for each entry. Entries not in the model are skipped, but a
     * non-empty vector still fires a data change.
     */
    public void removeRows(Vector vector)
    {
        if (!vector.isEmpty())
        {
            for (int i = 0; i < vector.size(); i++)
                m_label.removeElement(vector.get(i));

            fireTableDataChanged();
        }
    }

    /**
     * Removes only the first element equal to the object, and fires a data change even if nothing
     * matched.
     */
    public void removeRow(Object object)
    {
        if (object != null)
        {
            m_label.removeElement(object);
            fireTableDataChanged();
        }
    }

    /**
     * An index out of range is ignored and fires no event.
     */
    public void removeRow(int rowNum)
    {
        if (rowNum >= 0 && rowNum < m_label.size())
        {
            m_label.removeElementAt(rowNum);
            fireTableRowsDeleted(rowNum, rowNum);
        }
    }

    public void removeAllRows()
    {
        // The size is taken before clearing so the deleted range can be reported. With 3 rows,
        // rows 0 to 2 are deleted. With 0 rows, no event fires.
        int size = m_label.size();
        m_label.clear();
        if (size > 0)
            fireTableRowsDeleted(0, size - 1);
    }

    /**
     * Clearing fires no event of its own; listeners hear the later insert, or a data change
     * when no row is added.
     */
    public void updateModel(Object objects[])
    {
        m_label.clear();
        addRows(objects);
    }

    public void updateModel(ArrayList arraylist)
    {
        m_label.clear();
        addRows(arraylist.toArray());
    }

    /**
     * With a null vector, the rows are cleared and no event fires at all.
     */
    public void updateModel(Vector vector)
    {
        m_label.clear();
        if (vector == null)
        {
            return;
        } else
        {
            Object rows[] = new Object[vector.size()];
            vector.copyInto(rows);
            addRows(rows);
            return;
        }
    }

    public boolean isCellEditable(int rowNum, int colNum)
    {
        return false;
    }

    public Icon getSmallIcon(int i)
    {
        return null;
    }

    public Icon getLargeIcon(int i)
    {
        return null;
    }

    /**
     * The row's key is the row object itself.
     */
    public Object getRowKey(int rowNum)
    {
        return getRowObject(rowNum);
    }

    public Integer[] getColumnIndexesForRightAlignment()
    {
        return null;
    }

    /**
     * Returns the backing vector itself, so changes made through it fire no table event.
     */
    public Vector getAllRows()
    {
        return m_label;
    }
}
