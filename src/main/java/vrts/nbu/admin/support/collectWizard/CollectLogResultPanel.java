/*
 * Shows the last page of the log collect wizard, which reports whether the collect and upload was
 * started. When the page is initialized, it reads the upload status from the shared wizard info.
 * It then writes one of two texts into a read-only text area: a success message naming the
 * progress file, or the stored error message with a hint to go back. Back and Cancel are disabled
 * on success and enabled on failure. initialize writes to the text area that createMainPanel
 * builds, so createMainPanel must have run first.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;

public class CollectLogResultPanel extends CollectLogWizardPanel implements
        vrts.nbu.LocalizedConstants {

    /**
     * Created by getTextPane when createMainPanel lays out the page; initialize replaces its whole
     * text each time the page is shown.
     */
    private JTextArea m_progressPane;
    /**
     * Set by initialize: true only when the status carries a non-empty progress file path, false
     * in every other case.
     */
    private boolean success = false;

    public CollectLogResultPanel(CollectLogWizard wizard,
            CollectLogWizardInfo wizardInfo) {
        super(
                CollectLogWizardConstants.PANEL_RESULT,
                wizard,
                wizardInfo,
                LB_Log_Collect_Upload_Logs_Result_Header,
                LB_Log_Collect_Upload_Logs_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    /**
     * Returns -1 because this is the final page and no panel follows it.
     */
    public int getNextPanel() {
        return -1;
    }

    public int getPreviousPanel() {
        return CollectLogWizardConstants.PANEL_UPLOAD_LOGS;
    }

    public boolean canFinishHere() {
        return true;
    }

    /**
     * Takes one of three branches, and only one of them is success: status and progress info both
     * present and a non-empty path. A null status, null progress info, or a null or empty path all
     * produce the same error text.
     */
    public void initialize(Object arg) {
        CollectUploadStatus status = getCollectLogWizardInfo().getStatus();
        if (status != null && status.getProgressInfo() != null) {
            String pFile = status.getProgressInfo().getProgressFilePath();
            if (pFile != null && pFile.length() > 0) {
                success = true;
                // For a path such as /tmp/p.log, the success template is filled with that path by
                // Util.format and shown as the only text.
                String text = Util.format(LB_Collect_Upload_Initiate_Success, pFile);
                m_progressPane.setText(text);
                setButtonState(success);
            } else {
                success = false;
                // Error text is the wizard's stored error message, a blank line, then the
                // instruction to click Back.
                String errText = getCollectLogWizardInfo().getErrorMessage()
                        + "\n\n" + LB_Click_Back_To_Correct_Errors;
                m_progressPane.setText(errText);
                setButtonState(success);
            }
        } else {
            success = false;
            String errText = getCollectLogWizardInfo().getErrorMessage()
                    + "\n\n" + LB_Click_Back_To_Correct_Errors;
            m_progressPane.setText(errText);
            setButtonState(success);
        }
        // setText leaves the caret after the inserted text, so resetting it to 0 makes the scroll
        // pane show the first line.
        m_progressPane.setCaretPosition(0);
    }

    /**
     * On success Back and Cancel are disabled, so Finish is left, which canFinishHere allows. On
     * failure both stay enabled so the user can return to the upload panel named by
     * getPreviousPanel.
     */
    private void setButtonState(boolean success) {
        if (success) {
            backButton.setEnabled(false);
            cancelButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);
            cancelButton.setEnabled(true);
        }
    }

    /**
     * Created once on first request and cached in m_helpTopicInfo for later calls.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(
                    "Main",
                    "HZOIDD_COLLECTUPLOAD_OPERATION_PAGE");
        }

        return m_helpTopicInfo;
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(mainPanel, getSuccessLogsPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                        10, 0, 0, 10), 1.0, 0.5, 1, 1);

        return mainPanel;
    }

    private JPanel getSuccessLogsPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel textPanel = getTextPanel(LB_Operation_Details, 30);
        m_progressPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_progressPane);

        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0,
                0.0);
        GUIHelper.addTo(panel, scrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 1.0, 1,
                1);

        return panel;
    }

    /**
     * The text area follows the viewport width only while it is narrower than its parent. setSize
     * never lets it shrink below the parent width: with a parent 300 wide, a requested width of
     * 250 becomes 300. Wider content keeps its own width, so the horizontal scroll bar appears
     * instead of the text being squeezed.
     */
    private JTextArea getTextPane() {
        JTextArea textPane = new JTextArea() {
            public boolean getScrollableTracksViewportWidth() {
                return this.getSize().width < getParent().getSize().width;
            }

            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };

        textPane.setEditable(false);
        return textPane;
    }

    private JVScrollPane getScrollPane(JTextArea textPane) {
        JVScrollPane scrollPane = new JVScrollPane(textPane);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Preferred size of 300 by 200 gives the scroll pane a starting size; both scroll bars
        // appear only when the text exceeds it.
        scrollPane.setPreferredSize(new Dimension(300, 200));
        return scrollPane;
    }

}
