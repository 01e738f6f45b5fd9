package vrts.nbu.admin.support.common;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.support.LocalizedConstants;

/** 
 * Defines the generic table model for Host Names 
 */
public class HostTableModel extends AbstractTableModel
	implements LocalizedConstants, VTableModel, VTableEnhancedModel
{
	
	// Column Indices 
    private static final int COL_HOST_NAME         = 0;
    
    /*
    * Number of columns
    */
    private static final int COLUMN_COUNT = 1;
    
	/**
     * This is returned by getModelIdentifier() to identify the table model; the
     * identifier doesn't need to be unique.
     */
    private static final String MODEL_IDENTIFIER = "SelectHost";

    /**
     * The column identifiers of this model.
     */
    private static final String COLUMN_IDENTIFIERS[] =
	{
		"HostName",
    };
	
	/**
	 * getData returns this same Vector, so changes made through it fire no table events.
	 */
	protected Vector<String> m_hostList = null;
	
	/**
     * Creates a new instance of <code>HostTableModel</code>.
     */
    public HostTableModel()
	{	
		m_hostList = new Vector<String>();
    }

    public Vector<String> getData()
	{
		return m_hostList;
    } 
	
	public int getColumnCount()
	{
        return COLUMN_COUNT;
    }
	
	public int getRowCount()
	{
        // Only this method guards against null. The others assume the list exists, which the
        // constructor guarantees.
        if(m_hostList == null)
			return 0;
		return m_hostList.size();
    }
	
	/**
     * Returns the value for the specified cell.
     *
     * @param viewRow Row index. 
     * @param modelCol Column index in model. 
     * @return Value for the cell.
     */
	 
	public String getValueAt(int viewRow, int modelCol)
	{
		// A row outside the list throws ArrayIndexOutOfBoundsException from Vector.get.
		switch (modelCol) {
            case COL_HOST_NAME:
				return m_hostList.get(viewRow);	
						
            default:
                return null;
        }	
	}

	
	/**
   	 * Returns the Class for all cells in the specified column.
     *
     * @param modelCol Index of column.
     */
    public Class getColumnClass(int modelCol)
	{
            return String.class;
    }

	/**
     * Returns the identifier of the column from the model's viewpoint.
     *
     * @param modelCol  Column index within model. 
     * @return String    Column identifier. 
     */
    public String getColumnIdentifier(int modelCol) 
	{
       // Only index 0 is valid.
       return COLUMN_IDENTIFIERS[modelCol];
    }
    
     /**
      * Returns an identifier for the column's model. The Identifier doesn't
      * need to unique. 
	  *
      * @return String  Model Identifier.
      */
    public String getModelIdentifier() 
	{
		return MODEL_IDENTIFIER;
    }
    
     /**
      * Returns the row key for a row.
      *
      * @param viewRow Row index.
      * @return Row key. 
      */
    public Object getRowKey(int viewRow)
	{
        // The row key is the host name itself, so duplicate names give duplicate keys.
        return getValueAt(viewRow, COL_HOST_NAME);
    }

	public Object getRowObject(int row)
	{
        // Out-of-range rows return null instead of throwing, unlike getValueAt.
        if ((row >= 0) && ((row + 1) <= m_hostList.size())) 
		{
           return m_hostList.elementAt(row);
        }
        return null;
    }
	
	 /**
      * Adds a set of rows to the model, skipping null entries.
      * @param hostNames  host names to add.
      */
    public void addRows(String[] hostNames) 
	{
		// A null array is ignored. Null entries are skipped, duplicates are not checked, and one
		// change event covers the whole batch.
		if(hostNames == null)
			return;
		for (int ii = 0; ii < hostNames.length;ii++)
		{
			if (hostNames[ii] != null)
			{
				m_hostList.addElement(hostNames[ii]);
			}
		}
		fireTableDataChanged(); 
    }
	
	 /**
      * Adds a row to the model.
      * @param hostName  host name to add.
      */
    public void addRow(String hostName) 
	{
		if(hostName == null)
		{
			return;
		}
		m_hostList.addElement(hostName);
		fireTableDataChanged(); 
    }
	
	/**
	 * Adds rows to the model 
	 */
	public void addRows(Vector<String> hostNameVect) 
	{
		// A null vector throws NullPointerException. Unlike the array version, null elements are
		// added as they are.
		if(hostNameVect.isEmpty())
			return;
		for(int ii = 0; ii < hostNameVect.size(); ii++)
		{
			m_hostList.addElement(hostNameVect.get(ii));
		}
		fireTableDataChanged(); 
    }
	
	/**
	 * Removes rows from the model
	 */
	 public void removeRows(Vector<String> hostNameVect)
	 {
		if(hostNameVect.isEmpty())
			return;
		for(int ii = 0; ii < hostNameVect.size(); ii++)
		{
			// removeElement drops only the first occurrence of each name.
			m_hostList.removeElement(hostNameVect.get(ii));
		}
		fireTableDataChanged(); 
	 }
	 
	/**
      * Removes row from the model
      * @param hostName  String with host Name.
      */
	  
	public void removeRow(String hostName)
	{
		if(hostName == null)
			return;
		// The change event fires even when the name was not present.
		m_hostList.removeElement(hostName);
		fireTableDataChanged(); 
	}
	
	/**
      * Removes row from the model
      * @param index  Integer with index of the host to be removed
      */
	public void removeRow(int index)
	{
		int hostListSize = m_hostList.size();

        if((index < 0) || (index >= hostListSize)) 
		{
            return;
        }

        m_hostList.removeElementAt(index);
        fireTableDataChanged(); 
	}
	 
	/**
     * Removes all the rows from the model
     */
    public void removeAllRows() 
	{
		int hostListSize = m_hostList.size();

        m_hostList.clear();

        // The event fires only if there were rows to remove.
        if(hostListSize > 0) 
		{
            fireTableDataChanged(); 
        }
    }
	
	public void updateModel(String[] hostArray) 
	{
        // flush any existing nodes
        removeAllRows();

        if(hostArray != null) 
		{
            // Sorts the caller's array in place. A null element makes the sort throw
            // NullPointerException.
            Arrays.sort(hostArray);
			addRows(hostArray);
        }       
    }

    public void updateModel(Vector<String> hostVector) 
	{
        // flush any existing nodes
        removeAllRows();
		if (hostVector == null) 
		{
			return;
		}
		// Unlike the array overload, the vector's order is kept unsorted. Null elements are
		// skipped by addRows.
		String[] hostArray = new String[hostVector.size()];
		hostVector.copyInto(hostArray);
		addRows(hostArray); 
    }
}
