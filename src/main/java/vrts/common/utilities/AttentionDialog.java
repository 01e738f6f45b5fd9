package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import vrts.common.swing.LocalizedConstants;

/**
 * The console's message box: a message beside an image, a row of buttons and, in some forms,
 * an extra component below the message. The static show methods build, show and dispose one;
 * the constructors build one for the caller to show and ask afterwards which button closed it
 * (getSelectedButtonIndex: the index in the button list, -1 when the window was closed or
 * Escape pressed). The message wraps at the dialog's width. Message types are the JOptionPane
 * ones (ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE, PLAIN_MESSAGE).
 */
public class AttentionDialog extends CommonDialog {

    public static final String DG_Attention = ResourceTranslator.translateDefaultBundle("JcuATTdg001",
            "Attention");
    public static final String LB_Do_not_show_again = ResourceTranslator.translateDefaultBundle(
            "JcuATTlb001", "Do not show this message again");

    private static final int DEFAULT_WIDTH = 400;

    private final JLabel imageLabel_ = new JLabel();
    private final MultilineLabel message_ = new MultilineLabel();
    private final CommonImageButton[] buttons_;
    private final JCheckBox dontShowAgain_;
    private final int width_;
    private final int height_;
    private int selectedIndex_ = -1;

    public AttentionDialog(Frame parent, String message) {
        this(parent, message, null, DG_Attention, null, null, 0, 0, false, true, false);
    }

    public AttentionDialog(Component parent, String message, String title) {
        this(parent, message, null, title, null, null, 0, 0, false, true, false);
    }

    public AttentionDialog(Component parent, String message, String title, boolean resizable) {
        this(parent, message, null, title, null, null, 0, 0, resizable, true, false);
    }

    public AttentionDialog(Component parent, String message, Image image, String title) {
        this(parent, message, image, title, null, null, 0, 0, false, true, false);
    }

    public AttentionDialog(Component parent, String message, String[] buttons, String title) {
        this(parent, message, null, title, buttons, null, 0, 0, false, true, false);
    }

    public AttentionDialog(Component parent, String message, String[] buttons, boolean modal) {
        this(parent, message, null, DG_Attention, buttons, null, 0, 0, false, modal, false);
    }

    /**
     * A modal dialog made this way also offers a "Do not show this message again" box, read
     * with getDontShowMeAgain().
     */
    public AttentionDialog(Component parent, String message, String[] buttons, String title,
                           boolean modal) {
        this(parent, message, null, title, buttons, null, 0, 0, false, modal, modal);
    }

    public AttentionDialog(Component parent, String message, String[] buttons, int width,
                           int height) {
        this(parent, message, null, DG_Attention, buttons, null, width, height, false, true, false);
    }

    public AttentionDialog(Frame parent, String message, String[] buttons, int width, int height,
                           boolean resizable) {
        this(parent, message, null, DG_Attention, buttons, null, width, height, resizable, true,
                false);
    }

    /**
     * @param height the least height; 0 lets the content decide
     */
    public AttentionDialog(Component parent, String message, Image image, String[] buttons,
                           int width, int height) {
        this(parent, message, image, DG_Attention, buttons, null, width, height, false, true, false);
    }

    public AttentionDialog(Frame parent, String message, Image image, String[] buttons, int width,
                           int height, boolean resizable) {
        this(parent, message, image, DG_Attention, buttons, null, width, height, resizable, true,
                false);
    }

    /**
     * @param extra a component shown below the message, such as a scrolled list of details
     */
    public AttentionDialog(Component parent, String message, String title, Image image,
                           String[] buttons, int width, int height, JComponent extra,
                           boolean resizable) {
        this(parent, message, image, title, buttons, extra, width, height, resizable, true, false);
    }

