/*
 * Presents a B2VClientsPanel as a tree node. The panel is built the first time it is needed and
 * then supplies the display pane, toolbar, menu bar, printing and export. Copying this node
 * returns a copy of its parent instead. Actions and activation are ignored.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.B2VClientsPanel;

/**
 * A wrapper for the B2VClientsPanel class
 */
public class NBEB2VClients extends NBEObject implements LocalizedConstants, Exportable, PrintCapable
{
    /**
     * Stays null until getB2VClientsPanel first runs; nothing here resets it afterward.
     */
    private B2VClientsPanel b2vClientsPanel;

    public NBEB2VClients(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);


    }

    public Component getDisplayComponent()
    {
        //getB2VClientsPanel() creates the clients panel if it
        //is not created yet.
        return getB2VClientsPanel().getDisplayPane();
    }


    /**
     * The first call builds the panel with the parent that getParent returns at that moment; later
     * calls reuse the same panel and do not pass the parent again.
     */
    public B2VClientsPanel getB2VClientsPanel()
    {
        if (b2vClientsPanel == null)
        {
            b2vClientsPanel = new B2VClientsPanel(argumentSupplier_,getParent());
        }
        return b2vClientsPanel;
    }


    /**
     * A failed load returns null and leaves icon_ unset, so the next call tries again.
     */
    public Icon getIcon()
    {
        if (icon_ == null)
        {
            try
            {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_B2VClients);
            }
            catch(Exception e)
            {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName()
    {
        return TR_B2V_Clients;
    }

    /**
     * Builds a fresh parent node, not this child, and needs a non-null parent.
     */
    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        return getParent().makeCopy(argumentSupplier);
    }

    public JToolBar getAppToolBar()
    {
        return getB2VClientsPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar()
    {
        return getB2VClientsPanel().getMenuBar();
    }

    public void showHelpTopic(String id,Window window)
    {
        // Ignores id and always opens the same fixed topic.
        Util.showHelpTopic("Bmr", "BMRHelpForTheB2vClients", window);
    }

    public void doAction(int whatAction)
    {

    }

    public void activate(boolean iconified)
    {

    }

    public void deactivate(boolean iconified)
    {
        
    }

    /**
     * A NullPointerException from building the panel or inside its call counts as not
     * print-capable; the methods below follow the same pattern and return false or null.
     */
    public boolean isPrintCapable()
    {
        try
        {
            return getB2VClientsPanel().isPrintCapable();
        }
        catch (NullPointerException e)
        {
            return false;
        }
    }

    public DocFlavor getDocFlavor()
    {
        try
        {
            return getB2VClientsPanel().getDocFlavor();
        }
        catch (NullPointerException e)
        {
            return null;
        }
    }

    public Object getPrintData(PageFormat page)
    {
        try
        {
            return getB2VClientsPanel().getPrintData(page);
        }
        catch (NullPointerException e)
        {
            return null;
        }
    }

    public boolean isExportable()
    {
        try
        {
            return getB2VClientsPanel().isExportable();
        }
        catch (NullPointerException e)
        {
           return false;
        }
    }

    public Transferable getTransferable()
    {
        try
        {
            return getB2VClientsPanel().getTransferable();
        }
        catch(NullPointerException e)
        {
            return null;
        }
    }
}
