package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;

/**
 * The combo box used across the console, with three extras:
 * <ul>
 * <li>a stepped popup, as wide as its widest item even when the box is narrower;</li>
 * <li>a tri-state, for a setting whose value differs between the hosts being edited: the box
 * shows no value and isTriState() is true until a value is selected;</li>
 * <li>autocomplete: typing selects the first item that starts with the typed text (ignoring
 * case); in an editable box the rest of that item is filled in and selected, so typing on
 * replaces it.</li>
 * </ul>
 */
public class LightComboBox extends JComboBox {

    /** Typed keys further apart than this start a new prefix in a non-editable box. */
    private static final long KEY_PREFIX_TIMEOUT_MS = 1000;

    private boolean steppedPopup_ = false;
    private boolean triState_ = false;
    private boolean autocomplete_ = false;
    private boolean painting_ = false;
    private AutocompleteFilter editorFilter_ = null;

    public LightComboBox() {
        super();
        init();
    }

    public LightComboBox(Object[] items) {
        super(items);
        init();
    }

    public LightComboBox(Vector items) {
        super(items);
        init();
    }

    public LightComboBox(ComboBoxModel model) {
        super(model);
        init();
    }

    private void init() {
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (triState_) {
                    triState_ = false;
                    repaint();
                }
            }
        });
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                if (steppedPopup_) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            widenPopup();
                        }
                    });
                }
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /**
     * With true, the popup is made as wide as the widest item when it opens.
     */
    public void setUsingSteppedPopup(boolean stepped) {
        steppedPopup_ = stepped;
    }

    /**
     * true shows no value and makes isTriState() true until a value is selected; false shows the
     * selected value again.
     */
    public void setTriStateBehavior(boolean triState) {
        triState_ = triState;
        repaint();
    }

    public boolean isTriState() {
        return triState_;
    }

    public void setAutocompleteEnabled(boolean enabled) {
        autocomplete_ = enabled;
        setKeySelectionManager(enabled ? new PrefixKeySelectionManager() : null);
        installEditorFilter();
    }

    public void setEditable(boolean editable) {
        super.setEditable(editable);
        installEditorFilter();
    }

    /**
     * Paints the box; in the tri-state the value shown is left out.
     */
    protected void paintComponent(Graphics g) {
        painting_ = true;
        try {
            super.paintComponent(g);
        } finally {
            painting_ = false;
        }
    }

    /**
     * Wraps the renderer so that the box shows no value in the tri-state.
     */
    public void setRenderer(ListCellRenderer renderer) {
        if (renderer instanceof TriStateRenderer || renderer == null) {
            super.setRenderer(renderer);
        } else {
            super.setRenderer(new TriStateRenderer(renderer));
        }
    }

    /**
     * The index of the first item whose text starts with prefix, ignoring case, or -1.
     */
    int indexOfPrefix(String prefix) {
        if (prefix == null || prefix.length() == 0) {
            return -1;
        }
        String lower = prefix.toLowerCase();
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item != null && item.toString().toLowerCase().startsWith(lower)) {
                return i;
            }
        }
        return -1;
    }

    private void installEditorFilter() {
        if (!(getEditor().getEditorComponent() instanceof JTextComponent)) {
            return;
        }
        JTextComponent editor = (JTextComponent) getEditor().getEditorComponent();
        if (!(editor.getDocument() instanceof AbstractDocument)) {
            return;
        }
        AbstractDocument doc = (AbstractDocument) editor.getDocument();
        if (autocomplete_ && isEditable()) {
            if (editorFilter_ == null || doc.getDocumentFilter() != editorFilter_) {
                editorFilter_ = new AutocompleteFilter(editor);
                doc.setDocumentFilter(editorFilter_);
                editor.addKeyListener(editorFilter_);
            }
        } else if (editorFilter_ != null && doc.getDocumentFilter() == editorFilter_) {
            doc.setDocumentFilter(null);
            editor.removeKeyListener(editorFilter_);
            editorFilter_ = null;
        }
    }

    private void widenPopup() {
        Object child = getUI().getAccessibleChild(this, 0);
        if (!(child instanceof ComboPopup)) {
            return;
        }
        JList list = ((ComboPopup) child).getList();
        int width = list.getPreferredSize().width;
        Component scroll = SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        if (scroll instanceof JScrollPane) {
            JScrollPane pane = (JScrollPane) scroll;
            width += pane.getVerticalScrollBar().getPreferredSize().width
                    + pane.getInsets().left + pane.getInsets().right;
            Dimension size = pane.getPreferredSize();
            size.width = Math.max(getWidth(), width);
            pane.setPreferredSize(size);
            pane.setMaximumSize(size);
            if (child instanceof JPopupMenu && ((JPopupMenu) child).isVisible()) {
                pane.invalidate();
                ((JPopupMenu) child).pack();
            }
        }
    }

    private class TriStateRenderer implements ListCellRenderer {
        private final ListCellRenderer delegate_;

        TriStateRenderer(ListCellRenderer delegate) {
            delegate_ = delegate;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index,
                                                      boolean isSelected, boolean cellHasFocus) {
            if (index == -1 && triState_ && painting_) {
                value = null;
            }
            return delegate_.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
        }
    }

    /**
     * Selects by the typed prefix in a non-editable box.
     */
    private class PrefixKeySelectionManager implements KeySelectionManager {
        private String prefix_ = "";
        private long lastKeyTime_ = 0;

        public int selectionForKey(char key, ComboBoxModel model) {
            long now = System.currentTimeMillis();
            if (now - lastKeyTime_ > KEY_PREFIX_TIMEOUT_MS) {
                prefix_ = "";
            }
            lastKeyTime_ = now;
            prefix_ += key;
            int index = indexOfPrefix(prefix_);
            if (index < 0 && prefix_.length() > 1) {
                prefix_ = String.valueOf(key);
                index = indexOfPrefix(prefix_);
            }
            return index;
        }
    }

    /**
     * Completes the text the user types at the end of an editable box's editor. Only text
     * inserted by a typed key is completed, not text the program sets.
     */
    private class AutocompleteFilter extends DocumentFilter implements KeyListener {
        private final JTextComponent editor_;
        private boolean keyTyped_ = false;

        AutocompleteFilter(JTextComponent editor) {
            editor_ = editor;
        }

        public void keyTyped(KeyEvent e) {
            keyTyped_ = true;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    keyTyped_ = false;
                }
            });
        }

        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }

        public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                throws BadLocationException {
            replace(fb, offset, 0, text, attr);
        }

        public void replace(FilterBypass fb, int offset, int length, String text,
                            AttributeSet attrs) throws BadLocationException {
            boolean typed = keyTyped_;
            keyTyped_ = false;
            fb.replace(offset, length, text, attrs);
            if (!typed || text == null || text.length() == 0) {
                return;
            }
            String entered = fb.getDocument().getText(0, fb.getDocument().getLength());
            if (offset + text.length() != entered.length()) {
                return;
            }
            int index = indexOfPrefix(entered);
            if (index < 0) {
                return;
            }
            String item = getItemAt(index).toString();
            fb.replace(0, entered.length(), item, attrs);
            editor_.select(entered.length(), item.length());
        }
    }
}
