/*
 * Lists the product keys of a configuration as a two-column table with one ConfigKey per row.
 * Column 0 turns the key's product code into display text through BMRConstants, and column 1 shows
 * the raw key value. removeRow edits the shared row list and then refreshes the table.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.ConfigKey;

public class ConfigSoftwareTableModel extends BMRBaseTableModel
{
	private static final String[] m_columnNames = {CH_ProductName, CH_Key};

	private static final int COL_NAME = 0;
	
	private static final int COL_PRODUCT_KEY = 1;
	
	private static final String COL_IDF_NAME = "ProductName";
	
	private static final String COL_IDF_KEY = "ProductKey";
	
	private static final String BMR_CONFIG_SOFTWARE_TABLE_MODEL_IDENTIFIER = "BMRConfigSoftwareTableModelIdentifier";

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		ConfigKey configKey = (ConfigKey)m_label.elementAt(rowIndex);
		switch(columnIndex)
		{
			case COL_NAME:
				return BMRConstants.getProductTypeString(configKey.getProduct());
			case COL_PRODUCT_KEY:
				return configKey.getKeyValue();
		}
		return null;
	}

	/**
	 * Fires a full data-changed event rather than a row-deleted one, so the view redraws every row
	 * after the removal.
	 */
	public void removeRow(ConfigKey configKey)
	{
		m_label.removeElement(configKey);
		fireTableDataChanged();
	}

	public int getColumnCount()
	{
		return m_columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		return m_columnNames[columnIndex];
	}

    public String getColumnIdentifier(int columnIndex)
    {
        switch(columnIndex)
        {
        case COL_NAME:
            return COL_IDF_NAME;
        case COL_PRODUCT_KEY:
            return COL_IDF_KEY;
        default:
            return null;
        }
    }
    
    /**
     * Returns a fixed string rather than the class name, so the identifier does not depend on the
     * class.
     */
    public String getModelIdentifier()
    {
        return BMR_CONFIG_SOFTWARE_TABLE_MODEL_IDENTIFIER;
    }
}