    private AttentionDialog(Component parent, String message, Image image, String title,
                            String[] buttons, JComponent extra, int width, int height,
                            boolean resizable, boolean modal, boolean offerDontShowAgain) {
        super(Util.getWindow(parent), title, modal);
        width_ = (width > 0) ? width : DEFAULT_WIDTH;
        height_ = height;
        if (buttons == null || buttons.length == 0) {
            buttons = new String[] { vrts.LocalizedConstants.BT_OK };
        }
        setResizable(resizable);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        JPanel content = new JPanel(new BorderLayout(12, 10));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 10, 12));
        imageLabel_.setVerticalAlignment(SwingConstants.TOP);
        setImage(image);
        content.add(imageLabel_, BorderLayout.WEST);
        message_.setText(message);
        JPanel center = new JPanel(new BorderLayout(0, 8));
        center.add(message_, BorderLayout.NORTH);
        if (extra != null) {
            center.add(extra, BorderLayout.CENTER);
        }
        content.add(center, BorderLayout.CENTER);

        JPanel south = new JPanel(new BorderLayout());
        if (offerDontShowAgain) {
            dontShowAgain_ = new JCheckBox(LB_Do_not_show_again);
            south.add(dontShowAgain_, BorderLayout.NORTH);
        } else {
            dontShowAgain_ = null;
        }
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 0));
        buttons_ = new CommonImageButton[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons_[i] = new CommonImageButton(buttons[i]);
            buttons_[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    close(index);
                }
            });
            buttonRow.add(buttons_[i]);
        }
        south.add(buttonRow, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);

        setDefaultButtonIndex(0);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        getRootPane().getActionMap().put("close", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                close(-1);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                selectedIndex_ = -1;
            }
        });
        fitToMessage();
    }

    /**
     * Shows an information message with an OK button and waits until it is closed.
     */
    public static void showMessageDialog(Component parent, String message) {
        showMessageDialog(parent, message, DG_Attention, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showMessageDialog(Component parent, String message, String title) {
        showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows a message of the given JOptionPane type with an OK button and waits until it is
     * closed.
     */
    public static void showMessageDialog(Component parent, String message, String title,
                                         int messageType) {
        AttentionDialog dialog = new AttentionDialog(parent, message, (String[]) null, title);
        dialog.setMessageType(messageType);
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Asks a Yes/No question and waits for the answer.
     *
     * @param defaultOption JOptionPane.YES_OPTION or NO_OPTION: the button Enter presses
     * @return true if Yes was pressed
     */
    public static boolean showYesNoDialog(Component parent, String message, String title,
                                          int messageType, int defaultOption) {
        AttentionDialog dialog = new AttentionDialog(parent, message,
                new String[] { LocalizedConstants.BT_Yes, LocalizedConstants.BT_No }, title);
        dialog.setMessageType(messageType);
        dialog.setDefaultButtonIndex(defaultOption == JOptionPane.NO_OPTION ? 1 : 0);
        dialog.setVisible(true);
        dialog.dispose();
        return dialog.getSelectedButtonIndex() == 0;
    }

    /**
     * Asks a Yes/No/Cancel question and waits for the answer.
     *
     * @return JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION, or CLOSED_OPTION when the
     *         window was closed
     */
    public static int showYesNoCancelDialog(Component parent, String message, String title,
                                            int messageType, int defaultOption) {
        AttentionDialog dialog = new AttentionDialog(parent, message,
                new String[] { LocalizedConstants.BT_Yes, LocalizedConstants.BT_No,
                        vrts.LocalizedConstants.BT_Cancel }, title);
        dialog.setMessageType(messageType);
        dialog.setDefaultButtonIndex(Math.max(0, Math.min(2, defaultOption)));
        dialog.setVisible(true);
        dialog.dispose();
        int index = dialog.getSelectedButtonIndex();
        return (index < 0) ? JOptionPane.CLOSED_OPTION : index;
    }

    /**
     * Sizes the dialog to its message, wrapped at the dialog's width, and centres it on its
     * owner.
     */
    public static void resizeDialog(AttentionDialog dialog) {
        dialog.fitToMessage();
    }

    /**
     * The index of the button that closed the dialog, or -1 if it was closed otherwise.
     */
    public int getSelectedButtonIndex() {
        return selectedIndex_;
    }

    /**
     * Makes the button at index the one Enter presses and gives it the focus.
     */
    public void setDefaultButtonIndex(int index) {
        if (index >= 0 && index < buttons_.length) {
            setDefaultButton(buttons_[index]);
            final CommonImageButton button = buttons_[index];
            addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent e) {
                    if (getRootPane().getDefaultButton() == button) {
                        button.requestFocusInWindow();
                    }
                }
            });
        }
    }

    /**
     * Replaces the message and refits the dialog to it.
     */
    public void setText(String message) {
        message_.setText(message);
        fitToMessage();
    }

    /**
     * Sets the image beside the message; null shows none.
     */
    public void setImage(Image image) {
        imageLabel_.setIcon(image == null ? null : new ImageIcon(image));
    }

    /**
     * True if the user ticked "Do not show this message again".
     */
    public boolean getDontShowMeAgain() {
        return dontShowAgain_ != null && dontShowAgain_.isSelected();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            selectedIndex_ = -1;
        }
        super.setVisible(visible);
    }

    private void setMessageType(int messageType) {
        String key;
        switch (messageType) {
            case JOptionPane.ERROR_MESSAGE:
                key = "OptionPane.errorIcon";
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                key = "OptionPane.informationIcon";
                break;
            case JOptionPane.WARNING_MESSAGE:
                key = "OptionPane.warningIcon";
                break;
            case JOptionPane.QUESTION_MESSAGE:
                key = "OptionPane.questionIcon";
                break;
            default:
                key = null;
        }
        Icon icon = (key == null) ? null : UIManager.getIcon(key);
        imageLabel_.setIcon(icon);
        fitToMessage();
    }

    private void close(int index) {
        selectedIndex_ = index;
        setVisible(false);
    }

    private void fitToMessage() {
        Icon icon = imageLabel_.getIcon();
        int textWidth = width_ - 36 - ((icon == null) ? 0 : icon.getIconWidth() + 12);
        textWidth = Math.max(100, textWidth);
        message_.setPreferredSize(null);
        message_.setSize(new Dimension(textWidth, Short.MAX_VALUE));
        message_.setPreferredSize(new Dimension(textWidth, message_.getPreferredSize().height));
        pack();
        if (getWidth() < width_ || getHeight() < height_) {
            setSize(Math.max(getWidth(), width_), Math.max(getHeight(), height_));
        }
        Window owner = getOwner();
        setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
    }
}
