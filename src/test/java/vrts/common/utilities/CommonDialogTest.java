package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.nbu.client.JBP.MediaRequiredDlg;

class CommonDialogTest {

    @Test
    void aDialogsLayoutIsTheOneItsContentPaneWasGiven() throws Exception {
        // the media-required dialog sets the grid constraints of what it adds on getLayout()
        SwingUtilities.invokeAndWait(() -> {
            MediaRequiredDlg dialog = new MediaRequiredDlg(null, false);
            Component[] added = dialog.getContentPane().getComponents();
            GridBagLayout layout = (GridBagLayout) dialog.getLayout();

            assertSame(dialog.getContentPane().getLayout(), layout);
            assertEquals(3, added.length);
            assertEquals(GridBagConstraints.SOUTHEAST, layout.getConstraints(added[2]).anchor);
            dialog.dispose();
        });
    }
}
