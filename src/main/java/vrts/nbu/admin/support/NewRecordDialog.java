/*
 * Collects a new record id and description, creates the record through the portal's support
 * delegate when OK is pressed, and then launches the follow-up wizard chosen by the radio buttons.
 * The constructor takes the delegate from the ServerPortal and then builds the UI once through
 * createUI, initComponents and the panel builders. okButton_clicked copies the text fields into
 * recordId and desc, checks the id with the same validator attached to the id field, calls
 * createRecord, and on success runs performAction and hides the dialog. The NBSU and log wizards
 * receive case details from getSupportCaseDetails, which caches the first successful fetch, and
 * callers read the entered id back with getRecordId.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.DefaultTextValidator;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.nbu.admin.support.common.StringLengthCheckValidator;
import vrts.nbu.admin.support.common.SupportValetRecordIdValidator;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizard;
import vrts.nbu.admin.support.nbsuWizard.NbsuWizardInfo;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizard;
import vrts.nbu.admin.support.uploadEvidenceWizard.UploadEvidenceWizardInfo;
import vrts.nbu.admin.support.wizard.EnableLogWizard;
import vrts.nbu.admin.support.wizard.EnableLogWizardInfo;

public class NewRecordDialog extends CommonBaseDialog implements LocalizedConstants

{

    private static final long serialVersionUID = 1L;

    private final UIArgumentSupplier m_uiargs;

    /**
     * Id copied from the id field on every OK press. It stays empty until the first OK and keeps
     * the last typed value even when validation or creation fails, so getRecordId reports the last
     * attempt rather than only a created record.
     */
    private String recordId = "";

    /**
     * Description sent with the record id to createNewRecord; like recordId it is refreshed from
     * its field on every OK press.
     */
    private String desc = "";

    // validator to do basic validation on fields
    private DefaultTextValidator defaultTextValidator;

    /**
     * One instance serves two roles: it is attached to the id field as an input validator, and
     * okButton_clicked uses it for the final check of the whole id.
     */
    private SupportValetRecordIdValidator recordIdValidator;

    // serverportal object
    private ServerPortal m_serverPortal;

    // UI Components
    private CommonTextField cfRecId;

    private CommonTextField cfDesc;

    private CommonLabel lbRecId;

    private CommonLabel lbDesc;

    private MultilineLabel lbNewRecText;

    private MultilineLabel lbactionDesc;

    private MultilineLabel lbnbsuDesc;

    private MultilineLabel lbsetupLogDesc;

    private MultilineLabel lbuploadEviDesc;

    private MultilineLabel lbnoActionDesc;

    private CommonRadioButton rbNbsu;

    private CommonRadioButton rbSetupLog;

    private CommonRadioButton rbUpload;

    private CommonRadioButton rbNone;

    /**
     * Padding in pixels used for the insets, borders and panel gap throughout the layout.
     */
    private int INSET2 = 5;

    private SupportValetDelegate supportValetDelegate;

    /**
     * Case details cached by getSupportCaseDetails. The field is null until the first successful
     * fetch, and a failed fetch leaves it null, so the next call tries the portal again.
     */
    private SupportCaseDetail caseDetail = null;

    /**
     * Cursors swapped in around the portal calls so the dialog shows it is busy while they run.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    Cursor defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * This is te default constructor for new Record dialog
     *
     * @param uiArgs
     *            <code>UIArgumentsSupplier</code>
     *
     * @param serverPortal
     *            <code>ServerPortal</code>
     */
    public NewRecordDialog(UIArgumentSupplier uiArgs, ServerPortal serverPortal)
    {
        super(uiArgs.getFrame(), DG_New_Support_Case_Record, true, null);

        m_uiargs = uiArgs;
        m_serverPortal = serverPortal;
        // All record creation and case lookups in this dialog go through this delegate.
        supportValetDelegate = m_serverPortal.getSupportValetDelegate();
        createUI();

    }

    /**
     * This method creates the record
     */
    private boolean createRecord()
    {
        // Returns true only when createNewRecord completes without a PortalException. On failure
        // the portal's message is shown in an error dialog, and returning false keeps the dialog
        // open.
        boolean retVal = false;
        try
        {
            supportValetDelegate.createNewRecord(recordId, desc);
            retVal = true;
        }
        catch (PortalException e)
        {
            e.printStackTrace();
            AttentionDialog.showMessageDialog(this, e.getMessage(), ERROR_Error_Create_Support_Valet_Record,
                    JOptionPane.ERROR_MESSAGE);
            retVal = false;
        }
        return retVal;
    }

    /**
     * This method will be used by caller to get the recordid
     *
     * return @ <code>String</code>
     */
    public String getRecordId()
    {
        return recordId;
    }

    /**
     * This method performs the action when OK button is clicked
     */
    @Override
    protected void okButton_clicked()
    {
        boolean creationSuccess = false;
        // The fields are read before validation, so recordId holds the typed id even if it is then
        // rejected.
        recordId = cfRecId.getText();
        desc = cfDesc.getText();
        setCursor(waitCursor);
        // An id that the validator rejects skips creation, shows the error and returns focus to
        // the id field. creationSuccess stays false, so the dialog remains open for correction.
        if (recordIdValidator.validRecordId(recordId))
            creationSuccess = createRecord();
        else
        {
            AttentionDialog.showMessageDialog(this, ERROR_Record_ID_Enter_Valid_Record_Id, DG_New_Support_Case_Record);
            cfRecId.requestFocus();
            setCursor(defCursor);
        }

        // The chosen wizard starts before the dialog hides, using the recordId just created. Every
        // failure path skips this block and leaves the dialog visible.
        if (creationSuccess)
        {
            performAction();
            this.setVisible(false);
        }
        // Restores the normal cursor on every path, including after a failed creation.
        setCursor(defCursor);
    }

    /**
     * Performs the specific action
     */
    private void performAction()
    {
        // The button group lets only one button be selected, so at most one wizard starts per OK
        // press. Choosing rbNone still creates the record but launches nothing.
        if (rbNbsu.isSelected())
            performNbsu();
        else if (rbSetupLog.isSelected())
            performSetupLog();
        else if (rbUpload.isSelected())
            performUploadEvidence();
        else if (rbNone.isSelected())
            return;
    }

    /**
     * fetches the case details, caching them for later calls
     */
    public SupportCaseDetail getSupportCaseDetails(String recordID)
    {
        // Once a detail is cached it is returned for any later recordID, with no check that the id
        // matches. On a PortalException the cursor is reset, an error dialog names the id, and
        // null is returned.
        if (caseDetail != null)
            return caseDetail;
        else
        {
            debugPrint("getSupportCaseDetails() started");
            setCursor(waitCursor);
            try
            {
                caseDetail = supportValetDelegate.getCaseDetails(recordID);
                setCursor(defCursor);
                debugPrint("getSupportCaseDetails() finished");
            }
            catch (PortalException e)
            {
                setCursor(defCursor);
                debugPrint("Error fetching case details");
                e.printStackTrace();
                AttentionDialog.showMessageDialog(this, e.getMessage(),
                        "Error! while getting case details for id : " + recordID, JOptionPane.ERROR_MESSAGE);

            }
            return caseDetail;
        }

    }

    /**
     *
     * method to launch upload evidence wizard
     */
    private void performUploadEvidence()
    {
        // Unlike the other two wizards, this one gets only the UI arguments and the record id, not
        // the case details or the portal.
        UploadEvidenceWizardInfo uWizInfo = new UploadEvidenceWizardInfo(m_uiargs, recordId);
        UploadEvidenceWizard wizard = new UploadEvidenceWizard(uWizInfo);
        wizard.setVisible(true);
    }

    /**
     *
     * method to launch enable logs wizard
     */
    private void performSetupLog()
    {
        // Case details come from getSupportCaseDetails, so they are fetched from the portal on
        // first use and are null if that fetch failed.
        EnableLogWizardInfo wizardInfo = new EnableLogWizardInfo(m_uiargs, m_serverPortal,
                new ProblemCategoryProcessObject(supportValetDelegate), getSupportCaseDetails(recordId));
        EnableLogWizard wizard = new EnableLogWizard(wizardInfo);
        wizard.setVisible(true);
    }

    /**
     * This method performs NBSU actions
     */
    private void performNbsu()
    {
        // Uses the same cached case details as the log wizard path.
        NbsuWizardInfo nbsuWizardInfo = new NbsuWizardInfo(m_uiargs, m_serverPortal, getSupportCaseDetails(recordId));
        NbsuWizard nbsuWiz = new NbsuWizard(nbsuWizardInfo);
        nbsuWiz.setVisible(true);
    }

    /**
     * This is the part of UI provisioning, initializing Common UI elements
     * through NetBackup framework.
     */
    private void initComponents()
    {
        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id_new);
        lbDesc = new CommonLabel(LBc_Description);
        // The two text fields are constructed with 10 and 50.
        cfRecId = new CommonTextField(10);
        cfDesc = new CommonTextField(50);
        // The id field and okButton_clicked both use this one validator instance.
        recordIdValidator = new SupportValetRecordIdValidator();
        cfRecId.addValidator(recordIdValidator);
        // The description field gets two validators: one constructed with 128, and a
        // DefaultTextValidator.
        cfDesc.addValidator(new StringLengthCheckValidator(128));
        defaultTextValidator = new DefaultTextValidator();
        cfDesc.addValidator(defaultTextValidator);

        // radio buttons
        rbNbsu = new CommonRadioButton(BT_nbsu, true);
        rbSetupLog = new CommonRadioButton(BT_SetupLog);
        rbUpload = new CommonRadioButton(BT_UploadEvidence);
        rbNone = new CommonRadioButton(BT_NoAction);

        // Add to button group so that only one can be selected at a time
        ButtonGroup grpButtons = new ButtonGroup();
        grpButtons.add(rbNbsu);
        grpButtons.add(rbSetupLog);
        grpButtons.add(rbUpload);
        grpButtons.add(rbNone);

        // additional labels
        lbNewRecText = new MultilineLabel(LB_NewRecordDesc, 2, 1);
        lbactionDesc = new MultilineLabel(LBc_ActionDesc, 1, 1);
        lbnbsuDesc = new MultilineLabel(LBc_nbsuDesc, 2, 1);
        lbsetupLogDesc = new MultilineLabel(LBc_setupDesc, 1, 1);
        lbuploadEviDesc = new MultilineLabel(LBc_uploadEvidenceDesc, 2, 1);
        lbnoActionDesc = new MultilineLabel(LBc_noActionDesc, 1, 1);
        this.setHelpTopicInfo("HZNIDD_NEW_SUPPORTVALETRECORD");
    }

    private void createUI()
    {

        // The components must exist before the panel builders below place them.
        initComponents();
        setLayout(new BorderLayout(0, 0));

        // The content fills the centre and the button row sits at the bottom, separated by a
        // vertical gap of INSET2.
        JPanel mainPanel = new JPanel(new BorderLayout(0, INSET2));
        mainPanel.setBorder(new EmptyBorder(INSET2, INSET2, INSET2, INSET2));

        JPanel contentPanel = getContentPanel();
        mainPanel.add(contentPanel, BorderLayout.CENTER);

        JPanel buttonPanel = createButtonPanel();
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

        setContentPane(mainPanel);
        pack();
    }

    private JPanel getContentPanel()
    {
        JPanel contentPanel = new JPanel(new GridBagLayout());

        // Rows stack in one column. uvY is incremented after each add, so every component gets the
        // next row.
        int uvY = 0;
        GUIHelper.addTo(contentPanel, lbNewRecText, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        // Caption rows use a 12-pixel top inset to set each caption and field pair apart from the
        // row above.
        GUIHelper.addTo(contentPanel, lbRecId, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, cfRecId, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, lbDesc, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(contentPanel, cfDesc, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        JPanel actionsPanel = getActionsPanel();
        // The actions panel is the only row added with BOTH fill, so it can grow in both
        // directions.
        GUIHelper.addTo(contentPanel, actionsPanel, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 1.0, 1, 1);

        return contentPanel;
    }

    private JPanel getActionsPanel()
    {
        JPanel actionsPanel = new JPanel(new GridBagLayout());
        TitledBorder border = new TitledBorder(LB_Action);
        actionsPanel.setBorder(border);

        int uvY = 0;
        // Each radio button is followed by its description label, indented by a 25-pixel left
        // inset so it sits under the button.
        GUIHelper.addTo(actionsPanel, lbactionDesc, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, rbNbsu, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, lbnbsuDesc, 0, uvY++, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 25, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, rbSetupLog, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, lbsetupLogDesc, 0, uvY++, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 25, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, rbUpload, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, lbuploadEviDesc, 0, uvY++, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 25, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, rbNone, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(actionsPanel, lbnoActionDesc, 0, uvY++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 25, INSET2, INSET2), 1.0, 0.0, 1, 1);

        return actionsPanel;
    }

    @Override
    protected JPanel createButtonPanel()
    {
        // Builds the button row through the base class with the labels shown.
        return createButtonPanel("OK", "CANCEL", "help", "none", "none");

    }

}
