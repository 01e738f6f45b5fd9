/*
 * Builds the portal server options of a restore and keeps their enabled state consistent with the
 * choices made. The constructor stacks two check boxes and a titled redirection group on a grid,
 * labelled by isV2Type, and adds the path choice only when the client supports it. updateState
 * runs once at construction and again on each change of the redirect box or either radio, so only
 * the fields of the active redirection can be edited. The getters hand the chosen options and
 * trimmed texts to the restore code, and the restore portal text is read from or written to the
 * field that the selected radio picks.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/**
 * The portal server tab of the restore dialog: bring the restored databases online, release the
 * farm topology lock, and redirect the restore either to a site (front-end web server and site
 * collection) or, for clients that support it, to a drive or UNC path. The restore portal is the
 * site collection, or the path while redirecting to a path.
 */
public class RestoreSharepointDlgPanel extends JPanel implements LocalizedConstants, ItemListener
{
    /**
     * Rows start with a top gap, while INSET_IN indents labels and fields by 30 so they sit under
     * their radio button.
     */
    private static final Insets INSET_TOP = new Insets(10, 10, 0, 10);
    private static final Insets INSET_IN = new Insets(0, 30, 0, 10);

    private CommonCheckBox onlineCB_;
    private CommonCheckBox releaseLockCB_;
    private CommonCheckBox redirectCB_;
    private CommonRadioButton redirectSiteRB_;
    private CommonRadioButton redirectPathRB_;
    private CommonLabel webServerLB_;
    private CommonTextField webServerTF_;
    private CommonLabel siteLB_;
    private CommonTextField siteTF_;
    private CommonLabel pathLB_;
    private CommonTextField pathTF_;

    /**
     * @param isV2Type       resources of the newer portal server agent, which are redirected as
     *                       resources rather than as a portal site
     * @param pathRedirect   the client can restore to a drive or UNC path
     */
    public RestoreSharepointDlgPanel(boolean isV2Type, boolean pathRedirect)
    {
        setLayout(new GridBagLayout());
        // Next grid row of this panel; the redirection group keeps its own counter r.
        int y = 0;

        onlineCB_ = new CommonCheckBox(LAB_RECONNECT_WEB_SERVERS);
        GUIHelper.addTo(this, onlineCB_, 0, y++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 0.0);

        releaseLockCB_ = new CommonCheckBox(LAB_SPS_RELEASE_LOCK);
        GUIHelper.addTo(this, releaseLockCB_, 0, y++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 0.0);

        JPanel redirect = new JPanel(new GridBagLayout());
        // Title, check box text and field labels all depend on isV2Type.
        redirect.setBorder(new TitledBorder(isV2Type ? LAB_SPS_REDIRECTION : LAB_REDIRECT_PORTAL_SITE));
        int r = 0;
        redirectCB_ = new CommonCheckBox(isV2Type ? LAB_SPS_REDIRECT : LAB_REDIRECT_SHAREPOINT_RESOURCES);
        GUIHelper.addTo(redirect, redirectCB_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 0.0);

        ButtonGroup group = new ButtonGroup();
        // The site choice starts selected, so the path choice is only selected if the user picks
        // it.
        redirectSiteRB_ = new CommonRadioButton(LAB_SPS_REDIRECT_WORKSPACE, true);
        group.add(redirectSiteRB_);
        GUIHelper.addTo(redirect, redirectSiteRB_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 0.0);
        webServerLB_ = new CommonLabel(isV2Type ? LAB_SPS_FRONT_RESTORE_SERVER : LAB_WEB_SERVER_TO_FARM);
        webServerTF_ = new CommonTextField();
        webServerLB_.setLabelFor(webServerTF_);
        GUIHelper.addTo(redirect, webServerLB_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_IN, 1.0, 0.0);
        GUIHelper.addTo(redirect, webServerTF_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_IN, 1.0, 0.0);
        siteLB_ = new CommonLabel(isV2Type ? LAB_SPS_FRONT_RESTORE_WORKSPACE : LAB_RESTORE_PORTAL);
        siteTF_ = new CommonTextField();
        siteLB_.setLabelFor(siteTF_);
        GUIHelper.addTo(redirect, siteLB_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_IN, 1.0, 0.0);
        GUIHelper.addTo(redirect, siteTF_, 0, r++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_IN, 1.0, 0.0);

        // The path radio and its field are always created and grouped even when hidden, so the
        // getters and updateState never see null; without pathRedirect they are never shown, the
        // site radio stays selected, and getRestorePortal always reads the site field.
        redirectPathRB_ = new CommonRadioButton(LAB_SPS_REDIRECT_PATH);
        group.add(redirectPathRB_);
        pathLB_ = new CommonLabel(LAB_SPS_RESTORE_UNC);
        pathTF_ = new CommonTextField();
        pathLB_.setLabelFor(pathTF_);
        if (pathRedirect)
        {
            GUIHelper.addTo(redirect, redirectPathRB_, 0, r++, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 0.0);
            GUIHelper.addTo(redirect, pathLB_, 0, r++, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, INSET_IN, 1.0, 0.0);
            // The last row gets a 10-pixel bottom gap so the field does not touch the group's
            // border.
            GUIHelper.addTo(redirect, pathTF_, 0, r++, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 30, 10, 10), 1.0, 0.0);
        }
        // The redirection group is the only row with vertical weight 1.0, so it takes the spare
        // height.
        GUIHelper.addTo(this, redirect, 0, y++, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, INSET_TOP, 1.0, 1.0);

