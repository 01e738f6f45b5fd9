/*
 * Shows the BMR resource types as a single-selection table whose rows come from setChild and are
 * never fetched from the server. Double-clicking a row selects that object under its parent node
 * in the UI context. The toolbar and the Actions menu offer only prepare-to-restore and
 * prepare-to-discover, and the refresh hooks are empty overrides.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

public class BMRResourcesPanel extends BMRBasePanel {

    /**
     * The rows last passed to setChild.
     */
    UIObject[] m_children;
    protected JVMultiViewPane m_mvpResourceTypes;
    protected ResourceTypeTableModel m_resourceTypeTableModel;

    private SelectPtRAction m_prepToRestoreAction = null;
    /**
     * createToolBar creates this only if it is still null, while createMenuBar always replaces it.
     */
    private PtDAction m_prepareToDiscoverAction;


    /**
     * Constructor
     */
    public BMRResourcesPanel(UIArgumentSupplier argumentSupplier,
                             UIObject    uiObject) {
        super(argumentSupplier, uiObject);
        debugHeader_ = "bmr.BMRResourcesPanel-> ";
    }


    /**
     * create the contents of the panel
     * @return UIComponent
     */
    protected UIComponent createUIComp(){
        JPanel panel    = new JPanel(new BorderLayout());
        // Depends on initTables having created m_mvpResourceTypes.
        panel.add(m_mvpResourceTypes, BorderLayout.CENTER);
        m_uicComp   = new UIComponent();
        m_uicComp.setContent (panel);
        return (m_uicComp);
     } // End createUIComp


     /**
      * create the menus
      */
    protected JMenuBar createMenuBar()
    {
        // Creates new actions every time, replacing any that createToolBar made earlier.
        m_prepToRestoreAction   = new SelectPtRAction(argumentSupplier_);
        m_prepareToDiscoverAction = new PtDAction(argumentSupplier_);
        m_menuAction = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepareToDiscoverAction);

        menubar_ = new JMenuBar();
        menubar_.add (m_menuAction);
        return (menubar_);
    }


    /**
     * create the toolbar
     * @return JToolBar
     */
    protected JToolBar createToolBar(){
        toolbar_ = new JToolBar();
        Insets btnIns = new Insets(0,0,0,0);
        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer (toolbar_);

        //Prepare To Rescue
        if(m_prepToRestoreAction == null)
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        ActionImageButton btn1
            = BaseMgmt.createImageButton (URL_GF_PrepareToRestore,
                                          m_prepToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(btn1);
        btn1.setMargin (btnIns);

        if(m_prepareToDiscoverAction == null)
            m_prepareToDiscoverAction = new PtDAction(argumentSupplier_);
        ActionImageButton btn2
            = BaseMgmt.createImageButton (URL_GF_PrepareToDiscover,
                                          m_prepareToDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(btn2);
        btn2.setMargin (btnIns);

        return (toolbar_);

    }

    /**
     * create the table(s) and its model(s)
     */
    protected void initTables() {
        ActionListener actionListener = new ActionListener () {
                public void actionPerformed (ActionEvent evt) {
                    processDoubleClick (evt);
                } // End actionPerformed
            };

        // create all models and add listeners to the multiviewpanels
        m_resourceTypeTableModel = new ResourceTypeTableModel();

        m_mvpResourceTypes = new JVMultiViewPane(m_resourceTypeTableModel);

        JVTable table = m_mvpResourceTypes.getTable();
        table.setMultipleSelectionAllowed(false);
        table.addActionListener (actionListener);
        table.setRowSelectionAllowed (true);
        table.setColumnSelectionAllowed (false);
        table.setShowGrid (false);
        // The title is set once, with the server name, when the table is created; nothing here
        // changes it afterwards.
        m_mvpResourceTypes.setTableTitleText(Util.format(TA_BMRResourcesFor,
                                                         argumentSupplier_.getServerName()),true);
    } // End initTables


    /**
     * event handler to process double click of a mouse
     * over a table
     */
    public void processDoubleClick(ActionEvent evt) {
        final UIContext context = argumentSupplier_.getUIContext();
        // Assumes a row is selected and that the selected object's parent is a UIParentNode,
        // because both casts are unchecked.
        final UIObject object = (UIObject) getSelectedObject();
        context.select((UIParentNode) object.getParent(), object);
    }


    public void setChild(UIObject[] child) {
        m_children = child;
        // The model is created in initTables, so that method must run before setChild.
        m_resourceTypeTableModel.addRows(m_children);
    }

    /**
     * no-op. bmr resources are not refreshed at present
     */
    protected void fireGetResourcesFromServer(boolean showLoadingFrame,
                                              boolean showBusyAnimation) {}

    /**
     * no-op. bmr resources are not refreshed at present
     */
    protected void getResourcesFromServer(boolean showMessage) {}

    /**
     * return the current table panel
     * @return JVMultiViewPane
     */
    protected JVMultiViewPane getCurrentPane() {
        return (m_mvpResourceTypes);
    }
} // End class BMRResourcesPanel
