/*
 * Edits a list model owned by the caller through two lists: entries on offer and entries chosen.
 * initialize takes the entries on offer for the type string from the data manager, reading MAPs
 * for the robot of the current selection, and copies the caller's entries except the type's "all"
 * entry. The ">>" button adds the selected and typed entries without duplicates and "<<" removes
 * the selected chosen ones. The caller's model is written only in okButton_clicked, which replaces
 * its contents, puts back the all entry when nothing is chosen, and fires "OK" before disposing.
 * The exclude box is shown only for policies.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Chooses the entries of a list of a profile or vault: clients, media servers, backup policies,
 * schedules or media access ports. The entries the server knows are offered on the left, the
 * chosen ones are on the right, and a name can also be typed. OK writes the choice into the
 * caller's list model (its "all" entry when nothing is chosen) and tells the listeners "OK".
 * For policies the choice can be marked as excluded.
 */
class SelectionDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    private final VaultBaseMgmt vaultBaseMgmt_;
    private final String type_;
    /**
     * Owned by the caller; this dialog changes it only in okButton_clicked.
     */
    private final DefaultListModel callerModel_;
    private final DefaultListModel available_ = new DefaultListModel();
    private final DefaultListModel chosen_ = new DefaultListModel();
    private final JList availableList_ = new JList(available_);
    private final JList chosenList_ = new JList(chosen_);
    private final CommonTextField typed_ = new CommonTextField(20);
    private final JCheckBox exclude_ = new JCheckBox(CB_EXCLUDE);

    SelectionDialog(String title, VaultBaseMgmt vaultBaseMgmt, String type, DefaultListModel model) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        type_ = type;
        callerModel_ = model;
        addComponents();
        initialize();
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    private void addComponents() {
        CommonImageButton add = new CommonImageButton(">>");
        CommonImageButton remove = new CommonImageButton("<<");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object[] selected = availableList_.getSelectedValues();
                for (int i = 0; i < selected.length; i++) {
                    choose((String) selected[i]);
                }
                // A typed name is added in the same click as the selected entries, and the field
                // is then cleared so it is not added again.
                String typed = typed_.getText().trim();
                if (typed.length() > 0) {
                    choose(typed);
                    typed_.setText("");
                }
            }
        });
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object[] selected = chosenList_.getSelectedValues();
                for (int i = 0; i < selected.length; i++) {
                    chosen_.removeElement(selected[i]);
                }
            }
        });
        JScrollPane left = new JScrollPane(availableList_);
        JScrollPane right = new JScrollPane(chosenList_);
        left.setPreferredSize(new Dimension(200, 220));
        right.setPreferredSize(new Dimension(200, 220));
        JPanel moves = new JPanel(new GridLayout(2, 1, 0, 10));
        moves.add(add);
        moves.add(remove);
        JPanel movesHolder = new JPanel();
        movesHolder.add(moves);

        JPanel lists = new JPanel(new BorderLayout(10, 0));
        lists.add(left, BorderLayout.WEST);
        lists.add(movesHolder, BorderLayout.CENTER);
        lists.add(right, BorderLayout.EAST);
        JPanel typedPanel = new JPanel(new BorderLayout(5, 0));
        typedPanel.add(typed_, BorderLayout.CENTER);

        JPanel center = new JPanel(new BorderLayout(0, 5));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        center.add(lists, BorderLayout.CENTER);
        center.add(typedPanel, BorderLayout.NORTH);
        // The exclude box is placed only for policies; for other types it stays unselected unless
        // setTOExclude is called.
        if ("POLICIES".equals(type_)) {
            center.add(exclude_, BorderLayout.SOUTH);
        }
        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
    }

    /**
     * Keeps entries added through the ">>" button unique while keeping the order in which they
     * were added.
     */
    private void choose(String entry) {
        if (!chosen_.contains(entry)) {
            chosen_.addElement(entry);
        }
    }

    /**
     * Offers what the server has for the type and copies the caller's current choice.
     */
    private void initialize() {
        VaultDataManager vdm = vaultBaseMgmt_.getVaultDataManager();
        String[] offered = null;
        if ("CLIENTS".equals(type_)) {
            offered = vdm.getClients(false);
        } else if ("MEDIA_SERVERS".equals(type_)) {
            offered = vdm.getMediaServers(false);
        } else if ("POLICIES".equals(type_)) {
            offered = vdm.getPolicies(false);
        } else if ("SCHEDULES".equals(type_)) {
            offered = vdm.getSchedules(false);
        } else if ("MAPS".equals(type_)) {
            // For MAPs the number of the current robot is passed as a string; a type string that
            // matches no branch leaves offered null and the left list empty.
            offered = vdm.getACSRobotMAPs(false, Integer.toString(getRobot().getRobotNumber()));
        }
        // The null test in the loop condition lets a type with nothing on offer skip the loop.
        for (int i = 0; offered != null && i < offered.length; i++) {
            available_.addElement(offered[i]);
        }
        for (int i = 0; i < callerModel_.getSize(); i++) {
            String entry = (String) callerModel_.elementAt(i);
            // Dropping the all entry makes the chosen list start empty when the caller's list
            // showed "all".
            if (!isAllEntry(entry)) {
                chosen_.addElement(entry);
            }
        }
    }

    private VaultRobotInfo getRobot() {
        Object selected = vaultBaseMgmt_.getSelectedObject();
        // When a vault is selected its parent robot is used; any other selection is cast to a
        // robot directly.
        return (selected instanceof VaultInfo) ? ((VaultInfo) selected).getParent() : (VaultRobotInfo) selected;
    }

    /** The entry a list shows when nothing of it is chosen. */
    private String getAllEntry() {
        if ("CLIENTS".equals(type_)) {
            return ST_CLIENTS_DEFAULT;
        } else if ("MEDIA_SERVERS".equals(type_)) {
            return ST_MEDIA_SERVERS_DEFAULT;
        } else if ("POLICIES".equals(type_)) {
            return ST_BACKUP_POLICIES_DEFAULT;
        } else if ("SCHEDULES".equals(type_)) {
            return ST_SCHEDULES_DEFAULT;
        }
        // Every type not matched above, MAPS included, falls through to the MAP default.
        return ST_MAPs_DEFAULT;
    }

    private boolean isAllEntry(String entry) {
        return getAllEntry().equals(entry);
    }

    /** Marks the chosen policies as excluded. */
    void setTOExclude() {
        exclude_.setSelected(true);
    }

    /** Whether the chosen entries are excluded rather than included. */
    boolean isExclude() {
        // An empty choice never counts as excluded, even with the box checked.
        return exclude_.isSelected() && chosen_.getSize() > 0;
    }

    protected void okButton_clicked() {
        // The caller's model is rebuilt from scratch in the chosen order, so entries removed here
        // disappear from it as well.
        callerModel_.removeAllElements();
        for (int i = 0; i < chosen_.getSize(); i++) {
            callerModel_.addElement(chosen_.elementAt(i));
        }
        // Removing every entry, for example every client, leaves the caller's list holding only
        // its all entry rather than nothing.
        if (callerModel_.isEmpty()) {
            callerModel_.addElement(getAllEntry());
        }
        setVisible(false);
        // Listeners are told after the dialog is hidden but before it is disposed.
        fireActionPerformed("OK");
        dispose();
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_SELECTION", Util.getWindow(this));
    }
}
