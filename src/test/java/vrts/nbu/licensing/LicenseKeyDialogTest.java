/*
 * Opens the LicenseKeyDialog against a server session started once for the whole class. It
 * switches the dialog to the all-registered-keys view by clicking the button with that text, then
 * polls the dialog's tables until one with an AllKeysTableModel has a row. The dialog is built and
 * searched on the event thread through invokeAndWait, shown with invokeLater, and waited for by
 * sleeping on the test thread. After all tests every window is disposed and the server is stopped.
 */
package vrts.nbu.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The licence keys of Help > License Keys: the dialog lists the keys the
 * stand-in server holds, one row per feature of each key, in the view of all registered keys.
 */
class LicenseKeyDialogTest {

    /**
     * One Subject for every test of the class, set by logIn and returned by the dialog's argument
     * supplier.
     */
    private static Subject subject;

    /** The server with its own data, which holds two keys. */
    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        // Windows are disposed on the event thread before the server stops, so the dialog is gone
        // before the server it reads from.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        StandInServer.stop();
    }

    private static void allKeysView(Container c) {
        for (Component child : c.getComponents()) {
            // A button whose text is the all-keys label is clicked and not searched further; any
            // other Container, including other buttons, is searched.
            if (child instanceof AbstractButton
                    && LocalizedConstants.ST_All_Registered_License_Keys_Details.equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
            } else if (child instanceof Container) {
                allKeysView((Container) child);
            }
        }
    }

    private static void tables(Container c, List<JVTable> found) {
        for (Component child : c.getComponents()) {
            // A JVTable that is found is not searched further, so tables nested inside one are not
            // collected.
            if (child instanceof JVTable) {
                found.add((JVTable) child);
            } else if (child instanceof Container) {
                tables((Container) child, found);
            }
        }
    }

    @Test
    void theDialogListsTheServersKeys() throws Exception {
        // A one-element array, so the lambda run on the event thread can hand back the dialog.
        LicenseKeyDialog[] dialog = new LicenseKeyDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new LicenseKeyDialog(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }));
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        // Waits at most 50 times 100 ms, about 5 seconds, for the dialog to show; if it never
        // shows, the click below still runs.
        for (int i = 0; i < 50 && !dialog[0].isShowing(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> allKeysView(dialog[0].getContentPane()));
        LicKeyRowObj row = null;
        // Polls up to 100 times, sleeping 100 ms before each look (about 10 seconds), until a
        // table with an AllKeysTableModel holds a row. The tables are collected afresh on the
        // event thread each round, since the key list arrives later.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(100);
            List<JVTable> found = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> tables(dialog[0].getContentPane(), found));
            for (JVTable t : found) {
                // If several such tables have rows, the row of the last one in search order is
                // kept.
                if (t.getDataModel() instanceof AllKeysTableModel && t.getDataModel().getRowCount() > 0) {
                    row = ((AllKeysTableModel) t.getDataModel()).getRowObject(0);
                }
            }
        }
        assertTrue(row != null, "the key list arrives");
        assertEquals("STANDIN-KEY-0001", row.m_licKey);
        assertEquals("Base Server", row.getFeatureName());
        assertTrue(!row.isValid(), "the stand-in holds no valid licence");
    }
}
