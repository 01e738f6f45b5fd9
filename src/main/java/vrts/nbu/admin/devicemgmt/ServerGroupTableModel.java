/*
 * Supplies rows of ServerGroupInfo to a table with four string columns: name, type, state and
 * description. Type and state are turned into display text through ServerGroupHelper, and every
 * row shows the same icon. setData replaces the whole array and notifies listeners of the change.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public class ServerGroupTableModel
	extends
		BaseInfoTableModel
	implements
		LocalizedConstants,
		DeviceMgmtConstants
{

    /**
     * Null until setData is called; getRowCount treats null as zero rows, but the row accessors
     * index the array directly and need a non-null array and an in-range row.
     */
    private ServerGroupInfo[] serverGroupInfo=null;
    /**
     * Static, so the icon is loaded once and shared by every instance and row.
     */
    private static final ImageLoader imageLoader_= new ImageLoader();
    private static final ImageIcon smallImage_= new ImageIcon(
        imageLoader_.getImage( GFs_Server_Groups, new CommonLabel() ) );

    public void setData( ServerGroupInfo[] serverGroupInfo )
    {
        this.serverGroupInfo = serverGroupInfo;
        fireTableDataChanged();
    }

    public Icon getSmallIcon( int rowIndex )
    {
        return smallImage_;
    }
    public Icon getLargeIcon( int rowIndex )
    {
        return getSmallIcon( rowIndex );
    }
    public Object getRowKey( int rowIndex )
    {
        return serverGroupInfo[rowIndex].getKey();
    }
	public Object getRowObject( int rowIndex )
    {
		return serverGroupInfo[rowIndex];
	}

    public String getModelIdentifier()
    {
        return "ServerGroupTableModel";
    }

    /**
     * The fixed identifiers and the localized headers share one column order, the same one used by
     * getValueAt.
     */
    public String getColumnIdentifier( int columnIndex )
    {
        return columnIDs[columnIndex];
    }
    public Class getColumnClass( int columnIndex )
    {
        try {
            // every column holds strings
            switch( columnIndex ) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return String.class;
            }
        }
        catch( Exception e ) {
        }
        return Object.class;
    }
    public int getColumnCount()
    {
        return columnIDs.length;
    }
    public int getRowCount()
    {
        if (serverGroupInfo==null)
          return 0;
        return serverGroupInfo.length;
    }
    public String getColumnName( int columnIndex )
    {
        return columnHeaders[columnIndex];
    }

    /**
     * For example a state of ACTIVE shows the active text, while any other state shows the
     * inactive text.
     */
    public Object getValueAt( int rowIndex, int columnIndex )
    {
        switch ( columnIndex )
        {
            case 0:
            {
                return getCollatableString ( serverGroupInfo[rowIndex].getServerGroupName() );
            } 
            case 1:
                return getCollatableString (ServerGroupHelper.getGroupType(serverGroupInfo[rowIndex].getServerGroupType()));
            
            case 2:
                return getCollatableString (ServerGroupHelper.getStateTypeStr(serverGroupInfo[rowIndex].getState()));
                
            case 3:
                return getCollatableString (serverGroupInfo[rowIndex].getDescription());
            default:
                return "";
        }
    }

    /**
     * Plain identifiers that do not change with the language, unlike the headers below.
     */
    private static String[] columnIDs = new String[4];
        static {
            columnIDs[0] = "CH_Server_Group_Name";
            columnIDs[1] = "CH_Server_Group_Type";
            columnIDs[2] = "CH_State";
            columnIDs[3] = "CH_Description";
        }

    private static String[] columnHeaders = new String[4];
        static {
            columnHeaders[0] = CH_Server_Group_Name;
            columnHeaders[1] = CH_Server_Group_Type;
            columnHeaders[2] = CH_State;
            columnHeaders[3] = CH_Description;
        }

}
