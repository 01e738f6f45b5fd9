/*
 * Creates or edits a vault profile through five tabs: selection, duplication, catalog backup,
 * eject and reports. Each tab is built from the matching part of a ProfileInfo. The ProfileInfo
 * either comes straight from the caller or is obtained in initialize from the mode: a fresh one
 * for "new", the selected object for "change". addComponents builds the panels in a fixed tab
 * order and stops early if data loading was interrupted. On OK, validateDialog checks name
 * uniqueness, each tab, that at least one step is configured, and media server coverage. Each
 * panel's data is then passed into profileInfo_, which is added or updated before the view is
 * reinitialized.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.ProfileCatalogInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileDuplicationInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileEjectInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileReportsInfo;
import vrts.nbu.admin.icache.vault.dto.ProfileSelectionInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;

/**
 * Dialog extending CommonBaseDialog used for creating / modifying profiles
 * 
 */
class ProfileDialog extends CommonBaseDialog
    implements VaultConstants,
               LocalizedConstants {

    /**
     * Either "new" or "change". It decides how initialize obtains profileInfo_ and whether
     * okButton_clicked adds or updates the profile.
     */
    String mode_;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    CommonTabbedPane tabbedPane_;
    SelectionPanel selectionPanel_;
    DuplicationPanel duplicationPanel_;
    CatalogBackupPanel catalogPanel_;
    EjectPanel ejectPanel_;
    ReportsPanel reportsPanel_;
    String profileName_ = "";
    ProfileInfo profileInfo_;
    VaultInfo vi_;
    /**
     * The skip flags default to true and change only through the four-argument constructor or
     * setSkipDuplication. Package code reads them through the getters below.
     */
    private boolean skipDuplication_ = true;
    private boolean skipCatalog_     = true;
    private boolean skipEject_       = true;

    /**
     * Cleared when any panel reports invalid loaded data, and OK is disabled at the same time.
     */
    boolean isDialogValid = true;


    // ================================================================
    public ProfileDialog(VaultBaseMgmt vaultBaseMgmt,
                         VaultInfo vi, ProfileInfo pi)
    {
        // The dialog is titled with the profile's name. This path skips initialize because the
        // caller supplies both the VaultInfo and the ProfileInfo.
        super(vaultBaseMgmt.getFrame(), pi.getProfileName(), false, null);

        // The mode is fixed to "new", so OK first checks the name for uniqueness within vi and
        // then adds the profile.
        mode_ = "new";

        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();

        profileName_ = pi.getProfileName();
        profileInfo_ = pi;

        vi_ = vi;

        addComponents();
    }

   
    // ================================================================
    public ProfileDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, false, null);

        mode_ = mode;

        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();

        // The title also serves as the profile name, used for the uniqueness check and for a new
        // ProfileInfo.
        profileName_ = title;

        initialize();

        addComponents();
    }

    // ================================================================
    public ProfileDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode, boolean[] skipFlags) {
        super(vaultBaseMgmt.getFrame(), title, false, null);

        mode_ = mode;

        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();

        profileName_ = title;

        // Set before initialize and addComponents, so the flags are already in place when the
        // panels are constructed.
        setSkipFlags(skipFlags);
        
        initialize();

        addComponents();
    }

    // ----------------------------------------------------------------
    protected void addComponents() {

        JPanel contentPane = (JPanel) getContentPane();

        tabbedPane_ = new CommonTabbedPane();

        VaultDataManager vaultDataManager_ = vaultBaseMgmt_.getVaultDataManager();


        // Panels are built in tab order. Indices 0 to 4 match the indices that validateDialog and
        // helpButton_clicked select.
        selectionPanel_ = new SelectionPanel(this, vaultBaseMgmt_, profileInfo_.getProfileSelectionInfo());

        // Each interrupted-load check returns before the button panel and layout are created, so
        // the dialog is left unpacked.
        if(vaultDataManager_.getLoadInterrupted())
            return;

        tabbedPane_.addTab(LB_SEARCH_CRITERIA, selectionPanel_);

        duplicationPanel_ = new DuplicationPanel(this, vaultBaseMgmt_, profileInfo_.getProfileDuplicationInfo());
        if(vaultDataManager_.getLoadInterrupted())
            return;
        tabbedPane_.addTab(LB_DUPLICATION, duplicationPanel_);


        catalogPanel_ = new CatalogBackupPanel(this, vaultBaseMgmt_, profileInfo_.getProfileCatalogInfo());
        if(vaultDataManager_.getLoadInterrupted())
            return;

        tabbedPane_.addTab(LB_CATALOG_BACKUP, catalogPanel_);

        ejectPanel_ = new EjectPanel(this, vaultBaseMgmt_, profileInfo_.getProfileEjectInfo());
        tabbedPane_.addTab(LB_EJECT, ejectPanel_);

        reportsPanel_ = new ReportsPanel(this, vaultBaseMgmt_, profileInfo_.getProfileReportsInfo());
        tabbedPane_.addTab(LB_REPORTS, reportsPanel_);

        if(vaultDataManager_.getLoadInterrupted())
            return;

        // Runs only after all five panels exist. The error is shown once, and the dialog is still
        // laid out, with OK disabled.
        if (!selectionPanel_.isDataValid() ||
            !catalogPanel_.isDataValid()    ||
            !duplicationPanel_.isDataValid()    ||
            !ejectPanel_.isDataValid() ||
            !reportsPanel_.isDataValid())
        {
            isDialogValid = false;
            displayErrorMessage(ST_ERROR_PROBLEM_LOADING_DATA);
            getButton("OK").setEnabled(false);
        }

        setLayout(new BorderLayout());
        
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        tabbedPane_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));        
        this.add(buttonPanel, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));

        this.add(tabbedPane_, BorderLayout.CENTER);       
        pack();
    }

    // ----------------------------------------------------------------
    private void initialize() {
        
        // Requires vaultBaseMgmt_ to be a VaultProfileMgmt; otherwise the cast throws
        // ClassCastException.
        vi_ = ((VaultProfileMgmt)vaultBaseMgmt_).getVaultInfo();


        // The mode must be "new" or "change", because any other value leaves profileInfo_ unset
        // and addComponents reads it.
        if (mode_.equals("new")) {
            profileInfo_ = new ProfileInfo(profileName_, vi_);
        }

        if (mode_.equals("change")) {
            profileInfo_ = (ProfileInfo)vaultBaseMgmt_.getSelectedObject();
        }
    }



    // ----------------------------------------------------------------
    private boolean validateDialog() { 

        // for a new profile, check that the profile name does not already exist

        if (mode_.equals("new")) {
            // Uniqueness is checked only in new mode, against the profiles of vi_.
            if (!vaultBaseMgmt_.isProfileUnique(vi_, profileName_)) {
                displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
                return false;
            }
        }

        // check each tab in order and show the first invalid one
        if(!selectionPanel_.isPanelValid()){
            tabbedPane_.setSelectedIndex(0);
            return false;
        }

        if(!duplicationPanel_.isPanelValid()){
            tabbedPane_.setSelectedIndex(1);
            return false;
        }

        if(!catalogPanel_.isPanelValid()){
            tabbedPane_.setSelectedIndex(2);
            return false;
        }

        if(!ejectPanel_.isPanelValid()){
            tabbedPane_.setSelectedIndex(3);
            return false; 
        }

        if(!reportsPanel_.isPanelValid()){
            tabbedPane_.setSelectedIndex(4);
            return false; 
        }

         //if no step is filled
        if(duplicationPanel_.isSkiped() && 
           catalogPanel_.isSkiped()    &&
           ejectPanel_.isSkiped()){
            
            displayErrorMessage(ST_NO_STEP_CONFIGURED_MSG);
            return false; 
        }

        // If the user declines the media server warning, the duplication tab, which supplies the
        // destination servers, is shown.
        if(!validateMediaServers()){
            tabbedPane_.setSelectedIndex(1);
            return false;
        }

        return true;
    }

    
    /**
     * Warn users if a "source" media server does not exist among the "duplication" media servers
     * @return boolean true if 1)duplication is skipped or either media server list is missing, or 
     *                   2)all Source MediaServers exist in Duplication MediaServers
     *                   or 3) user made choice to continue 
     */
    // ----------------------------------------------------------------
    private boolean validateMediaServers(){

        if(duplicationPanel_.isSkiped()) return true;
        
        String[] src = selectionPanel_.getMediaServers();        
        String[] dest = duplicationPanel_.getMediaServers();

        if(src == null || dest == null) return true;

        // notExist becomes true when src[i] equals any dest entry and is reset before the next
        // source. For example, src {a, b} with dest {b, c} puts a into warnMSvrs, so the user is
        // asked whether to continue.
        boolean notExist = false;
        Vector warnMSvrs = new Vector();
        for(int i = 0; i < src.length; i++){
            for(int j = 0; j < dest.length; j++){
                if(src[i].equals(dest[j])){
                    notExist = true;
                }
            }            
            if(!notExist){ //found a media server not exists
                warnMSvrs.add(src[i]);
            }
            notExist = false;
        }

        if(warnMSvrs.size() >= 1){ 
            // The yes/no answer is returned directly: yes accepts the configuration, and no fails
            // validation so OK does nothing.
            if(displayYesNoMessage(profileName_, ST_MEDIA_SERVER_VALIDATION1 + ST_MEDIA_SERVER_VALIDATION2, 1)){
                return true;
            }else{
                return false;
            }
        }else{
            return true;   // if all ok
        }
        
        
    }
    

    // ----------------------------------------------------------------
    public void okButton_clicked() {

        // A failed validation returns with the dialog still open and profileInfo_ untouched.
        if (!validateDialog())
            return;

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

 
        // get profile data from the panels

        ProfileSelectionInfo psi = selectionPanel_.getProfileSelectionInfo();
        // Each panel's data is passed into profileInfo_. In change mode that object is the one
        // returned by getSelectedObject, so it is modified before updateProfile runs.
        profileInfo_.addProfileSelectionInfo(psi);

        ProfileDuplicationInfo dupli = duplicationPanel_.getProfileDuplicationInfo();
        profileInfo_.addProfileDuplicationInfo(dupli);

        ProfileCatalogInfo pbi = catalogPanel_.getProfileCatalogInfo();
        profileInfo_.addProfileCatalogInfo(pbi);

        ProfileEjectInfo pei = ejectPanel_.getProfileEjectInfo();
        profileInfo_.addProfileEjectInfo(pei);

        ProfileReportsInfo pri = reportsPanel_.getProfileReportsInfo();
        profileInfo_.addProfileReportsInfo(pri);
     
        // update the list of profiles

        if (mode_.equals("new")) {
            vaultBaseMgmt_.addNewProfile(profileInfo_);
        }

        if (mode_.equals("change")) {
            profileInfo_.getProfileName();
            vaultBaseMgmt_.updateProfile(profileInfo_);
        }

        setVisible(false);
        // initializeView runs after the add or update, so the view is rebuilt from the changed
        // profile list.
        vaultBaseMgmt_.initializeView();
        return;
    }

    // ----------------------------------------------------------------
    protected void helpButton_clicked() {
        // -1, or any index outside 0 to 4, falls to the default case and keeps the selection help
        // topic.
        int panelIndex = tabbedPane_.getSelectedIndex();

        String helpID = "HVIDD_PROFILE_SELECTION";

        switch (panelIndex) {
        case 0 : helpID = "HVIDD_PROFILE_SELECTION"; break;
        case 1 : helpID = "HVIDD_PROFILE_DUPLICATION"; break;
        case 2 : helpID = "HVIDD_PROFILE_CATALOG"; break;
        case 3 : helpID = "HVIDD_PROFILE_EJECT"; break;
        case 4 : helpID = "HVIDD_PROFILE_REPORT"; break;
        default : break;
        }

        Util.showHelpTopic("Vault", helpID, Util.getWindow(this));
    }

    /**
     * Expects at least three entries, in the order duplication, catalog, eject.
     */
    private void setSkipFlags(boolean[] skipFlags) {
        skipDuplication_ = skipFlags[0];
        skipCatalog_     = skipFlags[1];
        skipEject_       = skipFlags[2];
    }

    boolean getSkipDuplication() {
        return skipDuplication_;        
    }

    boolean getSkipCatalog() {
        return skipCatalog_;        
    }

    boolean getSkipEject() {
        return skipEject_;        
    }

    void setSkipDuplication(boolean skipDupl) {
        skipDuplication_ = skipDupl; 
        // Calls enableSourceVolumeGroup on the selection panel after changing the flag, so this
        // may run only after addComponents has created selectionPanel_.
        selectionPanel_.enableSourceVolumeGroup();
    }
}
