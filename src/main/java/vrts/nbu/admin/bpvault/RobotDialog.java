/*
 * Adds a robot to vault management or edits the selected one through the vault portal. In "change"
 * mode the selected VaultRobotInfo prefills every field. In any other mode the media manager's
 * condensed robot list fills a chooser whose first entry is blank, and picking a robot copies its
 * number, type and host, plus a name derived from them when the name is empty. validateDialog
 * requires four fields and a number that parses as an int. okButton_clicked then trims the values
 * and calls create or update: a portal error is shown and the dialog stays open, while success
 * disposes it and refreshes the display.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Dialog that adds a robot to vault management ("new") or changes the selected one ("change"):
 * its number, name, type and control host, and the address eject notices go to. A new robot is
 * normally one of the robots the media manager knows, which the list at the top fills in.
 */
class RobotDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    /**
     * The type combo is made editable, so a type outside this list can also be typed.
     */
    private static final String[] ROBOT_TYPES = { "ACS", "TL4", "TL8", "TLD", "TLH", "TLM", "TSH", "RSM" };

    private final VaultBaseMgmt vaultBaseMgmt_;
    private final String mode_;
    private VaultRobotInfo robot_ = null;
    /**
     * Starts as an empty array rather than null, so the length checks in addComponents, initialize
     * and fillFromMediaManager hold in "change" mode too.
     */
    private RobotInfo[] mediaManagerRobots_ = new RobotInfo[0];

    private final LightComboBox knownRobots_ = new LightComboBox();
    private final CommonTextField robotNumber_ = new CommonTextField(10);
    private final CommonTextField robotName_ = new CommonTextField(30);
    private final LightComboBox robotType_ = new LightComboBox(ROBOT_TYPES);
    private final CommonTextField controlHost_ = new CommonTextField(30);
    private final JCheckBox usePropertiesEmail_ = new JCheckBox(CB_USE_PROPERTIES_EMAIL);
    private final CommonTextField ejectEmail_ = new CommonTextField(30);

    RobotDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        mode_ = mode;
        vaultBaseMgmt_.setSelectedMgmtObject();
        // Any mode other than "change" is handled as a new robot, with robot_ left null.
        if ("change".equals(mode_)) {
            robot_ = (VaultRobotInfo) vaultBaseMgmt_.getSelectedObject();
        } else {
            RobotInfo[] robots = vaultBaseMgmt_.getVaultDataManager().getCondensedRobotInfo(false);
            // A null result from the data manager is turned into an empty array.
            mediaManagerRobots_ = (robots == null) ? new RobotInfo[0] : robots;
        }
        // addComponents must run before initialize: it adds the chooser row only when
        // mediaManagerRobots_ is already filled and registers the listeners that initialize's
        // selections rely on.
        addComponents();
        initialize();
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    private void addComponents() {
        robotNumber_.allowPositiveNumericOnly(true);
        robotName_.setMaximumLength(128);
        robotName_.addValidator(new CharValidator(VALID_CHAR_STRING, VALID_FIRST_CHAR_STRING));
        robotType_.setEditable(true);
        usePropertiesEmail_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ejectEmail_.setEnabled(!usePropertiesEmail_.isSelected());
            }
        });
        // The index is shifted by one because entry 0 is the blank placeholder added in
        // initialize; choosing it gives -1, which fillFromMediaManager ignores.
        knownRobots_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fillFromMediaManager(knownRobots_.getSelectedIndex() - 1);
            }
        });

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        int y = 0;
        fields.add(new CommonLabel(LB_ROBOT_MSG), constraints(0, y++, 2));
        // The chooser row appears only for a new robot when the media manager knows at least one
        // robot, and it reuses the robot name label.
        if ("new".equals(mode_) && mediaManagerRobots_.length > 0) {
            addRow(fields, y++, LBc_ROBOT_NAME, knownRobots_);
        }
        addRow(fields, y++, LBc_ROBOT_NUMBER, robotNumber_);
        addRow(fields, y++, LBc_ROBOT_NAME, robotName_);
        addRow(fields, y++, LBc_ROBOT_TYPE, robotType_);
        addRow(fields, y++, LBc_ROBOT_CONTROL_HOST, controlHost_);
        // The check box spans the label and field columns, like the message label.
        fields.add(usePropertiesEmail_, constraints(0, y++, 2));
        addRow(fields, y++, LBc_EJECT_EMAIL, ejectEmail_);

        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
    }

    /**
     * The label column keeps its size while the field column takes all spare width (weight 1.0)
     * and stretches horizontally.
     */
    private static void addRow(JPanel panel, int y, String label, java.awt.Component field) {
        GUIHelper.addTo(panel, new CommonLabel(label), 0, y, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(panel, field, 1, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
    }

    /**
     * Used for full-width rows: a width of 2 covers both the label and field columns, with a
     * larger bottom gap than addRow uses.
     */
    private static GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 0, 6, 0);
        return c;
    }

    private void initialize() {
        if (robot_ != null) {
            robotNumber_.setText(Integer.toString(robot_.getRobotNumber()));
            robotName_.setText(robot_.getRobotName());
            robotType_.setSelectedItem(robot_.getRobotType());
            controlHost_.setText(robot_.getRobotControlHost());
            usePropertiesEmail_.setSelected(robot_.useVaultPropertiesENE());
            ejectEmail_.setText(robot_.getEjectNotificationEmail());
        } else {
            // The blank entry at index 0 lets the chooser show no robot, which is why the listener
            // subtracts one.
            knownRobots_.addItem("");
            for (int i = 0; i < mediaManagerRobots_.length; i++) {
                knownRobots_.addItem(mediaManagerRobots_[i].getDisplayName());
            }
            usePropertiesEmail_.setSelected(true);
            if (mediaManagerRobots_.length > 0) {
                // Preselects the first real robot rather than the blank entry.
                knownRobots_.setSelectedIndex(1);
            }
        }
        // Runs after both branches so the address field matches the box when the dialog opens; the
        // listener only covers later clicks.
        ejectEmail_.setEnabled(!usePropertiesEmail_.isSelected());
    }

    /**
     * Fills number, type and control host from the media manager's robot at index (none for -1).
     */
    private void fillFromMediaManager(int index) {
        // Skips the blank entry (-1) and any index outside the media manager list.
        if (index < 0 || index >= mediaManagerRobots_.length) {
            return;
        }
        RobotInfo robot = mediaManagerRobots_[index];
        robotNumber_.setText(Integer.toString(robot.getRobotNumber()));
        // The display name is upper-cased to match the entries of ROBOT_TYPES.
        robotType_.setSelectedItem(robot.getRobotTypeDisplayName().toUpperCase());
        controlHost_.setText(robot.getRobotHost());
        // A name is derived only when the field is empty, so a typed name is kept; a robot with
        // type display name "tld" and number 2 yields "TLD(2)".
        if (robotName_.getText().trim().length() == 0) {
            robotName_.setText(robot.getRobotTypeDisplayName().toUpperCase() + "(" + robot.getRobotNumber() + ")");
        }
    }

    private boolean validateDialog() {
        // Each row pairs a value with the label appended to the error message; the row order
        // decides which empty field is reported first.
        String[][] required = { { robotNumber_.getText(), LBc_ROBOT_NUMBER },
                                { robotName_.getText(), LBc_ROBOT_NAME },
                                { (String) robotType_.getSelectedItem(), LBc_ROBOT_TYPE },
                                { controlHost_.getText(), LBc_ROBOT_CONTROL_HOST } };
        for (int i = 0; i < required.length; i++) {
            // The null check covers the type combo, whose selected item can be null.
            if (required[i][0] == null || required[i][0].trim().length() == 0) {
                displayErrorMessage(STc_EMPTY_FIELD_MSG + required[i][1]);
                return false;
            }
        }
        try {
            // The number field accepts digits, but a value such as "99999999999" exceeds the int
            // range, and Integer.parseInt rejects it here.
            Integer.parseInt(robotNumber_.getText().trim());
        } catch (NumberFormatException e) {
            displayErrorMessage(ST_ROBOT_NUMBER_INVALID);
            return false;
        }
        return true;
    }

    protected void okButton_clicked() {
        if (!validateDialog()) {
            return;
        }
        int number = Integer.parseInt(robotNumber_.getText().trim());
        String type = ((String) robotType_.getSelectedItem()).trim();
        String name = robotName_.getText().trim();
        String host = controlHost_.getText().trim();
        boolean useProperties = usePropertiesEmail_.isSelected();
        // When the vault properties address is used, an empty string is sent instead of whatever
        // the field holds.
        String email = useProperties ? "" : ejectEmail_.getText().trim();
        setWaitCursor(true);
        try {
            if (robot_ == null) {
                vaultBaseMgmt_.getVaultPortal().createVaultRobot(number, type, name, host, email, useProperties);
            } else {
                // The robot's old number identifies it while the new number may differ, so an edit
                // can renumber the robot.
                vaultBaseMgmt_.getVaultPortal().updateVaultRobot(robot_.getRobotNumber(), number, type, name, host,
                                                                 email, useProperties);
            }
        } catch (PortalException e) {
            // The cursor is reset before the message, and the dialog stays open so the user can
            // correct the values.
            setWaitCursor(false);
            displayErrorMessage(e.getMessage());
            return;
        }
        setWaitCursor(false);
        setVisible(false);
        dispose();
        vaultBaseMgmt_.refreshDisplay(new BitSet(), false, true);
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_ROBOT", Util.getWindow(this));
    }
}
