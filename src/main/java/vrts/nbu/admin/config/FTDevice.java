/*
 * Builds one settings page whose widgets depend on the host type reported by hpd: types 1 and 3
 * get a usage-preference panel backed by FTPreferencesPanel, and every other type gets a single
 * spinner for a per-server pipe limit. Two inner listener classes share one FTPipeDelegate.
 * fetchData asks it for data on every host in pm, either asynchronously, with results arriving in
 * the listener callbacks, or synchronously from getTransferable. The fetched iterators and their
 * backing lists are kept in fields that refreshUI copies into the widgets, switching a CardLayout
 * between the settings card and an error card. updateChangedProperties reads the widgets back and
 * sends only values that differ from each host's fetched data, and cleanUp removes both listeners
 * from the delegate.
 */
package vrts.nbu.admin.config;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.FTPreferencesPanel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServerConfigurationEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTUsageInfoEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

public class FTDevice extends ConfigObject implements LocalizedConstants, HPConstants, NBUConstants {

    // /////////////////////////////////////////////////////////////////////////
    // Variables
    // /////////////////////////////////////////////////////////////////////////
    private MultilineLabel m_HeaderInfoLabel, m_MediaServerLabel;
    /**
     * Created only by the panel builders for host types 1 and 3, so it stays null when the spinner
     * panel is built.
     */
    private FTPreferencesPanel ftPreferencePanel;
    /**
     * Message from the most recent portalException, shown on the error card by refreshUI.
     */
    private String m_errMessage;
    private MultilineLabel errorMsg;
    /**
     * Created only by createMediaServerPreferencesPanel, starting with a range of 1 to 16;
     * refreshUI later lowers the maximum to the smallest server limit.
     */
    private TriStateSpinner m_ftConcSpinner;

    /**
     * Both providers register themselves on the delegate as soon as they are built, whatever the
     * host type.
     */
    private FTProvider m_Provider;
    private FTServerDataProvider m_ServerDataProvider;
    /**
     * Refreshed from pm on every fetchData; updateChangedProperties writes to each of these hosts
     * by name.
     */
    private ConfigArgsSupplier m_Hosts[];
    /**
     * Null before the first fetch and after a failed one; when both iterators are null, refreshUI
     * shows the error card instead of the settings.
     */
    private FTUsageInfoIterator m_UsageInfoIterator = null;
    private FTServerConfigurationIterator m_ServerConfIterator = null;
    /**
     * Backing containers of the iterators; refreshUI reads element 0 as the representative value
     * for all hosts.
     */
    private ArrayList m_UsageInfoList = new ArrayList();
    private ArrayList m_ftServerConfInfoList = new ArrayList();
    /**
     * Usage info that is being applied; null stands for the inherit case chosen by the defaults
     * checkbox.
     */
    private FTUsageInfo m_UsageInfo;
    /**
     * While false, refreshPanel skips fetching, so values placed by resetToDefaults are not
     * overwritten by a reload.
     */
    private boolean m_bRefresh = true;
    private JPanel m_BasePanel = null;
    /**
     * Holds whichever panel getMyDisplayComponent chose, including the spinner panel;
     * updateChangedProperties writes nothing when it is not visible.
     */
    private JPanel usagePreferencePanel = null;

