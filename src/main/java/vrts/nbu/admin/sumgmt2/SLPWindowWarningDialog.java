/*
 * Shows a warning message with a View Impact Report button and a Cancel button, built by
 * addComponents and createButtons before the constructor makes the dialog visible. Cancel and
 * closing the window dispose of the dialog, while View Impact Report only forwards its event to
 * the listener supplied by the caller, tagged with VIEWREPORT_ACTION_CMD so that listener can tell
 * which button fired.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;

public class SLPWindowWarningDialog extends BaseDialog implements LocalizedConstants {

    public static final String VIEWREPORT_ACTION_CMD = "VIEWREPORT";
    private JVButton viewReportButton;
    private JVButton cancelButton;
    private MultilineLabel warningMsgLable;
    /**
     * Caller-supplied listener; it receives only the View Impact Report button's events, so
     * disposing of the dialog on that path is left to it.
     */
    private ActionListener btnListener;
    private String warningMsg;

    public SLPWindowWarningDialog(Frame parent, String warningMsg, ActionListener buttonsListener) {
        super(parent, DG_SLP_WINDOW_WARNING_TITLE, true, null);
        this.warningMsg = warningMsg;
        this.btnListener = buttonsListener;
        // Components are built before setVisible so the dialog is complete when it first appears.
        addComponents();
        this.setVisible(true);
        

    }

    public void addComponents() {

        setLayout(new GridBagLayout());

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        //Add the warning message label
        warningMsgLable = new MultilineLabel(warningMsg);
        // The label sits in row 0 with both weights 1 and fill BOTH, so it takes all extra space;
        // the button panel in row 1 has zero weights and only stretches across.
        GUIHelper.addTo(this, warningMsgLable, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0);
        
        //Add button panel
        GUIHelper.addTo(this, createButtons(), 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 10, 10), 0, 0);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);    
        setSize(550,180);
        
    }

    public JPanel createButtons() {
        JPanel panel = new JPanel();
        //Add button for Impact report view
        viewReportButton = new JVButton(BT_View_Impact_Report);
        viewReportButton.addActionListener(this.btnListener);
        viewReportButton.setActionCommand(VIEWREPORT_ACTION_CMD);
        

        //Add cancel button
        cancelButton = new JVButton(BT_Cancel);
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });
        //Add the buttons to the Panel
        panel.setLayout(new GridBagLayout());
        // Weight x of 1 on this button with EAST anchoring pushes both buttons to the right edge
        // of the panel, with Cancel at column 1.
        GUIHelper.addTo(panel, viewReportButton, 0, 0, 1, 1, 1, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(panel, cancelButton, 1, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 5), 0, 0);
        return panel;
    }
}
