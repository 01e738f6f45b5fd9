/*
 * Last wizard page, reporting how the collect and upload request went. initialize reads the
 * CollectUploadStatus from the wizard info. A non-empty progress file path counts as success: a
 * message naming that path is shown, and Back and Cancel are disabled. A missing status, missing
 * progress info or empty path shows the stored error message followed by a hint to go back, and
 * leaves Back and Cancel enabled. Finish is allowed either way, and there is no next page.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;

public class NbsuResultPanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants {

    private JTextArea m_progressPane;
    /**
     * Recomputed on every initialize call and passed to setButtonState.
     */
    private boolean success = false;

    public NbsuResultPanel(NbsuWizard nbsuWizard, NbsuWizardInfo nbsuSummaryInfo) {
        super(NbsuWizardConstants.PANEL_RESULT,nbsuWizard,nbsuSummaryInfo,
                LB_Nbsu_Result_Header,
                LB_Nbsu_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    public int getNextPanel() {
        // -1 marks that no page follows this one.
        return -1;
    }

    public int getPreviousPanel() {
        return NbsuWizardConstants.PANEL_UPLOAD_LOGS;
    }

    public boolean canFinishHere() {
        return true;
    }

    /**
     * Three cases are checked in order: no status or no progress info, a null or empty progress
     * file path, and a usable path. Only the last is a success; the first two produce the same
     * error text.
     */
    public void initialize(Object data) {
        CollectUploadStatus status = getNbsuWizardInfo().getStatus();
        if (status != null && status.getProgressInfo() != null) {
            String filePath = status.getProgressInfo().getProgressFilePath();
            if (filePath != null && filePath.length() > 0) {
                success = true;
                m_progressPane.setText(
                        Util.format(LB_Collect_Upload_Initiate_Success,
                                filePath));
                setButtonState(success);
            } else {
                success = false;
                m_progressPane.setText(getNbsuWizardInfo().getErrorMessage()
                        + "\n\n" + LB_Click_Back_To_Correct_Errors);
                setButtonState(success);
            }
        } else {
            success = false;
            m_progressPane.setText(getNbsuWizardInfo().getErrorMessage() + "\n\n"
                    + LB_Click_Back_To_Correct_Errors);
            setButtonState(success);
        }
        // Scrolls back to the start so a long message opens at its first line.
        m_progressPane.setCaretPosition(0);
    }

    /**
     * On success, Back and Cancel are disabled, so Finish is left as the way out. On failure, both
     * stay enabled so the user can return and correct the input.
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

    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                    "HZOIDD_COLLECTUPLOADNBSU_OPERATION_PAGE");
        }
        return m_helpTopicInfo;
    }

    protected Component createMainPanel() {        
        JPanel mainPanel  = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, getSuccessLogsPanel(),
                0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5, 1, 1);
        return mainPanel;
    }

    private JPanel getSuccessLogsPanel() {

        JPanel pnlProgressLog = new JPanel(new GridBagLayout());
        JPanel titledPane = getTextPanel(LB_Operation_Details, 30);
        m_progressPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_progressPane);
        GUIHelper.addTo(pnlProgressLog, titledPane, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(pnlProgressLog, scrollPane, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 1.0, 1, 1);
        return pnlProgressLog;
    }

    /**
     * Widens itself to the viewport when its text is narrower, and keeps its own width when wider
     * so horizontal scrolling can take over.
     */
    private JTextArea getTextPane() {
        // Create the modifiable text pane.
        final JTextArea pane = new JTextArea() {
            public boolean getScrollableTracksViewportWidth() {
                return (getSize().width < getParent().getSize().width);
            }

            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        pane.setEditable(false);
        return pane;
    }

    private JVScrollPane getScrollPane(JTextArea pane) {
        JVScrollPane scrollPane = new JVScrollPane(pane);
        scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Preferred size of the scroll area; the text may be longer and scroll within it.
        scrollPane.setPreferredSize(new Dimension(300, 200));
        return scrollPane;
    }
}
