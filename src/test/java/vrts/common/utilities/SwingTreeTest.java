/*
 * Checks SwingTree: a node with a registered loader shows as expandable and gets its children on
 * the first expansion, top-level nodes can be placed before or after a sibling, and selection
 * changes reach item listeners. Expansion is reported to the same listeners as a
 * CommonTreeItemEvent, which the selection test filters out.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingTreeTest {

    private static class Node extends SelectableTreeNode {
        Node(String text) {
            super(text);
        }
    }

    /**
     * Walks the sibling chain from the given node, so it lists one level of the tree.
     */
    private static List<String> texts(CommonTreeNode first) {
        List<String> texts = new ArrayList<String>();
        for (CommonTreeNode n = first; n != null; n = n.getNextSibling()) {
            texts.add(n.getText());
        }
        return texts;
    }

    @Test
    void expandingANodeLetsItsLoaderLoadTheChildrenOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SwingTree tree = new SwingTree(new SelectableTreeNodeRenderer());
            Node root = new Node("/");
            List<CommonTreeNode> loaded = new ArrayList<CommonTreeNode>();
            // The loader records each call and adds one child, "usr", under the node it is given;
            // returning true accepts the load.
            root.registerChildNodeLoader((t, node) -> {
                loaded.add(node);
                tree.add(node, new Node("usr"));
                return true;
            }, tree, false);
            tree.add(root);
            List<ItemEvent> events = new ArrayList<ItemEvent>();
            tree.addItemListener(events::add);
            // Before any child exists, the loader makes the model report the root as expandable.
            assertFalse(tree.getRealTree().getModel().isLeaf(root));

            tree.expandNode(root);
            tree.getRealTree().collapseRow(0);
            // Expanding a second time after a collapse must not call the loader again.
            tree.expandNode(root);

            assertEquals(List.of(root), loaded);
            assertEquals("usr", root.getFirstChild().getText());
            assertSame(root, root.getFirstChild().getParent());
            // The first event heard is the expansion: a CommonTreeItemEvent with id 703, state
            // SELECTED and the root as item.
            ItemEvent expanded = events.get(0);
            assertTrue(expanded instanceof CommonTreeItemEvent);
            assertEquals(703, expanded.getID());
            assertEquals(ItemEvent.SELECTED, expanded.getStateChange());
            assertSame(root, expanded.getItem());
        });
    }

    @Test
    void aRefusingLoaderKeepsTheNodeClosedAndIsAskedAgain() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SwingTree tree = new SwingTree();
            Node node = new Node("db");
            List<Boolean> answers = new ArrayList<Boolean>(List.of(false, true));
            // The loader answers false on the first call and true on the second.
            node.registerChildNodeLoader((t, n) -> answers.remove(0), tree, false);
            tree.add(node);

            // A refused load leaves the node collapsed, and the next expansion asks the loader
            // again.
            tree.expandNode(node);
            assertFalse(tree.getRealTree().isExpanded(0));
            tree.expandNode(node);
            assertTrue(tree.getRealTree().isExpanded(0));
            // The empty list shows the loader was called exactly twice.
            assertTrue(answers.isEmpty());
            // The loader added no children, so once loaded the node is a leaf.
            assertTrue(tree.getRealTree().getModel().isLeaf(node));
        });
    }

    @Test
    void nodesGoBeforeOrAfterTheirSiblingAndSelectionIsReported() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SwingTree tree = new SwingTree();
            Node b = new Node("b");
            Node d = new Node("d");
            tree.add(b);
            tree.add(d);
            Node a = new Node("a");
            // The test expects 3 to place the node before its sibling and 1 after it, giving a, b,
            // c, d.
            tree.insert(a, b, 3);
            Node c = new Node("c");
            tree.insert(c, b, 1);
            assertEquals(List.of("a", "b", "c", "d"), texts(tree.getRoot()));
            // Top-level nodes have no parent.
            assertNull(c.getParent());

            Node child = new Node("c1");
            tree.add(c, child);
            List<String> events = new ArrayList<String>();
            tree.addItemListener(e -> {
                if (!(e instanceof CommonTreeItemEvent)) {
                    events.add(((CommonTreeNode) e.getItem()).getText() + ":" + e.getStateChange());
                }
            });
            tree.selectNode(b);
            tree.selectNode(child);
            assertSame(child, tree.getSelectedNode());
            // ItemEvent states are 1 for SELECTED and 2 for DESELECTED, so selecting c1 first
            // deselects b.
            assertEquals(List.of("b:1", "b:2", "c1:1"), events);

            tree.remove(c);
            assertEquals(List.of("a", "b", "d"), texts(tree.getRoot()));
            // Removing c takes its child c1 with it, so the selection is cleared.
            assertNull(tree.getSelectedNode());
        });
    }
}
