package vrts.nbu.admin.configure.catwiz;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;

/**
 * The catalog backup wizard. After the welcome page it asks for the backup method: the online
 * backup by a catalog backup policy ends on the policy page, where Finish either keeps the
 * chosen policy or starts the policy wizard for a new one; the offline backup goes through the
 * media server, the catalog paths, the destination media (and maybe a second one) and the
 * schedule, and Finish saves that configuration on the server.
 */
public class NBCatalogConfigWizard extends FormattedWizard
    implements NBCatWizPanelArgSupplier, NBCatalogConfigWizardConstants, LocalizedStrings {

    static final int MAX_WIDTH = 600;
    static final int MIN_HEIGHT = 420;

    private final UIArgumentSupplier argSupplier_;
    private final NBCatalogWizardHelper helper_;
    private final CatBackupPolicyPanel policyPanel_;
    private final PanelAlternate alternatePanel_;

    public NBCatalogConfigWizard(UIArgumentSupplier argSupplier) {
        super(argSupplier.getFrame(), true, WIZARD_IMAGE, NUMBER_OF_PANELS, MAX_WIDTH, MIN_HEIGHT,
              SHOW_HELP_BUTTON, CONFIG_CAT_BACK_WIZARD_TITLE);
        argSupplier_ = argSupplier;
        helper_ = new NBCatalogWizardHelper(argSupplier);
        NBCatalogConfigWizPanel.uiArgumentSupplier_ = argSupplier;
        NBCatalogConfigWizPanel.helper = helper_;
        NBCatalogConfigWizPanel.catalogWizard = this;
        NBCatalogConfigWizPanel.setCurrentMediaNumber(0);

        policyPanel_ = new CatBackupPolicyPanel();
        alternatePanel_ = new PanelAlternate();
        LightWizardPanel[] pages = {
            new PanelIntro(), new CatBkupSelectionPanel(), policyPanel_, new PanelMediaServer(), new PanelFiles(),
            new PanelMediaType(0), new PanelNewVolumeIntro(), new PanelNewVolume(), new PanelNewStorageUnit(),
            new PanelConfigMedia(), alternatePanel_, new PanelMediaType(1), new PanelSchedule(), new PanelEnd(),
        };
        for (int i = 0; i < pages.length; i++) {
            addWizardPanel(pages[i]);
        }
        pack();
        setLocationRelativeTo(argSupplier.getFrame());
    }

    public NBCatalogWizardHelper getWizardHelper() {
        return helper_;
    }

    /** The console starts no other applications from the wizard. */
    public NBUApplicationLauncher getNBUApplicationLauncher() {
        return null;
    }

    public ServerInfo getServerInfo() {
        return helper_.getServerInfo();
    }

    /** Shows the busy state; the second flag is the one the policy page passes for the list. */
    public void startAnimation(boolean waitCursor, boolean listOnly) {
        startAnimation(waitCursor);
    }

    /**
     * Goes on unless the page lacks a required entry: the destination media needs its path or
     * media ID; media entered on the new media page must be added. The media type page of the second media makes it the current one.
     */
    public void nextButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        if (current instanceof PanelConfigMedia) {
            WizardDestinationMediaData media = helper_.getDestinationMediaData(NBCatalogConfigWizPanel.getCurrentMediaNumber());
            if (media.getConfiguredID().length() == 0) {
                showErrorMessage(media.getMediaType() == MEDIA_TYPE_DISK ? ST_Enter_Path : ST_Enter_Media_ID);
                return;
            }
        }
        if (current instanceof PanelNewVolume && !((PanelNewVolume) current).addMedia()) {
            return;
        }
        if (current instanceof ChooseMediaTypeWizPanel) {
            ((ChooseMediaTypeWizPanel) current).determineNextPanel();
        }
        int next = current.getNextPanel();
        if (next == WIZPAGE_MEDIA_TYPE_1) {
            NBCatalogConfigWizPanel.setCurrentMediaNumber(0);
        } else if (next == WIZPAGE_MEDIA_TYPE_2) {
            NBCatalogConfigWizPanel.setCurrentMediaNumber(1);
        }
        LightWizardPanel target = getPanel(next);
        if (target instanceof NBCatalogConfigWizPanel) {
            ((NBCatalogConfigWizPanel) target).setPreviousPanel(current.getID());
        }
        super.nextButton_clicked();
    }

    public void backButton_clicked() {
        LightWizardPanel target = getPanel(getCurrentPanel().getPreviousPanel());
        if (target instanceof NBCatalogConfigWizPanel) {
            ((NBCatalogConfigWizPanel) target).setGoingBack();
        }
        super.backButton_clicked();
    }

    /**
     * On the policy page: starts the policy wizard for a new catalog backup policy, or keeps the
     * chosen one. On the last page: saves the offline configuration. The wizard stays open when
     * that fails or nothing is chosen.
     */
    public void finishButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        if (current == policyPanel_) {
            if (policyPanel_.ifCreateCatBkupPolicy()) {
                super.finishButton_clicked();
                PolicyWizardFactory.getCatalogBackupPolicyWizard(argSupplier_).start();
                return;
            }
            Object chosen = policyPanel_.getSelectedPolicyName();
            if (chosen == null) {
                showErrorMessage(ST_Choose_Policy);
                return;
            }
            showInfoMessage(Util.format(FMT_Catalog_Policy_Chosen, chosen.toString()));
        } else {
            String error = helper_.saveConfiguration(alternatePanel_.doAlternate());
            if (error != null) {
                showErrorMessage(error);
                return;
            }
            showInfoMessage(Util.format(FMT_Catalog_Backup_Saved, helper_.getMasterServer()));
        }
        super.finishButton_clicked();
    }

    void showErrorMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    private void showInfoMessage(String message) {
        AttentionDialog.showMessageDialog(this, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
