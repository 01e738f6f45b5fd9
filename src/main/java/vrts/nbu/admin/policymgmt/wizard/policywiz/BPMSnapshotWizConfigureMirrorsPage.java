/*
 * Builds and drives a snapshot policy wizard page that lets the user pick how mirrors are made for
 * VxVM volumes that have none yet, and then creates those mirrors. Each time the page is shown,
 * pageShown scans the policy's backup selections, collects the volumes that lack a mirror, enables
 * only the mirror types some volume supports, and stores the chosen type in
 * wizard.policyInfo.volumeMirrorType through actionPerformed. When the user moves on, canShowNext
 * asks for confirmation and starts a background SwingWorker that calls wizard.createMirror for
 * each volume. showBusy and finish hand the UI updates back to the event thread, and finish clicks
 * Next again once policyInfo reports every mirror created.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Shares its state with the rest of the wizard through wizard.policyInfo. The fields
 * volumeMirrorType, mirrorType, mirrorsCreated and allMirrorsCreated decide both what this page
 * shows and which panel comes next.
 */
public class BPMSnapshotWizConfigureMirrorsPage extends BackupPoliciesWizardPage implements ActionListener, NBUConstants, FrozenImageConstants, LocalizedConstants {
    // Private data member
    private BackupPoliciesWizard wizard = null;

