/*
 * Builds the backup, archive and restore client pane in two stages. A constructor only records the
 * session, or the backup image for a pane that is handed its session later. setData then fetches
 * the logged-on host's data, builds the shared JBPConfig, the info panel, the three tab panels and
 * the menu bar, and wires tab changes to tabSelected. The panels and JBPConfig call back through
 * the public getters grouped near the end, and the panels ask for the task progress tab through a
 * "showTask" property change. The inner actions always work on whichever tab is selected at the
 * time. deactivate saves each tab's divider position under its tab index so a later setData with
 * splitSelection can put it back.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.NbjConfig;
import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AccessibilityHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.GUIInitializationException;
import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;

/**
 * The backup, archive and restore client: the server and clients in use, and the Backup Files,
 * Restore Files and Task Progress tabs, with their menus. setData reads the logged-on host's
 * facts and configuration and builds the tabs.
 */
public class JBP extends JPanel implements LocalizedConstants, ClientConstants, PropertyChangeListener
{
    /**
     * Port handed to JBPConfig when the BPJAVA_PORT option is absent or cannot be parsed as an
     * integer.
     */
    private static final int DEFAULT_BPJAVA_PORT = 13722;
    /**
     * Preference key prefix for a tab's divider position; the tab index is appended, so the
     * restore tab's key is "divider.1".
     */
    private static final String PREF_DIVIDER = "divider.";

    /**
     * Stays null with the backup-image constructor until setUIArgumentSupplier is called; setData
     * refuses to run while it is null, and showStatus and getFrame read it without a check.
     */
    private UIArgumentSupplier uiArgs_ = null;
    /**
     * Null with the session constructor; only read for the message of a failed setData.
     */
    private final String backupId_;
    /**
     * Fetched by setData; getUser, getUserHome and the other host getters read it unchecked, so
     * they may only be called after setData succeeded.
     */
    private HostLogonData logonData_ = null;
    private int debugLevel_ = 0;

    private JBPConfig config_ = null;
    private OVInfoPanel infoPanel_ = null;
    private BackupPanel backupPanel_ = null;
    private RestorePanel restorePanel_ = null;
    private ProgressPanel progressPanel_ = null;
    private BaseJBPPanel[] panels_ = null;
    private final JTabbedPane tabs_ = new JTabbedPane();
    private final JLabel status_ = new JLabel(" ");
    /**
     * The restore tab fetches its listing on its first selection only; later selections keep what
     * it shows until a Refresh or a change of machines.
     */
    private boolean restoreLoaded_ = false;
    /**
     * Copied from setData; tabSelected restores the saved divider position only while it is true.
     */
    private boolean splitSelection_ = false;

    private JMenuBar menuBar_ = null;
    private final RefreshAction refreshAction_ = new RefreshAction();
    private final ManageAction manageAction_ = new ManageAction();
    private JMenuItem markAllMI_ = null;
    private JMenuItem unmarkAllMI_ = null;
    /**
     * Package-visible so ShowMostRecentAction can read its check state after the user toggles it.
     */
    JCheckBoxMenuItem showMostRecentMI = null;

    /**
     * Options of the user console, edited through OptionsAction's dialog.
     */
    private final AdministratorAppOptions adminOptions_ =
        new AdministratorAppOptions(AdministratorAppOptions.USER_CONSOLE);

    /**
     * The client of the logged-on session the argument supplier gives.
     */
    public JBP(UIArgumentSupplier uiArgs)
    {
        super(new BorderLayout());
        uiArgs_ = uiArgs;
        backupId_ = null;
    }

    /**
     * A pane for the restore of one backup image (client_time); setUIArgumentSupplier must hand
     * it the argument supplier of a logged-on session before setData can build it.
     */
    public JBP(String backupId)
    {
        super(new BorderLayout());
        backupId_ = backupId;
    }

