/*
 * Edits one storage unit group: its name, its member storage units in order of preference, and a
 * selection method picked from four numbered entries. The constructor first fills the method box
 * with types 1 to 4. For an existing group it then fills in the name, members and method, and
 * lists every other unit as available. The four move buttons send a command string to move, which
 * shifts unit labels between the two list models or reorders the members. getStorageUnitGroup
 * builds the result from the current field, list and box values.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The New and Change dialog of a storage unit group: its name, its storage units in order of
 * preference and how a job picks one of them. OK hands the group to the listener, which reads
 * it with getStorageUnitGroup; a group without a name is refused there.
 */
public class StorageUnitGroupDialog extends CommonBaseDialog implements LocalizedConstants, GroupDialogI {

    /**
     * Put into every group that getStorageUnitGroup builds.
     */
    private final String masterServerName_;
    private final CommonTextField nameField_ = new CommonTextField(30);
    /**
     * Unit labels that can still be added; the constructor and move keep each label in one of
     * available_ and members_, never both.
     */
    private final DefaultListModel available_ = new DefaultListModel();
    /**
     * Member labels in preference order; this order becomes the member array of the returned
     * group.
     */
    private final DefaultListModel members_ = new DefaultListModel();
    private final JList availableList_ = new JList(available_);
    private final JList memberList_ = new JList(members_);
    private final LightComboBox selectionCombo_ = new LightComboBox();

    /**
     * @param units the storage units that can be members
     * @param orig the group to change; null for a new one
     */
    public StorageUnitGroupDialog(Frame parent, String masterServerName, StorageUnitInfo[] units,
                                  StorageUnitGroup orig) {
        super(parent, orig == null ? DG_SUG_New : Util.format(DG_SUG_Change, orig.getLabel()), true, null);
        masterServerName_ = masterServerName;
        setHelpTopicInfo("HSIDD_STORAGE_UNIT_GROUP");
        // Item i carries the number i, so box index = number - 1, and getStorageUnitGroup reads
        // the number back through getDeviceType.
        for (int i = 1; i <= 4; i++) {
            selectionCombo_.addItem(new DeviceType(SUInfoTableModel.getSelectionMethodString(String.valueOf(i)), i));
        }
        if (orig != null) {
            nameField_.setText(orig.getLabel());
            // An existing group's name is shown but cannot be edited.
            nameField_.setEnabled(false);
            String[] members = orig.getMembers();
            for (int i = 0; i < members.length; i++) {
                members_.addElement(members[i]);
            }
            // Parses the stored type, subtracts one and clamps the result to 0..3. For example "3"
            // gives index 2, "7" gives 3, and "0" gives 0. A value that is not a number parses as
            // 1 and also gives 0.
            selectionCombo_.setSelectedIndex(Math.max(0, Math.min(3, parseInt(orig.getSelectionType()) - 1)));
        }
        // Runs after the members are filled, so that the contains check can keep current members
        // off the available list.
        for (int i = 0; i < units.length; i++) {
            if (!members_.contains(units[i].getLabel())) {
                available_.addElement(units[i].getLabel());
            }
        }

        JPanel main = new JPanel(new GridBagLayout());
        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        GUIHelper.addTo(main, new JLabel(LBc_SUG_Name), 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0);
        GUIHelper.addTo(main, nameField_, 1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(main, new JLabel(LBc_SUG_Available), 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0);
        GUIHelper.addTo(main, new JLabel(LBc_SUG_Members), 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0);
        GUIHelper.addTo(main, new JScrollPane(availableList_), 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0);
        // A single column with a 4-pixel gap, so the buttons stack as Add, Remove, Up, Down.
        JPanel moves = new JPanel(new GridLayout(0, 1, 0, 4));
        moves.add(moveButton(BT_SUG_Add, "add"));
        moves.add(moveButton(BT_Remove, "remove"));
        moves.add(moveButton(BT_SUG_Up, "up"));
        moves.add(moveButton(BT_SUG_Down, "down"));
        GUIHelper.addTo(main, moves, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                        new Insets(2, 8, 0, 8), 0, 0);
        GUIHelper.addTo(main, new JScrollPane(memberList_), 2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0);
        GUIHelper.addTo(main, new JLabel(LBc_SUG_Selection_Method), 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 0, 8), 0, 0);
        GUIHelper.addTo(main, selectionCombo_, 1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 0, 0);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(main, BorderLayout.CENTER);
        JPanel buttons = createButtonPanel(true, false);
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        pack();
        setLocationRelativeTo(parent);
    }

    private CommonImageButton moveButton(String text, final String command) {
        CommonImageButton button = new CommonImageButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(command);
            }
        });
        return button;
    }

    /**
     * Adds the chosen available units to the end of the members, takes the chosen members out, or
     * moves the chosen member one place up or down.
     */
    void move(String command) {
        // Each selected available label is appended to the end of the members, in selection order;
        // with nothing selected, nothing happens.
        if (command.equals("add")) {
            Object[] chosen = availableList_.getSelectedValues();
            for (int i = 0; i < chosen.length; i++) {
                available_.removeElement(chosen[i]);
                members_.addElement(chosen[i]);
            }
        } else if (command.equals("remove")) {
            Object[] chosen = memberList_.getSelectedValues();
            for (int i = 0; i < chosen.length; i++) {
                members_.removeElement(chosen[i]);
                available_.addElement(chosen[i]);
            }
        } else {
            // Only the lowest selected index is moved, and it is -1 when nothing is selected. With
            // 3 members, Up on index 0 gives to = -1 and Down on index 2 gives to = 3, so neither
            // moves anything. Up on index 1 moves that member to 0, and the selection follows it.
            int index = memberList_.getSelectedIndex();
            int to = command.equals("up") ? index - 1 : index + 1;
            if (index >= 0 && to >= 0 && to < members_.size()) {
                Object member = members_.remove(index);
                members_.add(to, member);
                memberList_.setSelectedIndex(to);
            }
        }
    }

    /**
     * Any string Integer.parseInt rejects, null included, falls back to 1, the first method.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * The group as entered; null after showing why it cannot be saved (no name; no members, when
     * the user does not want to save it anyway).
     */
    public StorageUnitGroup getStorageUnitGroup() {
        // Trimmed, so a name of only blanks counts as empty.
        String name = nameField_.getText().trim();
        if (name.length() == 0) {
            displayErrorMessage(ERROR_SUG_Empty_Name);
            return null;
        }
        // The yes/no question is asked only when the member list is empty, and only a yes lets the
        // save go on.
        if (members_.isEmpty() && !displayYesNoMessage(MSG_SUG_No_Members)) {
            return null;
        }
        // Copies the members in their current list order.
        String[] members = new String[members_.size()];
        members_.copyInto(members);
        return new StorageUnitGroup(masterServerName_, name,
                                    String.valueOf(((DeviceType) selectionCombo_.getSelectedItem()).getDeviceType()),
                                    members);
    }

    /**
     * Asks under this dialog's title, passing JOptionPane.NO_OPTION as the last argument.
     */
    public boolean displayYesNoMessage(String msg) {
        return displayYesNoMessage(getTitle(), msg, JOptionPane.NO_OPTION);
    }
}
