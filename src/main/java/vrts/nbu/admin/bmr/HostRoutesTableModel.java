package vrts.nbu.admin.bmr;

import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.NetworkInterface;

//////////////////////////////////////////////////////////////////////////////
//
//                  HostRoutesTableModel.java
//
//////////////////////////////////////////////////////////////////////////////
/**
 * This class is the table model implementation for Host Routes Summary
 * containing the list of entries of the Gateway Objects for this host. 
 */
public class HostRoutesTableModel extends BMRBaseTableModel {
  /**
   * Column names 
   */
  private static final String[]  s_columnNames = { CH_Destination, 
  	CH_Gateway, CH_NetworkMask, CH_Metric, CH_Interface};

  /**
   * Destination column index 
   */
  private static final int	COL_CONFIG_ROUTE_DESTINATION = 0;

  /**
   * Gateway column index 
   */
  private static final int	COL_CONFIG_ROUTE_GATEWAY = 1;

  /**
   * NetworkMask column index 
   */
  private static final int	COL_CONFIG_ROUTE_NETMASK = 2;

  /**
   * Metric column index 
   */
  private static final int	COL_CONFIG_ROUTE_METRIC = 3;

  /**
   * Interface column index 
   */
  private static final int	COL_CONFIG_ROUTE_INTERFACE = 4;

  /**
   * Destination column identifier 
   */
  private static final String	COL_IDF_DESTINATION = "BMRConfigRouteDestination";

  /**
   * Gateway column identifier  
   */
  private static final String	COL_IDF_GATEWAY = "BMRConfigRouteGateway";
  
  /**
   * NetworkMask column identifier 
   */     
  private static final String	COL_IDF_NETMASK = "BMRConfigRouteNetMask";

  /**
   * Metric column identifier 
   */
  private static final String	COL_IDF_METRIC = "BMRConfigRouteMetric";

  /**
   * Interface column identifier 
   */
  private static final String	COL_IDF_INTERFACE = "BMRConfigRouteInterface";

  /**
   * Identifier for the routes model.
   */
  private  static final String BMR_CONFIG_ROUTE_TABLE_MODEL_IDENTIFIER = 
  	"BMRConfigRouteTableModelIdentifier";

  // configuration the routes and network interfaces are read from
  private Bmr m_bmr =null;

  /**
   * One icon instance is shared by every row and every model instance; getSmallIcon ignores the
   * row.
   */
  private static final ImageIcon	m_icoRoute = 
  	new ImageIcon(URL_GF_NetworkRoutes);

  public HostRoutesTableModel(){
  }
  
  public String getModelIdentifier(){
    return BMR_CONFIG_ROUTE_TABLE_MODEL_IDENTIFIER;
  }
  
  /**
   * updateModel - updates the model with the argument strings 
   */
  public void updateModel( Bmr p_bmr ) {
    // m_bmr must be stored before the rows are replaced, because the interface column reads
    // m_bmr.m_vNetworkInterface. p_bmr must not be null.
    m_bmr = p_bmr;
    updateModel( m_bmr.m_vGateway );

  } // public void updateModel(...)


  /**
   * getValueAt - returns the Object containing the data to be put in the table
   * corresponding to its row and column values
   */
  public Object getValueAt( int rowIndex, int columnIndex ) {
    // Fixme - need not get the host routes object all the time
    Gateway gw = (Gateway)m_label.elementAt(rowIndex);

    // Each row is a Gateway from m_label, and the column indexes follow the order of
    // s_columnNames.
    switch (columnIndex) {
    case COL_CONFIG_ROUTE_DESTINATION:
	// A zero address is shown as an empty cell rather than converted to dotted text. The gateway
	// and mask columns below do the same.
	if( gw.getDestNetwork() == 0 )
	    return null;
	else	
	    return Utilities.getIPString(gw.getDestNetwork());
    case COL_CONFIG_ROUTE_GATEWAY:
	if( gw.getIpAddress() == 0 )
	    return null;
	else
	    return Utilities.getIPString(gw.getIpAddress());
    case COL_CONFIG_ROUTE_NETMASK:
	if( gw.getDestNetmask() == 0 )
	    return null;
	else
	    return Utilities.getIPString(gw.getDestNetmask());
    case COL_CONFIG_ROUTE_METRIC:
	return gw.getMetric();
    case COL_CONFIG_ROUTE_INTERFACE:
	// The interface is looked up by id in the configuration's interface list. This needs
	// updateModel(Bmr) to have run first, and an id with no match gives an empty cell.
	NetworkInterface pNi = (NetworkInterface)Bmr.getObjectById(
	    m_bmr.m_vNetworkInterface, gw.getNetworkInterfaceId());
	if( pNi != null )
    	    return pNi.getName();
	else
	    return null;
    default:
	return null;
    }

  }  // public Object getValueAt(...)

  public javax.swing.Icon getSmallIcon(int row) {
      return m_icoRoute;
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

    public String getColumnIdentifier(int columnIndex) {
    // Identifiers use the same indexes as getValueAt, so a column must be renumbered in both
    // places together.
    switch (columnIndex) {
    case COL_CONFIG_ROUTE_DESTINATION:
	return COL_IDF_DESTINATION;
    case COL_CONFIG_ROUTE_GATEWAY:
	return COL_IDF_GATEWAY;
    case COL_CONFIG_ROUTE_NETMASK:
	return COL_IDF_NETMASK;
    case COL_CONFIG_ROUTE_METRIC:
	return COL_IDF_METRIC;
    case COL_CONFIG_ROUTE_INTERFACE:
	return COL_IDF_INTERFACE;
    default:
	return null;
    }

  }

} // public class HostRoutesTableModel extends BMRBaseTableModel
