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
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * This panel contains the hosts type table
 *
 */

public class BMRHostsPanel extends BMRBasePanel {

	UIObject[] m_children;

	protected JVMultiViewPane m_mvpHostTypes;

	protected HostsTypeTableModel m_hostTypeTableModel;


  /**
   * Created lazily. Whichever of createMenuBar or createToolBar runs first creates the action, and
   * the other reuses it, so menu and toolbar share one instance.
   */
  private SelectPtRAction m_prepareToRestoreAction = null;
  private PtDAction m_prepDiscoverAction = null;

	/**
	 * ctor
	 */
	public BMRHostsPanel(UIArgumentSupplier args, UIObject handler) {

		super(args, handler);

		debugHeader_ = "bmr." + "BMRHostsPanel-> ";

	}


	/**
	 * See base class
	 *
	 * @return a fully constructed UIComponent.
	 */
	protected UIComponent createUIComp() {

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(m_mvpHostTypes, BorderLayout.CENTER);
		// now create ourselves the UIComponent
		m_uicComp = new UIComponent(); // param could be string
						// to identify this panel
		m_uicComp.setContent(panel); // to tell the comp. who the
						// panel is - render, rpt info

		return m_uicComp;

	} // createUIComp


	protected JMenuBar createMenuBar() {

		// Null check keeps the instance the toolbar may already have created.
		if (m_prepareToRestoreAction == null)
			m_prepareToRestoreAction = new SelectPtRAction(
			    argumentSupplier_);

		if (m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);

		m_menuAction = new CommonMenu(vrts.LocalizedConstants.MN_Actions);

		m_menuAction.add(m_prepareToRestoreAction);
		m_menuAction.add(m_prepDiscoverAction);

		menubar_ = new JMenuBar();
		menubar_.add(m_menuAction);

		return menubar_;
	}


	protected JToolBar createToolBar() {

		// Use UIFramework to add in tool bar buttons and action
		// associations...
		toolbar_ = new JToolBar();
		Insets insets = new Insets(0, 0, 0, 0);
		toolbar_.setFloatable(false);
		BaseMgmt.addToolBarSpacer(toolbar_);

		// add Prepare to Restore
		if (m_prepareToRestoreAction == null)
			m_prepareToRestoreAction = new SelectPtRAction(
			    argumentSupplier_);

		ActionImageButton button_PR = BaseMgmt.createImageButton(
		    URL_GF_PrepareToRestore, // small icon
		    m_prepareToRestoreAction, TT_PrepareToRestore);

		toolbar_.add(button_PR);
		button_PR.setMargin(new Insets(0, 0, 0, 0));

		// add Prepare to discover
		if (m_prepDiscoverAction == null)
			m_prepDiscoverAction = new PtDAction(argumentSupplier_);

		ActionImageButton button_PD = BaseMgmt.createImageButton(
		    URL_GF_PrepareToDiscover, // small icon
		    m_prepDiscoverAction, TT_PrepareToDiscover);

		toolbar_.add(button_PD);
		button_PD.setMargin(new Insets(0, 0, 0, 0));

		return toolbar_;
	}

  /**
   * Called from BMRBasePanel to register table listeners and init table related
   * things
   */
  protected void initTables() {

        ActionListener doubleClickListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                processDoubleClick(ae);
            }
        };
		  
		m_hostTypeTableModel = new HostsTypeTableModel();
		m_mvpHostTypes = new JVMultiViewPane(m_hostTypeTableModel);
		JVTable tb = m_mvpHostTypes.getTable();
		// Single selection: double-click navigates to exactly one child.
		tb.setMultipleSelectionAllowed(false);
			tb.addActionListener(doubleClickListener);
		tb.setRowSelectionAllowed(true);
		tb.setColumnSelectionAllowed(false);
		tb.setShowGrid(false);
		
		// Title is fixed at creation and names the server.
		m_mvpHostTypes.setTableTitleText(Util.format(
						TA_BMRHostsFor, 
						argumentSupplier_.getServerName()), 
						true);

  } // initTables



    /**
     * process a mouse double clicked on table cells
     *
     * @param ae action event provided on double click
     */
    public void processDoubleClick(java.awt.event.ActionEvent ae) {

        // Rows are UIObjects. The cast to UIParentNode requires the selected row's parent to be
        // one. Selecting it moves the tree to that child.
        UIObject selectedObject = (UIObject)getSelectedObject();
		// pass the path of the selected UIObject to select
		argumentSupplier_.getUIContext().select((UIParentNode)selectedObject.getParent(), 
										 			selectedObject);
    }//processDoubleClick



	/**
	 * Rows come only from here, not from a server call. initTables must have created the table
	 * model first.
	 */
	public void setChild(UIObject[] children) {

		m_children = children;
		// The table model receives the same array that is kept in m_children.
		m_hostTypeTableModel.addRows(children);

	}

	/**
	 * Nothing to load for this panel
	 */
	protected void fireGetResourcesFromServer(boolean forceRefresh,
	    boolean notify) {

	} // fireGetResourcesFromServer


	/**
	 * Nothing to request from the server for this panel
	 */
	protected void getResourcesFromServer(boolean forceRefresh) {

	} // getResources-


    /**
     * Utility method to return the current pane
     */
    protected JVMultiViewPane getCurrentPane() {
        // The pane created in initTables.
        return m_mvpHostTypes;
    }//getCurrentPane


}
