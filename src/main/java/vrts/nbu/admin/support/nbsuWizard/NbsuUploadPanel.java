/*
 * Builds the wizard page that collects the staging directory and the optional upload details, then
 * starts the collect-and-upload run when the user leaves the page. The fields are created in
 * createMainPanel, which the superclass constructor calls, and initialize prefills the staging
 * path from the case detail. On Next, NbsuWizard calls validatePage first and then
 * populateInformation. populateInformation copies the inputs into the NbsuSummaryInfo shared by
 * all pages and runs NbsuWorker. NbsuWorker calls fireNbsu, which records the outcome (status and
 * error message) in NbsuWizardInfo for the result page.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.SupportCaseIdValidator;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;

public class NbsuUploadPanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 2205114278841346299L;
	private CommonTextField tfStagingLoc;
	private CommonCheckBox cbUploadEvidence;
	private CommonLabel lblSupportCaseId;
	private CommonTextField tfSupportCaseId;
	private CommonLabel lblServer;
	private LightComboBox serverCombo;
	private CommonLabel lblComment;
	private CommonTextField tfComment;
	/**
	 * Created on first use in startWorkerToPerformOp and reused on every later run.
	 */
	private NbsuUploadPanel.NbsuWorker m_LoadWorker;
	/**
	 * The same instance checks the text field as the user types and backs validStagingLocation.
	 */
	private DirPathValidator dirPathValidator;
	private CommonCheckBox cbRemoveStagingDir;
	private SupportCaseIdValidator caseIDValidator;

	/**
	 * The widget fields below are assigned by createMainPanel while the superclass constructor
	 * runs, so they must keep no initializers; an initializer would run after super() and
	 * overwrite them with null.
	 */
	public NbsuUploadPanel(NbsuWizard parent, NbsuWizardInfo nbsuInfo) {
		super(NbsuWizardConstants.PANEL_UPLOAD_LOGS, parent, nbsuInfo, LB_Nbsu_wizard_UploadPage_Header,
				LB_Nbsu_wizard_UploadPage_SubHeader);
		setFooterText(LB_To_CollectNbsu_click_Next);
		// Copies the case id into the shared summary, which is the same object every page works
		// on.
		String caseId = getNbsuWizardInfo().getCaseId();
		getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
	}

	@Override
	public int getNextPanel() {
		return NbsuWizardConstants.PANEL_RESULT;
	}

	@Override
	public int getPreviousPanel() {
		return NbsuWizardConstants.PANEL_HOST_DETAILS;
	}

	/** Fills in the staging location from the support case detail */
	@Override
	public void initialize(Object arg) {
		// When there is no case detail the field keeps whatever text it already had.
		SupportCaseDetail caseDetail = getNbsuWizardInfo().getCaseDetail();
		if (caseDetail != null) {
			tfStagingLoc.setText(caseDetail.getStagingDir());
		}

	}

	/** Collect nbsu information */
	@Override
	protected void populateInformation() {
		NbsuSummaryInfo nbsuSummaryInfo = getNbsuSummaryInfo();
		nbsuSummaryInfo.setTargetDirPath(tfStagingLoc.getText().trim());// set
																		// selected
																		// staging
																		// location

		boolean isUploadEvidence = cbUploadEvidence.isSelected();
		nbsuSummaryInfo.setUploadLog(isUploadEvidence);

		// When upload is unchecked, the case id, server, comment and remove flag are not written,
		// so the summary keeps any values set on an earlier pass.
		if (isUploadEvidence) {
			nbsuSummaryInfo.setTitanCaseId(tfSupportCaseId.getText().trim());
			// Stores the combo index as text; picking the second entry (LB_UK) stores "1".
			nbsuSummaryInfo.setServerLocation(serverCombo.getSelectedIndex() + "");
			// Unlike the other fields, the comment is stored as typed, without trimming.
			nbsuSummaryInfo.setUploadComment(tfComment.getText());
			nbsuSummaryInfo.setRemoveStagingDir(cbRemoveStagingDir.isSelected());
		}
		// Must come after every setter above, because the worker reads the summary as soon as it
		// starts.
		startWorkerToPerformOp();
	}

	private void startWorkerToPerformOp() {
		if (m_LoadWorker == null) {
			m_LoadWorker = new NbsuUploadPanel.NbsuWorker();
		}

		setCursor(waitCursor);
		// startWork is called directly, so the whole collect and upload finishes before the
		// default cursor comes back.
		m_LoadWorker.startWork(this);
		setCursor(defaultCursor);
	}

	@Override
	protected boolean validatePage() {
		// The staging path is checked first; the case id is checked only when upload is selected,
		// so a bad case id does not block a run without upload.
		if (!validStagingLocation()) {
			AttentionDialog.showMessageDialog(getNbsuWizard(), ERROR_Invalid_Location, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
			tfStagingLoc.requestFocus();
			return false;
		} else if (cbUploadEvidence.isSelected())// Upload Evidence is checked
		{
			if (!validSupportCaseId()) {
				AttentionDialog.showMessageDialog(getNbsuWizard(), ERROR_Support_Case_Id, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
				tfSupportCaseId.requestFocus();
				return false;
			}
		}
		return true;
	}

	private boolean validStagingLocation() {
		String str = tfStagingLoc.getText().trim();
		// Judges the path against the PC of the server request that NbsuWizardInfo built from the
		// login subject.
		if (dirPathValidator.validPathname(str, getNbsuWizardInfo().getServerRequest().getPC())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean validSupportCaseId() {
		return caseIDValidator.validSupportCaseId(tfSupportCaseId.getText().trim());
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Main","HZOIDD_UPLOAD_NBSU");
		}

		return m_helpTopicInfo;
	}

	@Override
	protected Component createMainPanel() {
		// Four rows stacked vertically; only the upload panel in row 3 has vertical weight 1.0, so
		// it takes any extra height.
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel msgPanel = getTextPanel(LB_StagingLocationInfo, 45);
		JPanel uploadInfoPanel = getTextPanel(LB_UploadInfo, 45);
		GUIHelper.addTo(mainPanel, msgPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15, 0, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, getStagingLocationPanel(), 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0.0, 0.0);
		GUIHelper.addTo(mainPanel, uploadInfoPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, getUploadPanel(), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 5), 1.0, 1.0);
		return mainPanel;
	}

	private JPanel getStagingLocationPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		CommonLabel lblStaging = new CommonLabel(LBc_StagingLocation);
		tfStagingLoc = new CommonTextField("", 25);

		dirPathValidator = new DirPathValidator();
		tfStagingLoc.addValidator(dirPathValidator);

		GUIHelper.addTo(panel, lblStaging, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, tfStagingLoc, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);

		return panel;
	}

	private JPanel getUploadPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		// Starts checked, so the upload fields start enabled; the listener turns them off and on
		// as the box changes.
		cbUploadEvidence = new CommonCheckBox(CB_UploadEvidence, true);
		cbUploadEvidence.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					enableUpdatePanel(true);
				} else {
					enableUpdatePanel(false);
				}
			}
		});

		lblSupportCaseId = new CommonLabel(LBc_SupportCaseID);
		tfSupportCaseId = new CommonTextField("", 8);

		caseIDValidator = new SupportCaseIdValidator();
		tfSupportCaseId.addValidator(caseIDValidator);

		lblServer = new CommonLabel(LBc_SymantecServer);
		serverCombo = new LightComboBox();
		// The order of these items fixes the index that populateInformation saves as the server
		// location.
		serverCombo.addItem(LB_USA);
		serverCombo.addItem(LB_UK);

		cbRemoveStagingDir = new CommonCheckBox(CB_RemoveStagingDir, true);

		lblComment = new CommonLabel(LBc_BriefComment);
		tfComment = new CommonTextField();
		// The comment is checked both for a length limit of 256 and by the default text rules.
		tfComment.addValidator(new StringLengthCheckValidator(256));
		tfComment.addValidator(new DefaultTextValidator());

		GUIHelper.addTo(panel, cbUploadEvidence, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 5, 5), 1.0, 0.0, 2, 1);
		GUIHelper.addTo(panel, lblSupportCaseId, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 25, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, tfSupportCaseId, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 25, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, lblServer, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 25, 5, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, serverCombo, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 25, 5, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(panel, lblComment, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 25, 5, 0), 1.0, 0.0, 2, 1);
		GUIHelper.addTo(panel, tfComment, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 25, 5, 0), 1.0, 0.0, 2, 1);
		GUIHelper.addTo(panel, cbRemoveStagingDir, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 25, 5, 0), 1.0, 0.0, 2, 1);

		return panel;
	}

	/**
	 * Enables or disables every upload field together, including the remove-staging checkbox; the
	 * upload checkbox itself stays active.
	 */
	protected void enableUpdatePanel(boolean flag) {
		lblSupportCaseId.setEnabled(flag);
		tfSupportCaseId.setEnabled(flag);

		lblServer.setEnabled(flag);
		serverCombo.setEnabled(flag);

		lblComment.setEnabled(flag);
		tfComment.setEnabled(flag);

		cbRemoveStagingDir.setEnabled(flag);
	}

	private void fireNbsu(NbsuSummaryInfo nbsuSummaryInfo) {
		// Stays null when the call throws, so a failed run stores a null status next to the error
		// text.
		CollectUploadStatus status = null;

		try {
			status = getNbsuWizard().getSupportValetDelegate().fireCollectUploadNbsu(nbsuSummaryInfo);
			// On success the error message is reset to an empty string, which clears any failure
			// left from an earlier attempt.
			getNbsuWizardInfo().setStatus(status);
			getNbsuWizardInfo().setErrorMessage("");
		} catch (PortalException ex) {
			// The message shown in the warning dialog is the same text saved for the result page.
			String errorMessage = ERROR_Collect_Nbsu + "\n\n" + ex.getMessage();
			NbsuWizard.debugPrint(errorMessage);
			AttentionDialog.showMessageDialog(getNbsuWizard(), errorMessage, DG_Collect_Upload_Nbsu, JOptionPane.WARNING_MESSAGE);
			getNbsuWizardInfo().setStatus(status);
			getNbsuWizardInfo().setErrorMessage(errorMessage);
		}
	}

	/**
	 * Adapts fireNbsu to the BusyWorker interface; the user object passed to startWork is ignored,
	 * and the completion callbacks do nothing.
	 */
	class NbsuWorker implements BusyWorker {

		public Object startWork(Object userObject) {
			fireNbsu(getNbsuSummaryInfo());
			return null;
		}

		public void workFinished(Object retObj) {
		}

		public void workInterrupted() {
		}
	}
}
