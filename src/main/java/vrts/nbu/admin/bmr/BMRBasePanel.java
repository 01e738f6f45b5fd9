package vrts.nbu.admin.bmr;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

public abstract class BMRBasePanel extends CommonBaseMgmt implements
	LocalizedConstants, ExportSelectionProvider, Exportable {

    protected UIComponent m_uicComp;
                                           
    protected CommonMenu m_menuAction;     
    protected CommonMenu m_menuView;       
    protected CommonMenu m_menuEdit;       
    protected CommonMenuItem m_menuItemRefresh; 
   
    protected RefreshAction m_refreshAction;    
   
    //boolean to keep track of whether or not this is the first time that display pane
    //is opened.
    protected boolean m_bFirstTime = true;

    protected abstract UIComponent createUIComp();
    protected abstract void initTables();
    protected abstract JVMultiViewPane getCurrentPane();
    protected abstract void getResourcesFromServer(boolean auto);

    protected ServerPortal m_serverPortal;

    private boolean m_gettingResources;

    /**
     * initTables runs inside this constructor, before subclass field initializers. Subclass
     * implementations must not depend on their own initialized fields. If no server portal exists,
     * a RuntimeException from getServerPortal leads to creating one.
     */
    public BMRBasePanel(UIArgumentSupplier as, UIObject parent) {
	super(as, parent);
	debugHeader_ = "bmr.BMRBasePanel-> ";
	
        try {
            m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);
        } catch (RuntimeException ex) {
            m_serverPortal = PortalControl.createServerPortal(argumentSupplier_,
                                                              argumentSupplier_.getSubject(), 
                                                              argumentSupplier_.getServerName());
	}
	initTables();
    } //BMRBasePanel

    /**
     * The UI component is built once and reused. Menu and tool bars are rebuilt and their state
     * refreshed on every call.
     */
    public JPanel getDisplayPane () {
        new JPanel();

	//check if we need to create it
	if( m_uicComp == null) {
	    m_uicComp = createUIComp();
	}

	//get panel
	UIComponent uicComp = m_uicComp;

	//Set up menu and tool bars
        createMenuBar();
        createToolBar();
        setMenuState(shouldEnable());

	//load resources from the server the first time
	if( m_bFirstTime) {
	  fireGetResourcesFromServer(true, false);
        }
	return uicComp;
    } //getDisplayPane

    public void processSelectionChanged(ListSelectionEvent e) {
        //get bitset that should be enabled
	setMenuState(shouldEnable());
    } //processSelectionChanged

    /**
     * Loads run on a new thread. A load requested while another is running returns at once, and a
     * sync caller then stops waiting without the data being loaded. With sync true the caller
     * blocks until the thread ends. An interrupt only logs and returns early.
     */
    protected void fireGetResourcesFromServer(final boolean auto, boolean sync) {
        Thread t = new Thread(new Runnable() {
                                            public void run() {
                                                synchronized (BMRBasePanel.this) {
                                                    if (m_gettingResources)
                                                        return;
                                                    
                                                    m_gettingResources = true;
                                                }
                                                getResourcesFromServer(auto);
                                                synchronized (BMRBasePanel.this) {
                                                    m_gettingResources = false;
                                                }
                                            }
                                        });
        t.start();
        if (sync) {
            try {
                t.join();
            } catch (InterruptedException e) {
                debugPrint("Interrupted while waiting for load to finish");
            }
        }
    }

    protected UIComponent getCurrentUIComp() {
	return m_uicComp;
    } //getCurrentUIComp

   
    public void activate(boolean firstTime) {
    } //activate

    public void deactivate(boolean firstTime) {
    } //deactivate

    public void close() {
    } //close

    /**
     * Default does nothing. shouldEnable returns null by default, so overrides of setMenuState
     * must accept a null BitSet.
     */
    protected void setMenuState(BitSet bs) {
    } //setMenuState

    protected BitSet shouldEnable() {
	return null;

    } //shouldEnable

    public JToolBar getToolBar() {
	return toolbar_;
    } //getToolBar

    public JMenuBar getMenuBar() {
	return menubar_;
    } //getMenuBar

    protected JToolBar createToolBar() {
	//derived class should override this if it has a toolbar to make
        return null;
    } //createToolBar

    protected JMenuBar createMenuBar() {
	//derived class should override this if it has a menubar to make
        return null;
    } //createMenuBar
    
    abstract class BMRBasePanelAction extends CommonAbstractAction {
	
	public BMRBasePanelAction() {
	    super();
	} //BMRBasePanelAction

	public BMRBasePanelAction(String name) {
	    super(name);
	} //BMRBasePanelAction

	public BMRBasePanelAction(String name, Icon icon) {
	    super(name, icon);
	} //BMRBasePanelAction

	/**
	 * Reapplies the current enabled state through setEnabled.
	 */
	public void setState() {
	    //set its state based on whether the component is enabled
	    setEnabled(isEnabled());
	} //setState
    } //BMRBasePanelAction
    
    //reset menu and tool bar widgets
    protected void resetMenuAndToolbarWidgets(boolean refresh) {
        setMenuState(shouldEnable());
    } //resetMenuAndToolbarWidgets

    //Do the passed in action
    protected void doAction(String action) {

    } //doAction


