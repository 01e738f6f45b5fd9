/*
 * A wizard step showing, read-only, which hosts and processes a log collection will cover. The
 * constructor registers the panel id, headers and footer, and getNextPanel and getPreviousPanel
 * place the step between the welcome page and the time-period step. createMainPanel builds the
 * layout, and getDetailsPanel creates the text area. initialize fills the area from the wizard
 * info's case detail and problem-category object through HostProcessSelectionInfo, or with an
 * error message when either is missing. The text area is only created in getDetailsPanel, so
 * initialize needs the main panel to be built first.
 */
package vrts.nbu.admin.support.collectWizard;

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
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.support.common.HostProcessSelectionInfo;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

/**
 * Panel that displays the host and process selections for log collection.
 */
public class CollectLogHostPanel extends CollectLogWizardPanel implements LocalizedConstants {
	private static final long serialVersionUID = -1407978112174366391L;
	private JTextArea m_textPane;
	private SupportValetOperationStatus status;

	public CollectLogHostPanel(CollectLogWizard wizard,
			CollectLogWizardInfo collectLogWizardInfo) {
		super(CollectLogWizardConstants.PANEL_HOST_PROCESS_DETAILS, wizard, collectLogWizardInfo,
				LB_CollectLog_HostProcess_Header, LB_CollectLog_HostProcess_SubHeader);
		setFooterText(LB_To_continue_click_Next);
	}

	public int getNextPanel() {
		return CollectLogWizardConstants.PANEL_LOGS_TIME_PERIOD;
	}

	public int getPreviousPanel() {
		return CollectLogWizardConstants.PANEL_WELCOME_PAGE;
	}

	/**
	 * Left empty: this step has no input to write back into the wizard info.
	 */
	protected void populateInformation() {
	}

	/**
	 * Fills the text area with the current host and process selections.
	 */
	public void initialize(Object caseDetailsObj) {
		m_textPane.setText(getHostProcessDetails());
		// Moving the caret to 0 scrolls the view back to the start after the text is replaced.
		m_textPane.setCaretPosition(0);
	}

	private String getHostProcessDetails() {
		String hostProcessDetails;
		SupportCaseDetail supportCaseDetail = getCollectLogWizardInfo().getCaseDetail();
		ProblemCategoryProcessObject problemCategoryProcessObject = getCollectLogWizardInfo().getProblemCategoryProcessObject();
		// Both objects are required to build the selection text; if either is null the error text
		// is shown in its place.
		if(supportCaseDetail != null && problemCategoryProcessObject != null)
		{
			HostProcessSelectionInfo hostProcessSelectionInfo = new HostProcessSelectionInfo(supportCaseDetail, problemCategoryProcessObject);
			hostProcessDetails = hostProcessSelectionInfo.getHostProcessDetails();
		}
		else
			//Error scenario where case details are not set correctly
			hostProcessDetails = "Error while getting case details. Cannot display host & process selections."; 
		return hostProcessDetails;
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            // Created on the first request and then reused from the inherited field.
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_COLLECTUPLOAD_LOGSETUP"  );
        }
        return m_helpTopicInfo;
    }

	protected Component createMainPanel() {
		JPanel contentPanel = new JPanel(new GridBagLayout());

		// The weighty is 1.0 but fill is HORIZONTAL, so the inner panel widens with the panel
		// while keeping its own height.
		GUIHelper.addTo(contentPanel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 5), 1.0, 1.0);
		return contentPanel;

	}

	private Component createInnerPanel() {
		JPanel hostPanel = new JPanel(new GridBagLayout());

		JPanel textPanel = getTextPanel(LB_CollectLog_HostProcess_Text, 45);
		JPanel detailsPanel = getDetailsPanel();
		
		GUIHelper.addTo(hostPanel, textPanel, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 0, 5, 0), 1.0, 0.0);
		// The details row uses fill BOTH with both weights 1.0, so the scrolled text area takes
		// the spare space of the inner panel.
		GUIHelper.addTo(hostPanel, detailsPanel, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 0), 1.0, 1.0,
				1, 1);	
		return hostPanel;
	}

	private JPanel getDetailsPanel() {
		JPanel detailsPanel = new JPanel(new GridBagLayout());
		m_textPane = new JTextArea() {
			// Tracks the viewport width only while narrower than its parent: for example, 250 wide
			// in a 300-wide viewport returns true and is stretched, while wider content returns
			// false and the horizontal scroll bar can appear.
			public boolean getScrollableTracksViewportWidth() {
				if (getSize().width < getParent().getSize().width) {
					return true;
				} else {
					return false;
				}
			}

			// Widens any requested size to at least the parent's width, so a request 200 wide in a
			// 300-wide parent becomes 300 and the area never leaves a gap.
			public void setSize(Dimension d) {
				if (d.width < getParent().getSize().width) {
					d.width = getParent().getSize().width;
				}
				super.setSize(d);
			}
		};
		m_textPane.setEditable(false);
		
		JVScrollPane pane = new JVScrollPane(m_textPane);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// A preferred size of 300x300 for the scroll pane; fill BOTH lets it grow past that.
		pane.setPreferredSize(new Dimension(300, 300));
		GUIHelper.addTo(detailsPanel, pane, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0);	
		return detailsPanel;

	}
	
}
