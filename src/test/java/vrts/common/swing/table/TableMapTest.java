package vrts.common.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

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

        model.removeRow(0);
        assertEquals(2, events.size());
        TableModelEvent deleted = (TableModelEvent) events.get(1);
        assertSame(map, deleted.getSource());
        assertEquals(TableModelEvent.DELETE, deleted.getType());
        assertEquals(0, deleted.getFirstRow());
        assertEquals(1, map.getRowCount());
    }
}
