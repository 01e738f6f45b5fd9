/*
 * Shows archived boot floppy entries as table rows, one per ArchBootFloppiesInfo held in the
 * inherited m_label list. getValueAt reads client, configuration and network driver from each
 * entry's custom floppy file object, and SRT and boot server names from the entry itself.
 * getColumnIdentifier and getModelIdentifier give fixed string keys for each column and for the
 * table as a whole.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;

public class ArchBootFloppiesTableModel extends BMRBaseTableModel
{
	private BootServer m_bs[];


	/**
	 * Header order here must match the COL_ indices below, since getColumnName indexes this array
	 * directly with the column number.
	 */
	private static final String	m_columnNames[] =
	{
		CH_Client,
		CH_Configuration,
		CH_SRT,
		CH_NetworkDriver,
		CH_BootServer
	};

	private static final int COL_CLIENT 				= 0;
	private static final int COL_CONFIG 				= 1;
	private static final int COL_SRT					= 2;
	private static final int COL_NET_DRIVER				= 3;
	private static final int COL_BS						= 4;

	private static final String COL_IDF_CLIENT 			= "BMRAbfClient";
	private static final String COL_IDF_CONFIG 			= "BMRAbfConfig";
	private static final String COL_IDF_SRT				= "BMRAbfSrt";
	private static final String COL_IDF_NET_DRIVER		= "BMRAbfNetworkDriver";
	private static final String COL_IDF_BS				= "BMRAbfBs";

	private static final String BMR_ABF_TABLE_MODEL_IDENTIFIER = "BMRABFTableModelIdentifier";


	public Object getValueAt(int row, int col)
    {
    	// Every row is cast to ArchBootFloppiesInfo, so a row of any other type throws
    	// ClassCastException here.
    	ArchBootFloppiesInfo abfInfo = (ArchBootFloppiesInfo)m_label.elementAt(row);
    	switch (col) {
        case COL_CLIENT:
          return abfInfo.getCustomFloppyFileObject().getClientName();
        case COL_CONFIG:
          return abfInfo.getCustomFloppyFileObject().getConfigName();
        case COL_SRT:
          return abfInfo.getSrtName();
        case COL_NET_DRIVER:
          return abfInfo.getCustomFloppyFileObject().getDosNicDriverName();
        case COL_BS:
          return abfInfo.getBsName();
        default:
          return null;
      }    	
    }

    public int getColumnCount()
    {
        return m_columnNames.length;
    }

    public String getColumnName(int column)
    {
        return m_columnNames[column];
    }
    
    /**
     * Every row gets the same icon, and a new ImageIcon is built on each call.
     */
    public Icon getSmallIcon(int row)
    {
      return new ImageIcon(URL_GF_ArchivedBootFloppies);
    }

    public String getColumnIdentifier(int col)
    {
    	switch (col) {
        case COL_CLIENT:
          return COL_IDF_CLIENT;
        case COL_CONFIG:
          return COL_IDF_CONFIG;
        case COL_SRT:
          return COL_IDF_SRT;
        case COL_NET_DRIVER:
          return COL_IDF_NET_DRIVER;
        case COL_BS:
          return COL_IDF_BS;
      }
      // Any column outside 0 to 4 gets a null identifier.
      return null;
    }

    public String getModelIdentifier()
    {
      return BMR_ABF_TABLE_MODEL_IDENTIFIER;
    }


}
