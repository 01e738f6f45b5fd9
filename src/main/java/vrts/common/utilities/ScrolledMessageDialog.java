package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * A modal message box for a message followed by a long text, such as an error's details, shown
 * in a scrolled, read-only area below the message.
 */
public class ScrolledMessageDialog extends CommonDialog {

    private final MultilineLabel message_;
    private final JTextArea details_ = new JTextArea(12, 60);

    public ScrolledMessageDialog(Window parent, String message) {
        super(parent, AttentionDialog.DG_Attention, true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        message_ = new MultilineLabel(message, 0, 60);
        details_.setEditable(false);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 10, 12));
        content.add(message_, BorderLayout.NORTH);
        content.add(new JScrollPane(details_), BorderLayout.CENTER);
        CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        buttons.add(okButton);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Adds text to the end of the scrolled area.
     */
    public void appendText(String text) {
        details_.append(text);
        details_.setCaretPosition(0);
    }

    /**
     * Sets the width of the scrolled area and of the message, in columns.
     */
    public void setTextColumns(int columns) {
        details_.setColumns(columns);
        message_.setColumns(columns);
        pack();
        setLocationRelativeTo(getOwner());
    }
}
