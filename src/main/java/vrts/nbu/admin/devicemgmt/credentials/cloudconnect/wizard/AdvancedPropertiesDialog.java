/*
 * Shows a dialog where the user picks which storage server name the cloud storage server wizard
 * uses and sets its maximum network connections, and writes accepted values back into the shared
 * CloudStorageServerWizardInfo. The constructor only builds the layout. initialize must be called
 * afterwards to fill the fields. It either finishes at once, when the info object already holds a
 * connections value, or keeps the dialog disabled while the storage server adapter fetches the
 * media server's config properties. StorageServerPropertyListener then ends the busy state. Key
 * and focus listeners keep the OK button in step with the fields, and OkAction validates before
 * copying values and hiding the dialog.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;

/**
 * This class creates a Panel, that allows the user to set Advanced settings,
 * like the storage server name and maximum connections for Cloud Storage
 * Server Wizard
 *
 */
public class AdvancedPropertiesDialog extends NonModalDialog implements LocalizedConstants {

    /**
     * Wraps the whole content pane; its busy animation runs from initialize until finishInitialize
     * hides it.
     */
    private UIComponent animationPanel_ = null;
    private CommonTextField txtStorageServerName, txtMaximumConnections;
    private JVLabel lblStorageServerName, lblMaximumConnections, lblHelpText,
            lblHelpText1, lblHelpText2;
    /**
     * Shared wizard state: read by initialize and the OK handler, written only by OkAction.
     */
    private CloudStorageServerWizardInfo m_storageServerInfo;
    /**
     * Brought to the front whenever OK or Cancel hides this dialog.
     */
    private JDialog parent_ = null;
    private StorageServerPropertyListener propertiesListener;
    private CommonRadioButton rb_PublicCloudStorageServer, rb_OverrideStorageServer;
    /**
     * Action commands for the two radio buttons; RadioButtonActionListener compares against
     * PUBLIC_CLOUD case-insensitively, so any other command makes the name field editable.
     */
    final private String PUBLIC_CLOUD = "public", PRIVATE_CLOUD = "private";

    public AdvancedPropertiesDialog(CloudStorageServerWizardInfo info,
            JDialog parent) {
        super(null, parent, Advanced_Server_Configuration, true);
        m_storageServerInfo = info;
        parent_ = parent;
        JPanel panel = createMainPanel();
        animationPanel_ = new UIComponent();
        animationPanel_.setContent(panel);
        setContentPane(animationPanel_);
        // Created after the layout, but only needed once initialize issues the fetch.
        propertiesListener = new StorageServerPropertyListener();
    }

    /**
     * Refills the fields from the info object every time it runs. The dialog stays disabled under
     * the busy animation until finishInitialize runs, either directly below or from the listener
     * callback.
     */
    public void initialize() {
        animationPanel_.showBusyAnimation();
        setEnabled(false);
        // The label above the name field shows the default name, while the field itself holds the
        // currently chosen name.
        lblStorageServerName.setText(m_storageServerInfo.getDefaultStorageServerName());
        txtStorageServerName.setText(m_storageServerInfo.getStorageServerName());
        txtMaximumConnections.setText(m_storageServerInfo.getMaximumConnections());

        // An existing storage server name locks the name choice: both radios, the field and its
        // label are disabled. OkAction then leaves the stored name untouched, because it only
        // writes the name when rb_OverrideStorageServer is enabled.
        boolean existingServerName = m_storageServerInfo.getExistingStorageServerName() != null;
        rb_PublicCloudStorageServer.setEnabled(!existingServerName);
        rb_OverrideStorageServer.setEnabled(!existingServerName);
        txtStorageServerName.setEnabled(!existingServerName);
        lblStorageServerName.setEnabled(!existingServerName);

        pack();
        setResizable(false);
        // A non-blank value such as "5" needs no lookup. A null or whitespace-only value starts an
        // asynchronous fetch for the single media server, and the listener fills the field and
        // ends the busy state.
        if (m_storageServerInfo.getMaximumConnections() != null
                && m_storageServerInfo.getMaximumConnections().trim().length() != 0) {
            finishInitialize();
        } else {
            m_storageServerInfo.getStorageServerAdapter().fetchConfigProperties(
                    new String[]{m_storageServerInfo.getMediaServerName()},
                    propertiesListener);
        }
    }

    /**
     * Reached directly from initialize or from either fetch callback (fetched or exception) on
     * StorageServerPropertyListener.
     */
    public void finishInitialize() {
        animationPanel_.hideBusyAnimation();
        setEnabled(true);
    }

