/*
 * Loads the offline catalog backup configuration and holds it as shared state that the wizard
 * pages edit. On construction it runs the bpsyncinfo listing through run, then seeds the media
 * server, the two WizardDestinationMediaData objects, the path list model, the schedule buttons
 * and the job priority field from it. The pages' panels are built lazily around this same state,
 * so edits land directly in it. saveConfiguration then turns that state back into a bpsyncinfo
 * command. fetchPolicyData blocks while it waits for the policy portal's answer.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.catwiz.WizardDestinationMediaData;
import vrts.nbu.admin.icache.PolicyModelAdapter;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmQueryCommandParser;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.utils.NBData;

/**
 * What the pages of the catalog backup wizard share: the master server's offline catalog backup
 * configuration as bpsyncinfo lists it (media server, two destination media, catalog paths,
 * when it runs), the pages that edit the paths and the schedule, the catalog backup policies,
 * and saving the configuration with bpsyncinfo.
 */
public class NBCatalogWizardHelper implements LocalizedStrings, NBCatalogConfigConstants {

    /** The catalog backup policy type. */
    public static final int CATALOG_POLICY_TYPE = 35;

    /** When the catalog is backed up (bpsyncinfo's "backup when"). */
    public static final int AFTER_SCHEDULED_SESSION = 0;
    /**
     * These values are sent as -bw when saving. When loading, any listed value other than these
     * two selects the after-scheduled-session button.
     */
    public static final int AFTER_ANY_SESSION = 1;
    public static final int MANUALLY = 2;

    /**
     * Whether the console is logged in to the master server itself, so that the catalog paths of
     * its media servers can be found and media servers chosen.
     */
    public boolean remoteMediaServersOK;

    private final UIArgumentSupplier argumentSupplier_;
    private final ServerInfo serverInfo_;
    private final NBSyncData syncData_;
    private String mediaServer_;
    /**
     * Index 0 holds destination 1 (-id1) and index 1 holds destination 2 (-id2). A mediaNumber
     * outside 0..1 throws ArrayIndexOutOfBoundsException in the getters below.
     */
    private final WizardDestinationMediaData[] media_ = new WizardDestinationMediaData[2];
    /**
     * filesList_ shows this model directly, so Add, Remove and addNewCatalogPaths appear in the
     * list at once. saveConfiguration sends every entry after -paths.
     */
    private final DefaultListModel paths_ = new DefaultListModel();
    /**
     * These stay null until getFilesPanel or getSchedulePanel first runs, and are built only once.
     */
    private JPanel filesPanel_ = null;
    private JList filesList_ = null;
    private JPanel schedulePanel_ = null;
    private final JRadioButton afterScheduled_ = new JRadioButton(RB_After_Each_Session);
    private final JRadioButton afterAny_ = new JRadioButton(RB_After_Each_Session_Any);
    private final JRadioButton manually_ = new JRadioButton(RB_Manually);
    private final CommonTextField jobPriority_ = new CommonTextField(6);

    /**
     * Reads the configuration of the server the console manages.
     */
    public NBCatalogWizardHelper(UIArgumentSupplier argumentSupplier) {
        argumentSupplier_ = argumentSupplier;
        String server = argumentSupplier.getServerName();
        serverInfo_ = new ServerInfo(server, ServerRequestPool.getLoginServer());
        // This is true only when the managed server and the login server are the same host.
        remoteMediaServersOK = HostnameValidator.isSameHost(serverInfo_.currentServer, serverInfo_.loginServer);
        // readSyncData runs a server command, so construction blocks until the server answers or
        // the request fails.
        syncData_ = readSyncData();
        mediaServer_ = syncData_.getMediaServer();
        // An empty or missing media server in the listing, as when the listing could not be read,
        // falls back to the managed server itself.
        if (mediaServer_ == null || mediaServer_.length() == 0) {
            mediaServer_ = server;
        }
        media_[0] = new WizardDestinationMediaData(this, toMediaType(syncData_.getS1MediaType(), syncData_.getS1ID()),
                                                   syncData_.getS1ID(), syncData_.getS1Density());
        media_[1] = new WizardDestinationMediaData(this, toMediaType(syncData_.getS2MediaType(), syncData_.getS2ID()),
                                                   syncData_.getS2ID(), syncData_.getS2Density());
        String[] paths = syncData_.getIncludePaths();
        for (int i = 0; paths != null && i < paths.length; i++) {
            paths_.addElement(paths[i]);
        }
        int when = syncData_.getBackupWhen();
        afterAny_.setSelected(when == AFTER_ANY_SESSION);
        manually_.setSelected(when == MANUALLY);
        // Exactly one button is selected. For example, a listed value of 5 matches neither of the
        // other two tests, so afterScheduled_ is chosen.
        afterScheduled_.setSelected(when != AFTER_ANY_SESSION && when != MANUALLY);
        jobPriority_.allowPositiveNumericOnly(true);
        // This shows 0 when the listing could not be read, because the priority field then keeps
        // its int default.
        jobPriority_.setText(Integer.toString(syncData_.getJobPriority()));
    }

