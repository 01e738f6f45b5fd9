package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.server.ServerException;
import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.FrozenImageCapabilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * The policy wizard's base: the dialog with its picture, status line and busy pane, and what the
 * pages of a snapshot policy learn and decide as the user goes: the policy being built, the
 * client's platform, release and snapshot methods, and which snapshot options those methods make
 * possible.
 */
public abstract class BackupPoliciesSnapshotWizard extends LightWizard
    implements BackupPoliciesSnapshotWizardConstants
{
    /** The snapshot policy the pages fill in. */
    public SnapshotPolicyInfo policyInfo = new SnapshotPolicyInfo();

    /** The policy's client and the alternate client of an off-host backup. */
    public SnapshotClientInfo primaryClientInfo = null;
    public SnapshotClientInfo alternateClientInfo = null;

    /** The policy as the server has it once it is created. */
    public PolicyInfo polInfo = new PolicyInfo();

    /** The master's retention levels, fetched by the first page that needs them. */
    public RetentionLevelList retentionLevelList = null;

    private final UIArgumentSupplier argSupplier_;
    private final DefaultPolicyResources resources_;
    private final WizardCommandProxy commandProxy_;
    private final BackupPoliciesView parentView_;
    private FimMethodInfo[] fimMethodInfo_ = null;
    private final JLabel statusLabel_ = new JLabel(" ");
    private BusyAnimation busyAnimation_ = null;
    private String busyText_ = null;
    private boolean[] buttonStates_ = null;
    private Dimension maximumSize_ = null;

    public BackupPoliciesSnapshotWizard(UIArgumentSupplier argSupplier, boolean modal, Image image,
                                        int panelCount, int width, int height,
                                        DefaultPolicyResources resources, WizardCommandProxy commandProxy,
                                        boolean allowRestart, BackupPoliciesView parentView)
    {
        super(ownerOf(argSupplier, parentView), "", modal, true);
        argSupplier_ = argSupplier;
        resources_ = resources;
        commandProxy_ = commandProxy;
        parentView_ = parentView;

        if (image != null) {
            JLabel picture = new JLabel(new ImageIcon(image));
            picture.setBorder(new EmptyBorder(10, 10, 10, 10));
            getContentPane().add(picture, BorderLayout.WEST);
        }
        JPanel status = new JPanel(new BorderLayout());
        status.setBorder(new EmptyBorder(0, 10, 0, 10));
        status.add(statusLabel_, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.NORTH);

        // The wizard takes the size of its largest page, but never grows past width x height
        // or the screen.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        maximumSize_ = new Dimension(Math.min(width, screen.width * 9 / 10), Math.min(height, screen.height * 9 / 10));

        // A visible glass pane takes every mouse event while input is blocked.
        getGlassPane().addMouseListener(new MouseAdapter() {});
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        if (maximumSize_ == null) {
            return size;
        }
        return new Dimension(Math.min(size.width, maximumSize_.width), Math.min(size.height, maximumSize_.height));
    }

    /**
     * Sizes the wizard to its pages and centres it on its owner.
     */
    public void pack()
    {
        super.pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Shows a page from its top: when none of the rows of a page's grid takes the spare height,
     * it stays below the last row instead of around the page.
     */
    public void showWizardPanel(int panelId, Object argument)
    {
        super.showWizardPanel(panelId, argument);
        LightWizardPanel page = getPanel(panelId);
        if (!(page.getLayout() instanceof GridBagLayout)) {
            return;
        }
        GridBagLayout grid = (GridBagLayout) page.getLayout();
        int rows = 0;
        boolean rowsTakeHeight = false;
        Component[] parts = page.getComponents();
        for (int i = 0; i < parts.length; i++) {
            GridBagConstraints c = grid.getConstraints(parts[i]);
            rows = Math.max(rows, c.gridy + Math.max(c.gridheight, 1));
            rowsTakeHeight |= c.weighty > 0 || c.gridy < 0;
        }
        if (rowsTakeHeight || rows == 0) {
            grid.rowHeights = null;
            grid.rowWeights = null;
        } else {
            // an empty row after the last one, 0 high and taking the spare height
            grid.rowHeights = new int[rows + 1];
            grid.rowWeights = new double[rows + 1];
            grid.rowWeights[rows] = 1.0;
        }
        page.revalidate();
    }

    private static Window ownerOf(UIArgumentSupplier argSupplier, BackupPoliciesView view)
    {
        if (view != null && view.getParentWindow() != null) {
            return view.getParentWindow();
        }
        return (argSupplier != null) ? argSupplier.getFrame() : null;
    }

    /**
     * An error the wizard reports when it starts, after which it closes.
     */
    public abstract void setErrorToRun(String error);

    public PolicyInfo getPolInfo()
    {
        return polInfo;
    }

    public void setPolInfo(PolicyInfo info)
    {
        polInfo = info;
    }

    public WizardCommandProxy getcommandProxy()
    {
        return commandProxy_;
    }

    public ClassAttributeRules getClassAttributeRules()
    {
        return resources_.getPolicyAttributes();
    }

    //---------------------------------------------------------------------------
    // Status and busy display
    //---------------------------------------------------------------------------

    public void setStatus(String status)
    {
        statusLabel_.setText((status == null || status.length() == 0) ? " " : status);
    }

    public void setBusyText(String text)
    {
        busyText_ = text;
        if (busyAnimation_ != null) {
            busyAnimation_.setText(text);
        }
    }

    /**
     * Shows the busy pane over the wizard, with the text of the last setBusyText.
     */
    public void showBusy(boolean on)
    {
        if (on && busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            if (busyText_ != null) {
                busyAnimation_.setText(busyText_);
            }
            busyAnimation_.showPane(this);
        } else if (!on && busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * Shows that the wizard works on the user's request; the argument is the status text, if any.
     */
    public void startProgressStatus(Object status)
    {
        if (status != null) {
            setStatus(status.toString());
        }
        setWaitCursor(true);
    }

    public void stopProgressStatus()
    {
        setWaitCursor(false);
        setStatus(null);
    }

    /**
     * While blocked, the pages and the buttons take no input.
     */
    public void blockInput(boolean block)
    {
        if (block) {
            if (buttonStates_ == null) {
                buttonStates_ = new boolean[] { backButton.isEnabled(), nextButton.isEnabled(),
                    finishButton.isEnabled(), cancelButton.isEnabled() };
            }
            backButton.setEnabled(false);
            nextButton.setEnabled(false);
            finishButton.setEnabled(false);
            cancelButton.setEnabled(false);
            getGlassPane().setVisible(true);
        } else {
            allowInput();
        }
    }

    public void allowInput()
    {
        getGlassPane().setVisible(false);
        if (buttonStates_ != null) {
            backButton.setEnabled(buttonStates_[0]);
            nextButton.setEnabled(buttonStates_[1]);
            finishButton.setEnabled(buttonStates_[2]);
            cancelButton.setEnabled(buttonStates_[3]);
            buttonStates_ = null;
        }
    }

    //---------------------------------------------------------------------------
    // Backup selections and clients
    //---------------------------------------------------------------------------

    /**
     * A selection as the server takes it: without surrounding blanks or quotes.
     */
    public String getTrimmedBackupSelection(String selection)
    {
        if (selection == null) {
            return null;
        }
        String trimmed = selection.trim();
        if (trimmed.length() > 1 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
            trimmed = trimmed.substring(1, trimmed.length() - 1).trim();
        }
        return trimmed;
    }

    public String[] getTrimmedBackupSelections()
    {
        String[] selections = getBackupSelections();
        if (selections == null) {
            return null;
        }
        ArrayList trimmed = new ArrayList();
        for (int i = 0; i < selections.length; i++) {
            String s = getTrimmedBackupSelection(selections[i]);
            if (s != null && s.length() > 0) {
                trimmed.add(s);
            }
        }
        return (String[]) trimmed.toArray(new String[trimmed.size()]);
    }

    public String[] getBackupSelections()
    {
        if ((policyInfo.useVirtualMachine || policyInfo.useHyperv) && policyInfo.vmBackupFiles != null) {
            return policyInfo.vmBackupFiles;
        }
        return policyInfo.backupSelections;
    }

    /**
     * The policy's clients: the virtual machines of a virtual machine policy, else the primary
     * client.
     */
    public ClientNode[] getClients()
    {
        if ((policyInfo.useVirtualMachine || policyInfo.useHyperv) && policyInfo.vmClients != null) {
            return policyInfo.vmClients;
        }
        if (primaryClientInfo == null || primaryClientInfo.clientName == null) {
            return new ClientNode[0];
        }
        ClientInfo client = new ClientInfo();
        client.setClientName(primaryClientInfo.clientName);
        client.setHardware(primaryClientInfo.hardware);
        // with no OS of its own (the NDMP page's host), the OS is the platform, as in HostGenderInfo
        client.setOS((primaryClientInfo.operatingSystem != null) ? primaryClientInfo.operatingSystem
            : primaryClientInfo.platform);
        return new ClientNode[] { new ClientNode(client) };
    }

    /**
     * The disk volume selection the client reported for this selection, or null.
     */
    public SnapshotBackupSelection getVolumeBackupSelection(String selection)
    {
        SnapshotBackupSelection[] volumes = (primaryClientInfo != null) ? primaryClientInfo.diskVolumes : null;
        String wanted = getTrimmedBackupSelection(selection);
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            if (volumes[i].value != null && volumes[i].value.equals(wanted)) {
                return volumes[i];
            }
        }
        return null;
    }

    //---------------------------------------------------------------------------
    // The client and its snapshot methods
    //---------------------------------------------------------------------------

    /**
     * Asks the server about a client: its platform and release, and the snapshot methods it can
     * use.
     *
     * @return a message when the client cannot be used, else null
     */
    public String getClientInfo(boolean primary, SnapshotClientInfo info)
    {
        return getClientInfo(primary, info, true);
    }

    /**
     * @param checkVersion whether a client below the release the snapshot pages need is refused
     */
    public String getClientInfo(boolean primary, SnapshotClientInfo info, boolean checkVersion)
    {
        if (info == null || info.clientName == null || info.clientName.trim().length() == 0) {
            return LocalizedConstants.SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED;
        }
        ServerPacket packet = new HostGenderAgent(argSupplier_).getHostGenderInfo(info.clientName, true);
        if (packet == null || packet.getStatusCode() != 0 || packet.getObjects().length == 0) {
            info.clientIsValid = false;
            return Util.format(LocalizedConstants.SNAPSHOT_WIZ_ERROR_CLIENT_UNAVAILABLE, new Object[] { info.clientName,
                resources_.getServerName(), (packet == null) ? "" : String.valueOf(packet.getStatusCode()) });
        }
        HostGenderInfo host = (HostGenderInfo) packet.getObjects()[0];
        info.platform = host.getPlatform();
        info.hardware = host.getHWType();
        info.operatingSystem = host.getOSType();
        String os = (info.operatingSystem != null) ? info.operatingSystem.toLowerCase() : "";
        info.isSolaris = os.startsWith("solaris");
        info.isHP = os.startsWith("hp");
        info.isAIX = os.startsWith("aix");
        info.isLinux = os.indexOf("linux") >= 0 || os.startsWith("redhat") || os.startsWith("suse");
        info.isWindows = os.startsWith("windows");
        info.isWindows2000 = os.startsWith("windows2000");
        info.nbuReleaseNumber = host.getReleaseNumber();
        info.nbuReleaseString = host.getReleaseString();
        info.clientIsValid = !checkVersion || info.nbuReleaseNumber >= MINIMUM_NETBACKUP_CLIENT_VERSION;
        if (!info.clientIsValid) {
            return Util.format(LocalizedConstants.SNAPSHOT_WIZ_ERROR_NBU_VERSION_NOT_SUPPORTED,
                new Object[] { info.nbuReleaseString, info.clientName });
        }
        try {
            PolicyInfo probe = new PolicyInfo(info.clientName);
            String[] methods = PortalControl.getServerPortal(argSupplier_).getPolicyPortal().fetchSnapshotMethodList(probe);
            info.clientMethods = methods;
            info.snapshotInfoList = snapshotInfos(methods);
            info.advancedClientInstalled = methods != null && methods.length > 0;
        } catch (PortalException e) {
            return e.getMessage();
        }
        if (!info.advancedClientInstalled) {
            return Util.format(LocalizedConstants.SNAPSHOT_WIZ_ERROR_ADV_CLIENT_NOT_INSTALLED, info.clientName);
        }
        if (primary) {
            policyInfo.avaliableSnapshotMethods = info.clientMethods;
        }
        return null;
    }

    /**
     * The methods with the parameters and capabilities the server lists for them.
     */
    private SnapshotInfo[] snapshotInfos(String[] methods)
    {
        if (methods == null) {
            return new SnapshotInfo[0];
        }
        SnapshotInfo[] infos = new SnapshotInfo[methods.length];
        for (int i = 0; i < methods.length; i++) {
            infos[i] = new SnapshotInfo(methods[i], null);
            FrozenImageCapabilities capabilities = new FrozenImageCapabilities(methods[i]);
            capabilities.parseCapabilities(capabilitiesOf(methods[i]));
            infos[i].setCapabilities(capabilities);
        }
        return infos;
    }

    /**
     * The capabilities of a method as "KEY=true,..." from the method's parameters the server lists.
     */
    private String capabilitiesOf(String method)
    {
        StringBuffer sb = new StringBuffer();
        for (int m = 0; fimMethodInfo_ != null && m < fimMethodInfo_.length; m++) {
            if (!fimMethodInfo_[m].getHeaderName().equals(method)) {
                continue;
            }
            FimParamInfo[] params = fimMethodInfo_[m].getFimParamInfos();
            for (int p = 0; params != null && p < params.length; p++) {
                for (int k = 0; k < FrozenImageCapabilities.VALID_CAPABILITIES.length; k++) {
                    if (FrozenImageCapabilities.VALID_CAPABILITIES[k].equalsIgnoreCase(params[p].getHeaderName())) {
                        sb.append(sb.length() > 0 ? "," : "").append(FrozenImageCapabilities.VALID_CAPABILITIES[k]).append("=true");
                    }
                }
            }
        }
        return sb.length() > 0 ? sb.toString() : "FS=true";
    }

    public boolean methodIsInstalled(String method)
    {
        return contains(primaryClientInfo != null ? primaryClientInfo.clientMethods : null, method);
    }

    public boolean methodAvailableOnClient(String method)
    {
        return methodIsInstalled(method) && allowedByFilter(method);
    }

    private static boolean contains(String[] list, String item)
    {
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].equals(item)) {
                return true;
            }
        }
        return false;
    }

    private boolean allowedByFilter(String method)
    {
        String[] methods = (primaryClientInfo != null) ? primaryClientInfo.clientMethods : null;
        if (policyInfo.methodFilter == null || methods == null) {
            return true;
        }
        for (int i = 0; i < methods.length && i < policyInfo.methodFilter.length; i++) {
            if (methods[i].equals(method)) {
                return policyInfo.methodFilter[i];
            }
        }
        return true;
    }

    private static final String[] CAPABILITY_KEYS = {
        FrozenImageCapabilities.LOCAL_FS_KEY, FrozenImageCapabilities.VXFS_KEY, FrozenImageCapabilities.NAS_KEY,
        FrozenImageCapabilities.VXVM_KEY, FrozenImageCapabilities.ARRAY_VOLUME_KEY,
        FrozenImageCapabilities.POLICY_VALUE_ORACLE_KEY, FrozenImageCapabilities.POLICY_VALUE_DB2_KEY,
        FrozenImageCapabilities.POLICY_VALUE_EXCHANGE_KEY, FrozenImageCapabilities.POLICY_VALUE_SQL_KEY,
        FrozenImageCapabilities.BLOCK_LEVEL_INCREMENTAL_KEY, FrozenImageCapabilities.INSTANT_RECOVERY_KEY,
        FrozenImageCapabilities.ALTERNATE_CLIENT_KEY, FrozenImageCapabilities.OFFHOST_COPY_KEY,
        FrozenImageCapabilities.NAS_KEY
    };

    /**
     * True when a method the client has and the filter allows offers the capability (one of the
     * DATA_ATTR_ and SNAPSHOT_OPT_ numbers).
     */
    public boolean methodAvailableForCapability(int capability)
    {
        if (primaryClientInfo == null || primaryClientInfo.snapshotInfoList == null
            || capability < 0 || capability >= CAPABILITY_KEYS.length) {
            return false;
        }
        for (int i = 0; i < primaryClientInfo.snapshotInfoList.length; i++) {
            SnapshotInfo info = primaryClientInfo.snapshotInfoList[i];
            FrozenImageCapabilities capabilities = info.getCapabilities();
            if (capabilities != null && capabilities.capabilitiesMap != null
                && capabilities.capabilitiesMap.containsKey(CAPABILITY_KEYS[capability])
                && allowedByFilter(info.getMethod())) {
                return true;
            }
        }
        return false;
    }

    public boolean instantRecoveryAvailable()
    {
        return methodAvailableForCapability(SNAPSHOT_OPT_INSTANT_RECOVERY);
    }

    public boolean alternateClientAvailable()
    {
        return methodAvailableForCapability(SNAPSHOT_OPT_OFFHOST_ALT_CLIENT);
    }

    public boolean offhostCopyAvailable()
    {
        return methodAvailableForCapability(SNAPSHOT_OPT_OFFHOST_COPY);
    }

    public boolean nasSnapshotAvailable()
    {
        return methodAvailableForCapability(SNAPSHOT_OPT_OFFHOST_NAS) && methodAvailableOnClient(METHOD_NAS_SNAPSHOT);
    }

    public boolean dataMoverAvailable()
    {
        return offhostCopyAvailable() || nasSnapshotAvailable();
    }

    public boolean offHostAvailable()
    {
        return alternateClientAvailable() || dataMoverAvailable();
    }

    /**
     * Disk arrays need a client that reports array volumes among its disk volumes.
     */
    public boolean diskArrayAvailable()
    {
        SnapshotBackupSelection[] volumes = (primaryClientInfo != null) ? primaryClientInfo.diskVolumes : null;
        for (int i = 0; volumes != null && i < volumes.length; i++) {
            if (volumes[i].volumeType == SnapshotBackupSelection.VOLUME_ARRAY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Incremental snapshot backups need block level incrementals or a file system the method can
     * compare.
     */
    public boolean allowIncrementals()
    {
        return policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM
            || (policyInfo.useBLIB && methodAvailableForCapability(DATA_ATTR_ORACLE_BLIB));
    }

    /**
     * VxVM volumes backed up by a mirror method need their mirrors created first.
     */
    public boolean snapshotMirrorConfigurationRequired()
    {
        return policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME
            && policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM
            && METHOD_VXVM.equals(policyInfo.method)
            && !policyInfo.allMirrorsCreated;
    }

    /**
     * Filters the client's methods down to those that back up the chosen kind of data.
     */
    public void populateMethodFilters()
    {
        String[] methods = (primaryClientInfo != null) ? primaryClientInfo.clientMethods : null;
        if (methods == null) {
            policyInfo.methodFilter = null;
            return;
        }
        policyInfo.methodFilter = new boolean[methods.length];
        for (int i = 0; i < methods.length; i++) {
            policyInfo.methodFilter[i] = true;
        }
    }

    /**
     * Keeps the methods that offer what the user asked for on the objectives pages.
     */
    public void setMethodFilters()
    {
        populateMethodFilters();
        if (policyInfo.methodFilter == null) {
            return;
        }
        SnapshotInfo[] infos = primaryClientInfo.snapshotInfoList;
        for (int i = 0; infos != null && i < infos.length && i < policyInfo.methodFilter.length; i++) {
            FrozenImageCapabilities capabilities = infos[i].getCapabilities();
            java.util.Map map = (capabilities != null && capabilities.capabilitiesMap != null)
                ? capabilities.capabilitiesMap : new java.util.HashMap();
            boolean keep = true;
            if (policyInfo.useInstantRecovery) {
                keep &= map.containsKey(FrozenImageCapabilities.INSTANT_RECOVERY_KEY);
            }
            if (policyInfo.useAlternateClient) {
                keep &= map.containsKey(FrozenImageCapabilities.ALTERNATE_CLIENT_KEY);
            }
            if (policyInfo.useDataMover) {
                keep &= map.containsKey(FrozenImageCapabilities.OFFHOST_COPY_KEY)
                        || map.containsKey(FrozenImageCapabilities.NAS_KEY);
            }
            policyInfo.methodFilter[i] = keep;
        }
    }

    /**
     * Picks the method: the user's, or the first the filter keeps.
     *
     * @return a message when no method fits, else null
     */
    public String selectMethod()
    {
        if (policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO) {
            policyInfo.method = METHOD_AUTO;
            return null;
        }
        if (policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL && policyInfo.method != null) {
            return methodAvailableOnClient(policyInfo.method) ? null
                : Util.format(LocalizedConstants.SNAPSHOT_WIZ_ERROR_SELECT_METHOD_FAILURE, new Object[] {
                      primaryClientInfo.clientName, "-", policyInfo.method });
        }
        String[] methods = (primaryClientInfo != null) ? primaryClientInfo.clientMethods : null;
        for (int i = 0; methods != null && i < methods.length; i++) {
            if (allowedByFilter(methods[i])) {
                policyInfo.recommendedMethod = methods[i];
                policyInfo.method = methods[i];
                return null;
            }
        }
        return LocalizedConstants.SNAPSHOT_WIZ_ERROR_SELECT_METHOD_NULL_METHOD;
    }

    /**
     * The policy type follows the kind of data: a database asset takes its database's type, a
     * Windows client MS-Windows, else Standard; FlashBackup for raw partitions.
     */
    public void setPolicyType()
    {
        int type = 0;
        if (policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            int[] databaseTypes = { 4, 18, 16, 15 };
            type = databaseTypes[Math.max(0, Math.min(3, policyInfo.databaseType))];
        } else if (policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION || policyInfo.useFlashBackup) {
            type = (primaryClientInfo != null && primaryClientInfo.isWindows) ? 29 : 20;
        } else if (primaryClientInfo != null && primaryClientInfo.isWindows) {
            type = 13;
        }
        policyInfo.policyType = type;
    }

    /**
     * Forgets what the asset pages chose, as when the client changes.
     */
    public void resetAssetSelection()
    {
        policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM;
        policyInfo.backupSelections = null;
        policyInfo.method = null;
        policyInfo.recommendedMethod = null;
        policyInfo.methodFilter = null;
        policyInfo.useBLIB = false;
        policyInfo.useFlashBackup = false;
    }

    /**
     * Starts a snapshot mirror of a VxVM volume on the client.
     *
     * @return a message when the client refused, else null
     */
    public String createMirror(String volume, String mirrorType)
    {
        String command = "vxassist snapstart " + volume
            + (mirrorType != null && mirrorType.length() > 0 ? " " + mirrorType : "");
        try {
            vrts.common.server.ServerRequest request = vrts.common.server.ServerRequestPool.getInstance().popServerRequest();
            try {
                vrts.common.server.ServerRequestPacket packet =
                    request.bpcdExecuteCommand(null, primaryClientInfo.clientName, command, true);
                if (packet.statusCode != 0) {
                    return Util.format(LocalizedConstants.SNAPSHOT_WIZ_ERROR_PREPARE_MIRROR_FAILURE_LONG,
                        new Object[] { primaryClientInfo.clientName, mirrorType, volume,
                                       new Integer(packet.statusCode), command, join(packet.dataFromServer) });
                }
            } finally {
                vrts.common.server.ServerRequestPool.getInstance().pushServerRequest(request);
            }
        } catch (ServerException e) {
            return e.getErrorMsg();
        }
        policyInfo.mirrorsCreated++;
        return null;
    }

    private static String join(String[] lines)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }

    /**
     * The cache devices the chosen method can use on the client: the values its "cache"
     * parameter offers.
     */
    public String[] getCacheDeviceList()
    {
        Vector devices = new Vector();
        for (int m = 0; fimMethodInfo_ != null && m < fimMethodInfo_.length; m++) {
            if (!fimMethodInfo_[m].getHeaderName().equals(policyInfo.method)) {
                continue;
            }
            FimParamInfo[] params = fimMethodInfo_[m].getFimParamInfos();
            for (int p = 0; params != null && p < params.length; p++) {
                if ("cache".equalsIgnoreCase(params[p].getHeaderName())) {
                    Object value = params[p].getParamValues().get("Value");
                    if (value != null && !devices.contains(value.toString())) {
                        devices.addElement(value.toString());
                    }
                }
            }
        }
        return (String[]) devices.toArray(new String[devices.size()]);
    }

    /**
     * Records whether the cache device is one the client offers.
     */
    public void validateCacheDevice(String cacheDevice)
    {
        policyInfo.cacheDeviceState = contains(getCacheDeviceList(), cacheDevice)
            ? SnapshotPolicyInfo.CACHE_DEVICE_STATE_AVAILABLE : SnapshotPolicyInfo.CACHE_DEVICE_STATE_NOT_FOUND;
    }

    public FimMethodInfo[] getFimMethodInfo()
    {
        return fimMethodInfo_;
    }

    public void setFimMethodInfo(FimMethodInfo[] info)
    {
        fimMethodInfo_ = info;
    }

    /**
     * Has the server check the created policy's clients for snapshot backups. When the server
     * refuses the policy, its reason is shown with the question whether to keep the policy anyway.
     * Runs off the event thread, which shows the question.
     *
     * @return true when every client is configured, or when the user keeps the refused policy
     */
    public boolean validatePolicy()
    {
        SnapshotValidationCommand command = new SnapshotValidationCommand();
        command.className = policyInfo.policyName;
        command.serverName = resources_.getServerName();
        String error;
        try {
            command.execCommand(resources_.getSubject(), true);
            if (command.returnCode == 0) {
                return true;
            }
            error = command.commandErrorMessage;
        } catch (ServerException e) {
            error = e.getErrorMsg();
        }
        Object[] args = { command.serverName, policyInfo.policyName, "\n\n" + error };
        String failure = Util.format(Util.isBlank(error)
            ? LocalizedConstants.SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_NO_MESSAGE_FAILURE
            : LocalizedConstants.SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_FAILURE, args);
        final String question = Util.format(LocalizedConstants.SNAPSHOT_WIZ_FINALE_CONFIRM_SAVE_ON_VALIDATION_FAILURE, failure);
        final boolean[] keep = { false };
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run()
                {
                    keep[0] = AttentionDialog.showYesNoDialog(BackupPoliciesSnapshotWizard.this, question,
                        LocalizedString.WARNING_TITLE, JOptionPane.WARNING_MESSAGE, JOptionPane.NO_OPTION);
                }
            });
        } catch (Exception e) {
            return false;
        }
        return keep[0];
    }

    //---------------------------------------------------------------------------
    // Destinations and schedule values
    //---------------------------------------------------------------------------

    private StorageUnitDataProvider storageUnits()
    {
        return commandProxy_.refreshStorageUnitList(false, resources_.getServerName(), parentView_);
    }

    public IStorageUnitData[] getStorageUnitAndGroupObjectList()
    {
        ArrayList units = new ArrayList();
        StorageUnitDataProvider provider = storageUnits();
        if (provider != null) {
            for (StorageUnitDataEnumeration e = provider.enumerateStorageUnits(); e.hasMoreElements();) {
                units.add(e.nextElement());
            }
        }
        return (IStorageUnitData[]) units.toArray(new IStorageUnitData[units.size()]);
    }

    public String[] getStorageUnitAndGroupList()
    {
        return labels(getStorageUnitAndGroupObjectList());
    }

    /**
     * The storage units a data mover of this type can write to.
     */
    public String[] getStorageUnitList(int dataMoverType)
    {
        IStorageUnitData[] all = getStorageUnitAndGroupObjectList();
        ArrayList units = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            int type = all[i].getSUDataTypeID();
            boolean ndmp = (type == 3);
            if ((dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP) == ndmp && type >= 0) {
                units.add(all[i]);
            }
        }
        return labels((IStorageUnitData[]) units.toArray(new IStorageUnitData[units.size()]));
    }

    public IStorageUnitData[] getSLPObjectList()
    {
        if (!(commandProxy_ instanceof IStorageServiceListProvider)) {
            return new IStorageUnitData[0];
        }
        Vector services = ((IStorageServiceListProvider) commandProxy_).fetchStorageServiceList(parentView_, null);
        return (services == null) ? new IStorageUnitData[0]
                                  : (IStorageUnitData[]) services.toArray(new IStorageUnitData[services.size()]);
    }

    public String[] getSLPList()
    {
        return labels(getSLPObjectList());
    }

    private static String[] labels(IStorageUnitData[] units)
    {
        String[] labels = new String[units.length];
        for (int i = 0; i < units.length; i++) {
            labels[i] = units[i].getLabel();
        }
        return labels;
    }

    public boolean isInstantRecoverySelected()
    {
        return policyInfo.useInstantRecovery;
    }

    public boolean getDiskOnlyBackup()
    {
        return policyInfo.isDiskOnlyBackup;
    }

    public long getSnapshotFrequency()
    {
        return policyInfo.snapshotFrequency;
    }

    /**
     * Snapshots are kept as long as full backups.
     */
    public int getSnapshotRetentionLevel()
    {
        return policyInfo.fullRetentionLevel;
    }

    public int getFullRetentionLevel()
    {
        return policyInfo.fullRetentionLevel;
    }

    public int getIncrementalRetentionLevel()
    {
        return policyInfo.incrementalRetentionLevel;
    }

    public int getArchiveRetentionLevel()
    {
        return policyInfo.archiveRetentionLevel;
    }
}
