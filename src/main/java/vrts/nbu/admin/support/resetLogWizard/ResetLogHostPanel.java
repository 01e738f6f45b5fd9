/*
 * Shows the hosts and processes of the current support case on the middle page of the wizard, and
 * asks the server to set their debug logging to minimum when the user clicks Next. initialize
 * fills a read-only text pane from the case detail and problem-category object held in the shared
 * ResetLogWizardInfo. On Next the wizard calls populateInformation, which runs ResetLogWorker on
 * the calling thread and writes the returned ChangeLoggingStatus, or null on a PortalException,
 * back into that info object. Navigation is fixed: Back goes to the welcome page and Next goes to
 * the result page.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

/**
 * This panel displays the hosts and processes for which debug logging will be set to minimum.
 */

public class ResetLogHostPanel extends ResetLogWizardPanel implements LocalizedConstants {

    private static final long serialVersionUID = -1407978112174366391L;
    /**
     * Assigned by getDetailsPanel while the superclass constructor runs createMainPanel. This
     * field has no initializer, so this class's own field initialization does not overwrite that
     * assignment afterwards.
     */
    private JTextPane m_textPane;
    /**
     * Holds the last result of fireResetLogging and mirrors the value stored in the wizard info;
     * it is null after a failed call.
     */
    private ChangeLoggingStatus status;
    /**
     * Created on the first populateInformation call and reused on later calls.
     */
    private ResetLogWorker m_LoadWorker;

    public ResetLogHostPanel(ResetLogWizard resetLogWizard, ResetLogWizardInfo resetLogInfo) {
        super(ResetLogWizardConstants.PANEL_HOST_PROCESS_DETAILS, resetLogWizard, resetLogInfo, LB_ResetLog_HostProcess_Header, LB_ResetLog_HostProcess_SubHeader);
        // Called after super so that it replaces the default footer that the ResetLogWizardPanel
        // constructor sets.
        setFooterText(LB_To_Reset_Logging_click_Next);

    }

    public int getNextPanel() {
        return ResetLogWizardConstants.PANEL_RESULT;
    }

    public int getPreviousPanel() {
        return ResetLogWizardConstants.PANEL_WELCOME_PAGE;

    }

    public void initialize(Object obj) {

        // The text is rebuilt on every call, so it always reflects the info object's current case
        // detail.
        m_textPane.setText(getHostProcessDetails());

    }

    /**
     * startWork blocks until the server call returns. The wait cursor therefore covers the call,
     * and the reset has finished before the wizard advances to the result page.
     */
    protected void populateInformation() {
        if (m_LoadWorker == null) {
            m_LoadWorker = new ResetLogWorker();
        }
        showBusy(true);

        m_LoadWorker.startWork(this);
        showBusy(false);
    }
    /**
     * Both the case detail and the problem-category object are needed to build the host and
     * process listing; if either is null, a fixed error message is shown instead.
     */
    private String getHostProcessDetails() {
        SupportCaseDetail detail = getResetLogWizardInfo().getCaseDetail();
        ProblemCategoryProcessObject problemCategoryProcessObj = getResetLogWizardInfo()
                .getProblemCategoryProcessObject();
        if (detail != null && problemCategoryProcessObj != null) {
            HostProcessSelectionInfo hpInfo = new HostProcessSelectionInfo(detail, problemCategoryProcessObj);
            return hpInfo.getHostProcessDetails();
        } else {
            return "Error while getting case details. Cannot display host & process selections.";
        }
    }

    /**
     * Get the help topic info.
     * 
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {

        // Created once on first request and cached in the inherited field.
        if (m_helpTopicInfo == null) {
            // The topicId for this help page is HZOIDD_RESETLOGGINGCONFIRMATION_PAGE
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_RESETLOGGINGCONFIRMATION_PAGE");
        }

        return m_helpTopicInfo;
    }

    /**
     * Creates the main panel for this panel.
     */
    protected Component createMainPanel() {
        // Runs from the ResetLogWizardPanel constructor before this class's constructor body, so
        // it must not rely on anything that constructor sets up.
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 0), 1.0, 1.0);
        return panel;
    }

    private Component createInnerPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // 45 is the column count passed to the wrapped label, which sets how wide the explanatory
        // text runs.
        JPanel innertextpanel = getTextPanel(LB_ResetLog_HostProcess_Text, 45);
        JPanel detailsPanel = getDetailsPanel();

        GUIHelper.addTo(panel, innertextpanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 40), 1.0, 0.0);
        GUIHelper.addTo(
                panel,
                detailsPanel,
                0,
                1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 40),
                1.0,
                0.0,
                2,
                1);

        return panel;
    }

    private JPanel getDetailsPanel() {

        JPanel panelDetails = new JPanel(new GridBagLayout());
        // While the pane is narrower than its parent it tracks the viewport width, so the text
        // wraps. setSize never lets it shrink below the parent's width; for example, a requested
        // width of 250 inside a 300-wide parent becomes 300. Once the content is wider than the
        // parent, tracking stops and the horizontal scroll bar takes over.
        m_textPane = new JTextPane() {

            @Override
            public boolean getScrollableTracksViewportWidth() {
                if (this.getSize().width < this.getParent().getSize().width)
                    return true;
                return false;
            }

            @Override
            public void setSize(Dimension d) {
                if (d.width < this.getParent().getSize().width)
                    d.width = this.getParent().getSize().width;
                super.setSize(d);
            }

        };
        m_textPane.setEditable(false);
        m_textPane.setFocusable(false);
        JVScrollPane detailsScroller = new JVScrollPane(m_textPane);
        detailsScroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        detailsScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Fixes the visible area at 300 by 300, so longer listings scroll instead of growing the
        // wizard.
        detailsScroller.setPreferredSize(new Dimension(300, 300));
        GUIHelper.addTo(panelDetails, detailsScroller, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        return panelDetails;

    }

    /**
     * Only startWork does anything here; it is called directly by populateInformation, so the
     * finished and interrupted callbacks have nothing to handle.
     */
    class ResetLogWorker implements BusyWorker {

        public void workFinished(Object obj) {

        }

        public void workInterrupted() {

        }

        public Object startWork(Object obj) {
            String caseID = getResetLogWizardInfo().getCaseId();
            fireResetLog(caseID);
            return null;
        }

        private void fireResetLog(String caseID) {
            try {

                // On PortalException the error is shown to the user and the stored status is
                // cleared to null, so the result panel shows the failure.
                status = getResetLogWizard().getSupportValetDelegate().fireResetLogging(caseID);

                // The result panel reads the outcome from the shared info object, so the status is
                // written there and not only kept in the field.
                getResetLogWizardInfo().setStatus(status);
            } catch (PortalException e) {
                e.printStackTrace();
                status = null;
                getResetLogWizardInfo().setStatus(null);
                // The error dialog is parented on the wizard, and the wizard still moves on to the
                // result page once it is closed.
                AttentionDialog.showMessageDialog(getResetLogWizard(), e.getMessage(), ERROR_Reset_Log,
                        JOptionPane.ERROR_MESSAGE);
            }

        }
    }
}
