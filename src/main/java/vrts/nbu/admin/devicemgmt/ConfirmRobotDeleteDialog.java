package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * This dialog is displayed when the user wants to delete robots and lets the user verify their selection.
 */
public class ConfirmRobotDeleteDialog extends CommonDialog {
    // UI objects
    private RobotSummaryTableModel m_tableModel;
    private JVTable m_table;

    private CommonImageButton m_cmd_No;
    private CommonImageButton m_cmd_Yes;
    private JVScrollPane m_scrollPane;

    protected final static Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
    protected final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Constructs the dialog confirming the deletion of robots.
     * 
     * @param p_parentFrame
     *            The frame which is the parent of this dialog
     * @param p_buttonAction
     *            Listener for the Yes and No buttons.
     * @param p_robots
     *            The robots to be deleted.
     */
    public ConfirmRobotDeleteDialog(Frame p_parentFrame, ActionListener p_buttonAction, RobotInfo[] p_robots) {
        super(p_parentFrame, LocalizedConstants.DG_DELETE_ROBOTS, true);

        setResizable(false);
        initDialog(p_buttonAction, p_robots);
        // Placed after initDialog so pack has already sized the dialog before it is positioned.
        setLocationRelativeTo(p_parentFrame);
    }

    private void initDialog(ActionListener p_buttonAction, RobotInfo[] p_robots) {
        JPanel panel = new JPanel(new GridBagLayout());

        // Add a brief help message displayed at the top
        GUIHelper.addTo(panel, new MultilineLabel(LocalizedConstants.ST_Delete_robot_confirm_message), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 5, 10), 1.0, 0.0);

        m_tableModel = new RobotSummaryTableModel(p_robots);
        m_table = new JVTable(m_tableModel);
        m_scrollPane = new JVScrollPane(m_table);
        // Must run after the table and scroll pane exist, since it reads the table's row height.
        setScrollPaneProperties();

        m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        m_table.setMultipleSelectionAllowed(false);

        // Table of the robots to be deleted
        GUIHelper.addTo(panel, m_scrollPane, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 1.0, 1.0);

        GUIHelper.addTo(panel, getButtonPanel(p_buttonAction), 0, 2, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0.0, 0.0);

        // /////////////////////////////////////////////////////////
        // Finally add to the dialog
        // /////////////////////////////////////////////////////////
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
        // Closing the window hides the dialog rather than disposing it, so the same instance can
        // be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);

        // Closing the window acts as a click on the No button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The listener gets the BT_No action command and cannot tell this apart from a
                // real click.
                m_cmd_No.doClick();
            }
        });

        pack();
    }

    private void setScrollPaneProperties() {
        m_scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        Dimension table_size = m_scrollPane.getPreferredSize();
        // The height fits 8 rows whatever the robot count; e.g. row height 16 plus margin 1 gives
        // 8 × 17 = 136 pixels. The width keeps the preferred width.
        int vis_rows = 8;

        int row_size = m_table.getRowHeight() + m_table.getRowMargin();
        Dimension new_size = new Dimension(table_size.width, vis_rows * row_size);
        m_scrollPane.setPreferredSize(new_size);
    }

    private JPanel getButtonPanel(ActionListener p_buttonAction) {
        JPanel panel = new JPanel(new GridBagLayout());

        m_cmd_Yes = new CommonImageButton(LocalizedConstants.BT_Yes);
        m_cmd_Yes.setActionCommand(LocalizedConstants.BT_Yes);
        m_cmd_Yes.addActionListener(p_buttonAction);

        m_cmd_No = new CommonImageButton(LocalizedConstants.BT_No);
        m_cmd_No.setActionCommand(LocalizedConstants.BT_No);
        m_cmd_No.addActionListener(p_buttonAction);

        GUIHelper.addTo(panel, m_cmd_Yes, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0.0, 0.0);
        GUIHelper.addTo(panel, m_cmd_No, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0.0, 0.0);

        // Pressing Enter confirms the deletion.
        setDefaultButton(m_cmd_Yes);
        return (panel);
    }

    /**
     * Method to change the cursor between BUSY state and DEFAULT state.
     * 
     * @param p_busy
     *            If true, the cursor is set to BUSY state and the screen will appear disabled. Otherwise, the cursor is restored back
     *            to its default state ans the screen will be normal.
     */
    public void setBusy(boolean p_busy) {
        // Has no effect while the dialog is not visible.
        if (isVisible()) {
            if (p_busy) {
                setCursor(WAIT_CURSOR);
                blockInput(true);
            } else {
                setCursor(DEFAULT_CURSOR);
                allowInput();
            }
        }
    }
}