// MVC - STUBS

    //refresh whole table
    public void refreshDisplay(BitSet bs, boolean refreshWholeTable,
	    boolean gotoTop) {

    } //refreshDisplay

    /**
     * Starts disabled; setMenuState in a subclass must enable it. Each click starts an
     * asynchronous load.
     */
    class RefreshAction extends BMRBasePanelAction {
        public RefreshAction() {
            super(vrts.LocalizedConstants.MN_Refresh,
		    new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
	    setEnabled(false);
        } //RefreshAction

        public void actionPerformed(ActionEvent e) {
	    //force a refresh
	    fireGetResourcesFromServer(true, false);
        } //actionPerformed
    } //RefreshAction

    /** returns the companent that's going to be printed, or any other
     *  object throught which we can get printer's attributtes
     *  @return the target object for this exportable
     */
    public Object getTarget() {
	return this;
    }

    /**
     * checks if print in table is possible
     * @return true if print is possible, false otherwise
     */
    public boolean isPrintCapable() {
	return true;
    }

    /**
     * returns the flavor whitch can be exported from the current panel
     * @return the flavor whitch can be exported from the current panel
     */
    public DocFlavor getDocFlavor() {
        return getCurrentPane().getDocFlavor();
    }

    /**
     * Returns a Printable object or an InputStream containing the data to print.
     * @param  aPageFormat the page format passed to the current pane
     * @return Printable is the Exportable supports printing,
     *         an InputStream otherwise
     */
    public Object getPrintData(PageFormat aPageFormat) {
      return getCurrentPane().getPrintData(aPageFormat);
    }

    /** Returns true if transferable is supported for this object.
     *  @return true if transferable is supported, false otherwise
     */
    public boolean isExportable() {
	return true;
    }

    /** Returns the transferable object containing selected objects
     *  @return a reference to a transferable object containing selected objects
     */
    public Transferable getTransferable() {
        return getCurrentPane().getTransferable();
    }

    /**
     * Returns null, not an empty array, when no row is selected. The rows are data model indexes
     * and are passed straight to getRowObject.
     */
    public Object[] getSelectedObjects() {
	JVMultiViewPane pane = getCurrentPane();
	JVTable volTable = pane.getTable();
	VMultiViewModel dataModel = (VMultiViewModel) volTable.getDataModel();
	int[] rowNumbers = volTable.getSelectedDataModelRows();
	Object[] selectedObjects = null;
	if (rowNumbers.length > 0) {
	    selectedObjects = new Object[rowNumbers.length];
	    for(int i = 0; i < rowNumbers.length; i++) {
	        selectedObjects[i] = dataModel.getRowObject(rowNumbers[i]);
	    }
	}

	return selectedObjects;
    }

    /**
     * The first selected object, or null when nothing is selected.
     */
    public Object getSelectedObject() {

	Object[] selectedObjects = getSelectedObjects();
	Object retval = null;

	if (selectedObjects != null && selectedObjects.length > 0) {
	    retval = selectedObjects[0];
	}

	return retval;
    }
    
    /** Returns this panel as the provider of the export selection
     *  @return   this panel
     */
    public Object getExportSelection() {
	return this;
    }
} //BMRBasePanel
