package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.vault.adapter.VaultPortal;

class NBEMainVaultTreeTest
{
    @Test
    void expandedVaultNodesShowEachRowOnceAndARefreshShowsANewVault() throws Exception
    {
        final Subject subject = StandInSession.start();
        // A second client on the same subject, used to read the robot list and create a vault
        // behind the frame's back.
        final VaultPortal portal = new VaultPortal(subject, "localhost");
        final NBEFrame[] frame = new NBEFrame[1];
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new NBEFrame(subject, null, "localhost", true);
                frame[0].setVisible(true);
            });
            // Carries the robot node from the first event-thread block to the later one.
            final CommonTreeNode[] robot = new CommonTreeNode[1];
            SwingUtilities.invokeAndWait(() -> {
                SwingTree tree = findTree(frame[0].nbeMain);
                // The media node is taken as the root's next sibling, so it must remain second at
                // the top level for this lookup to hold.
                CommonTreeNode media = tree.getRoot().getNextSibling();
                tree.expandNode(media);
                CommonTreeNode vault = child(media, LocalizedConstants.TR_Vault_Management);
                // the robots are read while the node expands; the reading puts them in the tree too
                tree.expandNode(vault);
                // Exactly one entry: the robot read during expansion must not also be added a
                // second time by the tree.
                assertEquals(Arrays.asList("TLD(0)"), names(vault));
                robot[0] = vault.getFirstChild();
                tree.expandNode(robot[0]);
                // The robot's single seeded vault, again listed once.
                assertEquals(Arrays.asList("offsite_vault"), names(robot[0]));
            });
            // Read on the test thread through the portal; the first robot of the list is the one
            // shown in the tree.
            int robotNumber = portal.fetchVaultRobotList()[0].getRobotNumber();
            // Created on the server only, so the tree learns of it through the refresh below.
            portal.createVault(robotNumber, "second_vault", "vendor", "robot_grp", "offsite_grp", 1, "", false,
                               new String[0], new int[0]);
            SwingUtilities.invokeAndWait(() -> {
                // Selected first, so Refresh acts on the robot node.
                findTree(frame[0].nbeMain).selectNode(robot[0]);
                clickMenuItem(frame[0].getJMenuBar(), "Refresh");
                List<String> vaults = names(robot[0]);
                // Sorted, because the order of the refreshed children is not part of what is
                // checked.
                vaults.sort(null);
                assertEquals(Arrays.asList("offsite_vault", "second_vault"), vaults);
            });
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> {
                if (frame[0] != null)
                {
                    frame[0].dispose();
                }
            });
            StandInServer.stop();
        }
    }

    /**
     * Searches depth-first and returns the first SwingTree found, or null if there is none. A
     * subtree that contains a tree is searched a second time to return its result.
     */
    private static SwingTree findTree(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof SwingTree)
            {
                return (SwingTree) c;
            }
            if (c instanceof Container && findTree((Container) c) != null)
            {
                return findTree((Container) c);
            }
        }
        return null;
    }

    /**
     * The texts of the node's direct children in sibling order; a node with no children gives an
     * empty list.
     */
    private static List<String> names(CommonTreeNode parent)
    {
        List<String> names = new ArrayList<String>();
        for (CommonTreeNode c = parent.getFirstChild(); c != null; c = c.getNextSibling())
        {
            names.add(c.getText());
        }
        return names;
    }

    /**
     * Returns the first direct child whose text matches. It throws an AssertionError naming both
     * texts when there is none, so the test fails at this step rather than on a null later.
     */
    private static CommonTreeNode child(CommonTreeNode parent, String text)
    {
        for (CommonTreeNode c = parent.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (text.equals(c.getText()))
            {
                return c;
            }
        }
        throw new AssertionError(text + " not under " + parent.getText());
    }

    /**
     * Clicks the first item, in menu then item order, whose text matches. Null menus and null
     * items, which are separators, are skipped; an AssertionError is thrown if no item matches.
     */
    private static void clickMenuItem(JMenuBar bar, String text)
    {
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            JMenu menu = bar.getMenu(i);
            for (int j = 0; menu != null && j < menu.getItemCount(); j++)
            {
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText()))
                {
                    menu.getItem(j).doClick();
                    return;
                }
            }
        }
        throw new AssertionError(text + " not in the menus");
    }
}
