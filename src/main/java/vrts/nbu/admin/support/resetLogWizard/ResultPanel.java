/*
 * Shows the outcome of a logging reset as the last step of the reset wizard. initialize reads the
 * ChangeLoggingStatus stored in the wizard info, wraps its logging status in
 * ChangeLoggingStatusDetails, and writes the formatted successful and failed entries into two
 * read-only text panes. createMainPanel must have built those panes before initialize runs,
 * because initialize writes to them directly. The success flag taken from the details then decides
 * whether Back and Cancel stay enabled.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

/**
 * Result panel
 */
public class ResultPanel extends ResetLogWizardPanel implements
        vrts.nbu.LocalizedConstants {
    
    /**
     * Created in getSuccessLogsPanel during createMainPanel; initialize writes the entries
     * reported as reset here.
     */
    private JTextPane m_successPane;
    /**
     * Created in getFailedLogsPanel; initialize writes the entries that failed here.
     */
    private JTextPane m_failedPane;
    
    /**
     * Outcome of the last initialize call; it is set only when a status with logging details is
     * found.
     */
    private boolean success = false;

    /**
     * ResultPanel constructor to initialize.
     * @param resetLogWizard parent wizard
     * @param wizInfo wizard Information object
     */
    public ResultPanel(ResetLogWizard resetLogWizard, ResetLogWizardInfo wizInfo) {
        // Registers as the result panel with its header and sub-header, then sets the footer
        // telling the user to click Finish.
        super(ResetLogWizardConstants.PANEL_RESULT, resetLogWizard, wizInfo, 
              LB_Log_Reset_Result_Header, LB_Log_Reset_Result_Sub_Header);        
        super.setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.resetLogWizard.ResetLogWizardPanel#getNextPanel()
     */    
    public int getNextPanel() {
        // -1 means no panel follows, so the wizard ends here.
        return -1;        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.resetLogWizard.ResetLogWizardPanel#getPreviousPanel()
     */    
    public int getPreviousPanel()
    {

        // Back leads to the host process details panel whenever setButtonState leaves Back
        // enabled.
        return ResetLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.resetLogWizard.ResetLogWizardPanel#canFinishHere()
     */    
    public boolean canFinishHere()
    {
        // Finish is always allowed on this page, whether the reset succeeded or failed.
        return true;
    }
   
    /*
     * Any intialization on first load 
     */
    public void initialize(Object obj) {

        // A missing status, or a status without logging details, takes the else branch, which puts
        // the same error text into both panes.
        ChangeLoggingStatus status = 
            this.getResetLogWizardInfo().getStatus();
        
        if (status != null 
          && status.getLoggingStatus() != null) {
              ChangeLoggingStatusDetails details = 
                  new ChangeLoggingStatusDetails(status.getLoggingStatus());
            if (details != null) {
                // The flag comes from the details object, not from whether either pane ends up
                // with text.
                success = details.isSuccess();
                m_successPane.setText(details.getFormattedSuccessString());
                m_failedPane.setText(details.getFormattedFailString());
            }
        } else {
            m_successPane.setText(ERROR_Reset_Log);
            m_failedPane.setText(ERROR_Reset_Log);
        }        
        // Puts both carets at the start so each scroll pane shows the top of its new text.
        m_successPane.setCaretPosition(0);
        m_failedPane.setCaretPosition(0);
        // Runs on every path, so the buttons always match the flag held at this point.
        setButtonState(success);        
    }

    /**
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first request and cached in the inherited field for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                                                "HZOIDD_RESETLOGGINGRESULT_PAGE");
        }
        return m_helpTopicInfo;
    }
    
    /*
     * Creates UI
     */
    protected Component createMainPanel() {

        JPanel mainPanel = new JPanel(new GridBagLayout());       
        
        // The success section sits in row 0 and the failure section in row 1; equal weighty of 0.5
        // splits any extra height evenly between them.
        GUIHelper.addTo(mainPanel, getSuccessLogsPanel(),
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5,
                1, 1);

        GUIHelper.addTo(mainPanel, getFailedLogsPanel(),
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 0, 0, 10), 1.0, 0.5,
                1, 1);

        return mainPanel;
    }
    
    private JPanel getSuccessLogsPanel() {
        
        JPanel logsPanel = new JPanel(new GridBagLayout());
                
        // Heading text above the success pane; NONE fill keeps it at its preferred size.
        JPanel physicalDrivesPanel = getTextPanel(LB_Log_Reset_Successful, 45);
        m_successPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_successPane);
        
        GUIHelper.addTo(logsPanel, physicalDrivesPanel,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        
        // The scroll pane sits under the heading with a 10-pixel top gap; its cell takes the extra
        // height (weighty 1.0), while the pane itself stretches only in width.
        GUIHelper.addTo(logsPanel, scrollPane,
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return logsPanel;
    }
    
    private JPanel getFailedLogsPanel() {
        
        JPanel logsPanel = new JPanel(new GridBagLayout());
                
        JPanel physicalDrivesPanel = getTextPanel(LB_Log_Reset_Fail, 45);
        // This assignment creates the pane that initialize later fills with the failed entries;
        // the layout matches the success section.
        m_failedPane = getTextPane();
        JVScrollPane scrollPane = getScrollPane(m_failedPane);
        
        GUIHelper.addTo(logsPanel, physicalDrivesPanel,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        
        GUIHelper.addTo(logsPanel, scrollPane,
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 0), 1.0, 1.0,
                1, 1);

        return logsPanel;
    }
    
    /*
     * JTextPane that fills in space equally
     */
    private JTextPane getTextPane() {
        // While the pane is narrower than its viewport it reports that it tracks the viewport
        // width, and setSize widens it to fill the viewport. Once its content makes it wider,
        // tracking stops and the horizontal scroll bar takes over. Both overrides call
        // getParent(), so the pane must already sit in its viewport before it is sized.
        JTextPane logListPane = new JTextPane() {
            public boolean getScrollableTracksViewportWidth() {
                return (getSize().width < getParent().getSize().width);
            }
            // trick to make the pane fill in the viewport
            public void setSize(Dimension d) {
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        // Neither editable nor focusable, so the panes only display results.
        logListPane.setEditable(false);
        logListPane.setFocusable(false);
        return logListPane;
    }

    /*
     * ScrollPane with VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED
     */
    private JVScrollPane getScrollPane(JTextPane pane) {
        // Scroll bars appear only when needed, and the preferred size of 300 by 200 pixels sets
        // the starting size of each section.
        JVScrollPane scrollPane = new JVScrollPane(pane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(300, 200));
        return scrollPane;
    }

    /*
     * Set Button State based on success/failure
     */
    private void setButtonState(boolean success) {
        // On success Back and Cancel are disabled, which leaves Finish as the way out because
        // canFinishHere returns true. On failure both are enabled again, so the user can return to
        // the previous panel.
        if (success) {    	
        	backButton.setEnabled(false);        	
        	cancelButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);            
            cancelButton.setEnabled(true);
        }
    }
}