    /**
     * The listing bpsyncinfo gives of the server; empty data when it cannot be read.
     */
    private NBSyncData readSyncData() {
        NBSyncData data = new NBSyncData(PortalControl.getServerPortal(argumentSupplier_),
                                         ServerRequestPool.getNbAdminCmdPath());
        // On a null packet or a nonzero status nothing is parsed, and the data keeps its empty
        // defaults: no media server, empty media IDs and no paths.
        ServerRequestPacket packet = run(data.getCmdLine(serverInfo_.currentServer));
        if (packet != null && packet.statusCode == 0) {
            data.copyPacket(packet);
            data.processSyncData();
        }
        return data;
    }

    /** The parser counts types from 1 when a media is set: 1 disk, 2 removable media. */
    private static int toMediaType(int parsedType, String id) {
        if (id == null || id.length() == 0) {
            return MEDIA_TYPE_NONE;
        }
        return (parsedType == MEDIA_TYPE_DISK) ? MEDIA_TYPE_DISK : MEDIA_TYPE_REMOVABLE;
    }

    private ServerRequestPacket run(String command) {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest request = null;
        try {
            // The borrowed request always goes back to the pool in finally. A ServerException is
            // logged and turned into null, which callers treat as a failed command.
            request = pool.popServerRequest();
            return request.execCommand(command, true);
        } catch (ServerException e) {
            Debug.println(-1, "NBCatalogWizardHelper: " + e.getErrorMsg());
            return null;
        } finally {
            pool.pushServerRequest(request);
        }
    }

    public ServerInfo getServerInfo() {
        return serverInfo_;
    }

    public String getMasterServer() {
        return serverInfo_.currentServer;
    }

    public String getLoginServer() {
        return serverInfo_.loginServer;
    }

    /** The media servers of the master server. */
    public String[] getMediaServers() {
        return new NBData(argumentSupplier_, argumentSupplier_.getFrame()).getMediaHostList();
    }

    public String getMediaServer() {
        return mediaServer_;
    }

    public void setMediaServer(String mediaServer) {
        mediaServer_ = mediaServer;
    }

    public WizardDestinationMediaData getDestinationMediaData(int mediaNumber) {
        return media_[mediaNumber];
    }

    /** The chosen type of destination media 0 or 1: MEDIA_TYPE_NONE, DISK or REMOVABLE. */
    public int getMediaType(int mediaNumber) {
        return media_[mediaNumber].getMediaType();
    }

    public java.awt.Container getMediaInputPanel(int mediaNumber, int mediaType) {
        return media_[mediaNumber].getDestinationMediaInputPanel(mediaType);
    }

    /**
     * The media IDs of the density (its command identifier) that no backup has yet.
     */
    public String[] getAvailableMediaIDs(String density) {
        // Lists every volume of the master server and keeps those whose assignment date is 0 and
        // whose media type name equals density regardless of case, so "hcart" matches "HCART". A
        // failed command gives an empty array. density must not be null once any volume is listed.
        ServerRequestPacket packet = run(VmQueryCommandBuilder.getVolumeListCommand(getMasterServer(), 0, 0));
        Vector ids = new Vector();
        if (packet != null && packet.statusCode == 0) {
            VolumeInfo[] volumes = VmQueryCommandParser.parseVolumeInfo(packet.dataFromServer, 0);
            for (int i = 0; volumes != null && i < volumes.length; i++) {
                if (volumes[i].unixDate_assigned_ == 0 && density.equalsIgnoreCase(volumes[i].mediaTypeName_)) {
                    ids.addElement(volumes[i].mediaID_);
                }
            }
        }
        String[] result = new String[ids.size()];
        ids.copyInto(result);
        return result;
    }

    // ------------------------------------------------------------------ catalog paths

