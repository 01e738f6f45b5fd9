package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.View;

/**
 * A label whose text wraps at word boundaries over as many lines as its width needs. It is a
 * read-only text area that looks like a label: label font and colour, no border, transparent,
 * and not in the focus cycle. setSize gives the width the text wraps at, setColumns a least width.
 */
public class MultilineLabel extends JTextArea {

    /**
     * The width the text wraps at, as setSize gave it; 0 while none was given. A layout that
     * gives the label another width does not change it.
     */
    private int wrapWidth_ = 0;

    public MultilineLabel() {
        this(null, 0, 0);
    }

    public MultilineLabel(String text) {
        this(text, 0, 0);
    }

    public MultilineLabel(int rows, int columns) {
        this(null, rows, columns);
    }

    public MultilineLabel(String text, int rows, int columns) {
        super(text, rows, columns);
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setFocusable(false);
        setBorder(BorderFactory.createEmptyBorder());
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        setDisabledTextColor(UIManager.getColor("Label.disabledForeground"));
    }

    public void setSize(int width, int height) {
        wrapWidth_ = width;
        super.setSize(width, height);
    }

    /**
     * With a wrap width, the width and the height of the text wrapped at it, or at the columns'
     * width when that is wider; else as a text area.
     */
    public Dimension getPreferredSize() {
        View view = (getUI() == null) ? null : getUI().getRootView(this);
        if (wrapWidth_ <= 0 || isPreferredSizeSet() || view == null) {
            return super.getPreferredSize();
        }
        Insets insets = getInsets();
        int wrapWidth = Math.max(wrapWidth_, getColumns() * getColumnWidth() + insets.left + insets.right);
        view.setSize(Math.max(wrapWidth - insets.left - insets.right, 1), Integer.MAX_VALUE);
        int height = (int) view.getPreferredSpan(View.Y_AXIS) + insets.top + insets.bottom;
        if (getWidth() > 0 && getHeight() > 0) {
            view.setSize(getWidth() - insets.left - insets.right, getHeight() - insets.top - insets.bottom);
        }
        return new Dimension(wrapWidth, Math.max(height, getRows() * getRowHeight()));
    }

    public Dimension getMinimumSize() {
        return (wrapWidth_ > 0 && getColumns() <= 0 && !isMinimumSizeSet()) ? getPreferredSize() : super.getMinimumSize();
    }

    /**
     * Escapes text for use inside HTML: markup characters are quoted and line breaks become
     * &lt;br&gt;.
     */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '\n':
                    sb.append("<br>");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Wraps an HTML body so that a Swing component renders it, wrapped at width pixels when
     * width is above 0.
     */
    static String toHtml(String body, int width) {
        if (width > 0) {
            return "<html><body style='width: " + width + "px'>" + body + "</body></html>";
        }
        return "<html>" + body + "</html>";
    }
}
