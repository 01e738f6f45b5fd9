/*
 * Shows a list of FTTargetDeviceInfo records as a two-column table, with the server HBA port
 * number and the server LUN id, one row per list element. setData replaces the list and fires a
 * full data-changed event so that attached views reload. Every row accessor casts the list element
 * to FTTargetDeviceInfo, so the list must hold only that type. Each row shares one static icon.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTTargetDeviceInfo;

public class FTMediaServerTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants
{
    /**
     * Kept parallel to columnHeaders; getColumnCount follows this array's length, and getValueAt
     * must have a case for each index.
     */
    private String[] columnIDs = {"CH_ServerHBA", "CH_ServerLUN"}; // NOI18N
    private String[] columnHeaders = { CH_ServerHBA, CH_ServerLUN };
    private ArrayList m_FTTargetDeviceInfo = null;

    public FTMediaServerTableModel()
    {
	// Starts with an empty list, so the row count is zero until setData is called.
	m_FTTargetDeviceInfo = new ArrayList();
    }

    public FTMediaServerTableModel( ArrayList nvp)
    {
	// A null list is accepted here; getRowCount then reports zero rows.
	setData(nvp);
    }

    public void setData(ArrayList  deviceinfo)
    {
	m_FTTargetDeviceInfo = deviceinfo;
        // Without this event, attached views would keep showing the previous rows.
        fireTableDataChanged();
    }

 
  /**
   * Loaded once when the class is loaded and shared by every instance and every row.
   */
  public static final ImageIcon m_ImageIcon = new ImageIcon( Util.getImage( Util.getURL(GFs_FT_Target_Devices)));

  public Icon getSmallIcon( int row)
  {
      return m_ImageIcon;
  }

  public Icon getLargeIcon( int row)
  {
      return getSmallIcon(row);
  }
  public Object getRowKey( int rowidx)
  {
      return (((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(rowidx)).getKey());
  }
  
  public Object getRowObject( int rowidx)
  {
      return (m_FTTargetDeviceInfo.get(rowidx));
  }
  
    public String getModelIdentifier() {
        return "FTMediaServerTableModel"; // NOI18N
    }

    public String getColumnIdentifier( int column)
    {
        return columnIDs[column];
    }

    /**
     * Matches getValueAt, which wraps both real columns in CollatableString.
     */
    public Class getColumnClass(int column) {
        return CollatableString.class;
    }
    /**
     * Return the number of rows in the table
     */
    public int getRowCount() {
        int nrows = 0;
	if(m_FTTargetDeviceInfo != null)
	{
	   nrows = m_FTTargetDeviceInfo.size();
	}
        return nrows;
    } 
    /**
     * Return the number of columns in the table
     */
    public int getColumnCount()
    {
        return columnIDs.length;
    }
    /**
     * Return the name of the column
     */
    public String getColumnName (int col) {
        return columnHeaders[col];
    }
    /**
     * Returns the value of the cell specified
     */
    public Object getValueAt(int row, int col) {
        Object o = null;
        String stringvalue = null;
	switch ( col)
	{
	// The port number is turned into text with String.valueOf and wrapped at the end of the
	// method; for example, 3 becomes "3".
	case 0:
	{
	    //Server HBA port number
             stringvalue = String.valueOf(((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(row)).getServerHBAPortNumber());
	     break;
	}
	case 1:
	{
	    //Server LUN id
             stringvalue = String.valueOf(((FTTargetDeviceInfo)m_FTTargetDeviceInfo.get(row)).getServerLUNID());
	     break;
	}
	default:
	    // An out-of-range column gets a plain empty String, not a CollatableString.
	    return ""; //NOI18n
	}
	return new CollatableString(stringvalue);
    }
    
}
