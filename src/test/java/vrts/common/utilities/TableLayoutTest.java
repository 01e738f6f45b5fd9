/*
 * Checks TableLayout placement on panels laid out directly. A constraint names a column and a row,
 * and may add an alignment letter or a span of columns. A FILL column or row contributes its
 * content's preferred size when the container's preferred size is asked for.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class TableLayoutTest {

    @Test
    void aLetterAfterTheCellAlignsTheComponentAtItsPreferredWidth() {
        // as the licence key dialog adds its radio buttons: "1,1,l"
        JPanel panel = new JPanel(new TableLayout(new double[][] { { 10, 300 }, { 5, 30, 5, 30, 5, 30 } }));
        JButton left = new JButton("Left");
        JButton full = new JButton("Full");
        JButton right = new JButton("Right");
        panel.add(left, "1,1,l");
        panel.add(full, "1,3");
        // The alignment letter is accepted in either case, and blanks after the commas are
        // allowed; R puts the button against the right edge of column 1, which ends at 10 + 300 =
        // 310.
        panel.add(right, "1, 5, R");
        panel.setSize(310, 105);
        panel.doLayout();

        // Row offsets are the sums of the sizes before them: row 1 starts at 5, row 3 at 5 + 30 +
        // 5 = 40 and row 5 at 40 + 30 + 5 = 75.
        assertEquals(new Rectangle(10, 5, left.getPreferredSize().width, 30), left.getBounds());
        assertEquals(new Rectangle(10, 40, 300, 30), full.getBounds());
        assertEquals(new Rectangle(310 - right.getPreferredSize().width, 75, right.getPreferredSize().width, 30),
            right.getBounds());
    }

    @Test
    void aFillCellAsksForWhatSitsInItWhenTheContainerIsPacked() {
        // as the licence key dialog packs its key table and the row of buttons over two columns
        JPanel panel = new JPanel(new TableLayout(new double[][] { { 10, TableLayout.FILL }, { 5, TableLayout.FILL, 30 } }));
        JButton table = new JButton("keys");
        table.setPreferredSize(new Dimension(400, 200));
        panel.add(table, "1,1");
        JButton buttons = new JButton("key actions");
        buttons.setPreferredSize(new Dimension(500, 30));
        panel.add(buttons, "0,2,1,2");

        // The width equals the 500 of the buttons spanning columns 0 and 1, which already covers
        // the table's 10 + 400 = 410; the height is 5 + 200 + 30 = 235.
        assertEquals(new Dimension(500, 235), panel.getPreferredSize());
    }
}
