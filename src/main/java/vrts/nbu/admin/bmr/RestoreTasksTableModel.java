/*
 * Shows restore tasks, restore logs, discover tasks and discover logs together as rows of one
 * table with nine columns. updateModel merges the four lists from a Bmr snapshot into a single
 * Vector. getValueAt picks each cell by column and then by the row object's runtime type, and
 * getSmallIcon picks a state icon the same way. A cell that does not apply to a row's type yields
 * null, for example End Time on a live task or Operation on a log.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;

/**
 * <b>About this Class</b><br>
 * The Model class which gives tabular view of the BMR Restore tasks panel.
 * It has nine columns - Client, Configuration, Shared Resource Tree, State,
 * Operation, Status, Start Time, End Time and Type.
 */
public class RestoreTasksTableModel extends BMRBaseTableModel
{
	/**
	 * The array order must match the COL_ constants below, since both getColumnName and getValueAt
	 * index by the same number.
	 */
	private static final String[] s_columnNames = { CH_Client, CH_Configuration, CH_SharedResourceTree, CH_State, CH_Operation, CH_Status, CH_StartTime, CH_EndTime, CH_Type };
    public static final int COL_CLIENT = 0;
    public static final int COL_CONFIG = 1;
    public static final int COL_SRT = 2;
    private static final int COL_STATE = 3;
	private static final int COL_OPER = 4;
	private static final int COL_STATUS = 5;
	private static final int COL_START_TIME = 6;
	private static final int COL_END_TIME = 7;
	private static final int COL_TYPE = 8;

	private static final String COL_IDF_CLIENT = "BMRRT_ClientName";
	private static final String COL_IDF_CONFIG = "BMRRT_ConfigName";
	private static final String COL_IDF_SRT = "BMRRT_SRTName";
	private static final String COL_IDF_STATE = "BMRRT_State";
	private static final String COL_IDF_OPER = "BMRRT_Operation";
	private static final String COL_IDF_STATUS = "BMRRT_Status";
	private static final String COL_IDF_START_TIME = "BMRRT_StartTime";
	private static final String COL_IDF_END_TIME = "BMRRT_EndTime";
	private static final String COL_IDF_TYPE = "BMRRT_Type";

	private static final String BMR_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER = "BMRRestoreTasksTable";

	/**
	 * The icons are built once per model and returned for every matching row, instead of being
	 * created on each call.
	 */
	private ImageIcon m_icoQueued = new ImageIcon(URL_Gs_Job_State_Queued);
	private ImageIcon m_icoActive = new ImageIcon(URL_Gs_Job_State_Active);
	private ImageIcon m_icoSuccess = new ImageIcon(URL_Gs_Job_State_Success);
	private ImageIcon m_icoFailed = new ImageIcon(URL_Gs_Job_State_Failed);
	private ImageIcon m_icoWaiting = new ImageIcon(URL_GF_Job_State_Waiting);
	private ImageIcon m_icoEditing = new ImageIcon(URL_GF_Job_State_Editing);

	public void updateModel( Bmr completeTasksInfo )
	{
		// Rows are appended in a fixed order: restore tasks, restore logs, discover tasks, then
		// discover logs. The merged list is then handed to the Vector overload.
		Vector vctRestoreTasks = new Vector( );

		vctRestoreTasks.addAll( completeTasksInfo.m_vRestoreTask );
		vctRestoreTasks.addAll( completeTasksInfo.m_vRestoreTaskLog );
		vctRestoreTasks.addAll( completeTasksInfo.m_vDiscoverTask );
		vctRestoreTasks.addAll( completeTasksInfo.m_vDiscoverTaskLog );

		updateModel( vctRestoreTasks );
	}//updateModel

