/*
 * Joins the message lines with newlines into one string for AttentionDialog's constructor.
 */
package vrts.common.utilities;

import java.awt.Frame;

/**
 * A message box whose message is given line by line.
 */
public class MultiLineAttentionDlg extends AttentionDialog {

    public MultiLineAttentionDlg(Frame parent, String[] lines, String[] buttons, String title) {
        super(parent, joinLines(lines), buttons, title);
    }

    private static String joinLines(String[] lines) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty message and a null line an empty line: {"a", null, "b"}
        // gives "a\n\nb".
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(lines[i] == null ? "" : lines[i]);
        }
        return sb.toString();
    }
}