    /**
     * The catalog paths, with Add and Remove. Paths of media servers are "server:path".
     */
    public JPanel getFilesPanel() {
        // The panel and its listeners are created on the first call only; later calls return the
        // same panel.
        if (filesPanel_ == null) {
            filesList_ = new JList(paths_);
            CommonImageButton add = new CommonImageButton(BT_Add_Path);
            CommonImageButton remove = new CommonImageButton(BT_Remove_Path);
            add.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String path = JOptionPane.showInputDialog(filesPanel_, LBc_New_Path);
                    // The input is trimmed before it is checked and stored. Cancel (null), blank
                    // input or a path already in the list adds nothing, and "  /db " is stored as
                    // "/db".
                    if (path != null && path.trim().length() > 0 && !paths_.contains(path.trim())) {
                        paths_.addElement(path.trim());
                    }
                }
            });
            remove.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Every selected value is removed; when nothing is selected, nothing changes.
                    Object[] selected = filesList_.getSelectedValues();
                    for (int i = 0; i < selected.length; i++) {
                        paths_.removeElement(selected[i]);
                    }
                }
            });
            JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
            buttons.add(add);
            buttons.add(remove);
            JPanel buttonHolder = new JPanel(new BorderLayout());
            buttonHolder.add(buttons, BorderLayout.NORTH);
            filesPanel_ = new JPanel(new BorderLayout(5, 5));
            filesPanel_.add(new CommonLabel(LBc_Catalog_Paths), BorderLayout.NORTH);
            filesPanel_.add(new JScrollPane(filesList_), BorderLayout.CENTER);
            filesPanel_.add(buttonHolder, BorderLayout.EAST);
        }
        return filesPanel_;
    }

    /** Gives the path list rows the height of its font the first time the page shows. */
    public void initializeFileRowHeight() {
        getFilesPanel();
        // getFilesPanel runs first so that filesList_ exists. Each row is then set to the font's
        // line height plus 2 pixels.
        filesList_.setFixedCellHeight(filesList_.getFontMetrics(filesList_.getFont()).getHeight() + 2);
    }

    /** Shows the paths added since the list was drawn. */
    public void updateFilesPanel() {
        getFilesPanel();
        filesList_.revalidate();
        filesList_.repaint();
    }

    /**
     * Unlike Add, entries are not trimmed, and duplicates are tested by exact, case-sensitive
     * equality.
     */
    public void addNewCatalogPaths(String[] paths) {
        for (int i = 0; paths != null && i < paths.length; i++) {
            if (!paths_.contains(paths[i])) {
                paths_.addElement(paths[i]);
            }
        }
    }

    public CatalogPathsList getCatalogPathsList() {
        // Each call returns a new view over the live paths_, so it reflects edits made after it
        // was obtained.
        return new CatalogPathsList();
    }

    /** Media servers' catalog paths can be found only from the master server itself. */
    public boolean isAutoConfigureEnabled() {
        return remoteMediaServersOK;
    }

    /**
     * The catalog paths, as the pages ask about them.
     */
    public class CatalogPathsList {
        /**
         * The servers that have catalog paths (the part before ':'), each once when unique and
         * in lower case when lowerCase.
         */
        public Vector getServerPrefixes(boolean unique, boolean lowerCase) {
            Vector prefixes = new Vector();
            for (int i = 0; i < paths_.getSize(); i++) {
                String path = (String) paths_.elementAt(i);
                int colon = path.indexOf(':');
                // A path is skipped when it has no colon (-1), a leading colon (0) or a one-letter
                // prefix (1), so the drive letter in a path such as C:\db is not counted as a
                // server.
                if (colon <= 1) {
                    continue;
                }
                String server = path.substring(0, colon);
                if (lowerCase) {
                    server = server.toLowerCase();
                }
                // Uniqueness is tested after lower-casing. For "Ms1:/a" and "ms1:/b", unique with
                // lowerCase gives [ms1], while unique without lowerCase gives [Ms1, ms1].
                if (!unique || !prefixes.contains(server)) {
                    prefixes.addElement(server);
                }
            }
            return prefixes;
        }
    }

    // ------------------------------------------------------------------ schedule

    /** When the catalog is backed up, and with which job priority. */
    public JPanel getSchedulePanel() {
        if (schedulePanel_ == null) {
            // The ButtonGroup makes the three choices exclusive and keeps the selection the
            // constructor made.
            ButtonGroup group = new ButtonGroup();
            group.add(afterScheduled_);
            group.add(afterAny_);
            group.add(manually_);
            JPanel choices = new JPanel(new GridLayout(0, 1, 0, 5));
            choices.add(afterScheduled_);
            choices.add(afterAny_);
            choices.add(manually_);
            JPanel priority = new JPanel(new BorderLayout(5, 0));
            priority.add(new CommonLabel(LBc_Job_Priority), BorderLayout.WEST);
            priority.add(jobPriority_, BorderLayout.CENTER);
            JPanel priorityHolder = new JPanel(new BorderLayout());
            priorityHolder.add(priority, BorderLayout.WEST);
            schedulePanel_ = new JPanel(new BorderLayout(0, 10));
            schedulePanel_.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
            schedulePanel_.add(choices, BorderLayout.NORTH);
            schedulePanel_.add(priorityHolder, BorderLayout.CENTER);
        }
        return schedulePanel_;
    }

    private int getBackupWhen() {
        // afterAny_ takes precedence over manually_. If no button is selected, the result is
        // AFTER_SCHEDULED_SESSION.
        return afterAny_.isSelected() ? AFTER_ANY_SESSION : (manually_.isSelected() ? MANUALLY : AFTER_SCHEDULED_SESSION);
    }

    // ------------------------------------------------------------------ policies

    public IPolicyPortal getPolicyPortal() {
        return PortalControl.getServerPortal(argumentSupplier_).getPolicyPortal();
    }

    /**
     * The catalog backup policies of the server, waiting for the policy list; none when it
     * cannot be read.
     */
    public PolicyInfo[] fetchPolicyData() {
        // A one-element array lets the anonymous listener store the answer, and lock guards both
        // the store and the wait.
        final PolicyInfo[][] result = { null };
        final Object lock = new Object();
        PolicyModelAdapter listener = new PolicyModelAdapter() {
            public void modelChanged(PolicyModelEvent e) {
                // Only refresh or get events give a result, while a portal exception gives an
                // empty array. Either one ends the wait.
                if ((e.getEventType() & PolicyModelEvent.REFRESH_OR_GET) != 0) {
                    synchronized (lock) {
                        result[0] = e.getAllPolicies();
                        lock.notifyAll();
                    }
                }
            }

            public void portalException(PortalExceptionEvent e) {
                synchronized (lock) {
                    result[0] = new PolicyInfo[0];
                    lock.notifyAll();
                }
            }
        };
        IPolicyPortal portal = getPolicyPortal();
        portal.addPolicyModelListener(listener);
        try {
            synchronized (lock) {
                // refreshPolicies is called while lock is held, so a listener on another thread
                // can store its result only after the wait below has released the lock. A
                // same-thread call re-enters the lock and is seen by the loop test.
                portal.refreshPolicies(listener);
                // The wait lasts up to 120000 ms (two minutes), waking every second to re-check.
                // On timeout result[0] stays null.
                long end = System.currentTimeMillis() + 120000;
                while (result[0] == null && System.currentTimeMillis() < end) {
                    lock.wait(1000);
                }
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that callers can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            portal.removePolicyModelListener(listener);
        }
        // A null from getPoliciesOfType is replaced by an empty array, so the caller never gets
        // null.
        PolicyInfo[] policies = PolicyUtilities.getPoliciesOfType(result[0], CATALOG_POLICY_TYPE);
        return (policies == null) ? new PolicyInfo[0] : policies;
    }

    // ------------------------------------------------------------------ saving

    /**
     * Saves the offline catalog backup configuration with bpsyncinfo: the media server, the
     * destination media (a second only when alternate), when it runs with its job priority, and
     * the catalog paths. Null when it was saved, else the server's message.
     */
    public String saveConfiguration(boolean alternate) {
        // With master m1 and media server ms1, this starts the command as "<admincmd
        // path>bpsyncinfo" -M m1 -ms ms1. Each server name is first passed through
        // Util.getShellSafeString.
        StringBuffer command = new StringBuffer("\"").append(ServerRequestPool.getNbAdminCmdPath())
            .append("bpsyncinfo\" -M ").append(Util.getShellSafeString(getMasterServer()))
            .append(" -ms ").append(Util.getShellSafeString(mediaServer_));
        // Destination 1 is always sent, even with MEDIA_TYPE_NONE; destination 2 is sent only when
        // alternate is true.
        appendMedia(command, 1, media_[0]);
        if (alternate) {
            appendMedia(command, 2, media_[1]);
        }
        // A blank priority is sent as "0"; any other text is sent as typed.
        String priority = jobPriority_.getText().trim();
        command.append(" -bw ").append(getBackupWhen())
               .append(" -prio ").append(priority.length() == 0 ? "0" : priority)
               .append(" -paths");
        for (int i = 0; i < paths_.getSize(); i++) {
            command.append(' ').append(Util.getShellSafeString(String.valueOf(paths_.elementAt(i))));
        }
        ServerRequestPacket packet = run(command.toString());
        // A null packet means the command could not run at all, so the localized fallback message
        // is returned. A nonzero status returns the server's own errorMessage, and success returns
        // null.
        if (packet == null) {
            return ST_Catalog_Not_Saved;
        }
        return (packet.statusCode == 0) ? null : packet.errorMessage;
    }

    private static void appendMedia(StringBuffer command, int number, WizardDestinationMediaData media) {
        // For number 2, ID A0001, type 2 and density 14, this appends " -id2 A0001 -mt2 2 -d2 14".
        // The -d option is added only for removable media.
        command.append(" -id").append(number).append(' ').append(Util.getShellSafeString(media.getConfiguredID()))
               .append(" -mt").append(number).append(' ').append(media.getMediaType());
        if (media.getMediaType() == MEDIA_TYPE_REMOVABLE) {
            command.append(" -d").append(number).append(' ').append(media.getDensity());
        }
    }
}
