package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.wizard.BPMWizAbstractFileSelector;

/**
 * Wizard page for choosing database schedule types. It also serves as a file selector:
 * getAbsolutePaths returns the script path typed here.
 */
public class BPMWizDBBackupTypePage extends BPMWizAbstractBackupType
  implements BPMWizAbstractFileSelector 
{
    // Help Info ---------------------------------------------------------
    protected HelpTopicInfo helpTopicInfo = null;

    // Components --------------------------------------------------------
    private JVCheckBox fullBackupCheckbox =
      new JVCheckBox(WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP);
    private JVCheckBox differentialBackupCheckbox =
      new JVCheckBox(WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP);
    private JVCheckBox cumulativeBackupCheckbox =
      new JVCheckBox(WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP);
    private JVCheckBox archiveredoBackupCheckbox =
      new JVCheckBox(WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG);
    private DefaultTextField scriptPathField = new DefaultTextField();

    private MultilineLabel scriptPathInstructions; 
    private MultilineLabel moreInfo;


    // Constructor -------------------------------------------------------

    public BPMWizDBBackupTypePage(int step, BackupPoliciesWizard wizard) {

        // Field initializers, including the four check boxes and the script path field, run only
        // after this call returns.
        super(step, wizard);

        // The label width
        int width = getPreferredTextWidth();

        // addHeader returns the first free grid row. Each widget below takes the next row in the
        // order added.
        int widgetY = addHeader(WIZ_BACKUP_TYPE_HEADER,
                                WIZ_DB_BACKUP_TYPE_SUB_HEADER);

        // One Insets object is reused for every row. The layout relies on each addTo call taking
        // the values current at that call, so moving an assignment shifts the spacing of every row
        // added after it.
        Insets insets = new Insets(0, 0, 0, 0);
        insets.top = 10; 
        insets.bottom = 0; 
        insets.left = 10; 
        insets.right = 10;

        addTo(this,
              new JLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES),
              0, widgetY++, 1, 1, 1.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets,
              0);

        insets.top = 3;

        // Add the Checkboxes
        addTo(this, fullBackupCheckbox, 
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
              0);
        addTo(this, differentialBackupCheckbox, 
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
              0);
        addTo(this, cumulativeBackupCheckbox, 
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
              0);
        addTo(this, archiveredoBackupCheckbox, 
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets,
              0);

        // This glue row separates the check box group from the script path widgets.
        addTo(this, Box.createVerticalGlue(), 0, widgetY++, insets);
        insets.top = 5;

        // The label that directs the user to enter the script's path name
        scriptPathInstructions =
            new MultilineLabel(WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH);
        // The label is sized to the page text width before it is laid out, as the other multiline
        // labels on these pages are.
        scriptPathInstructions.setSize(width, 1);
        addTo(this, scriptPathInstructions,
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
              insets,
              0);


        // The text field for the script's path name
        insets.top = 3;
        addTo(this, scriptPathField,
              0, widgetY++, 1, 1, 0.0, 0.0,
              GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
              insets,
              0);

        insets.top = 10; 
        insets.bottom = 20; 

        // The "more info" message
        moreInfo = new MultilineLabel(WIZ_DB_BACKUP_TYPE_MORE_INFO);
        moreInfo.setSize(width, 1);
        // This is the last row, so widgetY is not advanced.
        addTo(this, moreInfo,
              0, widgetY, 1, 1, 0.0, 0.0,
              GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
              insets,
              0);

        // Toggling the full check box re-evaluates every widget that depends on it.
        fullBackupCheckbox.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    processFullBackupCheckboxStateChange();
                } 
          }
        );
    }

    // initializePage ----------------------------------------------------
    /**
     * Initializes the page and clears the selected state of each option
     * and the script path.
     **/
    protected void initializePage(String title, DefaultPolicyResources resources) {

        // The archive redo check box is left as is here. pageShown sets its enabled state.
        super.initializePage(title, resources);
        fullBackupCheckbox.setSelected(false);
        differentialBackupCheckbox.setSelected(false);
        cumulativeBackupCheckbox.setSelected(false);
        scriptPathField.setText("");
    } 

    // initializeWidgets ----------------------------------------------------
    /**
     * Initializes the visibility and labels of the check boxes according to
     * which schedule types are supported, deselects the full backup check box
     * and updates the enabled state of the dependent widgets.
     **/
    void initializeWidgets() {
        // Visibility must be set before the enable step below, because enableCheckbox consults
        // isVisible(). A hidden box therefore stays disabled and unselected.
        initializeFull();
        initializeDifferential();
        initializeCumulative();
        // With full unchecked, the state change below disables and clears differential and
        // cumulative, and disables the script path.
        fullBackupCheckbox.setSelected(false);
        processFullBackupCheckboxStateChange();
    }

    // pageShown ---------------------------------------------------------
    protected void pageShown() {
        super.pageShown();
        // Recomputed from the wizard's current policy type and client list type on every show. The
        // box's visibility is updated first, because enableCheckbox never enables a hidden box.
        archiveredoBackupCheckbox.setVisible(isEnhancedOraclePolicy()); 
        enableArchiveRedoBkp(isArchiveRedoLogBkpAllowed());
        // The script path needs full checked and the field to be allowed.
        enableScriptPath(fullBackupCheckbox.isSelected() && isScriptPathFieldAllowed());
    }

    // resetPage ---------------------------------------------------------
    /**
     * Blank the script path name
     */
    protected void resetPage(String which) {
        // Only the script path is blanked. The check boxes keep their state.
        scriptPathField.setText("");
    }

    // isFullBackupSelected ----------------------------------------------
    boolean isFullBackupSelected() {

        // default to false
        boolean isSelected = false;

        // A hidden or disabled box counts as unselected, whatever its own selected flag says.
        if (fullBackupCheckbox.isVisible() && fullBackupCheckbox.isEnabled()) {
            isSelected = fullBackupCheckbox.isSelected();
        }

        return isSelected;
    }

    // isDifferentialBackupSelected ----------------------------------------------
    boolean isDifferentialBackupSelected() {

        // default to false
        boolean isSelected = false;

        // Same rule: only a visible, enabled box can report selected.
        if (differentialBackupCheckbox.isVisible() && 
            differentialBackupCheckbox.isEnabled()) {
            isSelected = differentialBackupCheckbox.isSelected();
        }

        return isSelected;
    }

    // isArchiveBackupSelected ----------------------------------------------
    boolean isArchiveBackupSelected() {

        // default to false
        boolean isSelected = false;

        // Same rule: only a visible, enabled box can report selected.
        if (archiveredoBackupCheckbox.isVisible() && 
            archiveredoBackupCheckbox.isEnabled()) {
            isSelected = archiveredoBackupCheckbox.isSelected();
        }

        return isSelected;
    }

    // isCumulativeBackupSelected ----------------------------------------------
    boolean isCumulativeBackupSelected() {

        // default to false
        boolean isSelected = false;

        // Same rule: only a visible, enabled box can report selected.
        if (cumulativeBackupCheckbox.isVisible() && 
            cumulativeBackupCheckbox.isEnabled()) {
            isSelected = cumulativeBackupCheckbox.isSelected();
        }

        return isSelected;
    }

    /*******************************************************************
     * Private Methods
     *******************************************************************/

    private void initializeCheckbox(JCheckBox checkbox,
                                    boolean isVisible,
                                    int id, 
                                    String label) {

        // The label is replaced only when the box is shown, so a hidden box keeps its previous
        // text.
        checkbox.setVisible(isVisible);

        if (isVisible) {
            checkbox.setText(label);
        }

        // The visibility change alters the layout, so the box is invalidated and the page
        // revalidated.
        checkbox.invalidate();
        validate();

    } // initializeCheckbox

    // initializeFull ----------------------------------------------------
    /**
     * Initialize the Full Schedules field.
     **/
    private void initializeFull() {

        String label;

        // Full plus at least one incremental type gets the "auto full" label. Full alone gets the
        // generic "auto" label.
        if (enableFull && (enableDifferential || enableCumulative)) {
            label = WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP;
        } else {
            label = WIZ_DB_BACKUP_TYPE_AUTO_BACKUP;
        }
        initializeCheckbox(fullBackupCheckbox,
                           enableFull, 
                           0,
                           label);

    } // initializeFull

    // initializeDifferential --------------------------------------------
    /**
     * Initialize the Differential Incrementals Schedules checkbox.
     **/
    private void initializeDifferential() {

        String label;

        // The specific label is used only when both incremental types are offered. Otherwise the
        // single one shown uses the generic incremental label.
        if (enableDifferential && enableCumulative) {
            label = WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP;
        } else {
            label = WIZ_DB_BACKUP_TYPE_INCR_BACKUP;
        }
        initializeCheckbox(differentialBackupCheckbox,
                           enableDifferential,
                           1,
                           label);

    } // initializeDifferential

    // initializeCumulative ----------------------------------------------
    /**
     * Initialize the Cumulative Incrementals Schedules field.
     **/
    private void initializeCumulative() {

        String label;

        // Same rule as the differential label. With only one incremental type, both boxes would
        // carry the same generic text, but only one is visible.
        if (enableDifferential && enableCumulative) {
            label = WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP;
        } else {
            label = WIZ_DB_BACKUP_TYPE_INCR_BACKUP;
        }
        initializeCheckbox(cumulativeBackupCheckbox,
                           enableCumulative, 
                           4,
                           label);

    } // initializeCumulative

    // enableDifferential ------------------------------------------------
    /**
     * Enables or disables Differential Schedules depending on whether it's
     * supported and the given parameter.
     **/
    private void enableDifferential(boolean enable) {
        // Enabled only when the caller asks for it and differential schedules are supported.
        enableCheckbox(differentialBackupCheckbox,
                       enable && enableDifferential);
    }

    // enableCumulative ------------------------------------------------
    /**
     * Enables or disables Cumulative Schedules depending on whether it's
     * supported and the given parameter.
     **/
    private void enableCumulative(boolean enable) {
        // Enabled only when the caller asks for it and cumulative schedules are supported.
        enableCheckbox(cumulativeBackupCheckbox,
                       enable && enableCumulative);
    }

    /**
     * Enables or disables Archive Redo Backups depending on the given
     * parameter. To determine if backing up archive redo is allowed, use
     * the isArchiveRedoLogBkpAllowed() method
     **/
    private void enableArchiveRedoBkp(boolean enable) {
        enableCheckbox(archiveredoBackupCheckbox, enable );
    }

    // enableCheckbox ----------------------------------------------------
    /**
     * Enables or disables the given check box as well as setting it's
     * selected state.
     * The widget will not be enabled if it's visible flag is false.
     **/
    private void enableCheckbox(JCheckBox checkbox, boolean enable  ) {

        // A hidden box is never enabled. Disabling also clears the selection, so the getters and
        // later enables never see a stale check.
        enable = enable && checkbox.isVisible();
        if (enable == false) {
            checkbox.setSelected(false);
        }
        checkbox.setEnabled(enable);

    } // enableCheckbox

    // enableScriptPath ----------------------------------------------------
    /**
     * Enables or disables Script Path field.
     **/
    private void enableScriptPath(boolean enable) {
        // Editable is switched together with enabled.
        scriptPathField.setEnabled(enable);
        scriptPathField.setEditable(enable);
        scriptPathInstructions.setEnabled(enable);
        moreInfo.setEnabled(enable);
    } 

    // processFullBackupCheckboxStateChange ------------------------------
    /**
     * Called when the Full Backup checkbox is checked or unchecked.
     */
    private void processFullBackupCheckboxStateChange() {

        boolean checked = fullBackupCheckbox.isSelected();

        // Enable differential, cumulative and ScriptPath, if full backup
        // is checked, else disable them. Archive logs depend only on
        // whether they are allowed.
        enableDifferential(checked);
        enableCumulative(checked);
        // Archive redo does not depend on the full check box, only on whether it is allowed.
        enableArchiveRedoBkp(isArchiveRedoLogBkpAllowed());

        enableScriptPath(checked && isScriptPathFieldAllowed());

    }

    /**
      * Determine if script path field should be 
      * enabled. It is enabled only when the 
      * policy type is "oracle-enhanced" and the
      * client list type is 0
      */
      private boolean isScriptPathFieldAllowed (){
          // This requires client list type 0, while archive redo requires any other value. For a
          // policy of type 4, exactly one of the two applies.
          return (isEnhancedOraclePolicy() && 
		  (wizard.polInfo.getAttributes().clientListType == 0));
      }

      /**
       * Determines if the given policy is "oracle -enhanced" policy type.
       */
      private boolean isEnhancedOraclePolicy (){
      
		  // Both the script path and archive redo rules hinge on this comparison with policy type
		  // 4.
		  return  (wizard.getPolicyType() == 4);
				
      }

      /**
       * Archive Redo is allowed for the "oracle-enhanced"
       * policy type only when the client list type is not 0
       *
       * This API determines if the back up logs is allowed
       */
      private boolean isArchiveRedoLogBkpAllowed() {
          return (isEnhancedOraclePolicy() && 
                  (wizard.polInfo.getAttributes().clientListType != 0));

      }

    // getAbsolutePaths --------------------------------------------------
    /**
     * This returns the path names selected typed in by the user.
     * @return Paths to all files selected
     */
    public String[] getAbsolutePaths() {
        // Never returns null. A null, empty or all-blank field gives an empty array. Otherwise the
        // result is one trimmed path, e.g. " /opt/x.sh " gives {"/opt/x.sh"}.
        String[] paths = new String[0];
        String scriptPathName = scriptPathField.getText();

        if (scriptPathName != null) {
            scriptPathName = scriptPathName.trim();
            if (scriptPathName.length() > 0) {
                paths = new String[] { scriptPathName };
            }
        }
        return paths;
    }

    // getHelpTopicInfo --------------------------------------------------
    /**
     * Return the help information for this dialog.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SCHED_TYPEDB");
        }
        return helpTopicInfo;
    }

}
