package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;

/**
 * A dialog that lists rows in a table under a message, for reports and for confirmations such
 * as "delete the following?". It has an OK button and, when asked for, Cancel and Help. OK sends
 * an action event with the command "OK" to the dialog's listener, which then acts and closes
 * the dialog; without a listener OK just closes it. Cancel closes the dialog and tells nobody.
 * Help shows the help topic given with setHelpTopicInfo or, without one, sends the command
 * "help" to the listener.
 */
public class TableDialog extends CommonDialog {

    /** The warning image of confirmation dialogs. */
    public static final Image DEFAULT_IMAGE = iconToImage(UIManager.getIcon("OptionPane.warningIcon"));

    /** The table of the dialog. */
    protected JVTable dialogTable_;

    private final DefaultTableModel model_;
    private final MultilineLabel message_ = new MultilineLabel(null, 0, 50);
    private final ActionListener listener_;
    private final CommonImageButton helpButton_;
    private HelpTopicInfo helpTopicInfo_ = null;

    public TableDialog(Window parent, String title, String message, String[] headers) {
        this(parent, title, null, message, headers, false, null, true, false, null, false);
    }

    public TableDialog(Window parent, String title, String message, String[] headers,
                       boolean modal) {
        this(parent, title, null, message, headers, false, null, modal, false, null, false);
    }

    public TableDialog(Window parent, String title, Image image, String message, String[] headers,
                       boolean editable, ActionListener listener, boolean modal) {
        this(parent, title, image, message, headers, editable, listener, modal, true, null, false);
    }

    public TableDialog(Window parent, String title, Image image, String message, String[] headers,
                       boolean editable, ActionListener listener, boolean cancelButton,
                       boolean helpButton) {
        this(parent, title, image, message, headers, editable, listener, true, cancelButton, null,
                helpButton);
    }

    public TableDialog(Window parent, String title, Image image, String message, String[] headers,
                       boolean editable, ActionListener listener, boolean modal,
                       boolean cancelButton, boolean helpButton) {
        this(parent, title, image, message, headers, editable, listener, modal, cancelButton, null,
                helpButton);
    }

    /**
     * @param question a line shown below the table, such as "Are you sure?"
     */
    public TableDialog(Window parent, String title, Image image, String message, String[] headers,
                       boolean editable, ActionListener listener, boolean cancelButton,
                       String question, boolean helpButton) {
        this(parent, title, image, message, headers, editable, listener, true, cancelButton,
                question, helpButton);
    }

    private TableDialog(Window parent, String title, Image image, String message,
                        String[] headers, final boolean editable, ActionListener listener,
                        boolean modal, boolean cancelButton, String question,
                        boolean helpButton) {
        super(parent, title, modal);
        listener_ = listener;
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        model_ = new DefaultTableModel(headers, 0) {
            public boolean isCellEditable(int row, int column) {
                return editable;
            }
        };
        dialogTable_ = new JVTable(model_);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 10, 12));
        JPanel top = new JPanel(new BorderLayout(10, 0));
        if (image != null) {
            JLabel imageLabel = new JLabel(new ImageIcon(image));
            imageLabel.setVerticalAlignment(SwingConstants.TOP);
            top.add(imageLabel, BorderLayout.WEST);
        }
        setText(message);
        top.add(message_, BorderLayout.CENTER);
        content.add(top, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(dialogTable_);
        scroll.setPreferredSize(new Dimension(450, 180));
        content.add(scroll, BorderLayout.CENTER);

        JPanel south = new JPanel(new BorderLayout(0, 8));
        if (question != null) {
            south.add(new MultilineLabel(question, 0, 50), BorderLayout.NORTH);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        okButton.setActionCommand("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (listener_ != null) {
                    listener_.actionPerformed(e);
                } else {
                    setVisible(false);
                }
            }
        });
        buttons.add(okButton);
        if (cancelButton) {
            CommonImageButton cancel = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            });
            buttons.add(cancel);
        }
        helpButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Help);
        helpButton_.setActionCommand("help");
        helpButton_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (helpTopicInfo_ != null) {
                    Util.showHelpTopic(helpTopicInfo_.helpSet, helpTopicInfo_.helpTopic,
                            TableDialog.this);
                } else if (listener_ != null) {
                    listener_.actionPerformed(e);
                }
            }
        });
        helpButton_.setVisible(helpButton);
        buttons.add(helpButton_);
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Replaces the message above the table.
     */
    public void setText(String message) {
        message_.setText(message);
        message_.setVisible(message != null && message.length() > 0);
    }

    /**
     * Adds a row: an array gives one value per column, anything else fills the first column.
     */
    public void addRow(Object row) {
        if (row instanceof Object[]) {
            model_.addRow((Object[]) row);
        } else {
            model_.addRow(new Object[] { row });
        }
        applyColumnWidths();
    }

    /**
     * Adds one row per element; getTableDialogColumnValue gives each cell.
     */
    public void setData(Enumeration data) {
        int columns = model_.getColumnCount();
        while (data.hasMoreElements()) {
            Object element = data.nextElement();
            Object[] row = new Object[columns];
            for (int col = 0; col < columns; col++) {
                row[col] = getTableDialogColumnValue(element, col);
            }
            model_.addRow(row);
        }
        applyColumnWidths();
    }

    public void removeRows() {
        model_.setRowCount(0);
    }

    public void selectAllRows() {
        if (dialogTable_.getRowCount() > 0) {
            dialogTable_.selectAll();
        }
    }

    /**
     * Sets the help topic the Help button shows, and shows the button.
     */
    public void setHelpTopicInfo(HelpTopicInfo helpTopicInfo) {
        helpTopicInfo_ = helpTopicInfo;
        helpButton_.setVisible(helpTopicInfo != null || helpButton_.isVisible());
    }

    /**
     * The value of a column for a row object given to setData: the element of an array, else
     * the object itself in the first column.
     */
    protected Object getTableDialogColumnValue(Object rowObject, int column) {
        if (rowObject instanceof Object[]) {
            Object[] values = (Object[]) rowObject;
            return (column < values.length) ? values[column] : null;
        }
        return (column == 0) ? rowObject : null;
    }

    /**
     * The preferred width of a column, or -1 to leave it to the table.
     */
    protected int getColumnPreferredWidth(int column) {
        return -1;
    }

    private void applyColumnWidths() {
        for (int col = 0; col < dialogTable_.getColumnCount(); col++) {
            int width = getColumnPreferredWidth(col);
            if (width > 0) {
                TableColumn column = dialogTable_.getColumnModel().getColumn(col);
                column.setPreferredWidth(width);
            }
        }
    }

    private static Image iconToImage(Icon icon) {
        if (icon == null) {
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        icon.paintIcon(new JLabel(), g, 0, 0);
        g.dispose();
        return image;
    }
}
