/*
 * Checks that a CheckBoxCellEditToolkit installed on column 0 of a JVTable over a CheckBoxTableMap
 * makes the Space key tick every selected row and leave the other rows unticked, and that the
 * renderer then shows the tick together with the cell's text. Everything runs on the event
 * dispatch thread through invokeAndWait, because the Swing table has to be built and driven there.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import vrts.common.swing.table.CheckBoxTableMap;

class CheckBoxCellEditToolkitTest {

    @Test
    void spaceTogglesTheSelectedRowsOfACheckBoxMap() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // This model stores nothing in setValueAt, so the ticks checked below can only be held
            // by the map.
            DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a" }, { "b" }, { "c" } },
                    new Object[] { "step" }) {
                public void setValueAt(Object value, int row, int column) {
                    // the tick is handed on; like the console's models, this one stores none
                }
            };
            CheckBoxTableMap map = new CheckBoxTableMap(model);
            JVTable table = new JVTable(map);
            new CheckBoxCellEditToolkit().install(table, 0);

            // Rows 0 and 2 are selected and row 1 is not; the action is looked up through the
            // focused Space key binding, so it is the one a key press would run.
            table.setSelectedDataModelRows(new int[] { 0, 2 });
            Object key = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
            table.getActionMap().get(key).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
            assertTrue(map.isSelected(0) && map.isSelected(2));
            assertFalse(map.isSelected(1));

            // The renderer for row 2 is a button that shows both the tick and the cell text "c".
            Component box = table.prepareRenderer(table.getCellRenderer(2, 0), 2, 0);
            assertTrue(((AbstractButton) box).isSelected());
            assertEquals("c", ((AbstractButton) box).getText());
        });
    }
}
