/*
 * Collects the inputs for an evidence upload and sends it. The user enters a source directory, a
 * support case ID, a server choice and a comment. validatePage checks the directory and then the
 * case ID, stopping at the first bad one. populateInformation then copies the values into the
 * shared upload summary and runs UploadEvidenceWorker, which calls the support delegate's
 * fireUploadLogs. The returned status, or the error message on failure, is stored in the wizard
 * info, where the result panel reads it.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.nbu.admin.support.SupportCaseIdValidator;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;

/**
 * Panel to show Upload Logs Wizard
 */

public class UploadEvidencePanel extends UploadEvidenceWizardPanel implements
        vrts.nbu.LocalizedConstants {

	/** Serial version ID */
    private static final long serialVersionUID = 2205114278841346299L;
    
    /**
     * The input fields are created in getUploadPanel, so validation and populateInformation rely
     * on createMainPanel having run first.
     */
    private CommonTextField tfStagingLoc;
    
    private CommonLabel lblSupportCaseId;
    
    private CommonTextField tfSupportCaseId;
    
    private CommonLabel lblServer;
    
    /**
     * Holds USA at index 0 and UK at index 1; the index is sent, not the label.
     */
    private LightComboBox serverCombo;
    
    private CommonLabel lblComment;
    
    private CommonTextField tfComment;
    
    /**
     * Created on the first upload and reused for later ones.
     */
    private UploadEvidenceWorker m_LoadWorker;

    /**
     * Kept as fields because the same instances are attached to the text fields and are called
     * again in validatePage.
     */
    private DirPathValidator dirPathValidator;
    
    private SupportCaseIdValidator caseIDValidator;
    
    /**
     * Constructor to initialize.
     * @param uploadEvidenceWizard Wizard of which this panel is part
     * @param wizinfo Wizard Information object containing details
     */
    public UploadEvidencePanel(UploadEvidenceWizard uploadEvidenceWizard, 
            					UploadEvidenceWizardInfo wizinfo) {
        // Registers as the upload input panel, then seeds the summary's id with the wizard's case
        // id. The welcome panel does the same, so the id is set whichever panel is built first.
        super(UploadEvidenceWizardConstants.PANEL_UPLOAD_LOGS, uploadEvidenceWizard, wizinfo, 
        			LB_UploadEvidence_wizard_UploadPage_Header, 
        			LB_UploadEvidence_wizard_UploadPage_SubHeader);
        super.setFooterText(LB_To_UploadEvidence_click_Finish);   
        String caseID = getUploadEvidenceWizardInfo().getCaseId();
        getUploadEvidenceWizardInfo().getUploadEvidenceSummaryInfo().setId(caseID);
        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardPanel#getNextPanel()
     */    
    public int getNextPanel() {
        // Next always leads to the result panel, which reports what fireUploadEvidence stored.
        return UploadEvidenceWizardConstants.PANEL_RESULT;        
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardPanel#getPreviousPanel()
     */    
    public int getPreviousPanel() {
        return UploadEvidenceWizardConstants.PANEL_WELCOME_PAGE;        
    }
  
    /*
     * Any intialization on first load 
     */
    public void initialize(Object obj) {

    }
    
    /**
     * Every summary field must be set before startWorkerToPerformOp, because the worker reads the
     * summary info rather than the text fields. The path and case ID are trimmed to match what
     * validatePage checked, but the comment is stored untrimmed.
     */
    protected void populateInformation() {
	/*
	 * Populate Summary Info with the entered values and start the upload.
	 */
    	getUploadEvidenceSummaryInfo().setTargetDirPath(tfStagingLoc.getText().trim());
        uploadEvidenceSummaryInfo.setTitanCaseId(tfSupportCaseId.getText().trim());
        // String concatenation turns the index into text: USA gives 0 and UK gives 1, so
        // reordering the addItem calls changes what is sent.
        uploadEvidenceSummaryInfo.setServerLocation(serverCombo.getSelectedIndex() + "");
        uploadEvidenceSummaryInfo.setUploadComment(tfComment.getText());
        startWorkerToPerformOp();
    }

    /*
     * Create and start worker
     */
     private void startWorkerToPerformOp() {
         // startWork calls fireUploadEvidence directly on this thread. The wait cursor therefore
         // stays up for the whole call and is reset only after the call returns.
         if (m_LoadWorker == null) {
             m_LoadWorker = new UploadEvidenceWorker();
         }
         
         setCursor(waitCursor);    	

         m_LoadWorker.startWork(this);
         
         setCursor(defaultCursor);
     }
    	
    /**
     * Validates the entered staging location and support case id
     */
    protected boolean validatePage() {
    	// The checks run in this order. The first failure shows an error dialog, moves focus to
    	// the bad field and returns false, so only one problem is reported at a time.
    	if (!validStagingLocation()) {
    	    AttentionDialog.showMessageDialog(getUploadEvidenceWizard(), 
    	            ERROR_Invalid_Location, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
    	    // set focus to TextBox
    	    tfStagingLoc.requestFocus();
    	    return false;
    	}
    	
    	if (!validSupportCaseId()) {
    	    AttentionDialog.showMessageDialog(getUploadEvidenceWizard(), 
    	            ERROR_Support_Case_Id, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
    	    // set focus to TextBox
    	    tfSupportCaseId.requestFocus();
    	    return false;
    	}
    	
    	return true;
    }

    /**
     * validates pathname entered by user
     * @return true if the pathname is valid
     */
	private boolean validStagingLocation() {
		String stagingLocation = tfStagingLoc.getText().trim();
		
		// The validator receives the trimmed path together with the getPC() value from the
		// wizard's server request.
		if (dirPathValidator.validPathname(stagingLocation, getUploadEvidenceWizardInfo().getServerRequest().getPC())) 
		{
			return true;
		}
		return false;
	}

	/**
	 * validates support case id
	 * @return true if the support case id is valid
	 */
	private boolean validSupportCaseId() {
		String caseID = tfSupportCaseId.getText().trim();
		// Uses the same validator instance that getUploadPanel attached to the field.
		boolean isValid = caseIDValidator.validSupportCaseId(caseID);
		
		return isValid;
	}
	
    /**
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and cached for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                                                "HZOIDD_UPLOAD_EVIDENCE");
        }
        return m_helpTopicInfo;
    }
    
    /*
     * Creates UI
     */
    protected Component createMainPanel() {

    	 final JPanel mPanel = new JPanel(new GridBagLayout());
    	 
    	    // Row 0 holds the info text. Row 1 holds the input fields and, with weighty 1.0, takes
    	    // any extra height.
    	    GUIHelper.addTo(
    	            mPanel, getTextPanel(LB_StagingLocationInfo, 45),
    	            0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
    	            new Insets(15, 0, 5, 5), 1.0, 0.0,
    	            1, 1);
    	    
    	    GUIHelper.addTo(
    	            mPanel, getUploadPanel(),
    	            0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
    	            new Insets(5, 0, 5, 5), 1.0, 1.0);    	   
    	    
    	    return mPanel;
    }
    
    /**
     * @return panel with the upload input fields
     */
    private JPanel getUploadPanel() {
        JPanel mPanel = new JPanel(new GridBagLayout());

        // The form uses rows 0, 2, 3, 4 and 5. GridBagLayout gives the empty row 1 no height, so
        // the fields form one continuous block.
        CommonLabel lblStagingLoc = new CommonLabel(
                LBc_StagingLocation);
        tfStagingLoc = new CommonTextField("", 25);
		dirPathValidator = new DirPathValidator();
        tfStagingLoc.addValidator(dirPathValidator);

        lblSupportCaseId = new CommonLabel(
                LBc_SupportCaseID);
        // The case ID field is 8 columns wide and uses NONE fill, so it keeps that width while the
        // path field and the combo stretch.
        tfSupportCaseId = new CommonTextField("", 8);
        caseIDValidator = new SupportCaseIdValidator();
        tfSupportCaseId.addValidator(caseIDValidator);
        
        lblServer = new CommonLabel(
                LBc_SymantecServer);
        serverCombo = new LightComboBox();
        serverCombo.addItem("USA");
        serverCombo.addItem("UK");
        
        lblComment = new CommonLabel(
                LBc_BriefComment);
        tfComment = new CommonTextField();
        // The comment gets two validators: a 256-character limit and a DefaultTextValidator.
        tfComment.addValidator(new StringLengthCheckValidator(256));
        tfComment.addValidator(new DefaultTextValidator());
        
        GUIHelper.addTo(
                mPanel, lblStagingLoc,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(
                mPanel, tfStagingLoc,
                1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 1.0, 0.0, 1, 1);        
        
        GUIHelper.addTo(
                mPanel, lblSupportCaseId, 
                0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(
                mPanel, tfSupportCaseId, 
                1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(
                mPanel, lblServer, 
                0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
        
        GUIHelper.addTo(
                mPanel, serverCombo, 
                1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 1.0, 0.0, 1, 1);
        
        // The comment label and its field each span both columns (gridwidth 2), so the long label
        // and the text field use the full form width.
        GUIHelper.addTo(
                mPanel, lblComment, 
                0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 1.0, 0.0, 2, 1);
        
        GUIHelper.addTo(
                mPanel, tfComment, 
                0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 5), 1.0, 0.0, 2, 1);
        
        return mPanel;
    }
      
    /*
     * Fires the upload through the support delegate
     */
    private void fireUploadEvidence(UploadEvidenceSummaryInfo info) {
        
        // Starts null, so if fireUploadLogs throws, the catch stores null as the status and the
        // result panel takes its failure branch.
        CollectUploadStatus status = null;
        
        try {
            // On success the returned status is saved and the error message is reset, so the
            // result panel does not show text left over from an earlier failed attempt.
            status = getUploadEvidenceWizard().
                        getSupportValetDelegate().
                            fireUploadLogs(info);
            // set status to wizard info
            getUploadEvidenceWizardInfo().setStatus(status);
            getUploadEvidenceWizardInfo().setErrorMessage("");
        } catch (PortalException pe) {
            // The error text is the generic upload error, a blank line, and then the exception's
            // message. It goes to the debug output, a warning dialog and the wizard info, where
            // the result panel shows it.
            String message = ERROR_UploadEvidence 
            				 + "\n\n"
            				 + pe.getMessage();

            UploadEvidenceWizard.debugPrint(message);
            AttentionDialog.showMessageDialog(
                    getUploadEvidenceWizard(),
                    message, 
                    DG_Upload_Evidence,
                    JOptionPane.WARNING_MESSAGE);
            
            // set status and error message to wizard info
            getUploadEvidenceWizardInfo().setStatus(status);
            getUploadEvidenceWizardInfo().setErrorMessage(message);
        }
    }

    /**
     * Worker that fires the upload
     */
    class UploadEvidenceWorker implements BusyWorker {
        /**
         * Do actual work here
         * @param data any data required
         * @return null
         */
        public Object startWork(Object data) {
        	// Ignores the data argument, uploads the summary held by the enclosing panel, and
        	// always returns null.
        	fireUploadEvidence(getUploadEvidenceSummaryInfo());
            return null;
        }
        
        /**
         * Called when work is interrupted
         */
        public void workInterrupted() {
            
        }
        
        /**
         * Do any post work here
         * @param obj any data returned from doWork
         */
        public void workFinished(Object obj) {
            
        }          
    }
}
