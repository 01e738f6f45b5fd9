/*
 * Gives the catalog node a small view with two buttons, an Actions menu and a popup menu, all
 * driving the same two listeners. One listener builds a new catalog backup wizard on each use; the
 * other asks the recovery wizard class for its instance. The view and the menu bar are built once
 * and cached, while the popup is rebuilt on each request. The node needs the catalog application
 * right and a master server as the connected host.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.ImageLoader;
import vrts.common.utilities.AccessibilityHelper;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.configure.recoverywiz.NBCatalogRecoveryWizard;

/**
 * Catalog in the tree: its view and its Actions menu open the catalog backup wizard and the
 * catalog recovery wizard of the master server.
 */
public class NBECatalogObject extends NBEObject implements AppsPermissionConstants, NBConfMenuConstants
{
    private JPanel display_ = null;
    private JMenuBar menuBar_ = null;

    /**
     * Shared by the button, the Actions menu item and the popup item; each click opens a fresh
     * wizard window.
     */
    private final ActionListener backupWizard_ = new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            new NBCatalogConfigWizard(argumentSupplier_).setVisible(true);
        }
    };

    private final ActionListener recoveryWizard_ = new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            // getInstance may return null, and then the click does nothing.
            NBCatalogRecoveryWizard wizard = NBCatalogRecoveryWizard.getInstance(argumentSupplier_);
            if (wizard != null)
            {
                wizard.setVisible(true);
            }
        }
    };

    public NBECatalogObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }

    public String getDisplayName()
    {
        return TR_Catalog;
    }

    public Icon getIcon()
    {
        if (icon_ == null)
        {
            icon_ = new ImageIcon(new ImageLoader().getImage(GF_Catalog, new JPanel()));
        }
        return icon_;
    }

    public Component getDisplayComponent()
    {
        // Built on the first call only, so the listeners are attached once however often the node
        // is shown.
        if (display_ == null)
        {
            CommonImageButton backup = new CommonImageButton(MNe_Catalog_Backup_Wizard);
            CommonImageButton recovery = new CommonImageButton(MNe_Catalog_Recovery_Wizard);
            backup.addActionListener(backupWizard_);
            recovery.addActionListener(recoveryWizard_);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
            buttons.add(backup);
            buttons.add(recovery);
            display_ = new JPanel(new BorderLayout());
            display_.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            JPanel top = new JPanel(new BorderLayout());
            top.add(new MultilineLabel(LB_Catalog_Wizards), BorderLayout.NORTH);
            top.add(buttons, BorderLayout.CENTER);
            // The label and the buttons sit in NORTH so they keep their preferred height instead
            // of stretching over the whole view.
            display_.add(top, BorderLayout.NORTH);
        }
        return display_;
    }

    private JMenuItem menuItem(String text, ActionListener action)
    {
        JMenuItem item = new JMenuItem();
        // The item is passed along with the text, and the text it gets is whatever
        // AccessibilityHelper.applyTo returns.
        item.setText(AccessibilityHelper.applyTo(item, text));
        item.addActionListener(action);
        return item;
    }

    public JMenuBar getAppMenuBar()
    {
        // Cached like the view; its items reuse the same listeners as the buttons.
        if (menuBar_ == null)
        {
            CommonMenu actions = new CommonMenu(MN_Catalog_Actions);
            actions.add(menuItem(MNe_Catalog_Backup_Wizard, backupWizard_));
            actions.add(menuItem(MNe_Catalog_Recovery_Wizard, recoveryWizard_));
            menuBar_ = new JMenuBar();
            menuBar_.add(actions);
        }
        return menuBar_;
    }

    public JToolBar getAppToolBar()
    {
        return null;
    }

    public CommonPopupMenu getPopupMenu()
    {
        // Unlike the menu bar, a new popup with new items is made on each call.
        CommonPopupMenu popup = new CommonPopupMenu();
        popup.add(menuItem(MNe_Catalog_Backup_Wizard, backupWizard_));
        popup.add(menuItem(MNe_Catalog_Recovery_Wizard, recoveryWizard_));
        return popup;
    }

    public void doAction(int action)
    {
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        // The copy starts with no cached view or menu bar; they are rebuilt against the new
        // supplier.
        return new NBECatalogObject(argumentSupplier);
    }

    public boolean isAuthorized()
    {
        return argumentSupplier_.isAppAuthorized(APP_CATALOG);
    }

    /**
     * The catalog is configured and recovered on master servers only.
     */
    public boolean supportsHostType(int hostType)
    {
        return hostType == NBEMain.MASTER_SERVER;
    }

    public void showHelpTopic(String helpPath, Window parent)
    {
        // helpPath is ignored; the topic is fixed.
        Util.showHelpTopic("Catalog", "HGIDD_CATALOG", parent);
    }
}
