package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MultilineLabelTest {

    /**
     * Wizard pages give a label its wrap width with setSize; a layout that lays it out wider (and
     * a paint at that width) must not widen the label the page asks for.
     */
    @Test
    void theWidthSetIsTheWrapWidthHoweverTheLabelIsLaidOut() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MultilineLabel label = new MultilineLabel("The policy type determines the types of clients that can be "
                + "backed up by this policy or the type of backups that this policy will perform on those clients.");
            label.setSize(300, 1);
            Dimension wrapped = label.getPreferredSize();
            label.setBounds(0, 0, 900, wrapped.height);
            label.paint(new BufferedImage(900, wrapped.height, BufferedImage.TYPE_INT_RGB).getGraphics());

            assertEquals(wrapped, label.getPreferredSize());
            assertEquals(300, wrapped.width);
            assertTrue(wrapped.height > 2 * label.getFontMetrics(label.getFont()).getHeight(), "wrapped at 300: " + wrapped);
        });
    }

    /**
     * A page that sets columns and then a narrow starting width (the logging wizard's welcome
     * page) gets its label wrapped at the columns, not at that width.
     */
    @Test
    void theColumnsAreTheWrapWidthWhateverWidthIsSet() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MultilineLabel label = new MultilineLabel("For some problems debug logs at high verbosity are required "
                + "for analysis. This wizard will assist in setting up (enabling) relevant debug logging.");
            label.setColumns(45);
            label.setSize(110, 1);
            Dimension wrapped = label.getPreferredSize();

            assertEquals(45 * label.getFontMetrics(label.getFont()).charWidth('m'), wrapped.width);
            assertTrue(wrapped.height <= 4 * label.getFontMetrics(label.getFont()).getHeight(), "wrapped at 45 columns: " + wrapped);
        });
    }
}
