/*
 * Collects host, user and password, then logs in on a background thread through a JAAS
 * LoginContext whose callbacks the inner handler answers. The login button, also pressed by Enter,
 * calls login, which checks the user name, disables the inputs and starts runLogin on a new
 * thread. runLogin points the login configuration at a bundled resource if none is set, runs the
 * modules and wipes the password; on success it saves host and user before calling the client.
 * Failures from the modules or from the client go through loginFailed, which shows the reason,
 * clears the password and focuses the field the last error named. errorField_ is written by the
 * handler on the worker thread and read by loginFailed.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.ChoiceCallback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import vrts.ImageLoader;
import vrts.NbjConfig;
import vrts.common.server.HostnameCallback;
import vrts.common.server.LoginErrorCallback;
import vrts.common.server.PortCallback;
import vrts.common.utilities.Util;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.security.bootstrap.BpjavaNBACInfo;
import vrts.nbu.security.callback.BrokerNameCallback;
import vrts.nbu.security.callback.BrokerPortCallback;
import vrts.nbu.security.callback.DomainNameCallback;
import vrts.nbu.security.callback.DomainTypeCallback;
import vrts.nbu.security.callback.UsingNBACCallback;

/**
 * The login window: host, user name and password. Logging in runs the JAAS login configuration
 * named by the application id, answering the login modules' callbacks from the fields, from the
 * settings (port) and from the server's access-control data. On success the client gets the
 * subject; on failure the reason is shown and the window stays open. The last host and user are
 * kept in the user's preferences under the persistence name.
 */
public class LoginFrame extends JFrame implements LocalizedConstants
{
    /** Receives the subject of a successful login. */
    public interface LoginClient
    {
        /**
         * Called on the login worker thread, not the event thread; a RuntimeException it throws is
         * shown as a failed login and the window becomes usable again.
         */
        public void loginComplete(Subject subject);
    }

    /**
     * When this system property is unset, runLogin sets it to the URL of the classpath resource
     * below; a configuration given on the command line takes precedence.
     */
    static final String LOGIN_CONFIG_PROPERTY = "java.security.auth.login.config";
    static final String LOGIN_CONFIG_RESOURCE = "/vrts/common/server/login.conf";
    /**
     * Port used when the BPJAVA_PORT setting is absent or not a number.
     */
    private static final int DEFAULT_BPJAVA_PORT = 13722;
    /**
     * Keys of the last successful host and user in the preferences node.
     */
    private static final String PREF_HOST = "loginHost";
    private static final String PREF_USER = "loginUser";

    private final LoginClient client_;
    private final String appId_;
    private final String helpSet_;
    private final Preferences preferences_;

    final JTextField hostField_ = new JTextField(24);
    final JTextField userField_ = new JTextField(24);
    final JPasswordField passwordField_ = new JPasswordField(24);
    final JButton loginButton_ = new JButton(BT_Login);
    private final JButton exitButton_ = new JButton(BT_Exit);
    private final JButton helpButton_ = new JButton(vrts.LocalizedConstants.BT_Help);
    final JTextArea statusArea_ = new JTextArea(3, 30);
    /** The field a failed login points at. */
    private JTextField errorField_ = passwordField_;

