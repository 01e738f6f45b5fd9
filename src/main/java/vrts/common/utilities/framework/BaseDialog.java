package vrts.common.utilities.framework;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * A dialog with the standard row of OK, Apply, Cancel, Close and Help buttons. Pressing one
 * calls its hook (okButton_clicked, cancelButton_clicked, helpButton_clicked); by default OK
 * tells the dialog's action listeners "OK", Apply tells them "APPLY", Cancel and Close close
 * the dialog, and Help shows the dialog's help topic. getButton finds a button by its id:
 * "OK", "APPLY", "CANCEL", "CLOSE" or "help".
 */
public abstract class BaseDialog extends CommonDialog {

    private static final String BT_Dialog_Apply = ResourceTranslator.translateDefaultBundle("JcUfwBT002", "Apply");

    protected CommonImageButton okButton_;
    protected CommonImageButton applyButton_;
    protected CommonImageButton cancelButton_;
    protected CommonImageButton helpButton_;

    /**
     * The topic Help shows; null for none.
     */
    protected HelpTopicInfo helpTopicInfo;

    private final Map buttons_ = new HashMap();
    private ActionListener actionListeners_ = null;
    private boolean parentModal_ = false;

    public BaseDialog(Window owner) {
        super(owner);
        watchParentModality();
    }

    public BaseDialog(Window owner, boolean modal) {
        super(owner, modal);
        watchParentModality();
    }

    public BaseDialog(Window owner, String title) {
        super(owner, title, true);
        watchParentModality();
    }

    public BaseDialog(Window owner, String title, boolean modal, HelpTopicInfo helpTopicInfo) {
        super(owner, title, modal);
        this.helpTopicInfo = helpTopicInfo;
        watchParentModality();
    }

    /**
     * Creates the buttons, each calling listener when pressed. Subclasses may change the
     * buttons after this.
     */
    protected void init(ActionListener listener) {
        okButton_ = createButton("OK", vrts.LocalizedConstants.BT_OK, listener);
        applyButton_ = createButton("APPLY", BT_Dialog_Apply, listener);
        cancelButton_ = createButton("CANCEL", vrts.LocalizedConstants.BT_Cancel, listener);
        createButton("CLOSE", vrts.LocalizedConstants.BT_Close, listener);
        helpButton_ = createButton("help", vrts.LocalizedConstants.BT_Help, listener);
    }

    private CommonImageButton createButton(String id, String text, ActionListener listener) {
        CommonImageButton button = new CommonImageButton(text);
        button.setActionCommand(id);
        button.addActionListener(listener);
        buttons_.put(id, button);
        return button;
    }

    /**
     * OK, Cancel and Help.
     */
    public JPanel createButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none");
    }

    /**
     * OK, then Apply when withApply, Cancel, then Help when withHelp.
     */
    public JPanel createButtonPanel(boolean withHelp, boolean withApply) {
        return createButtonPanel("OK", withApply ? "APPLY" : "none", "CANCEL", withHelp ? "help" : "none", "none");
    }

    /**
     * The buttons with the ids in the order given; "none" leaves a place out.
     */
    public JPanel createButtonPanel(String first, String second, String third, String fourth, String fifth) {
        JPanel panel = new JPanel(new GridLayout(1, 0, 10, 0));
        String[] ids = { first, second, third, fourth, fifth };
        for (int i = 0; i < ids.length; i++) {
            JButton button = getButton(ids[i]);
            if (button != null) {
                panel.add(button);
            }
        }
        return panel;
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

    /**
     * The button with the id; null when there is none. The buttons are made on the first call (or
     * the first createButtonPanel), so a dialog may ask for one before it builds its button panel.
     */
    public JButton getButton(String id) {
        if (buttons_.isEmpty()) {
            init(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonPressed(e.getActionCommand());
                }
            });
        }
        return (JButton) buttons_.get(id);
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

    public void setHelpTopicInfo(HelpTopicInfo helpTopicInfo) {
        this.helpTopicInfo = helpTopicInfo;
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
        setCursor(wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }

    /**
     * With true, the owner window takes no input while this dialog is shown, though the dialog
     * itself does not block the caller as a modal dialog does.
     */
    public void setParentModal(boolean parentModal) {
        parentModal_ = parentModal;
        if (isShowing() && getOwner() != null) {
            getOwner().setEnabled(!parentModal);
        }
    }

    private void watchParentModality() {
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                if (parentModal_ && getOwner() != null) {
                    getOwner().setEnabled(false);
                }
            }

            public void componentHidden(ComponentEvent e) {
                releaseOwner();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                releaseOwner();
            }
        });
    }

    private void releaseOwner() {
        if (parentModal_ && getOwner() != null) {
            getOwner().setEnabled(true);
            getOwner().toFront();
        }
    }
}