    /**
     * Reads the host's facts and configuration and builds the tabs and menus. With
     * splitSelection the panels' dividers come back where the user left them.
     */
    public void setData(boolean splitSelection, int logLevel) throws GUIInitializationException
    {
        if (uiArgs_ == null)
        {
            // With the session constructor backupId_ is null, so the message then carries the text
            // "null".
            throw new GUIInitializationException(Util.format(ERR_SESSION_REQUIRED, String.valueOf(backupId_)));
        }
        debugLevel_ = logLevel;
        splitSelection_ = splitSelection;
        try
        {
            // The logon data are read before any panel or tab is created, so a failed fetch throws
            // without leaving a half-built pane behind.
            logonData_ = PortalControl.getServerPortal(uiArgs_).getBARDelegate().fetchLogonData();
        }
        catch (PortalException e)
        {
            throw new GUIInitializationException(e.getLocalizedMessage(), e);
        }
        // Built with the port from getServerPort and this pane, which answers its questions
        // through the getters below.
        config_ = new JBPConfig("", this, logLevel, getServerPort());
        infoPanel_ = new OVInfoPanel(config_, manageAction_);
        // The info panel is created with the config and the config is then given the info panel,
        // so each can reach the other.
        config_.setInfoPanel(infoPanel_);

        // One change support with this pane as both source and listener: the backup and restore
        // panels fire "showTask" through it, and it reaches propertyChange.
        PropertyChangeSupport pcs = new PropertyChangeSupport(this);
        pcs.addPropertyChangeListener(this);
        backupPanel_ = new BackupPanel(config_, pcs);
        restorePanel_ = new RestorePanel(config_, pcs);
        progressPanel_ = new ProgressPanel(config_);
        // Kept in tab order (backup 0, restore 1, progress 2), so index i of this array is also
        // tab index i; deactivate writes and restoreDivider reads the divider keys by that shared
        // index.
        panels_ = new BaseJBPPanel[] { backupPanel_, restorePanel_, progressPanel_ };

        tabs_.addTab(LAB_BACKUP_F, backupPanel_);
        tabs_.addTab(LAB_RESTORE_F, restorePanel_);
        tabs_.addTab(LAB_TPROG, progressPanel_);
        // The listener is added after all three tabs. JTabbedPane selects the first tab on the
        // first addTab while no listener is registered yet, so no event fires for it; the explicit
        // tabSelected call below makes up for that.
        tabs_.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e)
            {
                tabSelected();
            }
        });
        add(infoPanel_, BorderLayout.NORTH);
        add(tabs_, BorderLayout.CENTER);
        add(status_, BorderLayout.SOUTH);
        // The menus take their actions from the panels, so the bar can only be built once the
        // panels exist.
        menuBar_ = createMenuBar();
        // Runs the first-selection work for the backup tab, which is selected already without any
        // change event having fired.
        tabSelected();
        showStatus(" ");
    }

    private int getServerPort()
    {
        // Example: an unset option gives 13722, " 13800 " gives 13800 after trimming, and "abc"
        // falls into the catch and also gives 13722.
        String port = NbjConfig.getOptionValue("BPJAVA_PORT");
        try
        {
            return port == null ? DEFAULT_BPJAVA_PORT : Integer.parseInt(port.trim());
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_BPJAVA_PORT;
        }
    }

    private JMenuBar createMenuBar()
    {
        JMenuBar bar = new JMenuBar();

        JMenu file = menu(vrts.nbe.LocalizedConstants.MNe_File);
        file.add(item(manageAction_, MNe_Specify_NetBackup_Machines));
        file.add(item(new OptionsAction(), LAB_OPTIONS));
        bar.add(file);

        JMenu edit = menu(MN_Edit);
        // Both mark items are kept in fields so setMarkDisplayedEnabled can enable or disable them
        // together.
        markAllMI_ = item(new MarkDisplayedAction(true), MARK_DISPLAYED);
        unmarkAllMI_ = item(new MarkDisplayedAction(false), UNMARK_DISPLAYED);
        edit.add(markAllMI_);
        edit.add(unmarkAllMI_);
        edit.add(item(new ClearSelectionsAction(), UNMARKALL));
        edit.addSeparator();
        edit.add(item(restorePanel_.getFindAction(), MNe_Search_Backups));
        bar.add(edit);

        JMenu view = menu(MN_View);
        JMenuItem refresh = item(refreshAction_, UPDATE);
        refresh.setAccelerator(KeyStroke.getKeyStroke("F5"));
        view.add(refresh);
        // The check item starts from the restore panel's current most-recent setting rather than a
        // fixed value.
        showMostRecentMI = new JCheckBoxMenuItem(new ShowMostRecentAction());
        setMnemonicText(showMostRecentMI, MN_SHOW_MOST_RECENT);
        showMostRecentMI.setSelected(restorePanel_.getMostRecent());
        view.add(showMostRecentMI);
        bar.add(view);

        JMenu actions = menu(MN_Actions);
        actions.add(item(backupPanel_.getBackupAction(), BT_BACKUP));
        actions.add(item(restorePanel_.getRestoreAction(), BT_RESTORE));
        actions.add(item(restorePanel_.getPreviewAction(), BT_PREVIEW));
        actions.addSeparator();
        // The restore-type submenu comes from the restore panel and only gets its text and
        // mnemonic here.
        JMenu restoreType = restorePanel_.createRestoreMenu();
        setMnemonicText(restoreType, MN_Select_Restore_Type);
        actions.add(restoreType);
        actions.add(item(restorePanel_.getKeywordAction(), MNe_Set_Keyword));
        actions.add(item(restorePanel_.getCalendarAction(), MN_Set_Date_Range));
        actions.add(item(restorePanel_.getHistoryAction(), MNe_Backup_History));
        bar.add(actions);
        return bar;
    }

    private static JMenu menu(String text)
    {
        JMenu menu = new JMenu();
        setMnemonicText(menu, text);
        return menu;
    }

    private static JMenuItem item(Action action, String text)
    {
        JMenuItem item = new JMenuItem(action);
        setMnemonicText(item, text);
        return item;
    }

    /**
     * A menu text is written "Text|M[|accelerator]", M the mnemonic.
     */
    private static void setMnemonicText(JMenuItem item, String text)
    {
        item.setText(AccessibilityHelper.applyTo(item, text));
        // A JMenuItem built from an Action takes over the action's icon, and RefreshAction carries
        // one; clearing it keeps every menu item text-only.
        item.setIcon(null);
    }

    /**
     * The selected tab's panel: the info fields that apply to it, its first load and its
     * default button.
     */
    private void tabSelected()
    {
        // The cast requires every tab to be a BaseJBPPanel, which holds for the three tabs setData
        // adds.
        BaseJBPPanel panel = (BaseJBPPanel) tabs_.getSelectedComponent();
        if (panel == backupPanel_)
        {
            infoPanel_.setFieldsEnabled(OVInfoPanel.BACKUP_PANEL);
            // The backup tab refreshes on every selection, while the restore tab loads only the
            // first time.
            backupPanel_.refreshPanel();
        }
        else if (panel == restorePanel_)
        {
            infoPanel_.setFieldsEnabled(OVInfoPanel.RESTORE_PANEL);
            if (!restoreLoaded_)
            {
                restoreLoaded_ = true;
                restorePanel_.refresh();
            }
        }
        else
        {
            infoPanel_.setFieldsEnabled(OVInfoPanel.PROGRESS_PANEL);
            progressPanel_.refresh();
        }
        // Each tab brings its own default button, so the Enter key follows the selected tab.
        panel.setDefaultButton();
        if (splitSelection_)
        {
            restoreDivider(panel);
        }
    }

    private void restoreDivider(BaseJBPPanel panel)
    {
        // Reads the value under the tab's index, or -1 when nothing was stored yet.
        int location = Preferences.userNodeForPackage(JBP.class)
            .getInt(PREF_DIVIDER + tabs_.indexOfComponent(panel), -1);
        // A -1 or 0 leaves the panel's own layout position unchanged.
        if (location > 0)
        {
            panel.setDividerLocation(location);
        }
    }

    /**
     * "showTask" from a panel that started an operation shows the task progress, its task list
     * reloaded with the newest task selected.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        // Before setData there is no progress panel, so the event is ignored.
        if ("showTask".equals(e.getPropertyName()) && progressPanel_ != null)
        {
            tabs_.setSelectedComponent(progressPanel_);
            progressPanel_.updateAction(true);
        }
    }

    public void setDefaultFocus()
    {
        // No tab is selected until setData has added the tabs.
        if (tabs_.getSelectedComponent() != null)
        {
            tabs_.getSelectedComponent().requestFocusInWindow();
        }
    }

    public JMenuBar getMenuBar()
    {
        return menuBar_;
    }

    /**
     * Clears the panels when the client goes away.
     */
    public void resetAllPanels()
    {
        // Before setData there are no panels to reset.
        if (panels_ != null)
        {
            backupPanel_.resetPanel();
            restorePanel_.resetPanel();
            progressPanel_.resetPanel();
        }
    }

    /**
     * Stops the progress refresh and keeps the dividers where the user left them.
     */
    public void deactivate()
    {
        // Nothing was built before setData, so there is no refresh to stop and no divider to save.
        if (panels_ == null)
        {
            return;
        }
        progressPanel_.deactivateRefresh();
        Preferences prefs = Preferences.userNodeForPackage(JBP.class);
        for (int i = 0; i < panels_.length; i++)
        {
            // Writes "divider.0" to "divider.2", one per tab, in the order of panels_.
            prefs.putInt(PREF_DIVIDER + i, panels_[i].getDividerLocation());
        }
    }

    public AdministratorAppOptions getAdminOptions()
    {
        return adminOptions_;
    }

    // ------------------------------------------------------------------ for JBPConfig

    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return uiArgs_;
    }

    public void setUIArgumentSupplier(UIArgumentSupplier uiArgs)
    {
        uiArgs_ = uiArgs;
    }

    /**
     * Throws if setData has not fetched the logon data yet.
     */
    public String getUser()
    {
        return logonData_.getUser();
    }

    public String getUserHome()
    {
        return logonData_.getUserHome();
    }

    public String getBasePath()
    {
        return logonData_.getNbBasePath();
    }

    public String getFileSeparator()
    {
        return logonData_.getFileSeparator();
    }

    public boolean getPC()
    {
        return logonData_.isPC();
    }

    public boolean isRemoteServer()
    {
        return logonData_.isRemoteServer();
    }

    public int getDebugLevel()
    {
        return debugLevel_;
    }

    public AbstractVAction getRefreshAction()
    {
        return refreshAction_;
    }

    public void setDefaultButton(JVButton button)
    {
        // The root pane is null until the pane is placed in a window, and the button is then
        // dropped.
        JRootPane root = getRootPane();
        if (root != null)
        {
            root.setDefaultButton(button);
        }
    }

    public void showStatus(String status)
    {
        status_.setText(status);
        // Also passes the text to the session's own status display, so uiArgs_ must be set by
        // then.
        uiArgs_.showStatus(status);
    }

    public void setMarkDisplayedEnabled(boolean enabled)
    {
        // The items are null until setData builds the menu bar; both are always set together.
        if (markAllMI_ != null)
        {
            markAllMI_.setEnabled(enabled);
            unmarkAllMI_.setEnabled(enabled);
        }
    }

    public void setMostRecent(boolean mostRecent)
    {
        // Requires setData to have created the restore panel.
        restorePanel_.setMostRecent(mostRecent);
    }

    // ------------------------------------------------------------------ actions

    /**
     * Refreshes the selected tab.
     */
    class RefreshAction extends AbstractVAction
    {
        RefreshAction()
        {
            super(new AccessibilityHelper(UPDATE).getText(), new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_refreshs));
        }

        public void actionPerformed(ActionEvent e)
        {
            ((BaseJBPPanel) tabs_.getSelectedComponent()).refresh();
        }
    }

    /**
     * Chooses the server, the source and destination clients and the policy type; the restore
     * tab starts over with the new choice.
     */
    class ManageAction extends AbstractVAction
    {
        ManageAction()
        {
            super(new AccessibilityHelper(MNe_Specify_NetBackup_Machines).getText(), new ImageIcon(URL_Gs_Client));
            putValue(SHORT_DESCRIPTION, TT_SPEC_SERVER_CLIENTS);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Source client, destination client and policy type are asked for, preset and applied
            // only while the restore tab is selected; the server is asked for on every tab.
            boolean restore = tabs_.getSelectedComponent() == restorePanel_;
            ClientServerDlg dlg = new ClientServerDlg(getFrame(), config_, restore);
            if (restore)
            {
                dlg.setSourceClient(config_.getSourceClient());
                dlg.setDestinationClient(config_.getDestinationClient());
                dlg.setPolicyType(config_.getPolicyType());
            }
            dlg.setVisible(true);
            // Any result other than OK leaves the config and the info panel untouched.
            if (dlg.getReturn() != ClientServerDlg.OK)
            {
                return;
            }
            config_.setServerName(dlg.getServer());
            infoPanel_.setServerName(dlg.getServer());
            if (restore)
            {
                config_.setSourceClient(dlg.getSourceClient());
                config_.setDestinationClient(dlg.getDestinationClient());
                config_.setPolicyType(dlg.getPolicyType());
                infoPanel_.setSourceClient(config_.getSourceClient());
                infoPanel_.setDestinationClient(config_.getDestinationClient());
                infoPanel_.setPolicyType(config_.getPolicyType());
            }
            if (infoPanel_.getItemListener() != null)
            {
                // The info panel's own listener is told of the change as a selection, with config_
                // passed as the item.
                infoPanel_.getItemListener().itemStateChanged(new ItemEvent(infoPanel_,
                    ItemEvent.ITEM_STATE_CHANGED, config_, ItemEvent.SELECTED));
            }
            if (restore)
            {
                // The restore tab refetches its listing for the new clients right away instead of
                // waiting for its next selection.
                restorePanel_.refresh();
            }
        }
    }

    /**
     * The options of the client's session: the automatic log-off.
     */
    class OptionsAction extends AbstractVAction
    {
        OptionsAction()
        {
            super(LAB_OPTIONS);
        }

        public void actionPerformed(ActionEvent e)
        {
            // restoreOptions runs before every showing; OK then applies and saves the options, and
            // any other result goes to the cancel handler.
            adminOptions_.restoreOptions();
            AutoLogOffDlg dlg = new AutoLogOffDlg(getFrame(), true, adminOptions_.getOptionsDisplayPanel());
            dlg.setVisible(true);
            if (dlg.getReturn() == AutoLogOffDlg.OK)
            {
                adminOptions_.applyOptions();
                adminOptions_.saveOptions();
            }
            else
            {
                adminOptions_.canelButtonClickedInDialog();
            }
        }
    }

    class MarkDisplayedAction extends AbstractVAction
    {
        private final boolean mark_;

        MarkDisplayedAction(boolean mark)
        {
            // One class serves both items; mark_ picks the label here and the direction passed to
            // the selected panel.
            super(mark ? MARK_DISPLAYED : UNMARK_DISPLAYED);
            mark_ = mark;
        }

        public void actionPerformed(ActionEvent e)
        {
            ((BaseJBPPanel) tabs_.getSelectedComponent()).markDisplayed(mark_);
        }
    }

    class ClearSelectionsAction extends AbstractVAction
    {
        ClearSelectionsAction()
        {
            super(UNMARKALL);
        }

        public void actionPerformed(ActionEvent e)
        {
            ((BaseJBPPanel) tabs_.getSelectedComponent()).clearAllSelections();
        }
    }

    class ShowMostRecentAction extends AbstractVAction
    {
        ShowMostRecentAction()
        {
            super(MN_SHOW_MOST_RECENT);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Reads the check state the menu item already holds after the user's toggle.
            setMostRecent(showMostRecentMI.isSelected());
        }
    }

    private Frame getFrame()
    {
        // Util.getFrame is expected to give null while this pane has no frame, and the session's
        // frame is used instead.
        Frame frame = Util.getFrame(this);
        return frame != null ? frame : uiArgs_.getFrame();
    }
}
