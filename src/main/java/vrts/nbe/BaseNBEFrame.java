package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import vrts.ImageLoader;

/**
 * Base of the console's main windows: the console's icon, a status line at the bottom, and no
 * closing by itself, so a subclass can ask before it closes.
 */
public abstract class BaseNBEFrame extends JFrame
{
    private final JLabel statusLine_ = new JLabel(" ");

    public BaseNBEFrame()
    {
        this("");
    }

    public BaseNBEFrame(String title)
    {
        super(title);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Image icon = new ImageLoader().getImage(vrts.LocalizedConstants.GF_IconAdministration, this);
        setIconImage(icon);
        statusLine_.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(statusLine_, BorderLayout.SOUTH);
    }

    /**
     * Shows a line of text in the status line; an empty text clears it.
     */
    public void showStatus(String status)
    {
        statusLine_.setText((status == null || status.length() == 0) ? " " : status);
    }
}
