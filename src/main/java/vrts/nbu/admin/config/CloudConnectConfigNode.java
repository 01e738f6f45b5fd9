/*
 * Shows and edits cloud storage settings that each host keeps as an array of name/value
 * ConfigProperty entries. A fetch through StorageServerAdapter reports back to
 * MediaServerPropertyListener, which stores the result in mapconfigPropertyListOnHosts (keyed by
 * host name) and calls populateData to fill the fields. A field whose property has the same value
 * on every host shows that value. When hosts disagree the field switches to tri-state, and each
 * host keeps its own value unless the user types a new one. Saving writes the edits into every
 * host's array in place and hands the whole map back to the adapter; the adapter's saved callback
 * starts a fresh fetch. AdvancedDialog edits the throttling schedule entries of the same map and
 * derives bandwidth amounts from percentages of the total entered on the main panel.
 */
package vrts.nbu.admin.config;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.policymgmt.common.TimeField;
import vrts.nbu.admin.policymgmt.common.TimeSpinner;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

/**
 * Configuration node whose component tree is built by getMyDisplayComponent and filled by
 * populateData. updateChangedProperties, onValidatePage and resetToDefaults work on the shared
 * per-host map, and refreshPanel starts the fetch that fills it. The component fields stay null
 * until getMyDisplayComponent runs, so every method that touches them assumes it has already been
 * called. Each numeric field on the main panel has a label and a unit label beside it. Its
 * Document carries an index under the NAME key, so a single MyDocumentListener instance can serve
 * all six fields.
 */
public class CloudConnectConfigNode extends ConfigObject {

    private TriStateTextField txtMeteringInterval;
    private TriStateTextField txtMaximumConnections;
    private TriStateTextField txtTotalAvailableBandwidth;
    private TriStateTextField txtSamplingInterval;
    private CommonTextField txtKmsServerName;
    private JVLabel lblMeteringInterval;
    private JVLabel lblMeteringIntervalUnit;
    private JVLabel lblSamplingInterval;
    private JVLabel lblSamplingIntervalUnit;
    private JVLabel lblMaximumConnections;
    private JVLabel lblKmsServerName;
    private JVLabel lblTotalAvailableBandwidth;
    private JVLabel lblBandwidthUnit;
    private JVLabel lblHelpText;
    private JVLabel lblHelpText1;
    private MultilineLabel lblHelpText2;
    private CommonImageButton btnAdvancedProperties;
    private AdvancedDialog advancedDialog;
    /**
     * Maps each host name to that host's ConfigProperty array from the last fetch.
     * stsPropertiesFetched replaces the whole map. updateChangedProperties, resetToDefaults and
     * AdvancedDialog.okButton_clicked change entry values inside the arrays in place, so those
     * same arrays go back to the adapter on save. Until the first fetch completes the map is
     * empty; population then skips its property loops and onValidatePage passes without checks.
     */
    private HashMap mapconfigPropertyListOnHosts;
    private MediaServerPropertyListener configPropertiesListener;
    private StorageServerAdapter storageServerAdapter;
    private JPanel cloudPanel;
    /**
     * Decides what refreshPanel does once attached: true starts a fetch; false means a save is
     * under way, so only the saving status is shown. updateChangedProperties sets it false just
     * before sending. stsPropertiesSaved and portalException set it back to true, so the next
     * refresh loads again.
     */
    private boolean fetchProperties = true;
    /**
     * Scale between the stored THR:AVAIL_BANDWIDTH value and the number shown in
     * txtTotalAvailableBandwidth. populateData divides by it and updateChangedProperties
     * multiplies by it. A stored 104857600 shows as 102400 and saves back as 104857600. The
     * division is integer division, so a stored 1500 shows as 1.
     */
    private final int MULTIPLIER = 1024;
    /**
     * Key under which each main-panel field's Document stores its index constant (METERINGINTERVAL
     * through CONNECTIONRETRYTIMEOUT). MyDocumentListener reads the key back to learn which field
     * fired.
     */
    private final String NAME = "name";
    /**
     * Field indexes stored in the Documents under NAME and switched on in
     * MyDocumentListener.updateLog. Each value must stay distinct and must match a case label
     * there.
     */
    public static final int METERINGINTERVAL = 0;
    public static final int TOTALAVAILABLEBANDWIDTH = 1;
    public static final int SAMPLINGINTERVAL = 2;
    public static final int MAXIMUMCONNECTIONS = 3;
    public static final int CONTAINERAGE = 4;
    public static final int CONNECTIONRETRYTIMEOUT = 5;
    /**
     * Default texts used by resetToDefaults, written either into the main fields or straight into
     * the advanced THR entries of every host. SIX and SEVEN are weekend combo indexes: Saturday
     * and Sunday in the item order built in AdvancedDialog.addComponents. EIGHT and EIGHTEEN are
     * hours of the day.
     */
    public static final String HUNDRED = "100";
    public static final String THREE_HUNDRED = "300";
    public static final String TEN = "10";
    /**
     * Default for the bandwidth field in its displayed scale; saving multiplies it by MULTIPLIER
     * and stores 104857600.
     */
    public static final String DEFAULT_TOTAL_AVAILABLE_BW = "102400";
    public static final String ZERO = "0";
    public static final String SIX = "6";
    public static final String SEVEN = "7";
    public static final String EIGHT = "8";
    public static final String EIGHTEEN = "18";
    /**
     * Upper bound that onValidatePage applies to both the metering interval and the sampling
     * interval. A value equal to it passes; 86401 fails.
     */
    public static final int MAX_LIMIT_METERING_INTERVAL = 86400;
    /**
     * One listener shared by all six main-panel Documents. populateData detaches it while setting
     * text from fetched data, so filling a field does not clear its tri-state and only later edits
     * do.
     */
    private MyDocumentListener myDocumentListener;
    private TriStateTextField txtContainerAge;
    private TriStateTextField txtConnectionRetryTimeout;
    private JVLabel lblContainerAge;
    private JVLabel lblConnectionRetryTimeout;
    private JVLabel lblContainerAgeUnit;
    private JVLabel lblConnectionRetryTimeoutUnit;
    /**
     * Inclusive range for the connection retry timeout checked in onValidatePage: 0 and 60 pass,
     * 61 fails.
     */
    public static final int MAX_LIMIT_CONNECTION_RETRY_TIMEOUT = 60;
    public static final int MIN_LIMIT_CONNECTION_RETRY_TIMEOUT = 0;
    public static final String DEFAULT_CONNECTION_RETRY_TIMEOUT = "5";
    public static final String DEFAULT_CONTAINER_AGE = "30";
    /**
     * Inclusive range for container age; the upper bound equals Integer.MAX_VALUE. The check
     * parses with Long.parseLong, so a larger number is compared as a long and reported as out of
     * range.
     */
    public static final int MAX_LIMIT_CONTAINER_AGE = 2147483647;
    public static final int MIN_LIMIT_CONTAINER_AGE = 0;
    private JPanel jpDeduplication;
    private JTabbedPane tabbedPane;
    /**
     * Recomputed on every getCloudConnectConfiguration call. It decides whether the deduplication
     * fields get the shared listener and whether jpDeduplication is visible, and through that
     * visibility, whether onValidatePage checks them. It also decides whether the sureScale tab is
     * added.
     */
    boolean showDeduplicationPanel = false;
    private JPanel sureScale;
    private JPanel mainContainerPanel;
    private JVLabel sureScaleTitle = null;
    private JVLabel sureScaleInfo = null;

    /**
     * Creates only the non-UI helpers. The components are built later by getMyDisplayComponent,
     * and the map stays empty until a fetch result arrives.
     */
    public CloudConnectConfigNode(HPD parent) {
        super(parent);
        this.configPropertiesListener = new MediaServerPropertyListener();
        this.myDocumentListener = new MyDocumentListener();
        this.mapconfigPropertyListOnHosts = new HashMap();
    }

    @Override
    protected int getSelectedTab() {
        return this.tabbedPane.getSelectedIndex();
    }

