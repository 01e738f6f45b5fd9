package vrts.nbe;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.ImageLoader;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.bpvault.VaultBaseMgmt;
import vrts.nbu.admin.bpvault.VaultMgmtInfo;
import vrts.nbu.admin.bpvault.VaultProfileMgmt;
import vrts.nbu.admin.bpvault.VaultRobotMgmt;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Vault Management in the tree: the node itself lists the robots configured for vaults, its
 * children are those robots, which list their vaults, and their children are the vaults, which
 * list their profiles. Each node shows its own view; all share the vault portal and data of the
 * top view.
 */
public class NBEVaultObject extends NBEAbstractParentNode implements AppsPermissionConstants
{
    private final VaultMgmtInfo vaultMgmtInfo_;
    /** null for Vault Management itself, else the robot or the vault the node stands for. */
    private final Object data_;
    private VaultBaseMgmt mgmt_ = null;

    public NBEVaultObject(UIArgumentSupplier argumentSupplier)
    {
        this(argumentSupplier, null, null);
    }

    private NBEVaultObject(UIArgumentSupplier argumentSupplier, VaultMgmtInfo vaultMgmtInfo, Object data)
    {
        super(argumentSupplier);
        vaultMgmtInfo_ = vaultMgmtInfo;
        data_ = data;
    }

    /**
     * The node's view, made on first use.
     */
    VaultBaseMgmt getMgmt()
    {
        if (mgmt_ == null)
        {
            if (data_ == null)
            {
                mgmt_ = new VaultRobotMgmt(argumentSupplier_, this);
            }
            else if (data_ instanceof VaultRobotInfo)
            {
                mgmt_ = new VaultRobotMgmt(argumentSupplier_, this, vaultMgmtInfo_, (VaultRobotInfo) data_);
            }
            else
            {
                mgmt_ = new VaultProfileMgmt(argumentSupplier_, this, vaultMgmtInfo_, (VaultInfo) data_);
            }
        }
        return mgmt_;
    }

    private VaultMgmtInfo getVaultMgmtInfo()
    {
        return (vaultMgmtInfo_ != null) ? vaultMgmtInfo_ : ((VaultRobotMgmt) getMgmt()).getVaultMgmtInfo();
    }

    /**
     * One node per robot (of Vault Management) or per vault (of a robot), as the view last read
     * them; vaults have none.
     */
    public UIObject[] getChildren()
    {
        if (data_ instanceof VaultInfo)
        {
            return new UIObject[0];
        }
        Object[] rows = getMgmt().getRows();
        UIObject[] children = new UIObject[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            children[i] = new NBEVaultObject(argumentSupplier_, getVaultMgmtInfo(), rows[i]);
            children[i].setParent(this);
        }
        children_ = children;
        return children;
    }

    public boolean hasChildren()
    {
        return !(data_ instanceof VaultInfo);
    }

    public String getDisplayName()
    {
        return (data_ == null) ? TR_Vault_Management : data_.toString();
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            String path = (data_ == null) ? GF_Vault_Management
                          : (data_ instanceof VaultRobotInfo) ? GF_Vault_Robot : GF_Vault;
            icon_ = new ImageIcon(new ImageLoader().getImage(path, new JPanel()));
        }
        return icon_;
    }

    public Component getDisplayComponent()
    {
        return getMgmt().getPanel();
    }

    /**
     * 1 (selected): the view becomes the one loads report to and reads its rows the first time.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            getMgmt().setSelectedMgmtObject();
            getMgmt().initializeView();
        }
    }

    public JMenuBar getAppMenuBar()
    {
        return getMgmt().getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        return getMgmt().getToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
        return getMgmt().getPopupMenu();
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEVaultObject(argumentSupplier, vaultMgmtInfo_, data_);
    }

    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(APP_VAULT_MGMT);
    }

    /**
     * Vaults are managed on master servers only.
     */
    public boolean supportsHostType(int hostType)
    {
        return hostType == NBEMain.MASTER_SERVER;
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        Util.showHelpTopic("Vault", "HVIDD_VAULT_MANAGEMENT", parent);
    }

    public void close()
    {
        super.close();
        if (data_ == null && mgmt_ != null)
        {
            ((VaultRobotMgmt) mgmt_).close();
        }
    }
}
