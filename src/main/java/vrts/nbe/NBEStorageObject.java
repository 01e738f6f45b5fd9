package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.sumgmt2.SLPWindowMgmt;
import vrts.nbu.admin.sumgmt2.StorageServiceMgmt;
import vrts.nbu.admin.sumgmt2.StoragePanel;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;

/**
 * The Storage node: storage units, storage lifecycle policies and their windows. It creates the
 * three views, hands each to its node and joins them: the storage units view builds the menu bar
 * and tool bar the branch shares, and the window view reads the policies of the policy view. Its
 * own view lists the child nodes the user may open.
 */
public class NBEStorageObject extends NBEAbstractParentNode
{
    private StorageUnitMgmt storageUnitMgmt_ = null;
    private StoragePanel storagePanel_ = null;

    public NBEStorageObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public UIObject[] getChildren()
    {
        if (children_ == null)
        {
            NBEStorageUnitObject units = new NBEStorageUnitObject(argumentSupplier_);
            NBEStorageServiceObject policies = new NBEStorageServiceObject(argumentSupplier_);
            NBESLPWindowObject windows = new NBESLPWindowObject(argumentSupplier_);
            children_ = new UIObject[] { units, policies, windows };
            for (int i = 0; i < children_.length; i++)
            {
                children_[i].setParent(this);
            }

            storageUnitMgmt_ = new StorageUnitMgmt(argumentSupplier_, this);
            StorageServiceMgmt storageServiceMgmt = new StorageServiceMgmt(argumentSupplier_, policies);
            SLPWindowMgmt slpWindowMgmt = new SLPWindowMgmt(argumentSupplier_, windows);
            units.setStorageUnitMgmt(storageUnitMgmt_);
            policies.setStorageServiceMgmt(storageServiceMgmt);
            windows.setSLPWindowMgmt(slpWindowMgmt);
            storageUnitMgmt_.setStorageViews(storageServiceMgmt, policies, slpWindowMgmt);
            slpWindowMgmt.setStorageServiceList(storageServiceMgmt);
            storageServiceMgmt.setSlpWindowListener(slpWindowMgmt.getSLPWindowListener());
        }
        return children_;
    }

    /**
     * The view of a child: the storage units ("storage-unit-display").
     */
    public Component getPanel(String viewName)
    {
        getChildren();
        return storageUnitMgmt_.getPanel(viewName);
    }

    public String getDisplayName()
    {
        return TR_Storage;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(Util.getImage(URL_GF_Storage));
        }
        return icon_;
    }

    public Component getDisplayComponent()
    {
        if (storagePanel_ == null)
        {
            storagePanel_ = new StoragePanel(argumentSupplier_);
        }
        return storagePanel_;
    }

    /**
     * 1 (selected): the view lists the children the user may open.
     */
    public void doAction(int action)
    {
        if (action == 1)
        {
            UIObject[] children = getChildren();
            Vector shown = new Vector();
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].isAuthorized())
                {
                    shown.addElement(children[i]);
                }
            }
            UIObject[] list = new UIObject[shown.size()];
            shown.copyInto(list);
            ((StoragePanel) getDisplayComponent()).setChildren(list);
        }
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return new NBEStorageObject(argumentSupplier);
    }

    /**
     * The menu bar the Storage branch shares.
     */
    public JMenuBar getAppMenuBar()
    {
        getChildren();
        return storageUnitMgmt_.getMenuBar();
    }

    public JToolBar getAppToolBar()
    {
        getChildren();
        return storageUnitMgmt_.getToolBar();
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        Util.showHelpTopic(helpPath, "HSIDD_STORAGE", parent);
    }
}
