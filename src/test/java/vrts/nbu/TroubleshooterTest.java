/*
 * Checks the troubleshooter's status-code lookup. The table is loaded either from given lines or
 * from the server's texts. A code's short description is then read directly, and a lookup window
 * is opened and found among the frames. The window shows its text in a text area, and the id
 * returned by showLookup brings the window to front and deletes it again.
 */
package vrts.nbu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.security.auth.Subject;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.StandInSession;

class TroubleshooterTest
{
    @Test
    void findsTheTextOfAStatusCode() throws Exception
    {
        // Pipe-separated lines of code, short text, explanation and action. The list also holds a
        // "#" header and a line whose first field is not a number, so loading must cope with both.
        Troubleshooter.setStatusCodes(new String[] {
            "# code|short|explanation|action",
            "0|the operation succeeded|Nothing went wrong.|None.",
            "96|no media could be assigned|The pool has no usable media.|Add media to the pool.",
            "not a code|ignored",
        });
        assertEquals("no media could be assigned", Troubleshooter.getShortDescription(96));
        // A code that is not in the table gives an empty string rather than null.
        assertEquals("", Troubleshooter.getShortDescription(12345));

        final Integer[] id = new Integer[1];
        // Opens a lookup window for code 96 and returns the id used to find and delete that
        // window.
        SwingUtilities.invokeAndWait(() -> id[0] = Troubleshooter.showLookup(null, 96, null, null));
        try
        {
            String shown = findTextArea(findFrame(id[0])).getText();
            assertTrue(shown.contains("no media could be assigned"), shown);
            assertTrue(shown.contains("Add media to the pool."), shown);
            // toFront reports true while the window exists, and false below once deleteInstance
            // has removed it.
            assertTrue(Troubleshooter.toFront(id[0]));
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> Troubleshooter.deleteInstance(id[0]));
        }
        assertFalse(Troubleshooter.toFront(id[0]));
    }

    @Test
    void theServersTextsHoldTheStatusOfTheSeededJobsAndAnEmptyLookupAsksForACode() throws Exception
    {
        Subject subject = StandInSession.start();
        try
        {
            // Loads the texts from the server. The server is stopped right after, so the lookups
            // below use only what was loaded here.
            Troubleshooter.initTroubleshooter(subject);
        }
        finally
        {
            StandInServer.stop();
        }
        // job 104 of the stand-in ends with status 96
        assertFalse(Troubleshooter.getShortDescription(96).isEmpty());

        final Integer[] id = new Integer[1];
        final String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            id[0] = Troubleshooter.showLookup(null);
            Frame frame = findFrame(id[0]);
            // Posts an action on the code field while it is still empty, as pressing Enter would.
            findTextField(frame).postActionEvent();
            shown[0] = findTextArea(frame).getText();
            // Deleted in the same event-thread block, once the shown text has been captured.
            Troubleshooter.deleteInstance(id[0]);
        });
        assertEquals("Enter a status code to look up.", shown[0]);
    }

    /**
     * Depth-first search for the first text field in the component tree; null if there is none.
     */
    private static JTextField findTextField(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JTextField)
            {
                return (JTextField) child;
            }
            if (child instanceof Container)
            {
                JTextField found = findTextField((Container) child);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first displayable troubleshooter frame; the id appears only in the failure
     * message.
     */
    private static Frame findFrame(Integer id)
    {
        for (Frame f : Frame.getFrames())
        {
            if (f instanceof Troubleshooter && f.isDisplayable())
            {
                return f;
            }
        }
        throw new AssertionError("no troubleshooter window " + id);
    }

    /**
     * Depth-first search for the first text area in the component tree; null if there is none.
     */
    private static JTextArea findTextArea(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JTextArea)
            {
                return (JTextArea) child;
            }
            if (child instanceof Container)
            {
                JTextArea found = findTextArea((Container) child);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
