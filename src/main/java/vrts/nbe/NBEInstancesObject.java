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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;

// Tree node for the Oracle instances

public class NBEInstancesObject extends NBEObject implements Exportable, PrintCapable, 
    Troubleshooter.NotSupported, LocalizedConstants
{
	/**
	 * Null until setOracleMgmt is called. getPopupMenu, doAction and activate check for null, but
	 * print and export do not.
	 */
	private OracleApplicationMgmt m_oracleAppMgmt = null;


	// Constructor calls up the hierarchy to do initialization.
	public NBEInstancesObject(UIArgumentSupplier uiargumentsupplier) {
		super(uiargumentsupplier);  
	}
		
	public Component getDisplayComponent() {
		// The panel is shared with the parent and selected by name. The name must match the key
		// used in getPopupMenu.
		return (((NBEOracleApplicationObject)getParent()).getPanel("oracle-instances-display"));
		
    }

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Oracle_Instance);
		    } catch (Exception et) {
				return null;
		    }
		}
		return icon_;
    }

	public CommonPopupMenu getPopupMenu()
	{
		CommonPopupMenu popupmenu = null ;
		if ( m_oracleAppMgmt  != null ) 
		{
			// Without a management object there is no tree menu, and null is returned.
			popupmenu = m_oracleAppMgmt.getTreePopupMenu("oracle-instances-display");
		}
		return popupmenu;
    }
	
    public String getDisplayName() {
    
    		return TR_Oracle_Instances;
    }

    public UIObject makeCopy(UIArgumentSupplier uiargumentsupplier) {
	    return new NBEInstancesObject(uiargumentsupplier);
    }

    public JToolBar getAppToolBar() {
       return parent_.getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
       return parent_.getAppMenuBar();
    }
    
    public void doAction(int action) {
    	// Only action 1 is handled, and only once setOracleMgmt has supplied the management
    	// object.
    	if((action == 1) && (m_oracleAppMgmt != null))
    	{
        	m_oracleAppMgmt.instanceInfoTreeNodeSelected();
	    }
    }
   
    public void showHelpTopic(String topic, Window window) {
			Util.showHelpTopic(topic, "HSIDD_APP_ORACLE_INSTANCES_MAIN_HELP", window);
    }
    
	/**
	 * This method returns the property  isPrintCapable.
	 * @return      True if Print capable
	 */
    
	public boolean isPrintCapable() {
		return true;
	}
	  
	/**
     * This method indicates the type of components the object can print
     * @return      Specifies the print capable components
     */
	public DocFlavor getDocFlavor() {
        // Throws if called before setOracleMgmt, and so do getPrintData and getTransferable.
        return (m_oracleAppMgmt.getDocFlavor());

	}

	/**
	 * This method returns the data to print
	 * @return   Returns the print data
	 */
    public Object getPrintData(PageFormat pageformat) {
        return (m_oracleAppMgmt.getPrintData(pageformat));
	}

	/**
	 * This method returns the property isExportable
	 * @return   Indicates if the component  exportable
	 */
	public boolean isExportable() {
        return true;
	}

	/**
	 * This method returns the transferable data 
     * @return   Transferable    
	 */
	public Transferable getTransferable() {
        return (m_oracleAppMgmt.getTransferable());
	}
	
    public void activate(boolean isMenu){
        if (isMenu == true) {
            if (null != m_oracleAppMgmt) {
                m_oracleAppMgmt.initializeView();
            }
        }
    }

    public void setOracleMgmt(OracleApplicationMgmt oracleAppMgmt)
    {
	// This node has no children, so unlike the instance groups node nothing is passed on.
	m_oracleAppMgmt = oracleAppMgmt;
    }
}
