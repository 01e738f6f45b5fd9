package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * This panel contains BMR Manager table
 *
 */

public class BMRMgmtPanel extends BMRBasePanel {

	UIObject[] m_children;

	protected JVMultiViewPane m_mvpBMRMgmt;

	protected BMRMgmtTableModel m_bmrMgmtTableModel;


	/**
	 * ctor
	 */
	public BMRMgmtPanel(UIArgumentSupplier args, UIObject handler) {

		super(args, handler);

        debugHeader_ = "bmr." + "BMRMgmtPanel-> ";

	}


	/**
	 * See base class
	 *
	 * @return a fully constructed UIComponent.
	 */
	protected UIComponent createUIComp() {

		JPanel panel = new JPanel(new BorderLayout());
		// Needs the pane built by initTables; a null pane here makes the add fail.
		panel.add(m_mvpBMRMgmt, BorderLayout.CENTER);
		// now create ourselves the UIComponent
		m_uicComp = new UIComponent(); // param could be string
						// to identify this panel
		m_uicComp.setContent(panel); // to tell the comp. who the
						// panel is - render, rpt info

		return m_uicComp;

	} // createUIComp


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

		m_bmrMgmtTableModel = new BMRMgmtTableModel();
		m_mvpBMRMgmt = new JVMultiViewPane(m_bmrMgmtTableModel);
		JVTable tb = m_mvpBMRMgmt.getTable();
		// Single selection: double-click always navigates to one child.
		tb.setMultipleSelectionAllowed(false);
			tb.addActionListener(doubleClickListener);
		tb.setRowSelectionAllowed(true);
		tb.setColumnSelectionAllowed(false);
		tb.setShowGrid(false);
		
		// Fixed title, unlike the hosts panel, which adds the server name.
		m_mvpBMRMgmt.setTableTitleText(DG_BMRMgt, true);
		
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
	 * Rows come only from here. initTables must have created the table model first.
	 */
	public void setChild(UIObject[] children) {

		m_children = children;
		// The table model receives the same array that is kept in m_children.
		m_bmrMgmtTableModel.addRows(children);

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
        
		return m_mvpBMRMgmt;
    }//getCurrentPane

}
