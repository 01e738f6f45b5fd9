/*
 * Presents search results as a five-column table whose cells all come from the RestoreInfoObject
 * stored in each row of the inherited data_ array: the object itself, its display size, two
 * timestamps and a path. Column headers are localized labels. The unlocalized column IDs and the
 * model identifier serve the multi-view interfaces. A PC flag set through setPC decides whether
 * the path column is converted to PC form before it is shown. All the column lookups assume a
 * model-side index from 0 to 4.
 */
package vrts.nbu.client.JBP;

import java.util.Date;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

class FindFilesTableModel extends RestoreTableModel
	implements	VMultiViewModel,
			VMultiViewIconModel,
			LocalizedConstants {

	protected static final int COL_FIND_NAME	= 0;
	protected static final int COL_FIND_SIZE	= 1;
	protected static final int COL_FIND_BDATE	= 2;
	protected static final int COL_FIND_MOD		= 3;
	protected static final int COL_FIND_PATH	= 4;
	protected static final int NUM_FIND_COLUMNS	= 5;
	/**
	 * Indexed by the COL_FIND_* constants, so position 0 must stay the name column and so on. The
	 * same holds for columnHeaders and columnClasses.
	 */
	private static String [] columnIDs = new String [NUM_FIND_COLUMNS];
	static
	{
		columnIDs[0]="CH_FIND_NAME";
		columnIDs[1]="CH_FIND_SIZE";
		columnIDs[2]="CH_FIND_BDATE";
		columnIDs[3]="CH_FIND_MOD";
		columnIDs[4]="CH_FIND_PATH";
	}
	private static String [] columnHeaders = new String [NUM_FIND_COLUMNS];
	static
	{
	    columnHeaders[0]=LAB_NAME_C;
	    columnHeaders[1]=LAB_SIZE_C;
	    columnHeaders[2]=LAB_BDATE_C;
	    columnHeaders[3]=LAB_MOD_C;
	    columnHeaders[4]=LAB_PATH_C;
	}
	private static Class [] columnClasses = new Class [NUM_FIND_COLUMNS];
	static
	{
	    columnClasses[0]=RestoreInfoObject.class;
	    columnClasses[1]=FileSize.class;
	    columnClasses[2]=Date.class;
	    columnClasses[3]=Date.class;
	    columnClasses[4]=String.class;
	}

	private boolean isPC_ = false;

	public FindFilesTableModel()
	{
	}

	public void setPC(boolean isPC)
	{
		isPC_ = isPC;
	}

	public int getColumnCount()
	{
	    return NUM_FIND_COLUMNS;
	}

	public String getColumnName(int col)
	{
	    return columnHeaders[col];
	}

	public Object getValueAt(int row, int col)
	{
	    // Each element of data_ is assumed to be a RestoreInfoObject, so any other type fails this
	    // cast.
	    RestoreInfoObject rio = (RestoreInfoObject)data_[row];
	    switch (col) {
		case COL_FIND_NAME:
		    return rio;
		case COL_FIND_SIZE:
		    return rio.m_displayFileSize;
		case COL_FIND_BDATE:
		    // The raw timestamp is scaled by 1000 into the milliseconds Date expects, so a raw
		    // value of 1000 becomes 1,000,000 ms.
		    return new Date(rio.m_rawBackedUp.longValue() * 1000L);
		case COL_FIND_MOD:
		    return new Date(rio.m_rawModified.longValue() * 1000L);
		case COL_FIND_PATH:
			String path;
			// The PC conversion runs first. Exchange objects are then converted again from the
			// result, so they get both conversions.
			if(isPC_) {
				path = FileUtil.getPCPath(rio.m_path);
			}
			else {
				path = rio.m_path;
			}
			if(rio instanceof ExchangeDirectoryObject ||
			   rio instanceof ExchangeMessageObject)
			{
				path = FileUtil.ExchangeToUnixName(path);
			}
		    return path;
		default:
		    return "";
	    }
	}


	public Class getColumnClass(int columnIndex)
	{
		return columnClasses[columnIndex];
	}

	/**
	 *	Gets the model identifier.
	 *	@return The model identifier.
	 */
	public String getModelIdentifier()
	{
		return "FindFilesTableModel";
	}


	/**
	 *	Gets the unlocalized column identifier.
	 *	@param Specifies the specified column of the model, as indicated
	 * 	by the index. This is a model-side index.
	 *	@return The column identifier, not translated.
	 */
	public String getColumnIdentifier(int column)
	{
		return columnIDs[column];
	}

}
