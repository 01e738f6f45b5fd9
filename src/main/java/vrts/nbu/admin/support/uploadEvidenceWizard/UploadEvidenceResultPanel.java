/*
 * Shows whether the evidence upload was started, as the last step of the upload wizard. initialize
 * reads the CollectUploadStatus that the upload panel saved in the wizard info. A non-empty
 * progress file path counts as success and is shown through LB_Collect_Upload_Initiate_Success;
 * any other case shows the saved error message with a hint to go back. The outcome also decides
 * whether Back and Cancel are enabled.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;

/**
 * Result panel for Upload Logs Wizard
 */
public class UploadEvidenceResultPanel extends UploadEvidenceWizardPanel implements
        vrts.nbu.LocalizedConstants {
    
    /**
     * Read-only area built in createMainPanel; initialize fills it and relies on it already
     * existing.
     */
    private JTextArea m_progressPane;
        
    /**
     * Outcome of the last initialize call; every branch of initialize sets it.
     */
    private boolean success = false;

    /**
     * UploadEvidenceResultPanel constructor to initialize.
     * @param uploadEvidenceWizard parent wizard
     * @param wizInfo wizard Information object
     */
    public UploadEvidenceResultPanel(UploadEvidenceWizard uploadEvidenceWizard, 
                            UploadEvidenceWizardInfo wizInfo) {
        // Registers as the result panel, then sets the footer telling the user to click Finish.
        super(UploadEvidenceWizardConstants.PANEL_RESULT, uploadEvidenceWizard, wizInfo, 
              LB_UploadEvidence_Result_Header, LB_UploadEvidence_Result_Sub_Header);        
        super.setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardPanel#getNextPanel()
     */    
    public int getNextPanel() {
        // -1 means no panel follows.
        return -1;        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardPanel#getPreviousPanel()
     */    
    public int getPreviousPanel()
    {

        // Back returns to the input panel, where the user can correct the entries after a failed
        // upload.
        return UploadEvidenceWizardConstants.PANEL_UPLOAD_LOGS;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardPanel#canFinishHere()
     */    
    public boolean canFinishHere()
    {
        return true;
    }
   
    /*
     * Any intialization on first load 
     */
    public void initialize(Object obj) {

        CollectUploadStatus status = 
            this.getUploadEvidenceWizardInfo().getStatus();
        
        // Success needs a status, its progress info, and a progress file path that is non-null and
        // non-empty. For example, a status whose path is empty takes the failure text, just as a
        // null status does.
        if (status != null && status.getProgressInfo() != null) {
        	String progressFilePath = status.getProgressInfo().getProgressFilePath();
        	if (progressFilePath != null && progressFilePath.length() > 0) {
        		success = true;
        		// Util.format substitutes the progress file path into the success message.
        		m_progressPane.setText(Util.format(LB_Collect_Upload_Initiate_Success,
        										progressFilePath));
                setButtonState(success);        		
        	} else {
        		success = false;
        		// The failure text is the message fireUploadEvidence stored, a blank line, and
        		// then the hint to click Back.
        		m_progressPane.setText(getUploadEvidenceWizardInfo().getErrorMessage() + "\n\n" + LB_Click_Back_To_Correct_Errors);       		
                setButtonState(success);
        	}
        } else {
        	success = false;
            m_progressPane.setText(getUploadEvidenceWizardInfo().getErrorMessage() + "\n\n" + LB_Click_Back_To_Correct_Errors);

            setButtonState(success);        
        }     
        // Scrolls the area back to the top of the new text.
        m_progressPane.setCaretPosition(0);
    }

    /**
     * Set Button State based on success/failure
     */
    private void setButtonState(boolean success) 
    {
        // Success disables Back and Cancel, which leaves Finish because canFinishHere returns
        // true. Failure enables both, so the user can go back and retry.
        if (success) {    	
        	backButton.setEnabled(false);        	
        	cancelButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);            
            cancelButton.setEnabled(true);
        }
    }
    
    /**
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and cached for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                                                "HZOIDD_UPLOADEVIDENCE_OPERATION_PAGE");
        }
        return m_helpTopicInfo;
    }
    
    /*
     * Creates UI
     */
    protected Component createMainPanel() {

        JPanel mainPanel = new JPanel(new GridBagLayout());       
        
        // A single section in row 0 that stretches both horizontally and vertically.
        GUIHelper.addTo(mainPanel, getSuccessLogsPanel(),
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5,
                1, 1);
        
        return mainPanel;
    }
    
    private JPanel getSuccessLogsPanel() {
        
        JPanel logsPanel = new JPanel(new GridBagLayout());
                
        // Heading text placed above the text area.
        JPanel panel = getTextPanel(LB_Operation_Details, 30);
        m_progressPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_progressPane);
        
        GUIHelper.addTo(logsPanel, panel,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        
        GUIHelper.addTo(logsPanel, scrollPane,
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return logsPanel;
    }
    
    /*
     * JTextArea that fills in space equally
     */
    private JTextArea getTextPane() {
        // While the area is narrower than its viewport it tracks the viewport width, and setSize
        // widens it to fill the viewport. Once its content is wider, tracking stops and the
        // horizontal scroll bar appears. Both overrides call getParent(), so the area must be
        // inside its viewport before it is sized.
        JTextArea logListPane = new JTextArea() {
            public boolean getScrollableTracksViewportWidth() {
                return (getSize().width < getParent().getSize().width);
            }
            // trick to make the area fill in the viewport
            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        // Read-only but still focusable, so the user can select and copy the text.
        logListPane.setEditable(false);
        return logListPane;
    }

    /*
     * ScrollPane with VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED
     */
    private JVScrollPane getScrollPane(JTextArea pane) {
        JVScrollPane scrollPane = new JVScrollPane(pane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Scroll bars appear only when needed, and the area starts at 300 by 200 pixels.
        scrollPane.setPreferredSize(new Dimension(300, 200));
        return scrollPane;
    }

}