    // ///////////////////////////////////////////////////////////////////////////
    // public Constructor.
    // //////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     * 
     * @param parent
     */
    public FTDevice(final HPD parent) {
        // The constructor builds both providers, so both listeners are live on the delegate until
        // cleanUp runs.
        super(parent);
        m_Provider = new FTProvider();
        m_ServerDataProvider = new FTServerDataProvider();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // overridden methods
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}}
     */
    @Override
    String getDisplayName() {
        return SS_FATDevice;
    } // End getDisplayName

    /**
     * {@inheritDoc}
     */
    @Override
    ImageIcon getImageIcon() {
        // A new icon is built from the URL constant on each call.
        return new ImageIcon(URL_GF_fat_usage_preference);
    } // End getImageIcon

    /**
     * {@inheritDoc}
     */
    @Override
    protected JPanel getMyDisplayComponent() {
        // The base panel holds two cards: "BLANK" shows errorMsg, and "MAIN" shows the settings.
        m_BasePanel = new JPanel();
        m_BasePanel.setLayout(new CardLayout());

        final int type = hpd.getHostType();

        // Host type 1 gets the master-server panel, 3 gets the client panel, and any other value,
        // including 2, gets the spinner panel.
        if (type == 1)
            usagePreferencePanel = createMasterServerUsagePreferencePanel();
        else if (type == 3)
            usagePreferencePanel = createClientUsagePreferencePanel();
        else // media server panel for all other host types
            usagePreferencePanel = createMediaServerPreferencesPanel();

        final JPanel mainPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, usagePreferencePanel, 0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // Hidden and empty until refreshUI fills in m_errMessage after a failed fetch.
        errorMsg = new MultilineLabel("");
        errorMsg.setVisible(false);

        final JPanel errorPanel = new JPanel(new GridBagLayout());
        // The empty border pushes the message 100 pixels down and in from the left, with no right
        // margin.
        errorPanel.setBorder(new EmptyBorder(100, 100, 100, 0));
        GUIHelper.addTo(errorPanel, errorMsg, 0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        // CardLayout shows the first card it receives, so the error card is on screen until
        // refreshUI switches to "MAIN".
        m_BasePanel.add(errorPanel, "BLANK");
        m_BasePanel.add(mainPanel, "MAIN");

        return m_BasePanel;
    } // End getMyDisplayComponent

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getNodeID() {
        // Host type 1 maps to 44, 2 maps to 45, and any other value falls through to 46.
        final int type = hpd.getHostType();

        if (type == 1)
            return 44;
        else if (type == 2)
            return 45;
        else
            return 46;
    } // End getNodeID

    /**
     * {@inheritDoc}
     */
    @Override
    protected void cleanUp() {
        // Without these removals, the shared delegate would keep calling back into this page after
        // it is gone.
        m_Provider.deRegisterListener();
        m_ServerDataProvider.deRegisterListener();
    } // End cleanUp

    /**
     * {@inheritDoc}
     */
    @Override
    protected void refreshPanel(final boolean update) {

        // The defaults button stays disabled until a callback enables it again; mode false makes
        // the fetch asynchronous, with results delivered to the providers' listener methods.
        if (update && m_bRefresh) {
            hpd.startAnimation();
            hpd.setStatusText(SS_Getting_FT);
            btn_defaults.setEnabled(false);
            fetchData(hpd.getHostType(), false);
        }

    } // End refreshPanel

    /**
     * {@inheritDoc}
     */
    @Override
    protected void resetToDefaults() {
        // Clearing the flag stops a later refreshPanel from fetching and replacing the defaults
        // shown here.
        m_bRefresh = false;

        final int typ = hpd.getHostType();
        if (typ != 2) {
            if (typ == 1) {
                // For host type 1, defaults come from HPDManager properties, and Integer.parseInt
                // throws NumberFormatException if a wait-period property is not an integer.
                m_UsageInfo = new FTUsageInfo(
                        HPDManager.getDefaultProperty("FATPIPE_USAGE_PREFERENCE"),
                        Integer.parseInt(HPDManager
                                .getDefaultProperty("FATPIPE_WAIT_PERIOD")),
                        Integer.parseInt(HPDManager
                                .getDefaultProperty("FATPIPE_RESTORE_WAIT_PERIOD")),
                        false);
            } else if (typ == 3) {
                /*
                 * Default is to inherit properties from the server
                 */
                m_UsageInfo = new FTUsageInfo("",// Usage
                                                 // Preference
                        0, 0, true);
            }
            // setState treats a client flag of true as inherit, so the host type 3 defaults only
            // set the defaults checkbox to state 2.
            setState(m_UsageInfo);
        } else
            setState();
    } // End resetToDefaults

    /**
     * {@inheritDoc}
     */
    @Override
    protected String updateChangedProperties() {
        // Host type 2 compares the spinner with each host's fetched pipe count, and other types
        // rebuild usage info per host and compare it with that host's fetched info.
        final int typ = hpd.getHostType();
        if (usagePreferencePanel.isVisible() == true) {
            if (typ == 2) {
                // A tri-state spinner means the hosts had differing counts and the user chose
                // none, so nothing is written. Otherwise, for hosts A=4 and B=8 with the spinner
                // at 6, both are written; with the spinner at 4, only B is written. A host missing
                // from the fetched data gives -1 and is always written.
                if (m_ftConcSpinner.isTriState() == false) {
                    for (int i = 0; i < m_Hosts.length; i++) {
                        final String hostName = m_Hosts[i].getHostName()
                                .toString();
                        final int oldPipeLimit = getServerPipeLimit(hostName);
                        final int newPipeLimit = getConcSpinner();
                        if (oldPipeLimit != newPipeLimit)
                            m_ServerDataProvider.setServerPipeLimit(hostName,
                                    getConcSpinner());
                    }
                }
            } else {
                Icon icon = null;
                // When the panel's checkbox state is 1, nothing is written for any host.
                if (ftPreferencePanel.getCheckBoxState() != 1) {
                    for (int i = 0; i < m_Hosts.length; i++) {
                        final String hostName = m_Hosts[i].getHostName()
                                .toString();
                        // m_UsageInfo is rebuilt for each host, so a blank wait spinner keeps that
                        // host's own value: hosts with backup waits of 10 and 20 and a restore
                        // spinner set to 7 become (10, 7) and (20, 7).
                        final FTUsageInfo usageInfo = getFTUsageInfo(hostName);
                        updateFTUsageInfo(usageInfo);
                        if (isUsageInfoSame(m_UsageInfo, usageInfo) == false) {
                            // The usageFor argument is 1 for host type 1 and 2 for host type 3,
                            // matching the values fetchData used to read them.
                            if (typ == 1) {
                                m_Provider
                                        .setUsagePreferences(
                                                hostName,
                                                1,
                                                m_UsageInfo);
                            } else if (typ == 3) {
                                m_Provider
                                        .setUsagePreferences(
                                                hostName,
                                                2,
                                                m_UsageInfo);
                            }
                        }
                    }
                }
            }
        }
        // Always returns null; write failures are reported through dialogs inside the providers.
        return null;
    } // end of updateChangedProperties()

    /**
     * {@inheritDoc}
     */
    @Override
    protected void getTransferable() {
        // mode true makes the fetch synchronous, storing the iterators and passing them to pm
        // without updating any widgets.
        fetchData(hpd.getHostType(), true);
    }

    // //////////////////////////////////////////////////////////////////////////
    // private methods
    // //////////////////////////////////////////////////////////////////////////

    private int getConcSpinner() {
        return m_ftConcSpinner.getCurrentValue();
    }

    private void setConcSpinner(final int value) {
        m_ftConcSpinner.setCurrentValue(value);
    }

    /**
     * Returns the smallest getMaxNumberOfPipes over all fetched servers, or 0 when no
     * configuration has been fetched; for maximums of 16, 8 and 12 it returns 8. The first record
     * is read with next() and the rest with nextFTServerConfInfo.
     */
    private int getMinFTConnectionForAllHosts() {
        FTServerConfigurationInfo ftServerInfo = null;
        int minPipeLimit = 0;
        final FTServerConfigurationIterator iterator = m_ServerConfIterator;

        if (iterator != null) {
            iterator.reset();
            ftServerInfo = (FTServerConfigurationInfo) iterator.next();
            minPipeLimit = ftServerInfo.getMaxNumberOfPipes();
            while (iterator.hasNext()) {
                ftServerInfo = iterator.nextFTServerConfInfo();
                if (ftServerInfo.getMaxNumberOfPipes() < minPipeLimit)
                    minPipeLimit = ftServerInfo.getMaxNumberOfPipes();
            }
        }

        return minPipeLimit;
    }

    /**
     * Linear search by exact host name that resets the shared iterator first; it returns null when
     * nothing was fetched or no record matches.
     */
    private FTUsageInfo getFTUsageInfo(final String masterServerName) {

        FTUsageInfo ftUsageInfo = null;
        final FTUsageInfoIterator iterator = m_UsageInfoIterator;

        if (iterator != null) {
            iterator.reset();
            while (iterator.hasNext()) {
                ftUsageInfo = iterator.nextFTUsageInfo();
                if (ftUsageInfo.getHostName().equals(masterServerName))
                    return ftUsageInfo;

            }

        }

        return null;
    }

    /**
     * Same search over server records, returning the current pipe count, or -1 when the server is
     * absent or nothing was fetched.
     */
    private int getServerPipeLimit(final String serverName) {

        FTServerConfigurationInfo ftServerInfo = null;
        final FTServerConfigurationIterator iterator = m_ServerConfIterator;

        if (iterator != null) {
            iterator.reset();
            while (iterator.hasNext()) {
                ftServerInfo = iterator.nextFTServerConfInfo();
                if (ftServerInfo.getServerName().equals(serverName))
                    return ftServerInfo.getNumberOfPipes();
            }
        }

        return -1;
    }

    /**
     * The values 15 and 5 are used unchanged for the ALWAYS, FAIL and NEVER choices; only
     * PREFERRED reads wait periods from the panel. usageInfo must be non-null when PREFERRED is
     * chosen with a blank spinner.
     */
    private void updateFTUsageInfo(final FTUsageInfo usageInfo) {
        String usagePreference = null;
        int backupWaitPeriod = 15;
        int restoreWaitPeriod = 5;

        boolean clientInfo = false;
        // Only host type 3 marks the built info as client info, which isUsageInfoSame compares as
        // well.
        if (hpd.getHostType() == 3)
            clientInfo = true;

        // A selected defaults checkbox yields null, which is sent to the delegate to mean inherit
        // from the server.
        if (ftPreferencePanel.isDefaultsCheckboxSelected() == false) {

            if (ftPreferencePanel.isPreferredRadiobuttonSelected() == true) {
                usagePreference = FTPipeUsagePreference.PREFERRED_PREF
                        .getUsagePreferenceString();
                // if spinner is in tristate then get the value from the
                // usageInfo
                if (ftPreferencePanel.isBackupSpinnerBlank() == false)
                    backupWaitPeriod = ftPreferencePanel.getBackupWaitPeriod();
                else
                    backupWaitPeriod = usageInfo.getBackupWaitPeriod();
                // if spinner is in tristate then get the value from the
                // usageInfo
                if (ftPreferencePanel.isRestoreSpinnerBlank() == false)
                    restoreWaitPeriod = ftPreferencePanel
                            .getRestoreWaitPeriod();
                else
                    restoreWaitPeriod = usageInfo.getRestoreWaitPeriod();
                m_UsageInfo = new FTUsageInfo(usagePreference,
                        backupWaitPeriod, restoreWaitPeriod, clientInfo);

            } else if (ftPreferencePanel.isAlwaysRadiobuttonSelected() == true) {
                usagePreference = FTPipeUsagePreference.ALWAYS_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(usagePreference,
                        backupWaitPeriod, restoreWaitPeriod, clientInfo);

            } else if (ftPreferencePanel.isFailRadiobuttonSelected() == true) {
                usagePreference = FTPipeUsagePreference.FAIL_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(usagePreference,
                        backupWaitPeriod, restoreWaitPeriod, clientInfo);

            } else if (ftPreferencePanel.isNeverRadiobuttonSelected() == true) {
                usagePreference = FTPipeUsagePreference.NEVER_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(usagePreference,
                        backupWaitPeriod, restoreWaitPeriod, clientInfo);
            } else
                m_UsageInfo = usageInfo;
        } else
            m_UsageInfo = null; // inherit from server

    }

    /**
     * A null on one side only, inherit against existing host info or new info against a host
     * missing from the fetched data, counts as a change. Two non-null values must match in both
     * the client flag and equals().
     */
    private boolean isUsageInfoSame(final FTUsageInfo ftUsageInfo1,
            final FTUsageInfo ftUsageInfo2) {
        // Two nulls give true, so a host already inheriting is not written again.
        boolean isSame = true;
        if ((ftUsageInfo1 == null) != (ftUsageInfo2 == null))
            isSame = false;
        else if ((ftUsageInfo1 != null) && (ftUsageInfo2 != null))
            if ((ftUsageInfo1.isClientUsageInfo() == ftUsageInfo2
                    .isClientUsageInfo())
                    && ftUsageInfo1.equals(ftUsageInfo2))
                isSame = true;
            else
                isSame = false;

        return isSame;
    }

    /**
     * Preselects PREFERRED and places the header label in row 0 above the preference panel in row
     * 1, each spanning two columns.
     */
    private JPanel createMasterServerUsagePreferencePanel() {
        final JPanel mainPanel = new JPanel();

        ftPreferencePanel = new FTPreferencesPanel(1);
        ftPreferencePanel.setPreferredRadiobuttonState(true);

        final JPanel masterServerUsagePreferencePanel = ftPreferencePanel
                .getClientSpecificPanel();
        masterServerUsagePreferencePanel
                .setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

        mainPanel.setLayout(new GridBagLayout());

        m_HeaderInfoLabel = new MultilineLabel(LB_FATDeviceHeaderInfo);

        GUIHelper.addTo(mainPanel, m_HeaderInfoLabel, 0, // x loc
                0, // y loc
                2, // x length
                1, // y length
                1.0, // x weightage
                0.5, // y weightage
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 5, 5, 5), // inset for Normal margin
                0, 0);

        GUIHelper.addTo(mainPanel, masterServerUsagePreferencePanel,
                0, // x loc
                1, // y loc
                2, // x length
                1, // y length
                1.0, // x weightage
                0.5, // y weightage
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                        10, 5, 0, 5), // inset for Normal margin
                0, 0);

        return mainPanel;

    } // End createMasterServerUsagePreferencePanel

    private JPanel createClientUsagePreferencePanel() {
        final JPanel mainPanel = new JPanel();

        // The defaults checkbox starts in state 2, the same state setState uses for inherited or
        // client-flagged info.
        ftPreferencePanel = new FTPreferencesPanel(3);
        ftPreferencePanel.setDefaultsCheckboxState(2);
        ftPreferencePanel.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

        mainPanel.setLayout(new GridBagLayout());

        GUIHelper.addTo(mainPanel, ftPreferencePanel, 0, // x
                // loc
                1, // y loc
                2, // x length
                1, // y length
                1.0, // x weightage
                0.5, // y weightage
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                        10, 5, 0, 5), // inset for Normal margin
                0, 0);

        return mainPanel;

    } // End createClientUsagePreferencePanel

    private JPanel createMediaServerPreferencesPanel() {
        final JPanel mediaServerPanel = new JPanel();
        mediaServerPanel.setLayout(new GridBagLayout());

        m_MediaServerLabel = new MultilineLabel(LBc_FTMaxConnectionText);
        // The spinner allows 1 to 16 in steps of 1 until refreshUI narrows the maximum to what all
        // servers allow.
        m_ftConcSpinner = new TriStateSpinner(1, // col
                // size
                1, // min value
                16, // max value
                1);// basic increment

        GUIHelper.addTo(mediaServerPanel, m_MediaServerLabel, 0, // x pos
                0, // y pos
                2, // # x comps (width)
                1, // # y comps (height)
                1.0, // weightx - how to distr. xtra space
                0.5, // y
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 5, 5, 5), 0, // x pad
                0); // y pad

        GUIHelper.addTo(mediaServerPanel, m_ftConcSpinner, 0, // x pos
                1, // y pos
                1, // # x comps (width)
                1, // # y comps (height)
                0.0, // weightx - don't grow
                0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, 10, 5, 5), 0, // x pad
                0); // y pad

        return mediaServerPanel;
    } // End createMediaServerPreferencesPanel

    /**
     * Null or client-flagged info sets checkbox state 2. Any other info sets state 0 and selects
     * the radio matching its preference, and only PREFERRED also fills in the two wait spinners.
     */
    private void setState(final FTUsageInfo usageInfo) {
        if ((usageInfo == null) || (usageInfo.isClientUsageInfo()))
            ftPreferencePanel.setDefaultsCheckboxState(2);
        else {
            ftPreferencePanel.setDefaultsCheckboxState(0);

            if (usageInfo.getFTUsagePreference().equals(
                    FTPipeUsagePreference.PREFERRED_PREF) == true) {
                ftPreferencePanel.setPreferredRadiobuttonState(true);
                ftPreferencePanel.setBackupWaitPeriod(usageInfo
                        .getBackupWaitPeriod());
                ftPreferencePanel.setRestoreWaitPeriod(usageInfo
                        .getRestoreWaitPeriod());
            } else if (usageInfo.getFTUsagePreference().equals(
                    FTPipeUsagePreference.ALWAYS_PREF) == true)
                ftPreferencePanel.setAlwaysRadiobuttonState(true);

            else if (usageInfo.getFTUsagePreference().equals(
                    FTPipeUsagePreference.FAIL_PREF) == true)
                ftPreferencePanel.setFailRadiobuttonState(true);

            else if (usageInfo.getFTUsagePreference().equals(
                    FTPipeUsagePreference.NEVER_PREF) == true)
                ftPreferencePanel.setNeverRadiobuttonState(true);

        }
    }

    /**
     * Uses the recommended count of the first server only, and turns tri-state off so that
     * updateChangedProperties writes the value to every host.
     */
    private void setState() {
        // Reset the spinner to the recommended pipe count of the first server.
        final FTServerConfigurationInfo ftServerInfo = (FTServerConfigurationInfo) m_ftServerConfInfoList
                .get(0);
        if (ftServerInfo != null)
            setConcSpinner(ftServerInfo.getRecommendedNumberOfPipes());
        m_ftConcSpinner.setTriStateBehaviour(false);

    }

    /**
     * The host list is reloaded from pm each time. Host type 2 fetches server configuration, 3
     * fetches usage preferences with usageFor 2, and any other type uses usageFor 1. mode false
     * returns at once and results arrive through the listeners; mode true blocks and stores the
     * results directly.
     */
    private void fetchData(final int typ, final boolean mode) {
        final ArrayList masterServers = new ArrayList();
        m_Hosts = pm.getHosts();
        for (int i = 0; i < m_Hosts.length; i++)
            masterServers.add(m_Hosts[i].getHostName().toString());

        if (hpd.getHostType() == 2)
            m_ServerDataProvider.fetchServerConfiguration(masterServers, mode);
        else if (hpd.getHostType() == 3)
            m_Provider.fetchUsagePreferences(masterServers,
                    2,
                    mode);
        else
            m_Provider.fetchUsagePreferences(masterServers,
                    1,
                    mode);

    } // End fetchData

    /**
     * Called from the async callbacks. m_bRefresh is set on entry and cleared at the end, and the
     * early return for host type 3 leaves it set.
     */
    private void refreshUI(final int type) {

        m_bRefresh = true;

        final CardLayout cl = (CardLayout) m_BasePanel.getLayout();

        // Both iterators null means no fetch has succeeded, so the error text is shown instead of
        // the settings.
        if ((m_UsageInfoIterator == null) && (m_ServerConfIterator == null)) {
            errorMsg.setText(m_errMessage);
            errorMsg.setVisible(true);
            cl.show(m_BasePanel, "BLANK");
        } else {
            cl.show(m_BasePanel, "MAIN");
            // pm receives the same iterators the widgets are filled from.
            pm.setFTUsagePrefListIterator(m_UsageInfoIterator);
            pm.setFTServerInfoIterator(m_ServerConfIterator);
        }

        // The empty statement skips all widget updates when there is no data to show.
        if ((m_UsageInfoIterator == null) && (m_ServerConfIterator == null))
            ;
        else if (type == 2) {
            // check if there is more than one host selected
            if (m_ftServerConfInfoList.size() > 1)
                btn_defaults.setEnabled(false);
            else
                btn_defaults.setEnabled(true);

            // The spinner maximum becomes the smallest server limit, so any chosen value fits
            // every server: limits of 16 and 8 allow at most 8.
            final int minPipesAllServer = getMinFTConnectionForAllHosts();
            m_ftConcSpinner.setMaximumValue(minPipesAllServer);

            // When every server has the same count, the first one is shown as a plain value;
            // otherwise the spinner goes blank and tri-state, and updateChangedProperties skips
            // the write.
            if (isServerPipeLimitPropertySame() == true) {
                FTServerConfigurationInfo ftServerInfo = null;
                ftServerInfo = (FTServerConfigurationInfo) m_ftServerConfInfoList
                        .get(0);
                if (ftServerInfo != null)
                    setConcSpinner(ftServerInfo.getNumberOfPipes());
                m_ftConcSpinner.setTriStateBehaviour(false);
            } else {
                m_ftConcSpinner.setBlank();
                m_ftConcSpinner.setTriStateBehaviour(true);
            }

        } else {
            FTUsageInfo usageInfo = null;
            // Element 0 stands for all hosts; the Same checks below decide whether its values can
            // be shown or must be blanked.
            usageInfo = (FTUsageInfo) m_UsageInfoList.get(0);
            // For host type 3, matching client flags of false set the inherit checkbox state and
            // return before any radio is set. Matching flags of true clear the checkbox, and mixed
            // flags clear it and make it tri-state.
            if (type == 3) {
                if (isClientUsageInfoPropertySame() == true) {
                    if (usageInfo.isClientUsageInfo() == false) {
                        ftPreferencePanel.setDefaultsCheckboxState(2);
                        ftPreferencePanel.setDefaultChkBoxTriState(false);
                        return;
                    } else {
                        ftPreferencePanel.setCheckBoxState(0);
                        ftPreferencePanel.setDefaultChkBoxTriState(false);
                    }
                } else {
                    ftPreferencePanel.setCheckBoxState(0);
                    ftPreferencePanel.setDefaultChkBoxTriState(true);
                }
            }
            // Differing preferences select the hidden radio, so no visible choice is preselected
            // and each host keeps its own preference on save.
            if (isUsagePreferencePropertySame() == false)
                ftPreferencePanel.setHiddenRadiobuttonState(true);
            else {
                final FTPipeUsagePreference ftUsagePreference = usageInfo
                        .getFTUsagePreference();

                // Only PREFERRED has wait periods; each spinner is blanked as tri-state when the
                // hosts disagree, otherwise it shows the value from the first host.
                if (ftUsagePreference.equals(FTPipeUsagePreference.PREFERRED_PREF) == true) {
                    ftPreferencePanel.setPreferredRadiobuttonState(true);
                    if (isBkupWaitPeriodPropertySame() == false)
                        ftPreferencePanel.setBackupSpinnerTriState(true);
                    else {
                        ftPreferencePanel.setBackupSpinnerTriState(false);
                        ftPreferencePanel.setBackupWaitPeriod(usageInfo
                                .getBackupWaitPeriod());
                    }

                    if (isRestoreWaitPeriodPropertySame() == false)
                        ftPreferencePanel.setRestoreSpinnerTriState(true);
                    else {
                        ftPreferencePanel.setRestoreSpinnerTriState(false);
                        ftPreferencePanel.setRestoreWaitPeriod(usageInfo
                                .getRestoreWaitPeriod());
                    }
                } else if (ftUsagePreference
                        .equals(FTPipeUsagePreference.ALWAYS_PREF) == true)
                    ftPreferencePanel.setAlwaysRadiobuttonState(true);
                else if (ftUsagePreference
                        .equals(FTPipeUsagePreference.FAIL_PREF) == true)
                    ftPreferencePanel.setFailRadiobuttonState(true);
                else if (ftUsagePreference
                        .equals(FTPipeUsagePreference.NEVER_PREF) == true)
                    ftPreferencePanel.setNeverRadiobuttonState(true);
            }
        }
        // Cleared only after the widgets are set, on every path except the type 3 early return.
        m_bRefresh = false;
    }

    /*
     * This property will be set only if all are not set to inherit. Hence if
     * one host is inheriting then this property will not exists.
     */
    private boolean isClientUsageInfoPropertySame() {

        // A single host always agrees with itself. Otherwise the first record's client flag is the
        // reference, and an empty iterator also yields true.
        if (m_Hosts.length == 1)
            return true;

        boolean clientInfo = false;
        final FTUsageInfoIterator iterator = m_UsageInfoIterator;
        FTUsageInfo usageInfo = null;

        iterator.reset();
        if (iterator.hasNext()) {
            usageInfo = iterator.nextFTUsageInfo();
            clientInfo = usageInfo.isClientUsageInfo();
        }
        while (iterator.hasNext()) {
            usageInfo = iterator.nextFTUsageInfo();
            if (usageInfo.isClientUsageInfo() != clientInfo)
                /* all are not same - some could be inheriting */
                return false;
        }
        return true;
    }

    /*
     * This property will be set only if all are not set to inherit. Hence if
     * one host is inheriting then this property will not exists.
     */
    private boolean isUsagePreferencePropertySame() {

        // The first record's preference is the reference, and a null preference on any host counts
        // as a difference. Returns true for one host, or when the iterator is empty.
        if (m_Hosts.length == 1)
            return true;

        final FTUsageInfoIterator iterator = m_UsageInfoIterator;
        FTUsageInfo usageInfo = null;
        FTPipeUsagePreference firstUsagePref = null;

        iterator.reset();
        while (iterator.hasNext()) {
            if (firstUsagePref == null) {
                usageInfo = iterator.nextFTUsageInfo();
                firstUsagePref = usageInfo.getFTUsagePreference();
                if (firstUsagePref == null)
                    return false;

            } else {
                usageInfo = iterator.nextFTUsageInfo();
                final FTPipeUsagePreference ftUsagePref = usageInfo
                        .getFTUsagePreference();
                if (ftUsagePref == null)
                    return false;

                if (ftUsagePref.equals(firstUsagePref) == false)
                    return false;

            }
        }
        return true;
    }

    /*
     * This property will be set only if all are not set to inherit. Hence if
     * one host is inheriting then this property will not exists.
     */
    private boolean isRestoreWaitPeriodPropertySame() {

        // -1 serves both as the not-yet-read marker and as the missing value, so any host
        // reporting -1 makes the result false. Restore waits of 5, 5 and 7 return false at the
        // third host.
        if (m_Hosts.length == 1)
            return true;

        int restoreWaitPeriod = -1;
        int firestBackupRestorePeriod = -1;
        final FTUsageInfoIterator iterator = m_UsageInfoIterator;
        FTUsageInfo usageInfo = null;

        iterator.reset();
        while (iterator.hasNext()) {
            if (firestBackupRestorePeriod == -1) {
                usageInfo = iterator.nextFTUsageInfo();
                firestBackupRestorePeriod = usageInfo.getRestoreWaitPeriod();
                if (firestBackupRestorePeriod == -1)
                    return false;
            } else {
                usageInfo = iterator.nextFTUsageInfo();
                restoreWaitPeriod = usageInfo.getRestoreWaitPeriod();
                if (restoreWaitPeriod == -1)
                    return false;
                if (restoreWaitPeriod != firestBackupRestorePeriod)
                    return false;
            }
        }
        return true;
    }

    /*
     * This property will be set only if all are not set to inherit. Hence if
     * one host is inheriting then this property will not exists.
     */
    private boolean isBkupWaitPeriodPropertySame() {

        // Same check as for the restore wait but on backup waits: values 15, 15 and 15 return
        // true, and 15 and 20 return false.
        if (m_Hosts.length == 1)
            return true;

        int backupWaitPeriod = -1;
        int firestBackupWaitPeriod = -1;
        final FTUsageInfoIterator iterator = m_UsageInfoIterator;
        FTUsageInfo usageInfo = null;

        iterator.reset();
        while (iterator.hasNext()) {
            if (firestBackupWaitPeriod == -1) {
                usageInfo = iterator.nextFTUsageInfo();
                firestBackupWaitPeriod = usageInfo.getBackupWaitPeriod();
                if (firestBackupWaitPeriod == -1)
                    return false;
            } else {
                usageInfo = iterator.nextFTUsageInfo();
                backupWaitPeriod = usageInfo.getBackupWaitPeriod();
                if (backupWaitPeriod == -1)
                    return false;
                if (backupWaitPeriod != firestBackupWaitPeriod)
                    return false;
            }
        }
        return true;
    }

    /*
     * This property will be set only if all are not set to inherit. Hence if
     * one host is inheriting then this property will not exists.
     */
    private boolean isServerPipeLimitPropertySame() {

        // Compares current pipe counts with -1 as the missing value. A null iterator gives true,
        // as does a single host.
        if (m_Hosts.length == 1)
            return true;

        int pipeLimit = -1;
        int firestPipeLimit = -1;
        if (m_ServerConfIterator != null) {
            m_ServerConfIterator.reset();
            FTServerConfigurationInfo ftSrvInfo = null;
            while (m_ServerConfIterator.hasNext()) {
                if (firestPipeLimit == -1) {
                    ftSrvInfo = (FTServerConfigurationInfo) m_ServerConfIterator
                            .next();
                    firestPipeLimit = ftSrvInfo.getNumberOfPipes();
                    if (firestPipeLimit == -1)
                        return false;
                } else {
                    ftSrvInfo = (FTServerConfigurationInfo) m_ServerConfIterator
                            .next();
                    pipeLimit = ftSrvInfo.getNumberOfPipes();
                    if (pipeLimit == -1)
                        return false;
                    if (pipeLimit != firestPipeLimit)
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Registered as a server-model listener when constructed. Its async results land in
     * serverConfigurationFetched or portalException, which update the outer fields and call
     * refreshUI(2).
     */
    private class FTServerDataProvider extends FTServersModelAdapter {
        FTPipeDelegate ftPipeDelegate = null;

        FTServerDataProvider() {
            initialize();
        }

        private void initialize() {
            // The delegate comes from HPDManager's server portal and is the same one FTProvider
            // uses.
            ftPipeDelegate = HPDManager.getServerPortal().getFTPipeDelegate();
            ftPipeDelegate.addFTServerModelListener(this);
        }

        public void fetchServerConfiguration(final ArrayList hostNames,
                final boolean mode) {
            // mode false passes this object as the callback; mode true blocks and stores the
            // result in the outer field.
            if (!mode)
                ftPipeDelegate.fetchServerConfigurationInfo(hostNames, this);
            else {
                try {
                    m_ServerConfIterator = ftPipeDelegate
                            .fetchServerConfigurationInfo(hostNames);
                    // The synchronous path hands the iterator to pm but leaves the widgets
                    // untouched.
                    pm.setFTServerInfoIterator(m_ServerConfIterator);
                } catch (final PortalException pe) {
                    CommonBaseDialog.displayNBUErrorMessage(hpd,
                            LocalizedConstants.ERROR_Problemaccessinghosts,
                            pe.getStatusCode(),
                            new String[] { pe.getMessage() });

                }
            }

        } // End fetchServerConfiguration

        /**
         * Returns the delegate's status, or false when a PortalException was caught and shown in a
         * dialog.
         */
        public boolean setServerPipeLimit(final String serverName,
                final int pipeLimit) {

            boolean changeStatus = false;
            try {
                changeStatus = ftPipeDelegate.setServerPipeLimit(serverName,
                        pipeLimit);
            } catch (final PortalException pe) {
                CommonBaseDialog
                        .displayNBUErrorMessage(
                                hpd,
                                LocalizedConstants.ERROR_Problemaccessinghosts,
                                pe.getStatusCode(),
                                new String[] { pe.getMessage() });
            }
            return changeStatus;
        } // End setServerPipeLimit

        public void deRegisterListener() {
            // The null check keeps cleanUp from failing if the delegate was never obtained.
            if (ftPipeDelegate != null)
                ftPipeDelegate.removeFTServerModelListener(this);
        }

        /*
         * FTServerModelListener listeners
         */
        @Override
        public void serverConfigurationFetched(
                final FTServerConfigurationEvent ftsConfEvent) {

            hpd.stopAnimation();
            hpd.setStatusText("");

            // The iterator and its backing list are both kept; refreshUI reads the list by index
            // and the Same checks walk the iterator.
            m_ServerConfIterator = ftsConfEvent.getServerConfInfoItr();
            m_ftServerConfInfoList = (ArrayList) m_ServerConfIterator
                    .getContainer();
            refreshUI(2);
        } // End serverConfigurationFetched

        @Override
        public void serverConfigurationChanged(
                final FTServerConfigurationEvent ftChangeEvent) {

        } // End serverConfigChanged

        @Override
        public void portalException(final PortalExceptionEvent pe) {

            hpd.stopAnimation();
            hpd.setStatusText("");

            // Clearing the iterator lets refreshUI show the error card when no usage data was
            // fetched either.
            m_ServerConfIterator = null;
            m_errMessage = pe.getPortalException().getMessage();
            CommonBaseDialog
                    .displayNBUErrorMessage(
                            hpd,
                            LocalizedConstants.ERROR_Problemaccessinghosts,
                            pe.getPortalException().getStatusCode(),
                            new String[] { m_errMessage });

            refreshUI(2);

        } // End portalException
    }

    /**
     * Registered as a SAN-client model listener when constructed. Its usagePrefFetched and
     * portalException callbacks store the usage iterator, re-enable the defaults button and
     * refresh the widgets for the current host type.
     */
    private class FTProvider extends SANClientsModelAdapter {

        FTPipeDelegate ftPipeDelegate = null;

        FTProvider() {
            initialize();
        }

        private void initialize() {
            ftPipeDelegate = HPDManager.getServerPortal().getFTPipeDelegate();
            ftPipeDelegate.addSANClientModelListener(this);
        }

        public void fetchUsagePreferences(final ArrayList hostNames,
                final int usageFor, final boolean mode) {
            // mode false delivers the result to usagePrefFetched; mode true blocks and stores it
            // directly.
            if (!mode)
                ftPipeDelegate.fetchUsagePrefInfo(hostNames, usageFor, this);
            else {
                try {
                    m_UsageInfoIterator = ftPipeDelegate.fetchUsagePrefInfo(
                            hostNames, usageFor);
                    pm.setFTUsagePrefListIterator(m_UsageInfoIterator);
                } catch (final PortalException pe) {
                    CommonBaseDialog
                            .displayNBUErrorMessage(
                                    hpd,
                                    LocalizedConstants.ERROR_Problemaccessinghosts,
                                    pe.getStatusCode(),
                                    new String[] { pe.getMessage() });

                }
            }
        } // End fetchUsagePreferences

        /**
         * A null usageInfo is passed through unchanged and stands for the inherit choice made in
         * updateFTUsageInfo.
         */
        public void setUsagePreferences(final String entityName,
                final int usageFor, final FTUsageInfo usageInfo) {

            try {
                ftPipeDelegate.updateUsagePrefInfo(entityName, usageFor,
                        usageInfo);
            } catch (final PortalException pe) {
                CommonBaseDialog
                        .displayNBUErrorMessage(
                                hpd,
                                LocalizedConstants.ERROR_Problemaccessinghosts,
                                pe.getStatusCode(),
                                new String[] { pe.getMessage() });

            }
        } // End setUsagePreferences

        /*
         * SAN client model listeners
         */
        @Override
        public void portalException(final PortalExceptionEvent pe) {
            hpd.stopAnimation();
            hpd.setStatusText("");

            // Clearing the iterator lets refreshUI show m_errMessage on the error card when no
            // server configuration was fetched either.
            m_UsageInfoIterator = null;
            m_errMessage = pe.getPortalException().getMessage();
            CommonBaseDialog
                    .displayNBUErrorMessage(
                            hpd,
                            LocalizedConstants.ERROR_Problemaccessinghosts,
                            pe.getPortalException().getStatusCode(),
                            new String[] { pe.getPortalException().getMessage() });

            btn_defaults.setEnabled(true);
            refreshUI(hpd.getHostType());
        } // End portalException

        @Override
        public void usagePrefFetched(final FTUsageInfoEvent ftsConfEvent) {
            hpd.stopAnimation();
            hpd.setStatusText("");
            m_UsageInfoIterator = ftsConfEvent.getUsageInfo();
            // The backing list is cast to ArrayList because refreshUI reads element 0 from it.
            m_UsageInfoList = (ArrayList) m_UsageInfoIterator.getContainer();
            btn_defaults.setEnabled(true);
            refreshUI(hpd.getHostType());
        }

        @Override
        public void usagePrefChanged(final FTUsageInfoEvent ftChangeEvent) {
            if (ftChangeEvent.getState()) {
            }
        }

        public void deRegisterListener() {
            // Mirrors the null check in FTServerDataProvider.deRegisterListener.
            if (ftPipeDelegate != null)
                ftPipeDelegate.removeSANClientModelListener(this);
        }

    }

} // End FTDevice