    /**
     * Lays out a two-column grid. Row 0 holds the help text and rows 1–2 the two radio buttons
     * beside the name label and field. Row 3 holds a separator, row 4 the titled network panel and
     * row 5 the button row.
     */
    private JPanel createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        lblHelpText = new JVLabel(LB_HelpText);
        Font currentFont = lblHelpText.getFont();
        // Derived once and reused for the two network help labels further down.
        Font plainFont = currentFont.deriveFont(Font.PLAIN);
        lblHelpText.setFont(plainFont);
        GUIHelper.addTo(panel, lblHelpText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 5), 0.0d, 0.0d, 2, 1);

        RadioButtonActionListener rbActionListener = new RadioButtonActionListener();
        rb_PublicCloudStorageServer = new CommonRadioButton(LB_PublicCloudStorageServer);
        rb_PublicCloudStorageServer.setMnemonic(KeyEvent.VK_P);
        rb_PublicCloudStorageServer.setActionCommand(PUBLIC_CLOUD);
        rb_PublicCloudStorageServer.addActionListener(rbActionListener);
        rb_OverrideStorageServer = new CommonRadioButton(LB_OverrideStorageServer);
        rb_OverrideStorageServer.setMnemonic(KeyEvent.VK_S);
        rb_OverrideStorageServer.setActionCommand(PRIVATE_CLOUD);
        rb_OverrideStorageServer.addActionListener(rbActionListener);
        // Override is the initial choice, so the name field starts editable and OkAction demands a
        // name unless Public is chosen.
        rb_OverrideStorageServer.setSelected(true);

        ButtonGroup bg = new ButtonGroup();
        bg.add(rb_PublicCloudStorageServer);
        bg.add(rb_OverrideStorageServer);

        GUIHelper.addTo(panel, rb_PublicCloudStorageServer, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 15, 0, 0), 0.0d, 0.0d, 1, 1);
        GUIHelper.addTo(panel, rb_OverrideStorageServer, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 15, 0, 0), 0.0d, 0.0d, 1, 1);

        lblStorageServerName = new JVLabel(LB_SS_Storage_Server_Name);
        lblStorageServerName.setVerticalTextPosition(SwingConstants.CENTER);
        GUIHelper.addTo(panel, lblStorageServerName, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0.0d, 0.0d, 1,
                1);
        txtStorageServerName = new CommonTextField();
        // Keeps the field's default height but fixes its width at 200 pixels.
        Dimension textDimension = new Dimension(txtStorageServerName.getPreferredSize());
        textDimension.width = 200;
        txtStorageServerName.setPreferredSize(textDimension);
        GUIHelper.addTo(panel, txtStorageServerName, 1, 2,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 0,
                        0, 10), 0.0d, 0.0d, 1, 1);

        JSeparator jsep = new JSeparator(SwingConstants.HORIZONTAL);
        /* Add a separator */
        GUIHelper.addTo(panel, jsep, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 15, 10), 1.0d, 0.0d, 2, 1);

        JPanel networkPanel = new JPanel(new GridBagLayout());
        networkPanel.setBorder(new TitledBorder(LocalizedConstants.LB_NetworkConnections));
        networkPanel.setToolTipText(LocalizedConstants.LB_NetworkConnectionsHelpText);
        /* Add Network configuration sections */
        GUIHelper.addTo(panel, networkPanel, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 5, 15, 5), 0.0d, 0.0d, 2, 1);

        lblHelpText1 = new JVLabel(LB_DefaultNetworkConnections);

        ImageIcon warning = new ImageIcon(Util.getImage(URL_GF_warning));
        lblHelpText2 = new JVLabel(
                LB_GlobalNetworkConnections, warning, SwingConstants.LEFT);

        lblHelpText1.setFont(plainFont);
        lblHelpText2.setFont(plainFont);
        GUIHelper.addTo(networkPanel, lblHelpText1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0.0d, 0.0d, 2, 1);
        /* Label for the Maximum Connections text box */
        lblMaximumConnections = new JVLabel(LB_CTS_Wizard_MaximumConnections);

        GUIHelper.addTo(networkPanel, lblMaximumConnections, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 5, 0, 0), 0.0d, 0.0d, 1, 1);

        txtMaximumConnections = new CommonTextField();
        // CommonTextField restricts what can be typed. OkAction still rejects text that does not
        // parse to a long above zero, e.g. "0" or a number beyond Long.MAX_VALUE.
        txtMaximumConnections.allowPositiveNumericOnly(true);

        Dimension maxConnDimension = new Dimension(
                txtMaximumConnections.getPreferredSize());
        maxConnDimension.width = 100;
        txtMaximumConnections.setPreferredSize(maxConnDimension);
        lblMaximumConnections.setLabelFor(txtMaximumConnections);
        // One key adapter and one focus listener serve both fields, since each recomputes the OK
        // state from both fields whatever the event source.
        MyKeyAdapter keyAdapter = new MyKeyAdapter();
        txtStorageServerName.addKeyListener(keyAdapter);
        txtMaximumConnections.addKeyListener(keyAdapter);
        TextFieldFocusListener tfListener = new TextFieldFocusListener();
        txtStorageServerName.addFocusListener(tfListener);
        txtMaximumConnections.addFocusListener(tfListener);
        GUIHelper.addTo(networkPanel, txtMaximumConnections, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        10, 5, 0, 10), 1.0d, 0.0d, 1, 1);

        GUIHelper.addTo(networkPanel, lblHelpText2, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                        10, 5, 10, 0), 0.0d, 0.0d, 2, 1);

        // A null apply listener means the button row holds only OK, Cancel and Help.
        GUIHelper.addTo(panel,
                createButtonPanel(new OkAction(), null,
                new CancelAction(), new HelpAction()),
                0, 5, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 10, 10), 0.0d, 0.0d, 0, 1);

        return panel;

    }

    /** This method provides the Button Panel for Advanced Configuration,
     * with a button added for each non-null listener
     *
     * @param okListener
     * @param applyListener
     * @param cancelListener
     * @param helpListener
     * @return the right-aligned button panel
     */
    @Override
    protected JPanel createButtonPanel(ActionListener okListener,
            ActionListener applyListener, ActionListener cancelListener,
            ActionListener helpListener) {
        JPanel panel;

        // Each created button is kept in the inherited field (okButton_ and so on), which the key
        // and focus listeners later toggle. A null listener skips both the button and its field
        // assignment.
        Vector v = new Vector();

        if (okListener != null) {
            okButton_ = new CommonImageButton(Btn_Ok);
            okButton_.addActionListener(okListener);
            v.addElement(okButton_);
        }

        if (applyListener != null) {
            applyButton_ = new CommonImageButton(BT_Apply);
            applyButton_.addActionListener(applyListener);
            v.addElement(applyButton_);
        }

        if (cancelListener != null) {
            cancelButton_ = new CommonImageButton(BT_Cancel);
            cancelButton_.addActionListener(cancelListener);
            v.addElement(cancelButton_);
        }

        if (helpListener != null) {
            helpButton_ = new CommonImageButton(BT_Help);
            helpButton_.addActionListener(helpListener);
            v.addElement(helpButton_);
        }

        int theButtonCount = v.size();

        panel = new JPanel();
        // One row with a column per button and 10-pixel gaps gives equal-width buttons; placing
        // that panel at EAST of a BorderLayout right-aligns the row.
        panel.setLayout(new GridLayout(1, 0, 10, 0));
        for (int i = 0; i < theButtonCount; ++i) {
            panel.add((CommonImageButton) v.elementAt(i));
        }

        JPanel p = new JPanel(new BorderLayout());

        p.add(panel, BorderLayout.EAST);

        return p;
    }

    private void showErrorMessage(String errorMessage) {
        AttentionDialog.showMessageDialog(this, errorMessage,
                Advanced_Server_Configuration,
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * True only when Long.parseLong accepts the text and the result exceeds zero. "abc", "" and
     * "-3" give false, as does "99999999999999999999", which overflows and throws
     * NumberFormatException.
     */
    private boolean isPositiveLong(String text) {
        try {
            return Long.parseLong(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private class OkAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            boolean inputValid = true;

            // The checks stop at the first failure so only one message appears. Order: missing
            // name (override selected only), blank connections, then a value that is not a
            // positive long.
            if (rb_OverrideStorageServer.isSelected()
                    && txtStorageServerName.getText().trim().length() == 0) {
                inputValid = false;
                showErrorMessage(ERR_Select_StorageServerName);
            } else if (txtMaximumConnections.getText().trim().length() == 0) {
                inputValid = false;
                showErrorMessage(ERR_Select_MaximumConnections);
            } else if (!isPositiveLong(txtMaximumConnections.getText().trim())) {
                inputValid = false;
                showErrorMessage(ERR_Select_MaximumConnectionsLimit);
            }

            if (inputValid) {
                // Radios disabled means the name was preset from an existing server, so it is not
                // rewritten. Otherwise the Public choice stores the default name in place of the
                // field text.
                if (rb_OverrideStorageServer.isEnabled()) {
                    if (rb_OverrideStorageServer.isSelected()) {
                        m_storageServerInfo.setStorageServerName(
                                txtStorageServerName.getText());
                    } else {
                        m_storageServerInfo.setStorageServerName(
                                m_storageServerInfo.getDefaultStorageServerName());
                    }
                }
                m_storageServerInfo.setMaximumConnections(txtMaximumConnections.getText());
                // Hidden rather than disposed, so the same dialog can be shown and initialized
                // again.
                AdvancedPropertiesDialog.this.setVisible(false);
                parent_.toFront();
            }
        }
    }

    private class CancelAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Leaves the info object unchanged; edits stay in the components until the next
            // initialize overwrites them.
            AdvancedPropertiesDialog.this.setVisible(false);
            parent_.toFront();
        }
    }

    private class HelpAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Opens a fixed help topic, positioned relative to this dialog's owner window.
            Util.showHelpTopic(
                    "Cloud", "HZLIDD_ADV_SVR_CONFIG", AdvancedPropertiesDialog.this.getOwner());
        }
    }

    /**
     * This inner class implements ISTSPropertiesActionListener
     *
     */
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        /**
         * This function handles the exception that occurs while fetching
         * properties for specified media server
         *
         * @param pe PortalException while fetching properties
         * @see vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener
         * #portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
         *
         */
        public void portalException(PortalExceptionEvent pe) {
            // Fall back to the default value when the server value can't be fetched
            txtMaximumConnections.setText(LB_Ten);
            // Ends the busy state so the user can still edit the fallback value.
            finishInitialize();
        }

        /**
         * Nothing to do: this dialog only fetches properties, never saves them.
         */
        public void stsPropertiesSaved(STSCredentialActionEvent acEvent) {
        }

        public void stsPropertiesFetched(STSCredentialActionEvent actionEvent) {
            // Matched case-insensitively against each property name below.
            String configProperty = "THR:DEFAULT_MAX_CONNECTIONS";
            // Expected to map keys to ConfigProperty arrays; only the values are read.
            final HashMap map = (HashMap) actionEvent.getData();
            // An empty map leaves the field as initialize set it; the busy state still ends below.
            if (map.size() > 0) {
                ConfigProperty[] configAttributesArr = null;
                // Only the first entry is examined
                for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                    Map.Entry curentEntry = (Map.Entry) it.next();
                    configAttributesArr = (ConfigProperty[]) curentEntry.getValue();
                    for (ConfigProperty attribute : configAttributesArr) {
                        // The first matching property wins, and the inner break skips the rest of
                        // the array.
                        if (attribute.name.equalsIgnoreCase(configProperty)) {
                            txtMaximumConnections.setText(
                                    attribute.value.toString());
                            break;
                        }
                    }
                    break;
                }
            }
            // Runs on every path, including an empty map or an array with no matching property.
            finishInitialize();
        }
    }

    /**
     * Runs on key release so the check sees the character just typed.
     */
    class MyKeyAdapter extends KeyAdapter {

        @Override
        public void keyReleased(KeyEvent keyEvent) {
            // OK is enabled only while the connections field holds non-blank text, and the name
            // field too when the override option is selected.
            if ((!rb_OverrideStorageServer.isSelected()
                    || txtStorageServerName.getText().trim().length() > 0)
                    && txtMaximumConnections.getText().trim().length() > 0) {
                okButton_.setEnabled(true);
            } else {
                okButton_.setEnabled(false);
            }
        }
    }

    /**
     * Applies the same rule as MyKeyAdapter when either field loses focus.
     */
    class TextFieldFocusListener extends FocusAdapter {

        public void focusLost(FocusEvent evt) {
            if ((!rb_OverrideStorageServer.isSelected()
                    || txtStorageServerName.getText().trim().length() > 0)
                    && txtMaximumConnections.getText().trim().length() > 0) {
                okButton_.setEnabled(true);
                // Only leaving the connections field with valid input moves focus to OK, so the
                // user can press it next.
                if (evt.getSource().equals(txtMaximumConnections)) {
                    okButton_.requestFocus();
                }
            } else {
                okButton_.setEnabled(false);
            }

        }
    }

    /**
     * Inner Class to manage the radio button click
     */
    class RadioButtonActionListener implements ActionListener {

        /**
         * Toggles editability rather than enablement, so the name stays visible but fixed while
         * Public is chosen.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();
            if (PUBLIC_CLOUD.equalsIgnoreCase(command)) {
                txtStorageServerName.setEditable(false);
            } else {
                txtStorageServerName.setEditable(true);
            }
        }
    }
}