	/**
	 * Reads the row object at the given index of m_label. Client, configuration and SRT come from
	 * RestoreOptions or DiscoverOptions, which covers both tasks and logs. An unknown column or
	 * type returns null.
	 */
	public Object getValueAt( int row, int col )
	{
		Object objVal = null;
		Object o = m_label.elementAt( row );

		switch( col )
		{
			case COL_CLIENT:
			{
				if( o instanceof RestoreOptions )
				{
					objVal = ((RestoreOptions)o).getClientName( );
				}
				else if( o instanceof DiscoverOptions )
				{
					objVal = ((DiscoverOptions)o).getClientName( );
				}
				break;
			}

			case COL_CONFIG:
			{
				if( o instanceof RestoreOptions )
				{
					objVal = ((RestoreOptions)o).getConfigName( );
				}
				else if( o instanceof DiscoverOptions )
				{
					objVal = ((DiscoverOptions)o).getConfigName( );
				}
				break;
			}

			case COL_SRT:
			{
				if( o instanceof RestoreOptions )
				{
					objVal = ((RestoreOptions)o).getSrtName( );
				}
				else if( o instanceof DiscoverOptions )
				{
					objVal = ((DiscoverOptions)o).getSrtName( );
				}
				break;
			}

			case COL_STATE:
			{
				if( o instanceof RestoreTask )
				{
					objVal = BMRConstants.getTaskStateString( ((RestoreTask)o).getState( ) );
				}
				else if( o instanceof RestoreTaskLog )
				{
					objVal = BMRConstants.getTaskStateString( ((RestoreTaskLog)o).getState( ) );
				}
				else if( o instanceof DiscoverTask )
				{
					objVal = BMRConstants.getTaskStateString( ((DiscoverTask)o).getState( ) );
				}
				else if( o instanceof DiscoverTaskLog )
				{
					objVal = BMRConstants.getTaskStateString( ((DiscoverTaskLog)o).getState( ) );
				}
				break;
			}

			// Only live tasks have an operation, so log rows leave this cell null.
			case COL_OPER:
			{
				if( o instanceof RestoreTask )
				{
					objVal = BMRConstants.getOperationalStateString( ((RestoreTask)o).getOperation( ) );
				}
				else if( o instanceof DiscoverTask )
				{
					objVal = BMRConstants.getOperationalStateString( ((DiscoverTask)o).getOperation( ) );
				}
				break;
			}

			case COL_STATUS:
			{
				// Only log rows have a status; it is boxed as an Integer rather than turned into
				// text.
				if( o instanceof RestoreTaskLog )
				{
					objVal = new Integer( ((RestoreTaskLog)o).getStatus( ) );
				}
				else if( o instanceof DiscoverTaskLog )
				{
					objVal = new Integer( ((DiscoverTaskLog)o).getStatus( ) );
				}
				break;
			}

			case COL_START_TIME:
			{
				Date dt = null;

				if( o instanceof RestoreOptions )
				{
					// The create time is in seconds, so 1500 becomes new Date(1,500,000) in
					// milliseconds; 1000L keeps the arithmetic in long.
					dt = new Date( ((RestoreOptions)o).getCreateTime( ) * 1000L );
				}
				else if( o instanceof DiscoverOptions )
				{
					dt = new Date( ((DiscoverOptions)o).getCreateTime( ) * 1000L );
				}

				objVal = dt;
				break;
			}

			case COL_END_TIME:
			{
				// Only log rows have an end time, so live task rows return a null Date.
				Date dt = null;

				if( o instanceof RestoreTaskLog )
				{
					dt = new Date( ((RestoreTaskLog)o).getEndTime( ) * 1000L );
				}
				else if( o instanceof DiscoverTaskLog )
				{
					dt = new Date( ((DiscoverTaskLog)o).getEndTime( ) * 1000L );
				}

				objVal = dt;
				break;
			}

			case COL_TYPE:
			{
				// run mode: 1 for restore tasks, 2 for discover tasks
				int nRunMode = 0;

				if( o instanceof RestoreOptions )
				{
					nRunMode =  1;
				}
				else if( o instanceof DiscoverOptions )
				{
					nRunMode = 2;
				}

				// A row that is neither restore nor discover passes 0 to the run-mode lookup.
				objVal = BMRConstants.getRestoreTaskRunModeString( nRunMode );
				break;
			}
		}

		return objVal;
	}//getValueAt

	public int getColumnCount( )
	{
		return s_columnNames.length;
	}//getColumnCount

	public String getColumnName( int col )
	{
		return s_columnNames[col];
	}//getColumnName

