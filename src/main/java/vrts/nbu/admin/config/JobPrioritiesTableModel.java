package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.utilities.CollatableString;

/**
 * One row per job type: column 0 is the job type text from JOB_TEXT, column 1 its priority.
 */
public class JobPrioritiesTableModel 
	extends AbstractTableModel
	implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
	{


/** Constructs the model using the PropertyManager of the given HPD.*/

public JobPrioritiesTableModel(HPD hpd)
	{
	
	pm = hpd.getPropertyManager();
	}


/**
 * Appends rows for every host from "<host>.JOB_PRIORITY" and does not clear first, so callers
 * reset before calling.
 */
public void initialize() 
	{
	StringTokenizer tokens;
	StringTokenizer jobPriorities;
	
	Enumeration list = pm.getHostNamesEnum();		
	while (list.hasMoreElements()) 
		{
		String hostname = (String)list.nextElement();
		String priorityString = 
		pm.getProperty(hostname + "." + "JOB_PRIORITY");
		// Each tab field is a space-separated list of priorities whose position is the job type,
		// restarting at 0 for each field. For example, "\t10 20 30" yields rows (0,10), (1,20) and
		// (2,30).
		tokens = new StringTokenizer(priorityString, "\t");
		int jobpri = 0 ;			
		while (tokens.hasMoreTokens()) 
			{
			jobPriorities = new StringTokenizer(tokens.nextToken()," ");
			jobpri = Integer.parseInt("0");
			while (jobPriorities.hasMoreTokens())
				{
				// At most 19 priorities per field are read (job types 0 to 18); later tokens in
				// that field are skipped.
				if (jobpri > 18) break;
				// A non-numeric token makes Integer.parseInt throw NumberFormatException, and rows
				// added so far stay in place.
				JobPriorityInfo info = new JobPriorityInfo(jobpri,Integer.parseInt(jobPriorities.nextToken()));
				dataVector.add(info);
				jobpri++;
				}
			}
		}	
	    fireTableDataChanged();
	}

/** Replaces the rows of the model with the given list. */

public void setData(ArrayList list)
	{
    	// The list is kept, not copied, so a later reset clears the caller's list too.
    	dataVector = list;
	}

/** Resets the data model table to BLANK! */

public void reset()
	{
	dataVector.clear();
	}

/** Return object associated with the row in given table*/
public Object getRowObject( int row )
	{
	return dataVector.get(row);
	}

public Object getRowKey( int row )
	{
	return (new Integer(row));
	}


/** Returns the number of rows in the table. */
public int getRowCount() 
	{
    	return dataVector == null ? 0 : dataVector.size();
	}

/** Returns the number of columns in the table. */

public int getColumnCount() 
	{
    	return columnNames.length;
	}

/** Returns the name of the column. */

public String getColumnName(int column) 
	{
    	return columnNames[column];
	}


/** Returns the Class of the column. */

public Class getColumnClass(int column) 
	{
    	if (column == 0)
		return CollatableString.class;
	else
		return Number.class;
	}

/** Sets the new value for the cell in row, column.
* @param jobpri used to set the value for the cell.
* @param row is the row in the data model.
* @param col is the column in the data model.
*/

public void setValueAt(Integer jobpri, int row, int col) 
	{
	// This takes an Integer, so it overloads rather than overrides setValueAt(Object,int,int);
	// only callers passing an Integer reach it. Only column 1 is changed and no event is fired, so
	// the caller refreshes the table.
	JobPriorityInfo info = (JobPriorityInfo)dataVector.get(row);
	switch (col) 
		{
			case 1: info.setPriority(jobpri.intValue());
			break;
		}
	}

/** Returns the flag indicating whether the cells are editable or not. Default is false.*/

public boolean isCellEditable( int row, int col)
	{
	// Cells are never edited in place; priority changes come from the spinner in JobPriorities.
	return false;
	}


/** Returns the identifier for this model. */

public String getModelIdentifier()
	{
	return("JobPrioritiesTable");
	}


/** Returns the value for the cell identified by the row and column. */

public Object getValueAt(int row, int col) 
	{
	String value = " ";
	Integer colValue = null;

	// Rows past the end, and columns other than 0 and 1, give null.
	if (row < getRowCount())
		{
		JobPriorityInfo info = (JobPriorityInfo)dataVector.get(row);

		switch (col) 
			{
			case 0: value = JOB_TEXT[info.getJobType()];
				return(value);
			case 1: colValue = new Integer(info.getPriority());
				return(colValue);
			}
		}
	return null;
	}
    
/** Returns the column Identifier, or null if the column is not known.*/

public String getColumnIdentifier(int column)
	{
	switch(column)
		{
		case 0:
			return(CH_JobType);

		case 1:
			return(CH_JobPriority);
		}
	return(null);
	}

/**
 * Pairs a job type, used as an index into JOB_TEXT, with its priority.
 */
class JobPriorityInfo
{

	JobPriorityInfo(int jobType,int jobpriority) 
	{
		m_jobType = jobType;
		m_priority = jobpriority;
	}	
	public int getJobType() 
	{
		return m_jobType;
	}
	public int getPriority() 
	{
		return m_priority;
	}
	public void setPriority(int jobpri) 
	{
		m_priority = jobpri;		 
	}
	private int m_jobType;
	private int m_priority;
}

/** Private data*/
private PropertyManager pm					= null;
private String[] columnNames				= 
{ 
  CH_JobType, CH_JobPriority
};

private java.util.ArrayList dataVector 		= 
  new java.util.ArrayList();

}
