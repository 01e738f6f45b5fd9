/*
 * Drives JVMultiViewPane on the event dispatch thread in four ways: switching between list and
 * details views through its popup menu, finding and filtering rows, and handing its sort and find
 * actions to shared delegating actions. Every pane is built over JVTableTest.NameModel, so rows
 * are plain name strings and column 0 holds the name. The two delegation tests check which pane a
 * shared action points at after a focus event reaches a table, or after a CardLayout shows another
 * pane.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JVMultiViewPaneTest {

    /**
     * Builds a fresh popup menu on each call and clicks the radio item whose text equals the given
     * view label. The lookup is by displayed text, so it only works while the menu labels match
     * the LocalizedConstants values. The test fails if no item matches.
     */
    private static void choose(JVMultiViewPane pane, String view) {
        JPopupMenu popup = pane.createPopupMenu();
        for (Component item : popup.getComponents()) {
            if (item instanceof JRadioButtonMenuItem && view.equals(((JRadioButtonMenuItem) item).getText())) {
                ((JRadioButtonMenuItem) item).doClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + view);
    }

    @Test
    void theMenuSwitchesViewsThatShareTheSelection() throws Exception {
        // Components are built and driven inside invokeAndWait. That way every Swing call runs on
        // the event dispatch thread, and the assertions finish before the test method returns.
        SwingUtilities.invokeAndWait(() -> {
            JVMultiViewPane pane = new JVMultiViewPane(new JVTableTest.NameModel("carol", "al", "bob"));
            // Sorting column 0 ascending makes the view order al, bob, carol while the model order
            // stays carol, al, bob. The later steps can then tell view order from model order.
            pane.getTable().getRowSorter().toggleSortOrder(0);

            choose(pane, LocalizedConstants.MN_List);
            Component view = pane.getScrollPane().getViewport().getView();
            assertTrue(view instanceof JList);
            JList list = (JList) view;
            assertEquals(3, list.getModel().getSize());

            // List index 0 is al only if the list follows the sorted table order; in model order
            // it would be carol.
            list.setSelectedIndex(0);
            assertEquals("al", pane.getTable().getSelectedRowObjects()[0], "the list shows table order");

            choose(pane, LocalizedConstants.MN_Details);
            assertSame(pane.getTable(), pane.getScrollPane().getViewport().getView());
            // Back in details view the table is the viewport's view again, and view row 0 (al) is
            // still selected, so the selection made in the list carried over.
            assertEquals(0, pane.getTable().getSelectedRow());
        });
    }

    @Test
    void findSelectsAndFilterShowsMatchingRows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVMultiViewPane pane = new JVMultiViewPane(new JVTableTest.NameModel("carol", "al", "bob"));
            JVTable table = pane.getTable();

            // Find ignores case: upper-case O matches carol and bob and selects both rows, while
            // al has no o.
            pane.findRows("O");
            assertEquals(2, table.getSelectedRowCount(), "carol and bob, case ignored");

            // With these arguments the filter keeps only rows that do not contain o, which leaves
            // al out of the three names.
            pane.filterRows(-1, 1, "o");
            assertEquals(1, table.getRowCount(), "does not contain o");
            assertEquals("al", table.getValueAt(0, 0));
            // Arguments 0 and 3 with text b leave bob as the first row shown.
            pane.filterRows(0, 3, "b");
            assertEquals("bob", table.getValueAt(0, 0));
            // An empty filter text lifts the filter and all three rows come back.
            pane.filterRows(0, 0, "");
            assertEquals(3, table.getRowCount(), "empty text shows every row");
        });
    }

    @Test
    void menuActionsFollowThePaneTheyWereHandedTo() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVMultiViewPane first = new JVMultiViewPane(new JVTableTest.NameModel("a"));
            JVMultiViewPane second = new JVMultiViewPane(new JVTableTest.NameModel("b"));
            SortDelegatingAction sort = new SortDelegatingAction();
            // Both panes hand their sort action to one SortDelegatingAction, and the first pane to
            // do so becomes its delegate.
            first.delegateSortAction(sort);
            second.delegateSortAction(sort);
            assertSame(first.getSortAction(), sort.getDelegate());

            // Disabling the delegate's own action disables the delegating action too, so its
            // enabled state mirrors whichever delegate it holds.
            first.getSortAction().setEnabled(false);
            assertEquals(false, sort.isEnabled());
            java.awt.event.FocusEvent gained = new java.awt.event.FocusEvent(second.getTable(),
                    java.awt.event.FocusEvent.FOCUS_GAINED);
            // Calls the table's focus listeners directly instead of moving real focus, so no
            // window has to be shown. After this, the delegate is the second pane's action, which
            // is enabled.
            for (java.awt.event.FocusListener listener : second.getTable().getFocusListeners()) {
                listener.focusGained(gained);
            }
            assertSame(second.getSortAction(), sort.getDelegate());
            assertEquals(true, sort.isEnabled());
        });
    }

    @Test
    void menuActionsGoToThePaneACardLayoutShows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // as the policy details panel shows the table of the node picked in the tree
            JVMultiViewPane clients = new JVMultiViewPane(new JVTableTest.NameModel("client1"));
            JVMultiViewPane selections = new JVMultiViewPane(new JVTableTest.NameModel("/etc"));
            FindDelegatingAction find = new FindDelegatingAction();
            clients.delegateFindAction(find);
            selections.delegateFindAction(find);
            // The panes are placed in a visible frame so that showing a card changes which pane is
            // on screen. The find action then follows the shown pane with no focus change at all.
            java.awt.CardLayout card = new java.awt.CardLayout();
            javax.swing.JPanel panel = new javax.swing.JPanel(card);
            panel.add("clients", clients);
            panel.add("selections", selections);
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(panel);
            frame.setVisible(true);
            try {
                card.show(panel, "selections");
                assertSame(selections.getFindAction(), find.getDelegate());
                card.show(panel, "clients");
                assertSame(clients.getFindAction(), find.getDelegate());
            } finally {
                // Disposing in finally releases the frame even when an assertion fails.
                frame.dispose();
            }
        });
    }
}
