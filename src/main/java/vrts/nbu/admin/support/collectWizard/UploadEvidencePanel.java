/*
 * Gathers where the server should stage collected logs and, optionally, the details for uploading
 * them under a support case, then starts that collection through the wizard's support delegate.
 * initialize pre-fills the staging directory from the case detail, and createMainPanel builds the
 * controls. validatePage checks the path, and checks the case id only when upload is ticked.
 * populateInformation copies the field values into the shared summary info, then runs
 * CollectLogWorker, which calls fireCollectLog and stores the returned status or an error message
 * on the wizard info. A separate button runs a free-space query through CheckFreeSpaceWorker and
 * shows the result in a dialog.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.SupportCaseIdValidator;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.DirPathValidator;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;

public class UploadEvidencePanel extends CollectLogWizardPanel
    implements vrts.nbu.LocalizedConstants
{

    /**
     * Copies the wizard's case id into the summary info's id when the page is built, so the
     * summary carries that id before any field is read.
     */
    public UploadEvidencePanel(CollectLogWizard wizard, CollectLogWizardInfo info)
    {
        super(CollectLogWizardConstants.PANEL_UPLOAD_LOGS, wizard, info, LB_CollectLog_wizard_UploadPage_Header, LB_CollectLog_wizard_UploadPage_SubHeader);
        setFooterText(LB_To_Collect_Logging_click_Finish);
        String caseId = getCollectLogWizardInfo().getCaseId();
        getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(caseId);
    }

    /**
     * Navigation is fixed: the result page follows whether or not upload is ticked.
     */
    public int getNextPanel()
    {
        return CollectLogWizardConstants.PANEL_RESULT;
    }

    public int getPreviousPanel()
    {
        return CollectLogWizardConstants.PANEL_LOGS_TIME_PERIOD;
    }

    /**
     * tfStagingLoc is only created by createMainPanel, so this must run after the panel is built.
     * Without a case detail the field keeps its current text, which starts empty.
     */
    public void initialize(Object o)
    {
        SupportCaseDetail caseDetail = getCollectLogWizardInfo().getCaseDetail();
        if(caseDetail != null)
            tfStagingLoc.setText(caseDetail.getStagingDir());
    }

    /**
     * The target directory is always written. The upload fields are written only when upload is
     * ticked, so when it is not, the summary keeps whatever upload values it already held.
     */
    protected void populateInformation()
    {
        getCollectLogSummaryInfo().setTargetDirPath(tfStagingLoc.getText().trim());
        boolean selected = cbUploadEvidence.isSelected();
        collectLogSummaryInfo.setUploadLog(selected);
        if(selected)
        {
            collectLogSummaryInfo.setTitanCaseId(tfSupportCaseId.getText().trim());
            // Stores the combo index as text, not the label: USA was added first and UK second, so
            // picking UK gives "1".
            collectLogSummaryInfo.setServerLocation((new StringBuilder()).append(serverCombo.getSelectedIndex()).append("").toString());
            collectLogSummaryInfo.setUploadComment(tfComment.getText());
            collectLogSummaryInfo.setRemoveStagingDir(cbRemoveStagingDir.isSelected());
        }
        // Runs only after every field is copied, so the worker reads the final values from the
        // summary.
        startWorkerToPerformOp();
    }

    /**
     * The worker is created once and reused. Its startWork calls fireCollectLog directly on this
     * thread, so the default cursor comes back only after the collection call returns.
     */
    private void startWorkerToPerformOp()
    {
        if(m_LoadWorker == null)
            m_LoadWorker = new CollectLogWorker();
        setCursor(waitCursor);
        m_LoadWorker.startWork(this);
        setCursor(defaultCursor);
    }

    /**
     * Checks stop at the first failure, which shows an error dialog, moves focus to the bad field
     * and returns false. A bad staging path is reported before a bad case id.
     */
    protected boolean validatePage()
    {
        if(!validStagingLocation())
        {
            AttentionDialog.showMessageDialog(getCollectLogWizard(), ERROR_Invalid_Location, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            tfStagingLoc.requestFocus();
            return false;
        }
        if(cbUploadEvidence.isSelected() && !validSupportCaseId())
        {
            AttentionDialog.showMessageDialog(getCollectLogWizard(), ERROR_Support_Case_Id, ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
            tfSupportCaseId.requestFocus();
            return false;
        } else
        {
            return true;
        }
    }

    private boolean validStagingLocation()
    {
        String path = tfStagingLoc.getText().trim();
        // Returns the result of validPathname unchanged, with the path checked against the value
        // from getPC() of the server request.
        return !dirPathValidator.validPathname(path, getCollectLogWizardInfo().getServerRequest().getPC()) ? false : true;
    }

    private boolean validSupportCaseId()
    {
        return caseIDValidator.validSupportCaseId(tfSupportCaseId.getText().trim());
    }

    /**
     * Built on first request and cached, so each later call returns the same object.
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        if(m_helpTopicInfo == null)
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_UPLOAD_LOGS");
        return m_helpTopicInfo;
    }

    /**
     * Keeps the staging path validator in a field, both to attach it to the text field and so
     * validStagingLocation can call it directly.
     */
    private void initComponents()
    {
        tfStagingLoc = new CommonTextField("", 25);
        dirPathValidator = new DirPathValidator();
        tfStagingLoc.addValidator(dirPathValidator);
        btnCheckFreeSpace = new CommonImageButton(BT_CheckFreeSpace);
        btnCheckFreeSpace.addActionListener(new ActionListener() {

            // Passes the listener itself as the argument, which CheckFreeSpaceWorker ignores. The
            // worker is created on the first click and reused after that.
            public void actionPerformed(ActionEvent event)
            {
                if(m_CheckFSWorker == null)
                    m_CheckFSWorker = new CheckFreeSpaceWorker();
                m_CheckFSWorker.startWork(this);
            }

        });
    }

    /**
     * Rows 0 to 3 hold the info text, the free-space button, the staging field and the upload
     * section. Only the upload section has vertical weight 1.0, so it takes up any extra height.
     */
    protected Component createMainPanel()
    {
        initComponents();
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, getTextPanel(LB_StagingLocationInfo, 45), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 5), 1.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, btnCheckFreeSpace, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 1.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, getStagingLocationPanel(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0.0D, 0.0D);
        GUIHelper.addTo(panel, getUploadPanel(), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1.0D, 1.0D);
        return panel;
    }

    private JPanel getStagingLocationPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, new CommonLabel(LBc_StagingLocation), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, tfStagingLoc, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 1.0D, 0.0D, 1, 1);
        return panel;
    }

    private JPanel getUploadPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        // The box starts ticked, so the upload controls start enabled. The listener below enables
        // or disables them as the box changes.
        cbUploadEvidence = new CommonCheckBox(CB_UploadEvidence, true);
        cbUploadEvidence.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event)
            {
                // Any change other than SELECTED, in practice a deselect, disables the controls.
                if(event.getStateChange() == ItemEvent.SELECTED)
                    enableUpdatePanel(true);
                else
                    enableUpdatePanel(false);
            }

        });
        lblSupportCaseId = new CommonLabel(LBc_SupportCaseID);
        tfSupportCaseId = new CommonTextField("", 8);
        caseIDValidator = new SupportCaseIdValidator();
        tfSupportCaseId.addValidator(caseIDValidator);
        lblServer = new CommonLabel(LBc_SymantecServer);
        serverCombo = new LightComboBox();
        serverCombo.addItem(LB_USA);
        serverCombo.addItem(LB_UK);
        cbRemoveStagingDir = new CommonCheckBox(CB_RemoveStagingDir, true);
        lblComment = new CommonLabel(LBc_BriefComment);
        tfComment = new CommonTextField();
        // The comment must pass both validators: the length limit of 256 and the default text
        // check.
        tfComment.addValidator(new StringLengthCheckValidator(256));
        tfComment.addValidator(new DefaultTextValidator());
        GUIHelper.addTo(panel, cbUploadEvidence, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 1.0D, 0.0D, 2, 1);
        // The 25-pixel left inset indents each upload control under the checkbox.
        GUIHelper.addTo(panel, lblSupportCaseId, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 25, 5, 0), 0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, tfSupportCaseId, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 25, 5, 0), 0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, lblServer, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 25, 5, 0), 0.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, serverCombo, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 25, 5, 0), 1.0D, 0.0D, 1, 1);
        GUIHelper.addTo(panel, lblComment, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 25, 5, 0), 1.0D, 0.0D, 2, 1);
        GUIHelper.addTo(panel, tfComment, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 25, 5, 0), 1.0D, 0.0D, 2, 1);
        GUIHelper.addTo(panel, cbRemoveStagingDir, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 25, 5, 0), 1.0D, 0.0D, 2, 1);
        return panel;
    }

    /**
     * Turns the checkbox's dependent controls on or off without clearing them, so values typed
     * earlier come back when upload is ticked again.
     */
    protected void enableUpdatePanel(boolean enabled)
    {
        lblSupportCaseId.setEnabled(enabled);
        tfSupportCaseId.setEnabled(enabled);
        lblServer.setEnabled(enabled);
        serverCombo.setEnabled(enabled);
        lblComment.setEnabled(enabled);
        tfComment.setEnabled(enabled);
        cbRemoveStagingDir.setEnabled(enabled);
    }

    /**
     * Resets the wait cursor on both the success and the PortalException path, so a failed query
     * does not leave the cursor busy.
     */
    private void getCheckFreeSpaceInfo()
    {
        try
        {
            setWaitCursor(true);
            FreeSpaceOnMountPointList list = getCollectLogWizard().getSupportValetDelegate().checkFreeSpaceOnMountPoints();
            setWaitCursor(false);
            // Builds the dialog data from the master server name, the fixed text "Unknown" and the
            // disk space list the delegate returned.
            CheckFreeSpaceInfo info = new CheckFreeSpaceInfo(getCollectLogWizardInfo().getMasterServer(), "Unknown", list.getDiskspace());
            (new CheckFreeSpaceDialog(getCollectLogWizard(), info)).setVisible(true);
        }
        catch(PortalException e)
        {
            setWaitCursor(false);
            e.printStackTrace();
            AttentionDialog.showMessageDialog(getCollectLogWizard(), e.getMessage(), ERROR_Check_Free_Space, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * On success, stores the delegate's status and an empty error message on the wizard info. On
     * failure, stores a status and a non-empty message instead.
     */
    private void fireCollectLog(CollectLogSummaryInfo info)
    {
        CollectUploadStatus status = null;
        try
        {
            status = getCollectLogWizard().getSupportValetDelegate().fireCollectUploadLog(info);
            getCollectLogWizardInfo().setStatus(status);
            getCollectLogWizardInfo().setErrorMessage("");
        }
        catch(PortalException e)
        {
            // The message is the collect-logs error text, a blank line, then the exception text,
            // for example header + "\n\n" + "timeout".
            String message = (new StringBuilder()).append(ERROR_Collect_Logs).append("\n\n").append(e.getMessage()).toString();
            CollectLogWizard.debugPrint(message);
            AttentionDialog.showMessageDialog(getCollectLogWizard(), message, DG_Collect_Upload_Logs, JOptionPane.WARNING_MESSAGE);
            // status is still null here, because the failing call never assigned it, so the wizard
            // info gets a null status alongside the message.
            getCollectLogWizardInfo().setStatus(status);
            getCollectLogWizardInfo().setErrorMessage(message);
        }
    }

    private CommonTextField tfStagingLoc;
    private CommonImageButton btnCheckFreeSpace;
    private CommonCheckBox cbUploadEvidence;
    private CommonLabel lblSupportCaseId;
    private CommonTextField tfSupportCaseId;
    private CommonLabel lblServer;
    private LightComboBox serverCombo;
    private CommonLabel lblComment;
    private CommonTextField tfComment;
    /**
     * Both workers stay null until first used, then are kept for later clicks and finishes.
     */
    private CheckFreeSpaceWorker m_CheckFSWorker;
    private CollectLogWorker m_LoadWorker;
    private DirPathValidator dirPathValidator;
    private CommonCheckBox cbRemoveStagingDir;
    private SupportCaseIdValidator caseIDValidator;
    private static final long serialVersionUID = 2205114278841346299L;

    /**
     * Only startWork does anything: it runs the free-space check on the caller's thread and
     * returns null. The finish and interrupt hooks are empty.
     */
    class CheckFreeSpaceWorker
        implements BusyWorker
    {

        public void workFinished(Object o)
        {
        }

        public void workInterrupted()
        {
        }

        public Object startWork(Object o)
        {
            getCheckFreeSpaceInfo();
            return null;
        }

    }


    /**
     * Reads the summary info when startWork runs, so it sends whatever populateInformation last
     * stored.
     */
    class CollectLogWorker
        implements BusyWorker
    {

        public void workFinished(Object o)
        {
        }

        public void workInterrupted()
        {
        }

        public Object startWork(Object o)
        {
            fireCollectLog(getCollectLogSummaryInfo());
            return null;
        }

    }

}
