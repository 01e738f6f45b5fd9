package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.security.auth.Subject;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMenuItem;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.GettingStartedWizard;
import vrts.nbu.Troubleshooter;
import vrts.nbu.licensing.LicenseKeyDialog;

/**
 * A main window of the console, connected to one server. It holds an NBEMain, the menus and tool
 * bar of the selected node with its own File and Help menus, and asks the console-state
 * listeners before the console exits.
 */
public class NBEFrame extends BaseNBEFrame implements LocalizedConstants
{
    NBEMain nbeMain;

    private final JMenuBar defaultMenuBar_ = new JMenuBar();
    private final JMenu fileMenu_ = new JVMenu(MNe_File);
    private final JMenu helpMenu_ = new JVMenu(MNe_Help);
    private JMenuBar currentMenuBar_ = null;
    private ConsoleOptions consoleOptions_ = null;
    private final JPanel toolBarPanel_ = new JPanel(new BorderLayout());

    /**
     * @param subject the logged-in subject
     * @param owner window this one is placed over; null centres it on the screen
     * @param serverName the server the subject is connected to
     * @param isAdmin whether the user may run every application of the console
     */
    public NBEFrame(Subject subject, Window owner, String serverName, boolean isAdmin)
    {
        super(vrts.nbu.LocalizedConstants.ST_NetBackup_Administration);

        JMenuItem exit = new JVMenuItem(MNe_Exit);
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                exitConsole(ConsoleStateEvent.APPLICATION_EXIT);
            }
        });
        fileMenu_.add(menuItem(MNe_Options, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                consoleOptions_.showOptions();
            }
        }));
        fileMenu_.add(exit);

        addHelpItems(helpMenu_);

        nbeMain = new NBEMain(this, subject, serverName, isAdmin);
        consoleOptions_ = new ConsoleOptions(this);
        getContentPane().add(toolBarPanel_, BorderLayout.NORTH);
        getContentPane().add(nbeMain, BorderLayout.CENTER);
        setNodeBars(null, null);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                // the console's only window: closing it ends the console
                exitConsole(ConsoleStateEvent.CLOSE_AND_EXIT);
            }
        });
        setSize(960, 680);
        setLocationRelativeTo(owner);
    }

    private static JMenuItem menuItem(String text, ActionListener action)
    {
        JMenuItem item = new JVMenuItem(text);
        item.addActionListener(action);
        return item;
    }

    /**
     * Adds the window's help items: the troubleshooter, the licence keys and getting started.
     */
    private void addHelpItems(JMenu menu)
    {
        menu.add(menuItem(vrts.LocalizedConstants.MNe_Troubleshooter, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                showTroubleshooter();
            }
        }));
        menu.add(menuItem(MNe_License_Keys, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                new LicenseKeyDialog(nbeMain).setVisible(true);
            }
        }));
        menu.add(menuItem(MNe_Getting_Started, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                new GettingStartedWizard(nbeMain).setVisible(true);
            }
        }));
    }

    /**
     * The node bar's own Help menu (titled as the window's); null when it has none.
     */
    private JMenu nodeHelpMenu(JMenuBar bar)
    {
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            JMenu menu = bar.getMenu(i);
            if (menu != null && menu != helpMenu_ && helpMenu_.getText().equals(menu.getText()))
            {
                return menu;
            }
        }
        return null;
    }

    /**
     * Shows the selected node's menu bar (with the window's File and Help menus) and tool bar;
     * null shows only the window's menus, or no tool bar. A node bar with a Help menu of its own
     * keeps that one, and the window's help items join it below the node's.
     */
    void setNodeBars(JMenuBar nodeMenuBar, JToolBar nodeToolBar)
    {
        JMenuBar bar = (nodeMenuBar != null) ? nodeMenuBar : defaultMenuBar_;
        if (currentMenuBar_ != null && currentMenuBar_ != bar)
        {
            currentMenuBar_.remove(fileMenu_);
            currentMenuBar_.remove(helpMenu_);
        }
        if (fileMenu_.getParent() != bar)
        {
            bar.add(fileMenu_, 0);
        }
        JMenu nodeHelp = nodeHelpMenu(bar);
        if (nodeHelp == null && helpMenu_.getParent() != bar)
        {
            bar.add(helpMenu_);
        }
        else if (nodeHelp != null && nodeHelp.getClientProperty(helpMenu_) == null)
        {
            nodeHelp.addSeparator();
            addHelpItems(nodeHelp);
            nodeHelp.putClientProperty(helpMenu_, Boolean.TRUE);
        }
        currentMenuBar_ = bar;
        setJMenuBar(bar);
        bar.revalidate();

        toolBarPanel_.removeAll();
        if (nodeToolBar != null)
        {
            toolBarPanel_.add(nodeToolBar, BorderLayout.CENTER);
        }
        toolBarPanel_.revalidate();
        toolBarPanel_.repaint();
    }

    /**
     * Opens the troubleshooter for the selected node's own selection when the node supports it,
     * else the plain lookup window.
     */
    void showTroubleshooter()
    {
        UIObject node = nbeMain.getSelectedNode();
        if (node instanceof Troubleshooter.ContextSensitiveSupported)
        {
            ((Troubleshooter.ContextSensitiveSupported) node).showTroubleshooter();
        }
        else
        {
            Troubleshooter.showLookup(this);
        }
    }

    /**
     * Ends the console after the console-state listeners have agreed to a change of the given
     * type (APPLICATION_EXIT or CLOSE_AND_EXIT); returns false when one of them stopped it.
     */
    boolean exitConsole(int type)
    {
        if (!ConsoleStateHandler.requestConsoleStateChange(new ConsoleStateEvent(this, type), this))
        {
            return false;
        }
        nbeMain.close();
        try
        {
            ShutdownHandler.exit();
        }
        catch (ShutdownVetoException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(),
                                          JOptionPane.WARNING_MESSAGE);
            return false;
        }
        dispose();
        return true;
    }
}
