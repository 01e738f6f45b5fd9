/*
 * Opens the catalog paths dialog in wizard mode for the servers localhost and media1. It then
 * ticks media1 by sending mouse events to the dialog's table, as a real click would, and steps the
 * wizard through Next and Finish. The dialog is shown with invokeLater and the test thread polls
 * until it is visible. The press and the release go in separate event-thread turns, so that
 * anything the press queues runs before the release. The test then checks the dialog's result and
 * the catalog paths returned for media1.
 */
package vrts.nbu.admin.configure.catwiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;

/**
 * The catalog paths of media servers: a click on media1's box ticks it, and Next and
 * Finish give its catalog paths, found from its installation folder.
 */
class CatalogPathsDialogTest {

    /**
     * Set once in logIn and used by the argument supplier that the test builds.
     */
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        // Loaded before the dialog shows: loading the mouse event class takes the toolkit's lock,
        // which the toolkit holds while it hands the new window's pointer crossing to that class.
        MouseEvent.getMouseModifiersText(0);
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Depth-first search for the first JVTable in child order, returning null if there is none.
     * When a child container's subtree holds a table, that subtree is searched a second time to
     * return the match.
     */
    private static JVTable table(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JVTable) {
                return (JVTable) child;
            }
            if (child instanceof Container && table((Container) child) != null) {
                return table((Container) child);
            }
        }
        return null;
    }

    /** A click as a user makes it: pressed, the events that follow handled, then released. */
    private static void click(JVTable table, int x, int y) throws Exception {
        // The press carries BUTTON1_DOWN_MASK, because the button is down; the release and the
        // click below carry no modifiers, because the button is up by then.
        SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED,
                0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
        // This empty block waits until the events the press posted ahead of it have been handled,
        // before the release is sent.
        SwingUtilities.invokeAndWait(() -> { });
        // Release and click go in one block, so no queued event can run between them.
        SwingUtilities.invokeAndWait(() -> {
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    void aTickedMediaServersCatalogPathsAreFound() throws Exception {
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        // The host portal is fetched on the test thread, before the dialog is built, and is handed
        // to the dialog through the supplier below.
        HostGenderPortal hosts = PortalControl.getServerPortal(args).getHostGenderPortal();
        CatalogPathsDialog[] dialog = new CatalogPathsDialog[1];
        // The supplier gives null for the dialog, frame and server info, and sets wizard mode on.
        // The server name order places media1 in table row 1.
        SwingUtilities.invokeAndWait(() -> dialog[0] = new CatalogPathsDialog(new CatalogPathsDialogArgSupplier() {
            public CommonDialog getCommonDialog() { return null; }
            public CommonFrame getCommonFrame() { return null; }
            public HostGenderPortal getHostGenderAgent() { return hosts; }
            public String getMasterServer() { return "localhost"; }
            public Vector getOriginalServerNames() { return new Vector(Arrays.asList("localhost", "media1")); }
            public ServerInfo getServerInfo() { return null; }
            public boolean isWizardMode() { return true; }
        }));
        // invokeLater is used so that the test thread does not wait on setVisible; if setVisible
        // blocks while the dialog is open, invokeAndWait would never return.
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        // Polls every 50 ms with no time limit, so a dialog that never shows hangs the test.
        while (!dialog[0].isVisible()) {
            Thread.sleep(50);
        }
        // In wizard mode the dialog's window is the nested CatalogPathsWizard, whose content pane
        // holds the table.
        CatalogPathsDialog.CatalogPathsWizard wizard = (CatalogPathsDialog.CatalogPathsWizard) dialog[0].getDialog();
        JVTable table = table(wizard.getContentPane());
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(LocalizedConstants.CH_Media_Server, table.getColumnName(1));
            assertTrue(table.getColumnModel().getColumn(0).getWidth() <= 16, "the box column is 16 pixels wide");
        });
        // x = 8 is the middle of the box column, which is at most 16 pixels wide. y is 4 pixels
        // below the top of row 1's cell, so the click lands on media1's box.
        click(table, 8, table.getCellRect(1, 0, true).y + 4);
        SwingUtilities.invokeAndWait(() -> {
            // Checking, Next and Finish run in one event-thread turn, after the click's events
            // have been handled.
            assertEquals(Boolean.TRUE, table.getValueAt(1, 0), "the click ticks media1");
            wizard.nextButton_clicked();
            wizard.finishButton_clicked();
        });
        assertEquals(CatalogPathsDialog.OK, dialog[0].getResult());
        // Only media1 was ticked, so both paths carry the "media1:" prefix and none come from
        // localhost.
        assertEquals(Arrays.asList("media1:/usr/openv/netbackup/db", "media1:/usr/openv/volmgr/database"),
                Arrays.asList(dialog[0].getCatalogPaths()));
    }
}
