/*
 * Checks two dialog behaviours through application dialogs. First, a dialog's getLayout returns
 * its content pane's layout, so constraints read from it belong to the components that were added.
 * Second, a dialog shown without being placed opens centred over its owner.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.client.JBP.MediaRequiredDlg;

class CommonDialogTest {

    @Test
    void aDialogsLayoutIsTheOneItsContentPaneWasGiven() throws Exception {
        // the media-required dialog sets the grid constraints of what it adds on getLayout()
        SwingUtilities.invokeAndWait(() -> {
            MediaRequiredDlg dialog = new MediaRequiredDlg(null, false);
            Component[] added = dialog.getContentPane().getComponents();
            // The cast to GridBagLayout and the SOUTHEAST anchor on the third component hold only
            // if getLayout gives the content pane's layout manager.
            GridBagLayout layout = (GridBagLayout) dialog.getLayout();

            assertSame(dialog.getContentPane().getLayout(), layout);
            assertEquals(3, added.length);
            assertEquals(GridBagConstraints.SOUTHEAST, layout.getConstraints(added[2]).anchor);
            dialog.dispose();
        });
    }

    @Test
    void aDialogShownUnplacedOpensOverItsOwner() throws Exception {
        // Browse for Virtual Machines is packed when built and shown by its caller as it is
        SwingUtilities.invokeAndWait(() -> {
            JDialog owner = new JDialog((Frame) null);
            // The owner's centre is at 600, 400.
            owner.setBounds(300, 200, 600, 400);
            owner.setVisible(true);
            BrowseDialog dialog = new BrowseDialog(owner, false, null, "master", false, null, null);
            dialog.setVisible(true);

            // The centres must match within one pixel, which allows for rounding when a size is
            // odd.
            assertEquals(owner.getBounds().getCenterX(), dialog.getBounds().getCenterX(), 1);
            assertEquals(owner.getBounds().getCenterY(), dialog.getBounds().getCenterY(), 1);
            dialog.dispose();
            owner.dispose();
        });
    }
}
