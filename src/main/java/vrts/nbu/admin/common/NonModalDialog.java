package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * A dialog over another dialog that works with a server portal, with a row of OK, Apply, Cancel
 * and Help buttons at its bottom right.
 */
public class NonModalDialog extends CommonDialog
{
    protected ServerPortal serverPortal_;

    protected CommonImageButton okButton_ = null;
    protected CommonImageButton applyButton_ = null;
    protected CommonImageButton cancelButton_ = null;
    protected CommonImageButton helpButton_ = null;

    /**
     * @param serverPortal the portal the dialog works with; null when it needs none
     */
    public NonModalDialog(ServerPortal serverPortal, JDialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        serverPortal_ = serverPortal;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Creates the buttons that have a listener, in the order OK, Apply, Cancel, Help, of equal
     * width, at the east of the returned panel.
     */
    protected JPanel createButtonPanel(ActionListener okListener, ActionListener applyListener,
                                       ActionListener cancelListener, ActionListener helpListener)
    {
        JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 10, 0));
        if (okListener != null)
        {
            okButton_ = createButton(vrts.LocalizedConstants.BT_OK, okListener, buttonPanel);
            getRootPane().setDefaultButton(okButton_);
        }
        if (applyListener != null)
        {
            applyButton_ = createButton(vrts.LocalizedConstants.BT_Apply, applyListener, buttonPanel);
        }
        if (cancelListener != null)
        {
            cancelButton_ = createButton(vrts.LocalizedConstants.BT_Cancel, cancelListener, buttonPanel);
        }
        if (helpListener != null)
        {
            helpButton_ = createButton(vrts.LocalizedConstants.BT_Help, helpListener, buttonPanel);
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buttonPanel, BorderLayout.EAST);
        return panel;
    }

    private CommonImageButton createButton(String text, ActionListener listener, JPanel panel)
    {
        CommonImageButton button = new CommonImageButton(text);
        button.addActionListener(listener);
        panel.add(button);
        return button;
    }
}
