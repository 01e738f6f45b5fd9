/*
 * getColumnName looks the header up in a one-entry array, so only column 0 is expected.
 */
package vrts.nbu.admin.support.common;

public class SelectedMediaServerTableModel extends HostTableModel {
	
	private static final String[] COLUMN_NAMES = { CH_Selected_MediaServers };

	public String getColumnName(int col)
    {
        return COLUMN_NAMES[col];
    }
}