    @Override
    protected void getTransferable() {
        // The array is sized by getHostCount and filled from getHostNamesEnum, so both must
        // describe the same hosts; any slot the enumeration does not reach stays null.
        String[] hostnameList = new String[this.pm.getHostCount()];
        int iCount = 0;
        for (Enumeration e = this.pm.getHostNamesEnum(); e.hasMoreElements();) {
            hostnameList[iCount++] = (String) e.nextElement();
        }
        // When the hosts are not cloud-enabled, nothing is fetched and no cloud properties are
        // stored.
        boolean isCloudEnabled = PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier()).
                getServerObjectPortal().isCloudEnabledMediaServer(hostnameList);
        if (isCloudEnabled) {
            this.getCloudConnectConfiguration(false);
        }
    }

    /**
     * Refreshes showDeduplicationPanel, then fetches properties for every enumerated host. With
     * mode true the results go to configPropertiesListener; this is the path refreshPanel uses,
     * and it ends in populateData. With mode false, fetchConfigProperties returns the result
     * directly, and it is handed to setCloudGlobalProperties instead of being stored in
     * mapconfigPropertyListOnHosts.
     */
    private void getCloudConnectConfiguration(boolean mode) {
        this.storageServerAdapter = this.getStorageServerAdapter();
        int i = 0;
        String hostname;
        String[] mediaServerList = new String[this.pm.getHostCount()];
        // Reset before the loop, so a host set with no appliance group hides the deduplication
        // panel again after an earlier set showed it.
        this.showDeduplicationPanel = false;
        boolean isScalableClientLicensed = this.pm.isSureScaleClientLicensed();
        for (Enumeration e = this.pm.getHostNamesEnum(); e.hasMoreElements();) {
            hostname = (String) e.nextElement();
            mediaServerList[i++] = hostname;
            // The flag turns true once isSureScaleClientLicensed returned true and a host has a
            // non-null appliance group name; after that, later hosts are not looked up. Example:
            // licensed, three hosts, the second in a group gives true and the third is skipped.
            // Not licensed gives false whatever the hosts are.
            if (!this.showDeduplicationPanel && isScalableClientLicensed) {
                if (this.pm.getHost(hostname).getApplianceGroupName() != null) {
                    this.showDeduplicationPanel = true;
                }
            }

        }
        if (mode) {
            this.storageServerAdapter.fetchConfigProperties(mediaServerList, this.configPropertiesListener);
        } else {
            this.pm.setCloudGlobalProperties(this.storageServerAdapter.fetchConfigProperties(mediaServerList));
        }
    }

    @Override
    protected JPanel getMyDisplayComponent() {
        this.tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        this.mainContainerPanel = new JPanel(new BorderLayout());
        this.mainContainerPanel.add(tabbedPane, BorderLayout.CENTER);
        this.sureScale = new JPanel(new GridBagLayout());
        this.cloudPanel = new JPanel(new GridBagLayout());
        this.tabbedPane.addTab(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Cloud_Setting_Tab, this.cloudPanel);
        this.jpDeduplication = new JPanel(new GridBagLayout());
        javax.swing.border.CompoundBorder compoundBorder
                = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20), new LineBorder(Color.LIGHT_GRAY));
        // An outer 20-pixel empty margin around a light gray line frames the sureScale content.
        this.sureScale.setBorder(compoundBorder);
        this.jpDeduplication.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_DeduplicationHelpText);
        GUIHelper.addTo(sureScale, this.jpDeduplication, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 20, 30, 20), 1.0d, 1.0d, 1, 1);
        this.lblContainerAge = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_ContainerAge);
        // Copies the label's computed preferred size and sets it explicitly; the labels below
        // repeat the same pattern.
        Dimension ddd = new Dimension(this.lblContainerAge.getPreferredSize());
        this.lblContainerAge.setPreferredSize(ddd);
        sureScaleTitle = new JVLabel("<html><b>" + vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Title + "</b></html>");
        Dimension d = new Dimension(sureScaleTitle.getPreferredSize());
        sureScaleTitle.setPreferredSize(d);
        javax.swing.border.CompoundBorder border = BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10, 5, 5, 10), new LineBorder(null));
        // The info label combines an icon loaded from URL_GF_infobubble with two HTML paragraphs
        // separated by a line break.
        ImageIcon ii = new ImageIcon(Util.getImage(URL_GF_infobubble));
        String str = "<html><p>" + vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Info_p1 + "</p>"
                + "<p>" + "<br>" + vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Info_p2 + "</p>"
                + "</html>";
        sureScaleInfo = new JVLabel(str, ii, JVLabel.LEADING);
        sureScaleInfo.setFont(new Font(null, Font.PLAIN, 12));
        sureScaleInfo.setOpaque(true);
        Dimension d1 = new Dimension(sureScaleInfo.getPreferredSize());
        sureScaleInfo.setPreferredSize(d1);
        sureScaleInfo.setBorder(border);
        // Layout of jpDeduplication: the title in row 0 and the info text in row 1, each spanning
        // six columns. Container age follows in row 2 and connection retry timeout in row 3, each
        // as label, field and unit.
        GUIHelper.addTo(this.jpDeduplication, sureScaleTitle, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 0), 0.5d, 0.0d,
                        6, 1);
        GUIHelper.addTo(this.jpDeduplication, sureScaleInfo, 0, 1,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 20, 0), 0.5d, 0.0d,
                        6, 1);
        GUIHelper.addTo(this.jpDeduplication, this.lblContainerAge, 0, 2,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
        this.txtContainerAge = new TriStateTextField();
        // MyDocumentListener.updateLog parses this tag on every event, so each Document it is
        // attached to needs one; the other numeric fields below are tagged the same way.
        this.txtContainerAge.getDocument().putProperty(this.NAME, this.CONTAINERAGE);
        this.txtContainerAge.allowPositiveNumericOnly(true);
        this.txtContainerAge.setMaximumLength(5);
        Dimension ddd3 = new Dimension(this.txtContainerAge.getPreferredSize());
        ddd3.width = 100;
        this.txtContainerAge.setPreferredSize(ddd3);
        this.lblContainerAge.setLabelFor(this.txtContainerAge);
        GUIHelper.addTo(
                this.jpDeduplication, this.txtContainerAge, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 0), 0.5, 0.0, 1, 1);
        this.lblContainerAgeUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Days);
        JVLabel lblDisableContainerAging = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Disable_Container_Aging);

        lblDisableContainerAging.setFont(lblDisableContainerAging.getFont().deriveFont(Font.PLAIN));
        GUIHelper.addTo(this.jpDeduplication, this.lblContainerAgeUnit, 2, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.5d, 0.0d, 1, 1);
        GUIHelper.addTo(this.jpDeduplication, lblDisableContainerAging, 3, 2,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0.5d, 0.0d, 0, 1);
        this.lblConnectionRetryTimeout = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_ConnectionRetryTimeout);
        ddd = new Dimension(this.lblConnectionRetryTimeout.getPreferredSize());
        this.lblConnectionRetryTimeout.setPreferredSize(ddd);
        GUIHelper.addTo(this.jpDeduplication, this.lblConnectionRetryTimeout, 0, 3,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
        this.txtConnectionRetryTimeout = new TriStateTextField();
        this.txtConnectionRetryTimeout.getDocument().putProperty(this.NAME, this.CONNECTIONRETRYTIMEOUT);
        this.txtConnectionRetryTimeout.allowPositiveNumericOnly(true);
        this.txtConnectionRetryTimeout.setMaximumLength(3);
        Dimension ddd5 = new Dimension(this.txtConnectionRetryTimeout.getPreferredSize());
        ddd5.width = 100;
        this.txtConnectionRetryTimeout.setPreferredSize(ddd5);
        this.lblConnectionRetryTimeout.setLabelFor(this.txtConnectionRetryTimeout);
        GUIHelper.addTo(this.jpDeduplication, this.txtConnectionRetryTimeout, 1, 3,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 0), 0.5d, 0.0d, 1, 1);
        this.lblConnectionRetryTimeoutUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Minutes);
        GUIHelper.addTo(this.jpDeduplication, this.lblConnectionRetryTimeoutUnit, 2, 3,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0.5d, 0.0d, 0, 1);
        JPanel encryptionPanel = new JPanel(new GridBagLayout());
        // Encryption section: one row holding the read-only KMS server name.
        encryptionPanel.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Encryption));
        encryptionPanel.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_EncryptionHelpText);
        GUIHelper.addTo(this.cloudPanel, encryptionPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0, 1, 1);
        this.lblKmsServerName = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_KMSServerName_HP);
        GUIHelper.addTo(encryptionPanel, this.lblKmsServerName, 0, 0,
                                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
        this.txtKmsServerName = new CommonTextField();
        Dimension d5 = new Dimension(this.txtKmsServerName.getPreferredSize());
        d5.width = 250;
        this.txtKmsServerName.setPreferredSize(d5);
        // Read-only. The field is filled from CRYPT:KMS_SERVER of the first host in the map, and
        // updateChangedProperties has no branch for it, so it is never written back.
        this.txtKmsServerName.setEditable(false);
        this.lblKmsServerName.setLabelFor(this.txtKmsServerName);
        GUIHelper.addTo(encryptionPanel, this.txtKmsServerName, 1, 0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0.0d, 0.0d, 1, 1);

        JPanel meteringPanel = new JPanel(new GridBagLayout());
        meteringPanel.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Metering));
        meteringPanel.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringHelpText);
        GUIHelper.addTo(this.cloudPanel, meteringPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0, 1, 1);
        this.lblMeteringInterval = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringInterval);
        ddd = new Dimension(this.lblMeteringInterval.getPreferredSize());
        this.lblMeteringInterval.setPreferredSize(ddd);
        GUIHelper.addTo(
                meteringPanel, this.lblMeteringInterval, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
        this.txtMeteringInterval = new TriStateTextField();
        this.txtMeteringInterval.getDocument().putProperty(this.NAME, this.METERINGINTERVAL);
        this.txtMeteringInterval.allowPositiveNumericOnly(true);
        this.txtMeteringInterval.setMaximumLength(5);
        Dimension ddd8 = new Dimension(this.txtMeteringInterval.getPreferredSize());
        ddd8.width = 100;
        this.txtMeteringInterval.setPreferredSize(ddd8);
        this.lblMeteringInterval.setLabelFor(this.txtMeteringInterval);
        GUIHelper.addTo(
                meteringPanel, this.txtMeteringInterval, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
        this.lblMeteringIntervalUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit);
        GUIHelper.addTo(meteringPanel, this.lblMeteringIntervalUnit, 2, 0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.5d, 0.0d, 0, 1);
        JPanel throttlingPanel = new JPanel(new GridBagLayout());
        throttlingPanel.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Throttling));
        throttlingPanel.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText);
        GUIHelper.addTo(
                this.cloudPanel, throttlingPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
                0.0d, 0.0d, 1, 1);
        // Two plain-font help lines head the throttling section, above the total bandwidth and
        // sampling interval rows and the advanced button.
        this.lblHelpText = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText1);
        this.lblHelpText1 = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ThrottlingHelpText2);
        Font fnt = this.lblHelpText.getFont();
        this.lblHelpText.setFont(fnt.deriveFont(Font.PLAIN));
        this.lblHelpText1.setFont(fnt.deriveFont(Font.PLAIN));
        this.lblTotalAvailableBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidth);
        this.txtTotalAvailableBandwidth = new TriStateTextField();
        this.txtTotalAvailableBandwidth.getDocument().putProperty(this.NAME, this.TOTALAVAILABLEBANDWIDTH);
        this.txtTotalAvailableBandwidth.allowPositiveNumericOnly(true);
        this.txtTotalAvailableBandwidth.setMaximumLength(10);
        Dimension ddd11 = new Dimension(this.txtTotalAvailableBandwidth.getPreferredSize());
        ddd11.width = 100;
        this.txtTotalAvailableBandwidth.setPreferredSize(ddd11);
        this.lblTotalAvailableBandwidth.setLabelFor(this.txtTotalAvailableBandwidth);
        this.lblBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_TotalAvailableBandwidthUnit);
        this.lblSamplingInterval = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_SamplingInterval);
        this.txtSamplingInterval = new TriStateTextField();
        this.txtSamplingInterval.getDocument().putProperty(this.NAME, this.SAMPLINGINTERVAL);
        this.txtSamplingInterval.allowPositiveNumericOnly(true);
        this.txtSamplingInterval.setMaximumLength(10);
        Dimension ddd13 = new Dimension(this.txtSamplingInterval.getPreferredSize());
        ddd13.width = 100;
        this.txtSamplingInterval.setPreferredSize(ddd13);
        this.lblSamplingInterval.setLabelFor(this.txtSamplingInterval);
        this.lblSamplingIntervalUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MeteringUnit);
        this.btnAdvancedProperties = new CommonImageButton(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
        // The first click builds the dialog, whose constructor lays out the fields and fills them
        // from the map. Later clicks reuse it and call setFields, so the derived amounts follow
        // any total bandwidth typed on the main panel since. The reference is cleared on cancel,
        // when a new fetch arrives, and after onValidatePage passes; the next click then rebuilds
        // the dialog from the map.
        this.btnAdvancedProperties.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                if (CloudConnectConfigNode.this.advancedDialog == null) {
                    CloudConnectConfigNode.this.advancedDialog = new AdvancedDialog();
                } else {
                    CloudConnectConfigNode.this.advancedDialog.setFields();
                }
                CloudConnectConfigNode.this.advancedDialog.setVisible(true);
            }
        });
        GUIHelper.addTo(throttlingPanel, this.lblHelpText, 0, 0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0d, 0d, 0, 1);
        GUIHelper.addTo(throttlingPanel, this.lblHelpText1, 0, 1,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0d, 0d, 0, 1);
        GUIHelper.addTo(
                throttlingPanel, this.lblTotalAvailableBandwidth, 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(
                throttlingPanel, this.txtTotalAvailableBandwidth, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0),
                0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(
                throttlingPanel, this.lblBandwidthUnit, 2, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(
                throttlingPanel, this.lblSamplingInterval, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 5, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(
                throttlingPanel, this.txtSamplingInterval, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 0),
                0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(
                throttlingPanel, this.lblSamplingIntervalUnit, 2, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 5, 0), 0.0d, 0.0d, 1, 1);
        // The advanced button spans three columns on its own row, below the sampling interval.
        GUIHelper.addTo(
                throttlingPanel, this.btnAdvancedProperties, 0, 4, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, 0, 10, 10), 1.00d, 0.0d, 3, 1);

        JPanel networkPanel = new JPanel(new GridBagLayout());
        networkPanel.setBorder(new TitledBorder(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnections));
        networkPanel.setToolTipText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnectionsHelpText);
        GUIHelper.addTo(
                this.cloudPanel, networkPanel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0d, 0.0d, 1, 1);
        this.lblHelpText2 = new MultilineLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_NetworkConnectionsHelpText2, 2, 40);
        this.lblHelpText2.setFont(fnt.deriveFont(Font.PLAIN));
        GUIHelper.addTo(
                networkPanel, this.lblHelpText2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0.0d, 0.0d, 0, 2);
        this.lblMaximumConnections = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_MaximumConnections);
        GUIHelper.addTo(
                networkPanel, this.lblMaximumConnections, 0, 2, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
        this.txtMaximumConnections = new TriStateTextField();
        this.txtMaximumConnections.getDocument().putProperty(this.NAME, this.MAXIMUMCONNECTIONS);
        this.txtMaximumConnections.allowPositiveNumericOnly(true);
        this.txtMaximumConnections.setMaximumLength(10);
        Dimension ddd17 = new Dimension(this.txtMaximumConnections.getPreferredSize());
        ddd17.width = 100;
        this.txtMaximumConnections.setPreferredSize(ddd17);
        this.lblMaximumConnections.setLabelFor(this.txtMaximumConnections);
        GUIHelper.addTo(
                networkPanel, this.txtMaximumConnections, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 10, 0), 1.0, 0.0, 1, 1);
        // Kept hidden until populateData decides from showDeduplicationPanel.
        this.jpDeduplication.setVisible(false);
        return this.mainContainerPanel;
    }

    /**
     * Shows or hides the whole tabbed content; populateData shows it once data has arrived.
     */
    private void setComponentsVisibility(boolean flag) {
        this.mainContainerPanel.setVisible(flag);
    }

    @Override
    protected int getNodeID() {
        return 59;
    }

    @Override
    protected void refreshPanel(boolean postAttached) {
        if (postAttached) {
            if (this.fetchProperties) {
                this.hpd.startAnimation();
                this.hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_LoadingThrotllingConfiguration);
                this.getCloudConnectConfiguration(true);
            } else {
                this.hpd.startAnimation();
                this.hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SavingThrotllingConfiguration);
            }
        }

    }
    /**
     * Fills the main panel from the fetched map. It takes property names from one host's array
     * and, for each known name, asks isPropertySame whether every host agrees. If so, the value is
     * shown with tri-state off; otherwise tri-state is turned on and the text is left as it was.
     * Afterwards the shared listener is reattached, the deduplication panel and tab are shown or
     * hidden, and the animation started by refreshPanel is stopped.
     */
    private void populateData() {
        setComponentsVisibility(true);
        // Removed before any setText so filling a field does not clear its tri-state through
        // MyDocumentListener. On the first fill nothing is attached yet, and removing an absent
        // listener does nothing.
        this.txtMeteringInterval.getDocument().removeDocumentListener(this.myDocumentListener);
        this.txtTotalAvailableBandwidth.getDocument().removeDocumentListener(this.myDocumentListener);
        this.txtSamplingInterval.getDocument().removeDocumentListener(this.myDocumentListener);
        this.txtMaximumConnections.getDocument().removeDocumentListener(this.myDocumentListener);
        this.txtContainerAge.getDocument().removeDocumentListener(this.myDocumentListener);
        this.txtConnectionRetryTimeout.getDocument().removeDocumentListener(this.myDocumentListener);
        if (this.mapconfigPropertyListOnHosts.size() > 0) {
            // Which host comes first depends on HashMap iteration order. For every property except
            // the KMS server name this makes no difference: a value is shown only when
            // isPropertySame finds it on every host, and when hosts differ, nothing from this host
            // is shown.
            Map.Entry<String, ConfigProperty[]> firstValue = (Map.Entry<String, ConfigProperty[]>) this.mapconfigPropertyListOnHosts.entrySet().iterator().next();
            ConfigProperty[] allConfigProperty = firstValue.getValue();
            for (ConfigProperty associatedConfigProperty : allConfigProperty) {
                if (associatedConfigProperty.name.equalsIgnoreCase("METER:INTERVAL") ) {
                    // Tri-state is switched off explicitly before setText, because with the
                    // listener detached, setText alone would not change it.
                    if (this.isPropertySame("METER:INTERVAL", associatedConfigProperty.value.toString())) {
                        this.txtMeteringInterval.setTriStateBehavior(false);
                        this.txtMeteringInterval.setText(associatedConfigProperty.value.toString());
                    } else {
                        this.txtMeteringInterval.setTriStateBehavior(true);
                    }
                } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
                    if (this.isPropertySame("THR:DEFAULT_MAX_CONNECTIONS", associatedConfigProperty.value.toString())) {
                        this.txtMaximumConnections.setTriStateBehavior(false);
                        this.txtMaximumConnections.setText(associatedConfigProperty.value.toString());
                    } else {
                        this.txtMaximumConnections.setTriStateBehavior(true);
                    }
                } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:AVAIL_BANDWIDTH")) {
                    if (this.isPropertySame("THR:AVAIL_BANDWIDTH", associatedConfigProperty.value.toString())) {
                        this.txtTotalAvailableBandwidth.setTriStateBehavior(false);
                        // Converts the stored amount to the displayed scale by integer division,
                        // e.g. 52428800 / 1024 = 51200.
                        long totalBW = Long.parseLong(associatedConfigProperty.value.toString()) / this.MULTIPLIER;
                        this.txtTotalAvailableBandwidth.setText(String.valueOf(totalBW));
                    } else {
                        this.txtTotalAvailableBandwidth.setTriStateBehavior(true);
                    }
                } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:SAMPLE_INTERVAL")) {
                    if (this.isPropertySame("THR:SAMPLE_INTERVAL", associatedConfigProperty.value.toString())) {
                        this.txtSamplingInterval.setTriStateBehavior(false);
                        this.txtSamplingInterval.setText(associatedConfigProperty.value.toString());
                    } else {
                        this.txtSamplingInterval.setTriStateBehavior(true);
                    }
                } else if (associatedConfigProperty.name.equalsIgnoreCase("CRYPT:KMS_SERVER")) {
                    // Shown from this host without an agreement check; the field is read-only.
                    this.txtKmsServerName.setText(associatedConfigProperty.value.toString());
                } else if (associatedConfigProperty.name.equalsIgnoreCase("DEDUP:CONTAINER_AGE")) {
                    if (this.isPropertySame("DEDUP:CONTAINER_AGE", associatedConfigProperty.value.toString())) {
                        this.txtContainerAge.setTriStateBehavior(false);
                        this.txtContainerAge.setText(associatedConfigProperty.value.toString());
                    } else {
                        this.txtContainerAge.setTriStateBehavior(true);
                    }
                } else if (associatedConfigProperty.name.equalsIgnoreCase("DEDUP:RETRY_TIMEOUT")) {
                    if (this.isPropertySame("DEDUP:RETRY_TIMEOUT", associatedConfigProperty.value.toString())) {
                        this.txtConnectionRetryTimeout.setTriStateBehavior(false);
                        this.txtConnectionRetryTimeout.setText(associatedConfigProperty.value.toString());
                    } else {
                        this.txtConnectionRetryTimeout.setTriStateBehavior(true);
                    }
                }
            }
        }
        // Reattached only after every field is set, so from here on, text changes come from the
        // user or from resetToDefaults.
        this.txtMeteringInterval.getDocument().addDocumentListener(this.myDocumentListener);
        this.txtTotalAvailableBandwidth.getDocument().addDocumentListener(this.myDocumentListener);
        this.txtSamplingInterval.getDocument().addDocumentListener(this.myDocumentListener);
        this.txtMaximumConnections.getDocument().addDocumentListener(this.myDocumentListener);
        // The deduplication fields get the listener only when their panel is shown. Otherwise,
        // resetToDefaults setting their text leaves their tri-state unchanged.
        if (this.showDeduplicationPanel) {
            this.txtContainerAge.getDocument().addDocumentListener(this.myDocumentListener);
            this.txtConnectionRetryTimeout.getDocument().addDocumentListener(this.myDocumentListener);
        }
        // onValidatePage tests this visibility before checking the deduplication fields.
        this.jpDeduplication.setVisible(this.showDeduplicationPanel);
        // Appends the sureScale panel as the second tab when the deduplication settings apply.
        if(this.showDeduplicationPanel){
            this.tabbedPane.addTab(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SureScale_Setting_Tab, this.sureScale);
        }
        // Ends the animation begun in refreshPanel.
        this.hpd.stopAnimation();
        this.hpd.setStatusText("");
    }

    @Override
    protected String updateChangedProperties() {
        this.hpd.startAnimation();
        this.hpd.setStatusText(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_SavingThrotllingConfiguration);
        this.storageServerAdapter = this.getStorageServerAdapter();
        // Iterates the map's own arrays, not copies, so the assignments below change the data that
        // updateConfigProperties receives.
        for (ConfigProperty[] allConfigProperty : (Collection<ConfigProperty[]>) this.mapconfigPropertyListOnHosts.values()) {
            if (allConfigProperty.length > 0) {
                for (int j = 0, count = allConfigProperty.length; j < count; j++) {
                    ConfigProperty associatedConfigProperty = allConfigProperty[j];
                    if (associatedConfigProperty.name.equalsIgnoreCase("METER:INTERVAL") ) {
                        if(!this.txtMeteringInterval.isTriState()){
                            // Stored as typed, with no scaling, unlike the bandwidth entry.
                            allConfigProperty[j].value = this.txtMeteringInterval.getText();
                        }
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:DEFAULT_MAX_CONNECTIONS")) {
                        if(!this.txtMaximumConnections.isTriState()){
                            allConfigProperty[j].value = this.txtMaximumConnections.getText();
                        }
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:AVAIL_BANDWIDTH")) {
                        if(!this.txtTotalAvailableBandwidth.isTriState()){
                            // Scales the displayed amount back up, e.g. 100 becomes 102400.
                            // parseLong needs numeric text here.
                            long totalBW = Long.parseLong(this.txtTotalAvailableBandwidth.getText()) * this.MULTIPLIER;
                            allConfigProperty[j].value = String.valueOf(totalBW);
                        }
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:SAMPLE_INTERVAL")) {
                        if(!this.txtSamplingInterval.isTriState()){
                            allConfigProperty[j].value = this.txtSamplingInterval.getText();
                        }
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("DEDUP:CONTAINER_AGE")) {
                        if(!this.txtContainerAge.isTriState()){
                            allConfigProperty[j].value = this.txtContainerAge.getText();
                        }
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("DEDUP:RETRY_TIMEOUT")) {
                        if(!this.txtConnectionRetryTimeout.isTriState()){
                            allConfigProperty[j].value = this.txtConnectionRetryTimeout.getText();
                        }
                    }
                }
            }
        }
        // Set before the update starts, so a refreshPanel call while the save runs shows the
        // saving status instead of starting a fetch.
        this.fetchProperties = false;
        this.storageServerAdapter.updateConfigProperties(this.mapconfigPropertyListOnHosts, this.configPropertiesListener);
        return null;
    }

    @Override
    protected String getDisplayName() {
        return SS_CloudConnect;
    }

    @Override
    protected ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_CLOUD_CONNECT_CONFIG);
    }

    @Override
    protected void resetToDefaults() {
        this.txtMeteringInterval.setText(THREE_HUNDRED);
        this.txtMaximumConnections.setText(TEN);
        // This default is in the displayed scale; saving stores 102400 * 1024 = 104857600.
        this.txtTotalAvailableBandwidth.setText(DEFAULT_TOTAL_AVAILABLE_BW);
        this.txtSamplingInterval.setText(ZERO);
        this.txtContainerAge.setText(DEFAULT_CONTAINER_AGE);
        this.txtConnectionRetryTimeout.setText(DEFAULT_CONNECTION_RETRY_TIMEOUT);
        for (ConfigProperty[] allConfigProperty : (Collection<ConfigProperty[]>) this.mapconfigPropertyListOnHosts.values()) {
            if (allConfigProperty.length > 0) {
                for (int j = 0, count = allConfigProperty.length; j < count; j++) {
                    ConfigProperty associatedConfigProperty = allConfigProperty[j];
                    // Advanced defaults: 100 percent for read, for write and for each period's
                    // allocation; work time from hour 8 to 18; off time from 18 to 8; weekend
                    // combo indexes 6 to 7.
                    if (associatedConfigProperty.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.HUNDRED;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.HUNDRED;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.EIGHT;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.EIGHTEEN;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.HUNDRED;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.EIGHTEEN;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.EIGHT;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.HUNDRED;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_START")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.SIX;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_END")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.SEVEN;
                    } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
                        allConfigProperty[j].value = CloudConnectConfigNode.HUNDRED;
                    }
                }
            }
        }
    }

     @Override
    protected boolean onValidatePage() {
        boolean isValid = true;
         // Only the first map entry's array length is inspected for this gate.
         if(this.mapconfigPropertyListOnHosts.size() > 0 && ((Map.Entry<String, ConfigProperty[]>)this.mapconfigPropertyListOnHosts.entrySet().iterator().next()).getValue().length > 1){
             if(this.jpDeduplication.isVisible() && (this.txtContainerAge.getText().trim().length() == 0)){
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ContainerAge);
            } else if(this.jpDeduplication.isVisible() && !this.txtContainerAge.isTriState() && (Long.parseLong(this.txtContainerAge.getText().trim()) < MIN_LIMIT_CONTAINER_AGE || Long.parseLong(this.txtContainerAge.getText().trim()) > MAX_LIMIT_CONTAINER_AGE)){
                        isValid = false;
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ContainerAgeLimit);
            } else if(this.jpDeduplication.isVisible() && (this.txtConnectionRetryTimeout.getText().trim().length() == 0)) {
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ConnectionRetryTimeout);
            } else  if(this.jpDeduplication.isVisible() && !this.txtConnectionRetryTimeout.isTriState() && (Long.parseLong(this.txtConnectionRetryTimeout.getText().trim()) < MIN_LIMIT_CONNECTION_RETRY_TIMEOUT || Long.parseLong(this.txtConnectionRetryTimeout.getText().trim()) > MAX_LIMIT_CONNECTION_RETRY_TIMEOUT)){
                        isValid = false;
                        showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Provide_ConnectionRetryTimeoutLimit);
            } else if(this.txtMeteringInterval.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MeteringInterval);
            }  else if(!this.txtMeteringInterval.isTriState() && Long.parseLong(this.txtMeteringInterval.getText().trim()) > MAX_LIMIT_METERING_INTERVAL) {
                isValid = false;
                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MeteringIntervalLimit);
            } else if(this.txtTotalAvailableBandwidth.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_TotalAvailableBandwidth);
            } else if(!this.txtTotalAvailableBandwidth.isTriState() && Long.parseLong(this.txtTotalAvailableBandwidth.getText().trim()) <= 0){
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_TotalAvailableBandwidthLimit);
            } else if(this.txtSamplingInterval.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_SamplingInterval);
            }  else if(!this.txtSamplingInterval.isTriState() && Long.parseLong(this.txtSamplingInterval.getText().trim()) > MAX_LIMIT_METERING_INTERVAL) {
                isValid = false;
                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_SamplingIntervalLimit);
            } else if(this.txtMaximumConnections.getText().trim().length() == 0) {
                    isValid = false;
                    showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MaximumConnections);
            }else if(!this.txtMaximumConnections.isTriState() && Long.parseLong(this.txtMaximumConnections.getText().trim()) <= 0){
                isValid = false;
                showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_MaximumConnectionsLimit);
            } 
            // On success the dialog is dropped so its next opening reloads from the map; its edits
            // were already copied into the map on OK.
            if(isValid && this.advancedDialog != null){
                this.advancedDialog.dispose();
                this.advancedDialog = null;
            }
         }
        return isValid;
     }
     
     private void showErrorMessage(String message){
        // Uses ERROR_Invalid_Input as the title and disposes the dialog after setVisible returns.
        AttentionDialog dlg = new AttentionDialog(this.hpd, message, ERROR_Invalid_Input);
        dlg.setVisible(true);
        dlg.dispose();
     }

    @Override
    protected void defaultsClicked() {
        resetToDefaults();
    }

    @Override
    protected void setBtnsState() {
        // The defaults button is enabled whatever the field contents.
        btn_defaults.setEnabled(true);
    }

    /**
     * Lazily creates one adapter and reuses it for every fetch and update this node makes.
     */
    private StorageServerAdapter getStorageServerAdapter() {
        if (this.storageServerAdapter == null) {
            this.storageServerAdapter = new StorageServerAdapter(HPDManager.getUIArgumentSupplier());
        }
        return this.storageServerAdapter;
    }

    /**
     * Receives the adapter's fetch and update results and moves the node between its loading,
     * shown and saving states.
     */
    class MediaServerPropertyListener implements ISTSPropertiesActionListener {

        @Override
        public void portalException(PortalExceptionEvent e) {
            CloudConnectConfigNode.this.debugPrint(4, e.getPortalException().getMessage());
            CloudConnectConfigNode.this.hpd.stopAnimation();
            CloudConnectConfigNode.this.hpd.setStatusText("");
            CloudConnectConfigNode.this.fetchProperties = true;
            if (CloudConnectConfigNode.this.hpd.getSelectedNode().getNodeID() == 59 && CloudConnectConfigNode.this.hpd.isShowing()) {
                AttentionDialog.showMessageDialog(
                        CloudConnectConfigNode.this.hpd,
                        vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Unable_to_Fetch_Scalable_Storage_settings + ": " + e.getPortalException().getMessage());
            }

        }

        @Override
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
            CloudConnectConfigNode.this.mapconfigPropertyListOnHosts = (HashMap) event.getData();
            if(CloudConnectConfigNode.this.advancedDialog != null ){
                CloudConnectConfigNode.this.advancedDialog.dispose();
                CloudConnectConfigNode.this.advancedDialog = null;
            }
            CloudConnectConfigNode.this.populateData();
        }

        @Override
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            CloudConnectConfigNode.this.debugPrint(4, "MediaServerPropertyListener::stsPropertiesSaved");
            CloudConnectConfigNode.this.fetchProperties = true;
            CloudConnectConfigNode.this.refreshPanel(true);
        }
    }

    /**
     * Dialog for the throttling schedule: read and write bandwidth percentages, plus three
     * periods: work time (WT), off time (OT) and weekend (WK). Each period has a start, an end and
     * an allocated percentage. A period's allocated amount is totalAvailableBandwidth × percent /
     * 100, and its read and write amounts are that allocated amount × the read or write percent /
     * 100. A period's percent and amount fields update each other through document listeners; the
     * read and write amount fields only display results.
     */
    private class AdvancedDialog extends BaseDialog implements FocusListener {

        private JVLabel lblReadBandwidth;
        private JVLabel lblReadBandwidthPercent;
        private JVLabel lblWriteBandwidth;
        private JVLabel lblWriteBandwidthPercent;
        private JVLabel lblWorktime;
        private JVLabel lblOfftime;
        private JVLabel lblWeekend;
        private JVLabel lblStart;
        private JVLabel lblEnd;
        private JVLabel lblBandwidthAllocatedPercent;
        private JVLabel lblBandwidthAllocatedUnit;
        private JVLabel lblReadBandwidthUnit;
        private JVLabel lblWriteBandwidthUnit;
        private LightComboBox cmbWeekendStart;
        private LightComboBox cmbWeekendEnd;
        private TimeSpinner tsStartWorkTime;
        private TimeSpinner tsEndWorkTime;
        private TimeSpinner tsStartOffTime;
        private TimeSpinner tsEndOffTime;
        private TriStateTextField txtBandwidthAllocatedPercentWT;
        private TriStateTextField txtBandwidthAllocatedUnitWT;
        private TriStateTextField txtReadBandwidthUnitWT;
        private TriStateTextField txtWriteBandwidthUnitWT;
        private TriStateTextField txtBandwidthAllocatedPercentOT;
        private TriStateTextField txtBandwidthAllocatedUnitOT;
        private TriStateTextField txtReadBandwidthUnitOT;
        private TriStateTextField txtWriteBandwidthUnitOT;
        private TriStateTextField txtBandwidthAllocatedPercentWK;
        private TriStateTextField txtBandwidthAllocatedUnitWK;
        private TriStateTextField txtReadBandwidthUnitWK;
        private TriStateTextField txtWriteBandwidthUnitWK;
        private TriStateTextField txtReadBandwidth;
        private TriStateTextField txtWriteBandwidth;
        /**
         * Total taken from the main panel's bandwidth field at construction and in setFields. It
         * keeps its old value (0 at first) when that field is empty or shows SS_Multiple. With 0,
         * every amount derived from a percent is 0, and the amount listeners leave the percent
         * value as it was.
         */
        long totalAvailableBandwidth = 0;
        long readBandwidth = 0;
        long writeBandwidth = 0;
        long bandwidthAllocatedPercentWT = 0;
        long bandwidthAllocatedPercentOT = 0;
        long bandwidthAllocatedPercentWK = 0;
        long bandwidthAllocatedUnitWT = 0;
        long bandwidthAllocatedUnitOT = 0;
        long bandwidthAllocatedUnitWK = 0;
        long bandwidthReadUnitWT = 0;
        long bandwidthReadUnitOT = 0;
        long bandwidthReadUnitWK = 0;
        long bandwidthWriteUnitWT = 0;
        long bandwidthWriteUnitOT = 0;
        long bandwidthWriteUnitWK = 0;
        /**
         * Re-entry guards for the two-way link. A percent listener clears percentComplete while it
         * writes the amount field, so that field's listener skips, and an amount listener clears
         * unitComplete while it writes the percent field. Without them, each write would trigger
         * the other side, and integer rounding could change what the user typed. With a total of
         * 150, typing 1 percent gives 150 × 1 / 100 = 1, and deriving back gives 100 × 1 / 150 =
         * 0.
         */
        private boolean percentComplete = true;
        private boolean unitComplete = true;

        /**
         * addComponents must run first, because populateData sets text on the fields it creates
         * and then calls setFields.
         */
        public AdvancedDialog() {
            super(CloudConnectConfigNode.this.hpd,
                    vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AdvancedThrottlingConfiguration,
                    true, null);
            addComponents();
            populateData();
        }

        /**
         * Builds one grid: rows for read and write percent, a header row naming the three periods
         * in columns 1 to 3, and start and end rows. Below them come rows for allocated percent,
         * allocated amount, read amount and write amount. Each editable control registers this
         * dialog as focus listener, which drives the status text.
         */
        private void addComponents() {
            // Takes the starting total from the main panel unless that field is empty or shows
            // SS_Multiple; parseLong needs plain digits there.
            if(!"".equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                this.totalAvailableBandwidth  = Long.parseLong(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText());
            }
            setLayout(new BorderLayout());
            JPanel mainPanel = new JPanel(new GridBagLayout());
            JPanel bandwidthPanel = new JPanel(new GridBagLayout());
            bandwidthPanel.setBorder(new TitledBorder(""));
            this.lblReadBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ReadBandwidth);
            this.lblReadBandwidthPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
            this.txtReadBandwidth = new TriStateTextField();
            this.txtReadBandwidth.addFocusListener(this);
            this.txtReadBandwidth.allowPositiveNumericOnly(true);
            this.txtReadBandwidth.setMaximumLength(3);
            // Recomputes the three read amounts whenever the read percent text changes. A number
            // is parsed and used even above 100, which only shows an error; each period's read
            // amount = its allocated amount × percent / 100, so allocated 51200 with 25 gives
            // 12800. SS_Multiple in the field puts SS_Multiple in the three amounts and leaves
            // tri-state on; empty text shows 0 in each. readBandwidth is reset to 0 first, so
            // empty or SS_Multiple text counts as 0 in later derivations.
            this.txtReadBandwidth.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    updateLog(event);
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    updateLog(event);
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.readBandwidth = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.readBandwidth = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.readBandwidth > 100) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RBPercent);
                            }
                            AdvancedDialog.this.bandwidthReadUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.readBandwidth / 100;
                            AdvancedDialog.this.txtReadBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWT));
                            AdvancedDialog.this.bandwidthReadUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.readBandwidth / 100;
                            AdvancedDialog.this.txtReadBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitOT));
                            AdvancedDialog.this.bandwidthReadUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.readBandwidth / 100;
                            AdvancedDialog.this.txtReadBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWK));
                            AdvancedDialog.this.txtReadBandwidth.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        } else if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtReadBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else if ("".equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtReadBandwidthUnitWT.setText("0");
                            AdvancedDialog.this.txtReadBandwidthUnitOT.setText("0");
                            AdvancedDialog.this.txtReadBandwidthUnitWK.setText("0");
                            AdvancedDialog.this.txtReadBandwidth.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RB);
                    }

                }
            });

            this.lblReadBandwidth.setLabelFor(this.txtReadBandwidth);
            GUIHelper.addTo(bandwidthPanel, this.lblReadBandwidth, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            GUIHelper.addTo(bandwidthPanel, this.txtReadBandwidth, 1, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            GUIHelper.addTo(bandwidthPanel, this.lblReadBandwidthPercent, 2, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0.0d, 0.0d, 0, 1);
            this.lblWriteBandwidth = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_WriteBandwidth);
            this.lblWriteBandwidthPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Percent);
            this.txtWriteBandwidth = new TriStateTextField();
            this.txtWriteBandwidth.addFocusListener(this);
            this.txtWriteBandwidth.allowPositiveNumericOnly(true);
            this.txtWriteBandwidth.setMaximumLength(3);
            // Same as the read listener, but for the write percent and the three write amounts.
            this.txtWriteBandwidth.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    updateLog(event);
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    updateLog(event);
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.writeBandwidth = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.writeBandwidth = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.writeBandwidth > 100) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WBPercent);
                            }
                            AdvancedDialog.this.bandwidthWriteUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.writeBandwidth / 100;
                            AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWT));
                            AdvancedDialog.this.bandwidthWriteUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.writeBandwidth / 100;
                            AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitOT));
                            AdvancedDialog.this.bandwidthWriteUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.writeBandwidth / 100;
                            AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWK));
                            AdvancedDialog.this.txtWriteBandwidth.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        } else if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else if ("".equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtWriteBandwidthUnitWT.setText("0");
                            AdvancedDialog.this.txtWriteBandwidthUnitOT.setText("0");
                            AdvancedDialog.this.txtWriteBandwidthUnitWK.setText("0");
                            AdvancedDialog.this.txtWriteBandwidth.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WB);
                    }

                }
            });
            this.lblWriteBandwidth.setLabelFor(this.txtWriteBandwidth);
            GUIHelper.addTo(bandwidthPanel, this.lblWriteBandwidth, 0, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
            GUIHelper.addTo(bandwidthPanel, this.txtWriteBandwidth, 1, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 0), 0.0d, 0.0d, 1, 1);
            GUIHelper.addTo(bandwidthPanel, this.lblWriteBandwidthPercent, 2, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 0), 0.0d, 0.0d, 0, 1);
            this.lblWorktime = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Worktime);
            GUIHelper.addTo(bandwidthPanel, this.lblWorktime, 1, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblOfftime = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Offtime);
            GUIHelper.addTo(bandwidthPanel, this.lblOfftime, 2, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblWeekend = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Weekend);
            GUIHelper.addTo(bandwidthPanel, this.lblWeekend, 3, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblStart = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_Start);
            GUIHelper.addTo(bandwidthPanel, this.lblStart, 0, 3,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.tsStartWorkTime = new TimeSpinner();
            this.tsStartWorkTime.getTimeField().addFocusListener(this);
            // Any change to a time spinner ends its tri-state, so okButton_clicked then writes its
            // hour to every host.
            this.tsStartWorkTime.addAttributeChangeListener(new AttributeChangeListener() {
                @Override
                public void attributeChanged() {
                    AdvancedDialog.this.tsStartWorkTime.getTimeField().setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.tsStartWorkTime.getTimeField().setShowSeconds(false);
            this.lblStart.setLabelFor(this.tsStartWorkTime);
            GUIHelper.addTo(bandwidthPanel, this.tsStartWorkTime, 1, 3,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblWorktime.setLabelFor(this.tsStartWorkTime);
            this.tsStartOffTime = new TimeSpinner();
            this.tsStartOffTime.getTimeField().addFocusListener(this);
            this.tsStartOffTime.addAttributeChangeListener(new AttributeChangeListener() {
                @Override
                public void attributeChanged() {
                    AdvancedDialog.this.tsStartOffTime.getTimeField().setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.tsStartOffTime.getTimeField().setShowSeconds(false);
            GUIHelper.addTo(bandwidthPanel, this.tsStartOffTime, 2, 3,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblOfftime.setLabelFor(this.tsStartOffTime);
            this.cmbWeekendStart = new LightComboBox();
            this.cmbWeekendStart.addFocusListener(this);
            // Picking any item ends the combo's tri-state. Index 0 is the blank item, which
            // isValidInput rejects unless the combo is still tri-state.
            this.cmbWeekendStart.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    ((LightComboBox) e.getSource()).setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.cmbWeekendStart.setBackground(Color.WHITE);
            this.cmbWeekendStart.setEditable(false);
            // The combo copies the spinner's preferred height, with its width set to 100.
            Dimension ddd = new Dimension(this.tsStartOffTime.getPreferredSize());
            ddd.width = 100;
            this.cmbWeekendStart.setPreferredSize(ddd);
            // Item order fixes the stored value: index 0 is blank, and 1 to 7 are Monday through
            // Sunday. populateData and okButton_clicked use the index directly as the
            // THR:WEEKEND_START or THR:WEEKEND_END value.
            this.cmbWeekendStart.addItem("");
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Monday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Tuesday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Wednesday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Thursday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Friday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Saturday);
            this.cmbWeekendStart.addItem(vrts.LocalizedConstants.LB_Sunday);
            this.lblWeekend.setLabelFor(this.cmbWeekendStart);
            GUIHelper.addTo(bandwidthPanel, this.cmbWeekendStart, 3, 3,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 1.0d, 0.0d, 1, 1);
            this.lblEnd = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_End);
            GUIHelper.addTo(bandwidthPanel, this.lblEnd, 0, 4,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.tsEndWorkTime = new TimeSpinner();
            this.tsEndWorkTime.getTimeField().addFocusListener(this);
            this.tsEndWorkTime.addAttributeChangeListener(new AttributeChangeListener() {
                @Override
                public void attributeChanged() {
                    AdvancedDialog.this.tsEndWorkTime.getTimeField().setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.lblEnd.setLabelFor(this.tsEndWorkTime);
            this.tsEndWorkTime.getTimeField().setShowSeconds(false);
            GUIHelper.addTo(bandwidthPanel, this.tsEndWorkTime, 1, 4,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.tsEndOffTime = new TimeSpinner();
            this.tsEndOffTime.getTimeField().addFocusListener(this);
            this.tsEndOffTime.addAttributeChangeListener(new AttributeChangeListener() {
                @Override
                public void attributeChanged() {
                    AdvancedDialog.this.tsEndOffTime.getTimeField().setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.tsEndOffTime.getTimeField().setShowSeconds(false);
            GUIHelper.addTo(bandwidthPanel, this.tsEndOffTime, 2, 4,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.cmbWeekendEnd = new LightComboBox();
            this.cmbWeekendEnd.addFocusListener(this);
            this.cmbWeekendEnd.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    ((LightComboBox) e.getSource()).setTriStateBehavior(false);
                    CloudConnectConfigNode.this.hpd.setStatusText("");
                }
            });
            this.cmbWeekendEnd.setBackground(Color.WHITE);
            this.cmbWeekendEnd.setEditable(false);
            Dimension ddd1 = new Dimension(this.tsEndWorkTime.getPreferredSize());
            ddd1.width = 100;
            this.cmbWeekendEnd.setPreferredSize(ddd1);
            this.cmbWeekendEnd.addItem("");
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Monday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Tuesday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Wednesday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Thursday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Friday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Saturday);
            this.cmbWeekendEnd.addItem(vrts.LocalizedConstants.LB_Sunday);
            GUIHelper.addTo(bandwidthPanel, this.cmbWeekendEnd, 3, 4,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 1.0d, 0.0d, 1, 1);
            this.lblBandwidthAllocatedPercent = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AllocatedBandwidth);
            GUIHelper.addTo(bandwidthPanel, this.lblBandwidthAllocatedPercent, 0, 5,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedPercentWT = new TriStateTextField();
            this.txtBandwidthAllocatedPercentWT.addFocusListener(this);
            // Work-time percent listener. It parses the percent (0 when empty or SS_Multiple;
            // above 100 it shows an error). Then, with percentComplete false, it writes allocated
            // amount = total × percent / 100 and the read and write amounts derived from it.
            // Example: a total of 102400 at 50 percent gives 51200, and with read at 40 the read
            // amount is 20480. SS_Multiple text overwrites the three amounts with SS_Multiple; any
            // other text clears tri-state.
            this.txtBandwidthAllocatedPercentWT.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    // Skipped while an amount listener is writing this field.
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedPercentWT = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedPercentWT = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedPercentWT > 100) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBAPercent);
                            }
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
                    }
                    AdvancedDialog.this.percentComplete = false;
                    AdvancedDialog.this.bandwidthAllocatedUnitWT = AdvancedDialog.this.totalAvailableBandwidth * AdvancedDialog.this.bandwidthAllocatedPercentWT / 100;
                    AdvancedDialog.this.txtBandwidthAllocatedUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedUnitWT));
                    AdvancedDialog.this.bandwidthReadUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWT));
                    AdvancedDialog.this.bandwidthWriteUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWT));
                    try {
                        // Checked after the numeric writes, so SS_Multiple in the percent field
                        // replaces the numbers just written.
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentWT.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
                    }
                    // Restored only after all writes and the marker check, so none of them
                    // re-enters the amount listener.
                    AdvancedDialog.this.percentComplete = true;
                }
            });
            this.lblBandwidthAllocatedPercent.setLabelFor(this.txtBandwidthAllocatedPercentWT);
            this.txtBandwidthAllocatedPercentWT.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedPercentWT.setMaximumLength(3);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedPercentWT, 1, 5,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedPercentOT = new TriStateTextField();
            this.txtBandwidthAllocatedPercentOT.addFocusListener(this);
            // Off-time counterpart of the work-time percent listener; it drives the OT amount,
            // read and write fields.
            this.txtBandwidthAllocatedPercentOT.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedPercentOT = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedPercentOT = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedPercentOT > 100) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBAPercent);
                            }
                        }
                    } catch (BadLocationException ex) { 
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
                    }
                    AdvancedDialog.this.percentComplete = false;
                    AdvancedDialog.this.bandwidthAllocatedUnitOT = AdvancedDialog.this.totalAvailableBandwidth * AdvancedDialog.this.bandwidthAllocatedPercentOT / 100;
                    AdvancedDialog.this.txtBandwidthAllocatedUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedUnitOT));
                    AdvancedDialog.this.bandwidthReadUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitOT));
                    AdvancedDialog.this.bandwidthWriteUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitOT));
                    try {
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentOT.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
                    }
                    AdvancedDialog.this.percentComplete = true;
                }
            });
            this.txtBandwidthAllocatedPercentOT.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedPercentOT.setMaximumLength(3);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedPercentOT, 2, 5,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedPercentWK = new TriStateTextField();
            this.txtBandwidthAllocatedPercentWK.addFocusListener(this);
            // Weekend counterpart of the work-time percent listener; it drives the WK amount, read
            // and write fields.
            this.txtBandwidthAllocatedPercentWK.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.unitComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedPercentWK = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedPercentWK = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedPercentWK > 100) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBAPercent);
                            }
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
                    }
                    AdvancedDialog.this.percentComplete = false;
                    AdvancedDialog.this.bandwidthAllocatedUnitWK = AdvancedDialog.this.totalAvailableBandwidth * AdvancedDialog.this.bandwidthAllocatedPercentWK / 100;
                    AdvancedDialog.this.txtBandwidthAllocatedUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedUnitWK));
                    AdvancedDialog.this.bandwidthReadUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWK));
                    AdvancedDialog.this.bandwidthWriteUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWK));
                    try {
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentWK.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
                    }
                    AdvancedDialog.this.percentComplete = true;
                }
            });
            this.txtBandwidthAllocatedPercentWK.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedPercentWK.setMaximumLength(3);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedPercentWK, 3, 5,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), 0.0d, 0.0d, 1, 1);
            this.lblBandwidthAllocatedUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AllocatedBandwidthUnit);
            GUIHelper.addTo(bandwidthPanel, this.lblBandwidthAllocatedUnit, 0, 6,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedUnitWT = new TriStateTextField();
            this.txtBandwidthAllocatedUnitWT.addFocusListener(this);
            // Work-time amount listener. It parses the typed amount (above the total it shows an
            // error, but the value is still used). Then, with unitComplete false, it writes
            // percent = amount × 100 / total when the total is positive, so 25600 of 102400 gives
            // 25. Read and write amounts follow from the amount itself, so they stay exact while
            // the percent rounds down: 1000 of 102400 shows 0 percent, yet a 50 percent read share
            // gives 500.
            this.txtBandwidthAllocatedUnitWT.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    // Skipped while a percent listener or setFields is writing this field.
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedUnitWT = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedUnitWT = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedUnitWT > AdvancedDialog.this.totalAvailableBandwidth) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
                            }
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
                    }
                    AdvancedDialog.this.unitComplete = false;
                    // Skipped when the total is 0, which avoids a division by zero; the percent
                    // field then shows its previous value.
                    if (AdvancedDialog.this.totalAvailableBandwidth > 0) {
                        AdvancedDialog.this.bandwidthAllocatedPercentWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * 100 / AdvancedDialog.this.totalAvailableBandwidth;
                    }
                    AdvancedDialog.this.txtBandwidthAllocatedPercentWT.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedPercentWT));
                    AdvancedDialog.this.bandwidthReadUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWT));
                    AdvancedDialog.this.bandwidthWriteUnitWT = AdvancedDialog.this.bandwidthAllocatedUnitWT * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWT));
                    try {
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitWT.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitWT.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWT);
                    }
                    AdvancedDialog.this.unitComplete = true;
                }
            });
            this.lblBandwidthAllocatedUnit.setLabelFor(this.txtBandwidthAllocatedUnitWT);
            this.txtBandwidthAllocatedUnitWT.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedUnitWT.setMaximumLength(10);
            Dimension ddd3 = new Dimension(this.txtBandwidthAllocatedUnitWT.getPreferredSize());
            ddd3.width = 100;
            this.txtBandwidthAllocatedUnitWT.setPreferredSize(ddd3);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedUnitWT, 1, 6,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedUnitOT = new TriStateTextField();
            this.txtBandwidthAllocatedUnitOT.addFocusListener(this);
            // Off-time counterpart of the work-time amount listener.
            this.txtBandwidthAllocatedUnitOT.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedUnitOT = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedUnitOT = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedUnitOT > AdvancedDialog.this.totalAvailableBandwidth) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
                            }
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
                    }
                    AdvancedDialog.this.unitComplete = false;
                    if (AdvancedDialog.this.totalAvailableBandwidth > 0) {
                        // Gives the same result as the work-time form; in long arithmetic, 100 ×
                        // 25600 / 102400 = 25 either way.
                        AdvancedDialog.this.bandwidthAllocatedPercentOT = 100 * AdvancedDialog.this.bandwidthAllocatedUnitOT / AdvancedDialog.this.totalAvailableBandwidth;
                    }
                    AdvancedDialog.this.txtBandwidthAllocatedPercentOT.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedPercentOT));
                    AdvancedDialog.this.bandwidthReadUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitOT));
                    AdvancedDialog.this.bandwidthWriteUnitOT = AdvancedDialog.this.bandwidthAllocatedUnitOT * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitOT));
                    try {
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitOT.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitOT.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitOT);
                    }
                    AdvancedDialog.this.unitComplete = true;
                }
            });
            this.txtBandwidthAllocatedUnitOT.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedUnitOT.setMaximumLength(10);
            Dimension ddd4 = new Dimension(this.txtBandwidthAllocatedUnitOT.getPreferredSize());
            ddd4.width = 100;
            this.txtBandwidthAllocatedUnitOT.setPreferredSize(ddd4);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedUnitOT, 2, 6,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtBandwidthAllocatedUnitWK = new TriStateTextField();
            this.txtBandwidthAllocatedUnitWK.addFocusListener(this);
            // Weekend counterpart of the work-time amount listener.
            this.txtBandwidthAllocatedUnitWK.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void removeUpdate(DocumentEvent event) {
                    if (AdvancedDialog.this.percentComplete) {
                        updateLog(event);
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent event) {
                }

                public void updateLog(DocumentEvent event) {
                    Document currentDocument = event.getDocument();
                    AdvancedDialog.this.bandwidthAllocatedUnitWK = 0;
                    try {
                        if (!"".equals(currentDocument.getText(0, currentDocument.getLength()).trim()) && !vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.bandwidthAllocatedUnitWK = (Long.parseLong(currentDocument.getText(0, currentDocument.getLength()).trim()));
                            if (AdvancedDialog.this.bandwidthAllocatedUnitWK > AdvancedDialog.this.totalAvailableBandwidth) {
                                CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
                            }
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
                    }
                    AdvancedDialog.this.unitComplete = false;
                    if (AdvancedDialog.this.totalAvailableBandwidth > 0) {
                        AdvancedDialog.this.bandwidthAllocatedPercentWK = 100 * AdvancedDialog.this.bandwidthAllocatedUnitWK / AdvancedDialog.this.totalAvailableBandwidth;
                    }
                    AdvancedDialog.this.txtBandwidthAllocatedPercentWK.setText(String.valueOf(AdvancedDialog.this.bandwidthAllocatedPercentWK));
                    AdvancedDialog.this.bandwidthReadUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.readBandwidth / 100;
                    AdvancedDialog.this.txtReadBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthReadUnitWK));
                    AdvancedDialog.this.bandwidthWriteUnitWK = AdvancedDialog.this.bandwidthAllocatedUnitWK * AdvancedDialog.this.writeBandwidth / 100;
                    AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(String.valueOf(AdvancedDialog.this.bandwidthWriteUnitWK));
                    try {
                        if (vrts.LocalizedConstants.SS_Multiple.equals(currentDocument.getText(0, currentDocument.getLength()))) {
                            AdvancedDialog.this.txtBandwidthAllocatedPercentWK.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtReadBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                            AdvancedDialog.this.txtWriteBandwidthUnitWK.setText(vrts.LocalizedConstants.SS_Multiple);
                        } else {
                            AdvancedDialog.this.txtBandwidthAllocatedUnitWK.setTriStateBehavior(false);
                            CloudConnectConfigNode.this.hpd.setStatusText("");
                        }
                    } catch (BadLocationException ex) {
                        CloudConnectConfigNode.this.showErrorMessage(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_BandwidthAllocatedUnitWK);
                    }
                    AdvancedDialog.this.unitComplete = true;
                }
            });
            this.txtBandwidthAllocatedUnitWK.allowPositiveNumericOnly(true);
            this.txtBandwidthAllocatedUnitWK.setMaximumLength(10);
            Dimension ddd5 = new Dimension(this.txtBandwidthAllocatedUnitWK.getPreferredSize());
            ddd5.width = 100;
            this.txtBandwidthAllocatedUnitWK.setPreferredSize(ddd5);
            GUIHelper.addTo(bandwidthPanel, this.txtBandwidthAllocatedUnitWK, 3, 6,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);

            this.lblReadBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_ReadBandwidthUnit);
            GUIHelper.addTo(bandwidthPanel, this.lblReadBandwidthUnit, 0, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtReadBandwidthUnitWT = new TriStateTextField();
            // The read and write amount fields are output only: the listeners and setFields set
            // them, and okButton_clicked never stores them.
            this.txtReadBandwidthUnitWT.setEditable(false);
            Dimension ddd6 = new Dimension(this.txtReadBandwidthUnitWT.getPreferredSize());
            ddd6.width = 100;
            this.txtReadBandwidthUnitWT.setPreferredSize(ddd6);
            GUIHelper.addTo(bandwidthPanel, this.txtReadBandwidthUnitWT, 1, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtReadBandwidthUnitOT = new TriStateTextField();
            this.txtReadBandwidthUnitOT.setEditable(false);
            Dimension ddd7 = new Dimension(this.txtReadBandwidthUnitOT.getPreferredSize());
            ddd7.width = 100;
            this.txtReadBandwidthUnitOT.setPreferredSize(ddd7);
            GUIHelper.addTo(bandwidthPanel, this.txtReadBandwidthUnitOT, 2, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.txtReadBandwidthUnitWK = new TriStateTextField();
            this.txtReadBandwidthUnitWK.setEditable(false);
            Dimension ddd8 = new Dimension(this.txtReadBandwidthUnitWK.getPreferredSize());
            ddd8.width = 100;
            this.txtReadBandwidthUnitWK.setPreferredSize(ddd8);
            GUIHelper.addTo(bandwidthPanel, this.txtReadBandwidthUnitWK, 3, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0.0d, 0.0d, 1, 1);
            this.lblWriteBandwidthUnit = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_WriteBandwidthUnit);
            GUIHelper.addTo(bandwidthPanel, this.lblWriteBandwidthUnit, 0, 8,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 10, 0), 0.0d, 0.0d, 1, 1);
            this.txtWriteBandwidthUnitWT = new TriStateTextField();
            this.txtWriteBandwidthUnitWT.setEditable(false);
            Dimension ddd9 = new Dimension(this.txtWriteBandwidthUnitWT.getPreferredSize());
            ddd9.width = 100;
            this.txtWriteBandwidthUnitWT.setPreferredSize(ddd9);
            GUIHelper.addTo(bandwidthPanel, this.txtWriteBandwidthUnitWT, 1, 8,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0.0d, 0.0d, 1, 1);
            this.txtWriteBandwidthUnitOT = new TriStateTextField();
            this.txtWriteBandwidthUnitOT.setEditable(false);
            Dimension ddd10 = new Dimension(this.txtWriteBandwidthUnitOT.getPreferredSize());
            ddd10.width = 100;
            this.txtWriteBandwidthUnitOT.setPreferredSize(ddd10);
            GUIHelper.addTo(bandwidthPanel, this.txtWriteBandwidthUnitOT, 2, 8,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0.0d, 0.0d, 1, 1);
            this.txtWriteBandwidthUnitWK = new TriStateTextField();
            this.txtWriteBandwidthUnitWK.setEditable(false);
            Dimension ddd11 = new Dimension(this.txtWriteBandwidthUnitWK.getPreferredSize());
            ddd11.width = 100;
            this.txtWriteBandwidthUnitWK.setPreferredSize(ddd11);
            GUIHelper.addTo(bandwidthPanel, this.txtWriteBandwidthUnitWK, 3, 8,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0.0d, 0.0d, 1, 1);
            GUIHelper.addTo(mainPanel, bandwidthPanel, 0, 0, 1, 1,
                    1.0d, 1.0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 5, 0, 5), 0, 0);
            GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, 1, 1,
                    1.0d, 0.0d, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 10, 5), 0, 0);
            add(mainPanel, BorderLayout.CENTER);
            // Pressing Enter activates the OK button, through the root pane's default button.
            this.getRootPane().setDefaultButton(getButton("OK"));
            this.txtReadBandwidth.setFocusable(true);
            setHelp();
            pack();
        }

        /**
         * Fills the dialog from one host's array under the same agreement rule as the main panel.
         * Hours become a time of today at that hour, and weekend values select the combo index
         * directly. When an allocated percent differs across hosts, its amount field is marked
         * tri-state too. setFields then derives the amount fields. The main panel's listener is
         * detached from the metering field while this runs and reattached at the end.
         */
        private void populateData() {
            CloudConnectConfigNode.this.txtMeteringInterval.getDocument().removeDocumentListener(CloudConnectConfigNode.this.myDocumentListener);
            if (CloudConnectConfigNode.this.mapconfigPropertyListOnHosts.size() > 0) {
                Map.Entry<String, ConfigProperty[]> firstValue = (Map.Entry<String, ConfigProperty[]>) CloudConnectConfigNode.this.mapconfigPropertyListOnHosts.entrySet().iterator().next();
                ConfigProperty[] allConfigProperty = firstValue.getValue();
                if (allConfigProperty.length > 0) {
                    for (ConfigProperty associatedConfigProperty : allConfigProperty) {
                        // Each property is shown only if isPropertySame finds the same value on
                        // every host; otherwise its control goes tri-state.
                        if (associatedConfigProperty.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:READ_BANDWIDTH_PERCENT", associatedConfigProperty.value.toString())) {
                                this.txtReadBandwidth.setTriStateBehavior(false);
                                this.txtReadBandwidth.setText(associatedConfigProperty.value.toString());
                            } else {
                                this.txtReadBandwidth.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WRITE_BANDWIDTH_PERCENT", associatedConfigProperty.value.toString())) {
                                this.txtWriteBandwidth.setTriStateBehavior(false);
                                this.txtWriteBandwidth.setText(associatedConfigProperty.value.toString());
                            } else {
                                this.txtWriteBandwidth.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WORK_TIME_START", associatedConfigProperty.value.toString())) {
                                this.tsStartWorkTime.getTimeField().setTriStateBehavior(false);
                                long millisecondsOfDay;
                                // Stored as an hour of the day: "8" becomes today at 08:00:00.
                                // okButton_clicked reads only the hour back, so minutes set in the
                                // spinner are not stored.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(associatedConfigProperty.value.toString()));
                                c.set(Calendar.MINUTE, 0);
                                c.set(Calendar.SECOND, 0);
                                millisecondsOfDay = c.getTimeInMillis();
                                this.tsStartWorkTime.getTimeField().setTime(new Date(millisecondsOfDay));
                            } else {
                                this.tsStartWorkTime.getTimeField().setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WORK_TIME_END", associatedConfigProperty.value.toString())) {
                                this.tsEndWorkTime.getTimeField().setTriStateBehavior(false);
                                long millisecondsOfDay;
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(associatedConfigProperty.value.toString()));
                                c.set(Calendar.MINUTE, 0);
                                c.set(Calendar.SECOND, 0);
                                millisecondsOfDay = c.getTimeInMillis();
                                this.tsEndWorkTime.getTimeField().setTime(new Date(millisecondsOfDay));
                            } else {
                                this.tsEndWorkTime.getTimeField().setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WORK_TIME_BANDWIDTH_PERCENT", associatedConfigProperty.value.toString())) {
                                this.txtBandwidthAllocatedPercentWT.setTriStateBehavior(false);
                                this.txtBandwidthAllocatedPercentWT.setText(associatedConfigProperty.value.toString());
                            } else {
                                this.txtBandwidthAllocatedPercentWT.setTriStateBehavior(true);
                                // Both fields of the period go tri-state, so the derived amount is
                                // not taken as a shared value either.
                                this.txtBandwidthAllocatedUnitWT.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:OFF_TIME_START", associatedConfigProperty.value.toString())) {
                                this.tsStartOffTime.getTimeField().setTriStateBehavior(false);
                                long millisecondsOfDay;
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(associatedConfigProperty.value.toString()));
                                c.set(Calendar.MINUTE, 0);
                                c.set(Calendar.SECOND, 0);
                                millisecondsOfDay = c.getTimeInMillis();
                                this.tsStartOffTime.getTimeField().setTime(new Date(millisecondsOfDay));
                            } else {
                                this.tsStartOffTime.getTimeField().setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:OFF_TIME_END", associatedConfigProperty.value.toString())) {
                                this.tsEndOffTime.getTimeField().setTriStateBehavior(false);
                                long millisecondsOfDay;
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(associatedConfigProperty.value.toString()));
                                c.set(Calendar.MINUTE, 0);
                                c.set(Calendar.SECOND, 0);
                                millisecondsOfDay = c.getTimeInMillis();
                                this.tsEndOffTime.getTimeField().setTime(new Date(millisecondsOfDay));
                            } else {
                                this.tsEndOffTime.getTimeField().setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:OFF_TIME_BANDWIDTH_PERCENT", associatedConfigProperty.value.toString())) {
                                this.txtBandwidthAllocatedPercentOT.setTriStateBehavior(false);
                                this.txtBandwidthAllocatedPercentOT.setText(associatedConfigProperty.value.toString());
                            } else {
                                this.txtBandwidthAllocatedPercentOT.setTriStateBehavior(true);
                                this.txtBandwidthAllocatedUnitOT.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_START")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WEEKEND_START", associatedConfigProperty.value.toString())) {
                                this.cmbWeekendStart.setTriStateBehavior(false);
                                // The stored number is the combo index: 6 selects Saturday and 7
                                // Sunday in the item order built in addComponents.
                                this.cmbWeekendStart.setSelectedIndex(Integer.parseInt(associatedConfigProperty.value.toString()));
                            } else {
                                this.cmbWeekendStart.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_END")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WEEKEND_END", associatedConfigProperty.value.toString())) {
                                this.cmbWeekendEnd.setTriStateBehavior(false);
                                this.cmbWeekendEnd.setSelectedIndex(Integer.parseInt(associatedConfigProperty.value.toString()));
                            } else {
                                this.cmbWeekendEnd.setTriStateBehavior(true);
                            }
                        } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
                            if (CloudConnectConfigNode.this.isPropertySame("THR:WEEKEND_BANDWIDTH_PERCENT", associatedConfigProperty.value.toString())) {
                                this.txtBandwidthAllocatedPercentWK.setTriStateBehavior(false);
                                this.txtBandwidthAllocatedPercentWK.setText(associatedConfigProperty.value.toString());
                            } else {
                                this.txtBandwidthAllocatedPercentWK.setTriStateBehavior(true);
                                this.txtBandwidthAllocatedUnitWK.setTriStateBehavior(true);
                            }
                        }
                    }
                    // Runs after every field is set, so the amounts use the final percents; the
                    // listeners that fired during the loop saw partly filled values.
                    setFields();
                }
            }
            CloudConnectConfigNode.this.txtMeteringInterval.getDocument().addDocumentListener(CloudConnectConfigNode.this.myDocumentListener);
        }
        
        /**
         * Recomputes every derived amount from the current percent fields and the main panel's
         * total. For each period, a numeric percent gives amount = total × percent / 100, written
         * with percentComplete false so the amount listener does not recompute the percent. An
         * empty or SS_Multiple percent, or SS_Multiple in the total, shows SS_Multiple instead.
         * Read and write amounts then follow from the three allocated amounts, or show
         * SS_Multiple. Runs on construction, through populateData, and on each reopening.
         */
        public void setFields(){
            if(!"".equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                this.totalAvailableBandwidth = Long.parseLong(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText());
            }
            if(!"".equals(this.txtBandwidthAllocatedPercentWT.getText()) && !SS_Multiple.equals(this.txtBandwidthAllocatedPercentWT.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                 // With a total of 102400, a percent of 25 gives 25600.
                 this.bandwidthAllocatedPercentWT = Long.parseLong(this.txtBandwidthAllocatedPercentWT.getText());
                 this.bandwidthAllocatedUnitWT = this.totalAvailableBandwidth * this.bandwidthAllocatedPercentWT / 100;
                 this.percentComplete = false;
                 this.txtBandwidthAllocatedUnitWT.setText(String.valueOf(this.bandwidthAllocatedUnitWT));
                 this.percentComplete = true;
            } else {
                 this.txtBandwidthAllocatedUnitWT.setText(SS_Multiple);
            }
            if(!"".equals(this.txtBandwidthAllocatedPercentOT.getText()) && !SS_Multiple.equals(this.txtBandwidthAllocatedPercentOT.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                 this.bandwidthAllocatedPercentOT = Long.parseLong(this.txtBandwidthAllocatedPercentOT.getText());
                 this.bandwidthAllocatedUnitOT = this.totalAvailableBandwidth * this.bandwidthAllocatedPercentOT / 100;
                 this.percentComplete = false;
                 this.txtBandwidthAllocatedUnitOT.setText(String.valueOf(this.bandwidthAllocatedUnitOT));
                 this.percentComplete = true;
            } else {
                 this.txtBandwidthAllocatedUnitOT.setText(SS_Multiple);
            }
            if(!"".equals(this.txtBandwidthAllocatedPercentWK.getText()) && !SS_Multiple.equals(this.txtBandwidthAllocatedPercentWK.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                 this.bandwidthAllocatedPercentWK = Long.parseLong(this.txtBandwidthAllocatedPercentWK.getText());
                 this.bandwidthAllocatedUnitWK = this.totalAvailableBandwidth * this.bandwidthAllocatedPercentWK / 100;
                 this.percentComplete = false;
                 this.txtBandwidthAllocatedUnitWK.setText(String.valueOf(this.bandwidthAllocatedUnitWK));
                 this.percentComplete = true;
            } else {
                 this.txtBandwidthAllocatedUnitWK.setText(SS_Multiple);
            }
            // Uses the allocated amounts computed just above; for a period that showed
            // SS_Multiple, it uses the amount left from before.
            if(!"".equals(this.txtReadBandwidth.getText()) && !SS_Multiple.equals(this.txtReadBandwidth.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                 this.readBandwidth = Long.parseLong(this.txtReadBandwidth.getText());
                 this.bandwidthReadUnitWT = this.bandwidthAllocatedUnitWT * this.readBandwidth / 100;
                 this.txtReadBandwidthUnitWT.setText(String.valueOf(this.bandwidthReadUnitWT));
                 this.bandwidthReadUnitOT = this.bandwidthAllocatedUnitOT * this.readBandwidth / 100;
                 this.txtReadBandwidthUnitOT.setText(String.valueOf(this.bandwidthReadUnitOT));
                 this.bandwidthReadUnitWK = this.bandwidthAllocatedUnitWK * this.readBandwidth / 100;
                 this.percentComplete = false;
                 this.txtReadBandwidthUnitWK.setText(String.valueOf(this.bandwidthReadUnitWK));
                 this.percentComplete = true;
            } else {
                 this.txtReadBandwidthUnitWT.setText(SS_Multiple);
                 this.txtReadBandwidthUnitOT.setText(SS_Multiple);
                 this.txtReadBandwidthUnitWK.setText(SS_Multiple);
            }
            if(!"".equals(this.txtWriteBandwidth.getText()) && !SS_Multiple.equals(this.txtWriteBandwidth.getText()) && !SS_Multiple.equals(CloudConnectConfigNode.this.txtTotalAvailableBandwidth.getText())){
                 this.writeBandwidth = Long.parseLong(this.txtWriteBandwidth.getText());
                 this.bandwidthWriteUnitWT = this.bandwidthAllocatedUnitWT * this.writeBandwidth / 100;
                 this.txtWriteBandwidthUnitWT.setText(String.valueOf(this.bandwidthWriteUnitWT));
                 this.bandwidthWriteUnitOT = this.bandwidthAllocatedUnitOT * this.writeBandwidth / 100;
                 this.txtWriteBandwidthUnitOT.setText(String.valueOf(this.bandwidthWriteUnitOT));
                 this.bandwidthWriteUnitWK = this.bandwidthAllocatedUnitWK * this.writeBandwidth / 100;
                 this.percentComplete = false;
                 this.txtWriteBandwidthUnitWK.setText(String.valueOf(this.bandwidthWriteUnitWK));
                 this.percentComplete = true;

            } else {
                 this.txtWriteBandwidthUnitWT.setText(SS_Multiple);
                 this.txtWriteBandwidthUnitOT.setText(SS_Multiple);
                 this.txtWriteBandwidthUnitWK.setText(SS_Multiple);
            }
        }

        private void setHelp() {
            setHelpTopicInfo(new HelpTopicInfo("Main", "HEIDD_CLOUDCONNECT_ADVANCED"));
        }

        @Override
        protected void cancelButton_clicked() {
            if(CloudConnectConfigNode.this.advancedDialog != null){
                CloudConnectConfigNode.this.advancedDialog.dispose();
                CloudConnectConfigNode.this.advancedDialog = null;
            }
        }

        @Override
        protected void okButton_clicked() {
            if(isValidInput()){
                for (ConfigProperty[] allConfigProperty : (Collection<ConfigProperty[]>) CloudConnectConfigNode.this.mapconfigPropertyListOnHosts.values()) {
                    if (allConfigProperty.length > 0) {
                        for (int j = 0, count = allConfigProperty.length; j < count; j++) {
                            ConfigProperty associatedConfigProperty = allConfigProperty[j];
                            if (associatedConfigProperty.name.equalsIgnoreCase("THR:READ_BANDWIDTH_PERCENT")) {
                                if(!this.txtReadBandwidth.isTriState()){
                                    allConfigProperty[j].value = this.txtReadBandwidth.getText();
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WRITE_BANDWIDTH_PERCENT")) {
                                if(!this.txtWriteBandwidth.isTriState()){
                                    allConfigProperty[j].value = this.txtWriteBandwidth.getText();
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_START")) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) this.tsStartWorkTime.getTimeField().getTime());
                                if(!this.tsStartWorkTime.getTimeField().isTriState()){
                                    allConfigProperty[j].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_END")) {
                              Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) this.tsEndWorkTime.getTimeField().getTime());
                                if(!this.tsEndWorkTime.getTimeField().isTriState()){
                                    allConfigProperty[j].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WORK_TIME_BANDWIDTH_PERCENT")) {
                                if(!this.txtBandwidthAllocatedPercentWT.isTriState()){
                                    allConfigProperty[j].value = this.txtBandwidthAllocatedPercentWT.getText();
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_START")) {
                                 Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) this.tsStartOffTime.getTimeField().getTime());
                                if(!this.tsStartOffTime.getTimeField().isTriState()){
                                    allConfigProperty[j].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_END")) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime((Date) this.tsEndOffTime.getTimeField().getTime());
                                if(!this.tsEndOffTime.getTimeField().isTriState()){
                                    allConfigProperty[j].value = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:OFF_TIME_BANDWIDTH_PERCENT")) {
                                if(!this.txtBandwidthAllocatedPercentOT.isTriState()){
                                    allConfigProperty[j].value = this.txtBandwidthAllocatedPercentOT.getText();
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_START")) {
                               if(!this.cmbWeekendStart.isTriState()){
                                    // Index 0, the blank item, is rejected by isValidInput before
                                    // this point unless the combo is tri-state, and then this
                                    // write is skipped.
                                    allConfigProperty[j].value = String.valueOf(this.cmbWeekendStart.getSelectedIndex());
                                }
                            }  else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_END")) {
                                 if(!this.cmbWeekendEnd.isTriState()){
                                    allConfigProperty[j].value = String.valueOf(this.cmbWeekendEnd.getSelectedIndex());
                                }
                            } else if (associatedConfigProperty.name.equalsIgnoreCase("THR:WEEKEND_BANDWIDTH_PERCENT")) {
                                if(!this.txtBandwidthAllocatedPercentWK.isTriState()){
                                    allConfigProperty[j].value = this.txtBandwidthAllocatedPercentWK.getText();
                                }
                            }
                        }
                    }
                }
                // Hidden rather than disposed, so the next Advanced click reuses this instance and
                // calls setFields.
                CloudConnectConfigNode.this.advancedDialog.setVisible(false);
            }
        }
        
        /**
         * Checks the dialog fields in a fixed order while a wait cursor shows. The first failure
         * is thrown as an Exception carrying its message, caught below, shown in an error dialog
         * titled with this dialog's title, and reported as false. Every percent field must be
         * non-empty, and at most 100 unless tri-state: 100 passes, 101 fails. Each weekend combo
         * must be off the blank index 0 unless tri-state. The time spinners are not checked.
         */
        private boolean isValidInput() {
            boolean isValid = true;
            Window parent = Util.getWindow(this);
            Cursor oldCursor = parent.getCursor();
            parent.setCursor(WAIT_CURSOR);
            try {
                if (this.txtReadBandwidth.getText().trim().length() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RB);
                } else if(!this.txtReadBandwidth.isTriState() && Integer.parseInt(this.txtReadBandwidth.getText().trim()) > 100){
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_RBPercent);
                } else if (this.txtWriteBandwidth.getText().trim().length() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WB);
                } else if(!this.txtWriteBandwidth.isTriState() && Integer.parseInt(this.txtWriteBandwidth.getText().trim()) > 100){
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WBPercent);
                } else if (this.txtBandwidthAllocatedPercentWT.getText().trim().length() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBA);
                } else if(!this.txtBandwidthAllocatedPercentWT.isTriState() && Integer.parseInt(this.txtBandwidthAllocatedPercentWT.getText().trim()) > 100){
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WorkTimeBAPercent);
                } else if (this.txtBandwidthAllocatedPercentOT.getText().trim().length() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBA);
                } else if(!this.txtBandwidthAllocatedPercentOT.isTriState() && Integer.parseInt(this.txtBandwidthAllocatedPercentOT.getText().trim()) > 100){
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_OffTimeBAPercent);
                } else if (!this.cmbWeekendStart.isTriState() && this.cmbWeekendStart.getSelectedIndex() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_StartWeekend);
                } else if (!this.cmbWeekendEnd.isTriState() && this.cmbWeekendEnd.getSelectedIndex() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_EndWeekend);
                } else if (this.txtBandwidthAllocatedPercentWK.getText().trim().length() == 0) {
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBA);
                } else if(!this.txtBandwidthAllocatedPercentWK.isTriState() && Integer.parseInt(this.txtBandwidthAllocatedPercentWK.getText().trim()) > 100){
                    throw new Exception(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_WeekendBAPercent);
                } 
            } catch (Exception ex) {
                isValid = false;
                CommonBaseDialog.displayNBUErrorMessage(CloudConnectConfigNode.this.hpd, getTitle(),
                        0, new String[]{ex.getMessage()});
            } finally {
                // The cursor is restored after both success and failure; a null previous cursor
                // leaves the wait cursor in place.
                if(oldCursor != null){
                    parent.setCursor(oldCursor);
                }
            }
            return isValid;
        }

        @Override
        public void focusLost(FocusEvent e) {
            CloudConnectConfigNode.this.lastFocus = e.getSource();
            CloudConnectConfigNode.this.hpd.setStatusText("");
        }

        @Override
        public void focusGained(FocusEvent e) {
            if (CloudConnectConfigNode.this.hpd.getShowStatusText()) {
                String status = "";
                Object src = e.getSource();
                if (src instanceof LightComboBox) {
                    if (((LightComboBox) e.getSource()).isTriState()) {
                        status = LocalizedConstants.LB_DIFFERENT;
                    }
                } else if (src instanceof TriStateTextField) {
                    if (((TriStateTextField) e.getSource()).isTriState()) {
                        status = LocalizedConstants.LB_DIFFERENT;
                    }
                } else if (src instanceof TimeField) {
                    if (((TimeField) e.getSource()).isTriState()) {
                        status = LocalizedConstants.LB_DIFFERENT;
                    }
                }
                CloudConnectConfigNode.this.hpd.setStatusText(status);
            }

        }
    }

    /**
     * True when the value matches the property on every host, ignoring case; with zero or one host
     * it returns true without looking. A host lacking the property is compared as an empty string.
     * Example: hosts holding 300 and 600 for METER:INTERVAL give false, which populateData turns
     * into tri-state.
     */
    private boolean isPropertySame(String propertyName, String value) {
        boolean flag = true;
        if (this.mapconfigPropertyListOnHosts.size() <= 1) {
            return flag;
        }
        for (ConfigProperty[] allConfigProperty : (Collection<ConfigProperty[]>) this.mapconfigPropertyListOnHosts.values()) {
            if (!value.equalsIgnoreCase(this.findPropertyValue(propertyName, allConfigProperty))) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns the value of the first property whose name matches, ignoring case; it returns an
     * empty string when none matches or the array is empty.
     */
    private String findPropertyValue(String name, ConfigProperty[] allConfigProperty) {
        if (allConfigProperty.length > 0) {
            for (ConfigProperty associatedConfigProperty : allConfigProperty) {
                if (associatedConfigProperty.name.equalsIgnoreCase(name)) {
                    return associatedConfigProperty.value;
                }
            }
        }
        return "";
    }
    
    /**
     * Shared by the six main-panel fields. On any insert or removal it reads the changed
     * Document's NAME tag and, unless the new text is SS_Multiple, turns off that field's
     * tri-state and clears the status line. From then on, updateChangedProperties writes that
     * field's text to every host.
     */
    class MyDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateLog(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            //Not required for plain text document
        }

        public void updateLog(DocumentEvent e) {
            Document currentDocument = e.getDocument();
            // The tag was stored as an autoboxed int, so toString and parseInt give the index
            // constant back; getMyDisplayComponent tags every Document this listener is attached
            // to.
            int name = Integer.parseInt(currentDocument.getProperty(CloudConnectConfigNode.this.NAME).toString());
            String textinTextField = "";
            try {
                // On BadLocationException the error is only logged, and the switch still runs with
                // textinTextField as initialized.
                textinTextField = currentDocument.getText(0, currentDocument.getLength());
            } catch (BadLocationException ex) {
                CloudConnectConfigNode.this.debugPrint(4, ex.getMessage());
            }
            switch(name){
                case CloudConnectConfigNode.METERINGINTERVAL : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtMeteringInterval.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                case CloudConnectConfigNode.MAXIMUMCONNECTIONS : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtMaximumConnections.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                case CloudConnectConfigNode.TOTALAVAILABLEBANDWIDTH  : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtTotalAvailableBandwidth.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                case CloudConnectConfigNode.SAMPLINGINTERVAL  : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtSamplingInterval.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                case CloudConnectConfigNode.CONTAINERAGE  : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtContainerAge.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                case CloudConnectConfigNode.CONNECTIONRETRYTIMEOUT  : {
                    if (!vrts.LocalizedConstants.SS_Multiple.equals(textinTextField)) {
                        CloudConnectConfigNode.this.txtConnectionRetryTimeout.setTriStateBehavior(false);
                        CloudConnectConfigNode.this.hpd.setStatusText("");
                    }
                    break;
                }
                default : break;
            }
        }
    }

}
