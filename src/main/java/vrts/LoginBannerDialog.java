/*
 * Shows the banner text read-only and word-wrapped in a 480 by 260 pixel scroller above either
 * Agree and Disagree or a single OK button, and records which button closed it. Because the dialog
 * is modal, a caller that shows it resumes only after dispose and can then read
 * isLegalAgreementMarked.
 */
package vrts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Modal dialog that shows the server's login banner after login. With legal buttons the user must
 * choose to agree or not; closing the dialog any other way counts as not agreeing.
 */
public class LoginBannerDialog extends JDialog implements LocalizedConstants, ActionListener
{
    private boolean legalAgreementMarked_ = false;
    private final JButton agreeButton_;
    private final JButton disagreeButton_;
    private final JButton okButton_;

    public LoginBannerDialog(JFrame owner, String heading, String text, boolean showLegalButtons)
    {
        super(owner, heading, true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JTextArea textArea = new JTextArea(text);
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // Keeps a long banner scrolled to its first line when the dialog opens.
        textArea.setCaretPosition(0);
        JScrollPane scroller = new JScrollPane(textArea);
        scroller.setPreferredSize(new Dimension(480, 260));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        agreeButton_ = new JButton(BT_Agree);
        disagreeButton_ = new JButton(BT_Disagree);
        okButton_ = new JButton(BT_OK);
        if (showLegalButtons)
        {
            buttons.add(agreeButton_);
            buttons.add(disagreeButton_);
            getRootPane().setDefaultButton(agreeButton_);
        }
        else
        {
            buttons.add(okButton_);
            getRootPane().setDefaultButton(okButton_);
        }
        // All three buttons get the listener, but only those added to the panel can be pressed.
        agreeButton_.addActionListener(this);
        disagreeButton_.addActionListener(this);
        okButton_.addActionListener(this);

        getContentPane().add(scroller, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack comes first so that centring on the owner uses the dialog's final size.
        pack();
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any button other than agree, OK included, sets false, so without legal buttons the
        // result is always false.
        legalAgreementMarked_ = (e.getSource() == agreeButton_);
        dispose();
    }

    public boolean isLegalAgreementMarked()
    {
        return legalAgreementMarked_;
    }
}
