/*
 * Edits the host properties of one or more hosts of a single host type in a window with a page
 * tree on the left and the chosen page on the right. show connects to the hosts and loads their
 * properties in a SwingWorker, then builds the pages the licences allow and displays the first
 * one. saveChanges first validates every displayed page, then has each one push its edits into the
 * PropertyManager, and writes the changes to the hosts in a second worker. The static accessors
 * all act through current_, which show, window activation, close and getExportData set, so pages
 * reach the active dialog's PropertyManager without holding a reference. getExportData reuses the
 * same loading and page building without showing anything.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalException;

/**
 * The host properties dialog: the property pages of one kind of host (1 master servers, 2 media
 * servers, 3 clients, 4 index servers) for one or more hosts at once. show connects to the hosts,
 * loads their properties and shows the pages that apply; a page shows a property that differs
 * between the hosts as undecided. OK and Apply save what the pages changed on every host, Defaults
 * resets the page shown, Cancel drops the changes. The static methods act on the dialog the user
 * works in, which is what the pages ask.
 */
public class HPD extends BaseDialog implements LocalizedConstants, HPConstants
{
    /**
     * Host type codes kept in hostType_; getTypeName treats any other value as a master server,
     * while buildPages adds no pages for it.
     */
    public static final int MASTER_SERVER = 1;
    public static final int MEDIA_SERVER  = 2;
    public static final int CLIENT        = 3;
    public static final int INDEX_SERVER  = 4;

    /** The dialog the user works in. */
    private static HPD current_ = null;

    private final UIComponent      uiComponent_;
    private final PropertyManager  pm_;
    private final DataManager      dm_;
    private UIArgumentSupplier     uiArgSup_;
    private int                    hostType_ = MASTER_SERVER;
    private String                 indexServerName_;
    /**
     * Set by HPDManager through setAlreadyOpen; show warns only when it is 1, then resets it to 0
     * so a later call does not warn again unless it is flagged again.
     */
    private int                    alreadyOpen_ = 0;

    /**
     * Pages in tree order; the tree nodes hold these same objects, which selectPage matches by
     * identity, so both must be rebuilt together.
     */
    private final Vector           pages_ = new Vector();
    /**
     * Stays null until the first tree selection, and until then the Defaults button does nothing.
     */
    private ConfigObject           selectedNode_;
    private final DefaultMutableTreeNode root_ = new DefaultMutableTreeNode();
    private final JTree            pageTree_ = new JTree(new DefaultTreeModel(root_));
    private final JPanel           pagePanel_ = new JPanel(new BorderLayout());
    private final JVLabel          statusLabel_ = new JVLabel(" ");
    private final JProgressBar     animation_ = new JProgressBar();
    private final JButton          defaultsButton_ = new JVButton(BT_Defaults);
    /**
     * True while the background save runs; it blocks a second save and blocks cancelling or
     * closing until the save finishes.
     */
    private boolean                saving_ = false;

    public HPD(Frame frame, UIComponent uiComponent)
    {
        super(frame, false);
        uiComponent_ = uiComponent;
        HPDManager.fillDefaultHashProps();
        pm_ = new PropertyManager();
        dm_ = new DataManager();
        // Starts from the manager's argument supplier; show and getExportData replace it with the
        // one the caller passes.
        uiArgSup_ = HPDManager.getUIArgumentSupplier();
        initialize();
    }

