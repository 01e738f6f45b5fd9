package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Covers a window with a moving busy bar and a message while work runs, and keeps the user's
 * input from the window until hidden. It can carry a button (Cancel) whose listener is told when
 * it is pressed.
 */
public class BusyAnimation {

    private JPanel pane_ = new BlockingPane();
    private JVLabel label_ = new JVLabel(" ");
    private JButton button_ = null;
    private JRootPane rootPane_ = null;
    private Component previousGlassPane_ = null;

    public BusyAnimation() {
        this(false, null);
    }

    public BusyAnimation(boolean withButton) {
        this(withButton, null);
    }

    /**
     * With withButton set, the pane carries a Cancel button; the listener hears when it is pressed.
     */
    public BusyAnimation(boolean withButton, ActionListener listener) {
        JPanel box = new JPanel(new GridBagLayout());
        box.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.insets = new Insets(4, 4, 4, 4);
        c.fill = GridBagConstraints.HORIZONTAL;
        box.add(label_, c);
        box.add(bar, c);
        if (withButton) {
            button_ = new JVButton(LocalizedConstants.BT_Cancel_Work);
            if (listener != null) {
                button_.addActionListener(listener);
            }
            c.fill = GridBagConstraints.NONE;
            box.add(button_, c);
        }
        pane_.add(box);
    }

    public void setText(String text) {
        label_.setText(text);
    }

    /**
     * Makes the message area width pixels wide and lines lines high.
     */
    public void setLableSize(int width, int lines) {
        int height = label_.getFontMetrics(label_.getFont()).getHeight() * Math.max(1, lines);
        label_.setPreferredSize(new Dimension(width, height));
        pane_.revalidate();
    }

    /**
     * The Cancel button, or null when the animation has none.
     */
    public Component getButton() {
        return button_;
    }

    /**
     * Shows the animation over the window of the owner (a window, a dialog or a component in one).
     */
    public void showPane(Object owner) {
        JRootPane root = null;
        if (owner instanceof RootPaneContainer) {
            root = ((RootPaneContainer) owner).getRootPane();
        } else if (owner instanceof Component) {
            root = SwingUtilities.getRootPane((Component) owner);
        }
        if (root == null) {
            return;
        }
        hidePane();
        rootPane_ = root;
        previousGlassPane_ = root.getGlassPane();
        root.setGlassPane(pane_);
        pane_.setVisible(true);
        pane_.requestFocusInWindow();
    }

    /**
     * Removes the animation and gives the window its input back.
     */
    public void hidePane() {
        if (rootPane_ != null) {
            pane_.setVisible(false);
            rootPane_.setGlassPane(previousGlassPane_);
            rootPane_.revalidate();
            rootPane_.repaint();
            rootPane_ = null;
            previousGlassPane_ = null;
        }
    }

    /**
     * Dims the window below and swallows the mouse and keys; only the box in the middle takes
     * clicks.
     */
    private static class BlockingPane extends JPanel {
        BlockingPane() {
            super(new GridBagLayout());
            setOpaque(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            addMouseListener(new MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent e) {
                    e.consume();
                }
            });
            addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent e) {
                    e.consume();
                }
            });
            setFocusTraversalKeysEnabled(false);
        }

        protected void paintComponent(Graphics g) {
            g.setColor(new Color(128, 128, 128, 64));
            g.fillRect(0, 0, getWidth(), getHeight());
            super.paintComponent(g);
        }
    }
}
