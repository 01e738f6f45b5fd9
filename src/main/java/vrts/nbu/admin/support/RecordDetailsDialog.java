/*
 * Shows a read-only summary of one support case detail: record id, description, debug-log state,
 * status, progress, staging directory and four timestamps. The constructor stores the detail and
 * the problem-category object, then calls createUI. createUI calls initComponents, which builds
 * the caption and value labels, wires the Details button and fills the values through
 * populateValues, and the panels are laid out afterwards. The Details button opens an
 * EnableLogDetailsDialog for the same detail and is enabled only when a log enable time is
 * recorded. OK and the window close both hide the dialog rather than dispose it.
 */
package vrts.nbu.admin.support;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class RecordDetailsDialog extends CommonDialog implements LocalizedConstants
{

    private final UIArgumentSupplier m_uiargs;

    /**
     * The detail shown. It may be null, in which case populateValues sets none of the value
     * labels.
     */
    private SupportCaseDetail caseDetail;

    /**
     * Not used for display here; it is only passed on to EnableLogDetailsDialog.
     */
    private ProblemCategoryProcessObject problemCategoryProcessObject;

    // UI component
    private CommonLabel lbRecId;

    private CommonLabel lbDesc;

    private CommonLabel lbStatus;

    private CommonLabel lbProgress;

    private CommonLabel lbDebugLogEnabled;

    private CommonLabel lbStagingDirLoc;

    private CommonLabel lbCreateDate;

    private CommonLabel lbLastModifiedDate;

    private CommonLabel lbLastLogEnableTime;

    private CommonLabel lbLastUploadTime;

    private MultilineLabel lbRecIdVal;

    private MultilineLabel lbDescVal;

    private MultilineLabel lbCreateDateVal;

    private MultilineLabel lbLastModifiedDateVal;

    private MultilineLabel lbStatusVal;

    private MultilineLabel lbProgressVal;

    private MultilineLabel lbDebugLogEnabledVal;

    private MultilineLabel lbStagingDirLocVal;

    private MultilineLabel lbLastLogEnableTimeVal;

    private MultilineLabel lbLastUploadTimeVal;

    private CommonImageButton btnDetails;

    private CommonImageButton btnOK;

    private int INSET2 = 5;

    /**
     * Frame the dialog is centred on after packing.
     */
    private Frame m_parent;

    public RecordDetailsDialog(UIArgumentSupplier uiargs, ServerPortal serverPortal, SupportCaseDetail details,
            ProblemCategoryProcessObject pcobject)
    {
        super(uiargs.getFrame(), DG_View_Details, true);
        m_uiargs = uiargs;
        m_parent = m_uiargs.getFrame();
        caseDetail = details;
        problemCategoryProcessObject = pcobject;
        createUI();
    }

    /**
     * This is the part of UI provisioning, initializing Common UI elements
     * through NetBackup framework.
     */
    private void initComponents()
    {

        // Caption labels go in column 0, and their values go in the matching Val labels in column
        // 1.
        lbRecId = new CommonLabel(LBc_Support_Valet_Record_Id);
        lbDesc = new CommonLabel(LBc_Description);
        lbStatus = new CommonLabel(LBcStatus);
        lbProgress = new CommonLabel(LBcSupport_Case_Record_Progress);
        lbDebugLogEnabled = new CommonLabel(LBc_DebugLogsEnabled);
        lbStagingDirLoc = new CommonLabel(LBcStaging_Dir);
        lbCreateDate = new CommonLabel(LBcRecordCreationDate);
        lbLastModifiedDate = new CommonLabel(LBcLastActivity);
        lbLastLogEnableTime = new CommonLabel(LBcDEBUG_LOGS_ENABLED_TIME);
        lbLastUploadTime = new CommonLabel(LBc_LastUploadTime);

        lbRecIdVal = new MultilineLabel();
        lbDescVal = new MultilineLabel();
        lbCreateDateVal = new MultilineLabel();
        lbLastModifiedDateVal = new MultilineLabel();
        lbStatusVal = new MultilineLabel();
        lbProgressVal = new MultilineLabel();
        lbDebugLogEnabledVal = new MultilineLabel();
        lbStagingDirLocVal = new MultilineLabel();
        lbLastLogEnableTimeVal = new MultilineLabel();
        lbLastUploadTimeVal = new MultilineLabel();

        btnDetails = new CommonImageButton(BT_Details);
        // The listener reads caseDetail and problemCategoryProcessObject when it is clicked and
        // opens a new details dialog on each click.
        btnDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                EnableLogDetailsDialog eDialog = new EnableLogDetailsDialog(RecordDetailsDialog.this, caseDetail,
                        problemCategoryProcessObject);
                eDialog.setVisible(true);

            }
        });

        // Must run after btnDetails exists, because populateValues enables or disables it.
        populateValues();

    }

    /**
     * This method populates the UI from the <code>SupportCaseDetail</code>
     * object
     */
    private void populateValues()
    {
        // With a null detail nothing is set: the value labels stay empty and the Details button
        // keeps its initial state.
        if (caseDetail != null)
        {
            lbRecIdVal.setText(caseDetail.getSupportCaseID());
            lbDescVal.setText(caseDetail.getDescription());
            // Dates are formatted for display through ResourceTranslator.formatDateTime.
            lbCreateDateVal.setText(ResourceTranslator.formatDateTime(caseDetail.getCreationDate()));
            lbLastModifiedDateVal.setText(ResourceTranslator.formatDateTime(caseDetail.getLastActivity()));
            lbStatusVal.setText(caseDetail.getStatus());
            lbProgressVal.setText(caseDetail.getProgress());
            lbStagingDirLocVal.setText(caseDetail.getStagingDir());
            // The boolean flag is shown as the localized Yes or No text.
            if (caseDetail.getLogsEnabled())
            {
                lbDebugLogEnabledVal.setText(LB_Yes);
            }
            else
            {
                lbDebugLogEnabledVal.setText(LB_No);
            }

            // A null log enable time shows the never-enabled message and disables Details.
            // Otherwise the formatted time is shown and Details is enabled, so the button follows
            // the detail on every population.
            if (caseDetail.getLogEnableTime() == null)
            {
                lbLastLogEnableTimeVal.setText(LB_Logs_Never_enabled);
                btnDetails.setEnabled(false);
            }
            else
            {
                lbLastLogEnableTimeVal.setText(ResourceTranslator.formatDateTime(caseDetail.getLogEnableTime()));
                btnDetails.setEnabled(true);
            }

            // A null upload time shows a fixed never-performed message instead of a date.
            if (caseDetail.getLastUploadTime() == null)
            {
                lbLastUploadTimeVal.setText(LB_Upload_Never_Performed);
            }
            else
            {
                lbLastUploadTimeVal.setText(ResourceTranslator.formatDateTime(caseDetail.getLastUploadTime()));
            }
        }
    }

    private void createUI()
    {
        // initComponents runs first so the labels exist and hold their values before
        // getPropertiesPanel lays them out.
        initComponents();
        getContentPane().setLayout(new BorderLayout());

        JPanel propertiesPanel = getPropertiesPanel();
        propertiesPanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel buttonPanel = new JPanel();
        // OK only hides the dialog; the window-closing listener below does the same.
        btnOK = new CommonImageButton(BT_OK);
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                RecordDetailsDialog.this.setVisible(false);
            }
        });
        // Pressing Enter in the dialog activates OK as the default button.
        setDefaultButton(btnOK);
        buttonPanel.add(btnOK);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));

        getContentPane().add(propertiesPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Resizable with a 500x400 minimum, which Window enforces when pack sets the size. The
        // dialog is then centred on the parent frame.
        setResizable(true);
        setMinimumSize(new Dimension(500, 400));
        pack();

        setLocationRelativeTo(m_parent);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent ae)
            {
                RecordDetailsDialog.this.setVisible(false);
            }
        });
    }

    /**
     * This is basically to get the properties panel of the record
     */
    private JPanel getPropertiesPanel()
    {
        JPanel propertiesPanel = new JPanel(new GridBagLayout());

        // Each caption is added at the current y and its value at y++ in column 1, so a pair
        // shares a row before y moves on. For example, lbRecId and lbRecIdVal both land in row 0,
        // and lbDesc and lbDescVal in row 1.
        int y = 0;

        // Captions use NONE fill and keep their natural width, while value labels use HORIZONTAL
        // fill.
        GUIHelper.addTo(propertiesPanel, lbRecId, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbRecIdVal, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbDesc, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbDescVal, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbDebugLogEnabled, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbDebugLogEnabledVal, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbStatus, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbStatusVal, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbProgress, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbProgressVal, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbStagingDirLoc, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbStagingDirLocVal, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbCreateDate, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbCreateDateVal, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbLastModifiedDate, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbLastModifiedDateVal, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbLastLogEnableTime, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbLastLogEnableTimeVal, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(propertiesPanel, lbLastUploadTime, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(propertiesPanel, lbLastUploadTimeVal, 1, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(INSET2, INSET2, INSET2, INSET2), 1.0, 0.0, 2, 1);
        // Details gets its own row below the ten field rows; y is 10 at this point.
        GUIHelper.addTo(propertiesPanel, btnDetails, 0, y++, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(INSET2, INSET2, INSET2, INSET2), 0.0, 0.0, 1, 1);
        return propertiesPanel;
    }

}
