/*
 * Checks four things about CheckBoxTableMap. It keeps one tick per model row, and the tick follows
 * its row as the wrapped model inserts and deletes rows. It answers values from that model. And a
 * tick reaches both the model's listeners and a table's selection listeners without losing the
 * table selection.
 */
package vrts.common.swing.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class CheckBoxTableMapTest {

    @Test
    void marksStayOnTheirRowsAndReachTheModel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a" }, { "b" }, { "c" } },
                    new Object[] { "step" });
            CheckBoxTableMap map = new CheckBoxTableMap(model);
            map.setSelected(true, 1);
            assertTrue(map.isSelected(1));
            // Column 0 of row 1 reports the tick and column 1 does not, while getValueAt still
            // returns the model's b.
            assertTrue(map.isSelected(1, 0));
            assertFalse(map.isSelected(1, 1));
            assertEquals("b", map.getValueAt(1, 0), "values are the model's");

            // Inserting at row 0 shifts b to row 2 along with its mark. The two deletes bring it
            // back to row 0.
            model.insertRow(0, new Object[] { "new" });
            assertTrue(map.isSelected(2), "b moved down with its mark");
            model.removeRow(0);
            model.removeRow(0);
            assertTrue(map.isSelected(0), "and up again after the deletes");

            // Setting false through setValueAt clears the tick. Because DefaultTableModel cells
            // are editable, it also writes Boolean.FALSE into the model cell.
            map.setValueAt(Boolean.FALSE, 0, 0);
            assertFalse(map.isSelected(0));
            assertEquals(Boolean.FALSE, model.getValueAt(0, 0), "an editable model also gets the value");
        });
    }

    @Test
    void aTickReachesTheModelsListenersAndTheTablesSelectionListeners() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // as the logging assistant's master page counts the ticked problem categories
            vrts.nbu.admin.support.wizard.MasterLogsTableModel model = new vrts.nbu.admin.support.wizard.MasterLogsTableModel();
            model.setData(new vrts.nbu.admin.icache.support.dto.HostProblemCategory[] {
                    new vrts.nbu.admin.icache.support.dto.HostProblemCategory() });
            CheckBoxTableMap map = new CheckBoxTableMap(model);
            vrts.common.swing.JVTable table = new vrts.common.swing.JVTablePane(map).getTable();
            // Selecting row 0 first lets the test check that ticking does not clear the table
            // selection.
            table.setRowSelectionInterval(0, 0);
            // The counters sit in an array so the lambdas can increment them: index 0 counts model
            // events and index 1 counts selection events.
            int[] heard = new int[2];
            model.addTableModelListener(e -> heard[0]++);
            table.addListSelectionListener(e -> heard[1]++);

            map.setSelected(true, 0);
            assertTrue(heard[0] > 0, "the model's listener");
            assertTrue(heard[1] > 0, "the table's selection listener");
            assertTrue(table.isRowSelected(0), "the selection is kept");
        });
    }
}
