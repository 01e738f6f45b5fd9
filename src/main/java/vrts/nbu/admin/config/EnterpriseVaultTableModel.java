package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

/**
 * Rows are EnterpriseVaultHostData held in dataVector. A model row index is the vector index.
 */
public class EnterpriseVaultTableModel  extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
{


     ///////////////////////////////////////
     // Private data Members
     ///////////////////////////////////////

     private static String[]  columnNames = { CH_Source_Host, CH_Destination_Host};
     private Vector dataVector = new Vector();
     private PropertyManager propertyManager;


     public EnterpriseVaultTableModel( HPD hpd)
     {
	  super();
	  propertyManager = hpd.getPropertyManager();
     }

     public void reset()
     {
	  dataVector.clear();
     }

     /**
      * Appends rows without clearing first, so reset() must come before it, as refreshPanel does.
      * The rows of every host's value are appended.
      */
     public void initialize()
     {
		//initialize the table with the values loaded.
	    Enumeration properties = propertyManager.getHostNamesEnum();
	    while(properties.hasMoreElements())
	    {
		 String host = (String)properties.nextElement();
		 String value = propertyManager.getProperty(host + "." + "ENTERPRISE_VAULT_REDIRECT_ALLOWED");
		 // data format: "frontEndHost componentsHost [tab] [front end componentHost] "
		 StringTokenizer entries = new StringTokenizer( value, "\t");
		 while(entries.hasMoreTokens())
		 {
		      EnterpriseVaultHostData m_SHD = new EnterpriseVaultHostData();
		      StringTokenizer entry = new StringTokenizer( entries.nextToken(), " ");
		      m_SHD.setFarmFrontEndHost( entry.nextToken());
		      m_SHD.setFarmComponentHost( entry.nextToken());
		      // add to the table
		      dataVector.addElement( m_SHD);
		 }
	    }
	    fireTableDataChanged( );
     }

      /////////////////////////////////////////////
      // Table model methods
      ////////////////////////////////////////////

     public Object getRowObject(int rowIndex)
     {
	 return dataVector.elementAt(rowIndex);
     }

     public void setRowObject(Object rowObj,int rowIndex)
     {
	  dataVector.setElementAt((EnterpriseVaultHostData)rowObj,rowIndex);
	  fireTableRowsUpdated(rowIndex,rowIndex) ;
     }

     public Object getRowKey(int rowIndex)
     {
	 // The key is the current index, so the keys of later rows shift after a removal.
	 return new Integer(rowIndex);
     }

    /**
     * returns the number of rows in the model.
     */

    public int getRowCount( )
    {
	return (dataVector == null) ? 0 : dataVector.size();
    }

    /**
     * returns the actual data value for the given row and column
     */
     public Object getValueAt( int row, int col)
     {
	 EnterpriseVaultHostData m_SHD = (EnterpriseVaultHostData)dataVector.elementAt( row);
         switch( col)
         {
	     case 0:
		 return m_SHD.getFarmFrontEndHost();
	     case 1:
		 return  m_SHD.getFarmComponentHost();
         }
         return null;
     }

    /**
     * returns the number of columns in the model.
     */
     public int getColumnCount( )
     {
	 return columnNames.length;
     }

    /**
     * returns the name of the specified column.
     */

     public String getColumnName( int col)
     {
	 return columnNames[col];
     }

    /**
     * returns the data type of the specified column.
     */

     public Class getColumnClass( int col)
     {
	 return String.class;
     }


    /**
     * returns true if the specified cell is editable
     */

     public boolean isCellEditable( int row, int col)
     {
	return false;
     }

     /**
      * Fires no event. The caller must call fireTableDataChanged, as the panel does.
      */
     public void addRow( EnterpriseVaultHostData row )
     {
	  dataVector.addElement( row);
     }

     /**
      * Fires no event, and later rows move up by one index.
      */
     public void removeRow( int row)
     {
	  dataVector.removeElementAt( row);
     }

     /**
      * Never reached through cell editing, because isCellEditable always returns false.
      */
     public void setValueAt( Object value, int row, int col)
     {
	  switch( col)
	  {
	      case 0:
		  ((EnterpriseVaultHostData)dataVector.elementAt( row)).setFarmFrontEndHost( (String)value);
		  break;
	      case 1:
		  ((EnterpriseVaultHostData)dataVector.elementAt( row)).setFarmComponentHost( (String)value);
		  break;
	  }
     }

    /**
     * Identifier used to create a key for this table model.
     */

     public String getModelIdentifier( )
     {
	 // Changing this string changes the key for this table model.
	 return "SharePointTable";
     }

    /**
     * The unique identifer for the column within a table..
     */
     public String getColumnIdentifier( int col)
     {
	  switch( col)
	  {
	      case 0:
		  return "FarmFrontEndHost";
	      case 1:
		  return "FarmComponentsHost";
	  }
	  return null;
       }

     /**
      * Linear scan using EnterpriseVaultHostData.equals, so only an exact, case-sensitive match of
      * both hosts counts as a duplicate.
      */
     public boolean isDuplicate( EnterpriseVaultHostData m_SHD)
     {
	  int rowCount = dataVector.size();
	  for(int i = 0; i < rowCount; i++)
	  {
	       Object data = dataVector.elementAt(i);
	       if( m_SHD.equals( data))
	       {
		    return true;
	       }
	  }
	  return false;
     }
}
