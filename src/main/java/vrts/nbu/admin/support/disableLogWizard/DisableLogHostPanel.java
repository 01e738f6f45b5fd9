/*
 * Shows the hosts and processes chosen for a support case and, once the user moves past this page,
 * asks the server to disable their debug logging. When the panel is initialized, the shared
 * DisableLogWizardInfo's case detail and problem-category object are turned into text by
 * HostProcessSelectionInfo and placed in a read-only text pane. On Next the wizard calls
 * populateInformation, which runs DisableLogWorker directly. The worker sends the case id through
 * the wizard's SupportValetDelegate and stores the returned status in the shared info, where later
 * pages can read it. Next leads to the result page and Back to the welcome page.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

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

public class DisableLogHostPanel extends DisableLogWizardPanel implements LocalizedConstants {

	private static final long serialVersionUID = -1407978112174366391L;
	/**
	 * Created in getDetailsPanel, which runs from the base constructor via createMainPanel before
	 * this class's constructor body; the field has no initializer, so that assignment is kept.
	 */
	private JTextPane m_textPane;
	/**
	 * Last status returned by the disable call, or null after a failed call.
	 */
	private ChangeLoggingStatus status;
	
	/**
	 * Created on first use and reused if populateInformation runs again.
	 */
	private DisableLogWorker m_LoadWorker;

	public DisableLogHostPanel(DisableLogWizard disableLogWizard, DisableLogWizardInfo disableLogWizardInfo) {
		super(DisableLogWizardConstants.PANEL_HOST_PROCESS_DETAILS, disableLogWizard, disableLogWizardInfo,
				LB_DisableLog_HostProcess_Header, LB_DisableLog_HostProcess_SubHeader);
		setFooterText(LB_To_Disable_Logging_click_Next);
	}

	@Override
	public int getNextPanel() {
		return DisableLogWizardConstants.PANEL_RESULT;
	}

	@Override
	public int getPreviousPanel() {
		return DisableLogWizardConstants.PANEL_WELCOME_PAGE;
	}

	@Override
	public void initialize(Object object) {
		m_textPane.setText(getHostProcessDetails());
	}

	@Override
	protected void populateInformation() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new DisableLogWorker();
		}
		// startWork runs on the calling thread, so the wait cursor is set before the disable
		// request and restored only after it returns or fails.
		showBusy(true);
		m_LoadWorker.startWork(this);
		showBusy(false);
	}

	private String getHostProcessDetails() {
		SupportCaseDetail caseDetail = getDisableLogWizardInfo().getCaseDetail();
		ProblemCategoryProcessObject problemCategoryProcessObject = getDisableLogWizardInfo()
				.getProblemCategoryProcessObject();
		// Without either object no selection can be described, so this fixed error text is shown
		// in the pane instead.
		if (caseDetail == null || problemCategoryProcessObject == null) {
			return "Error while getting case details. Cannot display host & process selections.";
		}
		HostProcessSelectionInfo hostProcessSelectionInfo = new HostProcessSelectionInfo(caseDetail,
				problemCategoryProcessObject);
		return hostProcessSelectionInfo.getHostProcessDetails();
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_INTRO_DISABLELOGGING");
		}
		return m_helpTopicInfo;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		Component innerPanel = createInnerPanel();
		// Weights of 1.0 in both directions let the inner panel take all extra space, and the
		// 20-pixel top inset spaces it from the header.
		GUIHelper.addTo(panel, innerPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 0, 0), 1.0, 1.0);
		return panel;
	}

	private Component createInnerPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel messagePanel = getTextPanel(LB_DisableLog_HostProcess_Text, 45);
		JPanel hostProcessPanel = getDetailsPanel();

		GUIHelper.addTo(panel, messagePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 40), 1.0, 0.0);
		GUIHelper.addTo(panel, hostProcessPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 40), 1.0, 0.0, 2, 1);

		return panel;
	}

	private JPanel getDetailsPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		// Text pane that fills the viewport width when its content is narrower and keeps its own
		// width when wider. For example, with a 300-pixel-wide viewport a 250-pixel size becomes
		// 300, while a 500-pixel size stays 500 and the horizontal scroll bar appears.
		m_textPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				return getSize().width < getParent().getSize().width;
			}

			public void setSize(Dimension d) {
				if (d.width < getParent().getSize().width)
					d.width = getParent().getSize().width;
				super.setSize(d);
			}
		};

		m_textPane.setEditable(false);
		m_textPane.setFocusable(false);
		JVScrollPane scrollPane = new JVScrollPane(m_textPane);
		scrollPane.setVerticalScrollBarPolicy(JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(300, 300));
		GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}

	class DisableLogWorker implements BusyWorker {

		public void workFinished(Object result) {

		}

		public void workInterrupted() {

		}

		public Object startWork(Object work_object) {
			// The case id comes from the shared info, and the return value is always null, so the
			// outcome reaches other pages only through the info's status.
			fireDisableLog(getDisableLogWizardInfo().getCaseId());
			return null;
		}

		/**
		 * On a PortalException the error is shown to the user and the status in the wizard info is
		 * cleared to null.
		 */
		private void fireDisableLog(String supportCaseIdentifier) {
			try {
				// The delegate is fetched from the portal once per wizard and then cached by
				// getSupportValetDelegate.
				status = getDisableLogWizard().getSupportValetDelegate().fireDisableLogging(supportCaseIdentifier);
				getDisableLogWizardInfo().setStatus(status);
			} catch (PortalException e) {
				e.printStackTrace();
				status = null;
				getDisableLogWizardInfo().setStatus(null);
				AttentionDialog.showMessageDialog(getDisableLogWizard(), e.getMessage(), ERROR_Disable_Log,
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