    // Widgets
    private CommonRadioButton splitMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON);
    /**
     * The four radio buttons are kept for the life of the page, unlike the panels and text area,
     * which pageShown rebuilds on every showing.
     */
    private CommonRadioButton fullInstantMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_INSTANT_MIRROR_BUTTON);
    private CommonRadioButton spaceOptimizedMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MIRROR_BUTTON);
    private CommonRadioButton manualConfigMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON);
    private JTextArea textArea = null;
    private JScrollPane textAreaScroller = null;

    // help topic Id
    protected HelpTopicInfo helpTopicInfo = null;

    // Enable flags
    private boolean fullInstantMirrorAvailable = false;
    private boolean spaceOptimizedMirrorAvailable = false;
    private boolean splitMirrorAvailable = false;

    // State flags
    private boolean splitMirrorEnabled = false;
    private boolean fullInstantMirrorEnabled = false;
    private boolean spaceOptimizedMirrorEnabled = false;
    private boolean manualConfigEnabled = false;

    // volumes to be mirrored
    private Vector volumeVector = null;
 
    // listeners 
    private boolean listenersAdded = false;

    /**
     * Panel that led to this page, cached by the first getNextPanel call. Stays -1 until then, and
     * while it is -1 getPreviousPanel defers to the superclass.
     */
    private int previousPanel = -1;

    // Constructors
    public BPMSnapshotWizConfigureMirrorsPage(int seqNo, BackupPoliciesWizard wiz) {
        super(seqNo, wiz);
        wizard = wiz;
    }

    /**
     * Rebuilds the page contents each time it is shown.
     */
    protected void pageShown() {
        // Removes the previous showing's components so the layout is built again from scratch,
        // with the availability read fresh from the current backup selections.
        removeAll();
        invalidate();
        super.pageShown();

        // Get the preferred Text Width
        int textWidth = this.getPreferredTextWidth();

        // Add the header.
        int row = addHeader(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_HEADER, SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SUB_HEADER);

        // Get the insets for label ident.
        Insets labelIndentInset = new Insets(0, 10, 0, 10);
        Insets indentInset = new Insets(0, 0, 0, 0);

        // Reset all availability flags
        fullInstantMirrorAvailable = false;
        spaceOptimizedMirrorAvailable = false;
        splitMirrorAvailable = false;

        // Add panel to hold components
        JPanel panel = null;

        // Initialize the volume vector
        volumeVector = new Vector();

        // Determine ehich mirrors are applicable
        if ((wizard.policyInfo.method.equals("vxvm") || wizard.policyInfo.method.equals("FlashSnap") || wizard.policyInfo.method.equals("VVR")) && wizard.policyInfo.backupSelections != null && wizard.policyInfo.backupSelections.length > 0) {
            SnapshotBackupSelection pbs = null;
            for (int i = 0; i < wizard.policyInfo.backupSelections.length; i++) {
                pbs = wizard.getVolumeBackupSelection(wizard.policyInfo.backupSelections[i]);
                // A selection counts only if it resolves to a VxVM volume whose vxvmMirrorExists
                // is false. For example, if volume A supports only split mirrors and volume B
                // supports only space-optimized ones, both are listed and both of those buttons
                // are enabled.
                if (pbs != null && pbs.type == SnapshotBackupSelection.VOLUME && pbs.volumeType == SnapshotBackupSelection.VOLUME_VXVM && !pbs.vxvmMirrorExists) {
                    volumeVector.add(wizard.policyInfo.backupSelections[i]);

                    // if any one available, make it available.
                    splitMirrorAvailable = splitMirrorAvailable || pbs.vxvmSplitMirrorCapablity;
                    fullInstantMirrorAvailable = fullInstantMirrorAvailable || pbs.vxvmFullInstantMirrorCapablity;
                    spaceOptimizedMirrorAvailable = spaceOptimizedMirrorAvailable || pbs.vxvmSpaceOptimizedMirrorCapablity;
                }
            }
        }

        // initialize radio buttons
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(splitMirrorRadioButton);
        buttonGroup.add(fullInstantMirrorRadioButton);
        buttonGroup.add(spaceOptimizedMirrorRadioButton);
        buttonGroup.add(manualConfigMirrorRadioButton);

        // set state
        fullInstantMirrorRadioButton.setEnabled(fullInstantMirrorAvailable);
        spaceOptimizedMirrorRadioButton.setEnabled(spaceOptimizedMirrorAvailable);
        splitMirrorRadioButton.setEnabled(splitMirrorAvailable);
        // Manual configuration is always offered, so a choice exists even when no volume supports
        // any mirror type.
        manualConfigMirrorRadioButton.setEnabled(true);

        // use appropriate default
        if (wizard.policyInfo.volumeMirrorType < 0) {
            if (spaceOptimizedMirrorAvailable) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT;
            } else if (fullInstantMirrorAvailable) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT;
            } else if (splitMirrorAvailable) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SPLIT;
            } else {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_MANUAL;
            }
        }

        // Reflects the stored type in the buttons. A stored type that is no longer enabled is
        // still selected, because only the enabled state was recomputed.
        if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT) {
            spaceOptimizedMirrorRadioButton.setSelected(true);
        } else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT) {
            fullInstantMirrorRadioButton.setSelected(true);
        } else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT) {
            splitMirrorRadioButton.setSelected(true);
        } else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL) {
            manualConfigMirrorRadioButton.setSelected(true);
        }

        // set all the components
        // row number for panel
        int panelRow = 0;

        // volume mirror type panel
        panel = new JPanel(new GridBagLayout());
        addTo(this, panel,
                0, row++, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(10, 10, 0, 10),
                0);

        // label
        MultilineLabel mirrorOptionLabel = new MultilineLabel(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MIRROR_OPTION_LABEL);
        mirrorOptionLabel.setSize(textWidth - 10, 1);
        addTo(panel, mirrorOptionLabel,
                0, panelRow++, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                indentInset,
                0);
        
        // buttons
        indentInset.left = 10;
        addTo(panel, spaceOptimizedMirrorRadioButton, 
                0, panelRow++, 1, 1, 
                0.0, 0.0, 
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 
                indentInset, 0);

        addTo(panel, fullInstantMirrorRadioButton,
                0, panelRow++, 1, 1,
                0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                indentInset,
                0);

        addTo(panel, splitMirrorRadioButton,
                0, panelRow++, 1, 1,
                0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                indentInset,
                0);

        addTo(panel, manualConfigMirrorRadioButton,
                0, panelRow++, 1, 1,
                0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                indentInset,
                0);

        // row number for panel
        panelRow = 0;
        // Clears the button indentation before the volume list panel is laid out with the same
        // Insets.
        indentInset.left = 0;

        // panel to list volumes
        panel = new JPanel(new GridBagLayout());
        addTo(this, panel, 
                0, row++, 1, 1, 
                1.0, 10.0, 
                GridBagConstraints.NORTHWEST, 
                GridBagConstraints.BOTH,
                new Insets(0, 10, 0, 10), 
                0);

        // label
        MultilineLabel volumeListLabel = new MultilineLabel(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_VOLUME_LIST_LABEL);
        volumeListLabel.setSize(textWidth - 10, 1);
        addTo(panel, volumeListLabel,
                0, panelRow++, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                indentInset,
                0);

        // text
        textArea = new JTextArea("");
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

        // Lists one volume per line with no trailing newline. The row count equals the number of
        // volumes, so an empty vector gives an empty area with zero rows.
        for (int i = 0; i < volumeVector.size(); i++) {
            textArea.append((String) volumeVector.elementAt(i));
            if (i < volumeVector.size() - 1) {
                textArea.append("\n");
            }
        }
        textArea.setRows(volumeVector.size());
        textArea.setCaretPosition(0); // scroll to top
        
        textAreaScroller = new JScrollPane(textArea, 
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textAreaScroller.setSize(new Dimension(textWidth - 40, 50));
        textAreaScroller.setViewportView(textArea);

        // Adds right and bottom padding around the scroll pane only; the labels above were placed
        // before these values changed.
        indentInset.right = 30;
        indentInset.bottom = 10;
        addTo(panel, textAreaScroller,
                0, panelRow++, 1, 1,
                0.10, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                indentInset,
                0);

        // add listeners
        addListeners();

        // if all mirrors already created, disable all widgets
        if (wizard.policyInfo.allMirrorsCreated) {
            enableWidgets(false);
        }

        // validate
        validate();

    }

    /**
     * Disconnect all widgets and clean up.
     */
    protected void cleanupPage() {
        // remove listeners
        removeListeners();

    }

    /**
     * Reset what may have changed.
     */
    protected void resetPage(String panelAction) {
        // Cleanup
        cleanupPage();
    }

    public void initialize(Object initData) {
    }

    /**
     * Can we go on to the next screen
     */
    protected boolean canShowNext() {
        // Forward navigation is refused when no policy info exists.
        if (wizard.policyInfo == null) {
            return false;
        }
        // Confirmation and mirror creation happen only for a chosen non-manual type, and only
        // while the done state (no outstanding mirrors and allMirrorsCreated) has not been
        // reached. Manual, unset or finished all fall through to return true.
        if (wizard.policyInfo.volumeMirrorType >= 0 && 
                wizard.policyInfo.volumeMirrorType != SnapshotPolicyInfo.VXVM_MIRROR_MANUAL && 
                !(wizard.policyInfo.mirrorsCreated == 0 && wizard.policyInfo.allMirrorsCreated)) {
            String[] messageArgs = new String[1];
            // The primary client's name is the single argument placed into the warning text.
            messageArgs[0] = wizard.primaryClientInfo.clientName;
            boolean doIt = false;

            // Each known type sets the matching mirrorType key and asks a yes/no question. For a
            // type outside these three, doIt stays false and the page refuses to advance.
            if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT) {
                wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_SPLIT;
                doIt = AttentionDialog.showYesNoDialog(wizard, Util.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_MESSAGE, messageArgs),
                        WARNING_TITLE,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.YES_OPTION);

            } else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT) {
                wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_FULL_INSTANT;
                doIt = AttentionDialog.showYesNoDialog(wizard, Util.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_INSTANT_MESSAGE, messageArgs),
                        WARNING_TITLE,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.YES_OPTION);


            } else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT) {
                wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_SOS_INSTANT;
                doIt = AttentionDialog.showYesNoDialog(wizard, Util.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MESSAGE, messageArgs),
                        WARNING_TITLE,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.YES_OPTION);
            }

            // Answering no keeps the user on this page.
            if (!doIt) {
                return false;
            }

            // create all mirrors
            if (!wizard.policyInfo.allMirrorsCreated &&
                    wizard.policyInfo.mirrorType != null &&
                    volumeVector != null && volumeVector.size() > 0 &&
                    wizard.policyInfo.mirrorsCreated == 0) {
                // let this awt thread proceed
                SwingWorker worker = new SwingWorker() {
                    String errorMessage = null;
                    public Object construct() {
                        showBusy(true);
                        // The outstanding count is set to the number of volumes before the loop.
                        // The loop itself never lowers it, so allMirrorsCreated only becomes true
                        // if wizard.createMirror brings mirrorsCreated down to 0.
                        wizard.policyInfo.mirrorsCreated = volumeVector.size();
                        for (int i = 0; i < volumeVector.size(); i++) {
                            String volume = (String) volumeVector.elementAt(i);
                            
                            // create mirror
                            errorMessage = wizard.createMirror(volume, wizard.policyInfo.mirrorType);

                            // The first failure stops the loop, leaving later volumes untouched,
                            // and its message is passed to finish.
                            if (errorMessage != null) {
                                break;
                            }

                            // no mirrors left outstanding
                            if (wizard.policyInfo.mirrorsCreated == 0) {
                                wizard.policyInfo.allMirrorsCreated = true;
                            }
                        }
                        // Restores the button states through the event thread before the worker
                        // returns.
                        showBusy(false);
                        return null;
                    }
                    public void finished() {
                        // finished runs when the worker's construct has returned, and hands the
                        // result to finish, which queues its UI work on the event queue.
                        finish(errorMessage);
                    }
                };

                // The worker runs off the event thread, so canShowNext returns right away instead
                // of waiting for the mirrors.
                worker.start();
            }
        
            // Advances only if the done state is already set. Right after a worker starts this is
            // usually false, and the page advances later when finish calls nextButton_clicked and
            // this method runs again, this time falling through to return true.
            return (wizard.policyInfo.mirrorsCreated == 0 && wizard.policyInfo.allMirrorsCreated);
        }

        return true;

    }

    public int getNextPanel() {
        // Caches the panel that led here on the first call, so getPreviousPanel keeps returning it
        // afterwards.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }
        // Goes to panel 27 when no type is set, the manual type is chosen, or all mirrors are
        // done. Otherwise it goes to panel 23.
        if (wizard.policyInfo != null && (wizard.policyInfo.volumeMirrorType < 0
                || wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL
                || (wizard.policyInfo.mirrorsCreated == 0 && wizard.policyInfo.allMirrorsCreated))) {
            return 27;
        }
        return 23;
    }

    public int getPreviousPanel() {
        if (previousPanel < 0) {
            // Until getNextPanel has cached a value, the superclass answer is used.
            return super.getPreviousPanel();
        }
        return previousPanel;
    }

    /**
     * Handle the button presses or other actions
     * @param evt  ActionEvent object
     */
    public void actionPerformed(ActionEvent evt) {

        // Only radio button events are handled. The first selected button in this order sets the
        // stored type; if none is selected, the stored type is left unchanged.
        if (evt.getSource() instanceof CommonRadioButton) {
            if (manualConfigMirrorRadioButton.isSelected()) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_MANUAL;
            } else if (splitMirrorRadioButton.isSelected()) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SPLIT;
            } else if (fullInstantMirrorRadioButton.isSelected()) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT;
            } else if (spaceOptimizedMirrorRadioButton.isSelected()) {
                wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT;
            }
        }
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            // Built on first request and reused afterwards.
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_CLIENT_VOLUMES");
        }
        return helpTopicInfo;
    }

    // ------------------- private methods ----------------------------
    private void enableWidgets(boolean flag) {
        splitMirrorRadioButton.setEnabled(flag);
        fullInstantMirrorRadioButton.setEnabled(flag);
        spaceOptimizedMirrorRadioButton.setEnabled(flag);
        manualConfigMirrorRadioButton.setEnabled(flag);
    }

    // Add listeners
    private void addListeners() {
        // Registers this page on all four buttons as one unit, so removeListeners can drop them
        // all together.
        if (!listenersAdded) {
            splitMirrorRadioButton.addActionListener(this);
            fullInstantMirrorRadioButton.addActionListener(this);
            spaceOptimizedMirrorRadioButton.addActionListener(this);
            manualConfigMirrorRadioButton.addActionListener(this);
            listenersAdded = true;
        }
    }

    private void removeListeners() {
        if (listenersAdded) {
            splitMirrorRadioButton.removeActionListener(this);
            fullInstantMirrorRadioButton.removeActionListener(this);
            spaceOptimizedMirrorRadioButton.removeActionListener(this);
            manualConfigMirrorRadioButton.removeActionListener(this);
            listenersAdded = false;
        }
    }

    // show busy or not
    private void showBusy(final boolean flag) {
        // Called from the worker thread, so the button changes are queued onto the event thread.
        // The enabled states are saved before the buttons are disabled, so showBusy(false) can
        // restore them, including a button that was already disabled because no volume supports
        // it.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                wizard.showBusy(flag);
                if (flag) {
                    // save previous enabled states
                    splitMirrorEnabled = splitMirrorRadioButton.isEnabled();
                    fullInstantMirrorEnabled = fullInstantMirrorRadioButton.isEnabled();
                    spaceOptimizedMirrorEnabled = spaceOptimizedMirrorRadioButton.isEnabled();
                    manualConfigEnabled = manualConfigMirrorRadioButton.isEnabled();

                    // disable all
                    enableWidgets(false);
                } else {
                    // reset previous states
                    splitMirrorRadioButton.setEnabled(splitMirrorEnabled);
                    fullInstantMirrorRadioButton.setEnabled(fullInstantMirrorEnabled);
                    spaceOptimizedMirrorRadioButton.setEnabled(spaceOptimizedMirrorEnabled);
                    manualConfigMirrorRadioButton.setEnabled(manualConfigEnabled);
                }
            }
        });
    }

    // run this method in awt thread
    private void finish(final String errorMessage) {
        // Queued on the event thread because it is reached from the worker and touches dialogs and
        // wizard navigation.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // if any error, show it
                if (errorMessage != null) {
                    // Clearing the outstanding count after a failure lets the next Next click
                    // start a new run, since canShowNext requires mirrorsCreated to be 0.
                    wizard.policyInfo.mirrorsCreated = 0;
                    wizard.showErrorMessage(errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                } else {
                    // Only a completed run locks the buttons and presses Next automatically.
                    // Success with mirrors still outstanding leaves the page as it is.
                    if (wizard.policyInfo.mirrorsCreated == 0 && wizard.policyInfo.allMirrorsCreated) {
                        enableWidgets(false);
                        wizard.nextButton_clicked();
                    }
                }
            }
        });
    }
}
