/*
 * Checks how the frame merges a node's own menu bar with its own menus when the node is selected
 * more than once. The Oracle application node's bar is set, cleared and set again through
 * setNodeBars, as selection would. The menu titles and the last menu's items are then read from
 * that bar. Everything runs in one event-thread block, and the results are kept in lists that are
 * asserted after it returns. The finally block disposes the frame and stops the server, even if
 * construction failed.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.StandInSession;

class NBEFrameHelpMenuTest
{
    @Test
    void aNodeWithItsOwnHelpMenuShowsOneHelpMenuWithTheWindowsItemsBelowItsOwn() throws Exception
    {
        final Subject subject = StandInSession.start();
        final NBEFrame[] frame = new NBEFrame[1];
        try
        {
            // Filled on the event thread and read on the test thread once invokeAndWait has
            // returned, so no extra locking is needed.
            List<String> menus = new ArrayList<String>();
            List<String> help = new ArrayList<String>();
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new NBEFrame(subject, null, "localhost", true);
                NBEOracleApplicationObject oracle = new NBEOracleApplicationObject(frame[0].nbeMain);
                oracle.getChildren();
                JMenuBar bar = oracle.getAppMenuBar();
                // selected, another node selected, selected again
                frame[0].setNodeBars(bar, null);
                frame[0].setNodeBars(null, null);
                // Setting the same bar a second time must not add a second Help menu or repeat its
                // items.
                frame[0].setNodeBars(bar, null);

                for (int i = 0; i < bar.getMenuCount(); i++)
                {
                    menus.add(bar.getMenu(i).getText());
                }
                // The last menu of the bar is Help.
                JMenu menu = bar.getMenu(bar.getMenuCount() - 1);
                for (int i = 0; i < menu.getItemCount(); i++)
                {
                    // A null item is a separator, recorded as "-" so the expected list can show
                    // where it falls.
                    help.add(menu.getItem(i) == null ? "-" : menu.getItem(i).getText());
                }
            });

            assertEquals(List.of("File", "Edit", "Actions", "View", "Help"), menus);
            // The node's Help Topics comes first, then the separator, then the frame's items, each
            // once after the three calls.
            assertEquals(List.of("Help Topics", "-", "Troubleshooter...", "License Keys...", "Getting Started..."),
                help);
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> {
                // Null when the constructor itself threw, so the cleanup does not hide that
                // failure.
                if (frame[0] != null)
                {
                    frame[0].dispose();
                }
            });
            StandInServer.stop();
        }
    }
}
