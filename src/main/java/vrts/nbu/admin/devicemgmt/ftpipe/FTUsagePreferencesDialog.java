/*
 * Edits a SAN client's Fibre Transport usage preference through an FTPreferencesPanel above a
 * button row. setState copies a client's FTUsageInfo into the panel. getCurrentFTUsage reads the
 * panel back into a new FTUsageInfo, or returns null when the defaults box is checked. OK fires an
 * "OK" action event and leaves the dialog open, while Cancel disposes it. Every dispose removes
 * the dialog from UsagePreferenceDialogManager under the client's name.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.FTPreferencesPanel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

public class FTUsagePreferencesDialog extends BaseDialog implements LocalizedConstants {
    
    private FTPreferencesPanel ftPreferencesPanel = null;
    /**
     * Starts as "CANCEL"; within this class only cancelButton_clicked assigns it, and with the
     * same value.
     */
    private String result = "CANCEL";
    private String m_sanClientName = null;
    
    /** Creates new form FTUsagePreferencesDialog */
    public FTUsagePreferencesDialog(Dialog  parentDlg, boolean modal, String sanClientName) {
        // The title fills the {0} slot of LB_FT_Usage_Preferences with the client name; the two
        // constructors differ only in the owner's type.
        super(parentDlg, Util.format(LB_FT_Usage_Preferences, sanClientName),modal, null);
        m_sanClientName = sanClientName;
        initComponents();
    }
    
    public FTUsagePreferencesDialog(Frame  parentFrame, boolean modal, String sanClientName) {
        super(parentFrame, Util.format(LB_FT_Usage_Preferences, sanClientName),modal, null);
        m_sanClientName = sanClientName;
        initComponents();
    }
    
    private void initComponents() {
        ftPreferencesPanel = new FTPreferencesPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints ftPerfConst = new GridBagConstraints();
        ftPerfConst.gridx = 0;
        ftPerfConst.gridy = 0;
        // Row 0 holds the preferences panel with fill BOTH and weights 1, so it takes any extra
        // width and height.
        ftPerfConst.fill = GridBagConstraints.BOTH;
        ftPerfConst.weightx = 1;
        ftPerfConst.weighty = 1;
        ftPerfConst.insets = new Insets(5,10,5,10);
        add(ftPreferencesPanel, ftPerfConst);
        
        GridBagConstraints buttonPanelConst = new GridBagConstraints();
        buttonPanelConst.gridx = 0;
        buttonPanelConst.gridy = 1;
        // Row 1 has no vertical weight and no fill, so the buttons keep their size and sit at the
        // top right under the panel.
        buttonPanelConst.anchor = GridBagConstraints.NORTHEAST;
        buttonPanelConst.weightx = 1;
        buttonPanelConst.fill = GridBagConstraints.NONE;
        buttonPanelConst.insets = new Insets(15,5, 5,5);
        add(createButtonPanel(true, false), buttonPanelConst);
        // Making OK the default button lets Enter trigger okButton_clicked.
        getRootPane().setDefaultButton(getButton("OK"));
        
        // pack runs after both rows are added, so the size covers the panel and the buttons.
        pack();
        
    }

    protected void okButton_clicked() {
        // Listeners of the "OK" action decide what follows; the dialog is neither disposed nor is
        // result changed here.
        fireActionPerformed("OK");
    }
    
    protected void cancelButton_clicked() {
        result = "CANCEL";
	dispose();
    }
    
    /**
     * Cancel and any other close that calls dispose both pass through here, so the manager entry
     * is removed for every dispose call.
     */
    public void dispose() {
        UsagePreferenceDialogManager.removeUsagePreferenceDialog(m_sanClientName);        
        super.dispose();
    }
    
    protected void helpButton_clicked() {
        Util.showHelpTopic("Main", "HAIDD_FAT_PREFERENCES", Util.getWindow(this));
    }
    
    public String getResult() {
        return result;
    }
    
    public void setState(FTClientInfo ftClientInfo) {
        FTUsageInfo ftUsageInfo = ftClientInfo.getFTUsageInfo();
        // A null usage info, or one that is not client-level, only checks the defaults box and
        // leaves the radio buttons and wait periods untouched.
        if(ftUsageInfo == null || !ftUsageInfo.isClientUsageInfo()) {
            ftPreferencesPanel.setDefaultsCheckboxState(true);
        }else {
            ftPreferencesPanel.setDefaultsCheckboxState(false);
            // The radio button is chosen by equals against the four preference constants, and only
            // the preferred case loads the backup and restore wait periods. A preference matching
            // none of the four sets no radio button, and a null preference throws.
            if(ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.PREFERRED_PREF)) {
                ftPreferencesPanel.setPreferredRadiobuttonState(true);
                ftPreferencesPanel.setBackupWaitPeriod(ftUsageInfo.getBackupWaitPeriod());
                ftPreferencesPanel.setRestoreWaitPeriod(ftUsageInfo.getRestoreWaitPeriod());
            }else if(ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.ALWAYS_PREF)){
                ftPreferencesPanel.setAlwaysRadiobuttonState(true);
            }else if(ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.FAIL_PREF)){
                ftPreferencesPanel.setFailRadiobuttonState(true);
            }else if(ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.NEVER_PREF)){
                ftPreferencesPanel.setNeverRadiobuttonState(true);
            }
            
            
            
        }
        
        
        
    }
    
    /**
     * Returns null while the defaults box is selected. Otherwise it builds an FTUsageInfo that is
     * always marked client-level. Wait periods are read only when Preferred is selected and stay 0
     * in every other case. For example, Always selected gives the always string with 0 and 0.
     */
    public FTUsageInfo getCurrentFTUsage() {
        // If no radio button reports selected, the preference stays this preferred string with
        // both wait periods 0.
        String usagePreference = FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString();
        FTUsageInfo ftUsageInfo =null;
        boolean clientUsageinfo = true;
        int backupWaitPeriod =0;
        int restoreWaitPeriod=0;
        FTPipeUsagePreference ftPipeUsagePreference=null;
        if(ftPreferencesPanel.isDefaultsCheckboxSelected()) {
            ftUsageInfo =null;
        }else {
            if(ftPreferencesPanel.isPreferredRadiobuttonSelected()) {
                usagePreference = FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString();
                backupWaitPeriod =ftPreferencesPanel.getBackupWaitPeriod();
                restoreWaitPeriod = ftPreferencesPanel.getRestoreWaitPeriod();
            }
            // The checks run in the order preferred, never, always, fail, and each one overwrites
            // the last. If several report selected, the fail check wins.
            if(ftPreferencesPanel.isNeverRadiobuttonSelected()) {
                usagePreference = FTPipeUsagePreference.NEVER_PREF.getUsagePreferenceString();
            }
            if(ftPreferencesPanel.isAlwaysRadiobuttonSelected()) {
                usagePreference = FTPipeUsagePreference.ALWAYS_PREF.getUsagePreferenceString();
            }
            if(ftPreferencesPanel.isFailRadiobuttonSelected()) {
                usagePreference = FTPipeUsagePreference.FAIL_PREF.getUsagePreferenceString();
            }
            
            ftUsageInfo = new FTUsageInfo(usagePreference, backupWaitPeriod,restoreWaitPeriod,clientUsageinfo);
        }
        return ftUsageInfo;
    }
    
}
