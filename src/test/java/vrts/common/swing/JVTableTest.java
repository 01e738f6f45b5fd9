/*
 * Exercises JVTable and JVTablePane: keeping the selection tied to model rows while sorting,
 * sorting numbers by value, turning sorting off, reselecting by row key after the data is
 * replaced, finding a column by its model identifier, and sizing a short pane. NameModel is shared
 * with JVMultiViewPaneTest. Its row key and row object are the name itself, so reselection by key
 * can be checked with plain strings. Three tests use application table models or layouts to
 * reproduce cases from particular screens.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.junit.jupiter.api.Test;

class JVTableTest {

    /** Rows are names; the name is the row key and the row object. */
    static class NameModel extends AbstractTableModel implements VMultiViewModel {
        /**
         * Rows in model order, as a raw list of Strings that setNames replaces whole.
         */
        ArrayList names = new ArrayList();

        NameModel(String... rows) {
            names.addAll(Arrays.asList(rows));
        }

        void setNames(String... rows) {
            // Swaps in the new list, then fires a data-changed event; that event is the full
            // refresh after which JVTable reselects rows by key.
            names = new ArrayList(Arrays.asList(rows));
            fireTableDataChanged();
        }

        public int getRowCount() {
            return names.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int row, int column) {
            // Column 0 is the name and column 1 its length as an Integer, so column 1 sorts
            // numerically: ab is 2, abc is 3, abcdefghijk is 11.
            return column == 0 ? names.get(row) : Integer.valueOf(((String) names.get(row)).length());
        }

        public Object getRowObject(int row) {
            return names.get(row);
        }

        public Object getRowKey(int row) {
            return names.get(row);
        }

        public String getColumnIdentifier(int column) {
            return "c" + column;
        }

        public String getModelIdentifier() {
            return "names";
        }
    }

    @Test
    void sortingKeepsTheSelectedDataModelRow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NameModel model = new NameModel("carol", "al", "bob");
            JVTable table = new JVTable(model);
            // Selects model row 0 (carol) before sorting.
            table.setSelectedDataModelRows(new int[] { 0 });

            // After an ascending sort the view is al, bob, carol. View row 0 is model row 1, and
            // carol's selection moves to view row 2, while the selection in model rows stays {0}.
            table.getRowSorter().toggleSortOrder(0);

            assertEquals("al", table.getValueAt(0, 0));
            assertEquals(2, table.getSelectedRow(), "carol is now shown last");
            assertArrayEquals(new int[] { 0 }, table.getSelectedDataModelRows());
            assertEquals(1, table.convertRowIndexToTableModel(0));
            assertEquals(0, table.convertRowIndexToTableView(1));
        });
    }

    @Test
    void numbersSortByValueAndSortingCanBeTurnedOff() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVTable table = new JVTable(new NameModel("abcdefghijk", "ab", "abc"));
            // Sorting the length column must compare Integers; compared as strings, 11 would sort
            // before 2 and 3.
            table.getRowSorter().toggleSortOrder(1);
            assertEquals(Integer.valueOf(2), table.getValueAt(0, 1));
            assertEquals(Integer.valueOf(11), table.getValueAt(2, 1), "11 sorts after 3, not before");

            // Turning sorting off restores model order and makes later toggleSortOrder calls do
            // nothing.
            table.setSortingAllowed(false);
            assertEquals("abcdefghijk", table.getValueAt(0, 0), "model order again");
            table.getRowSorter().toggleSortOrder(0);
            assertEquals("abcdefghijk", table.getValueAt(0, 0), "header clicks no longer sort");
        });
    }

    @Test
    void selectionFollowsRowKeysAcrossARefresh() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NameModel model = new NameModel("al", "bob", "carol");
            JVTable table = new JVTable(model);
            // Selects bob and carol (model rows 1 and 2) and saves the selection as a map keyed by
            // row key.
            table.setSelectedDataModelRows(new int[] { 1, 2 });
            HashMap saved = table.getSelectedRowObjectHash();

            // After the refresh carol is at model row 1 and bob at row 3. Selected objects come
            // back in model order, so carol comes before bob.
            model.setNames("dave", "carol", "al", "bob");
            assertArrayEquals(new Object[] { "carol", "bob" }, table.getSelectedRowObjects(),
                    "a full refresh reselects by key");

            // Clears the selection by passing null, then restores it from the saved map, which
            // gives model rows 1 and 3.
            table.setSelectedDataModelRows(null);
            table.setSelectedRowsFromHash(saved);
            assertArrayEquals(new int[] { 1, 3 }, table.getSelectedDataModelRows());
        });
    }

    @Test
    void aColumnIsFoundByTheIdentifierItsModelGives() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // as the server group dialog looks up the group columns to hide them
            JVTable table = new JVTablePane(new vrts.nbu.admin.devicemgmt.ServerTableModel()).getTable();
            // The lookup uses the identifier string from ServerTableModel, not a header text, and
            // resolves to model column 2.
            assertEquals(2, table.getColumn("CH_Server_Group_Name").getModelIndex());
        });
    }

    @Test
    void aModelEmptiedWithoutAnEventShowsNoRow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // as the archived boot floppies view after the last floppy is deleted
            vrts.nbu.admin.bmr.ArchBootFloppiesTableModel model = new vrts.nbu.admin.bmr.ArchBootFloppiesTableModel();
            JVTable table = new JVTable(model);
            // One row shows after the first update. Updating with an empty array must then leave
            // the table with zero rows.
            model.updateModel(new Object[] { new vrts.nbu.admin.bmr.ArchBootFloppiesInfo() });
            assertEquals(1, table.getRowCount());

            model.updateModel(new Object[0]);
            assertEquals(0, table.getRowCount());
        });
    }

    @Test
    void aPaneWithNoTitleShowsAWholeRowInFiftyPixels() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // as the Change Disk Pool volume list, whose pane is 50 pixels high
            JVTablePane pane = new JVTablePane(new NameModel("ostvol1"));
            // A pane only 50 pixels high must still leave the viewport at least one row height
            // tall.
            pane.setPreferredSize(new Dimension(500, 50));
            JFrame frame = new JFrame();
            frame.add(pane);
            // pack lays the frame out, so the viewport has a real height to compare against the
            // row height.
            frame.pack();
            int rowHeight = pane.getTable().getRowHeight();
            assertTrue(pane.getScrollPane().getViewport().getHeight() >= rowHeight,
                    pane.getScrollPane().getViewport().getHeight() + " < " + rowHeight);
            frame.dispose();
        });
    }
}
