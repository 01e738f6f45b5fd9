/*
 * Checks that TableMap forwards calls to the model it wraps and re-sends that model's events with
 * itself as the source. It also checks that a subclass showing fewer rows than its model widens
 * any model change so it covers every row.
 */
package vrts.common.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import vrts.common.swing.JVTable;

class TableMapTest {

    @Test
    void forwardsCallsAndReportsTheModelsEventsAsItsOwn() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a", "1" }, { "b", "2" } },
                new Object[] { "name", "count" });
        TableMap map = new TableMap();
        map.setModel(model);
        ArrayList events = new ArrayList();
        map.addTableModelListener(e -> events.add(e));

        map.setValueAt("x", 1, 1);
        assertEquals("x", model.getValueAt(1, 1));
        assertEquals("count", map.getColumnName(1));

        // Two events are recorded in all: the update from setValueAt and then this delete. The
        // delete keeps its type and first row but names the map as its source.
        model.removeRow(0);
        assertEquals(2, events.size());
        TableModelEvent deleted = (TableModelEvent) events.get(1);
        assertSame(map, deleted.getSource());
        assertEquals(TableModelEvent.DELETE, deleted.getType());
        assertEquals(0, deleted.getFirstRow());
        assertEquals(1, map.getRowCount());
    }

    @Test
    void aFilterTellsItsTableThatAllRowsChangedWhenSomeRowsOfTheModelChange() {
        // as the restore table's filter shows only the newest version of each file
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a.txt v1" }, { "b.txt" }, { "a.txt v2" } },
                new Object[] { "name" });
        // Shows model rows 1 and 2 as its rows 0 and 1, reading the model through model_.
        TableMap newest = new TableMap() {
            public int getRowCount() {
                return 2;
            }

            public Object getValueAt(int row, int column) {
                return model_.getValueAt(row + 1, column);
            }
        };
        newest.setModel(model);
        JVTable table = new JVTable(newest);
        ArrayList events = new ArrayList();
        newest.addTableModelListener(e -> events.add(e));

        // Model row 2 is shown at filter row 1, so passing the row-2 event on unchanged would name
        // the wrong row. Instead, the first event covers row 0 through Integer.MAX_VALUE, and the
        // table shows the new text at row 1.
        model.setValueAt("a.txt v2 (marked)", 2, 0);

        TableModelEvent changed = (TableModelEvent) events.get(0);
        assertEquals(0, changed.getFirstRow());
        assertEquals(Integer.MAX_VALUE, changed.getLastRow());
        assertEquals("a.txt v2 (marked)", table.getValueAt(1, 0));
    }
}
