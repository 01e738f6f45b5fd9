/*
 * Wizard page that lets the user optionally give a job ID so the job can be analyzed before hosts
 * are chosen. createMainPanel builds the controls through initComponents and lays them out. The
 * checkbox listener turns the ID field on and off, and both listeners refresh the Next button
 * through setNextButtonState. On Next with the box ticked, validatePage parses the ID and runs
 * JobDetailWorker on the calling thread; the worker fetches the job's details and stores them, or
 * null on failure, in the shared EnableLogWizardInfo. populateInformation then clears that detail
 * if the box is unticked, or warns when nothing needs logging.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.support.common.JobIdValidator;

public class JobSelectionPanel extends EnableLogWizardPanel implements EnableLogWizardConstants, LocalizedConstants {
    
	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = -306614963315668740L;
	/**
	 * Created on the first validation and reused after that; it keeps no state of its own between
	 * runs.
	 */
	private JobDetailWorker m_LoadWorker;
    /**
     * Holds the last fetched detail. The same reference is stored in the wizard info, and
     * validJobID and populateInformation read it from there.
     */
    JobDetail jobDetail;
    
	private MultilineCheckBox cbProvideJob;
    private CommonTextField tfJobID;
    JLabel lbJobID;
    
    public JobSelectionPanel(EnableLogWizard wiz, EnableLogWizardInfo wizardInfo) {
      super(PANEL_JOB_SELECTION, wiz, wizardInfo, LB_EnableLog_wizard_SelectJob_Header, LB_EnableLog_wizard_SelectJob_SubHeader);
      setFooterText(LocalizedConstants.LB_To_continue_click_Next);
      
    }
    
    /**
     * Recomputes the Next button from the checkbox and the field, so initComponents must already
     * have created them.
     */
    public void initialize(Object obj) {
    	setFirstTimeShown(false);
    	setNextButtonState();
    }
    
    /**
	 * Function to validate the values of the page.
	 * Set the focus to the required component.
	 * @return true if the page is valid
	 */
    protected boolean validatePage() {
    	// Leaving the box unticked always passes. A ticked box needs a positive ID that the fetch
    	// resolves to a job detail.
    	if (cbProvideJob.isSelected()) {
	    	
	    	// Non-numeric text has already shown an error dialog in getJobId and comes back as 0.
	    	// A typed 0 or a negative number fails here with no dialog.
	    	if (getJobId() <= 0) {
	    		tfJobID.requestFocus();
	    		return false;
	    	}  else if (!validJobID()) {
	    		tfJobID.requestFocus();
	    		return false;
	    	}
    	}
    	return true;
    }
    
    /**
     * Runs the fetch synchronously, because startWork returns only after the delegate call
     * finishes. Success depends only on whether a JobDetail was stored in the wizard info; the
     * fetch stores null on PortalException.
     */
    private boolean validJobID() {
    	
    	if(m_LoadWorker == null) {
    		m_LoadWorker = new JobDetailWorker();
    	}
    	
    	//Set Cursor to wait cursor.
    	setCursor(waitCursor);
    
    	//Start sending the job id and getting the jobDetailsobject.
    	m_LoadWorker.startWork(this);
    	
    	//Reset the cursor
    	setCursor(defCursor);
    	
    	// The detail is read back from the wizard info because the worker's startWork always
    	// returns null.
    	JobDetail jobDetail1 = getEnableLogWizardInfo().getJobDetail();
    	
    	if (jobDetail1 == null) {
    		
    		return false;
    	} else if (jobDetail1!= null) {
    		
    		return true;
    	}
    	
    	//Set focus on job id.
    	tfJobID.requestFocus();
    	return false;
    }
  
    /**
     * Must run before getJobIDPanel, which lays out these fields. The label and field start
     * disabled to match the checkbox's initial unticked state.
     */
    private void initComponents() {
    	
    	cbProvideJob = new MultilineCheckBox(CB_EnableLog_wizard_provide_jobId, false);
        lbJobID = new JLabel(LBc_JobID);
    	//to be sure the rows accommodate the minimum number of chars.
    	tfJobID = new CommonTextField("", 10);
        tfJobID.addValidator(new JobIdValidator());
        tfJobID.addTextListener(new TextChangeListener());
        disableJobIDPanel();
        cbProvideJob.addItemListener(new CheckBoxListener());
    }
    
    /**
     * Parses the trimmed field text. On failure it shows an error dialog and returns 0, so callers
     * treat any value <= 0 as invalid. For example, " 42 " gives 42, while "4x" gives 0 after the
     * dialog.
     */
    private int getJobId() {
    	int jobId = 0;
        try {
        	jobId = Integer.parseInt(tfJobID.getText().trim());
        } catch (NumberFormatException pe) {
        	AttentionDialog.showMessageDialog(getEnableLogWizard(), ERROR_Enter_Valid_Job_Id,
					ERROR_Invalid_Job_Id, JOptionPane.ERROR_MESSAGE);
        }
        return jobId;
    }
    
    /**
     * function to populate information on finish/next.
     * 
     */
    protected void populateInformation() {
		// An unticked box discards any earlier job analysis so later pages don't use it. With a
		// ticked box the dialog only informs the user and does not stop navigation.
		if (!cbProvideJob.isSelected()) {
			//set JobDetail to null if cbProvideJob is not selected.
			getEnableLogWizardInfo().setJobDetail(null);
		} else if (getEnableLogWizardInfo().getJobDetail() != null){
			
			JobDetail jobDetail1 = getEnableLogWizardInfo().getJobDetail();
			//inform the user if none of the Master, media and client needs logging.
			if (!jobDetail1.getMaster().isEnableLogs() && !jobDetail1.getMedia().isEnableLogs() && !jobDetail1.getClient().isEnableLogs()) {
				AttentionDialog.showMessageDialog(getEnableLogWizard(), ERROR_Job_Analysis_Msg, ERROR_DG_Job_Analysis,
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
    }

    /**
     * Function to provide the next panel to display on pressing
     * "Next" for this wizard page.
     *
     * @return - id of the next panel in to display
     */
    public int getNextPanel() {
	return PANEL_SELECT_HOSTS;
    }

    /**
     * Function to provide the previous panel on pressing "Back" from this
     * wizard page.
     *
     * @return - id of the previous panel
     */
    public int getPreviousPanel() {
    	return PANEL_WELCOME_PAGE;
        }
    
    /**
     * Function to return the object that will be passed as the argument
     * for the "Next" panel.
     * Return null if there is no need to pass any argument.
     *
     * @return null
     */
    public Object getNextArgument() {
	return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
	if (m_helpTopicInfo == null) {
	    m_helpTopicInfo = new HelpTopicInfo("Main",
						"HZOIDD_JOBSELECTION");
	}
	return m_helpTopicInfo;
    }
    
    /**
     * Next is disabled only when the box is ticked and the field is exactly empty. Text made only
     * of spaces counts as filled, and validatePage catches it later. The default button is reset
     * afterwards because the enabled state may have changed.
     */
    private void setNextButtonState(){
    	if(cbProvideJob.isSelected()) {
    		if(tfJobID.getText().equals("")) {
    			nextButton.setEnabled(false);
    		} else {
    			nextButton.setEnabled(true);
    		}
    	} 
    	else {
    		nextButton.setEnabled(true);
    	}
    	getEnableLogWizard().setDefaultButton();
    	
    }
    
    /**
     * initComponents runs first because getJobIDPanel needs the fields to exist. The three parts
     * are stacked top to bottom, and only the closing note has weights of 1.0, so it takes up any
     * extra space.
     */
    protected Component createMainPanel() {
    	
    	String[] noteLabel = {getEnableLogWizardInfo().getMasterServer(), getEnableLogWizardInfo().getCaseId() }; 
        String provideJobIdNote = LB_Provide_Job_Id_Note;
        String  provieJobIdNote1 = (LB_Provide_Job_Id_Note2);
        initComponents();

        MultilineLabel lbNote = new MultilineLabel(provideJobIdNote,5, 40);
        MultilineLabel lbNote1 = new MultilineLabel(provieJobIdNote1,2, 40);
        
        // Create a Panel
        JPanel panel = new JPanel(new GridBagLayout());
        JPanel jobIDPanel = getJobIDPanel();

        // Now add the controls
       GUIHelper.addTo(panel, lbNote, 
                        0, 0, 
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
                        new Insets(20, 0, 0, 10), 
                        0.0, 0.0, 
                        1, 1); 
        
       GUIHelper.addTo(panel, jobIDPanel,  
                        0, 1,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 0, 10),
                        0.0, 0.0,
                        1, 1);
       
       GUIHelper.addTo(panel, lbNote1,
               0, 2,
               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
               new Insets(30, 0, 20, 10),
               1.0, 1.0,
               1, 1);

        return panel;
    }
       
    /**
     * The checkbox sits on top, with the label and the text field on rows beneath it, so the ID
     * entry appears under the option that enables it.
     */
    private JPanel getJobIDPanel() {
    	JPanel jobPanel = new JPanel(new GridBagLayout());
    	GUIHelper.addTo(jobPanel, cbProvideJob,
        		0, 0,
        		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        		new Insets(10, 0, 0, 10),
        		1.0, 0.0,
        		2, 1);
        
        GUIHelper.addTo(jobPanel, lbJobID,
                0, 1,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0),   
                0.0, 0.0,
                1, 1);
        GUIHelper.addTo(jobPanel, tfJobID,
                0, 2,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 5, 1, 10),
                0.0, 0.0,
                1, 1);
        return jobPanel;
    }
    
    public void disableJobIDPanel() {
         	lbJobID.setEnabled(false);
            tfJobID.setEnabled(false);
    }
    
    public void enableJobIDPanel() {
    	lbJobID.setEnabled(true);
        tfJobID.setEnabled(true);
 }

    /**
     * Enables or disables the ID controls to follow the checkbox and refreshes Next on every
     * change. Ticking the box while the field is empty therefore disables Next at once.
     */
    class CheckBoxListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {

            Object source = e.getSource();

            if (e.getStateChange() == ItemEvent.DESELECTED){ 

                if (source == cbProvideJob) {
                    //disable the job id entry.
                	disableJobIDPanel();
                }                
            }
            if (e.getStateChange() == ItemEvent.SELECTED){

                if (source == cbProvideJob) {
                    enableJobIDPanel();
                } 
            }

            setNextButtonState();
        }
    }
    
    class TextChangeListener implements TextListener {

        /**
         * Refreshes Next only while the field holds at least one character, so typing the first
         * character makes Next enabled again.
         */
        public void textValueChanged(TextEvent e) {

            Object source = e.getSource();
           
            if (source == tfJobID) {
            	if (isValidJobId(tfJobID.getText())) {
                	 setNextButtonState();
                }               
            }
        }
    }
    
    private boolean isValidJobId(String jobidStr){
        if (tfJobID.getText().length() > 0) {
        	return true;
        }
        return false;
    }
    
    /**
     * Parses the ID again, asks the wizard's support delegate for the job details and stores the
     * result in the wizard info. On a PortalException it shows the exception's message and stores
     * null, which validJobID reads as failure.
     */
    private void getLogEnableDetailsFromJobID(SummaryInfo summaryInfo)  {
        
    	try{
    		jobDetail = getEnableLogWizard().getSupportValetDelegate().fireJobDetails(getJobId());
    		getEnableLogWizardInfo().setJobDetail(jobDetail);
    	} catch (PortalException pe) {
    		// Display a no job id exception.
    		AttentionDialog.showMessageDialog(getEnableLogWizard(), pe.getMessage(),
    				ERROR_Invalid_Job_Id, JOptionPane.ERROR_MESSAGE);
    		getEnableLogWizardInfo().setJobDetail(null);
    	}
    }
    
    /**
     * startWork does the fetch on the calling thread and returns null; the finish and interrupt
     * callbacks do nothing.
     */
    class JobDetailWorker implements BusyWorker {
    	
        public void workFinished(Object results) {
        	
        }
        
        public void workInterrupted() {
        }

        /**
         * @return null
         */
        public Object startWork(Object obj) {

         	setCursor(waitCursor);
        	
        	getLogEnableDetailsFromJobID(getSummaryInfo());
            setCursor(defCursor);
            return null;
            
        }
    }

}// JobSelectionPanel