    private void initialize()
    {
        // The root is hidden and selection is single, so the last selected path component is
        // always the one page the user clicked.
        pageTree_.setRootVisible(false);
        pageTree_.setShowsRootHandles(false);
        pageTree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        pageTree_.setCellRenderer(new DefaultTreeCellRenderer()
        {
            // Nodes holding a ConfigObject show the page's display name and icon; any other user
            // object keeps the default rendering.
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean focus)
            {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
                Object page = ((DefaultMutableTreeNode) value).getUserObject();
                if (page instanceof ConfigObject)
                {
                    setText(((ConfigObject) page).getDisplayName());
                    setIcon(((ConfigObject) page).getImageIcon());
                }
                return this;
            }
        });
        pageTree_.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) pageTree_.getLastSelectedPathComponent();
                // The selection is empty, for example after buildPages reloads the model, so
                // nothing is shown then.
                if (node != null && node.getUserObject() instanceof ConfigObject)
                    showPage((ConfigObject) node.getUserObject());
            }
        });

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(pageTree_), pagePanel_);
        split.setDividerLocation(200);

        // Defaults acts only on the page currently shown, never on all pages.
        defaultsButton_.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (selectedNode_ != null)
                    selectedNode_.defaultsClicked();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(defaultsButton_);
        buttons.add(createButtonPanel("OK", "APPLY", "CANCEL", "none", "none"));
        // Only APPLY is handled here: it saves with close false, so the dialog stays open and the
        // current page is refreshed afterwards.
        addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if ("APPLY".equals(e.getActionCommand()))
                    saveChanges(false);
            }
        });

        // Hidden until startAnimation, which a save calls.
        animation_.setVisible(false);
        JPanel status = new JPanel(new BorderLayout(5, 0));
        status.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        status.add(statusLabel_, BorderLayout.CENTER);
        status.add(animation_, BorderLayout.EAST);

        JPanel south = new JPanel(new BorderLayout());
        south.add(buttons, BorderLayout.NORTH);
        south.add(status, BorderLayout.SOUTH);

        JPanel content = new JPanel(new BorderLayout());
        content.add(split, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(new Dimension(860, 600));
        // The window's close button does not close the dialog directly; windowClosing sends it
        // through cancelButton_clicked, which ignores it while a save runs.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter()
        {
            public void windowActivated(WindowEvent e)
            {
                // With several dialogs open, the one activated last becomes the target of the
                // static methods the pages call.
                current_ = HPD.this;
            }

            public void windowClosing(WindowEvent e)
            {
                cancelButton_clicked();
            }
        });
    }

    //------------------------------------------------------------------ showing

    /** Shows the properties of the named hosts. */
    public void show(UIArgumentSupplier uiArgSup, String[] hostNames, int hostType)
    {
        // Names are trimmed; the other two constructor arguments are null, so the connection
        // details come from connect later.
        ConfigArgsSupplier[] hosts = new ConfigArgsSupplier[hostNames.length];
        for (int i = 0; i < hostNames.length; i++)
            hosts[i] = new ConfigArgsSupplier(hostNames[i].trim(), null, null);
        show(uiArgSup, hosts, hostType);
    }

    /**
     * Shows the properties of the hosts: connects to those not connected yet (naming the ones
     * that cannot be reached), loads their properties and opens the pages of the host type. A
     * dialog already showing one of the hosts is brought to the front instead.
     */
    public void show(UIArgumentSupplier uiArgSup, ConfigArgsSupplier[] hosts, int hostType)
    {
        // An already shown dialog is not reloaded: it comes to the front, and warns only when
        // HPDManager flagged it with 1.
        if (isShowing())
        {
            if (alreadyOpen_ == 1)
                AttentionDialog.showMessageDialog(this, ERROR_HostAlreadyBeingEdited, getTitle());
            alreadyOpen_ = 0;
            toFront();
            return;
        }
        uiArgSup_ = uiArgSup;
        hostType_ = hostType;
        // current_ is set before loading starts, so the load and the pages built afterwards work
        // on this dialog.
        current_ = this;
        final ConfigArgsSupplier[] requested = hosts;
        // The owner frame keeps the wait cursor until finished restores it, whether the load
        // succeeded or not.
        uiArgSup_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (uiComponent_ != null)
            uiComponent_.showBusyAnimation();

        SwingWorker loader = new SwingWorker()
        {
            String failed;
            PortalException error;

            // construct does the slow work (connecting and loading); finished does all the UI
            // work, including error messages.
            public Object construct()
            {
                failed = connect(requested);
                // With no host reached nothing is loaded, and finished closes the dialog.
                if (pm_.getHostCount() > 0)
                {
                    try
                    {
                        loadProperties();
                    }
                    catch (PortalException pe)
                    {
                        error = pe;
                    }
                }
                return null;
            }

            public void finished()
            {
                uiArgSup_.getFrame().setCursor(Cursor.getDefaultCursor());
                if (uiComponent_ != null)
                    uiComponent_.hideBusyAnimation();
                // failed lists every unreached host with a separator after each one, for example
                // "a" + SS_CommaSpace + "b" + SS_CommaSpace; cutting SS_CommaSpace.length()
                // characters off the end leaves "a" + SS_CommaSpace + "b" for the message.
                if (failed.length() > 0)
                    AttentionDialog.showMessageDialog(uiArgSup_.getFrame(),
                        Util.format(FMT_CannotConnectToHosts, failed.substring(0, failed.length() - SS_CommaSpace.length())),
                        DG_HostProperties, JOptionPane.ERROR_MESSAGE);
                // With no host reached or a failed load, the dialog is never shown, and HPDManager
                // is told it has exited.
                if (pm_.getHostCount() == 0 || error != null)
                {
                    if (error != null)
                        AttentionDialog.showMessageDialog(uiArgSup_.getFrame(), error.getMessage(), DG_HostProperties, JOptionPane.ERROR_MESSAGE);
                    HPDManager.dialogExits(HPD.this);
                    return;
                }
                // Pages are built only after loadProperties, because the licence checks in
                // buildPages read the features it loaded.
                buildPages();
                setTitle(Util.format(FMT_HostPropertiesTitle, new Object[] { getTypeName(), pm_.getHostNames() }));
                setLocationRelativeTo(getOwner());
                setVisible(true);
                // Selecting row 0 fires the selection listener, which runs showPage for the first
                // page.
                if (root_.getChildCount() > 0)
                    pageTree_.setSelectionRow(0);
            }
        };
        loader.start();
    }

    /**
     * Connects to the hosts not connected yet and keeps the ones reached; returns the names of
     * the others, each followed by a comma.
     */
    private String connect(ConfigArgsSupplier[] hosts)
    {
        // Entries for hosts that could not be reached come back from getHosts as null, as the loop
        // below keeps only the non-null ones.
        pm_.setHosts(hosts);
        String failed = pm_.getHostsIfFailedToConnect();
        Vector reached = new Vector();
        ConfigArgsSupplier[] checked = pm_.getHosts();
        for (int i = 0; i < checked.length; i++)
        {
            if (checked[i] != null)
                reached.addElement(checked[i]);
        }
        // Only reached hosts stay, so the later loops over pm_.getHosts() can dereference every
        // entry.
        pm_.setHosts((ConfigArgsSupplier[]) reached.toArray(new ConfigArgsSupplier[reached.size()]));
        return failed;
    }

    /**
     * Loads the properties of every host, and the features the licences allow: those of each
     * master shown, or for media servers and clients those of the master the console manages
     * (the pages of those hosts check the features on that master).
     */
    private void loadProperties() throws PortalException
    {
        // The properties of all hosts merged into one table; if two hosts return the same key, the
        // later host's value wins, as putAll replaces it.
        Hashtable hostProps = new Hashtable();
        ConfigArgsSupplier[] hosts = pm_.getHosts();
        for (int i = 0; i < hosts.length; i++)
        {
            String host = hosts[i].getHostName().toString();
            hostProps.putAll(dm_.getHostProps(host, hostType_, hosts[i].getReleaseNumber()));
            // For master servers the features of each master are fetched, one call per host.
            if (hostType_ == MASTER_SERVER)
                pm_.getActiveFeatures(host);
        }
        // Media servers, clients and index servers instead use a single features call for the
        // console's server.
        if (hostType_ != MASTER_SERVER)
            pm_.getActiveFeatures(uiArgSup_.getServerName());
        pm_.setHostProps_(hostProps);
        // The scratch table is a separate Hashtable, so the pages' edits to it leave the loaded
        // table intact for comparison.
        pm_.updateScratchProps(new Hashtable(hostProps));
        // Clearing the change table makes a fresh load start with nothing marked as changed.
        pm_.getChangedHostProps().clear();
    }

    private String getTypeName()
    {
        switch (hostType_)
        {
        case MEDIA_SERVER:
            return LB_MediaServer;
        case CLIENT:
            return LB_Client;
        case INDEX_SERVER:
            return LB_IndexServer;
        default:
            return LB_MasterServer;
        }
    }

    /**
     * The pages of the host type. Pages of licensed features are there only when the master's
     * licences allow the feature.
     */
    private void buildPages()
    {
        // Cleared first because show and getExportData can both build the pages on the same
        // dialog.
        pages_.clear();
        switch (hostType_)
        {
        case MASTER_SERVER:
            pages_.addElement(new Cleanups(this));
            pages_.addElement(new ClientAttributes());
            pages_.addElement(new CredentialAccess(this));
            pages_.addElement(new DataClassification(this));
            pages_.addElement(new EnterpriseVaultConfigObject(this));
            pages_.addElement(new ExtendedFirewall(this));
            pages_.addElement(new JobPriorities(this));
            pages_.addElement(new Logging_v75(this));
            pages_.addElement(new LoginBannerConfigNode(this));
            pages_.addElement(new NetworkSettings(this));
            pages_.addElement(new PreferredNetwork(this));
            pages_.addElement(new ResilientNetwork(this));
            pages_.addElement(new ResourceLimit(this));
            pages_.addElement(new ThrottleBandwidth(this));
            // Each of these checks depends on the features loaded by loadProperties, so a page is
            // absent when the licence is missing.
            if (pm_.isABOLicensed())
                pages_.addElement(new SLPParameters(this));
            if (pm_.isSharePointLicensed())
                pages_.addElement(new SharePointConfigObject(this));
            if (pm_.isLicensedForVMHosts())
                pages_.addElement(new VMProxyServers(this));
            if (pm_.isSSOForDiskLicensed())
                pages_.addElement(new SSOForDisk(this));
            if (pm_.isSANClientLicensed())
                pages_.addElement(new FTDevice(this));
            break;
        case MEDIA_SERVER:
            pages_.addElement(new ExtendedFirewall(this));
            pages_.addElement(new Logging_v75(this));
            pages_.addElement(new LoginBannerConfigNode(this));
            pages_.addElement(new NetworkSettings(this));
            pages_.addElement(new PreferredNetwork(this));
            pages_.addElement(new ThrottleBandwidth(this));
            pages_.addElement(new CloudConnectConfigNode(this));
            if (pm_.isSANClientLicensed())
                pages_.addElement(new FTDevice(this));
            break;
        case CLIENT:
            pages_.addElement(new Encrypt());
            pages_.addElement(new Firewall());
            pages_.addElement(new Logging_v75(this));
            pages_.addElement(new NetworkSettings(this));
            pages_.addElement(new PreferredNetwork(this));
            // ActiveDirectory and EnterpriseVault are added only when getMachineTypeForAllHosts
            // returns 4.
            if (pm_.getMachineTypeForAllHosts() == 4)
            {
                pages_.addElement(new ActiveDirectory(this));
                pages_.addElement(new EnterpriseVault(this));
            }
            if (pm_.isSharePointLicensed())
                pages_.addElement(new SharePoint(this));
            // FTDevice for clients needs both the SAN client licence and checkIfFTEnabled.
            if (pm_.isSANClientLicensed() && pm_.checkIfFTEnabled())
                pages_.addElement(new FTDevice(this));
            break;
        case INDEX_SERVER:
            pages_.addElement(new SchedulesTablePanel(this));
            break;
        }

        // Nodes are created with allowsChildren false so each page is a leaf, and reload makes the
        // tree show the new children.
        root_.removeAllChildren();
        for (int i = 0; i < pages_.size(); i++)
            root_.add(new DefaultMutableTreeNode(pages_.elementAt(i), false));
        ((DefaultTreeModel) pageTree_.getModel()).reload();
    }

    /** Shows the page with its controls loaded from the properties. */
    private void showPage(ConfigObject page)
    {
        // Order matters: features are enabled before refreshPanel loads the controls from the
        // properties, and setBtnsState comes after Defaults is enabled, so it can override that
        // state.
        selectedNode_ = page;
        JPanel panel = page.getDisplayComponent();
        page.enableSpecificFeatures();
        // Licensed features are enabled only for pages that say they need a licence.
        if (page.isLicenseNeeded())
            page.enableLicensedFeatures();
        page.refreshPanel(true);
        page.addFocusListener(panel);
        defaultsButton_.setEnabled(true);
        page.setBtnsState();
        pagePanel_.removeAll();
        // The page panel is wrapped in a scroll pane and replaces the previous page; revalidate
        // and repaint make the swap visible.
        pagePanel_.add(new JScrollPane(panel), BorderLayout.CENTER);
        pagePanel_.revalidate();
        pagePanel_.repaint();
        setStatusText("");
    }

    public ConfigObject getSelectedNode()
    {
        return selectedNode_;
    }

    /** Selects the page in the page tree. */
    void selectPage(ConfigObject page)
    {
        // Selecting the path fires the selection listener, so showPage runs for the matched page
        // as well.
        for (int i = 0; i < root_.getChildCount(); i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) root_.getChildAt(i);
            if (node.getUserObject() == page)
                pageTree_.setSelectionPath(new TreePath(node.getPath()));
        }
    }

    //------------------------------------------------------------------ saving

    protected void okButton_clicked()
    {
        saveChanges(true);
    }

    protected void cancelButton_clicked()
    {
        // A cancel while saving_ is true is ignored, so the pages are not cleaned up under a
        // running save.
        if (!saving_)
            close();
    }

    /**
     * Saves what the shown pages changed: each page checks its values and puts them into the
     * properties, then the changed properties are written to every host. With close, the dialog
     * closes once everything is saved.
     */
    void saveChanges(final boolean close)
    {
        // A second OK or Apply during a save is dropped.
        if (saving_)
            return;
        // Every displayed page is validated before any of them writes a value; the first invalid
        // one is selected and nothing is saved.
        for (int i = 0; i < pages_.size(); i++)
        {
            ConfigObject page = (ConfigObject) pages_.elementAt(i);
            if (page.isDisplayed() && !page.onValidatePage())
            {
                selectPage(page);
                return;
            }
        }
        for (int i = 0; i < pages_.size(); i++)
        {
            ConfigObject page = (ConfigObject) pages_.elementAt(i);
            if (!page.isDisplayed())
                continue;
            // A null result means the page's values were stored; otherwise the result names the
            // property that was not set, and it goes into the error message.
            String failed = page.updateChangedProperties();
            if (failed != null)
            {
                selectPage(page);
                AttentionDialog.showMessageDialog(this, Util.format(FMT_PropertyNotSet, failed), getTitle(), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        pm_.clearChangedPropertiesTable();
        // A result of 0 from compareProperties is taken as nothing to write: with close the dialog
        // simply closes, and with Apply nothing happens.
        if (pm_.compareProperties() == 0)
        {
            if (close)
                close();
            return;
        }

        // saving_ is set before the worker starts, so a Cancel or Apply pressed while it runs is
        // refused.
        saving_ = true;
        startAnimation();
        setStatusText(ST_SavingProperties);
        SwingWorker saver = new SwingWorker()
        {
            public Object construct()
            {
                // The result of updateSettings is carried as a Boolean to finished through
                // getValue.
                return Boolean.valueOf(pm_.updateSettings(new HashSet(), HPD.this, true, true));
            }

            public void finished()
            {
                saving_ = false;
                stopAnimation();
                setStatusText("");
                pm_.clearChangedPropertiesTable();
                // The dialog closes only when the save succeeded and OK was pressed; after Apply
                // or after a failure it stays open and the shown page reloads its controls.
                if (((Boolean) getValue()).booleanValue() && close)
                    close();
                else if (selectedNode_ != null)
                    selectedNode_.refreshPanel(true);
            }
        };
        saver.start();
    }

    private void close()
    {
        // Each page gets cleanUp before HPDManager learns the dialog has exited.
        for (int i = 0; i < pages_.size(); i++)
            ((ConfigObject) pages_.elementAt(i)).cleanUp();
        HPDManager.dialogExits(this);
        // If this dialog was the active one, current_ passes to whatever dialog HPDManager
        // reports, so the static methods keep a target.
        if (current_ == this)
            current_ = HPDManager.getCurrentDialog();
    }

    //------------------------------------------------------------------ export

    /**
     * Loads the properties of the connected hosts for an export, with what the pages of the host
     * type keep outside the host configuration; returns all of them, by "host.property".
     */
    public Hashtable getExportData(UIArgumentSupplier uiArgSup, ConfigArgsSupplier[] hosts, int hostType)
    {
        // current_ is switched to this dialog only for the export and restored in finally, so the
        // dialog the user works in stays current even when loading fails.
        uiArgSup_ = uiArgSup;
        hostType_ = hostType;
        HPD shown = current_;
        current_ = this;
        try
        {
            Vector connected = new Vector();
            for (int i = 0; i < hosts.length; i++)
            {
                // Only hosts already connected are exported; unlike show, no connection is
                // attempted here.
                if (hosts[i].getConnectState() == ConfigArgsSupplier.CONNECTED)
                    connected.addElement(hosts[i]);
            }
            pm_.setHosts((ConfigArgsSupplier[]) connected.toArray(new ConfigArgsSupplier[connected.size()]));
            loadProperties();
            buildPages();
            for (int i = 0; i < pages_.size(); i++)
            {
                // Each page adds what it keeps outside the host configuration; a RuntimeException
                // from one page is logged at level 4 and the remaining pages still run.
                try
                {
                    ((ConfigObject) pages_.elementAt(i)).getTransferable();
                }
                catch (RuntimeException e)
                {
                    debugPrint(4, "export of " + pages_.elementAt(i).getClass().getName() + " failed: " + e);
                }
            }
        }
        catch (PortalException pe)
        {
            // A load failure reaches the caller as an unchecked exception with the same message.
            throw new RuntimeException(pe.getMessage(), pe);
        }
        finally
        {
            current_ = shown;
        }
        return pm_.getExportData();
    }

    //------------------------------------------------------------------ for the pages

    public PropertyManager getPropertyManager()
    {
        return pm_;
    }

    public DataManager getDataManager()
    {
        return dm_;
    }

    JButton getDefaultsButton()
    {
        return defaultsButton_;
    }

    public ConfigArgsSupplier[] getHosts()
    {
        return pm_.getHosts();
    }

    /** How HPDManager found this dialog: 1 it shows one of the hosts asked for, 2 exactly them. */
    public void setAlreadyOpen(int flag)
    {
        alreadyOpen_ = flag;
    }

    public void setIndexServerName(String name)
    {
        indexServerName_ = name;
    }

    public String getIndexServerName()
    {
        return indexServerName_;
    }

    public void startAnimation()
    {
        // The bar is indeterminate because the save reports no progress.
        animation_.setIndeterminate(true);
        animation_.setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void stopAnimation()
    {
        animation_.setIndeterminate(false);
        animation_.setVisible(false);
        setCursor(Cursor.getDefaultCursor());
    }

    public void debugPrint(int level, String msg)
    {
        Debug.println(level, "Config.HPD-> " + msg, true);
    }

    /** The dialog the user works in. */
    public static HPD getInstance()
    {
        return current_;
    }

    public static UIArgumentSupplier getUIArgumentSupplier()
    {
        // When no dialog is current, the manager's argument supplier is used instead.
        return current_ != null ? current_.uiArgSup_ : HPDManager.getUIArgumentSupplier();
    }

    public static int getHostType()
    {
        // These accessors dereference current_ without a check, so they must run only while some
        // dialog is current, unlike setStatusText and getShowStatusText.
        return current_.hostType_;
    }

    public static void setStatusText(String text)
    {
        if (current_ != null)
            current_.statusLabel_.setText(text == null || text.length() == 0 ? " " : text);
    }

    /** The status line tells of values that differ between the hosts, when there are several. */
    public static boolean getShowStatusText()
    {
        // False when no dialog is current or it edits only one host, since there is then nothing
        // that can differ.
        return current_ != null && current_.pm_.getHostCount() > 1;
    }

    public static String getProperty(String name)
    {
        return current_.pm_.getProperty(name);
    }

    public static String getDefaultProperty(String name)
    {
        // Defaults come from HPDManager, so unlike its neighbours this accessor works without a
        // current dialog.
        return HPDManager.getDefaultProperty(name);
    }

    public static void setProperty(String name, String value)
    {
        current_.pm_.setProperty(name, value);
    }

    public static void setPropertyForAllHosts(String name, String value)
    {
        current_.pm_.setPropertyForAllHosts(name, value);
    }

    public static void resetToDefaultForAllHosts(String name)
    {
        current_.pm_.resetToDefaultForAllHosts(name);
    }

    public static void resetPropertyToDefault(String host, String name)
    {
        current_.pm_.resetPropertyToDefault(host, name);
    }

    public static boolean isPropertySame(String name)
    {
        return current_.pm_.isPropertySame(name);
    }

    public static String getHostNames()
    {
        return current_.pm_.getHostNames();
    }

    public static int getHostCount()
    {
        return current_.pm_.getHostCount();
    }

    public static Enumeration getHostNamesEnum()
    {
        return current_.pm_.getHostNamesEnum();
    }

    public static String getFirstHostName()
    {
        return current_.pm_.getFirstHostName();
    }

    public static int getMinReleaseNumberOfAllHosts()
    {
        return current_.pm_.getMinReleaseNumberOfAllHosts();
    }

    /** The host of the dialog with that name, or null. */
    public static ConfigArgsSupplier getHost(String host)
    {
        return current_.pm_.getHost(host);
    }
}