    public LoginFrame(LoginClient client, String persistenceName, String appId, String title,
                      String helpSet, String iconPath, String text)
    {
        super(title);
        client_ = client;
        appId_ = appId;
        helpSet_ = helpSet;
        // Dots in the persistence name become path separators; for example vrts.nbe.JBPConsole
        // maps to the node vrts/nbe/JBPConsole under the user root.
        preferences_ = Preferences.userRoot().node(persistenceName.replace('.', '/'));
        // Closing the window goes to exit, which ends the whole process.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(new ImageLoader().getImage(iconPath, this));

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(12, 12, 4, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 3, 3, 3);
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 2;
        fields.add(new JLabel(text), c);
        addField(fields, LBc_Host_name, hostField_, 1);
        addField(fields, vrts.LocalizedConstants.LBc_User_name, userField_, 2);
        addField(fields, vrts.LocalizedConstants.LBc_Password, passwordField_, 3);

        statusArea_.setEditable(false);
        statusArea_.setLineWrap(true);
        statusArea_.setWrapStyleWord(true);
        statusArea_.setOpaque(false);
        statusArea_.setBorder(BorderFactory.createEmptyBorder(4, 15, 4, 15));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(loginButton_);
        buttons.add(exitButton_);
        buttons.add(helpButton_);

        JPanel south = new JPanel(new BorderLayout());
        south.add(statusArea_, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        // Enter in any field presses Login.
        getRootPane().setDefaultButton(loginButton_);

        // With nothing saved yet, the host defaults to localhost and the user name to empty.
        hostField_.setText(preferences_.get(PREF_HOST, "localhost"));
        userField_.setText(preferences_.get(PREF_USER, ""));

        loginButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                login();
            }
        });
        exitButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                exit();
            }
        });
        helpButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                Util.showHelpTopic(helpSet_, NBUHelpConstants.LOGIN_HELP, LoginFrame.this);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                exit();
            }
        });
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Puts the label in column 0 and the field in column 1 of the given row; only the field
     * stretches with the panel width.
     */
    private static void addField(JPanel panel, String label, JTextField field, int row)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 3, 3, 3);
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        JLabel jlabel = new JLabel(label);
        jlabel.setLabelFor(field);
        panel.add(jlabel, c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        panel.add(field, c);
    }

    /**
     * Shows a progress or error line; may be called from any thread.
     */
    public void showStatus(final String status)
    {
        // On the event thread the text is set at once; from the worker it is queued, and queued
        // messages show in the order they were sent.
        if (SwingUtilities.isEventDispatchThread())
        {
            statusArea_.setText(status);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    statusArea_.setText(status);
                }
            });
        }
    }

    /**
     * Ends the process with status 0, even while a login worker is still running.
     */
    private void exit()
    {
        dispose();
        System.exit(0);
    }

    /**
     * Checks the fields and starts the login in the background.
     */
    void login()
    {
        // Only the user name is required here; an empty host goes to HostnameCallback as an empty
        // string.
        final String host = hostField_.getText().trim();
        final String user = userField_.getText().trim();
        if (user.length() == 0)
        {
            showStatus(vrts.LocalizedConstants.LST_user_name_required);
            userField_.requestFocusInWindow();
            return;
        }
        // getPassword returns a new array; runLogin zeroes it when done, while the field itself is
        // cleared only after a failure.
        final char[] password = passwordField_.getPassword();
        // The inputs stay disabled until loginFailed re-enables them; after a success they stay
        // off until the window is disposed.
        setInputEnabled(false);
        showStatus(Util.format(FMT_Logging_in, host));
        // A separate thread keeps the event thread free, which askUser needs, since it waits on
        // the event thread with invokeAndWait.
        Thread worker = new Thread("login " + host) {
            public void run()
            {
                runLogin(host, user, password);
            }
        };
        worker.start();
    }

    private void runLogin(String host, String user, char[] password)
    {
        Subject subject;
        try
        {
            // Only when the property is unset and the resource exists; otherwise LoginContext uses
            // whatever configuration the runtime already has.
            if (System.getProperty(LOGIN_CONFIG_PROPERTY) == null)
            {
                URL config = LoginFrame.class.getResource(LOGIN_CONFIG_RESOURCE);
                if (config != null)
                {
                    System.setProperty(LOGIN_CONFIG_PROPERTY, config.toExternalForm());
                }
            }
            BpjavaNBACInfo.deinit();
            // appId_ selects the entry in the login configuration; for example the client passes
            // "JBP".
            LoginContext context = new LoginContext(appId_, new LoginCallbackHandler(host, user, password));
            context.login();
            subject = context.getSubject();
        }
        catch (LoginException e)
        {
            loginFailed(e.getMessage());
            return;
        }
        finally
        {
            // Runs on success and failure alike; PasswordCallback keeps its own copy, so zeroing
            // this array does not affect what the modules received.
            java.util.Arrays.fill(password, '\0');
        }
        // Saved before the client builds its window, so a later failure in loginComplete still
        // keeps the host and user for the next start.
        preferences_.put(PREF_HOST, host);
        preferences_.put(PREF_USER, user);
        try
        {
            // JBPConsole's loginComplete throws IllegalStateException when its panel cannot be
            // built, which lands in the catch below.
            client_.loginComplete(subject);
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // format.
            loginFailed(Util.format(FMT_Login_not_completed, String.valueOf(e.getMessage())));
        }
    }

    private void loginFailed(String reason)
    {
        // A null or empty reason falls back to the generic failure text.
        showStatus((reason == null || reason.length() == 0) ? ERR_Login_failed : reason);
        // The target is read and reset together, so the next failure points at the password unless
        // its own LoginErrorCallback names another field.
        final JTextField field = errorField_;
        errorField_ = passwordField_;
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                // Clearing, re-enabling and focusing run together as one queued task on the event
                // thread.
                passwordField_.setText("");
                setInputEnabled(true);
                field.requestFocusInWindow();
            }
        });
    }

    /**
     * login calls this on the event thread, where it runs at once; loginFailed calls it from the
     * worker, where it is queued.
     */
    private void setInputEnabled(final boolean enabled)
    {
        Runnable r = new Runnable() {
            public void run()
            {
                hostField_.setEnabled(enabled);
                userField_.setEnabled(enabled);
                passwordField_.setEnabled(enabled);
                loginButton_.setEnabled(enabled);
            }
        };
        if (SwingUtilities.isEventDispatchThread())
        {
            r.run();
        }
        else
        {
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Asks the user a question of a login module; returns the index of the chosen answer.
     */
    private int askUser(final String question, final String[] choices, final int defaultChoice)
        throws IOException
    {
        // The one-element array lets the event-thread task hand its answer back to this thread.
        final int[] answer = { defaultChoice };
        try
        {
            // Blocks the login worker until the user answers; invokeAndWait cannot be called from
            // the event thread, which is one reason the login runs on its own thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run()
                {
                    int chosen = JOptionPane.showOptionDialog(LoginFrame.this, question, getTitle(),
                                     JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                                     choices, choices[defaultChoice]);
                    // A dialog closed without a choice returns -1 and selects the last choice;
                    // with choices {Yes, No}, for example, closing means No.
                    answer[0] = (chosen >= 0) ? chosen : choices.length - 1;
                }
            });
        }
        catch (InterruptedException e)
        {
            // Either failure reaches the login module as an IOException, which handle passes on.
            throw new IOException(e.getMessage());
        }
        catch (InvocationTargetException e)
        {
            throw new IOException(e.getCause().getMessage());
        }
        return answer[0];
    }

    /**
     * Answers the callbacks of the login modules: the connection's host, port, user and password,
     * the access-control settings the server reports for the user, progress messages and
     * questions.
     */
    private class LoginCallbackHandler implements CallbackHandler
    {
        private final String host_;
        private final String user_;
        private final char[] password_;

        LoginCallbackHandler(String host, String user, char[] password)
        {
            host_ = host;
            user_ = user;
            password_ = password;
        }

        public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
        {
            // Callbacks are answered in array order; the first unknown type stops the loop with
            // UnsupportedCallbackException, leaving later ones unanswered.
            for (int i = 0; i < callbacks.length; i++)
            {
                Callback cb = callbacks[i];
                if (cb instanceof UsingNBACCallback)
                {
                    // Missing info gives false here, whereas the domain and broker callbacks below
                    // fail through nbacInfo.
                    BpjavaNBACInfo info = BpjavaNBACInfo.getInstance();
                    ((UsingNBACCallback) cb).setUsingNBAC(info != null && info.isVxSSUsed());
                }
                else if (cb instanceof DomainNameCallback)
                {
                    ((DomainNameCallback) cb).setHostname(nbacInfo().getDomainName());
                }
                else if (cb instanceof BrokerNameCallback)
                {
                    ((BrokerNameCallback) cb).setHostname(nbacInfo().getBrokerName());
                }
                else if (cb instanceof DomainTypeCallback)
                {
                    ((DomainTypeCallback) cb).setDomainType(nbacInfo().getDomainType());
                }
                else if (cb instanceof BrokerPortCallback)
                {
                    ((BrokerPortCallback) cb).setPort(parsePort(nbacInfo().getBrokerPort(), 0));
                }
                else if (cb instanceof HostnameCallback)
                {
                    ((HostnameCallback) cb).setHostname(host_);
                }
                else if (cb instanceof PortCallback)
                {
                    ((PortCallback) cb).setPort(
                        parsePort(NbjConfig.getOptionValue("BPJAVA_PORT"), DEFAULT_BPJAVA_PORT));
                }
                else if (cb instanceof NameCallback)
                {
                    ((NameCallback) cb).setName(user_);
                }
                else if (cb instanceof PasswordCallback)
                {
                    ((PasswordCallback) cb).setPassword(password_);
                }
                else if (cb instanceof TextOutputCallback)
                {
                    // Module progress appears in the status area as it arrives.
                    showStatus(((TextOutputCallback) cb).getMessage());
                }
                else if (cb instanceof LoginErrorCallback)
                {
                    LoginErrorCallback error = (LoginErrorCallback) cb;
                    showStatus(error.getMessage());
                    // Records which field the failure points at, for loginFailed to focus; an
                    // unknown error type points at the password.
                    errorField_ = LoginErrorCallback.HOST_ERROR.equals(error.getErrorType()) ? hostField_
                                : LoginErrorCallback.USER_NAME_ERROR.equals(error.getErrorType()) ? userField_
                                : passwordField_;
                }
                else if (cb instanceof ChoiceCallback)
                {
                    ChoiceCallback choice = (ChoiceCallback) cb;
                    // Blocks this thread until the user picks an answer in askUser's dialog.
                    choice.setSelectedIndex(askUser(choice.getPrompt(), choice.getChoices(),
                                                    choice.getDefaultChoice()));
                }
                else
                {
                    throw new UnsupportedCallbackException(cb);
                }
            }
        }

        /**
         * Used by the domain and broker callbacks, which need info with isVxSSUsed true; otherwise
         * the login fails with the invalid-parameters message.
         */
        private BpjavaNBACInfo nbacInfo() throws IOException
        {
            BpjavaNBACInfo info = BpjavaNBACInfo.getInstance();
            if (info == null || !info.isVxSSUsed())
            {
                throw new IOException(vrts.LocalizedConstants.LSTER_invalid_params);
            }
            return info;
        }

        /**
         * Null gives the default, spaces are trimmed and text that is not an integer gives the
         * default; for example " 13724 " gives 13724, while "abc" gives 13722 for the BPJAVA port
         * and 0 for the broker port.
         */
        private int parsePort(String value, int defaultPort)
        {
            try
            {
                return (value != null) ? Integer.parseInt(value.trim()) : defaultPort;
            }
            catch (NumberFormatException e)
            {
                return defaultPort;
            }
        }
    }
}