        // Changing the radio choice fires events for both buttons, and the state is simply
        // recomputed on each one.
        redirectCB_.addItemListener(this);
        redirectSiteRB_.addItemListener(this);
        redirectPathRB_.addItemListener(this);
        // Brings the fresh panel in line with its start state: redirect unchecked, so both radios
        // and all fields start disabled.
        updateState();
    }

    public void itemStateChanged(ItemEvent e)
    {
        updateState();
    }

    /**
     * Only the fields of the chosen redirection can be edited.
     */
    private void updateState()
    {
        boolean redirect = redirectCB_.isSelected();
        boolean site = redirect && redirectSiteRB_.isSelected();
        // Example: with redirect checked and the site radio selected, site is true and path is
        // false, so the web server and site fields are enabled and the path field is disabled.
        boolean path = redirect && redirectPathRB_.isSelected();
        redirectSiteRB_.setEnabled(redirect);
        redirectPathRB_.setEnabled(redirect);
        webServerLB_.setEnabled(site);
        webServerTF_.setEnabled(site);
        siteLB_.setEnabled(site);
        siteTF_.setEnabled(site);
        pathLB_.setEnabled(path);
        pathTF_.setEnabled(path);
    }

    public void setReleaseLockCheckboxVisible(boolean visible)
    {
        // Hides the release-lock option; isReleaseLockChecked still reads the box's check state
        // while it is hidden.
        releaseLockCB_.setVisible(visible);
    }

    public boolean isRestoredDBOnlineCheckbox()
    {
        return onlineCB_.isSelected();
    }

    public boolean isReleaseLockChecked()
    {
        return releaseLockCB_.isSelected();
    }

    public boolean isRedirectChecked()
    {
        return redirectCB_.isSelected();
    }

    public boolean isRedirectToPathButtonChecked()
    {
        return redirectPathRB_.isSelected();
    }

    public String getRestorePortal()
    {
        // Reads the path field while the path radio is selected, else the site field, trimmed of
        // surrounding blanks.
        return (isRedirectToPathButtonChecked() ? pathTF_ : siteTF_).getText().trim();
    }

    public void setRestorePortal(String portal)
    {
        (isRedirectToPathButtonChecked() ? pathTF_ : siteTF_).setText(portal);
    }

    public String getWebServer()
    {
        // Trimmed like the restore portal; setWebServer stores its text untrimmed.
        return webServerTF_.getText().trim();
    }

    public void setWebServer(String server)
    {
        webServerTF_.setText(server);
    }
}
