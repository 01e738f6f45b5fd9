/*
 * Builds a right-aligned row of OK, Cancel and Help buttons and hands them out by integer index.
 * The constructor places the three buttons in an inner grid panel. Callers attach one shared
 * listener through addActionListener and tell the buttons apart by action command, which is set to
 * each button's own label constant.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;

public class BottomButtonPanel extends JPanel {

    /**
     * Indexes accepted by enableButton and getButtonReference. Any other value is silently ignored
     * by enableButton and yields null from getButtonReference.
     */
    public final static int OK_BUTTON = 0;
    public final static int CANCEL_BUTTON = 1;
    public final static int HELP_BUTTON = 2;

    private CommonImageButton cmdOk, cmdCancel, cmdHelp;

    BottomButtonPanel() {
        setLayout(new GridBagLayout());
        JPanel southPanel = new JPanel();
        southPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        // One row with any number of columns, so the three buttons get equal widths with 5-pixel
        // gaps between them.
        southPanel.setLayout(new GridLayout(1, 0, 5, 0));

        cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
        // The action command equals the label constant, so a shared listener can compare
        // getActionCommand() against BT_OK, BT_Cancel or BT_Help.
        cmdOk.setActionCommand(LocalizedConstants.BT_OK);
        cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
        cmdHelp.setActionCommand(LocalizedConstants.BT_Help);

        southPanel.add(cmdOk);
        southPanel.add(cmdCancel);
        southPanel.add(cmdHelp);

        // The EAST anchor with weightx 1.0 and no fill keeps the button row at its preferred size
        // and pushes it to the right edge as the panel widens.
        Utilities.constrain(southPanel, this, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);

        setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 25));
    }

    public void enableButton(int which, boolean status) {
        switch (which) {
            case OK_BUTTON:
                cmdOk.setEnabled(status);
                break;
            case CANCEL_BUTTON:
                cmdCancel.setEnabled(status);
                break;
            case HELP_BUTTON:
                cmdHelp.setEnabled(status);
                break;
        }
    }

    /**
     * Returns null for an index other than the three constants, so callers passing a computed
     * index must check the result.
     */
    public CommonImageButton getButtonReference(int which) {
        switch (which) {
            case OK_BUTTON:
                return cmdOk;
            case CANCEL_BUTTON:
                return cmdCancel;
            case HELP_BUTTON:
                return cmdHelp;
            default:
                return null;
        }
    }

    /**
     * The same listener goes on all three buttons, so it must dispatch on the action command.
     */
    public void addActionListener(ActionListener listener) {
        cmdOk.addActionListener(listener);
        cmdCancel.addActionListener(listener);
        cmdHelp.addActionListener(listener);
    }

}