	/**
	 * Live tasks map state 1 to queued, 2 to active, 4 to waiting and 5 to editing. For logs,
	 * status 0 gives success and any other status gives failed.
	 */
	public Icon getSmallIcon( int row )
	{
		Object objBMRTask = getRowObject( row );

		//--------------------------------------------------
		if( objBMRTask instanceof RestoreTask )
		{
			if( ((RestoreTask)objBMRTask).getState( ) == 1 )
			{
				return m_icoQueued;
			}
			else if( ((RestoreTask)objBMRTask).getState( ) == 2 )
			{
				return m_icoActive;
			}
			else if( ((RestoreTask)objBMRTask).getState( ) == 4 )
			{
				return m_icoWaiting;
			}
			else if( ((RestoreTask)objBMRTask).getState( ) == 5 )
			{
				return m_icoEditing;
			}
			else if( ((RestoreTask)objBMRTask).getState( ) == 3 )
			{
				// State 3 gets the failed icon only when the operation is 14; otherwise it falls
				// through to the generic icon at the end.
				if( ((RestoreTask)objBMRTask).getOperation( ) == 14 )
				{
					return m_icoFailed;
				}
			}
		}
		//--------------------------------------------------
		else if( objBMRTask instanceof RestoreTaskLog )
		{
			if( ((RestoreTaskLog)objBMRTask).getStatus( ) == 0 )
			{
				return m_icoSuccess;
			}
			else
			{
				return m_icoFailed;
			}
		}
		//--------------------------------------------------
		else if( objBMRTask instanceof DiscoverTask )
		{
			if( ((DiscoverTask)objBMRTask).getState( ) == 1 )
			{
				return m_icoQueued;
			}
			else if( ((DiscoverTask)objBMRTask).getState( ) == 2 )
			{
				return m_icoActive;
			}
			else if( ((DiscoverTask)objBMRTask).getState( ) == 4 )
			{
				return m_icoWaiting;
			}
			else if( ((DiscoverTask)objBMRTask).getState( ) == 5 )
			{
				return m_icoEditing;
			}
			else if( ((DiscoverTask)objBMRTask).getState( ) == 3 )
			{
				if( ((DiscoverTask)objBMRTask).getOperation( ) == 14 )
				{
					return m_icoFailed;
				}
			}
		}
		//--------------------------------------------------
		else if( objBMRTask instanceof DiscoverTaskLog )
		{
			if( ((DiscoverTaskLog)objBMRTask).getStatus( ) == 0 )
			{
				return m_icoSuccess;
			}
			else
			{
				return m_icoFailed;
			}
		}

		// This is reached by unmatched states and unknown row types, and it builds a new ImageIcon
		// on each call.
		return new ImageIcon( URL_GF_RestoreTasks );
	}//getSmallIcon

	public String getColumnIdentifier( int col )
	{
		switch( col )
		{
			case COL_CLIENT:
			{
				return COL_IDF_CLIENT;
			}
			case COL_CONFIG:
			{
				return COL_IDF_CONFIG;
			}
			case COL_SRT:
			{
				return COL_IDF_SRT;
			}
			case COL_STATE:
			{
				return COL_IDF_STATE;
			}
			case COL_OPER:
			{
				return COL_IDF_OPER;
			}
			case COL_STATUS:
			{
				return COL_IDF_STATUS;
			}
			case COL_START_TIME:
			{
				return COL_IDF_START_TIME;
			}
			case COL_END_TIME:
			{
				return COL_IDF_END_TIME;
			}
			case COL_TYPE:
			{
				return COL_IDF_TYPE;
			}
		}

		return null;
	}//getColumnIdentifier

	public String getModelIdentifier( )
	{
		return BMR_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER;
	}//getModelIdentifier

	/**
	 * Reporting Date for the two time columns lets the table render and compare them as dates,
	 * which fits getValueAt returning Date objects there. Every other column keeps the base class
	 * answer.
	 */
	public Class getColumnClass( int col )
	{
		Class vlClass = null;

		switch( col )
		{

			case COL_START_TIME:
			case COL_END_TIME:
			{
				vlClass = java.util.Date.class;
				break;
			}

			default:
			{
				vlClass = super.getColumnClass( col );
				break;
			}
		}

		return vlClass;
	}//getColumnClass

}// RestoreTasksTableModel
