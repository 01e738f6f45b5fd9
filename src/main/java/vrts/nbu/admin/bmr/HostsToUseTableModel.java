package vrts.nbu.admin.bmr;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HostList;
import vrts.nbu.admin.bmr.db.NetworkInterface;

//////////////////////////////////////////////////////////////////////////////
//
//                      HostsToUseTableModel.java
//
//////////////////////////////////////////////////////////////////////////////
/**
 * Table model listing the hosts of a configuration with their role,
 * IP address, network interface and gateway.
 */
public class HostsToUseTableModel extends BMRBaseTableModel {
    /**
     * Column names
     */
    private static final String[]  s_columnNames = { CH_Name, CH_Role, CH_IPAddress,
    	CH_NetworkInterface, CH_Gateway
    };

    /**
     * Host name column index
     */
    private static final int   COL_CONFIG_HOST_NAME = 0;

    /**
     * Host role column index
     */
    private static final int   COL_CONFIG_HOST_ROLE = 1;
    
    /**
     * Host IP column index
     */
    private static final int   COL_CONFIG_HOST_IP = 2;
    
    /**
     * Host network interface column index
     */
    private static final int   COL_CONFIG_HOST_NetworkInterface = 3;
    /**
     * Host gateway column index
     */
    private static final int   COL_CONFIG_HOST_GATEWAY = 4;
    
    /**
     * Host Name column identifier
     */
    private static final String	COL_IDF_CONFIG_HOST_NAME = "BMRConfigHostName";

    /**
     * Host Role column identifier
     */
    private static final String	COL_IDF_CONFIG_HOST_ROLE = "BMRConfigHostRole";
    
    /**
     * Host IP column identifier
     */
    private static final String	COL_IDF_CONFIG_HOST_IP = "BMRConfigHostIPAddr";
    
    /**
     * Host network interface column identifier
     */
    private static final String	COL_IDF_CONFIG_HOST_NetworkInterface = "BMRConfigHostNetworkInterface";

    /**
     * Host gateway column identifier
     */
    private static final String	COL_IDF_CONFIG_HOST_GATEWAY = "BMRConfigHostGateway";
    
    /**
     * Identifier for the host model.
     */
    private  static final String BMR_CONFIG_HOST_TABLE_MODEL_IDENTIFIER = 
    "BMRConfigHostTableModelIdentifier"; 
    
    private static final ImageIcon HOSTS_ICON = new ImageIcon(URL_GF_HostsToUse);
    protected Bmr bmr;

    public HostsToUseTableModel(){        
    }
    /**
     * Updates the model with the argument HostList vector.  Builds the
     * model and tells the view to refresh.
     */
    public void updateModel(Bmr bmr) {
    	// The model gets a filtered copy of the list. A null host list gives an empty model, not
    	// an error.
    	ArrayList hostList = new ArrayList();
    	if (bmr.m_vHostList != null){
    	    for (int i=0;i<bmr.m_vHostList.size();i++){
    		HostList host = (HostList) bmr.m_vHostList.get(i);
    		// hosts with role 4 are not listed
    		if (host.getRole() == 4)
    		    continue;
    		hostList.add(host);
    	    }
    	}
        // bmr is assigned only after the rows are set. A cell read during this call still sees the
        // previous configuration, which is null the first time, so the interface cell is empty.
        updateModel(hostList);
        this.bmr= bmr;
    } // public void updateModel(...)

    /**
     * getValueAt - returns the Object containing the data to be put in the table
     * corresponding to its row and column values
     */
    public Object getValueAt(int row, int column) {
	// Rows are the HostList entries kept by updateModel, with role 4 already dropped.
	HostList st = (HostList) m_label.elementAt(row);
	switch (column) {
	case COL_CONFIG_HOST_NAME:
	    return st.getName();        
	case COL_CONFIG_HOST_ROLE:
	    // The role text is wrapped as a CollatableString to match getColumnClass for this column.
	    return getCollatableString(BMRConstants.getHostRoleString(st.getRole()));
	case COL_CONFIG_HOST_IP:
	    // Unlike the routes model, zero addresses are converted here rather than shown as empty
	    // cells.
	    return Utilities.getIPString(st.getIPAddress());
	case COL_CONFIG_HOST_GATEWAY:	
	    return Utilities.getIPString(st.getGateway());
	case COL_CONFIG_HOST_NetworkInterface:
    	    // With no configuration, or no interface found for the host id, an empty string is
    	    // returned instead of null.
    	    NetworkInterface netP=null;
    	    if (bmr != null)
    		netP = VolFind.findNetworkInterfaceForWindowsDNSHost(bmr, st.getId());
    	    if (netP == null) return "";
    	    return netP.getName();
	}
	// Column indexes outside the five constants give null.
	return null;
    }
    

    /**
     * The role column holds CollatableString values so that it sorts
     * by the displayed role text.
     */
    public Class getColumnClass(int c) {
	// The literal 1 is COL_CONFIG_HOST_ROLE; change both if the columns are reordered.
	if (c == 1) {
	    return CollatableString.class;
	} else {
	    return super.getColumnClass(c);
	}
    }

    /**
     * getColumnCount returns the number of columns which have entries
     */
    public int getColumnCount() {
        return s_columnNames.length;
    }

    /**
     * getColumnName() - returns the name of the column
     */
    public String getColumnName(int column) {
        // column must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
        return s_columnNames[column];
    }
    
	public javax.swing.Icon getSmallIcon(int row) {
            return HOSTS_ICON;
	}

    public String getColumnIdentifier(int columnIndex){
        switch(columnIndex){
            case COL_CONFIG_HOST_NAME:
                return COL_IDF_CONFIG_HOST_NAME;
            case COL_CONFIG_HOST_ROLE:
                return COL_IDF_CONFIG_HOST_ROLE;
            case COL_CONFIG_HOST_IP:
                return COL_IDF_CONFIG_HOST_IP;
            case COL_CONFIG_HOST_NetworkInterface:
                return COL_IDF_CONFIG_HOST_NetworkInterface;
            case COL_CONFIG_HOST_GATEWAY:
                return COL_IDF_CONFIG_HOST_GATEWAY;
            default:
                return null;
        }
    }
    
    public String getModelIdentifier(){
        return BMR_CONFIG_HOST_TABLE_MODEL_IDENTIFIER;
    }
}
