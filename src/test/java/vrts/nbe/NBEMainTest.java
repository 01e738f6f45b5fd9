/*
 * Checks that the main tree shows the selected node's view and loads a group's children on
 * request. The frame is built, shown and given its default focus in one event-thread block. The
 * checks run in a second block, which runs after any events the first one queued. A child of the
 * selected group is then selected through the parent and child pair, and must become the selected
 * node.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.icache.StandInSession;

class NBEMainTest
{
    @Test
    void theTreeShowsTheSelectedNodeAndLoadsAGroupsChildrenWhenAsked() throws Exception
    {
        final Subject subject = StandInSession.start();
        final NBEFrame[] frame = new NBEFrame[1];
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new NBEFrame(subject, null, "localhost", true);
                frame[0].setVisible(true);
                // After this block, the checks below expect the first node, a group, to be
                // selected with its view shown.
                frame[0].nbeMain.setDefaultFocus();
            });
            SwingUtilities.invokeAndWait(() -> {
                NBEMain main = frame[0].nbeMain;
                // the first node is selected and its view shown
                UIObject group = main.getSelectedNode();
                assertTrue(group instanceof NBEGroupObject);
                // The selected node's view must sit inside the main panel, not merely exist.
                assertTrue(SwingUtilities.isDescendingFrom(group.getDisplayComponent(), main));

                // its children join the tree only now, and one of them is selected there
                UIObject[] children = group.getChildren();
                // The last child is taken, so the test does not depend on how many children the
                // group has.
                UIObject child = children[children.length - 1];
                // select takes the parent with the child, so the child can be placed under that
                // parent before it is selected.
                main.select((UIParentNode) group, child);
                assertSame(child, main.getSelectedNode());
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
}
