package vrts.nbe;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import vrts.common.utilities.AuthenticationUtil;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.LoginBannerDialogInvoker;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;

/**
 * Shell of a stand-alone console program: sets up the look and feel, opens the login window and,
 * once the login module has connected, lets the subclass build its main window. A subclass names
 * its login (application id for the login configuration, title, help set, icon, text) through
 * the getLogin* hooks and overrides loginComplete, calling this one first.
 */
public abstract class JavaPresentationLayer implements LoginFrame.LoginClient
{
    private final String persistenceName_;
    private LoginFrame loginFrame_ = null;

    public JavaPresentationLayer(String persistenceName)
    {
        persistenceName_ = persistenceName;
    }

    /**
     * Prepares a stand-alone run: the cross-platform look and feel unless the swing.defaultlaf
     * property names another.
     */
    public void standaloneInit() throws Exception
    {
        if (System.getProperty("swing.defaultlaf") == null)
        {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
    }

    /**
     * Opens the login window.
     */
    public void initiateLogin() throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                loginFrame_ = new LoginFrame(JavaPresentationLayer.this, persistenceName_,
                                             getLoginAppID(), getLoginTitle(), getLoginHelpSet(),
                                             getLoginIconPath(), getLoginText());
                loginFrame_.setVisible(true);
            }
        });
    }

    /**
     * Runs once the login has succeeded: records the server's release for the version checks
     * and shows the server's login banner.
     */
    public void loginComplete(Subject subject)
    {
        String host = AuthenticationUtil.getLoginHostName(subject);
        HostGenderInfoProvider.setReleaseStringSetOnLogin(
            HostGenderInfoProvider.getReleaseString(subject, host));
        LoginBannerDialogInvoker.showLoginBannerDialog(subject, host,
            new LoginBannerAdapter(subject, host), loginFrame_);
    }

    /**
     * Shows a progress line in the login window.
     */
    public void showLoginStatus(String status)
    {
        LoginFrame frame = loginFrame_;
        if (frame != null)
        {
            frame.showStatus(status);
        }
    }

    /**
     * Closes the login window once the main window is up.
     */
    public void disposeLogin()
    {
        final LoginFrame frame = loginFrame_;
        loginFrame_ = null;
        if (frame != null)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    frame.dispose();
                }
            });
        }
    }

    abstract String getLoginAppID();

    abstract String getLoginTitle();

    abstract String getLoginHelpSet();

    abstract String getLoginIconPath();

    abstract String getLoginText();
}
