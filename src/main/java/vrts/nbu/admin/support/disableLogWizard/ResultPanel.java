package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

/**
 This page of the Disable Logging Wizard shows the
 results of the disable logging process
*/

public class ResultPanel
        extends DisableLogWizardPanel
        implements vrts.nbu.LocalizedConstants {
    private JTextPane m_successPane;
    private JTextPane m_failedPane;
    private boolean success = false;

    /**
      Creates a panel that shows the results of the disable logging
    */
    public ResultPanel(DisableLogWizard disableLogWizard,
                       DisableLogWizardInfo inputObject) {
        // getPreviousPanel returns 1 and getNextPanel returns -1, so Back leads to the panel with
        // id 1 and there is no panel after this one.
        super(DisableLogWizardConstants.PANEL_RESULT, disableLogWizard, inputObject,
              LB_Log_Disable_Result_Header,
              LB_Log_Disable_Result_Sub_Header);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish);
    }

    /**
      This panel operation is final
    */
    public int getNextPanel() {
        // A value of -1 means there is no next panel, so Finish is the only way forward.
        return -1;
    }

    /**
     Get the previous panel index if user clicks Back button
     @return Previous panel id
    */
    public int getPreviousPanel() {
        return DisableLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
    }

    /**
     The user can finish at this panel
    */
    public boolean canFinishHere() {
        return true;
    }

    /**
      Initialize the contents of this panel from the input object.
    */
    public void initialize(Object inputObject) {
        ChangeLoggingStatus status;
        status = getDisableLogWizardInfo().getStatus();
        // A null status, or a status without logging details, shows the same error text in both
        // panes.
        if (status != null && status.getLoggingStatus() != null) {
            ChangeLoggingStatusDetails statusDetails;
            statusDetails = new ChangeLoggingStatusDetails(
                    status.getLoggingStatus());
            if (statusDetails != null) {
                success = statusDetails.isSuccess();
                // initialize writes to both panes without a null check, so createMainPanel must
                // have built them first.
                m_successPane.setText(
                        statusDetails.getFormattedSuccessString());
                m_failedPane.setText(
                        statusDetails.getFormattedFailString());
            }
        }
        else { // show error
            m_successPane.setText(ERROR_Disable_Log);
            m_failedPane.setText(ERROR_Disable_Log);
        }
        //scroll the text panes to top
        m_successPane.setCaretPosition(0);
        m_failedPane.setCaretPosition(0);

        //enable the Back and Cancel buttons only if disable fails
        setButtonState(success);
    }

    /**
     * Returns the HelpTopic ID for this panel
     * to be bound to help text.
     * @return  Help Topic ID.
     *
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused on every later call.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                                                "HZOIDD_DISABLELOGGINGRESULT_PAGE");
        }
        return m_helpTopicInfo;
    }

    /**
      Creates the main panel for this page
    */
    protected Component createMainPanel() {

        JPanel mainPanel;
        // Both sections are added with identical constraints in rows 0 and 1, so neither section
        // is favoured in the layout.
        mainPanel = new JPanel(new GridBagLayout());

        //add the success panel
        GUIHelper.addTo(mainPanel, getSuccessLogsPanel(), 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(10, 0, 0, 10), 1.0, 0.5,
                        1,
                        1);

        //add the fail panel
        GUIHelper.addTo(mainPanel, getFailedLogsPanel(), 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(10, 0, 0, 10), 1.0, 0.5,
                        1,
                        1);

        return mainPanel;
    }

    /**
      Displays the success panel
    */
    private JPanel getSuccessLogsPanel() {
        JPanel successPanel;
        successPanel = new JPanel(new GridBagLayout());

        //add the heading
        JPanel titleLabel;
        titleLabel = getTextPanel(LB_Log_Disable_Successful, 45);
        // This assignment is what initialize relies on; it must run before initialize is called.
        m_successPane = getTextPane();
        JVScrollPane pane = getScrollPane(m_successPane);
        GUIHelper.addTo(successPanel, titleLabel, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(successPanel, pane, 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 0, 0), 1.0, 1.0,
                        1,
                        1);
        return successPanel;
    }

    /**
      Displays the fail panel
    */
    private JPanel getFailedLogsPanel() {
        JPanel failedPanel;
        failedPanel = new JPanel(new GridBagLayout());

        //add the heading
        JPanel titleLabel;
        titleLabel = getTextPanel(LB_Log_Disable_Fail, 45);
        // This assignment is what initialize relies on; it must run before initialize is called.
        m_failedPane = getTextPane();
        JVScrollPane pane = getScrollPane(m_failedPane);
        GUIHelper.addTo(failedPanel, titleLabel, 0, 0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 1.0, 0.0);
        GUIHelper.addTo(failedPanel, pane, 0, 1,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 0, 0), 1.0, 1.0,
                        1,
                        1);
        return failedPanel;
    }

    /**
      Create and display a text pane
    */
    private JTextPane getTextPane() {
        JTextPane textPane = new JTextPane() {
            public boolean getScrollableTracksViewportWidth() {
                // Tracks the parent's width only while the pane is narrower than it. Otherwise the
                // pane keeps its own width and the horizontal scroll bar can appear. The pane must
                // have a parent by the time layout runs.
                return (getSize().width < getParent().getSize().width);
            }

            public void setSize(Dimension d) {
                // Widens the requested size to at least the parent's width, so short text still
                // fills the visible area. For example, a request 250 wide inside a parent 300 wide
                // becomes 300. This changes the caller's Dimension object itself.
                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        // The panes are read-only and not focusable, so they are never tab stops.
        textPane.setEditable(false);
        textPane.setFocusable(false);
        return textPane;
    }

    /**
      Create and display the scrollpane
    */
    private JVScrollPane getScrollPane(JTextPane textPane) {
        JVScrollPane scrollPane = new JVScrollPane(textPane);
        scrollPane.setVerticalScrollBarPolicy(
                JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(
                JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Each of the two scroll panes prefers a size of 300 by 200.
        java.awt.Dimension dim = new java.awt.Dimension(300, 200);
        scrollPane.setPreferredSize(dim);
        return scrollPane;
    }


    /**
     Set the buttonStates appropriately.
     @param isSuccess - if true, then disable 
                                  the Back and Cancel buttons.
                        if false, then enable 
                                  the Back and Cancel buttons.
    */
    private void setButtonState(boolean isSuccess) {
        // After a success, Back and Cancel are turned off, and canFinishHere still allows Finish.
        if (isSuccess) {
            backButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }
        else {
            backButton.setEnabled(true);
            cancelButton.setEnabled(true);
        }
    }
}
// END OF ResultPanel.java
