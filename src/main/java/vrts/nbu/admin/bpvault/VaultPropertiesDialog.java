/*
 * Edits the master server's vault preferences in a modal three-tab dialog: general fields,
 * retention mappings and report distribution. The constructor builds the tabs, then reads the
 * current preferences once from the portal and fills every field from them. OK validates the
 * reports and the look-back days, turns the alias text into an array, and sends a single update
 * that carries all tabs along with the modification value read at open. If the read fails, OK
 * stays disabled, so the update never runs without the fetched preferences.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;

/**
 * The vault properties of the master server: the notification addresses, the alternate names
 * of the master server, how far back a deferred eject looks, the retention mappings and the
 * report distribution that profiles use unless they have their own.
 */
class VaultPropertiesDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    private final VaultBaseMgmt vaultBaseMgmt_;
    private VaultPropertiesInfo properties_ = null;

    private final CommonTextField notificationEmail_ = new CommonTextField(30);
    private final CommonTextField ejectEmail_ = new CommonTextField(30);
    private final CommonTextField aliases_ = new CommonTextField(30);
    private final CommonTextField lookBackDays_ = new CommonTextField(5);
    private final JCheckBox sortByExpiry_ = new JCheckBox(CB_SORT_BY_EXPIRY);
    private final MappingsPanel mappingsPanel_;
    private final ReportTablePanel reportsPanel_;

    VaultPropertiesDialog(String title, VaultBaseMgmt vaultBaseMgmt) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        // This is set first, so any data manager load made while the dialog is built uses this
        // view's busy bar.
        vaultBaseMgmt_.setSelectedMgmtObject();
        // The mappings panel gets the PROPERTIES source type, where the vault dialog passes
        // SRC_VAULT.
        mappingsPanel_ = new MappingsPanel("PROPERTIES", vaultBaseMgmt_);
        reportsPanel_ = new ReportTablePanel(this, vaultBaseMgmt_);
        lookBackDays_.allowPositiveNumericOnly(true);

        JPanel general = new JPanel(new GridBagLayout());
        general.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addRow(general, 0, LBc_NOTIFICATION_EMAIL, notificationEmail_);
        addRow(general, 1, LBc_EJECT_EMAIL, ejectEmail_);
        addRow(general, 2, LBc_ALIASES, aliases_);
        addRow(general, 3, LBc_LOOKBACK_DAYS, lookBackDays_);
        GUIHelper.addTo(general, sortByExpiry_, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 0), 0.0, 1.0);

        CommonTabbedPane tabs = new CommonTabbedPane();
        tabs.addTab(LB_ATTRIBUTES, general);
        tabs.addTab(LB_RETENTION_MAPPINGS, mappingsPanel_);
        tabs.addTab(LB_REPORTS, reportsPanel_);
        tabs.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        initialize();
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    /**
     * Puts the label in column 0 at its natural width and the field in column 1, filling
     * horizontally, both on row y.
     */
    private static void addRow(JPanel panel, int y, String label, java.awt.Component field) {
        GUIHelper.addTo(panel, new CommonLabel(label), 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(panel, field, 1, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
    }

    private void initialize() {
        try {
            properties_ = vaultBaseMgmt_.getVaultPortal().fetchVaultPreferences();
        } catch (PortalException e) {
            displayErrorMessage(e.getMessage());
            // properties_ stays null here, and okButton_clicked reads it, so disabling OK keeps
            // that path from running; the fields stay empty.
            getButton("OK").setEnabled(false);
            return;
        }
        notificationEmail_.setText(properties_.getNotificationEmailAddress());
        ejectEmail_.setText(properties_.getEjectNotificationEmailAddress());
        String[] aliases = properties_.getAliases();
        StringBuffer text = new StringBuffer();
        for (int i = 0; aliases != null && i < aliases.length; i++) {
            // Aliases are joined with single spaces, so {"a","b"} shows as "a b"; null aliases
            // give an empty field.
            text.append((i > 0) ? " " : "").append(aliases[i]);
        }
        aliases_.setText(text.toString());
        lookBackDays_.setText(Integer.toString(properties_.getLookBackDays()));
        sortByExpiry_.setSelected(properties_.isEjectSortByDate());
        mappingsPanel_.initialize(properties_.getMAPS());
        reportsPanel_.initialize(properties_.getReportInfo());
    }

    protected void okButton_clicked() {
        if (!reportsPanel_.isReportsDataValid()) {
            displayErrorMessage(ST_SPECIFY_DESTINATION);
            return;
        }
        int days = 0;
        // Empty text means 0 days; any other text must parse as an int, so a value past the int
        // range, such as 3000000000, is refused with a message.
        if (lookBackDays_.getText().trim().length() > 0) {
            try {
                days = Integer.parseInt(lookBackDays_.getText().trim());
            } catch (NumberFormatException e) {
                displayErrorMessage(ST_LOOKBACK_DAYS_INVALID);
                return;
            }
        }
        // Spaces and commas both separate aliases, so "a, b" and "a b" both give {"a","b"}, and an
        // empty field gives an empty array.
        StringTokenizer st = new StringTokenizer(aliases_.getText(), " ,");
        String[] aliases = new String[st.countTokens()];
        for (int i = 0; i < aliases.length; i++) {
            aliases[i] = st.nextToken();
        }
        VaultPreferencesParameter parameter = new VaultPreferencesParameter(notificationEmail_.getText().trim(),
                ejectEmail_.getText().trim(), aliases, mappingsPanel_.getMAPS(), reportsPanel_.getReports(),
                sortByExpiry_.isSelected(), days, properties_.getVaultPropertiesData().last_mod);
        try {
            vaultBaseMgmt_.getVaultPortal().updateVaultPreferences(parameter);
        } catch (PortalException e) {
            // If the update fails, the dialog stays open with its input; on success it closes
            // without refreshing the view.
            displayErrorMessage(e.getMessage());
            return;
        }
        setVisible(false);
        dispose();
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_VAULT_PROPERTIES", Util.getWindow(this));
    }
}
