/*
 * Shows application objects in a one-column, single-selection table inside a multi-view pane. When
 * the table fires an action, the selected object is selected in the UI context under its parent
 * node. The constructor builds the table before adding the pane to the main panel. setChildren
 * later supplies the rows to the table model. The tool bar and menu bar come from the UI object
 * passed to the constructor, and help opens a fixed topic.
 */
package vrts.nbu.admin.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * ApplicationsMgmt displays Applications in a table
 */
public class ApplicationsMgmt extends CommonBaseMgmt implements LocalizedConstants
{
    private UIObject m_uiObject;
    private UIArgumentSupplier m_uiArgumentSupplier;

    private ServerPortal serverPortal_ = null;
    protected ApplicationsTableModel applicationsTableModel;
    private JVTable applicationsTable;
    private JVMultiViewPane mvpApplications;

    public ApplicationsMgmt(UIArgumentSupplier vramuiargumentsupplier, UIObject vramuiobject)
    {
        super(vramuiargumentsupplier, vramuiobject);
        m_uiObject = vramuiobject;
        m_uiArgumentSupplier = vramuiargumentsupplier;
    
        // Must run before addToMainPanel, because it is what assigns mvpApplications; swapping the
        // order would add a null pane.
        createTable();
        serverPortal_  = PortalControl.getServerPortal(vramuiargumentsupplier);
        addToMainPanel(mvpApplications);
    }

    /**
     * Create the table to display the applications.
     */
    private void createTable()
    {
        applicationsTableModel = new ApplicationsTableModel();
        mvpApplications = new JVMultiViewPane(applicationsTableModel);
        applicationsTable = mvpApplications.getTable();
        // With only one row selectable, the action listener can take the first selected row as the
        // whole selection.
        applicationsTable.setMultipleSelectionAllowed(false);
        applicationsTable.setRowSelectionAllowed(true);
        applicationsTable.setColumnSelectionAllowed(false);
        applicationsTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        mvpApplications.setTableTitleText(LocalizedConstants.CH_Application_Type);
        applicationsTable.addActionListener(createActionListener());
    }

	public void setChildren( UIObject[] uiObjects ) 
	{
		// A null array is ignored, so the rows shown before stay in place rather than the table
		// being emptied.
		if ( uiObjects != null )
			applicationsTableModel.setData(uiObjects);
	}

    /**
     * Handle double-clicks on applicationsTable.
     */
    private ActionListener createActionListener()
    {
        return new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                UIContext uicontext = m_uiArgumentSupplier.getUIContext();
                // Uses the data-model row index rather than the view index, so a sorted or
                // filtered view still maps to the right object.
                UIObject uiobject = (UIObject) applicationsTableModel.getRowObject(applicationsTable.getSelectedDataModelRows()[0]);
                // Moves the UI context's selection to the row's object, which requires each row
                // object's parent to be a UIParentNode or the cast fails.
                uicontext.select((UIParentNode) uiobject.getParent(), uiobject);;
            }
        };
    }

    /**
     * Return the data transferables of the table to the MultiViewPane class.
     */
    public java.awt.datatransfer.Transferable getTransferable()
    {
    	return applicationsTable.getTransferable();
    }

    protected void doAction(String actionCommand)
    {
    }

    public void refreshDisplay( java.util.BitSet rowExpansionState,
								boolean lockTree,
								boolean columnMaximizeState )
	{
	}


    /**
     * Return the tool bar needed for the ApplicationsMgmt panel.
     *
     */
    public javax.swing.JToolBar getToolBar()
    {
        return m_uiObject.getAppToolBar();
    }

    /**
     * Return the menu bar needed for the ApplicationsMgmt panel.
     *
     */
    public javax.swing.JMenuBar getMenuBar()
    {
        return m_uiObject.getAppMenuBar();
    }

    public java.lang.Object[] getSelectedObjects()
    {
    	return null;
    }

    public java.lang.Object getSelectedObject()
    {
    	return null;
    }

	protected void resetMenuAndToolbarWidgets( boolean enabled )
	{
	}

	public void showHelp()
	{
		Util.showHelpTopic("Main", "H8IDD_STORAGE_SERVICE_MAIN", getFrame());
	}
}
