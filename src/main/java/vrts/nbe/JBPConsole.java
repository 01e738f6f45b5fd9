/*
 * Starts the client program: main calls VMangle.init, prepares the look and feel and opens the
 * login window. The login runs on a worker thread, which then calls loginComplete. loginComplete
 * builds the client's main panel around a Supplier holding the subject and a new window, and ties
 * the panel to shutdown. It then starts the optional inactivity log-off and, on the event thread,
 * fills and shows the window before closing the login window. Closing the main window goes through
 * the shutdown handler, so a veto keeps it open.
 */
package vrts.nbe;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.server.VMangle;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.client.JBP.JBPMainPanel;

/**
 * Stand-alone program of the backup, archive and restore client: logs in through the login
 * window with the "JBP" login configuration (the server log-on, then the server's JBP
 * authorization) and shows the client's main panel in its own window. The system property
 * jbp.debug sets the client's debug level.
 */
public class JBPConsole extends JavaPresentationLayer implements LoginFrame.LoginClient
{
    /**
     * Also the preferences node of the login window, where dots become path levels
     * (vrts/nbe/JBPConsole).
     */
    public static final String PERSISTENCE_NAME = "vrts.nbe.JBPConsole";

    private static final String DEBUG_PROPERTY = "jbp.debug";

    public JBPConsole()
    {
        super(PERSISTENCE_NAME);
    }

    public static void main(String[] args)
    {
        // Any Throwable from startup, errors included, prints its trace and ends the process with
        // status 1.
        try
        {
            VMangle.init();
            JBPConsole main = new JBPConsole();
            main.standaloneInit();
            main.initiateLogin();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Builds the client's panel for the logged-on subject and shows it; a panel that cannot be
     * built leaves the login window open with the reason.
     */
    public void loginComplete(Subject subject)
    {
        // The base call runs first, so the release string and login banner are handled before the
        // panel is built.
        super.loginComplete(subject);
        // This runs on the login worker thread, so the frame is only created here; it is filled
        // and shown later on the event thread.
        final JFrame frame = new JFrame(getLoginTitle());
        final JBPMainPanel panel = new JBPMainPanel(new Supplier(subject, frame));
        try
        {
            // Integer.getInteger gives 0 when jbp.debug is absent or not a number; for example
            // -Djbp.debug=5 passes 5.
            panel.setData(true, Integer.getInteger(DEBUG_PROPERTY, 0).intValue());
        }
        catch (GUIInitializationException e)
        {
            // The unused frame is released and the failure rethrown unchecked; LoginFrame.runLogin
            // catches the RuntimeException, shows its message and re-enables the login fields.
            frame.dispose();
            throw new IllegalStateException(e.getMessage(), e);
        }

        // Every shutdown request first deactivates the panel; this listener never throws
        // PropertyVetoException, so it does not itself block the exit.
        ShutdownHandler.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent e)
            {
                panel.deactivate();
            }
        });
        // Runs before the window shows; it does nothing unless the client's options turn log-off
        // on.
        startAutoLogOff(panel.getAdminOptions(), frame);

        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                frame.setJMenuBar(panel.getMenuBar());
                frame.getContentPane().add(panel, BorderLayout.CENTER);
                // The close box therefore only calls exit, and the window stays up when the
                // shutdown is vetoed.
                frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e)
                    {
                        exit(frame);
                    }
                });
                frame.setSize(1000, 720);
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
                // The login window closes only after the main window is visible, so one of them is
                // always on screen.
                disposeLogin();
                panel.setDefaultFocus();
            }
        });
    }

    private static void exit(JFrame frame)
    {
        try
        {
            ShutdownHandler.exit();
        }
        catch (ShutdownVetoException e)
        {
            // A vetoed shutdown leaves everything running and shows the veto's message over the
            // main window.
            JOptionPane.showMessageDialog(frame, e.getMessage(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Logs the user off after the inactive time chosen in the client's options.
     */
    private static void startAutoLogOff(AdministratorAppOptions options, JFrame frame)
    {
        // With log-off off in the client options, no timer thread and no event listener are
        // created.
        if (!options.getClientAutoLogOff())
        {
            return;
        }
        final EventTimerThread timer = new EventTimerThread(options, frame);
        timer.setInActiveTimeOut(options.getClientTimeOutInMilliSeconds());
        timer.setLastEventOccured(System.currentTimeMillis());
        // Every key or mouse event in any window of the program moves the idle start to now, so
        // the timer measures time since the last input.
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e)
            {
                timer.setLastEventOccured(System.currentTimeMillis());
            }
        }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
        // Counting is switched on before the thread starts.
        timer.startUpdate();
        timer.start();
    }

    /**
     * Names the entry in the login configuration that LoginFrame passes to LoginContext.
     */
    String getLoginAppID() { return "JBP"; }
    String getLoginTitle() { return vrts.nbu.client.JBP.LocalizedConstants.JBP_TITLE; }
    String getLoginHelpSet() { return "Client"; }
    String getLoginIconPath() { return vrts.LocalizedConstants.GF_IconAdministration; }
    String getLoginText() { return vrts.nbu.client.JBP.LocalizedConstants.JBP_TEXT; }

    /**
     * The logged-on subject and the client's window, for the client's agents and dialogs.
     */
    static class Supplier extends UIArgumentSupplierAdapter
    {
        private final Subject subject_;
        private final JFrame frame_;

        Supplier(Subject subject, JFrame frame)
        {
            subject_ = subject;
            frame_ = frame;
        }

        public Subject getSubject()
        {
            return subject_;
        }

        /**
         * The window returned here is still empty and hidden while the panel is being built.
         */
        public java.awt.Frame getFrame()
        {
            return frame_;
        }
    }
}
