/*
 * Shows the configuration sub-node categories as a one-column table, with each row being a label
 * string. The cell text is the row's own string form. getSmallIcon matches the same row string
 * against the known category labels to choose an icon. All eight icons are built once per class
 * load and shared by every instance.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;

public class ConfigSubNodesTableModel extends BMRBaseTableModel
{
	private static final String[] s_columnNames = { CH_ConfigurationDetails };

    private static final String COL_IDF_CONFIG_SUBNODE_TYPE = "BMRConfigSubNodesTypeColumn";

    private static final String BMR_CONFIG_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER = "BMRConfigSubNodesTableModel";
    
	/**
	 * Static, so each icon image is loaded once and reused for every row and every instance of
	 * this model.
	 */
	private static final ImageIcon m_icoNwItfs = new ImageIcon(URL_GF_NetworkInterfaces);

	private static final ImageIcon m_icoNwRoutes = new ImageIcon(URL_GF_NetworkRoutes);

	private static final ImageIcon m_icoDrivers = new ImageIcon(URL_GF_Drivers);

	private static final ImageIcon m_icoVolumes = new ImageIcon(URL_GF_Volumes);

	private static final ImageIcon m_icoDisks = new ImageIcon(URL_GF_Disk);

	private static final ImageIcon m_icoHosts = new ImageIcon(URL_GF_HostsToUse);

	private static final ImageIcon m_icoCPU = new ImageIcon(URL_GF_CPU);

	private static final ImageIcon m_icoRAM = new ImageIcon(URL_GF_RAM);
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		    // The column index is ignored because the table has only one column.
		    return getCollatableString(m_label.elementAt(rowIndex).toString());
	}

	public Class getColumnClass(int rowIndex, int columnIndex)
	{
		return vrts.common.utilities.CollatableString.class;
	}

	public int getColumnCount()
	{
		return s_columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		return s_columnNames[columnIndex];
	}

	/**
	 * Example: a row whose label equals TR_Volumes gets the volumes icon, and an unrecognised
	 * label gets null. A row that is not a String fails the cast, and a null row fails at the
	 * first equals call.
	 */
	public Icon getSmallIcon(int rowIndex)
	{
		String sType = (String)getRowObject(rowIndex);

		if(sType.equals(TR_NetworkInterfaces))
			return m_icoNwItfs;
		if(sType.equals(TR_NetworkRoutes))
			return m_icoNwRoutes;
		if(sType.equals(TR_DevicesAndDrivers))
			return m_icoDrivers;
		if(sType.equals(TR_Volumes))
			return m_icoVolumes;
		if(sType.equals(TR_Disks))
			return m_icoDisks;
		if(sType.equals(TR_Hosts))
			return m_icoHosts;
		if(sType.equals(TR_CPU))
			return m_icoCPU;
		if(sType.equals(TR_RAM))
			return m_icoRAM;

		return null;
	}

    /**
     * Every column index maps to the same identifier, since there is only one column.
     */
    public String getColumnIdentifier(int columnIndex)
    {
            return COL_IDF_CONFIG_SUBNODE_TYPE;
    }
    
	public String getModelIdentifier()
	{
	    return BMR_CONFIG_SUBNODE_TYPE_TABLE_MODEL_IDENTIFIER;
	}

}
