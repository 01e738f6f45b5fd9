/*
 * Builds and drives a configuration page for encryption settings that apply across a set of hosts,
 * reading and writing them through HPD under the keys CRYPT_OPTION, CRYPT_STRENGTH, CRYPT_LIBPATH,
 * CRYPT_KEYFILE, CRYPT_KIND and CRYPT_CIPHER. getMyDisplayComponent must run first, because it
 * creates every control and listener the other methods use. refreshPanel then loads values into
 * the controls: either all sections, or only the section tied to the last focused control. It also
 * gathers cipher names from each host. Clicks pass through actionPerformed into the two enable
 * helpers, and updateChangedProperties writes the visible choices back to every host.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

class Encrypt extends ConfigObject implements ActionListener, LocalizedConstants, FocusListener {
    JPanel displayComponent;
    String title = SS_Encrypt;
    CommonLabel clCipher;
    CommonLabel clEncLibs;
    CommonLabel clEncKey;
    TriStateTextField ctfEncLibs;
    TriStateTextField ctfEncKey;
    CommonImageButton cbEncLibs;
    CommonImageButton cbEncKey;
    CommonRadioButton rbNA;
    CommonRadioButton rbA;
    CommonRadioButton rbR;
    CommonRadioButton rbDes40;
    CommonRadioButton rbDes56;
    CommonRadioButton rb_hideEncPer;
    CommonRadioButton rb_hideEncStr;
    CommonRadioButton rbLegacy;
    CommonRadioButton rbCipher;
    /**
     * Each button group has an invisible extra member (rb_hideEncPer, rb_hideEncStr, rb_hidden1),
     * and selecting it clears every visible choice in that group. It is selected when the hosts
     * disagree, so the page shows no answer instead of one host's answer.
     */
    CommonRadioButton rb_hidden1;
    TriStateCheckBox tcbEncryption;
    LightComboBox lcCiphers;
    DefaultVectorComboBoxModel model;
    Vector cipherVector;
    HostGenderAgent hostAgent;
    JPanel enc;
    JPanel enc1;
    JPanel enc2;
    JPanel enc21;
    ButtonGroup btngrpEncPer;
    ButtonGroup btngrpEncStr;
    ButtonGroup btngrpEncType;
    String hName;
    String hNameDot;
    private JFileChooser m_FileChooser = null;
    private JFileChooser key_FileChooser = null;
    /**
     * These are the three CRYPT_KIND values that refreshPanel compares against and
     * updateChangedProperties writes.
     */
    private String legacy = "LEGACY";
    private String standard = "STANDARD";
    private String none = "NONE";
    /**
     * Set by enableSpecificFeaturesFor and never read elsewhere in this class; the visibility of
     * the cipher controls is what the other methods test.
     */
    private boolean anyPost50Clients;

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_Encryption);
    }

    protected JPanel getMyDisplayComponent() {
        clEncLibs = new CommonLabel(LB_EncLibs);
        clEncKey = new CommonLabel(LB_EncKey);
        ctfEncLibs = new TriStateTextField("", 30);
        ctfEncKey = new TriStateTextField("", 30);
        ctfEncLibs.setAllowedBlank(true);
        ctfEncKey.setAllowedBlank(true);
        cbEncLibs = new CommonImageButton(BT_ThreeDots);
        cbEncKey = new CommonImageButton(BT_ThreeDots);
        Insets ins = new Insets(5, 10, 1, 5);
        Insets tf_ins = new Insets(5, 5, 15, 0);
        Insets sp_ins = new Insets(5, 0, 5, 5);
        Insets bt_ins = new Insets(5, 20, 5, 5);
        rbNA = new CommonRadioButton(BT_NA);
        rbA = new CommonRadioButton(BT_A);
        rbR = new CommonRadioButton(BT_Req);
        rb_hideEncPer = new CommonRadioButton();
        rb_hideEncPer.setVisible(false);
        rbDes40 = new CommonRadioButton(BT_Des40);
        rbDes56 = new CommonRadioButton(BT_Des56);
        rbLegacy = new CommonRadioButton(BT_Legacy);
        rbCipher = new CommonRadioButton(BT_Cipher);
        rb_hideEncStr = new CommonRadioButton();
        rb_hideEncStr.setVisible(false);
        rb_hidden1 = new CommonRadioButton();
        rb_hidden1.setVisible(false);
        btngrpEncStr = new ButtonGroup();
        btngrpEncPer = new ButtonGroup();
        btngrpEncType = new ButtonGroup();
        btngrpEncPer.add(rbNA);
        btngrpEncPer.add(rbA);
        btngrpEncPer.add(rbR);
        btngrpEncPer.add(rb_hideEncPer);
        btngrpEncStr.add(rbDes40);
        btngrpEncStr.add(rbDes56);
        btngrpEncStr.add(rb_hideEncStr);
        btngrpEncType.add(rbLegacy);
        btngrpEncType.add(rbCipher);
        btngrpEncType.add(rb_hidden1);
        tcbEncryption = new TriStateCheckBox(BT_EnableEncryption);
        tcbEncryption.setTriStateBehavior(false);
        tcbEncryption.addActionListener(this);
        tcbEncryption.addFocusListener(this);
        clCipher = new CommonLabel(LB_ClientCipher);
        model = new DefaultVectorComboBoxModel();
        lcCiphers = new LightComboBox(model);
        lcCiphers.addFocusListener(this);
        cipherVector = new Vector();
        hostAgent = new HostGenderAgent(HPD.getUIArgumentSupplier());
        // The null checks keep the choosers that already exist if this method runs again on the
        // same instance, and each call re-applies the mode and title.
        if (m_FileChooser == null)
            m_FileChooser = new JFileChooser();
        m_FileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        m_FileChooser.setDialogTitle(LB_EncLibs);
        cbEncLibs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // showOpenDialog returns 0, which is JFileChooser.APPROVE_OPTION, only when the
                // user confirms a choice, so a cancel leaves the text field unchanged.
                if (m_FileChooser.showOpenDialog(HPD.getInstance()) == 0)
                    ctfEncLibs.setText(m_FileChooser.getSelectedFile().getPath());
            }
        });
        if (key_FileChooser == null)
            key_FileChooser = new JFileChooser();
        key_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        key_FileChooser.setDialogTitle(LB_EncKey);
        cbEncKey.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (key_FileChooser.showOpenDialog(HPD.getInstance()) == 0)
                    ctfEncKey.setText(key_FileChooser.getSelectedFile().getPath());
            }
        });
        // The text fields and radio buttons are registered as focus and action sources, so
        // lastFocus and actionPerformed can tell which section the user touched.
        ctfEncKey.addFocusListener(this);
        ctfEncLibs.addFocusListener(this);
        rbNA.addActionListener(this);
        rbA.addActionListener(this);
        rbR.addActionListener(this);
        rbLegacy.addActionListener(this);
        rbCipher.addActionListener(this);
        enc = new JPanel(new GridBagLayout());
        enc1 = new JPanel(new GridBagLayout());
        enc1.setBorder(new TitledBorder(SS_EncPer));
        GUIHelper.addTo(enc1, rbNA, 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 90, 0);
        GUIHelper.addTo(enc1, rbA, 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 90, 0);
        GUIHelper.addTo(enc1, rbR, 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 90, 0);
        enc21 = new JPanel(new GridBagLayout());
        enc21.setBorder(new TitledBorder(SS_EncStr));
        GUIHelper.addTo(enc21, rbDes40, 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 100, 0);
        GUIHelper.addTo(enc21, rbDes56, 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 100, 0);
        JPanel tf_panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tf_panel, clEncLibs, 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(tf_panel, ctfEncLibs, 0, 1, 0, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, tf_ins, 0, 0);
        GUIHelper.addTo(tf_panel, clEncKey, 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(tf_panel, ctfEncKey, 0, 3, 0, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, tf_ins, 0, 0);
        JPanel c = new JPanel(new GridBagLayout());
        c.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo(c, enc21, 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(c, tf_panel, 1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        enc2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(enc2, tcbEncryption, 0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, sp_ins, 0, 0);
        GUIHelper.addTo(enc2, rbCipher, 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(enc2, clCipher, 0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, bt_ins, 0, 0);
        GUIHelper.addTo(enc2, lcCiphers, 0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, bt_ins, 60, 0);
        GUIHelper.addTo(enc2, rbLegacy, 0, 5, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(enc2, c, 0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, bt_ins, 0, 0);
        GUIHelper.addTo(enc, enc1, 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, bt_ins, 0, 0);
        GUIHelper.addTo(enc, enc2, 0, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, bt_ins, 0, 0);
        return enc;
    }

    /**
     * Shows the enable checkbox and the cipher controls only when HPD's lowest release number
     * across all hosts is above 500000. If even one host is at or below that number, they stay
     * hidden, and refreshPanel falls back to the legacy path.
     */
    private void enableSpecificFeaturesFor() {
        int minHostRelease = HPD.getMinReleaseNumberOfAllHosts();
        anyPost50Clients = minHostRelease > 500000;
        tcbEncryption.setVisible(anyPost50Clients);
        rbCipher.setVisible(anyPost50Clients);
        rbLegacy.setVisible(anyPost50Clients);
        clCipher.setVisible(anyPost50Clients);
        lcCiphers.setVisible(anyPost50Clients);
    }

    /**
     * When refreshAll is false, each section below checks lastFocus and returns once it has
     * reloaded its own controls. Only a focus on the cipher combo or on rbLegacy, or a focus
     * outside the first four sections, reaches the cipher fetch and the later steps.
     * HPD.getHostNames is split on commas, and each name is trimmed later, so "alpha, beta" yields
     * "alpha" and "beta".
     */
    protected void refreshPanel(boolean refreshAll) {
        String[] hostNameList = HPD.getHostNames().split(",");
        hName = HPD.getFirstHostName();
        // A per-host value is read as the host name, a dot and the key, so first host "alpha"
        // reads "alpha.CRYPT_OPTION". Only the first host is consulted once isPropertySame has
        // reported agreement.
        hNameDot = hName + ".";
        if (refreshAll || lastFocus == rbNA || lastFocus == rbA || lastFocus == rbR) {
            if (HPD.isPropertySame("CRYPT_OPTION")) {
                if (HPD.getProperty(hNameDot + "CRYPT_OPTION").equals("ALLOWED")) {
                    rbA.setSelected(true);
                } else if (HPD.getProperty(hNameDot + "CRYPT_OPTION").equals("DENIED")) {
                    rbNA.setSelected(true);
                } else {
                    rbR.setSelected(true);
                }
            } else {
                rb_hideEncPer.setSelected(true);
            }
            if (!refreshAll)
                return;
        }
        if (refreshAll || lastFocus == rbDes40 || lastFocus == rbDes56) {
            if (HPD.isPropertySame("CRYPT_STRENGTH")) {
                if (HPD.getProperty(hNameDot + "CRYPT_STRENGTH").equals("DES_40")) {
                    rbDes40.setSelected(true);
                } else {
                    rbDes56.setSelected(true);
                }
            } else {
                rb_hideEncStr.setSelected(true);
            }
            if (!refreshAll)
                return;
        }
        if (refreshAll || lastFocus == ctfEncLibs) {
            if (HPD.isPropertySame("CRYPT_LIBPATH")) {
                ctfEncLibs.setTriStateBehavior(false);
                ctfEncLibs.setText(HPD.getProperty(hNameDot + "CRYPT_LIBPATH"));
            } else {
                // Tri-state behaviour is switched on while the hosts disagree, and the text is
                // left as it stands. updateChangedProperties relies on this flag to skip writing
                // the field.
                ctfEncLibs.setTriStateBehavior(true);
            }
            if (!refreshAll)
                return;
        }
        if (refreshAll || lastFocus == ctfEncKey) {
            if (HPD.isPropertySame("CRYPT_KEYFILE")) {
                ctfEncKey.setTriStateBehavior(false);
                ctfEncKey.setText(HPD.getProperty(hNameDot + "CRYPT_KEYFILE"));
            } else {
                ctfEncKey.setTriStateBehavior(true);
            }
            if (!refreshAll)
                return;
        }
        // The combo list is the union of the cipher names reported by each host, with duplicates
        // dropped in first-seen order. If any single host fails, the list is reduced to the one
        // default cipher and the remaining hosts are not asked. For example, hosts reporting [X,
        // Y] and [Y, Z] give [X, Y, Z].
        cipherVector.clear();
        boolean failure = false;
        if (hostAgent != null) {
            Enumeration e = HPD.getHostNamesEnum();
            while (e.hasMoreElements()) {
                String hostName = (String)e.nextElement();
                String[] fetchedCiphers = fetchCipherStrings(hostAgent, hostName);
                if (fetchedCiphers == null) {
                    failure = true;
                    break;
                }
                fillCipherVector(fetchedCiphers);
            }
            if (failure) {
                cipherVector.clear();
                cipherVector.addElement(HPD.getDefaultProperty("CRYPT_CIPHER"));
            }
        }
        model.changeModel(cipherVector);
        // This must run before the isVisible tests below, because it decides whether the cipher
        // controls exist on the page.
        enableSpecificFeaturesFor();
        if (rbCipher.isVisible()) {
            if (refreshAll || lastFocus == rbLegacy) {
                // CRYPT_KIND differs between hosts. The loop stops at the first host whose kind is
                // NONE. If it reaches the end with i equal to the host count, every host has some
                // kind of encryption on. The checkbox is then checked, and the hidden button
                // leaves neither Legacy nor Cipher chosen. Otherwise the checkbox becomes
                // tri-state, set to state 1, with Cipher selected.
                if (!HPD.isPropertySame("CRYPT_KIND")) {
                    int i;
                    for (i = 0; i < hostNameList.length;
                            i++) {
                        String encKind = HPD.getProperty(hostNameList[i].trim() + "." + "CRYPT_KIND");
                        if (encKind.equals(none))
                            break;
                    }
                    if (i == hostNameList.length) {
                        tcbEncryption.setTriStateBehavior(false);
                        tcbEncryption.setSelected(true);
                        rb_hidden1.setSelected(true);
                    } else {
                        tcbEncryption.setTriStateBehavior(true);
                        tcbEncryption.setState(1);
                        rbCipher.setSelected(true);
                    }
                } else {
                    // Hosts agree on CRYPT_KIND. An unknown value leaves the checkbox and the
                    // radio buttons exactly as they were.
                    String encKind = HPD.getProperty(hNameDot + "CRYPT_KIND");
                    tcbEncryption.setTriStateBehavior(false);
                    if (encKind.equals(none)) {
                        tcbEncryption.setSelected(false);
                    } else if (encKind.equals(standard)) {
                        tcbEncryption.setSelected(true);
                        rbCipher.setSelected(true);
                    } else if (encKind.equals(legacy)) {
                        tcbEncryption.setSelected(true);
                        rbLegacy.setSelected(true);
                    }
                }
            }
        } else {
            // With the cipher controls hidden, the legacy settings are the only choice, so they
            // are forced on.
            rbLegacy.setEnabled(true);
            rbLegacy.setSelected(true);
        }
        if (lcCiphers.isVisible() &&
            (refreshAll || lastFocus == lcCiphers)) {
            // After an earlier refresh during which the hosts disagreed, the list ends with a
            // blank entry. When the hosts now agree, that blank is removed before selection. A
            // current cipher that is not in the fetched list is shown as the default cipher.
            if (HPD.isPropertySame("CRYPT_CIPHER")) {
                Object lastCipher = cipherVector.elementAt(lcCiphers.getItemCount() - 1);
                if (((String)lastCipher).trim().equals("")) {
                    cipherVector.removeElement(lastCipher);
                    model.changeModel(cipherVector);
                }
                String currentCipher = HPD.getProperty(hNameDot + "CRYPT_CIPHER");
                if (cipherVector.contains(currentCipher)) {
                    lcCiphers.setSelectedItem(currentCipher);
                } else {
                    lcCiphers.setSelectedItem(HPD.getDefaultProperty("CRYPT_CIPHER"));
                }
            } else {
                // When the hosts disagree, a blank entry is added and selected.
                // updateChangedProperties tests for it, so it never writes a cipher the user did
                // not choose.
                cipherVector.addElement("");
                model.changeModel(cipherVector);
                lcCiphers.setSelectedItem("");
            }
            if (!refreshAll)
                return;
        }
        // Encryption controls can be used only when encryption is Allowed or Required. Denied, or
        // a mixed state held by the hidden button, disables the checkbox and everything beneath
        // it.
        if (rbA.isSelected() || rbR.isSelected()) {
            tcbEncryption.setEnabled(true);
            if (tcbEncryption.isVisible()) {
                if (tcbEncryption.isSelected()) {
                    enableEncryptionPanel(true);
                } else {
                    enableEncryptionPanel(false);
                }
            } else {
                enableLegacyEncPanel(true);
            }
        } else {
            tcbEncryption.setEnabled(false);
            enableEncryptionPanel(false);
        }
        // The final enable state follows the kind radio buttons. If neither is both enabled and
        // selected, for example because rb_hidden1 holds the selection, the legacy fields and the
        // cipher combo all stay disabled.
        if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
            enableLegacyEncPanel(true);
            lcCiphers.setEnabled(false);
            clCipher.setEnabled(false);
        } else if (rbCipher.isEnabled() && rbCipher.isSelected()) {
            enableLegacyEncPanel(false);
            lcCiphers.setEnabled(true);
            clCipher.setEnabled(true);
        } else {
            enableLegacyEncPanel(false);
            lcCiphers.setEnabled(false);
            clCipher.setEnabled(false);
        }
    }

    /**
     * Appends only names that are not already present, so the order comes from the first host that
     * reported each name.
     */
    private void fillCipherVector(String[] newlyFetchedCiphers) {
        for (int j = 0; j < newlyFetchedCiphers.length; j++) {
            if (!cipherVector.contains(newlyFetchedCiphers[j]))
                cipherVector.addElement(newlyFetchedCiphers[j]);
        }
    }

    /**
     * Returns null when the packet carries an exception or a nonzero status; an exception is
     * printed first. On success the first packet object is read as a HostGenderInfo, and its
     * cipher names are returned. refreshPanel treats null as failure for the whole fetch.
     */
    private String[] fetchCipherStrings(HostGenderAgent hostAgent, String hostName) {
        ServerPacket pkt = hostAgent.getHostGenderInfo(hostName, true);
        if (pkt.getException() != null || pkt.getStatusCode() != 0) {
            if (pkt.getException() != null)
                pkt.getException().printStackTrace();
            return null;
        }
        HostGenderInfo hgi = (HostGenderInfo)pkt.getObjects()[0];
        return hgi.getCipherNames();
    }

    /**
     * Each key is written to all hosts only when a visible choice supports it, so a group held on
     * its hidden button leaves that key unchanged on every host. Strength, library path and key
     * file are written only while Legacy is enabled and selected, and the cipher only while Cipher
     * is. Always returns null.
     */
    String updateChangedProperties() {
        if (rbA.isSelected()) {
            HPD.setPropertyForAllHosts("CRYPT_OPTION", "ALLOWED");
        } else if (rbNA.isSelected()) {
            HPD.setPropertyForAllHosts("CRYPT_OPTION", "DENIED");
        } else if (rbR.isSelected()) {
            HPD.setPropertyForAllHosts("CRYPT_OPTION", "REQUIRED");
        }
        if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
            // Neither strength button is selected when the hosts disagreed and the user did not
            // choose, and in that case CRYPT_STRENGTH is not written.
            if (rbDes40.isSelected() || rbDes56.isSelected()) {
                // The branch follows the string returned by getYesNo for the DES 40 state: "YES"
                // writes DES_40, and anything else writes DES_56.
                String isOn = getYesNo(rbDes40.isSelected());
                if (isOn.equals("YES")) {
                    HPD.setPropertyForAllHosts("CRYPT_STRENGTH", "DES_40");
                } else {
                    HPD.setPropertyForAllHosts("CRYPT_STRENGTH", "DES_56");
                }
            }
        }
        if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
            String encLibs = ctfEncLibs.getText().trim();
            // A tri-state field still holds differing per-host values the user has not edited.
            // Writing it would copy its "Multiple" to every host.
            if (!ctfEncLibs.isTriState()) {
                HPD.setPropertyForAllHosts("CRYPT_LIBPATH", encLibs);
            }
        }
        if (rbLegacy.isEnabled() && rbLegacy.isSelected()) {
            String encKey = ctfEncKey.getText().trim();
            if (!ctfEncKey.isTriState()) {
                HPD.setPropertyForAllHosts("CRYPT_KEYFILE", encKey);
            }
        }
        if (rbCipher.isEnabled() && rbCipher.isSelected()) {
            if (lcCiphers.getSelectedItem() != "") {
                HPD.setPropertyForAllHosts("CRYPT_CIPHER", (String)lcCiphers.getSelectedItem());
            }
        }
        // CRYPT_KIND is written only when the checkbox is visible, enabled and not tri-state.
        // Checked with rb_hidden1 selected means the hosts keep their own non-NONE kinds, so
        // nothing is written. Checked otherwise writes STANDARD or LEGACY to match the enabled,
        // selected radio button. Unchecked writes NONE.
        if (tcbEncryption.isVisible() && tcbEncryption.isEnabled() &&
            !tcbEncryption.isTriState()) {
            if (tcbEncryption.isSelected()) {
                if (!rb_hidden1.isSelected()) {
                    if (rbCipher.isEnabled() && rbCipher.isSelected()) {
                        HPD.setPropertyForAllHosts("CRYPT_KIND", standard);
                    } else {
                        HPD.setPropertyForAllHosts("CRYPT_KIND", legacy);
                    }
                }
            } else {
                HPD.setPropertyForAllHosts("CRYPT_KIND", none);
            }
        }
        return null;
    }

    /**
     * Dispatches on the source control and changes only enable states and selections; nothing
     * reaches HPD until updateChangedProperties runs.
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == rbNA) {
            tcbEncryption.setEnabled(false);
            enableEncryptionPanel(false);
        } else if (o == rbA || o == rbR) {
            tcbEncryption.setEnabled(true);
            if (tcbEncryption.isVisible()) {
                if (tcbEncryption.isSelected()) {
                    enableEncryptionPanel(true);
                } else {
                    enableEncryptionPanel(false);
                }
            } else {
                rbLegacy.setEnabled(true);
                enableLegacyEncPanel(true);
            }
        } else if (o == rbLegacy) {
            enableLegacyEncPanel(true);
            lcCiphers.setEnabled(false);
            clCipher.setEnabled(false);
        } else if (o == rbCipher) {
            enableLegacyEncPanel(false);
            lcCiphers.setEnabled(true);
            clCipher.setEnabled(true);
        } else if (o == tcbEncryption) {
            // Checking the box always switches the kind to Cipher, even if Legacy was chosen
            // before.
            if (tcbEncryption.isSelected()) {
                rbCipher.setSelected(true);
                enableEncryptionPanel(true);
            } else {
                enableEncryptionPanel(false);
            }
        }
    }

    /**
     * Enables or disables the two kind radio buttons together. When isOn is true but neither is
     * selected, only those two buttons change, and the legacy fields and the combo keep their
     * current state.
     */
    private void enableEncryptionPanel(boolean isOn) {
        rbLegacy.setEnabled(isOn);
        rbCipher.setEnabled(isOn);
        if (isOn && rbLegacy.isSelected()) {
            enableLegacyEncPanel(true);
            lcCiphers.setEnabled(false);
            clCipher.setEnabled(false);
        } else if (isOn && rbCipher.isSelected()) {
            enableLegacyEncPanel(false);
            clCipher.setEnabled(true);
            lcCiphers.setEnabled(true);
        } else if (!isOn) {
            enableLegacyEncPanel(false);
            lcCiphers.setEnabled(false);
            clCipher.setEnabled(false);
        }
    }

    /**
     * Toggles the strength choices, the path labels and the text fields together. The browse
     * buttons are not touched here.
     */
    private void enableLegacyEncPanel(boolean isOn) {
        rbDes40.setEnabled(isOn);
        rbDes56.setEnabled(isOn);
        clEncLibs.setEnabled(isOn);
        clEncKey.setEnabled(isOn);
        ctfEncLibs.setEnabled(isOn);
        ctfEncKey.setEnabled(isOn);
    }

    /**
     * Resets all six encryption keys on every host. The controls are not updated until the page is
     * refreshed again.
     */
    protected void resetToDefaults() {
        HPD.resetToDefaultForAllHosts("CRYPT_OPTION");
        HPD.resetToDefaultForAllHosts("CRYPT_STRENGTH");
        HPD.resetToDefaultForAllHosts("CRYPT_LIBPATH");
        HPD.resetToDefaultForAllHosts("CRYPT_KEYFILE");
        HPD.resetToDefaultForAllHosts("CRYPT_KIND");
        HPD.resetToDefaultForAllHosts("CRYPT_CIPHER");
    }

    /**
     * Blocks leaving the page when Required is selected while the visible enable checkbox is
     * unchecked, and shows a modal dialog before returning false. When the checkbox is hidden,
     * Required always passes.
     */
    protected boolean onValidatePage() {
        if (rbR.isSelected()) {
            if (tcbEncryption.isVisible() && !tcbEncryption.isSelected()) {
                String fullTO = ERROR_EncryptionNotProperlyConfigured;
                String title = ERROR_Invalid_Input;
                AttentionDialog md = new AttentionDialog(HPD.getInstance(), fullTO, title);
                AttentionDialog.resizeDialog(md);
                md.setVisible(true);
                md.dispose();
                return false;
            }
            return true;
        }
        return true;
    }

    protected int getNodeID() {
        return 18;
    }

    /**
     * When status text is on, a focused permission, kind or strength radio button shows
     * LB_DIFFERENT if its key differs between hosts, and otherwise clears the status. Other
     * sources leave the status text as it was.
     */
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        if (HPD.getShowStatusText()) {
            Object obj = e.getSource();
            String status = "";
            if (obj instanceof CommonRadioButton) {
                if (obj == rbNA || obj == rbA || obj == rbR) {
                    if (!HPD.isPropertySame("CRYPT_OPTION"))
                        status = LB_DIFFERENT;
                } else if (obj == rbLegacy || obj == rbCipher) {
                    if (!HPD.isPropertySame("CRYPT_KIND"))
                        status = LB_DIFFERENT;
                } else if (obj == rbDes40 || obj == rbDes56) {
                    if (!HPD.isPropertySame("CRYPT_STRENGTH"))
                        status = LB_DIFFERENT;
                }
                HPD.setStatusText(status);
            }
        }
    }
}
