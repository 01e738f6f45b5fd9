/*
 * Holds the choices and server handles shared by every page of the disk pool wizard. One instance
 * is made per wizard and passed to each panel, which reads and writes it through plain accessors.
 * The constructor caches three handles from the ServerPortal. The storage unit adapter and server
 * object portal are fetched again on every getter call, while the disk group delegate stays the
 * one cached at construction. The master server name is looked up on each call, falling back to
 * the UI arguments' server name when the lookup fails.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dialog;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;

public class NBDGWizardInfo {

    /**
     * Values for m_stuOption; a new instance defaults to CREATE_STU.
     */
    protected final static int CREATE_STU = 2;
    protected final static int SKIP_STU = 3;

    private int m_stuOption = CREATE_STU;

    /**
     * The selection arrays start as null and stay null until a panel sets them, so readers must
     * handle null.
     */
    private String[] m_selectedMediaServers = null;

    private StorageServerInfo m_selectedOpenStorageServer = null;

    private DiskVolumeInfo[] m_selectedDiskVolumeList = null;

    /**
     * Set by NBDGWizard right after construction; it has to be set before any panel is built,
     * because panel constructors read it.
     */
    private DefaultWizardPanelArgSupplier m_wizard;
    private String m_stsType;
    private String m_MasterServer;
    private boolean isSnapshotEnabled = false;
    private StorageServerInfo[] m_selectedStorageServers = null;

    private ServerPortal m_serverPortal;
    private StorageUnitPortal storageUnitPortal;
    private IDiskGroupDelegate m_diskGroupDelegate;
    private IServerObjectPortal m_serverObjectPortal;
    private UIArgumentSupplier m_uiargs;
    private boolean m_openStorageSTULicensed = false;
    private boolean m_advancedDiskSTULicensed = false;
    private String m_MasterServerReleaseString;
    private int m_MasterServerReleaseNum;
    private boolean m_multipleStorageServersAllowed = false;

    private Dialog dialog_ = null;
    private String passphrase;
    private String volume;

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * @return the dialog containing the given component, cached after the first call
     */
    public Dialog getDialog(Component parent)
    {
        // The parent is used only while no dialog is cached: later calls return the first dialog
        // even for another component, while a null result from Util.getDialog is retried on the
        // next call.
        if (dialog_ == null)
            dialog_ = Util.getDialog(parent);
        return dialog_;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public NBDGWizardInfo(UIArgumentSupplier uiArgs, ServerPortal serverPortal) {
        m_serverPortal = serverPortal;
        // setServerPortal later replaces m_serverPortal but does not refresh m_diskGroupDelegate,
        // so getDiskGroupPortal keeps returning the delegate taken here.
        storageUnitPortal = m_serverPortal.getStorageUnitAdapter();
        m_diskGroupDelegate = m_serverPortal.getDiskGroupDelegate();
        m_serverObjectPortal = m_serverPortal.getServerObjectPortal();
        m_uiargs = uiArgs;

    }

    public DefaultWizardPanelArgSupplier getWizard() {
        return m_wizard;
    }

    public void setWizard(DefaultWizardPanelArgSupplier wiz) {
        m_wizard = wiz;
    }

    protected ServerPortal getServerPortal() {
        return m_serverPortal;
    }

    protected void setServerPortal(ServerPortal serverPortal) {
        m_serverPortal = serverPortal;
    }

    protected UIArgumentSupplier getUIargs() {
        return m_uiargs;
    }

    public StorageUnitPortal getStorageUnitAdapter() {
        // Fetched again from the current portal on each call, so it follows a portal set through
        // setServerPortal.
        storageUnitPortal = m_serverPortal.getStorageUnitAdapter();
        return storageUnitPortal;
    }

    public int getSTUOption() {
        return m_stuOption;
    }

    public void setSTUOption(int stuOption) {
        m_stuOption = stuOption;
    }

    public IDiskGroupDelegate getDiskGroupPortal() {
        return m_diskGroupDelegate;
    }

    public IServerObjectPortal getServerObjectPortal() {

        // This refresh also replaces the handle that getMasterServer queries.
        m_serverObjectPortal = m_serverPortal.getServerObjectPortal();
        return m_serverObjectPortal;
    }

    public String[] getSelectedMediaServers() {
        return m_selectedMediaServers;
    }

    public void setSelectedMediaServers(String[] info) {
        m_selectedMediaServers = info;
    }

    public StorageServerInfo[] getStorageServers() {
        return m_selectedStorageServers;
    }

    public void setStorageServers(StorageServerInfo[] info) {
        m_selectedStorageServers = info;
    }

    public StorageServerInfo getSelectedOpenStorageServer() {
        return m_selectedOpenStorageServer;
    }

    public void setSelectedOpenStorageServer(StorageServerInfo info) {
        m_selectedOpenStorageServer = info;
    }

    public DiskVolumeInfo[] getSelectedDiskVolumeList() {
        return m_selectedDiskVolumeList;
    }

    public void setSelectedDiskVolumeList(DiskVolumeInfo[] info) {
        m_selectedDiskVolumeList = info;
    }

    /**
     * NBDGWizard's preselected-server factory sets this on every call, including when it reuses a
     * cached wizard.
     */
    public void setStorageServerType(String info) {
        m_stsType = info;
    }

    public boolean isArrayDiskLicensed() {
        return m_advancedDiskSTULicensed;
    }

    public boolean isOpenStorageLicensed() {
        return m_openStorageSTULicensed;
    }

    public void setArrayDiskLicensed(boolean value) {
        m_advancedDiskSTULicensed = value;
    }

    public void setOpenStorageLicensed(boolean value) {

        m_openStorageSTULicensed = value;
    }

    public String getSelectedSTSType() {
        return m_stsType;
    }

    public String getMasterServer() {
        try {
            // Not cached between calls; on PortalException a debug line is written and the UI
            // arguments' server name is returned instead.
            m_MasterServer = m_serverObjectPortal.getMasterServerName();
        }
        catch (PortalException pe) {
            Debug.println("Disk PoolWizard Info Error! " + "Could not retrive master server name");
            m_MasterServer = getUIargs().getServerName();

        }
        return m_MasterServer;
    }

    public String getMasterServerReleaseString() {
        return m_MasterServerReleaseString;
    }

    public void setMasterServerReleaseString(String info) {
        m_MasterServerReleaseString = info;
    }

    public int getMasterServerReleaseNum() {
        return m_MasterServerReleaseNum;
    }

    /**
     * NBDGWizard sets this only in its preselected-server constructor; it stays 0 when that lookup
     * fails.
     */
    public void setMasterServerReleaseNum(int info) {
        m_MasterServerReleaseNum = info;
    }

    public boolean isMultipleStorageServersAllowed() {
        return m_multipleStorageServersAllowed;
    }

    /**
     * Defaults to false; NBDGWizard's preselected-server constructor also sets it to false
     * explicitly.
     */
    public void setMultipleStorageServersAllowed(boolean info) {
        m_multipleStorageServersAllowed = info;
    }

    public boolean isSnapshotEnabled() {
        return isSnapshotEnabled;
    }

    public void setSnapshotEnabled(boolean snapshotEnabled) {
        isSnapshotEnabled = snapshotEnabled;
    }

}
