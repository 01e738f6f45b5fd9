/*
 * Drives FormattedWizard on the event thread through its pages and buttons. Pages are registered
 * with addWizardPanel under numeric ids and shown with showWizardPanel(id, argument), and each
 * page's getNextPanel and getNextArgument decide where Next goes and what the next page's
 * initialize receives. The tests check which of Back, Next and Finish are enabled on each page,
 * that Finish and Cancel clear the current page, and how the dialog sizes itself to its pages and
 * to a progress status line.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FormattedWizardTest {

    private static FormattedWizard wizard() {
        // The empty braces make an anonymous subclass; every test uses these arguments except the
        // unsized one, which passes 0 and 0 where this helper passes 400 and 300.
        return new FormattedWizard(null, false, null, 2, 400, 300, true, "Wizard") {
        };
    }

    @Test
    void nextHandsOnTheArgumentBackReturnsAndFinishStartsAfresh() throws Exception {
        // invokeAndWait runs the body on the event thread, and an assertion failure inside it
        // comes back as an InvocationTargetException, which still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = wizard();
            List<String> shown = new ArrayList<String>();
            FormattedWizardPanel first = new FormattedWizardPanel(10, wizard, "First", null, "Choose") {
                public void initialize(Object arg) {
                    shown.add("first:" + arg);
                    // Clearing the flag here lets the assertion after Finish show that Finish sets
                    // it back to true.
                    setFirstTimeShown(false);
                }

                public int getNextPanel() {
                    return 20;
                }

                public Object getNextArgument() {
                    return "choice";
                }
            };
            FormattedWizardPanel second = new FormattedWizardPanel(20, wizard, "Second", null, "Done") {
                public void initialize(Object arg) {
                    shown.add("second:" + arg);
                }
            };
            wizard.addWizardPanel(first);
            wizard.addWizardPanel(second);

            // On the first page Back is off and Next is on, since the page names page 20 as next.
            wizard.showWizardPanel(10, "start");
            assertFalse(wizard.backButton.isEnabled());
            assertTrue(wizard.nextButton.isEnabled());
            assertFalse(wizard.finishButton.isEnabled());

            // Next shows page 20 and hands it "choice" from getNextArgument; page 20 names no next
            // page, so Next turns off and Finish on.
            wizard.nextButton.doClick();
            assertSame(second, wizard.getCurrentPanel());
            assertTrue(wizard.backButton.isEnabled());
            assertFalse(wizard.nextButton.isEnabled());
            assertTrue(wizard.finishButton.isEnabled());

            // Back re-runs the first page's initialize with its original argument "start", which
            // is why "first:start" appears twice in the list checked at the end.
            wizard.backButton.doClick();
            assertSame(first, wizard.getCurrentPanel());
            wizard.nextButton.doClick();
            wizard.finishButton.doClick();

            assertFalse(wizard.isVisible());
            assertNull(wizard.getCurrentPanel());
            assertTrue(first.firstTimeShown);
            // Trace: show 10 gives "first:start", Next gives "second:choice", Back gives
            // "first:start" again, Next gives "second:choice"; Finish adds nothing.
            assertEquals(List.of("first:start", "second:choice", "first:start", "second:choice"), shown);
        });
    }

    @Test
    void pagesAreFoundByIdAndSwitchTheButtonsByTheirIds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = wizard();
            FormattedWizardPanel last = new FormattedWizardPanel(1, wizard, "Last", null, null) {
            };
            FormattedWizardPanel start = new FormattedWizardPanel(5, wizard, "Start", null, null) {
                public int getNextPanel() {
                    return 1;
                }

                public boolean canFinishHere() {
                    return true;
                }
            };
            // a page that names no next page is the last, though another was added after it
            wizard.addWizardPanel(last);
            wizard.addWizardPanel(start);
            // Lookup is by id, not by the order the pages were added.
            assertSame(last, wizard.getPanel(1));
            assertEquals(-1, last.getNextPanel());

            // canFinishHere turns Finish on although this page still has a next page.
            wizard.showWizardPanel(5, null);
            assertTrue(wizard.finishButton.isEnabled());
            start.setEnabled(8102, false);
            start.setEnabled(8101, true);
            assertFalse(wizard.nextButton.isEnabled());
            assertTrue(wizard.backButton.isEnabled());
            // A button id the wizard does not know is refused with IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> start.setEnabled(8200, true));
            // Asking for an id no page has, here 7, is expected to leave the current page in
            // place.
            wizard.showWizardPanel(7, null);
            assertSame(start, wizard.getCurrentPanel());

            // enableButtons recomputes the states from the current page, undoing the setEnabled
            // call that turned Next off.
            wizard.enableButtons();
            assertTrue(wizard.nextButton.isEnabled());
            wizard.cancelButton.doClick();
            assertNull(wizard.getCurrentPanel());
        });
    }

    @Test
    void shownUnsizedItFitsItsLargestPageAndStartsOverOnlyWhenAsked() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // With 0 and 0 here the wizard sizes itself, and it is expected to fit the 640 by 480
            // page although only the first page was shown.
            FormattedWizard wizard = new FormattedWizard(null, false, null, 2, 0, 0, true, "Wizard") {
            };
            List<Object> shown = new ArrayList<Object>();
            FormattedWizardPanel first = new FormattedWizardPanel(1, wizard, "First", null, null) {
                public void initialize(Object arg) {
                    shown.add(arg);
                }
            };
            FormattedWizardPanel large = new FormattedWizardPanel(2, wizard, "Second", null, null) {
            };
            large.setPreferredSize(new Dimension(640, 480));
            wizard.addWizardPanel(first);
            wizard.addWizardPanel(large);

            wizard.showWizardPanel(1, "set up");
            // Even after this call with false, the wizard is expected to be showing and still on
            // the first page.
            wizard.setVisible(false, null);
            assertTrue(wizard.isShowing());
            assertSame(first, wizard.getCurrentPanel());
            assertTrue(wizard.getContentPane().getWidth() >= 640, "" + wizard.getSize());
            assertTrue(wizard.getContentPane().getHeight() >= 480, "" + wizard.getSize());

            wizard.nextButton.doClick();
            wizard.setVisible(false);
            // Shown again with "again", the wizard is back on the first page and has called its
            // initialize exactly twice, once per argument.
            wizard.setVisible(true, "again");
            assertSame(first, wizard.getCurrentPanel());
            assertEquals(List.of("set up", "again"), shown);
            wizard.dispose();
        });
    }

    @Test
    void aShowingWizardGrowsToAPageThatGrewAsItWasShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = wizard();
            FormattedWizardPanel first = new FormattedWizardPanel(1, wizard, "First", null, null) {
                public int getNextPanel() {
                    return 2;
                }
            };
            FormattedWizardPanel second = new FormattedWizardPanel(2, wizard, "Second", null, null) {
                public void initialize(Object arg) {
                    // The page only learns its size as it is shown, so the wizard cannot have
                    // fitted it beforehand.
                    setPreferredSize(new Dimension(900, 700));
                }
            };
            wizard.addWizardPanel(first);
            wizard.addWizardPanel(second);
            wizard.setVisible(true);

            wizard.nextButton.doClick();
            // The showing wizard must lay itself out again so the grown page gets at least 900 by
            // 700.
            assertTrue(second.getWidth() >= 900 && second.getHeight() >= 700, "" + second.getSize());
            wizard.dispose();
        });
    }

    /**
     * Depth-first search of nested containers for a JLabel with exactly this text; null when none
     * matches, so a missing status label fails with a NullPointerException at the size check.
     */
    private static JLabel label(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && text.equals(((JLabel) child).getText())) {
                return (JLabel) child;
            }
            JLabel found = child instanceof Container ? label((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void aProgressStatusReadsWholeAndNeitherWidensTheWizardNorSqueezesItsPage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = wizard();
            FormattedWizardPanel page = new FormattedWizardPanel(1, wizard, "First", null, null) {
            };
            wizard.addWizardPanel(page);
            wizard.setVisible(true);
            Dimension wizardSize = wizard.getSize();
            Dimension pageSize = page.getSize();

            String text = "Loading the catalog backup policies...";
            wizard.startProgressStatus(text);
            // validate lays out the new status label so its sizes are current before they are
            // measured.
            wizard.validate();
            JLabel status = label(wizard.getContentPane(), text);
            assertTrue(status.getWidth() >= status.getPreferredSize().width
                       && status.getHeight() >= status.getPreferredSize().height, "" + status.getSize());
            // A visible rectangle as large as the label means no enclosing component cuts it off.
            assertEquals(status.getSize(), status.getVisibleRect().getSize(), "not clipped");
            assertEquals(wizardSize, wizard.getSize());
            assertEquals(pageSize, page.getSize());

            // Showing the page again while the status is still up must keep the wizard's size.
            wizard.showWizardPanel(1, null);
            assertEquals(wizardSize, wizard.getSize(), "a page shown with a status keeps the width");
            wizard.dispose();
        });
    }
}
