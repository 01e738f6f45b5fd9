package vrts.nbu.admin.support.common;

/** 
 * Defines the table model for the media server selection 
 */
 public class AvailableMediaServerTableModel extends HostTableModel
{
	private static final String[] COLUMN_NAMES = 
	{
		CH_Available_MediaServers,
	};
	
	/**
     * Returns name of the column at the specified index in the view.
     *
     * @param column index of column
     * @return the name of the column
     */
    public String getColumnName(int column) 
	{
        // Only index 0 exists, matching the single column of HostTableModel; any other index
        // throws ArrayIndexOutOfBoundsException.
        return COLUMN_NAMES[column];    
    }
	
}
