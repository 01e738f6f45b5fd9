package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;

/**
 * The Policies node: the backup policies of the master server. Its view is the policies panel
 * (tree of policies and the table of the selected node), loaded the first time the node is
 * selected; the panel gives the node its menu bar and tool bar. Export works on the table the
 * panel shows.
 */
public class NBEPoliciesObject extends NBEObject implements Exportable
{
    private BackupPoliciesPanel panel_ = null;

    public NBEPoliciesObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public String getDisplayName()
    {
        return ST_Backup_Policy_Management;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(Util.getImage(URL_Gs_Class));
        }
        return icon_;
    }

    public Component getDisplayComponent()
    {
        return getPanel();
    }

    private BackupPoliciesPanel getPanel()
    {
        if (panel_ == null)
        {
            panel_ = new BackupPoliciesPanel(argumentSupplier_);
        }
        return panel_;
    }

    /**
     * 1 (selected): the policies are read the first time.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            getPanel().load();
        }
    }

    /**
     * The user may open the node when allowed to manage policies.
     */
    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_POLICY_MGMT);
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEPoliciesObject(argumentSupplier);
    }

    public JMenuBar getAppMenuBar()
    {
        return getPanel().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getPanel().getToolBar();
    }

    public boolean isExportable()
    {
        return panel_ != null && panel_.getDetailPanel() != null && panel_.getDetailPanel().isExportable();
    }

    public Transferable getTransferable()
    {
        return isExportable() ? panel_.getDetailPanel().getTransferable() : null;
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        Util.showHelpTopic(helpPath, "HSIDD_POLICIES", parent);
    }
}
