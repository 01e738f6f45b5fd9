/*
 * Runs a deferred eject from a modal dialog. The user picks a vault, or a profile and one of its
 * sessions; the dialog previews through the vault portal the media that choice would eject, and
 * the Eject button sends the same choice as an eject command. Every change of a radio button or
 * combo box goes through one listener: it refills the sessions when the profile changed, updates
 * which fields are enabled and reruns the preview. getParameter builds the EjectCommandParameter
 * that both the preview and the eject use, so the list shows what the button ejects. The preview
 * also turns Eject off when it finds no media or the server refuses it.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;

/**
 * Ejects the media that vault sessions have chosen but not yet ejected: all of one vault's
 * sessions, or one session of a profile. The media are previewed first; Eject (the OK button)
 * then ejects them. Opened for all vaults ("ALL_VLTS"), for one vault ("A_VLT", with the vault
 * name) or for one profile ("A_SSN", with its "robot / vault / profile" name and the vault).
 */
class DeferredEjectDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    private final VaultBaseMgmt vaultBaseMgmt_;
    private final VaultDataManager vdm_;

    private final JRadioButton oneVault_ = new JRadioButton(RB_ONE_VAULT, true);
    private final JRadioButton oneSession_ = new JRadioButton(RB_ONE_SESSION);
    private final LightComboBox vaults_ = new LightComboBox();
    private final LightComboBox profiles_ = new LightComboBox();
    private final LightComboBox sessions_ = new LightComboBox();
    private final JCheckBox generateReports_ = new JCheckBox(CB_GENERATE_REPORTS);
    /**
     * Model of the preview list: the media IDs, or a single message (no sessions, nothing to
     * eject, or the server's error text) when there are none.
     */
    private final DefaultListModel media_ = new DefaultListModel();

    DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        // Passes null for both name and vault, so initialize preselects nothing.
        this(title, vaultBaseMgmt, mode, null, null);
    }

    DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode, String vault) {
        // One string serves as both the vault to select and the name, and initialize reads the
        // name only in the session mode.
        this(title, vaultBaseMgmt, mode, vault, vault);
    }

    DeferredEjectDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode, String name, String vault) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        vdm_ = vaultBaseMgmt_.getVaultDataManager();
        // The components are built before initialize fills them, and pack runs after that so the
        // dialog is sized for the filled lists.
        addComponents();
        initialize(mode, name, vault);
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    private void addComponents() {
        ButtonGroup group = new ButtonGroup();
        group.add(oneVault_);
        group.add(oneSession_);
        // One listener serves all five sources. Only a profile change refills the sessions, since
        // they belong to the selected profile. The refill runs before preview so getParameter sees
        // the new session list.
        ActionListener update = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == profiles_) {
                    fillSessions();
                }
                enableFields();
                preview();
            }
        };
        oneVault_.addActionListener(update);
        oneSession_.addActionListener(update);
        vaults_.addActionListener(update);
        profiles_.addActionListener(update);
        sessions_.addActionListener(update);

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        int y = 0;
        GUIHelper.addTo(fields, new CommonLabel(LB_DEFERRED_EJECT_MSG), 0, y++, 2, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 0, 0);
        GUIHelper.addTo(fields, oneVault_, 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(fields, vaults_, 1, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(fields, oneSession_, 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(fields, profiles_, 1, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(fields, new CommonLabel(LBc_SESSIONS), 0, y, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(fields, sessions_, 1, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(fields, generateReports_, 0, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 0, 0);
        GUIHelper.addTo(fields, new CommonLabel(LB_EJECT_PREVIEW_MSG), 0, y++, 2, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 3, 0), 0, 0);
        JScrollPane mediaPane = new JScrollPane(new JList(media_));
        mediaPane.setPreferredSize(new Dimension(360, 140));
        GUIHelper.addTo(fields, mediaPane, 0, y++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

        // OK is relabelled as Eject; okButton_clicked performs the eject.
        getButton("OK").setText(CB_EJECT);
        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Fills the vaults and the profiles that have sessions to eject, and chooses what the dialog
     * was opened for.
     */
    private void initialize(String mode, String name, String vault) {
        String[] vaultNames = vdm_.getVaultNames(true);
        String[] triplets = vdm_.getTriplets(false);
        // Null arrays from the data manager leave the combo boxes empty instead of failing.
        for (int i = 0; vaultNames != null && i < vaultNames.length; i++) {
            vaults_.addItem(vaultNames[i]);
        }
        for (int i = 0; triplets != null && i < triplets.length; i++) {
            profiles_.addItem(triplets[i]);
        }
        // The vault and, for a session eject, the profile are chosen before fillSessions, so the
        // session list belongs to that profile.
        if (vault != null) {
            vaults_.setSelectedItem(vault);
        }
        // Setting the radio button through setSelected does not fire the shared listener, so
        // initialize refills the sessions, enables the fields and previews on its own afterwards.
        if ("A_SSN".equals(mode)) {
            profiles_.setSelectedItem(name);
            oneSession_.setSelected(true);
        }
        fillSessions();
        enableFields();
        // No vault at all means nothing can be ejected: Eject is disabled and the list shows a
        // message instead of a preview.
        if (vaults_.getItemCount() == 0) {
            getButton("OK").setEnabled(false);
            media_.addElement(ST_NO_SESSIONS);
        } else {
            preview();
        }
    }

    private void fillSessions() {
        sessions_.removeAllItems();
        // With no profile selected the session list stays empty, so a session eject gets no
        // parameter and no preview.
        String triplet = (String) profiles_.getSelectedItem();
        if (triplet != null) {
            String[] sessions = vdm_.getSessions(triplet);
            for (int i = 0; i < sessions.length; i++) {
                sessions_.addItem(sessions[i]);
            }
        }
    }

    private void enableFields() {
        // Only the fields of the chosen mode are enabled: the vault box for a vault eject, and the
        // profile and session boxes for a session eject.
        vaults_.setEnabled(oneVault_.isSelected());
        profiles_.setEnabled(oneSession_.isSelected());
        sessions_.setEnabled(oneSession_.isSelected());
    }

    /** What to eject, or null when nothing is chosen. */
    private EjectCommandParameter getParameter() {
        // A vault eject sends the vault with an empty profile and session; a session eject sends
        // the profile and session with an empty vault. Null comes back when the chosen mode has
        // nothing selected, e.g. a session eject for a profile with no sessions.
        if (oneVault_.isSelected() && vaults_.getSelectedItem() != null) {
            return new EjectCommandParameter(true, false, generateReports_.isSelected(),
                                             (String) vaults_.getSelectedItem(), "", "");
        }
        if (oneSession_.isSelected() && sessions_.getSelectedItem() != null) {
            return new EjectCommandParameter(false, true, generateReports_.isSelected(), "",
                                             (String) profiles_.getSelectedItem(), (String) sessions_.getSelectedItem());
        }
        return null;
    }

    /**
     * Lists the media the chosen vault or session would eject.
     */
    private void preview() {
        // The list is cleared first, so a null parameter leaves it empty and leaves the Eject
        // button as it was.
        media_.removeAllElements();
        EjectCommandParameter parameter = getParameter();
        if (parameter == null) {
            return;
        }
        PreviewOutputParameter preview;
        try {
            preview = vaultBaseMgmt_.getVaultPortal().performVaultPreview(getServer(), parameter);
        } catch (PortalException e) {
            // A refused preview puts the server's message in the list and disables Eject, so the
            // button cannot eject a choice whose preview failed.
            media_.addElement(e.getMessage());
            getButton("OK").setEnabled(false);
            return;
        }
        // A null preview counts as no media. For example, three unique IDs give three rows and
        // enable Eject, while none gives the nothing-to-eject message and disables it.
        Vector ids = (preview == null) ? new Vector() : preview.getUniqueMediaIds();
        for (int i = 0; i < ids.size(); i++) {
            media_.addElement(ids.elementAt(i));
        }
        if (ids.isEmpty()) {
            media_.addElement(ST_EJECT_NOTHING);
        }
        getButton("OK").setEnabled(!ids.isEmpty());
    }

    private String getServer() {
        return vaultBaseMgmt_.getServerName();
    }

    protected void okButton_clicked() {
        // Rebuilt from the fields; this is the choice the list last previewed, because every field
        // change reruns the preview.
        EjectCommandParameter parameter = getParameter();
        if (parameter == null) {
            return;
        }
        // The wait cursor covers the portal call and is reset before any message is shown, on
        // failure as well as on success.
        setWaitCursor(true);
        try {
            vaultBaseMgmt_.getVaultPortal().performVaultEject(parameter, getServer());
        } catch (PortalException e) {
            // On failure the dialog stays open with its choices, so the user can retry or pick
            // another choice.
            setWaitCursor(false);
            displayErrorMessage(e.getMessage());
            return;
        }
        setWaitCursor(false);
        // The done message names the vault for a vault eject and the profile for a session eject;
        // the dialog then closes.
        String what = parameter.isEjectAVault() ? parameter.getVaultName() : parameter.getProfileName();
        displayInfoMessage(Util.format(FMT_EJECT_DONE, what));
        setVisible(false);
        dispose();
    }

    private void displayInfoMessage(String msg) {
        vrts.common.utilities.AttentionDialog.showMessageDialog(this, msg, getTitle(),
                javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_DEFERRED_EJECT", Util.getWindow(this));
    }
}
