package vrts.nbu.admin.common;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Base of the administration dialogs: a row of standard buttons (ids "OK", "APPLY", "CANCEL",
 * "CLOSE", "help") whose presses call the hooks okButton_clicked, cancelButton_clicked and
 * helpButton_clicked. By default OK tells the listener given at construction "OK", Apply tells it
 * "APPLY", Cancel and Close close the dialog and Help shows the help topic. The static helpers
 * show server errors in the NetBackup (NBU) and media-manager (MM) forms, with the status code
 * after the message.
 */
public abstract class CommonBaseDialog extends CommonDialog {

    public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    private static final String BT_Apply = ResourceTranslator.translateDefaultBundle("JnBcbdBT001", "Apply");

    /**
     * The frame the dialog's parent sits in; messages about the dialog may be owned by it.
     */
    protected Frame frame_ = null;

    protected CommonImageButton okButton_;
    protected CommonImageButton applyButton_;
    protected CommonImageButton cancelButton_;
    protected CommonImageButton helpButton_;

    /**
     * The topic Help shows; null for none.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    private final Map buttons_ = new HashMap();
    private ActionListener actionListeners_ = null;

    /**
     * @param parent the component the dialog is owned by (its window is used); may be null
     * @param listener told "OK" when OK is pressed (and "APPLY" for Apply); may be null
     */
    public CommonBaseDialog(Component parent, String title, boolean modal, ActionListener listener) {
        super(Util.getWindow(parent), title, modal);
        frame_ = Util.getFrame(parent);
        if (listener != null) {
            addActionListener(listener);
        }
        ActionListener pressed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPressed(e.getActionCommand());
            }
        };
        okButton_ = createButton("OK", vrts.LocalizedConstants.BT_OK, pressed);
        applyButton_ = createButton("APPLY", BT_Apply, pressed);
        cancelButton_ = createButton("CANCEL", vrts.LocalizedConstants.BT_Cancel, pressed);
        createButton("CLOSE", vrts.LocalizedConstants.BT_Close, pressed);
        helpButton_ = createButton("help", vrts.LocalizedConstants.BT_Help, pressed);
    }

    public CommonBaseDialog(Frame parent, boolean modal) {
        this(parent, null, modal, null);
    }

    private CommonImageButton createButton(String id, String text, ActionListener listener) {
        CommonImageButton button = new CommonImageButton(text);
        button.setActionCommand(id);
        button.addActionListener(listener);
        buttons_.put(id, button);
        return button;
    }

    private void buttonPressed(String id) {
        if ("OK".equals(id)) {
            okButton_clicked();
        } else if ("APPLY".equals(id)) {
            fireActionPerformed("APPLY");
        } else if ("CANCEL".equals(id) || "CLOSE".equals(id)) {
            cancelButton_clicked();
        } else if ("help".equals(id)) {
            helpButton_clicked();
        }
    }

    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

    protected void cancelButton_clicked() {
        setVisible(false);
        dispose();
    }

    protected void helpButton_clicked() {
        if (helpTopicInfo != null) {
            Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, this);
        }
    }

    /**
     * The button with the id ("OK", "APPLY", "CANCEL", "CLOSE", "help"); null when there is none.
     */
    public CommonImageButton getButton(String id) {
        return (CommonImageButton) buttons_.get(id);
    }

    /**
     * OK, Cancel and Help.
     */
    protected JPanel createButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none");
    }

    /**
     * OK, then Apply when withApply, Cancel, then Help when withHelp.
     */
    protected JPanel createButtonPanel(boolean withHelp, boolean withApply) {
        return createButtonPanel("OK", withApply ? "APPLY" : "none", "CANCEL", withHelp ? "help" : "none", "none");
    }

    /**
     * The buttons with the ids in the order given, right-aligned; "none" leaves a place out.
     */
    protected JPanel createButtonPanel(String first, String second, String third, String fourth, String fifth) {
        return createButtonPanel(first, second, third, fourth, fifth, SwingConstants.RIGHT);
    }

    /**
     * As createButtonPanel, set to the left (SwingConstants.LEFT), right (RIGHT) or centre
     * (anything else) of the panel.
     */
    protected JPanel createButtonPanel(String first, String second, String third, String fourth, String fifth,
                                       int alignment) {
        JPanel buttons = new JPanel(new GridLayout(1, 0, 10, 0));
        String[] ids = { first, second, third, fourth, fifth };
        for (int i = 0; i < ids.length; i++) {
            JButton button = getButton(ids[i]);
            if (button != null) {
                buttons.add(button);
            }
        }
        int align = FlowLayout.CENTER;
        if (alignment == SwingConstants.LEFT) {
            align = FlowLayout.LEFT;
        } else if (alignment == SwingConstants.RIGHT) {
            align = FlowLayout.RIGHT;
        }
        JPanel panel = new JPanel(new FlowLayout(align, 0, 0));
        panel.add(buttons);
        return panel;
    }

    public void addActionListener(ActionListener listener) {
        actionListeners_ = AWTEventMulticaster.add(actionListeners_, listener);
    }

    public void removeActionListener(ActionListener listener) {
        actionListeners_ = AWTEventMulticaster.remove(actionListeners_, listener);
    }

    /**
     * Tells the action listeners about command, with this dialog as the source.
     */
    protected void fireActionPerformed(String command) {
        ActionListener listeners = actionListeners_;
        if (listeners != null) {
            listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
    }

    public void setWaitCursor(boolean wait) {
        setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
    }

    public void setHelpTopicInfo(HelpTopicInfo helpTopicInfo) {
        this.helpTopicInfo = helpTopicInfo;
    }

    /**
     * Tells the listeners that OK was pressed, as the OK button does; for subclasses that check
     * their input in okButton_clicked first.
     */
    public void fireOkButtonClicked() {
        fireActionPerformed("OK");
    }

    public void setHelpTopicInfo(String helpTopic) {
        setHelpTopicInfo(new HelpTopicInfo("Main", helpTopic));
    }

    /**
     * Shows msg as an error over this dialog, titled as the dialog.
     */
    public void displayErrorMessage(String msg) {
        AttentionDialog.showMessageDialog(this, msg, getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Asks a Yes/No question over this dialog.
     *
     * @param defaultOption JOptionPane.YES_OPTION or NO_OPTION: the button Enter presses
     * @return true if Yes was pressed
     */
    public boolean displayYesNoMessage(String title, String msg, int defaultOption) {
        return AttentionDialog.showYesNoDialog(this, msg, title, JOptionPane.QUESTION_MESSAGE, defaultOption);
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, getClass().getName() + "-> " + msg);
    }

    /**
     * Shows the messages, one a line, as an error; a status code other than 0 follows them.
     */
    public static void displayNBUErrorMessage(Component parent, String title, int errorNum, String[] msgs) {
        showMessage(parent, title, formatMessage(vrts.nbu.LocalizedConstants.FMT_ErrStat, errorNum, msgs),
                    JOptionPane.ERROR_MESSAGE);
    }

    /**
     * As displayNBUErrorMessage, with a media-manager status code.
     */
    public static void displayMMErrorMessage(Component parent, String title, int errorNum, String[] msgs) {
        showMessage(parent, title,
                    formatMessage(vrts.nbu.admin.icache.LocalizedConstants.FMT_MMErrStat, errorNum, msgs),
                    JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows msg as an error; nothing when msg is null (the operation succeeded).
     */
    public static void displayMMErrorMessage(Component parent, String title, String msg) {
        if (msg != null) {
            showMessage(parent, title, msg, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows the errors of an operation run on several rows: errStr, then for each row whose
     * packet failed the row and its message. Nothing is shown when every packet succeeded.
     */
    public static void displayMMErrorMessages(Window parent, String title, String errStr, int rowCount,
                                              String[] rows, ServerPacket[] packets) {
        StringBuffer sb = new StringBuffer();
        int count = Math.min(rowCount, packets == null ? 0 : packets.length);
        for (int i = 0; i < count; i++) {
            String msg = (packets[i] == null) ? null : packets[i].getLocalizedMMErrorMessage();
            if (msg == null) {
                continue;
            }
            sb.append('\n');
            if (rows != null && i < rows.length && rows[i] != null) {
                sb.append(rows[i]).append(": ");
            }
            sb.append(msg);
        }
        if (sb.length() > 0) {
            showMessage(parent, title, (errStr == null ? "" : errStr) + sb, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * As displayNBUErrorMessage, as information.
     */
    public static void displayNBUInfoMessage(Component parent, String title, int errorNum, String[] msgs) {
        showMessage(parent, title, formatMessage(vrts.nbu.LocalizedConstants.FMT_ErrStat, errorNum, msgs),
                    JOptionPane.INFORMATION_MESSAGE);
    }

    public static void displaySimpleErrorMessage(Component parent, String msg, String title) {
        showMessage(parent, title, msg, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The non-null messages one a line; with a status other than 0 put into fmt ("{0} ... {1}").
     */
    static String formatMessage(String fmt, int errorNum, String[] msgs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; msgs != null && i < msgs.length; i++) {
            if (msgs[i] == null || msgs[i].length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(msgs[i]);
        }
        if (errorNum == 0) {
            return sb.toString();
        }
        return Util.format(fmt, new Object[] { sb.toString(), String.valueOf(errorNum) });
    }

    private static void showMessage(Component parent, String title, String msg, int type) {
        AttentionDialog.showMessageDialog(parent, msg, title == null ? AttentionDialog.DG_Attention : title, type);
    }
}
