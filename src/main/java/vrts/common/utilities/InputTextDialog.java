package vrts.common.utilities;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.framework.BaseDialog;

/**
 * A dialog that asks for one text, or for several texts, one per label, with OK and Cancel.
 * When OK is pressed, the first text is checked by each added validator in turn; the first that
 * rejects it shows its error message and the dialog stays open. getResult() tells how the
 * dialog was last closed: JOptionPane.OK_OPTION (0) by OK, CANCEL_OPTION (2) otherwise.
 */
public class InputTextDialog extends BaseDialog {

    private final CommonTextField[] fields_;
    private final List<InputTextValidator> validators_ = new ArrayList<InputTextValidator>();
    private final List<String> messages_ = new ArrayList<String>();
    private int result_ = JOptionPane.CANCEL_OPTION;
    private int focusIndex_ = 0;

    public InputTextDialog(Component parent, String title, String label) {
        this(parent, title, new String[] { label }, true);
    }

    public InputTextDialog(Component parent, String title, String label, boolean modal) {
        this(parent, title, new String[] { label }, modal);
    }

    public InputTextDialog(Component parent, String title, String[] labels, boolean modal) {
        super(Util.getWindow(parent), title, modal, null);
        fields_ = new CommonTextField[labels.length];

        JPanel inputPanel = new JPanel(new GridBagLayout());
        for (int i = 0; i < labels.length; i++) {
            CommonLabel label = new CommonLabel(labels[i]);
            fields_[i] = new CommonTextField(30);
            label.setLabelFor(fields_[i]);
            GUIHelper.addTo(inputPanel, label, 0, 2 * i, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets((i == 0) ? 0 : 8, 0, 2, 0), 0, 0);
            GUIHelper.addTo(inputPanel, fields_[i], 0, 2 * i + 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0);
        }

        getContentPane().setLayout(new GridBagLayout());
        GUIHelper.addTo(getContentPane(), inputPanel, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, 12, 8, 12), 0, 0);
        GUIHelper.addTo(getContentPane(), createButtonPanel(false, false), 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 12, 10, 12), 0, 0);
        if (okButton_ instanceof JButton) {
            setDefaultButton((JButton) okButton_);
        }
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                fields_[focusIndex_].requestFocusInWindow();
            }
        });
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Adds a check of the first text, made when OK is pressed; errorMessage is shown when the
     * text fails it.
     */
    public void addValidator(InputTextValidator validator, String errorMessage) {
        validators_.add(validator);
        messages_.add(errorMessage);
    }

    /**
     * Adds a check that the first text is not blank.
     */
    public void addEmptyStringValidator(String errorMessage) {
        addValidator(new InputTextValidator() {
            public boolean isValid(String text) {
                return text != null && text.trim().length() > 0;
            }
        }, errorMessage);
    }

    public String getInputText() {
        return getInputText(0);
    }

    public String getInputText(int index) {
        return fields_[index].getText();
    }

    public void setInputText(String text) {
        setInputText(text, 0);
    }

    public void setInputText(String text, int index) {
        fields_[index].setText(text);
    }

    public CommonTextField getTextField() {
        return getTextField(0);
    }

    public CommonTextField getTextField(int index) {
        return fields_[index];
    }

    public void requestInputFocus() {
        requestInputFocus(0);
    }

    /**
     * Gives the field the focus, now if the dialog is showing, else when it opens.
     */
    public void requestInputFocus(int index) {
        focusIndex_ = index;
        if (isShowing()) {
            fields_[index].requestFocusInWindow();
        }
    }

    public void selectAllInputText() {
        fields_[0].selectAll();
    }

    public void setOKButtonLabel(String label) {
        ((AbstractButton) okButton_).setText(label);
    }

    public void setCancelButtonLabel(String label) {
        cancelButton_.setText(label);
    }

    /**
     * JOptionPane.OK_OPTION if OK closed the dialog, else CANCEL_OPTION.
     */
    public int getResult() {
        return result_;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            result_ = JOptionPane.CANCEL_OPTION;
        }
        super.setVisible(visible);
    }

    /**
     * Checks the first text with each validator and closes the dialog with OK_OPTION if all
     * accept it.
     */
    public void okButton_clicked() {
        String text = getInputText();
        for (int i = 0; i < validators_.size(); i++) {
            if (!validators_.get(i).isValid(text)) {
                AttentionDialog.showMessageDialog(this, messages_.get(i), getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                fields_[0].selectAll();
                fields_[0].requestFocusInWindow();
                return;
            }
        }
        result_ = JOptionPane.OK_OPTION;
        setVisible(false);
    }

    public void cancelButton_clicked() {
        result_ = JOptionPane.CANCEL_OPTION;
        setVisible(false);
    }
}
